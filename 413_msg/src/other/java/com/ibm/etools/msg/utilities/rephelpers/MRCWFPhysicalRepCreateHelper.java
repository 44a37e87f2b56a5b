/*
 * Turns type-descriptor data (simple or aggregate instance TDs) into CWF physical representation
 * objects in the message model, and offers accessors that read or lazily build those
 * representations on an inclusion. createCWFRepresentation maps a schema component to its
 * message-model object, gets or creates the matching inclusion and structure reps in the given
 * message set rep, and fills the inclusion's base rep through createCWFBaseRepFromTD. That method
 * dispatches on the shared type to per-type builders, which copy only the attributes the source
 * marks as set. The importer flags set by the four-argument createCWFRepresentation stay set on
 * the instance and change how later string and external-decimal reps are built. The typed get, has
 * and getOrCreate accessors walk inclusion rep, then base rep, then simple rep, then simple TD,
 * and the getOrCreate variants replace the base rep when the wanted type is absent.
 */
package com.ibm.etools.msg.utilities.rephelpers;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMsgCollectionPhysicalRepHelper;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFAggregateRep;
import com.ibm.etools.msg.msgmodel.MRCWFBaseRep;
import com.ibm.etools.msg.msgmodel.MRCWFBinaryRep;
import com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep;
import com.ibm.etools.msg.msgmodel.MRCWFElementRep;
import com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFFloatRep;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFIntegerRep;
import com.ibm.etools.msg.msgmodel.MRCWFLengthInfo;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MRCWFStringRep;
import com.ibm.etools.msg.msgmodel.MRCWFStructureRep;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.XSDToMRMapper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.utilities.report.MSGTrace;
import com.ibm.etools.msg.utilities.xsdhelpers.XSDAppInfoHelper;
import com.ibm.etools.typedescriptor.AddressTD;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * This class provides methods related to physical representations in the model
 */
public class MRCWFPhysicalRepCreateHelper extends MRMsgCollectionPhysicalRepHelper {

	public static final String copyright =
		"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Factory used for every new type-descriptor object built here: array descriptors, bidi
	 * attributes, and the two scratch descriptors below.
	 */
	protected TypeDescriptorFactory typeDescFactory = EMFUtil.getTypeDescriptorFactory();

	/**
	 * Scratch simple descriptor owned by this instance; testUpdate() fills it and passes it to
	 * createCWFRepresentation.
	 */
	protected com.ibm.etools.typedescriptor.SimpleInstanceTD simpleTD =
		typeDescFactory.createSimpleInstanceTD();

	/**
	 * Scratch aggregate descriptor, left empty; testUpdate(XSDComponent) passes it for complex
	 * type definitions.
	 */
	protected com.ibm.etools.typedescriptor.AggregateInstanceTD aggrTD =
		typeDescFactory.createAggregateInstanceTD();

	/**
	 * Set when createCWFRepresentation is called with importerType 2; nothing here clears it, so
	 * it stays in force for later calls on this instance. When true, createMRCWFExternalDecimalTD
	 * may apply the platform default sign.
	 */
	protected boolean fCobolImporterCustomization = false;

	/**
	 * Set when createCWFRepresentation is called with importerType 1 and never cleared here. When
	 * true, createMRCWFStringTD forces left justification and no padding character on fixed-length
	 * strings.
	 */
	protected boolean fCImporterCustomization = false;

	/**
	 * Constructor
	 */
	public MRCWFPhysicalRepCreateHelper(MRMsgCollection mrMsgFile) {
		super(mrMsgFile);
	}

	/**
	 * Looks up the CWF inclusion rep for an include, scoped to physicalRep, by delegating to the
	 * superclass lookup with MRCWFInclusionRep as the wanted class. A null include returns null
	 * before that lookup runs.
	 */
	public com.ibm.etools.msg.msgmodel.MRCWFInclusionRep getMRCWFInclusionRep(
		MRBaseInclude mrInc,
		com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep physicalRep) {

		if (mrInc == null) {
			return null;
		}

		com.ibm.etools.msg.msgmodel.MRInclusionRep rep =
			super.getMRInclusionRep(
				mrInc.getMRInclusionRep(),
				com
					.ibm
					.etools
					.msg
					.msgmodel
					.MRCWFInclusionRep
					.class,
				physicalRep);

		// The superclass result is typed as a general inclusion rep, so it is narrowed here; a
		// null lookup result stays null.
		return rep != null ? (com.ibm.etools.msg.msgmodel.MRCWFInclusionRep) rep : null;
	}

	
	/**
	 * Sets the matching importer flag and then does the same work as the three-argument overload.
	 * Any importerType other than 1 or 2 sets no flag, and a flag set by an earlier call is not
	 * turned off.
	 */
	public MRBase createCWFRepresentation(
		com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep cwfPhysicalRep,
		XSDConcreteComponent schemaObject,
		InstanceTDBase typeInfo, 
		int importerType) {
			
		// 1: C importer, 2: COBOL importer
		if (importerType == 1) {
		  fCImporterCustomization = true;			
		}
		if (importerType == 2) {
		  fCobolImporterCustomization = true;			
		}			
		// The flags must be set before this call because the string and external-decimal builders
		// it reaches read them.
		return createCWFRepresentation(cwfPhysicalRep, schemaObject, typeInfo);			
	}
	
