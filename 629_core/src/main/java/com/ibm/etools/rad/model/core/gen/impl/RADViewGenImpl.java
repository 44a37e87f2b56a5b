/*
 * Stores the state of a view model object: a label string, a display-type enum literal, a lazily
 * built list of triggers and a title reference. Each scalar is paired with a flag that records
 * whether it was explicitly set. While that flag is false, the typed getters fall back to the
 * feature's default value. The ref* methods map this class's feature ids (0 label, 1 displayType,
 * 2 triggers, 3 title) to those members and pass any other feature to the superclass.
 * Flow-occurrence behaviour comes from a separately created delegate that is given this object's
 * delegate owner.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.RADViewGen;
import com.ibm.etools.rad.model.core.impl.EntityTypeImpl;
import com.ibm.etools.rad.model.core.impl.FlowOccurrenceImpl;

/**
 * Entity-type state is inherited from the superclass, while flow-occurrence requests are answered
 * through the delegate held in flowoccurencedelegate.
 */
public abstract class RADViewGenImpl extends EntityTypeImpl implements RADViewGen, EntityType, FlowOccurrence {

    public static final java.lang.String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Holds the explicitly set label, which counts only while setLabel is true; otherwise getLabel
     * reports the feature default.
     */
    protected java.lang.String label = null;

    /**
     * Stored enum literal for displayType. Like label, it is read through getLiteralDisplayType,
     * which ignores it while setDisplayType is false.
     */
    protected com.ibm.etools.emf.ecore.EEnumLiteral displayType = null;

    /**
     * Created on the first getTriggers call and reused afterwards; refBasicValue returns it as is,
     * so it is null until then.
     */
    protected EList triggers = null;

    /**
     * May hold a proxy; getTitle resolves it and stores the result back here.
     */
    protected com.ibm.etools.rad.model.core.Title title = null;

    /**
     * Becomes true after any basic set, even to null, so a label set to null reads back as null
     * instead of the default. Only a basic unset clears it.
     */
    protected boolean setLabel = false;

    /**
     * Same set/unset marker as setLabel, but for displayType.
     */
    protected boolean setDisplayType = false;

    /**
     * Set by a basic set. Cleared by a basic unset, by getTitle when resolution yields null, and
     * by refBasicValue when the stored proxy reports itself deleted.
     */
    protected boolean setTitle = false;

    /**
 * Constructor - only the subclass should call this.
 */
    protected RADViewGenImpl() {
        super();
    }

    /**
 * Initialize instance (zero parameter constructor).
 */
    public com.ibm.etools.emf.ref.RefObject initInstance() {
        // Assigns the view class as meta object, then sets up the delegates, and returns this so
        // creation and initialisation can be chained.
        refSetMetaObject(eClassRADView());
        initInstanceDelegates();
        return this;
    }

    /**
 * Initialize contained delegate instances.
 */
    protected void initInstanceDelegates() {
        // The getFlowOccurrenceDelegate call below creates the delegate eagerly, and the delegate
        // is given this object's delegate owner so both share one owner.
        super.initInstanceDelegates();
        ((RefObjectImpl) getFlowOccurrenceDelegate()).refSetDelegateOwner(refDelegateOwner());
    }

    /**
 * Obtain related EClass.
 */
    public EClass eClassRADView() {
        // Looks the package up in the registry by its key on every call; nothing is cached.
        return ((ModelPackage) RefRegister.getPackage("core.xmi")).getRADView();
    }

    /**
 * Obtain related EPackage.
 */
    public ModelPackage ePackageModel() {
        // Every feature accessor below calls this to reach the feature objects, paying the
        // registry lookup each time.
        return (ModelPackage) RefRegister.getPackage("core.xmi");
    }

    /**
 * Getter for label. Returns java.lang.String
 */
    public java.lang.String getLabel() {
        // The default comes from the label feature's metadata, so an unset label never returns the
        // field.
        if (setLabel) return label;
        return (java.lang.String) ((RefStructuralFeature) ((ModelPackageGen) ePackageModel()).getRADView_Label()).refGetDefaultValue();
    }

