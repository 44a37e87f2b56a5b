/*
 * Lets the user pick a .css file from the project of the edited file and returns its path relative
 * to that project. invoke first stores the project in a field that the tree dialog's viewer filter
 * reads, so only that project, its folders not starting with a dot and its .css files appear.
 * After OK, the selected file's workspace path loses its leading /project/ prefix. Cancel, a
 * selection that is not a file, or any exception while cutting the path gives null.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.etools.jsf.library.internal.ui.editor.dialogs.ExtendedElementTreeSelectionDialog;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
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
 * Lets the user select a stylesheet of the project; the returned path
 * is relative to the project.
 */
public class SelectStylesheetLinkCustomization implements IAdvancedCustomizationObject {
    
    /**
     * Assigned at the start of each invoke; the filter reads it while the dialog is open.
     */
    private IProject project = null;
    
    public String invoke(String linkPath, Node currentNode, Element firstElement, IEditorPart part) {
        IFile jldFile = (IFile)part.getEditorInput().getAdapter(IFile.class);
        project = jldFile.getProject();

        ViewerFilter filter = getContainerDialogViewerFilter();
        ITreeContentProvider contentProvider = new WorkbenchContentProvider();
        ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
        ExtendedElementTreeSelectionDialog dialog = new ExtendedElementTreeSelectionDialog(part.getSite().getShell(), 
                labelProvider, contentProvider, new String[] {"*.css", "*.*"}); //$NON-NLS-1$ //$NON-NLS-2$
        dialog.setTitle(Messages.JSFLibrary_AddStylesheetLink_Select_Title);
        dialog.setMessage(Messages.JSFLibrary_AddStylesheetLink_Select_Message);
        // The input is the workspace root; the filter removes every project except the stored one.
        dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
        dialog.addFilter(filter);
        
        if (dialog.open() == IDialogConstants.OK_ID) {
            Object result = dialog.getFirstResult();
            try {
                if (result instanceof IFile) {
                    IFile selectedIcon = (IFile)result;
                    String fullPath = selectedIcon.getFullPath().toString();
                    // Strip the leading "/<project>/" segment
                    fullPath = fullPath.substring(project.getName().length()+2);
                    // Example: for project site and /site/css/main.css, substring(6) leaves
                    // css/main.css, which replaces the incoming value.
                    linkPath = fullPath;
                    } else {
                        return null;
                    }
            } catch (Exception e) {
                // An exception while building the path yields null, just as a cancel does.
                return null;
            }
        } else {
            return null;
        }
        
        return linkPath;
    }

    /**
     * Shows only .css files and non-hidden containers of the JLD project.
     */
    private ViewerFilter getContainerDialogViewerFilter() {
        return new ViewerFilter() {
            @Override
			public boolean select(Viewer viewer, Object parent,Object element) {
                if (element instanceof IFile) {
                    IFile file = (IFile)element;
                    // Unlike folders, files are judged only by extension, so a css file whose name
                    // starts with a dot is still shown; the comparison is case-sensitive.
                    if (file.getFileExtension() != null && file.getFileExtension().equals("css")) { //$NON-NLS-1$
                        return true;   
                    }
                    return false;
                } else if (element instanceof IProject) {
                    // Only items included in the JLD project can be selected.
                    if (element.equals(project)) {
                        // Only the stored project passes; other projects and everything below them
                        // stay out of the tree.
                        return true;
                    }
                    return false;
                } else if (element instanceof IContainer) {
                    IContainer container = (IContainer)element;
                    // Containers named with a leading dot are dropped; the rest reach the final
                    // true.
                    if ((container.getName() != null) && (container.getName().startsWith(".")))  //$NON-NLS-1$
                    { 
                        return false;
                    }
                } 
                // Elements of any other kind are kept.
                return true;
            }
        };
    }
}
