/*
 * Wizard page that collects a target container, a flow name and two check boxes choosing which
 * flow files to create. The container field is read-only and is filled from the workbench
 * selection at startup or through a container selection dialog. Every edit of either text field
 * runs dialogChanged, which resolves the path to a workspace resource, stores it for the wizard,
 * and sets the error message and page completeness. Flow-name checks start only after the user
 * first edits the name, so the page opens incomplete but without a name error.
 */
package com.ibm.etools.jsf.facesflow.wizards;

import com.ibm.etools.jsf.facesflow.FacesFlowUtil;
import com.ibm.etools.jsf.facesflow.nls.Messages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

public class MainPage extends WizardPage {
	private Text projectText;
	private Text flowNameText;
	private ISelection selection;
	private Label lblProject;
	private GridData gd_projectText;
	private Button btnCreateFlowConfigurationFile;
	private Button btnCreateInitialNode;
	private IResource resource;
	/**
	 * Set true on the first edit of the flow name and never reset; until then dialogChanged checks
	 * only the container.
	 */
	private boolean firstTimeValidation = false;
	
	/**
	 * Create the wizard page.
	 * @param selection
	 */
	public MainPage(ISelection selection) {
		super("NewFlowPage"); //$NON-NLS-1$
		setTitle(Messages.Faces_flow);
		setDescription(Messages.Create_a_new_faces_flow);
		this.selection = selection;
	}

	/**
	 * Create contents of the wizard.
	 * @param parent
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// Three columns hold label, field and Browse button per row; each check box row uses an
		// empty label plus a two-column span.
		layout.numColumns = 3;
		layout.verticalSpacing = 9;
		
				lblProject = new Label(container, SWT.NONE);
				lblProject.setText(Messages.Project);
				
				projectText = new Text(container, SWT.BORDER | SWT.SINGLE);
				// Disabled so the path comes only from the selection or the Browse dialog.
				projectText.setEnabled(false);
				gd_projectText = new GridData(GridData.FILL_HORIZONTAL);
				projectText.setLayoutData(gd_projectText);
				projectText.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						dialogChanged();
					}
				});
				
				Button browseProjectsBt = new Button(container, SWT.PUSH);
				browseProjectsBt.setText(Messages.Browse);
				browseProjectsBt.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						handleBrowse();
					}
				});
				
				/* flow name */
				Label lblflowName = new Label(container, SWT.NONE);
				lblflowName.setText(Messages.Flow_name);
				
				flowNameText = new Text(container, SWT.BORDER | SWT.SINGLE);
				// The default name is set before its modify listener is added, so it does not turn
				// on firstTimeValidation.
				flowNameText.setText(Messages.Default_flow_name);
				GridData gd_flowNameText = new GridData(GridData.FILL_HORIZONTAL);
				flowNameText.setLayoutData(gd_flowNameText);
				flowNameText.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						firstTimeValidation = true;
						dialogChanged();
					}
				});

		// initialize may fill the project text and so fire dialogChanged through the listener; the
		// explicit call covers an empty selection, and neither touches the check boxes created
		// afterwards.
		initialize();
		dialogChanged();
		setControl(container);
		
		new Label(container, SWT.NONE);
		
		btnCreateInitialNode = new Button(container, SWT.CHECK);
		// The initial node box starts checked and the configuration box unchecked.
		btnCreateInitialNode.setSelection(true);
		btnCreateInitialNode.setToolTipText(Messages.Create_initial_node_tooltip);
		btnCreateInitialNode.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		btnCreateInitialNode.setText(Messages.Create_initial_node);
		
		new Label(container, SWT.NONE);
		
		btnCreateFlowConfigurationFile = new Button(container, SWT.CHECK);
		btnCreateFlowConfigurationFile.setToolTipText(Messages.Create_flow_configuration_file_tooltip);
		btnCreateFlowConfigurationFile.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		btnCreateFlowConfigurationFile.setText(Messages.Create_flow_configuration_file);
		
		new Label(container, SWT.NONE);
	}

	/**
	 * Fills the project field from the current workbench selection
	 * if it is a single resource.
	 */
	private void initialize() {
		// A selection of more than one element is ignored; a file contributes its parent, so the
		// field always holds a container path such as /MyProject/WebContent.
		if (selection != null && !selection.isEmpty()
				&& selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.size() > 1)
				return;
			Object obj = ssel.getFirstElement();
			if (obj instanceof IResource) {
				IContainer container;
				if (obj instanceof IContainer){
					container = (IContainer) obj;
				}
				else{
					container = ((IResource) obj).getParent();
				}
				projectText.setText(container.getFullPath().toString());
			}
		}
	}
	
	private void handleBrowse() {
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(
				getShell(), ResourcesPlugin.getWorkspace().getRoot(), false, Messages.Select_project);
		dialog.setTitle(Messages.Select_project);
		if (dialog.open() == ContainerSelectionDialog.OK) {
			Object[] result = dialog.getResult();
			if (result.length == 1) {
				projectText.setText(((Path) result[0]).toString());
			}
		}
	}

	private void dialogChanged() {
		// findMember yields null for an empty or unknown path, which the checks below turn into an
		// error message.
		resource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(getContainerName()));
		String flowName = getFlowName();

		if (getContainerName().length() == 0) {
			updateStatus(Messages.Project_must_be_specified);
			return;
		}
		// The bit test passes only projects and folders; a file path fails with
		// Project_must_exist.
		if (resource == null
				|| (resource.getType() & (IResource.PROJECT | IResource.FOLDER)) == 0) {
			updateStatus(Messages.Project_must_exist);
			return;
		}
		if (!resource.isAccessible()) {
			updateStatus(Messages.Project_must_be_writable);
			return;
		}
		if (firstTimeValidation) {
			if (flowName.length() == 0) {
				updateStatus(Messages.Flow_name_must_be_specified);
				return;
			}
			else if (!flowName.startsWith("..") && FacesFlowUtil.checkFlowExists(resource.getProject(), flowName)) { //$NON-NLS-1$
				updateStatus(Messages.Flow_already_exists);
				return;
			}
			else if(flowName.contains(".") ||  flowName.contains(" ")){ //$NON-NLS-1$ //$NON-NLS-2$
				updateStatus(Messages.Flow_name_must_be_valid);
				return;
			}
			
			updateStatus(null);
		} else {
			// The page stays incomplete until the name is edited, and the error message is left as
			// it was.
			setPageComplete(false);
		}
		
		
	}

	/**
	 * A null message clears the error and completes the page; any other message does the reverse.
	 */
	private void updateStatus(String message) {
		setErrorMessage(message);
		setPageComplete(message == null);
	}

	/**
	 * Holds the resource from the latest dialogChanged run; the wizard passes it to
	 * FacesFlowUtil.getProject.
	 */
	public IResource getResource(){
		return this.resource;
	}
	
	public String getContainerName() {
		return projectText.getText();
	}
	
	public String getFlowName() {
		// Trimmed so leading or trailing blanks are not rejected by the space check.
		return flowNameText.getText().trim();
	}
	
	public boolean isCreateInitialNode() {
		return btnCreateInitialNode.getSelection();
	}
	
	public boolean isCreateFlowConfigurationFile() {
		return btnCreateFlowConfigurationFile.getSelection();
	}
}
