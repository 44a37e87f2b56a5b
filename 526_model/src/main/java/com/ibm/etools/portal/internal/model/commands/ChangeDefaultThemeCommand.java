/*
 * Makes one theme element the topology's default by setting its default parameter to true and the
 * previous default's to false. Both elements are recorded as affected objects. execute finds the
 * current default before switching, undo switches back, and redo repeats the switch.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.command.AbstractCommand;

public class ChangeDefaultThemeCommand extends AbstractCommand {
	private IbmPortalTopology topology;
	private ApplicationElement theme;
	private ApplicationElement oldTheme;
	private Collection affectedObjects;
	
	public ChangeDefaultThemeCommand(ApplicationElement theme, IbmPortalTopology topology) {
		super(Messages._UI_ChangeDefaultThemeCommand_0);
		this.theme = theme;
		this.topology = topology;
		oldTheme = null;
	}

	public boolean canExecute() {
		return true;
	}

	public void execute() {
		// The previous default is read at execute time, not at construction; with a null topology
		// it stays null and only the new theme is marked. If the theme already is the default, it
		// is set false and then true, ending as the default.
		if(topology != null)
			oldTheme = ModelUtil.getDefaultThemeElement(topology);
		setDefault(oldTheme, theme);
	}

	public void undo() {
		setDefault(theme, oldTheme);
	}

	public void redo() {
		setDefault(oldTheme, theme);
	}

	public Collection getResult() {
		return affectedObjects;
	}

	public Collection getAffectedObjects() {
		return affectedObjects;
	}

	/**
	 * affectedObjects is rebuilt on each call, so results reflect the last execute, undo or redo.
	 * They are null before the first execute.
	 */
	private void setDefault(ApplicationElement oldDefault, ApplicationElement newDefault) {
			affectedObjects = new ArrayList();
			if (oldDefault != null) {
				ModelUtil.setParameter(oldDefault.getParameter(), "default", "false"); //$NON-NLS-1$ //$NON-NLS-2$
				affectedObjects.add(oldDefault);
			}
			if (newDefault != null) {
				ModelUtil.setParameter(newDefault.getParameter(), "default", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				affectedObjects.add(newDefault);
			}
	}
}
