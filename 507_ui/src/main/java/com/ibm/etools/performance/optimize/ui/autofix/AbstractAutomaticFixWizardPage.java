package com.ibm.etools.performance.optimize.ui.autofix;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Base of the task pages a rule contributes to its automatic fix wizard (element
 * <code>autoFixWizardPage</code> of an <code>autoFix</code>, with a class and an index). The
 * wizard shows them after its introduction page in the order of their indexes. Subclasses
 * need a constructor without parameters; they reach the fix's data model and the wizard's form
 * toolkit through {@link #getDataModel()} and {@link #getToolkit()} once added to the wizard.
 */
public abstract class AbstractAutomaticFixWizardPage extends WizardPage implements
		Comparable<AbstractAutomaticFixWizardPage> {
	private int index;

	protected AbstractAutomaticFixWizardPage() {
		this("automaticFixTaskPage"); //$NON-NLS-1$
	}

	protected AbstractAutomaticFixWizardPage(String pageName) {
		super(pageName);
	}

	/**
	 * Sets the position of this page among the task pages (from the extension's index).
	 */
	public final void setIndex(int newIndex) {
		index = newIndex;
	}

	public final int getIndex() {
		return index;
	}

	/**
	 * Orders pages by index.
	 */
	public int compareTo(AbstractAutomaticFixWizardPage other) {
		return index < other.index ? -1 : (index == other.index ? 0 : 1);
	}

	/**
	 * @return the automatic fix wizard holding this page, or null before it is added
	 */
	protected final AutomaticFixWizard getAutomaticFixWizard() {
		return getWizard() instanceof AutomaticFixWizard ? (AutomaticFixWizard) getWizard() : null;
	}

	/**
	 * @return the data model the fix applies, or null before the page is added to the wizard
	 */
	protected final IAutomaticFixDataModel getDataModel() {
		AutomaticFixWizard wizard = getAutomaticFixWizard();
		return wizard == null ? null : wizard.getDataModel();
	}

	/**
	 * @return the wizard's form toolkit, or null before the page is added to the wizard
	 */
	protected final FormToolkit getToolkit() {
		AutomaticFixWizard wizard = getAutomaticFixWizard();
		return wizard == null ? null : wizard.getToolkit();
	}
}
