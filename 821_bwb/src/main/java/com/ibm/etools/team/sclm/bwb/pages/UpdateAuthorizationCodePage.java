/*
 * Asks for a new authorization code in an editable combo limited to 8 characters, seeded from
 * stored history and validated on every edit. When a list of available codes is supplied, a lookup
 * button replaces the combo items with that list and selects the first one; otherwise an empty
 * label fills the third column. finish validates the entry, keeps the trimmed value, writes the
 * combo items back to the dialog settings and saves them. getNewAuthorizationCodeValue returns the
 * result.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class UpdateAuthorizationCodePage extends SCLMPage
{

    public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private Button authcodeLookupButton;

    private Combo newAuthorizationCodeValueCombo;
    /**
     * Dialog-settings key under which the code history is read in createControl and written in
     * finish.
     */
    private static final String NEW_AUTHORIZATION_CODE_VALUE = "newAuthCodeValue";
    /**
     * Starts empty and is updated by every validation, so it tracks the last checked text and not
     * only the finished value.
     */
    private String newAuthorizationCodeValue = "";
    
    /**
     * Never null, because the second constructor replaces a null argument with an empty array. Its
     * length decides whether the lookup button is created.
     */
    private String[] availableAuthcodes = new String[0];
    
    /**
     * Constructor 
     */
    public UpdateAuthorizationCodePage()
    {
        super(UpdateAuthorizationCodePage.class.getName(), null, null);
        setTitle(NLS.getString("UpdateAuthorizationCodePage.Title"));
        setDescription(NLS.getString("UpdateAuthorizationCodePage.Description"));
    }

    /**
     * Uses the entry page's title and description rather than the update page's.
     */
    public UpdateAuthorizationCodePage(String[] availableAuthcodes)
    {
        super(UpdateAuthorizationCodePage.class.getName(), null, null);
        setTitle(NLS.getString("AuthorizationCodeEntryPage.Title"));
        setDescription(NLS.getString("AuthorizationCodeEntryPage.Description"));
        
        this.availableAuthcodes = availableAuthcodes;
        
        if (this.availableAuthcodes == null)
        {
            this.availableAuthcodes = new String[0];
        }
    }
    /**
     * createControl
     *
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    @Override
    public void createControl(Composite parent)
    {
    	// set F1 help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Updt_Auth_Code");

    	
        Composite composite = createComposite(parent, 3);
        createLabel(composite, NLS.getString("UpdateAuthorizationCodePage.NewAuthCode"));
        newAuthorizationCodeValueCombo = createEditableCombo(composite); 
        newAuthorizationCodeValueCombo.setTextLimit(8);
        newAuthorizationCodeValueCombo.setItems(getStoredValues(NEW_AUTHORIZATION_CODE_VALUE));
        newAuthorizationCodeValueCombo.setFocus();
        newAuthorizationCodeValueCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) 
            {
                validateAuthorizationCodeValue();
            }
        });
        
        // The button exists only for a non-empty list, so getItem(0) in its handler always has an
        // item to read.
        if (availableAuthcodes.length > 0)
        {
            authcodeLookupButton = new Button(composite, SWT.PUSH);
            authcodeLookupButton.setText(NLS.getString("SCLM.RetrieveButton1"));
            authcodeLookupButton.addSelectionListener(new SelectionListener() {
                public void widgetDefaultSelected(SelectionEvent e) {
                }
            
                public void widgetSelected(SelectionEvent e) 
                {
                    newAuthorizationCodeValueCombo.setItems(availableAuthcodes);
                    newAuthorizationCodeValueCombo.setText(newAuthorizationCodeValueCombo.getItem(0));
                    newAuthorizationCodeValueCombo.setFocus();
                }
            });
        }
        else
        {
            // The empty label stands in for the missing button and keeps the three-column grid
            // aligned.
            createLabel(composite, "");
        }

        setControl(composite);        
    }

    @Override
    public boolean finish()
    {
        if(!validateAuthorizationCodeValue())
        {
            return false;
        }
        // Validation already set this field, but it is read again from the combo right before the
        // history is updated.
        newAuthorizationCodeValue = newAuthorizationCodeValueCombo.getText().trim();

        addText(newAuthorizationCodeValueCombo, true);
        // The combo items, now including the entered text, are stored under the settings key so
        // the next page shows them as history.
        getSettings().put(NEW_AUTHORIZATION_CODE_VALUE, newAuthorizationCodeValueCombo.getItems());
        saveDialogSettings();
        return true;
    }

    public String getNewAuthorizationCodeValue()
    {
        return newAuthorizationCodeValue;
    }

    /**
     * An empty value counts as valid, so an empty code passes; any other text goes to
     * InputValidator with 8. On failure the stored value is cleared and an error is shown;
     * otherwise the value is kept and the description restored.
     */
    public boolean validateAuthorizationCodeValue()
    {
        String value = newAuthorizationCodeValueCombo.getText().trim();
        if (value.length() != 0 &&
            !InputValidator.validate(value, 8))
        {
            newAuthorizationCodeValue = "";
            setMessage(NLS.getString("UpdateAuthorizationCodePage.InvalidAuthCode"), 
                IMessageProvider.ERROR);
            return false;
        }
        newAuthorizationCodeValue = value;
        setMessage(getDescription());
        return true;
    }
}
