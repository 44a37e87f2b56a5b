package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.resource.mxsd.SchemaLocationResolver;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDDisallowedSubstitutions;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDProhibitedSubstitutions;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Element;

public class SchemaHelper extends ConcreteComponentHelper{    
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
	private static SchemaHelper fInstance = null;
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(SchemaHelper.class, "WBIMessageModel");
	
	/**
	 * Sorts named components by locale-aware collation of their names, with unnamed components
	 * placed last. Components of the wrong type make compare return -1 whatever the argument
	 * order, so such a sort is not consistent.
	 */
	public class XSDNamedComponentComparator implements Comparator{
		public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
		protected Collator collator = Collator.getInstance();
		
		/**
		 * Only identity equality; two comparator instances are never equal, even though they order
		 * in the same way.
		 */
		public boolean equals(Object that) {
			if (this == that) return true;
			return false;
		}
		
		public int compare(Object o1, Object o2) {
			try {
				String name1 = ((XSDNamedComponent)o1).getName();
				String name2 = ((XSDNamedComponent)o2).getName();
				
				if(name1 == null && name2 == null)
					return 0;
				else if(name1 == null)
					return 1;
				else if(name2 == null)
					return -1;
				
				return collator.compare(name1, name2);
			} catch(Exception e) {
				return -1;
			}
		}
	}	
	
	protected SchemaHelper() {
	}
	
	/**
	 * Lazy singleton with no synchronization; two threads calling this at the same time can each
	 * create an instance.
	 */
	public static SchemaHelper getInstance() {
		if (null == fInstance){
			fInstance = new SchemaHelper();
		}
		return fInstance;
	}
	
	/**
	 * Convenience method to get an array of disallowed substitutions from an space-separated String
	 * 
	 * @param  blockDefault					String whose value is a space separated list of <code>block</code> values.
	 * @return List							List of <code>org.eclipse.xsd.XSDDisallowedSubstitutions</code> instances 
	 * 										representing the elements in blockDefault; an empty list is returned if 
	 * 										blockDefault is null or empty. 
	 */
	public List getBlockDefaultAsList(String blockDefault) {
		List newBlockDefault = new ArrayList();
		
		if(blockDefault != null) {
			StringTokenizer stringTokenizer = new StringTokenizer(blockDefault);
			
			while(stringTokenizer.hasMoreTokens()) {
				String token = stringTokenizer.nextToken();
				// Schema attributes write the keyword as "#all", while the enumeration literal is
				// "all", so it is rewritten before the lookup. Tokens the enumeration does not
				// know are dropped without notice, and duplicates are kept.
				if (token.equals("#all")) token = "all"; 
				XSDDisallowedSubstitutions disallowedSub = XSDDisallowedSubstitutions.get(token);
				if(disallowedSub != null)
					newBlockDefault.add(disallowedSub);
			}
			return newBlockDefault;
		} else {
			return newBlockDefault;
		}
	}
	
	/**
	 * Convenience method to get an array of prohibited substitutions from an space-separated String
	 * 
	 * @param  finalDefault					String whose value is a space separated list of <code>final</code> values.
	 * @return List							List of <code>org.eclipse.xsd.XSDProhibitedSubstitutions</code> instances 
	 * 										representing the elements in finalDefault; an empty list is returned if 
	 * 										finalDefault is null or empty. 
	 */
	public List getFinalDefaultAsList(String finalDefault) {
		List newFinalDefault = new ArrayList();
		
		if(finalDefault != null) {
			StringTokenizer stringTokenizer = new StringTokenizer(finalDefault);
			
			while(stringTokenizer.hasMoreTokens()) {
				String token = stringTokenizer.nextToken();
				// Same "#all" to "all" mapping as for block values. Unknown tokens are skipped and
				// duplicates are kept.
				if (token.equals("#all")) token = "all"; 
				XSDProhibitedSubstitutions prohibitedSub = XSDProhibitedSubstitutions.get(token);
				if(prohibitedSub != null)
					newFinalDefault.add(prohibitedSub);
			}
			return newFinalDefault;
		} else {
			return newFinalDefault;
		}
	}
	
	/**
	 * Checks whether a type is <code>anySimpleType</code> or <code>anyType</code>.
	 * 
	 * @param  type					Type definition of type to test for.
	 * @return boolean				Returns <code>true</code> if the type is 
	 *								either <code>anySimpleType</code> or <code>anyType</code>, otherwise <code>false</code>. 
	 *								If <code>type</code> is <code>null</code>, <code>false</code> is returned.
	 */
	public boolean isAnySimpleTypeOrAnyType(XSDTypeDefinition type){
		if(isAnySimpleType(type) || isAnyType(type))
			return true;			
		
		return false;
	}
	
	public boolean isAnySimpleType(XSDTypeDefinition type){
		// Matches by local name only, without checking the namespace, so a user-defined simple
		// type named anySimpleType also counts.
		if(type != null && type instanceof XSDSimpleTypeDefinition && "anySimpleType".equals(type.getName()))
			return true;
		
		return false;
	}
	
	public boolean isAnyType(XSDTypeDefinition type){
		// Matches by name alone, for a simple or complex type, in any namespace.
		if(type != null && "anyType".equals(type.getName()))
			return true;
		
		return false;
	}
		
	/**
	 * Returns the first global attribute declaration found in the 
	 * specified <code>xsdSchema</code> {@link XSDSchema}. This method returns <code>null</code> if cannot find attribute declaration.
	 * 
	 * @param xsdSchema 		{@link XSDSchema} for which to find global attribute declaration
	 * @return {@link XSDAttributeDeclaration} representing the attribute declaration or <code>null</code> if cannot find.
	 */
	public XSDAttributeDeclaration firstGlobalAttribute(XSDSchema xsdSchema) {
		XSDAttributeDeclaration xsdAttribute = null;

		// Reads through the global-constructs adapter rather than the schema's own contents, so
		// "first" follows that adapter's ordering, which may take in more than the direct
		// top-level children.
		Iterator it = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(xsdSchema).getAllAttributeDeclarations().iterator();

		if(it.hasNext()) {
			xsdAttribute = (XSDAttributeDeclaration)it.next();
		}
		return xsdAttribute;
	}
	
