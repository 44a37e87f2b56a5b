/*
 * Adds a label as a child of the selected element. validateSelection asks TopologyModelUtil for an
 * owner that can hold a label and stores it in eTarget. getCommandParameter reads that stored
 * owner, asks the user for a title and packs the title with the display locale into the parameter
 * for AddLabelCommand. It depends on validateSelection having run first for the current selection.
 */
package com.ibm.etools.portal.internal.actions;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.dialogs.insert.InsertLabelDialog;
import com.ibm.etools.portal.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * Class corresponding to the add Label Child File menu item.
 * 
 */
public class InsertLabelChildAction extends AbstractUpdateAction {
    /**
     * Owner found by the last validateSelection call; null means the current selection cannot take
     * a label.
     */
    protected EObject eTarget = null;

    /**
     * Constructor for InsertLabelChildAction.
     */
    protected InsertLabelChildAction() {
        setId("insertlabel.child");  //$NON-NLS-1$
        setActionDefinitionId( getClass().getName() );
        setDescription(Messages._UI_InsertLabelChildAction_3);
        setText( Messages._UI_InsertLabelChildAction_4);
        setToolTipText(Messages._UI_InsertLabelChildAction_5);
        setImageDescriptor(PortalEditorPlugin.getDefault().getImageDescriptor("elcl16/inschild_menu")); //$NON-NLS-1$
    }

    protected boolean validateSelection() {
        eTarget = TopologyModelUtil.getOwnerToAddLabel(getSelection());
        if (eTarget != null) {
            return true;
        }
        return false;
    }

    protected Class getCommandClass() {
        return AddLabelCommand.class;
    }

    protected CommandParameter getCommandParameter(){
        if (eTarget != null){
            // Display.getCurrent() gives null off the UI thread, so this must be called on the UI
            // thread to find a parent shell.
            InsertLabelDialog dialog = new InsertLabelDialog(Display.getCurrent().getActiveShell());
            if (dialog.open() == Window.OK){
                AddLabelCommand.Detail tempDetail = new AddLabelCommand.Detail(
                        ActionUtil.getDisplayLocale(),
                        dialog.getLabelTitle()
                ) ; 
            
                // The third slot is left null because labels carry no version flags.
                return new CommandParameter(eTarget, tempDetail, null);
            }
        }
        // Reached when no owner was stored or the dialog was cancelled; owner, feature and value
        // are all null.
        return new CommandParameter(null, null, null);
    }

}
