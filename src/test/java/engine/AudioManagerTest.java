/*
 * Sound is checked through the silent mixer: the AudioManager's static clip manager, its test
 * frame of buttons, and the applet manager, which streams through a SourceDataLine. Running state
 * is read from the lines themselves, not from any sound.
 */
package engine;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.util.Arrays;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.SourceDataLine;
import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

/**
 * Sound through the stand-in sound device in stubs/.
 */
public class AudioManagerTest {

	/**
	 * After init, AudioManager.am must be an AudioManagerClip, or this cast fails.
	 */
	Clip effect(String name) {
		return ((AudioManagerClip) AudioManager.am).audioClips.get(name);
	}

	@Test
	void initLoadsEffectsAndLoopingMusicAndMuteStopsThem() throws Exception {
		AudioManager.init();
		assertEquals(10, AudioManager.getClipList().size());
		Clip gulp = effect("gulp");
		Clip theme = AudioManager.aMusic.audioClips.get("themesongau");
		assertFalse(gulp.isRunning());
		AudioManager.playResource("gulp");
		AudioManager.playMusic();
		assertTrue(gulp.isRunning());
		// Still running after 1.2 s is taken as proof that the music loops.
		Thread.sleep(1200);
		assertTrue(theme.isRunning(), "music loops past its length");
		AudioManager.setMute(true);
		assertFalse(theme.isRunning());
		AudioManager.playResource("gulp");
		assertFalse(gulp.isRunning());
		// AudioManager is static, so unmuting here keeps later tests from starting muted.
		AudioManager.setMute(false);
	}

	@Test
	void testFrameButtonsPlayTheirClipAndMuteSilencesThem() {
		AudioManagerTestFrame frame = new AudioManagerTestFrame();
		Component[] buttons = frame.getContentPane().getComponents();
		assertEquals(11, buttons.length);
		AbstractButton charge = (AbstractButton) Arrays.stream(buttons)
				.filter(b -> "charge".equals(((AbstractButton) b).getText())).findFirst().get();
		// The frame's eleven components are ten effect buttons plus mute, which is the last one.
		AbstractButton mute = (AbstractButton) buttons[10];
		Clip clip = effect("charge");
		// Parking the clip on its last frame makes "running, below half way" show that a click
		// rewinds the clip to 0.
		clip.setFramePosition(clip.getFrameLength() - 1);
		charge.doClick();
		assertTrue(clip.isRunning());
		assertTrue(clip.getFramePosition() < clip.getFrameLength() / 2, "started from frame 0");
		mute.doClick();
		assertFalse(clip.isRunning());
		charge.doClick();
		assertFalse(clip.isRunning());
		mute.doClick();
		charge.doClick();
		assertTrue(clip.isRunning());
		frame.dispose();
	}

	/**
	 * Counts running streamed lines on all mixers. The silent mixer lists only open lines as
	 * source lines.
	 */
	long runningStreams() {
		return Arrays.stream(AudioSystem.getMixerInfo())
				.flatMap(info -> Arrays.stream(AudioSystem.getMixer(info).getSourceLines()))
				.filter(line -> line.getLineInfo().getLineClass() == SourceDataLine.class)
				.filter(line -> ((SourceDataLine) line).isRunning()).count();
	}

	@Test
	void appletManagerPlaysThroughALineUnlessMuted() throws Exception {
		AudioManagerApplet applet = new AudioManagerApplet();
		applet.init();
		assertEquals(10, applet.getClipList().size());
		applet.setMute(true);
		applet.playResource("gulp");
		assertEquals(0, runningStreams());
		applet.setMute(false);
		applet.playResource("gulp");
		// Exactly one running stream shows that one unmuted play opened one line.
		assertEquals(1, runningStreams());
	}
}
