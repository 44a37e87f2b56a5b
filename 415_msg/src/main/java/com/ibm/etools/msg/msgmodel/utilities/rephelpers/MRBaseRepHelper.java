/*
 * Supplies representation helpers with the message model factory, the model and type-descriptor
 * packages and a shared MRBaseHelper, and works out the date/time format pattern for a simple
 * type. The no-argument constructor first chains to the factory constructor, so the MRBaseHelper
 * exists before the package fields are filled. The one-argument constructor leaves both package
 * fields null.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.xsd.XSDSimpleTypeDefinition;

public abstract class MRBaseRepHelper {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected MSGModelFactory fMSGModelFactory = null;
	protected MSGModelPackage fMSGModelPackage = null;
	protected TypeDescriptorPackage fTypeDescriptorPackage = null;
	protected MRBaseHelper fMRBaseHelper = null;

	/**
	 * Takes its factory and packages from EMFUtil, so these helpers share them.
	 */
	public MRBaseRepHelper() {
		this(EMFUtil.getMSGModelFactory());
		fMSGModelPackage = EMFUtil.getMSGModelPackage();
		fTypeDescriptorPackage = EMFUtil.getTypeDescriptorPackage();
	}

	public MRBaseRepHelper(
		MSGModelFactory msgModelFactory) {
		fMSGModelFactory = msgModelFactory;
		this.fMRBaseHelper = new MRBaseHelper();
	}

	protected MSGModelFactory getMSGModelFactory() {
		return fMSGModelFactory;
	}
	
	public MRBaseHelper getMRBaseHelper() {
		return fMRBaseHelper;
	}
	
	/**
	 * Returns the message set's default pattern when the message set says to use it. Otherwise it
	 * picks a fixed pattern from the simple type's built-in base.
	 */
	public String getDateTimeFormat (XSDSimpleTypeDefinition simpleType, MRMessageSetWireFormatRep messageSetWireFormatRep) {
		
		// A null message set skips this check and goes straight to the per-type patterns.
		if (messageSetWireFormatRep != null && messageSetWireFormatRep.isUseMessageSetDefaultDateTimeFormat()) {
			return messageSetWireFormatRep.getDefaultDateTimeFormat();
		}
		else {
			// Resolving to the built-in base means a user type that restricts xsd:date still gets
			// "yyyy-MM-dd".
			String simpleTypeName = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType).getName();
			if (simpleTypeName.equals("dateTime")) {
				return "yyyy-MM-dd'T'HH:mm:ssZZZ";
			}
			else if (simpleTypeName.equals("time")) {
				return "HH:mm:ssZZZ";
			}
			else if (simpleTypeName.equals("date")) {
				return "yyyy-MM-dd";
			}
			else if (simpleTypeName.equals("gYearMonth")) {
				return "yyyy-MM";
			}
			else if (simpleTypeName.equals("gYear")) {
				return "yyyy";
			}
			else if (simpleTypeName.equals("gMonthDay")) {
				return "--MM-dd";
			}
			else if (simpleTypeName.equals("gDay")) {
				return "---dd";
			}
			else if (simpleTypeName.equals("gMonth")) {
				return "--MM--";
			}
			else {
				// Any other base type, such as string, falls back to the message set's default
				// pattern.
				return messageSetWireFormatRep.getDefaultDateTimeFormat();
			}
		}
	}

}
