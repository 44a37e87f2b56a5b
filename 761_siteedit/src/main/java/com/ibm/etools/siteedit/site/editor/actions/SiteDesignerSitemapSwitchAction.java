/*
 * Toggles whether the selected pages appear in the site map. A selection counts as ON when every
 * item is a page with its site map flag set, OFF when a page without the flag is found or nothing
 * is selected, and NG when a non-page item is found; NG disables the action. Running asks each
 * selected edit part for its command, sets every SitemapSwitchCommand to exclude when the status
 * was ON and to include otherwise, and executes them together. The checked state is then refreshed
 * from the updated models.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.siteedit.site.commands.SitemapSwitchCommand;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.edit.SiteTreeEditPart;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * サイトマップへの掲載を切り替えるアクション
 *
 */
public class SiteDesignerSitemapSwitchAction extends SiteDesignerSelectionAction {
	/**
	 * Status codes compared by value: ON is 1, OFF 0, NG -1; the checked state changes only for ON
	 * and OFF.
	 */
	private int statusON = 1; // すべてサイトマップに含まれる
	private int statusOFF = 0;
	private int statusNG = -1;
	
	
	public SiteDesignerSitemapSwitchAction(IEditorPart part) {
		super(part, true, false);

		setId("edit.sitemap.sw"); //$NON-NLS-1$
		setText(MessageUtil.getString("Menu.edit.sitemap.sw.text")); //$NON-NLS-1$
		setToolTipText(MessageUtil.getString("Menu.edit.sitemap.sw.tooltip")); //$NON-NLS-1$
		setImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor("sitemap.gif")); //$NON-NLS-1$
		
	}

	/**
	 * @return 選択している各EditPartのサイトマップ切り替えコマンドをまとめたコマンド
	 */
	private Command getSiteMapCommand() {
		List selection = getSelectedObjects();
		// Status is read before the commands run, so the toggle follows the old state: one page in
		// the map and one out gives OFF, so both are included.
		int pstatus = getStatus(selection);
		
		CompoundCommand result = new CompoundCommand();
		for (int i = 0; i < selection.size(); i++) {
			EditPart part = (EditPart) selection.get(i);
			// getRequest returns the request that setId created in the constructor.
			Command cmd = part.getCommand(getRequest());
			if (cmd instanceof SitemapSwitchCommand) {
				((SitemapSwitchCommand) cmd).setInclude(pstatus != statusON);	
			}
			result.add(cmd);
		}
		return result;
	}

	public void run() {
		// 選択済状態(= statusON)なら選択解除する
		execute(getSiteMapCommand());
		// Re-evaluates the checked state after execution, since the site map flags have changed.
		setChecked(this);
	}

	private boolean canMyPerformAction(ISelection selection) {

		boolean result = false;
		if (!(selection instanceof StructuredSelection)) {
			return result;
		}
		StructuredSelection sel = (StructuredSelection) selection;
		// An empty selection disables the action.
		if (sel.size() < 1) {
			return result;
		}

		int pstatus = getStatus(sel);
		//statusNGだった場合はfalse(SELECTIONENABLED)
		if(pstatus ==statusNG) return result;

		return true;
	}

	/**
	 * 追加時にチェックをつけるか否か
	 * 
	 */
	public void setChecked(IAction action){
		List selection = getSelectedObjects();
		// Overloads Action.setChecked(boolean); it classifies the selection the same way as
		// getStatus but applies the result to the given action, leaving its check unchanged for
		// NG.
		int pstatus = statusOFF;
		ButtonStatus:{
			Iterator iterator = selection.iterator();
			//一つもなければOFF
			if(!iterator.hasNext()){
				break ButtonStatus;
			}
			pstatus = statusON;
			
			// Scanning stops at the first item that is not an in-map page, so later items go
			// unexamined: an in-map page, an out-of-map page and a non-page together give OFF, not
			// NG.
			while (iterator.hasNext()) {
				Object part = iterator.next();
				if (part instanceof PageEditPart) {
					SiteComponent model = (SiteComponent) ((PageEditPart) part).getModel();
					if ( model instanceof PageModel ) {
						if(((PageModel)model).getSiteMap()){
							continue;
						}
						pstatus = statusOFF;	
					}else{
						pstatus = statusNG;
					}
				} else if (part instanceof SiteTreeEditPart) {
					SiteComponent model = (SiteComponent) ((SiteTreeEditPart) part).getModel();
					if ( model instanceof PageModel ) {
						if(((PageModel)model).getSiteMap()){
							continue;
						}
						pstatus = statusOFF;	
					}else{
						pstatus = statusNG;
					}
				} else {
					pstatus= statusNG;
				}
				break;
			}
		}
		//update
		//すべてon
		if(pstatus==statusON){
			action.setChecked(true);
			//すべてoff
		}else if(pstatus==statusOFF){
			action.setChecked(false);
		}
	}
	/**
	 * @param list 選択しているオブジェクト
	 * @return 選択状態(statusON, statusOFF, statusNG)
	 */
	private int getStatus(List list) {
		List selection = list;
		// Besides returning the status, this sets this action's checked state for ON or OFF, so
		// calls from getSiteMapCommand and canMyPerformAction also update the check.
		int result = statusOFF;
		ButtonStatus:{
			Iterator iterator = selection.iterator();
			//一つもなければOFF
			if(!iterator.hasNext()){
				break ButtonStatus;
			}
			result = statusON;
			while (iterator.hasNext()) {
				Object part = iterator.next();
				if (part instanceof PageEditPart) {
					SiteComponent model = (SiteComponent) ((PageEditPart) part).getModel();
					if ( model instanceof PageModel ) {
						if(((PageModel)model).getSiteMap()){
							continue;
						}
						result = statusOFF;
					}else{
						result = statusNG;
					}
				} else if (part instanceof SiteTreeEditPart) {
					SiteComponent model = (SiteComponent) ((SiteTreeEditPart) part).getModel();
					if ( model instanceof PageModel ) {
						if(((PageModel)model).getSiteMap()){
							continue;
						}
						result = statusOFF;
					}else{
						result = statusNG;
					}
				} else {
					result = statusNG;
				}
				break;
			}
		}
		//すべてon
		if(result==statusON){
			setChecked(true);
			//すべてoff
		}else if(result==statusOFF){
			setChecked(false);
		}
		return result;
	}
	/**
	 * @param ssel 選択
	 * @return 選択状態(statusON, statusOFF, statusNG)
	 */
	private int getStatus(StructuredSelection ssel) {
		// Same classification as the List overload, applied to the selection passed in rather than
		// the action's stored selected objects.
		StructuredSelection sel = ssel;
		int result = statusOFF;
		ButtonStatus:{
			Iterator iterator = sel.iterator();
			//一つもなければOFF
			if(!iterator.hasNext()){
				break ButtonStatus;
			}
			result = statusON;
			while (iterator.hasNext()) {
				Object part = iterator.next();
				if (part instanceof PageEditPart) {
					SiteComponent model = (SiteComponent) ((PageEditPart) part).getModel();
					if ( model instanceof PageModel ) {
						if(((PageModel)model).getSiteMap()){
							continue;
						}
						result = statusOFF;
					}else{
						result = statusNG;
					}
				} else if (part instanceof SiteTreeEditPart) {
					SiteComponent model = (SiteComponent) ((SiteTreeEditPart) part).getModel();
					if ( model instanceof PageModel ) {
						if(((PageModel)model).getSiteMap()){
							continue;
						}
						result = statusOFF;
					}else{
						result = statusNG;
					}
				} else {
					result = statusNG;
				}
				break;
			}
		}
		//すべてon
		if(result==statusON){
			setChecked(true);
			//すべてoff
		}else if(result==statusOFF){
			setChecked(false);
		}
		return result;
	}
	
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// super sets enabled from its own checks, and for edit-part selections that value is then
		// replaced by canMyPerformAction, which also refuses NG selections.
		super.selectionChanged(part, selection);
		if (selectionIsEditPart(selection)) {
			setEnabled(canMyPerformAction(selection));
			setChecked(this);
		}
	}

}
