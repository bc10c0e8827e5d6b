/*
 * Game menu system on top of MenuController. initMenus builds the main menu and a timed alert
 * panel, and every other menu is rebuilt by its handler just before being pushed. onMenuAction
 * dispatches a confirmed choice by which menu object fired it, and each handler either pushes a
 * further menu or pops back. While the menu is open, play is paused through the GameController
 * from GameCanvas.instance: the current level is parked in finish and level is set to -5.
 */
import framework.menu.MenuController;
import framework.menu.MenuItem;
import framework.menu.SelectionMenu;
import framework.menu.TextMenu;
import framework.menu.TimedMenu;
import framework.util.ResourceReader;

public class GameMenu 
		extends		MenuController
{
	//
	// menus used
	protected SelectionMenu mainMenu = null;
	protected SelectionMenu languageMenu = null;
	protected SelectionMenu dataMenu = null;
	protected SelectionMenu confirmMenu = null;
	protected TextMenu questMenu = null;
	protected TextMenu bonusMenu = null;
	protected TextMenu aboutMenu = null;
	protected TextMenu spareMenu = null;
	protected TimedMenu alertPanel = null;
	
	//
	// menu and game state
	protected boolean gameStarted = false;
	protected boolean menuShown = false;
	/**
	 * This starts true, so text screens use the Tagalog files until a language is chosen.
	 */
	protected boolean tagalog = true;
	protected GameController gameState = null;
	protected boolean transitioning = false;
	
	public	GameMenu		()
	{		
	}


	/**
	 * Initialize the available menus.
	 */
	public void initMenus()
	{
		// register needs mainMenu and alertPanel already built, and clearHistory runs last so the
		// controller starts with an empty menu history.
		buildMainMenu();
		
		setupPanels();

		registerMenus();

		clearHistory();
	}

	/**
	 * Register and associate the menus with the menu controller to be used.
	 */
	protected void	registerMenus	()
	{
		register("menu",mainMenu);
		register("generalAlertPanel",alertPanel);
	}


	protected void setupPanels()
	{
		createAlertPanel();
	}


	//OPEN: --Create alert panel--
	protected void createAlertPanel()
	{
		alertPanel = new TimedMenu("");
		this.initMenu(alertPanel);
		alertPanel.setDelay(20000000L);
	}

	protected void closeAlert()
	{
		pop();
	}

	//CLOSE: --Create alert panel--


	//OPEN: --About menu--
	/**
	* Construct the About menu in the selected language
	*/
	protected void buildAboutMenu()
	{
		aboutMenu = new TextMenu("About Agimat");
		try
		{
			byte [] bytesT = ResourceReader.readResource("/aboutAgimat_Tagalog.txt");
			
			String aboutTextT = new String(bytesT);
			
			byte [] bytesE = ResourceReader.readResource("/aboutAgimat_English.txt");
			
			String aboutTextE = new String(bytesE);
			
			// Both language files are read every time. If either read throws, setText is skipped
			// and the menu is still initialized, with no text.
			if (tagalog)
				aboutMenu.setText(aboutTextT);
			else 
				aboutMenu.setText(aboutTextE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		this.initMenu(aboutMenu);
	}
	protected void closeAbout()
	{
		pop();
	}

	//CLOSE: --About menu--
	
	
	//OPEN: --Quest menu--
	
	protected void buildQuestMenu()
	{
		questMenu = new TextMenu("           Quest");
		try
		{
			byte [] bytesT = ResourceReader.readResource("/instructions_Tagalog.txt");
			
			String questTextT = new String(bytesT);
			
			byte [] bytesE = ResourceReader.readResource("/instructions_English.txt");
			
			String questTextE = new String(bytesE);
			
			if (tagalog)
				questMenu.setText(questTextT);
			else 
				questMenu.setText(questTextE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		this.initMenu(questMenu);
	}
	protected void closeQuest()
	{
		pop();
	}

	//CLOSE: --Quest menu--
	
	//OPEN: --Bonus menu--
	
	protected void buildBonusMenu()
	{
		bonusMenu = new TextMenu("Bonus Goodies");
		String localError = "Unable to connect to server.  Please try again later.";
		String docUrl = "http://content.example/bonus/SampleContent";
		String bonusText;
		
		try
		{
			// If the post fails for any reason, the local error message becomes the menu text.
			bonusText = HttpClient.post(docUrl,"s");
		}
		catch(Exception e)
		{
			bonusText = localError;
		}
		try
		{
			bonusMenu.setText(bonusText);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		this.initMenu(bonusMenu);
	}
	protected void closeBonus()
	{
		pop();
	}
	
	
	//CLOSE: --Bonus menu--
	
	protected void buildLanguageMenu()
	{
		languageMenu = new SelectionMenu("Set Language");
		languageMenu.addOption("Filipino");
		languageMenu.addOption("English");
		this.initMenu(languageMenu);
		
	}
	protected void applyLanguage()
	{
		// Indexes 0 and 1 follow the addOption order, Filipino then English. The choice is also
		// copied to the game's flag, so gameState must already be set, as renderEmpty does.
		switch(languageMenu.getSelected())
		{
			case 0:
				this.tagalog = true;
				gameState.game.tagalog = true;
				System.out.println("tagalog: " + this.tagalog);
				break;
			case 1:
				this.tagalog = false;
				gameState.game.tagalog = false;
				System.out.println("tagalog: " + this.tagalog);
				
				break;
		}
		pop();
	}
	
	protected void buildDataMenu()
	{
		dataMenu = new SelectionMenu("     Data     ");
		dataMenu.addOption("Load");
		dataMenu.addOption("Save");
		dataMenu.addOption("cancel");
		this.initMenu(dataMenu);
		
	}
	protected void handleDataChoice()
	{		
		switch(dataMenu.getSelected())
		{
			case 0:

				
				gameState = GameCanvas.instance.getGameScreen();
				boolean loaded = gameState.loadGame();
				
				// The language flag is taken from the game state even when loading fails.
				if (gameState.game.tagalog)
					this.tagalog = true;
				else
					this.tagalog = false;
				
				
	
				
				// On success the history is cleared and the timer restarted, which returns
				// straight to play; otherwise an alert is shown.
				if (loaded)
				{
					clearHistory();
					pop();
					gameState.startTimer();
				}
				if (!loaded)	
					showAlert("No saved data found.");
				break;
			case 1:
				gameState = GameCanvas.instance.getGameScreen();
				if (gameState.saveGame())
					showAlert("Game saved.");
				else
					showAlert("Game not saved.");
				break;
			case 2:
				pop();
				break;
				
		}
		
	}

	protected void buildExitConfirm()
	{
		confirmMenu = new SelectionMenu("Are you sure?");
		confirmMenu.addOption("Yes");
		confirmMenu.addOption("No");
		this.initMenu(confirmMenu);
	}
	protected void handleExitChoice(){
		switch	(confirmMenu.getSelected())
		{
			case 0:
				// Yes calls destroyApp and notifyDestroyed on the app; in either case the confirm
				// menu is then popped.
				PinoyZ.instance.destroyApp(true);
				PinoyZ.instance.notifyDestroyed();	
				break;
			case 1:
			
				break;
		}
		
		pop();
	}

	protected void buildMainMenu()
	//
	// construct the main menu of the game.
	{
		mainMenu = new SelectionMenu("Main Menu");
		mainMenu.addOption("Resume");
		mainMenu.addOption("New Game");
		mainMenu.addOption("Quest");
		mainMenu.addOption("About Agimat");
		mainMenu.addOption("Set Language");	
		mainMenu.addOption("Data");
		mainMenu.addOption("Bonus Goodies");
		mainMenu.addOption("Exit");
		this.initMenu(mainMenu);
		
		menuShown = true;
	}


	protected void handleMainChoice()
	{
		// The case numbers follow the addOption order in buildMainMenu, so inserting an option
		// shifts every later case.
		switch	(mainMenu.getSelected())
		{
			case 0:
				//	resume
				if (gameStarted)
				{
					clearHistory();
					pop();
					gameState = GameCanvas.instance.getGameScreen();
					// This undoes renderEmpty. If play was at level 3 when the menu opened, finish
					// holds 3 and level goes from -5 back to 3.
					gameState.game.level = gameState.game.finish;
					gameState.startTimer();
				}
				break;
			case 1:
				// The main menu is popped first. A fresh game only starts the timer, while a
				// running one is stopped, restarted and started again. renderEmpty sets
				// gameStarted, so New Game from a menu opened that way takes the restart branch.
				// Either way, the quest text is then pushed over the game.
				pop();
				if (!gameStarted)
				{
					gameState = GameCanvas.instance.getGameScreen();
					gameState.startTimer();
					gameStarted = true;
					
					buildQuestMenu();
					questMenu.resetScroll();
					push(questMenu);
				}
				else
				{
					gameState = GameCanvas.instance.getGameScreen();
					gameState.stopTimer();
					gameState.restart();
					gameState.startTimer();
					gameStarted = true;
					
					buildQuestMenu();
					questMenu.resetScroll();
					push(questMenu);
				}
				break;
			
			case 2:
				buildQuestMenu();
				questMenu.resetScroll();
				push(questMenu);
				break;
				
			case 3:
				buildAboutMenu();
				aboutMenu.resetScroll();
				push(aboutMenu);
				break;				
			case 4:
				buildLanguageMenu();
				push(languageMenu);
			
				break;
				
			case 5:
				buildDataMenu();
				push(dataMenu);
			
				break;
			case 6:
				buildBonusMenu();
				bonusMenu.resetScroll();
				push(bonusMenu);
				
				break;
			case 7:
				buildExitConfirm();
				
				push(confirmMenu);

				break;
		}
	}

	public void	onMenuAction(MenuItem item)
	{
		// Dispatch is by the identity of the menu object, and the build methods replace that
		// object each time they run.
		if (item == mainMenu)
		{
			this.handleMainChoice();
			transitioning = false;
		}
		else if (item == languageMenu)
		{
			this.applyLanguage();
		}
		else if (item == dataMenu)
		{
			this.handleDataChoice();
		}
		else if (item == confirmMenu)
		{
			this.handleExitChoice();
		}
		else if (item == aboutMenu)
		{
			this.closeAbout();
		}
		else if (item == questMenu)
		{
			this.closeQuest();
		}
		else if (item == bonusMenu)
		{
			this.closeBonus();
		}
		else if (item == alertPanel)
		{
			this.closeAlert();
		}
		else if (item == aboutMenu)
		{
			this.closeAbout();
		}
	}
	
	protected void showAlert(String message)
	{
		alertPanel.setText(message);
		push(alertPanel);
		alertPanel.startTimer();
	}

	public void renderEmpty()
	{
		mainMenu.resetSelection();
		push(mainMenu);
		
		gameState = GameCanvas.instance.getGameScreen();
		gameState.stopTimer();
		
		// The timer is stopped before the level swap, and gameStarted is set, so Resume works
		// whenever the menu was opened this way.
		gameState.game.finish = gameState.game.level;
		gameState.game.level = -5;
		
		
		gameStarted = true;
		menuShown = true;
	}
	public void renderCurrent()
	{
		// This runs only while menuShown is false, and both buildMainMenu and renderEmpty set it
		// true. It restarts the timer, empties the history and hands keys back to rootHandler with
		// no current menu.
		if (!menuShown)
		{
			gameState = GameCanvas.instance.getGameScreen();
			gameState.startTimer();
			
			clearHistory();
			
			keyHandler = rootHandler;
			current = null;
			
			
		}
	}
}
