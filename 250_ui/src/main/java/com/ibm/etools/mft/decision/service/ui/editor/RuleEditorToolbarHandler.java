/*
 * Handles clicks on the delete, move-up and move-down toolbar buttons of one rule shown with its
 * editor model. widgetSelected reads a data key on the source button to pick a handler. Each
 * handler builds a delete or switch command and runs it on the model's command stack, so the
 * change can be undone, and it logs any exception instead of passing it on. canMoveUp and
 * canMoveDown find the rule's position in model.getRules() through the ILOG helper and are public,
 * so callers can also use them to set button state.
 */
package com.ibm.etools.mft.decision.service.ui.editor;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.commands.DeleteDecisionServiceRuleCommand;
import com.ibm.etools.mft.decision.service.ui.commands.SwitchDecisionServiceRulesCommand;
import com.ibm.wmb.rulesmodel.Rule;

import java.util.List;
import java.util.logging.Level;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;

/**
 * Rule Editor Toolbar SelectionListener
 */
public class RuleEditorToolbarHandler implements SelectionListener {

	private EditorModel model = null;
	private Rule rule = null;

	public RuleEditorToolbarHandler(EditorModel model, Rule rule) {
		this.model = model;
		this.rule = rule;
	}
	
	public void widgetSelected(SelectionEvent e) {
		Object o = e.getSource();
		if (o!=null && o instanceof Button) {
			Button b = (Button) o;
			// Buttons without this data key, or with any other value, are ignored; a string can
			// match at most one of the three checks below.
			String which = (String) b.getData("ruleEditorToolbar_Which"); //$NON-NLS-1$
			if (which!=null) {
				if (which.equals("ruleEditorToolbar_Delete")) { //$NON-NLS-1$
					handle_Delete_Button_Pressed();
				}
				if (which.equals("ruleEditorToolbar_Up")) { //$NON-NLS-1$
					handle_Up_Button_Pressed();
				}
				if (which.equals("ruleEditorToolbar_Down")) { //$NON-NLS-1$
					handle_Down_Button_Pressed();
				}
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		// do nothing
	}
	
	/**
	 * Delete button handler
	 */
	private void handle_Delete_Button_Pressed() {
	    // The rule is deleted only if the user answers yes; the dialog uses the active shell of
	    // the current thread's display, so this must run on the UI thread.
	    boolean b = MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), 
	    		Messages.DSE_DeleteRule_Dialog_Label, 
	    		NLS.bind(Messages.DSE_DeleteRule_Confirmation_Message, rule.getName()));
	    if (b) {
	    	
			try {
		    	DeleteDecisionServiceRuleCommand command = new DeleteDecisionServiceRuleCommand(Messages.DSE_DeleteRule, model, rule);
				model.getCommandStack().execute(command);
			} catch (Exception e) {
				DecisionServiceUI.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
			}
			
	    	
	    } // if (b) {
	}
	
	
	private void handle_Up_Button_Pressed() {
		if (canMoveUp()) {
			// canMoveUp has already ruled out -1 and 0, so a rule at index 2 is switched with
			// index 1.
			int currentIndex = getIndexInList();
			if (-1!=currentIndex) {
				int newIndex = currentIndex - 1;
				try {
			    	SwitchDecisionServiceRulesCommand command = 
			    		new SwitchDecisionServiceRulesCommand(Messages.DSE_MoveRuleUp, model, currentIndex, newIndex);
					model.getCommandStack().execute(command);
				} catch (Exception e) {
					DecisionServiceUI.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
				}
			}
		}	
	}
	
	
	private void handle_Down_Button_Pressed() {
		if (canMoveDown()) {
			int currentIndex = getIndexInList();
			if (-1!=currentIndex) {
				// canMoveDown rules out the last position, so with three rules a rule at index 1
				// is switched with index 2, and one at index 2 never gets here.
				int newIndex = currentIndex + 1;
				try {
			    	SwitchDecisionServiceRulesCommand command = 
			    		new SwitchDecisionServiceRulesCommand(Messages.DSE_MoveRuleDown, model, currentIndex, newIndex);
					model.getCommandStack().execute(command);
				} catch (Exception e) {
					DecisionServiceUI.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
				}
			}
		}	
	}
	
	
	/**
	 * Retrieve index of this rule in the ruleset
	 * @return index in ruleset, or -1 if rule cannot be located
	 */
	private int getIndexInList() {
		// Stays -1 when there is no rule or no decision service, the same value the helper returns
		// when the rule is not in the list.
		int ret = -1;
		if (rule!=null && model.getDecisionService()!=null) {
			List list = model.getRules();
			ret = model.getILOGHelper().getIndexInList(list, rule);
		}
		return ret;
	}
	
	
	public boolean canMoveUp() {
		boolean ret = false;
		if (rule!=null && model.getDecisionService()!=null) {
			List list = model.getRules();
			int currentIndex = model.getILOGHelper().getIndexInList(list, rule);
			if (-1!=currentIndex) {
				// The first rule cannot move up; a rule not in the list also gives false.
				if (currentIndex==0) {
					ret = false;
				} else {
					ret = true;
				}
			}
		}
		return ret;
	}
	
	
	public boolean canMoveDown() {
		boolean ret = false;
		if (rule!=null && model.getDecisionService()!=null) {
			List list = model.getRules();
			int currentIndex = model.getILOGHelper().getIndexInList(list, rule);
			if (-1!=currentIndex) {
				// A null list counts as size 0; with three rules the last is at index 2, which
				// equals size-1 and gives false.
				int size = 0;
				if (list!=null) {
					size = list.size();
				}
				if (currentIndex==size-1) {
					ret = false;
				} else {
					ret = true;
				}
			}
		}
		return ret;
	}
	

}
