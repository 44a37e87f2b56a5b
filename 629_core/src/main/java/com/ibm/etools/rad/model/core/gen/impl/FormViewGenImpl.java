/*
 * Stores the FormView attributes of a data view: two Integer counts, four enumeration literals and
 * an RGBValue reference. Each attribute is paired with a boolean flag that records whether it was
 * explicitly set. Typed getters return the stored field when its flag is true, and otherwise the
 * feature's default from the model package registered as "core.xmi". Typed setters hand the
 * feature and the current field to inherited refSetValueFor... helpers. The reflective ref...
 * methods map a feature to its id 0 to 6 in the FormView class, dispatch to the matching accessor
 * or field, and delegate any other id to DataViewImpl.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RGBValue;
import com.ibm.etools.rad.model.core.gen.FormViewGen;
import com.ibm.etools.rad.model.core.impl.DataViewImpl;

/**
 * Abstract, so instances come from subclasses; the flag fields below decide whether a getter
 * returns the stored value or the model default.
 */
public abstract class FormViewGenImpl extends DataViewImpl implements FormViewGen, DataView {	
	public static final String copyright = "(c) Copyright Acme Widgets 2003.";

			/**
			 * Holds the explicitly set line count; it is read only while setNbLines is true, and
			 * refBasicUnsetValue sets it back to null.
			 */
			protected Integer nbLines = null;
			protected Integer nbColumns = null;
			/**
			 * Enumeration attributes keep the literal object itself; the Integer, int and String
			 * views are derived from it on each read.
			 */
			protected EEnumLiteral alignmentType = null;
			protected EEnumLiteral orientationType = null;
			protected EEnumLiteral labelDisplayType = null;
			protected EEnumLiteral sizingType = null;
			/**
			 * May hold a proxy until getLabelColor resolves it and writes the resolved object back
			 * into this field.
			 */
			protected RGBValue labelColor = null;

	/**
	 * A flag becomes true when refBasicSetValue stores its feature, even if the stored value is
	 * null, and false after refBasicUnsetValue. A set null therefore reads as null, while an unset
	 * feature reads as its default.
	 */
	protected boolean setNbLines = false;
	protected boolean setNbColumns = false;
	protected boolean setAlignmentType = false;
	protected boolean setOrientationType = false;
	protected boolean setLabelDisplayType = false;
	protected boolean setSizingType = false;
	protected boolean setLabelColor = false;
	
	protected FormViewGenImpl() {
		super();
	}
		
	/**
	 * Binds this instance to the FormView metaobject before initializing delegates, and returns
	 * this so the call can follow construction directly.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassFormView());
		initInstanceDelegates();
		return this;
	}
	
	/**
	 * Return the metaobject of the corresponding class override
	 * @return EClass Metaobject
	 */
	public EClass eClassFormView(){
		return ePackageModel().getFormView();
	}	
	
