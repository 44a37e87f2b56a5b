/*
 * Clipboard content for a cut: each paste pairs a paste command for the target editor with a
 * matching cut command that removes the item from the source editor. All three factory methods
 * follow one pattern: build both commands, then choose the wrapper form by comparing the two
 * editors. When source and target are the same editor, both commands are given only that editor's
 * command stack. Otherwise each command is given its own editor's stack, so the paste and the cut
 * are recorded in different editors.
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
import com.ibm.msl.mapping.xml.ui.commands.CutCastCommand;
import com.ibm.msl.mapping.xml.ui.commands.CutUserDefinedContentCommand;
import com.ibm.msl.mapping.xml.ui.commands.CutUserDefinedItemCommand;

public class CutInputOutputClipboardContent extends
		com.ibm.msl.mapping.xml.ui.actions.CutInputOutputClipboardContent {

	public CutInputOutputClipboardContent(MappingIOSelection sourceSelection,
			AbstractMappingEditor sourceEditor,
			ClipboardActionDelegateHelper actionDelegateHelper) {
		super(sourceSelection, sourceEditor, actionDelegateHelper);
	}

	@Override
	protected PasteCommandWrapper getPasteCastCommand(AbstractMappingEditor sourceEditor, CastContentNode castNode, AbstractMappingEditor targetEditor, MappingDesignator targetDesignator) {
		PasteCastCommand pasteCommand = new PasteCastCommand( castNode, targetEditor, targetDesignator );
		// The cast cut needs only the source editor and the cast node, not the target editor or
		// designator.
		CutCastCommand cutCommand = new CutCastCommand( sourceEditor, castNode );
		// Editors are compared by identity, so a cut and paste inside one open map uses the
		// single-stack wrapper form.
		if (sourceEditor == targetEditor) {
			return new PasteCommandWrapper( 
				targetEditor.getCommandStack(), pasteCommand, cutCommand );
		}
		// Across two editors the arguments go in pairs: the target stack with the paste, then the
		// source stack with the cut.
		return new PasteCommandWrapper( 
				targetEditor.getCommandStack(), pasteCommand, 
				sourceEditor.getCommandStack(), cutCommand );
	}
	
	@Override
	protected PasteCommandWrapper getPasteUserDefinedItemCommand(AbstractMappingEditor sourceEditor, UserDefinedContentNode userDefined, AbstractMappingEditor targetEditor, MappingDesignator targetDesignator) {
		PasteUserDefinedItemCommand pasteCommand = new PasteUserDefinedItemCommand(sourceEditor, userDefined, targetEditor, targetDesignator);
		// Unlike the cast cut, the user-defined item cut also receives the target editor.
		CutUserDefinedItemCommand cutCommand = new CutUserDefinedItemCommand(sourceEditor, userDefined, targetEditor);
		if (sourceEditor == targetEditor) {
			return new PasteCommandWrapper( 
				targetEditor.getCommandStack(), pasteCommand, cutCommand );
		}
		return new PasteCommandWrapper( 
				targetEditor.getCommandStack(), pasteCommand, 
				sourceEditor.getCommandStack(), cutCommand );
	}
	
	@Override
	protected PasteCommandWrapper getPasteCreateUserDefinedElementCommand(AbstractMappingEditor sourceEditor, XMLDataContentNode dataNode, AbstractMappingEditor targetEditor, MappingDesignator targetDesignator) {
		PasteCreateUserDefinedElementCommand pasteCommand = new PasteCreateUserDefinedElementCommand(sourceEditor, dataNode, targetEditor, targetDesignator);
		// The data node is removed by a user-defined content cut, while the paste creates a
		// user-defined element from the same node.
		CutUserDefinedContentCommand cutCommand = new CutUserDefinedContentCommand(sourceEditor, dataNode, targetEditor);
		if (sourceEditor == targetEditor) {
			return new PasteCommandWrapper( 
				targetEditor.getCommandStack(), pasteCommand, cutCommand );
		}
		return new PasteCommandWrapper( 
				targetEditor.getCommandStack(), pasteCommand, 
				sourceEditor.getCommandStack(), cutCommand );
	}
}
