package com.ibm.etools.performance.optimize.ui.internal.widgets;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

import com.ibm.etools.performance.optimize.ui.TableWrapDataFactory;
import com.ibm.etools.performance.optimize.ui.internal.UIUtils;

/**
 * The tree of rule groups and rules on the overview page: a filtered tree (a filter text above
 * the tree, matching the rules' labels) whose viewer is a {@link CheckboxTreeViewer}, so the user
 * checks the rules to run.
 */
public class OptimizeRuleTreeViewer extends FilteredTree {
	/** The tree shows about this many rows before it scrolls. */
	private static final int VISIBLE_ROWS = 12;

	public OptimizeRuleTreeViewer(Composite parent) {
		super(parent, SWT.BORDER | SWT.CHECK | SWT.H_SCROLL | SWT.V_SCROLL, new PatternFilter(), true, true);
		int heightHint = UIUtils.getFontMetrics(parent).getHeight() * VISIBLE_ROWS;
		TableWrapDataFactory.fillDefaults(true, true).hint(heightHint).applyTo(this);
	}

	@Override
	protected TreeViewer doCreateTreeViewer(Composite parent, int style) {
		return new CheckboxTreeViewer(parent, style | SWT.CHECK);
	}
}
