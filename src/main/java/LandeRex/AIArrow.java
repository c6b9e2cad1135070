/*
 * Moves an arrow object's height along an arc as it flies from where it was fired, and switches it
 * off once it is 300 units away; fire must run before aiStep for the distance to mean anything.
 */
package LandeRex;

import engine.AudioManager;
import engine.GameObject;
import engine.GenerateObject;
import engine.UtilityMath;

public class AIArrow implements AIController{
	public GameObject me = null;

	public AIArrow(GameObject me){
		this.me=me;
	}
	public GameObject getMe(){return me;}

	float xFired = 0;
	float yFired = 0;

	public void aiStep(){
	    if(me!=null && me.active){
            float boltDistance = UtilityMath.distance(me.x, me.y, xFired, yFired);
            //height rises then falls over the flight, peaking halfway
            float offset = 150-Math.abs(150-boltDistance)+50;
            me.height = (offset)/2;

            if(boltDistance>300){
                me.active = false;
            }
        }
	}
	public void fire(GameObject archer){
		GenerateObject.changeToBolt(me, archer);
		me.active=true;
		xFired = archer.x;
		yFired = archer.y;
		AudioManager.playResource("arrowshot");
	}
}
