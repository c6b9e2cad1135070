package engine;

import LandeRex.TimedFollowAI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class keeps track of the currently active objects in the game and moves them around.
 *
 */
public class Gamestate {
	
	/**
	 * Static holder for the running state; endGame swaps in a fresh instance here before tearing
	 * down the old one.
	 */
	public static Gamestate currentGamestate = null;
	
	/**
	 * Currently active big story script.
	 */
	GameScriptThread gameScript = new GameScriptThread(this);
	
	int score = 0;
	
	int dragonHp = 1000;
	
	/**
	 * Maximum number of game objects that can be drawn.
	 */
	int numVisibleObjects = 5000;
	
	/*
	 * Resolution to draw the game in.
	 */
	int resX = 1024;
	int resY = 768;
	
	/*
	 * Currently running thread for blinking the "press any key" text.
	 */
	BlinkThread blinky = null;
	
	/**
	 * Debug to test out movement.
	 */
	GameObject mouseLocation = new GameObject();
	
	/**
	 * Player dragon.
	 */
	ArrayList<GameObject> dragon = new ArrayList<GameObject>();
	
	/**
	 * All other game objects.
	 */
	CopyOnWriteArrayList<GameObject> others = new CopyOnWriteArrayList<GameObject>();
	
	/**
	 * Game objects that currently are drawn to a screen.
	 */
	GameObject drawObjects[] = new GameObject[numVisibleObjects];
	
	/**
	 * Run once at game start. Will only be called once. During this time you can allocate all your 
	 * variables and set data structures to their defaults.
	 */
	public void initGameStart ( ) {
		
		GameObject logo = new GameObject();
		logo.x = 500;
		logo.y = 250;
		logo.imageID = "logo";
		logo.v = 0;
		logo.edible = false;
		others.add(logo);
		
		
		
		
		GameObject starttext =  new GameObject();
		starttext.x = 530;
		starttext.y = 500;
		starttext.imageID = "starttext";
		starttext.v = 0;
		starttext.edible = false;
		others.add(starttext);
		
		blinky = new BlinkThread(starttext);
		blinky.start();
		
		GameObject goat = new GameObject();
		goat.x = 530;
		goat.y = 600;
		goat.imageID = "goat";
		goat.type = GameObjectTypes.GOAT;
		goat.v = 0;
		goat.hitDiameter = 20;
		others.add(goat);
		
		WaitToStartThread waiter = new WaitToStartThread(this);
		waiter.start();
		
		GenerateObject.createDragon(this);
		
		
		mouseLocation.r = (float) (-Math.PI/2);
	}
	
	/**
	 * Time the last game loop step was done.
	 */
	long timelastupdate = 0;
	
