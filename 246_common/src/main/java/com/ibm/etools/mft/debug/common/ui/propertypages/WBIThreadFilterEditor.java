/*
 * Builds a checkbox tree of the active debug targets and their live threads so that a breakpoint
 * property page can limit a breakpoint to chosen threads. The viewer's input is the launch
 * manager, and the content provider turns it into the UI-active targets from CDAUtils and, for WSA
 * or simulator targets, into the threads that adapt to a non-terminated CDAThread. The check
 * handler keeps target and thread checks consistent and reports an error on the page when a
 * checked target has no checked thread. Initial checks come from the breakpoint's stored thread
 * filter. doStore writes the checks back as thread filters and calls hooks that subclasses can
 * override.
 */
package com.ibm.etools.mft.debug.common.ui.propertypages;

import com.ibm.debug.wsa.internal.core.WSADebugTarget;
import com.ibm.debug.wsa.internal.core.WSAGeneralThread;
import com.ibm.etools.mft.debug.common.WBIDebugPlugin;
import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.common.breakpoint.IWBIBreakpoint;
import com.ibm.etools.mft.debug.common.cda.CDAUtils;
import com.ibm.etools.mft.debug.common.cda.core.CDADebugTarget;
import com.ibm.etools.mft.debug.common.cda.core.CDAThread;
import com.ibm.etools.mft.debug.common.sim.SimDebugTarget;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WBIThreadFilterEditor implements IThreadFilterEditor {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n5724-I66\n(C) Copyright Example Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Supplies the breakpoint that is read and updated, and receives the validation error
	 * messages.
	 */
	private WBIBreakpointAdvancedPage fPage;
	private CheckboxTreeViewer fThreadViewer;
	private CheckHandler fCheckHandler;
	/**
	 * Typed as the inner provider because doStore and the check handler depend on its parent and
	 * child rules.
	 */
	private ThreadFilterContentProvider fContentProvider;
	
	/**
	 * Constructor for WBIThreadFilterEditor.
	 */
	public WBIThreadFilterEditor(WBIBreakpointAdvancedPage page) {
		// This constructor creates no viewer, provider or handler, so their getters return null
		// until the setters and createThreadViewer are called.
		setPage(page);
	}
	
	public WBIThreadFilterEditor(Composite parent, WBIBreakpointAdvancedPage page) {
		// The provider and handler must be set before createThreadViewer, because it registers
		// both on the viewer and setInitialCheckedState calls fCheckHandler directly.
		setPage(page);
		setContentProvider(new ThreadFilterContentProvider());
		setCheckHandler(new CheckHandler());
		createThreadViewer(parent);
	}

	public IWBIBreakpoint getBreakpoint() {
		return fPage.getBreakpoint();
	}
	
	public ITreeContentProvider getContentProvider() {
		return fContentProvider;
	}

	public void setContentProvider(ITreeContentProvider provider) {
		// The cast means any provider other than ThreadFilterContentProvider fails with a
		// ClassCastException.
		fContentProvider = (ThreadFilterContentProvider)provider;
	}
	
	public ICheckStateListener getCheckHandler() {
		return fCheckHandler;
	}
	
	public void setCheckHandler(ICheckStateListener listener) {
		// The same cast applies here: only a CheckHandler is accepted.
		fCheckHandler = (CheckHandler) listener;
	}

	public CheckboxTreeViewer getThreadViewer() {
		return fThreadViewer;
	}
	
	public void setThreadViewer(CheckboxTreeViewer viewer) {
		fThreadViewer = viewer;
	}

	public WBIBreakpointAdvancedPage getPage() {
		return fPage;
	}
	
	public void setPage(WBIBreakpointAdvancedPage page) {
		fPage = page;
	}	
	
	protected void createThreadViewer(Composite parent) {
		Label labelThreads= new Label(parent, SWT.NONE);
		labelThreads.setText(WBIDebugPlugin.getResourceString("ThreadFilterEditor.RestrictSelected"));
		labelThreads.setFont(parent.getFont());
		labelThreads.setLayoutData(new GridData());
		GridData data= new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		// Gives the tree an initial height of 100 pixels while the grid data lets it fill the
		// space left over.
		data.heightHint= 100;
		
		setThreadViewer(createTreeViewer(parent));
		getThreadViewer().addCheckStateListener(getCheckHandler());
		getThreadViewer().getTree().setLayoutData(data);
		getThreadViewer().getTree().setFont(parent.getFont());		
		// The content provider has to be in place before setInput, since setInput asks it for the
		// root elements.
		getThreadViewer().setContentProvider(getContentProvider());
		getThreadViewer().setLabelProvider(getLabelProvider());
		getThreadViewer().setInput(getRoot());
		// Runs last, because it reads the viewer input back as an ILaunchManager and checks
		// elements that must already be in the tree.
		setInitialCheckedState();
	}
	
	protected CheckboxTreeViewer createTreeViewer(Composite parent) {
		return new CheckboxTreeViewer(parent, SWT.BORDER);
	}
	
	/**
	 * Returns the label provider to use in the viewer
	 */
	protected IBaseLabelProvider getLabelProvider() {
		return DebugUITools.newDebugModelPresentation();
	}
	
	/**
	 * Returns the root object for the viewer
	 */
	protected Object getRoot() {
		return DebugPlugin.getDefault().getLaunchManager();
	}	

	/**
	 * @see com.ibm.etools.mft.debug.common.ui.propertypages.IThreadFilterEditor#doStore()
	 */
	public void doStore() {
		// Each active target is stored on its own, so an exception is logged at the bottom of the
		// loop and the remaining targets are still processed.
		IDebugTarget[] threadsz = CDAUtils.getUIActiveDebugTargets((ILaunchManager) getThreadViewer().getInput());
		IThread thread = null;
		for (IDebugTarget t : threadsz) {
			if (t != null) {
				try {
					// Reset for each target so that an unchecked target passes a null thread to
					// doThreadDeselected rather than the last thread of the previous target.
					thread = null;
					if (getThreadViewer().getChecked(t)){
						Object []threads = getContentProvider().getChildren(t);
						for (Object object : threads) {
							thread = (IThread) object;
							// the returned thread object is possibly the wrapper, we need to get the real 
							// CDAThread or org.eclipse.debug.core.model.IThread object
							IThread realThread = null;
							// A WSA wrapper is unwrapped to its sub-thread, and a CDAThread is
							// then unwrapped to its CDA debug object, which is cast to IThread;
							// the hooks receive this inner thread.
							if (thread instanceof WSAGeneralThread) {
								realThread = ((WSAGeneralThread) thread).getSubThread();
							}
							else
								realThread = thread;
							if (realThread instanceof CDAThread) {
								Object realObject = ((CDAThread) realThread).getCDADebugObject();
								realThread = (IThread) realObject;
							}
							if (getThreadViewer().getChecked(object)) {
								doThreadSelected(fPage.getBreakpoint(), t, realThread);
								// The breakpoint's filter stores the thread as the tree shows it
								// (possibly the wrapper), not the unwrapped realThread given to
								// the hooks.
								fPage.getBreakpoint().addThreadFilter(t, thread);
							} else {
								doThreadDeselected(fPage.getBreakpoint(), t, realThread);
								fPage.getBreakpoint().removeThreadFilter(t, thread);
							}
						}						
					} else {
						// This branch only calls the hook, with a null thread; it does not change
						// the breakpoint's filters.
						doThreadDeselected(fPage.getBreakpoint(), t, thread);
					}
					// Called once per target, after all of that target's threads have been
					// handled.
					doUpdate(fPage.getBreakpoint());
				} catch (Exception e) {
					WBIErrorUtils.log(e);
				}
			}
		}
	}
	
	/*
	 * This method is used for subclasses.
	 */
	public void doThreadSelected(IWBIBreakpoint bp, IDebugTarget target, IThread thread) {
	}

	/*
	 * This method is used for subclasses.
	 */	
	public void doThreadDeselected(IWBIBreakpoint bp, IDebugTarget target, IThread thread) {
	}
	
	/*
	 * This method is used for subclasses
	 */
	public void doUpdate(IWBIBreakpoint bp) {}
	
	/**
	 * Example: if the filter for target A holds T2 out of T1 and T2, only T2 is checked, and
	 * checkThread then checks A. With no stored filter, both T1 and T2 are checked.
	 */
	protected void setInitialCheckedState() {
		IDebugTarget[] targets = null;
		IThread[] threads = null;
		try {
			targets = CDAUtils.getUIActiveDebugTargets((ILaunchManager) getThreadViewer().getInput());
			for (IDebugTarget t : targets) {
				if (t != null) {
					threads = getCheckedThreads(fPage.getBreakpoint(), t);
					if (threads == null || threads.length == 0) {
						// Takes every thread from the target itself, not the filtered children the
						// content provider shows.
						threads = t.getThreads();
					}
					if (threads != null) {
						for (int j = 0; j < threads.length; j++) {
							IThread cdat = threads[j];
							fCheckHandler.checkThread(cdat, true);
						}
					}
				}
			}
		} catch (Exception e) {
			WBIErrorUtils.log(e);
		}
	}
	
	/**
	 * The breakpoint parameter is ignored and the page's breakpoint is read instead. A
	 * CoreException yields an empty array, which the caller treats as "no filter".
	 */
	public IThread[] getCheckedThreads(IWBIBreakpoint breakpoint, IDebugTarget target) {
		try {
			return fPage.getBreakpoint().getThreadFilter(target);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return new IThread[0];
	}
	
	class CheckHandler implements ICheckStateListener {
		
		
		/**
		 * The cascade to the parent or children is applied first, so the validation sees the final
		 * state.
		 */
		public void checkStateChanged(CheckStateChangedEvent event) {
			Object element= event.getElement();
			// checks: target -> threads...
			if (element instanceof IDebugTarget) {
				checkTarget((IDebugTarget)element, event.getChecked());
			} else if (element instanceof IThread) {
				checkThread((IThread)element, event.getChecked());
			}
			verifyCheckedState();
		}

		protected void checkTarget(IDebugTarget target, boolean checked) {
            // The target is expanded before its children's checks are set, so their tree items
            // exist when setChecked runs.
            getThreadViewer().setChecked(target, checked);
            getThreadViewer().expandToLevel(target, TreeViewer.ALL_LEVELS);
			Object[] children= getContentProvider().getChildren(target);
			for (Object object : children) {
				IThread child = (IThread) object;			
				getThreadViewer().setChecked(child, checked);
			}
		}
		
		/**
		 * Checking a thread also checks its target. Unchecking it clears the target only when no
		 * sibling is still checked. Example: A has T1 checked and T2 unchecked; unchecking T1
		 * leaves no checked sibling, so A is unchecked.
		 */
		protected void checkThread(IThread thread, boolean checked) {
			getThreadViewer().setChecked(thread, checked);
			// For a CDAThread, the provider returns the simulator target of its launch, so the
			// parent matches the target shown in the tree.
			Object parent= getContentProvider().getParent(thread);
			if (parent != null && (parent instanceof IDebugTarget)) {
				IDebugTarget target = (IDebugTarget) parent;
				if (!checked) {
					boolean allUnchecked= true;
					Object[] children= getContentProvider().getChildren(target);
					for (Object object : children) {
						IThread child = (IThread) object;
						if (!child.equals(thread)) {
							if (getThreadViewer().getChecked(child)) {
								allUnchecked= false;
								break;
							}
						}
					}
					if (allUnchecked) {
						getThreadViewer().setChecked(target, false);
					}
				} else {
					if (!getThreadViewer().getChecked(target)) {
						getThreadViewer().setChecked(target, true);
					}
				}
			}			
		}

		/**
		 * Unchecked targets leave the message as it is. Each checked target overwrites it, so the
		 * last checked target in the array decides whether the error shows.
		 */
		protected void verifyCheckedState() {
			IDebugTarget []targets= CDAUtils.getUIActiveDebugTargets((ILaunchManager) getThreadViewer().getInput());
			boolean checked = false;
			for (IDebugTarget ct : targets) {
				if (getThreadViewer().getChecked(ct)) {
					checked = false;
					Object[] children= getContentProvider().getChildren(ct);
					for (Object object : children) {
						IThread child = (IThread) object;
						if (getThreadViewer().getChecked(child)) {
							checked = true;
							break;
						}
					}
					if (checked) {
						fPage.setErrorMessage(null);
					} else {
						String error= WBIDebugPlugin.getResourceString("ThreadFilterEditor.MustSelectAThread");
						fPage.setErrorMessage(error);
					}
				}
			}
		}			
		
	}
	
	class ThreadFilterContentProvider implements ITreeContentProvider {
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
		}
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/**
		 * Only WSA targets while WSA is running and simulator targets while the simulator is
		 * running yield threads. Other targets, and other elements apart from the launch manager,
		 * yield an empty array.
		 */
		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof IDebugTarget) {
				if (CDAUtils.isRunningWSA() && parentElement instanceof WSADebugTarget) {
					WSADebugTarget target = (WSADebugTarget)parentElement;
					try {
						IThread[] threads = target.getThreads();
						Vector v = new Vector();
						for (int i = 0; i < threads.length; i++) {
							CDAThread cdaThread = (CDAThread) threads[i].getAdapter(CDAThread.class);
							// Threads that do not adapt to CDAThread or are terminated are left
							// out, so stale threads never appear in the tree.
							if (cdaThread == null || cdaThread.isTerminated()) continue;
							v.add(threads[i]);
						}
						return v.toArray();
					} catch (DebugException e) {
						// After a DebugException is logged, control falls through to the simulator
						// check and usually ends with an empty array.
						WBIErrorUtils.log(e);
					}
				}
				if (CDAUtils.isRunningSimulator() && parentElement instanceof SimDebugTarget) {
					SimDebugTarget target = (SimDebugTarget)parentElement;
					Vector v = new Vector();
					IThread []threads = target.getCDAThreads();
					for (int i = 0; i < threads.length; i++) {
						CDAThread cdaThread = (CDAThread) threads[i].getAdapter(CDAThread.class);
						if (cdaThread == null || cdaThread.isTerminated()) continue;
						v.add(threads[i]);
					}
					return v.toArray();
				}
			} else if ( parentElement instanceof ILaunchManager) {
				return CDAUtils.getUIActiveDebugTargets((ILaunchManager) parentElement);
			}

			return new Object[0];
		}
		
		public Object getParent(Object element) {
			if (element instanceof IThread) {
				if (element instanceof CDAThread) {
					// Assumes a CDAThread's target is a CDADebugTarget; a different type throws a
					// ClassCastException here.
					CDADebugTarget target = (CDADebugTarget)((CDAThread) element).getDebugTarget();
					ILaunch launch = target.getLaunch();
					IDebugTarget [] targets = launch.getDebugTargets();
					for (int i = 0; i < targets.length; i++) {
						// The first simulator target in the launch wins; without one, the thread's
						// own debug target is returned.
						if (targets[i] instanceof SimDebugTarget)
							return targets[i];
					}
				}
				return ((IThread) element).getDebugTarget();
			}
			if (element instanceof IDebugTarget)
				return ((IDebugElement) element).getLaunch();
			if (element instanceof ILaunch)
				return DebugPlugin.getDefault().getLaunchManager();

			return null;
		}
		/**
		 * Launches always report children. Debug elements and the launch manager compute their
		 * children, so the expand arrow matches what getChildren would return.
		 */
		public boolean hasChildren(Object element) {
			// a stack frame cannot have children
			if (element instanceof IStackFrame) {
				return false;
			}
			// otherwise determine if the object has children
			if (element instanceof IDebugElement) {
				if (getChildren(element).length > 0)
					return true;
				return false;
			}
			if (element instanceof ILaunch)
				return true;
			if (element instanceof ILaunchManager) {
				if (getChildren(element).length > 0)
					return true;
				return false;
			}			
			
			return false;
		}
		public Object[] getElements(Object inputElement) {
			// With the launch manager as input, the tree's roots are the UI-active debug targets.
			return getChildren(inputElement);
		}
	}
	
}
