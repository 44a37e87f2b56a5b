/*
 * Builds the first page of a quick-start wizard that collects names for a message flow project, a
 * message set project, a message set, an optional message flow and an optional working set, and
 * then creates those resources. createControl lays out the fields and wires the listeners, and
 * every listener ends by calling validatePage, whose result sets whether the page is complete.
 * Edits to the flow project name auto-fill the other name fields while they still hold values
 * generated from the previous name. The format and parser setters feed createResources, which runs
 * the create operations against one progress monitor and then, on the UI thread, expands the
 * navigator and opens the new flow in an editor.
 */
package com.ibm.etools.mft.quickstartwizards.quickstartbasic;

import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.workingsets.BrokerWorkingSetUtils;
import com.ibm.etools.mft.navigator.workingsets.InvalidWSNameException;
import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageFlowOperation;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageFlowProjectOperation;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageSetProjectOperation;
import com.ibm.etools.mft.quickstartwizards.operations.CreateWorkingSetOperation;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * The widget fields are created only in createControl and stay null until it runs, so the
 * listeners, validatePage, createResources and the text getters all assume the control has already
 * been built.
 */
public class QuickStartBasicWizardPage1 extends WizardPage 

	
{
	
	protected Text fMFPNameText;
	protected Text fMSPNameText;
	protected Label fFlowLabel;
	protected Text fFlowName;
	protected Text fMSetNameText;
	protected Button fCreateFlowCB;
	/**
	 * Starts as the empty string, so the first change to the flow project name takes the branch
	 * that fills only empty fields rather than the branch that compares them against generated
	 * names.
	 */
	protected String fPreviousFlowProjectName = ""; //$NON-NLS-1$
	protected Label fWorkingSetLabel;
	protected Text fWorkingSetName;
	protected Button fCreateWorkingSetCB;
	/**
	 * The three format strings and the parser domain stay null unless their setters are called,
	 * and createResources passes them to the message set project operation as they are.
	 */
	protected String fCWFFormat;
	protected String fTDSFormat;
	protected String fXMLFormat;
	protected String fParserDomain;
	/**
	 * Trimmed copies of the message set name and project name, refreshed by validatePage only
	 * while their text fields are enabled; when a field is disabled, the value last set through
	 * the setters is what gets validated.
	 */
	private String fMessageSetName;
	private String fMessageSetProjectName;

	
	public QuickStartBasicWizardPage1()
	{
		super(	"quickstartbasic", QuickStartWizardsMessages.getString("QuickStartWizardBasic.descriptionTitle"), //$NON-NLS-1$ //$NON-NLS-2$
				QuickstartwizardsPlugin.getImageDescriptor(	"icons/full/wizban/quickstartbasic_wiz.gif") ); //$NON-NLS-1$
		
		setDescription(QuickStartWizardsMessages.getString("QuickStartWizardBasic.description")); //$NON-NLS-1$
	
	}

	
	
	
	/**
	 * The title argument becomes the page description, while the page title always comes from the
	 * message bundle.
	 */
	public QuickStartBasicWizardPage1(	ImageDescriptor image, String title) {
		super(	"quickstartbasic", QuickStartWizardsMessages.getString("QuickStartWizardBasic.descriptionTitle"),  //$NON-NLS-1$//$NON-NLS-2$
				image );
		
		setDescription(title);
	}




