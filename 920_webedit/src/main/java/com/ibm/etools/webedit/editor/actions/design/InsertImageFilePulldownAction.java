/*
 * Toolbar pulldown for inserting an image. Pressing the button delegates to an internal
 * InsertImageAction with the default file dialog type, and the dropdown lists the provider's
 * from-file and from-URL image actions. It registers itself as its own menu creator.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.actions.ActionProvider;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

public class InsertImageFilePulldownAction extends AbstractPulldownAction {
	private InsertImageAction action;

	public InsertImageFilePulldownAction(
			String id,
			String text,
			String toolTip,
			String image,
			ActionProvider provider) {
		super(id, text, toolTip, image, provider);
		setMenuCreator(this);
		action = new InsertImageAction(id, text, image);
	}

	/**
	 * Releases the delegate. Both command getters dereference it, so they must not run after this
	 * call.
	 */
	public void dispose() {
		action = null;
	}

	protected Command getCommandForExec() {
		return action.getCommandForExec();
	}

	protected Command getCommandForUpdate() {
		return action.getCommandForUpdate();
	}

	/**
	 * A new menu is created on every call, and it is returned empty when there is no action
	 * provider.
	 */
	public Menu getMenu(Control parent) {
		Menu mm = new Menu(parent);
		ActionProvider ap = getActionProvider();
		if (ap == null) return mm;
		
		IAction action = ap.getAction("insert.imagefile.fromfile");
		ActionContributionItem item = new ActionContributionItem(action);
		// Index -1 appends the item, so the from-file entry comes before the from-URL entry.
		item.fill(mm, -1);
		
		action = ap.getAction("insert.imagefile.fromurl");
		item = new ActionContributionItem(action);
		item.fill(mm, -1);	
		
		return mm;
	}

	public Menu getMenu(Menu parent) {
		return null;
	}

}