	/**
	 * Advances one frame: move by velocity, run AI, resolve eating and arrow hits, then rebuild
	 * the sorted draw list.
	 */
	public void updateStep ( ) {
		// On the first call the previous time equals now, so the first step moves nothing (deltaT
		// is 0).
		if (timelastupdate == 0) {
			timelastupdate = System.currentTimeMillis();
		}

		long currentTime = System.currentTimeMillis();

		long timeChange = (currentTime - timelastupdate);
		
		timelastupdate = currentTime;
		
		
		
		/* 
		 * Represents the fraction of a second to use for this computational step.
		 */
		float deltaT = timeChange / 1000f;
		
		
		
		/* AI */

		/* Move based on current facing and velocity. */
		for (GameObject g : dragon) {
			// Moves v * deltaT along facing r; with v 250, deltaT 0.02 and r 0, x grows by 5. Zero
			// or negative speed leaves the part still.
			if (g.v > 0) {
				float deltaX = deltaT * g.v * ((float) Math.cos(g.r));
				float deltaY = deltaT * g.v * ((float) Math.sin(g.r));
				g.x = g.x + deltaX;
				g.y = g.y + deltaY;
			}
		}
		/* Move based on current facing and velocity. */
		for (GameObject g : others) {
			if (!g.active) {
				continue;
			}
			if (g.v > 0) {
				float deltaX = deltaT * g.v * ((float) Math.cos(g.r));
				float deltaY = deltaT * g.v * ((float) Math.sin(g.r));
				g.x = g.x + deltaX;
				g.y = g.y + deltaY;
			}
		}

		
		
		/* Move according to AlgorithmIntelligence. */
		for (GameObject g : dragon) {
			if (!g.active) {
				continue;
			}
			// AI only runs when it is bound to an object.
			if (g.aiController != null && g.aiController.getMe() != null) { 
				g.aiController.aiStep();
			}
		}
		/* Move according to AlgorithmIntelligence. */
		for (GameObject g : others) {
			if (!g.active) {
				continue;
			}
			if (g.aiController != null && g.aiController.getMe() != null) { 
				g.aiController.aiStep();
			}
		}
		
			
		/** 
		 * Eater test.
		 */		
		if (dragon.size() - 1 > 0) {
			GameObject dragonHead = dragon.get(dragon.size() - 1);

			for (GameObject g : others) {
				if (!g.active) {
					continue;
				}
				
				if (g.edible) {
					// Two single-axis tests gate the full distance test against the summed hit
					// diameters.
					if ( UtilityMath.distanceTestA(dragonHead.x, g.x) < dragonHead.hitDiameter + g.hitDiameter) {
						if ( UtilityMath.distanceTestA(dragonHead.y, g.y) < dragonHead.hitDiameter + g.hitDiameter) {
							if (UtilityMath.distance(dragonHead.x, dragonHead.y, g.x, g.y) < dragonHead.hitDiameter + g.hitDiameter) {
								g.active = false;
							
								// Kill the goat and it's the end of the level!
								if (g.type == GameObjectTypes.GOAT) {
									blinky.cease = true;
									others.get(0).active = false;
									goTime = true;
									AudioManager.setMute(true);
									AudioManager.setMute(false);
									AudioManager.playResource("kingsgoat");
									AudioManager.playMusic();
									gush (g.x,g.y,20,dragonHead.r);
									score += 5000;
									gameScript.start();
								}
								// crunchy
								else if (g.type == GameObjectTypes.ARROW) {									
									// An ARROW is an arrow or swoop, so eating one scores less and
									// does not heal.
									score += 250;
									AudioManager.playResource("crunchy");
								}
								// blegh!
								else {
									score += 1000;
									AudioManager.playResource("gulp");
									
									// Heals only below 925, so hp never passes 1000; 920 becomes
									// 995, 930 stays 930.
									if (dragonHp < 1000 - 75) {
										dragonHp += 75;
									}
									
									gush (g.x,g.y,20,dragonHead.r);
									g.inUse = false;
									
									g.active = false;
									
								}
							}
						}
					}
				}
			}
		}

		/*
		 * Arrowhead hit?
		 */
		if (dragon.size() > 0) {
			// Checks list entries 0 to 9, leaving out entry 10, the head; the dragon must hold at
			// least ten parts.
			for (int pos = 0; pos < 10; pos ++) {
				GameObject g = dragon.get(pos);
				
				for (GameObject obj : others) {
					if (!obj.active) {
						continue;
					}
					
					if (obj.type == GameObjectTypes.ARROW) {
						if ( UtilityMath.distanceTestA(obj.x, g.x) < obj.hitDiameter + g.hitDiameter) {
							if ( UtilityMath.distanceTestA(obj.y, g.y) < obj.hitDiameter + g.hitDiameter) {
								if (UtilityMath.distance(obj.x, obj.y, g.x, g.y) < obj.hitDiameter + g.hitDiameter) {
									// Each arrow hits once, since it is deactivated at once.
									dragonHp -= 100;
									obj.active = false;
									
									// Blood sprays back against the arrow's flight.
									gush (obj.x,obj.y,5,(float) (obj.r - Math.PI));
									
									AudioManager.playResource("scream1");
								}
							}
						}
					}
				}
			}
		}
		
		/*
		 * Optimize which objects remain draw. Copy relevant objects from others.
		 */
		int drawObject = -1;
		// Packs active objects from the front of drawObjects; more than its length are not drawn.
		for (GameObject obj : others) {
			if (!obj.active) {
				continue;
			}
			
			drawObject++;
			
			if (drawObject > drawObjects.length - 1) {
				break;
			}
			
			drawObjects[drawObject] = obj;
		}
		
		// Slots past the last filled one are nulled, also when one object or none was placed.
		if (drawObject + 1 < numVisibleObjects) {
			for (int i = drawObject + 1; i < numVisibleObjects; i++) {
				drawObjects[i] = null;
			}
		}
		
		// The array holds nulls past the packed part, so the comparator receives them.
		Arrays.sort (drawObjects, forYTesting);
		
	}
	
