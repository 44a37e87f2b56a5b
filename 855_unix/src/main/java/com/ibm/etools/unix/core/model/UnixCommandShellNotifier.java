/*
 * Process-wide single instance that keeps a list of shell-view listeners and sends each event to
 * every one of them. Delivery happens on the caller's thread, in the order the listeners were
 * registered.
 */
package com.ibm.etools.unix.core.model;

import java.util.ArrayList;
import java.util.List;

public class UnixCommandShellNotifier implements IUnixCommandShellNotifier {

	private List<IUnixCommandShellListener> _listeners;
	private static UnixCommandShellNotifier _instance = new UnixCommandShellNotifier();
	
	private UnixCommandShellNotifier() {
		_listeners = new ArrayList<IUnixCommandShellListener>();
	}	
	
	public static UnixCommandShellNotifier getInstance() { return _instance; }
	
	public void addUnixCommandShellListener(IUnixCommandShellListener cmdListener) {
		// Duplicates are not filtered, so a listener added twice is notified twice. Removal takes
		// out one occurrence.
		_listeners.add(cmdListener);
	}
	
	public void removeUnixCommandShellListener(IUnixCommandShellListener cmdListener) {
		_listeners.remove(cmdListener);
	}
	
	public void notify(IUnixCommandShellEvent cmdEvent) {

		// The size is read again on every pass, so a listener added during notify also receives
		// the current event.
		for(int cnt = 0; cnt < _listeners.size(); cnt++) {
			IUnixCommandShellListener outputViewListener = _listeners.get(cnt);		
			outputViewListener.outputUpdated(cmdEvent);
		}
	}
}
