// Stand-in: the mapping engine's action com.ibm.msl.mapping.rdb.ui.actions.DeleteActionDelegate (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.rdb.ui.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.ui.editor.actions.MappingActionDelegate;
import com.ibm.msl.mapping.xml.node.CastContentNode;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;
import com.ibm.msl.mapping.xml.ui.commands.DeleteCastCommand;

/**
 * Deletes the selected input/output boxes of the map editor: an input or output of a named mapping is taken out of the
 * mapping, a cast or a user-defined element (held as a cast) is taken out of the casts it is held in. All runs as one
 * command; the action is enabled while that command can run.
 */
public class DeleteActionDelegate extends MappingActionDelegate {

	@Override
	protected Command getCommand() {
		CompoundCommand result = new CompoundCommand();
		List<CastContentNode> castNodes = new ArrayList<CastContentNode>();
		List<UserDefinedContentNode> userDefinedNodes = new ArrayList<UserDefinedContentNode>();
		ISelection selection = getSelection();
		if (selection instanceof IStructuredSelection) {
			for (Object selObj : ((IStructuredSelection) selection).toList()) {
				MappingDesignator designator = getDesignator(selObj);
				if (designator == null) {
					continue;
				}
				if (designator.eContainer() instanceof MappingDeclaration) {
					result.add(getDeleteMappingDeclarationDesignatorCommand(selObj));
				} else if (designator.getObject() instanceof UserDefinedContentNode) {
					userDefinedNodes.add((UserDefinedContentNode) designator.getObject());
				} else if (designator.getObject() instanceof CastContentNode) {
					castNodes.add((CastContentNode) designator.getObject());
				}
			}
		}
		for (CastContentNode castNode : addCastsToDelete(castNodes)) {
			result.add(new DeleteCastCommand(getEditor(), castNode.getCastDesignator()));
		}
		Command command = userDefinedNodes.isEmpty() ? result : addUserDefinedDeleteCommands(result, userDefinedNodes);
		return command == null || (command instanceof CompoundCommand && ((CompoundCommand) command).isEmpty()) ? null : command;
	}

	@Override
	public boolean isEnabled() {
		if (!super.isEnabled()) {
			return false;
		}
		Command command = getCommand();
		return command != null && command.canExecute();
	}

	/** The command that takes the selected input or output out of its named mapping. */
	protected Command getDeleteMappingDeclarationDesignatorCommand(Object selObj) {
		MappingDesignator designator = getDesignator(selObj);
		if (designator == null || !(designator.eContainer() instanceof Mapping)) {
			return null;
		}
		CompoundCommand command = new CompoundCommand();
		command.add(new RemoveDesignatorCommand((Mapping) designator.eContainer(), designator));
		return command;
	}

	/** The casts to delete for the selected ones (here the selected ones themselves). */
	protected List<CastContentNode> addCastsToDelete(List<CastContentNode> castNodes) {
		return castNodes;
	}

	/** Adds to the delete command the removal of the user-defined elements' casts; gives back the command to run. */
	protected Command addUserDefinedDeleteCommands(CompoundCommand deleteCommand, List<UserDefinedContentNode> userDefinedNodes) {
		for (Object node : userDefinedNodes) {
			deleteCommand.add(new DeleteCastCommand(getEditor(), ((CastContentNode) node).getCastDesignator()));
		}
		return deleteCommand;
	}

	private static MappingDesignator getDesignator(Object selObj) {
		if (selObj instanceof MappingIOEditPart && ((MappingIOEditPart) selObj).getModel() instanceof MappingIOType) {
			return ((MappingIOType) ((MappingIOEditPart) selObj).getModel()).getDesignator();
		}
		return null;
	}

	/** Takes an input or output out of its mapping; undo puts it back at its place. */
	private class RemoveDesignatorCommand extends Command {
		private final Mapping fMapping;
		private final MappingDesignator fDesignator;
		private EList fOwner;
		private int fIndex = -1;

		RemoveDesignatorCommand(Mapping mapping, MappingDesignator designator) {
			fMapping = mapping;
			fDesignator = designator;
		}

		@Override
		public void execute() {
			fOwner = fMapping.getInputs().contains(fDesignator) ? fMapping.getInputs() : fMapping.getOutputs();
			fIndex = fOwner.indexOf(fDesignator);
			if (fIndex >= 0) {
				fOwner.remove(fIndex);
			}
			refresh();
		}

		@Override
		@SuppressWarnings("unchecked")
		public void undo() {
			if (fIndex >= 0) {
				fOwner.add(fIndex, fDesignator);
			}
			refresh();
		}

		private void refresh() {
			if (getEditor() != null) {
				getEditor().refreshEditor();
			}
		}
	}
}
