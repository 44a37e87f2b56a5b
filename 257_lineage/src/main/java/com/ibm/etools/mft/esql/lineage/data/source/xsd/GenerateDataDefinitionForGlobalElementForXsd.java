/*
 * Walks the XSD content below one global element and records a flat list of slash-separated paths
 * for its descendant elements and attributes, stored in a map under the global element's
 * namespace-prefixed name. The outer listener is registered on a shallow walker that visits the
 * global element and then its type; its handlers append paths for local elements, element
 * references, attribute references and attribute group members. Any child whose content must be
 * explored is handed to a new inner GenerateDataDefinitionLocal with a longer path prefix, which
 * walks that type with its own walker and writes into the same map entry. The map must already
 * hold a list under the current global element's name before generate() runs, since handlers call
 * add on it without a null check. Every handler polls the shared progress monitor and throws
 * OperationCanceledException when it is canceled, which stops the whole nested walk.
 */
package com.ibm.etools.mft.esql.lineage.data.source.xsd;

import com.ibm.dfdl.model.xsdmodel.XSDModelListenerImpl;
import com.ibm.etools.mft.esql.lineage.data.source.GenerateDataDefinitionHelper;
import com.ibm.etools.mft.esql.lineage.data.source.GenerateDataDefinitionUtils;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Collects the element and attribute paths below a global xsd element
 */
public class GenerateDataDefinitionForGlobalElementForXsd extends XSDModelListenerImpl {

	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Schema handed to every walker and to every inner listener, so nested walks resolve against
	 * the same schema.
	 */
	private XSDSchema fXsdSchema = null;
	/**
	 * Forwarded unchanged to each inner listener; this class does not read it itself.
	 */
	private IMSGReport fReport = null;

	// global Element Map : Global Element Name as the key and list of
	//                      element and attribute paths below it
	private HashMap<String,ArrayList<String>> fGlobalElemMap = new HashMap<String,ArrayList<String>>();

	/**
	 * Joins path segments, so a global element named G with a child C yields the path "G/C".
	 */
	public static final String PathSeparator= new String("/");

	//
	// Current Global Element being dumped
	private XSDElementDeclaration fCurrentGlobalElem = null;
	protected IFile messageFile = null;
	/**
	 * Shared with every inner listener and polled at the start of each handler; it must be
	 * non-null, since it is dereferenced without a check.
	 */
	private IProgressMonitor monitor;

	/**
	 * Stays false unless changed here, so debug() prints nothing by default.
	 */
	private boolean fDebug = false;
	
	protected void debug( String msg ) {
		if( fDebug ) {
			System.out.println( msg );
		}		
	}
	

	/**
	 * @return the globalElementMap
	 */
	public HashMap<String,ArrayList<String>> getGlobalElementMap() {
		// Returns the live map rather than a copy, so callers see every path added during
		// generate().
		return fGlobalElemMap;
	}

	/**
	 * @param globalElementMap the globalElementMap to set
	 */
	public void setGlobalElementMap(
			HashMap<String,ArrayList<String>> globalElementMap) {
		// The replacement map must already contain a list under getCurrentGlobalElementName(), or
		// the first handler that records a path throws NullPointerException.
		this.fGlobalElemMap = globalElementMap;
	}


	public String getCurrentGlobalElementName() {
		// Recomputed on every call through the helper; the same string serves as the map key and
		// as the first segment of every path this listener records.
		return GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(fCurrentGlobalElem);
	}
		
	/**
	 * Only the schema, global element and monitor are set here; the report field keeps its initial
	 * value.
	 */
	public GenerateDataDefinitionForGlobalElementForXsd( XSDSchema aXSDSchema, XSDElementDeclaration aGlobalElem,IProgressMonitor monitor ) {
		fXsdSchema = aXSDSchema;
		fCurrentGlobalElem = aGlobalElem;
		this.monitor = monitor;
	}


