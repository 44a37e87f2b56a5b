/*
 * Lets the user pick a .js file from the project of the edited file and returns its path relative
 * to that project. invoke stores the project in a field and then builds a workspace tree dialog.
 * That dialog's viewer filter reads the field to hide every other project, dot-named folders and
 * files, and files other than .js. On OK, the selected file's full workspace path has its project
 * prefix cut off. Cancel, a selection that is not a file, or any exception during that step
 * returns null.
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
 * Lets the user select a JavaScript file of the project; the returned path
 * is relative to the project.
 */
public class SelectJsIncludeCustomization implements IAdvancedCustomizationObject {
    
    /**
     * Set by invoke before the dialog opens; the viewer filter compares projects against it while
     * the tree is shown, so it must be assigned first.
     */
    private IProject project = null;
    
    public String invoke(String includePath, Node currentNode, Element firstElement, IEditorPart part) {
        IFile jldFile = (IFile)part.getEditorInput().getAdapter(IFile.class);
        project = jldFile.getProject();

        ViewerFilter filter = getContainerDialogViewerFilter();
        ITreeContentProvider contentProvider = new WorkbenchContentProvider();
        ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
        ExtendedElementTreeSelectionDialog dialog = new ExtendedElementTreeSelectionDialog(part.getSite().getShell(), 
                labelProvider, contentProvider, new String[] {"*.js", "*.*"}); //$NON-NLS-1$ //$NON-NLS-2$
        dialog.setTitle(Messages.JSFLibrary_AddJsInclude_SelectJs_Title);
        dialog.setMessage(Messages.JSFLibrary_AddJsInclude_SelectJs_Message);
        // The whole workspace root is the input; the filter, not the input, narrows the tree to
        // the JLD project.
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
                    // Example: project web and full path /web/scripts/a.js give substring(5), so
                    // the result is scripts/a.js; the +2 covers the leading slash and the one
                    // after the project name.
                    includePath = fullPath;
                    } else {
                        return null;
                    }
            } catch (Exception e) {
                // Any exception while deriving the path is reported the same way as no selection.
                return null;
            }
        } else {
            return null;
        }
        
        return includePath;
    }

    /**
     * Shows only non-hidden .js files and non-hidden containers
     * of the JLD project.
     */
    private ViewerFilter getContainerDialogViewerFilter() {
        return new ViewerFilter() {
            @Override
			public boolean select(Viewer viewer, Object parent,Object element) {
                // Files are kept only when their name does not start with a dot and their
                // extension is exactly js, with case compared as written.
                if (element instanceof IFile) {
                    IFile file = (IFile)element;
                    if (file.getName().startsWith(".")) { //$NON-NLS-1$
                        return false;
                    } else {
                        if (file.getFileExtension() != null && file.getFileExtension().equals("js")) { //$NON-NLS-1$
                            return true;   
                        }
                        return false;
                    } 
                } else if (element instanceof IProject) {
                    // Only items included in the JLD project can be selected.
                    if (element.equals(project)) {
                        // Every project other than the one set by invoke is hidden, which also
                        // hides everything inside it.
                        return true;
                    }
                    return false;
                } else if (element instanceof IContainer) {
                    IContainer container = (IContainer)element;
                    // Folders whose name starts with a dot are hidden; other containers fall
                    // through to the final true.
                    if ((container.getName() != null) && (container.getName().startsWith(".")))  //$NON-NLS-1$
                    { 
                        return false;
                    }
                } 
                // Anything that is not a file, project or container is shown.
                return true;
            }
        };
    }
}
