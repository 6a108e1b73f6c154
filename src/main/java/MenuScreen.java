/*
 * Provides the main menu as an implicit List, where the text of the selected entry decides which
 * midlet request runs on Select. A Continue entry can be inserted at index 0 while a game can be
 * resumed, which moves every other entry down by one. The field position tracks the sound toggle's
 * index, 2 without Continue and 3 with it, so the toggle can be relabeled in place. After
 * construction, Continue_Flg changes only in SetContinue and RemoveContinue.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

class MenuScreen extends List implements CommandListener {

    private final Arkanoid mMidlet;
    
    private final Command ok;

    private final Command back;
    
    private boolean Continue_Flg;
    
    private int position = 2;

    public MenuScreen(Arkanoid mMidlet) {
        super("Arkanoid", List.IMPLICIT);
        this.mMidlet = mMidlet;

	Continue_Flg = false;
        // index 0
        append("New game", null);
        // index 1
        append("Round select", null);
	// index 2
	if(this.mMidlet.GetSoundState() == 0)
	    insert(position,"Sound on ", null);
        else
            insert(position,"Sound off", null);
	// index 3,4
        append("Instructions", null);
        append("About", null);
        ok = new Command("Select", Command.OK, 1);
        back = new Command("Back", Command.CANCEL, 1);
        addCommand(ok);
        addCommand(back);
        setCommandListener(this);
    }
    
    /**
     * Relabels the sound entry at position, 3 while Continue is shown and 2 otherwise. Afterwards
     * the selection moves to index 0.
     */
    public void setSoundLabel(){
	if(mMidlet.GetSoundState() == 0){
	    delete(position);
	    insert(position,"Sound on ", null);
	    setSelectedIndex(0, true);
        }
	else{
	    delete(position);
	    insert(position,"Sound off", null);
	    setSelectedIndex(0, true);
        }
    }

    public void commandAction(Command c, Displayable d){
        // Branches on the entry's text rather than its index, so these strings must match the
        // appended labels character for character.
        String label = getString(getSelectedIndex());
	// the "Continue" entry shifts the sound entry down by one
	if (Continue_Flg)
	    position = 3;
	if (c == ok){
            if (label.equals("Continue")){
		// Continue is already present when it can be selected, so this call finds Continue_Flg
		// true and changes nothing.
		SetContinue();
                mMidlet.ContinueGame();
            } else if(label.equals("New game")){
		mMidlet.StartRound1();
            } else if(label.equals("Round select")){
		mMidlet.SetCRd();
		mMidlet.RoundSelectScreenRequest();
            } else if(label.equals("Sound on ")){
		mMidlet.SetSoundState();
		// Delete then insert at the same index swaps the toggle for the opposite label; both
		// branches call SetSoundState, and the canvas decides the new state.
		delete(position);
		insert(position,"Sound off", null);
            } else if(label.equals("Sound off")){
		mMidlet.SetSoundState();
		delete(position);
		insert(position,"Sound on ", null);
            } else if(label.equals("Settings")){
		mMidlet.SettingScreenRequest();
            } else if(label.equals("Instructions")){
                mMidlet.instructionsScreenRequest();
            } else if(label.equals("About")){
		mMidlet.AboutScreenRequest();
            }
	} else if (c == back){
	    // Back removes Continue and restarts the canvas at scene 0, so the menu next appears
	    // without a resume option.
	    RemoveContinue();
	    mMidlet.MenuScreenBackRequest();
	}
    }
    
    public void SetContinue(){
        // The guard stops a second Continue from being inserted; without it, repeated calls would
        // stack entries at index 0 and position would no longer point at the sound toggle.
        if(!Continue_Flg){
            insert(0,"Continue",null);
            setSelectedIndex(0,true);
            Continue_Flg = true;
            position = 3;
        }
    }

    public void RemoveContinue(){
        if(Continue_Flg){
            delete(0);
            Continue_Flg = false;
            position = 2;
	}
    }
}
