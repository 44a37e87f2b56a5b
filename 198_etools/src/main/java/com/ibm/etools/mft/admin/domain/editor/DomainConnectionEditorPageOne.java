/*
 * Builds the SWT form page for editing one domain connection's settings and checks them as the
 * user types. It works on a parameters object taken from the editor's connection by copy(). Every
 * field's text is pushed into that object on each edit. The edit listeners all call inputIsValid,
 * which pushes each widget value into the parameters object in a fixed order. Each field's check
 * either shows an error in the title area or tells the editor that its contents changed. The SSL
 * group's enablement and its cipher suite list follow the combo selection and the SSL preference
 * page.
 */
package com.ibm.etools.mft.admin.domain.editor;

import com.ibm.etools.mft.admin.IContextIDs;
import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.preferences.MBDASSLPreferencePageHelper;
import com.ibm.etools.mft.admin.ui.BAFileFieldEditor;
import com.ibm.etools.mft.admin.ui.EditorWidgetFactory;
import com.ibm.etools.mft.admin.ui.workbenchpart.EditorPage;
import com.ibm.etools.mft.admin.util.BAUIUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class DomainConnectionEditorPageOne
  	 
   extends EditorPage implements IPropertiesConstants {
  
  	public static final String copyright =
    "Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 (c)Copyright Acme Vendor Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Corp."; //$NON-NLS-0$//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
  	
	//---------------------------------------------
	//Attributes
  	//---------------------------------------------
	private DomainConnectionEditor ivEditor;
	/**
	 * Title area that shows the connection's label as its message and the first validation error
	 * found, if any.
	 */
	private TitleMessageArea title;
	private ScrolledComposite scrolledPropEditorsComp;
	private Composite editorsComp, titleComp;
	
	private StringFieldEditor hostEditor, portEditor, qmgrEditor, svrconnEditor, exitClassEditor;
	private BAFileFieldEditor exitJarEditor;
	
	protected Combo ivCipherSuiteCombo;
	protected Text ivSSLCipherSuiteDescription;
	
	protected StringFieldEditor ivSSLCRLNameList;
	protected Text ivSSLCRLNameListText;
	
	protected StringFieldEditor ivSSLDistingushedNames;
	protected Text ivSSLDistingushedNamesText;
	
	protected BAFileFieldEditor ivSSLKeyStore;
	protected Text ivSSLKeyStoreText;
	protected Button ivSSLKeyStoreButton;
	
	protected BAFileFieldEditor ivSSLTrustStore;
	protected Text ivSSLTrustStoreText;
	protected Button ivSSLTrustStoreButton;	
	
	protected Button ivMoreCipherSuitesButton;
	/**
	 * Cipher suite names kept in step with the combo, offset by one. Combo entry 0 is the NONE
	 * label, so combo index i matches list index i - 1.
	 */
	protected List ivCipherSuitesValues;
	
	/**
	 * Field selectors passed to validateInput. Only some of them have a case there; the rest fall
	 * through to true.
	 */
	private static final int HOST = 0;
	private static final int PORT = 1;
	private static final int QMGR = 2;
	private static final int SVRCONN = 3;
	private static final int SEC_EXIT = 4;
	private static final int SEC_EXIT_JAR = 5;
	
	private static final int CIPHER_SUITE = 6;
	private static final int CRL_NAME_LIST = 7;
	private static final int DISTINGUISHED_NAMES = 8;
	private static final int KEY_STORE = 9;
	private static final int TRUST_STORE = 10;
	
	/**
	 * TOTAL is also the selector validateInput uses for the whole-connection duplicate check, so
	 * it must differ from every field index.
	 */
	private static final int TOTAL = 11;//Always biggest index +1
  	/**
  	 * Working parameters that the widgets read from at creation and write into during validation;
  	 * getParameters hands this same object out.
  	 */
  	private CMPConnectionParameters ivParameters;
  	/**
  	 * Margin and spacing unit in pixels; the labels inside groups are indented by four of these (3
  	 * * 4 = 12 pixels).
  	 */
  	private static int DEFAULT_SPACING = 3;

	//---------------------------------------------
	//Constructors
  	//---------------------------------------------
	public DomainConnectionEditorPageOne(	Composite parent, 
												int style, 
												DomainConnectionEditor editor){
		super(parent, style);
		ivEditor = editor;
    	// Must be assigned before createControl below, because building the widgets reads their
    	// initial values from ivParameters.
    	ivParameters = editor.getDomainConnection().getParameters()
    		.copy();
    	
		setLayoutData(new GridData(GridData.FILL_BOTH));
		fFactory = new EditorWidgetFactory(getDisplay());
		setBackground(fFactory.getBackgroundColor());
    
		final Composite c1 = fFactory.createComposite(this);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		c1.setLayout(layout);
		c1.setLayoutData(new GridData(GridData.FILL_BOTH));
		c1.setBackground(fFactory.getColor(COLOR_GREY));
		// All editors, groups and the SSL section are built inside c1, which is then handed to
		// setContent.
		createControl(c1);
		setContent(c1);
		setExpandHorizontal(true);
    	setExpandVertical(true);
	}
	
	/**
	 * Adds the SSL group as a three-column row spanning the editors composite. It holds the cipher
	 * suite combo with its More button, a read-only description, the distinguished names and CRL
	 * name fields, and the key and trust store file fields. Each is seeded from ivParameters and
	 * calls inputIsValid on change.
	 */
	private void addSSLGroup(Composite parent){
		createEmptyLabel(parent, 3);
		Group group = new Group(parent, SWT.NONE);
		group.setText(SSL_GROUP_PROPERTY_LABEL);
		GridLayout sslLayout = new GridLayout();
		sslLayout.marginHeight = DEFAULT_SPACING;
		sslLayout.marginWidth = DEFAULT_SPACING;
		sslLayout.verticalSpacing = DEFAULT_SPACING;
		sslLayout.horizontalSpacing = 0;
		sslLayout.numColumns = 3;
		group.setLayout(sslLayout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		group.setLayoutData(data);
		
		//Cipher Suite
		GridData tmpLabelGD = new GridData();
		tmpLabelGD.horizontalIndent = DEFAULT_SPACING * 4;//12
		Label label = new Label(group, SWT.WRAP);
		label.setLayoutData(tmpLabelGD);
		label.setText(CIPHER_SUITE_PROPERTY_LABEL);
		// Holds the combo and the More button side by side and spans the group's two remaining
		// columns, next to the cipher suite label.
		Composite tmpComposite = new Composite(group, SWT.NONE);
		GridLayout tmpComplayout = new GridLayout();
		tmpComplayout.marginHeight = 0;
		tmpComplayout.marginWidth = 0;
		tmpComplayout.numColumns = 2;
		tmpComposite.setLayout(tmpComplayout);
		GridData tmpCompGD = new GridData(GridData.FILL_HORIZONTAL);
		tmpCompGD.horizontalSpan = 2;
		tmpComposite.setLayoutData(tmpCompGD);
		
		ivCipherSuiteCombo = new Combo(tmpComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(ivCipherSuiteCombo, IContextIDs.CONFIGMGR_FILE_SSL_SETTINGS);
		// The NONE label always goes first, so index 0 means no cipher suite, and the supported
		// suites follow in list order.
		ivCipherSuiteCombo.add(NONE_PROPERTY_LABEL);
		ivCipherSuitesValues = CMPConnectionParameters.getSupportedSSLCipherSuites();
		Iterator comboIterator = ivCipherSuitesValues.iterator();
		while(comboIterator.hasNext()){
			String combo = (String) comboIterator.next();
			ivCipherSuiteCombo.add(combo);
		}
		String cipherSuite = ivParameters.getCipherSuite();
		// The parameters store the literal NONE, while the combo shows NONE_PROPERTY_LABEL.
		// isCipherSuiteValid maps the label back to the literal.
		if("NONE".equals(cipherSuite)){
			ivCipherSuiteCombo.select(0);
		}else{
			// A stored suite that is not in the supported list is appended to ivCipherSuitesValues
			// before its text is set on the combo.
			if(!ivCipherSuitesValues.contains(cipherSuite)){
				ivCipherSuitesValues.add(cipherSuite);
		}	
			ivCipherSuiteCombo.setText(cipherSuite);
		}
		GridData tmpGD = new GridData(GridData.FILL_HORIZONTAL);
		ivCipherSuiteCombo.setLayoutData(tmpGD);
		ivCipherSuiteCombo.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
//				do nothing
			}
			// A new selection re-applies the enablement rules and refreshes the description. It
			// then validates, which also writes the chosen suite into ivParameters.
			public void widgetSelected(SelectionEvent e) {
				if(e.getSource() == ivCipherSuiteCombo){
					updateSSLEnablement(true);
//					show the description of the selected cipher suite
					ivSSLCipherSuiteDescription.setText(
							MBDASSLPreferencePageHelper.getInstance().getCipherSuiteDescription(
									ivCipherSuiteCombo.getText()));
				}
				//Call this method to validate also the Cipher Suite combo.
				inputIsValid();
			}
		});
		
		
		//More & Description
		ivMoreCipherSuitesButton = new Button(tmpComposite, SWT.PUSH | SWT.CENTER);
		ivMoreCipherSuitesButton.setText(MORE_BUTTON_PROPERTY_LABEL);
		// The max keeps the button at least 61 dialog units wide, but never narrower than its own
		// text needs.
		GridData tmpMoreGD = new GridData(GridData.HORIZONTAL_ALIGN_END);
		// Width hint is max of 61 dlus or computeSize.
		tmpMoreGD.widthHint = Math.max(
				BAUIUtil.convertHorizontalDLUsToPixels(ivMoreCipherSuitesButton, 61)
			,
				ivMoreCipherSuitesButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x
		);
		ivMoreCipherSuitesButton.setLayoutData(tmpMoreGD);
		ivMoreCipherSuitesButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
//				 do nothing
			}
			public void widgetSelected(SelectionEvent e) {
				if(e.getSource() == ivMoreCipherSuitesButton){
//					open SSL preference page					
					PreferenceManager pm = PlatformUI.getWorkbench().getPreferenceManager();
					if (pm != null){
						// Opens the workbench preferences with the SSL page preselected. open()
						// waits until the modal dialog closes, so the lines after it see any list
						// changes made there.
						PreferenceDialog pmd = new PreferenceDialog(getShell(), pm);
						pmd.setSelectedNode("com.ibm.etools.mft.admin.preference.SSL"); //$NON-NLS-1$
						pmd.create();
						pmd.open();
						// Reloads the combo from the now-current supported list, keeping the old
						// choice if it is still there, before the description is refreshed.
						updateCipherSuiteCombo();
//						Update the SSL info section
						ivSSLCipherSuiteDescription.setText(
								MBDASSLPreferencePageHelper.getInstance().getCipherSuiteDescription(
										ivCipherSuiteCombo.getText()));
					}
				}
			}
		});
		
		//Cipher Suite Description
		StringFieldEditor cipherSuiteDSC = new StringFieldEditor("", "", group); //$NON-NLS-1$ //$NON-NLS-2$
		
		// The field editor, with an empty name and label, is only used to get a label and text
		// pair laid out in the group. Its text then spans two columns to fill the row.
		ivSSLCipherSuiteDescription = cipherSuiteDSC.getTextControl(group);
		GridData descriptionGD = new GridData(GridData.FILL_HORIZONTAL);
		descriptionGD.horizontalSpan = 2;
		ivSSLCipherSuiteDescription.setLayoutData(descriptionGD);
		GridData cipherSuiteDescriptionLblGD = new GridData();
		cipherSuiteDescriptionLblGD.horizontalIndent = DEFAULT_SPACING * 4;//12
		cipherSuiteDSC.getLabelControl(group).setLayoutData(cipherSuiteDescriptionLblGD);
		
		
		//Distinguished Names
		ivSSLDistingushedNames = new StringFieldEditor("", DISTINGUISHED_NAME_PROPERTY_LABEL, group); //$NON-NLS-1$
		GridData DNLblGD = new GridData();
		DNLblGD.horizontalIndent = DEFAULT_SPACING * 4;//12
		ivSSLDistingushedNames.getLabelControl(group).setLayoutData(DNLblGD);
		ivSSLDistingushedNamesText = ivSSLDistingushedNames.getTextControl(group);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(ivSSLDistingushedNamesText, IContextIDs.CONFIGMGR_FILE_SSL_SETTINGS);
		// The distinguished names and CRL fields are seeded straight from the parameters. Their
		// listeners write them back only through validation.
		ivSSLDistingushedNamesText.setText(ivParameters.getDistinguishedNames());
		ivSSLDistingushedNamesText.addModifyListener(new ModifyListener(){
           public void modifyText(ModifyEvent e){
             inputIsValid();
           }
        });
		GridData DNgd = new GridData(GridData.FILL_HORIZONTAL);
		DNgd.horizontalSpan = 2;
		ivSSLDistingushedNamesText.setLayoutData(DNgd);
		
		//CRL Name List
		ivSSLCRLNameList = new StringFieldEditor("", CRL_NAME_PROPERTY_LABEL, group); //$NON-NLS-1$
		GridData CRLLblGD = new GridData();
		CRLLblGD.horizontalIndent = DEFAULT_SPACING * 4;//12
		ivSSLCRLNameList.getLabelControl(group).setLayoutData(CRLLblGD);
		ivSSLCRLNameListText = ivSSLCRLNameList.getTextControl(group);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(ivSSLCRLNameListText, IContextIDs.CONFIGMGR_FILE_SSL_SETTINGS);
		ivSSLCRLNameListText.setText(ivParameters.getCRLNameList());
		ivSSLCRLNameListText.addModifyListener(new ModifyListener(){
           public void modifyText(ModifyEvent e){
             inputIsValid();
           }
        });
		GridData CRLgd = new GridData(GridData.FILL_HORIZONTAL);
		CRLgd.horizontalSpan = 2;
		ivSSLCRLNameListText.setLayoutData(CRLgd);
		
		//Key Store
		ivSSLKeyStore = new BAFileFieldEditor("sslKeyStore",  //$NON-NLS-1$
									KEY_STORE_PROPERTY_LABEL, group);	
		// The "*" filter lets the key store browse dialog pick a file of any type.
		ivSSLKeyStore.setFileExtensions(new String[]{"*"}); //$NON-NLS-1$
		ivSSLKeyStoreText = ivSSLKeyStore.getTextControl(group);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(ivSSLKeyStoreText, IContextIDs.CONFIGMGR_FILE_SSL_SETTINGS);
		ivSSLKeyStoreText.setText(ivParameters.getKeyStore());
		GridData KStgd = new GridData(GridData.FILL_HORIZONTAL);
		ivSSLKeyStoreText.setLayoutData(KStgd);
		ivSSLKeyStoreText.addModifyListener(new ModifyListener(){
           public void modifyText(ModifyEvent e){
             inputIsValid();
           }
        });
		GridData KSLblGD = new GridData();
		KSLblGD.horizontalIndent = DEFAULT_SPACING * 4;//12
		ivSSLKeyStore.getLabelControl(group).setLayoutData(KSLblGD);
		// The browse button is kept so that updateSSLEnablement can switch it together with the
		// text field.
		ivSSLKeyStoreButton = ivSSLKeyStore.getBrowseButton();
		
		//Trust Store
		ivSSLTrustStore = new BAFileFieldEditor("sslTrustStore",  //$NON-NLS-1$
										TRUST_STORE_PROPERTY_LABEL, group);
		ivSSLTrustStore.setFileExtensions(new String[]{"*"}); //$NON-NLS-1$
		ivSSLTrustStoreText = ivSSLTrustStore.getTextControl(group);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(ivSSLTrustStoreText, IContextIDs.CONFIGMGR_FILE_SSL_SETTINGS);		
		ivSSLTrustStoreText.setText(ivParameters.getTrustStore());
		GridData TSgd = new GridData(GridData.FILL_HORIZONTAL);
		ivSSLTrustStoreText.setLayoutData(TSgd);
		ivSSLTrustStoreText.addModifyListener(new ModifyListener(){
           public void modifyText(ModifyEvent e){
             inputIsValid();
           }
        });
		GridData TSLblGD = new GridData();
		TSLblGD.horizontalIndent = DEFAULT_SPACING * 4;//12
		ivSSLTrustStore.getLabelControl(group).setLayoutData(TSLblGD);
		ivSSLTrustStoreButton = ivSSLTrustStore.getBrowseButton();
		
