/*
 * A push-button action that deletes the stored results of rules and then refreshes the results
 * page. Built from the page, it targets every section the page reports on its first run; built
 * from one section, it targets only that section's rule and takes the page from the section's
 * editor part.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.actions;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.ui.SuggestionSection;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeResultsEditorPage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * This class is used to remove/delete the suggestions of a specific rule/result
 * 
 *
 */
public class DeleteInformationAction extends Action {

	private Collection<SuggestionSection> sections=null;
	private OptimizeResultsEditorPage resultsPage=null;
	

	public DeleteInformationAction(OptimizeResultsEditorPage editor) {
		super();
		setText(Messages.RulesPurgeAllResultsText);
		setToolTipText(Messages.RulesPurgeAllResultsTooltip);
		resultsPage = editor;
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_ELCL_REMOVEALL));
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
						ISharedImages.IMG_ELCL_REMOVEALL_DISABLED));
	}
	
	
	public DeleteInformationAction(SuggestionSection s) {
		super();
		setText(NLS.bind(Messages.RulesPurgeSingleResultText, s.getRule().getName()));
		setToolTipText(NLS.bind(Messages.RulesPurgeSingleResultTooltip, s.getRule().getName()));
		// The cast assumes the section sits on the results page; an editor part of another type
		// throws ClassCastException here.
		resultsPage = (OptimizeResultsEditorPage)s.getEditorPart();
		sections = new ArrayList<SuggestionSection>(1);
		sections.add(s);
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_ELCL_REMOVE));
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
						ISharedImages.IMG_ELCL_REMOVE_DISABLED));
	}
	

	/**
	 * @see Action#getStyle()
	 */
	public int getStyle() {
		return Action.AS_PUSH_BUTTON;
	}

	/**
	 * @see Action#run()
	 */
	public void run() {
		
		// Only the page-wide constructor leaves sections null; the collection fetched here stays
		// in the field, so later runs reuse it instead of asking the page again.
		if(sections==null){
			sections=resultsPage.getSections();
		}
		
		if(sections!=null){
			//we check all rules for present results and purge them
	
			Iterator<SuggestionSection> resultsToPurgeIterator=sections.iterator();
			while(resultsToPurgeIterator.hasNext()){
				SuggestionSection section=resultsToPurgeIterator.next();
				// Rules without a result are skipped, so an empty collection or a second run
				// deletes nothing further.
				IOptimizeWorkspaceResult result=section.getRule().getResult();
				if(result!=null){
					result.delete();
				}	
			}
			
		}
		
		//we refresh the layout
		if(resultsPage!=null){
			// The page is refreshed even when nothing was deleted, so its layout reflects the
			// current results after every run.
			resultsPage.refresh();
		}	
	}
	
}
