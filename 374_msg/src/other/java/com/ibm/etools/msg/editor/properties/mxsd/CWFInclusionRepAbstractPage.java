/*
 * Provides the base for a properties page that edits how one included member of a message type is
 * laid out in the custom wire format, holding its inclusion representation and the simple type
 * descriptor beneath it. initPropertiesPage builds the helpers, finds the inclusion
 * representation, and maps the member's XSD simple type to a logical type name. That name
 * restricts the physical types getPhysicalTypes offers and selects which descriptor
 * createCWFSimpleTDBasedOnPhysicalType finds or builds. The setters then queue EMF commands on
 * that descriptor or on the inclusion representation. All of them read state that
 * initPropertiesPage and createCWFSimpleTDBasedOnPhysicalType leave behind, so those two must run
 * first.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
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

import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Abstract page that later pages extend. Its edits go into the PropertiesCommand or
 * MSGCompoundCommand passed to each call, apart from the length encoding, prefix length, width and
 * nesting steps marked below, which change model objects directly.
 */
public abstract class CWFInclusionRepAbstractPage extends MXSDPhysicalFormatRepPage {

	public static final String copyright =
			"Licensed Material - Property of Example 5724-E11, 5724-E26 "
			+ "(c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Message set representation that, with fMRBaseInclude, locates the inclusion representation
	 * edited here.
	 */
	protected MRCWFMessageSetRep fMRCWFMessageSetRep;
	protected MRBaseInclude fMRBaseInclude;
	/**
	 * XSD type of the member; initPropertiesPage resolves it to a simple type definition to get
	 * fMRMSimpleType.
	 */
	protected XSDTypeDefinition fType;
	protected MRCWFPhysicalRepHelper fMRCWFPhysicalRepHelper;
	protected MRCWFPhysicalRepCreateHelper fMRCWFPhysicalRepCreateHelper;
	/**
	 * Created in initPropertiesPage, so getMRCWFInclusionRep, and every method that calls it,
	 * fails with a null dereference before that call.
	 */
	protected MRCWFInclusionRepHelper fInclusionRepHelper;
	/**
	 * Logical simple type name, such as "STRING" or "DATETIME", taken from MRSimpleTypeMapper; it
	 * picks both the offered physical types and the kind of descriptor built.
	 */
	protected String fMRMSimpleType;
	/**
	 * Descriptor chosen by the last createCWFSimpleTDBasedOnPhysicalType call; for date-time
	 * members it is the date-time wrapper, not the inner string, integer, packed decimal or binary
	 * descriptor. It stays null until that method sets it.
	 */
	protected MRCWFSimpleTD fSimpleTD = null;
	/**
	 * Simple representation most recently found or created by a getOrCreate method, or the bare
	 * one set for an unmatched physical type.
	 */
	protected MRCWFSimpleRep fSimpleRep;
	protected List fLengthList;
	protected List fRepeatList;

	/**
	 * Stores the collaborators only; the helpers and the simple type name are not built until
	 * initPropertiesPage runs.
	 */
	public CWFInclusionRepAbstractPage(MXSDElementImpl target, List lengthList, List repeatList, XSDTypeDefinition type, MRBaseInclude include, MRCWFMessageSetRep mrcwfMessageSetRep) {
		super(target);
		fLengthList = lengthList;
		fRepeatList = repeatList;
		fMRCWFMessageSetRep = mrcwfMessageSetRep;
		fMRBaseInclude = include;
		fType = type;
		setTitle(NLS.bind(IMSGNLConstants.UI_MEMBER_NODE_NAME, null));

	}

	/**
	 * Delegates to the helper built in initPropertiesPage; the returned representation may not yet
	 * be attached to the include, which resetPhysicalFromat and updateModel test through
	 * eContainer.
	 */
	protected MRCWFInclusionRep getMRCWFInclusionRep() {
		return fInclusionRepHelper.getMRCWFInclusionRep();
	}

