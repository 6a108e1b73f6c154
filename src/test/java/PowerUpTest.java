/*
 * Tests the items a paddle catches. Phone.item(k) puts item k over the paddle at y 50 and runs the
 * catching frame. Phone.ball aims ball 0 so that a single frame brings a chosen hit. Checks then
 * read Sc, Lv, Vs, Pk, the laser arrays and the Wd cells. The first test instead plays until a
 * block drops an item and steers under it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Items fall from flagged blocks, and each one caught gives 10 points and its effect. */
public class PowerUpTest {

  @Test
  public void roundOnesFirstItemIsTheBreakExitThatWarpsToTheNextRound() throws Exception {
    Phone phone = GameTest.newGame();
    // A non-zero Riy[0] marks a falling item, and the first one round 1 drops has kind 0 in
    // Rin[0].
    for (int i = 0; i < 1000 && phone.a("Riy")[0] == 0; i++) {
      phone.play(1);
    }
    assertEquals(0, phone.a("Rin")[0]);
    int sc = phone.i("Sc");
    // Follows the ball while the item is at y 36 or above, then moves the paddle to 3 past the
    // item's x so the catching frame finds it.
    while (phone.a("Riy")[0] != 0) {
      phone.steer(phone.a("Riy")[0] > 36 ? phone.a("Rix")[0] + 3 : phone.a("Txp")[0]);
    }
    phone.letGo();
    // Sc rises by at least 10 because blocks broken while the item fell add to it.
    assertTrue(phone.i("Brf") != 0);
    assertTrue(phone.i("Sc") >= sc + 10);
    // Holding 6, scene 45 comes within 20 frames and then scene 20, and one more frame starts
    // round 2.
    phone.press('6');
    assertEquals(45, phone.untilScene(20, 45));
    assertEquals(20, phone.untilScene(20, 20));
    phone.release('6');
    phone.frames(1);
    assertEquals(2, phone.i("Rd"));
    assertEquals(15, phone.canvas.Scene);
    assertEquals(phone.i("HSc") + " 2 0 2", Phone.records());
  }

  @Test
  public void catchHoldsTheBallOnThePaddleUntilFire() throws Exception {
    Phone phone = GameTest.newGame();
    phone.item(1);
    assertEquals(10, phone.i("Sc"));
    // Ball 0 lands 6 past Vxp. After the frame, Pk is 0 and the ball rides the moving paddle at
    // that offset. Then 2 restores Pk 32, the value Phone.ball uses for flight.
    phone.ball(phone.i("Vxp") + 6, 50, 1, 1, 5);
    phone.frames(1);
    assertEquals(0, phone.i("Pk"));
    phone.press('6');
    phone.frames(3);
    phone.release('6');
    assertEquals(phone.i("Vxp") + 6, phone.a("Txp")[0]);
    phone.press('2');
    phone.frames(1);
    assertEquals(32, phone.i("Pk"));
  }

  @Test
  public void disruptionSplitsTheBallInEightUntilTheNextItem() throws Exception {
    Phone phone = GameTest.newGame();
    phone.play(60);
    phone.item(2);
    // Item 2 sets all eight Lv slots, and item 6 leaves only slot 0 and adds a paddle (Vr 4). The
    // two items give 20, so blocks added under 10.
    assertEquals("[1, 1, 1, 1, 1, 1, 1, 1]", java.util.Arrays.toString(phone.a("Lv")));
    phone.item(6);
    assertEquals("[1, 0, 0, 0, 0, 0, 0, 0]", java.util.Arrays.toString(phone.a("Lv")));
    assertEquals(4, phone.i("Vr"));
    assertEquals(20, phone.i("Sc") - phone.i("Sc") % 10);
  }

  @Test
  public void enlargeGrowsThePaddleTwiceAndAnotherItemShrinksIt() throws Exception {
    Phone phone = GameTest.newGame();
    phone.item(3);
    // Each enlarge adds 6 to Vs, from 12 up to 24, where a third has no effect; item 7 brings back
    // 12.
    assertEquals(18, phone.i("Vs"));
    phone.item(3);
    phone.item(3);
    assertEquals(24, phone.i("Vs"));
    phone.item(7);
    assertEquals(12, phone.i("Vs"));
  }

  @Test
  public void laserFiresAndTwoLaserItemsInARowBoostItsChargedShot() throws Exception {
    Phone phone = GameTest.newGame();
    phone.item(4);
    phone.press('2');
    phone.frames(1);
    phone.release('2');
    // A plain shot: after one frame with 2 held, Liy[0] is 46 and Ll[0] is 0.
    assertEquals(46, phone.a("Liy")[0]);
    assertEquals(0, phone.a("Ll")[0]);

    phone.item(4);
    // A second laser item in a row sets Lc 1. While 2 stays held for 30 frames no shot flies; on
    // release one leaves from y 48 with Ll[0] 1.
    assertEquals(1, phone.i("Lc"));
    phone.press('2');
    for (int i = 0; i < 30; i++) {
      phone.steer(phone.a("Txp")[0]);
    }
    phone.letGo();
    assertEquals(0, phone.a("Liy")[0]);
    phone.release('2');
    assertEquals(1, phone.a("Ll")[0]);
    assertEquals(48, phone.a("Liy")[0]);
  }

  @Test
  public void boostedLaserWithOnePowerLeftBreaksOneOfTwoBlocksAndIsGone() throws Exception {
    Phone phone = GameTest.newGame();
    // A shot is placed at (5, 14) with Ll and Lh 1. Within three frames it is gone, cell 50 is
    // empty, cell 51 reads 2, cell 40 still 1, and Wc is 38, so one block broke.
    phone.a("Lix")[0] = 5;
    phone.a("Liy")[0] = 14;
    phone.a("Ll")[0] = 1;
    phone.a("Lh")[0] = 1;
    phone.frames(3);
    assertEquals(0, phone.a("Liy")[0]);
    assertEquals(0, phone.a("Wd")[50] & 0xf);
    assertEquals(2, phone.a("Wd")[51] & 0xf);
    assertEquals(1, phone.a("Wd")[40] & 0xf);
    assertEquals(38, phone.i("Wc"));
  }

  @Test
  public void megaBallBreaksAHardBlockAtOnceWithoutBouncing() throws Exception {
    Phone phone = GameTest.newGame();
    phone.item(5);
    assertEquals("[1, 1, 1, 1, 1, 1, 1, 1]", java.util.Arrays.toString(phone.a("Lv")));
    // Sent from RulesTest's hard-block spot, ball 0 empties cell 58 in one frame and keeps Tdy -1.
    // Sc 11 is the item's 10 plus 1.
    phone.ball(53, 16, 1, -1, 8);
    phone.frames(1);
    assertEquals(0, phone.a("Wd")[58] & 0xf);
    assertEquals(-1, phone.a("Tdy")[0]);
    assertEquals(10 + 1, phone.i("Sc"));
  }

  @Test
  public void thunderBouncesOneBallThatMissesThePaddle() throws Exception {
    Phone phone = GameTest.newGame();
    phone.item(8);
    // Offset 20 is past the 12-wide paddle, yet the ball comes back up and Tn reads 0. A second
    // such ball is lost, reaching scene 25 within five frames.
    phone.ball(phone.i("Vxp") + 20, 50, 1, 1, 5);
    phone.frames(1);
    assertEquals(-1, phone.a("Tdy")[0]);
    assertEquals(0, phone.i("Tn"));
    phone.ball(phone.i("Vxp") + 20, 50, 1, 1, 5);
    assertEquals(25, phone.untilScene(5, 25));
  }
}
