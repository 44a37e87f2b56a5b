package com.ibm.etools.mft.admin.wizards.local.validating;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TypedListener;

/**
 * Base for a labelled text-like control that checks its trimmed contents character by character
 * and looks up its prompt and error text from the owning page using its name as key prefix.
 */
public abstract class AbstractValidatingText extends Composite implements IValidatingControl {
	
	public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26" + " (c)Copyright Example Corp. 2002, 2003" + " - All Rights Reserved. US Government Users Restricted" +  " Rights - Use,duplication or disclosure restricted by" + " GSA ADP Schedule Contract with Example Corp.";

	protected String myName;
	
	protected String errorMsg;
	protected String promptMsg;
	
	/**
	 * By default only letters, digits and these four characters pass; allowed and disallowed lists
	 * are exclusive, so setting one clears the other.
	 */
	private String allowedChars = "._/%"; //$NON-NLS-1$
	private String disallowedChars = null;
	
	protected IValidatingPage wizPage;
	protected String textToValidate;
	
	public AbstractValidatingText(
			Composite parent,
			int style,
			String name,
			ValidatingPage pi_wizPage){
		// The style argument is not applied to this composite; subclasses pass it to the inner
		// widget instead.
		super(parent, SWT.NULL);
		myName = name;
		wizPage = pi_wizPage;
	}
	
	public String getPromptMsg() {
		return promptMsg;
	}
	
	public String getErrorMsg() {
		return errorMsg;
	}
	
	public String getControlName() {
		return myName;
	}
	
	/**
	 * Adds the listener to the collection of listeners who will
	 * be notifed when the receiver's text is modified, by sending
	 * it one of the messages defined in the <code>ModifyListener</code>
	 * interface.
	 *
	 * @param listener the listener which should be notified
	 *
	 * @exception IllegalArgumentException <ul>
	 *    <li>ERROR_NULL_ARGUMENT - if the listener is null</li>
	 * </ul>
	 * @exception SWTException <ul>
	 *    <li>ERROR_WIDGET_DISPOSED - if the receiver has been disposed</li>
	 *    <li>ERROR_THREAD_INVALID_ACCESS - if not called from the thread that created the receiver</li>
	 * </ul>
	 *
	 * @see ModifyListener
	 * @see #removeModifyListener
	 */
	public void addModifyListener(ModifyListener listener) {
		checkWidget ();
		if (listener == null) SWT.error (SWT.ERROR_NULL_ARGUMENT);
		TypedListener typedListener = new TypedListener (listener);
		addListener (SWT.Modify, typedListener);
	}
	
	/**
	 * Removes the listener from the collection of listeners who will
	 * be notifed when the receiver's text is modified.
	 *
	 * @param listener the listener which should no longer be notified
	 *
	 * @exception IllegalArgumentException <ul>
	 *    <li>ERROR_NULL_ARGUMENT - if the listener is null</li>
	 * </ul>
	 * @exception SWTException <ul>
	 *    <li>ERROR_WIDGET_DISPOSED - if the receiver has been disposed</li>
	 *    <li>ERROR_THREAD_INVALID_ACCESS - if not called from the thread that created the receiver</li>
	 * </ul>
	 *
	 * @see ModifyListener
	 * @see #addModifyListener
	 */
	public void removeModifyListener(ModifyListener listener) {
		checkWidget();
		if (listener == null) SWT.error(SWT.ERROR_NULL_ARGUMENT);
		removeListener(SWT.Modify, listener);
	}
	
	/**
	 * When an allowed list is set it alone decides; otherwise anything not in the disallowed list
	 * passes, and with both null every character passes.
	 */
	protected boolean isAllowedChar(char achar){
	
		if(allowedChars != null){
			if(allowedChars.indexOf(achar) >= 0)
				return true;
			else
				return false;
		}
		if(disallowedChars != null && disallowedChars.indexOf(achar) >= 0) return false;
		else
			return true;
	}
	
	public String getAllowedChars() {
	
		return allowedChars;
	}
	
	public synchronized void setAllowedChars(String chars) {
	
		this.allowedChars = chars;
		this.disallowedChars = null;
	}
	
	public String getDisallowedChars() {
	
		return disallowedChars;
	}
	
	public synchronized void setDisallowedChars(String chars) {
		
		this.disallowedChars = chars;
		this.allowedChars = null;
	}
	
	public int validateText(String text_String){
		
		checkWidget();
		
		// Leading and trailing whitespace is ignored, so a field of only spaces counts as empty
		// and asks for a prompt.
		char[] cArray = text_String.trim().toCharArray();
		int cIpos = cArray.length;
		
		char offendingChar = 0;
		if(cIpos==0){
			promptMsg = wizPage.getPageResourceString(myName + ".promptmsg"); //$NON-NLS-1$
			return -1;
		}
		// See if we have any forbidden characters
		while(offendingChar == 0 && cIpos-- > 0){
			if(!Character.isLetterOrDigit(cArray[cIpos])
				&& !isAllowedChar(cArray[cIpos]))
					offendingChar = cArray[cIpos];
		}
		// Only errorMsg is refreshed here; a stale value may remain from an earlier failure but
		// callers read it only when the result is positive.
		if(offendingChar != 0){
			errorMsg = wizPage.getPageResourceString(myName + ".errormsg"); //$NON-NLS-1$
		}
		
		// The offending char is returned as its code, so any failure is a positive int and zero
		// means every character passed.
		return offendingChar;
 	}
 	
 	/**
 	 * Validate the contents of this control.
 	 *
 	 * @return Returns      -1 if prompt is required
 	 * 		 0 if validation has passed
 	 * 		+ve error to report
 	 */
 	public abstract int validateControl();
 }
