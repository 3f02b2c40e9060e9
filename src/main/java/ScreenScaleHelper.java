/*
 * Turns key presses or touches into game actions and scales rectangles drawn against a 240 by 320
 * reference layout to the real size of ArcadeCanvas.screenImage. getActionCode and getTouchState
 * read the held key or the TouchCanvas pointer. With no key, they split the screen into thirds
 * across and sixths down to stand in for directions, fire and two corner codes. init fills the two
 * lookup tables from the screen size. fillScaledRect and drawScaledRect then read those tables
 * through keyToIndex, compute other values directly, and draw on ArcadeCanvas.screenGraphics. init
 * has to run after screenImage exists and before any drawing, since until then every table entry
 * is 0.
 */
import javax.microedition.lcdui.Canvas;

public final class ScreenScaleHelper {

    /**
     * Scaled x for the reference values 0, 10, up to 240, one entry each for 25 slots, filled by
     * init.
     */
    private static int[] xScaleTable = new int[25];

    /**
     * Scaled y for the reference values 0, 10, up to 320, 33 slots, so it can take every index
     * keyToIndex returns.
     */
    public static int[] yScaleTable = new int[33];

    // Maps a key code to a game action; with no key, touch zones on the screen stand in for it.
    public static int getActionCode(int code) {
        // The loop body always returns on its first pass, so it runs once; act stays 0 when
        // neither the key nor a zoned touch supplies an action.
        int act = 0;
        do {
            if (code != 0) {
                act = ArcadeCanvas.canvas.getGameAction(code);
            }
            if ((act == 0) & (TouchCanvas.pointerDown > 0)) {
                // Zone order matters: this band spans heights h/6 to 5h/6, so the centre column
                // there becomes FIRE before the UP test below, and UP only fires in the
                // top sixth. Corners outside these zones stay 0.
                if ((TouchCanvas.pointerX < ArcadeCanvas.screenImage.getWidth() / 3) & (TouchCanvas.pointerY >= ArcadeCanvas.screenImage.getHeight() / 6) & (TouchCanvas.pointerY < ArcadeCanvas.screenImage.getHeight() * 5 / 6)) {
                    act = Canvas.LEFT;
                } else if ((TouchCanvas.pointerX >= (ArcadeCanvas.screenImage.getWidth() << 1) / 3) & (TouchCanvas.pointerY >= ArcadeCanvas.screenImage.getHeight() / 6) & (TouchCanvas.pointerY < ArcadeCanvas.screenImage.getHeight() * 5 / 6)) {
                    act = Canvas.RIGHT;
                } else if ((TouchCanvas.pointerX >= ArcadeCanvas.screenImage.getWidth() / 3) & (TouchCanvas.pointerX < (ArcadeCanvas.screenImage.getWidth() << 1) / 3) & (TouchCanvas.pointerY >= ArcadeCanvas.screenImage.getHeight() / 6) & (TouchCanvas.pointerY < ArcadeCanvas.screenImage.getHeight() * 5 / 6)) {
                    act = Canvas.FIRE;
                } else if ((TouchCanvas.pointerX >= ArcadeCanvas.screenImage.getWidth() / 3) & (TouchCanvas.pointerX < (ArcadeCanvas.screenImage.getWidth() << 1) / 3) & (TouchCanvas.pointerY >= ArcadeCanvas.screenImage.getHeight() * 5 / 6)) {
                    act = Canvas.DOWN;
                } else if ((TouchCanvas.pointerX >= ArcadeCanvas.screenImage.getWidth() / 3) & (TouchCanvas.pointerX < (ArcadeCanvas.screenImage.getWidth() << 1) / 3) & (TouchCanvas.pointerY < ArcadeCanvas.screenImage.getHeight() / 3)) {
                    act = Canvas.UP;
                }
            }
            return act;
        } while (true);
    }

    // Returns the current key code; with no key, a touch in the bottom corners acts as a soft key.
    public static int getTouchState() {
        int code = ArcadeCanvas.heldKey;
        // Touch is read only when no key is held, so a held key always takes precedence over the
        // pointer.
        if ((code == 0) & (TouchCanvas.pointerDown > 0)) {
            // Any touch outside the two bottom corners reports 1, so callers still see a non-zero
            // code while the screen is pressed.
            code = 1;
            // Bottom-left corner: x below w/3 and y at or below 5h/6; on a 240 by 320 screen that
            // is x < 80 and y >= 266, since 1600/6 truncates to 266.
            if ((TouchCanvas.pointerX < ArcadeCanvas.screenImage.getWidth() / 3) & (TouchCanvas.pointerY >= ArcadeCanvas.screenImage.getHeight() * 5 / 6)) {
                code = -6;
            } else if ((TouchCanvas.pointerX >= (ArcadeCanvas.screenImage.getWidth() << 1) / 3) & (TouchCanvas.pointerY >= ArcadeCanvas.screenImage.getHeight() * 5 / 6)) {
                code = -7;
            }
        }
        return code;
    }

