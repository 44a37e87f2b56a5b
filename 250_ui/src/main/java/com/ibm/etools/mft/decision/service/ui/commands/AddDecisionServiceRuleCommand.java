/*
 * Appends a new empty rule to the editor model's rule list as an undoable command and marks the
 * new rule's section as expanded in the plugin preference store. execute builds the rule only
 * once, numbering it one past the highest existing sequence number. undo and redo remove or re-add
 * that same rule object and flip its stored expansion flag, so both depend on execute having run
 * first.
 */
package com.ibm.etools.mft.decision.service.ui.commands;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.editor.EditorModel;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.Rule;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;

public class AddDecisionServiceRuleCommand extends AbstractCommand {

	DecisionService ds = null;

	Rule newRule = null;

	ILOGHelper ilogHelper = null;

	String locale = null;

	EditorModel model = null;

	private IFile theFile = null;

	private IPreferenceStore preferenceStore = null;

	public AddDecisionServiceRuleCommand(String label, EditorModel model, String locale) {
		super(label);
		this.model = model;
		this.ds = this.model.getDecisionService();
		this.ilogHelper = this.model.getILOGHelper();
		this.locale = locale;
		theFile = this.model.getFile();
		preferenceStore = DecisionServiceUI.getDefault().getPreferenceStore();
	}

	public void execute() {
		List rules = model.getRules();
		// The new sequence number is one past the highest found. For example, a highest sequence
		// of 2 gives sequence 3, and because names count from 1, the name is bound with 4.
		int i = ilogHelper.getHighestRuleSequenceNumber(rules);
		i++;
		newRule = new Rule();
		newRule.setSequenceNumber(i);
		newRule.setLocale(locale);
		newRule.setDefinition(ILOGHelper.EMPTY_STRING);

		/*
		 * Rule names are numbered from 1 while sequence numbers start at 0
		 */
		newRule.setName(NLS.bind(Messages.DSW_RuleNameWithSequenceNumber, Integer.valueOf(i + 1)));

		// When the model returns no list, the rule is created but not stored, yet its expansion
		// flag is still written.
		if (rules != null) {
			rules.add(newRule);
		}

		set_ExpansionStateOfNewRuleTo(true);
	}

	/**
	 * The preference key is built from the file and the rule's current name. Without a file, or
	 * before execute has created the rule, nothing is written.
	 */
	private void set_ExpansionStateOfNewRuleTo(boolean newExpansionState) {
		if (theFile != null && newRule != null) {
			String sectionExpandedStatePreferenceName = ILOGHelper.getSectionExpandedStatePreferenceName(theFile, newRule.getName());
			preferenceStore.setValue(sectionExpandedStatePreferenceName, newExpansionState);
		}
	}

	public void undo() {
		List rules = model.getRules();
		if (rules != null) {
			rules.remove(newRule);
		}

		set_ExpansionStateOfNewRuleTo(false);
	}

	public void redo() {
		List rules = model.getRules();
		if (rules != null) {
			rules.add(newRule);
		}

		set_ExpansionStateOfNewRuleTo(true);
	}

	protected boolean prepare() {
		return true;
	}
}
