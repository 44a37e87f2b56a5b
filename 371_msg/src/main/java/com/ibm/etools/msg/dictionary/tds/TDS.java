/*
 * Assembles a TDS dictionary from seven tables, each built from the matching table of the given
 * RTD, and fills them as the report overloads are called. Each report overload sends a model
 * object to the tables that record it. Types, model groups and group definitions go to both the
 * type and type-member tables, messages and features go to the tag table, and the message set goes
 * to the message-set table. complete() must run after all reports. It sorts the tables, derives
 * the index and values tables from the filled ones, finishes the identification row and adds every
 * table as content in a fixed order.
 */
package com.ibm.etools.msg.dictionary.tds;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.ModelListener;
import com.ibm.etools.msg.dictionary.rtd.RTD;
import com.ibm.etools.msg.dictionary.rtd.Values;
import com.ibm.etools.msg.dictionary.util.Dictionary;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class TDS extends Dictionary implements ModelListener {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright "
			+ "IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returned by name() and replaceable through setName(), unlike id(), which always comes from
	 * the format's name.
	 */
	String _name = "TDSWireFormat";
	private TDSIdentification _identification;
	private TDSMessageSet _messageSet;
	private TDSTag _tag;
	private TDSTypeMember _typeMember;
	private TDSMemberIdIndex _typeMemberIndex;
	private TDSType _type;
	private Values _values;
	private MRTDSMessageSetRep _format;

	public TDS(MRTDSMessageSetRep fmt, RTD rtd, IdentifierSet idSet) throws DictionaryException {
		super();
		_identification = new TDSIdentification(fmt, rtd.getIdentificationTable(), this);
		// Identification must exist before this line, because the TDSMessageSet constructor calls
		// back through getIdentificationTable() to raise the compatibility level; swapping the two
		// lines would hand it a null field.
		_messageSet = new TDSMessageSet(fmt, rtd.getMessageSetTable(), this);
		// Built from the whole RTD rather than from one of its tables, and filled only later by
		// index() and build() in complete().
		_values = new Values(rtd);
		_tag = new TDSTag(fmt, rtd.getTagTable(), this, idSet);
		_typeMember = new TDSTypeMember(fmt, rtd.getTypeMemberTable(), this, idSet);
		_typeMemberIndex = new TDSMemberIdIndex(fmt, rtd.getTypeMemberIndexTable());
		_type = new TDSType(fmt, rtd.getTypeTable(), this, idSet);
		_format = fmt;
	}

	public String name() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	/**
	 * The same format name that TDSIdentification writes into its Format Identifier column.
	 */
	public String id() {
		return _format.getName();
	}

	/**
	 * Call only once all report calls are done, since the sorts and derived tables work on
	 * whatever the tables hold at this point.
	 */
	public void complete() throws DictionaryException {
		// sort any tables which require sorting
		_tag.sort();
		_type.sort();
		_typeMember.sort();

		// build tables constructed from the contents of other tables
		_typeMemberIndex.index(_typeMember);
		_values.index();
		_values.build();

		// Done after every constructor and report, so the row it builds picks up the compatibility
		// level as raised by then.
		_identification.complete();

		// add tables to the main table
		addContent(_identification);
		addContent(_messageSet);
		addContent(_tag);
		addContent(_typeMember);
		addContent(_typeMemberIndex);
		addContent(_type);
		addContent(_values);
	}

	public void report(MRMsgCollection c) {
		_type.report(c);
	}

	public void report(MRMessageSet s, MSGMessageSetHelper mdg) {
		_messageSet.report(s, mdg);

	}

	public void report(MRMessage message) {
		_tag.report(message);
	}

	public void report(XSDFeature feature, boolean isGlobal) {
		_tag.report(feature, isGlobal);
	}

	/**
	 * Each type goes to the type table first and then to the type-member table; the two
	 * model-group overloads below follow the same order.
	 */
	public void report(XSDTypeDefinition type) throws DictionaryException {
		_type.report(type);
		_typeMember.report(type);
	}

	public void report(XSDModelGroupDefinition group) throws DictionaryException {
		_type.report(group);
		_typeMember.report(group);
	}

	public void report(XSDModelGroup type) throws DictionaryException {
		_type.report(type);
		_typeMember.report(type);
	}

	/**
	 * Attribute group definitions are accepted but recorded in no table.
	 */
	public void report(XSDAttributeGroupDefinition group) {
	}

	public TDSIdentification getIdentificationTable() {
		return _identification;
	}

	public TDSMessageSet getMessageSetTable() {
		return _messageSet;
	}

	public TDSTag getTagTable() {
		return _tag;
	}

	public TDSType getTypeTable() {
		return _type;
	}

	public TDSTypeMember getTypeMemberTable() {
		return _typeMember;
	}

	public TDSMemberIdIndex getTypeMemberIndexTable() {
		return _typeMemberIndex;
	}

	public Values getValuesTable() {
		return _values;
	}
}
