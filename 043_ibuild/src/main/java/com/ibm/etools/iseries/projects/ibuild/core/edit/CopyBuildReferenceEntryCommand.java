/*
 * EMF command that duplicates one relationship. execute deep-copies it and adds the clone to the
 * relationship list of the first ApplicationModel found by walking up from the build spec's
 * container. The clone keeps the original's source and target, because EcoreUtil.copy leaves
 * references to uncopied objects pointing at the originals, so it is a second entry for the same
 * reference. getResult holds the clone after execute, and redo does nothing.
 */
package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpec;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Relationship;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class CopyBuildReferenceEntryCommand extends AbstractCommand
{
	public static final String copyright = "(C) Copyright IBM Corp 2009."; //$NON-NLS-1$

	private BuildSpec buildSpec;
	private Relationship originalRelation;
	/**
	 * Null until execute runs.
	 */
	private Relationship copiedRelation;

	public CopyBuildReferenceEntryCommand(BuildSpec buildSpec,
									Relationship originalRelation)
	{
		this(buildSpec, originalRelation, IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_LABEL,
				IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_DESCRIPTION);
	}

	public CopyBuildReferenceEntryCommand(BuildSpec buildSpec,
									Relationship originalRelation,
									String label,
									String description)
	{
		super(label, description);
		this.buildSpec = buildSpec;
		this.originalRelation = originalRelation;
	}

	@Override
	public void execute()
	{
		copiedRelation = (Relationship)EcoreUtil.copy(originalRelation);

		// The walk starts from the build spec, not the relation, so the clone lands in the model
		// that owns the build spec; that build spec must sit under an ApplicationModel, because
		// the result is dereferenced without a null check.
		EObject container = ((EObject)buildSpec).eContainer();
		while (container != null)
		{
			if (container instanceof ApplicationModel)
			{
				break;
			}
			container = (EObject)container.eContainer();
		}

		((ApplicationModel)container).getRelationships().add(copiedRelation);
	}

	// @see org.eclipse.emf.common.command.AbstractCommand#prepare()
	@Override
	protected boolean prepare()
	{
		return true;
	}

    @Override
	public Collection<?> getResult()
    {
		return Collections.singleton(copiedRelation);
	}

    @Override
	public void redo()
	{
		// do nothing
	}
}
