/*
 * The level is checked through Gamestate.updateStep with the dragon built by GenerateObject, and
 * g.dragon.get(10) is taken as the head. Objects are placed onto a dragon part so one update
 * resolves the contact, and the effects on score, dragonHp, activity and reuse are checked. Waves
 * run on a real GameScriptThread that each test stops itself.
 */
package engine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import LandeRex.AIArrow;
import LandeRex.TimedFollowAI;

/**
 * The level as Gamestate.updateStep, GameScriptThread and GenerateObject join it.
 */
public class LevelTest {

	Gamestate g;
	GameObject head;

	@BeforeEach
	void dragon() {
		g = new Gamestate();
		GenerateObject.createDragon(g);
		head = g.dragon.get(10);
	}

	/**
	 * Only copies position, so the moved object's own state and type stay as they were.
	 */
	GameObject onto(GameObject target, GameObject o) {
		o.x = target.x;
		o.y = target.y;
		return o;
	}

	GameObject warrior() {
		GameObject w = new GameObject();
		GenerateObject.changeToSwordsman(w, g);
		g.others.add(w);
		return onto(head, w);
	}

	/**
	 * An arrow fired from where target stands, as AIArcher fires it.
	 */
	GameObject arrowAt(GameObject target) {
		// The arrow is fired at a fresh object standing on target, so it starts on that spot.
		GameObject arrow = new GameObject();
		GenerateObject.changeToBolt(arrow, target);
		((AIArrow) arrow.aiController).fire(onto(target, new GameObject()));
		g.others.add(arrow);
		return arrow;
	}

	/**
	 * Plays one wave through the script until its last warrior stands at lastX, y -50.
	 */
	void playWave(Runnable wave, GameScriptThread script, float lastX) throws Exception {
		// The script's queues are emptied first so only this wave runs. A 60 s delay is then
		// queued after it.
		script.objectActions.clear();
		script.delayTimes.clear();
		wave.run();
		script.delayTimes.add(60000);
		script.start();
		// Polls every 25 ms for up to 200 times (5 s) until the wave's last spawn appears. Then
		// cease, interrupt and join stop the thread before any assertion.
		for (int i = 0; i < 200 && g.others.stream().noneMatch(o -> o.x == lastX && o.y == -50); i++) {
			Thread.sleep(25);
		}
		script.cease = true;
		script.interrupt();
		script.join();
	}

	@Test
	void eatingTheGoatStartsTheLevel() {
		g = new Gamestate();
		// In a fresh game the goat is others index 2 and the logo index 0.
		g.initGameStart();
		GameObject goat = onto(g.dragon.get(10), g.others.get(2));
		g.updateStep();
		assertEquals(5000, g.score);
		assertFalse(goat.active);
		assertFalse(g.others.get(0).active, "logo gone");
		assertTrue(g.blinky.cease, "start text stops blinking");
		assertTrue(g.goTime, "health bar shows");
		assertTrue(g.gameScript.isAlive(), "waves start");
		// The started wave thread is stopped so it doesn't outlive the test.
		g.gameScript.cease = true;
		g.gameScript.interrupt();
	}

	@Test
	void waveSpawnsAtItsEdgeAndReusesEatenOnes() throws Exception {
		GameScriptThread script = new GameScriptThread(g);
		// Three people are spawned at x 1030, 1050 and 1080, each followed by its projectile, so
		// the people sit at indices 0, 2 and 4.
		playWave(script::threeFromTheTopRight, script, 1080);
		assertEquals(3 * 2, g.others.size(), "three people, each with an arrow or swoop");
		GameObject archer = g.others.get(0);
		assertEquals(GameObjectTypes.ARCHER, archer.type);
		assertEquals(1030, archer.x);
		assertEquals(-50, archer.y);
		assertEquals(GameObjectTypes.WARRIOR, g.others.get(2).type);
		assertEquals(1050, g.others.get(2).x);
		assertEquals(1080, g.others.get(4).x);

		onto(head, archer);
		// Once the archer is eaten, inUse is false and the list entry stays for reuse.
		g.updateStep();
		assertFalse(archer.inUse);
		int size = g.others.size();
		script = new GameScriptThread(g);
		playWave(script::threeFromTheTopLeft, script, 50);
		assertTrue(archer.inUse && archer.active, "eaten archer reused");
		assertEquals(0, archer.x);
		assertEquals(-50, archer.y);
		// The left wave reuses the eaten archer at x 0. Its two warriors and their two projectiles
		// add 4 entries.
		assertEquals(size + 4, g.others.size(), "only the two warriors are new");
	}

