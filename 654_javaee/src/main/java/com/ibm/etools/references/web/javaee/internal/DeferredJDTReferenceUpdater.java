/*
 * Starts the JDT reference updater when a reference manager is bound, but only once the JDT core
 * bundle is active, and stops it when the manager is unbound. setReferenceManager either starts it
 * at once or registers a one-shot bundle listener that starts it on the STARTED event. The updater
 * class is reached only through reflection, so this class has no compile-time link to it.
 */
package com.ibm.etools.references.web.javaee.internal;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.ReferenceManager;

import java.lang.reflect.Method;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;

/**
 * A component that starts a JDTReferenceUpdater once the JDT bundle is started
 *
 */
public class DeferredJDTReferenceUpdater 
{
	
	private JDTReferenceUpdaterProxy updater;
	
	private static class JDTReferenceUpdaterProxy {
    	
    	Object instance;
    	private final ReferenceManager manager;
    	
    	public JDTReferenceUpdaterProxy(ReferenceManager manager)
    	{
    		this.manager = manager;
    	}
    	
    	public void start() {
			try {
				// Loaded by name, so the JDT-dependent class is first touched after JDT core is
				// active. A failure in loading or construction is printed and leaves instance
				// null, which makes stop a no-op.
				Class<?> clazz = Class.forName("com.ibm.etools.references.web.javaee.internal.JDTReferenceUpdater");
				instance = clazz.newInstance();
				Method start = clazz.getMethod("start", ReferenceManager.class);
				start.invoke(instance, manager);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

    	public void stop() {
			if (instance != null) {
				try {
					Method stop = instance.getClass().getMethod("stop", ReferenceManager.class);
					stop.invoke(instance, manager);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    	
    	
    }
	
	protected void setReferenceManager(ReferenceManager manager)
	{
		updater = new JDTReferenceUpdaterProxy(manager);

		
		// If JDT core is not installed or its bundle context is null, the updater is never
		// started.
		Bundle b = Platform.getBundle("org.eclipse.jdt.core");
		if( b != null )
		{
			final BundleContext c = b.getBundleContext();
			if( c != null )
			{	
				if( b.getState() != Bundle.ACTIVE )
				{
					final Bundle b2 = b;
					c.addBundleListener(new BundleListener(){
						public void bundleChanged(BundleEvent event) {
							if( b2.equals(event.getBundle()))
							{
								if( event.getType() == BundleEvent.STARTED )
								{
									updater.start();
								
									// The listener removes itself, so it starts the updater at
									// most once.
									c.removeBundleListener(this);
								}
							}
						}});
				}
				else
					updater.start();
			}
		}
		
		
	}

	protected void unsetReferenceManager(ReferenceManager manager)
	{
		InternalAPI.removeRunnable("removeLinks");
		if( updater != null )
			updater.stop();
	}
}