	/**
	 * Spawns amount blood particles at one point, all aimed from angle.
	 */
	public void gush (float x, float y, int amount, float angle) {
		for (int i = 0; i < amount; i++) {
			makeBlood(x,y,angle);
		}
	}
	
	/**
	 * Create some blood splatter animation at a site of impact.
	 */
	public void makeBlood( float x, float y, float angle ) {
		// Reuses an inactive PARTICLETARGET and PARTICLE from others, else appends new ones,
		// so others grows only when none is free.
		boolean redoParticle = false;
		
		GameObject particleTarget = null;
		for (GameObject o : others) {
			if (!o.active && o.type == GameObjectTypes.PARTICLETARGET) {
				particleTarget = o;
				break;
			}
		}
		
		GameObject particle = null;
		for (GameObject o : others) {
			if (!o.active && o.type == GameObjectTypes.PARTICLE) {
				particle = o;
				break;
			}
		}
		
		if (particleTarget == null) {
			particleTarget = new GameObject();
			particleTarget.type = GameObjectTypes.PARTICLETARGET;
			others.add(particleTarget);
		}
		
		// The target starts 100 units out along angle and moves at 100 to 200.
		particleTarget.y = y + (float) Math.sin(angle)*100;
		particleTarget.x = x + (float) Math.cos(angle)*100;
		particleTarget.imageID = null;
		particleTarget.v = 100 + 100 * (float) Math.random();
		particleTarget.edible = false;
		particleTarget.active = true;
		
		if (particle == null) {
			redoParticle = false;
			particle = new GameObject();
			particle.type = GameObjectTypes.PARTICLE;
			others.add(particle);
		}
		
		particle.edible = false;
		particle.x = x;
		particle.y = y;
		if (Math.random() < 0.5) {
			// The target is turned by the same fixed amount either side at random, and the image
			// matches the side.
			particleTarget.r = angle + 2.6927936f;
			particle.imageID = "blood2";
		}
		else {
			particleTarget.r = angle - 2.6927936f;
			particle.imageID = "blood";
		}
		
		// Particle speed is 50 to 200.
		particle.v = 50 + 150 * (float) Math.random();
		
		// A reused particle must hold a TimedFollowAI or null, or this cast throws.
		TimedFollowAI ai = (TimedFollowAI) particle.aiController;
		
		// redoParticle stays false, so every call builds a new controller.
		if (!redoParticle) {
			ai = new TimedFollowAI(particle);
		}
		
		// Lifetime is 500 to 999 ms.
		ai.ttl = 500 + (long)(Math.random() * 500);
		ai.setTarget(particleTarget);
		particle.aiController = ai;
		particle.active = true;
	}

	/**
	 * Returns the currently running game state.
	 */
	public static Gamestate getCurrent ( ) {
		return currentGamestate;
	}
	
	/**
	 * Comparing locations of two game objects for drawing in order
	 */
	YComparator forYTesting = new YComparator();
	
	boolean goTime = false;
	
	/**
	 * The new state is installed first; the calling thread then waits 2 s before emptying the old
	 * lists. Any exception from the wait is ignored.
	 */
	public void endGame() {
		Gamestate restartGamestate = new Gamestate();
		restartGamestate.initGameStart();
		currentGamestate = restartGamestate;
		AudioManager.setMute(true);
		AudioManager.setMute(false);
		gameScript.cease = true;
		try {
			Thread.sleep(2000);
		}
		catch (Exception e) {}
		others.clear();
		dragon.clear();
	}
}
