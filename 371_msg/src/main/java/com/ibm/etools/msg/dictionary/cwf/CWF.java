/*
 * Builds the CWF wire-format dictionary group. The constructor creates an identification table, a
 * message-set table and a message table, and all three share one Values object built from the RTD.
 * The report overloads feed model objects into these tables. Only the message-set and message
 * overloads record anything; the collection and XSD overloads do nothing. Once every report is in,
 * complete() finishes each sub-table and adds, in order, a message-count column, a row-count
 * column, the three tables and the values content to this dictionary.
 */
package com.ibm.etools.msg.dictionary.cwf;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.rtd.RTD;
import com.ibm.etools.msg.dictionary.rtd.Values;
import com.ibm.etools.msg.dictionary.util.Column;
import com.ibm.etools.msg.dictionary.util.Dictionary;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class CWF
	extends Dictionary {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp."; //$NON-NLS-1$

	private MRCWFMessageSetRep _format;

	private CWFIdentification _identification;

	private CWFMessageSet _messageSet;

	private CWFMessage _message;

	private Values _values;

	private static final int ROW_COUNT_COL = 5;

	private static final String ROW_COUNT_COL_T = "Row Count"; //$NON-NLS-1$

	private static final int MSG_COUNT_COL = 6;

	private static final String MSG_COUNT_COL_T = "Message Count"; //$NON-NLS-1$

	/**
	 * The order of assignments matters. The CWFMessageSet constructor calls back through
	 * getIdentification() to register compatibility levels, so _identification must already be
	 * set. CWFMessage receives the shared Values and this dictionary for the rows it builds per
	 * message.
	 */
	public CWF(MRCWFMessageSetRep format, RTD rtd, IdentifierSet idSet) throws DictionaryException
		{
		_format = format;
		_values = new Values(rtd);
		_identification = new CWFIdentification(format, rtd.getIdentificationTable());
		_messageSet = new CWFMessageSet(format, this);
		_message = new CWFMessage(format, _values, idSet, this);
	}

	public String name() {
		return "CWFWireFormat";
	}

	public String id() {
		return _format.getName();
	}

	/**
	 * Identification keeps the format name here for its Format Identifier column. Both calls must
	 * come before complete(), or the stored settings are still unset when the columns are written.
	 */
	public void report(MRMessageSet set, MSGMessageSetHelper helper) throws DictionaryException {
		_identification.report(_format, set, helper);
		_messageSet.report(_format, set, helper);
	}

	public void report(MRMsgCollection collection) {
	}

	public void report(MRMessage message) throws DictionaryException {
		_message.report(message);
	}

	public void report(XSDFeature feature, boolean b) {
	}

	public void report(XSDTypeDefinition typeDef) {
	}

	public void report(XSDModelGroupDefinition modDef) {
	}

	public void report(XSDModelGroup mg) {
	}

	public void report(XSDAttributeGroupDefinition attDef) {
	}

	/**
	 * Values are indexed before the messages are sorted, and built only after every sub-table has
	 * completed. The message list is sorted before it completes, so its instances come out in
	 * ascending message id order. Each count is a single-row column; for example, two messages
	 * with 2 and 3 rows give a message count of 2 and a row count of 5.
	 */
	public void complete() {
		_values.index();
		_message.sort();
		_identification.complete();
		_messageSet.complete();
		_message.complete();
		_values.build();
		// The notional message count and row count columns come first, before the sub-tables
		Column messageCount = new Column(MSG_COUNT_COL, MSG_COUNT_COL_T, false);
		messageCount.addRow(_message.getMessageCount());
		addContent(messageCount);
		Column rowCount = new Column(ROW_COUNT_COL, ROW_COUNT_COL_T, false);
		rowCount.addRow(_message.getRowCount());
		addContent(rowCount);

		// Add the major sub-tables
		addContent(_identification);
		addContent(_messageSet);
		addContent(_message);
		
		// Add the values constructor as a content element in the group
		addContent(_values);
	}
	
	/**
	 * @return the identification table
	 */
	CWFIdentification getIdentification(){
		// Package-visible so that CWFMessageSet can register compatibility levels on this table
		// while it is being constructed.
		return _identification;		
	}
}
