/*
 * Keeps three plug-in-wide static strings and stores two values as persistent Eclipse resource
 * properties, which outlive the session. These are the portlet id associated with the file behind
 * an editor model, and the last namespace used in a project. File lookup maps the model's file
 * system location into the workspace through the component's root folder. Each CoreException is
 * logged, and getters then return null.
 */
package com.ibm.etools.portlet.cooperative.internal.utils;

import com.ibm.etools.portlet.cooperative.C2aPlugin;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public class C2ARegistryUtil {
    
    /**
     * Both keys share one qualifier, so any code using the same qualifier and local names reads
     * and writes these same properties.
     */
    private static final QualifiedName LAST_NAMESPACE = new QualifiedName("com.ibm.etools.portlet.designtime", "LAST_NAMESPACE");
    private static final QualifiedName ASSOCIATED_PORTLET = new QualifiedName("com.ibm.etools.portlet.designtime", "ASSOCIATED_PORTLET");

	/**
	 * These statics hold a single value for the whole JVM, shared by every caller. The last setter
	 * call wins.
	 */
	private static String name;
	private static String namespace;
	private static String directory;


	public static String getName() {
		return name;
	}

	public static void setName(String name) {
		C2ARegistryUtil.name = name;
	}

	public static String getNamespace() {
		return namespace;
	}

	public static String getDirectory() {
		return directory;
	}

	public static void setNamespace(String namespace) {
		C2ARegistryUtil.namespace = namespace;
	}

	public static void setDirectory(String directory) {
		C2ARegistryUtil.directory = directory;
	}
	
	/**
	 * Does nothing when the model's file lies outside the component's root folder or the module is
	 * null.
	 */
	public static void setAssociatedPortlet(IVirtualComponent module, IStructuredModel model, String portletId) {
        try {
            IFile file = getFile(module, model);
            if (file!=null) {
                file.setPersistentProperty(ASSOCIATED_PORTLET, portletId);
            }
        } catch (CoreException e) {
            C2aPlugin.getLogger().log(e);
        }
    }

    /**
     * Returns null when the file cannot be mapped, the property was never set, or reading it
     * fails.
     */
    public static String getAssociatedPortlet(IVirtualComponent module, IStructuredModel model) {
        try {
            IFile file = getFile(module, model);
            if (file == null) {
                return null;
            }
            return file.getPersistentProperty(ASSOCIATED_PORTLET);
        } catch (CoreException e) {
            C2aPlugin.getLogger().log(e);
            return null;
        }
    }
    
    // Maps the model's file system location to a workspace file under the component's root folder
    private static IFile getFile(IVirtualComponent module, IStructuredModel model) {
        IFile file = null;
        IPath path = new Path(model.getBaseLocation());
        // A null module gives a null file, so both callers fall back to doing nothing or returning
        // null.
        if (path!=null && module!=null) {
            IContainer root = module.getRootFolder().getUnderlyingFolder();
            // Example: root location /ws/p/WebContent (3 segments), full path /p/WebContent, model
            // at /ws/p/WebContent/a/b.jsp. Removing 3 segments leaves a/b.jsp, giving
            // /p/WebContent/a/b.jsp.
            if (root.getLocation().isPrefixOf(path)) {
                path = root.getFullPath().append(path.removeFirstSegments(root.getLocation().segmentCount()));
                IWorkspace workspace = ResourcesPlugin.getWorkspace();
                file = workspace.getRoot().getFile(path);
            }
        }
        return file;
    }
    
   
    public static void setLastNamespace(IProject project, String namespace) {
        try {
            // Under Eclipse's resource API, a null namespace removes the property.
            project.setPersistentProperty(LAST_NAMESPACE, namespace);
        } catch (CoreException e) {
            C2aPlugin.getLogger().log(e);
        }
    }

    public static String getLastNamespace(IProject project) {
        try {
            return project.getPersistentProperty(LAST_NAMESPACE);
        } catch (CoreException e) {
            C2aPlugin.getLogger().log(e);
            return null;
        }
    }


}
