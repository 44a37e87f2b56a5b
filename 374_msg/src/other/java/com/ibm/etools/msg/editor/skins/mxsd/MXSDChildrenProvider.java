/*
 * Supplies the child lists for a tree of XML Schema and message-model objects. getChildren picks a
 * handler by the runtime type of the node, and most handlers gather their children through the
 * overloaded getModelChildren methods. The fIncludeReferences flag, set through
 * setIncludeReferences, decides whether references such as element refs, group refs, attribute
 * group refs and named type definitions are followed into their resolved targets; when it is false
 * those paths add no children. Each list returned is newly built and is empty rather than null
 * when nothing applies, and some children are wrapped in MXSDElementProxy objects tied to the
 * domain model held by the superclass.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.elements.MXSDElementProxy;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;

public class MXSDChildrenProvider extends MXSDProvider implements IMXSDChildrenProvider {
	
	/**
	 * Defaults to false, so a new provider does not expand references until
	 * setIncludeReferences(true) is called; the flag is read on each call, so a change affects
	 * only later calls.
	 */
	private boolean fIncludeReferences = false;

	public MXSDChildrenProvider() {
		super();
	}
	
	public MXSDChildrenProvider(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * The type tests run in order and the first match wins; an object matching none of them,
	 * including null since instanceof fails on it, gets an empty list.
	 */
	public List getChildren(Object element) {
		if (element instanceof XSDAttributeDeclaration) return getAttributeDeclarationChildren((XSDAttributeDeclaration)element);
		
		if (element instanceof XSDAttributeGroupDefinition) return getAttributeGroupDefinitionChildren((XSDAttributeGroupDefinition)element);
	
		if (element instanceof XSDComplexTypeDefinition) return getComplexTypeDefinitionChildren((XSDComplexTypeDefinition)element); 
			
		if (element instanceof XSDElementDeclaration) return getElementDeclarationChildren((XSDElementDeclaration)element);
	
		if (element instanceof XSDModelGroup) return getLocalGroupChildren((XSDModelGroup)element);
		
		if (element instanceof MRMessage) return getMessageChildren((MRMessage)element);
		
		if (element instanceof XSDModelGroupDefinition) return getModelGroupDefinitionChildren((XSDModelGroupDefinition)element);
		
		if (element instanceof XSDSchema) return getSchemaChildren((XSDSchema)element);
		
		if (element instanceof XSDSimpleTypeDefinition) return getSimpleTypeDefinitionChildren((XSDSimpleTypeDefinition)element);
		
		// A wildcard held by a particle is treated as an element wildcard and any other as an
		// attribute wildcard; both handlers here return empty lists, so the split matters only
		// where they are overridden.
		if (element instanceof XSDWildcard) {
			if (((XSDWildcard) element).eContainer() instanceof XSDParticle) {
				return getWildCardElementChildren((XSDWildcard)element);
			}else {
				return getWildCardAttributeChildren((XSDWildcard)element);
			}			
		}
		return new ArrayList();
	}
	
	/**
	 * A global group is always expanded and a reference only when references are included; a group
	 * that is neither yields an empty list. The getModelChildren overload resolves the group, so a
	 * reference lists its target's attributes.
	 */
	public List getAttributeGroupDefinitionChildren(XSDAttributeGroupDefinition edElement) {
		List list = new ArrayList();

		if (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(edElement)) {
			list.addAll(getModelChildren(edElement));
		}else if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(edElement)) {
				if(this.isIncludeReferences())
					list.addAll(getModelChildren(edElement));
			}

		return list;
	}
	
	/**
	 * Only an inline anonymous type counts as a child; a declaration that names its type gets an
	 * empty list.
	 */
	public List getAttributeDeclarationChildren(XSDAttributeDeclaration element) {
		List list = new ArrayList();
		if(element.getAnonymousTypeDefinition() != null){			
				list.add(element.getAnonymousTypeDefinition());
		}				
		return list;
	}

	public List getElementDeclarationChildren(XSDElementDeclaration edElement) {
		
		// a global element will have all it's children -
		if (XSDHelper.getElementDeclarationHelper().isGlobalElement(edElement)) {
			return getModelChildren(edElement);
		}
		
		// A local element with an embedded simple type has no children, one with an MRM base type
		// shows only the contents of the group ref beneath it and only when references are
		// included, and any other local element gets its full children.
		if(XSDHelper.getElementDeclarationHelper().isLocalElement(edElement)){
			
			if(WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(edElement))
				return new ArrayList();
		
			if(WMQI21Helper.getInstance().hasMRMMBaseType(edElement)){
		
				if(this.isIncludeReferences()){
				
					XSDModelGroupDefinition edGroupDef = WMQI21Helper.getInstance().getGroupRefUnderElementWithMRMBaseType(edElement);
					if(edGroupDef != null)
						return getModelChildren(edGroupDef.getResolvedModelGroupDefinition().getModelGroup());
				}
			}else return getModelChildren(edElement);
		}else{
			// Neither global nor local means an element reference, which is expanded through its
			// resolved declaration only when references are included.
			if(this.isIncludeReferences())
				return getModelChildren(edElement.getResolvedElementDeclaration());
		}
		
		return new ArrayList();
	}
	
	public List getModelGroupDefinitionChildren(XSDModelGroupDefinition edElement) {
		List list = new ArrayList();
		if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(edElement)) {
			list.addAll(getModelChildren(edElement.getModelGroup()));
		} else
			if(XSDHelper.getModelGroupDefinitionHelper().isGroupRef(edElement)){
				if(this.isIncludeReferences())
					list.addAll(getModelChildren(edElement.getResolvedModelGroupDefinition().getModelGroup()));				}
		return list;
	}	
	
	public List getSimpleTypeDefinitionChildren(XSDSimpleTypeDefinition element) {
		List list = new ArrayList();
		List contents = element.getContents();
		// For a union, member types that are not in the type's own contents are referenced by name
		// and shown as proxies, and the inline contents are added after them, so an inline member
		// type appears once rather than twice.
		if (XSDVariety.UNION_LITERAL.equals(element.getVariety())){
			XSDTypeDefinition type;
			for (Iterator i = element.getMemberTypeDefinitions().iterator(); i.hasNext(); ) {
				type = (XSDTypeDefinition) i.next();
				if (!contents.contains(type)) {
					// 36: proxy kind for a unioned member type
					list.add(new MXSDElementProxy(getDomainModel(), type, 36));
				}
				
			}
		} 
		
        list.addAll(element.getContents());
		return list;
	}

	public List getComplexTypeDefinitionChildren(XSDComplexTypeDefinition element) {
		return getModelChildren(element);
	}
	
	public List getLocalGroupChildren(XSDModelGroup element) {
		return getModelChildren(element);
	}

	/**
	 * A message's children are those of its root element declaration; a message with no root
	 * element gets an empty list.
	 */
	public List getMessageChildren(MRMessage element) {
		List childList = new ArrayList();
		XSDElementDeclaration rootElement = MRMessageHelper.getInstance().getXSDElementDeclaration(element);
		if (rootElement != null)
			childList.addAll(getModelChildren(rootElement));
		return childList;
	}
	
	public List getSchemaChildren(XSDSchema schema) {
		List schemaContents = new ArrayList();
		// The order of these calls fixes the order in the tree: complex types, simple types,
		// elements, attributes, groups, attribute groups, then annotations.
		schemaContents.addAll(XSDHelper.getSchemaHelper().getGlobalComplexTypes(schema));
		schemaContents.addAll(XSDHelper.getSchemaHelper().getGlobalSimpleTypes(schema));
		schemaContents.addAll(XSDHelper.getSchemaHelper().getGlobalElements(schema));
		schemaContents.addAll(XSDHelper.getSchemaHelper().getGlobalAttributes(schema));
		schemaContents.addAll(XSDHelper.getSchemaHelper().getGlobalGroups(schema));
		schemaContents.addAll(XSDHelper.getSchemaHelper().getGlobalAttributeGroups(schema));
		schemaContents.addAll(XSDHelper.getSchemaHelper().getGlobalAnnotations(schema));
		return schemaContents;
	}
	
	public List getWildCardAttributeChildren(XSDWildcard element) {
		return new ArrayList();
	}
	
	public List getWildCardElementChildren(XSDWildcard element) {
		return new ArrayList();
	}
	
	/**
	 * Attribute uses are unwrapped to their attribute declarations, other entries such as
	 * attribute group refs are kept as they are, and the attribute wildcard, if any, comes last.
	 */
	protected List getModelChildren(XSDAttributeGroupDefinition attrGrpDef){
		List list = new ArrayList();
		if(attrGrpDef == null)
			return list;
		
		XSDAttributeGroupDefinition groupDef = attrGrpDef.getResolvedAttributeGroupDefinition();

		for (Iterator i = groupDef.getContents().iterator(); i.hasNext();) {
			Object object = i.next();
			if (object instanceof XSDAttributeUse) {
				list.add(((XSDAttributeUse) object).getContent());
			}
			else
				list.add(object);
		}

		if (groupDef.getAttributeWildcardContent() != null)
			list.add(groupDef.getAttributeWildcardContent());
		
		return list;
	}
	
	/**
	 * Children come in a fixed order: the proxy for the extended base type, then attributes, then
	 * the attribute wildcard, then the content model.
	 */
	protected List getModelChildren(XSDComplexTypeDefinition element) {
		List list = new ArrayList();
		if(element == null){
			return list;
		}

		XSDComplexTypeDefinition type = XSDHelper.getComplexTypeDefinitionHelper().getBaseComplexTypeByExtension(element);
		if(type != null){
			// 18: proxy kind for the extended base type
			list.add(new MXSDElementProxy(getDomainModel(), type, 18));
		}
		
		for (Iterator i = element.getAttributeContents().iterator(); i.hasNext(); ) {			
			Object object = i.next();
			if (object instanceof XSDAttributeUse) {
				list.add(((XSDAttributeUse) object).getContent());
			}
			else list.add(object);
		}
		if (element.getAttributeWildcardContent() != null) {
			list.add(element.getAttributeWildcardContent());
		}

		XSDComplexTypeContent content = element.getContent();
		// Simple content adds no content children. A model group particle is flattened into its
		// particles' contents, a group ref particle is expanded only when references are included,
		// and any other particle is added as it is.
		if(content != null && !(content instanceof XSDSimpleTypeDefinition)){
			XSDParticle particle = (XSDParticle)content;
			
			if(particle != null && particle.getContent() instanceof XSDModelGroup){
				list.addAll(getModelChildren((XSDModelGroup)particle.getContent()));
			}else{
				if(particle != null && particle.getContent() instanceof XSDModelGroupDefinition){
					if(this.isIncludeReferences()){
						list.addAll(getModelChildren(((XSDModelGroupDefinition)particle.getContent()).getResolvedModelGroupDefinition().getModelGroup()));
					}
				}else{
					list.add(content);
				}
			}
		}

		return list;
	}
	
	/**
	 * An anonymous type is the single child before identity constraints; a named type is expanded
	 * only when references are included.
	 */
	protected List getModelChildren(XSDElementDeclaration element) {
		List list = new ArrayList();
		
		if(element == null){
			return list;
		}
		
		XSDTypeDefinition edTypeDef = element.getAnonymousTypeDefinition();
		
		if(edTypeDef != null){
			list.add(edTypeDef);
		}else if((edTypeDef == null) && this.isIncludeReferences()) {
			edTypeDef = element.getTypeDefinition();

			// A named complex type is flattened into its own children instead of appearing as one
			// node, and built-in simple types are skipped so they add no children at all.
			if(edTypeDef instanceof XSDComplexTypeDefinition){
				list.addAll(getModelChildren((XSDComplexTypeDefinition)edTypeDef));
			}else if(edTypeDef instanceof XSDSimpleTypeDefinition){
				// Exclude built-in simple types!
				if(! XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(edTypeDef)){
					XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)edTypeDef;
					if (XSDVariety.UNION_LITERAL.equals(simpleType.getVariety())){
						XSDTypeDefinition type;
						for (Iterator i = simpleType.getMemberTypeDefinitions().iterator(); i.hasNext(); ) {
							type = (XSDTypeDefinition) i.next();
							if (!((XSDSimpleTypeDefinition)edTypeDef).getContents().contains(type)) {
								// 36: proxy kind for a unioned member type
								list.add(new MXSDElementProxy(getDomainModel(), type, 36));
							}
						}
					}
					list.addAll(((XSDSimpleTypeDefinition)edTypeDef).getContents());
				}
			}
		}
		// Identity constraints are appended in every case, after any type children.
		for (Iterator i = element.getIdentityConstraintDefinitions().iterator(); i.hasNext(); ) {
			list.add(i.next());
		}
		return list;
	}
	
	/**
	 * Each entry of the group is cast to XSDParticle; particles without content are skipped, and
	 * only one level is collected, so nested groups appear as nodes rather than being flattened.
	 */
	protected List getModelChildren(XSDModelGroup group) {
		List list = new ArrayList();
		if(group == null){
			return list;
		}
		for(Iterator i = group.getContents().iterator(); i.hasNext();){
			Object object = i.next();
			if(((XSDParticle)object).getContent()!=null)
				list.add(((XSDParticle)object).getContent());
		}
		return list;
	}
	
	/**
	 * Keeps only the EObject entries, in their original order; the input list is not changed.
	 */
	public List getEObjects(List objects) {
		List  list = new ArrayList();

		for (Iterator iter = objects.iterator(); iter.hasNext();) {
			Object object = iter.next();

			if  (object instanceof EObject) {
				list.add(object);
			}
		}

		return list;
	}

	public boolean isIncludeReferences() {
		return fIncludeReferences;
	}

	public void setIncludeReferences(boolean flag) {
		fIncludeReferences = flag;
	}

}
