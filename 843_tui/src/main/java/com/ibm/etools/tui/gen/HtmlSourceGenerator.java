package com.ibm.etools.tui.gen;

import com.ibm.etools.tui.gen.bidi.BidiGenerationTools;
import com.ibm.etools.tui.gen.html.HTMLElement;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.ITuiForm;
import com.ibm.etools.tui.models.ITuiFormElement;
import com.ibm.etools.tui.models.ITuiMap;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * <p>
 * The generator of HTML source. Note: This uses HTMLElement to do most of the work.
 * 
 */
public class HtmlSourceGenerator extends StringSourceGenerator {
	protected boolean isVisual = false;
	protected boolean isRTL = false;
	protected boolean isSymSwap = false;
	protected boolean isNumSwap = false;
	/**
	 * Stays -1 until setBidi sets it to 0; generate only builds the option flags from 0, so the
	 * Bi-Di setters must be called after setBidi and before generate for their flags to be
	 * collected.
	 */
	private int bidiSettings = -1;

	/* (non-Javadoc)
	 * @see com.ibm.etools.tui.gen.Generator#generate(java.lang.Object, com.ibm.etools.tui.gen.GenerationContext)
	 */
	public Object generate(Object source, GenerationContext context) {
		String ret = null;
		
		
		/*
		bidiSettings collects the Bi-Di option flags once Bi-Di has been enabled, so that bidiEncode can reuse them
		without the settings being passed around.
		*/
		if (bidiSettings == 0)
		{
			if (isVisual)
			{
				bidiSettings |= 4;
			}
			if (isRTL)
			{
				bidiSettings |= 2;				
			}
			if (isSymSwap)
			{
				bidiSettings |= 0x10;				
			}
			if (isNumSwap)
			{
				bidiSettings |= 0x20;				
			}

		}

		if (source instanceof ITuiForm) {
			ret = generateForm((ITuiForm) source, context);
		}
		else if (source instanceof ITuiFormElement) {
			ret = generateFormElement((ITuiFormElement) source, context);
		}
		// Sources that are neither forms nor form elements, and forms that produce nothing, yield
		// an empty string, never null.
		return ret == null ? "" : ret;
	}

	/**
	 * Generates the HTML for the form itself (NOT its elements).
	 * @param form The Form to generate.
	 * @param context The generation context.
	 * @return The generation.
	 */
	protected String generateForm(ITuiForm form, GenerationContext context) {
		StringBuffer buffer = new StringBuffer();
		HTMLElement formElement = new HTMLElement("form");
		// An unnamed or empty-named form gets no name attribute.
		if (form.getName() != null && !form.getName().equals("")) {
			formElement.setAttribute("name", form.getName());
		}
		formElement.render(buffer);
		String contents = generateFormContents(form, context);
		if (contents != null) {
			buffer.append(contents);
		}
		formElement.renderEndTag(buffer);
		return buffer.toString();
	}

	/**
	 * Generates the HTML for an element of a form.
	 * @param element The element to generate.
	 * @param context The generation context.
	 * @return The generation.
	 */
	protected String generateFormElement(ITuiFormElement element, GenerationContext context) {
		String ret = null;
		
		// If this is a field, extract the color; otherwise leave it as null
		String fieldColor = element instanceof ITuiField ? getFieldColor((ITuiField) element) : null;

		// Use an <input/> element if the field is an input...
		if (element.isInput()) {
			HTMLElement e = new HTMLElement("input");
			// A name of only blanks counts as no name, but a non-blank name is written untrimmed.
			if (element.getName() != null && !element.getName().trim().equals("")) {
				e.setAttribute("name", element.getName());
			}
			if (element.getInitialValue() != null) {
			  if (isVisual)
			  {
 			  	//reversal of string occurs here!
         e.setAttribute("value", bidiEncode(element.getInitialValue()));
			  }
			  else
			  {
        e.setAttribute("value", element.getInitialValue());			  	
			  }
			}
			if (element.isPassword()) {
				e.setAttribute("type", "password");
			}
			else {
				e.setAttribute("type", "text");
			}
			// size and maxLength both take the maximum length, so the box is as wide as the text
			// it accepts.
			e.setAttribute("size", new StringBuilder().append(element.getMaximumLength()).toString());
			e.setAttribute("maxLength", new StringBuilder().append(element.getMaximumLength()).toString());
			// A null style is passed when there is no color (including white, which getFieldColor
			// maps to null).
			e.setAttribute("style", fieldColor != null ? new StringBuilder().append("color: ").append(fieldColor).toString() : null);
			ret = e.render();
		}

    // ...else treat the element as static text (which may have a color applied, and may actually have a name associated with it).
		else {
			ret = generateStaticTextFormElement(element, context);
		}
		return ret;
	}
	
