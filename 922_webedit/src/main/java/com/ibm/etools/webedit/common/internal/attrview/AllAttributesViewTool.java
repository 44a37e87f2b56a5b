/*
 * Puts one check-box action into an attributes view's toolbar and its menu. It does this through
 * two contribution items that share the same action, so toggling either one toggles both. Each
 * toggle stores the new state in the tool and asks the view to refresh its contents, and the view
 * reads that state back through getChecked. The constructor registers both items, and dispose
 * removes them.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.webedit.common.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.PDAttributesView;
import com.ibm.etools.webedit.common.internal.utils.ImageDescriptorUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IActionBars;

public class AllAttributesViewTool {
	private PDAttributesView view;
	private IActionBars actionBars; 
	private boolean allChecked;

	private static final String ALL_ACTION_ID = "allAction"; //$NON-NLS-1$
	private static final String ALL_TOOLTIP_TEXT = ResourceHandler.getString("_UI_AAVT_0"); //$NON-NLS-1$
	private static final String ALL_IMAGE_FILE = "allAttributes.gif"; //$NON-NLS-1$
	
	private AllAttributesViewAction allAction;
	private ActionContributionItem allContributionItem;
	private ActionContributionItem allMenuContributionItem;
	
	
	private static class AllAttributesViewAction extends Action {
		private final AllAttributesViewTool tool;

		public AllAttributesViewAction(AllAttributesViewTool tool) {
			super(ResourceHandler.getString("_UI_AAVT_1"),IAction.AS_CHECK_BOX); //$NON-NLS-1$

			this.tool = tool;
			this.tool.allChecked = this.tool.getChecked();
			setId(ALL_ACTION_ID);
			setImageDescriptor(ImageDescriptorUtil.createFullEView16ImageDescriptor(ALL_IMAGE_FILE));
			setToolTipText(ALL_TOOLTIP_TEXT);
		}

		/**
		 * Stores the flag and refreshes the view before the base action updates its own checked
		 * state, so a refresh that calls getChecked already sees the new value.
		 */
		public void setChecked(boolean checked) {
			tool.allChecked = checked;
			tool.setCheckedAllButton();
			super.setChecked(checked);
		}
	}
	
	public AllAttributesViewTool(PDAttributesView view) {
		this.view = view;
		allAction = new AllAttributesViewAction(this);		
		allContributionItem = new ActionContributionItem(allAction);
		allContributionItem.setVisible(true);
		allMenuContributionItem = new ActionContributionItem(allAction);
		allMenuContributionItem.setVisible(true);
		actionBars = view.getActionBars();
		actionBars.getToolBarManager().add(allContributionItem);
		actionBars.getMenuManager().add(allMenuContributionItem);
	}
	
	/**
	 * setEnable must not be called after this, since it uses actionBars and the toolbar item,
	 * which are cleared here.
	 */
	public void dispose() {		
		actionBars.getToolBarManager().remove(allContributionItem);
		actionBars.getMenuManager().remove(allMenuContributionItem);
		actionBars = null;		
		allAction = null;
		allContributionItem = null;
	}
	
	public boolean getChecked() {
		return allChecked;
	}
	
	private void setCheckedAllButton() {
		if(view != null) view.refreshContents();
	}
	
	/**
	 * Only the toolbar item's visibility follows the flag; the menu item stays as it is. Both
	 * managers and the action bars are then updated so the change shows at once.
	 */
	public void setEnable(boolean b) {
		allContributionItem.setVisible(b);
		allContributionItem.update();
		actionBars.getToolBarManager().update(true);
		actionBars.getMenuManager().update(true);
		actionBars.updateActionBars();
	}
}