    /**
 * Setter for label.
 */
    public void setLabel(java.lang.String newLabel) {
        // Hands the feature, the current field value and the new value to the inherited reflective
        // helper rather than writing the field directly.
        refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getRADView_Label(), this.label, newLabel);
    }

    /**
 * Unsetter for label.
 */
    public void unsetLabel() {
        // Reset the attribute to its default
        notify(refBasicUnsetValue(((ModelPackageGen) ePackageModel()).getRADView_Label()));
    }

    /**
 * Answers if label is set.
 */
    public boolean isSetLabel() {
        // Reports the flag only, so a label explicitly set to null still counts as set.
        return setLabel;
    }

    /**
 * Getter for displayType. Returns com.ibm.etools.emf.ecore.EEnumLiteral
 */
    public com.ibm.etools.emf.ecore.EEnumLiteral getLiteralDisplayType() {
        if (setDisplayType) return displayType;
        return (com.ibm.etools.emf.ecore.EEnumLiteral) ((RefStructuralFeature) ((ModelPackageGen) ePackageModel()).getRADView_DisplayType()).refGetDefaultValue();
    }

    /**
 * Getter for displayType. Returns java.lang.Integer
 */
    public java.lang.Integer getDisplayType() {
        // Find the enum literal for the enum attribute
        com.ibm.etools.emf.ref.RefEnumLiteral en = getLiteralDisplayType();
        // For a literal whose int value is 2, this returns Integer 2; when no literal is set and
        // the feature default is null, it returns null.
        if (en != null) return new Integer(en.intValue());
        return null;
    }

    /**
 * Getter for displayType. Returns int
 */
    public int getValueDisplayType() {
        // Find the enum literal for the enum attribute
        com.ibm.etools.emf.ref.RefEnumLiteral en = getLiteralDisplayType();
        // Unlike getDisplayType, a missing literal yields 0 here, which is indistinguishable from
        // a literal whose value is 0.
        if (en != null) return en.intValue();
        return 0;
    }

    /**
 * Getter for displayType. Returns java.lang.String
 */
    public java.lang.String getStringDisplayType() {
        // Find the enum literal for the enum attribute
        com.ibm.etools.emf.ref.RefEnumLiteral en = getLiteralDisplayType();
        // Uses the literal's toString form, and null when there is neither a set literal nor a
        // default.
        if (en != null) return en.toString();
        return null;
    }

    /**
 * Setter for displayType.
 */
    public void setDisplayType(com.ibm.etools.emf.ecore.EEnumLiteral newDisplayType) throws com.ibm.etools.emf.ref.EnumerationException {
        // The other setDisplayType overloads end here after converting their argument to a
        // literal.
        refSetValueForEnumAttribute(((ModelPackageGen) ePackageModel()).getRADView_DisplayType(), this.displayType, newDisplayType);
    }

    /**
 * Setter for displayType.
 */
    public void setDisplayType(java.lang.Integer newDisplayType) throws com.ibm.etools.emf.ref.EnumerationException {
        // Finds the literal through the enum type of the displayType feature; newDisplayType must
        // be non-null, since intValue is called on it.
        com.ibm.etools.emf.ecore.EEnumLiteral en = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ((ModelPackageGen) ePackageModel()).getRADView_DisplayType()).refType()).refLiteralFor(newDisplayType.intValue());
        // A number with no matching literal raises EnumerationException before any change is made.
        if (en == null) throw new com.ibm.etools.emf.ref.EnumerationException();
        setDisplayType(en);
    }

    /**
 * Setter for displayType.
 */
    public void setDisplayType(int newValDisplayType) throws com.ibm.etools.emf.ref.EnumerationException {
        com.ibm.etools.emf.ecore.EEnumLiteral en = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ((ModelPackageGen) ePackageModel()).getRADView_DisplayType()).refType()).refLiteralFor(newValDisplayType);
        if (en == null) throw new com.ibm.etools.emf.ref.EnumerationException();
        setDisplayType(en);
    }

    /**
 * Setter for displayType.
 */
    public void setDisplayType(java.lang.String newValDisplayType) throws com.ibm.etools.emf.ref.EnumerationException {
        // Looks the literal up by its string form; an unknown string throws EnumerationException
        // and leaves the stored value untouched.
        com.ibm.etools.emf.ecore.EEnumLiteral en = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ((ModelPackageGen) ePackageModel()).getRADView_DisplayType()).refType()).refLiteralFor(newValDisplayType);
        if (en == null) throw new com.ibm.etools.emf.ref.EnumerationException();
        setDisplayType(en);
    }

    /**
 * Unsetter for displayType.
 */
    public void unsetDisplayType() {
        // Reset the attribute to its default
        notify(refBasicUnsetValue(((ModelPackageGen) ePackageModel()).getRADView_DisplayType()));
    }

    /**
 * Answers if displayType is set.
 */
    public boolean isSetDisplayType() {
        return setDisplayType;
    }

    /**
 * Getter for triggers. Returns com.ibm.etools.emf.ref.EList
 */
    public EList getTriggers() {
        // Built once, owned by the delegate owner and tied to the triggers feature; later calls
        // return the same list, so callers may keep the reference.
        if (triggers == null) {
            triggers = newCollection(refDelegateOwner(), ((ModelPackageGen) ePackageModel()).getRADView_Triggers(), true);
        }
        return triggers;
    }

    /**
 * Getter for title. Returns com.ibm.etools.rad.model.core.Title
 */
    public com.ibm.etools.rad.model.core.Title getTitle() {
        try {
            if (title == null) {
                return null;
            }
            // A proxy is resolved in the context of this object, and the result replaces the field
            // so later reads use the resolved object.
            title = (com.ibm.etools.rad.model.core.Title) ((InternalProxy) title).resolve(this);
            // A failed resolution clears the flag, so isSetTitle turns false after this read.
            if (title == null) setTitle = false;
            return title;
        } catch (Exception e) {
            // Any exception during resolution is reported as null, and the field keeps its
            // previous value.
            return null;
        }
    }

    /**
 * Setter for title.
 */
    public void setTitle(com.ibm.etools.rad.model.core.Title newTitle) {
        // Uses the reference-valued helper rather than the simple one used for label.
        refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getRADView_Title(), this.title, newTitle);
    }

    /**
 * Unsetter for title.
 */
    public void unsetTitle() {
        // Passes the current title to the reference unset helper, unlike unsetLabel, which builds
        // and sends its notification directly.
        refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getRADView_Title(), title);
    }

    /**
 * Answers if title is set.
 */
    public boolean isSetTitle() {
        return setTitle;
    }

    /**
 * Get the value of a particular feature.
 */
    public java.lang.Object refValue(RefStructuralFeature refFeature) {
        java.lang.Object value = null;
        EStructuralFeature feature = null;
        // A feature that is not an EStructuralFeature is handled entirely by the superclass.
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            return super.refValue(refFeature);
        }
        // Ids are local to the view class. Reads go through the getters, so defaults apply and the
        // title proxy is resolved; any other id falls through to the superclass.
        switch(((InternalEClassifier) eClassRADView()).getEFeatureId(feature)) {
            case 0:
                {
                    //"label"
                    value = getLabel();
                    return value;
                }
            case 1:
                {
                    //"displayType"
                    value = getLiteralDisplayType();
                    return value;
                }
            case 2:
                {
                    //"triggers"
                    value = getTriggers();
                    return value;
                }
            case 3:
                {
                    //"title"
                    value = getTitle();
                    return value;
                }
        }
        return super.refValue(refFeature);
    }

    /**
     * Returns raw stored state without defaults or proxy resolution: an unset label or displayType
     * gives null, and triggers is null if getTriggers was never called.
     */
    public java.lang.Object refBasicValue(RefStructuralFeature refFeature) {
        java.lang.Object value = null;
        EStructuralFeature feature = null;
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            return super.refBasicValue(refFeature);
        }
        switch(((InternalEClassifier) eClassRADView()).getEFeatureId(feature)) {
            case 0:
                {
                    //"label"
                    value = setLabel ? label : null;
                    return value;
                }
            case 1:
                {
                    //"displayType"
                    value = setDisplayType ? displayType : null;
                    return value;
                }
            case 2:
                {
                    //"triggers"
                    value = triggers;
                    return value;
                }
            // A title proxy that reports itself deleted is dropped by clearing both the field and
            // the flag, so this read returns null and isSetTitle turns false.
            case 3:
                {
                    //"title"
                    if (setTitle && title != null) {
                        // Check if the proxy gets deleted
                        if (((com.ibm.etools.emf.ref.InternalProxy) title).refIsDeleted()) {
                            title = null;
                            setTitle = false;
                        }
                        return title;
                    }
                    return null;
                }
        }
        return super.refBasicValue(refFeature);
    }

    /**
     * Answers each feature from its set flag. Triggers has no flag of its own, so the superclass
     * decides.
     */
    public boolean refIsSet(RefStructuralFeature refFeature) {
        java.lang.Object value = null;
        EStructuralFeature feature = null;
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            return super.refIsSet(refFeature);
        }
        switch(((InternalEClassifier) eClassRADView()).getEFeatureId(feature)) {
            case 0:
                {
                    //"label"
                    return isSetLabel();
                }
            case 1:
                {
                    //"displayType"
                    return isSetDisplayType();
                }
            // Breaking out here leaves the set state of triggers to the superclass.
            case 2:
                {
                    //"triggers"
                    break;
                }
            case 3:
                {
                    //"title"
                    return isSetTitle();
                }
        }
        return super.refIsSet(refFeature);
    }

    /**
 * Set the value of a particular feature.
 */
    public void refSetValue(RefStructuralFeature refFeature, java.lang.Object refValue) {
        EStructuralFeature feature = null;
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            super.refSetValue(refFeature, refValue);
        }
        // Routes through the typed setters so their helpers run; triggers (id 2) and other
        // features go to the superclass.
        switch(((InternalEClassifier) eClassRADView()).getEFeatureId(feature)) {
            case 0:
                {
                    //"label"
                    setLabel((java.lang.String) refValue);
                    return;
                }
            case 1:
                {
                    //"displayType"
                    setDisplayType((com.ibm.etools.emf.ecore.EEnumLiteral) refValue);
                    return;
                }
            case 3:
                {
                    //"title"
                    setTitle((com.ibm.etools.rad.model.core.Title) refValue);
                    return;
                }
        }
        super.refSetValue(refFeature, refValue);
    }

    /**
 * Basic set the value of a particular feature.
 */
    public Notification refBasicSetValue(RefStructuralFeature refFeature, java.lang.Object refValue) {
        java.lang.Object ret = null;
        EStructuralFeature feature = null;
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            return super.refBasicSetValue(refFeature, refValue);
        }
        // Writes the field directly, marks it set and returns a notification with code 1 carrying
        // the old and new values. It sends nothing itself, so the caller must dispatch it; for
        // example, changing label from "a" to "b" reports old "a" and new "b".
        switch(((InternalEClassifier) eClassRADView()).getEFeatureId(feature)) {
            case 0:
                {
                    //"label"
                    java.lang.String oldValue = label;
                    label = (java.lang.String) refValue;
                    // Marking the flag makes the stored value visible to getLabel even when
                    // refValue is null.
                    setLabel = true;
                    return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getRADView_Label(), oldValue, refValue);
                }
            case 1:
                {
                    //"displayType"
                    com.ibm.etools.emf.ecore.EEnumLiteral oldValue = displayType;
                    displayType = (com.ibm.etools.emf.ecore.EEnumLiteral) refValue;
                    setDisplayType = true;
                    return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getRADView_DisplayType(), oldValue, refValue);
                }
            case 3:
                {
                    //"title"
                    com.ibm.etools.rad.model.core.Title oldValue = title;
                    title = (com.ibm.etools.rad.model.core.Title) refValue;
                    setTitle = true;
                    return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getRADView_Title(), oldValue, refValue);
                }
        }
        return super.refBasicSetValue(refFeature, refValue);
    }

    public void refUnsetValue(RefStructuralFeature refFeature) {
        EStructuralFeature feature = null;
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            super.refUnsetValue(refFeature);
        }
        // Delegates to the typed unsetters; triggers and other features are left to the
        // superclass.
        switch(((InternalEClassifier) eClassRADView()).getEFeatureId(feature)) {
            case 0:
                {
                    //"label"
                    unsetLabel();
                    return;
                }
            case 1:
                {
                    //"displayType"
                    unsetDisplayType();
                    return;
                }
            case 3:
                {
                    //"title"
                    unsetTitle();
                    return;
                }
        }
        super.refUnsetValue(refFeature);
    }

    public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
        java.lang.Object ret = null;
        EStructuralFeature feature = null;
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            return super.refBasicUnsetValue(refFeature);
        }
        // Clears the field and flag and returns a notification with code 2. For label and
        // displayType, the new value is read back through the getter after clearing, so it carries
        // the feature default; title reports null.
        switch(((InternalEClassifier) eClassRADView()).getEFeatureId(feature)) {
            case 0:
                {
                    //"label"
                    java.lang.String oldValue = label;
                    label = null;
                    setLabel = false;
                    // Example: clearing a label of "x" whose feature default is "y" reports old
                    // "x" and new "y".
                    return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getRADView_Label(), oldValue, getLabel());
                }
            case 1:
                {
                    //"displayType"
                    com.ibm.etools.emf.ecore.EEnumLiteral oldValue = displayType;
                    displayType = null;
                    setDisplayType = false;
                    return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getRADView_DisplayType(), oldValue, getLiteralDisplayType());
                }
            case 3:
                {
                    //"title"
                    com.ibm.etools.rad.model.core.Title oldValue = title;
                    title = null;
                    setTitle = false;
                    return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getRADView_Title(), oldValue, null);
                }
        }
        return super.refBasicUnsetValue(refFeature);
    }

    /**
     * Created lazily by getFlowOccurrenceDelegate and kept for the life of this object.
     */
    private FlowOccurrenceImpl flowoccurencedelegate = null;

    protected FlowOccurrenceImpl getFlowOccurrenceDelegate() {
        // Built from the package by classifier id and initialised right after creation;
        // initInstanceDelegates then assigns its owner.
        if (flowoccurencedelegate == null) {
            // 53 is the classifier id of FlowOccurrence
            flowoccurencedelegate = (FlowOccurrenceImpl) ((ModelPackage) RefRegister.getPackage("core.xmi")).eCreateInstance(53);
            ((FlowOccurrenceGenImpl) flowoccurencedelegate).initInstance();
        }
        return flowoccurencedelegate;
    }

    public EClass eClassFlowOccurrence() {
        // Answers from the delegate, so the first call creates the delegate if
        // initInstanceDelegates has not run.
        return ((FlowOccurrenceGenImpl) getFlowOccurrenceDelegate()).eClassFlowOccurrence();
    }
}
