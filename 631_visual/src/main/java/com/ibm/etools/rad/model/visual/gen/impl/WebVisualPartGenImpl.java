package com.ibm.etools.rad.model.visual.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.visual.VisualPackage;
import com.ibm.etools.rad.model.visual.VisualPart;
import com.ibm.etools.rad.model.visual.gen.VisualPackageGen;
import com.ibm.etools.rad.model.visual.gen.WebVisualPartGen;
import com.ibm.etools.rad.model.visual.impl.VisualPartImpl;

/**
 * Generated implementation of the WebVisualPart model class.
 */
public abstract class  WebVisualPartGenImpl extends VisualPartImpl implements WebVisualPartGen,  VisualPart {

    /**
     * The copyright statement.
     */
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

    /**
     * Constructs a WebVisualPart.
     */
    protected  WebVisualPartGenImpl() {
        super();
    }

    /**
     * Initializes this newly instantiated model instance.
     */
    public RefObject initInstance() {
        // The meta object is set before the delegates are initialized, so that they can resolve
        // features against the WebVisualPart class.
        refSetMetaObject(eClassWebVisualPart());
        initInstanceDelegates();

        return this;
    }

    /**
     * Get the Ecore EClass instance for the WebVisualPart class. 
     */
    public EClass eClassWebVisualPart() {
        return ePackageVisual().getWebVisualPart();
    }

    /**
     * Get the Ecore EPackage instance for the Visual package. 
     */
    public VisualPackage ePackageVisual() {
        // The package is looked up by its registered name on every call, so it must be registered
        // under "visual.xmi" before any accessor runs.
        return (VisualPackage) RefRegister.getPackage("visual.xmi");
    }



    /**
     * Accessor for the PartType attribute.
     */
    public EEnumLiteral getLiteralPartType() {
        // While the attribute is unset the feature's default literal is returned, not the stored
        // field, so a null field does not mean a null result.
        if (setPartType) {
            return partType;
        } else {
            return (EEnumLiteral) ((RefStructuralFeature)((VisualPackageGen)ePackageVisual()).getWebVisualPart_PartType()).refGetDefaultValue();
        }
    }

    /**
     * Accessor for the PartType attribute.
     */
    public Integer getPartType() {
        RefEnumLiteral literalPartType =  getLiteralPartType();
        if (literalPartType != null) {
            // Null is returned only when neither a stored literal nor a default exists.
            return new Integer(literalPartType.intValue());
        }
        return null;
    }

    /**
     * Accessor for the PartType attribute.
     */
    public int getValuePartType() {
        RefEnumLiteral literalPartType =  getLiteralPartType();
        if (literalPartType != null) {
            return literalPartType.intValue();
        }
        // Zero is returned when there is no literal, so callers cannot tell an absent value from a
        // literal whose value is 0.
        return 0;
    }

    /**
     * Accessor for the PartType attribute.
     */
    public String getStringPartType() {
        RefEnumLiteral literalPartType =  getLiteralPartType();
        if (literalPartType != null) {
            return literalPartType.toString();
        }
        return null;
    }

    /**
     * Mutator for the PartType attribute.
     */
    public void setPartType(EEnumLiteral newValue) throws EnumerationException {
        // The current field value is passed as the old value, so the change notification can
        // report what was replaced.
        refSetValueForEnumAttribute(((VisualPackageGen)ePackageVisual()).getWebVisualPart_PartType(), partType, newValue);
    }

    /**
     * Mutator for the PartType attribute.
     */
    public void setPartType( Integer newValue) throws EnumerationException {
        // A null argument throws NullPointerException during unboxing, before any lookup takes
        // place.
        RefEnumLiteral literal = ((RefEnum)((RefStructuralFeature) ((VisualPackageGen)ePackageVisual()).getWebVisualPart_PartType()).refType()).refLiteralFor( newValue.intValue());
        // An integer with no matching literal is rejected with EnumerationException rather than
        // stored as null.
        if (literal == null) {
            throw new EnumerationException();
        }
        setPartType((EEnumLiteral) literal);
    }

    /**
     * Mutator for the PartType attribute.
     */
    public void setPartType( int newValue) throws EnumerationException {
        RefEnumLiteral literal = ((RefEnum)((RefStructuralFeature) ((VisualPackageGen)ePackageVisual()).getWebVisualPart_PartType()).refType()).refLiteralFor( newValue);
        if (literal == null) {
            throw new EnumerationException();
        }
        setPartType((EEnumLiteral) literal);
    }

    /**
     * Mutator for the PartType attribute.
     */
    public void setPartType( String newValue) throws EnumerationException {
        RefEnumLiteral literal = ((RefEnum)((RefStructuralFeature) ((VisualPackageGen)ePackageVisual()).getWebVisualPart_PartType()).refType()).refLiteralFor( newValue);
        if (literal == null) {
            throw new EnumerationException();
        }
        setPartType((EEnumLiteral) literal);
    }

    /**
     * UnSetter for the PartType attribute.
     */
    public void unsetPartType() {
        // Unsetting goes through refBasicUnsetValue and then broadcasts its notification to
        // listeners.
        notify(refBasicUnsetValue(((VisualPackageGen)ePackageVisual()).getWebVisualPart_PartType()));
    }

    /**
     * Is set for the PartType attribute.
     */
    public boolean isSetPartType() {
        return setPartType;
    }

