/*
 * Field editor showing a checkbox tree of live VFD debug targets and their threads, used to limit
 * a VFDBreakpoint to chosen flow instances. The tree input is the debug launch manager:
 * ThreadFilterContentProvider places connected, non-terminated VFDDebugTargets under it and their
 * threads under each target. CheckHandler keeps the checks consistent, so a checked thread checks
 * its target and unchecks that target's other threads, and an error shows while a checked target
 * has no checked thread. Initial checks come from the instance breakpoint manager. doStore writes
 * them back by adding or removing instance breakpoints and converting the breakpoint between its
 * global and local forms.
 */
package com.ibm.etools.vfd.ui.actions;

import com.ibm.etools.vfd.engine.VFDDirector;
import com.ibm.etools.vfd.engine.VFDInstanceBreakpointManager;
import com.ibm.etools.vfd.model.VFDBreakpoint;
import com.ibm.etools.vfd.model.VFDDebugTarget;
import com.ibm.etools.vfd.model.VFDThread;
import com.ibm.etools.vfd.plugin.VFDPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Field editor to show flow instance filter.
 * Content provider provides targets and threads checked will added to breakpoints as instances.
 */

public class VFDFlowInstanceFilterViewer extends FieldEditor
{

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * doStore may replace this with the local breakpoint returned by the manager's conversion.
	 */
	private VFDBreakpoint fBreakpoint;
	/**
	 * Created by createThreadViewer, which runs from doFillIntoGrid during createControl.
	 */
	private CheckboxTreeViewer fThreadViewer;
	private Composite fOuter;
	
	/**
	 * Both helpers are built in the constructor before createControl, because createThreadViewer
	 * uses them right away.
	 */
	private ThreadFilterContentProvider fContentProvider;
	private CheckHandler fCheckHandler;

	public VFDFlowInstanceFilterViewer(Composite shell, VFDBreakpoint breakpoint)
	{
		// The fields must be set before createControl, because createControl calls doFillIntoGrid,
		// which builds the viewer from them.
		super();
		fBreakpoint = breakpoint;
		fContentProvider = new ThreadFilterContentProvider();
		fCheckHandler = new CheckHandler();
		// doLoad and doStore ignore the preference store, so the INSTANCE_FILTER name only labels
		// the editor.
		init("INSTANCE_FILTER", VFDPlugin.getDefault().getResourceString("VFDFlowInstanceFilterViewer.viewLabel")); //$NON-NLS-1$ //$NON-NLS-2$
		createControl(shell);
	}

	public VFDInstanceBreakpointManager getInstanceBreakpointManager()
	{
		// Fetched from the plugin on every call rather than cached.
		return VFDPlugin.getDefault().getInstanceBreakpointManager();
	}
		
	protected void createThreadViewer() 
	{
		GridData gd= new GridData();
		gd.horizontalAlignment= GridData.FILL;
		gd.grabExcessHorizontalSpace= true;
		// Fixed hint of 310x140 pixels for the tree.
		gd.heightHint=140;
		gd.widthHint = 310;
		
		fThreadViewer= new CheckboxTreeViewer(fOuter, SWT.BORDER);
		fThreadViewer.addCheckStateListener(fCheckHandler);
		fThreadViewer.getTree().setLayoutData(gd);

		fThreadViewer.setContentProvider(fContentProvider);
		fThreadViewer.setLabelProvider(DebugUITools.newDebugModelPresentation());
		// Using the launch manager as input makes getElements list the live VFD targets as the
		// tree roots.
		fThreadViewer.setInput(DebugPlugin.getDefault().getLaunchManager());
		
		// Expanding first gives every thread a tree item, since CheckboxTreeViewer.setChecked only
		// affects elements the tree has created.
		fThreadViewer.expandAll();
		setInitialCheckedState();
	}

	// Check the instance breakpoints
	protected void setInitialCheckedState()
	{
		// Targets come from VFDDirector rather than from the viewer. checkThread also unchecks
		// sibling threads, so if the manager holds several threads of one target, only the last
		// one in thread order stays checked.
		VFDThread thread;
		IDebugTarget [] targets = getDebugTargets();
		int targetLength = targets.length;
		for (int i = 0; i < targetLength; i++)
		{
			VFDDebugTarget target = (VFDDebugTarget) targets[i];
			// Null entries in the director's array are skipped.
			if (target != null)
			{
				IThread [] threads = target.getThreads();
				int threadLength = threads.length;
				for (int j = 0; j < threadLength; j++)
				{
					if (threads[j] instanceof VFDThread)
					{
						thread = (VFDThread) threads[j];
						// check for instance breakpoints
						if (getInstanceBreakpointManager().contains(fBreakpoint, thread))
						{
							fCheckHandler.checkThread(thread, true);
						}
					}
				}
			}
		}
	}

	protected IDebugTarget [] getDebugTargets()
	{
		return 	VFDDirector.getDefault().getDebugTargets();

	}

	/**
	 * Overrides method in <code>FieldEditor</code>.
	 */
	protected void adjustForNumColumns(int numColumns) 
	{
		((GridData)fOuter.getLayoutData()).horizontalSpan = numColumns;
	}

