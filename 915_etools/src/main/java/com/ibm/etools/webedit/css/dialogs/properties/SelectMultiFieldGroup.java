/*
 * Lets the keyword combo take up to four space-separated keywords. isValidValue accepts whatever
 * the single-keyword check accepts. Otherwise it tokenizes the text with CSSTextParser, drops
 * whitespace and comment tokens, and requires every token to be a model value. The outcome goes
 * into multiState for isSingleValue, and each text change resets that state to 0.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.parserz.CSSTextParser;
import org.eclipse.wst.css.core.internal.parserz.CSSTextToken;

public class SelectMultiFieldGroup extends SelectFieldGroup {
	/**
	 * 0: unkown (probably unsafe)
	 * 1: single value just only one token
	 * 2 - 4: multi value
	 * -1 : invalid user input
	 */
	private int multiState;

	public SelectMultiFieldGroup(PropCMProperty propertyCM) {
		super(propertyCM);
	}

	/**
	 * Keeps every token except the three skipped kinds, in order.
	 */
	protected CSSTextToken[] correctMeaningToken(CSSTextToken[] src) {
		ArrayList list = new ArrayList();
		for(int i = 0; i < src.length; i++) {
			if(src[i].kind == "S" //$NON-NLS-1$
				 || src[i].kind == "COMMENT" || src[i].kind == "DECLARATION_VALUE_S") //$NON-NLS-1$
				 continue;
			list.add(src[i]);
		}
		CSSTextToken[] ret = new CSSTextToken[list.size()];
		list.toArray(ret);
		return ret;
	}
	
	/**
	 * Validates again only when the state is unknown, and returns true only for state 1.
	 */
	public boolean isSingleValue() {
		if(this.multiState == 0) {
			isValidValue();
		}
		if(this.multiState == 1) return true;
		return false;
	}
	
	public boolean isValidValue() {
		// Preset to 1 so that empty text, a label or an identifier counts as a single value.
		this.multiState = 1;
		fProblemMessage = ""; //$NON-NLS-1$
		Object[] args = new Object[1];
		String field = getValue();
		if(field == null || field.length() == 0) {
			return true;
		}
		Object obj = fIdents.get(field);
		Collection values = fPropCM.getValues();
		if(obj != null || values.contains(field.toLowerCase(java.util.Locale.US))) {
			return true;
		} 
		// multi value
		CSSTextParser tokenizer = new CSSTextParser(2, field);
		CSSTextToken[] tokens;
		tokens = tokenizer.getTokens();
		if(tokens.length <= 0) {
			String msg = ResourceHandler.PropertyError_UnknownValue;
			args[0] = field;
			fProblemMessage = MessageFormat.format(msg, args);
			this.multiState = -1;
			return false;
		}
		tokens = correctMeaningToken(tokens);
		if(tokens.length > 4 ) {
			String msg = ResourceHandler.PropertyError_TooManyValue;
			args[0] = field;
			fProblemMessage = MessageFormat.format(msg, args);
			this.multiState = -1;
			return false;
		}
		// Each token, lower-cased, must be one of the model values; unlike the parent, integer
		// text is not accepted unless it is itself a listed value.
		for(int i = 0; i < tokens.length; i++) {
			String token = tokens[i].image;
			if(values.contains(token.toLowerCase(java.util.Locale.US))) continue;
			String msg = ResourceHandler.PropertyError_UnknownValue;
			args[0] = tokens[i].image;
			fProblemMessage = MessageFormat.format(msg, args);
			this.multiState = -1;
			return false;		
		}
		// Records the token count, e.g. 2 for two keywords.
		this.multiState = tokens.length;
		return true;
	}

	public void modifyText(ModifyEvent e) {
		this.multiState = 0;
		super.modifyText(e);
	}
}
