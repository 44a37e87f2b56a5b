/*
 * Menu action that is labelled with a past impact analysis result's history display name. Running
 * it asks the results view to show that stored result again. Both the result and the view are
 * fixed when the action is constructed.
 */
package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.etools.mft.refactor.ui.RefactorUIPlugin;

import org.eclipse.jface.action.Action;

class ShowPreviousHistoryAction extends Action {
	private DatedAnalysisResult previousImpactAnalysis;
	private ImpactAnalysisResultsView view;

	public ShowPreviousHistoryAction(DatedAnalysisResult previousImpactAnalysis, ImpactAnalysisResultsView view) {
		super(previousImpactAnalysis.getHistoryDisplayName());
		this.previousImpactAnalysis = previousImpactAnalysis;
		this.view = view;
		this.setImageDescriptor(RefactorUIPlugin.getImageDescriptor("icons/view16/anal_view.gif")); //$NON-NLS-1$
	}
	
	public void run() {
		view.showPreviousImpactAnalysisResult(previousImpactAnalysis);		
	}
}