	/**
	 *  generate Global Element Map entries for all descendants of the current Global Element
	 */
	public void generate() {
		// The listener is registered before any walk so that every callback from this walker
		// reaches the handlers below.
		XSDShallowModelWalker1 wkr = new XSDShallowModelWalker1( fXsdSchema );
		wkr.register( this );
		
		// Checked before the first walk so a canceled operation does no work at all.
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
	
		// Scenario 1: Global Element with Anonymous Complex Type which has Complex content
		if( XSDHelper.getElementDeclarationHelper().hasAnonymousComplexType (fCurrentGlobalElem)){
			debug("--- walk element of global element 1 ---");
			wkr.walkElement( fCurrentGlobalElem );
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
			debug( "--- walk type 1 ---" );
			// Walking the element's type is what drives the local element, attribute and reference
			// handlers that append paths to the map entry.
			wkr.walkType( fCurrentGlobalElem.getTypeDefinition() ); 
		} 
		else {   // Scenario 2: Global Element with reference to Global Complex Type which has Complex content			
			debug("--- walk element of global element 2 ---");
			wkr.walkElement( fCurrentGlobalElem );
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
			debug( "--- walk type 2 ---" );
			wkr.walkType( fCurrentGlobalElem.getTypeDefinition() ); 
		}
	}


	/**
	 * diagnostic aid
	 */
	public void dump() {

		// Diagnostic only: prints each global element key, then each of its paths indented by four
		// spaces.
		Set<String> gblEleMapKeySet = getGlobalElementMap().keySet();
		Iterator<String>  itor = gblEleMapKeySet.iterator();


		while (itor.hasNext()) {
			String key = (String) itor.next();

			ArrayList<String> value = (ArrayList) getGlobalElementMap().get(key);

			// dump Global Element to its element path list
			System.out.println(  "-- Global Element ---> " + key );

			Iterator<String>  idx = value.iterator();
			while (idx.hasNext()) {
				System.out.println(  "    " + idx.next() );
			}
		}
	}

	@Override
	public Object handleGlobalElement(XSDElementDeclaration element) {
		// Records nothing; the global element is the map key, not a path entry.
		debug( "global element: " + element.getName() );
		
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
	
		return null;
	}

	public Object handleGlobalAttribute(
			XSDAttributeDeclaration attribute) {
			debug( "global attribute: " + attribute.getName() );
		
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
		
		return null;
	}

	public Object handleGlobalAttributeGroup(
			XSDAttributeGroupDefinition group) {
		debug( "global attribute group: " + group.getName() );
		
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
	
		return null;
	}

	@Override
	public Object handleElementRef(XSDElementDeclaration element) {
		debug( "Element Reference : " + element );
		
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
	
		
		// The reference is resolved so that the recorded path uses the name of the referenced
		// declaration.
		XSDElementDeclaration resolvedElement = element.getResolvedElementDeclaration();		
		ArrayList<String> elemPathList = (ArrayList<String>) getGlobalElementMap().get( getCurrentGlobalElementName() );
		// The element's own path is added before its descendants, so a parent always precedes its
		// children in the list.
		elemPathList.add( getCurrentGlobalElementName() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( resolvedElement ));
		
		// The inner listener gets the prefix "G/R", so a child C of the referenced element is
		// recorded as "G/R/C".
		GenerateDataDefinitionLocal genDataDef = new GenerateDataDefinitionLocal( fXsdSchema, fReport, getCurrentGlobalElementName() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( resolvedElement ),monitor);
		// Unlike handleLocalElement, no complex-type test is made here; the resolved element's
		// type is always walked.
		genDataDef.dumpCT( resolvedElement );		
		// The inner listener's own list is appended to the same map entry after its walk ends.
		getGlobalElementMap().get( getCurrentGlobalElementName()).addAll( genDataDef.getElementPathList() );

		return null;
	}

	
	public Object handleGlobalGroup(XSDModelGroupDefinition group) {
		debug( "Global Group : " + group );
		
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
	
		return null;
	}

