/*
 * A modal title-area dialog that lets the user add a new name/location pair or edit an existing
 * one on a portlet bridge preference page. The static openNew and openEdit methods build the
 * dialog, block in open(), and return it only when the user confirms with OK. Every change to the
 * name field or the location combo runs validateInputs. That method checks the name against the
 * page's existing entries and against PortletBridgeVariableManager's naming rules, then enables or
 * disables OK. okPressed copies the widget text into fields, and callers read those fields through
 * the getters once the dialog has closed.
 */
package com.ibm.etools.portlet.wizard.internal.newcomp;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.nls.WizardMsg;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog for editing a name/location pair.
 */
class PortletBridgeVariableDialog extends TitleAreaDialog {

	/**
	 * Set only in okPressed, so both values stay null unless the user confirmed the dialog.
	 */
	private String variableName;
	private String variableLocation;
	private Text nameText;
	private Combo locationText;
	/**
	 * A null initialName means add mode. configureShell, createDialogArea and validateInputs all
	 * branch on this.
	 */
	private String initialName;
	private String initialLocation;

	/**
	 * Used only for the name syntax check, after the duplicate check against the page.
	 */
	private final PortletBridgeVariableManager pathMgr;

	/** Normal dialog message */
	private final String plainMsg;
	/**
	 * Queried by validateName so that a new name cannot repeat an entry already on the page.
	 */
	private final PortletBridgePreferencePage page;
	
	/**
	 * Create a new instance of the receiver showing the passed name and location.
     *
     * @param name the initial name value
     * @param location the initial location
	 */
	private PortletBridgeVariableDialog(PortletBridgePreferencePage portletBridgePreferencePage, String name, String location) {
		// Uses the preference page's shell as the parent, so the dialog opens modally over the
		// page.
		super(portletBridgePreferencePage.getShell());
		page = portletBridgePreferencePage;
		initialName = name;
		initialLocation = location; 
		plainMsg = WizardUI.PortletBridgeDialog_Message1;
		pathMgr = new PortletBridgeVariableManager();
	}
	
	/**
     * Open up a dialog to allow the user to enter a new name/location pair. Return
     * the dialog if it executed succesfully.
     */
    public static PortletBridgeVariableDialog openNew(PortletBridgePreferencePage myPreferencePage) {
        final PortletBridgeVariableDialog dlg = new PortletBridgeVariableDialog(
        																myPreferencePage, null, null);
        // open() blocks until the dialog closes. A cancel returns null, so callers must test for
        // null before calling the getters.
        return dlg.open() == Window.OK ? dlg : null;
    }
    
    /** Open up a dialog to allow the user to edit a name/location pair. Return
     * the dialog if it executed succesfully.
     */
    public static PortletBridgeVariableDialog openEdit(
    								PortletBridgePreferencePage page,
    								String name,
                                    String location) {
        final PortletBridgeVariableDialog dlg = new PortletBridgeVariableDialog(
        															page,
        															name,
        															location);
        // As in openNew, the dialog is returned only on OK, with the edited values available
        // through the getters.
        return dlg.open() == Window.OK ? dlg : null;
    }
    
