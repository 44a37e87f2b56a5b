package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.emf.MRMappableResourceSet;
import com.ibm.etools.mapping.xsd.XSDTypeDefinitionNameComparator;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDTypeDefinition;

public  class DerivedTypeProvider implements IDerivedTypeProvider {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright"
		+ " IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights -"
		+ " Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private final EditDomain editDomain;
	private Hashtable baseType2derivedTypeList;

	/**
	 * Creates IDerivedTypeProvider for <code>editDomain</code>.
	 */
	DerivedTypeProvider(EditDomain editDomain) {
		this.editDomain = editDomain;
		this.baseType2derivedTypeList = new Hashtable();
	}

	/**
	 * Get the set of MessageHandle for derived types.
	 * @param baseTypeDef the base type 
	 */
	public Set getDerivedTypeHandles(XSDTypeDefinition baseTypeDef) {
		if (baseTypeDef != null) {
			String messageSetName = getMessageSetName(baseTypeDef);
			if (messageSetName != null) {
		        String baseTypeNamespace = baseTypeDef.getTargetNamespace();
		        // A missing target namespace is normalised to "" so it matches table rows and
		        // builds a stable "{}:name" key.
		        if (baseTypeNamespace == null) {
		            baseTypeNamespace = ""; //$NON-NLS-1$
		        }
		        String baseTypeName = baseTypeDef.getName();
	            
		        ISearchPath searchPath = new MessagingSearchPath();
                // The search path is scoped to the edit domain's input file, so only types visible
                // from that file are returned.
                searchPath.setContextResource(this.editDomain.getInputFile());
                
		        return getDerivedTypesFromType(messageSetName, baseTypeNamespace, baseTypeName, searchPath);
			}
		}
		return Collections.EMPTY_SET;
	}

	/**
	 * Get the List of Object (XSDTypeDefinitions as 
	 * defined by the message set list) that are types derived from the base type
	 * @param baseTypeDef the base type
	 * @return List
	 */
	public List getDerivedTypes(XSDTypeDefinition baseTypeDef) {
		// The cache is keyed by the type definition object and never cleared, so types added to
		// the message set later are not seen for a base type already looked up.
		if (this.baseType2derivedTypeList.containsKey(baseTypeDef)) {
			List cachedDerivedTypeList = (List) this.baseType2derivedTypeList.get(baseTypeDef);
			// Each caller gets its own copy so that changing the result cannot alter the cached
			// list.
			List result = new ArrayList(cachedDerivedTypeList.size());
			result.addAll(cachedDerivedTypeList);
			return result;
		}
		
		// A base type with no derived types is cached as an empty list too, which avoids querying
		// the table again.
		List derivedTypeList = Collections.EMPTY_LIST;
		Set derivedTypeHandles = getDerivedTypeHandles(baseTypeDef);
		if (!derivedTypeHandles.isEmpty()) {
			derivedTypeList = new ArrayList(derivedTypeHandles.size());
			for (Iterator h = derivedTypeHandles.iterator(); h.hasNext();){
				MessageHandle derivedTypeHandle = (MessageHandle)h.next();
				Object derivedModel = editDomain.getMappable(derivedTypeHandle);
				if (derivedModel instanceof XSDTypeDefinition) {
					XSDTypeDefinition derivedTypeDef = (XSDTypeDefinition) derivedModel;		
					derivedTypeList.add(derivedTypeDef);
				}
			}
			// The list is sorted by name before caching, so every caller sees the same order.
			Collections.sort(derivedTypeList, new XSDTypeDefinitionNameComparator(this.editDomain));
		}
		
		this.baseType2derivedTypeList.put(baseTypeDef, derivedTypeList);
		List result = new ArrayList(derivedTypeList.size());
		result.addAll(derivedTypeList);
		return result;		
				
	}

	/**
	 * Answer the message set name for this EMF component,
	 * or null if its resource set does not have one.
	 */
	private String getMessageSetName(XSDComponent component) {
		// This assumes the component belongs to a resource; a type outside any resource would fail
		// here.
		ResourceSet resourceSet = component.eResource().getResourceSet();
		if (resourceSet instanceof MRMappableResourceSet)
			return ((MRMappableResourceSet) resourceSet).getMessageSetName();
		return null;
	}