	/**
	 * Returns the first global attribute group definition found in the specified 
	 * <code>xsdSchema</code> XSD file. This method returns <code>null</code> if cannot find
	 * attribute group definition.
	 * 
	 * @param xsdSchema			 {@link XSDSchema} whose first global attribute group definition need to be found
	 * @return {@link XSDAttributeGroupDefinition} representing the attribute group definition or <code>null</code> if cannot find.
	 */
	public XSDAttributeGroupDefinition firstGlobalAttributeGroup(XSDSchema xsdSchema) {
		XSDAttributeGroupDefinition xsdAttributeGroup = null;

		Iterator it = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(xsdSchema).getAllAttributeGroupDefinitions().iterator();

		if(it.hasNext()) {
			xsdAttributeGroup = (XSDAttributeGroupDefinition)it.next();
		}
		return xsdAttributeGroup;
	}
	
	/**
	 * Returns the first global element declaration found in the specified 
	 * <code>xsdSchema</code> XSD file. This method returns <code>null</code> if cannot find global element declaration.
	 *<br>
	 * @param xsdSchema 		{@link XSDSchema} for which to find global element
	 * @return {@link XSDElementDeclaration} representing the element declaration or <code>null</code> if cannot find.
	 */
	public XSDElementDeclaration firstGlobalElement(XSDSchema xsdSchema) {
		XSDElementDeclaration xsdElement = null;
		Iterator it = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(xsdSchema).getAllElementDeclarations().iterator();

		if(it.hasNext()) {
			xsdElement = (XSDElementDeclaration)it.next();
		}
		return xsdElement;
	}
	
	/**
	 * Returns the {@link XSDModelGroupDefinition} of the first global group definition found in the specified 
	 * <code>xsdSchema</code> XSD file. This method returns <code>null</code> if cannot find global group definition.
	 *<br>
	 * @param xsdSchema 		{@link XSDSchema} for which to find global group definition
	 * @return {@link XSDModelGroupDefinition} representing the group definition or <code>null</code> if cannot find.
	 */
	public XSDModelGroupDefinition firstGlobalModelGroupDefinition(XSDSchema xsdSchema) {
		XSDModelGroupDefinition xsdGroup = null;
		Iterator it = XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(xsdSchema).getAllModelGroupDefinitions().iterator();

		if(it.hasNext()) {
			xsdGroup = (XSDModelGroupDefinition)it.next();
		}
		return xsdGroup;
	}
	
	/**
	 * Returns anySimpleType type definition from the specified schema's schema for schema.
	 *<br>
	 * @param  	xsdSchema			{@link XSDSchema} for which to find anySimpleType
	 * @return	XSDSimpleTypeDefinition	The anySimpleType definition from the schema for schema.
	 */
	public XSDSimpleTypeDefinition getAnySimpleType(XSDSchema xsdSchema){
		// Resolves against the schema-for-schema of whichever XML Schema namespace this schema
		// uses, so the built-in type matches that schema's version. xsdSchema must not be null.
		return XSDSchemaImpl.getSchemaForSchema(xsdSchema.getSchemaForSchemaNamespace()).resolveSimpleTypeDefinition("anySimpleType");
	}

	/**
	 * Returns anyType type definition from the specified schema's schema for schema.
	 *<br>
	 * @param  	xsdSchema			{@link XSDSchema} for which to find anyType
	 * @return	XSDComplexTypeDefinition	The anyType definition from the schema for schema.
	 */
	public XSDComplexTypeDefinition getAnyType(XSDSchema xsdSchema){
		return XSDSchemaImpl.getSchemaForSchema(xsdSchema.getSchemaForSchemaNamespace()).resolveComplexTypeDefinition("anyType");
	}

	/**
	 * Returns a (possibly empty) List of <code>org.eclipse.xsd.XSDAnnotation</code> instances representing the top-level
	 * annotations contained by <code>xsdSchema</code>.
	 * 
	 * @param xsdSchema <code>org.eclipse.xsd.XSDSchema</code> for which to find top-level annotations
	 * @return List<code>List of <code>org.eclipse.xsd.XSDAnnotation</code> instances representing the top-level annotations contained by <code>xsdSchema</code>.
	 */
	public List getGlobalAnnotations(XSDSchema xsdSchema){
		return getSchemaContents(xsdSchema, XSDAnnotation.class);
	}

	/**
	 * Returns a (possibly empty) List of <code>org.eclipse.xsd.XSDAttributeGroupDefinition</code> instances representing the top-level
	 * attribute groups contained by <code>xsdSchema</code>.
	 * 
	 * @param xsdSchema <code>org.eclipse.xsd.XSDSchema</code> for which to find top-level attribute groups
	 * @return List<code>List of <code>org.eclipse.xsd.XSDAttributeGroupDefinition</code> instances representing the top-level attribute groups contained by <code>xsdSchema</code>.
	 */
	public List getGlobalAttributeGroups(XSDSchema xsdSchema){
		return getSchemaContents(xsdSchema, XSDAttributeGroupDefinition.class);
	}
	
