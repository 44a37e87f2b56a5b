// Stand-in: the mapping engine's clipboard content com.ibm.msl.mapping.xml.ui.actions.CopyInputOutputClipboardContent (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.actions;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editor.actions.ClipboardActionDelegateHelper;
import com.ibm.msl.mapping.ui.commands.PasteCommandWrapper;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.ui.utils.MappingIOSelection;
import com.ibm.msl.mapping.xml.node.CastContentNode;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;
import com.ibm.msl.mapping.xml.node.XMLDataContentNode;

/**
 * What a copy put on the clipboard (made from the copied input/output designators, the editor they were copied from and
 * the helper that checks a paste; the engine's paste action, which would read them back, is not here); the subclass makes
 * the paste command for each kind of copied node.
 */
public abstract class CopyInputOutputClipboardContent {

	public CopyInputOutputClipboardContent(MappingIOSelection inputSelection, AbstractMappingEditor sourceEditor,
			ClipboardActionDelegateHelper actionDelegateHelper) {
	}

	/** The paste of a cast node at the target designator. */
	protected abstract PasteCommandWrapper getPasteCastCommand(AbstractMappingEditor sourceEditor, CastContentNode castNode,
			AbstractMappingEditor targetEditor, MappingDesignator targetDesignator);

	/** The paste of a user-defined item (a user-defined element cast) at the target designator. */
	protected abstract PasteCommandWrapper getPasteUserDefinedItemCommand(AbstractMappingEditor sourceEditor,
			UserDefinedContentNode userDefined, AbstractMappingEditor targetEditor, MappingDesignator targetDesignator);

	/** The paste of a user-defined element node at the target designator. */
	protected abstract PasteCommandWrapper getPasteCreateUserDefinedElementCommand(AbstractMappingEditor sourceEditor,
			XMLDataContentNode dataNode, AbstractMappingEditor targetEditor, MappingDesignator targetDesignator);
}
