/*
 * Toggles the navigation flag of the page models behind the selected site parts and keeps the
 * action's check mark in step with it. A selection is classed by three status codes. ON means
 * every item is a page whose model has navigation set. OFF means the selection is empty or a page
 * without navigation was met. NG means a non-page part or a non-PageModel model was met.
 * selectionChanged uses the status to enable the action and set the check mark. run sends every
 * selected part's command, telling each NavigationSwitchCommand whether to include, then refreshes
 * the check mark.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.siteedit.site.commands.NavigationSwitchCommand;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.edit.SiteTreeEditPart;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

public class SiteDesignerNavigationSwitchAction extends SiteDesignerSelectionAction {

	/**
	 * Status codes; they are only ever compared for equality.
	 */
	private int statusON = 1;
	private int statusOFF = 0;
	private int statusNG = -1;

	public SiteDesignerNavigationSwitchAction(IEditorPart editor) {
		super(editor, true, false);
		super.setId("edit.navigation.sw");

		setText(MessageUtil.getString("Menu.edit.navigation.sw.text")); //$NON-NLS-1$
		setToolTipText(MessageUtil.getString("Menu.edit.navigation.sw.tooltip")); //$NON-NLS-1$

		ImageDescriptor descriptor = ImageDescriptorUtil.createFullCTool16ImageDescriptor("navigation.gif"); //$NON-NLS-1$
		setImageDescriptor(descriptor);
	}

	private Command getNaviCommand() {
		List list = getSelectedObjects();
		// getStatus also sets this action's check mark as a side effect.
		int flag = getStatus(list);
		CompoundCommand cmd = new CompoundCommand();

		for (int i = 0; i < list.size(); i++) {
			Command command = ((EditPart) list.get(i)).getCommand(getRequest());
			// If all items are on, include is set false; otherwise true. For example, a first page
			// with navigation and a second without gives OFF, so setInclude(true) switches both
			// on.
			if (command instanceof NavigationSwitchCommand) {
				((NavigationSwitchCommand) command).setInclude(!(flag == statusON));
			}
			cmd.add(command);
		}
		return cmd;
	}

	public void run() {
		execute(getNaviCommand());
		// Re-reads the models after the command so the check mark shows the new state.
		setChecked(this);
	}

	private boolean canMyPerformAction(ISelection selection) {
		if (!(selection instanceof StructuredSelection))
			return false;
		StructuredSelection ss = (StructuredSelection) selection;
		// An empty selection disables the action.
		if (ss.size() < 1)
			return false;
		int flag = getStatus(ss);
		// Only NG disables, so a mix of pages with and without navigation stays enabled.
		if (flag == statusNG) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Uses the same classification as getStatus but sets the mark on the given action. An NG
	 * result leaves the mark as it was.
	 */
	public void setChecked(IAction action) {
		List list = getSelectedObjects();
		int result = statusOFF;
		Iterator iter = list.iterator();
		if (iter.hasNext()) {
			result = statusON;
		} else {
			result = statusOFF;
		}
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof PageEditPart) {
				Object model = ((PageEditPart) obj).getModel();
				if (model instanceof PageModel) {
					PageModel pageModel = (PageModel) model;
					if (pageModel.getNavigation()) {
						result = statusON;
					} else {
						result = statusOFF;
						break;
					}
				} else {
					result = statusNG;
					break;
				}
			} else if (obj instanceof SiteTreeEditPart) {
				Object model = ((SiteTreeEditPart) obj).getModel();
				if (model instanceof PageModel) {
					PageModel pageModel = (PageModel) model;
					if (pageModel.getNavigation()) {
						result = statusON;
					} else {
						result = statusOFF;
						break;
					}
				} else {
					result = statusNG;
					break;
				}
			} else {
				result = statusNG;
				break;
			}
		}
		if (result == statusON) {
			action.setChecked(true);
		} else if (result == statusOFF) {
			action.setChecked(false);
		}
	}

	private int getStatus(List list) {
		int result = statusOFF;
		Iterator iter = list.iterator();
		// The first item presets ON, so a selection of only navigation-enabled pages stays ON.
		if (iter.hasNext()) {
			result = statusON;
		} else {
			result = statusOFF;
		}
		// The scan stops at the first OFF or NG item, so later items are not looked at. A page
		// without navigation followed by a non-page part gives OFF, not NG.
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof PageEditPart) {
				Object model = ((PageEditPart) obj).getModel();
				if (model instanceof PageModel) {
					PageModel pageModel = (PageModel) model;
					if (pageModel.getNavigation()) {
						result = statusON;
					} else {
						result = statusOFF;
						break;
					}
				} else {
					result = statusNG;
					break;
				}
			} else if (obj instanceof SiteTreeEditPart) {
				Object model = ((SiteTreeEditPart) obj).getModel();
				if (model instanceof PageModel) {
					PageModel pageModel = (PageModel) model;
					if (pageModel.getNavigation()) {
						result = statusON;
					} else {
						result = statusOFF;
						break;
					}
				} else {
					result = statusNG;
					break;
				}
			} else {
				result = statusNG;
				break;
			}
		}
		if (result == statusON) {
			setChecked(true);
		} else if (result == statusOFF) {
			setChecked(false);
		}
		return result;
	}

	/**
	 * Same classification as the List overload, but it reads a StructuredSelection.
	 * canMyPerformAction uses it to judge the incoming selection rather than the stored one.
	 */
	private int getStatus(StructuredSelection selection) {
		int result = statusOFF;
		Iterator iter = selection.iterator();
		if (iter.hasNext()) {
			result = statusON;
		} else {
			result = statusOFF;
		}
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof PageEditPart) {
				Object model = ((PageEditPart) obj).getModel();
				if (model instanceof PageModel) {
					PageModel pageModel = (PageModel) model;
					if (pageModel.getNavigation()) {
						result = statusON;
					} else {
						result = statusOFF;
						break;
					}
				} else {
					result = statusNG;
					break;
				}
			} else if (obj instanceof SiteTreeEditPart) {
				Object model = ((SiteTreeEditPart) obj).getModel();
				if (model instanceof PageModel) {
					PageModel pageModel = (PageModel) model;
					if (pageModel.getNavigation()) {
						result = statusON;
					} else {
						result = statusOFF;
						break;
					}
				} else {
					result = statusNG;
					break;
				}
			} else {
				result = statusNG;
				break;
			}
		}
		if (result == statusON) {
			setChecked(true);
		} else if (result == statusOFF) {
			setChecked(false);
		}
		return result;
	}

	/**
	 * Method to set the enabled state of the action.
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		super.selectionChanged(part, selection);

		// Selections not made of edit parts leave enablement and the check mark unchanged.
		if (selectionIsEditPart(selection)) {
			setEnabled(canMyPerformAction(selection));
			setChecked(this);
		}
	}

}