	/**
	 * Return the package containing the metaobjects
	 * @return ModelPackage
	 */
	public ModelPackage ePackageModel(){
		// Looks the package up in RefRegister by key on every call; every feature accessor goes
		// through here, so the package must be registered before any getter or setter runs.
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}
/**
 * For example, before any set this returns the feature default, which may be null; after
 * setNbLines(5) it returns 5; after setNbLines((Integer) null) it returns null, not the default,
 * because the flag is true.
 */
public Integer getNbLines() {
	if (setNbLines) {
		return nbLines;
	}
	else {
		return (Integer)((RefStructuralFeature)ePackageModel().getFormView_NbLines()).refGetDefaultValue();
	}
}
/**
 * Maps null to 0, so a result of 0 can mean an explicit 0 or no value at all.
 */
public int getValueNbLines() {
	Integer thing = getNbLines();
	return (thing != null) ? thing.intValue() : 0;
}
public void setNbLines(Integer newNbLines) {
	// The current field is passed as the old value for the inherited helper to work with.
	refSetValueForSimpleSF(ePackageModel().getFormView_NbLines(), nbLines, newNbLines) ;
}
public void setNbLines(int newNbLines) {
	// Boxes the primitive and takes the same path as the Integer overload.
	setNbLines(new Integer(newNbLines));
}
public void unsetNbLines() {
	// refBasicUnsetValue clears the field and flag and only returns a notification; notify is what
	// delivers it, so calling refBasicUnsetValue directly changes state without notifying.
	notify(refBasicUnsetValue(ePackageModel().getFormView_NbLines())); 	
}
public boolean isSetNbLines() {
	return setNbLines;
}
/**
 * Column count follows exactly the same set-flag and default rules as the line count.
 */
public Integer getNbColumns() {
	if (setNbColumns) {
		return nbColumns;
	}
	else {
		return (Integer)((RefStructuralFeature)ePackageModel().getFormView_NbColumns()).refGetDefaultValue();
	}
}
public int getValueNbColumns() {
	Integer thing = getNbColumns();
	return (thing != null) ? thing.intValue() : 0;
}
public void setNbColumns(Integer newNbColumns) {
	refSetValueForSimpleSF(ePackageModel().getFormView_NbColumns(), nbColumns, newNbColumns) ;
}
public void setNbColumns(int newNbColumns) {
	setNbColumns(new Integer(newNbColumns));
}
public void unsetNbColumns() {
	notify(refBasicUnsetValue(ePackageModel().getFormView_NbColumns())); 	
}
public boolean isSetNbColumns() {
	return setNbColumns;
}
/**
 * Unset returns the default literal of the feature, which the Integer, int and String getters
 * below all build on.
 */
public EEnumLiteral getLiteralAlignmentType() {
	if (setAlignmentType) {
		return alignmentType;
	}
	else {
		return (EEnumLiteral)((RefStructuralFeature)ePackageModel().getFormView_AlignmentType()).refGetDefaultValue();
	}
}
/**
 * Returns null only when no literal is stored and the default is null; otherwise it returns the
 * literal's int value boxed.
 */
public Integer getAlignmentType() {
	RefEnumLiteral thing = (RefEnumLiteral)getLiteralAlignmentType();
	return (thing != null) ?  new Integer(thing.intValue()) : null;
}
/**
 * As with the count getters, a missing literal reads as 0.
 */
public int getValueAlignmentType() {
	RefEnumLiteral thing = (RefEnumLiteral)getLiteralAlignmentType();
	return (thing != null) ? thing.intValue() : 0;
}
/**
 * Uses the literal's own toString, so the text depends on the literal class.
 */
public String getStringAlignmentType() {
	RefEnumLiteral thing = (RefEnumLiteral)getLiteralAlignmentType();
	return (thing != null) ? thing.toString() : null;
}
public void setAlignmentType(EEnumLiteral newAlignmentType) throws EnumerationException {
	refSetValueForEnumAttribute(ePackageModel().getFormView_AlignmentType(), alignmentType, newAlignmentType);
}
/**
 * Unboxes first, so a null Integer throws NullPointerException before any lookup. A number with no
 * literal in the feature's enum type throws EnumerationException and leaves the state unchanged.
 */
public void setAlignmentType(Integer ralAlignmentType) throws EnumerationException {
	EEnumLiteral eralAlignmentType = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageModel().getFormView_AlignmentType()).refType()).refLiteralFor(ralAlignmentType.intValue());
	if (eralAlignmentType == null) {
		throw new EnumerationException();
	}
	setAlignmentType(eralAlignmentType);
}
public void setAlignmentType(int ralAlignmentType) throws EnumerationException {
	// Same lookup as the Integer overload, without the unboxing step.
	EEnumLiteral eralAlignmentType = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageModel().getFormView_AlignmentType()).refType()).refLiteralFor(ralAlignmentType);
	if (eralAlignmentType == null) {
		throw new EnumerationException();
	}
	setAlignmentType(eralAlignmentType);
}
public void setAlignmentType(String ralAlignmentType) throws EnumerationException {
	// Resolves the literal from a string through the enum type; an unmatched string throws
	// EnumerationException before anything is stored.
	EEnumLiteral eralAlignmentType = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageModel().getFormView_AlignmentType()).refType()).refLiteralFor(ralAlignmentType);
	if (eralAlignmentType == null) {
		throw new EnumerationException();
	}
	setAlignmentType(eralAlignmentType);
}
public void unsetAlignmentType() {
	notify(refBasicUnsetValue(ePackageModel().getFormView_AlignmentType())); 	
}
public boolean isSetAlignmentType() {
	return setAlignmentType;
}
/**
 * Orientation, label display and sizing repeat the alignment pattern: a literal getter with
 * default fallback, three derived views, four setters and an unset.
 */
