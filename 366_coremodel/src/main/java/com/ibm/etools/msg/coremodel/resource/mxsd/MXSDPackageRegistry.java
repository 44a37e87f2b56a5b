package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registry of the package URIs of MXSD resources.
 */
public class MXSDPackageRegistry {

	public static final String copyright = 
		"Licensed Material - Property of Northwind Systems " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by GSA " + //$NON-NLS-1$
		"ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	private final static MsgModelTraceComponent tc =
		MsgModelTraceComponentFactory.register(
		MXSDPackageRegistry.class,
		"WBIMessageModel" //$NON-NLS-1$
	);
	
	/**
	 * Single shared registry, created lazily and not synchronized.
	 */
	private static MXSDPackageRegistry fInstance;
	private List fMXSDResourcePackageUris = new ArrayList();
  
	private MXSDPackageRegistry() {
		super();
		tc.entry("MXSDPackageRegistry"); //$NON-NLS-1$
		tc.exit("MXSDPackageRegistry"); //$NON-NLS-1$
	}

	public static MXSDPackageRegistry getInstance() {
		tc.entry("getInstance", new Object[0]); //$NON-NLS-1$
		if (fInstance == null) {
			fInstance = new MXSDPackageRegistry();
		}
		tc.exit("getInstance",fInstance); //$NON-NLS-1$
		return fInstance;
	}
  
	/**
	 * @param packageUri the package URI to remove from the registry
	 */
	public void removePackageUri(String packageUri) {
		tc.entry("removePacakgeUri", new Object[]{packageUri}); //$NON-NLS-1$
		fMXSDResourcePackageUris.remove(packageUri);
		tc.exit("removePacakgeUri"); //$NON-NLS-1$
	}
  
	/**
	 * @param packageUri the package URI to add to the registry
	 */
	public void registerPackageUri(String packageUri) {
		tc.entry("registerPackageUri", new Object[]{packageUri}); //$NON-NLS-1$
		// Duplicates are kept, and removePackageUri removes only the first occurrence, so a URI
		// registered twice stays listed after one removal.
		fMXSDResourcePackageUris.add(packageUri);
		tc.exit("registerPackageUri"); //$NON-NLS-1$
	}
	
	public final List getMXSDResourcePackageUris() {
		tc.entry("getMXSDResourcePackageUris", new Object[0]); //$NON-NLS-1$
		// Callers get a read-only view that still reflects later registrations and removals.
		List l = Collections.unmodifiableList(fMXSDResourcePackageUris);
		tc.exit("getMXSDResourcePackageUris", l); //$NON-NLS-1$
		return l;
	}
	
}
