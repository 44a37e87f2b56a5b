/*
 * A JFace FieldEditor that shows a check tree: the debug targets held in MBStorageUtils are the
 * roots and their threads are the children. Each thread's check state mirrors whether the
 * breakpoint manager lists that thread for fBreakpoint. The constructor calls createControl, which
 * by the FieldEditor contract calls doFillIntoGrid; that builds the tree and then loads the check
 * states with doLoad. doStore walks the same registry again and writes each thread's check state
 * back to the manager.
 */
package com.ibm.etools.mft.debug.internal.breakpoints;

import com.ibm.etools.mft.debug.internal.model.IMBBreakpoint;
import com.ibm.etools.mft.debug.internal.model.MBBreakpointManager;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;
import com.ibm.etools.mft.debug.utils.MBStorageUtils;

import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Restricts a flow breakpoint to flow instances: a tree of the attached engines' debug targets and their
 * threads; the checked threads are stored as instance breakpoints in the MBBreakpointManager.
 */
public class MBFlowInstanceFilterViewer extends FieldEditor {
	private final IMBBreakpoint fBreakpoint;
	private Composite fOuter;
	private CheckboxTreeViewer fViewer;

	public MBFlowInstanceFilterViewer(Composite parent, IMBBreakpoint breakpoint) {
		fBreakpoint = breakpoint;
		// init must run before createControl, because doFillIntoGrid calls getLabelControl and
		// that reads the label text set here.
		init("INSTANCE_FILTER", MBDebugPlugin.getDefault().getResourceString("MBFlowInstanceFilterViewer.viewLabel")); //$NON-NLS-1$ //$NON-NLS-2$
		createControl(parent);
	}

	public IMBBreakpoint getCurrentBreakpoint() {
		return fBreakpoint;
	}

	private MBBreakpointManager manager() {
		return MBDebugPlugin.getDefault().getBreakpointManager();
	}

	/**
	 * The cast holds in each use: doLoad and doStore pass elements of an MBDebugTarget array, and
	 * getChildren checks instanceof first.
	 */
	private static IThread[] threads(Object target) {
		return ((MBDebugTarget) target).getThreads();
	}

	/**
	 * Only valid after doFillIntoGrid has created fOuter.
	 */
	protected void adjustForNumColumns(int numColumns) {
		((GridData) fOuter.getLayoutData()).horizontalSpan = numColumns;
	}

	protected void doFillIntoGrid(Composite parent, int numColumns) {
		fOuter = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		fOuter.setLayout(layout);
		fOuter.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The label is created inside fOuter, so in its one-column layout it sits above the tree.
		getLabelControl(fOuter);
		fViewer = new CheckboxTreeViewer(fOuter, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 140;
		gd.widthHint = 310;
		fViewer.getTree().setLayoutData(gd);
		// The viewer's input is ignored: getElements asks the registry afresh each time the tree
		// is refreshed.
		fViewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return MBStorageUtils.getInstance().retrieveAllDebugTargets();
			}

			public Object[] getChildren(Object parent) {
				return parent instanceof MBDebugTarget ? threads(parent) : new Object[0];
			}

			public Object getParent(Object element) {
				return element instanceof IThread ? ((IThread) element).getDebugTarget() : null;
			}

			public boolean hasChildren(Object element) {
				// A target with zero threads has no children, so it shows no expand arrow.
				return getChildren(element).length > 0;
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		fViewer.setLabelProvider(DebugUITools.newDebugModelPresentation());
		fViewer.setInput(MBStorageUtils.getInstance());
		// The tree is expanded first so that each thread has a tree item before doLoad sets its
		// check state.
		fViewer.expandAll();
		doLoad();
	}

	protected void doLoad() {
		// Guards calls made before doFillIntoGrid has created the viewer.
		if (fViewer == null)
			return;
		// For example, if the manager lists only thread A of a target with threads A and B for
		// this breakpoint, A is checked and B is not.
		Object[] targets = MBStorageUtils.getInstance().retrieveAllDebugTargets();
		for (int i = 0; i < targets.length; i++) {
			IThread[] threads = threads(targets[i]);
			for (int j = 0; j < threads.length; j++)
				fViewer.setChecked(threads[j], manager().containsInstanceBreakpoint(fBreakpoint, threads[j]));
		}
	}

	/**
	 * The only source of state is the manager, so the default load is the same as doLoad.
	 */
	protected void doLoadDefault() {
		doLoad();
	}

	/** Checked threads get the instance breakpoint, unchecked ones lose it. */
	protected void doStore() {
		// A thread that has no tree item reads as unchecked in getChecked, so its instance
		// breakpoint is removed.
		Object[] targets = MBStorageUtils.getInstance().retrieveAllDebugTargets();
		for (int i = 0; i < targets.length; i++) {
			IThread[] threads = threads(targets[i]);
			for (int j = 0; j < threads.length; j++) {
				if (fViewer.getChecked(threads[j]))
					manager().addInstanceBreakpoint(fBreakpoint, threads[j]);
				else
					manager().removeInstanceBreakpoint(fBreakpoint, threads[j]);
			}
		}
	}

	/**
	 * The label and the tree both live in fOuter, so the editor uses one grid column.
	 */
	public int getNumberOfControls() {
		return 1;
	}
}
