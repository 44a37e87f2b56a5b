package com.ibm.etools.siteedit.site.editor.actions;

import org.eclipse.jface.action.Action;

import com.ibm.etools.siteedit.preference.SiteDesignerPreference;
import com.ibm.etools.siteedit.util.SiteDesignerBidiUtil;

/**
 * Switches the site designer between left-to-right and right-to-left drawing (written: no part holds
 * this class; id and texts come from SiteActionDecorator's "change.dir.r2l").
 */
public class ChangeDirectionRtoLAction extends Action {
	public ChangeDirectionRtoLAction() {
		super(null, AS_CHECK_BOX);
		setId(ActionConstants.CHANGE_DIR_R2L);
		SiteActionDecorator.getInstance().decorate(this);
		checkEnabledStatus();
	}

	/** Enabled only with bidi support; checked when right to left is set. */
	public void checkEnabledStatus() {
		setEnabled(SiteDesignerBidiUtil.isBidiEnabled());
		setChecked(SiteDesignerPreference.rightToLeftMode());
	}

	public void run() {
		SiteDesignerPreference.setRightToLeftMode(!SiteDesignerPreference.rightToLeftMode());
		SiteDesignerPreference.save();
		checkEnabledStatus();
	}
}
