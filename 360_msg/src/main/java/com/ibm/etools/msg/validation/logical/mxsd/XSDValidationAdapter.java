package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

/**
 * Figure out which repeating model groups a given element needs to be a part of, in order to be validated
 * correctly. 
 * 
 */
public class XSDValidationAdapter extends AdapterImpl {

    public static final String copyright = 
        "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$	

    /**
     * The cache
     */
    private Hashtable fModelGroupCache;
    
    /**
     * The main schema associated with this adapter.
     */
    private XSDSchema fMainSchema;
    
    /**
     * Constructor
     */
    public XSDValidationAdapter(XSDSchema schema) {
        super();
        fMainSchema = schema;
        fModelGroupCache = new Hashtable();
    }
    
    /**
     * Returns the existing validation adapter, if any, or
     * creates a new one and adds it as an adapter to the schema.
     * 
     * @return the validation adapter for the given schema.
     */
    public static XSDValidationAdapter getValidationAdapter(XSDSchema schema) {
        // The result is discarded. This call only runs for its effect on the schema before the
        // adapter lookup.
        schema.getOriginalVersion();
        
        // Only one adapter is kept per schema, so its model group cache is shared by every caller
        // for that schema.
        XSDValidationAdapter validationAdapter = (XSDValidationAdapter)EcoreUtil.getRegisteredAdapter(schema, XSDValidationAdapter.class);
        if (validationAdapter == null) {
            validationAdapter = new XSDValidationAdapter(schema);
            schema.eAdapters().add(validationAdapter);
        }
        return validationAdapter;
    }
    
    /**
     * @return the XSDSchema associated with this adapter.
     */
    public XSDSchema getMainSchema() {
        return fMainSchema;
    }
    
    
    /* (non-Javadoc)
     * @see org.eclipse.emf.common.notify.impl.AdapterImpl#isAdapterForType(java.lang.Object)
     */
    public boolean isAdapterForType(Object type) {
        if (type instanceof Class) {
          // This matches the type as a Class that this adapter is an instance of, so both this
          // class and its supertypes match.
          if (((Class)type).isInstance(this)) {
              return true;
          }
        }
        
        return false;
    }

    /**
     * This method gets all the element declaration particles defined by the provided
     * model group.  It will recursively include declarations if there are
     * model group references (XSDModelGroupDefinition) or particles (XSDParticle) and
     * will only add the nested declarations once.
     * 
     * @param modelGroup a non-null model group to find element declarations
     * @return a List of XSDElementDeclarations that are defined by the model group, including
     * element particles defined by subcontent model groups.
     */
    public List getAllElementDeclarations(XSDModelGroup modelGroup) {
    	//    	 This uses the concept of a cache.  The first time this method is called
    	//    	 it populates the cache, but if called for handling another model group
    	//    	 the subsequent calls can just return from the cache.
		List cacheChildren = (List)fModelGroupCache.get(modelGroup);
		if (cacheChildren != null) {
			return cacheChildren;   	
		}
    	// The empty list must be in the cache before the walk starts, because
    	// addElementToHashtable only appends to groups that already have a cache entry.
    	fModelGroupCache.put(modelGroup, new ArrayList());
        internalGetAllElementDeclarations(modelGroup, null, null);	
    	return (List)fModelGroupCache.get(modelGroup);
    }
    