	/**
	 * Generates the HTML for a <code>ITuiMap</code>'s contents. Note that this will wrap the elements in a table.
	 * @param form The Form to generate the contents of.
	 * @param context The generation context.
	 * @return The generated contents (not the tag which the contents are inside of).
	 */
	protected String generateFormContents(ITuiForm form, GenerationContext context) {
		String ret = null;
		// Forms that are not maps produce null contents, which generateForm skips.
		ITuiMap map = form instanceof ITuiMap ? (ITuiMap) form : null;
		if (map == null) {
			// Only maps are processed.
			ret = null;
		}
		else {
			StringBuffer buffer = new StringBuffer(1024);
			
			HTMLElement tableElement = new HTMLElement("table"); // table tag for the elements
			tableElement.render(buffer);
			
			int numColumns = map.getSize().width; // The number of columns to make for the table.
			List children = form.getFormElements(); // The list of children of the map.
			if (children != null) {
				// Elements are sorted by row, then column, because the table is filled strictly
				// left to right, top to bottom.
				children = getOrderedList(children); // Put the elements in a nice, ordered list
				
				
				// Position tracking...
				int endPos = convertRowColToPos(map.getSize().height, numColumns, numColumns); // The absolute position in the table where the end is.
				int index = 1; // The position tracker within the table for which row/col we're currently processing.
				Iterator it = children.iterator(); // Iterator for the list of children.


				// Process each child...
				while (index <= endPos && it.hasNext()) {
					ITuiPositionable next = (ITuiPositionable)it.next();

					// If the next element's position is beyond the current index, then add some blank cells.
					int nextPos = convertRowColToPos(next.getRow(), next.getColumn(), numColumns);
					// Skipped positions are filled with blank cells so later elements line up in
					// their own columns. Example: on an 80-column map, index 1 and an element at
					// row 2, col 5 (pos 85) fill 1..84.
					if (nextPos > index) {
						buffer.append(createEmptyCells(index, nextPos - 1, numColumns));
					}
					// index moves to the first position after the element, so a zero-width element
					// leaves index just past its own position and takes no cell.
					index = nextPos + next.getSize().width;
					
					// Only generate the "cell" for this item if it isn't 0 in width. A width of 0 denotes "invisible" elements (e.g., hidden fields, labels, etc.)
					int width = next.getSize().width;
					if (width > 0) {
						HTMLElement cellElement = new HTMLElement("td");
						// A colspan is written only for widths over 1.
						cellElement.setAttribute("colspan", width == 1 ? null : new StringBuilder().append(width).toString());
						cellElement.addFlag("nowrap");
						cellElement.render(buffer);
						buffer.append(generate(next, context));
						cellElement.renderEndTag(buffer);
					}
			
				}
				
				// If we had remaining elements, generate blank cells.
				if (index < endPos) {
					buffer.append(createEmptyCells(index, endPos, numColumns));
				}
			}
			
			tableElement.renderEndTag(buffer);
			ret = buffer.toString();

		}
		return ret;
	}
	
	/**
	 * Generates static text to represent a form element that is not an input.
	 * @param element The element to generate.
	 * @param context The generation context.
	 * @return The HTML for the static text representation of the element.
	 */
	protected String generateStaticTextFormElement(ITuiFormElement element, GenerationContext context) {
		StringBuffer buffer = new StringBuffer();
		String fieldColor = element instanceof ITuiField ?  getFieldColor((ITuiField) element) : null;
		HTMLElement fontElement = null;
		if (fieldColor != null) {
			fontElement = new HTMLElement("font");
			fontElement.setAttribute("color", fieldColor);
			fontElement.render(buffer);
		}
		
		if (isVisual)
		{
		buffer.append(bidiEncode(element.getInitialValue()));
		}
		else
		{
		buffer.append(element.getInitialValue());
		}
		
		if (fontElement != null) {
			fontElement.renderEndTag(buffer);
		}
		return buffer.toString();
	}
	

