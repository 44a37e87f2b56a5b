/*
 * Finds the workspace project, virtual component and file behind a structured editor DOM model by
 * resolving the model's base location. getProject and getFileOpenedInEditor resolve it the same
 * way. They try it first as an absolute file-system location, then, if that finds no file and the
 * path has more than one segment, as a workspace-relative path whose first segment is the project.
 */
package com.ibm.etools.portal.internal.themeskin.utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

public class SSEModelUtil {

    public static IVirtualComponent getComponent(Document document) {
        // Only an IDOMDocument carries a model; any other Document gives null.
        if (document instanceof IDOMDocument) {
            return getComponent(((IDOMDocument) document).getModel());
        }
        return null;
    }

    /***
     * @param model
     * @return IVirtualComponent
     */
    public static IVirtualComponent getComponent(IDOMModel model) {

        IProject project = getProject(model);
        // A base location that resolves to no file gives null rather than a component.
        return project != null ? ComponentCore.createComponent(project) : null;
    }

    /**
     * @param model
     * @return
     */
    public static String getBaseLocation(IDOMModel model) {
        return model.getBaseLocation();
    }

    /**
     * @param model
     * @return
     */
    private static IProject getProject(IDOMModel model) {

        String baseLocation = getBaseLocation(model);
        Path path = new Path(baseLocation);
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IFile file = root.getFileForLocation(path);
        // IWorkspaceRoot.getFile needs at least a project segment and a file segment, so
        // one-segment paths are not tried.
        if (file == null && path.segmentCount() > 1) {
            file = root.getFile(path);
        }
        return file != null ? file.getProject() : null;
    }

    /**
     * @param model
     * @return
     */
    public static IFile getFileOpenedInEditor(IDOMModel model) {
        String baseLocation = getBaseLocation(model);
        Path path = new Path(baseLocation);
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IFile file = root.getFileForLocation(path);
        if (file == null && path.segmentCount() > 1) {
            file = root.getFile(path);
        }
        return file;
    }
}
