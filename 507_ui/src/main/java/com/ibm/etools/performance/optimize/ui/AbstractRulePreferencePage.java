package com.ibm.etools.performance.optimize.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.osgi.service.prefs.BackingStoreException;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspacePreferences;
import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.ui.internal.Activator;
import com.ibm.etools.performance.optimize.ui.internal.OptimizePreferenceAdapter;

/**
 * Base of the preference pages a rule's section contributes (element <code>preferences</code>
 * of the section, with a class); the results page opens it from the section's toolbar. The page
 * reads the rule's preferences through {@link #getPreferenceStore()} (read only) and writes them
 * through {@link #getRulePreferences()}; {@link #performOk()} saves them. Subclasses need a
 * constructor without parameters.
 */
public abstract class AbstractRulePreferencePage extends PreferencePage {
	private IOptimizeWorkspaceRule rule;

	protected AbstractRulePreferencePage() {
		super();
	}

	protected AbstractRulePreferencePage(String title) {
		super(title);
	}

	/**
	 * Sets the rule whose preferences this page shows; the page's preference store reads them.
	 */
	public void setRule(IOptimizeWorkspaceRule newRule) {
		rule = newRule;
		setPreferenceStore(newRule == null ? null : new OptimizePreferenceAdapter(newRule));
		if (newRule != null && getTitle() == null) {
			setTitle(newRule.getName());
		}
	}

	public IOptimizeWorkspaceRule getRule() {
		return rule;
	}

	/**
	 * @return the rule's preferences, to write; null before a rule is set
	 */
	protected IOptimizeWorkspacePreferences getRulePreferences() {
		return rule == null ? null : rule.getPreferences();
	}

	@Override
	protected IPreferenceStore doGetPreferenceStore() {
		return rule == null ? null : new OptimizePreferenceAdapter(rule);
	}

	/**
	 * Saves the rule's preferences; a failure is logged and keeps the page open.
	 */
	@Override
	public boolean performOk() {
		IOptimizeWorkspacePreferences prefs = getRulePreferences();
		if (prefs != null && prefs.isDirty()) {
			try {
				prefs.flush();
			} catch (BackingStoreException e) {
				Activator.getInstance().getLog().log(new Status(IStatus.ERROR, Activator.BUNDLE_ID, e.getMessage(), e));
				return false;
			}
		}
		return true;
	}
}
