/*
 * Shows one line of feedback on a wizard page, made of a text label, an icon label and a "..."
 * button that opens a details dialog. Plain strings and SystemMessage objects are both accepted. A
 * SystemMessage is logged first, then stored as the error or the normal message according to its
 * indicator character, and its first-level text is shown. Error state is read back from the
 * widgets: either an error SystemMessage is stored, or the icon label holds an image. The clear
 * methods restore the normal background and fall back to the remaining message or the page
 * description.
 */
package com.ibm.etools.systems.core.ui.wizards;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ISystemMessageLine;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.dialogs.SystemMessageDialog;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;

/**
 * Message line for wizard pages, showing messages and errors with an icon
 * and a button to display details.
 */
public class SystemWizardMessageLine
implements ISystemMessageLine, ISystemConstants
{
    public final static String Copyright = "(C) Copyright IBM Corp. 2002 " +
	" All Rights Reserved."; //$NON-NLS-1$
   
    private Button moreButton;
    private Label messageText;
    private Label iconLabel;
    private String errorMessage = null;
    private String message = null;
    private SystemMessage sysErrorMessage;
    private SystemMessage sysMessage;
    private Color normalMsgAreaBackground;
    private Color errorMsgAreaBackground;
    /**
     * Colour of the error background; the constructor turns it into a Color on the message label's
     * display.
     */
    private static final RGB ERROR_BACKGROUND_RGB = new RGB(230, 226, 221);  
    private static final RGB ERROR_BORDER_RGB = new RGB(192,192,192);  
    /**
     * These images are created when the object is built, before the constructor body runs, and are
     * disposed when the text label is disposed.
     */
    private Image errorImage = ((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.errorIcon").createImage();
    private Image warningImage = ((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.warningIcon").createImage();
    private Image infoImage = ((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.infoIcon").createImage();
    private IWizardPage wPage;
    
    /**
     * Constructor that takes three widgets and the wizard page.
     * @param mButton is the button to display more text that can't fit in the area; if null, one is created
     * @param message is the label to show text as feedback to user.
     * @param icon is the label to show an icon.
     * @param wizardPage is the wizard page this message line belongs to
     */
    public SystemWizardMessageLine( Button mButton, Label message, Label icon, IWizardPage wizardPage)
	{
    	messageText = message;
    	wPage = wizardPage;
    	iconLabel = icon;
    	// The details listener further down is attached only to a button created here; a button
    	// passed in gets its text, visibility and enabled state set but no listener.
    	if (mButton == null)
    		moreButton = new Button(messageText.getParent(), SWT.NONE);
    	else
    		moreButton  = mButton;
    	moreButton.setText("...");
	    moreButton.setVisible(false);
	    moreButton.setEnabled(false);
		// Gives the label's parent three columns; the text label fills and grabs the extra space,
		// so it takes whatever width the other widgets leave.
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 3;
	    messageText.getParent().setLayout(layout);
	    messageText.getParent().layout(true);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;    
	    messageText.setLayoutData(data);
        // The normal background is read from the icon label's grandparent, and the clear methods
        // restore it.
        normalMsgAreaBackground = iconLabel.getParent().getParent().getBackground();
	    errorMsgAreaBackground = new Color(messageText.getDisplay(), ERROR_BACKGROUND_RGB);

	    iconLabel.setVisible(false);
	    iconLabel.setImage(null);
        if (mButton == null) {
	    	moreButton.addSelectionListener(new SelectionListener() {
		    	public void widgetDefaultSelected(SelectionEvent e) {
		    	}
		    	public void widgetSelected(SelectionEvent e) {
		    		if (e.getSource().equals(moreButton)) {
		    			SystemMessageDialog msgD;
		    			// The current page of the wizard container is looked up rather than wPage,
		    			// so the dialog shows the message line of whichever page is showing; that
		    			// page and its line must be of these two types or the casts fail.
		    			AbstractSystemWizardPage p = (AbstractSystemWizardPage)wPage.getWizard().getContainer().getCurrentPage();
		    			SystemWizardMessageLine currentMessageLine = (SystemWizardMessageLine)p.getMessageLine(); 
		    			// The error SystemMessage is preferred; otherwise the normal one is shown.
		    			if (currentMessageLine.getSysErrorMessage() != null) {
				    		msgD = new SystemMessageDialog(moreButton.getParent().getParent().getShell(), currentMessageLine.getSysErrorMessage());
		    			}else {
	        				msgD = new SystemMessageDialog(moreButton.getParent().getParent().getShell(), currentMessageLine.getSysMessage());
		    			}
	        			msgD.openWithDetails();
		    		}
		    	}
	
		    });
        }		    
	    // Button, images and both background colours are disposed together with the text label.
	    messageText.addDisposeListener(new DisposeListener() {
	    	public void widgetDisposed(DisposeEvent e) {
	    		moreButton.dispose();
	    		errorImage.dispose();
	    		warningImage.dispose();
	    		infoImage.dispose();
	    		normalMsgAreaBackground.dispose();
	    		errorMsgAreaBackground.dispose();
	    	}
		});
        iconLabel.getParent().layout(true);
	}

    /**
	 * return the SystemMessage object if message is an error
	 */
	protected SystemMessage getSysErrorMessage() {
		return sysErrorMessage;
	}

	/**
	 * return the SystemMessage object if message is not an error
	 */
	protected SystemMessage getSysMessage() {
		return sysMessage;
	}

   /**
    * Clear the error message remaining the info message.
    */
   public void clearErrorMessage() {
		// Cleared first, so the next check reports only a plain-string error, which is detected
		// through the icon image.
		this.sysErrorMessage = null;
		if (getErrorMessage() != null) {
	        // Removing the icon image here makes later calls to getErrorMessage return null.
	        messageText.setBackground(normalMsgAreaBackground);
	        iconLabel.setBackground(normalMsgAreaBackground);
	        messageText.getParent().setBackground(normalMsgAreaBackground);
		    iconLabel.setVisible(false);
		    moreButton.setVisible(false);
		    iconLabel.setImage(null);
		} 
		// Re-shows the remaining message; a stored SystemMessage goes through setMessage again and
		// is therefore logged again. A null string shows nothing.
		if (sysMessage == null) {
			setMessage(message);
		} else {
			setMessage(sysMessage);			
		}
		// When nothing is left to show, the page description fills the line.
		if (message == null && getErrorMessage() == null && sysMessage == null) {
			moreButton.setVisible(false);
			moreButton.setEnabled(false);
    		messageText.setText(wPage.getDescription());
    		messageText.setToolTipText(wPage.getDescription());
		}
		iconLabel.getParent().layout(true);
   }
   
   /**
    * Clear the message remaining the error message.
    */   
   public void clearMessage() {
		message = null;
		sysMessage = null;
		// Widgets are reset only if no error remains, so a visible error survives clearing the
		// message.
		if (getErrorMessage() == null && sysErrorMessage == null) {
	        messageText.setBackground(normalMsgAreaBackground);
	        iconLabel.setBackground(normalMsgAreaBackground);
	        messageText.getParent().setBackground(normalMsgAreaBackground);
		    iconLabel.setVisible(false);
		    moreButton.setVisible(false);
		    iconLabel.setImage(null);
		}
		if (getErrorMessage() == null && sysErrorMessage == null) {
			moreButton.setVisible(false);
			moreButton.setEnabled(false);
    		messageText.setText(wPage.getDescription());
    		messageText.setToolTipText(wPage.getDescription());
		} 
		iconLabel.getParent().layout(true);
   }

   /**
    * Return the error message, or null if there is none.
    */
   public String getErrorMessage() {
	   // Any icon image counts, so after a warning or info SystemMessage with no error stored, the
	   // shown text is returned here too.
	   if (iconLabel.getImage() != null && sysErrorMessage == null) {
		   return messageText.getText();
	   } else if (sysErrorMessage != null) {
		   return sysErrorMessage.getLevelOneText();
	   } else {
		   return null;
	   }
   }

   /**
    * Return the message.
    */   
   public String getMessage() {
	   // A stored SystemMessage takes precedence over the plain string.
	   if ( sysMessage != null) 
		   return sysMessage.getLevelOneText();
	   else
		   return message;
   }
   
   /**
    * Give the string for an error message.
    */
   public void setErrorMessage(String emessage)  {
   	// Null clears only when an error is currently reported.
   	if (emessage == null) {
   		if (getErrorMessage() != null)
   			clearErrorMessage();
   	} else {

   		// A plain error has no details, so the button is hidden; the error image in the icon label
   		// is what marks this state, since sysErrorMessage stays unchanged.
   		messageText.setText(emessage);
        messageText.setBackground(errorMsgAreaBackground);
        messageText.getParent().setBackground(errorMsgAreaBackground);
        messageText.setToolTipText(emessage);
	    moreButton.setVisible(false);
	    moreButton.setEnabled(false);

        iconLabel.setBackground(errorMsgAreaBackground);
   		iconLabel.setImage(errorImage);
	    iconLabel.setVisible(true);
	    iconLabel.getParent().layout(true);
   	} 	
   }
   
	/**
	 * Display the error message in the message line.
	 * 
	 * @param emessage
	 *            that contains the error message info.
	 */
	public void setErrorMessage(SystemMessage emessage) {
		// The message's indicator, not this method, decides whether it is stored as an error; a
		// 'W' message passed here becomes the normal message.
		setMessage(emessage);
	}

   /**
    * Give the string for a message.
    */
   public void setMessage(String msg) {
   	// The string is always stored, but shown only when no error is reported.
   	message = msg;
	if (getErrorMessage() == null && msg != null) {
		moreButton.setVisible(false);
		moreButton.setEnabled(false);
   		messageText.setText(msg);
   		messageText.setToolTipText(msg);
	    iconLabel.setVisible(false);
	    iconLabel.setImage(null);
	    iconLabel.getParent().layout(true);
		}
    }  

	/**
	 * smessage must not be null; it is dereferenced at once in logMessage.
	 */
	public void setMessage(SystemMessage smessage){
		// write the SystemMessage to the log file
		logMessage(smessage);
		if (smessage.getIndicator() == 'E' ||
			smessage.getIndicator() == 'U') {
			sysErrorMessage = smessage;
		} else {
			sysMessage = smessage;
		} 
		// Tooltip is the full ID and first-level text, for example "ID: text".
		messageText.setToolTipText(smessage.getFullMessageID() + ": " + smessage.getLevelOneText() ); //$NON-NLS-1$
		messageText.setText(smessage.getLevelOneText());
		// The details button appears only when second-level text is present and non-empty.
		if (smessage.getLevelTwoText() != null && smessage.getLevelTwoText().length() != 0) {
			moreButton.setVisible(true);
			moreButton.setEnabled(true);
		} else {
			moreButton.setVisible(false);
			moreButton.setEnabled(false);
		}
		// Only errors change the background; warnings and info keep the current one.
		if (smessage.getIndicator() == 'E' || 
			smessage.getIndicator() == 'U') {
			messageText.setBackground(errorMsgAreaBackground);
			messageText.getParent().setBackground(errorMsgAreaBackground);
			iconLabel.setImage(errorImage);
		} else if (smessage.getIndicator() == 'W') {
			iconLabel.setImage(warningImage);
		} else if (smessage.getIndicator() == 'I') {
			iconLabel.setImage(infoImage);
		}
		if (iconLabel.getImage() != null){
			iconLabel.setVisible(true);		
		}
	    iconLabel.getParent().layout(true);
	}
	
	/**
	 * Write the SystemMessage to the log file
	 */
	private void logMessage(SystemMessage message){
		// Each substitution variable produces its own log entry, "ID: SUB#i:value"; with two
		// variables this gives SUB#0 and SUB#1. An empty array logs nothing, since the loop does
		// not run and the fallback below needs null.
		Object[] subList = message.getSubVariables();
		for(int i = 0; subList != null && i < subList.length; i++){
			// The message has subvariable, print all of them
			String msg = message.getFullMessageID() + ": SUB#" + new Integer(i).toString() + ":" +  //$NON-NLS-1$ //$NON-NLS-2$
						SystemMessage.getSubValue(subList[i]);
			if (message.getIndicator() == 'I' ||
				message.getIndicator() == 'Q') {
				SystemBasePlugin.logInfo(msg);
			} else if (message.getIndicator() == 'W') {
				SystemBasePlugin.logWarning(msg);
			} else if (message.getIndicator() == 'E') {
				SystemBasePlugin.logError(msg, null);			
			} else if (message.getIndicator() == 'U') {
				// For 'U', only the last variable is logged with an Exception attached.
				if (i == subList.length - 1) // the last entry is the exception
					SystemBasePlugin.logError(msg, new Exception());			
				else
					SystemBasePlugin.logError(msg, null);			
			}
		}
		// Without variables, just the full message ID is logged at the level given by the
		// indicator.
		if (subList == null) {
			String msg = message.getFullMessageID();
			if (message.getIndicator() == 'I' ||
				message.getIndicator() == 'Q') {
				SystemBasePlugin.logInfo(msg);
			} else if (message.getIndicator() == 'W') {
				SystemBasePlugin.logWarning(msg);
			} else if (message.getIndicator() == 'E') {
				SystemBasePlugin.logError(msg, null);			
			} else if (message.getIndicator() == 'U') {
				SystemBasePlugin.logError(msg, new Exception());			
			}
		}
	}
}
