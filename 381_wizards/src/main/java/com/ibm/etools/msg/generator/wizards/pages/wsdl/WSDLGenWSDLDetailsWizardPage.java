/*
 * Collects the settings for generating a WSDL document. These are the file format, the fixed WSDL
 * and SOAP versions, the binding style, the WSDL and RPC target namespaces, the definition name
 * and the documentation text. createControl builds the widgets. setVisible refills both namespace
 * combos from the selected message set's target namespaces. The selection and modify listeners
 * copy the combo text into fSelectedWSDLNamespace and fSelectedRPCNamespace, and the modify
 * listeners then rerun validatePage, which sets error or warning messages and page completeness.
 * The wizard reads the results through the getters, and this page depends on the wizard holding a
 * WSDLGenAttrWizardPage with id attrPage.id.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPluginMessages;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.icu.lang.UCharacter;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class WSDLGenWSDLDetailsWizardPage extends BaseWizardPage implements
		IMSGGenWizardsConstants, SelectionListener, ModifyListener{

	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
	private Combo fStyleCombo;
	private Combo fWSDLNamespaceCombo;
	private Combo fRPCNamespaceCombo;
	private String fSelectedWSDLNamespace = "http://tempuri.org/"; //$NON-NLS-1$
	private String fSelectedRPCNamespace = "http://tempuri.org/"; //$NON-NLS-1$
	private Text fDefinitionNameText;
	private Text fDocumentationText;
	/**
	 * Target namespace URIs from the message set cache. It stays empty until setVisible finds a
	 * selected message set folder, and its size plus one sizes both namespace arrays.
	 */
	private HashSet setNSList = new HashSet();
	private Button fSingleButton;
	private Button fTrueSingleButton;
	private Button fMultiButton;
	private Combo fWsdlVersionCombo;
	private Combo fSoapVersionCombo;
	/**
	 * Rebuilt by setVisible. Index 0 holds the derived default and the remaining slots hold the
	 * setNSList entries.
	 */
	String[] wsdlNamespaces;
	String[] rpcNamespaces ;
	/**
	 * Used as the initial definition name and as the suffix added to the tempuri default
	 * namespace.
	 */
	private String fMessageSetName = ""; //$NON-NLS-1$



	 
	/**
	 * Constructor for WSDLGenWSDLDetailsWizardPage
	 * 
	 * @param name
	 * @param initialSelection
	 */
	public WSDLGenWSDLDetailsWizardPage(String name, IStructuredSelection initialSelection) {
		super(name, initialSelection);
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		final Composite contentComposite = getWidgetFactory().createComposite(parent,SWT.NULL,1);
		// Two columns: labels go in the first and inputs in the second, and full-width rows set
		// horizontalSpan to 2.
		contentComposite.setLayout(new GridLayout(2,false));
		// WSDL file format label
		Label formatLabel = getWidgetFactory().createLabel(contentComposite, NLS.bind(_UI_WSDL_GEN_FILE_FORMAT_LABEL, (Object[])null));
		GridData formatLabelData = new GridData(GridData.FILL_HORIZONTAL);
		formatLabelData.horizontalSpan = 2;
		formatLabel.setLayoutData(formatLabelData);
		
		// WSDL file format radio buttons
		Composite radioGroup = getWidgetFactory().createComposite(contentComposite);
		GridData radioGroupData = new GridData();
		radioGroupData.horizontalSpan = 2;
		radioGroup.setLayoutData(radioGroupData);
		radioGroup.setLayout(new GridLayout(1,false));

		// Empty spacer row; it sits below the radio group because it is created after it.
		Label tmpLabel = getWidgetFactory().createLabel(contentComposite, ""); //$NON-NLS-1$
		GridData tmpData = new GridData(GridData.FILL_HORIZONTAL);
		tmpData.horizontalSpan = 2;
		tmpLabel.setLayoutData(tmpData);
	    
		fSingleButton = getWidgetFactory().createRadioButton(radioGroup,NLS.bind(_UI_WSDL_GEN_FILE_FORMAT_SINGLE, (Object[])null));
		fTrueSingleButton = getWidgetFactory().createRadioButton(radioGroup,NLS.bind(_UI_WSDL_GEN_FILE_FORMAT_TRUE_SINGLE, (Object[])null));
		fMultiButton = getWidgetFactory().createRadioButton(radioGroup,NLS.bind(_UI_WSDL_GEN_FILE_FORMAT_MULTI, (Object[])null));
		
		// Single-file format is the default, and the following call may then disable the
		// true-single option, which depends on the attribute page's destination.
		fSingleButton.setSelection(true);
		showHideTrueSingleButton();
		
		// WSDL & SOAP version selection (shown but not editable)
		getWidgetFactory().createLabel(contentComposite, NLS.bind(_UI_WSDL_GEN_WSDL_VERSION, (Object[])null));
		fWsdlVersionCombo = getWidgetFactory().createCombo(contentComposite,SWT.DROP_DOWN | SWT.READ_ONLY);
		populateVersionCombo(fWsdlVersionCombo, _UI_WSDL_GEN_WSDL_VERSION_VALUES);
		fWsdlVersionCombo.select(0);
		// Disabled read-only combo, so getWSDLVersion always reports the first configured value.
		fWsdlVersionCombo.setEnabled(false);
		
		getWidgetFactory().createLabel(contentComposite, NLS.bind(_UI_WSDL_GEN_SOAP_VERSION, (Object[])null));
		fSoapVersionCombo = getWidgetFactory().createCombo(contentComposite,SWT.DROP_DOWN | SWT.READ_ONLY);
		populateVersionCombo(fSoapVersionCombo, _UI_WSDL_GEN_SOAP_VERSION_VALUES);
		fSoapVersionCombo.select(0);
		fSoapVersionCombo.setEnabled(false);
		
		getWidgetFactory().createLabel(contentComposite, NLS.bind(_UI_WSDL_GEN_WIZARD_DETAILS_STYLE, (Object[])null));
		fStyleCombo = getWidgetFactory().createCombo(contentComposite,SWT.DROP_DOWN | SWT.READ_ONLY);
		populateCombo(fStyleCombo,_UI_WSDL_GEN_WIZARD_DETAILS_STYLE_VALUES);
		// Index 1 is the default style, and only index 0 enables the RPC namespace combo, so that
		// combo starts disabled to match.
		fStyleCombo.select(1);
		// The page's own widgetSelected pushes the chosen style to the wizard; the anonymous
		// listener below toggles the RPC combo.
		fStyleCombo.addSelectionListener(this);
		
		getWidgetFactory().createLabel(contentComposite, NLS.bind(_UI_WSDL_GEN_WIZARD_DETAILS_WSDL_NAMESPACE, (Object[])null));
		fWSDLNamespaceCombo = getWidgetFactory().createEditableCombo(contentComposite,SWT.DROP_DOWN);

		getWidgetFactory().createLabel(contentComposite, NLS.bind(_UI_WSDL_GEN_WIZARD_DETAILS_RPC_NAMESPACE, (Object[])null));
		fRPCNamespaceCombo = getWidgetFactory().createEditableCombo(contentComposite,SWT.DROP_DOWN);
		
		fStyleCombo.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) 
			{
				if (fStyleCombo.getText().equals(_UI_WSDL_GEN_WIZARD_DETAILS_STYLE_VALUES[0]))
					fRPCNamespaceCombo.setEnabled(true);
				else 
					fRPCNamespaceCombo.setEnabled(false);
			}

			public void widgetDefaultSelected(SelectionEvent e) 
			{
			}
		}
		
		);
		fRPCNamespaceCombo.setEnabled(false);
		fWSDLNamespaceCombo.addSelectionListener(this);
		fRPCNamespaceCombo.addSelectionListener(this);
		// Modify listeners rerun validatePage on every keystroke in either namespace combo.
		fWSDLNamespaceCombo.addModifyListener(this);
		fRPCNamespaceCombo.addModifyListener(this);

		// Set default name of WSDL document being generated
		getWidgetFactory().createLabel(contentComposite, NLS.bind(_UI_WSDL_GEN_WIZARD_DETAILS_DEFINITION_NAME, (Object[])null));
		// fMessageSetName is still empty here unless it was set earlier; setMessageSetName
		// overwrites this text later.
		fDefinitionNameText =  getWidgetFactory().createText(contentComposite,fMessageSetName);
		
		Label tempLabel = getWidgetFactory().createLabel(contentComposite, ""); //$NON-NLS-1$
		GridData tempData = new GridData(GridData.FILL_HORIZONTAL);
		tempData.horizontalSpan = 2;
		tempLabel.setLayoutData(tempData);
		
		Label documentationLabel = getWidgetFactory().createLabel(contentComposite, NLS.bind(_UI_WSDL_GEN_WIZARD_DETAILS_DOCUMENTATION, (Object[])null));		
		GridData labelData = new GridData();
		labelData.horizontalSpan = 2;
		documentationLabel.setLayoutData(labelData);
		fDocumentationText = getWidgetFactory().createText(contentComposite,"",SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER); //$NON-NLS-1$
		GridData textData = new GridData();
		textData.horizontalAlignment = GridData.FILL;
		textData.heightHint = 50;
		// The small width hint keeps long documentation text from widening the page; grabbing
		// excess space lets the field fill the rest of the page.
		textData.widthHint = 10;
		textData.grabExcessHorizontalSpace = true;
		textData.verticalAlignment = GridData.FILL;
		textData.grabExcessVerticalSpace = true;
		textData.horizontalSpan = 2;
		fDocumentationText.setLayoutData(textData);
				
		setControl(contentComposite);
		// The page starts complete; validatePage only runs later, from listener events.
		setPageComplete(true);
	}

	private void populateVersionCombo(Combo versionCombo, String[] sdata) 
	{
		for (int i = 0; i < sdata.length; i++) 
		{
			versionCombo.add(sdata[i], i);
		}
		
	}

	private void populateCombo(Combo combo , String[] sdata)
	{
		for(int i = 0; i < sdata.length ; i++)
		{
			combo.add (sdata [i] , i);
		}

	}
	/**
	 * Writes directly into the definition name field, so it must not be called before
	 * createControl. The stored name also feeds the namespace defaults in setVisible.
	 */
	public void setMessageSetName(String msName)
	{
		fMessageSetName = msName;
		fDefinitionNameText.setText(fMessageSetName);
	}
	
	/**
	 * Gets the WSDL  style.
	 * @return
	 */
	public String getStyleText(){
		return fStyleCombo.getText();
	}
	
	/**
	 * 
	 * Gets the WSDL Targetnamespace value.
	 * @return
	 */
	public String getWSDLNamespaceText(){
		// Returns the value last captured by a listener or by validatePage, not the live combo
		// text.
		return fSelectedWSDLNamespace;
	}

	/**
	 * 
	 * Gets the RPC namespace value.
	 * @return
	 */
	public String getRpcNamespaceText(){
		return fSelectedRPCNamespace;
	}
	
	/**
	 * 
	 * Gets the WSDL definition name to use.
	 * @return
	 */
	public String getDefinitionNameText(){
		return fDefinitionNameText.getText();
	}

	/**
	 * Gets the "Documentation" text entered by the user.
	 * @return
	 */
	public String getDocumentationText(){
		return fDocumentationText.getText();
	}
	/**
	 * @see org.eclipse.jface.wizard.WizardPage#validatePage()
	 */
	@Override
	public boolean validatePage() {
		
		// Steps run in a fixed order: refresh the true-single button, clear old messages, capture
		// the combos, then run the checks. The first failing check sets its error and returns
		// false.
		showHideTrueSingleButton();
		setErrorMessage(null);   
		setMessage(null);

		fSelectedWSDLNamespace = fWSDLNamespaceCombo.getText();
		fSelectedRPCNamespace = fRPCNamespaceCombo.getText();
		
		// getText turns an empty field into null, so an empty definition name gives the
		// missing-attribute message.
		String definitionName = getText(fDefinitionNameText);
		
		XMLUtilityValidation validation =  XMLUtilityValidation.getInstance() ;
		
		if (definitionName == null) {
				setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG, 
						new String[] {_UI_WSDL_GEN_WIZARD_DETAILS_DEFINITION_NAME })); 
				return false;
		}
		
		
		if (fSelectedWSDLNamespace == null) {
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG, 
					new String[] {_UI_WSDL_GEN_WIZARD_DETAILS_WSDL_NAMESPACE })); 
			return false;
		}
		
		
		if (fSelectedRPCNamespace == null) {
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG, 
					new String[] {_UI_WSDL_GEN_WIZARD_DETAILS_RPC_NAMESPACE })); 
			return false;
		}
		
		if (!isValidNCName(fSelectedWSDLNamespace)) {
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_NC_NAME_MSG, new String[] {fSelectedWSDLNamespace, NLS.bind(
					_UI_WSDL_GEN_WIZARD_DETAILS_WSDL_NAMESPACE, (Object[]) null)})); 
			return false;
		} 
		// The definition name, unlike the namespaces, goes through XMLUtilityValidation's NC-name
		// check.
		if(!validation.isValidNCName(definitionName)){
			// Removing the ampersand strips the mnemonic marker from the label text before it is
			// shown in the message.
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_FRIENDLIER_NC_NAME_MSG, new String[] {definitionName, _UI_WSDL_GEN_WIZARD_DETAILS_DEFINITION_NAME.replace("&","") }));  //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}

		if (!isValidNCName(fSelectedRPCNamespace)) {
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_NC_NAME_MSG, new String[] {fSelectedRPCNamespace, NLS.bind(
					_UI_WSDL_GEN_WIZARD_DETAILS_RPC_NAMESPACE, (Object[]) null)})); 
			return false;
		} 
		
		WSDLGenWizard wizard = (WSDLGenWizard) getWizard();
		
		// Warn the user to use suggested location (if not already done so) if a deployable 
		// WSDL is being generated anyway.
		
		if (wizard.isGeneratingDeployableWSDL()) {
			// Check if user is using the suggested default location or not
			IContainer container = wizard.getDeployableWSDLContainer();
			IPath defaultPath = MessageSetUtils.getMessageSetFolder((IFolder)container).getFullPath().append(URIToPackageGeneratorHelper.getPathFromNamespaceURI(fSelectedWSDLNamespace));
			if ((container != null) &&
				(!defaultPath.toString().equals(container.getFullPath().toString()))) {
					setMessage(NLS.bind(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Location_Error, defaultPath.toString()), WARNING);
			}
		}
		
		return true;
	}

	/**
	 * Verifies if a string is a valid XML nc name 
	 * 
	 * @param ncname
	 * @return
	 */
	private boolean isValidNCName(String ncname) {

		// Checks only for null, emptiness, spaces and the first character. For example, _x and
		// urn:x pass, while 1abc and a b fail.
		if (ncname == null) {
			return false;
		}
		if (ncname.length() == 0) {
			return false;
		}
		/*
		 * space not allowed in nc name
		 */
		if (ncname.indexOf(" ") >= 0) { //$NON-NLS-1$
			return false;
		}
		char firstChar = ncname.charAt(0);
		if (isNCNameStart(firstChar) == false) {
			return false;
		}
		return true;
	}

	/**
	 * Is the char an NCNameStart we do handle 2 byte UTF8 chars. (e.g. Japanese) Returns true if it is. False otherwise.
	 * 
	 * @param c -
	 *            char to check
	 */
	private boolean isNCNameStart(char c) {
		/*
		 * chars allowed for first char in nc name
		 */
		if (((c == '_') || UCharacter.isLetter(c)) == false) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the text of the text field. If the field is empty, it returns null.
	 * 
	 * @return text or null
	 */
	public static String getText(Text text) {
		// Returns null for a null widget or an empty string. Whitespace-only text is returned
		// unchanged.
		if (text != null) {
			String value = text.getText();
			if (value != null && !"".equals(value)) { //$NON-NLS-1$
				return value;
			}
		}
		return null;
	}

	@Override
	public void setVisible(boolean visible) 
	{
		
		
		// Collect the target namespaces used in the selected message set
		if (this.getWizard() != null && ((WSDLGenWizard) this.getWizard()).getSelectedMessageSetFolder() != null)
		{
			setNSList = MessageSetCacheManager.getInstance().getMessageSetCache(((WSDLGenWizard) this.getWizard()).getSelectedMessageSetFolder()).getTargetNamespaceURIs();
		}
		
		wsdlNamespaces = new String[setNSList.size() + 1];
		rpcNamespaces = new String[setNSList.size() + 1];

		if (fSelectedWSDLNamespace == null) 
		{
			wsdlNamespaces[0] = new StringBuilder(
					"http://tempuri.org/") //$NON-NLS-1$
					.append(fMessageSetName).toString();
		} 
		else if (fSelectedWSDLNamespace.equals("http://tempuri.org/")) //$NON-NLS-1$
		{
			wsdlNamespaces[0] = new StringBuilder(fSelectedWSDLNamespace).append(fMessageSetName).toString();
		} 
		else
		{
			wsdlNamespaces[0] = fSelectedWSDLNamespace;
		}
		// The RPC namespace follows the same rule as the WSDL namespace.
		if (fSelectedRPCNamespace == null) 
		{
			rpcNamespaces[0] = new StringBuilder("http://tempuri.org/").append(fMessageSetName).toString(); //$NON-NLS-1$
		} 
		else if (fSelectedRPCNamespace.equals("http://tempuri.org/")) //$NON-NLS-1$
		{
			rpcNamespaces[0] = new StringBuilder("http://tempuri.org/").append(fMessageSetName).toString(); //$NON-NLS-1$
		} 
		else
		{
			rpcNamespaces[0] = fSelectedRPCNamespace;
		}
		
		// The other slots follow HashSet iteration order, which is unspecified, and both combos
		// receive the same list.
		int i = 1;
		for (Iterator it = setNSList.iterator(); it.hasNext();) 
		{
			wsdlNamespaces[i] = (String) it.next();
			rpcNamespaces[i] = wsdlNamespaces[i];
		   ++i;
		}
		
		// Clearing before refilling stops entries from repeating across showings, and index 0
		// becomes the shown value.
		fWSDLNamespaceCombo.removeAll();
		populateCombo(fWSDLNamespaceCombo, wsdlNamespaces);
		fWSDLNamespaceCombo.select(0);
		fRPCNamespaceCombo.removeAll();
		populateCombo(fRPCNamespaceCombo, rpcNamespaces);
		fRPCNamespaceCombo.select(0);
		fWSDLNamespaceCombo.redraw();
		fRPCNamespaceCombo.redraw();
		
        // Each setVisible call adds another listener. After n showings, one edit of the definition
        // name runs validatePage n times.
        this.fDefinitionNameText.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		});
	
		// Called last, so the combos are refilled before the page appears.
		super.setVisible(visible);
		
	}
	/**
	 * Default selection, such as pressing Enter, captures both namespaces without validating them.
	 */
	public void widgetDefaultSelected(SelectionEvent e) 
	{
		fSelectedRPCNamespace = fRPCNamespaceCombo.getText();
		fSelectedWSDLNamespace = fWSDLNamespaceCombo.getText();

	}

	/**
	 * Shared by the style combo and both namespace combos, so a selection in any of them also
	 * pushes the current style to the wizard.
	 */
	public void widgetSelected(SelectionEvent e) 
	{
		fSelectedRPCNamespace = fRPCNamespaceCombo.getText();
		fSelectedWSDLNamespace = fWSDLNamespaceCombo.getText();
		((WSDLGenWizard)this.getWizard()).setStyle(fStyleCombo.getText());

	}

	/**
	 * Registered on both namespace combos, so page completeness follows each edit.
	 */
	public void modifyText(ModifyEvent e) 
	{
		fSelectedRPCNamespace = fRPCNamespaceCombo.getText();
		fSelectedWSDLNamespace = fWSDLNamespaceCombo.getText();
		setPageComplete(validatePage());
	}
	
	public boolean isSingleFile() {
		return fSingleButton.getSelection();
	}
	
	public boolean isTrueSingleFile() {
		return fTrueSingleButton.getSelection();
	}
	
	public String getSOAPVersion() {
		return fSoapVersionCombo.getText();
	}
	
	public String getWSDLVersion() {
		return fWsdlVersionCombo.getText();
	}
	
	/**
	 * Requires the wizard to be set and to contain the attrPage.id page. If the page is not
	 * exporting to a file and its destination shares more than one leading path segment with the
	 * message set folder, true-single is disabled and any selection falls back to single. For
	 * example, /P/MS/out against /P/MS shares 2 segments.
	 */
	private void showHideTrueSingleButton()
	{
		WSDLGenWizard wizard = ((WSDLGenWizard)this.getWizard());
		WSDLGenAttrWizardPage attrPage = (WSDLGenAttrWizardPage) wizard.getPage("attrPage.id"); //$NON-NLS-1$
		IFolder messageSet = wizard.getSelectedMessageSetFolder();
		// Without a selected message set, the button state is left unchanged.
		if (messageSet == null) return;
		
		if (attrPage.isToExportFile()==false){
		
			if (attrPage.getDestinationContainer()!=null && attrPage.getDestinationContainer().getFullPath().matchingFirstSegments(messageSet.getFullPath())>1)
			{
				if (fTrueSingleButton.getSelection()){
					fTrueSingleButton.setSelection(false);
					fSingleButton.setSelection(true);
				}
				fTrueSingleButton.setEnabled(false);
			} else
			{
				fTrueSingleButton.setEnabled(true);
			}
		} else {
			fTrueSingleButton.setEnabled(true);
		}
	}
}
