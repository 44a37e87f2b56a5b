/*
 * Builds a preference page of five directory fields (BEA home, WebLogic 7.0 home, domain home,
 * WebLogic 6.1 home and JDK home) and saves them in the common plugin's preference store. Each
 * field is loaded from the store under its own key, and performOk writes it back under the same
 * key, so a key must match in createContents, performOk and performDefaults. Only the BEA and JDK
 * fields are checked, through PreferencesUtil, as the user types, on focus and after browsing. All
 * checks share the page's single error message, so the most recent check decides what is shown.
 */
package com.ibm.etools.weblogic.preferences;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for the BEA, WebLogic, domain and JDK home directories.
 */
public class WeblogicPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
    /**
     * These text fields exist only after createContents has run, and performOk and performDefaults
     * dereference them, so those methods rely on the page contents having been built first.
     */
    protected Text beaHomeDir;
    protected Text wls70HomeDir;
    protected Text domainHomeDir;
	protected Text wls61HomeDir;
	protected Text jdkHomeDir;

/**
 * Overridden createContents, builds up the Weblogic Preference Page.
 */
protected Control createContents(Composite parent)
{
	// This store is fetched in the same way by performOk and performDefaults, so all three read
	// and write one preference store.
	IPreferenceStore store = ((org.eclipse.ui.plugin.AbstractUIPlugin) com.ibm.etools.weblogic.common.CommonPlugin.getInstance()).getPreferenceStore();

    Composite wsComp = new Composite(parent, SWT.NONE);
    GridLayout wsLayout = new GridLayout();
    // Each label spans both columns (horizontalSpan 2) and so takes a row of its own; the text
    // field and its browse button share the row below it, and FILL_HORIZONTAL gives the text field
    // the spare width.
    wsLayout.numColumns = 2;
    wsComp.setLayout(wsLayout);
    GridData wsData = new GridData(GridData.FILL_BOTH);
    wsComp.setLayoutData(wsData);

    Label beaLabel = new Label(wsComp, SWT.NONE);
    beaLabel.setText(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceBeaHomeDir"));
	GridData beaLabelData = new GridData();
    beaLabelData.horizontalSpan = 2;
    beaLabel.setLayoutData(beaLabelData);
    beaHomeDir = new Text(wsComp, SWT.BORDER);
   	GridData beaData = new GridData(GridData.FILL_HORIZONTAL);
    beaHomeDir.setLayoutData(beaData); 
    // The stored value is set before the listeners are added, so loading it does not run
    // verifyBEAHome; the first check runs on focus or on the first edit.
    beaHomeDir.setText(store.getString("beaHomeDir"));
    beaHomeDir.addModifyListener(
        new ModifyListener() {
            public void modifyText(ModifyEvent event) {
				// Every keystroke checks the filesystem again; a valid path clears the page error
				// and an invalid one shows the BEA error.
				verifyBEAHome(beaHomeDir.getText());
            }
        }
    );
    beaHomeDir.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
			// Checking again on focus matters because the error message is shared: if the JDK
			// field was last found invalid, focusing a valid BEA field clears that message.
			verifyBEAHome(beaHomeDir.getText());		
        }
    } );
    Button beaBrowse = new Button(wsComp, SWT.NONE);
    beaBrowse.setText(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceBrowseBeaHomeDir"));
    beaBrowse.addSelectionListener(
        new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                // The dialog opens at the current text; open returns null when the user cancels,
                // and the field then keeps its value.
                DirectoryDialog dialog = new DirectoryDialog(getShell());
                dialog.setMessage(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceSelectBeaHomeDir"));
                dialog.setFilterPath(beaHomeDir.getText());
                String selectedDir = dialog.open();
                if (selectedDir != null) {
                    beaHomeDir.setText(selectedDir);
                    // setText already fires the modify listener above, so the path is checked as
                    // well when the text changes; this call checks the chosen path once more.
                    verifyBEAHome(selectedDir);
                }
            }
        }
    );

    Label wls70Label = new Label(wsComp, SWT.NONE);
    wls70Label.setText(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceWls70HomeDir"));
	GridData wls70LabelData = new GridData();
    wls70LabelData.horizontalSpan = 2;
    wls70Label.setLayoutData(wls70LabelData);
    wls70HomeDir = new Text(wsComp, SWT.BORDER);
   	GridData wls70Data = new GridData(GridData.FILL_HORIZONTAL);
    wls70HomeDir.setLayoutData(wls70Data); 
    // No listener checks the WebLogic 7.0 field, so any text is accepted and saved as typed.
    wls70HomeDir.setText(store.getString("wls70HomeDir"));
    Button wls70Browse = new Button(wsComp, SWT.NONE);
    wls70Browse.setText(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceBrowseWls70HomeDir"));
    wls70Browse.addSelectionListener(
        new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                DirectoryDialog dialog = new DirectoryDialog(getShell());
                dialog.setMessage(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceSelectWls70HomeDir"));
                dialog.setFilterPath(wls70HomeDir.getText());
                String selectedDir = dialog.open();
                if (selectedDir != null) {
                    wls70HomeDir.setText(selectedDir);
                }
            }
        }
    );

    Label domainLabel = new Label(wsComp, SWT.NONE);
    domainLabel.setText(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceDomainHomeDir"));
	GridData domainLabelData = new GridData();
    domainLabelData.horizontalSpan = 2;
    domainLabel.setLayoutData(domainLabelData);
    domainHomeDir = new Text(wsComp, SWT.BORDER);
   	GridData domainData = new GridData(GridData.FILL_HORIZONTAL);
    domainHomeDir.setLayoutData(domainData);
    domainHomeDir.setText(store.getString("domainHomeDir"));
    Button domainBrowse = new Button(wsComp, SWT.NONE);
    domainBrowse.setText(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceBrowseDomainHomeDir"));
    domainBrowse.addSelectionListener(
        new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                DirectoryDialog dialog = new DirectoryDialog(getShell());
                dialog.setMessage(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceSelectDomainHomeDir"));
                dialog.setFilterPath(domainHomeDir.getText());
                String selectedDir = dialog.open();
				// The error message is cleared whether or not a directory was chosen, so a BEA or
				// JDK error stays hidden until one of those fields is checked again.
				setErrorMessage(null);
                if (selectedDir != null) {
                    domainHomeDir.setText(selectedDir);
                }
            }
        }
    );

    Label wls61Label = new Label(wsComp, SWT.NONE);
    wls61Label.setText(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceWls61HomeDir"));
	GridData wls61LabelData = new GridData();
    wls61LabelData.horizontalSpan = 2;
    wls61Label.setLayoutData(wls61LabelData);
    wls61HomeDir = new Text(wsComp, SWT.BORDER);
   	GridData wls61Data = new GridData(GridData.FILL_HORIZONTAL);
    wls61HomeDir.setLayoutData(wls61Data); 
    // The WebLogic 6.1 field, like the 7.0 and domain fields, is never checked.
    wls61HomeDir.setText(store.getString("wls61HomeDir"));
    Button wls61Browse = new Button(wsComp, SWT.NONE);
    wls61Browse.setText(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceBrowseWls61HomeDir"));
    wls61Browse.addSelectionListener(
        new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                DirectoryDialog dialog = new DirectoryDialog(getShell());
                dialog.setMessage(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceSelectWls61HomeDir"));
                dialog.setFilterPath(wls61HomeDir.getText());
                String selectedDir = dialog.open();
                if (selectedDir != null) {
                    wls61HomeDir.setText(selectedDir);
                }
            }
        }
    );

	Label jdkInfoLabel = new Label(wsComp, SWT.NONE);
	jdkInfoLabel.setText(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceJdkHomeDir"));
	GridData jdkInfoData = new GridData();
	jdkInfoData.horizontalSpan = 2;
	jdkInfoLabel.setLayoutData(jdkInfoData);
	jdkHomeDir = new Text(wsComp, SWT.BORDER);
	GridData jdkHomeDirData = new GridData(GridData.FILL_HORIZONTAL);
	jdkHomeDir.setLayoutData(jdkHomeDirData);
	// The JDK field follows the BEA pattern: the stored value is loaded first, then a modify
	// listener and a focus listener are added, each calling verifyJavaHome.
	jdkHomeDir.setText(store.getString("jdkHomeDir"));
	jdkHomeDir.addModifyListener(
		new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				// For example, "C:/jdk" is valid only if C:/jdk/jre/bin/java.exe exists, since
				// each level must be a directory and the last file must exist.
				verifyJavaHome(jdkHomeDir.getText());
			}
		}
	);
	jdkHomeDir.addFocusListener(new FocusAdapter() {
		public void focusGained(FocusEvent e) {
			verifyJavaHome(jdkHomeDir.getText());
		}
	});
	
	Button jdkInfoBrowse = new Button(wsComp, SWT.NONE);
	jdkInfoBrowse.setText(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceBrowseJdkHomeDir"));
	jdkInfoBrowse.addSelectionListener(
		new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				dialog.setMessage(com.ibm.etools.weblogic.common.CommonPlugin.getResource("%preferenceSelectJdkHomeDir"));
				dialog.setFilterPath(jdkHomeDir.getText());
				String selectedDir = dialog.open();
				if (selectedDir != null){
					jdkHomeDir.setText(selectedDir);
					verifyJavaHome(selectedDir);
				}	
			}
		}
	);
	
    // The composite returned here becomes the page's content area.
    return wsComp;
}

