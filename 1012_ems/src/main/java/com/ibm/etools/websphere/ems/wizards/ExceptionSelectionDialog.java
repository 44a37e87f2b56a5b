package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;

/**
 * This class creates a two pane list dialog for selecting Java Exceptions to be
 * used as filters for Exceptions that will be thrown from methods that are
 * included in the mapped operations of CMM.
 */
public class ExceptionSelectionDialog extends TwoPaneElementSelector {
    private static final String copyright = "(c) Copyright Example Ltd 2002.";

    // Keep track of the scope for the search
    private IJavaSearchScope fScope;

    // How are we searching?
    private int fStyle;

    // The context the search runs in
    private IRunnableContext fRunnableContext;
    
    //The project in consideration
    IProject project;

    private boolean recompute;

    public ExceptionSelectionDialog(Shell parent, IRunnableContext context,
            IJavaSearchScope scope, int pattern, boolean multi,
            boolean allowAmbiguous, IProject proj, boolean compute) {
        // The label providers are built with flags 0 and 12 for the upper and lower lists.
        super(parent, new TypeRefLabelProvider(0),
                new TypeRefLabelProvider(12));

        fRunnableContext = context;
        Assert.isNotNull(fRunnableContext);

        fScope = scope;
        Assert.isNotNull(fScope);

        fStyle = pattern;
        
        setUpperListLabel(CmmPlugin.getString("exception_selection_dialog_upperLabel"));
        setLowerListLabel(CmmPlugin.getString("exception_selection_dialog_lowerLabel"));
        project = proj;
        recompute = compute;
    }

    /**
     * Open an instance of this type.
     */
    public int open() {
        // Types come through TypeCache rather than a fresh search each time; the recompute flag is
        // stored but not read here.
        List manifestoes = TypeCache.findTypes(new ExceptionSearchEngine(CmmPlugin.getWorkspace(), project), fStyle, fRunnableContext, fScope);
        
        // With no types found the dialog never opens and CANCEL is returned.
        if (manifestoes.isEmpty()) {
            return CANCEL;
        }
        
        // Resulting array of TypeRefs that are bundled up for the dialog
        TypeRef[] valid = (TypeRef[]) manifestoes.toArray(new TypeRef[manifestoes.size()]);

        setElements(valid);
        
        // Set the initial selection
        setInitialSelections(new String[] { "A" });

        return super.open();
    }

    // Actually compute the resulting type from what the user has chosen.
    // If the type cannot be resolved an error dialog is shown and the
    // result is cleared.
    protected void computeResult() {

        // Get the element that the user selected
        TypeRef ref = (TypeRef) getLowerSelectedElement();

        // With nothing selected in the lower list, the result is left unchanged.
        if (ref != null) {
            try {
                // Based on the selection try to resolve the type.
                // The type has to be in scope
                IType epi = ref.resolveType(fScope);
                // If the type could not be found then we post a message to the
                // user.
                if (epi == null) {
                    String title = CmmPlugin
                            .getString("exception_selection_dialog_errorTitle");
                    String message = CmmPlugin
                            .getString("exception_selection_dialog_errorMessage");
                    MessageDialog.openError(getShell(), title, message);
                    setResult(null);
                } else {
                    List arrayList = new ArrayList(1);
                    arrayList.add(epi);
                    setResult(arrayList);
                }
            } catch (JavaModelException e) {

                String title = CmmPlugin
                        .getString("exception_selection_dialog_errorTitle");
                String message = CmmPlugin
                        .getString("exception_selection_dialog_errorMessage");
                MessageDialog.openError(getShell(), title, message);
                setResult(null);
            }
        }
    }
}
