package com.ibm.etools.jsf.debug.lightweight;

import java.lang.reflect.Method;
import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.ClientDelegate;
import org.eclipse.wst.server.core.util.HttpLaunchable;

public class TraceViewOpener extends ClientDelegate {

	public static final String VIEW_ID = "com.ibm.etools.jsf.debug.views.JSFDebugView";
	/**
	 * Identity token for job families; belongsTo compares by reference, so only this exact
	 * instance matches.
	 */
	public static final Object FAMILY_SHOWVIEW = new Object();
	
	public TraceViewOpener() {
	}

	@Override
	public IStatus launch(IServer server, Object launchable, String launchMode,
			ILaunch launch) {
		// Never reached for HTTP launches, because supports always returns false.
		return null;
	}

	@Override
	public boolean supports(IServer server, Object launchable, String launchMode) {
		if (!(launchable instanceof HttpLaunchable))
		{
			return false;
		}

		URL url = ((HttpLaunchable)launchable).getURL();

		if (url == null)
		{
			return false;
		}

		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		
		if (!store.getBoolean("openRunOnServer"))
		{
			return false;
		}
		
		// ok, we're going to open it, check to see if there is currently another job scheduled to open it
		Job[] jobs = Job.getJobManager().find(FAMILY_SHOWVIEW);
		for (Job job : jobs)
		{
			// Safe only because belongsTo matches just the private FAMILY_SHOWVIEW object, so
			// every job this finds is a ShowViewJob.
			ShowViewJob svj = (ShowViewJob)job;
			URL url2 = svj.getURL();
			// A job already queued for the same URL will open the view, so a second launch before
			// it runs schedules nothing more.
			if (url.equals(url2))
			{
				return false;
			}
		}
		
		ShowViewJob job = new ShowViewJob(url);
		job.schedule();
		// the view is opened by the job, so this client never handles the launch itself
		return false;
	}
	
	/**
	 * Enable opening the trace view on run on server
	 */
	public static void enable() {
		final IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		store.setValue("openRunOnServer", true);
	}

	/**
	 * Disable opening the trace view on run on server
	 */
	public static void disable() {
		final IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		store.setValue("openRunOnServer", false);
	}
	

	public class ShowViewJob extends UIJob {

		private URL url;
		
		public ShowViewJob(URL url) {
			super("Open JSF Trace view");
			setSystem(true);
			// LONG is the lowest of the standard job priorities, so opening the view waits behind
			// shorter work.
			setPriority(Job.LONG); // low priority
			this.url = url;
		}

		public void setURL(URL url) {
			this.url = url;
		}
		
		public URL getURL()
		{
			return url;
		}
		
		public IStatus runInUIThread(IProgressMonitor monitor) {
			
			
			try
			{
				// TODO: how to check to see if the workspace project is actually enabled for tracing?
				
				// first try to determine if the server url is a faces request... if
				// it is not then don't bother...
				if (url == null || !url.toString().contains("faces"))
				{
					return Status.OK_STATUS;
				}
				
				// ok, we've determined that it should go to the trace view which is part of the LW product...
				
				Boolean b = false;
				
				//First determine whether the window is open already
				IViewPart m = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(VIEW_ID);
				if(m != null) 
				{
					// The view class is reached by reflection, so a missing isVisible method
					// throws and lands in the catch below.
					Method method = m.getClass().getMethod("isVisible");
					b=(Boolean)method.invoke(m);	
				}
				// Stays false when no view is found, so a closed view is always shown.
				if (!b)
				{
					//obtain the view and then set it to auto
					IViewPart dbg = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().
						showView(VIEW_ID);
					if (dbg != null)
					{
						// Runs only after showView, so an already visible view keeps its current
						// auto-open setting.
						Method method = dbg.getClass().getMethod("setAutoOpen");
						method.invoke(dbg);			      			
					}
				}
			}
			catch(Exception e)
			{
				// Any failure is only printed and the job still reports OK, so the launch is never
				// affected.
				e.printStackTrace();
			}
			
			return Status.OK_STATUS;
		}

		@Override
		public boolean belongsTo(Object family) {
			
			if (FAMILY_SHOWVIEW == family)
			{
				return true;
			}
			return false;
		}
	}
}
