package com.ibm.etools.iseries.dds.tui.preview;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.util.IEbcdicString;
import com.ibm.etools.iseries.util.NlsString;
import com.ibm.etools.iseries.util.StringNL;
import com.ibm.etools.iseries.util.WrappedEbcdicStringIterator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jface.text.source.LineRange;

/**
 * Grid of screen cells, rows and columns both 1-based, where every cell a string covers points to
 * the same PreviewString object, so reading a cell shows which string owns it.
 */
public class ScreenBuffer
{
	public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$
	//This is the actual screen display
	PreviewString[][] _buffer = null;
	/**
	 * Used when no model is given; otherwise replaced by the model's CCSID.
	 */
	int _ccsid = 37;
	int _maxCol;
	
	int _maxRow;
	DdsModel _model = null;
	
	public ScreenBuffer(Device device, DdsModel model)
	{
		_maxRow = device.getMaximumRow();
		_maxCol = device.getMaximumColumn();
		// Row 1 is stored at index 0 by readBuffer and writeBuffer, while the column index is used
		// as given, hence the extra column.
		_buffer = new PreviewString[_maxRow][_maxCol + 1]; // Column 0 is unused, but greatly simplifies array manipulation
		_model = model;
		// setup the CCSID global from the model
		if (null != model)
		{
			_ccsid = _model.getCcsid();
		}
	}
	
	public boolean addString(int row, int col, String text, short attributesAndColor, boolean forceOverwrite)
	{
		// Attribute bytes are cleared and the text is taken as not pure DBCS.
		return addString(row, col, text, attributesAndColor, forceOverwrite, /*bClearAttribByte*/true, /*ptstring*/false);
	}
	
	/**
	 * Returns false and writes nothing when forceOverwrite is false and the span, with one cell on
	 * either side, touches an occupied cell. Text running past the last column wraps onto column 1
	 * of the following row.
	 */
	public boolean addString(int row, int col, String text, short attributesAndColor, boolean forceOverwrite, boolean clearAttribBytes, boolean isPureDbcs)
	{
		// The length is counted in the CCSID's bytes, not in Java chars, so one DBCS char can take
		// several cells.
		int length = NlsString.getEbcdicLength(text, _ccsid, isPureDbcs);
		boolean firstSegment = true;
		int remainingLength = length;
		if (!forceOverwrite && willOverlapSomething(row, col, length))
		{
			return false;
		}
		// Normal case - length is in the ccsid
		// PTSTRING case - length is in UCS2
		boolean wrappedString = false;
		WrappedEbcdicStringIterator iterator = new WrappedEbcdicStringIterator(text, _ccsid, isPureDbcs);
		// For example, with 80 columns, col 75 and length 10 the loop writes 6 cells on this row
		// and leaves 4 for the next one.
		while (col + remainingLength - 1 > _maxCol)
		{
			wrappedString = true;
			//the stuff to write is longer than the space
			// Need to write left side on this row, deal with rest on next.
			int ccsidLengthCurrentSegment = _maxCol - col + 1;
			IEbcdicString stringSegment = iterator.getNextEbcdicBytes(ccsidLengthCurrentSegment);
			String firstLine = stringSegment.getText();
			int colPlacement = col;
			// A DBCS char cut by the row end is moved one column left and one cell longer so it is
			// written whole.
			if (stringSegment.isFirstCharacterSplit())
			{
				// only way this should happen if is the string to be added in UCS2
				colPlacement--;
				ccsidLengthCurrentSegment++;
			}
			if (forceOverwrite)
			{
				// Only the first segment can own a leading attribute byte, and none of the wrapped
				// segments gets a trailing one.
				clearUnderField(row, colPlacement, ccsidLengthCurrentSegment, firstSegment, /*last*/false, /*left*/col > 1 && clearAttribBytes, /*rightAttrBytes*/false);
			}
			//UCS2 means that the sting length in bytes may be larger than the string
			//length in UCS2 (Eg. is DBCS in UCS2 gets you 2, but in EBCDIC it gives you
			//SI, SO plus the real DBCS for a length of 4)
			//If we would push over this is the case where it is so just truncate
			addStringOnLine(row,
						  colPlacement,
						  ccsidLengthCurrentSegment,
						  firstLine,
						  attributesAndColor);
			row = row + 1;
			col = 1;
			remainingLength = iterator.getRemainingLength();
		}
		if (forceOverwrite)
		{
			// After a wrap the string starts at column 1, so a leading attribute byte would belong
			// to the row above and is not cleared here.
			clearUnderField(row, col, remainingLength, firstSegment, /*last*/true, /*left*/!wrappedString && clearAttribBytes, /*rightAttrBytes*/clearAttribBytes);
		}
		IEbcdicString stringSegment = iterator.getNextEbcdicBytes(remainingLength);
		if (stringSegment.isFirstCharacterSplit())
		{
			// only way this should happen if is the string to be added in UCS2
			col--;
			remainingLength++;
		}
		//UCS2 means that the sting length in bytes may be larger than the string
		//length in UCS2 (Eg. is DBCS in UCS2 gets you 2, but in EBCDIC it gives you
		//SI, SO plus the real DBCS for a length of 4)
		//If we would push over this is the case where it is so just truncate
		addStringOnLine(row,
					  col,
					  remainingLength,
					  stringSegment.getText(),
					  attributesAndColor);
		return true;
	}
	
