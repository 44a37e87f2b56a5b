/*
 * EMF command that deep-copies a Process and appends the copy to the given task's process list,
 * leaving the original where it is. The task need not own the original, so a process can be copied
 * into another task. execute changes no identifier, so the copy keeps the original's values.
 * getResult returns the copy after execute, getAffectedObjects returns null, and redo does
 * nothing.
 */
package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Task;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class CopyProcessCommand extends AbstractCommand
{
	public static final String copyright = "(C) Copyright IBM Corp 2009."; //$NON-NLS-1$

	private Task task;
	private Process originalProcess;
	/**
	 * Null until execute runs.
	 */
	private Process copiedProcess;

	public CopyProcessCommand(Task task,
									Process originalProcess)
	{
		this(task, originalProcess, IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_LABEL,
				IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_DESCRIPTION);
	}

	public CopyProcessCommand(Task task,
									Process originalProcess,
									String label,
									String description)
	{
		super(label, description);
		this.task = task;
		this.originalProcess = originalProcess;
	}

	@Override
	public void execute()
	{
		copiedProcess = (Process)EcoreUtil.copy(originalProcess);
		task.getProcesses().add(copiedProcess);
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
		return Collections.singleton(copiedProcess);
	}

    @Override
	public void redo()
	{
		// do nothing
	}
}
