/*
 * Each LandeRex AI is driven by hand and checked by its distance bands. One target sits at the
 * origin, and below() slides the shared `me` down the y axis under it. The test then reads the
 * heading r and speed v that one aiStep leaves on `me`. Time limits are not waited out: the test
 * back-dates the AI's timers, or sleeps only for short ones.
 */
package LandeRex;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import engine.GameObject;
import engine.GenerateObject;

/**
 * Each AI's distance bands, with the target at the origin and me straight below it (facing the
 * target is -pi/2, facing away pi/2).
 */
public class AITest {

	/**
	 * angleFrom(0, y, 0, 0) for y > 0 is atan2(-y, 0) = -pi/2, so UP points at the target and DOWN
	 * points straight away from it.
	 */
	static final double UP = -Math.PI / 2;
	static final double DOWN = Math.PI / 2;

	GameObject target = new GameObject();
	GameObject me = new GameObject();

	/**
	 * The AI keeps this same object, so moving it here changes what the AI's next step sees. x
	 * stays 0, so every expected heading is exactly UP or DOWN.
	 */
	GameObject below(float y) {
		me.x = 0;
		me.y = y;
		return me;
	}

	/**
	 * r is checked within 1e-4 to allow for float rounding. v is compared exactly, so each speed
	 * an AI sets must be exactly the whole number given.
	 */
	void assertHeading(double r, float v) {
		assertEquals(r, me.r, 1e-4);
		assertEquals(v, me.v);
	}

	@Test
	void followAndTimedFollowFaceTargetStopCloseAndExpire() throws Exception {
		// With stopDistance 31, a distance of 100 moves at 100 and a distance of 30 stops with v
		// 0.
		FollowAI follow = new FollowAI(below(100));
		follow.setTarget(target);
		follow.stopDistance = 31;
		follow.aiStep();
		assertHeading(UP, 100);
		below(30);
		follow.aiStep();
		assertHeading(UP, 0);

		TimedFollowAI timed = new TimedFollowAI(below(100));
		timed.setTarget(target);
		// A ttl of 20 ms with a 40 ms sleep means the second step runs after expiry. Expiry is
		// expected to switch off both the follower and its target.
		timed.ttl = 20;
		timed.aiStep();
		assertTrue(me.active);
		Thread.sleep(40);
		timed.aiStep();
		assertFalse(me.active);
		assertFalse(target.active);
	}

	@Test
	void fleeTurnsAwayAndAttackTurnsTowards() {
		// fleeDistance 150 splits the bands: 100 away flees at 100, and 200 away still faces away
		// but at 50. AttackAI mirrors this, always facing the target.
		FleeAI flee = new FleeAI(below(100));
		flee.setTarget(target);
		flee.fleeDistance = 150;
		flee.aiStep();
		assertHeading(DOWN, 100);
		below(200);
		flee.aiStep();
		assertHeading(DOWN, 50);

		AttackAI attack = new AttackAI(below(100));
		attack.setTarget(target);
		attack.fleeDistance = 150;
		attack.aiStep();
		assertHeading(UP, 100);
		below(200);
		attack.aiStep();
		assertHeading(UP, 50);
	}

	@Test
	void archerAdvancesAimsShootsAndRuns() {
		// The bolt is made inactive so the archer has it ready. From 500 the archer advances at
		// 50, and at 300 it aims and stands still. Back-dating timeLastShot by 2 s allows a shot,
		// and the loop's 2000-step cap ends a failing run.
		AIArcher archer = new AIArcher(below(500));
		archer.setTarget(target);
		GameObject bolt = new GameObject();
		GenerateObject.changeToBolt(bolt, me);
		archer.setAIArrow((AIArrow) bolt.aiController);
		bolt.active = false;
		archer.aiStep();
		assertEquals(AIArcher.ADVANCE, archer.state);
		assertHeading(UP, 50);
		below(300);
		archer.aiStep();
		assertEquals(AIArcher.AIM, archer.state);
		assertHeading(UP, 0);
		archer.timeLastShot = System.currentTimeMillis() - 2000;
		for (int i = 0; i < 2000 && !bolt.active; i++) {
			archer.aiStep();
		}
		assertTrue(bolt.active, "shot");
		// The bolt starts where the archer stood, so its y should be about 300.
		assertEquals(300, bolt.y, 6);
		below(100);
		archer.aiStep();
		assertEquals(AIArcher.RUN_AWAY, archer.state);
		assertHeading(DOWN, 100);
	}