	/**
	 * Resolves schemaObject to its message-model object and builds the CWF reps that fit that
	 * object's kind. The kind checks run in order and the first match wins. Element refs, group
	 * refs, local elements and local groups get an inclusion rep whose base rep is rebuilt from
	 * typeInfo. Global groups, local groups and complex types get a structure rep. Global elements
	 * get nothing. The method returns the model object, or null on any error or unhandled kind.
	 */
	public MRBase createCWFRepresentation(
		com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep cwfPhysicalRep,
		XSDConcreteComponent schemaObject,
		InstanceTDBase typeInfo) {
			
		// Creates the message-model object and adds it to the mapping table when none exists yet,
		// so repeated calls for the same component reuse one object.
		MRBase mrObj = getMRMapperHelper().getOrCreateAndAddMRObject(schemaObject);
		if (mrObj == null) {
			MSGTrace.error(
				this,
				"createCWFRepresentation",
				"Error -- "
					+ "Messsage object pertaining to schema obj not found in Message table : "
					+ schemaObject);
			return null;
		}			
		// Global elements get no CWF rep here; the null return is the same as the error returns,
		// so callers cannot tell them apart.
		if (mrObj instanceof MRGlobalElement) {
			return null;				
		}
		if (mrObj instanceof MRElementRef) {	  		
	  		// setMRCWFBaseRep replaces whatever base rep the inclusion held with a new one built
	  		// from typeInfo. If typeInfo is neither simple nor aggregate, the base rep becomes
	  		// null.
	  		MRInclusionRep rep = getOrCreateMRInclusionRep(cwfPhysicalRep, (MRElementRef)mrObj, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class);
			((MRCWFInclusionRep)rep).setMRCWFBaseRep(createCWFBaseRepFromTD(typeInfo));		  						
			return mrObj;			
		}
		if (mrObj instanceof MRGlobalGroup) {
			// typeInfo is ignored for global groups, and the returned structure rep is not used
			// further; only the call's effect on cwfPhysicalRep matters.
			MRCWFStructureRep structRep = (MRCWFStructureRep) getOrCreateMRStructureRep(cwfPhysicalRep, 
																(MRGlobalGroup)mrObj, 
																com.ibm.etools.msg.msgmodel.MRCWFStructureRep.class);		
			return mrObj;											
		}
		if (mrObj instanceof MRGroupRef) {
	  		MRInclusionRep rep = getOrCreateMRInclusionRep(cwfPhysicalRep, (MRGroupRef)mrObj, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class);			
			((MRCWFInclusionRep)rep).setMRCWFBaseRep(createCWFBaseRepFromTD(typeInfo));		  						
			return mrObj;						
		}			
		if (mrObj instanceof MRLocalElement) {
	  		MRCWFInclusionRep rep = (MRCWFInclusionRep) getOrCreateMRInclusionRep(cwfPhysicalRep, (MRLocalElement)mrObj, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class);			
			// The helper reads annotations from the message file's schema. The cast below assumes
			// a local element always maps back from an element declaration.
			XSDAppInfoHelper appHelper = new XSDAppInfoHelper(getMRMsgFile().getXSDSchema());
			XSDElementDeclaration dependElem = appHelper.getDependingOnElement((XSDElementDeclaration)schemaObject);
			// Only a found depending-on element is written as the repeat reference; when none is
			// found, any repeat reference already on the rep is left as it was.
			if (dependElem != null) {
				rep.setRepeatRef(dependElem);
			} 							
			rep.setMRCWFBaseRep(createCWFBaseRepFromTD(typeInfo));		  						
			return mrObj;			
		}
		if (mrObj instanceof MRLocalGroup) {
			MRLocalGroup localGroup = (MRLocalGroup)mrObj;
	  		// Local groups get both an inclusion rep, for how the group is included, and a
	  		// structure rep, for its own content.
	  		MRInclusionRep rep = getOrCreateMRInclusionRep(cwfPhysicalRep, localGroup, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class);			
			((MRCWFInclusionRep)rep).setMRCWFBaseRep(createCWFBaseRepFromTD(typeInfo));		  						
			MRCWFStructureRep structRep = (MRCWFStructureRep) getOrCreateMRStructureRep(cwfPhysicalRep, 
																localGroup, 
																com.ibm.etools.msg.msgmodel.MRCWFStructureRep.class);		
			return mrObj;					
		}
		if (mrObj instanceof MRComplexType) {
			MRComplexType mrCType = (MRComplexType)mrObj;
			// A complex type may only take aggregate type info; a simple TD is logged as an error
			// and nothing is created.
			if (typeInfo instanceof SimpleInstanceTD) {
				MSGTrace.error(
					this,
					"createCWFRepresentation",
					"Error  --- "
						+ "MRComplexType should only have aggregate representation");				
				return null;								
			}
			MRCWFStructureRep structRep = (MRCWFStructureRep) getOrCreateMRStructureRep(cwfPhysicalRep, 
																mrCType, 
																com.ibm.etools.msg.msgmodel.MRCWFStructureRep.class);		
			return mrObj;								
		}
		// Reached only when the model object is none of the kinds above.
		MSGTrace.error(
			this,
			"createCWFRepresentation",
			"Error -- "
				+ "Unhandled Schema Object in Message model : "
				+ schemaObject);
					
		return null;			
	} 

	/**
	 * Create the CWF base rep from the type info
	 */
	protected MRCWFBaseRep createCWFBaseRepFromTD(InstanceTDBase typeInfo) {
		// Dispatches on the descriptor's kind; a null or any other InstanceTDBase fails both
		// instanceof checks and returns null.
		if (typeInfo instanceof SimpleInstanceTD){				
			return createMRCWFSimpleRepFromTD((SimpleInstanceTD) typeInfo);
		}
		if (typeInfo instanceof AggregateInstanceTD){				
			return createMRCWFAggregateRepFromTD((AggregateInstanceTD) typeInfo);
		}
		return null;
	}

	/**
	 * Create the aggregate rep from the TD
	 */
	protected MRCWFAggregateRep createMRCWFAggregateRepFromTD(AggregateInstanceTD td) {
		// The new aggregate rep is itself an AggregateInstanceTD, so the generic copy can fill it
		// directly.
		MRCWFAggregateRep destAggrRep = getMSGModelFactory().createMRCWFAggregateRep();
		copyAggregateInstanceTD(td, destAggrRep);
		return destAggrRep;
	}
	
	/**
	 * Create the simple rep from the simple instance TD
	 */
	protected MRCWFSimpleRep createMRCWFSimpleRepFromTD(com.ibm.etools.typedescriptor.SimpleInstanceTD simpleInstanceTD){
		
		// The result holds two layers: instance attributes copied onto the simple rep, and a
		// type-specific simple TD hung beneath it.
		MRCWFSimpleRep destSimpleRep = getMSGModelFactory().createMRCWFSimpleRep();
		
		 // copy shared
	  	copySimpleInstanceTD( simpleInstanceTD, destSimpleRep );		
		
		// do simple TD
		MRCWFSimpleTD simpleRep = createCWFSimpleTDFromTD(simpleInstanceTD);
		// If the shared type is not one handled by createCWFSimpleTDFromTD, this sets a null
		// simple TD.
		destSimpleRep.setMRCWFSimpleTD(simpleRep);
		
		return destSimpleRep;	
	}
	
