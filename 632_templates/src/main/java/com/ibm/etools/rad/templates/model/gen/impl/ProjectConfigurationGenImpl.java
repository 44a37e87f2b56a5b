/*
 * Stores and serves the state of a project configuration model object: three Boolean attributes,
 * four single-valued references and four lists. Each single-valued feature pairs a field with a
 * boolean flag that records whether it has been set. In this class the flags turn true only in
 * refBasicSetValue, and they are cleared in refBasicUnsetValue, in the reference getters and in
 * refBasicValue. The typed setters pass the current field as the old value to inherited helpers,
 * and the typed getters add defaults and proxy resolution on top of the raw fields. The reflective
 * methods turn a feature into an integer id from the class metadata and switch to the matching
 * accessor or field, where ids 0 to 10 follow the order of the fields.
 */
package com.ibm.etools.rad.templates.model.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.visual.WebVisualPart;
import com.ibm.etools.rad.templates.model.ConfigurationPackage;
import com.ibm.etools.rad.templates.model.GenerationConfiguration;
import com.ibm.etools.rad.templates.model.gen.ConfigurationPackageGen;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;

import java.util.List;

/**
 * Abstract with a protected constructor, so instances are only created through a subclass.
 */
public abstract class ProjectConfigurationGenImpl extends RefObjectImpl implements ProjectConfigurationGen, RefObject {
	/**
	 * The Copyright.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	//
	// Fields
	//

	/**
	 * Attribute isStylesheetConfigurable
	 */
	protected Boolean isStylesheetConfigurable = null;

	/**
	 * Attribute isRoleConfigurable
	 */
	protected Boolean isRoleConfigurable = null;

	/**
	 * Attribute stylesheets
	 */
	protected EList stylesheets = null;

	/**
	 * Attribute isLogoConfigurable
	 */
	protected Boolean isLogoConfigurable = null;

	/**
	 * Attribute configuration
	 */
	protected EList configuration = null;

	/**
	 * Attribute radProject
	 */
	protected RADProject radProject = null;

	/**
	 * Attribute configurableCaptionParameters
	 */
	protected EList configurableCaptionParameters = null;

	/**
	 * Attribute defaultStylesheet
	 */
	protected WebVisualPart defaultStylesheet = null;

	/**
	 * Attribute defaultLogo
	 */
	protected WebVisualPart defaultLogo = null;

	/**
	 * Attribute generationConfiguration
	 */
	protected GenerationConfiguration generationConfiguration = null;

	/**
	 * Attribute activeRoles
	 */
	protected EList activeRoles = null;

	/**
	 * internal tracking variable for isStylesheetConfigurable.
	 */
	protected boolean setIsStylesheetConfigurable = false;

	/**
	 * internal tracking variable for isRoleConfigurable.
	 */
	protected boolean setIsRoleConfigurable = false;

	/**
	 * internal tracking variable for isLogoConfigurable.
	 */
	protected boolean setIsLogoConfigurable = false;

	/**
	 * internal tracking variable for radProject.
	 */
	protected boolean setRADProject = false;

	/**
	 * internal tracking variable for defaultStylesheet.
	 */
	protected boolean setDefaultStylesheet = false;

	/**
	 * internal tracking variable for defaultLogo.
	 */
	protected boolean setDefaultLogo = false;

	/**
	 * internal tracking variable for generationConfiguration.
	 */
	protected boolean setGenerationConfiguration = false;

	//
	// Constructors
	//
	protected ProjectConfigurationGenImpl() {
		super();
	}

	//
	// SDO-EMF Maintenance Methods - are not final
	//
	/**
	 * Sets the meta object and initializes the instance delegates.
	 */
	public RefObject initInstance() {
		// The meta object is assigned before the delegates are initialised, and the method returns
		// this so the call can be chained onto construction.
		refSetMetaObject(eClassProjectConfiguration());
		initInstanceDelegates();
		return this;
	}

	/**
	 * Return own class, used for SDO/EMF reflection.
	 */
	public EClass eClassProjectConfiguration() {
		// Looks the package up in the registry under the key "model.xmi" and then asks it for the
		// class. Every typed and reflective accessor below repeats this lookup on each call
		// instead of caching it.
		return ((ConfigurationPackage) RefRegister.getPackage("model.xmi")).getProjectConfiguration();
	}