	@Override
	protected void initPropertiesPage() {
		// Both helpers are built on the message collection reached through the root schema's
		// adapter, so they see the same model.
		fMRCWFPhysicalRepHelper = new MRCWFPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
		fMRCWFPhysicalRepCreateHelper = new MRCWFPhysicalRepCreateHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
		// The helper pairs this include with the message set representation; the inclusion
		// representation is read through it from then on.
		fInclusionRepHelper = fMRCWFPhysicalRepHelper.getMRCWFInclusionRepHelper(fMRBaseInclude, fMRCWFMessageSetRep);
		fMRMSimpleType = "NONE"; //$NON-NLS-1$
		// The XSD type is reduced to its simple type definition before mapping, so a member's
		// logical type follows that definition.
		XSDSimpleTypeDefinition simpleType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(fType);
		fMRMSimpleType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(simpleType);
	}

	@Override
	public void resetPhysicalFromat(MSGCompoundCommand command) {
		// A representation with no container was never added to the include, so there is nothing
		// to remove and no remove command is queued.
		if (getMRCWFInclusionRep().eContainer() != null) {
			command.appendRemoveCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), getMRCWFInclusionRep());
		}
	}

	@Override
	protected void updateModel(PropertiesCommand command) {
		MRCWFInclusionRep mrCWFInclusionRep = getMRCWFInclusionRep();
		// Only a detached representation is added, so calling updateModel again after it is
		// attached queues no second add.
		if (mrCWFInclusionRep.eContainer() == null) {
			command.appendAddCmd(fMRBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), mrCWFInclusionRep);
		}
	}

	/**
	 * Returns the result of the shared whole-number check, labelled with the localized leading
	 * skip count name, with 999999999 passed as the upper limit.
	 */
	protected String validateLeadingSkipCount(String skipCount) {
		String memberName = NLS.bind(IMSGNLConstants.UI_CWF_LEADING_SKIP_COUNT, null);
		// The same check and limit are used by validateTrailingSkipCount, so both skip counts
		// accept the same range.
		return AttributeValidatorHelper.getInstance().isValidPosWholeNumberWithMaxLen(skipCount, memberName, 999999999);
	}

	protected String validateTrailingSkipCount(String skipCount) {
		String memberName = NLS.bind(IMSGNLConstants.UI_CWF_TRAILING_SKIP_COUNT, null);
		return AttributeValidatorHelper.getInstance().isValidPosWholeNumberWithMaxLen(skipCount, memberName, 999999999);
	}

	/**
	 * Returns null when the value passes the alignment padding character check; otherwise returns
	 * a localized message that names the field and shows the expected syntax.
	 */
	protected String validatePaddingCharacter(String val) {
		String error = null;

		if (!(AttributeValidatorHelper.getInstance().isValidAlignmentPaddingChar(val))) {
			String memberName = IMSGNLConstants.UI_CWF_PADDING_CHARACTER;
			error = fErrorHandle.getNLSString(IMSGNLConstants.GENERAL_PROPERTIES_ERROR_WITH_SYNTAX, memberName, IMSGNLConstants.PADDING_CHARACTER_SYNTAX);
		}

		return error;
	}

	/**
	 * Maps the logical type to its list of physical type names. STRING and INTERVAL share the
	 * string list, and any other name, including "NONE", gives an empty array, so no physical type
	 * is offered.
	 */
	public String[] getPhysicalTypes() {

		String[] array = new String[0];

		if (fMRMSimpleType.equals("STRING")) { //$NON-NLS-1$
			array = IMSGModelConstants.MRCWFPhysicalTypeKind_StringTypes;
		} else if (fMRMSimpleType.equals("INTERVAL")) { //$NON-NLS-1$
			array = IMSGModelConstants.MRCWFPhysicalTypeKind_StringTypes;
		} else if (fMRMSimpleType.equals("INTEGER")) { //$NON-NLS-1$
			array = IMSGModelConstants.MRCWFPhysicalTypeKind_IntegerTypes;
		} else if (fMRMSimpleType.equals("FLOAT")) { //$NON-NLS-1$
			array = IMSGModelConstants.MRCWFPhysicalTypeKind_FloatTypes;
		} else if (fMRMSimpleType.equals("DECIMAL")) { //$NON-NLS-1$
			array = IMSGModelConstants.MRCWFPhysicalTypeKind_DecimalTypes;
		} else if (fMRMSimpleType.equals("DATETIME")) { //$NON-NLS-1$
			array = IMSGModelConstants.MRCWFPhysicalTypeKind_DateTimeTypes;
		} else if (fMRMSimpleType.equals("BINARY")) { //$NON-NLS-1$
			array = IMSGModelConstants.MRCWFPhysicalTypeKind_BinaryTypes;
		} else if (fMRMSimpleType.equals("BOOLEAN")) { //$NON-NLS-1$
			array = IMSGModelConstants.MRCWFPhysicalTypeKind_BooleanTypes;
		}

		return array;
	}

	/**
	 * Finds or builds the descriptor for the chosen physical type and stores it in fSimpleTD. For
	 * a DATETIME member the physical type picks which descriptor nests inside a date-time wrapper;
	 * for other members it picks the top-level descriptor. For example, "2LengthEncodedString" on
	 * a STRING member yields a string descriptor set to length-prefixed encoding with a prefix
	 * length of 2.
	 */
	public void createCWFSimpleTDBasedOnPhysicalType(PropertiesCommand command, String physicalType) {

		// Date-time members are handled apart because their physical type sits inside a date-time
		// wrapper; a physical type not listed in this branch leaves fSimpleTD as it was and queues
		// nothing.
		if (fMRMSimpleType.equals("DATETIME")) { //$NON-NLS-1$
			// getWorkingSimpleTD is used after each assignment so the encoding settings land on
			// the inner string descriptor, not on the wrapper; these settings are made directly on
			// the object, not through the command.
			if ("FixedLengthString".equals(physicalType)) { //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(command);
				((MRCWFStringRep) getWorkingSimpleTD()).setMrLengthEncoding(LengthEncodingValue.FIXED_LENGTH_LITERAL);
			} else if ("1LengthEncodedString".equals(physicalType)) { //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(command);
				((MRCWFStringRep) getWorkingSimpleTD()).setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				((MRCWFStringRep) getWorkingSimpleTD()).setPrefixLength(1);
			} else if ("2LengthEncodedString".equals(physicalType)) { //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(command);
				((MRCWFStringRep) getWorkingSimpleTD()).setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
				((MRCWFStringRep) getWorkingSimpleTD()).setPrefixLength(2);
			} else if ("NullTerminatedString".equals(physicalType)) { //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(command);
				((MRCWFStringRep) getWorkingSimpleTD()).setMrLengthEncoding(LengthEncodingValue.NULL_TERMINATED_LITERAL);
			} else if ("PackedDecimal".equals(physicalType)) { //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFPackedDecimalRep(command);
			} else if ("Binary".equals(physicalType)) { //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFBinaryRep(command);
			} else if ("TimeSeconds".equals(physicalType)) { //$NON-NLS-1$
				// For "TimeSeconds" the inner integer gets width 4, and for "TimeMilliSeconds"
				// below it gets width 8; both share the integer-based date-time wrapper.
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(command);
				((MRCWFIntegerRep) getWorkingSimpleTD()).setWidth(4);
			} else if ("TimeMilliSeconds".equals(physicalType)) { //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(command);
				((MRCWFIntegerRep) getWorkingSimpleTD()).setWidth(8);
			}
		} else if ("FixedLengthString".equals(physicalType)) { //$NON-NLS-1$
			// Non-date-time string physical types all share one string descriptor and differ only
			// in length encoding and prefix length, set directly on the descriptor just as in the
			// date-time branch.
			fSimpleTD = getOrCreateMRCWFStringRep(command);
			((MRCWFStringRep) fSimpleTD).setMrLengthEncoding(LengthEncodingValue.FIXED_LENGTH_LITERAL);
		} else if ("1LengthEncodedString".equals(physicalType)) { //$NON-NLS-1$
			fSimpleTD = getOrCreateMRCWFStringRep(command);
			((MRCWFStringRep) fSimpleTD).setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
			((MRCWFStringRep) fSimpleTD).setPrefixLength(1);
		} else if ("2LengthEncodedString".equals(physicalType)) { //$NON-NLS-1$
			fSimpleTD = getOrCreateMRCWFStringRep(command);
			((MRCWFStringRep) fSimpleTD).setMrLengthEncoding(LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
			((MRCWFStringRep) fSimpleTD).setPrefixLength(2);
		} else if ("NullTerminatedString".equals(physicalType)) { //$NON-NLS-1$
			fSimpleTD = getOrCreateMRCWFStringRep(command);
			((MRCWFStringRep) fSimpleTD).setMrLengthEncoding(LengthEncodingValue.NULL_TERMINATED_LITERAL);
		} else if ("Integer".equals(physicalType)) { //$NON-NLS-1$
			// Integer, packed decimal, external decimal, float and binary take descriptor
			// defaults, with no further settings made here.
			fSimpleTD = getOrCreateMRCWFIntegerRep(command);
		} else if ("PackedDecimal".equals(physicalType)) { //$NON-NLS-1$
			fSimpleTD = getOrCreateMRCWFPackedDecimalRep(command);
		} else if ("ExtendedDecimal".equals(physicalType)) { //$NON-NLS-1$
			fSimpleTD = getOrCreateMRCWFExternalDecimalRep(command);
		} else if ("Float".equals(physicalType)) { //$NON-NLS-1$
			fSimpleTD = getOrCreateMRCWFFloatRep(command);
		} else if ("Binary".equals(physicalType)) { //$NON-NLS-1$
			fSimpleTD = getOrCreateMRCWFBinaryRep(command);
		} else {
			// Any physical type not matched above clears the base representation on the model
			// directly, then queues a set to a new simple representation that has no descriptor.
			getMRCWFInclusionRep().setMRCWFBaseRep(null);
			fSimpleRep = EMFUtil.getMSGModelFactory().createMRCWFSimpleRep();
			command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);
		}
	}

	/**
	 * Reuses an existing binary descriptor if the create helper finds one under the inclusion
	 * representation; otherwise it queues the replacement of the base representation with a new
	 * simple representation holding a fresh binary descriptor. The remaining plain getOrCreate
	 * methods follow the same pattern for their own descriptor type.
	 */
	public MRCWFBinaryRep getOrCreateMRCWFBinaryRep(PropertiesCommand command) {
		MRCWFBinaryRep mrCWFBinaryRep = fMRCWFPhysicalRepCreateHelper.getMRCWFBinaryRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());

		// fSimpleRep keeps the existing simple representation when the descriptor is reused and is
		// replaced only when a new one is built.
		if (mrCWFBinaryRep == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);

			// The new descriptor is placed straight into the new simple representation because
			// that representation is not yet in the model; it joins the model only when the queued
			// set runs.
			mrCWFBinaryRep = fMSGModelFactory.createMRCWFBinaryRep();
			fSimpleRep.setMRCWFSimpleTD(mrCWFBinaryRep);
		}

		return mrCWFBinaryRep;
	}

	/**
	 * Reuses an existing date-time descriptor only when its inner descriptor is already binary; a
	 * date-time descriptor of a different inner kind is replaced with a new simple representation,
	 * date-time wrapper and binary descriptor.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFBinaryRep(PropertiesCommand command) {
		MRCWFDateTimeRep mrCWFDateTimeRep = fMRCWFPhysicalRepCreateHelper.getMRCWFDateTimeRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());

		// Checking the inner type means that switching, for example, from a string-based to a
		// binary-based date time builds a fresh wrapper, so the old wrapper's settings are not
		// kept.
		if (mrCWFDateTimeRep == null || !(mrCWFDateTimeRep.getMRCWFSimpleTD() instanceof MRCWFBinaryRep)) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);

			mrCWFDateTimeRep = fMSGModelFactory.createMRCWFDateTimeRep();
			fSimpleRep.setMRCWFSimpleTD(mrCWFDateTimeRep);
			// Nesting is done directly on the new objects before the queued set runs, so the set
			// attaches the whole chain at once.
			mrCWFDateTimeRep.setMRCWFSimpleTD(fMSGModelFactory.createMRCWFBinaryRep());
		}

		return mrCWFDateTimeRep;
	}

	/**
	 * Same reuse-or-replace rule as the binary variant, but the inner descriptor must be an
	 * integer, as the "TimeSeconds" and "TimeMilliSeconds" physical types need.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(PropertiesCommand command) {
		MRCWFDateTimeRep mrCWFDateTimeRep = fMRCWFPhysicalRepCreateHelper.getMRCWFDateTimeRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());

		if (mrCWFDateTimeRep == null || !(mrCWFDateTimeRep.getMRCWFSimpleTD() instanceof MRCWFIntegerRep)) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);

			mrCWFDateTimeRep = fMSGModelFactory.createMRCWFDateTimeRep();
			fSimpleRep.setMRCWFSimpleTD(mrCWFDateTimeRep);
			mrCWFDateTimeRep.setMRCWFSimpleTD(fMSGModelFactory.createMRCWFIntegerRep());
		}

		return mrCWFDateTimeRep;
	}

	/**
	 * Same reuse-or-replace rule, with a packed decimal inner descriptor.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFPackedDecimalRep(PropertiesCommand command) {
		MRCWFDateTimeRep mrCWFDateTimeRep = fMRCWFPhysicalRepCreateHelper.getMRCWFDateTimeRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());

		if (mrCWFDateTimeRep == null || !(mrCWFDateTimeRep.getMRCWFSimpleTD() instanceof MRCWFPackedDecimalRep)) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);

			mrCWFDateTimeRep = fMSGModelFactory.createMRCWFDateTimeRep();
			fSimpleRep.setMRCWFSimpleTD(mrCWFDateTimeRep);
			mrCWFDateTimeRep.setMRCWFSimpleTD(fMSGModelFactory.createMRCWFPackedDecimalRep());
		}

		return mrCWFDateTimeRep;
	}

	/**
	 * Same reuse-or-replace rule, with a string inner descriptor, used by all four string physical
	 * types of a date time.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(PropertiesCommand command) {
		MRCWFDateTimeRep mrCWFDateTimeRep = fMRCWFPhysicalRepCreateHelper.getMRCWFDateTimeRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());

		if (mrCWFDateTimeRep == null || !(mrCWFDateTimeRep.getMRCWFSimpleTD() instanceof MRCWFStringRep)) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);

			mrCWFDateTimeRep = fMSGModelFactory.createMRCWFDateTimeRep();
			fSimpleRep.setMRCWFSimpleTD(mrCWFDateTimeRep);
			mrCWFDateTimeRep.setMRCWFSimpleTD(fMSGModelFactory.createMRCWFStringRep());
		}

		return mrCWFDateTimeRep;
	}

	/**
	 * External decimal version of the reuse-or-create pattern; the queued set replaces whatever
	 * base representation was there before.
	 */
	public MRCWFExternalDecimalRep getOrCreateMRCWFExternalDecimalRep(PropertiesCommand command) {
		MRCWFExternalDecimalRep mrCWFExternalDecimalRep = fMRCWFPhysicalRepCreateHelper.getMRCWFExternalDecimalRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());

		if (mrCWFExternalDecimalRep == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);

			mrCWFExternalDecimalRep = fMSGModelFactory.createMRCWFExternalDecimalRep();
			fSimpleRep.setMRCWFSimpleTD(mrCWFExternalDecimalRep);
		}

		return mrCWFExternalDecimalRep;
	}

	/**
	 * Float version of the reuse-or-create pattern.
	 */
	public MRCWFFloatRep getOrCreateMRCWFFloatRep(PropertiesCommand command) {
		MRCWFFloatRep mrCWFFloatRep = fMRCWFPhysicalRepCreateHelper.getMRCWFFloatRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());

		if (mrCWFFloatRep == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);

			mrCWFFloatRep = fMSGModelFactory.createMRCWFFloatRep();
			fSimpleRep.setMRCWFSimpleTD(mrCWFFloatRep);
		}

		return mrCWFFloatRep;
	}

	/**
	 * Integer version of the reuse-or-create pattern.
	 */
	public MRCWFIntegerRep getOrCreateMRCWFIntegerRep(PropertiesCommand command) {
		MRCWFIntegerRep mrCWFIntegerRep = fMRCWFPhysicalRepCreateHelper.getMRCWFIntegerRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());

		if (mrCWFIntegerRep == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);

			mrCWFIntegerRep = fMSGModelFactory.createMRCWFIntegerRep();
			fSimpleRep.setMRCWFSimpleTD(mrCWFIntegerRep);
		}

		return mrCWFIntegerRep;
	}

	/**
	 * Packed decimal version of the reuse-or-create pattern.
	 */
	public MRCWFPackedDecimalRep getOrCreateMRCWFPackedDecimalRep(PropertiesCommand command) {
		MRCWFPackedDecimalRep mrCWFPackedDecimalRep = fMRCWFPhysicalRepCreateHelper.getMRCWFPackedDecimalRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());

		if (mrCWFPackedDecimalRep == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);

			mrCWFPackedDecimalRep = fMSGModelFactory.createMRCWFPackedDecimalRep();
			fSimpleRep.setMRCWFSimpleTD(mrCWFPackedDecimalRep);
		}

		return mrCWFPackedDecimalRep;
	}

	/**
	 * String version of the reuse-or-create pattern, shared by all non-date-time string physical
	 * types.
	 */
	public MRCWFStringRep getOrCreateMRCWFStringRep(PropertiesCommand command) {
		MRCWFStringRep mrCWFStringRep = fMRCWFPhysicalRepCreateHelper.getMRCWFStringRep(getMRCWFInclusionRep());
		fSimpleRep = fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(getMRCWFInclusionRep());

		if (mrCWFStringRep == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(), fSimpleRep);

			mrCWFStringRep = fMSGModelFactory.createMRCWFStringRep();
			fSimpleRep.setMRCWFSimpleTD(mrCWFStringRep);
		}

		return mrCWFStringRep;
	}

	/**
	 * Unwraps a date-time wrapper to its inner descriptor so that encoding, length and padding
	 * setters act on the part that holds those features; any other value, including null, is
	 * returned as it is.
	 */
	private MRCWFSimpleTD getWorkingSimpleTD() {
		if (fSimpleTD instanceof MRCWFDateTimeRep) {
			return ((MRCWFDateTimeRep) fSimpleTD).getMRCWFSimpleTD();
		}
		return fSimpleTD;
	}

	/**
	 * Byte alignment belongs to the inclusion representation, so it does not depend on which
	 * descriptor was chosen.
	 */
	public void setByteAlignment(PropertiesCommand command, String byteAlignment) {
		command.appendEnumSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_ByteAlignment(), MRCWFByteAlignmentKind.get(byteAlignment));
	}

	/**
	 * Queues the null encoding on the working descriptor, using the string feature for string
	 * descriptors and the shared base number feature for float and number descriptors; any other
	 * descriptor, or none, queues nothing.
	 */
	public void setEncodingNull(PropertiesCommand command, String encodingNull) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof MRCWFStringRep) {
			command.appendEnumSetCmd((MRCWFStringRep) simpleTD, fMSGModelPackage.getMRCWFStringRep_EncodingNull(), MREncodingNullKind.get(encodingNull));
		} else if (simpleTD instanceof MRCWFFloatRep) {
			// Float is tested before the general number case, though both branches set the same
			// base number feature.
			command.appendEnumSetCmd((MRCWFFloatRep) simpleTD, fMSGModelPackage.getMRCWFBaseNumberRep_EncodingNull(), MREncodingNullKind.get(encodingNull));
		} else if (simpleTD instanceof MRCWFNumberRep) {
			command.appendEnumSetCmd((MRCWFNumberRep) simpleTD, fMSGModelPackage.getMRCWFBaseNumberRep_EncodingNull(), MREncodingNullKind.get(encodingNull));
		}

	}

	/**
	 * Mirrors setEncodingNull, choosing the null value feature by the same type tests in the same
	 * order.
	 */
	public void setEncodingNullValue(PropertiesCommand command, String encodingNullValue) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof MRCWFStringRep) {
			command.appendSetCmd((MRCWFStringRep) simpleTD, fMSGModelPackage.getMRCWFStringRep_EncodingNullValue(), encodingNullValue);
		} else if (simpleTD instanceof MRCWFFloatRep) {
			command.appendSetCmd((MRCWFFloatRep) simpleTD, fMSGModelPackage.getMRCWFBaseNumberRep_EncodingNullValue(), encodingNullValue);
		} else if (simpleTD instanceof MRCWFNumberRep) {
			command.appendSetCmd((MRCWFNumberRep) simpleTD, fMSGModelPackage.getMRCWFBaseNumberRep_EncodingNullValue(), encodingNullValue);
		}

	}

	/**
	 * The format string belongs to the date-time wrapper itself, so fSimpleTD is tested directly
	 * instead of the unwrapped descriptor; non-date-time members queue nothing.
	 */
	public void setFormatString(PropertiesCommand command, String format) {
		if (fSimpleTD instanceof MRCWFDateTimeRep) {
			command.appendSetCmd((MRCWFDateTimeRep) fSimpleTD, fMSGModelPackage.getMRCWFDateTimeRep_Format(), format);
		}
	}

	/**
	 * A null count becomes SetCommand.UNSET_VALUE, which makes the EMF set command unset the width
	 * instead of storing null.
	 */
	public void setLengthCount(PropertiesCommand command, Object obj) {
		if (obj == null) {
			obj = SetCommand.UNSET_VALUE;
		}

		MRCWFSimpleTD tmpTD = getWorkingSimpleTD();

		// When the working descriptor is not a BaseTDType, the else branch queues an unset of the
		// width whatever value was passed.
		if (tmpTD != null && tmpTD instanceof BaseTDType) {
			command.appendSetCmd(tmpTD, fTypeDescriptorPackage.getBaseTDType_Width(), obj);

		} else {
			command.appendSetCmd(tmpTD, fTypeDescriptorPackage.getBaseTDType_Width(), SetCommand.UNSET_VALUE);
		}
	}

	/**
	 * A null reference is likewise turned into UNSET_VALUE so the length reference on the
	 * inclusion representation is unset.
	 */
	public void setLengthreference(PropertiesCommand command, Object referencedElement) {

		if (referencedElement == null) {
			referencedElement = SetCommand.UNSET_VALUE;
		}
		command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_LengthReference(), referencedElement);
	}

	/**
	 * Descriptors that carry length info use that feature; external decimal uses its own length
	 * units feature; other descriptors queue nothing.
	 */
	public void setLengthUnits(PropertiesCommand command, String lengthUnits) {
		MRCWFSimpleTD simpleRep = getWorkingSimpleTD();
		if (simpleRep instanceof MRCWFLengthInfo) {
			command.appendEnumSetCmd((MRCWFLengthInfo) simpleRep, fMSGModelPackage.getMRCWFLengthInfo_LengthUnits(), MRLengthUnitsKind.get(lengthUnits));
		} else if (simpleRep instanceof MRCWFExternalDecimalRep) {
			command.appendEnumSetCmd((MRCWFExternalDecimalRep) simpleRep, fMSGModelPackage.getMRCWFExternalDecimalRep_LengthUnits(), MRLengthUnitsKind.get(lengthUnits));
		}
	}

	/**
	 * Padding applies to string descriptors and to external decimals, each through its own
	 * feature.
	 */
	public void setPaddingCharacter(PropertiesCommand command, String paddingCharacter) {
		MRCWFSimpleTD simpleRep = getWorkingSimpleTD();
		if (simpleRep instanceof StringTD) {
			command.appendSetCmd((MRCWFStringRep) simpleRep, fTypeDescriptorPackage.getStringTD_PaddingCharacter(), paddingCharacter);
		} else if (simpleRep instanceof MRCWFExternalDecimalRep) {
			command.appendSetCmd((MRCWFExternalDecimalRep) simpleRep, fMSGModelPackage.getMRCWFExternalDecimalRep_PaddingCharacter(), paddingCharacter);
		}
	}

	/**
	 * The reference is passed through as given, so a null element is queued as null and is not
	 * turned into an unset.
	 */
	public void setRepeatCountReference(PropertiesCommand command, XSDElementDeclaration refElement) {
		command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_RepeatRef(), refElement);
	}

	/**
	 * Only number descriptors carry the signed flag; for other descriptors the call does nothing.
	 */
	public void setSigned(PropertiesCommand command, Boolean isSigned) {
		MRCWFSimpleTD simpleRep = getWorkingSimpleTD();
		if (simpleRep instanceof NumberTD) {
			command.appendSetCmd((NumberTD) simpleRep, fTypeDescriptorPackage.getNumberTD_Signed(), isSigned);
		}
	}

	/**
	 * Sign orientation is mapped to a SignFormatValue and applies only to external decimal
	 * descriptors.
	 */
	public void setSignOrientation(PropertiesCommand command, String signOrientation) {
		MRCWFSimpleTD simpleRep = getWorkingSimpleTD();
		if (simpleRep instanceof MRCWFExternalDecimalRep) {
			command.appendEnumSetCmd((MRCWFExternalDecimalRep) simpleRep, fTypeDescriptorPackage.getExternalDecimalTD_SignFormat(), SignFormatValue.get(signOrientation));
		}
	}

	/**
	 * Turns a check-box state into the external decimal sign: true selects the EBCDIC custom
	 * literal, false sets null.
	 */
	public void setSignEBCDICCustom(PropertiesCommand command, boolean isSet) {
		MRCWFSimpleTD simpleRep = getWorkingSimpleTD();
		if (simpleRep instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep extRep = (MRCWFExternalDecimalRep) simpleRep;

			if (isSet) {
				command.appendEnumSetCmd(extRep, fTypeDescriptorPackage.getExternalDecimalTD_ExternalDecimalSign(), ExternalDecimalSignValue.EBCDIC_CUSTOM_LITERAL);
			} else {
				command.appendEnumSetCmd(extRep, fTypeDescriptorPackage.getExternalDecimalTD_ExternalDecimalSign(), null);
			}
		}
	}

	/**
	 * Skip counts, like the inclusive length flag below, live on the inclusion representation and
	 * are queued whatever descriptor is in use.
	 */
	public void setSkipCountLeading(PropertiesCommand command, Integer skipCountLeading) {
		command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_SkipCountLeading(), skipCountLeading);
	}

	public void setSkipCountTrailing(PropertiesCommand command, Integer skipCountTrailing) {
		command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_SkipCountTrailing(), skipCountTrailing);
	}

	/**
	 * Sets whether the length reference is inclusive; the value is queued as given.
	 */
	public void setInclusiveLengthReference(PropertiesCommand command, Boolean isInclusiveLengthRef) {
		command.appendSetCmd(getMRCWFInclusionRep(), fMSGModelPackage.getMRCWFInclusionRep_InclusiveLengthReference(), isInclusiveLengthRef);
	}

	/**
	 * External decimal is tested before string, and each uses its own justification feature; other
	 * descriptors queue nothing.
	 */
	public void setStringJustification(PropertiesCommand command, String justification) {
		MRCWFSimpleTD simpleRep = getWorkingSimpleTD();
		if (simpleRep instanceof MRCWFExternalDecimalRep) {
			command.appendEnumSetCmd((MRCWFExternalDecimalRep) simpleRep, fMSGModelPackage.getMRCWFExternalDecimalRep_StringJustification(), StringJustificationKind.get(justification));
		} else if (simpleRep instanceof MRCWFStringRep) {
			command.appendEnumSetCmd((MRCWFStringRep) simpleRep, fTypeDescriptorPackage.getStringTD_StringJustification(), StringJustificationKind.get(justification));
		}
	}

	/**
	 * A null point becomes UNSET_VALUE, as in setLengthCount, and only number descriptors receive
	 * it.
	 */
	public void setVirtualDecimalPoint(PropertiesCommand command, Object vPoint) {
		if (vPoint == null) {
			vPoint = SetCommand.UNSET_VALUE;
		}
		MRCWFSimpleTD tmpTD = getWorkingSimpleTD();
		if (tmpTD instanceof NumberTD) {
			command.appendSetCmd((NumberTD) tmpTD, fTypeDescriptorPackage.getNumberTD_VirtualDecimalPoint(), vPoint);
		}
	}
}
