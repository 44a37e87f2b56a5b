package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.common.util.Condition;
import java.util.List;

/**
 * One of two fragments, chosen each time the wizard is walked by a condition evaluated on the
 * fragment's context. Either fragment may be null (nothing shown).
 */
public class BooleanFragment extends WizardFragment {

	private WizardFragment trueFragment_;
	private WizardFragment falseFragment_;
	private Condition condition_;
	private Object context_;
	private WizardTaskFactory taskFactory_;

	public BooleanFragment(WizardFragment trueFragment, WizardFragment falseFragment, Condition condition, Object context, WizardTaskFactory taskFactory) {
		trueFragment_ = trueFragment;
		falseFragment_ = falseFragment;
		condition_ = condition;
		context_ = context;
		taskFactory_ = taskFactory;
	}

	public WizardTaskFactory getTaskFactory() {
		return taskFactory_ != null ? taskFactory_ : super.getTaskFactory();
	}

	/** The fragment the condition chooses now. */
	public WizardFragment getFragment() {
		boolean value = condition_ != null && condition_.evaluate(context_);
		return value ? trueFragment_ : falseFragment_;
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
