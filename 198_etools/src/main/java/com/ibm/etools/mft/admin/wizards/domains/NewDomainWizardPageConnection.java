/*
 * Builds and validates the first page of the new domain connection wizard: queue manager, host,
 * port, server-connection channel, security exit class and JAR, and an SSL group with cipher
 * suite, distinguished names, CRL names, key store and trust store. Every text edit, and every
 * cipher suite selection, goes through widgetModified. It runs all validators in a fixed order,
 * and each one copies its field into the shared CMPConnectionParameters object and records an
 * error state in ivValidationErrors. If any value actually changed, the wizard's current domain
 * connection is dropped. Page validation then rejects parameters that match an existing domain
 * connection before falling back to the base page's checks.
 */
package com.ibm.etools.mft.admin.wizards.domains;

import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.preferences.MBDASSLPreferencePageHelper;
import com.ibm.etools.mft.admin.ui.BAFileFieldEditor;
import com.ibm.etools.mft.admin.util.BAUIUtil;
import com.ibm.etools.mft.admin.wizards.MBDAWizard;
import com.ibm.etools.mft.admin.wizards.MbdaWizardPage;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Page 1 of the new MQ connection wizard. This page allows the user to define
 * the parameters used for the new connection to connect to MQ.
 */
@SuppressWarnings("restriction")
public class NewDomainWizardPageConnection extends MbdaWizardPage implements FocusListener, ModifyListener, IPropertiesConstants {
    public static final String copyright =
        "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Fixed slots in ivValidationErrors that the matching validate methods write. Only the queue
     * manager, host, port, security exit, key store and trust store validators own a slot; the
     * other validators just record their value.
     */
    private final static int QUEUE_INDEX = 0;
    private final static int HOST_INDEX = 1;
    private final static int PORT_INDEX = 2;
    private final static int SECURITY_INDEX = 3;
    private final static int KEY_STORE_INDEX = 9;
    private final static int TRUST_STORE_INDEX = 10;
    
    /**
     * Title message saved by focusGained so that focusLost can put it back after the cipher suite
     * hint has been shown; it is null until the combo first gains focus.
     */
    private String ivPreviousMessage = null; 

    protected Text ivQueueManagerName;
    protected Text ivHostName;
    protected Text ivSVRCONNChannelName;
    protected Text ivListenerName;
    protected Text ivSecurityName;
    protected Text ivSecurityJAR;
    protected Combo ivCipherSuiteCombo;
    protected Text ivSSLCipherSuiteDescription;
    protected Text ivSSLCRLNameList;
    protected Text ivSSLDistingushedNames;
    protected Text ivSSLKeyStore;
    protected Button ivSSLKeyStoreButton;
    protected Text ivSSLTrustStore;
    protected Button ivSSLTrustStoreButton;
    protected Button ivMoreCipherSuitesButton;
    /**
     * Supported cipher suite names, in the order they appear in the combo after its leading
     * NONE_LABEL entry. Combo index i therefore maps to list index i - 1.
     */
    protected List ivCipherSuitesValues;

    /**
     * Connection values mirrored from the fields. A validator writes to it only when the field
     * text differs from the stored value, and getParameters returns this same instance.
     */
    private CMPConnectionParameters ivParameters;
    /**
     * Cleared at the start of each widgetModified pass and set by any validator whose field
     * differs from the stored parameter. It decides whether the wizard's existing domain
     * connection is disconnected.
     */
    private boolean ivModified = true;

    /**
     * Base spacing in pixels for group margins and vertical gaps. Labels are indented by four
     * times this value, which is 12 pixels.
     */
    private static int DEFAULT_SPACING = 3;
    
    /**
     * Starts from a fresh parameters object. The six-slot error array set here is replaced in
     * createControl once the list of validatable fields is built.
     */
    public NewDomainWizardPageConnection(final MBDAWizard pWizard) {
        super("DomainWizardPageOne", pWizard); //$NON-NLS-1$
        ivParameters = new CMPConnectionParameters();
        ivValidationErrors = new String[6]; // Only need place for fields with validation
    }

