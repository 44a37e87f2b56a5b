/*
 * Swaps the locale and definition of two rules, chosen by position, in the editor model's rule
 * list, as an undoable EMF command. execute first snapshots the current Rule objects and each
 * rule's section-expanded flag from the preference store. It then builds a cloned list and swaps
 * the two clones' content and the two flags. Finally it replaces the model list's contents with
 * the clones and writes the flags back. undo and redo only reload the list and the preferences
 * from those snapshots, so execute must run before either of them.
 */
package com.ibm.etools.mft.decision.service.ui.commands;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.editor.EditorModel;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.Rule;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;

/*
 * This command is used for switching two rules of the decision service.
 *
 */


public class SwitchDecisionServiceRulesCommand extends AbstractCommand {
	
	private DecisionService ds                                = null;
	private ILOGHelper      ilogHelper                        = null;
	/**
	 * The list returned by model.getRules(); execute, undo and redo change its contents in place
	 * rather than assigning a new list to the model.
	 */
	private List<Rule>      originalRules                     = null;
	private List<Boolean>   originalRulesExpandedState        = null;
	private List<Boolean>   newRulesExpandedState             = null;
	private List<Rule>      newRules                          = null;
	/**
	 * Shallow copy of the model's Rule objects, taken before execute clears the shared list; undo
	 * rebuilds the list from it.
	 */
	private List<Rule>      originalRulesInNewList            = null;
	/**
	 * Zero-based positions of the two rules to swap; a value out of range, or two equal values,
	 * leaves the rule content unswapped.
	 */
	private int             ruleOneIndex;		  
	private int             ruleTwoIndex;
	private IPreferenceStore preferenceStore                  = null;
	private IFile           theFile                           = null;
	private EditorModel     model                             = null;
	
	/**
	 * Constructs this command with the specified label.
	 * @param label
	 */
	public SwitchDecisionServiceRulesCommand(String label, 
			                                          EditorModel model,
			                                          int ruleOneIndex,
			                                          int ruleTwoIndex){
		super(label);	
		preferenceStore = DecisionServiceUI.getDefault().getPreferenceStore();
		this.model = model;
		this.ds = this.model.getDecisionService();
		this.ilogHelper = this.model.getILOGHelper();
		this.theFile = this.model.getFile();
		this.originalRules = model.getRules();
		this.ruleOneIndex = ruleOneIndex;
		this.ruleTwoIndex = ruleTwoIndex;
	}

	/*
	 *  returns a list of booleans which indicates
	 *  the expanded state of each section in the rule page.
	 *  true means a section is expanded.
	 *  false means a section is collapsed.
	 */	
	private List<Boolean> getSectionExpandedStates(List<Rule> theRules){
		
		// The result has one flag per rule, in list order. It is empty for a null or empty list,
		// or when there is no file.
		List<Boolean> sectionExpandedStates = new ArrayList<Boolean>();
		String sectionExpandedStatePreferenceName = null;
		if (theRules == null || theRules.size() <= 0 || theFile == null){
			return sectionExpandedStates;
		}else{
			String ruleName = null;
			sectionExpandedStatePreferenceName = null;
			boolean sectionExpanded = false;
			for (Rule rule: theRules){
				sectionExpandedStatePreferenceName = ILOGHelper.getSectionExpandedStatePreferenceName(theFile, rule.getName());                        			
				// A key never written reads as false, which is the IPreferenceStore default for
				// booleans.
				sectionExpanded = preferenceStore.getBoolean(sectionExpandedStatePreferenceName);
				Boolean sectionExpandedState = (sectionExpanded) ? Boolean.TRUE : Boolean.FALSE;	
				sectionExpandedStates.add(sectionExpandedState);	
			}
			return sectionExpandedStates;
		}
		
	}
	