	public Object handleGroupRef(XSDModelGroupDefinition group) {
		// Records nothing at this level; group references are expanded only by the inner
		// listener's handler.
		debug( "group Ref  : " + group );
		debug( "  container  : " + group.eContainer() );
		
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
	
		return null;
	}


	public Object handleGlobalComplexType(XSDComplexTypeDefinition complexType) {
		debug( "global complex type: " + complexType.getName() );
		
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
	
		return null;
	}

	public Object handleGlobalSimpleType(
			XSDSimpleTypeDefinition simpleType) {
			debug( "global simple type: " + simpleType.getName() );
		
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
		
		return null;
	}

	public Object handleAnonymousComplexType(
			XSDComplexTypeDefinition complexType) {
			debug( "Anonymous complex type: " + complexType.getName() );
	
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
		
				
		return null;
	}

	public Object handleAnonymousSimpleType(
			XSDSimpleTypeDefinition simpleType) {
			debug( "Anonymous simple type: " + simpleType.getName() );
	
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
		
				
		return null;
	}

	public Object handleAttributeGroupRef(
			XSDAttributeGroupDefinition attributeGroup) {
			debug( "Attribute Group Ref: " + attributeGroup.getName() );
	
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
		
		// Collects every attribute declaration of the resolved group, so members are recorded even
		// though the group itself adds no path segment.
		List<XSDAttributeDeclaration> attrList = XSDHelper.getAttributeGroupDefinitionHelper().getAllAttributeDeclarations(attributeGroup.getResolvedAttributeGroupDefinition());
		
		for(Iterator<XSDAttributeDeclaration>  itor = attrList.iterator(); itor.hasNext(); ) {
			XSDAttributeDeclaration attrDecl = itor.next();
			// Each member is resolved in case it is itself a reference, so the recorded name is
			// the declared one.
			attrDecl = attrDecl.getResolvedAttributeDeclaration();
			debug( "\t\tattr name"  +attrDecl.getName() );
		
			ArrayList<String> elemPathList = (ArrayList<String>) getGlobalElementMap().get( getCurrentGlobalElementName());
			// Group members are recorded as direct children of the global element, e.g. "G/a"; no
			// filterAttribute test is applied here.
			elemPathList.add( getCurrentGlobalElementName() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( attrDecl ));						
		}
		
		
		return null;
	}

	public Object handleAttributeRef(XSDAttributeDeclaration attribute) {
			debug( "Attribute Ref: " + attribute.getName() );
	
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
		// Resolved so that the path carries the referenced attribute's name, e.g. "G/a".
		XSDAttributeDeclaration  resolvedAttr = attribute.getResolvedAttributeDeclaration();
		ArrayList<String> elemPathList = (ArrayList<String>) getGlobalElementMap().get( getCurrentGlobalElementName() );
		elemPathList.add( getCurrentGlobalElementName() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( resolvedAttr) );
			
				
		return null;
	}


	public Object handleWildCardAttribute(XSDWildcard wildCard) {
		debug( "WildCardAttribute " );  
		
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
	
		return null;
	}


	public Object handleWildCardElement(XSDWildcard wildCard) {
		debug( "WildCard Element " );
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
	
		return null;
	}


	public Object handleRecursion(RecursionAnalysis recursion) {
		debug( "has Recursion" );
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
	
		return null;
	}