	/**
	 * Clears the cells of a field plus its attribute bytes, taking the cell just before and just
	 * after the field. When a byte would fall off the row, the last cell of the row above or the
	 * first cell of the row below is cleared instead.
	 */
	private void clearUnderField(int row, int col, int length, boolean firstSegment, boolean lastSegment, boolean bClearBeginAttribByte, boolean bClearEndAttribByte)
	{
		if (bClearEndAttribByte || bClearBeginAttribByte)
		{
			if (bClearEndAttribByte)
			{
				// A field that ends at the last column has its trailing byte at column 1 of the
				// next row, unless it is on the last row.
				if (((col + length - 1) == _maxCol) && (row < _maxRow))
				{ // end attrib byte sits at the start of the next line
					if (lastSegment)
					{
						clear(row + 1, 1, 1);
					}
				}
				else
				{
					length = length + 1;
				}
			}
			if (bClearBeginAttribByte)
			{
				if (col == 1)
				{ // no room for attrib byte on this line
					if (firstSegment && row > 1)
					{
						clear(row - 1, _maxCol, 1);
					}
				}
				else
				{
					length = length + 1;
					col = col - 1;
				}
			}
		}
		clear(row, col, length);
	}
	
	/**
	 * Checks from the cell before the start to the cell after the end, so the attribute bytes on
	 * both sides count as well. Stops early with false when the span runs past the last row.
	 */
	boolean willOverlapSomething(int row, int col, int length)
	{
		//Determine if this new string will overlap an existing string.
		//The length of a string is the length as known in DDS. 
		// We deal with the length in UCS2 being mismatched with the length
		// in EBCDIC for the orthodox cases at the beginning of valid since we
		// deal with strings on a per-char basis so if the text conflicts we
		// will have something there. We are also covers the PTSTRING cases
		// but with some overly conservative behavior around splitting a DBCS
		// pair of EBCDIC chars
		boolean isOverlapDetected = false;
		Point prevCol = getPreviousColumn(row, col);
		int currRow = prevCol.y;
		int currCol = prevCol.x;

		//row, col is the previous column.  Seed it with one before carat
		length = length + (currRow == row ? col - currCol : 1);
		for (int counter = 0; counter < (length+1) && !isOverlapDetected; counter++)
		{
			if (currCol > _maxCol)
			{
				currCol = 1;
				if (currRow == _maxRow)
				{
					//if we couldn't fit all of it on the last row we'd look off the end of the buffer
					//short circuit now
					return isOverlapDetected;
				}
				currRow++;
			}
			isOverlapDetected = (readBuffer(currRow, currCol) != null);
			currCol++;
		}

		return isOverlapDetected;
	}

	/*
	 * Determine the screen location before the specified position,
	 * taking care for wraparound.
	 * 
	 * @return Point representing the previous position.
	 * @param row
	 * @param col
	 */
	Point getPreviousColumn(int row, int col)
	{
		Point result = new Point(col, row);
		// Row 1, column 1 has no cell before it, so the same position is returned.
		if (col == 1)
		{
			if (row == 1)
			{
				return result;
			}
			result.x = _maxCol;
			result.y = row - 1;
		}
		else
		{
			result.x = col - 1;
		}
		return result;
	}

	/**
	 * Lists each distinct string in row-major order. A string is added when the scan moves off its
	 * cells, so a string that ends in the last cell is added after the loop.
	 */
	public List<PreviewString> getPreviewStrings()
	{
		List<PreviewString> strings = new ArrayList<PreviewString>();
		PreviewString currentString = null;
		for (int row = 1; row <= _maxRow; row++)
		{
			for (int col = 1; col <= _maxCol; col++)
			{
				if (readBuffer(row, col) != currentString)
				{
					if (currentString != null)
					{
						// Strings with attribute bit 0x2000 set are left out of the result.
						if ((currentString.getAttributes() & 0x2000) == 0)
						{
							// Skip strings flagged with attribute bit 0x2000
							strings.add(currentString);
						}
					}
					currentString = readBuffer(row, col);
				}
			}
		}
		if ((currentString != null) && currentString == readBuffer(_maxRow, _maxCol))
		{
			if ((currentString.getAttributes() & 0x2000) == 0)
			{
				// Skip strings flagged with attribute bit 0x2000
				strings.add(currentString);
			}
		}
		return strings;
	}
	
