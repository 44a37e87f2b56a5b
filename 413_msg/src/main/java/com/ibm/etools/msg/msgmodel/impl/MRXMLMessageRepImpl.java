package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRMessageRepImpl;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MROutputNamespaceDeclarationKind;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.msgmodel.MRRenderKind;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>MRXML Message Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageRepImpl#getDoctypeSystemID <em>Doctype
 * System ID</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageRepImpl#getDoctypePublicID <em>Doctype
 * Public ID</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageRepImpl#getDoctypeText <em>Doctype
 * Text</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageRepImpl#getRootTagName <em>Root Tag Name</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageRepImpl#getXmlName <em>Xml Name</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageRepImpl#getMessageBodyTagWrapper_Decprcated <em>Message Body Tag Wrapper Decprcated</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageRepImpl#getRender <em>Render</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageRepImpl#getIdAttrName <em>Id Attr Name</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageRepImpl#getIdAttrValue <em>Id Attr Value</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageRepImpl#getIdAttrNameNSURI <em>Id Attr Name NSURI</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageRepImpl#getOutputNamespaceDeclaration <em>Output Namespace Declaration</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageRepImpl#getOutputPolicyForXsiTypeAttribute <em>Output Policy For Xsi Type Attribute</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageRepImpl#getMsgNSPreference <em>Msg NS Preference</em>}</li>
 * </ul>
 */
