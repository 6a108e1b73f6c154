/*
 * With TRd 3 and TRdv 2, the list offers rounds 1 to 3 with index 1, Round 2, selected. Back
 * returns to mMenu. Start on Round 3 begins play there, saves 3 as the fourth record and puts
 * Continue first in the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.List;

import org.junit.Test;

/** Round select lists the rounds reached and starts the one chosen. */
public class RoundSelectTest {

  @Test
  public void listsTheRoundsReachedAndStartsTheChosenOne() throws Exception {
    Phone phone = Phone.start();
    phone.set("TRd", 3);
    phone.set("TRdv", 2);
    phone.key(-6);
    phone.choose("Round select");
    assertEquals("Round 1, Round 2, Round 3", phone.entries());
    assertEquals(1, ((List) phone.current()).getSelectedIndex());
    phone.command("Back");
    assertSame(phone.midlet.mMenu, phone.current());

    phone.choose("Round select");
    phone.choose("Round 3", "Start");
    phone.frames(1);
    assertSame(phone.canvas, phone.current());
    assertEquals(3, phone.i("Rd"));
    assertEquals(15, phone.canvas.Scene);
    assertEquals(3, phone.i("Vr"));
    assertEquals("0 3 0 3", Phone.records());
    phone.key(-6);
    assertEquals("Continue", phone.midlet.mMenu.getString(0));
  }
}
