package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.plugin.MappingPluginMessages;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDModelGroupDefinitionNode;
import com.ibm.etools.mapping.treenode.rdb.RDBSelectNode;
import com.ibm.etools.mapping.treenode.rdb.RDBStoredProcedureNode;
import com.ibm.etools.mapping.treenode.rdb.RDBTableNode;
import com.ibm.icu.lang.UCharacter;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.xsd.XSDWildcard;

/**
 * Finds by-name matches between the mappable references under a source node and a target node,
 * running as a cancellable wizard operation. Results gather in a table read back through
 * getMappableMatches after run returns.
 */
class MapByNameOperation implements IRunnableWithProgress {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved. Use, duplication or disclosure restricted by contract with Example Corp."; //$NON-NLS-1$

	private final EditDomain editDomain;
	private final boolean mapLeaves;
    private final boolean matchSimilarNames;
    private final AbstractMappableTreeNode sourceNode;
    private final AbstractMappableTreeNode targetNode;
    /**
     * Filled from the maps that MapByName returns. Each pass adds with putAll, so a key produced
     * by a later pass replaces the value from an earlier one.
     */
    private final Hashtable<String, EList> targetObj2sourceObjList;
    
	private final static boolean _timing_ = false;

	/**
	 * Constructor
	 */
	MapByNameOperation(EditDomain editDomain,
    		AbstractMappableTreeNode sourceNode, AbstractMappableTreeNode targetNode, 
    		boolean mapLeaves, boolean matchSimilarNames) {
		this.editDomain = editDomain; 
    	this.sourceNode = sourceNode;
    	this.targetNode = targetNode;
        this.mapLeaves = mapLeaves;
        this.matchSimilarNames = matchSimilarNames;
        targetObj2sourceObjList = new Hashtable<String, EList>();
    }


	/**
     * Get the target name key
     *
     * @param mapRef
     *            The target query reference of interest
     * @return The target name key
     */
    private String getAlphanumericFieldName(MappableReferenceExpression mapRef) {

        // Returns null when the last segment is the reference itself or is a wildcard. Callers
        // drop null keys.
        String key = null;
        MapPathSegment seg = mapRef.getLastSegment();
        // A wildcard has no usable name, so it can never be matched by name.
        if (seg != mapRef && hasName(seg)) { // it has a FieldName
            key = seg.getEntityName();
            int keysize = key.length();
            StringBuffer strpaths = new StringBuffer(keysize);
            for (int ix = 0; ix < keysize; ix++) {
                char ch = key.charAt(ix);
                if (UCharacter.isLetterOrDigit(ch)) {
                    // Only letters and digits are kept, in lower case, so "Cust_ID" and "custid"
                    // give the same key "custid".
                    strpaths.append(UCharacter.toLowerCase(ch + ""));
                }
                else if (ch == ':') { // namespace present, key only the FieldName portion
                    // A colon resets the buffer, so only characters after the last colon count.
                    // For example "ns1:Order-No" gives "orderno".
                    strpaths = new StringBuffer(keysize - ix - 1);
                }
            }

            key = strpaths.toString();
        }
        return key;
    }

    
	/**
	 * Builds a lower-cased key from the part of the path below ignorePath. Separators become '/'
	 * and each namespace prefix is removed per step. Returns null for a wildcard last segment, or
	 * when the path does not start with ignorePath.
	 */
	private String getAlphanumericPathName(MappableReferenceExpression mapRef, String ignorePath) {
		String key = null;
		// if no last segment name, then skip
		MapPathSegment seg = mapRef.getLastSegment();
		if (!hasName(seg)) return key;
		// if path is not in the table selected path ignore
		String upath = mapRef.getPath();
		if (upath.startsWith(ignorePath)) {
			upath = upath.substring(ignorePath.length());
			// get only the significant characters.
			StringBuffer strpaths = new StringBuffer(upath.length());
			int namespaceIndex = 0;
			for (int ix = 0; ix < upath.length(); ix++) {
				char ch = upath.charAt(ix);
				// '#' is kept as well as letters and digits, so it stays part of the key.
				if (UCharacter.isLetterOrDigit(ch) || ch == '#') {
					strpaths.append(UCharacter.toLowerCase(ch + ""));
				} else if (ch == '/' || ch == '.') {
					strpaths.append('/');
					namespaceIndex = strpaths.length();
				} else if (ch == ':') { // namespace present
					// Deletes what has been gathered since the last separator, which drops only
					// this step's prefix. For example "/a:B/c:D" gives "/b/d".
					strpaths.delete(namespaceIndex, strpaths.length());
				}
			}
			key = strpaths.toString();
		}
	
		return key;
	}

