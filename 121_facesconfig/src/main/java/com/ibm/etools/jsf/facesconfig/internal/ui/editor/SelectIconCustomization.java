/*
 * Lets the user pick an image from the web content root of the project that holds the edited file,
 * and returns its path relative to that root. The tree shows only folders and files with a gif,
 * jpeg, jpg, bmp or png extension. Choosing a folder, cancelling or a path outside the root gives
 * null.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SelectIconCustomization implements IAdvancedCustomizationObject {
    public String invoke(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart) {
        // The project of this file decides which component, and so which web content root, the
        // dialog shows.
        IFile file = (IFile) editorPart.getEditorInput().getAdapter(IFile.class);

        ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(editorPart.getSite().getShell(), new WorkbenchLabelProvider(), new WorkbenchContentProvider());

        ViewerFilter filter = new ViewerFilter() {

            // Folders are always kept so the user can browse into them. Files pass only with an
            // image extension, and any other resource type is hidden.
            public boolean select(Viewer viewer, Object parentElement, Object element) {
                if (element instanceof IFile) {
                    /* Check wether it is a image file or not. */
                    if (isImageFile(((IFile) element).getFileExtension())) {
                        return true;
                    }
                } else {
                    if (element instanceof IFolder) {
                        return true;
                    }
                }
                return false;
            }

            // The comparison ignores case, so "PNG" passes. getFileExtension gives null for a name
            // with no dot, and that case returns false.
            private boolean isImageFile(String fileExtension) {
                /* Accepts gif, jpeg, jpg, bmp and png files. */
                if (fileExtension == null) {
                    return false;
                }
                if (fileExtension.equalsIgnoreCase("gif")) {
                    return true;
                }
                if (fileExtension.equalsIgnoreCase("jpeg")) {
                    return true;
                }
                if (fileExtension.equalsIgnoreCase("jpg")) {
                    return true;
                }
                if (fileExtension.equalsIgnoreCase("bmp")) {
                    return true;
                }
                if (fileExtension.equalsIgnoreCase("png")) {
                    return true;
                }
                return false;
            }
        };
        dialog.addFilter(filter);

        /* Getting the webcontent folder of the project.*/
        IVirtualComponent component = ComponentCore.createComponent(file.getProject());
        // The component's root folder is virtual; its underlying workspace folder becomes the tree
        // input and the base for the relative path below.
        IVirtualFolder folder = component.getRootFolder();
        IContainer webcontentFolder = folder.getUnderlyingFolder();
        dialog.setInput(webcontentFolder);
        // The initial selection is the project, while the tree input is the web content folder.
        dialog.setInitialSelection(file.getProject());
        dialog.setAllowMultiple(false);
        dialog.setTitle("test");

        if (dialog.open() == Window.OK) {
            Object[] resources = dialog.getResult();
            // Multiple selection is off, so only the first result is read.
            IResource resource = (IResource) resources[0];
            // Folders stay visible for navigation but are rejected as a result.
            if (resource != null && !(resource instanceof IFolder)) {
                /* Then we get the selected resource. */
                IPath fullpath = resource.getFullPath();
                IPath webContentPath = webcontentFolder.getFullPath();
                // For example, "/proj/WebContent/images/a.png" under root "/proj/WebContent" drops
                // two segments and gives "images/a.png".
                if (webContentPath.isPrefixOf(fullpath)) {
                    fullpath = fullpath.removeFirstSegments(webContentPath.segmentCount());
                    return fullpath.toString();
                }
            }
        }
        return null;
    }

}