	/**
	 * Overrides method in <code>FieldEditor</code>.
	 */
	protected void doFillIntoGrid(Composite parent, int numColumns) 
	{
		fOuter = new Composite(parent, SWT.NULL);
		GridLayout layout= new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = numColumns;
		fOuter.setLayout(layout);
		
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.FILL;
		gd.horizontalAlignment = GridData.FILL;
		fOuter.setLayoutData(gd);
		Control control = getLabelControl(fOuter);
		gd = new GridData();
		gd.horizontalSpan = numColumns;
		control.setLayoutData(gd);
		createThreadViewer();
	}

	/**
	 * Overrides method in <code>FieldEditor</code>.
	 */
	protected void doLoad() 
	{
	}

	/**
	 * Overrides method in <code>FieldEditor</code>.
	 */
	protected void doLoadDefault() 
	{
	}
	
	protected void doStore()
	{
		// Update the global and local breakpoints.
		IThread [] threads;
		int length;
		VFDThread thread;
		IDebugTarget [] targets = getDebugTargets();
		int targetLength = targets.length;
		for (int i = 0; i < targetLength; i++)
		{
			VFDDebugTarget target = (VFDDebugTarget) targets[i];
			if (target != null)
			{
				// A checked target means the breakpoint is limited to its checked threads; the
				// global breakpoint is first converted to a local one, and fBreakpoint is replaced
				// only when the result is a VFDBreakpoint.
				if (fThreadViewer.getChecked(target))
				{
					IBreakpoint b = getInstanceBreakpointManager().convertGlobalBreakpoint2LocalBreakpoint(fBreakpoint);
					if ((b != null) && (b instanceof VFDBreakpoint))
					{
						fBreakpoint = (VFDBreakpoint) b;
					}
					threads = target.getThreads();
					length = threads.length;
					for (int j = 0; j < length; j++)
					{
						thread = (VFDThread) threads[j];
						if (fThreadViewer.getChecked(thread))
						{
							// Example: with threads T1 and T2 where only T2 is checked and T1 held
							// an entry, T2 gains an instance breakpoint and T1's entry is removed.
							getInstanceBreakpointManager().addInstanceBreakpoint(fBreakpoint, thread);
						}
						else
						{
							if (getInstanceBreakpointManager().contains(fBreakpoint, thread))
							{
								getInstanceBreakpointManager().removeInstanceBreakpoint(fBreakpoint, thread);
							}
						}
					}
				}
				else
				{
					// An unchecked target drops every instance entry of its threads; if any was
					// removed, the breakpoint is converted back to global.
					boolean found = false;
					threads = target.getThreads();
					length = threads.length;
					for (int j = 0; j < length; j++)
					{
						thread = (VFDThread) threads[j];
						if (getInstanceBreakpointManager().contains(fBreakpoint, thread))
						{
							found = true;
							getInstanceBreakpointManager().removeInstanceBreakpoint(fBreakpoint, thread);
						}
					}
					if (found)
					{
						getInstanceBreakpointManager().convertInstanceBreakpoint2GlobalBreakpoint(fBreakpoint);
					}
				}
			}
		}
	}

	/**
	 * Returns the number of basic controls this field editor consists of: 1
	 */
	public int getNumberOfControls() 
	{
		// The single control is the fOuter composite, which holds the label and the tree.
		return 1;
	}

	/**
	 * Builds a three-level tree (launch manager, VFD targets, threads) for the checkbox viewer.
	 */
	class ThreadFilterContentProvider implements ITreeContentProvider 
	{
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		public ThreadFilterContentProvider() 
		{
			super();
		}

		public Object[] getChildren(Object element) 
		{
			if (element instanceof IDebugTarget) 
			{
				// For a target, the children are its threads; threads themselves fall through to
				// the empty array and so have no children.
				if ((((VFDDebugTarget) (((IDebugTarget)element).getDebugTarget())) != null))
				{
					return ((VFDDebugTarget)element).getThreads();
				}
			}

			// Launch level is flattened: targets from every launch go directly under the manager,
			// and disconnected or terminated ones are left out.
			if (element instanceof ILaunchManager)
			{
				List targets= new ArrayList();
				ILaunch[] launches = ((ILaunchManager)element).getLaunches();
				int numLaunches = launches.length;
				for (int i= 0; i < numLaunches; i++)
				{
					IDebugTarget[] ts= launches[i].getDebugTargets();
					int targetLength = ts.length;
					for (int j = 0; j < targetLength; j++)
					{
						if (ts[j] instanceof VFDDebugTarget) 
						{
							VFDDebugTarget blaccoTarget = (VFDDebugTarget)((IDebugTarget)ts[j]).getDebugTarget();
							if (blaccoTarget != null && !blaccoTarget.isDisconnected() && !blaccoTarget.isTerminated())
							{
								targets.add(blaccoTarget);
							}
						}
					}
				}
				return targets.toArray();
			}

			// Any other element has no children.
			return new Object[0];
		}

