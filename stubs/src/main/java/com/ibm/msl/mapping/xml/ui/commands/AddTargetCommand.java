package com.ibm.msl.mapping.xml.ui.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.xsd.XSDSchema;

import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;

/**
 * Stand-in for the mapping engine's "add target" command (com.ibm.msl.mapping, not available):
 * adds the new designator to the outputs of the given mapping, or of the map root when there is no mapping.
 */
@SuppressWarnings("unchecked")
public class AddTargetCommand extends Command {
	protected MappingRoot fRoot;
	protected Mapping fCurrentMapping;
	protected MappingDesignator fParentDesignator;
	protected MappingDesignator fNewRootDesignator;
	protected MappingDesignator fNewMappingDesignator;
	protected MappingDesignator fNewElement;
	protected XSDSchema fSchema;
	protected EObject fObject;

	public AddTargetCommand(MappingRoot mappingRoot, Mapping mapping, MappingDesignator newElement, XSDSchema xsdSchema, EObject eObject) {
		fRoot = mappingRoot;
		fCurrentMapping = mapping;
		fNewElement = newElement;
		fSchema = xsdSchema;
		fObject = eObject;
	}

	/** The designator the command added, to the mapping or to the map root (null before it runs). */
	public MappingDesignator getNewMappingDesignator() {
		return fNewMappingDesignator != null ? fNewMappingDesignator : fNewRootDesignator;
	}

	@Override
	public boolean canExecute() {
		return fRoot != null && fNewElement != null;
	}

	@Override
	public void execute() {
		if (fCurrentMapping != null && fCurrentMapping != fRoot) {
			fCurrentMapping.getOutputs().add(fNewElement);
			fNewMappingDesignator = fNewElement;
		} else {
			fRoot.getOutputs().add(fNewElement);
			fNewRootDesignator = fNewElement;
		}
	}

	@Override
	public void redo() {
		execute();
	}

	@Override
	public void undo() {
		if (fNewMappingDesignator != null) {
			fCurrentMapping.getOutputs().remove(fNewMappingDesignator);
		}
		if (fNewRootDesignator != null) {
			fRoot.getOutputs().remove(fNewRootDesignator);
		}
	}
}
