/*
 * Implements a model object that is itself an Ecore metaclass (it extends EClassImpl) and adds its
 * own attributes, single-valued containment references, a bidirectional composition reference and
 * a contained list of promoted attribute links. Every single-valued reference follows one
 * protocol: the public setter releases the old value's end and attaches the new one, then the
 * basicSet method stores the field and appends its notification so the whole chain is dispatched
 * once. The reflective eGet, eSet, eUnset and eIsSet methods and the two inverse handlers subtract
 * EMF_FEATURE_OFFSET from the derived feature ID to reach their case numbers, and pass EClass's
 * own features to EClassImpl. Notifications use the same offset, so listeners see feature IDs that
 * match the running package.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.MessageDirectionKind;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.Graphic;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EClassImpl;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Because the superclass is EClassImpl, an instance can be used wherever an EClass is expected
 * while also holding the fields below; inherited EClass state is left to EClassImpl whenever a
 * derived ID falls below EClass's feature count.
 */
public class FCMCompositeImpl extends EClassImpl implements FCMComposite {

    /**
     * The feature IDs written below count the 20 features EClass had when this class was generated; the
     * running EMF's EClass has EcorePackage.ECLASS_FEATURE_COUNT, so this class's own features (20-34 below)
     * stand this much higher at run time. EClass's features themselves are left to EClassImpl.
     */
    public static final int EMF_FEATURE_OFFSET = EcorePackage.ECLASS_FEATURE_COUNT - 20;
    /**
     * The cached value of the '{@link #getTranslation() <em>Translation</em>}' containment reference.
     * @see #getTranslation()
     */
    protected AbstractString translation = null;

    /**
     * The cached value of the '{@link #getColorGraphic16() <em>Color Graphic16</em>}' containment reference.
     * @see #getColorGraphic16()
     */
    protected Graphic colorGraphic16 = null;

    /**
     * The cached value of the '{@link #getColorGraphic32() <em>Color Graphic32</em>}' containment reference.
     * @see #getColorGraphic32()
     */
    protected Graphic colorGraphic32 = null;

    /**
     * The cached value of the '{@link #getShortDescription() <em>Short Description</em>}' containment reference.
     * @see #getShortDescription()
     */
    protected AbstractString shortDescription = null;

    /**
     * The cached value of the '{@link #getLongDescription() <em>Long Description</em>}' containment reference.
     * @see #getLongDescription()
     */
    protected AbstractString longDescription = null;

    /**
     * The default value of the '{@link #getMessage() <em>Message</em>}' attribute.
     * @see #getMessage()
     */
    protected static final MessageDirectionKind MESSAGE_EDEFAULT = MessageDirectionKind.NONE_LITERAL;

    /**
     * The cached value of the '{@link #getMessage() <em>Message</em>}' attribute.
     * @see #getMessage()
     */
    protected MessageDirectionKind message = MESSAGE_EDEFAULT;

