/*
 * Shows the sending-method signatures that will be generated and lets the user rename their
 * parameters. onEnterPage copies the model's generated methods into arrays, derives the parameter
 * list, exceptions and return type from targetMethod, and fills the parameter combo. handleEvent
 * swaps one name in both the combo and senderParamNames, then redraws the signatures through
 * displayMethods. getNextPage writes the summary text into the last page. createControl must run
 * before onEnterPage, because it creates the widgets and sets the wizard field.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMGeneratorHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.SenderCodeGenerator;

import java.util.Iterator;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

public class SBMDBPage7 extends WizardPage 	implements Listener, DisplayingPage
{
	private final static String copyright = "(c) Copyright Example Vendor 2002.";
	/**
	 * Null until createControl assigns it at its end, so every method that reads the model needs
	 * the control built first.
	 */
	protected CMMWizard wizard;

	protected Label methodLabel;
	protected List methodSignatureList;
	/**
	 * methodNames and methods are parallel arrays sized in onEnterPage; methods is what
	 * displayMethods passes to the signature generator.
	 */
	protected String[] methodNames;
	protected SenderBeanMethod[] methods;
	protected Combo namesCombo;
	protected Text newNameText;
	protected Button changeButton;
public SBMDBPage7()
{
	super(CmmPlugin.getString("add_sending_method"));
	setTitle(CmmPlugin.getString("sb_mdb_page7_title"));
	setDescription(CmmPlugin.getString("sb_mdb_page7_description"));
}
public void createControl(Composite parent)
{
	Composite composite = new Composite(parent, SWT.NONE);
	GridLayout gridLayout = new GridLayout();
	// The three columns hold the parameter combo, the new-name text and the Change button.
	int numColumns = 3;
	gridLayout.numColumns = numColumns;
	composite.setLayout(gridLayout);
	createRenameParametersPanel(composite, numColumns);

	// The horizontal bar helper returns the composite that later widgets go into, and that same
	// composite becomes the page control below.
	composite = CMMUtils.createHorizontalBar(composite, numColumns);

	methodLabel = new Label(composite, SWT.NULL);
	methodLabel.setText(CmmPlugin.getString("generated_methods_signature"));
	GridData data = new GridData(GridData.FILL_HORIZONTAL);
	data.horizontalSpan = numColumns;
	methodLabel.setLayoutData(data);

	methodSignatureList = new List(composite, SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	data = new GridData(GridData.FILL_BOTH);
	data.horizontalSpan = numColumns;
	methodSignatureList.setLayoutData(data);

	// The page is never complete by itself; moving on depends on canFlipToNextPage.
	setPageComplete(false);
	setControl(composite);
    WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.csrm0002"); 
	// The cast requires an SBMDBDialog host.
	wizard = (SBMDBDialog)getWizard();
}
protected void createRenameParametersPanel(Composite parent, int numColumns)
{
	Label title = new Label(parent, SWT.NULL);
	title.setText(CmmPlugin.getString("rename_sending_parameters"));
	GridLayout gridLayout = new GridLayout();
	GridData data = new GridData(GridData.FILL_HORIZONTAL);
	data.horizontalSpan = numColumns;
	title.setLayoutData(data);

	Label l1 = new Label(parent, SWT.NULL);
	l1.setText(CmmPlugin.getString("parameter_names"));
	l1 = new Label(parent, SWT.NULL);
	l1.setText(CmmPlugin.getString("new_parameter_name"));
	// This empty label fills the third column of the heading row, so the combo, text and button in
	// the next row line up under the headings.
	l1 = new Label(parent, SWT.NULL);

	namesCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
	namesCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	namesCombo.addListener(SWT.Selection, this);

	newNameText = new Text(parent, SWT.BORDER);
	newNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	changeButton = new Button(parent, SWT.PUSH);
	changeButton.setText(CmmPlugin.getString("change"));
	changeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	changeButton.addListener(SWT.Selection, this);
}
public boolean canFlipToNextPage()
{
	// Next stays off while no signature is shown, for example before onEnterPage has displayed the
	// methods.
	if (methodSignatureList.getItemCount() == 0)
		return false;
	return true;
}
public void handleEvent(Event event)
{
	if (event.widget == changeButton)
	{
		String newName = newNameText.getText().trim();
		int index = namesCombo.getSelectionIndex();
		// A blank name after trimming, or no combo selection (index -1), is ignored.
		if (!newName.equals("") && index >= 0)
		{
			// Removing and re-adding at the same index keeps combo entry i matched to
			// senderParamNames[i], which the model update below depends on.
			namesCombo.remove(index);
			namesCombo.add(newName, index);
			wizard.model.senderParamNames[index] = newName;
			// The combo shows the first parameter again afterwards, not the one just renamed.
			namesCombo.setText(namesCombo.getItem(0));
			// senderParam is rebuilt from targetMethod using the updated names, so it always
			// matches the displayed signatures.
			String newMethod = SenderCodeGenerator.getParamListFromMethod(wizard.model.targetMethod, wizard.model.senderParamNames);
			wizard.model.senderParam = newMethod;
			newMethod = SenderCodeGenerator.getTargetMethodSignature(wizard.model.targetMethod, wizard.model.senderParamNames);
			newNameText.setText("");
			displayMethods();
		}
	}
	if (event.widget == namesCombo)
		newNameText.setText("");
	
	// Button state is re-evaluated after every event, including combo changes.
	getWizard().getContainer().updateButtons();
}
public IWizardPage getNextPage()
{
	// lastPage must be a SummaryPage or this cast fails.
	SummaryPage summaryPage = (SummaryPage)wizard.lastPage;

	String message = CMMGeneratorHelper.getFinalPageTextForSBMDB(wizard.model,wizard.lastPage);
	summaryPage.bigLabel.setText(message);
	summaryPage.cmmPreviousPage = this;
	summaryPage.setErrorMessage(null);
	summaryPage.setComplete(true);
	return summaryPage;
}
public void displayMethods()
{
	methodSignatureList.removeAll();
	// Signatures come from the parameter list with the current names, the target's return type and
	// exceptions, and the methods array filled in onEnterPage.
	String[] sendingMethods = SenderCodeGenerator.getMethodsSignatures(SenderCodeGenerator.getParamListFromMethod(wizard.model.targetMethod, wizard.model.senderParamNames), 
			                                                         SenderCodeGenerator.getReturnTypeFromMethod(wizard.model.targetMethod), 
			                                                         SenderCodeGenerator.getExceptionListFromMethod(wizard.model.targetMethod, true),
			                                                         methods, false, false);
	methodSignatureList.removeAll();
	for (int i = 0; i < sendingMethods.length; i++)
		methodSignatureList.add(sendingMethods[i]);
}
/**
 * When the wizard opens on this page, display the final methods list and fill in the combo names
 */
public void onEnterPage()
{
	// Both arrays are sized to the generated-method list, and every element is cast to
	// SenderBeanMethod.
	int generatedMethodsSize = wizard.model.generatedMethods.size();
	methodNames = new String[generatedMethodsSize];
	methods = new SenderBeanMethod[generatedMethodsSize];
	
	Iterator iter = wizard.model.generatedMethods.iterator();
	SenderBeanMethod method;
	for (int i = 0; iter.hasNext(); i++)
	{
		method = (SenderBeanMethod) iter.next();
		methods[i] = method;
		methodNames[i] = method.getName();
	}

	int paramsNumber = wizard.model.targetMethod.getParameters().size();
	// Called with the target's parameter count before the names are read below and loaded into the
	// combo.
	wizard.model.initSenderParamNames(paramsNumber);
	
	String sendParam = SenderCodeGenerator.getParamListFromMethod(wizard.model.targetMethod, wizard.model.senderParamNames);
	wizard.model.senderParam = sendParam;
	String sendExceptions = SenderCodeGenerator.getExceptionListFromMethod(wizard.model.targetMethod, true);
	wizard.model.senderExceptions = sendExceptions;
	String sendReturnType = SenderCodeGenerator.getReturnTypeFromMethod(wizard.model.targetMethod);
	wizard.model.senderReturnType = sendReturnType;
	// Any Throwable from parsing the types or exceptions shows an error and returns before the
	// signature list and combo are refreshed.
	try
	{
		wizard.model.senderParamTypes = CMMUtils.extractParamTypes(wizard.model.senderParam);
		wizard.model.senderExcNames = CMMUtils.extractExceptionNames(wizard.model.senderExceptions, true);
		setErrorMessage(null);
	}
	catch (Throwable se)
	{
		setErrorMessage(CmmPlugin.getString("_EXC_illegal_arguments"));
		return;
	}
	displayMethods();
	namesCombo.removeAll();
	// Combo entries are added in order, so entry i matches senderParamNames[i].
	for (int i = 0; i < paramsNumber; i++)
	{
		namesCombo.add(wizard.model.senderParamNames[i]);
	}
	if (namesCombo.getItemCount() > 0)
		namesCombo.setText(namesCombo.getItem(0));

}
}
