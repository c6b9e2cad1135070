package LandeRex;

import engine.AudioManager;
import engine.GameObject;
import engine.UtilityMath;

public class AIArcher implements AIController{
	public GameObject me = null;
	GameObject target = null;
	public float fleeThreshold = 250;
	public float shootThreshold = 400;
	public int state = STATIONARY;
	AIArrow arrowAI;

	public AIArcher(GameObject me){
		this.me=me;
	}
	public void setTarget(GameObject target){this.target=target;}
	public void setAIArrow(AIArrow arrowAI){this.arrowAI=arrowAI;}

	public GameObject getMe(){return me;}
	long timeLastShot = 0; //record time when we last shot an arrow

    public static final int STATIONARY = 0;
	public static final int RUN_AWAY= 1;
	public static final int AIM = 2;
	public static final int ADVANCE = 3;
	/**
	 * Runs once per tick. Heading and speed are set only when the state changes; only AIM re-aims
	 * every tick.
	 */
	public void aiStep(){
		if(target==null){
			me.v=0;
			return;
		}
		// Distance bands: below fleeThreshold run, below shootThreshold aim, otherwise advance. At
		// exactly shootThreshold, nothing changes unless the state is STATIONARY.
		float distance = UtilityMath.distance(me.x, me.y, target.x, target.y);
		if(distance<fleeThreshold){
			if(state!= RUN_AWAY){
				state = RUN_AWAY;
				//We're close, so head directly away from the target
				float desiredR = UtilityMath.angleFrom(target.x, target.y, me.x,me.y);
				me.r=desiredR;
				me.v=me.maxV;
				AudioManager.playResource("runaway");
		    }
		}else if(distance<shootThreshold){
			if(state != AIM){
				state = AIM;
				//Stop and face the target
				me.v=0;
				float desiredR = UtilityMath.angleFrom(me.x, me.y, target.x, target.y);
				me.r=desiredR;
				long currentTime = System.currentTimeMillis();
				if(timeLastShot == 0){ //first time we're initializing it:
					timeLastShot = currentTime;
				}
            }else{
               //Just aim without changing state
               float desiredR = UtilityMath.angleFrom(me.x, me.y, target.x, target.y);
				me.r=desiredR;
               long currentTime = System.currentTimeMillis();
               if(timeLastShot == 0){ //first time we're initializing it:
					timeLastShot = currentTime;
				}
				// Shots are at least one second apart. After that, each tick has a 2% chance, so
				// the real delay depends on the tick rate.
				if((currentTime-timeLastShot)>1000){ //every second
					if(Math.random()<0.02){ //every time consider shooting
						// arrowAI is not null-checked, so setAIArrow must be called before the
						// archer can reach AIM.
						arrowAI.fire(me);
						timeLastShot = currentTime;
					}
				}
            }
		}else if(distance>shootThreshold || state == STATIONARY){
			if(state != ADVANCE){
				state = ADVANCE;
				//Advance on the target
				float desiredR = UtilityMath.angleFrom(me.x, me.y, target.x, target.y);
				me.r=desiredR;
				me.v=me.maxV/2;
            }
		}
	}
}
