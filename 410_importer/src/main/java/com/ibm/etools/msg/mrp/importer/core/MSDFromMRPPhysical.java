package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.mrp.importer.IMRP2MsgConstants;
import com.ibm.etools.msg.mrp.importer.utils.MRPEnumerationsHelper;
import com.ibm.etools.msg.mrp.importer.utils.MRPException;
import com.ibm.etools.msg.mrp.importer.utils.MRPPropertiesHelper;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMsgCollectionPhysicalRepHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDParticle;

/**
 * Wrapper class for handling physical property population of a M2M object
 *
 */
public class MSDFromMRPPhysical {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "//$NON-NLS-1$
			+ "(c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users "//$NON-NLS-1$
			+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "//$NON-NLS-1$
			+ "Contract with IBM Corp."; //$NON-NLS-1$

	private MRPModel fMRPModel = null;
	private MSGMessageSetHelper fMsgSetHelper = null;
	private MRPReport fMRPReport = null;

	private MSDFromMRPOperation fOperation = null;

	/**
	 * Constructor
	 */
	public MSDFromMRPPhysical(MSDFromMRPOperation operation, MRPReport mrpReport, MRPModel mrpModel,
			MSGMessageSetHelper msgSetHelper) {
		super();
		this.fOperation = operation;
		this.fMRPReport = mrpReport;
		this.fMRPModel = mrpModel;
		this.fMsgSetHelper = msgSetHelper;
	}

	/**
	 * Create and populate the wire formats for the message set
	 *
	 * @throws MRPException
	 */
	public void createAndPopulateWireFormatsForMessageSet() throws MRPException {
		MRMessageSet msgSet = this.fMsgSetHelper.getMessageSet();
		MRPProject mrpProject = this.fMRPModel.getProject();
		try {
			for (Iterator xmiExtensions = mrpProject.getXmiExtensionList(); xmiExtensions.hasNext();) {
				MRPXmiExtension xmiExt = (MRPXmiExtension) xmiExtensions.next();
				String wireFormatLabel = xmiExt.getWireFormat();
				String extensionLabel = xmiExt.getLabel();
				String extensionName = xmiExt.getIdentifier();

				Object rep = null;

				if (wireFormatLabel.equals("Custom Wire Format Extension")) //$NON-NLS-1$
				{
					this.fMRPReport.addInfoObject(IMRP2MsgConstants.REPORT_INFO_CWF, extensionName, extensionName);
					MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) this.fMsgSetHelper.addMRCWFMessageSetRep(extensionName);
					rep = cwfRep;
					cwfRep.setTimeZoneID("Europe/London"); //$NON-NLS-1$
					cwfRep.setAllowLenientDateTimes(true);
				}
				else if (wireFormatLabel.equals("XML Format Extension")) //$NON-NLS-1$
				{
					this.fMRPReport.addInfoObject(IMRP2MsgConstants.REPORT_INFO_XML, extensionName, extensionName);
					MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) this.fMsgSetHelper.addMRXMLMessageSetRep(extensionName);
					rep = xmlRep;
					xmlRep.setRootTagName("MRM"); //$NON-NLS-1$
					xmlRep.setSuppressDOCTYPE(false);
					xmlRep.setAllowLenientDateTimes(true);
				}
				else if (wireFormatLabel.equals("Tagged / Delimited Format Extension")) //$NON-NLS-1$
				{
					this.fMRPReport.addInfoObject(IMRP2MsgConstants.REPORT_INFO_TDS, extensionName, extensionName);
					Object enumOb = deriveEnumeration("Messaging Standard", xmiExt.getMessagingStandard()); //$NON-NLS-1$
					// The cast assumes the Messaging Standard lookup returns a real enumeration
					// value. EnumNotFound, EnumMapNotFound or null would fail here, and the
					// general catch would report the failure.
					MRMessagingStandardKind msgStdKind = (MRMessagingStandardKind) enumOb;

					MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) this.fMsgSetHelper.addMRTDSMessageSetRep(extensionName, msgStdKind.getName());
					rep = tdsRep;
					tdsRep.setAllowLenientDateTimes(true);
					tdsRep.setDeriveDefaultLengthFromLogicalType(false);
					tdsRep.setDeriveDefaultSignFromLogicalType(false);
				}
				