	/**
	 * Create the CWF simple TD from the shared type of the TD.
	 */
	protected MRCWFSimpleTD createCWFSimpleTDFromTD(com.ibm.etools.typedescriptor.SimpleInstanceTD simpleTD){
		// Picks a builder from the shared type's class; the first matching check wins, and an
		// unmatched or null shared type gives null.
		com.ibm.etools.typedescriptor.BaseTDType shared = simpleTD.getSharedType();
		if (shared instanceof com.ibm.etools.typedescriptor.StringTD){
			MRCWFStringRep rep = createMRCWFStringTD((com.ibm.etools.typedescriptor.StringTD) shared );
			return rep;
		}
		if (shared instanceof com.ibm.etools.typedescriptor.IntegerTD){
			MRCWFIntegerRep rep = createMRCWFIntegerTD((com.ibm.etools.typedescriptor.IntegerTD) shared );
			return rep;			
		}
		if (shared instanceof com.ibm.etools.typedescriptor.PackedDecimalTD){
			MRCWFPackedDecimalRep rep = createMRCWFPackedDecimalTD((com.ibm.etools.typedescriptor.PackedDecimalTD) shared );
			return rep;			
		}
		if (shared instanceof com.ibm.etools.typedescriptor.ExternalDecimalTD){
			
			// External decimals take the whole instance descriptor rather than just the shared
			// type, because the COBOL customization needs its platform information.
			MRCWFExternalDecimalRep rep = createMRCWFExternalDecimalTD(simpleTD);
			return rep;			
		}
		if (shared instanceof com.ibm.etools.typedescriptor.FloatTD){
			MRCWFFloatRep rep = createMRCWFFloatTD((com.ibm.etools.typedescriptor.FloatTD) shared );
			return rep;			
		}
		if (shared instanceof com.ibm.etools.typedescriptor.BinaryTD){
			MRCWFBinaryRep rep = createMRCWFBinaryRep((com.ibm.etools.typedescriptor.BinaryTD) shared );
			return rep;			
		}
		if (shared instanceof com.ibm.etools.typedescriptor.AddressTD){
			// Address types have no rep of their own; they become a binary rep carrying only the
			// base type attributes.
			MRCWFBinaryRep rep = createMRCWFAddressRep((com.ibm.etools.typedescriptor.AddressTD) shared );
			return rep;			
		}		
		return null;		
	}
	
	
	/**
	 * Aggregates carry no attributes beyond the InstanceTDBase ones.
	 */
	protected void copyAggregateInstanceTD( AggregateInstanceTD source, AggregateInstanceTD dest ) {
		copyInstanceTDBase( source, dest );
		return;
	}
	
	/**
	 * Same as the aggregate copy, plus the format attribute, which only simple descriptors have.
	 */
	protected void copySimpleInstanceTD( SimpleInstanceTD source, SimpleInstanceTD dest ) {
  	copyInstanceTDBase( source, dest );
	if ( source.isSetFormat() )
	   	dest.setFormat( source.getFormat() );
		return;		
	}
	

	/**
	 * Copies only attributes the source marks as set, so unset source values leave the destination
	 * at its own default instead of writing defaults over it explicitly.
	 */
	public void copyInstanceTDBase( com.ibm.etools.typedescriptor.InstanceTDBase source, com.ibm.etools.typedescriptor.InstanceTDBase dest ) {
		if ( source.isSetOffset() ) dest.setOffset(source.getOffset());
		if ( source.isSetContentSize() ) dest.setContentSize(source.getContentSize());
		if ( source.isSetSize() ) dest.setSize(source.getSize());
		if ( source.isSetAccessor() ) dest.setAccessor(source.getAccessor());
		if ( source.isSetAttributeInBit() ) dest.setAttributeInBit(source.getAttributeInBit());
		
		// Array descriptors are never shared: a new ArrayTD is built for each source entry, and
		// only its set attributes are copied.
		for (Iterator iter = source.getArrayDescr().iterator(); iter.hasNext();){
			com.ibm.etools.typedescriptor.ArrayTD srcArray = (com.ibm.etools.typedescriptor.ArrayTD) iter.next(); 
			com.ibm.etools.typedescriptor.ArrayTD destArray = typeDescFactory.createArrayTD();
			dest.getArrayDescr().add(destArray);
			dest.getArrayDescr().add(destArray);
			
			if (srcArray.isSetAlignmentKind()) destArray.setAlignmentKind(srcArray.getAlignmentKind());
			if (srcArray.isSetStride()) destArray.setStride(srcArray.getStride());
			if (srcArray.isSetStrideInBit()) destArray.setStrideInBit(srcArray.getStrideInBit());
			if (srcArray.isSetUpperBound()) destArray.setUpperBound(srcArray.getUpperBound());
			if (srcArray.isSetLowerBound()) destArray.setLowerBound(srcArray.getLowerBound());			
		}
		return;
	}
	

	/**
	 * Copies the five attributes common to every shared type, each only when set on the source.
	 */
	public void copyBaseTDType( com.ibm.etools.typedescriptor.BaseTDType source, com.ibm.etools.typedescriptor.BaseTDType dest ) {
	  	if ( source.isSetAddrUnit() ) dest.setAddrUnit(source.getAddrUnit());	  	
	    if ( source.isSetWidth() ) dest.setWidth(source.getWidth());
		if ( source.isSetAlignment() ) dest.setAlignment(source.getAlignment());
		if ( source.isSetNickname() ) dest.setNickname(source.getNickname());
		if ( source.isSetBigEndian() ) dest.setBigEndian(source.getBigEndian());	
		return;
	}
	
