// Stand-in for the Nokia UI API's Sound, the phone's tone player, which no registry serves:
// it keeps its tune and whether it is playing, and makes no sound.
package com.nokia.mid.sound;

public class Sound {
    public static final int FORMAT_TONE = 1;
    public static final int SOUND_STOPPED = 0;
    public static final int SOUND_PLAYING = 1;

    private final byte[] tune;
    private int state = SOUND_STOPPED;

    public Sound(byte[] data, int type) {
        tune = data;
    }

    /**
     * Stays playing until stop(), whatever loop says; the Nokia Sound returns to stopped by itself
     * once its tune ends.
     */
    public void play(int loop) {
        state = SOUND_PLAYING;
    }

    public void stop() {
        state = SOUND_STOPPED;
    }

    public int getState() {
        return state;
    }
}
