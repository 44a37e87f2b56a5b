/*
 * Rewrites an XML Schema so that elements whose XML physical format says to render them as
 * attributes become attribute declarations on their enclosing complex type. update() registers
 * this listener with a shallow model walker over the global complex types, and the walker calls
 * the handle methods. The local-element, element-reference and group-reference handlers each add a
 * new attribute use to the parent complex type and queue the original declaration in a field.
 * After the walk, update() removes each queued declaration's particle from its model group, so the
 * content models change only once traversal has ended. The other handlers only log what they
 * visit, or do nothing.
 */
package com.ibm.etools.msg.generator.xsd;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRBaseElement;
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
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Every handler returns null except handleLocalElement, which returns its MR element when it finds
 * no XML inclusion representation.
 */
public class XGenHandleAttributeRender extends AbstractMXSDShallowModelListener {

	public static final String copyright = //
	"Licensed Material - Property of IBM " + //$NON-NLS-1$
			"5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," // $NON-NLS-3$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-5$
			+ "Contract with IBM Corp.";          			 //$NON-NLS-7$


	/**
	 * Schema of the collection given to the constructor; updateImports reads its imports.
	 */
	private XSDSchema fXsdSchema = null;
	private MSGModelFactory msgFactory = null;

	/**
	 * XML message set representation passed to every inclusion-rep and element-rep helper lookup,
	 * so render settings and XML names come from this one format.
	 */
	private MRXMLMessageSetRep xmlRep = null;
	/**
	 * Helper bound to the constructor's collection; it resolves an MR object plus xmlRep to its
	 * inclusion or element representation helper.
	 */
	private MRXMLPhysicalRepHelper xmlPhysRepHelper = null;
	
	/**
	 * Local elements and element references converted by the handlers; update() deletes their
	 * particles after the walk.
	 */
	private List removeLocalElementList = new ArrayList();
	/**
	 * Maps an element declaration to the object that replaces its particle, at the same position,
	 * during update().
	 */
	private Hashtable	elemRefToLocalElem = new Hashtable();

	/**
	 * Maps XSD components of the constructor's collection to their MR objects; handleGroupRef
	 * builds its own mapper per element because group members can come from other collections.
	 */
	private MRMapperHelper mrMapperHelper = null;

	private final XSDFactory fXSDFactory = EMFUtil.getXSDFactory();
	private final XSDPackage fXSDPackage = EMFUtil.getXSDPackage();

	private ResourceSetHelper msgResSet = null;
	private MSGMessageSetHelper msetHelper = null;
	private IFolder fGenFolder = null;
	private IFolder msetFolder = null;
	private IFile fSourceFile = null;

	private XGenMessageFile xGenMsgFile = null;

	/**
	 * Element declarations inside referenced groups that were rendered as attributes; a set, so a
	 * declaration reached through several group references is queued once.
	 */
	private HashSet elementsToBeDeletedFromGroup = new HashSet();

	
	/**
	 * The walkers created in update() are built on the inherited fRootMsgCollection, so the
	 * collection given here decides which schema is walked.
	 */
	public XGenHandleAttributeRender(XGenMessageFile gmsgFile, IFolder msetF, IFolder genFolder, IFile sourceFile, MRMsgCollection msgCollection, MRXMLMessageSetRep mrxmlRep){
		super(msgCollection);
		
		xGenMsgFile = gmsgFile;
		// The message set helper comes from the shared XGenMessageFileList instance, not from a
		// parameter, and the resource set helper is taken from it.
		msetHelper = XGenMessageFileList.getInstance().getMsetHelper();
		msgResSet = msetHelper.getResourceSetHelper();
		fGenFolder = genFolder;
		msetFolder = msetF;
		fSourceFile = sourceFile;
		fXsdSchema = msgCollection.getXSDSchema();
		xmlRep = mrxmlRep;
		// Both helpers are bound to msgCollection; lookups for elements owned by another
		// collection go through a separate mapper (see handleGroupRef).
		xmlPhysRepHelper = new MRXMLPhysicalRepHelper(msgCollection);

		msgFactory = EMFUtil.getMSGModelFactory();

		mrMapperHelper = new MRMapperHelper(msgCollection);
	}

