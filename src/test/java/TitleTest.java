/*
 * Checks the title at start and at exit. A new start shows scene 5 with records "0 1 0 1". The
 * right soft key saves HSc, TRd, Pm and TRdv in that order, then ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The host starts the game on its title, and the right soft key there exits. */
public class TitleTest {

  @Test
  public void startShowsTheTitleAndLoadsTheSavedRecords() throws Exception {
    Phone first = Phone.start();
    assertSame(first.canvas, first.current());
    assertEquals(5, first.canvas.Scene);
    assertEquals("0 1 0 1", Phone.records());
    // These values reach the next start only through the save on -7 and the load by start(false),
    // which keeps the store.
    first.set("HSc", 120);
    first.set("TRd", 4);
    first.set("TRdv", 3);
    first.key(-7);

    Phone phone = Phone.start(false);
    assertEquals(5, phone.canvas.Scene);
    assertEquals(120, phone.i("HSc"));
    assertEquals(4, phone.i("TRd"));
    assertEquals(3, phone.i("TRdv"));
  }

  @Test
  public void rightSoftKeyOnTheTitleSavesTheRecordsAndEnds() throws Exception {
    Phone phone = Phone.start();
    phone.set("HSc", 250);
    phone.set("TRd", 7);
    phone.set("Pm", 1);
    phone.set("TRdv", 5);
    phone.key(-7);
    assertEquals("250 7 1 5", Phone.records());
    // After the exit, the bridge's current MIDlet is no longer this one.
    assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
  }
}
