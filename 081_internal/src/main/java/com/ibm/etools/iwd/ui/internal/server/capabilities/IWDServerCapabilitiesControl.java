package com.ibm.etools.iwd.ui.internal.server.capabilities;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.wst.server.core.IServerWorkingCopy;

/**
 * Base composite for version-specific server capability settings; subclasses supply validation and
 * binding to the working copy.
 */
public abstract class IWDServerCapabilitiesControl extends Composite {
	public IWDServerCapabilitiesControl(Composite parent, int style) {
		super(parent, style);
	}
	
	/**
	 * @category Must be Implemented by Eclipse Wizard consumer
	 */
	public abstract IStatus validate();
	
	/**
	 * @category Must be Implemented by Eclipse Wizard consumer
	 */
	public abstract void initialize(IServerWorkingCopy server, IWDConnectionProvider connectionProvider);
	
	/**
	 * Optionally implemented by Eclipse Wizard consumer
	 */
	public void addListener(int eventType, Listener listener) {}
	/**
	 * Default is a no-op; subclasses override it to route typed events.
	 */
	public void addListener(int eventType, Listener listener, String type /* Used for events that can be differentiated*/) {}
}
