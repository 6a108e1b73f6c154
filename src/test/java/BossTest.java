import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** DOH every 11th round; 30 hits beat it, and its beams cost a paddle. */
public class BossTest {

  /** Starts DOH's round r through Round select, as if r had been reached. */
  static Phone round(int r) throws Exception {
    Phone phone = Phone.start();
    phone.set("TRd", r);
    phone.key(-6);
    phone.choose("Round select");
    phone.choose("Round " + r, "Start");
    phone.frames(1);
    assertEquals(50, phone.canvas.Scene);
    return phone;
  }

  @Test
  public void theThirtiethHitBeatsDohAndTheNextRoundStarts() throws Exception {
    Phone phone = round(11);
    assertEquals(50, phone.play(60, 25));
    assertEquals(1, phone.i("Doh"));
    phone.set("Doh", 29);
    assertEquals(70, phone.play(300, 70, 25));
    assertEquals(100, phone.i("Sc"));
    assertEquals(15, phone.untilScene(200, 15));
    assertEquals(12, phone.i("Rd"));
    assertEquals("100 12 0 12", Phone.records());
  }

  @Test
  public void aBeamOnThePaddleCostsOne() throws Exception {
    Phone phone = round(11);
    assertEquals(25, phone.play(400, 25));
    assertEquals(1, phone.a("Lv")[0]);
    assertEquals(0, phone.i("DLT"));
    assertEquals(2, phone.i("Vr"));
    phone.frames(1);
    assertEquals(50, phone.canvas.Scene);
  }
}
