/*
 * Resolves and stores build property values for a z/OS data set member, translating legacy dotted
 * property names into a category name and property name pair through a static table built once at
 * class initialisation. Reads of a mapped name try the member's overridden properties, then the
 * member's current property group, then its data set's group, then the physical property manager
 * with the original legacy name, and finally the subsystem properties captured in the constructor.
 * Writes follow a similar order: a member override, the member's group, the data set's group, and
 * otherwise the manager. Names absent from the table go straight to the manager and, for reads, to
 * the defaults. The table and the manager are static and shared by every instance; an instance
 * adds only its own default properties.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.util;

import com.ibm.ftt.properties.ICategoryInstance;
import com.ibm.ftt.properties.IProperty;
import com.ibm.ftt.properties.IPropertyGroup;
import com.ibm.ftt.properties.IllegalPropertyException;
import com.ibm.ftt.properties.UnregisteredPropertyException;
import com.ibm.ftt.resources.core.impl.PhysicalPropertyManager;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * This class abstracts some logic related to aggregating build properties
 * where some build properties are stored in the data set and some are overridden 
 * values for the member.
 * It also maps legacy build property names to the categories and
 * properties of the property groups.
 */
public class PropertyResolver {

	public static final String copyright = "Licensed Materials - Property of IBM " + "5724-T07" //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2009 All Rights Reserved. " + "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Fetched once at class initialisation and cast to the concrete manager type. It receives
	 * every name the table cannot route into a property group, and all instances share it.
	 */
	private static final PhysicalPropertyManager manager = (PhysicalPropertyManager) PhysicalPropertyManager.getManager();
	
	/**
	 * Maps a legacy build property name to its category and property pair. It is filled once by
	 * createPropertyNameMap during class initialisation and only read afterwards in this class. A
	 * name missing here is treated as unmapped, not as an error.
	 */
	private static final HashMap<String, PropertyPair> propertyNameMap = createPropertyNameMap();
		
	
	/**
	 * Last-resort source for reads, consulted only when the manager returns null for a name.
	 */
	private final Properties defaultProperties;
	
	
	/**
	 * The subsystem is used only here, to capture its system properties; the resolver keeps no
	 * other reference to it.
	 */
	public PropertyResolver(final MVSFileSubSystem filesubSystem) {
		
		this.defaultProperties = filesubSystem.getSystemProperties();
	}
	
	/**
	 * Provide a means for getting a property value when the name is a legacy
	 * build property name.
	 */
	public String getPropertyOrOverride(final IZOSDataSetMember res, final String propertyName) {
		
		// This initial empty value is never what the method returns: the mapped branch either
		// returns early or reassigns it, and the manager call below reassigns it on every path
		// that reaches it.
		String value = ""; //$NON-NLS-1$
		
		// A null pair means the name is not a mapped legacy name, so the group lookups are skipped
		// and only the manager and the defaults are asked.
		final PropertyPair pair = propertyNameMap.get(propertyName);
		
		if (pair != null) {
			// Extract the information from the property group instead
			/*
			 * Check for the value in the member-level overrides first.
			 */
			
			final List<IProperty> overrides = res.getOverriddenProperties();
			
			// Member overrides take precedence over any group value. A match needs both the
			// override's category name and its property name to equal the pair. Matching on the
			// property name alone would confuse entries such as HOST_USER_VARIABLES, which appears
			// under several categories.
			for (final Iterator<IProperty> iter = overrides.iterator(); iter.hasNext();) {
				
				IProperty prop = iter.next();
				
				if ((prop.getCategoryInstance().getCategory().getName()).equals(pair.getCategoryName())) {
					
					if ((prop.getName()).equals(pair.getPropertyName())) {
						
						// Returned without an emptiness check, so an override holding an empty
						// string or null ends the search here. The group lookups below instead
						// treat an empty value as not found.
						return prop.getValue();
					}
				}
			}
			
			// Second tier: the member's own current property group. extractPropertyFromSet returns
			// null for a missing group and may return an empty string when the category exists but
			// holds no value, so both cases fall through.
			value = extractPropertyFromSet(res.getCurrentPropertyGroup(), pair);
			
			if (value != null && value.length() > 0) {
				
				return value;
			}
			
			// Third tier: the group attached to the member's partitioned data set, skipped when
			// the member has no data set.
			IZOSPartitionedDataSet dataset = res.getDataset();
			
			if (dataset != null) {
				
				value = extractPropertyFromSet(dataset.getCurrentPropertyGroup(), pair);
				
				// Same emptiness rule as for the member group: an empty data set value falls
				// through to the manager.
				if (value != null && value.length() > 0) {
					
					return value;
				}
			}
		}
		
		// Reached for unmapped names and for mapped names with no non-empty value in any tier. The
		// manager is given the original legacy name, not the pair. For example,
		// "COBOL.COMPILE.OPTIONS" first maps to COBOL_SETTINGS/HOST_COMPILE_OPTIONS; if the
		// overrides and both groups yield nothing, the manager is asked for
		// "COBOL.COMPILE.OPTIONS" itself.
		value = manager.getPropertyOrOverride(res,propertyName);
		
		// Fall back to the subsystem's default properties
		if (value == null) {
			
			// Only a null from the manager triggers the defaults; an empty string from the manager
			// is returned as is. The lookup uses the legacy name, and the result is cast to String
			// and is null when the name is absent.
			value = (String)defaultProperties.get(propertyName);
		}
		
		return value;
	}
	
