// Stand-in for the DFDL tooling's XSD model walker (com.ibm.dfdl.model.xsdmodel.XSDModelWalker, part
// of the maker's DFDL modeler, which no registry serves). It walks a schema's components and sends
// each registered XSDModelListener an event per component. The walk is shallow: references to
// global groups and attribute groups are reported but not followed, and a type's content is walked
// only when walkType is called for it (anonymous types of elements and attributes included).
// walk() goes through the walkGlobal* methods one kind of component at a time, so subclasses can
// narrow or skip a kind; it stops between components once iIsCanceled is set.
package com.ibm.dfdl.model.xsdmodel;

import com.ibm.dfdl.model.property.internal.utils.DFDLSchemaHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class XSDModelWalker {

	protected XSDSchema fRootSchema;
	protected ResourceSet fResourceSet;
	/** The schema being walked (the same as fRootSchema). */
	protected XSDSchema iModel;
	/** Set to stop the walk; the walk loops check it before each component. */
	protected boolean iIsCanceled;
	private final List<XSDModelListener> fListeners = new ArrayList<XSDModelListener>();
	private final Stack<XSDConcreteComponent> fComponentStack = new Stack<XSDConcreteComponent>();

	public XSDModelWalker(XSDSchema xsdSchema) {
		this(xsdSchema, null);
	}

	public XSDModelWalker(XSDSchema xsdSchema, ResourceSet resourceSet) {
		fRootSchema = xsdSchema;
		iModel = xsdSchema;
		fResourceSet = resourceSet;
	}

	public XSDModelWalker(ResourceSet resourceSet) {
		this(null, resourceSet);
	}

	public void register(XSDModelListener listener) {
		if (listener != null && !fListeners.contains(listener))
			fListeners.add(listener);
	}

	public void deRegister(XSDModelListener listener) {
		fListeners.remove(listener);
	}

	public List<XSDModelListener> getXSDModelListeners() {
		return new ArrayList<XSDModelListener>(fListeners);
	}

	protected void pushToComponentStack(XSDConcreteComponent component) {
		fComponentStack.push(component);
	}

	protected XSDConcreteComponent popComponentStack() {
		return fComponentStack.isEmpty() ? null : fComponentStack.pop();
	}

	/** The component being walked, or null outside a walk. */
	public XSDConcreteComponent getCurrentComponent() {
		return fComponentStack.isEmpty() ? null : fComponentStack.peek();
	}

	/** A copy of the list, so a walk is not disturbed when listeners change the schema. */
	public static <T> List<T> cloneList(List<T> list) {
		return new ArrayList<T>(list);
	}

	/** Walks every global element, attribute, attribute group, group and type of the root schema. */
	public void walk() {
		if (iModel == null)
			return;
		walkGlobalElements();
		walkGlobalAttributes();
		walkGlobalAttributeGroups();
		walkGlobalGroups();
		walkGlobalComplexTypes();
		walkGlobalSimpleTypes();
	}

	/** Walks one element declaration as the start of a walk. */
	public void walkElementDeclaration(XSDElementDeclaration element) {
		walkElement(element);
	}

	public void walkGlobalElements() {
		for (XSDElementDeclaration e : cloneList(iModel.getElementDeclarations())) {
			if (iIsCanceled)
				break;
			if (e.getSchema() == iModel)
				walkElement(e);
		}
	}

	public void walkGlobalAttributes() {
		for (XSDAttributeDeclaration a : cloneList(iModel.getAttributeDeclarations())) {
			if (iIsCanceled)
				break;
			if (a.getSchema() == iModel)
				walkAttribute(a);
		}
	}

	public void walkGlobalAttributeGroups() {
		for (XSDAttributeGroupDefinition g : cloneList(iModel.getAttributeGroupDefinitions())) {
			if (iIsCanceled)
				break;
			if (g.getSchema() == iModel)
				walkAttributeGroup(g);
		}
	}

	public void walkGlobalGroups() {
		for (XSDModelGroupDefinition g : cloneList(iModel.getModelGroupDefinitions())) {
			if (iIsCanceled)
				break;
			if (g.getSchema() == iModel)
				walkGroup(g);
		}
	}

	public void walkGlobalComplexTypes() {
		for (XSDComplexTypeDefinition t : cloneList(DFDLSchemaHelper.getInstance().getGlobalComplexTypes(iModel))) {
			if (iIsCanceled)
				break;
			walkType(t);
		}
	}

	public void walkGlobalSimpleTypes() {
		for (XSDSimpleTypeDefinition t : cloneList(DFDLSchemaHelper.getInstance().getGlobalSimpleTypes(iModel))) {
			if (iIsCanceled)
				break;
			walkType(t);
		}
	}

	/** Reports a global element, local element or element reference, then walks its anonymous type. */
	public void walkElement(XSDElementDeclaration element) {
		pushToComponentStack(element);
		DFDLSchemaHelper helper = DFDLSchemaHelper.getInstance();
		for (XSDModelListener l : listeners()) {
			if (helper.isGlobalElement(element))
				l.handleGlobalElement(element);
			else if (helper.isLocalElement(element))
				l.handleLocalElement(element);
			else
				l.handleElementRef(element);
		}
		if (!element.isElementDeclarationReference() && element.getAnonymousTypeDefinition() != null)
			walkType(element.getAnonymousTypeDefinition());
		popComponentStack();
	}

	/** Reports a type; for a complex type also walks its content model and attributes. */
	public void walkType(XSDTypeDefinition type) {
		if (type == null)
			return;
		pushToComponentStack(type);
		boolean global = DFDLSchemaHelper.getInstance().isGlobalType(type);
		if (type instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
			for (XSDModelListener l : listeners()) {
				if (global)
					l.handleGlobalComplexType(complexType);
				else
					l.handleAnonymousComplexType(complexType);
			}
			XSDComplexTypeContent content = complexType.getContent();
			if (content instanceof XSDParticle)
				walkParticle((XSDParticle) content);
			for (Object attributeContent : new ArrayList<Object>(complexType.getAttributeContents()))
				walkAttributeGroupContents((XSDAttributeGroupContent) attributeContent);
			if (complexType.getAttributeWildcardContent() != null)
				walkWildCardAttribute(complexType.getAttributeWildcardContent());
		} else if (type instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) type;
			for (XSDModelListener l : listeners()) {
				if (global)
					l.handleGlobalSimpleType(simpleType);
				else
					l.handleAnonymousSimpleType(simpleType);
			}
		}
		popComponentStack();
	}

	/** Reports a global group and walks its model group, or reports a group reference. */
	public void walkGroup(XSDModelGroupDefinition group) {
		if (group == null)
			return;
		pushToComponentStack(group);
		if (!group.isModelGroupDefinitionReference() && DFDLSchemaHelper.getInstance().isGlobalGroup(group)) {
			for (XSDModelListener l : listeners())
				l.handleGlobalGroup(group);
			if (group.getModelGroup() != null)
				walkModelGroup(group.getModelGroup());
		} else {
			for (XSDModelListener l : listeners())
				l.handleGroupRef(group);
		}
		popComponentStack();
	}

	public void walkModelGroup(XSDModelGroup modelGroup) {
		for (Object particle : new ArrayList<Object>(modelGroup.getContents()))
			walkParticle((XSDParticle) particle);
	}

	public void walkParticle(XSDParticle particle) {
		XSDParticleContent content = particle.getContent();
		if (content instanceof XSDElementDeclaration)
			walkElement((XSDElementDeclaration) content);
		else if (content instanceof XSDModelGroup)
			walkModelGroup((XSDModelGroup) content);
		else if (content instanceof XSDModelGroupDefinition)
			walkGroup((XSDModelGroupDefinition) content);
		else if (content instanceof XSDWildcard)
			walkWildCardElement((XSDWildcard) content);
	}

	public void walkWildCardElement(XSDWildcard wildcard) {
		for (XSDModelListener l : listeners())
			l.handleWildCardElement(wildcard);
	}

	public void walkAttributeGroupContents(XSDAttributeGroupContent content) {
		if (content instanceof XSDAttributeUse)
			walkAttribute(((XSDAttributeUse) content).getContent());
		else if (content instanceof XSDAttributeGroupDefinition)
			walkAttributeGroup((XSDAttributeGroupDefinition) content);
	}

	/** Reports a global attribute group and walks its contents, or reports a reference to one. */
	public void walkAttributeGroup(XSDAttributeGroupDefinition group) {
		pushToComponentStack(group);
		if (!group.isAttributeGroupDefinitionReference() && DFDLSchemaHelper.getInstance().isGlobalAttributeGroup(group)) {
			for (XSDModelListener l : listeners())
				l.handleGlobalAttributeGroup(group);
			for (Object content : new ArrayList<Object>(group.getContents()))
				walkAttributeGroupContents((XSDAttributeGroupContent) content);
			if (group.getAttributeWildcardContent() != null)
				walkWildCardAttribute(group.getAttributeWildcardContent());
		} else {
			for (XSDModelListener l : listeners())
				l.handleAttributeGroupRef(group);
		}
		popComponentStack();
	}

	/** Reports a local attribute, attribute reference or global attribute, then walks its anonymous type. */
	public void walkAttribute(XSDAttributeDeclaration attribute) {
		if (attribute == null)
			return;
		pushToComponentStack(attribute);
		DFDLSchemaHelper helper = DFDLSchemaHelper.getInstance();
		for (XSDModelListener l : listeners()) {
			if (helper.isLocalAttribute(attribute))
				l.handleLocalAttribute(attribute);
			else if (attribute.isAttributeDeclarationReference())
				l.handleAttributeRef(attribute);
			else
				l.handleGlobalAttribute(attribute);
		}
		if (!attribute.isAttributeDeclarationReference() && attribute.getAnonymousTypeDefinition() != null)
			walkType(attribute.getAnonymousTypeDefinition());
		popComponentStack();
	}

	public void walkWildCardAttribute(XSDWildcard wildcard) {
		for (XSDModelListener l : listeners())
			l.handleWildCardAttribute(wildcard);
	}

	private List<XSDModelListener> listeners() {
		return new ArrayList<XSDModelListener>(fListeners);
	}
}
