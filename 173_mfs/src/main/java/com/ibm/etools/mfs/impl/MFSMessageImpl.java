/*
 * Models a message statement with eight features (fill, ignore, option, paging, type, logical
 * pages, format, next message), each held in a field, and all but the list paired with a flag so
 * "unset" stays distinct from "set to null". Typed getters return the field while its flag is up
 * and otherwise the feature's default from the package metadata, which is looked up in RefRegister
 * under "MFS.xmi". The reflective ref* methods turn a feature into an index from 0 to 7 with
 * getEFeatureId and dispatch to the typed accessors. Any other index, and any argument that is not
 * an EStructuralFeature, goes to the superclass. Format and next message may hold proxies, which
 * are resolved when read and dropped once they resolve to null or are found deleted.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.mfs.MFSFormat;
import com.ibm.etools.mfs.MFSMessage;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSStatement;

public class MFSMessageImpl extends MFSStatementImpl implements MFSMessage, MFSStatement {
	public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$
	/**
	 * Raw values are kept apart from their flags, so a null here can mean either "never set" or
	 * "explicitly set to null"; the matching set flag tells the two apart.
	 */
	protected String fill = null;
	protected Boolean ignore = null;
	protected Integer option = null;
	protected Boolean paging = null;
	protected EEnumLiteral type = null;
	protected EList logicalPages = null;
	protected MFSFormat format = null;
	protected MFSMessage nextMessage = null;
	/**
	 * Each flag is raised by refBasicSetValue and cleared by refBasicUnsetValue; for the two
	 * references it is also cleared when the referent resolves to null or is found deleted.
	 */
	protected boolean setFill = false;
	protected boolean setIgnore = false;
	protected boolean setOption = false;
	protected boolean setPaging = false;
	protected boolean setType = false;
	protected boolean setFormat = false;
	protected boolean setNextMessage = false;
protected MFSMessageImpl() {
	super();
}
/**
 * Binds the instance to the MFSMessage class before delegates are initialized, and returns this so
 * the call can be chained after construction.
 */
public RefObject initInstance() {
	refSetMetaObject(eClassMFSMessage());
	initInstanceDelegates();
	return this;
}
public EClass eClassMFSMessage() {
	return ePackageMFS().getMFSMessage();
}
public MFSPackage ePackageMFS() {
	// Looked up in the registry on every call rather than cached; the cast fails if the object
	// registered under this key is not an MFSPackage.
	return (MFSPackage) RefRegister.getPackage("MFS.xmi");
}
public String getFill() {
	if (setFill)
		return fill;
	// The default is returned only when the flag is down, so after setFill(null) this returns
	// null, not the default.
	return (String)((RefStructuralFeature)ePackageMFS().getMFSMessage_Fill()).refGetDefaultValue();
}
public void setFill(String newFill) {
	// The current field is handed over as the old value so the helper can report the change.
	refSetValueForSimpleSF(ePackageMFS().getMFSMessage_Fill(), fill, newFill);
}
public void unsetFill() {
	// refBasicUnsetValue clears the field and flag and builds the event; notify then publishes it,
	// so listeners see the default as the new value.
	notify(refBasicUnsetValue(ePackageMFS().getMFSMessage_Fill()));
	
	
}
public boolean isSetFill() {
	return setFill;
}
public Boolean getIgnore() {
	if (setIgnore)
		return ignore;
	return (Boolean)((RefStructuralFeature)ePackageMFS().getMFSMessage_Ignore()).refGetDefaultValue();
}
public boolean isIgnore() {
	Boolean val = getIgnore();
	// A null result (no value and no default) reads as false.
	return val != null ? val.booleanValue() : false;
}
public void setIgnore(Boolean newIgnore)
{
	refSetValueForSimpleSF(ePackageMFS().getMFSMessage_Ignore(), ignore, newIgnore);
}
public void setIgnore(boolean newIgnore) {
	setIgnore(newIgnore ? Boolean.TRUE : Boolean.FALSE);
}
public void unsetIgnore() {
	notify(refBasicUnsetValue(ePackageMFS().getMFSMessage_Ignore()));
	
	
}
public boolean isSetIgnore() {
	return setIgnore;
}
public Integer getOption() {
	if (setOption)
		return option;
	return (Integer)((RefStructuralFeature)ePackageMFS().getMFSMessage_Option()).refGetDefaultValue();
}
public int getValueOption() {
	Integer val = getOption();
	// A null option with no default reads as 0, so callers cannot tell "unset, no default" from 0
	// through this method.
	return val != null ? val.intValue() : 0;
}
public void setOption(Integer newOption) {
	refSetValueForSimpleSF(ePackageMFS().getMFSMessage_Option(), option, newOption);
}
public void setOption(int newOption) {
	setOption(new Integer(newOption));
}
public void unsetOption() {
	notify(refBasicUnsetValue(ePackageMFS().getMFSMessage_Option()));
	
	
}
public boolean isSetOption() {
	return setOption;
}
public Boolean getPaging() {
	if (setPaging)
		return paging;
	return (Boolean)((RefStructuralFeature)ePackageMFS().getMFSMessage_Paging()).refGetDefaultValue();
}
public boolean isPaging() {
	Boolean val = getPaging();
	return val != null ? val.booleanValue() : false;
}
public void setPaging(Boolean newPaging)
{
	refSetValueForSimpleSF(ePackageMFS().getMFSMessage_Paging(), paging, newPaging);
}
public void setPaging(boolean newPaging) {
	setPaging(newPaging ? Boolean.TRUE : Boolean.FALSE);
}
public void unsetPaging() {
	notify(refBasicUnsetValue(ePackageMFS().getMFSMessage_Paging()));
	
	
}
public boolean isSetPaging() {
	return setPaging;
}
public EEnumLiteral getLiteralType() {
	if (setType)
		return type;
	return (EEnumLiteral)((RefStructuralFeature)ePackageMFS().getMFSMessage_Type()).refGetDefaultValue();
}
/**
 * Wraps the literal's number, e.g. a literal with value 2 gives Integer 2; no literal gives null
 * rather than 0, unlike getValueType.
 */
