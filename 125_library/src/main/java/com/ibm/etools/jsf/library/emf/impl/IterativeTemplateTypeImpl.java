/*
 * Holds one iterative template record: six string attributes, three boolean flags (default,
 * enabled, input) and two contained RequiredLibsType children, one for the wrapper and one for the
 * iterative part. Each setter stores the value and then, only when eNotificationRequired reports a
 * listener, sends a notification tagged with a fixed feature number from 0 to 10. Those same
 * numbers drive eGet, eSet, eUnset and eIsSet, which let EMF read and write any feature by id. The
 * boolean flags keep a separate "was set" state, so an explicit false can be told apart from an
 * untouched field. Replacing a child detaches the old one, attaches the new one, swaps the field
 * and then dispatches all the collected notifications at once.
 */
package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.IterativeTemplateType;
import com.ibm.etools.jsf.library.emf.RequiredLibsType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Iterative Template Type</b></em>'.
 * <p>
 * The following features are implemented:
 *   <ul>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.IterativeTemplateTypeImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.IterativeTemplateTypeImpl#getWrapperPattern <em>Wrapper Pattern</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.IterativeTemplateTypeImpl#getIterativePattern <em>Iterative Pattern</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.IterativeTemplateTypeImpl#getWrapperRequiredLibs <em>Wrapper Required Libs</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.IterativeTemplateTypeImpl#getIterativeRequiredLibs <em>Iterative Required Libs</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.IterativeTemplateTypeImpl#getDataType <em>Data Type</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.IterativeTemplateTypeImpl#isDefault <em>Default</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.IterativeTemplateTypeImpl#isEnabled <em>Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.IterativeTemplateTypeImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.IterativeTemplateTypeImpl#isInput <em>Input</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.IterativeTemplateTypeImpl#getName <em>Name</em>}</li>
 *   </ul>
 */
