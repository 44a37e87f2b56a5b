/*
 * A menu that holds one linking action whose enabled state and target project are set each time
 * the menu is updated.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.messages.WebFacingView;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;

public class LinkWithMenu extends MenuManager {
	private ISelectionProvider fSelectionProvider;
	
	public LinkWithMenu(ISelectionProvider provider) {
		super(WebFacingView.com_ibm_etools_webfacing_ui_actions_LinkWithMenu_style_title);
		fSelectionProvider = provider;
	}
	
	public void update(boolean force, boolean recursive, boolean enable, IProject project) {
		// Clearing first keeps repeated updates from stacking up duplicate linking actions.
		removeAll();

		LinkingAction lAction = new LinkingAction(WebFacingView.com_ibm_etools_webfacing_ui_actions_LinkWithMenu_action, project);
		lAction.setEnabled(enable);

		add(lAction);
		super.update(force, recursive);
	}
	
	public void update(boolean force, boolean recursive, boolean enable) {
		// Passing a null project makes the linking action open the interop wizard with no project
		// preset.
		update(force, recursive, enable, null);
	}
	
	public boolean isEnabled() {
		// The menu counts as enabled once an update has added its action.
		return !isEmpty();
	}
	
}