	/*
	 * Sets the value as a member override, then in the member's property group,
	 * then in the data set's property group, and otherwise through the manager.
	 */
	public void setOverride(final IZOSDataSetMember res, final String key, final String value) {

		// Unmapped keys skip all three group steps and go directly to the manager.
		final PropertyPair pair = propertyNameMap.get(key);

		if (pair != null) {

			// First choice is to record a member-level override, which needs the member's current
			// group to contain a matching property. For "LINK.OPTIONS" the pair is
			// LINK_OPTIONS/HOST_LINK_OPTIONS.
			if (overrideMember(res, pair, value)) {

				return;
			}

			// Second choice, taken when no override could be recorded: set the value directly in
			// the member's current property group.
			if (setPropertyInSet(res.getCurrentPropertyGroup(), pair.getCategoryName(), pair.getPropertyName(), value)) {

				return;
			}

			// Third choice: write into the current group of the member's data set.
			if (setPropertyInSet(res.getDataset().getCurrentPropertyGroup(), pair.getCategoryName(),
					pair.getPropertyName(), value)) {

				return;
			}
		}

		// Fallback for unmapped keys and for mapped keys that no group accepted; the manager
		// receives the legacy key unchanged.
		manager.setOverride(res, key, value);
	}

	
	/**
	 * Returns true once res.setOverride succeeds for a property found in the member's current
	 * group under the pair's category and property names. Returns false when the member has no
	 * group, when no matching category or property exists, or when every matching property
	 * rejected the value.
	 */
	private boolean overrideMember(final IZOSDataSetMember res, final PropertyPair pair, final String value) {
		
		final IPropertyGroup set = res.getCurrentPropertyGroup();
		
		// With no current group there is nothing to look up, so the caller moves on to the next
		// tier.
		if (set != null) {
			
			final List<ICategoryInstance> instances = set.getCategoryInstances();
			
			for (final Iterator<ICategoryInstance> iter = instances.iterator(); iter.hasNext();) {
				
				final ICategoryInstance instance = iter.next();
				
				// Several category instances may share a name; each one is scanned until an
				// override succeeds.
				if (instance.getCategory().getName().equals(pair.getCategoryName())) {
					
					final List<IProperty> properties = instance.getProperties();
					
					for (final Iterator<IProperty> iterProp = properties.iterator(); iterProp.hasNext();) {
						
						final IProperty prop = iterProp.next();

						if (prop.getName().equals(pair.getPropertyName())) {
							
							try {
								
								// The override is made with the property object taken from the
								// group, not with the legacy key.
								res.setOverride(prop, value);
								
								// The scan stops at the first successful override. An
								// IllegalPropertyException instead lets it continue with the
								// remaining properties and instances.
								return true;
							}
							catch (IllegalPropertyException e) {
								// ignored; keep looking
							}
						}
					}
				}
			}
		}
		
		// Reached when no override was accepted; setOverride then tries to write the group value
		// itself.
		return false;
	}
	
	/**
	 * Returns the first non-empty value of the pair's property in any category instance whose
	 * category name matches. It returns null when the group is null or no category matches, and
	 * otherwise null or an empty string. Callers therefore test for null and empty alike.
	 */
	private String extractPropertyFromSet(final IPropertyGroup set, final PropertyPair pair) {
		
		String value = null;
		
		if (set == null) {
			
			return value;
		}
	
		// Category instances are matched by their category's name, compared exactly and
		// case-sensitively with the pair's category name.
		final List<ICategoryInstance> instances = set.getCategoryInstances();

		for (final Iterator<ICategoryInstance> iter = instances.iterator(); iter.hasNext();) {

			final ICategoryInstance instance = iter.next();

			if (instance.getCategory().getName().equals(pair.getCategoryName())) {

				try {

					// Any exception from getValue is swallowed, so one failing instance does not
					// abort the whole read.
					value = instance.getValue(pair.getPropertyName());
				}
				catch (Exception e) { // UnregisteredPropertyException (the stand-in of getValue does not declare it)
					// ignored; keep looking
				}

				// Only a non-empty value ends the search, so an empty value in one instance does
				// not hide a filled value in a later instance of the same category.
				if (value != null && value.length() > 0) {

					return value;
				}
			}
		}

		return value;
	}

	
	/**
	 * Writes into the first category instance whose name equals category and reports success.
	 * Unlike the read helper, it never looks past that first match.
	 */
	private boolean setPropertyInSet(final IPropertyGroup set, final String category, final String property, final String value) {
		
		if (set == null) {
			
			return false;
		}
		
		final List<ICategoryInstance> instances = set.getCategoryInstances();
		
		for (final Iterator<ICategoryInstance> iter = instances.iterator(); iter.hasNext();) {
			
			final ICategoryInstance instance = iter.next();
			
			if (instance.getCategory().getName().equals(category)) {

				try {
					
					// An UnregisteredPropertyException on the first matching instance returns
					// false at once. The caller then moves to the next tier rather than trying
					// other instances with the same name.
					instance.setValue(property, value);
					
					return true;
					
				} catch (UnregisteredPropertyException e) {
					
					return false;
				}
			}
		}
		
		// No category of that name exists in the group.
		return false;
	}
	
	/**
	 * Immutable pair of a category name and a property name, identifying one property inside a
	 * property group; both fields are set once in the constructor.
	 */
	static class PropertyPair {
		
		
		private final String categoryName, propertyName;
		
		public PropertyPair(final String category, final String property) {
			
			this.categoryName = category;
			this.propertyName = property;
		}
		
