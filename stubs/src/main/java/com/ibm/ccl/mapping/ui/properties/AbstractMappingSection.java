// Stand-in for the maker's mapping editor framework (com.ibm.ccl.mapping.ui.properties, not available): the
// base of a tabbed-property section of the map editor, whose input is the selected edit part. Only the
// members callers use.
package com.ibm.ccl.mapping.ui.properties;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.ccl.mapping.ui.registry.DomainUIRegistry;
import com.ibm.ccl.mapping.ui.registry.IDomainUI;
import com.ibm.ccl.mapping.util.ModelUtils;

public abstract class AbstractMappingSection extends AbstractPropertySection {
    private static final String PLUGIN_ID = "com.ibm.ccl.mapping.ui"; //$NON-NLS-1$

    /** The status marker shown beside each validated widget (widget to StatusMarker). */
    protected Map fWidgetToStatusMarkerMap = new HashMap();

    private EditPart inputEditPart;

    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);
        inputEditPart = null;
        if (selection instanceof IStructuredSelection) {
            Object first = ((IStructuredSelection) selection).getFirstElement();
            if (first instanceof EditPart)
                inputEditPart = (EditPart) first;
        }
    }

    /** The selected edit part, null when the selection holds none. */
    protected EditPart getInputEditPart() {
        return inputEditPart;
    }

    /** The model object shown by the selected edit part. */
    protected Object getModel() {
        return inputEditPart == null ? null : inputEditPart.getModel();
    }

    /** The root of the map the section shows: the editor's, else the one holding the selected mapping. */
    protected MappingRoot getMappingRoot() {
        if (getPart() != null) {
            Object editor = getPart().getAdapter(AbstractMappingEditor.class);
            if (editor instanceof AbstractMappingEditor && ((AbstractMappingEditor) editor).getMappingRoot() != null)
                return ((AbstractMappingEditor) editor).getMappingRoot();
        }
        Object model = getModel();
        return model instanceof Mapping ? ModelUtils.getMappingRoot((Mapping) model) : null;
    }

    /** The UI of the mapping domain of the map the section shows, null when none is registered. */
    protected IDomainUI getDomainUI() {
        MappingRoot root = getMappingRoot();
        return root == null ? null : DomainUIRegistry.getDomain(root.getDomainID());
    }

    /** The command stack of the editor the section shows. */
    protected CommandStack getCommandStack() {
        return getPart() == null ? null : (CommandStack) getPart().getAdapter(CommandStack.class);
    }

    /** @return true when the widget is missing or disposed */
    protected boolean isDisposed(Widget widget) {
        return widget == null || widget.isDisposed();
    }

    /** An error status with the message, for a status marker. */
    protected IStatus createErrorStatus(String message) {
        return new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, message, null);
    }

    /**
     * Validates the section's input widgets, setting their status markers.
     * @return true when the input is valid; the base section has nothing to validate
     */
    protected boolean validateSection() {
        return true;
    }

    /** Stops listening to the model; the base section adds no model listeners. */
    protected void removeModelListeners() {
    }

    /** Enables or disables the section's controls. */
    public abstract void enableControls(boolean enable);

    /** The help context id of the section. */
    protected abstract String getContextHelpId();
}
