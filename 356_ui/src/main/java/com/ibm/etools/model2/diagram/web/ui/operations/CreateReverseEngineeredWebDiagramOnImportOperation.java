/*
 * When a web application is imported, creates an empty web diagram file in the root of the new
 * project and records it in the master project data model. execute reads the project name and
 * facet map from the operation's data model, returns early for portlet and enterprise application
 * facets, then builds the file through WebEditorUtil and, if the model has a master project entry,
 * stores the file under the FILE property of a nested CreateDiagramDataModelProvider model. undo
 * and redo do nothing.
 */
package com.ibm.etools.model2.diagram.web.ui.operations;

import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.ide.WebDiagramFileCreator;
import com.ibm.etools.model2.diagram.web.ui.ide.WebEditorUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * This operation is used to create a Web Diagram on import of the selected Web
 * Application.
 *
 *
 */
public class CreateReverseEngineeredWebDiagramOnImportOperation extends AbstractDataModelOperation {
	/**
	 * Appended to the project name, so a project named Shop gets "Shop's Web MDiagram.gph".
	 */
	private static final String FILE_NAME_FRAGMENT = "'s Web MDiagram.gph"; //$NON-NLS-1$
	public IStatus execute(final IProgressMonitor monitor, IAdaptable info)
			throws org.eclipse.core.commands.ExecutionException {
		String projName = (String) model.getProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"); //$NON-NLS-1$
		model.isProperty("IJ2EEArtifactImportDataModelProperties.NESTED_MODEL_J2EE_COMPONENT_CREATION"); //$NON-NLS-1$
		Map map = (Map) model.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP"); //$NON-NLS-1$
		// Without a facet map no facet is checked and the diagram is always created.
		if (map != null) {
			Set facets = map.keySet();
			for (Iterator iterator = facets.iterator(); iterator.hasNext();) {
				String facetId = (String) iterator.next();
				// Either id ends the operation with OK_STATUS and no file, whatever other facets
				// the map holds.
				if ("portlet".equals(facetId)) {return OK_STATUS;}
				if ("jst.ear".equals(facetId))
					{return OK_STATUS;}
			}
		}

		IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
		IFile file = null;
		try {
			// Content is an empty stream; the first workbench window is used, so at least one
			// window must be open or the array index fails.
			file = WebEditorUtil.createAndOpenWebDiagram(
					WebDiagramFileCreator.getInstance(), proj.getFullPath(),
					projName + FILE_NAME_FRAGMENT, new ByteArrayInputStream(new byte[0]),
					"com.ibm.etools.model2.diagram.web.WebDiagram", //$NON-NLS-1$
					PlatformUI.getWorkbench().getWorkbenchWindows()[0], 
					monitor, false, false, null);
		} catch (CoreException e) {
			// A CoreException is returned as its own status; in both failure paths the master
			// model is left untouched.
			return e.getStatus();
		} catch (IOException e) {
			return new Status(IStatus.ERROR, WebUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, "IO Exception", e); //$NON-NLS-1$
		}

		if (file != null) {
			// Add the new file to the master project data model
			if (model.isProperty("FacetInstallDataModelProvider.MASTER_PROJECT_DM")) { //$NON-NLS-1$
				IDataModel projectModel = (IDataModel) model.getProperty("FacetInstallDataModelProvider.MASTER_PROJECT_DM"); //$NON-NLS-1$

				// The nested model is added only once, so repeated runs reuse it; it must exist
				// before the next line, since FILE is a property of the nested provider, not of
				// the master model itself.
				if (!projectModel.isNestedModel(CreateDiagramDataModelProvider.MODEL_NAME)) {
					IDataModel nestedModel = DataModelFactory.createDataModel(new CreateDiagramDataModelProvider());
					projectModel.addNestedModel(CreateDiagramDataModelProvider.MODEL_NAME, nestedModel);
				}

				projectModel.setProperty(CreateDiagramDataModelProvider.FILE, file);
			}
		}

		return OK_STATUS;
	}

	public IStatus redo(IProgressMonitor arg0, IAdaptable arg1)
			throws org.eclipse.core.commands.ExecutionException {

		return OK_STATUS;
	}

	public IStatus undo(IProgressMonitor arg0, IAdaptable arg1)
			throws org.eclipse.core.commands.ExecutionException {

		return OK_STATUS;
	}

	public static class CreateDiagramDataModelProvider extends AbstractDataModelProvider {
		public static final String MODEL_NAME = "com.ibm.etools.model2.diagram.web.CreateDiagramDataModelProvider"; //$NON-NLS-1$
		public static final String FILE = "CreateDiagramDataModelProvider.FILE"; //$NON-NLS-1$
		/**
		 * FILE defaults to null until execute sets it.
		 */
		public Object getDefaultProperty(String propertyName) {
			if (FILE.equals(propertyName))
				return null;
			return super.getDefaultProperty(propertyName);
		}

		/**
		 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyNames()
		 */
		public Set getPropertyNames() {
			// Extends the inherited property names so FILE is accepted by the data model.
			Set propertyNames = super.getPropertyNames();
			propertyNames.add(FILE);
			return propertyNames;
		}
	}
}