    /**
     * Builds the connection fields, the security exit group and the SSL group, then fills in the
     * defaults. The defaults are written before any modify listener is attached, so filling them
     * in does not trigger a validation pass or a disconnect.
     */
    public void createControl(final Composite pParent) {
        // Clear the error message to remove any that were hanging around
        super.setErrorMessage(null);
        super.createControl(pParent);

        Composite composite = createComposite(pParent);

        Label label = new Label(composite, SWT.NONE);
        label.setText(QUEUE_MGR_NAME_LABEL);
        label.setEnabled(true);
        label.setFont(pParent.getFont());
        ivQueueManagerName = new Text(composite, SWT.BORDER);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        ivQueueManagerName.setLayoutData(gridData);
        ivQueueManagerName.setEnabled(true);
       
        Label label1 = new Label(composite, SWT.NONE);
        label1.setText(HOST_LABEL);
        ivHostName = new Text(composite, SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        ivHostName.setLayoutData(gridData);

        Label label1a = new Label(composite, SWT.NONE);
        label1a.setText(PORT_LABEL);
        ivListenerName = new Text(composite, SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        ivListenerName.setLayoutData(gridData);

        createEmptyLabel(composite, 3);
        Label svrconnLabel = new Label(composite, SWT.NONE);
        svrconnLabel.setText(SVRCONN_LABEL);
        ivSVRCONNChannelName = new Text(composite, SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        ivSVRCONNChannelName.setLayoutData(gridData);

        // The security exit group spans two columns of the page composite. It has three inner
        // columns so that a row can hold a label, a text field and the browse button that the JAR
        // file editor adds.
        Group authGroup = new Group(composite, SWT.NONE);
        authGroup.setText(SECURITY_EXIT_LABEL); 
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = DEFAULT_SPACING;
        gridLayout.verticalSpacing = DEFAULT_SPACING;
        gridLayout.horizontalSpacing = 0;
        gridLayout.numColumns = 3;
        authGroup.setLayout(gridLayout);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        authGroup.setLayoutData(gridData);
        
        createEmptyLabel(authGroup, 3); 

        // Create security exit classname
        StringFieldEditor securityEditor = new StringFieldEditor("securityExit", SECURITY_EXIT_CLASS_LABEL, authGroup); //$NON-NLS-1$
        // Seeded from the parameters object, but the text is overwritten further down with
        // DEFAULT_SECURITY_EXIT.
        securityEditor.setStringValue(ivParameters.getSecurityExit());
        GridData securityGridData = new GridData();
        securityGridData.horizontalIndent = DEFAULT_SPACING * 4;
        securityEditor.getLabelControl(authGroup).setLayoutData(securityGridData); 
        ivSecurityName = securityEditor.getTextControl(authGroup);
        GridData securityNameGridData = new GridData(GridData.FILL_HORIZONTAL);
        // The class-name text spans two columns to cover the browse-button column used by the JAR
        // row, which keeps the two rows aligned.
        securityNameGridData.horizontalSpan = 2;
        ivSecurityName.setLayoutData(securityNameGridData);
        
        // Create security exit JAR 
        BAFileFieldEditor securityFileEditor = new BAFileFieldEditor("securityExitJar", SECURITY_EXIT_JAR_LABEL, authGroup); //$NON-NLS-1$
        // The JAR browse dialog is filtered to files with a .jar extension.
        securityFileEditor.setFileExtensions(new String[]{"*.jar"}); //$NON-NLS-1$
        securityFileEditor.setStringValue(ivParameters.getSecurityExitJAR());
        ivSecurityJAR = securityFileEditor.getTextControl(authGroup);
        GridData fileGridData = new GridData(GridData.FILL_HORIZONTAL);
        ivSecurityJAR.setLayoutData(fileGridData);
        GridData gridFileData = new GridData();
        gridFileData.horizontalIndent = DEFAULT_SPACING * 4;
        securityFileEditor.getLabelControl(authGroup).setLayoutData(gridFileData); 

        // Add validatable fields
        ivFields.add(ivQueueManagerName);
        ivFields.add(ivHostName);
        ivFields.add(ivListenerName);
        ivFields.add(ivSVRCONNChannelName);
        ivFields.add(ivSecurityName);
        ivFields.add(ivSecurityJAR);
        ivFields.add(ivCipherSuiteCombo);
        ivFields.add(ivSSLCipherSuiteDescription);
        ivFields.add(ivSSLCRLNameList);
        ivFields.add(ivSSLDistingushedNames);
        ivFields.add(ivSSLKeyStore);
        ivFields.add(ivSSLTrustStore);
        
        // Resizes the error array to one slot per listed field, replacing the constructor's array.
        // The validators still write to the fixed slot constants within it.
        ivValidationErrors = new String[ivFields.size()];
        
        // Defaults go in before the listeners below are registered, so no ModifyEvent reaches
        // widgetModified while the page is being built.
        ivHostName.setText(DEFAULT_HOST);
        ivListenerName.setText(DEFAULT_PORT);
        ivQueueManagerName.setText(DEFAULT_QUEUE_MGR);
        ivSVRCONNChannelName.setText(DEFAULT_SVRCONN_CHANNEL);
        ivSecurityName.setText(DEFAULT_SECURITY_EXIT);
        ivSecurityJAR.setText(DEFAULT_SECURITY_EXIT_JAR);
    
        // Now we can add the SSL-specific fields
        addSSLGroup(composite);
        
        // Add listeners to manage the fields
        ivHostName.addModifyListener(this);
        ivListenerName.addModifyListener(this);
        ivQueueManagerName.addModifyListener(this);
        ivSVRCONNChannelName.addModifyListener(this);
        ivSecurityName.addModifyListener(this);
        ivSecurityJAR.addModifyListener(this);

        // Registers the outer composite as this page's control for the wizard container.
        setControl(composite);
    }

    /**
     * Builds the SSL group. It holds the cipher suite row with the combo and the More button, a
     * display-only description, the distinguished names, the CRL names, and the key and trust
     * store file fields, each store field having its own browse button. The method ends by
     * applying enablement for the combo's initial selection.
     */
    private void addSSLGroup(Composite pParent) {
        createEmptyLabel(pParent, 3);

        Group group = new Group(pParent, SWT.NONE);
        group.setText(SSL_GROUP_LABEL); 
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight = 3;
        gridLayout.marginWidth = DEFAULT_SPACING;
        gridLayout.verticalSpacing = DEFAULT_SPACING;
        gridLayout.horizontalSpacing = 0;
        gridLayout.numColumns = 3;
        group.setLayout(gridLayout);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        // The SSL group spans three columns of the page composite, while the security exit group
        // spans two.
        gridData.horizontalSpan = 3;
        group.setLayoutData(gridData);

        // Create the cipher suite combo box
        GridData labelGridData = new GridData();
        labelGridData.horizontalIndent = DEFAULT_SPACING * 4;
        Label label = new Label(group, SWT.WRAP);
        label.setLayoutData(labelGridData);
        label.setText(CIPHER_SUITE_LABEL); 

        // Create container for the combo box and button (GridData uses all but one space via the 
        // 2 horizontal span)
        Composite comboAndButtonContainer = new Composite(group, SWT.NONE);
        GridLayout comboBoxLayout = new GridLayout();
        comboBoxLayout.marginHeight = 0;
        comboBoxLayout.marginWidth = 0;
        comboBoxLayout.numColumns = 2;
        comboAndButtonContainer.setLayout(comboBoxLayout);
        GridData comboAndButtonGridData = new GridData(GridData.FILL_HORIZONTAL);
        comboAndButtonGridData.horizontalSpan = 2;
        comboAndButtonContainer.setLayoutData(comboAndButtonGridData);

        // Add combo box for the cipher suites
        ivCipherSuiteCombo = new Combo(comboAndButtonContainer, SWT.DROP_DOWN|SWT.READ_ONLY);
        ivCipherSuiteCombo.addFocusListener(this);
        // NONE_LABEL is always the first entry and the supported suites follow in list order,
        // which gives the index offset of one used by updateCipherSuiteCombo.
        ivCipherSuiteCombo.add(NONE_LABEL);
        ivCipherSuitesValues = CMPConnectionParameters.getSupportedSSLCipherSuites();
        for (Iterator iterator = ivCipherSuitesValues.iterator(); iterator.hasNext();) {
                
                    String cipherSuiteValue = (String)iterator.next();
    
                    ivCipherSuiteCombo.add(cipherSuiteValue);
        }
        // The combo starts with the NONE entry selected.
        ivCipherSuiteCombo.select(0);
        GridData cipherSuiteGridData = new GridData(GridData.FILL_HORIZONTAL );
        ivCipherSuiteCombo.setLayoutData(cipherSuiteGridData);
        ivCipherSuiteCombo.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                // if the same combo
                if (e.getSource() == ivCipherSuiteCombo) {
                    updateSSLEnablement( true );
                    ivSSLCipherSuiteDescription.setText(
                        MBDASSLPreferencePageHelper.getInstance().getCipherSuiteDescription(ivCipherSuiteCombo.getText()));
                }
                // The combo has no ModifyListener registered, so a selection change reaches
                // validation only through this explicit call.
                widgetModified(e.getSource());
                return;
                        
            }
    
            public void widgetDefaultSelected(SelectionEvent e) {
                // Ignore
                return;
            }
        });

        // The "More..." button to launch the preferences UI
        ivMoreCipherSuitesButton = new Button(comboAndButtonContainer, SWT.PUSH | SWT.CENTER);    
        ivMoreCipherSuitesButton.setText(MORE_BUTTON_LABEL);
        GridData buttonGridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
        // The width hint is the larger of 61 dialog units converted to pixels and the button's
        // preferred width. This gives a minimum width without clipping a longer translated label.
        int minimumButtonWidth = 61;
        buttonGridData.widthHint = Math.max(BAUIUtil.convertHorizontalDLUsToPixels(
            ivMoreCipherSuitesButton, minimumButtonWidth), ivMoreCipherSuitesButton.computeSize(
                SWT.DEFAULT, SWT.DEFAULT, true).x); 
        ivMoreCipherSuitesButton.setLayoutData(buttonGridData);

        // Configure the button to open up the SSL preference page
        ivMoreCipherSuitesButton.addSelectionListener(
            new SelectionListener() {

                public void widgetSelected(SelectionEvent pEvent) {
                    if (pEvent.getSource() == ivMoreCipherSuitesButton) {
                        
                        // ID of the SSL preference page to select in the dialog
                        final String PAGE_ID = "com.ibm.etools.mft.admin.preference.SSL";  // $NON-NLS-1$

                        // Without a workbench preference manager the button does nothing.
                        PreferenceManager pm = PlatformUI.getWorkbench().getPreferenceManager();
                        if (pm != null) {
                            PreferenceDialog dialog = new PreferenceDialog(getShell(), pm);
                            dialog.setSelectedNode(PAGE_ID);
                            dialog.create();
                            // JFace dialogs block on open by default, so the combo is rebuilt only
                            // after the user closes the preferences.
                            dialog.open();

                            // We may have been updated, so update the cipher suite combo box tp reflect the changes
                            updateCipherSuiteCombo();                      
                        }
                    }
                }
        
                public void widgetDefaultSelected(SelectionEvent arg0) {
                    // Ignore
                    return;
                }
            });
        
        // Add a label for displaying the cipher suite description
        StringFieldEditor cipherSuiteDescriptionFieldEditor = new StringFieldEditor("", "", group); //$NON-NLS-1$ //$NON-NLS-2$
        ivSSLCipherSuiteDescription = cipherSuiteDescriptionFieldEditor.getTextControl(group);
        GridData gridCipherData = new GridData(GridData.FILL_HORIZONTAL);
        gridCipherData.horizontalSpan = 2;
        ivSSLCipherSuiteDescription.setLayoutData(gridCipherData);
        GridData gridCipherNameData = new GridData();
        gridCipherNameData.horizontalIndent = DEFAULT_SPACING * 4;
        cipherSuiteDescriptionFieldEditor.getLabelControl(group).setLayoutData(gridCipherNameData); 
                
        // Add a text field to capture the Distinguished Names
        StringFieldEditor dnEditor = new StringFieldEditor("", DISTINGUISHED_NAME_LABEL, group); //$NON-NLS-1$
        GridData gridDNData = new GridData();
        gridDNData.horizontalIndent = DEFAULT_SPACING * 4;
        dnEditor.getLabelControl(group).setLayoutData(gridDNData);
        ivSSLDistingushedNames = dnEditor.getTextControl(group);
        ivSSLDistingushedNames.addModifyListener(this);
        GridData gridDNTextData = new GridData(GridData.FILL_HORIZONTAL);
        gridDNTextData.horizontalSpan = 2;
        ivSSLDistingushedNames.setLayoutData(gridDNTextData);
                
        // Add a text field to capture the CRLs
        StringFieldEditor crlEditor = new StringFieldEditor("", CRL_NAME_LABEL, group); //$NON-NLS-1$
        GridData gridCRLData = new GridData();
        gridCRLData.horizontalIndent = DEFAULT_SPACING * 4;
        crlEditor.getLabelControl(group).setLayoutData(gridCRLData); 
        ivSSLCRLNameList = crlEditor.getTextControl(group);
        ivSSLCRLNameList.addModifyListener(this);
        GridData gridCRLTextData = new GridData(GridData.FILL_HORIZONTAL);
        gridCRLTextData.horizontalSpan = 2;
        ivSSLCRLNameList.setLayoutData(gridCRLTextData);
                
        // Add a text field to specify the key store file... uses a file browse button to make it easier
        BAFileFieldEditor fileEditor = new BAFileFieldEditor("sslKeyStore", KEY_STORE_LABEL, group); //$NON-NLS-1$
        // The "*" filter lets the key store browse dialog accept any file name. The trust store
        // below uses the same filter.
        fileEditor.setFileExtensions(new String[]{"*"}); //$NON-NLS-1$
        ivSSLKeyStore = fileEditor.getTextControl(group);
        GridData gridKeyStoreData = new GridData(GridData.FILL_HORIZONTAL);
        ivSSLKeyStore.setLayoutData(gridKeyStoreData);
        ivSSLKeyStore.addModifyListener(this);
        GridData gridKeyStoreTextData = new GridData();
        gridKeyStoreTextData.horizontalIndent = DEFAULT_SPACING * 4;
        fileEditor.getLabelControl(group).setLayoutData(gridKeyStoreTextData);
        // The browse button is kept so updateSSLEnablement can enable and disable it together with
        // its text field.
        ivSSLKeyStoreButton = fileEditor.getBrowseButton();

        // Add a text field to specify the trust store file... uses a file browse button to make it easier
        fileEditor = new BAFileFieldEditor("sslTrustStore", TRUSTE_STORE_LABEL, group); //$NON-NLS-1$
        fileEditor.setFileExtensions(new String[]{"*"}); //$NON-NLS-1$
        ivSSLTrustStore = fileEditor.getTextControl(group);
        GridData gridTrustStoreData = new GridData(GridData.FILL_HORIZONTAL);
        ivSSLTrustStore.setLayoutData(gridTrustStoreData);
        ivSSLTrustStore.addModifyListener(this);
        GridData gridTrustStoreTextData = new GridData();
        gridTrustStoreTextData.horizontalIndent = DEFAULT_SPACING * 4;
        fileEditor.getLabelControl(group).setLayoutData(gridTrustStoreTextData); 
        ivSSLTrustStoreButton = fileEditor.getBrowseButton();
                
        // Applies enablement for the combo's initial selection; the description text is disabled
        // here as well.
        updateSSLEnablement(true);
    }

