/*
 * An EMF adapter that creates CWF representations for a message collection. register passes each
 * call to an MRCWFPhysicalRepCreateHelper built once per adapter for that collection. getName and
 * query return null, and setName has no effect.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.typedescriptor.InstanceTDBase;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.xsd.XSDComponent;

public class MRMessageCWFAdapterImpl extends AdapterImpl {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected MRCWFPhysicalRepCreateHelper fCWFRepHelper = null;

	public MRMessageCWFAdapterImpl(MRMsgCollection mrMsgCollection) {
		fCWFRepHelper = new MRCWFPhysicalRepCreateHelper(mrMsgCollection);
	}

	/**
	 * The message set representation, schema component, instance type descriptor and release
	 * condition are passed on unchanged to createCWFRepresentation.
	 */
	public void register(MRCWFMessageSetRep mrmRep, XSDComponent comp, InstanceTDBase instanceTD, int releaseCondition) {
		fCWFRepHelper.createCWFRepresentation(mrmRep, comp, instanceTD, releaseCondition);
	}

	public String getName () {
		return null;
	}
	
	public void setName (String name) {
			return;
	}
	
	public InstanceTDBase query(String key) {
		return null;
	}

}
