/*
 * Aims ball 0 with Phone.ball and checks one frame's result in Wd, Sc, Wc and the ball's
 * direction.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules play rests on: hard and gold blocks, and the paddle's zones. */
public class RulesTest {

  @Test
  public void aHardBlockTakesTwoHitsAndScoresTwiceTheRound() throws Exception {
    Phone phone = GameTest.newGame();
    // From (53, 16) heading up, the first hit turns cell 58's byte to 0x19, scores nothing and
    // sends the ball down. The second hit empties the cell for 2 points, leaving Wc 38.
    phone.ball(53, 16, 1, -1, 8);
    phone.frames(1);
    assertEquals(0x19, phone.a("Wd")[58] & 0xff);
    assertEquals(0, phone.i("Sc"));
    assertEquals(1, phone.a("Tdy")[0]);
    phone.ball(53, 16, 1, -1, 8);
    phone.frames(1);
    assertEquals(0, phone.a("Wd")[58] & 0xf);
    assertEquals(2, phone.i("Sc"));
    assertEquals(38, phone.i("Wc"));
  }

  @Test
  public void aGoldBlockNeverBreaksOutsideTheBossRound() throws Exception {
    Phone phone = GameTest.newGame();
    for (int hit = 0; hit < 3; hit++) {
      // Cell 59's low nibble is 10. Three hits each bounce the ball and leave the cell, Sc, Doh
      // and Wc unchanged.
      phone.ball(59, 16, 1, -1, 8);
      phone.frames(1);
      assertEquals(1, phone.a("Tdy")[0]);
    }
    assertEquals(10, phone.a("Wd")[59] & 0xf);
    assertEquals(0, phone.i("Sc"));
    assertEquals(0, phone.i("Doh"));
    assertEquals(39, phone.i("Wc"));
  }

  @Test
  public void thePaddlesSixZonesSetTheAngle() throws Exception {
    Phone phone = GameTest.newGame();
    // Offsets 0 to 11 cross the 12-wide paddle in six zones. The left half sends the ball left and
    // the right half right, with angle index 1 at the edges, 4 next and 7 in the middle.
    int[] offsets = {0, 3, 5, 6, 9, 11};
    int[] dx = {-1, -1, -1, 1, 1, 1};
    int[] di = {1, 4, 7, 7, 4, 1};
    for (int z = 0; z < 6; z++) {
      phone.ball(phone.i("Vxp") + offsets[z], 50, 1, 1, 5);
      phone.frames(1);
      assertEquals(-1, phone.a("Tdy")[0]);
      assertEquals(dx[z], phone.a("Tdx")[0]);
      assertEquals(di[z], phone.a("di")[0]);
    }
    phone.item(3);
    // With Vs 18 after one enlarge, offset 17 is the right edge zone even for a ball moving left,
    // and offset 19 misses.
    phone.ball(phone.i("Vxp") + 17, 50, -1, 1, 5);
    phone.frames(1);
    assertEquals(1, phone.a("Tdx")[0]);
    assertEquals(1, phone.a("di")[0]);
    phone.ball(phone.i("Vxp") + 19, 50, 1, 1, 5);
    assertEquals(25, phone.untilScene(3, 25));
  }
}
