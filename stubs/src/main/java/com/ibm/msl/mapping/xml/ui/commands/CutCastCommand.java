// Stand-in: the mapping engine's command com.ibm.msl.mapping.xml.ui.commands.CutCastCommand (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.commands;

import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.xml.node.CastContentNode;

/** The source half of a cut cast: removes the cast of the node from the input or output it was made under; undo puts it back. */
public class CutCastCommand extends DeleteCastCommand {

	public CutCastCommand(AbstractMappingEditor sourceEditor, CastContentNode castNode) {
		super(sourceEditor instanceof MappingEditor ? (MappingEditor) sourceEditor : null, castNode.getCastDesignator());
	}
}
