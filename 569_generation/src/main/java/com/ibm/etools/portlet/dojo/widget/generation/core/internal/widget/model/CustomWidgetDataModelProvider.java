/*
 * Supplies defaults and validation for the custom widget wizard's source folder and module name,
 * handing every other property to the inherited provider. Both methods locate the project's web
 * content folder through its virtual component root, using the shared helper at the end. validate
 * requires the source folder to be non-empty, to lie under that folder when a valid project is
 * set, and to be a folder if it already exists. getDefaultProperty derives a source folder from
 * the FOLDER property and a module name from the source folder. When that folder is the web
 * content folder or its "js" child and the project has a JS namespace, it adds "/js" to the folder
 * or the namespace prefix to the module.
 */
package com.ibm.etools.portlet.dojo.widget.generation.core.internal.widget.model;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.widget.generation.nls.Messages;
import com.ibm.etools.webtools.dojo.generation.core.internal.customclass.model.CustomClassModelUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class CustomWidgetDataModelProvider extends
		com.ibm.etools.webtools.dojo.generation.core.internal.widget.model.CustomWidgetDataModelProvider {
	
	/**
	 * Checks run in order and stop at the first error: empty value, then location outside the web
	 * content folder, then an existing resource that is not a folder; anything else is OK.
	 */
	@Override	
	public IStatus validate(String name) {
		if ("com.ibm.etools.webtools.dojo.generation.core.customclass.model.SOURCE_FOLDER".equals(name)) { //$NON-NLS-1$
			String rootString = model.getStringProperty("com.ibm.etools.webtools.dojo.generation.core.customclass.model.SOURCE_FOLDER"); //$NON-NLS-1$
			if (rootString == null || rootString.isEmpty()){
				return CustomClassModelUtil.errorStatus(Messages.CustomWidgetDataModelProvider_SpecifyModuleFolder);
			}
			IPath rootPath = new Path(rootString);
			//If the project is set, make sure the root folder is under the webcontent directory
			if (model.isPropertySet("com.ibm.etools.webtools.dojo.generation.core.customclass.model.PROJECT") //$NON-NLS-1$
					&& model.isPropertyValid("com.ibm.etools.webtools.dojo.generation.core.customclass.model.PROJECT")){ //$NON-NLS-1$
				final IProject project = (IProject) model.getProperty("com.ibm.etools.webtools.dojo.generation.core.customclass.model.PROJECT"); //$NON-NLS-1$
				IContainer container = getWebContentFolder(project);
				// matchingFirstSegments counts leading segments shared with the container path, so
				// with /proj/WebContent (2 segments), /proj/WebContent/js matches 2 and passes
				// while /proj/src matches 1 and fails; the web content folder itself also passes.
				if(rootPath.matchingFirstSegments(container.getFullPath()) != container.getFullPath().segmentCount()) {
					return CustomClassModelUtil.errorStatus(Messages.CustomWidgetDataModelProvider_SourceFolderInsideWebContent);
				}
			
			}
			// findMember returns null for a path not yet in the workspace, so a folder still to be
			// created passes validation.
			IResource rootResource = ResourcesPlugin.getWorkspace().getRoot().findMember(rootPath);
			if (rootResource != null) {
				if (rootResource.getType() != IResource.FOLDER){
					return CustomClassModelUtil.errorStatus(rootString + Messages.CustomWidgetDataModelProvider_NotAFolder);
				}
			}
			return Status.OK_STATUS;
		} else return super.validate(name);
	}
	
	@Override
	public Object getDefaultProperty(String propertyName){
		if ("com.ibm.etools.webtools.dojo.generation.core.customclass.model.SOURCE_FOLDER".equals(propertyName)){ //$NON-NLS-1$
			IPath basePath =  new Path(""); //$NON-NLS-1$
			IProject project = (IProject) model.getProperty("com.ibm.etools.webtools.dojo.generation.core.customclass.model.PROJECT"); //$NON-NLS-1$
			IPath dojoRootPath = null;
			// When FOLDER is unset, basePath stays empty and the default is null.
			if(isPropertySet("com.ibm.etools.webtools.dojo.generation.core.customclass.model.FOLDER")){ //$NON-NLS-1$
		        IPath rootPath = (IPath) model.getProperty("com.ibm.etools.webtools.dojo.generation.core.customclass.model.FOLDER"); //$NON-NLS-1$
		        // A single-segment FOLDER is a project path, so the base becomes the web content
		        // folder, or the project root when the project is not a virtual component; deeper
		        // paths are used as given.
		        if(rootPath.segmentCount() == 1) {
		        	if (dojoRootPath != null && dojoRootPath.segmentCount() > 0){
		        		basePath = dojoRootPath;
		        	} else {
		        		//path which maps to webcontent
		        		IVirtualComponent component = ComponentCore.createComponent(project);
	                    if(component != null){
	                    	IVirtualFolder rootFolder = component.getRootFolder();
	                    	// If the root folder does not exist, basePath stays empty and the
	                    	// method returns null.
	                    	if(rootFolder.exists()){
	                    		basePath = rootFolder.getUnderlyingFolder().getFullPath();
	                    	}
	                    } else {
	                    	//just project root
	                    	basePath = project.getFullPath();
	                    }
	                     
		        	}
		        } else {
		        	basePath = rootPath;
		        }
			}
			 if(basePath.segmentCount() > 0){
               	String returnPath = basePath.makeAbsolute().toString();
               	IContainer container = getWebContentFolder(project);
        // Relative to the web content folder, /proj/WebContent gives 0 segments and
        // /proj/WebContent/js gives the single segment "js"; only these two cases are adjusted.
        IPath tempPath = basePath.makeRelativeTo(container.getFullPath());
        if (tempPath.segmentCount() == 0 || ( tempPath.segmentCount() == 1 && tempPath.lastSegment().equals("js"))){  //$NON-NLS-1$
        	//if the base path is the webcontent or webcontent/js.  if not, don't make assumption
        	String jsNamespace = model.isPropertySet("com.ibm.etools.webtools.dojo.generation.core.customclass.model.PROJECT") //$NON-NLS-1$
        			&&  model.isPropertyValid("com.ibm.etools.webtools.dojo.generation.core.customclass.model.PROJECT") ? //$NON-NLS-1$
                       PortletDojoSettings.getJSNamespace(project) : null;
        	if (jsNamespace != null){
        		// Only the web content folder itself gets "/js" appended, so with a namespace
        		// /proj/WebContent becomes "/proj/WebContent/js"; a base already ending in js is
        		// returned unchanged.
        		if (tempPath.segmentCount() == 0){
        			returnPath += '/' + "js"; //$NON-NLS-1$
        		}
        	}
        }
               	return returnPath;
            } else {
                return null;
            }
		} else if ("com.ibm.etools.webtools.dojo.generation.core.customclass.model.MODULE_NAME".equals(propertyName)){ //$NON-NLS-1$
			// Falls back to "myDojo" when there is no source folder or it lies elsewhere.
			String suggestedModule = "myDojo"; //$NON-NLS-1$
			IProject project = (IProject) model.getProperty("com.ibm.etools.webtools.dojo.generation.core.customclass.model.PROJECT"); //$NON-NLS-1$
			String sourceFolder = (String) model.getProperty("com.ibm.etools.webtools.dojo.generation.core.customclass.model.SOURCE_FOLDER"); //$NON-NLS-1$
			if (sourceFolder != null){
				IPath tempPath = new Path(sourceFolder);
				IContainer container = getWebContentFolder(project);
				tempPath = tempPath.makeRelativeTo(container.getFullPath());
				if (tempPath.segmentCount() == 0 || ( tempPath.segmentCount() == 1 && tempPath.lastSegment().equals("js"))){  //$NON-NLS-1$
		        	String jsNamespace = model.isPropertySet("com.ibm.etools.webtools.dojo.generation.core.customclass.model.PROJECT") //$NON-NLS-1$
		        			&&  model.isPropertyValid("com.ibm.etools.webtools.dojo.generation.core.customclass.model.PROJECT") ? //$NON-NLS-1$
		                       PortletDojoSettings.getJSNamespace(project) : null;
		        	// For example, source folder /proj/WebContent/js with namespace "ns" yields
		        	// "ns.myDojo".
		        	suggestedModule = jsNamespace != null ? jsNamespace + "." + suggestedModule : suggestedModule; //$NON-NLS-1$
				}
			}
			return suggestedModule;	
		} else return super.getDefaultProperty(propertyName);
		
	}
	
	/**
	 * Returns the folder backing the virtual component's root, or null when the project is null or
	 * not a virtual component.
	 */
	private IContainer getWebContentFolder(IProject project){
		if (project == null){
			return null;
		}
		IVirtualComponent component = ComponentCore.createComponent(project);
        if( component != null )
        {
        	 return component.getRootFolder().getUnderlyingFolder();
        }
        return null;
	}
	
}
