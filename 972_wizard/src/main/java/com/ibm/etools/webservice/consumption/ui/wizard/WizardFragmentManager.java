package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.command.StatusMonitor;
import com.ibm.etools.webservice.command.Task;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Walks the fragment tree of a web service wizard: gives the wizard its pages in order and runs
 * the fragments' tasks. Going forward from a page runs the page's departure task, the tasks of the
 * sequences and choices left and entered, then the next page's arrival task; a task that fails
 * keeps the wizard on its page. Finish runs the remaining departure tasks, then the finish tasks
 * of every fragment passed; cancel runs the cancel tasks of the fragments passed, last first.
 */
public class WizardFragmentManager {

	/** Marks the end of a fragment with tasks of its own in the walked list. */
	static class End extends WizardFragment {
		final WizardFragment fragment;

		End(WizardFragment fragment) {
			this.fragment = fragment;
		}

		protected void collect(List fragments) {
			fragments.add(this);
		}
	}

	private WizardFragment root_;
	private boolean cloneRoot_;
	private TaskWizard wizard_;
	private boolean started_;
	private int position_ = -1;
	private List passed_ = new ArrayList();

	/**
	 * @param root the wizard's fragment tree
	 * @param cloneRoot whether the manager walks a copy of the tree
	 * @param wizard the wizard the pages are added to
	 */
	public WizardFragmentManager(WizardFragment root, boolean cloneRoot, TaskWizard wizard) {
		root_ = cloneRoot ? (WizardFragment) root.clone() : root;
		cloneRoot_ = cloneRoot;
		wizard_ = wizard;
	}

	/** The fragments and end marks of the tree as it is now. */
	List walk() {
		List list = new ArrayList();
		root_.collect(list);
		return list;
	}

	private TaskWizardPage pageOf(PageFragment fragment) {
		TaskWizardPage page = fragment.getPage();
		if (page.getWizard() == null)
			wizard_.addPage(page);
		return page;
	}

	private int indexOfPage(List walk, IWizardPage page) {
		for (int i = 0; i < walk.size(); i++) {
			Object o = walk.get(i);
			if (o instanceof PageFragment && ((PageFragment) o).getPage() == page)
				return i;
		}
		return -1;
	}

	private int nextPageIndex(List walk, int from) {
		for (int i = from + 1; i < walk.size(); i++)
			if (walk.get(i) instanceof PageFragment)
				return i;
		return -1;
	}

	/** The first page; the tasks before it run once, when it is first asked for. */
	public IWizardPage getStartingPage() {
		List walk = walk();
		int first = nextPageIndex(walk, -1);
		if (!started_) {
			started_ = true;
			advance(walk, -1, first, null);
			position_ = first;
		}
		return first < 0 ? null : pageOf((PageFragment) walk.get(first));
	}

	/** The page after the given one as the tree is now (no task runs). */
	public IWizardPage getNextPage(IWizardPage page) {
		List walk = walk();
		int next = nextPageIndex(walk, indexOfPage(walk, page));
		return next < 0 ? null : pageOf((PageFragment) walk.get(next));
	}

	/**
	 * Runs the tasks between the current page and the target page when the target lies ahead;
	 * false if one failed (the wizard stays).
	 */
	public boolean moveTo(IWizardPage current, IWizardPage target) {
		List walk = walk();
		int from = indexOfPage(walk, current);
		int to = indexOfPage(walk, target);
		if (from < 0 || to <= from)
			return true;
		if (!advance(walk, from, to, current))
			return false;
		position_ = to;
		return true;
	}

	/** Runs the departure tasks left and the finish tasks of the fragments passed. */
	public boolean performFinish(IWizardPage current) {
		List walk = walk();
		int from = current == null ? position_ : indexOfPage(walk, current);
		if (!advance(walk, from, walk.size(), current))
			return false;
		for (int i = 0; i < passed_.size(); i++) {
			WizardFragment f = (WizardFragment) passed_.get(i);
			if (!run(factory(f).createFinishTask(), current))
				return false;
		}
		return true;
	}

	/** Runs the cancel tasks of the fragments passed, the last first. */
	public boolean performCancel() {
		for (int i = passed_.size() - 1; i >= 0; i--) {
			WizardFragment f = (WizardFragment) passed_.get(i);
			run(factory(f).createCancelTask(), null);
		}
		return true;
	}

	private boolean advance(List walk, int from, int to, IWizardPage current) {
		if (from >= 0 && walk.get(from) instanceof PageFragment) {
			if (!run(factory((WizardFragment) walk.get(from)).createDepartureTask(), current))
				return false;
		}
		for (int i = from + 1; i < to && i < walk.size(); i++) {
			Object o = walk.get(i);
			if (o instanceof End) {
				if (!run(factory(((End) o).fragment).createDepartureTask(), current))
					return false;
			}
			else if (!(o instanceof PageFragment)) {
				pass((WizardFragment) o);
				if (!run(factory((WizardFragment) o).createArrivalTask(), current))
					return false;
			}
		}
		if (to >= 0 && to < walk.size() && walk.get(to) instanceof PageFragment) {
			PageFragment target = (PageFragment) walk.get(to);
			pass(target);
			return run(factory(target).createArrivalTask(), current);
		}
		return true;
	}

	/** The fragment's tasks; a fragment may answer null for none. */
	private static WizardTaskFactory factory(WizardFragment f) {
		WizardTaskFactory factory = f.getTaskFactory();
		return factory == null ? new NullWizardTaskFactory() : factory;
	}

	private void pass(WizardFragment f) {
		if (!passed_.contains(f))
			passed_.add(f);
	}

	private boolean run(Task task, IWizardPage current) {
		if (task == null)
			return true;
		if (task.getModel() == null)
			task.setModel(wizard_.getModel());
		task.setProgressMonitor(new NullProgressMonitor());
		if (current instanceof TaskWizardPage) {
			StatusMonitor monitor = ((TaskWizardPage) current).getStatusMonitor();
			task.setStatusMonitor(monitor);
		}
		if (task instanceof ResourceTask)
			((ResourceTask) task).setResourceContext(wizard_.getResourceContext());
		task.execute();
		if (!task.isSuccessful() && current instanceof TaskWizardPage) {
			TaskWizardPage page = (TaskWizardPage) current;
			page.setErrorMessage(task.getResultStatus().getMessage());
		}
		return task.isSuccessful();
	}

	public WizardFragment getRootFragment() {
		return root_;
	}

	public boolean isRootCloned() {
		return cloneRoot_;
	}
}