public EEnumLiteral getLiteralOrientationType() {
	if (setOrientationType) {
		return orientationType;
	}
	else {
		return (EEnumLiteral)((RefStructuralFeature)ePackageModel().getFormView_OrientationType()).refGetDefaultValue();
	}
}
public Integer getOrientationType() {
	RefEnumLiteral thing = (RefEnumLiteral)getLiteralOrientationType();
	return (thing != null) ?  new Integer(thing.intValue()) : null;
}
public int getValueOrientationType() {
	RefEnumLiteral thing = (RefEnumLiteral)getLiteralOrientationType();
	return (thing != null) ? thing.intValue() : 0;
}
public String getStringOrientationType() {
	RefEnumLiteral thing = (RefEnumLiteral)getLiteralOrientationType();
	return (thing != null) ? thing.toString() : null;
}
public void setOrientationType(EEnumLiteral newOrientationType) throws EnumerationException {
	refSetValueForEnumAttribute(ePackageModel().getFormView_OrientationType(), orientationType, newOrientationType);
}
/**
 * A null argument fails on unboxing; an unknown value fails with EnumerationException.
 */
public void setOrientationType(Integer ralOrientationType) throws EnumerationException {
	EEnumLiteral eralOrientationType = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageModel().getFormView_OrientationType()).refType()).refLiteralFor(ralOrientationType.intValue());
	if (eralOrientationType == null) {
		throw new EnumerationException();
	}
	setOrientationType(eralOrientationType);
}
public void setOrientationType(int ralOrientationType) throws EnumerationException {
	EEnumLiteral eralOrientationType = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageModel().getFormView_OrientationType()).refType()).refLiteralFor(ralOrientationType);
	if (eralOrientationType == null) {
		throw new EnumerationException();
	}
	setOrientationType(eralOrientationType);
}
public void setOrientationType(String ralOrientationType) throws EnumerationException {
	EEnumLiteral eralOrientationType = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageModel().getFormView_OrientationType()).refType()).refLiteralFor(ralOrientationType);
	if (eralOrientationType == null) {
		throw new EnumerationException();
	}
	setOrientationType(eralOrientationType);
}
public void unsetOrientationType() {
	notify(refBasicUnsetValue(ePackageModel().getFormView_OrientationType())); 	
}
public boolean isSetOrientationType() {
	return setOrientationType;
}
public EEnumLiteral getLiteralLabelDisplayType() {
	if (setLabelDisplayType) {
		return labelDisplayType;
	}
	else {
		return (EEnumLiteral)((RefStructuralFeature)ePackageModel().getFormView_LabelDisplayType()).refGetDefaultValue();
	}
}
public Integer getLabelDisplayType() {
	RefEnumLiteral thing = (RefEnumLiteral)getLiteralLabelDisplayType();
	return (thing != null) ?  new Integer(thing.intValue()) : null;
}
public int getValueLabelDisplayType() {
	RefEnumLiteral thing = (RefEnumLiteral)getLiteralLabelDisplayType();
	return (thing != null) ? thing.intValue() : 0;
}
public String getStringLabelDisplayType() {
	RefEnumLiteral thing = (RefEnumLiteral)getLiteralLabelDisplayType();
	return (thing != null) ? thing.toString() : null;
}
public void setLabelDisplayType(EEnumLiteral newLabelDisplayType) throws EnumerationException {
	refSetValueForEnumAttribute(ePackageModel().getFormView_LabelDisplayType(), labelDisplayType, newLabelDisplayType);
}
/**
 * The enum type comes from the feature's refType, so the accepted numbers are exactly that enum's
 * literals.
 */
