/*
 * Builds and edits the CWF physical format of one included member (an MRCWFInclusionRep) in the
 * message editor's properties view. initPropertiesPage looks up the helpers and maps the member's
 * XSD type to a simple type name. getPhysicalTypes offers the physical types for that name, and
 * createCWFSimpleTDBasedOnPhysicalType turns the chosen one into a rep tree under the inclusion
 * rep. The setters then append changes to an MSGCompoundCommand, aimed at the inclusion rep or at
 * the working rep that getWorkingSimpleTD unwraps. Every command-based method casts its
 * PropertiesCommand to MSGCompoundCommand, so callers must pass that subclass.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFBinaryRep;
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
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRCWFPhysicalRepCreateHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRCWFPhysicalRepHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.StringTD;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.List;

/**
 * Subclasses supply the UI; this base keeps the model-side state for a single member, shared
 * between the create methods and the setters.
 */
public abstract class CWFInclusionRepAbstractPage extends MXSDPhysicalFormatRepPage {


	  public static final String copyright =
	    "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, "
	      + "2003 - All Rights Reserved. US Government Users Restricted Rights - Use,"
	      + "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft";

	/**
	 * Message-set level CWF rep; it is passed with fMRBaseInclude to the helper to find this
	 * member's inclusion rep.
	 */
	protected MRCWFMessageSetRep fMRCWFMessageSetRep;
	protected MRBaseInclude fMRBaseInclude;
	/**
	 * XSD type of the member; initPropertiesPage resolves its simple type definition to get
	 * fMRMSimpleType.
	 */
	protected XSDTypeDefinition fType;
	/**
	 * Taken from the root schema's collection adapter in initPropertiesPage; stays null until that
	 * method runs.
	 */
	protected MRCWFPhysicalRepHelper fMRCWFPhysicalRepHelper;
	/**
	 * Looks up existing typed reps under an inclusion rep; each getOrCreate method uses it before
	 * deciding to build new ones.
	 */
	protected MRCWFPhysicalRepCreateHelper fMRCWFPhysicalRepCreateHelper;
	/**
	 * Source of the inclusion rep returned by getMRCWFInclusionRep, so it must be set before any
	 * setter or create method is called.
	 */
	protected MRCWFInclusionRepHelper fInclusionRepHelper;
	/**
	 * Simple type name such as "STRING" or "DATETIME"; it picks the physical type list and whether
	 * created reps are wrapped in a date-time rep.
	 */
	protected String fMRMSimpleType;
	/**
	 * Outer TD that the last create call chose; for date-time members it is the MRCWFDateTimeRep
	 * wrapper, not the physical rep inside it.
	 */
	protected MRCWFSimpleTD fSimpleTD = null;
	/**
	 * Simple rep that holds fSimpleTD, either the one found on the model or a newly created one.
	 */
	protected MRCWFSimpleRep fSimpleRep;
	protected List fRepeatList;

	/**
	 * Constructor for CWFInclusionRepAbstractPage.
	 */
	public CWFInclusionRepAbstractPage(
		MXSDElementImpl node,
		List repeatList,
		XSDTypeDefinition type,
		MRBaseInclude mBaseInclude,
		MRCWFMessageSetRep mrCWFmessageSetRep) {
		super(node);

		// Only stored here; the helpers that the other methods need are filled in later by
		// initPropertiesPage, not by the constructor.
		fRepeatList = repeatList;
		fMRCWFMessageSetRep = mrCWFmessageSetRep;
		fMRBaseInclude = mBaseInclude;
		fType = type;
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.Member")); //$NON-NLS-1$ ;
	}

	/**
	 * Delegates to the helper, so it throws NullPointerException if initPropertiesPage has not run
	 * yet.
	 */
	protected MRCWFInclusionRep getMRCWFInclusionRep() {
		return fInclusionRepHelper.getMRCWFInclusionRep();
	}

