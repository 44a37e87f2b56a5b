/*
 * Deletes one rule from the editor model's rule list as an undoable command, renumbering the
 * remaining rules and moving their section expansion flags in the preference store to match.
 * execute copies the current rules, reads their flags, and builds new Rule copies of every other
 * rule with sequence numbers from 0 and matching names. It then replaces the contents of the
 * model's list in place. Because flags are keyed by rule name, they are rewritten by position
 * after renumbering. undo and redo swap the list contents and rewrite the flags saved for each
 * side. The model's list object is kept throughout, so anyone else holding it sees each change.
 */
package com.ibm.etools.mft.decision.service.ui.commands;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.editor.EditorModel;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.Rule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;

public class DeleteDecisionServiceRuleCommand extends AbstractCommand {
	
	private DecisionService ds = null;
	
	private ILOGHelper ilogHelper = null;
	
	/**
	 * This is the model's own list, and it is modified in place by clear and addAll.
	 */
	private List<Rule> originalRules = null;

	private List<Boolean> originalRulesExpandedState = null;
	
	private List<Boolean> newRulesExpandedState = null;
	
	private List<Rule> newRules = null;
	
	/**
	 * Holds the original Rule objects themselves, so undo restores the identical instances, not
	 * copies.
	 */
	private List<Rule> originalRulesInNewList = null;
	
	private IFile theFile = null;
	
	private IPreferenceStore preferenceStore = null;
	
	private Rule ruleToDelete = null;
	
	private EditorModel model = null;
	
	public DeleteDecisionServiceRuleCommand(String label, EditorModel model, Rule ruleToDelete){
		super(label);
		this.preferenceStore = DecisionServiceUI.getDefault().getPreferenceStore();
		this.model = model;
		this.ds = this.model.getDecisionService();
		this.ilogHelper = this.model.getILOGHelper();
		this.theFile = this.model.getFile();
		this.ruleToDelete = ruleToDelete;
		this.originalRules = this.model.getRules();
	}
	
	private List<Rule> getUpdatedRuleList(){
		List<Rule> results = new ArrayList<Rule>();
		if (originalRules != null && originalRules.size() > 0 && ruleToDelete != null){
			Rule rule = null;
			Rule newRule = null;
			for (Iterator iterator = originalRules.iterator(); iterator.hasNext();) {
				rule = (Rule) iterator.next();
				// Rules are matched by hash code, so every rule whose hash code equals the deleted
				// rule's is left out.
				if (rule.hashCode() != ruleToDelete.hashCode()){
					newRule = new Rule();
					newRule.setSequenceNumber(rule.getSequenceNumber());
					newRule.setName(rule.getName());
					newRule.setLocale(rule.getLocale());
					newRule.setDefinition(rule.getDefinition());
					results.add(newRule);
				}
			}

			// Flags are read under the old names before renumbering, so each kept rule carries its
			// own flag. For example, deleting the second of three rules keeps the rules named with
			// 1 and 3, giving [flag1, flag3], which are later stored under names 1 and 2.
			newRulesExpandedState = getSectionExpandedStates(results);

			// The kept copies are renumbered 0, 1, 2, and so on, and each is named with its
			// sequence plus 1, so the names again form an unbroken run from 1.
			int counter = 0;
			for (Iterator iterator = results.iterator(); iterator.hasNext();) {
				Rule rl = (Rule) iterator.next();
				rl.setSequenceNumber(counter);
				rl.setName(NLS.bind(Messages.DSW_RuleNameWithSequenceNumber, Integer.valueOf(rl.getSequenceNumber() + 1)));
				counter++;
			}
			
		}
		return results;
	}

	/**
	 * execute calls this before the positional rewrite. If a renumbered rule now uses the deleted
	 * rule's name, that rule's own flag is written last and wins.
	 */
	private void set_ExpansionStateOfDeletedRuleToFalse() {
		if (theFile != null && ruleToDelete != null) {
			String sectionExpandedStatePreferenceName = ILOGHelper.getSectionExpandedStatePreferenceName(theFile, ruleToDelete.getName());
			preferenceStore.setValue(sectionExpandedStatePreferenceName, false);
		}
	}
	
	// Stores each expansion state under the name of the rule at the same position,
	// with rule names numbered from 1.
	private void updateSectionExpansionStatesInPreferenceStore(List<Boolean> newSectionExpansionStates, IFile theFile){
		// These keys assume the rule names follow the numbered pattern. An empty list writes
		// nothing, so deleting the only rule just clears its flag.
		if (newSectionExpansionStates != null && newSectionExpansionStates.size() > 0){
			int counter = 1;
			for (Iterator iterator = newSectionExpansionStates.iterator(); iterator.hasNext();) {
				Boolean boolValue = (Boolean) iterator.next();
				String sectionExpandedStatePreferenceName = ILOGHelper.getSectionExpandedStatePreferenceName(theFile, NLS.bind(Messages.DSW_RuleNameWithSequenceNumber, Integer.valueOf(counter))); 
				preferenceStore.setValue(sectionExpandedStatePreferenceName, boolValue.booleanValue());
				counter++;
			}
		}
	}
	
	private List<Boolean> getSectionExpandedStates(List<Rule> rulesList){
		List<Boolean> ruleExpansionStates = new ArrayList<Boolean>();

		// Without a file, an empty list is returned. A key that was never set reads as false.
		if (rulesList != null && rulesList.size() > 0 && theFile != null){
			for (Iterator iterator = rulesList.iterator(); iterator.hasNext();) {
				Rule rul = (Rule) iterator.next();
				String sectionExpandedStatePreferenceName = ILOGHelper.getSectionExpandedStatePreferenceName(theFile, rul.getName());

				Boolean boolValue;
				if (preferenceStore.getBoolean(sectionExpandedStatePreferenceName)){
					boolValue = Boolean.TRUE;
				} else {
					boolValue = Boolean.FALSE;
				}

				ruleExpansionStates.add(boolValue);
			}
		}

		return ruleExpansionStates;
	}

	/**
	 * This is a shallow copy of the same Rule objects. It is needed because execute clears the
	 * model's list.
	 */
	private List<Rule> saveOriginalRulesInANewList(){
		List<Rule> rulesCopy = new ArrayList<Rule>();
		if (this.originalRules != null && this.originalRules.size() > 0){
			for (Iterator iterator = this.originalRules.iterator(); iterator.hasNext();) {
				Rule rule = (Rule) iterator.next();
				rulesCopy.add(rule);
			}
		}
		return rulesCopy;
	}
	
	public void execute() {
		// The list is re-read at execute time instead of relying on the one fetched in the
		// constructor.
		originalRules = this.model.getRules();
		originalRulesInNewList = saveOriginalRulesInANewList();
		originalRulesExpandedState = getSectionExpandedStates(originalRulesInNewList);
		newRules =  getUpdatedRuleList();

		// The model's list is refilled in place, not replaced, so the model keeps the same list
		// object.
		originalRules.clear();
		originalRules.addAll(newRules);

		set_ExpansionStateOfDeletedRuleToFalse();
		updateSectionExpansionStatesInPreferenceStore(newRulesExpandedState, theFile);

	}
	
	public void undo(){
		originalRules.clear();
		originalRules.addAll(originalRulesInNewList);
		// Restores each original rule's flag under its original numbered name.
		updateSectionExpansionStatesInPreferenceStore(originalRulesExpandedState, theFile);
	}
	
	public void redo(){
		originalRules.clear();
		originalRules.addAll(newRules);
		updateSectionExpansionStatesInPreferenceStore(newRulesExpandedState, theFile);
	}
	
    protected boolean prepare() {
    	return true;
    }
}