	/**
		 * Create a Model String type for Shared TDs on String 
		 */
		public MRCWFStringRep createMRCWFStringTD(com.ibm.etools.typedescriptor.StringTD source){

			// The string rep implements BaseTDType and MRCWFLengthInfo, so it is filled by the
			// shared base copy and then given length units.
			MRCWFStringRep dest = getMSGModelFactory().createMRCWFStringRep();
			MRLengthUnitsKind addrKind;
							
			// BaseTDType 	
			copyBaseTDType( source, dest );				

			if (source.isSetLengthEncoding()) dest.setLengthEncoding(source.getLengthEncoding());
			if (source.isSetPrefixLength()) dest.setPrefixLength(source.getPrefixLength());
			if (source.isSetStringJustification()) dest.setStringJustification(source.getStringJustification());
			if (source.isSetPaddingCharacter()) dest.setPaddingCharacter(source.getPaddingCharacter());
			if (source.isSetCharacterSize()) dest.setCharacterSize(source.getCharacterSize());
			// When the source has bidi attributes, a separate bidi object is built for the
			// destination and its set fields are copied, so the source object is not attached to
			// the new rep.
			Bi_DirectionStringTD srcBidiAttr = source.getBidiAttributes();					
			if ( srcBidiAttr != null){
				Bi_DirectionStringTD destBidiAttr = typeDescFactory.createBi_DirectionStringTD();
				dest.setBidiAttributes(destBidiAttr);
				if (srcBidiAttr.isSetTextType()) destBidiAttr.setTextType(srcBidiAttr.getTextType());
				if (srcBidiAttr.isSetOrientation()) destBidiAttr.setOrientation(srcBidiAttr.getOrientation());
				if (srcBidiAttr.isSetSymmetric()) destBidiAttr.setSymmetric(srcBidiAttr.getSymmetric());
				if (srcBidiAttr.isSetNumeralShapes()) destBidiAttr.setNumeralShapes(srcBidiAttr.getNumeralShapes());
				if (srcBidiAttr.isSetTextShape()) destBidiAttr.setTextShape(srcBidiAttr.getTextShape());
			}

			// Runs after the copy above on purpose: for C-imported fixed-length strings it undoes
			// any copied padding character and overrides the copied justification with left
			// justification.
			if (fCImporterCustomization) {
				// The check compares the enumerator's literal name, so only the value named
				// fixedLength is affected.
				AbstractEnumerator leKind = (AbstractEnumerator) dest.getLengthEncoding();
				if ( "fixedLength".equals(leKind.getName())) {
					dest.unsetPaddingCharacter();
					dest.setStringJustification(StringJustificationKind.LEFT_JUSTIFY_LITERAL);	
				}
			}
			
			// Only a set character size above one switches length units to characters. For
			// example, characterSize 2 gives CHARACTERS, while 1 or unset leaves the units at
			// their default.
			if (dest.isSetCharacterSize()){					
				// If set CharSize & > 1 specify length units as Char
				if (dest.getCharacterSize() > 1) {
					addrKind = MRLengthUnitsKind.CHARACTERS_LITERAL;
					((MRCWFLengthInfo) dest).setLengthUnits(addrKind);
				}
			}			
		return dest;
	}	
	
		
	/**
	 * Numeric builders share this: it applies the base type copy and then the numeric attributes,
	 * each only when set.
	 */
	public void copyNumberTD( com.ibm.etools.typedescriptor.NumberTD source, com.ibm.etools.typedescriptor.NumberTD dest ) {
	  	copyBaseTDType( source, dest );
		// NumberTD
		if (source.isSetBase() ) dest.setBase( source.getBase() );
		if (source.isSetBaseWidth() )  dest.setBaseWidth( source.getBaseWidth() );
		if (source.isSetBaseInAddr() ) dest.setBaseInAddr( source.getBaseInAddr() );
		if (source.isSetBaseUnits() )  dest.setBaseUnits( source.getBaseUnits() );
		if (source.isSetSigned()) dest.setSigned(source.getSigned() );
		if (source.isSetVirtualDecimalPoint()) dest.setVirtualDecimalPoint(source.getVirtualDecimalPoint() );
	}


	/**
	 * Expects the descriptor's shared type to be an ExternalDecimalTD; createCWFSimpleTDFromTD
	 * calls it only after checking that.
	 */
	public MRCWFExternalDecimalRep createMRCWFExternalDecimalTD(SimpleInstanceTD simpleTD){
		
		com.ibm.etools.typedescriptor.ExternalDecimalTD  source = (com.ibm.etools.typedescriptor.ExternalDecimalTD)simpleTD.getSharedType();
		
		MRCWFExternalDecimalRep dest = getMSGModelFactory().createMRCWFExternalDecimalRep();
		
		copyNumberTD( source, dest );

		// For COBOL imports the platform default sign is used only when it is the EBCDIC custom
		// value and the source sign format is leading or trailing. For example, a trailing sign
		// format with that platform default gets the platform sign, while an unset sign format
		// does not.
		if (fCobolImporterCustomization){
			if ( simpleTD.getPlatformInfo().isSetDefaultExternalDecimalSign()) {
				if (ExternalDecimalSignValue.EBCDIC_CUSTOM_LITERAL.equals(simpleTD.getPlatformInfo().getDefaultExternalDecimalSign())) {
					if (source.isSetSignFormat()) {
						if (SignFormatValue.LEADING_LITERAL.equals(source.getSignFormat())
							|| SignFormatValue.TRAILING_LITERAL.equals(source.getSignFormat())) {
							dest.setExternalDecimalSign(simpleTD.getPlatformInfo().getDefaultExternalDecimalSign());
						}
					}	
				}
			}
		}
								
		// These copies come after the customization, so a sign set explicitly on the source
		// overwrites the platform default written above.
		if (source.isSetSignFormat()) dest.setSignFormat(source.getSignFormat());
		if (source.isSetExternalDecimalSign()) dest.setExternalDecimalSign(source.getExternalDecimalSign());
		if (source.isSetVirtualDecimalPoint()) dest.setVirtualDecimalPoint(source.getVirtualDecimalPoint() );

		return dest;		
	}

	
		/**
		 * Variant without the COBOL platform handling; it copies only what the ExternalDecimalTD
		 * itself carries. createCWFSimpleTDFromTD uses the other overload.
		 */
		public MRCWFExternalDecimalRep createMRCWFExternalDecimalTD(ExternalDecimalTD source){
			
			MRCWFExternalDecimalRep dest = getMSGModelFactory().createMRCWFExternalDecimalRep();
			
			copyNumberTD( source, dest );
											
			if (source.isSetSignFormat()) dest.setSignFormat(source.getSignFormat());
			if (source.isSetExternalDecimalSign()) dest.setExternalDecimalSign(source.getExternalDecimalSign());
			if (source.isSetVirtualDecimalPoint()) dest.setVirtualDecimalPoint(source.getVirtualDecimalPoint() );

			return dest;		
		}

	

	/**
	 * Packed decimals carry nothing beyond the numeric attributes.
	 */
	public MRCWFPackedDecimalRep createMRCWFPackedDecimalTD(com.ibm.etools.typedescriptor.PackedDecimalTD source){
	
		MRCWFPackedDecimalRep dest = getMSGModelFactory().createMRCWFPackedDecimalRep();
		copyNumberTD( source, dest );
		
		return dest;
	}
	
	/**
	 * Integers add sign coding on top of the numeric attributes.
	 */
	public MRCWFIntegerRep createMRCWFIntegerTD(com.ibm.etools.typedescriptor.IntegerTD source){
		MRCWFIntegerRep dest = getMSGModelFactory().createMRCWFIntegerRep();
					
		// NumberTD
		copyNumberTD( source, dest );											

		// integer only attrs
		if (source.isSetSignCoding())dest.setSignCoding(source.getSignCoding() );

		return dest;
	}
	
