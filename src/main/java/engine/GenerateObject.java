/*
 * Builds the player dragon and turns blank game objects into enemies and their projectiles.
 * createDragon fills Gamestate.dragon, and the archer and swordsman setups read element 8 of that
 * list as their target, so createDragon must run before them. Each enemy setup creates its
 * projectile only the first time it gives an object a controller, by calling changeToBolt or
 * changeToSwoop, and adds it to Gamestate.others inactive; later calls on the same object reuse
 * the controller already there.
 */
package engine;

import LandeRex.AIArcher;
import LandeRex.AIArrow;
import LandeRex.AISwoop;
import LandeRex.AISwordsman;
import LandeRex.FollowAI;

import java.util.ArrayList;

public class GenerateObject {

	/**
	 * Drago the mighty!
	 */
	public static void createDragon (Gamestate gamestate) {
		ArrayList<GameObject> dragon = new ArrayList<GameObject>();

		GameObject lastDragonPart = null;

		// Makes 11 parts with creation index i from 0 to 10; i picks the type, the image name
		// "dragon"+i and the hit diameter below.
		for (int i = 0; i <= 10; i++) {
			GameObject dragonPart = new GameObject();
			
			if (i == 0) {
				dragonPart.type = GameObjectTypes.DRAGONHEAD;
			}
			else {
				dragonPart.type = GameObjectTypes.DRAGONBODY;
			}
			
			// Inserting at the front reverses the list, so the first part made (DRAGONHEAD) ends
			// last and is the head.
			dragon.add(0, dragonPart);
			
			dragonPart.v = 0;
			

			dragonPart.x = 300f;
			
			dragonPart.maxV = 250f;
			
			// Initial column at x 300, 33 apart vertically; these values are overwritten by the
			// list-index positions set after reordering.
			dragonPart.y = 200f + i * 33;
			dragonPart.r = -(float) Math.PI/2;
			// Each part follows the part made just before it, so part 0 (the head) gets a null
			// target and each body part trails its neighbour toward the head; stopDistance 31 is
			// just under the initial spacing of 33.
			FollowAI ai = new FollowAI(dragonPart);
			ai.stopDistance = 31f;
			ai.setTarget(lastDragonPart);
			dragonPart.aiController = ai;

			lastDragonPart = dragonPart;

			/*
			 * Dragon parts need default velocity, position, facing, 
			 * and imageID.
			 */
			dragonPart.imageID = "dragon" + i;

			/*
			 * Hit size of each part of the dragon.
			 */
			switch (i) {
			case 0:
				dragonPart.hitDiameter = 18;
				break;
			case 1:
				dragonPart.hitDiameter = 18;
				break;
			case 2:
				dragonPart.hitDiameter = 18;
				break;
			case 3:
				dragonPart.hitDiameter = 60;
				break;
			case 4:
				dragonPart.hitDiameter = 55;
				break;
			case 5:
				dragonPart.hitDiameter = 30;
				break;
			case 6:
				dragonPart.hitDiameter = 35;
				break;
			case 7:
				dragonPart.hitDiameter = 18;
				break;
			case 8:
				dragonPart.hitDiameter = 28;
				break;
			case 9:
				dragonPart.hitDiameter = 18;
				break;
			case 10:
				dragonPart.hitDiameter = 30;
				break;	
			}
		}
		
		/*
		 * Move the shoulders part further back in the list.
		 */
		GameObject shoulders = dragon.remove(6);
		// Before this move index j holds part 10-j; removing index 6 (part 4) and reinserting at 8
		// gives parts 10,9,8,7,6,5,3,2,4,1,0, so index 8 is part 4 and the head stays last. Follow
		// targets were set earlier and are not changed by the move.
		dragon.add(8,shoulders);
		
		/*
		 * Drawer order is important, so reset positions so draw order is correct.
		 */
		for (int i = 0; i < dragon.size(); i++) {
			GameObject dragonPart = dragon.get(i);
			
			// Positions and facings are keyed by final list index, not creation index, so case 8
			// here places part 4.
			switch (i) {
			case 0:
				dragonPart.x = 771.2522f;
				dragonPart.y = 349.6369f;
				dragonPart.r = 1.3194157f;
				break;
			case 1:
				dragonPart.x = 779.23315f;
				dragonPart.y = 380.7138f;
				dragonPart.r = 2.093239f;
				break;
			case 2:
				dragonPart.x = 762.92017f;
				dragonPart.y = 409.0443f;
				dragonPart.r = -2.743379f;
				break;
			case 3:
				dragonPart.x = 732.59424f;
				dragonPart.y = 396.28653f;
				dragonPart.r = -1.868048f;
				break;
			case 4:
				dragonPart.x = 723.25854f;
				dragonPart.y = 365.81033f;
				dragonPart.r = -1.3840971f;
				break;
			case 5:
				dragonPart.x = 729.16815f;
				dragonPart.y = 334.52588f;
				dragonPart.r = -0.85241705f;
				break;
			case 6:
				dragonPart.x = 781.27313f;
				dragonPart.y = 308.84955f;
				dragonPart.r = 0.79816985f;
				break;
			case 7:
				dragonPart.x = 804.1796f;
				dragonPart.y = 332.34875f;
				dragonPart.r = 1.3024696f;
				break;
			case 8:
				dragonPart.x = 750.17566f;
				dragonPart.y = 310.49545f;
				dragonPart.r = -0.052877937f;
				break;
			case 9:
				dragonPart.x = 812.45776f;
				dragonPart.y = 362.45572f;
				dragonPart.r = 1.5390528f;
				break;	
			case 10:
				dragonPart.x = 813.48303f;
				dragonPart.y = 394.74347f;
				dragonPart.r = 1.4587481f;
				break;	
			}
		}
		
		// Gamestate.updateStep treats the last element as the head and tests indices 0 to 9 for
		// arrow hits, so the list order built above matters.
		gamestate.dragon = dragon;
	}
	
