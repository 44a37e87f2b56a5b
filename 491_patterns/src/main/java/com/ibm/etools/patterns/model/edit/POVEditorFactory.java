/*
 * Turns a pattern's XML Schema "Root" complex type and its metadata document into a list of editor
 * adapters, and turns those adapters' values back into an XML document. getPOVEditorAdaptors walks
 * Root's attributes and then its elements, picking an adapter builder by which metadata map names
 * the element, and recursing into complex types that have no metadata. Master/slave dependency
 * nodes and action nodes are gathered in a CreatePOVEditorsMetadata during that walk and wired
 * only once every adapter exists. getOutputFromAdapters and refreshPOVEditorAdaptors walk the same
 * schema to write adapter values out or load document values in. getPOVSections separately builds
 * sections from the metadata's "Group" elements.
 */
package com.ibm.etools.patterns.model.edit;

import com.ibm.etools.patterns.IPatternConstants;
import com.ibm.etools.patterns.PatternUITemplateManager;
import com.ibm.etools.patterns.model.base.Pattern;
import com.ibm.etools.patterns.model.base.PatternUIInstance;
import com.ibm.etools.patterns.model.dependency.IPOVAction;
import com.ibm.etools.patterns.model.dependency.IPOVActionHandler;
import com.ibm.etools.patterns.model.dependency.IPOVDependencyHandler;
import com.ibm.etools.patterns.model.edit.event.EventActionsConfigurationManager;
import com.ibm.etools.patterns.model.validate.IPOVRegisteredValidator;
import com.ibm.etools.patterns.model.validate.POVMandatoryValidator;
import com.ibm.etools.patterns.utils.DocumentUtils;
import com.ibm.etools.patterns.utils.DomUtils;
import com.ibm.etools.patterns.utils.XSDUtils;
import com.ibm.etools.patterns.utils.ui.PatternEditorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class POVEditorFactory implements IPOVEditorFactory, IPatternConstants {
	
	/**
	 * Cached by getResourceHandler on its first call and reused afterwards, so every later pattern
	 * gets the handler built from the first pattern's id and bundle. The create-adapter methods
	 * read this field directly, so getResourceHandler must run before them.
	 */
	POVEditorResourceHandler resourceHandler;
	
	/**
	 * Carries shared state through the recursive create-adapter walk, so nested complex types add
	 * to the same adapter list and the same pending dependency and action maps as the root.
	 */
	class CreatePOVEditorsMetadata {
	
		Document povXML;
		Document povMetaXML;
		XSDSchema xsdSchema;
		List<IPOVEditorAdapter> adapters;
		
		/**
		 * Each map comes from the metadata document's nodes whose "name" attribute matches one of
		 * four editor kinds, keyed by the element name (or "prefix.attribute" for attributes).
		 * They stay null when the pattern has no metadata document.
		 */
		Map<String, NodeList> povMetaMap_tabular = null;
		Map<String, NodeList> povMetaMap_simple = null;
		Map<String, NodeList> povMetaMap_complex = null;
		Map<String, NodeList> povMetaMap_complexList = null;
		
		/**
		 * Master adapter to its "slave" nodes; it is created lazily by getDependencies and
		 * resolved only after the full adapter list is built, because slaves are looked up by id
		 * in that list.
		 */
		Map<IPOVEditorAdapter, NodeList> tmpSlaves = null;
		
		/**
		 * Adapter to its "action" nodes, created lazily by getActions; these are turned into
		 * action and init handlers once all adapters exist.
		 */
		Map<IPOVAction, NodeList> tmpActions = null;
	}
	
	/**
	 * Carries the schema, the output document and the adapters through the recursive output walk.
	 */
	class OutputPOVEditorsMetadata {
		
		XSDSchema xsdSchema;
		Document document;
		List<IPOVEditorAdapter> adapters;
	}
	
	/**
	 * Creates one section per "Group" element that has a non-blank id, in document order, reading
	 * visibility (default true), expansion (default false) and a display title and description
	 * resolved through the resource handler. Action nodes under each group are gathered during the
	 * loop and turned into handlers on the sections afterwards. With no metadata document the
	 * result is an empty list.
	 */
	public List<IPOVSection> getPOVSections(Pattern pattern,
			PatternUIInstance uiInstance) {

		Document povMetaXML = pattern.getPovMetaXML();
		List retVal = new ArrayList();
		Map actions = null;
		
		POVEditorResourceHandler rHandler = getResourceHandler(pattern);

		if (povMetaXML != null) {
			NodeList groupList = DocumentUtils.getNodeListFromRootByName(povMetaXML, "Group");
			Node group;
			NamedNodeMap attrs;
			POVSection pSection;
			if (groupList != null) {
				for (int i=0; i<groupList.getLength(); i++) {
					group = groupList.item(i);
					attrs = group.getAttributes();
					String sectionId = DocumentUtils.getNodeAttributeStringValue(attrs, "id", "");
					pSection = null;
					// Groups whose id is missing or only whitespace give no section and their
					// actions are not collected.
					if (sectionId != null && sectionId.trim().length() > 0) {
						pSection = new POVSection(sectionId);
						pSection.setSectionVisible(DocumentUtils.getNodeAttributeBooleanValue(attrs, "visible", true));
						String title = DocumentUtils.getNodeAttributeStringValue(attrs, "name", "");
						if (title != null && title.trim().length() > 0)
							pSection.setSectionTitle(rHandler.lookupSectionDisplayName(title));
						String desc = DocumentUtils.getNodeAttributeStringValue(attrs, "description", "");
						if (desc != null && desc.trim().length() > 0)
							pSection.setSectionDescription(rHandler.lookupSectionDescription(title, desc));
						pSection.setExpand(DocumentUtils.getNodeAttributeBooleanValue(attrs, "expand", false));
						// getActions always returns a map, so after the first section with a
						// usable id, actions is non-null even when no group has any action nodes.
						actions = getActions(actions, pSection, group);
					}					
					if (pSection != null) {
						retVal.add(pSection);
					}
				}
			};
		}
		
		// The map is a LinkedHashMap, so handlers are attached in the same order the groups
		// appeared.
		if (actions != null && !actions.isEmpty()) {
			Set actionSet = actions.keySet();
			Iterator iter = actionSet.iterator();
			IPOVAction action;
			while (iter.hasNext()) {
				action = (IPOVAction) iter.next();
				lookupActionsHandlerRegistered(action, (NodeList)actions.get(action), uiInstance);
			}
			actions.clear();
			actions = null;
		}
		
		return retVal;
	}
	
	/**
	 * Turns an adapter value into element or attribute text: null becomes "", and any exception
	 * thrown by toString also yields "".
	 */
	protected String getStringValue(Object o) {
		if (o==null){
			return "";
		}
		try {
			return o.toString();
		}catch (Exception e){
			return "";
		}
	}
	/**
	 * Builds a new document whose root element "p:root" sits in the pattern id namespace, then
	 * fills it from the adapters by walking the schema's Root attributes and then its element
	 * declarations. Root declarations that have no matching adapter are either skipped or, for
	 * complex types, expanded so that deeper adapters can still supply values.
	 */
	public Object getOutputFromAdapters(Pattern pattern, List<IPOVEditorAdapter> adapters, String instanceName) {
		
		Document outXML = DomUtils.createDocument(pattern.getSchema());
		
		XSDSchema xsdSchema = pattern.getXSDSchema();
		
		Element rootEl = outXML.createElementNS(pattern.getId(), "p:root");
		outXML.appendChild(rootEl);
		
		List<XSDAttributeDeclaration> attrsDecls;
		List<XSDElementDeclaration> elementDecls;
		
		// Without a schema both declaration lists stay empty, so the result holds only the bare
		// root element.
		attrsDecls = Collections.EMPTY_LIST;
		if (xsdSchema!=null) {
			attrsDecls = XSDUtils.getComplexTypeAttributeDeclarations(xsdSchema, "Root");
		}
		
		elementDecls = Collections.EMPTY_LIST;
		if (xsdSchema!=null) {
			elementDecls = XSDUtils.getComplexTypeDeclarations(xsdSchema, "Root");
		}
		
		OutputPOVEditorsMetadata metadata = new OutputPOVEditorsMetadata();
		metadata.xsdSchema = xsdSchema;
		metadata.document = outXML;
		metadata.adapters = adapters;
		
		processAttributesForOutputFromAdapters(attrsDecls, rootEl, instanceName, metadata);
		
		processElementsForOutputFromAdapters(elementDecls, rootEl, instanceName, metadata);
		
		return outXML;
		
	}
	
	/**
	 * Writes one attribute on rootEl for each declared attribute that has an adapter and a simple
	 * type. The same method serves nested elements when processElementsForOutputFromAdapters
	 * recurses into a complex type.
	 */
	private void processAttributesForOutputFromAdapters(List<XSDAttributeDeclaration> attrsDecls, Element rootEl, String instanceName, OutputPOVEditorsMetadata metadata){

		IPOVEditorAdapter adapter;

		List<IPOVEditorAdapter> adapters = metadata.adapters;
		Object value;
		XSDTypeDefinition typeDef;

		for (XSDAttributeDeclaration attr : attrsDecls ) {
			
			String name = (String) attr.getName();
			value = null;
			
			String key;
			
			// The adapter key is the element's local name plus the attribute name, so for the
			// prefixed root "p:root" and attribute "mode" the key is "root.mode", the same form
			// the create walk uses with patternId "root".
			if(rootEl.getPrefix()!=null){
				 key = rootEl.getLocalName()+"."+name;
			}else {
				 key = rootEl.getNodeName()+"."+name;
			}
			
			adapter = PatternEditorUtils.getAdapter(adapters, key );
			
			// An attribute with no adapter is left out of the output entirely.
			if (adapter == null) {
				continue;
			} else if (instanceName != null &&
					"instanceName".equals(name)) {
				rootEl.setAttribute(name, instanceName);
			} else {	
			
				value = adapter.getValue();
				
				typeDef = attr.getTypeDefinition();
				
				// Attributes whose type has no simple type are not written even though an adapter
				// exists.
				if (typeDef != null && typeDef.getSimpleType() != null ) {
					rootEl.setAttribute(name, getStringValue(value));
				}
			}			
		}	
	}	
	/**
	 * Adds a child of rootEl for each declared element according to its type and its adapter's
	 * type. Simple types get text; complex types with a null value get an empty skeleton built
	 * from the schema; tabular or complex-list values supplied as a Document are copied over node
	 * by node; complex types with no adapter are recursed into.
	 */
	private void processElementsForOutputFromAdapters(List<XSDElementDeclaration> elementDecls, Element rootEl, String instanceName, OutputPOVEditorsMetadata metadata){

		XSDElementDeclaration elementDecl;
		IPOVEditorAdapter adapter;
		XSDTypeDefinition typeDef;
		Object value;
		String name;
		Element element;
		int i;
		
		XSDSchema xsdSchema = metadata.xsdSchema;
		Document document = metadata.document;
		List<IPOVEditorAdapter> adapters = metadata.adapters;
		
		for (i=0; i<elementDecls.size(); i++) {
			
			elementDecl = elementDecls.get(i);
			name = elementDecl.getName();
			if(name!=null){
				typeDef = elementDecl.getTypeDefinition();
				// Tries the adapter at the same index as the declaration first and falls back to a
				// search by name when that adapter's name differs, so a list built in schema order
				// matches without searching.
				adapter =  (IPOVEditorAdapter) adapters.get(i);
				
				if(name!=null && !name.equals(adapter.getName())){
					adapter = PatternEditorUtils.getAdapter(adapters, name);
				}
				
				// As with attributes, a supplied instance name wins over any adapter value for an
				// element named "instanceName".
				if (instanceName != null && "instanceName".equals(name)) {
					DomUtils.addElementToDocument(document, rootEl, name, instanceName);
				} else if (typeDef != null) {
					if (adapter!=null ){
						value = adapter.getValue();
						if (typeDef.getSimpleType() != null ) {
							DomUtils.addElementToDocument(document, rootEl, name, getStringValue(value));
						} else {
							String typeName = elementDecl.getTypeDefinition().getName();
							// A null value still produces the element, filled with empty children
							// for every simple leaf in the type, so the output keeps the shape the
							// schema describes.
							if (value == null) {
								element = DomUtils.addElementToDocument(document, rootEl, name);
								populateComplextypeWithDoc(document, element, XSDUtils.getComplexTypeContent(xsdSchema, typeName), null);
							} else if (value!=null && value instanceof Document && "TYPE_TABULAR".equals(adapter.getType())) {
								element = DomUtils.addElementToDocument(document, rootEl, name);
								NodeList nodes = ((Document)value).getChildNodes();
								List<Node> tabularNodes = DocumentUtils.getNodesByName(nodes, name);
								for(Node tempNode: tabularNodes){
									populateComplextypeWithDoc(document, element, XSDUtils.getComplexTypeContent(xsdSchema, typeName), tempNode);
								}
							} else if (value!=null && value instanceof Document && "TYPE_COMPLEX_LIST".equals(adapter.getType())) {
								NodeList nodes = ((Document)value).getElementsByTagName(name);
								List<Node> listNodes = DocumentUtils.getNodesByName(nodes, name);
								for(Node tempNode: listNodes){
									element = DomUtils.addElementToDocument(document, rootEl, name);
									populateComplextypeWithDoc(document, element, XSDUtils.getComplexTypeContent(xsdSchema, typeName), tempNode);
								}
							} 
						}
					} else {
						// No adapter for a complex element: the element is still written and its
						// own attributes and children are looked up by adapter recursively.
						if (typeDef instanceof XSDComplexTypeDefinition) {
							element = DomUtils.addElementToDocument(document, rootEl, name);
							XSDComplexTypeDefinition xsdct = (XSDComplexTypeDefinition) elementDecl.getTypeDefinition();
							List<XSDAttributeDeclaration> attrsDecls = XSDUtils.getComplexTypeAttributeDeclarations(xsdct);
							processAttributesForOutputFromAdapters(attrsDecls, element, instanceName, metadata);
							processElementsForOutputFromAdapters(XSDUtils.getComplexTypeDeclarations(xsdct), element, instanceName, metadata);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Copies values from node (which may be null) into rootEl, following the schema particles
	 * rather than the source node's shape. Each simple leaf gets one child per matching source
	 * child, or a single empty child when there is no match; complex children recurse the same
	 * way, so missing data becomes empty placeholders instead of gaps.
	 */
	private void populateComplextypeWithDoc(Document document, Element rootEl, List<XSDParticle> xsdParticles, Node node)
	{
		if(xsdParticles==null || xsdParticles.size()==0){
			return;
		}
		for (XSDParticle xsdPart: xsdParticles) {
			XSDParticleContent xsdContent = xsdPart.getContent();
			if (xsdContent != null)
			{
				if ((xsdContent instanceof XSDElementDeclaration))
				{
					XSDElementDeclaration xsdEleDecl = (XSDElementDeclaration) xsdContent;
					XSDTypeDefinition xsdTypeDef = xsdEleDecl.getTypeDefinition();
					// anyType elements are skipped on purpose, as the inline comment states, so
					// they never appear in the output.
					if ("anyType".equals(xsdTypeDef.getName())){
						// elements of type anyType are not written
					} else if (xsdTypeDef.getSimpleType()!=null){
						String name = xsdEleDecl.getName();
						List<Node> nodes = null;
						if(node!=null){
							nodes = DocumentUtils.getNodesByName(node.getChildNodes(), name);
						}
						// Example: if the source node has two "item" children, two "item" elements
						// are written with their values; if it has none, one empty "item" is
						// written.
						if(node==null || nodes==null || nodes.isEmpty()){
							DomUtils.addElementToDocument(document, rootEl, name, "");
						}else{
							for(Node tempNode:nodes){
								DomUtils.addElementToDocument(document, rootEl, name, DocumentUtils.getNodeValue(tempNode, ""));
							}
						}

					} else if (xsdTypeDef instanceof XSDComplexTypeDefinition) {
						String name = xsdEleDecl.getName();
						Element element =null;
						List<Node> nodes = null;
						if(node!=null){
							nodes = DocumentUtils.getNodesByName(node.getChildNodes(), name);
						}
						// With no source data the complex child is still created and filled
						// recursively with a null node, producing empty leaves all the way down.
						if(node==null || nodes==null || nodes.isEmpty()){
							element = DomUtils.addElementToDocument(document, rootEl, name);
							List<XSDParticle> childNodes = XSDUtils.getComplexTypeContent((XSDComplexTypeDefinition) xsdTypeDef);
							populateComplextypeWithDoc(document, element, childNodes, null);
						}else{
							for(Node tempNode:nodes){
								element = DomUtils.addElementToDocument(document, rootEl, name);
								List<XSDParticle> childNodes = XSDUtils.getComplexTypeContent((XSDComplexTypeDefinition) xsdTypeDef);
								populateComplextypeWithDoc(document, element, childNodes, tempNode);
							}
						}						
					}	
				}
			}
		}
	}
	
	/**
	 * Both overloads defer to lookupEditorRegistered, which may return null when no editor is
	 * registered; callers decide whether to fall back to a default adapter.
	 */
	protected IPOVEditorAdapter getAdapterForOverrideType(XSDAttributeDeclaration attr,POVEditorResourceHandler resourceHandler, NodeList editorProps) {
		return lookupEditorRegistered(editorProps, attr);
	}
	
	protected IPOVEditorAdapter getAdapterForOverrideType(XSDElementDeclaration idecl,POVEditorResourceHandler resourceHandler, NodeList editorProps) {
		return lookupEditorRegistered(editorProps, idecl);
	}
	
	/**
	 * Builds an adapter only when the declaration has a simple type, otherwise it returns null. A
	 * registered editor is used if found, else a plain POVEditorAdapter. It is then initialized,
	 * given any "param" values, and given its validators.
	 */
	protected IPOVEditorAdapter getAdapterForSimpleType(XSDElementDeclaration elementDecl, POVEditorResourceHandler resourceHandler, NodeList editorProps, NodeList validatorNodes) {
		XSDTypeDefinition typeDef;
		IPOVEditorAdapter adapter = null;
		Map params;
		typeDef = elementDecl.getTypeDefinition();
		if (typeDef != null && typeDef.getSimpleType() != null ) {
			
			// editorProps is passed as the validator node list further down as well, so
			// "validator" children of the same metadata node attach to this adapter.
			adapter = getAdapterForOverrideType(elementDecl, resourceHandler, editorProps);
			if(adapter==null){
				adapter = new POVEditorAdapter();
			}
			adapter.initialize(elementDecl, resourceHandler, editorProps, validatorNodes);
			// Parameters are set only when at least one "param" node exists, leaving the adapter's
			// own defaults otherwise.
			params = getParameters(editorProps);
			if (!params.isEmpty()) {
				adapter.setParameters(params);
			}
			// Registered validators are added before the default mandatory check, so the mandatory
			// validator, when added, comes last.
			lookupValidatorsRegistered(adapter, editorProps, elementDecl);
			lookupValidatorsDefault(adapter, editorProps, elementDecl);
		}	
		return adapter;
	}
	
	/**
	 * Same steps as the element overload, but the pattern id is passed to initialize, which the
	 * attribute adapter needs for its key.
	 */
	protected IPOVEditorAdapter getAdapterForSimpleType(XSDAttributeDeclaration attr, String patternId, POVEditorResourceHandler resourceHandler, NodeList editorProps, NodeList validatorNodes) {
		XSDTypeDefinition typeDef;
		IPOVEditorAdapter adapter = null;
		Map params;
		typeDef = attr.getTypeDefinition();
		if (typeDef != null && typeDef.getSimpleType() != null ) {
			
			adapter = getAdapterForOverrideType(attr, resourceHandler, editorProps);
			if(adapter==null){
				adapter = new POVEditorAdapter();
			}
			adapter.initialize(attr, patternId,resourceHandler, editorProps, validatorNodes);
			params = getParameters(editorProps);
			if (!params.isEmpty()) {
				adapter.setParameters(params);
			}
			lookupValidatorsRegistered(adapter, editorProps, attr);
			lookupValidatorsDefault(adapter, editorProps, attr);
		}	
		return adapter;
	}

	
	/**
	 * Unlike the simple and tabular builders, there is no fallback here: the adapter comes only
	 * from the registry. It is initialized with the "root" resource handler.
	 */
	protected IPOVEditorAdapter getAdapterForComplexType(XSDElementDeclaration elementDecl, POVEditorResourceHandler resourceHandler, NodeList editorProps, NodeList validatorNodes) {
	
		IPOVEditorAdapter adapter = getAdapterForOverrideType(elementDecl, resourceHandler, editorProps);
		adapter.initialize(elementDecl, resourceHandler.getResourceHandler("root"), editorProps, validatorNodes);
		lookupValidatorsRegistered(adapter, editorProps, elementDecl);
		lookupValidatorsDefault(adapter, editorProps, elementDecl);
		return adapter;
	}
	
	/**
	 * Builds one simple adapter per child declaration of the element's named type, then a registry
	 * adapter for the element itself that receives those children.
	 */
	protected IPOVEditorAdapter getAdapterForComplexListType(XSDElementDeclaration elementDecl, POVEditorResourceHandler resourceHandler, NodeList editorProps, NodeList validatorNodes) {

		XSDSchema xsdSchema = elementDecl.getSchema();
		String name = elementDecl.getName();
		String typeName = elementDecl.getType().getName();
		List<XSDElementDeclaration> listChildren = XSDUtils.getComplexTypeDeclarations(xsdSchema, typeName);
		// "simplePov" nodes nested under this element's metadata, keyed by child name, give each
		// child its own editor properties; a child without an entry gets null properties.
		Map childrenAdaptorProps = DocumentUtils.getNodeListByNameAndAttribute(editorProps, "name", "simplePov");
		List<IPOVEditorAdapter> adapters = new ArrayList<IPOVEditorAdapter>();
		IPOVEditorAdapter adapter = null;
		for (XSDElementDeclaration idecl: listChildren) {
			
			// Children use a resource handler scoped to "root.<element name>", so their labels
			// come from the element's own group of resources.
			adapter = getAdapterForSimpleType((XSDElementDeclaration) idecl, resourceHandler.getResourceHandler("root"+"."+name), (NodeList)childrenAdaptorProps.get(idecl.getName()), null);
			if (adapter != null ) {
				adapters.add(adapter);
			}
		}
	
		adapter = getAdapterForOverrideType(elementDecl, resourceHandler, editorProps);
		adapter.initialize(elementDecl, adapters, resourceHandler.getResourceHandler("root"), editorProps, validatorNodes);
		lookupValidatorsRegistered(adapter, editorProps, elementDecl);
		lookupValidatorsDefault(adapter, editorProps, elementDecl);
		return adapter;		
	}
	
	/**
	 * Builds column adapters for the child declarations of the element's named type, then an
	 * adapter for the table itself (registry first, otherwise a plain POVEditorAdapter) that
	 * receives those column adapters.
	 */
	protected IPOVEditorAdapter getAdapterForTabularType(XSDElementDeclaration elementDecl, POVEditorResourceHandler resourceHandler, NodeList editorProps, NodeList validatorNodes) {
		IPOVEditorAdapter adapter = null;
		List<IPOVEditorAdapter> retList = null;
		
		XSDSchema xsdSchema = elementDecl.getSchema();
		String name = elementDecl.getName();
		String typeName = elementDecl.getType().getName();
		List<XSDElementDeclaration> listChildren = XSDUtils.getComplexTypeDeclarations(xsdSchema, typeName);
		
		// retList is reassigned on each pass, so the table adapter is given the list built for the
		// last child declaration.
		for (XSDElementDeclaration idecl: listChildren) {
			retList = getAdaptersInTabularType(idecl, resourceHandler.getResourceHandler("root"+"."+name), editorProps, validatorNodes);
		}
		adapter = getAdapterForOverrideType(elementDecl, resourceHandler, editorProps);
		if(adapter==null){
			adapter = new POVEditorAdapter();
		}
		adapter.initialize(elementDecl, retList, resourceHandler.getResourceHandler("root"), editorProps, validatorNodes);
		lookupValidatorsRegistered(adapter, editorProps, elementDecl);
		lookupValidatorsDefault(adapter, editorProps, elementDecl);
		return adapter;
	}
	
	/**
	 * Builds one column adapter for each element declaration in the row type's content. A column
	 * is kept only when getAdapterInTabularType gives an adapter, which happens only for
	 * simple-typed columns.
	 */
	protected List<IPOVEditorAdapter> getAdaptersInTabularType(XSDElementDeclaration elementDecl, POVEditorResourceHandler resourceHandler, NodeList editorProps, NodeList validatorNodes) {
		List<IPOVEditorAdapter> adapters = null;
		adapters = new ArrayList();
		IPOVEditorAdapter adapter = null;
		
		// Create an adapter for each of the table columns.  Map will give only those
		// editor properties that are specific to that column
		Map tableVC = DocumentUtils.getNodeListByNameAndAttribute(editorProps, "name", "columnDescriptor");
		// The cast relies on each row declaration having a complex type; a simple-typed row
		// declaration would throw a ClassCastException here.
		XSDComplexTypeDefinition xsdct =  (XSDComplexTypeDefinition) elementDecl.getTypeDefinition();
		List<XSDElementDeclaration> simpTypes = XSDUtils.getComplexTypeDeclarations(XSDUtils.getComplexTypeContent(xsdct));
		for (XSDElementDeclaration idecl: simpTypes) {
			
			adapter = getAdapterInTabularType(idecl, resourceHandler, (NodeList)tableVC.get(idecl.getName()), null);
			if (adapter != null ) {
				adapters.add(adapter);
			}
		}
		return adapters;
	}
	
	/**
	 * Same as the simple-type builder except that the default is POVEditorAdapterInTabular and no
	 * "param" values are applied.
	 */
	protected IPOVEditorAdapter getAdapterInTabularType(XSDElementDeclaration elementDecl, POVEditorResourceHandler resourceHandler, NodeList editorProps, NodeList validatorNodes) {
		XSDTypeDefinition typeDef;
		IPOVEditorAdapter adapter = null;
		typeDef = elementDecl.getTypeDefinition();
		if (typeDef != null && typeDef.getSimpleType() != null ) {
			
			adapter = getAdapterForOverrideType(elementDecl, resourceHandler, editorProps);
			if(adapter==null){
				adapter = new POVEditorAdapterInTabular();
			}
			adapter.initialize(elementDecl, resourceHandler, editorProps, validatorNodes);
			lookupValidatorsRegistered(adapter, editorProps, elementDecl);
			lookupValidatorsDefault(adapter, editorProps, elementDecl);
		}	
		return adapter;
	}
	
	/**
	 * Builds all adapters for a pattern in schema order: Root attributes first, then Root elements
	 * (with nested complex types flattened into the same list). After that it wires dependency
	 * handlers and action handlers, because both need to look up other adapters in the finished
	 * list.
	 */
	public List<IPOVEditorAdapter> getPOVEditorAdaptors(Pattern pattern, Document povXML, PatternUIInstance uiInstance) {
		
		Document povMetaXML = pattern.getPovMetaXML();
		XSDSchema xsdSchema = pattern.getXSDSchema();
		
		// Called only for its side effect: it makes sure the resourceHandler field is set before
		// the process methods read it.
		getResourceHandler(pattern);
		
		List<XSDAttributeDeclaration> attrsDecls;
		List<XSDElementDeclaration> elementDecls;
		
		attrsDecls = Collections.EMPTY_LIST;
		if (xsdSchema!=null) {
			attrsDecls = XSDUtils.getComplexTypeAttributeDeclarations(xsdSchema, "Root");
		}
		
		elementDecls = Collections.EMPTY_LIST;
		if (xsdSchema!=null) {
			elementDecls = XSDUtils.getComplexTypeDeclarations(xsdSchema, "Root");
		}
		
		Map povMetaMap_tabular = null;
		Map povMetaMap_simple = null;
		Map povMetaMap_complex = null;
		Map povMetaMap_complexList = null;
		
		if (povMetaXML != null) {
			// Each map is keyed by element name and holds the metadata nodes whose "name"
			// attribute matches one editor kind; processElementsForCreateAdapters checks them in a
			// fixed order.
			povMetaMap_tabular = DocumentUtils.getNodeListFromRootByNameAndAttribute(povMetaXML, "name", "patterns:complexTablePov" );
			povMetaMap_simple = DocumentUtils.getNodeListFromRootByNameAndAttribute(povMetaXML, "name", "simplePov" );
			povMetaMap_complex = DocumentUtils.getNodeListFromRootByNameAndAttribute(povMetaXML, "name", "patterns:complexPov" );
			povMetaMap_complexList = DocumentUtils.getNodeListFromRootByNameAndAttribute(povMetaXML, "name", "patterns:complexListPov" );
		}
		
		List<IPOVEditorAdapter> retList = new ArrayList<IPOVEditorAdapter>();	
		
		CreatePOVEditorsMetadata metadata = new CreatePOVEditorsMetadata();
		
		metadata.povXML = povXML;
		metadata.adapters = retList;
		
		metadata.povMetaMap_simple = povMetaMap_simple;
		metadata.povMetaMap_tabular = povMetaMap_tabular;
		metadata.povMetaMap_complexList = povMetaMap_complexList;
		metadata.povMetaMap_complex = povMetaMap_complex;
		
		// "root" is the key prefix for Root's attributes, so attribute "mode" is looked up as
		// "root.mode" in the simple map.
		processAttributesForCreateAdapters(attrsDecls, "root", pattern, metadata);
		
		processElementsForCreateAdapters(elementDecls, pattern, metadata);
		
		Map tmpSlaves = metadata.tmpSlaves;
		Map tmpActions = metadata.tmpActions;
		
		// Dependencies are resolved first, so listeners and handlers are attached before any
		// action handlers are added.
		if (tmpSlaves != null && !tmpSlaves.isEmpty()) {
			Set masters = tmpSlaves.keySet();
			Iterator iter = masters.iterator();
			IPOVEditorAdapter master;
			while (iter.hasNext()) {
				master = (IPOVEditorAdapter) iter.next();
				lookupDependencyHandlerRegistered(master, retList, (NodeList)tmpSlaves.get(master), uiInstance);
			}
			tmpSlaves.clear();
			tmpSlaves = null;
		}
		
		if (tmpActions != null && !tmpActions.isEmpty()) {
			Set actionSet = tmpActions.keySet();
			Iterator iter = actionSet.iterator();
			IPOVAction action;
			while (iter.hasNext()) {
				action = (IPOVAction) iter.next();
				lookupActionsHandlerRegistered(action, (NodeList)tmpActions.get(action), uiInstance);
				// The keys added by the create walk are always adapters, which is why the action
				// key can be cast to IPOVEditorAdapter to receive the initialization handlers.
				lookupInitActionsHandlerRegistered((IPOVEditorAdapter)action, retList, (NodeList)tmpActions.get(action), uiInstance);
			}
			tmpActions.clear();
			tmpActions = null;
		}
	
		return retList;
	}
	
	/**
	 * Creates a simple-type adapter for each attribute that has a type definition, sets its
	 * default value, records its pending dependencies and actions, and appends it to the shared
	 * list.
	 */
	private void processAttributesForCreateAdapters(List<XSDAttributeDeclaration> attrsDecls, String patternId, Pattern pattern, CreatePOVEditorsMetadata metadata){
		
		String name;
		NodeList nodes;
		IPOVEditorAdapter adapter;
		String value;
		XSDTypeDefinition typeDef;
		
		Document povXML = metadata.povXML;
		List<IPOVEditorAdapter> retList = metadata.adapters;
		Map povMetaMap_simple = metadata.povMetaMap_simple;
		
		for (XSDAttributeDeclaration attr: attrsDecls ) {
			nodes = null;
			typeDef = attr.getTypeDefinition();
			name = (String) attr.getName();
			
			String key;
			
			// Keys are "<prefix>.<attribute name>", where the prefix is "root" at the top level
			// and the owning element's name when nested.
			key = patternId+"."+name;
			
			if (typeDef != null) {
				nodes = null;
				if (povMetaMap_simple != null && !povMetaMap_simple.isEmpty() && povMetaMap_simple.containsKey(key)) {
					nodes = (NodeList)povMetaMap_simple.get(key);
				}
	
				adapter = getAdapterForSimpleType(attr, patternId, resourceHandler.getResourceHandler("root"), nodes, null);
				if (adapter != null ) {
					// The schema default is applied first and then replaced by a non-empty value
					// read from the POV document, so existing data wins over the schema default.
					String defaultValue = XSDUtils.getDefaultValue(attr);
					if (defaultValue != null ) {
						adapter.setDefaultValue(defaultValue);
					}
					if (povXML != null ) {
						value = DocumentUtils.getAttributeString(povXML, patternId, attr.getName());
						if (value != null && value.length() > 0 ) {
							adapter.setDefaultValue(value);
						}
					}					
				}
				// Called even when the adapter is null; both helpers then just return the existing
				// (or a new, empty) map without recording anything.
				metadata.tmpSlaves = getDependencies(metadata.tmpSlaves, adapter, nodes);				
				metadata.tmpActions = getActions(metadata.tmpActions,adapter, (Node) nodes);
				
				if (adapter != null ) {
					retList.add(adapter);
				}
			}			
		}	
	}
	
	/**
	 * Creates adapters for each element declaration. Simple types always get a simple adapter. A
	 * complex type gets the first builder whose metadata map names it, in the order tabular,
	 * complex list, then complex. A complex type with no metadata is flattened by recursing into
	 * its attributes and children.
	 */
	private void processElementsForCreateAdapters(List<XSDElementDeclaration> elementDecls, Pattern pattern, CreatePOVEditorsMetadata metadata){
		IPOVEditorAdapter adapter;
		XSDTypeDefinition typeDef;
		NodeList nodes, subNodes;
		String name;
		
		Document povXML = metadata.povXML;
		List<IPOVEditorAdapter> retList = metadata.adapters;
		Map povMetaMap_tabular = metadata.povMetaMap_tabular;
		Map povMetaMap_simple = metadata.povMetaMap_simple;
		Map povMetaMap_complex = metadata.povMetaMap_complex;
		Map povMetaMap_complexList = metadata.povMetaMap_complexList;
		
		boolean isSimpleType;
		
		for (XSDElementDeclaration elementDecl: elementDecls )  {
			
			adapter = null;
			name = elementDecl.getName();
			nodes = null;
			if (povXML != null) {
				// Matching value nodes are looked up without a namespace first and, if none are
				// found, in the pattern id namespace.
				nodes = povXML.getElementsByTagName(name);
				if (nodes == null || nodes.getLength() == 0){
					nodes = povXML.getElementsByTagNameNS(pattern.getId(), name);
				}
			}
			typeDef = elementDecl.getTypeDefinition();
			isSimpleType =  typeDef.getSimpleType() != null;
			subNodes = null;
			
			if(adapter==null){
				if(isSimpleType){
					// A simple element with no metadata entry still gets an adapter, built with
					// null editor properties.
					if (povMetaMap_simple != null && !povMetaMap_simple.isEmpty() && povMetaMap_simple.containsKey(name)) {
						subNodes = (NodeList)povMetaMap_simple.get(name);
					}
					adapter = getAdapterForSimpleType(elementDecl, resourceHandler.getResourceHandler("root"), subNodes, nodes);
				} else {
					// check whether a table metadata was associated with the element
					if (povMetaMap_tabular != null && !povMetaMap_tabular.isEmpty() && povMetaMap_tabular.containsKey(name)) {
						// Tabular metadata takes precedence, so an element named in several maps
						// becomes a table.
						subNodes = (NodeList)povMetaMap_tabular.get(name);
						adapter = getAdapterForTabularType(elementDecl, resourceHandler.getResourceHandler("root"), subNodes, nodes);
						// check wether a complex list metada was assigned to the element
					} else if (povMetaMap_complexList != null && !povMetaMap_complexList.isEmpty() && povMetaMap_complexList.containsKey(name)) {
						subNodes = (NodeList)povMetaMap_complexList.get(name);
						adapter = getAdapterForComplexListType(elementDecl, resourceHandler.getResourceHandler("root"), subNodes, nodes);
						// check whether a complex metada was assigned to the element
					} else if (povMetaMap_complex != null && !povMetaMap_complex.isEmpty() && povMetaMap_complex.containsKey(name)) {
						subNodes = (NodeList)povMetaMap_complex.get(name);
						adapter = getAdapterForComplexType(elementDecl, resourceHandler.getResourceHandler("root"), subNodes, nodes);	
						// no metadata: create adapters for the attributes and children of the complex type
					} else if (elementDecl.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
						
						// Recursing adds the nested adapters directly to the shared list, and this
						// element itself adds none because adapter stays null.
						XSDComplexTypeDefinition xsdct =  (XSDComplexTypeDefinition) elementDecl.getTypeDefinition();
						List<XSDAttributeDeclaration> attrDecls = XSDUtils.getComplexTypeAttributeDeclarations(xsdct);
						processAttributesForCreateAdapters(attrDecls, elementDecl.getName(), pattern, metadata);
						List childElements = XSDUtils.getComplexTypeDeclarations(xsdct);
						processElementsForCreateAdapters(childElements, pattern, metadata);
					}
				}
			}
			
			// Only the subNodes chosen above supply dependencies and actions; with no metadata
			// entry, nothing is recorded for this element.
			metadata.tmpSlaves = getDependencies(metadata.tmpSlaves, adapter, subNodes);
			metadata.tmpActions = getActions(metadata.tmpActions, adapter, (Node) subNodes);
			
			if (adapter != null ) {
				retList.add(adapter);
			}		
		}
	}
	
	/**
	 * An explicit "povEditorId" attribute on the editor properties takes precedence; otherwise the
	 * registry is searched by the component's name. Either lookup may give null.
	 */
	protected IPOVEditorAdapter lookupEditorRegistered(NodeList editorProps, XSDNamedComponent component) {
		
		String k = null;
		IPOVEditorAdapter retVal = null;

		k = DocumentUtils.getNodeAttributeStringValue(editorProps, "povEditorId", null);
		if (k != null) {
			retVal = PatternUITemplateManager.getInstance().getEditorById(k);
		} else if  (component != null) {
			retVal = PatternUITemplateManager.getInstance().getEditorByName(component.getName());
		}

		return retVal;
	}
	
	/**
	 * Adds one registered validator per "validator" child of the given node list whose "type"
	 * resolves in the configuration manager, passing each "param" child's name and value
	 * expression to it. Unknown types are skipped without error.
	 */
	protected void lookupValidatorsRegistered(IPOVEditorAdapter povAdapter, NodeList validatorNodes, XSDNamedComponent component) {
		if (validatorNodes == null){
			return;
		}
		// The node list is treated as a Node here, so the search runs over that node's children.
		NodeList children = DocumentUtils.getNodesByName((Node) validatorNodes, "validator");
		if (children == null || children.getLength() == 0){
			return;
		}
		
		Node node;
		List<Node> cc;
		NamedNodeMap attrs;
		String validatorId, paramName, paramExp;
		IPOVRegisteredValidator childValidator;
		
		for (int i=0; i<children.getLength(); i++) {
			
			node = children.item(i);
			
			if (node.getNodeName().equals("validator")) {
				attrs = node.getAttributes();
				validatorId = DocumentUtils.getNodeAttributeStringValue(attrs, "type", null);
				childValidator = EventActionsConfigurationManager.getValidator(validatorId);
				
				if (childValidator != null ) {
					cc = DocumentUtils.getNodesByName(node.getChildNodes(), "param");
					for (Node temp : cc) {
						attrs = temp.getAttributes();
						paramName = DocumentUtils.getNodeAttributeStringValue(attrs, "name", null);
						paramExp = DocumentUtils.getNodeAttributeStringValue(attrs, "valueExpression", null);
						childValidator.addParameter(paramName, paramExp);
					}
					povAdapter.addValidator(childValidator);
				}
			}
		}
	}
	
	/**
	 * Adds a mandatory-value validator only when the adapter reports it is required; editorProps
	 * and component are not used. Every builder shown calls this after initialize.
	 */
	protected void lookupValidatorsDefault(IPOVEditorAdapter adapter, NodeList editorProps, XSDNamedComponent component) {
		
		if (adapter.isRequired()) {
			adapter.addValidator(new POVMandatoryValidator());
		}
	}
	
	/**
	 * Collects "param" children into a map. A name seen once maps to its String value; repeats
	 * turn it into a List of values in document order.
	 */
	protected Map<String,Object> getParameters(NodeList editorProps) {
		
		Map params = new HashMap();
		
		List<Node> children = DocumentUtils.getNodesByName(editorProps, "param");
		
		for (Node temp : children) {
			NamedNodeMap attrs = temp.getAttributes();
			String paramName, paramValue;
			paramName = DocumentUtils.getNodeAttributeStringValue(attrs, "name", null);
			paramValue = DocumentUtils.getNodeAttributeStringValue(attrs, "value", null);
			// Example: params name="x" with values "a", "b", "c" give "a" after the first,
			// ["a","b"] after the second, and ["a","b","c"] after the third.
			Object existing = params.get(paramName);
			if (existing instanceof String) {
				List pvals = new ArrayList();
				pvals.add((String) existing);
				pvals.add(paramValue);
				params.put(paramName, pvals);
			} else if (existing instanceof List) {
				((List)existing).add(paramValue);
			} else {
				params.put(paramName, paramValue);
			}
		}
		return params;
	}
	
	/**
	 * Creates the map on first use so callers can pass null and keep the returned map. An adapter
	 * is recorded only when its metadata has a "master" child, and only the first such child's
	 * "slave" nodes are kept.
	 */
	protected Map<IPOVEditorAdapter,NodeList> getDependencies(Map<IPOVEditorAdapter,NodeList> depMap, IPOVEditorAdapter adapter, NodeList povDependencyNodes){
		if (depMap == null) {
			depMap = new LinkedHashMap<IPOVEditorAdapter,NodeList>();
		}
		List masterNodes = DocumentUtils.getNodesByName(povDependencyNodes, "master") ;
		if (adapter != null && masterNodes != null && !masterNodes.isEmpty()) {
			depMap.put(adapter, DocumentUtils.getNodesByName((Node)masterNodes.get(0), "slave"));
		}
		return depMap;
	}
	
	/**
	 * Creates the map on first use, like getDependencies. An action owner is recorded with all its
	 * "action" nodes only when at least one exists.
	 */
	protected Map<IPOVAction,NodeList> getActions(Map<IPOVAction,NodeList> actionsMap, IPOVAction action, Node node){
		if (actionsMap == null) {
			actionsMap = new LinkedHashMap<IPOVAction,NodeList>();
		}
		
		NodeList actions = DocumentUtils.getNodesByName(node, "action") ;
		if (action != null && actions != null && actions.getLength() > 0) {
			actionsMap.put(action, actions);
		}
		return actionsMap;
	}
	
	/**
	 * For each slave node, links the slave adapter (found by its "id" in the full list) to the
	 * master. Without a "handler" attribute, the slave listens on the master for each "event"
	 * child's type. With one, a registered handler is configured with the slave, the handler id
	 * and typed arguments, and attached to the master.
	 */
	protected void lookupDependencyHandlerRegistered(IPOVEditorAdapter master, List<IPOVEditorAdapter> adapters, NodeList povNodes, PatternUIInstance uiInstance) {

		String sid, hid;
		IPOVEditorAdapter slaveAdapter;
		List<Node> children;
		NamedNodeMap attrs;
		Node node;
		IPOVDependencyHandler handler = null;

		for (int i=0; i<povNodes.getLength(); i++) {
			node = povNodes.item(i);
			
			attrs = node.getAttributes();
			
			sid = DocumentUtils.getNodeAttributeStringValue(attrs, "id", null);
			hid = DocumentUtils.getNodeAttributeStringValue(attrs, "handler", null);
			
			if (hid == null) {
				children = DocumentUtils.getNodesByName(node.getChildNodes(), "event");
				String eventType;
				for (Node temp : children) {
					attrs = temp.getAttributes();
					eventType = DocumentUtils.getNodeAttributeStringValue(attrs, "type", null);
					// The slave is attached only if it implements IPOVEditorListener; otherwise
					// its events are ignored.
					slaveAdapter = PatternEditorUtils.getAdapter(adapters, sid);
					if (slaveAdapter instanceof IPOVEditorListener) {
						master.addEventListener((IPOVEditorListener)slaveAdapter, eventType);
					}
				}
			} else {
				// An unknown handler id gives null and the slave node is skipped.
				handler = PatternUITemplateManager.getInstance().getNotifyHandlerById(hid);
				if (handler != null ) {
					slaveAdapter = PatternEditorUtils.getAdapter(adapters, sid);
					handler.addListener(slaveAdapter);
					handler.setId(hid);
					children = DocumentUtils.getNodesByName(node.getChildNodes(), "argument");
					NamedNodeMap attrs1;
					String paramType1, paramValue1;
					for (Node temp1 : children) {
						attrs1 = temp1.getAttributes();
						paramValue1 = DocumentUtils.getNodeValue(temp1, null);
						paramType1 = DocumentUtils.getNodeAttributeStringValue(attrs1, "type", null);
						// Arguments need both a type and a text value; "master" arguments bind to
						// the master adapter and "slave" arguments to the slave adapter, and other
						// types are ignored.
						if (paramType1 != null && paramValue1 != null) {
							if ("master".equals(paramType1)) {
								handler.addNotifierArgument(master, paramValue1);
							}
							if ("slave".equals(paramType1)) {
								handler.addListenerArgument(slaveAdapter, paramValue1);
							}
						}
					}
					// The handler is attached after all its arguments are set, so the master gets
					// it fully configured.
					master.addDependencyHandler(handler);
				}		
			}
		}
	}
	
	/**
	 * Builds an action handler for each "action" node whose "type" the configuration manager
	 * knows, sets its default, and adds each "value" child's condition and value expressions in
	 * order. Each handler is then added as an event handler on the action.
	 */
	protected void lookupActionsHandlerRegistered(IPOVAction action, NodeList actionNodes, PatternUIInstance uiInstance) {

		IPOVActionHandler eActionHandler = null;
		
		String aid, defaultVal, conditionExp, valueExp;
		List<Node> children;
		NamedNodeMap temp,temp1;
		Node node;
		
		for (int i=0; i<actionNodes.getLength(); i++) {
			node = actionNodes.item(i);
			
			if (node.getNodeName().equals("action")) {
				
				temp = node.getAttributes();
				
				aid = DocumentUtils.getNodeAttributeStringValue(temp, "type", null);
				defaultVal = DocumentUtils.getNodeAttributeStringValue(temp, "default", null);
				// The last argument is null here and "useForInitialization" in the init variant
				// below; that is the only difference in how the two variants obtain their
				// handlers.
				eActionHandler = EventActionsConfigurationManager.getActionHandler(aid, uiInstance, defaultVal, null);
				
				if (eActionHandler != null ) {
					
					eActionHandler.setDefaultValue(defaultVal);
					
					children = DocumentUtils.getNodesByName(node.getChildNodes(), "value");
					
					for (Node temp2 : children) {
						
						temp1 = temp2.getAttributes();
						conditionExp = DocumentUtils.getNodeAttributeStringValue(temp1, "conditionExpression", null);
						valueExp = DocumentUtils.getNodeAttributeStringValue(temp1, "valueExpression", null);
						eActionHandler.addValueExp(conditionExp, valueExp);
					}	
					
					action.addEventHandler(eActionHandler);
				}
			}
		}
	}
	
	/**
	 * Mirrors lookupActionsHandlerRegistered but registers the handlers with addInitHandler on the
	 * adapter. The adapters list is not used.
	 */
	protected void lookupInitActionsHandlerRegistered(IPOVEditorAdapter adapter, List<IPOVEditorAdapter> adapters, NodeList actionNodes, PatternUIInstance uiInstance) {

		IPOVActionHandler eActionHandler = null;
	
		String aid, defaultVal, conditionExp, valueExp;
		List<Node> children;
		NamedNodeMap temp,temp1;
		Node node;
		
		for (int i=0; i<actionNodes.getLength(); i++) {
			node = actionNodes.item(i);
			
			if (node.getNodeName().equals("action")) {
				
				temp = node.getAttributes();
				
				aid = DocumentUtils.getNodeAttributeStringValue(temp, "type", null);
				defaultVal = DocumentUtils.getNodeAttributeStringValue(temp, "default", null);
				
				eActionHandler = EventActionsConfigurationManager.getActionHandler(aid, uiInstance, defaultVal, "useForInitialization");
				
				if (eActionHandler != null ) {
					
					eActionHandler.setDefaultValue(defaultVal);
					
					children = DocumentUtils.getNodesByName(node.getChildNodes(), "value");
					
					for (Node temp2 : children) {
						
						temp1 = temp2.getAttributes();
						conditionExp = DocumentUtils.getNodeAttributeStringValue(temp1, "conditionExpression", null);
						valueExp = DocumentUtils.getNodeAttributeStringValue(temp1, "valueExpression", null);
						eActionHandler.addValueExp(conditionExp, valueExp);
					}						
					adapter.addInitHandler(eActionHandler);
				}
			}
		}
	}
	
	/**
	 * Lazily creates the handler from the pattern's id and bundle; it is not rebuilt if a
	 * different pattern is passed later.
	 */
	protected POVEditorResourceHandler getResourceHandler(Pattern pattern) {
		if (resourceHandler == null) {
			resourceHandler = new POVEditorResourceHandler(pattern.getId(), pattern.getPatternBundle());
		}
		return resourceHandler;
	}

	/**
	 * Always returns null.
	 */
	public IPOVEditorsHandler getPOVEditorsHandler() {
		return null;
	}

	/**
	 * Pushes values from povXML into existing adapters, matched by name, using the same schema
	 * walk as creation. It does nothing when the pattern, document or adapter list is missing or
	 * empty.
	 */
	public void refreshPOVEditorAdaptors(
			Pattern pattern, Document povXML, List<IPOVEditorAdapter> adapters) {
	
		if (pattern == null ) {
			return;
		}
		
		if (povXML == null ) {
			return;
		}
		
		if (adapters == null || adapters.isEmpty()) {
			return;
		}		

		XSDSchema xsdSchema = pattern.getXSDSchema();
		
		// Adapters are indexed by name; when two adapters share a name, the later one in the list
		// wins.
		Map<String, IPOVEditorAdapter> adaptersMap = new HashMap<String, IPOVEditorAdapter>();
		for (IPOVEditorAdapter adapter: adapters) {
			adaptersMap.put(adapter.getName(), adapter);
		}
		
		List<XSDAttributeDeclaration> attrsDecls = Collections.EMPTY_LIST;;;
		
		if (xsdSchema!=null) {
			attrsDecls = XSDUtils.getComplexTypeAttributeDeclarations(xsdSchema, "Root");
		}
		
		List<XSDElementDeclaration> elementDecls = Collections.EMPTY_LIST;
		
		if (xsdSchema!=null) {
			elementDecls = XSDUtils.getComplexTypeDeclarations(xsdSchema, "Root");
		}
		
		// Top-level attribute keys here use the prefix "p:root", so a key is "p:root.<attribute
		// name>".
		processAttributesForRefreshAdapaters(attrsDecls, "p:root", pattern, adaptersMap, povXML);
		
		processElementsForRefreshAdapaters(elementDecls, pattern, adaptersMap, povXML);
			
		adaptersMap.clear();
		adaptersMap = null;
	}
	
	/**
	 * Sets each matching adapter's value from the document attribute. A null read leaves the
	 * adapter unchanged, unlike simple elements below, which are reset to null when missing.
	 */
	protected void processAttributesForRefreshAdapaters(List<XSDAttributeDeclaration> attrsDecls, String patternId, Pattern pattern, Map<String, IPOVEditorAdapter> adaptersMap, Document povXML){
		
		for (XSDAttributeDeclaration attr: attrsDecls ) {
			
			Element node = attr.getElement();
			String name =attr.getName();
			
			String key = patternId+"."+name;
			IPOVEditorAdapter existingAdaptor  = adaptersMap.get(key);
			
			if(existingAdaptor!=null && node!=null && povXML!=null){
				
				String value = DocumentUtils.getAttributeString(povXML, patternId, attr.getName());
				
				if (value!=null)
					existingAdaptor.setValue(value);
			}							
		}	
	}
	/**
	 * Simple elements get the text of their first matching node, or null when none exists. Complex
	 * elements with an adapter get the whole NodeList. Complex elements without an adapter are
	 * recursed into, with their attributes keyed by the element name.
	 */
	protected void processElementsForRefreshAdapaters(List<XSDElementDeclaration> elementDecls, Pattern pattern, Map<String, IPOVEditorAdapter> adaptersMap, Document povXML){
		
		for (XSDElementDeclaration elementDecl: elementDecls )  {		
			
			IPOVEditorAdapter existingAdaptor = null;
			String name = elementDecl.getName();
			
			// Same lookup order as creation: no namespace first, then the pattern id namespace.
			NodeList nodes = povXML.getElementsByTagName(name);
			if (nodes == null || nodes.getLength() == 0){
				nodes = povXML.getElementsByTagNameNS(pattern.getId(), name);
			}
			boolean isSimpleType = elementDecl.getTypeDefinition().getSimpleType() != null;
			existingAdaptor = adaptersMap.get(name);
			Node node;
			if(existingAdaptor!=null){
				if(isSimpleType){
					if (nodes!=null && nodes.getLength()>0){
						node = nodes.item(0);
						String value = DocumentUtils.getNodeValue(node, null);
						existingAdaptor.setValue(value);
					} else {
						existingAdaptor.setValue(null);
					}
				} else {
					// The adapter receives the raw NodeList, possibly empty, and interprets it
					// itself.
					existingAdaptor.setValue(nodes);
				}
			}else{
				if (elementDecl.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
					XSDComplexTypeDefinition xsdct =  (XSDComplexTypeDefinition) elementDecl.getTypeDefinition();
					List<XSDAttributeDeclaration> attrDecls = XSDUtils.getComplexTypeAttributeDeclarations(xsdct);
					processAttributesForRefreshAdapaters(attrDecls, name, pattern, adaptersMap, povXML);
					List childElements = XSDUtils.getComplexTypeDeclarations(xsdct);
					processElementsForRefreshAdapaters(childElements, pattern, adaptersMap, povXML);
				}
			}
		}
	}
		
}