	/**
	 * Walks the global complex types and then applies the queued edits in three passes: deletions
	 * of converted elements, in-place replacements, then deletions of converted group members.
	 */
	public void update(){
		MXSDShallowModelWalker hsmg = new MXSDShallowModelWalker(fRootMsgCollection);
		
		// The listener must be registered before the walk, or no handle method is called.
		hsmg.register(this);
		
		System.out.println("  *********** walk global complex types  *****************");

		hsmg.walkGlobalComplexTypes();

		
		// Removal waits until the walk has finished, so the model groups keep all their particles
		// while the handlers are still running.
		for (Iterator iterator = removeLocalElementList.iterator(); iterator.hasNext();) {
			XSDElementDeclaration localElemDecl = (XSDElementDeclaration) iterator.next();
			// An element declaration inside a content model is contained by its particle. The
			// particle, not the declaration, is removed from the parent model group's contents.
			XSDParticle xsdElemParticle = (XSDParticle)localElemDecl.eContainer();
			XSDHelper.getElementDeclarationHelper().getParentModelGroup(localElemDecl).getContents().remove(xsdElemParticle);
		}
		
		// Hashtable keys come back in no fixed order, but each replacement depends only on its own
		// particle's index.
		for(Enumeration enumxelems = elemRefToLocalElem.keys(); enumxelems.hasMoreElements();){
			XSDElementDeclaration xElemDecl = (XSDElementDeclaration)enumxelems.nextElement();
			XSDParticle xsdElemParticle = (XSDParticle)xElemDecl.eContainer();
			EList contentsList = XSDHelper.getElementDeclarationHelper().getParentModelGroup(xElemDecl).getContents();
			// The index is taken before removal so the replacement goes into the same slot. For
			// example, removing c from [a,b,c,d] at index 2 gives [a,b,d], and adding at 2 gives
			// [a,b,new,d].
			int idx = contentsList.indexOf(xsdElemParticle);
			contentsList.remove(xsdElemParticle);
			contentsList.add(idx, elemRefToLocalElem.get(xElemDecl));
		}
		
		// These declarations belong to the resolved global group definition, so removing them
		// changes that group for every reference to it, not just the one that was visited.
		for (Iterator iterator = elementsToBeDeletedFromGroup.iterator(); iterator.hasNext();) {
			XSDElementDeclaration localElemDecl = (XSDElementDeclaration) iterator.next();
			XSDParticle xsdElemParticle = (XSDParticle)localElemDecl.eContainer();
			XSDHelper.getElementDeclarationHelper().getParentModelGroup(localElemDecl).getContents().remove(xsdElemParticle);
		}
	}
	