	/**
	 * Get the derived type which has this qualified name.
	 * Return the type whose qualified name is qName, or null if there is none.
	 * @param baseTypeDef the base type
	 */
	public XSDTypeDefinition getQualifiedDerivedType(XSDTypeDefinition baseTypeDef, String qName) {
		XSDTypeDefinition type = null;
		if (qName != null) {
			List derivedTypeList = getDerivedTypes(baseTypeDef);
			for (Iterator i=derivedTypeList.iterator(); i.hasNext(); ) {
				 type = (XSDTypeDefinition) i.next();
				 String typeQName = editDomain.getNamespaceProvider().getQName(type);
				 if ((typeQName != null) && typeQName.equals(qName)) {
					 return type;
				 }
			}
		}
		return null;
	}

	/**
	 * Is there a derived type of this base type?
	 * 
	 * @param baseTypeDef the base type
	 */
	public boolean hasDerivedType(XSDTypeDefinition baseTypeDef)
	{
		// This skips the cache and queries the type table each time it is called.
		return !getDerivedTypeHandles(baseTypeDef).isEmpty();
	}
		
	/**
	 * Get the set of MessageHandle for types derived from the given base type.
	 * @param messageSetName the message set name
	 * @param baseTypeNamespace the namespace of the base type
	 * @param baseTypeName the name of the base type
	 * @param searchPath the search path used to select rows, or null
	 */
	private Set getDerivedTypesFromType(String messageSetName, String baseTypeNamespace, String baseTypeName,
	        ISearchPath searchPath) {
		HashSet derivedTypes = new HashSet(1);
		Set passList = new HashSet(1);
	    // The base type goes into the visited set first, so a derivation cycle that leads back to
	    // it stops instead of listing it as derived.
	    passList.add(composeQName(baseTypeNamespace, baseTypeName));
	    
	    /* recursively get ALL derivedTypes in the hierarchy */
	    internalGetDerivedTypes(derivedTypes, passList, messageSetName, baseTypeNamespace, baseTypeName, searchPath);
		return derivedTypes;
	}
    
    /**
     * For example, namespace "urn:a" and name "T" give "{urn:a}:T", the key used in the visited
     * set.
     */
    private String composeQName(String ns, String n) {
        StringBuffer q = new StringBuffer();
        q.append('{');
        q.append(ns);
        q.append("}:"); //$NON-NLS-1$
        q.append(n);
        return q.toString();
    }
    
