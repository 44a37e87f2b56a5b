/*
 * Copy action that places the selected mapping inputs or outputs on the shared editor clipboard as
 * this package's copy content, paired with the JSON-aware helper so later pastes use its check and
 * this package's paste commands.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.editor.actions.ClipboardActionDelegateHelper;
import com.ibm.msl.mapping.ui.utils.MappingIOSelection;

public class CopyActionDelegate extends com.ibm.msl.mapping.xml.ui.actions.CopyActionDelegate {

	protected void performClipboardSourceAction( MappingIOSelection selection ) {
		CopyInputOutputClipboardContent content = new CopyInputOutputClipboardContent( 
				selection, getEditor(), getClipboardActionDelegateHelper() );
		MappingEditor.getClipboard().setContents( content );
	}

	protected  ClipboardActionDelegateHelper getClipboardActionDelegateHelper() {
		return new ClipboardMBActionDelegateHelper();
	}
}
