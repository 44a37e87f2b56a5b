/*
 * Resolves page-level properties for a page that a web page creation data model is about to
 * create. init checks the data model's ID and, on a match, builds the target IFile from the
 * model's project, folder, prefix and extension and caches it in a field. hasProperty answers true
 * for the six page.* names only while that file is cached, and clear drops it. getProperty serves
 * page.file and page.path from the cached file, and page.content-type from a platform content type
 * lookup driven by the page type. Both init and getProperty find the data model through the parent
 * resolver's "object" property.
 */
package com.ibm.etools.webpage.tiles.template.core.internal.model;

import com.ibm.etools.webpage.template.validation.IPropertyResolverContributor;
import com.ibm.etools.webpage.template.validation.IPropertyResolverForContributor;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Contributes core properties associated with the webPageCreationDataModel
 */
public class WebPageCreationDMPropertyContributor implements IPropertyResolverContributor
{
	private IFile file;
	
	/**
	 * Builds a fresh set on each call, so a caller may change the returned set without affecting
	 * later calls.
	 */
	public Set getPropertySet() 
	{
		HashSet result = new HashSet();
		result.add("page.file");
		result.add("page.path");
		result.add("page.content-type");
		result.add("page.doctype");
		result.add("page.encoding");
		result.add("page.xml-syntax");
		return result;	}

	/**
	 * Before a successful init, or after clear, every name gives false, even those listed by
	 * getPropertySet.
	 */
	public boolean hasProperty(String propertyName, IPropertyResolverForContributor parent) 
	{
		if (file == null)
			return false;
		if ("page.file".equals(propertyName) || 
			"page.path".equals(propertyName) || 
			"page.content-type".equals(propertyName) ||
			"page.doctype".equals(propertyName) ||
			"page.encoding".equals(propertyName) || 
			"page.xml-syntax".equals(propertyName) )
			return true;
		
		return false;		
	}

	public Object getProperty(String propertyName, IPropertyResolverForContributor parent) 
	{
		if ("page.file".equals(propertyName))
		{
			return file;
		}
		else if ("page.path".equals(propertyName))
		{
			return file == null ? null : file.getLocation();
		}
		else if ("page.content-type".equals(propertyName))
		{
			// The content type depends only on the page type and not on the cached file: "DYNAMIC"
			// picks "a.jsp" and any other value picks "a.html", so the lookup works by extension
			// for a file that does not exist yet.
			IDataModel dm = getDataModel(parent);
			String template = dm.getStringProperty("IWebPageDataModelProperties.PAGE_TYPE");
			String name = "a.html";
			if ("DYNAMIC".equals(template)) 
				name = "a.jsp";
			IContentType ctype = 
				Platform.getContentTypeManager().findContentTypeFor(name);
			// Gives the content type's id string, or null when no type is registered for the name.
			return ctype == null ? null : ctype.getId();
		}
		else if ("page.doctype".equals(propertyName))
		{
			return null;
		}
		else if ("page.encoding".equals(propertyName))
		{
			return null;
		}
		else if ("page.xml-syntax".equals(propertyName))
		{
			return null;
		}

		return null;
	}
	
	/**
	 * Other data models are declined and the cached file is left as it was.
	 */
	public boolean init(String key, IPropertyResolverForContributor parent)
	{
		IDataModel model = getDataModel(parent);
		String id = model.getID();
		if (id.equals("com.ibm.etools.webtools.webpage.core.WebPageCreationDataModelProvider"))
		{
			file = getIFile(model);
			return true;
		}
		return false;
	}
	
	/**
	 * Makes hasProperty answer false until the next successful init.
	 */
	public void clear() 
	{
		file = null;
	}

	/**
	 * The parent exposes the model being resolved under "object"; any other kind of value yields
	 * null.
	 */
	private IDataModel getDataModel(IPropertyResolverForContributor parent) 
	{
		Object o = parent.getProperty("object");
		if (o instanceof IDataModel)
			return (IDataModel) o;
		return null;
	}
	
   /**
    * @return the IFile that would be created using proposed page creation
    * data model
    */
	private IFile getIFile(IDataModel model)
	{
		IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		String folder = model.getStringProperty("IWebPageCreationDataModelProperties.FOLDER");
		String fileName = model.getStringProperty("IWebPageDataModelProperties.FILE_PREFIX");
		String extension = model.getStringProperty("IWebPageDataModelProperties.FILE_EXTENSION");

		// The container defaults to the project, and a folder value is read relative to the
		// workspace root rather than the project: one segment such as "Web1" names a project, and
		// two or more such as "Web1/WebContent/pages" name a folder.
		IContainer iContainer = project;
		if (folder != null  && folder.length() > 0) 
		{
			IPath folderPath = new Path(folder);
			if (folderPath.segmentCount() > 1)
			{
				iContainer = project.getWorkspace().getRoot().getFolder(folderPath);
			}
			else
			{
				iContainer = project.getWorkspace().getRoot().getProject(folderPath.lastSegment());
			}
		}

		// With prefix "index" and extension "jsp" the name is "index.jsp"; an empty extension
		// leaves "index" with no dot.
		String iFileName = String.valueOf(fileName);
		if (extension != null && extension.length() > 0)
			iFileName += "." + extension;

		return iContainer.getFile(new Path(iFileName));
	}
}