public class MRXMLMessageRepImpl extends MRMessageRepImpl implements MRXMLMessageRep
{
    /**
     * The default value of the '{@link #getDoctypeSystemID() <em>Doctype System ID</em>}' attribute.
     * 
     * @see #getDoctypeSystemID()
     */
    protected static final String DOCTYPE_SYSTEM_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDoctypeSystemID() <em>Doctype System ID</em>}' attribute.
     * 
     * @see #getDoctypeSystemID()
     */
    protected String doctypeSystemID = DOCTYPE_SYSTEM_ID_EDEFAULT;

    /**
     * This is true if the Doctype System ID attribute has been set.
     */
    protected boolean doctypeSystemIDESet = false;

    /**
     * The default value of the '{@link #getDoctypePublicID() <em>Doctype Public ID</em>}' attribute.
     * 
     * @see #getDoctypePublicID()
     */
    protected static final String DOCTYPE_PUBLIC_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDoctypePublicID() <em>Doctype Public ID</em>}' attribute.
     * 
     * @see #getDoctypePublicID()
     */
    protected String doctypePublicID = DOCTYPE_PUBLIC_ID_EDEFAULT;

    /**
     * This is true if the Doctype Public ID attribute has been set.
     */
    protected boolean doctypePublicIDESet = false;

    /**
     * The default value of the '{@link #getDoctypeText() <em>Doctype Text</em>}' attribute.
     * 
     * @see #getDoctypeText()
     */
    protected static final String DOCTYPE_TEXT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDoctypeText() <em>Doctype Text</em>}' attribute.
     * 
     * @see #getDoctypeText()
     */
    protected String doctypeText = DOCTYPE_TEXT_EDEFAULT;

    /**
     * This is true if the Doctype Text attribute has been set.
     */
    protected boolean doctypeTextESet = false;

    /**
     * The default value of the '{@link #getRootTagName() <em>Root Tag Name</em>}' attribute.
     * @see #getRootTagName()
     */
    protected static final String ROOT_TAG_NAME_EDEFAULT = "MRM";

    /**
     * The cached value of the '{@link #getRootTagName() <em>Root Tag Name</em>}' attribute.
     * @see #getRootTagName()
     */
    protected String rootTagName = ROOT_TAG_NAME_EDEFAULT;

    /**
     * This is true if the Root Tag Name attribute has been set.
     */
    protected boolean rootTagNameESet = false;

    /**
     * The default value of the '{@link #getXmlName() <em>Xml Name</em>}' attribute.
     * 
     * @see #getXmlName()
     */
    protected static final String XML_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getXmlName() <em>Xml Name</em>}' attribute.
     * 
     * @see #getXmlName()
     */
    protected String xmlName = XML_NAME_EDEFAULT;

    /**
     * This is true if the Xml Name attribute has been set.
     */
    protected boolean xmlNameESet = false;

    /**
     * The default value of the '{@link #getMessageBodyTagWrapper_Decprcated() <em>Message Body Tag Wrapper Decprcated</em>}' attribute.
     * @see #getMessageBodyTagWrapper_Decprcated()
     */
    protected static final String MESSAGE_BODY_TAG_WRAPPER_DECPRCATED_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMessageBodyTagWrapper_Decprcated() <em>Message Body Tag Wrapper Decprcated</em>}' attribute.
     * @see #getMessageBodyTagWrapper_Decprcated()
     */
    protected String messageBodyTagWrapper_Decprcated = MESSAGE_BODY_TAG_WRAPPER_DECPRCATED_EDEFAULT;

    /**
     * The default value of the '{@link #getRender() <em>Render</em>}' attribute.
     * 
     * @see #getRender()
     */
    protected static final MRRenderKind RENDER_EDEFAULT = MRRenderKind.XML_ELEMENT_LITERAL;

    /**
     * The cached value of the '{@link #getRender() <em>Render</em>}' attribute.
     * 
     * @see #getRender()
     */
    protected MRRenderKind render = RENDER_EDEFAULT;

    /**
     * The default value of the '{@link #getIdAttrName() <em>Id Attr Name</em>}' attribute.
     * @see #getIdAttrName()
     */
    protected static final String ID_ATTR_NAME_EDEFAULT = "id";

    /**
     * The cached value of the '{@link #getIdAttrName() <em>Id Attr Name</em>}' attribute.
     * @see #getIdAttrName()
     */
    protected String idAttrName = ID_ATTR_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getIdAttrValue() <em>Id Attr Value</em>}' attribute.
     * 
     * @see #getIdAttrValue()
     */
    protected static final String ID_ATTR_VALUE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getIdAttrValue() <em>Id Attr Value</em>}' attribute.
     * 
     * @see #getIdAttrValue()
     */
    protected String idAttrValue = ID_ATTR_VALUE_EDEFAULT;

    /**
     * This is true if the Id Attr Value attribute has been set.
     */
    protected boolean idAttrValueESet = false;

    /**
     * The default value of the '{@link #getIdAttrNameNSURI() <em>Id Attr Name NSURI</em>}' attribute.
     * @see #getIdAttrNameNSURI()
     */
    protected static final String ID_ATTR_NAME_NSURI_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getIdAttrNameNSURI() <em>Id Attr Name NSURI</em>}' attribute.
     * @see #getIdAttrNameNSURI()
     */
    protected String idAttrNameNSURI = ID_ATTR_NAME_NSURI_EDEFAULT;

    /**
     * The default value of the '{@link #getOutputNamespaceDeclaration() <em>Output Namespace Declaration</em>}' attribute.
     * @see #getOutputNamespaceDeclaration()
     */
    protected static final MROutputNamespaceDeclarationKind OUTPUT_NAMESPACE_DECLARATION_EDEFAULT = MROutputNamespaceDeclarationKind.AS_REQUIRED_LITERAL;

    /**
     * The cached value of the '{@link #getOutputNamespaceDeclaration() <em>Output Namespace Declaration</em>}' attribute.
     * @see #getOutputNamespaceDeclaration()
     */
    protected MROutputNamespaceDeclarationKind outputNamespaceDeclaration = OUTPUT_NAMESPACE_DECLARATION_EDEFAULT;

    /**
     * This is true if the Output Namespace Declaration attribute has been set.
     */
    protected boolean outputNamespaceDeclarationESet = false;

    /**
     * The default value of the '{@link #getOutputPolicyForXsiTypeAttribute() <em>Output Policy For Xsi Type Attribute</em>}' attribute.
     * @see #getOutputPolicyForXsiTypeAttribute()
     */
    protected static final MROutputPolicyForXsiTypeAttributeKind OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT = MROutputPolicyForXsiTypeAttributeKind.WHEN_PRESENT_LITERAL;

    /**
     * The cached value of the '{@link #getOutputPolicyForXsiTypeAttribute() <em>Output Policy For Xsi Type Attribute</em>}' attribute.
     * @see #getOutputPolicyForXsiTypeAttribute()
     */
    protected MROutputPolicyForXsiTypeAttributeKind outputPolicyForXsiTypeAttribute = OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT;

    /**
     * This is true if the Output Policy For Xsi Type Attribute attribute has been set.
     */
    protected boolean outputPolicyForXsiTypeAttributeESet = false;

    /**
     * The cached value of the '{@link #getMsgNSPreference() <em>Msg NS Preference</em>}' containment reference list.
     * @see #getMsgNSPreference()
     */
    protected EList msgNSPreference = null;

    /**
     * Protected, so instances are created only from this package or subclasses.
     */
    protected MRXMLMessageRepImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        // The feature IDs 12 to 24 used throughout this class must match the order of features in
        // this EClass. Reordering the model without updating these switches would route calls to
        // the wrong attribute.
        return MSGModelPackage.Literals.MRXML_MESSAGE_REP;
    }

    public String getDoctypeSystemID()
    {
        return doctypeSystemID;
    }

    public void setDoctypeSystemID(String newDoctypeSystemID)
    {
        // Pattern shared by all unsettable attributes: the old value and the old flag are captured
        // before either changes, so the notification can report both. A later set is still treated
        // as a change even if the value is equal.
        String oldDoctypeSystemID = doctypeSystemID;
        doctypeSystemID = newDoctypeSystemID;
        boolean oldDoctypeSystemIDESet = doctypeSystemIDESet;
        // The flag becomes true even when the new value is null or equals the default. For these
        // attributes, explicitly setting the default is kept distinct from never setting it.
        doctypeSystemIDESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12, oldDoctypeSystemID, doctypeSystemID, !oldDoctypeSystemIDESet));
    }

    public void unsetDoctypeSystemID()
    {
        String oldDoctypeSystemID = doctypeSystemID;
        boolean oldDoctypeSystemIDESet = doctypeSystemIDESet;
        // The field returns to its default, null here, and the flag is cleared. The UNSET
        // notification carries the previous flag, so listeners can tell whether anything was
        // actually unset.
        doctypeSystemID = DOCTYPE_SYSTEM_ID_EDEFAULT;
        doctypeSystemIDESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldDoctypeSystemID, DOCTYPE_SYSTEM_ID_EDEFAULT, oldDoctypeSystemIDESet));
    }

    /**
     * This flag, not the field value, decides whether the Doctype System ID counts as present. A
     * stored null after setDoctypeSystemID(null) still reports true.
     */
    public boolean isSetDoctypeSystemID()
    {
        return doctypeSystemIDESet;
    }

    public String getDoctypePublicID()
    {
        return doctypePublicID;
    }

    public void setDoctypePublicID(String newDoctypePublicID)
    {
        String oldDoctypePublicID = doctypePublicID;
        doctypePublicID = newDoctypePublicID;
        boolean oldDoctypePublicIDESet = doctypePublicIDESet;
        doctypePublicIDESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13, oldDoctypePublicID, doctypePublicID, !oldDoctypePublicIDESet));
    }

    public void unsetDoctypePublicID()
    {
        String oldDoctypePublicID = doctypePublicID;
        boolean oldDoctypePublicIDESet = doctypePublicIDESet;
        doctypePublicID = DOCTYPE_PUBLIC_ID_EDEFAULT;
        doctypePublicIDESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldDoctypePublicID, DOCTYPE_PUBLIC_ID_EDEFAULT, oldDoctypePublicIDESet));
    }

    public boolean isSetDoctypePublicID()
    {
        return doctypePublicIDESet;
    }

    public String getDoctypeText()
    {
        return doctypeText;
    }

    public void setDoctypeText(String newDoctypeText)
    {
        String oldDoctypeText = doctypeText;
        doctypeText = newDoctypeText;
        boolean oldDoctypeTextESet = doctypeTextESet;
        doctypeTextESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14, oldDoctypeText, doctypeText, !oldDoctypeTextESet));
    }

    public void unsetDoctypeText()
    {
        String oldDoctypeText = doctypeText;
        boolean oldDoctypeTextESet = doctypeTextESet;
        doctypeText = DOCTYPE_TEXT_EDEFAULT;
        doctypeTextESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldDoctypeText, DOCTYPE_TEXT_EDEFAULT, oldDoctypeTextESet));
    }

    public boolean isSetDoctypeText()
    {
        return doctypeTextESet;
    }

    /**
     * While unset, this still returns "MRM", because the field starts at ROOT_TAG_NAME_EDEFAULT.
     * Use isSetRootTagName() to tell an explicit "MRM" from the default.
     */
    public String getRootTagName()
    {
        return rootTagName;
    }

    public void setRootTagName(String newRootTagName)
    {
        String oldRootTagName = rootTagName;
        rootTagName = newRootTagName;
        boolean oldRootTagNameESet = rootTagNameESet;
        rootTagNameESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 15, oldRootTagName, rootTagName, !oldRootTagNameESet));
    }

    public void unsetRootTagName()
    {
        String oldRootTagName = rootTagName;
        boolean oldRootTagNameESet = rootTagNameESet;
        // Unsetting restores "MRM" rather than null, so getRootTagName() never returns null unless
        // null was explicitly set.
        rootTagName = ROOT_TAG_NAME_EDEFAULT;
        rootTagNameESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldRootTagName, ROOT_TAG_NAME_EDEFAULT, oldRootTagNameESet));
    }

    public boolean isSetRootTagName()
    {
        return rootTagNameESet;
    }

    public String getXmlName()
    {
        return xmlName;
    }

    public void setXmlName(String newXmlName)
    {
        String oldXmlName = xmlName;
        xmlName = newXmlName;
        boolean oldXmlNameESet = xmlNameESet;
        xmlNameESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 16, oldXmlName, xmlName, !oldXmlNameESet));
    }

    public void unsetXmlName()
    {
        String oldXmlName = xmlName;
        boolean oldXmlNameESet = xmlNameESet;
        xmlName = XML_NAME_EDEFAULT;
        xmlNameESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldXmlName, XML_NAME_EDEFAULT, oldXmlNameESet));
    }

    public boolean isSetXmlName()
    {
        return xmlNameESet;
    }

    public String getMessageBodyTagWrapper_Decprcated()
    {
        return messageBodyTagWrapper_Decprcated;
    }

    public void setMessageBodyTagWrapper_Decprcated(String newMessageBodyTagWrapper_Decprcated)
    {
        String oldMessageBodyTagWrapper_Decprcated = messageBodyTagWrapper_Decprcated;
        messageBodyTagWrapper_Decprcated = newMessageBodyTagWrapper_Decprcated;
        // This setter has no set flag or "was set" argument. Listeners receive a plain SET whose
        // old and new values may be equal.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 17, oldMessageBodyTagWrapper_Decprcated, messageBodyTagWrapper_Decprcated));
    }

    public MRRenderKind getRender()
    {
        return render;
    }

    public void setRender(MRRenderKind newRender)
    {
        MRRenderKind oldRender = render;
        // Null is coerced to RENDER_EDEFAULT, so render is never null and setRender(null) has the
        // same effect as eUnset(18). Render has no separate "set" flag. Its eIsSet compares
        // against the default, so storing the default makes the feature read as unset.
        render = newRender == null ? RENDER_EDEFAULT : newRender;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 18, oldRender, render));
    }

    public String getIdAttrName()
    {
        return idAttrName;
    }

    public void setIdAttrName(String newIdAttrName)
    {
        String oldIdAttrName = idAttrName;
        // Unlike render, null is stored as given. Because the default is "id", setting null makes
        // eIsSet(19) return true, while setting "id" again makes it return false.
        idAttrName = newIdAttrName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 19, oldIdAttrName, idAttrName));
    }

    public String getIdAttrValue()
    {
        return idAttrValue;
    }

    public void setIdAttrValue(String newIdAttrValue)
    {
        String oldIdAttrValue = idAttrValue;
        // The Id Attr Value is unsettable while the Id Attr Name is not, so the two report "set"
        // by different rules. The value uses its flag, and the name uses comparison with "id".
        idAttrValue = newIdAttrValue;
        boolean oldIdAttrValueESet = idAttrValueESet;
        idAttrValueESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 20, oldIdAttrValue, idAttrValue, !oldIdAttrValueESet));
    }

    public void unsetIdAttrValue()
    {
        String oldIdAttrValue = idAttrValue;
        boolean oldIdAttrValueESet = idAttrValueESet;
        idAttrValue = ID_ATTR_VALUE_EDEFAULT;
        idAttrValueESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 20, oldIdAttrValue, ID_ATTR_VALUE_EDEFAULT, oldIdAttrValueESet));
    }

    public boolean isSetIdAttrValue()
    {
        return idAttrValueESet;
    }

    public String getIdAttrNameNSURI()
    {
        return idAttrNameNSURI;
    }

    public void setIdAttrNameNSURI(String newIdAttrNameNSURI)
    {
        String oldIdAttrNameNSURI = idAttrNameNSURI;
        // Not unsettable: null is the default, so eIsSet(21) is true exactly when a non-null URI
        // is stored.
        idAttrNameNSURI = newIdAttrNameNSURI;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 21, oldIdAttrNameNSURI, idAttrNameNSURI));
    }

    public MROutputNamespaceDeclarationKind getOutputNamespaceDeclaration()
    {
        return outputNamespaceDeclaration;
    }

    public void setOutputNamespaceDeclaration(MROutputNamespaceDeclarationKind newOutputNamespaceDeclaration)
    {
        MROutputNamespaceDeclarationKind oldOutputNamespaceDeclaration = outputNamespaceDeclaration;
        // Null is replaced by the default here, but the set flag still becomes true. So
        // setOutputNamespaceDeclaration(null) leaves isSet true, which differs from calling
        // unsetOutputNamespaceDeclaration(), even though both leave AS_REQUIRED_LITERAL in the
        // field.
        outputNamespaceDeclaration = newOutputNamespaceDeclaration == null ? OUTPUT_NAMESPACE_DECLARATION_EDEFAULT : newOutputNamespaceDeclaration;
        boolean oldOutputNamespaceDeclarationESet = outputNamespaceDeclarationESet;
        outputNamespaceDeclarationESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 22, oldOutputNamespaceDeclaration, outputNamespaceDeclaration, !oldOutputNamespaceDeclarationESet));
    }

    public void unsetOutputNamespaceDeclaration()
    {
        MROutputNamespaceDeclarationKind oldOutputNamespaceDeclaration = outputNamespaceDeclaration;
        boolean oldOutputNamespaceDeclarationESet = outputNamespaceDeclarationESet;
        outputNamespaceDeclaration = OUTPUT_NAMESPACE_DECLARATION_EDEFAULT;
        outputNamespaceDeclarationESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 22, oldOutputNamespaceDeclaration, OUTPUT_NAMESPACE_DECLARATION_EDEFAULT, oldOutputNamespaceDeclarationESet));
    }

    public boolean isSetOutputNamespaceDeclaration()
    {
        return outputNamespaceDeclarationESet;
    }

    public MROutputPolicyForXsiTypeAttributeKind getOutputPolicyForXsiTypeAttribute()
    {
        return outputPolicyForXsiTypeAttribute;
    }

    public void setOutputPolicyForXsiTypeAttribute(MROutputPolicyForXsiTypeAttributeKind newOutputPolicyForXsiTypeAttribute)
    {
        MROutputPolicyForXsiTypeAttributeKind oldOutputPolicyForXsiTypeAttribute = outputPolicyForXsiTypeAttribute;
        // Same rule as for the namespace declaration: null becomes WHEN_PRESENT_LITERAL, yet the
        // attribute is recorded as explicitly set. Only the unset method clears the flag.
        outputPolicyForXsiTypeAttribute = newOutputPolicyForXsiTypeAttribute == null ? OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT : newOutputPolicyForXsiTypeAttribute;
        boolean oldOutputPolicyForXsiTypeAttributeESet = outputPolicyForXsiTypeAttributeESet;
        outputPolicyForXsiTypeAttributeESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 23, oldOutputPolicyForXsiTypeAttribute, outputPolicyForXsiTypeAttribute, !oldOutputPolicyForXsiTypeAttributeESet));
    }

    public void unsetOutputPolicyForXsiTypeAttribute()
    {
        MROutputPolicyForXsiTypeAttributeKind oldOutputPolicyForXsiTypeAttribute = outputPolicyForXsiTypeAttribute;
        boolean oldOutputPolicyForXsiTypeAttributeESet = outputPolicyForXsiTypeAttributeESet;
        outputPolicyForXsiTypeAttribute = OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT;
        outputPolicyForXsiTypeAttributeESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 23, oldOutputPolicyForXsiTypeAttribute, OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT, oldOutputPolicyForXsiTypeAttributeESet));
    }

    public boolean isSetOutputPolicyForXsiTypeAttribute()
    {
        return outputPolicyForXsiTypeAttributeESet;
    }

    public EList getMsgNSPreference()
    {
        // The containment list is created lazily on first access. Any code reading the field
        // directly must allow for null, as eIsSet does.
        if (msgNSPreference == null) {
            // Feature ID 24 ties the list to its containment feature. Objects added to it become
            // contained by this object and are removed from any previous container, so the same
            // preference cannot sit in two representations.
            msgNSPreference = new EObjectContainmentEList(MRNamespacePreference.class, this, 24);
        }
        return msgNSPreference;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
    {
        // 24 is the feature ID of the msgNSPreference containment list
        switch (featureID) {
        case 24:
            // basicRemove takes the element out without sending the inverse update back to
            // otherEnd. That update is already in progress, and calling remove() here would
            // recurse into it.
            return ((InternalEList) getMsgNSPreference()).basicRemove(otherEnd, msgs);
        }
        // Feature IDs not handled here belong to MRMessageRepImpl. This class's own IDs start at
        // 12, so the superclass must use only IDs below that.
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        // feature IDs 12 to 24 follow the declaration order of the attributes above
        switch (featureID) {
        case 12:
            return getDoctypeSystemID();
        case 13:
            return getDoctypePublicID();
        case 14:
            return getDoctypeText();
        case 15:
            return getRootTagName();
        case 16:
            return getXmlName();
        case 17:
            return getMessageBodyTagWrapper_Decprcated();
        case 18:
            return getRender();
        case 19:
            return getIdAttrName();
        case 20:
            return getIdAttrValue();
        case 21:
            return getIdAttrNameNSURI();
        case 22:
            return getOutputNamespaceDeclaration();
        case 23:
            return getOutputPolicyForXsiTypeAttribute();
        case 24:
            return getMsgNSPreference();
        }
        // Unknown IDs are passed to the superclass, so the switch must cover every ID this class
        // owns, or its features would be looked up as inherited ones.
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue)
    {
        switch (featureID) {
        case 12:
            // Each cast throws ClassCastException if newValue has the wrong type. Callers of the
            // reflective eSet must pass the attribute's exact Java type.
            setDoctypeSystemID((String) newValue);
            return;
        case 13:
            setDoctypePublicID((String) newValue);
            return;
        case 14:
            setDoctypeText((String) newValue);
            return;
        case 15:
            setRootTagName((String) newValue);
            return;
        case 16:
            setXmlName((String) newValue);
            return;
        case 17:
            setMessageBodyTagWrapper_Decprcated((String) newValue);
            return;
        case 18:
            setRender((MRRenderKind) newValue);
            return;
        case 19:
            setIdAttrName((String) newValue);
            return;
        case 20:
            setIdAttrValue((String) newValue);
            return;
        case 21:
            setIdAttrNameNSURI((String) newValue);
            return;
        case 22:
            setOutputNamespaceDeclaration((MROutputNamespaceDeclarationKind) newValue);
            return;
        case 23:
            setOutputPolicyForXsiTypeAttribute((MROutputPolicyForXsiTypeAttributeKind) newValue);
            return;
        case 24:
            // The whole list is cleared before the new contents are added, so eSet replaces the
            // list rather than merging into it. newValue must be a Collection, or the cast fails
            // after the list has already been emptied.
            getMsgNSPreference().clear();
            getMsgNSPreference().addAll((Collection) newValue);
            return;
        }
        // Reached only for inherited features, because every local case returns first.
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID)
    {
        switch (featureID) {
        case 12:
            unsetDoctypeSystemID();
            return;
        case 13:
            unsetDoctypePublicID();
            return;
        case 14:
            unsetDoctypeText();
            return;
        case 15:
            unsetRootTagName();
            return;
        case 16:
            unsetXmlName();
            return;
        case 17:
            // Features 17, 18, 19 and 21 have no unset method, so eUnset writes the default
            // through the setter. This fires a plain SET notification and no UNSET notification.
            setMessageBodyTagWrapper_Decprcated(MESSAGE_BODY_TAG_WRAPPER_DECPRCATED_EDEFAULT);
            return;
        case 18:
            // After this, eIsSet(18) is false, because render equals the default by identity.
            setRender(RENDER_EDEFAULT);
            return;
        case 19:
            // Resets to "id", which is the only value eIsSet(19) treats as unset.
            setIdAttrName(ID_ATTR_NAME_EDEFAULT);
            return;
        case 20:
            unsetIdAttrValue();
            return;
        case 21:
            setIdAttrNameNSURI(ID_ATTR_NAME_NSURI_EDEFAULT);
            return;
        case 22:
            unsetOutputNamespaceDeclaration();
            return;
        case 23:
            unsetOutputPolicyForXsiTypeAttribute();
            return;
        case 24:
            // Clearing removes every contained preference from this container. eIsSet(24) then
            // reports false, because the list is empty, even though it still exists.
            getMsgNSPreference().clear();
            return;
        }
        // Inherited features are unset by MRMessageRepImpl, using that class's own rules.
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID)
    {
        switch (featureID) {
        case 12:
            return isSetDoctypeSystemID();
        case 13:
            return isSetDoctypePublicID();
        case 14:
            return isSetDoctypeText();
        case 15:
            return isSetRootTagName();
        case 16:
            return isSetXmlName();
        case 17:
            // This feature has no set flag, so "set" means "differs from the default". With a null
            // default, any non-null value, including an empty string, counts as set.
            return MESSAGE_BODY_TAG_WRAPPER_DECPRCATED_EDEFAULT == null ? messageBodyTagWrapper_Decprcated != null : !MESSAGE_BODY_TAG_WRAPPER_DECPRCATED_EDEFAULT.equals(messageBodyTagWrapper_Decprcated);
        case 18:
            // Identity comparison is enough because enum literals are single instances, and
            // setRender never stores null.
            return render != RENDER_EDEFAULT;
        case 19:
            // Because the default is non-null, the equals branch is taken. A null name therefore
            // counts as set, and only the exact string "id" counts as unset.
            return ID_ATTR_NAME_EDEFAULT == null ? idAttrName != null : !ID_ATTR_NAME_EDEFAULT.equals(idAttrName);
        case 20:
            return isSetIdAttrValue();
        case 21:
            return ID_ATTR_NAME_NSURI_EDEFAULT == null ? idAttrNameNSURI != null : !ID_ATTR_NAME_NSURI_EDEFAULT.equals(idAttrNameNSURI);
        case 22:
            return isSetOutputNamespaceDeclaration();
        case 23:
            return isSetOutputPolicyForXsiTypeAttribute();
        case 24:
            // The field is read directly rather than through getMsgNSPreference(), so asking
            // whether the list is set never creates it. A null or empty list both count as unset.
            return msgNSPreference != null && !msgNSPreference.isEmpty();
        }
        // Inherited features answer with MRMessageRepImpl's own notion of "set".
        return super.eIsSet(featureID);
    }

    @Override
    public String toString()
    {
        // A proxy has not been resolved, so its attribute fields hold only defaults and are not
        // printed.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (doctypeSystemID: ");
        // Unsettable attributes print "<unset>" when their flag is false, even though the field
        // then holds its default, for example "MRM" for rootTagName.
        if (doctypeSystemIDESet)
            result.append(doctypeSystemID);
        else
            result.append("<unset>");
        result.append(", doctypePublicID: ");
        if (doctypePublicIDESet)
            result.append(doctypePublicID);
        else
            result.append("<unset>");
        result.append(", doctypeText: ");
        if (doctypeTextESet)
            result.append(doctypeText);
        else
            result.append("<unset>");
        result.append(", rootTagName: ");
        if (rootTagNameESet)
            result.append(rootTagName);
        else
            result.append("<unset>");
        result.append(", xmlName: ");
        if (xmlNameESet)
            result.append(xmlName);
        else
            result.append("<unset>");
        result.append(", messageBodyTagWrapper_Decprcated: ");
        // Attributes without a set flag are printed as stored. A null value appears as the text
        // "null".
        result.append(messageBodyTagWrapper_Decprcated);
        result.append(", render: ");
        result.append(render);
        result.append(", idAttrName: ");
        result.append(idAttrName);
        result.append(", idAttrValue: ");
        if (idAttrValueESet)
            result.append(idAttrValue);
        else
            result.append("<unset>");
        result.append(", idAttrNameNSURI: ");
        result.append(idAttrNameNSURI);
        result.append(", outputNamespaceDeclaration: ");
        if (outputNamespaceDeclarationESet)
            result.append(outputNamespaceDeclaration);
        else
            result.append("<unset>");
        result.append(", outputPolicyForXsiTypeAttribute: ");
        if (outputPolicyForXsiTypeAttributeESet)
            result.append(outputPolicyForXsiTypeAttribute);
        else
            result.append("<unset>");
        result.append(')');
        return result.toString();
    }

} // MRXMLMessageRepImpl
