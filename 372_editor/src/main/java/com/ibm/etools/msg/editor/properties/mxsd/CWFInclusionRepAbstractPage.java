/*
 * Edits how one included member of a message is laid out in the CWF physical format: its
 * alignment, skip counts, length and repeat references, and the simple type descriptor that
 * encodes its value. initPropertiesPage must run first, because it builds the helpers from the
 * root schema's message collection and maps the member's XSD type to a simple-type keyword such as
 * "STRING" or "DATETIME". That keyword limits the choices offered by getPhysicalTypes. It also
 * steers createCWFSimpleTDBasedOnPhysicalType, which stores the chosen descriptor in fSimpleTD,
 * reusing it from the model or queuing a replacement. The setters then queue their changes on a
 * PropertiesCommand, against either the inclusion rep or the working descriptor that
 * getWorkingSimpleTD unwraps. updateModel and resetPhysicalFromat attach the inclusion rep to the
 * include or detach it.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MRCWFBinaryRep;
import com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind;
import com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep;
import com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFFloatRep;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFIntegerRep;
import com.ibm.etools.msg.msgmodel.MRCWFLengthInfo;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRCWFNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MRCWFStringRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFPhysicalRepCreateHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public abstract class CWFInclusionRepAbstractPage extends MXSDPhysicalFormatRepPage {
	/**
	 * The copyright.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** MRCWFMessageSetRep wrapper */
	protected MRCWFMessageSetRep fMRCWFMessageSetRep;

	/**
	 * The include whose inclusion-rep feature receives the add and remove commands in updateModel
	 * and resetPhysicalFromat.
	 */
	protected MRBaseInclude fMRBaseInclude;
	/**
	 * The member's type; initPropertiesPage resolves it to a simple type definition to pick the
	 * simple-type keyword.
	 */
	protected XSDTypeDefinition fType;

	/**
	 * Helpers
	 */
	protected MRCWFPhysicalRepHelper fMRCWFPhysicalRepHelper;
	/**
	 * Used by every getOrCreate method to find an existing rep under the inclusion rep before
	 * building a new one.
	 */
	protected MRCWFPhysicalRepCreateHelper fMRCWFPhysicalRepCreateHelper;
	/**
	 * Supplies the inclusion rep that all commands target; it may not yet be contained in the
	 * model, which updateModel checks.
	 */
	protected MRCWFInclusionRepHelper fInclusionRepHelper;

	/**
	 * Keyword from MRSimpleTypeMapper; getPhysicalTypes and createCWFSimpleTDBasedOnPhysicalType
	 * call equals on it, so initPropertiesPage must have set it first.
	 */
	protected String fMRMSimpleType;
	/**
	 * Descriptor picked by the last createCWFSimpleTDBasedOnPhysicalType call; for DATETIME it is
	 * the date-time wrapper, and getWorkingSimpleTD reaches the inner rep. While it is null, the
	 * type-specific setters queue nothing.
	 */
	protected MRCWFSimpleTD fSimpleTD = null;
	/**
	 * Simple rep holding the current descriptor; each getOrCreate method refreshes it from the
	 * model and replaces it when it builds a new chain.
	 */
	protected MRCWFSimpleRep fSimpleRep;
	/**
	 * Both lists are stored as passed in and are not read anywhere in this class.
	 */
	protected List fLengthList;
	protected List fRepeatList;

	/**
	 * Only stores references; the helpers are built later, so getMRCWFInclusionRep cannot be used
	 * until initPropertiesPage has run.
	 */
	public CWFInclusionRepAbstractPage(MXSDElementImpl node, List lengthRefList, List repeatRefList, XSDTypeDefinition type, MRBaseInclude inclusion, MRCWFMessageSetRep mrCWFMessageSetRep) {
		super(node);
		fLengthList = lengthRefList;
		fRepeatList = repeatRefList;

		fMRCWFMessageSetRep = mrCWFMessageSetRep;
		fMRBaseInclude = inclusion;
		fType = type;

		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.Member"));
	}

	/**
	 * Delegates to the inclusion-rep helper, which is null before initPropertiesPage, so an
	 * earlier call throws NullPointerException.
	 */
	protected MRCWFInclusionRep getMRCWFInclusionRep() {
		return fInclusionRepHelper.getMRCWFInclusionRep();
	}

	protected void initPropertiesPage() {
		// Both helpers work over the same message collection, reached through the adapter on the
		// root schema.
		fMRCWFPhysicalRepHelper = new MRCWFPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
		fMRCWFPhysicalRepCreateHelper = new MRCWFPhysicalRepCreateHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());

		// Gets the inclusion-rep helper for this include within the given message-set rep;
		// getMRCWFInclusionRep reads the rep from it.
		fInclusionRepHelper = fMRCWFPhysicalRepHelper.getMRCWFInclusionRepHelper(fMRBaseInclude, fMRCWFMessageSetRep);

		fMRMSimpleType = "NONE";

		// The type is reduced to its simple type definition and then mapped to the keyword that
		// selects the physical-type list.
		XSDSimpleTypeDefinition SimpleType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(fType); 
		fMRMSimpleType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(SimpleType); 
	}	

	/**
	 * Queues removal only when the rep is contained somewhere; a rep that was never attached needs
	 * nothing undone, so the command stays unchanged.
	 */
	public void resetPhysicalFromat(MSGCompoundCommand cc) {
		//if the inclusion rep is attached, remove it
		if (getMRCWFInclusionRep().eContainer() != null) {
			cc.appendRemoveCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), getMRCWFInclusionRep());
		}
	}
 

	/**
	 * Queues the add only while the rep has no container, so repeated updates never attach it
	 * twice.
	 */
	protected void updateModel(PropertiesCommand cc) {
		MRCWFInclusionRep mrCWFInclusionRep = getMRCWFInclusionRep();
		if (mrCWFInclusionRep.eContainer() == null) {
			cc.appendAddCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), mrCWFInclusionRep);
		}
	}

	/**
	 * Accepts a positive whole number no larger than 999999999 and returns whatever the validator
	 * reports for the localized attribute name.
	 */
	protected String validateLeadingSkipCount(String newValue) {
		String attrName = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.LeadingSkipCount");
		return AttributeValidatorHelper.getInstance().isValidPosWholeNumberWithMaxLen(newValue, attrName, 999999999);
	}

	/**
	 * Applies the same 999999999 bound as the leading count.
	 */
	protected String validateTrailingSkipCount(String newValue) {
		String attrName = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.TrailingSkipCount");
		return AttributeValidatorHelper.getInstance().isValidPosWholeNumberWithMaxLen(newValue, attrName,999999999);
	}

	/**
	 * Returns null when the alignment padding character is accepted, otherwise a general property
	 * error message that names the localized attribute.
	 */
	protected String validatePaddingCharacter(String newValue) {
				 // check if the alignment padding character is valid
		Boolean valid = AttributeValidatorHelper.getInstance().isValidAlignmentPaddingChar(newValue);     
		if (valid==false){
			String attrName = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.PaddingCharacter");
			return fErrorHandle.getMessageFormat("Messages.Error.GeneralPropError",attrName);  
		}
     return null; 
	}

	/**
	 * Maps the keyword to its list of physical types; "INTERVAL" shares the string list with
	 * "STRING". Any other keyword, including "NONE", yields an empty array, so nothing is offered.
	 */
	public String[] getPhysicalTypes() {
		if (fMRMSimpleType.equals("STRING"))
			return IMSGModelConstants.MRCWFPhysicalTypeKind_StringTypes;
		else if (fMRMSimpleType.equals("INTERVAL"))
			return IMSGModelConstants.MRCWFPhysicalTypeKind_StringTypes;
		else if (fMRMSimpleType.equals("INTEGER"))
			return IMSGModelConstants.MRCWFPhysicalTypeKind_IntegerTypes;
		else if (fMRMSimpleType.equals("FLOAT"))
			return IMSGModelConstants.MRCWFPhysicalTypeKind_FloatTypes;
		else if (fMRMSimpleType.equals("DECIMAL"))
			return IMSGModelConstants.MRCWFPhysicalTypeKind_DecimalTypes;
		else if (fMRMSimpleType.equals("DATETIME"))
			return IMSGModelConstants.MRCWFPhysicalTypeKind_DateTimeTypes;
		else if (fMRMSimpleType.equals("BINARY"))
			return IMSGModelConstants.MRCWFPhysicalTypeKind_BinaryTypes;
		else if (fMRMSimpleType.equals("BOOLEAN"))
			return IMSGModelConstants.MRCWFPhysicalTypeKind_BooleanTypes;
		else
			return new String[] {};
	}

	/**
	 * For DATETIME members the physical rep is nested inside a date-time rep; for all other
	 * keywords it becomes the simple rep's descriptor directly. For example, DATETIME with
	 * "TimeMilliSeconds" gives a date-time rep holding an integer rep of width 8. A DATETIME name
	 * not listed here leaves fSimpleTD unchanged.
	 */
	public void createCWFSimpleTDBasedOnPhysicalType(PropertiesCommand cc, String physicalType) {
		if (fMRMSimpleType.equals("DATETIME")) {
			if ("FixedLengthString".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(cc);
				// getWorkingSimpleTD unwraps the date-time rep to its inner string rep; the
				// encoding is set on the object itself, not through the command.
				MRCWFStringRep stringRep = (MRCWFStringRep) getWorkingSimpleTD();
				stringRep.setMrLengthEncoding(LengthEncodingValue.FIXED_LENGTH_LITERAL);
			} else if ("1LengthEncodedString".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(cc); 
				MRCWFStringRep stringRep = (MRCWFStringRep) getWorkingSimpleTD(); 
				stringRep.setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				// Length-prefixed with a prefix length of 1; the "2LengthEncodedString" case below
				// uses 2.
				stringRep.setPrefixLength(1);
			} else if ("2LengthEncodedString".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(cc);
				MRCWFStringRep stringRep = (MRCWFStringRep) getWorkingSimpleTD(); 
				stringRep.setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				stringRep.setPrefixLength(2);
			} else if ("NullTerminatedString".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(cc);
				MRCWFStringRep stringRep = (MRCWFStringRep) getWorkingSimpleTD();
				stringRep.setMrLengthEncoding(LengthEncodingValue.NULL_TERMINATED_LITERAL);
			} else if ("PackedDecimal".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFPackedDecimalRep(cc);
			} else if ("Binary".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFBinaryRep(cc);
			} else if ("TimeSeconds".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(cc);
				MRCWFIntegerRep intRep = (MRCWFIntegerRep) getWorkingSimpleTD();
				// The seconds form gets width 4 and the milliseconds form below gets width 8;
				// setLengthCount can later overwrite either width.
				intRep.setWidth(4);
			} else if ("TimeMilliSeconds".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(cc);
				MRCWFIntegerRep intRep = (MRCWFIntegerRep) getWorkingSimpleTD();
				intRep.setWidth(8);

			}
		} else {
			// Non-date-time members: the string variants differ only in length encoding and prefix
			// length, and "ExtendedDecimal" selects the external decimal rep.
			if ("FixedLengthString".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFStringRep(cc);
				MRCWFStringRep mRCWFStringRep = (MRCWFStringRep) fSimpleTD;
				mRCWFStringRep.setMrLengthEncoding(LengthEncodingValue.FIXED_LENGTH_LITERAL);

			} else if ("1LengthEncodedString".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFStringRep(cc); 
				MRCWFStringRep mRCWFStringRep = (MRCWFStringRep) fSimpleTD; 
				mRCWFStringRep.setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				mRCWFStringRep.setPrefixLength(1);

			} else if ("2LengthEncodedString".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFStringRep(cc);
				MRCWFStringRep mRCWFStringRep = (MRCWFStringRep) fSimpleTD; 
				mRCWFStringRep.setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				mRCWFStringRep.setPrefixLength(2);
			} else if ("NullTerminatedString".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFStringRep(cc);
				MRCWFStringRep mRCWFStringRep = (MRCWFStringRep) fSimpleTD;
				mRCWFStringRep.setMrLengthEncoding(LengthEncodingValue.NULL_TERMINATED_LITERAL);
			} else if ("Integer".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFIntegerRep(cc);
			} else if ("PackedDecimal".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFPackedDecimalRep(cc);
			} else if ("ExtendedDecimal".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFExternalDecimalRep(cc);
			} else if ("Float".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFFloatRep(cc);
			} else if ("Binary".equals(physicalType)) {
				fSimpleTD = getOrCreateMRCWFBinaryRep(cc);
			} else {
				//other
				getMRCWFInclusionRep().setMRCWFBaseRep(null);
				fSimpleRep = EMFUtil.getMSGModelFactory().createMRCWFSimpleRep();
				cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);
 
			}

		}

	}

	/**
	 * Reuses an existing binary rep. Otherwise it queues a new simple rep as the inclusion rep's
	 * base rep and attaches a fresh binary rep to it directly. That new chain joins the model only
	 * when the command executes.
	 */
	public MRCWFBinaryRep getOrCreateMRCWFBinaryRep(PropertiesCommand cc) { 
		MRCWFBinaryRep fMRCWFBinaryRep = fMRCWFPhysicalRepCreateHelper.getMRCWFBinaryRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());
		if (fMRCWFBinaryRep == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);
			fMRCWFBinaryRep = fMSGModelFactory.createMRCWFBinaryRep();
			fSimpleRep.setMRCWFSimpleTD(fMRCWFBinaryRep);
		}
		return fMRCWFBinaryRep;
	}

	/**
	 * Rebuilds when there is no date-time rep or its inner descriptor is not a binary rep. For
	 * example, a date-time rep over a string rep gives way to a new simple rep, date-time rep and
	 * binary rep, so settings on the old date-time rep, such as its format, are not carried over.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFBinaryRep(PropertiesCommand cc) {
		MRCWFDateTimeRep fMRCWFDateTimeRep = fMRCWFPhysicalRepCreateHelper.getMRCWFDateTimeRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());
		boolean isNeedCreate =false;
		if (fMRCWFDateTimeRep == null) {
			isNeedCreate = true;
		} else {
			if (! (fMRCWFDateTimeRep.getMRCWFSimpleTD() instanceof MRCWFBinaryRep)) {
				isNeedCreate =true;
			}
		}
		if (isNeedCreate) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);
			fMRCWFDateTimeRep = fMSGModelFactory.createMRCWFDateTimeRep();
			fSimpleRep.setMRCWFSimpleTD(fMRCWFDateTimeRep);
			MRCWFBinaryRep fMRCWFBinaryRep = fMSGModelFactory.createMRCWFBinaryRep();
			fMRCWFDateTimeRep.setMRCWFSimpleTD(fMRCWFBinaryRep);
		}
		return fMRCWFDateTimeRep;
	}

	/**
	 * Same rebuild rule as the binary variant, keyed on an inner integer rep; the caller then sets
	 * the width on the returned rep's inner integer.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(PropertiesCommand cc) {
		MRCWFDateTimeRep fMRCWFDateTimeRep = fMRCWFPhysicalRepCreateHelper.getMRCWFDateTimeRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());
		boolean isNeedCreate =false;
		if (fMRCWFDateTimeRep == null) {
			isNeedCreate = true;
		} else {
			if (! (fMRCWFDateTimeRep.getMRCWFSimpleTD() instanceof MRCWFIntegerRep)) {
				isNeedCreate =true;
			}
		}
		if (isNeedCreate) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);
			fMRCWFDateTimeRep = fMSGModelFactory.createMRCWFDateTimeRep();
			fSimpleRep.setMRCWFSimpleTD(fMRCWFDateTimeRep);
			MRCWFIntegerRep fMRCWFIntegerRep = fMSGModelFactory.createMRCWFIntegerRep();
			fMRCWFDateTimeRep.setMRCWFSimpleTD(fMRCWFIntegerRep);
		}
		return fMRCWFDateTimeRep;
	}

	/**
	 * Same rebuild rule, keyed on an inner packed decimal rep; the caller sets nothing further on
	 * it.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFPackedDecimalRep(PropertiesCommand cc) {
		MRCWFDateTimeRep fMRCWFDateTimeRep = fMRCWFPhysicalRepCreateHelper.getMRCWFDateTimeRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());
		boolean isNeedCreate =false;
		if (fMRCWFDateTimeRep == null) {
			isNeedCreate = true;
		} else {
			if (! (fMRCWFDateTimeRep.getMRCWFSimpleTD() instanceof MRCWFPackedDecimalRep)) {
				isNeedCreate =true;
			}
		}
		if (isNeedCreate) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);
			fMRCWFDateTimeRep = fMSGModelFactory.createMRCWFDateTimeRep();
			fSimpleRep.setMRCWFSimpleTD(fMRCWFDateTimeRep);
			MRCWFPackedDecimalRep fMRCWFPackedDecimalRep = fMSGModelFactory.createMRCWFPackedDecimalRep();
			fMRCWFDateTimeRep.setMRCWFSimpleTD(fMRCWFPackedDecimalRep);
		}
		return fMRCWFDateTimeRep;
	}

	/**
	 * Same rebuild rule, keyed on an inner string rep; callers then set its length encoding and
	 * prefix length directly.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(PropertiesCommand cc) {
		MRCWFDateTimeRep fMRCWFDateTimeRep = fMRCWFPhysicalRepCreateHelper.getMRCWFDateTimeRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());
		boolean isNeedCreate =false;
		if (fMRCWFDateTimeRep == null) {
			isNeedCreate = true;
		} else {
			if (! (fMRCWFDateTimeRep.getMRCWFSimpleTD() instanceof MRCWFStringRep)) {
				isNeedCreate =true;
			}
		}
		if (isNeedCreate) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);
			fMRCWFDateTimeRep = fMSGModelFactory.createMRCWFDateTimeRep();
			fSimpleRep.setMRCWFSimpleTD(fMRCWFDateTimeRep);
			MRCWFStringRep fMRCWFStringRep = fMSGModelFactory.createMRCWFStringRep();
			fMRCWFDateTimeRep.setMRCWFSimpleTD(fMRCWFStringRep);
		}
		return fMRCWFDateTimeRep;
	}

	/**
	 * Reuses an existing external decimal rep or queues a new simple rep carrying a fresh one,
	 * following the same pattern as the binary rep.
	 */
	public MRCWFExternalDecimalRep getOrCreateMRCWFExternalDecimalRep(PropertiesCommand cc) { 
		MRCWFExternalDecimalRep fMRCWFExternalDecimalRep = fMRCWFPhysicalRepCreateHelper.getMRCWFExternalDecimalRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());
		if (fMRCWFExternalDecimalRep == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);
			fMRCWFExternalDecimalRep = fMSGModelFactory.createMRCWFExternalDecimalRep();
			fSimpleRep.setMRCWFSimpleTD(fMRCWFExternalDecimalRep);
		}
		return fMRCWFExternalDecimalRep;
	}

	/**
	 * Same reuse-or-create pattern for a float rep.
	 */
	public MRCWFFloatRep getOrCreateMRCWFFloatRep(PropertiesCommand cc) {
		MRCWFFloatRep fMRCWFFloatRep = fMRCWFPhysicalRepCreateHelper.getMRCWFFloatRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());
		if (fMRCWFFloatRep == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);
			fMRCWFFloatRep = fMSGModelFactory.createMRCWFFloatRep();
			fSimpleRep.setMRCWFSimpleTD(fMRCWFFloatRep);
		}
		return fMRCWFFloatRep;
	}

	/**
	 * Same reuse-or-create pattern for an integer rep; unlike the date-time integer case, no width
	 * is preset.
	 */
	public MRCWFIntegerRep getOrCreateMRCWFIntegerRep(PropertiesCommand cc) {
		MRCWFIntegerRep fMRCWFIntegerRep = fMRCWFPhysicalRepCreateHelper.getMRCWFIntegerRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());
		if (fMRCWFIntegerRep == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);
			fMRCWFIntegerRep = fMSGModelFactory.createMRCWFIntegerRep();
			fSimpleRep.setMRCWFSimpleTD(fMRCWFIntegerRep);
		}
		return fMRCWFIntegerRep;
	}

	/**
	 * Same reuse-or-create pattern for a packed decimal rep.
	 */
	public MRCWFPackedDecimalRep getOrCreateMRCWFPackedDecimalRep(PropertiesCommand cc) {
		MRCWFPackedDecimalRep fMRCWFPackedDecimalRep = fMRCWFPhysicalRepCreateHelper.getMRCWFPackedDecimalRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());
		if (fMRCWFPackedDecimalRep == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);
			fMRCWFPackedDecimalRep = fMSGModelFactory.createMRCWFPackedDecimalRep();
			fSimpleRep.setMRCWFSimpleTD(fMRCWFPackedDecimalRep);
		}
		return fMRCWFPackedDecimalRep;
	}

	/**
	 * Same reuse-or-create pattern for a string rep; createCWFSimpleTDBasedOnPhysicalType sets its
	 * length encoding right after.
	 */
	public MRCWFStringRep getOrCreateMRCWFStringRep(PropertiesCommand cc) {
		MRCWFStringRep fMRCWFStringRep = fMRCWFPhysicalRepCreateHelper.getMRCWFStringRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());
		if (fMRCWFStringRep == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);
			fMRCWFStringRep = fMSGModelFactory.createMRCWFStringRep();
			fSimpleRep.setMRCWFSimpleTD(fMRCWFStringRep);
		}
		return fMRCWFStringRep;
	}
	/**
	 * Returns the inner rep of a date-time wrapper, otherwise fSimpleTD itself, which is null
	 * before any physical type has been chosen.
	 */
	private MRCWFSimpleTD getWorkingSimpleTD() {
		if (fSimpleTD instanceof MRCWFDateTimeRep) {
			return ((MRCWFDateTimeRep)fSimpleTD).getMRCWFSimpleTD();
		} else {
			return fSimpleTD;
		}
	}

	public void setByteAlignment(PropertiesCommand cc, String value) {
		// Alignment belongs to the inclusion rep, so it applies whatever descriptor is chosen.
		cc.appendEnumSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_ByteAlignment(), MRCWFByteAlignmentKind.get(value));
	}

	/**
	 * String reps use their own null-encoding feature, while float reps and other number reps
	 * share the base-number feature. Any other descriptor, or none, queues nothing.
	 */
	public void setEncodingNull(PropertiesCommand cc, String value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof MRCWFStringRep) { 
			MRCWFStringRep stringRep = (MRCWFStringRep) simpleTD;
			cc.appendEnumSetCmd(stringRep, fMSGModelPackage.getMRCWFStringRep_EncodingNull(), MREncodingNullKind.get(value)); 
		} else if (simpleTD instanceof MRCWFFloatRep) { 
			MRCWFFloatRep floatRep = (MRCWFFloatRep) simpleTD;
			cc.appendEnumSetCmd(floatRep, fMSGModelPackage.getMRCWFBaseNumberRep_EncodingNull(), MREncodingNullKind.get(value)); 
		} else if (simpleTD instanceof MRCWFNumberRep) { 
			MRCWFNumberRep numRep = (MRCWFNumberRep) simpleTD;
			cc.appendEnumSetCmd(numRep, fMSGModelPackage.getMRCWFBaseNumberRep_EncodingNull(), MREncodingNullKind.get(value)); 
		}
		 
	}

	/**
	 * Follows the same type dispatch as setEncodingNull, setting the accompanying value instead of
	 * the kind.
	 */
	public void setEncodingNullValue(PropertiesCommand cc, String value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep stringRep = (MRCWFStringRep) simpleTD;
			cc.appendSetCmd(stringRep, fMSGModelPackage.getMRCWFStringRep_EncodingNullValue(), value); 
		} else if (simpleTD instanceof MRCWFFloatRep) {
			MRCWFFloatRep floatRep = (MRCWFFloatRep) simpleTD;
			cc.appendSetCmd(floatRep, fMSGModelPackage.getMRCWFBaseNumberRep_EncodingNullValue(), value); 
		} else if (simpleTD instanceof MRCWFNumberRep) {
			MRCWFNumberRep numRep = (MRCWFNumberRep) simpleTD;
			cc.appendSetCmd(numRep, fMSGModelPackage.getMRCWFBaseNumberRep_EncodingNullValue(), value); 
		}
	}

	/**
	 * The format lives on the date-time wrapper itself, so this reads fSimpleTD rather than the
	 * unwrapped inner rep, and queues nothing for other members.
	 */
	public void setFormatString(PropertiesCommand cc, String value) {  
		if (fSimpleTD instanceof MRCWFDateTimeRep) {
			MRCWFDateTimeRep dateTimeRep = (MRCWFDateTimeRep) fSimpleTD ; 
			cc.appendSetCmd(dateTimeRep, fMSGModelPackage.getMRCWFDateTimeRep_Format(), value);
		}
		 
	}

	/**
	 * Width is set on any descriptor that is a BaseTDType; for date-time members this is the inner
	 * rep.
	 */
	public void setLengthCount(PropertiesCommand cc, Integer value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD != null) {
			if (simpleTD instanceof BaseTDType) { 
				cc.appendSetCmd(simpleTD, fTypeDescriptorPackage.getBaseTDType_Width(), value); 
			}	
		}
		 
	}

	/**
	 * Stored on the inclusion rep, so it does not depend on which descriptor is chosen.
	 */
	public void setLengthreference(PropertiesCommand cc, XSDFeature element) {
		cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_LengthReference(), element);
	}

	/**
	 * Length-info descriptors and external decimal reps each have their own length-units feature;
	 * anything else is ignored.
	 */
	public void setLengthUnits(PropertiesCommand cc, String value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof MRCWFLengthInfo) {
			MRCWFLengthInfo lengthRef = (MRCWFLengthInfo) simpleTD;
			cc.appendEnumSetCmd(lengthRef, fMSGModelPackage.getMRCWFLengthInfo_LengthUnits(), MRLengthUnitsKind.get(value));
		} else if (simpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep externalDecRep = (MRCWFExternalDecimalRep) simpleTD; 
			cc.appendEnumSetCmd(externalDecRep, fMSGModelPackage.getMRCWFExternalDecimalRep_LengthUnits(), MRLengthUnitsKind.get(value));

		}
	}

	/**
	 * String descriptors take the StringTD padding feature and external decimal reps their own;
	 * other descriptors queue nothing.
	 */
	public void setPaddingCharacter(PropertiesCommand cc, String value) {
 
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof StringTD) {
			MRCWFStringRep stringRep = (MRCWFStringRep)simpleTD;
			cc.appendSetCmd(stringRep, fTypeDescriptorPackage.getStringTD_PaddingCharacter(), value);			
		} else if (simpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep externalDecRep = (MRCWFExternalDecimalRep) simpleTD;
			cc.appendSetCmd(externalDecRep, fMSGModelPackage.getMRCWFExternalDecimalRep_PaddingCharacter(), value);
		} 
		 
	}

	/**
	 * Stored on the inclusion rep, like the length reference.
	 */
	public void setRepeatCountReference(PropertiesCommand cc, XSDElementDeclaration elemnet) {
		cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_RepeatRef(), elemnet);
	}

	/**
	 * Applies only when the working descriptor is a NumberTD.
	 */
	public void setSigned(PropertiesCommand cc, Boolean value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof NumberTD) {
			NumberTD  numberTD = (NumberTD) simpleTD;
			cc.appendSetCmd(numberTD, fTypeDescriptorPackage.getNumberTD_Signed(), value);
		} 
	}

	/**
	 * The orientation string is stored as the external decimal's sign format; other descriptors
	 * queue nothing.
	 */
	public void setSignOrientation(PropertiesCommand cc, String value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof MRCWFExternalDecimalRep) { 
			MRCWFExternalDecimalRep extDecRep = (MRCWFExternalDecimalRep) simpleTD;
			cc.appendEnumSetCmd(extDecRep, fTypeDescriptorPackage.getExternalDecimalTD_SignFormat(), SignFormatValue.get(value));
		}
	}

	/**
	 * True sets the EBCDIC custom sign literal; false queues null for the same feature.
	 */
	public void setSignEBCDICCustom(PropertiesCommand cc, boolean value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();  
		if (simpleTD instanceof MRCWFExternalDecimalRep) { 
			MRCWFExternalDecimalRep rep = (MRCWFExternalDecimalRep) simpleTD;
			if (value) {
				cc.appendEnumSetCmd(rep, fTypeDescriptorPackage.getExternalDecimalTD_ExternalDecimalSign(), ExternalDecimalSignValue.EBCDIC_CUSTOM_LITERAL);
			} else {
				cc.appendEnumSetCmd(rep, fTypeDescriptorPackage.getExternalDecimalTD_ExternalDecimalSign(), null);
			} 
			
		} 
	}

	/**
	 * Stored on the inclusion rep; validateLeadingSkipCount checks the text form first, up to
	 * 999999999.
	 */
	public void setSkipCountLeading(PropertiesCommand cc, Integer value) {
		cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_SkipCountLeading(), value);
	}

	/**
	 * Counterpart of setSkipCountLeading, checked by validateTrailingSkipCount.
	 */
	public void setSkipCountTrailing(PropertiesCommand cc, Integer value) {
		cc.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_SkipCountTrailing(), value);
	}

	/**
	 * External decimal reps use their own justification feature, while string reps use the
	 * StringTD feature; both parse the same justification kind.
	 */
	public void setStringJustification(PropertiesCommand cc, String value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep extDecRep = (MRCWFExternalDecimalRep) simpleTD;
			cc.appendEnumSetCmd(extDecRep, fMSGModelPackage.getMRCWFExternalDecimalRep_StringJustification(), StringJustificationKind.get(value));
		} else if (simpleTD instanceof MRCWFStringRep) {
			MRCWFStringRep stringRep = (MRCWFStringRep) simpleTD;
			cc.appendEnumSetCmd(stringRep,fTypeDescriptorPackage.getStringTD_StringJustification(), StringJustificationKind.get(value));
		}
		 
	}

	/**
	 * Applies only to NumberTD descriptors, as setSigned does; for date-time members this is the
	 * inner rep.
	 */
	public void setVirtualDecimalPoint(PropertiesCommand cc, Integer value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof NumberTD) {
			NumberTD numberTD = (NumberTD) simpleTD;
			cc.appendSetCmd(numberTD, fTypeDescriptorPackage.getNumberTD_VirtualDecimalPoint(), value);
		} 
	}

}
