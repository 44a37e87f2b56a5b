/*
 * Holds four single-valued binding settings for an EMF model object: a drop intent enum, the main
 * binding attribute name, a multi-valued flag and the repeating value attribute name. Each has a
 * default constant and a separate flag recording whether it was explicitly set. Each setter stores
 * the value, raises its flag and, when listeners exist, sends a SET notification; each unset
 * method restores the default, clears the flag and sends UNSET. The reflective eGet, eSet, eUnset
 * and eIsSet map feature IDs 0 to 3 onto these accessors in that order.
 */
package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.DataBindingType;
import com.ibm.etools.jsf.library.emf.DropIntentType;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Data Binding Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.DataBindingTypeImpl#getDropIntent <em>Drop Intent</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.DataBindingTypeImpl#getMainBindingAttribute <em>Main Binding Attribute</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.DataBindingTypeImpl#isMultiValuedBinding <em>Multi Valued Binding</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.DataBindingTypeImpl#getRepeatingValueAttribute <em>Repeating Value Attribute</em>}</li>
 * </ul>
 * </p>
 */
public class DataBindingTypeImpl extends EObjectImpl implements DataBindingType {
    /**
     * The default value of the '{@link #getDropIntent() <em>Drop Intent</em>}' attribute.
     * @see #getDropIntent()
     */
    protected static final DropIntentType DROP_INTENT_EDEFAULT = DropIntentType.BIND;

    /**
     * The cached value of the '{@link #getDropIntent() <em>Drop Intent</em>}' attribute.
     * @see #getDropIntent()
     */
    protected DropIntentType dropIntent = DROP_INTENT_EDEFAULT;

    /**
     * Tracks whether dropIntent was explicitly set, separately from its value, so setting it to
     * BIND still counts as set even though BIND is also the default; each of the other three
     * features pairs with a flag of the same kind.
     */
    protected boolean dropIntentESet;

    /**
     * The default value of the '{@link #getMainBindingAttribute() <em>Main Binding Attribute</em>}' attribute.
     * @see #getMainBindingAttribute()
     */
    protected static final String MAIN_BINDING_ATTRIBUTE_EDEFAULT = "value";

    /**
     * The cached value of the '{@link #getMainBindingAttribute() <em>Main Binding Attribute</em>}' attribute.
     * @see #getMainBindingAttribute()
     */
    protected String mainBindingAttribute = MAIN_BINDING_ATTRIBUTE_EDEFAULT;

    protected boolean mainBindingAttributeESet;

