/*
 * Broadcasts change events to listeners through one shared instance. fireEvent calls listeners
 * directly when the caller is on the UI thread or passes mainThread=false. Otherwise it queues a
 * runnable on the UI thread, which catches failures one listener at a time. On that queued path
 * only, a type 1 event also forces all decorators to update.
 */
package com.ibm.etools.systems.projects.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IDecoratorManager;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.internal.decorators.DecoratorManager;

public class RemoteProjectResourceChangeNotifier
{
	/**
	 * Created eagerly when the class loads. Every caller of getInstance shares this object and its
	 * listener list.
	 */
	private static RemoteProjectResourceChangeNotifier _instance = new RemoteProjectResourceChangeNotifier();
	
	private List<IRemoteProjectResourceChangeListener> _listeners = new ArrayList<IRemoteProjectResourceChangeListener>();
	
	public static RemoteProjectResourceChangeNotifier getInstance()
	{
		return _instance;
	}
	
	class NotifyRemoteProjectResourceChangedRunnable implements Runnable
	{
		private IRemoteProjectResourceChangeEvent _event = null;
		
		public NotifyRemoteProjectResourceChangedRunnable(IRemoteProjectResourceChangeEvent event)
		{
			_event = event;
		}
		
		@Override
		public void run()
		{
			// Reads the shared list by index when the runnable runs. Listeners added or removed
			// after fireEvent but before this point change who receives the event.
			for (int i = 0; i < _listeners.size(); i++)
			{	
				try
				{
					_listeners.get(i).remoteProjectResourceChanged(_event);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			
			// Direct delivery in fireEvent never reaches this decorator update.
			if (_event.getType() == 1)
			{
				IResource[] resources = _event.getResources();
				
				if (resources != null)
				{
					refreshEclipse(resources);
				}
				else
				{
					refreshEclipse(ResourcesPlugin.getWorkspace().getRoot().getProjects());
				}
			}
		}
		
		protected void refreshEclipse(IResource[] resources) {
			IDecoratorManager mgr = Workbench.getInstance().getDecoratorManager();
			
			// force the decorators to be updated
			((DecoratorManager)mgr).updateForEnablementChange();
			
		}
	}
	
	public void fireEvent(IRemoteProjectResourceChangeEvent event)
	{
		fireEvent(event, true);
	}
	
	public void fireEvent(IRemoteProjectResourceChangeEvent event, boolean mainThread)
	{
		// If there are no listeners, nothing runs, including the type 1 decorator update.
		if (! _listeners.isEmpty())
		{
		    if ((!mainThread) || onMainThread())
		    {
				for (int i = 0; i < _listeners.size(); i++)
				{
					IRemoteProjectResourceChangeListener l = _listeners.get(i);
					
					// Unlike the queued runnable, an exception here is not caught. It stops
					// delivery to the remaining listeners and reaches the caller.
					l.remoteProjectResourceChanged(event);
				}
		    }
		    else
		    {
		    	runOnMainThread(new NotifyRemoteProjectResourceChangedRunnable(event));
		    }	
		}
	}
	
	public void addRemoteProjectResourceChangeListener(IRemoteProjectResourceChangeListener l)
	{
		_listeners.add(l);
	}
	
	public void removeRemoteProjectResourceChangeListener(IRemoteProjectResourceChangeListener l)
	{
		_listeners.remove(l);
	}
	
	  // UI specific Thread methods

	private boolean onMainThread()
	{
		// Display.getCurrent is non-null only on a thread that owns a Display, normally the UI
		// thread.
		return Display.getCurrent() != null;
	}

    private void runOnMainThread(Runnable runnable)
    {
		// Returns at once, and the runnable runs later on the UI thread.
		Display.getDefault().asyncExec(runnable);
     }

}
