package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.impl.ExpressionImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class MappableReferenceExpressionImpl extends ExpressionImpl implements MappableReferenceExpression {
	/**
	 * The cached value of the '{@link #getNextSegment() <em>Next Segment</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNextSegment()
	 * @generated
	 * @ordered
	 */
	protected MapPathSegment nextSegment = null;

	/**
	 * The cached value of the '{@link #getPreviousSegment() <em>Previous Segment</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPreviousSegment()
	 * @generated
	 * @ordered
	 */
	protected MapPathSegment previousSegment = null;

	/**
	 * The cached value of the '{@link #getMapRoot() <em>Map Root</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMapRoot()
	 * @generated
	 * @ordered
	 */
	protected MapRoot mapRoot = null;
	
	private int hash = 0;
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MappableReferenceExpressionImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getMappableReferenceExpression();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MapPathSegment getNextSegment() {
		return nextSegment;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetNextSegment(MapPathSegment newNextSegment, NotificationChain msgs) {
		MapPathSegment oldNextSegment = nextSegment;
		nextSegment = newNextSegment;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldNextSegment, newNextSegment);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setNextSegment(MapPathSegment newNextSegment) {
		if (newNextSegment != nextSegment) {
			NotificationChain msgs = null;
			if (nextSegment != null)
				msgs = ((InternalEObject)nextSegment).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			if (newNextSegment != null)
				msgs = ((InternalEObject)newNextSegment).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			msgs = basicSetNextSegment(newNextSegment, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newNextSegment, newNextSegment));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MapPathSegment getPreviousSegment() {
		return previousSegment;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPreviousSegment(MapPathSegment newPreviousSegment) {
		MapPathSegment oldPreviousSegment = previousSegment;
		previousSegment = newPreviousSegment;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldPreviousSegment, previousSegment));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MapRoot getMapRoot() {
		return mapRoot;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMapRoot(MapRoot newMapRoot) {
		MapRoot oldMapRoot = mapRoot;
		mapRoot = newMapRoot;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldMapRoot, mapRoot));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated_NOT
	 */
	public String getEntityName() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated_NOT
	 */
	public String getPath() {
		return internalGetPath(false);
	}
	

	/**
	 * Builds the path from this name and the following segments; with
	 * forcePrimaryName the following segments contribute their hash strings
	 * instead of their paths.
	 */
	private String internalGetPath(boolean forcePrimaryName) {
		StringBuffer text = new StringBuffer();
		String nextName = null;
		if (getName() != null) {
			text.append(getName());
			if(getNextSegment() != null) {
				if (forcePrimaryName) {
					nextName = getNextSegment().getHashString();
				} else {
					nextName = getNextSegment().getPath();
				}
				if(nextName != null) {
					text.append(getNextSegment().getSeparator());
					text.append(nextName);
				}
				
			}
		}
		return text.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated_NOT
	 */
	public char getSeparator() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated_NOT
	 */
	public EList getMappables() {
		BasicEList temp = new BasicEList();
		for (MapPathSegment segment = this; segment != null; segment = segment.getNextSegment()) {
			temp.add(segment.getMappable());
		}
		return new BasicEList.UnmodifiableEList(temp.size(), temp.toArray());
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated_NOT
	 */
	public MapPathSegment getLastSegment() {
		MapPathSegment segment = this;
		while(segment.getNextSegment() != null) {
			segment = segment.getNextSegment();
		}
		return segment;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated_NOT
	 */
	public int getSegmentCount() {
		int count = 0;
		MapPathSegment segment = this;
		while(segment.getNextSegment() != null) {
			segment = segment.getNextSegment();
			++count;
		}
		return count;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated_NOT
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				case 9:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 9, msgs);
				default:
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
	 * @generated_NOT
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 9:
					return eBasicSetContainer(null, 9, msgs);
				case 11:
					return basicSetNextSegment(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated_NOT
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 9:
					return eContainer.eInverseRemove(this, 10, EOperation.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return isOrdered() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return isUnique() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return new Integer(getLowerBound());
			case 5:
				return new Integer(getUpperBound());
			case 6:
				return isMany() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				if (resolve) return getEType();
				return basicGetEType();
			case 9:
				return getEOperation();
			case 10:
				return getText();
			case 11:
				return getNextSegment();
			case 12:
				return getPreviousSegment();
			case 13:
				return getMapRoot();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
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
				setOrdered(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setUnique(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setLowerBound(((Integer)newValue).intValue());
				return;
			case 5:
				setUpperBound(((Integer)newValue).intValue());
				return;
			case 8:
				setEType((EClassifier)newValue);
				return;
			case 10:
				setText((String)newValue);
				return;
			case 11:
				setNextSegment((MapPathSegment)newValue);
				return;
			case 12:
				setPreviousSegment((MapPathSegment)newValue);
				return;
			case 13:
				setMapRoot((MapRoot)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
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
				setOrdered(true);
				return;
			case 3:
				setUnique(true);
				return;
			case 4:
				setLowerBound(0);
				return;
			case 5:
				setUpperBound(1);
				return;
			case 8:
				setEType((EClassifier)null);
				return;
			case 10:
				setText(TEXT_EDEFAULT);
				return;
			case 11:
				setNextSegment((MapPathSegment)null);
				return;
			case 12:
				setPreviousSegment((MapPathSegment)null);
				return;
			case 13:
				setMapRoot((MapRoot)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return !ordered;
			case 3:
				return !unique;
			case 4:
				return lowerBound != 0;
			case 5:
				return upperBound != 1;
			case 6:
				return isMany();
			case 7:
				return isRequired();
			case 8:
				return eType != null;
			case 9:
				return getEOperation() != null;
			case 10:
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
			case 11:
				return nextSegment != null;
			case 12:
				return previousSegment != null;
			case 13:
				return mapRoot != null;
		}
		return eDynamicIsSet(eFeature);
	}

	private static Class mapPathSegmentClass;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		Class tempClass = mapPathSegmentClass;
		if (tempClass == null) {
			try {
				tempClass = Class.forName("com.ibm.etools.mapping.maplang.MapPathSegment");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapPathSegmentClass = tempClass;
		}
		if (baseClass == tempClass) {
			switch (derivedFeatureID) {
				case 11: return 0;
				case 12: return 1;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		Class tempClass = mapPathSegmentClass;
		if (tempClass == null) {
			try {
				tempClass = Class.forName("com.ibm.etools.mapping.maplang.MapPathSegment");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapPathSegmentClass = tempClass;
		}
		if (baseClass == tempClass) {
			switch (baseFeatureID) {
				case 0: return 11;
				case 1: return 12;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public void accept(IGpExpressionVisitor visitor) {
        if (visitor instanceof IMapExpressionVisitor) ((IMapExpressionVisitor) visitor).visit(this);
	}

	public int hashCode() {
		if (hash == 0) {
			hash = getHashString().hashCode();
			if (hash == 0) {
				hash = -1;
			}
		}
		return hash;
	}
	
	/**
	 * Compares the segments of both expressions pairwise, starting from the
	 * last segment and walking back through the previous segments.
	 */
	public boolean equals(Object obj) {

		if(obj == null) {
			return false;
		}
		if(obj instanceof MappableReferenceExpression) {
			MappableReferenceExpression that = (MappableReferenceExpression)obj;
			MapPathSegment thisSegment = this.getLastSegment();
			MapPathSegment thatSegment = that.getLastSegment();
			while(thisSegment != null && thatSegment != null) {
				if(!isEqual(thisSegment, thatSegment)) {
					return false;
				}
			 	thisSegment = thisSegment.getPreviousSegment();
			 	thatSegment = thatSegment.getPreviousSegment();
			}
		} else {
			return false;
		}
		return true;
	}

	
	private boolean isEqual(MapPathSegment thisSegment, MapPathSegment thatSegment) {
       	if(thisSegment.getMappable() != null && thisSegment.getMappable() == thatSegment.getMappable()) {
       		if(thisSegment.eClass() ==  MsgPackage.eINSTANCE.getMsgPathComponent()
       			&& thatSegment.eClass() == MsgPackage.eINSTANCE.getMsgPathComponent()) {
       				
				EList thisMsgMappables = ((MsgPathComponent)thisSegment).getMsgMappables();
				EList thatMsgMappables = ((MsgPathComponent)thatSegment).getMsgMappables();
				int thisLength = thisMsgMappables == null ? 0 : thisMsgMappables.size();
				int thatLength = thatMsgMappables == null ? 0 : thatMsgMappables.size();
				if(thisLength != thatLength) {
					return false;
				} else if(thisLength == 1) {
					if(((MsgMappable)thisMsgMappables.get(0)).getXsiType() == ((MsgMappable)thatMsgMappables.get(0)).getXsiType()) {
						return true;
					}
				} else if(thisLength > 1){
					// Compare the tuples entry by entry: XSD component and xsi type
					boolean differenceFound = false;
					for(int x = 0; x < thisLength; x++) {
						MsgMappable thisMsgMappable = (MsgMappable)thisMsgMappables.get(x);
						MsgMappable thatMsgMappable = (MsgMappable)thatMsgMappables.get(x);
						if(thisMsgMappable.getXsdComponent() != null
							&& thisMsgMappable.getXsdComponent() == thatMsgMappable.getXsdComponent()) {
							if(thisMsgMappable.getXsiType() == thatMsgMappable.getXsiType()) {
								continue;
							}
						}
						differenceFound = true;
						break;
					}
					if(!differenceFound) {
						return true;
					}
				}
       		} else {
       			// not both message path components: the shared mappable is enough
       			return true;
       		}
       	} 
       	return false;
	}

	public String getHashString() {
		return internalGetPath(true);
	}

	public EObject getMappable() {
		return getMapRoot();
	}
	
	public  MapPathSegment duplicate() {
		MappableReferenceExpression result = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
		result.setMapRoot(getMapRoot());
		result.setName(getName());
		MapPathSegment thisSegment = this.nextSegment;
		MapPathSegment thatSegment = result;
		MapPathSegment thatNextSegment = null;
		while(thisSegment != null) {
			thatNextSegment = thisSegment.duplicate();
			thatSegment.setNextSegment(thatNextSegment);
			thatNextSegment.setPreviousSegment(thatSegment);
			thatSegment = thatNextSegment;
			thisSegment = thisSegment.getNextSegment();
		}
		result.setText(result.getPath());
		return result;
	}
	
	public String toString() {
		return getPath();
	}
}
