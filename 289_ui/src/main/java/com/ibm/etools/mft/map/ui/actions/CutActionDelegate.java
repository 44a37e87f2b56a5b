/*
 * Cut action: it stores the selection on the shared editor clipboard as the copy action does, but
 * as cut content whose paste commands also remove the items from the source editor, and it uses
 * the same JSON-aware paste helper.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.editor.actions.ClipboardActionDelegateHelper;
import com.ibm.msl.mapping.ui.utils.MappingIOSelection;

public class CutActionDelegate extends com.ibm.msl.mapping.xml.ui.actions.CutActionDelegate {

	  protected void performClipboardSourceAction( MappingIOSelection selection ) {
		  
		  CutInputOutputClipboardContent content = new CutInputOutputClipboardContent( 
				  										selection, getEditor(), getClipboardActionDelegateHelper() );
		  
		  MappingEditor.getClipboard().setContents( content );
	  }
	  
	  protected  ClipboardActionDelegateHelper getClipboardActionDelegateHelper() {
		  return new ClipboardMBActionDelegateHelper();
	  }
}