	/**
	 * Returns a (possibly empty) List of <code>org.eclipse.xsd.XSDAttributeDeclaration</code> instances representing the top-level
	 * attributes contained by <code>xsdSchema</code>.
	 * 
	 * @param xsdSchema <code>org.eclipse.xsd.XSDSchema</code> for which to find top-level attribute
	 * @return List<code>List of <code>org.eclipse.xsd.XSDAttributeDeclaration</code> instances representing the top-level attribute contained by <code>xsdSchema</code>.
	 */
	public List getGlobalAttributes(XSDSchema xsdSchema){
		return getSchemaContents(xsdSchema, XSDAttributeDeclaration.class);
	}
	
	/**
	 * Returns a (possibly empty) List of <code>org.eclipse.xsd.XSDComplexTypeDefinition</code> instances representing the top-level
	 * complex types contained by <code>xsdSchema</code>.
	 * 
	 * @param xsdSchema <code>org.eclipse.xsd.XSDSchema</code> for which to find top-level complex type
	 * @return List<code>List of <code>org.eclipse.xsd.XSDComplexTypeDefinition</code> instances representing the top-level complex type contained by <code>xsdSchema</code>.
	 */
	public List getGlobalComplexTypes(XSDSchema xsdSchema){
		return getSchemaContents(xsdSchema, XSDComplexTypeDefinition.class);
	}
	
	/**
	 * Returns a (possibly empty) List of <code>org.eclipse.xsd.XSDElementDeclaration</code> instances representing the top-level
	 * elements contained by <code>xsdSchema</code>.
	 * 
	 * @param xsdSchema <code>org.eclipse.xsd.XSDSchema</code> for which to find top-level elements
	 * @return List<code>List of <code>org.eclipse.xsd.XSDElementDeclaration</code> instances representing the top-level elements contained by <code>xsdSchema</code>.
	 */
	public List getGlobalElements(XSDSchema xsdSchema){
		return getSchemaContents(xsdSchema, XSDElementDeclaration.class);
	}

	/**
	 * Returns a (possibly empty) List of <code>org.eclipse.xsd.XSDModelGroupDefinition</code> instances representing the top-level
	 * Groups contained by <code>xsdSchema</code>.
	 * 
	 * @param xsdSchema <code>org.eclipse.xsd.XSDSchema</code> for which to find top-level groups
	 * @return List<code>List of <code>org.eclipse.xsd.XSDModelGroupDefinition</code> instances representing the top-level groups contained by <code>xsdSchema</code>.
	 */
	public List getGlobalGroups(XSDSchema xsdSchema){
		return getSchemaContents(xsdSchema, XSDModelGroupDefinition.class);
	}
	
	/**
	 * Returns a (possibly empty) List of <code>org.eclipse.xsd.XSDSimpleTypeDefinition</code> instances representing the top-level
	 * simple type contained by <code>xsdSchema</code>.
	 * 
	 * @param xsdSchema <code>org.eclipse.xsd.XSDSchema</code> for which to find top-level simple type
	 * @return List<code>List of <code>org.eclipse.xsd.XSDSimpleTypeDefinition</code> instances representing the top-level simple type contained by <code>xsdSchema</code>.
	 */
	public List getGlobalSimpleTypes(XSDSchema xsdSchema){
		return getSchemaContents(xsdSchema, XSDSimpleTypeDefinition.class);
	}

	/**
	 * Returns a (possibly empty) List of <code>org.eclipse.xsd.XSDImport</code> instances contained by the specified 
	 * XSDSchema
	 *  
	 * @param schema			<code>org.eclipse.xsd.XSDSchema</code>
	 * @return List 			List of <code>org.eclipse.xsd.XSDImport</code> instances contained by schema
	 */
	public List getImports(XSDSchema schema){
		return getSchemaContents(schema, XSDImport.class);
	}
	
	/**
	 * Returns (possibly empty) List containing the included XSDSchema's from <code>parentSchema</code>.
	 *  
	 * @param parentSchema			<code>org.eclipse.xsd.XSDSchema</code> who's included schemas' are to be retrieved.
	 * @param resolved				<code>boolean</code> indicating whether (true) to resolve the included schemas or not (false).
	 * @return List 			List of <code>org.eclipse.xsd.XSDSchema</code> instances contained by schema
	 */
	public List getIncludedSchemas(XSDSchema parentSchema, boolean resolved){
		return internalGetIncludedSchemas(parentSchema, resolved, new ArrayList());
	}
	
	/**
	 * Depth-first walk of include directives. visitedSchemaList is shared across the whole
	 * recursion, so a schema reached by two paths is listed once, and include cycles end instead
	 * of recursing for ever. The parent schema itself is marked visited but is never added to the
	 * result.
	 */
	private List internalGetIncludedSchemas(XSDSchema parentSchema, boolean resolved, List visitedSchemaList){
		List schemaList = new ArrayList();
		if(visitedSchemaList.contains(parentSchema)){
			return schemaList;
		}else{
			visitedSchemaList.add(parentSchema);
		}		
		
		List xsdIncludes = XSDHelper.getSchemaHelper().getIncludes(parentSchema);
		Iterator iter = xsdIncludes.iterator();
		while(iter.hasNext()){
			XSDInclude xsdIncl = (XSDInclude)iter.next();
			// Resolved mode follows the schema the include points at. The other mode follows the
			// incorporated copy, which for a chameleon include carries the including schema's
			// namespace, so the two modes can return different schema objects for the same
			// directive.
			XSDSchema inclSchema = resolved ? xsdIncl.getResolvedSchema() : xsdIncl.getIncorporatedSchema();
			if(visitedSchemaList.contains(inclSchema)){
				// Nothing to do, circular or duplicate include
			}else{
				
				schemaList.add(inclSchema);
				// The included schema is added before its own includes, so the result is in
				// pre-order. Example: A includes B and B includes C gives [B, C] for A.
				schemaList.addAll(internalGetIncludedSchemas(inclSchema, resolved, visitedSchemaList));
			}
		}
		
		return schemaList;
	}
	
