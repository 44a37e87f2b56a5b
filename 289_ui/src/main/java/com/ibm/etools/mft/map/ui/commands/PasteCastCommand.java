/*
 * Pastes a cast onto a target designator. When the target lies under a message environment, it
 * also repeats the paste at the matching place in the environment of every other input and output
 * designator of the root's mapping declarations. The inherited constructor sets up the paste for
 * the given target; extra pastes are added afterwards with addPasteCommand, one for each other
 * environment designator.
 */
package com.ibm.etools.mft.map.ui.commands;

import com.ibm.etools.mft.map.node.MBEnvironmentDataContentNode;
import com.ibm.etools.mft.map.ui.util.EnvironmentUIUtil;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.node.CastContentNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Command for pasting casts to the target 
 *
 */
public class PasteCastCommand extends com.ibm.msl.mapping.xml.ui.commands.PasteCastCommand {

	public PasteCastCommand(CastContentNode castContentNode, final AbstractMappingEditor targetEditor,
			MappingDesignator targetDesignator) {
		super(castContentNode, targetEditor, targetDesignator);
		
		EObject object = targetDesignator.getObject();

		// Targets that are not data content nodes, or that lie outside an environment, get only
		// the ordinary paste.
		if (!(object instanceof DataContentNode) || !MessageAssemblyUtil.isUnderEnvironment((DataContentNode) object)) {
			return;
		}
		
		// when pasting under the environment, also paste into the environment of every other mapping declaration
		
		MappingDesignator targetDeclarationDesignator = ModelUtils.getMappingDeclarationDesignator(targetDesignator);
			
		List allSubmappingDesignators = new ArrayList();
		List<MappingDeclaration> declarations = (List<MappingDeclaration>) (List) ModelUtils.getMappingDeclarations(targetEditor.getMappingRoot());
		for (MappingDeclaration declaration : declarations) {
			allSubmappingDesignators.addAll(declaration.getInputs());
			allSubmappingDesignators.addAll(declaration.getOutputs());
		}
		// The target's own declaration designator is dropped so the cast is not pasted twice
		// there; List.remove drops only its first occurrence.
		allSubmappingDesignators.remove(targetDeclarationDesignator);

		for (Iterator iter = allSubmappingDesignators.iterator(); iter
				.hasNext();) {
			MappingDesignator submappingDesignator = (MappingDesignator) iter.next();
			// Designators whose object is not an environment node are skipped. For the rest, the
			// node equivalent to the target is found under that environment and resolved to its
			// designator in the editor before the paste is added.
			if (submappingDesignator.getObject() instanceof MBEnvironmentDataContentNode) {
				MBEnvironmentDataContentNode submappingEnvironment = (MBEnvironmentDataContentNode) submappingDesignator
						.getObject();
				DataContentNode submappingSourceCastNode = MessageAssemblyUtil
						.getEquivalentCastNodeUnderEnvironment(
								submappingEnvironment,
								(DataContentNode) object,
								targetDesignator);
				MappingDesignator newTargetDesignator = EnvironmentUIUtil
						.getMappingDesignator((MappingEditor) targetEditor,
								submappingSourceCastNode);

				addPasteCommand(castContentNode,
						targetEditor, newTargetDesignator);
			}
		}
		
	}
}