    /**
     * Update the SSL field enablement based on the selected cipher suite
     * 
     * @param pUpdateUI true to enable the fields according to the cipher suite, false to disable them
     */
    protected void updateSSLEnablement(boolean pUpdateUI) {
        if(pUpdateUI){
            ivCipherSuiteCombo.setEnabled(true); 
            // The selected text is compared against NONE_PROPERTY_LABEL; any other text enables
            // the CRL, distinguished-name and store fields along with their browse buttons.
            if (NONE_PROPERTY_LABEL.equals(ivCipherSuiteCombo.getText())) {
                // The state should be:
                //     - SSL Cipher Suite Spec=NONE, enablement: CRL, Distinguish Names, key store, trust store=disabled
                    
                ivSSLCRLNameList.setEnabled(false);
                ivSSLDistingushedNames.setEnabled(false);
                ivSSLKeyStore.setEnabled(false);
                ivSSLTrustStore.setEnabled(false);
                ivMoreCipherSuitesButton.setEnabled(true);
                ivSSLKeyStoreButton.setEnabled(false);
                ivSSLTrustStoreButton.setEnabled(false);
            } else {
                // The state should be:
                //     - cipher suite set to something other than none
                //     - anything other than none, enablement=enabled
                ivSSLCRLNameList.setEnabled(true);
                ivSSLDistingushedNames.setEnabled(true);
                ivSSLKeyStore.setEnabled(true);
                ivSSLTrustStore.setEnabled(true);
                ivMoreCipherSuitesButton.setEnabled(true);
                ivSSLKeyStoreButton.setEnabled(true);
                ivSSLTrustStoreButton.setEnabled(true);
            }    
                
        }else{
            // Disable the SSL fields
            ivSSLCRLNameList.setEnabled(false);
            ivSSLDistingushedNames.setEnabled(false);
            ivSSLKeyStore.setEnabled(false);
            ivSSLTrustStore.setEnabled(false);
            ivMoreCipherSuitesButton.setEnabled(false);
            ivSSLKeyStoreButton.setEnabled(false);
            ivSSLTrustStoreButton.setEnabled(false);
        }
        // The description text is disabled in every branch, because it only shows the text
        // supplied by the selection listener.
        ivSSLCipherSuiteDescription.setEnabled(false);
    }

