/*
 * Serves as the MIDlet entry point and the hub for switching screens. It creates the game canvas
 * and the menu, instructions, about, settings and round-select screens. Each screen calls one of
 * the request methods here to change what the Display shows. Queries and changes to sound, vibrate
 * and round values are passed straight through to the canvas, which holds that state, so no screen
 * touches the canvas directly.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Arkanoid extends MIDlet implements CommandListener {

    private Display mDisplay;

    private ArkanoidCanvas Ac;

    private Command exitCommand;

    public MenuScreen mMenu;

    private InstructionsScreen mInstructions;

    private AboutScreen mAbout;

    private SettingScreen mSetting;

    private RoundSelectScreen mRound;

    public Arkanoid(){

        mDisplay = Display.getDisplay(this);

	Ac = new ArkanoidCanvas(this);

        // Must come after the canvas is created, because the MenuScreen and RoundSelectScreen
        // constructors read sound and round values through this midlet, which reads them from Ac.
        mMenu = new MenuScreen(this);

	mInstructions = new InstructionsScreen(this);

        mAbout = new AboutScreen(this);

	mSetting = new SettingScreen(this);

	mRound = new RoundSelectScreen(this);
    }

    public void startApp(){
        mDisplay.setCurrent(Ac);
        Ac.showNotify();
    }

    public void commandAction(Command c,Displayable d){
        if(c == exitCommand){
            destroyApp(true);
            notifyDestroyed();
        }
    }

    public void pauseApp(){
        Ac.AllKeyCode = 0;
        Ac.V = 0;
        Ac.hideNotify();
    }
    
    /**
     * Drops the Continue entry from the menu before calling recordJob(true) on the canvas.
     */
    public void destroyApp(boolean unconditional){
        MenuScreenRemoveContinue();
        Ac.recordJob(true);
    }

    public void MenuScreenRequest(){
        mDisplay.setCurrent(mMenu);
    }

    public void MenuScreenBackRequest(){
        mDisplay.setCurrent(Ac);
	// Setting Scene to 0 before StartGame returns the canvas to its first scene; ContinueGame
	// below restarts without touching Scene, so the game resumes where it was.
	Ac.Scene = 0;
	Ac.StartGame();
    }

    public void ContinueGame(){
	mDisplay.setCurrent(Ac);
	Ac.StartGame();
    }

    public void MenuScreenSetContinue(){
	mMenu.SetContinue();
    }

    public void MenuScreenRemoveContinue(){
	mMenu.RemoveContinue();
    }

    /**
     * Keeps whatever round was stored earlier through SetRound, unlike StartRound1, which calls
     * SetRound1 first; both add Continue to the menu so the game can be resumed from there later.
     */
    public void NewGameScreenRequest(){
	mMenu.SetContinue();
	Ac.set_newgame();
	mDisplay.setCurrent(Ac);
	Ac.StartGame();
    }
    
    public void StartRound1(){
	mMenu.SetContinue();
	Ac.SetRound1();
	Ac.set_newgame();
	mDisplay.setCurrent(Ac);
	Ac.StartGame();
    }
    
    public void GameScreenBackRequest(){
	// Reuses startApp, so going back both shows the canvas and calls its showNotify.
	startApp();
    }

    public void instructionsScreenRequest(){
        mDisplay.setCurrent(mInstructions);
    }

    public void instructionsScreenBackRequest(){
        mDisplay.setCurrent(mMenu);
    }

    public void AboutScreenRequest(){
	mDisplay.setCurrent(mAbout);
    }

    public void AboutScreenBackRequest(){
	mDisplay.setCurrent(mMenu);
    }

    public void SettingScreenRequest(){
        mDisplay.setCurrent(mSetting);
    }
    
    public void SettingScreenBackRequest(){
        mDisplay.setCurrent(mMenu);
    }

    public void RoundSelectScreenRequest(){
	// A new list is built on every request, so its entry count and initial selection come from
	// GetMaxRound and GetCRd as they are now, not as they were at startup.
	mRound = new RoundSelectScreen(this);
	mDisplay.setCurrent(mRound);
    }

    public int GetSoundState(){
	return Ac.GetSound();
    }
    
    public void SetSoundState(){
	Ac.SetSound();
    }

    public void ResetSoundState(){
	Ac.ResetSound();
    }
    
    public boolean GetVibrateState(){
	return Ac.GetVibrate();
    }
    
    public void SetVibrateState(){
	Ac.SetVibrate();
    }

    public void ResetVibrateState(){
	Ac.ResetVibrate();
    }

    public void RoundSelectUp(){
	Ac.RoundSelectUp();
    }
    
    public void RoundSelectDown(){
	Ac.RoundSelectDown();
    }    

    public int GetRoundNum(){
	return Ac.GetRoundNum();
    }

    public int GetGameState(){
	// Reports the canvas's Scene value directly as the game state.
	return Ac.Scene;
    }

    public void SetRound(int Round){
	Ac.SetRound(Round);
   }
    
    public int GetMaxRound(){
	return Ac.GetMaxRound();
    }

    public int GetCRd(){
	return Ac.GetCRd();
    }

    public void SetCRd(){
	mRound.SetCRd();
    }
}