public Integer getType() {
	RefEnumLiteral val = getLiteralType();
	if (val != null)
		return new Integer(val.intValue());
	else
		return null;
}
public int getValueType() {
	RefEnumLiteral val = getLiteralType();
	if (val != null)
		return val.intValue();
	else
		return 0;
}
public String getStringType() {
	RefEnumLiteral val = getLiteralType();
	if (val != null)
		return val.toString();
	else
		return null;
}
public void setType(EEnumLiteral newType) throws com.ibm.etools.emf.ref.EnumerationException {
	refSetValueForEnumAttribute(ePackageMFS().getMFSMessage_Type(), type, newType);
}
public void setType(Integer newType) throws com.ibm.etools.emf.ref.EnumerationException {
	// A null argument throws NullPointerException at intValue() before any lookup happens.
	EEnumLiteral literal = (EEnumLiteral) ((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSMessage_Type()).refType()).refLiteralFor(newType.intValue());
	// A number with no matching literal leaves the current type unchanged and throws.
	if (literal == null)
		throw new com.ibm.etools.emf.ref.EnumerationException();
	setType(literal);
}
public void setType(int newType) throws com.ibm.etools.emf.ref.EnumerationException {
	EEnumLiteral literal = (EEnumLiteral) ((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSMessage_Type()).refType()).refLiteralFor(newType);
	if (literal == null)
		throw new com.ibm.etools.emf.ref.EnumerationException();
	setType(literal);
}
public void setType(String newValue) throws com.ibm.etools.emf.ref.EnumerationException {
	// Looks the literal up by its name instead of its number; an unknown name throws as above.
	EEnumLiteral literal = (EEnumLiteral) ((RefEnum)((RefStructuralFeature)ePackageMFS().getMFSMessage_Type()).refType()).refLiteralFor(newValue);
	if (literal == null)
		throw new com.ibm.etools.emf.ref.EnumerationException();
	setType(literal);
}
public void unsetType() {
	notify(refBasicUnsetValue(ePackageMFS().getMFSMessage_Type()));
	
	
}
public boolean isSetType() {
	return setType;
}
public EList getLogicalPages() {
	// Created on first read and owned by refDelegateOwner(), so refBasicValue still sees null for
	// this list until some getter has run.
	if (logicalPages == null)
		logicalPages = newCollection(refDelegateOwner(), ePackageMFS().getMFSMessage_LogicalPages(), true);
	return logicalPages;
}
public MFSFormat getFormat() {
	try {
		if (format == null)
			return null;
		// The resolved object replaces the stored proxy, so later reads skip resolution.
		format = (MFSFormat)((InternalProxy)format).resolve(this, ePackageMFS().getMFSMessage_Format());
		// A proxy that resolves to nothing also clears the flag, so isSetFormat turns false after
		// this read.
		if (format == null)
			setFormat = false;
		return format;
	} catch (Exception e) {
		// Any failure during resolution yields null, but the field and flag are left as they were.
		return null;
	}
}
public void setFormat(MFSFormat newFormat) {
	refSetValueForSimpleSF(ePackageMFS().getMFSMessage_Format(), format, newFormat);
}
public void unsetFormat() {
	// Unlike the attribute unsetters, this goes through the inherited reference helper instead of
	// calling refBasicUnsetValue and notify directly.
	refUnsetValueForSimpleSF(ePackageMFS().getMFSMessage_Format());
	
	
}
public boolean isSetFormat() {
	return setFormat;
}
public MFSMessage getNextMessage() {
	try {
		if (nextMessage == null)
			return null;
		nextMessage = (MFSMessage)((InternalProxy)nextMessage).resolve(this, ePackageMFS().getMFSMessage_NextMessage());
		if (nextMessage == null)
			setNextMessage = false;
		return nextMessage;
	} catch (Exception e) {
		return null;
	}
}
public void setNextMessage(MFSMessage newNextMessage) {
	refSetValueForSimpleSF(ePackageMFS().getMFSMessage_NextMessage(), nextMessage, newNextMessage);
}
public void unsetNextMessage() {
	refUnsetValueForSimpleSF(ePackageMFS().getMFSMessage_NextMessage());
	
	
}
public boolean isSetNextMessage() {
	return setNextMessage;
}
/**
 * Returns values as the typed getters do: defaults filled in, proxies resolved and the logical
 * page list created if absent. Case numbers must stay in step with the feature order of the
 * MFSMessage class.
 */
