/*
 * Caches, per java.io.File, the ESQL module names found by scanning ESQL source shipped in
 * plug-ins, and fills each entry on first request. One shared instance is created by the first
 * getInstance call and reused after that.
 */
package com.ibm.etools.mft.esql;

import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;

public class PluginFlowsRegistry {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private Hashtable fFile2ModuleNames = new Hashtable();
	private Hashtable fFile2Constants = new Hashtable();
	
	private static PluginFlowsRegistry instance = null;

	protected static PluginFlowsRegistry getInstance() {
		if (instance == null) {
			instance = new PluginFlowsRegistry();
		}
		return instance;
	}

	private PluginFlowsRegistry() {
		super();
	}
	
	/**
	 * Reads the file, scans it with EsqlResourceProcessor and stores the module names under the
	 * file. If the read fails, the error is logged and nothing is stored, so the file is read
	 * again on the next request.
	 */
	public void update(File file) {
		String source = null;
		try {
			source = EsqlUtil.getFileContent(file);
		} catch (CoreException _ce) {
			EsqlUtil.logError(_ce);
			return;
		}
		
		EsqlResourceProcessor processor = new EsqlResourceProcessor(null, source);
		processor.scan();
		Collection moduleNames = processor.getModuleNames();
		processor.getConstants();
		fFile2ModuleNames.put(file, moduleNames);
		fFile2Constants.put(file, moduleNames);
	}
		
	/**
	 * Fills the cache on a miss, then returns a copy of the names as a new list, so callers can
	 * change it without touching the cache. A file that could not be read gives the immutable
	 * empty set.
	 */
	public Collection getModuleNamesInResource(File file) {
		Collection modules = null;
		if (!fFile2ModuleNames.containsKey(file)) {
			update(file);
		}
		
		if (fFile2ModuleNames.containsKey(file)) {
			Collection temp = (Collection) fFile2ModuleNames.get(file);
			modules = new ArrayList(temp);
		} else {
			modules = Collections.EMPTY_SET;
		}
		
		return modules;
	}

	/**
	 * Returns null for a file that has never been updated.
	 */
	public Collection getFileConstants(File file) {
		return (Collection) fFile2Constants.get(file);
	}
}
