/*
 * Keeps one lazily created configuration object, backed by the logging parsers plugin's preference
 * store, that holds a single integer setting: the exception limit. The stored value defaults to
 * 500. A fixed maximum of 100000 is reported separately from it. Setting the value first writes it
 * to the store and then tells every registered listener the new value. The listener calls run
 * while the listener list is locked, so a listener that is added during a notification waits until
 * all current listeners have been called.
 */
package com.ibm.etools.logging.parsers.config;

import com.ibm.etools.logging.parsers.LoggingParsersPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;

public class GLAConfig {

	private static final String KEY_MAX_EXCEPTION_LIMIT = "KEY_MAX_EXCEPTION_LIMIT"; //$NON-NLS-1$
	private static final int DEFAULT_MAX_EXCEPTION_LIMIT = 500;
	private static final int MAXIMUM_MAX_EXCEPTION_LIMIT = 100000;

	private static GLAConfig _instance;
	private IPreferenceStore _prefStore;
	
	private List _configListeners;

	private GLAConfig() {
		initialize();
	}
	
	public static GLAConfig getInstance() {
		if( _instance == null ) {
			_instance = new GLAConfig();
		}
		return _instance;
	}

	private void initialize() {
		_prefStore = LoggingParsersPlugin.getPlugin().getPreferenceStore();
		_configListeners = new ArrayList();
		loadDefaults();
	}

	/**
	 * Only a default is registered here, so getMaxExceptionLimit returns 500 until a value has
	 * been stored.
	 */
	protected void loadDefaults() {
		_prefStore.setDefault(KEY_MAX_EXCEPTION_LIMIT, DEFAULT_MAX_EXCEPTION_LIMIT);
	}
	
	public int getMaximumMaxExceptionsLimit() {
		return MAXIMUM_MAX_EXCEPTION_LIMIT;
	}

	public int getMaxExceptionLimit() {
		return _prefStore.getInt(KEY_MAX_EXCEPTION_LIMIT);
	}
	
	public int getDefaultMaxExceptionLimit() {
		return DEFAULT_MAX_EXCEPTION_LIMIT;
	}
	/**
	 * The value is stored as given and is not compared with getMaximumMaxExceptionsLimit here.
	 */
	public void setMaxExceptionLimit(int maxExceptionLimit) {
		_prefStore.setValue(KEY_MAX_EXCEPTION_LIMIT, maxExceptionLimit);
		notifyMaxExLimitChanged(maxExceptionLimit);
	}

	public void addGLAConfigListener(IGLAConfigListener listener) {
		synchronized( _configListeners) {
			_configListeners.add(listener);
		}
	}
	
	protected void notifyMaxExLimitChanged(int maxExLimit) {
		synchronized( _configListeners) {
			for( int i=0; i<_configListeners.size(); i++ ) {
				IGLAConfigListener listener = (IGLAConfigListener)_configListeners.get(i);
				listener.maxExceptionLimitChanged(maxExLimit);
			}
		}
	}
}