	private void addStringOnLine(int row, int col, int length, String text, short attributesAndColor)
	{
		if (row <= _maxRow)
		{
			PreviewString entry = new PreviewString(text, new Point(col, row), attributesAndColor, _ccsid);
			int currCol = col;
			// Cells past the last column are dropped, so text that overflows is cut off.
			for (int i = 0; i < length && currCol <= _maxCol; i++, currCol++)
			{
				writeBuffer(row, currCol, entry);
			}
		}
	}
	
	public void addStringOnLine(int row, int col, int length, String text, short attributesAndColor, boolean forceOverwrite, boolean firstSegment, boolean lastSegment)
	{
		if (forceOverwrite)
		{
			clearUnderField(row, col, length, firstSegment, lastSegment, /*checkStartAttrByte*/true, /*checkEndAttrByte*/true);
		}
		addStringOnLine(row, col, length, text, attributesAndColor);
	}
	
	public void clear(int row, int col, int length)
	{
		// A full-row clear skips splitting the strings at either edge.
		if (length == _maxCol && col == 1)
		{
			for (int i = 1; i <= _maxCol; i++)
			{
				writeBuffer(row, i, null);
			}
			return;
		}
		PreviewString curString = readBuffer(row, col); // Get string that could be partially overlapped
		// A string that starts before col keeps the cells to the left, as a new, shorter string.
		if (curString != null && curString.getLocation().x < col)
		{
			// overlap on left - need to make new string to hold section up to col - 1
			int iStringStart = curString.getLocation().x;
			// Counts chars, assuming one cell per char from where the string starts.
			String newText = curString.getText().substring(0, col - iStringStart);
			PreviewString tmpString = new PreviewString(newText, curString.getLocation(), curString.getAttributesAndColor(), _ccsid);
			for (int i = iStringStart; i <= col - 1; i++)
			{
				writeBuffer(row, i, tmpString);
			}
		}
		curString = readBuffer(row, col + length - 1); // Get string that could be partially overlapped
		// A string that runs past the cleared range keeps its tail as a new string starting at col
		// + length.
		if (curString != null && curString.getLocation().x + curString.getText().length() > col + length - 1)
		{
			// overlap on right - need to make new string to hold section starting at col + length
			int iStringStart = curString.getLocation().x; // where does this string start
			String newText = curString.getText().substring(col + length - iStringStart); // build new text string from old
			// location of new string is the old start + length
			PreviewString tmpString = new PreviewString(newText, new Point(col + length, curString.getLocation().y), curString.getAttributesAndColor(), _ccsid);
			for (int i = col + length; i < iStringStart + curString.getText().length(); i++)
			{
				writeBuffer(row, i, tmpString); // lay new string down where it goes
			}
		}
		for (int i = col; i < col + length; i++)
		{
			writeBuffer(row, i, null); // clear the guts of the bits we're overwriting
		}
	}
	
	/**
	 * Clears the same columns on each line of the range, ignoring lines below the last row.
	 */
	public void clear(LineRange lineRange, int startCol, int length)
	{
		int iLine = lineRange.getStartLine();
		for (int i = 0; i < lineRange.getNumberOfLines() && iLine <= _maxRow; i++, iLine++)
		{
			clear(iLine, startCol, length);
		}
	}

	private PreviewString readBuffer(int row, int col)
	{
		return _buffer[row - 1][col];
	}

	private void writeBuffer(int row, int col, PreviewString string)
	{
		_buffer[row - 1][col] = string;
	}

	/**
	 * Get a String image of the screen buffer.
	 */
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer(_maxRow * (_maxCol + 1));
		// Column ruler where each tens digit replaces the 0 of that position; it has 80 columns
		// whatever _maxCol is.
		buf.append("  12345678911234567892123456789312345678941234567895123456789612345678971234567898"); //$NON-NLS-1$
		buf.append('\n');
		for (int row = 1; row <= _maxRow; row++)
		{
			if (row < 10)
			{
				buf.append(' ');
			}
			buf.append(row);
			for (int col = 1; col <= _maxCol; col++)
			{
				PreviewString string = readBuffer(row, col);
				if (string == null)
				{
					buf.append(' ');
				}
				else
				{
					// The text is expanded to cell form, so each buffer cell picks out a single
					// character by its offset from the string start.
					String byteString = new StringNL(string.getText(), _ccsid).getExpanded(false, true).toString();
					buf.append(byteString.charAt(col - string.getLocation().x));
				}
			}
			buf.append('\n');
		}
		return buf.toString();
	}
}