	/**
	 * Get the child Mappable references of a node.
	 */
	private List getChildMappableReferences(AbstractMappableTreeNode targetNode, IProgressMonitor monitor, boolean isTarget) throws InterruptedException {
    	
    	// Node ids not listed below give an empty, immutable list.
    	List queries = Collections.EMPTY_LIST;
    	
		switch (targetNode.getNodeID()) {
		
		case 205:
			queries = new GetRDBChildMappablesVisitor((RDBTableNode) targetNode, isTarget).getMappableReferences();
			break;
			
		case 101:
	    case 106:
		case 107:
	    case 108:
		case 109:
		case 112:
		case 113:
			queries = new GetXSDChildMappablesVisitor(editDomain, targetNode, isTarget).getMappableReferences();
			break;
			
		}
		// Checks for cancellation and reports 100 units. It is called once for the source and once
		// for the target, which gives 200 of the 350 units in run.
		this.refreshProgress(monitor, 100);
		return queries;
	}

	/**
	 * Get the leaf Mappable references of a node.
	 */
	private List getLeafMappableReferences(AbstractMappableTreeNode targetNode, IProgressMonitor monitor, boolean isTarget) throws InterruptedException {
    	
    	// RDB ids 201 to 209 use the RDB leaf visitor, and the XSD ids use the XSD leaf visitor.
    	// Any other id gives an empty list.
    	List queries = Collections.EMPTY_LIST;
    	
		switch (targetNode.getNodeID()) {
		
		case 201:
	    case 203:
	    case 204:
	    case 205:
	    case 207:
	    case 209:
			queries = new GetRDBLeafMappablesVisitor(editDomain, targetNode, isTarget).getMappableReferences();
			break;
			
		case 101:
	    case 106:
		case 107:
	    case 108:
		case 109:
		case 112:
		case 113:
			queries = new GetXSDLeafMappablesVisitor(editDomain, targetNode, monitor, isTarget).getMappableReferences();
			break;
			
		}
		this.refreshProgress(monitor, 100);
		return queries;
	}

   // get all source objects from the Map that has argument of a 
	//	name Key and a List of corresponding target objects.
	private Set getSourceObjects(Map namekey2targetObjList) {
		// Joins every collection value into one set, so a source reference listed under several
		// keys appears only once.
		Set sourceset = new HashSet(namekey2targetObjList.size());
		Iterator ir = namekey2targetObjList.values().iterator();
		while (ir.hasNext()) {			
			Collection col = (Collection) ir.next();
			sourceset.addAll(col);
		}
		return sourceset;
	}
	
	/**
     * Get the field names of the map expressions that are not in the exception set
     * @param mapExpressions the list of all map expressions in a list
     * @param projectedKeys map expressions to skip, a set of objects
	 * @return the map that contains such mapping, key is the field name, 
	 * 			value is a List of map expressions of the full mapreference expressions
     */
    private Map getFieldNameObjectListMap(List mapExpressions, Set projectedKeys) {
        // Groups references by their field-name key and skips any reference in projectedKeys.
        // References with equal keys share one list, kept in iteration order.
        Map key2ExpressionList = new HashMap(mapExpressions.size());
        Iterator ir = mapExpressions.iterator();
        while (ir.hasNext()) {
            Object mapRef = ir.next();
            if (!projectedKeys.contains(mapRef)) { // if exists nothing to do
            	String fieldName = this.getAlphanumericFieldName((MappableReferenceExpression)mapRef);
            	if (fieldName != null) { // this check removes namespace nodes or other illegal nodes
            		if (key2ExpressionList.containsKey(fieldName)) { // then it exists, add
						((Collection) key2ExpressionList.get(fieldName)).add(mapRef);
            		} else {
            			Object listObj = new BasicEList(1);
            			((Collection)listObj).add(mapRef);
            			key2ExpressionList.put(fieldName, listObj);
            		}
            	}
            }
        }

        return key2ExpressionList;
    }