	/**
	 * Floats copy only the base type attributes; numeric attributes are not carried over.
	 */
	public MRCWFFloatRep createMRCWFFloatTD(com.ibm.etools.typedescriptor.FloatTD source){

		MRCWFFloatRep dest = getMSGModelFactory().createMRCWFFloatRep();

		// BaseTDType 	
		copyBaseTDType( source, dest );				
		return dest;
	}
	

	public MRCWFBinaryRep createMRCWFBinaryRep(com.ibm.etools.typedescriptor.BinaryTD source){
		MRCWFBinaryRep dest = getMSGModelFactory().createMRCWFBinaryRep();

		// BaseTDType 	
		copyBaseTDType( source, dest );																
		return dest;
	}

	/**
	 * Builds a binary rep from an address type; only the base type attributes pass through.
	 */
	public MRCWFBinaryRep createMRCWFAddressRep(com.ibm.etools.typedescriptor.AddressTD source){
		MRCWFBinaryRep dest = getMSGModelFactory().createMRCWFBinaryRep();
		
		// BaseTDType 	
		copyBaseTDType( source, dest );																	
		return dest;
	}


	/**
	 * Diagnostic run. It loads the scratch simple descriptor with a string shared type, then
	 * prints each schema-to-MR mapping and runs testUpdate on every complete mapping. Because the
	 * character size is 100, which is above 1, each string rep built from this descriptor gets
	 * CHARACTERS length units.
	 */
	public void testUpdate( ) {

		StringTD sTD = typeDescFactory.createStringTD();
		// Content size and array upper bound are string-valued attributes on these descriptors.
		simpleTD.setContentSize("XYZ");
		ArrayTD aTD = typeDescFactory.createArrayTD();

		aTD.setUpperBound("20");

		// Each call to testUpdate() adds another array descriptor to the same scratch object,
		// because the field is never reset.
		simpleTD.getArrayDescr().add(aTD);

		simpleTD.setSharedType(sTD);
		sTD.setWidth(50);
		sTD.setCharacterSize(100);

		Bi_DirectionStringTD biD = typeDescFactory.createBi_DirectionStringTD() ;
		biD.setSymmetric(new Boolean(true));
		sTD.setBidiAttributes(biD);



		// dump out the content in the table
		Iterator iter = getMRMsgFile().getXSDToMRMapper().iterator();
		System.out.println(" ---------- Schema to MR Object Mappings  ---------------------" );
		while (iter.hasNext() ) {				
			XSDToMRMapper mo = (XSDToMRMapper) iter.next();
			// Mappings missing either side are printed as errors and skipped, so no representation
			// is built for them.
			if ( mo.getSchemaObject() == null || mo.getMrObject() == null) {
				System.out.println("Error -- Either SchemaType or MOType not set in the mapping");
				System.out.println("     SchemaObject : " + mo.getSchemaObject() );
				System.out.println("     MrObject     : " + mo.getMrObject() );
			} else {
				System.out.println("Mapped Objects " );
						
				System.out.println("     SchemaObject : " + mo.getSchemaObject() + " Name : " + 
								    getMRMapperHelper().getSchemaObjectName(mo.getSchemaObject()));
				System.out.println("     MrObject     : " + mo.getMrObject() );
				testUpdate(mo.getSchemaObject() );
				testUpdate(mo.getSchemaObject() );		
			}
		}
	}
	
	
	/**
	 * Builds with no message set rep and the scratch simple descriptor. For complex type
	 * definitions it builds again with the empty aggregate descriptor; if such a definition maps
	 * to an MRComplexType, the first call takes the simple-TD error path and only the second
	 * creates the structure rep.
	 */
	public void testUpdate(XSDComponent obj ) {
		com.ibm.etools.msg.msgmodel.MRBase mrObj   = createCWFRepresentation(null, obj, simpleTD);
		if (obj instanceof XSDComplexTypeDefinition) {			
			mrObj   = createCWFRepresentation(null, obj, aggrTD);			
		}
		return;
	}


	
	/**
	 * Prints every mapping in the table and, for local elements, the CWF element rep and inclusion
	 * rep found within cwfPhysicalRep. Mappings with no schema object are still examined for their
	 * MR object.
	 */
	public void dumpPhysicalRepresentation(com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep cwfPhysicalRep) {
		Iterator iter = getMRMsgFile().getXSDToMRMapper().iterator();
		System.out.println(" ---------- Dump Physical Representation for MR Objects  ---------------------" );
		// Assumes the message set rep is also an ENamedElement so its name can be printed.
		System.out.println("Physical Rep Name : " + ((ENamedElement)cwfPhysicalRep).getName() + "  Rep Type : " + cwfPhysicalRep );
		while (iter.hasNext() ) {				
			XSDToMRMapper mo = (XSDToMRMapper) iter.next();
			if ( mo.getSchemaObject() == null) {
				System.out.println("Error -- SchemaType not set in the mapping");
				System.out.println("      MRObject : " + mo.getMrObject() );	
			} else {			
				System.out.println("     SchemaObject : " + mo.getSchemaObject() );
				System.out.println("     MrObject     : " + mo.getMrObject() );
				}	
			MRBase mrObj = mo.getMrObject();
			if (mrObj instanceof MRLocalElement){
				MRLocalElement mrLocElem = (MRLocalElement) mrObj;
				// The lookup is scoped to cwfPhysicalRep and filtered to the CWF element rep
				// class, so reps of other wire formats are not returned.
				MRCWFElementRep elemRep = 	(MRCWFElementRep ) getMRElementRep( 
										((MRBaseElement)mrLocElem).getMRElementRep(), 
										com.ibm.etools.msg.msgmodel.MRCWFElementRep.class, 
										cwfPhysicalRep) ;				
				System.out.println("Element Rep : CWF " + elemRep );						
				MRCWFInclusionRep incRep = (MRCWFInclusionRep) getMRInclusionRep( 
										((MRBaseInclude)mrLocElem).getMRInclusionRep(), 
										com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class, 
										cwfPhysicalRep) ;				
				System.out.println("Inclusion Rep : CWF " + incRep );								
			}
		}
		System.out.println(" --------------------------------------------------------------" );

	}
	/**
	 * Returns or creates the MRCWFInclusionRep for the include in this message set rep.
	 * See {@link #getMRInclusionRep}
	 * @param includeMRObject  the include to look for
	 * @param physicalRep      the scope for this search
	 * @return the MRCWFInclusionRep for the include, or null if none could be obtained
	 */
	public MRCWFInclusionRep getOrCreateMRCWFInclusionRep(com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep physicalRep, MRBaseInclude includeMRObject) {

		// Narrows the superclass get-or-create result to the CWF type; a null result stays null.
		MRInclusionRep rep = getOrCreateMRInclusionRep(physicalRep, includeMRObject, com.ibm.etools.msg.msgmodel.MRCWFInclusionRep.class);
		if (rep != null) return (com.ibm.etools.msg.msgmodel.MRCWFInclusionRep) rep;

		return null;
	}


