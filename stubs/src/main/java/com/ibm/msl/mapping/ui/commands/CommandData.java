// Stand-in: the mapping engine's CommandData (com.ibm.msl.mapping.ui, not available).
package com.ibm.msl.mapping.ui.commands;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.ui.domain.MappingDomainUI;
import com.ibm.msl.mapping.ui.environment.MappingEnvironmentUI;
import com.ibm.msl.mapping.ui.utils.MappingEnvironmentUIUtils;

/**
 * Stand-in for the mapping engine's CommandData (com.ibm.msl.mapping.ui, not available): what an editor command needs
 * of the map editor it runs in (the editor, its map and the map's domain UI); only the members callers use.
 */
public class CommandData {
	private final MappingEditor editor;

	protected CommandData(MappingEditor editor) {
		this.editor = editor;
	}

	/** The data of the given map editor. */
	public static CommandData create(MappingEditor editor) {
		return new CommandData(editor);
	}

	public MappingEditor getMappingEditor() {
		return editor;
	}

	/** The map the editor edits (null without an editor). */
	public MappingRoot getMappingRoot() {
		return editor == null ? null : editor.getMappingRoot();
	}

	/** The UI of the map's domain, from the map's UI environment (null without a map). */
	public MappingDomainUI getDomainUI() {
		MappingRoot root = getMappingRoot();
		MappingEnvironmentUI environment = MappingEnvironmentUIUtils.getMappingEnvironmentUI(root);
		return environment == null ? null : environment.getMappingDomainUIInstance(root.getDomainID(), root.getDomainIDExtension(), root);
	}
}
