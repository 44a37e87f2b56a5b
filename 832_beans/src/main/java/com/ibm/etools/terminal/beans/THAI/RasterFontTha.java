/*
 * Draws Thai text with a raster font in SWT. Characters are first mapped in place to single-byte
 * glyph indices. Each base character and the combining marks after it are then merged into one
 * composite image and drawn in a single cell. The caller's array is restored once drawing ends.
 */
package com.ibm.etools.terminal.beans.THAI;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.etools.terminal.beans.RasterFont;

import java.util.Hashtable;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

public class RasterFontTha extends RasterFont
{

	/**
	 * size and imageData2 form a pixel buffer kept between calls and rebuilt only when width *
	 * height changes.
	 */
	private int size = 0;
	private int imageData2[] = null;
	/**
	 * Indexed by tone mark minus 0xE8, so the five entries cover tone marks 0xE8 to 0xEC.
	 */
	private char[] lowTonemark = new char[] {
		(char)0xa0,(char)0xdb,(char)0xdc,(char)0xdd,(char)0xde };

	/**
	 * Works on converted codes; a true result means the character shares a cell with the one
	 * before it.
	 */
	private boolean isNonBaseThaiChar(char codepoint)
	{
		if (codepoint == 0xD1	||
		   (codepoint >= 0xD4 && codepoint <=  0xDE) ||
		   (codepoint >= 0xE7 && codepoint <=  0xEE))
			return true;
		else
			return false;
	}

	private boolean isThaiTonemark(char codepoint)
	{
		if (codepoint >= 0xE8 && codepoint <= 0xEC)
			return true;
		else
			return false;
	}

	private boolean isThaiUpperVowel(char codepoint)
	{
		if (codepoint == 0xD1	||
		   (codepoint >= 0xD4 && codepoint <=  0xD7) ||
		   (codepoint == 0xE7 || codepoint ==  0xED))
			return true;
		else
			return false;
	}

	/**
	 * Codes up to 0xA0 are left as they are. Thai Unicode drops by 0xd60, so 0x0E01 becomes 0xA1.
	 * The listed characters get fixed codes, and any other character becomes 0x3F.
	 */
	protected void convertCharacters(char[] text, int start, int length)
	{
		for(int i = start, max = start + length; i < max; i++)
		{
			char tchar = text[i];
			if (tchar > 0xA0)	 {
				if (CodePage.isThaiUnicode(tchar)) {
					text[i] -= 0xd60;
				} else {
				switch(tchar)	{
					case 0x00A2:	text[i] = (char)0xFC; break;
					case 0x00A6:	text[i] = (char)0xFE; break;
					case 0x00AC:	text[i] = (char)0xFD; break;
					case 0x0152:	text[i] = (char)0x8C; break;
					case 0x0153:	text[i] = (char)0x9C; break;
					case 0x0160:	text[i] = (char)0x8A; break;
					case 0x0161:	text[i] = (char)0x9A; break;
					case 0x0178:	text[i] = (char)0x9F; break;
					case 0x017D:	text[i] = (char)0x8E; break;
					case 0x017E:	text[i] = (char)0x9E; break;
					case 0x20AC:	text[i] = (char)0x80; break;
					default:		text[i] = (char)0x3F; break;
				}
				}
			}
		}
	}


