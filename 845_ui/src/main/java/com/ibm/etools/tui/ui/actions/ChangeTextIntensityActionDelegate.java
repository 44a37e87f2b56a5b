/*
 * Sets the text intensity of the selected TUI fields (normal, dim, bright, masked or non-display)
 * and keeps each intensity menu action's enabled and checked state matching the selection.
 * selectionChanged enables the actions only for field edit parts in a writable editor. It checks
 * the action whose intensity equals that of a single selected field, and it records the selection.
 * run then reads that recorded selection and executes one compound command that holds one change
 * command per field. getAttrFromId turns the action id into the intensity constant that both paths
 * use.
 */
package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.TuiTextIntensity;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;
import com.ibm.etools.tui.ui.commands.ChangeTextPresentationAttributeCommand;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;

import java.util.Iterator;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Delegate class for the 'Text Intensity' menu entries. This class handles 
 * selection changes and sets the checked state of the intensity actions accordingly.
 */
public class ChangeTextIntensityActionDelegate extends TuiActionDelegate {
    
    /**
     * Creates a new instance of ChangeTextIntensityActionDelegate
     */
    public ChangeTextIntensityActionDelegate() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.tui.ui.actions.TuiActionDelegate#init(org.eclipse.jface.action.IAction)
     */
    public void init(IAction action) {
        super.init(action);
    }

    public void run(IAction action) {
        // Do not execute commands that were switched off through de-selecting the corresponding action.
        if (action.getStyle() == IAction.AS_RADIO_BUTTON &&
            action.isChecked() == false ) { 
            return;
        }

        ISelection sel = getSelection();
        if (sel instanceof IStructuredSelection) {
            IStructuredSelection selection = (IStructuredSelection)sel;
            // An empty selection leads to no command at all.
            if (selection.size() > 0) {
                CompoundCommand ccmd = new CompoundCommand(getActiveTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Text_Intensity_Command"));
                
                Iterator it = selection.iterator();
                while (it.hasNext()) {
                    TuiFieldEditPart part = (TuiFieldEditPart)it.next();
                    ITuiField field = (ITuiField)part.getModel();

                    TuiTextPresentationAttributes textInt = null;
                    try {
                        // Each field gets a clone of its current attributes with only the
                        // intensity replaced, so its other attributes pass unchanged into the
                        // command.
                        textInt = (TuiTextPresentationAttributes)field.getTextPresentationAttributes().clone();
                        textInt.setTextInsensity(getAttrFromId(action.getId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each field's command joins the compound, so a single undo restores the
                    // previous intensity of every field.
                    ccmd.add(new ChangeTextPresentationAttributeCommand(getActiveTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Text_Intensity_Command"), 
                                                                        field, textInt)); 
                }
                if (getActiveTuiEditor() != null) {
                    getActiveTuiEditor().getCommandStack().execute(ccmd);
                }
            }
        }
    }
    
    /**
     * Retrieve the text intensity from the Text Intensity action id.
     * @param id The string representation of the intensity.
     * @return The string representation translated to the correct constant value.
     */
    protected TuiTextIntensity getAttrFromId(String id) {
        // Ids are matched ignoring case; "Normal" and any id not listed fall back to the normal
        // intensity, while for example "dim" gives TEXT_INTENSITY_DIM.
        TuiTextIntensity ret = TuiTextIntensity.TEXT_INTENSITY_NORMAL;

        if (id.equalsIgnoreCase("Dim")) {
            ret = TuiTextIntensity.TEXT_INTENSITY_DIM;
        } else if (id.equalsIgnoreCase("Bright")) {
            ret = TuiTextIntensity.TEXT_INTENSITY_BRIGHT;
        } else if (id.equalsIgnoreCase("Masked")) {
            ret = TuiTextIntensity.TEXT_INTENSITY_MASKED;
        } else if (id.equalsIgnoreCase("NonDisplay")) {
            ret = TuiTextIntensity.TEXT_INTENSITY_NONDISPLAY;
        }

        return ret;
    }

    /**
     * Field edit part Class, loaded by name on first use and shared by all instances of this
     * delegate.
     */
    static Class tuiFieldEditPartClass;
    public void selectionChanged(IAction action, ISelection selection){
        // A structured selection is reduced to its common element type; a null type disables the
        // action.
        Class selectionClass = selection instanceof IStructuredSelection
                ? TuiActionDelegate.getTypeOfSelection((IStructuredSelection)selection)
                : ((Object)selection).getClass();
        // Enabled only for field edit parts, or subclasses of them, in an editor that is not
        // read-only.
        if (selectionClass != null &&
            (tuiFieldEditPartClass ==null ? (tuiFieldEditPartClass = classForName("com.ibm.etools.tui.ui.editparts.TuiFieldEditPart")) : tuiFieldEditPartClass).isAssignableFrom(selectionClass) &&
			!getActiveTuiEditor().isReadOnly() ) {
            action.setEnabled(true);
            if (selection instanceof IStructuredSelection) {
                IStructuredSelection selStruct = (IStructuredSelection)selection;
                // If multiple objects are selected the text intensity remains unchecked
                if (selStruct.size() == 1) {
                    TuiFieldEditPart editPart = (TuiFieldEditPart)selStruct.getFirstElement();
                    ITuiField field = (ITuiField)editPart.getModel();
                    TuiTextPresentationAttributes textPrex = field.getTextPresentationAttributes();
                    // Checked only for a single field whose intensity is the same constant,
                    // compared by reference, as the one this action's id maps to.
                    action.setChecked(textPrex != null &&
                                      textPrex.getTextIntensity() != null &&
                                      textPrex.getTextIntensity() == getAttrFromId(action.getId()));
                }
                else {
                    action.setChecked(false);
                }
            }
        }
        else {
            action.setEnabled(false);
        }
		
        // Recorded on every change, because run acts on this stored selection.
        setSelection(selection);
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, so the lookup can sit inside
     * the enablement expression.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
