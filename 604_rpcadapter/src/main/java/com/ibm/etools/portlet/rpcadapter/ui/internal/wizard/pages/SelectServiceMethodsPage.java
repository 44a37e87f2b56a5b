/*
 * Adapts the shared service-method selection page to portlet projects. The project combo lists
 * only workspace projects that carry one of two portlet facets, keyed by project name in the
 * inherited map. Choosing a project pushes it into the Service model and refreshes the EJB or POJO
 * type field and the EJB references. validateModel turns the model's status into page messages and
 * completion. It also sets completion on the next page, which must be a ConfigureMethodsPage.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.pages;

import com.ibm.etools.portlet.rpcadapter.ui.internal.ProjectFacetsUtil;
import com.ibm.etools.portlet.rpcadapter.ui.internal.nls.Messages;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SelectServiceMethodsPage extends com.ibm.etools.webtools.rpcadapter.ui.internal.wizard.pages.SelectServiceMethodsPage {

	public SelectServiceMethodsPage(String pageName, Service service) {
		super(pageName, service);
	}

	protected void createWebProjectSelectionControls(Composite baseComposite) {
		Label projectLabel = new Label(baseComposite, SWT.NONE);
		projectLabel.setText(Messages.SelectServiceMethodsPage_web_project);

		webProjectCombo = new Combo(baseComposite, SWT.READ_ONLY);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL); 
		webProjectCombo.setLayoutData(gData);
		
		// An empty label fills one more cell of the parent's layout after the combo, so the
		// controls that follow stay in their columns.
		new Label(baseComposite, SWT.NONE);

		webProjectCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int index = webProjectCombo.getSelectionIndex();
				// The index is -1 when nothing is selected, and then the model is left untouched.
				if (index >= 0) {
					String projectName = webProjectCombo.getItem(index);
					IProject project = (IProject)webProjectsMap.get(projectName);
					getModel().setProject(project);
					
					// Runs after setProject, so the EJB support check and the refreshes below see
					// the newly chosen project.
					handleEJBSupportChange();
					
					if (getModel().isEJB()) {
						refreshEJBTypeField();
					}
					else {
						refreshPojoTypeField();
					}
					refreshEJBRefs();
				}
			}
		});
		populateWebProjectCombo();
	}
	
	private void populateWebProjectCombo() {
		webProjectsMap = new HashMap<String,IProject>();
		// Every project in the workspace root is checked, whether or not it is open.
		List projects = Arrays.asList(ResourcesPlugin.getWorkspace().getRoot().getProjects());

		for (Iterator iterator = projects.iterator(); iterator.hasNext();) { 
			IProject project = (IProject) iterator.next();
			try {
				// Portlet Projects
				if (ProjectFacetsUtil.projectHasFacet(project,"jsr.portal", null) ||  //$NON-NLS-1$
						ProjectFacetsUtil.projectHasFacet(project,"ibmportlet.base", null)) {  //$NON-NLS-1$
					webProjectsMap.put(project.getName(), project);
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		
		// The inherited refresh fills the combo from the map that was just built.
		refreshWebProjectsCombo();
	}
	
	@Override
	protected void validateModel() {
		// With no portlet projects the page shows an information message and stays incomplete, and
		// model validation is skipped.
		if (webProjectsMap.isEmpty()) {
			setMessage(Messages.SelectServiceMethodsPage_no_web_projects, INFORMATION);
			setPageComplete(false);
		}
		else if (runValidation) {	
			IStatus newStatus = getModel().validate();
	
			// For example, a status whose code is 5 skips these branches and completes the page,
			// even though its severity may not be OK.
			if (newStatus.getCode() <= IStatus.ERROR) {  //if code is at most ERROR then treat as "real" error or warning
				if (newStatus.isOK()) {
					setErrorMessage(null);
					setMessage(null);
					setPageComplete(true);
				} else if (newStatus.getSeverity() == IStatus.ERROR) {
					setErrorMessage(newStatus.getMessage());
					setPageComplete(false);
				} else if (methodCheckboxTableViewer.getTable().getItemCount() == 0) {
					setErrorMessage(null);
					setMessage(Messages.SelectServiceMethodsPage_toggle_show_supertypes_box, INFORMATION);
					setPageComplete(false);
				} else {
					setErrorMessage(null);
					setMessage(newStatus.getMessage(), newStatus.getSeverity());
					setPageComplete(false);
				}
			}
			else {  //else treat as info
				setErrorMessage(null);
				setMessage(null);
				setPageComplete(true);
			}

			// The next page is complete only when the status is fully OK. A status handled as info
			// completes this page but not the configure page. The container then refreshes its
			// buttons to match.
			boolean isWizardComplete = newStatus.isOK();
			((ConfigureMethodsPage)this.getNextPage()).setPageComplete(isWizardComplete);
			this.getContainer().updateButtons();
		}
	}
}