	/**
	 * A pixel takes pixelvalue if the glyph of any character in the cluster is -1 at that pixel in
	 * imageData (glyph index times size plus pixel); otherwise it takes bgpixel, which is 0 unless
	 * transp is set.
	 */
	private Image makeComposeImage(char[] text, int start, int length, Color fg, Color bg, boolean transp, boolean remapThaiTonemark) { // Thai
		int pixelvalue = getRGBInt(fg.getRGB());
		int bgpixel = 0;
		if (transp)
			bgpixel = getRGBInt(bg.getRGB());

		if (size != width * height || imageData2 == null)
		{
			size = width * height;
			imageData2 = new int[size];
		}

		char[] newText = null;

		if (remapThaiTonemark)
		{
			newText = new char[length + 1];

			for (int p=0; p < length; p++)
				newText[p] = text[start+p];
			// Adds a 0xED glyph and raises length so that the merge loop below also covers it.
			newText[length++] = (char)0xED;
		}
		else
		{
			newText = new char[length];
			for (int p=0; p < length; p++)
			{
				char tm = text[start+p];

				// The check p > 0 keeps the base character from being swapped; a tone mark not
				// following an upper vowel is drawn with its lowTonemark glyph.
				if (p > 0 && isThaiTonemark(tm) && !isThaiUpperVowel(text[start+p-1]))
					newText[p] = lowTonemark[tm - 0xe8];
				else
					newText[p] = tm;
			}
		}

		for (int p = 0; p < imageData2.length; p++)
		{
			imageData2[p] = bgpixel;
			for (int i = 0; i < length; i++)
				if (imageData[newText[i] * size + p] == -1)
				{
					imageData2[p] = pixelvalue;
					break;
				}
		}

		Image image = null;
		image = makeImage(imageData2, width, height, transp);
		return image;
	}

	public void drawChars(char[] text, int start, int length, int x, int y, Color fg, Color bg, boolean transp, GC gc)
	{
		boolean tonemark = false;
		Image image = null;
		int width2 = 0;

		if (!transp && !isUNIX)
			image = (Image)transImages.get(bg);
		else
		{
			Hashtable t = (Hashtable)fontImages.get(fg);
			if (t != null)
				image = (Image)t.get(bg);
		}

		if (image == null)
			image = makeColorImage(bg, fg, transp);

		// The conversion calls below write into the caller's array, so a copy is kept and written
		// back at the end.
		char[] saved = new char[length];

		for (int i = start; i < start + length; i++)
			saved[i - start] = text[i];

		convertLineDrawCharacters(text, start, length);
		convertCharacters(text, start, length);

		if (transp)     {
			gc.setBackground(fg);
		}

		// prevTchar is the glyph drawn at position i; it may differ from text[i] when the 0xD2
		// substitution applies.
		char prevTchar = text[start];

		for (int i = start; i < start + length; i++)
		{
			tonemark = false;
			char tchar = prevTchar;

			// A run of spaces is handled in one step. If the next character is a combining mark, x
			// moves back one cell so that the mark draws over the last space.
			if (tchar == 0x20)
			{
				int j = i + 1;
				for (; j < start + length && text[j] == 0x20; j++);
				int len = j - i;

				if (transp)
					gc.fillRectangle(x, y, len * width, height);
				x += (len * width);
				i = j - 1;
				if (j < start + length)
				{
					prevTchar = text[j];
					if (isNonBaseThaiChar(prevTchar))
						x -= width;
				}
			}
			else
			{
				boolean upperVowel = false;
				// j skips every mark after the base character; width2 grows by one cell for each
				// mark, and the final fill uses it.
				if ( i < start + length - 1  && isNonBaseThaiChar(text[i+1]))
				{
					int j = i + 1;
					for (; j < start + length && isNonBaseThaiChar(text[j]); j++)  {
						if (isThaiUpperVowel(text[j]))
							upperVowel = true;
						width2 +=width;
					}
					// Example: base 0xA1, then 0xE8, then 0xD3. The cluster has length 2 and
					// tonemark is true, so the image merges 0xA1, 0xE8 and 0xED, and the next cell
					// draws 0xD2 in place of 0xD3.
					tonemark = (j < start + length && text[j] == 0xD3 && isThaiTonemark(text[j-1]) && !upperVowel);

					Image image2 = makeComposeImage(text, i, j - i, bg, fg, transp, tonemark);
					gc.drawImage(image2, 0, 0, width, height, x, y, width, height);
					i = j - 1;
					image2.dispose();
					image2 = null;
				}
				else
				gc.drawImage(image, 0, tchar * height, width, height, x, y, width, height);

				if ( i < start + length - 1)
					prevTchar = tonemark ? (char)0xD2 : text[i+1];
				x += width;
			}

		}

		if (transp)
			gc.fillRectangle(x, y, width2, height);


		for (int i = 0; i < length; i++)
			text[i + start] = saved[i];

		image = null;
	}

}
