/*
 * Puts PrinceCanvas on the display and swaps in forms for name entry, high scores, instructions
 * and about text. startApp builds the display, canvas and both commands once, then shows the
 * canvas. SUBMIT stores the typed name through game.addHighScore and opens the scores form. Back
 * drops the forms, sets game.gameState to 4 and shows the canvas again. destroyApp saves scores
 * before exiting.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Prince extends MIDlet implements CommandListener
{
	Display display;
	Command backCommand;
	Command submitCommand;

	Form instructionsForm;
	Form scoresForm;
	Form aboutForm;
	TextBox nameBox;
	
	PrinceCanvas game;
	
	// flag used to control canvas object creation
	private static boolean initialized = false;

    public void startApp()
    {
		// initialized is static, so a resumed start reuses the existing canvas and commands
		// instead of creating new ones.
		if(!initialized)
		{
			display = Display.getDisplay(this);		
			game = new PrinceCanvas(display, this); 
			submitCommand = new Command("SUBMIT", Command.SCREEN, 1);
			backCommand = new Command("Back", Command.BACK, 1);
			initialized = true;
		}
		display.setCurrent(game);		
    }
	
    public void showNameEntry()
    {
		// The name is capped at 6 characters of any kind.
		nameBox = new TextBox("Enter your name", "", 6, TextField.ANY);
		nameBox.addCommand(submitCommand);
		nameBox.setCommandListener(this);
		display.setCurrent(nameBox);
    }

    public void showScores()
    {
      	buildScores();
		display.setCurrent(scoresForm);
    }
    
    private void buildScores()
    {
      	scoresForm = new Form("High scores");
		scoresForm.removeCommand(submitCommand);
		scoresForm.removeCommand(backCommand);
		scoresForm.addCommand(backCommand);
		scoresForm.setCommandListener(this);
		
		// Reads entries 0 to 4 of both game arrays, so each needs at least five.
		for(int i=0;i<5;i++)
		{
			scoresForm.append("No " + (i+1) + ": " + game.highScoreNames[i]);
			scoresForm.append("\n");
			scoresForm.append("Score: " + game.highScores[i] + "\n");
			scoresForm.append("----------------------\n");
		}
		
    }
	
    public void showInstructions()
    {
      	instructionsForm = new Form("Instructions");
		instructionsForm.append("Your mission is to fight against your enemies, get to the top of the evil tower and get the treasures.  Move the joystick LEFT or RIGHT to move left or right.  Move the joystick UP and DOWN to jump and roll.  Press * to attack and # to defence.");
		instructionsForm.append("This game is created & designed by Nimbus Ltd. ( www.nimbus.example )");
		instructionsForm.addCommand(backCommand);
		instructionsForm.setCommandListener(this);
		display.setCurrent(instructionsForm);
    }
	
    public void showAbout()
    {
      	aboutForm = new Form("About");		
		aboutForm.append("Game Name:\nLost Treasures\n\nDeveloper:\nNimbus Ltd.\n\nVersion:\n1.2.0\n\nCopyright:\nNimbus Ltd. 2004");
		aboutForm.addCommand(backCommand);
		aboutForm.setCommandListener(this);
		display.setCurrent(aboutForm);
    }	
	
	public void commandAction(Command cmd, Displayable displayable)
	{		
		if(cmd == submitCommand)
		{
			// showNameEntry sets nameBox and is where SUBMIT is attached, so it must run first.
			game.addHighScore(nameBox.getString());
			showScores();
		}
		else if(cmd == backCommand)
		{
			scoresForm = null;
			instructionsForm = null;
			game.gameState = 4;
			display.setCurrent(game);
		}
	}

    protected void destroyApp(boolean unconditional)
    {
		// Scores are saved before the display is cleared and the application manager is told the
		// app has ended.
		game.saveScores();
		display.setCurrent(null);
        notifyDestroyed();
    }

    protected void pauseApp()
    {
    }
}
