package com.ibm.etools.iseries.dds.tui.commands;

import com.ibm.etools.iseries.dds.tui.editor.DesignerPlugin;
import com.ibm.etools.iseries.dds.tui.nls.Messages;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

/**
 * The design page's Properties action: opens the Properties view, which shows the selected element's pages.
 * It is enabled when edit parts are selected.
 */
public class DdsPropertiesAction extends SelectionAction {

	public static final String ID = "com.ibm.etools.iseries.dds.tui.commands.DdsPropertiesAction"; //$NON-NLS-1$

	public DdsPropertiesAction(IWorkbenchPart part) {
		super(part);
		setId(ID);
		setText(Messages.NL_Properties);
		setToolTipText(Messages.NL_Properties);
	}

	protected boolean calculateEnabled() {
		return !getSelectedObjects().isEmpty() && getSelectedObjects().get(0) instanceof EditPart;
	}

	public void run() {
		try {
			getWorkbenchPart().getSite().getPage().showView(IPageLayout.ID_PROP_SHEET);
		} catch (PartInitException e) {
			DesignerPlugin.getInstance().log(e);
		}
	}
}
