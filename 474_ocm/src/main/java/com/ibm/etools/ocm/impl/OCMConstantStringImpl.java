package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.OCMAbstractString;
import com.ibm.etools.ocm.OCMConstantString;
import com.ibm.etools.ocm.OCMPackage;

/**
 * A string constant whose value is stored on the object itself, with explicit set/unset tracking
 * separate from the value.
 */
public class OCMConstantStringImpl extends OCMAbstractStringImpl implements
        OCMConstantString, OCMAbstractString {
    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * The actual string value
     */
    protected String string = null;

    /**
     * Whether the string has been explicitly set
     */
    protected boolean setString = false;


    protected OCMConstantStringImpl() {
        super();
    }


    /**
     * Sets the meta object and initializes the instance delegates.
     */
    public RefObject initInstance() {
        refSetMetaObject(eClassOCMConstantString());
        initInstanceDelegates();
        return this;
    }


    /**
     * eClassOCMConstantString
     *
     * @return The EClass for OCMConstantString.
     */
    public EClass eClassOCMConstantString() {
        return (EClass) ePackageOCM().getOCMConstantString();
    }


    /**
     * ePackageOCM
     *
     * @return The defining package
     */
    public OCMPackage ePackageOCM() {
        return (OCMPackage) RefRegister.getPackage("OCM.xmi");
    }


    /**
     * The String being used for this object, or the feature's default if unset
     */
    public String getString() {
        // When the feature has never been set, or was unset, the model default for the string
        // feature is returned instead of the field, so a stored null is returned only if it was
        // set explicitly.
        if (setString)
            return string;
        else
            return (String) ((RefStructuralFeature) ePackageOCM()
                    .getOCMConstantString_String()).refGetDefaultValue();
    }


    /** 
     * Method to set <code>string</code>.
     *@param newValue - required type is String.
     */
    public void setString(String newValue) {
        // The current field is passed as the old value; this is the raw field, so after an unset
        // it is null rather than the default.
        refSetValueForSimpleSF(ePackageOCM().getOCMConstantString_String(),
                string, newValue);
    }


    /** 
     * Method to unset <code>string</code>.
     */
    public void unsetString() {
        // The basic unset only changes state and builds the notification; sending it is done here
        // so listeners see one unset event.
        this.notify(refBasicUnsetValue(ePackageOCM()
                .getOCMConstantString_String()));
    }


    /**
     * Finder method to determine whether <code>string</code> is set.
     * @return boolean - true if the feature is set.
     */
    public boolean isSetString() {
        return setString;
    }


    /**
     * refValue - Returns the value of the given feature for this object.
     *
     * @param sf - An <code>EStructuralFeature</code> that specifies the attribute for this object to return.
     *
     * @return Object - The value of the specified feature.
     * This will be identical to the return from a "getter" method for the
     * feature.
     */
    public Object refValue(RefStructuralFeature sf) {
        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException e) {
            return super.refValue(sf);
        }
        // Feature id 0 is the string feature's position in the OCMConstantString class; ids not
        // handled here go to the superclass.
        int ID = ((InternalEClassifier) eClassOCMConstantString())
                .getEFeatureId((EStructuralFeature) eSF);

        switch (ID) {
        case 0: // string
            return getString();
        }

        return super.refValue(sf);
    }


    /** 
     * For internal use only.  This function returns the stored value for the
     * specified feature.
     *
     * @param sf - An <code>EStructuralFeature</code> that specifies the attribute
     * on the object that is relevant to the function call.
     *
     * @return Object - The stored value, or null if the feature has not been set yet.
     */
    public Object refBasicValue(RefStructuralFeature sf) {
        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException e) {
            return super.refBasicValue(sf);
        }
        int ID = ((InternalEClassifier) eClassOCMConstantString())
                .getEFeatureId((EStructuralFeature) eSF);

        switch (ID) {
        case 0: // string
            // The stored value bypasses the default: an unset string reports null here even when
            // the feature has a default, while refValue reports the default.
            return (setString ? string : null);
        }
        return super.refBasicValue(sf);
    }


    /** 
     * For internal use only.  The refIsSet method returns the isSet state of the feature.  Any
     * EStructuralFeature that is not explicitly contained by this EClass will be passed up the
     * inheritance chain.
     *
     * @param sf - An <code>EStructuralFeature</code> that specifies the attribute
     * on the object that is relevant to the function call.
     *
     * @return true if the feature is set, false otherwise.
     */
    public boolean refIsSet(RefStructuralFeature sf) {
        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException e) {
            return super.refIsSet(sf);
        }
        int ID = ((InternalEClassifier) eClassOCMConstantString())
                .getEFeatureId((EStructuralFeature) eSF);

        // Only the string feature's set state is kept here; the flag, not a null check, decides
        // it.
        switch (ID) {
        case 0: // string
            return isSetString();
        }
        return super.refIsSet(sf);
    }


    /**
     * Attribute setting method.
     *
     * @param sf - An <code>EStructuralFeature</code> that specifies the attribute
     * on the object that is relevant to the function call.
     * @param newValue - An object specific to the structural feature.
     */
    public void refSetValue(RefStructuralFeature sf, Object newValue) {
        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException e) {
            super.refSetValue(sf, newValue);
        }
        int ID = ((InternalEClassifier) eClassOCMConstantString())
                .getEFeatureId((EStructuralFeature) eSF);

        switch (ID) {
        case 0: // string
            setString((String) newValue);
            return;
        }

        super.refSetValue(sf, newValue);
    }


    /** 
     * For internal use only.  For an attribute set the newValue.  
     * Any EStructuralFeature that is not explicitly contained by this EClass will be passed up 
     * the inheritance chain.
     * @param sf - An <code>EStructuralFeature</code> that specifies the feature
     * that is relevant to the function call.
     * @param newValue - An object that specifies the new value of the feature.
     *
     * @ return Notification - A <code>Notification</code> object completely describing changes.
     * to the object.
     */
    public Notification refBasicSetValue(RefStructuralFeature sf,
            Object newValue) {
        Notification msg = null;

        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException e) {
            return super.refBasicSetValue(sf, newValue);
        }
        int ID = ((InternalEClassifier) eClassOCMConstantString())
                .getEFeatureId((EStructuralFeature) eSF);

        // Only the string feature is stored in this class; any other id is handled by the
        // superclass, which builds its own notification.
        switch (ID) {

        case 0: // string

            // The old value must be captured before the field is overwritten so the notification
            // can report the change.
            String oldValue = string;
            string = (String) newValue;
            // Marking the feature as set is what makes getString and isSetString report the stored
            // value, even when the new value is null.
            setString = true;
            // Event type 1 is a set; the old value is the field as it was before assignment, which
            // is null on first set rather than the default.
            msg = new NotificationImpl(refDelegateOwner(),
                    1 /* set */, ePackageOCM()
                            .getOCMConstantString_String(), oldValue, newValue);
            return msg;

        }

        return super.refBasicSetValue(sf, newValue);
    }


    /**
     * Attribute un-setting method.
     * @param sf - An <code>EStructuralFeature</code> that specifies the attribute
     * on the object that is relevant to the function call.
     */
    public void refUnsetValue(RefStructuralFeature sf) {
        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException e) {
            super.refUnsetValue(sf);
        }
        int ID = ((InternalEClassifier) eClassOCMConstantString())
                .getEFeatureId((EStructuralFeature) eSF);

        switch (ID) {
        case 0: // string
            unsetString();
            return;
        }
        super.refUnsetValue(sf);
    }


    /**
     * refBasicUnsetValue - see com.ibm.etools.emf.ref.RefObject.refBasicUnsetValue
     */
    public Notification refBasicUnsetValue(RefStructuralFeature sf) {
        Notification msg = null;
        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException e) {
            return super.refBasicUnsetValue(sf);
        }
        int ID = ((InternalEClassifier) eClassOCMConstantString())
                .getEFeatureId((EStructuralFeature) eSF);

        // Same id mapping as refBasicSetValue; both must change together if the feature order in
        // the model changes.
        switch (ID) {

        case 0: // string

            // Captures the raw field before clearing; after an unset this is null even if the
            // previous visible value was the default.
            String oldValue = string;
            string = null;
            setString = false;
            //Get the default value because the isSet is false
            Object newValue = getString();
            msg = new NotificationImpl(refDelegateOwner(),
                    2 /* unset */, ePackageOCM()
                            .getOCMConstantString_String(), oldValue, newValue);
            return msg;

        }

        return super.refBasicUnsetValue(sf);
    }


    /**
     * The toString method is overriden to print out a useable representation of this object.
     * This is intended to be used for debugging, and does not necessarily print values for
     * ALL the attributes.  This is intended to print enough information that is useful for
     * debugging.
     * @ return String containing the abridged class information.
     */
    public String toString() {
        String buffer = "(";
        boolean emptyContainer = true;
        boolean flush = true;

        // Only a set string is printed; an unset object prints just the superclass text with no
        // parentheses.
        if (isSetString()) {
            //Check to see if previous buffer needs to be flushed -
            if (flush)
                flush = false;
            else
                buffer = buffer + ", ";
            buffer = buffer + "string: " + string;
            emptyContainer = false;
            flush = false; //Set flush back to false for next attribute
        }
        buffer = buffer + ")";

        if (emptyContainer)
            return super.toString();
        else
            return super.toString() + " " + buffer;
    }


    /**
     * Returns the string if it is set, otherwise the empty string.
     */
    public String getStringValue() {
        // Unlike getString, an unset string yields "" here, not the feature default, so the two
        // getters can differ on the same object.
        if (isSetString()) {
            return getString();
        } else {
            return "";
        }
    }


}
