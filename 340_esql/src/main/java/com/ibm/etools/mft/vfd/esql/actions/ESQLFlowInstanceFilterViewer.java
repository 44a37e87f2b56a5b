/*
 * Lets the user pick which flow instances (debug threads) a single ESQL line breakpoint applies
 * to, as a checkbox tree of live ESQL debug targets and their threads inside a preference field
 * editor. The content provider starts from the launch manager and lists only ESQL targets that are
 * neither disconnected nor terminated, with their threads as children. The check handler keeps the
 * tree consistent: checking a thread checks its target and unchecks that target's other threads.
 * When the tree is built, threads already registered with the instance breakpoint manager are
 * pre-checked, and doStore writes the final checks back as add and remove calls. The constructor
 * must set the provider and handler before createControl, which runs doFillIntoGrid to build
 * fOuter and then the tree.
 */
package com.ibm.etools.mft.vfd.esql.actions;

import com.ibm.etools.mft.vfd.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.vfd.esql.ESQLDirector;
import com.ibm.etools.mft.vfd.esql.breakpoints.ESQLInstanceBreakpointManager;
import com.ibm.etools.mft.vfd.esql.breakpoints.ESQLLineBreakpoint;
import com.ibm.etools.mft.vfd.esql.model.ESQLDebugTarget;
import com.ibm.etools.mft.vfd.esql.model.ESQLThread;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.internal.ui.DelegatingModelPresentation;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class ESQLFlowInstanceFilterViewer extends FieldEditor
{
	/**
	 * Reacts to user clicks in the tree and re-validates the selection after each change.
	 */
	class CheckHandler implements ICheckStateListener {
		
		public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

		/**
		 * @see ICheckStateListener
		 */
		public void checkStateChanged(CheckStateChangedEvent event) {
			// Only targets and threads change other items, but validation still runs for any other
			// element.
			Object element= event.getElement();
			if (element instanceof IDebugTarget) {
				checkTarget((IDebugTarget)element, event.getChecked());
			} else if (element instanceof IThread) {
				checkThread((IThread)element, event.getChecked());
			}
			verifyCheckedState();
		}
		
		/**
		 * Checking a target expands it and checks one of its threads, and unchecking it clears all
		 * its threads. If getThreads fails, the target keeps its new check and its threads are
		 * left as they were.
		 */
		protected void checkTarget(IDebugTarget target, boolean checked) {
			fThreadViewer.setChecked(target, checked);
			if (checked) {
				// Expanding first creates the thread items, so the setChecked calls below can find
				// them.
				fThreadViewer.expandToLevel(target, AbstractTreeViewer.ALL_LEVELS);
				IThread[] threads= null;
				try {
					threads= target.getThreads();
				} catch (DebugException e) {
					return;
				}
				boolean runningThreadChecked= false;
				for (int i = 0; i < threads.length; i++) { 
					try {
						threads[i].getName();
					} catch (DebugException e) {
					}
				}
				if (!runningThreadChecked) {
					// check the first thread the viewer accepts
					int length= threads.length;
					for (int i= 0; i < length; i++) {
						// setChecked returns false when the element has no item in the tree, so
						// this checks the first thread that has one. For example, with threads A
						// and B where A has an item, only A is checked.
						if (fThreadViewer.setChecked(threads[i], true)) {
							break;
						}
					}
				}
			} else {
				IThread[] threads= null;
				try {
					threads= target.getThreads();
				} catch (DebugException e) {
					return;
				}
				int length= threads.length;
				// Unchecking a target unchecks every thread under it.
				for (int i = 0; i < length; i++) {
					fThreadViewer.setChecked(threads[i], false);
				}
			}
		}
		
		/**
		 * Checking a thread checks its target and unchecks every sibling, leaving one checked
		 * thread per target. Unchecking a thread unchecks its target, so a checked target always
		 * has a checked thread.
		 */
		protected void checkThread(IThread thread, boolean checked) {
			fThreadViewer.setChecked(thread, checked);
			IDebugTarget target= thread.getDebugTarget();
			if (checked) {
				if (!fThreadViewer.getChecked(target)) {
					fThreadViewer.setChecked(target, true);
				}
				IThread[] threads= null;
				try {
					threads= target.getThreads();
				} catch (DebugException e) {
					return;
				}
				for (int i= 0; i < threads.length; i++) {
					if (threads[i] != thread) {
						fThreadViewer.setChecked(threads[i], false);
					}
				}
				
			} else {
				fThreadViewer.setChecked(target, false);
			}
		}
		
		/**
		 * Skips unchecked targets and targets whose threads can't be read. Each checked target
		 * either clears or sets the error message, so the last checked target in the array decides
		 * what is shown. With no checked targets, the message is left unchanged.
		 */
		protected void verifyCheckedState() {
			IDebugTarget[] targets= getDebugTargets();
			boolean anyThreadsChecked= false;
			for (int i= 0; i < targets.length; i++) {
				if (!fThreadViewer.getChecked(targets[i])) {
					continue;
				}
				IThread[] threads;
				try {
					threads = targets[i].getThreads();
				} catch (DebugException e) {
					continue;
				}
				// Reset for each target so one target's result does not carry into the next.
				anyThreadsChecked= false;
				for (int j = 0; j < threads.length; j++) {
					if (fThreadViewer.getChecked(threads[j])) {
						anyThreadsChecked= true;
						break;
					}
				}
				if (anyThreadsChecked) {
					clearErrorMessage();
				} else {
					showErrorMessage(ESQLDebugPlugin.getDefault().getResourceString("ESQLFlowInstanceFilterViewer.must_select_a_thread_in_selected_targets_2"));
				}
			}
		}
	}

	/**
	 * Supplies a three-level tree: the launch manager as input, live ESQL targets below it, and
	 * their threads below those.
	 */
	class ThreadFilterContentProvider implements ITreeContentProvider {

		public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

		/**
		 * @see ITreeContentProvider
		 */
		public Object[] getChildren(Object element) {
			if (element instanceof IDebugTarget) {
				ESQLDebugTarget target = (ESQLDebugTarget) ((IDebugTarget)element).getDebugTarget();
				if (target != null) {
					return ((ESQLDebugTarget)element).getThreads();
				}
			} else if (element instanceof ILaunchManager) {
				// Collects ESQL targets from all launches. Disconnected and terminated ones are
				// left out, so the result may be empty.
				List targets = new ArrayList();
				ILaunch[] launches= ((ILaunchManager)element).getLaunches();
				for (int i = 0; i < launches.length; i++) {
					IDebugTarget[] types= launches[i].getDebugTargets();
					for (int j= 0, numTypes= types.length; j < numTypes; j++) {
						if (types[j] instanceof ESQLDebugTarget) {
							ESQLDebugTarget target = (ESQLDebugTarget) ((IDebugElement)types[j]).getDebugTarget();
							if (target != null) {
								if (!target.isDisconnected() && !target.isTerminated()) {
									targets.add(target);
								}
							}
						}
					}
				}
				return targets.toArray();
			}
			return new Object[0];
		}

		/**
		 * @see ITreeContentProvider
		 */
		public Object getParent(Object element) {
			// Walks up the debug model: thread to target, target to launch, launch to launch
			// manager.
			if (element instanceof IThread) {
				return ((IThread)element).getDebugTarget();
			} else if (element instanceof IDebugTarget) {
				return ((IDebugElement)element).getLaunch();
			} else if (element instanceof ILaunch)
				return DebugPlugin.getDefault().getLaunchManager();
			return null;
		}

		/**
		 * @see ITreeContentProvider
		 */
		public boolean hasChildren(Object element) {
			// Stack frames are always leaves. Other debug elements ask getChildren, so a target
			// with no threads shows no expand arrow.
			if (element instanceof IStackFrame) {
				return false;
			} else if (element instanceof IDebugElement) {
				return getChildren(element).length > 0;
			} else if (element instanceof ILaunch) {
				return true;
			} else if (element instanceof ILaunchManager) {
				return ((ILaunchManager)element).getLaunches().length > 0;
			}
			return false;
		}

		/**
		 * @see IStructuredContentProvider
		 */
		public Object[] getElements(Object inputElement) {
			// The viewer input is the launch manager, so the top-level items are the live ESQL
			// targets.
			return getChildren(inputElement);
		}

		/**
		 * @see IContentProvider
		 */
		public void dispose() {
		}

		/**
		 * @see IContentProvider
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
	
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * The line breakpoint whose flow instance filters are read in setInitialCheckedState and
	 * written in doStore.
	 */
	private ESQLLineBreakpoint fBreakpoint;
	/**
	 * Null until createThreadViewer runs from doFillIntoGrid.
	 */
	private CheckboxTreeViewer fThreadViewer;
	private Composite fOuter;
	private ThreadFilterContentProvider fContentProvider;
	private CheckHandler fCheckHandler;

	/**
	 * Constructor for ESQLFlowInstanceFilterViewer
	 */
	public ESQLFlowInstanceFilterViewer(Composite parent, ESQLLineBreakpoint breakpoint) {
		// The provider and handler must exist before createControl, because it builds the tree
		// that uses them.
		fBreakpoint = breakpoint;
		fContentProvider = new ThreadFilterContentProvider();
		fCheckHandler = new CheckHandler();
		init("INSTANCE_FILTER", ESQLDebugPlugin.getDefault().getResourceString ("ESQLFlowInstanceFilterViewer.thread_filtering_1"));  //$NON-NLS-1$ //$NON-NLS-2$
		createControl(parent);
	}
		
	public ESQLInstanceBreakpointManager getInstanceBreakpointManager() {
		return ESQLDebugPlugin.getDefault().getInstanceBreakpointManager();
	}
	
	/**
	 * Requires fOuter, so it runs only after doFillIntoGrid has created it.
	 */
	protected void createThreadViewer() {
		GridData data= new GridData();
		data.horizontalAlignment= GridData.FILL;
		data.grabExcessHorizontalSpace= true;
		data.heightHint= 140;
		data.widthHint= 310;
		fThreadViewer= new CheckboxTreeViewer(fOuter, SWT.BORDER);
		fThreadViewer.addCheckStateListener(fCheckHandler);
		fThreadViewer.getTree().setLayoutData(data);
		fThreadViewer.setContentProvider(fContentProvider);
		fThreadViewer.setLabelProvider(new DelegatingModelPresentation());
		// Setting the input makes the tree ask getElements for the launch manager's live ESQL
		// targets.
		fThreadViewer.setInput(DebugPlugin.getDefault().getLaunchManager());
		// Must follow setInput so the items exist when threads are checked.
		setInitialCheckedState();
	}	
	
	/**
	 * Goes through checkThread, so the target is checked too and any sibling is unchecked. If two
	 * threads of one target are registered, the one later in the array stays checked.
	 */
	protected void setInitialCheckedState() {
		IDebugTarget[] targets = getDebugTargets();
		for (int i = 0, numTargets=targets.length; i < numTargets; i++) {
			ESQLDebugTarget target= (ESQLDebugTarget)targets[i];
			if (target != null) {
				IThread[] threads= target.getThreads();
				for (int j = 0; j < threads.length; j++) {
					if (threads[j] instanceof ESQLThread) {						
						ESQLThread thread= (ESQLThread)threads[j];
						if (getInstanceBreakpointManager().contains(fBreakpoint, thread.getFlowInstance())) {
							this.fCheckHandler.checkThread(thread, true);
						}
					}
				}
			}
		}
	}	
	
	/**
	 * Targets come from ESQLDirector, not from the tree, so both the initial checks and doStore
	 * use this list.
	 */
	protected IDebugTarget[] getDebugTargets() {
		return ESQLDirector.getDefault().getDebugTargets();
	}
	

	/**
	 * @see FieldEditor
	 */
	protected void adjustForNumColumns(int numColumns) {
		((GridData)fOuter.getLayoutData()).horizontalSpan = numColumns;
	}

	/**
	 * @see FieldEditor
	 */
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		// A child composite with zero margins holds the label and the tree and spans the columns
		// it is given.
		fOuter = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth= 0;
		layout.marginHeight= 0;
		layout.numColumns= numColumns;
		fOuter.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment= GridData.FILL;
		fOuter.setLayoutData(data);
		GridData labelData= new GridData();
		// The label spans every column, so the tree sits on its own row beneath it.
		labelData.horizontalSpan= numColumns;
		getLabelControl(fOuter).setLayoutData(labelData);
		createThreadViewer();
	}

	/**
	 * @see FieldEditor
	 */
	protected void doLoad() {
		// nothing, required for client 
	}

	/**
	 * @see FieldEditor
	 */
	protected void doLoadDefault() {
		// nothing, required for client 
	}

	/**
	 * @see FieldEditor
	 */
	protected void doStore() {
		// Brings the instance breakpoint manager in line with the tree. For a checked target, each
		// checked thread's flow instance is added and each unchecked one is removed if present.
		// For an unchecked target, all its threads' instances are removed. For example, a checked
		// target with T1 checked and T2 unchecked but registered gives add T1 and remove T2.
		IDebugTarget[] targets= getDebugTargets();
		boolean checked = false;
		for (int i = 0, numTargets=targets.length; i < numTargets; i++) {
			ESQLDebugTarget target= (ESQLDebugTarget)targets[i];
			if (target != null) {
				checked= fThreadViewer.getChecked(target);
				if (checked) {
					IThread[] threads= target.getThreads();
					for (int j = 0, numThreads=threads.length; j < numThreads; j++) {						
						ESQLThread thread= (ESQLThread)threads[j];
						checked= fThreadViewer.getChecked(thread);
						if (checked) {
							getInstanceBreakpointManager().addInstanceBreakpoint(fBreakpoint, thread.getFlowInstance());
						}
						else if (getInstanceBreakpointManager().contains(fBreakpoint, thread.getFlowInstance())) {
							getInstanceBreakpointManager().removeInstanceBreakpoint(fBreakpoint, thread.getFlowInstance());
						}						
					}
				} else {
					IThread[] threads= target.getThreads();
					for (int j = 0, numThreads=threads.length; j < numThreads; j++) {
						ESQLThread thread= (ESQLThread)threads[j];
						if (getInstanceBreakpointManager().contains(fBreakpoint, thread.getFlowInstance())) {
							getInstanceBreakpointManager().removeInstanceBreakpoint(fBreakpoint, thread.getFlowInstance());
						}
					}			
				}
			}
		}
		
	}

	/**
	 * @see FieldEditor
	 */
	public int getNumberOfControls() {
		// The label and the tree sit inside one composite, which counts as a single control.
		return 1;
	}

}