	/**
	 * Change the appearance of a blank game object into an archer.
	 */
	public static void changeToArcher (GameObject soonToBeArcher, Gamestate gamestate) {
		soonToBeArcher.x = -400;
		soonToBeArcher.y = -400;
		soonToBeArcher.v = 100;
		soonToBeArcher.maxV = 100;
		soonToBeArcher.imageID = "archer";
		soonToBeArcher.type = GameObjectTypes.ARCHER;
		soonToBeArcher.hitDiameter = 20;
		soonToBeArcher.r = (float) (Math.PI/2);
		// An existing controller is reused so a recycled archer keeps its arrow; the cast expects
		// any existing controller to be an AIArcher.
		AIArcher ai = (AIArcher) soonToBeArcher.aiController;
		
		if (ai == null) {
			ai = new AIArcher(soonToBeArcher);
			// Index 8 is the part moved there by createDragon.
			ai.setTarget(gamestate.dragon.get(8));
			soonToBeArcher.aiController = ai;
			
			/*
			 * Create the arrow.
			 */
			GameObject bolt = new GameObject();
			changeToBolt (bolt, soonToBeArcher);
			ai.setAIArrow ( (AIArrow) bolt.aiController);
			gamestate.others.add(bolt);
			// The arrow starts inactive, so Gamestate's movement, AI and collision loops skip it
			// until it is activated.
			bolt.active = false;
			bolt.inUse = true;
			
		}
		
		// Reset on every call, including when the controller is reused.
		ai.state = AIArcher.STATIONARY;
	}
	
	/**
	 * Change the appearance of a blank game object into a bolt.
	 */
	public static void changeToBolt (GameObject ammo, GameObject shooter) {
		// Spawn direction is shooter.r minus pi/8 plus up to pi/4, a spread of plus or minus pi/8.
		// Example: r = 0 puts the spawn point between about 4.62 and 5 units along x and within
		// about 1.91 of the shooter in y. Facing copies shooter.r without this jitter.
		float rotation = shooter.r;
		rotation -= Math.PI/4/2;
		rotation += Math.PI/4 * Math.random();
		float rotatedX = shooter.x + (5 * (float) Math.cos(rotation));
		float rotatedY = shooter.y - (5 * (float) Math.sin(rotation));

		ammo.x = rotatedX;
		ammo.y = rotatedY;
		ammo.v = 250;
		ammo.maxV = 250;
		ammo.imageID = "arrow";
		ammo.type = GameObjectTypes.ARROW;
		ammo.hitDiameter = 5;
		ammo.r = shooter.r;
		
		// A recycled projectile keeps its existing controller.
		if (ammo.aiController == null) { 
			ammo.aiController = new AIArrow (ammo);
		}
	}

	/**
	 * Change the appearance of a blank game object into a swoop.
	 */
	public static void changeToSwoop (GameObject swoop, GameObject shooter) {
		float rotation = shooter.r;
		rotation -= Math.PI/4/2;
		rotation += Math.PI/4 * Math.random();
		float rotatedX = shooter.x + (5 * (float) Math.cos(rotation));
		float rotatedY = shooter.y - (5 * (float) Math.sin(rotation));

		swoop.x = rotatedX;
		swoop.y = rotatedY;
		swoop.v = 250;
		swoop.maxV = 250;
		swoop.imageID = "swoop";
		// Typed ARROW, so Gamestate's eat and hit tests treat a swoop like an arrow: 250 points
		// when eaten, 100 damage on contact.
		swoop.type = GameObjectTypes.ARROW;
		swoop.hitDiameter = 10;
		swoop.r = shooter.r;
		
		if (swoop.aiController == null) { 
			swoop.aiController = new AISwoop (swoop);
		}
	}
	
	/**
	 * Change the appearance of a blank game object into a dwarf.
	 */
	public static void changeToSwordsman (GameObject g, Gamestate gamestate) {
		g.x = -400;
		g.y = -400;
		// Starts at speed 20 with a maximum of 140.
		g.v = 20;
		g.maxV = 140;
		g.imageID = "dwarf0";
		g.type = GameObjectTypes.WARRIOR;
		g.hitDiameter = 20;
		g.r = (float) (Math.PI/2);
		AISwordsman ai = (AISwordsman) g.aiController;
		
		if (ai == null) {
			ai = new AISwordsman(g);
			// Same target as archers: index 8 of the dragon list, so createDragon must have run.
			ai.setTarget(gamestate.dragon.get(8));
			g.aiController = ai;
			
			/*
			 * Create the swoop attack.
			 */
			GameObject swoop = new GameObject();
			changeToSwoop (swoop, g);
			ai.setAISwoop ( (AISwoop) swoop.aiController);
			gamestate.others.add(swoop);
			swoop.active = false;
			swoop.inUse = true;
		}
		
		ai.state = AISwordsman.STATIONARY;
	}
}
