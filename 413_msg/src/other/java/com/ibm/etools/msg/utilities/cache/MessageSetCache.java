/*
 * Keeps a message set's cache as a DOM document. The document holds one MRMessageSet element with
 * the set's name, id and parser attributes, and one MRMsgCollection element per schema file,
 * indexed by href in a Hashtable. The constructor walks an existing document through DOMWalker,
 * whose callbacks to handleElement fill that table and the message-set element. refreshCache
 * rebuilds a collection's element from the XSD and MR models: its includes, imports, messages,
 * global declarations, and xwf/tds children for physical representations. The getters turn those
 * elements back into sorted cache objects, built by reflection on each call. Listeners are
 * notified after refreshes and removals, and serializeCache writes the document back to the cache
 * file.
 */
package com.ibm.etools.msg.utilities.cache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ComplexTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.MRBaseTDSElementRepCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.MRBaseXMLElementRepCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.MRXMLMessageRepCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeGroupDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetNamespaceCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ModelGroupDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.SimpleTypeDefinitionCache;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCacheListener;
import com.ibm.etools.mft.navigator.interfaces.msetcache.IMessageSetNamespaceCache;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGModelPluginFilesHelper;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelException;
import com.ibm.etools.msg.utilities.modelwalker.DOMWalker;
import com.ibm.etools.msg.coremodel.modelwalker.IDOMListener;
import com.ibm.etools.msg.utilities.msgmodel.MRBaseHelper;
import com.ibm.etools.msg.utilities.msgmodel.MRMapperHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRMsgCollectionHelper;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.namespace.NamespacePreferredPrefixPair;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRBaseXMLElementRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLMessageRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.utilities.report.MSGTrace;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import java.io.File;
import java.lang.reflect.Constructor;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDImportImpl;
import org.eclipse.xsd.impl.XSDSchemaDirectiveImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * This is a facade class for the MSG Message Set Cache.
 *  
 * 
 */

public class MessageSetCache implements IMessageSetCache, IDOMListener {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. 2002, 2004 - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * The MRMessageSet element found during the constructor's walk, or null if the document has
	 * none. refreshCache(MRMessageSet) and refreshPluginCache write its name, id and parser
	 * attributes, and the three getters below read them.
	 */
	protected Element fMRMessageSet;

	/**
	 * Maps each schema's URI string without fragment to its MRMsgCollection Element. The
	 * enumerations below cast every value to Element. Entries come from handleElement while
	 * loading and from refreshCache, and are removed by refreshCache and
	 * removeMRMsgCollectionFromCache.
	 */
	protected Hashtable fMRMsgCollectionTable;

	/**
	 * Tag and attribute names of the cache document. handleElement, refreshCache and the getters
	 * must use the same strings, and serializeCache writes them to the cache file, so changing one
	 * changes what older cache files load as.
	 */
	public static final String _MRMessageSet_ = "MRMessageSet"; //$NON-NLS-1$


	public static final String _MessageSetID_ = "id"; //$NON-NLS-1$

	public static final String _MessageSetRuntimeParser_ = "parser"; //$NON-NLS-1$

	public static final String _Name_ = "name"; //$NON-NLS-1$


	public static final String _TargetNameSpace_ = "targetNamespace"; //$NON-NLS-1$


	public static final String _XSDInclude_ = "include"; //$NON-NLS-1$


	public static final String _XSDImport_ = "import"; //$NON-NLS-1$


	public static final String _Prefix_ = "prefix"; //$NON-NLS-1$

	public static final String _Href_ = "href"; //$NON-NLS-1$
	
	public static final String _MRMsgCollection_ = "MRMsgCollection"; //$NON-NLS-1$


	/**
	 * Tags of the children that record a physical representation: xwf for each XML message set rep
	 * and tds for each TDS message set rep.
	 */
	public static final String _XML_WIRE_FORMAT_ = "xwf"; //$NON-NLS-1$

	public static final String _TDS_WIRE_FORMAT_ = "tds"; //$NON-NLS-1$

	/**
	 * The type attribute holds the composed URI of a global element's named type; variety holds a
	 * simple type's variety name.
	 */
	public static final String _Type_ = "type"; //$NON-NLS-1$
	
	public static final String _Variety_ = "variety"; //$NON-NLS-1$


	// The document to be manipulated
	private Document fDocument;
	
	/**
	 * Kept after construction because serializeCache writes the document through this walker.
	 */
	private DOMWalker fDOMWalker;

		
	// The file that contains the .mrxml cache
	private File fCacheFile;

	/**
	 * Registered IMessageSetCacheListener objects, notified by fireContentChanged and
	 * fireResourceRemoved.
	 */
	protected ListenerList fListeners;
	
	/**
	 * Creates the cache for the given cache file and its document.
	 */
	protected MessageSetCache(File cacheFile, Document document) {
		super();
		fDocument = document;
		fCacheFile = cacheFile;
		// The table must exist before walkDocument runs, because handleElement puts entries into
		// it during the walk.
		fMRMsgCollectionTable = new Hashtable();
		// Now walk the document and load the cache objects that
		// will populate the cache
		this.fDOMWalker = new DOMWalker(this.fDocument);
		// Registering this object makes the walker call handleElement for each element of the
		// document, which is how the contents of an existing cache file reach the table and
		// fMRMessageSet.
		this.fDOMWalker.addListener(this);
		this.fDOMWalker.walkDocument();
		// The list is created only after the walk; handleElement fires no events, so it is not
		// needed earlier.
		fListeners = new ListenerList();

	}
	
	/**
	 * Returns the live document. Elements added or removed through it directly are not reflected
	 * in fMRMsgCollectionTable.
	 */
	public Document getDocument(){
		return this.fDocument;
	}

	
	/**
	 * Needs an MRMessageSet element to have been seen during the walk. Otherwise fMRMessageSet is
	 * null and this throws NullPointerException, as do the id and parser getters below.
	 */
	public String getMessageSetName(){
		String name = this.fMRMessageSet.getAttribute(_Name_);
		if ( name == null ) return ""; //$NON-NLS-1$
		else return name;
	}
	
	/**
	 * Reads the id attribute of the MRMessageSet element, which refreshCache(MRMessageSet) and
	 * refreshPluginCache set.
	 */
	public String getMessageSetID(){
		String id = this.fMRMessageSet.getAttribute(_MessageSetID_);
		if ( id == null ) return ""; //$NON-NLS-1$
		else return id;
	}
	
	/**
	 * Reads the parser domain that the two message-set refresh methods copy from the MRMessageSet
	 * model.
	 */
	public String getMessageSetParserDomain(){
		String parser = this.fMRMessageSet.getAttribute(_MessageSetRuntimeParser_);
		if ( parser == null ) return ""; //$NON-NLS-1$
		else return parser;
	}
	
	/**
	 *  Interface methods follow
	 */
	
