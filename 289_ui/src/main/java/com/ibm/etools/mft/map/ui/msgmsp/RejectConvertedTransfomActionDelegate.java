/*
 * Builds and enables an editor action that turns selected converted transforms into rejected ones.
 * getCommand wraps one RejectConvertedTransformCommand for each selected TransformEditPart whose
 * mapping ConversionModelUtils reports as converted. isEnabled runs the same test and returns true
 * at the first match.
 */
package com.ibm.etools.mft.map.ui.msgmsp;

import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.internal.ui.editpart.TransformEditPart;
import com.ibm.msl.mapping.ui.commands.CommandData;
import com.ibm.msl.mapping.ui.editor.actions.MappingActionDelegate;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class RejectConvertedTransfomActionDelegate extends MappingActionDelegate {

	@Override
	protected Command getCommand() {
		// A compound command is returned even when nothing qualifies, so an empty or
		// non-structured selection yields a command with no children.
		CompoundCommand result = new CompoundCommand();
		if (this.getSelection()!=null) {
			ISelection selection = this.getSelection();
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection structuredSelection = (IStructuredSelection) selection;
				for (Object o : structuredSelection.toList()) {
					if (o instanceof TransformEditPart) {
						Mapping mapping = ((TransformEditPart) o).getMapping();
						if (ConversionModelUtils.isConverted(mapping)) {
							// Each command gets CommandData built from the current editor, which
							// undo and redo later use to reset the editor's current map.
							RejectConvertedTransformCommand cmd = new RejectConvertedTransformCommand(mapping,CommandData.create(getEditor()));
							result.add(cmd);
						}
					}
				}
			}
		}
		return result;
	}
	
	@Override
	public boolean isEnabled() {
		if (this.getSelection()!=null) {
			ISelection selection = this.getSelection();
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection structuredSelection = (IStructuredSelection) selection;
				for (Object o : structuredSelection.toList()) {
					if (o instanceof TransformEditPart) {
						Mapping mapping = ((TransformEditPart) o).getMapping();
						if (ConversionModelUtils.isConverted(mapping)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
}