public Object refValue(RefStructuralFeature sf) {
	Object val = null;
	EStructuralFeature esf = null;
	try
	{
		esf = (EStructuralFeature) sf;
	}
	catch (ClassCastException e)
	{
		return super.refValue(sf);
	}
	switch (((InternalEClassifier)eClassMFSMessage()).getEFeatureId(esf)) {
		case 0:
			val = getFill();
			break;
		case 1:
			val = getIgnore();
			break;
		case 2:
			val = getOption();
			break;
		case 3:
			val = getPaging();
			break;
		case 4:
			val = getLiteralType();
			break;
		case 5:
			val = getLogicalPages();
			break;
		case 6:
			val = getFormat();
			break;
		case 7:
			val = getNextMessage();
			break;
		default:
			val = super.refValue(sf);
			break;
	}
	return val;
}
/**
 * Returns stored values with no defaults and no proxy resolution, so an unset attribute reads as
 * null here even if its feature has a default.
 */
public Object refBasicValue(RefStructuralFeature sf) {
	Object val = null;
	EStructuralFeature esf = null;
	try
	{
		esf = (EStructuralFeature) sf;
	}
	catch (ClassCastException e)
	{
		return super.refBasicValue(sf);
	}
	switch (((InternalEClassifier)eClassMFSMessage()).getEFeatureId(esf)) {
		case 0:
			val = setFill ? fill : null;
			break;
		case 1:
			val = setIgnore ? ignore : null;
			break;
		case 2:
			val = setOption ? option : null;
			break;
		case 3:
			val = setPaging ? paging : null;
			break;
		case 4:
			val = setType ? type : null;
			break;
		case 5:
			// The list is returned as it stands and may be null if getLogicalPages has never run.
			val = logicalPages;
			break;
		case 6:
			// A reference counts only when its flag is up and its field is non-null.
			val = setFormat && format != null ? format : null;
			// a deleted referent is dropped
			if (val != null && ((InternalProxy)val).refIsDeleted()) {
				format = (MFSFormat) (val = null);
				setFormat = false;
			}
			break;
		case 7:
			val = setNextMessage && nextMessage != null ? nextMessage : null;
			// Same drop-on-delete rule as format: the field and flag are both reset before null is
			// returned.
			if (val != null && ((InternalProxy)val).refIsDeleted()) {
				nextMessage = (MFSMessage) (val = null);
				setNextMessage = false;
			}
			break;
		default:
			val = super.refBasicValue(sf);
			break;
	}
	return val;
}
/**
 * Logical pages (index 5) has no flag in this class and falls to the default branch, as does any
 * unknown index.
 */