    /**
     * Update the cipher suite settings in the combo box
     */
    protected void updateCipherSuiteCombo() {
        String selectedText = null;        
        // Get the current selection index from the combo box and then record the value selected
        // so we can re-select it after we update the box
        
        int index = ivCipherSuiteCombo.getSelectionIndex();
                
        // Index 0 is the NONE entry and -1 means no selection, so both leave selectedText null.
        // For example, combo index 3 reads list element 2.
        if (index > 0) {
            selectedText = (String) ivCipherSuitesValues.get(index - 1);
        }
        
        // Remove the old value and rebuild it in case there are any changes
        ivCipherSuiteCombo.removeAll();
        ivCipherSuiteCombo.add(NONE_LABEL);
        ivCipherSuitesValues = CMPConnectionParameters.getSupportedSSLCipherSuites();
        for (Iterator iterator = ivCipherSuitesValues.iterator(); iterator.hasNext();) {
                
                    String cipherSuiteValue = (String)iterator.next();
    
                    ivCipherSuiteCombo.add(cipherSuiteValue);
        }              
        // A suite name that is still supported is reselected at its new list position plus one;
        // for example, list position 4 becomes combo index 5. A name that is no longer supported
        // falls back to NONE. Calling select does not fire the selection listener, so enablement,
        // the description and validation are not rerun here.
        if (selectedText != null && ivCipherSuitesValues.contains(selectedText)) {
            ivCipherSuiteCombo.select(ivCipherSuitesValues.indexOf(selectedText) + 1);
        } else {
            ivCipherSuiteCombo.select(0);
        }        
    }

    
    /*
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent event) {
        widgetModified(event.getSource());
    }
    
    /**
     * Runs every validator on each change, not only the one for the edited widget, so ivParameters
     * always reflects every field. ivModified must be cleared first so that only changes made in
     * this pass count.
     */
    public void widgetModified(Object pWidget) {
        ivModified = false;

        // Do validation and pick up values at the same time
        validateQueueManager();
        validateHost();
        validateSVRCONNChannel();
        validateListener();
        validateSecurity();
        validateSecurityJAR();
        validateCipherSuite();
        validateCRLNameList();
        validateDistinguishedNames();
        validateKeyStore();
        validateTrustStore();
        
        // If the user changed anything, then disconnect any
        // previous connection.
        if (ivModified) {
            ((NewDomainWizard) getParent()).disconnectDomain();
        }
        // Pass in the index of the field which has been modified
        validatePage(ivFields.indexOf(pWidget));
    }
    
