/*
 * Offers the workspace's projects in a read-only combo. Only those with the service application
 * nature that also pass the wizard's validate are listed. Choosing one runs the wizard's init on
 * it. The page becomes complete when init succeeds; otherwise the exception message is shown as
 * the page's error.
 */
package com.ibm.etools.mft.bpm.integration.ui.wizards;

import com.ibm.etools.mft.bpm.integration.ui.BPMIntegrationUIMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SelectServiceWizardPage extends ExportServiceToBPMWizardPage {
	public static final String SERVICE_APPLICATION_NATURE_ID = "com.ibm.etools.msgbroker.tooling.serviceApplicationNature"; //$NON-NLS-1$
	public static final String EMPTY_STRING = ""; //$NON-NLS-1$
	protected ComboViewer servicesComboViewer;

	public SelectServiceWizardPage(String pageName) {
		super(pageName);
		setTitle(BPMIntegrationUIMessages.ExportServiceWizard_SelectServicePage_Title);
		setDescription(BPMIntegrationUIMessages.ExportServiceWizard_SelectServicePage_Description);
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite.setSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		composite.setFont(parent.getFont());

		Label selectService = new Label(composite, SWT.NONE);
		selectService.setText(BPMIntegrationUIMessages.ExportServiceWizard_BrokerService);
		selectService.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		Combo servicesCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		servicesCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		servicesComboViewer = new ComboViewer(servicesCombo);
		servicesComboViewer.setContentProvider(new IStructuredContentProvider() {
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}

			public void dispose() {
			}

			// Lists every project when the input is the workspace root, and nothing for any other
			// input; the filter below then narrows the list.
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof IWorkspaceRoot) {
					IWorkspaceRoot workspace = (IWorkspaceRoot) inputElement;
					return workspace.getProjects();
				} else {
					return null;
				}
			}
		});

		servicesComboViewer.setLabelProvider(new ILabelProvider() {
			public void removeListener(ILabelProviderListener listener) {
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void dispose() {

			}

			public void addListener(ILabelProviderListener listener) {
			}

			public String getText(Object element) {
				if (element instanceof IProject) {
					IProject project = (IProject) element;
					return project.getName();
				}
				return EMPTY_STRING;
			}

			public Image getImage(Object element) {
				return null;
			}
		});

		servicesComboViewer.addFilter(new ViewerFilter() {
			// Any exception from the nature check or from validate hides the project; validate
			// throws instead of returning false, so projects missing either file are hidden here.
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element instanceof IProject) {
					IProject project = (IProject) element;
					try {
						return (project.hasNature(SERVICE_APPLICATION_NATURE_ID) &&
								validateService(project));
					} catch (Exception e) {
					}

				}
				return false;
			}
		});

		servicesComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleServicesComboSelectionChanged(event);
			}
		});

		servicesComboViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());

		setControl(composite);
	}

	/**
	 * Marks the page incomplete each time it is shown, so a selection change that passes init is
	 * needed before the wizard can go on.
	 */
	protected void updatePage() {
		boolean bPageComplete = false;
		setPageComplete(bPageComplete);
	}

	/**
	 * Only a structured selection whose first element is a project is handled; anything else
	 * leaves the completion state as it was.
	 */
	protected void handleServicesComboSelectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if ((selection != null) && (selection instanceof IStructuredSelection)) {
			Object selectedObject = ((IStructuredSelection) selection).getFirstElement();
			if (selectedObject instanceof IProject) {
				try {
					// Loads the broker service, connector configuration and TWX services into the
					// wizard, and replaces whatever an earlier selection loaded.
					initService(selectedObject);
					setPageComplete(true);
				} catch (Exception e) {
					setErrorMessage(e.getMessage());
					setPageComplete(false);
				}
			}
		}
	}

}
