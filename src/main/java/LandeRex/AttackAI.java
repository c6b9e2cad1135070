/*
 * Steers its object straight at the target every step, at full speed within fleeDistance and half
 * speed beyond.
 */
package LandeRex;

import engine.GameObject;
import engine.UtilityMath;

public class AttackAI implements AIController{
	public GameObject me = null;
	public GameObject target = null;
	public float fleeDistance = 0;
	boolean verbose = false;
	public AttackAI(GameObject me){
		this.me=me;
	}
	public void setTarget(GameObject target){this.target=target;}

	public GameObject getMe(){return me;}
	public void aiStep(){

		if(target==null){
			return;
		}

		// With me first, this heads directly at the target.
		float desiredR = UtilityMath.angleFrom(me.x, me.y, target.x, target.y);
		me.r=desiredR;

		float distance = UtilityMath.distance(me.x, me.y, target.x, target.y);
		// With fleeDistance at its default 0, this stays at half speed unless the two positions
		// coincide.
		if(distance>fleeDistance){
			me.v=me.maxV/2;
		}else{
			me.v=me.maxV;
		}


	}
}