	/**
	 * Return or create the MRCWFStringRep from the MRInclusionRep.
	 */
	public MRCWFStringRep getOrCreateMRCWFStringRep(MRCWFInclusionRep incRep) {
		// When the inclusion does not already hold a string simple TD, a new simple rep holding a
		// new string rep replaces the inclusion's base rep. Any aggregate or other-typed simple
		// rep previously there is dropped.
		MRCWFStringRep rep = getMRCWFStringRep(incRep);
		if (rep == null) {
			MRCWFBaseRep base = getMSGModelFactory().createMRCWFSimpleRep();
			incRep.setMRCWFBaseRep(base);			
			rep = getMSGModelFactory().createMRCWFStringRep();
			((MRCWFSimpleRep)base).setMRCWFSimpleTD(rep);			
		}
		return rep;
	}


	/**
	 * Return or create the MRCWFFloatRep from the MRInclusionRep.
	 */
	public MRCWFFloatRep getOrCreateMRCWFFloatRep(MRCWFInclusionRep incRep) {
		// Same replace-on-miss rule as the string variant: asking for a float on an inclusion that
		// holds, for example, an integer rep discards that integer rep.
		MRCWFFloatRep rep = getMRCWFFloatRep(incRep);
		if (rep == null) {
			MRCWFBaseRep base = getMSGModelFactory().createMRCWFSimpleRep();
			incRep.setMRCWFBaseRep(base);			
			rep = getMSGModelFactory().createMRCWFFloatRep();
			((MRCWFSimpleRep)base).setMRCWFSimpleTD(rep);			
		}
		return (com.ibm.etools.msg.msgmodel.MRCWFFloatRep) rep;
	}

	/**
	 * Return or create the MRCWFIntegerRep from the MRInclusionRep.
	 */
	public MRCWFIntegerRep getOrCreateMRCWFIntegerRep(MRCWFInclusionRep incRep) {
		// Same replace-on-miss rule: an existing integer simple TD is returned unchanged, and
		// otherwise the base rep is replaced with a new simple rep holding a new integer rep.
		MRCWFIntegerRep rep = getMRCWFIntegerRep(incRep);
		if (rep == null) {
			MRCWFBaseRep base = getMSGModelFactory().createMRCWFSimpleRep();
			incRep.setMRCWFBaseRep(base);			
			rep = getMSGModelFactory().createMRCWFIntegerRep();
			((MRCWFSimpleRep)base).setMRCWFSimpleTD(rep);			
		}
		return (com.ibm.etools.msg.msgmodel.MRCWFIntegerRep) rep;
	}


	/**
	 * Return or create the MRCWFPackedDecimalRep from the MRInclusionRep.
	 */
	public MRCWFPackedDecimalRep getOrCreateMRCWFPackedDecimalRep(MRCWFInclusionRep incRep) {
		// Same replace-on-miss rule, producing a simple rep that holds a new packed decimal rep.
		MRCWFPackedDecimalRep rep = getMRCWFPackedDecimalRep(incRep);
		if (rep == null) {
			MRCWFBaseRep base = getMSGModelFactory().createMRCWFSimpleRep();
			incRep.setMRCWFBaseRep(base);			
			rep = getMSGModelFactory().createMRCWFPackedDecimalRep();
			((MRCWFSimpleRep)base).setMRCWFSimpleTD(rep);			
		}
		return rep;
	}

	/**
	 * Return or create the MRCWFExternalDecimalRep from the MRInclusionRep.
	 */
	public MRCWFExternalDecimalRep getOrCreateMRCWFExternalDecimalRep(MRCWFInclusionRep incRep) {
		// Same replace-on-miss rule; the new external decimal rep starts with no attributes set,
		// unlike the ones built from a type descriptor.
		MRCWFExternalDecimalRep rep = getMRCWFExternalDecimalRep(incRep);
		if (rep == null) {
			MRCWFBaseRep base = getMSGModelFactory().createMRCWFSimpleRep();
			incRep.setMRCWFBaseRep(base);			
			rep = getMSGModelFactory().createMRCWFExternalDecimalRep();
			((MRCWFSimpleRep)base).setMRCWFSimpleTD(rep);			
		}
		return rep;
	}

	/**
	 * Return or create the MRCWFBinaryRep from the MRInclusionRep.
	 */
	public MRCWFBinaryRep getOrCreateMRCWFBinaryRep(MRCWFInclusionRep incRep) {
		// Same replace-on-miss rule, producing a simple rep that holds a new binary rep.
		MRCWFBinaryRep rep = getMRCWFBinaryRep(incRep);
		if (rep == null) {
			MRCWFBaseRep base = getMSGModelFactory().createMRCWFSimpleRep();
			incRep.setMRCWFBaseRep(base);			
			rep = getMSGModelFactory().createMRCWFBinaryRep();
			((MRCWFSimpleRep)base).setMRCWFSimpleTD(rep);			
		}
		return rep;
	}