	/**
	  * Determines the field's HTML color and returns it.
	  * @param element The field to get the color from.
	  * @return a hex string representing the color, or null for no color or white
	  */
	protected String getFieldColor(ITuiField element) {
		String ret = null;
		if (element == null) {
			ret = null;
		}
		else {
			TuiTextPresentationAttributes attrs = element.getTextPresentationAttributes();
			if (attrs != null && attrs.getColor() != null) {
				if (TuiColor.COLOR_WHITE.equals(attrs.getColor())) {
					ret = null;
				}
				else {
					ret = tuiColorToHtmlString(attrs.getColor());
				}
			}
		}
		return ret;
	}
	
	/**
	 * Orders the given List of ITuiPositionables. Basically, this returns a list sorted by row, then column.
	 * @param positionables The list of ITuiPositionables to order.
	 * @return the ordered list; null is returned if the positionables List is NULL.
	 */
	public static List getOrderedList(List positionables) {
		if (positionables != null) {
			// Need to sort by row, then column
			TreeSet set = new TreeSet(new ITuiPositionable.TuiPositionableComparator());
			set.addAll(positionables);
			List ret = new ArrayList(positionables.size());
			Iterator it = set.iterator();
			while (it.hasNext()) {
				ret.add(it.next());				
			}
			return ret;
		}
		else {
			return null;
		}
	}
	
	/**
	 * Creates rows of empty cells from the startPos to endPos.
	 * @param startPos The starting (absolute) position (inclusive).
	 * @param endPos The ending (absolute) position (inclusive).
	 * @param numColumns The number of columns which each row should have.
	 * @return the HTML for the rows.
	 */
	protected String createEmptyCells(int startPos, int endPos, int numColumns) {
		StringBuffer buffer = new StringBuffer(256);
		
		
		// An empty or inverted range produces an empty string.
		if (startPos <= endPos) {
			HTMLElement cellElement = null;
			for (int index = startPos; index <= endPos; index++) {
				// Create a <tr> if we're at the beginning of a row...
				if (convertPosToCol(index, numColumns) == 1) {
					HTMLElement rowElement = new HTMLElement("tr");
					rowElement.render(buffer);
				}

				// Determine how many columns we can span
				int span = 1;
				// Each pass emits one cell spanning the rest of the current row, or up to endPos
				// on the last row. Example: 80 columns, 75..165 gives spans 6, 80 and 5.
				if (convertPosToRow(index, numColumns) == convertPosToRow(endPos, numColumns)) {
					span = endPos - index + 1; // If the startPos and endPos are the same row, then just use the span itself
					index = endPos; // Can only do 1 iteration if the 2 are on the same row
				}
				else {
					// Determine where the "next row" begins, then use that to figure out how many columns the span will be.
					int newIndex = convertRowColToPos(convertPosToRow(index, numColumns) + 1, 1, numColumns);
					span = newIndex - index;
					index = newIndex - 1; // If multiple iterations are needed, set it so that the loop's increment will take into account that we've completed a row
				}
				
				
				// Create the cell
				cellElement = new HTMLElement("td");
				cellElement.setAttribute("colspan", span == 1 ? null : new StringBuilder().append(span).toString());
				cellElement.render(buffer);				
				buffer.append("&nbsp;");
				cellElement.renderEndTag(buffer);
			}
		}

		
		return buffer.toString();
	}
	
	
	/**
	 * This converts a position (absolute location) into the row invdex (1-based).
	 * @param pos the number of the position to convert. The first position is 1.
	 * @param numColumns the number of columns in a row.
	 * @return int row
	 */
	public static final int convertPosToRow(int pos, int numColumns) {
		// Positions are 1-based. Example: pos 81 with 80 columns is row 2.
		return (pos-1)/(numColumns) + 1;
	}

