package com.ibm.etools.portlet.designtime.actions;

import org.eclipse.jface.action.Action;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

/**
 * Base of the portlet design-time actions of the page designer: an action with an id that works
 * on an HTML edit domain, the one given to it (fDomain) or else the active page editor's
 * (getTarget). Running it runs doRun; updating it enables it when there is an edit domain and
 * the subclass's getEnabled agrees.
 */
public abstract class DesignTimeEditorAction extends Action implements UpdateAction {

	/** The edit domain the action works on; when null, the active page editor's (getTarget) is used. */
	protected HTMLEditDomain fDomain;

	protected DesignTimeEditorAction(String id) {
		setId(id);
	}

	/** The edit domain of the active page editor; null when there is none. */
	protected HTMLEditDomain getTarget() {
		try {
			return ActionUtil.getActiveHTMLEditDomain();
		} catch (NullPointerException e) {
			return null;
		}
	}

	public void run() {
		doRun();
	}

	/** What the action does. */
	protected abstract void doRun();

	/** Enabled when there is an edit domain to work on and getEnabled agrees. */
	public void update() {
		HTMLEditDomain domain = (fDomain != null) ? fDomain : getTarget();
		setEnabled(domain != null && getEnabled(domain, true));
	}

	/**
	 * The enabled state for the edit domain, given the state so far (enable); subclasses narrow it.
	 */
	protected boolean getEnabled(HTMLEditDomain domain, boolean enable) {
		return enable;
	}
}
