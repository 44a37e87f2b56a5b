/*
 * Implements a flow node whose in and out terminals come from the FCMComposite that is its EClass:
 * each FCMSource node in that composite's composition gives an InTerminal, each FCMSink gives an
 * OutTerminal, and each entry of the dynamic input and output lists adds one more. Terminals are
 * built lazily on the first terminal getter call, rebuilt by refreshTerminals (which also rebinds
 * links by terminal name), and extended by eNotify when a dynamic terminal is added. The
 * reflective accessors dispatch on feature IDs 0 to 11, with 10 and 11 the dynamic lists, and pass
 * any other feature to the dynamic settings. eSetClass carries attribute values across a change of
 * composite class, and a nested properties holder lets the dynamic settings array grow on demand.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMRotationKind;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.eflow.model.MFTXMIHelper;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.gef.emf.utility.Graphic;
import com.ibm.etools.gef.emf.utility.UtilityPackage;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class FCMBlockImpl extends FCMNodeImpl implements FCMBlock {
	/**
	 * The cached value of the '{@link #getDynamicInputTerminals() <em>Dynamic Input Terminals</em>}' containment reference list.
	 * @see #getDynamicInputTerminals()
	 */
	protected EList dynamicInputTerminals = null;

	/**
	 * The cached value of the '{@link #getDynamicOutputTerminals() <em>Dynamic Output Terminals</em>}' containment reference list.
	 * @see #getDynamicOutputTerminals()
	 */
	protected EList dynamicOutputTerminals = null;

	protected FCMBlockImpl() {
		super();
	}

	/**
	 * Lazily installs FCMPropertiesHolderImpl rather than the default holder, so dynamic settings
	 * for the composite's own attributes can grow past their first allocated size.
	 */
	protected EPropertiesHolder eProperties() {
		if (eProperties == null) {
			eProperties = new FCMPropertiesHolderImpl();
		}
		return eProperties;
	}

	protected EClass eStaticClass() {
		return EflowPackage.eINSTANCE.getFCMBlock();
	}

	public EList getDynamicInputTerminals() {
		if (dynamicInputTerminals == null) {
			// Feature ID 10 ties this containment list to case 10 of eInverseRemove; only
			// FCMSource elements are accepted, and adding one makes this block its container.
			dynamicInputTerminals = new EObjectContainmentEList(FCMSource.class, this, 10);
		}
		return dynamicInputTerminals;
	}

	/**
	 * Same as the input list but with feature ID 11 and FCMSink elements.
	 */
	public EList getDynamicOutputTerminals() {
		if (dynamicOutputTerminals == null) {
			dynamicOutputTerminals = new EObjectContainmentEList(FCMSink.class, this, 11);
		}
		return dynamicOutputTerminals;
	}

	public void refreshTerminals() {
		// initTerminals only appends, so both lists must be emptied first or every terminal would
		// appear twice after a refresh.
		getInTerminals().clear();
		getOutTerminals().clear();
		initTerminals();
		// Setting the flag here stops the lazy getters from running initTerminals again and
		// appending a second set.
		fInitialized = true;
			//refresh inbound links
		for (Iterator iterator = getInbound().iterator(); iterator.hasNext();) {
			// The old InTerminal objects were discarded, so each inbound link is rebound by name
			// on its target node; if no terminal of that name exists any more, the reference is
			// unset rather than left on a removed terminal.
			TerminalToTerminalLink link = (TerminalToTerminalLink) iterator.next();
			InTerminal newITerminal = link.getTargetNode().getInTerminal(link.getTargetTerminalName());
			if (newITerminal == null){
				link.eUnset(EflowPackage.eINSTANCE.getTerminalToTerminalLink_TargetTerminal());
			}else
				link.setTargetTerminal(newITerminal);
		}
			//refresh outbound links
		for (Iterator iterator = getOutbound().iterator(); iterator.hasNext();) {
			// Outbound links are rebound the same way, using the source node and source terminal
			// name.
			TerminalToNodeLink link = (TerminalToNodeLink) iterator.next();
			OutTerminal newOTerminal = link.getSourceNode().getOutTerminal(link.getSourceTerminalName());
			if (newOTerminal == null){
				link.eUnset(EflowPackage.eINSTANCE.getTerminalToNodeLink_SourceTerminal());
			}else
				link.setSourceTerminal(newOTerminal);
		}
	}
	
	/**
	 * Inbound (1) and outbound (2) are bidirectional lists updated with basicAdd, so no second
	 * inverse call is made. Composition (3) is the container: the block is first detached from any
	 * current container, so it is never held by two at once.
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
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Called when the other end drops this block or one of its contained objects; each case clears
	 * only this side, via basicRemove or a basicSet to null, without notifying the other end
	 * again.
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
				case 8:
					return basicSetShortDescription(null, msgs);
				case 9:
					return basicSetLongDescription(null, msgs);
				case 7:
					return basicSetTranslation(null, msgs);
				case 10:
					return ((InternalEList)getDynamicInputTerminals()).basicRemove(otherEnd, msgs);
				case 11:
					return ((InternalEList)getDynamicOutputTerminals()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * When held through feature 3, the Composition is asked to remove this block from its own
	 * feature 1. A negative container ID marks a non-modelled opposite and is mapped back through
	 * EOPPOSITE_FEATURE_BASE.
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
	 * IDs 0 to 11 are the static features; any other feature, such as an attribute defined by the
	 * composite class, is read from the dynamic settings.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getLocation();
			case 1:
				return getInbound();
			case 2:
				return getOutbound();
			case 3:
				return getComposition();
			case 4:
				return getOutTerminals();
			case 5:
				return getInTerminals();
			case 6:
				return getRotation();
			case 7:
				return getTranslation();
			case 8:
				return getShortDescription();
			case 9:
				return getLongDescription();
			case 10:
				return getDynamicInputTerminals();
			case 11:
				return getDynamicOutputTerminals();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * List features are replaced whole: cleared, then filled from the given collection.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLocation((Point)newValue);
				return;
			case 1:
				getInbound().clear();
				getInbound().addAll((Collection)newValue);
				return;
			case 2:
				getOutbound().clear();
				getOutbound().addAll((Collection)newValue);
				return;
			case 3:
				setComposition((Composition)newValue);
				return;
			case 4:
				getOutTerminals().clear();
				getOutTerminals().addAll((Collection)newValue);
				return;
			case 5:
				getInTerminals().clear();
				getInTerminals().addAll((Collection)newValue);
				return;
			case 6:
				setRotation((FCMRotationKind)newValue);
				return;
			case 7:
				setTranslation((AbstractString)newValue);
				return;
			case 8:
				setShortDescription((AbstractString)newValue);
				return;
			case 9:
				setLongDescription((AbstractString)newValue);
				return;
			case 10:
				getDynamicInputTerminals().clear();
				getDynamicInputTerminals().addAll((Collection)newValue);
				return;
			case 11:
				getDynamicOutputTerminals().clear();
				getDynamicOutputTerminals().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Lists are cleared, references set to null, and location and rotation reset to their
	 * defaults.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLocation((Point)LOCATION_EDEFAULT);
				return;
			case 1:
				getInbound().clear();
				return;
			case 2:
				getOutbound().clear();
				return;
			case 3:
				setComposition((Composition)null);
				return;
			case 4:
				getOutTerminals().clear();
				return;
			case 5:
				getInTerminals().clear();
				return;
			case 6:
				setRotation(ROTATION_EDEFAULT);
				return;
			case 7:
				setTranslation((AbstractString)null);
				return;
			case 8:
				setShortDescription((AbstractString)null);
				return;
			case 9:
				setLongDescription((AbstractString)null);
				return;
			case 10:
				getDynamicInputTerminals().clear();
				return;
			case 11:
				getDynamicOutputTerminals().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Lists count as set only once created and non-empty; the fields are read directly so asking
	 * does not allocate a lazy list.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
			case 1:
				return inbound != null && !inbound.isEmpty();
			case 2:
				return outbound != null && !outbound.isEmpty();
			case 3:
				return getComposition() != null;
			case 4:
				return outTerminals != null && !outTerminals.isEmpty();
			case 5:
				return inTerminals != null && !inTerminals.isEmpty();
			case 6:
				return rotation != ROTATION_EDEFAULT;
			case 7:
				return translation != null;
			case 8:
				return shortDescription != null;
			case 9:
				return longDescription != null;
			case 10:
				return dynamicInputTerminals != null && !dynamicInputTerminals.isEmpty();
			case 11:
				return dynamicOutputTerminals != null && !dynamicOutputTerminals.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Add the graphics to this node
	 */
	private GIFFileGraphic defaultColorGraphic16;
	/**
	 * Fallback icons are created at most once per block and reused on later calls.
	 */
	private GIFFileGraphic defaultColorGraphic32;

	/**
	 * Prefers the 16-pixel graphic of the composite class, casting it to GIFFileGraphic, and falls
	 * back to the built-in block icon only when the composite has none.
	 */
	public Graphic getColorGraphic16() {
		FCMComposite node = (FCMComposite) this.eClass();
		GIFFileGraphic colorGraphic = (GIFFileGraphic) node.getColorGraphic16();
		if (colorGraphic == null) {
			if (defaultColorGraphic16 == null) {
				defaultColorGraphic16 = UtilityPackage.eINSTANCE.getUtilityFactory().createGIFFileGraphic();
				defaultColorGraphic16.setResourceName("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/block.gif");
			}
			colorGraphic = defaultColorGraphic16;
		}
		return colorGraphic;
	}
	
	/**
	 * Same lookup as getColorGraphic16, for the 32-pixel graphic.
	 */
	public Graphic getColorGraphic32() {
		FCMComposite node = (FCMComposite) this.eClass();
		GIFFileGraphic colorGraphic = (GIFFileGraphic) node.getColorGraphic32();
		if (colorGraphic == null) {
			if (defaultColorGraphic32 == null) {
				defaultColorGraphic32 = UtilityPackage.eINSTANCE.getUtilityFactory().createGIFFileGraphic();
				defaultColorGraphic32.setResourceName("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj32/block.gif");
			}
			colorGraphic = defaultColorGraphic32;
		}
		return colorGraphic;
	}
	
	
	/**
	 * Appends to the inherited lists through super, which keeps the lazy getters from re-entering;
	 * callers must clear the lists first or call it only once. Requires the EClass to be an
	 * FCMComposite with a non-null composition.
	 */
	private void initTerminals() {
		//Terminals for the source and sink nodes of the composition
		FCMNode nextNode;	
		Composition composition = ((FCMComposite) this.eClass()).getComposition();
		Iterator iterator = composition.getNodes().iterator();
		for (; iterator.hasNext(); ) {
			nextNode = (FCMNode) iterator.next();	
			// Nodes that are neither source nor sink add nothing. For example, two sources, one
			// sink and one dynamic output terminal give two in terminals and two out terminals.
			if (nextNode instanceof FCMSource) {
				InTerminal inTerminal = EflowFactory.eINSTANCE.createInTerminal();
				inTerminal.setTerminalNode(nextNode);
				super.getInTerminals().add(inTerminal);
			}else if(nextNode instanceof FCMSink){
				OutTerminal outTerminal =  EflowFactory.eINSTANCE.createOutTerminal();
				outTerminal.setTerminalNode(nextNode);
				super.getOutTerminals().add(outTerminal);
			}
		}
		// The eIsSet check skips a dynamic list that is empty or was never created, without
		// allocating it.
		if (this.eIsSet(MOF.eflowPackage.getFCMBlock_DynamicOutputTerminal())){
			Iterator iter = getDynamicOutputTerminals().iterator();
			while (iter.hasNext()){
				OutTerminal next = EflowFactory.eINSTANCE.createOutTerminal();
				next.setTerminalNode((FCMSink) iter.next());
				super.getOutTerminals().add(next);
			}
		}
		if (this.eIsSet(MOF.eflowPackage.getFCMBlock_DynamicInputTerminal())){
			Iterator iter = getDynamicInputTerminals().iterator();
			while (iter.hasNext()){
				InTerminal next = EflowFactory.eINSTANCE.createInTerminal();
				next.setTerminalNode((FCMSource) iter.next());
				super.getInTerminals().add(next);
			}
		}
	}
	
	
	/**
	 * The first call to either terminal getter builds both lists at once; the two getters share
	 * one initialization flag.
	 */
	public EList getInTerminals() {
		if (!isInitialized()) {
			initTerminals();
			fInitialized = true;
		}
		return super.getInTerminals();
	}
	
	public EList getOutTerminals() {
		if (!isInitialized()) {
			initTerminals();
			fInitialized = true;
		}
		return super.getOutTerminals();
	}
	/**
	 * Only a change between two FCMComposite classes keeps state. Each set attribute of the old
	 * class is saved as a string under its name, the class is switched, settings are sized for the
	 * new dynamic features, and values are restored by name. Terminals are then rebuilt because
	 * the new composite may have other sources and sinks.
	 */
	public void eSetClass(EClass eNewClass) {
		EClass thisClass = eClass(); 
		EClass newClass = eNewClass; 
		if (thisClass instanceof FCMComposite && newClass instanceof FCMComposite){
			Map tempMap = new HashMap();
			Iterator iter1 = thisClass.getEAttributes().iterator();
			while (iter1.hasNext()){
				EAttribute attribute = (EAttribute) iter1.next();
				// getEAttributes returns only attributes declared directly on the old class, and
				// unset ones are skipped, so those take the new class's defaults.
				if(this.eIsSet(attribute)) {
					EDataType type = (EDataType)attribute.getEType();
					EFactory fac = type.getEPackage().getEFactoryInstance();
					String name = attribute.getName();
					Object value = eGet(attribute);
					String convertedVal = fac.convertToString(type,value);
					// A value whose string form is null is dropped and stays unset after the
					// switch.
					if (convertedVal != null)
						tempMap.put(name,convertedVal);	
				}
			}
			super.eSetClass(eNewClass);
			// Slots are needed only for features beyond the static ones: with 12 static features,
			// a new class with 15 features needs 3.
			int staticFeatures = eStaticFeatureCount();
			int dynamicFeatures = newClass.getEAllStructuralFeatures().size() - staticFeatures;
			if (dynamicFeatures > 0)
				eProperties().allocateSettings(dynamicFeatures);
			//Iterate over the map and set the attributes for the new class.
			//If the new class has no attribute of that name, a proxy attribute is created.
			Iterator iter = tempMap.entrySet().iterator();
			while (iter.hasNext()){
				Map.Entry newEntry = (Map.Entry) iter.next();
				String key = (String) newEntry.getKey();
				String value = (String) newEntry.getValue();
				// A name the new class lacks gets a proxy attribute, so no saved value is dropped.
				EAttribute newAttribute = (EAttribute)newClass.getEStructuralFeature(key); 
				if(newAttribute == null){
					//create a proxy attribute on the new class
					newAttribute =  MFTXMIHelper.createProxyAttribute(newClass,key);
				}
				EDataType type = (EDataType)newAttribute.getEType();
				EFactory fac = type.getEPackage().getEFactoryInstance();
				// The string is parsed with the new attribute's type, so a same-named attribute of
				// another type gets the value converted to that type.
				Object objectValue = fac.createFromString(type,value);
				eSet(newAttribute,objectValue);				
			}
			refreshTerminals();
		}else
			super.eSetClass(eNewClass);
	}
	/**
	 * Runs after normal delivery, and only a single ADD to a dynamic terminal list, matched by
	 * feature name, appends a matching terminal; other event types leave the terminal lists
	 * unchanged. Notifications whose feature is not a structural feature are ignored.
	 */
	public void eNotify(Notification msg) {
		/*Add a terminal when a dynamic input or output terminal is added*/
		super.eNotify(msg);
		Object feature = msg.getFeature();
		if ((feature == null) || !(feature instanceof EStructuralFeature)) {
			return;
		}
		String featureName = ((EStructuralFeature) feature).getName();
		if ("dynamicOutputTerminal".equals(featureName)) { 
			if (msg.getEventType() == Notification.ADD) {
				OutTerminal outTerminal = EflowFactory.eINSTANCE.createOutTerminal();
				FCMSink sink = (FCMSink) msg.getNewValue(); 
				outTerminal.setTerminalNode(sink);
				// The inherited list is used directly so that the lazy getter does not run
				// initTerminals here.
				super.getOutTerminals().add(outTerminal);
			}
		}else if ("dynamicInputTerminal".equals(featureName)) { 
			if (msg.getEventType() == Notification.ADD) {
				InTerminal inTerminal = EflowFactory.eINSTANCE.createInTerminal();
				FCMSource source = (FCMSource) msg.getNewValue(); 
				inTerminal.setTerminalNode(source);
				super.getInTerminals().add(inTerminal);	
			}
		}
	}
