/*
 * EMF command that deep-copies one ProcessCommand and appends the copy to a given process's
 * command list, leaving the original in place. A non-null newIdentifier replaces only the copy's
 * label; no id is set, whereas CopyTargetInputCommand sets both id and label. getResult returns
 * the copy once execute has run, getAffectedObjects returns null, and redo does nothing.
 */
package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ProcessCommand;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class CopyTaskProcessCommand extends AbstractCommand
{
	public static final String copyright = "(C) Copyright IBM Corp 2009."; //$NON-NLS-1$

	private Process process;
	private ProcessCommand originalCmd;
	private String newIdentifier;
	/**
	 * Null until execute runs, so getResult before that yields a set holding null.
	 */
	private ProcessCommand copiedCommand;

	public CopyTaskProcessCommand(Process process,
									ProcessCommand originalCmd, String newIdentifier)
	{
		this(process, originalCmd, newIdentifier, IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_LABEL,
				IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_DESCRIPTION);
	}

	public CopyTaskProcessCommand(Process process,
									ProcessCommand originalCmd,
									String newIdentifier,
									String label,
									String description)
	{
		super(label, description);
		this.process = process;
		this.originalCmd = originalCmd;
		this.newIdentifier = newIdentifier;
	}

	@Override
	public void execute()
	{
		copiedCommand = (ProcessCommand)EcoreUtil.copy(originalCmd);

		if (newIdentifier != null)
		{
			// When newIdentifier is null the copy keeps the original label, so two commands in the
			// list may share it.
			copiedCommand.setLabel(newIdentifier);
		}

		// The process passed in may differ from the one holding the original command.
		process.getCommands().add(copiedCommand);
	}

	@Override
	protected boolean prepare()
	{
		return true;
	}
	
	@Override
	public Collection<?> getAffectedObjects()
	{
		return null;
	}

    @Override
	public Collection<?> getResult()
    {
		return Collections.singleton(copiedCommand);
	}

    @Override
	public void redo()
	{
		// do nothing
	}
}
