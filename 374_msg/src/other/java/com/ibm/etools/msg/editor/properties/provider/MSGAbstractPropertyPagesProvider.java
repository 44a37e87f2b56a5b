/*
 * Default property-page provider that maps an editor tree node to its list of property pages. It
 * dispatches on the node's numeric id to one hook per node kind, and each hook here returns an
 * empty list, so a subclass overrides only the kinds it supplies pages for. initialize stores the
 * domain model and id. getPropertyPagesProviders in MSGPropertyPagesProviderExtensionsHelper calls
 * it right after creating the provider, so it runs before the page factories and message-set-rep
 * accessors read the domain model. The protected helpers build collection pages marked not
 * available or not applicable, and fetch message set rep lists from the domain model's message set
 * helper.
 */
package com.ibm.etools.msg.editor.properties.provider;

import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.editor.IMSGNLConstants;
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
import com.ibm.etools.msg.editor.elements.mxsd.MessageCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.SimpleTypeUnionMemberNode;
import com.ibm.etools.msg.editor.elements.mxsd.TypeCollectionNode;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.CollectionPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.mxsd.MXSDPhysicalFormatRepCollectionPage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.osgi.util.NLS;

public class MSGAbstractPropertyPagesProvider implements
		IMSGPropertyPagesProvider {

	/**
	 * Provider id from initialize, returned by getID; for the default provider it equals
	 * MSGPropertyPagesProviderExtensionsHelper._PROPERTY_PAGES_PROVIDER_DEFAULT_ID_.
	 */
	private String fID;
	/**
	 * Set only by initialize. Until then it is null, and the helpers that call
	 * getDomainModel().getMessageSetHelper() would throw NullPointerException.
	 */
	private DomainModel fDomainModel;

	/**
	 * Shared EMF package instance, exposed to subclasses for building their pages.
	 */
	protected MSGCoreModelPackage fMSGCoreModelPackage = MSGCoreModelPackage.eINSTANCE;

	/**
	 * getNodeID picks the branch, and the node is then cast to the class that matches that id, so
	 * a node whose id and class disagree causes a ClassCastException. For example, a node
	 * reporting 11 is cast to MRMessageNode and passed to getMRMessageNodePropertyPages. Callers
	 * must handle both a null result (id 0) and an empty list.
	 */
	public List getPropertyPages(MSGElementImpl fModelNode) {

		switch (fModelNode.getNodeID()) {
		// Id 0 returns null rather than an empty list, unlike every other id handled here.
		case 0:
			return null;
		case 1:
			return getMessageSetNodePropertyPages((MessageSetNode) fModelNode);
		case 2:
			return getMSetElementAndAttributeCollectionNodePropertyPages((MSetElementAndAttributeCollectionNode) fModelNode);
		case 3:
			return getMSetGroupCollectionNodePropertyPages((MSetGroupCollectionNode) fModelNode);
		case 4:
			return getMSetMessageCollectionNodePropertyPages((MSetMessageCollectionNode) fModelNode);
		case 5:
			return getMSetTypeCollectionNodePropertyPages((MSetTypeCollectionNode) fModelNode);
		case 6:
			return getMSetMSGNamedComponentNodePropertyPages((MSetMSGNamedComponentNode) fModelNode);
		case 7:
			return getMSetNamespaceNodePropertyPages((MSetNamespaceNode) fModelNode);
		case 8:
			return getMessageCategoryNodePropertyPages((MessageCategoryNode) fModelNode);
		case 9:
			return getMXSDFileNodePropertyPages((MXSDFileNode) fModelNode);
		case 10:
			return getMessageCollectionNodePropertyPages((MessageCollectionNode) fModelNode);
		case 11:
			return getMRMessageNodePropertyPages((MRMessageNode) fModelNode);
		case 12:
			return getTypeCollectionNodePropertyPages((TypeCollectionNode) fModelNode);
		case 13:
			return getGlobalComplexTypeNodePropertyPages((GlobalComplexTypeNode) fModelNode);
		case 14:
			return getLocalComplexTypeNodePropertyPages((LocalComplexTypeNode) fModelNode);
		case 15:
			return getGlobalSimpleTypeNodePropertyPages((GlobalSimpleTypeNode) fModelNode);
		case 16:
			return getLocalSimpleTypeNodePropertyPages((LocalSimpleTypeNode) fModelNode);
		case 17:
			return getMRMEmbeddedSimpleTypeNodePropertyPages((MRMEmbeddedSimpleTypeNode) fModelNode);
		case 18:
			return getBaseComplexTypeByExtensionNodePropertyPages((BaseComplexTypeByExtensionNode) fModelNode);
		case 19:
			return getGroupCollectionNodePropertyPages((GroupCollectionNode) fModelNode);
		case 20:
			return getGlobalGroupNodePropertyPages((GlobalGroupNode) fModelNode);
		case 21:
			return getGroupRefNodePropertyPages((GroupRefNode) fModelNode);
		case 22:
			return getGlobalAttributeGroupNodePropertyPages((GlobalAttributeGroupNode) fModelNode);
		case 23:
			return getAttributeGroupRefNodePropertyPages((AttributeGroupRefNode) fModelNode);
		case 24:
			return getLocalGroupNodePropertyPages((LocalGroupNode) fModelNode);
		case 25:
			return getElementAndAttributeCollectionNodePropertyPages((ElementAndAttributeCollectionNode) fModelNode);
		case 26:
			return getGlobalElementNodePropertyPages((GlobalElementNode) fModelNode);
		case 27:
			return getLocalElementNodePropertyPages((LocalElementNode) fModelNode);
		case 28:
			return getElementRefNodePropertyPages((ElementRefNode) fModelNode);
		case 29:
			return getAnyElementNodePropertyPages((AnyElementNode) fModelNode);
		case 30:
			return getLocalElementWithMRMBaseTypeNodePropertyPages((LocalElementWithMRMBaseTypeNode) fModelNode);
		case 31:
			return getGlobalAttributeNodePropertyPages((GlobalAttributeNode) fModelNode);
		case 32:
			return getLocalAttributeNodePropertyPages((LocalAttributeNode) fModelNode);
		case 33:
			return getAttributeRefNodePropertyPages((AttributeRefNode) fModelNode);
		case 34:
			return getAnyAttributeNodePropertyPages((AnyAttributeNode) fModelNode);
		case 35:
			return getIdentityConstraintNodePropertyPages((IdentityConstraintNode) fModelNode);
		case 36:
			return getSimpleTypeUnionMemberNodePropertyPages((SimpleTypeUnionMemberNode) fModelNode);
		}
		// Reached for ids outside 0..36, for example 37 or a negative value; the caller gets an
		// empty list, not null.
		return new ArrayList();
	}

	/**
	 * Each per-kind hook returns a new empty ArrayList on every call, so a caller may add to the
	 * result without affecting later calls. Subclasses override the ones they supply pages for;
	 * this one is reached for node id 1.
	 */
	public List getMessageSetNodePropertyPages(
			MessageSetNode messageSetNodeNode) {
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
	 * Reached for node id 8.
	 */
	public List getMessageCategoryNodePropertyPages(MessageCategoryNode cat) {
		return new ArrayList();
	}

	/**
	 * Reached for node id 34, the last attribute-kind branch of the dispatch.
	 */
	public List getAnyAttributeNodePropertyPages(AnyAttributeNode anyAttr) {
		return new ArrayList();
	}

	public List getAnyElementNodePropertyPages(AnyElementNode elem) {
		return new ArrayList();
	}

	public List getAttributeGroupRefNodePropertyPages(
			AttributeGroupRefNode attGroupRef) {
		return new ArrayList();
	}

	public List getAttributeRefNodePropertyPages(AttributeRefNode attRef) {
		return new ArrayList();
	}

	public List getBaseComplexTypeByExtensionNodePropertyPages(
			BaseComplexTypeByExtensionNode extense) {
		return new ArrayList();
	}

	public List getElementRefNodePropertyPages(ElementRefNode el) {
		return new ArrayList();
	}

	public List getGlobalAttributeGroupNodePropertyPages(
			GlobalAttributeGroupNode attGroup) {
		return new ArrayList();
	}

	public List getGlobalAttributeNodePropertyPages(GlobalAttributeNode att) {
		return new ArrayList();
	}

	public List getGlobalComplexTypeNodePropertyPages(
			GlobalComplexTypeNode gctype) {
		return new ArrayList();
	}

	public List getGlobalElementNodePropertyPages(GlobalElementNode el) {
		return new ArrayList();
	}

	public List getGlobalGroupNodePropertyPages(GlobalGroupNode gpNode) {
		return new ArrayList();
	}

	/**
	 * Reached for node id 36, the highest id the dispatch handles.
	 */
	public List getSimpleTypeUnionMemberNodePropertyPages(
			SimpleTypeUnionMemberNode memberNode) {
		return new ArrayList();
	}

	public List getGlobalSimpleTypeNodePropertyPages(
			GlobalSimpleTypeNode gsType) {
		return new ArrayList();
	}

	public List getGroupRefNodePropertyPages(GroupRefNode grRef) {
		return new ArrayList();
	}

	public List getLocalAttributeNodePropertyPages(LocalAttributeNode loAtt) {
		return new ArrayList();
	}

	public List getLocalComplexTypeNodePropertyPages(LocalComplexTypeNode ct) {
		return new ArrayList();
	}

	public List getLocalElementNodePropertyPages(LocalElementNode loEl) {
		return new ArrayList();
	}

	public List getLocalElementWithMRMBaseTypeNodePropertyPages(
			LocalElementWithMRMBaseTypeNode ele) {
		return new ArrayList();
	}

	public List getLocalGroupNodePropertyPages(LocalGroupNode gpNode) {
		return new ArrayList();
	}

	public List getLocalSimpleTypeNodePropertyPages(LocalSimpleTypeNode loType) {
		return new ArrayList();
	}

	public List getMRMEmbeddedSimpleTypeNodePropertyPages(
			MRMEmbeddedSimpleTypeNode mrmSimpleType) {
		return new ArrayList();
	}

	/**
	 * Reached for node id 11.
	 */
	public List getMRMessageNodePropertyPages(MRMessageNode mrmMessage) {
		return new ArrayList();
	}

	/**
	 * Reached for node id 9.
	 */
	public List getMXSDFileNodePropertyPages(MXSDFileNode modelRoot) {
		return new ArrayList();
	}

	public List getMessageCollectionNodePropertyPages(
			MessageCollectionNode mcNode) {
		return new ArrayList();
	}

	public List getTypeCollectionNodePropertyPages(TypeCollectionNode ctNode) {
		return new ArrayList();
	}

	public List getGroupCollectionNodePropertyPages(GroupCollectionNode gcNode) {
		return new ArrayList();
	}

	public List getElementAndAttributeCollectionNodePropertyPages(
			ElementAndAttributeCollectionNode eaNode) {
		return new ArrayList();
	}

	/**
	 * Delegates to the domain model's message set helper, so initialize must have run first; the
	 * same holds for getMRCWFMessageSetRep and getMRXMLMessageSetRep.
	 */
	protected List getMRTDSMessageSetRep() {
		return getDomainModel().getMessageSetHelper().getMRTDSMessageSetRep();
	}

	/**
	 * The documentation page is a not-applicable collection page (status 1) whose title comes from
	 * NLS.bind on the documentation node name constant.
	 */
	protected PropertiesPage createDocumentationPage() {
		return createNotApplicableCollectionPage(NLS.bind(
				IMSGNLConstants.UI_DOCUMENTATION_NODE_NAME, null));
	}

	/**
	 * Unlike the other page factories, this builds a MXSDPhysicalFormatRepCollectionPage directly
	 * from the domain model instead of a status CollectionPage.
	 */
	protected PropertiesPage createMXSDPhysicalPropertiesPage() {
		return new MXSDPhysicalFormatRepCollectionPage(getDomainModel());

	}

	protected List getMRCWFMessageSetRep() {
		return getDomainModel().getMessageSetHelper().getMRCWFMessageSetRep();
	}

	protected List getMRXMLMessageSetRep() {
		return getDomainModel().getMessageSetHelper().getMRXMLMessageSetRep();
	}

	/**
	 * The logical page is also a not-applicable collection page (status 1), titled by binding the
	 * logical node name constant.
	 */
	protected PropertiesPage createLogicalPage() {
		return createNotApplicableCollectionPage(NLS.bind(
				IMSGNLConstants.UI_LOGICAL_NODE_NAME, null));
	}

	/**
	 * The member page uses the not-available status (0), whereas the documentation and logical
	 * pages use status 1.
	 */
	protected PropertiesPage createEmptyMemberPage() {
		return createNotAvailableCollectionPage(NLS.bind(
				IMSGNLConstants.UI_MEMBER_NODE_NAME, null));
	}

	// status 0: not available
	protected PropertiesPage createNotAvailableCollectionPage(String name) {
		// Differs from createNotApplicableCollectionPage only in the status argument passed to
		// CollectionPage.
		return new CollectionPage(getDomainModel(), name, 0);
	}

	// status 1: not applicable
	protected PropertiesPage createNotApplicableCollectionPage(String name) {
		return new CollectionPage(getDomainModel(), name, 1);
	}

	public DomainModel getDomainModel() {
		return fDomainModel;
	}

	/**
	 * Calling this again replaces both values, and pages created afterwards use the new domain
	 * model.
	 */
	public void initialize(DomainModel domainModel, String id) {
		this.fDomainModel = domainModel;
		this.fID = id;
	}

	/**
	 * Null before initialize, or when the contributing element had no "id" attribute.
	 */
	public String getID() {
		return this.fID;
	}

	/**
	 * Reached for node id 35; it sits after the accessors but keeps the same empty-list default as
	 * the other hooks.
	 */
	public List getIdentityConstraintNodePropertyPages(
			IdentityConstraintNode idNode) {
		return new ArrayList();
	}

}