	@Override
	public Object handleLocalElement(XSDElementDeclaration element) {
		debug( "local element: " + element.getName() );  
		
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
	
		
		// The element's own path "G/E" is added first, whatever its type.
		ArrayList<String> elemPathList = (ArrayList<String>) getGlobalElementMap().get( getCurrentGlobalElementName() );
		elemPathList.add( getCurrentGlobalElementName() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( element ));
		
		// Scenario 1: Local Element with Anonymous Complex Type which has Complex content
		if( XSDHelper.getElementDeclarationHelper().hasAnonymousComplexType (element)){
			debug( "local element has anonumous complex type");
			// The inner listener's prefix is this element's path, so its child C becomes "G/E/C".
			GenerateDataDefinitionLocal genDataDef = new GenerateDataDefinitionLocal( fXsdSchema, fReport, getCurrentGlobalElementName() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( element ),monitor);
			genDataDef.dumpCT( element );			
			getGlobalElementMap().get( getCurrentGlobalElementName() ).addAll(genDataDef.getElementPathList());
			
		} else {   // NOT Anonymous type ... should be named complex type
			XSDTypeDefinition typeDef = element.getTypeDefinition();
			// Simple-typed elements fail this test, so no nested walk runs for them.
			if ( typeDef instanceof XSDComplexTypeDefinition ) {
					GenerateDataDefinitionLocal genDataDef = new GenerateDataDefinitionLocal( fXsdSchema, fReport, getCurrentGlobalElementName() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( element ),monitor);
					genDataDef.dumpCT( element );
					getGlobalElementMap().get( getCurrentGlobalElementName() ).addAll( genDataDef.getElementPathList() );
			}
		}
		
		return null;
	}
	
	public Object handleLocalAttribute(
			XSDAttributeDeclaration attribute) {
			debug( "local attribute: " + attribute.getName() );	
				
		
		if(monitor.isCanceled()) {
			throw new OperationCanceledException(); 
		}
	
		// Attributes for which filterAttribute returns true are left out of the list.
		if (!GenerateDataDefinitionUtils.filterAttribute( attribute )) {
			ArrayList<String> elemPathList = (ArrayList<String>) getGlobalElementMap().get( getCurrentGlobalElementName() );
			elemPathList.add( getCurrentGlobalElementName() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( attribute ));			
			
		}
		
		return null;
	}

	

	/**
	 * Local Content Model of an Element with complex type;
	 * paths found are added to the Global Element Map
	 */
	public class GenerateDataDefinitionLocal extends XSDModelListenerImpl {

		public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
		
		private XSDSchema fXsdSchema = null;
		private IMSGReport fReport = null;
		
		/**
		 * Appended to the enclosing map entry by the outer handlers after each walk; the inner
		 * handlers below add to the map entry directly.
		 */
		ArrayList<String> fElemPathList = new ArrayList<String>();

		/**
		 * Prefix for every path this listener records, e.g. "G/E", so a child C becomes "G/E/C".
		 */
		private String elemPath = null;
		
		private IProgressMonitor monitor;

		private boolean fDebug = false;
		
		protected void debug( String msg ) {
			if( fDebug ) {
				System.out.println( msg );
			}		
		}
	

		/**
		 * The path prefix must already include the element being expanded, since the handlers only
		 * append child names to it.
		 */
		public GenerateDataDefinitionLocal( XSDSchema aXSDSchema, IMSGReport fReport, String elemPath, IProgressMonitor monitor ) {
			fXsdSchema = aXSDSchema;
			this.fReport = fReport;
			this.elemPath =  elemPath;
			
			this.monitor = monitor;
		}


		
		/**
		 * Changes the prefix for every path recorded by later callbacks.
		 */
		public void setElementPath( String path) {
			elemPath = path ;
		}
		
		public String getElementPath() {
			return elemPath;
		}
		
		/**
		 * @return List of Element Path
		 */
		ArrayList<String> getElementPathList() {
			return fElemPathList;
		}


		/**
		 *  generate Element Path for given Element Declaration
		 * @param element
		 */
		public void dumpCT( XSDElementDeclaration element ) {
			// Checked before a new walker is built, so a canceled run does not start another
			// nested walk.
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	

			// Each call creates its own walker with only this listener registered, so nested types
			// are walked independently of the outer walker.
			XSDShallowModelWalker1 wkr = new XSDShallowModelWalker1( fXsdSchema );
			wkr.register( this );
			// Walks the element's type, not the element, so the element's own path must be
			// recorded by the caller before dumpCT is invoked.
			wkr.walkType( element.getTypeDefinition() );			
		}

		
		public void dumpGroup( XSDModelGroupDefinition group ) {			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
			XSDShallowModelWalker1 wkr = new XSDShallowModelWalker1( fXsdSchema );
			wkr.register( this );

			// Walks the group's content directly, so its particles reach this listener's handlers
			// under the current prefix.
			wkr.walkGroup( group );
		}
		

