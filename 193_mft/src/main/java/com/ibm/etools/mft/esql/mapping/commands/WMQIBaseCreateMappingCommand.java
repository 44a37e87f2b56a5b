package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.esql.mapping.editor.TransformMappingDomain;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.TransformMappingItemImpl;
import com.ibm.etools.mft.model.mfmap.impl.TransformMappingRootImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandWrapper;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingPackage;
import org.eclipse.emf.mapping.command.AddMappingCommand;
import org.eclipse.emf.mapping.command.CreateMappingCommand;
import org.eclipse.emf.mapping.domain.MappingDomain;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;

/*
 * A class to be used as a base for all mapping commands.  It sets up 
 * the basic structure of the mapping so that further refinement can
 * be added by the sub-classes.
 * 
 */
public abstract class WMQIBaseCreateMappingCommand extends CreateMappingCommand
{
	
	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26"
			+ " (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved."
			+ " US Government Users Restricted Rights -"
			+ " Use,duplication or disclosure restricted by GSA ADP"
			+ " Schedule Contract with IBM Corp.";
	
	// Label for the command
	protected String commandLabel = "";
	// Description for the command
	protected String commandDesc = "";
	// The domain for the mapping
	protected MappingDomain fMappingDomain;
	// The mapping root that  owns this mapping
	protected TransformMappingRoot fMappingRoot;
	// List of new mappings
	protected Collection newMappings;


	/**
	 * Creates a command to create a mapping. It accepts a collection of
	 * input and output objects which it used to specify the refs from
	 * source and target to the mapping to be created.
	 *
	 * @param domain the domain.
	 * @param flattenedSerializedObjects the list of serialized objects.
	 * @param label the label that will be shown to the user.
	 * @param description a description. Optional.
	 */
	public WMQIBaseCreateMappingCommand(MappingDomain domain, Collection flattenedSerializedObjects, String label, String description)
	{
		super(domain, flattenedSerializedObjects);
		commandLabel = label;
		commandDesc = description;	
		this.fMappingDomain = domain;
		fMappingRoot = (TransformMappingRoot) fMappingDomain.getMappingRoot();
	}


	/**
	 * Prepares the command to be executed. In this case, returns true if the domain,
	 * the inputs and the outputs are not null, the outputs are not empty and the
	 * mapping root allows the mapping to be created.
	 *
	 * @return true if the command can be executed; false otherwise.
	 * @see org.eclipse.emf.common.command.AbstractCommand#prepare()
	 */
	protected boolean prepare() 
	{
		// Evaluation short-circuits, so canCreateMapping is reached only when inputs and outputs
		// are non-null and outputs is non-empty. The cast requires the domain's root to be a
		// TransformMappingRootImpl.
		boolean returnValue =
			( ( (domain != null) && (inputs != null) && (outputs != null))
				&& (!outputs.isEmpty())
				&& (
						(
								((TransformMappingRootImpl) domain.getMappingRoot()).canCreateMapping(inputs, outputs, null)
							)
					)
					);

		return returnValue;
	}

	/**
	 * Returns the label.
	 *
	 * @return the label.
	 */
	public String getLabel()
	{
		return commandLabel;
	}


	/**
	 * Returns the description.
	 *
	 * @return the description.
	 */
	public String getDescription()
	{
		return commandDesc;
	}
	
	/*
	 * Get the parent mapping - the mapping to which we will add the new mapping.
	 *  
	 */
	protected abstract Mapping getParentMapping();