	/**
	 * Return or create the MRCWFDateTimeRep (with STRING type) from the MRInclusionRep.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(MRCWFInclusionRep incRep) {
		// The date-time rep is itself a simple TD that holds its own inner simple TD for the
		// physical encoding, here a string rep. An existing date-time rep is returned whatever its
		// inner encoding is, so this does not ensure a string encoding.
		MRCWFDateTimeRep rep = getMRCWFDateTimeRep(incRep);
		if (rep == null) {
			MRCWFBaseRep base = getMSGModelFactory().createMRCWFSimpleRep();
			incRep.setMRCWFBaseRep(base);			
			rep = getMSGModelFactory().createMRCWFDateTimeRep();
			((MRCWFSimpleRep)base).setMRCWFSimpleTD(rep);			
			rep.setMRCWFSimpleTD(getMSGModelFactory().createMRCWFStringRep());
		}
		return rep;
	}

	/**
	 * Return or create the MRCWFDateTimeRep (with PACKED DECIMAL type) from the MRInclusionRep.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFPackedDecimalRep(MRCWFInclusionRep incRep) {
		// Same as the string date-time variant but with a packed decimal inner encoding; an
		// existing date-time rep is returned without checking its encoding.
		MRCWFDateTimeRep rep = getMRCWFDateTimeRep(incRep);
		if (rep == null) {
			MRCWFBaseRep base = getMSGModelFactory().createMRCWFSimpleRep();
			incRep.setMRCWFBaseRep(base);			
			rep = getMSGModelFactory().createMRCWFDateTimeRep();
			((MRCWFSimpleRep)base).setMRCWFSimpleTD(rep);
			rep.setMRCWFSimpleTD(getMSGModelFactory().createMRCWFPackedDecimalRep());
		}
		return rep;
	}

	/**
	 * Return or create the MRCWFDateTimeRep (with BINARY type) from the MRInclusionRep.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFBinaryRep(MRCWFInclusionRep incRep) {
		// Same pattern with a binary inner encoding; an existing date-time rep keeps whatever
		// encoding it has.
		MRCWFDateTimeRep rep = getMRCWFDateTimeRep(incRep);
		if (rep == null) {
			MRCWFBaseRep base = getMSGModelFactory().createMRCWFSimpleRep();
			incRep.setMRCWFBaseRep(base);			
			rep = getMSGModelFactory().createMRCWFDateTimeRep();
			((MRCWFSimpleRep)base).setMRCWFSimpleTD(rep);
			rep.setMRCWFSimpleTD(getMSGModelFactory().createMRCWFBinaryRep());
		}
		return rep;
	}

	/**
	 * Return or create the MRCWFDateTimeRep (with INTEGER type) from the MRInclusionRep.
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(MRCWFInclusionRep incRep) {
		// Same pattern with an integer inner encoding; an existing date-time rep keeps whatever
		// encoding it has.
		MRCWFDateTimeRep rep = getMRCWFDateTimeRep(incRep);
		if (rep == null) {
			MRCWFBaseRep base = getMSGModelFactory().createMRCWFSimpleRep();
			incRep.setMRCWFBaseRep(base);			
			rep = getMSGModelFactory().createMRCWFDateTimeRep();
			((MRCWFSimpleRep)base).setMRCWFSimpleTD(rep);
			rep.setMRCWFSimpleTD(getMSGModelFactory().createMRCWFIntegerRep());
		}
		return rep;
	}


	
	
	/**
	 * Return or create the MRArrayDescr from the MRSimpleRep.  This is not
	 * related with the Composite pattern, and instead just has to do with this
	 * one feature in the model.
	 */
	public com.ibm.etools.typedescriptor.ArrayTD getOrCreateArrayDescr(MRCWFSimpleRep cwfSimpleRep) {
		// Returns the simple rep's first array descriptor, creating and adding one when the list
		// is empty. Any further descriptors in the list are never returned. A null rep gives null.
		com.ibm.etools.typedescriptor.ArrayTD descr = null;
		 
		if (cwfSimpleRep != null) {
			List arrayList = ((InstanceTDBase)cwfSimpleRep).getArrayDescr();
			if (arrayList.isEmpty() ) {
				descr = typeDescFactory.createArrayTD();
				((InstanceTDBase)cwfSimpleRep).getArrayDescr().add(descr);
			} else {
				descr = (com.ibm.etools.typedescriptor.ArrayTD) arrayList.get(0);
			}
		}

		return descr;
	}
	

	/**
	 * Answer true if this physical representation has a STRING representation.
	 * See {@link #getMRCWFStringRep}
	 * See {@link #getOrCreateMRCWFStringRep}
	 */
	public boolean hasMRCWFStringRep(MRCWFInclusionRep incRep) {
		// True only when the inclusion's base rep is a simple rep whose simple TD is a string rep.
		return getMRCWFStringRep(incRep)!= null;
	}


	/**
	 * Return the MRCWFStringRep from the MRInclusionRep, or null if there's
	 * none. See {@link #hasMRCWFStringRep}
	 * See {@link #getOrCreateMRCWFStringRep}
	 */
	public MRCWFStringRep getMRCWFStringRep(MRCWFInclusionRep incRep) {
		// The private lookup has already done the type check, so this narrowing cannot fail.
		MRCWFSimpleTD rep = getMRCWFSimpleTD(incRep, MRCWFStringRep.class);
		if (rep != null) return (MRCWFStringRep)rep;
		return null;
	}



	/**
	 * Answer true if this physical representation has a FLOAT representation.
	 * See {@link #getMRCWFFloatRep}
	 * See {@link #getOrCreateMRCWFFloatRep}
	 */
	public boolean hasMRCWFFloatRep(MRCWFInclusionRep incRep) {
		// True only for a simple rep holding a float simple TD.
		return getMRCWFFloatRep(incRep)!= null;
	}


	/**
	 * Return the MRCWFFloatRep from the MRInclusionRep, or null if there's
	 * none. See {@link #hasMRCWFFloatRep}
	 * See {@link #getOrCreateMRCWFFloatRep}
	 */
	public MRCWFFloatRep getMRCWFFloatRep(MRCWFInclusionRep incRep) {
		MRCWFSimpleTD rep = getMRCWFSimpleTD(incRep, MRCWFFloatRep.class);
		if (rep != null) return (MRCWFFloatRep)rep;
		return null;
	}

	/**
	 * Answer true if this physical representation has an INTEGER representation.
	 * See {@link #getMRCWFIntegerRep}
	 * See {@link #getOrCreateMRCWFIntegerRep}
	 */
	public boolean hasMRCWFIntegerRep(MRCWFInclusionRep incRep) {
		// True only for a simple rep holding an integer simple TD.
		return getMRCWFIntegerRep(incRep)!= null;
	}


	/**
	 * Return the MRCWFIntegerRep from the MRInclusionRep, or null if there's
	 * none. See {@link #hasMRCWFIntegerRep}
	 * See {@link #getOrCreateMRCWFIntegerRep}
	 */
	public MRCWFIntegerRep getMRCWFIntegerRep(MRCWFInclusionRep incRep) {
		MRCWFSimpleTD rep = getMRCWFSimpleTD(incRep, MRCWFIntegerRep.class);
		if (rep != null) return (MRCWFIntegerRep)rep;
		return null;
	}


