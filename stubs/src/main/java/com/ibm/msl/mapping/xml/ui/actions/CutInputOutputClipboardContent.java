// Stand-in: the mapping engine's clipboard content com.ibm.msl.mapping.xml.ui.actions.CutInputOutputClipboardContent (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.actions;

import com.ibm.msl.mapping.internal.ui.editor.actions.ClipboardActionDelegateHelper;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.ui.utils.MappingIOSelection;

/**
 * What a cut put on the clipboard: as a copy, the cut input/output designators, the editor they were cut from and the
 * helper that checks a paste; the subclass makes, for each kind of cut node, the paste command paired with the command
 * that takes the node away from the source.
 */
public abstract class CutInputOutputClipboardContent extends CopyInputOutputClipboardContent {

	public CutInputOutputClipboardContent(MappingIOSelection sourceSelection, AbstractMappingEditor sourceEditor,
			ClipboardActionDelegateHelper actionDelegateHelper) {
		super(sourceSelection, sourceEditor, actionDelegateHelper);
	}
}
