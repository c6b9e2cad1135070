/*
 * Follows the target like a plain follower, but the first step records a spawn time and, once ttl
 * milliseconds have passed, deactivates both itself and the target.
 */
package LandeRex;

import engine.GameObject;
import engine.UtilityMath;

public class TimedFollowAI implements AIController{
	public GameObject me = null;
	public GameObject target = null;
	public float stopDistance = 0;
	public long ttl = 0;
	public long spawnTime = 0;
	boolean verbose = false;
	public TimedFollowAI(GameObject me){
		this.me=me;
	}

	public GameObject getMe(){return me;}
	public void setTarget(GameObject target){this.target=target;}
	public void aiStep(){

		// Zero means not yet spawned, so the clock starts on the first call; the steering below
		// still runs after deactivation.
		if(spawnTime ==0){
			spawnTime= System.currentTimeMillis();
		}else{
			if(System.currentTimeMillis()-spawnTime>ttl){
				me.active=false;
				if(target!=null){
					target.active =false;
				}
			}
		}

		if(target==null){
			return;
		}

		float desiredR = UtilityMath.angleFrom(me.x, me.y, target.x, target.y);
		me.r=desiredR;

		float distance = UtilityMath.distance(me.x, me.y, target.x, target.y);
		if(distance<stopDistance){
			me.v=0;
		}else{
			me.v=me.maxV;
		}
	}
}
