/*
 * Builds, for each kind of node in the message-model editor's tree, the list of property pages the
 * editor shows for it. Most node kinds get three top-level pages in a fixed order: a logical page
 * wrapping the node's main editing page, a physical page with one child per XML, CWF and TDS
 * message set rep, and a documentation page. Message set, category, named component and schema
 * file nodes get their own flat layouts instead. Each physical child holds a format-specific rep
 * page or a not-available placeholder, and the extension provider kept in the one field appends
 * further physical pages. initialize must run before any getter that uses that provider.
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
import com.ibm.etools.msg.editor.IMSGNLConstants;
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
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.category.MessageCategoryCollectionPage;
import com.ibm.etools.msg.editor.properties.category.MessageCategoryMemberPage;
import com.ibm.etools.msg.editor.properties.mset.MSetCWFMessageSetRepPage;
import com.ibm.etools.msg.editor.properties.mset.MSetCWFPhysicalFormatRepCollectionPage;
import com.ibm.etools.msg.editor.properties.mset.MSetMSGNamedComponentPage;
import com.ibm.etools.msg.editor.properties.mset.MSetOtherPhysicalFormatRepCollectionPage;
import com.ibm.etools.msg.editor.properties.mset.MSetTDSMessageSetRepPage;
import com.ibm.etools.msg.editor.properties.mset.MSetTDSPhysicalFormatRepCollectionPage;
import com.ibm.etools.msg.editor.properties.mset.MSetXMLMessageSetRepPage;
import com.ibm.etools.msg.editor.properties.mset.MSetXMLPhysicalFormatRepCollectionPage;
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
import com.ibm.etools.msg.editor.properties.mxsd.MXSDPhysicalFormatRepPage;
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

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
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
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.impl.XSDImportImpl;
import org.eclipse.xsd.impl.XSDRedefineImpl;

/**
 * Gets property pages objects for a given model object
 */
public class MSGPropertyPagesProvider extends MSGAbstractPropertyPagesProvider {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Holds the provider that contributes extra physical-format pages for each node kind. It stays
	 * null until initialize or setPhysicalExtensionPageProvider assigns it, and most page-building
	 * methods here dereference it without a check, so calling them first throws
	 * NullPointerException. The methods for named components, message categories and schema files
	 * never read it.
	 */
	private PhysicalFormatExtensionPropertyPagesProvider fPhysicalExtensionPageProvider;

	/**
	 * Returns a flat list rather than the logical/physical/documentation layout used for schema
	 * nodes. The message set page comes first, then one collection page per built-in format (XML,
	 * CWF, TDS), each holding one rep page per matching message set rep in list order, and last an
	 * optional collection of extension pages. Example: one XML rep, no CWF or TDS reps and no
	 * extension pages give four entries, the XML collection having one child and the other two
	 * none.
	 */
	public List getMessageSetNodePropertyPages(MessageSetNode node) {
		ArrayList pages = new ArrayList();

		// Add the "default" page first
		PropertiesPage p = new MessageSetPage(node);
		// The help context ID ties the page to its context-sensitive help entry; the rep pages
		// built below set their own IDs the same way.
		p.setHelpContextID("com.ibm.etools.msg.editor.MessageSetPage");
		pages.add(p);

		new MRMessageSetRepHelper(node.getMessageSet());
		// Reused for each of the three format lists in turn; each loop casts every item to that
		// format's rep class, so a list holding another type would throw ClassCastException.
		List rep = null;

		MSetXMLPhysicalFormatRepCollectionPage xmlMainPage = new MSetXMLPhysicalFormatRepCollectionPage(node);
		rep = getMRXMLMessageSetRep();
		for (Iterator it = rep.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			// p can be reassigned here because the message set page it held is already in the
			// list; each rep page becomes a child of the XML collection, not a top-level entry.
			p = new MSetXMLMessageSetRepPage(node, xmlRep);
			p.setHelpContextID("com.ibm.etools.msg.editor.MessageSetXMLMessageSetRepPage");
			xmlMainPage.addChild(p);
		}
		// The collection is added even when the loop ran zero times, so the XML, CWF and TDS
		// collections always appear, possibly empty, in that order.
		pages.add(xmlMainPage);

		MSetCWFPhysicalFormatRepCollectionPage cwfMainPage = new MSetCWFPhysicalFormatRepCollectionPage(node);
		rep = getMRCWFMessageSetRep();
		for (Iterator it = rep.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			p = new MSetCWFMessageSetRepPage(node, cwfRep);
			p.setHelpContextID("com.ibm.etools.msg.editor.MessageSetCWFMessageSetRepPage");
			cwfMainPage.addChild(p);
		}
		// Same pattern as the XML collection: one CWF rep page per CWF rep, and the collection is
		// listed whether or not it has children.
		pages.add(cwfMainPage);

		MSetTDSPhysicalFormatRepCollectionPage tdsMainPage = new MSetTDSPhysicalFormatRepCollectionPage(node);
		rep = getMRTDSMessageSetRep();
		for (Iterator it = rep.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			p = new MSetTDSMessageSetRepPage(node, tdsRep);
			p.setHelpContextID("com.ibm.etools.msg.editor.MessageSetTDSMessageSetRepPage");
			tdsMainPage.addChild(p);
		}
		// The TDS collection closes the fixed part of the list; only the extension collection can
		// follow it.
		pages.add(tdsMainPage);

		// Add the page for other physical format extensions
		List otherPageList = getPhysicalExtensionPageProvider().getMessageSetNodePropertyPages(node);
		// Unlike the three built-in collections, the extension collection is added only when the
		// provider returns at least one page; a null or empty list leaves the result with exactly
		// four entries.
		if (otherPageList != null && otherPageList.size() > 0) {
			MSetOtherPhysicalFormatRepCollectionPage otherPage = new MSetOtherPhysicalFormatRepCollectionPage(node);
			otherPage.addChildren(otherPageList);
			pages.add(otherPage);
		}

		return pages;
	}

	/**
	 * Returns a one-element list. The named component page is given the domain model along with
	 * the node and, unlike most pages here, gets no help context ID and no logical, physical or
	 * documentation wrapper.
	 */
	public List getMSetMSGNamedComponentNodePropertyPages(MSetMSGNamedComponentNode node) {
		ArrayList pages = new ArrayList();
		MSetMSGNamedComponentPage p = new MSetMSGNamedComponentPage(getDomainModel(), node);
		pages.add(p);
		return pages;
	}