	@Test
	void arrowRisesToHalfwayAndIsSpentPast300() {
		// Fired from the origin, the arrow is expected at height 100 at x 150 and spent past x
		// 300.
		GameObject bolt = new GameObject();
		GenerateObject.changeToBolt(bolt, target);
		AIArrow arrow = (AIArrow) bolt.aiController;
		arrow.fire(target);
		bolt.x = 150;
		bolt.y = 0;
		arrow.aiStep();
		assertEquals(100, bolt.height, 1e-3);
		bolt.x = 301;
		arrow.aiStep();
		assertFalse(bolt.active);
	}

	@Test
	void swordsmanAdvancesChargesAndSwoops() {
		// maxV is set before the AI is built, and the CHARGE band is expected to move at this 100.
		me.maxV = 100;
		AISwordsman swordsman = new AISwordsman(below(300));
		swordsman.setTarget(target);
		GameObject swoop = new GameObject();
		GenerateObject.changeToSwoop(swoop, me);
		swordsman.setAISwoop((AISwoop) swoop.aiController);
		swoop.active = false;
		swordsman.aiStep();
		assertEquals(AISwordsman.ADVANCE, swordsman.state);
		assertHeading(UP, 50);
		below(200);
		swordsman.aiStep();
		assertEquals(AISwordsman.CHARGE, swordsman.state);
		assertHeading(UP, 100);
		below(100);
		swordsman.aiStep();
		assertEquals(AISwordsman.AIM, swordsman.state);
		assertHeading(UP, 0);
		swordsman.timeLastShot = System.currentTimeMillis() - 1000;
		for (int i = 0; i < 2000 && !swoop.active; i++) {
			swordsman.aiStep();
		}
		assertTrue(swoop.active, "swooped");
	}

	@Test
	void swoopTurnsBackAfter100AndEndsNearItsStart() {
		// With target.r 0, passing x 100 turns the swoop back by pi. At x 60 on the return leg its
		// height is 45, and near its start (x 5) it stops and switches off.
		GameObject s = new GameObject();
		GenerateObject.changeToSwoop(s, target);
		AISwoop swoop = (AISwoop) s.aiController;
		target.r = 0;
		swoop.fire(target);
		float out = s.r;
		s.x = 101;
		s.y = 0;
		swoop.aiStep();
		assertEquals(AISwoop.TOWARDS, swoop.state);
		assertEquals(out - Math.PI, s.r, 1e-4);
		s.x = 60;
		swoop.aiStep();
		assertEquals(45, s.height, 1e-3, "the way back keeps the out leg's heights");
		s.x = 5;
		swoop.aiStep();
		assertEquals(AISwoop.STATIONARY, swoop.state);
		assertFalse(s.active);
	}

	@Test
	void swordsman2StopsCloseWalksAndChargesEveryFiveSeconds() {
		// At 40 the AI stops and at 80 it walks at 50. At 200 the first step keeps v 7, and a
		// charge timer back-dated by 6 s sets v 100.
		AISwordsman2 ai = new AISwordsman2(below(40));
		ai.setTarget(target);
		me.v = 7;
		ai.aiStep();
		assertEquals(0, me.v);
		below(80);
		ai.aiStep();
		assertHeading(UP, 50);
		below(200);
		me.v = 7;
		ai.aiStep();
		assertEquals(7, me.v, "first entry keeps the speed");
		ai.timeLastCharge = System.currentTimeMillis() - 6000;
		ai.aiStep();
		assertEquals(100, me.v);
		below(300);
		ai.aiStep();
		assertHeading(UP, 50);
	}
}
