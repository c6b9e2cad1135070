/*
 * Drives the game by spawning waves of archers and warriors on a timer. objectActions and
 * delayTimes are parallel lists: after action i runs, the thread waits delayTimes[i] milliseconds.
 * During each wait it checks the gamestate's dragon hit points every millisecond and runs the
 * end-game sequence when they reach zero. Spawned units reuse a matching out-of-use object from
 * the gamestate's other objects before a new one is created.
 */
package engine;

import java.util.ArrayList;

/**
 * A thread class that runs "forever" and tampers with the gamestate
 * periodically to provide a sequence for gameplay.
 * 
 * The sequence is a list of simple script actions, each followed by a delay.
 */
public class GameScriptThread extends Thread{

	boolean cease = false;
	Gamestate g = null;
	
	/**
	 * Create a scriptThread, this also specifies the gamestate
	 * to work with.
	 * @param g The gamestate to work with.
	 */
	GameScriptThread(Gamestate g){
		this.g = g;
		init();
	}//ctor
	
	/**
	 * Number of times init has queued a sequence; each step shortens the wave gaps by 500 ms.
	 */
	int skillLevel = 0;
	
	/**
	 * Queue the thread's sequence of events for the current skill level,
	 * then raise the skill level.
	 */
	public void init(){
		
		// Each "three" method adds three actions but only two delays, so the delay added here
		// keeps both lists the same length: 8 groups give 24 actions and 24 delays.
		threeFromTheTop();
		// At skillLevel 0 this gap is 5000 ms, and at skillLevel 2 it is 4000 ms. From skillLevel
		// 6 on, the 3000 ms gaps reach 0 or below and are skipped by the delayTime > 0 check.
		delayTimes.add(5000 - 500 * skillLevel);
		threeFromTheTopLeft();
		delayTimes.add(5000 - 500 * skillLevel);
		threeFromTheTopRight();
		delayTimes.add(5000 - 500 * skillLevel);
		threeFromTheBottomLeft();
		delayTimes.add(4000 - 500 * skillLevel);
		threeFromTheBottomRight();
		delayTimes.add(4000 - 500 * skillLevel);
		
		threeFromTheTop();
		delayTimes.add(3000 - 500 * skillLevel);
		threeFromTheBottomLeft();
		delayTimes.add(3000 - 500 * skillLevel);
		threeFromTheBottomRight();
		delayTimes.add(3000 - 500 * skillLevel);
		
		skillLevel++;
	}//init
	
	
	public void threeFromTheTopLeft(){
		// Action format is tab-separated: verb, unit kind, x, y.
		objectActions.add("spawn\tarcher\t0\t-50");
		delayTimes.add(100);
		objectActions.add("spawn\twarrior\t-50\t-50");
		delayTimes.add(100);
		objectActions.add("spawn\twarrior\t50\t-50");
		
	}//threeFromTheTopLeft
	
	public void threeFromTheBottomLeft(){
		objectActions.add("spawn\tarcher\t0\t850");
		delayTimes.add(100);
		objectActions.add("spawn\twarrior\t-50\t850");
		delayTimes.add(100);
		objectActions.add("spawn\twarrior\t50\t850");
		
	}//threeFromTheBottomLeft
	
	public void threeFromTheTopRight(){
		objectActions.add("spawn\tarcher\t1030\t-50");
		delayTimes.add(100);
		objectActions.add("spawn\twarrior\t1050\t-50");
		delayTimes.add(100);
		objectActions.add("spawn\twarrior\t1080\t-50");
		
	}//threeFromTheTopRight
	
	public void threeFromTheBottomRight(){
		objectActions.add("spawn\tarcher\t1030\t850");
		delayTimes.add(100);
		objectActions.add("spawn\twarrior\t1050\t850");
		delayTimes.add(100);
		objectActions.add("spawn\twarrior\t1080\t850");
		
	}//threeFromTheBottomRight
	
	public void threeFromTheTop(){
		objectActions.add("spawn\tarcher\t500\t-50");
		delayTimes.add(100);
		objectActions.add("spawn\twarrior\t400\t-50");
		delayTimes.add(100);
		objectActions.add("spawn\twarrior\t600\t-50");
	}//threeFromTheTop
	
	ArrayList<String> objectActions = new ArrayList<String>();
	ArrayList<Integer> delayTimes = new ArrayList<Integer>();
	
