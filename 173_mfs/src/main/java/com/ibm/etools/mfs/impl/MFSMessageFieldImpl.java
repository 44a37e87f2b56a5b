package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.mfs.MFSExit;
import com.ibm.etools.mfs.MFSMessageField;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSStatement;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.impl.TDLangElementImpl;

/**
 * This is the implementation of the model object 'MFS Message Field'.
 */
public class MFSMessageFieldImpl extends TDLangElementImpl implements MFSMessageField, TDLangElement, MFSStatement 
{
	public final static String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	protected Boolean attributes = null;
	protected MFSExit exit = null;
	protected Integer extendedAttributes = null;
	protected String fill = null;
	protected Integer firstByte = null;
	protected EEnumLiteral justify = null;
	protected Integer length = null;
	protected String literal = null;
	protected Boolean systemControlArea = null;
	protected EEnumLiteral systemLiteral = null;

	protected EList deviceFields = null;

	protected boolean setAttributes = false;
	protected boolean setExit = false;
	protected boolean setExtendedAttributes = false;
	protected boolean setFill = false;
	protected boolean setFirstByte = false;
	protected boolean setJustify = false;
	protected boolean setLength = false;
	protected boolean setLiteral = false;
	protected boolean setSystemControlArea = false;
	protected boolean setSystemLiteral = false;

	private MFSStatementImpl mfsStatementDelegate = null;
	
	protected MFSMessageFieldImpl() {
		super();
	}

	public RefObject initInstance(){
		refSetMetaObject(eClassMFSMessageField());
		this.initInstanceDelegates();

		return this;
	}

	protected void initInstanceDelegates(){
		super.initInstanceDelegates();
		// The statement delegate is given this object's delegate owner, so label and comments
		// changes made through the delegate are reported against the same owner as this object's
		// own features.
		getMfsStatementDelegate().refSetDelegateOwner(this.refDelegateOwner());
	}


	public EClass eClassMFSMessageField(){
		return ePackageMFS().getMFSMessageField();
	}

	public MFSPackage ePackageMFS(){
		return (MFSPackage)RefRegister.getPackage("MFS.xmi");
	}