    /**
     * This method gets all the element declaration particles defined by the provided
     * model group.  It will recursively include declarations if there are
     * model group references (XSDModelGroupDefinition) or particles (XSDParticle) and
     * will only add the nested declarations once.
     * 
     * @param modelGroup the model group to find element declarations in
     * @param parentModelGroups the model groups that the current model group is being processed from, or null
     * @param visited the model groups already processed, or null
     */
    private void internalGetAllElementDeclarations(XSDModelGroup modelGroup, List parentModelGroups, HashSet visited) {
    	
    	if (visited == null ) {
    		visited = new HashSet();
    	}
    	if (parentModelGroups == null) {
    		parentModelGroups = new ArrayList();
    		
    	}
        // A group already on this walk's visited set is skipped, so a group reachable by two
        // paths, or a cycle through group references, is walked only once.
        if (modelGroup == null || !visited.add(modelGroup)) {
            return;
        }
        
        // Every group on the current path collects each element found below it, so an element in a
        // nested group is also listed for all of its enclosing groups.
        parentModelGroups.add(modelGroup);
        
        Iterator i = modelGroup.getContents().iterator();
        XSDParticle p;
        while (i.hasNext()) {
            p = (XSDParticle)i.next();
            
            if (p.getContent() instanceof XSDElementDeclaration) {
            	XSDElementDeclaration  other = (XSDElementDeclaration)p.getContent();  
            	addElementToHashtable(parentModelGroups,other);
            }
            else if (p.getContent() instanceof XSDModelGroup) {
                XSDModelGroup child;
                child = (XSDModelGroup)p.getContent();
    		    // A child with a cached list was already walked, and its elements were already
    		    // added to its ancestors at that time, so it is not walked again.
    		    List cacheChildren = (List)fModelGroupCache.get(child);
    		    if (cacheChildren == null) {
    		    	fModelGroupCache.put(child, new ArrayList());
    		        // The child stays on the path only while its own contents are walked, so its
    		        // siblings' elements are not added to it.
    		        internalGetAllElementDeclarations(child, parentModelGroups, visited);
    		        //No need to keep parent information if children already processed
    		        parentModelGroups.remove(child);
    		    }            
            }
            else if (p.getContent() instanceof XSDModelGroupDefinition) {
                // A group reference is followed to its resolved definition, so the walk reaches
                // the group the reference points to.
                XSDModelGroup childModelGroup = ((XSDModelGroupDefinition)p.getContent()).getResolvedModelGroupDefinition().getModelGroup();
                // A resolved definition can have no model group, and such a reference adds
                // nothing.
                if (childModelGroup != null){
        		    List cacheChildren = (List)fModelGroupCache.get(childModelGroup);
        		    if (cacheChildren == null) {
        		    	fModelGroupCache.put(childModelGroup, new ArrayList());
        		        internalGetAllElementDeclarations(childModelGroup, parentModelGroups, visited);
        		        //No need to keep parent information if children already processed
        		        parentModelGroups.remove(childModelGroup);
        		    }
                }
            }
        }
    }
    
    /**
     * If a model group is resolved by being used as the model group content of a 
     * particle with multiplicity, then when we encounter a case of an element declaration
     * in that model group, we need to ensure that we add the element declaration to the hashtable
     * for this resolving model group as well
     * 
     */
    public void addElementToHashtable(List parentModelGroups, XSDElementDeclaration element){
    	// This scans every cached group and appends to each one on the parent path, so the cost
    	// grows with the cache size. A group on the path without a cache entry gets nothing.
    	Enumeration enumer = fModelGroupCache.keys();
    	while(enumer.hasMoreElements()){
    		XSDModelGroup modelGroup = (XSDModelGroup)enumer.nextElement();
    		List elements = (List) fModelGroupCache.get(modelGroup);
    		if(parentModelGroups.contains(modelGroup)){	    	
    			// Nothing here removes duplicates, so an element reached twice under the same
    			// group is listed twice.
    			elements.add(element);
    		}
    	}
    }
    
    /**
     * This prints to standard output each cached group's container path and the qualified names of
     * its elements.
     */
    public void dumpTables(){
		System.out.println("================================================");
    	Enumeration enumer = fModelGroupCache.keys();
    	while(enumer.hasMoreElements()){
    		XSDModelGroup modelGroup = (XSDModelGroup)enumer.nextElement();
    		List elements = (List) fModelGroupCache.get(modelGroup);
    		System.out.println(getParentPath(modelGroup));
    		StringBuffer sBuffer = new StringBuffer();
    		sBuffer.append("{");
    		Iterator iter = elements.iterator();    		
    		while(iter.hasNext()){    		
	    		XSDElementDeclaration element = (XSDElementDeclaration)iter.next();
	    		sBuffer.append(element.getResolvedElementDeclaration().getQName() +",");	    		
	    	}
    		sBuffer.append("}"); 
    		System.out.println(sBuffer.toString());   		
    	}
  		System.out.println("================================================");
    }
    
    private String getParentPath(XSDModelGroup modelGroup){
    	MRBaseHelper helper = new MRBaseHelper();    	
    	StringBuffer sBuffer = new StringBuffer();    	
    	// The path is built from the innermost component outward by inserting at the front, so the
    	// schema root ends up first.
    	sBuffer.insert(0, "/" + helper.getSchemaObjectName(modelGroup));  
    	XSDConcreteComponent parent = modelGroup.getContainer();
    	while(parent!=null){
    		sBuffer.insert(0, "/" + helper.getSchemaObjectName(parent)); 
    		parent = parent.getContainer();
    	}
    	return sBuffer.toString();
    }  
    
}