    // Maps a multiple of 10 to its slot in the scale tables; anything else maps to 0.
    private static int keyToIndex(int key) {
        // For example 130 gives 13 and 320 gives 32; values of 250 and above exceed xScaleTable's
        // last index 24, so only y values may reach them.
        int index;
        if (key == 0) {
            index = 0;
        } else if (key == 160) {
            index = 16;
        } else if (key == 10) {
            index = 1;
        } else if (key == 170) {
            index = 17;
        } else if (key == 20) {
            index = 2;
        } else if (key == 180) {
            index = 18;
        } else if (key == 30) {
            index = 3;
        } else if (key == 190) {
            index = 19;
        } else if (key == 40) {
            index = 4;
        } else if (key == 200) {
            index = 20;
        } else if (key == 50) {
            index = 5;
        } else if (key == 210) {
            index = 21;
        } else if (key == 60) {
            index = 6;
        } else if (key == 220) {
            index = 22;
        } else if (key == 70) {
            index = 7;
        } else if (key == 230) {
            index = 23;
        } else if (key == 80) {
            index = 8;
        } else if (key == 240) {
            index = 24;
        } else if (key == 90) {
            index = 9;
        } else if (key == 250) {
            index = 25;
        } else if (key == 100) {
            index = 10;
        } else if (key == 260) {
            index = 26;
        } else if (key == 110) {
            index = 11;
        } else if (key == 270) {
            index = 27;
        } else if (key == 120) {
            index = 12;
        } else if (key == 280) {
            index = 28;
        } else if (key == 130) {
            index = 13;
        } else if (key == 290) {
            index = 29;
        } else if (key == 140) {
            index = 14;
        } else if (key == 300) {
            index = 30;
        } else if (key == 150) {
            index = 15;
        } else if (key == 310) {
            index = 31;
        } else if (key == 320) {
            index = 32;
        } else {
            index = 0;
        }
        return index;
    }

    public static void init() {
        // Multiplying before dividing keeps precision: on a 480-wide screen slot 5 passes
        // 50*480/240 = 100 to Layout.toFixed, and on a 176-wide screen it passes 1760/240 = 7
        // after truncation.
        int x = 0;
        do {
            // Stops after slot 24, the last of xScaleTable's 25 entries.
            if (24 < x) {
                break;
            }
            xScaleTable[x] = Layout.toInt(Layout.toFixed((x * 10) * ArcadeCanvas.screenImage.getWidth() / 240));
            x++;
        } while (true);
        x = 0;
        do {
            // Stops after slot 32, the last of yScaleTable's 33 entries.
            if (32 < x) {
                break;
            }
            yScaleTable[x] = Layout.toInt(Layout.toFixed((x * 10) * ArcadeCanvas.screenImage.getHeight() / 320));
            x++;
        } while (true);
    }

    public static void fillScaledRect(int x1, int y1, int x2, int y2) {
        // Values inside the reference range take the precomputed entry. Values outside it are
        // scaled on the spot, so -10 becomes -10*480/240 = -20 on a 480-wide screen.
        x1 = ((x1 >= 0) & (x1 <= 240)) ? xScaleTable[keyToIndex(x1)] : Layout.toInt(Layout.toFixed(x1 * ArcadeCanvas.screenImage.getWidth() / 240));
        x2 = ((x2 >= 0) & (x2 <= 240)) ? xScaleTable[keyToIndex(x2)] : Layout.toInt(Layout.toFixed(x2 * ArcadeCanvas.screenImage.getWidth() / 240));
        y1 = ((y1 >= 0) & (y1 <= 320)) ? yScaleTable[keyToIndex(y1)] : Layout.toInt(Layout.toFixed(y1 * ArcadeCanvas.screenImage.getHeight() / 320));
        y2 = ((y2 >= 0) & (y2 <= 320)) ? yScaleTable[keyToIndex(y2)] : Layout.toInt(Layout.toFixed(y2 * ArcadeCanvas.screenImage.getHeight() / 320));
        // fillRect treats its last two arguments as width and height and fills w by h pixels,
        // while drawRect outlines w+1 by h+1. The +1 makes this fill cover the same area as
        // drawScaledRect's outline given the same arguments.
        ArcadeCanvas.screenGraphics.fillRect(x1, y1, x2 + 1, y2 + 1);
    }

    public static void drawScaledRect(int x1, int y1, int x2, int y2) {
        x1 = ((x1 >= 0) & (x1 <= 240)) ? xScaleTable[keyToIndex(x1)] : Layout.toInt(Layout.toFixed(x1 * ArcadeCanvas.screenImage.getWidth() / 240));
        x2 = ((x2 >= 0) & (x2 <= 240)) ? xScaleTable[keyToIndex(x2)] : Layout.toInt(Layout.toFixed(x2 * ArcadeCanvas.screenImage.getWidth() / 240));
        y1 = ((y1 >= 0) & (y1 <= 320)) ? yScaleTable[keyToIndex(y1)] : Layout.toInt(Layout.toFixed(y1 * ArcadeCanvas.screenImage.getHeight() / 320));
        y2 = ((y2 >= 0) & (y2 <= 320)) ? yScaleTable[keyToIndex(y2)] : Layout.toInt(Layout.toFixed(y2 * ArcadeCanvas.screenImage.getHeight() / 320));
        // x2 and y2 reach drawRect as width and height, scaled through the same tables as the
        // corner.
        ArcadeCanvas.screenGraphics.drawRect(x1, y1, x2, y2);
    }
}