	/**
	 * Returns a (possibly empty) List of <code>org.eclipse.xsd.XSDSchema</code> that have specified targetnamspace.
	 * 
	 * @param xsdSchemaList        List of <code>org.eclipse.xsd.XSDSchema</code> instances to be filtered.
	 * @param namespaceURI          Namespace of schemas to be filtered
	 * @return List 				of <code>org.eclipse.xsd.XSDSchema</code> filtered components
	 */
	public List filterSchemas(List xsdSchemaList, String namespaceURI){
		List schemaList = new ArrayList();
		Iterator iter = xsdSchemaList.iterator();
		while(iter.hasNext()){
			XSDSchema xsdSchema = (XSDSchema)iter.next();
			// A null namespaceURI selects only schemas that have no target namespace. Otherwise
			// the comparison is an exact, case-sensitive string match.
			if(namespaceURI == null){
				if(xsdSchema.getTargetNamespace() == null){
					schemaList.add(xsdSchema);
				}				
			}else if (xsdSchema.getTargetNamespace() != null && xsdSchema.getTargetNamespace().compareTo(namespaceURI) == 0){
				schemaList.add(xsdSchema);
			}
		}
		
		return schemaList;
	}
	
	/**
	 * Returns a (possibly empty) List containing the included XSDSchemas of <code>parentSchema</code> that have no target namespace.
	 *  
	 * @param parentSchema			<code>org.eclipse.xsd.XSDSchema</code> whose included schemas with no target namespace are to be retrieved.
	 * @return List					List of unresolved included <code>org.eclipse.xsd.XSDSchema</code> instances, with no target namespace, contained by parentSchema.
	 */
	public List getChameleonIncludedSchemas(XSDSchema parentSchema){
		List schemaList = new ArrayList();
		List inclSchemaList = getIncludedSchemas(parentSchema, false);
		Iterator iter = inclSchemaList.iterator();
		while(iter.hasNext()){
			XSDSchema inclSchema = (XSDSchema)iter.next();
			// Incorporated copies take on the includer's namespace, so the namespace is read from
			// the original version to find schemas that had none of their own.
			if(inclSchema.getOriginalVersion().getTargetNamespace() == null){
				schemaList.add(inclSchema);
			}
		}
		
		return schemaList;
	}
	
	/**
	 * Returns a (possibly empty) List of <code>xsdClass</code> instances representing the top-level globals contained by 
	 * all XSDSchemas contained by xsdSchemaList
	 * 
	 * @param xsdSchemaList				List of <code>org.eclipse.xsd.XSDSchema</code> instances to extract constructs of given class
	 * @param xsdClass					class of components to be returned from schema
	 * @return List 					List of <code>xsdClass</code> instances which satisfy xsdClass
	 */
	public List getSchemaContents(List xsdSchemaList, Class xsdClass) {
		ArrayList list = new ArrayList();

		Iterator iter = xsdSchemaList.iterator();
		while(iter.hasNext()){
			XSDSchema schema = (XSDSchema)iter.next();
			list.addAll(getSchemaContents(schema, xsdClass));
		}
		
		return list;
	}
	
	/**
	 * Returns a (possibly empty) List of <code>org.eclipse.xsd.XSDInclude</code> instances contained by the specified XSDSchema
	 *
	 * @param schema				<code>org.eclipse.xsd.XSDSchema</code>
	 * @return List					List of <code>org.eclipse.xsd.XSDInclude</code> instances contained by schema
	 */
	public List getIncludes(XSDSchema schema){
		return getSchemaContents(schema, XSDInclude.class);
	}
	
	/**
	 * Obtains the prefix currently assigned to <code>namespaceURI</code> within <code>schema</code>. 
	 * This method returns <code>null</code> if</code> cannot find a prefix assigned to <code>namespaceURI</code> within <code>schema</code>.
	 * <p>
	 * For example:
	 * <pre>
	 * &lt;xsd:schema attributeFormDefault="unqualified" elementFormDefault="qualified"
	 * 			xmlns:security="http://www.example.com/unit@test/security/"
	 *			xmlns="http://www.example.com/unit@test/security/"
	 *			xmlns:xsd="http://www.w3.org/2001/XMLSchema"
	 * 			targetNamespace="http://www.example.com/unit@test/security/"&gt;
	 *	</pre>
	 * <br> The prefix associated with <code>http://www.example.com/unit@test/security/</code> is <code>security</code>.
	 * <br> The prefix associated with <code>http://www.w3.org/2001/XMLSchema</code> is <code>xsd</code>.
	 * @param schema				<code>org.eclipse.xsd.XSDSchema</code>
	 * @param namespaceURI		namespaceURI
	 * @return String				prefix String
	 */
	public String getNamespacePrefix(XSDSchema schema, String namespaceURI){
		if(schema == null) return null;		
		return XSDConstants.lookupQualifier(schema.getElement(), namespaceURI);
	}
	
	public void setNamespacePrefix(XSDSchema schema, String nsPrefix, String namespaceURI){
		// A null or empty namespace is ignored. A null nsPrefix is passed through as the key,
		// which in this map stands for the default namespace. An existing binding for the same
		// prefix is replaced.
		if(schema == null || namespaceURI == null || namespaceURI.length() == 0) return;		
		
		Map qNamePrefixToNamespaceMap = schema.getQNamePrefixToNamespaceMap();
		qNamePrefixToNamespaceMap.put(nsPrefix, namespaceURI);
	}
	
