/*
 * Export wizard built on a data model from ExportPortalDataModelProvider, with one
 * ExportDetailsPage. init sets the title and progress monitor, and doAddPages creates the page.
 * postPerformFinish lets the page save the export directory history after the base finish steps.
 */
package com.ibm.etools.portal.server.ui.internal.wizard.portal;

import com.ibm.etools.portal.server.tools.common.operations.ExportPortalDataModelProvider;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.j2ee.internal.plugin.J2EEUIMessages;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class ExportPortalProjectWizard extends DataModelWizard implements IExportWizard, IExecutableExtension {
	
	private IVirtualComponent component = null;

	public ExportDetailsPage pageExportOptions;

	public ExportPortalProjectWizard() {
		super();
	}
	
	
	public ExportPortalProjectWizard(IDataModel dataModel) {
		super(dataModel);
	}
	
	/**
	 * Extension configuration data is not used.
	 */
	public void setInitializationData(IConfigurationElement config, String property, Object data) throws CoreException {
		
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		
		component = null;

		IDataModel model = getDataModel();
		if (component != null && model != null) {
			model.setProperty("ExportPortalDataModel.COMPONENT_NAME", component.getName());
		}
		
		setWindowTitle(J2EEUIMessages.getResourceString("67")); //$NON-NLS-1$

		setNeedsProgressMonitor(true);
	}
	
		
	public void doAddPages() {
		// The page receives component, which init sets to null, so initPage preselects no
		// component.
		pageExportOptions = new ExportDetailsPage(getDataModel(),component);
		addPage(pageExportOptions);
	}
   
	protected void postPerformFinish() throws InvocationTargetException {
		// Base finish handling runs first, and the directory history is saved only when it
		// completes without throwing.
		super.postPerformFinish();
		pageExportOptions.storeDefaultSettings();
	}
	
    protected IDataModelProvider getDefaultProvider() {
        // Supplies the data model when the no-argument constructor is used.
        return new ExportPortalDataModelProvider();
    }

}