	/**
	 * Creates the mapping that links the referenced inputs to the referenced
	 * outputs.
	 */
	protected abstract Mapping createMapping();
	
	
	/**
	 * Creates the new mapping or mappings and, where needed, the mappings for
	 * XSD terms and complex types, then refreshes the overview viewer of the
	 * active transform editor.
	 */
	public void execute()
	{
		Mapping parentMapping = getParentMapping();
		// On a reverse parent, inputs and outputs swap roles for everything below, including which
		// EReference gets extended and the order of createMapping arguments.
		boolean reverse = parentMapping.isReverse();
		Collection mappingInputs = reverse ? inputs : outputs;
		Collection mappingOutputs = reverse ? outputs : inputs;
		// This assumes the chosen side is non-empty; an empty collection throws
		// NoSuchElementException here.
		Object input = mappingInputs.iterator().next();
		Collection receivers = parentMapping.getReceivers();
		ArrayList currentReceivers = new ArrayList();
		Object parentReceiver = null;
		Object parent = ((EditingDomain) domain).getParent(input);
		Object content = TransformMappingDomain.getXSDContent(parent);
		Collection targets = mappingOutputs;
		// Inside an XSD model group, a target whose own parent is also a model group, and is not
		// already a sender of the parent mapping, is replaced by that parent. The replacement is
		// made one level only.
		if (content instanceof XSDModelGroup){
		    Collection senders = parentMapping.getSenders();
			targets =  new ArrayList();
			for (Iterator targsItr = mappingOutputs.iterator(); targsItr.hasNext(); ) {
			    Object nextTrg = (Object)targsItr.next();
				Object parentTrg = ((EditingDomain) domain).getParent(nextTrg);
				Object parentContent = TransformMappingDomain.getXSDContent(parentTrg);
				if ((parentContent instanceof XSDModelGroup) && (!senders.contains(nextTrg))) {
				    targets.add(parentTrg);	
				} else
				    targets.add(nextTrg);
			}
		}

		CommandWrapper commandWrapper;
		CompoundCommand createMappingsCommand = new CompoundCommand();

		// currentReceivers is created empty just above and nothing fills it, so this loop body
		// never runs.
		for (int i = currentReceivers.size() - 1; i >= 0; i--)
		{
			Object currentReceiver = currentReceivers.get(i);
			Mapping subMapping = getNestedMappingToReceiver(parentMapping, currentReceiver);
			if (subMapping != null)
			{
				EReference refToAdd =
					reverse
						? ((MappingPackage) MfmapPackage.eINSTANCE.getMfmapFactory().getEPackage()).getMapping_Outputs()
						: ((MappingPackage) MfmapPackage.eINSTANCE.getMfmapFactory().getEPackage()).getMapping_Inputs();
				commandWrapper =
					new CommandWrapper(AddCommand.create(domain, subMapping, refToAdd, (mappingOutputs))) 
				{
					protected boolean prepare() 
					{
						return true;
					}
				};
				createMappingsCommand.appendAndExecute(commandWrapper);
				parentMapping = subMapping;
			}
			else
			{
				Collection currentTargetObjects = Collections.singleton(currentReceiver);
				Collection mi = reverse ? currentTargetObjects : targets;
				Collection me = reverse ? targets : currentTargetObjects;
				Mapping newMapping = domain.getMappingRoot().createMapping(mi, me);
				Command addMappingCommand = AddMappingCommand.create(domain, newMapping);
				createMappingsCommand.appendAndExecute(addMappingCommand);
				parentMapping = newMapping;
			}

		}
		// A one-sided command with more than one output creates several mappings at once. Every
		// other case creates exactly one mapping through createMapping.
		if (this instanceof WMQICreateOneSidedMappingCommand && 
		        outputs != null && outputs.size() > 1) {
		    newMappings = ((WMQICreateOneSidedMappingCommand)this).createMappings();
		    for (Iterator iter = newMappings.iterator(); iter.hasNext(); ) {
			    newMapping = (Mapping) iter.next();
				Command addMappingCommand = AddMappingCommand.create(domain, newMapping);
				createMappingsCommand.appendAndExecute(addMappingCommand);		    	
		    }
		} else {
		    newMapping = createMapping();
						Command addMappingCommand = AddMappingCommand.create(domain, newMapping);
						createMappingsCommand.appendAndExecute(addMappingCommand);
						// newMappings must be non-null before the XSD steps below, because
						// createMappingIfNecessary adds to it.
						newMappings = new ArrayList();
						newMappings.add(newMapping);
		}

		// The extra term and complex-type mappings are built only in the forward direction.
		if (!reverse)
		{
			if (input instanceof XSDParticle)
			{
				XSDParticle inputParticle = (XSDParticle) input;
				XSDTerm term = inputParticle.getTerm();
				boolean compositorRemoved = false;
				Collection inputCollection = inputs;
				// When the particle's term differs from its content, each child particle is
				// replaced by its term before the term is mapped. If a mapping to that term
				// already exists, no complex-type mapping is added either.
				if (term != inputParticle.getContent())
				{
					inputCollection = new ArrayList();
					for (Iterator iter = inputs.iterator(); iter.hasNext();)
					{
						Object particleChild = iter.next();
						if (particleChild instanceof XSDParticle)
						{
							XSDParticle particle = (XSDParticle) particleChild;
							XSDTerm childTerm = particle.getTerm();
							if (childTerm != particle.getContent())
							{
								particleChild = childTerm;
							}
						}

						inputCollection.add(particleChild);
					}
					compositorRemoved = !createMappingIfNecessary(inputCollection, term, createMappingsCommand);
				}

				if (term instanceof XSDElementDeclaration && !compositorRemoved)
				{
					createComplexTypeMappingIfNecessary((XSDElementDeclaration) term, inputCollection, createMappingsCommand);
				}
			}
			else if (input instanceof XSDElementDeclaration)
			{
				createComplexTypeMappingIfNecessary((XSDElementDeclaration) input, inputs, createMappingsCommand);
			}
		}
		// Every step above has already run through appendAndExecute, so the stored subcommand is
		// used only for undo and redo.
		subcommand = createMappingsCommand.unwrap();
		
		// Refresh the editor for the overview display.
		TransformEditor te = MappingUtil.getActiveTransformEditor();
		if (te != null) {
		    StructuredViewer view = (StructuredViewer)te.getOverviewViewer();
		    view.refresh();
		}
	}


