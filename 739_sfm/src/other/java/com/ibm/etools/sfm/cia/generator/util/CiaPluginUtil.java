package com.ibm.etools.sfm.cia.generator.util;

import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.mft.esql.parser.PathElement;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.utilities.rephelper.TerminalPhysicalRepCreateHelper;

import org.eclipse.core.resources.IFolder;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/** CIA plugin util
 * 
 */
public class CiaPluginUtil {

	public static final String copyright =
		"Licensed Materials - Property of ExampleCo" + " AIMCSFM00"
			+ " (C) Copyright ExampleCo 2005"
			+ " All Rights Reserved."
			+ " US Government Users Restricted Rights -"
			+ " Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract"
			+ " with ExampleCo.";

	/**
	 * algorithm determining if a message set's XSD containing this element is part of a bms message.
	 * 
	 */
	public static boolean isBMSMessage(XSDElementDeclaration xels) {
		// Every is... check below returns false rather than throwing for a null element or one
		// outside any message set.
		if (null == xels)
			return false;
		MRMessageSet mrMessageSet = null;
		MXSDResourceImpl xsdResource =
			(MXSDResourceImpl) xels.eResource();
		IFolder messageSetFolder =
			MSGMessageSetUtils.getMessageSetFolderFromEMFObject(xels);
			
		//the element does not belong to a message set
		if (null == messageSetFolder)
			return false;
		MRMessageSet messageSet =
			new MRMessageSetHelper(messageSetFolder).getMessageSet();
		MRMapperHelper mapperHelper =
			MRMsgCollectionAdapter
				.getMRMsgCollectionAdapter(xsdResource.getMRMsgCollection())
				.getMRMapperHelper();
		MRMsgCollection mrc =
			CoreModelResourceHelper.getMRMsgCollection(xsdResource);
		BMSTerminalPhysicalRepCreateHelper bmsHelper =
			new BMSTerminalPhysicalRepCreateHelper(mrc);
		BMSTerminalMSGSetRep bmsMessageSet =
			bmsHelper.getTerminalMessageSetRep(messageSet);
		// Without a BMS message set representation the element is never a BMS message, whatever
		// its type.
		if (null == bmsMessageSet) //not a bms message set
			return false;
		else if (xels.getType() instanceof XSDComplexTypeDefinition) { //could be BMS message
			XSDComplexTypeDefinition xctd =
				(XSDComplexTypeDefinition) xels.getType();
			// Assumes the complex type's content is a particle wrapping a model group definition;
			// other shapes fail the casts.
			XSDParticle xpart = (XSDParticle) xctd.getContent();
			XSDModelGroupDefinition xmgd =
				(XSDModelGroupDefinition) xpart.getContent();
			xmgd = xmgd.getResolvedModelGroupDefinition();
			// The structure rep class is loaded once and cached in structureRepClass for later
			// calls.
			BMSTerminalStructureRep srep = (BMSTerminalStructureRep)bmsHelper.getOrCreateMRStructureRep(bmsMessageSet, mapperHelper.getOrCreateAndAddMRGlobalGroup(xmgd), structureRepClass==null?(structureRepClass=loadClass("com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep")):structureRepClass);
			
			if (null == srep)
				return false; //no bms structure rep not a bms message
			String mapset = srep.getMapset();
			// A structure rep with a null or empty mapset is not treated as a BMS message.
			if (mapset == null || mapset.equals(""))
				return false;
		}

		return true; //bms message
	}

	/**
	 * algorithm determining if the element belongs to message that can also be bms.
	 * 
	 */
	public static boolean isBMSNamed(XSDElementDeclaration xels) {
		if (null == xels)
			return false;
		MRMessageSet mrMessageSet = null;
		MXSDResourceImpl xsdResource =
			(MXSDResourceImpl) xels.eResource();
		IFolder messageSetFolder =
			MSGMessageSetUtils.getMessageSetFolderFromEMFObject(xels);
			
		//the element does not belong to a message set
		if (null == messageSetFolder)
			return false;

		MRMessageSet messageSet =
			new MRMessageSetHelper(messageSetFolder).getMessageSet();
		MRMapperHelper mapperHelper =
			MRMsgCollectionAdapter
				.getMRMsgCollectionAdapter(xsdResource.getMRMsgCollection())
				.getMRMapperHelper();
		MRMsgCollection mrc =
			CoreModelResourceHelper.getMRMsgCollection(xsdResource);
		BMSTerminalPhysicalRepCreateHelper bmsHelper =
			new BMSTerminalPhysicalRepCreateHelper(mrc);
		BMSTerminalMSGSetRep bmsMessageSet =
			bmsHelper.getTerminalMessageSetRep(messageSet);
		if (null == bmsMessageSet) //not a bms field
			return false;
		BMSTerminalFieldDesc field =
			bmsHelper.getTerminalInclusionRep(
				mapperHelper.getOrCreateAndAddMRLocalElement(xels),
				bmsMessageSet);
		// Only an explicit TRUE for field-named counts; a null flag gives false.
		if (null != field && field.getFieldNamed() != null
			&& field.getFieldNamed().booleanValue())
			return true;
		else
			return false;
	}

