/*
 * Checks the text-indent field of a foreground group when it loses focus. It clears the owning
 * page's error message, then either passes a non-empty numeric value to the change callback or
 * shows a non-numeric-data error.
 */
package com.ibm.etools.webfacing.wizard.common;

import com.ibm.etools.webfacing.wizard.util.NLText;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class TextIndentFocusListener extends FocusAdapter {

	private final ForegroundGroup foregroundGroup;

	TextIndentFocusListener(ForegroundGroup fg) {
		foregroundGroup = fg;
	}

	/**
	 * @see FocusListener#focusLost
	 */
	public void focusLost(FocusEvent event) {

		// Focus lost by any other widget is ignored.
		if (event.widget == foregroundGroup.tTextIndent) {
			foregroundGroup.prefPageOwner.setErrorMessage(null);
			String intValue = foregroundGroup.tTextIndent.getText().trim();
			// A blank field is neither reported nor forwarded, so the error stays cleared.
			if ((intValue != null) && (intValue.length() > 0)) {
				if (foregroundGroup.validNumericInput(intValue)) {
					// The callback is optional, and with none set a valid value is simply
					// accepted.
					if (foregroundGroup.iTextIndentChanged != null)
						foregroundGroup.iTextIndentChanged.textIndentChanged(intValue);
				} else 
					foregroundGroup.prefPageOwner.setErrorMessage(NLText.getString("E_NON_NUMERIC_DATA") + intValue); //$NON-NLS-1$
			}
		}
	}

}