		public Object handleGlobalComplexType(XSDComplexTypeDefinition complexType) {
			debug( "  >>> global complex type: " + complexType.getName() );
				
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
			
			return null;
		}

		
		public Object handleGlobalSimpleType(
				XSDSimpleTypeDefinition simpleType) {
				debug( "  >>> global simple type: " + simpleType.getName() );
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
			
			return null;
		}

		public Object handleAnnonymousComplexType(
				XSDComplexTypeDefinition complexType) {
				debug( "  >>> Anonymous complex type: " + complexType.getName() );
		
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
			
					
			return null;
		}

		public Object handleAnonymousSimpleType(
				XSDSimpleTypeDefinition simpleType) {
			debug( "  >>> Anonymous simple type: " + simpleType.getName() );
	
				
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
					
			return null;
		}

		public Object handleAttributeGroupRef(
				XSDAttributeGroupDefinition attributeGroup) {
				debug( "  >>> Attribute Group Ref: " + attributeGroup.getName() );
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
		
			return null;
		}


		@Override
		public Object handleLocalElement(XSDElementDeclaration element) {
			debug( "  >> local element: " + element.getName() );
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
			
			// As a non-static inner class, fGlobalElemMap and getCurrentGlobalElementName() refer
			// to the enclosing outer listener, so every nested level writes into the single entry
			// for the global element.
			ArrayList<String> elemPathList = (ArrayList<String>) fGlobalElemMap.get( getCurrentGlobalElementName() );
			// The prefix comes from this listener's path rather than the global name, which gives
			// deeper paths such as "G/E/C".
			elemPathList.add( getElementPath() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( element ));
			
			
			// Scenario 1: Local Element with Anonymous Complex Type which has Complex content
			if( XSDHelper.getElementDeclarationHelper().hasAnonymousComplexType (element)){
				debug( "local element has anonumous complex type");
				// Prefix grows by one segment, e.g. from "G/E" to "G/E/C", so grandchildren are
				// recorded as "G/E/C/D".
				GenerateDataDefinitionLocal genDataDef = new GenerateDataDefinitionLocal( fXsdSchema, fReport, getElementPath() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( element ),monitor);
				genDataDef.dumpCT( element );			
				fGlobalElemMap.get( getCurrentGlobalElementName() ).addAll(genDataDef.getElementPathList());
				
			} else {   // NOT Anonymous type ... should be named complex type
				XSDTypeDefinition typeDef = element.getTypeDefinition();
				// Elements with simple types stop the descent here after their own path is
				// recorded.
				if ( typeDef instanceof XSDComplexTypeDefinition ) {
						GenerateDataDefinitionLocal genDataDef = new GenerateDataDefinitionLocal( fXsdSchema, fReport, getElementPath() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( element ),monitor);
						genDataDef.dumpCT( element );
						fGlobalElemMap.get( getCurrentGlobalElementName() ).addAll( genDataDef.getElementPathList() );
				}
			}
			
			
			
			
			
			return null;
		}


		public Object handleLocalAttribute(
				XSDAttributeDeclaration attribute) {
				debug(  "  >> local attribute: " + attribute.getName() );
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}			
			
			// No filterAttribute test is applied at this level, unlike the outer handler.
			ArrayList<String> elemPathList = (ArrayList<String>) fGlobalElemMap.get( getCurrentGlobalElementName() );
			
			// Attribute paths share the element prefix, e.g. "G/E/a".
			elemPathList.add( getElementPath() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( attribute ));
			
			
				
