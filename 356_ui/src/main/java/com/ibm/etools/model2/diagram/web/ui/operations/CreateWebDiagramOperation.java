package com.ibm.etools.model2.diagram.web.ui.operations;

import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.ide.WebDiagramFileCreator;
import com.ibm.etools.model2.diagram.web.ui.ide.WebEditorUtil;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;

/**
 * This operation is used to create a Web Diagram on creation of a new Web
 * Application.
 *
 *
 */
public class CreateWebDiagramOperation extends AbstractDataModelOperation {
	/** Used to determine if this is an "Enterprise Web Application." */
	public static final String ENTERPRISE_APPLICATION = "jst.ear"; //$NON-NLS-1$
	/** Used to determine if this is an "Application Client." */
	public static final String APPLICATION_CLIENT = "jst.appclient"; //$NON-NLS-1$
	/** Used to determine if this is an "EJB Module." */
	public static final String EJB = "jst.ejb"; //$NON-NLS-1$
	/** Used to determine if this is an "JEE Dynamic Web." */
	public static final String DYNAMIC_WEB = "jst.web"; //$NON-NLS-1$
	/** Used to determine if this is an "Utility Module." */
	public static final String UTILITY = "jst.utility"; //$NON-NLS-1$
	/** Used to determine if this is an "Java Connector Module." */
	public static final String JCA = "jst.connector"; //$NON-NLS-1$
	/** Used to determine if this is an "HTML and JSP Module." */
	public static final String STATIC_WEB = "wst.web"; //$NON-NLS-1$

	private static final String FILE_NAME_FRAGMENT = Messages.XWebDiagram; 

	/**
	 * Leaves out non-web module types at once. A portlet project is also left out unless it
	 * carries a Struts portlet or JSF facet, because only those get a diagram. Otherwise creation
	 * is passed to a UI job, so the returned OK does not report whether the file was created.
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws org.eclipse.core.commands.ExecutionException {
		String projName = (String) model.getProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"); //$NON-NLS-1$
		model.isProperty("IJ2EEArtifactImportDataModelProperties.NESTED_MODEL_J2EE_COMPONENT_CREATION"); //$NON-NLS-1$
		Map map = (Map) model.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP"); //$NON-NLS-1$
		if (map != null) {
			Set facets = map.keySet();
			boolean isPortlet = false;
			boolean hasStrutsPortlet = false;
			boolean hasFacesPortlet = false;
			for (Iterator iterator = facets.iterator(); iterator.hasNext();) {
				String facetId = (String) iterator.next();
				// Any single facet from this set skips the project, whatever other facets it has.
				if (ENTERPRISE_APPLICATION.equals(facetId)
						|| APPLICATION_CLIENT.equals(facetId)
						|| EJB.equals(facetId)
						|| UTILITY.equals(facetId)
						|| JCA.equals(facetId))
					{return OK_STATUS;}
				if ("ibmportlet.base".equals(facetId) //$NON-NLS-1$
						|| "jsr168.base".equals(facetId)) //$NON-NLS-1$
					{isPortlet = true;}
				if ("ibmportlet.struts".equals(facetId) //$NON-NLS-1$
						|| "jsr168.struts".equals(facetId)) //$NON-NLS-1$
					{hasStrutsPortlet = true;}
				if ("jsf.base".equals(facetId)) { //$NON-NLS-1$
					hasFacesPortlet = true;
				}
			}
			// Example: jsr168.base alone is skipped, while jsr168.base with jsf.base gets a
			// diagram.
			if (isPortlet && !hasStrutsPortlet && !hasFacesPortlet) {return OK_STATUS;}
		}
		
		IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
		// Creation runs in a UIJob because it needs a workbench window and may open an editor.
		// Errors from it go to the job status, not to this operation.
		final UIJob openEditorJob = new CreateOpenDiagramUIJob(Messages.WebEditorUtil_0, proj);
		openEditorJob.schedule();
		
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

	private static class CreateOpenDiagramUIJob extends UIJob {
		IProject project;
		
		public CreateOpenDiagramUIJob(String name, IProject project) {
			super(name);
			this.project = project;
		}

		public IStatus runInUIThread(IProgressMonitor monitor) {
			Collection pages = null;
			// This preference decides whether the new diagram is opened in an editor.
			boolean openEditor = WebUIPlugin.getDefault().getPreferenceStore().getBoolean("open.wde.auto"); //$NON-NLS-1$
			try {
				// Unlike the import operation, the file name here is fixed, and the project name
				// is not part of it.
				WebEditorUtil.createAndOpenWebDiagram(
						WebDiagramFileCreator.getInstance(), project.getFullPath(),
						"WebDiagram.gph", //$NON-NLS-1$
						new ByteArrayInputStream(new byte[0]),
						"com.ibm.etools.model2.diagram.web.WebDiagram", //$NON-NLS-1$
						PlatformUI.getWorkbench().getWorkbenchWindows()[0], 
						monitor, openEditor, false, pages);
			} catch (CoreException e) {
				return e.getStatus();
			} catch (IOException e) {
				return new Status(IStatus.ERROR, WebUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, "IO Exception", e); //$NON-NLS-1$
			}
			
			return OK_STATUS;
		}
	}

	/**
	 * Has the same name and FILE key as the provider in the import operation, so data models see
	 * both as one nested model; this copy is not used in this class.
	 */
	public static class CreateDiagramDataModelProvider extends AbstractDataModelProvider {
		public static final String MODEL_NAME = "com.ibm.etools.model2.diagram.web.CreateDiagramDataModelProvider"; //$NON-NLS-1$
		public static final String FILE = "CreateDiagramDataModelProvider.FILE"; //$NON-NLS-1$
		public Object getDefaultProperty(String propertyName) {
			if (FILE.equals(propertyName))
				return null;
			return super.getDefaultProperty(propertyName);
		}

		/**
		 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyNames()
		 */
		public Set getPropertyNames() {
			Set propertyNames = super.getPropertyNames();
			propertyNames.add(FILE);
			return propertyNames;
		}
	}
}
