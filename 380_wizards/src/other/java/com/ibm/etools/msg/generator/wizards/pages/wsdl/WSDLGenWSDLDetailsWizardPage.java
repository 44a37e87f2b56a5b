/*
 * Builds and runs one wizard page that collects the settings for generating a WSDL definition:
 * single or multiple file output, WSDL and SOAP versions, binding style, WSDL and RPC target
 * namespaces, a definition name and documentation. createControl lays out the widgets once, and
 * setVisible refills both namespace combos each time the page is shown or hidden, using the
 * namespaces of the message set folder chosen in the wizard. Edits and selections in the namespace
 * combos are copied into fSelectedWSDLNamespace and fSelectedRPCNamespace, which the getters
 * return. modifyText re-runs validatePage and uses its result to set page completion. The page
 * casts getWizard() to WSDLGenWizard, so it must be hosted by that wizard.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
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
import org.eclipse.swt.widgets.Text;

public class WSDLGenWSDLDetailsWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants, SelectionListener, ModifyListener {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
	
	private Combo fStyleCombo;
	private Combo fWSDLNamespaceCombo;
	private Combo fRPCNamespaceCombo;
	/**
	 * Starts at the bare default namespace, which setVisible treats as "not chosen yet" and
	 * extends with the message set name; the same holds for the RPC field below.
	 */
	private String fSelectedWSDLNamespace = "http://tempuri.org/";
	private String fSelectedRPCNamespace = "http://tempuri.org/";

	private Text fDefinitionNameText;
	private Text fDocumentationText;
	
	/**
	 * Target namespace URIs of the selected message set; it stays empty when the wizard has no
	 * selected folder, so the combos then hold only the derived default.
	 */
	private HashSet  setNSList = new HashSet();;
	private Button fSingleButton;
	private Button fMultiButton;
	
	private Combo fWsdlVersionCombo;
	private Combo fSoapVersionCombo;
	
	// String arrays used to populate the NS combo boxes.
	String[] wsdlNamespaces ;
	String[] rpcNamespaces ;
	
	private String fMessageSetName  = "";

	public WSDLGenWSDLDetailsWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}
	/**
	 * The page itself is registered as a selection listener on the style combo and both namespace
	 * combos, so widgetSelected handles all three. It is a modify listener on the namespace
	 * combos, so each keystroke there triggers validation.
	 */
	public void createControl(Composite parent) {
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
		getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.File.Format.Label"));
		
		Composite formatComp = getWidgetFactory().createComposite(composite);
		GridData formatCompGD = new GridData();
		formatComp.setLayoutData(formatCompGD);
		GridLayout formatCompGL = new GridLayout(1, false);
		formatComp.setLayout(formatCompGL);
		fSingleButton = getWidgetFactory().createRadioButton(formatComp, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.File.Format.Single"));
		fMultiButton = getWidgetFactory().createRadioButton(formatComp, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.File.Format.Multi"));
		fSingleButton.setSelection(true);
		
		getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.WSDL.Version"));
		fWsdlVersionCombo = getWidgetFactory().createCombo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		populateVersionCombo(fWsdlVersionCombo, _UI_WSDL_GEN_WSDL_VERSION_VALUES);
		fWsdlVersionCombo.select(0);
		// The version combos show their first value and are disabled, so getWSDLVersion and
		// getSOAPVersion always return that first entry.
		fWsdlVersionCombo.setEnabled(false);
		
		getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.SOAP.Version"));
		fSoapVersionCombo = getWidgetFactory().createCombo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		populateVersionCombo(fSoapVersionCombo, _UI_WSDL_GEN_SOAP_VERSION_VALUES);
		fSoapVersionCombo.select(0);
		fSoapVersionCombo.setEnabled(false);
		
		getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.WSDL.Details.Style"));
		fStyleCombo = getWidgetFactory().createCombo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		populateCombo(fStyleCombo, _UI_WSDL_GEN_WIZARD_DETAILS_STYLE_VALUES);
		// The second style value is the default; because it is not the first value, the RPC
		// namespace combo starts disabled to match.
		fStyleCombo.select(1);
		
		fStyleCombo.addSelectionListener(this);
		
		getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.WSDL.Details.WSDLNamespace"));
		fWSDLNamespaceCombo = getWidgetFactory().createEditableCombo(composite, SWT.DROP_DOWN);		
		getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.WSDL.Details.RPCNamespace"));
		fRPCNamespaceCombo = getWidgetFactory().createEditableCombo(composite, SWT.DROP_DOWN);
	  
		fStyleCombo.addSelectionListener(new SelectionListener(){
			
			public void widgetSelected(SelectionEvent arg0) {
				// The RPC namespace is only editable for the first style value
				if(fStyleCombo.getText().equals(_UI_WSDL_GEN_WIZARD_DETAILS_STYLE_VALUES[0]))
				  fRPCNamespaceCombo.setEnabled(true);
				else
				  fRPCNamespaceCombo.setEnabled(false);
				
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {				
			}
			
		});
		
		fRPCNamespaceCombo.setEnabled(false);
		fWSDLNamespaceCombo.addSelectionListener(this);
		fRPCNamespaceCombo.addSelectionListener(this);
		fWSDLNamespaceCombo.addModifyListener(this);
		fRPCNamespaceCombo.addModifyListener(this);
		getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.WSDL.Details.DefinitionName"));
		// Filled from fMessageSetName, which is still empty unless setMessageSetName ran earlier;
		// setMessageSetName can't run first, because it writes to this field.
		fDefinitionNameText = getWidgetFactory().createText(composite,fMessageSetName);
		getWidgetFactory().createLabel(composite, MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.WSDL.Details.Documentation"));
		fDocumentationText = getWidgetFactory().createText(composite, "", SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.heightHint = 50; 
		gd.widthHint = 10;
		gd.grabExcessHorizontalSpace = true;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		fDocumentationText.setLayoutData(gd);
		setControl(composite);
	    // The page starts out complete before any validation has run; modifyText resets this from
	    // validatePage once a namespace combo is edited.
	    setPageComplete(true);
	    
	}
	
   
	/**
	 * Populates the SOAPEncodingStyle Version,
	 * WSDL Version Combo Box
	 */
	
	private void populateVersionCombo(Combo combo, String[] strings) {
		// Inserting at index i into an empty combo keeps the array order, so index 0 is the first
		// array entry.
		for (int i = 0; i < strings.length; i++) {
			combo.add(strings[i], i);
		}	
	}
	
	
	private void populateCombo(Combo combo, String[] strings) {
		for (int i = 0; i < strings.length; i++) {
			combo.add(strings[i], i);
		}	
	}
	
	/**
	 * Must be called after createControl, since it writes straight into the definition name field.
	 */
	public void setMessageSetName(String messageSetName){
		this.fMessageSetName = messageSetName;
		fDefinitionNameText.setText(this.fMessageSetName);
	}
	 
	public String getStyleText(){
	return fStyleCombo.getText();
	}
	
	public String getWSDLNamespaceText(){
	return fSelectedWSDLNamespace; 
	}
	public String getRpcNamespaceText(){
	return fSelectedRPCNamespace; 
	}
	
	public String getDefinitionNameText(){
		return fDefinitionNameText.getText();
	}
	
	public String getDocumentationText(){
		return fDocumentationText.getText();
	}
	
	
	/**
	 * Checks run in a fixed order and stop at the first failure, so only one error shows at a
	 * time: definition name missing, either namespace null, WSDL namespace form, definition name
	 * as an NCName, then RPC namespace form. The RPC namespace is checked even while its combo is
	 * disabled. An empty namespace gets past the null checks but fails the form check, because
	 * isValidNCName rejects a zero length.
	 */
	public boolean validatePage(){
		setErrorMessage(null);
		setMessage(null);

		fSelectedWSDLNamespace = fWSDLNamespaceCombo.getText();
		fSelectedRPCNamespace = fRPCNamespaceCombo.getText();
		
		// getText turns an empty field into null, so a blank definition name is reported as
		// missing, not as an invalid NCName.
		String definitionNameText = getText(fDefinitionNameText);
		String msgStr = null;
		XMLUtilityValidation xmlUtilValid = XMLUtilityValidation.getInstance();
		if (definitionNameText == null) {
		 setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Missing.Attr.Msg"))).format(new String[] { MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.WSDL.Details.DefinitionName") }));		   
         return false;
		}
		if (fSelectedWSDLNamespace == null) {
			 setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Missing.Attr.Msg"))).format(new String[] { MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.WSDL.Details.WSDLNamespace") }));		   
	         return false;
			}
		if (fSelectedRPCNamespace == null) {
			 setErrorMessage(new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Missing.Attr.Msg"))).format(new String[] { MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.WSDL.Details.RPCNamespace") }));		   
	         return false;
			}
		if(!isValidNCName(fSelectedWSDLNamespace)){
			setErrorMessage(new MessageFormat((MSGGenWizardsPlugin.getMSGString(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Invalid.NCName.Msg")))).format(new String[] { fSelectedWSDLNamespace,MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.WSDL.Details.WSDLNamespace") }));		   
			return false;
  
		}
		// Only the definition name uses the shared XML validator; the two namespaces use the
		// looser local isValidNCName.
		if(!xmlUtilValid.isValidNCName(definitionNameText)){
			setErrorMessage(new MessageFormat((MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Invalid.NCName.Msg"))).format(new String[] { definitionNameText,MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.WSDL.Details.DefinitionName") }));		   
			return false;
  
		}
		if(!isValidNCName(fSelectedRPCNamespace)){
			setErrorMessage(new MessageFormat((MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Invalid.NCName.Msg"))).format(new String[] { fSelectedRPCNamespace,MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.WSDL.Details.RPCNamespace") }));		   
			return false;
  
		}
		
		return true;
	}
	
	/**
	 * Checks that the string is non-empty, contains no spaces and starts
	 * with a letter or underscore.
	 */
	private boolean isValidNCName(String s) {
		if (s == null) return false;
		if (s.length() == 0) return false;
		if (s.indexOf(" ") >= 0) {
			return false;
		}
		if (!isNCNameStart(s.charAt(0))) {
			return false;
		}
		return true;
	}
	 
	/**
	 * Character.isLetter accepts any Unicode letter, not just ASCII letters.
	 */
	private boolean isNCNameStart(char ch) {
				
		if (ch == '_') return true;
		if (!Character.isLetter(ch)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns the string contained by the specified <code>Text</code>.
	 * If <code>theText</code> is <code>null</code>, or is empty, <code>null</code>
	 * will be returned.
	 *
	 * @param theText    the <code>Text</code> hosting the string to return
	 *
	 * @return the string contained by <code>theText</code>, or <code>null</code> if there is no
	 *         contents for <code>theText</code>
	 */
	public static String getText(Text theText) {
		String result = null;
	
		if (theText != null) {
			result = theText.getText();
			if (result == null || "".equals(result)) result = null;
		}
		return result;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		//Set the wsdl namespace,uri and rpc namespace uri
		if(getWizard() != null && ((WSDLGenWizard)getWizard()).getSelectedMessageSetFolder() != null){
		   // Replaces the set with the target namespaces cached for the wizard's selected message
		   // set folder.
		   setNSList = ((MessageSetCacheManager.getInstance()).getMessageSetCache(((WSDLGenWizard)getWizard()).getSelectedMessageSetFolder())).getTargetNamespaceURIs();
		}
		
		// One extra slot at index 0 holds the derived default entry, ahead of the message set's
		// namespaces.
		wsdlNamespaces  = new String[setNSList.size()+1];
		rpcNamespaces  = new String[setNSList.size()+1];
		
		// If the message set is named "Orders" and the field still holds the bare default, entry 0
		// becomes the default followed by "Orders". Once the user has picked or typed another
		// value, that value is kept, so returning to the page preserves the choice.
		if((fSelectedWSDLNamespace == null))
		wsdlNamespaces[0]= "http://tempuri.org/" + fMessageSetName;   	    
		else if(fSelectedWSDLNamespace.equals("http://tempuri.org/"))
		wsdlNamespaces[0]= fSelectedWSDLNamespace + fMessageSetName;
		else wsdlNamespaces[0]= fSelectedWSDLNamespace;
		
		if(fSelectedRPCNamespace == null)
			rpcNamespaces[0]= "http://tempuri.org/" + fMessageSetName;										   
		else if(fSelectedRPCNamespace.equals("http://tempuri.org/"))
			rpcNamespaces[0]= "http://tempuri.org/" + fMessageSetName;
		else rpcNamespaces[0]= fSelectedRPCNamespace;
		  
		// HashSet iteration order is unspecified, so the order of the entries after index 0 may
		// differ between runs.
		int counter = 1;
		Iterator iter = setNSList.iterator();
		
		while(iter.hasNext()){
			wsdlNamespaces[counter] = (String)iter.next();
			rpcNamespaces[counter]= wsdlNamespaces[counter]; 
			counter++;
		}
		
		// The combos are cleared first, since setVisible runs on every show and hide and would
		// otherwise pile up duplicate entries.
		fWSDLNamespaceCombo.removeAll();
		populateCombo(fWSDLNamespaceCombo, wsdlNamespaces);
		// Index 0 is the derived default, so the selection goes back to it even if the user had
		// picked a message set namespace before.
		fWSDLNamespaceCombo.select(0);
		
		fRPCNamespaceCombo.removeAll();
		populateCombo(fRPCNamespaceCombo, rpcNamespaces);
		fRPCNamespaceCombo.select(0);
		
		fWSDLNamespaceCombo.redraw();
		fRPCNamespaceCombo.redraw();
		
		super.setVisible(visible);
	}
	public void widgetDefaultSelected(SelectionEvent arg0) {	
		fSelectedRPCNamespace = fRPCNamespaceCombo.getText();
		fSelectedWSDLNamespace = fWSDLNamespaceCombo.getText();
	}
	/**
	 * Runs for the style combo and both namespace combos alike. Each selection copies both
	 * namespace texts and pushes the current style to the wizard, so the wizard's style stays
	 * current whichever combo fired.
	 */
	public void widgetSelected(SelectionEvent arg0) {
		fSelectedRPCNamespace = fRPCNamespaceCombo.getText();
		fSelectedWSDLNamespace = fWSDLNamespaceCombo.getText();
		( (WSDLGenWizard)getWizard()).setStyle(fStyleCombo.getText());
		
	}
	public void modifyText(ModifyEvent arg0) {
		fSelectedRPCNamespace = fRPCNamespaceCombo.getText();
		fSelectedWSDLNamespace = fWSDLNamespaceCombo.getText();
		// Validation also copies the combo texts, so the fields match the combos even if
		// validation fails.
		setPageComplete(validatePage());
	}
	
	public boolean isSingleFile() {
		// The radio pair is exclusive and single starts selected, so false means the multiple file
		// option is chosen.
		return fSingleButton.getSelection();
	}
	
	public String getSOAPVersion() {
		return fSoapVersionCombo.getText();
	}
	
	public String getWSDLVersion() {
		return fWsdlVersionCombo.getText();
	}
}
