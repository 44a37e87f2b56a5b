package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.InheritedLength;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.RefStatus;
import com.ibm.etools.iseries.dds.dom.Reference;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CCSID;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHECK;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHKMSGID;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.COMP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTCDE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTWRD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.RANGE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.VALUES;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.REFFLDImpl;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PRTF_CCSID;
import com.ibm.etools.iseries.dds.dom.parmdef.QualifiedFieldName;
import com.ibm.etools.iseries.dds.dom.visitor.ReferenceResolvingVisitor;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.dds.util.Timer;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Reference</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.ReferenceImpl#getReferencingField <em>Referencing Field</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.ReferenceImpl#getSpecifiedRecordName <em>Specified Record Name</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.ReferenceImpl#getResolvedRecordName <em>Resolved Record Name</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.ReferenceImpl#getFieldName <em>Field Name</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.ReferenceImpl#getStatus <em>Status</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.ReferenceImpl#isOverrideType <em>Override Type</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.ReferenceImpl#isOverrideLength <em>Override Length</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.ReferenceImpl#isOverrideDecimals <em>Override Decimals</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 **/
public abstract class ReferenceImpl extends EObjectImpl implements Reference
{
	public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved.";

	static Logger _logger = Logger.getLogger(ReferenceImpl.class.getName());

	/**
	 * The default value of the '{@link #getSpecifiedRecordName() <em>Specified Record Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getSpecifiedRecordName()
	 * @generated
	 * @ordered
	 */
	protected static final String SPECIFIED_RECORD_NAME_EDEFAULT = null;

	/**
	 * The REFFLD keyword of this reference, if any.
	 *
	 * @generated NOT
	 */
	public REFFLDImpl _REFFLDKWD = null;

	/**
	 * The cached value of the '{@link #getSpecifiedRecordName() <em>Specified Record Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getSpecifiedRecordName()
	 * @generated
	 * @ordered
	 */
	protected String specifiedRecordName = SPECIFIED_RECORD_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getResolvedRecordName() <em>Resolved Record Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResolvedRecordName()
	 * @generated
	 * @ordered
	 */
	protected static final String RESOLVED_RECORD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResolvedRecordName() <em>Resolved Record Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResolvedRecordName()
	 * @generated
	 * @ordered
	 */
	protected String resolvedRecordName = RESOLVED_RECORD_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFieldName()
	 * @generated
	 * @ordered
	 */
	protected static final String FIELD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFieldName()
	 * @generated
	 * @ordered
	 */
	protected String fieldName = FIELD_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getStatus() <em>Status</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getStatus()
	 * @generated
	 * @ordered
	 */
	protected static final RefStatus STATUS_EDEFAULT = RefStatus.UNRESOLVED_LITERAL;

	/**
	 * The cached value of the '{@link #getStatus() <em>Status</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getStatus()
	 * @generated
	 * @ordered
	 */
	protected RefStatus status = STATUS_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideType() <em>Override Type</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isOverrideType()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OVERRIDE_TYPE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideType() <em>Override Type</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isOverrideType()
	 * @generated
	 * @ordered
	 */
	protected boolean overrideType = OVERRIDE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideLength() <em>Override Length</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isOverrideLength()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OVERRIDE_LENGTH_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideLength() <em>Override Length</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isOverrideLength()
	 * @generated
	 * @ordered
	 */
	protected boolean overrideLength = OVERRIDE_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideDecimals() <em>Override Decimals</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isOverrideDecimals()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OVERRIDE_DECIMALS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideDecimals() <em>Override Decimals</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isOverrideDecimals()
	 * @generated
	 * @ordered
	 */
	protected boolean overrideDecimals = OVERRIDE_DECIMALS_EDEFAULT;

	/**
	 * Base constructor for all Reference types.
	 *
	 * @generated NOT 
	 */
	protected ReferenceImpl() 
	{
		super();
	}

