package com.ibm.etools.msg.trace;

import com.ibm.etools.msg.trace.extensions.ITraceListener;
import com.ibm.etools.msg.trace.extensions.ITraceListenerFactory;
import com.ibm.etools.msg.trace.impl.MsgModelTraceComponentImpl;

import java.util.Vector;

/**
 * Coordinates company and user extensions with plug-in trace instances, allowing
 * user and individual customization and extensibility.
 */
public class MsgModelTraceComponentFactory {

	private static  ITraceListenerFactory[] factories;

	/**
	 * The bundleClass is passed to the company and user extensions.
	 * They can establish a capture state per bundleClass.
	 */
	public  static  MsgModelTraceComponent register(Class bundleClass, String pluginId) 
	{
		// The factory list is fetched once and cached; factories registered on the plugin
		// afterwards are not seen by later register calls.
		if (factories==null) {
			MsgModelTraceRuntimePlugin pl = MsgModelTraceRuntimePlugin.INSTANCE;
			factories = pl.getTraceListenerFactories();
		}
		Vector listeners = new Vector();
		// Every factory is asked for a listener; a factory returning null simply opts out for this
		// bundleClass.
		for (int i=0; i<factories.length; i++) {
			ITraceListener listener = factories[i].register(bundleClass, pluginId);
			if (listener!=null) listeners.addElement(listener);
		}

		ITraceListener[] allListeners = new ITraceListener[listeners.size()];
		listeners.copyInto(allListeners);
		// With no listeners the component is still returned and every trace call does nothing.
		MsgModelTraceComponent retVal = new MsgModelTraceComponentImpl(allListeners);
		return retVal;
	}

}
