package com.ibm.etools.sfm.flow;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.seqflow.editor.internal.MFTModelHelper;

import java.util.List;

import org.eclipse.jface.action.IContributionItem;

/**
 * Model helper for the SFM specialization of the Sequence Flow editor.
 * Suppresses the external editor actions for Invoke and Assign nodes.
 */
public class SFMFlowModelHelper extends MFTModelHelper {

	public static final String copyright = Copyright.COPYRIGHT;
	/**
	 * @see com.ibm.etools.seqflow.editor.internal.MFTModelHelper#getOpenExternalEditorActions(List)
	 */
	public IContributionItem[] getOpenExternalEditorActions(List selectionList){
	
		// Only a single selection is checked; any other selection size defers to the parent.
		if(selectionList.size() == 1 ) {
		
			Object modelObject = selectionList.get(0);
			
			if(modelObject instanceof FCMBlock){
				FCMBlock block = (FCMBlock)modelObject;
				
				// The check is on the block's EClass, not on the block itself, for both Invoke and
				// Assign.
				if( block.eClass() instanceof Invoke ||
					block.eClass() instanceof Assign) {
					
					// Null means no external editor entries for these nodes.
					return null;
				}
			}
		}
		 
		return super.getOpenExternalEditorActions(selectionList);
		
	}
}
