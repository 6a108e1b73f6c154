/*
 * Drives whole games through Phone. Most tests open the menu with the left soft key (-6), pick an
 * entry, run a set number of frames, and then check the scene, canvas fields read by reflection
 * and the four saved records. Frames run only through Phone.frames, so every check follows a known
 * count of steps. newGame() is the shared start, also used by PowerUpTest and RulesTest, and the
 * round 99 test starts through BossTest.round.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

/** New game, play, miss and game over, all clear, pause and continue. */
public class GameTest {

  /**
   * Runs one frame after New game; the first test shows that this is enough to reach scene 15 with
   * round 1 laid out.
   */
  static Phone newGame() throws Exception {
    Phone phone = Phone.start();
    phone.key(-6);
    phone.choose("New game");
    phone.frames(1);
    return phone;
  }

  @Test
  public void newGameStartsRoundOneFromTheData() throws Exception {
    Phone phone = Phone.start();
    // TRd and TRdv are raised to 3 first. The records "0 3 0 1" (HSc, TRd, Pm, TRdv, as
    // TitleTest's save shows) prove that New game keeps TRd but starts round 1 and saves 1 as
    // TRdv.
    phone.set("TRd", 3);
    phone.set("TRdv", 3);
    phone.key(-6);
    phone.choose("New game");
    phone.frames(1);
    assertSame(phone.canvas, phone.current());
    assertEquals(15, phone.canvas.Scene);
    assertEquals(1, phone.i("Rd"));
    assertEquals(3, phone.i("Vr"));
    assertEquals(0, phone.i("Sc"));
    // Wd holds one byte per cell and the tests read its low nibble as the block, 0 when empty. Wc
    // counts blocks left: 39 here, falling by one per break, as RulesTest shows.
    assertEquals(39, phone.i("Wc"));
    assertEquals(1, phone.a("Wd")[20] & 0xf);
    assertEquals(0x29, phone.a("Wd")[28] & 0xff);
    assertEquals(0, phone.a("Wd")[19] & 0xf);
    assertEquals("0 3 0 1", Phone.records());
  }

  @Test
  public void theBallBreaksBlocksAndAClearedRoundLeadsToTheNext() throws Exception {
    Phone phone = newGame();
    // Steers one frame at a time, for at most 300 frames, until the first point. Sc 1 with Wc 39
    // to 38 means that one block broke for 1 point.
    for (int i = 0; i < 300 && phone.i("Sc") == 0; i++) {
      phone.play(1);
    }
    assertEquals(15, phone.canvas.Scene);
    assertEquals(1, phone.i("Sc"));
    assertEquals(38, phone.i("Wc"));

    // Expecting 20 rather than 25 means the steered paddle never missed. One more frame brings
    // round 2 with 46 blocks, and round 2 is saved as both TRd and TRdv.
    assertEquals(20, phone.play(10000, 20, 25));
    phone.frames(1);
    assertEquals(2, phone.i("Rd"));
    assertEquals(15, phone.canvas.Scene);
    assertEquals(46, phone.i("Wc"));
    assertEquals(phone.i("Sc") + " 2 0 2", Phone.records());
  }

  @Test
  public void missesCostPaddlesUntilGameOverShowsTheHighScore() throws Exception {
    Phone phone = newGame();
    for (int i = 0; i < 300 && phone.i("Sc") == 0; i++) {
      phone.play(1);
    }
    // untilScene does not steer, so the ball is lost: scene 25 follows and Vr drops from 3 to 2.
    // The next frame resumes scene 15 with ball 0 back at x 33.
    assertEquals(25, phone.untilScene(500, 25));
    assertEquals(2, phone.i("Vr"));
    phone.frames(1);
    assertEquals(15, phone.canvas.Scene);
    assertEquals(33, phone.a("Txp")[0]);
    // The two remaining paddles go the same way, ending at scene 30 with Vr 0. One frame later, in
    // scene 35, the score is already saved as the high score.
    assertEquals(30, phone.untilScene(2000, 30));
    assertEquals(0, phone.i("Vr"));
    int score = phone.i("Sc");
    phone.frames(1);
    assertEquals(35, phone.canvas.Scene);
    assertEquals(score + " 1 0 1", Phone.records());
    // Scene 35 waits on clock time, not frames, so the loop sleeps 100 ms between frames, about 9
    // seconds at most, until scene 0.
    for (int i = 0; i < 90 && phone.canvas.Scene == 35; i++) {
      Thread.sleep(100);
      phone.frames(1);
    }
    assertEquals(0, phone.canvas.Scene);
    // One frame from scene 0 reaches title scene 5, where HSc holds the game's score and the menu
    // no longer offers Continue.
    phone.frames(1);
    assertEquals(5, phone.canvas.Scene);
    assertEquals(score, phone.i("HSc"));
    phone.key(-6);
    assertEquals("New game, Round select, Sound on , Instructions, About", phone.entries());
  }

  @Test
  public void clearingRoundNinetyNineShowsTheCongratulationsThenTheTitle() throws Exception {
    Phone phone = BossTest.round(99);
    // Doh 29 leaves one hit. In round 99 the frames after scene 70 lead to scene 40 with Rd still
    // 99, and the left soft key there keeps the canvas shown.
    phone.set("Doh", 29);
    assertEquals(70, phone.play(300, 70));
    assertEquals(40, phone.untilScene(200, 40));
    assertEquals(99, phone.i("Rd"));
    phone.key(-6);
    assertSame(phone.canvas, phone.current());
    for (int i = 0; i < 90 && phone.canvas.Scene == 40; i++) {
      Thread.sleep(100);
      phone.frames(1);
    }
    assertEquals(0, phone.canvas.Scene);
    phone.frames(1);
    phone.key(-6);
    assertEquals("New game, Round select, Sound on , Instructions, About", phone.entries());
  }

  @Test
  public void softKeysPauseAndContinueResumesTheSameRound() throws Exception {
    // Up to 300 steered frames, then -6 shows Continue first in the menu. Continue must restore
    // the same score, block count, round and all three paddles.
    Phone phone = newGame();
    phone.play(300, 25);
    int sc = phone.i("Sc");
    int wc = phone.i("Wc");
    phone.key(-6);
    assertEquals("Continue, New game, Round select, Sound on , Instructions, About", phone.entries());
    phone.choose("Continue");
    assertSame(phone.canvas, phone.current());
    assertEquals(15, phone.canvas.Scene);
    assertEquals(sc, phone.i("Sc"));
    assertEquals(wc, phone.i("Wc"));
    assertEquals(1, phone.i("Rd"));
    assertEquals(3, phone.i("Vr"));
    // The right soft key during play also opens mMenu, and Continue resumes scene 15 after one
    // frame.
    phone.key(-7);
    assertSame(phone.midlet.mMenu, phone.current());
    phone.choose("Continue");
    phone.frames(1);
    assertSame(phone.canvas, phone.current());
    assertEquals(15, phone.canvas.Scene);
  }

  @Test
  public void theHostHidingAndShowingTheGameBringsTheMenu() throws Exception {
    Phone phone = newGame();
    phone.play(40);
    // Showing another screen and then the canvas again leaves mMenu shown, with Continue first.
    // idle() after each setCurrent lets the event thread handle the hide and the show.
    Display display = Display.getDisplay(phone.midlet);
    display.setCurrent(new Form("Call"));
    phone.idle();
    display.setCurrent(phone.canvas);
    phone.idle();
    assertSame(phone.midlet.mMenu, phone.current());
    assertEquals("Continue", phone.midlet.mMenu.getString(0));
  }
}
