/*
 * Renders a Struts errors tag as read-only preview text: a header, one line per error message, and
 * a footer, looked up in the resource bundle with built-in fallbacks. Two per-tag preferences
 * drive it: whether to show anything, and which message keys to show. Both are stored against the
 * page path and tag node that doStart remembers, so the getters and setters only reach them after
 * doStart has run. addPushButtonSelected opens AddErrorsKeysDialog to append bundle keys to the
 * key list.
 */
package com.ibm.etools.struts.jspeditor.vct.htmltags;

import com.ibm.etools.struts.ContextIds;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsTextPart;
import com.ibm.etools.struts.jspeditor.vct.ErrorOpenResourceBundleException;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

public class StrutsHtmlErrorsTagVisualizer extends StrutsHtmlTagVisualizer implements ContextIds {

	private Context myContext;
	private Node myNode; 

	/**
	 * The first two names are preferences stored per tag: the display flag and the CRLF-separated
	 * key list. The header and footer names are resource bundle keys.
	 */
	private static String ErrorsDisplayOptionKey = "errors.display.option"; //$NON-NLS-1$
	private static String ErrorsKeysKey = "errors.keys"; //$NON-NLS-1$
	private static String ErrorsHeaderKey = "errors.header"; //$NON-NLS-1$
	private static String ErrorsFooterKey = "errors.footer"; //$NON-NLS-1$
	
	// Resource bundle keys for the text put before and after each error message
	private static String ErrorPrefix = "errors.prefix"; //$NON-NLS-1$
	private static String ErrorSuffix = "errors.suffix"; //$NON-NLS-1$

	
	/**
	 * Appends each message on its own line starting with CRLF. Messages are wrapped in the
	 * bundle's prefix and suffix when getStrutsVersion returns 1 or more and at least one of the
	 * two is defined. For example, with prefix "<li>", no suffix, and messages A and B, the buffer
	 * gains CRLF<li>A then CRLF<li>B.
	 */
	private void addErrorMsgsItemString(StringBuffer errorsTextBuffer, Context cxt, ArrayList errorMsgs) {
		if(errorMsgs.size() == 0)
			return;

		String prefix = null;
		String suffix = null;
		if(StrutsVisualizerUtil.getStrutsVersion(cxt) >= 1) {
			try {
				prefix = StrutsVisualizerUtil.getString(cxt, ErrorPrefix, this);
				suffix = StrutsVisualizerUtil.getString(cxt, ErrorSuffix, this);
			} catch(ErrorOpenResourceBundleException e) {
			}
		}
		
		// A bundle that fails to open is treated like one with neither prefix nor suffix, so the
		// messages are appended bare.
		if(prefix == null && suffix == null) {
			for (Iterator i = errorMsgs.iterator(); i.hasNext();) {
				errorsTextBuffer.append("\r\n"); //$NON-NLS-1$
				errorsTextBuffer.append((String) i.next());
			}
		} else {
			// When only one of the two is set, the missing one becomes empty and adds nothing.
			if(prefix == null)
				prefix = ""; //$NON-NLS-1$
			if(suffix == null)
				suffix = ""; //$NON-NLS-1$
			for (Iterator i = errorMsgs.iterator(); i.hasNext();) {
				errorsTextBuffer.append("\r\n"); //$NON-NLS-1$
				errorsTextBuffer.append(prefix);
				errorsTextBuffer.append((String) i.next());
				errorsTextBuffer.append(suffix);
			}
		}
	}
	public void addPushButtonSelected(Composite parent, StrutsTextPart textPart) {
		if(myContext == null)
			return;
		
		// Pop up a dialog to select keys to be added to the list
		AddErrorsKeysDialog dialog = new AddErrorsKeysDialog(parent.getShell(), myContext, this);
		dialog.open();
		
		String[] selectedKeys = dialog.getSelectedKeys();
		// Closing the dialog without OK leaves selectedKeys null; either test ends the method.
		if(selectedKeys == null ||
		   dialog.getReturnCode() == Dialog.CANCEL)
			return; 

		// Add selected keys to the text box
		String temp = textPart.getValue();
		if(temp == null) 
			temp = ""; //$NON-NLS-1$
		
		for(int i = 0; i < selectedKeys.length; ++i) {
			// Each key goes on a new CRLF line. The value is read back after each set, so the next
			// key appends to whatever the text part now holds.
			temp = temp.concat("\r\n" + selectedKeys[i]); //$NON-NLS-1$ 
			textPart.setValue(temp);
			temp = textPart.getValue();
		}
	}