	/**
	 * Returns a one-element list whose only entry is a collection page for the category; each
	 * category member becomes a child page of it, in the order the model lists them. An empty
	 * member list still yields the collection page, with no children.
	 */
	public List getMessageCategoryNodePropertyPages(MessageCategoryNode node) {
		ArrayList pages = new ArrayList();

		// Add the "default" page first
		MRMessageCategory category = node.getMessageCategory();
		Object arg[] = {};
		NLS.bind(IMSGNLConstants.UI_MESSAGE_CATEGORY_NODE_NAME, arg);

		MessageCategoryCollectionPage collectionPage = new MessageCategoryCollectionPage(node);
		// The collection page shows the icon loaded through the plugin from this relative path; no
		// other page in this class is given an image.
		Image image = MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/msgcollection_obj.gif"); //$NON-NLS-1$
		collectionPage.setImage(image);
		collectionPage.setHelpContextID("com.ibm.etools.msg.editor.MessageCategoryCollectionPage");
		pages.add(collectionPage);

		// Members are read directly from the category model, so the child pages follow the model's
		// member order each time the pages are rebuilt.
		List memberList = category.getMRMessageCategoryMember();
		MessageCategoryMemberPage memberPage = null;
		for (Iterator it = memberList.iterator(); it.hasNext();) {
			MRMessageCategoryMember member = (MRMessageCategoryMember) it.next();
			member.getMRMessage();
			// memberPage is rebound on each pass; the previous page survives because it was
			// already added as a child of the collection page.
			memberPage = new MessageCategoryMemberPage(node, member);
			memberPage.setHelpContextID("com.ibm.etools.msg.editor.MessageCategoryMemberPage");
			collectionPage.addChild(memberPage);
		}

		return pages;
	}

