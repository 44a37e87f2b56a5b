package com.ibm.etools.systems.universalfilesubsys.impl;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.files.RemoteFileFilterString;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.subsystems.impl.RemoteFileSubSystemFactoryImpl;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This subclass provides for the default filter pool creation. For Windows boxes we provide
 * the name drives as a filter representing all drives and leverage the existing Universal File filter work
 */
public class UniversalWindowsFileSubSystemFactoryImpl extends UniversalFileSubSystemFactoryImpl {
	public final static String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved.";

	/**
	 * Constructor 
	 */
	public UniversalWindowsFileSubSystemFactoryImpl() {
		super();
		// This runs after the parent constructor has set Unix style, so the Windows value wins.
		super.setIsUnixStyle(false);
	}

	/**
	 * Creates the default filter pool for Windows Universal file systems. 
	 * For Windows systems the default filter pool contains a filter that represents all drives.
	 * @return the created filter pool, or null if it could not be created.
	 */
	protected SystemFilterPool createDefaultFilterPool(SystemFilterPoolManager mgr) {
		SystemFilterPool pool = null;
		try {
			// On any failure the pool may already exist and is still returned, even without its
			// filter.
			pool = mgr.createSystemFilterPool(RemoteFileSubSystemFactoryImpl.DEFAULT_POOL_NAME, true);
			ResourceBundle rb = SystemPlugin.getResourceBundle();
			Vector filterStrings = new Vector();
			// The filter string is made with its default value for this factory and stands for all
			// drives.
			RemoteFileFilterString rootsFilterString = new RemoteFileFilterString(this);
			filterStrings.add(rootsFilterString.toString());
			// add filter: parent pool, name, filter strings
			mgr.createSystemFilter(pool, rb.getString("com.ibm.etools.systems.files.ui.DrivesFileFilter.label"), filterStrings);
		} catch (Exception exc) {
			SystemBasePlugin.logError("Error creating default filter pool", exc);
		}
		return pool;
	}
	
	
}