    /**
     * The default value of the '{@link #isMultiValuedBinding() <em>Multi Valued Binding</em>}' attribute.
     * @see #isMultiValuedBinding()
     */
    protected static final boolean MULTI_VALUED_BINDING_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isMultiValuedBinding() <em>Multi Valued Binding</em>}' attribute.
     * @see #isMultiValuedBinding()
     */
    protected boolean multiValuedBinding = MULTI_VALUED_BINDING_EDEFAULT;

    protected boolean multiValuedBindingESet;

    /**
     * The default value of the '{@link #getRepeatingValueAttribute() <em>Repeating Value Attribute</em>}' attribute.
     * @see #getRepeatingValueAttribute()
     */
    protected static final String REPEATING_VALUE_ATTRIBUTE_EDEFAULT = "var";

    /**
     * The cached value of the '{@link #getRepeatingValueAttribute() <em>Repeating Value Attribute</em>}' attribute.
     * @see #getRepeatingValueAttribute()
     */
    protected String repeatingValueAttribute = REPEATING_VALUE_ATTRIBUTE_EDEFAULT;

    protected boolean repeatingValueAttributeESet;

    protected DataBindingTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return FacesLibraryPackage.Literals.DATA_BINDING_TYPE;
    }

    public DropIntentType getDropIntent() {
        return this.dropIntent;
    }

    public void setDropIntent(DropIntentType newDropIntent) {
        final DropIntentType oldDropIntent = this.dropIntent;
        // A null argument is replaced by the default, so setDropIntent(null) stores BIND and still
        // marks the feature set; the string setters below keep null as given.
        this.dropIntent =
                newDropIntent == null ? DROP_INTENT_EDEFAULT : newDropIntent;
        final boolean oldDropIntentESet = this.dropIntentESet;
        this.dropIntentESet = true;
        // Notifications are built only when something listens. The last argument is true only when
        // this call turned the feature from unset to set, so a second set of the same feature
        // reports false.
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0,
                    oldDropIntent, this.dropIntent, !oldDropIntentESet));
        }
    }

    public void unsetDropIntent() {
        final DropIntentType oldDropIntent = this.dropIntent;
        // The old flag is captured before the reset so the UNSET notification can report whether
        // the set state actually changed; unsetting an already unset feature reports false.
        final boolean oldDropIntentESet = this.dropIntentESet;
        this.dropIntent = DROP_INTENT_EDEFAULT;
        this.dropIntentESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    0,
                    oldDropIntent, DROP_INTENT_EDEFAULT, oldDropIntentESet));
        }
    }

    public boolean isSetDropIntent() {
        // Returns the flag alone; it is lowered only by unsetDropIntent, which eUnset with ID 0
        // also calls.
        return this.dropIntentESet;
    }

    public String getMainBindingAttribute() {
        return this.mainBindingAttribute;
    }

    public void setMainBindingAttribute(String newMainBindingAttribute) {
        final String oldMainBindingAttribute = this.mainBindingAttribute;
        // Unlike the drop intent, null is stored as is, leaving the feature set with a null value
        // instead of falling back to "value".
        this.mainBindingAttribute = newMainBindingAttribute;
        final boolean oldMainBindingAttributeESet =
                this.mainBindingAttributeESet;
        this.mainBindingAttributeESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1,
                    oldMainBindingAttribute, this.mainBindingAttribute,
                    !oldMainBindingAttributeESet));
        }
    }

    public void unsetMainBindingAttribute() {
        final String oldMainBindingAttribute = this.mainBindingAttribute;
        final boolean oldMainBindingAttributeESet =
                this.mainBindingAttributeESet;
        this.mainBindingAttribute = MAIN_BINDING_ATTRIBUTE_EDEFAULT;
        this.mainBindingAttributeESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    1,
                    oldMainBindingAttribute, MAIN_BINDING_ATTRIBUTE_EDEFAULT,
                    oldMainBindingAttributeESet));
        }
    }

    public boolean isSetMainBindingAttribute() {
        return this.mainBindingAttributeESet;
    }

    public boolean isMultiValuedBinding() {
        return this.multiValuedBinding;
    }

    public void setMultiValuedBinding(boolean newMultiValuedBinding) {
        final boolean oldMultiValuedBinding = this.multiValuedBinding;
        // For example, setting true on a fresh object sends old false, new true and a set-change
        // of true; setting true again sends true, true and false.
        this.multiValuedBinding = newMultiValuedBinding;
        final boolean oldMultiValuedBindingESet = this.multiValuedBindingESet;
        this.multiValuedBindingESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2,
                    oldMultiValuedBinding, this.multiValuedBinding,
                    !oldMultiValuedBindingESet));
        }
    }

    public void unsetMultiValuedBinding() {
        final boolean oldMultiValuedBinding = this.multiValuedBinding;
        final boolean oldMultiValuedBindingESet = this.multiValuedBindingESet;
        this.multiValuedBinding = MULTI_VALUED_BINDING_EDEFAULT;
        this.multiValuedBindingESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    2,
                    oldMultiValuedBinding, MULTI_VALUED_BINDING_EDEFAULT,
                    oldMultiValuedBindingESet));
        }
    }

    public boolean isSetMultiValuedBinding() {
        return this.multiValuedBindingESet;
    }

    public String getRepeatingValueAttribute() {
        return this.repeatingValueAttribute;
    }

    public void setRepeatingValueAttribute(
            String newRepeatingValueAttribute) {
        final String oldRepeatingValueAttribute = this.repeatingValueAttribute;
        // Same shape as the main binding attribute setter: null is kept, and the notification
        // carries feature ID 3.
        this.repeatingValueAttribute = newRepeatingValueAttribute;
        final boolean oldRepeatingValueAttributeESet =
                this.repeatingValueAttributeESet;
        this.repeatingValueAttributeESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(
                    this,
                    Notification.SET,
                    3,
                    oldRepeatingValueAttribute,
                    this.repeatingValueAttribute,
                    !oldRepeatingValueAttributeESet));
        }
    }

    public void unsetRepeatingValueAttribute() {
        final String oldRepeatingValueAttribute = this.repeatingValueAttribute;
        final boolean oldRepeatingValueAttributeESet =
                this.repeatingValueAttributeESet;
        this.repeatingValueAttribute = REPEATING_VALUE_ATTRIBUTE_EDEFAULT;
        this.repeatingValueAttributeESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(
                    this,
                    Notification.UNSET,
                    3,
                    oldRepeatingValueAttribute,
                    REPEATING_VALUE_ATTRIBUTE_EDEFAULT,
                    oldRepeatingValueAttributeESet));
        }
    }

    public boolean isSetRepeatingValueAttribute() {
        return this.repeatingValueAttributeESet;
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            return getDropIntent();
        case 1:
            return getMainBindingAttribute();
        case 2:
            // The primitive flag is boxed to one of the two shared Boolean constants for the
            // reflective caller.
            return isMultiValuedBinding() ? Boolean.TRUE : Boolean.FALSE;
        case 3:
            return getRepeatingValueAttribute();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            // Each cast assumes newValue matches the feature type: a DropIntentType for 0, a
            // String for 1 and 3, and a Boolean for 2, which is unboxed and so must not be null.
            setDropIntent((DropIntentType)newValue);
            return;
        case 1:
            setMainBindingAttribute((String)newValue);
            return;
        case 2:
            setMultiValuedBinding((Boolean)newValue);
            return;
        case 3:
            setRepeatingValueAttribute((String)newValue);
            return;
        }
        // IDs outside 0 to 3 are left to EObjectImpl.
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            // Reflective unset goes through the same unset methods, so listeners see the same
            // UNSET notification either way.
            unsetDropIntent();
            return;
        case 1:
            unsetMainBindingAttribute();
            return;
        case 2:
            unsetMultiValuedBinding();
            return;
        case 3:
            unsetRepeatingValueAttribute();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            // Set state comes from the flags, not from comparing against defaults, so a value
            // equal to its default can still be reported as set.
            return isSetDropIntent();
        case 1:
            return isSetMainBindingAttribute();
        case 2:
            return isSetMultiValuedBinding();
        case 3:
            return isSetRepeatingValueAttribute();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy returns just the superclass string without any feature values.
        if (eIsProxy()) return super.toString();

        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (dropIntent: ");
        // Each feature prints its value only when its flag is set; a fresh object prints <unset>
        // four times even though it holds the defaults BIND, "value", false and "var".
        if (this.dropIntentESet)
            result.append(this.dropIntent);
        else
            result.append("<unset>");
        result.append(", mainBindingAttribute: ");
        if (this.mainBindingAttributeESet)
            result.append(this.mainBindingAttribute);
        else
            result.append("<unset>");
        result.append(", multiValuedBinding: ");
        if (this.multiValuedBindingESet)
            result.append(this.multiValuedBinding);
        else
            result.append("<unset>");
        result.append(", repeatingValueAttribute: ");
        if (this.repeatingValueAttributeESet)
            result.append(this.repeatingValueAttribute);
        else
            result.append("<unset>");
        result.append(')');
        return result.toString();
    }

} //DataBindingTypeImpl