	/**
	 * Walks one group definition with this listener. No removal pass follows here, so anything the
	 * handlers queue stays in the fields until update() runs.
	 */
	public void update(XSDModelGroupDefinition grp){		
		MXSDShallowModelWalker hsmg = new MXSDShallowModelWalker(fRootMsgCollection);
		hsmg.register(this);
		
		hsmg.walkGroup(grp);			
	}
	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleSchema(com.ibm.etools.msg.coremodel.MRMsgCollection, org.eclipse.xsd.XSDSchema)
	 */
	public Object handleSchema(MRMsgCollection msgCollection, XSDSchema xsdSchema) {
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleMessage(com.ibm.etools.msg.coremodel.MRMessage)
	 */
	public Object handleMessage(MRMessage mrMessage) {
		System.out.println("MRMessage   : " + mrMessage); //$NON-NLS-1$

		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleSchemaDirective(org.eclipse.xsd.XSDSchemaDirective)
	 */
	public Object handleSchemaDirective(XSDSchemaDirective xsdSchemaDir) {
		System.out.println("Schema Directive  : " + xsdSchemaDir); //$NON-NLS-1$

		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleGlobalElement(org.eclipse.xsd.XSDElementDeclaration,
	 *      com.ibm.etools.msg.coremodel.MRGlobalElement)
	 */
	public Object handleGlobalElement(XSDElementDeclaration xsdGlobalElement, MRGlobalElement mrGlobalElement) {
		System.out.println("Global Element  : " + xsdGlobalElement + " tns =" + xsdGlobalElement.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$		
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleLocalElement(org.eclipse.xsd.XSDElementDeclaration,
	 *      com.ibm.etools.msg.coremodel.MRLocalElement)
	 */
	public Object handleLocalElement(XSDElementDeclaration xsdLocalElement, MRLocalElement mrLocalElement) {
		System.out.println("Local Element  : " + xsdLocalElement + " tns =" + xsdLocalElement.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
		// The method called here has an empty body, so the element's type is left unchanged.
		changeComIbm21TypeToSchemaSimpleType(xsdLocalElement);

		// The inclusion helper holds the element's XML name and render setting in xmlRep. A null
		// representation means this element has no XML-specific settings.
		MRXMLInclusionRepHelper xmlIncRepHelper = xmlPhysRepHelper.getMRXMLInclusionRepHelper(mrLocalElement, xmlRep);
		String xmlName = xmlIncRepHelper.getXmlName(xsdLocalElement);
		MRXMLInclusionRep xmlIncRep = xmlIncRepHelper.getMRXMLInclusionRep();
	
		// With no representation, the element stays an element, and it is renamed only when its
		// XML name differs from its schema name.
		if (xmlIncRep == null) {
			if(!xmlName.equals(xsdLocalElement.getName())){
				xsdLocalElement.setName(xmlName);
			}
			return mrLocalElement;
		}

		// Render value 1 turns the element into a local attribute
		if(xmlIncRep.getRender().getValue()==1){
			// The element is queued before its parent type is checked, and update() later removes
			// its particle.
			removeLocalElementList.add(xsdLocalElement);
		
			// Convert element into an attribute definition
			// Change name to xml name

			XSDTypeDefinition xsdContentType = xsdLocalElement.getTypeDefinition();
			//Note: eContainer can be XSDSchema  or XSDparticle (XSDParticle for MIXED contentType)
			//Set up to return complext type of particle or element
			//if not the underlying tag was not complexType and processing should be ignored.
			XSDComplexTypeDefinition xsdParentCplxTypeDef =
				XSDHelper.getElementDeclarationHelper().getParentComplexType(xsdLocalElement);
			// The parent complex type is null when the element is not inside a complex type's
			// content; then no attribute is created.
			if (xsdParentCplxTypeDef == null)
				return null;
			
			// The new attribute use is appended to the parent's attribute contents, so it follows
			// any attributes already declared there.
			XSDAttributeUse xsdAttrUse = XSDHelper.getSchemaCreateHelper().createLocalAttribute(xsdParentCplxTypeDef);
			xsdParentCplxTypeDef.getAttributeContents().add(xsdAttrUse);
			
			xsdAttrUse.getContent().setName(xmlName);	

			// A named type is shared by reference. The cast needs a simple type and throws
			// ClassCastException for a complex one.
			if (xsdLocalElement.getAnonymousTypeDefinition() == null){
				xsdAttrUse.getContent().setTypeDefinition((XSDSimpleTypeDefinition)xsdContentType);
			}else {
				// An anonymous type is contained by its element, and an EMF object can have only
				// one container. The attribute therefore gets a clone, which leaves the original
				// in place on the element that update() will later remove.
				XSDSimpleTypeDefinition clonedType = XSDHelper.getXSDCloneHelper().cloneXSDSimpleTypeDefinition((XSDSimpleTypeDefinition)xsdContentType);

				xsdAttrUse.getContent().setAnonymousTypeDefinition(clonedType);
			}
		}
		
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleElementRef(org.eclipse.xsd.XSDElementDeclaration,
	 *      com.ibm.etools.msg.coremodel.MRElementRef)
	 */
	public Object handleElementRef(XSDElementDeclaration xsdElementRef, MRElementRef mrElementRef) {
		System.out.println("Element Reference : " + xsdElementRef + " tns =" + xsdElementRef.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$

		// The reference's own inclusion representation decides the render and the first choice of
		// XML name.
		MRXMLInclusionRepHelper xmlIncRepHelper = xmlPhysRepHelper.getMRXMLInclusionRepHelper(mrElementRef, xmlRep);
		MRXMLInclusionRep xmlIncRep = xmlIncRepHelper.getMRXMLInclusionRep();
		String xmlName = xmlIncRepHelper.getXmlName(xsdElementRef);
		
		XSDElementDeclaration resolvedLocalElementDecl = xsdElementRef.getResolvedElementDeclaration();		
		// The resolved declaration is mapped back to its MR object to get its element
		// representation, which is used only for the name fallback below.
		MRXMLElementRepHelper xmlIncRepHelper2 = xmlPhysRepHelper.getMRXMLElementRepHelper((MRBaseElement)mrMapperHelper.getMRObject(resolvedLocalElementDecl), xmlRep);		

		
		// With no settings on the reference, the XML name comes from the referenced declaration
		// instead. Either way, the attribute's name and type come from what the reference resolves
		// to.
		if (xmlIncRep == null) {
			xmlName = xmlIncRepHelper2.getXmlName(resolvedLocalElementDecl);
		}

		System.out.println("xml Name = " +xmlName);							
		
		// The type is read from the resolved declaration, since a reference carries no type of its
		// own.
		XSDTypeDefinition xsdContentType = xsdElementRef.getResolvedElementDeclaration().getTypeDefinition();

		XSDParticle xsdElemParticle = (XSDParticle)XSDHelper.getElementDeclarationHelper().getParentModelGroup(xsdElementRef).eContainer();

		//Note: eContainer can be XSDSchema  or XSDparticle (XSDParticle for MIXED contentType)
		//Set up to return complext type of particle or element
		//if not the underlying tag was not complexType and processing should be ignored.
		XSDComplexTypeDefinition xsdParentCplxTypeDef =
			XSDHelper.getElementDeclarationHelper().getParentComplexType(xsdElementRef);
		// As in handleLocalElement, a reference outside any complex type is left as it is.
		if (xsdParentCplxTypeDef == null)
			return null;
		
		// if XMLAttribute then create an attribute ...
		if(xmlIncRep != null && xmlIncRep.getRender().getValue()==1){
						

			// The reference itself is queued, so update() removes the reference particle, while
			// the global element it points to stays in the schema.
			removeLocalElementList.add(xsdElementRef);

			// Convert element into an attribute definition
			// Change name to xml name

			
			XSDAttributeUse xsdAttrUse = XSDHelper.getSchemaCreateHelper().createLocalAttribute(xsdParentCplxTypeDef);
			xsdParentCplxTypeDef.getAttributeContents().add(xsdAttrUse);
			
			xsdAttrUse.getContent().setName(xmlName);	

			// The same named-versus-anonymous choice as in handleLocalElement, made against the
			// resolved declaration because the reference has no anonymous type.
			if (xsdElementRef.getResolvedElementDeclaration().getAnonymousTypeDefinition() == null){
				xsdAttrUse.getContent().setTypeDefinition((XSDSimpleTypeDefinition)xsdContentType);
			}else {
				XSDSimpleTypeDefinition clonedType = XSDHelper.getXSDCloneHelper().cloneXSDSimpleTypeDefinition((XSDSimpleTypeDefinition)xsdContentType);

				xsdAttrUse.getContent().setAnonymousTypeDefinition(clonedType);
			}
		}
		
		return null;
	}
	/**
	 * Logs only; global attributes are not changed.
	 */
	public Object handleGlobalAttribute(XSDAttributeDeclaration xsdGlobalAttribute, MRGlobalAttribute mrGlobalAttribute) {
		// *** NOT YET IMPLEMENTED ***

		System.out.println("Global Attribute   : " + xsdGlobalAttribute + " tns =" + xsdGlobalAttribute.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleLocalAttribute(org.eclipse.xsd.XSDAttributeDeclaration, com.ibm.etools.msg.coremodel.MRLocalAttribute)
	 */
	public Object handleLocalAttribute(XSDAttributeDeclaration xsdLocalAttribute, MRLocalAttribute mrLocalAttribute) {
		System.out.println("Local Attribute   : " + xsdLocalAttribute + " tns =" + xsdLocalAttribute.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$

		// *** NOT YET IMPLEMENTED ***
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleAttributeRef(org.eclipse.xsd.XSDAttributeDeclaration,
	 *      com.ibm.etools.msg.coremodel.MRAttributeRef)
	 */
	public Object handleAttributeRef(XSDAttributeDeclaration xsdAttributeRef, MRAttributeRef mrAttributeRef) {
		System.out.println("Attribute Ref   : " + xsdAttributeRef + " tns =" + xsdAttributeRef.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$

		// *** NOT YET IMPLEMENTED ***
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleGlobalSimpleType(org.eclipse.xsd.XSDSimpleTypeDefinition,
	 *      com.ibm.etools.msg.coremodel.MRSimpleType)
	 */
	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition xsdGlobalSimpleType, MRSimpleType mrGlobalSimpleType) {
		System.out.println("Global Simple Type   : " + xsdGlobalSimpleType + " tns =" + xsdGlobalSimpleType.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleAnonymousSimpleType(org.eclipse.xsd.XSDSimpleTypeDefinition,
	 *      com.ibm.etools.msg.coremodel.MRSimpleType)
	 */
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition xsdAnonymousSimpleType, MRSimpleType mrAnonymousSimpleType) {
		System.out.println("Anonymous Simple Type   : " + xsdAnonymousSimpleType + " tns =" + xsdAnonymousSimpleType.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleGlobalComplexType(org.eclipse.xsd.XSDComplexTypeDefinition,
	 *      com.ibm.etools.msg.coremodel.MRComplexType)
	 */
	public Object handleGlobalComplexType(XSDComplexTypeDefinition xsdGlobalComplexType, MRComplexType mrGlobalComplexType) {
		System.out.println("Global Complex Type : " + xsdGlobalComplexType + " tns =" + xsdGlobalComplexType.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleAnonymousComplexType(org.eclipse.xsd.XSDComplexTypeDefinition,
	 *      com.ibm.etools.msg.coremodel.MRComplexType)
	 */
	public Object handleAnonymousComplexType(XSDComplexTypeDefinition xsdAnonymousComplexType, MRComplexType mrAnonymousComplexType) {
		System.out.println("Anonymous Complex Type : " + xsdAnonymousComplexType + " tns =" + xsdAnonymousComplexType.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleGlobalAttributeGroup(org.eclipse.xsd.XSDAttributeGroupDefinition,
	 *      com.ibm.etools.msg.coremodel.MRAttributeGroup)
	 */
	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition xsdGlobalAttributeGroup, MRAttributeGroup mrGlobalAtributeGroup) {
		System.out.println("Global Atribute Group : " + xsdGlobalAttributeGroup + " tns =" + xsdGlobalAttributeGroup.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleAttributeGroupRef(org.eclipse.xsd.XSDAttributeGroupDefinition,
	 *      com.ibm.etools.msg.coremodel.MRAttributeGroupRef)
	 */
	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition xsdAttributeGroupRef, MRAttributeGroupRef mrAtributeGroupRef) {
		System.out.println("Atribute Group Ref: " + xsdAttributeGroupRef + " tns =" + xsdAttributeGroupRef.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleGlobalGroup(org.eclipse.xsd.XSDModelGroupDefinition,
	 *      com.ibm.etools.msg.coremodel.MRGlobalGroup)
	 */
	public Object handleGlobalGroup(XSDModelGroupDefinition xsdGlobalGroup, MRGlobalGroup mrGlobalGroup) {
		System.out.println("Global Group : " + xsdGlobalGroup + " tns =" + xsdGlobalGroup.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleGroupRef(org.eclipse.xsd.XSDModelGroupDefinition,
	 *      com.ibm.etools.msg.coremodel.MRGroupRef)
	 */
	public Object handleGroupRef(XSDModelGroupDefinition xsdGroupRef, MRGroupRef mrGroupRef) {
		System.out.println("group Ref  : " + xsdGroupRef + " tns =" + xsdGroupRef.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
		System.out.println("  container  : " + xsdGroupRef.eContainer()); //$NON-NLS-1$

		// The attributes for a group's elements are added to the complex type that contains the
		// group reference, not to the group.
		XSDComplexTypeDefinition xsdParentCplxTypeDef = XSDHelper.getXSDGeneralUtil().getParentComplexType(xsdGroupRef);
		
		// The reference is resolved to its definition, so the members examined are those of the
		// referenced global group.
		XSDModelGroup resolvedModelGroup = xsdGroupRef.getResolvedModelGroupDefinition().getModelGroup();
		// Each element declaration of the resolved model group is checked on its own; a group can
		// therefore give up some members as attributes and keep others as elements.
		List elementDeclarationList = XSDHelper.getModelGroupHelper().getElementDeclarations(resolvedModelGroup);
		List attrList = new ArrayList();		
		
		for (Iterator iter = elementDeclarationList.iterator(); iter.hasNext();) {
			XSDElementDeclaration xElemDecl = (XSDElementDeclaration) iter.next();

			// For each element,find the msgCollection it came from. Get the XMLRep for the
			// same, and check if it has to be rendered as an attribute
			MRMsgCollection mrMsgCollection =
				MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xElemDecl.getSchema()).getMRMsgCollection();
			
			// This local mapper hides the field and is bound to the element's owning collection,
			// so the MR object is looked up in the right place.
			MRMapperHelper mrMapperHelper = new MRMapperHelper(mrMsgCollection);
			MRBaseElement mrBaseElement = (MRBaseElement) mrMapperHelper.getMRObject(xElemDecl);
			
			MRXMLInclusionRepHelper xsdRepHelper =
				xmlPhysRepHelper.getMRXMLInclusionRepHelper((MRBaseInclude) mrBaseElement, xmlRep);

			// Here the render is compared as the string XMLAttribute, where the other handlers
			// compare the numeric value 1.
			if(xsdRepHelper.getStringRender(xElemDecl).equals("XMLAttribute")){
				createAndAddAttributeDefFromElemDef(xsdParentCplxTypeDef, xElemDecl);
				// Deleting the declaration from the group waits until update() has finished the
				// walk.
				elementsToBeDeletedFromGroup.add(xElemDecl);
			}
		}

		return null;
	}

	/**
	 * The element's target namespace, compared with its new parent type's namespace before
	 * creating an attribute.
	 */
	protected String getXMLNamespaceOfElement(XSDElementDeclaration elem) {
		return elem.getTargetNamespace();
	}

	/**
	 * Uses the field mapper, bound to the constructor's collection, to find the element's MR
	 * object and then its XML name in xmlRep.
	 */
	protected String getXMLName(XSDElementDeclaration elem) {
		
		MRBaseElement mrBaseElement = (MRBaseElement) mrMapperHelper.getMRObject(elem);
		MRXMLInclusionRepHelper xsdRepHelper = xmlPhysRepHelper.getMRXMLInclusionRepHelper((MRBaseInclude) mrBaseElement, xmlRep);

		return xsdRepHelper.getXmlName(elem);
	}

	/**
	 * Creates an attribute only when the element has no namespace, an empty one, or the same one
	 * as the complex type. For example, type A with element A gives a local attribute, type A with
	 * element B gives nothing, and an element with no namespace gives an attribute whatever the
	 * type's namespace.
	 */
	protected void createAndAddAttributeDefFromElemDef(XSDComplexTypeDefinition cplxTypeDef, XSDElementDeclaration elem) {
		String tns1 = cplxTypeDef.getTargetNamespace();
		String tns2= getXMLNamespaceOfElement(elem);

		// When tns2 is neither null nor empty, tns1.equals is called, so the complex type must
		// then have a non-null target namespace.
		if(tns2 == null || tns2.equals("") || tns1.equals(tns2))
			createAndAddLocalAttributeDefFromElemDef(cplxTypeDef, elem);

		//TODO: Handle the case of a global referenced attribute declaration
		// if tns are different
	}

	/**
	 * Builds one local attribute use on cplxTypeDef, named by the element's XML name and typed
	 * like the element.
	 */
	protected void createAndAddLocalAttributeDefFromElemDef(XSDComplexTypeDefinition cplxTypeDef, XSDElementDeclaration elem) {
		XSDAttributeUse xsdAttrUse = XSDHelper.getSchemaCreateHelper().createLocalAttribute(cplxTypeDef);
		
		cplxTypeDef.getAttributeContents().add(xsdAttrUse);
		
		// An element with minOccurs 0 becomes an optional attribute. Otherwise the use category
		// stays as the create helper left it.
		if(XSDHelper.getElementDeclarationHelper().getMinOccurs(elem) == 0){
			xsdAttrUse.setUse(XSDAttributeUseCategory.OPTIONAL_LITERAL);
			}

		xsdAttrUse.getContent().setName(getXMLName(elem));	

		// A named type is shared by reference, while an anonymous type is cloned so the element
		// keeps its own; the cast requires a simple type in both cases.
		if (elem.getAnonymousTypeDefinition() == null){
			xsdAttrUse.getContent().setTypeDefinition((XSDSimpleTypeDefinition)elem.getTypeDefinition());
		}else {
			XSDSimpleTypeDefinition clonedType = XSDHelper.getXSDCloneHelper().cloneXSDSimpleTypeDefinition((XSDSimpleTypeDefinition)elem.getTypeDefinition());

			xsdAttrUse.getContent().setAnonymousTypeDefinition(clonedType);
		}
	}

	/**
	 * Builds a local attribute use just as the local variant does, but it does not look at
	 * minOccurs, so the use category is always the one the create helper set.
	 */
	protected void createAndAddGlobalAttributeDefFromElemDef(XSDComplexTypeDefinition cplxTypeDef, XSDElementDeclaration elem) {
		XSDAttributeUse xsdAttrUse = XSDHelper.getSchemaCreateHelper().createLocalAttribute(cplxTypeDef);

		cplxTypeDef.getAttributeContents().add(xsdAttrUse);

		xsdAttrUse.getContent().setName(getXMLName(elem));	

		if (elem.getAnonymousTypeDefinition() == null){
			xsdAttrUse.getContent().setTypeDefinition((XSDSimpleTypeDefinition)elem.getTypeDefinition());
		}else {

			XSDSimpleTypeDefinition clonedType = XSDHelper.getXSDCloneHelper().cloneXSDSimpleTypeDefinition((XSDSimpleTypeDefinition)elem.getTypeDefinition());

			xsdAttrUse.getContent().setAnonymousTypeDefinition(clonedType);
		}
	}
	

	/**
	 * @see com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelListener#handleLocalGroup(org.eclipse.xsd.XSDModelGroup,
	 *      com.ibm.etools.msg.coremodel.MRLocalGroup)
	 */
	public Object handleLocalGroup(XSDModelGroup xsdModelGroup, MRLocalGroup mrLocalGroup) {
		System.out.println("Local Group : " + xsdModelGroup ); //$NON-NLS-1$ 
		System.out.println("  container  : " + xsdModelGroup.eContainer()); //$NON-NLS-1$
		// *** NOT YET IMPLEMENTED ***
		return null;
	}

	/**
	 * Placeholders for converting message-set specific simple types to schema simple types.
	 */
	void changeComIbm21TypeToSchemaSimpleType(XSDElementDeclaration element) {}
	void changeComIbm21TypeToSchemaSimpleType(XSDAttributeDeclaration attr) {}

	/**
	 * Adds an import of the given schema's namespace to the source schema, located
	 * relative to the message set folder.
	 */
	void updateImports(XSDSchema sourceSchema, XSDSchema importSchema, IFile importFile) {
		// The imports are fetched, but the result is not used; the new import is added to
		// sourceSchema, not to fXsdSchema.
		XSDHelper.getSchemaHelper().getImports(fXsdSchema);
		
		try{
			// A source schema with no target namespace is passed as an empty string; the relative
			// location is computed from the message set folder and the two namespaces.
			String relativePath = MSGURIToPackageGeneratorHelper.getSchemaLocation(msetHelper.getMessageSetFolder(),
					(sourceSchema.getTargetNamespace() == null ? "" : sourceSchema.getTargetNamespace()),
					importSchema.getTargetNamespace());

			System.out.println("Source tns = " + sourceSchema.getTargetNamespace());
			System.out.println("incl   tns = " + importSchema.getTargetNamespace());				
			System.out.println("Relative path = " + relativePath);		
					
				XSDImport xsdi = EMFUtil.getXSDFactory().createXSDImport();
				xsdi.setSchemaLocation(relativePath);
				// Only the last segment of the file's name is appended. For example, path x/y and
				// file Foo.mxsd give the location x/y/Foo.mxsd, which replaces the location set
				// just above.
				IPath rpath = new Path(importFile.getName());
				xsdi.setSchemaLocation(new Path(relativePath).append(rpath.lastSegment()).toString());				
				
				xsdi.setNamespace(importSchema.getTargetNamespace());
				// The import is inserted at index 0 because XML Schema requires imports to come
				// before the schema's other top-level components.
				sourceSchema.getContents().add(0, xsdi);
		} catch (Exception e) {
			// Any failure while building the import is only logged, and the schema is left without
			// the new import.
			System.out.println("Unable to update schema location in the imported schema : ");			
		}
	}

}
