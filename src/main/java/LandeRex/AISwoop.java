/*
 * Drives a swoop object out from its shooter and back. fire resets it to the outward leg and
 * records the firing point. Each aiStep then lifts the object by its distance from that point,
 * reverses its heading after 100 units and deactivates it within 10 units of the start.
 */
package LandeRex;

import engine.AudioManager;
import engine.GameObject;
import engine.GenerateObject;
import engine.UtilityMath;

public class AISwoop implements AIController{
	public GameObject me = null;

	public AISwoop(GameObject me){
		this.me=me;
	}
	public GameObject getMe(){return me;}

	public static final int STATIONARY = 0;
	public static final int AWAY = 1;
	public static final int TOWARDS = 2;

	public int state = AWAY;

	float xFired = 0;
	float yFired = 0;

	public void aiStep(){
	    if(me!=null && me.active){
            float boltDistance = UtilityMath.distance(me.x, me.y, xFired, yFired);
            if(state==AWAY){

                // Height peaks at 50 when 50 units out and is 25 at 0 and at 100.
                float offset = 50-Math.abs(50-boltDistance)+50;
                me.height = (offset)/2;


                if(boltDistance>100){

                    // Turning by pi reverses the heading; the state changes in the same step, so
                    // this happens only once per flight.
                    me.r-=Math.PI; //turn back towards the firing point
                    state = TOWARDS;

                }

            }else if(state==TOWARDS){
                // Return leg: the out leg's heights again, 25 at 100, 50 at 50 and back to 25 at the
                // firing point.
                float offset = 50-Math.abs(50-boltDistance)+50;
                me.height = (offset)/2;

                if(boltDistance<10){
                    state=STATIONARY;
                    me.active = false;
                }
            }
        }
	}
	public void fire(GameObject shooter){
		GenerateObject.changeToSwoop(me, shooter);
		state = AWAY;
		me.active=true;
		xFired = shooter.x;
		yFired = shooter.y;
		AudioManager.playResource("arrowshot");
	}
}
