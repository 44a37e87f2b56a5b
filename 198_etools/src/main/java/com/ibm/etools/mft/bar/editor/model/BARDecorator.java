/*
 * Adds a bottom-left stale overlay to BAR files in viewers when the dependency manager reports
 * them stale, and asks those viewers to redraw when that state changes. The constructor registers
 * the decorator with the dependency manager. Each state change then reaches stateChange, which
 * sends a label-changed event naming the file to every registered listener. Viewers react by
 * calling decorate again, which checks staleness at that moment.
 */
package com.ibm.etools.mft.bar.editor.model;

import com.ibm.etools.mft.bar.deploy.builder.BrokerArchiveDependencyManager;
import com.ibm.etools.mft.bar.deploy.builder.IBrokerArchiveStateListener;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;

public class BARDecorator 
	implements ILightweightLabelDecorator, 
	IBrokerArchiveStateListener
{
	/**
	 * Label listeners to notify on state changes; addListener keeps each listener in the list at
	 * most once.
	 */
	protected List fListeners = new ArrayList();;
	
	protected static List fInstances = new ArrayList();

	public BARDecorator()
	{
		super();
		// Registration happens here, so a newly built decorator hears of state changes without any
		// further call.
		BrokerArchiveDependencyManager.getInstance().addBrokerArchiveStateChange(this);
	}

	public void stateChange(IFile file)
	{
		fireMarkerChanges(new IFile[]{file});
	}

	public void decorate(Object element, IDecoration decoration)
	{
		// Only workspace files that BrokerArchiveUtil accepts as BAR files are checked; other
		// elements are left undecorated.
		if (element instanceof IFile && BrokerArchiveUtil.isBARFile((IFile)element))
		{
			IFile barFile = (IFile)element;
			if (BrokerArchiveDependencyManager.getInstance().isBrokerArchiveStale(barFile))
			{
				decoration.addOverlay(
					BAREditorPlugin.getInstance().getImageDescriptor("full/ovr16/stale_bar_ovr.gif"),
					IDecoration.BOTTOM_LEFT);
			}
		}
	}

	public void addListener(ILabelProviderListener iLabelProviderListener)
	{
		if (!fListeners.contains(iLabelProviderListener))
		{
			fListeners.add(iLabelProviderListener);
		}
	}

	public void dispose()
	{
	}

	/**
	 * Returning false means no property change forces a relabel; redraws come only through
	 * fireMarkerChanges.
	 */
	public boolean isLabelProperty(Object obj, String params)
	{
		return false;
	}

	public void removeListener(ILabelProviderListener iLabelProviderListener)
	{
		if (fListeners.contains(iLabelProviderListener))
		{
			fListeners.remove(iLabelProviderListener);
		}
	}

	protected boolean barFileIsStale(Object element)
	{
		if (element instanceof IFile && BrokerArchiveUtil.isBARFile((IFile)element))
		{
			IFile barFile = (IFile)element;
			if (barFile == null)
			{
				return false;				
			}
			if (BrokerArchiveDependencyManager.getInstance().isBrokerArchiveStale(barFile))
			{
				return true;
			}
		}
		return false;
	}

	public void fireMarkerChanges(Object[] elements)
	{
		LabelProviderChangedEvent event = new LabelProviderChangedEvent(this, elements);
		// Every listener gets the same event instance, in the order they were added.
		for (int i = 0; i < fListeners.size(); i++)
		{
			((ILabelProviderListener)fListeners.get(i)).labelProviderChanged(event);
		}
	}
	
	public static List getInstances()
	{
	    List instances = new ArrayList();
	    for (int i = 0; i < fInstances.size(); i++)
	    {
	        Object instance = ((WeakReference)fInstances.get(i)).get();
	        if (instance == null)
	        {
	            // The cleared reference is dropped and i is stepped back, so the element that
	            // shifts into slot i is not skipped.
	            fInstances.remove(i--);
	        }
	        else
	        {
		        instances.add(instance);
	        }
	    }
	    return instances;
	}
}