    /**
     * Saves the current page message and shows CIPHER_SUITE_DESCRIPTION as a hint while the cipher
     * combo has focus.
     */
    public void focusGained(FocusEvent pEvent) {
        // When an element of the cipher combo box gains focus, then
        // clear the existing message which will be the one in the title
        // and set it to the hover help.
        if (pEvent.getSource() == ivCipherSuiteCombo) {
            ivPreviousMessage = getMessage();
            setMessage(CIPHER_SUITE_DESCRIPTION);
        }    
    }

    /**
     * Restores the message that focusGained saved. Only the cipher combo is registered for focus
     * events, so the source check only guards against other sources.
     */
    public void focusLost(FocusEvent pEvent) {
        // When an element of the cipher combo box loses focus, then
        // just set the old message back
        if (pEvent.getSource() == ivCipherSuiteCombo) {
            setMessage(ivPreviousMessage);
        }        
    }    

    /**
     * The queue manager field is the control this page reports as its focused control.
     */
    protected Control getFocusedControl() {
        return ivQueueManagerName;
    }
    
    /*
     * @see com.ibm.etools.mft.admin.wizards.MbdaWizardPage#initialValidation()
     */
    protected void initialValidation() {
        validateQueueManager();
    }

    /** 
     * Validate the host name
     */
    protected void validateHost() {
        String value = ivHostName.getText();
        // Comparing before setting means ivModified marks only real changes. For example, retyping
        // the same host name leaves it false, so no disconnect happens.
        if (!value.equals(ivParameters.getHost())) {
            ivModified = true;
            ivParameters.setHost(value);
        }
        switch (ivParameters.hostInError()) {
            case -1 :
                ivValidationErrors[HOST_INDEX] = null;
                break;
            case 0 :
                ivValidationErrors[HOST_INDEX] = ""; //$NON-NLS-1$
                break;
        }
    }
    