    /**
     * Retrieves the value of the specified non-containment structural feature of this object.  Gets the value for the specified feature from the model layer, then converts the value from a model type to an inter-object type (Native Type -> java.lang.Object). 
     */
    public Object refValue(RefStructuralFeature refFeature) {
        final EStructuralFeature oper;
        // A feature that is not an EStructuralFeature is handed to the superclass unchanged.
        try { oper = (EStructuralFeature) refFeature; } catch (ClassCastException e) { return super.refValue(refFeature); }
        // Feature id 0 is this class's own partType feature; every other id belongs to the
        // superclass.
        switch (((InternalEClassifier) eClassWebVisualPart()).getEFeatureId(oper))
        {
            case 0 :
                // The default is applied here, unlike refBasicValue, which returns null while the
                // attribute is unset.
                return getLiteralPartType();
            default:
                return super.refValue(refFeature);
        }
    }

    /**
     * Retrieves the stored value of the specified structural feature of this object, or null when it is not set.
     */
    public Object refBasicValue(RefStructuralFeature refFeature) {
        EStructuralFeature oper;
        try { oper = (EStructuralFeature) refFeature; } catch (ClassCastException e) { return super.refBasicValue(refFeature); }
        switch (((InternalEClassifier) eClassWebVisualPart()).getEFeatureId(oper))
        {
            case 0 :
                return setPartType? partType: null;
            default:
                return super.refBasicValue(refFeature);
        }
    }

    /**
     * Returns true if the specified feature is currently set.
     */
    public boolean refIsSet(RefStructuralFeature refFeature) {
        EStructuralFeature oper;
        try { oper = (EStructuralFeature) refFeature; } catch (ClassCastException e) { return super.refIsSet(refFeature); }
        switch (((InternalEClassifier) eClassWebVisualPart()).getEFeatureId(oper))
        {
            case 0 :
                return isSetPartType();
            default:
                return super.refIsSet(refFeature);
        }
    }

    /**
     * Sets the value of the specified non-containment structural feature to the specified value.
     */
    public void refSetValue(RefStructuralFeature refFeature, Object value) {
        EStructuralFeature oper = null;
        // If the cast fails, the superclass still receives the value, and the switch then runs
        // with a null feature.
        try { oper = (EStructuralFeature) refFeature; } catch (ClassCastException e) { super.refSetValue(refFeature, value); }
        switch (((InternalEClassifier) eClassWebVisualPart()).getEFeatureId(oper))
        {
            case 0 :
                setPartType((EEnumLiteral) value);
                return;
            default:
                super.refSetValue(refFeature, value);
                return;
        }
    }

    /**
     * Sets the non-containment value of the specified structural feature and returns a Notification describing the change.
     */
    public Notification refBasicSetValue(RefStructuralFeature refFeature, Object value) {
        EStructuralFeature oper;
        try { oper = (EStructuralFeature) refFeature; } catch (ClassCastException e) { return super.refBasicSetValue(refFeature, value); }
        switch (((InternalEClassifier) eClassWebVisualPart()).getEFeatureId(oper))
        {
            case 0 :
                {
                    EEnumLiteral astore= partType;
                    // The value is stored without any check that it belongs to the PartType
                    // enumeration.
                    partType = (EEnumLiteral) value;
                    setPartType= true;
                    // The notification carries the old and new values, with 1 as its kind code.
                    return new NotificationImpl(refDelegateOwner(), 1, ((VisualPackageGen)ePackageVisual()).getWebVisualPart_PartType(), astore, value);
                }
            default:
                return super.refBasicSetValue(refFeature, value);
        }
    }

    /**
     * Unsets the value of the specified non-containment structural feature.
     */
    public void refUnsetValue(RefStructuralFeature refFeature) {
        EStructuralFeature oper = null;
        // If the cast fails, the superclass still unsets, and the switch then runs with a null
        // feature.
        try { oper = (EStructuralFeature) refFeature; } catch (ClassCastException e) { super.refUnsetValue(refFeature); }
        switch (((InternalEClassifier) eClassWebVisualPart()).getEFeatureId(oper))
        {
            case 0 :
                unsetPartType();
                return;
            default:
                super.refUnsetValue(refFeature);
                return;
        }
    }

    /**
     * Unsets the value of the specified non-containment structural feature and returns a Notification describing the change.
     */
    public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
        EStructuralFeature oper;
        try { oper = (EStructuralFeature) refFeature; } catch (ClassCastException e) { return super.refBasicUnsetValue(refFeature); }
        switch (((InternalEClassifier) eClassWebVisualPart()).getEFeatureId(oper))
        {
            case 0 :
                {
                    EEnumLiteral astore= partType;
                    partType = null;
                    setPartType= false;
                    // The reported new value is the default literal, because the attribute has
                    // just been marked unset.
                    return new NotificationImpl(refDelegateOwner(), 2, ((VisualPackageGen)ePackageVisual()).getWebVisualPart_PartType(), astore, getLiteralPartType());
                }
            default:
                return super.refBasicUnsetValue(refFeature);
        }
    }

    /**
     * Returns a string representation of this object which indicates the value of each attribute.
     */
    public String toString()
    {
        StringBuffer result= new StringBuffer("(");
        boolean needComma= false;

        // Only attributes that are set appear in the output; with none set, only the superclass
        // text is returned.
        if (isSetPartType()) {
            if (needComma) {
                result.append(", ");
            } else {
                needComma= true;
            }
            result.append("partType: ");
            result.append(partType);
        }
        result.append(")");
        return needComma? super.toString() + " " + result.toString(): super.toString();
    }

    /**
     * This field is meaningful only while setPartType is true.
     */
    protected EEnumLiteral partType= null;

    protected boolean setPartType= false;

}