				// The wire format label matched none of the three supported kinds. The error is
				// reported here, and the MRPException is rethrown unchanged by the catch below so
				// it is not reported twice.
				if (rep == null)
				{
					// could not create wire format
					this.fMRPReport.addError(196, new String[] { extensionName });
					throw new MRPException();
				}

				// The project's default wire format is matched by extension identifier, not by
				// label.
				if (mrpProject.getDefaultWireFormat().equals(extensionName)) {
					msgSet.setDefaultRep((MRMessageSetRep) rep);
				}

				MRPPropertyGroup mrpPG = mrpProject.getPropertyGroup(extensionLabel);

				if (mrpPG != null) {
					// Special case since there is no corresponding M2M
					// XXXInclusionRef for this mrpobject
					populateWireFormat(null, rep, null, mrpPG, mrpProject.getName());
				}
				
					((MRMessageSetWireFormatRep)rep).setUseMessageSetDefaultDateTimeFormat(true);
					if (wireFormatLabel.equals("XML Format Extension")) //$NON-NLS-1$
					{
						((MRMessageSetWireFormatRep)rep).setDefaultDateTimeFormat("yyyy-MM-dd'T'HH:mm:ssZZZ"); //$NON-NLS-1$
					}
					else if (wireFormatLabel.equals("Tagged / Delimited Format Extension")) //$NON-NLS-1$
					{
						((MRMessageSetWireFormatRep)rep).setDefaultDateTimeFormat(""); //$NON-NLS-1$
					}
			}
		} catch (MRPException e) {
			// already been reported
			throw e;
		}
		catch (Exception e) {
			this.fMRPReport.addException("MSDFromMRPOperation::createAndPopulateWireFormatsForMessageSet", e); //$NON-NLS-1$
			throw new MRPException(e);
		}
	}

	/**
	 * Create and populate the physical type information
	 *
	 * @throws MRPException
	 */
	public void createAndPopulateWireFormats(MRMsgCollection mrCollection, MRBaseModelElement mb,
			MRPObject mrpObject, boolean isInclusion) throws MRPException {
		// get the physical helper for the MRMsgCollection
		MRMsgCollectionPhysicalRepHelper physicalHelper = new MRMsgCollectionPhysicalRepHelper(mrCollection);

		// get the message set rep helper
		MRMessageSetRepHelper mrMsgSetRepHelper = new MRMessageSetRepHelper(this.fMsgSetHelper.getMessageSet());

		try {
			// iterate over all XMI Extensions in the MRP Model Project
			Iterator extensionIter = this.fMRPModel.getProject().getXmiExtensionList();
			while (extensionIter.hasNext()) {
				// get the information about the extension
				MRPXmiExtension extension = (MRPXmiExtension) extensionIter.next();
				String extensionLabel = extension.getWireFormat();
				String propertyGroupLabel = extension.getLabel();
				String extensionName = extension.getIdentifier();

				// get the property group
				MRPPropertyGroup mrpPG = mrpObject.getPropertyGroup(propertyGroupLabel);

				// An extension without a property group on this object creates no rep at all for
				// that wire format.
				if (mrpPG != null) // if there is physical type infomration
				{
					// get the message set rep
					MRMessageSetRep messageSetRep = mrMsgSetRepHelper.getMRMessageSetRep(extensionName);

					Object rep = null;

					// create the representation and populate
					if (isInclusion) // if inclusion
					{
						// For CWF message sets this returns an MRCWFInclusionRepHelper rather than
						// the rep. Reflective setters are then looked up on the helper class.
						rep = createAndAddMRInclusionRep(messageSetRep, mrCollection, (MRBaseInclude) mb,
								(MRPTypeMember) mrpObject, mrpPG);
					}
					else if (mb instanceof MRLocalElement) {
						// Local and global elements need their schema declaration's type
						// definition to build the element rep. The cast assumes the mapper returns
						// an element declaration for these kinds.
						XSDElementDeclaration elementDecl = (XSDElementDeclaration) getSchemaObject(mrCollection, mb);
						rep = physicalHelper.createAndAddMRElementRep(messageSetRep, (MRBaseElement) mb,
								elementDecl.getTypeDefinition());
					}
					else if (mb instanceof MRGlobalElement) {
						XSDElementDeclaration elementDecl = (XSDElementDeclaration) getSchemaObject(mrCollection, mb);
						rep = physicalHelper.createAndAddMRElementRep(messageSetRep, (MRBaseElement) mb,
								elementDecl.getTypeDefinition());
					}
					else if (mb instanceof MRComplexType) {
						rep = physicalHelper.createAndAddMRStructureRep(messageSetRep, (MRBaseStructure) mb);
					}
					else if (mb instanceof MRGlobalGroup) {
						rep = physicalHelper.createAndAddMRStructureRep(messageSetRep, (MRBaseStructure) mb);
					}
					else if (mb instanceof MRAttributeGroup) {
						rep = physicalHelper.createAndAddMRStructureRep(messageSetRep, (MRBaseStructure) mb);
					}
					else if (mb instanceof MRMessage) {
						rep = physicalHelper.createAndAddMRMessageRep(messageSetRep, (MRMessage) mb);
					}
					else if (mb instanceof MRLocalGroup) {
						rep = physicalHelper.createAndAddMRStructureRep(messageSetRep, (MRBaseStructure) mb);
					}
					else {
						// not an object we handle
						return;
					}
					populateWireFormat(mrCollection, rep, mb, mrpPG, mrpObject.getIdentifierWithoutPrefix());
				} // end if there is physical type information
			} // end while there are extensions to handle
		} catch (MRPException e) {
			// already been reported
			throw e;
		}
		catch (Exception e) {
			this.fMRPReport.addException("MSDFromMRPOperation::createAndPopulateWireFormats", e); //$NON-NLS-1$
			throw new MRPException(e);
		}
	}

	/**
	 * Populate a wire format representation from an MRP property group
	 *
	 * @param mrCollection
	 * @param rep
	 * @param mb
	 * @param mrpPG
	 * @param mrpAttribute
	 * @throws MRPException
	 */
	private void populateWireFormat(MRMsgCollection mrCollection, Object rep, MRBaseModelElement mb,
			MRPPropertyGroup mrpPG, String mrpAttribute) throws MRPException {
		try {
			Class cls = rep.getClass();

			for (Iterator properties = mrpPG.getPropertyList(); properties.hasNext();) {
				MRPProperty mrpProperty = (MRPProperty) properties.next();
				String propertyName = mrpProperty.getLabel();
				try {
					Class[] parameterType = new Class[1];
					Object[] parameterObject = new Object[1];

					// The MRP property type decides the setter parameter class. Properties whose
					// type is not listed are silently skipped.
					if (mrpProperty.getType().equals("string")) {
						parameterType[0] = String.class;
						parameterObject[0] = mrpProperty.getValue();

						handleReflectiveProperty(rep, mrpProperty, parameterType, parameterObject);
					}
					else if (mrpProperty.getType().equals("integer")) {
						parameterType[0] = Integer.class;
						// A value that is not a number throws NumberFormatException, which is
						// handled per property below so the remaining properties still apply.
						parameterObject[0] = MRPModel.toInteger1(mrpProperty.getValue());

						handleReflectiveProperty(rep, mrpProperty, parameterType, parameterObject);
					}
					else if (mrpProperty.getType().equals("boolean")) {
						// XXXRetrieval non-MRP specific settings from
						// XMLMessageSetRep
						handleBooleanProperty(rep, mrpProperty);
					}
					else if (mrpProperty.getType().equals("enum")) {
						Object enumOb = deriveEnumeration(mrpProperty);
						// A null lookup result means the property has no ordinary enum value, so
						// it is given to handleSpecialEnumProperty to clear or unset it instead of
						// being set by reflection.
						if (enumOb == null) {
							handleSpecialEnumProperty(rep, mrpProperty);
						}
						else if (enumOb.equals(MRPEnumerationsHelper.EnumNotFound)) {
							this.fMRPReport
									.addWarning(
											163,
											new String[] { mrpProperty.getValue(), mrpProperty.getLabel(), mrpAttribute });
						}
						else if (enumOb.equals(MRPEnumerationsHelper.EnumMapNotFound)) {
							this.fMRPReport.addWarning(164,
									new String[] { mrpProperty.getLabel(), mrpAttribute });
						}
						else {
							// The runtime class of the enum object is used as the parameter type,
							// so the setter must declare exactly that class for getMethod to find
							// it.
							parameterType[0] = enumOb.getClass();

							parameterObject[0] = enumOb;

							handleReflectiveProperty(rep, mrpProperty, parameterType, parameterObject);
						}
					}
					else if (mrpProperty.getType().equals("COMPONENT:ELEMENT")) // A reference
					// to an
					// element
					{
						parameterType[0] = XSDFeature.class;
						// The setter takes an XSDFeature, and the element reference is resolved
						// relative to mb.
						parameterObject[0] = this.fOperation.findElementReference(mb, mrpProperty);
						
						handleReflectiveProperty(rep, mrpProperty, parameterType, parameterObject);
					}
				} catch (NumberFormatException e) {
					// We have special code to derive the value - no exception
					// required
					if (!(propertyName.equals("Length") //$NON-NLS-1$
							|| propertyName.equals("Length Count") //$NON-NLS-1$
					|| propertyName.equals("Repeat Count"))) //$NON-NLS-1$
					{
						this.fMRPReport.addWarning(163, new String[] { mrpProperty.getValue(), mrpProperty.getLabel(),
								mrpAttribute });
					}
				} catch (NoSuchMethodException e) {
					// if it is a simple member then it may contain multiple
					// Xsimple types and we can ignore the exception
					if (!mrpAttribute.startsWith("member simple")) //$NON-NLS-1$
					{
						this.fMRPReport.addWarning(164, new String[] { mrpProperty.getLabel(), mrpAttribute });
					}
				} catch (InvocationTargetException e) {
					// the value could not be applied to the representation
					this.fMRPReport.addWarning(163, new String[] { mrpProperty.getValue(), mrpProperty.getLabel(),
							mrpAttribute });
				} catch (IllegalAccessException e) {
					// the value could not be applied to the representation
					this.fMRPReport.addWarning(163, new String[] { mrpProperty.getValue(), mrpProperty.getLabel(),
							mrpAttribute });
				}
			}

			// if we are are doing an inclusion then the repeat count needs to
			// be correctly set
			if (rep instanceof MRCWFInclusionRepHelper) {
				correctRepeatCount(mrCollection, (MRCWFInclusionRepHelper) rep, mb);
			}

		} catch (Exception e) {
			this.fMRPReport.addException("MSDFromMRPOperation::populateWireFormat", e); //$NON-NLS-1$
			throw new MRPException(e);
		}
	}

	/**
	 * Create and add an MRInclusionRep
	 *
	 * @param messageSetRep
	 * @param mrCollection
	 * @param include
	 * @param mrpObject
	 * @param mrpPG
	 * @return the inclusion rep, or its CWF helper for a CWF message set rep
	 */
	private Object createAndAddMRInclusionRep(MRMessageSetRep messageSetRep, MRMsgCollection mrCollection,
			MRBaseInclude include, MRPTypeMember mrpObject, MRPPropertyGroup mrpPG) {

		// get the physical helper for the MRMsgCollection
		MRMsgCollectionPhysicalRepHelper physicalHelper = new MRMsgCollectionPhysicalRepHelper(mrCollection);

		// Add in the MRM definitional Inclusion rep to the MR Message
		// representations manager
		MRInclusionRep inclusionRep = physicalHelper.createAndAddMRInclusionRep(messageSetRep, include);

		// is this a CWF project
		if (messageSetRep instanceof MRCWFMessageSetRep) {
			// get the CWF inclusion representation helper
			MRCWFInclusionRepHelper mrCWFInclusionRepHelper = new MRCWFInclusionRepHelper(
					(MRCWFInclusionRep) inclusionRep, (MRCWFMessageSetRep) messageSetRep);

			String simpleTypeName = null;
			MRPProperty property = null;
			// Only a member resolving to a simple type, either directly, through an element typed
			// as simple, or through a compound's base type, gets a simple rep. Everything else
			// gets an aggregate rep.
			String mrpKind = mrpObject.getMemberRef().getObjectKind();

			// derive the type of object for the reference
			if (mrpKind.equals("MRSimple")) { //$NON-NLS-1$
				simpleTypeName = mrpObject.getMemberRef().getLabel();
			}
			else if (mrpKind.equals("MRElement")) { //$NON-NLS-1$
				MRPElement mrpElement = this.fMRPModel.getElement(mrpObject.getMemberRef());

				if (mrpElement.getTypeRef().getObjectKind().equals("MRSimple")) //$NON-NLS-1$
				{
					simpleTypeName = mrpElement.getTypeRef().getLabel();
				}
				else {
					// we need to see if the base type is a simple reference
					MRPCompound compound = this.fMRPModel.getCompound(mrpElement.getTypeRef());
					// A compound without a base type reference leaves simpleTypeName null, which
					// leads to an aggregate rep.
					if (compound.getBaseTypeRef() != null) {
						simpleTypeName = compound.getBaseTypeRef().getLabel();
					}
				}
			}

			if (simpleTypeName == null) {
				// create the aggregate representation helper
				mrCWFInclusionRepHelper.createAndAddMRCWFAggregateRep(mrCollection);
			}
			else {
				// get the physical type information
				property = mrpPG.getProperty("Physical Type"); //$NON-NLS-1$
				String physicalType;

				// derive the physical type or use a default
				if (property == null) {
					// Without an explicit Physical Type property, the helper's default for the
					// simple type is used.
					physicalType = mrCWFInclusionRepHelper.getDefaultPhysicalType(simpleTypeName);
				}
				else {
					// convert from the MRP physical type to the physical type
					physicalType = (String) MRPEnumerationsHelper.lookupEnumeration(property);
				}

				// create the MRCWFSimpleRep helper
				mrCWFInclusionRepHelper.createAndAddMRCWFSimpleRep(simpleTypeName, physicalType, mrCollection);
			}

			return mrCWFInclusionRepHelper;
		}

		return inclusionRep;
	}

	/**
	 * Get the XSDObject for the element
	 */
	private XSDConcreteComponent getSchemaObject(MRMsgCollection mrCollection, MRBaseModelElement mb) {
		// Get the associated schema object
		MRMsgCollectionAdapter mrcAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mrCollection);
		return mrcAdapter.getMRMapperHelper().getSchemaObject(mb);
	}

	/**
	 * derive the method name to set a property
	 *
	 * @param mrpProperty
	 * @return the setter method name
	 */
	private String deriveSetterMethodName(MRPProperty mrpProperty) {
		// An explicit mapping for the label takes priority. A computed setter name is the
		// fallback.
		String methodName = MRPPropertiesHelper.lookupSetterName(mrpProperty.getLabel());
		if (methodName == null) {
			methodName = MRPPropertiesHelper.computeSetterName(mrpProperty.getLabel());
		}
		return methodName;
	}

	/**
	 * Derive the enumeration value
	 */
	private Object deriveEnumeration(MRPProperty mrpProperty) {
		return MRPEnumerationsHelper.lookupEnumeration(mrpProperty);

	}

	/**
	 * Derive the enumeration
	 *
	 * @param mrpPropertyName
	 * @param mrpEnumName
	 * @return the enumeration value
	 */
	private Object deriveEnumeration(String mrpPropertyName, String mrpEnumName) {
		// A temporary enum-typed property lets a plain label/value pair use the same enumeration
		// lookup as real MRP properties.
		MRPProperty mrpProp = new MRPProperty(mrpPropertyName, "enum", mrpEnumName); //$NON-NLS-1$
		return deriveEnumeration(mrpProp);
	}

	/**
	 * Handle enum properties that aren't handled by the general reflective handling
	 * 
	 * @param rep
	 * @param mrpProperty
	 */
	private void handleSpecialEnumProperty(Object rep, MRPProperty mrpProperty) {
		// Only the listed labels are handled. Other enum properties with no mapped value are left
		// untouched.
		if (rep instanceof MRTDSElementRep) {
			// special case since the 'not set' state for this property is it not
			// being set - not one of the enumeration values for this enum.
			if (mrpProperty.getLabel().equals("Sign Orientation")) //$NON-NLS-1$ 
			{
				((MRTDSElementRep) rep).unsetSignOrientation();
			}
		} else if (rep instanceof MRCWFInclusionRepHelper) {
			// Setting null on the CWF helper clears Signed or String Justification rather than
			// choosing a value.
			if (mrpProperty.getLabel().equals("Signed")){ //$NON-NLS-1$
				((MRCWFInclusionRepHelper)rep).setSignOrientation(null);
			} else if (mrpProperty.getLabel().equals("String Justification")) { //$NON-NLS-1$
				((MRCWFInclusionRepHelper)rep).setStringJustification(null);
			}
		}

	}

	/**
	 * Handle boolean properties that aren't handled by the general reflective handling
	 * @param rep
	 * @param mrpProperty
	 */
	private void handleBooleanProperty (Object rep, MRPProperty mrpProperty){
		// Only the four listed XML message-set flags are applied. Boolean properties on any other
		// rep are ignored.
		boolean value =
			MRPModel.toboolean(mrpProperty.getValue());
		
		if (rep instanceof MRXMLMessageSetRep){
			// XXXRetrieval non-MRP specific settings from XMLMessageSetRep
			if (mrpProperty.getLabel().equals("Suppress DOCTYPE")){ //$NON-NLS-1$
				((MRXMLMessageSetRep) rep)
					.setSuppressDOCTYPE(value);
			} else if (mrpProperty.getLabel().equals("Suppress Timestamp Comment")){ //$NON-NLS-1$
				((MRXMLMessageSetRep) rep)
					.setSuppressTimestampComment(value);
			} else if (mrpProperty.getLabel().equals("Suppress XML Declaration")){ //$NON-NLS-1$
				((MRXMLMessageSetRep) rep)
					.setSuppressXMLDeclaration(value);
			} else if (mrpProperty.getLabel().equals("Enable Versioning Support")){ //$NON-NLS-1$
				((MRXMLMessageSetRep) rep)
					.setEnableVersioningSupport(value);
			}
		}
	}

	/**
	 * Handle a reflective property
	 * 
	 * @param rep
	 * @param mrpProperty
	 * @param parameterType
	 * @param parameterObject
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 */
	private void handleReflectiveProperty(Object rep, MRPProperty mrpProperty, Class[] parameterType,
			Object[] parameterObject) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		Class cls = rep.getClass();

		// get the appropriate set method for the property
		String methodName = deriveSetterMethodName(mrpProperty);

		// get the appropriate method
		Method method = cls.getMethod(methodName, parameterType);

		// set the feature
		method.invoke(rep, parameterObject);
		
		// Handle specific issues with interactions betwen set/unset precision and set/unset virtual decimal
		if (rep instanceof MRTDSElementRep){
			// Virtual Decimal Point and Precision interact. Any non-zero virtual decimal point
			// unsets precision, whichever of the two properties is applied first. This block must
			// stay after the invoke so it can override the value just set.
			if (mrpProperty.getLabel().equals("Virtual Decimal Point")) {
				if (!mrpProperty.getValue().equals("0")){
					((MRTDSElementRep) rep).unsetPrecision();
				}
			} else if (mrpProperty.getLabel().equals("Precision")) {
				// Precision was just set by reflection. It is unset again if a non-zero virtual
				// decimal point was applied earlier, so the result does not depend on the order of
				// the properties.
				if (((MRTDSElementRep) rep).isSetVirtualDecimalPoint()){
					if (((MRTDSElementRep) rep).getVirtualDecimalPoint().intValue() != 0) {
						((MRTDSElementRep) rep).unsetPrecision();
					}
				}
			}
		}
	}
	
	/**
	 * Correct a repeat count 
	 */
	private void correctRepeatCount(MRMsgCollection collection,
			MRCWFInclusionRepHelper rep, MRBaseModelElement element) {
		// If we haven't set the reference and we haven't set the repeat count then see if we need to set it to 1
		if (rep.getRepeatRef() == null && rep.getMRCWFInclusionRep().isSetRepeatCount() == false) {
			// Find the original XSDItem
			XSDConcreteComponent orig = getSchemaObject(collection, element);
			
			// Drill up to the particle
			if (orig.eContainer() instanceof XSDParticle) {
				XSDParticle particle = (XSDParticle)orig.eContainer();
				
				// Only a particle that can repeat a variable number of times gets a default count
				// of 1. A fixed-size repeat (maxOccurs equal to minOccurs, e.g. 3..3) or a single
				// occurrence (maxOccurs 1) is left alone.
				if (particle.getMaxOccurs() != 1 && particle.getMaxOccurs() != particle.getMinOccurs()) {
					rep.setRepeatCount(new Integer(1));
				}
			}
		}
		
	}
}