    /**
     * Check to see if the cipher suite value is set to NONE
     * 
     * @return boolean True if the cipher suite value is set to None
     */
    private boolean isCipherSuiteNone() {
        String value = ivCipherSuiteCombo.getText();
        if (NONE_LABEL.equals(value)) {
            return true;
        }
        return false;
    }
    
    /**
     * Validate the cipher suite value
     */
    protected void validateCipherSuite() {
        String value = ivCipherSuiteCombo.getText();
        if (!value.equals(ivParameters.getCipherSuite())) {
            ivModified = true;
            if (isCipherSuiteNone()) {
                ivParameters.setCipherSuite("NONE");
            } else {
                ivParameters.setCipherSuite(value);
            }
        }
    }

    /**
     * To validate the distinguished name value.
     */
    protected void validateDistinguishedNames() {
        String value = ivSSLDistingushedNames.getText();
        if (!value.equals(ivParameters.getDistinguishedNames())) {
            ivModified = true;
            ivParameters.setDistinguishedNames(value);
        }
    }
    
    /**
     * Validate the CRL name list
     */
    protected void validateCRLNameList() {
        String value = ivSSLCRLNameList.getText();
        if (!value.equals(ivParameters.getCRLNameList())) {
            ivModified = true;
            ivParameters.setCRLNameList(value);
        }
    }
    
