/*
 * Builds, for each kind of node selected in the message set editor, the list of property pages to
 * show, where each entry is a small tree of PropertiesPage objects joined with addChild and
 * addChildren. Most node builders return three top-level pages in this order: a logical page
 * holding the node's own editing page; a physical page holding one collection page per CWF, XML
 * and TDS message set representation (in that order) followed by pages from a
 * PhysicalFormatExtensionPropertyPagesProvider; and a documentation page. The representation lists
 * come from inherited getters and are read again on every call. initialize must run first, because
 * every builder except the named component, category and file ones calls into the extension
 * provider that initialize creates.
 */
package com.ibm.etools.msg.editor.properties.provider;

import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.category.MessageCategoryNode;
import com.ibm.etools.msg.editor.elements.mset.MSetMSGNamedComponentNode;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractComplexTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.AnyAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.AnyElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeGroupRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.BaseComplexTypeByExtensionNode;
import com.ibm.etools.msg.editor.elements.mxsd.ElementRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalComplexTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.IdentityConstraintNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalComplexTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementWithMRMBaseTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.MRMEmbeddedSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.MRMessageNode;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDFileNode;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.MSetDocumentationPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.category.MessageCategoryCollectionPage;
import com.ibm.etools.msg.editor.properties.category.MessageCategoryMemberPage;
import com.ibm.etools.msg.editor.properties.mset.MSetCWFMessageSetRepPage;
import com.ibm.etools.msg.editor.properties.mset.MSetMSGNamedComponentPage;
import com.ibm.etools.msg.editor.properties.mset.MSetPhysicalFormatRepCollectionPage;
import com.ibm.etools.msg.editor.properties.mset.MSetTDSMessageSetRepPage;
import com.ibm.etools.msg.editor.properties.mset.MSetXMLMessageSetRepPage;
import com.ibm.etools.msg.editor.properties.mset.MessageSetPage;
import com.ibm.etools.msg.editor.properties.mxsd.AnyElementPage;
import com.ibm.etools.msg.editor.properties.mxsd.AttributeGroupRefPage;
import com.ibm.etools.msg.editor.properties.mxsd.AttributeRefPage;
import com.ibm.etools.msg.editor.properties.mxsd.CWFInclusionRepBinaryPage;
import com.ibm.etools.msg.editor.properties.mxsd.CWFInclusionRepBooleanPage;
import com.ibm.etools.msg.editor.properties.mxsd.CWFInclusionRepDateTimePage;
import com.ibm.etools.msg.editor.properties.mxsd.CWFInclusionRepDecimalPage;
import com.ibm.etools.msg.editor.properties.mxsd.CWFInclusionRepFloatPage;
import com.ibm.etools.msg.editor.properties.mxsd.CWFInclusionRepIntegerPage;
import com.ibm.etools.msg.editor.properties.mxsd.CWFInclusionRepStringPage;
import com.ibm.etools.msg.editor.properties.mxsd.CWFInclusionRepStructurePage;
import com.ibm.etools.msg.editor.properties.mxsd.ComplexTypePage;
import com.ibm.etools.msg.editor.properties.mxsd.ElementRefPage;
import com.ibm.etools.msg.editor.properties.mxsd.GlobalAttributeGroupPage;
import com.ibm.etools.msg.editor.properties.mxsd.GlobalAttributePage;
import com.ibm.etools.msg.editor.properties.mxsd.GlobalAttributeTDSAttributeRepPage;
import com.ibm.etools.msg.editor.properties.mxsd.GlobalAttributeXMLAttributeRepPage;
import com.ibm.etools.msg.editor.properties.mxsd.GlobalElementPage;
import com.ibm.etools.msg.editor.properties.mxsd.GlobalElementTDSElementRepPage;
import com.ibm.etools.msg.editor.properties.mxsd.GlobalElementXMLElementRepPage;
import com.ibm.etools.msg.editor.properties.mxsd.GlobalGroupPage;
import com.ibm.etools.msg.editor.properties.mxsd.GroupRefPage;
import com.ibm.etools.msg.editor.properties.mxsd.LocalAttributePage;
import com.ibm.etools.msg.editor.properties.mxsd.LocalAttributeTDSAttributeRepPage;
import com.ibm.etools.msg.editor.properties.mxsd.LocalElementPage;
import com.ibm.etools.msg.editor.properties.mxsd.LocalElementTDSElementRepPage;
import com.ibm.etools.msg.editor.properties.mxsd.LocalElementWithMRMBaseComplexTypePage;
import com.ibm.etools.msg.editor.properties.mxsd.LocalElementWithMRMBaseTypePage;
import com.ibm.etools.msg.editor.properties.mxsd.LocalElementWithMRMBaseXMLInclusionRep;
import com.ibm.etools.msg.editor.properties.mxsd.LocalGroupPage;
import com.ibm.etools.msg.editor.properties.mxsd.LocalGroupTDSStructureRepPage;
import com.ibm.etools.msg.editor.properties.mxsd.MRMEmbeddedSimpleTypeParticlePage;
import com.ibm.etools.msg.editor.properties.mxsd.MRMEmbeddedXMLInclusionRepPage;
import com.ibm.etools.msg.editor.properties.mxsd.MRMessagePage;
import com.ibm.etools.msg.editor.properties.mxsd.MRMessageTDSMessageRepPage;
import com.ibm.etools.msg.editor.properties.mxsd.MRMessageXMLMessageRepPage;
import com.ibm.etools.msg.editor.properties.mxsd.MXSDFileImportCollectionPage;
import com.ibm.etools.msg.editor.properties.mxsd.MXSDFileImportPage;
import com.ibm.etools.msg.editor.properties.mxsd.MXSDFileIncludeCollectionPage;
import com.ibm.etools.msg.editor.properties.mxsd.MXSDFileIncludePage;
import com.ibm.etools.msg.editor.properties.mxsd.MXSDFilePage;
import com.ibm.etools.msg.editor.properties.mxsd.MXSDFileRedefineCollectionPage;
import com.ibm.etools.msg.editor.properties.mxsd.MXSDFileRedefinePage;
import com.ibm.etools.msg.editor.properties.mxsd.SimpleTypeFacetPage;
import com.ibm.etools.msg.editor.properties.mxsd.SimpleTypeListPage;
import com.ibm.etools.msg.editor.properties.mxsd.SimpleTypeRestrictionPage;
import com.ibm.etools.msg.editor.properties.mxsd.SimpleTypeUnionPage;
import com.ibm.etools.msg.editor.properties.mxsd.TDSInclusionRepPage;
import com.ibm.etools.msg.editor.properties.mxsd.TDSStructureRepPage;
import com.ibm.etools.msg.editor.properties.mxsd.WildCardPage;
import com.ibm.etools.msg.editor.properties.mxsd.XMLInclusionRepPage;
import com.ibm.etools.msg.editor.properties.mxsd.XSDDocumentationPage;
import com.ibm.etools.msg.editor.util.CWFRepeatReferenceListGenerator;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDIdentityConstraintCategory;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.impl.XSDImportImpl;
import org.eclipse.xsd.impl.XSDRedefineImpl;

/**
 * Property Pages Provider
 */
public class MSGPropertyPagesProvider extends MSGAbstractPropertyPagesProvider
{

  public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006" + " - All Rights Reserved. US Government Users Restricted Rights" + " - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Provider of the physical format extension pages.
   */
  private PhysicalFormatExtensionPropertyPagesProvider fPhysicalExtensionPageProvider;

  /**
   * @param messageSetNode
   * @return List
   */
  public List getMessageSetNodePropertyPages(MessageSetNode messageSetNode)
  {
    // Unlike the node builders below, this one puts MessageSetPage and the description page
    // straight into the result instead of wrapping them with createLogicalPage or
    // createDocumentationPage. The result therefore holds exactly three pages: the logical page,
    // the physical collection and the description page.
    List result = new ArrayList();

    // Logical Property Page.
    MessageSetPage messageSetPage = new MessageSetPage(messageSetNode);
    messageSetPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.MessageSetPage"); //$NON-NLS-1$
    result.add(messageSetPage);

    new MRMessageSetRepHelper(messageSetNode.getMessageSet());

    // Physical Property Page.
    PropertiesPage physicalPage = new MSetPhysicalFormatRepCollectionPage(messageSetNode);

    // Adds one MSetCWFMessageSetRepPage per CWF representation, under the physical collection and
    // in list order. When the set has no CWF representations the loop adds nothing, and the
    // collection keeps only whatever the later loops and the extension provider add.
    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) iter.next();

