/*
 * Steers its object at the target every step at full speed, stopping only while closer than
 * stopDistance.
 */
package LandeRex;

import engine.GameObject;
import engine.UtilityMath;

public class FollowAI implements AIController{
	public GameObject me = null;
	public GameObject target = null;
	public float stopDistance = 0;
	boolean verbose = false;
	public FollowAI(GameObject me){
		this.me=me;
	}
	public void setTarget(GameObject target){this.target=target;}
	public GameObject getMe(){return me;}
	public void aiStep(){

		if(target==null){
			return;
		}

		float desiredR = UtilityMath.angleFrom(me.x, me.y, target.x, target.y);
		me.r=desiredR;

		float distance = UtilityMath.distance(me.x, me.y, target.x, target.y);
		// With stopDistance left at 0, the distance never falls below it, so the object never
		// stops.
		if(distance<stopDistance){
			me.v=0;
		}else{
			me.v=me.maxV;
		}
	}
}
