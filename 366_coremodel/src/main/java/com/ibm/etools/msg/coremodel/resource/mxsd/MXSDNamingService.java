package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.coremodel.helpers.MSGCoreModelPlugin;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Maps model object names between native and xsd form, using the mappings
 * of the contributed naming services.
 */
public class MXSDNamingService {

	public static final String copyright = 
		"Licensed Material - Property of Northwind Systems " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by GSA " + //$NON-NLS-1$
		"ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	private final static MsgModelTraceComponent tc =
		MsgModelTraceComponentFactory.register(
		MXSDNamingService.class,
		"WBIMessageModel" //$NON-NLS-1$
	);

	private static INamingService[] namingServiceContributors = null;	
	protected Map nameMappingsForward = new HashMap();
	protected Map nameMappingsBackward = new HashMap();
	private static MXSDNamingService mxsdNamingService = null;
  
	
	/**
	 * Each construction replaces the shared static contributor array and reads every contributor's
	 * mappings into this instance's maps, so a contributor added later is only seen by an instance
	 * built afterwards.
	 */
	public MXSDNamingService() {
		super();
		tc.entry("MXSDNamingService", new Object[0]); //$NON-NLS-1$

		namingServiceContributors = MSGCoreModelPlugin.getPlugin().getNamingServiceContributors();
		for (int i = 0; i < namingServiceContributors.length; i++) {
			INamingService namingServiceContributor = namingServiceContributors[i];
			namingServiceContributor.getModelName();
			Map map = namingServiceContributor.getMappings();
			
			addMappings(map);
		}
		tc.exit("MXSDNamingService"); //$NON-NLS-1$
			
	}
	
	
	/**
	 * Lazily creates one shared instance on first call; the check and assignment are not
	 * synchronized, so concurrent first calls can each build an instance.
	 */
	public static MXSDNamingService getInstance() {
		tc.entry("getInstance", new Object[0]); //$NON-NLS-1$

		if (mxsdNamingService == null) {
			mxsdNamingService = new MXSDNamingService();
		}
		
		tc.exit("getInstance", mxsdNamingService); //$NON-NLS-1$
		return mxsdNamingService;
	}


	/**
	 * Entry point for handling name mapping.
	 * This is the public method used for native to xsd name conversion.
	 *
	 * @param object
	 * @return String
	 */
	public String getMappedNameForward(EObject object) {
		tc.entry("getMappedForwardName", new Object[]{object}); //$NON-NLS-1$

		String s = getDefaultName(object);

		s = this.getMappedNameForward(s);

		tc.exit("getMappedForwardName", s); //$NON-NLS-1$
		return s;
	}
  
	/**
	 * Maps native string to xsd name.
	 *
	 * @param objectName
	 * @return String
	 */
	public String getMappedNameForward(String objectName) {
		String name = objectName;

		// Names with no mapping pass through unchanged, so an unmapped name is its own forward
		// name.
		if (nameMappingsForward.containsKey(objectName)) {
			name = nameMappingsForward.get(objectName).toString();
		}
		
		return name;
	}
	
	/**
	 * Maps xsd name to native string.
	 *
	 * @param object
	 * @return String
	 */
	public String getMappedNameBackward(EObject object) {
		tc.entry("getMappedNameBackward", new Object[]{object}); //$NON-NLS-1$
		String s = getDefaultName(object);

		s = this.getMappedNameBackward(s);

		tc.exit("getMappedNameBackward", s); //$NON-NLS-1$
		return s;
	}

	public String getMappedNameBackward(String objectName) {
		tc.entry("getMappedNameBackward", new Object[]{objectName}); //$NON-NLS-1$
		String name = objectName;

		if (nameMappingsBackward.containsKey(objectName)) {
			name = nameMappingsBackward.get(objectName).toString();
		}
		
		tc.exit("getMappedNameBackward", name); //$NON-NLS-1$
		return name;
	}
  
	/**
	 * Handles default java class to name conversion when mapping does not exist.
	 *
	 * @param object
	 * @return String
	 */
	public String getDefaultName(EObject object) {
		// The default name is the simple runtime class name cut before "Impl", e.g.
		// "com.x.MRMessageImpl" gives "MRMessage" for a package name 5 characters long (substring
		// from index 6).
		Class clazz = object.getClass();
		String fullName = object.getClass().getName();
		String s = object.eClass().getName();

		// A class with no package falls back to the EClass name instead of the runtime class name.
		if (clazz.getPackage() == null) {
			return s;
		}

		int packageLength = clazz.getPackage().getName().length();

		s = fullName.substring(packageLength + 1);
		// Only an "Impl" after the first character is cut, so a name starting with "Impl" is kept
		// whole.
		if (s.indexOf("Impl") > 0 ) { //$NON-NLS-1$
			s = s.substring(0, s.indexOf("Impl")); //$NON-NLS-1$
		}
		return s != null ? s : ""; //$NON-NLS-1$
	}

	/**
	 * Returns the name of the reference.
	 *
	 * @param reference
	 * @return String
	 */
	public String getDefaultName(EReference reference) {
		return reference.getName();
	}
  
	/**
	 * Returns the name of the attribute.
	 *
	 * @param attribute
	 * @return String
	 */
	public String getDefaultName(EAttribute attribute) {
		return attribute.getName();
	}
  

	protected void addMappings(Map map) {
		tc.entry("addMapping", new Object[]{map}); //$NON-NLS-1$
		// Later maps overwrite earlier keys in the forward map; in the backward map, two keys with
		// the same value leave only the last key seen.
		nameMappingsForward.putAll(map);

		Set set = map.keySet();
		for (Iterator i = set.iterator(); i.hasNext();) {
			// Keys and values must be Strings, otherwise the cast throws ClassCastException.
			String key = (String) i.next();
			String value = (String) map.get(key);
			
			nameMappingsBackward.put(value, key);
		}  
		
		tc.exit("addMapping"); //$NON-NLS-1$
	}
}
