/*
 * Collects XML physical-format diagnostics for one message by running MRXMLMessageRepValidator
 * once per MRXML message set rep. Each result is appended to a single returned list, which is
 * empty when the set has no such reps.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLMessageRepHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MRMessageValidator {
	
	public static final String copyright = "Licensed Material - Property of Examplesoft "
										 + "5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. "
										 + "US Government Users Restricted Rights - Use,"
										 + "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	static List validate(MessageSetHelper msh, MRMessage mrmE) {
		List list = new ArrayList();

						/* Physical Representation Validation */
						Iterator msgsetRepIterator = msh.getMRXMLMessageSetRep().iterator();
						while(msgsetRepIterator.hasNext())
						{
							MRXMLMessageSetRep proxy = (MRXMLMessageSetRep) msgsetRepIterator.next();
							// The message must be a RefBaseObject whose container is an
							// MRMsgCollection, or these casts throw ClassCastException. That
							// collection's schema picks the collection adapter.
							MRMsgCollection mrc = (MRMsgCollection)((RefBaseObject)mrmE).refContainer();						
							MRXMLMessageRepHelper mrXMLMessageRepHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mrc.getXSDSchema()).getMRXMLPhysicalRepHelper().getMRXMLMessageRepHelper(mrmE, proxy);
							// The validator receives the message rep together with the helper that
							// supplied it and the set rep.
							list.addAll(MRXMLMessageRepValidator.validate(mrmE, mrXMLMessageRepHelper.getMRXMLMessageRep(), mrXMLMessageRepHelper, proxy));
			/* end of loop through MRXMLMessageSets */
						}
					
		return list;

	}

}