	/**
	 * Gets the prefix to be used for a referenced target namespace.
	 * 
	 * @param targetNamespace						Namespace of the referenced component.
	 * @param relativeToComponent					Component which references the target namespace.
	 * @return<br>									Prefix to be used for the referenced namespace, "" if none exists.
	 */
	public String getPrefix(String targetNamespace, XSDConcreteComponent relativeToComponent) {
		if (relativeToComponent != null) {			
			Element theElement = relativeToComponent.getElement();			
			if (theElement != null) {
				// XSDConstants has a handy method to look up prefixes
				String qualifier = XSDConstants.lookupQualifier(theElement, targetNamespace);
				// Unbound namespaces give "" here, whereas getNamespacePrefix gives null, so
				// callers cannot tell an unbound namespace from the default prefix.
				return (qualifier != null) ? qualifier : "";
			}
		}
		return "";
	}
	
	/**
	 * Gets the prefix for a component's namespace.
	 * 
	 * @param sourceComponent						Source.
	 * @param relativeToComponent					Component which references the target namespace.
	 * @return<br>									Prefix to be used for the referenced namespace, "" if not provided
	 */
	public String getPrefix(XSDNamedComponent sourceComponent, XSDConcreteComponent relativeToComponent) {
		return getPrefix( sourceComponent.getTargetNamespace(), relativeToComponent );
	}
	
	/**
	 * Returns a (possibly empty) List of <code>org.eclipse.xsd.XSDRedefine</code> instances contained by the specified XSDSchema
	 *
	 * @param schema				<code>org.eclipse.xsd.XSDSchema</code>
	 * @return List					List of <code>org.eclipse.xsd.XSDRedefine</code> instances contained by schema
	 */
	public List getRedefines(XSDSchema schema) {
		return getSchemaContents(schema, XSDRedefine.class);
	}

	/**
	 * Returns a (possibly empty) List of <code>xsdClass</code> instances representing the top-level globals contained by 
	 * <code>xsdSchema</code>
	 * 
	 * @param xsdSchema							<code>org.eclipse.xsd.XSDSchema</code> to extract constructs of given class
	 * @param xsdClass							class of components to be returned from schema
	 * @return List 							List of <code>xsdClass</code> instances which satisfy xsdClass
	 */
	public List getSchemaContents(XSDSchema xsdSchema, Class xsdClass) {
		ArrayList list = new ArrayList();

		if(xsdSchema != null) {		
			Iterator iterator = xsdSchema.getContents().iterator();
			while(iterator.hasNext()) {
				Object content = iterator.next();
				if(xsdClass.isInstance(content)) {
					list.add(content);
				}
			}
			return list;
		} else {
			return list;
		}			
	}
	
	/**
	 * Obtains the prefix currently assigned to the target namespace of <code>schema</code>.
	 * This method returns <code>null</code> if</code> cannot find a prefix assigned to the targetnamespace.
	 * <p>
	 * For example:
	 * <pre>
	 * &lt;xsd:schema attributeFormDefault="unqualified" elementFormDefault="qualified"
	 * 			xmlns:security="http://www.example.com/unit@test/security/"
	 *			xmlns="http://www.example.com/unit@test/security/"
	 *			xmlns:xsd="http://www.w3.org/2001/XMLSchema"
	 * 			targetNamespace="http://www.example.com/unit@test/security/"&gt;
	 *	</pre>
	 * <br> The default target namespace is set to <code>http://www.example.com/unit@test/security/</code>. Therefore the prefix would be "".
	 * @param schema				<code>org.eclipse.xsd.XSDSchema</code>
	 * @return String				prefix String
	 */
	public String getTargetNamespacePrefix(XSDSchema schema) {
		if(schema == null) return null;	
		return getNamespacePrefix(schema, schema.getTargetNamespace());
	}
	
	/**
	 * Returns a well-formed, unique prefix for a namespace declaration.
	 * @return          A unique prefix for a namespace declaration.
	 */
	public String getUniquePrefix ( XSDSchema schema ) {
		String prefix = "Q";
		int iDisambig = 1;
		
		if ( schema != null ) {		
			// Tries Q1, Q2, ... until no xmlns attribute with that name is declared on the schema
			// element. Only the root element is checked, so prefixes declared on nested elements
			// are not seen. A null schema always gives "Q1".
			while ( schema.getElement().hasAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + prefix + (iDisambig)) ) {
				iDisambig++;
			}
		}
		