/**
 *	init - nothing to initialize.
 * @param workbench
 */
public void init(IWorkbench workbench)
{
// nothing
}

/**
 * PerformOK - This method stores the entered directories in the preference store.
 * @return boolean
 */
public boolean performOk(){
	// The paths are not checked here, and returning true accepts all five values even while an
	// error message is still shown.
	IPreferenceStore store = ((org.eclipse.ui.plugin.AbstractUIPlugin) com.ibm.etools.weblogic.common.CommonPlugin.getInstance()).getPreferenceStore();

    // Store values
	store.setValue("beaHomeDir",beaHomeDir.getText());
	// The WebLogic 7.0, domain and 6.1 values are saved as entered, even when empty.
	store.setValue("wls70HomeDir",wls70HomeDir.getText());
	store.setValue("domainHomeDir",domainHomeDir.getText());
	store.setValue("wls61HomeDir",wls61HomeDir.getText());
	store.setValue("jdkHomeDir",jdkHomeDir.getText());

	return true;
}
/**
 *	This method is called when the "RestoreDefaults" button is clicked.
 */
protected void performDefaults()
{
	// The fields are reloaded with the values the store currently holds, so this undoes unsaved
	// edits rather than putting in separate default values.
	super.performDefaults();
	IPreferenceStore store = ((org.eclipse.ui.plugin.AbstractUIPlugin) com.ibm.etools.weblogic.common.CommonPlugin.getInstance()).getPreferenceStore();

	// Reload the fields from the preference store.
	beaHomeDir.setText(store.getString("beaHomeDir"));
	wls70HomeDir.setText(store.getString("wls70HomeDir"));
	domainHomeDir.setText(store.getString("domainHomeDir"));
	wls61HomeDir.setText(store.getString("wls61HomeDir"));	
	jdkHomeDir.setText(store.getString("jdkHomeDir"));
}
/**
 * Method verifyJavaHome.
 * @param home
 */
final void verifyJavaHome(String home) {
	// The String overload wraps the text in an Eclipse Path; an empty string does not name a
	// directory, so an empty field is reported as invalid.
	boolean validHome = com.ibm.etools.weblogic.preferences.PreferencesUtil.isJdkHomeValid(home);
	setErrorMessage(validHome ? null : com.ibm.etools.weblogic.common.CommonPlugin.getResource("%invalidJavaHome"));
}
/**
 * Method verifyBEAHome.
 * @param home
 */
final void verifyBEAHome(String home) {
	// A BEA home is valid only when it is a directory that contains a file named license.bea; a
	// missing directory or a missing file both give the invalidBEAHome message.
	boolean validHome = com.ibm.etools.weblogic.preferences.PreferencesUtil.isBeaHomeValid(home);
	setErrorMessage(validHome ? null : com.ibm.etools.weblogic.common.CommonPlugin.getResource("%invalidBEAHome"));
}
}
