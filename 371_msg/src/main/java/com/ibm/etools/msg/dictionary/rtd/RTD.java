/*
 * Assembles a runtime dictionary out of separate tables. It listens to a model walk through report
 * callbacks and hands each reported message set, message, feature, type definition or model group
 * to the tables that record it. The constructor creates the tables in dependency order, because
 * Tag reads the ValueSet, Values and Namespace tables through this class's getters when it is
 * built. complete() must run after all reports: it sorts rows by numeric key, links tables through
 * indexes, validates facets, builds some tables and registers every table as content. The getters
 * let the tables reach one another.
 */
package com.ibm.etools.msg.dictionary.rtd;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.DictionaryReport;
import com.ibm.etools.msg.dictionary.ModelListener;
import com.ibm.etools.msg.dictionary.util.Dictionary;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class RTD extends Dictionary implements ModelListener {

  public final static String copyright = "(c) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

  DictionaryReport _report;
  private Identification _identification;
  private MessageSet _messageSet;
  private Tag _tag;
  private TypeMember _typeMember;
  private MemberIdToTypeMemberIndex _typeMemberIndex;
  private Type _type;
  private ValueSet _valueSet;
  private Values _values;
  private Namespace _namespace;
  private Message _message;

  public RTD(IdentifierSet idSet, DictionaryReport dr) {
    _report = dr;
    // Values is created before ValueSet, which receives it, and ValueSet, Values and Namespace are
    // created before Tag, whose constructor fetches them through the getters; moving a line could
    // leave Tag holding null references.
    _values = new Values(this);
    _valueSet = new ValueSet(_values);
    _namespace = new Namespace(this);
    _identification = new Identification(this);
    _messageSet = new MessageSet(this);
    _tag = new Tag(idSet, this);
    _typeMember = new TypeMember(idSet);
    _typeMemberIndex = new MemberIdToTypeMemberIndex();
    _type = new Type(idSet, _namespace, this);
    _message = new Message(idSet, this);
  }

  public String name() {
    return "LogicalFormat2"; //$NON-NLS-1$
  }

  public String id() {
    return null;
  }

  /**
   * Call only once all report callbacks have been delivered, since every step works on the rows
   * collected so far.
   */
  public void complete() {

    // This section does basic 
    // sorting of numeric keys
    _tag.sort();
    _type.sort();
    _typeMember.sort();
    _message.sort();
    // The index is built from the TypeMember rows only after they have been sorted.
    _typeMemberIndex.index(_typeMember);

    // This section connects tables
    // to indexes.
    _values.index();
    _valueSet.index();
    _namespace.index();
    // Each tag converts its type id into a row position of the Type table, so Type has to be
    // sorted first.
    _tag.index(_type);
    _typeMember.index(_tag, _type);
    _type.index(_typeMember);

    // Validate facet values that need to
    // be checked after all values are collected
    _tag.validateFacets();

    // build the tables in the
    // appropriate order
    _identification.build();
    _messageSet.build();
    _valueSet.build();
    _values.build();
    _namespace.build();

    // add them to the internal data
    // structure
    addContent(_identification);
    // Tag, TypeMember, the member index, Type and Message are not passed to build() above; they
    // are only sorted and indexed. Content is added in this fixed order.
    addContent(_messageSet);
    addContent(_tag);
    addContent(_typeMember);
    addContent(_typeMemberIndex);
    addContent(_type);
    addContent(_valueSet);
    addContent(_values);
    addContent(_namespace);
    addContent(_message);

  }

  /**
   * Issued for every identifier set entity
   * @param msgCollection
   */
  public void report(MRMsgCollection msgCollection) {
    // Identifier set collections are passed only to the Type table.
    _type.report(msgCollection);
  }

  /**
   * Issued for every message set
   * @param mset
   */
  public void report(MRMessageSet mset, MSGMessageSetHelper msb) {
    // Each message set is passed to three tables, in this order, along with its helper.
    _identification.report(mset, msb);
    _messageSet.report(mset, msb);
    _type.report(mset, msb);

  }
  /**
   * Issued for every message entity
   * @param message
   */
  public void report(MRMessage message) {
    // Each message adds a Tag row and a Message row.
    _tag.report(message);
    _message.report(message);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.dictionary.ModelListener#report(org.eclipse.xsd.XSDFeature, boolean)
   */
  public void report(XSDFeature feature, boolean noPrefix) {
    _tag.report(feature, noPrefix);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.dictionary.ModelListener#report(org.eclipse.xsd.XSDTypeDefinition)
   */
  public void report(XSDTypeDefinition typeDefn) throws DictionaryException {
    // Type is updated before TypeMember for each type definition; a DictionaryException from
    // either stops the sequence.
    _type.report(typeDefn);
    _typeMember.report(typeDefn);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.dictionary.ModelListener#report(org.eclipse.xsd.XSDModelGroupDefinition)
   */
  public void report(XSDModelGroupDefinition model) throws DictionaryException {
    _type.report(model);
    _typeMember.report(model);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.dictionary.ModelListener#report(org.eclipse.xsd.XSDModelGroup)
   */
  public void report(XSDModelGroup model) throws DictionaryException {
    _type.report(model);
    _typeMember.report(model);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.dictionary.ModelListener#report(org.eclipse.xsd.XSDAttributeGroupDefinition)
   */
  public void report(XSDAttributeGroupDefinition model) {
  }

  /**
   * These getters return the single instances built in the constructor, and the tables use them to
   * find each other.
   */
  public Identification getIdentificationTable() {
    return _identification;
  }

  public MessageSet getMessageSetTable() {
    return _messageSet;
  }

  public Tag getTagTable() {
    return _tag;
  }

  public Type getTypeTable() {
    return _type;
  }

  public TypeMember getTypeMemberTable() {
    return _typeMember;
  }

  public MemberIdToTypeMemberIndex getTypeMemberIndexTable() {
    return _typeMemberIndex;
  }

  public Values getValuesTable() {
    return _values;
  }

  public ValueSet getValueSetTable() {
    return _valueSet;
  }

  public Namespace getNamespaceTable() {
    return _namespace;
  }

  public Message getMessageTable() {
    return _message;
  }

  public DictionaryReport getReport() {
    return _report;
  }
}
