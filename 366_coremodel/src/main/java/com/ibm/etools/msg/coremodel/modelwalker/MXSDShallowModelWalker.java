/*
 * Walks the root XSD schema of one message collection in a fixed top-down order and reports each
 * schema component it reaches to every registered listener. Each component is paired with the MR
 * model object obtained from the mapper helper of the schema that owns that component. walk() is
 * the entry point: it reports the schema itself, then directives, messages, global elements,
 * complex types, simple types, groups, attributes and attribute groups. From each component it
 * descends through anonymous types, model groups, particles and attribute contents. Group and
 * attribute-group references are only reported and not followed, and an element's named type is
 * never walked.
 */
package com.ibm.etools.msg.coremodel.modelwalker;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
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
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.helpers.WMQI21BaseHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Listeners must be registered before walk() is called. The listener list, root collection and
 * root schema are inherited fields that this class fills and reads.
 */
public class MXSDShallowModelWalker extends MXSDModelWalker implements IMXSDModelWalker {
	 public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)" //$NON-NLS-1$
			+ "Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights" //$NON-NLS-1$
			+ " - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ; //$NON-NLS-1$

	 /**
	  * A single trace component is shared by the class, and most methods bracket their work with
	  * matching entry and exit calls on it.
	  */
	 private static final MsgModelTraceComponent tc=MsgModelTraceComponentFactory.register(MXSDShallowModelWalker.class, "WBIMessageModel");
	    
	/**
	 * The collection must be non-null because its schema is read at once. The schema itself may be
	 * null, in which case walk() returns without notifying anyone.
	 */
	public MXSDShallowModelWalker(MRMsgCollection  rootMsgCollection){
		super();
		tc.entry("MXSDShallowModelListener",new Object[]{rootMsgCollection});
		 fRootMsgCollection = rootMsgCollection;
		 // Every top-level walk method reads its component lists from this cached root schema,
		 // while walk() re-reads the collection's current schema for its guard and for the schema
		 // callback.
		 fRootSchema = fRootMsgCollection.getXSDSchema();
		 MRMsgCollectionAdapter.getMRMsgCollectionAdapter(fRootMsgCollection);
		
		
	
		tc.exit("MXSDShallowModelListener");
	}
	
	/**
	 * Callback loops iterate the list from its start, so listeners are notified in the order they
	 * were registered.
	 */
	public void register(IMXSDModelListener listener)
	{
		tc.entry("register",new Object[]{listener});
		fListeners.add(listener);
		tc.exit("register");
	}

	/**
	 * List.remove drops the first matching entry and ignores a listener that was never registered.
	 */
	public void deRegister(IMXSDModelListener listener)
	{
		tc.entry("deRegister",new Object[]{listener});
		fListeners.remove(listener);
		tc.exit("deRegister");
	}

	/**
	 * Looks up the collection adapter attached to the given schema and returns its mapper helper.
	 * Callers pass each component's own schema, so the helper used follows the schema that owns
	 * the component, which need not be the root schema. The cast requires the adapter lookup to
	 * yield an MRMsgCollectionAdapter.
	 */
	protected MRMapperHelper getMRMapperHelper(XSDSchema  xsdSchema)
	{
		tc.entry("getMRMapperHelper",new Object[]{xsdSchema});
		MRMsgCollectionAdapter mrMsgCollectionAdapter = (MRMsgCollectionAdapter) MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdSchema);
		MRMapperHelper mrMapperHelper=mrMsgCollectionAdapter.getMRMapperHelper();
		tc.exit("getMRMapperHelper",mrMapperHelper);
		return mrMapperHelper;
	}

	public void walk()
	{
		tc.entry("walk",new Object[0]);
		// With no schema there is nothing to walk, and no listener receives any callback, not even
		// handleSchema.
		if (fRootMsgCollection == null || fRootMsgCollection.getXSDSchema() == null)
		{
			tc.exit("walk");
			return;
		}

		// This runs first, so every listener sees the schema before any of its components.
		for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
		{
			listener.handleSchema(fRootMsgCollection, fRootMsgCollection.getXSDSchema());
		}
		
		// The order of these calls fixes the order of callbacks. For example, a listener receives
		// every global element, including its anonymous type's contents, before the first global
		// complex type is reported.
		walkSchemaDirectives();			
		walkMessages();		
		walkGlobalElements();	
		walkGlobalComplexTypes();	
		walkGlobalSimpleTypes();	
		walkGlobalGroups();	
		walkGlobalAttributes();	
		walkGlobalAttributeGroups();	

		tc.exit("walk");
	}

	/*
	 *    Returns a shallow copy of the given list, so the walk iterates over a snapshot.
	 */
	@SuppressWarnings("unchecked")
	private List cloneList(List list) {
		// Every loop over model contents goes through this copy. Components that listeners or
		// mapper helpers add to a live list during the walk are therefore not visited in that
		// pass, and they don't disturb the loop.
		tc.entry("cloneList",new Object[]{list});
		List newList = new ArrayList();
		newList.addAll(list);
		tc.exit("cloneList",newList);
		return newList;
	}
	
	
	
	/**
	 * Reports imports, then includes, then redefines through the same handleSchemaDirective
	 * callback. The schemas these directives point to are not walked here.
	 */
	public void walkSchemaDirectives(){
		tc.entry("walkSchemaDirectives",new Object[0]);
		List<XSDImport> xsdImports = MXSDSchemaHelper.getInstance().getImports(fRootSchema);
		for (XSDImport xsdImport : (List<XSDImport>) cloneList(xsdImports)){
			for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
			listener.handleSchemaDirective(xsdImport);
		}
		List<XSDInclude> xsdIncludes = MXSDSchemaHelper.getInstance().getIncludes(fRootSchema);
		for (XSDInclude xsdInclude : (List<XSDInclude>) cloneList(xsdIncludes)){
			for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
			listener.handleSchemaDirective(xsdInclude);
		}
		List<XSDRedefine> xsdRedefines = MXSDSchemaHelper.getInstance().getRedefines(fRootSchema);
		for (XSDRedefine xsdRedefine : (List<XSDRedefine>) cloneList(xsdRedefines)){
			for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
			listener.handleSchemaDirective(xsdRedefine);
		}
		tc.exit("walkSchemaDirectives");
	}
	

	/**
	 * Each message is only reported through walkMessage; nothing inside a message is walked.
	 */
	public void walkMessages(){
		for (MRMessage message : (List<MRMessage>) cloneList(fRootMsgCollection.getMRMessage())){
			walkMessage(message);
		}
	}
	
	public void walkMessage(MRMessage message){
		for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
		listener.handleMessage(message);
	}

	
	/**
	 * walkElement makes its own global, local or reference check on each declaration, so the
	 * callback chosen does not depend on which list the element came from.
	 */
	public void walkGlobalElements() {
		tc.entry("walkGlobalElements",new Object[0]);
		List<XSDElementDeclaration> xsdElementDeclarations = MXSDSchemaHelper.getInstance() .getGlobalElements(fRootSchema);
	    for (XSDElementDeclaration xsdElement : (List<XSDElementDeclaration>) cloneList(xsdElementDeclarations)){
	   	 walkElement(xsdElement);
	    }
		tc.exit("walkGlobalElements");
	}

	
	
	/**
	 * walkAttribute sends any declaration that is neither local nor a reference to the global
	 * callback.
	 */
	public void walkGlobalAttributes() {
		tc.entry("walkGlobalAttriutes",new Object[0]);
		List<XSDAttributeDeclaration> xsdAttributeDeclarations = MXSDSchemaHelper.getInstance() .getGlobalAttributes(fRootSchema);
	    for (XSDAttributeDeclaration xsdAttribute : (List<XSDAttributeDeclaration>) cloneList(xsdAttributeDeclarations)){
			   walkAttribute(xsdAttribute);
		  }
		tc.exit("walkGlobalAttriutes");
	}

	
	/**
	 * Each group found here is still re-checked in walkAttributeGroup, which picks the definition
	 * or reference branch.
	 */
	public void walkGlobalAttributeGroups() {
		tc.entry("walkGlobalAttributeGroup",new Object[0]);
		List<XSDAttributeGroupDefinition> xsdAttributeGroupDefinitions = MXSDSchemaHelper.getInstance().getGlobalAttributeGroups(fRootSchema);
		for(XSDAttributeGroupDefinition xsdAttributeGroupDefinition : (List<XSDAttributeGroupDefinition>) cloneList(xsdAttributeGroupDefinitions)){
		   walkAttributeGroup(xsdAttributeGroupDefinition);
		  }
		tc.exit("walkGlobalAttributeGroup");
	}

	
	/**
	 * Serves both global definitions and references, because a reference inside attribute contents
	 * is also an XSDAttributeGroupDefinition. A global definition is reported, then its contents
	 * are walked in order, then its wildcard, if any, is reported last. A reference is only
	 * reported.
	 */
	public void walkAttributeGroup(XSDAttributeGroupDefinition xsdAttributeGroupDefinition) {
		tc.entry("walkAttributeGroup",new Object[]{xsdAttributeGroupDefinition});
		List contents = new ArrayList();	
		
		 if(MXSDSchemaHelper.getInstance().isGlobalAttributeGroup(xsdAttributeGroupDefinition)){

			//MRAttributeGroup
			 MRAttributeGroup  mrAttributeGroup = (MRAttributeGroup)getMRMapperHelper(xsdAttributeGroupDefinition.getSchema()).getOrCreateAndAddMRAttributeGroup(xsdAttributeGroupDefinition);
			
			
			
			for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
				listener.handleGlobalAttributeGroup(xsdAttributeGroupDefinition, mrAttributeGroup);
				
			
			
			// A nested attribute-group reference re-enters this method and takes the reference
			// branch, so the referenced group's contents are not entered from here.
			for (XSDAttributeGroupContent xsdAttributeGroupContent : (List<XSDAttributeGroupContent>) cloneList(xsdAttributeGroupDefinition.getContents())){
				walkAttributeGroupContents(xsdAttributeGroupContent);
			}

			// The wildcard is reported after all attribute callbacks for this group.
			XSDWildcard xsdAttributeWildCard = xsdAttributeGroupDefinition.getAttributeWildcardContent();
			if (xsdAttributeWildCard != null){
				walkWildCardAttribute(xsdAttributeWildCard);
			}
		 
		
		}else {
			// MRAttributeGroupRef
			
			 MRAttributeGroupRef  mrAttributeGroupRef =  (MRAttributeGroupRef)getMRMapperHelper(xsdAttributeGroupDefinition.getSchema()).getOrCreateAndAddMRAttributeGroupRef(xsdAttributeGroupDefinition);
			 
			
			 // Reference branch: listeners receive the reference and its MR object, and the walk
			 // does not descend further.
			 for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
					listener.handleAttributeGroupRef(xsdAttributeGroupDefinition, mrAttributeGroupRef);
					
			 xsdAttributeGroupDefinition.getResolvedAttributeGroupDefinition();
			 
		 }
		 
		tc.exit("walkAttributeGroup");
	}

	
	
	/**
	 * Complex and simple types share walkType, which branches on the runtime class of the
	 * definition.
	 */
	public void walkGlobalComplexTypes() {
		tc.entry("walkGlobalComplexTypes",new Object[0]);		
		List<XSDComplexTypeDefinition> xsdComplexDefinitions = MXSDSchemaHelper.getInstance().getGlobalComplexTypes(fRootSchema);

		for (XSDComplexTypeDefinition xsdComplexDefinition : (List<XSDComplexTypeDefinition>) cloneList(xsdComplexDefinitions)){
			walkType(xsdComplexDefinition);
		}
		tc.exit("walkGlobalComplexTypes");
	}

	public void walkGlobalSimpleTypes() {
		tc.entry("walkGlobalSimpleTypes",new Object[0]);
		List<XSDSimpleTypeDefinition> xsdSimpleDefinitions = MXSDSchemaHelper.getInstance().getGlobalSimpleTypes(fRootSchema);
		
		
		for (XSDSimpleTypeDefinition xsdSimpleDefinition : (List<XSDSimpleTypeDefinition>) cloneList(xsdSimpleDefinitions)){
			walkType(xsdSimpleDefinition);
		}
		tc.exit("walkGlobalSimpleTypes");
	}

	
	/**
	 * Each definition is re-checked in walkGroup, which chooses between the global and reference
	 * branches.
	 */
	public void walkGlobalGroups() {
		tc.entry("walkGlobalGroups",new Object[0]);

		List<XSDModelGroupDefinition> modelGroups = MXSDSchemaHelper.getInstance().getGlobalGroups(fRootSchema);
		
		for(XSDModelGroupDefinition group: (List<XSDModelGroupDefinition>) cloneList(modelGroups)){
		   walkGroup(group);
		}
		tc.exit("walkGlobalGroups");
	}
	
	
	/**
	 * Walks a model group definition, notifying listeners of either a global group or a group reference.
	 * @param xsdModelGroupDefinition
	 */
	public void walkGroup(XSDModelGroupDefinition xsdModelGroupDefinition){
		tc.entry("walkGroup",new Object[0]);

		// A global definition is reported and then its model group is walked. A reference is only
		// reported, and the definition it points to is not entered.
		if (MXSDSchemaHelper.getInstance().isGlobalGroup(xsdModelGroupDefinition)){

			// MRGlobalGroup
			MRGlobalGroup  mrGlobalGroup = getMRMapperHelper(xsdModelGroupDefinition.getSchema()).getOrCreateAndAddMRGlobalGroup(xsdModelGroupDefinition);
			for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
				listener.handleGlobalGroup(xsdModelGroupDefinition, mrGlobalGroup);
			
			
			// A definition without a model group produces only the group callback.
			XSDModelGroup xsdModelGroup = xsdModelGroupDefinition.getModelGroup();
			if (xsdModelGroup != null)
				walkModelGroup(xsdModelGroup);
		} else {
			// MRGroupRef
			MRGroupRef  mrGroupRef =  (MRGroupRef)getMRMapperHelper(xsdModelGroupDefinition.getSchema()).getOrCreateAndAddMRGroupRef(xsdModelGroupDefinition);
			for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
				listener.handleGroupRef(xsdModelGroupDefinition, mrGroupRef);
			
			 xsdModelGroupDefinition.getResolvedModelGroupDefinition();
				
		}
		tc.exit("walkGroup");
	}

	
	/**
	 * Handles type definitions reached from the global lists or as anonymous types of elements and
	 * attributes. A definition that is neither complex nor simple passes through with only the
	 * trace calls.
	 */
	public void walkType(XSDTypeDefinition xsdTypeDefinition){
		tc.entry("walkType",new Object[]{xsdTypeDefinition});
		if(xsdTypeDefinition instanceof XSDComplexTypeDefinition){
			XSDComplexTypeDefinition xsdComplexType = (XSDComplexTypeDefinition)xsdTypeDefinition;
			
			// The MR object is fetched before the callback is chosen, so global and anonymous
			// complex types both receive one. Simple types below are reported with null, because
			// no MR object is fetched for them.
			MRComplexType mrComplexType =  (MRComplexType)getMRMapperHelper(xsdTypeDefinition.getSchema()).getOrCreateAndAddMRComplexType(xsdComplexType);
			if(MXSDSchemaHelper.getInstance().isGlobalComplexType(xsdComplexType)){
				for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
				listener.handleGlobalComplexType(xsdComplexType, mrComplexType);
				
			} else{
				for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
				listener.handleAnonymousComplexType(xsdComplexType, mrComplexType);
			    
			}
				
			
			// Only particle content is walked. Any other content, such as a simple type under
			// simple content, gets no callback beyond the attributes handled below.
			XSDComplexTypeContent content = xsdComplexType.getContent();
			if (content instanceof XSDParticle) {   
				XSDParticle particle = (XSDParticle)content;
				XSDParticleContent particleContent = particle.getContent();
				// A model group or group definition is dispatched directly. Any other particle
				// content goes to walkParticle, which reports an element or a wildcard.
				if (particleContent instanceof XSDModelGroup) {
					walkModelGroup((XSDModelGroup)particleContent);
				}else if(particleContent instanceof XSDModelGroupDefinition){
					walkGroup((XSDModelGroupDefinition)particleContent);
				}else {
					walkParticle(particle);//single element under particle
				}
			}
			
			
			// Attribute uses and attribute-group references are walked in declaration order after
			// all particle content. The attribute wildcard, if present, is reported after them.
			for (XSDAttributeGroupContent attributeContent : (List<XSDAttributeGroupContent>) cloneList(xsdComplexType.getAttributeContents())) { // attribute
				walkAttributeGroupContents(attributeContent);
			}


			XSDWildcard xsdWildcard = xsdComplexType.getAttributeWildcardContent();
			if (xsdWildcard != null){
				walkWildCardAttribute(xsdWildcard);
			}
			
            
		} else if(xsdTypeDefinition instanceof XSDSimpleTypeDefinition){
			XSDSimpleTypeDefinition xsdSimpleType = (XSDSimpleTypeDefinition)xsdTypeDefinition;
			
			// Both simple-type callbacks pass null as the MR object.
			if(MXSDSchemaHelper.getInstance().isGlobalSimpleType(xsdSimpleType)){
			
				for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
					listener.handleGlobalSimpleType(xsdSimpleType, null);
					
			} else{
	
				for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
					listener.handleAnonymousSimpleType(xsdSimpleType, null);
			}
						
		}
		tc.exit("walkType");
		
	}


	

	
	
	/**
	 * Only a group that the helper classifies as local gets a callback. Its particles are walked
	 * either way.
	 */
	public void walkModelGroup(XSDModelGroup xsdModelGroup) {
		tc.entry("walkModelGroup",new Object[]{xsdModelGroup});
		if (MXSDSchemaHelper.getInstance().isLocalGroup(xsdModelGroup)) {

			// MRLocalGroup
			MRLocalGroup  mrLocalGroup = (MRLocalGroup) getMRMapperHelper(xsdModelGroup.getSchema()).getOrCreateAndAddMRLocalGroup(xsdModelGroup);
			for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
				listener.handleLocalGroup(xsdModelGroup, mrLocalGroup);
			
			}
		
		// Particles are visited in order and nested groups are walked depth-first. A listener
		// therefore sees all of a nested group's contents before that group's following siblings.
		for (XSDParticle xsdParticle : (List<XSDParticle>) cloneList(xsdModelGroup.getContents())) {
			walkParticle(xsdParticle);
		}
		
		
		
		tc.exit("walkModelGroup");
	}

	

	/**
	 * The particle itself is never passed to listeners; only its content is dispatched. Content of
	 * any other type produces no callback.
	 */
	public void walkParticle(XSDParticle xsdParticle) {
		tc.entry("walkPerticle",new Object[0]);
		XSDParticleContent content = xsdParticle.getContent();
		if (content instanceof XSDElementDeclaration) { // an element not under group
			XSDElementDeclaration xsdElementDecl = (XSDElementDeclaration)content;
			walkElement(xsdElementDecl);
		}  else if(content instanceof XSDModelGroup){
			 walkModelGroup((XSDModelGroup)content);
		} else if(content instanceof XSDModelGroupDefinition){
			 walkGroup((XSDModelGroupDefinition)content);
	    } else if(content instanceof XSDWildcard){
		    walkWildCardElement((XSDWildcard)content);
	}
	
		tc.exit("walkPerticle");
	}


	/**
	 * A wildcard element is only reported; it has no children to walk.
	 */
	public void walkWildCardElement(XSDWildcard xsdWildcard) {
		tc.entry("walkWildCardElement",new Object[]{xsdWildcard});
		
		for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
			listener.handleWildCardElement(xsdWildcard);
		
		
		tc.exit("walkWildCardElement");
	}
	
	/**
	 * Walks an XSDElementDeclaration, which may be a global element, a local element or an element reference
	 * @param xsdElementDeclaration
	 */
	public void walkElement(XSDElementDeclaration xsdElementDeclaration) {
		tc.entry("walkElement",new Object[]{xsdElementDeclaration});
		// The helper is consulted twice: once to choose the local-element callback, and again
		// after classification to choose what to descend into.
		WMQI21BaseHelper wmqi21BaseHelper = new WMQI21BaseHelper();
		
		// The checks run in a fixed order: global first, then local. Anything that is neither is
		// handled as an element reference.
		if (MXSDSchemaHelper.getInstance().isGlobalElement(xsdElementDeclaration)) {
			// MRGlobalElement
			MRGlobalElement mrGlobalElement = (MRGlobalElement) getMRMapperHelper(xsdElementDeclaration.getSchema()).getOrCreateAndAddMRGlobalElement(xsdElementDeclaration);
			for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
				listener.handleGlobalElement(xsdElementDeclaration, mrGlobalElement);
			
			
		} else if (MXSDSchemaHelper.getInstance().isLocalElement(xsdElementDeclaration)) 
		{

//			local element
			MRLocalElement  mrLocalElement = (MRLocalElement) getMRMapperHelper(xsdElementDeclaration.getSchema()).getOrCreateAndAddMRLocalElement(xsdElementDeclaration);

			
			
			// Only a local element can receive handleLocalElementWithMRMBaseType; global elements
			// and references with such a base type get their ordinary callbacks.
			if (wmqi21BaseHelper.hasMRMMBaseType(xsdElementDeclaration))
			{
				// Local Element with Base MRM Type
				for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
					listener.handleLocalElementWithMRMBaseType(xsdElementDeclaration, mrLocalElement);
				
			
	
				}
			else
			{
				// Local Element
				for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
					listener.handleLocalElement(xsdElementDeclaration, mrLocalElement);
			}

		} else 
		{

			// MRElementRef
			MRElementRef  mrElementRef =   (MRElementRef)getMRMapperHelper(xsdElementDeclaration.getSchema()).getOrCreateAndAddMRElementRef(xsdElementDeclaration);
			 
			
			
			for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
				listener.handleElementRef(xsdElementDeclaration, mrElementRef);
		}
		
		
        xsdElementDeclaration.getResolvedElementDeclaration().getTypeDefinition();
		
	
		// For an element with an MRM base type, the group reference returned by the helper is
		// walked in place of the anonymous type. walkGroup reads that result's schema without
		// checking it for null. Otherwise only an anonymous type is followed, so an element with a
		// named type stops at its own callback.
		if (wmqi21BaseHelper.hasMRMMBaseType(xsdElementDeclaration))
		{
			XSDModelGroupDefinition xsdModelGroupDefinition = wmqi21BaseHelper.getGroupRefUnderElementWithMRMBaseType(xsdElementDeclaration);
			walkGroup(xsdModelGroupDefinition);
		}
		
		
		else if (xsdElementDeclaration.getAnonymousTypeDefinition() != null)
		{
			// The anonymous type is walked through walkType, which reports it through the
			// anonymous complex- or simple-type callback because it is not global.
			XSDTypeDefinition xsdTypeDefinition = xsdElementDeclaration.getAnonymousTypeDefinition();
			walkType(xsdTypeDefinition);
		}
		
		
		
		
		
		tc.exit("walkElement");
	}
	


	/**
	 * The declaration inside an attribute use goes to walkAttribute, which tells local
	 * declarations from references. A nested group reference goes to walkAttributeGroup. Any other
	 * content is ignored.
	 */
	public void walkAttributeGroupContents(XSDAttributeGroupContent xsdAttributeGroupContent){
		tc.entry("walkAttributeGroupContents",new Object[]{xsdAttributeGroupContent});
		if(xsdAttributeGroupContent instanceof XSDAttributeUse){
			XSDAttributeUse xsdAttributeUse = (XSDAttributeUse)xsdAttributeGroupContent;
			XSDAttributeDeclaration xsdAttributeDecl = xsdAttributeUse.getContent();
			walkAttribute(xsdAttributeDecl);
		} else if(xsdAttributeGroupContent instanceof XSDAttributeGroupDefinition){
			XSDAttributeGroupDefinition xsdAttributeGroupDef = (XSDAttributeGroupDefinition)xsdAttributeGroupContent;
			walkAttributeGroup(xsdAttributeGroupDef);
		}
		tc.exit("walkAttributeGroupContents");
	}  

	public void walkAttribute(XSDAttributeDeclaration xsdAttribute) {
		tc.entry("walkAttribute",new Object[]{xsdAttribute});
	   // The checks run in a fixed order: local first, then reference. Anything else falls to the
	   // global branch.
	   if(MXSDSchemaHelper.getInstance().isLocalAttribute(xsdAttribute)){
	//	    MRLocalAttribute
		  MRLocalAttribute mrLocalAttribute = (MRLocalAttribute) getMRMapperHelper(xsdAttribute.getSchema()).getOrCreateAndAddMRLocalAttribute(xsdAttribute);
		  for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
				listener.handleLocalAttribute(xsdAttribute, mrLocalAttribute);
			
			
			 
	  } else if(MXSDSchemaHelper.getInstance().isAttributeRef(xsdAttribute)){
//		   MRAttributeRef
		  MRAttributeRef  mrAttributeRef =     (MRAttributeRef)getMRMapperHelper(xsdAttribute.getSchema()).getOrCreateAndAddMRAttributeRef(xsdAttribute);
		  for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
			   listener.handleAttributeRef(xsdAttribute, mrAttributeRef);
			  
		
	  } else
	  	{
//			    MRGlobalAttribute
		     MRGlobalAttribute mrGlobalAttribute =     (MRGlobalAttribute) getMRMapperHelper(xsdAttribute.getSchema()).getOrCreateAndAddMRGlobalAttribute(xsdAttribute);
			  // Global attributes reached from the global list take this branch unless the helper
			  // classifies them as local or as references.
			  for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
					listener.handleGlobalAttribute(xsdAttribute, mrGlobalAttribute);
	  	  }
	  
	  
	  // Only an anonymous type is walked. The cast holds because an XSD attribute's type is always
	  // a simple type, and a named attribute type is never walked here.
	  if(xsdAttribute.getAnonymousTypeDefinition() != null){
		 XSDSimpleTypeDefinition  simpleTypeDef = (XSDSimpleTypeDefinition)xsdAttribute.getAnonymousTypeDefinition();
		walkType(simpleTypeDef);
		}
	  
	  

		tc.exit("walkAttribute");
	}
	

	/**
	 * A wildcard attribute is only reported; nothing beneath it is walked.
	 */
	public void walkWildCardAttribute(XSDWildcard xsdWildcard){
		tc.entry("walkWildCardAttribute",new Object[]{xsdWildcard});
		
		for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
			listener.handleWildCardAttribute(xsdWildcard);
		
		
		tc.exit("walkWildCardAttribute");
	}
	

	/**
	 * Passes the recursion analysis carried by the exception to each listener's handleRecursion.
	 */
	private void notifyListenersOfRecursionException(RecursionException e) {
		tc.entry("notifyListenersOfRecursionException",new Object[]{e});
		for (IMXSDModelListener listener : (List<IMXSDModelListener>) fListeners)
				listener.handleRecursion(e.getRecursionAnalysis());
		tc.exit("notifyListenersOfRecursionException");
	}
}
