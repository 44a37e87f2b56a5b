/*
 * Sets a theme's defaultskinref parameter to a skin's unique name and keeps the previous value for
 * undo. A null skin stores null as the reference. A null theme makes execute, undo and redo do
 * nothing and makes the results empty.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.AbstractCommand;

public class ChangeDefaultSkinForThemeCommand extends AbstractCommand {
	private ApplicationElement theme;
	private String skin;
	private String oldSkin;

	public ChangeDefaultSkinForThemeCommand(ApplicationElement theme, ApplicationElement skin) {
		super(Messages._UI_ChangeDefaultSkinForThemeCommand_0);
		this.theme = theme;
		// The skin is reduced to its unique name at construction.
		this.skin = skin != null ? skin.getUniqueName() : null;
		oldSkin = null;
	}

	public boolean canExecute() {
		return true;
	}

	public void execute() {
		if(theme != null) {
			// The old value is captured right before it is overwritten; undo writes it back even
			// when it was null.
			oldSkin = (String) ModelUtil.getParameter(theme.getParameter(), "defaultskinref"); //$NON-NLS-1$
			ModelUtil.setParameter(theme.getParameter(), "defaultskinref", skin); //$NON-NLS-1$
		}
	}
	
	public void undo() {
		if(theme != null) 
			ModelUtil.setParameter(theme.getParameter(), "defaultskinref", oldSkin); //$NON-NLS-1$
	}

	public void redo() {
		if(theme != null) 
			ModelUtil.setParameter(theme.getParameter(), "defaultskinref", skin); //$NON-NLS-1$
	}

	public Collection getResult() {
		return theme == null ? Collections.EMPTY_SET : Collections.singleton(theme);
	}

	public Collection getAffectedObjects() {
		return theme == null ? Collections.EMPTY_SET : Collections.singleton(theme);
	}

}