	@Test
	void eatingWarriorScoresAndHealsUpTo1000AndArrowScores250() {
		// Healing takes 920 to 995 (+75). At 995 the second meal gives no heal, per the message
		// only below 925, and each warrior scores 1000.
		g.dragonHp = 920;
		GameObject w = warrior();
		g.updateStep();
		assertEquals(1000, g.score);
		assertEquals(995, g.dragonHp);
		assertFalse(w.active);
		assertFalse(w.inUse);
		assertTrue(g.others.stream().anyMatch(o -> o.type == GameObjectTypes.PARTICLE), "blood");
		warrior();
		g.updateStep();
		assertEquals(2000, g.score);
		assertEquals(995, g.dragonHp, "no heal at 925 or more");

		// An arrow reaching the head scores 250 and is spent without costing hp.
		GameObject arrow = arrowAt(head);
		g.updateStep();
		assertEquals(2250, g.score);
		assertEquals(995, g.dragonHp);
		assertFalse(arrow.active);
	}

	@Test
	void arrowOnBodyCosts100AndIsSpent() {
		// An arrow on a body part costs 100 hp and scores nothing. A second update shows the spent
		// arrow doesn't strike again.
		GameObject arrow = arrowAt(g.dragon.get(3));
		g.updateStep();
		assertEquals(900, g.dragonHp);
		assertFalse(arrow.active);
		assertEquals(0, g.score);
		g.updateStep();
		assertEquals(900, g.dragonHp);
	}

	@Test
	void deathEndsInANewTitleScreen() throws Exception {
		g = new Gamestate();
		g.initGameStart();
		Gamestate.currentGamestate = g;
		head = g.dragon.get(10);
		g.gameScript.start();
		g.dragonHp = 0;
		// Waits up to 30 s (600 × 50 ms) for death to install a new current Gamestate.
		for (int i = 0; i < 600 && Gamestate.getCurrent() == g; i++) {
			Thread.sleep(50);
		}
		Gamestate fresh = Gamestate.getCurrent();
		assertNotSame(g, fresh);
		assertTrue(head.maxV < 1, "the head slowed in its death throes");
		assertTrue(g.gameScript.cease);
		assertEquals("logo", fresh.others.get(0).imageID);
		assertTrue(fresh.others.get(0).active);
		assertEquals(GameObjectTypes.GOAT, fresh.others.get(2).type);
		assertEquals(11, fresh.dragon.size());
		assertEquals(1000, fresh.dragonHp);
		assertFalse(fresh.goTime);
	}

	@Test
	void bloodReusesSpentParticleAndTarget() throws Exception {
		// Blood is a target plus a particle. ttl 0 and two updates 5 ms apart expire both, and the
		// next makeBlood reuses the same two, so the size stays 2.
		g.makeBlood(100, 100, 0);
		assertEquals(2, g.others.size());
		GameObject target = g.others.get(0);
		GameObject particle = g.others.get(1);
		((TimedFollowAI) particle.aiController).ttl = 0;
		g.updateStep();
		Thread.sleep(5);
		g.updateStep();
		assertFalse(particle.active);
		assertFalse(target.active);
		g.makeBlood(300, 300, 0);
		assertEquals(2, g.others.size());
		assertTrue(particle.active && target.active);
		assertEquals(300, particle.x);
	}
}