	/*
	 *  returns a list of booleans which indicates
	 *  the expanded state of each section in the new rule page.
	 *  true means a section is expanded.
	 *  false means a section is collapsed.
	 */	
	private List<Boolean> getSectionExpandedStatesOfNewRules(List<Rule> theRules){
		
		List<Boolean> sectionExpandedStates = new ArrayList<Boolean>();
		List<Boolean> newSectionExpandedStates = new ArrayList<Boolean>();
		String sectionExpandedStatePreferenceName = null;
		// Needs at least two rules. ruleOneIndex and ruleTwoIndex are used below without bounds
		// checks, so both must be valid positions in theRules.
		if (theRules == null || theRules.size() <= 1 || theFile == null){
			return sectionExpandedStates;
		}
		final String ruleNameOne = null;
		final String ruleNameTwo = null;
		sectionExpandedStatePreferenceName = null;
		int rule1Index = 0;
		int rule2Index = 0;
		Rule rule1 = theRules.get(ruleOneIndex);
		Rule rule2 = theRules.get(ruleTwoIndex);
		// get the section expansion state of the first rule.
		sectionExpandedStatePreferenceName = ILOGHelper.getSectionExpandedStatePreferenceName(theFile, rule1.getName());
		boolean sectionExpanded1 = preferenceStore.getBoolean(sectionExpandedStatePreferenceName);
		sectionExpandedStatePreferenceName = ILOGHelper.getSectionExpandedStatePreferenceName(theFile, rule2.getName());
		// get the section expansion state of the second rule.
		Boolean rule1SectionExpandedState = null;
		Boolean rule2SectionExpandedState = null;
		rule2SectionExpandedState = (preferenceStore.getBoolean(sectionExpandedStatePreferenceName)) ? Boolean.TRUE : Boolean.FALSE;
		rule1SectionExpandedState = (sectionExpanded1) ? Boolean.TRUE : Boolean.FALSE;;
		Boolean sectionExpandedState = null;
		String ruleName = null;
		// Matching is by name, so each flag follows the content that moves. For flags
		// [true,false,false] and indices 0 and 2, the result is [false,false,true].
		for ( Rule rule: theRules){
			if ( rule.getName().equals(rule1.getName())){
				sectionExpandedState = rule2SectionExpandedState; 
			}else if ( rule.getName().equals(rule2.getName())){
				sectionExpandedState = rule1SectionExpandedState; 
			}else{
				sectionExpandedStatePreferenceName = ILOGHelper.getSectionExpandedStatePreferenceName(theFile, rule.getName());                        			
				sectionExpanded1 = preferenceStore.getBoolean(sectionExpandedStatePreferenceName);
				sectionExpandedState = (sectionExpanded1 ) ? Boolean.TRUE : Boolean.FALSE;	
			}
			newSectionExpandedStates.add(sectionExpandedState);	
		}
		return newSectionExpandedStates;		
	}
	
	private List<Rule> getClonedRuleList(){
		List<Rule> newRules = new ArrayList<Rule>();
		if (originalRules == null || originalRules.size() <= 0){
			return newRules;
		}else{
			Rule      clonedRule = null;
			for ( Rule rule: originalRules){
				// New Rule objects leave the originals untouched, so undo can put them back as
				// they were. Only the sequence number, name, locale and definition are copied.
				clonedRule = new Rule();
				clonedRule.setSequenceNumber(rule.getSequenceNumber());
				clonedRule.setName(rule.getName());
			    clonedRule.setLocale(rule.getLocale());
			    clonedRule.setDefinition(rule.getDefinition());
			    newRules.add(clonedRule);
			}
			return newRules;
		}
		
	}
	
	private List<Rule>         saveOriginalRulesInANewList(){
		List<Rule> samorginalRules = new ArrayList<Rule>();
		if (originalRules == null || originalRules.size() <= 0){			
		}else{
			for ( Rule rule: originalRules){
			    samorginalRules.add(rule); 
			}
		}
		return samorginalRules;
	}
	
