package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.model2.webtools.indexing.WebLink;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.index.strutsconfig.StrutsConfigFileHandle;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.struts.util.StrutsUtil;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/*
 * This class wraps generic links found among Struts config files and holds an internal reference to 
 * the link an the module name. Its purpose is to allow Controller based links to be supported by 
 * instantiating and passing back the Link instance to contains the link based on a new interpretation of
 * the original link given its associated ActionServlet instance and module name.
 * 
 * A ControllerBasedLink is the class type passed back to the the resolution plugin.  The resolution plugin will
 * call resolve for this object through the ControllerBasedLinkResolver.resolve().  At this point the 
 * ControllerBasedLink itself will create/return a new Link instance. The the resolution plugin will again 
 * be asked to resolve the link for that newly created Link.
 * 
 */
public class ControllerBasedLink extends Link {
	// Internal class instance data
	private Link link;

    /**
     * This is never null: the constructors store "" in its place.
     */
    private String moduleName;
	
	/**
	 * @param link
	 * @param moduleName
	 */
	public ControllerBasedLink(Link link, String moduleName) {
        this.link=link;
        this.moduleName = moduleName == null ? "" : moduleName; //$NON-NLS-1$
	}
    
    /**
     * @param link
     */
    public ControllerBasedLink(Link link) {
    	this(link,""); //$NON-NLS-1$
        // When the wrapped link is a WebLink, its module attribute replaces the default "" module.
        if (link instanceof ILinkWrapper) {
        		com.ibm.etools.linkscollection.linksmodel.Link collectionLink = ((ILinkWrapper) link).getWrappedLink();
        		if (collectionLink instanceof WebLink) {
        			String webLinkModuleName = ((WebLink)collectionLink).getModuleAttribute();
        			if (webLinkModuleName != null)
            			moduleName = webLinkModuleName;
        		}
        }
    }
    
	/**
	 * Returns a Link instance reflecting the relationship of the source of the original link and the
	 * "shaped" target.
	 * @return
	 */
	public Link getControllerBasedLink() {
        // A null or unknown controller still yields the default constructor, so this never returns
        // null when a link is present.
        String controllerStr = getController();
        IControllerBasedLinkConstructor constructor = ControllerBasedLinkConstructorManager.getManager().getConstructor(controllerStr);
        if (constructor != null) {
        	return constructor.getControllerBasedLink(link, moduleName);
        }
		return link;
	}
	
	/*(non-Javadoc)
	 * @see com.ibm.etools.links.resolution.model.Link#getSourceLocation()
	 */
	public IPath getSourceLocation() {
		return link.getSourceLocation();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.links.resolution.model.Link#getSourceComponent()
	 */
	public IVirtualComponent getSourceComponent() {
		return link.getSourceComponent();
	}

    private String getController() {
        if (link == null)
            return null;
        else
        if (moduleName != null)
            return getControllerFor(link.getSourceComponent(),moduleName);
        else
            return getControllerFromPath(link.getSourceLocation());
    }
    
     
	private static String getControllerFor(IVirtualComponent component, String moduleName) {
		if (component == null)
			return null;
        
        // With several config files for one module, the last one that declares a processor class
        // wins.
        List handles = ConfigFileCache.getConfigFileCacheForComponent(component).getConfigFileHandlesForModule(moduleName);
		if (handles == null || handles.size() == 0)
			return null;
		else if (handles.size() == 1) {
			return getControllerRequestProcessorClassForSCFHandle((StrutsConfigFileHandle)handles.get(0));
        }  else {
        		String validController = null;
            for (int i=0;i<handles.size();i++) {
            		// Same as above, but need to handle multiple config files and if its not null
            		String currentController = getControllerRequestProcessorClassForSCFHandle((StrutsConfigFileHandle)handles.get(i));
            		if (currentController != null) {
            			validController = currentController;
            		}
            }
            return validController;
        }
	}
    
    private static String getControllerFromPath(IPath path) {
        if (path == null)
            return null;
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
        if (file != null) {
        		IHandle handle = StrutsUtil.getStrutsConfigFileHandle(file); 
        		return getControllerRequestProcessorClassForSCFHandle((StrutsConfigFileHandle)handle);
        }
        return null;        
    }
	
	
	private static String getControllerRequestProcessorClassForSCFHandle(StrutsConfigFileHandle fileHandle) {
		if (fileHandle == null)
			return null;
		String controllerStr = null;
        // The model is held before the read edit is opened, and the edit is always disposed, even
        // when the read fails.
        StrutsLinkBuilderListener.holdModel(fileHandle.getFile());
		StrutsArtifactEdit strutsArtifactEdit = null;
		try {
			strutsArtifactEdit = StrutsArtifactEdit.getStrutsArtifactEditForRead(fileHandle.getFile());
			if (strutsArtifactEdit != null) {
				if (strutsArtifactEdit.getStrutsConfig() != null) {
					Controller controller = strutsArtifactEdit.getStrutsConfig().getController();
					if (controller != null)
						controllerStr = controller.getProcessorClass();
				}
			}
		} finally {
			if (strutsArtifactEdit != null)
				strutsArtifactEdit.dispose();
		}
		return controllerStr;
	}
}