public boolean refIsSet(RefStructuralFeature sf) {
	Object val = null;
	EStructuralFeature esf = null;
	try
	{
		esf = (EStructuralFeature) sf;
	}
	catch (ClassCastException e)
	{
		return super.refIsSet(sf);
	}
	switch (((InternalEClassifier)eClassMFSMessage()).getEFeatureId(esf)) {
		case 0:
			return isSetFill();
		case 1:
			return isSetIgnore();
		case 2:
			return isSetOption();
		case 3:
			return isSetPaging();
		case 4:
			return isSetType();
		case 6:
			return isSetFormat();
		case 7:
			return isSetNextMessage();
		default:
			return super.refIsSet(sf);
	}
}
public void refSetValue(RefStructuralFeature sf, Object newVal) {
	EStructuralFeature esf = null;
	try
	{
		esf = (EStructuralFeature) sf;
	}
	catch (ClassCastException e)
	{
		super.refSetValue(sf, newVal);
		return;
	}
	switch (((InternalEClassifier)eClassMFSMessage()).getEFeatureId(esf)) {
		case 0:
			setFill((String)newVal);
			break;
		case 1:
			// String input goes through Boolean.valueOf, so "TRUE" or "true" gives true and any
			// other text, including "yes", gives false.
			setIgnore(newVal instanceof String ? Boolean.valueOf((String)newVal) : (Boolean)newVal);
			break;
		case 2:
			// String input goes through Integer.valueOf, so "12" gives 12 and non-numeric text
			// throws NumberFormatException before anything is stored.
			setOption(newVal instanceof String ? Integer.valueOf((String)newVal) : (Integer)newVal);
			break;
		case 3:
			setPaging(newVal instanceof String ? Boolean.valueOf((String)newVal) : (Boolean)newVal);
			break;
		case 4:
			// Only an EEnumLiteral is accepted here; an Integer or String value fails the cast
			// instead of being looked up.
			setType((EEnumLiteral)newVal);
			break;
		case 6:
			setFormat((MFSFormat)newVal);
			break;
		case 7:
			setNextMessage((MFSMessage)newVal);
			break;
		default:
			super.refSetValue(sf, newVal);
			break;
	}
}
/**
 * Stores the value and raises the flag without notifying anyone; the returned event, built with
 * code 1 in every branch here, is for the caller to dispatch.
 */
public Notification refBasicSetValue(RefStructuralFeature sf, Object newVal) {
	Object val = null;
	EStructuralFeature esf = null;
	try
	{
		esf = (EStructuralFeature) sf;
	}
	catch (ClassCastException e)
	{
		return super.refBasicSetValue(sf, newVal);
	}
	switch (((InternalEClassifier)eClassMFSMessage()).getEFeatureId(esf)) {
		case 0:
			{
				Object oldVal = fill;
				fill = (String)newVal;
				// The flag goes up even for a null value, which is how an explicit null stays
				// distinct from unset.
				setFill = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessage_Fill(), oldVal, newVal);
			}
		case 1:
			{
				Object oldVal = ignore;
				ignore = (Boolean)newVal;
				setIgnore = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessage_Ignore(), oldVal, newVal);
			}
		case 2:
			{
				Object oldVal = option;
				option = (Integer)newVal;
				setOption = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessage_Option(), oldVal, newVal);
			}
		case 3:
			{
				Object oldVal = paging;
				paging = (Boolean)newVal;
				setPaging = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessage_Paging(), oldVal, newVal);
			}
		case 4:
			{
				Object oldVal = type;
				type = (EEnumLiteral)newVal;
				setType = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessage_Type(), oldVal, newVal);
			}
		case 6:
			{
				Object oldVal = format;
				format = (MFSFormat)newVal;
				setFormat = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessage_Format(), oldVal, newVal);
			}
		case 7:
			{
				Object oldVal = nextMessage;
				nextMessage = (MFSMessage)newVal;
				setNextMessage = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessage_NextMessage(), oldVal, newVal);
			}
		default:
			return super.refBasicSetValue(sf, newVal);
	}
}
/**
 * Each case uses the public unsetter, so an event is fired; index 5 falls to the superclass.
 */
