/*
 * Extends the number editor so the number field can take up to four values. isValidValue splits
 * the text with CSSTextParser, drops whitespace and comment tokens, and checks that each remaining
 * token is a property identifier or a number ending in a dimension listed by one of the model's
 * PropCMNumber values. It records the outcome in multiState, which isSingleValue reads. Every edit
 * or selection resets the state to 0, so the next isSingleValue call validates again.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMNumber;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.parserz.CSSTextParser;
import org.eclipse.wst.css.core.internal.parserz.CSSTextToken;

public class NumberMultiFieldGroup extends NumberFieldGroup {
	/**
	 * 0: unkown (probably unsafe)
	 * 1: single value just only one token
	 * 2 - 4: multi value
	 * -1 : invalid user input
	 */
	private int multiState;

	public NumberMultiFieldGroup(PropCMProperty propertyCM) {
		super(propertyCM);
	}

	public NumberMultiFieldGroup(PropCMProperty propertyCM, boolean isReadOnlyMode) {
		super(propertyCM, isReadOnlyMode);
	}
	
	/**
	 * Keeps every token except those of the three skipped kinds, in their original order.
	 */
	protected CSSTextToken[] correctMeaningToken(CSSTextToken[] src) {
		ArrayList list = new ArrayList();
		for(int i = 0; i < src.length; i++) {
			if(src[i].kind == "S" //$NON-NLS-1$
				 || src[i].kind == "COMMENT" //$NON-NLS-1$
				 || src[i].kind == "DECLARATION_VALUE_S") continue; //$NON-NLS-1$
			list.add(src[i]);
		}
		CSSTextToken[] ret = new CSSTextToken[list.size()];
		list.toArray(ret);
		return ret;
	}
	
	/**
	 * Validates only when the state is unknown. Only a state of exactly 1 counts as a single
	 * value, so invalid input (-1) and two to four tokens both give false.
	 */
	public boolean isSingleValue() {
		if(this.multiState == 0) {
			isValidValue();
		}
		if(this.multiState == 1) return true;
		return false;
	}
	
	public boolean isValidValue() {
		// Set first so that the early acceptances below (empty, numeric, a label or an identifier)
		// all count as a single value.
		this.multiState = 1;
		fProblemMessage = ""; //$NON-NLS-1$
		Object[] args = new Object[1];
		String field = null;
		if(fieldNum instanceof Combo) {
			field = ((Combo)fieldNum).getText();
		} else if(fieldNum instanceof Text) {
			field = ((Text)fieldNum).getText();
		}
		if(field == null || field.length() == 0 || isNumber(field)) {
			return true;
		}
		Object obj = fIdents.get(field);
		Collection values = fPropCM.getIdentifiers();
		if(obj != null || values.contains(field.toLowerCase(java.util.Locale.US))) {
			return true;
		}
		// multi values
		CSSTextParser tokenizer = new CSSTextParser(2, field);
		CSSTextToken[] tokens;
		tokens = tokenizer.getTokens();
		// Text that yields no tokens at all is reported as an unknown value.
		if(tokens.length <= 0) {
			String msg = ResourceHandler.PropertyError_UnknownValue;
			args[0] = field;
			fProblemMessage = MessageFormat.format(msg, args);
			this.multiState = -1;
			return false;
		}
		tokens = correctMeaningToken(tokens);
		// More than four tokens after filtering, e.g. five values, fails with the too-many-values
		// message.
		if(tokens.length > 4 ) {
			String msg = ResourceHandler.PropertyError_TooManyValue;
			args[0] = field;
			fProblemMessage = MessageFormat.format(msg, args);
			this.multiState = -1;
			return false;
		}
		// A token passes if it is an identifier after lower-casing, or if it ends with a dimension
		// and the text before it parses as a number. For a token 3 followed by a two-letter
		// dimension, removing two characters leaves 3, which is numeric. The first failing token
		// is named in the message.
		for(int i = 0; i < tokens.length; i++) {
			String token = tokens[i].image;
			if(values.contains(token.toLowerCase(java.util.Locale.US))) continue;
			boolean bIdentifier = false;
			Iterator it = fPropCM.getValues().iterator();
			while(it.hasNext()) {
				Object valCand = it.next();
				if(valCand instanceof PropCMNumber) {
					PropCMNumber nprop = (PropCMNumber)valCand;
					Iterator itNum = nprop.getDimensions().iterator();
					while(itNum.hasNext()) {
						String dim = itNum.next().toString().toLowerCase(java.util.Locale.US);
						if(tokens[i].image.toLowerCase(java.util.Locale.US).endsWith(dim)) {
							if(isNumber(tokens[i].image.substring(0, tokens[i].image.length() - dim.length()))) {
								bIdentifier = true;
								break;
							}
						}
					}
				}
				
				if(bIdentifier) break;
			}
			if(!bIdentifier) {
				String msg = ResourceHandler.PropertyError_UnknownValue;
				args[0] = tokens[i].image;
				fProblemMessage = MessageFormat.format(msg, args);
				this.multiState = -1;
				return false;
			}
		}
		// The state becomes the number of accepted tokens, so a single number with a unit gives 1.
		this.multiState = tokens.length;
		return true;
	}
	
	public void modifyText(ModifyEvent e) {
		this.multiState = 0;
		super.modifyText(e);
	}
	
	public void widgetSelected(SelectionEvent e) {
		this.multiState = 0;
		super.widgetSelected(e);
	}
}
