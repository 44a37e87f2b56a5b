/*
 * Shows a block of text in a scrollable, optionally read-only text area, with one Save button that
 * writes the current text to a file the user picks. Every constructor chains to the six-argument
 * one, which normalizes the contents through StatusFormatter and sets defaults that the longer
 * constructors then override: no help ID, no cancel button and no character limit. createControl
 * fills the text area line by line, finish copies the edited text back into contents, and getText
 * returns that field.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.StatusFormatter;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * TextDialogPage displays a scrollable text window.
 */
public class TextDialogPage extends SCLMPage {
    public static final String copyright = "Licensed Materials - Property of IBM "
            + "5724-T07"
            + "(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    final public static String BROWSER_FONT = "com.ibm.etools.team.sclm.bwb.browserFont";

    private Text textField;
    private String contents;
    private int height;
    private int style;
    private String description;
    private boolean readOnly;
    /**
     * -1 means no limit; createControl calls setTextLimit only for other values.
     */
    private int maxChars = -1;
    /**
     * Empty means createControl registers no context help.
     */
    String helpID = "";
    
    public TextDialogPage(String description, String contents, int height, int width, int style, boolean readOnly) {
        super(TextDialogPage.class.getName(),null,null);
        this.setTitle(NLS.getString("BrowseDialogPage.Title")); 
        this.setDescription(description);
        this.contents = StatusFormatter.toString(contents);
        this.height = height;
        this.style = style;
        this.description = description;
        this.resizable = true;
        // The page starts without a cancel button; the seven-argument boolean constructor sets the
        // flag after this constructor has run.
        this.hasCancelButton = false;
        this.readOnly = readOnly;
    }

    public TextDialogPage(String description, String contents, int height, int width, int style, boolean readOnly, String helpID) {
        this(description, contents, height, width, style, readOnly);
        this.helpID = helpID;
    }

    public TextDialogPage(String description, String contents, int height, int width, int style, boolean readOnly, boolean hasCancelButton) {
        this(description, contents, height, width, style, readOnly);
        this.hasCancelButton = hasCancelButton;
    }
    
    public TextDialogPage(String description, String contents, int height, int width, int style, boolean readOnly, boolean hasCancelButton, int maxChars) {
        this(description, contents, height, width, style, readOnly, hasCancelButton);
        this.maxChars = maxChars;
    }
    
    /**
     * Index of the only entry that getButtons returns, so it is the only index buttonPressed acts
     * on.
     */
    final public static int SAVE_BUTTON_INDEX = 0;
    
    /** 
     * @overrides
     */
    public ArrayList getButtons() {
        ArrayList buttonName = new ArrayList();
        buttonName.add(NLS.getString("SCLM.Save")); 
        return buttonName;
    }
        
    /**
     * @overrides
     */
    public void buttonPressed(int index) {
        if (index == SAVE_BUTTON_INDEX) {
            FileDialog dialog = new FileDialog(Display.getCurrent().getActiveShell(), SWT.SAVE);
    		// open returns null when the user cancels the dialog, and in that case nothing is
    		// written.
    		String selectedFileName = dialog.open();
        	if (selectedFileName != null) {
	    		File file = new File(selectedFileName);
	    		// Overwriting an existing file needs the user's confirmation; declining returns
	    		// without writing.
	    		if (file.exists()) {
	    			if (!MessageDialog.openConfirm(Display.getCurrent().getActiveShell(), NLS.getString("BrowseDialogPage.FileExists"), NLS.getFormattedString("BrowseDialogPage.FileExistMsg", file.getName()))) {
	    				return;
	    			}
	    		}
	    		try {
	    	    	// FileWriter replaces any earlier file content with the text as it now stands
	    	    	// in the text area, including edits made after the page opened.
	    	    	FileWriter writer = new FileWriter(file);
	                writer.write(this.textField.getText());
	                writer.flush();
	                writer.close();
	        	} catch (IOException e) {
	        		// write failed, build message for dialog displayed to user
	        		String userMsg = NLS.getFormattedString("BrowseDialogPage.WriteFailureMsg", file.getAbsolutePath());
	        		// The exception text is appended after a blank line only when one is present.
	        		if (e.getLocalizedMessage() != null) {
	        			userMsg = userMsg + "\n\n" + e.getLocalizedMessage();
	        		}
	        		MessageDialog.openError(Display.getCurrent().getActiveShell(), NLS.getString("BrowseDialogPage.WriteFail"), userMsg);
	        		// write failure message and stack trace to .log if needed for debugging 
	        		SCLMTeamPlugin.log(IStatus.WARNING, NLS.getFormattedString("BrowseDialogPage.WriteFailureMsg", file.getAbsolutePath()), e);
	        		return;	        		
	        	}  	            	
        	}
        }
    }

    /**
     * Overrides super method
     */
    public void init() {
        // style is passed as the JFace message type, so it picks the icon shown beside the
        // description.
        this.setMessage(this.description, this.style);
    }

    /**
     * Creates controls in this page.
     */
    public void createControl(Composite composite) {
        
    	// An ID that is blank or only whitespace skips help registration.
    	if (helpID.trim().length() > 0) {
    		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, helpID);
    	}
        this.textField = this.createTextArea(composite, height, readOnly, true);
        if (maxChars != -1) {
            this.textField.setTextLimit(maxChars);
        }
        // JFaceResources.getFont falls back to the default font when nothing is registered under
        // BROWSER_FONT.
        this.textField.setFont(JFaceResources.getFont(TextDialogPage.BROWSER_FONT));

        try {
            // readLine splits on \n, \r or \r\n, and a newline is appended after each line, so
            // every ending becomes \n and the text ends with one; for example, "a\r\nb" shows as
            // "a\nb\n", and empty contents leave the area empty.
            BufferedReader reader = new BufferedReader(new CharArrayReader(this.contents.toCharArray()));
            String line = reader.readLine();
            while (line != null) {
                this.textField.append(line + "\n"); 
                line = reader.readLine();
            }
        } catch (Exception e) {
            SCLMTeamPlugin.log(IStatus.ERROR, e.getLocalizedMessage(), e);
            // On any failure, whatever was appended so far is replaced by a fixed error message.
            this.textField.setText(NLS.getString("BrowseDialogPage.SetTextErr"));
        }
    }

    /**
     * Stores the current text of the text field as the page contents.
     */
    public boolean finish() {
        // Until this runs, getText returns the formatted constructor contents, not the user's
        // edits.
        this.contents = this.textField.getText();
        return true;
    }

    public String getText() {
        return this.contents;
    }
}