	public void createControl(Composite parent)
	{
		// A two-column grid: each label takes the left column and its text field fills the right,
		// and the two groups span both columns.
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout(2, false);
		layout.verticalSpacing = 10;
		composite.setLayout(layout);
		
		// Flow Project
		Label label = new Label(composite, SWT.NULL);
		label.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.FlowProjectLabel")); //$NON-NLS-1$
		label.setLayoutData(new GridData(GridData.BEGINNING));
		
		// Flow Project
		fMFPNameText = new Text(composite,SWT.BORDER);
		fMFPNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Keeps the dependent name fields in step with the flow project name, so the user normally
		// types only one name.
		fMFPNameText.addModifyListener
		(
			new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					boolean fillMessageSetProjNameFlag = false;
					boolean fillFlowNameFlag = false;
					boolean fillMessageSetNameFlag = false;
					boolean fillWorkingSetNameFlag = false;
					String fMessageFlowName = null;
					/*
					 * If "previous flow project name" is non-empty
					 * and equal to one of the fields (MS project name or flow name or ms name or working set name)
					 * then make it equal to the text in the flow proj name field
					 */
					if( fPreviousFlowProjectName != null && !"".equals(fPreviousFlowProjectName) ) //$NON-NLS-1$
					{
						fMessageFlowName = QuickStartWizardsMessages.format("QuickStartWizardBasic.FlowNameGen", new Object[]{fPreviousFlowProjectName}); //$NON-NLS-1$
						String messageSetProjectName = QuickStartWizardsMessages.format("QuickStartWizardBasic.MSProjectGen", new Object[]{fPreviousFlowProjectName}); //$NON-NLS-1$
						// Despite the local names, this branch reads the message set project field
						// and the message set name field, and compares both against the
						// project-name pattern of the previous name.
						String flowName = fMSPNameText.getText();
						String newFlowName = fFlowName.getText();
						String messageSetProjName = fMSetNameText.getText();
						// The working set default is the bare flow project name, with no format
						// applied, so it is compared against the previous name directly.
						String workingSetName = fPreviousFlowProjectName;
						String newWorkingSetName = fWorkingSetName.getText();
						
						// Determine whether to modify each field or not
						if( messageSetProjectName.equals(flowName) )
						{
							fillMessageSetProjNameFlag = true;
						}
						if( fMessageFlowName.equals(newFlowName) )
						{
							fillFlowNameFlag = true;
						}
						if( messageSetProjectName.equals(messageSetProjName) )
						{
							fillMessageSetNameFlag = true;
						}
						if( workingSetName.equals(newWorkingSetName) )
						{
							fillWorkingSetNameFlag = true;
						}
					}
					/*
					 * Otherwise, a new mfp name has been generated,
					 * so compare the fields (MS project name, flow name, ms name, and working set name) 
					 * to see whether they are empty
					 * 
					 * If empty, make them equal to the text in the flow proj name field
					 */
					else
					{
						String flowName = fMSPNameText.getText();
						if ( flowName == null || "".equals(flowName)) //$NON-NLS-1$
						{
							fillMessageSetProjNameFlag = true;
						}
						String newFlowName = fFlowName.getText();
						if ( newFlowName == null || "".equals(newFlowName)) //$NON-NLS-1$
						{
							fillFlowNameFlag = true;
						}
						String messageSetName = fMSetNameText.getText();
						if ( messageSetName == null || "".equals(messageSetName)) //$NON-NLS-1$
						{
							fillMessageSetNameFlag = true;
						}
						String workingSetName = fWorkingSetName.getText();
						if ( workingSetName == null || "".equals(workingSetName)) //$NON-NLS-1$
						{
							fillWorkingSetNameFlag = true;
						}
					}

					// Example: with a previous name "A" and a flow name field still equal to the
					// generated name for "A", typing "AB" rewrites it to the generated name for
					// "AB"; clearing the project name clears each flagged field instead.
					String flowProjectName = fMFPNameText.getText();
					if (fillFlowNameFlag == true)
					{
						if ( flowProjectName != null && !"".equals(flowProjectName) ) //$NON-NLS-1$
						{
							fFlowName.setText(QuickStartWizardsMessages.format("QuickStartWizardBasic.FlowNameGen", new Object[]{flowProjectName})); //$NON-NLS-1$
						}
						else
						{
							fFlowName.setText(""); //$NON-NLS-1$
						}
					}
					if (fillMessageSetProjNameFlag == true)
					{
						if ( flowProjectName != null && !"".equals(flowProjectName) ) //$NON-NLS-1$
						{
							fMSPNameText.setText(QuickStartWizardsMessages.format("QuickStartWizardBasic.MSProjectGen", new Object[]{flowProjectName})); //$NON-NLS-1$
						}
						else
						{
							fMSPNameText.setText(""); //$NON-NLS-1$
						}
					}
				// The message set name is generated from the same MSProjectGen pattern as the
				// message set project name, so both fields start with the same text.
				if (fillMessageSetNameFlag == true)
				{
					if ( flowProjectName != null && !"".equals(flowProjectName) ) //$NON-NLS-1$
					{
						fMSetNameText.setText(QuickStartWizardsMessages.format("QuickStartWizardBasic.MSProjectGen", new Object[]{flowProjectName})); //$NON-NLS-1$
					}
					else
					{
						fMSetNameText.setText(""); //$NON-NLS-1$
					}
				}
				if( fillWorkingSetNameFlag == true )
				{
					if ( flowProjectName != null && !"".equals(flowProjectName) ) //$NON-NLS-1$
					{
						fWorkingSetName.setText(flowProjectName);
					}
					else
					{
						fWorkingSetName.setText(""); //$NON-NLS-1$
					}
				}

				// Recorded after the fills so the next edit compares against the values just
				// generated. The setText calls above also fire those fields' own listeners, which
				// run validatePage again before this final call.
				fPreviousFlowProjectName = flowProjectName;
						
				setPageComplete(validatePage());
				}
			});
		
		// MSet Project
		label = new Label(composite, SWT.NULL);
		label.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.MSetProjectLabel")); //$NON-NLS-1$
		label.setLayoutData(new GridData(GridData.BEGINNING));
		// MSet Project
		fMSPNameText = new Text(composite,SWT.BORDER);
		fMSPNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fMSPNameText.addModifyListener
		(
			new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					// The message set project name only affects validation; it drives no other
					// field.
					setPageComplete(validatePage());
				}
			});
		
		// MSet name
		label = new Label(composite, SWT.NULL);
		label.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.MSetLabel")); //$NON-NLS-1$
		label.setLayoutData(new GridData(GridData.BEGINNING));
		fMSetNameText = new Text(composite, SWT.BORDER);
		fMSetNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fMSetNameText.addModifyListener
			(
				new ModifyListener()
				{
					public void modifyText(ModifyEvent e)
					{
						setPageComplete(validatePage());
					}
				});
				
		

		// Group Box  - Flow
		Group flowGroup = new Group(composite, SWT.FLAT);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		flowGroup.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout(2,false);
		gridLayout.verticalSpacing = 10;
		gridLayout.marginHeight = 10;
		flowGroup.setLayout(gridLayout);
		flowGroup.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.FlowGroupLabel")); //$NON-NLS-1$
				
		fCreateFlowCB = new Button(flowGroup,SWT.CHECK);
		gridData = new GridData(GridData.BEGINNING);
		gridData.horizontalSpan = 2;
		fCreateFlowCB.setLayoutData(gridData);
		fCreateFlowCB.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.CreateFlowCheckbox")); //$NON-NLS-1$
		// Flow creation is on by default, matching the enabled flow name label and field.
		fCreateFlowCB.setSelection(true);
		fCreateFlowCB.addSelectionListener(
				new SelectionListener(){
					public void widgetDefaultSelected(SelectionEvent e) {
											}

					// Unchecking disables the flow name field, and validatePage then skips the
					// flow name checks, so an invalid name no longer blocks the page.
					public void widgetSelected(SelectionEvent e) {
						if(fCreateFlowCB.getSelection()){
							fFlowLabel.setEnabled(true);
							fFlowName.setEnabled(true);
						}else{
							fFlowLabel.setEnabled(false);
							fFlowName.setEnabled(false);
						}
						setPageComplete(validatePage());
					}});
		
		
		fFlowLabel = new Label(flowGroup, SWT.NULL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalIndent=15;
		fFlowLabel.setLayoutData(gridData);
		fFlowLabel.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.FlowNameLabel")); //$NON-NLS-1$
		fFlowName = new Text(flowGroup,SWT.BORDER);
		fFlowName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fFlowName.addModifyListener(
				new ModifyListener(){
					public void modifyText(ModifyEvent me){
						setPageComplete(validatePage());
					}
				});
		
		// group box  - Working Set
		Group wsGroup = new Group(composite, SWT.FLAT);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		wsGroup.setLayoutData(gridData);
		gridLayout = new GridLayout(2,false);
		gridLayout.verticalSpacing = 10;
		gridLayout.marginHeight = 10;
		wsGroup.setLayout(gridLayout);
		wsGroup.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.WorkingSetGroupLabel")); //$NON-NLS-1$
				
		fCreateWorkingSetCB = new Button(wsGroup,SWT.CHECK);
		gridData = new GridData(GridData.BEGINNING);
		gridData.horizontalSpan = 2;
		fCreateWorkingSetCB.setLayoutData(gridData);
		fCreateWorkingSetCB.setText( QuickStartWizardsMessages.getString("QuickStartWizardBasic.CreateWorkingSetCheckbox") ); //$NON-NLS-1$
		// Working set creation is on by default, so the working set name is validated from the
		// start.
		fCreateWorkingSetCB.setSelection(true);
		fCreateWorkingSetCB.addSelectionListener
		(
			new SelectionListener()
			{
				public void widgetDefaultSelected(SelectionEvent e)
				{
					// nothing
				}
				// Mirrors the flow checkbox: the name field is enabled only while creation is
				// chosen, and validatePage checks the name only in that case.
				public void widgetSelected(SelectionEvent e)
				{
					if(fCreateWorkingSetCB.getSelection())
					{
						fWorkingSetLabel.setEnabled(true);
						fWorkingSetName.setEnabled(true);
					}
					else
					{
						fWorkingSetLabel.setEnabled(false);
						fWorkingSetName.setEnabled(false);
					}
					setPageComplete(validatePage());
				}
			});
		
		
		fWorkingSetLabel = new Label(wsGroup, SWT.NULL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalIndent=15;
		fWorkingSetLabel.setLayoutData(gridData);
		fWorkingSetLabel.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.WorkingSetNameLabel")); //$NON-NLS-1$
		fWorkingSetName = new Text(wsGroup,SWT.BORDER);
		GridData wsGD = new GridData(GridData.FILL_HORIZONTAL); 
		fWorkingSetName.setLayoutData(wsGD);
		fWorkingSetName.addModifyListener
		(
			new ModifyListener()
			{
				public void modifyText(ModifyEvent me)
				{
					setPageComplete(validatePage());
				}
			});
				
		
		// The default name is set only after every field exists, because setting it fires the flow
		// project listener, which writes to all the dependent fields. Since the previous name is
		// still empty here, all of the still-empty fields are filled from the default.
		String text = QuickStartWizardsMessages.getString("QuickStartWizardBasic.DefaultProjectName");         //$NON-NLS-1$
		fMFPNameText.setText(text);
		// Selecting the whole default name lets the first keystroke replace it.
		fMFPNameText.setSelection(0,text.length());

		// Sets the initial complete state directly, since the listener has already validated once;
		// setControl hands the composite to the wizard framework.
		setPageComplete(validatePage());
		setControl(composite);
		
	}	//	createControl	
	
	/**
	 * Runs the create steps in a fixed order: working set, flow project, optional flow, then
	 * message set project. The flow must come after its project, and the projects are added to the
	 * working set only after they have been created. Each step gets a SubProgressMonitor worth one
	 * unit of the parent monitor.
	 */
	public void createResources(	IProgressMonitor monitor)
									throws	InterruptedException,
											InvocationTargetException
	{
		monitor.beginTask( "", 3); //$NON-NLS-1$
		// Handles are taken from the raw, untrimmed field text, while validatePage checked trimmed
		// copies.
		IProject flowProjHandle	=	ResourcesPlugin.getWorkspace().getRoot().getProject(fMFPNameText.getText());
		IProject msetProjHandle	=	ResourcesPlugin.getWorkspace().getRoot().getProject(fMSPNameText.getText());
		// Captured as a final local so the asynchronous runnable below can read the flow name
		// after this method returns.
		final String flowName = fFlowName.getText();
		//Create Working Set
		if (fCreateWorkingSetCB.getSelection())
		{
			// The working set starts with no elements; the projects are added to it only after
			// they exist.
			CreateWorkingSetOperation cwso = new CreateWorkingSetOperation(fWorkingSetName.getText(), new IAdaptable[0]);
			cwso.run(new SubProgressMonitor( monitor, 1 ));
		}
		//Create Flow Project
		CreateMessageFlowProjectOperation cmf =	new CreateMessageFlowProjectOperation(flowProjHandle,null,new IProject[]{msetProjHandle});
		cmf.run(new SubProgressMonitor( monitor, 1 ));
		//Create Flow
		if(fCreateFlowCB.getSelection())
		{
			CreateMessageFlowOperation cfo =new CreateMessageFlowOperation(fFlowName.getText(), flowProjHandle);
			cfo.run(new SubProgressMonitor( monitor, 1 ));
		}
		//Create MessageSet Project
		CreateMessageSetProjectOperation cmsop =new CreateMessageSetProjectOperation(msetProjHandle, null, fMSetNameText.getText(), 
				null, true, this.fXMLFormat, this.fCWFFormat, this.fTDSFormat);
		
		// The parser domain is applied only when one was set, leaving the operation's own default
		// otherwise.
		if (this.fParserDomain != null)
			cmsop.setParserDomain(fParserDomain);
		
		cmsop.run(new SubProgressMonitor( monitor, 1 ));
		
//      after running operation - add the mset and flow project to working set
		if(fCreateWorkingSetCB.getSelection())
		{
			// Only projects that actually exist after the operations ran are added, so a step that
			// created nothing adds nothing to the working set.
			List wsElementsList = new ArrayList();
			if ((msetProjHandle != null) && (msetProjHandle.exists()))
				wsElementsList.add(msetProjHandle);
			if ((flowProjHandle != null) && (flowProjHandle.exists()))
				wsElementsList.add(flowProjHandle);
			IResource[] wsResources = new IResource[wsElementsList.size()];
			wsElementsList.toArray(wsResources);
			
			BrokerWorkingSetUtils bwsu = BrokerWorkingSetUtils.getInstance();
			bwsu.addBrokerWorkingSetElements(wsResources);
		}
		
		// Posted to the display's event queue so the navigator and editor work runs on the UI
		// thread after the creation steps finish, whatever thread called this method.
		Display.getDefault().asyncExec(
				new Runnable(){
					public void run(){
						IWorkbenchPage page =PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
						IViewPart view = page.findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
						// Expands both projects three levels deep, but only when the navigator
						// view with that id is open and is a NamespaceNavigator.
						if (view instanceof NamespaceNavigator) {
							((NamespaceNavigator)view).expandToLevel(flowProjHandle,3);
							((NamespaceNavigator)view).expandToLevel(msetProjHandle,3);
						}
						
						//Open the editor
						try {
                            // The editor opens only if a file named after the flow field with
                            // ".msgflow" appended exists in the flow project, so when flow
                            // creation was unchecked normally nothing is opened.
                            IResource res = flowProjHandle.findMember(flowName + ".msgflow"); //$NON-NLS-1$
                            if (res instanceof IFile) {
                            	IFile file = (IFile)res;
                            	if (file.exists()) {
                            		IWorkbenchPage iwp = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                            		if (iwp != null)
                            		{
                            			IDE.openEditor(iwp, (IFile)res, true);
                            			BasicNewResourceWizard.selectAndReveal(res,iwp.getWorkbenchWindow());
                            		}
                            	}
                            }
                        } catch (PartInitException e) {
                            // the editor could not be opened; the resources are still created
                        }

					}
				});
	}	//	createResources
	
	public String getMFlowProjectName()
	{
		return fMFPNameText.getText();
	}
	
	public String getMSetProjectName()
	{
		return fMSPNameText.getText();
	}
	
	public String getMSetName()
	{
		return fMSetNameText.getText();
	}
	
	public void setCWFPhysicalFormat(String format) {
		this.fCWFFormat = format;
	}
	
	public void setTDSPhysicalFormat(String format) {
		this.fTDSFormat = format;
	}
	
	/**
	 * Moves focus to the flow project name each time the page is shown, since that field drives
	 * the others.
	 */
	public void setVisible(boolean b) {
		
		super.setVisible(b);
		if ( b == true)
			fMFPNameText.setFocus();
	}
	
	public void setXMLPhysicalFormat(String format) {
		this.fXMLFormat = format;
	}

	/**
	 * Checks each field in turn and stops at the first failure, showing its message and returning
	 * false. The order is: both project names non-empty, valid and not already in the workspace;
	 * the two names distinct; the message set name valid as a folder; the flow name if checked;
	 * and the working set name if checked.
	 */
	protected boolean validatePage()
	{
		setErrorMessage(null);
		setMessage(null);
		String[] messageStr = new String[2];
		// A disabled field keeps its cached value rather than being re-read, so callers that
		// disable these fields set the values through the setters.
		if( fMSPNameText.isEnabled() )
			fMessageSetProjectName = fMSPNameText.getText().trim();
		if( fMSetNameText.isEnabled() )
			fMessageSetName = fMSetNameText.getText().trim();
			
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// The flow project name is always read fresh and trimmed, whatever its enabled state.
		messageStr[0] = fMFPNameText.getText().trim();
		messageStr[1] = fMessageSetProjectName;
		
		for ( int i = 0; i<messageStr.length; i++)
		{
			if ("".equals(messageStr[i]) || messageStr ==null) //$NON-NLS-1$
			{
				setErrorMessage(QuickStartWizardsMessages.getString("QuickStartWizardBasic.ErrorProjectNameEmpty")); //$NON-NLS-1$
				return false;
			}
			else
			{
				IStatus status = workspace.validateName(messageStr[i], IResource.PROJECT);
				if (!status.isOK())
				{
					setErrorMessage(status.getMessage());
					return false;
				}
			}
			// Runs only after the name has passed validateName; a project handle can be taken for
			// any name, but the existence check is meaningful only for a valid one.
			IProject project =	workspace.getRoot().getProject(messageStr[i]);
			if( project.exists())
			{
				setErrorMessage(QuickStartWizardsMessages.format("QuickStartWizardBasic.ErrorExistingProject", new Object[]{messageStr[i]} )); //$NON-NLS-1$
				return false;
			}
		}
		
		// Compared after trimming, so "Foo " and "Foo" count as the same project and fail here
		// even when neither exists yet.
		if ( fMFPNameText.getText().trim().equals(fMessageSetProjectName))
		{
			setErrorMessage(QuickStartWizardsMessages.getString("QuickStartWizardBasic.ErrorMsgDupProj"));         			 //$NON-NLS-1$
			return false;
		}

		// A null message set name skips this check; an empty one is passed to validateName as the
		// folder name.
		if (fMessageSetName != null)
		{
			IStatus status = WorkbenchUtil.getWorkspace().validateName(fMessageSetName, IResource.FOLDER);
			if (!status.isOK())
			{
				setErrorMessage(status.getMessage());
				return false;
			}
		}
		
		if(fCreateFlowCB.getSelection()){
			// Example: "MyFlow" is checked as "MyFlow.msgflow", while "MyFlow.msgflow" is left as
			// typed; both the flow-specific rules and the workspace file-name rules apply to the
			// suffixed name.
			String flowName = fFlowName.getText().trim();
			if(!flowName.endsWith(".msgflow")){ //$NON-NLS-1$
				flowName += ".msgflow"; //$NON-NLS-1$
			}
			String errorMsg = NavigatorFlowUtils.validateMessageFlowName(flowName);
			if (errorMsg != null)
			{
				setErrorMessage(errorMsg);
				return false;
			}
			
			IStatus status =workspace.validateName(flowName, IResource.FILE);
			if (!status.isOK())
			{
				setErrorMessage(status.getMessage());
				return false;
			}
		}
		
		//Validate working set
		if(fCreateWorkingSetCB.getSelection())
		{
			// An invalid working set name is reported through InvalidWSNameException rather than a
			// return value, and its message is shown as the page error.
			String workingSetName = fWorkingSetName.getText().trim();
			try
			{
				BrokerWorkingSetUtils bwsu = BrokerWorkingSetUtils.getInstance();
				bwsu.validateWSName(workingSetName);
			}
			catch(InvalidWSNameException wse)
			{
				setErrorMessage(wse.getMessage());
				return false;
			}
		}
		
		setErrorMessage(null);
		setMessage(null);
		return true;
	}	//	validatePage
	
	/**
	 * These getters expose the live widgets rather than their text, so callers can read, change or
	 * disable them directly, and any change fires the same listeners.
	 */
	public Text getMessageSetNameTextField() {
		return fMSetNameText;
	}

	public Text getMessageSetProjectNameTextField() {
		return fMSPNameText;
	}

	public Text getMessageFlowProjectNameTextField() {
		return fMFPNameText;
	}

	public Button getCreateFlowCheckBox() {
		return fCreateFlowCB;
	}

	public Text getFlowNameTextField() {
		return fFlowName;
	}

	public Button getCreateWorkingSetCheckBox() {
		return fCreateWorkingSetCB;
	}

	public Text getWorkingSetNameTextField() {
		return fWorkingSetName;
	}
	
	/**
	 * Returns the cached, trimmed value from the last validation or setter call, not the current
	 * field text.
	 */
	public String getMessageSetName() {
		return fMessageSetName;
	}
	
	/**
	 * Values set here take effect in validation only while the matching text field is disabled; an
	 * enabled field overwrites them on the next validatePage call.
	 */
	public void setMessageSetName(String fMessageSetName) {
		this.fMessageSetName = fMessageSetName;
	}
	
	public String getMessageSetProjectName() {
		return fMessageSetProjectName;
	}
	
	public void setMessageSetProjectName(String fMessageSetProjectName) {
		this.fMessageSetProjectName = fMessageSetProjectName;
	}
	
	
	/**
	 * Stored for createResources, which applies it only when it is non-null.
	 */
	public void setParserDomain(String parserDomain) {
		this.fParserDomain = parserDomain;

	}

	/**
	 * Unlike the flow project listener, this overwrites both message set fields whatever they
	 * hold, and leaves the flow name and working set name untouched.
	 */
	public void performAutoFill_on_MessageSetFields_and_validatePage()
	{
		/*
		 * Fill the MS project name and ms name fields from the text
		 * in the flow proj name field, overwriting their current contents
		 */

	
		String flowProjectName = fMFPNameText.getText();					
		if ( flowProjectName != null && !"".equals(flowProjectName) ) //$NON-NLS-1$
		{
			fMSPNameText.setText(QuickStartWizardsMessages.format("QuickStartWizardBasic.MSProjectGen", new Object[]{flowProjectName})); //$NON-NLS-1$
		}
		else
		{
			fMSPNameText.setText(""); //$NON-NLS-1$
		}
			
		if ( flowProjectName != null && !"".equals(flowProjectName) ) //$NON-NLS-1$
		{
			fMSetNameText.setText(QuickStartWizardsMessages.format("QuickStartWizardBasic.MSProjectGen", new Object[]{flowProjectName})); //$NON-NLS-1$
		}
		else
		{
			fMSetNameText.setText(""); //$NON-NLS-1$
		}
				
		// Updating the previous name keeps the listener's comparison consistent: the next edit to
		// the flow project name sees these fields as still holding generated values and
		// regenerates them.
		fPreviousFlowProjectName = flowProjectName;						
		setPageComplete(validatePage());
	}	
}