	/**
	 * Recursively collects handles of the non-abstract types derived from the given type,
	 * honouring the extension and restriction blocks of the type.
	 * @param imdDerivedTypeList Set of MessageHandle in which the derived types are stored.
	 * @param passList    Set of qualified names of the types already visited, to protect
	 *                      against infinite recursion.
	 * @param imdMessageSetName the message set name.
	 * @param BaseTypeNamespace the namespace of the type being processed.
	 * @param typeName    the name of the type being processed.
	 * @param searchPath the search path used to select rows, or null.
	 */
	private void internalGetDerivedTypes(
	    Set imdDerivedTypeList,
	    Set passList,
	    String imdMessageSetName,
	    String BaseTypeNamespace,
	    String typeName,
	    ISearchPath searchPath)
	{
        if (typeName == null || typeName.length() == 0)
            return;
		
		// Types in the XML Schema namespace are built-ins with no rows in the type table, so the
		// lookup is skipped.
		if (isPrimitiveType(BaseTypeNamespace))
		    return; //these types have no derived types
        
		IRow[] mxsdTypeTable = null;
		String[] columnNameArr =
			{
				"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
				"XsiTables.TypeNamespaceColumn", //$NON-NLS-1$
				"XsiTables.TypeNameColumn",}; //$NON-NLS-1$
		Object[] columnValueArr = { imdMessageSetName, BaseTypeNamespace, typeName };
		XsdTypeTable mxsdTypeTableHandle =
			XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
		if (searchPath != null)
			mxsdTypeTable = mxsdTypeTableHandle.selectRowsWithSearchPath(columnNameArr, columnValueArr,
					searchPath);
		else
			mxsdTypeTable = mxsdTypeTableHandle.selectRows(columnNameArr, columnValueArr);
		
		Object extBlock_o, resBlock_o;
		boolean extBlock_b, resBlock_b;
		// Only a single matching row is trusted; zero rows or duplicates leave the set unchanged
		// for this branch.
		if (mxsdTypeTable.length == 1) {
		
			//Check current type to see if we block or not
			extBlock_o = mxsdTypeTable[0].getColumnValue(mxsdTypeTableHandle.EXTENSION_BLOCKED_COLUMN);
			resBlock_o = mxsdTypeTable[0].getColumnValue(mxsdTypeTableHandle.RESTRICTION_BLOCKED_COLUMN);
			extBlock_b = ((Boolean)extBlock_o).booleanValue();
			resBlock_b = ((Boolean)resBlock_o).booleanValue();
			
			// With both blocks set, nothing can derive from this type, so its subtree is not
			// searched.
			if (extBlock_b && resBlock_b) {
				//entire type blocked, so don't process anything.
			} else
			{
            	//query the types whose base type is the current type
			    
				if (extBlock_b == false && resBlock_b == false) {
            		columnNameArr =
            			new String[] {
            				"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
            				"XsiTables.BaseTypeNamespaceColumn", //$NON-NLS-1$
            				"XsiTables.BaseTypeNameColumn",}; //$NON-NLS-1$
					columnValueArr = new Object[] { imdMessageSetName, BaseTypeNamespace, typeName };
				} else if (extBlock_b == false) { //restriction is blocked, so only query derivation method 0
            		columnNameArr =
            			new String[] {
            				"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
            				"XsiTables.BaseTypeNamespaceColumn", //$NON-NLS-1$
            				"XsiTables.BaseTypeNameColumn", //$NON-NLS-1$
            				"XsiTables.DerivationMethodColumn",}; //$NON-NLS-1$
					columnValueArr = new Object[] { imdMessageSetName, BaseTypeNamespace, typeName,
							new Integer(0)};
				}
				else if (resBlock_b == false) { //extension is blocked, so only query derivation method 1
            		columnNameArr =
            			new String[] {
            				"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
            				"XsiTables.BaseTypeNamespaceColumn", //$NON-NLS-1$
            				"XsiTables.BaseTypeNameColumn", //$NON-NLS-1$
            				"XsiTables.DerivationMethodColumn",}; //$NON-NLS-1$
					columnValueArr = new Object[] { imdMessageSetName, BaseTypeNamespace, typeName,
							new Integer( 1)};
				}
		
				if (searchPath != null)
					mxsdTypeTable = mxsdTypeTableHandle.selectRowsWithSearchPath(columnNameArr, columnValueArr, searchPath);
				else
					mxsdTypeTable = mxsdTypeTableHandle.selectRows(columnNameArr, columnValueArr);
				String type_name, type_namespace, qType_name;
				Object cValue_t;
				boolean isComplex, isAbstract;
				for (int i = 0; i < mxsdTypeTable.length; i++) {
					cValue_t =
						mxsdTypeTable[i].getColumnValue(mxsdTypeTableHandle.TYPE_NAME_COLUMN);
					type_name = (String) cValue_t;

					cValue_t =
						mxsdTypeTable[i].getColumnValue(mxsdTypeTableHandle.TYPE_NAMESPACE_COLUMN);
					type_namespace = (String) cValue_t;
					
					cValue_t =
						mxsdTypeTable[i].getColumnValue(mxsdTypeTableHandle.IS_COMPLEX_COLUMN);
					isComplex = ((Boolean)cValue_t).booleanValue();
					
					cValue_t =
						mxsdTypeTable[i].getColumnValue(mxsdTypeTableHandle.IS_ABSTRACT_COLUMN);
					isAbstract = ((Boolean)cValue_t).booleanValue();
					
					//perform a look up so we don't process types already visited once.
					qType_name = composeQName(type_namespace, type_name);
					
					// Types are marked visited before recursing, so a type reachable by several
					// paths is expanded only once.
					if (!passList.contains(qType_name)) {
						passList.add(qType_name);
						
						//abstract types are not added to the list
						if (!isAbstract) {
							MessageHandle derivedTypeHandle= createTypeHandle(imdMessageSetName, type_namespace, type_name, isComplex);
							imdDerivedTypeList.add(derivedTypeHandle);
						}
						internalGetDerivedTypes(imdDerivedTypeList, passList, imdMessageSetName,
							type_namespace, type_name, searchPath);
						
					}
				}
			}
		}
	}

	private MessageHandle createTypeHandle(
			String messageSetName,
			String namespace,
			String name,
			boolean isComplex) {
		MessageHandle typeHandle = MsgFactory.eINSTANCE.createMessageHandle();
		typeHandle.setMessageSetName(messageSetName);
		typeHandle.setNamespaceName(namespace);
		typeHandle.setSimpleName(name);
		if (isComplex)
			typeHandle.setMessageKind(MessageKind.COMPLEX_TYPE_LITERAL);
		else
			typeHandle.setMessageKind(MessageKind.SIMPLE_TYPE_LITERAL);
		return typeHandle;
	}

	private boolean isPrimitiveType(String ns) {
		if ("http://www.w3.org/2001/XMLSchema".equals(ns)) //$NON-NLS-1$
		    return true;
		return false;
    }
}
