// Stand-in: the mapping engine's command com.ibm.msl.mapping.xml.ui.commands.DeleteCastCommand (not in any registry).
package com.ibm.msl.mapping.xml.ui.commands;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;

/** Removes a cast from the input or output it was made under; undo puts it back at its place. */
public class DeleteCastCommand extends Command {

	private final MappingEditor editor;
	private final CastDesignator cast;
	private EList owner;
	private int index = -1;

	public DeleteCastCommand(MappingEditor editor, CastDesignator cast) {
		this.editor = editor;
		this.cast = cast;
	}

	@Override
	public boolean canExecute() {
		return cast != null && cast.eContainer() instanceof DeclarationDesignator;
	}

	@Override
	public void execute() {
		// The cast may already have been taken away by an earlier step of the same change.
		owner = cast.eContainer() instanceof DeclarationDesignator ? ((DeclarationDesignator) cast.eContainer()).getCasts() : null;
		index = owner == null ? -1 : owner.indexOf(cast);
		if (index >= 0) {
			owner.remove(index);
		}
		refresh();
	}

	@Override
	public void undo() {
		if (index >= 0) {
			owner.add(index, cast);
		}
		refresh();
	}

	private void refresh() {
		if (editor != null) {
			editor.refreshEditor();
		}
	}
}
