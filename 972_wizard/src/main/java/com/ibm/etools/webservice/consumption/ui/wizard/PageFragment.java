package com.ibm.etools.webservice.consumption.ui.wizard;

import java.util.List;

/**
 * A wizard fragment of one page. The page is created once, when first asked for.
 */
public abstract class PageFragment extends WizardFragment {

	private TaskWizardPage page_;

	/** Creates the fragment's page. */
	public abstract TaskWizardPage createPage();

	/** The fragment's page, created on the first call. */
	public TaskWizardPage getPage() {
		if (page_ == null)
			page_ = createPage();
		return page_;
	}

	protected void collect(List fragments) {
		fragments.add(this);
	}
}