    /**  {@inheritDoc} */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // Only a non-null initial name selects the edit caption; add mode gets the add caption.
        if (initialName != null)
            newShell.setText(WizardUI.PortletBridgeDialog_Edit);
        else
            newShell.setText(WizardUI.PortletBridgeDialog_Add);
    }

    /** {@inheritDoc} */
    protected Control createDialogArea(Composite parent) {
    	Composite result = (Composite)super.createDialogArea(parent);
        // Must run before the DLU conversions below, because those conversions rely on the font
        // metrics this call records.
        initializeDialogUnits(result);
        Composite composite = new Composite(result, SWT.NONE);
        // Three columns. The name row fills its third cell with an empty label so the location
        // label starts a new row.
        composite.setLayout(new GridLayout(3, false));
        GridData data = null;
    
        data = new GridData(GridData.FILL_BOTH);
        data.grabExcessHorizontalSpace = true;
        data.grabExcessHorizontalSpace = true;
        data.horizontalIndent = convertHorizontalDLUsToPixels(7);
        data.verticalIndent = convertVerticalDLUsToPixels(7);
        composite.setLayoutData(data);
        Image image = PortletWizardPlugin.getImageDescriptor("icons/full/wizban/jsr301Banner.gif").createImage();
        setTitleImage(image);
        Label label = new Label(composite, SWT.LEFT);    
        label.setText(WizardUI.PortletBridgePreferencePage_Name); 
        data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        label.setLayoutData(data);

        nameText = new Text(composite, SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.grabExcessHorizontalSpace = true;
        nameText.setLayoutData(data);
        if (initialName != null)
            nameText.setText(initialName);

        // empty cell to complete the row
        new Label(composite, SWT.NONE);
        label = new Label(composite, SWT.NONE);
        label.setText(WizardUI.PortletBridgePreferencePage_Location);
        data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        label.setLayoutData(data);

    	locationText = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
    	String[] values = new String[] {"JSR 168"};
        locationText.setItems(values);
        // Preselects the only item so the location is never empty in add mode. hasLocation in
        // validateInputs is then true from the start.
        locationText.setText(values[0]);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.grabExcessHorizontalSpace = true;
        locationText.setLayoutData(data);
        // In edit mode the stored location replaces the preselected default.
        if (initialLocation != null)
            locationText.setText(initialLocation);
        
        // One listener is shared by both widgets, so any edit in either field re-runs the full
        // validation.
        ModifyListener l = new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateInputs();
            }
        };
        nameText.addModifyListener(l);
        locationText.addModifyListener(l);
        
        if (initialName != null) {
            setTitle(WizardUI.PortletBridgeDialog_Edit_Title);
            // The name is already filled in when editing, so focus goes to the location.
            locationText.setFocus();
        } else
            setTitle(WizardUI.PortletBridgeDialog_Add_Title);
        setMessage(plainMsg);
        return result;
    }

    /**
     * Method declared on Dialog.
     */
    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // OK starts disabled and becomes enabled only through validateInputs after the user
        // changes a field. Confirming an unchanged edit is therefore impossible.
        getButton(Window.OK).setEnabled(false);
    }

    /**
     * Validate the user input for a valid name/location pair. If valid then enable OK.
     * Otherwise disable OK.
     */
    private void validateInputs() {
        // Stays null when the name equals the initial name, meaning no validation ran and no error
        // is shown.
        IStatus status = null;
        boolean isError = false;
        String name = nameText.getText();
        String location = locationText.getText();
        
        boolean hasName = name.length() > 0; 
        boolean hasLocation = location.length() > 0;
        // An unchanged name in edit mode skips validation, because the page still holds the entry
        // being edited and would report it as a duplicate. In add mode initialName is null, so
        // equals is false and every name is checked.
        if (!name.equals(initialName)) {
        	status = validateName(name);
        }

        if (status != null && !status.isOK()) {
            isError = true;
            setMessage(status.getMessage(), IMessageProvider.ERROR);
        }
        if (status == null || status.isOK()) {
            // Restores the normal message, which clears any error shown by an earlier keystroke.
            setMessage(plainMsg);
        }

        // Example: editing "A" / "JSR 168" without changing either field sets hasName to false, so
        // OK stays disabled even though no error is shown.
        if ((initialName != null) && name.equals(initialName)
                && location.equals(initialLocation)) {
            // no change
            hasName = false;
        }
        // An empty name already fails validateName, so hasName mainly carries the no-change case
        // from above.
        getButton(Window.OK).setEnabled(
                !isError && hasName && hasLocation);
    }

	private IStatus validateName(String name) {
		IStatus result;
		// The duplicate check runs first. For a name not on the page, such as "1abc", the manager
		// rejects it because its first character is neither a letter nor an underscore.
		if (page.isEntryPresent(name)) {
			result = new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID, WizardMsg.PortletBridgePreferencePage_NameExists);
		} else {
			result = pathMgr.validateName(name);
		}
		return result;
	}

	private IStatus validateLocation(IPath location) {
		IStatus result;
		
		File file = location.toFile();
		if (location.getFileExtension() != null
				&& location.getFileExtension().equals("jar")) {
			if (!file.exists()) {
				result = new Status(
						IStatus.ERROR,
						PortletWizardPlugin.PLUGIN_ID,
						WizardMsg.PortletBridgePreferencePage_InvalidFile);
			} else {
				result = pathMgr.validateValue(location);
			}
		} else {
			result = new Status(IStatus.ERROR,
					PortletWizardPlugin.PLUGIN_ID,
					WizardMsg.PortletBridgePreferencePage_InvalidFile);
		}
		return result;
	}

    /**
     * The OK button was pressed. Extract the name and location as entered by
     * the user.
     */
    protected void okPressed() {
        // The text is copied before super.okPressed closes the dialog, so the getters still return
        // the values after the widgets are gone.
        variableName = nameText.getText();
        variableLocation = locationText.getText();
        super.okPressed();
    }
    
    /**
     * Answer the entered name
     * @return String
     */
    String getVariableName() { return variableName;	}
    
    /**
     * Answer the entered location
     * @return String
     */
    String getVariableLocation() { return variableLocation; }
}
