/*
 * Lets the user pick a class from the whole workspace in the JDT type selection dialog and returns
 * its fully qualified name. When the dialog is cancelled or nothing is selected, null is returned.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SelectClassCustomization implements IAdvancedCustomizationObject {
    
    public String invoke(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart) {
        IProgressService service= PlatformUI.getWorkbench().getProgressService();
        IJavaSearchScope scope= SearchEngine.createWorkspaceScope();
        // The false argument makes the dialog single-select, and IJavaSearchConstants.CLASS limits
        // the listed types to classes.
        FilteredTypesSelectionDialog dialog= new FilteredTypesSelectionDialog(editorPart.getSite().getShell(), false, service, scope, IJavaSearchConstants.CLASS);
        dialog.setTitle(Messages.Dialog_choose_java_class_title);
        dialog.setMessage(Messages.Dialog_choose_java_class);
    
        if (dialog.open() == Window.OK) {
          // With single selection, the first result is the only one that can be chosen.
          IType selectedType= (IType) dialog.getFirstResult();
          if (selectedType != null) {
              return selectedType.getFullyQualifiedName();
          }
        }
        
        // Cancel and an empty selection both end here, so the caller cannot tell them apart.
        return null;
    }

}
