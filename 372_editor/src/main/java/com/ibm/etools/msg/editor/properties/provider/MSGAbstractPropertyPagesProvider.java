/*
 * Base property pages provider that answers an editor tree element with the list of property pages
 * for it, choosing by the element's numeric node ID. getPropertyPages casts the element to its
 * concrete node class and calls the matching per-type hook; every hook here returns a new empty
 * list, so a subclass overrides only the node types it supplies pages for. initialize stores the
 * domain model and provider ID, which the page factory helpers and message set lookups read
 * through getDomainModel, so it must run before any of them. The factory helpers build collection
 * pages labelled from plugin string resources.
 */
package com.ibm.etools.msg.editor.properties.provider;

import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.category.MessageCategoryNode;
import com.ibm.etools.msg.editor.elements.mset.MSetElementAndAttributeCollectionNode;
import com.ibm.etools.msg.editor.elements.mset.MSetGroupCollectionNode;
import com.ibm.etools.msg.editor.elements.mset.MSetMSGNamedComponentNode;
import com.ibm.etools.msg.editor.elements.mset.MSetMessageCollectionNode;
import com.ibm.etools.msg.editor.elements.mset.MSetNamespaceNode;
import com.ibm.etools.msg.editor.elements.mset.MSetTypeCollectionNode;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.elements.mxsd.AnyAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.AnyElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeGroupRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.BaseComplexTypeByExtensionNode;
import com.ibm.etools.msg.editor.elements.mxsd.ElementAndAttributeCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.ElementRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalComplexTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupCollectionNode;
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
import com.ibm.etools.msg.editor.elements.mxsd.MXSDFileNode;
import com.ibm.etools.msg.editor.viewers.elements.MessageCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.SimpleTypeUnionMemberNode;
import com.ibm.etools.msg.editor.viewers.elements.TypeCollectionNode;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.CollectionPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.mxsd.MXSDPhysicalFormatRepCollectionPage;

import java.util.ArrayList;
import java.util.List;

