/*
 * Removes a passthrough group from its container's nested list and remembers the index, so that
 * undo puts it back in the same place. The parent is resolved once in the constructor. If the
 * group's container is not a MappingContainer, execute changes nothing and undo and redo also do
 * nothing.
 */
package com.ibm.etools.mft.map.ui.environment;

import com.ibm.msl.mapping.MappingContainer;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;

import org.eclipse.gef.commands.Command;

public class RemovePassthroughCommand extends Command {
	private MappingEditor fEditor;
	private MappingContainer fParentMapping;
	private MappingContainer fPassthroughGroup;
	/**
	 * Stays -1 unless execute found the group, and undo and redo act only when it is 0 or more.
	 */
	private int fPosition = -1;
	
	public RemovePassthroughCommand(MappingContainer passthroughGroup, MappingEditor editor) {
		fPassthroughGroup = passthroughGroup;
		if (passthroughGroup.eContainer() instanceof MappingContainer) {
			fParentMapping = (MappingContainer)passthroughGroup.eContainer();
		}
		fEditor = editor;
	}
	
	public void execute() {
		if (fParentMapping != null) {
			// For example, a group at index 2 of four children gives 2, and undo inserts it back
			// at 2.
			fPosition = fParentMapping.getNested().indexOf(fPassthroughGroup);
			if (fPosition >= 0) {
				fParentMapping.getNested().remove(fPassthroughGroup);
			}
		}
	}
	
	public void undo() {
		if (fPosition >= 0) {
			fParentMapping.getNested().add(fPosition, fPassthroughGroup);
			fEditor.refreshEditor();
		}
	}
	
	public void redo() {
		if (fPosition >= 0) {
			fParentMapping.getNested().remove(fPassthroughGroup);
			fEditor.refreshEditor();
		}
	}
}
