/*
 * Checks a CSS color property value that may hold several colors, and caches how many values it
 * found so callers can ask whether exactly one is present. isValidValue accepts empty text, a
 * single color string, an entry found in fIdents or a content-model value. Otherwise it tokenizes
 * the text, drops whitespace and comments, and checks each remaining token as an allowed
 * identifier, a hash color or an rgb( function. Text edits and selections reset the cached count
 * to 0, so isSingleValue revalidates lazily.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.parserz.CSSTextParser;
import org.eclipse.wst.css.core.internal.parserz.CSSTextToken;

/**
 * This class is FieldGroup type for value
 * which permits multi colors.
 */
public class ColorMultiFieldGroup extends ColorFieldGroup {
	/*
	 * -1:error, 0:not validated yet, +:number of values
	 */
	private int multiState;

	/**
	 * Constructor.
	 * @param cm property's content model
	 */
	public ColorMultiFieldGroup(PropCMProperty cm) {
		super(cm);
	}
	
	/*
	 * Drops whitespace and comment tokens.
	 */
	protected CSSTextToken[] correctMeaningToken(CSSTextToken[] src) {
		ArrayList list = new ArrayList();
		for(int i=0; i<src.length; i++) {
			// Keeps every token whose kind is not one of the three whitespace or comment kinds,
			// preserving order.
			if(src[i].kind != "S" && src[i].kind != "COMMENT" && src[i].kind != "DECLARATION_VALUE_S") {	//$NON-NLS-1$ //$NON-NLS-2$
				list.add(src[i]);
			}
		}
		CSSTextToken[] ret = new CSSTextToken[list.size()];
		list.toArray(ret);
		return ret;
	}

	/**
	 * Answers whether this field have single visible value. 
	 * To answer true, it must have valid value.
	 * @return boolean
	 */
	public boolean isSingleValue() {
		// A state of 0 means nothing has been validated since the last edit, so validation runs
		// first to fill multiState.
		if(multiState == 0)	isValidValue();
		if(multiState == 1)		return true;
		return false;
	}
	/**
	 * Validate the value
	 * @return true if the value is valid
	 */
	public boolean isValidValue() {
		// Starts at 1 so the early returns for a single color, identifier or listed value count as
		// exactly one value.
		multiState = 1;	// now default
		fProblemMessage = ""; //$NON-NLS-1$
		Object[] args = new Object[1];
		String val = getValue();

		if(val == null || val.length() == 0)	return true;
		RGB rgb = string2RGB(val);
		Collection values = fPropCM.getValues();
		if(rgb != null || fIdents.get(val) != null) {
			return true;
		}
		Iterator it = values.iterator();
		while(it.hasNext()) {
			if(it.next().toString().equalsIgnoreCase(val))	return true;
		}
		CSSTextParser parser = new CSSTextParser(2, val);
		CSSTextToken[] tokens = parser.getTokens();
		if(tokens.length > 0) {
			tokens = correctMeaningToken(tokens);
			int numVal = 0;
			for(int i=0; i<tokens.length; i++) {
				// Checked before the current token is counted, so up to four values pass: after
				// four, numVal is 4, and a fifth token triggers the error.
				if(numVal > 3) {
					args[0] = val;
					fProblemMessage = MessageFormat.format(ResourceHandler.PropertyError_TooManyValue, args);
					break;
				}
				if(tokens[i].kind == "DECLARATION_VALUE_IDENT") {	//$NON-NLS-1$
					it = values.iterator();
					boolean errVal = true;
					while(it.hasNext())	{
						if(it.next().toString().equalsIgnoreCase(tokens[i].image)) {
							errVal = false;
							break;
						}
					}
					if (errVal) {
						args[0] = tokens[i].image;
						fProblemMessage = MessageFormat.format(ResourceHandler.PropertyError_UnknownValue, args);
						break;
					}
				}
				else if(tokens[i].kind == "DECLARATION_VALUE_HASH") {	//$NON-NLS-1$
					if(string2RGB(tokens[i].image) == null) {
						fProblemMessage = ResourceHandler.PropertyError_HashValue;
						break;
					}
				}
				else if(tokens[i].kind != "DECLARATION_VALUE_FUNCTION" ||	//$NON-NLS-1$
					!tokens[i].image.equalsIgnoreCase("rgb(")) {	//$NON-NLS-1$
					args[0] = tokens[i].image;
					fProblemMessage = MessageFormat.format(ResourceHandler.PropertyError_UnknownValue, args);
					break;
				}
				else {
					StringBuffer buf = new StringBuffer();
					// Joins the function token and up to six following tokens with spaces, e.g.
					// "rgb(", "255", ",", "0", ",", "0", ")", stopping early at the end of the
					// array.
					for(int j=6; j>=0; j--) {
						buf.append(tokens[i].image);
						buf.append(" ");	//$NON-NLS-1$
						if(++i == tokens.length)	break;
					}
					// Steps back one, because the outer loop's increment would otherwise skip the
					// first token after the rgb( group.
					i--;
					if(string2RGB(buf.toString()) == null) {
						fProblemMessage = ResourceHandler.PropertyError_RGBValue;
						break;
					}
				}
				numVal++;
			}
			// The count is stored only when no token failed.
			if(fProblemMessage.length() == 0)	multiState = numVal;
		}
		else {
			args[0] = val;
			fProblemMessage = MessageFormat.format(ResourceHandler.PropertyError_UnknownValue, args);
		}
		if(fProblemMessage.length() > 0) {
			// Marks an error, so isSingleValue returns false until the next edit or selection
			// resets the state.
			multiState = -1;
			return false;
		}
		return true;
	}
	/**
	 * @see ModifyListener
	 */
	public void modifyText(ModifyEvent e) {
		// Clears the cached count before the superclass handles the edit.
		multiState = 0;
		super.modifyText(e);
	}
	/**
	 * @see SelectionListener
	 */
	public void widgetSelected(SelectionEvent e) {
		multiState = 0;
		super.widgetSelected(e);
	}
}