	/**
	 * Build a map that will join key to a list of map expressions
	 * @param prefixPath stripe from the child path the prefix path of the 
	 * 		parent path to be able to compare full path expressions
	 * @param mapExpressions the list of all map expressions that will be added
	 * 		to the map argument
	 * @return the map that contains such mapping, key is the path name, 
	 * 			value is the List of map expressions of the full mapreference expressions
	 */
	private Map getPathNameObjectListMap(List mapExpressions, String prefixPath) {
		// The same grouping as getFieldNameObjectListMap, but keyed by the path below prefixPath
		// and with no exclusions.
		Map key2ExpressionList = new HashMap(mapExpressions.size());
		Iterator ir = mapExpressions.iterator();
		while (ir.hasNext()) {
			Object mapRef = ir.next();
			String keyName = getAlphanumericPathName((MappableReferenceExpression)mapRef, prefixPath);
        	if (keyName != null) { // this check removes namespace nodes or other illegal nodes
        		if (key2ExpressionList.containsKey(keyName)) { // then it exists, add
        			((Collection) key2ExpressionList.get(keyName)).add(mapRef);
        		} else {
        			Object listObj = new BasicEList(1);
        			((Collection)listObj).add(mapRef);
        			key2ExpressionList.put(keyName, listObj);
        		}
        	}
		}
		return key2ExpressionList;
	}


	/**
	 * Returns the path prefix that getAlphanumericPathName strips. Select (201) and stored
	 * procedure (207) nodes use their root name. For 108 without a root, and for 109, the parent's
	 * path is used, found recursively. Unknown ids give "".
	 */
	private String getPath( AbstractMappableTreeNode node) {
		switch (node.getNodeID()) {

		case 207:
		{
			RDBStoredProcedureNode dbnode = (RDBStoredProcedureNode) node;
					return dbnode.getMapRoot().getRootName();
		}
		case 201:
		{
			RDBSelectNode dbnode = (RDBSelectNode) node;
					return dbnode.getMapRoot().getRootName();
		}
		case 203:
		case 204:
		case 205:
		case 206:
		case 209:
		case 210:
			return node.getMappableReference().getPath();
	
		case 101:
		case 106:
		case 107:
		case 112:
		case 113:
			return node.getMappableReference().getPath();
	
		case 108:
		{
			MapRoot mapRoot = ((MXSDModelGroupDefinitionNode) node).getMapRoot();
			if (mapRoot != null)
					return mapRoot.getRootName();
			else
					return getPath((AbstractMappableTreeNode) node.getParent());
		}
	
		case 109:
			return getPath((AbstractMappableTreeNode) node.getParent());
		}
		return "";
	}

       
	/**
	 * Throws InterruptedException as soon as the monitor is cancelled, so any progress step can
	 * abort run.
	 */
	private void refreshProgress(IProgressMonitor monitor, int units) throws InterruptedException {
		// refresh monitor and maybe cancel
		if (monitor.isCanceled()) {
			throw new InterruptedException();
		} else {
			monitor.worked(units);
		}
	}

