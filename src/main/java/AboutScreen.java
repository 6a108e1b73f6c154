/*
 * Builds an About form that shows a version caption above a centered logo loaded from the resource
 * /logo.png, with a Back command that returns to the menu. The caption item sits at index 0, ahead
 * of the logo.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

class AboutScreen extends Form implements CommandListener {

    private final Arkanoid mMidlet;

    public AboutScreen(Arkanoid mMidlet){
        super("About");
	this.mMidlet = mMidlet;
        InsertAbout();
	try{
            append(new ImageItem(null,Image.createImage("/logo.png"),ImageItem.LAYOUT_CENTER,null));
            addCommand(new Command("Back",Command.BACK,1));
            setCommandListener(this);
        }catch(IOException ioe){
            System.out.println("Cannot read logo.png");
        }
    }

    private void InsertAbout(){
        insert(0,new ImageItem("Arkanoid Ver.1.2.0\nFeb 14 2003",null,ImageItem.LAYOUT_CENTER,null));
    }

    public void commandAction(Command c, Displayable d){
	// Replaces the caption at index 0 with a freshly built copy, so the form has the same item
	// order each time it is shown, then hands control back to the menu.
	delete(0);
        InsertAbout();
	mMidlet.AboutScreenBackRequest();
    }
}
