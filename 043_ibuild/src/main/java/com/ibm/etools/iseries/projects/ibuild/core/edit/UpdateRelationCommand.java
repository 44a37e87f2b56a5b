package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;

import org.eclipse.emf.common.command.AbstractCommand;

/**
 * Sets the source or the target end of a relationship to an artifact.
 */
public class UpdateRelationCommand extends AbstractCommand {
	final public static String copyright = "(C) Copyright Example Software 2009."; //$NON-NLS-1$

	private Relationship relation;
	private Artifact artifact;
	private boolean isTargetEnd;

	public UpdateRelationCommand(Relationship relation, Artifact artifact, boolean isTargetEnd) {
		super();
		this.relation = relation;
		this.artifact = artifact;
		this.isTargetEnd = isTargetEnd;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.emf.common.command.Command#execute()
	 */
	public void execute() {
		// The same artifact can become either end; the flag only picks which setter is called. The
		// old end is not kept, so this command cannot restore it.
		if (isTargetEnd) {
			relation.setTarget(artifact);
		} else {
			relation.setSource(artifact);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.emf.common.command.Command#prepare()
	 */
	protected boolean prepare() {
		// Always executable; nulls in relation are not checked here and surface in execute.
		return true;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.emf.common.command.Command#redo()
	 */
	public void redo() {
	}

}
