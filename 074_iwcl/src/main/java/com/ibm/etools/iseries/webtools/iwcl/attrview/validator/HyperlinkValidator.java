/*
 * Checks a hyperlink value so that every {name} placeholder in it is the page's component name.
 * isValueOK scans the value and leaves a message in msg, which getErrorMessage returns; each
 * public check runs isValueOK again, so msg always reflects the current value.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.validator;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.HyperlinkPage;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

/**
 * Hyperlink Validator.
 */
public class HyperlinkValidator extends ValueValidator {
	
	private AVPage page;
	private String msg;
	
	/**
	 * Constructor.
	 */
	public HyperlinkValidator(AVPage page) {
		super();
		this.page = page;
	}

	/**
	 * @see com.ibm.etools.webedit.common.attrview.validator.ValueValidator#isValueOK()
	 */
	protected boolean isValueOK() {
		int ind1 = 0;
		int ind2 = 0;
		
		if (value == null) {
			return true; //blank is OK for this field
		}
		
		msg = null;
		
		// A run of '{' is skipped to its last brace, so "a{{x}" reads the name "x". A '{' with no
		// later '}' ends the scan without error. "{y}" on a component named "x" sets the
		// invalid-name message.
		while (ind1 < value.length()) {
			ind1 = value.indexOf('{', ind1);
			if (ind1 <= -1) {
				ind1 = value.length();
				continue;
			}
			
			//multiple { characters allowed; they just escape real curly braces.
			while (ind1+1 < value.length() && value.charAt(ind1+1) == '{')
				++ind1;
			
			ind2 = value.indexOf('}', ind1);
			if (ind2 <= -1) {
				ind1 = value.length();
				continue;
			}
			
			String varname = value.substring(ind1+1, ind2);
			if (varname.compareTo(((HyperlinkPage) page).getComponentName()) != 0) {
				msg = IWCLResources.iwcl_val_invalidVarName;
				break;
			}
			
			ind1 = ind2+1;
		}

		
		return (msg == null);
	}
	
	public boolean isValueAllowed() {
		if (!validateJSPValue(value) && !isValueOK()) {
			int errorLevel = getErrorLevel();
			if (errorLevel != 3){
				return true;
			}
			else {
				return false;
			}
		}
		return true;
	}
	public String getErrorMessage() {
		if (!validateJSPValue(value) && !isValueOK()){
		    return msg;
		}
		return null;
	}
	public int getErrorLevel() {
		if (!validateJSPValue(value) && !isValueOK()){
			// A value that fails both the JSP check and isValueOK reports level 2; otherwise 0.
			return 2;
		}
		return 0;
	}
}