    /**
     * Validate the key store value
     */
    protected void validateKeyStore() {
        String value = ivSSLKeyStore.getText();
        if (!value.equals(ivParameters.getKeyStore())) {
            ivModified = true;
            ivParameters.setKeyStore(value);
        }
        if (!isCipherSuiteNone()) { 
            // Only do validation is cipher suite is not none
            switch (ivParameters.keyStoreInError()) {
                case -1 :
                    ivValidationErrors[KEY_STORE_INDEX] = null;
                    break;
                case 0 :
                    ivValidationErrors[KEY_STORE_INDEX] = ""; //$NON-NLS-1$
                    break;
                // Result 1 stores the INVALID_KEY_STORE message, while result 0 stores an empty
                // string.
                case 1 :
                    ivValidationErrors[KEY_STORE_INDEX] = INVALID_KEY_STORE;
                    break;
            }        
        }
    }
    
    /**
     * Validate the trust store setting
     */
    protected void validateTrustStore() {
        String value = ivSSLTrustStore.getText();
        if (!value.equals(ivParameters.getTrustStore())) {
            ivModified = true;
            ivParameters.setTrustStore(value);
        }
        if (!isCipherSuiteNone()) { 
            // Only do validation is cipher suite is not none
            switch (ivParameters.trustStoreInError()) {
                case -1 :
                    ivValidationErrors[TRUST_STORE_INDEX] = null;
                    break;
                case 0 :
                    ivValidationErrors[TRUST_STORE_INDEX] = ""; //$NON-NLS-1$
                    break;
                case 1 :
                    ivValidationErrors[TRUST_STORE_INDEX] = INVALID_TRUST_STORE;
                    break;
            }        
        }    
    }
    
