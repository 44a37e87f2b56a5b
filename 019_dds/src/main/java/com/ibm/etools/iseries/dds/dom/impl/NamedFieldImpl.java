/*
 * Models one named field statement of a DDS source as an abstract EMF object, holding name, type,
 * usage, data length, decimal position, reference, reference flag and the data-type/shift
 * character. The public setters keep three linked features consistent: changing the type, the
 * data-type/shift character or the decimal position makes the other two follow, while the "Gen"
 * setters only store a value and send the EMF notification, so the synchronizing code calls them
 * to avoid recursion. Data length is derived instead of stored for fixed-length types, and
 * references are built lazily from the REF and REFFLD keywords. The class also computes length and
 * decimal-position limits from the type, the model's DDS type, the usage and keywords, writes the
 * field's source line, and registers column ranges with a LineSynchronizer.
 */
package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DBReference;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.InheritedLength;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.Reference;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATFMT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DateFormat;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.FLTPCN;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.LineSynchronizer;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.util.Assert;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Named Field</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.NamedFieldImpl#getDataLength <em>Data Length</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.NamedFieldImpl#getDecimalPosition <em>Decimal Position</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.NamedFieldImpl#getReference <em>Reference</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.NamedFieldImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.NamedFieldImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.NamedFieldImpl#getUsage <em>Usage</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.NamedFieldImpl#isReferenceField <em>Reference Field</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.NamedFieldImpl#getDataTypeShiftChar <em>Data Type Shift Char</em>}</li>
 * </ul>
 * </p>
 */
public abstract class NamedFieldImpl extends DdsStatementImpl implements NamedField {
	
    public static final String copyright = " © Copyright Example Corp 2004, 2006. All rights reserved.";

	/**
	 * Character limits keyed to screen size; getMaxCharLength picks the 27x132 value when the
	 * primary display size is 27x132 and the 24x80 value otherwise, for display-file usages 1 to
	 * 3.
	 */
	public static final int MAX_24X80_DFT_CHR = 1919;
    public static final int MAX_27X132_DFT_CHR = 3563;
    public static final int MAX_NUMERIC_FIELD_LEN = 63;
    public static final int MAX_CHAR_LEN = 32767;
    public static final int MAX_BIN_LEN = 18;
    public static final int MIN_DBCS_CHAR_LEN = 4;
    public static final int MIN_DBCSGR_CHAR_LEN = 1;
    public static final int MAX_SINGLE_PRECISION_LEN = 9;
    public static final int MAX_DOUBLE_PRECISION_LEN = 17;
    public static final int MAX_ALPHA_OPEN_LEN = 32763;
    public static final int MAX_DBCS_JE_LEN = 32762;
    public static final int MAX_DBCS_JEO_PF_LEN = 32766;
    public static final int MAX_DBCS_G_LEN = 16383;
    /**
     * Derived as 16383 - 2 = 16381; returned by getMaxCharLength for type value 10 in a display
     * file with usage 4, 5 or 6.
     */
    public static final int MAX_DBCS_G_DSPF_LEN = MAX_DBCS_G_LEN - 2;
    

    /**
     * Written to only by the fallback branch of getFieldTypeForDataTypeShiftChar, and only when
     * FINE logging is enabled.
     */
    static Logger _logger = Logger.getLogger(NamedFieldImpl.class.getName());
	

	
    /**
     * The cached value of the '{@link #getDataLength() <em>Data Length</em>}' containment reference.
     * @see #getDataLength()
     */
    protected Length dataLength = null;

    /**
     * The cached value of the '{@link #getDecimalPosition() <em>Decimal Position</em>}' containment reference.
     * @see #getDecimalPosition()
     */
    protected Length decimalPosition = null;

