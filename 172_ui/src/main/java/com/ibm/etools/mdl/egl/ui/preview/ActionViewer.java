/*
 * Shows ActionTrigger objects as a one-column checkbox list on the shared checkbox viewer base,
 * labelling each row with the trigger's label and a fixed icon. Mandatory triggers are grayed
 * whenever new input arrives, and they are left alone when the user presses the button that clears
 * all checks.
 */
package com.ibm.etools.mdl.egl.ui.preview;

import com.ibm.etools.mdl.egl.ui.ContextIds;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.model.ActionTrigger;

import java.util.Vector;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

public class ActionViewer extends CheckboxColumnViewer {

	public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$
	/**
	 * Assigned when the field initializers run, after the base constructor returns; the table that
	 * asks for it through getLabelProvider is only built later, when getControl is first called.
	 */
	protected ILabelProvider labelProvider = new ActionLabelProvider(this);
	protected Vector allActions = null;
	protected ActionTrigger currentAction;

	static class ActionLabelProvider extends LabelProvider implements ITableLabelProvider {

		private final ActionViewer owner;

		ActionLabelProvider(ActionViewer owner) {
			this.owner = owner;
		}

		public Image getColumnImage(Object element, int col) {
			return MdlUIPlugin.getImage("actionIcon.gif");
		}

		/**
		 * The column index is ignored; a null element or one that is not an ActionTrigger shows as
		 * an empty string.
		 */
		public String getColumnText(Object element, int col) {

			try {
				return element == null ? "" : ((ActionTrigger) element).getLabel(); //$NON-NLS-1$
			}
			catch (ClassCastException e) {
				return ""; //$NON-NLS-1$
			}
		}
	}

	public ActionViewer(Composite parent, int style) {
		super(parent, style);
		// Must be set before getControl, because the heading label is created from this value.
		mainLabelString = MdlUIPlugin.getResourceString("_ACTIONS"); //$NON-NLS-1$
	}

	protected void createTable(Composite parent) {
		super.createTable(parent);
		WorkbenchHelp.setHelp(checkboxTableViewer.getTable(), ContextIds.ACTION_LIST);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.mdl.egl.ui.preview.CheckboxColumnViewer#setUpGrayedElements()
	 */
	protected void setUpGrayedElements() {
		Vector elements = getAllElements();
		ActionTrigger anElement = null;
		
		for (int i = 0; i < elements.size(); i++) {
			anElement = (ActionTrigger) elements.elementAt(i);
			// Only graying is set here; setInput has already cleared every check before this runs.
			if (anElement.isMandatory()) checkboxTableViewer.setGrayed(anElement, true);
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.mdl.egl.ui.preview.CheckboxColumnViewer#getLabelProvider()
	 */
	public ILabelProvider getLabelProvider() {
		
		return labelProvider;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mdl.egl.ui.preview.CheckboxColumnViewer#uncheckAllElements()
	 */
	protected void uncheckAllElements() {
		Vector elements = getAllElements();
		ActionTrigger anElement = null;

		for (int i = 0; i < elements.size(); i++) {
			anElement = (ActionTrigger) elements.elementAt(i);
			// Mandatory triggers keep whatever check state they already had.
			if (!anElement.isMandatory()) checkboxTableViewer.setChecked(anElement, false);
		}

	}

}
