/*
 * Toggles display attributes such as blink, reverse, underline, the outline sides and the column
 * separator on the selected TUI fields, and keeps each attribute menu action's enabled and checked
 * state matching the selection. selectionChanged runs first for each new selection. It enables the
 * action only for field edit parts in a writable editor, checks it when a single field already has
 * the attribute, and records the selection with setSelection. run later reads that recorded
 * selection, builds new attributes for each field with getNewTextPresentationAttributes, and
 * executes them all as one compound command. getAttrFromId maps the action id to the bit value
 * that both paths use.
 */
package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;
import com.ibm.etools.tui.ui.commands.ChangeTextPresentationAttributeCommand;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;

import java.util.Iterator;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Delegate class for the 'Text Attribute' menu entry. This class handles 
 * selection changes and sets the checked state of the attribute actions accordingly.
 */
public class ChangeTextAttributeActionDelegate extends TuiActionDelegate {
    /**
     * Creates a new instance of ChangeTextAttributeActionDelegate
     */
    public ChangeTextAttributeActionDelegate() {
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

        // run works on the selection last recorded by selectionChanged, not on a fresh query of
        // the viewer.
        ISelection sel = getSelection();
        if (sel instanceof IStructuredSelection) {
            IStructuredSelection selection = (IStructuredSelection)sel;
            if (selection.size() > 0) {
                // Every per-field command goes into one compound command, so the whole selection
                // changes as one command-stack step; an empty selection never reaches this point.
                CompoundCommand ccmd = new CompoundCommand(getActiveTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Text_Intensity_Command"));
                
                Iterator it = selection.iterator();
                while (it.hasNext()) {
                    // The cast assumes each element is a field edit part, which is the type
                    // selectionChanged checks before it enables the action.
                    TuiFieldEditPart part = (TuiFieldEditPart)it.next();
                    ITuiField field = (ITuiField)part.getModel();

                    TuiTextPresentationAttributes textInt = null;
                    TuiTextPresentationAttributes newTextAttr = null;;
                    try {
                        // The field's current attributes are cloned, so the edit reaches the model
                        // through the command rather than by changing the field's own attribute
                        // object in place.
                        textInt = (TuiTextPresentationAttributes)field.getTextPresentationAttributes().clone();
                    } catch (Exception e) {
                        
                    }
                    // Only the attribute named by the action id changes, so fields in a
                    // multi-selection keep their other attributes as they were.
                    newTextAttr = getNewTextPresentationAttributes(textInt, action);
                    ccmd.add(new ChangeTextPresentationAttributeCommand(getActiveTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Color_Command"), field, newTextAttr)); 
                }
                if (getActiveTuiEditor() != null) {
                    // Executing through the editor's command stack puts the change on that
                    // editor's undo history.
                    getActiveTuiEditor().getCommandStack().execute(ccmd);
                }
            }
        }
    }
    
    /**
     * Maps an action id, ignoring case, to one bit of the packed value that getValue() returns;
     * for example "blink" gives 1 and "Outline_Right" gives 64. Off and any id not listed here
     * both give 0, which both callers treat as the Off case.
     */
    protected int getAttrFromId(String id) {
        int ret = 0;
        if (id.equalsIgnoreCase("Blink")) {
            ret = 1;
        } else if (id.equalsIgnoreCase("Reverse")) {
            ret = 2;
        } else if (id.equalsIgnoreCase("Outline_over")) {
            ret = 8;
        } else if (id.equalsIgnoreCase("Outline_under")) {
            ret = 16;
        } else if (id.equalsIgnoreCase("Outline_left")) {
            ret = 32;
        } else if (id.equalsIgnoreCase("Outline_Right")) {
            ret = 64;
        } else if (id.equalsIgnoreCase("Column_Separator")) {
            ret = 128;
        } else if (id.equalsIgnoreCase("Underline")) {
            ret = 4;
        } else if (id.equalsIgnoreCase("Off")) {
            ret = 0;
        }

        return ret;
    }

    /**
     * Retrieve the new text attribute state, depending on the state of the menu
     * actions.
     * @param textPresentationAttributes The text attributes from the target field.
     * @param action The menu action, that was selected.
     * @return The new state of the text attributes. If no field is addressed by
     * the action, the unchanged state is returned. 
     */
    protected TuiTextPresentationAttributes getNewTextPresentationAttributes(TuiTextPresentationAttributes textPresentationAttributes, IAction action) {
        TuiTextPresentationAttributes newAttrs = null;
        // The switch routes each mask to exactly one setter, and the action's checked state
        // becomes the new value; for example a checked Underline action gives mask 4 and calls
        // setUnderline(true).
        int selectedAttr = getAttrFromId(action.getId());

        switch (selectedAttr) {
            case 1 :
                textPresentationAttributes.setBlink(action.isChecked());
                break;
            case 128 :
                textPresentationAttributes.setColumnSeparator(action.isChecked());
                break;
            case 0 :
                // Mask 0 comes from Off or from an unlisted id, and in either case it calls setOff
                // with the checked state.
                textPresentationAttributes.setOff(action.isChecked());
                break;
            case 16 :
                textPresentationAttributes.setOutlineBottom(action.isChecked());
                break;
            case 32 :
                textPresentationAttributes.setOutlineLeft(action.isChecked());
                break;
            case 64 :
                textPresentationAttributes.setOutlineRight(action.isChecked());
                break;
            case 8 :
                textPresentationAttributes.setOutlineTop(action.isChecked());
                break;
            case 2 :
                textPresentationAttributes.setReverse(action.isChecked());
                break;
            case 4 :
                textPresentationAttributes.setUnderline(action.isChecked());
                break;
            default:
                break;
        }
        
        try {
            // The modified attributes are cloned again before they are returned, so the caller
            // gets an object separate from the one passed in.
            newAttrs = (TuiTextPresentationAttributes)textPresentationAttributes.clone();
        } catch (Exception e) {
            
        }
        return newAttrs;
    }
    
    /**
     * Class object for the field edit part type, loaded by name on first use through classForName
     * and then reused by every instance of this delegate.
     */
    static Class tuiFieldEditPartClass;
    public void selectionChanged(IAction action, ISelection selection){
        // For a structured selection the base class helper gives one common element type; a null
        // result falls to the else branch and disables the action.
        Class selectionClass = selection instanceof IStructuredSelection
                ? TuiActionDelegate.getTypeOfSelection((IStructuredSelection)selection)
                : ((Object)selection).getClass();
        // Enabled only when the selection type is the field edit part class or a subclass of it,
        // and the active editor is not read-only.
        if (selectionClass != null &&
            (tuiFieldEditPartClass ==null ? (tuiFieldEditPartClass = classForName("com.ibm.etools.tui.ui.editparts.TuiFieldEditPart")) : tuiFieldEditPartClass).isAssignableFrom(selectionClass) &&
            !getActiveTuiEditor().isReadOnly() ) {
            action.setEnabled(true);
            // A selection that is not structured passes the type check but leaves the checked
            // state as it was.
            if (selection instanceof IStructuredSelection) {
                IStructuredSelection selStruct = (IStructuredSelection)selection;
                // If multiple objects are selected the text attributes remain unchecked
                if (selStruct.size() == 1) {
                    TuiFieldEditPart editPart = (TuiFieldEditPart)selStruct.getFirstElement();
                    ITuiField field = (ITuiField)editPart.getModel();
                    TuiTextPresentationAttributes textPrex = field.getTextPresentationAttributes();
                    int attr = getAttrFromId(action.getId());
                    // Off (mask 0) is checked only when no attribute bit is set, that is when
                    // getValue() returns 0.
                    if (attr == 0) {
                        if (textPrex.getValue() == 0) {
                            action.setChecked(true);
                        }
                        else {
                            action.setChecked(false);
                        }
                    }
                    else {
                        // Any other attribute is checked when its bit is set; for a value of 5 (1
                        // + 4), Blink and Underline are checked and Reverse (2) is not.
                        action.setChecked(textPrex != null &&
                                         textPrex.getValue() != 0 &&
                                         ((textPrex.getValue() & attr) == attr) );
                    }
                }
                else {
                    // Several selected fields may have different attributes, so the action is left
                    // unchecked.
                    action.setChecked(false);
                }
            }
        }
        else {
            action.setEnabled(false);
        }
        
        // run reads this recorded selection, so it is stored on every change, including when the
        // action is disabled.
        setSelection(selection);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the lazy lookup
     * inside the enablement condition needs no try block.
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
