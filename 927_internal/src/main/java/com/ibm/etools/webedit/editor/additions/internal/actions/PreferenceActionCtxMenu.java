/*
 * Context-menu counterpart of the main-menu preferences action. It forwards run, update, editor
 * binding and image lookup to one lazily created PreferenceActionMainMenu, and adds only its own
 * visibility rule, which is based on that delegate's edit domain.
 */
package com.ibm.etools.webedit.editor.additions.internal.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

/**
 * Context menu action for 'Preferences...'
 */
public class PreferenceActionCtxMenu extends Action implements IExtendedEditorAction {

	private IExtendedSimpleEditor editor;
	
	private PreferenceActionMainMenu proxy;
	
	public PreferenceActionCtxMenu() {
		setId("com.ibm.etools.webedit.editor.additions.internal.preference.ctxmenu");
	}
	
	/**
	 * Created on first use and reused afterwards, so the editor bound through
	 * setActiveExtendedEditor stays on the same delegate that run, update and isVisible consult.
	 */
	private PreferenceActionMainMenu getProxy() {
		if(proxy == null)
			proxy = new PreferenceActionMainMenu();
		return proxy;
	}

	public void run() {
		getProxy().run();
	}

	public boolean isVisible() {
		// Without a bound editor the item stays visible; once one is bound, it shows only when the
		// delegate found an edit domain whose active page type is 0.
		if(editor != null) {
			HTMLEditDomain domain = getProxy().getDomain();
			if(domain != null && domain.getActivePageType() == 0)
				return true;
			else
				return false;
		}
		return true;
	}

	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		editor = targetEditor;
		getProxy().setActiveExtendedEditor(targetEditor);
	}

	public void update() {
		getProxy().update();
	}

	public ImageDescriptor getImageDescriptor() {
		return getProxy().getImageDescriptor();
	}
}
