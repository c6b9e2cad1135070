/*
 * The game is started through Window, which is expected to make the current Gamestate a title
 * screen. Mouse input is fed by dispatching synthetic events to w.v, and the test then checks
 * steering, blood from a press, and the y order of drawObjects.
 */
package engine;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The game as Window joins it: title screen, steering, sparks and draw order.
 */
public class WindowTest {

	Window w;
	Gamestate g;

	@BeforeEach
	void start() {
		w = new Window();
		g = Gamestate.getCurrent();
	}

	/**
	 * Sends a synthetic event with click count 1 to the view, just as a real mouse event would
	 * arrive.
	 */
	void mouse(int id, int x, int y) {
		w.v.dispatchEvent(new MouseEvent(w.v, id, 0, 0, x, y, 1, false));
	}

	@Test
	void startShowsTitleScreenAndDrawsDragon() {
		assertEquals("logo", g.others.get(0).imageID);
		assertEquals("starttext", g.others.get(1).imageID);
		assertEquals(GameObjectTypes.GOAT, g.others.get(2).type);
		assertEquals(11, g.dragon.size());
		GameObject head = g.dragon.get(10);
		assertEquals(GameObjectTypes.DRAGONHEAD, head.type);

		// Paints one frame into an offscreen image. The pixel under the head must match the
		// dragon0 pixel at (15, 15).
		BufferedImage frame = new BufferedImage(1024, 768, BufferedImage.TYPE_INT_ARGB);
		g.updateStep();
		w.v.paint(frame.createGraphics());
		assertEquals(PictureStore.getResource("dragon0").getRGB(15, 15),
				frame.getRGB((int) head.x, (int) head.y));
	}

	@Test
	void headFollowsMouseAfterTwoSeconds() throws Exception {
		mouse(MouseEvent.MOUSE_MOVED, 100, 600);
		assertEquals(100, g.mouseLocation.x);
		assertEquals(600, g.mouseLocation.y);
		// The 2.5 s wait lets the two seconds named in the test pass before steering is checked.
		Thread.sleep(2500);
		GameObject head = g.dragon.get(10);
		float before = UtilityMath.distance(head.x, head.y, 100, 600);
		for (int i = 0; i < 5; i++) {
			g.updateStep();
			Thread.sleep(20);
		}
		// After five steps the head's heading should point at the mouse within 0.05 rad.
		assertEquals(UtilityMath.angleFrom(head.x, head.y, 100, 600), head.r, 0.05);
		assertTrue(UtilityMath.distance(head.x, head.y, 100, 600) < before);
		// The next part turns to the head.
		GameObject neck = g.dragon.get(9);
		assertEquals(UtilityMath.angleFrom(neck.x, neck.y, head.x, head.y), neck.r, 0.1);
	}

	@Test
	void pressMakesBloodThatExpires() throws Exception {
		int before = g.others.size();
		mouse(MouseEvent.MOUSE_PRESSED, 200, 300);
		GameObject blood = g.others.stream().filter(o -> o.type == GameObjectTypes.PARTICLE).findFirst().get();
		assertEquals(200, blood.x);
		assertEquals(300, blood.y);
		assertTrue(blood.imageID.startsWith("blood"));
		assertEquals(before + 2, g.others.size());
		g.updateStep();
		Thread.sleep(1100);
		g.updateStep();
		assertFalse(blood.active);
	}

	@Test
	void drawObjectsSortedByYWithNullsLast() {
		// Five objects at y 700, 550, 400, 250 and 100 are added in falling order, so sorting has
		// to reverse them.
		for (int i = 0; i < 5; i++) {
			GameObject o = new GameObject();
			o.y = 700 - i * 150;
			g.others.add(o);
		}
		g.updateStep();
		int n = 0;
		// drawObjects is read up to its first null. The entries before it must rise in y, and
		// every slot after it must be null.
		while (g.drawObjects[n] != null) {
			if (n > 0) {
				assertTrue(g.drawObjects[n - 1].y <= g.drawObjects[n].y);
			}
			n++;
		}
		// At least seven entries: the five added plus the objects already in the scene.
		assertTrue(n >= 7);
		for (int i = n; i < g.drawObjects.length; i++) {
			assertNull(g.drawObjects[i]);
		}
	}
}
