/*
 * Runs the wizard that creates a DOH run-tests file, backed by the run-tests data model provider.
 * When the first selected item is a file, its project, module class name and parent folder are
 * placed in the model before the single page appears. After the wizard finishes, the generated
 * file is selected and opened in an editor on the UI thread.
 */
package com.ibm.etools.webtools.doh.ui.internal.wizards;

import com.ibm.etools.webtools.doh.core.internal.model.DohModelUtil;
import com.ibm.etools.webtools.doh.ui.internal.DohActivator;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class NewDohRunTestsFileWizard extends DataModelWizard implements INewWizard{

	private NewDohRunTestsFileWizardPageOne page;

	/**
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#getDefaultProvider()
	 */
	protected IDataModelProvider getDefaultProvider() {
		return new DohRunTestsFileDataModelProvider();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		Object selectedObject = selection.getFirstElement();
		// Only a file selection fills in the model. An empty selection, a folder or a non-resource
		// leaves the provider's defaults in place.
		if(selectedObject != null && selectedObject instanceof IResource) {
			IResource selectedResource = (IResource)selectedObject;
			if (selectedResource.getType() == IResource.FILE) {
				IPath filePath = ((IResource)selectedObject).getFullPath();
				getDataModel().setProperty(IDohClassModelProperties.PROJECT, DohModelUtil.getProjectFromPath(filePath.toString()));
				getDataModel().setProperty(IDohClassModelProperties.CLASS_NAME, DohModelUtil.getDOHModuleFullClassName(filePath));
				// Example: selecting "/Proj/WebContent/app/Foo.js" makes "/Proj/WebContent/app"
				// the target folder, so the default run-tests path becomes
				// "/Proj/WebContent/app/runTests.html".
				getDataModel().setProperty(IDohClassModelProperties.TARGET_FOLDER, filePath.removeLastSegments(1).toString());
			}
		}
	}

	protected void doAddPages() {
		page = new NewDohRunTestsFileWizardPageOne(getDataModel(), "main"); //$NON-NLS-1$
		addPage(page);
	}
	
	protected void postPerformFinish() throws InvocationTargetException{
		// The superclass runs first, and the file is opened only afterward, once the operation has
		// had the chance to create it.
		super.postPerformFinish();
		openFilesInEditor((String)getDataModel().getStringProperty(IDohClassModelProperties.DOH_RUN_TESTS_FILE_PATH));
	}

	private void openFilesInEditor(String filePath) {
		final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filePath));
		// The exists check skips opening when the operation wrote nothing, for example when no
		// Dojo version was found.
		if(file != null && file.exists()){
			Display display = getShell().getDisplay();
			if (display != null){
				// asyncExec defers the open until the UI thread is free, after the wizard's own
				// finish handling has completed.
				display.asyncExec(new Runnable(){
					public void run() {
						try {
							IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
							if (activeWindow != null) {
								// The file is first revealed in the workbench's views, then opened
								// and activated in an editor; if there is no active window, both
								// steps are skipped.
								BasicNewResourceWizard.selectAndReveal( file, activeWindow );
								IDE.openEditor(activeWindow.getActivePage(), file , true);
							}
						}
						catch (Exception exc) {
							DohActivator.logException(exc);
						}
					}
				});
			}
		}
	}
}