public void setLabelDisplayType(Integer ralLabelDisplayType) throws EnumerationException {
	EEnumLiteral eralLabelDisplayType = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageModel().getFormView_LabelDisplayType()).refType()).refLiteralFor(ralLabelDisplayType.intValue());
	if (eralLabelDisplayType == null) {
		throw new EnumerationException();
	}
	setLabelDisplayType(eralLabelDisplayType);
}
public void setLabelDisplayType(int ralLabelDisplayType) throws EnumerationException {
	EEnumLiteral eralLabelDisplayType = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageModel().getFormView_LabelDisplayType()).refType()).refLiteralFor(ralLabelDisplayType);
	if (eralLabelDisplayType == null) {
		throw new EnumerationException();
	}
	setLabelDisplayType(eralLabelDisplayType);
}
public void setLabelDisplayType(String ralLabelDisplayType) throws EnumerationException {
	EEnumLiteral eralLabelDisplayType = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageModel().getFormView_LabelDisplayType()).refType()).refLiteralFor(ralLabelDisplayType);
	if (eralLabelDisplayType == null) {
		throw new EnumerationException();
	}
	setLabelDisplayType(eralLabelDisplayType);
}
public void unsetLabelDisplayType() {
	notify(refBasicUnsetValue(ePackageModel().getFormView_LabelDisplayType())); 	
}
public boolean isSetLabelDisplayType() {
	return setLabelDisplayType;
}
/**
 * Sizing reads its default through getFormView_SizingType; each enum feature has its own default.
 */
public EEnumLiteral getLiteralSizingType() {
	if (setSizingType) {
		return sizingType;
	}
	else {
		return (EEnumLiteral)((RefStructuralFeature)ePackageModel().getFormView_SizingType()).refGetDefaultValue();
	}
}
public Integer getSizingType() {
	RefEnumLiteral thing = (RefEnumLiteral)getLiteralSizingType();
	return (thing != null) ?  new Integer(thing.intValue()) : null;
}
public int getValueSizingType() {
	RefEnumLiteral thing = (RefEnumLiteral)getLiteralSizingType();
	return (thing != null) ? thing.intValue() : 0;
}
public String getStringSizingType() {
	RefEnumLiteral thing = (RefEnumLiteral)getLiteralSizingType();
	return (thing != null) ? thing.toString() : null;
}
public void setSizingType(EEnumLiteral newSizingType) throws EnumerationException {
	refSetValueForEnumAttribute(ePackageModel().getFormView_SizingType(), sizingType, newSizingType);
}
public void setSizingType(Integer ralSizingType) throws EnumerationException {
	EEnumLiteral eralSizingType = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageModel().getFormView_SizingType()).refType()).refLiteralFor(ralSizingType.intValue());
	if (eralSizingType == null) {
		throw new EnumerationException();
	}
	setSizingType(eralSizingType);
}
public void setSizingType(int ralSizingType) throws EnumerationException {
	EEnumLiteral eralSizingType = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageModel().getFormView_SizingType()).refType()).refLiteralFor(ralSizingType);
	if (eralSizingType == null) {
		throw new EnumerationException();
	}
	setSizingType(eralSizingType);
}
public void setSizingType(String ralSizingType) throws EnumerationException {
	EEnumLiteral eralSizingType = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ePackageModel().getFormView_SizingType()).refType()).refLiteralFor(ralSizingType);
	if (eralSizingType == null) {
		throw new EnumerationException();
	}
	setSizingType(eralSizingType);
}
public void unsetSizingType() {
	notify(refBasicUnsetValue(ePackageModel().getFormView_SizingType())); 	
}
public boolean isSetSizingType() {
	return setSizingType;
}
/**
 * When set and non-null, the stored value is resolved through InternalProxy and written back, so
 * later calls skip resolution. If resolution yields null, the flag is cleared and the next call
 * returns the default. Any exception, including a failed cast, returns null and leaves the field
 * and flag as they were.
 */
public RGBValue getLabelColor() {
	try {
		if (setLabelColor) {
			// A set null is returned as null, not replaced by the default.
			if (labelColor == null) return null;
			labelColor = (RGBValue)((InternalProxy)labelColor).resolve(this);
			// Clearing the flag lets later reads fall back to the feature default instead of
			// returning null.
			if (labelColor == null) setLabelColor = false;
			return labelColor;
		}
		else {
			return (RGBValue)((RefStructuralFeature)ePackageModel().getFormView_LabelColor()).refGetDefaultValue();
		}
	}
   catch (Exception e) {
      return null;
   }
}
public void setLabelColor(RGBValue newLabelColor) {
	// Uses the object-reference helper instead of the simple one, since the value is a model
	// object rather than a plain value.
	refSetValueForRefObjectSF(ePackageModel().getFormView_LabelColor(), labelColor, newLabelColor);
}
public void unsetLabelColor() {
	// With a value present, the change goes through the color's refSetContainer(null, null), and
	// its notification is sent. With no value, it goes straight to refBasicUnsetValue.
	if (labelColor != null) {
		notify(((Internals)labelColor).refSetContainer(null, null));
	}
	else {
		notify(refBasicUnsetValue(ePackageModel().getFormView_LabelColor()));
	}	
}
public boolean isSetLabelColor() {
	return setLabelColor;
}
/**
 * Reads go through the getters, so defaults and proxy resolution apply. Enum features come back as
 * literals, not Integers. A feature that is not an EStructuralFeature is handled by the
 * superclass.
 */
