/*
 * Wizard page where the user picks a target EJB project, a bean in it and one of that bean's
 * methods, then sees and can rename the parameters of the sender methods generated from that
 * target. createControl builds the widgets and must run first, because it fills the project combo
 * and binds the wizard field that every handler uses. handleEvent reacts to each widget in a
 * chain: the project loads its EJB jar and bean list, the bean picks the allowed interface radios
 * and refills the method combo, and the method sets up the parameter names and signatures.
 * onEnterPage copies the wizard's generated methods into arrays, and displayMethods turns them
 * into signatures and flags clashes. All choices are stored in the shared wizard.model, which
 * canFlipToNextPage and the next page read.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MessageDriven;
import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMBrowserHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.SenderCodeGenerator;

import java.util.Iterator;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 * Wizard page where the target EJB project, target bean and target method are selected.
 * It shows the signatures of the sender bean methods that will be generated
 * and lets the user rename the sending parameters.
 */
public class SenderBeanPage7 extends WizardPage implements Listener, DisplayingPage {

	private static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * Set at the end of createControl; every handler reads and writes the shared model through it.
	 */
	protected CMMWizard wizard;

    /**
     * Only one of the three radios can be selected; it decides which method set fills the method
     * combo and which kind is passed to CMMBrowserHelper.getMethod.
     */
    protected Button remoteButton;
    protected Button localButton;
    protected Button mdbButton;
    
	protected Group targetMethodGroup;
	protected Label targetEJBProjectLabel;
	protected Combo ejbProjectsCombo;
	protected Combo targetEJBCombo;
	protected Label targetEJBLabel;
	protected Label targetMethodLabel;
	protected Combo targetMethodNameCombo;
	protected Text targetMethodText;
	protected Label targetMethodSignatureLabel;
	protected Label methodLabel;
	protected Label excLabel;
	protected List methodSignatureList;
	protected String[] methodNames;
	/**
	 * Filled by onEnterPage from the model's generatedMethods and passed to
	 * SenderCodeGenerator.getMethodsSignatures in displayMethods.
	 */
	protected SenderBeanMethod[] methods;
	
	protected Label renameLabel;
	protected Label newLabel;
	protected Combo namesCombo;
	protected Text newNameText;
	protected Button changeButton;

