/*
 * Builds the XML wire-format dictionary for one XML message set representation. The constructor
 * creates seven tables, each seeded from the matching table of the supplied RTD, and hands the
 * shared identifier set to the tag, type member and type tables. As a ModelListener it receives
 * report callbacks for the message set, message collections, messages, features, types and groups,
 * and passes each to the tables that record it. complete() then sorts, indexes and finalizes the
 * tables and adds them as content in a fixed sequence.
 */
package com.ibm.etools.msg.dictionary.xml;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.ModelListener;
import com.ibm.etools.msg.dictionary.rtd.RTD;
import com.ibm.etools.msg.dictionary.util.Dictionary;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class XWF extends Dictionary implements ModelListener {

    public static final String copyright =
    "Licensed Material - Property of ExampleSoft" + " 5724-E11, 5724-E26 " + "(c)Copyright ExampleSoft 2002, 2005 - " + "All Rights Reserved. " + "US Government Users Restricted Rights - "
            + "Use," + "duplication or disclosure restricted by GSA " + "ADP Schedule Contract with ExampleSoft.";

    /**
     * The representation whose name becomes id() and which is passed on to most report calls.
     */
    private MRXMLMessageSetRep _format;

    private XWFIdentification _identification;
    private XWFMessageSet _messageSet;
    private XWFTag _tag;
    private XWFTypeMember _typeMember;
    private XWFType _type;
    private XWFMemberIdIndex _memberIdIndex;
    private XWFNamespace _namespace;

    /**
     * The format, the RTD tables and the identifier set all come from the caller; the tables are
     * built only here, so each dictionary owns one set.
     */
    public XWF(MRXMLMessageSetRep format, RTD rtd, IdentifierSet identifierSet) throws DictionaryException {
        super();
        _format = format;
        _namespace = new XWFNamespace(this, rtd);
        _identification = new XWFIdentification(format, rtd.getIdentificationTable());
        _messageSet = new XWFMessageSet(format, rtd.getMessageSetTable(), this);
        _tag = new XWFTag(format, rtd.getTagTable(), this, identifierSet);
        _typeMember = new XWFTypeMember(format, rtd.getTypeMemberTable(), this, identifierSet);
        _type = new XWFType(rtd.getTypeTable(), this, identifierSet);
        _memberIdIndex = new XWFMemberIdIndex(format, rtd.getTypeMemberIndexTable());
    }

    public String name() {
        return "XMLWireFormat";
    }

    public String id() {
        return _format.getName();
    }

    /**
     * Call this once, after all report callbacks; a second call would add the tables again and
     * append duplicate member-id entries. The three sorts must come before _memberIdIndex.index,
     * which records each type member's position in the sorted list. Indexing before the sort would
     * point member ids at the wrong entries.
     */
    public void complete() throws DictionaryException {
        _tag.sort();
        _type.sort();
        _typeMember.sort();
        _memberIdIndex.index(_typeMember);
        _namespace.index();
        _identification.complete();
        _messageSet.complete();
        _namespace.complete();

        // The tables are added in this fixed sequence only after they have been finalized.
        addContent(_identification);
        addContent(_messageSet);
        addContent(_tag);
        addContent(_typeMember);
        addContent(_type);
        addContent(_memberIdIndex);
        addContent(_namespace);
    }

    /**
     * This call is what gives the identification table its format identifier; it must come before
     * complete() or that column holds null.
     */
    public void report(MRMessageSet messageSet, MSGMessageSetHelper helper) throws DictionaryException {
        _identification.report(_format, messageSet, helper);
        _messageSet.report(_format, messageSet, helper);
        _tag.report(messageSet);
        _namespace.report(_format, messageSet, helper);
    }

    /**
     * Message collections feed only the type table.
     */
    public void report(MRMsgCollection collection) {
        _type.report(collection);
    }

    /**
     * Messages and features (below) feed only the tag table.
     */
    public void report(MRMessage message) {
        _tag.report(_format, message);
    }

    public void report(XSDFeature item, boolean isAttribute) {
        _tag.report(_format, item, isAttribute);
    }

    /**
     * Types and both kinds of model group are recorded twice, first in the type table and then as
     * members in the type member table.
     */
    public void report(XSDTypeDefinition type) throws DictionaryException {
        _type.report(type);
        _typeMember.report(_format, type);
    }

    public void report(XSDModelGroupDefinition group) throws DictionaryException {
        _type.report(group);
        _typeMember.report(_format, group);
    }

    public void report(XSDModelGroup group) throws DictionaryException {
        _type.report(group);
        _typeMember.report(_format, group);
    }

    /**
     * Attribute group definitions are ignored; no table records them.
     */
    public void report(XSDAttributeGroupDefinition attribGroup) {
        // do nothing
    }

    /**
     * These getters return the live tables, so other tables can reach their siblings through this
     * dictionary.
     */
    public XWFIdentification getIdentificationTable() {
        return _identification;
    }

    public XWFNamespace getNamespaceTable() {
        return _namespace;
    }

    public XWFType getTypeTable() {
        return _type;
    }

    public XWFTag getTagTable() {
        return _tag;
    }

    public XWFTypeMember getTypeMemberTable() {
        return _typeMember;
    }

}
