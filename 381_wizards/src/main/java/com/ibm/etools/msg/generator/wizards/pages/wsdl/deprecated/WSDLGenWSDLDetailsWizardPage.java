/*
 * Builds and runs a wizard page that collects WSDL generation settings: file layout (single or
 * multiple files), fixed WSDL and SOAP versions, binding style, WSDL and RPC namespaces,
 * definition name and documentation. createControl builds the widgets. Each time the page is
 * shown, setVisible refills both namespace combos from the selected message set's target
 * namespaces. Edits and selections copy the combo texts into the two selected-namespace fields and
 * re-run validatePage, which sets the page's error message and completion state. The wizard then
 * reads the results through the getters.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl.deprecated;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard602;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.icu.lang.UCharacter;

import java.util.HashSet;
import java.util.Iterator;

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

public class WSDLGenWSDLDetailsWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants, SelectionListener, ModifyListener
{
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/*
	 * Combo boxes
	 */
	private Combo fStyleCombo;
	private Combo fWSDLNamespaceCombo;
	private Combo fRPCNamespaceCombo;
	/**
	 * Starts as the bare placeholder namespace so that setVisible appends the message set name to
	 * it. Once the user edits the combo, it holds whatever text the combo shows.
	 */
	private String fSelectedWSDLNamespace = "http://tempuri.org/";
	private String fSelectedRPCNamespace = "http://tempuri.org/";
	private Text fDefinitionNameText;
	private Text fDocumentationText;
	/**
	 * Holds namespace URI strings from the message set cache. It stays empty, or keeps its last
	 * contents, when no wizard or message set folder is available.
	 */
	private HashSet setNSList = new HashSet();
	private Button fSingleButton;
	private Button fMultiButton;
	private Combo fWsdlVersionCombo;
	private Combo fSoapVersionCombo;

	/**
	 * Index 0 holds the derived or previously chosen namespace, and indexes 1 onward hold the
	 * cached target namespaces. setVisible rebuilds both arrays on every call.
	 */
	String[] wsdlNamespaces;
	String[] rpcNamespaces;
	/**
	 * Used as the initial definition name and as the suffix of the default namespaces.
	 */
	private String fMessageSetName = "";

	public WSDLGenWSDLDetailsWizardPage(String pageName, IStructuredSelection selection)
	{
		super(pageName, selection);
	}

	/**
	 * Creates the controls of this page.
	 */
	public void createControl(Composite parent)
	{
		// set up composite and layout
		Composite main = getWidgetFactory().createComposite(parent, SWT.NONE,
				1);
		main.setLayout(new GridLayout(2, false));

		Label fLabel = getWidgetFactory().createLabel(main,
				NLS.bind(_UI_WSDL_GEN_FILE_FORMAT_LABEL, null));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		fLabel.setLayoutData(gd);

		Composite radioButtonBox = getWidgetFactory().createComposite(main);
		GridData gd1 = new GridData();
		gd1.horizontalSpan = 2;
		radioButtonBox.setLayoutData(gd1);
		radioButtonBox.setLayout(new GridLayout(1, false));

		Label lb = getWidgetFactory().createLabel(main, "");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		lb.setLayoutData(gd);

		fSingleButton = getWidgetFactory().createRadioButton(radioButtonBox, NLS.bind(_UI_WSDL_GEN_FILE_FORMAT_SINGLE, null));
		fMultiButton = getWidgetFactory().createRadioButton(radioButtonBox, NLS.bind(_UI_WSDL_GEN_FILE_FORMAT_MULTI, null));
		fSingleButton.setSelection(true);

		getWidgetFactory().createLabel(main,
				NLS.bind(_UI_WSDL_GEN_WSDL_VERSION, null));
		fWsdlVersionCombo = getWidgetFactory().createCombo(main,SWT.DROP_DOWN | SWT.READ_ONLY);
		// The version combos are read-only and disabled with entry 0 selected, so getWSDLVersion
		// and getSOAPVersion always return the first listed value.
		populateVersionCombo(fWsdlVersionCombo, _UI_WSDL_GEN_WSDL_VERSION_VALUES);
		fWsdlVersionCombo.select(0);
		fWsdlVersionCombo.setEnabled(false);

		getWidgetFactory().createLabel(main,
				NLS.bind(_UI_WSDL_GEN_SOAP_VERSION, null));
		fSoapVersionCombo = getWidgetFactory().createCombo(main,SWT.DROP_DOWN | SWT.READ_ONLY);
		populateVersionCombo(fSoapVersionCombo, _UI_WSDL_GEN_SOAP_VERSION_VALUES);
		fSoapVersionCombo.select(0);
		fSoapVersionCombo.setEnabled(false);

		getWidgetFactory().createLabel(main,
				NLS.bind(_UI_WSDL_GEN_WIZARD_DETAILS_STYLE, null));

		fStyleCombo = getWidgetFactory().createCombo(main,
				SWT.DROP_DOWN | SWT.READ_ONLY);
		populateCombo(fStyleCombo, _UI_WSDL_GEN_WIZARD_DETAILS_STYLE_VALUES);

		// Starts on the second style value, so the RPC namespace starts disabled. A programmatic
		// select sends no selection event, which is why the setEnabled(false) below is needed to
		// match this state.
		fStyleCombo.select(1);
		fStyleCombo.addSelectionListener(this);

		getWidgetFactory().createLabel(main,
				NLS.bind(_UI_WSDL_GEN_WIZARD_DETAILS_WSDL_NAMESPACE, null));
		fWSDLNamespaceCombo = getWidgetFactory().createEditableCombo(main,
				SWT.DROP_DOWN);

		getWidgetFactory().createLabel(main,
				NLS.bind(_UI_WSDL_GEN_WIZARD_DETAILS_RPC_NAMESPACE, null));

		fRPCNamespaceCombo = getWidgetFactory().createEditableCombo(main,
				SWT.DROP_DOWN);

		// the RPC namespace is only editable for the first style value
		fStyleCombo.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e)
			{

				if (fStyleCombo.getText()
						.equals(_UI_WSDL_GEN_WIZARD_DETAILS_STYLE_VALUES[0]))
				{
					fRPCNamespaceCombo.setEnabled(true);
				}
				else
				{
					fRPCNamespaceCombo.setEnabled(false);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e)
			{
			}

		});

		fRPCNamespaceCombo.setEnabled(false);

		// Selections on the namespace combos also reach widgetSelected, which pushes the current
		// style to the wizard.
		fWSDLNamespaceCombo.addSelectionListener(this);
		fRPCNamespaceCombo.addSelectionListener(this);

		fWSDLNamespaceCombo.addModifyListener(this);
		fRPCNamespaceCombo.addModifyListener(this);

		getWidgetFactory().createLabel(main,
				NLS.bind(_UI_WSDL_GEN_WIZARD_DETAILS_DEFINITION_NAME, null));

		fDefinitionNameText = getWidgetFactory().createText(main, fMessageSetName);

		lb = getWidgetFactory().createLabel(main, "");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		lb.setLayoutData(gd);

		Label sep = getWidgetFactory().createLabel(main,
				NLS.bind(_UI_WSDL_GEN_WIZARD_DETAILS_DOCUMENTATION, null));

		GridData gridData = new GridData();

		gridData.horizontalSpan = 2;
		sep.setLayoutData(gridData);

		fDocumentationText = getWidgetFactory().createText(main, "", SWT.MULTI
				| SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.heightHint = 50;
		gridData.widthHint = 10;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalSpan = 2;
		fDocumentationText.setLayoutData(gridData);

		setControl(main);
		// The page starts complete. Completion is only re-evaluated when a namespace or definition
		// name is edited.
		setPageComplete(true);

	}

	private void populateVersionCombo(Combo combo, String[] values)
	{
		for (int i = 0; i < values.length; i++)
		{
			// Inserting at index i keeps the array order, so index 0 is the default entry.
			combo.add(values[i], i);
		}
	}

	private void populateCombo(Combo combo, String[] values)
	{
		for (int i = 0; i < values.length; i++)
		{
			combo.add(values[i], i);
		}
	}

	/**
	 * Sets the messageSetName
	 * 
	 * @param messageSetName
	 *            The messageSetName to set to
	 */
	public void setMessageSetName(String messageSetName)
	{
		// createControl must have run first, because this writes straight into the definition name
		// field. The stored name also feeds the default namespaces built in setVisible.
		this.fMessageSetName = messageSetName;
		fDefinitionNameText.setText(fMessageSetName);
	}

	public String getStyleText()
	{
		return fStyleCombo.getText();
	}

	public String getWSDLNamespaceText()
	{
		// Returns the cached value kept current by the listeners and by validatePage, not a fresh
		// read of the combo.
		return fSelectedWSDLNamespace;
	}

	public String getRpcNamespaceText()
	{
		return fSelectedRPCNamespace;
	}

	public String getDefinitionNameText()
	{
		return fDefinitionNameText.getText();
	}

	public String getDocumentationText()
	{
		return fDocumentationText.getText();
	}

	/**
	 * Validates the entered values and shows an error message for the first
	 * invalid one.
	 */
	@Override
	public boolean validatePage()
	{
		// Checks run in a fixed order and stop at the first failure, whose message is the only one
		// shown. The order is: missing definition name, missing WSDL namespace, missing RPC
		// namespace, WSDL namespace first-character check, full definition-name check, then RPC
		// namespace check.
		setErrorMessage(null);
		setMessage(null);
		fSelectedWSDLNamespace = fWSDLNamespaceCombo.getText();
		fSelectedRPCNamespace = fRPCNamespaceCombo.getText();
		// getText turns empty text into null, so an empty definition name is reported as missing
		// rather than invalid.
		String definitionName = getText(fDefinitionNameText);


		XMLUtilityValidation regEx = XMLUtilityValidation.getInstance();
		String temp = null;
		if (definitionName == null)
		{
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG,
					new String[]
					{ _UI_WSDL_GEN_WIZARD_DETAILS_DEFINITION_NAME }));
			return false;
		}
		if (fSelectedWSDLNamespace == null)
		{
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG,
					new String[]
					{ _UI_WSDL_GEN_WIZARD_DETAILS_WSDL_NAMESPACE }));
			return false;
		}

		if (fSelectedRPCNamespace == null)
		{
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG,
					new String[]
					{ _UI_WSDL_GEN_WIZARD_DETAILS_RPC_NAMESPACE }));
			return false;
		}

		// The namespaces only get the loose check in isValidNCName, while the definition name gets
		// the full XMLUtilityValidation check.
		if (!isValidNCName(fSelectedWSDLNamespace))
		{
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_NC_NAME_MSG,
					new String[]
					{
							fSelectedWSDLNamespace,
							NLS.bind(_UI_WSDL_GEN_WIZARD_DETAILS_WSDL_NAMESPACE, null) }));
			return false;
		}

		if (!regEx.isValidNCName(definitionName))
		{
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_FRIENDLIER_NC_NAME_MSG,
					new String[]
					{
							definitionName,
							_UI_WSDL_GEN_WIZARD_DETAILS_DEFINITION_NAME.replace("&", "") }));
			return false;
		}

		if (!isValidNCName(fSelectedRPCNamespace))
		{
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_INVALID_NC_NAME_MSG,
					new String[]
					{
							fSelectedRPCNamespace,
							NLS.bind(_UI_WSDL_GEN_WIZARD_DETAILS_RPC_NAMESPACE, null) }));
			return false;
		}

		return true;
	}

	// Only checks for blanks and the first character
	private boolean isValidNCName(String stringVal)
	{
		if (stringVal == null)
			return false;

		if (stringVal.length() == 0)
			return false;

		if (stringVal.indexOf(" ") >= 0)
			return false;

		char c = stringVal.charAt(0);

		if (!isNCNameStart(c))
			return false;

		return true;
	}

	private boolean isNCNameStart(char c)
	{
		// UCharacter.isLetter accepts letters from any script, not just ASCII.
		if ((c == '_') || UCharacter.isLetter(c))
			return true;
		else
			return false;
	}

	/**
	 * Returns null both for a null widget and for empty text, so callers can treat empty input as
	 * absent.
	 */
	public static String getText(Text o)
	{
		if (o != null)
		{
			String s = o.getText();
			if (s != null && !"".equals(s))
			{
				return s;
			}
		}
		return null;
	}

	@Override
	public void setVisible(boolean visible)
	{
		// Reloads the namespace list only when the wizard has a selected message set folder.
		// Otherwise the previous set is reused.
		if (getWizard() != null)
			if (((WSDLGenWizard602)getWizard()).getSelectedMessageSetFolder() != null)
				setNSList = MessageSetCacheManager.getInstance().getMessageSetCache(((WSDLGenWizard602)getWizard()).getSelectedMessageSetFolder()).getTargetNamespaceURIs();
		wsdlNamespaces = new String[setNSList.size() + 1];
		rpcNamespaces = new String[setNSList.size() + 1];
		// The default entry is the placeholder plus the message set name when nothing is selected
		// yet or the placeholder is untouched. For example, with message set "Orders" it becomes
		// the placeholder followed by "Orders". A namespace the user already changed is kept as it
		// is.
		if (fSelectedWSDLNamespace == null)
		{
			wsdlNamespaces[0] = "http://tempuri.org/" + fMessageSetName;
		}
		else if (fSelectedWSDLNamespace.equals("http://tempuri.org/"))
		{		
			wsdlNamespaces[0] = fSelectedWSDLNamespace + fMessageSetName;
		}
		else
		{		
			wsdlNamespaces[0] = fSelectedWSDLNamespace;
		}
		if (fSelectedRPCNamespace == null)
		{
			rpcNamespaces[0] = "http://tempuri.org/" + fMessageSetName;
		}
		else if (fSelectedRPCNamespace.equals("http://tempuri.org/"))
		{
			rpcNamespaces[0] = "http://tempuri.org/" + fMessageSetName;
		}
		else
		{
			rpcNamespaces[0] = fSelectedRPCNamespace;
		}
		Iterator iterator = setNSList.iterator();
		int i = 1;
		while (iterator.hasNext())
		{
			wsdlNamespaces[i] = (String)iterator.next();
			// Both combos offer the same cached namespaces after their own default entry.
			rpcNamespaces[i] = wsdlNamespaces[i];
			i++;
		}
		
		// Clearing before repopulating keeps repeated showings of the page from duplicating
		// entries. Selecting index 0 fires the modify listeners, which revalidate the page.
		fWSDLNamespaceCombo.removeAll();
		populateCombo(fWSDLNamespaceCombo, wsdlNamespaces);
		fWSDLNamespaceCombo.select(0);

		fRPCNamespaceCombo.removeAll();
		populateCombo(fRPCNamespaceCombo, rpcNamespaces);
		fRPCNamespaceCombo.select(0);


		fWSDLNamespaceCombo.redraw();
		fRPCNamespaceCombo.redraw();
		
		// A new listener is attached on each call, so definition name edits revalidate the page.
		fDefinitionNameText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}});

		super.setVisible(visible);
	}

	public void widgetDefaultSelected(SelectionEvent e)
	{
		fSelectedRPCNamespace = fRPCNamespaceCombo.getText();
		fSelectedWSDLNamespace = fWSDLNamespaceCombo.getText();
	}

	public void widgetSelected(SelectionEvent e)
	{
		fSelectedRPCNamespace = fRPCNamespaceCombo.getText();
		fSelectedWSDLNamespace = fWSDLNamespaceCombo.getText();
		((WSDLGenWizard602)getWizard()).setStyle(fStyleCombo.getText());
	}

	public void modifyText(ModifyEvent e)
	{
		fSelectedRPCNamespace = fRPCNamespaceCombo.getText();
		fSelectedWSDLNamespace = fWSDLNamespaceCombo.getText();
		// Every text change in either namespace combo recomputes page completion from the full
		// validation.
		setPageComplete(validatePage());
	}

	public boolean isSingleFile()
	{
		// Only one of the two radio buttons can be selected, so false means the multiple-file
		// format.
		return fSingleButton.getSelection();
	}

	public String getSOAPVersion()
	{
		return fSoapVersionCombo.getText();
	}

	public String getWSDLVersion()
	{
		return fWsdlVersionCombo.getText();
	}

}
