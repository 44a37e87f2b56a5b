/*
 * Holds deployment settings as an EMF model object: seven attributes with defaults, two lazily
 * created containment lists and one contained child. All of them can be read and written through
 * typed accessors and through the feature-ID switches eGet, eSet, eUnset and eIsSet that the
 * framework calls. Each attribute keeps a cached value plus a flag telling whether it was
 * explicitly set, so a value equal to its default can still be told apart from an untouched one.
 * Setters and unsetters change the fields first and build a notification only when
 * eNotificationRequired reports that someone is listening. getOption and createOption add a name
 * lookup and a get-or-create step over the options list.
 */
package com.ibm.etools.mft.bar.deploy.impl;

import com.ibm.etools.mft.bar.deploy.Deploy;
import com.ibm.etools.mft.bar.deploy.DeployFactory;
import com.ibm.etools.mft.bar.deploy.DeployPackage;
import com.ibm.etools.mft.bar.deploy.Deployables;
import com.ibm.etools.mft.bar.deploy.Options;
import com.ibm.etools.mft.bar.deploy.Property;
import com.ibm.etools.mft.bar.deploy.VersionType;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Deploy</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployImpl#isIncludeSource <em>Include Source</em>}</li>
 *   <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployImpl#isCleanBrokerArchive <em>Clean Broker Archive</em>}</li>
 *   <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployImpl#isOverrideConfigurableProperties <em>Override Configurable Properties</em>}</li>
 *   <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployImpl#isIncludeLocalJarsInJavaProject <em>Include Local Jars In Java Project</em>}</li>
 *   <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployImpl#isIncludeESQL <em>Include ESQL</em>}</li>
 *   <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployImpl#isIncludeDepFromLibs <em>Include Dep From Libs</em>}</li>
 *   <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployImpl#getVersion <em>Version</em>}</li>
 *   <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployImpl#getOptions <em>Options</em>}</li>
 *   <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployImpl#getProperty <em>Property</em>}</li>
 *   <li>{@link com.ibm.etools.mft.bar.deploy.impl.DeployImpl#getDeployables <em>Deployables</em>}</li>
 * </ul>
 */
public class DeployImpl extends EObjectImpl implements Deploy {
	/**
	 * The default value of the '{@link #isIncludeSource() <em>Include Source</em>}' attribute.
	 * @see #isIncludeSource()
	 */
	protected static final boolean INCLUDE_SOURCE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIncludeSource() <em>Include Source</em>}' attribute.
	 * @see #isIncludeSource()
	 */
	protected boolean includeSource = INCLUDE_SOURCE_EDEFAULT;

	/**
	 * This is true if the Include Source attribute has been set.
	 */
	protected boolean includeSourceESet = false;

	/**
	 * The default value of the '{@link #isCleanBrokerArchive() <em>Clean Broker Archive</em>}' attribute.
	 * @see #isCleanBrokerArchive()
	 */
	protected static final boolean CLEAN_BROKER_ARCHIVE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isCleanBrokerArchive() <em>Clean Broker Archive</em>}' attribute.
	 * @see #isCleanBrokerArchive()
	 */
	protected boolean cleanBrokerArchive = CLEAN_BROKER_ARCHIVE_EDEFAULT;

	/**
	 * This is true if the Clean Broker Archive attribute has been set.
	 */
	protected boolean cleanBrokerArchiveESet = false;

	/**
	 * The default value of the '{@link #isOverrideConfigurableProperties() <em>Override Configurable Properties</em>}' attribute.
	 * @see #isOverrideConfigurableProperties()
	 */
	protected static final boolean OVERRIDE_CONFIGURABLE_PROPERTIES_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isOverrideConfigurableProperties() <em>Override Configurable Properties</em>}' attribute.
	 * @see #isOverrideConfigurableProperties()
	 */
	protected boolean overrideConfigurableProperties = OVERRIDE_CONFIGURABLE_PROPERTIES_EDEFAULT;

	/**
	 * This is true if the Override Configurable Properties attribute has been set.
	 */
	protected boolean overrideConfigurablePropertiesESet = false;

	/**
	 * The default value of the '{@link #isIncludeLocalJarsInJavaProject() <em>Include Local Jars In Java Project</em>}' attribute.
	 * @see #isIncludeLocalJarsInJavaProject()
	 */
	protected static final boolean INCLUDE_LOCAL_JARS_IN_JAVA_PROJECT_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isIncludeLocalJarsInJavaProject() <em>Include Local Jars In Java Project</em>}' attribute.
	 * @see #isIncludeLocalJarsInJavaProject()
	 */
	protected boolean includeLocalJarsInJavaProject = INCLUDE_LOCAL_JARS_IN_JAVA_PROJECT_EDEFAULT;

	/**
	 * This is true if the Include Local Jars In Java Project attribute has been set.
	 */
	protected boolean includeLocalJarsInJavaProjectESet = false;

	/**
	 * The default value of the '{@link #isIncludeESQL() <em>Include ESQL</em>}' attribute.
	 * @see #isIncludeESQL()
	 */
	protected static final boolean INCLUDE_ESQL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIncludeESQL() <em>Include ESQL</em>}' attribute.
	 * @see #isIncludeESQL()
	 */
	protected boolean includeESQL = INCLUDE_ESQL_EDEFAULT;

	/**
	 * This is true if the Include ESQL attribute has been set.
	 */
	protected boolean includeESQLESet = false;

	/**
	 * The default value of the '{@link #isIncludeDepFromLibs() <em>Include Dep From Libs</em>}' attribute.
	 * @see #isIncludeDepFromLibs()
	 */
	protected static final boolean INCLUDE_DEP_FROM_LIBS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIncludeDepFromLibs() <em>Include Dep From Libs</em>}' attribute.
	 * @see #isIncludeDepFromLibs()
	 */
	protected boolean includeDepFromLibs = INCLUDE_DEP_FROM_LIBS_EDEFAULT;

	/**
	 * This is true if the Include Dep From Libs attribute has been set.
	 */
	protected boolean includeDepFromLibsESet = false;

	/**
	 * The default value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 * @see #getVersion()
	 */
	protected static final VersionType VERSION_EDEFAULT = VersionType.V8_LITERAL;

	/**
	 * The cached value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 * @see #getVersion()
	 */
	protected VersionType version = VERSION_EDEFAULT;

	/**
	 * This is true if the Version attribute has been set.
	 */
	protected boolean versionESet = false;

	/**
	 * The cached value of the '{@link #getOptions() <em>Options</em>}' containment reference list.
	 * @see #getOptions()
	 */
	protected EList options = null;

	/**
	 * The cached value of the '{@link #getProperty() <em>Property</em>}' containment reference list.
	 * @see #getProperty()
	 */
	protected EList property = null;

	/**
	 * The cached value of the '{@link #getDeployables() <em>Deployables</em>}' containment reference.
	 * @see #getDeployables()
	 */
	protected Deployables deployables = null;

	/**
	 * Protected, so code outside the package and subclasses cannot construct it with new; every
	 * attribute starts at its default with its set flag false, and the lists and the deployables
	 * child start as null.
	 */
	protected DeployImpl() {
		super();
	}

	/**
	 * Returns the metaclass whose feature IDs, the DeployPackage.DEPLOY__ constants, drive every
	 * switch below; features not matched there fall through to the superclass.
	 */
	protected EClass eStaticClass() {
		return DeployPackage.Literals.DEPLOY;
	}

	/**
	 * Returns the cached value, which is the default false until a setter runs; use
	 * isSetIncludeSource to tell an explicit false from the default.
	 */
	public boolean isIncludeSource() {
		return includeSource;
	}

	/**
	 * Marks the attribute as set even when the new value equals the old one, so the set flag
	 * reflects calls, not changes.
	 */
	public void setIncludeSource(boolean newIncludeSource) {
		boolean oldIncludeSource = includeSource;
		includeSource = newIncludeSource;
		boolean oldIncludeSourceESet = includeSourceESet;
		includeSourceESet = true;
		// The last argument tells listeners whether this call changed the set state: true only on
		// the first set after construction or after an unset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DeployPackage.DEPLOY__INCLUDE_SOURCE, oldIncludeSource, includeSource, !oldIncludeSourceESet));
	}

	/**
	 * Restores the default and clears the set flag; calling it on an attribute that was never set
	 * still notifies, but with the set-state change reported as false.
	 */
	public void unsetIncludeSource() {
		boolean oldIncludeSource = includeSource;
		boolean oldIncludeSourceESet = includeSourceESet;
		includeSource = INCLUDE_SOURCE_EDEFAULT;
		includeSourceESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, DeployPackage.DEPLOY__INCLUDE_SOURCE, oldIncludeSource, INCLUDE_SOURCE_EDEFAULT, oldIncludeSourceESet));
	}

	/**
	 * True only after a setter ran and no unset followed it; eIsSet and toString rely on this flag
	 * rather than on comparing with the default.
	 */
	public boolean isSetIncludeSource() {
		return includeSourceESet;
	}

	/**
	 * The default here is true, so before any set this returns true while isSetCleanBrokerArchive
	 * returns false.
	 */
	public boolean isCleanBrokerArchive() {
		return cleanBrokerArchive;
	}

	/**
	 * Same pattern as setIncludeSource: store the value, mark it set, then notify with the old
	 * value, the new value and whether the set state changed.
	 */
	public void setCleanBrokerArchive(boolean newCleanBrokerArchive) {
		boolean oldCleanBrokerArchive = cleanBrokerArchive;
		cleanBrokerArchive = newCleanBrokerArchive;
		boolean oldCleanBrokerArchiveESet = cleanBrokerArchiveESet;
		cleanBrokerArchiveESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DeployPackage.DEPLOY__CLEAN_BROKER_ARCHIVE, oldCleanBrokerArchive, cleanBrokerArchive, !oldCleanBrokerArchiveESet));
	}

	/**
	 * Resets to the default true, not to false, and clears the set flag.
	 */
	public void unsetCleanBrokerArchive() {
		boolean oldCleanBrokerArchive = cleanBrokerArchive;
		boolean oldCleanBrokerArchiveESet = cleanBrokerArchiveESet;
		cleanBrokerArchive = CLEAN_BROKER_ARCHIVE_EDEFAULT;
		cleanBrokerArchiveESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, DeployPackage.DEPLOY__CLEAN_BROKER_ARCHIVE, oldCleanBrokerArchive, CLEAN_BROKER_ARCHIVE_EDEFAULT, oldCleanBrokerArchiveESet));
	}

	public boolean isSetCleanBrokerArchive() {
		return cleanBrokerArchiveESet;
	}

	/**
	 * Defaults to true until set.
	 */
	public boolean isOverrideConfigurableProperties() {
		return overrideConfigurableProperties;
	}

	/**
	 * Stores the value and marks it set before notifying, so listeners that read the object see
	 * the new state.
	 */
	public void setOverrideConfigurableProperties(boolean newOverrideConfigurableProperties) {
		boolean oldOverrideConfigurableProperties = overrideConfigurableProperties;
		overrideConfigurableProperties = newOverrideConfigurableProperties;
		boolean oldOverrideConfigurablePropertiesESet = overrideConfigurablePropertiesESet;
		overrideConfigurablePropertiesESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DeployPackage.DEPLOY__OVERRIDE_CONFIGURABLE_PROPERTIES, oldOverrideConfigurableProperties, overrideConfigurableProperties, !oldOverrideConfigurablePropertiesESet));
	}

	/**
	 * Resets to the default true and reports the previous set state in the UNSET notification.
	 */
	public void unsetOverrideConfigurableProperties() {
		boolean oldOverrideConfigurableProperties = overrideConfigurableProperties;
		boolean oldOverrideConfigurablePropertiesESet = overrideConfigurablePropertiesESet;
		overrideConfigurableProperties = OVERRIDE_CONFIGURABLE_PROPERTIES_EDEFAULT;
		overrideConfigurablePropertiesESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, DeployPackage.DEPLOY__OVERRIDE_CONFIGURABLE_PROPERTIES, oldOverrideConfigurableProperties, OVERRIDE_CONFIGURABLE_PROPERTIES_EDEFAULT, oldOverrideConfigurablePropertiesESet));
	}

	public boolean isSetOverrideConfigurableProperties() {
		return overrideConfigurablePropertiesESet;
	}

	/**
	 * Defaults to true until set.
	 */
	public boolean isIncludeLocalJarsInJavaProject() {
		return includeLocalJarsInJavaProject;
	}

	/**
	 * Follows the same store, mark, notify order as the other boolean setters.
	 */
	public void setIncludeLocalJarsInJavaProject(boolean newIncludeLocalJarsInJavaProject) {
		boolean oldIncludeLocalJarsInJavaProject = includeLocalJarsInJavaProject;
		includeLocalJarsInJavaProject = newIncludeLocalJarsInJavaProject;
		boolean oldIncludeLocalJarsInJavaProjectESet = includeLocalJarsInJavaProjectESet;
		includeLocalJarsInJavaProjectESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DeployPackage.DEPLOY__INCLUDE_LOCAL_JARS_IN_JAVA_PROJECT, oldIncludeLocalJarsInJavaProject, includeLocalJarsInJavaProject, !oldIncludeLocalJarsInJavaProjectESet));
	}

	/**
	 * Resets to the default true and clears the set flag.
	 */
	public void unsetIncludeLocalJarsInJavaProject() {
		boolean oldIncludeLocalJarsInJavaProject = includeLocalJarsInJavaProject;
		boolean oldIncludeLocalJarsInJavaProjectESet = includeLocalJarsInJavaProjectESet;
		includeLocalJarsInJavaProject = INCLUDE_LOCAL_JARS_IN_JAVA_PROJECT_EDEFAULT;
		includeLocalJarsInJavaProjectESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, DeployPackage.DEPLOY__INCLUDE_LOCAL_JARS_IN_JAVA_PROJECT, oldIncludeLocalJarsInJavaProject, INCLUDE_LOCAL_JARS_IN_JAVA_PROJECT_EDEFAULT, oldIncludeLocalJarsInJavaProjectESet));
	}

	public boolean isSetIncludeLocalJarsInJavaProject() {
		return includeLocalJarsInJavaProjectESet;
	}

	/**
	 * Defaults to false until set.
	 */
	public boolean isIncludeESQL() {
		return includeESQL;
	}

	/**
	 * Stores the value, marks the attribute set and notifies only when listeners are present.
	 */
	public void setIncludeESQL(boolean newIncludeESQL) {
		boolean oldIncludeESQL = includeESQL;
		includeESQL = newIncludeESQL;
		boolean oldIncludeESQLESet = includeESQLESet;
		includeESQLESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DeployPackage.DEPLOY__INCLUDE_ESQL, oldIncludeESQL, includeESQL, !oldIncludeESQLESet));
	}

	/**
	 * Resets to the default false; the notification carries the default as the new value.
	 */
	public void unsetIncludeESQL() {
		boolean oldIncludeESQL = includeESQL;
		boolean oldIncludeESQLESet = includeESQLESet;
		includeESQL = INCLUDE_ESQL_EDEFAULT;
		includeESQLESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, DeployPackage.DEPLOY__INCLUDE_ESQL, oldIncludeESQL, INCLUDE_ESQL_EDEFAULT, oldIncludeESQLESet));
	}

	public boolean isSetIncludeESQL() {
		return includeESQLESet;
	}

	/**
	 * Defaults to false until set.
	 */
	public boolean isIncludeDepFromLibs() {
		return includeDepFromLibs;
	}

	/**
	 * Same store, mark, notify order as the other boolean setters.
	 */
	public void setIncludeDepFromLibs(boolean newIncludeDepFromLibs) {
		boolean oldIncludeDepFromLibs = includeDepFromLibs;
		includeDepFromLibs = newIncludeDepFromLibs;
		boolean oldIncludeDepFromLibsESet = includeDepFromLibsESet;
		includeDepFromLibsESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DeployPackage.DEPLOY__INCLUDE_DEP_FROM_LIBS, oldIncludeDepFromLibs, includeDepFromLibs, !oldIncludeDepFromLibsESet));
	}

	/**
	 * Resets to the default false and clears the set flag.
	 */
	public void unsetIncludeDepFromLibs() {
		boolean oldIncludeDepFromLibs = includeDepFromLibs;
		boolean oldIncludeDepFromLibsESet = includeDepFromLibsESet;
		includeDepFromLibs = INCLUDE_DEP_FROM_LIBS_EDEFAULT;
		includeDepFromLibsESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, DeployPackage.DEPLOY__INCLUDE_DEP_FROM_LIBS, oldIncludeDepFromLibs, INCLUDE_DEP_FROM_LIBS_EDEFAULT, oldIncludeDepFromLibsESet));
	}

	public boolean isSetIncludeDepFromLibs() {
		return includeDepFromLibsESet;
	}

	/**
	 * Never returns null: construction, setVersion and unsetVersion all store a non-null value.
	 */
	public VersionType getVersion() {
		return version;
	}

	/**
	 * The set flag becomes true even when null is passed, so setVersion(null) differs from
	 * unsetVersion although both leave the default value in place.
	 */
	public void setVersion(VersionType newVersion) {
		VersionType oldVersion = version;
		// A null argument is replaced by the default V8_LITERAL, which keeps getVersion free of
		// nulls.
		version = newVersion == null ? VERSION_EDEFAULT : newVersion;
		boolean oldVersionESet = versionESet;
		versionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DeployPackage.DEPLOY__VERSION, oldVersion, version, !oldVersionESet));
	}

	/**
	 * Restores V8_LITERAL and clears the set flag.
	 */
	public void unsetVersion() {
		VersionType oldVersion = version;
		boolean oldVersionESet = versionESet;
		version = VERSION_EDEFAULT;
		versionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, DeployPackage.DEPLOY__VERSION, oldVersion, VERSION_EDEFAULT, oldVersionESet));
	}

	/**
	 * False after construction or unsetVersion, true after any setVersion call, including one with
	 * null.
	 */
	public boolean isSetVersion() {
		return versionESet;
	}

	/**
	 * Creates the list on first access, so the field can be null while the feature is empty;
	 * eIsSet reads the field directly to avoid creating it.
	 */
	public EList getOptions() {
		if (options == null) {
			// A containment list owned by this object under the options feature ID: adding an
			// element makes this object its container, and the list reports changes as
			// notifications from this object.
			options = new EObjectContainmentEList(Options.class, this, DeployPackage.DEPLOY__OPTIONS);
		}
		return options;
	}

	/**
	 * Lazily created like getOptions; the list is built once and the same instance is returned
	 * afterwards.
	 */
	public EList getProperty() {
		if (property == null) {
			property = new EObjectContainmentEList(Property.class, this, DeployPackage.DEPLOY__PROPERTY);
		}
		return property;
	}

	/**
	 * Returns the contained child or null; unlike the lists, nothing is created on demand.
	 */
	public Deployables getDeployables() {
		return deployables;
	}

	/**
	 * Swaps the field and queues a SET notification without touching the child's container link;
	 * callers must handle that link and dispatch the returned chain themselves.
	 */
	public NotificationChain basicSetDeployables(Deployables newDeployables, NotificationChain msgs) {
		Deployables oldDeployables = deployables;
		deployables = newDeployables;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DeployPackage.DEPLOY__DEPLOYABLES, oldDeployables, newDeployables);
			// Starts a new chain when none was passed, otherwise appends, so several changes can
			// be dispatched together at the end.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Public setter that keeps the containment link consistent on both sides before swapping the
	 * field.
	 */
	public void setDeployables(Deployables newDeployables) {
		// Compares identity: passing the current child skips the detach and attach steps and falls
		// to the else branch, which only sends a SET notification whose old and new values are the
		// same object.
		if (newDeployables != deployables) {
			NotificationChain msgs = null;
			// Detaches the old child first, so it no longer names this object as its container;
			// the negative offset from EOPPOSITE_FEATURE_BASE marks a containment held from this
			// side.
			if (deployables != null)
				msgs = ((InternalEObject)deployables).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DeployPackage.DEPLOY__DEPLOYABLES, null, msgs);
			// Attaches the new child, which makes this object its container; any notifications are
			// collected into the same chain.
			if (newDeployables != null)
				msgs = ((InternalEObject)newDeployables).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DeployPackage.DEPLOY__DEPLOYABLES, null, msgs);
			// The field is swapped only after both ends are adjusted, and its SET notification is
			// added to the collected chain.
			msgs = basicSetDeployables(newDeployables, msgs);
			// Dispatches once, so listeners see the detach, attach and set together; the chain
			// stays null when nobody listens and nothing was queued.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DeployPackage.DEPLOY__DEPLOYABLES, newDeployables, newDeployables));
	}

	/**
	 * Called when a contained object leaves this container through the other side, for example
	 * when it is moved elsewhere; it drops the reference here without calling back into the child.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DeployPackage.DEPLOY__OPTIONS:
				return ((InternalEList)getOptions()).basicRemove(otherEnd, msgs);
			case DeployPackage.DEPLOY__PROPERTY:
				return ((InternalEList)getProperty()).basicRemove(otherEnd, msgs);
			case DeployPackage.DEPLOY__DEPLOYABLES:
				// Clears the field through the basic setter, which does not notify the child, so
				// removal does not loop back.
				return basicSetDeployables(null, msgs);
		}
		// Feature IDs not handled here are passed to the superclass.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Maps a feature ID to its current value; resolve and coreType are not used for these features
	 * and are only passed on to the superclass.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DeployPackage.DEPLOY__INCLUDE_SOURCE:
				// Boolean attributes are returned as the shared Boolean.TRUE or Boolean.FALSE
				// objects.
				return isIncludeSource() ? Boolean.TRUE : Boolean.FALSE;
			case DeployPackage.DEPLOY__CLEAN_BROKER_ARCHIVE:
				return isCleanBrokerArchive() ? Boolean.TRUE : Boolean.FALSE;
			case DeployPackage.DEPLOY__OVERRIDE_CONFIGURABLE_PROPERTIES:
				return isOverrideConfigurableProperties() ? Boolean.TRUE : Boolean.FALSE;
			case DeployPackage.DEPLOY__INCLUDE_LOCAL_JARS_IN_JAVA_PROJECT:
				return isIncludeLocalJarsInJavaProject() ? Boolean.TRUE : Boolean.FALSE;
			case DeployPackage.DEPLOY__INCLUDE_ESQL:
				return isIncludeESQL() ? Boolean.TRUE : Boolean.FALSE;
			case DeployPackage.DEPLOY__INCLUDE_DEP_FROM_LIBS:
				return isIncludeDepFromLibs() ? Boolean.TRUE : Boolean.FALSE;
			case DeployPackage.DEPLOY__VERSION:
				return getVersion();
			case DeployPackage.DEPLOY__OPTIONS:
				return getOptions();
			case DeployPackage.DEPLOY__PROPERTY:
				return getProperty();
			case DeployPackage.DEPLOY__DEPLOYABLES:
				return getDeployables();
		}
		// Unknown feature IDs go to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Generic setter used by the framework; each case casts newValue to the feature's type and
	 * calls the typed setter, so a wrong type throws ClassCastException and a null for a boolean
	 * feature throws NullPointerException.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DeployPackage.DEPLOY__INCLUDE_SOURCE:
				// Goes through the typed setter, so the set flag and the notification behave
				// exactly as in a direct call.
				setIncludeSource(((Boolean)newValue).booleanValue());
				return;
			case DeployPackage.DEPLOY__CLEAN_BROKER_ARCHIVE:
				setCleanBrokerArchive(((Boolean)newValue).booleanValue());
				return;
			case DeployPackage.DEPLOY__OVERRIDE_CONFIGURABLE_PROPERTIES:
				setOverrideConfigurableProperties(((Boolean)newValue).booleanValue());
				return;
			case DeployPackage.DEPLOY__INCLUDE_LOCAL_JARS_IN_JAVA_PROJECT:
				setIncludeLocalJarsInJavaProject(((Boolean)newValue).booleanValue());
				return;
			case DeployPackage.DEPLOY__INCLUDE_ESQL:
				setIncludeESQL(((Boolean)newValue).booleanValue());
				return;
			case DeployPackage.DEPLOY__INCLUDE_DEP_FROM_LIBS:
				setIncludeDepFromLibs(((Boolean)newValue).booleanValue());
				return;
			case DeployPackage.DEPLOY__VERSION:
				// A null value is accepted here and becomes V8_LITERAL inside setVersion.
				setVersion((VersionType)newValue);
				return;
			case DeployPackage.DEPLOY__OPTIONS:
				// Replaces the whole list: existing elements are removed first, then every element
				// of the given collection is appended in its order.
				getOptions().clear();
				getOptions().addAll((Collection)newValue);
				return;
			case DeployPackage.DEPLOY__PROPERTY:
				getProperty().clear();
				getProperty().addAll((Collection)newValue);
				return;
			case DeployPackage.DEPLOY__DEPLOYABLES:
				// Goes through setDeployables so the old child is detached and the new one
				// attached.
				setDeployables((Deployables)newValue);
				return;
		}
		// Unknown feature IDs go to the superclass.
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature to its unset state: attributes through their unset methods, lists by
	 * clearing, the child by setting it to null.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case DeployPackage.DEPLOY__INCLUDE_SOURCE:
				unsetIncludeSource();
				return;
			case DeployPackage.DEPLOY__CLEAN_BROKER_ARCHIVE:
				unsetCleanBrokerArchive();
				return;
			case DeployPackage.DEPLOY__OVERRIDE_CONFIGURABLE_PROPERTIES:
				unsetOverrideConfigurableProperties();
				return;
			case DeployPackage.DEPLOY__INCLUDE_LOCAL_JARS_IN_JAVA_PROJECT:
				unsetIncludeLocalJarsInJavaProject();
				return;
			case DeployPackage.DEPLOY__INCLUDE_ESQL:
				unsetIncludeESQL();
				return;
			case DeployPackage.DEPLOY__INCLUDE_DEP_FROM_LIBS:
				unsetIncludeDepFromLibs();
				return;
			case DeployPackage.DEPLOY__VERSION:
				unsetVersion();
				return;
			case DeployPackage.DEPLOY__OPTIONS:
				// The list object itself is kept; it is only emptied.
				getOptions().clear();
				return;
			case DeployPackage.DEPLOY__PROPERTY:
				getProperty().clear();
				return;
			case DeployPackage.DEPLOY__DEPLOYABLES:
				// Routes through setDeployables so the removed child's container link is also
				// cleared.
				setDeployables((Deployables)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Attributes answer from their set flags; lists count as set only when non-empty and the child
	 * only when non-null.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DeployPackage.DEPLOY__INCLUDE_SOURCE:
				return isSetIncludeSource();
			case DeployPackage.DEPLOY__CLEAN_BROKER_ARCHIVE:
				return isSetCleanBrokerArchive();
			case DeployPackage.DEPLOY__OVERRIDE_CONFIGURABLE_PROPERTIES:
				return isSetOverrideConfigurableProperties();
			case DeployPackage.DEPLOY__INCLUDE_LOCAL_JARS_IN_JAVA_PROJECT:
				return isSetIncludeLocalJarsInJavaProject();
			case DeployPackage.DEPLOY__INCLUDE_ESQL:
				return isSetIncludeESQL();
			case DeployPackage.DEPLOY__INCLUDE_DEP_FROM_LIBS:
				return isSetIncludeDepFromLibs();
			case DeployPackage.DEPLOY__VERSION:
				return isSetVersion();
			case DeployPackage.DEPLOY__OPTIONS:
				// An empty list reports false even after getOptions created it, and reading the
				// field directly avoids creating the list just to answer this.
				return options != null && !options.isEmpty();
			case DeployPackage.DEPLOY__PROPERTY:
				return property != null && !property.isEmpty();
			case DeployPackage.DEPLOY__DEPLOYABLES:
				// Any non-null child counts as set.
				return deployables != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Lists the seven attributes in field order, printing "<unset>" for any whose set flag is
	 * false; lists and the deployables child are left out.
	 */
	public String toString() {
		// A proxy only shows the superclass text, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (includeSource: ");
		// For example, after setIncludeSource(true) only, the text begins " (includeSource: true,
		// cleanBrokerArchive: <unset>" even though the default true is held in that field.
		if (includeSourceESet) result.append(includeSource); else result.append("<unset>");
		result.append(", cleanBrokerArchive: ");
		if (cleanBrokerArchiveESet) result.append(cleanBrokerArchive); else result.append("<unset>");
		result.append(", overrideConfigurableProperties: ");
		if (overrideConfigurablePropertiesESet) result.append(overrideConfigurableProperties); else result.append("<unset>");
		result.append(", includeLocalJarsInJavaProject: ");
		if (includeLocalJarsInJavaProjectESet) result.append(includeLocalJarsInJavaProject); else result.append("<unset>");
		result.append(", includeESQL: ");
		if (includeESQLESet) result.append(includeESQL); else result.append("<unset>");
		result.append(", includeDepFromLibs: ");
		if (includeDepFromLibsESet) result.append(includeDepFromLibs); else result.append("<unset>");
		result.append(", version: ");
		if (versionESet) result.append(version); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	/**
	 * Walks the options list in order and returns the first entry whose name equals key, or null;
	 * it reads the list through getOptions, so the first lookup on an empty object creates the
	 * list.
	 */
	public Options getOption(String key) {
		for (Iterator it = getOptions().iterator(); it.hasNext();) {
			Options option = (Options) it.next();
			// The comparison calls equals on the option's name with key as the argument, so a null
			// key never matches an option that has a name.
			if (option.getName().equals(key)) {
				return option;
			}
		}
		return null;
	}

	/**
	 * Get-or-create by name: returns the existing option when one matches, otherwise makes a new
	 * one, so repeated calls with the same key give back the same object and add no duplicates.
	 */
	public Options createOption(String key) {
		Options option = getOption(key);
		// Only reached when no option has this name.
		if (option == null) {
			option = DeployFactory.eINSTANCE.createOptions();
			option.setName(key);
			// Appended at the end of the containment list, which makes this object its container
			// and notifies listeners of the added element.
			getOptions().add(option);
		}
		return option;
	}

} //DeployImpl
