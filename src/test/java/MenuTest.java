/*
 * Checks the menu screens reached from the title. The left soft key opens mMenu and Back returns
 * to the canvas. Instructions and About each open a Form whose Back command leads back to mMenu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/** The main menu, Instructions and About. */
public class MenuTest {

  @Test
  public void leftSoftKeyOpensTheMenuAndBackReturnsToTheTitle() throws Exception {
    Phone phone = Phone.start();
    phone.key(-6);
    assertSame(phone.midlet.mMenu, phone.current());
    assertEquals("New game, Round select, Sound on , Instructions, About", phone.entries());
    // Back returns to the canvas, which is still on title scene 5 one frame later.
    phone.command("Back");
    assertSame(phone.canvas, phone.current());
    phone.frames(1);
    assertEquals(5, phone.canvas.Scene);
  }

  @Test
  public void instructionsOpenFromTheMenuAndGoBack() throws Exception {
    Phone phone = Phone.start();
    phone.key(-6);
    phone.choose("Instructions");
    Form form = (Form) phone.current();
    assertEquals("Instructions", form.getTitle());
    assertTrue(((StringItem) form.get(0)).getText().contains("Green [thunder]"));
    phone.command("Back");
    assertSame(phone.midlet.mMenu, phone.current());
    // A second opening must still show one item, so reopening Instructions does not add its text
    // again.
    phone.choose("Instructions");
    assertEquals(1, ((Form) phone.current()).size());
  }

  @Test
  public void aboutOpensFromTheMenuAndGoesBack() throws Exception {
    Phone phone = Phone.start();
    phone.key(-6);
    phone.choose("About");
    Form form = (Form) phone.current();
    assertEquals("About", form.getTitle());
    assertEquals("Arkanoid Ver.1.2.0\nFeb 14 2003", form.get(0).getLabel());
    assertTrue(((ImageItem) form.get(1)).getImage() != null);
    phone.command("Back");
    assertSame(phone.midlet.mMenu, phone.current());
    // Likewise, About keeps exactly its label and image items after a second opening.
    phone.choose("About");
    assertEquals(2, ((Form) phone.current()).size());
  }
}
