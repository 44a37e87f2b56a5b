/*
 * Builds the property pages for message set physical formats other than the built-in CWF, XML and
 * TDS ones, for the message set itself and for each kind of schema node. Every builder walks the
 * extension reps from getMessageSetRepExtensions and looks up an AddPhysicalFormatExtension keyed
 * by the namespace URI of the rep's EMF package. For supported node kinds, a per-rep collection
 * page wraps a PhysicalFormatExtensionPage whose EObjectProperties hold one rep object per
 * PhysicalRep the extension declares. A stored rep is reused when its class matches; otherwise a
 * new rep is created and seeded with message set defaults. Node kinds with no extension rep
 * support get placeholder pages only.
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
import com.ibm.etools.msg.editor.IMSGNLConstants;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDIdentityConstraintCategory;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;

/**
 * Each public get...PropertyPages method returns a raw List of pages for one node type, with at
 * most one top-level page per extension rep, in the order the message set lists its reps.
 */
public class PhysicalFormatExtensionPropertyPagesProvider
		extends MSGAbstractPropertyPagesProvider {

	// Message set reps other than the built-in CWF, XML and TDS formats
	protected List getMessageSetRepExtensions() {
		// The result keeps the message set's own rep order and is empty when only built-in formats
		// exist. For example, reps [CWF, X, XML] give [X].
		List ret = new ArrayList();
		for (Iterator it = getDomainModel().getMessageSetHelper()
				.getMessageSet().getMRMessageSetRep().iterator(); it.hasNext();) {
			Object mrMessageSetRep = it.next();
			if (!(mrMessageSetRep instanceof MRCWFMessageSetRep)
					&& !(mrMessageSetRep instanceof MRXMLMessageSetRep)
					&& !(mrMessageSetRep instanceof MRTDSMessageSetRep)) {
				ret.add(mrMessageSetRep);
			}
		}
		return ret;
	}

	/**
	 * Produces one MSetPhysicalFormatExtensionPage per extension rep, titled with the rep's name.
	 * Here the extension looked up from the map is passed to the page without a null check, unlike
	 * the node builders below.
	 */
	public List getMessageSetNodePropertyPages(MessageSetNode model) {
		List ret = new ArrayList();
		for (Iterator it = getMessageSetRepExtensions().iterator(); it
				.hasNext();) {
			MRMessageSetRep mrMessageSetRep = (MRMessageSetRep) it.next();
			// The map key is the namespace URI of the EPackage that defines the rep's EClass, so
			// all reps from one extension package share one AddPhysicalFormatExtension.
			AddPhysicalFormatExtension addPhysicalFormatExtension = (AddPhysicalFormatExtension) getDomainModel()
					.getPhysicalFormatExtensions()
					.get(mrMessageSetRep.eClass().getEPackage().getNsURI());
			List pages = new ArrayList();
			// The properties are bound to the message set and its MRMessageSetRep feature, so
			// edits land in that containment list.
			EObjectProperties obps = new EObjectProperties(getDomainModel(),
					getDomainModel().getMessageSet(),
					fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep());
			// The rep is registered under its own name, which doubles as the page title passed
			// below.
			obps.addEObject(mrMessageSetRep.getName(), mrMessageSetRep);
			pages.add(obps);
			ret.add(new MSetPhysicalFormatExtensionPage(getDomainModel(),
					mrMessageSetRep.getName(), pages,
					addPhysicalFormatExtension));
		}
		return ret;
	}

	/**
	 * Wildcard attributes get only the placeholder pages built by
	 * getDummyMessageSetRepExtensionPages, one per extension rep.
	 */
	public List getAnyAttributeNodePropertyPages(AnyAttributeNode model) {
		String title = NLS.bind(IMSGNLConstants.UI_ANY_ATTRIBUTE_NODE_NAME,
				null);
		return getDummyMessageSetRepExtensionPages(title);
	}

	/**
	 * Wildcard elements are handled the same way, with only placeholder pages.
	 */
	public List getAnyElementNodePropertyPages(AnyElementNode model) {
		String title = NLS
				.bind(IMSGNLConstants.UI_ANY_ELEMENT_NODE_NAME, null);
		return getDummyMessageSetRepExtensionPages(title);
	}

	/**
	 * Attribute group references also receive placeholder pages, not editable rep pages.
	 */
	public List getAttributeGroupRefNodePropertyPages(
			AttributeGroupRefNode model) {
		String title = NLS.bind(
				IMSGNLConstants.UI_ATTRIBUTE_GROUP_REF_NODE_NAME, null);
		return getDummyMessageSetRepExtensionPages(title);
	}

	/**
	 * Attribute references use the shared inclusion-rep builder, which edits the reference's
	 * MRInclusionRep list.
	 */
	public List getAttributeRefNodePropertyPages(AttributeRefNode model) {
		String title = NLS.bind(IMSGNLConstants.UI_ATTRIBUTE_REF_NODE_NAME,
				null);
		return getMRBaseRefExtensionPages(model.getMRAttributeRef(), title);
	}

	/**
	 * Returns the first rep in the list whose getMessageSetDefaultRep equals setName, or null for
	 * an empty list or no match. Later duplicates with the same name are never seen. For example,
	 * with reps named A, B and B, asking for "B" returns the second entry. setName must be
	 * non-null, since equals is called on it.
	 */
	private MRBaseRep getMRBaseReps(List reps, String setName) {
		for (Iterator it = reps.iterator(); it.hasNext();) {
			MRBaseRep mrbRep = (MRBaseRep) it.next();
			if (setName.equals(mrbRep.getMessageSetDefaultRep())) {
				return mrbRep;
			}
		}
		return null;
	}

	/**
	 * Base types reached by extension share the complex type builder.
	 */
	public List getBaseComplexTypeByExtensionNodePropertyPages(
			BaseComplexTypeByExtensionNode model) {
		return getAbstractComplexTypeNodePropertyPages(model);
	}

	/**
	 * Builds structure-rep pages for any complex type node, and is used for global, local and
	 * extension-base complex types alike.
	 */
	protected List getAbstractComplexTypeNodePropertyPages(
			AbstractComplexTypeNode model) {
		List ret = new ArrayList();

		model.getComplexType();
		MRComplexType mrComplexType = model.getMRComplexType();

		String pageTitle = NLS.bind(IMSGNLConstants.UI_COMPLEX_TYPE_NODE_NAME,
				null);

		// One top-level page is produced per extension rep that has a registered extension. Reps
		// whose namespace has no entry stop the walk.
		for (Iterator it = getMessageSetRepExtensions().iterator(); it
				.hasNext();) {
			MRMessageSetRep mrMessageSetRep = (MRMessageSetRep) it.next();
			String nsURI = mrMessageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension addPhysicalFormatExtension = (AddPhysicalFormatExtension) getDomainModel()
					.getPhysicalFormatExtensions().get(nsURI);
			// A missing extension leaves the loop rather than skipping one rep, so any reps listed
			// after it get no page.
			if (addPhysicalFormatExtension == null) {
				break;
			}

			// The outer page is titled with the rep's name and serves as a container. The real
			// editor is added to it as a child below.
			PropertiesPage page = createNotApplicableCollectionPage(mrMessageSetRep
					.getName());
			List pages = new ArrayList();
			// Binding to the complex type and its MRStructureRep feature lets EObjectProperties
			// place a new rep object into that list when it is edited.
			EObjectProperties obps = new EObjectProperties(getDomainModel(),
					mrComplexType,
					fMSGCoreModelPackage.getMRBaseStructure_MRStructureRep());
			// The stored rep for this message set rep is found by matching its default message set
			// name against the rep's name.
			MRBaseRep rep = getMRBaseReps(
					mrComplexType.getMRStructureRep(),
					mrMessageSetRep.getName());
			// With no stored rep, repName is empty, so each declared class name that is not empty
			// takes the creation branch.
			String repName = (rep==null)?"":rep.eClass().getName(); //$NON-NLS-1$
			// For each structure PhysicalRep the extension declares, the stored rep is reused if
			// its EClass name matches; otherwise a fresh instance is built. For example, a stored
			// rep of class Foo, with Foo and Bar declared, gives the stored Foo plus a new Bar.
			for (Iterator it2 = addPhysicalFormatExtension.getStructureRep()
					.iterator(); it2.hasNext();) {
				AddPhysicalFormatExtension.PhysicalRep physicalRep = (AddPhysicalFormatExtension.PhysicalRep) it2
						.next();
				if (physicalRep.getClassName().equals(repName)) {
					obps.addEObject(physicalRep.getID(), rep);
				} else {
					// createClass builds the object from the declared class name. The cast
					// requires every declared class to be an MRBaseRep.
					MRBaseRep newEObject = (MRBaseRep) addPhysicalFormatExtension
							.createClass(physicalRep.getClassName());
					// The new object takes its defaults from the message set rep, so it shows
					// values consistent with that format before anything is saved.
					newEObject.setMessageSetDefaults(mrMessageSetRep);
					obps.addEObject(physicalRep.getID(), newEObject);
				}
			}
			pages.add(obps);
			// The inner page receives the extension, so it can reach the extension's own page
			// logic with the EObjectProperties list.
			page.addChild(new PhysicalFormatExtensionPage(getDomainModel(),
					pageTitle, pages, addPhysicalFormatExtension));
			ret.add(page);
		}
		return ret;
	}

	/**
	 * Element references go through the inclusion-rep builder, like attribute and group
	 * references.
	 */
	public List getElementRefNodePropertyPages(ElementRefNode model) {
		String title = NLS.bind(IMSGNLConstants.UI_ELEMENT_REF_NODE_NAME, null);
		return getMRBaseRefExtensionPages(model.getMRElementRef(), title);
	}

	/**
	 * Global attribute groups get only placeholder pages.
	 */
	public List getGlobalAttributeGroupNodePropertyPages(
			GlobalAttributeGroupNode model) {
		String title = NLS.bind(
				IMSGNLConstants.UI_GLOBAL_ATTRIBUTE_GROUP_NODE_NAME, null);
		return getDummyMessageSetRepExtensionPages(title);
	}

	/**
	 * Same pattern as the complex type builder, but bound to the MRAttributeRep feature and driven
	 * by the extension's attribute rep declarations.
	 */
	public List getGlobalAttributeNodePropertyPages(GlobalAttributeNode model) {
		List ret = new ArrayList();

		model.getAttribute();
		MRGlobalAttribute mrGlobalAttribute = model.getMRGlobalAttribute();

		String pageTitle = NLS.bind(
				IMSGNLConstants.UI_GLOBAL_ATTRIBUTE_NODE_NAME, null);

		for (Iterator it = getMessageSetRepExtensions().iterator(); it
				.hasNext();) {
			MRMessageSetRep mrMessageSetRep = (MRMessageSetRep) it.next();
			String nsURI = mrMessageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension addPhysicalFormatExtension = (AddPhysicalFormatExtension) getDomainModel()
					.getPhysicalFormatExtensions().get(nsURI);
			if (addPhysicalFormatExtension == null) {
				break;
			}

			PropertiesPage page = createNotApplicableCollectionPage(mrMessageSetRep.getName());
			List pages = new ArrayList();
			// Edits apply to the global attribute's MRAttributeRep list.
			EObjectProperties obps = new EObjectProperties(getDomainModel(), mrGlobalAttribute, fMSGCoreModelPackage.getMRBaseAttribute_MRAttributeRep());
			MRBaseRep rep = getMRBaseReps(mrGlobalAttribute.getMRAttributeRep(), mrMessageSetRep.getName()); 
			String repName = (rep==null)?"":rep.eClass().getName(); //$NON-NLS-1$
			// Only attribute-kind PhysicalReps are offered here. A stored rep of another class is
			// not reused and a new one is created instead.
			for (Iterator it2 = addPhysicalFormatExtension.getAttributeRep().iterator(); it2.hasNext();) {
				AddPhysicalFormatExtension.PhysicalRep physicalRep = (AddPhysicalFormatExtension.PhysicalRep) it2.next();
				if (physicalRep.getClassName().equals(repName)) {
					obps.addEObject(physicalRep.getID(), rep);
				} else {
					MRBaseRep newEObject = (MRBaseRep) addPhysicalFormatExtension.createClass(physicalRep.getClassName());
					newEObject.setMessageSetDefaults(mrMessageSetRep);
					obps.addEObject(physicalRep.getID(), newEObject);
				}
			}
			pages.add(obps);
			page.addChild(new PhysicalFormatExtensionPage(getDomainModel(), pageTitle, pages, addPhysicalFormatExtension));
			ret.add(page);
		}

		return ret;

	}

	/**
	 * Global complex types use the shared complex type builder.
	 */
	public List getGlobalComplexTypeNodePropertyPages(GlobalComplexTypeNode model) {
		return getAbstractComplexTypeNodePropertyPages(model);
	}

	/**
	 * Element-rep pages for a global element, using the extension's element rep declarations and
	 * the MRElementRep feature.
	 */
	public List getGlobalElementNodePropertyPages(GlobalElementNode model) {
		List ret = new ArrayList();

		model.getElementDeclaration();
		MRGlobalElement mrGlobalElement = model.getMRGlobalElement();

		String pageTitle = NLS.bind(IMSGNLConstants.UI_GLOBAL_ELEMENT_NODE_NAME, null);

		for (Iterator it = getMessageSetRepExtensions().iterator(); it.hasNext();) {
			MRMessageSetRep mrMessageSetRep = (MRMessageSetRep) it.next();
			String nsURI = mrMessageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension addPhysicalFormatExtension = (AddPhysicalFormatExtension) getDomainModel().getPhysicalFormatExtensions().get(nsURI);
			if (addPhysicalFormatExtension == null) {
				break;
			}

			PropertiesPage page = createNotApplicableCollectionPage(mrMessageSetRep.getName());
			List pages = new ArrayList();
			// Binding to MRElementRep means a newly created rep would be stored on the global
			// element itself.
			EObjectProperties obps = new EObjectProperties(getDomainModel(), mrGlobalElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep());
			MRBaseRep rep = getMRBaseReps(mrGlobalElement.getMRElementRep(), mrMessageSetRep.getName()); 
			String repName = (rep==null)?"":rep.eClass().getName(); //$NON-NLS-1$
			// Each element PhysicalRep is matched against the stored rep's class name, reusing it
			// on a match and otherwise creating a defaulted instance.
			for (Iterator it2 = addPhysicalFormatExtension.getElementRep().iterator(); it2.hasNext();) {
				AddPhysicalFormatExtension.PhysicalRep physicalRep = (AddPhysicalFormatExtension.PhysicalRep) it2.next();
				if (physicalRep.getClassName().equals(repName)) {
					obps.addEObject(physicalRep.getID(), rep);
				} else {
					MRBaseRep newEObject = (MRBaseRep) addPhysicalFormatExtension.createClass(physicalRep.getClassName());
					newEObject.setMessageSetDefaults(mrMessageSetRep);
					obps.addEObject(physicalRep.getID(), newEObject);
				}
			}
			pages.add(obps);
			page.addChild(new PhysicalFormatExtensionPage(getDomainModel(), pageTitle, pages, addPhysicalFormatExtension));
			ret.add(page);
		}

		return ret;
	}

	/**
	 * Global groups are treated as structures, so they use structure rep declarations and the
	 * MRStructureRep feature, as complex types do.
	 */
	public List getGlobalGroupNodePropertyPages(GlobalGroupNode model) {
		List ret = new ArrayList();

		model.getModelGroupDefinition();
		MRGlobalGroup mrGlobalGroups = model.getMRGlobalGroup();

		String pageTitle = NLS.bind(IMSGNLConstants.UI_GLOBAL_GROUP_NODE_NAME,
				null);

		for (Iterator it = getMessageSetRepExtensions().iterator(); it
				.hasNext();) {
			MRMessageSetRep mrMessageSetRep = (MRMessageSetRep) it.next();
			String nsURI = mrMessageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension addPhysicalFormatExtension = (AddPhysicalFormatExtension) getDomainModel()
					.getPhysicalFormatExtensions().get(nsURI);
			if (addPhysicalFormatExtension == null) {
				break;
			}

			PropertiesPage page = createNotApplicableCollectionPage(mrMessageSetRep
					.getName());
			List pages = new ArrayList();
			EObjectProperties obps = new EObjectProperties(getDomainModel(),
					mrGlobalGroups,
					fMSGCoreModelPackage.getMRBaseStructure_MRStructureRep());
			// Lookup is by default message set name; only the first matching stored rep is
			// considered.
			MRBaseRep rep = getMRBaseReps(
					mrGlobalGroups.getMRStructureRep(),
					mrMessageSetRep.getName());
			String repName = (rep==null)?"":rep.eClass().getName(); //$NON-NLS-1$
			for (Iterator it2 = addPhysicalFormatExtension.getStructureRep()
					.iterator(); it2.hasNext();) {
				AddPhysicalFormatExtension.PhysicalRep physicalRep = (AddPhysicalFormatExtension.PhysicalRep) it2
						.next();
				if (physicalRep.getClassName().equals(repName)) {
					obps.addEObject(physicalRep.getID(), rep);
				} else {
					MRBaseRep newEObject = (MRBaseRep) addPhysicalFormatExtension
							.createClass(physicalRep.getClassName());
					newEObject.setMessageSetDefaults(mrMessageSetRep);
					obps.addEObject(physicalRep.getID(), newEObject);
				}
			}
			pages.add(obps);
			page.addChild(new PhysicalFormatExtensionPage(getDomainModel(),
					pageTitle, pages, addPhysicalFormatExtension));
			ret.add(page);
		}

		return ret;
	}

	/**
	 * Simple types of any scope get only placeholder pages.
	 */
	protected List getAbstractSimpleTypeNodePropertyPages(
			AbstractSimpleTypeNode model) {
		String title = NLS.bind(IMSGNLConstants.UI_SIMPLE_TYPE_NODE_NAME, null);
		return getDummyMessageSetRepExtensionPages(title);
	}

	/**
	 * Delegates to the shared simple type handling.
	 */
	public List getGlobalSimpleTypeNodePropertyPages(GlobalSimpleTypeNode model) {
		return getAbstractSimpleTypeNodePropertyPages(model);
	}

	/**
	 * Group references use the same inclusion-rep builder as attribute and element references.
	 */
	public List getGroupRefNodePropertyPages(GroupRefNode model) {
		String title = NLS.bind(IMSGNLConstants.UI_GROUP_REF_NODE_NAME, null);
		return getMRBaseRefExtensionPages(model.getMRGroupRef(), title);
	}

	/**
	 * Shared builder for references. Each page edits the reference's MRInclusionRep list using the
	 * extension's inclusion rep declarations, with the same reuse-or-create rule as the other node
	 * builders.
	 */
	private List getMRBaseRefExtensionPages(MRBaseRef ref, String pageTitle) {
		List ret = new ArrayList();

		for (Iterator it = getMessageSetRepExtensions().iterator();it.hasNext();) {
			MRMessageSetRep mrMessageSetRep = (MRMessageSetRep) it.next();
			String nsURI = mrMessageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension addPhysicalFormatExtension = (AddPhysicalFormatExtension) getDomainModel()
					.getPhysicalFormatExtensions().get(nsURI);
			if (addPhysicalFormatExtension == null) {
				break;
			}

			PropertiesPage page = createNotApplicableCollectionPage(mrMessageSetRep
					.getName());
			List pages = new ArrayList();
			// The feature comes from MRBaseInclude, so any MRBaseRef passed in is edited through
			// its inclusion reps.
			EObjectProperties obps = new EObjectProperties(getDomainModel(),
					ref, fMSGCoreModelPackage
							.getMRBaseInclude_MRInclusionRep());
			MRBaseRep rep = getMRBaseReps(ref.getMRInclusionRep(),
					mrMessageSetRep.getName());
			String repName = (rep==null)?"":rep.eClass().getName(); //$NON-NLS-1$
			for (Iterator it2 = addPhysicalFormatExtension.getInclusionRep()
					.iterator(); it2.hasNext();) {
				AddPhysicalFormatExtension.PhysicalRep physicalRep = (AddPhysicalFormatExtension.PhysicalRep) it2
						.next();
				if (physicalRep.getClassName().equals(repName)) {
					obps.addEObject(physicalRep.getID(), rep);
				} else {
					MRBaseRep newEObject = (MRBaseRep) addPhysicalFormatExtension
							.createClass(physicalRep.getClassName());
					newEObject.setMessageSetDefaults(mrMessageSetRep);
					obps.addEObject(physicalRep.getID(), newEObject);
				}
			}
			pages.add(obps);
			page.addChild(new PhysicalFormatExtensionPage(getDomainModel(),
					pageTitle, pages, addPhysicalFormatExtension));
			ret.add(page);
		}

		return ret;

	}

	/**
	 * Local attributes get two EObjectProperties in one page, first for inclusion reps and then
	 * for attribute reps. Their order in the pages list is the order the page receives them.
	 */
	public List getLocalAttributeNodePropertyPages(LocalAttributeNode model) {
		List ret = new ArrayList();

		model.getAttribute();
		MRLocalAttribute mrLocalAttribute = model.getMRLocalAttribute();

		String pageTitle = NLS.bind(
				IMSGNLConstants.UI_LOCAL_ATTRIBUTE_NODE_NAME, null);

		for (Iterator it = getMessageSetRepExtensions().iterator(); it
				.hasNext();) {
			MRMessageSetRep mrMessageSetRep = (MRMessageSetRep) it.next();
			String nsURI = mrMessageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension addPhysicalFormatExtension = (AddPhysicalFormatExtension) getDomainModel()
					.getPhysicalFormatExtensions().get(nsURI);
			if (addPhysicalFormatExtension == null) {
				break;
			}

			PropertiesPage page = createNotApplicableCollectionPage(mrMessageSetRep.getName());
			List pages = new ArrayList();
			// The first set covers how the attribute is included in its parent, through the
			// MRInclusionRep feature.
			EObjectProperties obps = new EObjectProperties(getDomainModel(), mrLocalAttribute, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep());
			MRBaseRep rep = getMRBaseReps(mrLocalAttribute.getMRInclusionRep(), mrMessageSetRep.getName());
			String repName = (rep==null)?"":rep.eClass().getName(); //$NON-NLS-1$
			for (Iterator it2 = addPhysicalFormatExtension.getInclusionRep().iterator(); it2.hasNext();) {
				AddPhysicalFormatExtension.PhysicalRep physicalRep = (AddPhysicalFormatExtension.PhysicalRep) it2.next();
				if (physicalRep.getClassName().equals(repName)) {
					obps.addEObject(physicalRep.getID(), rep);
				} else {
					MRBaseRep newEObject = (MRBaseRep) addPhysicalFormatExtension.createClass(physicalRep.getClassName());
					newEObject.setMessageSetDefaults(mrMessageSetRep);
					obps.addEObject(physicalRep.getID(), newEObject);
				}
			}
			pages.add(obps);

			// obps is replaced only after the inclusion set was added to pages, so both sets reach
			// the page.
			obps = new EObjectProperties(getDomainModel(), mrLocalAttribute, fMSGCoreModelPackage.getMRBaseAttribute_MRAttributeRep());

			// rep and repName are recomputed from the attribute reps. Reusing the inclusion values
			// would wrongly match or miss the class names.
			rep = getMRBaseReps(mrLocalAttribute.getMRAttributeRep(), mrMessageSetRep.getName());
			repName = (rep==null)?"":rep.eClass().getName(); //$NON-NLS-1$
			// Attribute PhysicalReps are matched separately from inclusion ones, so one local
			// attribute can end up with both reused and newly created objects.
			for (Iterator it2 = addPhysicalFormatExtension.getAttributeRep().iterator(); it2.hasNext();) {
				AddPhysicalFormatExtension.PhysicalRep physicalRep = (AddPhysicalFormatExtension.PhysicalRep) it2.next();
				if (physicalRep.getClassName().equals(repName)) {
					obps.addEObject(physicalRep.getID(), rep);
				} else {
					MRBaseRep newEObject = (MRBaseRep) addPhysicalFormatExtension.createClass(physicalRep.getClassName());
					newEObject.setMessageSetDefaults(mrMessageSetRep);
					obps.addEObject(physicalRep.getID(), newEObject);
				}
			}
			pages.add(obps);

			// One PhysicalFormatExtensionPage carries both property sets under a single title.
			page.addChild(new PhysicalFormatExtensionPage(getDomainModel(), pageTitle, pages, addPhysicalFormatExtension));
			ret.add(page);
		}

		return ret;

	}

	/**
	 * Local complex types use the shared complex type builder.
	 */
	public List getLocalComplexTypeNodePropertyPages(LocalComplexTypeNode model) {
		return getAbstractComplexTypeNodePropertyPages(model);
	}

	/**
	 * Local elements pair an inclusion-rep set with an element-rep set, in that order, inside one
	 * page per extension rep.
	 */
	public List getLocalElementNodePropertyPages(LocalElementNode model) {
		List ret = new ArrayList();

		model.getElementDeclaration();
		MRLocalElement mrLocalElement = model.getMRLocalElement();

		String pageTitle = NLS.bind(IMSGNLConstants.UI_LOCAL_ELEMENT_NODE_NAME, null);

		for (Iterator it = getMessageSetRepExtensions().iterator();it.hasNext();) {
			MRMessageSetRep mrMessageSetRep = (MRMessageSetRep) it.next();
			String nsURI = mrMessageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension addPhysicalFormatExtension = (AddPhysicalFormatExtension) getDomainModel()
					.getPhysicalFormatExtensions().get(nsURI);
			if (addPhysicalFormatExtension == null) {
				break;
			}

			PropertiesPage page = createNotApplicableCollectionPage(mrMessageSetRep.getName());
			List pages = new ArrayList();
			// The inclusion set edits the local element's MRInclusionRep list.
			EObjectProperties obps = new EObjectProperties(getDomainModel(), mrLocalElement, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep());
			MRBaseRep rep = getMRBaseReps(mrLocalElement.getMRInclusionRep(), mrMessageSetRep.getName());
			String repName = (rep==null)?"":rep.eClass().getName(); //$NON-NLS-1$
			for (Iterator it2 = addPhysicalFormatExtension.getInclusionRep().iterator(); it2.hasNext();) {
				AddPhysicalFormatExtension.PhysicalRep physicalRep = (AddPhysicalFormatExtension.PhysicalRep) it2.next();
				if (physicalRep.getClassName().equals(repName)) {
					obps.addEObject(physicalRep.getID(), rep);
				} else {
					MRBaseRep newEObject = (MRBaseRep) addPhysicalFormatExtension.createClass(physicalRep.getClassName());
					newEObject.setMessageSetDefaults(mrMessageSetRep);
					obps.addEObject(physicalRep.getID(), newEObject);
				}
			}
			pages.add(obps);

			// The second set is bound to MRElementRep. It is created only after the inclusion set
			// was added to pages.
			obps = new EObjectProperties(getDomainModel(), mrLocalElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep());
			
			// The element rep is looked up again by message set name, independently of the
			// inclusion rep found above.
			rep = getMRBaseReps(mrLocalElement.getMRElementRep(), mrMessageSetRep.getName());
			repName = (rep==null)?"":rep.eClass().getName(); //$NON-NLS-1$
			for (Iterator it2 = addPhysicalFormatExtension.getElementRep().iterator(); it2.hasNext();) {
				AddPhysicalFormatExtension.PhysicalRep physicalRep = (AddPhysicalFormatExtension.PhysicalRep) it2.next();
				if (physicalRep.getClassName().equals(repName)) {
					obps.addEObject(physicalRep.getID(), rep);
				} else {
					MRBaseRep newEObject = (MRBaseRep) addPhysicalFormatExtension.createClass(physicalRep.getClassName());
					newEObject.setMessageSetDefaults(mrMessageSetRep);
					obps.addEObject(physicalRep.getID(), newEObject);
				}
			}
			pages.add(obps);

			page.addChild(new PhysicalFormatExtensionPage(getDomainModel(),pageTitle, pages, addPhysicalFormatExtension));
			ret.add(page);
		}

		return ret;
	}

	/**
	 * Local elements based on MRM base types get only placeholder pages, titled as compound
	 * element references.
	 */
	public List getLocalElementWithMRMBaseTypeNodePropertyPages(LocalElementWithMRMBaseTypeNode model) {
		String title = NLS.bind(	IMSGNLConstants.UI_COMPOUND_ELEMENT_REF_NODE_NAME, null);
		return getDummyMessageSetRepExtensionPages(title);
	}

	/**
	 * Local groups combine an inclusion-rep set and a structure-rep set, mirroring local elements
	 * but with structure declarations.
	 */
	public List getLocalGroupNodePropertyPages(LocalGroupNode model) {
		List ret = new ArrayList();

		model.getModelGroup();
		MRLocalGroup mrLocalGroups = model.getMRLocalGroup();

		String pageTitle = NLS.bind(IMSGNLConstants.UI_LOCAL_GROUP_NODE_NAME,
				null);

		for (Iterator it = getMessageSetRepExtensions().iterator(); it
				.hasNext();) {
			MRMessageSetRep mrMessageSetRep = (MRMessageSetRep) it.next();
			String nsURI = mrMessageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension addPhysicalFormatExtension = (AddPhysicalFormatExtension) getDomainModel()
					.getPhysicalFormatExtensions().get(nsURI);
			if (addPhysicalFormatExtension == null) {
				break;
			}

			PropertiesPage page = createNotApplicableCollectionPage(mrMessageSetRep
					.getName());
			List pages = new ArrayList();
			EObjectProperties obps = new EObjectProperties(getDomainModel(),
					mrLocalGroups, fMSGCoreModelPackage
							.getMRBaseInclude_MRInclusionRep());
			MRBaseRep rep = getMRBaseReps(mrLocalGroups.getMRInclusionRep(),
					mrMessageSetRep.getName());
			String repName = (rep==null)?"":rep.eClass().getName(); //$NON-NLS-1$
			for (Iterator it2 = addPhysicalFormatExtension.getInclusionRep()
					.iterator(); it2.hasNext();) {
				AddPhysicalFormatExtension.PhysicalRep physicalRep = (AddPhysicalFormatExtension.PhysicalRep) it2
						.next();
				if (physicalRep.getClassName().equals(repName)) {
					obps.addEObject(physicalRep.getID(), rep);
				} else {
					MRBaseRep newEObject = (MRBaseRep) addPhysicalFormatExtension
							.createClass(physicalRep.getClassName());
					newEObject.setMessageSetDefaults(mrMessageSetRep);
					obps.addEObject(physicalRep.getID(), newEObject);
				}
			}
			pages.add(obps);

			// The structure set is bound to MRStructureRep, the same feature global groups and
			// complex types use.
			obps = new EObjectProperties(getDomainModel(), mrLocalGroups,
					fMSGCoreModelPackage.getMRBaseStructure_MRStructureRep());

			// rep and repName are reset for the structure lookup, so a match among inclusion reps
			// has no effect here.
			rep = getMRBaseReps(mrLocalGroups.getMRStructureRep(),
					mrMessageSetRep.getName());
			repName = (rep==null)?"":rep.eClass().getName(); //$NON-NLS-1$
			for (Iterator it2 = addPhysicalFormatExtension.getStructureRep()
					.iterator(); it2.hasNext();) {
				AddPhysicalFormatExtension.PhysicalRep physicalRep = (AddPhysicalFormatExtension.PhysicalRep) it2
						.next();
				if (physicalRep.getClassName().equals(repName)) {
					obps.addEObject(physicalRep.getID(), rep);
				} else {
					MRBaseRep newEObject = (MRBaseRep) addPhysicalFormatExtension
							.createClass(physicalRep.getClassName());
					newEObject.setMessageSetDefaults(mrMessageSetRep);
					obps.addEObject(physicalRep.getID(), newEObject);
				}
			}
			pages.add(obps);

			page.addChild(new PhysicalFormatExtensionPage(getDomainModel(),
					pageTitle, pages, addPhysicalFormatExtension));
			ret.add(page);
		}

		return ret;
	}

	/**
	 * Local simple types use the shared simple type placeholders.
	 */
	public List getLocalSimpleTypeNodePropertyPages(LocalSimpleTypeNode model) {
		return getAbstractSimpleTypeNodePropertyPages(model);
	}

	/**
	 * Embedded simple types get only placeholder pages.
	 */
	public List getMRMEmbeddedSimpleTypeNodePropertyPages(
			MRMEmbeddedSimpleTypeNode model) {
		String title = NLS.bind(IMSGNLConstants.UI_EMBEDDED_SIMPLE_TYPE_NODE_NAME, null);
		return getDummyMessageSetRepExtensionPages(title);
	}

	/**
	 * Message pages edit the message's MRMessageRep list using the extension's message rep
	 * declarations, with the same reuse-or-create rule.
	 */
	public List getMRMessageNodePropertyPages(MRMessageNode model) {
		List ret = new ArrayList();

		MRMessage message = model.getMRMessage();
		MRMessageHelper.getInstance().getXSDElementDeclaration(message);

		String pageTitle = NLS.bind(IMSGNLConstants.UI_MESSAGE_NODE_NAME, null);

		for (Iterator it = getMessageSetRepExtensions().iterator(); it
				.hasNext();) {
			MRMessageSetRep mrMessageSetRep = (MRMessageSetRep) it.next();
			String nsURI = mrMessageSetRep.eClass().getEPackage().getNsURI();
			AddPhysicalFormatExtension addPhysicalFormatExtension = (AddPhysicalFormatExtension) getDomainModel()
					.getPhysicalFormatExtensions().get(nsURI);
			if (addPhysicalFormatExtension == null) {
				break;
			}

			PropertiesPage page = createNotApplicableCollectionPage(mrMessageSetRep.getName());
			List pages = new ArrayList();
			// Binding to MRMessageRep places any new rep object on the message itself.
			EObjectProperties obps = new EObjectProperties(getDomainModel(),
					message, fMSGCoreModelPackage.getMRMessage_MRMessageRep());
			MRBaseRep rep = getMRBaseReps(message.getMRMessageRep(),
					mrMessageSetRep.getName());
			String repName = (rep==null)?"":rep.eClass().getName(); //$NON-NLS-1$
			// A declared message PhysicalRep whose class matches the stored rep reuses it. Every
			// other declared class gets a new instance seeded with message set defaults.
			for (Iterator it2 = addPhysicalFormatExtension.getMessageRep()
					.iterator(); it2.hasNext();) {
				AddPhysicalFormatExtension.PhysicalRep physicalRep = (AddPhysicalFormatExtension.PhysicalRep) it2
						.next();
				if (physicalRep.getClassName().equals(repName)) {
					obps.addEObject(physicalRep.getID(), rep);
				} else {
					MRBaseRep newEObject = (MRBaseRep) addPhysicalFormatExtension
							.createClass(physicalRep.getClassName());
					newEObject.setMessageSetDefaults(mrMessageSetRep);
					obps.addEObject(physicalRep.getID(), newEObject);
				}
			}
			pages.add(obps);
			page.addChild(new PhysicalFormatExtensionPage(getDomainModel(),
					pageTitle, pages, addPhysicalFormatExtension));
			ret.add(page);
		}

		return ret;
	}

	/**
	 * The title is chosen by constraint category: key, then keyref, with any other category titled
	 * as unique. Only placeholder pages are returned.
	 */
	public List getIdentityConstraintNodePropertyPages(IdentityConstraintNode model) {
		XSDIdentityConstraintDefinition identityConstraint = model	.getIdentityConstraintDefinition();
		// The empty initial value is always replaced by one of the three branches below.
		String title = ""; //$NON-NLS-1$
		if (XSDIdentityConstraintCategory.KEY_LITERAL.equals(identityConstraint.getIdentityConstraintCategory())) {
			title = NLS.bind(IMSGNLConstants.UI_KEY_NODE_NAME, null);
		} else if (XSDIdentityConstraintCategory.KEYREF_LITERAL.equals(identityConstraint.getIdentityConstraintCategory())) {
			title = NLS.bind(IMSGNLConstants.UI_KEY_REF_NODE_NAME, null);
		} else {
			title = NLS.bind(IMSGNLConstants.UI_UNIQUE_NODE_NAME, null);
		}

		return getDummyMessageSetRepExtensionPages(title);
	}

	/**
	 * Unlike the node builders, this does not consult the extension map, so every extension rep
	 * gets a page even with no registered extension. Each page is a not-applicable collection
	 * titled with the rep name, wrapping a not-available page titled with the given node title.
	 */
	private List getDummyMessageSetRepExtensionPages(String title) {
		List ret = new ArrayList();
		for (Iterator it = getMessageSetRepExtensions().iterator(); it.hasNext();) {
			MRMessageSetRep mrMessageSetRep = (MRMessageSetRep) it.next();
			PropertiesPage page = createNotApplicableCollectionPage(mrMessageSetRep.getName());
			page.addChild(createNotAvailableCollectionPage(title));
			ret.add(page);
		}
		return ret;
	}
}
