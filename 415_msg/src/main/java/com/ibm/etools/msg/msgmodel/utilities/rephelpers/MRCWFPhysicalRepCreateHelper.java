package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDAppInfoHelper;
import com.ibm.etools.msg.msgmodel.MRCWFAggregateRep;
import com.ibm.etools.msg.msgmodel.MRCWFBaseRep;
import com.ibm.etools.msg.msgmodel.MRCWFBinaryRep;
import com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep;
import com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFFloatRep;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFIntegerRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MRCWFStringRep;
import com.ibm.etools.msg.msgmodel.MRCWFStructureRep;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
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
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;

public class MRCWFPhysicalRepCreateHelper extends MRMsgCollectionPhysicalRepHelper {

	public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$                

	/**
	 * 
	 * MRCWFPhysicalRepCreateHelper is the constructor
	 * 
	 * @param msgCollection MRMsgCollection
	 */
	public MRCWFPhysicalRepCreateHelper(MRMsgCollection msgCollection) {
		super(msgCollection);
	}

	/**
	 * Get an existing MRCWFInclusionRep corresponding to this include.
	 *  
	 * Returns the MRCWFInclusionRep object, null if not found.
	 *      
	 * @param schemaInclude MRBaseInclude
	 * @param topLevelRep MRCWFMessageSetRep
	 * @return MRCWFInclusionRep
	 */
	public MRCWFInclusionRep getMRCWFInclusionRep(MRBaseInclude schemaInclude, MRCWFMessageSetRep topLevelRep) {
		if (schemaInclude == null) {
			return null;
		}
		MRInclusionRep inclusionRep = super.getMRInclusionRep(schemaInclude.getMRInclusionRep(), MRCWFInclusionRep.class, topLevelRep); 
		return (inclusionRep != null) ? (MRCWFInclusionRep) inclusionRep : null;
	}

