/*
 * Makes one skin element the topology's default by setting its default parameter to true and the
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

public class ChangeDefaultSkinCommand extends AbstractCommand {
	private IbmPortalTopology topology;
	private ApplicationElement skin;
	private ApplicationElement oldSkin;
	private Collection affectedObjects;
	
	public ChangeDefaultSkinCommand(ApplicationElement skin, IbmPortalTopology topology) {
		super(Messages._UI_ChangeDefaultSkinCommand_0);
		this.skin = skin;
		this.topology = topology;
		oldSkin = null;
	}

	public boolean canExecute() {
		return true;
	}

	public void execute() {
		// The previous default is read at execute time, not at construction; with a null topology
		// it stays null and only the new skin is marked. If the skin already is the default, it is
		// set false and then true, ending as the default.
		if(topology != null)
			oldSkin = ModelUtil.getDefaultSkinElement(topology);
		setDefault(oldSkin, skin);
	}

	public void undo() {
		setDefault(skin, oldSkin);
	}

	public void redo() {
		setDefault(oldSkin, skin);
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