public class MSGAbstractPropertyPagesProvider implements
		IMSGPropertyPagesProvider {

	/**
	 * Reference to the core model package singleton, shared by every provider instance and
	 * reachable by subclasses.
	 */
	protected MSGCoreModelPackage fMSGCoreModelPackage = MSGCoreModelPackage.eINSTANCE;
	/**
	 * Stays null until initialize is called; every page factory and message set lookup reads it
	 * through getDomainModel.
	 */
	private DomainModel fDomainModel;
	/**
	 * Provider ID taken from the contributing extension element, also null until initialize.
	 */
	private String fID;

	
	/**
	 * Routes by node ID rather than by instanceof, so each cast below relies on the element's
	 * class matching its ID; a mismatch throws ClassCastException. For example an element
	 * reporting ID 13 is cast to GlobalComplexTypeNode and answered by
	 * getGlobalComplexTypeNodePropertyPages. Callers must handle two empty results: ID 0 gives
	 * null, while any ID outside 1 to 36 gives an empty list.
	 */
	public List getPropertyPages(MSGElementImpl element) {
		switch (element.getNodeID()) {
		case 0:
			// Node ID 0 returns null instead of an empty list, so a caller iterating the result
			// has to check for null first.
			return null;
		case 1:
			return getMessageSetNodePropertyPages((MessageSetNode)element);
		case 2:
			return getMSetElementAndAttributeCollectionNodePropertyPages((MSetElementAndAttributeCollectionNode)element);
		case 3:
			return getMSetGroupCollectionNodePropertyPages((MSetGroupCollectionNode)element);
		case 4:
			return getMSetMessageCollectionNodePropertyPages((MSetMessageCollectionNode)element);
		case 5:
			return getMSetTypeCollectionNodePropertyPages((MSetTypeCollectionNode)element);
		case 6:
			return getMSetMSGNamedComponentNodePropertyPages((MSetMSGNamedComponentNode)element);
		case 7:
			return getMSetNamespaceNodePropertyPages((MSetNamespaceNode)element);
		case 8:
			return getMessageCategoryNodePropertyPages((MessageCategoryNode)element);
		case 9:
			return getMXSDFileNodePropertyPages((MXSDFileNode)element);
		case 10:
			return getMessageCollectionNodePropertyPages((MessageCollectionNode)element);
		case 11:
			return getMRMessageNodePropertyPages((MRMessageNode)element);
		case 12:
			return getTypeCollectionNodePropertyPages((TypeCollectionNode)element);
		case 13:
			return getGlobalComplexTypeNodePropertyPages((GlobalComplexTypeNode)element);
		case 14:
			return getLocalComplexTypeNodePropertyPages((LocalComplexTypeNode)element);
		case 15:
			return getGlobalSimpleTypeNodePropertyPages((GlobalSimpleTypeNode)element);
		case 16:
			return getLocalSimpleTypeNodePropertyPages((LocalSimpleTypeNode)element);
		case 17:
			return getMRMEmbeddedSimpleTypeNodePropertyPages((MRMEmbeddedSimpleTypeNode)element);
		case 18:
			return getBaseComplexTypeByExtensionNodePropertyPages((BaseComplexTypeByExtensionNode)element);
		case 19:
			return getGroupCollectionNodePropertyPages((GroupCollectionNode)element);
		case 20:
			return getGlobalGroupNodePropertyPages((GlobalGroupNode)element);
		case 21:
			return getGroupRefNodePropertyPages((GroupRefNode)element);
		case 22:
			return getGlobalAttributeGroupNodePropertyPages((GlobalAttributeGroupNode)element);
		case 23:
			return getAttributeGroupRefNodePropertyPages((AttributeGroupRefNode)element);
		case 24:
			return getLocalGroupNodePropertyPages((LocalGroupNode)element);
		case 25:
			return getElementAndAttributeCollectionNodePropertyPages((ElementAndAttributeCollectionNode)element);
		case 26:
			return getGlobalElementNodePropertyPages((GlobalElementNode)element);
		case 27:
			return getLocalElementNodePropertyPages((LocalElementNode)element);
		case 28:
			return getElementRefNodePropertyPages((ElementRefNode)element);
		case 29:
			return getAnyElementNodePropertyPages((AnyElementNode)element);
		case 30:
			return getLocalElementWithMRMBaseTypeNodePropertyPages((LocalElementWithMRMBaseTypeNode)element);
		case 31:
			return getGlobalAttributeNodePropertyPages((GlobalAttributeNode)element);
		case 32:
			return getLocalAttributeNodePropertyPages((LocalAttributeNode)element);
		case 33:
			return getAttributeRefNodePropertyPages((AttributeRefNode)element);
		case 34:
			return getAnyAttributeNodePropertyPages((AnyAttributeNode)element);
		case 35:
			return getIdentityConstraintNodePropertyPages((IdentityConstraintNode)element);
		case 36:
			return getSimpleTypeUnionMemberNodePropertyPages((SimpleTypeUnionMemberNode)element);							
		default:
			// Unknown IDs fall back to a fresh empty list, so no page is shown for them.
			return new ArrayList();
		} 
	}
	
	/**
	 * Each hook in this class builds a new mutable ArrayList per call, so a caller or overriding
	 * subclass can add pages to it without affecting later calls.
	 */
	public List getMessageSetNodePropertyPages(MessageSetNode messageSetNode) {
		return new ArrayList();
	}
	

	public List getMSetElementAndAttributeCollectionNodePropertyPages(
			MSetElementAndAttributeCollectionNode msetElementAndAttributeCollectionNode) {
		return new ArrayList();
	}

	public List getMSetGroupCollectionNodePropertyPages(
			MSetGroupCollectionNode msetGroupCollectionNode) {
		return new ArrayList();
	}
	
	public List getMSetMessageCollectionNodePropertyPages(
			MSetMessageCollectionNode msetMessageCollectionNode) {
		return new ArrayList();
	}

	public List getMSetMSGNamedComponentNodePropertyPages(
			MSetMSGNamedComponentNode msetMSGNamedComponentNode) {
		return new ArrayList();
	}

	public List getMSetNamespaceNodePropertyPages(
			MSetNamespaceNode msetNamespaceNode) {
		return new ArrayList();
	}

	public List getMSetTypeCollectionNodePropertyPages(
			MSetTypeCollectionNode msetTypeCollectionNode) {
		return new ArrayList();
	}

	
	/**
	 * Category nodes get no pages here unless a subclass overrides this hook.
	 */
	public List getMessageCategoryNodePropertyPages(MessageCategoryNode messageCategory) {
		return new ArrayList();
	}

	/**
	 * The hooks from here down cover schema component nodes; each is reached only through the
	 * matching case in getPropertyPages.
	 */
	public List getAnyAttributeNodePropertyPages(
			AnyAttributeNode anyAttributeNode) {
		return new ArrayList();
	}

	public List getAnyElementNodePropertyPages(AnyElementNode anyElementNode) {
		return new ArrayList();
	}

	public List getAttributeGroupRefNodePropertyPages(
			AttributeGroupRefNode attributeGroupRefNode) {
		return new ArrayList();
	}

	public List getAttributeRefNodePropertyPages(
			AttributeRefNode attributeRefNode) {
		return new ArrayList();
	}

	public List getBaseComplexTypeByExtensionNodePropertyPages(
			BaseComplexTypeByExtensionNode baseComplexTypeByExtensionNode) {
		return new ArrayList();
	}

	public List getElementRefNodePropertyPages(ElementRefNode elementRefNode) {
		return new ArrayList();
	}

	public List getGlobalAttributeGroupNodePropertyPages(
			GlobalAttributeGroupNode globalAttributeGroupNode) {
		return new ArrayList();
	}

	public List getGlobalAttributeNodePropertyPages(
			GlobalAttributeNode globalAttributeNode) {
		return new ArrayList();
	}

	public List getGlobalComplexTypeNodePropertyPages(
			GlobalComplexTypeNode globalComplexTypeNode) {
		return new ArrayList();
	}

	public List getGlobalElementNodePropertyPages(
			GlobalElementNode globalElementNode) {
		return new ArrayList();
	}

	public List getGlobalGroupNodePropertyPages(GlobalGroupNode globalGroupNode) {
		return new ArrayList();
	}
	
	public List getSimpleTypeUnionMemberNodePropertyPages(SimpleTypeUnionMemberNode simpleTypeUnionMemberNode) {
		return new ArrayList();
	}

	public List getGlobalSimpleTypeNodePropertyPages(
			GlobalSimpleTypeNode globalSimpleTypeNode) {
		return new ArrayList();
	}

	public List getGroupRefNodePropertyPages(GroupRefNode groupRefNode) {
		return new ArrayList();
	}

	public List getLocalAttributeNodePropertyPages(
			LocalAttributeNode localAttributeNode) {
		return new ArrayList();
	}

	public List getLocalComplexTypeNodePropertyPages(
			LocalComplexTypeNode localComplexTypeNode) {
		return new ArrayList();
	}

	public List getLocalElementNodePropertyPages(LocalElementNode localElementNode) {
		return new ArrayList();
	}

	public List getLocalElementWithMRMBaseTypeNodePropertyPages(
			LocalElementWithMRMBaseTypeNode localElementWithMRMBaseTypeNode) {
		return new ArrayList();
	}
	
	public List getLocalGroupNodePropertyPages(LocalGroupNode localGroupNode) {
		return new ArrayList();
	}

	public List getLocalSimpleTypeNodePropertyPages(
			LocalSimpleTypeNode localSimpleTypeNode) {
		return new ArrayList();
	}

	public List getMRMEmbeddedSimpleTypeNodePropertyPages(
			MRMEmbeddedSimpleTypeNode mRMEmbeddedSimpleTypeNode) {
		return new ArrayList();
	}

	public List getMRMessageNodePropertyPages(MRMessageNode messageNode) {
		return new ArrayList();
	}

	public List getMXSDFileNodePropertyPages(MXSDFileNode mXSDFileNode) {
		return new ArrayList();
	}
	
	public List getIdentityConstraintNodePropertyPages(IdentityConstraintNode identityConstraintNode) {
		return new ArrayList();
	}


	/**
	 * The collection-node hooks below are dispatched from IDs 10, 12, 19 and 25.
	 */
	public List getMessageCollectionNodePropertyPages(
			MessageCollectionNode messageCollectionNode) {
		return new ArrayList();
	}

 
	public List getTypeCollectionNodePropertyPages(
			TypeCollectionNode typeCollectionNode) {
		return new ArrayList();
	}

	public List getGroupCollectionNodePropertyPages(
			GroupCollectionNode groupCollectionNode) {
		return new ArrayList();
	}

	public List getElementAndAttributeCollectionNodePropertyPages(
			ElementAndAttributeCollectionNode elementAndAttributeCollectionNode) {
		return new ArrayList();
	}

	
	/**
	 * Called by the extensions helper right after the provider is created from its extension,
	 * before any pages are requested; calling it again replaces both values.
	 */
	public void initialize(DomainModel domainModel, String propertyPagesProviderID) {
		fDomainModel = domainModel;
		fID = propertyPagesProviderID;
	}

	/**
	 * Returns the ID passed to initialize, which the extensions helper uses to find and place the
	 * default provider.
	 */
	public String getID() {
		return fID;
	}

	/**
	 * Delegates to the domain model's message set helper; throws NullPointerException if
	 * initialize has not yet supplied a domain model.
	 */
	protected List getMRCWFMessageSetRep() {
		return getDomainModel().getMessageSetHelper().getMRCWFMessageSetRep();
	}

	/**
	 * Same delegation as the lookup above, for the XML representations.
	 */
	protected List getMRXMLMessageSetRep() {
		return getDomainModel().getMessageSetHelper().getMRXMLMessageSetRep();
	}
	
	/**
	 * Same delegation again, for the TDS representations.
	 */
	protected List getMRTDSMessageSetRep() {
		return getDomainModel().getMessageSetHelper().getMRTDSMessageSetRep();
	}

	
	/**
	 * Builds the logical page as a not-applicable collection page, its label looked up from the
	 * plugin's string resources.
	 */
	protected PropertiesPage createLogicalPage(){
		return createNotApplicableCollectionPage(MSGEditorPlugin
				.getMSGString("Messages.Prop.Node.Logical")); //$NON-NLS-1$
	}
	/**
	 * Documentation page built the same way as the logical page, with its own resource key.
	 */
	protected PropertiesPage createDocumentationPage(){
		return createNotApplicableCollectionPage(MSGEditorPlugin
				.getMSGString("Messages.Prop.Node.Documentation")); //$NON-NLS-1$
	}
	
	/**
	 * Shared builder for collection pages of one kind; the label is shown as given and the page is
	 * bound to the current domain model.
	 */
	protected PropertiesPage createNotApplicableCollectionPage(String label){
		// 1: collection page kind "not applicable"
		return new CollectionPage(getDomainModel(),label, 1);
	}
	
	/**
	 * Counterpart of the builder above that passes the other kind code.
	 */
	protected PropertiesPage createNotAvailableCollectionPage(String label){
		// 0: collection page kind "not available"
		return new CollectionPage(getDomainModel(),label, 0);
	}

	/**
	 * Unlike the logical and documentation pages, the member page uses the not-available kind.
	 */
	protected PropertiesPage createEmptyMemberPage(){
		return createNotAvailableCollectionPage(MSGEditorPlugin
				.getMSGString("Messages.Prop.Node.Member")); //$NON-NLS-1$
	}
	
	/**
	 * Physical format page bound to the same domain model as the collection pages.
	 */
	protected PropertiesPage createMXSDPhysicalPropertiesPage(){
		return new MXSDPhysicalFormatRepCollectionPage(getDomainModel());
	}


	/**
	 * Null until initialize has run, which every protected helper above depends on.
	 */
	public DomainModel getDomainModel() {
		return fDomainModel;
	}
	
}