	/**
	 * Wildcards have no format-specific settings, so every XML, CWF and TDS rep gets only a
	 * placeholder under the physical page. The result is always three pages: logical (the wildcard
	 * editor), physical (placeholders plus any extension pages) and documentation for the same
	 * wildcard.
	 */
	public List getAnyAttributeNodePropertyPages(AnyAttributeNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDWildcard anyAttributeWildcard = node.getWildCard();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		basePage = createLogicalPage();
		Object[] args = {};
		// With an empty argument array NLS.bind substitutes nothing, so the label is the localized
		// text of the constant; it titles the wildcard page, every placeholder and the
		// documentation page.
		String label = NLS.bind(IMSGNLConstants.UI_ANY_ATTRIBUTE_NODE_NAME, args);
		subPage = new WildCardPage(node, anyAttributeWildcard, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.AnyAttributePage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			// Each rep gets its own collection page named after the rep, holding a not-available
			// page titled with the label. Example: one XML rep and two CWF reps give three such
			// children, in format order XML then CWF then TDS, before any extension pages.
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		// Extension pages are appended after the built-in rep children, so they always come last
		// under the physical page.
		basePage.addChildren(getPhysicalExtensionPageProvider().getAnyAttributeNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		subPage = new XSDDocumentationPage(getDomainModel(), anyAttributeWildcard, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * Same three-page shape as the any-attribute case. Every rep of every format gets a
	 * placeholder, and the bound label titles each placeholder and the documentation page.
	 */
	public List getAnyElementNodePropertyPages(AnyElementNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDWildcard anyElementWildcard = node.getWildCard();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_ANY_ELEMENT_NODE_NAME, args);
		basePage = createLogicalPage();
		// The any-element page receives the node and its wildcard; the label is not passed to it,
		// unlike the wildcard page used for any-attribute.
		subPage = new AnyElementPage(node, anyElementWildcard);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.AnyElementPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getAnyElementNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		subPage = new XSDDocumentationPage(getDomainModel(), anyElementWildcard, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * An attribute group reference has no format-specific physical settings, so each XML, CWF and
	 * TDS rep gets a placeholder; the logical and documentation pages both work on the group
	 * definition returned by the node.
	 */
	public List getAttributeGroupRefNodePropertyPages(AttributeGroupRefNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDAttributeGroupDefinition xsdAttributeGroup = node.getAttributeGroup();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_ATTRIBUTE_GROUP_REF_NODE_NAME, args);
		basePage = createLogicalPage();
		subPage = new AttributeGroupRefPage(node, xsdAttributeGroup);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.AttributeGroupRefPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getAttributeGroupRefNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		// Documentation is edited on the same attribute group definition the logical page shows,
		// titled with the bound label.
		subPage = new XSDDocumentationPage(getDomainModel(), xsdAttributeGroup, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * Splits its work between two declarations: the reference itself drives the logical page, the
	 * integer-scope list and the documentation, while the resolved declaration supplies the type
	 * and schema for the physical pages. XML reps get an XML inclusion page, CWF reps a page
	 * chosen by getCWFInclusionRepPage, and TDS reps a TDS inclusion page tied to the global
	 * attribute for the resolved declaration.
	 */
	public List getAttributeRefNodePropertyPages(AttributeRefNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDAttributeDeclaration xsdAttribute = node.getAttribute();
		XSDAttributeDeclaration xsdResolveAttribute = node.getResolvedAttributeDeclaration();
		MRAttributeRef mrAttributeRef = node.getMRAttributeRef();
		// Computed once from the reference declaration and shared by every CWF and TDS page below,
		// rather than recomputed per rep.
		List integerAttributesInScope = LabelValuePairHelper.getAllIntegerAttributesAboveAndInTheSameScope(xsdAttribute);
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_ATTRIBUTE_REF_NODE_NAME, args);
		basePage = createLogicalPage();
		subPage = new AttributeRefPage(node, xsdAttribute, mrAttributeRef);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.AttributeRefPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			// The XML inclusion page is built on the resolved declaration and its type, so it
			// reflects the target attribute's type while the inclusion settings belong to the
			// reference.
			repPage = new XMLInclusionRepPage(node, xsdResolveAttribute, xsdResolveAttribute.getTypeDefinition(), mrAttributeRef,
			        xmlRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.AttributeRef_XMLInclusionRepPage");
			// Flag 0 is the value every XML rep loop in this class passes; the CWF loops pass 1
			// and the TDS loops 2.
			setPhysicalFormatParentFlag(repPage, 0);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			// Attributes pass null for the selectable-properties list, whereas element references
			// pass the list from the repeat-reference generator. Since an attribute declaration is
			// an XSDFeature, the helper picks the page from the attribute's simple type.
			repPage = getCWFInclusionRepPage(node, integerAttributesInScope, null, xsdResolveAttribute, mrAttributeRef, cwfRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.AttributeRef_CWFInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 1);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			// The global attribute is looked up through the mapper for the resolved declaration's
			// own schema, which may differ from the reference's. The call sits inside the loop, so
			// it runs once per TDS rep and not at all when there are none.
			MRGlobalAttribute mrGlobalAttribute = node.getMRMapperHelper(xsdResolveAttribute.getSchema())
			        .getOrCreateAndAddMRGlobalAttribute(xsdResolveAttribute);
			repPage = new TDSInclusionRepPage(node, integerAttributesInScope, null, mrAttributeRef, tdsRep, mrGlobalAttribute);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.AttributeRef_TDSInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 2);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getAttributeRefNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		// Documentation is attached to the reference declaration, not the resolved one, matching
		// the logical page.
		subPage = new XSDDocumentationPage(getDomainModel(), xsdAttribute, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * Base types reached by extension share the complex-type page layout with global and local
	 * complex types.
	 */
	public List getBaseComplexTypeByExtensionNodePropertyPages(BaseComplexTypeByExtensionNode node) {
		return getAbstractComplexTypeNodePropertyPages(node);
	}

	/**
	 * Builds logical, physical and documentation pages for any complex-type node. XML and CWF reps
	 * always get placeholders; what each TDS rep gets depends on whether the type's content is a
	 * group reference. With a group reference, a TDS structure page edits the referenced global
	 * group only if that group can be edited here; without one, the TDS structure page edits the
	 * complex type itself.
	 */
	private List getAbstractComplexTypeNodePropertyPages(AbstractComplexTypeNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDComplexTypeDefinition xsdComplexType = node.getComplexType();
		MRComplexType mrComplexType = node.getMRComplexType();
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_COMPLEX_TYPE_NODE_NAME, args);
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;
		// Looked up once before the pages are built; a null result selects the second TDS branch
		// below.
		XSDModelGroupDefinition xsdGroupRef = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(xsdComplexType);

		// Logical page
		basePage = createLogicalPage();
		subPage = new ComplexTypePage(node, mrComplexType, xsdComplexType);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.ComplexTypePage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		if (xsdGroupRef != null) {
			for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
				MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
				subPage = createNotApplicableCollectionPage(tdsRep.getName());
				// Tested per rep. The schema null test comes first so isExternalXSD is never given
				// a null schema; the group must also be in a non-external schema and the node
				// editable. Example: a group reference to a group in an external schema yields a
				// placeholder under every TDS rep.
				if (xsdGroupRef.getResolvedModelGroupDefinition().getSchema() != null
				        && !node.isExternalXSD(xsdGroupRef.getResolvedModelGroupDefinition().getSchema()) && node.isEditable()) {
					XSDModelGroupDefinition xsdResolvedGroup = xsdGroupRef.getResolvedModelGroupDefinition();
					// The MR global group comes from the mapper for the group's own schema, which
					// can differ from the schema holding the complex type.
					MRGlobalGroup mrGlobalGroup = node.getMRMapperHelper(xsdResolvedGroup.getSchema())
					        .getOrCreateAndAddMRGlobalGroup(xsdResolvedGroup);
					repPage = new TDSStructureRepPage(node, mrGlobalGroup, tdsRep, label);
					repPage.setHelpContextID("com.ibm.etools.msg.editor.ComplexType_TDSStructureRepPage");
					setPhysicalFormatParentFlag(repPage, 2);
				} else {
					// When the referenced group cannot be edited here, the TDS rep shows the
					// placeholder titled with the complex-type label instead of a structure page.
					repPage = createNotAvailableCollectionPage(label);
				}
				subPage.addChild(repPage);
				basePage.addChild(subPage);
			}
		} else {
			for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
				MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
				subPage = createNotApplicableCollectionPage(tdsRep.getName());
				// Without a group reference the TDS structure settings are kept on the MR complex
				// type from the node.
				repPage = new TDSStructureRepPage(node, mrComplexType, tdsRep, label);
				repPage.setHelpContextID("com.ibm.etools.msg.editor.ComplexType_TDSStructureRepPage");
				setPhysicalFormatParentFlag(repPage, 2);
				subPage.addChild(repPage);
				basePage.addChild(subPage);
			}
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getAbstractComplexTypeNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		// Documentation is attached to the complex type definition even when its content is a
		// group reference.
		subPage = new XSDDocumentationPage(getDomainModel(), xsdComplexType, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * Mirrors the attribute-reference layout with element-specific inputs: the reference drives
	 * the logical and documentation pages, and the resolved declaration supplies type and schema
	 * for physical pages. Unlike attribute references, the CWF and TDS pages also get the
	 * repeat-reference list, and the integer-scope list comes from the node's particle rather than
	 * the declaration.
	 */
	public List getElementRefNodePropertyPages(ElementRefNode node) {
		ArrayList pages = new ArrayList();

		// Add the "default" page first
		XSDElementDeclaration xsdElement = node.getElementDeclaration();
		XSDElementDeclaration xsdResolvedElement = node.getResolvedElementDeclaration();
		MRElementRef elementRef = node.getMRElementRef();
		// Both lists are built once, before any page, and handed unchanged to every CWF and TDS
		// page for every rep.
		List selectableProperties = CWFRepeatReferenceListGenerator.generateReferenceListOnMXSD(node);
		List integerElementsInScope = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(node.getParticle());
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_ELEMENT_REF_NODE_NAME, args);
		basePage = createLogicalPage();
		subPage = new ElementRefPage(node, xsdElement, elementRef);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.ElementRefPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			// Uses the resolved element and its type definition, so the XML page reflects the
			// element the reference points to.
			repPage = new XMLInclusionRepPage(node, xsdResolvedElement, xsdResolvedElement.getTypeDefinition(), elementRef, xmlRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.ElementRef_XMLInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 0);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			// For an element declaration, which is an XSDFeature, the helper chooses the CWF page
			// by the element's simple type, falling back to the structure page for types without a
			// recognized simple type name.
			repPage = getCWFInclusionRepPage(node, integerElementsInScope, selectableProperties, xsdResolvedElement, elementRef,
			        cwfRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.ElementRef_CWFInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 1);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			// The global element is obtained through the mapper for the resolved element's schema,
			// once per TDS rep; with no TDS reps this lookup never runs.
			MRGlobalElement mrGlobalElement = node.getMRMapperHelper(xsdResolvedElement.getSchema())
			        .getOrCreateAndAddMRGlobalElement(xsdResolvedElement);
			repPage = new TDSInclusionRepPage(node, integerElementsInScope, selectableProperties, elementRef, tdsRep, mrGlobalElement);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.ElementRef_TDSInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 2);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getElementRefNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		// As on the logical page, documentation belongs to the reference declaration, titled with
		// the element-reference label.
		subPage = new XSDDocumentationPage(getDomainModel(), xsdElement, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * A global attribute group gets the three-page layout with nothing format-specific: every XML,
	 * CWF and TDS rep shows a placeholder, plus whatever the extension provider adds.
	 */
	public List getGlobalAttributeGroupNodePropertyPages(GlobalAttributeGroupNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDAttributeGroupDefinition xsdAttributeGroup = node.getAttributeGroup();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_GLOBAL_ATTRIBUTE_GROUP_NODE_NAME, args);
		basePage = createLogicalPage();
		subPage = new GlobalAttributeGroupPage(node, xsdAttributeGroup);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalAttributeGroupPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getGlobalAttributeGroupNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		subPage = new XSDDocumentationPage(getDomainModel(), xsdAttributeGroup, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * A global attribute has XML and TDS reps but none for CWF: XML reps get an XML attribute
	 * page, CWF reps a placeholder, and TDS reps a TDS attribute page. These rep pages receive no
	 * title from this method, unlike the inclusion pages used for references and locals.
	 */
	public List getGlobalAttributeNodePropertyPages(GlobalAttributeNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDAttributeDeclaration xsdAttribute = node.getAttribute();
		MRGlobalAttribute mrGlobalAttribute = node.getMRGlobalAttribute();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_GLOBAL_ATTRIBUTE_NODE_NAME, args);
		basePage = createLogicalPage();
		subPage = new GlobalAttributePage(node, xsdAttribute, mrGlobalAttribute);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalAttributePage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			// The XML attribute page gets both the MR global attribute and the XSD declaration, so
			// it has the schema data and the rep settings together.
			repPage = new GlobalAttributeXMLAttributeRepPage(node, mrGlobalAttribute, xsdAttribute, xmlRep);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalAttribute_XMLAttributeRepPage");
			setPhysicalFormatParentFlag(repPage, 0);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			// The TDS attribute page is built from the same MR global attribute for each TDS rep;
			// only the rep argument differs between iterations.
			repPage = new GlobalAttributeTDSAttributeRepPage(node, mrGlobalAttribute, xsdAttribute, tdsRep);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalAttribute_TDSAttributeRepPage");
			setPhysicalFormatParentFlag(repPage, 2);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getGlobalAttributeNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		subPage = new XSDDocumentationPage(getDomainModel(), xsdAttribute, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	public List getGlobalComplexTypeNodePropertyPages(GlobalComplexTypeNode node) {
		return getAbstractComplexTypeNodePropertyPages(node);
	}

	/**
	 * Same layout as the global attribute: XML and TDS reps get element rep pages built from the
	 * node's MR global element and declaration, and CWF reps get a placeholder.
	 */
	public List getGlobalElementNodePropertyPages(GlobalElementNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDElementDeclaration xsdElement = node.getElementDeclaration();
		MRGlobalElement mrGlobalElement = node.getMRGlobalElement();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_GLOBAL_ELEMENT_NODE_NAME, args);
		basePage = createLogicalPage();
		subPage = new GlobalElementPage(node, xsdElement, mrGlobalElement);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalElementPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			repPage = new GlobalElementXMLElementRepPage(node, mrGlobalElement, xsdElement, xmlRep);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalElement_XMLElementRepPage");
			setPhysicalFormatParentFlag(repPage, 0);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			repPage = new GlobalElementTDSElementRepPage(node, mrGlobalElement, xsdElement, tdsRep);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalElement_TDSElementRepPage");
			setPhysicalFormatParentFlag(repPage, 2);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getGlobalElementNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		subPage = new XSDDocumentationPage(getDomainModel(), xsdElement, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * Global groups only have TDS structure settings: XML and CWF reps get placeholders, while
	 * each TDS rep gets a structure page on the node's MR global group, titled with the group
	 * label.
	 */
	public List getGlobalGroupNodePropertyPages(GlobalGroupNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDModelGroupDefinition xsdGroup = node.getModelGroupDefinition();
		MRGlobalGroup mrGlobalGroup = node.getMRGlobalGroup();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_GLOBAL_GROUP_NODE_NAME, args);
		basePage = createLogicalPage();
		subPage = new GlobalGroupPage(node, mrGlobalGroup, xsdGroup);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalGroupPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			repPage = new TDSStructureRepPage(node, mrGlobalGroup, tdsRep, label);
			// This help ID differs from the one the complex-type builder uses for its TDS
			// structure page, though both build the same page class.
			repPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalGroup_TDSStructureRepPage");
			setPhysicalFormatParentFlag(repPage, 2);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getGlobalGroupNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		subPage = new XSDDocumentationPage(getDomainModel(), xsdGroup, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * Shared by global and local simple types. The logical page is kept only when the type is a
	 * restriction, a list or a union; restrictions get a restriction page and a facet page, the
	 * other two a single page. No built-in rep pages exist for simple types, so the physical page
	 * appears only when the extension provider supplies pages, and the documentation page is
	 * always last.
	 */
	private List getAbstractSimpleTypeNodePropertyPages(AbstractSimpleTypeNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDSimpleTypeDefinition xsdSimpleType = node.getSimpleType();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_SIMPLE_TYPE_NODE_NAME, args);
		basePage = createLogicalPage();
		// The restriction test comes first, so a type the helper reports as a restriction gets the
		// restriction and facet pages whatever its variety.
		if (XSDHelper.getSimpleTypeDefinitionHelper().isRestriction(xsdSimpleType)) {
			subPage = new SimpleTypeRestrictionPage(node, xsdSimpleType);
			subPage.setHelpContextID("com.ibm.etools.msg.editor.SimpleTypePage");
			basePage.addChild(subPage);
			subPage = new SimpleTypeFacetPage(node, xsdSimpleType);
			subPage.setHelpContextID("com.ibm.etools.msg.editor.SimpleTypeFacetPage");
			basePage.addChild(subPage);
			// The logical page is added inside each branch; if none matches, it is dropped and the
			// list begins with the physical or documentation page.
			pages.add(basePage);
		} else if (XSDVariety.LIST_LITERAL.equals(xsdSimpleType.getVariety())) {
			subPage = new SimpleTypeListPage(node, xsdSimpleType);
			subPage.setHelpContextID("com.ibm.etools.msg.editor.SimpleTypePage");
			basePage.addChild(subPage);
			pages.add(basePage);
		} else if (XSDVariety.UNION_LITERAL.equals(xsdSimpleType.getVariety())) {
			subPage = new SimpleTypeUnionPage(node, xsdSimpleType);
			subPage.setHelpContextID("com.ibm.etools.msg.editor.SimpleTypePage");
			basePage.addChild(subPage);
			pages.add(basePage);
		}

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		// The physical page is kept only when the extension list is non-empty. Example: with no
		// extension pages the result holds just the logical and documentation pages.
		if (getPhysicalExtensionPageProvider().getAbstractSimpleTypeNodePropertyPages(node).size() > 0) {
			basePage.addChildren(getPhysicalExtensionPageProvider().getAbstractSimpleTypeNodePropertyPages(node));
			pages.add(basePage);
		}

		// Documentation page
		basePage = createDocumentationPage();
		subPage = new XSDDocumentationPage(getDomainModel(), xsdSimpleType, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	public List getGlobalSimpleTypeNodePropertyPages(GlobalSimpleTypeNode node) {
		return getAbstractSimpleTypeNodePropertyPages(node);
	}

	/**
	 * Builds pages for a group reference. XML reps get placeholders; CWF reps get the page from
	 * getCWFInclusionRepPage, which for a model group definition (not an XSDFeature) is always the
	 * structure page; TDS reps get a TDS inclusion page with no global component.
	 */
	public List getGroupRefNodePropertyPages(GroupRefNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDModelGroupDefinition xsdGroupRef = node.getModelGroupDefinition();
		node.getResolvedModelGroupDefinition();
		MRGroupRef mrGroupRef = node.getMRGroupRef();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_GROUP_REF_NODE_NAME, args);
		// The repeat-reference list and integer-element scope are computed once and reused for all
		// CWF and TDS pages.
		List selectableProperties = CWFRepeatReferenceListGenerator.generateReferenceListOnMXSD(node);
		List integerElementsInScope = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(node.getParticle());

		basePage = createLogicalPage();
		subPage = new GroupRefPage(node, mrGroupRef, xsdGroupRef);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.GroupRefPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = getCWFInclusionRepPage(node, integerElementsInScope, selectableProperties, xsdGroupRef, mrGroupRef,
			        cwfRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.GroupRef_CWFInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 1);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			// The final argument is null here, where element and attribute references pass their
			// MR global component.
			repPage = new TDSInclusionRepPage(node, integerElementsInScope, selectableProperties, mrGroupRef, tdsRep, null);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.GroupRef_TDSInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 2);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getGroupRefNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		// Documentation is attached to the group reference's own definition, titled with the
		// group-reference label.
		subPage = new XSDDocumentationPage(getDomainModel(), xsdGroupRef, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * A local attribute is handled on its own declaration, with no resolution step: XML reps get
	 * an XML inclusion page, CWF reps the page chosen by the attribute's simple type with no
	 * selectable-properties list, and TDS reps a TDS attribute page.
	 */
	public List getLocalAttributeNodePropertyPages(LocalAttributeNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDAttributeDeclaration xsdAttribute = node.getAttribute();
		MRLocalAttribute mrLocalAttribute = node.getMRLocalAttribute();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_LOCAL_ATTRIBUTE_NODE_NAME, args);
		// Computed once from the declaration and shared by the CWF and TDS pages.
		List integerAttributesInScope = LabelValuePairHelper.getAllIntegerAttributesAboveAndInTheSameScope(xsdAttribute);
		basePage = createLogicalPage();
		subPage = new LocalAttributePage(node, xsdAttribute, mrLocalAttribute);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.LocalAttributePage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			repPage = new XMLInclusionRepPage(node, xsdAttribute, xsdAttribute.getTypeDefinition(), mrLocalAttribute, xmlRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalAttribute_XMLInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 0);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = getCWFInclusionRepPage(node, integerAttributesInScope, null, xsdAttribute, mrLocalAttribute, cwfRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalAttribute_CWFInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 1);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			// The MR local attribute fills two argument slots, as the owner of the rep settings
			// and as the inclusion; the local element and local group builders do the same.
			repPage = new LocalAttributeTDSAttributeRepPage(node, mrLocalAttribute, xsdAttribute, integerAttributesInScope,
			        mrLocalAttribute, tdsRep);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalAttribute_TDSAttributeRepPage");
			setPhysicalFormatParentFlag(repPage, 2);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getLocalAttributeNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		subPage = new XSDDocumentationPage(getDomainModel(), xsdAttribute, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	public List getLocalComplexTypeNodePropertyPages(LocalComplexTypeNode node) {
		return getAbstractComplexTypeNodePropertyPages(node);
	}

	/**
	 * Local elements follow the local-attribute layout, but CWF and TDS pages also receive the
	 * repeat-reference list, and integer scope comes from the node's particle.
	 */
	public List getLocalElementNodePropertyPages(LocalElementNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDElementDeclaration xsdElement = node.getElementDeclaration();
		MRLocalElement mrLocalElement = node.getMRLocalElement();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_LOCAL_ELEMENT_NODE_NAME, args);
		List selectableProperties = CWFRepeatReferenceListGenerator.generateReferenceListOnMXSD(node);
		List integerElementsInScope = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(node.getParticle());
		basePage = createLogicalPage();
		subPage = new LocalElementPage(node, xsdElement, mrLocalElement);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElementPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			// The XML page is built on the local declaration and its type definition directly.
			repPage = new XMLInclusionRepPage(node, xsdElement, xsdElement.getTypeDefinition(), mrLocalElement, xmlRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_XMLInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 0);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = getCWFInclusionRepPage(node, integerElementsInScope, selectableProperties, xsdElement, mrLocalElement, cwfRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_CWFInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 1);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			// The MR local element is passed both as the rep owner and as the inclusion.
			repPage = new LocalElementTDSElementRepPage(node, mrLocalElement, xsdElement, integerElementsInScope,
			        selectableProperties, mrLocalElement, tdsRep);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_TDSElementRepPage");
			setPhysicalFormatParentFlag(repPage, 2);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getLocalElementNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		subPage = new XSDDocumentationPage(getDomainModel(), xsdElement, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * Handles an element whose base type is carried by a dummy element and a group reference. Each
	 * physical rep collection holds two children: the element's rep page and an entry for the
	 * complex type, which is a TDS structure page for the referenced global group under TDS reps
	 * when that group could be mapped, and a placeholder otherwise. The documentation page holds
	 * two pages, one for the element and one for the node's anonymous type.
	 */
	public List getLocalElementWithMRMBaseTypeNodePropertyPages(LocalElementWithMRMBaseTypeNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDElementDeclaration xsdElement = node.getElementDeclaration();
		MRLocalElement mrLocalElement = node.getMRLocalElement();
		XSDElementDeclaration xsdDummyElement = node.getDummyElement();
		// The dummy's MR local element is fetched once up front from the mapper for the dummy's
		// schema and reused by the XML, CWF and TDS pages.
		MRLocalElement mrDummyLocalElement = node.getMRMapperHelper(xsdDummyElement.getSchema()).getOrCreateAndAddMRLocalElement(
		        xsdDummyElement);
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_COMPOUND_ELEMENT_REF_NODE_NAME, args);
		List selectableProperties = CWFRepeatReferenceListGenerator.generateReferenceListOnMXSD(node);
		List integerElementsInScope = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(node.getParticle());
		// The group is resolved through the node's group reference; its MR global group is needed
		// only for the TDS complex-type child.
		XSDModelGroupDefinition xsdGroup = node.getGroupRef().getResolvedModelGroupDefinition();
		String complexTypeLabel = NLS.bind(IMSGNLConstants.UI_COMPLEX_TYPE_NODE_NAME, args);
		MRGlobalGroup mrGlobalGroup = null;
		// When the resolved group has no schema, mrGlobalGroup stays null and each TDS rep shows a
		// placeholder for the complex-type half.
		if (xsdGroup.getSchema() != null)
			mrGlobalGroup = node.getMRMapperHelper(xsdGroup.getSchema()).getOrCreateAndAddMRGlobalGroup(xsdGroup);
		boolean hasLocalType = false;
		// The facet page is added only when the dummy element has an anonymous type; the cast
		// below requires that type to be a simple type, and a complex one would throw
		// ClassCastException.
		if (xsdDummyElement.getAnonymousTypeDefinition() != null)
			hasLocalType = true;
		basePage = createLogicalPage();
		// The logical page always has the base-type and base-complex-type pages, in that order,
		// and these pages get no help context IDs.
		subPage = new LocalElementWithMRMBaseTypePage(node);
		basePage.addChild(subPage);
		subPage = new LocalElementWithMRMBaseComplexTypePage(node);
		basePage.addChild(subPage);
		if (hasLocalType) {
			subPage = new SimpleTypeFacetPage(node, (XSDSimpleTypeDefinition) xsdDummyElement.getAnonymousTypeDefinition());
			basePage.addChild(subPage);
		}
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			// The XML page is built on the dummy element, its type and the dummy's MR element, not
			// on the node's own declaration.
			repPage = new LocalElementWithMRMBaseXMLInclusionRep(node, xsdDummyElement, xsdDummyElement.getTypeDefinition(),
			        mrDummyLocalElement, xmlRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_XMLInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 0);
			subPage.addChild(repPage);
			// XML reps have no complex-type settings, so the second child is always a placeholder
			// titled with the complex-type label; the CWF loop below does the same.
			subPage.addChild(createNotAvailableCollectionPage(complexTypeLabel));
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = getCWFInclusionRepPage(node, integerElementsInScope, selectableProperties, xsdDummyElement,
			        mrDummyLocalElement, cwfRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_CWFInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 1);
			subPage.addChild(repPage);
			subPage.addChild(createNotAvailableCollectionPage(complexTypeLabel));
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			// The TDS page takes the dummy's MR element as owner but the node's real MR local
			// element as the inclusion, while the CWF page above uses the dummy's MR element in
			// both roles.
			repPage = new LocalElementTDSElementRepPage(node, mrDummyLocalElement, xsdDummyElement, integerElementsInScope,
			        selectableProperties, mrLocalElement, tdsRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_TDSElementRepPage");
			setPhysicalFormatParentFlag(repPage, 2);
			subPage.addChild(repPage);
			if (mrGlobalGroup != null) {
				TDSStructureRepPage tdsComplexRepPage = new TDSStructureRepPage(node, mrGlobalGroup, tdsRep, complexTypeLabel);
				// Flag 2, the same value as the element page beside it under this TDS rep.
				setPhysicalFormatParentFlag(tdsComplexRepPage, 2);
				subPage.addChild(tdsComplexRepPage);
			} else {
				subPage.addChild(createNotAvailableCollectionPage(complexTypeLabel));
			}
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getLocalElementWithMRMBaseTypeNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		subPage = new XSDDocumentationPage(getDomainModel(), xsdElement, label);
		basePage.addChild(subPage);
		// The second documentation page covers the node's anonymous type under the complex-type
		// label; neither page here gets a help context ID.
		subPage = new XSDDocumentationPage(getDomainModel(), node.getAnonymousType(), complexTypeLabel);
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * Local groups have no XML settings, so XML reps get placeholders. CWF reps get the structure
	 * page, because a model group is not an XSDFeature and getCWFInclusionRepPage takes its else
	 * branch; TDS reps get a local-group structure page on the MR local group.
	 */
	public List getLocalGroupNodePropertyPages(LocalGroupNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDModelGroup xsdGroup = node.getModelGroup();
		MRLocalGroup mrLocalGroup = node.getMRLocalGroup();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_LOCAL_GROUP_NODE_NAME, args);
		List selectableProperties = CWFRepeatReferenceListGenerator.generateReferenceListOnMXSD(node);
		List integerElementsInScope = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(node.getParticle());
		basePage = createLogicalPage();
		subPage = new LocalGroupPage(node, mrLocalGroup, xsdGroup);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.LocalGroupPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = getCWFInclusionRepPage(node, integerElementsInScope, selectableProperties, xsdGroup, mrLocalGroup, cwfRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalGroup_CWFInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 1);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			// The MR local group is passed in two slots, as owner and as inclusion, matching the
			// pattern used for local attributes and elements.
			repPage = new LocalGroupTDSStructureRepPage(node, mrLocalGroup, integerElementsInScope, selectableProperties,
			        mrLocalGroup, tdsRep);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalGroup_TDSStructureRepPage");
			setPhysicalFormatParentFlag(repPage, 2);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getLocalGroupNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		subPage = new XSDDocumentationPage(getDomainModel(), xsdGroup, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	public List getLocalSimpleTypeNodePropertyPages(LocalSimpleTypeNode node) {
		return getAbstractSimpleTypeNodePropertyPages(node);
	}

	/**
	 * Embedded simple types reuse local-element pages for CWF and TDS, with the CWF page chosen
	 * from the element's simple type. For XML reps a rep page is offered only when the element's
	 * type maps to binary or date/time; every other type gets a placeholder there. Only the CWF
	 * and TDS rep pages here set help IDs.
	 */
	public List getMRMEmbeddedSimpleTypeNodePropertyPages(MRMEmbeddedSimpleTypeNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDElementDeclaration xsdElement = node.getElementDeclaration();
		MRLocalElement mrLocalElement = node.getMRLocalElement();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_EMBEDDED_SIMPLE_TYPE_NODE_NAME, args);
		List selectableProperties = CWFRepeatReferenceListGenerator.generateReferenceListOnMXSD(node);
		List integerElementsInScope = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(node.getParticle());
		basePage = createLogicalPage();
		subPage = new MRMEmbeddedSimpleTypeParticlePage(node, xsdElement);
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		XSDTypeDefinition xsdType = xsdElement.getTypeDefinition();
		boolean isSpecial = false; // Special case for binary and date/time
		// Either category alone makes isSpecial true, and the result applies to every XML rep of
		// this node.
		if (MRSimpleTypeMapper.getInstance().isMRMBinary(xsdType) || MRSimpleTypeMapper.getInstance().isMRMDateTime(xsdType))
			isSpecial = true;
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			if (isSpecial) {
				// Only in this branch does an XML rep get a real page; it is flagged 0 like other
				// XML rep pages but gets no title or help ID here.
				MRMEmbeddedXMLInclusionRepPage xmlRepPage = new MRMEmbeddedXMLInclusionRepPage(node, xsdElement, mrLocalElement,
				        xmlRep);
				setPhysicalFormatParentFlag(xmlRepPage, 0);
				subPage.addChild(xmlRepPage);
			} else {
				repPage = createNotAvailableCollectionPage(label);
				subPage.addChild(repPage);
			}
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = getCWFInclusionRepPage(node, integerElementsInScope, selectableProperties, xsdElement, mrLocalElement, cwfRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_CWFInclusionRepPage");
			setPhysicalFormatParentFlag(repPage, 1);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			repPage = new LocalElementTDSElementRepPage(node, mrLocalElement, xsdElement, integerElementsInScope,
			        selectableProperties, mrLocalElement, tdsRep);
			repPage.setTitle(label);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_TDSElementRepPage");
			setPhysicalFormatParentFlag(repPage, 2);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getMRMEmbeddedSimpleTypeNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		// Documentation is attached to the element declaration under the embedded-simple-type
		// label.
		subPage = new XSDDocumentationPage(getDomainModel(), xsdElement, label);
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * Messages have XML and TDS message reps: XML reps get an XML message rep page, CWF reps a
	 * placeholder and TDS reps a TDS message rep page, all on the node's MR message. The
	 * documentation page uses the element declaration that the message helper finds for that
	 * message.
	 */
	public List getMRMessageNodePropertyPages(MRMessageNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		MRMessage mrMessage = node.getMRMessage();
		// Resolved once through the message helper and used only by the documentation page.
		XSDElementDeclaration xsdElement = MRMessageHelper.getInstance().getXSDElementDeclaration(mrMessage);
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = NLS.bind(IMSGNLConstants.UI_MESSAGE_NODE_NAME, args);
		basePage = createLogicalPage();
		subPage = new MRMessagePage(node, mrMessage);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.MRMessagePage");
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			repPage = new MRMessageXMLMessageRepPage(node, mrMessage, xmlRep);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.MRMessageXMLMessageRepPage");
			setPhysicalFormatParentFlag(repPage, 0);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			repPage = new MRMessageTDSMessageRepPage(node, mrMessage, tdsRep);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.MRMessageTDSMessageRepPage");
			setPhysicalFormatParentFlag(repPage, 2);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getMRMessageNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		subPage = new XSDDocumentationPage(getDomainModel(), xsdElement, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * Returns a flat list, not the logical/physical/documentation layout: the schema file page
	 * first, then collection pages for the includes, imports and redefines of the root schema, and
	 * a documentation page last. Each collection is added even when it has no children, so the
	 * list always has five entries.
	 */
	public List getMXSDFileNodePropertyPages(MXSDFileNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// The file page is added directly to the result rather than under a logical page, and is
		// titled with the node's text.
		subPage = new MXSDFilePage(node, node.getText());
		subPage.setHelpContextID("com.ibm.etools.msg.editor.MXSDFilePage");
		pages.add(subPage);

		// Add the includes
		basePage = new MXSDFileIncludeCollectionPage(node);
		// One include page per include of the root schema, in the order the helper returns them,
		// each labelled by its schema location.
		List list = XSDHelper.getSchemaHelper().getIncludes(node.getRootSchema());
		for (Iterator it = list.iterator(); it.hasNext();) {
			XSDInclude include = (XSDInclude) it.next();
			repPage = new MXSDFileIncludePage(node, include, include.getSchemaLocation());
			repPage.setHelpContextID("com.ibm.etools.msg.editor.MXSDFileIncludePage");
			basePage.addChild(repPage);
		}
		pages.add(basePage);

		// Add the imports
		basePage = new MXSDFileImportCollectionPage(node);
		List list2 = XSDHelper.getSchemaHelper().getImports(node.getRootSchema());
		for (Iterator it2 = list2.iterator(); it2.hasNext();) {
			XSDImportImpl imp = (XSDImportImpl) it2.next();
			// An import with neither a namespace nor a schema location is skipped and gets no
			// page. For the others, importSchema is called on the import before its page is built,
			// so that call runs each time the pages are built.
			if (imp.getNamespace() != null || imp.getSchemaLocation() != null) {
				imp.importSchema();
				repPage = new MXSDFileImportPage(node, imp, imp.getSchemaLocation());
				repPage.setHelpContextID("com.ibm.etools.msg.editor.MXSDFileImportPage");
				basePage.addChild(repPage);
			}
		}
		pages.add(basePage);

		// Add the redefines
		basePage = new MXSDFileRedefineCollectionPage(node);
		List list3 = XSDHelper.getSchemaHelper().getRedefines(node.getRootSchema());
		for (Iterator it3 = list3.iterator(); it3.hasNext();) {
			// Each redefine from the helper is cast to the implementation class; an item of
			// another class would throw ClassCastException.
			XSDRedefine imp = (XSDRedefineImpl) it3.next();
			repPage = new MXSDFileRedefinePage(node, imp, imp.getSchemaLocation());
			repPage.setHelpContextID("com.ibm.etools.msg.editor.MXSDFileRedefinePage");
			basePage.addChild(repPage);
		}
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		// The documentation page covers the root schema and is titled with the node's text, like
		// the file page.
		subPage = new XSDDocumentationPage(getDomainModel(), node.getRootSchema(), node.getText());
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * Identity constraints have no editable logical or physical settings: the logical page holds
	 * only a placeholder, every rep of every format gets one too, and only the documentation page
	 * edits anything. The label depends on the constraint category.
	 */
	public List getIdentityConstraintNodePropertyPages(IdentityConstraintNode node) {
		ArrayList pages = new ArrayList();
		// Add the "default" page first
		XSDIdentityConstraintDefinition xsdIdentityDef = node.getIdentityConstraintDefinition();
		PropertiesPage basePage = null;
		PropertiesPage subPage = null;
		PropertiesPage repPage = null;

		// Logical page
		Object[] args = {};
		String label = "";
		// Key and keyref are tested explicitly; any other category falls to the unique label.
		// Example: a keyref constraint gets the keyref label on all its placeholders and on the
		// documentation page.
		if (XSDIdentityConstraintCategory.KEY_LITERAL.equals(xsdIdentityDef.getIdentityConstraintCategory())) {
			label = NLS.bind(IMSGNLConstants.UI_KEY_NODE_NAME, args);
		} else if (XSDIdentityConstraintCategory.KEYREF_LITERAL.equals(xsdIdentityDef.getIdentityConstraintCategory())) {
			label = NLS.bind(IMSGNLConstants.UI_KEY_REF_NODE_NAME, args);
		} else {
			label = NLS.bind(IMSGNLConstants.UI_UNIQUE_NODE_NAME, args);
		}
		basePage = createLogicalPage();
		subPage = createNotAvailableCollectionPage(label);
		basePage.addChild(subPage);
		pages.add(basePage);

		// Physical page
		basePage = createMXSDPhysicalPropertiesPage();
		List xmlRepList = getMRXMLMessageSetRep();
		for (Iterator it = xmlRepList.iterator(); it.hasNext();) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(xmlRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List cwfRepList = getMRCWFMessageSetRep();
		for (Iterator it = cwfRepList.iterator(); it.hasNext();) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(cwfRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		List tdsRepList = getMRTDSMessageSetRep();
		for (Iterator it = tdsRepList.iterator(); it.hasNext();) {
			MRTDSMessageSetRep tdsRep = (MRTDSMessageSetRep) it.next();
			subPage = createNotApplicableCollectionPage(tdsRep.getName());
			repPage = createNotAvailableCollectionPage(label);
			subPage.addChild(repPage);
			basePage.addChild(subPage);
		}
		basePage.addChildren(getPhysicalExtensionPageProvider().getIdentityConstraintNodePropertyPages(node));
		pages.add(basePage);

		// Documentation page
		basePage = createDocumentationPage();
		subPage = new XSDDocumentationPage(getDomainModel(), xsdIdentityDef, label);
		subPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		basePage.addChild(subPage);
		pages.add(basePage);

		return pages;
	}

	/**
	 * Must run before any page getter that uses the extension provider. The superclass
	 * initialization runs first, then a new extension provider replaces any earlier one and is
	 * initialized with the domain model read from this provider and a fixed item name. Calling
	 * this again discards the previous extension provider.
	 */
	public void initialize(DomainModel domainModel, String itemName) {
		super.initialize(domainModel, itemName);

		PhysicalFormatExtensionPropertyPagesProvider propertyPagesProvider = new PhysicalFormatExtensionPropertyPagesProvider();
		setPhysicalExtensionPageProvider(propertyPagesProvider);

		// getDomainModel is read after super.initialize, so the extension provider gets the model
		// as it stands once the superclass has run.
		getPhysicalExtensionPageProvider().initialize(getDomainModel(), "PhysicalFormatExtensionPropertyPagesProvider"); //$NON-NLS-1$
	}

	/**
	 * Creates the CWF inclusion page matching the simple type of the component; union types are shown as hexBinary and
	 * anything without a simple type gets the structure page.
	 */
	private PropertiesPage getCWFInclusionRepPage(MXSDElementImpl node, List integerElementsInScope, List selectableProperties,
	        XSDConcreteComponent xsdResolvedElement, MRBaseInclude include, MRCWFMessageSetRep cwfRep) {
		// Chooses the CWF page from the MRM simple type name the mapper gives the component's
		// type. Only XSDFeature components, that is element and attribute declarations, reach the
		// type test; model groups and group definitions go straight to the structure page.
		// Example: an element whose simple type maps to "FLOAT" gets the float page, while a name
		// outside the eight listed gets the structure page built on the feature.
		PropertiesPage cwfRepPage = null;
		if (xsdResolvedElement instanceof XSDFeature) {
			XSDFeature feature = (XSDFeature) xsdResolvedElement;
			XSDTypeDefinition type = feature.getType();
			if (type instanceof XSDSimpleTypeDefinition
			        && XSDVariety.UNION_LITERAL.equals(((XSDSimpleTypeDefinition) type).getVariety())) {
				// The built-in type is looked up in the node's root schema, so the replacement
				// comes from the schema being edited.
				type = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(node.getRootSchema(),
				        "hexBinary"); //$NON-NLS-1$
			}
			// The page then receives the simple type from this helper, not the original union
			// type.
			XSDSimpleTypeDefinition xsdSimpleType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(type);
			String typeName = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xsdSimpleType);
			// Each test calls equals on the literal, so a null type name matches nothing and ends
			// in the structure page instead of throwing.
			if ("STRING".equals(typeName)) { //$NON-NLS-1$
				cwfRepPage = new CWFInclusionRepStringPage(node, integerElementsInScope, selectableProperties, feature,
				        xsdSimpleType, include, cwfRep);
			} else if ("INTERVAL".equals(typeName)) { //$NON-NLS-1$
				// INTERVAL shares the string page with STRING; no separate interval page exists
				// here.
				cwfRepPage = new CWFInclusionRepStringPage(node, integerElementsInScope, selectableProperties, feature,
				        xsdSimpleType, include, cwfRep);
			} else if ("BINARY".equals(typeName)) { //$NON-NLS-1$
				cwfRepPage = new CWFInclusionRepBinaryPage(node, integerElementsInScope, selectableProperties, feature,
				        xsdSimpleType, include, cwfRep);
			} else if ("BOOLEAN".equals(typeName)) { //$NON-NLS-1$
				cwfRepPage = new CWFInclusionRepBooleanPage(node, integerElementsInScope, selectableProperties, feature,
				        xsdSimpleType, include, cwfRep);
			} else if ("INTEGER".equals(typeName)) { //$NON-NLS-1$
				cwfRepPage = new CWFInclusionRepIntegerPage(node, integerElementsInScope, selectableProperties, feature, xsdSimpleType,
				        include, cwfRep);
			} else if ("FLOAT".equals(typeName)) { //$NON-NLS-1$
				cwfRepPage = new CWFInclusionRepFloatPage(node, integerElementsInScope, selectableProperties, feature, xsdSimpleType,
				        include, cwfRep);
			} else if ("DECIMAL".equals(typeName)) { //$NON-NLS-1$
				cwfRepPage = new CWFInclusionRepDecimalPage(node, integerElementsInScope, selectableProperties, feature, xsdSimpleType,
				        include, cwfRep);
			} else if ("DATETIME".equals(typeName)) { //$NON-NLS-1$
				cwfRepPage = new CWFInclusionRepDateTimePage(node, integerElementsInScope, selectableProperties, feature, xsdSimpleType,
				        include, cwfRep);
			} else {
				// Features whose type has no listed name get the structure page, which takes the
				// feature and no simple type.
				cwfRepPage = new CWFInclusionRepStructurePage(node, integerElementsInScope, selectableProperties, feature, include,
				        cwfRep);
			}
		} else {
			// Non-feature components are passed to the structure page as they are.
			cwfRepPage = new CWFInclusionRepStructurePage(node, integerElementsInScope, selectableProperties, xsdResolvedElement,
			        include, cwfRep);
		}

		return cwfRepPage;
	}

	/**
	 * @return Returns the physicalExtensionPageProvider.
	 */
	public PhysicalFormatExtensionPropertyPagesProvider getPhysicalExtensionPageProvider() {
		// Returns null until initialize or the setter has run.
		return fPhysicalExtensionPageProvider;
	}

	/**
	 * @param physicalExtensionPageProvider
	 *            The physicalExtensionPageProvider to set.
	 */
	public void setPhysicalExtensionPageProvider(PhysicalFormatExtensionPropertyPagesProvider physicalExtensionPageProvider) {
		// Replaces the provider used by every later page build; a later call to initialize
		// replaces it again with a new one.
		fPhysicalExtensionPageProvider = physicalExtensionPageProvider;
	}

	/**
	 * Applies the flag only to MXSDPhysicalFormatRepPage instances; a null page, a placeholder or
	 * any other page type is left untouched. Callers in this class pass 0 for pages under XML
	 * reps, 1 under CWF reps and 2 under TDS reps.
	 */
	public void setPhysicalFormatParentFlag(PropertiesPage paramPage, int paramFlag) {
		if (paramPage != null && paramPage instanceof MXSDPhysicalFormatRepPage) {
			((MXSDPhysicalFormatRepPage) paramPage).setPhysicalFormatParent(paramFlag);
		}
	}

}
