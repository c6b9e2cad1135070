/*
 * The image manifest is loaded and a sample of names is checked to resolve. The viewer frame is
 * then expected to hold one component per stored image, 22 in all.
 */
package engine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class PictureStoreTest {

	@Test
	void viewerLoadsManifestWithOneButtonPerImage() throws Exception {
		PictureStore.init();
		for (String name : new String[] {"logo", "starttext", "goat", "archer", "dwarf0", "arrow",
				"swoop", "blood", "blood2", "shadow", "rock2", "dragon0", "dragon10"}) {
			assertNotNull(PictureStore.getResource(name), name);
		}
		assertEquals(22, PictureStore.imageStore.size());
		PictureStore viewer = new PictureStore();
		assertEquals(22, viewer.getContentPane().getComponentCount());
		viewer.dispose();
	}
}