	private final static  MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MRCWFPhysicalRepCreateHelper.class, "WBIMessageModel");

	/**
	 * Field initialisers run in textual order, so this factory must stay above simpleTD, aggrTD
	 * and anything else that calls it during construction.
	 */
	protected TypeDescriptorFactory typeDescFactory = EMFUtil.getTypeDescriptorFactory();
	/**
	 * Shared instances passed by testUpdate; they are never populated, so they carry only factory
	 * defaults.
	 */
	protected SimpleInstanceTD      simpleTD = typeDescFactory.createSimpleInstanceTD();
	protected AggregateInstanceTD	aggrTD   = typeDescFactory.createAggregateInstanceTD();
	protected boolean				fCobolImporterCustomization = false;
	protected boolean				fCImporterCustomization = false;

	/**
	 *  Create CWF representation corresponding to the messge ref 
	 * 
	 * @param topRep
	 * @param schemaComp
	 * @param instanceTD
	 * @param customization 1 for the C importer, 2 for the COBOL importer
	 * @return MRBase
	 */
	public MRBase createCWFRepresentation(MRCWFMessageSetRep topRep
										  , XSDConcreteComponent schemaComp
										  , InstanceTDBase instanceTD
										  , int customization) {
  		// Values other than 1 and 2 change neither flag. Neither flag is cleared anywhere in this
  		// class, so a flag set by one call stays set for later calls on the same helper.
  		if (customization == 1)       fCImporterCustomization     = true;
  		if (customization == 2) fCobolImporterCustomization = true; 

		// The customization flags are plain fields, so they must be set before delegating;
		// createMRCWFExternalDecimalTD reads fCobolImporterCustomization during this call.
		return createCWFRepresentation(topRep, schemaComp, instanceTD);
	}
	
	/**
	 *  Create CWF representation corresponding to the messge ref 
	 * 
	 * @param topRep
	 * @param schemaComp
	 * @param instanceTD
	 * @return MRBase
	 */
	public MRBase createCWFRepresentation(MRCWFMessageSetRep topRep
										  , XSDConcreteComponent schemaComp
										  , InstanceTDBase instanceTD) {


		final String methodName = "createCWFRepresentation, ";

		// Resolves the schema component to its message model object, creating and registering one
		// if needed. The branches below dispatch on the kind of object returned, not on the kind
		// of schema component.
		MRBase schemaObject = getMRMapperHelper().getOrCreateAndAddMRObject(schemaComp);
		// Without a message object there is nothing to attach a representation to, so the call
		// fails with null after logging.
		if (schemaObject == null) {
			tc.error(methodName + 
					 "Error -- Messsage object pertaining to schema obj not found in Message table."
					 , new Object[] {schemaObject, schemaComp});
			return null;
		} else if (schemaObject instanceof MRGlobalElement) {
			// No representation -- because global element 
			return null;
		} else if (schemaObject instanceof MRElementRef) {
			// References get an inclusion rep whose base rep is built from the type descriptor.
			// Any base rep already on a reused inclusion rep is replaced.
			MRCWFInclusionRep inclusionRep = (MRCWFInclusionRep)getOrCreateMRInclusionRep(topRep, (MRElementRef)schemaObject, MRCWFInclusionRep.class); 
			inclusionRep.setMRCWFBaseRep(createCWFBaseRepFromTD(instanceTD)); 

			return schemaObject;

		} else if (schemaObject instanceof MRGlobalGroup) {
			// Global groups get only a structure rep, and instanceTD is ignored. The local
			// variable exists only so the cast checks the returned type.
			MRCWFStructureRep CWFStructureRep = (MRCWFStructureRep)getOrCreateMRStructureRep(topRep, (MRGlobalGroup)schemaObject, MRCWFStructureRep.class);


            return schemaObject;
		} else if (schemaObject instanceof MRGroupRef) {
			MRCWFInclusionRep inclusionRep = (MRCWFInclusionRep)getOrCreateMRInclusionRep(topRep, (MRGroupRef)schemaObject, MRCWFInclusionRep.class); 
			inclusionRep.setMRCWFBaseRep(createCWFBaseRepFromTD(instanceTD));

			return schemaObject;

        } else if (schemaObject instanceof MRLocalElement) {
			MRLocalElement    localElement = (MRLocalElement)schemaObject;

			// The XSD lookup below casts schemaComp to XSDElementDeclaration, so a local element
			// must come from an element declaration or a ClassCastException follows.
			MRCWFInclusionRep inclusionRep = (MRCWFInclusionRep)getOrCreateMRInclusionRep(topRep, localElement, MRCWFInclusionRep.class); 

			// Create Repeat ref
			XSDAppInfoHelper appinfoHelper = new XSDAppInfoHelper(getMRMsgFile().getXSDSchema());
			// A depending-on element from the app info becomes the repeat reference. When there is
			// none, any repeat reference already on a reused inclusion rep is kept.
			XSDElementDeclaration repeatRef = appinfoHelper.getDependingOnElement((XSDElementDeclaration)schemaComp);
			if (repeatRef != null) {
				inclusionRep.setRepeatRef(repeatRef);
			}
			inclusionRep.setMRCWFBaseRep(createCWFBaseRepFromTD(instanceTD)); 

			return schemaObject;
		} else if (schemaObject instanceof MRLocalGroup) {
			MRLocalGroup localGroup = (MRLocalGroup)schemaObject;
			
			// A local group needs both kinds of rep: an inclusion rep for its place in the parent
			// and a structure rep for its own content.
			MRCWFInclusionRep inclusionRep = (MRCWFInclusionRep)getOrCreateMRInclusionRep(topRep, localGroup, MRCWFInclusionRep.class); 

			inclusionRep.setMRCWFBaseRep(createCWFBaseRepFromTD(instanceTD)); 

			// Now create the structure rep
			MRCWFStructureRep CWFStructureRep = (MRCWFStructureRep)getOrCreateMRStructureRep(topRep, localGroup, MRCWFStructureRep.class);
            return schemaObject;
		} else if (schemaObject instanceof MRComplexType) {
			// Complex types only have the aggregate representation 
			MRComplexType complexType = (MRComplexType)schemaObject;
			// An aggregate structure cannot be described by a simple descriptor, so this
			// combination is refused with null after logging, and no rep is created.
			if (instanceTD instanceof SimpleInstanceTD) {
				tc.error(methodName + 
						 "Error  --- MRComplexType should only have aggregate representation" 
						 , new Object[] {complexType});
				return null;
			} else {
				// Any non-simple descriptor, including null, reaches this branch. The descriptor's
				// content is not copied; only the structure rep is ensured.
				MRCWFStructureRep CWFStructureRep = (MRCWFStructureRep)getOrCreateMRStructureRep(topRep, complexType, MRCWFStructureRep.class);
				return schemaObject;
			}
		} else {
			// Object kinds not listed above fall through to the common null return after logging.
			tc.error(methodName + 
					 "Error -- Unhandled Schema Object in Message model" 
					 , new Object[] {schemaObject, schemaComp});
		}
		return null;
	}

	/**
	 * createCWFBaseRepFromTD
	 * Create CWFBase Rep from Typedescriptor -- copy it . The first
	 * layer in the MRCWFSimpleRep
	 * 
	 * @param instanceTD
	 * @return MRCWFBaseRep
	 */
	protected MRCWFBaseRep createCWFBaseRepFromTD(InstanceTDBase instanceTD) {
		// Returns null for a null descriptor or any other subclass. Callers pass that null
		// straight to setMRCWFBaseRep, which clears the base rep.
		if (instanceTD instanceof SimpleInstanceTD) {
			return createMRCWFSimpleRepFromTD((SimpleInstanceTD)instanceTD);
		} else if (instanceTD instanceof AggregateInstanceTD) {
			return createMRCWFAggregateRepFromTD((AggregateInstanceTD)instanceTD);
		}
		return null;
	}

	/**
	 * createMRCWFAggregateRepFromTD
	 * Create MRCWFAggregateRep from aggregate Type descriptor copy it over
	 * @param aggrTD
	 * @return MRCWFAggregateRep
	 */
	protected MRCWFAggregateRep createMRCWFAggregateRepFromTD(AggregateInstanceTD aggrTD) {
		// The aggregate rep is itself an AggregateInstanceTD, which is what lets
		// copyAggregateInstanceTD take it as the copy target.
		MRCWFAggregateRep CWFSimpleRep =  getMSGModelFactory().createMRCWFAggregateRep(); 
		copyAggregateInstanceTD(aggrTD, CWFSimpleRep);
		return CWFSimpleRep;
	}

	/**
	 * createMRCWFSimpleRepFromTD
	 * Create MRCWFSimpleRep from simple type td  copy it over
	 * @param simpleTD
	 * @return MRCWFSimpleRep
	 */
	protected MRCWFSimpleRep createMRCWFSimpleRepFromTD(SimpleInstanceTD simpleTD) {
		MRCWFSimpleRep CWFSimpleRep =  getMSGModelFactory().createMRCWFSimpleRep();
		// The instance-level settings are copied first, then the type-level settings are attached
		// as a separate simple TD built from the shared type.
		copySimpleInstanceTD(simpleTD, CWFSimpleRep);
		CWFSimpleRep.setMRCWFSimpleTD(createCWFSimpleTDFromTD(simpleTD));
		return CWFSimpleRep;
	}

	/**
	 * createCWFSimpleTDFromTD
	 * Create CWFSimpleTd from simpleInstanceTD
	 * @param simpleTD
	 * @return MRCWFSimpleTD
	 */
	protected MRCWFSimpleTD createCWFSimpleTDFromTD(SimpleInstanceTD simpleTD) {


		// The type-level settings live on the shared type, so the order of the instanceof tests
		// matters only where one type extends another. The first match wins.
		BaseTDType baseTd = simpleTD.getSharedType();
		if (baseTd instanceof StringTD) {
			return createMRCWFStringTD((StringTD)baseTd);
		} else if (baseTd instanceof IntegerTD) {
			return createMRCWFIntegerTD((IntegerTD)baseTd);
		} else if (baseTd instanceof PackedDecimalTD) {
			return createMRCWFPackedDecimalTD((PackedDecimalTD)baseTd);
		} else if (baseTd instanceof ExternalDecimalTD) {
			// This branch passes the whole instance rather than the shared type, because the
			// external decimal conversion also reads the instance's platform info.
			return createMRCWFExternalDecimalTD(simpleTD);
		} else if (baseTd instanceof FloatTD) {
			return createMRCWFFloatTD((FloatTD)baseTd);
		} else if (baseTd instanceof BinaryTD) {
			return createMRCWFBinaryRep((BinaryTD)baseTd);
		} else if (baseTd instanceof AddressTD) {
			return createMRCWFAddressRep((AddressTD)baseTd);
		} 
		// Shared types not listed here yield null, which leaves the simple rep with no simple TD.
		return null;
	}

	/**
	 * copyAggregateInstanceTD
	 * Copy all aggregate instance information
	 * @param aggrInstanceTD
	 * @param CWFaggr
	 */
	protected void copyAggregateInstanceTD(AggregateInstanceTD aggrInstanceTD, AggregateInstanceTD  CWFaggr) {
		copyInstanceTDBase(aggrInstanceTD, CWFaggr);
	}

	/**
	 * copySimpleInstanceTD
	 * Copies the instance base and, if it has been set, the format over to cwf
	 * @param simpleInstanceTD
	 * @param CWFSimple
	 */
	protected void copySimpleInstanceTD(SimpleInstanceTD simpleInstanceTD, SimpleInstanceTD CWFSimple) {

		// Only features reported as set are copied here and below. Unset features keep the
		// target's own defaults rather than receiving the source's default values, so isSet on the
		// target mirrors the source.
		copyInstanceTDBase(simpleInstanceTD, CWFSimple);
		
		//extended elements
		if (simpleInstanceTD.isSetFormat()) {
			CWFSimple.setFormat(simpleInstanceTD.getFormat());
		}
	}

	/**
	 * copyInstanceTDBase
	 * all elements set in the instancetdbase copied over to cwf
	 * @param tdBase
	 * @param CWFSimple
	 */
	public void copyInstanceTDBase(InstanceTDBase tdBase, InstanceTDBase CWFSimple) {
		// extended elements
		if (tdBase.isSetOffset()) {
			CWFSimple.setOffset(tdBase.getOffset());
		}
		if (tdBase.isSetContentSize()) {
			CWFSimple.setContentSize(tdBase.getContentSize());
		}
		if (tdBase.isSetSize()) {
			CWFSimple.setSize(tdBase.getSize());
		}
		if (tdBase.isSetAccessor()) {
			CWFSimple.setAccessor(tdBase.getAccessor());
		}
		if (tdBase.isSetAttributeInBit()) {
			CWFSimple.setAttributeInBit(tdBase.getAttributeInBit());
		}

		//element by element copy for the array descriptor
		for (Iterator eArrIter = tdBase.getArrayDescr().iterator(); eArrIter.hasNext();) {
			ArrayTD  Array = (ArrayTD)eArrIter.next();

			ArrayTD arrayTD = typeDescFactory.createArrayTD();
			// The new descriptor is added to the target list before its fields are filled in, so
			// it is already contained when populated.
			CWFSimple.getArrayDescr().add(arrayTD);
			CWFSimple.getArrayDescr().add(arrayTD);


			if (Array.isSetAlignmentKind()) {
				arrayTD.setAlignmentKind(Array.getAlignmentKind());
			}
			if (Array.isSetStride()) {
				arrayTD.setStride(Array.getStride());
			}
			if (Array.isSetStrideInBit()) {
				arrayTD.setStrideInBit(Array.getStrideInBit());
			}
			if (Array.isSetUpperBound()) {
				arrayTD.setUpperBound(Array.getUpperBound());
			}
			if (Array.isSetLowerBound()) {
				arrayTD.setLowerBound(Array.getLowerBound());
			}
		}
	}

	/**
	 * copyBaseTDType
	 * Copy the typeBaseDescriptor elements over to the target
	 * @param source   BaseTDType
	 * @param target  BaseTDType
	 */
	public void copyBaseTDType(BaseTDType source, BaseTDType target) {
		// optional elements
		if (source.isSetAddrUnit()) {
			target.setAddrUnit(source.getAddrUnit());
		}
		if (source.isSetWidth()) {
			target.setWidth(source.getWidth());
		}
		if (source.isSetAlignment()) {
			target.setAlignment(source.getAlignment());
		}
		if (source.isSetNickname()) {
			target.setNickname(source.getNickname());
		}
		if (source.isSetBigEndian()) {
			target.setBigEndian(source.getBigEndian());
		}
	}

	/**
	 * createMRCWFStringTD
	 * create the CWFString from TD String
	 * @param stringTD
	 * @return MRCWFStringRep
	 */
	public MRCWFStringRep createMRCWFStringTD(StringTD stringTD) {
		MRCWFStringRep CWFStringTD = getMSGModelFactory().createMRCWFStringRep();
		// The base features are copied before the string-specific ones, so a later setter here
		// wins over anything copyBaseTDType wrote to the same feature.
		copyBaseTDType(stringTD, CWFStringTD);
		if (stringTD.isSetLengthEncoding()) {
			CWFStringTD.setLengthEncoding(stringTD.getLengthEncoding());
		}
		if (stringTD.isSetPrefixLength()) {			
			CWFStringTD.setPrefixLength(stringTD.getPrefixLength());
		}
		if (stringTD.isSetStringJustification()) {		
			CWFStringTD.setStringJustification(stringTD.getStringJustification());
		}
		if (stringTD.isSetPaddingCharacter()) {
			CWFStringTD.setPaddingCharacter(stringTD.getPaddingCharacter());
		}
		if (stringTD.isSetCharacterSize()) {
			CWFStringTD.setCharacterSize(stringTD.getCharacterSize());
		}
		// The bidi attributes are copied into a new object, never shared with the source. Each
		// sub-feature is copied only when set.
		if (stringTD.getBidiAttributes() != null) {
			Bi_DirectionStringTD bidiAttr= typeDescFactory.createBi_DirectionStringTD();
			CWFStringTD.setBidiAttributes(bidiAttr);
			Bi_DirectionStringTD sourceBidiAttr = stringTD.getBidiAttributes();
			if (sourceBidiAttr.isSetTextType()) {
				bidiAttr.setTextType(sourceBidiAttr.getTextType());
			}
			if (sourceBidiAttr.isSetOrientation()) {
				bidiAttr.setOrientation(sourceBidiAttr.getOrientation());
			}
			if (sourceBidiAttr.isSetSymmetric()) {
				bidiAttr.setSymmetric(sourceBidiAttr.getSymmetric());
			}
			if (sourceBidiAttr.isSetNumeralShapes()) {
				bidiAttr.setNumeralShapes(sourceBidiAttr.getNumeralShapes());
			}
			if (sourceBidiAttr.isSetTextShape()) {
				bidiAttr.setTextShape(sourceBidiAttr.getTextShape());
			}
		}
		// This runs after the copies, so a character size above 1 always forces length units to
		// characters, whatever the rest of the source held. A size of 1, or an unset size, leaves
		// the units as they were.
		if (CWFStringTD.isSetCharacterSize() && (CWFStringTD.getCharacterSize() > 1)) {
			// must modify unit to characters  if not already that
			CWFStringTD.setLengthUnits(MRLengthUnitsKind.CHARACTERS_LITERAL); 
		}
		
		return CWFStringTD;
	}


	/**
	 * copyNumberTD
	 * Copy All common numberic elements over to the target
	 * @param source  NumberTD
	 * @param target  NumberTD
	 */
	public void copyNumberTD(NumberTD source, NumberTD target) {
		// The numeric features are layered on top of the base features. The external decimal
		// conversions copy the virtual decimal point again afterwards, which writes the same
		// value.
		copyBaseTDType(source, target);

		// optional elements
		if (source.isSetBase()) {
			target.setBase(source.getBase());
		}
		if (source.isSetBaseWidth()) {
			target.setBaseWidth(source.getBaseWidth());
		}
		if (source.isSetBaseInAddr()) {
			target.setBaseInAddr(source.getBaseInAddr());
		}
		if (source.isSetBaseUnits()) {
			target.setBaseUnits(source.getBaseUnits());
		}
		if (source.isSetSigned()) {
			target.setSigned(source.getSigned());
		}
		if (source.isSetVirtualDecimalPoint()) {
			target.setVirtualDecimalPoint(source.getVirtualDecimalPoint());
		}
	}

	/**
	 * createMRCWFExternalDecimalTD
	 * Creates the CWF external decimal rep for the given simple instance, copying over the
	 * elements of its shared ExternalDecimalTD that have been set.
	 * With the COBOL importer customization, a platform default EBCDIC custom sign is
	 * used for leading or trailing sign formats unless the type sets its own sign.
	 * 
	 * @param instanceTD SimpleInstanceTD whose shared type is an ExternalDecimalTD
	 * @return MRCWFExternalDecimalRep
	 */
	public MRCWFExternalDecimalRep createMRCWFExternalDecimalTD(SimpleInstanceTD instanceTD) {
		ExternalDecimalTD externalDecimalTD = (ExternalDecimalTD)instanceTD.getSharedType();
		MRCWFExternalDecimalRep iData = getMSGModelFactory().createMRCWFExternalDecimalRep();
		copyNumberTD(externalDecimalTD, iData);
		// The platform default is used only for the COBOL importer, only when the platform sets a
		// default sign, only when that default is the EBCDIC custom literal, and only when the
		// type has a leading or trailing sign format.
		if ( (this.fCobolImporterCustomization) && (instanceTD.getPlatformInfo().isSetDefaultExternalDecimalSign()) ){
			if ( ((ExternalDecimalSignValue.EBCDIC_CUSTOM_LITERAL).equals(instanceTD.getPlatformInfo().getDefaultExternalDecimalSign()) ) &&
					    ( (externalDecimalTD.isSetSignFormat()) &&
						( ((SignFormatValue.LEADING_LITERAL).equals(externalDecimalTD.getSignFormat()) )  ||
							 ((SignFormatValue.TRAILING_LITERAL).equals(externalDecimalTD.getSignFormat()) ) ) ) ) {
				iData.setExternalDecimalSign(instanceTD.getPlatformInfo().getDefaultExternalDecimalSign());
			}
		}
		// These copies run after the platform default on purpose. A sign set on the type itself
		// overwrites the default, so the default fills in only when the type has none.
		if (externalDecimalTD.isSetSignFormat()) {
			iData.setSignFormat(externalDecimalTD.getSignFormat());
		}
		if (externalDecimalTD.isSetExternalDecimalSign()) {
			iData.setExternalDecimalSign(externalDecimalTD.getExternalDecimalSign());
		}
		if (externalDecimalTD.isSetVirtualDecimalPoint()) {
			iData.setVirtualDecimalPoint(externalDecimalTD.getVirtualDecimalPoint());
		}
		
		return iData;
	}

	/**
	 * createMRCWFExternalDecimalTD
	 * create the external decimal from the external decimal type definition
	 * @param externalDecimalTD  ExternalDecimalTD
	 * @return MRCWFExternalDecimalRep
	 */
	public MRCWFExternalDecimalRep createMRCWFExternalDecimalTD(ExternalDecimalTD externalDecimalTD) {
		// Same copy as the instance overload but without the platform default sign, because no
		// platform info is reachable from the shared type alone.
		MRCWFExternalDecimalRep iData = getMSGModelFactory().createMRCWFExternalDecimalRep();
		copyNumberTD(externalDecimalTD, iData);
		
		if (externalDecimalTD.isSetSignFormat()) {
			iData.setSignFormat(externalDecimalTD.getSignFormat());
		}
		if (externalDecimalTD.isSetExternalDecimalSign()) {
			iData.setExternalDecimalSign(externalDecimalTD.getExternalDecimalSign());
		}
		if (externalDecimalTD.isSetVirtualDecimalPoint()) {
			iData.setVirtualDecimalPoint(externalDecimalTD.getVirtualDecimalPoint());
		}
		return iData;
	}

	/**
	 * createMRCWFPackedDecimalTD
	 * copy the packed decimal TD to MRCWFpacked decimal
	 * @param packedDecimalTD PackedDecimalTD
	 * @return MRCWFPackedDecimalRep
	 */
	public MRCWFPackedDecimalRep createMRCWFPackedDecimalTD(PackedDecimalTD packedDecimalTD) {
		MRCWFPackedDecimalRep iData = getMSGModelFactory().createMRCWFPackedDecimalRep();
		copyNumberTD(packedDecimalTD, iData);
		return iData;
	}

	/**
	 * createMRCWFIntegerTD
	 * copy the integerTD to MRCWFINteger
	 * @param iDataTD IntegerTD
	 * @return MRCWFIntegerRep
	 */
	public MRCWFIntegerRep createMRCWFIntegerTD(IntegerTD iDataTD) {

		MRCWFIntegerRep iData = getMSGModelFactory().createMRCWFIntegerRep();
		copyNumberTD(iDataTD, iData);

		if (iDataTD.isSetSignCoding()) {
			iData.setSignCoding(iDataTD.getSignCoding());	
		}
		return iData;
	}

	/**
	 * createMRCWFFloatTD
	 * copy the floatTD to MRCWFFloat
	 * @param fDataTD FloatTD
	 * @return MRCWFFloatRep
	 */
	public MRCWFFloatRep createMRCWFFloatTD(FloatTD fDataTD) {

		MRCWFFloatRep fData = getMSGModelFactory().createMRCWFFloatRep();
		// A float copies only the base features; numeric features such as signed or base are not
		// copied, since the type is not handled as a NumberTD here.
		copyBaseTDType(fDataTD, fData);

		return fData;
	}

	/**
	 * createMRCWFBinaryRep
	 * copy the binartTD to MRCWFBinary
	 * @param binaryTD BinaryTD
	 * @return MRCWFBinaryRep
	 */
	public MRCWFBinaryRep createMRCWFBinaryRep(BinaryTD binaryTD) {
		MRCWFBinaryRep binaryRep = getMSGModelFactory().createMRCWFBinaryRep();
		copyBaseTDType(binaryTD, binaryRep);
		return binaryRep;
	}

	/**
	 * createMRCWFAddressRep
	 * copy the addresTD to MRCWFBinary
	 * @param addressTD AddressTD
	 * @return MRCWFBinaryRep
	 */
	public MRCWFBinaryRep createMRCWFAddressRep(AddressTD addressTD) {
		// Addresses have no CWF rep of their own and are stored as a binary rep, so reading one
		// back yields a binary rep.
		MRCWFBinaryRep binaryRep = getMSGModelFactory().createMRCWFBinaryRep();
		copyBaseTDType(addressTD, binaryRep);
		return binaryRep;
	}
	/**
	 * Used for testing 
	 *      
	 * @param schemaComp XSDComponent
	 */
	public void testUpdate(XSDComponent schemaComp) {

		// A null top rep is passed through to the get-or-create calls. Complex types are run a
		// second time with the aggregate descriptor, because the simple descriptor is refused for
		// them.
		createCWFRepresentation(null, schemaComp, simpleTD);
		if (schemaComp instanceof XSDComplexTypeDefinition)               createCWFRepresentation(null, schemaComp, aggrTD);
	}

	/**
	 * Get the MRCWFInclusionRep corresponding to this include.
	 * Create one if one does not exist.
	 *
	 * @param topRep MRCWFMessageSetRep
	 * @param schemaInclude MRBaseInclude
	 * @return MRCWFInclusionRep
	 */
	public MRCWFInclusionRep getOrCreateMRCWFInclusionRep(
	    MRCWFMessageSetRep topRep,
	    MRBaseInclude schemaInclude) {
		// Casting a null result is allowed in Java, so the ternary adds nothing beyond keeping
		// null as null.
		MRInclusionRep inclusionRep =
			getOrCreateMRInclusionRep(
			    topRep,
			    schemaInclude,
			    MRCWFInclusionRep.class);
		return (inclusionRep != null)? (MRCWFInclusionRep)inclusionRep : null;
	}

	/**
	 * getOrCreateMRCWFStringRep. Get the MRCWFStringRep of the inclusion rep, and
	 * create it if it doesn't already exist
	 *
	 * @return MRCWFStringRep
	 * @param inclusionRep MRCWFInclusionRep
	 */
	public MRCWFStringRep getOrCreateMRCWFStringRep(MRCWFInclusionRep inclusionRep) {
		MRCWFStringRep stringRep = getMRCWFStringRep(inclusionRep);
		// When the inclusion rep holds any other base rep, or a simple rep with another kind of
		// TD, that rep is replaced by a new simple rep. This applies to all the getOrCreate
		// methods below.
		if (stringRep == null) {
			// Create a simple rep and a string rep
			MRCWFSimpleRep simpleRep = getMSGModelFactory().createMRCWFSimpleRep();
			// The simple rep is attached before its TD is created. Either order gives the same
			// final tree.
			inclusionRep.setMRCWFBaseRep(simpleRep);

			// Now create one
			stringRep = getMSGModelFactory().createMRCWFStringRep();
			simpleRep.setMRCWFSimpleTD(stringRep);
		}
		return stringRep;
	}

	/**
		 * getOrCreateMRCWFFloatRep. Get the MRCWFFloatRep of the inclusion rep, and
		 * create it if it doesn't already exist
		 *
		 * @return MRCWFFloatRep
		 * @param inclusionRep MRCWFInclusionRep
		 */
		public MRCWFFloatRep getOrCreateMRCWFFloatRep(MRCWFInclusionRep inclusionRep) {
			MRCWFFloatRep floatRep = getMRCWFFloatRep(inclusionRep);
			if (floatRep == null) {
				// Create a simple rep and a float rep
				MRCWFSimpleRep simpleRep = getMSGModelFactory().createMRCWFSimpleRep();
				inclusionRep.setMRCWFBaseRep(simpleRep);
	
				// Now create one
				floatRep = getMSGModelFactory().createMRCWFFloatRep();
				simpleRep.setMRCWFSimpleTD(floatRep);
			}
			return floatRep;
	}

	/**
	 * getOrCreateMRCWFIntegerRep. Get the MRCWFIntegerRep of the inclusion rep, and
	 * create it if it doesn't already exist
	 *
	 * @return MRCWFIntegerRep
	 * @param inclusionRep MRCWFInclusionRep
	 */
	public MRCWFIntegerRep getOrCreateMRCWFIntegerRep(MRCWFInclusionRep inclusionRep) {
		MRCWFIntegerRep integerRep = getMRCWFIntegerRep(inclusionRep);
		if (integerRep == null) {
			// Create a simple rep and an integer rep
			MRCWFSimpleRep simpleRep = getMSGModelFactory().createMRCWFSimpleRep();
			inclusionRep.setMRCWFBaseRep(simpleRep);

			// Now create one
			integerRep = getMSGModelFactory().createMRCWFIntegerRep();
			simpleRep.setMRCWFSimpleTD(integerRep);
		}
		return integerRep;
	}

	/**
	 * getOrCreateMRCWFPackedDecimalRep. Get the MRCWFPackedDecimalRep of the inclusion rep, and
	 * create it if it doesn't already exist
	 *
	 * @return MRCWFPackedDecimalRep
	 * @param inclusionRep MRCWFInclusionRep
	 */
	public MRCWFPackedDecimalRep getOrCreateMRCWFPackedDecimalRep(MRCWFInclusionRep inclusionRep) {
		MRCWFPackedDecimalRep packedDecimalRep = getMRCWFPackedDecimalRep(inclusionRep);
		if (packedDecimalRep == null) {
			// Create a simple rep and a packed decimal rep
			MRCWFSimpleRep simpleRep = getMSGModelFactory().createMRCWFSimpleRep();
			inclusionRep.setMRCWFBaseRep(simpleRep);

			// Now create one
			packedDecimalRep = getMSGModelFactory().createMRCWFPackedDecimalRep();
			simpleRep.setMRCWFSimpleTD(packedDecimalRep);
		}
		return packedDecimalRep;
	}

	/**
	 * getOrCreateMRCWFExternalDecimalRep. Get the MRCWFExternalDecimalRep of the inclusion rep, and
	 * create it if it doesn't already exist
	 *
	 * @return MRCWFExternalDecimalRep
	 * @param inclusionRep MRCWFInclusionRep
	 */
	public MRCWFExternalDecimalRep getOrCreateMRCWFExternalDecimalRep(MRCWFInclusionRep inclusionRep) {
		MRCWFExternalDecimalRep externalDecimalRep = getMRCWFExternalDecimalRep(inclusionRep);
		if (externalDecimalRep == null) {
			// Create a simple rep and an external decimal rep
			MRCWFSimpleRep simpleRep = getMSGModelFactory().createMRCWFSimpleRep();
			inclusionRep.setMRCWFBaseRep(simpleRep);

			// Now create one
			externalDecimalRep = getMSGModelFactory().createMRCWFExternalDecimalRep();
			simpleRep.setMRCWFSimpleTD(externalDecimalRep);
		}
		return externalDecimalRep;
	}

	/**
	  * getOrCreateMRCWFBinaryRep. Get the MRCWFBinaryRep of the inclusion rep, and
	  * create it if it doesn't already exist
	  *
	  * @return MRCWFBinaryRep
	  * @param inclusionRep MRCWFInclusionRep
	  */
	public MRCWFBinaryRep getOrCreateMRCWFBinaryRep(MRCWFInclusionRep inclusionRep) {
		MRCWFBinaryRep binaryRep = getMRCWFBinaryRep(inclusionRep);
		if (binaryRep == null) {
			// Create a simple rep and a binary rep
			MRCWFSimpleRep simpleRep = getMSGModelFactory().createMRCWFSimpleRep();
			inclusionRep.setMRCWFBaseRep(simpleRep);

			// Now create one
			binaryRep = getMSGModelFactory().createMRCWFBinaryRep();
			simpleRep.setMRCWFSimpleTD(binaryRep);
		}
		return binaryRep;
	}
	
	/**
	 * getOrCreateMRCWFDateTimeRepWithMRCWFStringRep. 
	 *
	 * @return MRCWFDateTimeRep
	 * @param inclusionRep MRCWFInclusionRep
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFStringRep(MRCWFInclusionRep inclusionRep) {
		MRCWFDateTimeRep dateTimeRep = getMRCWFDateTimeRep(inclusionRep);
		if (dateTimeRep == null) {
			// Create a simple rep and a date time rep
			MRCWFSimpleRep simpleRep = getMSGModelFactory().createMRCWFSimpleRep();
			inclusionRep.setMRCWFBaseRep(simpleRep);

			// Now create one
			dateTimeRep = getMSGModelFactory().createMRCWFDateTimeRep();
			simpleRep.setMRCWFSimpleTD(dateTimeRep);
			
			//Now do the specific CWF string rep
			dateTimeRep.setMRCWFSimpleTD(getMSGModelFactory().createMRCWFStringRep());
		}
		return dateTimeRep;
	}
	
	/**
	 * getOrCreateMRCWFDateTimeRepWithMRCWFPackedDecimalRep. 
	 *
	 * @return MRCWFDateTimeRep
	 * @param inclusionRep MRCWFInclusionRep
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFPackedDecimalRep(MRCWFInclusionRep inclusionRep) {
		MRCWFDateTimeRep dateTimeRep = getMRCWFDateTimeRep(inclusionRep);
		if (dateTimeRep == null) {
			// Create a simple rep and a date time rep
			MRCWFSimpleRep simpleRep = getMSGModelFactory().createMRCWFSimpleRep();
			inclusionRep.setMRCWFBaseRep(simpleRep);

			// Now create one
			dateTimeRep = getMSGModelFactory().createMRCWFDateTimeRep();
			simpleRep.setMRCWFSimpleTD(dateTimeRep);
			
			//Now do the specific CWF packed decimal rep
			dateTimeRep.setMRCWFSimpleTD(getMSGModelFactory().createMRCWFPackedDecimalRep());
		}
		return dateTimeRep;
	}
	
	/**
	 * getOrCreateMRCWFDateTimeRepWithMRCWFBinaryRep. 
	 *
	 * @return MRCWFDateTimeRep
	 * @param inclusionRep MRCWFInclusionRep
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFBinaryRep(MRCWFInclusionRep inclusionRep) {
		MRCWFDateTimeRep dateTimeRep = getMRCWFDateTimeRep(inclusionRep);
		if (dateTimeRep == null) {
			// Create a simple rep and a date time rep
			MRCWFSimpleRep simpleRep = getMSGModelFactory().createMRCWFSimpleRep();
			inclusionRep.setMRCWFBaseRep(simpleRep);

			// Now create one
			dateTimeRep = getMSGModelFactory().createMRCWFDateTimeRep();
			simpleRep.setMRCWFSimpleTD(dateTimeRep);
			
			//Now do the specific CWF binary rep
			dateTimeRep.setMRCWFSimpleTD(getMSGModelFactory().createMRCWFBinaryRep());
		}
		return dateTimeRep;
	}
	
	/**
	 * getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep. 
	 *
	 * @return MRCWFDateTimeRep
	 * @param inclusionRep MRCWFInclusionRep
	 */
	public MRCWFDateTimeRep getOrCreateMRCWFDateTimeRepWithMRCWFIntegerRep(MRCWFInclusionRep inclusionRep) {
		MRCWFDateTimeRep dateTimeRep = getMRCWFDateTimeRep(inclusionRep);
		if (dateTimeRep == null) {
			// Create a simple rep and a date time rep
			MRCWFSimpleRep simpleRep = getMSGModelFactory().createMRCWFSimpleRep();
			inclusionRep.setMRCWFBaseRep(simpleRep);

			// Now create one
			dateTimeRep = getMSGModelFactory().createMRCWFDateTimeRep();
			simpleRep.setMRCWFSimpleTD(dateTimeRep);
			
			//Now do the specific CWF integer rep
			dateTimeRep.setMRCWFSimpleTD(getMSGModelFactory().createMRCWFIntegerRep());
		}
		return dateTimeRep;
	}

	
	/**
	 * getOrCreateArrayDescr.
	 * Returns the first array descriptor of the simple rep, creating one if there is none.
	 */
	public ArrayTD getOrCreateArrayDescr(MRCWFSimpleRep simpleRep) {
		ArrayTD	arrayDescr = null;
		if (simpleRep != null) {
			EList arrayDescrs = simpleRep.getArrayDescr();
			// Only the first descriptor is ever returned. Further descriptors are left untouched,
			// and a null simple rep gives null without creating anything.
			if (arrayDescrs.isEmpty()) {
				// Create an array descriptor
				arrayDescr = typeDescFactory.createArrayTD();
				simpleRep.getArrayDescr().add(arrayDescr);
			} else {
				// Use the first one in the list
				arrayDescr = (ArrayTD)arrayDescrs.get(0);
			}
		}
		return arrayDescr;
	}

	/**
	 * 
	 * Use this to test if a CWF representation exists
	 * 
	 * Returns true if the MRCWFInclusionRep contains a MRCWFStringRep
	 */
	public boolean hasMRCWFStringRep(MRCWFInclusionRep inclusionRep) {
		return getMRCWFStringRep(inclusionRep) != null;
	}
	

	/**
	 * getMRCWFStringRep. Get the MRCWFStringRep from MRCWFInclusionRep. 
	 * @param inclusionRep
	 * @return MRCWFStringRep
	 */
	public MRCWFStringRep getMRCWFStringRep(MRCWFInclusionRep inclusionRep) {
		MRCWFStringRep stringRep = null;
		MRCWFSimpleTD simpleTD = getMRCWFSimpleTD(inclusionRep, MRCWFStringRep.class);
		if (simpleTD != null) {
			stringRep = (MRCWFStringRep)simpleTD;
		}
		return stringRep;
	}

	/**
	 * 
	 * Use this to test if a CWF representation exists
	 * 
	 * Returns true if the MRCWFInclusionRep contains a MRCWFFloatRep
	 */
	public boolean hasMRCWFFloatRep(MRCWFInclusionRep inclusionRep) {
		return getMRCWFFloatRep(inclusionRep) != null;
	}
	


	/**
	 * getMRCWFFloatRep. Get the MRCWFFloatRep from MRCWFInclusionRep. 
	 * @param inclusionRep
	 * @return MRCWFFloatRep
	 */
	public MRCWFFloatRep getMRCWFFloatRep(MRCWFInclusionRep inclusionRep) {
		MRCWFFloatRep floatRep = null;
		MRCWFSimpleTD simpleTD = getMRCWFSimpleTD(inclusionRep, MRCWFFloatRep.class);
		if (simpleTD != null) {
			floatRep = (MRCWFFloatRep)simpleTD;
		}
		return floatRep;
	}

	/**
	 * 
	 * Use this to test if a CWF representation exists
	 * 
	 * Returns true if the MRCWFInclusionRep contains a MRCWFIntegerRep
	 */
	public boolean hasMRCWFIntegerRep(MRCWFInclusionRep inclusionRep) {
		return getMRCWFIntegerRep(inclusionRep) != null;
	}
	
	/**
	 * getMRCWFInteger. Get the MRCWFInteger from MRCWFInclusionRep. 
	 * @param inclusionRep
	 * @return MRCWFIntegerRep
	 */
	public MRCWFIntegerRep getMRCWFIntegerRep(MRCWFInclusionRep inclusionRep) {
		MRCWFIntegerRep integerRep = null;
		MRCWFSimpleTD simpleTD = getMRCWFSimpleTD(inclusionRep, MRCWFIntegerRep.class);
		if (simpleTD != null) {
			integerRep = (MRCWFIntegerRep)simpleTD;
		}
		return integerRep;
	}
	
	/**
	 * 
	 * Use this to test if a CWF representation exists
	 * 
	 * Returns true if the MRCWFInclusionRep contains a MRCWFDateTimeRep
	 */
	public boolean hasMRCWFDateTimeRep(MRCWFInclusionRep inclusionRep) {
		return getMRCWFDateTimeRep(inclusionRep) != null;
	}
	
	/**
	 * getMRCWFDateTimeRep. Get the MRCWFDateTimeRep from MRCWFInclusionRep. 
	 * @param inclusionRep
	 * @return MRCWFDateTimeRep
	 */
	public MRCWFDateTimeRep getMRCWFDateTimeRep(MRCWFInclusionRep inclusionRep) {
		MRCWFDateTimeRep DateTimeRep = null;
		MRCWFSimpleTD simpleTD = getMRCWFSimpleTD(inclusionRep, MRCWFDateTimeRep.class);
		if (simpleTD != null) {
			DateTimeRep = (MRCWFDateTimeRep)simpleTD;
		}
		return DateTimeRep;
	}

	/**
	 * 
	 * Use this to test if a CWF representation exists
	 * 
	 * Returns true if the MRCWFInclusionRep contains a MRCWFBinaryRep
	 */
	public boolean hasMRCWFBinaryRep(MRCWFInclusionRep inclusionRep) {
		return getMRCWFBinaryRep(inclusionRep) != null;
	}
	
	/**
	 * getMRCWFBinary. Get the MRCWFBinary from MRCWFInclusionRep. 
	 * @param inclusionRep
	 * @return MRCWFBinary
	 */
	public MRCWFBinaryRep getMRCWFBinaryRep(MRCWFInclusionRep inclusionRep) {
		MRCWFBinaryRep binaryRep = null;
		MRCWFSimpleTD simpleTD = getMRCWFSimpleTD(inclusionRep, MRCWFBinaryRep.class);
		if (simpleTD != null) {
			binaryRep = (MRCWFBinaryRep)simpleTD;
		}
		return binaryRep;
	}
	
	/**
	 * 
	 * Use this to test if a CWF representation exists
	 * 
	 * Returns true if the MRCWFInclusionRep contains a MRCWFExternalDecimalRep
	 */
	public boolean hasMRCWFExternalDecimalRep(MRCWFInclusionRep inclusionRep) {
		return getMRCWFExternalDecimalRep(inclusionRep) != null;
	}

	/**
	 * getMRCWFExternalDecimalRep. Get the MRCWFExternalDecimalRep from MRCWFInclusionRep. 
	 * @param inclusionRep
	 * @return MRCWFExternalDecimalRep
	 */
	public MRCWFExternalDecimalRep getMRCWFExternalDecimalRep(MRCWFInclusionRep inclusionRep) {
		MRCWFExternalDecimalRep externalDecimalRep = null;
		MRCWFSimpleTD simpleTD = getMRCWFSimpleTD(inclusionRep, MRCWFExternalDecimalRep.class);
		if (simpleTD != null) {
			externalDecimalRep = (MRCWFExternalDecimalRep)simpleTD;
		}
		return externalDecimalRep;
	}

	/**
	 * 
	 * Use this to test if a CWF representation exists
	 * 
	 * Returns true if the MRCWFInclusionRep contains a MRCWFPackedDecimalRep
	 */
	public boolean hasMRCWFPackedDecimalRep(MRCWFInclusionRep inclusionRep) {
		return getMRCWFPackedDecimalRep(inclusionRep) != null;
	}
	
	/**
	 * getMRCWFPackedDecimalRep. Get the MRCWFPackedDecimalRep from MRCWFInclusionRep. 
	 * @param inclusionRep
	 * @return MRCWFPackedDecimalRep
	 */
	public MRCWFPackedDecimalRep getMRCWFPackedDecimalRep(MRCWFInclusionRep inclusionRep) {
		MRCWFPackedDecimalRep packedDecimalRep = null;
		MRCWFSimpleTD simpleTD = getMRCWFSimpleTD(inclusionRep, MRCWFPackedDecimalRep.class);
		if (simpleTD != null) {
			packedDecimalRep = (MRCWFPackedDecimalRep)simpleTD;
		}
		return packedDecimalRep;
	}

	/**
	 * 
	 * Use this to test if a CWF representation exists
	 * 
	 * Returns true if the MRCWFInclusionRep contains a MRCWFAggregateRep
	 */
	public boolean hasMRCWFAggregateRep(MRCWFInclusionRep inclusionRep) {
		return getMRCWFAggregateRep(inclusionRep) != null;
	}
	
	/**
	 * getMRCWFAggregateRep. Get the MRCWFAggregateRep from MRCWFInclusionRep. 
	 * @param inclusionRep
	 * @return MRCWFAggregateRep
	 */
	public MRCWFAggregateRep getMRCWFAggregateRep(MRCWFInclusionRep inclusionRep) {
		MRCWFAggregateRep aggregateRep = null;
		// inclusionRep must not be null here or in getMRCWFSimpleRep. The typed getters fail with
		// NullPointerException rather than returning null.
		MRCWFBaseRep baseRep = inclusionRep.getMRCWFBaseRep();
		if (baseRep instanceof MRCWFAggregateRep) {
			aggregateRep = (MRCWFAggregateRep)baseRep;
		}
		return aggregateRep;
	}


	/**
	 * Get MRCWFSimpleTD by Type
	 * 
	 * @param inclusionRep
	 * @param simpleTDType Class
	 * @return MRCWFSimpleTD
	 */
	private MRCWFSimpleTD getMRCWFSimpleTD(MRCWFInclusionRep inclusionRep, Class simpleTDType) {
		MRCWFSimpleTD simpleTD = null;
		MRCWFSimpleRep simpleRep = getMRCWFSimpleRep(inclusionRep);
		if (simpleRep != null) {
			MRCWFSimpleTD aSimpleTD = simpleRep.getMRCWFSimpleTD();
			// isInstance is false for null, so a simple rep without a TD, or a TD of another
			// class, gives null. A subclass of the requested type still matches.
			if (simpleTDType.isInstance(aSimpleTD)) {
				simpleTD = aSimpleTD;
			}
		}
		return simpleTD;
	}

	/**
	 * getMRCWFSimpleRep. Get the MRCWFSimpleRep from MRCWFInclusionRep. 
	 * @param inclusionRep
	 * @return MRCWFSimpleRep
	 */
	public MRCWFSimpleRep getMRCWFSimpleRep(MRCWFInclusionRep inclusionRep) {
		MRCWFSimpleRep simpleRep = null;
		MRCWFBaseRep baseRep = inclusionRep.getMRCWFBaseRep();
		// A base rep of any other kind, including an aggregate rep or null, gives null.
		if (baseRep instanceof MRCWFSimpleRep) {
			simpleRep = (MRCWFSimpleRep)baseRep;
		}
		return simpleRep;
	}
}
