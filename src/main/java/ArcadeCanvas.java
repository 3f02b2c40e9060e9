/*
 * Runs a collection of small arcade games on a MIDP GameCanvas. run() sets up the shared
 * off-screen image and font, asks about vibration and music, then loops forever on a nine-entry
 * menu that starts seven games, a chat screen or an update link. Screens draw into the static
 * screenImage through screenGraphics and then force a repaint, and paint() only copies that image,
 * so all drawing state is shared through static fields. Input is polled with
 * ScreenScaleHelper.getTouchState() and mapped to game actions, while keyPressed() latches the
 * last key for the snake game. Each game runs a level menu, a timed frame loop, an optional score
 * upload through confirmConnect() and submitScore(), and a local best-score save in its own record
 * store.
 */
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

public class ArcadeCanvas
  extends GameCanvas
  implements Runnable
{
  /**
   * Shared by all games for spawns, AI choices and food placement; each value is masked with
   * 0x7FFFFFFF before %, so the remainder is never negative.
   */
  private static Random random;
  /**
   * Off-screen frame buffer that every screen draws into; paint() copies it to the display, and
   * its width and height drive font choice and text placement.
   */
  public static Image screenImage;
  /**
   * The displayed canvas, a TouchCanvas created in run(); screens call repaint() and
   * serviceRepaints() on it to push the buffer out before they wait for input.
   */
  public static ArcadeCanvas canvas;
  /**
   * Graphics of screenImage; a colour set on it stays until the next setColor, so each drawing
   * step sets its colour first.
   */
  public static Graphics screenGraphics;
  /**
   * Last key code from keyPressed(); playSnake() reads and zeroes it when the poll shows no key,
   * so a tap that falls between polls still turns the snake.
   */
  public static int pressedKey;
  /**
   * Key currently held, set together with pressedKey and zeroed by keyReleased().
   */
  public static int heldKey;
  /**
   * Main menu position, 0 to 8 with wrap-around; being static, it keeps its value when a game
   * returns to the menu.
   */
  private static int menuIndex;
  /**
   * Scratch key code shared by the modal wait loops; each loop overwrites it before testing it.
   */
  private static int key;
  /**
   * Level chosen last in any game's level menu; each game opens its menu at this value, raised to
   * at least 1.
   */
  private static int level;
  /**
   * Scratch string: the menu label in run(), the chat transcript in showChat(), and the player
   * name and then the rank in submitScore().
   */
  private static String text;
  /**
   * -1 when vibration is on, 0 when off; games test it for nonzero before each VibrationHelper
   * call.
   */
  private static int vibrateOn;
  
  /**
   * Passing false to GameCanvas keeps keyPressed() and keyReleased() events coming, which feed
   * pressedKey for the snake game; full-screen mode gives the drawing the whole display.
   */
  public ArcadeCanvas()
  {
    super(false);
    setFullScreenMode(true);
  }
  
  /**
   * Only copies the finished off-screen frame; all rendering happens earlier, into screenImage.
   */
  public void paint(Graphics graphics)
  {
    graphics.drawImage(screenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
  }
  
  /**
   * Startup followed by the endless main menu; it stops only through destroyApp calls or the catch
   * at the end.
   */
  public void run()
  {
    try
    {
      // Resets every shared field before the canvas exists, so the helpers below start from known
      // values.
      random = new Random();
      
      pressedKey = 0;
      heldKey = 0;
      menuIndex = 0;
      key = 0;
      level = 0;
      text = "";
      vibrateOn = 0;
      
      // Both helpers are initialised before any scaled drawing or score request below.
      ScreenScaleHelper.init();
      ScoreClient.init();
      
      // The displayed canvas is a TouchCanvas; its static pointer position is zeroed before it is
      // shown.
      canvas = new TouchCanvas();
      TouchCanvas.pointerY = 0;TouchCanvas.pointerX = 0;
      
      // The buffer is sized from the new canvas, and all later layout math reads its width and
      // height.
      screenImage = Image.createImage(canvas.getWidth(), canvas.getHeight());
      screenGraphics = screenImage.getGraphics();
      
      // FW.currentDisplayable is kept in step with the display so the text-box screens can later
      // swap back to the canvas.
      FW.currentDisplayable = canvas;Display.getDisplay(FW.instance).setCurrent(canvas);
      
      BitmapFont.init(1);
      BitmapFont.selectFont(0);
      // Screens narrower than 320 pixels load the smaller bitmap font, wider ones the larger.
      if (screenImage.getWidth() < 320)
      {
        BitmapFont.loadFont("Visitor_Rus_8");
      }
      else
      {
        BitmapFont.loadFont("Visitor_Rus_12");
      }
      // The splash holds for about four seconds and leaves the buffer cleared to the background
      // colour.
      showSplash();
      

      // Pixel picture for the vibration question, in the 240×320 layout that the full-screen
      // clears in this class also use.
      screenGraphics.setColor(0, 32, 0);
      ScreenScaleHelper.fillScaledRect(160, 90, 10, 10);
      ScreenScaleHelper.fillScaledRect(160, 140, 10, 10);
      ScreenScaleHelper.fillScaledRect(170, 100, 10, 40);
      ScreenScaleHelper.fillScaledRect(180, 80, 10, 10);
      ScreenScaleHelper.fillScaledRect(180, 150, 10, 10);
      ScreenScaleHelper.fillScaledRect(190, 90, 10, 60);
      ScreenScaleHelper.fillScaledRect(70, 90, 10, 10);
      ScreenScaleHelper.fillScaledRect(70, 140, 10, 10);
      ScreenScaleHelper.fillScaledRect(60, 100, 10, 40);
      ScreenScaleHelper.fillScaledRect(50, 80, 10, 10);
      ScreenScaleHelper.fillScaledRect(50, 150, 10, 10);
      ScreenScaleHelper.fillScaledRect(40, 90, 10, 60);
      ScreenScaleHelper.fillScaledRect(90, 60, 60, 100);
      screenGraphics.setColor(65, 70, 60);
      ScreenScaleHelper.fillScaledRect(100, 70, 40, 40);
      // Question centred horizontally; Yes and No sit at the bottom-left and bottom-right, 15
      // pixels above the bottom edge.
      BitmapFont.drawText("Vibrate?", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Vibrate?")) / 2)), ScreenScaleHelper.yScaleTable[25]);
      BitmapFont.drawText("Yes", BitmapFont.measureText(String.valueOf(' ')), screenImage.getHeight() - 15);
      BitmapFont.drawText("No", screenImage.getWidth() - BitmapFont.measureText("No "), screenImage.getHeight() - 15);
      canvas.repaint();canvas.serviceRepaints();
      // Polls about 30 times a second until a Yes key (-6 or star) or a No key (-7 or pound)
      // arrives; any other key is ignored.
      do
      {
        key = ScreenScaleHelper.getTouchState();
        Thread.sleep(32L);
      } while (!((-6 == key) | (KEY_STAR == key) | (-7 == key) | (KEY_POUND == key)));
      // Yes stores -1, the true value used by the rest of the class.
      if ((-6 == key) | (KEY_STAR == key))
      {
        vibrateOn = -1;
      }
      else
      {
        vibrateOn = 0;
      }
      // Clears the screen and draws the picture for the music question.
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      screenGraphics.setColor(0, 32, 0);
      ScreenScaleHelper.fillScaledRect(40, 100, 10, 40);
      ScreenScaleHelper.fillScaledRect(60, 100, 20, 40);
      ScreenScaleHelper.fillScaledRect(80, 90, 10, 60);
      ScreenScaleHelper.fillScaledRect(90, 80, 10, 80);
      ScreenScaleHelper.fillScaledRect(100, 70, 10, 100);
      ScreenScaleHelper.fillScaledRect(110, 60, 10, 120);
      ScreenScaleHelper.fillScaledRect(140, 90, 10, 10);
      ScreenScaleHelper.fillScaledRect(140, 140, 10, 10);
      ScreenScaleHelper.fillScaledRect(150, 100, 10, 40);
      ScreenScaleHelper.fillScaledRect(160, 80, 10, 10);
      ScreenScaleHelper.fillScaledRect(160, 150, 10, 10);
      ScreenScaleHelper.fillScaledRect(170, 90, 10, 60);
      ScreenScaleHelper.fillScaledRect(170, 60, 10, 10);
      ScreenScaleHelper.fillScaledRect(170, 170, 10, 10);
      ScreenScaleHelper.fillScaledRect(180, 70, 10, 10);
      ScreenScaleHelper.fillScaledRect(180, 160, 10, 10);
      ScreenScaleHelper.fillScaledRect(190, 80, 10, 80);
      BitmapFont.drawText("Music?", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Music?")) / 2)), ScreenScaleHelper.yScaleTable[25]);
      BitmapFont.drawText("Yes", BitmapFont.measureText(String.valueOf(' ')), screenImage.getHeight() - 15);
      BitmapFont.drawText("No", screenImage.getWidth() - BitmapFont.measureText("No "), screenImage.getHeight() - 15);
      canvas.repaint();canvas.serviceRepaints();
      // Waits until the key that answered the vibration question is released, otherwise the same
      // press would also answer this one.
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      do
      {
        key = ScreenScaleHelper.getTouchState();
        Thread.sleep(32L);
      } while (!((-6 == key) | (KEY_STAR == key) | (-7 == key) | (KEY_POUND == key)));
      // On Yes, loads the MIDI resource, sets it to loop without end and starts it; each
      // AudioPlayer call must return -1, and any other result requests app shutdown.
      if ((-6 == key) | (KEY_STAR == key))
      {
        if (~AudioPlayer.load("/back.mid", "audio/midi") != 0)
        {
          // destroyApp asks the platform to stop the MIDlet; joining the current thread then waits
          // on itself forever, so no code after it runs.
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        if (~AudioPlayer.loop(-1) != 0)
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        if (~AudioPlayer.start() != 0)
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
      }
      // Main menu loop: draw the current entry, wait for a key, then move the selection or launch
      // it; control comes back here when a game or screen finishes.
      for (;;)
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        // Maps menuIndex to its label; drawIcon() chooses the matching picture by comparing this
        // exact text.
        if (0 == menuIndex) {
          text = "< Arkanoid >";
        }
        if (1 == menuIndex) {
          text = "< Snake >";
        }
        if (2 == menuIndex) {
          text = "< Tennis >";
        }
        if (3 == menuIndex) {
          text = "< Invaders >";
        }
        if (4 == menuIndex) {
          text = "< Tanks >";
        }
        if (5 == menuIndex) {
          text = "< Racing >";
        }
        if (6 == menuIndex) {
          text = "< Tetris >";
        }
        if (7 == menuIndex) {
          text = "< Chat >";
        }
        if (8 == menuIndex) {
          text = "< Update >";
        }
        drawIcon(text);
        // Only Exit is labelled; the -7 key quits at once, with no confirmation.
        BitmapFont.drawText("Exit", screenImage.getWidth() - BitmapFont.measureText("Exit "), screenImage.getHeight() - 15);
        BitmapFont.drawText(text, Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(text)) / 2)), ScreenScaleHelper.yScaleTable[25]);
        canvas.repaint();canvas.serviceRepaints();
        
        // Short pause before polling, giving a key still held from the previous screen a moment to
        // be released.
        Thread.sleep(128L);
        // Waits for any key; 0 means nothing is pressed.
        do
        {
          key = ScreenScaleHelper.getTouchState();
          Thread.sleep(32L);
        } while (0 == key);
        // Exit is tested on the raw code, before the conversion to a game action.
        if (-7 == key)
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        // Converts the raw code to a game action through ScreenScaleHelper, so the tests below
        // compare with the Canvas LEFT, RIGHT and FIRE constants.
        key = ScreenScaleHelper.getActionCode(key);
        if (LEFT == key) {
          menuIndex--;
        }
        if (RIGHT == key) {
          menuIndex++;
        }
        // Wraps the nine entries: stepping left from 0 lands on 8, stepping right from 8 lands on
        // 0.
        if (menuIndex < 0) {
          menuIndex = 8;
        }
        if (menuIndex > 8) {
          menuIndex = 0;
        }
        // FIRE launches the entry under menuIndex; only one of these tests can match in a pass.
        if ((8 == menuIndex) & (FIRE == key)) {
          update();
        }
        if ((7 == menuIndex) & (FIRE == key)) {
          showChat();
        }
        if ((6 == menuIndex) & (FIRE == key)) {
          playTetris();
        }
        if ((5 == menuIndex) & (FIRE == key)) {
          playRacing();
        }
        if ((4 == menuIndex) & (FIRE == key)) {
          playTanks();
        }
        if ((3 == menuIndex) & (FIRE == key)) {
          playInvaders();
        }
        if ((2 == menuIndex) & (FIRE == key)) {
          playTennis();
        }
        if ((1 == menuIndex) & (FIRE == key)) {
          playSnake();
        }
        if ((0 == menuIndex) & (FIRE == key)) {
          playArkanoid();
        }
      }
    }
    catch (Exception e)
    {
      // Any Exception, including checked ones that the helpers rethrow unchecked, shuts the app
      // down; nothing is retried.
      FW.instance.destroyApp(true);
    }
  }
  
  /**
   * Latches the key for playSnake() and records it as held.
   */
  public void keyPressed(int key)
  {
    pressedKey = key;heldKey = key;
  }
  
  /**
   * Release clears only the held key; pressedKey stays until a reader consumes it.
   */
  public void keyReleased(int key)
  {
    heldKey = 0;
  }
  
  /**
   * Modal Yes/No prompt: returns -1 for Yes (-6 or star) and 0 for No (-7 or pound); callers test
   * the result with != 0 or ~ != 0.
   */
  private static int confirmSure()
  {
    try
    {
      int confirmed = 0;
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      // The word is drawn twice, one pixel apart, so it appears bold.
      BitmapFont.drawText("Sure?", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Sure?")) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
      BitmapFont.drawText("Sure?", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Sure?")) / 2)) + 1, ScreenScaleHelper.yScaleTable[14] - 3);
      BitmapFont.drawText("Yes", BitmapFont.measureText(String.valueOf(' ')), screenImage.getHeight() - 15);
      BitmapFont.drawText("No", screenImage.getWidth() - BitmapFont.measureText("No "), screenImage.getHeight() - 15);
      canvas.repaint();canvas.serviceRepaints();
      // First waits for the key that opened the prompt to be released, so that press cannot answer
      // the question.
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      Thread.sleep(64L);
      do
      {
        key = ScreenScaleHelper.getTouchState();
        Thread.sleep(32L);
      } while (!((-6 == key) | (KEY_STAR == key) | (-7 == key) | (KEY_POUND == key)));
      // Folds the answer into the class's boolean form: key -6 gives -1, key -7 gives 0.
      confirmed = ((-6 == key ? 1 : 0) | (KEY_STAR == key ? 1 : 0)) != 0 ? -1 : 0;
      
      Thread.sleep(64L);
      // Waits for the answer key to be released so the caller's next poll does not see it again.
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      return confirmed;
    }
    catch (Throwable thrown)
    {
      // A checked exception from Thread.sleep leaves as unchecked through rethrow; the throw
      // keyword tells the compiler the method does not fall through.
      throw rethrow(thrown);
    }
  }
  
  /**
   * Same Yes/No flow as confirmSure() but asks about connecting to the online score service; -1
   * means Yes and leads the caller to submitScore().
   */
  private static int confirmConnect()
  {
    try
    {
      int confirmed = 0;
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      BitmapFont.drawText("Connect to CloseFeint?", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Connect to CloseFeint?")) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
      // Redraws only the last word, one pixel to the right after the width of the words before it,
      // so that word appears bold.
      BitmapFont.drawText("CloseFeint?", 1 + BitmapFont.measureText("Connect to ") + Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Connect to CloseFeint?")) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
      BitmapFont.drawText("Yes", BitmapFont.measureText(String.valueOf(' ')), screenImage.getHeight() - 15);
      BitmapFont.drawText("No", screenImage.getWidth() - BitmapFont.measureText("No "), screenImage.getHeight() - 15);
      canvas.repaint();canvas.serviceRepaints();
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      Thread.sleep(64L);
      do
      {
        key = ScreenScaleHelper.getTouchState();
        Thread.sleep(32L);
      } while (!((-6 == key) | (KEY_STAR == key) | (-7 == key) | (KEY_POUND == key)));
      confirmed = ((-6 == key ? 1 : 0) | (KEY_STAR == key ? 1 : 0)) != 0 ? -1 : 0;
      
      Thread.sleep(64L);
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      return confirmed;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Shows a game's top ten: a wait message while ScoreClient.fetchScores() runs, then one line per
   * rank from ScoreClient.formatScore().
   */
  private static void showRanking(String game)
  {
    try
    {
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      BitmapFont.drawText("Please wait...", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Please wait...")) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
      canvas.repaint();canvas.serviceRepaints();
      ScoreClient.fetchScores(game);
      
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      // Game name drawn twice, one pixel apart, as a bold heading 10 pixels from the top.
      BitmapFont.drawText(game, Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(game)) / 2)), 10);
      BitmapFont.drawText(game, 1 + Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(game)) / 2)), 10);
      BitmapFont.drawText("Back", screenImage.getWidth() - BitmapFont.measureText("Back "), screenImage.getHeight() - 15);
      // Ranks 1 to 10 sit 20 pixels apart below a tenth of the screen height; on a 320-pixel-high
      // screen rank 1 is at y 52 and rank 10 at y 232.
      for (int i = 1; 10 >= i; i++) {
        BitmapFont.drawText(ScoreClient.formatScore(i), screenImage.getWidth() / 10, i * 20 + screenImage.getHeight() / 10);
      }
      canvas.repaint();canvas.serviceRepaints();
      // Release, then any key, then release again: any key closes the table, and the last wait
      // keeps that press from reaching the caller.
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      Thread.sleep(64L);
      do
      {
        key = ScreenScaleHelper.getTouchState();
        Thread.sleep(32L);
      } while (0 == key);
      Thread.sleep(64L);
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Asks for the player name in a TextBox prefilled from the "name" record store, writes the
   * edited text back as record 1 and returns it.
   */
  private static String promptName()
  {
    try
    {
      RecordStore store = null;
      Command command = null;
      String savedName = null;
      String name = null;
      store = RecordStorage.open("name");
      // A next record id of 1 means the store holds no records yet, so the box starts empty.
      if (1 == RecordStorage.nextRecordId(store))
      {
        savedName = "";
      }
      else
      {
        savedName = RecordStorage.readRecord(store, 1);
      }
      name = savedName;
      RecordStorage.close(store);
      
      
      // Text box allows at most 15 characters of any input type.
      FW.textBox = new TextBox("Your name:", name, 15, TextField.ANY);
      Display.getDisplay(FW.instance).setCurrent(FW.textBox);FW.currentDisplayable = FW.textBox;
      // Commands from the box go to FW.instance's listener.
      FW.textBox.setCommandListener(FW.instance);
      command = new Command("OK", Command.SCREEN, 1);
      FW.currentDisplayable.addCommand(command);
      // Polls FW.lastCommand every 64 ms, clearing it each time, until some command appears.
      do
      {
        Thread.sleep(64L);
        command = FW.lastCommand;
        FW.lastCommand = null;
      } while (null == command);
      // Whatever the box holds when a command arrives is taken, even an unchanged or empty name.
      name = FW.textBox.getString();
      
      store = RecordStorage.open("name");
      // Same empty-store test as above: the first save adds record 1, later saves overwrite it.
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, name);
      } else {
        RecordStorage.setRecord(store, name, 1);
      }
      RecordStorage.close(store);
      
      // Swaps back to the canvas and keeps FW.currentDisplayable in step with it.
      Display.getDisplay(FW.instance).setCurrent(canvas);FW.currentDisplayable = canvas;
      return name;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Name used online: the prompt's result with every character outside 0–9, A–Z and a–z removed.
   */
  private static String name()
  {
    String name = null;
    String validName = null;
    int c = 0;
    int code = 0;
    
    name = promptName();
    // The appended marks are neither letters nor digits, so the filter drops them; for example
    // "Ann #1" becomes "Ann1".
    name = new StringBuffer().append(name).append("###").toString();
    
    validName = "";
    // keep only ASCII letters and digits
    for (c = 0; name.length() - 1 >= c; c++)
    {
      // Compares raw char codes: 48–57 are digits, 65–90 upper-case letters, 97–122 lower-case
      // letters.
      code = name.charAt(c);
      if ((48 <= code) & (code <= 57)) {
        validName = new StringBuffer().append(validName).append((char)code).toString();
      }
      if ((65 <= code) & (code <= 90)) {
        validName = new StringBuffer().append(validName).append((char)code).toString();
      }
      if ((97 <= code) & (code <= 122)) {
        validName = new StringBuffer().append(validName).append((char)code).toString();
      }
    }
    return validName;
  }
  
  /**
   * Asks for a chat message of up to 100 characters, polling FW.lastCommand like promptName(), and
   * returns the text without storing it.
   */
  private static String promptMessage()
  {
    try
    {
      Command command = null;
      String message = null;
      FW.textBox = new TextBox("New message:", "", 100, TextField.ANY);
      Display.getDisplay(FW.instance).setCurrent(FW.textBox);FW.currentDisplayable = FW.textBox;
      FW.textBox.setCommandListener(FW.instance);
      command = new Command("OK", Command.SCREEN, 1);
      FW.currentDisplayable.addCommand(command);
      do
      {
        Thread.sleep(64L);
        command = FW.lastCommand;
        FW.lastCommand = null;
      } while (null == command);
      message = FW.textBox.getString();
      
      Display.getDisplay(FW.instance).setCurrent(canvas);FW.currentDisplayable = canvas;
      return message;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Chat screen: shows the last ten messages, then refreshes, sends a reply or leaves, repeating
   * until Back.
   */
  private static void showChat()
  {
    try
    {
      int i = 0;
      String name = null;
      int k = 0;
      
      // Sets BitmapFont's text area to x = w/10, y = 10 + h/10, width 8w/10 and height h − h/10 −
      // 40; on 240×320 that is 24, 42, 192 by 248.
      BitmapFont.setOrigin(screenImage.getWidth() / 10, 10 + screenImage.getHeight() / 10, (screenImage.getWidth() << 3) / 10, screenImage.getHeight() - screenImage.getHeight() / 10 - 40);
      // The name is asked for once, before the loop, and reused for every message sent.
      name = name();
      do
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText("Please wait...", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Please wait...")) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
        canvas.repaint();canvas.serviceRepaints();
        text = "";
        // Messages are fetched and sent under the "snake" key.
        ScoreClient.fetchMessages("snake");
        // Builds the transcript from message 10 down to message 1, each followed by two carriage
        // returns.
        for (i = 10; i > 0; i--)
        {
          text = new StringBuffer().append(text).append(ScoreClient.formatMessage(i)).append('\r').append('\r').toString();
        }
        BitmapFont.wrapText(text, 0);
        BitmapFont.scrollTo(1000);
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        screenGraphics.setColor(0, 31, 0);
        // Frame drawn 3 pixels wider than the text area on each side.
        screenGraphics.drawRect(screenImage.getWidth() / 10 - 3, screenImage.getHeight() / 10, 6 + (screenImage.getWidth() << 3) / 10, screenImage.getHeight() - screenImage.getHeight() / 10 - 40);
        
        BitmapFont.paint();
        BitmapFont.drawText("Chat", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Chat")) / 2)), 10);
        BitmapFont.drawText("Chat", 1 + Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Chat")) / 2)), 10);
        BitmapFont.drawText("Answer", BitmapFont.measureText(String.valueOf(' ')), screenImage.getHeight() - 15);
        BitmapFont.drawText("Back", screenImage.getWidth() - BitmapFont.measureText("Back "), screenImage.getHeight() - 15);
        canvas.repaint();canvas.serviceRepaints();
        // k counts polls and doubles as the exit flag, set to 777 on Back.
        k = 0;
        // Waits for the release of the key that entered the chat or last acted in it.
        do
        {
          key = ScreenScaleHelper.getTouchState();
          Thread.sleep(32L);
        } while (0 != key);
        Thread.sleep(32L);
        // Waits up to 250 polls of 64 ms, about 16 s, for Answer (-6 or FIRE) or Back (-7); on a
        // timeout the loop fetches the messages again.
        do
        {
          key = ScreenScaleHelper.getTouchState();
          Thread.sleep(64L);
          k++;
        } while (!((-6 == key) | (-7 == key) | (ScreenScaleHelper.getActionCode(key) == FIRE) | (k > 250)));
        if (-7 == key) {
          k = 777;
        }
        if ((-6 == key) | (ScreenScaleHelper.getActionCode(key) == FIRE)) {
          // Answer opens the message box; the reply goes out with the stored name and then the
          // transcript reloads.
          ScoreClient.sendChat(name, "snake", promptMessage(), "YOUR_SECRET_KEY");
        }
        Thread.sleep(32L);
      } while (777 != k);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Builds the download link piece by piece and passes the finished string to
   * PlatformLinks.openUrl().
   */
  private static void update()
  {
    String link = null;
    
    link = new StringBuffer().append(new StringBuffer().append("http://scores.").append('a').toString()).append('p').toString();
    link = new StringBuffer().append(link).append('p').toString();
    
    PlatformLinks.openUrl(new StringBuffer().append(link).append(".example/CherryClassic.jad").toString());
  }
  
  /**
   * Online score flow: asks for the name, uploads the score, shows the ranking and the player's
   * place, then checks a version number over HTTP.
   */
  private static void submitScore(String game, int score)
  {
    try
    {
      String name = null;
      name = name();
      text = name;
      
      // Uploaded before showRanking(), so the table is fetched after the save request.
      ScoreClient.saveScore(text, game, "YOUR_SECRET_KEY", score);
      
      showRanking(game);
      // The position is queried by the filtered name and the game; text then holds it as decimal
      // digits.
      int position = ScoreClient.queryPosition(text, game);
      text = String.valueOf(position);
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      BitmapFont.drawText(new StringBuffer().append("Your position is ").append(text).toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append("Your position is ").append(text).toString())) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
      // Only the number is redrawn, one pixel to the right after the measured prefix, so it
      // appears bold.
      BitmapFont.drawText(text, 1 + BitmapFont.measureText("Your position is ") + Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append("Your position is ").append(text).toString())) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
      

      BitmapFont.drawText("Back", screenImage.getWidth() - BitmapFont.measureText("Back "), screenImage.getHeight() - 15);
      canvas.repaint();
      canvas.serviceRepaints();
      Thread.sleep(64L);
      // Only Back (-7 or pound) leaves this screen; Yes keys are ignored here.
      do
      {
        key = ScreenScaleHelper.getTouchState();
        Thread.sleep(32L);
      } while (!((-7 == key) | (KEY_POUND == key)));
      
      HttpClient client = new HttpClient();
      screenGraphics.setColor(189, 219, 144);ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      String url = new StringBuffer().append("http://scores.").append('a').toString();
      url = new StringBuffer().append(url).append('p').toString();
      url = new StringBuffer().append(url).append('p').toString();
      // The link is assembled in pieces; an open result other than -1, or a reply other than HTTP
      // 200, requests app shutdown.
      if (~client.open(new StringBuffer().append(url).append(".example/version.php?action=gw").toString()) != 0)
      {
        FW.instance.destroyApp(true);
        Thread.currentThread().join();
        Thread.sleep(1000L);
      }
      client.setMethod("GET");
      if (200 != client.connect())
      {
        FW.instance.destroyApp(true);
        Thread.currentThread().join();
        Thread.sleep(1000L);
      }
      // The body is parsed as an integer; a value above 150 shows an update notice for 3 s and
      // then opens the update link.
      String version = client.readBody();
      if (Strings.parseInt(version) > 150)
      {
        BitmapFont.drawText("New version available", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("New version available")) / 2)), ScreenScaleHelper.yScaleTable[13] - 3);
        BitmapFont.drawText("Update needed!", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Update needed!")) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
        BitmapFont.drawText("OK", BitmapFont.measureText(String.valueOf(' ')), screenImage.getHeight() - 15);
        canvas.repaint();canvas.serviceRepaints();
        Thread.sleep(3000L);
        update();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Draws the menu picture for a label: each branch clears the screen and fills a few blocks, and
   * a label that matches no branch draws nothing.
   */
  private static void drawIcon(String icon)
  {
    if (0 == icon.compareTo("< Snake >"))
    {
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      screenGraphics.setColor(0, 31, 0);
      ScreenScaleHelper.fillScaledRect(100, 150, 40, 10);
      ScreenScaleHelper.fillScaledRect(130, 130, 10, 20);
      screenGraphics.setColor(139, 139, 109);
      ScreenScaleHelper.fillScaledRect(130, 110, 10, 10);
    }
    if (0 == icon.compareTo("< Arkanoid >"))
    {
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      screenGraphics.setColor(0, 31, 0);
      ScreenScaleHelper.fillScaledRect(100, 150, 30, 10);
      screenGraphics.setColor(139, 139, 109);
      ScreenScaleHelper.fillScaledRect(130, 130, 10, 10);
    }
    if (0 == icon.compareTo("< Tennis >"))
    {
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      screenGraphics.setColor(0, 31, 0);
      ScreenScaleHelper.fillScaledRect(110, 150, 30, 10);
      ScreenScaleHelper.fillScaledRect(100, 110, 30, 10);
      screenGraphics.setColor(139, 139, 109);
      ScreenScaleHelper.fillScaledRect(120, 130, 10, 10);
    }
    if (0 == icon.compareTo("< Invaders >"))
    {
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      screenGraphics.setColor(0, 31, 0);
      ScreenScaleHelper.fillScaledRect(100, 150, 30, 10);
      ScreenScaleHelper.fillScaledRect(110, 140, 10, 10);
      screenGraphics.setColor(139, 139, 109);
      ScreenScaleHelper.fillScaledRect(110, 120, 10, 10);
    }
    if (0 == icon.compareTo("< Tanks >"))
    {
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      screenGraphics.setColor(0, 31, 0);
      ScreenScaleHelper.fillScaledRect(110, 130, 10, 10);
      ScreenScaleHelper.fillScaledRect(100, 140, 30, 10);
      ScreenScaleHelper.fillScaledRect(100, 150, 10, 10);
      ScreenScaleHelper.fillScaledRect(120, 150, 10, 10);
    }
    if (0 == icon.compareTo("< Racing >"))
    {
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      screenGraphics.setColor(0, 31, 0);
      ScreenScaleHelper.fillScaledRect(110, 120, 10, 10);
      ScreenScaleHelper.fillScaledRect(100, 130, 30, 10);
      ScreenScaleHelper.fillScaledRect(110, 140, 10, 10);
      ScreenScaleHelper.fillScaledRect(100, 150, 10, 10);
      ScreenScaleHelper.fillScaledRect(120, 150, 10, 10);
    }
    if (0 == icon.compareTo("< Tetris >"))
    {
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      screenGraphics.setColor(0, 31, 0);
      ScreenScaleHelper.fillScaledRect(100, 130, 10, 30);
      ScreenScaleHelper.fillScaledRect(110, 150, 10, 10);
    }
    if (0 == icon.compareTo("< Chat >"))
    {
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      screenGraphics.setColor(0, 31, 0);
      ScreenScaleHelper.fillScaledRect(100, 120, 40, 30);
      ScreenScaleHelper.fillScaledRect(110, 150, 10, 10);
    }
    if (0 == icon.compareTo("< Update >"))
    {
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      screenGraphics.setColor(0, 31, 0);
      ScreenScaleHelper.fillScaledRect(110, 110, 20, 50);
      ScreenScaleHelper.fillScaledRect(100, 140, 40, 10);
    }
  }
  
  /**
   * Draws a framed "Paused" box over the current frame and blocks until FIRE; game state is not
   * touched, so play resumes where it stopped.
   */
  private static void pause()
  {
    try
    {
      screenGraphics.setColor(139, 139, 109);
      ScreenScaleHelper.fillScaledRect(40, 100, 160, 120);
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(50, 110, 140, 100);
      screenGraphics.setColor(0, 31, 0);
      ScreenScaleHelper.drawScaledRect(40, 100, 160, 120);
      ScreenScaleHelper.drawScaledRect(50, 110, 140, 100);
      BitmapFont.drawText("Paused", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Paused")) / 2)), Layout.toInt(Layout.toFixed(screenImage.getHeight() / 2)) - 20);
      BitmapFont.drawText("Press OK", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Press OK")) / 2)), Layout.toInt(Layout.toFixed(screenImage.getHeight() / 2)));
      canvas.repaint();canvas.serviceRepaints();
      // Waits for the pause key to be released so it cannot end the pause at once; after that only
      // FIRE resumes.
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getActionCode(ScreenScaleHelper.getTouchState()) != FIRE);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Startup splash: the title with its first word bold, a block picture, a four-second hold, then
   * a cleared buffer for the next screen.
   */
  private static void showSplash()
  {
    try
    {
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
      BitmapFont.drawText("Cherry classic", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Cherry classic")) / 2)), screenImage.getHeight() / 10);
      // The first word is redrawn one pixel left of the full title, making it bold.
      BitmapFont.drawText("Cherry", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Cherry classic")) / 2)) - 1, screenImage.getHeight() / 10);
      BitmapFont.drawText("arcadedev 2010", screenImage.getWidth() - BitmapFont.measureText("arcadedev 2010") - screenImage.getHeight() / 10, screenImage.getHeight() - screenImage.getHeight() / 10);
      canvas.repaint();canvas.serviceRepaints();
      

      screenGraphics.setColor(0, 32, 0);
      ScreenScaleHelper.fillScaledRect(60, 120, 30, 10);
      ScreenScaleHelper.fillScaledRect(50, 130, 30, 10);
      ScreenScaleHelper.fillScaledRect(90, 130, 20, 10);
      ScreenScaleHelper.fillScaledRect(50, 140, 50, 10);
      ScreenScaleHelper.fillScaledRect(110, 140, 10, 10);
      ScreenScaleHelper.fillScaledRect(130, 140, 20, 10);
      ScreenScaleHelper.fillScaledRect(50, 150, 10, 10);
      ScreenScaleHelper.fillScaledRect(70, 150, 20, 10);
      ScreenScaleHelper.fillScaledRect(100, 150, 20, 10);
      ScreenScaleHelper.fillScaledRect(120, 150, 40, 10);
      ScreenScaleHelper.fillScaledRect(50, 160, 20, 10);
      ScreenScaleHelper.fillScaledRect(80, 160, 10, 10);
      ScreenScaleHelper.fillScaledRect(100, 160, 60, 10);
      ScreenScaleHelper.fillScaledRect(60, 170, 30, 10);
      ScreenScaleHelper.fillScaledRect(100, 170, 10, 10);
      ScreenScaleHelper.fillScaledRect(120, 170, 40, 10);
      ScreenScaleHelper.fillScaledRect(100, 180, 20, 10);
      ScreenScaleHelper.fillScaledRect(130, 180, 30, 10);
      ScreenScaleHelper.fillScaledRect(110, 190, 40, 10);
      screenGraphics.setColor(65, 70, 60);
      ScreenScaleHelper.fillScaledRect(60, 150, 10, 10);
      ScreenScaleHelper.fillScaledRect(70, 160, 10, 10);
      ScreenScaleHelper.fillScaledRect(110, 170, 10, 10);
      ScreenScaleHelper.fillScaledRect(120, 180, 10, 10);
      screenGraphics.setColor(139, 139, 109);
      ScreenScaleHelper.fillScaledRect(150, 80, 20, 10);
      ScreenScaleHelper.fillScaledRect(130, 90, 40, 10);
      ScreenScaleHelper.fillScaledRect(110, 100, 20, 10);
      ScreenScaleHelper.fillScaledRect(140, 100, 10, 10);
      ScreenScaleHelper.fillScaledRect(110, 100, 20, 10);
      ScreenScaleHelper.fillScaledRect(100, 110, 10, 10);
      ScreenScaleHelper.fillScaledRect(140, 110, 10, 10);
      ScreenScaleHelper.fillScaledRect(90, 120, 10, 10);
      ScreenScaleHelper.fillScaledRect(130, 120, 10, 10);
      ScreenScaleHelper.fillScaledRect(80, 130, 10, 10);
      ScreenScaleHelper.fillScaledRect(120, 130, 10, 10);
      ScreenScaleHelper.fillScaledRect(120, 140, 10, 10);
      ScreenScaleHelper.fillScaledRect(120, 150, 10, 10);
      canvas.repaint();canvas.serviceRepaints();
      
      // Holds for 4 s and then clears only the buffer; the next screen repaints it.
      Thread.sleep(4000L);
      screenGraphics.setColor(189, 219, 144);
      ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Snake title: 30 frames of 64 ms, about 1.9 s, typing the title while a bar crosses the screen;
   * the 0 key in every level menu replays it.
   */
  private static void showTitleAnimation()
  {
    try
    {
      String title = "";
      
      for (int i = 1; 30 >= i; i++)
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        // The title grows at frames 12, 13, 15 and 16 and then stays whole; from frame 12 the
        // first word is redrawn one pixel left for a bold look.
        if (12 == i) {
          title = "S";
        }
        if (13 == i) {
          title = "Snake";
        }
        if (15 == i) {
          title = "Snake cl";
        }
        if (16 == i) {
          title = "Snake classic";
        }
        BitmapFont.drawText(title, Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Snake classic")) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
        if (i >= 12) {
          BitmapFont.drawText("Snake", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Snake classic")) / 2)) - 1, ScreenScaleHelper.yScaleTable[14] - 3);
        }
        screenGraphics.setColor(0, 31, 0);
        // Bar left edge is 10i − 30: −20 at frame 1, 120 at frame 15, 270 at frame 30, so it
        // enters on the left and leaves on the right.
        ScreenScaleHelper.fillScaledRect(i * 10 - 30, 140, 50, 10);
        if (i > 20) {
          // The credit line shows during the last ten frames.
          BitmapFont.drawText("arcadedev 2010", screenImage.getWidth() - BitmapFont.measureText("arcadedev 2010") - screenImage.getHeight() / 10, screenImage.getHeight() - screenImage.getHeight() / 10);
        }
        canvas.repaint();canvas.serviceRepaints();
        Thread.sleep(64L);
      }
      // Leaves the background colour selected for the caller's next fill.
      screenGraphics.setColor(189, 219, 144);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Arkanoid intro: 40 frames of 64 ms in which a ball bounces off a wall block, reaches a bar
   * that then vanishes, and the paddle slides away.
   */
  private static void showArkanoidIntro()
  {
    try
    {
      for (int i = 1; 40 >= i; i++)
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText("Arkanoid classic", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Arkanoid classic")) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
        BitmapFont.drawText("Arkanoid", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Arkanoid classic")) / 2)) - 1, ScreenScaleHelper.yScaleTable[14] - 3);
        screenGraphics.setColor(0, 31, 0);
        // The paddle stays at x 110 until frame 15, then moves 10 pixels left each frame.
        if (i < 15) {
          ScreenScaleHelper.fillScaledRect(110, 290, 30, 10);
        } else {
          ScreenScaleHelper.fillScaledRect(110 - (i - 15) * 10, 290, 30, 10);
        }
        // The bar disappears at frame 15 and the wall block at frame 9, once the ball has reached
        // each of them.
        if (i < 15) {
          ScreenScaleHelper.fillScaledRect(50, 140, 140, 10);
        }
        if (i < 9) {
          ScreenScaleHelper.fillScaledRect(40, 210, 10, 10);
        }
        screenGraphics.setColor(139, 139, 109);
        // Frames 1–8 place the ball at x = 20 + 10(11 − i), y = 10 + 10(28 − i), from (120, 280)
        // up-left to (50, 210) beside the wall block; frames 9–14 turn up-right to (120, 150),
        // just under the bar at y 140.
        if (i < 9) {
          ScreenScaleHelper.fillScaledRect(20 + (11 - i) * 10, 10 + (28 - i) * 10, 10, 10);
        } else if (i < 15) {
          ScreenScaleHelper.fillScaledRect(20 + (i - 4) * 10, 10 + (28 - i) * 10, 10, 10);
        }
        if (i > 30) {
          BitmapFont.drawText("arcadedev 2010", screenImage.getWidth() - BitmapFont.measureText("arcadedev 2010") - screenImage.getHeight() / 10, screenImage.getHeight() - screenImage.getHeight() / 10);
        }
        canvas.repaint();canvas.serviceRepaints();
        Thread.sleep(64L);
      }
      screenGraphics.setColor(189, 219, 144);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Tennis intro: 40 frames in which the ball bounces off a right-side block and crosses to the
   * top-left while both paddles slide apart from frame 15.
   */
  private static void showTennisIntro()
  {
    try
    {
      for (int i = 1; 40 >= i; i++)
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        // The title shows from frame 17.
        if (i > 16)
        {
          BitmapFont.drawText("Tennis classic", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Tennis classic")) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
          BitmapFont.drawText("Tennis", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Tennis classic")) / 2)) - 1, ScreenScaleHelper.yScaleTable[14] - 3);
        }
        screenGraphics.setColor(0, 31, 0);
        if (i < 15) {
          ScreenScaleHelper.fillScaledRect(110, 290, 30, 10);
        } else {
          ScreenScaleHelper.fillScaledRect(110 - (i - 15) * 10, 290, 30, 10);
        }
        if (i < 15) {
          ScreenScaleHelper.fillScaledRect(110, 20, 30, 10);
        } else {
          ScreenScaleHelper.fillScaledRect(110 + (i - 15) * 10, 20, 30, 10);
        }
        if (i < 9) {
          ScreenScaleHelper.fillScaledRect(220, 210, 10, 10);
        }
        screenGraphics.setColor(139, 139, 109);
        // Frames 1–8 move the ball from x 140 to 210 toward the block at (220, 210); frames 9–29
        // mirror it leftward, x = 20 + 10(27 − i), from 200 down to 0, while y keeps rising by 10.
        if (i < 9) {
          ScreenScaleHelper.fillScaledRect(20 + (i + 11) * 10, 10 + (28 - i) * 10, 10, 10);
        } else if (i < 30) {
          ScreenScaleHelper.fillScaledRect(20 + (-i + 27) * 10, 10 + (28 - i) * 10, 10, 10);
        }
        if (i > 30) {
          BitmapFont.drawText("arcadedev 2010", screenImage.getWidth() - BitmapFont.measureText("arcadedev 2010") - screenImage.getHeight() / 10, screenImage.getHeight() - screenImage.getHeight() / 10);
        }
        canvas.repaint();canvas.serviceRepaints();
        Thread.sleep(64L);
      }
      screenGraphics.setColor(189, 219, 144);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Invaders intro: 30 frames in which a shot rises from the cannon, the invader vanishes when it
   * arrives, and the cannon slides left.
   */
  private static void showInvadersIntro()
  {
    try
    {
      for (int i = 1; 30 >= i; i++)
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        if (i > 16)
        {
          BitmapFont.drawText("Invaders classic", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Invaders classic")) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
          BitmapFont.drawText("Invaders", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Invaders classic")) / 2)) - 1, ScreenScaleHelper.yScaleTable[14] - 3);
        }
        screenGraphics.setColor(0, 31, 0);
        if (i < 15)
        {
          ScreenScaleHelper.fillScaledRect(110, 290, 30, 10);
          ScreenScaleHelper.fillScaledRect(120, 280, 10, 10);
        }
        else
        {
          ScreenScaleHelper.fillScaledRect(110 - (i - 15) * 10, 290, 30, 10);
          ScreenScaleHelper.fillScaledRect(120 - (i - 15) * 10, 280, 10, 10);
        }
        if (i < 13)
        {
          ScreenScaleHelper.fillScaledRect(90, 100, 10, 10);
          ScreenScaleHelper.fillScaledRect(150, 100, 10, 10);
          ScreenScaleHelper.fillScaledRect(100, 110, 10, 10);
          ScreenScaleHelper.fillScaledRect(140, 110, 10, 10);
          ScreenScaleHelper.fillScaledRect(90, 120, 70, 10);
          ScreenScaleHelper.fillScaledRect(80, 130, 20, 10);
          ScreenScaleHelper.fillScaledRect(110, 130, 30, 10);
          ScreenScaleHelper.fillScaledRect(150, 130, 20, 10);
          ScreenScaleHelper.fillScaledRect(70, 140, 110, 10);
          ScreenScaleHelper.fillScaledRect(70, 150, 10, 10);
          ScreenScaleHelper.fillScaledRect(90, 150, 70, 10);
          ScreenScaleHelper.fillScaledRect(170, 150, 10, 10);
          ScreenScaleHelper.fillScaledRect(70, 160, 10, 10);
          ScreenScaleHelper.fillScaledRect(90, 160, 10, 10);
          ScreenScaleHelper.fillScaledRect(150, 160, 10, 10);
          ScreenScaleHelper.fillScaledRect(170, 160, 10, 10);
          ScreenScaleHelper.fillScaledRect(100, 170, 20, 10);
          ScreenScaleHelper.fillScaledRect(130, 170, 20, 10);
          screenGraphics.setColor(139, 139, 109);
          // Shot y = 10 + 10(28 − i): 280 at frame 1 and 170 at frame 12, where it meets the
          // invader's bottom row; from frame 13 neither is drawn.
          ScreenScaleHelper.fillScaledRect(120, 10 + (28 - i) * 10, 10, 10);
        }
        if (i > 20) {
          BitmapFont.drawText("arcadedev 2010", screenImage.getWidth() - BitmapFont.measureText("arcadedev 2010") - screenImage.getHeight() / 10, screenImage.getHeight() - screenImage.getHeight() / 10);
        }
        canvas.repaint();canvas.serviceRepaints();
        Thread.sleep(64L);
      }
      screenGraphics.setColor(189, 219, 144);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Tanks intro: 30 frames in which the title grows letter by letter while a tank drives to the
   * right.
   */
  private static void showTanksIntro()
  {
    try
    {
      String title = "";
      
      for (int i = 1; 30 >= i; i++)
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        if (12 == i) {
          title = "Ta";
        }
        if (13 == i) {
          title = "Tan";
        }
        if (14 == i) {
          title = "Tanks";
        }
        if (16 == i) {
          title = "Tanks cl";
        }
        if (17 == i) {
          title = "Tanks classic";
        }
        BitmapFont.drawText(title, Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Tanks classic")) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
        // Frames 12–14 bold the whole partial title; from frame 15 only the first word is bolded.
        if (i >= 12) {
          if (i < 15) {
            BitmapFont.drawText(title, Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Tanks classic")) / 2)) - 1, ScreenScaleHelper.yScaleTable[14] - 3);
          } else {
            BitmapFont.drawText("Tanks", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Tanks classic")) / 2)) - 1, ScreenScaleHelper.yScaleTable[14] - 3);
          }
        }
        screenGraphics.setColor(0, 31, 0);
        // The tank's three rows move 10 pixels right per frame, starting at x −30 at frame 1.
        ScreenScaleHelper.fillScaledRect(i * 10 - 40, 130, 20, 10);
        ScreenScaleHelper.fillScaledRect(i * 10 - 30, 140, 20, 10);
        ScreenScaleHelper.fillScaledRect(i * 10 - 40, 150, 20, 10);
        if (i > 20) {
          BitmapFont.drawText("arcadedev 2010", screenImage.getWidth() - BitmapFont.measureText("arcadedev 2010") - screenImage.getHeight() / 10, screenImage.getHeight() - screenImage.getHeight() / 10);
        }
        canvas.repaint();canvas.serviceRepaints();
        Thread.sleep(64L);
      }
      screenGraphics.setColor(189, 219, 144);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Racing intro: 40 frames in which a car climbs 10 pixels a frame past fixed road-edge dashes,
   * with the title from frame 16.
   */
  private static void showRacingIntro()
  {
    try
    {
      int k = 0;
      
      for (int i = 1; 40 >= i; i++)
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        if (i >= 16)
        {
          BitmapFont.drawText("Racing classic", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Racing classic")) / 2)), ScreenScaleHelper.yScaleTable[14] - 3);
          BitmapFont.drawText("Racing", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("Racing classic")) / 2)) - 1, ScreenScaleHelper.yScaleTable[14] - 3);
        }
        screenGraphics.setColor(0, 31, 0);
        // The car's bottom row is at y = 290 − 10i, so it leaves the top after about 30 frames.
        ScreenScaleHelper.fillScaledRect(100, 290 - i * 10, 10, 10);
        ScreenScaleHelper.fillScaledRect(120, 290 - i * 10, 10, 10);
        ScreenScaleHelper.fillScaledRect(110, 280 - i * 10, 10, 10);
        ScreenScaleHelper.fillScaledRect(100, 270 - i * 10, 30, 10);
        ScreenScaleHelper.fillScaledRect(110, 260 - i * 10, 10, 10);
        // Nine dashes per edge at y 20, 50, …, 260, each 20 pixels tall, at x 30 and x 200.
        for (k = 1; 9 >= k; k++)
        {
          ScreenScaleHelper.fillScaledRect(30, k * 30 - 10, 10, 20);
          ScreenScaleHelper.fillScaledRect(200, k * 30 - 10, 10, 20);
        }
        if (i > 35) {
          BitmapFont.drawText("arcadedev 2010", screenImage.getWidth() - BitmapFont.measureText("arcadedev 2010") - screenImage.getHeight() / 10, screenImage.getHeight() - screenImage.getHeight() / 10);
        }
        canvas.repaint();canvas.serviceRepaints();
        Thread.sleep(64L);
      }
      screenGraphics.setColor(189, 219, 144);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Tank duel on a grid against one computer tank: hitting it scores 10 and raises the level,
   * being hit ends the game, and the score is then offered for upload and kept as a local best.
   */
  private static void playTanks()
  {
    try
    {
      int bulletX = 0;
      int bulletY = 0;
      int bulletDir = 0;
      int enemyBulletX = 0;
      int enemyBulletY = 0;
      int enemyBulletDir = 0;
      int lastTime = 0;
      int score = 0;
      int bestScore = 0;
      int lastScore = 0;
      int liveLevel = 0;
      int pressed = 0;
      int action;
      
      // The menu opens at the last level played, at least 1.
      liveLevel = 1 > level ? 1 : level;
      showTanksIntro();
      Thread.sleep(1000L);
      RecordStore store = null;
      // The best score is record 1 of the "Tanks" store, as a decimal string; an empty store gets
      // "0" added.
      store = RecordStorage.open("Tanks");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      RecordStorage.close(store);
      // Level menu: polled with no delay except 300 ms after each LEFT or RIGHT step, which keeps
      // a held key from racing through the levels.
      do
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        // Level and best score are centred at two rows taken from ScreenScaleHelper.yScaleTable;
        // Exit sits at the bottom right.
        BitmapFont.drawText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString())) / 2)), ScreenScaleHelper.yScaleTable[14]);
        BitmapFont.drawText(new StringBuffer().append("Best score: ").append(bestScore).toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append("Best score: ").append(bestScore).toString())) / 2)), ScreenScaleHelper.yScaleTable[16]);
        BitmapFont.drawText("Exit", screenImage.getWidth() - BitmapFont.measureText("Exit "), screenImage.getHeight() - 15);
        canvas.repaint();canvas.serviceRepaints();
        pressed = ScreenScaleHelper.getTouchState();
        // Exit here, after Yes in confirmSure(), closes the whole app rather than only this game;
        // && shows the prompt only for the exit keys.
        if (((-7 == pressed) | (KEY_POUND == pressed)) && (confirmSure() != 0))
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        // The 0 key replays the title animation.
        if (KEY_NUM0 == pressed) {
          showTitleAnimation();
        }
        action = ScreenScaleHelper.getActionCode(pressed);
        if (LEFT == action)
        {
          liveLevel--;
          Thread.sleep(300L);
        }
        if (RIGHT == action)
        {
          liveLevel++;
          Thread.sleep(300L);
        }
        // Levels wrap within 1–10.
        if (liveLevel <= 0) {
          liveLevel = 10;
        }
        if (liveLevel > 10) {
          liveLevel = 1;
        }
      } while (FIRE != action);
      // Waits for FIRE to be released so the press that started the game is not read as the first
      // frame's input.
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      level = liveLevel;
      // Cell (x, y) draws at pixel (20 + 10x, 10 + 10y) inside the frame at 20,20 sized 200×280,
      // so columns run 0–19 and rows 1–28. A tank covers columns x..x+2 and rows y−1..y+1; facing
      // 1 is up, 2 right, 3 down, 4 left.
      int playerX = 9;
      int playerY = 10;
      int playerDir = 3;
      int enemyX = 13;
      int enemyY = 18;
      int enemyDir = 3;
      // A bullet row of −2 means no bullet in flight, and only then can that side fire.
      bulletX = 0;bulletY = -2;enemyBulletX = 0;enemyBulletY = -2;
      // Frame loop: draw, check the score step, wait, read input, move player and bullets, run the
      // enemy, test hits. It ends when action is −7 or pound, from a confirmed Menu key or from a
      // hit.
      while ((-7 != action) & (KEY_POUND != action))
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        // Status line: level at top left, score right-aligned with one space's width of margin;
        // Pause and Menu labels along the bottom.
        BitmapFont.drawText(new StringBuffer().append("Level ").append(liveLevel).toString(), BitmapFont.measureText(String.valueOf(' ')), 0);
        BitmapFont.drawText(new StringBuffer().append("Score ").append(score).toString(), screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("Score ").append(score).toString()).append(' ').toString()), 0);
        BitmapFont.drawText("Pause", BitmapFont.measureText(String.valueOf(' ')), screenImage.getHeight() - 15);
        BitmapFont.drawText("Menu", screenImage.getWidth() - BitmapFont.measureText("Menu "), screenImage.getHeight() - 15);
        screenGraphics.setColor(139, 139, 109);
        ScreenScaleHelper.fillScaledRect(20 + bulletX * 10, 10 + bulletY * 10, 10, 10);
        ScreenScaleHelper.fillScaledRect(20 + enemyBulletX * 10, 10 + enemyBulletY * 10, 10, 10);
        screenGraphics.setColor(0, 31, 0);
        // Player sprite for each facing, with the gun block on the side the tank faces.
        if (1 == playerDir)
        {
          ScreenScaleHelper.fillScaledRect(30 + playerX * 10, playerY * 10, 10, 10);
          ScreenScaleHelper.fillScaledRect(20 + playerX * 10, 10 + playerY * 10, 30, 10);
          ScreenScaleHelper.fillScaledRect(20 + playerX * 10, 20 + playerY * 10, 10, 10);
          ScreenScaleHelper.fillScaledRect(40 + playerX * 10, 20 + playerY * 10, 10, 10);
        }
        if (2 == playerDir)
        {
          ScreenScaleHelper.fillScaledRect(20 + playerX * 10, playerY * 10, 20, 10);
          ScreenScaleHelper.fillScaledRect(30 + playerX * 10, 10 + playerY * 10, 20, 10);
          ScreenScaleHelper.fillScaledRect(20 + playerX * 10, 20 + playerY * 10, 20, 10);
        }
        if (3 == playerDir)
        {
          ScreenScaleHelper.fillScaledRect(30 + playerX * 10, 20 + playerY * 10, 10, 10);
          ScreenScaleHelper.fillScaledRect(20 + playerX * 10, 10 + playerY * 10, 30, 10);
          ScreenScaleHelper.fillScaledRect(20 + playerX * 10, playerY * 10, 10, 10);
          ScreenScaleHelper.fillScaledRect(40 + playerX * 10, playerY * 10, 10, 10);
        }
        if (4 == playerDir)
        {
          ScreenScaleHelper.fillScaledRect(30 + playerX * 10, playerY * 10, 20, 10);
          ScreenScaleHelper.fillScaledRect(20 + playerX * 10, 10 + playerY * 10, 20, 10);
          ScreenScaleHelper.fillScaledRect(30 + playerX * 10, 20 + playerY * 10, 20, 10);
        }
        screenGraphics.setColor(0, 31, 0);
        if (1 == enemyDir)
        {
          ScreenScaleHelper.fillScaledRect(30 + enemyX * 10, enemyY * 10, 10, 10);
          ScreenScaleHelper.fillScaledRect(20 + enemyX * 10, 10 + enemyY * 10, 30, 10);
          ScreenScaleHelper.fillScaledRect(20 + enemyX * 10, 20 + enemyY * 10, 30, 10);
        }
        if (2 == enemyDir)
        {
          ScreenScaleHelper.fillScaledRect(20 + enemyX * 10, enemyY * 10, 20, 10);
          ScreenScaleHelper.fillScaledRect(20 + enemyX * 10, 10 + enemyY * 10, 30, 10);
          ScreenScaleHelper.fillScaledRect(20 + enemyX * 10, 20 + enemyY * 10, 20, 10);
        }
        if (3 == enemyDir)
        {
          ScreenScaleHelper.fillScaledRect(30 + enemyX * 10, 20 + enemyY * 10, 10, 10);
          ScreenScaleHelper.fillScaledRect(20 + enemyX * 10, 10 + enemyY * 10, 30, 10);
          ScreenScaleHelper.fillScaledRect(20 + enemyX * 10, enemyY * 10, 30, 10);
        }
        if (4 == enemyDir)
        {
          ScreenScaleHelper.fillScaledRect(30 + enemyX * 10, enemyY * 10, 20, 10);
          ScreenScaleHelper.fillScaledRect(20 + enemyX * 10, 10 + enemyY * 10, 30, 10);
          ScreenScaleHelper.fillScaledRect(30 + enemyX * 10, 20 + enemyY * 10, 20, 10);
        }
        // Frame outline of the 20×28 cell field.
        ScreenScaleHelper.drawScaledRect(20, 20, 200, 280);
        canvas.repaint();canvas.serviceRepaints();
        // the score may grow by at most 20 per frame, otherwise the app quits
        if (score - lastScore <= 20) {
          lastScore = score;
        } else {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        // Frame delay is 250 − 23·level ms less the elapsed term: level 1 waits 227 ms, level 10
        // waits 20 ms, and beyond level 10 the value is negative and no sleep happens.
        int now = (int)(System.currentTimeMillis() / 1000L);
        if (250 - liveLevel * 23 - (now - lastTime) > 0) {
          Thread.sleep(250 - liveLevel * 23 - (now - lastTime));
        }
        lastTime = (int)(System.currentTimeMillis() / 1000L);
        action = ScreenScaleHelper.getTouchState();
        // Pause (-6 or star) or a nonzero FW.appState opens the pause box before the input is
        // used.
        if (((-6 == action ? -1 : 0) | (KEY_STAR == action ? -1 : 0) | FW.appState) != 0) {
          pause();
        }
        // Menu (-7) asks for confirmation: No turns the key into 0 so play goes on, Yes leaves −7
        // to end the loop; pound ends the loop without this prompt because only −7 is tested.
        if ((-7 == action) && (~confirmSure() != 0)) {
          action = 0;
        }
        // The exit codes stay raw so the loop test still sees them; every other key becomes a game
        // action.
        if ((KEY_POUND != action) & (-7 != action)) {
          action = ScreenScaleHelper.getActionCode(action);
        }
        // Any direction turns the tank at once, even when the step below is blocked.
        if (UP == action) {
          playerDir = 1;
        }
        if (RIGHT == action) {
          playerDir = 2;
        }
        if (DOWN == action) {
          playerDir = 3;
        }
        if (LEFT == action) {
          playerDir = 4;
        }
        // The bullet spawns at the tank's centre cell and keeps the facing it had when fired.
        if ((FIRE == action) & (bulletY <= -2))
        {
          bulletDir = playerDir;
          bulletX = 1 + playerX;
          bulletY = playerY;
        }
        // A step is allowed only when the enemy is not in the way: for UP it must be more than 2
        // columns off, more than 2 rows below, or more than 3 rows above. Rows stay within 2–27
        // and columns within 0–17 so the 3×3 tank remains inside the frame.
        if ((UP == action) & ((Math.abs(enemyX - playerX) > 2) | (enemyY - playerY > 2) | (enemyY - playerY < -3)))
        {
          playerDir = 1;
          if (playerY > 2) {
            playerY--;
          }
        }
        if ((RIGHT == action) & ((Math.abs(enemyY - playerY) > 2) | (enemyX - playerX > 3) | (enemyX - playerX < -2)))
        {
          playerDir = 2;
          if (playerX < 17) {
            playerX++;
          }
        }
        if ((DOWN == action) & ((Math.abs(enemyX - playerX) > 2) | (enemyY - playerY > 3) | (enemyY - playerY < -2)))
        {
          playerDir = 3;
          if (playerY < 27) {
            playerY++;
          }
        }
        if ((LEFT == action) & ((Math.abs(enemyY - playerY) > 2) | (enemyX - playerX > 2) | (enemyX - playerX < -3)))
        {
          playerDir = 4;
          if (playerX > 0) {
            playerX--;
          }
        }
        // Bullets move one cell per frame along their direction.
        if (bulletY > -2)
        {
          if (1 == bulletDir) {
            bulletY--;
          }
          if (2 == bulletDir) {
            bulletX++;
          }
          if (3 == bulletDir) {
            bulletY++;
          }
          if (4 == bulletDir) {
            bulletX--;
          }
        }
        // Leaving the field (row ≤ 0 or > 28, column < 0 or > 19) clears the bullet by setting its
        // row to −2.
        if (bulletY <= 0) {
          bulletY = -2;
        }
        if (bulletY > 28) {
          bulletY = -2;
        }
        if (bulletX < 0) {
          bulletY = -2;
        }
        if (bulletX > 19) {
          bulletY = -2;
        }
        // When the tanks are nearly lined up, within one row or column, the enemy turns to face
        // the player and, with no shot in flight, fires half of the time.
        if ((Math.abs(enemyX - playerX) < 2) | (Math.abs(enemyY - playerY) < 2))
        {
          if ((Math.abs(enemyX - playerX) < 3) & (enemyY > playerY)) {
            enemyDir = 1;
          }
          if ((Math.abs(enemyY - playerY) < 3) & (enemyX < playerX)) {
            enemyDir = 2;
          }
          if ((Math.abs(enemyX - playerX) < 3) & (enemyY < playerY)) {
            enemyDir = 3;
          }
          if ((Math.abs(enemyY - playerY) < 3) & (enemyX > playerX)) {
            enemyDir = 4;
          }
          if ((-2 == enemyBulletY) & (1 == (random.nextInt() & 0x7FFFFFFF) % 2))
          {
            enemyBulletDir = enemyDir;
            enemyBulletX = 1 + enemyX;
            enemyBulletY = enemyY;
          }
        }
        // Otherwise, with the tanks apart (both offsets above 2, or one exactly 2 and the other
        // above 2), the enemy picks a random heading one time in three and steps only while in
        // bounds and more than 2 cells from the player on the other axis, so the 3×3 bodies cannot
        // overlap.
        if (((Math.abs(enemyX - playerX) > 2) & (Math.abs(enemyY - playerY) > 2)) | ((Math.abs(enemyX - playerX) == 2) & (Math.abs(enemyY - playerY) > 2)) | ((Math.abs(enemyX - playerX) > 2) & (Math.abs(enemyY - playerY) == 2)))
        {
          if (1 == (random.nextInt() & 0x7FFFFFFF) % 3) {
            enemyDir = 1 + (random.nextInt() & 0x7FFFFFFF) % 4;
          }
          if ((1 == enemyDir) & (enemyY > 2) & (Math.abs(enemyX - playerX) > 2)) {
            enemyY--;
          }
          if ((2 == enemyDir) & (enemyX < 17) & (Math.abs(enemyY - playerY) > 2)) {
            enemyX++;
          }
          if ((3 == enemyDir) & (enemyY < 27) & (Math.abs(enemyX - playerX) > 2)) {
            enemyY++;
          }
          if ((4 == enemyDir) & (enemyX > 0) & (Math.abs(enemyY - playerY) > 2)) {
            enemyX--;
          }
        }
        if (enemyBulletY > -2)
        {
          if (1 == enemyBulletDir) {
            enemyBulletY--;
          }
          if (2 == enemyBulletDir) {
            enemyBulletX++;
          }
          if (3 == enemyBulletDir) {
            enemyBulletY++;
          }
          if (4 == enemyBulletDir) {
            enemyBulletX--;
          }
        }
        if (enemyBulletY <= 0) {
          enemyBulletY = -2;
        }
        if (enemyBulletY > 28) {
          enemyBulletY = -2;
        }
        if (enemyBulletX < 0) {
          enemyBulletY = -2;
        }
        if (enemyBulletX > 19) {
          enemyBulletY = -2;
        }
        // The enemy shot hits when its row is within one of the player's centre row and its column
        // lies in playerX..playerX+2; the game then ends after a 1 s pause.
        if ((playerY - enemyBulletY > -2) & (playerY - enemyBulletY < 2) & (playerX - enemyBulletX > -3) & (playerX - enemyBulletX <= 0))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(1000);
          }
          Thread.sleep(1000L);
          action = -7;
        }
        // The player's shot on the enemy is tested the same way: +10, both tanks back to their
        // start cells and facings, the enemy shot cleared, and the level raised, which shortens
        // the frame delay.
        if ((enemyY - bulletY > -2) & (enemyY - bulletY < 2) & (enemyX - bulletX > -3) & (enemyX - bulletX <= 0))
        {
          playerX = 9;
          playerY = 10;
          playerDir = 3;
          score += 10;
          enemyBulletY = -2;
          enemyX = 13;
          enemyY = 18;
          enemyDir = 3;
          liveLevel++;
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(1000);
          }
          Thread.sleep(1000L);bulletY = -2;
        }
      }
      // After play, Yes on the connect prompt uploads the score; either way the local best is
      // updated afterwards.
      if (confirmConnect() != 0) {
        submitScore("tanks", score);
      }
      // Reopens the store and re-reads record 1 before comparing, then writes only a higher score.
      store = RecordStorage.open("Tanks");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      if (score > bestScore) {
        RecordStorage.setRecord(store, new StringBuffer().append(score).toString(), 1);
      }
      RecordStorage.close(store);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Falling-block game with four shapes on a 20×28 cell field; full rows clear for 10 points each
   * and the level climbs with the score.
   */
  private static void playTetris()
  {
    try
    {
      int score = 0;
      int bestScore = 0;
      int lastTime = 0;
      int lastScore = 0;
      int newLevel = 0;
      int liveLevel = 0;
      int pressed = 0;
      int action;
      // shapes[s][cell] holds each shape's four cells as (x, y) pairs with coordinates 1–3 inside
      // a 3×3 box; piece is the live copy that rotation edits.
      int[][][] shapes = new int[4][4][2];
      int[][] piece = new int[4][2];
      // piecePos is the box offset: cell (cx, cy) lies in field column cx + piecePos[0] and row cy
      // + piecePos[1].
      int[] piecePos = new int[2];
      // occupied[c−1][0] is −1 when a cell uses box column c, and occupied[r−1][1] likewise for
      // box row r; rebuilt each frame and read by the side moves.
      int[][] occupied = new int[3][2];
      // field[x][y] is −1 for settled blocks; columns 1–20 and rows 1–28 are in use, leaving spare
      // indexes around them.
      int[][] field = new int[23][30];
      
      // No intro here; the level menu opens directly.
      liveLevel = 1 > level ? 1 : level;
      RecordStore store = null;
      store = RecordStorage.open("Tetris");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      RecordStorage.close(store);
      do
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString())) / 2)), ScreenScaleHelper.yScaleTable[14]);
        BitmapFont.drawText(new StringBuffer().append("Best score: ").append(bestScore).toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append("Best score: ").append(bestScore).toString())) / 2)), ScreenScaleHelper.yScaleTable[16]);
        BitmapFont.drawText("Exit", screenImage.getWidth() - BitmapFont.measureText("Exit "), screenImage.getHeight() - 15);
        canvas.repaint();canvas.serviceRepaints();
        pressed = ScreenScaleHelper.getTouchState();
        if (((-7 == pressed) | (KEY_POUND == pressed)) && (confirmSure() != 0))
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        if (KEY_NUM0 == pressed) {
          showTitleAnimation();
        }
        action = ScreenScaleHelper.getActionCode(pressed);
        if (LEFT == action)
        {
          liveLevel--;
          Thread.sleep(300L);
        }
        if (RIGHT == action)
        {
          liveLevel++;
          Thread.sleep(300L);
        }
        if (liveLevel <= 0) {
          liveLevel = 10;
        }
        if (liveLevel > 10) {
          liveLevel = 1;
        }
      } while (FIRE != action);
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      level = liveLevel;
      // A nonzero newPiece makes the next frame copy a random shape into piece.
      int newPiece = -1;
      // Shape 0 is the 2×2 square, 1 a zigzag, 2 a T and 3 an L, each as a list of four cells
      // inside the box.
      shapes[0][0][0] = 1;shapes[0][0][1] = 1;shapes[0][1][0] = 2;shapes[0][1][1] = 1;shapes[0][2][0] = 1;shapes[0][2][1] = 2;shapes[0][3][0] = 2;shapes[0][3][1] = 2;
      shapes[1][0][0] = 2;shapes[1][0][1] = 1;shapes[1][1][0] = 2;shapes[1][1][1] = 2;shapes[1][2][0] = 1;shapes[1][2][1] = 2;shapes[1][3][0] = 1;shapes[1][3][1] = 3;
      shapes[2][0][0] = 2;shapes[2][0][1] = 1;shapes[2][1][0] = 1;shapes[2][1][1] = 2;shapes[2][2][0] = 2;shapes[2][2][1] = 2;shapes[2][3][0] = 3;shapes[2][3][1] = 2;
      shapes[3][0][0] = 1;shapes[3][0][1] = 1;shapes[3][1][0] = 1;shapes[3][1][1] = 2;shapes[3][2][0] = 1;shapes[3][2][1] = 3;shapes[3][3][0] = 2;shapes[3][3][1] = 3;
      while ((-7 != action) & (KEY_POUND != action))
      {
        if (0 != newPiece)
        {
          // Picks a shape 1–4 and copies its four cells into piece.
          int shape = 1 + (random.nextInt() & 0x7FFFFFFF) % 4;
          for (int j = 1; 4 >= j; j++)
          {
            piece[(j - 1)][0] = shapes[(shape - 1)][(j - 1)][0];piece[(j - 1)][1] = shapes[(shape - 1)][(j - 1)][1];newPiece = 0;
          }
        }
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText(new StringBuffer().append("Level ").append(liveLevel).toString(), BitmapFont.measureText(String.valueOf(' ')), 0);
        BitmapFont.drawText(new StringBuffer().append("Score ").append(score).toString(), screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("Score ").append(score).toString()).append(' ').toString()), 0);
        BitmapFont.drawText("Pause", BitmapFont.measureText(String.valueOf(' ')), screenImage.getHeight() - 15);
        BitmapFont.drawText("Menu", screenImage.getWidth() - BitmapFont.measureText("Menu "), screenImage.getHeight() - 15);
        screenGraphics.setColor(0, 31, 0);
        ScreenScaleHelper.drawScaledRect(20, 20, 200, 280);
        // Box cell (cx, cy) plus piecePos draws at 10 + 10·(cx + px), the same spot as field
        // column cx + px, so falling and settled blocks line up.
        for (int j = 1; 4 >= j; j++) {
          ScreenScaleHelper.fillScaledRect(10 + piece[(j - 1)][0] * 10 + piecePos[0] * 10, 10 + piece[(j - 1)][1] * 10 + piecePos[1] * 10, 10, 10);
        }
        for (int x = 1; 20 >= x; x++) {
          for (int y = 1; 28 >= y; y++) {
            if (field[x][y] != 0) {
              ScreenScaleHelper.fillScaledRect(10 + x * 10, 10 + y * 10, 10, 10);
            }
          }
        }
        // Gravity: one row per frame, applied before the landing test below.
        piecePos[1] += 1;
        // The level becomes i + 1 for the largest i in 1–10 with score > 200·i²: 900 points passes
        // 200 and 800 but not 1800, giving level 3. Here the level only rises.
        for (int i = 1; 10 >= i; i++) {
          if (score > i * i * 200) {
            newLevel = i + 1;
          }
        }
        if (newLevel > liveLevel) {
          liveLevel = newLevel;
        }
        canvas.repaint();canvas.serviceRepaints();
        // The allowed score gain per frame is 30 here.
        if (score - lastScore <= 30) {
          lastScore = score;
        } else {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        int heldAction = ScreenScaleHelper.getActionCode(ScreenScaleHelper.getTouchState());
        int now = (int)(System.currentTimeMillis() / 1000L);
        // holding "down" skips the frame delay
        if ((300 - liveLevel * 20 - (now - lastTime) > 0) & (DOWN != heldAction)) {
          Thread.sleep(300 - liveLevel * 20 - (now - lastTime));
        }
        lastTime = (int)(System.currentTimeMillis() / 1000L);
        action = ScreenScaleHelper.getTouchState();
        if (((-6 == action ? -1 : 0) | (KEY_STAR == action ? -1 : 0) | FW.appState) != 0) {
          pause();
        }
        if ((-7 == action) && (~confirmSure() != 0)) {
          action = 0;
        }
        if ((KEY_POUND != action) & (-7 != action)) {
          action = ScreenScaleHelper.getActionCode(action);
        }
        // A left step needs the field column just left of the piece free in box rows 1–3; which
        // column that is depends on whether box column 1 is in use, as marked in occupied.
        if (LEFT == action)
        {
          if ((occupied[0][0] == -1) & (piecePos[0] > 0) & (field[piecePos[0]][(1 + piecePos[1])] == 0) & (field[piecePos[0]][(2 + piecePos[1])] == 0) & (field[piecePos[0]][(3 + piecePos[1])] == 0)) {
            piecePos[0] -= 1;
          }
          if ((occupied[0][0] == 0) & (piecePos[0] >= 0) & (field[(1 + piecePos[0])][(1 + piecePos[1])] == 0) & (field[(1 + piecePos[0])][(2 + piecePos[1])] == 0) & (field[(1 + piecePos[0])][(3 + piecePos[1])] == 0)) {
            piecePos[0] -= 1;
          }
        }
        // Right steps mirror this: column piecePos + 4 when box column 3 is used (limit 17),
        // column piecePos + 3 otherwise (limit 18).
        if (RIGHT == action)
        {
          if ((occupied[2][0] == -1) & (piecePos[0] < 17) & (field[(4 + piecePos[0])][(1 + piecePos[1])] == 0) & (field[(4 + piecePos[0])][(2 + piecePos[1])] == 0) & (field[(4 + piecePos[0])][(3 + piecePos[1])] == 0)) {
            piecePos[0] += 1;
          }
          if ((occupied[2][0] == 0) & (piecePos[0] < 18) & (field[(3 + piecePos[0])][(1 + piecePos[1])] == 0) & (field[(3 + piecePos[0])][(2 + piecePos[1])] == 0) & (field[(3 + piecePos[0])][(3 + piecePos[1])] == 0)) {
            piecePos[0] += 1;
          }
        }
        // FIRE or UP turns the piece a quarter turn inside the box: (x, y) becomes (y, 4 − x),
        // e.g. (1, 1) → (1, 3) while (2, 2) stays put.
        if ((FIRE == action) | (UP == action)) {
          for (int i = 1; 4 >= i; i++)
          {
            int n = 4 - piece[(i - 1)][0];
            piece[(i - 1)][0] = piece[(i - 1)][1];
            piece[(i - 1)][1] = n;
          }
        }
        // Clears the occupancy marks before rebuilding them from the current cells.
        for (int i = 1; 3 >= i; i++) {
          for (int j = 1; 2 >= j; j++) {
            occupied[(i - 1)][(j - 1)] = 0;
          }
        }
        for (int i = 1; 4 >= i; i++)
        {
          occupied[(piece[(i - 1)][0] - 1)][0] = -1;
          occupied[(piece[(i - 1)][1] - 1)][1] = -1;
          // A cell lands when it reaches row 28 or the cell below it is settled; all four cells
          // are then stamped into the field and a new piece starts at row 0 in a random column
          // 0–16.
          if ((28 == piece[(i - 1)][1] + piecePos[1]) | (-1 == field[(piece[(i - 1)][0] + piecePos[0])][(piece[(i - 1)][1] + piecePos[1] + 1)]))
          {
            for (int k = 1; 4 >= k; k++) {
              field[(piece[(k - 1)][0] + piecePos[0])][(piece[(k - 1)][1] + piecePos[1])] = -1;
            }
            piecePos[0] = (random.nextInt() & 0x7FFFFFFF) % 17;
            piecePos[1] = 0;
            // Any row 1–28 whose 20 columns are all filled is removed by copying each row above it
            // down one, from that row up to row 2; each cleared row adds 10.
            for (int j = 1; 28 >= j; j++)
            {
              int found = -1;
              for (int k = 1; 20 >= k; k++) {
                if (field[k][j] == 0) {
                  found = 0;
                }
              }
              if (found == -1)
              {
                for (int l = j; 2 <= l; l--) {
                  for (int k = 1; 20 >= k; k++) {
                    field[k][l] = field[k][(l - 1)];
                  }
                }
                score += 10;
              }
            }
            // i = 5 stops the cell loop after a landing, and newPiece asks for a fresh shape next
            // frame.
            i = 5;
            newPiece = -1;
          }
        }
        // Pulls the box back in when it sits one column past an edge while a cell uses that edge
        // column of the box.
        if ((piecePos[0] < 0) & (occupied[0][0] == -1))
        {
          piecePos[0] = 0;
        }
        if ((piecePos[0] == 18) & (occupied[2][0] == -1))
        {
          piecePos[0] = 17;
        }
        // A settled block in row 2 means the stack reached the top, and the game ends after a 1 s
        // pause.
        for (int k = 1; 20 >= k; k++) {
          if (field[k][2] != 0)
          {
            action = -7;
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(1000);
            }
            Thread.sleep(1000L);
          }
        }
      }
      if (confirmConnect() != 0) {
        submitScore("tetris", score);
      }
      store = RecordStorage.open("Tetris");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      if (score > bestScore) {
        RecordStorage.setRecord(store, new StringBuffer().append(score).toString(), 1);
      }
      RecordStorage.close(store);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Dodging game: the player steers a car left and right while two enemy cars fall in three lanes;
   * the score rises every frame and contact ends the run.
   */
  private static void playRacing()
  {
    try
    {
      int score = 0;
      int bestScore = 0;
      int lastTime = 0;
      int lastScore = 0;
      int newLevel = 0;
      int liveLevel = 0;
      int road = 0;
      // Per enemy car: lane 0–2, column and row; a row below 0 is still above the field.
      int[] carLane = new int[2];
      int[] carX = new int[2];
      int[] carY = new int[2];
      // 0 is hardcore mode, −1 normal; hardcore moves the cars two rows and adds two points per
      // frame.
      int normalMode = 0;
      int playerX;
      int pressed = 0;
      int action;
      
      liveLevel = 1 > level ? 1 : level;
      showRacingIntro();
      Thread.sleep(1000L);
      RecordStore store = null;
      store = RecordStorage.open("Racing");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      RecordStorage.close(store);
      do
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString())) / 2)), ScreenScaleHelper.yScaleTable[14]);
        BitmapFont.drawText(new StringBuffer().append("Best score: ").append(bestScore).toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append("Best score: ").append(bestScore).toString())) / 2)), ScreenScaleHelper.yScaleTable[16]);
        BitmapFont.drawText("Exit", screenImage.getWidth() - BitmapFont.measureText("Exit "), screenImage.getHeight() - 15);
        canvas.repaint();canvas.serviceRepaints();
        playerX = 9;
        // Rolled on each menu pass: start rows 0 to −4, distinct lanes, and a column per lane of
        // 3–4, 8–9 or 13–14.
        for (int i = 1; 2 >= i; i++)
        {
          carY[(i - 1)] = (-((random.nextInt() & 0x7FFFFFFF) % 5));
          // Re-rolls until the two lanes differ; on the very first pass carLane[1] is still 0, so
          // the first car cannot take lane 0 then.
          do
          {
            carLane[(i - 1)] = ((random.nextInt() & 0x7FFFFFFF) % 3);
          } while (carLane[0] == carLane[1]);
          if (0 == carLane[(i - 1)]) {
            carX[(i - 1)] = (3 + (random.nextInt() & 0x7FFFFFFF) % 2);
          }
          if (1 == carLane[(i - 1)]) {
            carX[(i - 1)] = (8 + (random.nextInt() & 0x7FFFFFFF) % 2);
          }
          if (2 == carLane[(i - 1)]) {
            carX[(i - 1)] = (13 + (random.nextInt() & 0x7FFFFFFF) % 2);
          }
        }
        pressed = ScreenScaleHelper.getTouchState();
        if (((-7 == pressed) | (KEY_POUND == pressed)) && (confirmSure() != 0))
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        if (KEY_NUM0 == pressed) {
          showTitleAnimation();
        }
        action = ScreenScaleHelper.getActionCode(pressed);
        if (LEFT == action)
        {
          liveLevel--;
          Thread.sleep(300L);
        }
        if (RIGHT == action)
        {
          liveLevel++;
          Thread.sleep(300L);
        }
        if (liveLevel <= 0) {
          liveLevel = 10;
        }
        if (liveLevel > 10) {
          liveLevel = 1;
        }
      } while (FIRE != action);
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      level = liveLevel;
      // Mode menu: LEFT or RIGHT toggles between hardcore (the start value) and normal, FIRE
      // starts; the level tests here only rewrap the level already chosen.
      do
      {
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        if (0 != normalMode) {
          BitmapFont.drawText("< Normal mode >", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("< Normal mode >")) / 2)), ScreenScaleHelper.yScaleTable[14]);
        } else {
          BitmapFont.drawText("< Hardcore mode >", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("< Hardcore mode >")) / 2)), ScreenScaleHelper.yScaleTable[14]);
        }
        BitmapFont.drawText(new StringBuffer().append("Best score: ").append(bestScore).toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append("Best score: ").append(bestScore).toString())) / 2)), ScreenScaleHelper.yScaleTable[16]);
        BitmapFont.drawText("Exit", screenImage.getWidth() - BitmapFont.measureText("Exit "), screenImage.getHeight() - 15);
        canvas.repaint();canvas.serviceRepaints();
        pressed = ScreenScaleHelper.getTouchState();
        if (((-7 == pressed) | (KEY_POUND == pressed)) && (confirmSure() != 0))
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        if (KEY_NUM0 == pressed) {
          showTitleAnimation();
        }
        action = ScreenScaleHelper.getActionCode(pressed);
        if (action == LEFT) {
          normalMode = 0 != normalMode ? 0 : -1;Thread.sleep(300L);
        }
        if (action == RIGHT) {
          normalMode = 0 != normalMode ? 0 : -1;Thread.sleep(300L);
        }
        if (liveLevel <= 0) {
          liveLevel = 10;
        }
        if (liveLevel > 10) {
          liveLevel = 1;
        }
      } while (FIRE != action);
      while ((-7 != action) & (KEY_POUND != action))
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText(new StringBuffer().append("Level ").append(liveLevel).toString(), BitmapFont.measureText(String.valueOf(' ')), 0);
        BitmapFont.drawText(new StringBuffer().append("Score ").append(score).toString(), screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("Score ").append(score).toString()).append(' ').toString()), 0);
        BitmapFont.drawText("Pause", BitmapFont.measureText(String.valueOf(' ')), screenImage.getHeight() - 15);
        BitmapFont.drawText("Menu", screenImage.getWidth() - BitmapFont.measureText("Menu "), screenImage.getHeight() - 15);
        screenGraphics.setColor(0, 31, 0);
        // Player car, 3 cells wide, fixed in the bottom rows with its left column at playerX.
        ScreenScaleHelper.fillScaledRect(20 + playerX * 10, 290, 10, 10);
        ScreenScaleHelper.fillScaledRect(40 + playerX * 10, 290, 10, 10);
        ScreenScaleHelper.fillScaledRect(30 + playerX * 10, 280, 10, 10);
        ScreenScaleHelper.fillScaledRect(20 + playerX * 10, 270, 30, 10);
        ScreenScaleHelper.fillScaledRect(30 + playerX * 10, 260, 10, 10);
        for (int i = 1; 2 >= i; i++)
        {
          // Enemy car parts appear row by row as it enters and leaves, so a partly off-field car
          // is clipped to the field rows.
          if ((0 <= carY[(i - 1)]) & (28 > carY[(i - 1)])) {
            ScreenScaleHelper.fillScaledRect(20 + carX[(i - 1)] * 10, 20 + carY[(i - 1)] * 10, 10, 10);
          }
          if ((0 <= carY[(i - 1)]) & (28 > carY[(i - 1)])) {
            ScreenScaleHelper.fillScaledRect(40 + carX[(i - 1)] * 10, 20 + carY[(i - 1)] * 10, 10, 10);
          }
          if ((0 < carY[(i - 1)]) & (29 > carY[(i - 1)])) {
            ScreenScaleHelper.fillScaledRect(30 + carX[(i - 1)] * 10, 10 + carY[(i - 1)] * 10, 10, 10);
          }
          if ((1 < carY[(i - 1)]) & (30 > carY[(i - 1)])) {
            ScreenScaleHelper.fillScaledRect(20 + carX[(i - 1)] * 10, carY[(i - 1)] * 10, 30, 10);
          }
          if (2 < carY[(i - 1)]) {
            ScreenScaleHelper.fillScaledRect(30 + carX[(i - 1)] * 10, -10 + carY[(i - 1)] * 10, 10, 10);
          }
          carY[(i - 1)] += 1;
          if (~normalMode != 0) {
            carY[(i - 1)] += 1;
          }
          // Past row 30 the car re-enters above the top with a new lane and column, again
          // different from the other car's lane.
          if (carY[(i - 1)] > 30)
          {
            carY[(i - 1)] = (-((random.nextInt() & 0x7FFFFFFF) % 5));
            do
            {
              carLane[(i - 1)] = ((random.nextInt() & 0x7FFFFFFF) % 3);
            } while (carLane[0] == carLane[1]);
            if (0 == carLane[(i - 1)]) {
              carX[(i - 1)] = (3 + (random.nextInt() & 0x7FFFFFFF) % 2);
            }
            if (1 == carLane[(i - 1)]) {
              carX[(i - 1)] = (8 + (random.nextInt() & 0x7FFFFFFF) % 2);
            }
            if (2 == carLane[(i - 1)]) {
              carX[(i - 1)] = (13 + (random.nextInt() & 0x7FFFFFFF) % 2);
            }
          }
        }
        score++;
        if (~normalMode != 0) {
          score++;
        }
        // Same score-to-level rule as the block game: level i + 1 once the score passes 200·i².
        for (int i = 1; 10 >= i; i++) {
          if (score > i * i * 200) {
            newLevel = i + 1;
          }
        }
        if (newLevel > liveLevel) {
          liveLevel = newLevel;
        }
        // Edge dashes are offset by road·10 with road cycling 0, 1, 2, so they appear to scroll
        // down 10 pixels per frame with a 30-pixel period.
        for (int i = 1; 9 >= i; i++)
        {
          ScreenScaleHelper.fillScaledRect(30, i * 30 + road * 10 - 10, 10, 20);
          ScreenScaleHelper.fillScaledRect(200, i * 30 + road * 10 - 10, 10, 20);
        }
        ScreenScaleHelper.drawScaledRect(20, 20, 200, 280);
        canvas.repaint();canvas.serviceRepaints();
        if (score - lastScore <= 20) {
          lastScore = score;
        } else {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        int now = (int)(System.currentTimeMillis() / 1000L);
        // Delay is 200 − 20·level ms: 180 ms at level 1, none at level 10.
        if (200 - liveLevel * 20 - (now - lastTime) > 0) {
          Thread.sleep(200 - liveLevel * 20 - (now - lastTime));
        }
        lastTime = (int)(System.currentTimeMillis() / 1000L);
        action = ScreenScaleHelper.getTouchState();
        if (((-6 == action ? -1 : 0) | (KEY_STAR == action ? -1 : 0) | FW.appState) != 0) {
          pause();
        }
        if ((-7 == action) && (~confirmSure() != 0)) {
          action = 0;
        }
        if ((KEY_POUND != action) & (-7 != action)) {
          action = ScreenScaleHelper.getActionCode(action);
        }
        // The player car stays within columns 2–15.
        if ((LEFT == action) & (2 < playerX)) {
          playerX--;
        }
        if ((RIGHT == action) & (15 > playerX)) {
          playerX++;
        }
        if (++road > 2) {
          road = 0;
        }
        for (int i = 1; 2 >= i; i++) {
          // A crash is a car less than 3 columns from the player's left column and past row 24,
          // where it overlaps the player's rows.
          if ((3 > Math.abs(carX[(i - 1)] - playerX)) & (24 < carY[(i - 1)]))
          {
            action = -7;
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(1000);
            }
            Thread.sleep(1000L);
          }
        }
      }
      if (confirmConnect() != 0) {
        submitScore("racing", score);
      }
      store = RecordStorage.open("Racing");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      if (score > bestScore) {
        RecordStorage.setRecord(store, new StringBuffer().append(score).toString(), 1);
      }
      RecordStorage.close(store);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Shooting game with two rows of three aliens sweeping sideways and dropping bombs; clearing all
   * six restarts the wave one level higher.
   */
  private static void playInvaders()
  {
    try
    {
      int alive = 0;
      int score = 0;
      int bestScore = 0;
      int lastTime = 0;
      int bulletX = 0;
      int bulletY = 0;
      int lastScore = 0;
      int liveLevel = 0;
      // Aliens 0–2 form the top row and 3–5 the bottom row; x 100 marks a destroyed alien, which
      // the move loops skip because they only touch x below 25.
      int[] alienX = new int[6];
      // One bomb per alien; a row of 31 or more means the bomb is idle and may drop again.
      int[] bombX = new int[6];
      int[] bombY = new int[6];
      // Row directions: −1 moves right, 0 moves left.
      int topMovingRight = 0;
      int bottomMovingRight = 0;
      int pressed = 0;
      int action;
      
      liveLevel = 1 > level ? 1 : level;
      showInvadersIntro();
      Thread.sleep(1000L);
      RecordStore store = null;
      store = RecordStorage.open("Invaders");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      RecordStorage.close(store);
      do
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString())) / 2)), ScreenScaleHelper.yScaleTable[14]);
        BitmapFont.drawText(new StringBuffer().append("Best score: ").append(bestScore).toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append("Best score: ").append(bestScore).toString())) / 2)), ScreenScaleHelper.yScaleTable[16]);
        BitmapFont.drawText("Exit", screenImage.getWidth() - BitmapFont.measureText("Exit "), screenImage.getHeight() - 15);
        canvas.repaint();canvas.serviceRepaints();
        pressed = ScreenScaleHelper.getTouchState();
        if (((-7 == pressed) | (KEY_POUND == pressed)) && (confirmSure() != 0))
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        if (KEY_NUM0 == pressed) {
          showTitleAnimation();
        }
        action = ScreenScaleHelper.getActionCode(pressed);
        if (LEFT == action)
        {
          liveLevel--;
          Thread.sleep(300L);
        }
        if (RIGHT == action)
        {
          liveLevel++;
          Thread.sleep(300L);
        }
        if (liveLevel <= 0) {
          liveLevel = 10;
        }
        if (liveLevel > 10) {
          liveLevel = 1;
        }
      } while (FIRE != action);
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      level = liveLevel;
      int playerX = 9;
      alienX[0] = 1;
      alienX[1] = 7;
      alienX[2] = 13;
      alienX[3] = 1;
      alienX[4] = 7;
      alienX[5] = 13;
      // bulletY −2 means no shot in flight; bombs start at row 30, which the first frame moves to
      // 31, the idle value.
      bulletY = -2;alive = 6;
      for (int i = 1; 6 >= i; i++) {
        bombY[(i - 1)] = 30;
      }
      while ((-7 != action) & (KEY_POUND != action))
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText(new StringBuffer().append("Level ").append(liveLevel).toString(), BitmapFont.measureText(String.valueOf(' ')), 0);
        BitmapFont.drawText(new StringBuffer().append("Score ").append(score).toString(), screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("Score ").append(score).toString()).append(' ').toString()), 0);
        BitmapFont.drawText("Pause", BitmapFont.measureText(String.valueOf(' ')), screenImage.getHeight() - 15);
        BitmapFont.drawText("Menu", screenImage.getWidth() - BitmapFont.measureText("Menu "), screenImage.getHeight() - 15);
        screenGraphics.setColor(139, 139, 109);
        // The shot is drawn only while it is below row 1.
        if (1 < bulletY) {
          ScreenScaleHelper.fillScaledRect(20 + bulletX * 10, 10 + bulletY * 10, 10, 10);
        }
        for (int i = 1; 6 >= i; i++) {
          if (28 > bombY[(i - 1)]) {
            ScreenScaleHelper.fillScaledRect(20 + bombX[(i - 1)] * 10, 10 + bombY[(i - 1)] * 10, 10, 10);
          }
        }
        screenGraphics.setColor(0, 31, 0);
        // Cannon: a 3-cell base in the bottom row with a centre block above it.
        ScreenScaleHelper.fillScaledRect(20 + playerX * 10, 290, 30, 10);
        ScreenScaleHelper.fillScaledRect(30 + playerX * 10, 280, 10, 10);
        // Each alien spans columns x to x+5, in pixel rows 30–60 for the top row and 90–120 for
        // the bottom row.
        for (int i = 1; 6 >= i; i++) {
          if (4 > i)
          {
            ScreenScaleHelper.fillScaledRect(30 + alienX[(i - 1)] * 10, 30, 30, 10);
            ScreenScaleHelper.fillScaledRect(20 + alienX[(i - 1)] * 10, 40, 10, 10);
            ScreenScaleHelper.fillScaledRect(40 + alienX[(i - 1)] * 10, 40, 10, 10);
            ScreenScaleHelper.fillScaledRect(60 + alienX[(i - 1)] * 10, 40, 10, 10);
            ScreenScaleHelper.fillScaledRect(30 + alienX[(i - 1)] * 10, 50, 30, 10);
            ScreenScaleHelper.fillScaledRect(20 + alienX[(i - 1)] * 10, 60, 10, 10);
            ScreenScaleHelper.fillScaledRect(60 + alienX[(i - 1)] * 10, 60, 10, 10);
          }
          else
          {
            ScreenScaleHelper.fillScaledRect(30 + alienX[(i - 1)] * 10, 90, 30, 10);
            ScreenScaleHelper.fillScaledRect(20 + alienX[(i - 1)] * 10, 100, 10, 10);
            ScreenScaleHelper.fillScaledRect(40 + alienX[(i - 1)] * 10, 100, 10, 10);
            ScreenScaleHelper.fillScaledRect(60 + alienX[(i - 1)] * 10, 100, 10, 10);
            ScreenScaleHelper.fillScaledRect(30 + alienX[(i - 1)] * 10, 110, 30, 10);
            ScreenScaleHelper.fillScaledRect(20 + alienX[(i - 1)] * 10, 120, 10, 10);
            ScreenScaleHelper.fillScaledRect(60 + alienX[(i - 1)] * 10, 120, 10, 10);
          }
        }
        ScreenScaleHelper.drawScaledRect(20, 20, 200, 280);
        canvas.repaint();canvas.serviceRepaints();
        if (score - lastScore <= 20) {
          lastScore = score;
        } else {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        int now = (int)(System.currentTimeMillis() / 1000L);
        if (250 - liveLevel * 23 - (now - lastTime) > 0) {
          Thread.sleep(250 - liveLevel * 23 - (now - lastTime));
        }
        lastTime = (int)(System.currentTimeMillis() / 1000L);
        action = ScreenScaleHelper.getTouchState();
        if (((-6 == action ? -1 : 0) | (KEY_STAR == action ? -1 : 0) | FW.appState) != 0) {
          pause();
        }
        if ((-7 == action) && (~confirmSure() != 0)) {
          action = 0;
        }
        if ((KEY_POUND != action) & (-7 != action)) {
          action = ScreenScaleHelper.getActionCode(action);
        }
        if ((LEFT == action) & (0 < playerX)) {
          playerX--;
        }
        if ((RIGHT == action) & (17 > playerX)) {
          playerX++;
        }
        // The shot starts at the cannon's centre column in row 26 and rises two rows per frame
        // until it reaches −2, which frees the gun.
        if ((FIRE == action) & (bulletY <= -2))
        {
          bulletX = 1 + playerX;
          bulletY = 26;
        }
        if (bulletY > -2) {
          bulletY -= 2;
        }
        // Top-row hit: shot column within alienX..alienX+5 and row 2–5; the alien moves to x 100,
        // the shot is cleared and 10 points are added. Only top-row kills vibrate.
        for (int i = 1; 3 >= i; i++) {
          if ((bulletX >= alienX[(i - 1)]) & (bulletX <= 5 + alienX[(i - 1)]) & (1 < bulletY) & (6 > bulletY))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(200);
            }
            alive -= 1;
            alienX[(i - 1)] = 100;
            bulletY = -2;
            score += 10;
          }
        }
        // Bottom-row hits use rows 9–12.
        for (int i = 4; 6 >= i; i++) {
          if ((bulletX >= alienX[(i - 1)]) & (bulletX <= 5 + alienX[(i - 1)]) & (8 < bulletY) & (13 > bulletY))
          {
            alive -= 1;
            alienX[(i - 1)] = 100;
            bulletY = -2;
            score += 10;
          }
        }
        // A shot within one row of a bomb in the same column destroys both for 1 point; row 31
        // returns the bomb to idle.
        for (int i = 1; 6 >= i; i++) {
          if ((bulletX == bombX[(i - 1)]) & ((bulletY == bombY[(i - 1)]) | (bulletY == bombY[(i - 1)] - 1) | (bulletY == bombY[(i - 1)] + 1)))
          {
            bulletY = -2;
            bombY[(i - 1)] = 31;
            score++;
          }
        }
        // Each row moves one column per frame; after the move, any living alien past column 14
        // turns its row left and any at column 0 or less turns it right.
        for (int i = 1; 3 >= i; i++) {
          if (25 > alienX[(i - 1)])
          {
            if (0 != topMovingRight) {
              alienX[(i - 1)] += 1;
            } else {
              alienX[(i - 1)] -= 1;
            }
          }
        }
        for (int i = 1; 3 >= i; i++) {
          if (25 > alienX[(i - 1)])
          {
            if (14 < alienX[(i - 1)]) {
              topMovingRight = 0;
            }
            if (0 >= alienX[(i - 1)]) {
              topMovingRight = -1;
            }
          }
        }
        for (int i = 4; 6 >= i; i++) {
          if (25 > alienX[(i - 1)])
          {
            if (0 != bottomMovingRight) {
              alienX[(i - 1)] += 1;
            } else {
              alienX[(i - 1)] -= 1;
            }
          }
        }
        for (int i = 4; 6 >= i; i++) {
          if (25 > alienX[(i - 1)])
          {
            if (14 < alienX[(i - 1)]) {
              bottomMovingRight = 0;
            }
            if (0 >= alienX[(i - 1)]) {
              bottomMovingRight = -1;
            }
          }
        }
        // Each idle bomb drops with a 1 in 10 chance per frame, two columns into its alien: row 6
        // for the top row, row 12 for the bottom row.
        for (int i = 1; 3 >= i; i++) {
          if ((31 <= bombY[(i - 1)]) & (3 == (random.nextInt() & 0x7FFFFFFF) % 10))
          {
            bombX[(i - 1)] = (alienX[(i - 1)] + 2);
            bombY[(i - 1)] = 6;
          }
        }
        for (int i = 4; 6 >= i; i++) {
          if ((31 <= bombY[(i - 1)]) & (3 == (random.nextInt() & 0x7FFFFFFF) % 10))
          {
            bombX[(i - 1)] = (alienX[(i - 1)] + 2);
            bombY[(i - 1)] = 12;
          }
        }
        // Bombs fall one row per frame up to 31; one inside the cannon's three columns at row 27
        // or 28 ends the game.
        for (int i = 1; 6 >= i; i++)
        {
          if (31 > bombY[(i - 1)]) {
            bombY[(i - 1)] += 1;
          }
          if ((bombX[(i - 1)] >= playerX) & (bombX[(i - 1)] < 3 + playerX) & ((bombY[(i - 1)] == 27) | (bombY[(i - 1)] == 28)))
          {
            action = -7;
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(1000);
            }
            Thread.sleep(1000L);
          }
        }
        // All six destroyed: positions reset, the shot is cleared and the level rises, which
        // shortens the frame delay.
        if (0 == alive)
        {
          alienX[0] = 1;alienX[1] = 7;alienX[2] = 13;liveLevel += 1;alienX[3] = 1;alienX[4] = 7;alienX[5] = 13;
          bulletY = -2;alive = 6;
        }
      }
      if (confirmConnect() != 0) {
        submitScore("invaders", score);
      }
      store = RecordStorage.open("Invaders");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      if (score > bestScore) {
        RecordStorage.setRecord(store, new StringBuffer().append(score).toString(), 1);
      }
      RecordStorage.close(store);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Paddle game against a computer paddle at the top: each return scores 1, getting the ball past
   * the opponent scores 10 per AI level and raises the level.
   */
  private static void playTennis()
  {
    try
    {
      int lastTime = 0;
      int score = 0;
      int bestScore = 0;
      int lastScore = 0;
      int ballDir = 0;
      int ballX = 0;
      int ballY = 0;
      int liveLevel = 0;
      // AI level 1–5, chosen in a second menu; it can also grow during play.
      int aiLevel = 0;
      int pressed = 0;
      int action;
      
      liveLevel = 1 > level ? 1 : level;
      aiLevel = 1;
      showTennisIntro();
      Thread.sleep(1000L);
      RecordStore store = null;
      store = RecordStorage.open("Tennis");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      RecordStorage.close(store);
      do
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString())) / 2)), ScreenScaleHelper.yScaleTable[14]);
        BitmapFont.drawText(new StringBuffer().append("Best score: ").append(bestScore).toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append("Best score: ").append(bestScore).toString())) / 2)), ScreenScaleHelper.yScaleTable[16]);
        BitmapFont.drawText("Exit", screenImage.getWidth() - BitmapFont.measureText("Exit "), screenImage.getHeight() - 15);
        canvas.repaint();canvas.serviceRepaints();
        pressed = ScreenScaleHelper.getTouchState();
        if (((-7 == pressed) | (KEY_POUND == pressed)) && (confirmSure() != 0))
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        if (KEY_NUM0 == pressed) {
          showTitleAnimation();
        }
        action = ScreenScaleHelper.getActionCode(pressed);
        if (LEFT == action)
        {
          liveLevel--;
          Thread.sleep(300L);
        }
        if (RIGHT == action)
        {
          liveLevel++;
          Thread.sleep(300L);
        }
        if (liveLevel <= 0) {
          liveLevel = 10;
        }
        if (liveLevel > 10) {
          liveLevel = 1;
        }
      } while (FIRE != action);
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      level = liveLevel;
      // AI menu: LEFT and RIGHT wrap within 1–5.
      do
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText(new StringBuffer().append(new StringBuffer().append("< AI ").append(aiLevel).toString()).append(" >").toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("< AI ").append(aiLevel).toString()).append(" >").toString())) / 2)), ScreenScaleHelper.yScaleTable[14]);
        BitmapFont.drawText(new StringBuffer().append("Best score: ").append(bestScore).toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append("Best score: ").append(bestScore).toString())) / 2)), ScreenScaleHelper.yScaleTable[16]);
        BitmapFont.drawText("Exit", screenImage.getWidth() - BitmapFont.measureText("Exit "), screenImage.getHeight() - 15);
        canvas.repaint();canvas.serviceRepaints();
        pressed = ScreenScaleHelper.getTouchState();
        if (((-7 == pressed) | (KEY_POUND == pressed)) && (confirmSure() != 0))
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        if (KEY_NUM0 == pressed) {
          showTitleAnimation();
        }
        action = ScreenScaleHelper.getActionCode(pressed);
        if (LEFT == action)
        {
          aiLevel--;
          Thread.sleep(300L);
        }
        if (RIGHT == action)
        {
          aiLevel++;
          Thread.sleep(300L);
        }
        if (aiLevel <= 0) {
          aiLevel = 5;
        }
        if (aiLevel > 5) {
          aiLevel = 1;
        }
      } while (FIRE != action);
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      int playerX = 9;
      int enemyX = 9;
      // Ball directions: 1 up-left, 2 up-right, 3 down-right, 4 down-left; the ball starts just
      // above the player's paddle heading up-right.
      ballDir = 2;ballX = 10;ballY = 27;
      while ((-7 != action) & (KEY_POUND != action))
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText(new StringBuffer().append("Level ").append(liveLevel).toString(), BitmapFont.measureText(String.valueOf(' ')), 0);
        BitmapFont.drawText(new StringBuffer().append("Score ").append(score).toString(), screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("Score ").append(score).toString()).append(' ').toString()), 0);
        BitmapFont.drawText("Pause", BitmapFont.measureText(String.valueOf(' ')), screenImage.getHeight() - 15);
        BitmapFont.drawText("Menu", screenImage.getWidth() - BitmapFont.measureText("Menu "), screenImage.getHeight() - 15);
        screenGraphics.setColor(139, 139, 109);
        ScreenScaleHelper.fillScaledRect(20 + ballX * 10, 10 + ballY * 10, 10, 10);
        screenGraphics.setColor(0, 31, 0);
        ScreenScaleHelper.fillScaledRect(20 + playerX * 10, 290, 30, 10);
        ScreenScaleHelper.fillScaledRect(20 + enemyX * 10, 20, 30, 10);
        ScreenScaleHelper.drawScaledRect(20, 20, 200, 280);
        canvas.repaint();canvas.serviceRepaints();
        // The allowed per-frame gain is 200; one winning point adds 10 × aiLevel.
        if (score - lastScore <= 200) {
          lastScore = score;
        } else {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        int now = (int)(System.currentTimeMillis() / 1000L);
        if (200 - liveLevel * 20 - (now - lastTime) > 0) {
          Thread.sleep(200 - liveLevel * 20 - (now - lastTime));
        }
        lastTime = (int)(System.currentTimeMillis() / 1000L);
        action = ScreenScaleHelper.getTouchState();
        // The opponent steps toward the ball's column, comparing with its centre cell, but skips
        // the step when a random value mod (7 + 2·aiLevel) is 5: 1 in 9 at AI 1, 1 in 17 at AI 5.
        if ((1 + enemyX < ballX) & (5 != (random.nextInt() & 0x7FFFFFFF) % (7 + (aiLevel << 1))) & (enemyX < 17)) {
          enemyX++;
        }
        if ((1 + enemyX > ballX) & (5 != (random.nextInt() & 0x7FFFFFFF) % (7 + (aiLevel << 1))) & (enemyX > 0)) {
          enemyX--;
        }
        if (((-6 == action ? -1 : 0) | (KEY_STAR == action ? -1 : 0) | FW.appState) != 0) {
          pause();
        }
        if ((-7 == action) && (~confirmSure() != 0)) {
          action = 0;
        }
        if ((KEY_POUND != action) & (-7 != action)) {
          action = ScreenScaleHelper.getActionCode(action);
        }
        if ((LEFT == action) & (0 < playerX)) {
          playerX--;
        }
        if ((RIGHT == action) & (17 > playerX)) {
          playerX++;
        }
        // Player returns at row 27: the cell the ball meets, from one column past either paddle
        // end through the ends and centre, picks the new direction; each return scores 1, and only
        // the outer right-hand bounce vibrates and pauses 200 ms.
        if ((27 == ballY) & (4 == ballDir) & (3 + playerX == ballX))
        {
          ballDir = 2;
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(200);
          }
          Thread.sleep(200L);score += 1;
        }
        if ((27 == ballY) & (3 == ballDir) & (-1 + playerX == ballX)) {
          ballDir = 1;score += 1;
        }
        if ((27 == ballY) & (4 == ballDir) & (1 + playerX == ballX)) {
          ballDir = 1;score += 1;
        }
        if ((27 == ballY) & (3 == ballDir) & (1 + playerX == ballX)) {
          ballDir = 2;score += 1;
        }
        if ((27 == ballY) & ((3 == ballDir) | (4 == ballDir)) & (playerX == ballX)) {
          ballDir = 1;score += 1;
        }
        if ((27 == ballY) & ((3 == ballDir) | (4 == ballDir)) & (2 + playerX == ballX)) {
          ballDir = 2;score += 1;
        }
        // Opponent returns at row 2 mirror the player's, sending the ball down without scoring.
        if ((2 == ballY) & (1 == ballDir) & (3 + enemyX == ballX)) {
          ballDir = 3;
        }
        if ((2 == ballY) & (2 == ballDir) & (-1 + enemyX == ballX)) {
          ballDir = 4;
        }
        if ((2 == ballY) & (1 == ballDir) & (1 + enemyX == ballX)) {
          ballDir = 4;
        }
        if ((2 == ballY) & (2 == ballDir) & (1 + enemyX == ballX)) {
          ballDir = 3;
        }
        if ((2 == ballY) & ((1 == ballDir) | (2 == ballDir)) & (enemyX == ballX)) {
          ballDir = 3;
        }
        if ((2 == ballY) & ((1 == ballDir) | (2 == ballDir)) & (2 + enemyX == ballX)) {
          ballDir = 4;
        }
        // Side walls at columns 0 and 19 flip the horizontal part of the direction.
        if ((1 == ballDir) & (0 == ballX)) {
          ballDir = 2;
        }
        if ((2 == ballDir) & (19 == ballX)) {
          ballDir = 1;
        }
        if ((4 == ballDir) & (0 == ballX)) {
          ballDir = 3;
        }
        if ((3 == ballDir) & (19 == ballX)) {
          ballDir = 4;
        }
        // A ball at row 1 has passed the opponent: a 1 in 3 chance raises the AI level, then 10 ×
        // aiLevel points are added, paddles and ball reset, a random upward direction is chosen
        // and the level rises.
        if (1 == ballY)
        {
          if (1 == (random.nextInt() & 0x7FFFFFFF) % 3) {
            aiLevel += 1;
          }
          score += aiLevel * 10;
          playerX = 9;enemyX = 9;ballDir = 1 + (random.nextInt() & 0x7FFFFFFF) % 2;
          ballX = 10;ballY = 27;liveLevel += 1;Thread.sleep(1000L);
        }
        // A ball at row 28 has passed the player and ends the game.
        if (28 == ballY)
        {
          action = -7;
          
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(1000);
          }
          Thread.sleep(1000L);
        }
        // One diagonal step per frame, taken after all bounce checks.
        if (1 == ballDir)
        {
          ballX -= 1;ballY -= 1;
        }
        if (2 == ballDir)
        {
          ballX += 1;ballY -= 1;
        }
        if (3 == ballDir)
        {
          ballX += 1;ballY += 1;
        }
        if (4 == ballDir)
        {
          ballX -= 1;ballY += 1;
        }
      }
      if (confirmConnect() != 0) {
        submitScore("tennis", score);
      }
      store = RecordStorage.open("Tennis");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      if (score > bestScore) {
        RecordStorage.setRecord(store, new StringBuffer().append(score).toString(), 1);
      }
      RecordStorage.close(store);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Brick game: a random wall per level, a paddle and a diagonally moving ball; each brick gives
   * 10, clearing the wall builds a new one a level higher, and losing the ball ends the game.
   */
  private static void playArkanoid()
  {
    try
    {
      int alive = 0;
      int brickCount = 0;
      int lastTime = 0;
      int ballDir = 0;
      int score = 0;
      int bestScore = 0;
      int ballX = 0;
      int ballY = 0;
      int lastScore = 0;
      int liveLevel = 0;
      int mode = 0;
      int pressed = 0;
      int action;
      // Cell positions of the current wall's bricks; a destroyed brick is moved to row −5, above
      // the screen, and stays in the list.
      int[] brickX = new int[100];
      int[] brickY = new int[100];
      int[] hitSides = new int[3];
      
      liveLevel = 1 > level ? 1 : level;
      showArkanoidIntro();
      Thread.sleep(1000L);
      RecordStore store = null;
      store = RecordStorage.open("Arkanoid");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      RecordStorage.close(store);
      do
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString())) / 2)), ScreenScaleHelper.yScaleTable[14]);
        BitmapFont.drawText(new StringBuffer().append("Best score: ").append(bestScore).toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append("Best score: ").append(bestScore).toString())) / 2)), ScreenScaleHelper.yScaleTable[16]);
        BitmapFont.drawText("Exit", screenImage.getWidth() - BitmapFont.measureText("Exit "), screenImage.getHeight() - 15);
        canvas.repaint();canvas.serviceRepaints();
        pressed = ScreenScaleHelper.getTouchState();
        if (((-7 == pressed) | (KEY_POUND == pressed)) && (confirmSure() != 0))
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        if (KEY_NUM0 == pressed) {
          showTitleAnimation();
        }
        action = ScreenScaleHelper.getActionCode(pressed);
        if (LEFT == action)
        {
          liveLevel--;
          Thread.sleep(300L);
        }
        if (RIGHT == action)
        {
          liveLevel++;
          Thread.sleep(300L);
        }
        if (liveLevel <= 0) {
          liveLevel = 10;
        }
        if (liveLevel > 10) {
          liveLevel = 1;
        }
      } while (FIRE != action);
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      level = liveLevel;
      // Mode menu: LEFT or RIGHT toggles moving bricks, which start off; the level tests here only
      // rewrap the level already chosen.
      do
      {
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        if (0 != mode) {
          BitmapFont.drawText("< Moving blocks on >", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("< Moving blocks on >")) / 2)), ScreenScaleHelper.yScaleTable[14]);
        } else {
          BitmapFont.drawText("< Moving blocks off >", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("< Moving blocks off >")) / 2)), ScreenScaleHelper.yScaleTable[14]);
        }
        BitmapFont.drawText(new StringBuffer().append("Best score: ").append(bestScore).toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append("Best score: ").append(bestScore).toString())) / 2)), ScreenScaleHelper.yScaleTable[16]);
        BitmapFont.drawText("Exit", screenImage.getWidth() - BitmapFont.measureText("Exit "), screenImage.getHeight() - 15);
        canvas.repaint();canvas.serviceRepaints();
        pressed = ScreenScaleHelper.getTouchState();
        if (((-7 == pressed) | (KEY_POUND == pressed)) && (confirmSure() != 0))
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        if (KEY_NUM0 == pressed) {
          showTitleAnimation();
        }
        action = ScreenScaleHelper.getActionCode(pressed);
        if (action == LEFT) {
          mode = 0 != mode ? 0 : -1;Thread.sleep(300L);
        }
        if (action == RIGHT) {
          mode = 0 != mode ? 0 : -1;Thread.sleep(300L);
        }
        if (liveLevel <= 0) {
          liveLevel = 10;
        }
        if (liveLevel > 10) {
          liveLevel = 1;
        }
      } while (FIRE != action);
      // Lowered by one because the first frame finds alive at 0, builds the wall and raises the
      // level back.
      liveLevel -= 1;
      int playerX = 9;
      ballDir = 2;ballX = 10;ballY = 27;
      while ((-7 != action) & (KEY_POUND != action))
      {
        // A new wall when none remain: each cell in columns 2–17 and rows 3–10 gets a brick with a
        // 1 in 2 chance.
        if (0 == alive)
        {
          brickCount = 0;
          liveLevel += 1;
          for (int i = 2; 17 >= i; i++) {
            for (int j = 3; 10 >= j; j++) {
              if (1 == (random.nextInt() & 0x7FFFFFFF) % 2)
              {
                brickCount += 1;
                brickX[(brickCount - 1)] = i;
                brickY[(brickCount - 1)] = j;
              }
            }
          }
          alive = brickCount;
        }
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText(new StringBuffer().append("Level ").append(liveLevel).toString(), BitmapFont.measureText(String.valueOf(' ')), 0);
        BitmapFont.drawText(new StringBuffer().append("Score ").append(score).toString(), screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("Score ").append(score).toString()).append(' ').toString()), 0);
        BitmapFont.drawText("Pause", BitmapFont.measureText(String.valueOf(' ')), screenImage.getHeight() - 15);
        BitmapFont.drawText("Menu", screenImage.getWidth() - BitmapFont.measureText("Menu "), screenImage.getHeight() - 15);
        screenGraphics.setColor(0, 31, 0);
        for (int i = 1; brickCount >= i; i++) {
          ScreenScaleHelper.fillScaledRect(20 + brickX[(i - 1)] * 10, 10 + brickY[(i - 1)] * 10, 10, 10);
        }
        screenGraphics.setColor(139, 139, 109);
        ScreenScaleHelper.fillScaledRect(20 + ballX * 10, 10 + ballY * 10, 10, 10);
        screenGraphics.setColor(0, 31, 0);
        ScreenScaleHelper.fillScaledRect(20 + playerX * 10, 290, 30, 10);
        ScreenScaleHelper.drawScaledRect(20, 20, 200, 280);
        canvas.repaint();canvas.serviceRepaints();
        // The allowed per-frame gain is 50, room for several brick hits in one frame.
        if (score - lastScore <= 50) {
          lastScore = score;
        } else {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        int now = (int)(System.currentTimeMillis() / 1000L);
        if (200 - liveLevel * 20 - (now - lastTime) > 0) {
          Thread.sleep(200 - liveLevel * 20 - (now - lastTime));
        }
        lastTime = (int)(System.currentTimeMillis() / 1000L);
        // Moving-bricks mode shifts every brick one column right per frame, wrapping from column
        // 19 to 0.
        if (0 != mode) {
          for (int i = 1; brickCount >= i; i++) {
            if (19 > brickX[(i - 1)]) {
              brickX[(i - 1)] += 1;
            } else {
              brickX[(i - 1)] = 0;
            }
          }
        }
        action = ScreenScaleHelper.getTouchState();
        if (((-6 == action ? -1 : 0) | (KEY_STAR == action ? -1 : 0) | FW.appState) != 0) {
          pause();
        }
        if ((-7 == action) && (~confirmSure() != 0)) {
          action = 0;
        }
        if ((KEY_POUND != action) & (-7 != action)) {
          action = ScreenScaleHelper.getActionCode(action);
        }
        if ((LEFT == action) & (0 < playerX)) {
          playerX--;
        }
        if ((RIGHT == action) & (17 > playerX)) {
          playerX++;
        }
        // Paddle bounces at row 27 follow the tennis game's cell rules, and a hit on an end cell
        // also moves the ball to the paddle's centre column.
        if ((27 == ballY) & (4 == ballDir) & (3 + playerX == ballX))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 2;
        }
        if ((27 == ballY) & (3 == ballDir) & (-1 + playerX == ballX))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 1;
        }
        if ((27 == ballY) & (4 == ballDir) & (1 + playerX == ballX))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 1;
        }
        if ((27 == ballY) & (3 == ballDir) & (1 + playerX == ballX))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 2;
        }
        if ((27 == ballY) & ((3 == ballDir) | (4 == ballDir)) & (playerX == ballX)) {
          ballX = (1 + playerX);ballDir = 1;
        }
        if ((27 == ballY) & ((3 == ballDir) | (4 == ballDir)) & (2 + playerX == ballX)) {
          ballX = (1 + playerX);ballDir = 2;
        }
        // Walls: columns 0 and 19 flip the horizontal direction, row 1 flips the vertical one.
        if ((1 == ballDir) & (0 == ballX))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 2;
        }
        if ((2 == ballDir) & (19 == ballX))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 1;
        }
        if ((4 == ballDir) & (0 == ballX))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 3;
        }
        if ((3 == ballDir) & (19 == ballX))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 4;
        }
        if ((1 == ballDir) & (1 == ballY))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 4;
        }
        if ((2 == ballDir) & (1 == ballY))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 3;
        }
        // Row 28 means the ball got past the paddle; the game ends after a 1 s pause.
        if (28 == ballY)
        {
          action = -7;
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(1000);
          }
          Thread.sleep(1000L);
        }
        hitSides[0] = 0;
        hitSides[1] = 0;
        hitSides[2] = 0;
        // brick collisions: diagonal (hitSides[2]), vertical (hitSides[0]) and horizontal (hitSides[1]) neighbours
        for (int i = 1; brickCount >= i; i++)
        {
          // Diagonal hit: a brick on the cell the ball is about to enter reverses both directions,
          // e.g. up-left (1) becomes down-right (3).
          if ((1 == ballDir) & (brickX[(i - 1)] == ballX - 1) & (brickY[(i - 1)] == ballY - 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 3;brickY[(i - 1)] = -5;alive -= 1;hitSides[2] = -1;score += 10;
          }
          if ((2 == ballDir) & (brickX[(i - 1)] == ballX + 1) & (brickY[(i - 1)] == ballY - 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 4;brickY[(i - 1)] = -5;alive -= 1;hitSides[2] = -1;score += 10;
          }
          if ((3 == ballDir) & (brickX[(i - 1)] == ballX + 1) & (brickY[(i - 1)] == ballY + 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 1;brickY[(i - 1)] = -5;alive -= 1;hitSides[2] = -1;score += 10;
          }
          if ((4 == ballDir) & (brickX[(i - 1)] == ballX - 1) & (brickY[(i - 1)] == ballY + 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 2;brickY[(i - 1)] = -5;alive -= 1;hitSides[2] = -1;score += 10;
          }
          // A brick directly above or below reverses only the vertical part, e.g. up-left (1)
          // becomes down-left (4).
          if ((1 == ballDir) & (brickX[(i - 1)] == ballX) & (brickY[(i - 1)] == ballY - 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 4;brickY[(i - 1)] = -5;alive -= 1;hitSides[0] = -1;score += 10;
          }
          if ((2 == ballDir) & (brickX[(i - 1)] == ballX) & (brickY[(i - 1)] == ballY - 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 3;brickY[(i - 1)] = -5;alive -= 1;hitSides[0] = -1;score += 10;
          }
          if ((3 == ballDir) & (brickX[(i - 1)] == ballX) & (brickY[(i - 1)] == ballY + 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 2;brickY[(i - 1)] = -5;alive -= 1;hitSides[0] = -1;score += 10;
          }
          if ((4 == ballDir) & (brickX[(i - 1)] == ballX) & (brickY[(i - 1)] == ballY + 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 1;brickY[(i - 1)] = -5;alive -= 1;hitSides[0] = -1;score += 10;
          }
          // A brick directly beside reverses only the horizontal part, e.g. up-left (1) becomes
          // up-right (2).
          if ((1 == ballDir) & (brickX[(i - 1)] == ballX - 1) & (brickY[(i - 1)] == ballY))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 2;brickY[(i - 1)] = -5;alive -= 1;hitSides[1] = -1;score += 10;
          }
          if ((2 == ballDir) & (brickX[(i - 1)] == ballX + 1) & (brickY[(i - 1)] == ballY))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 1;brickY[(i - 1)] = -5;alive -= 1;hitSides[1] = -1;score += 10;
          }
          if ((3 == ballDir) & (brickX[(i - 1)] == ballX + 1) & (brickY[(i - 1)] == ballY))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 4;brickY[(i - 1)] = -5;alive -= 1;hitSides[1] = -1;score += 10;
          }
          if ((4 == ballDir) & (brickX[(i - 1)] == ballX - 1) & (brickY[(i - 1)] == ballY))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 3;brickY[(i - 1)] = -5;alive -= 1;hitSides[1] = -1;score += 10;
          }
        }
        // Runs the same scan again with the direction the first pass left, so a brick earlier in
        // the list that the turned ball now faces is also removed this frame.
        for (int i = 1; brickCount >= i; i++)
        {
          if ((1 == ballDir) & (brickX[(i - 1)] == ballX - 1) & (brickY[(i - 1)] == ballY - 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 3;brickY[(i - 1)] = -5;alive -= 1;hitSides[2] = -1;score += 10;
          }
          if ((2 == ballDir) & (brickX[(i - 1)] == ballX + 1) & (brickY[(i - 1)] == ballY - 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 4;brickY[(i - 1)] = -5;alive -= 1;hitSides[2] = -1;score += 10;
          }
          if ((3 == ballDir) & (brickX[(i - 1)] == ballX + 1) & (brickY[(i - 1)] == ballY + 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 1;brickY[(i - 1)] = -5;alive -= 1;hitSides[2] = -1;score += 10;
          }
          if ((4 == ballDir) & (brickX[(i - 1)] == ballX - 1) & (brickY[(i - 1)] == ballY + 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 2;brickY[(i - 1)] = -5;alive -= 1;hitSides[2] = -1;score += 10;
          }
          if ((1 == ballDir) & (brickX[(i - 1)] == ballX) & (brickY[(i - 1)] == ballY - 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 4;brickY[(i - 1)] = -5;alive -= 1;hitSides[0] = -1;score += 10;
          }
          if ((2 == ballDir) & (brickX[(i - 1)] == ballX) & (brickY[(i - 1)] == ballY - 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 3;brickY[(i - 1)] = -5;alive -= 1;hitSides[0] = -1;score += 10;
          }
          if ((3 == ballDir) & (brickX[(i - 1)] == ballX) & (brickY[(i - 1)] == ballY + 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 2;brickY[(i - 1)] = -5;alive -= 1;hitSides[0] = -1;score += 10;
          }
          if ((4 == ballDir) & (brickX[(i - 1)] == ballX) & (brickY[(i - 1)] == ballY + 1))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 1;brickY[(i - 1)] = -5;alive -= 1;hitSides[0] = -1;score += 10;
          }
          if ((1 == ballDir) & (brickX[(i - 1)] == ballX - 1) & (brickY[(i - 1)] == ballY))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 2;brickY[(i - 1)] = -5;alive -= 1;hitSides[1] = -1;score += 10;
          }
          if ((2 == ballDir) & (brickX[(i - 1)] == ballX + 1) & (brickY[(i - 1)] == ballY))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 1;brickY[(i - 1)] = -5;alive -= 1;hitSides[1] = -1;score += 10;
          }
          if ((3 == ballDir) & (brickX[(i - 1)] == ballX + 1) & (brickY[(i - 1)] == ballY))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 4;brickY[(i - 1)] = -5;alive -= 1;hitSides[1] = -1;score += 10;
          }
          if ((4 == ballDir) & (brickX[(i - 1)] == ballX - 1) & (brickY[(i - 1)] == ballY))
          {
            if (0 != vibrateOn) {
              VibrationHelper.vibrate(100);
            }
            ballDir = 3;brickY[(i - 1)] = -5;alive -= 1;hitSides[1] = -1;score += 10;
          }
        }
        // Wall tests repeat after the brick scans because a brick bounce can aim the ball into a
        // wall.
        if ((1 == ballDir) & (0 == ballX))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 2;
        }
        if ((2 == ballDir) & (19 == ballX))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 1;
        }
        if ((4 == ballDir) & (0 == ballX))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 3;
        }
        if ((3 == ballDir) & (19 == ballX))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 4;
        }
        if ((1 == ballDir) & (1 == ballY))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 4;
        }
        if ((2 == ballDir) & (1 == ballY))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          ballDir = 3;
        }
        // Moves the ball one diagonal step once every bounce is settled.
        if (1 == ballDir)
        {
          ballX -= 1;ballY -= 1;
        }
        if (2 == ballDir)
        {
          ballX += 1;ballY -= 1;
        }
        if (3 == ballDir)
        {
          ballX += 1;ballY += 1;
        }
        if (4 == ballDir)
        {
          ballX -= 1;ballY += 1;
        }
      }
      if (confirmConnect() != 0) {
        submitScore("arkanoid", score);
      }
      store = RecordStorage.open("Arkanoid");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      if (score > bestScore) {
        RecordStorage.setRecord(store, new StringBuffer().append(score).toString(), 1);
      }
      RecordStorage.close(store);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Snake on the 20×28 grid: the head moves one cell per frame, food adds three segments and 10
   * points, and the snake dies on itself or, with walls on, at the edge.
   */
  private static void playSnake()
  {
    try
    {
      int lastTime = 0;
      int length = 0;
      int dir = 0;
      // Segment cells with the head at index 0; a row of 0 marks a new segment that is not drawn
      // yet.
      int[] tailX = new int[100];
      int[] tailY = new int[100];
      int foodX = 0;
      int foodY = 0;
      int score = 0;
      int bestScore = 0;
      int lastScore = 0;
      int liveLevel = 0;
      int walls = 0;
      int newFood = 0;
      // Set to 0 when new food lands on the snake, −1 otherwise.
      int valid = 0;
      int dead = 0;
      int pressed = 0;
      int action;
      
      liveLevel = 1 > level ? 1 : level;
      // Walls start on (−1).
      walls = -1;
      // The title animation serves as this game's intro.
      showTitleAnimation();
      Thread.sleep(1000L);
      RecordStore store = null;
      store = RecordStorage.open("Snake");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      RecordStorage.close(store);
      do
      {
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        BitmapFont.drawText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("< Level ").append(liveLevel).toString()).append(" >").toString())) / 2)), ScreenScaleHelper.yScaleTable[14]);
        BitmapFont.drawText(new StringBuffer().append("Best score: ").append(bestScore).toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append("Best score: ").append(bestScore).toString())) / 2)), ScreenScaleHelper.yScaleTable[16]);
        BitmapFont.drawText("Exit", screenImage.getWidth() - BitmapFont.measureText("Exit "), screenImage.getHeight() - 15);
        canvas.repaint();canvas.serviceRepaints();
        pressed = ScreenScaleHelper.getTouchState();
        if (((-7 == pressed) | (KEY_POUND == pressed)) && (confirmSure() != 0))
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        if (KEY_NUM0 == pressed) {
          showTitleAnimation();
        }
        action = ScreenScaleHelper.getActionCode(pressed);
        if (LEFT == action)
        {
          liveLevel--;
          Thread.sleep(300L);
        }
        if (RIGHT == action)
        {
          liveLevel++;
          Thread.sleep(300L);
        }
        if (liveLevel <= 0) {
          liveLevel = 10;
        }
        if (liveLevel > 10) {
          liveLevel = 1;
        }
      } while (FIRE != action);
      do
      {
        Thread.sleep(64L);
      } while (ScreenScaleHelper.getTouchState() != 0);
      level = liveLevel;
      // Walls menu: LEFT or RIGHT toggles walls, FIRE starts.
      do
      {
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        if (0 != walls) {
          BitmapFont.drawText("< Walls on >", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("< Walls on >")) / 2)), ScreenScaleHelper.yScaleTable[14]);
        } else {
          BitmapFont.drawText("< Walls off >", Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText("< Walls off >")) / 2)), ScreenScaleHelper.yScaleTable[14]);
        }
        BitmapFont.drawText(new StringBuffer().append("Best score: ").append(bestScore).toString(), Layout.toInt(Layout.toFixed((screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append("Best score: ").append(bestScore).toString())) / 2)), ScreenScaleHelper.yScaleTable[16]);
        BitmapFont.drawText("Exit", screenImage.getWidth() - BitmapFont.measureText("Exit "), screenImage.getHeight() - 15);
        canvas.repaint();canvas.serviceRepaints();
        pressed = ScreenScaleHelper.getTouchState();
        if (((-7 == pressed) | (KEY_POUND == pressed)) && (confirmSure() != 0))
        {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        if (KEY_NUM0 == pressed) {
          showTitleAnimation();
        }
        action = ScreenScaleHelper.getActionCode(pressed);
        if (action == LEFT) {
          walls = 0 != walls ? 0 : -1;Thread.sleep(300L);
        }
        if (action == RIGHT) {
          walls = 0 != walls ? 0 : -1;Thread.sleep(300L);
        }
        if (liveLevel <= 0) {
          liveLevel = 10;
        }
        if (liveLevel > 10) {
          liveLevel = 1;
        }
      } while (FIRE != action);
      // Starts 3 long heading right along row 14 with the head at column 11; directions are 1
      // right, 2 down, 3 left, 4 up.
      length = 3;
      dir = 1;
      tailX[0] = 11;
      tailY[0] = 14;
      tailX[1] = 10;
      tailY[1] = 14;
      tailX[2] = 9;
      tailY[2] = 14;
      newFood = -1;
      dead = 0;
      score = 0;
      // lastTime starts from the current second rather than 0.
      lastTime = (int)(System.currentTimeMillis() / 1000L);
      while ((-7 != action) & (KEY_POUND != action))
      {
        if (0 != newFood)
        {
          valid = -1;
          // Food goes to a random column 0–19 and row 1–28, then is checked against every segment.
          foodX = ((random.nextInt() & 0x7FFFFFFF) % 20);
          foodY = (1 + (random.nextInt() & 0x7FFFFFFF) % 28);
          for (int i = 1; length >= i; i++) {
            if ((foodX == tailX[(i - 1)]) & (foodY == tailY[(i - 1)])) {
              valid = 0;
            }
          }
          newFood = 0;
        }
        // food landed on the snake: pick another spot next frame
        if (~valid != 0)
        {
          newFood = -1;
        }
        screenGraphics.setColor(189, 219, 144);
        ScreenScaleHelper.fillScaledRect(0, 0, 240, 320);
        screenGraphics.setColor(139, 139, 109);
        ScreenScaleHelper.fillScaledRect(20 + foodX * 10, 10 + foodY * 10, 10, 10);
        screenGraphics.setColor(0, 31, 0);
        for (int i = 1; length >= i; i++) {
          if (0 < tailY[(i - 1)]) {
            ScreenScaleHelper.fillScaledRect(20 + tailX[(i - 1)] * 10, 10 + tailY[(i - 1)] * 10, 10, 10);
          }
        }
        ScreenScaleHelper.drawScaledRect(20, 20, 200, 280);
        BitmapFont.drawText(new StringBuffer().append("Level ").append(liveLevel).toString(), BitmapFont.measureText(String.valueOf(' ')), 0);
        BitmapFont.drawText(new StringBuffer().append("Score ").append(score).toString(), screenImage.getWidth() - BitmapFont.measureText(new StringBuffer().append(new StringBuffer().append("Score ").append(score).toString()).append(' ').toString()), 0);
        BitmapFont.drawText("Pause", BitmapFont.measureText(String.valueOf(' ')), screenImage.getHeight() - 15);
        BitmapFont.drawText("Menu", screenImage.getWidth() - BitmapFont.measureText("Menu "), screenImage.getHeight() - 15);
        // Eating appends three hidden segments (row 0) that fill in as the body shifts; lengths go
        // 3, 6, …, 90, so these writes reach at most index 89 of the 100-slot arrays.
        if ((tailX[0] == foodX) & (tailY[0] == foodY))
        {
          newFood = -1;
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(100);
          }
          tailY[(length + 1 - 1)] = 0;
          tailY[(length + 2 - 1)] = 0;
          tailY[(length + 3 - 1)] = 0;
          length += 3;
          score += 10;
        }
        canvas.repaint();canvas.serviceRepaints();
        if (score - lastScore <= 20) {
          lastScore = score;
        } else {
          FW.instance.destroyApp(true);Thread.currentThread().join();Thread.sleep(1000L);
        }
        int now = (int)(System.currentTimeMillis() / 1000L);
        // Delay is 300 − 30·level ms: 270 ms at level 1, none at level 10.
        if (300 - liveLevel * 30 - (now - lastTime) > 0) {
          Thread.sleep(300 - liveLevel * 30 - (now - lastTime));
        }
        lastTime = (int)(System.currentTimeMillis() / 1000L);
        action = ScreenScaleHelper.getTouchState();
        // No key down now: falls back to the key latched by keyPressed() and clears it, so a tap
        // between polls still counts.
        if (0 == action)
        {
          int pending = ArcadeCanvas.pressedKey;
          ArcadeCanvas.pressedKey = 0;
          action = pending;
        }
        if (((-6 == action ? -1 : 0) | (KEY_STAR == action ? -1 : 0) | FW.appState) != 0) {
          pause();
        }
        if ((-7 == action) && (~confirmSure() != 0)) {
          action = 0;
        }
        if ((-7 != action) & (KEY_POUND != action)) {
          action = ScreenScaleHelper.getActionCode(action);
        }
        // Still no action after the mapping: polls once more.
        if (0 == action) {
          action = ScreenScaleHelper.getActionCode(ScreenScaleHelper.getTouchState());
        }
        // Turns that would reverse onto the body are refused, e.g. LEFT while heading right.
        if ((RIGHT == action) & (3 != dir)) {
          dir = 1;
        }
        if ((DOWN == action) & (4 != dir)) {
          dir = 2;
        }
        if ((LEFT == action) & (1 != dir)) {
          dir = 3;
        }
        if ((UP == action) & (2 != dir)) {
          dir = 4;
        }
        // Each move copies every segment onto the one behind it, from the tail down to index 1,
        // then steps the head.
        if (1 == dir)
        {
          for (int i = length; 2 <= i; i--)
          {
            tailX[(i - 1)] = tailX[(i - 1 - 1)];
            tailY[(i - 1)] = tailY[(i - 1 - 1)];
          }
          tailX[0] += 1;
        }
        if (3 == dir)
        {
          for (int i = length; 2 <= i; i--)
          {
            tailX[(i - 1)] = tailX[(i - 1 - 1)];
            tailY[(i - 1)] = tailY[(i - 1 - 1)];
          }
          tailX[0] -= 1;
        }
        if (2 == dir)
        {
          for (int i = length; 2 <= i; i--)
          {
            tailX[(i - 1)] = tailX[(i - 1 - 1)];
            tailY[(i - 1)] = tailY[(i - 1 - 1)];
          }
          tailY[0] += 1;
        }
        if (4 == dir)
        {
          for (int i = length; 2 <= i; i--)
          {
            tailX[(i - 1)] = tailX[(i - 1 - 1)];
            tailY[(i - 1)] = tailY[(i - 1 - 1)];
          }
          tailY[0] -= 1;
        }
        // A head on any other segment marks the snake dead.
        for (int i = 2; length >= i; i++) {
          if ((tailX[(i - 1)] == tailX[0]) & (tailY[(i - 1)] == tailY[0])) {
            dead = -1;
          }
        }
        // With walls on, a head outside columns 0–19 or rows 1–28, or a death, ends the game after
        // vibration and a 1 s pause.
        if ((0 != walls) && (((tailX[0] < 0 ? -1 : 0) | (tailX[0] > 19 ? -1 : 0) | (tailY[0] <= 0 ? -1 : 0) | (tailY[0] > 28 ? -1 : 0) | dead) != 0))
        {
          if (0 != vibrateOn) {
            VibrationHelper.vibrate(1000);
          }
          Thread.sleep(1000L);
          action = -7;
        }
        // With walls off only self-collision ends the game, and without the pause.
        if ((~walls != 0) && (dead != 0)) {
          action = -7;
        }
        // Wraps the head to the opposite edge: column −1 → 19, 20 → 0, row 0 → 28, 29 → 1.
        if (0 > tailX[0]) {
          tailX[0] = 19;
        }
        if (19 < tailX[0]) {
          tailX[0] = 0;
        }
        if (0 >= tailY[0]) {
          tailY[0] = 28;
        }
        if (28 < tailY[0]) {
          tailY[0] = 1;
        }
        // At 90 segments the snake shrinks back to 3 and the level rises; slots past the new
        // length keep old values but are neither drawn nor tested.
        if (90 <= length)
        {
          length = 3;
          liveLevel += 1;
        }
      }
      if (confirmConnect() != 0) {
        submitScore("snake", score);
      }
      store = RecordStorage.open("Snake");
      if (1 == RecordStorage.nextRecordId(store)) {
        RecordStorage.addRecord(store, String.valueOf('0'));
      } else {
        bestScore = Strings.parseInt(RecordStorage.readRecord(store, 1));
      }
      if (score > bestScore) {
        RecordStorage.setRecord(store, new StringBuffer().append(score).toString(), 1);
      }
      RecordStorage.close(store);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // The unchecked cast to T lets a checked Throwable pass without a throws clause; at run time
    // the cast is erased and the original object is thrown unchanged.
    throw (T)thrown;
  }
}
