/*
 * Focus listener that ties one rule editor to a shared IntelliTextViewerHelper. On focus gain,
 * this editor's source viewer becomes the helper's active viewer and enablement is recalculated.
 * On focus loss, the selection collapses to offset 0 with length 0, the active viewer is cleared
 * and enablement is recalculated again.
 */
package com.ibm.etools.mft.decision.service.ui.editor;

import com.ibm.bdsl.viewer.text.IntelliTextViewer;
import com.ibm.etools.mft.decision.service.ui.editor.actions.IntelliTextViewerHelper;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

public class RuleEditorFocusListener implements FocusListener {

	IntelliTextViewer ruleEditor = null;
	IntelliTextViewerHelper intelliTextViewerHelper = null;
	
	public RuleEditorFocusListener(IntelliTextViewer ruleEditor, IntelliTextViewerHelper intelliTextViewerHelper) {
		this.ruleEditor = ruleEditor;
		this.intelliTextViewerHelper = intelliTextViewerHelper;
	}

	public void focusGained(FocusEvent event) {
		intelliTextViewerHelper.setActiveSourceViewer(ruleEditor.getSourceViewer());
		intelliTextViewerHelper.updateEnablement();
	}
	
	public void focusLost(FocusEvent event) {
		
		// reset the selection before clearing the active source viewer
		ruleEditor.getSourceViewer().setSelectedRange(0, 0);  
		
		intelliTextViewerHelper.setActiveSourceViewer(null);
		intelliTextViewerHelper.updateEnablement();
	}

}
