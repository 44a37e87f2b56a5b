/*
 * Shows one labelled text box for each prompt carried by a macro prompt event, and writes the
 * typed values back into that event. promptField is the entry point: it builds the dialog with a
 * localized title and icon, opens it, and returns the resulting code. okPressed copies each box
 * into the prompt at the same index and hands the prompts back to the event. Cancel or closing the
 * window marks the event as cancelled instead. Encrypted prompts get masked input, and their
 * defaults are cleared.
 */
package com.ibm.etools.terminal;

import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class FieldPromptDialog extends Dialog 
{

    public static final String copyright = 
		"Licensed Materials - Property of IBM " +
		"5724-B75 " +
		"AIMCSFM00 " +
		"(C) Copyright IBM Corp. 2001, 2005 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract " +
		"with IBM Corp.";

	private MacroPrompts prompts;
    private MacroPromptEvent event; 
    private String title;
    private Image titleImage;
    private String[] buttonLabels;
    private Button[] buttons;
    private int defaultButtonIndex;

    private String problemMessage;

    private int dialogType;
    
	private final static int FIELD_PAGE       = 0;
    /**
     * Parallel to prompts: box i holds the value for prompt i.
     */
    private Text[] fieldName; //text fields
	
	private Button editorAutoStart;
	private DialogPage fMainPage;
	
    /**
     * The prompt list is read from the event once here. That same object is filled in okPressed
     * and passed back to the event.
     */
    public FieldPromptDialog(
        
        Shell parentShell,
        MacroPromptEvent _event,
        String dialogTitle,
        Image titleImage,
        int style,
        int defaultIndex) 
	{

        super(parentShell);
        this.title = dialogTitle;
        this.titleImage = titleImage;
        defaultButtonIndex = defaultIndex;
        this.event = _event;
        this.prompts = this.event.getPrompts();
    }

    /**
     * The base call closes the dialog with CANCEL, and the event flag then tells the macro side
     * that the user declined.
     */
    protected void cancelPressed() 
	{
        super.cancelPressed();
        event.setCancel(true);
    }

    /**
     * Closing the window goes through cancelPressed, so the event is flagged as cancelled in this
     * case too.
     */
    protected void handleShellCloseEvent() 
	{ 
        this.cancelPressed();
    }

    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        if (title != null)  newShell.setText(title);
        if (titleImage!=null) newShell.setImage(titleImage);
    }

    protected Control createDialogArea(Composite parent) 
	{
        Composite comp = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
		int nColumns =  2; 
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = nColumns;
		// These fixed 9-pixel spacings replace the dialog-unit horizontal spacing set just above.
		layout.horizontalSpacing =  9;
		layout.verticalSpacing   =  9;
                        
        comp.setLayout(layout);
		GridData data = new GridData(1796);
		// The width hint is 300 horizontal dialog units converted to pixels, which keeps the
		// dialog from opening too narrow.
		data.widthHint = getMinimumMessageWidth();
        comp.setLayoutData(data);

        // One box per prompt. In the two-column grid each label and its box form a row.
        fieldName = new Text[prompts.size()];

        for (int i=0 ; i<prompts.size(); i++)
        {
            MacroActionPrompt current = prompts.get(i);
            
            createLabel(comp, current.getName()+":");
            // Encrypted prompts echo '*', and their default is cleared so the stored value is
            // neither shown nor kept.
            if (current.isEncrypted())
            {
                fieldName[i] =  createText(comp, "");
                fieldName[i].setEchoChar('*');
				current.setDefault("");
            }
            else
                fieldName[i] =  createText(comp, current.getDefault());        
        }     
        
        // Requires at least one prompt, since box 0 must exist.
        fieldName[0].setFocus();
        
		return comp;
    }

	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(text);
		return label;
	}

	private Text createText(Composite parent, String text) {
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		Text textField = new Text(parent, SWT.BORDER);
		textField.setText(text);
		textField.setLayoutData(data);
		return textField;
	}
	
    protected int getMinimumMessageWidth() {
            return convertHorizontalDLUsToPixels(300);
    }    
	
	
    /**
     * Values are copied by index. If setPrompts throws, the error is logged and an internal-error
     * dialog is shown, but the dialog still closes with OK.
     */
    protected void okPressed() 
	{
        for (int i = 0; i < prompts.size(); i++) 
		{
            MacroActionPrompt current = prompts.get(i);

			current.setValue(fieldName[i].getText());
        }

        try 
		{
            event.setPrompts(prompts);
        } 
		catch (MacroException me) 
		{
            TerminalPlugin.getLogger().write(this, "okPressed", 4, me);
            TerminalPlugin.errorInternalDialog(getShell());
        }
        setReturnCode(OK);
        this.close();
    }
   
    /**
     * JFace open blocks by default until the dialog closes, so the return code read afterwards
     * reflects the button the user chose.
     */
    public static int promptField(
        Shell parent,
        MacroPromptEvent event) 
	{	
		
		String message = TerminalMessages.getMessage("FieldPromptTitle");
        FieldPromptDialog dialog =
            new FieldPromptDialog(
                parent,
                event,
                message ,
                TerminalPlugin.getPlugin().getImage("icons/insert.gif"),
                0,
				0);
				
		dialog.dialogType = FIELD_PAGE;

        dialog.open();
        return dialog.getReturnCode();
    }

}
