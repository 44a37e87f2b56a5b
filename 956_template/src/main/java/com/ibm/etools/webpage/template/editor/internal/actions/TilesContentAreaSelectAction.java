/*
 * An editor action that activates a Tiles content area in the design page, and is visible only
 * when that page reports at least one candidate area. Its target is the domain given to setTarget,
 * or else the active HTML edit domain.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webpage.template.editor.internal.tiles.TilesContentAreaActivator;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

public class TilesContentAreaSelectAction extends Action implements IExtendedEditorAction {
	private HTMLEditDomain target;

	public TilesContentAreaSelectAction() {
	}

	public void run() {
		TilesContentAreaActivator.activateContentArea(getTarget(), null);
	}

	/**
	 * Empty, so update leaves the action's state as it is.
	 */
	public void update() {}

	public boolean isVisible() {
		List candidates = TilesContentAreaActivator.getTilesContentAreaCandidates((IDesignPage)getTarget().getDesignPart());
		if(candidates != null && candidates.size() > 0) return true;
		else return false;
	}

	/**
	 * Ignores the editor, so the target comes only from setTarget or the active-domain fallback.
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
	}

	/**
	 * With no domain set, falls back to the active domain; a NullPointerException from that lookup
	 * yields null.
	 */
	final protected HTMLEditDomain getTarget() {
		if (target != null) {
			return target;
		}
		try {
			return ActionUtil.getActiveHTMLEditDomain();
		}
		catch (NullPointerException e) {
			return null;
		}
	}

	final public void setTarget(HTMLEditDomain target) {
		this.target = target;
	}
}
