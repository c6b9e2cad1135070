/*
 * Steers its object directly away from the target each step, at full speed within fleeDistance and
 * half speed beyond.
 */
package LandeRex;

import engine.GameObject;
import engine.UtilityMath;

public class FleeAI implements AIController{
	public GameObject me = null;
	public GameObject target = null;
	public float fleeDistance = 0;
	boolean verbose = false;
	public FleeAI(GameObject me){
		this.me=me;
	}
	public void setTarget(GameObject target){this.target=target;}

	public void AiStep(){

		if(target==null){
			return;
		}

		// Passing the target first gives the angle from the target to me, which points away from
		// the target.
		float desiredR = UtilityMath.angleFrom(target.x, target.y, me.x, me.y);
		me.r=desiredR;

		float distance = UtilityMath.distance(me.x, me.y, target.x, target.y);
		if(distance>fleeDistance){
			me.v=me.maxV/2;
		}else{
			me.v=me.maxV;
		}


	}
	public void aiStep(){
		AiStep();
	}
	public GameObject getMe(){return me;}
}
