package com.ibm.etools.webservice.consumption.ui.wizard;

import java.util.List;

/**
 * One of several fragments, each under an id; the id is computed each time the wizard is walked.
 * An id that matches none (or null) shows nothing.
 */
public class ChoiceFragment extends WizardFragment {

	private String[] ids_;
	private WizardFragment[] fragments_;
	private Evaluate evaluate_;
	private Object context_;
	private WizardTaskFactory taskFactory_;

	public ChoiceFragment(String[] ids, WizardFragment[] fragments, Evaluate evaluate, Object context, WizardTaskFactory taskFactory) {
		ids_ = ids;
		fragments_ = fragments;
		evaluate_ = evaluate;
		context_ = context;
		taskFactory_ = taskFactory;
	}

	public WizardTaskFactory getTaskFactory() {
		return taskFactory_ != null ? taskFactory_ : super.getTaskFactory();
	}

	/** The fragment of the id computed now, or null. */
	public WizardFragment getFragment() {
		Object id = evaluate_ == null ? null : evaluate_.evaluate(context_);
		for (int i = 0; id != null && i < ids_.length && i < fragments_.length; i++)
			if (id.equals(ids_[i]))
				return fragments_[i];
		return null;
	}

	protected void collect(List fragments) {
		if (taskFactory_ != null)
			fragments.add(this);
		WizardFragment chosen = getFragment();
		if (chosen != null)
			chosen.collect(fragments);
		if (taskFactory_ != null)
			fragments.add(new WizardFragmentManager.End(this));
	}
}
