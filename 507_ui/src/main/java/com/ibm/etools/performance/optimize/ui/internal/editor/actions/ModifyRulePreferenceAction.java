/*
 * A push-button action that shows the preference page of one suggestion section's rule in a dialog
 * parented to that section's shell. The page is built from the section's configuration element and
 * its rule; if building fails, the failure is logged and no dialog opens.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.actions;

import com.ibm.etools.performance.optimize.core.OptimizeWorkspaceException;
import com.ibm.etools.performance.optimize.ui.AbstractRulePreferencePage;
import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.SuggestionSection;
import com.ibm.etools.performance.optimize.ui.internal.Activator;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.UIExtPointUtils;
import com.ibm.etools.performance.optimize.ui.internal.widgets.PrefPageDialog;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.action.Action;

/**
 * This class is in charge of displaying a rule's specific preference page within a simple dialog
 * box.
 * 
 *
 */
public class ModifyRulePreferenceAction extends Action {

	/**
	 * Supplies both the dialog's parent shell and the rule whose preference page is shown.
	 */
	private final SuggestionSection section;
	private final IConfigurationElement sectionElement;

	public ModifyRulePreferenceAction(SuggestionSection s, IConfigurationElement secElement) {
		section = s;
		sectionElement=secElement;
		setText(Messages.RuleModifyPreferencesText);
		setToolTipText(Messages.RuleModifyPreferencesTooltip);
		setImageDescriptor(FrameworkUI.getSharedImages().getImageDescriptor("customize.rules.image")); //$NON-NLS-1$
	}

	public int getStyle() {
		return Action.AS_PUSH_BUTTON;
	}

	public void run() {

		PrefPageDialog prefPageDialog=new PrefPageDialog(section.getSite().getShell());
		AbstractRulePreferencePage prefPage=null;
		try{
			prefPage=UIExtPointUtils.getPreferencePage(sectionElement, section.getRule());
		} catch (OptimizeWorkspaceException opEx){
			Activator.getInstance().getLog().log(opEx.getStatus());
		}
		if(prefPage!=null){
			prefPageDialog.setPage(prefPage);
			prefPageDialog.open();
		}

	}
}
