/*
 * A dialog for editing one library list entry: a library name and its position, which is *FIRST or
 * *LAST. The constructor stores the starting values and createInner builds a two-column form
 * filled with them. Each edit to the library field is checked by the validator, and OK is disabled
 * while the check fails. On OK, processOK copies the trimmed library and the recognized position
 * into the fields that getLibrary and getPosition return.
 */
package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class QSYSChangeLibraryListEntryDialog extends SystemPromptDialog implements IIBMiConstants
{
	public static final String copyright = "(c) Copyright Example Vendor 2002, 2005."; //$NON-NLS-1$
	
	/**
	 * These are the only position values processOK accepts, compared after upper-casing the combo
	 * text.
	 */
	private static final String[] POSITION_OPTIONS={"*FIRST","*LAST"}; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * One validator instance is shared by every dialog and is called on each change to the library
	 * field.
	 */
	private static ValidatorIBMiLibrary libValidator = new ValidatorIBMiLibrary(false, false);

	/**
	 * Holds the caller's value until processOK replaces it, so the getter returns the original
	 * value if OK was never pressed.
	 */
	private String library;
	private String position;
	private Text libraryText;
	private Combo positionCombo;
	
	public QSYSChangeLibraryListEntryDialog(Shell parent, String library, String position)
	{
		super(parent, IBMiUIResources.RESID_CHANGE, false);
		this.library = library;
		this.position = position;
	}
	
    protected Control getInitialFocusControl()
    {
		return libraryText;
	}
    
    protected Control createInner(Composite parent) {
        Label label = null;
        
        Composite c = new Composite(parent, SWT.NONE);
        
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        c.setLayout(layout);
        
        label = new Label(c, SWT.NONE);
        label.setText(IBMiUIResources.RESID_LIBRARY);
        libraryText = SystemWidgetHelpers.createTextField(c, null);
        // SWT's Text.setText rejects null, so callers must pass a non-null library; this runs
        // before the listener is added, so the starting value is not validated.
        libraryText.setText(library);
        libraryText.addModifyListener(
				new ModifyListener()
				{
    				public void modifyText(ModifyEvent e)
    				{
    					String newLibrary = libraryText.getText();
    					// The text is trimmed before validation, as processOK also trims, so
    					// surrounding blanks alone never produce an error.
    					newLibrary = newLibrary.trim();	
    					SystemMessage smsg = libValidator.validate(newLibrary);
    					if (smsg != null)
    					{
    						setErrorMessage(smsg);
    						// Disabling OK while the message shows keeps processOK from storing a
    						// name the validator rejected through this field.
    						getButton(IDialogConstants.OK_ID).setEnabled(false);
    					}
    					else
    					{
    						clearErrorMessage();
    						getButton(IDialogConstants.OK_ID).setEnabled(true);
    					}
    				}					    	
				}
			);
        
        label = new Label(c, SWT.NONE);
        label.setText(IBMiUIResources.RESID_LIBRARY_POSITION);
        positionCombo = SystemWidgetHelpers.createCombo(c, null);
        positionCombo.setItems(POSITION_OPTIONS);
        // The starting position is shown as given; typed text is kept only if processOK recognizes
        // it.
        positionCombo.setText(position);
                
        return parent;
    }    
    
	protected boolean processOK()
	{
		library = libraryText.getText();
		library = library.trim();
		// For example, "*last" becomes "*LAST" and is accepted, while "NEXT" leaves position
		// unchanged; the method returns true either way, so the dialog closes.
		String temp=positionCombo.getText().toUpperCase();
		if (temp.equals(POSITION_OPTIONS[0])||temp.equals(POSITION_OPTIONS[1]))
		  position = temp;
		return true;
	}

	protected Control createContents(Composite parent) {
		return super.createContents(parent);
	}

	public String getLibrary()
	{
		return library;
	}

	public String getPosition()
	{
		return position;
	}

}
