package com.ibm.etools.portal.wab.ui.internal.newfilter;

import com.ibm.etools.portal.wab.ui.internal.model.IWABFilterComponentCreationDataModelProperties;
import com.ibm.etools.portal.wab.ui.internal.model.IWABFilterCreationDataModelProperties;
import com.ibm.etools.portal.wab.ui.wizard.nls.WizardUI;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * First page of the WAB filter wizard: the filter is created in the project selected in the
 * workbench; the page asks for the filter name and the filter type.
 */
@SuppressWarnings("restriction")
public class FilterFirstPage extends DataModelWizardPage {

	public FilterFirstPage(IDataModel model, String pageName) {
		super(model, pageName);
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		// The project name also gives the filter's default name and package.
		IResource resource = getSelectedResource();
		if (resource != null)
			model.setStringProperty(IFacetDataModelProperties.FACET_PROJECT_NAME, resource.getProject().getName());

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		new Label(composite, SWT.NONE).setText(WizardUI.Filter);
		Text nameText = new Text(composite, SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		synchHelper.synchText(nameText, IWABFilterCreationDataModelProperties.FILTER_BASE_NAME, null);

		new Label(composite, SWT.NONE).setText(WizardUI.Filter_Type);
		Combo typeCombo = new Combo(composite, SWT.READ_ONLY);
		typeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		synchHelper.synchCombo(typeCombo, IWABFilterComponentCreationDataModelProperties.SELECTED_FILTER_TYPE, null);
		return composite;
	}

	private IResource getSelectedResource() {
		ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection();
		if (!(selection instanceof IStructuredSelection))
			return null;
		Object element = ((IStructuredSelection) selection).getFirstElement();
		if (element instanceof IAdaptable)
			return (IResource) ((IAdaptable) element).getAdapter(IResource.class);
		return null;
	}

	@Override
	protected String[] getValidationPropertyNames() {
		return new String[] { IWABFilterCreationDataModelProperties.FILTER_BASE_NAME };
	}
}