		public Object getParent(Object element) 
		{
			// Maps each level to its enclosing one: thread to target, target to launch, launch to
			// the launch manager; null for anything else.
			if (element instanceof IThread)
			{
				return ((IThread)element).getDebugTarget();
			}
			
			if (element instanceof IDebugTarget)
			{
				return ((IDebugElement)element).getLaunch();
			}
			
			if (element instanceof ILaunch) 
			{
				return DebugPlugin.getDefault().getLaunchManager();
			}
			
			return null;
		}
		public boolean hasChildren(Object element) 
		{
			// Stack frames are debug elements too, so this test must come before the IDebugElement
			// branch.
			if (element instanceof IStackFrame) 
			{
				return false;
			}
			if (element instanceof IDebugElement)
			{
				// Debug elements ask getChildren, so a target with no threads shows no expander.
				return getChildren(element).length > 0;
			}
			if (element instanceof ILaunch)
			{
				return true;
			}
			if (element instanceof ILaunchManager) 
			{
				return ((ILaunchManager)element).getLaunches().length > 0;
			}
			return false;
		}
		public Object[] getElements(Object inputElement) 
		{
			// Roots are the children of the input, so the launch manager's VFD targets form the
			// top level.
			return getChildren(inputElement);
		}
		public void dispose() 
		{
		}
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) 
		{
		}
	}
	
	class CheckHandler implements ICheckStateListener
	{
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		/**
		 * Applies the cascade for the element that changed, then re-checks the
		 * one-thread-per-target rule.
		 */
		public void checkStateChanged(CheckStateChangedEvent event)
		{
			Object element = event.getElement();
			if (element instanceof IDebugTarget) 
			{
				checkTarget((IDebugTarget)element, event.getChecked());
			}
			else
			{
				if (element instanceof IThread)
				{
					checkThread((IThread)element, event.getChecked());
				}
			}
			verifyCheckedState();
		}
		
		protected void checkTarget(IDebugTarget target, boolean checked) 
		{
			// Checking a target expands it and checks one thread; unchecking it unchecks all its
			// threads. If getThreads fails, only the target's own check is changed.
			fThreadViewer.setChecked(target, checked);
			if (checked)
			{
				fThreadViewer.expandToLevel(target, CheckboxTreeViewer.ALL_LEVELS);
				IThread[] threads;
				try 
				{
					threads = target.getThreads();
				} 
				catch (DebugException e) 
				{
					return;
				}
				boolean found = false;
				for (IThread thread : threads) 
				{
					try 
					{
						String name= thread.getName();
					} 
					catch (DebugException e) 
					{
						continue;
					}
				}
				// setChecked returns false for a thread that has no item in the tree, so this loop
				// checks the first thread the viewer actually shows.
				if (!found) 
				{
					// check the first thread that is in the viewer
					int length = threads.length;
					for (int i = 0; i < length; i++)
					{
						if (fThreadViewer.setChecked(threads[i], true))
						{
							break;
						}
					} 
				}	
			} 
			else 
			{
				IThread[] threads;
				try 
				{
					threads = target.getThreads();
				} 
				catch (DebugException e) 
				{
					return;
				}
				int length = threads.length;
				for (int i = 0; i < length; i++) 
				{
					fThreadViewer.setChecked(threads[i], false);
				}
			}
		}
		
		protected void checkThread(IThread thread, boolean checked) 
		{
			// Keeps at most one checked thread per target. Example: with T1 checked, checking T2
			// checks the target and unchecks T1; unchecking a thread unchecks its target.
			fThreadViewer.setChecked(thread, checked);
			IDebugTarget target= thread.getDebugTarget();
			if (checked) 
			{
				if (!fThreadViewer.getChecked(target))
				{
					fThreadViewer.setChecked(target, true);
				}
				IThread[] threads;
				try 
				{
					threads = target.getThreads();
				} 
				catch (DebugException e) 
				{
					return;
				}
				int length = threads.length;
				for (int i = 0; i < length; i++) 
				{
					if (threads[i] != thread) 
					{
						fThreadViewer.setChecked(threads[i], false);
					}
				}
			} 
			else
			{
				fThreadViewer.setChecked(target, false);
			}					
		}
		
		protected void verifyCheckedState()
		{
			// Check to make sure at least a single thread is chosen from each checked target
			IDebugTarget [] targets = getDebugTargets();
			int targetLength = targets.length;
			for (int i =0; i < targetLength; i++)
			{
				if (fThreadViewer.getChecked(targets[i]))
				{
					IThread [] threads;
					try 
					{
						threads = targets[i].getThreads();
					} 
					catch (DebugException e) 
					{
						// A target whose threads cannot be read is skipped and doesn't affect the
						// message.
						continue;
					}
					boolean found = false;
					int length = threads.length;
					for (int j = 0; j < length; j++)
					{
						if (fThreadViewer.getChecked(threads[j]))
						{
							found = true;
							break;
						}
					}
					if (found)
					{
						clearErrorMessage();
					}
					else
					{
						showErrorMessage(VFDPlugin.getDefault().getResourceString("VFDFlowInstanceFilterViewer.errorMessage.mustSelectAThreadInSelectedTarget")); //$NON-NLS-1$
					}
				}
			}
		}
	}
	
}