	/**
	 * This converts a position (absolute location) into the column index (1-based).
	 * @param pos the number of the position to convert. The first position is 1.
	 * @param numColumns the number of columns in a row.
	 * @return int column
	 */
	public static final int convertPosToCol(int pos, int numColumns) {
		// Example: pos 81 with 80 columns is column 1.
		return (pos-1)%(numColumns) + 1;
	}
	
	/**
	 * This converts row and column into position.
	 * @param row the row number, 1 = first row
	 * @param col the col number, 1 = first column
	 * @param numColumns the number of columns in a row.
	 * @return int pos
	 */
	public static final int convertRowColToPos(int row, int col, int numColumns) {
		// Example: row 2, col 5 with 80 columns is position 85.
		return (row-1)*numColumns + col;
	}
	
	/**
	 * This converts a TuiColor to an HTML color as a String.
	 * @param color The TuiColor to convert.
	 * @return the HTML-visible color
	 */
	public static String tuiColorToHtmlString(TuiColor color) {
		// Each channel is padded to two hex digits. Example: red 255, green 0, blue 16 gives
		// "#ff0010".
		return new StringBuilder().append("#").append(rightAlignNumber(Integer.toHexString(color.getRed()), 2)).append(rightAlignNumber(Integer.toHexString(color.getGreen()), 2)).append(rightAlignNumber(Integer.toHexString(color.getBlue()), 2)).toString();
	}
	
	/**
	 * Right aligns a string so that its displayed numeric value always contains that specified number of digits. For
	 * example, if text = "5" and totalLength = 2, it will be pre-pended with a 0 so that it appears as "05". This
	 * method cannot be used to shorten strings. For example, a string of "500" with a total length of 2 will remain
	 * "500".
	 * 
	 * @param text The string that should be aligned.
	 * @param totalLength The total number of digits the string should contain to be valid.
	 * @return The aligned string.
	 */         
	public static String rightAlignNumber(String text, int totalLength) {
		// Only pads; text as long as or longer than totalLength comes back unchanged.
		if (text.length()<totalLength) {
			int padding = totalLength-text.length();
			for (int i = 0; i < padding; i++) {
				text="0"+text;
			}
		}
		else { 
			text.substring(text.length()-totalLength,text.length());
		}
		return text;
	}
	
	/**
	 * Enables BiDi handling for this writer; the flag itself is not consulted. BiDi handling
	 * of text fields depends on this state.
	 */
	public void setBidi(boolean isBiDi) {
		// Only resets the Bi-Di option flags to 0 so the next generate rebuilds them. The argument
		// is ignored, and once set there is no way back to -1.
		bidiSettings = 0;
	}	
	/**
	 * Sets the visual BiDi control for this writer. Note, by default this is false. Defines
	 * whether or not text output for this writer should be stored logically or visually.
	 */
	public void setBidiVisual(boolean flag) {
		isVisual = flag;
	}
	
	/**
	 * Sets the RTL BiDi control for this writer. Note, by default this is false.  Defines
	 * whether or not the text output for this writer should be rendered using Right to Left
	 * settings.
	 */
	public void setBidiRTL(boolean flag) {
		isRTL = flag;
	}
	
	/**
	 * Sets the Symmetric Swap BiDi control for this writer. Note, by default this is false. Defines
	 * whether or not symmetric swapping is enabled or disabled for this writer.
	 */
	
	public void setBidiSymSwap(boolean flag) {
		isSymSwap = flag;
	}

	/**
	 * Sets the NUmeric Swap BiDi control for this writer. Note, by default this is false. Defines
	 * whether or not numeric swapping is enabled or disabled for this writer
	 */
	public void setBidiNumSwap(boolean flag) {
		isNumSwap = flag;
	}

	
	
	/**
	 * This executes the expected sequence of operations to do Bi-Directional encoding of specified text.
	 * 
	 * @param txt The data field text for which reversal is required.
	 * @return modified string
	 */

public String bidiEncode(String txt) {
		
		if (txt != null) {
				// The fixed reorder runs first, then the reorder and swap that use the collected
				// bidiSettings; a null text is returned unchanged.
				txt = BidiGenerationTools.bidiReorder(txt,1,16);
				
				txt = BidiGenerationTools.doReorderAndSwap(txt, bidiSettings);
			
		}
		return txt;
	}
}
