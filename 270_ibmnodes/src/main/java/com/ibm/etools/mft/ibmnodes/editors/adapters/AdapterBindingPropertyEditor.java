/*
 * Shows a combo of method-binding names for the adapter component picked in a sibling
 * AdapterComponentPropertyEditor. notifyChanged stores that component and refreshes the UI, which
 * rebuilds the list through getComboValues. getComboValues queries the dependency-graph symbol
 * table for rows tied to the component, within the search path of the edited file. The control is
 * editable only when the active editor's class is the BAR editor.
 */
package com.ibm.etools.mft.ibmnodes.editors.adapters;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.ibmnodes.editors.AbstractComboTextPropertyEditor;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/*
 * <p><code>AdapterBindingPropertyEditor</code> is responsible for displaying the 
 * list of method bindings for an adapter component.</p>
 */
public class AdapterBindingPropertyEditor extends AbstractComboTextPropertyEditor {

    /**
     * Fetched lazily on the first combo refresh and then reused.
     */
    private SymbolTable symbolTable ;
    private final String[] empty = new String[0];
    private Object currentAdapterComponent = null;

    /**
     * readOnly must be decided before super.createControls builds the widgets.
     */
    @Override
    public void createControls(Composite parent) {
        // editable only in the BAR editor
        Object editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        if (editor.getClass().getName().equals("com.ibm.etools.mft.bar.editor.internal.ui.BarEditor")) { 
        this.readOnly = false;
        } else this.readOnly = true;
        super.createControls(parent);
    }

    /**
     * Gets the values for the combo.
     * 
     * @param predefinedValues
     *            The values in the combo.
     * @return The values for the combo
     */
    protected String[] getComboValues(java.util.Vector predefinedValues) {
        // Stays empty until notifyChanged supplies a non-null component.
        if (currentAdapterComponent == null) return empty;
        
        IFile file = null;
        
        // file stays null unless the input is a FileEditorInput, and is still passed to
        // MessagingSearchPath.
        IEditorInput input = getEditorInput();

        if (input instanceof FileEditorInput)
            file = ((FileEditorInput) input).getFile();
        
        if (symbolTable == null){
            symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
        }
        Vector selectedValues = new Vector();
        // Search for symbols and their associated objects.
        String [] criteriaColumns = new String [] { "OBJ_REFERENCE", "DATA" };
        // Each value pairs with the column at the same index: the component's string form for
        // OBJ_REFERENCE and "methodBinding" for DATA.
        String [] values = new String [] { currentAdapterComponent.toString(), "methodBinding" };
            
        IRow selectedRows [] = symbolTable.selectRowsWithSearchPath(criteriaColumns, values, new MessagingSearchPath(file));
        if (selectedRows == null) return empty;

        for (int i = 0; i < selectedRows.length; i++) {
            IRow row = selectedRows[i];
            String name = (String) row.getColumnValue(symbolTable.PUBLIC_SYMBOL_COLUMN);

            selectedValues.add(name);
            // Side effect: every found name is also appended to the caller's predefinedValues.
            predefinedValues.add(name);
        }
        
        // Copies the names into an array in query order; for example, rows A and B give {"A",
        // "B"}.
        Iterator iter = selectedValues.iterator();
        int i = 0;
        String [] ret = new String[selectedValues.size()];
        while (iter.hasNext()) {
            String next = (String) iter.next();
            ret[i++] = next;
        }

        return ret;
    }

    protected String getDisplayName(String name) {
        return name;
    }

    /** Called when the containing properties view is notifying the user of changes to the model
     * 
     */
    public void notifyChanged(IPropertyEditor notifier) {
        if (notifier instanceof AdapterComponentPropertyEditor) {
            Object objectReference = ((AdapterComponentPropertyEditor) notifier).getCurrentValue();
            // mode is set whenever the notifier is an AdapterComponentPropertyEditor, even if its
            // value is null.
            mode = 1;
            if (objectReference != null) {
                currentAdapterComponent = objectReference;
                // Skips the refresh once the composite is disposed; the stored component still
                // applies on the next build.
                if (comp != null && !comp.isDisposed()) {
                    updateUI();

                    Object val = getValue();

                    // When no binding value is set yet, the first refreshed entry is selected by
                    // default.
                    if ((val == null || val.equals("")) && combo != null && !combo.isDisposed() && combo.getItemCount() > 0) {
                        combo.select(0);
                    }
                }
            }
        }
    }

    
}
