/*
 * Stand-in for the Nokia UI API's Sound, which no package registry serves. The phone's tone player
 * is a device, so this keeps what it is given and plays nothing.
 */
package com.nokia.mid.sound;

public class Sound {

  public static final int FORMAT_TONE = 1;

  byte[] data;

  int type;

  int gain = -1;

  int loops;

  public Sound(byte[] data, int type) {
    this.data = data;
    this.type = type;
  }

  public void setGain(int gain) {
    this.gain = gain;
  }

  public void play(int loops) {
    this.loops = loops;
  }
}