	/**
	 * Base constructor for all Reference types.
	 *
	 * @param   referencingField        The NamedField object involved in the reference. 
	 * @param   reffldKeyword           The REFFLD keyword of the field; may be null.
	 * @param   refKeyword              The REF keyword; may be null.
	 *
	 * @generated NOT 
	 */
	public ReferenceImpl(NamedField referencingField, REFFLD reffldKeyword, REF refKeyword) 
	{
		//
		// Define the fields on this class based on the passed objects...
		//
		computeFieldName(referencingField, reffldKeyword);
		computeRecordName(referencingField, reffldKeyword, refKeyword);
		computeOverrideBits(referencingField);
	}

	/**
	 * Examine the NamedField object provided by the caller and use that to set the various
	 * override bits for this field/object pair.
	 * 
	 * Once complete, the following override bits may be set on:
	 * 
	 *		overrideDecimals 	set this if the referencing field has a decimals specification that is not inherited...
	 *		overrideLength   	set this if the referencing field has a length specification that is not inherited...
	 *		overrideType 		set this if the referencing field has a non-blank data type/shift attribute...
	 *
	 */
	protected void computeOverrideBits(NamedField parentObject)
	{
		Length decPosClue = parentObject.getDecimalPosition();
		if (decPosClue==null || decPosClue instanceof InheritedLength)
		{
		  setOverrideDecimals(false);
		}
		else
		{
		  setOverrideDecimals(true);
		}

		Length dataLenClue = parentObject.getDataLength();
		if (dataLenClue==null || parentObject.getDataLength() instanceof InheritedLength)
		{
		  setOverrideLength(false);
		}
		else
		{
		  setOverrideLength(true);
		}

		char shiftClueAsChar = parentObject.getDataTypeShiftChar();
		
		if (' ' != shiftClueAsChar)
		{
		  setOverrideType(true);
		}
		else
		{
		  setOverrideType(false);
		}
	}

	/**
	 * Compute and set the record name attributes on this object based on the referencing field
	 * and the REF/REFFLD keywords supplied by the caller, either of which may be null.
	 */
	protected abstract void computeRecordName(NamedField refingFld, REFFLD reffldKwd, REF refKwd);