    /**
     * The default value of the '{@link #isUseDefaults() <em>Use Defaults</em>}' attribute.
     * @see #isUseDefaults()
     */
    protected static final boolean USE_DEFAULTS_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isUseDefaults() <em>Use Defaults</em>}' attribute.
     * @see #isUseDefaults()
     */
    protected boolean useDefaults = USE_DEFAULTS_EDEFAULT;

    /**
     * The default value of the '{@link #isProxy() <em>Proxy</em>}' attribute.
     * @see #isProxy()
     */
    protected static final boolean PROXY_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isProxy() <em>Proxy</em>}' attribute.
     * @see #isProxy()
     */
    protected boolean proxy = PROXY_EDEFAULT;

    /**
     * The default value of the '{@link #isUdpSupport() <em>Udp Support</em>}' attribute.
     * @see #isUdpSupport()
     */
    protected static final boolean UDP_SUPPORT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isUdpSupport() <em>Udp Support</em>}' attribute.
     * @see #isUdpSupport()
     */
    protected boolean udpSupport = UDP_SUPPORT_EDEFAULT;

    /**
     * The cached value of the '{@link #getVersion() <em>Version</em>}' containment reference.
     * @see #getVersion()
     */
    protected AbstractString version = null;

    /**
     * The default value of the '{@link #isDynamicOutputTerminals() <em>Dynamic Output Terminals</em>}' attribute.
     * @see #isDynamicOutputTerminals()
     */
    protected static final boolean DYNAMIC_OUTPUT_TERMINALS_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isDynamicOutputTerminals() <em>Dynamic Output Terminals</em>}' attribute.
     * @see #isDynamicOutputTerminals()
     */
    protected boolean dynamicOutputTerminals = DYNAMIC_OUTPUT_TERMINALS_EDEFAULT;

    /**
     * The default value of the '{@link #isDynamicInputTerminals() <em>Dynamic Input Terminals</em>}' attribute.
     * @see #isDynamicInputTerminals()
     */
    protected static final boolean DYNAMIC_INPUT_TERMINALS_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isDynamicInputTerminals() <em>Dynamic Input Terminals</em>}' attribute.
     * @see #isDynamicInputTerminals()
     */
    protected boolean dynamicInputTerminals = DYNAMIC_INPUT_TERMINALS_EDEFAULT;

    /**
     * The cached value of the '{@link #getComposition() <em>Composition</em>}' reference.
     * @see #getComposition()
     */
    protected Composition composition = null;

    /**
     * The cached value of the '{@link #getPropertyOrganizer() <em>Property Organizer</em>}' containment reference.
     * @see #getPropertyOrganizer()
     */
    protected PropertyOrganizer propertyOrganizer = null;

    /**
     * The cached value of the pattern annotations containment reference (feature 35), written for
     * the pattern annotation operation provider and UI commands that read and set it.
     */
    protected PatternAnnotations patternAnnotations = null;

    /**
     * The cached value of the '{@link #getAttributeLinks() <em>Attribute Links</em>}' containment reference list.
     * @see #getAttributeLinks()
     */
    protected EList attributeLinks = null;

    /**
     * Protected, so instances are created from this package or a subclass; every field starts at
     * the default declared above, and the attribute link list stays null until first requested.
     */
    protected FCMCompositeImpl() {
        super();
    }

    /**
     * EMF uses the returned metaclass as this object's class when none is set dynamically, and
     * eDerivedStructuralFeatureID resolves features against it, so the case numbers in the
     * reflective methods follow this metaclass's feature order.
     */
    protected EClass eStaticClass() {
        return EflowPackage.eINSTANCE.getFCMComposite();
    }

    /**
     * Never returns null, because setMessage replaces null with the default literal.
     */
    public MessageDirectionKind getMessage() {
        return message;
    }

    public void setMessage(MessageDirectionKind newMessage) {
        MessageDirectionKind oldMessage = message;
        // Null is stored as MESSAGE_EDEFAULT, so setMessage(null) acts like eUnset, and afterwards
        // eIsSet reports the message as unset because that test compares against the default by
        // identity.
        message = newMessage == null ? MESSAGE_EDEFAULT : newMessage;
        // A notification is built only when adapters are listening; the old value is captured
        // before assignment so listeners get both values, and the feature ID is 25 plus the
        // offset, for example 27 when the running EClass has 22 features and the offset is 2.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 25 + EMF_FEATURE_OFFSET, oldMessage, message));
    }

    public boolean isUseDefaults() {
        return useDefaults;
    }

    /**
     * Like the other boolean setters, no equality check is made, so setting the same value still
     * sends a SET notification whose old and new values are equal; it is reported as feature 26
     * plus the offset.
     */
    public void setUseDefaults(boolean newUseDefaults) {
        boolean oldUseDefaults = useDefaults;
        useDefaults = newUseDefaults;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 26 + EMF_FEATURE_OFFSET, oldUseDefaults, useDefaults));
    }

    public boolean isProxy() {
        return proxy;
    }

    /**
     * Same pattern as setUseDefaults, reported as feature 27 plus the offset.
     */
    public void setProxy(boolean newProxy) {
        boolean oldProxy = proxy;
        proxy = newProxy;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 27 + EMF_FEATURE_OFFSET, oldProxy, proxy));
    }

    public boolean isUdpSupport() {
        return udpSupport;
    }

    /**
     * Same pattern as setUseDefaults, reported as feature 28 plus the offset.
     */
    public void setUdpSupport(boolean newUdpSupport) {
        boolean oldUdpSupport = udpSupport;
        udpSupport = newUdpSupport;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 28 + EMF_FEATURE_OFFSET, oldUdpSupport, udpSupport));
    }

    /**
     * Returns null until a version object is set; a non-null result is contained by this object.
     */
    public AbstractString getVersion() {
        return version;
    }

    /**
     * Stores the new value without touching either object's container link, which is the caller's
     * job, and folds its SET notification into msgs; setVersion and eInverseRemove call it, and
     * the caller must dispatch the returned chain.
     */
    public NotificationChain basicSetVersion(AbstractString newVersion, NotificationChain msgs) {
        AbstractString oldVersion = version;
        version = newVersion;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 29 + EMF_FEATURE_OFFSET, oldVersion, newVersion);
            // An ENotificationImpl is itself a NotificationChain, so when no chain exists yet this
            // notification becomes its head; otherwise it is appended and fires after the earlier
            // ones.
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Keeps containment consistent: the old version object is released, the new one is attached to
     * this object, and only then is the field changed, with all resulting notifications fired
     * together.
     */
    public void setVersion(AbstractString newVersion) {
        // Identity comparison, so passing the object already held skips the container work and
        // only sends a touch notification with identical old and new values.
        if (newVersion != version) {
            NotificationChain msgs = null;
            // -30 - EMF_FEATURE_OFFSET equals -1 minus feature 29's running ID, the encoding EMF
            // uses for a containment with no opposite; on receiving it the old child clears its
            // container.
            if (version != null)
                msgs = ((InternalEObject)version).eInverseRemove(this, -30 - EMF_FEATURE_OFFSET, null, msgs);
            // The same encoded ID makes the new child record this object as its container, after
            // leaving any previous container, so it never sits in two containers.
            if (newVersion != null)
                msgs = ((InternalEObject)newVersion).eInverseAdd(this, -30 - EMF_FEATURE_OFFSET, null, msgs);
            // The field is set last, so its notification follows the container notifications
            // already collected in msgs.
            msgs = basicSetVersion(newVersion, msgs);
            // Dispatching once here delivers every queued notification from the removal, the
            // addition and the field change in order; a null chain means no one needed notifying.
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 29 + EMF_FEATURE_OFFSET, newVersion, newVersion));
    }

    public boolean isDynamicOutputTerminals() {
        return dynamicOutputTerminals;
    }

    /**
     * Same pattern as setUseDefaults, reported as feature 30 plus the offset.
     */
    public void setDynamicOutputTerminals(boolean newDynamicOutputTerminals) {
        boolean oldDynamicOutputTerminals = dynamicOutputTerminals;
        dynamicOutputTerminals = newDynamicOutputTerminals;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 30 + EMF_FEATURE_OFFSET, oldDynamicOutputTerminals, dynamicOutputTerminals));
    }

    public boolean isDynamicInputTerminals() {
        return dynamicInputTerminals;
    }

    /**
     * Same pattern as setUseDefaults, reported as feature 31 plus the offset.
     */
    public void setDynamicInputTerminals(boolean newDynamicInputTerminals) {
        boolean oldDynamicInputTerminals = dynamicInputTerminals;
        dynamicInputTerminals = newDynamicInputTerminals;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 31 + EMF_FEATURE_OFFSET, oldDynamicInputTerminals, dynamicInputTerminals));
    }

    public AbstractString getTranslation() {
        return translation;
    }

    /**
     * Same chain handling as basicSetVersion, reported as feature 20 plus the offset;
     * eInverseRemove also uses it to clear the field when the child detaches itself.
     */
    public NotificationChain basicSetTranslation(AbstractString newTranslation, NotificationChain msgs) {
        AbstractString oldTranslation = translation;
        translation = newTranslation;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 20 + EMF_FEATURE_OFFSET, oldTranslation, newTranslation);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same containment protocol as setVersion; -21 - EMF_FEATURE_OFFSET encodes feature 20, so
     * with an offset of 2 the child is told -23, which decodes to -1 - (-23) = 22, that is 20 plus
     * 2.
     */
    public void setTranslation(AbstractString newTranslation) {
        if (newTranslation != translation) {
            NotificationChain msgs = null;
            if (translation != null)
                msgs = ((InternalEObject)translation).eInverseRemove(this, -21 - EMF_FEATURE_OFFSET, null, msgs);
            if (newTranslation != null)
                msgs = ((InternalEObject)newTranslation).eInverseAdd(this, -21 - EMF_FEATURE_OFFSET, null, msgs);
            msgs = basicSetTranslation(newTranslation, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 20 + EMF_FEATURE_OFFSET, newTranslation, newTranslation));
    }

    public Graphic getColorGraphic16() {
        return colorGraphic16;
    }

    /**
     * Same chain handling as basicSetVersion, reported as feature 21 plus the offset.
     */
    public NotificationChain basicSetColorGraphic16(Graphic newColorGraphic16, NotificationChain msgs) {
        Graphic oldColorGraphic16 = colorGraphic16;
        colorGraphic16 = newColorGraphic16;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 21 + EMF_FEATURE_OFFSET, oldColorGraphic16, newColorGraphic16);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same containment protocol as setVersion, encoding feature 21 as -22 minus the offset.
     */
    public void setColorGraphic16(Graphic newColorGraphic16) {
        if (newColorGraphic16 != colorGraphic16) {
            NotificationChain msgs = null;
            if (colorGraphic16 != null)
                msgs = ((InternalEObject)colorGraphic16).eInverseRemove(this, -22 - EMF_FEATURE_OFFSET, null, msgs);
            if (newColorGraphic16 != null)
                msgs = ((InternalEObject)newColorGraphic16).eInverseAdd(this, -22 - EMF_FEATURE_OFFSET, null, msgs);
            msgs = basicSetColorGraphic16(newColorGraphic16, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 21 + EMF_FEATURE_OFFSET, newColorGraphic16, newColorGraphic16));
    }

    public Graphic getColorGraphic32() {
        return colorGraphic32;
    }

    /**
     * Same chain handling as basicSetVersion, reported as feature 22 plus the offset.
     */
    public NotificationChain basicSetColorGraphic32(Graphic newColorGraphic32, NotificationChain msgs) {
        Graphic oldColorGraphic32 = colorGraphic32;
        colorGraphic32 = newColorGraphic32;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 22 + EMF_FEATURE_OFFSET, oldColorGraphic32, newColorGraphic32);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same containment protocol as setVersion, encoding feature 22 as -23 minus the offset.
     */
    public void setColorGraphic32(Graphic newColorGraphic32) {
        if (newColorGraphic32 != colorGraphic32) {
            NotificationChain msgs = null;
            if (colorGraphic32 != null)
                msgs = ((InternalEObject)colorGraphic32).eInverseRemove(this, -23 - EMF_FEATURE_OFFSET, null, msgs);
            if (newColorGraphic32 != null)
                msgs = ((InternalEObject)newColorGraphic32).eInverseAdd(this, -23 - EMF_FEATURE_OFFSET, null, msgs);
            msgs = basicSetColorGraphic32(newColorGraphic32, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 22 + EMF_FEATURE_OFFSET, newColorGraphic32, newColorGraphic32));
    }

    public AbstractString getShortDescription() {
        return shortDescription;
    }

    /**
     * Same chain handling as basicSetVersion, reported as feature 23 plus the offset.
     */
    public NotificationChain basicSetShortDescription(AbstractString newShortDescription, NotificationChain msgs) {
        AbstractString oldShortDescription = shortDescription;
        shortDescription = newShortDescription;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 23 + EMF_FEATURE_OFFSET, oldShortDescription, newShortDescription);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same containment protocol as setVersion, encoding feature 23 as -24 minus the offset.
     */
    public void setShortDescription(AbstractString newShortDescription) {
        if (newShortDescription != shortDescription) {
            NotificationChain msgs = null;
            if (shortDescription != null)
                msgs = ((InternalEObject)shortDescription).eInverseRemove(this, -24 - EMF_FEATURE_OFFSET, null, msgs);
            if (newShortDescription != null)
                msgs = ((InternalEObject)newShortDescription).eInverseAdd(this, -24 - EMF_FEATURE_OFFSET, null, msgs);
            msgs = basicSetShortDescription(newShortDescription, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 23 + EMF_FEATURE_OFFSET, newShortDescription, newShortDescription));
    }

    public AbstractString getLongDescription() {
        return longDescription;
    }

    /**
     * Same chain handling as basicSetVersion, reported as feature 24 plus the offset.
     */
    public NotificationChain basicSetLongDescription(AbstractString newLongDescription, NotificationChain msgs) {
        AbstractString oldLongDescription = longDescription;
        longDescription = newLongDescription;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 24 + EMF_FEATURE_OFFSET, oldLongDescription, newLongDescription);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same containment protocol as setVersion, encoding feature 24 as -25 minus the offset.
     */
    public void setLongDescription(AbstractString newLongDescription) {
        if (newLongDescription != longDescription) {
            NotificationChain msgs = null;
            if (longDescription != null)
                msgs = ((InternalEObject)longDescription).eInverseRemove(this, -25 - EMF_FEATURE_OFFSET, null, msgs);
            if (newLongDescription != null)
                msgs = ((InternalEObject)newLongDescription).eInverseAdd(this, -25 - EMF_FEATURE_OFFSET, null, msgs);
            msgs = basicSetLongDescription(newLongDescription, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 24 + EMF_FEATURE_OFFSET, newLongDescription, newLongDescription));
    }

    /**
     * Returns the composition at the other end of a bidirectional link; unlike the other
     * single-valued references, this object does not contain it.
     */
    public Composition getComposition() {
        return composition;
    }

    /**
     * Stores the composition and queues feature 32's notification without informing the
     * composition; setComposition and both inverse handlers call it as the half of the link kept
     * on this side.
     */
    public NotificationChain basicSetComposition(Composition newComposition, NotificationChain msgs) {
        Composition oldComposition = composition;
        composition = newComposition;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 32 + EMF_FEATURE_OFFSET, oldComposition, newComposition);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Unlike the containment setters, the IDs passed are 0 relative to Composition.class, naming
     * the opposite feature on the composition's side, so the old composition is asked through its
     * eInverseRemove to drop its end and the new one through its eInverseAdd to add it, before the
     * field changes.
     */
    public void setComposition(Composition newComposition) {
        if (newComposition != composition) {
            NotificationChain msgs = null;
            if (composition != null)
                msgs = ((InternalEObject)composition).eInverseRemove(this, 0, Composition.class, msgs);
            if (newComposition != null)
                msgs = ((InternalEObject)newComposition).eInverseAdd(this, 0, Composition.class, msgs);
            msgs = basicSetComposition(newComposition, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 32 + EMF_FEATURE_OFFSET, newComposition, newComposition));
    }

    public PropertyOrganizer getPropertyOrganizer() {
        return propertyOrganizer;
    }

    /**
     * Feature 33; setPropertyOrganizer calls it, and so does eInverseRemove when the organizer
     * detaches.
     */
    public NotificationChain basicSetPropertyOrganizer(PropertyOrganizer newPropertyOrganizer, NotificationChain msgs) {
        PropertyOrganizer oldPropertyOrganizer = propertyOrganizer;
        propertyOrganizer = newPropertyOrganizer;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 33 + EMF_FEATURE_OFFSET, oldPropertyOrganizer, newPropertyOrganizer);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Null until a pattern annotations object is set through setPatternAnnotations, eSet or
     * basicSetPatternAnnotations.
     */
    public PatternAnnotations getPatternAnnotations() {
        return patternAnnotations;
    }

    /**
     * Feature 35, one past the attribute link list, with the same chain handling as the other
     * basicSet methods.
     */
    public NotificationChain basicSetPatternAnnotations(PatternAnnotations newPatternAnnotations, NotificationChain msgs) {
        PatternAnnotations oldPatternAnnotations = patternAnnotations;
        patternAnnotations = newPatternAnnotations;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 35 + EMF_FEATURE_OFFSET, oldPatternAnnotations, newPatternAnnotations);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * The same containment protocol as setPropertyOrganizer, for feature 35 (encoded -36).
     */
    public void setPatternAnnotations(PatternAnnotations newPatternAnnotations) {
        if (newPatternAnnotations != patternAnnotations) {
            NotificationChain msgs = null;
            if (patternAnnotations != null)
                msgs = ((InternalEObject)patternAnnotations).eInverseRemove(this, -36 - EMF_FEATURE_OFFSET, null, msgs);
            if (newPatternAnnotations != null)
                msgs = ((InternalEObject)newPatternAnnotations).eInverseAdd(this, -36 - EMF_FEATURE_OFFSET, null, msgs);
            msgs = basicSetPatternAnnotations(newPatternAnnotations, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 35 + EMF_FEATURE_OFFSET, newPatternAnnotations, newPatternAnnotations));
    }

    /**
     * Same containment protocol as setVersion; -34 - EMF_FEATURE_OFFSET encodes feature 33, which
     * eInverseRemove maps back to basicSetPropertyOrganizer(null).
     */
    public void setPropertyOrganizer(PropertyOrganizer newPropertyOrganizer) {
        if (newPropertyOrganizer != propertyOrganizer) {
            NotificationChain msgs = null;
            if (propertyOrganizer != null)
                msgs = ((InternalEObject)propertyOrganizer).eInverseRemove(this, -34 - EMF_FEATURE_OFFSET, null, msgs);
            if (newPropertyOrganizer != null)
                msgs = ((InternalEObject)newPropertyOrganizer).eInverseAdd(this, -34 - EMF_FEATURE_OFFSET, null, msgs);
            msgs = basicSetPropertyOrganizer(newPropertyOrganizer, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 33 + EMF_FEATURE_OFFSET, newPropertyOrganizer, newPropertyOrganizer));
    }

    /**
     * The list is created lazily, and once created the same instance is returned every time, so
     * callers may keep it and edit it directly.
     */
    public EList getAttributeLinks() {
        if (attributeLinks == null) {
            // The containment list is tied to this owner and to feature 34 plus the offset, so
            // adding a link makes this object its container and removing one releases it, with
            // notifications under that feature ID.
            attributeLinks = new EObjectContainmentEList(FCMPromotedAttributeLink.class, this, 34 + EMF_FEATURE_OFFSET);
        }
        return attributeLinks;
    }

    /**
     * Returns the translated name if a translation is set, otherwise the object's ID.
     */
    public String getDisplayName() {
        // Going through eIsSet resolves to the translation case, which is true exactly when the
        // translation field is non-null, so getTranslation cannot be null inside this branch.
        if (eIsSet(EflowPackage.eINSTANCE.getFCMComposite_Translation())) {
            return getTranslation().getStringValue();
        }
        // With no translation, the name shown falls back to whatever MOF.getID returns for this
        // object.
        return MOF.getID(this);
    }

    /**
     * Returns an unmodifiable list of the attribute links that promote the given attribute.
     */
    public EList getAttributeLinks(EAttribute attribute) {
        // Forces the lazy list into existence so the loop below can read the field directly; the
        // return value is not needed because the call stores the list.
        if (attributeLinks == null) {
            getAttributeLinks();
        }
        // The result is a new list filled below, so later edits to attributeLinks do not show up
        // in it.
        EList links = new UniqueEList();
        for (Iterator iterator = attributeLinks.iterator(); iterator.hasNext();) {
            FCMPromotedAttributeLink link = (FCMPromotedAttributeLink) iterator.next();
            // The match is by identity, so only the very EAttribute instance a link promotes is
            // found; passing null collects links whose promoted attribute is null.
            if (attribute == link.getPromotedAttribute())
                links.add(link);
        }
        // When nothing matches, the result is an empty read-only list; any attempt to change the
        // returned list throws UnsupportedOperationException.
        return ECollections.unmodifiableEList(links);
    }

    /**
     * Hooks the inverse side of a bidirectional or containment link when another object adds this
     * one. Non-negative IDs are this class's own features: EClass's go to EClassImpl, and
     * 20-34 (less EMF_FEATURE_OFFSET) are declared here. A negative ID means this object is being placed into another
     * object's containment feature.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Non-negative IDs name a feature of this object that the other end's opposite reference
        // points at.
        if (featureID >= 0) {
            // Converts an ID relative to baseClass into this object's own derived feature ID, so
            // callers may pass IDs from an interface or superclass view.
            int derivedID = eDerivedStructuralFeatureID(featureID, baseClass);
            // IDs below EClass's feature count belong to the inherited metaclass features and are
            // handled by EClassImpl.
            if (derivedID < EcorePackage.ECLASS_FEATURE_COUNT)
                return super.eInverseAdd(otherEnd, featureID, baseClass, msgs);
            // Taking the offset off gives the case numbers; with an offset of 2, a composition end
            // that arrives as derived ID 34 lands on case 32.
            switch (derivedID - EMF_FEATURE_OFFSET) {
                case 0:
                    return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
                case 5:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 5, msgs);
                case 9:
                    return ((InternalEList)getEOperations()).basicAdd(otherEnd, msgs);
                case 19:
                    return ((InternalEList)getEStructuralFeatures()).basicAdd(otherEnd, msgs);
                case 32:
                    // The link is single-valued, so a composition already held is asked to drop
                    // its end before the new one is stored; otherwise two compositions would both
                    // point here.
                    if (composition != null)
                        msgs = ((InternalEObject)composition).eInverseRemove(this, -33 - EMF_FEATURE_OFFSET, null, msgs);
                    return basicSetComposition((Composition)otherEnd, msgs);
                default:
                    // IDs with no case here go to EMF's dynamic feature handling.
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means otherEnd is taking this object into one of its containment features;
        // leaving the current container first keeps the object in at most one container.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        // The encoded ID is stored as the container feature ID and is decoded later by
        // eBasicRemoveFromContainer.
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Called when the other end breaks a link; each case clears only this side through a basicSet
     * or basicRemove, so the other end, which started the removal, is not called back.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            int derivedID = eDerivedStructuralFeatureID(featureID, baseClass);
            if (derivedID < EcorePackage.ECLASS_FEATURE_COUNT)
                return super.eInverseRemove(otherEnd, featureID, baseClass, msgs);
            switch (derivedID - EMF_FEATURE_OFFSET) {
                case 0:
                    return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
                case 5:
                    return eBasicSetContainer(null, 5, msgs);
                case 9:
                    return ((InternalEList)getEOperations()).basicRemove(otherEnd, msgs);
                case 19:
                    return ((InternalEList)getEStructuralFeatures()).basicRemove(otherEnd, msgs);
                case 20:
                    return basicSetTranslation(null, msgs);
                case 21:
                    return basicSetColorGraphic16(null, msgs);
                case 22:
                    return basicSetColorGraphic32(null, msgs);
                case 23:
                    return basicSetShortDescription(null, msgs);
                case 24:
                    return basicSetLongDescription(null, msgs);
                case 29:
                    return basicSetVersion(null, msgs);
                // The composition is already letting go, so only this side's field is cleared.
                case 32:
                    return basicSetComposition(null, msgs);
                case 33:
                    return basicSetPropertyOrganizer(null, msgs);
                case 34:
                    // basicRemove takes the link out of the list without calling back into the
                    // link, which is already detaching.
                    return ((InternalEList)getAttributeLinks()).basicRemove(otherEnd, msgs);
                case 35:
                    return basicSetPatternAnnotations(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means the container holding this object is releasing it, so only the
        // container pointer is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Tells the current container to let go of this object, choosing the call by how the container
     * feature ID is stored.
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // A non-negative container feature ID means the container holds this object through a
        // bidirectional reference; the one such case handled here is this class owned by its
        // package.
        if (eContainerFeatureID() >= 0) {
            switch (eContainerFeatureID()) {
                case EcorePackage.ECLASS__EPACKAGE:
                    // The package is told with feature 5 relative to EPackage.class, the
                    // package-side opposite of the ePackage container reference.
                    return eInternalContainer().eInverseRemove(this, 5, EPackage.class, msgs);
                default:
                    // Other non-negative IDs go to dynamic handling.
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative ID is decoded back to the container's own feature; for example, a stored -8
        // gives -1 - (-8) = 7, the container's feature that holds this object.
        return eInternalContainer().eInverseRemove(this, -1 - eContainerFeatureID(), null, msgs);
    }

    /**
     * This gives reflective read access keyed by the derived feature ID: EClass's features go to
     * EClassImpl, and this class's are 20-34 once EMF_FEATURE_OFFSET is taken off. Booleans come back boxed. Unknown IDs fall through to
     * dynamic features.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Resolves eFeature against this object's class to the derived ID the switch uses.
        int derivedID = eDerivedStructuralFeatureID(eFeature);
        // EClass's own features, numbered below EClass's feature count, are read by EClassImpl.
        if (derivedID < EcorePackage.ECLASS_FEATURE_COUNT) return super.eGet(eFeature, resolve);
        // Subtracting the offset maps running IDs onto the case numbers; with an
        // ECLASS_FEATURE_COUNT of 22 the offset is 2, the message attribute's derived ID is 27,
        // and 27 - 2 = 25 selects getMessage.
        switch (derivedID - EMF_FEATURE_OFFSET) {
            case 0:
                return getEAnnotations();
            case 1:
                return getName();
            case 2:
                return getInstanceClassName();
            case 3:
                return getInstanceClass();
            case 4:
                return getDefaultValue();
            case 5:
                return getEPackage();
            case 6:
                return isAbstract() ? Boolean.TRUE : Boolean.FALSE;
            case 7:
                return isInterface() ? Boolean.TRUE : Boolean.FALSE;
            case 8:
                return getESuperTypes();
            case 9:
                return getEOperations();
            case 10:
                return getEAllAttributes();
            case 11:
                return getEAllReferences();
            case 12:
                return getEReferences();
            case 13:
                return getEAttributes();
            case 14:
                return getEAllContainments();
            case 15:
                return getEAllOperations();
            case 16:
                return getEAllStructuralFeatures();
            case 17:
                return getEAllSuperTypes();
            case 18:
                return getEIDAttribute();
            case 19:
                return getEStructuralFeatures();
            case 20:
                return getTranslation();
            case 21:
                return getColorGraphic16();
            case 22:
                return getColorGraphic32();
            case 23:
                return getShortDescription();
            case 24:
                return getLongDescription();
            case 25:
                return getMessage();
            case 26:
                return isUseDefaults() ? Boolean.TRUE : Boolean.FALSE;
            case 27:
                return isProxy() ? Boolean.TRUE : Boolean.FALSE;
            case 28:
                return isUdpSupport() ? Boolean.TRUE : Boolean.FALSE;
            case 29:
                return getVersion();
            case 30:
                return isDynamicOutputTerminals() ? Boolean.TRUE : Boolean.FALSE;
            case 31:
                return isDynamicInputTerminals() ? Boolean.TRUE : Boolean.FALSE;
            case 32:
                return getComposition();
            case 33:
                return getPropertyOrganizer();
            case 34:
                // Reading the links always yields a live list, because getAttributeLinks creates
                // it on first access.
                return getAttributeLinks();
            case 35:
                return getPatternAnnotations();
        }
        // Features unknown to this class are read from dynamic storage.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Writes go through the typed setters, so containment, the composition's opposite end and
     * notifications behave the same as for direct calls.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        int derivedID = eDerivedStructuralFeatureID(eFeature);
        if (derivedID < EcorePackage.ECLASS_FEATURE_COUNT) {
            super.eSet(eFeature, newValue);
            return;
        }
        // Same offset mapping as eGet.
        switch (derivedID - EMF_FEATURE_OFFSET) {
            case 0:
                getEAnnotations().clear();
                getEAnnotations().addAll((Collection)newValue);
                return;
            case 1:
                setName((String)newValue);
                return;
            case 2:
                setInstanceClassName((String)newValue);
                return;
            case 6:
                setAbstract(((Boolean)newValue).booleanValue());
                return;
            case 7:
                setInterface(((Boolean)newValue).booleanValue());
                return;
            case 8:
                getESuperTypes().clear();
                getESuperTypes().addAll((Collection)newValue);
                return;
            case 9:
                getEOperations().clear();
                getEOperations().addAll((Collection)newValue);
                return;
            case 19:
                getEStructuralFeatures().clear();
                getEStructuralFeatures().addAll((Collection)newValue);
                return;
            case 20:
                // The cast throws ClassCastException when the value is not of the reference's
                // type; null is allowed and releases the current child.
                setTranslation((AbstractString)newValue);
                return;
            case 21:
                setColorGraphic16((Graphic)newValue);
                return;
            case 22:
                setColorGraphic32((Graphic)newValue);
                return;
            case 23:
                setShortDescription((AbstractString)newValue);
                return;
            case 24:
                setLongDescription((AbstractString)newValue);
                return;
            case 25:
                // A null value becomes the default literal inside setMessage.
                setMessage((MessageDirectionKind)newValue);
                return;
            case 26:
                // Boolean features must receive a Boolean; a null value fails with a
                // NullPointerException on unboxing.
                setUseDefaults(((Boolean)newValue).booleanValue());
                return;
            case 27:
                setProxy(((Boolean)newValue).booleanValue());
                return;
            case 28:
                setUdpSupport(((Boolean)newValue).booleanValue());
                return;
            case 29:
                setVersion((AbstractString)newValue);
                return;
            case 30:
                setDynamicOutputTerminals(((Boolean)newValue).booleanValue());
                return;
            case 31:
                setDynamicInputTerminals(((Boolean)newValue).booleanValue());
                return;
            case 32:
                setComposition((Composition)newValue);
                return;
            case 33:
                setPropertyOrganizer((PropertyOrganizer)newValue);
                return;
            case 34:
                // The list is replaced wholesale: clearing releases every current link from this
                // container, then addAll contains each element of newValue, which must be a
                // Collection.
                getAttributeLinks().clear();
                getAttributeLinks().addAll((Collection)newValue);
                return;
            case 35:
                setPatternAnnotations((PatternAnnotations)newValue);
                return;
        }
        // Features with no case fall through to dynamic storage.
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Unsetting restores each feature's default through its setter, so a contained child is
     * released and notifications go out as for a normal set.
     */
    public void eUnset(EStructuralFeature eFeature) {
        int derivedID = eDerivedStructuralFeatureID(eFeature);
        if (derivedID < EcorePackage.ECLASS_FEATURE_COUNT) {
            super.eUnset(eFeature);
            return;
        }
        switch (derivedID - EMF_FEATURE_OFFSET) {
            case 0:
                getEAnnotations().clear();
                return;
            case 1:
                setName(NAME_EDEFAULT);
                return;
            case 2:
                setInstanceClassName(INSTANCE_CLASS_NAME_EDEFAULT);
                return;
            case 6:
                setAbstract(false);
                return;
            case 7:
                setInterface(false);
                return;
            case 8:
                getESuperTypes().clear();
                return;
            case 9:
                getEOperations().clear();
                return;
            case 19:
                getEStructuralFeatures().clear();
                return;
            case 20:
                setTranslation((AbstractString)null);
                return;
            case 21:
                setColorGraphic16((Graphic)null);
                return;
            case 22:
                setColorGraphic32((Graphic)null);
                return;
            case 23:
                setShortDescription((AbstractString)null);
                return;
            case 24:
                setLongDescription((AbstractString)null);
                return;
            case 25:
                // The message returns to NONE_LITERAL, after which eIsSet reports it unset.
                setMessage(MESSAGE_EDEFAULT);
                return;
            case 26:
                // Each boolean goes back to false, the default for every one of this class's own
                // boolean attributes.
                setUseDefaults(USE_DEFAULTS_EDEFAULT);
                return;
            case 27:
                setProxy(PROXY_EDEFAULT);
                return;
            case 28:
                setUdpSupport(UDP_SUPPORT_EDEFAULT);
                return;
            case 29:
                setVersion((AbstractString)null);
                return;
            case 30:
                setDynamicOutputTerminals(DYNAMIC_OUTPUT_TERMINALS_EDEFAULT);
                return;
            case 31:
                setDynamicInputTerminals(DYNAMIC_INPUT_TERMINALS_EDEFAULT);
                return;
            case 32:
                // Going through setComposition asks the old composition to drop its end as well.
                setComposition((Composition)null);
                return;
            case 33:
                setPropertyOrganizer((PropertyOrganizer)null);
                return;
            case 34:
                // Only the contents are cleared; the list instance stays, which eIsSet treats the
                // same as a list never created.
                getAttributeLinks().clear();
                return;
            case 35:
                setPatternAnnotations((PatternAnnotations)null);
                return;
        }
        // Features unknown here go to dynamic handling.
        eDynamicUnset(eFeature);
    }

    /**
     * Decides whether a feature differs from its default, using the same offset mapping as eGet;
     * getDisplayName relies on the translation case.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        int derivedID = eDerivedStructuralFeatureID(eFeature);
        if (derivedID < EcorePackage.ECLASS_FEATURE_COUNT) return super.eIsSet(eFeature);
        switch (derivedID - EMF_FEATURE_OFFSET) {
            case 0:
                return eAnnotations != null && !eAnnotations.isEmpty();
            case 1:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 2:
                return INSTANCE_CLASS_NAME_EDEFAULT == null ? instanceClassName != null : !INSTANCE_CLASS_NAME_EDEFAULT.equals(instanceClassName);
            case 3:
                return INSTANCE_CLASS_EDEFAULT == null ? getInstanceClass() != null : !INSTANCE_CLASS_EDEFAULT.equals(getInstanceClass());
            case 4:
                return DEFAULT_VALUE_EDEFAULT == null ? getDefaultValue() != null : !DEFAULT_VALUE_EDEFAULT.equals(getDefaultValue());
            case 5:
                return getEPackage() != null;
            case 6:
                return isAbstract();
            case 7:
                return isInterface();
            case 8:
                return eSuperTypes != null && !eSuperTypes.isEmpty();
            case 9:
                return eOperations != null && !eOperations.isEmpty();
            case 10:
                return !getEAllAttributes().isEmpty();
            case 11:
                return !getEAllReferences().isEmpty();
            case 12:
                return !getEReferences().isEmpty();
            case 13:
                return !getEAttributes().isEmpty();
            case 14:
                return !getEAllContainments().isEmpty();
            case 15:
                return !getEAllOperations().isEmpty();
            case 16:
                return !getEAllStructuralFeatures().isEmpty();
            case 17:
                return !getEAllSuperTypes().isEmpty();
            case 18:
                return getEIDAttribute() != null;
            case 19:
                return eStructuralFeatures != null && !eStructuralFeatures.isEmpty();
            case 20:
                // A reference counts as set exactly when it is non-null.
                return translation != null;
            case 21:
                return colorGraphic16 != null;
            case 22:
                return colorGraphic32 != null;
            case 23:
                return shortDescription != null;
            case 24:
                return longDescription != null;
            case 25:
                // Compared by identity with the default literal, so only a message other than
                // NONE_LITERAL counts as set.
                return message != MESSAGE_EDEFAULT;
            case 26:
                // Every boolean default here is false, so a boolean counts as set only while it is
                // true.
                return useDefaults == true;
            case 27:
                return proxy == true;
            case 28:
                return udpSupport == true;
            case 29:
                return version != null;
            case 30:
                return dynamicOutputTerminals == true;
            case 31:
                return dynamicInputTerminals == true;
            case 32:
                return composition != null;
            case 33:
                return propertyOrganizer != null;
            case 34:
                // An empty list and a list never created both count as unset.
                return attributeLinks != null && !attributeLinks.isEmpty();
            case 35:
                return patternAnnotations != null;
        }
        // Unknown features are checked in dynamic storage.
        return eDynamicIsSet(eFeature);
    }

    /**
     * Builds a debug string of the attribute values only; the containment references, the
     * composition and the attribute links are not shown.
     */
    public String toString() {
        // A proxy gets only the superclass text, and none of the attributes is read.
        if (eIsProxy())
            return super.toString();

        // For a new instance this yields the superclass text, then " (message: " with the default
        // message literal's text, then ", useDefaults: false, proxy: false, udpSupport: false,
        // dynamicOutputTerminals: false, dynamicInputTerminals: false)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (message: ");
        result.append(message);
        result.append(", useDefaults: ");
        result.append(useDefaults);
        result.append(", proxy: ");
        result.append(proxy);
        result.append(", udpSupport: ");
        result.append(udpSupport);
        result.append(", dynamicOutputTerminals: ");
        result.append(dynamicOutputTerminals);
        result.append(", dynamicInputTerminals: ");
        result.append(dynamicInputTerminals);
        result.append(')');
        return result.toString();
    }

} //FCMCompositeImpl
