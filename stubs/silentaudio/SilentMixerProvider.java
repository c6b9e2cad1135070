/*
 * Stand-in for a sound card, for machines that have none: the tests and the tries here put it on
 * the class path; the game's jar does not hold it. Registered through
 * META-INF/services/javax.sound.sampled.spi.MixerProvider, it offers one mixer whose lines, a Clip
 * and a SourceDataLine in one class, take the audio they are given and keep a line's state (open,
 * frame position, running, looping) by the clock, making no sound.
 */
package silentaudio;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixerProvider extends MixerProvider {

	static final Mixer.Info INFO = new Mixer.Info("Silent mixer", "stubs", "Stand-in sound card", "1.0") {};
	static final SilentMixer MIXER = new SilentMixer();

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] {INFO};
	}

	public Mixer getMixer(Mixer.Info info) {
		if (info != null && info != INFO) {
			throw new IllegalArgumentException("Not this provider's mixer: " + info);
		}
		return MIXER;
	}

	/**
	 * Hands out a new line for every Clip or SourceDataLine asked for.
	 */
	static class SilentMixer implements Mixer {

		final List<SilentLine> lines = new CopyOnWriteArrayList<SilentLine>();

		public Mixer.Info getMixerInfo() { return INFO; }
		public Line.Info[] getSourceLineInfo() { return new Line.Info[] {new Line.Info(Clip.class), new Line.Info(SourceDataLine.class)}; }
		public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
		public Line.Info[] getSourceLineInfo(Line.Info info) { return isLineSupported(info) ? new Line.Info[] {info} : new Line.Info[0]; }
		public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }
		public boolean isLineSupported(Line.Info info) { return info.getLineClass().isAssignableFrom(SilentLine.class); }
		public int getMaxLines(Line.Info info) { return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0; }
		public Line[] getTargetLines() { return new Line[0]; }
		public void synchronize(Line[] lines, boolean maintainSync) { throw new IllegalArgumentException("No synchronization"); }
		public void unsynchronize(Line[] lines) { throw new IllegalArgumentException("No synchronization"); }
		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }

		public Line getLine(Line.Info info) {
			if (!isLineSupported(info)) {
				throw new IllegalArgumentException("Not supported: " + info);
			}
			SilentLine line = new SilentLine(info);
			lines.add(line);
			return line;
		}

		/**
		 * The lines that are open now.
		 */
		public Line[] getSourceLines() {
			return lines.stream().filter(Line::isOpen).toArray(Line[]::new);
		}

		public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
		public void open() {}
		public void close() {}
		public boolean isOpen() { return getSourceLines().length > 0; }
		public Control[] getControls() { return new Control[0]; }
		public boolean isControlSupported(Control.Type control) { return false; }
		public Control getControl(Control.Type control) { throw new IllegalArgumentException("No controls"); }
		public void addLineListener(LineListener listener) {}
		public void removeLineListener(LineListener listener) {}
	}

	/**
	 * A Clip holds its frames and plays them by the clock; a SourceDataLine plays what is written
	 * to it at once.
	 */
	static class SilentLine implements Clip, SourceDataLine {

		final Line.Info info;
		AudioFormat format;
		boolean open;
		boolean running;
		int bufferSize;
		/** Frames of a clip's audio; NOT_SPECIFIED for a streamed line. */
		int frames = AudioSystem.NOT_SPECIFIED;
		/** Frame position when the line last started or was set, and the time of that. */
		long position;
		long since;
		int loopCount;
		int loopStart;
		int loopEnd = -1;

		SilentLine(Line.Info info) {
			this.info = info;
		}

		/**
		 * The data and offset are ignored, and frames is taken from bufferSize alone, while a real
		 * Clip loads those bytes. No check is made for an already open line, where Clip.open
		 * throws IllegalStateException.
		 */
		public synchronized void open(AudioFormat format, byte[] data, int offset, int bufferSize) {
			open(format, bufferSize);
			frames = bufferSize / format.getFrameSize();
		}

		public void open(AudioInputStream stream) throws IOException {
			byte[] data = stream.readAllBytes();
			open(stream.getFormat(), data, 0, data.length);
		}

		public synchronized void open(AudioFormat format, int bufferSize) {
			this.format = format;
			this.bufferSize = bufferSize;
			position = 0;
			open = true;
		}

		public void open(AudioFormat format) { open(format, (int) format.getFrameRate() * format.getFrameSize()); }
		public void open() { open(new AudioFormat(44100, 16, 2, true, false)); }

		public synchronized void close() {
			open = false;
			running = false;
		}

		/**
		 * The bytes count as played at once, with no blocking and no need to start. A real
		 * SourceDataLine buffers them, may block for room and advances its position only as audio
		 * plays.
		 */
		public synchronized int write(byte[] b, int off, int len) {
			position += len / format.getFrameSize();
			return len;
		}

		public synchronized void start() {
			if (open && !running) {
				since = System.nanoTime();
				running = frames == AudioSystem.NOT_SPECIFIED || position < frames;
			}
		}

		public synchronized void stop() {
			position = getLongFramePosition();
			running = false;
		}

		public synchronized void loop(int count) {
			loopCount = count;
			start();
		}

		public synchronized long getLongFramePosition() {
			if (!running || frames == AudioSystem.NOT_SPECIFIED) {
				return position;
			}
			long now = position + (long) ((System.nanoTime() - since) / 1e9 * format.getFrameRate());
			int end = loopEnd < 0 ? frames - 1 : loopEnd;
			long span = end - loopStart + 1;
			if (loopCount != 0 && now > end) {
				long loops = (now - end - 1) / span + 1;
				now -= span * (loopCount == LOOP_CONTINUOUSLY ? loops : Math.min(loops, loopCount));
			}
			if (now >= frames) {
				position = frames;
				running = false;
				return frames;
			}
			return now;
		}

		public synchronized void setFramePosition(int frame) {
			position = frame;
			since = System.nanoTime();
		}

		public void setMicrosecondPosition(long microseconds) { setFramePosition((int) (microseconds * format.getFrameRate() / 1e6)); }
		public int getFramePosition() { return (int) getLongFramePosition(); }
		public long getMicrosecondPosition() { return (long) (getLongFramePosition() * 1e6 / format.getFrameRate()); }
		public int getFrameLength() { return frames; }
		public long getMicrosecondLength() { return (long) (frames * 1e6 / format.getFrameRate()); }

		public synchronized void setLoopPoints(int start, int end) {
			loopStart = start;
			loopEnd = end;
		}

		public synchronized boolean isRunning() {
			getLongFramePosition();
			return running;
		}

		public boolean isActive() { return isRunning(); }
		public boolean isOpen() { return open; }
		public void drain() {}
		public void flush() {}
		public AudioFormat getFormat() { return format; }
		public int getBufferSize() { return bufferSize; }
		public int available() { return bufferSize; }
		public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
		public Line.Info getLineInfo() { return info; }
		public Control[] getControls() { return new Control[0]; }
		public boolean isControlSupported(Control.Type control) { return false; }
		public Control getControl(Control.Type control) { throw new IllegalArgumentException("No controls"); }
		/**
		 * Listeners are dropped, so no START or STOP LineEvent is ever sent, unlike a real line.
		 */
		public void addLineListener(LineListener listener) {}
		public void removeLineListener(LineListener listener) {}
	}
}
