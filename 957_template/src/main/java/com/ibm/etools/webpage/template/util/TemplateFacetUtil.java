/*
 * Queries and changes project facets for web templates, and checks whether a page file is a full
 * HTML document. installTemplateFacet returns early when the template facet is already present.
 * Otherwise it builds a facet project creation data model that carries a template install model,
 * then runs that model's default operation. hasTemplateFacet and isInPortletProject read the
 * facets of the faceted project that wraps the given project, and any exception becomes false.
 * hasHtmlTagInFile loads a structured model for read and asks the HTML document query whether the
 * page is a fragment.
 */
package com.ibm.etools.webpage.template.util;

import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.viewer.utils.ModelAdapterFactoryRegistry;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.TemplateFacetInstallDataModelProvider;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

/**
 * Util for Template Facet.
 *
 */
public class TemplateFacetUtil {
	/**
	 * This facet id is looked up through ProjectFacetsManager by both the install and the presence
	 * check.
	 */
	public static final String TEMPLATE_FACET_NAME = "web.template"; //$NON-NLS-1$
	
	/**
	 * Portlet JSR168 Facet ID  
	 */
	public static final String PORTLET_JSR168_FACET_ID = "jsr168.base"; //$NON-NLS-1$

	/**
	 * Installs the template facet in project
	 * @param project
	 * @return true if successful, false otherwise
	 */
	public static boolean installTemplateFacet(IProject project) {
		// Delegates with a monitor that reports progress nowhere.
		NullProgressMonitor nullPM = new NullProgressMonitor();
		return installTemplateFacet(project, nullPM);
	}
	
	/**
	 * Installs the template facet in project
	 * @param project
	 * @return true if successful, false otherwise
	 */
	public static boolean installTemplateFacet(IProject project, IProgressMonitor pm) {
		if(project == null) return false;
		// Starts as OK and is replaced only by the result of the facet operation, which then
		// decides the return value.
		IStatus status = IDataModelProvider.OK_STATUS;
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			IProjectFacet templateFacet = ProjectFacetsManager.getProjectFacet(TEMPLATE_FACET_NAME);
			if(facetedProject.hasProjectFacet(templateFacet))
				return true;
			// The install goes through a creation data model for the project's name. The template
			// install model, added to its facet data model map, tells the default operation which
			// facet to add.
			final IDataModel model = DataModelFactory.createDataModel(new FacetProjectCreationDataModelProvider());
			model.setProperty(IFacetDataModelProperties.FACET_PROJECT_NAME, project.getName());
			final IDataModel templateInstallModel = DataModelFactory.createDataModel(new TemplateFacetInstallDataModelProvider());
			templateInstallModel.setProperty(IFacetDataModelProperties.FACET_PROJECT_NAME, project.getName());
			IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) model.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
			map.add(templateInstallModel);
			status = model.getDefaultOperation().execute(pm,null);
		}catch(CoreException ce){
			return false;
		}
		catch(ExecutionException e){
			return false;
		}
		catch(Exception e) {
			Logger.log(e.toString());
			return false;
		}
		return status.isOK();
	}
	
	/**
	 * Check if the template facet is installed on project
	 * @param project
	 * @return true if installed, false otherwise
	 */
	public static boolean hasTemplateFacet(IProject project) {
		if(project == null) return false;
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			// A null faceted project is reported as not installed.
			if(facetedProject == null) return false;
			IProjectFacet templateFacet = ProjectFacetsManager.getProjectFacet(TEMPLATE_FACET_NAME);
			return facetedProject.hasProjectFacet(templateFacet);
		}
		catch(CoreException e){
			return false;
		}
		catch(Exception e) {
			Logger.log(e.toString());
			return false;
		}
	}
	 
	/**
	 * Gets if the project has JSR168 portlet facet.
	 * @param project
	 * @return true if a JSR168 facet is installed, otherwise false.
	 */
	public static boolean isInPortletProject(IProject project) {
		IFacetedProject facetedProject = null;
		try{
			facetedProject = ProjectFacetsManager.create(project);
			if(facetedProject==null)	return false;
		}catch(CoreException e){
			return false;
		}
		catch(Exception e) {
			Logger.log(e.toString());
			return false;
		}
		boolean isPortlet = false;		
		// The facet is looked up only when its id is defined, so in an installation without the
		// portlet facet the result stays false instead of the lookup failing.
		if(ProjectFacetsManager.isProjectFacetDefined(PORTLET_JSR168_FACET_ID)) {
			IProjectFacet jsrPortletFacet = ProjectFacetsManager.getProjectFacet(PORTLET_JSR168_FACET_ID);
			isPortlet =  facetedProject.hasProjectFacet(jsrPortletFacet);
		}
		return isPortlet;		
	}

	/**
	 * @param file the file to check
	 * @return true unless the file is an HTML-family page that is a fragment
	 */
	public static boolean hasHtmlTagInFile(IFile file) {
		// A null file counts as having no HTML tag.
		if (file == null) {
			return false;
		}

		boolean result = false;
		// If file type is html then is not fragment
		if (FileTypeHandler.getFileType(file) == "html") { //$NON-NLS-1$
			result = true;
			return result;
		}

		boolean isHtmlPage = false;
		IStructuredModel sedModel = null;

		try {
			Document doc = null;
			// The model comes from the shared model manager. The finally block releases the read
			// reference on every path, including when the query throws.
			sedModel = StructuredModelManager.getModelManager().getModelForRead(file);

			if (sedModel != null && ModelManagerUtil.isHTMLFamily(sedModel)) {
				ModelAdapterFactoryRegistry.registerAdapterFactories(sedModel);

				doc = ((IDOMModel) sedModel).getDocument();
				DocumentQuery dquery = EditQueryUtil.getDocumentQuery(doc);
				// For a model outside the HTML family, or when there is no document query,
				// isHtmlPage stays false.
				if (dquery != null)
					isHtmlPage = dquery.isFragment(doc);
			}
		} catch (Exception e) {
		} finally {
			if (sedModel != null)
				sedModel.releaseFromRead();
		}

		// Returns the negation of isFragment. A fragment gives false, while a page that could not
		// be loaded or queried, including after an exception, gives true.
		return !isHtmlPage;
	}
}
