/*
 * A sink node type in the flow model, built on FCMNodeImpl. Reflective access covers ten features
 * with IDs 0–9. The inverse-add and inverse-remove methods keep bidirectional links and the
 * Composition container consistent. Each instance lazily builds 16- and 32-pixel icons. On first
 * access to the in-terminal list it adds one InTerminal that points at a single static FCMSource
 * shared by every sink. Display names are passed through terminal-ID decoding.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMRotationKind;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.gef.emf.utility.Graphic;
import com.ibm.etools.gef.emf.utility.UtilityFactory;
import com.ibm.etools.gef.emf.utility.UtilityPackage;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>FCM Sink</b></em>'.
 *
 * @see FCMSink
 */
public class FCMSinkImpl
    extends FCMNodeImpl
    implements FCMSink {

	/**
	 * The icon graphics are cached per instance and built on first request by the matching getter.
	 */
	private GIFFileGraphic colorGraphic16;
	private GIFFileGraphic colorGraphic32;
	/**
	 * While this static initializer runs, the field is still null, so getInTerminalNode builds a
	 * fresh FCMSource. Every later call returns this one shared object.
	 */
	public static final FCMSource IN_TERMINAL_NODE = getInTerminalNode();
	public static final String IN_TERMINAL_NODE_ID = FCBUtils.makeInTerminalID("in");


	protected FCMSinkImpl() {
		super();
	}


	protected EClass eStaticClass() {
		return EflowPackage.eINSTANCE.getFCMSink();
	}


	/**
	 * Called when the other end of a bidirectional reference attaches to this node. Cases 1 and 2
	 * use basicAdd so the opposite end is not notified again. For case 3 and for negative
	 * container IDs, the node is first detached from any current container, because an object can
	 * have only one container, and then the new container is recorded.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList)getInbound()).basicAdd(otherEnd, msgs);
				case 2:
					return ((InternalEList)getOutbound()).basicAdd(otherEnd, msgs);
				case 3:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}


	/**
	 * Called when the other end detaches. Cases 4, 5, 7, 8 and 9 drop a contained child; the last
	 * three null out the translation, short description or long description strings. Case 3 and
	 * negative IDs clear the container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList)getInbound()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getOutbound()).basicRemove(otherEnd, msgs);
				case 3:
					return eBasicSetContainer(null, 3, msgs);
				case 4:
					return ((InternalEList)getOutTerminals()).basicRemove(otherEnd, msgs);
				case 5:
					return ((InternalEList)getInTerminals()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetTranslation(null, msgs);
				case 8:
					return basicSetShortDescription(null, msgs);
				case 9:
					return basicSetLongDescription(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}


	/**
	 * When the node is contained through feature 3, the owning Composition is asked to remove it
	 * from its feature 1. For negative IDs, subtracting the stored ID from EOPPOSITE_FEATURE_BASE
	 * recovers the container's own feature ID.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3:
					return eContainer.eInverseRemove(this, 1, Composition.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}


	/**
	 * The resolve flag is ignored for features 0–9, so each value comes from its getter. Case 5
	 * goes through the overridden getInTerminals, so a reflective read also adds the default
	 * terminal.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getLocation();
			case 1 :
				return getInbound();
			case 2 :
				return getOutbound();
			case 3 :
				return getComposition();
			case 4 :
				return getOutTerminals();
			case 5 :
				return getInTerminals();
			case 6 :
				return getRotation();
			case 7 :
				return getTranslation();
			case 8 :
				return getShortDescription();
			case 9 :
				return getLongDescription();
		}
		return eDynamicGet(eFeature, resolve);
	}


	/**
	 * Many-valued features are replaced by clear followed by addAll. In case 5, getInTerminals
	 * runs first and adds the default terminal, which the clear then removes before newValue's
	 * terminals are added.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setLocation((Point)newValue);
				return;
			case 1 :
				getInbound().clear();
				getInbound().addAll((Collection)newValue);
				return;
			case 2 :
				getOutbound().clear();
				getOutbound().addAll((Collection)newValue);
				return;
			case 3 :
				setComposition((Composition)newValue);
				return;
			case 4 :
				getOutTerminals().clear();
				getOutTerminals().addAll((Collection)newValue);
				return;
			case 5 :
				getInTerminals().clear();
				getInTerminals().addAll((Collection)newValue);
				return;
			case 6 :
				setRotation((FCMRotationKind)newValue);
				return;
			case 7 :
				setTranslation((AbstractString)newValue);
				return;
			case 8 :
				setShortDescription((AbstractString)newValue);
				return;
			case 9 :
				setLongDescription((AbstractString)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}


	/**
	 * Single-valued features return to their defaults or null, and lists are emptied in place.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setLocation(LOCATION_EDEFAULT);
				return;
			case 1 :
				getInbound().clear();
				return;
			case 2 :
				getOutbound().clear();
				return;
			case 3 :
				setComposition((Composition)null);
				return;
			case 4 :
				getOutTerminals().clear();
				return;
			case 5 :
				getInTerminals().clear();
				return;
			case 6 :
				setRotation(ROTATION_EDEFAULT);
				return;
			case 7 :
				setTranslation((AbstractString)null);
				return;
			case 8 :
				setShortDescription((AbstractString)null);
				return;
			case 9 :
				setLongDescription((AbstractString)null);
				return;
		}
		eDynamicUnset(eFeature);
	}


	/**
	 * Case 3 calls getComposition because the container is not held in a field of this class. Case
	 * 5 reads the inTerminals field directly, so this check never triggers the default-terminal
	 * setup. Case 0 compares with LOCATION_EDEFAULT and handles a null default.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
			case 1 :
				return inbound != null && !inbound.isEmpty();
			case 2 :
				return outbound != null && !outbound.isEmpty();
			case 3 :
				return getComposition() != null;
			case 4 :
				return outTerminals != null && !outTerminals.isEmpty();
			case 5 :
				return inTerminals != null && !inTerminals.isEmpty();
			case 6 :
				return rotation != ROTATION_EDEFAULT;
			case 7 :
				return translation != null;
			case 8 :
				return shortDescription != null;
			case 9 :
				return longDescription != null;
		}
		return eDynamicIsSet(eFeature);
	}


    /**
	 * @see com.ibm.etools.eflow.impl.FCMNodeImpl#getColorGraphic16()
	 */
	public Graphic getColorGraphic16() {
		// The first call creates a GIF graphic through the utility factory and points it at the
		// sink icon resource. Later calls return the same object.
		if (null == colorGraphic16) {
			colorGraphic16 = UtilityPackage.eINSTANCE.getUtilityFactory().createGIFFileGraphic();
			colorGraphic16.setResourceName("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/sink.gif");
		}
		return colorGraphic16;
	}

	/**
	 * @see com.ibm.etools.eflow.impl.FCMNodeImpl#getColorGraphic32()
	 */
	public Graphic getColorGraphic32() {
		// Same lazy pattern as the 16-pixel icon, using the 32-pixel resource.
		if (null == colorGraphic32) {
			colorGraphic32 = UtilityPackage.eINSTANCE.getUtilityFactory().createGIFFileGraphic();
			colorGraphic32.setResourceName("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj32/sink.gif");
		}
		return colorGraphic32;
	}

	/**
	 * Builds the shared terminal source. Its label is the plugin string for "FlowEditor.source"
	 * wrapped in a ConstantString, and its location is (100,100). The null check lets calls made
	 * after class initialization reuse the static instance.
	 */
	private static FCMSource getInTerminalNode() {
		if (null != IN_TERMINAL_NODE) {
			return IN_TERMINAL_NODE;
		}
		FCMSource result = EflowFactory.eINSTANCE.createFCMSource();
		String inString = FCBPlugin.getString("FlowEditor.source");
		ConstantString translatedInString = UtilityFactory.eINSTANCE.createConstantString();
		translatedInString.setString(inString);
		result.setTranslation(translatedInString);
		result.setLocation(new Point(100,100));
		return result;
	}

	/**
	 * Adds the single input terminal on first access.
	 */
	public EList getInTerminals() {
		// The terminal is added through super.getInTerminals so this override is not re-entered.
		// Setting fInitialized after the add marks this instance as set up, which is meant to keep
		// the terminal from being added again.
		if (!isInitialized()) {
			InTerminal inTerminal = EflowFactory.eINSTANCE.createInTerminal();
			inTerminal.setTerminalNode(getInTerminalNode());
			super.getInTerminals().add(inTerminal);
		    fInitialized = true;
		}
		return super.getInTerminals();
	}

	/**
	 * Returns the inherited display name decoded as a terminal ID.
	 */
   public String getDisplayName() {
	  // The inherited name is decoded with the out-terminal ID decoder before it is returned.
	  return FCBUtils.decodeOutTerminalID(super.getDisplayName());
   }

} //FCMSinkImpl