//		Cipher Suite Description is read only text.
		ivSSLCipherSuiteDescription.setEnabled(false);
		// Must run after every SSL widget exists, since it touches each one. It sets the initial
		// enabled states from the combo's first selection.
		updateSSLEnablement(true);
	}

	/**
	 * With state true, the combo decides: NONE disables the CRL, distinguished names and store
	 * fields and their browse buttons, and any other suite enables them. With state false,
	 * everything but the combo is disabled, including the More button.
	 */
	protected void updateSSLEnablement(boolean state) {
		if(state){
//			Update the UI based on SSL Settings
			ivCipherSuiteCombo.setEnabled(true);					
			
			// Compares against the display label, not the NONE literal stored in the parameters.
			if(NONE_PROPERTY_LABEL.equals(ivCipherSuiteCombo.getText())){
//				disable other entries
				ivSSLCRLNameListText.setEnabled(false);
				ivSSLDistingushedNamesText.setEnabled(false);
				ivSSLKeyStoreText.setEnabled(false);
				ivSSLTrustStoreText.setEnabled(false);
//				enable more button
				ivMoreCipherSuitesButton.setEnabled(true);
				ivSSLKeyStoreButton.setEnabled(false);
				ivSSLTrustStoreButton.setEnabled(false);
			}else{
//				enable other entries
				ivSSLCRLNameListText.setEnabled(true);
				ivSSLDistingushedNamesText.setEnabled(true);
				ivSSLKeyStoreText.setEnabled(true);
				ivSSLTrustStoreText.setEnabled(true);
//				enable more button
				ivMoreCipherSuitesButton.setEnabled(true);
				ivSSLKeyStoreButton.setEnabled(true);
				ivSSLTrustStoreButton.setEnabled(true);
			}
		}else{
//			disable all SSL entries except the Cipher Suite combo
			ivSSLCRLNameListText.setEnabled(false);
			ivSSLDistingushedNamesText.setEnabled(false);
			ivSSLKeyStoreText.setEnabled(false);
			ivSSLTrustStoreText.setEnabled(false);
			ivMoreCipherSuitesButton.setEnabled(false);
			ivSSLKeyStoreButton.setEnabled(false);
			ivSSLTrustStoreButton.setEnabled(false);
		}
//		Cipher Suite Description (read only text) should always be disabled
		ivSSLCipherSuiteDescription.setEnabled(false);
	}

	/**
	 * Rebuilds the combo from a fresh supported list and restores the old choice by name. For
	 * example, with entries NONE, A, B and B chosen (index 2), oldCombo is list.get(1) = B. If the
	 * new list is [B, C], B is at list index 0, so combo index 1 is chosen. If no entry was chosen
	 * (-1), NONE was chosen, or the old suite is gone, NONE is chosen.
	 */
	protected void updateCipherSuiteCombo() {
		String oldCombo = null;
		int index = ivCipherSuiteCombo.getSelectionIndex();
		
		// Index 0 is NONE and -1 means no selection. Neither maps to a list entry, so oldCombo
		// stays null.
		if(index > 0){
			oldCombo = (String) ivCipherSuitesValues.get(index - 1);
		}
		
		ivCipherSuiteCombo.removeAll();
		ivCipherSuiteCombo.add(NONE_PROPERTY_LABEL);
		ivCipherSuitesValues = CMPConnectionParameters.getSupportedSSLCipherSuites();
		Iterator comboIterator = ivCipherSuitesValues.iterator();
		while(comboIterator.hasNext()){
			String combo = (String) comboIterator.next();
			ivCipherSuiteCombo.add(combo);
		}
		if( oldCombo != null && ivCipherSuitesValues.contains(oldCombo)){
			ivCipherSuiteCombo.select(ivCipherSuitesValues.indexOf(oldCombo) + 1);
		}else{
			ivCipherSuiteCombo.select(0);
		}
	}

