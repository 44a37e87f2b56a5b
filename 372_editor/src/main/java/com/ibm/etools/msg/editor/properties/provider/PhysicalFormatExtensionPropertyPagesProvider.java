/*
 * Builds the property pages that show user-defined physical format extensions for each kind of
 * node in the message set editor. getMessageSetRepExtensions picks out the message set reps that
 * are not of the CWF, XML or TDS kinds, and every page builder walks that list in order, giving
 * one top-level page per rep. For node kinds that carry reps, a builder looks up the
 * AddPhysicalFormatExtension registered under the rep's package namespace URI. It pairs each rep
 * class that extension declares with the node's existing rep or a new defaulted one, and nests a
 * PhysicalFormatExtensionPage under a not-applicable collection page. Other node kinds get
 * placeholder pages from getDummyMessageSetRepExtensionPages.
 */
package com.ibm.etools.msg.editor.properties.provider;

import com.ibm.etools.msg.coremodel.MRBaseRef;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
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
import com.ibm.etools.msg.editor.model.AddPhysicalFormatExtension;
import com.ibm.etools.msg.editor.properties.EObjectProperties;
import com.ibm.etools.msg.editor.properties.PhysicalFormatExtensionPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.mset.MSetPhysicalFormatExtensionPage;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.sfm.language.bidi.BidiTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintCategory;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;

/**
 * getDomainModel, fMSGCoreModelPackage and the createNotApplicableCollectionPage and
 * createNotAvailableCollectionPage helpers are not declared here, so they come from
 * MSGAbstractPropertyPagesProvider; every builder reads the current message set through
 * getDomainModel.
 */
public class PhysicalFormatExtensionPropertyPagesProvider extends MSGAbstractPropertyPagesProvider {

	/**
	 * Walks the message set's reps in stored order and keeps only those that are not CWF, XML or
	 * TDS reps. If none are left the list is empty, and every page builder in this class then
	 * returns an empty list, because each one iterates over this result.
	 */
	protected List getMessageSetRepExtensions() {
		List result = new ArrayList();
		Iterator iter = getDomainModel().getMessageSetHelper().getMessageSet().getMRMessageSetRep().iterator();
		while (iter.hasNext()) {
			Object object = iter.next();
			// The three instanceof tests are independent; a rep of any of these kinds is skipped,
			// and anything else, whatever its class, is kept.
			if (object instanceof MRCWFMessageSetRep)
				continue;
			if (object instanceof MRXMLMessageSetRep)
				continue;
			if (object instanceof MRTDSMessageSetRep)
				continue;
			result.add(object);
		}
		return result;
	}

	/**
	 * Produces one MSetPhysicalFormatExtensionPage per extension rep, titled with the rep's name.
	 * Unlike the node builders below, it has no not-applicable wrapper page.
	 */
	public List getMessageSetNodePropertyPages(MessageSetNode messageSetNode) {
		List result = new ArrayList();
		Iterator iter = getMessageSetRepExtensions().iterator();
		while (iter.hasNext()) {
			MRMessageSetRep messageSetRep = (MRMessageSetRep) iter.next();
			// Extensions are registered by namespace URI, so the key is the nsURI of the EPackage
			// that defines the rep's own EClass, not the rep's name.
			AddPhysicalFormatExtension extension =
				(AddPhysicalFormatExtension) getDomainModel().getPhysicalFormatExtensions().get(
					messageSetRep.eClass().getEPackage().getNsURI());
			List eObjectProperties = new ArrayList();
			// The properties object is bound to the message set itself and its MRMessageSetRep
			// feature, so edits target the rep inside the message set's rep list.
			EObjectProperties eObjectProperty =
				new EObjectProperties(
					getDomainModel(),
					getDomainModel().getMessageSet(),
					fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep());
			// Each properties object holds exactly one rep, keyed by the rep's name.
			eObjectProperty.addEObject(messageSetRep.getName(), messageSetRep);
			eObjectProperties.add(eObjectProperty);
			PropertiesPage repPage = new MSetPhysicalFormatExtensionPage(getDomainModel(), messageSetRep.getName(), eObjectProperties, extension);
			result.add(repPage);
		}
		return result;
	}

	/**
	 * Wildcard attributes carry no physical format extension data, so they only get the per-rep
	 * placeholder pages.
	 */
	public List getAnyAttributeNodePropertyPages(AnyAttributeNode anyAttributeNode) {
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyAttribute");
		return getDummyMessageSetRepExtensionPages(nodeName);
	}

	public List getAnyElementNodePropertyPages(AnyElementNode anyElementNode) {
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyElement");
		return getDummyMessageSetRepExtensionPages(nodeName);
	}