/**
 * Holder for dynamic settings whose array can grow after creation, since a class change may add
 * features beyond the first allocation.
 */
protected static class FCMPropertiesHolderImpl extends EPropertiesHolderImpl {
	/**
	 * allocateSettings replaces the array, so the old values are copied back. For example, i = 5
	 * with a length of 3 allocates 6 slots and restores the first 3.
	 */
	public void dynamicSet(int i, Object value) {
		//The settings array may be smaller than the index; grow it and
		//keep the values already stored
		if (i>=eSettings.length) {
			Object[] temp = eSettings;
			allocateSettings(i+1);
			int size = temp.length;
			for (int j = 0; j<size; j++)
				eSettings[j] = temp[j];
		}
		super.dynamicSet(i, value);
	}
	/**
	 * Unset goes through dynamicSet, so an index past the array grows it instead of failing.
	 */
	public void dynamicUnset(int i) {
		//We can just set the value to null for an unset attribute
		dynamicSet(i, null);
	}
	/**
	 * Never shrinks: a request of 2 when the length is 4 reallocates at 4. With no array yet, one
	 * is allocated first so its length can be read.
	 */
	public void allocateSettings(int size) {
		//If this is a new derived type we may not have settings
		if (eSettings == null){
			super.allocateSettings(size);
		}
		super.allocateSettings(Math.max(size,eSettings.length));
	}
	/**
	 * An index past the array has never been set, so it reads as null instead of failing.
	 */
	public Object dynamicGet(int i) {
			//An index beyond the settings array belongs to an unset
			//attribute, so null is returned for it.
			if (i>=eSettings.length) {
				return null;
			}
			return super.dynamicGet(i);
		}
	}
}