public Object refValue(RefStructuralFeature sf) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		return super.refValue(sf);
	}
	// The ids follow the order of features in the FormView metaclass: 0 nbLines, 1 nbColumns, 2
	// alignment, 3 orientation, 4 label display, 5 sizing, 6 labelColor. The cases must keep that
	// order.
	switch (((InternalEClassifier)eClassFormView()).getEFeatureId(feature)) {
		case 0 :
			return getNbLines();
		case 1 :
			return getNbColumns();
		case 2 :
			return getLiteralAlignmentType();
		case 3 :
			return getLiteralOrientationType();
		case 4 :
			return getLiteralLabelDisplayType();
		case 5 :
			return getLiteralSizingType();
		case 6 :
			return getLabelColor();
		default :
			return super.refValue(sf);
	}
}
/**
 * Returns the raw field only while its flag is set, and null otherwise; there is no default
 * fallback and no proxy resolution.
 */
public Object refBasicValue(RefStructuralFeature sf) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		return super.refBasicValue(sf);
	}
	switch (((InternalEClassifier)eClassFormView()).getEFeatureId(feature)) {
		case 0 :
			return setNbLines ? nbLines : null;
		case 1 :
			return setNbColumns ? nbColumns : null;
		case 2 :
			return setAlignmentType ? alignmentType : null;
		case 3 :
			return setOrientationType ? orientationType : null;
		case 4 :
			return setLabelDisplayType ? labelDisplayType : null;
		case 5 :
			return setSizingType ? sizingType : null;
		case 6 :
			if (setLabelColor && labelColor != null) {
				// a deleted referent clears the reference
				if (((InternalProxy)labelColor).refIsDeleted()) {
					// Clearing both field and flag makes later getters report the default and
					// refIsSet report false.
					labelColor = null;
					setLabelColor = false;
				}
				return labelColor;
			}
			else {
				return null;
			}
		default :
			return super.refBasicValue(sf);
	}
}
/**
 * Reports the flags only, so a feature explicitly set to null still counts as set.
 */
public boolean refIsSet(RefStructuralFeature sf) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		return super.refIsSet(sf);
	}
	switch (((InternalEClassifier)eClassFormView()).getEFeatureId(feature)) {
		case 0 :
			return isSetNbLines();
		case 1 :
			return isSetNbColumns();
		case 2 :
			return isSetAlignmentType();
		case 3 :
			return isSetOrientationType();
		case 4 :
			return isSetLabelDisplayType();
		case 5 :
			return isSetSizingType();
		case 6 :
			return isSetLabelColor();
		default :
			return super.refIsSet(sf);
	}
}
/**
 * Dispatches by the same feature ids to the public setters, so each change is sent through their
 * helpers.
 */
public void refSetValue(RefStructuralFeature sf, Object newValue) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		super.refSetValue(sf, newValue);
	}
	switch (((InternalEClassifier)eClassFormView()).getEFeatureId(feature)) {
		case 0 :
			// Counts may arrive as text and are parsed with new Integer(String): "12" becomes 12,
			// and a non-numeric string throws NumberFormatException.
			setNbLines(newValue instanceof String ? new Integer((String)newValue) : (Integer)newValue);
			return;
		case 1 :
			setNbColumns(newValue instanceof String ? new Integer((String)newValue) : (Integer)newValue);
			return;
		case 2 :
			// Enum cases expect an EEnumLiteral; an Integer or String here throws
			// ClassCastException instead of being looked up.
			setAlignmentType((EEnumLiteral)newValue);
			return;
		case 3 :
			setOrientationType((EEnumLiteral)newValue);
			return;
		case 4 :
			setLabelDisplayType((EEnumLiteral)newValue);
			return;
		case 5 :
			setSizingType((EEnumLiteral)newValue);
			return;
		case 6 :
			setLabelColor((RGBValue)newValue);
			return;
		default :
			super.refSetValue(sf, newValue);
			return;
	}
}
/**
 * Swaps the field, sets the flag and returns a NotificationImpl with kind code 1, the old value
 * and the new value. The notification is not sent here; the caller must deliver it.
 */