	/**
	 * Attribute group references likewise get only placeholder pages, labelled with the localized
	 * attribute group reference name.
	 */
	public List getAttributeGroupRefNodePropertyPages(AttributeGroupRefNode attributeGroupRefNode) {
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeGroupRef");
		return getDummyMessageSetRepExtensionPages(nodeName);
	}

	/**
	 * Attribute references share the inclusion-rep builder with element and group references; only
	 * the localized label differs.
	 */
	public List getAttributeRefNodePropertyPages(AttributeRefNode attributeRefNode) {
		return getMRBaseRefExtensionPages(attributeRefNode.getMRAttributeRef(), MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeRef"));
	}

	/**
	 * Returns the first rep in the list whose message set default rep name equals the given name,
	 * or null if none matches or the list is empty. The builders call it with a message set rep's
	 * name, so a model object's reps are matched to message set reps by name.
	 */
	private MRBaseRep getMRBaseReps(List mrBaseReps, String name) {
		Iterator iter = mrBaseReps.iterator();
		while (iter.hasNext()) {
			MRBaseRep rep = (MRBaseRep) iter.next();
			if (name.equals(rep.getMessageSetDefaultRep()))
				return rep;
		}
		return null;
	}

	/**
	 * A complex type reached as the base of an extension is shown exactly like any other complex
	 * type.
	 */
	public List getBaseComplexTypeByExtensionNodePropertyPages(BaseComplexTypeByExtensionNode baseComplexTypeByExtensionNode) {
		return getAbstractComplexTypeNodePropertyPages(baseComplexTypeByExtensionNode);
	}

	/**
	 * Shared by the global, local and base-by-extension complex type builders. Each extension rep
	 * yields one not-applicable collection page with a single PhysicalFormatExtensionPage child,
	 * which edits the type's structure reps.
	 */
	protected List getAbstractComplexTypeNodePropertyPages(AbstractComplexTypeNode node) {
		List result = new ArrayList();
		node.getComplexType();
		MRComplexType mrComplexType = node.getMRComplexType();
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.ComplexType");
		Iterator iter = getMessageSetRepExtensions().iterator();
		while (iter.hasNext()) {
			MRMessageSetRep messageSetRep = (MRMessageSetRep) iter.next();
			String nsUri = messageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension extension =
				(AddPhysicalFormatExtension) getDomainModel().getPhysicalFormatExtensions().get(nsUri);
			// break, not continue: once an extension rep has no registered
			// AddPhysicalFormatExtension, the loop stops, and that rep and every later one in the
			// list get no page.
			if (extension == null)
				break;
			// The outer page is titled with the message set rep's name, so several extensions
			// appear as sibling top-level pages.
			PropertiesPage physicalFormatNode = createNotApplicableCollectionPage(messageSetRep.getName());
			List eObjectProperties = new ArrayList();
			// The properties object edits the MRStructureRep feature of the complex type's MR
			// object; each rep added below is one candidate value for that feature.
			EObjectProperties eObjectProperty =
				new EObjectProperties(getDomainModel(), mrComplexType, fMSGCoreModelPackage.getMRBaseStructure_MRStructureRep());
			// The type's existing rep for this message set rep, if any; its EClass name decides
			// which declared class reuses it.
			MRBaseRep rep = getMRBaseReps(mrComplexType.getMRStructureRep(), messageSetRep.getName());
			// With no existing rep the class name is an empty string instead of null, and the
			// comparisons below run against that.
			String repClassName = (rep != null) ? rep.eClass().getName() : "";
			// Each PhysicalRep the extension declares for structures becomes one entry, keyed by
			// its ID, in the same properties object.
			Iterator structureReps = extension.getStructureRep().iterator();
			while (structureReps.hasNext()) {
				AddPhysicalFormatExtension.PhysicalRep structureRep = (AddPhysicalFormatExtension.PhysicalRep) structureReps.next();
				// For example, if the extension declares classes A and B and the type already
				// holds a B rep for this message set rep, the properties get a new A instance
				// under A's ID and the existing B rep under B's ID.
				if (structureRep.getClassName().equals(repClassName)) {
					eObjectProperty.addEObject(structureRep.getID(), rep);
				} else {
					// The new rep is created by the extension and handed only to the properties
					// object; this code does not add it to the type's rep list.
					MRBaseRep newRep = (MRBaseRep) extension.createClass(structureRep.getClassName());
					// The new instance is seeded from the message set rep, so it shows that rep's
					// defaults rather than blank values.
					newRep.setMessageSetDefaults(messageSetRep);
					eObjectProperty.addEObject(structureRep.getID(), newRep);
				}
			}
			eObjectProperties.add(eObjectProperty);
			// The inner page is labelled with the node kind, here the complex type label, and gets
			// the extension so it can work with the extension's declared reps.
			PropertiesPage repPage = new PhysicalFormatExtensionPage(getDomainModel(), nodeName, eObjectProperties, extension);
			physicalFormatNode.addChild(repPage);
			result.add(physicalFormatNode);
		}
		return result;
	}

	/**
	 * Element references use the same inclusion-rep builder as attribute and group references.
	 */
	public List getElementRefNodePropertyPages(ElementRefNode elementRefNode) {
		return getMRBaseRefExtensionPages(elementRefNode.getMRElementRef(), MSGEditorPlugin.getMSGString("Messages.Prop.Node.ElementRef"));
	}

	/**
	 * Global attribute groups get only placeholder pages.
	 */
	public List getGlobalAttributeGroupNodePropertyPages(GlobalAttributeGroupNode globalAttributeGroupNode) {
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttributeGroup");
		return getDummyMessageSetRepExtensionPages(nodeName);
	}

	/**
	 * Same flow as the complex type builder, but it edits the MRAttributeRep feature of the global
	 * attribute and walks the extension's declared attribute reps.
	 */
	public List getGlobalAttributeNodePropertyPages(GlobalAttributeNode globalAttributeNode) {
		List result = new ArrayList();
		globalAttributeNode.getAttribute();
		MRGlobalAttribute mrAttribute = globalAttributeNode.getMRGlobalAttribute();
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttribute"); //$NON-NLS-1$
		Iterator iter = getMessageSetRepExtensions().iterator();
		while (iter.hasNext()) {
			MRMessageSetRep messageSetRep = (MRMessageSetRep) iter.next();
			String nsUri = messageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension extension =
				(AddPhysicalFormatExtension) getDomainModel().getPhysicalFormatExtensions().get(nsUri);
			// As elsewhere, a missing extension ends the loop for this and every later rep.
			if (extension == null)
				break;
			PropertiesPage physicalFormatNode = createNotApplicableCollectionPage(messageSetRep.getName());
			List eObjectProperties = new ArrayList();
			EObjectProperties eObjectProperty =
				new EObjectProperties(getDomainModel(), mrAttribute, fMSGCoreModelPackage.getMRBaseAttribute_MRAttributeRep());
			// Matches the attribute's existing attribute rep to this message set rep by name; null
			// means every declared class compared below meets an empty class name.
			MRBaseRep rep = getMRBaseReps(mrAttribute.getMRAttributeRep(), messageSetRep.getName());
			String repClassName = (rep != null) ? rep.eClass().getName() : "";
			Iterator attributeReps = extension.getAttributeRep().iterator();
			while (attributeReps.hasNext()) {
				AddPhysicalFormatExtension.PhysicalRep attributeRep = (AddPhysicalFormatExtension.PhysicalRep) attributeReps.next();
				// A matching class reuses the existing rep; every other declared class gets a
				// fresh rep seeded from the message set rep.
				if (attributeRep.getClassName().equals(repClassName)) {
					eObjectProperty.addEObject(attributeRep.getID(), rep);
				} else {
					MRBaseRep newRep = (MRBaseRep) extension.createClass(attributeRep.getClassName());
					newRep.setMessageSetDefaults(messageSetRep);
					eObjectProperty.addEObject(attributeRep.getID(), newRep);
				}
			}
			eObjectProperties.add(eObjectProperty);
			PropertiesPage repPage = new PhysicalFormatExtensionPage(getDomainModel(), nodeName, eObjectProperties, extension);
			physicalFormatNode.addChild(repPage);
			result.add(physicalFormatNode);
		}
		return result;
	}

	/**
	 * Global complex types use the shared complex type builder.
	 */
	public List getGlobalComplexTypeNodePropertyPages(GlobalComplexTypeNode globalComplexTypeNode) {
		return getAbstractComplexTypeNodePropertyPages(globalComplexTypeNode);
	}

	/**
	 * Same flow again, for the global element's MRElementRep feature, walking the extension's
	 * declared element reps.
	 */
	public List getGlobalElementNodePropertyPages(GlobalElementNode globalElementNode) {
		List result = new ArrayList();
		globalElementNode.getElementDeclaration();
		MRGlobalElement mrGlobalElement = globalElementNode.getMRGlobalElement();
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalElement"); //$NON-NLS-1$
		Iterator iter = getMessageSetRepExtensions().iterator();
		while (iter.hasNext()) {
			MRMessageSetRep messageSetRep = (MRMessageSetRep) iter.next();
			String nsUri = messageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension extension =
				(AddPhysicalFormatExtension) getDomainModel().getPhysicalFormatExtensions().get(nsUri);
			if (extension == null)
				break;
			PropertiesPage physicalFormatNode = createNotApplicableCollectionPage(messageSetRep.getName());
			List eObjectProperties = new ArrayList();
			EObjectProperties eObjectProperty =
				new EObjectProperties(getDomainModel(), mrGlobalElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep());
			// The element's existing element rep for this message set rep, found by default rep
			// name.
			MRBaseRep rep = getMRBaseReps(mrGlobalElement.getMRElementRep(), messageSetRep.getName());
			String repClassName = (rep != null) ? rep.eClass().getName() : "";
			Iterator elementReps = extension.getElementRep().iterator();
			while (elementReps.hasNext()) {
				AddPhysicalFormatExtension.PhysicalRep elementRep = (AddPhysicalFormatExtension.PhysicalRep) elementReps.next();
				// Reuse on matching class name, otherwise a new defaulted rep, as in the other
				// builders.
				if (elementRep.getClassName().equals(repClassName)) {
					eObjectProperty.addEObject(elementRep.getID(), rep);
				} else {
					MRBaseRep newRep = (MRBaseRep) extension.createClass(elementRep.getClassName());
					newRep.setMessageSetDefaults(messageSetRep);
					eObjectProperty.addEObject(elementRep.getID(), newRep);
				}
			}
			eObjectProperties.add(eObjectProperty);
			PropertiesPage repPage = new PhysicalFormatExtensionPage(getDomainModel(), nodeName, eObjectProperties, extension);
			physicalFormatNode.addChild(repPage);
			result.add(physicalFormatNode);
		}
		return result;
	}

	/**
	 * Global groups edit structure reps, the same feature and extension list that complex types
	 * use.
	 */
	public List getGlobalGroupNodePropertyPages(GlobalGroupNode globalGroupNode) {
		List result = new ArrayList();
		globalGroupNode.getModelGroupDefinition();
		MRGlobalGroup mrGlobalGroup = globalGroupNode.getMRGlobalGroup();
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalGroup"); //$NON-NLS-1$
		Iterator iter = getMessageSetRepExtensions().iterator();
		while (iter.hasNext()) {
			MRMessageSetRep messageSetRep = (MRMessageSetRep) iter.next();
			String nsUri = messageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension extension =
				(AddPhysicalFormatExtension) getDomainModel().getPhysicalFormatExtensions().get(nsUri);
			if (extension == null)
				break;
			PropertiesPage physicalFormatNode = createNotApplicableCollectionPage(messageSetRep.getName());
			List eObjectProperties = new ArrayList();
			EObjectProperties eObjectProperty =
				new EObjectProperties(getDomainModel(), mrGlobalGroup, fMSGCoreModelPackage.getMRBaseStructure_MRStructureRep());
			// The group's existing structure rep for this message set rep, or null when it has
			// none.
			MRBaseRep rep = getMRBaseReps(mrGlobalGroup.getMRStructureRep(), messageSetRep.getName());
			String repClassName = (rep != null) ? rep.eClass().getName() : "";
			Iterator structureReps = extension.getStructureRep().iterator();
			while (structureReps.hasNext()) {
				AddPhysicalFormatExtension.PhysicalRep structureRep = (AddPhysicalFormatExtension.PhysicalRep) structureReps.next();
				if (structureRep.getClassName().equals(repClassName)) {
					eObjectProperty.addEObject(structureRep.getID(), rep);
				} else {
					MRBaseRep newRep = (MRBaseRep) extension.createClass(structureRep.getClassName());
					newRep.setMessageSetDefaults(messageSetRep);
					eObjectProperty.addEObject(structureRep.getID(), newRep);
				}
			}
			eObjectProperties.add(eObjectProperty);
			PropertiesPage repPage = new PhysicalFormatExtensionPage(getDomainModel(), nodeName, eObjectProperties, extension);
			physicalFormatNode.addChild(repPage);
			result.add(physicalFormatNode);
		}
		return result;
	}

	/**
	 * Shared by the global and local simple type builders; simple types get only placeholder
	 * pages.
	 */
	protected List getAbstractSimpleTypeNodePropertyPages(AbstractSimpleTypeNode node) {
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.SimpleType");
		return getDummyMessageSetRepExtensionPages(nodeName);
	}

	/**
	 * Global simple types reuse the shared simple type placeholder builder.
	 */
	public List getGlobalSimpleTypeNodePropertyPages(GlobalSimpleTypeNode globalSimpleTypeNode) {
		return getAbstractSimpleTypeNodePropertyPages(globalSimpleTypeNode);
	}

	/**
	 * Group references use the same inclusion-rep builder as the other reference kinds.
	 */
	public List getGroupRefNodePropertyPages(GroupRefNode groupRefNode) {
		return getMRBaseRefExtensionPages(groupRefNode.getMRGroupRef(), MSGEditorPlugin.getMSGString("Messages.Prop.Node.GroupRef"));
	}

	/**
	 * Shared by attribute, element and group references. The properties edit the reference's
	 * MRInclusionRep feature, and the entries come from the extension's declared inclusion reps.
	 */
	private List getMRBaseRefExtensionPages(MRBaseRef mrBaseRef, String nodeName) {
		List result = new ArrayList();
		Iterator iter = getMessageSetRepExtensions().iterator();
		while (iter.hasNext()) {
			MRMessageSetRep messageSetRep = (MRMessageSetRep) iter.next();
			String nsUri = messageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension extension =
				(AddPhysicalFormatExtension) getDomainModel().getPhysicalFormatExtensions().get(nsUri);
			if (extension == null)
				break;
			PropertiesPage physicalFormatNode = createNotApplicableCollectionPage(messageSetRep.getName());
			List eObjectProperties = new ArrayList();
			EObjectProperties eObjectProperty =
				new EObjectProperties(getDomainModel(), mrBaseRef, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep());
			// The reference's existing inclusion rep for this message set rep, matched by default
			// rep name.
			MRBaseRep rep = getMRBaseReps(mrBaseRef.getMRInclusionRep(), messageSetRep.getName());
			String repClassName = (rep != null) ? rep.eClass().getName() : "";
			Iterator inclusionReps = extension.getInclusionRep().iterator();
			while (inclusionReps.hasNext()) {
				AddPhysicalFormatExtension.PhysicalRep inclusionRep = (AddPhysicalFormatExtension.PhysicalRep) inclusionReps.next();
				// Reuse on matching class name, otherwise a new rep seeded from the message set
				// rep.
				if (inclusionRep.getClassName().equals(repClassName)) {
					eObjectProperty.addEObject(inclusionRep.getID(), rep);
				} else {
					MRBaseRep newRep = (MRBaseRep) extension.createClass(inclusionRep.getClassName());
					newRep.setMessageSetDefaults(messageSetRep);
					eObjectProperty.addEObject(inclusionRep.getID(), newRep);
				}
			}
			eObjectProperties.add(eObjectProperty);
			PropertiesPage repPage = new PhysicalFormatExtensionPage(getDomainModel(), nodeName, eObjectProperties, extension);
			physicalFormatNode.addChild(repPage);
			result.add(physicalFormatNode);
		}
		return result;
	}

	/**
	 * A local attribute has two rep features, so the single PhysicalFormatExtensionPage gets two
	 * properties objects in order: inclusion reps first, then attribute reps.
	 */
	public List getLocalAttributeNodePropertyPages(LocalAttributeNode localAttributeNode) {
		List result = new ArrayList();
		localAttributeNode.getAttribute();
		MRLocalAttribute mrLocalAttribute = localAttributeNode.getMRLocalAttribute();
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalAttribute"); //$NON-NLS-1$
		Iterator iter = getMessageSetRepExtensions().iterator();
		while (iter.hasNext()) {
			MRMessageSetRep messageSetRep = (MRMessageSetRep) iter.next();
			String nsUri = messageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension extension =
				(AddPhysicalFormatExtension) getDomainModel().getPhysicalFormatExtensions().get(nsUri);
			if (extension == null) {
				break;
			}
			PropertiesPage physicalFormatNode = createNotApplicableCollectionPage(messageSetRep.getName());
			List eObjectProperties = new ArrayList();
			EObjectProperties eObjectProperty =
				new EObjectProperties(getDomainModel(), mrLocalAttribute, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep());
			// First pass: the attribute's existing inclusion rep and the extension's declared
			// inclusion classes.
			MRBaseRep rep = getMRBaseReps(mrLocalAttribute.getMRInclusionRep(), messageSetRep.getName());
			String repClassName = (rep != null) ? rep.eClass().getName() : "";
			Iterator inclusionReps = extension.getInclusionRep().iterator();
			while (inclusionReps.hasNext()) {
				AddPhysicalFormatExtension.PhysicalRep inclusionRep = (AddPhysicalFormatExtension.PhysicalRep) inclusionReps.next();
				if (inclusionRep.getClassName().equals(repClassName)) {
					eObjectProperty.addEObject(inclusionRep.getID(), rep);
				} else {
					MRBaseRep newRep = (MRBaseRep) extension.createClass(inclusionRep.getClassName());
					newRep.setMessageSetDefaults(messageSetRep);
					eObjectProperty.addEObject(inclusionRep.getID(), newRep);
				}
			}
			// The first properties object must be stored before the variable is reused for the
			// second one.
			eObjectProperties.add(eObjectProperty);
			// Second pass: rep, repClassName and eObjectProperty are reassigned for the
			// attribute-rep feature, so the first pass's values do not carry over.
			eObjectProperty = new EObjectProperties(getDomainModel(), mrLocalAttribute, fMSGCoreModelPackage.getMRBaseAttribute_MRAttributeRep());
			rep = getMRBaseReps(mrLocalAttribute.getMRAttributeRep(), messageSetRep.getName());
			repClassName = (rep != null) ? rep.eClass().getName() : "";
			Iterator attributeReps = extension.getAttributeRep().iterator();
			while (attributeReps.hasNext()) {
				AddPhysicalFormatExtension.PhysicalRep attributeRep = (AddPhysicalFormatExtension.PhysicalRep) attributeReps.next();
				if (attributeRep.getClassName().equals(repClassName)) {
					eObjectProperty.addEObject(attributeRep.getID(), rep);
				} else {
					MRBaseRep newRep = (MRBaseRep) extension.createClass(attributeRep.getClassName());
					newRep.setMessageSetDefaults(messageSetRep);
					eObjectProperty.addEObject(attributeRep.getID(), newRep);
				}
			}
			eObjectProperties.add(eObjectProperty);
			// Both properties objects go into one page, in the order inclusion then attribute.
			PropertiesPage repPage = new PhysicalFormatExtensionPage(getDomainModel(), nodeName, eObjectProperties, extension);
			physicalFormatNode.addChild(repPage);
			result.add(physicalFormatNode);
		}
		return result;
	}

	public List getLocalComplexTypeNodePropertyPages(LocalComplexTypeNode localComplexTypeNode) {
		return getAbstractComplexTypeNodePropertyPages(localComplexTypeNode);
	}

	/**
	 * A local element gets two properties objects, inclusion reps and then element reps, in one
	 * PhysicalFormatExtensionPage per extension rep.
	 */
	public List getLocalElementNodePropertyPages(LocalElementNode localElementNode) {
		List result = new ArrayList();
		XSDElementDeclaration xsdElement = localElementNode.getElementDeclaration();
		MRLocalElement mrLocalElement = localElementNode.getMRLocalElement();
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalElement"); //$NON-NLS-1$
		BidiTools.isTerminalMessage(xsdElement);
		Iterator iter = getMessageSetRepExtensions().iterator();
		while (iter.hasNext()) {
			MRMessageSetRep messageSetRep = (MRMessageSetRep) iter.next();
			String nsUri = messageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension extension =
				(AddPhysicalFormatExtension) getDomainModel().getPhysicalFormatExtensions().get(nsUri);
			if (extension == null) {
				break;
			}
			PropertiesPage physicalFormatNode = createNotApplicableCollectionPage(messageSetRep.getName());
			List eObjectProperties = new ArrayList();
			EObjectProperties eObjectProperty =
				new EObjectProperties(getDomainModel(), mrLocalElement, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep());
			// First pass: the element's existing inclusion rep and the extension's declared
			// inclusion classes.
			MRBaseRep rep = getMRBaseReps(mrLocalElement.getMRInclusionRep(), messageSetRep.getName());
			String repClassName = (rep != null) ? rep.eClass().getName() : "";
			Iterator inclusionReps = extension.getInclusionRep().iterator();
			while (inclusionReps.hasNext()) {
				AddPhysicalFormatExtension.PhysicalRep inclusionRep = (AddPhysicalFormatExtension.PhysicalRep) inclusionReps.next();
				if (inclusionRep.getClassName().equals(repClassName)) {
					eObjectProperty.addEObject(inclusionRep.getID(), rep);
				} else {
					MRBaseRep newRep = (MRBaseRep) extension.createClass(inclusionRep.getClassName());
					newRep.setMessageSetDefaults(messageSetRep);
					eObjectProperty.addEObject(inclusionRep.getID(), newRep);
				}
			}
			eObjectProperties.add(eObjectProperty);
			// Second pass: reassigned for the MRElementRep feature, paired with the extension's
			// declared element reps.
			eObjectProperty = new EObjectProperties(getDomainModel(), mrLocalElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep());
			// The element rep is looked up by name on its own, separately from the inclusion rep
			// found in the first pass.
			rep = getMRBaseReps(mrLocalElement.getMRElementRep(), messageSetRep.getName());
			repClassName = (rep != null) ? rep.eClass().getName() : "";
			Iterator elementReps = extension.getElementRep().iterator();
			while (elementReps.hasNext()) {
				AddPhysicalFormatExtension.PhysicalRep elementRep = (AddPhysicalFormatExtension.PhysicalRep) elementReps.next();
				if (elementRep.getClassName().equals(repClassName)) {
					eObjectProperty.addEObject(elementRep.getID(), rep);
				} else {
					MRBaseRep newRep = (MRBaseRep) extension.createClass(elementRep.getClassName());
					newRep.setMessageSetDefaults(messageSetRep);
					eObjectProperty.addEObject(elementRep.getID(), newRep);
				}
			}
			eObjectProperties.add(eObjectProperty);
			// The page holds two properties objects, in the order inclusion then element.
			PropertiesPage repPage = new PhysicalFormatExtensionPage(getDomainModel(), nodeName, eObjectProperties, extension);
			physicalFormatNode.addChild(repPage);
			result.add(physicalFormatNode);
		}
		return result;
	}

	/**
	 * Local elements that have an MRM base type are labelled as compound elements and get only
	 * placeholder pages.
	 */
	public List getLocalElementWithMRMBaseTypeNodePropertyPages(LocalElementWithMRMBaseTypeNode node) {
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.CompoundElement");
		return getDummyMessageSetRepExtensionPages(nodeName);
	}

	/**
	 * A local group gets two properties objects, inclusion reps and then structure reps, in one
	 * page per extension rep.
	 */
	public List getLocalGroupNodePropertyPages(LocalGroupNode localGroupNode) {
		List result = new ArrayList();
		localGroupNode.getModelGroup();
		MRLocalGroup mrLocalGroup = localGroupNode.getMRLocalGroup();
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalGroup"); //$NON-NLS-1$
		Iterator iter = getMessageSetRepExtensions().iterator();
		while (iter.hasNext()) {
			MRMessageSetRep messageSetRep = (MRMessageSetRep) iter.next();
			String nsUri = messageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension extension =
				(AddPhysicalFormatExtension) getDomainModel().getPhysicalFormatExtensions().get(nsUri);
			if (extension == null) {
				break;
			}
			PropertiesPage physicalFormatNode = createNotApplicableCollectionPage(messageSetRep.getName());
			List eObjectProperties = new ArrayList();
			EObjectProperties eObjectProperty =
				new EObjectProperties(getDomainModel(), mrLocalGroup, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep());
			// First pass: the group's existing inclusion rep and the extension's declared
			// inclusion classes.
			MRBaseRep rep = getMRBaseReps(mrLocalGroup.getMRInclusionRep(), messageSetRep.getName());
			String repClassName = (rep != null) ? rep.eClass().getName() : "";
			Iterator inclusionReps = extension.getInclusionRep().iterator();
			while (inclusionReps.hasNext()) {
				AddPhysicalFormatExtension.PhysicalRep inclusionRep = (AddPhysicalFormatExtension.PhysicalRep) inclusionReps.next();
				if (inclusionRep.getClassName().equals(repClassName)) {
					eObjectProperty.addEObject(inclusionRep.getID(), rep);
				} else {
					MRBaseRep newRep = (MRBaseRep) extension.createClass(inclusionRep.getClassName());
					newRep.setMessageSetDefaults(messageSetRep);
					eObjectProperty.addEObject(inclusionRep.getID(), newRep);
				}
			}
			eObjectProperties.add(eObjectProperty);
			// Second pass: reassigned for the MRStructureRep feature, paired with the extension's
			// declared structure reps.
			eObjectProperty = new EObjectProperties(getDomainModel(), mrLocalGroup, fMSGCoreModelPackage.getMRBaseStructure_MRStructureRep());
			rep = getMRBaseReps(mrLocalGroup.getMRStructureRep(), messageSetRep.getName());
			repClassName = (rep != null) ? rep.eClass().getName() : "";
			Iterator structureReps = extension.getStructureRep().iterator();
			while (structureReps.hasNext()) {
				AddPhysicalFormatExtension.PhysicalRep structureRep = (AddPhysicalFormatExtension.PhysicalRep) structureReps.next();
				if (structureRep.getClassName().equals(repClassName)) {
					eObjectProperty.addEObject(structureRep.getID(), rep);
				} else {
					MRBaseRep newRep = (MRBaseRep) extension.createClass(structureRep.getClassName());
					newRep.setMessageSetDefaults(messageSetRep);
					eObjectProperty.addEObject(structureRep.getID(), newRep);
				}
			}
			eObjectProperties.add(eObjectProperty);
			// The page holds two properties objects, in the order inclusion then structure.
			PropertiesPage repPage = new PhysicalFormatExtensionPage(getDomainModel(), nodeName, eObjectProperties, extension);
			physicalFormatNode.addChild(repPage);
			result.add(physicalFormatNode);
		}
		return result;
	}

	/**
	 * Local simple types reuse the shared simple type placeholder builder.
	 */
	public List getLocalSimpleTypeNodePropertyPages(LocalSimpleTypeNode localSimpleTypeNode) {
		return getAbstractSimpleTypeNodePropertyPages(localSimpleTypeNode);
	}

	/**
	 * Embedded simple types get only placeholder pages under their own label.
	 */
	public List getMRMEmbeddedSimpleTypeNodePropertyPages(MRMEmbeddedSimpleTypeNode mRMEmbeddedSimpleTypeNode) {
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.EmbeddedSimpleType");
		return getDummyMessageSetRepExtensionPages(nodeName);
	}

	/**
	 * Messages edit their MRMessageRep feature against the extension's declared message reps, in
	 * one properties object per extension rep.
	 */
	public List getMRMessageNodePropertyPages(MRMessageNode messageNode) {
		List result = new ArrayList();
		MRMessage message = messageNode.getMRMessage();
		MRMessageHelper.getInstance().getXSDElementDeclaration(message);
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.Message");
		Iterator iter = getMessageSetRepExtensions().iterator();
		while (iter.hasNext()) {
			MRMessageSetRep messageSetRep = (MRMessageSetRep) iter.next();
			String nsUri = messageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension extension =
				(AddPhysicalFormatExtension) getDomainModel().getPhysicalFormatExtensions().get(nsUri);
			if (extension == null) {
				break;
			}
			PropertiesPage physicalFormatNode = createNotApplicableCollectionPage(messageSetRep.getName());
			List eObjectProperties = new ArrayList();
			EObjectProperties eObjectProperty =
				new EObjectProperties(getDomainModel(), message, fMSGCoreModelPackage.getMRMessage_MRMessageRep());
			// The message's existing message rep for this message set rep, matched by default rep
			// name.
			MRBaseRep rep = getMRBaseReps(message.getMRMessageRep(), messageSetRep.getName());
			String repClassName = (rep != null) ? rep.eClass().getName() : "";
			Iterator messageReps = extension.getMessageRep().iterator();
			while (messageReps.hasNext()) {
				AddPhysicalFormatExtension.PhysicalRep messageRep = (AddPhysicalFormatExtension.PhysicalRep) messageReps.next();
				// Reuse on matching class name, otherwise a new message rep seeded from the
				// message set rep.
				if (messageRep.getClassName().equals(repClassName)) {
					eObjectProperty.addEObject(messageRep.getID(), rep);
				} else {
					MRBaseRep newRep = (MRBaseRep) extension.createClass(messageRep.getClassName());
					newRep.setMessageSetDefaults(messageSetRep);
					eObjectProperty.addEObject(messageRep.getID(), newRep);
				}
			}
			eObjectProperties.add(eObjectProperty);
			PropertiesPage repPage = new PhysicalFormatExtensionPage(getDomainModel(), nodeName, eObjectProperties, extension);
			physicalFormatNode.addChild(repPage);
			result.add(physicalFormatNode);
		}
		return result;
	}

	/**
	 * Only the label depends on the constraint's category: KEY gives the key label, KEYREF the key
	 * reference label, and every other category falls to the unique label. For example, a keyref
	 * constraint yields placeholder pages labelled with the key reference text.
	 */
	public List getIdentityConstraintNodePropertyPages(IdentityConstraintNode identityConstraintNode) {
		XSDIdentityConstraintDefinition identityConstraint = identityConstraintNode.getIdentityConstraintDefinition();
		// The empty initial value is always replaced, because the if-else chain assigns a label in
		// every branch.
		String nodeName = "";
		if (XSDIdentityConstraintCategory.KEY_LITERAL.equals(identityConstraint.getIdentityConstraintCategory())) {
			nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.Key");
		} else if (XSDIdentityConstraintCategory.KEYREF_LITERAL.equals(identityConstraint.getIdentityConstraintCategory())) {
			nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.KeyReference");
		} else {
			nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.Unique");
		}
		return getDummyMessageSetRepExtensionPages(nodeName);
	}

	/**
	 * Builds one not-applicable collection page per extension rep, titled with the rep's name,
	 * each with a single not-available child labelled with the node name. No extension lookup is
	 * done, so these pages appear even for reps that have no registered extension.
	 */
	private List getDummyMessageSetRepExtensionPages(String nodeName) {
		List result = new ArrayList();
		Iterator iter = getMessageSetRepExtensions().iterator();
		while (iter.hasNext()) {
			MRMessageSetRep messageSetRep = (MRMessageSetRep) iter.next();
			PropertiesPage page = createNotApplicableCollectionPage(messageSetRep.getName());
			// The child page carries only the node label and no properties object, so there is
			// nothing to edit on it.
			page.addChild(createNotAvailableCollectionPage(nodeName));
			result.add(page);
		}
		return result;
	}

}
