/*
 * Moves a swordsman by its distance to a target: within 170 it stops, faces the target and may
 * launch the linked swoop; between 170 and 250 it charges at full speed; farther out it advances
 * at half speed. Each state's setup runs only on the step that enters it, so the heading stays
 * fixed during a charge or an advance, while in the aim state it re-aims every step. The
 * thresholds are public fields and can be changed.
 */
package LandeRex;

import engine.AudioManager;
import engine.GameObject;
import engine.UtilityMath;

public class AISwordsman implements AIController{
	public GameObject me = null;
	GameObject target = null;
	public float fleeThreshold = 10;
	public float attackThreshold = 170;
	public float chargeThreshold = 250;
	public int state = STATIONARY;
	AISwoop swoopAI;

	public AISwordsman(GameObject me){
		this.me=me;
	}
	public void setTarget(GameObject target){this.target=target;}
	public void setAISwoop(AISwoop swoopAI){this.swoopAI=swoopAI;}

	public GameObject getMe(){return me;}
	long timeLastShot = 0; //record time when we last fired a swoop

    public static final int STATIONARY = 0;
	public static final int RUN_AWAY= 1;
	public static final int AIM = 2;
	public static final int ADVANCE = 3;
	public static final int CHARGE = 4;
	public void aiStep(){
		if(target==null){
			me.v=0;
			return;
		}
		float distance = UtilityMath.distance(me.x, me.y, target.x, target.y);
		if(distance<attackThreshold){
			if(state != AIM){
				state = AIM;
				//Stop and face the target
				me.v=0;
				float desiredR = UtilityMath.angleFrom(me.x, me.y, target.x, target.y);
				me.r=desiredR;
				long currentTime = System.currentTimeMillis();
				// Zero marks an unset timer, so the first aim starts the 300 ms wait from now.
				if(timeLastShot == 0){ //first time we're initializing it:
					timeLastShot = currentTime;
				}
				AudioManager.playResource("charge");
            }else{
               //Just aim without changing state
               float desiredR = UtilityMath.angleFrom(me.x, me.y, target.x, target.y);
				me.r=desiredR;
               long currentTime = System.currentTimeMillis();
               if(timeLastShot == 0){ //first time we're initializing it:
					timeLastShot = currentTime;
				}
				// After 300 ms, each step has a 2% chance to attack; the timer resets even if no
				// swoop is linked.
				if((currentTime-timeLastShot)>300){ //every 300 ms
					if(Math.random()<0.02){ //every time consider attacking
                       if(swoopAI!=null){
                           swoopAI.fire(me);
                       }
						timeLastShot = currentTime;
					}
				}
            }
		}else if(distance<chargeThreshold){
			if(state != CHARGE){
				state = CHARGE;
				//Charge at the target
				float desiredR = UtilityMath.angleFrom(me.x, me.y, target.x, target.y);
				me.r=desiredR;
				me.v=me.maxV;
				AudioManager.playResource("charge");
            }
		}else if(state!= ADVANCE || state == STATIONARY){
			state = ADVANCE;
			//Advance on the target
			float desiredR = UtilityMath.angleFrom(me.x, me.y, target.x, target.y);
			me.r=desiredR;
			me.v=me.maxV/2;
		}
	}
}
