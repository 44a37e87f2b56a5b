/*
 * Collects, once, the plug-in extensions contributed under one extension-point namespace and hands
 * them to the rest of the program. getInstance creates the single instance on first use. Its
 * constructor reads the Eclipse extension registry, and initialize runs fifteen lookups, one per
 * extension name, passing each result to a matching load method. Twelve load methods turn each
 * element's class attribute into an object appended to a Vector, stopping at the first failure.
 * The other three build Hashtables keyed by each element's value attribute. The getters return
 * these collections as filled, so registry changes after the first getInstance call are not seen.
 */
package com.ibm.etools.webfacing.core.extensions;

import com.ibm.etools.iseries.webfacing.convert.external.IFieldTagGenerator;
import com.ibm.etools.iseries.webfacing.convert.external.IWSSubTagGenerator;
import com.ibm.etools.iseries.webfacing.convert.external.IWSTagGenerator;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ExtensionPointManager {

	public final static String Copyright = "(C) Copyright IBM Corp. 2003-2004  All Rights Reserved.";//$NON-NLS-1$

	/**
	 * Holds the single shared instance; it stays null until the first getInstance call and is not
	 * reset afterwards.
	 */
	private static ExtensionPointManager inst = null;

	/**
	 * Each Vector field holds the objects built from one extension name, in the order the registry
	 * returned the elements. Every field is assigned during construction, so none is null once
	 * getInstance has returned.
	 */
	private Vector creationActions = null;

	private Vector conversionActions = null;

	private Vector locationWebsettings = null;

	private Vector propertyPages = null;

	private Vector styleActions = null;

	private Vector migrationActions = null;

	private Vector addSupportActions = null;
	
	private Vector definedElementTypes= null;

	private Vector overrideWebFacingMigrations= null;
	
	private Vector authenticationTypes= null;
	
	private Vector addStylesActionExtension = null;
	
	private Vector j2eeLevelChangeActions = null;
	
	/**
	 * Keyed by the value attribute of each customfieldgenerator element; when two elements share a
	 * value, the later one replaces the earlier.
	 */
	private Hashtable fieldGenerators = null;
	
	/**
	 * Same scheme as fieldGenerators, filled from customwsgenerator elements holding
	 * IWSTagGenerator instances.
	 */
	private Hashtable websettingGenerators = null;
	
	/**
	 * Same scheme again, filled from customsubwsgenerator elements holding IWSSubTagGenerator
	 * instances.
	 */
	private Hashtable subWebsettingGenerators = null;	
	
	/**
	 * Private, so instances come only from getInstance; the registry is read here, and all loading
	 * is done before the constructor returns.
	 */
	private ExtensionPointManager() {
		super();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		initialize(registry);
	}

	/**
	 * The first call creates the instance and so performs the whole registry scan; later calls
	 * return that same object without scanning again.
	 */
	public static ExtensionPointManager getInstance() {
		if (inst == null)
			inst = new ExtensionPointManager();

		return inst;
	}
	
	/**
	 * Like every getter here, this returns the field itself rather than a copy, so a change one
	 * caller makes to the Vector is seen by all later callers.
	 */
	public Vector getAddSupportActions(){
		return addSupportActions;
	}

	public Vector getDefinedElementTypes(){
		return definedElementTypes;
	}

	public Vector getOverrideWebFacingMigrations(){
		return overrideWebFacingMigrations;
	}

	public Vector getAuthenticationTypes() {
		return authenticationTypes;
	}
	
	public Vector getAddStylesActionExtension() {
		return addStylesActionExtension;
	}

	public Vector getJ2EELevelChangeActions() {
		return j2eeLevelChangeActions;
	}

	public Vector getProjectCreationActions() {
		return creationActions;
	}

	public Vector getConversionActions() {
		return conversionActions;
	}

	public Vector getLocationWebsettings() {
		return locationWebsettings;
	}

	public Vector getPropertyPages() {
		return propertyPages;
	}

	public Vector getStyleActions() {
		return styleActions;
	}

	public Vector getMigrationActions() {
		return migrationActions;
	}
	
	/**
	 * Maps each value attribute string to an IFieldTagGenerator; looking up a key that no element
	 * declared returns null.
	 */
	public Hashtable getFieldGenerators() {
		return fieldGenerators;
	}
	
	public Hashtable getWebsettingGenerators () {
		return websettingGenerators;
	}
	
	public Hashtable getSubWebsettingGenerators () {
		return subWebsettingGenerators;
	}	

	/**
	 * Each lookup passes the same namespace and one extension point name, and the resulting array
	 * goes straight to the loader for that collection. Each loader catches its own exceptions, so
	 * a bad element under one name does not stop the later lookups.
	 */
	private void initialize(IExtensionRegistry registry) {
		IConfigurationElement[] list = null;

		list =
			registry.getConfigurationElementsFor(
			"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
			"creationaction"); //$NON-NLS-1$
		loadCreationActions(list);

		list =
			registry.getConfigurationElementsFor(
			"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
			"conversionaction"); //$NON-NLS-1$
		loadConversionActions(list);

		list =
			registry.getConfigurationElementsFor(
			"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
			"wslocationcategoryfactory"); //$NON-NLS-1$
		loadLocationWebsettings(list);
		
		list =
			registry.getConfigurationElementsFor(
			"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
			"propertypage"); //$NON-NLS-1$
		loadPropertyPages(list);

		list =
			registry.getConfigurationElementsFor(
			"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
			"styleaction"); //$NON-NLS-1$
		loadStyleActions(list);

		list =
			registry.getConfigurationElementsFor(
			"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
			"migrationaction"); //$NON-NLS-1$
		loadMigrationActions(list);

		list =
			registry.getConfigurationElementsFor(
					"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
					"customfieldgenerator"); //$NON-NLS-1$
				loadCustomFieldGenerators(list);
		
		list =
			registry.getConfigurationElementsFor(
					"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
					"customwsgenerator"); //$NON-NLS-1$
				loadCustomWebSettingGenerators(list);
				
		list =
			registry.getConfigurationElementsFor(
					"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
					"customsubwsgenerator"); //$NON-NLS-1$
				loadCustomSubWebSettingGenerators(list);
				
		list =
			registry.getConfigurationElementsFor(
					"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
					"elementTypeInfo"); //$NON-NLS-1$
				loadDefinedElementTypes(list);

		list = registry.getConfigurationElementsFor(
				"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
				"overrideWFMigration"); //$NON-NLS-1$
				loadOverrideWebFacingMigration(list);

		list = registry.getConfigurationElementsFor(
				"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
				"addsupportactions"); //$NON-NLS-1$
			loadAddSupportActions(list); 

		list = registry.getConfigurationElementsFor(
					"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
					"authenticationType"); //$NON-NLS-1$
			loadAuthenticationTypes(list);
		
		list = registry.getConfigurationElementsFor(
					"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
					"addStylesActionExtension"); //$NON-NLS-1$
			loadAddStylesActionExtension(list);

		list = registry.getConfigurationElementsFor(
				"com.ibm.etools.iseries.webfacing", //$NON-NLS-1$
				"j2eeLevelChangeAction"); //$NON-NLS-1$
			loadJ2EELevelChangeActions(list);		
		
	}

	/**
	 * Builds an IDefinedElementType from each elementTypeInfo element. Every Vector loader below
	 * repeats the same pattern: make or empty the Vector, then instantiate and append.
	 */
	private void loadDefinedElementTypes(
		IConfigurationElement[] actionElements)
	{
		// Leaves the field non-null before any element is read, so if the first element fails, the
		// getter returns an empty Vector rather than null.
		if (definedElementTypes == null)
			definedElementTypes= new Vector();
		else
			definedElementTypes.removeAllElements();

		// The try wraps the whole loop, so a failing element skips every element after it, and
		// only those before it stay. For example, three elements whose second names a missing
		// class give a Vector of one.
		try {
		for (int i = 0; i < actionElements.length; i++) {
			// createExecutableExtension builds an object from the class named in the element's
			// class attribute. A ClassCastException from the cast to the expected interface is
			// caught the same way as a creation failure.
			IDefinedElementType action = (IDefinedElementType) actionElements[i].createExecutableExtension("class"); //$NON-NLS-1$
			definedElementTypes.addElement(action);
		}
		} catch (Exception ex) {
			// do nothing if not found
		}
	}

	private void loadOverrideWebFacingMigration(
		IConfigurationElement[] actionElements)
	{
		if (overrideWebFacingMigrations == null)
			overrideWebFacingMigrations= new Vector();
		else
			overrideWebFacingMigrations.removeAllElements();

		try {
		for (int i = 0; i < actionElements.length; i++) {
			IOverrideMigration action = (IOverrideMigration) actionElements[i].createExecutableExtension("class"); //$NON-NLS-1$
			overrideWebFacingMigrations.addElement(action);
		}
		} catch (Exception ex) {
			// do nothing if not found
		}
	}

	private void loadAddSupportActions(
		IConfigurationElement[] actionElements)
	{
		if (addSupportActions == null)
			addSupportActions= new Vector();
		else
			addSupportActions.removeAllElements();

		try {
		for (int i = 0; i < actionElements.length; i++) {
			IAddWebFacingSupport action = (IAddWebFacingSupport) actionElements[i].createExecutableExtension("class"); //$NON-NLS-1$
			addSupportActions.addElement(action);
		}
		} catch (Exception ex) {
			// do nothing if not found
		}
	}

	private void loadAuthenticationTypes(
		IConfigurationElement[] typeElements)
	{
		if (authenticationTypes == null)
			authenticationTypes= new Vector();
		else
			authenticationTypes.removeAllElements();

		try {
			// This only holds the current element inside the loop; nothing reads it after the loop
			// ends.
			IAuthenticationType type = null;
			for (int i = 0; i < typeElements.length; i++) 
			{
				type = (IAuthenticationType)typeElements[i].createExecutableExtension("class"); //$NON-NLS-1$
				authenticationTypes.addElement(type);
			}
		} catch (Exception ex) {
				// do nothing if not found
		}
	}

	private void loadAddStylesActionExtension(
		IConfigurationElement[] typeElements)
	{
		if (addStylesActionExtension == null)
			addStylesActionExtension= new Vector();
		else
			addStylesActionExtension.removeAllElements();

		try {
			IAddStylesAction type = null;
			for (int i = 0; i < typeElements.length; i++) 
			{
				type = (IAddStylesAction)typeElements[i].createExecutableExtension("class"); //$NON-NLS-1$
				addStylesActionExtension.addElement(type);
			}
		} catch (Exception ex) {
				// do nothing if not found
		}
	}

	private void loadJ2EELevelChangeActions(
		IConfigurationElement[] typeElements)
	{
		if (j2eeLevelChangeActions == null)
			j2eeLevelChangeActions= new Vector();
		else
			j2eeLevelChangeActions.removeAllElements();

		try {
			IJ2EELevelChangeAction type = null;
			for (int i = 0; i < typeElements.length; i++) 
			{
				type = (IJ2EELevelChangeAction)typeElements[i].createExecutableExtension("class"); //$NON-NLS-1$
				j2eeLevelChangeActions.addElement(type);
			}
		} catch (Exception ex) {
				// do nothing if not found
		}
	}

	/**
	 * Each IProjectCreationAction is only instantiated here; setters such as setIProject or
	 * setProjectType are not called during loading.
	 */
	private void loadCreationActions(IConfigurationElement[] actionElements) {
		if (creationActions == null)
			creationActions = new Vector();
		else
			creationActions.removeAllElements();

		try {
			for (int i = 0; i < actionElements.length; i++) {
				IProjectCreationAction action =
					(
						IProjectCreationAction) actionElements[i]
					.createExecutableExtension(
					"class"); //$NON-NLS-1$
				creationActions.addElement(action);
			}
		} catch (Exception ex) {
			// do nothing if not found
		}

	}

	private void loadConversionActions(IConfigurationElement[] actionElements) {
		if (conversionActions == null)
			conversionActions = new Vector();
		else
			conversionActions.removeAllElements();

		try {
			for (int i = 0; i < actionElements.length; i++) {
				IConversionAction action =
					(IConversionAction) actionElements[i].createExecutableExtension("class"); // $NON-NLS-1$
				conversionActions.addElement(action);
			}
		} catch (Exception ex) {
			// do nothing if not found
		}

	}

	private void loadLocationWebsettings(IConfigurationElement[] actionElements) {
		if (locationWebsettings == null)
			locationWebsettings = new Vector();
		else
			locationWebsettings.removeAllElements();

		try {
			for (int i = 0; i < actionElements.length; i++) {
				IWSLocationCategoryFactory wslocation =
					(
						IWSLocationCategoryFactory) actionElements[i]
					.createExecutableExtension(
					"class"); //$NON-NLS-1$
				locationWebsettings.addElement(wslocation);
			}
		} catch (Exception ex) {
			// do nothing if not found
		}

	}

	private void loadStyleActions(IConfigurationElement[] actionElements) {
		if (styleActions == null)
			styleActions = new Vector();
		else
			styleActions.removeAllElements();

		try {
			for (int i = 0; i < actionElements.length; i++) {
				IStyleRefreshAction action =
					(
						IStyleRefreshAction) actionElements[i]
					.createExecutableExtension(
					"class"); //$NON-NLS-1$
				styleActions.addElement(action);
			}
		} catch (Exception ex) {
			// do nothing if not found
		}

	}

	/**
	 * Migration actions are stored unconfigured; setIProjectAndOrgLocation and
	 * setOldProjectRelease are not called while loading.
	 */
	private void loadMigrationActions(IConfigurationElement[] actionElements) {
		if (migrationActions == null)
			migrationActions = new Vector();
		else
			migrationActions.removeAllElements();

		try {
			for (int i = 0; i < actionElements.length; i++) {
				IProjectMigrationAction action =
					(
						IProjectMigrationAction) actionElements[i]
					.createExecutableExtension(
					"class"); //$NON-NLS-1$
				migrationActions.addElement(action);
			}
		} catch (Exception ex) {
			// do nothing if not found
		}
	}

	private void loadPropertyPages(
		IConfigurationElement[] actionElements) {

		if (propertyPages == null)
			propertyPages = new Vector();
		else
			propertyPages.removeAllElements();

		try {
			for (int i = 0; i < actionElements.length; i++) {
				IProjectPropertyPage action = (IProjectPropertyPage) actionElements[i]
					.createExecutableExtension(
					"class"); //$NON-NLS-1$
				propertyPages.addElement(action);
			}
		} catch (Exception ex) {
			// do nothing if not found
		}
	}

	/**
	 * Unlike the Vector loaders, each generator loader replaces its field with a new Hashtable
	 * instead of clearing an old one.
	 */
	private void loadCustomFieldGenerators(IConfigurationElement[] genElements) {
		fieldGenerators = new Hashtable();
		
		try {
			for (int i = 0; i < genElements.length; i++) {
				// getAttribute returns null when an element has no value attribute. Hashtable
				// rejects a null key with a NullPointerException, which is caught and ends the
				// loop.
				String valueString = (genElements[i].getAttribute("value")); //$NON-NLS-1$
				IFieldTagGenerator generator = (IFieldTagGenerator) genElements[i].createExecutableExtension("class"); //$NON-NLS-1$
				// For example, elements with values A, B, A leave two keys, and A maps to the
				// generator built from the third element.
				fieldGenerators.put(valueString, generator);
			}
		} catch (Exception ex) {
			// do nothing if not found
		}
				
	}	

	private void loadCustomWebSettingGenerators(IConfigurationElement[] genElements) {
		websettingGenerators = new Hashtable();
		
		try {
			for (int i = 0; i < genElements.length; i++) {
				String valueString = (genElements[i].getAttribute("value")); //$NON-NLS-1$
				IWSTagGenerator generator = (IWSTagGenerator) genElements[i].createExecutableExtension("class"); //$NON-NLS-1$
				websettingGenerators.put(valueString, generator);
			}
		} catch (Exception ex) {
			// Only this loader reports its caught exception, printing it to standard output;
			// entries put before the failure stay in the table.
			System.out.println("LCWSG Exception caught was : " + ex);  //$NON-NLS-1$
		}
				
	}		

	/**
	 * Follows the same steps as loadCustomFieldGenerators, using customsubwsgenerator elements
	 * cast to IWSSubTagGenerator.
	 */
	private void loadCustomSubWebSettingGenerators(IConfigurationElement[] genElements) {
		subWebsettingGenerators = new Hashtable();
		
		try {
			for (int i = 0; i < genElements.length; i++) {
				String valueString = (genElements[i].getAttribute("value")); //$NON-NLS-1$
				IWSSubTagGenerator generator = (IWSSubTagGenerator) genElements[i].createExecutableExtension("class"); //$NON-NLS-1$
				subWebsettingGenerators.put(valueString, generator);
			}
		} catch (Exception ex) {
			// do nothing if not found
		}
				
	}	
	
}