	/**
	 * Returns the value of the '<em><b>Attributes</b></em>' attribute.
	 * If the meaning of the '<em>Attributes</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public Boolean getAttributes(){
		// While the attribute is unset, its value comes from the model feature's default. The same
		// rule applies to every simple getter in this class.
		if(setAttributes) {
			return attributes;
		} else {
			return (Boolean)((RefStructuralFeature)ePackageMFS().getMFSMessageField_Attributes()).refGetDefaultValue();
		}
	}

	/**
	 * Returns the value of the '<em><b>Attributes</b></em>' attribute.
	 * If the meaning of the '<em>Attributes</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public boolean isAttributes(){
		Boolean myValue = getAttributes();
		// A null value, whether stored or as the default, reads as false.
		return (myValue != null) ? myValue.booleanValue() : false;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSMessageField#getAttributes <em>Attributes</em>}' attribute.
	 */
	public void setAttributes(Boolean newAttributes){
		this.refSetValueForSimpleSF(ePackageMFS().getMFSMessageField_Attributes(), attributes,newAttributes);
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSMessageField#getAttributes <em>Attributes</em>}' attribute.
	 */
	public void setAttributes(boolean newAttributes){
		setAttributes( newAttributes ? Boolean.TRUE : Boolean.FALSE );
	}

	/**
	 * Unsets the '{@link com.ibm.etools.mfs.MFSMessageField#getAttributes <em>Attributes</em>}'
	 * attribute.
	 */
	public void unsetAttributes(){
		notify(refBasicUnsetValue(ePackageMFS().getMFSMessageField_Attributes()));
	}

	/**
	 * Returns true if the '{@link com.ibm.etools.mfs.MFSMessageField#getAttributes <em>Attributes</em>}'
	 * attribute is set.
	 */
	public boolean isSetAttributes(){
		return setAttributes;
	}

	/**
	 * Returns the value of the '<em><b>Exit</b></em>' reference.
	 * If the meaning of the '<em>Exit</em>' reference isn't clear,
	 * there really should be more of a description here...
	 */
	public MFSExit getExit(){
		// When set, a stored exit is resolved through its proxy, and the resolved object replaces
		// the field. If resolution yields null, the feature is treated as unset from then on. Any
		// exception during resolution or default lookup returns null.
		try {
			if(setExit) {
				if(exit == null) return null;
				exit = (MFSExit) ((InternalProxy)exit).resolve(this);
				if(exit == null) setExit = false;
				return exit;
			} else {
				return (MFSExit)((RefStructuralFeature)ePackageMFS().getMFSMessageField_Exit()).refGetDefaultValue();
			}
		} catch (Exception e) {
			return null;
		}
}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSMessageField#getExit <em>Exit</em>}' reference.
	 */
	public void setExit(MFSExit newExit){
		this.refSetValueForRefObjectSF(ePackageMFS().getMFSMessageField_Exit(), exit, newExit);
	}

	/**
	 * Unsets the '{@link com.ibm.etools.mfs.MFSMessageField#getExit <em>Exit</em>}'
	 * reference.
	 */
	public void unsetExit(){
		// A held exit is unset by detaching it from its container, and the notification from that
		// detach is sent. Only when no exit is held is the feature unset directly.
		if (exit != null) {
			notify(((Internals)exit).refSetContainer(null, null));
		} else {
			notify(refBasicUnsetValue(ePackageMFS().getMFSMessageField_Exit()));
		}
	}

	/**
	 * Returns true if the '{@link com.ibm.etools.mfs.MFSMessageField#getExit <em>Exit</em>}'
	 * reference is set.
	 */
	public boolean isSetExit(){
		return setExit;
	}

	/**
	 * Returns the value of the '<em><b>Extended Attributes</b></em>' attribute.
	 * If the meaning of the '<em>Extended Attributes</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public Integer getExtendedAttributes(){
		if(setExtendedAttributes) {
			return extendedAttributes;
		} else {
			return (Integer)((RefStructuralFeature)ePackageMFS().getMFSMessageField_ExtendedAttributes()).refGetDefaultValue();
		}
	}

	/**
	 * Returns the value of the '<em><b>Extended Attributes</b></em>' attribute.
	 * If the meaning of the '<em>Extended Attributes</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public int getValueExtendedAttributes(){
		Integer myValue = getExtendedAttributes();
		// A null value reads as 0. The same holds for getValueFirstByte and getValueLength.
		return (myValue != null) ? myValue.intValue() : 0;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSMessageField#getExtendedAttributes <em>Extended Attributes</em>}' attribute.
	 */
	public void setExtendedAttributes(Integer newExtendedAttributes){
		this.refSetValueForSimpleSF(ePackageMFS().getMFSMessageField_ExtendedAttributes(), extendedAttributes,newExtendedAttributes);
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSMessageField#getExtendedAttributes <em>Extended Attributes</em>}' attribute.
	 */
	public void setExtendedAttributes(int newExtendedAttributes){
		setExtendedAttributes( new Integer( newExtendedAttributes ) );
	}

	/**
	 * Unsets the '{@link com.ibm.etools.mfs.MFSMessageField#getExtendedAttributes <em>Extended Attributes</em>}'
	 * attribute.
	 */
	public void unsetExtendedAttributes(){
		notify(refBasicUnsetValue(ePackageMFS().getMFSMessageField_ExtendedAttributes()));
	}

	/**
	 * Returns true if the '{@link com.ibm.etools.mfs.MFSMessageField#getExtendedAttributes <em>Extended Attributes</em>}'
	 * attribute is set.
	 */
	public boolean isSetExtendedAttributes(){
		return setExtendedAttributes;
	}

	/**
	 * Returns the value of the '<em><b>Fill</b></em>' attribute.
	 * If the meaning of the '<em>Fill</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public String getFill(){
		if(setFill) {
			return fill;
		} else {
			return (String)((RefStructuralFeature)ePackageMFS().getMFSMessageField_Fill()).refGetDefaultValue();
		}
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSMessageField#getFill <em>Fill</em>}' attribute.
	 */
	public void setFill(String newFill){
		this.refSetValueForSimpleSF(ePackageMFS().getMFSMessageField_Fill(), fill,newFill);
	}

	/**
	 * Unsets the '{@link com.ibm.etools.mfs.MFSMessageField#getFill <em>Fill</em>}'
	 * attribute.
	 */
	public void unsetFill(){
		notify(refBasicUnsetValue(ePackageMFS().getMFSMessageField_Fill()));
	}

	/**
	 * Returns true if the '{@link com.ibm.etools.mfs.MFSMessageField#getFill <em>Fill</em>}'
	 * attribute is set.
	 */
	public boolean isSetFill(){
		return setFill;
	}

	/**
	 * Returns the value of the '<em><b>First Byte</b></em>' attribute.
	 * If the meaning of the '<em>First Byte</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public Integer getFirstByte(){
		if(setFirstByte) {
			return firstByte;
		} else {
			return (Integer)((RefStructuralFeature)ePackageMFS().getMFSMessageField_FirstByte()).refGetDefaultValue();
		}
	}

	/**
	 * Returns the value of the '<em><b>First Byte</b></em>' attribute.
	 * If the meaning of the '<em>First Byte</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public int getValueFirstByte(){
		Integer myValue = getFirstByte();
		return (myValue != null) ? myValue.intValue() : 0;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSMessageField#getFirstByte <em>First Byte</em>}' attribute.
	 */
	public void setFirstByte(Integer newFirstByte){
		this.refSetValueForSimpleSF(ePackageMFS().getMFSMessageField_FirstByte(), firstByte,newFirstByte);
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSMessageField#getFirstByte <em>First Byte</em>}' attribute.
	 */
	public void setFirstByte(int newFirstByte){
		setFirstByte( new Integer( newFirstByte ) );
	}

	/**
	 * Unsets the '{@link com.ibm.etools.mfs.MFSMessageField#getFirstByte <em>First Byte</em>}'
	 * attribute.
	 */
	public void unsetFirstByte(){
		notify(refBasicUnsetValue(ePackageMFS().getMFSMessageField_FirstByte()));
	}

	/**
	 * Returns true if the '{@link com.ibm.etools.mfs.MFSMessageField#getFirstByte <em>First Byte</em>}'
	 * attribute is set.
	 */
	public boolean isSetFirstByte(){
		return setFirstByte;
	}

	/**
	 * Returns the value of the '<em><b>Justify</b></em>' attribute.
	 * If the meaning of the '<em>Justify</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public EEnumLiteral getLiteralJustify(){
		if(setJustify) {
			return justify;
		} else {
			return (EEnumLiteral)((RefStructuralFeature)ePackageMFS().getMFSMessageField_Justify()).refGetDefaultValue();
		}
	}

	/**
	 * Returns the value of the '<em><b>Justify</b></em>' attribute.
	 * If the meaning of the '<em>Justify</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public Integer getJustify(){
		RefEnumLiteral literal = getLiteralJustify();
		// The enum literal is exposed as its integer value. An unset attribute with no default
		// gives null here and 0 from getValueJustify.
		return( literal != null ? new Integer( literal.intValue() ) : null );
	}

	public int getValueJustify(){
		RefEnumLiteral literal = getLiteralJustify();
		return( literal != null ? literal.intValue() : 0 );
	}

	public String getStringJustify(){
		RefEnumLiteral literal = getLiteralJustify();
		return( literal != null ? literal.toString() : null );
	}

	public void setJustify(EEnumLiteral newJustify) throws EnumerationException{;
		this.refSetValueForEnumAttribute(ePackageMFS().getMFSMessageField_Justify(), justify,newJustify);
	}

	public void setJustify(Integer newJustify) throws EnumerationException{
		// The integer is mapped to a literal of the feature's enum type; a value with no literal
		// throws EnumerationException, and a null Integer throws NullPointerException before the
		// lookup.
		EEnumLiteral literal = (EEnumLiteral)( (RefEnum)( (RefStructuralFeature)ePackageMFS().getMFSMessageField_Justify()).refType() ).refLiteralFor( newJustify.intValue() );
		if( literal == null ){
			throw new EnumerationException();
		}
		setJustify( literal );
	}

	public void setJustify(int newJustify) throws EnumerationException{
		EEnumLiteral literal = (EEnumLiteral)( (RefEnum)( (RefStructuralFeature)ePackageMFS().getMFSMessageField_Justify()).refType() ).refLiteralFor( newJustify );
		if( literal == null ){
			throw new EnumerationException();
		}
		setJustify( literal );
	}

	public void setJustify(String newJustify) throws EnumerationException{
		// The name is looked up in the feature's enum type, and an unknown name throws
		// EnumerationException.
		EEnumLiteral literal = (EEnumLiteral)( (RefEnum)( (RefStructuralFeature)ePackageMFS().getMFSMessageField_Justify()).refType() ).refLiteralFor( newJustify );
		if( literal == null ){
			throw new EnumerationException();
		}
		setJustify( literal );
	}

	/**
	 * Unsets the '{@link com.ibm.etools.mfs.MFSMessageField#getJustify <em>Justify</em>}'
	 * attribute.
	 */
	public void unsetJustify(){
		notify(refBasicUnsetValue(ePackageMFS().getMFSMessageField_Justify()));
	}


	/**
	 * Returns true if the '{@link com.ibm.etools.mfs.MFSMessageField#getJustify <em>Justify</em>}'
	 * attribute is set.
	 */
	public boolean isSetJustify(){
		return setJustify;
	}

	/**
	 * Returns the value of the '<em><b>Length</b></em>' attribute.
	 * If the meaning of the '<em>Length</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public Integer getLength(){
		if(setLength) {
			return length;
		} else {
			return (Integer)((RefStructuralFeature)ePackageMFS().getMFSMessageField_Length()).refGetDefaultValue();
		}
	}

	/**
	 * Returns the value of the '<em><b>Length</b></em>' attribute.
	 * If the meaning of the '<em>Length</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public int getValueLength(){
		Integer myValue = getLength();
		return (myValue != null) ? myValue.intValue() : 0;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSMessageField#getLength <em>Length</em>}' attribute.
	 */
	public void setLength(Integer newLength){
		this.refSetValueForSimpleSF(ePackageMFS().getMFSMessageField_Length(), length,newLength);
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSMessageField#getLength <em>Length</em>}' attribute.
	 */
	public void setLength(int newLength){
		setLength( new Integer( newLength ) );
	}

	/**
	 * Unsets the '{@link com.ibm.etools.mfs.MFSMessageField#getLength <em>Length</em>}'
	 * attribute.
	 */
	public void unsetLength(){
		notify(refBasicUnsetValue(ePackageMFS().getMFSMessageField_Length()));
	}

	/**
	 * Returns true if the '{@link com.ibm.etools.mfs.MFSMessageField#getLength <em>Length</em>}'
	 * attribute is set.
	 */
	public boolean isSetLength(){
		return setLength;
	}

	/**
	 * Returns the value of the '<em><b>Literal</b></em>' attribute.
	 * If the meaning of the '<em>Literal</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public String getLiteral(){
		if(setLiteral) {
			return literal;
		} else {
			return (String)((RefStructuralFeature)ePackageMFS().getMFSMessageField_Literal()).refGetDefaultValue();
		}
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSMessageField#getLiteral <em>Literal</em>}' attribute.
	 */
	public void setLiteral(String newLiteral){
		this.refSetValueForSimpleSF(ePackageMFS().getMFSMessageField_Literal(), literal,newLiteral);
	}

	/**
	 * Unsets the '{@link com.ibm.etools.mfs.MFSMessageField#getLiteral <em>Literal</em>}'
	 * attribute.
	 */
	public void unsetLiteral(){
		notify(refBasicUnsetValue(ePackageMFS().getMFSMessageField_Literal()));
	}

	/**
	 * Returns true if the '{@link com.ibm.etools.mfs.MFSMessageField#getLiteral <em>Literal</em>}'
	 * attribute is set.
	 */
	public boolean isSetLiteral(){
		return setLiteral;
	}

	/**
	 * Returns the value of the '<em><b>System Control Area</b></em>' attribute.
	 * If the meaning of the '<em>System Control Area</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public Boolean getSystemControlArea(){
		if(setSystemControlArea) {
			return systemControlArea;
		} else {
			return (Boolean)((RefStructuralFeature)ePackageMFS().getMFSMessageField_SystemControlArea()).refGetDefaultValue();
		}
	}

	/**
	 * Returns the value of the '<em><b>System Control Area</b></em>' attribute.
	 * If the meaning of the '<em>System Control Area</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public boolean isSystemControlArea(){
		Boolean myValue = getSystemControlArea();
		return (myValue != null) ? myValue.booleanValue() : false;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSMessageField#getSystemControlArea <em>System Control Area</em>}' attribute.
	 */
	public void setSystemControlArea(Boolean newSystemControlArea){
		this.refSetValueForSimpleSF(ePackageMFS().getMFSMessageField_SystemControlArea(), systemControlArea,newSystemControlArea);
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mfs.MFSMessageField#getSystemControlArea <em>System Control Area</em>}' attribute.
	 */
	public void setSystemControlArea(boolean newSystemControlArea){
		setSystemControlArea( newSystemControlArea ? Boolean.TRUE : Boolean.FALSE );
	}

	/**
	 * Unsets the '{@link com.ibm.etools.mfs.MFSMessageField#getSystemControlArea <em>System Control Area</em>}'
	 * attribute.
	 */
	public void unsetSystemControlArea(){
		notify(refBasicUnsetValue(ePackageMFS().getMFSMessageField_SystemControlArea()));
	}

	/**
	 * Returns true if the '{@link com.ibm.etools.mfs.MFSMessageField#getSystemControlArea <em>System Control Area</em>}'
	 * attribute is set.
	 */
	public boolean isSetSystemControlArea(){
		return setSystemControlArea;
	}

	/**
	 * Returns the value of the '<em><b>System Literal</b></em>' attribute.
	 * If the meaning of the '<em>System Literal</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public EEnumLiteral getLiteralSystemLiteral(){
		if(setSystemLiteral) {
			return systemLiteral;
		} else {
			return (EEnumLiteral)((RefStructuralFeature)ePackageMFS().getMFSMessageField_SystemLiteral()).refGetDefaultValue();
		}
	}

	/**
	 * Returns the value of the '<em><b>System Literal</b></em>' attribute.
	 * If the meaning of the '<em>System Literal</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 */
	public Integer getSystemLiteral(){
		RefEnumLiteral literal = getLiteralSystemLiteral();
		return( literal != null ? new Integer( literal.intValue() ) : null );
	}

	public int getValueSystemLiteral(){
		RefEnumLiteral literal = getLiteralSystemLiteral();
		return( literal != null ? literal.intValue() : 0 );
	}

	public String getStringSystemLiteral(){
		RefEnumLiteral literal = getLiteralSystemLiteral();
		return( literal != null ? literal.toString() : null );
	}

	public void setSystemLiteral(EEnumLiteral newSystemLiteral) throws EnumerationException{
		this.refSetValueForEnumAttribute(ePackageMFS().getMFSMessageField_SystemLiteral(), systemLiteral,newSystemLiteral);
	}

	public void setSystemLiteral(Integer newSystemLiteral) throws EnumerationException{
		// This works as for Justify: a value that is not in the enum throws EnumerationException,
		// and a null Integer fails on intValue.
		EEnumLiteral literal = (EEnumLiteral)( (RefEnum)( (RefStructuralFeature)ePackageMFS().getMFSMessageField_SystemLiteral()).refType() ).refLiteralFor( newSystemLiteral.intValue() );
		if( literal == null ){
			throw new EnumerationException();
		}
		setSystemLiteral( literal );
	}

	public void setSystemLiteral(int newSystemLiteral) throws EnumerationException{
		EEnumLiteral literal = (EEnumLiteral)( (RefEnum)( (RefStructuralFeature)ePackageMFS().getMFSMessageField_SystemLiteral()).refType() ).refLiteralFor( newSystemLiteral );
		if( literal == null ){
			throw new EnumerationException();
		}
		setSystemLiteral( literal );
	}

	public void setSystemLiteral(String newSystemLiteral) throws EnumerationException{
		EEnumLiteral literal = (EEnumLiteral)( (RefEnum)( (RefStructuralFeature)ePackageMFS().getMFSMessageField_SystemLiteral()).refType() ).refLiteralFor( newSystemLiteral );
		if( literal == null ){
			throw new EnumerationException();
		}
		setSystemLiteral( literal );
	}

	/**
	 * Unsets the '{@link com.ibm.etools.mfs.MFSMessageField#getSystemLiteral <em>System Literal</em>}'
	 * attribute.
	 */
	public void unsetSystemLiteral(){
		notify(refBasicUnsetValue(ePackageMFS().getMFSMessageField_SystemLiteral()));
	}


	/**
	 * Returns true if the '{@link com.ibm.etools.mfs.MFSMessageField#getSystemLiteral <em>System Literal</em>}'
	 * attribute is set.
	 */
	public boolean isSetSystemLiteral(){
		return setSystemLiteral;
	}

	/**
	 * Returns the value of the '<em><b>Device Fields</b></em>' containment reference.
	 */
	public EList getDeviceFields(){
		if (this.deviceFields == null)
		{
			// The list is created on first access and kept from then on. It is bound to the
			// delegate owner and to the deviceFields feature.
			this.deviceFields = newCollection(refDelegateOwner(), ePackageMFS().getMFSMessageField_DeviceFields(), true);
		}
		return this.deviceFields;
	}

	/**
	 * Returns the value of the specified feature.
	 */
	public Object refValue(RefStructuralFeature sf){
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		} catch (java.lang.ClassCastException cce) {
			return super.refValue(sf);
		}

		// The feature ids are fixed positions in the MFS Message Field class: 0 to 9 are the
		// simple features and exit, 10 is deviceFields, and 14 and 15 are label and comments,
		// which are served by the statement delegate. Ids 11 to 13 and any others fall through to
		// the superclass. The same numbering is repeated in every refXxx switch below, so a change
		// to the model's feature order must be made in all of them.
		switch (((InternalEClassifier)eClassMFSMessageField()).getEFeatureId(feature)) {
			case 0 :
				return getAttributes();
			case 1 :
				return getExit();
			case 2 :
				return getExtendedAttributes();
			case 3 :
				return getFill();
			case 4 :
				return getFirstByte();
			case 5 :
				return getLiteralJustify();
			case 6 :
				return getLength();
			case 7 :
				return getLiteral();
			case 8 :
				return getSystemControlArea();
			case 9 :
				return getLiteralSystemLiteral();
			case 10 :
				return getDeviceFields();
			case 14 :
				return getLabel();
			case 15 :
				return getComments();
			default :
				return super.refValue(sf);
		}
	}

	/**
	 * Returns the value of the specified feature if available.
	 */
	public Object refBasicValue(RefStructuralFeature sf){
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		} catch (java.lang.ClassCastException cce) {
			return super.refBasicValue(sf);
		}

		// Unlike refValue, this returns the stored state without defaults. An unset feature yields
		// null rather than the model default, and deviceFields is returned as is, possibly null,
		// without being created.
		switch (((InternalEClassifier)eClassMFSMessageField()).getEFeatureId(feature)) {
			case 0 :
				return setAttributes ? attributes : null;
			case 1 :
				// A stored exit that has been deleted is dropped here and its set flag cleared, so
				// later reads see it as unset.
				if (setExit && exit != null) {
					if(((InternalProxy)exit).refIsDeleted()) {
						exit = null;
						setExit = false;
					}
					return exit;
				} else {
					return null;
				}
			case 2 :
				return setExtendedAttributes ? extendedAttributes : null;
			case 3 :
				return setFill ? fill : null;
			case 4 :
				return setFirstByte ? firstByte : null;
			case 5 :
				return setJustify ? justify : null;
			case 6 :
				return setLength ? length : null;
			case 7 :
				return setLiteral ? literal : null;
			case 8 :
				return setSystemControlArea ? systemControlArea : null;
			case 9 :
				return setSystemLiteral ? systemLiteral : null;
			case 10 :
				return deviceFields;
			// Label and comments are stored only in the delegate, so basic reads, sets and unsets
			// for ids 14 and 15 are forwarded to it.
			case 14 :
				return ((Internals)getMfsStatementDelegate()).refBasicValue(sf);
			case 15 :
				return ((Internals)getMfsStatementDelegate()).refBasicValue(sf);
			default :
				return super.refBasicValue(sf);
		}
	}

	/**
	 * Checks if the specified feature has been set.
	 */
	public boolean refIsSet(RefStructuralFeature sf){
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		} catch (java.lang.ClassCastException cce) {
			return super.refIsSet(sf);
		}

		// deviceFields (id 10) has no case here, so whether it is set is decided by the
		// superclass.
		switch (((InternalEClassifier)eClassMFSMessageField()).getEFeatureId(feature)) {
			case 0 :
				return isSetAttributes();
			case 1 :
				return isSetExit();
			case 2 :
				return isSetExtendedAttributes();
			case 3 :
				return isSetFill();
			case 4 :
				return isSetFirstByte();
			case 5 :
				return isSetJustify();
			case 6 :
				return isSetLength();
			case 7 :
				return isSetLiteral();
			case 8 :
				return isSetSystemControlArea();
			case 9 :
				return isSetSystemLiteral();
			case 14 :
				return isSetLabel();
			case 15 :
				return isSetComments();
			default :
				return super.refIsSet(sf);
		}
	}

	/**
	 * Sets the value of the specified feature.
	 */
	public void refSetValue(RefStructuralFeature sf, Object newValue){
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		} catch (java.lang.ClassCastException cce) {
			super.refSetValue(sf, newValue);
		}

		// A String value for a Boolean or Integer feature is parsed first. For example, "12" for
		// length becomes Integer 12, and "true" for attributes becomes Boolean.TRUE. A String that
		// is not a number makes new Integer throw NumberFormatException. Any other type must
		// already match the feature type, or the cast fails.
		switch (((InternalEClassifier)eClassMFSMessageField()).getEFeatureId(feature)) {
			case 0 :
				setAttributes(((newValue instanceof String) ? new Boolean((String)newValue) : (Boolean)newValue));
				return;
			case 1 :
				setExit((MFSExit)newValue);
				return;
			case 2 :
				setExtendedAttributes(((newValue instanceof String) ? new Integer((String)newValue) : (Integer)newValue));
				return;
			case 3 :
				setFill((String)newValue);
				return;
			case 4 :
				setFirstByte(((newValue instanceof String) ? new Integer((String)newValue) : (Integer)newValue));
				return;
			// Enum features are set only from an EEnumLiteral here; an Integer or String value
			// fails the cast instead of reaching the lookup overloads.
			case 5 :
				setJustify((EEnumLiteral)newValue);
				return;
			case 6 :
				setLength(((newValue instanceof String) ? new Integer((String)newValue) : (Integer)newValue));
				return;
			case 7 :
				setLiteral((String)newValue);
				return;
			case 8 :
				setSystemControlArea(((newValue instanceof String) ? new Boolean((String)newValue) : (Boolean)newValue));
				return;
			case 9 :
				setSystemLiteral((EEnumLiteral)newValue);
				return;
			case 14 :
				setLabel((String)newValue);
						return;
			case 15 :
				setComments((String)newValue);
						return;
			default :
				super.refSetValue(sf, newValue);
				return;
		}
	}

	/**
	 * Sets the value of the specified feature.
	 */
	public Notification refBasicSetValue(RefStructuralFeature sf, Object newValue){
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		} catch (java.lang.ClassCastException cce) {
			return super.refBasicSetValue(sf, newValue);
		}

		switch (((InternalEClassifier)eClassMFSMessageField()).getEFeatureId(feature)) {
			// Each case stores the value, marks it set and returns a notification with event type
			// 1 carrying the old and new values. The caller is responsible for delivering that
			// notification.
			case 0 : {
				Object oldValue = attributes;
				attributes = (Boolean)newValue;
				setAttributes = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessageField_Attributes(), oldValue, newValue);
			}
			case 1 : {
				Object oldValue = exit;
				exit = (MFSExit)newValue;
				setExit = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessageField_Exit(), oldValue, newValue);
			}
			case 2 : {
				Object oldValue = extendedAttributes;
				extendedAttributes = (Integer)newValue;
				setExtendedAttributes = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessageField_ExtendedAttributes(), oldValue, newValue);
			}
			case 3 : {
				Object oldValue = fill;
				fill = (String)newValue;
				setFill = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessageField_Fill(), oldValue, newValue);
			}
			case 4 : {
				Object oldValue = firstByte;
				firstByte = (Integer)newValue;
				setFirstByte = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessageField_FirstByte(), oldValue, newValue);
			}
			case 5 : {
				Object oldValue = justify;
				justify = (EEnumLiteral)newValue;
				setJustify = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessageField_Justify(), oldValue, newValue);
			}
			case 6 : {
				Object oldValue = length;
				length = (Integer)newValue;
				setLength = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessageField_Length(), oldValue, newValue);
			}
			case 7 : {
				Object oldValue = literal;
				literal = (String)newValue;
				setLiteral = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessageField_Literal(), oldValue, newValue);
			}
			case 8 : {
				Object oldValue = systemControlArea;
				systemControlArea = (Boolean)newValue;
				setSystemControlArea = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessageField_SystemControlArea(), oldValue, newValue);
			}
			case 9 : {
				Object oldValue = systemLiteral;
				systemLiteral = (EEnumLiteral)newValue;
				setSystemLiteral = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSMessageField_SystemLiteral(), oldValue, newValue);
			}
			case 14 : {
				return ((Internals) getMfsStatementDelegate()).refBasicSetValue(sf,newValue);
			}
			case 15 : {
				return ((Internals) getMfsStatementDelegate()).refBasicSetValue(sf,newValue);
			}
			default :
				return super.refBasicSetValue(sf, newValue);
		}
	}

	/**
	 * Unsets the specified feature.
	 */
	public void refUnsetValue(RefStructuralFeature sf){
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		} catch (java.lang.ClassCastException cce) {
			super.refUnsetValue(sf);
		}

		switch (((InternalEClassifier)eClassMFSMessageField()).getEFeatureId(feature)) {
			case 0 :
				unsetAttributes();
							return;
			case 1 :
				unsetExit();
							return;
			case 2 :
				unsetExtendedAttributes();
							return;
			case 3 :
				unsetFill();
							return;
			case 4 :
				unsetFirstByte();
							return;
			case 5 :
				unsetJustify();
							return;
			case 6 :
				unsetLength();
							return;
			case 7 :
				unsetLiteral();
							return;
			case 8 :
				unsetSystemControlArea();
							return;
			case 9 :
				unsetSystemLiteral();
							return;
			case 14 :
				unsetLabel();
							return;
			case 15 :
				unsetComments();
							return;
			default :
				super.refUnsetValue(sf);
							return;
		}
	}

	/**
	 * Unsets the specified feature.
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature sf){
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) sf;
		} catch (java.lang.ClassCastException cce) {
			return super.refBasicUnsetValue(sf);
		}

		switch (((InternalEClassifier)eClassMFSMessageField()).getEFeatureId(feature)) {
			// After the field is cleared, the notification's new value is taken from the getter,
			// so it carries the model default rather than null. Event type 2 is used for unsets.
			case 0 : {
				Object oldValue = attributes;
				attributes = null;
				setAttributes = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessageField_Attributes(), oldValue, getAttributes());
			}
			// The getter is called after setExit is cleared, so it returns the default for exit,
			// not a resolved proxy.
			case 1 : {
				Object oldValue = exit;
				exit = null;
				setExit = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessageField_Exit(), oldValue, getExit());
			}
			case 2 : {
				Object oldValue = extendedAttributes;
				extendedAttributes = null;
				setExtendedAttributes = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessageField_ExtendedAttributes(), oldValue, getExtendedAttributes());
			}
			case 3 : {
				Object oldValue = fill;
				fill = null;
				setFill = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessageField_Fill(), oldValue, getFill());
			}
			case 4 : {
				Object oldValue = firstByte;
				firstByte = null;
				setFirstByte = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessageField_FirstByte(), oldValue, getFirstByte());
			}
			case 5 : {
				Object oldValue = justify;
				justify = null;
				setJustify = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessageField_Justify(), oldValue, getLiteralJustify());
			}
			case 6 : {
				Object oldValue = length;
				length = null;
				setLength = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessageField_Length(), oldValue, getLength());
			}
			case 7 : {
				Object oldValue = literal;
				literal = null;
				setLiteral = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessageField_Literal(), oldValue, getLiteral());
			}
			case 8 : {
				Object oldValue = systemControlArea;
				systemControlArea = null;
				setSystemControlArea = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessageField_SystemControlArea(), oldValue, getSystemControlArea());
			}
			case 9 : {
				Object oldValue = systemLiteral;
				systemLiteral = null;
				setSystemLiteral = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSMessageField_SystemLiteral(), oldValue, getLiteralSystemLiteral());
			}
			case 14 : {
				return ((Internals) getMfsStatementDelegate()).refBasicUnsetValue(sf);
			}
			case 15 : {
				return ((Internals) getMfsStatementDelegate()).refBasicUnsetValue(sf);
			}
			default :
				return super.refBasicUnsetValue(sf);
		}
	}

	/**
	 * Returns the statement delegate
	 */
	protected MFSStatementImpl getMfsStatementDelegate() {
		if (mfsStatementDelegate == null) {
			// Created lazily from the registered package; the result is cast to MFSStatementImpl,
			// so the id passed to eCreateInstance must name the statement class or this cast
			// fails. initInstance runs before the delegate is first returned.
			mfsStatementDelegate = (MFSStatementImpl)((MFSPackage)RefRegister.getPackage("MFS.xmi")).eCreateInstance(24);
			mfsStatementDelegate.initInstance();
		}
		return mfsStatementDelegate;
	}

	public EClass eClassMFSStatement() {
		return getMfsStatementDelegate().eClassMFSStatement();
	}

	public String getLabel() {
		return getMfsStatementDelegate().getLabel();
	}

	public void setLabel(String newLabel) {
		getMfsStatementDelegate().setLabel(newLabel);
	}

	public void unsetLabel() {
		getMfsStatementDelegate().unsetLabel();
	}

	public boolean isSetLabel() {
		return getMfsStatementDelegate().isSetLabel();
	}

	public String getComments() {
		return getMfsStatementDelegate().getComments();
	}

	public void setComments(String newComments) {
		getMfsStatementDelegate().setComments(newComments);
	}

	public void unsetComments() {
		getMfsStatementDelegate().unsetComments();
	}

	public boolean isSetComments() {
		return getMfsStatementDelegate().isSetComments();
	}



	/**
	 * Returns the content as a string; only the label and comments are listed.
	 */
	public String toString() {
		String s = "("; //$NON-NLS-1$
		boolean first = true, empty = true;

		if (isSetLabel())
					{
						if (!first) s+= ", "; //$NON-NLS-1$
						first = false;
						empty = false;
						s += "label: " + getMfsStatementDelegate().getLabel(); //$NON-NLS-1$
					}
		if (isSetComments())
					{
						if (!first) s += ", "; //$NON-NLS-1$
						first = false;
						empty = false;
						s += "comments: " + getMfsStatementDelegate().getComments(); //$NON-NLS-1$
					}

		s += ")"; //$NON-NLS-1$

		// When neither label nor comments is set, only the superclass text is returned. Otherwise
		// that text is followed by a space and the parenthesised list, for example "(label: A,
		// comments: B)".
		return empty ? super.toString() : super.toString() +  " " + s;
	}

} // MFSMessageFieldImpl
