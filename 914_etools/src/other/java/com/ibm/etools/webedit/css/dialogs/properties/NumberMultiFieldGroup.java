/*
 * Lets a number field accept up to four space-separated values, as a padding-style shorthand
 * needs. isValidValue accepts text that is empty, a plain number or a known identifier. Other text
 * is split with CSSTextParser, and whitespace and comment tokens are dropped. It is rejected when
 * there are more than four tokens, or when any token is neither an identifier of the property nor
 * a number followed by one of its dimensions. The outcome is cached in multiState. Both input
 * listeners reset the cache before the parent handles the event, so the next isSingleValue call
 * recomputes it from the current text.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMNumber;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.parserz.CSSTextParser;
import org.eclipse.wst.css.core.internal.parserz.CSSTextToken;

/**
 * NumberMultiFieldGroup allows multi-values
 */
public class NumberMultiFieldGroup extends NumberFieldGroup {

	/**
	 * 0 means not yet evaluated for the current text, -1 means invalid, and any positive value is
	 * the number of accepted values.
	 */
	private int multiState;
    
	/**
	 * @param cm
	 */
	public NumberMultiFieldGroup(PropCMProperty cm) {
		super(cm);
	}

	public NumberMultiFieldGroup(PropCMProperty cm, boolean readOnly) {
		super(cm, readOnly);
	}

    /**
     * remove S, comment
     */
    protected CSSTextToken[] correctMeaningToken(CSSTextToken[] src) {
        // Keeps only tokens that carry a value, so "1px  2px" yields two tokens rather than three.
        ArrayList list = new ArrayList();
        for (int i = 0; i < src.length; i++) {
            if (src[i].kind != "S" && src[i].kind != "COMMENT" && src[i].kind != "DECLARATION_VALUE_S") {
                list.add(src[i]);
            }
        }
        CSSTextToken[] ret = new CSSTextToken[list.size()];
        list.toArray(ret);
        return ret;
    }
    
	/**
	 * Evaluates lazily. Validation runs only when the cache was reset by an edit since the last
	 * check.
	 */
	public boolean isSingleValue() {
		if (multiState == 0) {
			isValidValue();
		}
		return multiState == 1;
	}
	/*
	 * @see CSSFieldGroup#isValidValue()
	 */
	public boolean isValidValue() {
		// Starts at 1 so the early returns for empty text, a plain number or a known identifier
		// count as a single value.
		multiState = 1;
		fProblemMessage = "";
        Object[] args = new Object[1];
		String field = null;
		if(fieldNum instanceof Combo) {
			field = ((Combo)fieldNum).getText();
		} else if(fieldNum instanceof Text) {
			field = ((Text)fieldNum).getText();
		}

		if ((field == null) || (field.length() == 0)) {
			return true;
		}
		
		if(isNumber(field)) {
			return true;
		}
		{
			// fIdents is keyed by the localized labels shown in the combo, while getIdentifiers
			// holds the raw identifiers. The text is tried against both, the second in lower case.
			Object obj = fIdents.get(field);
			Collection values = fPropCM.getIdentifiers();
			if(obj == null && !values.contains(field.toLowerCase(Locale.US))) {
				// number+unit
				// S can be coexist
				CSSTextParser parser = new CSSTextParser(2, field);
				CSSTextToken[] tokens = parser.getTokens();
				// Text that yields no tokens at all is reported as an unknown value.
				if (tokens.length <= 0) {
					args[0] = field;
                    fProblemMessage = MessageFormat.format(ResourceHandler.PropertyError_UnknownValue, args);
					multiState = -1;
					return false;
				}
				tokens = correctMeaningToken(tokens);
				// Example: "1px 2px 3px 4px 5px" leaves five tokens and is rejected as too many
				// values.
				if (tokens.length > 4) {
					args[0] = field;
                    fProblemMessage = MessageFormat.format(ResourceHandler.PropertyError_TooManyValue, args);
					multiState = -1;
					return false;
				}
				for (int i = 0; i < tokens.length; i++) {
					// Example: for "10px", when "px" is among a number type's dimensions, the
					// token ends with it and the remaining "10" parses as a number, so the token
					// is accepted. "abc" matches no dimension and is rejected.
					if (!values.contains(tokens[i].image.toLowerCase(Locale.US))) {
                        boolean number = false;
                        Iterator it = fPropCM.getValues().iterator();
                        while(it.hasNext()) {
							Object valCand = it.next();													
                            if(valCand instanceof PropCMNumber) {
                                PropCMNumber numProp = (PropCMNumber)valCand;
                                Iterator itNum = numProp.getDimensions().iterator();
                                while(itNum.hasNext()) {
                                    String dimension = itNum.next().toString().toLowerCase(Locale.US);
                                    if (tokens[i].image.toLowerCase(Locale.US).endsWith(dimension)) {
                                        if (isNumber(tokens[i].image.substring(0, tokens[i].image.length() - dimension.length()))) {
                                            number = true;
                                            break;
                                        }
                                    }
                                }
                                // Once any dimension matches, no further number types are checked.
                                if (number) {
                                    break;
                                }
                            }
                        }
                        if (!number) {
                            args[0] = tokens[i].image;
                            fProblemMessage = MessageFormat.format(ResourceHandler.PropertyError_UnknownValue, args);
                            multiState = -1;
                            return false;
                        }
					}
				}
				// Stores the token count, for example 2 for "1px 2px". Text made only of
				// whitespace or comments leaves zero tokens, so multiState returns to 0 and
				// isSingleValue reports false.
				multiState = tokens.length;
			}
		}
		return true;
	}
	/*
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Reset before the parent fires the value change, so an isSingleValue call made while the
		// change is being reported revalidates the new text.
		multiState = 0;
		super.modifyText(e);
	}
	/*
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Same reset as in modifyText, since choosing a unit or a drop-down entry also changes the
		// value.
		multiState = 0;
		super.widgetSelected(e);
	}
}