		public String getCategoryName() {
			
			return categoryName;
		}
		
		public String getPropertyName() {
			
			return propertyName;
		}
	}
	
	/*
	 * Mainframe build service property. Action property.
	 * Eclipse build service category, Eclipse build property
	 */
	private static HashMap<String,PropertyPair> createPropertyNameMap() {
		
		/*
		 * This is a mapping of the legacy build property names to the categories and
		 * properties names in the property groups.
		 */

		HashMap<String,PropertyPair> map = new HashMap<String,PropertyPair>();

		/*
		 * Begin COBOL properties
		 */
		
		map.put("COBOL.COMPILE.OPTIONS",new PropertyPair("COBOL_SETTINGS","HOST_COMPILE_OPTIONS"));
	    // Keys are the legacy dotted names passed to getPropertyOrOverride and setOverride; values
	    // name the category and property inside a group. Property names repeat across categories,
	    // so the category is what separates, for example, COBOL.COMPILE.OPTIONS from
	    // PLI.COMPILE.OPTIONS, which both target HOST_COMPILE_OPTIONS.
	    map.put("COBOL.COMPILE.MAINMODULE",new PropertyPair("COBOL_SETTINGS","COMPILE_JCL_PROCEDURE_NAME"));
	    map.put("COBOL.COMPILE.DATASETNAME",new PropertyPair("COBOL_SETTINGS","COMPILE_JOB_STEPS"));
	    map.put("COBOL.COMPILE.LISTINGOUTPUT",new PropertyPair("COBOL_SETTINGS","LISTING_DATASET"));
	    map.put("COBOL.COMPILE.OBJECTDECK",new PropertyPair("COBOL_SETTINGS","OBJECT_DATASET"));
	    map.put("COBOL.COMPILE.COPYLIBRARIES",new PropertyPair("COBOL_SETTINGS","HOST_SYSLIB"));
	    map.put("COBOL.SUPPORT.ERRORFEEDBACK",new PropertyPair("COBOL_SETTINGS","COMPILE_ERROR_FEEDBACK_ENABLED"));
	    map.put("COBOL.COMPILE.XMLOUTPUT",new PropertyPair("COBOL_SETTINGS","ERROR_FEEDBACK_FILE_PREFIX"));
	    map.put("COBOL.COMPILE.ADDITIONALJCL",new PropertyPair("COBOL_SETTINGS","COMPILE_ADDITIONAL_JCL"));
	    map.put("COBOL.COMPILE.SYSDEBUG",new PropertyPair("COBOL_SETTINGS","COMPILE_SYSDEBUG_DATASET"));
	    map.put("COBOL.CICS.USECICS",new PropertyPair("COBOL_SETTINGS","HOST_USE_CICS"));
	    map.put("COBOL.CICS.LEVEL",new PropertyPair("COBOL_SETTINGS","HOST_CICS_LEVEL"));
	    map.put("COBOL.CICS.SEPTRANSLATOR",new PropertyPair("COBOL_SETTINGS","HOST_CICS_SEPTRANSLATOR"));
	    map.put("COBOL.CICS.MAINMODULE",new PropertyPair("COBOL_SETTINGS","CICS_TRANSLATOR_JCL_PROCEDURE_NAME"));
	    map.put("COBOL.CICS.DATASETNAME",new PropertyPair("COBOL_SETTINGS","CICS_TRANSLATOR_JOB_STEPS"));
	    map.put("COBOL.CICS.OPTIONS",new PropertyPair("COBOL_SETTINGS","HOST_CICS_OPTIONS"));
	    map.put("COBOL.CICS.SYSLIB",new PropertyPair("COBOL_SETTINGS","HOST_CICS_SYSLIB"));
	    map.put("COBOL.DB2.USEDB2",new PropertyPair("COBOL_SETTINGS","HOST_USE_DB2"));
	    map.put("COBOL.DB2.PRECOMPILER",new PropertyPair("COBOL_SETTINGS","HOST_DB2_PREPROCESSOR"));
	    map.put("COBOL.DB2.MAINMODULE",new PropertyPair("COBOL_SETTINGS","HOST_DB2_JCL_PROCEDURE_NAME"));
	    map.put("COBOL.DB2.DATASETNAME",new PropertyPair("COBOL_SETTINGS","HOST_DB2_JOB_STEPS"));
	    map.put("COBOL.DB2.OPTIONS",new PropertyPair("COBOL_SETTINGS","HOST_DB2_OPTIONS"));
	    map.put("COBOL.DB2.SYSLIB",new PropertyPair("COBOL_SETTINGS","HOST_DB2_SYSLIB"));
	    map.put("COBOL.DB2.DBRMLOCATION",new PropertyPair("COBOL_SETTINGS","HOST_DB2_DBRMLOCATION"));
	    map.put("COBOL.DB2.SYSTSIN",new PropertyPair("COBOL_SETTINGS","HOST_DB2_SYSTSIN"));
	    map.put("COBOL.IMS.USEIMS",new PropertyPair("COBOL_SETTINGS","HOST_USE_IMS"));
	    map.put("COBOL.IMS.LIBRARY",new PropertyPair("COBOL_SETTINGS","HOST_IMS_LIBRARY"));
	    map.put("COBOL.USERVAR.PROPERTY",new PropertyPair("COBOL_SETTINGS","HOST_USER_VARIABLES"));
	    map.put("COBOL.GLOBALVAR.PROPERTY",new PropertyPair("COBOL_SETTINGS","HOST_GLOBAL_VARIABLES"));
	    map.put("COBOL.STEP.ADDITIONALJCL",new PropertyPair("COBOL_SETTINGS","ADDED_STEP_ADDITIONAL_JCL"));
	    map.put("COBOL.STEP.OPTIONS",new PropertyPair("COBOL_SETTINGS","ADDED_STEP_OPTIONS"));
	    map.put("COBOL.ADDED.SUPPORT.ERRFDBK",new PropertyPair("COBOL_SETTINGS","ADDED_STEP_ERROR_FEEDBACK"));
	    map.put("COBOL.ADDED.XML.LOCATION",new PropertyPair("COBOL_SETTINGS","ADDED_STEP_ERROR_FEEDBACK_FILE_PREFIX"));
	    
	    // These keys carry a package-style prefix yet map into the same COBOL_SETTINGS category as
	    // the COBOL keys. Their LOCAL_ property names keep them apart from the HOST_ ones.
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDPROCESSCICS",new PropertyPair("COBOL_SETTINGS","LOCAL_CICS_PREPROCESSOR"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDPREPROC",new PropertyPair("COBOL_SETTINGS","LOCAL_CICS_PREPROCESSOR_OPTIONS"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEOPTS",new PropertyPair("COBOL_SETTINGS","LOCAL_COMPILE_OPTIONS"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILECONTAINSSQL",new PropertyPair("COBOL_SETTINGS","LOCAL_DB2_COPROCESSOR"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEDB2CONNECTIONNAME",new PropertyPair("COBOL_SETTINGS","LOCAL_DB2_CONNECTION"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEDB2OTHERSQLOPTIONS",new PropertyPair("COBOL_SETTINGS","LOCAL_DB2_COPROCESSOR_OPTIONS"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILESYSLIB",new PropertyPair("COBOL_SETTINGS","LOCAL_SYSLIB"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALENVIRONMENTVARIABLES",new PropertyPair("COBOL_SETTINGS","LOCAL_ENVIRONMENT_VARIABLES"));

	    // MAINPROGRAMS entries map to MAIN_PROGRAM_SELECTED and MAIN_PROGRAM_NAME. The same two
	    // property names recur under the PLI, BMS, ASM and C/C++ categories, distinguished only by
	    // category.
	    map.put("MAINPROGRAMS.COBOL",new PropertyPair("COBOL_SETTINGS","MAIN_PROGRAM_SELECTED"));
	    map.put("MAINPROGRAMS.COBOL.NAME",new PropertyPair("COBOL_SETTINGS","MAIN_PROGRAM_NAME"));
	    
	    /*
	     * Begin PLI properties
	     */
	    
	    map.put("PLI.COMPILE.MAINMODULE",new PropertyPair("PLI_SETTINGS","COMPILE_JCL_PROCEDURE_NAME"));
	    // The PLI block uses the same property names as the COBOL block, placed in PLI_SETTINGS.
	    // Its include-library key is INCLIBRARIES where COBOL uses COPYLIBRARIES, and both map to
	    // HOST_SYSLIB.
	    map.put("PLI.COMPILE.DATASETNAME",new PropertyPair("PLI_SETTINGS","COMPILE_JOB_STEPS"));
	    map.put("PLI.COMPILE.OPTIONS",new PropertyPair("PLI_SETTINGS","HOST_COMPILE_OPTIONS"));
	    map.put("PLI.COMPILE.LISTINGOUTPUT",new PropertyPair("PLI_SETTINGS","LISTING_DATASET"));
	    map.put("PLI.COMPILE.OBJECTDECK",new PropertyPair("PLI_SETTINGS","OBJECT_DATASET"));
	    map.put("PLI.COMPILE.INCLIBRARIES",new PropertyPair("PLI_SETTINGS","HOST_SYSLIB"));
	    map.put("PLI.SUPPORT.ERRORFEEDBACK",new PropertyPair("PLI_SETTINGS","COMPILE_ERROR_FEEDBACK_ENABLED"));
	    map.put("PLI.COMPILE.XMLOUTPUT",new PropertyPair("PLI_SETTINGS","ERROR_FEEDBACK_FILE_PREFIX"));
	    map.put("PLI.COMPILE.ADDITIONALJCL",new PropertyPair("PLI_SETTINGS","COMPILE_ADDITIONAL_JCL"));
	    map.put("PLI.COMPILE.SYSDEBUG",new PropertyPair("PLI_SETTINGS","COMPILE_SYSDEBUG_DATASET"));
	    map.put("PLI.CICS.USECICS",new PropertyPair("PLI_SETTINGS","HOST_USE_CICS"));
	    map.put("PLI.CICS.LEVEL",new PropertyPair("PLI_SETTINGS","HOST_CICS_LEVEL"));
	    map.put("PLI.CICS.SEPTRANSLATOR",new PropertyPair("PLI_SETTINGS","HOST_CICS_SEPTRANSLATOR"));
	    map.put("PLI.CICS.MAINMODULE",new PropertyPair("PLI_SETTINGS","CICS_TRANSLATOR_JCL_PROCEDURE_NAME"));
	    map.put("PLI.CICS.DATASETNAME",new PropertyPair("PLI_SETTINGS","CICS_TRANSLATOR_JOB_STEPS"));
	    map.put("PLI.CICS.OPTIONS",new PropertyPair("PLI_SETTINGS","HOST_CICS_OPTIONS"));
	    map.put("PLI.CICS.SYSLIB",new PropertyPair("PLI_SETTINGS","HOST_CICS_SYSLIB"));
	    map.put("PLI.DB2.USEDB2",new PropertyPair("PLI_SETTINGS","HOST_USE_DB2"));
	    map.put("PLI.DB2.PRECOMPILER",new PropertyPair("PLI_SETTINGS","HOST_DB2_PREPROCESSOR"));
	    map.put("PLI.DB2.MAINMODULE",new PropertyPair("PLI_SETTINGS","HOST_DB2_JCL_PROCEDURE_NAME"));
	    map.put("PLI.DB2.DATASETNAME",new PropertyPair("PLI_SETTINGS","HOST_DB2_JOB_STEPS"));
	    map.put("PLI.DB2.OPTIONS",new PropertyPair("PLI_SETTINGS","HOST_DB2_OPTIONS"));
	    map.put("PLI.DB2.SYSLIB",new PropertyPair("PLI_SETTINGS","HOST_DB2_SYSLIB"));
	    map.put("PLI.DB2.DBRMLOCATION",new PropertyPair("PLI_SETTINGS","HOST_DB2_DBRMLOCATION"));
	    map.put("PLI.DB2.SYSTSIN",new PropertyPair("PLI_SETTINGS","HOST_DB2_SYSTSIN"));
	    map.put("PLI.IMS.USEIMS",new PropertyPair("PLI_SETTINGS","HOST_USE_IMS"));
	    map.put("PLI.IMS.LIBRARY",new PropertyPair("PLI_SETTINGS","HOST_IMS_LIBRARY"));
	    map.put("PLI.USERVAR.PROPERTY",new PropertyPair("PLI_SETTINGS","HOST_USER_VARIABLES"));
	    map.put("PLI.GLOBALVAR.PROPERTY",new PropertyPair("PLI_SETTINGS","HOST_GLOBAL_VARIABLES"));
	    map.put("PLI.STEP.ADDITIONALJCL",new PropertyPair("PLI_SETTINGS","ADDED_STEP_ADDITIONAL_JCL"));
	    map.put("PLI.STEP.OPTIONS",new PropertyPair("PLI_SETTINGS","ADDED_STEP_OPTIONS"));
	    map.put("PLI.ADDED.SUPPORT.ERRFDBK",new PropertyPair("PLI_SETTINGS","ADDED_STEP_ERROR_FEEDBACK"));
	    map.put("PLI.ADDED.XML.LOCATION",new PropertyPair("PLI_SETTINGS","ADDED_STEP_ERROR_FEEDBACK_FILE_PREFIX"));
	    // Local PL/I keys use the PBPLI prefix and map to the same LOCAL_ property names as the
	    // COBOL local keys, only under PLI_SETTINGS.
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDPROCESSCICS",new PropertyPair("PLI_SETTINGS","LOCAL_CICS_PREPROCESSOR"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDPREPROC",new PropertyPair("PLI_SETTINGS","LOCAL_CICS_PREPROCESSOR_OPTIONS"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEOPTS",new PropertyPair("PLI_SETTINGS","LOCAL_COMPILE_OPTIONS"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILESYSLIB",new PropertyPair("PLI_SETTINGS","LOCAL_SYSLIB"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILECONTAINSSQL",new PropertyPair("PLI_SETTINGS","LOCAL_DB2_COPROCESSOR"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEDB2CONNECTIONNAME",new PropertyPair("PLI_SETTINGS","LOCAL_DB2_CONNECTION"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEDB2OTHERSQLOPTIONS",new PropertyPair("PLI_SETTINGS","LOCAL_DB2_COPROCESSOR_OPTIONS"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALENVIRONMENTVARIABLES",new PropertyPair("PLI_SETTINGS","LOCAL_ENVIRONMENT_VARIABLES"));

	    map.put("MAINPROGRAMS.PLI",new PropertyPair("PLI_SETTINGS","MAIN_PROGRAM_SELECTED"));
	    map.put("MAINPROGRAMS.PLI.NAME",new PropertyPair("PLI_SETTINGS","MAIN_PROGRAM_NAME"));
	    
	    /*
	     * Begin LINK Properties
	     */
	    
	    map.put("LINK.PROCNAME", new PropertyPair("LINK_OPTIONS","JCL_PROCEDURE_NAME"));
	    map.put("LINK.STEPNAME", new PropertyPair("LINK_OPTIONS","JOB_STEPS"));
	    map.put("LINK.OPTIONS", new PropertyPair("LINK_OPTIONS","HOST_LINK_OPTIONS"));
	    map.put("LINK.LIBRARIES", new PropertyPair("LINK_OPTIONS","LIBRARIES"));
	    map.put("LINK.USER.SPEC.LINK.INST", new PropertyPair("LINK_OPTIONS","USER_SPECIFIED_INSTRUCTIONS_ENABLED"));
	    map.put("LINK.INST", new PropertyPair("LINK_OPTIONS","USER_SPECIFIED_INSTRUCTIONS"));
	    map.put("LINK.ENTRY.NAME", new PropertyPair("LINK_OPTIONS","ENTRY_NAME"));
	    map.put("LINK.LOAD.MODULE", new PropertyPair("LINK_OPTIONS","LOAD_MODULE"));
	    map.put("LINK.USERVAR.PROPERTY", new PropertyPair("LINK_OPTIONS","HOST_USER_VARIABLES"));
	    map.put("LINK.GLOBALVAR.PROPERTY", new PropertyPair("LINK_OPTIONS","HOST_GLOBAL_VARIABLES"));
	    map.put("LINK.APPEND.LOCATION.VALUE", new PropertyPair("LINK_OPTIONS","APPEND_LOCATION_VALUE"));
	    map.put("LINK.APPEND.CHECK.BOX", new PropertyPair("LINK_OPTIONS","APPEND_CHECKBOX"));
	    map.put("LINK.ADDITIONALJCL", new PropertyPair("LINK_OPTIONS","ADDITIONAL_JCL"));
	    map.put("LINK.STEP.ADDITIONALJCL", new PropertyPair("LINK_OPTIONS","ADDED_STEP_ADDITIONAL_JCL"));
	    map.put("LINK.STEP.OPTIONS", new PropertyPair("LINK_OPTIONS","ADDED_STEP_OPTIONS"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALLINKOPTIONS", new PropertyPair("LINK_OPTIONS","LOCAL_LINK_OPTIONS"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCREATEDLL", new PropertyPair("LINK_OPTIONS","LOCAL_CREATE_DLL"));
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCREATEEXE", new PropertyPair("LINK_OPTIONS","LOCAL_CREATE_EXE"));
	    // Despite its PBPLI prefix, this key is routed to LINK_OPTIONS, not PLI_SETTINGS.
	    map.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALLIBOPTIONS", new PropertyPair("LINK_OPTIONS","LOCAL_LIBRARY_OPTIONS"));
	    /*
	     * Begin JCL Properties
	     */
	    
	    map.put("JOBCARD", new PropertyPair("JCL_OPTIONS","JOBCARD"));
	    // JOBCARD is the only key here whose legacy name equals its property name.
	    map.put("GENERATEDJCL", new PropertyPair("JCL_OPTIONS","GENERATED_JCL_DATASET")); 
	    
	    /*
	     * Begin BMS properties
	     */
	    
	    map.put("BMS.ASSEMBLE.MAINMODULE",new PropertyPair("BMS_SETTINGS","ASSEMBLE_MAINMODULE"));
	    // BMS keys use property names of their own for the assemble steps, but share the user,
	    // global and added-step property names with the other categories.
	    map.put("BMS.MAP.ASSEMBLE.STEP",new PropertyPair("BMS_SETTINGS","MAP_ASSEMBLE_STEP"));
	    map.put("BMS.MAP.OBJECT",new PropertyPair("BMS_SETTINGS","MAP_OBJECT"));
	    map.put("BMS.DSECT.ASSEMBLE.STEP",new PropertyPair("BMS_SETTINGS","DSECT_ASSEMBLE_STEP"));
	    map.put("BMS.DSECT.COPYLIB",new PropertyPair("BMS_SETTINGS","DSECT_COPYLIB"));
	    map.put("BMS.USERVAR.PROPERTY",new PropertyPair("BMS_SETTINGS","HOST_USER_VARIABLES"));
	    map.put("BMS.GLOBALVAR.PROPERTY",new PropertyPair("BMS_SETTINGS","HOST_GLOBAL_VARIABLES"));
	    map.put("BMS.STEP.ADDITIONALJCL",new PropertyPair("BMS_SETTINGS","ADDED_STEP_ADDITIONAL_JCL"));
	    map.put("BMS.STEP.OPTIONS",new PropertyPair("BMS_SETTINGS","ADDED_STEP_OPTIONS"));
	    
	    map.put("MAINPROGRAMS.BMS",new PropertyPair("BMS_SETTINGS","MAIN_PROGRAM_SELECTED"));
	    map.put("MAINPROGRAMS.BMS.NAME",new PropertyPair("BMS_SETTINGS","MAIN_PROGRAM_NAME"));

	    
	    /*
	     * Begin ASM properties
	     */
	    
	    map.put("ASM.ASSEMBLE.MAINMODULE",new PropertyPair("ASSEMBLER_SETTINGS","ASSEMBLER_JCL_PROCEDURE_NAME"));
	    map.put("ASM.ASSEMBLE.DATASETNAME",new PropertyPair("ASSEMBLER_SETTINGS","ASSEMBLER_JOB_STEPS"));
	    map.put("ASM.ASSEMBLE.OPTIONS",new PropertyPair("ASSEMBLER_SETTINGS","HOST_ASSEMBLER_OPTIONS"));
	    map.put("ASM.ASSEMBLE.LISTINGOUTPUT",new PropertyPair("ASSEMBLER_SETTINGS","LISTING_DATASET"));
	    map.put("ASM.ASSEMBLE.OBJECTDECK",new PropertyPair("ASSEMBLER_SETTINGS","OBJECT_DATASET"));
	    map.put("ASM.ASSEMBLE.MACLIBRARIES",new PropertyPair("ASSEMBLER_SETTINGS","ASSEMBLER_MACRO_LIBRARIES"));
	    map.put("ASM.SUPPORT.ERRORFEEDBACK",new PropertyPair("ASSEMBLER_SETTINGS","COMPILE_ERROR_FEEDBACK_ENABLED"));
	    map.put("ASM.ASSEMBLE.ERROROUTPUT",new PropertyPair("ASSEMBLER_SETTINGS","ERROR_FEEDBACK_FILE_PREFIX"));
	    map.put("ASM.ASSEMBLE.ADDITIONALJCL",new PropertyPair("ASSEMBLER_SETTINGS","COMPILE_ADDITIONAL_JCL"));
	    map.put("ASM.USERVAR.PROPERTY",new PropertyPair("ASSEMBLER_SETTINGS","HOST_USER_VARIABLES"));
	    map.put("ASM.GLOBALVAR.PROPERTY",new PropertyPair("ASSEMBLER_SETTINGS","HOST_GLOBAL_VARIABLES"));
	    map.put("ASM.STEP.ADDITIONALJCL",new PropertyPair("ASSEMBLER_SETTINGS","ADDED_STEP_ADDITIONAL_JCL"));
	    map.put("ASM.STEP.OPTIONS",new PropertyPair("ASSEMBLER_SETTINGS","ADDED_STEP_OPTIONS"));
	    map.put("ASM.ADDED.SUPPORT.ERRFDBK",new PropertyPair("ASSEMBLER_SETTINGS","ADDED_STEP_ERROR_FEEDBACK"));
	    map.put("ASM.ADDED.XML.LOCATION",new PropertyPair("ASSEMBLER_SETTINGS","ADDED_STEP_ERROR_FEEDBACK_FILE_PREFIX"));

	    map.put("MAINPROGRAMS.ASM",new PropertyPair("ASSEMBLER_SETTINGS","MAIN_PROGRAM_SELECTED"));
	    map.put("MAINPROGRAMS.ASM.NAME",new PropertyPair("ASSEMBLER_SETTINGS","MAIN_PROGRAM_NAME"));
	    
	    
	    /*
	     * Begin RUNTIME properties
	     */
	    
	    map.put("RUNTIME.INBATCH", new PropertyPair("RUNTIME_OPTIONS","RUN_IN_BATCH"));
	    map.put("RUNTIME.DEBUG", new PropertyPair("RUNTIME_OPTIONS","RUN_IN_BATCH_WITH_DEBUG"));
	    map.put("RUNTIME.OPTIONS", new PropertyPair("RUNTIME_OPTIONS","OPTIONS"));
	    map.put("RUNTIME.ADDITIONALJCL", new PropertyPair("RUNTIME_OPTIONS","ADDITIONAL_JCL"));
	    map.put("RUNTIME.PROCNAME", new PropertyPair("RUNTIME_OPTIONS","PROCEDURE_NAME"));
	    map.put("RUNTIME.PROCSTEPNAME", new PropertyPair("RUNTIME_OPTIONS","JOB_STEPS"));
	    map.put("RUNTIME.PROGRAMPARMS", new PropertyPair("RUNTIME_OPTIONS","PROGRAM_PARAMETERS_ENABLED"));
	    map.put("RUNTIME.RUNTIMEOPTIONSPROGRAMPARMS", new PropertyPair("RUNTIME_OPTIONS","RUNTIME_OPTIONS_BEFORE_PROGRAM_PARAMETERS"));
	    map.put("RUNTIME.PROGRAMPARMSRUNTIMEOPTIONS", new PropertyPair("RUNTIME_OPTIONS","PROGRAM_PARAMETERS_BEFORE_RUNTIME_OPTIONS"));
	    // The runtime user, global and added-step keys use the shorter RUN prefix rather than
	    // RUNTIME, while still mapping into RUNTIME_OPTIONS.
	    map.put("RUN.USERVAR.PROPERTY", new PropertyPair("RUNTIME_OPTIONS","HOST_USER_VARIABLES"));
	    map.put("RUN.GLOBALVAR.PROPERTY", new PropertyPair("RUNTIME_OPTIONS","HOST_GLOBAL_VARIABLES"));
	    map.put("RUN.STEP.ADDITIONALJCL", new PropertyPair("RUNTIME_OPTIONS","ADDED_STEP_ADDITIONAL_JCL"));
	    map.put("RUN.STEP.OPTIONS", new PropertyPair("RUNTIME_OPTIONS","ADDED_STEP_OPTIONS"));
	    
	    /*
	     * Begin C/CPP Properties
	     */    
	    map.put("CPP.COMPILE.MAINMODULE", new PropertyPair("C_CPP_SETTINGS","CPP_COMPILE_JCL_PROCEDURE_NAME"));
	    map.put("CPP.COMPILE.DATASETNAME", new PropertyPair("C_CPP_SETTINGS","CPP_COMPILE_JOB_STEPS"));
	    map.put("CPP.COMPILE.OPTIONS", new PropertyPair("C_CPP_SETTINGS","CPP_COMPILE_OPTIONS"));
	    map.put("CPP.COMPILE.MACROS", new PropertyPair("C_CPP_SETTINGS","CPP_COMPILE_MACROS"));
	    map.put("CPP.COMPILE.LISTINGOUTPUT", new PropertyPair("C_CPP_SETTINGS","CPP_LISTING_DATASET"));
	    map.put("CPP.COMPILE.OBJECTDECK", new PropertyPair("C_CPP_SETTINGS","CPP_OBJECT_DATASET"));
	    map.put("CPP.COMPILE.SYSEVENT", new PropertyPair("C_CPP_SETTINGS","CPP_COMPILE_SYSEVENT"));
	    map.put("CPP.COMPILE.SYSLIB", new PropertyPair("C_CPP_SETTINGS","CPP_COMPILE_SYSLIB"));
	    map.put("CPP.COMPILE.USERLIB", new PropertyPair("C_CPP_SETTINGS","CPP_COMPILE_USERLIB"));
	    map.put("CPP.COMPILE.ADDITIONALJCL", new PropertyPair("C_CPP_SETTINGS","CPP_COMPILE_ADDITIONALJCL"));
	    
	    map.put("CPP.USERVAR.PROPERTY", new PropertyPair("C_CPP_SETTINGS","CPP_HOST_USER_VARIABLES"));
	    map.put("CPP.GLOBALVAR.PROPERTY", new PropertyPair("C_CPP_SETTINGS","CPP_HOST_GLOBAL_VARIABLES"));
	    
	    // C compile keys insert a C after COMPILE in the legacy name and map to C_-prefixed
	    // properties. This lets C and C++ settings share the C_CPP_SETTINGS category without
	    // clashing with the CPP_ entries above.
	    map.put("CPP.COMPILE.CMAINMODULE", new PropertyPair("C_CPP_SETTINGS","C_COMPILE_JCL_PROCEDURE_NAME"));
	    map.put("CPP.COMPILE.CDATASETNAME", new PropertyPair("C_CPP_SETTINGS","C_COMPILE_JOB_STEPS"));
	    map.put("CPP.COMPILE.COPTIONS", new PropertyPair("C_CPP_SETTINGS","C_COMPILE_OPTIONS"));
	    map.put("CPP.COMPILE.CMACROS", new PropertyPair("C_CPP_SETTINGS","C_COMPILE_MACROS"));
	    map.put("CPP.COMPILE.CLISTINGOUTPUT", new PropertyPair("C_CPP_SETTINGS","C_LISTING_DATASET"));
	    map.put("CPP.COMPILE.COBJECTDECK", new PropertyPair("C_CPP_SETTINGS","C_OBJECT_DATASET"));
	    map.put("CPP.COMPILE.CSYSEVENT", new PropertyPair("C_CPP_SETTINGS","C_COMPILE_SYSEVENT"));
	    map.put("CPP.COMPILE.CSYSLIB", new PropertyPair("C_CPP_SETTINGS","C_COMPILE_SYSLIB"));
	    map.put("CPP.COMPILE.CUSERLIB", new PropertyPair("C_CPP_SETTINGS","C_COMPILE_USERLIB"));
	    map.put("CPP.COMPILE.CADDITIONALJCL", new PropertyPair("C_CPP_SETTINGS","C_COMPILE_ADDITIONALJCL"));

	    map.put("CPP.STEP.ADDITIONALJCL", new PropertyPair("C_CPP_SETTINGS","CPP_ADDED_STEP_ADDITIONAL_JCL"));
	    map.put("CPP.STEP.OPTIONS", new PropertyPair("C_CPP_SETTINGS","CPP_ADDED_STEP_OPTIONS"));
	    map.put("CPP.STEP.CADDITIONALJCL", new PropertyPair("C_CPP_SETTINGS","C_ADDED_STEP_ADDITIONAL_JCL"));
	    map.put("CPP.STEP.COPTIONS", new PropertyPair("C_CPP_SETTINGS","C_ADDED_STEP_OPTIONS"));
	    
	    map.put("MAINPROGRAMS.CPP",new PropertyPair("C_CPP_SETTINGS","MAIN_PROGRAM_SELECTED"));
	    map.put("MAINPROGRAMS.CPP.NAME",new PropertyPair("C_CPP_SETTINGS","MAIN_PROGRAM_NAME"));
	    
	    /*
	     * Begin MFS Properties
	     */    

	    map.put("MFS.COMPILE.MAINMODULE", new PropertyPair("MFS_SETTINGS","COMPILE_JCL_PROCEDURE_NAME"));
	    // MFS uses COMPILE_DATASET, COMPILE_STEPNAMES and COMPILE_STEP2NAME, names found only in
	    // this category, where the other language blocks map to *_JOB_STEPS properties.
	    map.put("MFS.COMPILE.DATASET", new PropertyPair("MFS_SETTINGS","COMPILE_DATASET"));
	    map.put("MFS.COMPILE.STEPNAME", new PropertyPair("MFS_SETTINGS","COMPILE_STEPNAMES"));
	    map.put("MFS.COMPILE.STEP2NAME", new PropertyPair("MFS_SETTINGS","COMPILE_STEP2NAME"));
	    map.put("MFS.COMPILE.OBJECTDECK", new PropertyPair("MFS_SETTINGS","OBJECT_DATASET"));
	    map.put("MFS.COMPILE.LISTINGOUTPUT", new PropertyPair("MFS_SETTINGS","LISTING_DATASET"));
	    map.put("MFS.COMPILE.SOR", new PropertyPair("MFS_SETTINGS","COMPILE_SOR"));
	    map.put("MFS.COMPILE.SYSLIB", new PropertyPair("MFS_SETTINGS","COMPILE_SYSLIB"));
	    map.put("MFS.COMPILE.ADDITIONALJCL", new PropertyPair("MFS_SETTINGS","COMPILE_ADDITIONAL_JCL"));
	    map.put("MFS.STEP.OPTIONS", new PropertyPair("MFS_SETTINGS","ADDED_STEP_OPTIONS"));
	    map.put("MFS.STEP.ADDITIONALJCL", new PropertyPair("MFS_SETTINGS","ADDED_STEP_ADDITIONAL_JCL"));
	    map.put("MFS.USERVAR.PROPERTY", new PropertyPair("MFS_SETTINGS","HOST_USER_VARIABLES"));
	    map.put("MFS.GLOBALVAR.PROPERTY", new PropertyPair("MFS_SETTINGS","HOST_GLOBAL_VARIABLES"));

	    
		// The map is returned as built and stored in the static field; nothing in this class adds
		// to it afterwards.
		return map;
	}

}
