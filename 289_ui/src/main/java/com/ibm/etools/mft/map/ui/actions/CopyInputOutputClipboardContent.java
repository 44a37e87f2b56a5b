/*
 * Clipboard content for a copy, supplying the commands that run when the copied items are pasted.
 * Each factory method wraps one paste command from this product's commands package in a
 * PasteCommandWrapper bound to the target editor's command stack. No cut command is paired with
 * the paste, so nothing is removed from the source editor.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.ui.commands.PasteCastCommand;
import com.ibm.etools.mft.map.ui.commands.PasteCreateUserDefinedElementCommand;
import com.ibm.etools.mft.map.ui.commands.PasteUserDefinedItemCommand;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editor.actions.ClipboardActionDelegateHelper;
import com.ibm.msl.mapping.ui.commands.PasteCommandWrapper;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.ui.utils.MappingIOSelection;
import com.ibm.msl.mapping.xml.node.CastContentNode;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;
import com.ibm.msl.mapping.xml.node.XMLDataContentNode;

public class CopyInputOutputClipboardContent extends
		com.ibm.msl.mapping.xml.ui.actions.CopyInputOutputClipboardContent {

	public CopyInputOutputClipboardContent(MappingIOSelection inputSelection,
			AbstractMappingEditor sourceEditor,
			ClipboardActionDelegateHelper actionDelegateHelper) {
		super(inputSelection, sourceEditor, actionDelegateHelper);
	}

	@Override
	protected PasteCommandWrapper getPasteCastCommand(AbstractMappingEditor sourceEditor, CastContentNode castNode, AbstractMappingEditor targetEditor, MappingDesignator targetDesignator) {
		// The cast paste is built from the cast node, the target editor and the target designator
		// only; the source editor is not passed.
		return new PasteCommandWrapper( targetEditor.getCommandStack(), new PasteCastCommand( castNode, targetEditor, targetDesignator ));
	}

	@Override
	protected PasteCommandWrapper getPasteUserDefinedItemCommand(AbstractMappingEditor sourceEditor, UserDefinedContentNode userDefined, AbstractMappingEditor targetEditor, MappingDesignator targetDesignator) {
		// Unlike the cast paste, the user-defined item paste also receives the source editor.
		return new PasteCommandWrapper( targetEditor.getCommandStack(), new PasteUserDefinedItemCommand(sourceEditor, userDefined, targetEditor, targetDesignator));
	}
	@Override
	protected PasteCommandWrapper getPasteCreateUserDefinedElementCommand(AbstractMappingEditor sourceEditor, XMLDataContentNode dataNode, AbstractMappingEditor targetEditor, MappingDesignator targetDesignator) {
		// A copied data content node is pasted by a command that also gets the source editor, so
		// all three factories share one stack but differ in their arguments.
		return new PasteCommandWrapper( targetEditor.getCommandStack(), new PasteCreateUserDefinedElementCommand(sourceEditor, dataNode, targetEditor, targetDesignator));
	}
}
