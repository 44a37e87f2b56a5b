/*
 * Selection-driven action that replaces the type of a non-reference element or attribute
 * declaration shown in the message editor. getDeclaration filters the first selected item, and
 * updateSelection enables the action from that result. run then asks the user for a type from the
 * schema's message collection and builds one compound command that clears any anonymous type and
 * sets the chosen type. Executing it on the domain model's command stack makes the whole change
 * undoable in one step.
 */
package com.ibm.etools.msg.editor.actions;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.NamedComponentSelectionDialog;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

/**
 * Changes the type of the selected element or attribute declaration (not of a reference): the
 * user picks a type of the message set (complex or simple for an element, simple for an
 * attribute) and the new type replaces the old one, anonymous type included, as one undoable command.
 */
public class ChangeElementAndAttributeTypeAction extends SelectionListenerAction {

    /**
     * Supplies both the command factory and the command stack that run uses.
     */
    private final MXSDDomainModel fDomainModel;

    public ChangeElementAndAttributeTypeAction(MXSDDomainModel domainModel) {
        super(MSGEditorPlugin.getMSGString("Messages.Action.ChangeType")); //$NON-NLS-1$
        fDomainModel = domainModel;
        // Stays disabled until a selection passes updateSelection.
        setEnabled(false);
    }

    /** The declaration whose type can be changed, or null. */
    private Object getDeclaration(IStructuredSelection selection) {
        // Only the first selected item counts, so a multi-selection whose first item is a
        // declaration still enables the action.
        Object element = selection == null ? null : selection.getFirstElement();
        // Read-only editor elements are refused even when they wrap a declaration.
        if (!(element instanceof MSGElementImpl) || !((MSGElementImpl) element).isEditable())
            return null;
        Object data = ((MSGElementImpl) element).getData();
        // References are excluded for both elements and attributes.
        if (data instanceof XSDElementDeclaration && !((XSDElementDeclaration) data).isElementDeclarationReference())
            return data;
        if (data instanceof XSDAttributeDeclaration && !((XSDAttributeDeclaration) data).isAttributeDeclarationReference())
            return data;
        return null;
    }

    protected boolean updateSelection(IStructuredSelection selection) {
        // Uses the same check as run, so enablement and execution agree.
        return getDeclaration(selection) != null;
    }

    public void run() {
        // Recomputed from the current selection; if it no longer yields a declaration, nothing
        // happens.
        Object declaration = getDeclaration(getStructuredSelection());
        if (declaration == null)
            return;
        boolean isElement = declaration instanceof XSDElementDeclaration;
        XSDSchema schema = isElement ? ((XSDElementDeclaration) declaration).getSchema() : ((XSDAttributeDeclaration) declaration).getSchema();
        Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
        // The flags are bits joined with or: elements may take complex or simple types, attributes
        // only simple ones.
        int flags = isElement ? NamedComponentSelectionDialog._SHOW_COMPLEX_TYPES_ | NamedComponentSelectionDialog._SHOW_SIMPLE_TYPES_
                : NamedComponentSelectionDialog._SHOW_SIMPLE_TYPES_;
        NamedComponentSelectionDialog dialog = new NamedComponentSelectionDialog(shell, new ProgressMonitorDialog(shell),
                MRMsgCollectionAdapter.getMRMsgCollectionAdapter(schema).getMRMsgCollection(), flags);
        // Cancel, an empty result or more than one chosen type ends the action without touching
        // the model.
        if (dialog.open() != Window.OK || dialog.getResult() == null || dialog.getResult().length != 1)
            return;
        XSDTypeDefinition type = (XSDTypeDefinition) dialog.getResult()[0];
        XSDPackage xsd = EMFUtil.getXSDPackage();
        MSGCompoundCommand command = fDomainModel.getCommandFactory().createMSGCompoundCmd();
        if (isElement) {
            XSDElementDeclaration element = (XSDElementDeclaration) declaration;
            // Clears the inline type first, so the element ends up with only the chosen type.
            if (element.getAnonymousTypeDefinition() != null)
                command.appendSetCmd(element, xsd.getXSDElementDeclaration_AnonymousTypeDefinition(), null);
            command.appendSetCmd(element, xsd.getXSDElementDeclaration_TypeDefinition(), type);
        } else {
            XSDAttributeDeclaration attribute = (XSDAttributeDeclaration) declaration;
            // Same ordering as for elements: the anonymous attribute type is cleared before the
            // new type is set.
            if (attribute.getAnonymousTypeDefinition() != null)
                command.appendSetCmd(attribute, xsd.getXSDAttributeDeclaration_AnonymousTypeDefinition(), null);
            command.appendSetCmd(attribute, xsd.getXSDAttributeDeclaration_TypeDefinition(), type);
        }
        // All appended sets run as one command, so a single undo restores both the old type and
        // any anonymous type.
        fDomainModel.getCommandStack().execute(command);
    }
}
