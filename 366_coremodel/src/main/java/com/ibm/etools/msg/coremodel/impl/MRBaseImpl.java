package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.SchemaObjectToMRObjectMap;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * 
 * This represents the common elements of all messaging resource objects, and <!--
 * begin-user-doc --> extends Eecore::ENamedElement <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseImpl#getDescription <em>Description</em>}</li>
 * <li>
 * {@link com.ibm.etools.msg.coremodel.impl.MRBaseImpl#getAlternateDescription <em>Alternate Description</em>}
 * </li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseImpl#getSchemaObject <em>Schema Object</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseImpl#getMRBaseAuxiliaryInfo <em>MR Base Auxiliary Info</em>}</li>
 * </ul>
 * </p>
 * 
 */
public abstract class MRBaseImpl extends ENamedElementImpl implements MRBase {
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAlternateDescription() <em>Alternate
	 * Description</em>}' containment reference list
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAlternateDescription()
	 * @generated
	 * @ordered
	 */
	protected EList alternateDescription = null;

	/**
	 * The cached value of the '{@link #getSchemaObject() <em>Schema Object</em>}'
	 * reference
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchemaObject()
	 * @generated
	 * @ordered
	 */
	protected XSDComponent schemaObject = null;

	/**
	 * The cached value of the '{@link #getMRBaseAuxiliaryInfo() <em>MR Base
	 * Auxiliary Info</em>}' containment reference
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMRBaseAuxiliaryInfo()
	 * @generated
	 * @ordered
	 */
	protected MRBaseAuxiliaryInfo mrBaseAuxiliaryInfo = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MRBaseImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRBase();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setDescription(String newDescription) {
		String oldDescription = this.description;
		this.description = newDescription;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldDescription,
					description));
	}

	/**
	 * Cached element class of the alternate description list, loaded on first use.
	 */
	static Class mrDocumentationClass;

	public EList getAlternateDescription() {
		if (alternateDescription == null) {
			if (mrDocumentationClass == null) {
				try {
					mrDocumentationClass = Class.forName("com.ibm.etools.msg.coremodel.MRDocumentation"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			alternateDescription = new EObjectContainmentEList(mrDocumentationClass,
					this, 3);
		}
		return alternateDescription;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public XSDComponent getSchemaObject() {
		if (schemaObject != null && schemaObject.eIsProxy()) {
			XSDComponent oldSchemaObject = schemaObject;
			schemaObject = (XSDComponent)eResolveProxy((InternalEObject)schemaObject);
			if (schemaObject != oldSchemaObject) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 4, oldSchemaObject, schemaObject));
			}
		}
		return schemaObject;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public XSDComponent basicGetSchemaObject() {
		return schemaObject;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setSchemaObject(XSDComponent newSchemaObject) {
		XSDComponent oldSchemaObject = schemaObject;
		schemaObject = newSchemaObject;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4,
					oldSchemaObject, schemaObject));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public MRBaseAuxiliaryInfo getMRBaseAuxiliaryInfo() {
		return mrBaseAuxiliaryInfo;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetMRBaseAuxiliaryInfo(
			MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo, NotificationChain msgs) {
		MRBaseAuxiliaryInfo oldMRBaseAuxiliaryInfo = mrBaseAuxiliaryInfo;
		mrBaseAuxiliaryInfo = newMRBaseAuxiliaryInfo;

		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					5,
					oldMRBaseAuxiliaryInfo, newMRBaseAuxiliaryInfo);

			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setMRBaseAuxiliaryInfo(
			MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo) {
		if (newMRBaseAuxiliaryInfo != mrBaseAuxiliaryInfo) {
			NotificationChain msgs = null;
			if (mrBaseAuxiliaryInfo != null)
				msgs = ((InternalEObject)mrBaseAuxiliaryInfo).eInverseRemove(this, -6, null, msgs);
			if (newMRBaseAuxiliaryInfo != null)
				msgs = ((InternalEObject)newMRBaseAuxiliaryInfo).eInverseAdd(this, -6, null, msgs);
			msgs = basicSetMRBaseAuxiliaryInfo(newMRBaseAuxiliaryInfo, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5,
					newMRBaseAuxiliaryInfo, newMRBaseAuxiliaryInfo));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return getDescription();
			case 3:
				return getAlternateDescription();
			case 4:
				if (resolve)
					return getSchemaObject();
				return basicGetSchemaObject();
			case 5:
				return getMRBaseAuxiliaryInfo();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setDescription((String)newValue);
				return;
			case 3:
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection)newValue);
				return;
			case 4:
				setSchemaObject((XSDComponent)newValue);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3:
				getAlternateDescription().clear();
				return;
			case 4:
				setSchemaObject((XSDComponent)null);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null
						: !NAME_EDEFAULT.equals(name);
			case 2:
				return DESCRIPTION_EDEFAULT == null ? description != null
						: !DESCRIPTION_EDEFAULT.equals(description);
			case 3:
				return alternateDescription != null
						&& !alternateDescription.isEmpty();
			case 4:
				return schemaObject != null;
			case 5:
				return mrBaseAuxiliaryInfo != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

	/**
	 * Always generate notifications.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean eNotificationRequired() {
		return true;
	}

	/**
	 * Handler for broadcasting model change notifications to its observers, and keeping the mapping from schema objects
	 * to MR objects of the owning MRMsgCollection up to date.
	 */
	public void eNotify(Notification notification) {
		int eventType = notification.getEventType();
		Object feature = notification.getFeature();
		Object oldValue = notification.getOldValue();
		notification.getNewValue();

		// Handle notification that affects MR object to schema object mapping.
		MRMsgCollectionImpl mrMsgCollection = (MRMsgCollectionImpl)getMRMsgCollection(this);

		if (mrMsgCollection != null) {
			SchemaObjectToMRObjectMap schemaMap = mrMsgCollection
					.getSchemaObjectToMRObjectMap();

			if (eClass().getEAllReferences().contains(feature)) {
				EReference eReference = (EReference)feature;

				if (eReference == MSGCoreModelPackage.eINSTANCE
						.getMRBase_SchemaObject()) {
					switch (eventType) {
						case Notification.SET :
							schemaMap.add(this);
							break;

						case Notification.UNSET :
							schemaMap.remove(this);
							break;
					}
				}
				else if (eReference == MSGCoreModelPackage.eINSTANCE
						.getMRBase_SchemaObject()) {
					switch (eventType) {
						case Notification.SET :
							if (oldValue != null)
								schemaMap.remove(oldValue);

							schemaMap.add(this);
							break;

						case Notification.UNSET :
							schemaMap.remove(getSchemaObject());
							break;
					}
				}
			}
		}
		super.eNotify(notification);
	}

	/**
	 *  Walks the containment tree up from 'object' to a container that is an instance of MRMsgCollection.  Or returns null if not found.
	 * @param object
	 * @return
	 */
	public MRMsgCollection getMRMsgCollection(Object object) {
		EObject container = null;

		if (object == null)
			return null;
		else if (object instanceof MRMsgCollection)
			return (MRMsgCollection)object;
		else {
			container = ((EObject)object).eContainer();
			return getMRMsgCollection(container);
		}
	}
}