	/**
	 * @see IMessageSetCache#refreshCache(MRMessageSet, MRMsgCollection)
	 */
	public Element refreshCache(MRMessageSet messageSet, MRMsgCollection mrMsgCollection){
		
		// Just return if the MRMsgCollection is null or the root schema 
		// is null
		if ( mrMsgCollection == null || mrMsgCollection.getXSDSchema() == null) return null;
		
		//Retrieve the Message Set name
		String messageSetName = ((ENamedElement)messageSet).getName();
		
		XSDSchema rootSchema = mrMsgCollection.getXSDSchema();
		MSGResourceHelper.getHref(rootSchema);
		// The URI of the root schema without its fragment is both the table key and the
		// collection's href attribute, so refreshing the same schema again finds and replaces the
		// earlier entry instead of adding a second one.
		URI hrefWithNoRef = MSGResourceHelper.getURIWithoutRef(rootSchema);
		
		// The mapper helper from the schema's collection adapter supplies the MR global element
		// and attribute objects whose reps are written below.
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(rootSchema);
		MRMapperHelper mapperHelper = adapter.getMRMapperHelper();
		// Collection elements are direct children of the document element; removeChild and
		// appendChild below rely on that.
		Node root = fDocument.getDocumentElement();				
		
		// Remove the old cached object from the table
		Object mrCollection = fMRMsgCollectionTable.get(hrefWithNoRef.toString());
		// The old element is detached before the new one is built. The finally clause drops the
		// table entry even when removeChild throws a DOMException; that error is only traced, and
		// the refresh continues.
		if ( mrCollection != null){
			try{
				root.removeChild((Element)mrCollection);
			}
			catch(DOMException e){
				MSGTrace.error(this,"refreshCache()",
						"Error removing Element = "+((Element)mrCollection).getAttribute(_Href_),e);
			}
			// Now remove the href from the table.
			finally{
				fMRMsgCollectionTable.remove(hrefWithNoRef.toString());
			}	
			
			MSGTrace.info(this,"refreshCache()",
					"Removing old cache objects MRMsgCollection = "+((Element)mrCollection).getAttribute(_Href_));
			
		}
		
		// A schema without a target namespace is recorded with an empty targetNamespace attribute.
		// The namespace listings skip such collections, while a lookup with uri "" or null matches
		// them.
		String targetNamespace = rootSchema.getTargetNamespace();
		if ( targetNamespace == null ) targetNamespace = ""; //$NON-NLS-1$
		Element collectionElement = null;
		// Now create the new cache objects
		collectionElement = fDocument.createElement(_MRMsgCollection_);
		collectionElement.setAttribute(_Href_, hrefWithNoRef.toString());
		// The prefix is the one the schema helper reports for this namespace in the root schema.
		// getTargetNamespacePrefixURIPairs returns it later.
		collectionElement.setAttribute(_Prefix_, 
				XSDHelper.getSchemaHelper().getPrefix(
					targetNamespace,rootSchema));
		collectionElement.setAttribute(_TargetNameSpace_,targetNamespace);
		
		// Now add the includes and imports
		Iterator includes = XSDHelper.getSchemaHelper().getIncludes(rootSchema).iterator();
		// An include is recorded only when its schema resolves and its location maps to a
		// workspace file. The child's name is the URI of the mxsd file derived from that file.
		// Other includes are skipped without trace.
		while ( includes.hasNext()) {
			 XSDInclude include = (XSDInclude)includes.next();
			 XSDSchema incSchema = include.getResolvedSchema();
			 if ( incSchema == null ) continue;
			 String incTargetNamespace = incSchema.getTargetNamespace();
			 String schemaLocaton = include.getSchemaLocation();
			 IFile ifile = XSDHelper.getSchemaHelper().resolveSchemaLocation(rootSchema, schemaLocaton);
			 if ( ifile != null ){
			 	Element includeElement = fDocument.createElement(_XSDInclude_);
			 	collectionElement.appendChild(includeElement);
			 	IFile lxsd = MSGResourceHelper.getMXSDFileFromLangFile(ifile);
			 	String incSchemaHref = MSGResourceHelper.getURIForResource(lxsd);
			 	includeElement.setAttribute(_Name_,incSchemaHref);
			 	includeElement.setAttribute(_TargetNameSpace_,incTargetNamespace);
			 }
		} 
		
		Iterator imports = XSDHelper.getSchemaHelper().getImports(rootSchema).iterator();
		while ( imports.hasNext()) {
			 XSDImportImpl nextImport = (XSDImportImpl)imports.next();
			 // Asks the import to load its schema before its resolved schema is read on the next
			 // line.
			 nextImport.importSchema();
			 XSDSchema impSchema = ((XSDSchemaDirectiveImpl)nextImport).getResolvedSchema();
			 if ( impSchema == null ) continue;
			 String impTargetNamespace = impSchema.getTargetNamespace();
			 String schemaLocaton = ((XSDSchemaDirectiveImpl)nextImport).getSchemaLocation();
			 IFile ifile = XSDHelper.getSchemaHelper().resolveSchemaLocation(rootSchema, schemaLocaton);
			 if ( ifile != null ){
			 	// Imports are recorded like includes, with the same name and targetNamespace
			 	// attributes but the import tag.
			 	Element includeElement = fDocument.createElement(_XSDImport_);
			 	collectionElement.appendChild(includeElement);
				IFile lxsd = MSGResourceHelper.getMXSDFileFromLangFile(ifile);
				String incSchemaHref = MSGResourceHelper.getURIForResource(lxsd);
				includeElement.setAttribute(_Name_,incSchemaHref);
			 	includeElement.setAttribute(_TargetNameSpace_,impTargetNamespace);
			 }
		} 
		
		// The collection is attached and registered now; the children below are added to this same
		// live element, so the table entry sees them too.
		root.appendChild(collectionElement);
		//Now add the collection to the cache table
		fMRMsgCollectionTable.put(hrefWithNoRef.toString(), collectionElement);
		
		
		if ( collectionElement == null ) return null;
		
		// Now cache the MRMessages
		List messages = mrMsgCollection.getMRMessage();
		Iterator msgs = messages.iterator();
		
		MRMessageHelper mrMessageHelper = null;

		// A message is skipped when it has no element declaration or no href. Each kept message
		// becomes a message child named after its root element declaration, not after the
		// MRMessage, and gets one xwf child per XML message set rep.
		while ( msgs.hasNext()){
			MRMessage message = (MRMessage)msgs.next();
			mrMessageHelper = MRMessageHelper.getInstance();
			
			XSDNamedComponent rootElement = mrMessageHelper.getXSDElementDeclaration(message);
			if ( rootElement == null) continue;
			String rootElementName = rootElement.getName();
			URI messageHref = MSGResourceHelper.getHref(message);
			if (messageHref == null ) continue;
			Element messageElement = createNamedElement("message", //$NON-NLS-1$
					rootElementName,messageHref.toString());
			collectionElement.appendChild(messageElement);
			//Now add the physical reps
			refreshMRXMLMessageRep(messageElement,messageSet,(MRMessage)message);
		}
		
		
		// Now cache the Global Element Declarations
		List elementDecls = XSDHelper.getSchemaHelper().getGlobalElements(rootSchema);
		// Every global element that has an href becomes an element child. Its xwf and tds rep
		// children are added after the child is attached.
		for ( Iterator i = elementDecls.iterator(); i.hasNext();){
			 XSDElementDeclaration elDecl = (XSDElementDeclaration)i.next();
			 String elementDeclName = ((XSDNamedComponent)elDecl).getName();
			 URI elDecllHref = MSGResourceHelper.getHref(elDecl);
			 if ( elDecllHref == null ) continue;
			 Element xsdElementDeclaration = createNamedElement("element", //$NON-NLS-1$
					elementDeclName,elDecllHref.toString());
			 
			 /**
			  * If the global element declaration does not have an inline type refer it to it's global type
			  */
			 if ( elDecl.getAnonymousTypeDefinition() == null ){
			 	
			 	XSDTypeDefinition typeDefinition = elDecl.getTypeDefinition();
			 	// Only refer to the type if it has been resolved
			 	if ( ((EObject)typeDefinition).eContainer() != null ) {
			 	
			 		String typeName = ((XSDNamedComponent)typeDefinition).getName();
			 		// The namespace is taken from the root version of the schema that holds the
			 		// type, which is not rootSchema when the type comes from an imported schema.
			 		String typeNamespace = ((XSDConcreteComponent)typeDefinition).
			 					getSchema().getRootVersion().getTargetNamespace();
			 		// A type with no name is composed with an empty name instead of null.
			 		typeName = (typeName != null ? typeName : "" ); //$NON-NLS-1$
			 	
			 		MXSDPublicGlobalSymbolsAdapter urihelper = new MXSDPublicGlobalSymbolsAdapter();
			 		String uri = null;
			 	
			 		// The URI form is chosen by the type's class: complex types get the complex
			 		// form, and every other type definition gets the simple form.
			 		if ( typeDefinition instanceof XSDComplexTypeDefinition){
			 			// global complex type
			 			uri =  urihelper.composeUriForGlobalComplexType(messageSetName,typeNamespace,typeName);    	
			    	} 
			    	else  uri = urihelper.composeUriForGlobalSimpleType(messageSetName,typeNamespace,typeName);
			 	
			 		xsdElementDeclaration.setAttribute(_Type_,uri);
			 	}
			 }
			 
			 collectionElement.appendChild(xsdElementDeclaration);
			 
			 //Now add the physical reps
			 MRGlobalElement globalElement = (MRGlobalElement)mapperHelper.
						getOrCreateAndAddMRGlobalElement(elDecl);
			 refreshMRBaseElementRep(xsdElementDeclaration,messageSet,globalElement);
			 
		}
		
		// Now cache the GlobalComplexTypes
		List complexTypes = XSDHelper.getSchemaHelper().getGlobalComplexTypes(rootSchema);
		// Complex types are recorded with a name and an href only; no rep children are written for
		// them.
		for ( Iterator i = complexTypes.iterator(); i.hasNext();){
			 XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)i.next();
			 String complexTypeName = ((XSDNamedComponent)complexType).getName();
			 URI complexTypeHref = MSGResourceHelper.getHref(complexType);
			 if ( complexTypeHref == null ) continue;
			 
			 Element xsdComplexTypeDefinition = createNamedElement("complexType", //$NON-NLS-1$
					complexTypeName,complexTypeHref.toString());
			 collectionElement.appendChild(xsdComplexTypeDefinition);
			 
		}
		