		return prefix + (iDisambig);
	}
	
	/**
	 * Returns XSDImport if namespace "http://www.w3.org/XML/1998/namespace"
	 * is bound to any prefix and is imported.
	 * If namespace is not bound or unable to find imported namespace
	 * then returns null.
	 * 
	 * @return XSDImport
	 */
	public XSDImport resolveXMLNamespace(XSDSchema schema){
		// The XML namespace counts only when some prefix in the map is bound to it and there is
		// also an import for it. A prefix binding alone is not enough. schema must not be null.
		Map qNamePrefixToNamespaceMap = schema.getQNamePrefixToNamespaceMap();
		boolean hasXMLNamespace = false;
		Iterator iter = qNamePrefixToNamespaceMap.values().iterator();
		while(iter.hasNext()){
			String namespace = (String)iter.next();
			if("http://www.w3.org/XML/1998/namespace".equals(namespace)){
				hasXMLNamespace = true;
				break;
			}
		}
		
		if(hasXMLNamespace){
			Iterator iter1 = getImports(schema).iterator();
			while(iter1.hasNext()){
				XSDImport xsdImport = (XSDImport)iter1.next();
				if("http://www.w3.org/XML/1998/namespace".equals(xsdImport.getNamespace())){
					return xsdImport;
				}
			}
		}
		
		return null;
	}

	public boolean isXMLNamespaceImported(XSDSchema schema){
		if(resolveXMLNamespace(schema) != null){
			return true;
		}
		
		return false;
	}
	
	public boolean hasGlobalAttributeDeclaration(XSDSchema xsdSchema) {
		XSDAttributeDeclaration attributeEntity = firstGlobalAttribute(xsdSchema);
		if(attributeEntity != null) {
			return true;
		}
				
		return false;
	}

	public boolean hasGlobalAttributeGroupDefinition(XSDSchema xsdSchema) {
		XSDAttributeGroupDefinition attributeGroup = firstGlobalAttributeGroup(xsdSchema);
		if(attributeGroup != null) {
			return true;
		}
				
		return false;
	}
	
	/**
	 * Returns whether there is a global XSDModelGroupDefinition declared in <code>xsdSchema</code>
	 * 
	 * @param xsdSchema		<code>XSDSchema</code> of interest
	 * @return <code>true</code> if there is at least one XSDModelGroupDefinition in <code>xsdSchema</code>
	 */
	public boolean hasGlobalModelGroupDefinition(XSDSchema xsdSchema) {
		XSDModelGroupDefinition group = firstGlobalModelGroupDefinition(xsdSchema);
		if(group != null) {
			return true;
		}
				
		return false;
	}

	/**
	 * Returns <code>true</code> if the names match and the source's
	 * target namespace matches the namespace of the XSD document that 
	 * contains the component's target.
	 * 
	 * @return <code>true</code> if the source's name and target namespace match those of some other component.
	 */		
	public boolean hasNameAndTargetNamespace(String sourceName, String sourceTargetNamespace, 
											 String targetName, String targetNamespace) {
		// Two null namespaces match, as do equal non-null ones. A null namespace on one side only
		// never matches. Names compare null-safely with exact equality.
		if(targetNamespace == null && sourceTargetNamespace == null) {
			return targetName == null ? sourceName == null : targetName.equals(sourceName);
		}
		
		if(targetNamespace != null && targetNamespace.equals(sourceTargetNamespace)) {
			return targetName == null ? sourceName == null : targetName.equals(sourceName);
		}
							
		return false;
	}
	
	/**
	 * Returns <code>true</code> if the names match and the source's
	 * target namespace matches the namespace of the XSD document that 
	 * contains the component's target.
	 * 
	 * @return <code>true</code> if the source's name and target namespace match those of some other component.
	 */		
	public boolean hasNameAndTargetNamespace(XSDNamedComponent source, XSDNamedComponent target) {
		return hasNameAndTargetNamespace(source.getName(), source.getTargetNamespace(), target.getName(), target.getTargetNamespace());
	}
	
	/**
	 * Returns <code>true</code> if <code>object</code> is not from <code>mainSchema</code>,
	 * otherwise <code>false</code>
	 * 
	 * @param mainSchema							<code>XSDSchema</code> for the main schema (of interest)
	 * @param object							Some object
	 * @return<br>			<code>true</code> if <code>object</code> is not from <code>mainSchema</code>, otherwise <code>false</code>
	 */
	public boolean isExternalXSD(XSDSchema mainSchema, Object object) {
		if(object instanceof XSDSchema) {
			return isExternalXSD(mainSchema, ((XSDSchema)object).getSchema());
		} else if(object instanceof XSDConcreteComponent) {
			return isExternalXSD(mainSchema, ((XSDConcreteComponent)object).getSchema());
		}
		
		return false;
	}
	
	/**
	 * Returns <code>true</code> if <code>xsdSchema</code> is not <code>mainSchema</code>,
	 * otherwise <code>false</code>
	 * 
	 * @param mainSchema							<code>XSDSchema</code> for the main schema (of interest)
	 * @param xsdSchema						<code>XSDSchema</code> that may not be from <code>mainSchema</code>
	 * @return<br>			<code>true</code> if <code>xsdSchema</code> is not <code>mainSchema</code>, otherwise <code>false</code>
	 */
	public boolean isExternalXSD(XSDSchema mainSchema, XSDSchema xsdSchema) {
		if(xsdSchema == null) {
			return false;
		}
		
		// Compared by identity, so a second loaded copy of the same file counts as external.
		if(xsdSchema != mainSchema) {
			return true;
		}
		
		return false;
	}
	
	public XSDInclude isIncludedSchema(XSDSchema schema, String uri){
		if(uri != null && !uri.equals("")){
			Iterator iter = getIncludes(schema).iterator();
			while(iter.hasNext()){
				XSDInclude xsdInclude = (XSDInclude)iter.next();
				if(uri.equals(xsdInclude.getSchemaLocation())){
					return xsdInclude;
				}
			}
		}
		
		return null;		
	}
	
	public XSDSchemaDirective hasSchemaDirective(XSDSchema schema, String uri){
		if(uri != null && !uri.equals("")){
			List schemaDirectives = getImports(schema);
			// getImports returns a fresh list, so appending the includes does not change the
			// schema. Imports are checked first, so when both kinds share a location the import is
			// returned.
			schemaDirectives.addAll(getIncludes(schema));
			
			Iterator iter = schemaDirectives.iterator();
			while(iter.hasNext()){
				XSDSchemaDirective element = (XSDSchemaDirective)iter.next();
				if(uri.equals(element.getSchemaLocation())){
					return element;
				}
			}
		}
		
		return null;		
	}
	
	public XSDImport isImportedSchema(XSDSchema schema, String uri){
		if(uri != null && !uri.equals("")){
			Iterator iter = getImports(schema).iterator();
			while(iter.hasNext()){
				XSDImport xsdImport = (XSDImport)iter.next();
				if(uri.equals(xsdImport.getSchemaLocation())){
					return xsdImport;
				}
			}
		}
		
		return null;		
	}
	
	/**
	 * Returns <code>true</code> if <code>source</code> 
	 * can import <code>target</code>.
	 * 
	 * @return <code>true</code> If <code>target</code> can be imported in to <code>source</code>
	 */	
	public boolean canAddImport(XSDSchema source, XSDSchema target){
		if(source != null && target != null){
			String sourceNS = source.getTargetNamespace();
			String targetNS = target.getTargetNamespace();
			
			// Importing needs a target with a namespace that differs from the source's. A
			// namespace-less source may import any namespaced target, and a target with no
			// namespace can never be imported.
			if(sourceNS == null && targetNS != null){
				return true;
			}else if(sourceNS != null && targetNS != null){
				if(!sourceNS.equals(targetNS)){
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Returns <code>true</code> if <code>source</code> 
	 * can include <code>target</code>.
	 * 
	 * @return <code>true</code> If <code>target</code> can be included in to <code>source</code>
	 */	
	public boolean canAddInclude(XSDSchema source, XSDSchema target){
		if(source != null && target != null){
			String sourceNS = source.getTargetNamespace();
			String targetNS = target.getTargetNamespace();
			
			// Means two chameleon XSD
			if(sourceNS == null && targetNS == null){
				return true;
			}else if(sourceNS != null){
				if(sourceNS.equals(targetNS) || targetNS == null){
					return true;
				}
			}
		}
		
		return false;
	}
	
	public List sortXSDNamedComponents(Collection xsdNamedComponents){
		Object[] objects = xsdNamedComponents.toArray();
		//Sort the objects
		Arrays.sort(objects, new XSDNamedComponentComparator());
		List result = new ArrayList();
		
		for (int idx = 0; idx < objects.length; idx++) {
			result.add(objects[idx]);
		}
		
		return result;
	}
	
	public String getNamedPath(XSDConcreteComponent component){
		StringBuffer buffer = new StringBuffer();
		EObject parent = component;
		
		while( parent != null ){
			if( parent instanceof XSDNamedComponent ){
				// Builds the path from the leaf upward by inserting at the front, skipping unnamed
				// containers. A null name is written as "null".
				buffer.insert(0, '/' + ((XSDNamedComponent) parent).getName() );
			}
			
			parent = parent.eContainer();
		}
		
		return buffer.toString();
	}
	
	/*
	 * returns a relative (to the sourceXSDFile folder), then a path/URI to
	 * get from the Base XSDFile to the included XSDFile relative to the workspace.
	 * for example:
	 * In: sourceXSDFile = "/myWorkspace/myProject/folder1/folder2/BaseFile.xsd"
	 * In: includedXSDFile = "/myWorkspace/myProject/folder1/utils/IncludeFile.xsd"
	 * Result: "../utils/IncludeFile.xsd
	 */
	
	public String getSchemaLocation(IFile sourceXSDFile, IFile includedXSDFile){
		StringBuffer result = new StringBuffer();
		
		try {
			String baseSchemaLocationURI = CoreModelResourceHelper.getURIForResource(sourceXSDFile);
			String schemaLocationURI = CoreModelResourceHelper.getURIForResource(includedXSDFile);
						
			if(baseSchemaLocationURI != null && schemaLocationURI != null){
				// Drops the file name so that only folder segments take part in the compare. A URI
				// with no slash at all is treated as lying at the root.
				int index = baseSchemaLocationURI.lastIndexOf("/");
				if(index != -1){
					baseSchemaLocationURI = baseSchemaLocationURI.substring(0, index);
				}else{
					baseSchemaLocationURI = "";
				}
				
				index = schemaLocationURI.lastIndexOf("/");
				if(index != -1){
					schemaLocationURI = schemaLocationURI.substring(0, index);
				}else{
					schemaLocationURI = "";
				}
				
				StringTokenizer schemaTokenizer = new StringTokenizer(schemaLocationURI, "/");
				StringTokenizer baseSchemaTokenizer = new StringTokenizer(baseSchemaLocationURI, "/");
				
				// Walks both folder paths segment by segment while they agree, cutting each
				// matched segment and its slash from the front of both strings, so what remains is
				// only the differing tail. Example: base "p/f1/f2" and target "p/f1/utils" leave
				// "f2" and "utils". The loop stops at the first mismatch, so a later segment that
				// happens to match is never cut.
				while(baseSchemaTokenizer.hasMoreTokens() && schemaTokenizer.hasMoreTokens()){
					String baseSchemaToken = baseSchemaTokenizer.nextToken();
					String schemaToken = schemaTokenizer.nextToken();
					if(baseSchemaToken.equals(schemaToken)){
						// Cuts by the token's length from the front of the remaining string, which
						// is correct only because the token just compared is always the string's
						// current first segment. A leading slash in the URI is skipped by the
						// tokenizer, but substring does not skip it, so the cut then falls one
						// character short; the startsWith check below removes only one slash.
						baseSchemaLocationURI = baseSchemaLocationURI.toString().substring(baseSchemaToken.length());
						if(baseSchemaLocationURI.startsWith("/")){
							baseSchemaLocationURI = baseSchemaLocationURI.substring(1);
						}
						
						schemaLocationURI = schemaLocationURI.toString().substring(baseSchemaToken.length());
						if(schemaLocationURI.startsWith("/")){
							schemaLocationURI = schemaLocationURI.substring(1);
						}						
					}else{
						break;
					}
				}
				
				// Each segment left on the base side becomes one "../" climb out of the source
				// folder. With "f2" left, that gives "../", and the target tail "utils" then gives
				// "../utils/".
				baseSchemaTokenizer = new StringTokenizer(baseSchemaLocationURI, "/");
				while(baseSchemaTokenizer.hasMoreTokens()){
					baseSchemaTokenizer.nextToken();
					result.append("../");
				}
				
				schemaTokenizer = new StringTokenizer(schemaLocationURI, "/");
				while(schemaTokenizer.hasMoreTokens()){
					result.append(schemaTokenizer.nextToken() + "/");
				}
				
				// Both sides were cut back to their folders before the compare, so the file name
				// is added back only here. When the two files share a folder, the result is just
				// the bare file name.
				result.append(includedXSDFile.getName());
			}		
		} catch(Exception e){	
			return null;
		}
		
		return result.toString();
	}
	
	/**
	 * The same relative location as getSchemaLocation(IFile, IFile), for two workspace paths:
	 * the path from the source file's folder to the target file, "../" for each folder
	 * climbed. Null when either path is null.
	 */
	public String getSchemaLocation(IPath sourcePath, IPath targetPath){
		if(sourcePath == null || targetPath == null){
			return null;
		}
		return targetPath.makeRelativeTo(sourcePath.removeLastSegments(1)).toString();
	}

	/**
	 * returns a relative (to the sourceXSDFolder), then a path/URI to
	 * get from the BaseFolder to the included XSDFolder, relative to the workspace.
	 * This method does not add the filename.xsd to the returned result string.
	 * 
	 * For example:
	 * In: sourceXSDFile = "/myWorkspace/myProject/folder1/folder2/"
	 * In: includedXSDFile = "/myWorkspace/myProject/folder1/utils/"
	 * Result: "../utils/
	 */	
	public String getSchemaLocation(IContainer sourceXSDFolder, IContainer includedXSDFolder){
		StringBuffer result = new StringBuffer();
		
		try {
			String baseSchemaLocationURI = CoreModelResourceHelper.getURIForResource(sourceXSDFolder);
			String schemaLocationURI = CoreModelResourceHelper.getURIForResource(includedXSDFolder);
						
			if(baseSchemaLocationURI != null && schemaLocationURI != null){
				// The folder variant does not strip a last segment, because both URIs already name
				// folders. The result therefore ends in "/" or is empty when the folders are the
				// same, and it never contains a file name.
				StringTokenizer schemaTokenizer = new StringTokenizer(schemaLocationURI, "/");
				StringTokenizer baseSchemaTokenizer = new StringTokenizer(baseSchemaLocationURI, "/");
				while(baseSchemaTokenizer.hasMoreTokens() && schemaTokenizer.hasMoreTokens()){
					String baseSchemaToken = baseSchemaTokenizer.nextToken();
					String schemaToken = schemaTokenizer.nextToken();
					if(baseSchemaToken.equals(schemaToken)){
						baseSchemaLocationURI = baseSchemaLocationURI.toString().substring(baseSchemaToken.length());
						if(baseSchemaLocationURI.startsWith("/")){
							baseSchemaLocationURI = baseSchemaLocationURI.substring(1);
						}
						
						schemaLocationURI = schemaLocationURI.toString().substring(baseSchemaToken.length());
						if(schemaLocationURI.startsWith("/")){
							schemaLocationURI = schemaLocationURI.substring(1);
						}						
					}else{
						break;
					}
				}
				
				baseSchemaTokenizer = new StringTokenizer(baseSchemaLocationURI, "/");
				while(baseSchemaTokenizer.hasMoreTokens()){
					baseSchemaTokenizer.nextToken();
					result.append("../");
				}
				
				schemaTokenizer = new StringTokenizer(schemaLocationURI, "/");
				while(schemaTokenizer.hasMoreTokens()){
					result.append(schemaTokenizer.nextToken() + "/");
				}
				
			}		
		} catch(Exception e){	
			return null;
		}
		
		return result.toString();
	}
	
	/**
	 * Returns a List of URI's that represent the schemaLocation URIs for
	 * the given schema
	 * 
	 * @param schema		<code>XSDSchema</code>
	 * @return List			List of schemaLocation URIs
	 */
	public List getSchemaLocationURIs(XSDSchema schema){
		List result = new ArrayList();		
		String uriString;
		
		if(schema != null){
			Iterator iter = getImports(schema).iterator();
			while(iter.hasNext()){
				XSDImport xsdImport = (XSDImport)iter.next();						
				// Imports are resolved against the importing schema's own target namespace and not
				// the import's namespace. Locations that cannot be resolved are left out.
				uriString = SchemaLocationResolver.getInstance().resolveSchemaLocation(schema, schema.getTargetNamespace(), xsdImport.getSchemaLocation());
				if(uriString != null){
					result.add(URI.createURI(uriString));
				}
			}
			
			Iterator iter1 = getIncludes(schema).iterator();
			while(iter1.hasNext()){
				XSDInclude xsdInclude = (XSDInclude)iter1.next();
				uriString = SchemaLocationResolver.getInstance().resolveSchemaLocation(schema, schema.getTargetNamespace(), xsdInclude.getSchemaLocation());
				if(uriString != null){
					result.add(URI.createURI(uriString));
				}
			}
		}
		
		return result;		
	}
	
	public XSDSchema addInclude(XSDSchema schema, IFile inludedFile){
		String schemaLocation = schema.getSchemaLocation();
		if(schemaLocation == null){
			return null;
		}
		
		IPath schemaPath = new Path(schemaLocation);
		IFile schemaFile = WorkbenchUtil.getFile(schemaPath);
		
		if(schemaFile != null){
			try{				
				// Loads into the schema's own resource set, so that the include can resolve to the
				// same loaded instance. The schema must already belong to a resource.
				XSDSchema targetSchema = CoreModelResourceHelper.loadXSDFile(schema.eResource().getResourceSet(), inludedFile);
				if(targetSchema == null){
					return null;
				}
				
				// Location is computed relative to the including file. Null from a failed path
				// computation is set as is.
				String uri = getSchemaLocation(schemaFile, inludedFile);
				
				XSDInclude xsdInclude = EMFUtilBase.getXSDFactory().createXSDInclude();
				xsdInclude.setSchemaLocation(uri);
				
				// adding at the top of the schema contents
				schema.getContents().add(0, xsdInclude);
				
				// Returns the loaded target schema and not the include. Null means the schema has
				// no location, its file was not found, or loading failed.
				return targetSchema;
			}catch(Exception e){
				return null;
			}
		}
		
		return null;
	}
}
