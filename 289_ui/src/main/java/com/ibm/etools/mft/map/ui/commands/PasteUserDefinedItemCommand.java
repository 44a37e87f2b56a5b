package com.ibm.etools.mft.map.ui.commands;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;

/**
 * Command for pasting a user-defined item (a user-defined element, which the map holds as a cast) to the target; like
 * a pasted cast, it is also pasted into the Environment of the other mapping declarations.
 */
public class PasteUserDefinedItemCommand extends PasteCastCommand {

	public PasteUserDefinedItemCommand(AbstractMappingEditor sourceEditor, UserDefinedContentNode userDefined,
			AbstractMappingEditor targetEditor, MappingDesignator targetDesignator) {
		super(userDefined, targetEditor, targetDesignator);
	}
}
