/*
 * Acts as the MIDlet entry point. The first startApp builds the game canvas, an offscreen image of
 * the same size with its Graphics, a text box and a form, then shows the canvas and starts its
 * thread. Other classes reach the MIDlet, the current screen and the offscreen graphics through
 * static fields. Commands are only recorded in lastCommand, to be polled elsewhere.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet implements CommandListener {
	private boolean started = false;
	private ArcadeCanvas gameCanvas = null;
	public static FW instance = null;
	public static int appState;
	public Display display;
	public static Command lastCommand;
	public static Displayable currentDisplayable;
	private static Form form;
	public static TextBox textBox;

	public void startApp() {
		appState = 0;
		display = Display.getDisplay(this);
		instance = this;
		lastCommand = null;
		// Objects are created only on the first start. A resume after pauseApp keeps them and
		// forces a repaint.
		if (gameCanvas == null) {
			gameCanvas = new ArcadeCanvas();
			ArcadeCanvas.canvas = gameCanvas;
			ArcadeCanvas.screenImage = Image.createImage(gameCanvas.getWidth(), gameCanvas.getHeight());
			ArcadeCanvas.screenGraphics = ArcadeCanvas.screenImage.getGraphics();
			ArcadeCanvas.pressedKey = 0;
			textBox = new TextBox("", "", 2, TextField.ANY);
			new Alert("", "", null, AlertType.INFO);
			new List("", List.IMPLICIT);
			display.setCurrent(gameCanvas);
			currentDisplayable = gameCanvas;
			try {
				gameCanvas.setCommandListener(this);
			} catch (Exception e) {
			}
			form = new Form("");
			form.setCommandListener(this);
		} else {
			gameCanvas.repaint();
			gameCanvas.serviceRepaints();
		}
		// The flag stops a resume from starting a second game thread.
		if (!started) {
			new Thread(gameCanvas).start();
			started = true;
		}
	}

	public void pauseApp() {
		// appState is 0 while running and -1 after a pause.
		appState = -1;
	}

	public void destroyApp(boolean unconditional) {
		gameCanvas = null;
		ArcadeCanvas.screenImage = null;
		ArcadeCanvas.screenGraphics = null;
		currentDisplayable = null;
		form = null;
		textBox = null;
		instance = null;
		lastCommand = null;
		notifyDestroyed();
	}

	public void commandAction(Command cmd, Displayable disp) {
		lastCommand = cmd;
	}
}