		//Now cache the SimpleTypes Definitions
		List simpleTypes = XSDHelper.getSchemaHelper().getGlobalSimpleTypes(rootSchema);
		for ( Iterator i = simpleTypes.iterator(); i.hasNext();){
			 XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)i.next();
			 String simpleTypeName = ((XSDNamedComponent)simpleType).getName();
			 URI simpleTypeHref = MSGResourceHelper.getHref(simpleType);
			 if ( simpleTypeHref == null ) continue;
			 // The variety is stored as the name of its EMF enumerator literal.
			 String variety = ((AbstractEnumerator)simpleType.getVariety()).getName();			 
			 Element xsdSimpleTypeDefinition = createNamedElement("simpleType", //$NON-NLS-1$
					simpleTypeName,simpleTypeHref.toString());
			 xsdSimpleTypeDefinition.setAttribute(_Variety_,variety);
			 collectionElement.appendChild(xsdSimpleTypeDefinition);
			 
		}


		//Now cache the Named Model Groups
		List groups = XSDHelper.getSchemaHelper().getGlobalGroups(rootSchema);
		// Named model groups are recorded with a name and an href only.
		for ( Iterator i = groups.iterator(); i.hasNext();){
			 XSDModelGroupDefinition namedGroup = (XSDModelGroupDefinition)i.next();
			 String groupName = ((XSDNamedComponent)namedGroup).getName();
			 URI groupHref = MSGResourceHelper.getHref(namedGroup);
			 if ( groupHref == null ) continue;
			 
			 Element xsdGroupDefinition = createNamedElement("group", //$NON-NLS-1$
					groupName,groupHref.toString());
			 collectionElement.appendChild(xsdGroupDefinition);
			 
		}

		//Now cache the Global XSD Attribute Declarations
		List attributeDecls = XSDHelper.getSchemaHelper().getGlobalAttributes(rootSchema);
		// Global attributes get xwf and tds rep children, written by the MRGlobalAttribute
		// overload, which Java picks from the static type of globalAttribute.
		for ( Iterator i = attributeDecls.iterator(); i.hasNext();){
			 XSDAttributeDeclaration attDecl = (XSDAttributeDeclaration)i.next();
			 String attDeclName = ((XSDNamedComponent)attDecl).getName();
			 URI attrDecllHref = MSGResourceHelper.getHref(attDecl);
			 if ( attrDecllHref == null ) continue;
			 Element xsdAttributeDeclaration = createNamedElement("attribute", //$NON-NLS-1$
					attDeclName,attrDecllHref.toString());
			 collectionElement.appendChild(xsdAttributeDeclaration);
			 
			 //Now add the physical reps
			 MRGlobalAttribute globalAttribute = (MRGlobalAttribute)mapperHelper.
						getOrCreateAndAddMRGlobalAttribute(attDecl);
			 refreshMRBaseElementRep(xsdAttributeDeclaration,messageSet,globalAttribute);
			 
		}

		//Now cache the Named Attribute Group
		List attributeGroups = XSDHelper.getSchemaHelper().getGlobalAttributeGroups(rootSchema);
		// Attribute groups are recorded with a name and an href only.
		for ( Iterator i = attributeGroups.iterator(); i.hasNext();){
			 XSDAttributeGroupDefinition attGrpDecl = (XSDAttributeGroupDefinition)i.next();
			 String attGrpDeclName = ((XSDNamedComponent)attGrpDecl).getName();
			 URI attrGrpDecllHref = MSGResourceHelper.getHref(attGrpDecl);
			 if ( attrGrpDecllHref == null ) continue;
			 Element xsdAttributeGroupDefinition = createNamedElement("attributeGroup", //$NON-NLS-1$
					attGrpDeclName,attrGrpDecllHref.toString());
			 collectionElement.appendChild(xsdAttributeGroupDefinition);
			 
		}

		
		// Listeners are notified only after every child is in place, with the URI of the file that
		// holds the root schema.
		this.fireContentChanged(MSGResourceHelper.getIFileFromEMFObject(rootSchema));
		return collectionElement;
	}
	
	/**
	 * Adds one xwf child to the message element for each XML message set rep of the set. Each
	 * child records the XML name, render option, id attribute name, its namespace and value as
	 * resolved for that rep, and names the rep in messageSetDefaultRep. getMRMessages reads these
	 * back. No tds children are written for messages.
	 */
	private void refreshMRXMLMessageRep(Element messageElement,MRMessageSet messageSet, MRMessage mrMessage){
		
		MRMessageSetRepHelper messageSetRepHelper = new MRMessageSetRepHelper(messageSet);
		// The physical rep helper is built on the message's container, which the cast requires to
		// be an MRMsgCollection.
		MRXMLPhysicalRepHelper physRepHelper = new MRXMLPhysicalRepHelper((MRMsgCollection)((EObject)mrMessage).eContainer());
		List messageSetXMLReps = messageSetRepHelper.getMRXMLMessageSetRep();
		Iterator messageSetReps = messageSetXMLReps.iterator();
		while ( messageSetReps.hasNext()){
			MRXMLMessageSetRep nextMessageSetRep = (MRXMLMessageSetRep)messageSetReps.next();
			MRXMLMessageRepHelper xmlMessageRepHelper = 
							physRepHelper.getMRXMLMessageRepHelper(mrMessage,nextMessageSetRep);
			Element xmlPhysicalElement = fDocument.createElement(_XML_WIRE_FORMAT_);
			xmlPhysicalElement.setAttribute("xmlName",xmlMessageRepHelper.getXmlName(mrMessage)); //$NON-NLS-1$
			xmlPhysicalElement.setAttribute("render", //$NON-NLS-1$
					((AbstractEnumerator)xmlMessageRepHelper.getMRXMLMessageRep().getRender()).getName()  );
			xmlPhysicalElement.setAttribute("idAttrName",xmlMessageRepHelper.getMRXMLMessageRep().getIdAttrName() ); //$NON-NLS-1$
			xmlPhysicalElement.setAttribute("idAttrNameNSURI",xmlMessageRepHelper.getMRXMLMessageRep().getIdAttrNameNSURI() ); //$NON-NLS-1$
			xmlPhysicalElement.setAttribute("idAttrValue",xmlMessageRepHelper.getIdAttrValue(mrMessage) ); //$NON-NLS-1$
			xmlPhysicalElement.setAttribute("messageSetDefaultRep",((ENamedElement)nextMessageSetRep).getName()); //$NON-NLS-1$
			messageElement.appendChild(xmlPhysicalElement);
		}					
	}
	
	/**
	 * Returns without writing anything when the MR element has no element declaration. Otherwise
	 * it writes one xwf child per XML rep, with the XML name, and one tds child per TDS rep, with
	 * the tag. Both kinds name their rep in messageSetDefaultRep, and getGlobalElementDeclarations
	 * reads both back.
	 */
	private void refreshMRBaseElementRep(Element elementDeclElement,MRMessageSet messageSet, MRGlobalElement mrElement){
		
		MRMessageSetRepHelper messageSetRepHelper = new MRMessageSetRepHelper(messageSet);
		MRBaseHelper helper = new MRBaseHelper();
		XSDElementDeclaration elementDeclaration = helper.getElementDeclaration(mrElement);
		if ( elementDeclaration == null ) return;
		// Both rep helpers are built on the collection that MRMsgCollectionHelper finds for this
		// element.
		MRXMLPhysicalRepHelper xrepHelper = new MRXMLPhysicalRepHelper((MRMsgCollection)MRMsgCollectionHelper.
				getInstance().getMRMsgCollection(mrElement));
		List messageSetXMLReps = messageSetRepHelper.getMRXMLMessageSetRep();
		Iterator msgSetReps = messageSetXMLReps.iterator();

		while ( msgSetReps.hasNext()){
			MRXMLMessageSetRep nextMessageSetRep = (MRXMLMessageSetRep)msgSetReps.next();
			MRBaseXMLElementRepHelper elementRepHelper = 
					xrepHelper.getMRXMLElementRepHelper(mrElement,nextMessageSetRep);
			Element xmlPhysicalElement = fDocument.createElement(_XML_WIRE_FORMAT_);
			xmlPhysicalElement.setAttribute("xmlName", //$NON-NLS-1$
							elementRepHelper.getXmlName(elementDeclaration));
			xmlPhysicalElement.setAttribute("messageSetDefaultRep", //$NON-NLS-1$
							((ENamedElement)nextMessageSetRep).getName());						  
			elementDeclElement.appendChild(xmlPhysicalElement);
		}					 		
		
		MRTDSPhysicalRepHelper trepHelper = new MRTDSPhysicalRepHelper((MRMsgCollection)MRMsgCollectionHelper.
				getInstance().getMRMsgCollection(mrElement));
		List messageSetTDSReps = messageSetRepHelper.getMRTDSMessageSetRep();
		Iterator tdsMsgSetReps = messageSetTDSReps.iterator();
		
		while ( tdsMsgSetReps.hasNext()){
			MRTDSMessageSetRep nextMessageSetRep = (MRTDSMessageSetRep)tdsMsgSetReps.next();
			MRBaseTDSElementRepHelper elementRepHelper = 
					trepHelper.getMRTDSElementRepHelper(mrElement,nextMessageSetRep);
			Element xmlPhysicalElement = fDocument.createElement(_TDS_WIRE_FORMAT_);
			xmlPhysicalElement.setAttribute("tag", //$NON-NLS-1$
							elementRepHelper.getMRBaseTDSElementRep().getTag());
			xmlPhysicalElement.setAttribute("messageSetDefaultRep", //$NON-NLS-1$
							((ENamedElement)nextMessageSetRep).getName());						  
			elementDeclElement.appendChild(xmlPhysicalElement);
		}					 		
	}
	/**
	 * Same steps as the element overload, using the attribute rep helpers. It returns early when
	 * the MR attribute has no attribute declaration. getGlobalAttributeDeclarations reads these
	 * children back.
	 */
	private void refreshMRBaseElementRep(Element elementDeclElement,MRMessageSet messageSet, MRGlobalAttribute mrAttribute){
		
		MRMessageSetRepHelper messageSetRepHelper = new MRMessageSetRepHelper(messageSet);
		MRBaseHelper helper = new MRBaseHelper();
		XSDAttributeDeclaration attributeDeclaration = helper.getAttributeDeclaration(mrAttribute);
		if ( attributeDeclaration == null ) return;
		MRXMLPhysicalRepHelper xrepHelper = new MRXMLPhysicalRepHelper((MRMsgCollection)MRMsgCollectionHelper.
				getInstance().getMRMsgCollection(mrAttribute));
		List messageSetXMLReps = messageSetRepHelper.getMRXMLMessageSetRep();
		Iterator msgSetReps = messageSetXMLReps.iterator();

		while ( msgSetReps.hasNext()){
			MRXMLMessageSetRep nextMessageSetRep = (MRXMLMessageSetRep)msgSetReps.next();
			MRBaseXMLElementRepHelper attributeRepHelper = 
					xrepHelper.getMRXMLAttributeRepHelper(mrAttribute,nextMessageSetRep);
			Element xmlPhysicalElement = fDocument.createElement(_XML_WIRE_FORMAT_);
			xmlPhysicalElement.setAttribute("xmlName", //$NON-NLS-1$
					attributeRepHelper.getXmlName(attributeDeclaration));
			xmlPhysicalElement.setAttribute("messageSetDefaultRep", //$NON-NLS-1$
					((ENamedElement)nextMessageSetRep).getName());						  
			elementDeclElement.appendChild(xmlPhysicalElement);
		}					 		
		
		MRTDSPhysicalRepHelper trepHelper = new MRTDSPhysicalRepHelper((MRMsgCollection)MRMsgCollectionHelper.
				getInstance().getMRMsgCollection(mrAttribute));
		List messageSetTDSReps = messageSetRepHelper.getMRTDSMessageSetRep();
		Iterator tdsMsgSetReps = messageSetTDSReps.iterator();
		
		while ( tdsMsgSetReps.hasNext()){
			MRTDSMessageSetRep nextMessageSetRep = (MRTDSMessageSetRep)tdsMsgSetReps.next();
			MRBaseTDSElementRepHelper elementRepHelper = 
					trepHelper.getMRTDSAttributeRepHelper(mrAttribute,nextMessageSetRep);
			Element xmlPhysicalElement = fDocument.createElement(_TDS_WIRE_FORMAT_);
			xmlPhysicalElement.setAttribute("tag", //$NON-NLS-1$
					elementRepHelper.getMRBaseTDSElementRep().getTag());
			xmlPhysicalElement.setAttribute("messageSetDefaultRep", //$NON-NLS-1$
					((ENamedElement)nextMessageSetRep).getName());						  
			elementDeclElement.appendChild(xmlPhysicalElement);
		}					 		
	}

	

	/**
	 * @see IMessageSetCache#refreshPluginCache(MRMessageSet)
	 */
	public Element refreshPluginCache(MRMessageSet messageSet) throws MSGModelException {

		// Just return if the MRMessageSet is null
		if ( messageSet == null ) return null;
		
		// Only the three attributes of the MRMessageSet element are updated; collections are
		// untouched. Unlike refreshCache(MRMessageSet), no listener is notified. This requires
		// fMRMessageSet to be non-null.
		String messageSetName = ((ENamedElement)messageSet).getName();
		// The id string is formed by MessageSetUtils from the set's current message set id.
		String messageSetID = MessageSetUtils.getMessageSetIDString(messageSet.getCurrentMessageSetId());
		
		this.fMRMessageSet.setAttribute(_Name_, messageSetName);
		this.fMRMessageSet.setAttribute(_MessageSetID_, messageSetID);	
		this.fMRMessageSet.setAttribute(_MessageSetRuntimeParser_, 
												messageSet.getParserDomain());
		return this.fMRMessageSet;
	}

	/**
	 * @see IMessageSetCache#refreshCache(MRMessageSet)
	 */
	public Element refreshCache(MRMessageSet messageSet) throws MSGModelException {

		// Just return if the MRMessageSet is null
		if ( messageSet == null ) return null;
		
		//Retrieve the Message Set details
		
		MessageSetHelper messageSetHelper = new MessageSetHelper(messageSet);
		// Sets the same three attributes as refreshPluginCache, but reads the id through
		// MessageSetHelper, then notifies listeners with the message set file.
		String messageSetName = ((ENamedElement)messageSet).getName();
		String messageSetID = messageSetHelper.getCurrentMessageSetIDString();
		
		this.fMRMessageSet.setAttribute(_Name_, messageSetName);
		this.fMRMessageSet.setAttribute(_MessageSetID_, messageSetID);	
		this.fMRMessageSet.setAttribute(_MessageSetRuntimeParser_, 
												messageSetHelper.getMessageSet().getParserDomain());

		this.fireContentChanged(messageSetHelper.getMessageSetFile());
		return this.fMRMessageSet;
	}

	/**
	 * @see IMessageSetCache#removeMRMsgCollectionFromCache(IFile)
	 */
	public void removeMRMsgCollectionFromCache(IFile file) throws MSGModelException{
		
		// The key is the file's resource URI, so it must equal the href that refreshCache recorded
		// for that schema; otherwise nothing is removed from the document.
		String hrefWithNoRef = MSGResourceHelper.getURIForResource(file);
		Node root = fDocument.getDocumentElement();				
		
		// Remove the old cached object from the table
		Object mrCollection = fMRMsgCollectionTable.get(hrefWithNoRef.toString());
		// If removeChild throws, the error is traced and rethrown as MSGModelException 122,
		// carrying the name of the message set found from the file's folder. The finally clause
		// still drops the table entry, but the throw skips fireResourceRemoved.
		if ( mrCollection != null){
			try{
				root.removeChild((Element)mrCollection);
				MSGTrace.info(this,"refreshCache()",
						"Removing old cache objects MRMsgCollection = "+((Element)mrCollection).getAttribute(_Href_));
			}
			catch(DOMException e){
				MSGTrace.error(this,"refreshCache()",
						"Error removing Element = "+((Element)mrCollection).getAttribute(_Href_),e);
				IFolder messageSetFolder = MessageSetUtils.getMessageSetFolder(file);
				MessageSetHelper mshelper = new MessageSetHelper(messageSetFolder);
				String msNam = mshelper.getMessageSetName();
				Object[] traceStrings = {msNam};
		        throw new MSGModelException(122,
		        								msNam,traceStrings,traceStrings,e);

			}
			// Now remove the href from the table.
			finally{
				fMRMsgCollectionTable.remove(hrefWithNoRef.toString());
			}						
		}

		// Listeners are told of the removal even when no collection was cached for the file.
		this.fireResourceRemoved(file);

	}
	
		
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.IDOMListener#handleElement(Element)
	 */
	public void handleElement(Element element) {
		// The walker calls this for each element. An MRMsgCollection is indexed by href, and a
		// later element with the same href replaces the earlier entry. The last MRMessageSet
		// element seen becomes fMRMessageSet.
		if ( element.getNodeName().equals(_MRMsgCollection_)){
			String href = element.getAttribute(_Href_);
			// If the href is not null let's put it into the table
			if ( href != null ) fMRMsgCollectionTable.put(href, element);
		}
		else if ( element.getNodeName().equals(_MRMessageSet_)){
			this.fMRMessageSet = element;
		}
	}


	/**
	 * @see IMessageSetCache#getTargetNamespaceURIs()
	 */
	public HashSet getTargetNamespaceURIs(){
		// Collects the non-empty target namespaces of all cached collections. The set drops
		// duplicates when several schemas share a namespace, and its iteration order is
		// unspecified.
		HashSet allURIs = new HashSet();
		Enumeration en = this.fMRMsgCollectionTable.elements();
		while ( en.hasMoreElements()){
			Element nle = (Element)en.nextElement();
			String targetNamespace = nle.getAttribute(_TargetNameSpace_);
			if ( targetNamespace == null || targetNamespace.equals("")) continue; //$NON-NLS-1$
			allURIs.add(targetNamespace);
		}
		return allURIs;
	}

	/**
	 * @see IMessageSetCache#getTargetNamespacePrefixURIPairs()
	 */
	public List getTargetNamespacePrefixURIPairs(){
		// Keeps one pair per collection, so a namespace shared by two schemas appears twice, each
		// time with its own recorded prefix.
		List tnpPairs = new ArrayList();
		Enumeration en = this.fMRMsgCollectionTable.elements();
		while ( en.hasMoreElements()){
			Element nle = (Element)en.nextElement();
			String targetNamespace = nle.getAttribute(_TargetNameSpace_);
			String targetNamespacePrefix = nle.getAttribute(_Prefix_);
			if ( targetNamespace == null || targetNamespace.equals("")) continue; //$NON-NLS-1$
			tnpPairs.add(new NamespacePreferredPrefixPair(
								targetNamespacePrefix,targetNamespace,true));
		}
		return tnpPairs;
	}
	
	/**
	 * @see IMessageSetCache#getMRMessages(String)
	 */
	public List getMRMessages(String uri){
		// Builds message cache objects for the namespace, then attaches an MRXMLMessageRepCache
		// for each xwf descendant of each message element. Every call builds new objects from the
		// document; nothing is kept between calls.
		List mrMessageList = 
			internalGetAllGlobalConstructs(MRMessageCache.class,"message",uri); //$NON-NLS-1$
		Iterator iter = mrMessageList.iterator();
		while ( iter.hasNext()){
			MRMessageCache mrMessageCache = (MRMessageCache)iter.next();
			MSGNamedComponent msgNamedComp = (MSGNamedComponent)mrMessageCache;
			Element messageElement = ((MSGNamedComponent)msgNamedComp).getElement();
			NodeList xmlMsgReps = messageElement.getElementsByTagName(_XML_WIRE_FORMAT_);
			if ( xmlMsgReps != null ){
				int numXML = xmlMsgReps.getLength();
				for ( int i = 0; i < numXML; i++ ){
					Element xmlElement = (Element)xmlMsgReps.item(i);
					MRXMLMessageRepCache xmlMsgRepCache = new MRXMLMessageRepCache(xmlElement);
					((MRMessageCache)mrMessageCache).addMRXMLMessageRepCache(xmlMsgRepCache);
				}
			}
		}
		return mrMessageList;
	}
	
	/**
	 * A null uri is treated as the no-namespace entries. The search is linear over the name-sorted
	 * list and returns the first match. If two schemas in one namespace declare the same name, the
	 * stable sort keeps them in table enumeration order, and the earlier one wins. name must not
	 * be null.
	 */
	public AttributeDeclarationCache getGlobalAttributeDeclaration(String uri,String name){
		
		if ( uri == null ) uri = ""; //$NON-NLS-1$
		Iterator iter = getGlobalAttributeDeclarations(uri).iterator();
		while ( iter.hasNext()){
			AttributeDeclarationCache adCache = 
					(AttributeDeclarationCache)iter.next();
			if ( name.equals(((MSGNamedComponent)adCache).getName()))
				return adCache;
		}
		return null;
	}

	/**
	 * Same lookup as getGlobalAttributeDeclaration, over attribute group definitions.
	 */
	public AttributeGroupDefinitionCache getGlobalAttributeGroupDefinition(String uri,String name){
		
		if ( uri == null ) uri = ""; //$NON-NLS-1$
		Iterator iter = getGlobalAttributeGroupDefinitions(uri).iterator();
		while ( iter.hasNext()){
			AttributeGroupDefinitionCache agdCache = 
					(AttributeGroupDefinitionCache)iter.next();
			if ( name.equals(((MSGNamedComponent)agdCache).getName()))
				return agdCache;
		}
		return null;
	}

	/**
	 * Same lookup over complex type definitions; a missing name gives null.
	 */
	public ComplexTypeDefinitionCache getGlobalComplexTypeDefinition(String uri,String name){
		
		if ( uri == null ) uri = ""; //$NON-NLS-1$
		Iterator iter = getGlobalComplexTypeDefinitions(uri).iterator();
		while ( iter.hasNext()){
			ComplexTypeDefinitionCache ctdCache = 
					(ComplexTypeDefinitionCache)iter.next();
			if ( name.equals(((MSGNamedComponent)ctdCache).getName()))
				return ctdCache;
		}
		return null;
	}

	/**
	 * Same lookup over element declarations. The returned entry carries its xwf and tds rep
	 * caches, because getGlobalElementDeclarations attaches them.
	 */
	public ElementDeclarationCache getGlobalElementDeclaration(String uri,String name){
		
		if ( uri == null ) uri = ""; //$NON-NLS-1$
		Iterator iter = getGlobalElementDeclarations(uri).iterator();
		while ( iter.hasNext()){
			ElementDeclarationCache edCache = 
					(ElementDeclarationCache)iter.next();
			if ( name.equals(((MSGNamedComponent)edCache).getName()))
				return edCache;
		}
		return null;
	}

	/**
	 * Same lookup over named model group definitions.
	 */
	public ModelGroupDefinitionCache getGlobalModelGroupDefinition(String uri,String name){
		
		if ( uri == null ) uri = ""; //$NON-NLS-1$
		Iterator iter = getGlobalModelGroupDefinitions(uri).iterator();
		while ( iter.hasNext()){
			ModelGroupDefinitionCache mgdCache = 
					(ModelGroupDefinitionCache)iter.next();
			if ( name.equals(((MSGNamedComponent)mgdCache).getName()))
				return mgdCache;
		}
		return null;
	}

	/**
	 * Same lookup over simple type definitions.
	 */
	public SimpleTypeDefinitionCache getGlobalSimpleTypeDefinition(String uri,String name){
		
		if ( uri == null ) uri = ""; //$NON-NLS-1$
		Iterator iter = getGlobalSimpleTypeDefinitions(uri).iterator();
		while ( iter.hasNext()){
			SimpleTypeDefinitionCache stdCache = 
					(SimpleTypeDefinitionCache)iter.next();
			if ( name.equals(((MSGNamedComponent)stdCache).getName()))
				return stdCache;
		}
		return null;
	}

	/**
	 * Searches messages in every namespace through "*", so only the name identifies a message. If
	 * several share a name, the first in collator order is returned.
	 */
	public MRMessageCache getMRMessage(String name){
		
		Iterator iter = getMRMessages("*").iterator(); //$NON-NLS-1$
		while ( iter.hasNext()){
			MRMessageCache mrMessageCache = 
					(MRMessageCache)iter.next();
			if ( name.equals(((MSGNamedComponent)mrMessageCache).getName()))
				return mrMessageCache;
		}
		return null;
	}

	/**
	 * @see IMessageSetCache#getGlobalElementDeclarations(String)
	 */
	public List getGlobalElementDeclarations(String uri){
		// Attaches an MRBaseXMLElementRepCache for each xwf descendant and an
		// MRBaseTDSElementRepCache for each tds descendant of every element entry. These are the
		// children written by the MRGlobalElement overload of refreshMRBaseElementRep.
		List globalElementDeclList = 
			internalGetAllGlobalConstructs(ElementDeclarationCache.class,"element",uri); //$NON-NLS-1$
		
		Iterator iter = globalElementDeclList.iterator();
		while ( iter.hasNext()){
			ElementDeclarationCache mrMessageCache = (ElementDeclarationCache)iter.next();
			MSGNamedComponent msgNamedComp = (MSGNamedComponent)mrMessageCache;
			Element messageElement = ((MSGNamedComponent)msgNamedComp).getElement();
			NodeList xmlMsgReps = messageElement.getElementsByTagName(_XML_WIRE_FORMAT_);
			if ( xmlMsgReps != null ){
				int numXML = xmlMsgReps.getLength();
				for ( int i = 0; i < numXML; i++ ){
					Element xmlElement = (Element)xmlMsgReps.item(i);
					MRBaseXMLElementRepCache xmlMsgRepCache = new MRBaseXMLElementRepCache(xmlElement);
					((ElementDeclarationCache)mrMessageCache).addMRBaseXMLElementRepCache(xmlMsgRepCache);
				}
			}

			NodeList tdsMsgReps = messageElement.getElementsByTagName(_TDS_WIRE_FORMAT_);
			if ( tdsMsgReps != null ){
				int numTDS = tdsMsgReps.getLength();
				for ( int i = 0; i < numTDS; i++ ){
					Element tdsElement = (Element)tdsMsgReps.item(i);
					MRBaseTDSElementRepCache tdsMsgRepCache = new MRBaseTDSElementRepCache(tdsElement);
					((ElementDeclarationCache)mrMessageCache).addMRBaseTDSElementRepCache(tdsMsgRepCache);
				}
			}
		}
		return globalElementDeclList;
	}
	
	/**
	 * @see IMessageSetCache#getGlobalComplexTypeDefinitions(String)
	 */
	public List getGlobalComplexTypeDefinitions(String uri){
		// No reps are attached, matching refreshCache, which writes none for complex types.
		return 
			internalGetAllGlobalConstructs(ComplexTypeDefinitionCache.class,"complexType",uri); //$NON-NLS-1$
	}
	/**
	 * @see IMessageSetCache#getGlobalAttributeDeclarations(String)
	 */
	public List getGlobalAttributeDeclarations(String uri){
		// Attaches xwf and tds rep caches to each attribute entry, in the same way as for element
		// declarations.
		List globalAttributeDeclList =  
			internalGetAllGlobalConstructs(AttributeDeclarationCache.class,"attribute",uri); //$NON-NLS-1$
		Iterator iter = globalAttributeDeclList.iterator();
		while ( iter.hasNext()){
			AttributeDeclarationCache mrMessageCache = (AttributeDeclarationCache)iter.next();
			MSGNamedComponent msgNamedComp = (MSGNamedComponent)mrMessageCache;
			Element messageElement = ((MSGNamedComponent)msgNamedComp).getElement();
			NodeList xmlMsgReps = messageElement.getElementsByTagName(_XML_WIRE_FORMAT_);
			if ( xmlMsgReps != null ){
				int numXML = xmlMsgReps.getLength();
				for ( int i = 0; i < numXML; i++ ){
					Element xmlElement = (Element)xmlMsgReps.item(i);
					MRBaseXMLElementRepCache xmlMsgRepCache = new MRBaseXMLElementRepCache(xmlElement);
					((AttributeDeclarationCache)mrMessageCache).addMRBaseXMLElementRepCache(xmlMsgRepCache);
				}
			}

			NodeList tdsMsgReps = messageElement.getElementsByTagName(_TDS_WIRE_FORMAT_);
			if ( tdsMsgReps != null ){
				int numTDS = tdsMsgReps.getLength();
				for ( int i = 0; i < numTDS; i++ ){
					Element tdsElement = (Element)tdsMsgReps.item(i);
					MRBaseTDSElementRepCache tdsMsgRepCache = new MRBaseTDSElementRepCache(tdsElement);
					((AttributeDeclarationCache)mrMessageCache).addMRBaseTDSElementRepCache(tdsMsgRepCache);
				}
			}
		}
		return globalAttributeDeclList;
	}
	/**
	 * @see IMessageSetCache#getGlobalAttributeGroupDefinitions(String)
	 */
	public List getGlobalAttributeGroupDefinitions(String uri){
		// Attribute groups carry no rep children, so the constructs are returned as built.
		return 
			internalGetAllGlobalConstructs(AttributeGroupDefinitionCache.class,"attributeGroup",uri); //$NON-NLS-1$
	}
	/**
	 * @see IMessageSetCache#getGlobalSimpleTypeDefinitions(String)
	 */
	public List getGlobalSimpleTypeDefinitions(String uri){
		// Each simple type construct is built from its simpleType element, which also holds the
		// variety attribute.
		return 
			internalGetAllGlobalConstructs(SimpleTypeDefinitionCache.class,"simpleType",uri); //$NON-NLS-1$
	}

	/**
	 * @see IMessageSetCache#getGlobalModelGroupDefinitions(String)
	 */
	public List getGlobalModelGroupDefinitions(String uri){
		// Model groups are stored under the group tag by refreshCache.
		return 
			internalGetAllGlobalConstructs(ModelGroupDefinitionCache.class,"group",uri); //$NON-NLS-1$
	}

	/**
	 * Looks at every cached collection whose targetNamespace equals uri, or at all of them when
	 * uri is "*". For each descendant with the given tag it builds one constructClass instance
	 * through the public (MXSDCache, Element) constructor. Any failure to build one is traced and
	 * that construct is left out, so the result can hold fewer entries than there are matching
	 * elements.
	 */
	private final List internalGetAllGlobalConstructs(Class constructClass,String constructTagName,String uri){
		
		List allGlobalConstructs = new ArrayList();
		
		// A null uri matches collections recorded with an empty targetNamespace, that is, schemas
		// without a namespace.
		if ( uri == null ) uri = ""; //$NON-NLS-1$
		
		Enumeration en = this.fMRMsgCollectionTable.elements();
		// Holds one MXSDCache per href for this call only, so all constructs from one collection
		// share an instance.
		HashMap collectionsWithProcessedSchememas = new HashMap();
		
		while ( en.hasMoreElements()){
			Element nle = (Element)en.nextElement();
			String targetNamespace = nle.getAttribute(_TargetNameSpace_);
			// If the uri is * we want all constructs for any target namespace
			if ( "*".equals(uri) || uri.equals(targetNamespace)){ //$NON-NLS-1$
				nle.getAttribute(_Prefix_);
				String href = nle.getAttribute(_Href_);
				MXSDCache mxsdCache = (MXSDCache)collectionsWithProcessedSchememas.get(href);
				if ( mxsdCache == null ){
					mxsdCache = new MXSDCache(this,href);
					collectionsWithProcessedSchememas.put(href,mxsdCache);
				}
				NodeList globalAtributeList = 
					nle.getElementsByTagName(constructTagName);
				if ( globalAtributeList != null){
					int length = globalAtributeList.getLength();
					for ( int i =0; i < length; i++ ){
						try {
							// The constructor is looked up by reflection for each element;
							// constructClass must declare it as public with exactly these
							// parameter types.
							Class[] typeClassArray = {MXSDCache.class,Element.class};
							Constructor constructor = 
									constructClass.getConstructor(typeClassArray);
							Object[] argObjectArray = {mxsdCache,(Element)globalAtributeList.item(i)};
							MSGNamedComponent mrcomponent = (MSGNamedComponent)constructor.newInstance(argObjectArray);
							allGlobalConstructs.add(mrcomponent);
						} catch (Exception e) {
							MSGTrace.error(this,"internalGetAllGlobalConstructs",e.toString());
						}
						
					}					
				}
			}	
		}
		// The result is a new list sorted by name with the Comparator.
		return sortMSGNamedComponents(allGlobalConstructs);
	}
	
	/**
	 * @see IMessageSetCache#getMXSDCache(IFile)
	 */
	public IMXSDCache getMXSDCache(IFile mXSDFile){
		// Builds a new MXSDCache for the file's resource URI on each call, without checking that
		// the table holds that URI.
		String hrefNoRef = MSGResourceHelper.getURIForResource(mXSDFile);
		MXSDCache mxsdCache = new MXSDCache(this,hrefNoRef);
		return mxsdCache;
	}
	
	/**
	 * @return the table of cached MRMsgCollection elements keyed by href
	 */
	protected Hashtable getMRMsgCollectionTable(){
		// Returns the live table, not a copy; changes made through it affect every lookup.
		return this.fMRMsgCollectionTable;
	}
	

	/**
	 * Method filterWMQI21SimpleTypes.
	 * @param msgNamedComponentList
	 * @return List
	 */
	public List filterWMQI21SimpleTypes(List msgNamedComponentList){
		// Removes the components whose mxsd file is the one that MSGModelPluginFilesHelper reports
		// for this message set's name.
		return filterList(MSGModelPluginFilesHelper.getInstance().getWMQI21MXSDUri(getMessageSetName()), msgNamedComponentList);
	}
	
	/**
	 * Method filterList.
	 * @param mxsdURI
	 * @param msgNamedComponentList
	 * @return List
	 */
	public List filterList(String mxsdURI, List msgNamedComponentList){
		
		// Returns a new list holding each IMSGNamedComponent whose mxsd href, compared as a Path,
		// differs from mxsdURI. Items of any other type are dropped, and the input list is left
		// unchanged.
		List filteredGlobalCollection = new ArrayList();
		if ( mxsdURI == null && msgNamedComponentList == null ) return filteredGlobalCollection;
		
		Path path = new Path(mxsdURI);
		
		for (Iterator i = msgNamedComponentList.iterator(); i.hasNext();) {
		  Object object = i.next();
			if ( object instanceof IMSGNamedComponent){
				MSGNamedComponent global = (MSGNamedComponent)object;
				String mxsd = global.getMXSDFileHref();
				Path globalPath = new Path(mxsd);
				if ( !path.equals(globalPath) )
				  filteredGlobalCollection.add(global);
		  }
		}		
		return filteredGlobalCollection;
	}

	/**
	 * 
	 * This method will add elements to the List, in sorted order.
	 * 
	 * @param list
	 * @param que
	 */
	public static void addToSortedList(List list, MSGNamedComponent que) {

		// When no equal name exists, binarySearch returns minus the insertion point minus one; for
		// example -3 gives index 2. When an equal name exists, the new item goes in at the found
		// index, ahead of that match. The list must already be sorted with this Comparator.
		int idx = Collections.binarySearch(list, que, new Comparator());
		if (idx < 0) {
			idx = -(idx + 1);
		}
		list.add(idx, que);
	}

	/**
	 * 
	 * Sorts the components by name using the Comparator below.
	 * 
	 * @param coll
	 * @return
	 */
	public List sortMSGNamedComponents(Collection coll) {

		// Arrays.sort on objects is a stable merge sort, so components with equal names keep their
		// order in coll. The input collection is not changed.
		Object[] el = coll.toArray();
		Arrays.sort(el, new Comparator());

		List list = new ArrayList();
		for (int i = 0; i < el.length; i++) {
			list.add(el[i]);
		}
		return list;
	}
	
	/**
	 * The new element is not attached; every caller appends it to a collection element itself.
	 */
	private Element createNamedElement(String tag,String name,String href){
		
		Element element = fDocument.createElement(tag);
		element.setAttribute(_Name_,name);
		element.setAttribute(_Href_,href);
		return element;
	}
	
	/**
	 * @see IMessageSetCache#addMessageSetCacheListener(IMessageSetCacheListener)
	 */
	public void addMessageSetCacheListener(IMessageSetCacheListener messageSetCacheListener) {
		// Registered listeners receive the content-changed and resource-removed events fired
		// below.
		fListeners.add(messageSetCacheListener);
	}

	/**
	 * @see IMessageSetCache#removeMessageSetCacheListener(IMessageSetCacheListener)
	 */
	public void removeMessageSetCacheListener(IMessageSetCacheListener messageSetCacheListener) {
		// Removes a listener so it gets no further events.
		fListeners.remove(messageSetCacheListener);
	}
	
	public void fireContentChanged(IFile uri) {
		// Iterates over the array returned by getListeners, so a listener that adds or removes
		// listeners during notification does not change this loop. The file is converted to its
		// resource URI for each listener.
		Object[] listeners = fListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((IMessageSetCacheListener) listeners[i]).handleContentChanged(this, MSGResourceHelper.getURIForResource(uri));
		}
	}

	/**
	 * Notifies each listener with the removed file's resource URI, in the same way as
	 * fireContentChanged.
	 */
	public void fireResourceRemoved(IFile uri) {
		Object[] listeners = fListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((IMessageSetCacheListener) listeners[i]).handleResourceRemoved(this, MSGResourceHelper.getURIForResource(uri));
		}
	}

	/**
	 * Writes the whole document through the walker to fCacheFile. Any failure is traced and
	 * rethrown as MSGModelException 123 carrying the file's absolute path.
	 */
	final public void serializeCache() throws MSGModelException {
		try {
			this.fDOMWalker.serialize(this.fCacheFile);
		} catch (Exception e) {
			MSGTrace.error(this,"serializeCache()","Error saving cache file "+fCacheFile.getAbsoluteFile().toString(),e);
			Object[] traceStrings = {this.fCacheFile.getAbsolutePath()};
            throw new MSGModelException(123,
            								fCacheFile.getAbsolutePath(),traceStrings,traceStrings,e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.IMessageSetCache#getNamedComponent(java.lang.String, java.lang.String, java.lang.String)
	 */
	public IMSGNamedComponent getNamedComponent(String type, String targetNamespace, String localName) {
		// Dispatches on the same tag strings that refreshCache writes. Message lookups ignore
		// targetNamespace, and an unknown type returns null.
		if ( "message".equals(type)){ //$NON-NLS-1$
			return getMRMessage(localName);
		}
		else if ( "complexType".equals(type)){ //$NON-NLS-1$
			return getGlobalComplexTypeDefinition(targetNamespace,localName);
		}
		else if ( "simpleType".equals(type)){ //$NON-NLS-1$
			return getGlobalSimpleTypeDefinition(targetNamespace,localName);
		}
		else if ( "attributeGroup".equals(type)){ //$NON-NLS-1$
			return getGlobalAttributeGroupDefinition(targetNamespace,localName);
		}
		else if ( "group".equals(type)){ //$NON-NLS-1$
			return getGlobalModelGroupDefinition(targetNamespace,localName);
		}
		else if ( "element".equals(type)){ //$NON-NLS-1$
			return getGlobalElementDeclaration(targetNamespace,localName);
		}
		else if ( "attribute".equals(type)){ //$NON-NLS-1$
			return getGlobalAttributeDeclaration(targetNamespace,localName);
		}

		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.IMessageSetCache#getNamespace(java.lang.String)
	 */
	public IMessageSetNamespaceCache getNamespace(String targetNamespace) {
		// Returns a new namespace view on each call, built on this cache.
		return new MessageSetNamespaceCache(this,targetNamespace);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.IMessageSetCache#getNamespaces()
	 */
	public List getNamespaces() {
		// getTargetNamespaceURIs never contains "", so adding the no-namespace view by hand does
		// not duplicate it. The other namespaces follow HashSet order.
		HashSet targetNamespacesURIs = this.getTargetNamespaceURIs();
		
		List namespaces = new ArrayList();
		
		// The empty namespace is always the first one in the list.
		namespaces.add(new MessageSetNamespaceCache(this,"")); //$NON-NLS-1$
		
		for ( Iterator i = targetNamespacesURIs.iterator(); i.hasNext(); ) {
		  String targetNamespaceURI = (String)i.next();
		  IMessageSetNamespaceCache aNamespace = new MessageSetNamespaceCache(this,targetNamespaceURI);
		  namespaces.add(aNamespace);
		}
		return namespaces;
	}

	/**
	 * 
	 * @return the registered message set cache listeners
	 */
	public ListenerList getMessageSetCacheListener() {

		// Returns the live listener list, not a copy.
		return fListeners;
	}
	
	/**
	 * Orders MSGNamedComponents by name with the default-locale Collator. sortMSGNamedComponents
	 * and addToSortedList both use it.
	 */
	public static class Comparator implements java.util.Comparator {

		public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. 2002, 2004 - All Rights Reserved."; //$NON-NLS-1$

		protected Collator collator = Collator.getInstance();

		/**
		 * Two comparators are equal only when they are the same instance.
		 */
		public boolean equals(Object o) {
			return this == o;
		}
		/**
		 * Compare its two arguments for order. Returns a negative integer, zero,
		 * or a positive integer as the first argument is less than, equal to, or
		 * greater than the second. Components without a name sort last; any
		 * failure compares as equal.
		 */
		public int compare(Object o1, Object o2) {
			// For example, names "b", null and "a" sort to "a", "b", null. An argument that is not
			// an MSGNamedComponent throws ClassCastException here, which is caught and compares as
			// equal.
			try {
				String s1 = ((MSGNamedComponent) o1).getName();
				String s2 = ((MSGNamedComponent) o2).getName();
				
				if (s1 == null && s2 == null) {
					return 0;
				}
				if ( s1 == null ){
					return 1;
				}
				if ( s2 == null ){
					return -1;
				}
				return collator.compare(s1, s2);
			} catch (Exception e) {
				return 0;
			}
		}
	}	

}