	/**
	 * Matching runs in three passes: exact path (leaves only), then exact field name, then similar
	 * name if requested. Each pass works only on references that earlier passes left unmatched.
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {   

		// The total of 350 units must stay in line with the refreshProgress calls on every branch.
		// The else branches add units so each path reaches the same total.
		int units2go = 350; 

		Map source2fieldnameList = Collections.EMPTY_MAP;
        Map target2fieldnameList = Collections.EMPTY_MAP;
        Map sourceObj2targetObjList = Collections.EMPTY_MAP;
		
		monitor.beginTask(MappingPluginMessages.MapByNameWizard_MapByNameOperation_mapNames, units2go);
		
		// fetch the source mappable references.
		List sourceMapExprs = this.mapLeaves ? 
				this.getLeafMappableReferences(this.sourceNode, monitor, false) :
					this.getChildMappableReferences(this.sourceNode, monitor, false);

		// fetch the target map references
		List targetMapExprs = this.mapLeaves ? 
				this.getLeafMappableReferences(this.targetNode, monitor, true) :
					this.getChildMappableReferences(this.targetNode, monitor, true);
		
		if (mapLeaves) {
			// compare names and paths only for leaf nodes
			// eliminate compare trivial references in pseudo containers
			String sourcePath = this.getPath(sourceNode);
			source2fieldnameList = this.getPathNameObjectListMap(sourceMapExprs, sourcePath);
			String targetPath = this.getPath(targetNode);
			target2fieldnameList = this.getPathNameObjectListMap(targetMapExprs, targetPath);

			this.refreshProgress(monitor, 10);

			// Exact Path name matches first
            // Map exact names from source to target.
			if (source2fieldnameList != null && !source2fieldnameList.isEmpty() && target2fieldnameList != null && !target2fieldnameList.isEmpty()) {
				MapByName mapper = new MapByName();
				sourceObj2targetObjList = mapper.mapByExactName(monitor, source2fieldnameList, target2fieldnameList);                    	
				// This pass keeps only a non-empty result. sourceObj2targetObjList is still read
				// below to exclude matched sources.
				if (!sourceObj2targetObjList.isEmpty()) {
				this.targetObj2sourceObjList.putAll(sourceObj2targetObjList);				
			}
		} else {
			this.refreshProgress(monitor, 10);
		}
		} else { // if mapChildren, simply fast-forward progress monitor
			this.refreshProgress(monitor, 20);
		}

		// If the target has no path keys, no name pass is made at all for leaves.
		if (mapLeaves && target2fieldnameList.isEmpty()) {
		    // one of the list was not existing, so fast-forward, nothing to map by name
            this.refreshProgress(monitor, 20);
        } else {

		if (mapLeaves) {
				// Source references already matched by path are excluded from the field-name pass.
				source2fieldnameList = this.getFieldNameObjectListMap(sourceMapExprs,
					this.getSourceObjects(sourceObj2targetObjList));
            } else { // not an exact match, we do not know what is to be mapped
                source2fieldnameList = this.getFieldNameObjectListMap(sourceMapExprs, Collections.EMPTY_SET);
        }

		// Targets that already hold a match are excluded, because the match table is keyed by
		// target.
		target2fieldnameList = this.getFieldNameObjectListMap(targetMapExprs, this.targetObj2sourceObjList.keySet());

			this.refreshProgress(monitor, 10);

		// Plain name matches next
			if (source2fieldnameList != null && !source2fieldnameList.isEmpty() && target2fieldnameList != null && !target2fieldnameList.isEmpty()) {
			MapByName mapper = new MapByName();
            sourceObj2targetObjList = mapper.mapByExactName(monitor, source2fieldnameList, target2fieldnameList);

            if (!sourceObj2targetObjList.isEmpty()) {
				this.targetObj2sourceObjList.putAll(sourceObj2targetObjList);
				}
			} else {
				this.refreshProgress(monitor, 10);
			}
		}
		// Uses the target keys from the previous pass. If that pass ran, the targets it matched
		// are still included here.
		if (this.matchSimilarNames && target2fieldnameList != null && !target2fieldnameList.isEmpty()) {
			
			// Only the sources matched by the last pass are excluded. Sources matched by path were
			// already left out of source2fieldnameList when it was built.
			if (!sourceObj2targetObjList.isEmpty()) { // exclude source objects that are already mapped
				source2fieldnameList = this.getFieldNameObjectListMap(sourceMapExprs, getSourceObjects(sourceObj2targetObjList));
			}
			this.refreshProgress(monitor, 10);
			
			// Probable name matches last
			if (source2fieldnameList != null && !source2fieldnameList.isEmpty()) {
				MapByName mapper = new MapByName();
                sourceObj2targetObjList = mapper.mapByProbableName(monitor, source2fieldnameList, target2fieldnameList);
                
                if (!sourceObj2targetObjList.isEmpty()) {
                    this.targetObj2sourceObjList.putAll(sourceObj2targetObjList);
    			}
			} else {
				this.refreshProgress(monitor, 100);
			}
		} else {
			this.refreshProgress(monitor, 110);
		}
		
		// mark task has completed		
		monitor.done();
	}
	
	/**
	 * Gives back the live table, not a copy.
	 */
	Hashtable getMappableMatches() {
		return this.targetObj2sourceObjList;
	}
	
	/**
	 * False only when the segment's mappable is an XSD wildcard.
	 */
	private boolean hasName(MapPathSegment ref) {
		return !(ref.getMappable() instanceof XSDWildcard); 
    }


	}
