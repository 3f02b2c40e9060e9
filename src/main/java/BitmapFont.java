/*
 * Renders text from a bitmap font. A PNG strip holds every glyph side by side, and a .dat file
 * gives, for each code from 32 to 255, the strip x where that glyph ends, so a glyph spans from
 * the previous entry to its own. init fits the text window to the display and setOrigin moves it.
 * loadFont fills the tables, and wrapText splits a string into stored lines. scrollTo and paint
 * then show those lines, scrolled inside the window, on the shared offscreen graphics.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class BitmapFont {
	private static int current;
	private static int originX;
	private static int originY;
	private static int width;
	private static int height;
	private static int firstLine;
	private static int scrollOffset;
	private static int lineCount;
	private static int leading;
	private static int spacing;
	private static int align;
	/**
	 * Indexed by [code][font slot]. Entries below 32 stay 0, so code 32 starts at strip x 0.
	 */
	private static short[][] glyphWidths;
	private static Image[] glyphImages;
	private static InputStream dataStream;
	private static Vector lines;

	/**
	 * Returns the next non-empty line and skips runs of CR and LF. At end of stream or on a read
	 * error it returns whatever it has, which may be an empty string.
	 */
	private static String readLine() {
		while (true) {
			StringBuffer buffer = new StringBuffer();
			boolean hasText = false;
			try {
				byte[] b = new byte[2];
				while (true) {
					if (dataStream.read(b, 0, 1) < 0) {
						return buffer.toString();
					}
					if (b[0] == '\n' || b[0] == '\r') {
						if (hasText) {
							return buffer.toString();
						}
					} else {
						hasText = true;
						buffer.append((char) b[0]);
					}
				}
			} catch (Exception e) {
				return buffer.toString();
			}
		}
	}

	public static void init(int save) {
		align = 0;
		leading = 0;
		spacing = 0;
		scrollOffset = 0;
		firstLine = 0;
		originY = 0;
		originX = 0;
		width = FW.currentDisplayable.getWidth();
		height = FW.currentDisplayable.getHeight();
		glyphWidths = new short[256][1];
		glyphImages = new Image[1];
		lines = new Vector();
	}

	public static void setOrigin(int x, int y, int w, int h) {
		originX = x;
		originY = y;
		width = w;
		height = h;
	}

	public static void loadFont(String name) {
		try {
			glyphImages[current] = Image.createImage(new StringBuffer().append("/").append(name).append(".png").toString());
		} catch (Exception e) {
		}
		dataStream = FW.instance.getClass().getResourceAsStream(new StringBuffer().append("/").append(name).append(".dat").toString());
		int i = 32;
		while (i < 256) {
			// Each of the 224 lines must hold a number. A blank or non-numeric line, including the
			// empty result at end of stream, makes parseInt throw out of loadFont.
			glyphWidths[i][current] = (short) Integer.parseInt(readLine());
			i++;
		}
		try {
			dataStream.close();
		} catch (Exception e2) {
		}
	}

	public static void drawText(String text, int x, int y) {
		int offset = 0;
		short glyphStart = 0;
		int length = text.length();
		for (int i = 0; i < length; i++) {
			int glyph;
			char ch = text.charAt(i);
			// Codes that map outside 0..255 are skipped and do not advance. Codes up to 32 only
			// advance by their own entry and draw nothing. Above 32, the clip is narrowed to the
			// glyph's slice and the strip is drawn shifted left by the slice start: with entries 4
			// at code 32 and 7 at code 33, code 33 shows strip pixels 4 to 7 and advances 3.
			if ((glyph = mapCharCode(ch)) < 256 && glyph >= 0) {
				glyphStart = 0;
				if (glyph > 32) {
					glyphStart = glyphWidths[glyph - 1][current];
					ArcadeCanvas.screenGraphics.setClip(x + offset, y, glyphWidths[glyph][current] - glyphStart, glyphImages[current].getHeight());
					ArcadeCanvas.screenGraphics.drawImage(glyphImages[current], (x + offset) - glyphStart, y, Graphics.TOP | Graphics.LEFT);
				}
				offset += glyphWidths[glyph][current] - glyphStart;
			}
		}
		ArcadeCanvas.screenGraphics.setClip(0, 0, FW.currentDisplayable.getWidth(), FW.currentDisplayable.getHeight());
	}

	private static Image captureRegion(int x, int y, int w, int h) {
		Image img = Image.createImage(w, h);
		img.getGraphics().drawImage(ArcadeCanvas.screenImage, -x, -y, Graphics.TOP | Graphics.LEFT);
		return img;
	}

	public static void paint() {
		Image topImage = null;
		Image bottomImage = null;
		int topY = 0;
		// Copies the screen strip one line high just above the window, and the one just below it,
		// before drawing. Pasting them back afterwards covers the parts of lines, shifted by
		// scrollOffset, that spill past the window edges.
		if (originY > 0) {
			if ((topY = originY - getLineHeight()) < 0) {
				topY = 0;
			}
			topImage = captureRegion(originX, topY, width, originY - topY);
		}
		if (originY + height < FW.currentDisplayable.getHeight()) {
			int lineHeight = getLineHeight();
			if (originY + height + lineHeight > FW.currentDisplayable.getHeight()) {
				lineHeight = (FW.currentDisplayable.getHeight() - originY) - height;
			}
			bottomImage = captureRegion(originX, originY + height, width, lineHeight);
		}
		int lineHeight = getLineHeight();
		// Draws one line more than fits, plus one for a partly scrolled line, or only the lines
		// that are left. For example, height 100 and line height 12 give 9, raised to 10 if at
		// least 10 lines remain after firstLine.
		int numVisible = (height / lineHeight) + 1;
		if (lineCount - firstLine < numVisible + 1) {
			numVisible = lineCount - firstLine;
		} else {
			numVisible++;
		}
		for (int i = 0; i < numVisible; i++) {
			drawText((String) lines.elementAt(i + firstLine), originX, (originY + (i * lineHeight)) - scrollOffset);
		}
		if (topImage != null) {
			ArcadeCanvas.screenGraphics.drawImage(topImage, originX, topY, Graphics.TOP | Graphics.LEFT);
		}
		if (bottomImage != null) {
			ArcadeCanvas.screenGraphics.drawImage(bottomImage, originX, originY + height, Graphics.TOP | Graphics.LEFT);
		}
	}

	private static int getLineHeight() {
		return glyphImages[current].getHeight();
	}

	// Maps Unicode Cyrillic characters to their Windows-1251 codes.
	private static int mapCharCode(int codePoint) {
		switch (codePoint) {
			case 1025:
				codePoint = 168;
				break;
			case 1028:
				codePoint = 170;
				break;
			case 1030:
				codePoint = 178;
				break;
			case 1031:
				codePoint = 175;
				break;
			case 1105:
				codePoint = 184;
				break;
			case 1108:
				codePoint = 186;
				break;
			case 1110:
				codePoint = 179;
				break;
			case 1111:
				codePoint = 191;
				break;
			case 1168:
				codePoint = 165;
				break;
			case 1169:
				codePoint = 180;
				break;
		}
		// Other codes above 255 drop by 848, so 1040 becomes 192. drawText and measureText ignore
		// results that are still above 255.
		if (codePoint > 255) {
			codePoint -= 848;
		}
		return codePoint;
	}

	public static int measureText(String text) {
		int w = 0;
		for (int i = 0; i < text.length(); i++) {
			int glyph = mapCharCode(text.charAt(i));
			if (glyph > 0 && glyph < 256) {
				w = (w + glyphWidths[glyph][current]) - glyphWidths[glyph - 1][current];
			}
		}
		return w;
	}

	public static void selectFont(int index) {
		current = 0;
	}

	public static void scrollTo(int pixels) {
		int newOffset;
		// Turns the current position plus the requested move into one pixel offset. If the window
		// still ends inside the text, the offset is split back into a line and a remainder: line
		// height 12 and offset 30 give firstLine 2 and scrollOffset 6. Otherwise, if the text is
		// taller than the window, it clamps to the end: 20 lines with height 100 give firstLine 11
		// and scrollOffset 8.
		if ((newOffset = (firstLine * getLineHeight()) + scrollOffset + pixels) + height < lineCount * getLineHeight()) {
			firstLine = newOffset / getLineHeight();
			scrollOffset = newOffset - (firstLine * getLineHeight());
		} else if (lineCount * getLineHeight() > height) {
			firstLine = (lineCount - (height / getLineHeight())) - 1;
			scrollOffset = ((lineCount - firstLine) * getLineHeight()) - height;
		}
	}

	public static int wrapText(String src, int maxWidth) {
		// The trailing space sends the last word through the space branch, so it joins the final
		// line. Characters are stored already mapped, and codes up to 255 pass through mapCharCode
		// unchanged, so drawText shows them as they are.
		String padded = new StringBuffer().append(src).append(" ").toString();
		StringBuffer word = new StringBuffer();
		StringBuffer line = new StringBuffer();
		lines.removeAllElements();
		lineCount = 0;
		scrollOffset = 0;
		firstLine = 0;
		int length = padded.length();
		int lineWidth = 0;
		for (int i = 0; i < length; i++) {
			int ch = mapCharCode(padded.charAt(i));
			word.append(String.valueOf((char) ch));
			int w;
			// A single word wider than the window is cut before its last character, and i--
			// processes that character again as the start of a new word.
			if ((w = measureText(word.toString())) > width) {
				lineWidth = 0;
				lines.addElement(word.toString().substring(0, word.length() - 1));
				i--;
				lineCount++;
				word = new StringBuffer();
			} else {
				// Runs when the word would overflow the current line. The scan estimates the
				// word's width out to the next space, 13 or 3. If the word fits a line by itself,
				// the line is flushed; otherwise the line plus the partial word is emitted and the
				// character is retried.
				if (lineWidth + w > width) {
					int j = i;
					int wordWidth = w;
					int next = ch;
					while (j < length && next != 32 && next != 13 && next != 3) {
						j++;
						wordWidth += measureText(String.valueOf((char) next));
						next = padded.charAt(j);
					}
					if (wordWidth < width) {
						lineWidth = 0;
						lines.addElement(line.toString());
						lineCount++;
						line = new StringBuffer();
					} else {
						lineWidth = 0;
						lines.addElement(new StringBuffer().append(line.toString()).append(word.toString().substring(0, word.length() - 1)).toString());
						i--;
						lineCount++;
						line = new StringBuffer();
						word = new StringBuffer();
					}
				}
				// Codes 13 and 3 end the line at once and keep the current word on it.
				if (ch == 13 || ch == 3) {
					line.append(word.toString());
					word = new StringBuffer();
					lineWidth = 0;
					lines.addElement(line.toString());
					lineCount++;
					line = new StringBuffer();
				}
				if (ch == 32) {
					line.append(word.toString());
					lineWidth += w;
					word = new StringBuffer();
				}
			}
		}
		if (line.length() > 0) {
			lines.addElement(line.toString());
			lineCount++;
		}
		System.gc();
		// Returns the total text height in pixels, so 5 lines of height 12 give 60.
		return lineCount * getLineHeight();
	}
}
