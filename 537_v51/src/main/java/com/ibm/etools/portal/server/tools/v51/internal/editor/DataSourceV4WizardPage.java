/*
 * A JFace wizard page for creating or editing a WAS40DataSourceInfo: its name and JNDI name,
 * descriptive and credential strings, connection pool numbers and an auto-cleanup flag.
 * createControl builds a two-column grid of label and field rows. Each field's listener writes
 * straight into the shared dataSourceInfo, and initialize then fills the fields from that object
 * under the updating guard. Edits to the name and JNDI name run validateName and validateJNDIName,
 * which record errors in the four-slot valid array; validatePage shows the first error and
 * isPageComplete reads the same array. The static getDataSourceInfo turns a WAS40DataSource model
 * into an info object, and a red status line built by createButtonBar carries the required-field
 * message from isPageValid.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.WAS40ConnectionPool;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.model.WAS40DataSourceInfo;
import com.ibm.ws.ast.st.ui.internal.WebSpherePluginGraphicResources;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class DataSourceV4WizardPage extends WizardPage {
    /**
     * The object every listener edits in place, so a non-null info passed to the constructor is
     * changed directly. When it is null, initialize replaces it with a fresh instance, and
     * getWAS40DataSourceInfo returns whichever one is current.
     */
    protected WAS40DataSourceInfo dataSourceInfo;
    /**
     * Existing data source names to check for duplicates. When null, validateName returns at once
     * and its two valid slots are never set.
     */
    protected List names;
    /**
     * Existing JNDI names for the duplicate check. As with names, null turns off validateJNDIName
     * entirely.
     */
    protected List jndiNames;  
    protected Text dsNameText;
    protected Text dsJndiNameText;
    protected Text dsDescriptionText;
    protected Text dsCategoryText;
    protected Text dsDatabaseNameText; 
    protected Text dsDefaultUserIdText;
    protected Text dsDefaultUserPasswdText;
    protected Text dsMinPoolSizeText;
    protected Text dsMaxPoolSizeText;
    protected Text dsConnectTimeoutText;
    protected Text dsIdleTimeoutText;    
    protected Text dsOrphanTimeoutText;    
    protected Text dsStatementCacheSizeText;
    protected Button dsDisableAutoConnectionCleanupCheckbox;

    /**
     * True while initialize copies values into the widgets, so the name and JNDI listeners skip
     * validation. The other listeners do not check it and write the same values back into
     * dataSourceInfo.
     */
    protected boolean updating = false;
    /**
     * Name and JNDI name captured at construction, so that keeping an existing data source's own
     * name is not reported as a duplicate of itself.
     */
    protected String initialName = null;
    protected String initialJndiName = null;
    /**
     * Error slots: 0 is an empty name, 1 a duplicate name, 2 an empty JNDI name, 3 a duplicate
     * JNDI name. Null means no error, and all four start null.
     */
    protected String[] valid = new String[4];

    /**
     * Creates the data source wizard page.
     */
    public DataSourceV4WizardPage(List names, List jndiNames, WAS40DataSourceInfo dataSourceInfo, boolean create) {
        super("dataSourceWiz");
        // The create flag only selects the add or edit wording for the title and description.
        // Behaviour is otherwise the same.
        if (create) {
            setTitle(WebSpherePluginV51.getResourceStr("L-AddDataSourceWizardTitle"));
            setDescription(WebSpherePluginV51.getResourceStr("L-AddDataSourceWizardDescription"));           
        } else {
            setTitle(WebSpherePluginV51.getResourceStr("L-DataSourceWizardTitle"));
            setDescription(WebSpherePluginV51.getResourceStr("L-DataSourceWizardDescription"));
        }
        setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("jdbc_driver_wiz")); 
      
        this.dataSourceInfo = dataSourceInfo;
        this.names = names;
        this.jndiNames = jndiNames;
        // With no info there are no initial names, so every typed name goes through the duplicate
        // scan.
        if(dataSourceInfo!=null) {
        	initialName = dataSourceInfo.getDsName();
            initialJndiName = dataSourceInfo.getDsJndiName();
        }
    }

    
    /**
     * Returns a default info for a null source. Each string passes through cleanString, so null
     * becomes "" and runs of spaces shrink to one. Pool values are copied only when a connection
     * pool exists; otherwise the info keeps its own defaults.
     */
    public static WAS40DataSourceInfo getDataSourceInfo(WAS40DataSource dataSource) {
        WAS40DataSourceInfo dataSourceInfo = new WAS40DataSourceInfo();
        if (dataSource == null)
            return dataSourceInfo;
        dataSourceInfo.setDsName(cleanString(dataSource.getName()));
        dataSourceInfo.setDsJndiName(cleanString(dataSource.getJndiName()));
        dataSourceInfo.setDsDescription(cleanString(dataSource.getDescription()));
        dataSourceInfo.setDsCategory(cleanString(dataSource.getCategory()));
        dataSourceInfo.setDsDatabaseName(cleanString(dataSource.getDatabaseName()));
        dataSourceInfo.setDsDefaultUserId(cleanString(dataSource.getDefaultUser()));
        dataSourceInfo.setDsDefaultUserPasswd(cleanString(dataSource.getDefaultPassword()));

        if (dataSource.getConnectionPool() != null) {
            WAS40ConnectionPool connectionPool = dataSource.getConnectionPool();
            dataSourceInfo.setDsMaximumPoolSize(connectionPool.getMaximumPoolSize());
            dataSourceInfo.setDsMinimumPoolSize(connectionPool.getMinimumPoolSize());
            dataSourceInfo.setDsConnectionTimeout(connectionPool.getConnectionTimeout());
            dataSourceInfo.setDsIdleTimeout(connectionPool.getIdleTimeout());
            dataSourceInfo.setDsOrphanTimeout(connectionPool.getOrphanTimeout());
            dataSourceInfo.setDsStatementCacheSize(connectionPool.getStatementCacheSize());
            dataSourceInfo.setDsDisableAutoConnectionCleanup(connectionPool.isDisableAutoConnectionCleanup());
        }
        return dataSourceInfo;
    }

    protected IWizardContainer getContainer() {
        return super.getContainer();
    }

    /**
     * @see IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        // Must run before the convert*DLUsToPixels calls below, which depend on the font metrics
        // it records.
        initializeDialogUnits(parent);

        // top level group
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        // Two columns, so each label and its field share one row.
        layout.numColumns = 2;
        layout.marginHeight = convertVerticalDLUsToPixels(7);
        layout.marginWidth = convertHorizontalDLUsToPixels(7);
        layout.verticalSpacing = convertVerticalDLUsToPixels(4);
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
        composite.setLayout(layout);

        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setFont(parent.getFont());

        IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
        whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.dsdg0000");

        Composite dataSourceInfoComposite = composite;
       
        new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsNameLabel") + " *");
       
        dsNameText = createTextField(dataSourceInfoComposite);
        dsNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Skips validation while initialize is filling the widgets.
                if (updating)
                    return;
                // The name is trimmed before it is stored, so an all-space entry becomes "" and
                // validateName reports it as empty.
                dataSourceInfo.setDsName(dsNameText.getText().trim());
                // validatePage calls updateButtons again once the valid array has been updated, so
                // the final button state follows the new errors.
                getContainer().updateButtons();
                validateName();
                // The boolean result is ignored; the call only refreshes the red status line.
                isPageValid();
            }
        });
        whs.setHelp(dsNameText, "com.ibm.etools.websphere.tools.v51.dsdg0001");

        new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsJndiNameLabel") + " *");
        dsJndiNameText = createTextField(dataSourceInfoComposite);
        dsJndiNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if (updating)
                    return;
                // Unlike the name, the JNDI name is stored untrimmed, so validateJNDIName trims it
                // for its checks.
                dataSourceInfo.setDsJndiName(dsJndiNameText.getText());
                getContainer().updateButtons();
                validateJNDIName();
                isPageValid();
            }
        });
        whs.setHelp(dsJndiNameText, "com.ibm.etools.websphere.tools.v51.dsdg0002");

        new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsDescriptionLabel"));
        dsDescriptionText = createTextField(dataSourceInfoComposite);
        dsDescriptionText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Free-text fields are copied as typed, with no validation and no updating check.
                dataSourceInfo.setDsDescription(dsDescriptionText.getText());
            }
        });
        whs.setHelp(dsDescriptionText, "com.ibm.etools.websphere.tools.v51.dsdg0003");

        new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsCategoryLabel"));
        dsCategoryText = createTextField(dataSourceInfoComposite);
        dsCategoryText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                dataSourceInfo.setDsCategory(dsCategoryText.getText());
            }
        });
        whs.setHelp(dsCategoryText, "com.ibm.etools.websphere.tools.v51.dsdg0004");

        new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsDatabaseNameLabel"));
        dsDatabaseNameText = createTextField(dataSourceInfoComposite);
        dsDatabaseNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                dataSourceInfo.setDsDatabaseName(dsDatabaseNameText.getText());
            }
        });
        whs.setHelp(dsDatabaseNameText, "com.ibm.etools.websphere.tools.v51.dsdg0006");

        new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsDefaultUserIdLabel"));
        dsDefaultUserIdText = createTextField(dataSourceInfoComposite);
        dsDefaultUserIdText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                dataSourceInfo.setDsDefaultUserId(dsDefaultUserIdText.getText());
            }
        });
        whs.setHelp(dsDefaultUserIdText, "com.ibm.etools.websphere.tools.v51.dsdg0012");

        new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsDefaultUserPasswdLabel"));
        dsDefaultUserPasswdText = createTextField(dataSourceInfoComposite);
        // Masks the password as it is typed. The stored value is still the plain text.
        dsDefaultUserPasswdText.setEchoChar('*');
        dsDefaultUserPasswdText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                dataSourceInfo.setDsDefaultUserPasswd(dsDefaultUserPasswdText.getText());
            }
        });
        whs.setHelp(dsDefaultUserPasswdText, "com.ibm.etools.websphere.tools.v51.dsdg0013");

        new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsMinPoolSizeLabel"));
        dsMinPoolSizeText = createTextField(dataSourceInfoComposite);
        dsMinPoolSizeText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                try {
                    // A failed parse is ignored and the info keeps its last good value. For
                    // example, editing "10" to "10x" or to "" leaves 10 stored, because
                    // Integer.parseInt("") also throws.
                    dataSourceInfo.setDsMinimumPoolSize(Integer.parseInt(dsMinPoolSizeText.getText()));
                } catch (NumberFormatException nfe) {
                } // ignore
            }
        });
        whs.setHelp(dsMinPoolSizeText, "com.ibm.etools.websphere.tools.v51.dsdg0007");

        new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsMaxPoolSizeLabel"));
        dsMaxPoolSizeText = createTextField(dataSourceInfoComposite);
        dsMaxPoolSizeText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                try {
                    dataSourceInfo.setDsMaximumPoolSize(Integer.parseInt(dsMaxPoolSizeText.getText()));
                } catch (NumberFormatException nfe) {
                } // ignore
            }
        });
        whs.setHelp(dsMaxPoolSizeText, "com.ibm.etools.websphere.tools.v51.dsdg0008");

        new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsConnectTimeoutLabel"));
        dsConnectTimeoutText = createTextField(dataSourceInfoComposite);
        dsConnectTimeoutText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                try {
                    dataSourceInfo.setDsConnectionTimeout(Integer.parseInt(dsConnectTimeoutText.getText()));
                } catch (NumberFormatException nfe) {
                } // ignore
            }
        });
        whs.setHelp(dsConnectTimeoutText, "com.ibm.etools.websphere.tools.v51.dsdg0009");

        new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsIdleTimeoutLabel"));
        dsIdleTimeoutText = createTextField(dataSourceInfoComposite);
        dsIdleTimeoutText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                try {
                    dataSourceInfo.setDsIdleTimeout(Integer.parseInt(dsIdleTimeoutText.getText()));
                } catch (NumberFormatException nfe) {
                } // ignore
            }
        });
        whs.setHelp(dsIdleTimeoutText, "com.ibm.etools.websphere.tools.v51.dsdg0010");

        new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsOrphanTimeoutLabel"));
        dsOrphanTimeoutText = createTextField(dataSourceInfoComposite);
        dsOrphanTimeoutText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                try {
                    dataSourceInfo.setDsOrphanTimeout(Integer.parseInt(dsOrphanTimeoutText.getText()));
                } catch (NumberFormatException nfe) {
                } // ignore
            }
        });
        whs.setHelp(dsOrphanTimeoutText, "com.ibm.etools.websphere.tools.v51.dsdg0011");

        new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsStatementCacheSizeLabel"));
        dsStatementCacheSizeText = createTextField(dataSourceInfoComposite);
        dsStatementCacheSizeText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                try {
                    dataSourceInfo.setDsStatementCacheSize(Integer.parseInt(dsStatementCacheSizeText.getText()));
                } catch (NumberFormatException nfe) {
                } // ignore
            }
        });
        whs.setHelp(dsStatementCacheSizeText, "com.ibm.etools.websphere.tools.v51.dsdg0014");
       
        dsDisableAutoConnectionCleanupCheckbox= createCheckbox(dataSourceInfoComposite);
        dsDisableAutoConnectionCleanupCheckbox.setText(WebSphereUIPlugin.getResourceStr("L-DsDisableAutoConnectionCleanupLabel"));
        // Depends on createCheckbox having set a GridData. The span of 2 lets the checkbox fill
        // the whole row, since it has no label beside it.
        GridData data = (GridData) dsDisableAutoConnectionCleanupCheckbox.getLayoutData();
        data.horizontalSpan = 2;
        dsDisableAutoConnectionCleanupCheckbox.setLayoutData(data);
        dsDisableAutoConnectionCleanupCheckbox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                dataSourceInfo.setDsDisableAutoConnectionCleanup(dsDisableAutoConnectionCleanupCheckbox.getSelection());
            }
        });
        whs.setHelp(dsDisableAutoConnectionCleanupCheckbox, "com.ibm.etools.websphere.tools.v51.dsdg0015");
        
        // BUTTON BAR
        createButtonBar(dataSourceInfoComposite);

        // Has to come after every widget exists, because initialize calls setText or setSelection
        // on each of them.
        initialize();

        dsNameText.setFocus();

        // Applied after all children exist so every one of them gets the dialog font.
        Dialog.applyDialogFont(composite);
        setControl(composite);
    }

    protected void validateName() {
    	// Returns without touching valid[0] or valid[1] when there is no name list.
    	if(names==null)return;
        String text = dataSourceInfo.getDsName();
        // Only slot 0 is set here. Slot 1 keeps whatever the last non-empty check left in it.
        if (text == null || text.length() == 0) {
            valid[0] = WebSpherePluginV51.getResourceStr("L-DataSourceError");
            validatePage(0);
        } else {
            valid[0] = null;
            text = text.trim();
            boolean dup = false;
            // The scan is skipped when the name equals initialName. For example, with names
            // ["DS1","DS2"] and initialName "DS1", keeping "DS1" passes, while typing "DS2" sets
            // valid[1].
            if (initialName == null || !initialName.equals(text)) {
	            for (Iterator i = names.iterator(); !dup && i.hasNext();) {
	                String ext = (String) i.next();
	                if (text.equals(ext)) 
	                    dup = true;
	            }
            }
            if (!dup) {
                valid[1] = null;
            } else {
                valid[1] = WebSphereUIPlugin.getResourceStr("L-DuplicateDsName", text);
            }
            // Shows slot 1 if it is set, otherwise the first error left in any slot.
            validatePage(1);
        }
    }

    protected void validateJNDIName() {
    	if(jndiNames==null)return;
        String text = dataSourceInfo.getDsJndiName();
        // The text is trimmed for this test because the listener stored it raw, so "   " counts as
        // empty.
        if (text == null || text.trim().length() == 0) {
            valid[2] = WebSpherePluginV51.getResourceStr("L-DataSourceError");
            validatePage(2);
        } else {
            valid[2] = null;
            text = text.trim();
            boolean dup = false;
            // The same self-match exemption as for the name, using initialJndiName against the
            // trimmed text.
            if (initialJndiName == null || !initialJndiName.equals(text)) {
	            for (Iterator i = jndiNames.iterator(); !dup && i.hasNext();) {
	                String ext = (String) i.next();
	                if (text.equals(ext))
	                    dup = true;
	            }
            }
            if (!dup) {
                valid[3] = null;
            } else {
                valid[3] = WebSphereUIPlugin.getResourceStr("L-DuplicateDsJndiName", text);
            }
            validatePage(3);
        }
    }

    /**
     * Shows the error in slot i if there is one. Otherwise it shows the first non-null slot, or
     * clears the message when none is set.
     */
    protected void validatePage(int i) {
        if (valid[i] != null) {
            setErrorMessage(valid[i]);
            getContainer().updateButtons();
        } else {
            int j;
            // The scan order gives name errors priority. For example, with valid
            // [null,"dup",null,null], validatePage(3) shows "dup" even though slot 3 is clear.
            for (j = 0; j < 4; j++) {
                if (valid[j] != null) {
                    setErrorMessage(valid[j]);
                    getContainer().updateButtons();
                    break;
                }
            }
            // j reaches 4 only when the loop found no error, so the message is cleared.
            if (j == 4) {
                setErrorMessage(null);
                getContainer().updateButtons();
            }
        }
    }

    private Text createTextField(Composite parent) {
        // A single-line, bordered field that stretches across its grid cell.
        Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        text.setLayoutData(data);
        return text;
    }
    /**
     * Creates a check box
     * 
     * @param parent
     *            The Composite to create the receiver in.
     */
    private Button createCheckbox(Composite parent) {
        Button dialogButton = new Button(parent, SWT.CHECK);
        // A GridData is set here so that createControl can fetch and change it to span both
        // columns.
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        data.verticalAlignment = GridData.CENTER;
        data.grabExcessVerticalSpace = false;
        dialogButton.setLayoutData(data);
        return dialogButton;
    }  
    
    
    private void initialize() {
        // Keeps initialize from running inside itself; the flag is also what the name and JNDI
        // listeners check.
        if (updating)
            return;
        updating = true;

        // Existing values fill the widgets. The int overload shows numbers as decimal text, e.g.
        // 10 becomes "10".
        if (dataSourceInfo != null) {
        	setTextFieldValue(dsNameText,dataSourceInfo.getDsName()); 
        	setTextFieldValue(dsJndiNameText,dataSourceInfo.getDsJndiName());
        	setTextFieldValue(dsDescriptionText,dataSourceInfo.getDsDescription());        	
        	setTextFieldValue(dsCategoryText,dataSourceInfo.getDsCategory());           
        	setTextFieldValue(dsDatabaseNameText,dataSourceInfo.getDsDatabaseName());        	
        	setTextFieldValue(dsDefaultUserIdText,dataSourceInfo.getDsDefaultUserId()); 
        	setTextFieldValue(dsDefaultUserPasswdText,dataSourceInfo.getDsDefaultUserPasswd());                
           
        	setTextFieldValue(dsMinPoolSizeText,dataSourceInfo.getDsMinimumPoolSize());
            setTextFieldValue(dsMaxPoolSizeText,dataSourceInfo.getDsMaximumPoolSize());
            setTextFieldValue(dsConnectTimeoutText,dataSourceInfo.getDsConnectionTimeout());
            setTextFieldValue(dsIdleTimeoutText,dataSourceInfo.getDsIdleTimeout());
            setTextFieldValue(dsOrphanTimeoutText,dataSourceInfo.getDsOrphanTimeout());
            setTextFieldValue(dsStatementCacheSizeText,dataSourceInfo.getDsStatementCacheSize());
            dsDisableAutoConnectionCleanupCheckbox.setSelection(dataSourceInfo.isDsDisableAutoConnectionCleanup());
        } else {
            // With no info a fresh object is created. Blank numeric fields then throw inside their
            // listeners, so the object keeps its own default numbers.
            dataSourceInfo = new WAS40DataSourceInfo ();
            dsNameText.setText("");
            dsJndiNameText.setText("");
            dsDescriptionText.setText("");
            dsCategoryText.setText("");
            dsDatabaseNameText.setText("");
            dsDefaultUserIdText.setText("");
            dsDefaultUserPasswdText.setText("");
            dsMinPoolSizeText.setText("");
            dsMaxPoolSizeText.setText("");
            dsConnectTimeoutText.setText("");
            dsIdleTimeoutText.setText("");
            dsOrphanTimeoutText.setText("");
            dsStatementCacheSizeText.setText("");
            dsDisableAutoConnectionCleanupCheckbox.setSelection(false);
        }
        // Listeners validate normally again from here on.
        updating = false;
    }
    /**
     * Returns "" for null. Each pass removes one character of the first double space, so "a   b"
     * becomes "a  b" and then "a b"; runs of any length end as one space.
     */
    protected static String cleanString(String str) {
        if (str == null)
            return "";
        // remove all multiple spaces 
        for (int i= str.indexOf( "  " ); i >= 0; i = str.indexOf("  ")) 
            str= str.substring(0,i) + str.substring(i+1);
        return str;
    }
    private void setTextFieldValue(Text textField, String value) {
        // A null field is skipped, and a null value becomes an empty field.
        if (textField != null) { 
            if (value != null) 
                textField.setText(value); 
            else 
                textField.setText("");
        }
    }
    private void setTextFieldValue(Text textField, int value) {
    	// Concatenation gives the decimal form, e.g. -5 becomes "-5".
    	setTextFieldValue(textField, value + "");
    }
    public WAS40DataSourceInfo getWAS40DataSourceInfo() {
        return dataSourceInfo;
    }
    /**
     * True only when all four slots are null. Before any name or JNDI edit they are all null, so
     * this returns true.
     */
    public boolean isPageComplete() {
        if ((valid[0] != null) || (valid[1] != null) 
          ||(valid[2] != null) || (valid[3] != null))
            return false;
        return true;
    }
    
    
    /**
     * Validate the contents of this panel
     */
    protected boolean isPageValid() {
        // Reads the widgets directly rather than dataSourceInfo. It checks the name first, so at
        // most one message is shown.
        String name = dsNameText.getText().trim();
        String jndiName = dsJndiNameText.getText().trim();
        
        if (name.length() == 0) {
            setStatusMessage(WebSphereUIPlugin.getResourceStr("L-RequiredFieldEmpty"));
            return false;
        }

        if (jndiName.length() == 0) {
            setStatusMessage(WebSphereUIPlugin.getResourceStr("L-RequiredFieldEmpty"));
            return false;
        }
        
        setStatusMessage("");
        return true;
    }
    /**
     * Sets a message to the status line.
     * 
     * @param message
     *            The message to set in the status line.
     */
    public void setStatusMessage(String message) {
        // Messages sent before createButtonBar has created the label are dropped.
        if (fStatusLine != null) {
            fStatusLine.setText(message);
        }
    }
    /**
     * The red status label built in createButtonBar, used by setStatusMessage.
     */
    private Label fStatusLine;
    /**
     * Creates the required-field note and our own status line here
     * 
     * @param parent
     *            The Composite to create the receiver in.
     */
    protected Control createButtonBar(Composite parent) {
        // Adds the note that explains the " *" marks on the name and JNDI labels.
        Label fillerLabel = new Label(parent, SWT.NONE);
        fillerLabel.setText(WebSphereUIPlugin.getResourceStr("L-RequiredField"));
        fillerLabel.setAlignment(SWT.LEFT);
        GridData fillerGridDataA1 = new GridData(GridData.FILL_HORIZONTAL);  
        fillerGridDataA1.horizontalSpan = 3;
        fillerLabel.setLayoutData(fillerGridDataA1);

        fStatusLine = new Label(parent, SWT.NONE);
        fStatusLine.setAlignment(SWT.LEFT);
        // A new Color object for red text (RGB 200, 0, 0) on the status line.
        fStatusLine.setForeground(new Color(fStatusLine.getDisplay(), 200, 0, 0));
        GridData fillerGridDataA2 = new GridData(GridData.FILL_HORIZONTAL);  
        fillerGridDataA2.horizontalSpan = 3;
        fStatusLine.setLayoutData(fillerGridDataA2);
        // Returns the given parent composite, since no separate button bar is created.
        return parent;
    }    
    
}
