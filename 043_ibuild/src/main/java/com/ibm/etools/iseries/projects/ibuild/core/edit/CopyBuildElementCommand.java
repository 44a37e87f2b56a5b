/*
 * EMF command that duplicates a build-spec element and attaches the copy beside the original.
 * execute deep-copies the element and gives it either the caller's id or one formatted from
 * DEFAULT_DUPLICATE_ELEMENT_ID and the original id. It then adds the copy to the build spec's
 * targets or tasks, or to the owning target's inputs. Next it climbs the containment chain to the
 * ApplicationModel and clones every target- or task-reference relationship whose source is the
 * original, pointing each clone at the copy. getResult returns the copy once execute has run; undo
 * and redo leave the model unchanged.
 */
package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpec;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpecElement;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Input;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Target;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.TargetReferenceRelation;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Task;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.TaskReferenceRelation;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.util.RelationshipsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

public class CopyBuildElementCommand extends AbstractCommand
{
	public static final String copyright = "(C) Copyright IBM Corp 2009."; //$NON-NLS-1$

	private BuildSpec buildSpec;
	private BuildSpecElement originalElement;
	/**
	 * Set by execute; until then getResult returns a set holding null.
	 */
	private BuildSpecElement copiedElement;
	/**
	 * Null means the id is derived from the original id by the message pattern.
	 */
	private String newBuildElementID = null;

	public CopyBuildElementCommand(BuildSpec buildSpec,
									BuildSpecElement originalElement)
	{
		this(buildSpec, originalElement, IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_LABEL,
				IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_DESCRIPTION, null);
	}

	public CopyBuildElementCommand(BuildSpec buildSpec,
									BuildSpecElement originalElement, String id)
	{
		this(buildSpec, originalElement, IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_LABEL,
				IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_DESCRIPTION, id);
	}

	public CopyBuildElementCommand(BuildSpec buildSpec,
									BuildSpecElement originalElement,
									String label,
									String description)
	{
		this(buildSpec, originalElement, label, description, null);
	}

	public CopyBuildElementCommand(BuildSpec buildSpec,
									BuildSpecElement originalElement,
									String label,
									String description, String id)
	{
		super(label, description);
		this.buildSpec = buildSpec;
		this.originalElement = originalElement;
		newBuildElementID = id;
	}

	// @see org.eclipse.emf.common.command.AbstractCommand#canUndo()
	@Override
	public boolean canUndo()
	{
		return true;
	}

	// @see org.eclipse.emf.common.command.AbstractCommand#dispose()
	@Override
	public void dispose()
	{
	}

	@Override
	public void execute()
	{
		// The EcoreUtil copy includes contained children but has no container of its own, so the
		// branches below must place it.
		copiedElement = (BuildSpecElement)EcoreUtil.copy(originalElement);

		if (newBuildElementID != null)
		{
			copiedElement.setId(newBuildElementID);
		}
		else
		{
			// For a pattern such as Copy_of_{0} and an original id TGT1, the copy's id becomes
			// Copy_of_TGT1.
			copiedElement.setId(NLS.bind(IBuildCoreResources.DEFAULT_DUPLICATE_ELEMENT_ID, originalElement.getId()));
		}

		// Only Target, Input and Task are placed; any other element type is copied without being
		// added to a container, though its relations are still cloned below.
		if (originalElement instanceof Target)
		{
			buildSpec.getTargets().add((Target)copiedElement);
		}
		else if (originalElement instanceof Input)
		{
			// Inputs also get a name equal to their new id; copied targets and tasks keep the
			// original's name.
			copiedElement.setName(copiedElement.getId());
			// The copy is linked to the original's target and appended to that target's input
			// list, not to the build spec.
			Target target = ((Input)originalElement).getTarget();
			((Input)copiedElement).setTarget(target);
			((Input)originalElement).getTarget().getInputs().add((Input)copiedElement);
		}
		else if (originalElement instanceof Task)
		{
			buildSpec.getTasks().add((Task)copiedElement);
		}

		// Walks up from the original until an ApplicationModel is met; the relationship steps
		// below require the original to sit under one, because the container is dereferenced
		// without a null check.
		EObject container = ((EObject)originalElement).eContainer();
		while (container != null)
		{
			if (container instanceof ApplicationModel)
			{
				break;
			}
			container = (EObject)container.eContainer();
		}

		// retrieve relation and copy
		// (mend: the application model's RelationshipsHelper has no getRelationshipsBySource)
		List<Relationship> relations = new ArrayList<Relationship>();
		// Only target- and task-reference relations whose source is the original are picked;
		// relations that merely point to the original are left alone.
		for (Object r : ((ApplicationModel)container).getRelationships())
			if ((r instanceof TargetReferenceRelation || r instanceof TaskReferenceRelation) && ((Relationship)r).getSource() == originalElement) relations.add((Relationship)r);

		List tempList = new ArrayList();
		for (Iterator iter = relations.iterator(); iter.hasNext();)
		{
			Relationship relation = (Relationship)iter.next();
			// Each clone keeps the original relation's target side; only its source is moved to
			// the copy.
			EObject copiedRelation = (EObject)EcoreUtil.copy(relation);
			((Relationship)copiedRelation).setSource(copiedElement);
			// Clones are collected and added with one addAll after the loop, so the model gets all
			// new relations in a single change.
			tempList.add(copiedRelation);
		}

		((ApplicationModel)container).getRelationships().addAll(tempList);
	}

	// @see org.eclipse.emf.common.command.AbstractCommand#prepare()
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
		return Collections.singleton(copiedElement);
	}

    @Override
	public void redo()
	{
		// do nothing
	}

    @Override
	public void undo()
    {
    	// do nothing
	}
}