	public VisualizerReturnCode doStart(Context cxt) {
		// Keeps the context and tag node so the preference getters and setters can locate this
		// tag's stored settings later.
		myContext = cxt;
		myNode = cxt.getSelf();
		
		// Get the display option
		boolean displayOption = getErrorsDisplayOption();
		if(displayOption) {
			// Handle the display option "Yes"
			ArrayList errorMsgs = null;
			String errorKeysString = getErrorsKeysString();
			// A configured key list replaces the default errors. A null or empty list falls back
			// to getActionErrors.
			if(errorKeysString != null && errorKeysString.length() > 0) {
				// Get the error messages for the keys this tag references
				try {				
					errorMsgs = StrutsVisualizerUtil.getStringsFromKeys(cxt, StrutsVisualizerUtil.getCollectionOfLines(errorKeysString), this);
				} catch(ErrorOpenResourceBundleException e) {
					// display message box
					StrutsVisualizerUtil.displayErrorMessageString(cxt, e.getMessage(), this);
					// After the bundle error is shown, the method returns without putting the
					// header, messages and footer.
					return VisualizerReturnCode.OK;
				}
			} else {
				// No keys configured, use the default action errors
				errorMsgs = StrutsVisualizerUtil.getActionErrors();
			}
			String errorMsgText = getErrorMsgsText(cxt, errorMsgs);
			if(errorMsgText != null)
				cxt.putVisual(errorMsgText);				
		} else {
			// Display nothing for this tag
			cxt.putVisual((String)null);
		}
		return VisualizerReturnCode.OK;
	}
	/**
	 * Header and footer come from their bundle keys, each falling back to a built-in string when
	 * the key is missing. If the bundle cannot be opened, the built-in header and footer are used
	 * instead.
	 */
	private String getErrorMsgsText(Context cxt, ArrayList errorMsgs) {
		StringBuffer errorsTextBuffer = new StringBuffer();
		try {
			// Put header text
			String text = StrutsVisualizerUtil.getString(cxt, ErrorsHeaderKey, this);
			if(text == null)
				text = ResourceHandler.StrutsVCT_errorstag_header;
			errorsTextBuffer.append(text);
			
			// Put the errors  
			addErrorMsgsItemString(errorsTextBuffer, cxt, errorMsgs);
			
			// Put the footer text
			text = StrutsVisualizerUtil.getString(cxt, ErrorsFooterKey, this);
			if(text == null)
				text = ResourceHandler.StrutsVCT_errorstag_footer;
			errorsTextBuffer.append(text);
		} catch(ErrorOpenResourceBundleException e) {
			String text = ResourceHandler.StrutsVCT_errorstag_header;
			errorsTextBuffer.append(text);
			addErrorMsgsItemString(errorsTextBuffer, cxt, errorMsgs);
			text = ResourceHandler.StrutsVCT_errorstag_footer;
			errorsTextBuffer.append(text);
		}
		return errorsTextBuffer.toString();
	}
	
	/**
	 * Without a context from doStart, or when the read fails and is logged, the global errors
	 * display setting is used.
	 */
	public boolean getErrorsDisplayOption() {
		String preferenceString = null;
		if(myContext != null) {
			try {
				preferenceString = StrutsVisualizerUtil.getResourcePreference(myContext.getMyPath(), myNode, ErrorsDisplayOptionKey);
			} catch(CoreException e) {
				StrutsPlugin.getLogger().log(e);
			}
		}
		boolean value;
		// A stored value reads as true only if it is "true", ignoring case; any other text is
		// false.
		if(preferenceString == null)
			value = StrutsVisualizerUtil.getErrorsDisplay();
		else
			value = new Boolean(preferenceString).booleanValue();
		return value;
	}
	public String getErrorsKeysString() {
		String preferenceString = null;
		if(myContext != null) {
			try {
				preferenceString = StrutsVisualizerUtil.getResourcePreference(myContext.getMyPath(), myNode, ErrorsKeysKey);
			} catch(CoreException e) {
				StrutsPlugin.getLogger().log(e);
			}
		}
		return preferenceString;
	}
	/**
	 * Splits the stored key list into lines so AddErrorsKeysDialog can skip keys already present.
	 * Returns null when no keys are set.
	 */
	public ArrayList getErrorsStrings() {
		String keysStr = getErrorsKeysString();
		if(keysStr != null && keysStr.length() > 0)
			return StrutsVisualizerUtil.getCollectionOfLines(keysStr);
		return null;
	}
	public boolean isReadOnlyVisual() {
		return true;
	}
	
	/**
	 * Callers need a context from doStart; the public setters below check for it first. A failed
	 * write is only logged.
	 */
	public void savePreference(String key, String value) {
		try {
			String pathString = myContext.getMyPath();
			StrutsVisualizerUtil.setResourcePreference(pathString, myNode, key, value);
		} catch(CoreException e) {
			StrutsPlugin.getLogger().log(e);
		}
	}
	
	/**
	 * Both setters do nothing before doStart. Otherwise they save the preference and then refresh
	 * the context.
	 */
	public void setErrorsDisplayOption(boolean selection) {
		if(myContext != null) {
			savePreference(ErrorsDisplayOptionKey, new Boolean(selection).toString());
			myContext.refresh();
		}
	}
	public void setErrorsKeysString(String keysString) {
		if(myContext != null) {
			savePreference(ErrorsKeysKey, keysString);
			myContext.refresh();
		}
	}
	
	public boolean useCustomAttributeView() {
		return true;
	}
}