public void refUnsetValue(RefStructuralFeature sf) {
	EStructuralFeature esf = null;
	try
	{
		esf = (EStructuralFeature) sf;
	}
	catch (ClassCastException e)
	{
		super.refUnsetValue(sf);
		return;
	}
	switch (((InternalEClassifier)eClassMFSMessage()).getEFeatureId(esf)) {
		case 0:
			unsetFill();
			break;
		case 1:
			unsetIgnore();
			break;
		case 2:
			unsetOption();
			break;
		case 3:
			unsetPaging();
			break;
		case 4:
			unsetType();
			break;
		case 6:
			unsetFormat();
			break;
		case 7:
			unsetNextMessage();
			break;
		default:
			super.refUnsetValue(sf);
			break;
	}
}
/**
 * Clears the field and flag and returns an event with code 2; for attributes the reported new
 * value is the default the getter now returns.
 */
public Notification refBasicUnsetValue(RefStructuralFeature sf) {
	Object val = null;
	EStructuralFeature esf = null;
	try
	{
		esf = (EStructuralFeature) sf;
	}
	catch (ClassCastException e)
	{
		return super.refBasicUnsetValue(sf);
	}
	switch (((InternalEClassifier)eClassMFSMessage()).getEFeatureId(esf)) {
		case 0:
			{
				Object oldVal = fill;
				fill = null;
				setFill = false;
				// getFill() is called only after the flag is cleared, so it yields the default;
				// calling it earlier would report the old value as the new one.
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessage_Fill(), oldVal, getFill());
			}
		case 1:
			{
				Object oldVal = ignore;
				ignore = null;
				setIgnore = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessage_Ignore(), oldVal, getIgnore());
			}
		case 2:
			{
				Object oldVal = option;
				option = null;
				setOption = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessage_Option(), oldVal, getOption());
			}
		case 3:
			{
				Object oldVal = paging;
				paging = null;
				setPaging = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessage_Paging(), oldVal, getPaging());
			}
		case 4:
			{
				Object oldVal = type;
				type = null;
				setType = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessage_Type(), oldVal, getLiteralType());
			}
		case 6:
			{
				Object oldVal = format;
				format = null;
				setFormat = false;
				// References have no default, so the new value reported is always null.
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessage_Format(), oldVal, null);
			}
		case 7:
			{
				Object oldVal = nextMessage;
				nextMessage = null;
				setNextMessage = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessage_NextMessage(), oldVal, null);
			}
		default:
			return super.refBasicUnsetValue(sf);
	}
}
/**
 * The references and the logical page list are never printed; only the five simple attributes can
 * appear.
 */
public String toString() {
	
	// only the attributes that are set are listed
	int iFeature = 8;
boolean first = true;
String aString = "(";
String delim = "";
	if (isSetFill()) {
		if (!first) {
			// The separator is written before every entry except the first, e.g. fill "X" and
			// paging true give "(fill: X, paging: true)".
			aString += (delim + " ");
		}
		aString += ("fill: ");
		aString += (fill); 
		delim = ",";
first = false;
iFeature--;
	}
	if (isSetIgnore()) {
		if (!first) {
			aString += (delim + " ");
		}
		aString += ("ignore: ");
		aString += (ignore); 
		delim = ",";
first = false;
iFeature--;
	}
	if (isSetOption()) {
		if (!first) {
			aString += (delim + " ");
		}
		aString += ("option: ");
		aString += (option); 
		delim = ",";
first = false;
iFeature--;
	}
	if (isSetPaging()) {
		if (!first) {
			aString += (delim + " ");
		}
		aString += ("paging: ");
		aString += (paging); 
		delim = ",";
first = false;
iFeature--;
	}
	if (isSetType()) {
		if (!first) {
			aString += (delim + " ");
		}
		aString += ("type: ");
		aString += (type); 
		delim = ",";
first = false;
iFeature--;
	}
	aString += ")";
	// iFeature starts at 8 and drops once per printed attribute, so any change means at least one
	// entry; with none set only the superclass text is returned.
	if (iFeature != 8) {
		return super.toString() + " " + aString; //$NON-NLS-1$
	} else {
		return super.toString();
	}
}
}