	/**
	 * Answer true if this physical representation has an DATE-TIME representation.
	 * See {@link #getMRCWFDateTimeRep}
	 * See {@link #getOrCreateMRCWFDateTimeRepWithMRCWFStringRep}
	 * See {@link #getOrCreateMRCWFDateTimeRepWithMRCWFPackedDecimalRep}
	 * See {@link #getOrCreateMRCWFDateTimeRepWithMRCWFBinaryRep}
	 * See {@link #getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep}
	 */
	public boolean hasMRCWFDateTimeRep(MRCWFInclusionRep incRep) {
		// True only when the simple TD is a date-time rep; its inner encoding does not matter.
		return getMRCWFDateTimeRep(incRep)!= null;
	}


	/**
	 * Return the MRCWFDateTimeRep from the MRInclusionRep, or null if there's
	 * none. See {@link #hasMRCWFDateTimeRep}
	 * See {@link #getOrCreateMRCWFDateTimeRepWithMRCWFStringRep}
	 * See {@link #getOrCreateMRCWFDateTimeRepWithMRCWFPackedDecimalRep}
	 * See {@link #getOrCreateMRCWFDateTimeRepWithMRCWFBinaryRep}
	 * See {@link #getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep}
	 */
	public MRCWFDateTimeRep getMRCWFDateTimeRep(MRCWFInclusionRep incRep) {
		MRCWFSimpleTD rep = getMRCWFSimpleTD(incRep, MRCWFDateTimeRep.class);
		if (rep != null) return (MRCWFDateTimeRep)rep;
		return null;
	}


	/**
	 * Answer true if this physical representation has a BINARY representation.
	 * See {@link #getMRCWFBinaryRep}
	 * See {@link #getOrCreateMRCWFBinaryRep}
	 */
	public boolean hasMRCWFBinaryRep(MRCWFInclusionRep incRep) {
		// True only for a simple rep holding a binary simple TD; an address type built by
		// createMRCWFAddressRep also counts, since it is stored as a binary rep.
		return getMRCWFBinaryRep(incRep)!= null;
	}

	/**
	 * Return the MRCWFBinaryRep from the MRInclusionRep, or null if there's
	 * none. See {@link #hasMRCWFBinaryRep}
	 * See {@link #getOrCreateMRCWFBinaryRep}
	 */
	public MRCWFBinaryRep getMRCWFBinaryRep(MRCWFInclusionRep incRep) {
		MRCWFSimpleTD rep = getMRCWFSimpleTD(incRep, MRCWFBinaryRep.class);
		if (rep != null) return (MRCWFBinaryRep)rep;
		return null;
	}

	/**
	 *Answer true if this physical representation has a EXTERNAL DECIMAL representation.
	 * See {@link #getMRCWFExternalDecimalRep}
	 * See {@link #getOrCreateMRCWFExternalDecimalRep}
	 */
	public boolean hasMRCWFExternalDecimalRep(MRCWFInclusionRep incRep) {
		// True only for a simple rep holding an external decimal simple TD.
		return getMRCWFExternalDecimalRep(incRep)!= null;
	}


	/**
	 * Return the MRCWFExternalDecimalRep from the MRInclusionRep, or null if there's
	 * none. See {@link #hasMRCWFExternalDecimalRep}
	 * See {@link #getOrCreateMRCWFExternalDecimalRep}
	 */
	public MRCWFExternalDecimalRep getMRCWFExternalDecimalRep(MRCWFInclusionRep incRep) {
		MRCWFSimpleTD rep = getMRCWFSimpleTD(incRep, MRCWFExternalDecimalRep.class);
		if (rep != null) return (MRCWFExternalDecimalRep)rep;
		return null;
	}


	/**
	 * Answer true if this physical representation has a PACKED DECIMAL representation.
	 * See {@link #getMRCWFPackedDecimalRep}
	 * See {@link #getOrCreateMRCWFPackedDecimalRep}
	 */
	public boolean hasMRCWFPackedDecimalRep(MRCWFInclusionRep incRep) {
		// True only for a simple rep holding a packed decimal simple TD.
		return getMRCWFPackedDecimalRep(incRep)!= null;
	}


	/**
	 * Return the MRCWFPackedDecimalRep from the MRInclusionRep, or null if there's
	 * none. See {@link #hasMRCWFPackedDecimalRep}
	 * See {@link #getOrCreateMRCWFPackedDecimalRep}
	 */
	public MRCWFPackedDecimalRep getMRCWFPackedDecimalRep(MRCWFInclusionRep incRep) {
		MRCWFSimpleTD rep = getMRCWFSimpleTD(incRep, MRCWFPackedDecimalRep.class);
		if (rep != null) return (MRCWFPackedDecimalRep)rep;
		return null;
	}


	/**
	 * Answer true if this physical representation has a aggregate representation.
	 * See {@link #getMRCWFAggregateRep}
	 */
	public boolean hasMRCWFAggregateRep(MRCWFInclusionRep incRep) {
		// Checks the base rep directly, because an aggregate rep has no simple TD layer.
		return getMRCWFAggregateRep(incRep)!= null;
	}


	/**
	 * Return the MRCWFAggregateRep from the MRInclusionRep, or null if there's
	 * none. See {@link #hasMRCWFAggregateRep}
	 */
	public MRCWFAggregateRep getMRCWFAggregateRep(MRCWFInclusionRep incRep) {
		// incRep must not be null; a null or simple base rep gives null.
		MRCWFBaseRep rep = incRep.getMRCWFBaseRep();
		if (rep instanceof MRCWFAggregateRep) return (MRCWFAggregateRep)rep;
		return null;
	}

	/**
	 * Shared lookup for the typed getters. It returns the simple TD only when the base rep is a
	 * simple rep and its simple TD is an instance of interfaceToCheck; isInstance is false for a
	 * missing simple TD, so that case also gives null.
	 */
	private MRCWFSimpleTD getMRCWFSimpleTD(MRCWFInclusionRep incRep, Class interfaceToCheck) {
		MRCWFSimpleRep simpleRep = getMRCWFSimpleRep(incRep);
		if (simpleRep != null) {
			MRCWFSimpleTD simpleTD = simpleRep.getMRCWFSimpleTD();
			if (interfaceToCheck.isInstance(simpleTD)) return simpleTD;
		}
		return null; 
	}





	/**
	 * incRep must not be null; an aggregate or missing base rep gives null.
	 */
	public MRCWFSimpleRep getMRCWFSimpleRep(MRCWFInclusionRep incRep) {
		MRCWFBaseRep rep = incRep.getMRCWFBaseRep();
		if (rep instanceof MRCWFSimpleRep) return (MRCWFSimpleRep)rep;	
		return null;
	}


}
