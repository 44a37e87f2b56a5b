/*
 * EMF command that deep-copies a target Input, optionally renames it, and appends it to a given
 * target's input list. When newIdentifier is non-null it becomes both the copy's id and its label.
 * When it is null the copy keeps the original's id and label, so the target can end up with two
 * inputs sharing an id. Unlike CopyBuildElementCommand, no name is changed and no relationships
 * are cloned.
 */
package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Input;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Target;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class CopyTargetInputCommand extends AbstractCommand
{
	public static final String copyright = "(C) Copyright IBM Corp 2009."; //$NON-NLS-1$

	private Target target;
	private Input originalInput;
	private Input copiedInput;
	private String newIdentifier;

	public CopyTargetInputCommand(Target target,
									Input originalInput, String newIdentifier)
	{
		this(target, originalInput, newIdentifier, IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_LABEL,
				IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_DESCRIPTION);
	}

	public CopyTargetInputCommand(Target target,
									Input originalInput,
									String newIdentifier,
									String label,
									String description)
	{
		super(label, description);
		this.target = target;
		this.originalInput = originalInput;
		this.newIdentifier = newIdentifier;
	}

	@Override
	public void execute()
	{
		copiedInput = (Input)EcoreUtil.copy(originalInput);

		// The id and label are set together, so after a rename they always match, for example both
		// TGT1_IN2.
		if (newIdentifier != null)
		{
			copiedInput.setId(newIdentifier);
			copiedInput.setLabel(newIdentifier);
		}

		// The copy goes to the target passed in, which need not be the original's owner.
		target.getInputs().add(copiedInput);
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
		return Collections.singleton(copiedInput);
	}

    @Override
	public void redo()
	{
		// do nothing
	}
}
