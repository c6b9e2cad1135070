/*
 * Moves a swordsman by range bands around its target, with separate timers for hacking and
 * charging. Up close it stops, at middle range it walks in at half speed, and in the outer band it
 * faces the target every step and bursts to full speed on a cycle.
 */
package LandeRex;

import engine.AudioManager;
import engine.GameObject;
import engine.UtilityMath;

public class AISwordsman2 implements AIController{
	public GameObject me = null;
	GameObject target = null;
	public float attackThreshold = 50;
	public float closeThreshold = 100;
	public float chargeThreshold = 250;
	boolean verbose = false;
	public AISwordsman2(GameObject me){
		this.me=me;
	}
	public void setTarget(GameObject target){this.target=target;}
	long timeLastCharge = 0;
	long timeLastHack = 0;
	public GameObject getMe(){return me;}
	public void aiStep(){
		if(target==null){
			me.v = 0; //lack of target = nothing to do
			return;
		}
		float distance = UtilityMath.distance(me.x, me.y, target.x, target.y);
		if(distance<attackThreshold){
			me.v = 0;
			long currentTime = System.currentTimeMillis();
			if(timeLastHack == 0){ //first time we're initializing it:
				timeLastHack = currentTime;
			}
			// After a full second, each step has a 0.1% chance to hack and restart the timer.
			if((currentTime-timeLastHack)>1000){ //every second
				if(Math.random()<0.001){ //every time consider hacking
					System.out.println("Hack!");
					timeLastHack = currentTime;
				}
			}
		}else if(distance<closeThreshold){
			//Advance on the target
			float desiredR = UtilityMath.angleFrom(me.x, me.y, target.x, target.y);
			me.r=desiredR;
			me.v=me.maxV/2;
		}else if(distance<chargeThreshold){
			//Advance on the target
			float desiredR = UtilityMath.angleFrom(me.x, me.y, target.x, target.y);
			me.r=desiredR;
			long currentTime = System.currentTimeMillis();

			if(timeLastCharge == 0){
				timeLastCharge = currentTime;
			}

			// A burst starts 5 s after the last one; resetting the timer keeps full speed for 1.5
			// s before dropping to half, and below 1.5 s the speed is left as it was.
			if((currentTime-timeLastCharge)>5000){
				me.v=me.maxV;
				timeLastCharge = currentTime;
				System.out.println("charge!");
				AudioManager.playResource("charge");
			}else if((currentTime-timeLastCharge)>1500){
				me.v=me.maxV/2;
			}

		}else if(distance>chargeThreshold){
			//Advance on the target
			float desiredR = UtilityMath.angleFrom(me.x, me.y, target.x, target.y);
			me.r=desiredR;
			me.v=me.maxV/2;
		}
	}
}
