/*
 * Shows a read-only form with the game's story, key bindings and power-up descriptions, plus a
 * Back command that returns to the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class InstructionsScreen extends Form implements CommandListener {

    private final Arkanoid mMidlet;

    InstructionsScreen(Arkanoid mMidlet) {
        super("Instructions");
        this.mMidlet = mMidlet;
        // The whole text is added as a single item, so the form always holds exactly one item at
        // index 0; commandAction depends on this when it deletes index 0.
        InsertInstruction();
        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }

    private void InsertInstruction(){
        // append(String) adds the text as one string item; the \n sequences make the line breaks
        // and the blank lines between sections, and the indented headings are padded with leading
        // spaces.
        append("You are wandering in the labyrinth of a mysterious universe.\n" +
               "Manipulate your spacecraft, VAUS, to break the blocks that will destroy the Fort DOH.\n" +
               "Escape from the labyrinth alive!\n\n" +
               "    -Game controls-\n" +
               "Left and 4:\n" +
               "Move VAUS to left\n\n" +
               "Right, 5 and 6:\n" +
               "Move VAUS to right\n\n" +
               "Up, 2, 7, and 9:\n" +
               "Hit the ball or fire\n\n" +
               "*: Mute\n\n" +
               " --Power-up items--\n" +
               "Pink [escape]:\n" +
               "Warping to next level\n\n" +
               "Yellow [catch & fire]:\n" +
               "Ball attaches to VAUS\n\n" +
               "Light blue [split-up]:\n" +
               "Ball multiplies 8x\n\n" +
               "Blue [enlarge]:\n" +
               "Enlarge VAUS\n\n" +
               "Red [laser]:\n" +
               "Activate VAUS weapon\n" +
               "Catch two to activate wave laser after being charged\n\n" +
               "Purple [mega-ball]:\n" +
               "Ball penetrates blocks without bouncing\n\n" +
               "Gray [life]:\n" +
               "Extra life\n\n" +
               "Orange [slow down]:\n" +
               "Decrease speed of ball\n\n" +
               "Green [thunder]:\n" +
               "Set one safety barrier\n" );
    }

    public void commandAction(Command c, Displayable d){
	// Deletes the single text item and appends a fresh copy, so after each Back the form again
	// holds exactly one item, in the same state as when it was constructed, before the menu is
	// shown.
	delete(0);
	InsertInstruction();
	mMidlet.instructionsScreenBackRequest();
    }
}
