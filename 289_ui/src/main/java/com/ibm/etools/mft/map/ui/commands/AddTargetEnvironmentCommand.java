/*
 * Runs the inherited add-target step, then reorders two lists so the designators just created come
 * first: the mapping root's outputs and the current mapping's outputs. Redo also reorders, so a
 * redone add gives the same order.
 */
package com.ibm.etools.mft.map.ui.commands;

import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.xml.ui.commands.AddTargetCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDSchema;

@SuppressWarnings( {
   "nls" } )
public class AddTargetEnvironmentCommand extends AddTargetCommand {

	public AddTargetEnvironmentCommand(MappingRoot mappingRoot, Mapping mapping, MappingDesignator newElement, XSDSchema xsdSchema, EObject eObject) {
		super(mappingRoot, mapping, newElement, xsdSchema, eObject);
	}

	public void execute() {
		super.execute();
		moveEnvironmentDesignatorsToFirstElementOnInput();
	}

	public void redo() {
		super.redo();
		moveEnvironmentDesignatorsToFirstElementOnInput();
	}
	
	// Each list is reordered with EList.move(newPosition, oldPosition). An index of 0 (already
	// first) or -1 (absent) is skipped. Example: outputs [A, B, C] with the designator at 2 become
	// [C, A, B]. A set parent designator takes precedence over the new root designator.
	protected void moveEnvironmentDesignatorsToFirstElementOnInput(){
		if (fParentDesignator != null) {
			int index = fRoot.getOutputs().indexOf(fParentDesignator);
			if (index > 0) {
				fRoot.getOutputs().move(0, index);
			}
		} else if (fNewRootDesignator != null){
			int index = fRoot.getOutputs().indexOf(fNewRootDesignator);
			if (index > 0) {
				fRoot.getOutputs().move(0, index);
			}
		}	
		if (fNewMappingDesignator != null){
			int index = fCurrentMapping.getOutputs().indexOf(fNewMappingDesignator);
			if (index > 0) {
				fCurrentMapping.getOutputs().move(0, index);
			}
		}
	}
}