      PropertiesPage repPage = new MSetCWFMessageSetRepPage(messageSetNode, cwfRep);
      repPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.MessageSetCWFMessageSetRepPage"); //$NON-NLS-1$
      physicalPage.addChild(repPage);
    }

    // The XML representation pages are added after the CWF ones, so the collection's children come
    // grouped by representation kind rather than mixed.
    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) iter.next();

      PropertiesPage repPage = new MSetXMLMessageSetRepPage(messageSetNode, xmlRep);
      repPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.MessageSetXMLMessageSetRepPage"); //$NON-NLS-1$
      physicalPage.addChild(repPage);
    }

    // The TDS representation pages come third. Each one gets the same help context ID whichever
    // TDS representation it edits.
    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep taggedRep = (MRTDSMessageSetRep) iter.next();

      PropertiesPage repPage = new MSetTDSMessageSetRepPage(messageSetNode, taggedRep);
      repPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.MessageSetTDSMessageSetRepPage"); //$NON-NLS-1$
      physicalPage.addChild(repPage);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getMessageSetNodePropertyPages(messageSetNode));

    // The extension pages were appended after all three representation loops, so in the physical
    // collection they always follow the CWF, XML and TDS pages.
    result.add(physicalPage);

    // Description Property Page.
    PropertiesPage description = new MSetDocumentationPage(this.getDomainModel(), messageSetNode.getMessageSet());
    // The description page edits the message set object itself rather than an XSD component, which
    // is why it is an MSetDocumentationPage and not the XSDDocumentationPage the schema nodes use.
    description.setHelpContextID("com.ibm.etools.sfm.msg.editor.MessageSetDocumentationPage"); //$NON-NLS-1$
    result.add(description);

    return result;
  }

  /**
   * @param msetMSGNamedComponentNode
   * @return List
   */
  public List getMSetMSGNamedComponentNodePropertyPages(MSetMSGNamedComponentNode msetMSGNamedComponentNode)
  {
    // Named components get a one-page list: no physical or documentation page is built and the
    // extension provider is never consulted, so this builder does not depend on initialize having
    // created that provider.
    List result = new ArrayList();
    // Logical Property Page.
    result.add(new MSetMSGNamedComponentPage(this.getDomainModel(), msetMSGNamedComponentNode));
    return result;
  }

  /**
   * Returns a list of property pages to be displayed for the specified Node
   *
   * @param messageCategory
   * @return List
   */
  public List getMessageCategoryNodePropertyPages(MessageCategoryNode messageCategory)
  {

    // The result holds a single top-level page, the category collection. Every member page is
    // nested under it rather than added to the result, so a category with no members yields one
    // collection page with no children.
    List result = new ArrayList();
    MRMessageCategory category = messageCategory.getMessageCategory();

    MSGEditorPlugin.getMSGString("Messages.Prop.Node.MessageCategory"); //$NON-NLS-1$

    // Collection Page for the MessageCategory
    PropertiesPage categoryCollectionPage = new MessageCategoryCollectionPage(messageCategory);
    // The icon path is resolved through the editor plugin's image registry. The collection page is
    // the only page in this file that is given an image.
    categoryCollectionPage.setImage(MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/msgcollection_obj.gif")); //$NON-NLS-1$
    categoryCollectionPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.MessageCategoryCollectionPage"); //$NON-NLS-1$
    result.add(categoryCollectionPage);

    // Property Pages for each of the message elements that form part of the category.
    for (Iterator iter = category.getMRMessageCategoryMember().iterator(); iter.hasNext();)
    {
      // Members are walked in the order the category's member list holds them, so the order of the
      // member pages under the collection matches that list one for one.
      MRMessageCategoryMember member = (MRMessageCategoryMember) iter.next();
      member.getMRMessage();

      // Each member page gets both the category node and its member, so edits made on it can be
      // tied back to the category that owns the member.
      PropertiesPage categoryMemberPage = new MessageCategoryMemberPage(messageCategory, member);
      categoryMemberPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.MessageCategoryMemberPage"); //$NON-NLS-1$
      categoryCollectionPage.addChild(categoryMemberPage);
    }

    return result;
  }

  /**
   * @param anyAttributeNode
   * @return List
   */
  public List getAnyAttributeNodePropertyPages(AnyAttributeNode anyAttributeNode)
  {
    // The wildcard object is shared by the logical page and the documentation page, so both edit
    // the same XSDWildcard component of the any-attribute.
    List result = new ArrayList();
    XSDWildcard wildCard = anyAttributeNode.getWildCard();

    // Logical Property Pages
    PropertiesPage logicalPage = createLogicalPage();
    // The heading label is looked up once and reused as the wildcard page heading, as the label of
    // every not-available page and as the documentation page label. Changing the message key
    // therefore renames all of them together.
    String propHeadingName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyAttribute"); //$NON-NLS-1$

    PropertiesPage anyAttributePage = new WildCardPage(anyAttributeNode, wildCard, propHeadingName);
    anyAttributePage.setHelpContextID("com.ibm.etools.sfm.msg.editor.AnyAttributePage"); //$NON-NLS-1$
    logicalPage.addChild(anyAttributePage);
    result.add(logicalPage);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    // No representation-specific editing page is built for a wildcard. Each CWF, XML and TDS
    // representation gets a collection page, named after it, whose only child comes from
    // createNotAvailableCollectionPage. With two CWF reps and one TDS rep, for example, the
    // physical page gets three such collections before the extension pages.
    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());

      cwf.addChild(createNotAvailableCollectionPage(propHeadingName));
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());

      xml.addChild(createNotAvailableCollectionPage(propHeadingName));
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
      tds.addChild(createNotAvailableCollectionPage(propHeadingName));
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getAnyAttributeNodePropertyPages(anyAttributeNode));
    result.add(physicalPage);

    // Documentation Property Page
    PropertiesPage documentation = createDocumentationPage();
    // The documentation page is attached to the wildcard itself, so any annotation it edits
    // belongs to the anyAttribute component.
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), wildCard, propHeadingName);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param anyElementNode
   * @return List
   */
  public List getAnyElementNodePropertyPages(AnyElementNode anyElementNode)
  {
    // This builds the same tree as the any-attribute builder, except that the logical child is an
    // AnyElementPage, which takes no heading label.
    List result = new ArrayList();
    XSDWildcard wildCard = anyElementNode.getWildCard();

    String propHeadingName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyElement"); //$NON-NLS-1$

    // Logical Pages
    PropertiesPage logicalPage = createLogicalPage();

    // AnyElementPage receives the node as well as its wildcard, matching the pattern the other
    // logical pages follow.
    PropertiesPage wildCardPage = new AnyElementPage(anyElementNode, wildCard);
    wildCardPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.AnyElementPage"); //$NON-NLS-1$
    logicalPage.addChild(wildCardPage);
    result.add(logicalPage);

    // Physical(MXSD) Property Pages.
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    // Every representation kind again gets only a not-available child for an any-element, so the
    // physical page mirrors the list of representations without offering fields to edit.
    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());
      cwf.addChild(createNotAvailableCollectionPage(propHeadingName));
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());

      xml.addChild(createNotAvailableCollectionPage(propHeadingName));
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());

      tds.addChild(createNotAvailableCollectionPage(propHeadingName));
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getAnyElementNodePropertyPages(anyElementNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();
    // The documentation page uses the same wildcard and heading label as the logical page, keeping
    // the two titles consistent.
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), wildCard, propHeadingName);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param attributeGroupRefNode
   * @return List
   */
  public List getAttributeGroupRefNodePropertyPages(AttributeGroupRefNode attributeGroupRefNode)
  {
    // The one attribute group definition returned for the reference node drives both the logical
    // page and the documentation page of this list.
    List result = new ArrayList();
    XSDAttributeGroupDefinition attributeGroupRef = attributeGroupRefNode.getAttributeGroup();
    String attributeGroupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeGroupRef"); //$NON-NLS-1$

    // Logical Property Pages.
    PropertiesPage logicalPage = createLogicalPage();

    PropertiesPage attributeGroupRefPage = new AttributeGroupRefPage(attributeGroupRefNode, attributeGroupRef);
    attributeGroupRefPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.AttributeGroupRefPage"); //$NON-NLS-1$
    logicalPage.addChild(attributeGroupRefPage);
    result.add(logicalPage);

    // Physical(MXSD) Property Pages.
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    // An attribute group reference has no per-representation settings here. The CWF, XML and TDS
    // collections each hold just the page from createNotAvailableCollectionPage, labelled with the
    // attribute group reference text.
    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());

      cwf.addChild(createNotAvailableCollectionPage(attributeGroupLabel));
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());
      xml.addChild(createNotAvailableCollectionPage(attributeGroupLabel));
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());

      tds.addChild(createNotAvailableCollectionPage(attributeGroupLabel));
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getAttributeGroupRefNodePropertyPages(attributeGroupRefNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();

    // The documentation page edits annotations on the same definition object that the logical page
    // shows.
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), attributeGroupRef, attributeGroupLabel);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);

    result.add(documentation);

    return result;
  }

  /**
   * @param attributeRefNode
   * @return List
   */
  public List getAttributeRefNodePropertyPages(AttributeRefNode attributeRefNode)
  {
    // Two declarations are read. attributeRef, as returned for the node, feeds the logical and
    // documentation pages. resolvedAttribute, from getResolvedAttributeDeclaration, drives the CWF
    // page choice and supplies the type passed to the XML page.
    List result = new ArrayList();
    XSDAttributeDeclaration attributeRef = attributeRefNode.getAttribute();

    XSDAttributeDeclaration resolvedAttribute = attributeRefNode.getResolvedAttributeDeclaration();

    MRAttributeRef mrAttributeRef = attributeRefNode.getMRAttributeRef();
    // The length list is computed once, from the reference, and shared by every CWF and TDS page
    // built in this call. Each representation loop therefore offers the same choices.
    List integerAttributeLengthList = LabelValuePairHelper.getAllIntegerAttributesAboveAndInTheSameScope(attributeRef);

    String attributeRefLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeRef"); //$NON-NLS-1$

    // Logical Property Pages
    PropertiesPage logical = createLogicalPage();

    PropertiesPage attributeRefPage = new AttributeRefPage(attributeRefNode, attributeRef, mrAttributeRef);
    attributeRefPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.AttributeRefPage"); //$NON-NLS-1$
    logical.addChild(attributeRefPage);
    result.add(logical);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());
      // Attributes pass a null repeat list. getCWFInclusionRepPage picks the concrete page class
      // from the resolved attribute's simple type, so an attribute of a decimal-mapped type gets a
      // CWFInclusionRepDecimalPage, for example.
      PropertiesPage inclusionRepPage = getCWFInclusionRepPage(attributeRefNode, integerAttributeLengthList, null, resolvedAttribute, mrAttributeRef, projectRep);
      // The inclusion page classes serve several node kinds, so each caller overrides the title
      // with its own node-kind label after construction.
      inclusionRepPage.setTitle(attributeRefLabel);
      inclusionRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.AttributeRef_CWFInclusionRepPage"); //$NON-NLS-1$
      cwf.addChild(inclusionRepPage);
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());
      // The XML page is given the resolved declaration together with its type definition, read
      // here from resolvedAttribute rather than from the reference.
      PropertiesPage inclusionRepPage = new XMLInclusionRepPage(attributeRefNode, resolvedAttribute, resolvedAttribute.getTypeDefinition(), mrAttributeRef, projectRep);
      inclusionRepPage.setTitle(attributeRefLabel);
      inclusionRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.AttributeRef_XMLInclusionRepPage"); //$NON-NLS-1$
      xml.addChild(inclusionRepPage);
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
      // The TDS inclusion page needs only the node, the length list, the MR reference object and
      // the representation. Unlike the CWF page, no XSD component is passed.
      PropertiesPage inclusionRepPage = new TDSInclusionRepPage(attributeRefNode, integerAttributeLengthList, mrAttributeRef, projectRep);
      inclusionRepPage.setTitle(attributeRefLabel);
      inclusionRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.AttributeRef_TDSInclusionRepPage"); //$NON-NLS-1$
      tds.addChild(inclusionRepPage);
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getAttributeRefNodePropertyPages(attributeRefNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();

    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), attributeRef, attributeRefLabel);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);

    result.add(documentation);

    return result;
  }

  /**
   * @param baseComplexTypeByExtensionNode
   * @return List
   */
  public List getBaseComplexTypeByExtensionNodePropertyPages(BaseComplexTypeByExtensionNode baseComplexTypeByExtensionNode)
  {
    // Base-by-extension, global and local complex type nodes all delegate to the same private
    // builder, so the three kinds get identical page trees.
    return getAbstractComplexTypeNodePropertyPages(baseComplexTypeByExtensionNode);
  }

  private List getAbstractComplexTypeNodePropertyPages(AbstractComplexTypeNode node)
  {
    // The logical, CWF, XML and documentation sections are fixed for complex types. Only the TDS
    // section varies, depending on whether the helper finds a model group reference for the
    // complex type.
    List result = new ArrayList();
    XSDComplexTypeDefinition complexType = node.getComplexType();
    MRComplexType mrComplexType = node.getMRComplexType();

    String complexTypeLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Node.ComplexType"); //$NON-NLS-1$

    // When this is non-null, the TDS structure page is built for the referenced global group
    // instead of for the complex type's own MR object.
    XSDModelGroupDefinition groupRef = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(complexType);

    // Logical Pages
    PropertiesPage logicalPage = createLogicalPage();

    PropertiesPage complexTypePage = new ComplexTypePage(node, mrComplexType, complexType);
    complexTypePage.setHelpContextID("com.ibm.etools.sfm.msg.editor.ComplexTypePage"); //$NON-NLS-1$
    logicalPage.addChild(complexTypePage);
    result.add(logicalPage);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    // Complex types get no CWF or XML settings here, so both kinds of representation receive only
    // a not-available child labelled with the complex type text.
    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());

      cwf.addChild(createNotAvailableCollectionPage(complexTypeLabel));
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());

      xml.addChild(createNotAvailableCollectionPage(complexTypeLabel));
      physicalPage.addChild(xml);
    }

    // The TDS section takes one of two loops. With a group reference, each TDS representation may
    // get a structure page on the group. Without one, each gets a structure page on the
    // MRComplexType read at the start.
    if (groupRef != null)
    {
      for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
      {
        MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
        PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
        PropertiesPage repPage;
        // The resolved group's schema is read afresh for every TDS representation. A null schema
        // goes straight to the not-available branch, without asking the node whether the schema is
        // external.
        XSDSchema resolvedGroupSchema = groupRef.getResolvedModelGroupDefinition().getSchema();
        // A real structure page is built only when three things hold: the group's schema exists,
        // the node does not report it as external, and the node is editable. A group defined in an
        // external schema, or any group shown by a read-only node, gets the not-available page for
        // each TDS representation instead.
        if (resolvedGroupSchema != null && node.isExternalXSD(groupRef.getResolvedModelGroupDefinition().getSchema()) == false && node.isEditable())
        {
          XSDModelGroupDefinition resolvedGroup = groupRef.getResolvedModelGroupDefinition();
          // The MRGlobalGroup comes from the mapper helper for the resolved group's own schema,
          // not the complex type's schema, so the structure page works on the group where it is
          // defined.
          MRGlobalGroup mrGlobalGroup = node.getMRMapperHelper(resolvedGroup.getSchema()).getOrCreateAndAddMRGlobalGroup(resolvedGroup);
          repPage = new TDSStructureRepPage(node, mrGlobalGroup, projectRep, complexTypeLabel);
          repPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.ComplexType_TDSStructureRepPage"); //$NON-NLS-1$
        } else
        {
          repPage = createNotAvailableCollectionPage(complexTypeLabel);
        }
        tds.addChild(repPage);
        physicalPage.addChild(tds);
      }
    } else
    {
      // Without a group reference, every TDS representation gets a structure page on the complex
      // type's MR object, and no editability check is made.
      for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
      {
        MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
        PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
        PropertiesPage repPage = new TDSStructureRepPage(node, mrComplexType, projectRep, complexTypeLabel);
        repPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.ComplexType_TDSStructureRepPage"); //$NON-NLS-1$
        tds.addChild(repPage);
        physicalPage.addChild(tds);
      }
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getAbstractComplexTypeNodePropertyPages(node));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();

    // The documentation page is tied to the complex type definition whichever TDS branch ran, and
    // is labelled with the complex type text.
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), complexType, complexTypeLabel);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param elementRefNode
   * @return List
   */
  public List getElementRefNodePropertyPages(ElementRefNode elementRefNode)
  {
    // elementRef feeds the logical and documentation pages. resolvedElement, from
    // getResolvedElementDeclaration, decides the CWF page class and supplies the type for the XML
    // page.
    List result = new ArrayList();
    XSDElementDeclaration elementRef = elementRefNode.getElementDeclaration();
    XSDElementDeclaration resolvedElement = elementRefNode.getResolvedElementDeclaration();
    MRElementRef mrElementRef = elementRefNode.getMRElementRef();

    // The repeat list is generated from the MXSD context of this node, and the length list from
    // the node's particle. Both are computed once and shared by every representation loop below.
    List integerElementRepeatList = CWFRepeatReferenceListGenerator.generateReferenceListOnMXSD(elementRefNode);
    List integerElementLengthList = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(elementRefNode.getParticle());

    String elementRefLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Node.ElementRef"); //$NON-NLS-1$

    // Logical Property Pages
    PropertiesPage logical = createLogicalPage();

    PropertiesPage elementRefPage = new ElementRefPage(elementRefNode, elementRef, mrElementRef);
    elementRefPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.ElementRefPage"); //$NON-NLS-1$
    logical.addChild(elementRefPage);
    result.add(logical);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());
      // The CWF page is chosen from the resolved element's type but is given the reference's
      // MRElementRef, so the settings are stored on the reference and not on the global element.
      PropertiesPage inclusionRep = getCWFInclusionRepPage(elementRefNode, integerElementLengthList, integerElementRepeatList, resolvedElement, mrElementRef, projectRep);
      inclusionRep.setTitle(elementRefLabel);
      inclusionRep.setHelpContextID("com.ibm.etools.sfm.msg.editor.ElementRef_CWFInclusionRepPage"); //$NON-NLS-1$
      cwf.addChild(inclusionRep);
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());
      // The XML page takes the resolved element and its type definition, paired with the
      // reference's MR object, just as the attribute reference builder does.
      PropertiesPage inclusionRep = new XMLInclusionRepPage(elementRefNode, resolvedElement, resolvedElement.getTypeDefinition(), mrElementRef, projectRep);
      inclusionRep.setTitle(elementRefLabel);
      inclusionRep.setHelpContextID("com.ibm.etools.sfm.msg.editor.ElementRef_XMLInclusionRepPage"); //$NON-NLS-1$
      xml.addChild(inclusionRep);
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
      // The TDS page for an element reference receives only the length list; the repeat list is
      // used solely by the CWF page.
      PropertiesPage inclusionRep = new TDSInclusionRepPage(elementRefNode, integerElementLengthList, mrElementRef, projectRep);
      inclusionRep.setTitle(elementRefLabel);
      inclusionRep.setHelpContextID("com.ibm.etools.sfm.msg.editor.ElementRef_TDSInclusionRepPage"); //$NON-NLS-1$
      tds.addChild(inclusionRep);
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getElementRefNodePropertyPages(elementRefNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();
    // Documentation is edited on the reference declaration itself, elementRef, rather than on the
    // resolved element.
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), elementRef, elementRefLabel);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param globalAttributeGroupNode
   * @return List
   */
  public List getGlobalAttributeGroupNodePropertyPages(GlobalAttributeGroupNode globalAttributeGroupNode)
  {
    // A global attribute group has no physical settings, so all three representation kinds receive
    // only not-available children labelled with the group text.
    List result = new ArrayList();
    XSDAttributeGroupDefinition attributeGroup = globalAttributeGroupNode.getAttributeGroup();

    String attributeGroupNode = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttributeGroup"); //$NON-NLS-1$

    // Logical Property Pages
    PropertiesPage logicalPage = createLogicalPage();

    PropertiesPage attributeGroupPage = new GlobalAttributeGroupPage(globalAttributeGroupNode, attributeGroup);
    attributeGroupPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.GlobalAttributeGroupPage"); //$NON-NLS-1$
    logicalPage.addChild(attributeGroupPage);
    result.add(logicalPage);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());

      cwf.addChild(createNotAvailableCollectionPage(attributeGroupNode));
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());

      xml.addChild(createNotAvailableCollectionPage(attributeGroupNode));
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());

      tds.addChild(createNotAvailableCollectionPage(attributeGroupNode));
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getGlobalAttributeGroupNodePropertyPages(globalAttributeGroupNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();

    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), attributeGroup, attributeGroupNode);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param globalAttributeNode
   * @return List
   */
  public List getGlobalAttributeNodePropertyPages(GlobalAttributeNode globalAttributeNode)
  {
    // For a global attribute, the XSD declaration and its MRGlobalAttribute travel together into
    // the logical page and into the XML and TDS attribute representation pages.
    List result = new ArrayList();
    XSDAttributeDeclaration attribute = globalAttributeNode.getAttribute();
    MRGlobalAttribute mrAttribute = globalAttributeNode.getMRGlobalAttribute();

    String attributeNode = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttribute"); //$NON-NLS-1$

    // Logical properties
    PropertiesPage logicalPage = createLogicalPage();

    PropertiesPage attributePage = new GlobalAttributePage(globalAttributeNode, attribute, mrAttribute);
    attributePage.setHelpContextID("com.ibm.etools.sfm.msg.editor.GlobalAttributePage"); //$NON-NLS-1$
    logicalPage.addChild(attributePage);
    result.add(logicalPage);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    // CWF gets only a not-available page for a global attribute. XML and TDS each get a dedicated
    // attribute representation page.
    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());

      cwf.addChild(createNotAvailableCollectionPage(attributeNode));
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());
      // The XML attribute page takes the MR object before the XSD declaration, the reverse of the
      // argument order used by the logical page.
      PropertiesPage attributeRepPage = new GlobalAttributeXMLAttributeRepPage(globalAttributeNode, mrAttribute, attribute, projectRep);
      attributeRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.GlobalAttribute_XMLAttributeRepPage"); //$NON-NLS-1$
      xml.addChild(attributeRepPage);
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
      // The TDS attribute page receives the same four kinds of argument as the XML page, with that
      // representation's TDS rep.
      PropertiesPage attributeRepPage = new GlobalAttributeTDSAttributeRepPage(globalAttributeNode, mrAttribute, attribute, projectRep);
      attributeRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.GlobalAttribute_TDSAttributeRepPage"); //$NON-NLS-1$
      tds.addChild(attributeRepPage);
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getGlobalAttributeNodePropertyPages(globalAttributeNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();

    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), attribute, attributeNode);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param globalComplexTypeNode
   * @return List
   */
  public List getGlobalComplexTypeNodePropertyPages(GlobalComplexTypeNode globalComplexTypeNode)
  {
    return getAbstractComplexTypeNodePropertyPages(globalComplexTypeNode);
  }

  /**
   * @param globalElementNode
   * @return List
   */
  public List getGlobalElementNodePropertyPages(GlobalElementNode globalElementNode)
  {
    // A global element follows the global attribute pattern: logical page on the declaration plus
    // MRGlobalElement, a CWF placeholder, and dedicated XML and TDS element representation pages.
    List result = new ArrayList();
    XSDElementDeclaration xsdElement = globalElementNode.getElementDeclaration();
    MRGlobalElement mrGlobalElement = globalElementNode.getMRGlobalElement();

    String elementNode = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalElement"); //$NON-NLS-1$

    // Logical Property Pages.
    PropertiesPage logical = createLogicalPage();

    PropertiesPage globalElementPage = new GlobalElementPage(globalElementNode, xsdElement, mrGlobalElement);
    globalElementPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.GlobalElementPage"); //$NON-NLS-1$
    logical.addChild(globalElementPage);
    result.add(logical);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    // CWF has no global element settings here, so each CWF collection holds only a not-available
    // page.
    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());
      cwf.addChild(createNotAvailableCollectionPage(elementNode));
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());

      // The XML element representation page receives the node, the MRGlobalElement, the
      // declaration and the XML rep, in that order.
      PropertiesPage xmlElementRepPage = new GlobalElementXMLElementRepPage(globalElementNode, mrGlobalElement, xsdElement, projectRep);
      xmlElementRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.GlobalElement_XMLElementRepPage"); //$NON-NLS-1$
      xml.addChild(xmlElementRepPage);
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
      PropertiesPage tdsElementRepPage = new GlobalElementTDSElementRepPage(globalElementNode, mrGlobalElement, xsdElement, projectRep);
      tdsElementRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.GlobalElement_TDSElementRepPage"); //$NON-NLS-1$
      tds.addChild(tdsElementRepPage);
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getGlobalElementNodePropertyPages(globalElementNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), xsdElement, elementNode);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param globalGroupNode
   * @return List
   */
  public List getGlobalGroupNodePropertyPages(GlobalGroupNode globalGroupNode)
  {
    // For a global group, only TDS gets an editing page: a TDSStructureRepPage on the
    // MRGlobalGroup. CWF and XML get not-available pages.
    List result = new ArrayList();
    XSDModelGroupDefinition groupDef = globalGroupNode.getModelGroupDefinition();
    MRGlobalGroup mrGlobalGroup = globalGroupNode.getMRGlobalGroup();

    String groupNode = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalGroup"); //$NON-NLS-1$

    // Logical Property Pages.
    PropertiesPage logical = createLogicalPage();

    PropertiesPage groupPage = new GlobalGroupPage(globalGroupNode, mrGlobalGroup, groupDef);
    groupPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.GlobalGroupPage"); //$NON-NLS-1$
    logical.addChild(groupPage);
    result.add(logical);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());

      cwf.addChild(createNotAvailableCollectionPage(groupNode));
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());

      xml.addChild(createNotAvailableCollectionPage(groupNode));
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
      // This is the same structure page class the complex type builder uses when its content
      // references a group. Here it always edits this node's own MRGlobalGroup.
      PropertiesPage repPage = new TDSStructureRepPage(globalGroupNode, mrGlobalGroup, projectRep, groupNode);
      repPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.GlobalGroup_TDSStructureRepPage"); //$NON-NLS-1$
      tds.addChild(repPage);
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getGlobalGroupNodePropertyPages(globalGroupNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), groupDef, groupNode);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  private List getAbstractSimpleTypeNodePropertyPages(AbstractSimpleTypeNode node)
  {
    // Shared by global and local simple type nodes. The logical section depends on the type's
    // form, while the physical section always holds only not-available pages.
    List result = new ArrayList();
    XSDSimpleTypeDefinition simpleType = node.getSimpleType();

    String simpleTypeNode = MSGEditorPlugin.getMSGString("Messages.Prop.Node.SimpleType"); //$NON-NLS-1$

    // Logical Property Pages.
    PropertiesPage logicalPage = createLogicalPage();
    // The restriction check runs before the variety checks, so a type the helper reports as a
    // restriction gets the restriction page plus the facet page whatever its variety. A list gets
    // the list page and a union the union page. When none of the three tests match, the logical
    // page is built but never added, and the result holds only the physical and documentation
    // pages.
    if (XSDHelper.getSimpleTypeDefinitionHelper().isRestriction(simpleType))
    {
      PropertiesPage simpleTypePage = new SimpleTypeRestrictionPage(node, simpleType);
      simpleTypePage.setHelpContextID("com.ibm.etools.sfm.msg.editor.SimpleTypePage"); //$NON-NLS-1$
      logicalPage.addChild(simpleTypePage);

      // The facet page is added only in the restriction branch, so list and union types show no
      // facet editing.
      PropertiesPage simpleTypeFacetPage = new SimpleTypeFacetPage(node, simpleType);
      simpleTypeFacetPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.SimpleTypeFacetPage"); //$NON-NLS-1$
      logicalPage.addChild(simpleTypeFacetPage);

      result.add(logicalPage);
    } else if (XSDVariety.LIST_LITERAL.equals(simpleType.getVariety()))
    {
      PropertiesPage simpleTypePage = new SimpleTypeListPage(node, simpleType);
      simpleTypePage.setHelpContextID("com.ibm.etools.sfm.msg.editor.SimpleTypePage"); //$NON-NLS-1$
      logicalPage.addChild(simpleTypePage);
      result.add(logicalPage);
    } else if (XSDVariety.UNION_LITERAL.equals(simpleType.getVariety()))
    {
      PropertiesPage simpleTypePage = new SimpleTypeUnionPage(node, simpleType);
      simpleTypePage.setHelpContextID("com.ibm.etools.sfm.msg.editor.SimpleTypePage"); //$NON-NLS-1$
      logicalPage.addChild(simpleTypePage);
      result.add(logicalPage);
    }

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    // Simple types have no per-representation settings, so every CWF, XML and TDS collection holds
    // a single not-available page labelled with the simple type text.
    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());

      cwf.addChild(createNotAvailableCollectionPage(simpleTypeNode));
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());

      xml.addChild(createNotAvailableCollectionPage(simpleTypeNode));
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());

      tds.addChild(createNotAvailableCollectionPage(simpleTypeNode));
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getAbstractSimpleTypeNodePropertyPages(node));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();

    // The documentation page is added in every case, including when the logical page was left out.
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), simpleType, simpleTypeNode);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param globalSimpleTypeNode
   * @return List
   */
  public List getGlobalSimpleTypeNodePropertyPages(GlobalSimpleTypeNode globalSimpleTypeNode)
  {
    // Global and local simple type nodes both delegate here, so they get the same pages.
    return getAbstractSimpleTypeNodePropertyPages(globalSimpleTypeNode);
  }

  /**
   * @param groupRefNode
   * @return List
   */
  public List getGroupRefNodePropertyPages(GroupRefNode groupRefNode)
  {
    List result = new ArrayList();
    XSDModelGroupDefinition groupRef = groupRefNode.getModelGroupDefinition();
    groupRefNode.getResolvedModelGroupDefinition();

    // The MRGroupRef is the MR object that the logical, CWF and TDS pages of this reference all
    // edit.
    MRGroupRef mrGroupRef = groupRefNode.getMRGroupRef();

    String groupRefLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GroupRef"); //$NON-NLS-1$

    // The repeat and length lists are built from the reference node and its particle. They feed
    // the CWF page, and the length list also feeds the TDS page.
    List integerElementRepeatList = CWFRepeatReferenceListGenerator.generateReferenceListOnMXSD(groupRefNode);
    List integerElementLengthList = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(groupRefNode.getParticle());

    // Logical Property Pages.
    PropertiesPage logicalPage = createLogicalPage();

    // The logical page takes the MR object before the XSD definition, the reverse of the element
    // pages.
    PropertiesPage groupRepPage = new GroupRefPage(groupRefNode, mrGroupRef, groupRef);
    groupRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.GroupRefPage"); //$NON-NLS-1$
    logicalPage.addChild(groupRepPage);
    result.add(logicalPage);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());
      // Because groupRef is a model group definition and not an XSDFeature, getCWFInclusionRepPage
      // takes its non-feature branch and always returns a CWFInclusionRepStructurePage here.
      PropertiesPage inclusionRepPage = getCWFInclusionRepPage(groupRefNode, integerElementLengthList, integerElementRepeatList, groupRef, mrGroupRef, projectRep);
      inclusionRepPage.setTitle(groupRefLabel);
      inclusionRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.GroupRef_CWFInclusionRepPage"); //$NON-NLS-1$
      cwf.addChild(inclusionRepPage);
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());

      // XML has no group reference settings, so each XML collection shows the not-available page
      // instead.
      xml.addChild(createNotAvailableCollectionPage(groupRefLabel));
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
      // The TDS inclusion page for a group reference gets the length list and the MRGroupRef, with
      // no XSD component.
      PropertiesPage inclusionRepPage = new TDSInclusionRepPage(groupRefNode, integerElementLengthList, mrGroupRef, projectRep);
      inclusionRepPage.setTitle(groupRefLabel);
      inclusionRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.GroupRef_TDSInclusionRepPage"); //$NON-NLS-1$
      tds.addChild(inclusionRepPage);
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getGroupRefNodePropertyPages(groupRefNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();
    // Documentation is edited on the group reference definition, labelled with the group reference
    // text.
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), groupRef, groupRefLabel);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param localAttributeNode
   * @return List
   */
  public List getLocalAttributeNodePropertyPages(LocalAttributeNode localAttributeNode)
  {
    // For a local attribute, the declaration itself is used on every page. There is no separate
    // resolved declaration as in the attribute reference builder.
    List result = new ArrayList();
    XSDAttributeDeclaration attribute = localAttributeNode.getAttribute();
    MRLocalAttribute mrLocalAttribute = localAttributeNode.getMRLocalAttribute();

    String attributeNode = MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalAttribute"); //$NON-NLS-1$

    // Logical Page.
    List integerAttributeLengthList = LabelValuePairHelper.getAllIntegerAttributesAboveAndInTheSameScope(attribute);

    PropertiesPage logicalPage = createLogicalPage();

    PropertiesPage localAttributePage = new LocalAttributePage(localAttributeNode, attribute, mrLocalAttribute);
    localAttributePage.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalAttributePage"); //$NON-NLS-1$
    // The length list was computed from the attribute just before the logical page, so it is ready
    // for the CWF and TDS loops.
    logicalPage.addChild(localAttributePage);
    result.add(logicalPage);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());
      // As for attribute references, the repeat list is null. The CWF page class is chosen from
      // this declaration's own type.
      PropertiesPage inclusionRepPage = getCWFInclusionRepPage(localAttributeNode, integerAttributeLengthList, null, attribute, mrLocalAttribute, projectRep);
      inclusionRepPage.setTitle(attributeNode);
      inclusionRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalAttribute_CWFInclusionRepPage"); //$NON-NLS-1$
      cwf.addChild(inclusionRepPage);
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());
      // The XML inclusion page gets the declaration's type definition, read here from the local
      // attribute.
      PropertiesPage inclusionRepPage = new XMLInclusionRepPage(localAttributeNode, attribute, attribute.getTypeDefinition(), mrLocalAttribute, projectRep);
      inclusionRepPage.setTitle(attributeNode);
      inclusionRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalAttribute_XMLInclusionRepPage"); //$NON-NLS-1$
      xml.addChild(inclusionRepPage);
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
      // The TDS attribute page takes the node, the MR attribute, the declaration, the length list,
      // the MR attribute again as the inclusion object, and the TDS rep.
      PropertiesPage attributeRepPage = new LocalAttributeTDSAttributeRepPage(localAttributeNode, mrLocalAttribute, attribute, integerAttributeLengthList, mrLocalAttribute, projectRep);
      attributeRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalAttribute_TDSAttributeRepPage"); //$NON-NLS-1$
      tds.addChild(attributeRepPage);
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getLocalAttributeNodePropertyPages(localAttributeNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();
    // The documentation page edits the local attribute declaration, labelled with the local
    // attribute text.
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), attribute, attributeNode);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param localComplexTypeNode
   * @return List
   */
  public List getLocalComplexTypeNodePropertyPages(LocalComplexTypeNode localComplexTypeNode)
  {
    // Local complex types share the complex type builder with the global and base-by-extension
    // kinds.
    return getAbstractComplexTypeNodePropertyPages(localComplexTypeNode);
  }

  /**
   * @param localElementNode
   * @return List
   */
  public List getLocalElementNodePropertyPages(LocalElementNode localElementNode)
  {
    // A local element gets editing pages for all three representation kinds, all bound to the
    // declaration and its MRLocalElement.
    List result = new ArrayList();
    XSDElementDeclaration xsdElement = localElementNode.getElementDeclaration();
    MRLocalElement mrLocalElement = localElementNode.getMRLocalElement();

    String elementNode = MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalElement"); //$NON-NLS-1$

    // Logical Page
    List integerElementRepeatList = CWFRepeatReferenceListGenerator.generateReferenceListOnMXSD(localElementNode);
    // Repeat and length lists are computed once from the node and its particle. The CWF page uses
    // both, the TDS page only the length list.
    List integerElementLengthList = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(localElementNode.getParticle());

    PropertiesPage logical = createLogicalPage();

    PropertiesPage localElementPage = new LocalElementPage(localElementNode, xsdElement, mrLocalElement);
    localElementPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalElementPage"); //$NON-NLS-1$
    logical.addChild(localElementPage);
    result.add(logical);

    // Physical(MXSD) Property Pages.
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());
      // The CWF page class follows the element's own type, because the declaration is passed to
      // getCWFInclusionRepPage directly.
      PropertiesPage inclusionRep = getCWFInclusionRepPage(localElementNode, integerElementLengthList, integerElementRepeatList, xsdElement, mrLocalElement, projectRep);

      inclusionRep.setTitle(elementNode);
      inclusionRep.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalElement_CWFInclusionRepPage"); //$NON-NLS-1$

      cwf.addChild(inclusionRep);
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());
      // The XML inclusion page receives the element's type definition explicitly, alongside its
      // MRLocalElement.
      PropertiesPage inclusionRep = new XMLInclusionRepPage(localElementNode, xsdElement, xsdElement.getTypeDefinition(), mrLocalElement, projectRep);
      inclusionRep.setTitle(elementNode);
      inclusionRep.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalElement_XMLInclusionRepPage"); //$NON-NLS-1$
      xml.addChild(inclusionRep);
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
      // The MRLocalElement is passed twice, once as the element's MR object and once as the
      // inclusion object. The variant builders below reuse this constructor with different pairs.
      PropertiesPage tdsElementRepPage = new LocalElementTDSElementRepPage(localElementNode, mrLocalElement, xsdElement, integerElementLengthList, mrLocalElement, projectRep);
      tdsElementRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalElement_TDSElementRepPage"); //$NON-NLS-1$
      tds.addChild(tdsElementRepPage);
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getLocalElementNodePropertyPages(localElementNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();
    // The documentation page edits the local element declaration, labelled with the local element
    // text.
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), xsdElement, elementNode);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param node
   * @return List
   */
  public List getLocalElementWithMRMBaseTypeNodePropertyPages(LocalElementWithMRMBaseTypeNode node)
  {
    List result = new ArrayList();

    // Two element declarations are involved: the node's own element, used for documentation, and
    // the one from getDummyElement, whose XSD and MR objects back every representation page below.
    XSDElementDeclaration xsdElement = node.getElementDeclaration();
    MRLocalElement mrLocalElement = node.getMRLocalElement();
    XSDElementDeclaration dummyElement = node.getDummyElement();
    // The dummy's MRLocalElement is looked up through the mapper helper for the dummy's own
    // schema, so the physical settings are stored against that schema's MR model.
    MRLocalElement dummyMRLocalElement = node.getMRMapperHelper(dummyElement.getSchema()).getOrCreateAndAddMRLocalElement(dummyElement);

    String elementNode = MSGEditorPlugin.getMSGString("Messages.Prop.Node.CompoundElement"); //$NON-NLS-1$

    List integerElementRepeatList = CWFRepeatReferenceListGenerator.generateReferenceListOnMXSD(node);
    List integerElementLengthList = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(node.getParticle());

    // The node's group reference is resolved once. Its MRGlobalGroup is looked up only when the
    // resolved group has a schema; otherwise mrGlobalGroup stays null, which later makes each TDS
    // collection show a not-available page for the complex type.
    XSDModelGroupDefinition resolvedGroup = node.getGroupRef().getResolvedModelGroupDefinition();
    String complexTypeLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Node.ComplexType"); //$NON-NLS-1$
    MRGlobalGroup mrGlobalGroup = null;
    if (resolvedGroup.getSchema() != null)
    {
      mrGlobalGroup = node.getMRMapperHelper(resolvedGroup.getSchema()).getOrCreateAndAddMRGlobalGroup(resolvedGroup);
    }
    // The facet page is added only when the dummy has an anonymous type definition. That type is
    // then cast to XSDSimpleTypeDefinition, so this builder requires any anonymous type of the
    // dummy to be simple.
    boolean hasAnonymousTypeDummyElemnet = dummyElement.getAnonymousTypeDefinition() != null;

    // Logical Pages
    PropertiesPage logical = createLogicalPage();

    // These logical pages are given no help context ID, unlike most pages in this file.
    PropertiesPage localElementPage = new LocalElementWithMRMBaseTypePage(node);
    logical.addChild(localElementPage);

    // The logical section always has at least two children: the element page and the base complex
    // type page. The facet page makes a third when present.
    logical.addChild(new LocalElementWithMRMBaseComplexTypePage(node));

    if (hasAnonymousTypeDummyElemnet)
    {
      logical.addChild(new SimpleTypeFacetPage(node, (XSDSimpleTypeDefinition) dummyElement.getAnonymousTypeDefinition()));
    }

    result.add(logical);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());
      // The CWF page class is chosen from the dummy element's type, and its settings go to the
      // dummy's MRLocalElement.
      PropertiesPage inclusionRep = getCWFInclusionRepPage(node, integerElementLengthList, integerElementRepeatList, dummyElement, dummyMRLocalElement, projectRep);

      inclusionRep.setTitle(elementNode);
      inclusionRep.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalElement_CWFInclusionRepPage"); //$NON-NLS-1$

      cwf.addChild(inclusionRep);
      // Each CWF and XML collection gets two children, in order: the inclusion page, then a
      // not-available page for the complex type part.
      cwf.addChild(createNotAvailableCollectionPage(complexTypeLabel));
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());
      // The XML side uses LocalElementWithMRMBaseXMLInclusionRep rather than the plain
      // XMLInclusionRepPage, again on the dummy element and its type.
      PropertiesPage inclusionRep = new LocalElementWithMRMBaseXMLInclusionRep(node, dummyElement, dummyElement.getTypeDefinition(), dummyMRLocalElement, projectRep);

      inclusionRep.setTitle(elementNode);
      inclusionRep.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalElement_XMLInclusionRepPage"); //$NON-NLS-1$
      xml.addChild(inclusionRep);
      xml.addChild(createNotAvailableCollectionPage(complexTypeLabel));
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
      // The TDS page gets the dummy's MR object and declaration but the node's own mrLocalElement
      // as the inclusion object, so it is the one page here that mixes the two elements.
      PropertiesPage tdsElementRepPage = new LocalElementTDSElementRepPage(node, dummyMRLocalElement, dummyElement, integerElementLengthList, mrLocalElement, projectRep);

      tdsElementRepPage.setTitle(elementNode);
      tdsElementRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalElement_TDSElementRepPage"); //$NON-NLS-1$
      tds.addChild(tdsElementRepPage);
      // When the resolved group had a schema, the TDS collection's second child is a structure
      // page on that group. Otherwise it is a not-available complex type page.
      if (mrGlobalGroup != null)
      {
        tds.addChild(new TDSStructureRepPage(node, mrGlobalGroup, projectRep, complexTypeLabel));
      } else
      {
        tds.addChild(createNotAvailableCollectionPage(complexTypeLabel));
      }
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getLocalElementWithMRMBaseTypeNodePropertyPages(node));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();

    // The documentation collection holds two pages: one for the node's element declaration and one
    // for the node's anonymous type, labelled as a complex type.
    documentation.addChild(new XSDDocumentationPage(this.getDomainModel(), xsdElement, elementNode));

    documentation.addChild(new XSDDocumentationPage(this.getDomainModel(), node.getAnonymousType(), complexTypeLabel));

    result.add(documentation);

    return result;
  }

  /**
   * @param localGroupNode
   * @return List
   */
  public List getLocalGroupNodePropertyPages(LocalGroupNode localGroupNode)
  {
    // A local group pairs an XSDModelGroup with its MRLocalGroup. CWF and TDS get editing pages,
    // and XML gets a not-available page.
    List result = new ArrayList();
    XSDModelGroup localGroup = localGroupNode.getModelGroup();
    MRLocalGroup mrLocalGroup = localGroupNode.getMRLocalGroup();

    String groupLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalGroup"); //$NON-NLS-1$

    // Logical page
    List integerElementRepeatList = CWFRepeatReferenceListGenerator.generateReferenceListOnMXSD(localGroupNode);
    // The lists come from the group node and its particle. The CWF page uses both, the TDS
    // structure page only the length list.
    List integerElementLengthList = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(localGroupNode.getParticle());

    PropertiesPage logicalPage = createLogicalPage();

    PropertiesPage localGroupPage = new LocalGroupPage(localGroupNode, mrLocalGroup, localGroup);
    localGroupPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalGroupPage"); //$NON-NLS-1$
    logicalPage.addChild(localGroupPage);
    result.add(logicalPage);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());

      // An XSDModelGroup is not an XSDFeature, so this call always yields a
      // CWFInclusionRepStructurePage.
      PropertiesPage inclusionRep = getCWFInclusionRepPage(localGroupNode, integerElementLengthList, integerElementRepeatList, localGroup, mrLocalGroup, projectRep);
      inclusionRep.setTitle(groupLabel);
      inclusionRep.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalGroup_CWFInclusionRepPage"); //$NON-NLS-1$
      cwf.addChild(inclusionRep);
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());
      // XML has no local group settings, so its collection holds only the not-available page.
      xml.addChild(createNotAvailableCollectionPage(groupLabel));
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
      // The TDS structure page receives mrLocalGroup twice, in the same pattern as the local
      // element TDS page.
      PropertiesPage structureRepPage = new LocalGroupTDSStructureRepPage(localGroupNode, mrLocalGroup, integerElementLengthList, mrLocalGroup, projectRep);
      structureRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalGroup_TDSStructureRepPage"); //$NON-NLS-1$
      tds.addChild(structureRepPage);
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getLocalGroupNodePropertyPages(localGroupNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();
    // The documentation page edits the model group itself, labelled with the local group text.
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), localGroup, groupLabel);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param localSimpleTypeNode
   * @return List
   */
  public List getLocalSimpleTypeNodePropertyPages(LocalSimpleTypeNode localSimpleTypeNode)
  {
    // Local simple types share the simple type builder with global ones.
    return getAbstractSimpleTypeNodePropertyPages(localSimpleTypeNode);
  }

  /**
   * @param mRMEmbeddedSimpleTypeNode
   * @return List
   */
  public List getMRMEmbeddedSimpleTypeNodePropertyPages(MRMEmbeddedSimpleTypeNode mRMEmbeddedSimpleTypeNode)
  {
    // An embedded simple type node is backed by an element declaration and its MRLocalElement,
    // which the CWF, XML and TDS pages all use.
    List result = new ArrayList();
    XSDElementDeclaration xsdElement = mRMEmbeddedSimpleTypeNode.getElementDeclaration();
    MRLocalElement mrLocalElement = mRMEmbeddedSimpleTypeNode.getMRLocalElement();

    String simpleTypeNode = MSGEditorPlugin.getMSGString("Messages.Prop.Node.EmbeddedSimpleType"); //$NON-NLS-1$
    // Repeat and length lists are derived from this node and its particle, the same way as for a
    // local element.
    List integerElementRepeatList = CWFRepeatReferenceListGenerator.generateReferenceListOnMXSD(mRMEmbeddedSimpleTypeNode);
    List integerElementLengthList = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(mRMEmbeddedSimpleTypeNode.getParticle());

    // Logical Page
    PropertiesPage logical = createLogicalPage();

    // The logical child is given no help context ID.
    PropertiesPage logicalPage = new MRMEmbeddedSimpleTypeParticlePage(mRMEmbeddedSimpleTypeNode, xsdElement);
    logical.addChild(logicalPage);
    result.add(logical);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());
      // The CWF page class follows the element's type, and the page reuses the local element CWF
      // help context ID.
      PropertiesPage inclusionRep = getCWFInclusionRepPage(mRMEmbeddedSimpleTypeNode, integerElementLengthList, integerElementRepeatList, xsdElement, mrLocalElement, projectRep);

      inclusionRep.setTitle(simpleTypeNode);
      inclusionRep.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalElement_CWFInclusionRepPage"); //$NON-NLS-1$

      cwf.addChild(inclusionRep);
      physicalPage.addChild(cwf);
    }

    // The type is read once, outside the representation loops.
    XSDTypeDefinition type = xsdElement.getTypeDefinition();
    // The XML member page is shown only when the mapper classes the element's type as binary or as
    // date-time. For any other embedded type, each XML collection gets a not-available page.
    boolean showXMLMemberPage = (MRSimpleTypeMapper.getInstance().isMRMBinary(type) || MRSimpleTypeMapper.getInstance().isMRMDateTime(type));

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());

      if (showXMLMemberPage)
      {
        // The embedded XML inclusion page takes no type argument, unlike XMLInclusionRepPage.
        xml.addChild(new MRMEmbeddedXMLInclusionRepPage(mRMEmbeddedSimpleTypeNode, xsdElement, mrLocalElement, projectRep));
      } else
      {
        xml.addChild(createNotAvailableCollectionPage(simpleTypeNode));
      }

      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());
      // This reuses the local element TDS page with the element's MRLocalElement in both MR
      // positions. Only the title distinguishes it from a plain local element page.
      PropertiesPage tdsElementRepPage = new LocalElementTDSElementRepPage(mRMEmbeddedSimpleTypeNode, mrLocalElement, xsdElement, integerElementLengthList, mrLocalElement, projectRep);
      tdsElementRepPage.setTitle(simpleTypeNode);
      tdsElementRepPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.LocalElement_TDSElementRepPage"); //$NON-NLS-1$
      tds.addChild(tdsElementRepPage);
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getMRMEmbeddedSimpleTypeNodePropertyPages(mRMEmbeddedSimpleTypeNode));
    result.add(physicalPage);

    // Documentation
    PropertiesPage documentation = createDocumentationPage();

    // Only one documentation page is built, on the element declaration, and it has no help context
    // ID.
    documentation.addChild(new XSDDocumentationPage(this.getDomainModel(), xsdElement, simpleTypeNode));
    result.add(documentation);

    return result;
  }

  /**
   * @param messageNode
   * @return List
   */
  public List getMRMessageNodePropertyPages(MRMessageNode messageNode)
  {
    // The message's element declaration is looked up through MRMessageHelper. It is used only by
    // the documentation page; the other pages work on the MRMessage.
    List result = new ArrayList();
    MRMessage message = messageNode.getMRMessage();
    XSDElementDeclaration element = MRMessageHelper.getInstance().getXSDElementDeclaration(message);

    String messageLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Node.Message"); //$NON-NLS-1$

    // Logical Page
    PropertiesPage logicalPage = createLogicalPage();

    PropertiesPage mrMessagePage = new MRMessagePage(messageNode, message);
    mrMessagePage.setHelpContextID("com.ibm.etools.sfm.msg.editor.MRMessagePage"); //$NON-NLS-1$
    logicalPage.addChild(mrMessagePage);
    result.add(logicalPage);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    // Messages have no CWF settings here, so each CWF collection gets a not-available page. XML
    // and TDS get message representation pages.
    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());

      cwf.addChild(createNotAvailableCollectionPage(messageLabel));
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());

      // The XML message page is given the node, the MRMessage and the XML rep, with no XSD
      // component.
      PropertiesPage repPage = new MRMessageXMLMessageRepPage(messageNode, message, projectRep);
      repPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.MRMessageXMLMessageRepPage"); //$NON-NLS-1$
      xml.addChild(repPage);
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());

      // The TDS message page has the same shape as the XML one but takes a TDS rep.
      PropertiesPage repPage = new MRMessageTDSMessageRepPage(messageNode, message, projectRep);
      repPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.MRMessageTDSMessageRepPage"); //$NON-NLS-1$
      tds.addChild(repPage);
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getMRMessageNodePropertyPages(messageNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();
    // Documentation is edited on the element looked up for the message, labelled with the message
    // text.
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), element, messageLabel);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param mXSDFileNode
   * @return List
   */
  public List getMXSDFileNodePropertyPages(MXSDFileNode mXSDFileNode)
  {
    // A schema file node returns five top-level pages: the file page, include, import and redefine
    // collections, and the documentation page. There is no logical or physical wrapper and the
    // extension provider is not used.
    List result = new ArrayList();

    // Logical Page
    PropertiesPage mxsdFilePage = new MXSDFilePage(mXSDFileNode, mXSDFileNode.getText());
    mxsdFilePage.setHelpContextID("com.ibm.etools.sfm.msg.editor.MXSDFilePage"); //$NON-NLS-1$
    // The file page is labelled with the node's text, which is also reused as the documentation
    // label.
    result.add(mxsdFilePage);

    // Include Collection Page
    PropertiesPage includeCollection = new MXSDFileIncludeCollectionPage(mXSDFileNode);
    // Includes are read from the node's root schema. Each gets a child page carrying the include
    // object and its schema location; a schema with no includes leaves the collection empty.
    for (Iterator includes = XSDHelper.getSchemaHelper().getIncludes(mXSDFileNode.getRootSchema()).iterator(); includes.hasNext();)
    {
      XSDInclude include = (XSDInclude) includes.next();
      PropertiesPage mxsdFileIncludePage = new MXSDFileIncludePage(mXSDFileNode, include, include.getSchemaLocation());
      mxsdFileIncludePage.setHelpContextID("com.ibm.etools.sfm.msg.editor.MXSDFileIncludePage"); //$NON-NLS-1$
      includeCollection.addChild(mxsdFileIncludePage);
    }
    result.add(includeCollection);

    // Import Collection Page
    PropertiesPage importCollection = new MXSDFileImportCollectionPage(mXSDFileNode);
    for (Iterator xsdImports = XSDHelper.getSchemaHelper().getImports(mXSDFileNode.getRootSchema()).iterator(); xsdImports.hasNext();)
    {
      // The cast to XSDImportImpl is what makes importSchema callable, so every entry in the
      // imports list must be that implementation class.
      XSDImportImpl xsdImport = (XSDImportImpl) xsdImports.next();
      xsdImport.importSchema(); // resolves the imported schema before its location is read
      PropertiesPage mxsdFileImportPage = new MXSDFileImportPage(mXSDFileNode, xsdImport, xsdImport.getSchemaLocation());
      mxsdFileImportPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.MXSDFileImportPage"); //$NON-NLS-1$
      importCollection.addChild(mxsdFileImportPage);
    }
    result.add(importCollection);

    // Redefine Collection Page
    PropertiesPage redefinesCollection = new MXSDFileRedefineCollectionPage(mXSDFileNode);
    for (Iterator xsdRedefines = XSDHelper.getSchemaHelper().getRedefines(mXSDFileNode.getRootSchema()).iterator(); xsdRedefines.hasNext();)
    {
      // Redefines are cast to XSDRedefineImpl but kept as the XSDRedefine interface, since only
      // getSchemaLocation is needed.
      XSDRedefine xsdRedefine = (XSDRedefineImpl) xsdRedefines.next();
      PropertiesPage mxsdFileRedefinePage = new MXSDFileRedefinePage(mXSDFileNode, xsdRedefine, xsdRedefine.getSchemaLocation());
      mxsdFileRedefinePage.setHelpContextID("com.ibm.etools.sfm.msg.editor.MXSDFileRedefinePage"); //$NON-NLS-1$
      redefinesCollection.addChild(mxsdFileRedefinePage);
    }
    result.add(redefinesCollection);

    // Documentation Page
    PropertiesPage documentation = createDocumentationPage();
    // The documentation page is attached to the root schema and labelled with the node text, so it
    // edits schema-level annotations.
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), mXSDFileNode.getRootSchema(), mXSDFileNode.getText());
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * @param identityConstraintNode
   * @return List
   */
  public List getIdentityConstraintNodePropertyPages(IdentityConstraintNode identityConstraintNode)
  {
    List result = new ArrayList();
    XSDIdentityConstraintDefinition identityConstraint = identityConstraintNode.getIdentityConstraintDefinition();

    // The empty default is always replaced by one of the three branches below before the label is
    // used.
    String nodeName = ""; //$NON-NLS-1$

    // The label is picked from the constraint category: KEY gives the Key label, KEYREF the
    // KeyReference label, and any other category, such as unique, the Unique label.
    if (XSDIdentityConstraintCategory.KEY_LITERAL.equals(identityConstraint.getIdentityConstraintCategory()))
    {
      nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.Key"); //$NON-NLS-1$
    } else if (XSDIdentityConstraintCategory.KEYREF_LITERAL.equals(identityConstraint.getIdentityConstraintCategory()))
    {
      nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.KeyReference"); //$NON-NLS-1$
    } else
    {
      nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.Unique"); //$NON-NLS-1$
    }

    // Identity constraints have no editing page, so even the logical section holds only a
    // not-available page labelled with the category name.
    PropertiesPage logicalPage = createLogicalPage();
    logicalPage.addChild(createNotAvailableCollectionPage(nodeName));
    result.add(logicalPage);

    // Physical(MXSD) Property Pages
    PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

    // Each representation kind also shows only a not-available page, so every page except the
    // documentation page is read-only for identity constraints.
    for (Iterator iter = getMRCWFMessageSetRep().iterator(); iter.hasNext();)
    {
      MRCWFMessageSetRep projectRep = (MRCWFMessageSetRep) iter.next();
      PropertiesPage cwf = createNotApplicableCollectionPage(projectRep.getName());
      cwf.addChild(createNotAvailableCollectionPage(nodeName));
      physicalPage.addChild(cwf);
    }

    for (Iterator iter = getMRXMLMessageSetRep().iterator(); iter.hasNext();)
    {
      MRXMLMessageSetRep projectRep = (MRXMLMessageSetRep) iter.next();
      PropertiesPage xml = createNotApplicableCollectionPage(projectRep.getName());

      xml.addChild(createNotAvailableCollectionPage(nodeName));
      physicalPage.addChild(xml);
    }

    for (Iterator iter = getMRTDSMessageSetRep().iterator(); iter.hasNext();)
    {
      MRTDSMessageSetRep projectRep = (MRTDSMessageSetRep) iter.next();
      PropertiesPage tds = createNotApplicableCollectionPage(projectRep.getName());

      tds.addChild(createNotAvailableCollectionPage(nodeName));
      physicalPage.addChild(tds);
    }

    // Physical format extension pages.
    physicalPage.addChildren(getPhysicalExtensionPageProvider().getIdentityConstraintNodePropertyPages(identityConstraintNode));
    result.add(physicalPage);

    // Documentation Property Page.
    PropertiesPage documentation = createDocumentationPage();
    // The documentation page is the one editable page here, tied to the constraint definition and
    // labelled with the same category name.
    PropertiesPage xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), identityConstraint, nodeName);
    xsdDocPage.setHelpContextID("com.ibm.etools.sfm.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
    documentation.addChild(xsdDocPage);
    result.add(documentation);

    return result;
  }

  /**
   * Initializes this provider and its physical format extension provider.
   *
   * @param domainModel
   * @param propertyPagesProviderID
   */
  public void initialize(DomainModel domainModel, String propertyPagesProviderID)
  {
    // The superclass is initialized first, so getDomainModel on the next lines returns the model
    // just given and not an earlier one.
    super.initialize(domainModel, propertyPagesProviderID);
    // A fresh extension provider is created on every call, replacing any provider installed
    // earlier through setPhysicalExtensionPageProvider.
    setPhysicalExtensionPageProvider(new PhysicalFormatExtensionPropertyPagesProvider());
    // The extension provider is given the same domain model and its own fixed provider ID.
    getPhysicalExtensionPageProvider().initialize(getDomainModel(), "PhysicalFormatExtensionPropertyPagesProvider"); //$NON-NLS-1$
  }

  private PropertiesPage getCWFInclusionRepPage(MXSDElementImpl element, List lengthList, List repeatList, XSDConcreteComponent component, MRBaseInclude mrBaseInclude, MRCWFMessageSetRep messageSetRep)
  {
    // Only features (element and attribute declarations) are matched by simple type. Model groups,
    // group definitions and any other component fall to the final else and get a structure page.
    if (component instanceof XSDFeature)
    {
      XSDFeature xsdFeature = ((XSDFeature) component);

      // The feature's type is read through XSDFeature.getType and may be swapped for a built-in
      // type before mapping.
      XSDTypeDefinition type = xsdFeature.getType();

      // Union types are presented as hexBinary.
      if (type instanceof XSDSimpleTypeDefinition && (XSDVariety.UNION_LITERAL.equals(((XSDSimpleTypeDefinition) type).getVariety())))
      {
        // A union type is replaced by the built-in hexBinary type of the element's root schema, so
        // a union-typed feature gets whichever CWF page that built-in maps to.
        type = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(element.getRootSchema(), "hexBinary");
      }

      // The helper turns the type into the simple type definition that is mapped to an MRM type
      // and handed to the chosen page.
      XSDSimpleTypeDefinition simpleType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(type);
      // The page is picked by comparing this string against fixed literals. Equality is tested on
      // the literal, so a null mrmType matches none of them and reaches the structure page.
      String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(simpleType);
      // For example, a feature whose simple type maps to "INTEGER" passes the STRING, INTERVAL,
      // BINARY and BOOLEAN tests and returns a CWFInclusionRepIntegerPage.
      if ("STRING".equals(mrmType))
      {
        return new CWFInclusionRepStringPage(element, lengthList, repeatList, xsdFeature, simpleType, mrBaseInclude, messageSetRep);
      } else if ("INTERVAL".equals(mrmType))
      {
        // INTERVAL types share the string page class with STRING.
        return new CWFInclusionRepStringPage(element, lengthList, repeatList, xsdFeature, simpleType, mrBaseInclude, messageSetRep);
      } else if ("BINARY".equals(mrmType))
      {
        return new CWFInclusionRepBinaryPage(element, lengthList, repeatList, xsdFeature, simpleType, mrBaseInclude, messageSetRep);
      } else if ("BOOLEAN".equals(mrmType))
      {
        return new CWFInclusionRepBooleanPage(element, lengthList, repeatList, xsdFeature, simpleType, mrBaseInclude, messageSetRep);
      } else if ("INTEGER".equals(mrmType))
      {
        return new CWFInclusionRepIntegerPage(element, lengthList, repeatList, xsdFeature, simpleType, mrBaseInclude, messageSetRep);
      } else if ("FLOAT".equals(mrmType))
      {
        return new CWFInclusionRepFloatPage(element, lengthList, repeatList, xsdFeature, simpleType, mrBaseInclude, messageSetRep);
      } else if ("DECIMAL".equals(mrmType))
      {
        return new CWFInclusionRepDecimalPage(element, lengthList, repeatList, xsdFeature, simpleType, mrBaseInclude, messageSetRep);
      } else if ("DATETIME".equals(mrmType))
      {
        return new CWFInclusionRepDateTimePage(element, lengthList, repeatList, xsdFeature, simpleType, mrBaseInclude, messageSetRep);
      } else
      {
        // A feature whose mapped type matches none of the listed strings gets a structure page.
        // That page is built without the simple type, because it uses the feature alone.
        return new CWFInclusionRepStructurePage(element, lengthList, repeatList, xsdFeature, mrBaseInclude, messageSetRep);
      }
    } else
    {
      // Non-feature components pass the generic component to the structure page, which is why its
      // parameter type differs from the feature branch.
      return new CWFInclusionRepStructurePage(element, lengthList, repeatList, component, mrBaseInclude, messageSetRep);
    }
  }

  /**
   * @return Returns the physicalExtensionPageProvider.
   */
  public PhysicalFormatExtensionPropertyPagesProvider getPhysicalExtensionPageProvider()
  {
    // Returns null until initialize or the setter has run, and every builder that appends
    // extension pages dereferences this result.
    return fPhysicalExtensionPageProvider;
  }

  /**
   * @param physicalExtensionPageProvider
   *          The physicalExtensionPageProvider to set.
   */
  public void setPhysicalExtensionPageProvider(PhysicalFormatExtensionPropertyPagesProvider physicalExtensionPageProvider)
  {
    // initialize overwrites this value, so a provider set here before initialize is replaced.
    fPhysicalExtensionPageProvider = physicalExtensionPageProvider;
  }

}
