/*
 * Checks ESQL field-reference paths (a LeftValue's term vector) against XSD message models found
 * through the message-set folders referenced by the file that Scopes reports as being validated.
 * Public entry points pick candidate root components (MRMessage objects, global element or
 * attribute declarations) from a global-item registry, from message-set cache helpers, or from a
 * declared reference type. Overloaded match methods then walk the terms down through complex
 * types, model groups and attribute lists. Open content (wildcards, or an MR content kind of
 * "open" or "openDefined") ends the walk as a success. fResourceSet must be set before any
 * cache-helper lookup, and fOwners, filled while model groups are walked, is what
 * validateRepeatibility climbs to find an inherited maxOccurs; successful matches register URIs
 * with the resource processor, and validateForMessageType records per-project outcomes in
 * EsqlMsgPathCache.
 */
package com.ibm.etools.mft.esql.msg;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.CHAR;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.ExpressionList;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.IndexExpression;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.mft.esql.parser.NameClause;
import com.ibm.etools.mft.esql.parser.PathElement;
import com.ibm.etools.mft.esql.parser.Punctuation;
import com.ibm.etools.mft.esql.parser.ReferenceTypeList;
import com.ibm.etools.mft.esql.parser.ReferenceTypePath;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SpaceClause;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.esql.parser.TypeClause;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MQHeadersCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNameHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ElementDeclarationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class EsqlMsgValidator {
	
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
	

	private static final boolean _timing_ = false;
	

	//root level
	public static final String MSG_ROOT_CORRELATION_ROOT			= "Root"; //$NON-NLS-1$
	public static final String MSG_ROOT_CORRELATION_INPUTROOT		= "InputRoot"; //$NON-NLS-1$
	public static final String MSG_ROOT_CORRELATION_OUTPUTROOT		= "OutputRoot"; //$NON-NLS-1$
	
	//body level
	public static final String MSG_BODY_CORRELATION_BODY				= "Body"; //$NON-NLS-1$
	public static final String MSG_BODY_CORRELATION_INPUTBODY			= "InputBody"; //$NON-NLS-1$
	
	
	public static final String MSG_BODY_CORRELATION_DESTINATION_LIST	= "DestinationList"; //$NON-NLS-1$
	public static final String INPUT_LOCAL_ENVIRONMENT						= "InputLocalEnvironment"; // $NON-NLS-1$
	public static final String INPUT_DESTINATION_LIST						= "InputDestinationList"; // $NON-NLS-1$
	public static final String INPUT_PROPERTIES								= "InputProperties"; // $NON-NLS-1$
	public static final String INPUT_EXCEPTION_LIST							= "InputExceptionList"; // $NON-NLS-1$
	public static final String EXCEPTION_LIST							= "ExceptionList"; // $NON-NLS-1$

	/**
	 * Names treated as message-root correlation names by the isMsgRootCorrelationName checks:
	 * Root, InputRoot and OutputRoot, added in the static block below.
	 */
	private static Collection	MSG_ROOT_CORRELATION_NAMES = new ArrayList();
	/**
	 * Names treated as message-body correlation names (Body and InputBody); the list is created
	 * and filled in the static block.
	 */
	private static Collection	MSG_BODY_CORRELATION_NAMES;
	
	/**
	 * Public union of the root and body names plus the destination-list, local-environment,
	 * properties and exception-list names; it is an ArrayList that callers are able to modify.
	 */
	public static Collection	MSG_CORRELATION_NAMES;
	
	static {
		MSG_ROOT_CORRELATION_NAMES.add(MSG_ROOT_CORRELATION_ROOT);
		MSG_ROOT_CORRELATION_NAMES.add(MSG_ROOT_CORRELATION_INPUTROOT);
		MSG_ROOT_CORRELATION_NAMES.add(MSG_ROOT_CORRELATION_OUTPUTROOT);
		MSG_BODY_CORRELATION_NAMES = new ArrayList();
		MSG_BODY_CORRELATION_NAMES.add(EsqlMsgValidator.MSG_BODY_CORRELATION_BODY);
		MSG_BODY_CORRELATION_NAMES.add(MSG_BODY_CORRELATION_INPUTBODY);

		// Built after the two narrower lists are filled, because addAll copies their entries at
		// this moment; the order is root names, body names, then the six single names.
		MSG_CORRELATION_NAMES = new ArrayList();
		MSG_CORRELATION_NAMES.addAll(MSG_ROOT_CORRELATION_NAMES);
		MSG_CORRELATION_NAMES.addAll(MSG_BODY_CORRELATION_NAMES);
		MSG_CORRELATION_NAMES.add(EsqlMsgValidator.MSG_BODY_CORRELATION_DESTINATION_LIST);
		MSG_CORRELATION_NAMES.add(EsqlMsgValidator.INPUT_LOCAL_ENVIRONMENT);
		MSG_CORRELATION_NAMES.add(EsqlMsgValidator.INPUT_DESTINATION_LIST);
		MSG_CORRELATION_NAMES.add(EsqlMsgValidator.INPUT_PROPERTIES);
		MSG_CORRELATION_NAMES.add(EsqlMsgValidator.INPUT_EXCEPTION_LIST);
		MSG_CORRELATION_NAMES.add(EsqlMsgValidator.EXCEPTION_LIST);
	}

	public static final String MSG_ROOT_CORRELATION_CONST_PROPERTY		= "Properties"; //$NON-NLS-1$
	/**
	 * Single-entry public list holding the Properties name.
	 */
	public static Collection	MSG_ROOT_CORRELATION_CONSTS;
	static {
		MSG_ROOT_CORRELATION_CONSTS = new ArrayList();
		MSG_ROOT_CORRELATION_CONSTS.add(EsqlMsgValidator.MSG_ROOT_CORRELATION_CONST_PROPERTY);
	}
	
	/**
	 * Owner links recorded while model groups are walked: a particle whose term is an element maps
	 * to its model group, and an element or nested model group maps to its particle.
	 * inspectOwnersMaxOccurs follows these links upward, and getInstance replaces the table on
	 * each call.
	 */
	Hashtable	fOwners = new Hashtable();
	
	/**
	 * Resource set given to MessageSetCacheManager and to MSGNamedComponent.getEMFObject; a
	 * validator made with new holds null here until a method assigns it from the validation file.
	 */
	private ResourceSet fResourceSet = null;
	

	/**
	 * Lazily created shared instance returned by getInstance.
	 */
	private static EsqlMsgValidator fInstance;
	
	/**
	 * Left value being validated; set on the per-call validator before its terms are read.
	 */
	private LeftValue fLeftValue = null;
	/**
	 * Term id of the path item currently compared; every element or attribute match step and
	 * validateRepeatibility overwrite it, so it is only meaningful right after those calls.
	 */
	private String    fLeftValueTermId = null;
	
	/**
	 * Schema of the component last examined; match and isValidationNotClosed set it, and the
	 * latter uses it to obtain the MRMsgCollectionAdapter.
	 */
	private XSDSchema fRootSchema = null;
	
	/**
	 * Creates the shared instance once, then on each call gives it an empty owner table and the
	 * resource set of the file currently being validated, so state from an earlier file does not
	 * carry over. The validateFor methods do their matching on separate new instances, not on this
	 * one.
	 */
	public static EsqlMsgValidator getInstance() {
		if ( fInstance == null ) fInstance = new EsqlMsgValidator();
		
		fInstance.fOwners = new Hashtable();
		fInstance.fOwners.clear();
		
		// Scopes supplies the file now being validated; its resource-set helper decides which
		// models the lookups see.
		IFile file = Scopes.getValidationFile();
		fInstance.fResourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(file).getResourceSet();
		
		return fInstance;
	}
	
	/**
	 * will find the concrete Message Set type for the Left Value.
	 *  
	 * @param leftValue
	 */
	
	public boolean validateForMessageRoot(LeftValue leftValue) {
		// Only paths whose first term is the MRM owner, or whose first term has no id, are
		// checked; any other owner name returns true without a check. The owner term is taken off
		// the front of the vector from getTerms and put back after validateMessagePath returns.
		final String DEFAULT_OWNER_NAME = "MRM";  //$NON-NLS-1$
		
		Vector		msgBodyVector = null;
		// A fresh validator holds this call's left value, owner table and schema, keeping them
		// apart from the instance this method was called on.
		EsqlMsgValidator validator = new EsqlMsgValidator();

		validator.fLeftValue = leftValue;
		Collection validOwners = getValidParserNames();	
		ExpressionList list = validator.fLeftValue.getTerms();
		if ( list == null )
			return true;
		msgBodyVector = null;
		
		if ( list != null ) {
			msgBodyVector = list.getVector();
		}

		SyntaxNode ownerNode = null;
		// get an owner node
		if(msgBodyVector != null)
			ownerNode = (SyntaxNode) msgBodyVector.remove(0);
		
		// find name of a message set for this expression
		String ownerName = null;
		// A term without an id string falls back to the default owner.
		if(ownerNode != null){
			ownerName = ownerNode.getIdString();
		}
		if(ownerName == null)
			ownerName = DEFAULT_OWNER_NAME;
		
		// This test ignores case but the one below does not: owner "Mrm" passes here, fails the
		// exact "MRM" test, and the method returns false; an owner such as "Other" returns true
		// here unchecked.
		if(!ownerName.equalsIgnoreCase(DEFAULT_OWNER_NAME)){
			return true;
		}
		
		final String OWNER_NAME = "MRM";  //$NON-NLS-1$
		if(ownerName.equals(OWNER_NAME)) {

			//just check InpitRoot
			boolean rootOnly = true;
		
			// Only the owner term was present, so there is nothing to check.
			if(msgBodyVector.isEmpty()){
				return true;
			}
		
			// rootOnly true makes match look at the root element's children and attributes instead
			// of comparing the first remaining term with the root's own name. The registry is
			// searched for elements in the namespace of the first remaining term under the owner
			// name, and the rest of the path is matched against them.
			boolean isValid = validateMessagePath(validator, msgBodyVector, 
												  ownerName, rootOnly);
			msgBodyVector.add(0, ownerNode);
			return isValid;
		}
		return false;
	}	
	
	public boolean validateForMessageBody(LeftValue leftValue) {
		// Unlike validateForMessageRoot, no term is removed: the whole vector, starting with its
		// first term, is matched with the MRM owner and rootOnly true. A missing term list gives
		// true, while an empty one gives false because validateMessagePath cannot read a first
		// term.
		final String DEFAULT_OWNER_NAME = "MRM";  //$NON-NLS-1$
		
		Vector		msgBodyVector = null;
		EsqlMsgValidator validator = new EsqlMsgValidator();

		validator.fLeftValue = leftValue;
		ExpressionList list = validator.fLeftValue.getTerms();

		msgBodyVector = null;
		
		if ( list != null ) {
			msgBodyVector = list.getVector();
		}
		if(msgBodyVector == null)
			return true;

		String ownerName = DEFAULT_OWNER_NAME;
		boolean result = validateMessagePath(validator, msgBodyVector, 
										  ownerName, true);
		return result;
	}	
	
	
	public static void validateArgumentReferenceType(ReferenceTypeList referenceTypeList) {
		
		// Does nothing unless the mismatched-message-reference validation preference is on.
		if ( ! EsqlUtil.isValidationNeeded("Preference.Validation.MismatchedMessageReference")) //$NON-NLS-1$
			return;
		
		// A private instance is used so that its resource set can be set per pair without touching
		// the shared validator.
		EsqlMsgValidator esqlMsgValidator = new EsqlMsgValidator();
		Vector v = null;
		List valids = referenceTypeList.getVector();
		
		Object messageRef = null;
		// Each entry of the reference list is checked on its own; entries that are not
		// single-element reference paths yield null from findTypesForReference and are skipped.
		for(Iterator it = valids.iterator(); it.hasNext();){
			messageRef = it.next();
			
			v = esqlMsgValidator.findTypesForReference(messageRef);
			if(v != null){

				int capacity = v.size();
				Collection validMessageElements = null;
				// v holds namespace and type in pairs, so i advances twice per pass, once in
				// get(i++) and once in the loop header: with size 2 the body runs once, reading
				// v[0] as namespace and v[1] as type. A trailing odd entry is not read.
				for(int i = 0; i < capacity - 1; i++){
					
					String namespace = (String)v.get(i++);
					String type = (String)v.get(i);

					// The resource set and referenced message-set folders are taken from the
					// current validation file before each lookup, since the cache helpers need
					// both.
					IFile file = Scopes.getValidationFile();
					esqlMsgValidator.fResourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(file).getResourceSet();
					Collection folders = EsqlUtil.findReferencedMessageSetFolders(file);
					
					// Candidates are the messages, global elements and complex-type children found
					// for the namespace and type, plus any message whose own name equals the type
					// name.
					validMessageElements = esqlMsgValidator.findMessageElementsForType(namespace, type, folders);
					
					//find Messages with given type name	
					validMessageElements.addAll(esqlMsgValidator.findMessageElementsForAnonymousType(type, folders));

					// Nothing matched, so a warning problem with message id 95 and an empty label
					// is recorded against the reference node.
					if(validMessageElements.isEmpty()){
						int severity = IMarker.SEVERITY_WARNING;
						int msgId = 95;
						String msgIdDetails = "com.ibm.etools.mft.esql.unresolvedPath";  //$NON-NLS-1$
						String elementLabel = ""; //$NON-NLS-1$
						String elementId = null;
						// Only Expression nodes carry an XMI id; otherwise the problem gets a null
						// id.
						if ( messageRef instanceof Expression ) {
							elementId = ((Expression)messageRef).getXmiId();
						}
						ParseProblem problem = new ParseProblem(elementId, (SyntaxNode)messageRef, msgId, new String[] {elementLabel}, severity, msgIdDetails);
						Scopes.addBuildError ( problem );
					}
				}
			}
		}
	}		

	/**
	 * Returns a two-entry vector [namespace, type] for a reference path made of exactly one
	 * PathElement, and null for anything else. The namespace is a string literal's value, the
	 * value of the CHAR constant an identifier names, or else the identifier text; it stays ""
	 * when there is no namespace clause. Example: NS:Order where NS names a CHAR constant gives
	 * [its value, "Order"], and Order alone gives ["", "Order"].
	 */
	private Vector<String> findTypesForReference(Object reference){

		Vector<String> result = null;

		if(!(reference instanceof ReferenceTypePath)) return null;
		ExpressionList expList = (ReferenceTypePath)reference;
		if(expList.size() != 1) return null;
	
		Object anExpression =expList.elementAt(0);
		if(!(anExpression instanceof PathElement)) return null;
		
		result = new Vector<String>();

		PathElement pe = (PathElement)anExpression;
		SpaceClause sp = pe.getNamespace();
		Identifier namespaceId;
		String namespace = "";  //$NON-NLS-1$
		if(sp != null){
			NameClause nc = sp.getSubclause();
			Expression e  = nc.getExpr();
			namespaceId = nc.getIdentifier();
			if(e != null && e instanceof CHAR){
				
				namespace = ((CHAR)e).getVal();
			}
			else if(namespaceId != null){
				String id = namespaceId.getIdString();
				SyntaxNode node = Scopes.getNodeByIdentifier(id); 
				if(node instanceof CHAR){
					namespace = ((CHAR)node).getVal(); 
				}
				else
					namespace = id;
			}
		}

		Identifier type_id = pe.getName().getIdentifier();
		String type = type_id.getIdString();

		result.add(namespace);
		result.add(type);

		return result;
	}	
	

	/**
	 * Concatenates the pairs from each resolvable reference into one flat vector, e.g. [ns1, t1,
	 * ns2, t2]; returns null when no reference resolved, which validateForMessageType turns into
	 * false.
	 */
	private Vector findElements(ReferenceTypeList rtl){
		Vector result = null;
		
		Collection list = rtl.getVector();
		
		Vector v;
		for(Iterator it = list.iterator(); it.hasNext(); ){
			Object o = it.next();
			v = findTypesForReference(o);
			if(v != null){
				if(result == null)
					result = new Vector();
				result.addAll(v);
			}			
		}
		
		return result;
	}
	
	/**
	 *  some or all body has anonymous type(s).  This function handles the case and returns
	 *  true if code resides within anonymous type. 
	 */
	private boolean handleAnonymousTypes(LeftValue leftValue, ReferenceTypeList paramTypeList){
		
		// For each reference path, resolves its first element's namespace and name, and collects
		// from every folder the message with that name plus the global complex type and global
		// element with that namespace and name. It narrows those down the rest of the path with
		// the overload below and tries matchNested on the leaf types. The first leaf type that
		// matches returns true; false when none does.
		Collection messageSetFolders = null;
		Object reference = null;
		ReferenceTypePath referencePath;
		for(Iterator it = paramTypeList.getVector().iterator(); it.hasNext(); ){
			reference  = it.next();
			if(!(reference instanceof ReferenceTypePath)) continue;
			
			
			referencePath = (ReferenceTypePath)reference;
			// Post-increment leaves index at 1, so the narrowing walk starts with the second path
			// element; the first one is resolved here.
			int index = 0;
			Object anExpression =referencePath.elementAt(index++);
			if(!(anExpression instanceof PathElement)) continue;


			PathElement pe = (PathElement)anExpression;
			SpaceClause sp = pe.getNamespace();
			Identifier namespaceId;
			String namespace = ""; //$NON-NLS-1$
			if(sp != null){
				NameClause nc = sp.getSubclause();
				Expression e  = nc.getExpr();
				namespaceId = nc.getIdentifier();
				if(e != null && e instanceof CHAR){
					
					namespace = ((CHAR)e).getVal();
				}
				else if(namespaceId != null){
					String id = namespaceId.getIdString();
					SyntaxNode node = Scopes.getNodeByIdentifier(id); 
					if(node instanceof CHAR){
						namespace = ((CHAR)node).getVal(); 
					}
					else
						namespace = id;
				}
			}

			Identifier type_id = pe.getName().getIdentifier();
			String type = type_id.getIdString();
			
			IFile file = Scopes.getValidationFile();
			// Sets this object's resource set, which the cache-helper lookups below depend on.
			fResourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(file).getResourceSet();
			messageSetFolders = EsqlUtil.findReferencedMessageSetFolders(file);

			Collection folders = messageSetFolders;
			Collection components = new HashSet();
			for (Iterator i = folders.iterator(); i.hasNext();) {
				IFolder folder =  (IFolder)i.next();
				MessageSetCacheNameHelper hlp = MessageSetCacheManager.getInstance().getMessageSetCacheNameHelper(folder, fResourceSet);
				MRMessage aMessage = hlp.getMRMessage(type);
				if(aMessage != null){
					components.add(aMessage);
				}
				XSDComplexTypeDefinition complexType= hlp.getGlobalComplexTypeDefinition(namespace, type);
				if(complexType != null){
					components.add(complexType);
				}
				XSDElementDeclaration el = hlp.getGlobalElementDeclaration(namespace, type);
				if(el != null)
					components.add(el);
			}
			
			Collection leafs = handleAnonymousTypes(referencePath, components, index);
			if(leafs != null){
				for (Iterator i = leafs.iterator(); i.hasNext();) {
					XSDTypeDefinition td = (XSDTypeDefinition) i.next();
					// matchNested starts at term 0, so the left value's first term is compared
					// with the children of the leaf type, not with the type itself.
					boolean result = matchNested (0, leftValue.getTerms().getVector(), td);
					if ( result ) return result;					
				}
			}
		}
		
		return false;
	}
	/**
	 *  walks the reference path from the given index, narrowing the components down to
	 *  the child elements named by the path; at the end of the path returns the types
	 *  of the remaining element declarations.
	 */
	private Collection handleAnonymousTypes(ReferenceTypePath referencePath, Collection components, int index){
		// Example for path Msg.A.B entered at index 1: A keeps child elements named A, then B
		// keeps their children named B, and with index 3 equal to the size the base case returns
		// the types of those B declarations.
		Collection leafs = new HashSet();
		
		// Base case: each MRMessage is replaced by its element declaration, and both the anonymous
		// type and the type definition of every element declaration are collected; other
		// components are dropped.
		if(index >= referencePath.size()){
			//we went all way to leaf: stop
			
			Object el;
			for(Iterator it = components.iterator(); it.hasNext(); ){
				el  = it.next();
				if(el instanceof MRMessage){
					MRMessage aMessage = (MRMessage)el;
					el = MRMessageHelper.getInstance().getXSDElementDeclaration(aMessage);
				}
				if(el instanceof XSDElementDeclaration){
					XSDTypeDefinition anonymousType = ((XSDElementDeclaration)el).getAnonymousTypeDefinition();
					if(anonymousType != null){
						leafs.add(anonymousType);
					}
					XSDTypeDefinition globalType = ((XSDElementDeclaration)el).getTypeDefinition();
					if(globalType != null){
						leafs.add(globalType);
					}					
				}
			}
			return leafs;
		}

		
		Object anExpression =referencePath.elementAt(index++);
		// A path step that is not a PathElement stops the walk and returns the current components
		// as they are, without reaching the base case.
		if(!(anExpression instanceof PathElement)) return components;


		PathElement pe = (PathElement)anExpression;
		SpaceClause sp = pe.getNamespace();
		Identifier namespaceId;
		String namespace = "";  //$NON-NLS-1$
		if(sp != null){
			NameClause nc = sp.getSubclause();
			Expression e  = nc.getExpr();
			namespaceId = nc.getIdentifier();
			if(e != null && e instanceof CHAR){
				
				namespace = ((CHAR)e).getVal();
			}
			else if(namespaceId != null){
				String id = namespaceId.getIdString(); 
				SyntaxNode node = Scopes.getNodeByIdentifier(id); 
				if(node instanceof CHAR){
					namespace = ((CHAR)node).getVal(); 
				}
				else
					namespace = id;
			}
		}

		Identifier type_id = pe.getName().getIdentifier();
		String type = type_id.getIdString();
		
		Object component = null;
		for(Iterator it = components.iterator(); it.hasNext(); ){
			component  = it.next();
			// Each component is reduced to a type definition: a message through its element
			// declaration's resolved type, an element declaration through its type definition, a
			// complex type as itself.
			if(component == null) continue;
			XSDTypeDefinition el = null;
			if(component instanceof MRMessage){
				MRMessage aMessage = (MRMessage)component;
				XSDElementDeclaration declaration = MRMessageHelper.getInstance().getXSDElementDeclaration(aMessage);
				el = declaration.getResolvedElementDeclaration().getType();
			}
			else if(component instanceof XSDComplexTypeDefinition){
				el = (XSDComplexTypeDefinition)component;
			}
			else if(component instanceof XSDElementDeclaration){
				XSDTypeDefinition anonymousType = ((XSDElementDeclaration)component).getAnonymousTypeDefinition();
				el = ((XSDElementDeclaration)component).getTypeDefinition();
			}
			if(el != null){
				// Only complex types with particle content are searched, and children are kept
				// when their local name equals the path name; their namespace is not compared. An
				// inline model group contributes only its direct element particles, a group
				// reference is resolved first, and single-element content is checked directly.
				if(el instanceof XSDComplexTypeDefinition){
					XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)el;
					XSDComplexTypeContent xsdContent = complexType.getContent();
					if(xsdContent instanceof XSDParticle){
						XSDParticleContent content = ((XSDParticle)xsdContent).getContent();
						if(content instanceof XSDModelGroup){
							XSDModelGroup modelGroup = (XSDModelGroup)content;
	                  	 	EList<XSDParticle> particleList = modelGroup.getParticles();
	                  	 	for (Iterator<XSDParticle> i = particleList.iterator(); i.hasNext();) {
	                  	 		XSDParticle xsdParticle = i.next();
	                  	 		XSDTerm term = xsdParticle.getTerm();
	                  	 		if(term instanceof XSDElementDeclaration){
	                  	 			String lname = ((XSDElementDeclaration)term).getName();
	                  	 			if(lname != null && lname.equals(type)){
	                  	 				leafs.add(term);
	                  	 			}
	                  	 		}	  
	                  	 	}
						}
						else if(content instanceof XSDModelGroupDefinition){
							XSDModelGroupDefinition group = (XSDModelGroupDefinition)content;
							XSDModelGroupDefinition groupD = group.getResolvedModelGroupDefinition();
							XSDModelGroup modelGroup = groupD.getModelGroup();
	                  	 	if(modelGroup != null){
	                  	 		List particleList = modelGroup.getParticles();
	                  	 		for (Iterator i = particleList.iterator(); i.hasNext();) {
	                  	 			Object xsdParticle = i.next();
	                  	 			if(!(xsdParticle instanceof XSDParticle)) continue;

	                  	 			XSDTerm term = ((XSDParticle)xsdParticle).getTerm();
	                  	 			if(term instanceof XSDElementDeclaration){
	                  	 				String lname = ((XSDElementDeclaration)term).getName();
	                  	 				if(lname != null && lname.equals(type)){
	                  	 					leafs.add(term);
	                  	 				}
	                  	 			}	  
	                  	 		}
	                  	 	}
						}
						else if(content instanceof XSDElementDeclaration){
		                  	XSDNamedComponent c = ((XSDElementDeclaration) content).getResolvedElementDeclaration();
		                  	String lname = c.getName();
		                 	if(lname != null && lname.equals(type)){
		                 		leafs.add(c);
		                 	}
						}
					}
				}
			}
		}
		
		// Recurses with the narrowed set and the advanced index; an empty set still walks to the
		// base case and returns an empty collection.
		return handleAnonymousTypes(referencePath, leafs, index);
	}
	/**
	 * create a key 
	 * @param leftValue
	 * @param project
	 */
	private String formValidationPath(LeftValue leftValue, IProject project){
		// Returns the source text of the left value's terms, cut from the validation code between
		// the token start and token end offsets (the end is an index, not a length). Returns ""
		// when the left value, the code or the terms are missing, and when the offsets are out of
		// range, in which case the exception is logged.
		String path = ""; //$NON-NLS-1$

		if(leftValue == null) return path;
		
		
		String code = Scopes.getValidationCode();
		if(code == null) return path;

	    SyntaxNode sn = leftValue.getTerms();
	    if(sn == null) return path;
		int offset = sn.getTokenStart();
		int length = sn.getTokenEnd();
	    try{
	    	path = code.substring(offset, length);	
	    }
	    catch(StringIndexOutOfBoundsException ie){
			EsqlUtil.logError(ie);
	    }
	    
		return path;
	}

	/**
	 *  will prepend messagePath with correlName and typeName.
	 * 
	 * @param correlName
	 * @param typeName
	 * @param messagePath
	 */
	private String formFullValidationPath(String correlName, String typeName, String messagePath){
		// Builds the cache key namespace:type.path, leaving out empty parts. Examples: ("urn:a",
		// "Order", "Body.X") gives "urn:a:Order.Body.X"; ("", "Order", "Body.X") gives
		// "Order.Body.X"; both empty gives just "Body.X".
		String result = ""; //$NON-NLS-1$
		if(correlName != null && !correlName.equals("")){ //$NON-NLS-1$
			result = correlName + ":"; //$NON-NLS-1$
		}
		if(typeName != null && !typeName.equals("")){ //$NON-NLS-1$
			result = result + typeName;
		}
		if(!result.equals("")){ //$NON-NLS-1$
			result = result + "."; //$NON-NLS-1$
		}
		result = result + messagePath;
		
		return result;
	}
	/**
	 * This method may loop the list of namespaces multiple times within the same resource set (of the current project).
	 * Therefore this implementation has a cache to disambiguate which namespace has the references by testing
	 * whether sequence (project/namespace/validation path) is  valid or not 
	 *  
	 * @param leftValue
	 * @param paramTypeList
	 */
	public boolean validateForMessageType(LeftValue leftValue, ReferenceTypeList paramTypeList){
		// A missing left value or term list passes. Anonymous-type handling is tried first, and a
		// match there ends the check as valid.
		if(leftValue == null) return true;
		Vector		msgBodyVector = null;
		
		if(leftValue.getTerms() == null) return true;

		EsqlMsgValidator validator = new EsqlMsgValidator();
		if(validator.handleAnonymousTypes(leftValue, paramTypeList))
			return true;
			
		msgBodyVector = null;

		// Without any resolvable namespace/type pair the reference is reported invalid.
		Vector v = validator.findElements(paramTypeList);
		if(v != null){
			boolean noError = false;
			IFile file = Scopes.getValidationFile();
			IProject project = file.getProject();
			String path = validator.formValidationPath(leftValue, project);

			EsqlMsgPathCache cache = EsqlMsgPathCache.getInstance();
			String fullPath = ""; //$NON-NLS-1$
			
			int capacity = v.size();
			// Pairs are read two entries at a time as in validateArgumentReferenceType. The cache
			// is consulted first: a known-valid key returns true at once, a known-invalid key
			// skips the pair, and only an unknown key is validated and then recorded either way.
			for(int i = 0; i < capacity - 1; i++){
				String namespace = (String)v.get(i++);
				String type = (String)v.get(i);

				fullPath = validator.formFullValidationPath(namespace, type, path);
				int validMessage = cache.isValidMsgArgReference(project, fullPath);
				if(validMessage == EsqlMsgPathCache.VALID) return true;
				if(validMessage == EsqlMsgPathCache.INVALID) continue;
				
				
				validator.fLeftValue = leftValue;

				ExpressionList list = validator.fLeftValue.getTerms();
				msgBodyVector = null;
				if ( list != null ) {
					msgBodyVector = list.getVector();
				}

				validator.fResourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(file).getResourceSet();
				// Candidates are the messages, global elements and complex-type children found for
				// this pair in the referenced folders; they are matched with rootOnly true.
				Collection messageElements = validator.findMessageElementsForType(namespace, type, EsqlUtil.findReferencedMessageSetFolders(file));
				noError = validateMessagePath(validator, msgBodyVector,  messageElements, true);
				if(noError){
					cache.addValidMsgReference(project, fullPath);
				    break;
				}
				if(!noError){
					cache.addInvalidMsgReference(project, fullPath);
				}
			}
			// Reports the result of the last pair actually validated, or false when every pair was
			// skipped as known-invalid.
			return noError;
		}
		
		return false;
	}
	
	/**
	 * @param v names of the form namespace:type or type.
	 * @return array with namespace and type
	 */
	private String[] findNamespaceAndType(Collection v){
		// Only the last string in the collection decides the result, since every pass overwrites
		// both values; an empty collection leaves {"*", "*"}. The name is split at its last colon:
		// a "*" prefix means any namespace, a quoted prefix loses its quotes, a brace-wrapped
		// prefix loses two characters at each end, and any other prefix is looked up as a CHAR
		// constant. Example: "'urn:a':Item" gives {"urn:a", "Item"}, "Item:" gives type "*", and
		// "Item" gives {"", "Item"}.
		String namespace = "*";  //$NON-NLS-1$
		String type = "*";  //$NON-NLS-1$

		for(Iterator it = v.iterator(); it.hasNext(); ){
			String  name = (String)it.next();
			int idx = name.lastIndexOf( ':' );
			if ( idx > -1 ) {
				String prefix = name.substring(0, idx);
				if("*".equals(prefix)) { //$NON-NLS-1$
					namespace = "*";  //$NON-NLS-1$
				}
				else if ( prefix.startsWith( "{" ) && prefix.endsWith ( "}" ) ) {  //$NON-NLS-1$ //$NON-NLS-2$
					namespace = prefix.substring(2, prefix.length()-2);
				}
				else if ( prefix.startsWith( "'" ) && prefix.endsWith ( "'" ) ) {  //$NON-NLS-1$ //$NON-NLS-2$
					namespace = prefix.substring(1, prefix.length()-1);
				}
				else {
				   SyntaxNode node = Scopes.getNodeByIdentifier(prefix); 
				   if(node instanceof CHAR){
					namespace = ((CHAR)node).getVal(); 
				   }
				   else {
					namespace = prefix;
				   }
				}
				
				if (idx < name.length()-1) {
					type = name.substring(idx+1);
				}
				else {
					type = "*"; //$NON-NLS-1$
				}
			}
			else {
				//there is no namespace to use -- use the name as type
				namespace = "";  //$NON-NLS-1$
				type = name;
			}
		}
		
		String[] result = {namespace, type};
		return result;   
 	}
	
	/**
	 *  collects the messages, global elements and the elements of global complex types
	 *  matching namespace and type in all given message set folders.
	 */
	private Collection findMessageElementsForType(String namespace, String type, Collection messageSetFolders){
		
		// Collects from each folder the messages for the namespace and type, the global element of
		// that name, and the child element declarations of the global complex type of that name;
		// the HashSet merges duplicates across folders. The resource set must already be set.
		Collection folders = messageSetFolders;
		Collection components = new HashSet();
		
		for (Iterator i = folders.iterator(); i.hasNext();) {
			IFolder folder =  (IFolder)i.next();
			MessageSetCacheNameHelper hlp = MessageSetCacheManager.getInstance().getMessageSetCacheNameHelper(folder, fResourceSet);
			
			//find Messages with given namespace and type name
			Collection messagesForTypeAndMessage = hlp.getMRMessagesFromTypeName(namespace, type);
			
			XSDElementDeclaration el = hlp.getGlobalElementDeclaration(namespace, type);
			if(el != null)
				messagesForTypeAndMessage.add(el);
		
			XSDComplexTypeDefinition complexType= hlp.getGlobalComplexTypeDefinition(namespace, type);
			// findGlobalElementsForType returns the element declarations in the type's content
			// model, and for an inline group it also records the owner links used later by the
			// repeatability check.
			if(complexType != null){
				//will check whether complex type has global element that uses this type
				Collection els = findGlobalElementsForType(complexType);
				if(els != null)
					messagesForTypeAndMessage.addAll(els);
			}

			components.addAll(messagesForTypeAndMessage);
		}
		return components;
	}

	/**
	 *  will find the message named messageName in each message set folder. 
	 *  
	 * @param messageName - the name of the message
	 * @return collection of MRMessage objects, one per folder (null where none is found)
	 */
	private Collection findMessageElementsForAnonymousType(String messageName, Collection messageSetFolders){
		// One lookup per folder by message name; the result of each lookup is added as returned.
		Collection components = new HashSet();
		
		Collection folders = messageSetFolders;
		for (Iterator i = folders.iterator(); i.hasNext();) {
			IFolder folder =  (IFolder)i.next();
			MessageSetCacheNameHelper hlp = MessageSetCacheManager.getInstance().getMessageSetCacheNameHelper(folder, fResourceSet);
			
			MRMessage messageForType = hlp.getMRMessage(messageName);
			components.add(messageForType);
		}			
		return components;
	}

	/**
	 *  resolves the namespace of the first path element and validates the path
	 *  against the global elements registered for it.
	 *
	 * @param validator
	 * @param msgBodyVector
	 * @param ownerName
	 * @param rootOnly
	 */
	private boolean validateMessagePath(EsqlMsgValidator validator, Vector msgBodyVector, String ownerName, boolean rootOnly) {
		// Takes its namespace from the first term only; an empty vector or a first term that is
		// not a PathElement gives false.
		boolean result = false;
		
		SyntaxNode firstNode = null;
		try{
			firstNode = (SyntaxNode)msgBodyVector.get(0);
		}
		catch(Exception e){
			return result;
		}
		if(firstNode == null) return result;
		
		String correlName = ownerName;
		if(firstNode instanceof PathElement){
			PathElement pathElement = (PathElement)firstNode;
			SpaceClause sp = pathElement.getNamespace();
			String namespace = "";  //$NON-NLS-1$
			if(sp != null){
				// The space clause's text with its last character (the separator) dropped is the
				// namespace. Quotes are stripped, "*" is kept, a defined namespace constant is
				// replaced by its translated value (without the ticks when it is a CHAR), and any
				// other text is used as is. With no space clause any namespace ("*") is accepted.
				String str = sp.toString();
				namespace = str.substring(0, str.length()-1);
				if(namespace.startsWith("'") && namespace.endsWith("'")){  //$NON-NLS-1$//$NON-NLS-2$
					namespace = namespace.substring(1, namespace.length()-1);					
				}
				else if(namespace.length() == 0){
					namespace = "";  //$NON-NLS-1$
				}
				else if(namespace.equals("*")){  //$NON-NLS-1$
					namespace = "*"; //$NON-NLS-1$
				}
				else if( Scopes.isNamespaceConstantDefined(namespace)){
					SyntaxNode node = Scopes.getNodeByIdentifier(namespace); 
					namespace = node.translate();
					if(node instanceof CHAR){
						namespace = namespace.substring(1, namespace.length() - 1); //get rid of ticks
					}
				}
			}
			else {
				namespace = "*"; //$NON-NLS-1$
			}

			IProject project = Scopes.getValidationFile().getProject();
			// The registry lookup is keyed by project, namespace and correlation name.
			Collection messageElements = EsqlMsgGlobalItemRegistry.getInstance().getGlobalElements(project, namespace, correlName);
			result = validateMessagePath(validator, msgBodyVector, messageElements, rootOnly);
		}

		return result;
	}
	
	
	/**
	 *  iterates the message elements and checks whether one of them
	 *  matches the path in the statement.
	 * 	 		
	 * @param validator
	 * @param msgBodyVector
	 * @param messageElements
	 * @param rootOnly
	 */
	private boolean validateMessagePath(EsqlMsgValidator validator, Vector msgBodyVector, Collection messageElements, boolean rootOnly) {
		// A null candidate collection gives false. Candidates are tried in iteration order until
		// one matches; MSGNamedComponent entries are first turned into EMF objects using this
		// object's resource set, while the matching itself runs on validator.
		boolean result = false;
		if(messageElements == null) return result;
		
		// Refreshes the validator's resource set from the current validation file before matching.
		validator.fResourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(Scopes.getValidationFile()).getResourceSet();
		
		for(Iterator it = messageElements.iterator(); it.hasNext() && !result; ){
			int index = 0;
			Object message = it.next(); 
				if(message != null){
					if(message instanceof MSGNamedComponent)
						message = ((MSGNamedComponent)message).getEMFObject(fResourceSet);
					if(message != null){
						if(message instanceof EObject)
							result = validator.match(index, msgBodyVector, (EObject)message, rootOnly);
					}
				}
		}
			
		return result;
	}

	
	private boolean match (int index, Vector msgBodyVector, MSGNamedComponent namedComponent, boolean rootOnly){
		// Resolves the named component through this object's resource set and matches the
		// resulting EMF object.
		return match (index, msgBodyVector, (EObject)namedComponent.getEMFObject(fResourceSet), rootOnly );
		
	}
	/**
	 * A message is represented by a global element declaration that references global complex type.
	 * All attributes and elements are child of complex type. However, the elements are represented as
	 * list.
	 * This is how left value is parsed:
	 *  Terms(PathElement[1]: 
	 *    [0]:  PathElement(Name(Punctuation([ as val )Identifier(l_bodyA as val )as val) as val ) as val ,
	 *    [1]: PathElement(Name(Identifier(C1;.as val )as val) as val ) as val ) as val  
	 *  
	 * @param index
	 * @param msgBodyVector
	 * @param components
	 * @param rootOnly
	 */
	private boolean match (int index, Vector msgBodyVector, EObject components, boolean rootOnly){
		
		boolean result = false;
		
		XSDNamedComponent lastMessageComponent = null;
		
		// Records the schema of an element declaration passed in as the root.
		if(components instanceof XSDElementDeclaration)
			fRootSchema = ((XSDElementDeclaration)components).getSchema();
		
		EObject rootLevel = null;
		
		rootLevel = null;
		EObject message = null;
		// A message becomes its element declaration, and element or attribute declarations are
		// resolved to what they refer to; any other object cannot be a root and gives false.
		if(components instanceof MRMessage){
			message = (MRMessage)components;
			XSDElementDeclaration el = MRMessageHelper.getInstance().getXSDElementDeclaration((MRMessage)message);
			rootLevel = el;
		}
		else if(components instanceof XSDElementDeclaration){
			message = (XSDElementDeclaration)components;
			rootLevel = ((XSDElementDeclaration)message).getResolvedElementDeclaration();
		}
		else if(components instanceof XSDAttributeDeclaration){
			message = (XSDAttributeDeclaration)components;
			rootLevel = ((XSDAttributeDeclaration)message).getResolvedAttributeDeclaration();
		}
		else {
			return result;
		}
		
		lastMessageComponent = (XSDNamedComponent)rootLevel;
		
		String rootType = ((XSDNamedComponent)lastMessageComponent).getName();
		boolean hasModelWildCard = false;
		boolean hasElementWildCard = false;
		boolean hasAttributeWildCard = false;
		
		Collection attributes = null;
		Collection modelGroup = null;
		
		// With rootOnly false, the first term is compared with the root element itself and the
		// walk continues into its type.
		if(!rootOnly &&	rootLevel instanceof XSDElementDeclaration){
			result =  match (index, msgBodyVector, (XSDElementDeclaration)rootLevel);
			return result;
		}
		
		
		// If any of the three openness checks reports true, every path under this root is accepted
		// without looking at the terms.
		hasModelWildCard =isValidationNotClosed((XSDFeature)rootLevel);
		hasElementWildCard = hasWildcardElement((XSDFeature)rootLevel);
		hasAttributeWildCard = hasWildcardAttribute((XSDFeature)rootLevel);
		
		
		if(hasModelWildCard  || hasElementWildCard || hasAttributeWildCard){
			return true;
		}
		else {
			// Candidates for the first term are the element declarations in the root type's
			// content plus the root itself; attributes are gathered separately and tried only when
			// no element matched. Both sets are HashSets, so the trial order is not fixed.
			modelGroup =  findGlobalElements((XSDFeature)rootLevel);
			
			MXSDPublicGlobalSymbolsAdapter adapter = new MXSDPublicGlobalSymbolsAdapter();
			
			// add top level
			modelGroup.add(rootLevel);
			attributes = findGlobalAttributes((XSDFeature)rootLevel);
			
		  	// Each candidate is matched from the same term index; the loop stops at the first
		  	// success.
		  	for (Iterator<XSDFeature> m = modelGroup.iterator(); !result && m.hasNext();){
		  		XSDFeature el = m.next();	
		  		lastMessageComponent = el;

		  		if(el instanceof XSDElementDeclaration){
			  		result = match (index, msgBodyVector, (XSDElementDeclaration)el);
		  		}
		  		else if(el instanceof XSDAttributeDeclaration){
					result = match (index, msgBodyVector, (XSDAttributeDeclaration)el);
				}
		  		else if(el instanceof XSDModelGroup){
					result = match (index, msgBodyVector, (XSDModelGroup)el);
				}
		  		// On a match, the element's URI and that of its complex or simple type are
		  		// registered with the resource processor as referenced message parts.
		  		if(result){
			  	    EsqlResourceProcessor resourceProcessor = Scopes.getResourceProcessor();
		  	 	 	String messageSetName = com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils.getMessageSetNameFromEMFObject(el);
		   	 	 	String uri = adapter.composeUriForGlobalElement(messageSetName, el.getTargetNamespace(), el.getName());
		  	 	 	resourceProcessor.addReferencedMsg(uri);
		  	 	 	XSDNamedComponent type = ((XSDFeature)el).getType();
		  	 	 	String typeName = type.getName();
		  	 	 	if(type instanceof XSDComplexTypeDefinition){
		  	 	 		uri = adapter.composeUriForGlobalComplexType(messageSetName, type.getTargetNamespace(), typeName);
		  	 	 		resourceProcessor.addReferencedMsg(uri);
		  	 	 	}
		  	 	 	else if(type instanceof XSDSimpleTypeDefinition){
		  	 	 		uri = adapter.composeUriForGlobalSimpleType(messageSetName, type.getTargetNamespace(), typeName);
		  	 	 		resourceProcessor.addReferencedMsg(uri);
		  	 	 	}
			  	}
		  	}
		  	
			// Attribute candidates are compared with the term at the same index; a match registers
			// the attribute's URI, using the message set of the last component examined.
			for (Iterator a = attributes.iterator(); !result && a.hasNext();){
				XSDAttributeDeclaration el = (XSDAttributeDeclaration)a.next();	

				result = match (index, msgBodyVector, el);
		  		if(result){
			  	    EsqlResourceProcessor resourceProcessor = Scopes.getResourceProcessor();
		  	 	 	String messageSetName = com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils.getMessageSetNameFromEMFObject(lastMessageComponent);
		   	 	 	String uri = adapter.composeUriForGlobalAttribute(messageSetName, el.getTargetNamespace(), el.getName());
		  	 	 	resourceProcessor.addReferencedMsg(uri);
		  	    }
		  	}
			// Any success also registers the message URI composed from the root's name.
			if(result){
		  	    EsqlResourceProcessor resourceProcessor = Scopes.getResourceProcessor();
	  	 	 	String messageSetName = com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils.getMessageSetNameFromEMFObject(lastMessageComponent);
	  	 	 	String uri = adapter.composeUriForMessage(messageSetName, rootType);
	  	 	 	resourceProcessor.addReferencedMsg(uri);
			}

		}
		return result;
	}

	/**
	 * Flattens a model group into its element declarations, descending into nested groups, while
	 * recording owner links. Example: sequence S holds particle P1 with element A and particle P2
	 * with choice C, which holds particle P3 with element B; fOwners gets P1→S, A→P1, C→P2, P3→C
	 * and B→P3, and the result is {A, B}. Wildcard particles are skipped.
	 */
	private Collection handleModelGroup(XSDModelGroup group){

		Collection result = new HashSet();

		EList<XSDParticle> particleList = group.getParticles();
  	 	for (Iterator<XSDParticle> i = particleList.iterator(); i.hasNext();) {
  	 		XSDParticle xsdParticle = i.next();
  	 		if(!(xsdParticle instanceof XSDParticle)) continue;
  	 		
	 		XSDParticle particle = (XSDParticle) xsdParticle;
  	 		XSDTerm term = particle.getTerm();
  	 		
  	 		if(term instanceof XSDElementDeclaration){
  	 			fOwners.put(particle, group);
  	 			fOwners.put(term, particle);
  	 			result.add(term);
  	 		}
  	 		if(term instanceof XSDModelGroup){
  	 			fOwners.put(term, particle);
  	 			Collection els = handleModelGroup((XSDModelGroup) term);
  	 			if(els != null && !els.isEmpty()){
  	 				result.addAll(els);
  	 			}
  	 		}
  	 		
  		}
	  	
	  	return result;
	}
	
	/**
	 * Only a model group is searched; any other feature gives false.
	 */
	private boolean hasWildcardElement(XSDFeature findElements){
		if(findElements instanceof XSDModelGroup){
			return hasWildcardElement((XSDModelGroup)findElements);
		}
		return false;
		
	}

	/**
	 * A wildcard particle gives true. On reaching the first nested model group, that group's
	 * answer is returned at once, so particles after it are not examined.
	 */
	private boolean hasWildcardElement(XSDModelGroup group){
		boolean result = false;
		Collection leafs = new HashSet();

		EList<XSDParticle> particleList = group.getParticles();
  	 	for (Iterator<XSDParticle> i = particleList.iterator(); i.hasNext();) {
  	 		XSDParticle xsdParticle = i.next();
  	 		if(!(xsdParticle instanceof XSDParticle)) continue;
  	 		
	 		XSDParticle particle = (XSDParticle) xsdParticle;
  	 		XSDTerm term = particle.getTerm();
  	 		if(term instanceof XSDWildcard){
  	 			return true;
  	 		}
  	 		else if(term instanceof XSDModelGroup){
  	 			return hasWildcardElement((XSDModelGroup)term);
  	 		}
  		}
	  	
	  	return result;
	}

	/**
	 * Looks at the element's complex type: inline group content is searched recursively, a group
	 * reference only at its direct particles.
	 */
	private boolean hasWildcardElement(XSDElementDeclaration rootLevel){
		boolean result = false;
		  		
		Collection leafs = new HashSet();

  	 	XSDTypeDefinition xsdType = ((XSDFeature)rootLevel).getType();

		if(xsdType  instanceof XSDComplexTypeDefinition){
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)xsdType;
			XSDComplexTypeContent xsdContent = complexType.getContent();
			if(xsdContent instanceof XSDParticle){
				XSDParticleContent content = ((XSDParticle)xsdContent).getContent();
				if(content instanceof XSDModelGroup){
					result = hasWildcardElement((XSDModelGroup)content);
					if(result) return result;
				}
				else  if(content instanceof XSDModelGroupDefinition){
					XSDModelGroupDefinition group = (XSDModelGroupDefinition)content;
					XSDModelGroupDefinition groupD = group.getResolvedModelGroupDefinition();
					XSDModelGroup modelGroup = groupD.getModelGroup();	  			
					if(modelGroup != null){
           	 			List particleList = modelGroup.getParticles();
          	 			for (Iterator i = particleList.iterator(); i.hasNext();) {
          	 				Object xsdParticle = i.next();
          	 				if(xsdParticle instanceof XSDParticle){
	           	 				XSDParticle particle = (XSDParticle) xsdParticle;
	          	 				XSDTerm term = particle.getTerm();
	          	 				if(term instanceof XSDWildcard){
	          	 					return true;
	          	 				}
          	 				}	  
          	 			}
          	 		}
 				}
			}
		}
		return result;
	}
	
	/**
	 * determine whether the type of this element is not closed for validation.
	 * @param rootLevel
	 */
	private boolean isValidationNotClosed (XSDFeature rootLevel){
		// Only element declarations can be open here; attribute declarations give false.
		boolean result = false;
		
		if(rootLevel instanceof XSDElementDeclaration){
			return isValidationNotClosed((XSDElementDeclaration)rootLevel);
		}

		return result;
	}

	
	/**
	 * determine whether the complex type of this element declaration
	 * is not closed for validation.
	 * @param rootLevel
	 */
	private boolean isValidationNotClosed ( XSDElementDeclaration rootLevel)
	{
		// Simple-typed elements give false; complex types are checked by the complex-type
		// overload.
		boolean result = false;
		Collection leafs = new HashSet();
		
  	 	XSDTypeDefinition xsdType = ((XSDFeature)rootLevel).getType();

		if(xsdType  instanceof XSDComplexTypeDefinition){
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)xsdType;
			result = isValidationNotClosed(complexType);
		}
		return result;
	}
	
	/**
	 * Child objects in this order: attribute declarations (from attribute uses) and attribute
	 * group references, the attribute wildcard when present, then the content of each particle of
	 * the type's model group as found by ComplexTypeDefinitionHelper.
	 */
	private Vector getChildEObjects(XSDComplexTypeDefinition complexType){
		
		Vector result = new Vector();
		
		EList attributeContents = complexType.getAttributeContents();
		result.addAll(getChildEObjects(attributeContents));
		XSDWildcard attributeWildcard = complexType.getAttributeWildcard();
		if(attributeWildcard != null)
			result.add(attributeWildcard);

		ComplexTypeDefinitionHelper helper  = ComplexTypeDefinitionHelper.getInstance();
		XSDModelGroup xsdModelGroup = helper.getXSDModelGroup(complexType);
		if(xsdModelGroup != null){
			Vector modelGroupContent = getChildEObjects(xsdModelGroup);
			result.addAll(modelGroupContent);
		}

		return result;
	}

	/**
	 * Each particle's content (element declaration, model group, group definition or wildcard) is
	 * added unchanged.
	 */
	private Vector getChildEObjects(XSDModelGroup xsdComplexTypeDefinition){
		Vector result  = new Vector();
		
  	 	List particleList = xsdComplexTypeDefinition.getParticles();
 	 	for (Iterator i = particleList.iterator(); i.hasNext();) {
 	 		XSDParticle particle = (XSDParticle)i.next();
 	 		result.add(particle.getContent());
 	 	}
 	 	return result;
	}

	/**
	 * Keeps attribute uses as their declarations and attribute group definitions as they are;
	 * other entries are dropped.
	 */
	private Vector getChildEObjects(EList xsdComplexTypeDefinition){
		Vector result  = new Vector();
		Object child = null;
		
 	 	for (Iterator i = xsdComplexTypeDefinition.iterator(); i.hasNext();) {
 	 		child = i.next();
 	 		if(child instanceof XSDAttributeUse){
 				XSDAttributeDeclaration content = ((XSDAttributeUse)child).getAttributeDeclaration();
 				result.add(content);
 			}
 			else if(child instanceof XSDAttributeGroupDefinition){
 	 			result.add(child);
 			}
 	 	}
 	 	return result;
	}
	/**
	 * checks the complex type whether this is open type or closed type 
	 * recursively goes down the list of all complex types to known whether it has nested 
	 * elements with any.
	 * @param complexType
	 */
	private boolean isValidationNotClosed ( XSDComplexTypeDefinition complexType)
	{
		// Each call repoints fRootSchema at this type's schema; a type outside any schema is
		// treated as closed.
		fRootSchema = complexType.getSchema();
		if(fRootSchema == null) return false;
		
		boolean result = false;
		
		// The MR mapper helper of the schema supplies the MR structure objects whose content kind
		// name decides openness.
		MRMsgCollectionAdapter collectionAdapter =  MRMsgCollectionAdapter.getMRMsgCollectionAdapter(fRootSchema);
		MRMapperHelper helper2 = collectionAdapter.getMRMapperHelper();

		String name = "";
		for (Iterator j = getChildEObjects(complexType).iterator(); j.hasNext();) {
			Object o = j.next();
			
			// A referenced group is open when its MR content kind is "open" or "openDefined"; the
			// search stops at the first open child.
			if(o instanceof XSDModelGroupDefinition){
				MRBaseStructure groupObject =  (MRBaseStructure)helper2.getOrCreateAndAddMRGlobalGroup(((XSDModelGroupDefinition)o).getResolvedModelGroupDefinition());
				String groupContent = ((AbstractEnumerator)groupObject.getContent()).getName();
				name = groupContent;
				if("open".equals(name) || "openDefined".equals(name)  ){  //$NON-NLS-1$ //$NON-NLS-2$				
					result = true;
					break;
				}
			}
			// An inline model group is checked, recursing into its own nested groups.
			if(o instanceof XSDModelGroup){
			 	result = isValidationNotClosed((XSDModelGroup)o);
			 	if(result) {
			 		break;
			 	}
		 	}
		}
		
		// When no child was open, the type's own MR content kind decides.
		if(!result){
  	 		MRBaseStructure complexTypeObject = (MRBaseStructure)helper2.getOrCreateAndAddMRComplexType(complexType);
  	 		name = ((AbstractEnumerator)complexTypeObject.getContent()).getName();
  	 		if("open".equals(name) || "openDefined".equals(name)  ){  //$NON-NLS-1$ //$NON-NLS-2$				
  	 			result = true;
			}
  	 	}

		return result;
	}

	private boolean isValidationNotClosed(XSDModelGroup xsdModelGroup){
		// Same schema handling as the complex-type overload.
		fRootSchema = xsdModelGroup.getSchema();
		if(fRootSchema == null) return false;
		
		boolean result = false;
		
		MRMsgCollectionAdapter collectionAdapter =  MRMsgCollectionAdapter.getMRMsgCollectionAdapter(fRootSchema);
		MRMapperHelper helper2 = collectionAdapter.getMRMapperHelper();
		
		String name = "";
		
		// The group is open when its MR local-group content kind is "open" or "openDefined";
		// otherwise its nested model groups are checked in order, and element and wildcard
		// particles are not looked at.
		MRBaseStructure localGroup = (MRBaseStructure)helper2.getOrCreateAndAddMRLocalGroup(xsdModelGroup);
		String groupContent = ((AbstractEnumerator)localGroup.getContent()).getName();
		name = groupContent;
		if("open".equals(name) || "openDefined".equals(name)  ){  //$NON-NLS-1$ //$NON-NLS-2$				
			result = true;
		}
		if(!result){
			for (Iterator j = xsdModelGroup.getParticles().iterator(); j.hasNext();) {
		 		Object particle = j.next();
		 		if(!(particle instanceof XSDParticle)) continue;
		 		XSDTerm term = ((XSDParticle)particle).getTerm();
				
				if(term instanceof XSDModelGroup){
				 	result = isValidationNotClosed((XSDModelGroup)term);
				 	if(result) {
				 		break;
		 			}
				}
		 	}
		}
		
		return result;
	}
	
	/**
	 * Only element declarations have children here; other features give an empty set.
	 */
	private Collection findGlobalElements(XSDFeature findElements){
		Collection result = new HashSet();
		
		if(findElements instanceof XSDElementDeclaration){
			return findGlobalElements((XSDElementDeclaration)findElements);
		}
		return result;
		
	}
	

	/**
	 * Returns the element declarations in the content of the element's complex type, or an empty
	 * set for a simple type.
	 */
	private Collection findGlobalElements(XSDElementDeclaration rootLevel){
		Collection leafs = new HashSet();
		
  	 	XSDTypeDefinition xsdType = ((XSDFeature)rootLevel).getType();

		if(xsdType  instanceof XSDComplexTypeDefinition){
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)xsdType;
			Collection cList = findGlobalElementsForType(complexType);
			leafs.addAll(cList);
		}
		return leafs;
	}

	/**
	 * Three content forms are handled. An inline model group goes through handleModelGroup (nested
	 * groups included, owner links recorded), a group reference is resolved and only its direct
	 * element particles are taken, and single-element content is taken as is. Other content yields
	 * an empty set.
	 */
	private Collection findGlobalElementsForType(XSDComplexTypeDefinition complexType){
		
		Collection leafs = new HashSet();

		if(complexType instanceof XSDComplexTypeDefinition){
			XSDComplexTypeDefinition cType = (XSDComplexTypeDefinition)complexType;
			XSDComplexTypeContent xsdContent = cType.getContent();
			if(xsdContent instanceof XSDParticle){
				XSDParticleContent content = ((XSDParticle)xsdContent).getContent();
				if(content instanceof XSDModelGroup){
					Collection cList = handleModelGroup((XSDModelGroup)content);
					leafs.addAll(cList);
				}
				else if(content instanceof XSDModelGroupDefinition){
					XSDModelGroupDefinition group = (XSDModelGroupDefinition)content;
					XSDModelGroupDefinition groupD = group.getResolvedModelGroupDefinition();
					XSDModelGroup modelGroup = groupD.getModelGroup();	  			
					if(modelGroup != null){
		           	 	List particleList = modelGroup.getParticles();
		  	 	 		for (Iterator i = particleList.iterator(); i.hasNext();) {
		  	 	 			Object xsdParticle = i.next();
		  	 	 			if(!(xsdParticle instanceof XSDParticle)) continue;

		  	 	 			XSDTerm term = ((XSDParticle)xsdParticle).getTerm();
		  	 	 			if(term instanceof XSDElementDeclaration){
		  	 	 				leafs.add(term);
		   	 				}	  
		   	 			}
		      		}
	        	}  
				else if(content instanceof XSDElementDeclaration){
		         	leafs.add((XSDElementDeclaration)content);
				}
			}
		}
	
	  	return leafs;
	}
	
	/**
	 * Only element declarations have attributes here; other features give an empty set.
	 */
	private Collection findGlobalAttributes(XSDFeature findElements){
		Collection result = new HashSet();
		
		if(findElements instanceof XSDElementDeclaration){
			return findGlobalAttributes((XSDElementDeclaration)findElements);
		}
		return result;
		
	}
	

	/**
	 * Reads the resolved element's complex type, but only when its content is a particle, so types
	 * with simple content yield no attributes. Attribute uses give their declarations, and
	 * attribute group references are expanded one level through the resolved group's contents.
	 */
	private Collection findGlobalAttributes(XSDElementDeclaration leafs){
		
  	 	XSDTypeDefinition xsdType = ((XSDFeature)leafs.getResolvedElementDeclaration()).getType();

		Collection result = new HashSet();

		if(xsdType  instanceof XSDComplexTypeDefinition && ((XSDComplexTypeDefinition)xsdType).getContent() instanceof XSDParticle){
			Collection cList = ((XSDComplexTypeDefinition)xsdType).getAttributeContents();
			
			Object a;
			for(Iterator it = cList.iterator(); it.hasNext(); ){
				a = it.next();
				
				if(a instanceof XSDAttributeUse){
					XSDAttributeDeclaration content = ((XSDAttributeUse)a).getContent();
					result.add(content);
				}
				else if(a instanceof XSDAttributeGroupDefinition){
					XSDAttributeGroupDefinition aGroup = ((XSDAttributeGroupDefinition)a);
		 	 		for (Iterator i = aGroup.getResolvedAttributeGroupDefinition().getContents().iterator(); i.hasNext();) {
		 	 			a = i.next();
		 	 			if(a instanceof XSDAttributeUse){
		 	 				XSDAttributeDeclaration content = ((XSDAttributeUse)a).getContent();
		 	 		    	result.add(content);
		 	 			}
		 	 		}
		 	 		boolean bingo = true;
		 	 	}
			}
		}
		return result;
	}
	
	/**
	 * Non-element features give false.
	 */
	private boolean hasWildcardAttribute(XSDFeature findElements){
		boolean result = false;
		
		if(findElements instanceof XSDElementDeclaration){
			return hasWildcardAttribute((XSDElementDeclaration)findElements);
		}
		return result;
		
	}
	
	/**
	 * True when the resolved element's complex type carries attribute wildcard content.
	 */
	private boolean hasWildcardAttribute(XSDElementDeclaration leafs){
		boolean result = false;
		
  	 	XSDTypeDefinition xsdType = ((XSDFeature)leafs.getResolvedElementDeclaration()).getType();

		if(xsdType  instanceof XSDComplexTypeDefinition && ((XSDComplexTypeDefinition)xsdType).getAttributeWildcardContent() != null){
			result = true;
		}
		return result;
	}

	/**
	 * Compares the term at index with the attribute's name; a term without an id or with "*"
	 * passes. The attribute has to be the last term: with terms [Order, id] and index 1 a match
	 * gives true, but [Order, id, x] gives false. Namespaces are not compared here.
	 */
	private boolean match (int index, Vector msgBodyVector, XSDAttributeDeclaration xsdElement){
		boolean result = false;
		
		SyntaxNode item = null;
			// An index beyond the vector gives false.
			try{
				item = (SyntaxNode)msgBodyVector.get(index++);
			}
			catch(Exception e){
				return result;
			}
			if(item == null) return result;
			// Attribute terms use the raw id string; no repeatability check is made for them.
			fLeftValueTermId = item.getIdString();
		
			String elementName = ((XSDNamedComponent)xsdElement).getName();
			if(fLeftValueTermId == null){
				//no validation required
				return true;
			}
			
			if(fLeftValueTermId.equals("*")){ //$NON-NLS-1$
				//no validation required
				return true;
			}
			
			if(!fLeftValueTermId.equals(elementName)){
				//no match, continue matching
				return result;
			}
		
		if((msgBodyVector.size() - 1 < index)){
			//done validating and matched path
			return true;
		}
		
		return result;
	}
	
	
	/**
	 * One step of the path walk. Worked example, terms [Order, Item, Price]: Order is checked for
	 * repeatability, name and namespace; two terms remain, so matchNested looks for Item at index
	 * 1 in Order's type, and the walk repeats until Price is the last term and true is returned.
	 */
	private boolean match (int index, Vector msgBodyVector, XSDElementDeclaration xsdElement){
		boolean result = false;
		
		SyntaxNode item = null;
		try{
			// Reading past the end of the vector gives false rather than throwing.
			item = (SyntaxNode)msgBodyVector.get(index++);
		}
		catch(Exception e){
			return result;
		}
		if(item == null) return result;

		fLeftValueTermId = item.getIdString();
		// Repeatability is checked before the name; for a PathElement it also replaces
		// fLeftValueTermId with the name-clause form ("*", the identifier text, or null).
		if(!validateRepeatibility(item, xsdElement)){
		    return result;
		}

		String elementName = ((XSDNamedComponent)xsdElement).getName();
		// A term with no name, such as a computed name, and the "*" wildcard both end validation
		// with success.
		if(fLeftValueTermId == null){
			//no validation required
			return true;
		}
		
		if(fLeftValueTermId.equals("*")){ //$NON-NLS-1$
			//no validation required
			return true;
		}
		
		if(!fLeftValueTermId.equals(elementName)){
			//no match, continue matching
			return result;
		}

		boolean compareGlobalNames = compareNamespaces(xsdElement, item);
		if(!compareGlobalNames){
			return false;
		}
		
		
		// index has already moved past this term, so this is true exactly when it was the last
		// one.
		if(msgBodyVector.size() - 1 < index){
			//done validating and matched path
			return true;
		}
		
		return matchNested (index, msgBodyVector, xsdElement);
	}

	
	/**
	 *  compares the namespace given in the path element with the
	 *  target namespace of the element declaration.
	 * @param xsdElement
	 * @param ownedValue
	 */
	private boolean compareNamespaces(XSDElementDeclaration xsdElement, SyntaxNode ownedValue) {
		// Passes when there is nothing to compare, when the term is not a PathElement, or when the
		// element's target namespace is null or "*". A term without a namespace clause matches
		// only an empty target namespace.
		if(xsdElement == null || ownedValue == null) return true;
		if(!(ownedValue instanceof PathElement)) return true;
		
		PathElement element = (PathElement)ownedValue;
		String expectedValue = ((XSDNamedComponent)xsdElement).getTargetNamespace();
		
		if(expectedValue == null) return true;
		if(expectedValue.equals("*")){ //$NON-NLS-1$
			return true;
		}
		
		// get namespace
		SpaceClause spaceClause = element.getNamespace();
		if(spaceClause == null){
			if(expectedValue.equals("")){ //$NON-NLS-1$
				return true;
			}
			return false;
		}
		String ownedNamespace = ""; //$NON-NLS-1$
		
		NameClause nc = spaceClause.getSubclause();
		if(nc == null){
			return true;
		}
		// The term's namespace is a string literal's value, a CHAR constant's value when the
		// identifier names one, or the identifier text. Example: target "urn:a" matches a term
		// prefixed with 'urn:a' or *, but not one prefixed with a different literal.
		Expression e  = nc.getExpr();
		Identifier namespaceId = nc.getIdentifier();
		if(e != null && e instanceof CHAR){
			
			ownedNamespace = ((CHAR)e).getVal();
		}
		else if(namespaceId != null){
			String id = namespaceId.getIdString(); 
			{
				SyntaxNode node = Scopes.getNodeByIdentifier(id); 
				if(node != null){
					if(node instanceof CHAR){
						ownedNamespace = ((CHAR)node).getVal(); 
					}
					else {
						ownedNamespace = id;
					}
				}
				else {
					ownedNamespace = id;
				}
			}
		}

		if(ownedNamespace.equals("*")){ //$NON-NLS-1$
			return true;
		}
		if(ownedNamespace.equals(expectedValue)){
			return true;
		}
		
		return false;
	}

	
	/**
	 * Only complex types can have children; a simple type gives false.
	 */
	private boolean matchNested(int index, Vector msgBodyVector, XSDTypeDefinition xsdType){
		boolean result = false;
		XSDModelGroup modelGroup;

		if(xsdType instanceof XSDComplexTypeDefinition){
		  	//xsdType is valid complex type?
		  	boolean hasModelWildCard =isValidationNotClosed((XSDComplexTypeDefinition)xsdType);
		  	
		  	// An open type accepts any remaining path.
		  	if(hasModelWildCard){
				//all are valid and done validating
				return true;
		  	}

		    XSDComplexTypeContent xsdContent = ((XSDComplexTypeDefinition)xsdType).getContent();
	  	 	if(xsdContent instanceof XSDParticle){
	  	 		XSDParticleContent content = ((XSDParticle)xsdContent).getContent();
	  	 		// An inline group is accepted if open; otherwise its particles are matched at this
	  	 		// index.
	  	 		if(content instanceof XSDModelGroup){
				 	result = isValidationNotClosed((XSDModelGroup)content);
				 	if(result) {
				 		return result;
		 			}
	  	 		 	result = match (index, msgBodyVector, (XSDModelGroup)content);
	  	 		}
	  	 		else if(content instanceof XSDModelGroupDefinition){
	  	 			
	  	 			// A referenced group is resolved, and its direct element particles are matched
	  	 			// in order until one succeeds; nested groups inside it are not searched.
	  	 			XSDModelGroupDefinition group = (XSDModelGroupDefinition)content;
	  	 			XSDModelGroupDefinition groupD = group.getResolvedModelGroupDefinition();
	  	 			modelGroup = groupD.getModelGroup();	  			
	  	 			if(modelGroup != null){
	           	 		List particleList = modelGroup.getParticles();
	  	 	 			for (Iterator i = particleList.iterator(); i.hasNext();) {
	  	 	 			Object xsdParticle = i.next();
	  	 	 			if(xsdParticle instanceof XSDParticle){
	  	 	 				XSDTerm term = ((XSDParticle)xsdParticle).getTerm();
	  	 	 				if(term instanceof XSDElementDeclaration){
	  	 	 					result = match (index, msgBodyVector, (XSDElementDeclaration)term);
	  	 	 					if(result) break;
	  	 	 				}
	  	 	 			}
	   	 		 	}
	           }
	      } else if(!hasModelWildCard && content instanceof XSDElementDeclaration){
	          	// Single-element content is resolved and matched.
	          	XSDNamedComponent c = ((XSDElementDeclaration) content).getResolvedElementDeclaration();
   	  	 		result = match (index, msgBodyVector, (XSDElementDeclaration)c);
	      }
	  	}
	  	// When no child element matched, the same term is tried against the type's attributes.
	  	if(!result){
	  		//now matching the attributes
	  		result = matchAttributeCintents (index, msgBodyVector, (XSDComplexTypeDefinition)xsdType);
	  	}
	  	
	 }
	 return result;
	}
  	 /**
  	  * Any attribute wildcard accepts the term at once. Otherwise each attribute use is matched at
  	  * the same index, and the first match returns true; attribute group references in the list
  	  * are not expanded here.
  	  */
  	 public boolean matchAttributeCintents (int index, Vector msgBodyVector, XSDTypeDefinition complexType){
  	 	
  	 	int currentIndex = 0;

  		Object attributeObject;
  	 	EList a = ((XSDComplexTypeDefinition)complexType).getAttributeContents();
  	 	
		XSDWildcard attributeWildcard = ((XSDComplexTypeDefinition)complexType).getAttributeWildcardContent();
		if(attributeWildcard != null){
			//return immedialty
			return true;
		}
  	 	
  	 	for (Iterator i = a.iterator(); i.hasNext();) {
  	 		attributeObject = i.next();
			if(attributeObject instanceof XSDAttributeUse){

				XSDAttributeDeclaration attributeDecl = ((XSDAttributeUse)attributeObject).getContent();
				boolean b1 = match (index, msgBodyVector, attributeDecl);
				if(b1)
					return b1;
			}
  	 	}
	  	return false;
  	 }
	/**
	 * Descends only into complex types, so a term below a simple-typed element gives false:
	 * Order.Total.X fails when Total has a decimal type.
	 */
	private boolean matchNested(int index, Vector msgBodyVector, XSDElementDeclaration xsdElement){

		XSDTypeDefinition xsdType = ((XSDFeature)xsdElement.getResolvedElementDeclaration()).getType();

		if(xsdType instanceof XSDComplexTypeDefinition){
			return matchNested(index, msgBodyVector, xsdType);
		}
	  	return false;
	}
	
	/**
	 * Tries the group's particles in order at the same term index, recording owner links for the
	 * repeatability check. Element particles are matched directly, and a wildcard particle accepts
	 * the term. A nested group is accepted at once when the enclosing group is open, and is
	 * otherwise searched recursively.
	 */
	private boolean match (int index, Vector msgBodyVector, XSDModelGroup modelGroup){
		boolean result = false;
		
        EList<XSDParticle> particleList = modelGroup.getParticles();
        
	 	for (Iterator<XSDParticle> i = particleList.iterator(); i.hasNext();) {
	 		XSDParticle xsdParticle = i.next();
	 		if(!(xsdParticle instanceof XSDParticle)) continue;
	 		
	 		XSDParticle particle = (XSDParticle) xsdParticle;
	 		fOwners.put(particle, modelGroup);
	 		
	 		XSDTerm term = particle.getTerm();
  	 		if(term instanceof XSDElementDeclaration){
  	 			fOwners.put(term, particle);
  	 			result = match (index, msgBodyVector, (XSDElementDeclaration)term);
  	 			if(result){ 
	  	 			break;
	  	 		}
			}
			else if(term instanceof XSDModelGroup){
				if(isValidationNotClosed(modelGroup)) {
					return true;
				}
				fOwners.put(term, particle);
				result = match (index, msgBodyVector, (XSDModelGroup)term);
		  		if(result){ 
		  	 		break;
		  	 	}
			}
			else if(term instanceof XSDWildcard){
				return true;
			}
        } 
	 	return result;
	}

	/*
	 *  each step has to validate repeatability and index.
	 */
	private boolean validateRepeatibility(SyntaxNode node, XSDElementDeclaration xsdElement){
		boolean result = true;
		
		fLeftValueTermId = node.getIdString();
		PathElement pathElement = null;
		
		if(node instanceof PathElement){
			pathElement = (PathElement)node;
			IndexExpression ie = pathElement.getIndexExpression();
			Integer maxOccurs = new Integer(ElementDeclarationHelper.getInstance().getMaxOccurs(xsdElement));
			// xsdElement could be incomplete, therefore query to container
			// may resolve owners with problems below.
			if(maxOccurs == null || maxOccurs.intValue() == 1){
				// Errors from the owner walk are printed and leave maxOccurs at the element's own
				// value.
				try {
					maxOccurs = inspectOwnersMaxOccurs (xsdElement);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Only when no value was found: climbs the element's containers, taking maxOccurs from
			// its particle and, if that is 1 inside a model group, from the group's particle.
			if(maxOccurs == null ){
				EObject o = null;
				XSDConcreteComponent container = ((XSDConcreteComponent)xsdElement).getContainer();
				if(container != null && container instanceof XSDParticle){
					o = container;
					maxOccurs = new Integer(((XSDParticle)container).getMaxOccurs());
					XSDConcreteComponent container2 = container.getContainer();
					if((maxOccurs == null || maxOccurs.intValue() == 1) && (container2 instanceof XSDModelGroup)){
						 o = container2;
						 XSDConcreteComponent grandContainer = container2.getContainer();
						 {
						 	if(grandContainer instanceof XSDParticle){
						 		maxOccurs = new Integer(((XSDParticle)grandContainer).getMaxOccurs());
						 	}
						 }
					}
				}
				else if(container != null && container instanceof XSDModelGroup){
					o = ((XSDModelGroup)container).eContainer();
					XSDConcreteComponent container2 = container.getContainer();
					if(container2 != null && container2 instanceof XSDParticle){
						maxOccurs = new Integer(((XSDParticle)container2).getMaxOccurs());
					}
				}
			}
			
			// An index on a non-repeating element fails, and a missing index on a repeating one
			// fails. Example: with maxOccurs 5, Order.Item fails and Order.Item[1] passes; with
			// maxOccurs 1, Order.Item[1] fails.
			if(ie != null){
				if(maxOccurs == null || maxOccurs.intValue() == 1){
					return false;
				}
			}
			else if(maxOccurs != null && maxOccurs.intValue() != 1){
				//index is requred and it is missing - treat this as error
				return false;
			}
			else {
				//no index and index is not reruired
			}
			
			
			
			// The term id is re-derived from the name clause: "*" for punctuation, the identifier
			// text for a name (the identifier wins when both exist), and null when neither exists.
			NameClause nc = pathElement.getName();
			Expression e = nc.getExpr();
			Identifier i = nc.getIdentifier();
			Punctuation p = nc.getPunctuation();
			
			fLeftValueTermId = null;
			if(p != null){
				fLeftValueTermId = "*"; //$NON-NLS-1$
			}
			if(i != null){
				fLeftValueTermId = i.toString();
			}
			
			//now namespace
			SpaceClause sc = pathElement.getNamespace();
			String ownedNamespace = sc == null ? "" : sc.toString(); //$NON-NLS-1$
			
			TypeClause type = pathElement.getElementType();
			String ownedType = type == null ? null : type.toString();
			
		}
		
		
		return result;
	}
	
	/**
	 *     
	 * @return Collection of valid parser names.
	 */
	public static Collection getValidParserNames(){
		// Returns a new list of the registered MR domain names followed by the MQ header parser
		// values.
		Collection validNames = new ArrayList();
		// loop through registry of valid names and add names found
		
		Collection names = MRParserExtensions.getInstance().getMRDomains();
		for(Iterator it = names.iterator(); it.hasNext(); ){
			Object name = it.next();
			validNames.add(name);
		}
		Collection parsers = MQHeadersCacheManager.getInstance().getMQHeaderParsers().values();
		for(Iterator it = parsers.iterator(); it.hasNext(); ){
			Object name = it.next();
			validNames.add(name);
		}
	
		return validNames;
	}
	
	/**
	 * Exact-case membership: "InputRoot" gives true, "inputroot" false.
	 */
	public static boolean isMsgRootCorrelationNameCaseSensitive(String ownerName){
		if(MSG_ROOT_CORRELATION_NAMES.contains(ownerName)){
			return true;
		}
		return false;
	}

	public static boolean isMsgBodyCorrelationNameCaseSensitive(String ownerName){
		if(MSG_BODY_CORRELATION_NAMES.contains(ownerName)){
			return true;
		}
		return false;
	}

	/**
	 * Case-insensitive membership: "inputroot" gives true.
	 */
	public static boolean isMsgRootCorrelationNameCaseInsensitive(String ownerName){
		for(Iterator i = MSG_ROOT_CORRELATION_NAMES.iterator(); i.hasNext(); ){
			String name = (String)i.next();
			if(name.equalsIgnoreCase(ownerName)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Same for body names: "BODY" gives true.
	 */
	public static boolean isMsgBodyCorrelationNameCaseInsensitive(String ownerName){
		for(Iterator i = MSG_BODY_CORRELATION_NAMES.iterator(); i.hasNext(); ){
			String name = (String)i.next();
			if(name.equalsIgnoreCase(ownerName)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Follows the owner link recorded for the element (its particle) to find a repeating
	 * container; a null element, or one with no recorded owner, counts as occurring once.
	 */
	private Integer inspectOwnersMaxOccurs (XSDElementDeclaration xsdElement) { 
		if (xsdElement == null) {
			return new Integer(1);
		}
		Object o = fOwners.get(xsdElement);
		XSDConcreteComponent concreteComponent = null;
		if (o != null && o instanceof XSDConcreteComponent) {
			concreteComponent = (XSDConcreteComponent) o;
		}
		return inspectOwnersMaxOccurs(concreteComponent);
	}
	/**
	 * A particle is checked directly, and a model group is passed on to its own recorded owner;
	 * anything else, or a missing link, ends the walk with 1.
	 */
	private Integer inspectOwnersMaxOccurs (XSDConcreteComponent p) { 
		
		if(p == null)
			return new Integer(1);
		if(p instanceof XSDParticle)
			return inspectOwnersMaxOccurs((XSDParticle)p);
		else if(p instanceof XSDModelGroup){
			Object o = fOwners.get(p);
			XSDConcreteComponent owner = null;
			if (o != null && o instanceof XSDConcreteComponent) {
				owner = (XSDConcreteComponent) o;
			}
			return inspectOwnersMaxOccurs(owner);
		}
		return new Integer(1);
	}
	/**
	 * Returns the particle's maxOccurs when it is not 1; otherwise climbs to the particle's owner.
	 * Example with the handleModelGroup links: B→P3 (maxOccurs 1) → C → P2 (maxOccurs 3) returns
	 * 3.
	 */
	private Integer inspectOwnersMaxOccurs (XSDParticle p) { 
		Integer maxOccurs = new Integer(1);
		
		if(p == null) return maxOccurs;
		
		int mo = p.getMaxOccurs();
		
		maxOccurs = new Integer(mo);
		if(maxOccurs != null){
			if(maxOccurs.intValue() != 1){
				return maxOccurs;
			}
		}
		XSDConcreteComponent owner = null;
		Object o = fOwners.get(p);
		if (o != null && o instanceof XSDConcreteComponent) {
			owner = (XSDConcreteComponent) o;
		}
		return inspectOwnersMaxOccurs(owner);
	}
	
} // File end: EsqlMsgValidator.java
