package com.ibm.etools.mft.eou.widgets;

import org.eclipse.swt.widgets.Control;

/**
 * Common contract for the wizard's input widgets: an embedded control, a name, an NL key prefix,
 * and prompt and error messages set by validation.
 */
public interface IEouControl {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Gets the embedded input control of this widget
	 * 
	 * @return control the control (might be null)
	 */
	Control getControl();
	
	/**
	 * Returns the control's PromptMsg
	 *  
	 */
	String getPromptMsg();

	/**
	 * Returns the control's ErrorMsg
	 *  
	 */
	String getErrorMsg();

	/**
	 * Returns the control's Name
	 *  
	 */
	String getControlName();

	/**
	 * Returns the control's NL resource key prefix
	 *  
	 */
	String getControlKey();

	/**
	 * Validates the input and sets the Error Msg.
	 * 
	 * @return flag   Indicates the error type. 0 indicates No Error.
	 */
	int validateControl();

	/**
	 * Sets the control's tool tip text.
	 * 
	 * @param string   The new tool tip text for the control.
	 */
	void setToolTipText(String string);

	/**
	 * Sets the embedded input control
	 * 
	 * @param embedded   The embedded input control.
	 */
	void setControl(Control embedded);

	/**
	 * Sets the control's text.
	 * 
	 * @param string   The new text.
	 */
	void setText(String string);
	
	/**  
	 * To identify whether the alternate prompt message is used or not
	 * @param alternatePromptMsg
	 */
	void setAlternatePromptMsg(boolean alternatePromptMsg);

	/**
	 * Sets the prompt message text.
	 * 
	 * @param promptMsg   The new prompt message text.
	 */
	void setPromptMsg(String promptMsg);

	/**
	 * Sets the ErrorMsg text.
	 * 
	 * @param errormsg   The new error msg string.
	 */
	void setErrorMsg(String errormsg);
}
