/*
 * Finds transform plugins through the Eclipse extension registry and lets callers look them up by
 * file name, node type, property name or pattern. Four kinds of transforms (package file, instance
 * file, node and target property) are created once in the constructor and kept in lists. Array
 * getters return fresh copies of those lists, and single lookups return the first matching handler
 * or null. Instance and package transforms are not cached: each call reads the registry again and
 * creates new objects for the extension ids the given pattern declares. Registry errors are
 * printed and swallowed, so callers get whatever loaded before the failure.
 */
package com.ibm.etools.mft.pattern.extensions;

import com.ibm.etools.patterns.api.PackageExtensionPoint;
import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternInstanceExtensionPoint;
import com.ibm.etools.patterns.extensions.api.PackagePatternFileTransform;
import com.ibm.etools.patterns.extensions.api.PackagePatternTransform;
import com.ibm.etools.patterns.extensions.api.PatternExtensionPointManager;
import com.ibm.etools.patterns.extensions.api.PatternInstanceFileTransform;
import com.ibm.etools.patterns.extensions.api.PatternInstanceNodeTransform;
import com.ibm.etools.patterns.extensions.api.PatternInstanceTargetPropertyTransform;
import com.ibm.etools.patterns.extensions.api.PatternInstanceTransform;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public final class PatternExtensionPointManagerImpl implements
		PatternExtensionPointManager {

	public static final String copyright =
	    "Licensed Material - Property of IBM " +
	    "5724-E11, 5724-E26 " +
	    "(c)Copyright IBM Corp. 2010 - " +
	    "All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use,duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with IBM Corp.";
	
	/**
	 * Filled only by loadPatternFileHandlers during construction. Order is registry order, which
	 * decides which handler a lookup returns when two claim the same key.
	 */
	private List<PackagePatternFileTransform> packageFileExtensions = new ArrayList<PackagePatternFileTransform>();
	private List<PatternInstanceNodeTransform> generateNodeExtensions = new ArrayList<PatternInstanceNodeTransform>();
	private List<PatternInstanceTargetPropertyTransform> generateTargetPropertyExtensions = new ArrayList<PatternInstanceTargetPropertyTransform>();
	private List<PatternInstanceFileTransform> generateFileExtensions = new ArrayList<PatternInstanceFileTransform>();
	
	
	/**
	 * Configuration attribute naming the implementation class. It is used both to create the
	 * instance and, in the per-pattern lookups, to compare against a pattern's extension id.
	 */
	private static final String CLASS_ATTRIBUTE_NAME = "class";
	private static final String EXTENSION_SEPARATOR = ".";
	
	private static final String EXTENSION_POINT_BUNDLE = "com.ibm.etools.mft.pattern.support.api";

	private static final String PACKAGE_PATTERN_FILE_NAME = "PackagePatternFileTransform";
	/**
	 * Each id is the bundle name, a dot, and the simple name, e.g.
	 * com.ibm.etools.mft.pattern.support.api.PackagePatternFileTransform.
	 */
	private static final String PACKAGE_PATTERN_FILE_ID = EXTENSION_POINT_BUNDLE + EXTENSION_SEPARATOR + PACKAGE_PATTERN_FILE_NAME;
	
	private static final String PACKAGE_PATTERN_NAME = "PackagePatternTransform";
	private static final String PACKAGE_PATTERN_ID = EXTENSION_POINT_BUNDLE + EXTENSION_SEPARATOR + PACKAGE_PATTERN_NAME;

	
	private static final String PATTERN_INSTANCE_FILE_NAME = "PatternInstanceFileTransform";
	private static final String PATTERN_INSTANCE_FILE_ID = EXTENSION_POINT_BUNDLE + EXTENSION_SEPARATOR + PATTERN_INSTANCE_FILE_NAME;
	
	private static final String PATTERN_INSTANCE_NAME = "PatternInstanceTransform";
	private static final String PATTERN_INSTANCE_ID = EXTENSION_POINT_BUNDLE + EXTENSION_SEPARATOR + PATTERN_INSTANCE_NAME;
	
	private static final String PATTERN_INSTANCE_NODE_NAME = "PatternInstanceNodeTransform";
	private static final String PATTERN_INSTANCE_NODE_ID = EXTENSION_POINT_BUNDLE + EXTENSION_SEPARATOR + PATTERN_INSTANCE_NODE_NAME;

	private static final String PATTERN_INSTANCE_TARGET_PROPERTY_NAME = "PatternInstanceTargetPropertyTransform";
	private static final String PATTERN_INSTANCE_TARGET_PROPERTY_ID = EXTENSION_POINT_BUNDLE + EXTENSION_SEPARATOR + PATTERN_INSTANCE_TARGET_PROPERTY_NAME;

	/**
	 * Loading happens only here, so registry entries added later are seen only by the per-pattern
	 * lookups, which query the registry on every call.
	 */
	public PatternExtensionPointManagerImpl() {
		loadPatternFileHandlers();
	}

	@SuppressWarnings("unchecked")
	private void loadPatternFileHandlers()  {
		// One try covers all four loops, so an exception in any of them stops loading. Lists
		// filled earlier keep their handlers, while the failing list and every later list stay
		// partly or fully empty.
		try {
			IExtensionRegistry er = Platform.getExtensionRegistry();
			
			/* PackagePatternFile Extensions */
			IConfigurationElement[] peps = er.getConfigurationElementsFor(PACKAGE_PATTERN_FILE_ID);
			for (IConfigurationElement pep : peps) 
			{
				// createExecutableExtension builds the class named by the class attribute. The
				// cast throws ClassCastException if that class does not implement the expected
				// interface, and the catch below absorbs it.
				Object o = pep.createExecutableExtension(CLASS_ATTRIBUTE_NAME);
				PackagePatternFileTransform pfeh = (PackagePatternFileTransform) o;
				packageFileExtensions.add(pfeh);
			}

			/* PatternInstanceFile Extensions */
			IConfigurationElement[] geps = er.getConfigurationElementsFor(PATTERN_INSTANCE_FILE_ID);
			for (IConfigurationElement gep : geps) 
			{
				Object o = gep.createExecutableExtension(CLASS_ATTRIBUTE_NAME);
				PatternInstanceFileTransform gfeh = (PatternInstanceFileTransform) o;
				generateFileExtensions.add(gfeh);
			}

			/* PatternInstanceNode Extensions */
			IConfigurationElement[] rneps = er.getConfigurationElementsFor(PATTERN_INSTANCE_NODE_ID);
			for (IConfigurationElement rnep : rneps) 
			{
				Object o = rnep.createExecutableExtension(CLASS_ATTRIBUTE_NAME);
				PatternInstanceNodeTransform gneh = (PatternInstanceNodeTransform) o;
				generateNodeExtensions.add(gneh);
			}

			/* PatternInstanceTargetProperty Extensions */
			IConfigurationElement[] reps = er.getConfigurationElementsFor(PATTERN_INSTANCE_TARGET_PROPERTY_ID);
			for (IConfigurationElement rep : reps) 
			{
				Object o = rep.createExecutableExtension(CLASS_ATTRIBUTE_NAME);
				PatternInstanceTargetPropertyTransform geph = (PatternInstanceTargetPropertyTransform) o;
				generateTargetPropertyExtensions.add(geph);
			}
		}
		catch (Exception e) {	
			// The failure only goes to standard error; construction still completes.
			e.printStackTrace();
		}
	}
	
	public PackagePatternFileTransform[] getPackagePatternFileExtensions() {
		return packageFileExtensions.toArray(new PackagePatternFileTransform[0]);
	}
	
	
	public PackagePatternFileTransform getPackagePatternFileExtension(String fileName) {
		// The extension is the text after the last dot, or the whole name if there is no dot, then
		// lowercased. "Main.MsgFlow" gives "msgflow", and a name ending in a dot gives an empty
		// string.
		int idx = fileName.lastIndexOf(".");
		String extension = idx >= 0 ? fileName.substring(idx+1) : fileName;
		extension = extension.toLowerCase();
			// The handler's extension is lowercased too, so the match ignores case; the first
			// match in registry order wins.
			for (PackagePatternFileTransform handler : packageFileExtensions) {
				if (handler.getExtension().toLowerCase().equals(extension)) {
					return handler;
				}
			}
		return null;
	}



	public PatternInstanceNodeTransform[] getPatternInstanceNodeExtensions() {
		return generateNodeExtensions.toArray(new PatternInstanceNodeTransform[0]);
	}


	
	public PatternInstanceNodeTransform getPatternInstanceNodeExtension(String nodeType) {
		// keep only the part before the first ':'
		int idx = nodeType.indexOf(":");
		// The check is idx > 0, so a name that starts with ':' is kept whole. "Route:v2" becomes
		// "Route". The comparison below is case-sensitive, unlike the file-name lookups.
		if (idx > 0) {
			nodeType = nodeType.substring(0, idx);
		}
		for (PatternInstanceNodeTransform handler : generateNodeExtensions) {
			if (handler.getNodeType().equals(nodeType)) {
				return handler;
			}
		}
		return null;
	}


	public PatternInstanceFileTransform[] getPatternInstanceFileExtensions() {
		return generateFileExtensions.toArray(new PatternInstanceFileTransform[0]);
	}

	/**
	 * Same extension rules as getPackagePatternFileExtension, applied to the instance file
	 * transforms.
	 */
	public PatternInstanceFileTransform getPatternInstanceFileExtension(String fileName) {
		int idx = fileName.lastIndexOf(".");
		String extension = idx >= 0 ? fileName.substring(idx+1) : fileName;
		extension = extension.toLowerCase();
		for (PatternInstanceFileTransform handler : generateFileExtensions) {
			if (handler.getExtension().toLowerCase().equals(extension)) {
				return handler;
			}
		}
		return null;
	}



	/**
	 * Creates a new transform for each registered element whose class attribute equals an
	 * extension id the pattern declares. Results follow the pattern's order, and an id matched by
	 * several elements yields several transforms.
	 */
	public PatternInstanceTransform[] getPatternInstanceExtensions(Pattern pattern) {

		List<PatternInstanceTransform> extensions = new ArrayList<PatternInstanceTransform>();

		// Read outside the try, so an exception from the pattern's accessors reaches the caller
		// instead of being printed.
		PatternInstanceExtensionPoint[] peps = 	pattern.getPatternExtensionPoints().getPatternInstanceExtensionPoints();

		try {
			IExtensionRegistry er = Platform.getExtensionRegistry();
			 IConfigurationElement[] geps = er.getConfigurationElementsFor(PATTERN_INSTANCE_ID);
			 
			 for (PatternInstanceExtensionPoint pep : peps) {
				 
				 String id = pep.getExtensionId();
				 for (IConfigurationElement gep : geps) 
				 {
					 // The id must equal the class attribute text exactly. A registry element with
					 // no class attribute would make this equals call throw, which ends the scan.
					 if (gep.getAttribute(CLASS_ATTRIBUTE_NAME).equals(id)) {
						 Object o = gep.createExecutableExtension(CLASS_ATTRIBUTE_NAME);
						 PatternInstanceTransform ph = (PatternInstanceTransform) o;
						 extensions.add(ph);
					 }
				 }
			 }
		}
		catch (Exception e) {	
			// The scan stops, but transforms created before the error are still returned.
			e.printStackTrace();
		}
		
		return extensions.toArray(new PatternInstanceTransform[0]);
	}

	/**
	 * Same matching and error handling as getPatternInstanceExtensions, applied to the pattern's
	 * package extension points and the PackagePatternTransform registry entries.
	 */
	public PackagePatternTransform[] getPackagePatternExtensions(Pattern pattern) {

		List<PackagePatternTransform> extensions = new ArrayList<PackagePatternTransform>();

		PackageExtensionPoint[] peps = 	pattern.getPatternExtensionPoints().getPackageExtensionPoints();

		try {
			IExtensionRegistry er = Platform.getExtensionRegistry();
			 IConfigurationElement[] geps = er.getConfigurationElementsFor(PACKAGE_PATTERN_ID);
			 
			 for (PackageExtensionPoint pep : peps) {
				 
				 String id = pep.getExtensionId();
				 for (IConfigurationElement gep : geps) 
				 {
					 if (gep.getAttribute(CLASS_ATTRIBUTE_NAME).equals(id)) {
						 Object o = gep.createExecutableExtension(CLASS_ATTRIBUTE_NAME);
						 PackagePatternTransform ph = (PackagePatternTransform) o;
						 extensions.add(ph);
					 }
				 }
			 }
		}
		catch (Exception e) {	
			e.printStackTrace();
		}
		
		return extensions.toArray(new PackagePatternTransform[0]);
	}




	public PatternInstanceTargetPropertyTransform[] getPatternInstanceTargetPropertyExtensions() {
		return generateTargetPropertyExtensions.toArray(new PatternInstanceTargetPropertyTransform[0]);
	}
	
	public PatternInstanceTargetPropertyTransform getPatternInstanceTargetPropertyExtension(String propertyName) {
		for (PatternInstanceTargetPropertyTransform handler : generateTargetPropertyExtensions) {
			// Exact, case-sensitive match on the property name; returns the first match in
			// registry order, or null if none matches.
			if (handler.getPropertyName().equals(propertyName)) {
				return handler;
			}
		}
		return null;
	}


}
