/*
 * Pastes a user-defined element. When the target is under a message environment, it also creates
 * the same new element under the matching node of every other declaration's environment. The
 * inherited constructor handles the given target. When fNewElement is set, each extra creation is
 * a UserDefinedCreateElementCommand queued on this command with add.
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
import com.ibm.msl.mapping.xml.node.CastGroupNode;
import com.ibm.msl.mapping.xml.node.XMLDataContentNode;
import com.ibm.msl.mapping.xml.ui.commands.UserDefinedCreateElementCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Command to paste an added user defined element into a mapping
 *
 */
@SuppressWarnings( {
   "nls", "restriction" } )
public class PasteCreateUserDefinedElementCommand extends
      com.ibm.msl.mapping.xml.ui.commands.PasteCreateUserDefinedElementCommand
{
   /**
    * Constructs a command to create the given new element in the current and imported mappings 
    * @param sourceEditor - the source editor
    * @param sourceNode - the source node
    * @param targetEditor - the target editor
    * @param targetDesignator - the target designator
    */
   public PasteCreateUserDefinedElementCommand(AbstractMappingEditor sourceEditor, XMLDataContentNode sourceNode,
         AbstractMappingEditor targetEditor, MappingDesignator targetDesignator)
   {
      super(sourceEditor, sourceNode, targetEditor, targetDesignator); 
      
      EObject object = targetDesignator.getObject();

		// Nothing is mirrored when fNewElement is null, when the target is not a data content
		// node, or when the target lies outside an environment.
		if (fNewElement == null || !(object instanceof DataContentNode) || !MessageAssemblyUtil.isUnderEnvironment((DataContentNode) object)) {
			return;
		}
		
		// Every input and output designator of all mapping declarations is gathered, minus the
		// target's own declaration designator, so the element is not created twice there.
		MappingDesignator targetDeclarationDesignator = ModelUtils.getMappingDeclarationDesignator(targetDesignator);
			
		List allSubmappingDesignators = new ArrayList();
		
		List<MappingDeclaration> declarations = (List<MappingDeclaration>) (List) ModelUtils.getMappingDeclarations(targetEditor.getMappingRoot());
		for (MappingDeclaration declaration : declarations) {
			allSubmappingDesignators.addAll(declaration.getInputs());
			allSubmappingDesignators.addAll(declaration.getOutputs());
		}
		allSubmappingDesignators.remove(targetDeclarationDesignator);

		for (Iterator iter = allSubmappingDesignators.iterator(); iter
				.hasNext();) {
			MappingDesignator submappingDesignator = (MappingDesignator) iter.next();
			// Only designators whose object is an environment node take part. For each, the node
			// equivalent to the original target is located under that environment and resolved to
			// a designator in the editor.
			if (submappingDesignator.getObject() instanceof MBEnvironmentDataContentNode) {
				MBEnvironmentDataContentNode submappingEnvironment = (MBEnvironmentDataContentNode) submappingDesignator
						.getObject();
				DataContentNode submappingTargetCastNode = MessageAssemblyUtil
						.getEquivalentCastNodeUnderEnvironment(
								submappingEnvironment,
								(DataContentNode) object,
								targetDesignator);
				MappingDesignator newTargetDesignator = EnvironmentUIUtil
				.getMappingDesignator((MappingEditor)targetEditor,
						submappingTargetCastNode);
				
				// The kind of equivalent node picks the constructor: CastGroupNode is tested
				// first, then XMLDataContentNode, and a node of neither kind gets no command. The
				// detour through Object lets the instanceof test and the cast compile whatever the
				// static relation between DataContentNode and CastGroupNode.
				if ((Object) submappingTargetCastNode instanceof CastGroupNode) {
					UserDefinedCreateElementCommand command = new UserDefinedCreateElementCommand(targetEditor, fNewElement, newTargetDesignator,
							(CastGroupNode) (Object) submappingTargetCastNode, false);
					add(command);
				} else if (submappingTargetCastNode instanceof XMLDataContentNode){
					UserDefinedCreateElementCommand command = new UserDefinedCreateElementCommand(targetEditor, fNewElement, newTargetDesignator,
						(XMLDataContentNode) submappingTargetCastNode, false);

					add(command);
				}
			}
		}
   }
}
