import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet Arkanoid in MicroEmulator's headless mode, with its record store
 * under target/phone, and drives it as a player does: keys on the canvas, commands on the screens.
 * frames(n) stops the canvas' own loop and runs its frame step n times instead.
 */
class Phone {

  static final File HOME = new File("target/phone").getAbsoluteFile();

  Arkanoid midlet;

  ArkanoidCanvas canvas;

  DisplayAccess display;

  /** Starts the MIDlet; a fresh phone has an empty record store. */
  static Phone start(boolean fresh) throws Exception {
    if (fresh) {
      delete(HOME);
    }
    System.setProperty("user.home", HOME.getPath());
    Headless.main(new String[] {"--rms", "file", "--appclassloader", "system", "Arkanoid"});
    Phone p = new Phone();
    p.midlet = (Arkanoid) MIDletBridge.getCurrentMIDlet();
    p.canvas = (ArkanoidCanvas) get(p.midlet, "Ac");
    p.display = MIDletBridge.getMIDletAccess(p.midlet).getDisplayAccess();
    for (int i = 0; i < 50 && p.canvas.Scene == 0; i++) {
      Thread.sleep(100);
    }
    return p;
  }

  static Phone start() throws Exception {
    return start(true);
  }

  private static void delete(File f) {
    File[] files = f.listFiles();
    if (files != null) {
      for (File c : files) {
        delete(c);
      }
    }
    f.delete();
  }

  /**
   * Waits until the host's event thread has handled what is queued, and what that queued in turn
   * (a key that shows a screen, a show that queues the hide of the screen before).
   */
  void idle() throws Exception {
    for (int pass = 0; pass < 3 && MIDletBridge.getMIDletContext(midlet) != null; pass++) {
      final CountDownLatch done = new CountDownLatch(1);
      Display.getDisplay(midlet).callSerially(new Runnable() {
        public void run() {
          done.countDown();
        }
      });
      done.await(2, TimeUnit.SECONDS);
    }
  }

  Displayable current() {
    return Display.getDisplay(midlet).getCurrent();
  }

  void press(int key) throws Exception {
    display.keyPressed(key);
    idle();
  }

  void release(int key) throws Exception {
    display.keyReleased(key);
    idle();
  }

  void key(int key) throws Exception {
    press(key);
    release(key);
  }

  /**
   * Gives the screen's command with this label, as its soft key does, on the event thread, where
   * MIDP serializes it with the shows and keys.
   */
  void command(String label) throws Exception {
    final Displayable d = current();
    Method m = Displayable.class.getDeclaredMethod("getCommands");
    m.setAccessible(true);
    for (Object c : (Vector) m.invoke(d)) {
      if (((Command) c).getLabel().equals(label)) {
        final Command command = (Command) c;
        Display.getDisplay(midlet).callSerially(new Runnable() {
          public void run() {
            display.commandAction(command, d);
          }
        });
        idle();
        return;
      }
    }
    throw new AssertionError("no command " + label + " on " + d);
  }

  /** Moves the list's selection to the entry with this label and gives the command. */
  void choose(String entry, String command) throws Exception {
    List list = (List) current();
    for (int i = 0; i < list.size(); i++) {
      if (list.getString(i).equals(entry)) {
        list.setSelectedIndex(i, true);
        command(command);
        return;
      }
    }
    throw new AssertionError("no entry " + entry + " in " + entries());
  }

  void choose(String entry) throws Exception {
    choose(entry, "Select");
  }

  String entries() {
    List list = (List) current();
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < list.size(); i++) {
      s.append(i == 0 ? "" : ", ").append(list.getString(i));
    }
    return s.toString();
  }

  /** Stops the canvas' own frame loop and runs the frame step n times, as its paint does. */
  void frames(int n) throws Exception {
    Thread loop = (Thread) get(canvas, "runner");
    set(canvas, "runner", null);
    if (loop != null) {
      loop.join(5000);
    }
    idle();
    for (int i = 0; i < n; i++) {
      synchronized (canvas) {
        canvas.gpaint();
      }
    }
  }

  /** Runs frames until the scene is one of these, at most max frames; gives the scene. */
  int untilScene(int max, int... scenes) throws Exception {
    for (int i = 0; i < max; i++) {
      for (int s : scenes) {
        if (canvas.Scene == s) {
          return s;
        }
      }
      frames(1);
    }
    return canvas.Scene;
  }

  /**
   * Plays frames, holding 4 or 6 to keep the paddle under ball 0, until the scene is one of these,
   * at most max frames; gives the scene.
   */
  int play(int max, int... scenes) throws Exception {
    try {
      for (int i = 0; i < max; i++) {
        for (int s : scenes) {
          if (canvas.Scene == s) {
            return s;
          }
        }
        steer(a("Txp")[0]);
      }
      return canvas.Scene;
    } finally {
      letGo();
    }
  }

  private int held;

  /** Runs one frame holding 4 or 6 while the paddle's centre is away from x. */
  void steer(int x) throws Exception {
    int centre = i("Vxp") + i("Vs") / 2;
    int want = x < centre - 1 ? '4' : x > centre + 1 ? '6' : 0;
    if (want != held) {
      letGo();
      if (want != 0) {
        press(want);
      }
      held = want;
    }
    frames(1);
  }

  void letGo() throws Exception {
    if (held != 0) {
      release(held);
      held = 0;
    }
  }

  /** Puts ball 0 in flight at (x, y), heading dx, dy at angle index di. */
  void ball(int x, int y, int dx, int dy, int di) throws Exception {
    a("Txp")[0] = x;
    a("Typ")[0] = y;
    a("Tdx")[0] = dx;
    a("Tdy")[0] = dy;
    a("di")[0] = di;
    set("Pk", 32);
  }

  /** Drops item k onto the paddle and runs the frame that catches it. */
  void item(int k) throws Exception {
    a("Rin")[0] = k;
    a("Rix")[0] = i("Vxp");
    a("Riy")[0] = 50;
    frames(1);
  }

  int i(String field) throws Exception {
    return ((Integer) get(canvas, field)).intValue();
  }

  int[] a(String field) throws Exception {
    return (int[]) get(canvas, field);
  }

  void set(String field, int value) throws Exception {
    set(canvas, field, Integer.valueOf(value));
  }

  static Object get(Object o, String field) throws Exception {
    Field f = o.getClass().getDeclaredField(field);
    f.setAccessible(true);
    return f.get(o);
  }

  static void set(Object o, String field, Object value) throws Exception {
    Field f = o.getClass().getDeclaredField(field);
    f.setAccessible(true);
    f.set(o, value);
  }

  /** The four saved records: high score, highest round, sound, selected round. */
  static String records() throws Exception {
    RecordStore db = RecordStore.openRecordStore("Arkanoid", false);
    String s = "";
    for (int id = 1; id <= 4; id++) {
      s += (id == 1 ? "" : " ") + new String(db.getRecord(id));
    }
    db.closeRecordStore();
    return s;
  }
}
