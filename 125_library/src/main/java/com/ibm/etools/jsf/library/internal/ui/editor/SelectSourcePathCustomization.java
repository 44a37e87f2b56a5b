package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.etools.jsf.library.internal.ui.editor.dialogs.ExtendedElementTreeSelectionDialog;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Lets the user select a source file or folder; the returned path is
 * relative to the JLD file.
 */
public class SelectSourcePathCustomization implements IAdvancedCustomizationObject {
    
    /**
     * Holds the edited JLD file; set on every invoke and read by the viewer filter to limit the
     * tree to its project.
     */
    private IFile file = null;
    
    /**
     * Returns the path of the selected file or folder relative to the folder holding the JLD, or
     * null on cancel, on any other selection, or on any exception.
     */
    public String invoke(String initialValue, Node currentNode, Element firstElement, IEditorPart part) {
        IFile jldFile = (IFile)part.getEditorInput().getAdapter(IFile.class);
        file = jldFile;

        ViewerFilter filter = getContainerDialogViewerFilter();
        ITreeContentProvider contentProvider = new WorkbenchContentProvider();
        ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
        ExtendedElementTreeSelectionDialog dialog = new ExtendedElementTreeSelectionDialog(part.getSite().getShell(), labelProvider, contentProvider); 
        dialog.setTitle(Messages.JSFLibrary_AddMapping_Select_Title);
        dialog.setMessage(Messages.JSFLibrary_AddMapping_Select_Message);
        dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
        dialog.addFilter(filter);
        
        String derivedPath = null;
        
        if (dialog != null && dialog.open() == Dialog.OK) {
            Object result = dialog.getFirstResult();
            try {
                if (result instanceof IFile) {
                    IFile srcFile = (IFile)result;
                    // matchingFirstSegments counts the shared leading segments, starting with the
                    // project, so at least one segment always matches within the JLD's project.
                    int matchingSegments = srcFile.getFullPath().matchingFirstSegments(file.getFullPath());

                    // Add "../" for one less than the number of jld's segments excluding the matching segments
                    int segCount = file.getFullPath().segmentCount() - matchingSegments - 1;
                    String backPath = ""; //$NON-NLS-1$
                    for (int i = 0; i < segCount; i++) {
                        backPath = backPath + "../"; //$NON-NLS-1$
                    }
                    derivedPath = backPath + srcFile.getFullPath().removeFirstSegments(matchingSegments).toString();
                    // A selected jar also sets target-path on firstElement; other files leave any
                    // existing target-path unchanged.
                    if (derivedPath.endsWith(".jar")) { //$NON-NLS-1$
                        firstElement.setAttribute("target-path", "/WEB-INF/lib"); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                } else if (result instanceof IFolder) {
                    IFolder srcFile = (IFolder)result;
                    int matchingSegments = srcFile.getFullPath().matchingFirstSegments(file.getFullPath());

                    // Add "../" for one less than the number of jld's segments excluding the matching segments
                    int segCount = file.getFullPath().segmentCount() - matchingSegments - 1;
                    String backPath = ""; //$NON-NLS-1$
                    for (int i = 0; i < segCount; i++) {
                        backPath = backPath + "../"; //$NON-NLS-1$
                    }
                    // For a folder beside the JLD, such as "/p/a" with JLD "/p/a/lib.jld", 2
                    // segments match, segCount is 0 and the remainder is empty.
                    derivedPath = backPath + srcFile.getFullPath().removeFirstSegments(matchingSegments).toString();
                    // For folder that is in the root of the jld, the derivedPath is empty at this point
                    // and must be set to the "." in order to make the src path valid.
                    if (derivedPath.equals("")) { //$NON-NLS-1$
                        derivedPath = "."; //$NON-NLS-1$
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
        
        return derivedPath;
    }

    /**
     * Shows only non-hidden files other than .jld files and non-hidden
     * containers of the JLD project.
     */
    private ViewerFilter getContainerDialogViewerFilter() {
        // Files starting with "." and files with the "jld" extension or no extension are hidden;
        // projects other than the JLD's are hidden; hidden folders are dropped.
        return new ViewerFilter() {
            @Override
			public boolean select(Viewer viewer, Object parent,Object element) {
                if (element instanceof IFile) {
                    IFile file = (IFile)element;
                    if (file.getName().startsWith(".")) { //$NON-NLS-1$
                        return false;
                    } else {
                        if (file.getFileExtension() != null && !file.getFileExtension().equals("jld")) { //$NON-NLS-1$
                            return true;   
                        }
                        return false;
                    } 
                } else if (element instanceof IProject) {
                    // Only items included in the JLD project can be selected.
                    if (element.equals(file.getProject())) {
                        return true;
                    }
                    return false;
                } else if (element instanceof IContainer) {
                    IContainer container = (IContainer)element;
                    if ((container.getName() != null) && (container.getName().startsWith(".")))  //$NON-NLS-1$
                    { 
                        return false;
                    }
                } 
                return true;
            }
        };
    }
}
