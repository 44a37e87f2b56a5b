/*
 * Handles the text attribute toggles for MFS fields, where blink, reverse and underline exclude
 * one another and a fourth choice clears all three. getAttrFromId turns the action id into a code:
 * 0 for none, 1 for blink, 2 for reverse and 4 for underline, as the branches below set them.
 * getNewTextPresentationAttributes builds the new attributes when a toggle is checked and defers
 * to the inherited behavior when it is unchecked. selectionChanged sets enablement and the checked
 * mark for the current field.
 */
package com.ibm.etools.mfseditor.ui.actions;

import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;
import com.ibm.etools.tui.ui.actions.ChangeTextAttributeActionDelegate;
import com.ibm.etools.tui.ui.actions.TuiActionDelegate;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;
import com.ibm.etools.tui.util.DebugUtil;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class MfsChangeTextAttributeActionDelegate extends ChangeTextAttributeActionDelegate {

	/*
	 * @see ChangeTextAttributeActionDelegate#getNewTextPresentationAttributes(TuiTextPresentationAttributes, IAction)
	 */
	protected TuiTextPresentationAttributes getNewTextPresentationAttributes(TuiTextPresentationAttributes attrs, IAction action) {
		// Codes 0, 1, 2 and 4 are handled here; any other code goes straight to the inherited
		// method.
		int attr = getAttrFromId(action.getId());

		TuiTextPresentationAttributes newAttrs = null; //value to be returned
		try {
			if (attr == 0)
			{
				if (action.isChecked())
				{
					// The incoming attrs object is changed in place before being cloned, so the
					// caller's instance ends with the same flags as the returned one.
					attrs.setBlink(false);
					attrs.setReverse(false);
					attrs.setUnderline(false);
					newAttrs = (TuiTextPresentationAttributes)attrs.clone();
				}
				else
				{
					// Unchecking falls back to the inherited computation.
					newAttrs = super.getNewTextPresentationAttributes(attrs,action);
				}
			}
			else if (attr == 1)
			{
				if (action.isChecked())
				{
					attrs.setBlink(true);
					attrs.setReverse(false);
					attrs.setUnderline(false);
					newAttrs = (TuiTextPresentationAttributes)attrs.clone();
				}
				else
				{
					newAttrs = super.getNewTextPresentationAttributes(attrs,action);
				}
			}
			else if (attr == 2)
			{
				if (action.isChecked())
				{
					attrs.setBlink(false);
					attrs.setReverse(true);
					attrs.setUnderline(false);
					newAttrs = (TuiTextPresentationAttributes)attrs.clone();
				}
				else
				{
					newAttrs = super.getNewTextPresentationAttributes(attrs,action);
				}
			}
			else if (attr == 4)
			{
				if (action.isChecked())
				{
					attrs.setBlink(false);
					attrs.setReverse(false);
					attrs.setUnderline(true);
					newAttrs = (TuiTextPresentationAttributes)attrs.clone();
				}
				else
				{
					newAttrs = super.getNewTextPresentationAttributes(attrs,action);
				}
			}
			else
			{
				newAttrs = super.getNewTextPresentationAttributes(attrs,action);
			}
		}
		catch (Exception e) {
			// newAttrs stays null when a step throws, so a failure reaches the caller as a null
			// result after being logged.
			DebugUtil.writeLog( MfsUiPlugin.getInstance(), "Exception caught! ", e);//$NON-NLS-1$
		}		
		return newAttrs;		
	}
	
	public void selectionChanged(IAction action, ISelection selection) {		
		// For a structured selection, TuiActionDelegate reports the common element type; otherwise
		// the selection's own class is tested.
		Class c = selection instanceof IStructuredSelection ? TuiActionDelegate.getTypeOfSelection((IStructuredSelection)selection) : selection.getClass();
		
		if
		( c != null
			&& TuiFieldEditPart.class.isAssignableFrom(c)
			&& !this.getActiveTuiEditor().isReadOnly())
		{
			action.setEnabled(true);
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection structSelection = (IStructuredSelection) selection;
	
				if (structSelection.size() == 1) {
					TuiFieldEditPart editPart = (TuiFieldEditPart) structSelection.getFirstElement();
					ITuiField field = (ITuiField)editPart.getModel();
					TuiTextPresentationAttributes attrs = field.getTextPresentationAttributes();
					// The none choice is checked only when blink, underline and reverse are all
					// off.
					if (this.getAttrFromId(action.getId()) == 0)
					{
						if (!attrs.isBlink() && !attrs.isUnderline() && !attrs.isReverse())
						{
							action.setChecked(true);
						}
						else
						{
							action.setChecked(false);
						}
					}
					else
					{
						// Every bit of the action's code must be set in the attribute value; with
						// a value of 5, code 4 gives 5 & 4 = 4 and is checked, while code 2 gives
						// 0 and is not.
						action.setChecked(
							attrs != null
								&& attrs.getValue() != 0
								&& (attrs.getValue() & this.getAttrFromId(action.getId()))
									== this.getAttrFromId(action.getId()));					
					}
				}
				else {
					// With several fields selected, no choice is shown as checked.
					action.setChecked(false);
				}
			}			
		} else {
			action.setEnabled(false);		
		}
		setSelection(selection);		
	}
}