	/**
	 * Return package, used for SDO/EMF reflection.
	 */
	public ConfigurationPackage ePackageConfiguration() {
		// Uses the same registry key as eClassProjectConfiguration, so both methods must agree on
		// which package is registered there.
		return ((ConfigurationPackage) RefRegister.getPackage("model.xmi"));
	}

	//
	// Accessor methods
	//

	/**
	 * Get accessor for attribute: isStylesheetConfigurable.
	 */
	public Boolean getIsStylesheetConfigurable() {
		// The flag, not the field, decides the result. An attribute that has never been set, or
		// has been unset, reports the default value declared on the feature's metadata. An
		// attribute explicitly set to null returns null even when a default exists.
		if (setIsStylesheetConfigurable) {
			return isStylesheetConfigurable;
		} else {
			return (Boolean) ((RefStructuralFeature) ((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsStylesheetConfigurable()).refGetDefaultValue();
		}
	}

	/**
	 * Get accessor for attribute (boolean): isStylesheetConfigurable.
	 */
	public boolean isStylesheetConfigurable() {
		Boolean p = getIsStylesheetConfigurable();
		// Collapses the three states to a primitive value. A set TRUE gives true, while an
		// explicit null, or an unset attribute whose metadata default is null, gives false.
		return p != null ? p.booleanValue() : false;
	}

	/**
	 * Set accessor for attribute: isStylesheetConfigurable.
	 */
	public void setIsStylesheetConfigurable(Boolean newValue) {
		// Passes the current raw field as the old value and leaves the field alone. Within this
		// class the field and its flag are only written by refBasicSetValue.
		refSetValueForSimpleSF(
			((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsStylesheetConfigurable(),
			isStylesheetConfigurable,
			newValue);
	}

	/**
	 * Set accessor for attribute (boolean): isStylesheetConfigurable.
	 */
	public void setIsStylesheetConfigurable(boolean newValue) {
		// Maps the primitive to the shared Boolean.TRUE or Boolean.FALSE constants, so the stored
		// value is never null on this path.
		setIsStylesheetConfigurable(newValue ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * Unset accessor for attribute: isStylesheetConfigurable.
	 */
	public void unsetIsStylesheetConfigurable() {
		// refBasicUnsetValue clears the field and the flag and builds the notification, and notify
		// then delivers it. The reference features use refUnsetValueForSimpleSF instead.
		notify(refBasicUnsetValue(((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsStylesheetConfigurable()));
	}

	/**
	 * IsSet accessor for attribute: isStylesheetConfigurable.
	 */
	public boolean isSetIsStylesheetConfigurable() {
		// Reports only whether a value was stored. A value that was set equal to the default still
		// counts as set.
		return setIsStylesheetConfigurable;
	}

	/**
	 * Get accessor for attribute: isRoleConfigurable.
	 */
	public Boolean getIsRoleConfigurable() {
		// Follows the same flag-then-default rule as getIsStylesheetConfigurable.
		if (setIsRoleConfigurable) {
			return isRoleConfigurable;
		} else {
			return (Boolean) ((RefStructuralFeature) ((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsRoleConfigurable()).refGetDefaultValue();
		}
	}

	/**
	 * Get accessor for attribute (boolean): isRoleConfigurable.
	 */
	public boolean isRoleConfigurable() {
		Boolean p = getIsRoleConfigurable();
		return p != null ? p.booleanValue() : false;
	}

	/**
	 * Set accessor for attribute: isRoleConfigurable.
	 */
	public void setIsRoleConfigurable(Boolean newValue) {
		// Like the other Boolean setters, it hands the current field over as the old value.
		refSetValueForSimpleSF(
			((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsRoleConfigurable(),
			isRoleConfigurable,
			newValue);
	}

	/**
	 * Set accessor for attribute (boolean): isRoleConfigurable.
	 */
	public void setIsRoleConfigurable(boolean newValue) {
		setIsRoleConfigurable(newValue ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * Unset accessor for attribute: isRoleConfigurable.
	 */
	public void unsetIsRoleConfigurable() {
		// Clears the value through refBasicUnsetValue and sends the resulting notification.
		notify(refBasicUnsetValue(((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsRoleConfigurable()));
	}

	/**
	 * IsSet accessor for attribute: isRoleConfigurable.
	 */
	public boolean isSetIsRoleConfigurable() {
		return setIsRoleConfigurable;
	}

	/**
	 * Get accessor for attribute: stylesheets.
	 */
	public EList getStylesheets() {
		// The list is created lazily on the first call. Until then the field is null, and
		// refBasicValue returns that null instead of an empty list.
		if (stylesheets == null) {
			// Unlike the configuration, configurableCaptionParameters and activeRoles lists, which
			// are owned by refDelegateOwner(), this list's owner argument is this object itself.
			stylesheets = newCollection(this, ((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_Stylesheets(), true);
		}
		return stylesheets;
	}

	/**
	 * Get accessor for attribute: isLogoConfigurable.
	 */
	public Boolean getIsLogoConfigurable() {
		// Follows the same flag-then-default rule as the other Boolean getters.
		if (setIsLogoConfigurable) {
			return isLogoConfigurable;
		} else {
			return (Boolean) ((RefStructuralFeature) ((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsLogoConfigurable()).refGetDefaultValue();
		}
	}

	/**
	 * Get accessor for attribute (boolean): isLogoConfigurable.
	 */
	public boolean isLogoConfigurable() {
		Boolean p = getIsLogoConfigurable();
		return p != null ? p.booleanValue() : false;
	}

	/**
	 * Set accessor for attribute: isLogoConfigurable.
	 */
	public void setIsLogoConfigurable(Boolean newValue) {
		refSetValueForSimpleSF(
			((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsLogoConfigurable(),
			isLogoConfigurable,
			newValue);
	}

	/**
	 * Set accessor for attribute (boolean): isLogoConfigurable.
	 */
	public void setIsLogoConfigurable(boolean newValue) {
		setIsLogoConfigurable(newValue ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * Unset accessor for attribute: isLogoConfigurable.
	 */
	public void unsetIsLogoConfigurable() {
		// Clears the value through refBasicUnsetValue and sends the resulting notification.
		notify(refBasicUnsetValue(((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsLogoConfigurable()));
	}

	/**
	 * IsSet accessor for attribute: isLogoConfigurable.
	 */
	public boolean isSetIsLogoConfigurable() {
		return setIsLogoConfigurable;
	}

	/**
	 * Get accessor for attribute: configuration.
	 */
	public EList getConfiguration() {
		if (configuration == null) {
			// Created lazily on first access with refDelegateOwner() as owner, so notifications
			// from the list name the delegate owner rather than necessarily this object.
			configuration =
				newCollection(
					refDelegateOwner(),
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_Configuration(),
					true);
		}
		return configuration;
	}

	/**
	 * Get accessor for attribute: radProject.
	 */
	public RADProject getRADProject() {
		try {
			// A null field returns null straight away, without a resolve call and without touching
			// the flag.
			if (radProject == null) {
				return null;
			}
			// The resolved object is written back into the field. If resolve yields null, the flag
			// is cleared below, so isSetRADProject then reports false.
			radProject =
				(RADProject) ((InternalProxy) radProject).resolve(
					this,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_RADProject());
			if (radProject == null) {
				setRADProject = false;
			}
			return radProject;
		} catch (Exception _x) {
			return null;
		}
	}

	/**
	 * Set accessor for attribute: radProject.
	 */
	public void setRADProject(RADProject newRadProject) {
		// Although this is a reference, it goes through the simple-feature helper, unlike
		// generationConfiguration, which uses refSetValueForRefObjectSF.
		refSetValueForSimpleSF(
			((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_RADProject(),
			radProject,
			newRadProject);
	}

	/**
	 * Unset accessor for attribute: radProject.
	 */
	public void unsetRADProject() {
		// Unlike the Boolean attributes, the unset goes through an inherited helper rather than
		// calling notify(refBasicUnsetValue(...)) directly.
		refUnsetValueForSimpleSF(((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_RADProject());
	}

	/**
	 * IsSet accessor for attribute: radProject.
	 */
	public boolean isSetRADProject() {
		return setRADProject;
	}

	/**
	 * Get accessor for attribute: configurableCaptionParameters.
	 */
	public EList getConfigurableCaptionParameters() {
		if (configurableCaptionParameters == null) {
			// Lazily created with refDelegateOwner() as owner, and null in refBasicValue until the
			// first call.
			configurableCaptionParameters =
				newCollection(
					refDelegateOwner(),
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_ConfigurableCaptionParameters(),
					true);
		}
		return configurableCaptionParameters;
	}

	/**
	 * Get accessor for attribute: defaultStylesheet.
	 */
	public WebVisualPart getDefaultStylesheet() {
		try {
			// Uses the same resolve-and-write-back scheme as getRADProject: a null result clears
			// setDefaultStylesheet, and an exception returns null.
			if (defaultStylesheet == null) {
				return null;
			}
			defaultStylesheet =
				(WebVisualPart) ((InternalProxy) defaultStylesheet).resolve(
					this,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_DefaultStylesheet());
			if (defaultStylesheet == null) {
				setDefaultStylesheet = false;
			}
			return defaultStylesheet;
		} catch (Exception _x) {
			return null;
		}
	}

	/**
	 * Set accessor for attribute: defaultStylesheet.
	 */
	public void setDefaultStylesheet(WebVisualPart newDefaultStylesheet) {
		refSetValueForSimpleSF(
			((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_DefaultStylesheet(),
			defaultStylesheet,
			newDefaultStylesheet);
	}

	/**
	 * Unset accessor for attribute: defaultStylesheet.
	 */
	public void unsetDefaultStylesheet() {
		refUnsetValueForSimpleSF(((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_DefaultStylesheet());
	}

	/**
	 * IsSet accessor for attribute: defaultStylesheet.
	 */
	public boolean isSetDefaultStylesheet() {
		return setDefaultStylesheet;
	}

	/**
	 * Get accessor for attribute: defaultLogo.
	 */
	public WebVisualPart getDefaultLogo() {
		try {
			// Uses the same resolve-and-write-back scheme as getRADProject, but for the default
			// logo reference.
			if (defaultLogo == null) {
				return null;
			}
			defaultLogo =
				(WebVisualPart) ((InternalProxy) defaultLogo).resolve(
					this,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_DefaultLogo());
			if (defaultLogo == null) {
				setDefaultLogo = false;
			}
			return defaultLogo;
		} catch (Exception _x) {
			return null;
		}
	}

	/**
	 * Set accessor for attribute: defaultLogo.
	 */
	public void setDefaultLogo(WebVisualPart newDefaultLogo) {
		// Goes through the simple-feature helper, the same as setDefaultStylesheet.
		refSetValueForSimpleSF(
			((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_DefaultLogo(),
			defaultLogo,
			newDefaultLogo);
	}

	/**
	 * Unset accessor for attribute: defaultLogo.
	 */
	public void unsetDefaultLogo() {
		refUnsetValueForSimpleSF(((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_DefaultLogo());
	}

	/**
	 * IsSet accessor for attribute: defaultLogo.
	 */
	public boolean isSetDefaultLogo() {
		return setDefaultLogo;
	}

	/**
	 * Get accessor for attribute: generationConfiguration.
	 */
	public GenerationConfiguration getGenerationConfiguration() {
		try {
			if (generationConfiguration == null) {
				return null;
			}
			// Here resolve is called with only this, without the feature argument that the other
			// reference getters pass.
			generationConfiguration = (GenerationConfiguration) ((InternalProxy) generationConfiguration).resolve(this);
			if (generationConfiguration == null) {
				setGenerationConfiguration = false;
			}
			return generationConfiguration;
		} catch (Exception _x) {
			return null;
		}
	}

	/**
	 * Set accessor for attribute: generationConfiguration.
	 */
	public void setGenerationConfiguration(GenerationConfiguration newGenerationConfiguration) {
		// Uses the RefObject variant of the setter helper, the only one in this class.
		refSetValueForRefObjectSF(
			((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_GenerationConfiguration(),
			generationConfiguration,
			newGenerationConfiguration);
	}

	/**
	 * Unset accessor for attribute: generationConfiguration.
	 */
	public void unsetGenerationConfiguration() {
		// Passes the current field to the RefObject unset helper, where the simple-feature unsets
		// pass only the feature.
		refUnsetValueForRefObjectSF(
			((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_GenerationConfiguration(),
			generationConfiguration);
	}

	/**
	 * IsSet accessor for attribute: generationConfiguration.
	 */
	public boolean isSetGenerationConfiguration() {
		return setGenerationConfiguration;
	}

	/**
	 * Get accessor for attribute: activeRoles.
	 */
	public EList getActiveRoles() {
		if (activeRoles == null) {
			// Lazily created with refDelegateOwner() as owner, like configuration.
			activeRoles =
				newCollection(
					refDelegateOwner(),
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_ActiveRoles(),
					true);
		}
		return activeRoles;
	}

	//
	// SDO-EMF Reflection methods
	//

	/**
	 * Get for Sdo refGet.
	 */
	public Object refValue(RefStructuralFeature sdoProperty) {
		Object _x = null;
		EStructuralFeature feature;
		try {
			// Properties that are not EStructuralFeature instances are handed to the superclass
			// unchanged.
			feature = (EStructuralFeature) sdoProperty;
		} catch (ClassCastException castX) {
			return super.refValue(sdoProperty);
		}
		// The id is the feature's position in the class metadata, and this switch assumes the
		// order 0 to 10 matches the fields. Reordering the features in the metadata without
		// editing every switch would route values to the wrong field.
		int id = ((InternalEClassifier) eClassProjectConfiguration()).getEFeatureId(feature);
		switch (id) {
			case 0 :
				return getIsStylesheetConfigurable();
			case 1 :
				return getIsRoleConfigurable();
			case 2 :
				return getStylesheets();
			case 3 :
				return getIsLogoConfigurable();
			case 4 :
				return getConfiguration();
			case 5 :
				// Goes through the typed getter, so a reflective read resolves the proxy and may
				// clear the flag, unlike refBasicValue.
				return getRADProject();
			case 6 :
				return getConfigurableCaptionParameters();
			case 7 :
				return getDefaultStylesheet();
			case 8 :
				return getDefaultLogo();
			case 9 :
				return getGenerationConfiguration();
			case 10 :
				return getActiveRoles();
			default :
				// Ids this class does not own go to the superclass.
				return super.refValue(sdoProperty);
		}
	}

	/**
	 * Get for Sdo refBasicGet.
	 */
	public Object refBasicValue(RefStructuralFeature sdoProperty) {
		Object _x = null;
		EStructuralFeature feature;
		try {
			feature = (EStructuralFeature) sdoProperty;
		} catch (ClassCastException castX) {
			return super.refBasicValue(sdoProperty);
		}
		int id = ((InternalEClassifier) eClassProjectConfiguration()).getEFeatureId(feature);
		switch (id) {
			case 0 :
				// Returns the raw field without applying the default, so an unset Boolean gives
				// null here while refValue would give the metadata default.
				return setIsStylesheetConfigurable ? isStylesheetConfigurable : null;
			case 1 :
				return setIsRoleConfigurable ? isRoleConfigurable : null;
			case 2 :
				// Does not create the list, so the result is null until getStylesheets has been
				// called.
				return this.stylesheets;
			case 3 :
				return setIsLogoConfigurable ? isLogoConfigurable : null;
			case 4 :
				return this.configuration;
			case 5 :
				// Returns the reference only when it is flagged set and non-null. No proxy
				// resolution happens here.
				if (setRADProject && radProject != null) {
					// A deleted proxy is dropped and its flag cleared before the return. Tracing a
					// deleted radProject: refIsDeleted is true, the field becomes null, the flag
					// becomes false, and the method returns null.
					if (((InternalProxy) radProject).refIsDeleted()) {
						radProject = null;
						setRADProject = false;
					}
					return radProject;
				}
				return null;
			case 6 :
				return this.configurableCaptionParameters;
			case 7 :
				// Applies the same deleted-proxy pruning as the radProject case.
				if (setDefaultStylesheet && defaultStylesheet != null) {
					if (((InternalProxy) defaultStylesheet).refIsDeleted()) {
						defaultStylesheet = null;
						setDefaultStylesheet = false;
					}
					return defaultStylesheet;
				}
				return null;
			case 8 :
				if (setDefaultLogo && defaultLogo != null) {
					if (((InternalProxy) defaultLogo).refIsDeleted()) {
						defaultLogo = null;
						setDefaultLogo = false;
					}
					return defaultLogo;
				}
				return null;
			case 9 :
				// Applies the same pruning to generationConfiguration, clearing both the field and
				// its flag when the proxy is deleted.
				if (setGenerationConfiguration && generationConfiguration != null) {
					if (((InternalProxy) generationConfiguration).refIsDeleted()) {
						generationConfiguration = null;
						setGenerationConfiguration = false;
					}
					return generationConfiguration;
				}
				return null;
			case 10 :
				return this.activeRoles;
			default :
				return super.refBasicValue(sdoProperty);
		}
	}

	/**
	 * IsSet for Sdo refIsSet.
	 */
	public boolean refIsSet(RefStructuralFeature sdoProperty) {
		Object _x = null;
		EStructuralFeature feature;
		try {
			feature = (EStructuralFeature) sdoProperty;
		} catch (ClassCastException castX) {
			return super.refIsSet(sdoProperty);
		}
		int id = ((InternalEClassifier) eClassProjectConfiguration()).getEFeatureId(feature);
		// The list ids 2, 4, 6 and 10 have no case here and fall through to the superclass.
		switch (id) {
			case 0 :
				return isSetIsStylesheetConfigurable();
			case 1 :
				return isSetIsRoleConfigurable();
			case 3 :
				return isSetIsLogoConfigurable();
			case 5 :
				return isSetRADProject();
			case 7 :
				return isSetDefaultStylesheet();
			case 8 :
				return isSetDefaultLogo();
			case 9 :
				return isSetGenerationConfiguration();
			default :
				return super.refIsSet(sdoProperty);
		}
	}

	/**
	 * Set for Sdo refSet.
	 */
	public void refSetValue(RefStructuralFeature sdoProperty, Object newValue) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sdoProperty;
		} catch (ClassCastException castX) {
			super.refSetValue(sdoProperty, newValue);
		}
		int id = ((InternalEClassifier) eClassProjectConfiguration()).getEFeatureId(feature);
		switch (id) {
			case 0 :
				// A String is converted with Boolean.valueOf, so "TRUE" or "true" gives TRUE and
				// any other text gives FALSE. A null passes the cast and reaches the setter as
				// null. Any other type throws ClassCastException.
				setIsStylesheetConfigurable(
					newValue instanceof String ? Boolean.valueOf((String) newValue) : (Boolean) newValue);
				return;
			case 1 :
				setIsRoleConfigurable(
					newValue instanceof String ? Boolean.valueOf((String) newValue) : (Boolean) newValue);
				return;
			case 3 :
				setIsLogoConfigurable(
					newValue instanceof String ? Boolean.valueOf((String) newValue) : (Boolean) newValue);
				return;
			case 5 :
				// An object of the wrong type throws ClassCastException before the setter runs.
				setRADProject((RADProject) newValue);
				return;
			case 7 :
				setDefaultStylesheet((WebVisualPart) newValue);
				return;
			case 8 :
				setDefaultLogo((WebVisualPart) newValue);
				return;
			case 9 :
				setGenerationConfiguration((GenerationConfiguration) newValue);
				return;
			default :
				// The list ids and any ids outside this class are handled by the superclass.
				super.refSetValue(sdoProperty, newValue);
				return;
		}
	}

	/**
	 * Set for Sdo refBasicSet.
	 */
	public Notification refBasicSetValue(RefStructuralFeature sdoProperty, Object newValue) {
		Object oldValue = null;
		EStructuralFeature feature;
		try {
			feature = (EStructuralFeature) sdoProperty;
		} catch (ClassCastException castX) {
			return super.refBasicSetValue(sdoProperty, newValue);
		}
		int id = ((InternalEClassifier) eClassProjectConfiguration()).getEFeatureId(feature);
		switch (id) {
			case 0 :
				oldValue = this.isStylesheetConfigurable;
				// The cast runs before the assignment, so a value of the wrong type throws and
				// leaves both the field and the flag unchanged.
				this.isStylesheetConfigurable = (Boolean) newValue;
				// The flag becomes true even for a null value, which is how an explicit null
				// differs from unset in getIsStylesheetConfigurable.
				this.setIsStylesheetConfigurable = true;
				// Kind 1 is the code used for every set in this class. The notification carries
				// the previous raw field and the new value, with no check that they differ.
				return new NotificationImpl(
					refDelegateOwner(),
					1,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsStylesheetConfigurable(),
					oldValue,
					newValue);
			case 1 :
				oldValue = this.isRoleConfigurable;
				this.isRoleConfigurable = (Boolean) newValue;
				this.setIsRoleConfigurable = true;
				return new NotificationImpl(
					refDelegateOwner(),
					1,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsRoleConfigurable(),
					oldValue,
					newValue);
			case 3 :
				oldValue = this.isLogoConfigurable;
				this.isLogoConfigurable = (Boolean) newValue;
				this.setIsLogoConfigurable = true;
				return new NotificationImpl(
					refDelegateOwner(),
					1,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsLogoConfigurable(),
					oldValue,
					newValue);
			case 5 :
				oldValue = this.radProject;
				// References are stored as given, with no resolution and no deleted-proxy check,
				// and the flag is then marked set.
				this.radProject = (RADProject) newValue;
				this.setRADProject = true;
				return new NotificationImpl(
					refDelegateOwner(),
					1,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_RADProject(),
					oldValue,
					newValue);
			case 7 :
				oldValue = this.defaultStylesheet;
				this.defaultStylesheet = (WebVisualPart) newValue;
				this.setDefaultStylesheet = true;
				return new NotificationImpl(
					refDelegateOwner(),
					1,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_DefaultStylesheet(),
					oldValue,
					newValue);
			case 8 :
				oldValue = this.defaultLogo;
				this.defaultLogo = (WebVisualPart) newValue;
				this.setDefaultLogo = true;
				return new NotificationImpl(
					refDelegateOwner(),
					1,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_DefaultLogo(),
					oldValue,
					newValue);
			case 9 :
				oldValue = this.generationConfiguration;
				// Stores the new reference directly, even though the typed setter uses the
				// RefObject helper.
				this.generationConfiguration = (GenerationConfiguration) newValue;
				this.setGenerationConfiguration = true;
				return new NotificationImpl(
					refDelegateOwner(),
					1,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_GenerationConfiguration(),
					oldValue,
					newValue);
			default :
				// Lists and foreign ids are left to the superclass.
				return super.refBasicSetValue(sdoProperty, newValue);
		}
	}

	/**
	 * Unset for Sdo refUnset.
	 */
	public void refUnsetValue(RefStructuralFeature sdoProperty) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sdoProperty;
		} catch (ClassCastException castX) {
			super.refUnsetValue(sdoProperty);
		}
		int id = ((InternalEClassifier) eClassProjectConfiguration()).getEFeatureId(feature);
		switch (id) {
			case 0 :
				// Only the single-valued ids have cases here. The list ids fall through to the
				// superclass.
				unsetIsStylesheetConfigurable();
				return;
			case 1 :
				unsetIsRoleConfigurable();
				return;
			case 3 :
				unsetIsLogoConfigurable();
				return;
			case 5 :
				// Delegates to unsetRADProject, which goes through the inherited simple-feature
				// unset helper.
				unsetRADProject();
				return;
			case 7 :
				unsetDefaultStylesheet();
				return;
			case 8 :
				unsetDefaultLogo();
				return;
			case 9 :
				unsetGenerationConfiguration();
				return;
			default :
				super.refUnsetValue(sdoProperty);
		}
	}

	/**
	 * Unset for Sdo refBasicUnset.
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature sdoProperty) {
		Object _x = null;
		EStructuralFeature feature;
		try {
			feature = (EStructuralFeature) sdoProperty;
		} catch (ClassCastException castX) {
			return super.refBasicUnsetValue(sdoProperty);
		}
		int id = ((InternalEClassifier) eClassProjectConfiguration()).getEFeatureId(feature);
		switch (id) {
			case 0 :
				// The old raw value is captured before the field and the flag are cleared.
				_x = this.isStylesheetConfigurable;
				this.isStylesheetConfigurable = null;
				this.setIsStylesheetConfigurable = false;
				// Kind 2 marks an unset. Because the flag is already false,
				// getIsStylesheetConfigurable() returns the metadata default, so the
				// notification's new value is that default and not null.
				return new NotificationImpl(
					refDelegateOwner(),
					2,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsStylesheetConfigurable(),
					_x,
					getIsStylesheetConfigurable());
			case 1 :
				_x = this.isRoleConfigurable;
				this.isRoleConfigurable = null;
				this.setIsRoleConfigurable = false;
				return new NotificationImpl(
					refDelegateOwner(),
					2,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsRoleConfigurable(),
					_x,
					getIsRoleConfigurable());
			case 3 :
				_x = this.isLogoConfigurable;
				this.isLogoConfigurable = null;
				this.setIsLogoConfigurable = false;
				return new NotificationImpl(
					refDelegateOwner(),
					2,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_IsLogoConfigurable(),
					_x,
					getIsLogoConfigurable());
			case 5 :
				// For references, the new value reported in the notification is always null,
				// because these features have no default lookup.
				_x = this.radProject;
				this.radProject = null;
				this.setRADProject = false;
				return new NotificationImpl(
					refDelegateOwner(),
					2,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_RADProject(),
					_x,
					null);
			case 7 :
				_x = this.defaultStylesheet;
				this.defaultStylesheet = null;
				this.setDefaultStylesheet = false;
				return new NotificationImpl(
					refDelegateOwner(),
					2,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_DefaultStylesheet(),
					_x,
					null);
			case 8 :
				_x = this.defaultLogo;
				this.defaultLogo = null;
				this.setDefaultLogo = false;
				return new NotificationImpl(
					refDelegateOwner(),
					2,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_DefaultLogo(),
					_x,
					null);
			case 9 :
				// Clears the field and the flag directly, with no deleted-proxy check.
				_x = this.generationConfiguration;
				this.generationConfiguration = null;
				this.setGenerationConfiguration = false;
				return new NotificationImpl(
					refDelegateOwner(),
					2,
					((ConfigurationPackageGen) ePackageConfiguration()).getProjectConfiguration_GenerationConfiguration(),
					_x,
					null);
			default :
				// Lists and foreign ids are left to the superclass.
				return super.refBasicUnsetValue(sdoProperty);
		}
	}

	/**
	 * Appends the set attributes to the default string form.
	 */
	public String toString() {
		// Lists only the three Boolean attributes and the stylesheets list. The four references
		// and the other three lists never appear in the string.
		String results = "(";

		boolean isSet = false;
		boolean firstTime = true;
		// firstTime makes the separator go only between entries, and isSet records whether any
		// entry was written at all.
		if (isSetIsStylesheetConfigurable()) {
			if (firstTime) {
				firstTime = false;
			} else {
				results += ", ";
			}
			// Prints the raw field, so an attribute explicitly set to null shows "null" rather
			// than its default.
			results += "isStylesheetConfigurable: " + this.isStylesheetConfigurable;
			isSet = true;
		}
		if (isSetIsRoleConfigurable()) {
			if (firstTime) {
				firstTime = false;
			} else {
				results += ", ";
			}
			results += "isRoleConfigurable: " + this.isRoleConfigurable;
			isSet = true;
		}
		// Calling getStylesheets here creates the list as a side effect if it did not exist yet. A
		// list with at least one element is printed using the list's own string form.
		if (!((List) getStylesheets()).isEmpty()) {
			if (firstTime) {
				firstTime = false;
			} else {
				results += ", ";
			}
			results += "stylesheets: " + this.stylesheets;
			isSet = true;
		}
		if (isSetIsLogoConfigurable()) {
			if (firstTime) {
				firstTime = false;
			} else {
				results += ", ";
			}
			results += "isLogoConfigurable: " + this.isLogoConfigurable;
			isSet = true;
		}

		results += ")";
		// With nothing set, the result is the inherited string alone. With only isRoleConfigurable
		// set to TRUE, the result is the inherited string followed by " (isRoleConfigurable:
		// true)".
		return isSet ? super.toString() + " " + results : super.toString();
	}
} /*end of class*/