    /**
     * The cached value of the '{@link #getReference() <em>Reference</em>}' containment reference.
     * @see #getReference()
     */
    protected Reference reference = null;

    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getType() <em>Type</em>}' attribute.
     * @see #getType()
     */
    protected static final FieldType TYPE_EDEFAULT = FieldType.FT_ALPHA_LITERAL;

    /**
     * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
     * @see #getType()
     */
    protected FieldType type = TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getUsage() <em>Usage</em>}' attribute.
     * @see #getUsage()
     */
    protected static final Usage USAGE_EDEFAULT = Usage.DEFAULT_LITERAL;

    /**
     * The cached value of the '{@link #getUsage() <em>Usage</em>}' attribute.
     * @see #getUsage()
     */
    protected Usage usage = USAGE_EDEFAULT;

    /**
     * The default value of the '{@link #isReferenceField() <em>Reference Field</em>}' attribute.
     * @see #isReferenceField()
     */
    protected static final boolean REFERENCE_FIELD_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isReferenceField() <em>Reference Field</em>}' attribute.
     * @see #isReferenceField()
     */
    protected boolean referenceField = REFERENCE_FIELD_EDEFAULT;

    /**
     * The default value of the '{@link #getDataTypeShiftChar() <em>Data Type Shift Char</em>}' attribute.
     * @see #getDataTypeShiftChar()
     */
    protected static final char DATA_TYPE_SHIFT_CHAR_EDEFAULT = ' ';

    /**
     * The cached value of the '{@link #getDataTypeShiftChar() <em>Data Type Shift Char</em>}' attribute.
     * @see #getDataTypeShiftChar()
     */
    protected char dataTypeShiftChar = DATA_TYPE_SHIFT_CHAR_EDEFAULT;
    
    /**
     * Named flag values passed to setDataTypeShiftChar(char, boolean, boolean, boolean) so each
     * call site states which dependent features may be changed; the IGNORE variants let a caller
     * update one feature without rewriting the one it has just set.
     */
    protected static final boolean UPDATE_DATA_TYPE = true;
    protected static final boolean IGNORE_DATA_TYPE = false;
    protected static final boolean UPDATE_SHIFT = true;
    protected static final boolean IGNORE_SHIFT = false;
    protected static final boolean UPDATE_DECIMAL_POSITION = true;
    protected static final boolean IGNORE_DECIMAL_POSITION = false;



    /**
     * Protected because the class is abstract; a concrete subclass must at least supply
     * getResolvedDftUsage.
     */
    protected NamedFieldImpl() {
        super();
    }

    /**
     * The numeric feature IDs used throughout this class (5 record, 6 data length, 7 decimal
     * position, 8 reference, 9 name, 10 type, 11 usage, 12 reference flag, 13 data-type/shift
     * char) index the features of this EClass, as the eGet switch shows.
     */
    protected EClass eStaticClass() {
        return DomPackage.eINSTANCE.getNamedField();
    }

    /**
     * The container counts as the record only when this object sits in containment feature 5; a
     * field held elsewhere, such as inside a DBReference (see getModel), gets null.
     */
    public Record getRecord() {
        if (eContainerFeatureID != 5) return null;
        return (Record)eContainer;
    }

    /**
     * Rejects a record that is already inside this field, detaches from any current container,
     * asks the new record to add this field through its inverse feature 6, then records the new
     * container; all notifications go into one chain that is dispatched once. When the record and
     * feature are unchanged, only a touch notification with equal old and new values is sent.
     */
    public void setRecord(Record newRecord) {
        if (newRecord != eContainer || (eContainerFeatureID != 5 && newRecord != null)) {
            if (EcoreUtil.isAncestor(this, newRecord))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            NotificationChain msgs = null;
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newRecord != null)
                msgs = ((InternalEObject)newRecord).eInverseAdd(this, 6, Record.class, msgs);
            msgs = eBasicSetContainer((InternalEObject)newRecord, 5, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, newRecord, newRecord));
    }

    public FieldType getType() {
        return type;
    }

    /**
     * Order matters: first the shift character is moved to the new type's default while the type
     * is left alone (IGNORE_DATA_TYPE), which may add or clear the decimal position; then the type
     * is stored; then the default is looked up again because it depends on whether a decimal
     * position is now present, and the stored character is blanked through the non-synchronizing
     * setter only when that second default is blank.
     */
    public void setType(FieldType newType) {
    	char newTypeShiftChar = getDefaultDataTypeChar(newType);
    	if (newTypeShiftChar != this.getDataTypeShiftChar())
    		setDataTypeShiftChar(newTypeShiftChar, IGNORE_DATA_TYPE, UPDATE_SHIFT, UPDATE_DECIMAL_POSITION);

    	setTypeGen(newType);
    	
    	newTypeShiftChar = getDefaultDataTypeChar(newType);
    	if (newTypeShiftChar != this.getDataTypeShiftChar() && newTypeShiftChar == ' ')
    		setDataTypeShiftCharGen(newTypeShiftChar);
    	
    }

	/**
	 * The same field type can yield a different default character depending on whether a decimal
	 * position is currently specified.
	 */
	protected char getDefaultDataTypeChar(FieldType newType) {
		return newType.getDefaultDataTypeChar(isDecimalPositionSpecified());
	}

	/**
	 * Check to see if the DP is specified or not.
	 */
	public boolean isDecimalPositionSpecified() {
		// A Length whose value is -1 counts as absent, the same sentinel that
		// createLengthWithNewValue turns into null and that the AsInt getters return.
		if (this.getDecimalPosition() != null && this.getDecimalPosition().getValue() != -1)
    		return true;
    	return false;
	}
	
	   /**
     * Check to see if the data length is specified or not.
     */
    public boolean isDataLengthSpecified() {
        // Goes through the derived getDataLength, so for fixed-length types the answer reflects
        // the length supplied by the type or the DATFMT keyword rather than the stored field.
        if (this.getDataLength() != null)
            return true;
        return false;
    }

    /**
     * Stores the type without touching the shift character or decimal position, substituting the
     * default for null, so getType never returns null after a set; the synchronizing code uses
     * this to avoid re-entering setType.
     */
    public void setTypeGen(FieldType newType) {
        FieldType oldType = type;
        type = newType == null ? TYPE_EDEFAULT : newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldType, type));
    }

    /**
     * A stored DEFAULT usage is never returned here; the subclass resolves it. basicGetUsage,
     * eIsSet and toString see the raw stored value instead.
     */
    public Usage getUsage() {
    	if (Usage.DEFAULT_LITERAL.equals( usage ) )
    		return getResolvedDftUsage();
    	
        return usage;
    }

    public abstract Usage getResolvedDftUsage();



    public Usage basicGetUsage() {
        return usage;
    }

    /**
     * Null is stored as the DEFAULT usage, which getUsage then resolves through the subclass.
     */
    public void setUsage(Usage newUsage) {
        Usage oldUsage = usage;
        usage = newUsage == null ? USAGE_EDEFAULT : newUsage;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldUsage, usage));
    }

    public boolean isReferenceField() {
        return referenceField;
    }

    /**
     * Turning the flag off drops the reference; turning it on builds one from the REF and REFFLD
     * keywords, which can be null when the file lookup fails. Both branches use the Gen setters so
     * setReference does not reset the flag.
     */
    public void setReferenceField(boolean newReferenceField) {
    	setReferenceFieldGen(newReferenceField);
    	if (!newReferenceField)
    		setReferenceGen(null);
    	else {
    		Reference ref = createReferenceIfHasREF();
    		setReferenceGen(ref);
    	}
    }

    public void setReferenceFieldGen(boolean newReferenceField) {
        boolean oldReferenceField = referenceField;
        referenceField = newReferenceField;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12, oldReferenceField, referenceField));
    }

    public char getDataTypeShiftChar() {
        return dataTypeShiftChar;
    }

    /**
     * Public entry point: updates field type, shift-related state and decimal position together
     * with the character.
     */
    public void setDataTypeShiftChar(char newDataTypeShiftChar) {
    	setDataTypeShiftChar(newDataTypeShiftChar, UPDATE_DATA_TYPE, UPDATE_SHIFT, UPDATE_DECIMAL_POSITION);
    }

	public void setDataTypeShiftChar(char newDataTypeShiftChar, boolean updateFieldType, boolean updateKeyboardShift, boolean updateDecimalPosition) {
		// Bring the decimal position and field type in line with the new DTSChar,
		//  then store the character itself.
		synchDTSCharFeatures(newDataTypeShiftChar, updateFieldType, updateKeyboardShift, updateDecimalPosition);

		setDataTypeShiftCharGen(newDataTypeShiftChar);
	}

	protected void synchDTSCharFeatures(char newDataTypeShiftChar, boolean updateFieldType, boolean updateKeyboardShift, boolean updateDecimalPosition) {
		if (updateDecimalPosition) {
			if (isNumericDTSChar(newDataTypeShiftChar) && !isDecimalPositionSpecified())
				// Set the DP to 0
				setDecimalPositionGen(createLengthWithNewValue(this.getDecimalPosition(), 0));
			else if (isNotNumericDTSChar(newDataTypeShiftChar) && isDecimalPositionSpecified())
				// Clear the DP
				setDecimalPositionGen(null);
		}

		setTypeGenThroughDTSChar(newDataTypeShiftChar, updateFieldType);
	}

	/**
	 * The character is uppercased before the lookup, and setTypeGen is called only when the type
	 * actually changes, so no redundant type notification is sent.
	 */
	protected void setTypeGenThroughDTSChar(char newDataTypeShiftChar, boolean updateFieldType) {
		if (updateFieldType) {
			char newTypeShiftChar = Character.toUpperCase(newDataTypeShiftChar);
			FieldType newFieldType = getFieldTypeForDataTypeShiftChar(newTypeShiftChar);
			if (newFieldType != this.getType())
				setTypeGen(newFieldType);
		}
	}

    /**
     * Raw store plus notification for feature 13, with no synchronization of type or decimal
     * position.
     */
    public void setDataTypeShiftCharGen(char newDataTypeShiftChar) {
        char oldDataTypeShiftChar = dataTypeShiftChar;
        dataTypeShiftChar = newDataTypeShiftChar;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13, oldDataTypeShiftChar, dataTypeShiftChar));
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike type and usage, null is stored as is, since the default name is null.
     */
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldName, name));
    }

    /**
     * Types without a fixed length return the stored value. For fixed-length types the stored
     * value is ignored: a date with a DATFMT keyword gets 8 for format values 1 to 3, 6 for value
     * 4 and 10 for any other or a missing format; each such call builds a new Length, so two calls
     * never return the same instance.
     */
    public Length getDataLength() {
    	if (getType() == null || !getType().isFixedDataLength())
    		return getDataLengthGen();

    	FieldType type = getType();
    	
		if (type == FieldType.FT_DATE_LITERAL) {
			
			KeywordContainer container = getKeywordContainer();
			Keyword kwd = container.findKeyword(KeywordId.DATFMT_LITERAL);
			
			if (kwd != null)
			{
				DATFMT df = (DATFMT) kwd;
				DateFormat dateFormat = df.getDateFormat();

				// no date format given: use a length of 10
				
				if (dateFormat == null)
					return DomPackage.eINSTANCE.getDomFactory().createLength(10);

				switch (dateFormat.getValue()) {
				case 1:
				case 2:
				case 3:
					return DomPackage.eINSTANCE.getDomFactory().createLength(8);
				case 4:
					return DomPackage.eINSTANCE.getDomFactory().createLength(6);
				default:
					return DomPackage.eINSTANCE.getDomFactory().createLength(10);
				}
			}
		} 
		
		// Reached for fixed-length types other than dates, and for dates that carry no DATFMT
		// keyword.
		return type.getFixedDataLength();
		
    }



    public Length getDataLengthGen() {
        return dataLength;
    }

    /**
     * Stores the length without any inverse bookkeeping and appends the notification to the
     * caller's chain; used by setDataLengthGen and by eInverseRemove, which must not call back.
     */
    public NotificationChain basicSetDataLength(Length newDataLength, NotificationChain msgs) {
        Object oldDataLength = dataLength;
        dataLength = (Length) newDataLength;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldDataLength, newDataLength);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Fixed-length types silently ignore the call. A Length already owned elsewhere is copied
     * first, because containment would otherwise pull it out of its current owner.
     */
    public void setDataLength(Length newDataLength) {
    	// Check to see if the field type has a predetermined length (for example, date/time)
    	if (getType() != null && getType().isFixedDataLength())
    		return;
    	
    	// Ensure the new length is not contained in another object
    	if (newDataLength != null && newDataLength.eContainer() != null)
    		newDataLength = (Length) DomPackage.eINSTANCE.getDomFactory().copy(newDataLength, false);
    	
    	setDataLengthGen(newDataLength);
    }

    /**
     * Unlinks the old Length, links the new one and stores it, dispatching all notifications once;
     * Length has no declared opposite, so the EOPPOSITE_FEATURE_BASE offset form of the feature ID
     * is used.
     */
    public void setDataLengthGen(Length newDataLength) {
        if (newDataLength != dataLength) {
            NotificationChain msgs = null;
            if (dataLength != null)
                msgs = ((InternalEObject)dataLength).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
            if (newDataLength != null)
                msgs = ((InternalEObject)newDataLength).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
            msgs = basicSetDataLength(newDataLength, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, newDataLength, newDataLength));
    }

    public Length getDecimalPosition() {
        return decimalPosition;
    }

    public NotificationChain basicSetDecimalPosition(Length newDecimalPosition, NotificationChain msgs) {
        Object oldDecimalPosition = decimalPosition;
        decimalPosition = (Length) newDecimalPosition;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldDecimalPosition, newDecimalPosition);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same pattern as setDataLengthGen for feature 7, but with no copy step, so callers pass an
     * uncontained Length; setDecimalPositionGenWithSynch copies before calling it.
     */
    public void setDecimalPositionGen(Length newDecimalPosition) {
        if (newDecimalPosition != decimalPosition) {
            NotificationChain msgs = null;
            if (decimalPosition != null)
                msgs = ((InternalEObject)decimalPosition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
            if (newDecimalPosition != null)
                msgs = ((InternalEObject)newDecimalPosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
            msgs = basicSetDecimalPosition(newDecimalPosition, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, newDecimalPosition, newDecimalPosition));
    }

    /**
     * After storing the value, a character that contradicts the new state is reset to blank and
     * the type is recomputed from the decimal position. Example: 'P' with the DP cleared becomes
     * blank with type value 0; 'A' given a DP of 2 becomes blank with type value 1.
     */
    public void setDecimalPosition(Length newDP) {
		setDecimalPositionGenWithSynch(newDP);
		
		if ((isNumericDTSChar(this.getDataTypeShiftChar()) && !this.isDecimalPositionSpecified())  ||
			(isNotNumericDTSChar(this.getDataTypeShiftChar()) && this.isDecimalPositionSpecified()))
    		// The DTSChar no longer fits the decimal position, so reset it to blank;
			//  update the field type but leave the DP as it was just set
    		setDataTypeShiftChar(' ', UPDATE_DATA_TYPE, UPDATE_SHIFT, IGNORE_DECIMAL_POSITION);
	}

	public void setDecimalPositionGenWithSynch(Length newDP) {
		Length oldDP = this.getDecimalPosition();

		// Ensure the new dp is not contained in another object
		if (newDP != null && newDP.eContainer() != null)
			newDP = (Length) DomPackage.eINSTANCE.getDomFactory().copy(newDP, false);

		setDecimalPositionGen(newDP);
		
		if (isDTSCharWithIndefiniteDP(this.getDataTypeShiftChar()) &&
				((oldDP == null && isDecimalPositionSpecified()) || (oldDP != null && !isDecimalPositionSpecified()))) {
    		// The DP was added or removed: re-apply the current DTSChar so the field type follows,
			//  without touching the DP again
    		setDataTypeShiftChar(this.getDataTypeShiftChar(), UPDATE_DATA_TYPE, UPDATE_SHIFT, IGNORE_DECIMAL_POSITION);
		}
	}

	
	/**
	 * These four characters map to type value 1 with a decimal position and 0 without it in
	 * getFieldTypeForDataTypeShiftChar.
	 */
	protected boolean isDTSCharWithIndefiniteDP(char DTSChar) {
		// These characters may be fixed or variable decimal position
		return (DTSChar == ' ' ||
				DTSChar == 'D' || 
				DTSChar == 'N' ||
				DTSChar == 'I');
	}
	
	/**
	 * The tests are case-sensitive and match uppercase letters only.
	 */
	protected boolean isNumericDTSChar(char DTSChar) {
		// These characters are implicitly fixed positions.
		// If a position is not specified, we make it 0
		return (DTSChar == 'S'||
				DTSChar == 'B' ||
				DTSChar == 'Y' ||
				DTSChar == 'P'||
				DTSChar == 'F'); 
	}
	
	/**
	 * This set and the numeric set share no character, so synchDTSCharFeatures never both sets and
	 * clears the decimal position for one character.
	 */
	protected boolean isNotNumericDTSChar(char DTSChar) {
		// These characters deal with non-numeric field types
		//  and have no decimal position so it should always be clear
		return (DTSChar == 'A' ||
				DTSChar == 'O' ||
				DTSChar == 'T' ||
				DTSChar == 'L' ||
				DTSChar == 'Z' ||
				DTSChar == 'E' ||
				DTSChar == 'J' ||
				DTSChar == 'G' ||
				DTSChar == 'X' ||
				DTSChar == 'H'); 
	}

    /**
     * Built lazily: when the flag is on but no reference is stored, one is created and stored. If
     * creation yields null, nothing is cached and the next call tries again.
     */
    public Reference getReference() {
    	if (reference == null && isReferenceField()) {
    		Reference ref = createReferenceIfHasREF();
    		setReferenceGen(ref);
    		return ref;
    	}
        return reference;
    }

    /**
     * Raw store of the reference with the notification appended to the chain; no inverse calls.
     */
    public NotificationChain basicSetReference(Reference newReference, NotificationChain msgs) {
        Object oldReference = reference;
        reference = (Reference) newReference;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldReference, newReference);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * The flag follows whether a reference is given; the reference is then stored directly instead
     * of through setReferenceField, which would replace it with one built from keywords.
     */
    public void setReference(Reference newReference) {
    	if (newReference != null)
    		setReferenceFieldGen(true);
    	else
    		setReferenceFieldGen(false);
        setReferenceGen(newReference);
    }

    /**
     * Unlike the lengths, the reference uses the Reference class's own feature 0 as its opposite,
     * so the reference learns which field holds it.
     */
    public void setReferenceGen(Reference newReference) {
        if (newReference != reference) {
            NotificationChain msgs = null;
            if (reference != null)
                msgs = ((InternalEObject)reference).eInverseRemove(this, 0, Reference.class, msgs);
            if (newReference != null)
                msgs = ((InternalEObject)newReference).eInverseAdd(this, 0, Reference.class, msgs);
            msgs = basicSetReference(newReference, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, newReference, newReference));
    }
    
    /**
     * REF is looked up on the keyword container of the record's file and REFFLD on the field's own
     * keywords. A NullPointerException during the file lookup returns null instead of a reference,
     * but a field with no record or file still gets a reference, built with a null REF. The REFFLD
     * lookup lies outside the try.
     */
    public Reference createReferenceIfHasREF() {
        REF ref = null;
        REFFLD reffldKwd = null;

        try {
            if (getRecord() != null && getRecord().getFile() != null)
            	ref = (REF) getRecord().getFile().getKeywordContainer().findKeyword(KeywordId.REF_LITERAL);
            
        } catch (NullPointerException e) {
            return null;
         }
         reffldKwd = (REFFLD) getKeywordContainer().findKeyword(KeywordId.REFFLD_LITERAL);
         return createReference(reffldKwd, ref);
    }
    
    
    /**
     * No REF: a database reference only when REFFLD explicitly names one, otherwise a source
     * reference. REF present: a source reference only when REFFLD explicitly asks for one,
     * otherwise a database reference. Example: REF on the file and a plain REFFLD give a database
     * reference built from both keywords; a null REFFLD is passed through to the factory.
     */
    public Reference createReference(REFFLD reffldKwd, REF refKwd) {
			boolean srcRef;

			if (refKwd == null) {      // no ...REF spec
				/* check for database reference spec */
				if (reffldKwd != null
						&& reffldKwd.isExplicitDBReference())
					srcRef = false; // we have an explicit database reference spec
				else
					srcRef = true;
			} else {                   // ...REF spec exists
				/* check for source ref spec */
				if (reffldKwd != null
						&& reffldKwd.isExplicitSourceReference())
					srcRef = true;
				else
					srcRef = false;
			}

			Reference ref;
			if (srcRef)        // define source reference
				ref = DomPackage.eINSTANCE.getDomFactory().createSourceReference(
						this, reffldKwd);
			else               // define database reference
				ref = DomPackage.eINSTANCE.getDomFactory().createDBReference(this,
						reffldKwd, refKwd);

        return ref;
    }

    /**
     * Passing -1 clears the length; passing the current value keeps the same object; any other
     * value copies the old Length with the new value, so its kind is kept.
     */
    public void setDataLength(int length) {
    	setDataLength(createLengthWithNewValue(getDataLength(), length));
    }

    /**
     * -1 signals that no length is present.
     */
    public int getDataLengthAsInt() {
    	if (getDataLength() != null)
    		return getDataLength().getValue();
    	return -1;
    }

    /**
     * Pure DBCS fields count two bytes per character, so a length of 10 gives 20; zero and -1 are
     * returned unchanged.
     */
    public int getDataByteLength() {
    	int length = getDataLengthAsInt();
    	if (length > 0 && getType() == FieldType.FT_PUREDBCS_LITERAL)
    		return length * 2;
    	return length;
    }
    
	public void setDataLengthIncrement(int increment) {
		setDataLength(createLengthWithNewIncrement(getDataLength(), increment));
	}
	
	/**
	 * With no old length, the result is an inherited length carrying only the increment; an
	 * inherited old length is copied with the new increment; a plain old length becomes an
	 * inherited length built from the increment and the old value, e.g. plain 5 with increment 2
	 * calls createInheritedLength(2, 5).
	 */
	protected static Length createLengthWithNewIncrement(Length oldLength, int newIncrement) {
		if (oldLength == null)
			return DomPackage.eINSTANCE.getDomFactory().createInheritedLength(newIncrement); 

		if (oldLength instanceof InheritedLength)
			return ((InheritedLength)oldLength).copyWithIncrement(newIncrement);
		else
			return DomPackage.eINSTANCE.getDomFactory().createInheritedLength(newIncrement, oldLength.getValue());
		
	}
	
	/**
	 * Goes through the synchronizing setDecimalPosition, so the shift character and type may
	 * change as well.
	 */
	public void setDecimalPosition(int decimals) {
		setDecimalPosition(createLengthWithNewValue(getDecimalPosition(), decimals));
	}
	
	/**
	 * Examples: new value -1 gives null, which clears the feature; old 5 and new 5 return the same
	 * object, so the Gen setter only sends a touch notification; old 5 and new 7 give
	 * copyWithValue(7); no old value and new 3 give a fresh Length of 3.
	 */
	protected static Length createLengthWithNewValue(Length oldValue, int newValue) {
		
		if (newValue == -1)
			return null;
		
		if (oldValue != null && newValue == oldValue.getValue())
			return oldValue;
		
		if (oldValue != null)
			return oldValue.copyWithValue(newValue);
		
		return DomPackage.eINSTANCE.getDomFactory().createLength(newValue);
	}
	
	/**
	 * With no decimal position, numeric types report 0 and others -1.
	 */
	public int getDecimalPositionAsInt() {
		if (isDecimalPositionSpecified()) {
			return getDecimalPosition().getValue();
		}
		else {
			if (getType().isNumeric())
				return 0;
			else
				return -1;
		}
	}
	
	/**
	 * Like setDataLengthIncrement, but routed through the synchronizing decimal-position setter.
	 */
	public void setDecimalPositionIncrement(int increment) {
		setDecimalPosition(createLengthWithNewIncrement(getDecimalPosition(), increment));
	}

    /**
     * Called by the other end when it adds this object: cases 1 and 3 replace the annotation or
     * keyword container, case 5 re-parents into a record, and case 8 replaces the reference, each
     * first detaching the current value. A negative feature ID means a container reached without a
     * named feature, handled the same way as case 5.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    if (annotationContainer != null)
                        msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
                    return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
                case 3:
                    if (keywordContainer != null)
                        msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
                    return basicSetKeywordContainer((KeywordContainer)otherEnd, msgs);
                case 5:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 5, msgs);
                case 8:
                    if (reference != null)
                        msgs = ((InternalEObject)reference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
                    return basicSetReference((Reference)otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Clears only this side of the link, without calling back, which is why the basicSet methods
     * are used here; a negative feature ID clears the container.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    return basicSetAnnotationContainer(null, msgs);
                case 2:
                    return basicSetCommentContainer(null, msgs);
                case 3:
                    return basicSetKeywordContainer(null, msgs);
                case 5:
                    return eBasicSetContainer(null, 5, msgs);
                case 6:
                    return basicSetDataLength(null, msgs);
                case 7:
                    return basicSetDecimalPosition(null, msgs);
                case 8:
                    return basicSetReference(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * A record container is asked to drop this field from its feature 6; a negative container
     * feature ID is turned back into the opposite ID with the EOPPOSITE_FEATURE_BASE offset.
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 5:
                    return eContainer.eInverseRemove(this, 6, Record.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * Uses the public getters, so reflective reads see derived values: the fixed data length, the
     * resolved usage and the lazily built reference. Primitives are boxed.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return isInError() ? Boolean.TRUE : Boolean.FALSE;
            case 1:
                return getAnnotationContainer();
            case 2:
                return getCommentContainer();
            case 3:
                return getKeywordContainer();
            case 4:
                return getLine();
            case 5:
                return getRecord();
            case 6:
                return getDataLength();
            case 7:
                return getDecimalPosition();
            case 8:
                return getReference();
            case 9:
                return getName();
            case 10:
                return getType();
            case 11:
                return getUsage();
            case 12:
                return isReferenceField() ? Boolean.TRUE : Boolean.FALSE;
            case 13:
                return new Character(getDataTypeShiftChar());
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Routes through the synchronizing setters, so a reflective set of type, shift character,
     * decimal position or reference flag also updates the dependent features.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setInError(((Boolean)newValue).booleanValue());
                return;
            case 1:
                setAnnotationContainer((AnnotationContainer)newValue);
                return;
            case 2:
                setCommentContainer((CommentContainer)newValue);
                return;
            case 3:
                setKeywordContainer((KeywordContainer)newValue);
                return;
            case 4:
                setLine((DdsLine)newValue);
                return;
            case 5:
                setRecord((Record)newValue);
                return;
            case 6:
                setDataLength((Length)newValue);
                return;
            case 7:
                setDecimalPosition((Length)newValue);
                return;
            case 8:
                setReference((Reference)newValue);
                return;
            case 9:
                setName((String)newValue);
                return;
            case 10:
                setType((FieldType)newValue);
                return;
            case 11:
                setUsage((Usage)newValue);
                return;
            case 12:
                setReferenceField(((Boolean)newValue).booleanValue());
                return;
            case 13:
                setDataTypeShiftChar(((Character)newValue).charValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Resets each feature through the same synchronizing setters; unsetting the type to its
     * default can therefore also change the shift character and decimal position.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setInError(false);
                return;
            case 1:
                setAnnotationContainer((AnnotationContainer)null);
                return;
            case 2:
                setCommentContainer((CommentContainer)null);
                return;
            case 3:
                setKeywordContainer((KeywordContainer)null);
                return;
            case 4:
                setLine((DdsLine)null);
                return;
            case 5:
                setRecord((Record)null);
                return;
            case 6:
                setDataLength((Length)null);
                return;
            case 7:
                setDecimalPosition((Length)null);
                return;
            case 8:
                setReference((Reference)null);
                return;
            case 9:
                setName(NAME_EDEFAULT);
                return;
            case 10:
                setType(TYPE_EDEFAULT);
                return;
            case 11:
                setUsage(USAGE_EDEFAULT);
                return;
            case 12:
                setReferenceField(REFERENCE_FIELD_EDEFAULT);
                return;
            case 13:
                setDataTypeShiftChar(DATA_TYPE_SHIFT_CHAR_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Reads the raw fields, not the derived getters: a stored DEFAULT usage counts as unset, and a
     * fixed-length type with no stored length reports feature 6 as unset.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return inError;
            case 1:
                return annotationContainer != null;
            case 2:
                return commentContainer != null;
            case 3:
                return keywordContainer != null;
            case 4:
                return line != null;
            case 5:
                return getRecord() != null;
            case 6:
                return dataLength != null;
            case 7:
                return decimalPosition != null;
            case 8:
                return reference != null;
            case 9:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 10:
                return type != TYPE_EDEFAULT;
            case 11:
                return usage != USAGE_EDEFAULT;
            case 12:
                return referenceField != REFERENCE_FIELD_EDEFAULT;
            case 13:
                return dataTypeShiftChar != DATA_TYPE_SHIFT_CHAR_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Prints the raw type and usage fields, so an unresolved DEFAULT usage appears as stored.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(getName());
        result.append(", type: ");
        result.append(type);
        result.append(", usage: ");
        result.append(usage);
        result.append(", referenceField: ");
        result.append(referenceField);
        result.append(", dataTypeShiftChar: ");
        result.append(dataTypeShiftChar);
        result.append(')');
        return result.toString();
    }

	/**
	 * Only a Record is accepted as parent; any other element is ignored without error.
	 */
	public void setParent(IDdsElement parent) {
		if (parent instanceof Record)
			setRecord((Record) parent); 
	}

	/**
	 * Fields in a record take the record's model; fields inside a DBReference take the model of
	 * the field that owns the reference. Any other container fails the assertion, and null is
	 * returned after it.
	 */
	public DdsModel getModel() {
		if (eContainer == null) 
			return null;
		else if (eContainer instanceof Record)  // most fields are contained in records
			return ((Record)getParent()).getModel();
		else if (eContainer instanceof DBReference) // KeyFields are contained in DBReferences
			return ((DBReference) eContainer).getReferencingField().getModel();
		else  {
			Assert.fail("A field should either be contained in a Record or a DBReference"); //$NON-NLS-1$
			return null;
		}
	}

	
	/*
	 * @see com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#accept(com.ibm.etools.iseries.dds.dom.visitor.IVisitor)
	 */
	public void accept(IVisitor visitor) {
		// Comments are visited before the field. A false result from visitNamedField means the
		// visitor wants to descend, so statement-level parts and then subclass children are
		// visited; visitEndOfField runs in every case.
		getCommentContainer().accept(visitor);
		
		if (visitor.visitNamedField(this) == false) {
			super.accept(visitor);
			acceptVisitToChildren(visitor);
		
		}
		visitor.visitEndOfField(this);
	}

	/**
	 * This method exists to resolve the name collision between our
	 * accept method and that of the DdsStatementImpl class we extend.
	 * It should be called by methods implemented in lower derived classes
	 * 
	 * @param visitor
	 */
	public void acceptVisitToChildren(IVisitor visitor) {
		// override in derived classes
	}

	/**
	 * Registers the source-line columns each feature occupies so edits to the line and the model
	 * can be matched: name 18 to 27, reference flag 28, length 29 to 33, data type 34, decimal
	 * positions 35 to 36, usage 37. A single-column feature has equal start and end.
	 */
	protected void addSynchronizedFeatures(LineSynchronizer ls) {

		super.addSynchronizedFeatures(ls);

		ls.addFeature(DomPackage.eINSTANCE.getNamedField_Name(),           // syncedFeature 
				18,                                                        // lineOffset
				27);                                                       // lineEndPos
		ls.addFeature(DomPackage.eINSTANCE.getNamedField_DecimalPosition(),
				35,                                                        // lineOffset
				36);                                                       // lineEndPos
		ls.addFeature(DomPackage.eINSTANCE.getNamedField_DataTypeShiftChar(),
				34,                                                        // lineOffset
				34);                                                       // lineEndPos
		ls.addFeature(DomPackage.eINSTANCE.getNamedField_DataLength(),
				29,                                                        // lineOffset
				33);                                                       // lineEndPos
		ls.addFeature(DomPackage.eINSTANCE.getNamedField_Usage(),
				37,                                                        // lineOffset
				37);                                                       // lineEndPos
		ls.addFeature(DomPackage.eINSTANCE.getNamedField_ReferenceField(),
				28,                                                        // lineOffset
				28);                                                       // lineEndPos
	}

	public boolean isNamed() {
		return true;
	}

	/**
	 * Finds this field's position in the parent record's field list and returns the following one,
	 * or null when this is the last; the parent must be a Record.
	 */
	public DdsStatement getNext() {
		List elementsList = ((Record)getParent()).getFields();
		int listSize = elementsList.size();
		int myIndex = elementsList.indexOf(this);
		if (myIndex == listSize - 1)
			// we are at the end of the list
			return null;
		else 
			return (DdsStatement) elementsList.get(myIndex + 1);

	}

	/**
	 * Mirror of getNext: returns the preceding field, or null for the first one.
	 */
	public DdsStatement getPrevious() {
		List elementsList = ((Record)getParent()).getFields();
		int myIndex = elementsList.indexOf(this);
		if (myIndex == 0)
			// we are at the beginning of the list
			return null;
		else 
			return (DdsStatement) elementsList.get(myIndex - 1);
	}

	
	/**
	 * Order: a new line is appended and made current, the name and column attributes are written,
	 * the line is marked as defining, top metadata such as leading comments is emitted, and
	 * keywords come last. The final argument is true only when no metadata lines were emitted.
	 */
	protected void generateStatement(ISourceGenerationTarget generationTarget) {
		
		DdsLine ddsLine = generationTarget.addLineAtEnd();
		generationTarget.setCurrentLine(ddsLine);
		
		if (getName() != null)
			ddsLine.setNameArea(getName());

		// Assign the attributes
		generateFieldAttributes(generationTarget);

		// Assign the defining line
		generationTarget.setDefiningLine(ddsLine);  

		// Generate ahead of keywords, so leading comments are in place
		int metaCount = generateTopMetaData(generationTarget);
		
		// Generate the keywords
		generateKeywords(generationTarget, ddsLine, (metaCount == 0));
	}
	
	
	/**
	 * The decimal positions are written only when specified, and the shift character is written as
	 * stored, so a blank stays blank rather than being resolved. The reference column gets 'R'
	 * only when the flag is set.
	 */
	protected void generateFieldAttributes(ISourceGenerationTarget generationTarget) {
		// generate the default attributes
		DdsLine ddsLine = generationTarget.getCurrentLine();

        // Set the decimal positions
		if (isDecimalPositionSpecified())
			ddsLine.setDecimalPositions(getDecimalPosition().getValue());


		// Set the data type -- using the data type shift char
		ddsLine.setDataTypeChar(getDataTypeShiftChar());
        
        // check if the length should be set
        switch (getType().getValue()) {
        // No length column is written for type values 4, 5 and 6, the types that 'L', 'T' and 'Z'
        // map to.
        case 4:
        case 5:
        case 6:
            break;
        // Display-file message subfile fields and fields with no length also leave the length
        // column empty.
        default:
            // Note that only DSPF currently has the MSGFLD
        	if ((this instanceof DspfField && ((DspfField)this).isSFLMSGField()) || 
        		getDataLength() == null) 
        		break;
        	ddsLine.setFieldLength(getDataLength().getValue());
        }

		// set the reference field specification 
		if (isReferenceField())
			ddsLine.setReferenceChar('R');
	}

	
    //--------------------------------------------------------------------------------
    //  Maximum data length of a field is dependent on the field data type,
    //  the DDS type of the object to which the field is attached, and the
    //  field usage.
    //--------------------------------------------------------------------------------
    public int getMaxDataLength() {
        //--------------------------------------------------------------------------------
        //  Start from the minimum length; types not handled below keep it.
        //--------------------------------------------------------------------------------
        int maxLen = getMinLength();

        // Type values 0, 7, 8, 9, 10, 13 and 14 take their limit from getMaxCharLength; any value
        // not listed, such as 4, 5 or 6, keeps the minimum from getMinLength.
        switch (getType().getValue()) {
        //--------------------------------------------------------------------------------
        //  For character fields, maximum data length is dependent upon field
        //  type, DDS type, field usage, and possible use of DDS keywords
        //  (e.g., VARLEN or ALWNULL).
        //--------------------------------------------------------------------------------
        case 0:
        case 7:
        case 8:
        case 9:
        case 10:
        case 13:
        case 14:
            maxLen = getMaxCharLength();
            break;
        //--------------------------------------------------------------------------------
        //  For packed and zoned, the maximum is always 63 digits
        //--------------------------------------------------------------------------------
        case 1:
        case 11:
            maxLen = MAX_NUMERIC_FIELD_LEN;
            break;
        //--------------------------------------------------------------------------------
        //  Single-precision floating point numbers are always 9 positions wide
        //--------------------------------------------------------------------------------
        case 2:
            maxLen = MAX_SINGLE_PRECISION_LEN;
            break;
        //--------------------------------------------------------------------------------
        //  Double-precision floating point numbers are always 17 positions wide.
        //--------------------------------------------------------------------------------
        case 3:
            maxLen = MAX_DOUBLE_PRECISION_LEN;
            break;
        //--------------------------------------------------------------------------------
        //  Binary fields allow up to 18 positions.
        //--------------------------------------------------------------------------------
        case 12:
            maxLen = MAX_BIN_LEN;
            break;
        default:
            break;
        }
        return maxLen;
    }

    
    /**
     * Display files (DDS type 0) take their limit from usage and screen size. DDS type 1 returns
     * fixed limits for type values 0, 7 and 10, while its other types fall through. Types 2 and 3
     * and that fall-through start from 32766 with VARLEN and ALWNULL deductions. Any other DDS
     * type, and a field with no model, gets 32767.
     */
    private int getMaxCharLength() {
        if (getModel() != null) {  
            switch (getModel().getDdsType().getValue()) {
            case 0:
                // Display file: the limit depends on the field usage
                switch (getUsage().getValue()) {
                    //--------------------------------------------------------------------------------
                    //  For these usages, determine the maximum data length from the screen size
                    //--------------------------------------------------------------------------------
                case 1:
                case 2:
                case 3: {
                    int maxLen;
                    // The file level is cast to the display-file level, which holds only because
                    // DDS type 0 was matched.
                    if (((DspfFileLevel) getModel().getFileLevel()).getPrimaryDsz() == Device.DSZ_27X132_LITERAL)
                        maxLen = MAX_27X132_DFT_CHR;
                    else {
                        // Don't care what the alt dsz is
                        maxLen = MAX_24X80_DFT_CHR;
                    }
            
                    // Example: with a 27x132 primary size, types 8 and 9 get 3563 - 1 = 3562 and
                    // type 10 gets 3563 / 2 = 1781 in integer division; with 24x80 the results are
                    // 1918 and 959.
                    switch (getType().getValue()) {
                    case 8:
                    case 9:
                        maxLen -= 1;
                        break;
                    case 10:
                        // graphic fields hold half as many characters
                        maxLen = maxLen / 2;
                        break;
                    default:
                        break;
                    }
                    return maxLen;
                }
                case 4:
                case 5:
                // For usages 4 to 6 the limit does not depend on screen size; type values other
                // than 8, 9 and 10 share the alphanumeric limit.
                case 6: {
                    switch (getType().getValue()) {
                    case 0:
                    case 7:
                        return MAX_ALPHA_OPEN_LEN;
                    case 8:
                    case 9:
                        return MAX_DBCS_JE_LEN;
                    case 10:
                        return MAX_DBCS_G_DSPF_LEN;
                    default:
                        return MAX_ALPHA_OPEN_LEN;
                    }
                }
                default:
                    return MAX_CHAR_LEN;
                }
            case 1:
                switch (getType().getValue()) {
                case 0:
                case 7:
                    return MAX_CHAR_LEN;
                case 10:
                    return MAX_DBCS_G_LEN;
                default:
                    break;
                }
                break;
            case 2:
            case 3:
                break;
            default:
                return MAX_CHAR_LEN;
            }
                
            // Example: type 10 with VARLEN and ALWNULL gives 32766 / 2 = 16383, minus 13 = 16370,
            // minus 1 = 16369; type 8 with both gives 32766 - 26 - 2 = 32738.
            int maxLen = MAX_DBCS_JEO_PF_LEN;
            //--------------------------------------------------------------------------------
            //  Graphic fields are specified in double-byte positions, so the limit is halved.
            //--------------------------------------------------------------------------------
            if (getType().getValue() == 10)
                maxLen /= 2;

            if (getKeywordContainer().findKeyword(KeywordId.VARLEN_LITERAL) != null) {
                switch (getType().getValue()) {
                //--------------------------------------------------------------------------------
                //  If VARLEN is specified, then the maximum data length is 26 less,
                //  or 13 less for graphic fields.
                //--------------------------------------------------------------------------------
                case 0:
                case 7:
                case 8:
                case 9:
                case 13:
                case 14:
                    maxLen -= 26;
                    break;
                case 10:
                    maxLen -= 13;
                    break;
                default:
                    break;
                }
            }
            if (getKeywordContainer().findKeyword(KeywordId.ALWNULL_LITERAL) != null) {
                switch (getType().getValue()) {
                //--------------------------------------------------------------------------------
                //  If ALWNULL is specified, then the maximum data length is 1 less,
                //  or 2 less for the types handled in the second group.
                //--------------------------------------------------------------------------------
                case 0:
                case 7:
                case 10:
                case 13:
                case 14:
                    maxLen--;
                    break;
                case 8:
                case 9:
                    maxLen -= 2;
                    break;
                default:
                    break;
                }
            }
            return maxLen;
        }

        //---------------------------------------------------------------------------------------
        //  Without a model, return the maximum DDS-wide value.
        //---------------------------------------------------------------------------------------
        return MAX_CHAR_LEN;
    }

    /**
     * Only type values 1, 2, 3 and 11 allow decimals, limited by both the maximum and the actual
     * length. Example: type 11 with length 7 gives 7, and with no length (-1) gives 63; type 2
     * with length 12 gives 9. All other types, binary included, give 0.
     */
    public int getMaxDecimalPosition() {
        int maxDec = 0;
        switch (getType().getValue()) {
            //---------------------------------------------------------------------------------------
            //  Numeric types: limited by the maximum data length and by the actual data length.
            //---------------------------------------------------------------------------------------
        case 1:
        case 2:
        case 3:
        case 11: {
            maxDec = getMaxDataLength();
            int dataLength = getDataLengthAsInt();
            if (dataLength < maxDec && dataLength != -1) // -1 means no data length
                maxDec = dataLength;
            break;
        }
        //---------------------------------------------------------------------------------------
        //  Non-numeric types have a maximum number of decimal positions of 0.
        //---------------------------------------------------------------------------------------
        default:
            break;
        }
        return maxDec;
    }

    /**
     * Type values 7, 8 and 9 need at least 4 positions; type 10 and every other type need at least
     * 1.
     */
    public int getMinLength() {
        switch (getType().getValue()) {
        case 7:
        case 8:
        case 9:
            return MIN_DBCS_CHAR_LEN;
        case 10:
            return MIN_DBCSGR_CHAR_LEN;
        default:
            return 1;
        }
    }
    
    /**
     * EDTWRD is looked up only when EDTCDE is absent; either keyword makes the result true.
     */
    public boolean isEditingSpecified() {
        boolean haskwd = false;  
        Keyword editKwd;
        editKwd = (Keyword) getKeywordContainer().findKeyword(KeywordId.EDTCDE_LITERAL);
        if (editKwd == null)  {
            editKwd = (Keyword) getKeywordContainer().findKeyword(KeywordId.EDTWRD_LITERAL);
        }
        if ( editKwd != null) {		
            haskwd = true;
        }
        return(haskwd);
    }

	/**
	 * Compatibility of a shift character with the current type is decided entirely by FieldType.
	 */
	public boolean isCompatibleShift(char shiftChar) {
		return FieldType.isCompatible(getType(),shiftChar);
	}

	/**
	 * Every named field reports field level, whatever its subclass.
	 */
	public DdsLevel getDdsLevel() {
		return DdsLevel.FIELD_LITERAL;
	}

	/*
	 * Get the d-t-s char to use.  If the current one is set to BLANK, resolve it based on DP
	 */
	public char getResolvedDataTypeShiftChar() {
		// A blank resolves the same way getFieldTypeForDataTypeShiftChar treats it: 'S' when a
		// decimal position exists and 'A' otherwise, matching type values 1 and 0.
		if (this.getDataTypeShiftChar() == ' ')	{
			if (isDecimalPositionSpecified())
				return 'S';
			else
				return 'A';
		}
		else
			return this.getDataTypeShiftChar();
	}


	protected FieldType getFieldTypeForDataTypeShiftChar(char ch) {

		int resultantType = 0;

		switch (ch) {
		
		case ' ':
		case 'D':
		case 'I':
		case 'N':
			if (isDecimalPositionSpecified())
				resultantType = 1;
			else
				resultantType = 0;
			break;
		case 'A':
			resultantType = 0;
			break;
		case 'B':
			resultantType = 12;
			break;
		case 'E':
			resultantType = 9;
			break;
		case 'F':
			FLTPCN fltpcnKwd = (FLTPCN)getKeywordContainer().findKeyword(KeywordId.FLTPCN_LITERAL);
			if(fltpcnKwd != null && fltpcnKwd.isDouble())
				resultantType = 3;
			else
				resultantType = 2;
	        break;
		case 'G':
			resultantType = 10;
			break;
		case 'H':
			resultantType = 13;
			break;
		case 'J':
			resultantType = 8;
			break;
		case 'L':
			resultantType = 4;
			break;
		case 'O':
			resultantType = 7;
			break;
		case 'P':
			resultantType = 11;
			break;
		case 'S':
			resultantType = 1;
			break;
		case 'T':
			resultantType = 5;
			break;
		case 'Z':
			resultantType = 6;
			break;
		default:
			// Unrecognized characters fall back to type value 0, the same type 'A' gives, after an
			// optional FINE log entry.
			if (_logger.isLoggable(Level.FINE)) {
				LoggingHelper.fine(_logger, "Unrecognized field type '" + line.getDataTypeChar() + " defaulting to ALPHA found on line: " + line.getSourceLine());
			}
			break;

		}
		
		// The computed int is converted back into the FieldType with that value.
		return FieldType.get(resultantType);
	}


} //NamedFieldImpl
