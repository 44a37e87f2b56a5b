/*
 * Shows each performance snapshot step on the workbench status line. The monitor calls snapshot,
 * which stores the step in a field and queues run with asyncExec on the default display, so the
 * status line is only touched on the UI thread. run then finds the status line of the active
 * editor, or else of the active view, and shows the step in the Info7 message.
 */
package com.ibm.etools.performance.devui.ui;

import com.ibm.etools.performance.monitor.core.PerformanceMonitorListener;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public final class PerfStatusLineManager
extends PerformanceMonitorListener
implements Runnable
{
	private int _step;
	public PerfStatusLineManager()
	{
	}
	/**
	 * The active editor's status line is used even when a view is the active part. The view's line
	 * is used only when the page has no active editor, and null means neither exists.
	 */
	private IStatusLineManager getStatusLine()
	{
		IEditorSite esite = getEditorSite();
		if ( esite != null )
		{
			return esite.getActionBars().getStatusLineManager();
		}
		IViewSite vsite = getViewSite();
		if ( vsite != null )
		{
			return vsite.getActionBars().getStatusLineManager();
		}
		return null;
	}
	private IEditorSite getEditorSite()
	{
		IWorkbenchWindow ww = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if ( ww == null )
		{
			return null;
		}
		IWorkbenchPage wp = ww.getActivePage();
		if ( wp == null )
		{
			return null;
		}
		IEditorPart ep = wp.getActiveEditor();
		if ( ep == null )
		{
			return null;
		}
		return ep.getEditorSite();
	}
	private IViewSite getViewSite()
	{
		IWorkbenchWindow ww = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if ( ww == null )
		{
			return null;
		}
		IWorkbenchPage wp = ww.getActivePage();
		if ( wp == null )
		{
			return null;
		}
		IWorkbenchPart part = wp.getActivePart();
		if ( part == null )
		{
			return null;
		}
		if ( part instanceof IViewPart )
		{
			return((IViewPart)part).getViewSite();
		}
		return null;
	}
	@Override
	public void snapshot( int step, int types )
	{
		// Only the latest step is kept, so if several snapshots arrive before their queued runs
		// execute, each run shows the most recent step.
		_step = step;
		Display.getDefault().asyncExec( this );
	}
	public void run()
	{
		IStatusLineManager slm = getStatusLine();
		if ( slm == null )
		{
			return;
		}
		String msg = NLS.bind( PerformanceUIMessages.Info7,String.valueOf( _step ) );
		slm.setMessage( msg );
	}
}
