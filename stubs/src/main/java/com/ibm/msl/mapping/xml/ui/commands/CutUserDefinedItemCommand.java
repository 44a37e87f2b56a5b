// Stand-in: the mapping engine's command com.ibm.msl.mapping.xml.ui.commands.CutUserDefinedItemCommand (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.commands;

import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;

/** The source half of a cut user-defined item: removes the item's cast from the source input or output; undo puts it back. */
public class CutUserDefinedItemCommand extends CutCastCommand {

	public CutUserDefinedItemCommand(AbstractMappingEditor sourceEditor, UserDefinedContentNode userDefined, AbstractMappingEditor targetEditor) {
		super(sourceEditor, userDefined);
	}
}
