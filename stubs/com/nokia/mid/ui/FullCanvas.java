/*
 * Stand-in for the Nokia UI API's FullCanvas, which no package registry serves. It is a plain
 * Canvas that puts itself in full-screen mode, so the host hands the soft keys to keyPressed as
 * -6 (left) and -7 (right).
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

  protected FullCanvas() {
    setFullScreenMode(true);
  }
}