public class IterativeTemplateTypeImpl extends EObjectImpl implements IterativeTemplateType {
    /**
     * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected static final String DESCRIPTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected String description = DESCRIPTION_EDEFAULT;

    /**
     * The default value of the '{@link #getWrapperPattern() <em>Wrapper Pattern</em>}' attribute.
     * @see #getWrapperPattern()
     */
    protected static final String WRAPPER_PATTERN_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getWrapperPattern() <em>Wrapper Pattern</em>}' attribute.
     * @see #getWrapperPattern()
     */
    protected String wrapperPattern = WRAPPER_PATTERN_EDEFAULT;

    /**
     * The default value of the '{@link #getIterativePattern() <em>Iterative Pattern</em>}' attribute.
     * @see #getIterativePattern()
     */
    protected static final String ITERATIVE_PATTERN_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getIterativePattern() <em>Iterative Pattern</em>}' attribute.
     * @see #getIterativePattern()
     */
    protected String iterativePattern = ITERATIVE_PATTERN_EDEFAULT;

    /**
     * The cached value of the '{@link #getWrapperRequiredLibs() <em>Wrapper Required Libs</em>}' containment reference.
     * @see #getWrapperRequiredLibs()
     */
    protected RequiredLibsType wrapperRequiredLibs;

    /**
     * The cached value of the '{@link #getIterativeRequiredLibs() <em>Iterative Required Libs</em>}' containment reference.
     * @see #getIterativeRequiredLibs()
     */
    protected RequiredLibsType iterativeRequiredLibs;

    /**
     * The default value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
     * @see #getDataType()
     */
    protected static final String DATA_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
     * @see #getDataType()
     */
    protected String dataType = DATA_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #isDefault() <em>Default</em>}' attribute.
     * @see #isDefault()
     */
    protected static final boolean DEFAULT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isDefault() <em>Default</em>}' attribute.
     * @see #isDefault()
     */
    protected boolean default_ = DEFAULT_EDEFAULT;

    /**
     * This is true if the Default attribute has been set.
     */
    protected boolean defaultESet;

    /**
     * The default value of the '{@link #isEnabled() <em>Enabled</em>}' attribute.
     * @see #isEnabled()
     */
    protected static final boolean ENABLED_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isEnabled() <em>Enabled</em>}' attribute.
     * @see #isEnabled()
     */
    protected boolean enabled = ENABLED_EDEFAULT;

    /**
     * This is true if the Enabled attribute has been set.
     */
    protected boolean enabledESet;

    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute.
     * @see #getId()
     */
    protected static final String ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
     * @see #getId()
     */
    protected String id = ID_EDEFAULT;

    /**
     * The default value of the '{@link #isInput() <em>Input</em>}' attribute.
     * @see #isInput()
     */
    protected static final boolean INPUT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isInput() <em>Input</em>}' attribute.
     * @see #isInput()
     */
    protected boolean input = INPUT_EDEFAULT;

    /**
     * This is true if the Input attribute has been set.
     */
    protected boolean inputESet;

    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected String name = NAME_EDEFAULT;

    /**
     * Protected, so instances are made by subclasses or by code in this package. A new object has
     * null strings, no children and all three boolean flags unset.
     */
    protected IterativeTemplateTypeImpl() {
        super();
    }

    /**
     * Gives the EClass that EMF's reflective code uses to find this object's feature list. The
     * feature numbers used in this class have to match that list.
     */
    @Override
	protected EClass eStaticClass() {
        return FacesLibraryPackage.Literals.ITERATIVE_TEMPLATE_TYPE;
    }

    @Override
	public String getDescription() {
        return description;
    }

    /**
     * Sets the field and sends a SET for feature 0 carrying the old and new values. There is no
     * equality check, so assigning the same string again still sends a notification.
     */
    @Override
	public void setDescription(String newDescription) {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
    }

    @Override
	public String getWrapperPattern() {
        return wrapperPattern;
    }

    /**
     * Same pattern as setDescription, using feature number 1.
     */
    @Override
	public void setWrapperPattern(String newWrapperPattern) {
        String oldWrapperPattern = wrapperPattern;
        wrapperPattern = newWrapperPattern;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldWrapperPattern, wrapperPattern));
    }

    @Override
	public String getIterativePattern() {
        return iterativePattern;
    }

    /**
     * Same pattern as setDescription, using feature number 2.
     */
    @Override
	public void setIterativePattern(String newIterativePattern) {
        String oldIterativePattern = iterativePattern;
        iterativePattern = newIterativePattern;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldIterativePattern, iterativePattern));
    }

    @Override
	public RequiredLibsType getWrapperRequiredLibs() {
        return wrapperRequiredLibs;
    }

    /**
     * Swaps the field without touching either child's container link. It adds a SET for feature 3
     * to msgs, or starts a new chain when msgs is null, and returns the chain. The caller must
     * dispatch that chain; setWrapperRequiredLibs and eInverseRemove both do.
     */
    public NotificationChain basicSetWrapperRequiredLibs(RequiredLibsType newWrapperRequiredLibs, NotificationChain msgs) {
        RequiredLibsType oldWrapperRequiredLibs = wrapperRequiredLibs;
        wrapperRequiredLibs = newWrapperRequiredLibs;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldWrapperRequiredLibs, newWrapperRequiredLibs);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    @Override
	public void setWrapperRequiredLibs(RequiredLibsType newWrapperRequiredLibs) {
        // Order matters: first release the old child with eInverseRemove, then claim the new one
        // with eInverseAdd, then swap the field, then dispatch once. EOPPOSITE_FEATURE_BASE - 3 is
        // EMF's encoding for "contained through feature 3 with no opposite reference". When the
        // new value is the same object (both null included), nothing is moved, but listeners still
        // get a SET whose old and new values are equal.
        if (newWrapperRequiredLibs != wrapperRequiredLibs) {
            NotificationChain msgs = null;
            if (wrapperRequiredLibs != null)
                msgs = ((InternalEObject)wrapperRequiredLibs).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            if (newWrapperRequiredLibs != null)
                msgs = ((InternalEObject)newWrapperRequiredLibs).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            msgs = basicSetWrapperRequiredLibs(newWrapperRequiredLibs, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, newWrapperRequiredLibs, newWrapperRequiredLibs));
    }

    @Override
	public RequiredLibsType getIterativeRequiredLibs() {
        return iterativeRequiredLibs;
    }

    /**
     * Same as basicSetWrapperRequiredLibs, but for the iterative child under feature number 4.
     */
    public NotificationChain basicSetIterativeRequiredLibs(RequiredLibsType newIterativeRequiredLibs, NotificationChain msgs) {
        RequiredLibsType oldIterativeRequiredLibs = iterativeRequiredLibs;
        iterativeRequiredLibs = newIterativeRequiredLibs;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldIterativeRequiredLibs, newIterativeRequiredLibs);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same detach, attach, swap, dispatch order as setWrapperRequiredLibs, using
     * EOPPOSITE_FEATURE_BASE - 4 and feature 4.
     */
    @Override
	public void setIterativeRequiredLibs(RequiredLibsType newIterativeRequiredLibs) {
        if (newIterativeRequiredLibs != iterativeRequiredLibs) {
            NotificationChain msgs = null;
            if (iterativeRequiredLibs != null)
                msgs = ((InternalEObject)iterativeRequiredLibs).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
            if (newIterativeRequiredLibs != null)
                msgs = ((InternalEObject)newIterativeRequiredLibs).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
            msgs = basicSetIterativeRequiredLibs(newIterativeRequiredLibs, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, newIterativeRequiredLibs, newIterativeRequiredLibs));
    }

    @Override
	public String getDataType() {
        return dataType;
    }

    /**
     * Same pattern as setDescription, using feature number 5.
     */
    @Override
	public void setDataType(String newDataType) {
        String oldDataType = dataType;
        dataType = newDataType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDataType, dataType));
    }

    @Override
	public boolean isDefault() {
        return default_;
    }

    /**
     * Marks the flag as set before notifying. The last notification argument is true only when the
     * flag was unset before this call. Example: calling setDefault(false) on a new object changes
     * no value, yet it still sends a SET from false to false, and eIsSet(6) goes from false to
     * true.
     */
    @Override
	public void setDefault(boolean newDefault) {
        boolean oldDefault = default_;
        default_ = newDefault;
        boolean oldDefaultESet = defaultESet;
        defaultESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDefault, default_, !oldDefaultESet));
    }

    /**
     * Puts the value back to false and clears the set flag. The UNSET notification's last argument
     * reports whether the flag was set before. Example: after setDefault(true), this call sends
     * UNSET true to false with that argument true.
     */
    @Override
	public void unsetDefault() {
        boolean oldDefault = default_;
        boolean oldDefaultESet = defaultESet;
        default_ = DEFAULT_EDEFAULT;
        defaultESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldDefault, DEFAULT_EDEFAULT, oldDefaultESet));
    }

    /**
     * Returns the flag, not the value. isDefault false together with isSetDefault true means false
     * was assigned explicitly.
     */
    @Override
	public boolean isSetDefault() {
        return defaultESet;
    }

    @Override
	public boolean isEnabled() {
        return enabled;
    }

    /**
     * Same flag handling as setDefault, using feature number 7.
     */
    @Override
	public void setEnabled(boolean newEnabled) {
        boolean oldEnabled = enabled;
        enabled = newEnabled;
        boolean oldEnabledESet = enabledESet;
        enabledESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEnabled, enabled, !oldEnabledESet));
    }

    /**
     * Same as unsetDefault, resetting enabled to false under feature 7.
     */
    @Override
	public void unsetEnabled() {
        boolean oldEnabled = enabled;
        boolean oldEnabledESet = enabledESet;
        enabled = ENABLED_EDEFAULT;
        enabledESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldEnabled, ENABLED_EDEFAULT, oldEnabledESet));
    }

    @Override
	public boolean isSetEnabled() {
        return enabledESet;
    }

    @Override
	public String getId() {
        return id;
    }

    /**
     * Same pattern as setDescription, using feature number 8.
     */
    @Override
	public void setId(String newId) {
        String oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldId, id));
    }

    @Override
	public boolean isInput() {
        return input;
    }

    /**
     * Same flag handling as setDefault, using feature number 9.
     */
    @Override
	public void setInput(boolean newInput) {
        boolean oldInput = input;
        input = newInput;
        boolean oldInputESet = inputESet;
        inputESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldInput, input, !oldInputESet));
    }

    /**
     * Same as unsetDefault, resetting input to false under feature 9.
     */
    @Override
	public void unsetInput() {
        boolean oldInput = input;
        boolean oldInputESet = inputESet;
        input = INPUT_EDEFAULT;
        inputESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 9, oldInput, INPUT_EDEFAULT, oldInputESet));
    }

    @Override
	public boolean isSetInput() {
        return inputESet;
    }

    @Override
	public String getName() {
        return name;
    }

    /**
     * Same pattern as setDescription, using feature number 10.
     */
    @Override
	public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldName, name));
    }

    /**
     * EMF calls this when a child held under feature 3 or 4 is moved away from this object. Only
     * this side is cleared, through basicSet, with no call back into the child, and the returned
     * chain is left for the caller to dispatch. Any other id goes to the superclass.
     */
    @Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 3: // wrapperRequiredLibs
                return basicSetWrapperRequiredLibs(null, msgs);
            case 4: // iterativeRequiredLibs
                return basicSetIterativeRequiredLibs(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * Maps each feature number to its getter, boxing booleans as Boolean.TRUE or Boolean.FALSE.
     * The resolve and coreType arguments play no part for ids 0 to 10. Unknown ids go to the
     * superclass.
     */
    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0: // description
                return getDescription();
            case 1: // wrapperPattern
                return getWrapperPattern();
            case 2: // iterativePattern
                return getIterativePattern();
            case 3: // wrapperRequiredLibs
                return getWrapperRequiredLibs();
            case 4: // iterativeRequiredLibs
                return getIterativeRequiredLibs();
            case 5: // dataType
                return getDataType();
            case 6: // default
                return isDefault() ? Boolean.TRUE : Boolean.FALSE;
            case 7: // enabled
                return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
            case 8: // id
                return getId();
            case 9: // input
                return isInput() ? Boolean.TRUE : Boolean.FALSE;
            case 10: // name
                return getName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Routes through the typed setters, so notifications and child moves behave the same as direct
     * calls. Ids 6, 7 and 9 need a non-null Boolean, since it is unboxed with booleanValue. A
     * value of the wrong type for any id fails at the cast.
     */
    @Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0: // description
                setDescription((String)newValue);
                return;
            case 1: // wrapperPattern
                setWrapperPattern((String)newValue);
                return;
            case 2: // iterativePattern
                setIterativePattern((String)newValue);
                return;
            case 3: // wrapperRequiredLibs
                setWrapperRequiredLibs((RequiredLibsType)newValue);
                return;
            case 4: // iterativeRequiredLibs
                setIterativeRequiredLibs((RequiredLibsType)newValue);
                return;
            case 5: // dataType
                setDataType((String)newValue);
                return;
            case 6: // default
                setDefault(((Boolean)newValue).booleanValue());
                return;
            case 7: // enabled
                setEnabled(((Boolean)newValue).booleanValue());
                return;
            case 8: // id
                setId((String)newValue);
                return;
            case 9: // input
                setInput(((Boolean)newValue).booleanValue());
                return;
            case 10: // name
                setName((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Strings are reset through their setters to their null defaults, so listeners get a SET, not
     * an UNSET. Children are set to null, which detaches them. Only the three boolean flags go
     * through their unset methods and clear the set state.
     */
    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case 0: // description
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case 1: // wrapperPattern
                setWrapperPattern(WRAPPER_PATTERN_EDEFAULT);
                return;
            case 2: // iterativePattern
                setIterativePattern(ITERATIVE_PATTERN_EDEFAULT);
                return;
            case 3: // wrapperRequiredLibs
                setWrapperRequiredLibs((RequiredLibsType)null);
                return;
            case 4: // iterativeRequiredLibs
                setIterativeRequiredLibs((RequiredLibsType)null);
                return;
            case 5: // dataType
                setDataType(DATA_TYPE_EDEFAULT);
                return;
            case 6: // default
                unsetDefault();
                return;
            case 7: // enabled
                unsetEnabled();
                return;
            case 8: // id
                setId(ID_EDEFAULT);
                return;
            case 9: // input
                unsetInput();
                return;
            case 10: // name
                setName(NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * The strings count as set when they differ from their default. Since every string default is
     * null, that means when they are non-null; the equals branch only matters if a default is ever
     * non-null. Children count as set when present. Booleans rely on their flags, so an explicit
     * false counts as set.
     */
    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0: // description
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 1: // wrapperPattern
                return WRAPPER_PATTERN_EDEFAULT == null ? wrapperPattern != null : !WRAPPER_PATTERN_EDEFAULT.equals(wrapperPattern);
            case 2: // iterativePattern
                return ITERATIVE_PATTERN_EDEFAULT == null ? iterativePattern != null : !ITERATIVE_PATTERN_EDEFAULT.equals(iterativePattern);
            case 3: // wrapperRequiredLibs
                return wrapperRequiredLibs != null;
            case 4: // iterativeRequiredLibs
                return iterativeRequiredLibs != null;
            case 5: // dataType
                return DATA_TYPE_EDEFAULT == null ? dataType != null : !DATA_TYPE_EDEFAULT.equals(dataType);
            case 6: // default
                return isSetDefault();
            case 7: // enabled
                return isSetEnabled();
            case 8: // id
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
            case 9: // input
                return isSetInput();
            case 10: // name
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        }
        return super.eIsSet(featureID);
    }

    /**
     * A proxy prints only the superclass text. Otherwise every attribute is listed, and the two
     * child references are left out.
     */
    @Override
	public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (description: ");
        result.append(description);
        result.append(", wrapperPattern: ");
        result.append(wrapperPattern);
        result.append(", iterativePattern: ");
        result.append(iterativePattern);
        result.append(", dataType: ");
        result.append(dataType);
        result.append(", default: ");
        // Prints "<unset>" instead of false while the flag is clear, so an untouched field and an
        // explicit false read differently.
        if (defaultESet) result.append(default_); else result.append("<unset>");
        result.append(", enabled: ");
        if (enabledESet) result.append(enabled); else result.append("<unset>");
        result.append(", id: ");
        result.append(id);
        result.append(", input: ");
        if (inputESet) result.append(input); else result.append("<unset>");
        result.append(", name: ");
        result.append(name);
        result.append(')');
        return result.toString();
    }

} // IterativeTemplateTypeImpl
