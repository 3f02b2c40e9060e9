import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

final class BitmapFont {
	private static int current;
	private static int originX;
	private static int originY;
	private static int width;
	private static int height;
	private static int firstLine;
	private static int scrollOffset;
	private static int max;
	private static int leading;
	private static int spacing;
	private static int align;
	private static short[][] glyphWidths;
	private static Image[] glyphImages;
	private static InputStream dataStream;
	private static Vector lines;

	private static String readLine() {
		while (true) {
			StringBuffer buffer = new StringBuffer();
			boolean keepReading = false;
			try {
				byte[] b = new byte[2];
				while (true) {
					if (dataStream.read(b, 0, 1) < 0) {
						return buffer.toString();
					}
					if (b[0] == '\n' || b[0] == '\r') {
						if (keepReading) {
							return buffer.toString();
						}
					} else {
						keepReading = true;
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

	public static void loadFont(String str) {
		String str2 = str;
		String str3 = str;
		try {
			glyphImages[current] = Image.createImage(new StringBuffer().append("/").append(str2).append(".png").toString());
		} catch (Exception e) {
		}
		dataStream = FW.instance.getClass().getResourceAsStream(new StringBuffer().append("/").append(str3).append(".dat").toString());
		int i = 32;
		while (i < 256) {
			glyphWidths[i][current] = (short) Integer.parseInt(readLine());
			i++;
		}
		try {
			dataStream.close();
		} catch (Exception e2) {
		}
	}

	public static void drawText(String text, int x, int y) {
		int negOffset = 0;
		short prevWidth = 0;
		int length = text.length();
		for (int i = 0; i < length; i++) {
			int glyph;
			char ch = text.charAt(i);
			if ((glyph = mapCharCode(ch)) < 256 && glyph >= 0) {
				prevWidth = 0;
				if (glyph > 32) {
					prevWidth = glyphWidths[glyph - 1][current];
					ArcadeCanvas.screenGraphics.setClip(x + negOffset, y, glyphWidths[glyph][current] - prevWidth, glyphImages[current].getHeight());
					ArcadeCanvas.screenGraphics.drawImage(glyphImages[current], (x + negOffset) - prevWidth, y, 20);
				}
				negOffset += glyphWidths[glyph][current] - prevWidth;
			}
		}
		ArcadeCanvas.screenGraphics.setClip(0, 0, FW.currentDisplayable.getWidth(), FW.currentDisplayable.getHeight());
	}

	private static Image captureRegion(int x, int y, int w, int h) {
		Image img = Image.createImage(w, h);
		img.getGraphics().drawImage(ArcadeCanvas.screenImage, -x, -y, 20);
		return img;
	}

	public static void paint() {
		Image topImage = null;
		Image bottomImage = null;
		int topY = 0;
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
		int numVisible = (height / lineHeight) + 1;
		if (max - firstLine < numVisible + 1) {
			numVisible = max - firstLine;
		} else {
			numVisible++;
		}
		for (int i = 0; i < numVisible; i++) {
			drawText((String) lines.elementAt(i + firstLine), originX, (originY + (i * lineHeight)) - scrollOffset);
		}
		if (topImage != null) {
			ArcadeCanvas.screenGraphics.drawImage(topImage, originX, topY, 20);
		}
		if (bottomImage != null) {
			ArcadeCanvas.screenGraphics.drawImage(bottomImage, originX, originY + height, 20);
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
		if ((newOffset = (firstLine * getLineHeight()) + scrollOffset + pixels) + height < max * getLineHeight()) {
			firstLine = newOffset / getLineHeight();
			scrollOffset = newOffset - (firstLine * getLineHeight());
		} else if (max * getLineHeight() > height) {
			firstLine = (max - (height / getLineHeight())) - 1;
			scrollOffset = ((max - firstLine) * getLineHeight()) - height;
		}
	}

	public static int wrapText(String src, int maxWidth) {
		String src2 = new StringBuffer().append(src).append(" ").toString();
		StringBuffer lineBuffer = new StringBuffer();
		StringBuffer lineBuffer2 = new StringBuffer();
		lines.removeAllElements();
		max = 0;
		scrollOffset = 0;
		firstLine = 0;
		int length = src2.length();
		int prevWidth = 0;
		for (int i = 0; i < length; i++) {
			int ch = mapCharCode(src2.charAt(i));
			lineBuffer.append(String.valueOf((char) ch));
			int w;
			if ((w = measureText(lineBuffer.toString())) > width) {
				prevWidth = 0;
				lines.addElement(lineBuffer.toString().substring(0, lineBuffer.length() - 1));
				i--;
				max++;
				lineBuffer = new StringBuffer();
			} else {
				if (prevWidth + w > width) {
					int j = i;
					int lineWidth = w;
					int ch2 = ch;
					while (j < length && ch2 != 32 && ch2 != 13 && ch2 != 3) {
						j++;
						lineWidth += measureText(String.valueOf((char) ch2));
						ch2 = src2.charAt(j);
					}
					if (lineWidth < width) {
						prevWidth = 0;
						lines.addElement(lineBuffer2.toString());
						max++;
						lineBuffer2 = new StringBuffer();
					} else {
						prevWidth = 0;
						lines.addElement(new StringBuffer().append(lineBuffer2.toString()).append(lineBuffer.toString().substring(0, lineBuffer.length() - 1)).toString());
						i--;
						max++;
						lineBuffer2 = new StringBuffer();
						lineBuffer = new StringBuffer();
					}
				}
				if (ch == 13 || ch == 3) {
					lineBuffer2.append(lineBuffer.toString());
					lineBuffer = new StringBuffer();
					prevWidth = 0;
					lines.addElement(lineBuffer2.toString());
					max++;
					lineBuffer2 = new StringBuffer();
				}
				if (ch == 32) {
					lineBuffer2.append(lineBuffer.toString());
					prevWidth += w;
					lineBuffer = new StringBuffer();
				}
			}
		}
		if (lineBuffer2.length() > 0) {
			lines.addElement(lineBuffer2.toString());
			max++;
		}
		System.gc();
		return max * getLineHeight();
	}
}