//	---------------------------------------------
	//Worker Methods 
	//---------------------------------------------
	protected void createControl(Composite parent){
		// Lays out a title bar above a scrolled composite that holds the two-column property
		// editors. The editors are queue manager, host, port, server connection channel, a
		// security exit group, and then the SSL group.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, IContextIDs.CONFIGMGR_FILE_EDITOR);
		
		//---------------
		//Title Bar
		//---------------
		titleComp = new Composite(parent, SWT.NONE);
		GridLayout tmpLayout = new GridLayout();
		tmpLayout.marginHeight = 0;
		tmpLayout.marginWidth = DEFAULT_SPACING;
		tmpLayout.verticalSpacing = 0;
		tmpLayout.horizontalSpacing = 0;
		tmpLayout.numColumns = 1;
		titleComp.setLayout(tmpLayout);
		GridData tmpGD = new GridData(GridData.FILL_HORIZONTAL);
		titleComp.setLayoutData(tmpGD);
		// The title area must exist before setTitle, which writes into it. The widthHint cast
		// below assumes createTitleArea gave it GridData.
		title = new TitleMessageArea();
		title.createTitleArea(titleComp);
		setTitle();
		((GridData)title.getTitleArea().getLayoutData()).widthHint = 450;
		
		//---------------
		//Connection Properties Section
		//---------------
		
		scrolledPropEditorsComp = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		// Scroll bars appear only when the page is smaller than the minimum size set at the end of
		// this method.
		scrolledPropEditorsComp.setExpandHorizontal(true);
		scrolledPropEditorsComp.setExpandVertical(true);
		scrolledPropEditorsComp.setAlwaysShowScrollBars(false);
    
		GridLayout actualLayout = new GridLayout();
		actualLayout.marginHeight = 0;
		actualLayout.marginWidth = 0;
		actualLayout.numColumns = 1;
		scrolledPropEditorsComp.setLayout(actualLayout);
		GridData actualData = new GridData(GridData.FILL_BOTH);
		actualData.grabExcessHorizontalSpace = true;
		actualData.grabExcessVerticalSpace = true;
		actualData.horizontalIndent = DEFAULT_SPACING;//3
		scrolledPropEditorsComp.setLayoutData(actualData);
    	
		//---------------
		//Real Property Editor Composite
		//---------------
		editorsComp = new Composite(scrolledPropEditorsComp, SWT.NONE);
		// Two columns match a StringFieldEditor's label and text pair, so each connection editor
		// fills one row.
		GridLayout editorsLayout = new GridLayout();
		editorsLayout.marginHeight = 0;
		editorsLayout.marginWidth = DEFAULT_SPACING;
		editorsLayout.verticalSpacing = DEFAULT_SPACING;
		editorsLayout.horizontalSpacing = 0;
		editorsLayout.numColumns = 2;
		editorsComp.setLayout(editorsLayout);
		GridData editorsCompGD = new GridData(GridData.FILL_BOTH);
		editorsCompGD.horizontalIndent = DEFAULT_SPACING;//3
		editorsComp.setLayoutData(editorsCompGD);
		
		//---------------
		//Create the property editors
		//---------------
		qmgrEditor = new StringFieldEditor("queueManager", QUEUE_MGR_PROPERTY_LABEL, editorsComp); //$NON-NLS-1$
		// Each editor starts from the matching value in ivParameters, and every edit triggers a
		// full validation pass.
		qmgrEditor.setStringValue(ivParameters.getQueueName());
		qmgrEditor.getTextControl(editorsComp).addModifyListener(
			new ModifyListener() {			
				public void modifyText(ModifyEvent me) {
					inputIsValid();
				}
			}
		);
		
		hostEditor = new StringFieldEditor("host", HOST_PROPERTY_LABEL, editorsComp); //$NON-NLS-1$
		hostEditor.setStringValue(ivParameters.getHost());
		hostEditor.getTextControl(editorsComp).addModifyListener(
			new ModifyListener() {			
				public void modifyText(ModifyEvent me) {
					inputIsValid();
				}
			}
		);
		portEditor = new StringFieldEditor("listenerPort", PORT_PROPERTY_LABEL, editorsComp); //$NON-NLS-1$
		portEditor.setStringValue(ivParameters.getPort());
		portEditor.getTextControl(editorsComp).addModifyListener(
			new ModifyListener() {
				
				public void modifyText(ModifyEvent me) {
					inputIsValid();
				}
			}
		);
		svrconnEditor = new StringFieldEditor("svrconn", SVRCONN_PROPERTY_LABEL, editorsComp); //$NON-NLS-1$
		svrconnEditor.setStringValue(ivParameters.getSVRCONNChannelName());
		svrconnEditor.getTextControl(editorsComp).addModifyListener(
			new ModifyListener() {
				
				public void modifyText(ModifyEvent me) {
					inputIsValid();					
				}
			}
		);
		
		// Zero-height spacer row that separates the connection fields from the security exit
		// group.
		createEmptyLabel(editorsComp, 3);
		//---------------
		//Security exit sub-group
		//---------------
		Group secParGroup = new Group(editorsComp, SWT.NONE);
		secParGroup.setText(SECURITY_EXIT_PROPERTY_LABEL);
		GridLayout sessionGroupLayout = new GridLayout();
		sessionGroupLayout.marginHeight = 0;
		sessionGroupLayout.marginWidth = DEFAULT_SPACING;
		sessionGroupLayout.verticalSpacing = DEFAULT_SPACING;
		sessionGroupLayout.horizontalSpacing = 0;
		sessionGroupLayout.numColumns = 3;
		secParGroup.setLayout(sessionGroupLayout);
		GridData tmpSessionGroupGD = new GridData(GridData.FILL_HORIZONTAL);
		tmpSessionGroupGD.horizontalSpan = 2;
		secParGroup.setLayoutData(tmpSessionGroupGD);
		
		// Zero-height spacer across the group's three columns, above the exit class row.
		createEmptyLabel(secParGroup, 3);
		
		exitClassEditor = new StringFieldEditor("securityExit", SECURITY_EXIT_CLASS_PROPERTY_LABEL, secParGroup); //$NON-NLS-1$
		exitClassEditor.setStringValue(ivParameters.getSecurityExit());
		GridData exitClassEditorLblGD = new GridData();
		exitClassEditorLblGD.horizontalIndent = DEFAULT_SPACING * 4;//12
		exitClassEditor.getLabelControl(secParGroup).setLayoutData(exitClassEditorLblGD);
		
		Text exitClassEditorText = exitClassEditor.getTextControl(secParGroup);
		exitClassEditorText.addModifyListener(new ModifyListener() {
			// Modification
			public void modifyText(ModifyEvent me) {
				inputIsValid();
			}
		});
		GridData exitClassEditorTextGD = new GridData(GridData.FILL_HORIZONTAL);
		exitClassEditorTextGD.horizontalSpan = 2;
		exitClassEditorText.setLayoutData(exitClassEditorTextGD);
		
		//---------------
		//SecExitJAR
		//---------------
		exitJarEditor = new BAFileFieldEditor("securityExitJar", //$NON-NLS-1$
											SECURITY_EXIT_JAR_PROPERTY_LABEL, secParGroup);
	    // The browse dialog for the security exit only offers .jar files.
	    exitJarEditor.setFileExtensions(new String[]{"*.jar"}); //$NON-NLS-1$
	    exitJarEditor.setStringValue(ivParameters.getSecurityExitJAR());
		Text exitJarEditorText = exitJarEditor.getTextControl(secParGroup);
	    exitJarEditorText.addModifyListener(new ModifyListener(){
           public void modifyText(ModifyEvent e){
             inputIsValid();
           }  
        });
	    GridData exitJarEditorTextGD = new GridData(GridData.FILL_HORIZONTAL);
	    exitJarEditorText.setLayoutData(exitJarEditorTextGD);
	    GridData exitJarEditorLblGD = new GridData();
	    exitJarEditorLblGD.horizontalIndent = DEFAULT_SPACING * 4;//12
	    exitJarEditor.getLabelControl(secParGroup).setLayoutData(exitJarEditorLblGD);
	    
	    // Called last so the SSL group sits below the security exit group and is included in the
	    // size measured next.
	    addSSLGroup(editorsComp);
	    
		//---------------
		//Setting Size of the CMP Custom editor
		//---------------
		Point pSize = editorsComp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// The measured natural size becomes the scrolled composite's minimum, so a smaller editor
		// shows scroll bars instead of shrinking the fields.
		editorsComp.setSize(pSize);
		scrolledPropEditorsComp.setContent(editorsComp);
		scrolledPropEditorsComp.setMinHeight(pSize.y);
		scrolledPropEditorsComp.setMinWidth(pSize.x);	
		
    // Forces layouts from the innermost group outward, so the nested composites reflect the sizes
    // just set.
    secParGroup.layout(true);
		editorsComp.layout(true);
		scrolledPropEditorsComp.layout(true);
	}//end method
   	
	/**
	 * Adds an empty label of zero height spanning span columns. It serves as a row break or gap in
	 * a grid layout.
	 */
	private void createEmptyLabel(Composite parent, int span){
	Label l = new Label(parent, SWT.NULL);
	GridData gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalSpan = span;
	gd.heightHint = 0;
	l.setLayoutData(gd);
	}
	
	/**
	 * Only a valid state notifies the editor of changed contents; false does nothing, so an
	 * invalid state is never reported as a change.
	 */
	private void setComplete(boolean value) {
		if (value) {
			ivEditor.editorContentsChanged();
		}
	}
	
	/**
	 * Returns false and puts that field's error message in the title when its check on
	 * ivParameters fails. Callers must first copy the widget value into ivParameters.
	 * CIPHER_SUITE, CRL_NAME_LIST, DISTINGUISHED_NAMES, SVRCONN and SEC_EXIT_JAR have no case and
	 * return true. Error messages are never cleared here.
	 */
	private boolean validateInput(int aField){

		switch (aField) {
			case HOST :
				// The parameters' check methods report success as -1; any other value counts as an
				// error.
				if (ivParameters.hostInError() != -1) {
					title.setErrorMessage(HOST_NAME_MANDATORY_ERROR);
					return false;
				}
				break;
			case PORT :
				if (ivParameters.portInError() != -1) {
					title.setErrorMessage(PORT_NOT_VALID_NUMBER_ERROR);
					return false;
				}
				break;
			case QMGR :
				if (ivParameters.queueNameInError() != -1) {
					title.setErrorMessage(QUEUE_MANAGER_MANDATORY_ERROR);
					return false;
				}
				break;
			case SEC_EXIT :
				if (ivParameters.securityExitInError() != -1) {
					title.setErrorMessage(SECURITY_EXIT_NOT_VALID_ERROR);
					return false;
				}
				break;
			case KEY_STORE :
				// The key and trust store are only checked when a real cipher suite is chosen;
				// with NONE they pass whatever their text.
				if(!isCipherSuiteNone()){
					if (ivParameters.keyStoreInError() != -1) {
						title.setErrorMessage(KEY_STORE_ERROR);
						return false;
					}
				}
				break;
			case TRUST_STORE :
				if(!isCipherSuiteNone()){
					if (ivParameters.trustStoreInError() != -1) {
						title.setErrorMessage(TRUST_STORE_ERROR);
						return false;
					}
				}
				break;
			// Compares the whole parameter set against other domain connections and fails when any
			// match.
			case TOTAL :
				if (isParametersAlreadyDefined()) {
					title.setErrorMessage(DOMAIN_CONNECTION_PRMS_ALREADY_USED_ERROR);
					return false;
				}
				break;
		}
		// Reached for passing checks and for selectors without a case.
		return true;
	}
	
	/**
	 * Entry point for every modify and selection listener. It runs the full check and tells the
	 * editor about a valid change. The error message is cleared only on success, because a failing
	 * check leaves its own message in place.
	 */
	public boolean inputIsValid(){
		boolean isParamValid = isParametersValid();
		setComplete(isParamValid);
		if (isParamValid) {
			title.setErrorMessage(null);
		}
		return isParamValid;
	}

	/**
	 * Each field check below follows the same pattern: copy the widget's current text into
	 * ivParameters, then validate that field.
	 */
	private boolean isHostValid(){
		ivParameters.setHost(hostEditor.getStringValue());
		return validateInput(HOST);
	}
	
	private boolean isCipherSuiteNone(){
		String value = ivCipherSuiteCombo.getText();
		if(NONE_PROPERTY_LABEL.equals(value)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Maps the NONE display label back to the literal NONE before storing it; any other combo text
	 * is stored as shown.
	 */
	private boolean isCipherSuiteValid(){
		String value = ivCipherSuiteCombo.getText();
		if(isCipherSuiteNone()){
			ivParameters.setCipherSuite("NONE"); //$NON-NLS-1$
		}else{
			ivParameters.setCipherSuite(value);
		}
		return validateInput(CIPHER_SUITE);
	}
	
	private boolean isCRLNameListValid(){
		ivParameters.setCRLNameList(ivSSLCRLNameList.getStringValue());
		return validateInput(CRL_NAME_LIST);
	}
	
	private boolean isDistinguishedNamesValid(){
		ivParameters.setDistinguishedNames(ivSSLDistingushedNames.getStringValue());
		return validateInput(DISTINGUISHED_NAMES);
	}
	
	private boolean isKeyStoreValid(){
		ivParameters.setKeyStore(ivSSLKeyStore.getStringValue());
		return validateInput(KEY_STORE);
	}
	
	private boolean isTrustStoreValid(){
		ivParameters.setTrustStore(ivSSLTrustStore.getStringValue());
		return validateInput(TRUST_STORE);
	}
	private boolean isPortValid(){
		ivParameters.setPort(portEditor.getStringValue());
		return validateInput(PORT);
	}
	
	private boolean isQmgrValid(){
		ivParameters.setQueueName(qmgrEditor.getStringValue());
		return validateInput(QMGR);
	}
	
	private boolean isSVRCONNValid(){
		ivParameters.setSVRCONNChannelName(svrconnEditor.getStringValue());
		return validateInput(SVRCONN);
	}
	private boolean isSecExitValid(){
		ivParameters.setSecurityExit(exitClassEditor.getStringValue());
		return validateInput(SEC_EXIT);
	}
	

	private boolean isSecExitJARValid(){
		ivParameters.setSecurityExitJAR(exitJarEditor.getStringValue());
		return validateInput(SEC_EXIT_JAR);
	}
	

	/**
	 * Runs the duplicate check on whatever ivParameters holds at this point in the chain.
	 */
	private boolean isConnectionValid () {
		return validateInput(TOTAL);
	}
	
	/**
	 * Asks the resources model for connections with the same parameters, also passing the
	 * connection being edited. Any non-empty result counts as already defined.
	 */
	private boolean isParametersAlreadyDefined(){
		List conns = 
			BAResourcesModel.getInstance().getDomainConnectionsWithSameParameters(
				ivParameters,
				ivEditor.getDomainConnection()
			);
		if (conns.size() > 0) {
			return true;
		}
		else {
			return false;
		}

	}
	
	/**
	 * Returns the working parameters object itself, holding whatever values the latest validation
	 * pass copied into it.
	 */
	public CMPConnectionParameters getParameters(){
		return ivParameters;
	}
	
	/**
	 * Showing the page reruns the checks so the title reflects the current values. Unlike
	 * inputIsValid, it neither notifies the editor nor clears a message on success.
	 */
	public void setVisible(boolean state){
		super.setVisible(state);
		if(state){
			isParametersValid();
		}
	}
		
	/**
	 * Shows the connection's label as the title message. It can only run once the title area
	 * exists.
	 */
	public void setTitle() {
		title.setMessage(ivEditor.getDomainConnection().getLabel());
	}
	/**
	 * Runs the field checks in a fixed order. Since && short-circuits, the first failure stops the
	 * chain and leaves its message in the title. The fields after it are not copied into
	 * ivParameters on that pass. The duplicate check runs after the connection and security exit
	 * fields but before any SSL value is copied in.
	 */
	protected boolean isParametersValid() {

		if(
		   isQmgrValid() &&
		   isHostValid() &&
		   isPortValid() &&
		   isSVRCONNValid() &&
		   isSecExitValid() &&
		   isSecExitJARValid() &&
		   isConnectionValid() &&
		   isCipherSuiteValid() &&
		   isCRLNameListValid() &&
		   isDistinguishedNamesValid() &&
		   isKeyStoreValid() &&
		   isTrustStoreValid()
		   ) {
			return true;
		}
		else {
			return false;
		}
	}
}
