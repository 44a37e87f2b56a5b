// Stand-in: the mapping engine's "add source" command com.ibm.msl.mapping.xml.ui.commands.AddSourceCommand (not available).
package com.ibm.msl.mapping.xml.ui.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.xsd.XSDSchema;

import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;

/**
 * Adds the new designator to the inputs of the given mapping, or of the map root when there is no mapping (the
 * source side of AddTargetCommand).
 */
@SuppressWarnings("unchecked")
public class AddSourceCommand extends Command {
	protected MappingRoot fRoot;
	protected Mapping fCurrentMapping;
	protected MappingDesignator fNewElement;
	protected MappingDesignator fNewMappingDesignator;
	protected XSDSchema fSchema;
	protected EObject fObject;
	private Mapping fAddedTo;

	public AddSourceCommand(MappingRoot mappingRoot, Mapping mapping, MappingDesignator newElement, XSDSchema xsdSchema, EObject eObject) {
		fRoot = mappingRoot;
		fCurrentMapping = mapping;
		fNewElement = newElement;
		fSchema = xsdSchema;
		fObject = eObject;
	}

	/** The designator the command added (null before it runs). */
	public MappingDesignator getNewMappingDesignator() {
		return fNewMappingDesignator;
	}

	@Override
	public boolean canExecute() {
		return fRoot != null && fNewElement != null;
	}

	@Override
	public void execute() {
		fAddedTo = fCurrentMapping != null ? fCurrentMapping : fRoot;
		fAddedTo.getInputs().add(fNewElement);
		fNewMappingDesignator = fNewElement;
	}

	@Override
	public void redo() {
		execute();
	}

	@Override
	public void undo() {
		if (fAddedTo != null) {
			fAddedTo.getInputs().remove(fNewElement);
		}
		fNewMappingDesignator = null;
	}
}