	/**
	 * Fills the helper fields and fMRMSimpleType from the root schema and fType; call this before
	 * any other method of the page.
	 */
	protected void initPropertiesPage() {
		fMRCWFPhysicalRepHelper =
			MRMsgCollectionAdapter
				.getMRMsgCollectionAdapter(getRootSchema())
				.getMRCWFPhysicalRepHelper();
		fMRCWFPhysicalRepCreateHelper =
			new MRCWFPhysicalRepCreateHelper(
				MRMsgCollectionAdapter
					.getMRMsgCollectionAdapter(getRootSchema())
					.getMRMsgCollection());
		fInclusionRepHelper =
			fMRCWFPhysicalRepHelper.getMRCWFInclusionRepHelper(
				fMRBaseInclude,
				fMRCWFMessageSetRep);
		// Placeholder, replaced at once by the mapper's result, which getPhysicalTypes and
		// createCWFSimpleTDBasedOnPhysicalType then compare with .equals, so it must not be null.
		fMRMSimpleType = "NONE"; //$NON-NLS-1$
		XSDSimpleTypeDefinition xsdSimpleType =
			XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(
				fType);
		fMRMSimpleType =
			MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdSimpleType);

	}

	/**
	 * Inverse of updateModel: queues removal of the inclusion rep from the include, but only when
	 * it is already attached.
	 */
	public void resetPhysicalFromat(MSGCompoundCommand ccmd) {
	
		//Just check if the MRCWFInclusionRep exists or not on the model.
		RefBaseObject contInclRep =
			(RefBaseObject) getMRCWFInclusionRep();
		// A null container means the helper's rep exists only in memory, so there is nothing to
		// remove.
		if (contInclRep.refContainer() != null) {
			ccmd.appendRemoveCmd(
				fMRBaseInclude,
				fMSGModelPackage.getMRBaseInclude_MRInclusionRep(),
				getMRCWFInclusionRep());
		}
	}
	
	/**
	 * Attaches the inclusion rep to the include through the command only when it has no container
	 * yet, so calling this again does not add it twice.
	 */
	protected void updateModel(PropertiesCommand cmd) {
		//Just check if the MRCWFInclusionRep exists or not on the model.
		RefBaseObject contInclRep =
			(RefBaseObject) getMRCWFInclusionRep();
		if (contInclRep.refContainer() == null) {
			((MSGCompoundCommand)cmd).appendAddCmd(
				fMRBaseInclude,
				fMSGModelPackage.getMRBaseInclude_MRInclusionRep(),
				contInclRep);
					}
	}

	/**
	 * Returns the validator's result for the text, checked as a positive whole number no larger
	 * than 999999999; the attribute label is passed so any message can name the field.
	 */
	protected String validateLeadingSkipCount(String leadingSkipCount) {
		String attribute =
			MSGEditorPlugin.getMSGString("Messages.Prop.CWF.LeadingSkipCount"); //$NON-NLS-1$
		return AttributeValidatorHelper
			.getInstance()
			.isValidPosWholeNumberWithMaxLen(
				leadingSkipCount,
				attribute,
				999999999);
			
	}

	/**
	 * Same check as the leading count, with the same 999999999 upper bound, under the trailing
	 * skip count label.
	 */
	protected String validateTrailingSkipCount(String trailingSkipCount) {
		String attribute =
			MSGEditorPlugin.getMSGString("Messages.Prop.CWF.TrailingSkipCount"); //$NON-NLS-1$
		return AttributeValidatorHelper
			.getInstance()
			.isValidPosWholeNumberWithMaxLen(
				trailingSkipCount,
				attribute,
				999999999);
	
	}

	/**
	 * Returns null when the character is valid, otherwise a general property error built around
	 * the localized attribute name.
	 */
	protected String validatePaddingCharacter(String paddingCharacter) {
		if (!AttributeValidatorHelper.getInstance().isValidAlignmentPaddingChar(paddingCharacter)) {
			String attribute = MSGEditorPlugin.getMSGString("Messages.Prop.CWF.PaddingCharacter"); //$NON-NLS-1$
			return ((MSGAbstractPlugin)fErrorHandle).getMessageFormat("Messages.Error.GeneralPropError",attribute); //$NON-NLS-1$
		}
		return null;
	}
	
	/**
	 * Same whole-number check as the skip counts, but with no maximum value passed.
	 */
	protected String validateRepeatCount(String repeatCount) {
		String attribute =
			MSGEditorPlugin.getMSGString("Messages.Prop.CWF.RepeatCount"); //$NON-NLS-1$
		return AttributeValidatorHelper
			.getInstance()
			.isValidPosWholeNumber(repeatCount, attribute);
	}



	/**
	 * STRING and INTERVAL both get the string physical types. Any name not listed, such as the
	 * "NONE" placeholder, yields an empty array rather than null, so callers can iterate without a
	 * null check.
	 */
	public String[] getPhysicalTypes() {
		if (fMRMSimpleType.equals("STRING")) { //$NON-NLS-1$
			return IMSGModelConstants.MRCWFPhysicalTypeKind_StringTypes;
		} else if (fMRMSimpleType.equals("INTERVAL")) { //$NON-NLS-1$
			return IMSGModelConstants.MRCWFPhysicalTypeKind_StringTypes;
		} else if (fMRMSimpleType.equals("INTEGER")) { //$NON-NLS-1$
			return IMSGModelConstants.MRCWFPhysicalTypeKind_IntegerTypes;
		} else if (fMRMSimpleType.equals("FLOAT")) { //$NON-NLS-1$
			return IMSGModelConstants.MRCWFPhysicalTypeKind_FloatTypes;
		} else if (fMRMSimpleType.equals("DECIMAL")) { //$NON-NLS-1$
			return IMSGModelConstants.MRCWFPhysicalTypeKind_DecimalTypes;
		} else if (fMRMSimpleType.equals("DATETIME")) { //$NON-NLS-1$
			return IMSGModelConstants.MRCWFPhysicalTypeKind_DateTimeTypes;
		} else if (fMRMSimpleType.equals("BINARY")) { //$NON-NLS-1$
			return IMSGModelConstants.MRCWFPhysicalTypeKind_BinaryTypes;
		} else if (fMRMSimpleType.equals("BOOLEAN")) { //$NON-NLS-1$
			return IMSGModelConstants.MRCWFPhysicalTypeKind_BooleanTypes;
		}
		return new String[0];
	}

	/**
	 * Makes sure the rep tree matches the chosen physical type and sets fSimpleTD to its top. A
	 * DATETIME member gets a date-time rep that wraps a string, packed decimal, binary or integer
	 * rep; any other member gets the physical rep directly under its simple rep.
	 */
	public void createCWFSimpleTDBasedOnPhysicalType(
		PropertiesCommand cmd,
		String physicalType) {

		// Length encoding, prefix length and width below are set straight on the model object, not
		// through cmd; only attaching a new simple rep goes through the command.
		if (fMRMSimpleType.equals("DATETIME")) {
			if ("FixedLengthString".equals(physicalType)){ //$NON-NLS-1$
				// getWorkingSimpleTD unwraps the date-time rep just stored, so the cast reaches
				// the inner string rep.
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(cmd);
				((MRCWFStringRep) getWorkingSimpleTD()).
					setMrLengthEncoding("fixedLength"); //$NON-NLS-1$
			}else if ("1LengthEncodedString".equals(physicalType)){ //$NON-NLS-1$
				// For example, "1LengthEncodedString" gives length encoding "lengthPrefixed" with
				// a prefix length of 1, and the "2" form gives a prefix length of 2.
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(cmd);
				MRCWFStringRep swfStringRep = (MRCWFStringRep) getWorkingSimpleTD();
				swfStringRep.setMrLengthEncoding("lengthPrefixed"); //$NON-NLS-1$
				((StringTD) swfStringRep).setPrefixLength(1);
			}else if ("2LengthEncodedString".equals(physicalType)){ //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(cmd);
				MRCWFStringRep swfStringRep = (MRCWFStringRep) getWorkingSimpleTD();
				swfStringRep.setMrLengthEncoding("lengthPrefixed"); //$NON-NLS-1$
				((StringTD) swfStringRep).setPrefixLength(2);
			}else if ("NullTerminatedString".equals(physicalType)){ //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(cmd);
				((MRCWFStringRep) getWorkingSimpleTD()).
					setMrLengthEncoding("nullTerminated"); //$NON-NLS-1$
			}else if ("PackedDecimal".equals(physicalType)){ //$NON-NLS-1$
				// A physical type this branch does not list, such as "Integer", changes nothing,
				// and fSimpleTD keeps its previous value.
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFPackedDecimalRep(cmd);
			}else if ("Binary".equals(physicalType)){ //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFBinaryRep(cmd);
			}else if ("TimeSeconds".equals(physicalType)){ //$NON-NLS-1$
				// Both time types use an integer inside the date-time rep; "TimeSeconds" sets
				// width 4 and "TimeMilliSeconds" sets width 8.
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(cmd);
				((MRCWFIntegerRep) getWorkingSimpleTD()).
					setWidth(4);
			}else if ("TimeMilliSeconds".equals(physicalType)){ //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(cmd);
				((MRCWFIntegerRep) getWorkingSimpleTD()).
					setWidth(8);
			}
			
			
		} else {
			// The string forms share one string rep and differ only in length encoding and prefix
			// length, as in the date-time branch.
			if ("FixedLengthString".equals(physicalType)){ //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFStringRep(cmd);
                ((MRCWFStringRep) fSimpleTD).setMrLengthEncoding("fixedLength"); //$NON-NLS-1$
			}else if ("1LengthEncodedString".equals(physicalType)){ //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFStringRep(cmd);
                MRCWFStringRep stringTD = (MRCWFStringRep)fSimpleTD;
                stringTD.setMrLengthEncoding("lengthPrefixed"); //$NON-NLS-1$
                ((StringTD)stringTD).setPrefixLength(1);
			}else if ("2LengthEncodedString".equals(physicalType)){ //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFStringRep(cmd);
                MRCWFStringRep stringTD = (MRCWFStringRep)fSimpleTD;
                stringTD.setMrLengthEncoding("lengthPrefixed"); //$NON-NLS-1$
                ((StringTD)stringTD).setPrefixLength(2);
			}else if ("NullTerminatedString".equals(physicalType)){ //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFStringRep(cmd);
                ((MRCWFStringRep) fSimpleTD).setMrLengthEncoding("nullTerminated"); //$NON-NLS-1$
			}else if ("Integer".equals(physicalType)){ //$NON-NLS-1$
				// Each numeric choice reuses an existing rep of that exact class when the helper
				// finds one; otherwise a new simple rep is queued.
				fSimpleTD = getOrCreateMRCWFIntegerRep(cmd);
			}else if ("PackedDecimal".equals(physicalType)){ //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFPackedDecimalRep(cmd);
			}else if ("ExtendedDecimal".equals(physicalType)){ //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFExternalDecimalRep(cmd);
			}else if ("Float".equals(physicalType)){ //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFFloatRep(cmd);
			}else if ("Binary".equals(physicalType)){ //$NON-NLS-1$
				fSimpleTD = getOrCreateMRCWFBinaryRep(cmd);
			} else {

				// Fallback for types with no physical rep: the base rep is cleared directly and a
				// new empty simple rep is queued in its place, while fSimpleTD is left unchanged.
				getMRCWFInclusionRep().setMRCWFBaseRep(null);
				// This fallback builds the simple rep from the utilities plugin's model factory;
				// the getOrCreate methods use fMSGModelFactory instead.
				fSimpleRep =
					MSGUtilitiesPlugin
						.getPlugin()
						.getMSGModelFactory()
						.createMRCWFSimpleRep();
				((MSGCompoundCommand) cmd).appendSetCmd(
					getMRCWFInclusionRep(),
					fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(),
					fSimpleRep);
			}

		}

	}

	/**
	 * Pattern shared by the getOrCreate methods: look up an existing rep of the wanted class under
	 * the inclusion rep and return it if found. Otherwise queue a set of a new simple rep as the
	 * inclusion rep's base rep, and hang a new typed rep directly on that simple rep before the
	 * command runs.
	 */
	public MRCWFBinaryRep getOrCreateMRCWFBinaryRep(PropertiesCommand cmd) {
		MRCWFBinaryRep simpleTD =
			fMRCWFPhysicalRepCreateHelper.getMRCWFBinaryRep(
				getMRCWFInclusionRep());
		// Fetched even when a rep exists, so fSimpleRep always tracks the simple rep behind the
		// returned TD.
		fSimpleRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(
				getMRCWFInclusionRep());
		// Only a missing rep triggers creation; an existing rep of this class is kept with all of
		// its settings.
		if (simpleTD == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			((MSGCompoundCommand) cmd).appendSetCmd(
				getMRCWFInclusionRep(),
				fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(),
				fSimpleRep);
			simpleTD = fMSGModelFactory.createMRCWFBinaryRep();
			// The new simple rep is not on the model yet, so it is linked directly; it reaches the
			// model only when the queued set command executes.
			fSimpleRep.setMRCWFSimpleTD(simpleTD);
		}
		return simpleTD;
	}

	/**
	 * Date-time variant: the wrapper is rebuilt not only when missing but also when its inner TD
	 * is of another class. For example, a date-time rep holding an integer rep is replaced
	 * entirely when Binary is chosen.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFBinaryRep(PropertiesCommand cmd) {
		MRCWFDateTimeRep swfDateTimeRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFDateTimeRep(
				getMRCWFInclusionRep());
		fSimpleRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(
				getMRCWFInclusionRep());
		// The instanceof test also fails when the inner TD is null, so an empty wrapper is rebuilt
		// as well.
		if (swfDateTimeRep == null
			|| !(swfDateTimeRep.getMRCWFSimpleTD() instanceof MRCWFBinaryRep)) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			((MSGCompoundCommand) cmd).appendSetCmd(
				getMRCWFInclusionRep(),
				fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(),
				fSimpleRep);
			// Builds the wrapper first, then the binary rep inside it, giving the chain simple
			// rep, date-time rep, binary rep.
			swfDateTimeRep = fMSGModelFactory.createMRCWFDateTimeRep();
			fSimpleRep.setMRCWFSimpleTD(swfDateTimeRep);
			MRCWFBinaryRep swfBinaryRep = fMSGModelFactory.createMRCWFBinaryRep();
			swfDateTimeRep.setMRCWFSimpleTD(swfBinaryRep);
		}
		return swfDateTimeRep;
	}

	/**
	 * Same rebuild rule as the binary variant, with an integer rep inside;
	 * createCWFSimpleTDBasedOnPhysicalType then sets its width for the time types.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(PropertiesCommand cmd) {
		MRCWFDateTimeRep swfDateTimeRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFDateTimeRep(
				getMRCWFInclusionRep());
		fSimpleRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(
				getMRCWFInclusionRep());
		if (swfDateTimeRep == null
			|| !(swfDateTimeRep.getMRCWFSimpleTD() instanceof MRCWFIntegerRep)) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			((MSGCompoundCommand) cmd).appendSetCmd(
				getMRCWFInclusionRep(),
				fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(),
				fSimpleRep);
			swfDateTimeRep = fMSGModelFactory.createMRCWFDateTimeRep();
			fSimpleRep.setMRCWFSimpleTD(swfDateTimeRep);
			MRCWFIntegerRep swfIntegerRep = fMSGModelFactory.createMRCWFIntegerRep();
			swfDateTimeRep.setMRCWFSimpleTD(swfIntegerRep);
		}
		return swfDateTimeRep;
	}

	/**
	 * Same rebuild rule, ensuring a packed decimal rep inside the date-time wrapper.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFPackedDecimalRep(PropertiesCommand cmd) {
		MRCWFDateTimeRep swfDateTimeRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFDateTimeRep(
				getMRCWFInclusionRep());
		fSimpleRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(
				getMRCWFInclusionRep());
		if (swfDateTimeRep == null
			|| !(swfDateTimeRep.getMRCWFSimpleTD() instanceof MRCWFPackedDecimalRep)) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			((MSGCompoundCommand) cmd).appendSetCmd(
				getMRCWFInclusionRep(),
				fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(),
				fSimpleRep);
			swfDateTimeRep = fMSGModelFactory.createMRCWFDateTimeRep();
			fSimpleRep.setMRCWFSimpleTD(swfDateTimeRep);
			MRCWFPackedDecimalRep swfPackedDecimalRep = fMSGModelFactory.createMRCWFPackedDecimalRep();
			swfDateTimeRep.setMRCWFSimpleTD(swfPackedDecimalRep);
		}
		return swfDateTimeRep;
	}

	/**
	 * Same rebuild rule, ensuring a string rep inside the date-time wrapper; the caller then sets
	 * its length encoding.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(PropertiesCommand cmd) {
		MRCWFDateTimeRep swfDateTimeRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFDateTimeRep(
				getMRCWFInclusionRep());
		fSimpleRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(
				getMRCWFInclusionRep());
		if (swfDateTimeRep == null
			|| !(swfDateTimeRep.getMRCWFSimpleTD() instanceof MRCWFStringRep)) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			((MSGCompoundCommand) cmd).appendSetCmd(
				getMRCWFInclusionRep(),
				fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(),
				fSimpleRep);
			swfDateTimeRep = fMSGModelFactory.createMRCWFDateTimeRep();
			fSimpleRep.setMRCWFSimpleTD(swfDateTimeRep);
			MRCWFStringRep swfStringRep = fMSGModelFactory.createMRCWFStringRep();
			swfDateTimeRep.setMRCWFSimpleTD(swfStringRep);
		}
		return swfDateTimeRep;
	}

	/**
	 * Creates an external decimal rep under a new simple rep when none exists; an existing one is
	 * returned unchanged.
	 */
	public MRCWFExternalDecimalRep getOrCreateMRCWFExternalDecimalRep(PropertiesCommand cmd) {
		MRCWFExternalDecimalRep externalDecRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFExternalDecimalRep(
				getMRCWFInclusionRep());
		fSimpleRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(
				getMRCWFInclusionRep());
		if (externalDecRep == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			((MSGCompoundCommand) cmd).appendSetCmd(
				getMRCWFInclusionRep(),
				fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(),
				fSimpleRep);
			externalDecRep = fMSGModelFactory.createMRCWFExternalDecimalRep();
			fSimpleRep.setMRCWFSimpleTD(externalDecRep);
		}
		return externalDecRep;
	}

	/**
	 * Reuses or creates a float rep using the same lookup-then-queue steps as the other
	 * getOrCreate methods.
	 */
	public MRCWFFloatRep getOrCreateMRCWFFloatRep(PropertiesCommand cmd) {
		MRCWFFloatRep simpleTD =
			fMRCWFPhysicalRepCreateHelper.getMRCWFFloatRep(
				getMRCWFInclusionRep());
		fSimpleRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(
				getMRCWFInclusionRep());
		if (simpleTD == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			((MSGCompoundCommand) cmd).appendSetCmd(
				getMRCWFInclusionRep(),
				fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(),
				fSimpleRep);
			simpleTD = fMSGModelFactory.createMRCWFFloatRep();
			fSimpleRep.setMRCWFSimpleTD(simpleTD);
		}
		return simpleTD;
	}

	/**
	 * Reuses or creates an integer rep; this is the non-date-time path, so no width is set here.
	 */
	public MRCWFIntegerRep getOrCreateMRCWFIntegerRep(PropertiesCommand cmd) {
		MRCWFIntegerRep simpleTD =
			fMRCWFPhysicalRepCreateHelper.getMRCWFIntegerRep(
				getMRCWFInclusionRep());
		fSimpleRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(
				getMRCWFInclusionRep());
		if (simpleTD == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			((MSGCompoundCommand) cmd).appendSetCmd(
				getMRCWFInclusionRep(),
				fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(),
				fSimpleRep);
			simpleTD = fMSGModelFactory.createMRCWFIntegerRep();
			fSimpleRep.setMRCWFSimpleTD(simpleTD);
		}
		return simpleTD;
	}

	/**
	 * Reuses or creates a packed decimal rep directly under the simple rep, with no date-time
	 * wrapper.
	 */
	public MRCWFPackedDecimalRep getOrCreateMRCWFPackedDecimalRep(PropertiesCommand cmd) {
		MRCWFPackedDecimalRep simpleTD =
			fMRCWFPhysicalRepCreateHelper.getMRCWFPackedDecimalRep(
				getMRCWFInclusionRep());
		fSimpleRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(
				getMRCWFInclusionRep());
		if (simpleTD == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			((MSGCompoundCommand) cmd).appendSetCmd(
				getMRCWFInclusionRep(),
				fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(),
				fSimpleRep);
			simpleTD = fMSGModelFactory.createMRCWFPackedDecimalRep();
			fSimpleRep.setMRCWFSimpleTD(simpleTD);
		}
		return simpleTD;
	}

	/**
	 * Reuses or creates a string rep directly under the simple rep; the caller sets its length
	 * encoding afterwards.
	 */
	public MRCWFStringRep getOrCreateMRCWFStringRep(PropertiesCommand cmd) {
		MRCWFStringRep simpleTD =
			fMRCWFPhysicalRepCreateHelper.getMRCWFStringRep(
				getMRCWFInclusionRep());
		fSimpleRep =
			fMRCWFPhysicalRepCreateHelper.getMRCWFSimpleRep(
				getMRCWFInclusionRep());
		if (simpleTD == null) {
			fSimpleRep = fMSGModelFactory.createMRCWFSimpleRep();
			((MSGCompoundCommand) cmd).appendSetCmd(
				getMRCWFInclusionRep(),
				fMSGModelPackage.getMRCWFInclusionRep_MRCWFBaseRep(),
				fSimpleRep);
			simpleTD = fMSGModelFactory.createMRCWFStringRep();
			fSimpleRep.setMRCWFSimpleTD(simpleTD);
		}
		return simpleTD;
	}

	/**
	 * The rep that the physical-format setters edit: the inner TD for a date-time wrapper,
	 * otherwise fSimpleTD itself, which may be null before any create call.
	 */
	private MRCWFSimpleTD getWorkingSimpleTD() {
		if(fSimpleTD instanceof MRCWFDateTimeRep) {
			return ((MRCWFDateTimeRep)fSimpleTD).getMRCWFSimpleTD();
		} else {
			return fSimpleTD;
		}
	}
	
	/**
	 * Inclusion-level settings like this one target the inclusion rep, whatever the physical type
	 * is.
	 */
	public void setByteAlignment(
		PropertiesCommand aCommand,
		String byteAlignType) {
		((MSGCompoundCommand) aCommand).appendEnumSetCmd(
			getMRCWFInclusionRep(),
			fMSGModelPackage.getMRCWFInclusionRep_ByteAlignment(),
			byteAlignType);
	}

	/**
	 * The feature depends on the working rep's class: string reps have their own encoding-null
	 * feature, while float and number reps share the base number one.
	 */
	public void setEncodingNull(PropertiesCommand aCommand, String i) {
		MRCWFSimpleTD simple = null;
		simple = getWorkingSimpleTD();
		if (simple instanceof MRCWFStringRep) {
			((MSGCompoundCommand) aCommand).appendEnumSetCmd(
				(MRCWFStringRep) simple,
				fMSGModelPackage.getMRCWFStringRep_EncodingNull(),
				i);
		} else {
			// Float is tested before the general number rep; both use the same feature here, so
			// the order does not change the outcome.
			if (simple instanceof MRCWFFloatRep) {
				((MSGCompoundCommand) aCommand).appendEnumSetCmd(
					(MRCWFFloatRep) simple,
					fMSGModelPackage.getMRCWFBaseNumberRep_EncodingNull(),
					i);
			} else if (simple instanceof MRCWFNumberRep) {
				((MSGCompoundCommand) aCommand).appendEnumSetCmd(
					(MRCWFNumberRep) simple,
					fMSGModelPackage.getMRCWFBaseNumberRep_EncodingNull(),
					i);
			} else {
				// Reps of other classes, or no working rep, add nothing to the command.
				return;
			}
		}
	}
	
	/**
	 * Same class dispatch as setEncodingNull, but it sets the plain null value instead of an enum.
	 */
	public void setEncodingNullValue(PropertiesCommand aCommand, String value) {
		MRCWFSimpleTD simple = null;
		simple = getWorkingSimpleTD();
		if (simple instanceof MRCWFStringRep) {
			((MSGCompoundCommand) aCommand).appendSetCmd(
				(MRCWFStringRep) simple,
				fMSGModelPackage.getMRCWFStringRep_EncodingNullValue(),
				value);
		} else {
			if (simple instanceof MRCWFFloatRep) {
				((MSGCompoundCommand) aCommand).appendSetCmd(
					(MRCWFFloatRep) simple,
					fMSGModelPackage.getMRCWFBaseNumberRep_EncodingNullValue(),
					value);
			} else if (simple instanceof MRCWFNumberRep) {
				((MSGCompoundCommand) aCommand).appendSetCmd(
					(MRCWFNumberRep) simple,
					fMSGModelPackage.getMRCWFBaseNumberRep_EncodingNullValue(),
					value);
			} else {
				return;
			}
		}
	}

	/**
	 * Tests fSimpleTD, not the working TD, because the format lives on the date-time wrapper; for
	 * any other member no command is added.
	 */
	public void setFormatString(PropertiesCommand aCommand, String value) {
		if (fSimpleTD instanceof MRCWFDateTimeRep) {
			((MSGCompoundCommand) aCommand).appendSetCmd(
				(MRCWFDateTimeRep) fSimpleTD,
				fMSGModelPackage.getMRCWFDateTimeRep_Format(),
				value);
		}
	}

	/**
	 * Width is set on any rep that is a BaseTDType; nothing is added when no rep exists yet.
	 */
	public void setLengthCount(
		PropertiesCommand aCommand,
		Integer lengthCount) {
		MRCWFSimpleTD simple = getWorkingSimpleTD();
		if (simple != null && simple instanceof BaseTDType) {
			((MSGCompoundCommand) aCommand).appendSetCmd(
				simple,
				fTypeDescriptorPackage.getBaseTDType_Width(),
				lengthCount);
		}
	}

	/**
	 * The length reference is stored on the inclusion rep, so it holds whatever physical type is
	 * chosen.
	 */
	public void setLengthreference(
		PropertiesCommand aCommand,
		XSDFeature alengthRef) {
		((MSGCompoundCommand) aCommand).appendSetCmd(
			getMRCWFInclusionRep(),
			fMSGModelPackage.getMRCWFInclusionRep_LengthReference(),
			alengthRef);
	}

	/**
	 * Length-info reps are checked first; external decimal reps carry their own length-units
	 * feature.
	 */
	public void setLengthUnits(PropertiesCommand aCommand, String value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof MRCWFLengthInfo) {
			((MSGCompoundCommand) aCommand).appendEnumSetCmd(
				(MRCWFLengthInfo) simpleTD,
				fMSGModelPackage.getMRCWFLengthInfo_LengthUnits(),
				value);
		} else if (simpleTD instanceof MRCWFExternalDecimalRep){
			((MSGCompoundCommand) aCommand).appendEnumSetCmd(
			(MRCWFExternalDecimalRep) simpleTD,
			fMSGModelPackage.getMRCWFExternalDecimalRep_LengthUnits(),
			value);	
		} else {
			return;
		}
		
	}

	/**
	 * true sets the external decimal sign to "ebcdicCustom" and false sets it to null; reps that
	 * are not external decimal are ignored.
	 */
	public void setSignEBCDICCustom(
		PropertiesCommand aCommand,
		boolean useCustom) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof MRCWFExternalDecimalRep) {
			MRCWFExternalDecimalRep ExtDecRep =
				(MRCWFExternalDecimalRep) simpleTD;
			// The false case queues null instead of skipping, so an earlier custom sign is
			// cleared.
			if (useCustom) {
				((MSGCompoundCommand) aCommand).appendEnumSetCmd(
					ExtDecRep,
					fTypeDescriptorPackage
						.getExternalDecimalTD_ExternalDecimalSign(),
					"ebcdicCustom"); //$NON-NLS-1$
			} else {
				((MSGCompoundCommand) aCommand).appendEnumSetCmd(
					ExtDecRep,
					fTypeDescriptorPackage
						.getExternalDecimalTD_ExternalDecimalSign(),
					null);
			}
			
		}

	}

	/**
	 * String reps use the type descriptor's padding feature and external decimal reps their own;
	 * other reps are ignored.
	 */
	public void setPaddingCharacter(PropertiesCommand aCommand, String value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof StringTD) {
			((MSGCompoundCommand) aCommand).appendSetCmd(
				(MRCWFStringRep) simpleTD,
				fTypeDescriptorPackage.getStringTD_PaddingCharacter(),
				value);
		} else if (simpleTD instanceof MRCWFExternalDecimalRep) {
			((MSGCompoundCommand) aCommand).appendSetCmd(
				(MRCWFExternalDecimalRep) simpleTD,
				fMSGModelPackage.getMRCWFExternalDecimalRep_PaddingCharacter(),
				value);
		} else {
			return;
		}
	}
	
	/**
	 * Repeat count and repeat reference are both stored on the inclusion rep, not on the simple
	 * TD.
	 */
	public void setRepeatCount(PropertiesCommand aCommand, Integer value) {
		((MSGCompoundCommand) aCommand).appendSetCmd(
			getMRCWFInclusionRep(),
			fMSGModelPackage.getMRCWFInclusionRep_RepeatCount(),
			value);

	}

	/**
	 * The referenced element declaration is queued as the inclusion rep's repeat reference.
	 */
	public void setRepeatCountReference(PropertiesCommand aCommand,
		XSDElementDeclaration declaration) {
			((MSGCompoundCommand) aCommand).appendSetCmd(
				getMRCWFInclusionRep(),
				fMSGModelPackage.getMRCWFInclusionRep_RepeatRef(),
				declaration);
	}

	/**
	 * Applies only when the working rep is a NumberTD; for string or date-time string reps nothing
	 * is queued.
	 */
	public void setSigned(PropertiesCommand aCommand, Boolean value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof NumberTD) {
			((MSGCompoundCommand) aCommand).appendSetCmd(
				(NumberTD) simpleTD,
				fTypeDescriptorPackage.getNumberTD_Signed(),
				value);
		} else {
			return;
		} 
	}

	/**
	 * Sign format exists only on external decimal reps; every other rep is left as is.
	 */
	public void setSignOrientation(PropertiesCommand aCommand, String value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof MRCWFExternalDecimalRep) {

			((MSGCompoundCommand) aCommand).appendEnumSetCmd(
				(MRCWFExternalDecimalRep) simpleTD,
				fTypeDescriptorPackage.getExternalDecimalTD_SignFormat(),
				value);
		} else {
			return;
		}

	}

	/**
	 * Both skip counts are queued on the inclusion rep, and validateLeadingSkipCount and
	 * validateTrailingSkipCount check the text form first.
	 */
	public void setSkipCountLeading(
		PropertiesCommand aCommand,
		Integer leadingSkipCount) {
		((MSGCompoundCommand) aCommand).appendSetCmd(
			getMRCWFInclusionRep(),
			fMSGModelPackage.getMRCWFInclusionRep_SkipCountLeading(),
			leadingSkipCount);
	}

	/**
	 * The trailing count sits on the inclusion rep, the same as the leading count.
	 */
	public void setSkipCountTrailing(
		PropertiesCommand aCommand,
		Integer trailingSkipCount) {
		((MSGCompoundCommand) aCommand).appendSetCmd(
			getMRCWFInclusionRep(),
			fMSGModelPackage.getMRCWFInclusionRep_SkipCountTrailing(),
			trailingSkipCount);
	}

	/**
	 * External decimal reps are checked before string reps, because each class stores
	 * justification under a different feature.
	 */
	public void setStringJustification(PropertiesCommand aCommand, String value) {
		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof MRCWFExternalDecimalRep) {

			((MSGCompoundCommand) aCommand).appendEnumSetCmd(
				(MRCWFExternalDecimalRep) simpleTD,
				fMSGModelPackage.getMRCWFExternalDecimalRep_StringJustification(),
				value);
		} else if (simpleTD instanceof MRCWFStringRep) {
			((MSGCompoundCommand) aCommand).appendEnumSetCmd(
				(MRCWFStringRep) simpleTD,
				fTypeDescriptorPackage.getStringTD_StringJustification(),
				value);
		} else {
			return;
		} 


	}

	/**
	 * A virtual decimal point is queued only for NumberTD reps; any other rep, or none, adds no
	 * command.
	 */
	public void setVirtualDecimalPoint(
		PropertiesCommand aCommand,
		Integer value) {

		MRCWFSimpleTD simpleTD = getWorkingSimpleTD();
		if (simpleTD instanceof NumberTD) {
			((MSGCompoundCommand) aCommand).appendSetCmd(
				(NumberTD) simpleTD,
				fTypeDescriptorPackage.getNumberTD_VirtualDecimalPoint(),
				value);
		}
	}
	
}
