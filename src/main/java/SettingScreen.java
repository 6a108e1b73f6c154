/*
 * Settings list holding a single sound toggle at index 0, with its label chosen from the sound
 * state. Change flips the state through the midlet and swaps the label, and Back returns to the
 * menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

class SettingScreen extends List implements CommandListener {

    private final Arkanoid mMidlet;
    
    private final Command ok;

    private final Command back;
    
    private boolean Continue_Flg;

    public SettingScreen(Arkanoid mMidlet) {
        super("Settings", List.IMPLICIT);
        this.mMidlet = mMidlet;

        // index 0
	if(this.mMidlet.GetSoundState() == 0)
	    insert(0,"Sound on ", null);
        else
            insert(0,"Sound off", null);

        ok = new Command("Change", Command.OK, 1);
        back = new Command("Back", Command.CANCEL, 1);
        addCommand(ok);
        addCommand(back);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d){
        // The label, not the index, picks the branch, so it must match the constructor's strings
        // exactly. The label here is set only in the constructor and in this method, so a change
        // made from the menu's toggle does not update it.
        String label = getString(getSelectedIndex());
	if (c == ok){
            if(label.equals("Sound on ")){
		mMidlet.SetSoundState();
		delete(0);
		insert(0,"Sound off", null);
            }else if(label.equals("Sound off")){
		mMidlet.SetSoundState();
		delete(0);
		insert(0,"Sound on ", null);
            }
	} else if (c == back){
	    mMidlet.SettingScreenBackRequest();
	}
    }
}
