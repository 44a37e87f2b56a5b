/*
 * Implements the flow source node. On first access its out-terminal list gets one out terminal,
 * and that terminal points at a single sink node built once when the class loads. Each instance
 * also builds its own 16- and 32-pixel icons on first request. The reflective
 * eGet/eSet/eUnset/eIsSet switches extend the inherited feature IDs 0 to 5 with rotation (6) and
 * three string features (7 to 9), and pass any other ID to the dynamic handlers.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMRotationKind;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.OutTerminal;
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

public class FCMSourceImpl extends FCMNodeImpl implements FCMSource {
	/**
	 * Null until the matching getter first runs, then reused for the life of this instance.
	 */
	private GIFFileGraphic colorGraphic16, colorGraphic32;

	// cached constants
	public static final FCMSink OUT_TERMINAL_NODE = getOutTerminalNode();
	public static final String OUT_TERMINAL_NODE_ID = FCBUtils.makeOutTerminalID("out");

	protected FCMSourceImpl() {
		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	protected EClass eStaticClass() {
		return EflowPackage.eINSTANCE.getFCMSource();
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseAdd(InternalEObject, int, Class, NotificationChain)
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseClass, NotificationChain msgs) {
		// Non-negative IDs are this class's own features; a negative ID encodes a container
		// feature, and the node is simply moved into otherEnd under it.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseClass)) {
				case 1 :
					return ((InternalEList) getInbound()).basicAdd(otherEnd, msgs);
				case 2 :
					return ((InternalEList) getOutbound()).basicAdd(otherEnd, msgs);
				case 3 :
					// Leave the old container before recording the new one; otherwise both
					// containers would still list this node.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, inverseClass, msgs);
		} else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}

	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseRemove(InternalEObject, int, Class, NotificationChain)
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseClass, NotificationChain msgs) {
		// Cases 4, 5 and 7 to 9 detach objects this node contains: terminals leave their lists and
		// the three string features are reset to null.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseClass)) {
				case 1 :
					return ((InternalEList) getInbound()).basicRemove(otherEnd, msgs);
				case 2 :
					return ((InternalEList) getOutbound()).basicRemove(otherEnd, msgs);
				case 3 :
					return eBasicSetContainer(null, 3, msgs);
				case 4 :
					return ((InternalEList) getOutTerminals()).basicRemove(otherEnd, msgs);
				case 5 :
					return ((InternalEList) getInTerminals()).basicRemove(otherEnd, msgs);
				case 7 :
					return basicSetTranslation(null, msgs);
				case 8 :
					return basicSetShortDescription(null, msgs);
				case 9 :
					return basicSetLongDescription(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, inverseClass, msgs);
		} else {
			return eBasicSetContainer(null, featureID, msgs);
		}

	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eBasicRemoveFromContainer(NotificationChain)
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3 :
					// Held under feature 3, so ask the Composition to drop this node from its
					// feature 1, the same pairing setComposition uses when adding.
					return eContainer.eInverseRemove(this, 1, Composition.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		} else {
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}

	}

	/**
	 * @see org.eclipse.emf.ecore.EObject#eGet(EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Case 4 goes through the overridden getOutTerminals, so a reflective read also adds the
		// default terminal.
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
	 * @see org.eclipse.emf.ecore.EObject#eSet(EStructuralFeature, Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setLocation((Point) newValue);
				return;
			case 1 :
				// Clearing first drops old connections and their back links before the new
				// collection is added.
				getInbound().clear();
				getInbound().addAll((Collection) newValue);
				return;
			case 2 :
				getOutbound().clear();
				getOutbound().addAll((Collection) newValue);
				return;
			case 3 :
				setComposition((Composition) newValue);
				return;
			case 4 :
				// getOutTerminals adds the default terminal if needed, so this clear removes it
				// too before newValue is added.
				getOutTerminals().clear();
				getOutTerminals().addAll((Collection) newValue);
				return;
			case 5 :
				getInTerminals().clear();
				getInTerminals().addAll((Collection) newValue);
				return;
			case 6 :
				setRotation((FCMRotationKind) newValue);
				return;
			case 7 :
				setTranslation((AbstractString) newValue);
				return;
			case 8 :
				setShortDescription((AbstractString) newValue);
				return;
			case 9 :
				setLongDescription((AbstractString) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
		return;
	}

	/**
	 * @see org.eclipse.emf.ecore.EObject#eUnset(EStructuralFeature)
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
				setComposition((Composition) null);
				return;
			case 4 :
				// The default terminal is added and then cleared, and fInitialized stays true, so
				// later reads return an empty list instead of recreating it.
				getOutTerminals().clear();
				return;
			case 5 :
				getInTerminals().clear();
				return;
			case 6 :
				setRotation(ROTATION_EDEFAULT);
				return;
			case 7 :
				setTranslation((AbstractString) null);
				return;
			case 8 :
				setShortDescription((AbstractString) null);
				return;
			case 9 :
				setLongDescription((AbstractString) null);
				return;
		}
		eDynamicUnset(eFeature);
		return;
	}

	/**
	 * @see org.eclipse.emf.ecore.EObject#eIsSet(EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return LOCATION_EDEFAULT == null? location != null : !LOCATION_EDEFAULT.equals(location);
			case 1 :
				return inbound != null && !inbound.isEmpty();
			case 2 :
				return outbound != null && !outbound.isEmpty();
			case 3 :
				return getComposition() != null;
			case 4 :
				// Reads the field directly, so before any getOutTerminals call this is false even
				// though the first access would add a terminal.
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
	 * Returns the color graphic, a 16x16 GIF.
	 * 
	 * @see com.ibm.etools.eflow.FCMSource#getColorGraphic16()
	 */
	public Graphic getColorGraphic16() {
		// Built on first call from the utility factory and pointed at the bundled 16-pixel icon
		// resource.
		if (colorGraphic16 == null) {
			colorGraphic16 = UtilityPackage.eINSTANCE.getUtilityFactory().createGIFFileGraphic();
			colorGraphic16.setResourceName("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/source.gif");
		}
		return colorGraphic16;
	}

	/**
	 * Returns the color graphic, a 32x32 GIF.
	 * 
	 * @see com.ibm.etools.eflow.FCMSource#getColorGraphic32()
	 */
	public Graphic getColorGraphic32() {
		// Same lazy creation as the 16-pixel graphic, using the 32-pixel icon.
		if (colorGraphic32 == null) {
			colorGraphic32 = UtilityPackage.eINSTANCE.getUtilityFactory().createGIFFileGraphic();
			colorGraphic32.setResourceName("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj32/source.gif");
		}
		return colorGraphic32;
	}

	private static FCMSink getOutTerminalNode() {
		// Null only while the static field initializer runs, which lets the first call build the
		// node; afterwards the cached sink is returned.
		if (OUT_TERMINAL_NODE != null) {
			return OUT_TERMINAL_NODE;
		}
		FCMSink outNode = EflowFactory.eINSTANCE.createFCMSink();
		// The label comes from the plug-in's localized strings and is wrapped as a constant
		// translation on the sink.
		String name = FCBPlugin.getString("FlowEditor.sink"); //$NON-NLS-1$
		ConstantString translation = UtilityFactory.eINSTANCE.createConstantString();
		translation.setString(name);

		outNode.setLocation(new Point(100, 100));
		outNode.setTranslation(translation);
		return outNode;
	}

	/** 
	 * @see com.ibm.etools.eflow.impl.NodeImpl#getOutTerminals()
	 */
	public EList getOutTerminals() {
		// While fInitialized is false, add one out terminal targeting the shared sink straight
		// into the inherited list, then set the flag so later calls return that list unchanged.
		if (!isInitialized()) {
			OutTerminal terminal = EflowFactory.eINSTANCE.createOutTerminal();
			terminal.setTerminalNode(getOutTerminalNode());
			super.getOutTerminals().add(terminal);
			fInitialized = true;
		}
		return super.getOutTerminals();
	}

	/**
	 * Returns the inherited display name, decoded as a terminal id.
	 */
	public String getDisplayName() {
		return FCBUtils.decodeInTerminalID(super.getDisplayName());
	}
}