	public Collection getResult() {
	    return newMappings;
	}
	
	public Collection getAffectedObjects() {
	    return newMappings;
	}

	
	/**
	 * Finds the nested mapping that receives the <code>targetObject</code> parameter
	 * and returns it as a mapping.
	 *
	 * @param parentMapping a mapping object.
	 * @param targetObject a receiver object.
	 * @return a mapping.
	 */
	protected Mapping getNestedMappingToReceiver(Mapping parentMapping, Object targetObject)
	{
		// Returns the first nested mapping whose receivers contain the target, in nested-list
		// order.
		for (Iterator i = parentMapping.getNested().iterator(); i.hasNext();)
		{
			Mapping nestedMapping = (Mapping) i.next();
			if (nestedMapping.getReceivers().contains(targetObject))
			{
				return nestedMapping;
			}
		}
		return null;
	}


	/**
	 * Creates a mapping from the key objects to the value object if no exact
	 * mapping between them exists yet.
	 *
	 * @param keyObjects a list of xml objects;
	 * @param valueObject the value to create a mapping to from the list of objects.
	 * @param createMappingsCommand a compound command.
	 * @return true if a mapping was created; false otherwise.
	 */
	protected boolean createMappingIfNecessary(Collection keyObjects, Object valueObject, CompoundCommand createMappingsCommand)
	{
		Mapping newMapping;
		Command lastCommand;
		Collection allObjects = new ArrayList();
		allObjects.addAll(keyObjects);
		allObjects.add(valueObject);
		// An existing exact mapping over the keys plus the value prevents a duplicate from being
		// created.
		if (domain.getMappingRoot().getExactMappings(allObjects).isEmpty())
		{
			newMapping = domain.getMappingRoot().createMapping(keyObjects, Collections.singleton(valueObject));
			lastCommand = AddMappingCommand.create(domain, newMapping);
			createMappingsCommand.appendAndExecute(lastCommand);
			newMappings.add(newMapping);			
			return true;
		}

		return false;
	}


	/**
	 * If it is neccesary to, creates a mapping for the complex type of an
	 * xml object.
	 *
	 * @param typedElement an element declaration.
	 * @param keyObjects an list of xml objects.
	 * @param createMappingsCommand a command.
	 */
	protected void createComplexTypeMappingIfNecessary(XSDElementDeclaration typedElement, Collection keyObjects, CompoundCommand createMappingsCommand)
	{
		XSDTypeDefinition typeDefinition = typedElement.getResolvedElementDeclaration().getTypeDefinition();
		// Only named complex types get a mapping; an element with an anonymous type is skipped.
		// Keys that are not element declarations are dropped, and element keys with complex types
		// are replaced by those types.
		if (typeDefinition instanceof XSDComplexTypeDefinition && typedElement.getAnonymousTypeDefinition() == null)
		{
			Collection newKeyObjects = new ArrayList();
			for (Iterator i = keyObjects.iterator(); i.hasNext();)
			{
				Object obj = i.next();
				if (obj instanceof XSDElementDeclaration)
				{
					XSDElementDeclaration xsdElement = (XSDElementDeclaration) obj;
					XSDTypeDefinition xsdType = xsdElement.getResolvedElementDeclaration().getTypeDefinition();
					if (xsdType instanceof XSDComplexTypeDefinition)
					{
						obj = xsdType;
					}

					newKeyObjects.add(obj);
				}
			}
			createMappingIfNecessary(newKeyObjects, typeDefinition, createMappingsCommand);
		}
	}
	
	public Collection getNewMappings() {
	    // Created lazily so callers never receive null before execute has run.
	    if (newMappings == null) {
	        newMappings = new ArrayList();
	    }
	    return newMappings;
	}
	
	/**
	 * Items that are not TransformMappingItemImpl are left out, so the result can be shorter than
	 * the input list.
	 */
	protected EList getClonedBounds(EList bounds) {
	    EList clonedBounds = new BasicEList(bounds.size());
	    for (Iterator iter = bounds.iterator(); iter.hasNext(); ) {
	        Object tmi = iter.next();
	        if (tmi instanceof TransformMappingItemImpl) {
	            clonedBounds.add(((TransformMappingItemImpl)tmi).deepClone());
	        }
	    }
	    return clonedBounds;
	}
}