			return null;
		}


		@Override
		public Object handleElementRef(XSDElementDeclaration element) {
			debug(  "  >> Element Reference : " + element );
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
			// Resolved so the recorded segment is the referenced element's name.
			XSDElementDeclaration resolvedElement = element.getResolvedElementDeclaration();
			
			ArrayList<String> elemPathList = (ArrayList<String>) fGlobalElemMap.get( getCurrentGlobalElementName() );
			// Recorded before the nested walk so the reference's path precedes those of its
			// children.
			elemPathList.add( getElementPath() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( resolvedElement ));
					
			
			// The nested listener walks the resolved element's type under "prefix/R" without any
			// complex-type test.
			GenerateDataDefinitionLocal genDataDef = new GenerateDataDefinitionLocal( fXsdSchema, fReport, getElementPath() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( resolvedElement ),monitor);
			genDataDef.dumpCT( resolvedElement );		
			fGlobalElemMap.get( getCurrentGlobalElementName()).addAll( genDataDef.getElementPathList() );
		
			return null;
		}

		public Object handleAttributeRef(
				XSDAttributeDeclaration attribute) {
			debug( "  >> Attribute Reference : " + attribute );
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
			// Resolved so the recorded name is the one on the referenced declaration.
			XSDAttributeDeclaration  resolvedAttr = attribute.getResolvedAttributeDeclaration();
			ArrayList<String> elemPathList = (ArrayList<String>) fGlobalElemMap.get( getCurrentGlobalElementName()  );
			elemPathList.add( getElementPath() + PathSeparator + GenerateDataDefinitionHelper.getInstance().getNSPrefixedName( resolvedAttr ));
			
			return null;
		}

		
		public Object handleGlobalGroup(XSDModelGroupDefinition group) {
			debug( " >> Global Group : " + group );
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
			return null;
		}

		public Object handleGroupRef(XSDModelGroupDefinition group) {
			debug( " >> group Ref  : " + group );
			debug( "  >> container  : " + group.eContainer() );
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
			// Debug output and cancellation come first; the resolved definition fetched here is
			// not used again, as dumpGroup resolves the reference a second time.
			XSDModelGroupDefinition resolvedGroup = group.getResolvedModelGroupDefinition();		
			
			// The same prefix is passed because a group adds no path segment, so its elements
			// appear as direct children of the current element.
			GenerateDataDefinitionLocal genDataDef = new GenerateDataDefinitionLocal( fXsdSchema, fReport, getElementPath(), monitor );
			// Nothing from genDataDef's own list is merged here; its handlers add to the shared
			// map entry themselves.
			genDataDef.dumpGroup(  group.getResolvedModelGroupDefinition() );

	
			return null;
		}


		
		@Override
		public Object handleGlobalElement(XSDElementDeclaration element) {
			// Records nothing; only the outer listener's global element serves as a key.
			debug(  "  >> global element: " + element.getName() );  
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
			
			return null;
		}


		public Object handleGlobalAttribute(XSDAttributeDeclaration attribute) {
			debug(  "  >> global attribute: " + attribute.getName() );
		
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
			return null;
		}


		public Object handleGlobalAttributeGroup(
				XSDAttributeGroupDefinition group) {
			debug(  "  >> global attribute group: " + group.getName() );
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
			
			return null;
		}


		public Object handleWildCardAttribute(XSDWildcard wildCard) {
			debug(  "  >> WildCardAttribute " );  
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
			return null;
		}


		public Object handleWildCardElement(XSDWildcard wildCard) {
			debug(  "  >> WildCard Element " );
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
			return null;
		}


		public Object handleRecursion(RecursionAnalysis recursion) {
			// Only logs and checks for cancellation; no path is recorded for the recursive point.
			debug(  "  >> has Recursion" );
			
			if(monitor.isCanceled()) {
				throw new OperationCanceledException(); 
			}
	
					
			return null;
		}

	}

}