	@Override
	public void execute() {	
		// Re-read from the model so that execute works on the current rule list.
		this.originalRules = model.getRules();
		// The snapshot and both flag lists must be built here, before the clear below empties the
		// shared list; the prefs are read while they still hold the old states.
		this.originalRulesInNewList = saveOriginalRulesInANewList();
		this.originalRulesExpandedState = getSectionExpandedStates(originalRulesInNewList);		
		this.newRules = getClonedRuleList();
		this.newRulesExpandedState = getSectionExpandedStatesOfNewRules(this.newRules);	
		switch_info_of_two_rules(this.newRules);
		// Clearing and refilling keeps the same list object the model handed out.
		this.originalRules.clear();
		this.originalRules.addAll(this.newRules);
		updateSectionExpansionStatesInPreferenceStore(this.newRulesExpandedState,theFile);
	}
	
	private void updateSectionExpansionStatesInPreferenceStore(List<Boolean> theSectionExpandStates,IFile theFile){
		if (theSectionExpandStates == null || theSectionExpandStates.size() <= 0)
			return;
		String preferenceKey = null;
		// Keys come from the message pattern bound to a 1-based position, not from each rule's own
		// name. The k-th flag is therefore stored for position k, so a list of three flags writes
		// positions 1, 2 and 3.
		int seqNum = 1;
		final String ruleName = null;
		for ( Boolean expandedState: theSectionExpandStates){
			preferenceKey = ILOGHelper.getSectionExpandedStatePreferenceName(theFile,NLS.bind(Messages.DSW_RuleNameWithSequenceNumber, Integer.valueOf(seqNum)));
			preferenceStore.setValue(preferenceKey, expandedState);
			seqNum++;
		}		
	}
	
	private void switch_info_of_two_rules(List<Rule> newRules2) {
		
        // Each guard returns without changing anything. The cloned list is still installed by
        // execute, so it shows the same content as before.
        if (newRules2 == null || newRules2.size() <= 1){
        	return ;
        }
        int sizeNumber = newRules2.size();
		if((ruleOneIndex < 0) || (ruleOneIndex > sizeNumber-1) ){
			return;
		}
		if((ruleTwoIndex < 0) || (ruleTwoIndex > sizeNumber-1) ){
			return;
		}
        if( ruleOneIndex == ruleTwoIndex){	
        	return;
        }
		Rule firstRule = newRules2.get(ruleOneIndex);
		Rule secondRule= newRules2.get(ruleTwoIndex);
		// 
		// swap info of two rules
		// 
		if (firstRule != null && secondRule != null){
			String firstRuleLocale = null;
			String firstRuleDefinition = null;
			String secondRuleLocale = null;
			String secondRuleDefinition = null;
			firstRuleLocale    = firstRule.getLocale();
			firstRuleDefinition = firstRule.getDefinition();
			secondRuleLocale = secondRule.getLocale();
			secondRuleDefinition = secondRule.getDefinition();
			firstRule.setLocale(secondRuleLocale);
			firstRule.setDefinition(secondRuleDefinition);
			secondRule.setLocale(firstRuleLocale);
			secondRule.setDefinition(firstRuleDefinition);
		}
	}
	
	public void undo() {
		// Restores the original Rule objects and the flags they had before execute.
		this.originalRules.clear();
		this.originalRules.addAll(this.originalRulesInNewList);
		updateSectionExpansionStatesInPreferenceStore(this.originalRulesExpandedState, theFile);
	}

	public void redo() {
		// Reinstalls the already swapped clones and does not swap again; a second swap would turn
		// the content back.
		this.originalRules.clear();
		this.originalRules.addAll(this.newRules);
		updateSectionExpansionStatesInPreferenceStore(this.newRulesExpandedState, theFile);
	}
	
	protected boolean prepare() {
		// Returning true lets EMF's AbstractCommand treat this command as executable without extra
		// checks.
		return true;
	}
	
}
