/*
 * Checks two ways of toggling sound: '*' on the canvas and the menu entry, which reads "Sound on "
 * or "Sound off" and flips on each choose. gain() reads the gain of the canvas' ph[tone]; it stays
 * -1 until setGain is called, so -1 means the tone was never given a gain.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The menu's one sound entry and '*', with and without Continue in the menu. */
public class SoundTest {

  static final String OFF = "New game, Round select, Sound off, Instructions, About";

  static final String ON = "New game, Round select, Sound on , Instructions, About";

  static int gain(Phone phone, int tone) throws Exception {
    Object[] ph = (Object[]) Phone.get(phone.canvas, "ph");
    return ((Integer) Phone.get(ph[tone], "gain")).intValue();
  }

  @Test
  public void starAtTheTitleRelabelsTheEntryAndIsSavedForTheNextStart() throws Exception {
    Phone phone = Phone.start();
    // '*' at the title flips the entry to Sound off, and -7 at the title saves 1 as the third
    // record. start(false) then reopens the same store, so the setting is loaded again.
    phone.key('*');
    phone.key(-6);
    assertEquals(OFF, phone.entries());
    phone.command("Back");
    phone.frames(1);
    phone.key(-7);
    assertEquals("0 1 1 1", Phone.records());

    phone = Phone.start(false);
    phone.key(-6);
    assertEquals(OFF, phone.entries());
    phone.choose("New game");
    phone.frames(1);
    // With sound off, tone 5 gets no gain; with sound on, the next test shows it gets 100.
    assertEquals(-1, gain(phone, 5));
  }

  @Test
  public void theMenuEntryAndStarToggleWithContinueShown() throws Exception {
    Phone phone = Phone.start();
    phone.key(-6);
    phone.choose("Sound on ");
    assertEquals(OFF, phone.entries());
    phone.choose("Sound off");
    assertEquals(ON, phone.entries());
    phone.choose("New game");
    phone.frames(1);
    assertEquals(100, gain(phone, 5));
    // '*' and the entry act on one flag: after both, ON is shown again and GetSound gives 0.
    phone.key('*');
    phone.key(-6);
    assertEquals("Continue, " + OFF, phone.entries());
    phone.choose("Sound off");
    assertEquals("Continue, " + ON, phone.entries());
    assertEquals(0, phone.canvas.GetSound());
  }

  @Test
  public void theEntryStaysRightAfterGameOverRemovesContinue() throws Exception {
    Phone phone = Phone.start();
    phone.key(-6);
    phone.choose("New game");
    phone.key(-6);
    phone.choose("Continue");
    phone.frames(1);
    // Forcing scene 30 and setting Game_Over_Time to 1 skips the wait, so scene 0 comes within
    // three frames. The menu then drops Continue while the entry still matches the flag.
    phone.canvas.Scene = 30;
    phone.frames(2);
    Phone.set(phone.canvas, "Game_Over_Time", Long.valueOf(1));
    assertEquals(0, phone.untilScene(3, 0));
    phone.frames(1);
    phone.key(-6);
    assertEquals(ON, phone.entries());
    phone.choose("Sound on ");
    assertEquals(OFF, phone.entries());
    phone.command("Back");
    phone.key('*');
    phone.key(-6);
    assertEquals(ON, phone.entries());
  }
}