public Notification refBasicSetValue(RefStructuralFeature sf, Object newValue) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		return super.refBasicSetValue(sf, newValue);
	}
	switch (((InternalEClassifier)eClassFormView()).getEFeatureId(feature)) {
		case 0 : {
			// The old value is captured before the overwrite. For example, if nbLines is 3 and
			// this stores 4, the notification carries old 3 and new 4, and the flag becomes true.
			Integer oldNbLines = nbLines;
			nbLines = (Integer)newValue;
			setNbLines = true;
			return new NotificationImpl(refDelegateOwner() , 1 , ePackageModel().getFormView_NbLines(), oldNbLines, newValue);
		}
		case 1 : {
			Integer oldNbColumns = nbColumns;
			nbColumns = (Integer)newValue;
			setNbColumns = true;
			return new NotificationImpl(refDelegateOwner() , 1 , ePackageModel().getFormView_NbColumns(), oldNbColumns, newValue);
		}
		case 2 : {
			EEnumLiteral oldAlignmentType = alignmentType;
			alignmentType = (EEnumLiteral)newValue;
			setAlignmentType = true;
			return new NotificationImpl(refDelegateOwner() , 1 , ePackageModel().getFormView_AlignmentType(), oldAlignmentType, newValue);
		}
		case 3 : {
			EEnumLiteral oldOrientationType = orientationType;
			orientationType = (EEnumLiteral)newValue;
			setOrientationType = true;
			return new NotificationImpl(refDelegateOwner() , 1 , ePackageModel().getFormView_OrientationType(), oldOrientationType, newValue);
		}
		case 4 : {
			EEnumLiteral oldLabelDisplayType = labelDisplayType;
			labelDisplayType = (EEnumLiteral)newValue;
			setLabelDisplayType = true;
			return new NotificationImpl(refDelegateOwner() , 1 , ePackageModel().getFormView_LabelDisplayType(), oldLabelDisplayType, newValue);
		}
		case 5 : {
			EEnumLiteral oldSizingType = sizingType;
			sizingType = (EEnumLiteral)newValue;
			setSizingType = true;
			return new NotificationImpl(refDelegateOwner() , 1 , ePackageModel().getFormView_SizingType(), oldSizingType, newValue);
		}
		case 6 : {
			RGBValue oldLabelColor = labelColor;
			// No proxy resolution or containment step happens here; the object is stored as given.
			labelColor = (RGBValue)newValue;
			setLabelColor = true;
			return new NotificationImpl(refDelegateOwner() , 1 , ePackageModel().getFormView_LabelColor(), oldLabelColor, newValue);
		}
		default :
			return super.refBasicSetValue(sf, newValue);
	}
}
/**
 * Routes to the public unset methods, so notifications are sent and labelColor takes its container
 * path.
 */
public void refUnsetValue(RefStructuralFeature sf) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		super.refUnsetValue(sf);
	}
	switch (((InternalEClassifier)eClassFormView()).getEFeatureId(feature)) {
		case 0 :
			unsetNbLines();
			return;
		case 1 :
			unsetNbColumns();
			return;
		case 2 :
			unsetAlignmentType();
			return;
		case 3 :
			unsetOrientationType();
			return;
		case 4 :
			unsetLabelDisplayType();
			return;
		case 5 :
			unsetSizingType();
			return;
		case 6 :
			unsetLabelColor();
			return;
		default :
			super.refUnsetValue(sf);
			return;
	}
}
/**
 * Each case clears the field, then the flag, then reads the getter, so the getter already sees the
 * unset state. Unsets use kind code 2.
 */