	public void run(){
		
		
		
		while(!cease){
			
			// init runs again only if the list is empty; the constructor has already filled it
			// once.
			if(objectActions.size() == 0){
				init();
			}//if
			
			
			for(int i = 0; i < objectActions.size(); i++){
				String objectAction = objectActions.get(i);
				String[] parseAction = objectAction.split("\t");
				
				if("spawn".equals(parseAction[0])){
					if("archer".equals(parseAction[1])){
						
						
						GameObject currentArcher = null;
						// Reuses the first archer whose inUse is false, marking it in use and
						// active again.
						for(GameObject obj:g.others){
							if(!obj.inUse && obj.type == GameObjectTypes.ARCHER){
								obj.inUse = true;
								obj.active = true;
								currentArcher = obj;
								break;
							}//if
						}//for
						if(currentArcher == null){
							currentArcher = new GameObject();
							g.others.add(currentArcher);
						}//if
						

						GenerateObject.changeToArcher(currentArcher, g);
							
						// Coordinates are set after the conversion call, so the scripted position
						// is the final one.
						currentArcher.x = Float.parseFloat(parseAction[2]);
						currentArcher.y = Float.parseFloat(parseAction[3]);
						
						
						
						
					}else if("warrior".equals(parseAction[1])){
						
						GameObject currentWarrior = null;
						
						for(GameObject obj:g.others){
							if(!obj.inUse && obj.type == GameObjectTypes.WARRIOR){
								obj.inUse = true;
								obj.active = true;
								currentWarrior = obj;
								break;
							}//if
						}//for
						if(currentWarrior == null){
							
							
							currentWarrior = new GameObject();
							g.others.add(currentWarrior);
						}//if
						
						
						GenerateObject.changeToSwordsman(currentWarrior, g);
						
						currentWarrior.x = Float.parseFloat(parseAction[2]);
						currentWarrior.y = Float.parseFloat(parseAction[3]);
					}//if
					
					
					
				}//if
				
				int delayTime = delayTimes.get(i);
				if(delayTime > 0){
					try {
						// Sleeps in 1 ms steps so a dragon death is seen within about a
						// millisecond. The break leaves only this wait; the action loop goes on.
						for(int d = 0; d < delayTime; d++){
							sleep(1);
							if(g.dragonHp<=0){
								endGame();
								g.dragonHp = 1;//prevent end game being called twice
								break;
							}//if
						}//for
					} catch (InterruptedException e) {
	
					}//try and sleep
				}//if
				// cease is checked after each action's wait, so stopping takes effect between
				// spawns.
				if(cease){
					break;
				}//if
			}//for
				
				
		}//while
		
	}//run

	public void endGame(){
		AudioManager.playResource("arghdragon2");
		// The last dragon part loses speed in steps of maxV/4000, one step per millisecond. For
		// example, maxV 100 gives a step of 0.025, so it reaches about zero after roughly 4000 of
		// the 5000 iterations.
		int maxDragonPart = g.dragon.size() - 1;
		float diff = g.dragon.get(maxDragonPart).maxV / 4000f;
		for(int d = 0; d < 5000; d++){
			if(g.dragon.get(maxDragonPart).maxV > 0){
				g.dragon.get(maxDragonPart).maxV -= diff;
				if(Math.random() < 0.02){
					if(Math.random()<0.5){
						AudioManager.playResource("scream1");
					}else{
						AudioManager.playResource("scream2");
					}//if
					// The index runs from 0 to size-2, so with two or more parts the slowing last
					// part is never the one that gushes.
					int randomDragonPart = (int)( (g.dragon.size() - 1) * Math.random()); 
					GameObject randomPart = g.dragon.get(randomDragonPart);
					g.gush(randomPart.x, randomPart.y, 20, (float) (2 * Math.PI * Math.random()));
				}//if
				
			}//if
			try {
				sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}//for
		

		// Flipping mute twice leaves the flag as it was. Whichever flip sets mute to true stops
		// every music clip, and nothing restarts them.
		AudioManager.aMusic.setMute(!AudioManager.aMusic.isMute());
		
		AudioManager.aMusic.setMute(!AudioManager.aMusic.isMute());
		
		AudioManager.playResource("arghdragon2");
		
		for(int d = 0; d < 3000; d++){
			try {
				sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// Hands over to the gamestate's own endGame after a further 3 seconds.
		g.endGame();
	}//endGame

	
}//GameScriptThread
