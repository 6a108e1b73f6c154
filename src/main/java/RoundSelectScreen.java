/*
 * Lists rounds 1 through GetMaxRound as "Round n" entries and starts a new game at the chosen
 * round. Each list index i stands for round i+1.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

class RoundSelectScreen extends List implements CommandListener {
    private final Arkanoid mMidlet;
    private final Command ok;
    private final Command back;
    private boolean Continue_Flg;

    public RoundSelectScreen(Arkanoid mMidlet) {
        super("Round select", List.IMPLICIT);
        this.mMidlet = mMidlet;

	InsertRound();
        
	ok = new Command("Start", Command.OK, 1);
	back = new Command("Back", Command.BACK, 1);
        addCommand(ok);
        addCommand(back);
        setCommandListener(this);       
    }

    public void SetCRd(){
	int C_R = mMidlet.GetCRd();
	C_R--;
    }

    public void DeleteRound(){
	// each delete shifts the remaining entries to index 0
    	for(int i = 0; i < mMidlet.GetMaxRound(); i++)
	    delete(0);
    }    

    public void InsertRound(){
	for(int i = 1; i <= mMidlet.GetMaxRound(); i++){
	    String label = "Round " + i;
	    append(label, null);
	}
	// Preselects the current round; GetCRd is treated as 1-based, so a value of 3 selects index 2,
	// shown as "Round 3".
	setSelectedIndex(mMidlet.GetCRd() - 1, true);
    }

    public void commandAction(Command c, Displayable d){
        if (c == back){
	    mMidlet.MenuScreenRequest();
	} else if(c == ok){
	    // Index 0 becomes round 1; SetRound runs first so the round is stored on the canvas before
	    // set_newgame and StartGame run inside NewGameScreenRequest.
	    mMidlet.SetRound(getSelectedIndex()+1);
	    mMidlet.NewGameScreenRequest();
	}
    }
}