	/**
	 * algorithm determining if a message set's XSD containing this element is part of a terminal message.
	 * 
	 */
	public static boolean isTerminalMessage(XSDElementDeclaration xels) {
		if (null == xels)
			return false;
		MRMessageSet mrMessageSet = null;
		MXSDResourceImpl xsdResource =
			(MXSDResourceImpl) xels.eResource();
		IFolder messageSetFolder =
			MSGMessageSetUtils.getMessageSetFolderFromEMFObject(xels);
			
		//the element does not belong to a message set
		if (null == messageSetFolder)
			return false;
			
		MRMessageSet messageSet =
			new MRMessageSetHelper(messageSetFolder).getMessageSet();
		MRMapperHelper mapperHelper =
			MRMsgCollectionAdapter
				.getMRMsgCollectionAdapter(xsdResource.getMRMsgCollection())
				.getMRMapperHelper();
		MRMsgCollection mrc =
			CoreModelResourceHelper.getMRMsgCollection(xsdResource);
		TerminalPhysicalRepCreateHelper terminalHelper =
			new TerminalPhysicalRepCreateHelper(
				mrc);
		// Membership in a terminal message set is enough; the element itself is not inspected.
		TerminalMSGSetRep terminalMessageSet =
			terminalHelper.getTerminalMessageSetRep(messageSet);
		if (null == terminalMessageSet) //not a terminal message set
			return false;
		return true; //terminal message
	}

	/**
	 * algorithm determining if the element belongs to message that can also be terminal.
	 * 
	 */
	public static boolean isTerminalField(XSDElementDeclaration xels) {
		if (null == xels)
			return false;
		MRMessageSet mrMessageSet = null;
		MXSDResourceImpl xsdResource =
			(MXSDResourceImpl) xels.eResource();
		IFolder messageSetFolder =
			MSGMessageSetUtils.getMessageSetFolderFromEMFObject(xels);
			
		//the element does not belong to a message set
		if (null == messageSetFolder)
			return false;
			
		MRMessageSet messageSet =
			new MRMessageSetHelper(messageSetFolder).getMessageSet();
		MRMapperHelper mapperHelper =
			MRMsgCollectionAdapter
				.getMRMsgCollectionAdapter(xsdResource.getMRMsgCollection())
				.getMRMapperHelper();
		MRMsgCollection mrc =
			CoreModelResourceHelper.getMRMsgCollection(xsdResource);
		TerminalPhysicalRepCreateHelper terminalHelper =
			new TerminalPhysicalRepCreateHelper(
				mrc);
		TerminalMSGSetRep terminalMessageSet =
			terminalHelper.getTerminalMessageSetRep(messageSet);
		if (null == terminalMessageSet) //not a terminal message set
			return false;
		FieldDesc field =
			terminalHelper.getTerminalInclusionRep(
				mapperHelper.getOrCreateAndAddMRLocalElement(xels),
				terminalMessageSet);
		// A field at position 1 is not counted as a field.
		if (null != field && field.getFieldPosition().intValue() != 1)
			return true; //is a field
		else
			return false;
	}

	/** Returns the extended attribute code or value assignment for the specified field
	 *  if one of the predefined terminal field names is found, otherwise an empty string.
	 */
	public static String checkForIBMTerminalExtendAttrib(XSDElementDeclaration xsdSeleDecl) {
		
		//Check terminal field names for extend attributes
		if (CiaSystemMXSDUtil.isIBMTerminalField(xsdSeleDecl)) {
			
			//set the field to include extend attrib initialization
			if (xsdSeleDecl.getName().equals("COLOR")) {
				MDTHelper.getInstance().setExtendAttrib(true);
				return "C";
				
			} else if (CiaSystemMXSDUtil.isColor(xsdSeleDecl.getName())) {
				Object val = new CiaSystemMXSDUtil().get(xsdSeleDecl.getName());
				// Reference comparison: a lookup that returns the very same name string is treated
				// as no mapping.
				if (val != null && val != xsdSeleDecl.getName()) {
					// An explicit value assignment turns off the LEN requirement, while the COLOR
					// and HIGHLIGHTING names turn on extended attribute setup.
					MDTHelper.getInstance().setNeedsLEN(false);
					return " = " + (String)val;
				}
				
			}
			//set the field to include extend attrib initialization
			if (xsdSeleDecl.getName().equals("HIGHLIGHTING")) {
				MDTHelper.getInstance().setExtendAttrib(true);
				return "H";
				
			} else if (CiaSystemMXSDUtil.isHighlight(xsdSeleDecl.getName())) {
				Object val = new CiaSystemMXSDUtil().get(xsdSeleDecl.getName());
				if (val != null && val != xsdSeleDecl.getName()) {
					MDTHelper.getInstance().setNeedsLEN(false);
					return " = " + (String)val;
				}
				
			} 

		}
		// Also returned when a colour or highlight name has no mapped value.
		return "";		
	}
	
	public static String getDataType(LeftValue left) {
		Object obj = null;
		// With no path terms the type comes from the identifier itself; otherwise from the last
		// path element.
		if (left.getTerms()==null)
			obj = left.getId().getUserObject();
		else {
			int size = left.getTerms().getEntryCount();
			if (size > 0) {
				Object last = left.getTerms().getVector().elementAt(size-1);
				if (null != last && last instanceof PathElement) {
					obj = ((PathElement)last).getId().getUserObject();
				}
			}
		}

		String typeName = "";
		// Assumes the element has a simple type; a complex type fails the cast. Anything that is
		// not an element gives an empty string.
		if (obj instanceof XSDElementDeclaration)
			typeName = ((XSDSimpleTypeDefinition)((XSDElementDeclaration)obj).getTypeDefinition()).getBaseTypeDefinition().getName();

		return typeName;
	}

	
	static Class structureRepClass;
	/**
	 * A missing class surfaces as NoClassDefFoundError, which callers need not declare.
	 */
	static Class loadClass(String className) {
		Class clazz;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return clazz;
	}	

}