    /** 
     * Validate the queue manager name
     */
    protected void validateQueueManager() {
        String value = ivQueueManagerName.getText();
        if (!value.equals(ivParameters.getQueueName())) {
            ivModified = true;
            ivParameters.setQueueName(value);
        }
        switch (ivParameters.queueNameInError()) {
            case -1 :
                ivValidationErrors[QUEUE_INDEX] = null;
                break;
            case 0 :
                ivValidationErrors[QUEUE_INDEX] = ""; //$NON-NLS-1$
                break;
        }
    }
    
    /** 
     * Validate the listener name
     */
    protected void validateListener() {
        String value = ivListenerName.getText();
        if (!value.equals(ivParameters.getPort())) {
            ivModified = true;
            ivParameters.setPort(value);
        }
        switch (ivParameters.portInError()) {
            case -1 :
                ivValidationErrors[PORT_INDEX] = null;
                break;
            case 0 :
                ivValidationErrors[PORT_INDEX] = ""; //$NON-NLS-1$
                break;
            case 1 :
                ivValidationErrors[PORT_INDEX] = INVALID_PORT_VALUE;
                break;

        }
    }

    /**
     * Validate the SVRCONN channel name
     */
    protected void validateSVRCONNChannel() {
        String value = ivSVRCONNChannelName.getText();
        if (!value.equals(ivParameters.getSVRCONNChannelName())) {
            ivModified = true;
            ivParameters.setSVRCONNChannelName(value);
        }    
    }

    /**
     * Validate the security name exit
     */
    protected void validateSecurity() {
        String value = ivSecurityName.getText();
        if (!value.equals(ivParameters.getSecurityExit())) {
            ivModified = true;
            ivParameters.setSecurityExit(value);
        }
        switch (ivParameters.securityExitInError()) {
            case -1 :
                ivValidationErrors[SECURITY_INDEX] = null;
                break;
            case 0 :
                ivValidationErrors[SECURITY_INDEX] = ""; //$NON-NLS-1$
                break;
            case 1 :
                ivValidationErrors[SECURITY_INDEX] = INVALID_SECURITY_EXIT;
                break;
        }
    }

    /**
     * Validate the security JAR name
     */
    protected void validateSecurityJAR() {
        String value = ivSecurityJAR.getText();
        if (!value.equals(ivParameters.getSecurityExitJAR())) {
            ivModified = true;
            ivParameters.setSecurityExitJAR(value);
        }
    }

    /**
     * Returns the same object the validators update, so callers see later edits made on the page.
     */
    public CMPConnectionParameters getParameters() {
        return ivParameters;
    }

    /**
     * True when the resources model reports at least one domain connection whose parameters match
     * the current ones.
     */
    protected boolean isParametersAlreadyDefined() {
        return !BAResourcesModel.getInstance().getDomainConnectionsWithSameParameters(getParameters()).isEmpty();
    }
    
    /**
     * The duplicate check takes priority over the per-field checks. When it fails, only the
     * duplicate message is shown and the container's buttons are refreshed. Otherwise the base
     * page validates, using pFlag as the index of the changed field.
     */
    protected void validatePage(int pFlag) {
		if (isParametersAlreadyDefined()) {
			setErrorMessage(DOMAIN_WIZARD_ERROR_DUPLICATED);
			getContainer().updateButtons();
		} else {
			super.validatePage(pFlag);
		}
    }

    /*
     * @see com.ibm.etools.mft.admin.wizards.MbdaWizardPage#canFlipToNextPage()
     */
    public boolean canFlipToNextPage() {
    	if (!isParametersAlreadyDefined() && super.canFlipToNextPage()) return true;
    	else return false;
    }
}