public Notification refBasicUnsetValue(RefStructuralFeature sf) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)sf;
	}
	catch (ClassCastException e) {
		return super.refBasicUnsetValue(sf);
	}
	// the notification's new value is the feature's default after the unset
	switch (((InternalEClassifier)eClassFormView()).getEFeatureId(feature)) {
		case 0 : {
			Integer oldNbLines = nbLines;
			nbLines = null;
			setNbLines = false;
			// For example, with nbLines 7 and a null default, the notification carries old 7 and
			// new null.
			return new NotificationImpl(refDelegateOwner() , 2 , ePackageModel().getFormView_NbLines(), oldNbLines, getNbLines());
		}
		case 1 : {
			Integer oldNbColumns = nbColumns;
			nbColumns = null;
			setNbColumns = false;
			return new NotificationImpl(refDelegateOwner() , 2 , ePackageModel().getFormView_NbColumns(), oldNbColumns, getNbColumns());
		}
		case 2 : {
			EEnumLiteral oldAlignmentType = alignmentType;
			alignmentType = null;
			setAlignmentType = false;
			return new NotificationImpl(refDelegateOwner() , 2 , ePackageModel().getFormView_AlignmentType(), oldAlignmentType, getLiteralAlignmentType());
		}
		case 3 : {
			EEnumLiteral oldOrientationType = orientationType;
			orientationType = null;
			setOrientationType = false;
			return new NotificationImpl(refDelegateOwner() , 2 , ePackageModel().getFormView_OrientationType(), oldOrientationType, getLiteralOrientationType());
		}
		case 4 : {
			EEnumLiteral oldLabelDisplayType = labelDisplayType;
			labelDisplayType = null;
			setLabelDisplayType = false;
			return new NotificationImpl(refDelegateOwner() , 2 , ePackageModel().getFormView_LabelDisplayType(), oldLabelDisplayType, getLiteralLabelDisplayType());
		}
		case 5 : {
			EEnumLiteral oldSizingType = sizingType;
			sizingType = null;
			setSizingType = false;
			return new NotificationImpl(refDelegateOwner() , 2 , ePackageModel().getFormView_SizingType(), oldSizingType, getLiteralSizingType());
		}
		case 6 : {
			RGBValue oldLabelColor = labelColor;
			labelColor = null;
			setLabelColor = false;
			// With the flag now false, getLabelColor takes its default branch, so the new value is
			// the feature default.
			return new NotificationImpl(refDelegateOwner() , 2 , ePackageModel().getFormView_LabelColor(), oldLabelColor, getLabelColor());
		}
		default :
			return super.refBasicUnsetValue(sf);
	}
}
/** 
	 * toString utility method
	 */
	public String toString() {
          // Builds "(name: value, ...)" from the set attributes among the six count and enum
          // fields, in declaration order, and appends it to super.toString(). labelColor is not
          // included. If nothing is set, only super.toString() is returned.
          boolean empty = true;
          boolean first = true;
          String string = "(";
          if (isSetNbLines()) {
          	// first is true until one attribute has been written, so the separator goes only
          	// between entries. For example, with just nbLines 3 and nbColumns 2 set, the text is
          	// "(nbLines: 3, nbColumns: 2)".
          	if (!first) {
          		string += ", ";
               first = false;
          	}
          	string += "nbLines: " + nbLines;
            empty = first = false;
          }
          if (isSetNbColumns()) {
          	if (!first) {
          		string += ", ";
               first = false;
          	}
          	string += "nbColumns: " + nbColumns;
            empty = first = false;
          }
          if (isSetAlignmentType()) {
          	if (!first) {
          		string += ", ";
               first = false;
          	}
          	string += "alignmentType: " + alignmentType;
            empty = first = false;
          }
          if (isSetOrientationType()) {
          	if (!first) {
          		string += ", ";
               first = false;
          	}
          	string += "orientationType: " + orientationType;
            empty = first = false;
          }
          if (isSetLabelDisplayType()) {
          	if (!first) {
          		string += ", ";
               first = false;
          	}
          	string += "labelDisplayType: " + labelDisplayType;
            empty = first = false;
          }
          if (isSetSizingType()) {
          	if (!first) {
          		string += ", ";
               first = false;
          	}
          	string += "sizingType: " + sizingType;
            empty = first = false;
          }
          string += ")";
          // empty stays true only when none of the six flags are set, which keeps "()" from being
          // appended.
          return empty ? super.toString() : super.toString() + " " + string;
     }


}
