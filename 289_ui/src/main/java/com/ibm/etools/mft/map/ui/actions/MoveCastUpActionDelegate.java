/*
 * Builds the move-cast-up command for the mapping editor. When the selected node lies under the
 * environment, it extends the superclass command. It collects the input and output designators of
 * every mapping declaration and removes the designator the action started from. For each remaining
 * declaration designator whose object is an environment data content node, it finds the equivalent
 * cast node and adds a MoveCastCommand that moves it up. All the moves share one CompoundCommand,
 * with the original first, so they execute and undo as one unit.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.node.MBEnvironmentDataContentNode;
import com.ibm.etools.mft.map.ui.util.EnvironmentUIUtil;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.node.CastContentNode;
import com.ibm.msl.mapping.xml.node.CastGroupNode;
import com.ibm.msl.mapping.xml.ui.commands.MoveCastCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * Action delegate to move cast elements up one row. For casts under the
 * environment, the equivalent casts under the other environment declarations
 * are moved as well.
 */
public class MoveCastUpActionDelegate extends com.ibm.msl.mapping.xml.ui.actions.MoveCastUpActionDelegate {

	/**
	 * Return the command to move the cast up
	 * 
	 * @return the cast command
	 */
	@Override
	protected Command getCommand() {
		Command command = super.getCommand();
		if (MessageAssemblyUtil.isUnderEnvironment(this.node)) {
			MappingRoot mappingRoot = getEditor().getMappingRoot();
			
			// collect all the other input and output designators
			List designators = new ArrayList();
			for (MappingDeclaration declaration : (List<MappingDeclaration>) (List) ModelUtils.getMappingDeclarations(mappingRoot)) {
				designators.addAll(declaration.getInputs());
				designators.addAll(declaration.getOutputs());
			}
			// The source designator is excluded because the superclass command already moves its
			// cast.
			designators.remove(declDesignator);
			
			CompoundCommand compoundCommand = new CompoundCommand();
			compoundCommand.add(command);
			for (MappingDesignator designator : (List<MappingDesignator>) designators) {
				if (designator instanceof DeclarationDesignator
						&& designator.getObject() instanceof MBEnvironmentDataContentNode) {
					MappingDesignator mappingDesignator = EnvironmentUIUtil.getMappingDesignator(editPart.getMappingEditor(),
							this.node);
					CastContentNode equivalentCastNode = (CastContentNode) MessageAssemblyUtil.getEquivalentCastNodeUnderEnvironment(
							(MBEnvironmentDataContentNode) designator.getObject(), this.node, mappingDesignator);
					if (equivalentCastNode != null) {
						EObjectNode parent = equivalentCastNode.getParent();
						// An equivalent cast whose parent is not a CastGroupNode gets no command,
						// so that environment is left as it was.
						if ((Object) parent instanceof CastGroupNode) {
							CastGroupNode castGroupNode = (CastGroupNode) (Object) parent;
							// The true argument moves the cast up. It is the only difference from
							// the move-down delegate, which passes false.
							compoundCommand.add(new MoveCastCommand((DeclarationDesignator) designator, castGroupNode,
									equivalentCastNode, true));
						}
					}
				}
			}
			return compoundCommand;
		}
		return command;
	}

}