	/**
	 * Compute and set the fieldName field on this object based on the NamedField and REFFLD value supplied.
	 * If there is no field name information in REFFLD, use the name of the referencing field instead.
	 * 
	 * @param   fld        The NamedField object. 
	 * @param   rffld      The REFFLD keyword object; where, if present, we can find the information about the referenced field.
	 */
	protected void computeFieldName(NamedField fld, REFFLD rffld)
	{
		//
		// If there was no REFFLD specified, we set the field name to the referencing field name.
		// Otherwise, we take the REFFLD information.
		//
		QualifiedFieldName qfn = (rffld==null) ? null : rffld.getFieldName();
		if (qfn!=null) 
		{
		  setFieldName(qfn.getFieldName());
		}
		else
		{
		  setFieldName(fld.getName());
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return DomPackage.eINSTANCE.getReference();
	}

	/**
	 * <!-- begin-user-doc --> Maintained during resolution. <!-- end-user-doc -->
	 * @generated
	 */
	public RefStatus getStatus()
	{
		return status;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setStatus(RefStatus newStatus)
	{
		RefStatus oldStatus = status;
		status = newStatus == null ? STATUS_EDEFAULT : newStatus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldStatus, status));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isOverrideType()
	{
		return overrideType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setOverrideType(boolean newOverrideType)
	{
		boolean oldOverrideType = overrideType;
		overrideType = newOverrideType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOverrideType, overrideType));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isOverrideLength()
	{
		return overrideLength;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setOverrideLength(boolean newOverrideLength)
	{
		boolean oldOverrideLength = overrideLength;
		overrideLength = newOverrideLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldOverrideLength, overrideLength));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isOverrideDecimals()
	{
		return overrideDecimals;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setOverrideDecimals(boolean newOverrideDecimals)
	{
		boolean oldOverrideDecimals = overrideDecimals;
		overrideDecimals = newOverrideDecimals;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldOverrideDecimals, overrideDecimals));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getSpecifiedRecordName()
	{
		return specifiedRecordName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setSpecifiedRecordName(String newSpecifiedRecordName)
	{
		String oldSpecifiedRecordName = specifiedRecordName;
		specifiedRecordName = newSpecifiedRecordName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSpecifiedRecordName, specifiedRecordName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getResolvedRecordName()
	{
		return resolvedRecordName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setResolvedRecordName(String newResolvedRecordName)
	{
		String oldResolvedRecordName = resolvedRecordName;
		resolvedRecordName = newResolvedRecordName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldResolvedRecordName, resolvedRecordName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getFieldName()
	{
		return fieldName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setFieldName(String newFieldName)
	{
		String oldFieldName = fieldName;
		fieldName = newFieldName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldFieldName, fieldName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NamedField getReferencingField()
	{
		if (eContainerFeatureID != 0) return null;
		return (NamedField)eContainer;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setReferencingField(NamedField newReferencingField)
	{
		if (newReferencingField != eContainer || (eContainerFeatureID != 0 && newReferencingField != null))
		{
			if (EcoreUtil.isAncestor(this, newReferencingField))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newReferencingField != null)
				msgs = ((InternalEObject)newReferencingField).eInverseAdd(this, 8, NamedField.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newReferencingField, 0, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newReferencingField, newReferencingField));
	}

	/**
	 * <!-- begin-user-doc -->
	 * See resolve(Model, Visitor)
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void resolve(DdsModel model, ReferenceResolvingVisitor visitor)
	{
		// Time the computation of the referenced field.
		Timer.startSubTimer(1);

		try
		{
			//
			// Resolve the reference to this field using the available objects in the specified model.
			//
		  computeReferencedField(model,visitor);
		}
		catch(Exception e)
		{
			if (_logger.isLoggable(Level.SEVERE))
			{
				LogRecord lr = LoggingHelper.createThrowableError(null,null,e,false);
				_logger.log(lr);
			}
	        setReferencedField(null);  // erase any bad/incomplete data...
		}

		Timer.stopSubTimer("   computeReferenceFld= ",1);

		// If the attempt failed, just record this in the status.

		if (getReferencedField()==null) 
		{
			setStatus(RefStatus.NOT_FOUND_LITERAL);
		}
		else
		{
			setStatus(RefStatus.RESOLVING_LITERAL);

			// Apply the various aspects of the reference which have or may have to be considered:
			applyReference();
		
			// Mark the reference as resolved.
			setStatus(RefStatus.RESOLVED_LITERAL);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Locate the field (or record) that this reference points to and set it as the referenced field,
	 * or set the referenced field to null if it can't be located.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public abstract void computeReferencedField(DdsModel model, ReferenceResolvingVisitor visitor);

	/**
	 * Apply the field reference to the referencing field, inheriting the various 
	 * characteristics of the referenced field unless the referencing field
	 * overrides them (see the isOverrideXXX flags). 
	 * 
	 * @generated NOT
	 */
	public void applyReference()
	{
		NamedField fld    = getReferencedField();
		NamedField refing = getReferencingField();
		
		refing.getKeywordContainer().removeInheritedKeywords();
		applyLength(refing,fld);
        applyEditCodes(refing,fld);
        applyFLTPCN(refing,fld);
        applyDataTypeShift(refing,fld);
        applyDecimals(refing,fld);
        applyKeywords(refing,fld);
        applyValidityChecking(refing,fld);
	}

	/**
	 * Retrieve the referenced field.
	 *
	 * @generated NOT
	 * @return NamedField 
	 */
	public abstract NamedField getReferencedField();

	/**
	 * Sets the referenced field.
	 *
	 * @generated NOT
	 */
	public abstract void setReferencedField(NamedField model);

	/**
	 * Apply decimal positions 
	 * 
	 * @generated NOT
	 */
	public void applyDecimals(NamedField _refing,NamedField _ref)
	{
		if (!isOverrideDecimals())
		{
	        // If the referenced field is not numeric, a numeric referencing field picks up its decimals (none means 0)...
			FieldType sft = _ref.getType();
			if ( !sft.equals(FieldType.FT_NUMERIC_LITERAL) &&
			     !sft.equals(FieldType.FT_FLOAT_SINGLE_LITERAL) && 
				 !sft.equals(FieldType.FT_FLOAT_DOUBLE_LITERAL)  )
			{
				FieldType ft = _refing.getType();
		        if ( ft.equals(FieldType.FT_NUMERIC_LITERAL) ||
		        	 ft.equals(FieldType.FT_FLOAT_SINGLE_LITERAL) || 
					 ft.equals(FieldType.FT_FLOAT_DOUBLE_LITERAL)  )
				{
			        Length refingDecs  = _refing.getDecimalPosition();
			        int refDec = _ref.getDecimalPositionAsInt();
			        if (refDec==-1) refDec=0;
			        if (refingDecs instanceof InheritedLength)
			        {
			        	_refing.setDecimalPosition(((InheritedLength)refingDecs).copyWithReferencedValue(refDec));
			        }
			        else
			        {
			        	_refing.setDecimalPosition(refDec);
			        }
				}
			}
			else
			{
				FieldType ft = _refing.getType();
		        if (( ft.equals(FieldType.FT_NUMERIC_LITERAL) ||
		        	 ft.equals(FieldType.FT_FLOAT_SINGLE_LITERAL) || 
					 ft.equals(FieldType.FT_FLOAT_DOUBLE_LITERAL))  ||
				 !isOverrideType() ||
				 FieldType.isCompatible(FieldType.FT_NUMERIC_LITERAL, 
						 				_refing.getDataTypeShiftChar()) )
				{
			        Length refingDecs  = _refing.getDecimalPosition();
			        int refDec = _ref.getDecimalPositionAsInt();
			        if (refingDecs instanceof InheritedLength)
			        {
			        	_refing.setDecimalPosition(((InheritedLength)refingDecs).copyWithReferencedValue(refDec));
			        }
			        else
			        {
			        	_refing.setDecimalPosition(refDec);
			        }
				}
			}
		}
	}

	/**
	 * Apply the length 
	 * 
	 * @generated NOT
	 */
	public void applyLength(NamedField _refing,NamedField _ref)
	{
		if (!isOverrideLength())
		{
			Length dataLengthREFING = _refing.getDataLength();
			if (dataLengthREFING instanceof InheritedLength)
			{
		        Length actualValue = ((InheritedLength)dataLengthREFING).copyWithReferencedValue(_ref.getDataLengthAsInt());
				_refing.setDataLength(actualValue);
			}
			else
			{			
		 		Length lenVal = _ref.getDataLength();			
				_refing.setDataLength(lenVal);
			}
		}
	}

	/**
	 * Apply the FLTPCN keyword 
	 * 
	 * @generated NOT
	 */
	public void applyFLTPCN(NamedField _refing,NamedField _ref)
	{
	    KeywordContainer myKwds  = _refing.getKeywordContainer();
	    KeywordContainer refKwds = _ref.getKeywordContainer();
	    applyReferencedKeyword(myKwds,refKwds,KeywordId.FLTPCN_LITERAL);
	}

	/**
	 * Apply the data type shift.
	 * 
	 * Without a type override, the shift is taken from the referenced field. If decimals are
	 * overridden, the shift is taken only when compatible; otherwise DDS7408 is logged.
	 * 
	 * @generated NOT
	 */
	public void applyDataTypeShift(NamedField _refing,NamedField _ref)
	{
		if (!isOverrideType())
		{
			if (!isOverrideDecimals())
			{
				if (((_ref.getDataTypeShiftChar()=='S')))
				{
					// A signed referenced field with editing becomes 'Y' on an output-capable field without DLTEDT.
					if (_ref.isEditingSpecified() &&
							(_refing.getKeywordContainer().findKeyword(KeywordId.DLTEDT_LITERAL)==null) &&
							(_refing.getUsage()==Usage.BOTH_LITERAL || _refing.getUsage()==Usage.OUTPUT_LITERAL))
					{
						_refing.setDataTypeShiftChar('Y');
					}
					else
					{
						_refing.setDataTypeShiftChar(_ref.getDataTypeShiftChar());
					}
				}
				else
				{
					_refing.setDataTypeShiftChar(_ref.getDataTypeShiftChar());
				}
			}
			else if (_refing.isCompatibleShift(_ref.getDataTypeShiftChar()))
			{
				_refing.setDataTypeShiftChar(_ref.getDataTypeShiftChar());
			}
			else
			{
				if (_logger.isLoggable(Level.WARNING))
				{
					SourceLocation sl = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(_refing.getLine(),35,2);
					LogRecord lr = LoggingHelper.createCompileError("DDS7408", null, sl, _refing);
					_logger.log(lr);
				}
			}
		}
	}

	protected void applyReferencedKeyword(KeywordContainer myKwds, KeywordContainer refKwds, KeywordId kwdName)
	{
		Keyword srcKeyword = null;
		Keyword refKeyword = null;
		Iterator manyANYkwds = null;
		
		refKeyword = myKwds.findKeyword(kwdName); 
		if (refKeyword==null)  // if we have none locally, copy the referenced ones as inherited...
		{
			manyANYkwds = refKwds.findKeywords(kwdName);
			while (manyANYkwds.hasNext())
			{
				srcKeyword = (Keyword)manyANYkwds.next();
				boolean isSrcKWDinh = srcKeyword.isInherited();
				srcKeyword.setInherited(true);
					refKeyword = myKwds.copyKeyword(srcKeyword);
				srcKeyword.setInherited(isSrcKWDinh);
			}
		}
	}

	/**
	 * Apply the keywords with the referenced field ....
	 * 
	 * @generated NOT
	 */
	public void applyKeywords(NamedField _refing,NamedField _ref)
	{
	    KeywordContainer refKwds = _ref.getKeywordContainer();
	    KeywordContainer myKwds  = _refing.getKeywordContainer();

		applyReferencedKeyword(myKwds,refKwds,KeywordId.ALIAS_LITERAL);
		applyReferencedKeyword(myKwds,refKwds,KeywordId.TEXT_LITERAL);
        applyReferencedKeyword(myKwds,refKwds,KeywordId.DATFMT_LITERAL);
        applyReferencedKeyword(myKwds,refKwds,KeywordId.DATSEP_LITERAL);
        applyReferencedKeyword(myKwds,refKwds,KeywordId.TIMFMT_LITERAL);
        applyReferencedKeyword(myKwds,refKwds,KeywordId.TIMSEP_LITERAL);
        applyReferencedKeyword(myKwds,refKwds,KeywordId.COLHDG_LITERAL);
        applyReferencedKeyword(myKwds,refKwds,KeywordId.VARLEN_LITERAL);
		applyCCSID(_refing,_ref);
	}

	/**
	 * Apply the CCSID to the referencing field 
	 * 
	 *  This is done only for graphic referencing fields or fields outside device files.
	 *  
	 *  If the referencing field has a CCSID keyword coded with REFC, the 
	 *  CCSID of the referenced field is copied as inherited.  If the referencing
	 *  field has no CCSID keyword, the referenced field's CCSID is inherited.
	 * 
	 * @generated NOT
	 *  
	 * @param refing the referencing field (i.e. this one)
	 * @param ref    the field we are referencing
	 */
	public void applyCCSID(NamedField refing,NamedField ref)
	{
	    KeywordContainer refKwds = ref.getKeywordContainer();
	    KeywordContainer myKwds  = refing.getKeywordContainer();
		if (refing.getDataTypeShiftChar()=='G' || 
			(!refing.getModel().isDeviceFile()))
		{
			Keyword kizzy = myKwds.findKeyword(KeywordId.CCSID_LITERAL); 
			PRTF_CCSID prtfCcsidKwd = null;
			CCSID aCcsidKwd = null;
			boolean isREFC = false;
			if (kizzy instanceof CCSID)
			{
				aCcsidKwd = (CCSID)kizzy;
				isREFC = aCcsidKwd.isREFCSpecified();
			}
			else if (kizzy instanceof PRTF_CCSID) // printer file CCSID keyword
			{
				prtfCcsidKwd = (PRTF_CCSID)kizzy;
				isREFC = prtfCcsidKwd.isREFCSpecified();
			}
			if (kizzy!=null) {
				if (isREFC) // REFC specified ... 
				{
					refKwds = ref.getKeywordContainer();
				    Keyword srcKwd = refKwds.findKeyword(KeywordId.CCSID_LITERAL);
				    Keyword destKwd = null;
				    if (srcKwd!=null)
				    {
				    	destKwd = myKwds.copyKeyword(srcKwd);
				    	destKwd.setInherited(true);
				    }	
				}
			}
			else {
				// not specified what so ever for the CCSID...
		        applyReferencedKeyword(myKwds,refKwds,KeywordId.CCSID_LITERAL);
			}
		}
	}

	/**
	 * Apply edit codes. 
	 * 
	 * @generated NOT
	 */
	public void applyEditCodes(NamedField _refing,NamedField _ref)
	{
		if (!isOverrideDecimals() &&
			!isOverrideLength()   &&
			!isOverrideType())
		{
			if (_refing.getUsage()==Usage.BOTH_LITERAL || _refing.getUsage()==Usage.OUTPUT_LITERAL)
			{
				KeywordContainer refKwds = null;
				KeywordContainer myKwds = null;
				myKwds = _refing.getKeywordContainer();
				Keyword myDelEdtKwd = myKwds.findKeyword(KeywordId.DLTEDT_LITERAL);
				EDTCDE myEdtCodeTempJUNK = (EDTCDE)myKwds.findKeyword(KeywordId.EDTCDE_LITERAL);
				EDTWRD myWordCodeTempJUNK =(EDTWRD)myKwds.findKeyword(KeywordId.EDTWRD_LITERAL);
				if (myDelEdtKwd==null &&
					myWordCodeTempJUNK==null &&
					myEdtCodeTempJUNK==null)
				{
					refKwds = _ref.getKeywordContainer();
			        applyReferencedKeyword(myKwds,refKwds,KeywordId.EDTCDE_LITERAL);
			        applyReferencedKeyword(myKwds,refKwds,KeywordId.EDTWRD_LITERAL);
				}
			}
		}
	}

	/**
	 * Apply editing info for validity checking.
	 * 
	 * These include: CHECK,COMP,RANGE,VALUES,CHKMSGID
	 * 
	 * @generated NOT
	 */
	public void applyValidityChecking(NamedField _refing,NamedField _ref)
	{
		if (!isOverrideDecimals() &&
			!isOverrideLength()   &&
			!isOverrideType())
		{
			KeywordContainer refKwds = null;
			KeywordContainer myKwds = null;
			myKwds = _refing.getKeywordContainer();
			Keyword myDelCHKKwd = myKwds.findKeyword(KeywordId.DLTCHK_LITERAL);
			CHECK myValidityJUNK = (CHECK)myKwds.findKeyword(KeywordId.CHECK_LITERAL);
			COMP myCompJUNK = (COMP)myKwds.findKeyword(KeywordId.COMP_LITERAL);
			RANGE myRangeJUNK = (RANGE)myKwds.findKeyword(KeywordId.RANGE_LITERAL);
			VALUES myValuesJUNK = (VALUES)myKwds.findKeyword(KeywordId.VALUES_LITERAL);
			CHKMSGID myCheckIdJUNK = (CHKMSGID)myKwds.findKeyword(KeywordId.CHKMSGID_LITERAL);
			if (myDelCHKKwd==null &&
				myValidityJUNK==null &&
				myCompJUNK==null &&
				myRangeJUNK==null &&
				myValuesJUNK==null &&
				myCheckIdJUNK==null)
			{
				refKwds = _ref.getKeywordContainer();
		        applyReferencedKeyword(myKwds,refKwds,KeywordId.CHECK_LITERAL);
			    applyReferencedKeyword(myKwds,refKwds,KeywordId.COMP_LITERAL);
			    applyReferencedKeyword(myKwds,refKwds,KeywordId.RANGE_LITERAL);
			    applyReferencedKeyword(myKwds,refKwds,KeywordId.VALUES_LITERAL);
			    applyReferencedKeyword(myKwds,refKwds,KeywordId.CHKMSGID_LITERAL);
			}
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 0:
					return eContainer.eInverseRemove(this, 8, NamedField.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getReferencingField();
			case 1:
				return getSpecifiedRecordName();
			case 2:
				return getResolvedRecordName();
			case 3:
				return getFieldName();
			case 4:
				return getStatus();
			case 5:
				return isOverrideType() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return isOverrideLength() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return isOverrideDecimals() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setReferencingField((NamedField)newValue);
				return;
			case 1:
				setSpecifiedRecordName((String)newValue);
				return;
			case 2:
				setResolvedRecordName((String)newValue);
				return;
			case 3:
				setFieldName((String)newValue);
				return;
			case 4:
				setStatus((RefStatus)newValue);
				return;
			case 5:
				setOverrideType(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setOverrideLength(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setOverrideDecimals(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setReferencingField((NamedField)null);
				return;
			case 1:
				setSpecifiedRecordName(SPECIFIED_RECORD_NAME_EDEFAULT);
				return;
			case 2:
				setResolvedRecordName(RESOLVED_RECORD_NAME_EDEFAULT);
				return;
			case 3:
				setFieldName(FIELD_NAME_EDEFAULT);
				return;
			case 4:
				setStatus(STATUS_EDEFAULT);
				return;
			case 5:
				setOverrideType(OVERRIDE_TYPE_EDEFAULT);
				return;
			case 6:
				setOverrideLength(OVERRIDE_LENGTH_EDEFAULT);
				return;
			case 7:
				setOverrideDecimals(OVERRIDE_DECIMALS_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getReferencingField() != null;
			case 1:
				return SPECIFIED_RECORD_NAME_EDEFAULT == null ? specifiedRecordName != null : !SPECIFIED_RECORD_NAME_EDEFAULT.equals(specifiedRecordName);
			case 2:
				return RESOLVED_RECORD_NAME_EDEFAULT == null ? resolvedRecordName != null : !RESOLVED_RECORD_NAME_EDEFAULT.equals(resolvedRecordName);
			case 3:
				return FIELD_NAME_EDEFAULT == null ? fieldName != null : !FIELD_NAME_EDEFAULT.equals(fieldName);
			case 4:
				return status != STATUS_EDEFAULT;
			case 5:
				return overrideType != OVERRIDE_TYPE_EDEFAULT;
			case 6:
				return overrideLength != OVERRIDE_LENGTH_EDEFAULT;
			case 7:
				return overrideDecimals != OVERRIDE_DECIMALS_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (specifiedRecordName: ");
		result.append(specifiedRecordName);
		result.append(", resolvedRecordName: ");
		result.append(resolvedRecordName);
		result.append(", fieldName: ");
		result.append(fieldName);
		result.append(", status: ");
		result.append(status);
		result.append(", overrideType: ");
		result.append(overrideType);
		result.append(", overrideLength: ");
		result.append(overrideLength);
		result.append(", overrideDecimals: ");
		result.append(overrideDecimals);
		result.append(')');
		return result.toString();
	}
}