	/**
	 * The page name and the title and description text come from the plugin's resource strings.
	 */
	public SenderBeanPage7() {
		super(CmmPlugin.getString("add_sending_method"));
		setTitle(CmmPlugin.getString("sb_page7_title"));
		setDescription(CmmPlugin.getString("sb_page7_description"));
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three-column grid: each caption sits in column one and its input spans the other n-1
		// columns, so the two fill one row.
		int n = 3;
		layout.numColumns = n;
		composite.setLayout(layout);

		targetEJBProjectLabel = new Label(composite, SWT.NONE);
		targetEJBProjectLabel.setText(CmmPlugin.getString("target_ejb_project"));

		ejbProjectsCombo = new Combo(composite, SWT.READ_ONLY | SWT.BORDER);
		ejbProjectsCombo.addListener(SWT.Selection, this);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = n-1;
		ejbProjectsCombo.setLayoutData(data);
		WorkbenchHelp.setHelp(ejbProjectsCombo,"com.ibm.etools.websphere.ems.crbm0005");

		targetEJBLabel = new Label(composite, SWT.NONE);
		targetEJBLabel.setText(CmmPlugin.getString("target_ejb"));

		targetEJBCombo = new Combo(composite, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = n-1;
		targetEJBCombo.setLayoutData(data);
		targetEJBCombo.addListener(SWT.Selection, this);
		WorkbenchHelp.setHelp(targetEJBCombo,"com.ibm.etools.websphere.ems.crbm0006");

        // The radio group spans all n columns, so it takes a row of its own.
        targetMethodGroup = new Group(composite, SWT.NONE);
        GridLayout newLayout = new GridLayout();
        newLayout.numColumns = 1;
        targetMethodGroup.setLayout(newLayout);
        targetMethodGroup.setText(CmmPlugin.getString("target_method_choice"));
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = n;
        targetMethodGroup.setLayoutData(data);

        remoteButton = new Button(targetMethodGroup, SWT.RADIO);
        remoteButton.setText(CmmPlugin.getString("remote_interface"));
        // Remote is the starting choice; picking a bean later resets the radios to match that
        // bean's interfaces.
        remoteButton.setSelection(true);
        remoteButton.addListener(SWT.Selection, this);
        WorkbenchHelp.setHelp(remoteButton,"com.ibm.etools.websphere.ems.csbn0022");

        localButton = new Button(targetMethodGroup, SWT.RADIO);
        localButton.setText(CmmPlugin.getString("local_interface"));
        localButton.addListener(SWT.Selection, this);
        WorkbenchHelp.setHelp(localButton,"com.ibm.etools.websphere.ems.csbn0022");

        mdbButton = new Button(targetMethodGroup, SWT.RADIO);
        mdbButton.setText(CmmPlugin.getString("mdb_methods"));
        mdbButton.addListener(SWT.Selection, this);
        WorkbenchHelp.setHelp(mdbButton,"com.ibm.etools.websphere.ems.csbn0022");

		targetMethodLabel = new Label(composite, SWT.NONE);
		targetMethodLabel.setText(CmmPlugin.getString("target_method"));

		targetMethodNameCombo = new Combo(composite,SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = n-1;
		targetMethodNameCombo.setLayoutData(data);
		targetMethodNameCombo.addListener(SWT.Selection, this);
		WorkbenchHelp.setHelp(targetMethodNameCombo,"com.ibm.etools.websphere.ems.csbn0023");

		targetMethodSignatureLabel = new Label(composite, SWT.NONE);
		targetMethodSignatureLabel.setText(CmmPlugin.getString("target_method_signature"));

		// Empty labels fill the n-1 cells after the signature caption, so the read-only signature
		// text starts on a new row.
		for(int i = 1;i<n;i++) {
			new Label(composite, SWT.NONE);
		}

		targetMethodText = new Text(composite, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = n;
		targetMethodText.setLayoutData(data);
		targetMethodText.setEditable(false);
		WorkbenchHelp.setHelp(targetMethodText,"com.ibm.etools.websphere.ems.csbn0023");

		methodLabel = new Label(composite, SWT.NONE);
		methodLabel.setText(CmmPlugin.getString("generated_methods_signature"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = n;
		methodLabel.setLayoutData(data);

		methodSignatureList = new List(composite, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = n;
		methodSignatureList.setLayoutData(data);
		WorkbenchHelp.setHelp(methodSignatureList,"com.ibm.etools.websphere.ems.csbn0023");

		// The rename panel is built inside the composite returned here, and that same composite is
		// set as the page control below.
		Composite horizontalBar = CMMUtils.createHorizontalBar(composite, n);

		createRenameParametersPanel(horizontalBar, n);

		CMMBrowserHelper.populateProjectContainerCombo(ejbProjectsCombo);
		// The page starts incomplete; the Next button is then driven by canFlipToNextPage through
		// updateButtons.
		setPageComplete(false);
		setControl(horizontalBar);
		WorkbenchHelp.setHelp(getControl(),"com.ibm.etools.websphere.ems.csbn0021");
		// The cast needs the hosting wizard to be an UpdateSenderDialog, or a ClassCastException
		// is thrown.
		wizard = (UpdateSenderDialog)getWizard();
	}
	
	
	
	/**
	 * Creates a panel to rename parameters.
	 * 
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param hspan the horizontal span
	 */
	protected void createRenameParametersPanel(
		Composite parent,
		int hspan) {
		// Laid out in the parent's grid: a description spanning hspan, a header row, then the
		// names combo, the new-name text and the Change button side by side.
		Label descLabel = new Label(parent, SWT.NONE);
		descLabel.setText(CmmPlugin.getString("rename_sending_parameters"));
		
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = hspan;
		descLabel.setLayoutData(data);

		renameLabel = new Label(parent, SWT.NONE);
		renameLabel.setText(CmmPlugin.getString("parameter_names"));

		newLabel = new Label(parent, SWT.NONE);
		newLabel.setText(CmmPlugin.getString("new_parameter_name"));

		// This blank label fills the third header cell, so with three columns the combo, text and
		// button start a new row; newLabel now refers to the blank label.
		newLabel = new Label(parent, SWT.NONE);

		namesCombo = new Combo(parent, SWT.BORDER|SWT.READ_ONLY);
		namesCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		namesCombo.addListener(SWT.Selection, this);

		WorkbenchHelp.setHelp(namesCombo,"com.ibm.etools.websphere.ems.csbn0024");

		newNameText = new Text(parent, SWT.BORDER);
		newNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		WorkbenchHelp.setHelp(newNameText,"com.ibm.etools.websphere.ems.csbn0024");

		changeButton = new Button(parent, SWT.PUSH);
		changeButton.setText(CmmPlugin.getString("change"));
		changeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		changeButton.addListener(SWT.Selection, this);
		WorkbenchHelp.setHelp(changeButton,"com.ibm.etools.websphere.ems.csbn0024");

	}

	
	
	/**
	 * The algorithm is explained below.
	 * 1.If user has not selected the following he may not proceed any further
	 * - ejb project
	 * - session bean
	 * - session method
	 * - method sig is displayed
	 * 2.If a generated method clashes with an existing one (error message set) user may not proceed
	 */
	public boolean canFlipToNextPage()
	{
		// displayMethods sets an error message when a generated signature clashes with an existing
		// method, and that blocks moving on.
		if(getErrorMessage()!=null)
			return false;

		//also we may proceed only after the current selected method
		//is generated		
		if(methodSignatureList.getItemCount() == 0)
			return false;
		
		// Both are set by the project and bean selections in handleEvent.
		if(wizard.model.targetEJBJar == null || wizard.model.targetBean==null)
			return false;

		if(wizard.model.targetMethod==null)
			return false;

		return true;
	}
	

	/**
	 * The checks below are separate ifs, not else-ifs, so one event can run more than one block; a
	 * bean selection, for example, updates targetBean and then refills the method combo. Every
	 * event ends with updateButtons, which asks canFlipToNextPage again.
	 */
	public void handleEvent(Event event) {
		
		if(event.widget==ejbProjectsCombo)//target container selection
		{
			// Stores the chosen project, then reads its EJB jar through a read-only edit model to
			// list the session and message-driven beans.
			wizard.model.targetProject = CMMBrowserHelper.handleProjectSelection(ejbProjectsCombo.getText(), this);
			EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(wizard.model.targetProject);

			AbstractEJBEditModel model = (AbstractEJBEditModel) nature.getEJBEditModelForRead();
			wizard.model.targetEJBJar = model.getEJBJar();
			CMMBrowserHelper.populateSessionsAndMDBsFromProject(wizard.model.targetEJBJar, targetEJBCombo);
		}
		if(event.widget==targetEJBCombo)//bean is selected 
		{
			//reset the method name and signature
			targetMethodNameCombo.removeAll();
			// A new bean makes the old method and signature invalid, so both are cleared before
			// the lookup.
			targetMethodText.setText(new String(""));
			
			java.util.List beanList = wizard.model.targetEJBJar.getEnterpriseBeans();
			EnterpriseBean bean = null;

			String beanName = targetEJBCombo.getText();
			// Linear search by name, and the first match wins; if no bean matches, targetBean
			// keeps its earlier value.
			for(int i=0;i<beanList.size();i++)
			{
				bean = (EnterpriseBean)beanList.get(i);
				if(bean.getName().equals(beanName))//found it
				{
					wizard.model.targetBean = bean;
					break;
				}
			}
			if(wizard.model.targetBean != null) {
				// A message-driven bean offers only its own methods, so only the MDB radio stays
				// enabled and selected.
				if(wizard.model.targetBean instanceof MessageDriven) {
					mdbButton.setEnabled(true);
					remoteButton.setEnabled(false);
					localButton.setEnabled(false);
					mdbButton.setSelection(true);
					remoteButton.setSelection(false);
					localButton.setSelection(false);
				}
				else {
					mdbButton.setEnabled(false);
					mdbButton.setSelection(false);
					// Remote takes priority: a bean with both interfaces gets remote selected and
					// local enabled but unselected, and a local-only bean gets local selected.
					if(wizard.model.targetBean.getRemoteInterface() != null) {
						remoteButton.setEnabled(true);
						remoteButton.setSelection(true);
					}
					else {
						remoteButton.setEnabled(false);
						remoteButton.setSelection(false);
					}
					if(wizard.model.targetBean.getLocalInterface() != null) {
						localButton.setEnabled(true);
						if(!remoteButton.getSelection())
							localButton.setSelection(true);
					}
					else {
						localButton.setEnabled(false);
						localButton.setSelection(false);
					}
				}
			}
		}
		if(event.widget==targetMethodNameCombo)//user has selected a method
		{
			//method kind: 1 = remote, 2 = local, 3 = MDB
			int methodType = 0;
			// Later checks would overwrite earlier ones, but the radios allow one selection at a
			// time; with none selected the kind stays 0.
			if(remoteButton.getSelection())
				methodType = 1;
			if(localButton.getSelection())
				methodType = 2;
			if(mdbButton.getSelection())
				methodType = 3;

			// The signature of the resolved method is shown read-only, and its parameter count
			// sizes the model's sender parameter names.
			wizard.model.targetMethod = CMMBrowserHelper.getMethod(wizard.model.targetBean, targetMethodNameCombo.getText(), methodType);
			String signatureText = wizard.model.targetMethod.getSignature();
			targetMethodText.setText(signatureText);
			
			int paramCount = wizard.model.targetMethod.getParameters().size();

			wizard.model.initSenderParamNames(paramCount);
	
			// The names combo lists the sender parameter names by index, and the Change button
			// relies on that to update the model.
			namesCombo.removeAll();
			for(int j=0;j<wizard.model.senderParamNames.length;j++) {
				namesCombo.add(wizard.model.senderParamNames[j]);
			}
		
			displayMethods();
		}
		// Runs after a bean or radio change as long as a bean name is shown. The method combo is
		// emptied and refilled from the interface chosen by the selected radio, so the user must
		// pick a method again.
		if((event.widget == targetEJBCombo ||
			event.widget == remoteButton ||
			event.widget == localButton ||
			event.widget == mdbButton) && 
			targetEJBCombo.getText().trim().length()!= 0) {
			targetMethodNameCombo.removeAll();
			targetMethodNameCombo.setText("");
			targetMethodText.setText("");
			if(remoteButton.getSelection())
			CMMBrowserHelper.populateMethodsFromRemoteInterface(wizard.model.targetBean, targetMethodNameCombo);
			if(localButton.getSelection())
			CMMBrowserHelper.populateMethodsFromLocalInterface(wizard.model.targetBean, targetMethodNameCombo);
			if(mdbButton.getSelection())
				CMMBrowserHelper.populateMethodsFromMDB(wizard.model.targetBean, targetMethodNameCombo);			
		}
		if(event.widget==changeButton)
		{
			// A rename needs a name that is not blank after trimming and a selected entry;
			// otherwise nothing changes.
			String newParamName = newNameText.getText().trim();
			int selected = namesCombo.getSelectionIndex();
			if( !newParamName.equals("") && selected >= 0)
			{
				// The entry is replaced at the same index so combo position i still matches
				// senderParamNames[i].
				namesCombo.remove(selected);
				namesCombo.add(newParamName, selected);
				
				//update model
				wizard.model.senderParamNames[selected] = newParamName;
				
				// After a rename the combo shows the first name, not the one just edited.
				namesCombo.setText(namesCombo.getItem(0));
				
				//now update the bottom panes
				String newParamList = SenderCodeGenerator.getParamListFromMethod(wizard.model.targetMethod, wizard.model.senderParamNames);
				// The rebuilt parameter list is stored in the model before displayMethods redraws
				// the signatures with the new names.
				wizard.model.senderParam = newParamList;

				SenderCodeGenerator.getTargetMethodSignature(wizard.model.targetMethod, wizard.model.senderParamNames);
				
				//finally reset the text box
				newNameText.setText("");
				
				displayMethods();
			}
		}
		// Choosing a different parameter clears any half-typed new name.
		if(event.widget==namesCombo)//selected different method param
		{
			newNameText.setText("");
		}
		
  		//enable/disable next button  		
   		getWizard().getContainer().updateButtons();
	}



	/**
	 * The next page is chosen by CMMUtils from this dialog and page.
	 */
	public IWizardPage getNextPage() {
		    return CMMUtils.getSBDataMappingNextPage((UpdateSenderDialog)wizard, this);
	}

	/**
	 * Builds the parameter list, return type and exception list from the target method and current
	 * parameter names, then turns them into one signature per generated method in the methods
	 * array. Every signature is listed, but checking stops at the first clash with the sending
	 * bean or data mapping.
	 */
	public void displayMethods() {
		methodSignatureList.removeAll();
				
		String methodParam = SenderCodeGenerator.getParamListFromMethod(wizard.model.targetMethod, wizard.model.senderParamNames);
		String returnType = SenderCodeGenerator.getReturnTypeFromMethod(wizard.model.targetMethod);
		String exceptions = SenderCodeGenerator.getExceptionListFromMethod(wizard.model.targetMethod, true);
		String[] sig = SenderCodeGenerator.getMethodsSignatures(methodParam, returnType, exceptions, methods, false, false);

		// Cleared before checking again, so a clash that a rename has fixed no longer blocks the
		// page.
		setErrorMessage(null);
		for(int i=0;i<sig.length;i++) {
			if(CMMBrowserHelper.methodClash(sig[i], wizard.model.sendingBean, wizard.model.dataMapping)) {
				setErrorMessage(CmmPlugin.getString("_EXC_method_clash"));
				break;
			}
		}
		for(int i=0;i<sig.length;i++) {
			methodSignatureList.add(sig[i]);
		}
		((Wizard)wizard).getContainer().updateButtons();

	}

	/**
	 * Copies generatedMethods into the two arrays in iteration order; every element must be a
	 * SenderBeanMethod, or the cast throws. The signatures are then rebuilt so they match the
	 * current set of generated methods.
	 */
	public void onEnterPage() {
		int count = wizard.model.generatedMethods.size();
		methodNames = new String[count];
		methods = new SenderBeanMethod[count];
		Iterator iter = wizard.model.generatedMethods.iterator();
		for(int i = 0;iter.hasNext();i++) {
			methods[i] = (SenderBeanMethod)iter.next();
			methodNames[i] = methods[i].getName();
		}
		displayMethods();
	}
}
