package com.ibm.etools.webservice.consumption.ui.wizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fragments shown one after the other. The sequence's own tasks (its task factory) run
 * around its pages: arrival before the first, departure after the last.
 */
public class SequenceFragment extends WizardFragment {

	private List fragments_ = new ArrayList();
	private Object context_;
	private WizardTaskFactory taskFactory_;

	/**
	 * @param context what the sequence was made for (may be null)
	 * @param taskFactory the sequence's own tasks (may be null)
	 */
	public SequenceFragment(Object context, WizardTaskFactory taskFactory) {
		context_ = context;
		taskFactory_ = taskFactory;
	}

	public void add(WizardFragment fragment) {
		if (fragment != null)
			fragments_.add(fragment);
	}

	public WizardTaskFactory getTaskFactory() {
		return taskFactory_ != null ? taskFactory_ : super.getTaskFactory();
	}

	public Object getContext() {
		return context_;
	}

	protected void collect(List fragments) {
		if (taskFactory_ != null)
			fragments.add(this);
		for (Iterator it = fragments_.iterator(); it.hasNext();)
			((WizardFragment) it.next()).collect(fragments);
		if (taskFactory_ != null)
			fragments.add(new WizardFragmentManager.End(this));
	}
}
