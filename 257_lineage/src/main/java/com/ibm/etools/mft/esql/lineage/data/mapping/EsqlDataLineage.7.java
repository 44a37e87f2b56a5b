/*
 * Turns ESQL message path expressions into schema reference records and files them per in-scope
 * index, alongside per-scope maps that tie variable names to such records. A path goes from
 * getSchemaReferencesForPath, which builds one SchemaReferenceInfo per schema path, through
 * addMsgPathSchemaRefs to addPotentialSchemaReference, which files it under the ElementInfo on top
 * of inScopeIndices. For paths longer than two segments, replacePrefixToNamespace first turns
 * prefixes into namespaces. replaceWildcardInEsqlPath then queries the message-definition index
 * one level at a time to build a tree of elements that can match each segment, and
 * traverseAndRemoveUnqualifiedNodes prunes branches that end before the last segment. The scope
 * stacks and lists must already hold entries before the add and set methods run, since they peek
 * or read the last entry directly.
 */
package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.QName;
import com.ibm.etools.esql.lang.emf.AbstractStatementVisitor;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.lineage.util.EsqlPathHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import org.eclipse.core.resources.IFile;

public class EsqlDataLineage extends AbstractStatementVisitor {

    /**
     * Collected references keyed by the ElementInfo that was on top of inScopeIndices when each
     * was added; each value list grows in call order.
     */
    private Map<ElementInfo, ArrayList<SchemaReferenceInfo>> potentialSchemaRefs;

    /**
     * The top entry is the key that addPotentialSchemaReference(ref, indexType) files under; it
     * must be non-empty then, since peek on an empty Stack throws EmptyStackException.
     */
    private Stack<ElementInfo> inScopeIndices;

    /**
     * Variable-name maps for the current scope; the last map is the innermost one and is the only
     * one putLocalVariableMaps writes to, so the list must be non-empty (getLast throws
     * NoSuchElementException otherwise).
     */
    private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeLocalVariablesMap;

    /**
     * One scope list per level; setCallerLocalVariableMaps relies on the entry just below the top
     * being the caller's list.
     */
    private Stack<LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>> inScopeLocalVariablesMapStack;

    /**
     * setReferencedVariableMaps reads and writes only the last map in this list.
     */
    private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeReferencedVariablesMap;

    /**
     * Source file whose project scopes every message-definition query and whose path appears in
     * logged errors.
     */
    private IFile esqlFile;

    /**
     * Broker schema passed into each new SchemaReferenceInfo and used for namespace prefix
     * lookups.
     */
    private String currentSchema;


    /**
     * Records schemaRefInfo against name in the caller's scope. It pops the top scope list, peeks
     * the one below it, and searches that list's maps from last (innermost) to first, so the
     * nearest declaration wins. Only the first map whose key set holds name is changed; if none
     * holds it, nothing is recorded. A key mapped to null gets a fresh list. The stack needs at
     * least two entries, or peek throws EmptyStackException.
     */
    private void setCallerLocalVariableMaps(String name, SchemaReferenceInfo schemaRefInfo) {
        inScopeLocalVariablesMapStack.pop();
        LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeSourceVariableMapList = inScopeLocalVariablesMapStack.peek();

        for(int i = inScopeSourceVariableMapList.size() - 1; i >= 0; i--){
            HashMap<String, ArrayList<SchemaReferenceInfo>> sourceVariableMap = inScopeSourceVariableMapList.get(i);
            if(sourceVariableMap.keySet().contains(name)){
                ArrayList<SchemaReferenceInfo> referenceList = sourceVariableMap.get(name);
                if(referenceList != null){
                    referenceList.add(schemaRefInfo);
                    sourceVariableMap.put(name, referenceList);
                }else{
                    referenceList = new ArrayList<SchemaReferenceInfo>();
                    referenceList.add(schemaRefInfo);
                    sourceVariableMap.put(name, referenceList);
                }
                break;
            }
        }
        // Pushes the inScopeLocalVariablesMap field rather than the popped value, so the stack
        // depth is restored with the field's current list on top.
        inScopeLocalVariablesMapStack.push(inScopeLocalVariablesMap);
    }

    /**
     * Binds name in the innermost map of the current scope, replacing any earlier list for that
     * name rather than appending to it.
     */
    private void putLocalVariableMaps(String name, ArrayList<SchemaReferenceInfo> referenceList) {
        inScopeLocalVariablesMap.getLast().put(name, referenceList);
    }

    /**
     * Appends to the list for name in the innermost referenced-variable map and creates the list
     * on first use, so repeated calls for one name accumulate in call order.
     */
    private void setReferencedVariableMaps(String name, SchemaReferenceInfo schemaRefInfo) {
        HashMap<String, ArrayList<SchemaReferenceInfo>> referencedMap = inScopeReferencedVariablesMap.getLast();
        ArrayList<SchemaReferenceInfo> refList = referencedMap.get(name);

        if(refList == null){
            refList = new ArrayList<SchemaReferenceInfo>();
        }

        refList.add(schemaRefInfo);
        referencedMap.put(name, refList);
    }

    /**
     * Builds references for pathExpr and files each one under the current in-scope index. A
     * reference still lacking a tree model gets its prefixes replaced and its tree rebuilt, with
     * the MRM-like flag taken from whether its domain is in domainsSkipRootElement rather than
     * from the descriptor. If the rebuild returns null, the reference is filed without a tree
     * anyway.
     */
    private  void addMsgPathSchemaRefs(LeftValue pathExpr, int indexType, Map<String, String> localNamespaces, String stmt, int line, int offset, int length, boolean actFromBodyCorrelation) {
        for (SchemaReferenceInfo schemaRefInfo : getSchemaReferencesForPath(pathExpr, indexType, localNamespaces, stmt, line, offset, length, actFromBodyCorrelation)) {
            String domainName = schemaRefInfo.getDomainName();
        	
            if(schemaRefInfo.getPossiblePathSegsTreeModel() == null){
                schemaRefInfo.setEsqlPathSegs(replacePrefixToNamespace(schemaRefInfo.getEsqlPathSegs()));
                schemaRefInfo.setPossiblePathSegsTreeModel(replaceWildcardInEsqlPath(schemaRefInfo.getEsqlPathSegs(), domainName, EsqlPathHelper.domainsSkipRootElement.contains(domainName), localNamespaces, schemaRefInfo.isBodyCorrelation()));
            }

            addPotentialSchemaReference(schemaRefInfo, indexType);
        }
    }

    /**
     * For each schema path found for pathExpr, builds one SchemaReferenceInfo, except for the
     * body-correlation paths dropped below. actFromBodyCorrelation picks where the paths come
     * from: the reference-variable lookup or EsqlPathHelper's plain correlation lookup.
     */
    private List<SchemaReferenceInfo> getSchemaReferencesForPath(LeftValue pathExpr, int indexType, Map<String, String> localNamespaces, String stmt, int line, int offset, int length, boolean actFromBodyCorrelation) {
        List<SchemaReferenceInfo> refs = new ArrayList<SchemaReferenceInfo>();

        Set<EsqlPathHelper.SchemaPathDescriptor> result;
        if(actFromBodyCorrelation){
			result = getSchemaPathUnderCorrelationForRefVariable(pathExpr);   	
        }else{
        	result = EsqlPathHelper.getSchemaPathUnderCorrelation(pathExpr);
        }

        for (EsqlPathHelper.SchemaPathDescriptor descriptor : result) {
            List<String> path = descriptor.getSchemaPath();
            
            SchemaReferenceInfo schemaRefInfo;
            DefaultTreeModel possSegsTreeModel = null;
            
            // A path of two segments or fewer has no root element, so "*" is appended at the end.
            // A two-segment path thus gets a "*" root at index 2 and no tree model, and a
            // one-segment path becomes two segments long.
            if(path.size() <= 2){
            	path.add("*");
            }else{
                //Replace all prefix with namespace, so that it is easier to use namespace later.
                path = replacePrefixToNamespace(path);
            	//Replace all wildcard with possible namespace and local name, and no prefix in order to find the schema referenced by prefix or wildcard.
            	possSegsTreeModel = replaceWildcardInEsqlPath(path, descriptor.getDomainName(), descriptor.isMRMLikeDomain(), localNamespaces, descriptor.isBodyCorrelation());
            }
            
            // A body-correlation path with no tree (a short path, or one whose tree came back
            // null) is dropped if its second segment is a domain in domainsSkipRootElement.
            // Otherwise it is kept only when some segment from index 2 on is a wildcard. A
            // body-correlation path that did get a tree is kept as is.
            if(EsqlPathHelper.bodyCorrelationNames.contains(path.get(0))){
            	if(possSegsTreeModel == null){
                	boolean hasWildcard = false;
                	
                	if(path.size() > 1 && (EsqlPathHelper.domainsSkipRootElement.contains(path.get(1)))){
                		continue;
                	}
                	
                	for(int i=2;i<path.size();i++){
                		String segment = path.get(i);
                		
                		// A segment counts as a wildcard if it starts with "*" (as "*" or "*:Name"
                		// do) or is exactly ":*", which the first test misses.
                		if(segment.startsWith("*") || segment.equals(":*")){
                			hasWildcard = true;
                			break;
                		}
                		
                	}
                	
                	//only create schemaRefInfo for ref paths with wildcard that cannot be resolved, e.g, InputBody.*:ReportList, InputBody.*:*.* 
                	if(!hasWildcard){
                		continue;
                	}
            	}      	
            }

            // Argument position is -1 here; the tree model may be null, and addMsgPathSchemaRefs
            // retries building it.
            schemaRefInfo = new SchemaReferenceInfo(currentSchema, localNamespaces, descriptor.isMRMLikeDomain(), descriptor.getDomainName(), path, line, -1, stmt, offset, length, descriptor.isBodyCorrelation());
            schemaRefInfo.setIndexType(indexType);
            schemaRefInfo.setPossiblePathSegsTreeModel(possSegsTreeModel);
            refs.add(schemaRefInfo);

        }

        return refs;
    }    
    
    /**
     * Files ref under the index currently on top of inScopeIndices.
     */
    private void addPotentialSchemaReference(SchemaReferenceInfo ref, int indexType) {
        addPotentialSchemaReference(ref, indexType, inScopeIndices.peek());
    }

    /**
     * Files a new SchemaReferenceInfo built from ref's values, with indexType replacing ref's own,
     * so the stored entry is a different instance from ref. The list for inScopeIndex is created
     * with the first reference and appended to afterwards.
     */
    private void addPotentialSchemaReference(SchemaReferenceInfo ref, int indexType, ElementInfo inScopeIndex) {

        SchemaReferenceInfo copyRef = new SchemaReferenceInfo(ref.getBrokerSchema(), ref.getLocalNamespaces(), ref.isMRMLikeDomain(), ref.getDomainName(), ref.getEsqlPathSegs(), ref.getLineNumber(), ref.getArgumentPosition(), ref.getEsqlStatement(), ref.getOffset(), ref.getLength(), ref.isBodyCorrelation());
        copyRef.setIndexType(indexType);
        copyRef.setPossiblePathSegsTreeModel(ref.getPossiblePathSegsTreeModel());

        if(potentialSchemaRefs.isEmpty() || !potentialSchemaRefs.containsKey(inScopeIndex)){
            ArrayList<SchemaReferenceInfo> schemaReferenceInfoList = new ArrayList<SchemaReferenceInfo>();
            schemaReferenceInfoList.add(copyRef);
            potentialSchemaRefs.put(inScopeIndex, schemaReferenceInfoList);
        }else{
            ArrayList<SchemaReferenceInfo> schemaReferenceInfoList = potentialSchemaRefs.get(inScopeIndex);
            schemaReferenceInfoList.add(copyRef);
            potentialSchemaRefs.put(inScopeIndex, schemaReferenceInfoList);
        }

    }

    /*
    * Get the namespace for the specified prefix
    */
    private List<String> replacePrefixToNamespace(List<String> path){
        String prefix = "";

        // Rewrites each segment from index 2 on in place as namespace:localName and returns the
        // same list. Paths of two segments or fewer are returned untouched.
        int size = path.size();
        if(size <= 2){
            return path;
        }

        // WMBMessageHeaders paths keep their prefixes unchanged.
        if(path.get(0).equals("WMBMessageHeaders")){
            return path;
        }

        for (int i = 2; i < size; ++i) {
        	
            String segString = path.get(i);
            prefix = "";
            String namespace = "";
            String localName = segString;
            
            // Splitting at the last colon keeps the local name correct even when the text before
            // it is a namespace that itself contains colons.
            int index = segString.lastIndexOf(':');
            if(index>-1){
                prefix = segString.substring(0, index);
                localName = segString.substring(index+1);
            }

            //Remove " and [ if existed, since the prefix may be formalized as above.
            String prefixWithoutBracket = MessageDefinitionUtils.removeBracketAndQuotes(prefix);
            // If stripping brackets and quotes changed the prefix, the stripped text is used as
            // the namespace itself and no lookup is done.
            if(!prefix.equals(prefixWithoutBracket)){
            	namespace = prefixWithoutBracket;
            	prefix = prefixWithoutBracket;
            }
            
            MessageDefinitionUtils.removeBracketAndQuotes(localName);
            
            // Otherwise a non-empty prefix is looked up against currentSchema and esqlFile; a
            // segment with no colon has an empty prefix and is left as it is.
            if(!prefix.isEmpty() && namespace.isEmpty()){
	            namespace = MessageDefinitionUtils.lookupNamespaceWithNamespacePrefix(prefix, currentSchema, esqlFile);
	            if(namespace.isEmpty()){        
	            	//In case namespace with that prefix could not be found, then just set the namespace to prefix itself.
	                //The reasons are: 1)to get rid of the prefix and prefix might make the search goes worrong; 2) for example, prefix "\"\"" represents empty namespace.           
		            namespace = prefix;
	            }
            }
            
            if(!prefix.isEmpty()){
	            // substring(index) keeps the colon, so if the lookup gives ordersNs, "p:Order"
	            // becomes "ordersNs:Order".
	            segString = namespace+segString.substring(index);
                path.set(i, segString);
            }
        }
        
        return path;
    }

    /*
    * Find out the possible message schema with wildcard in the ESQL path
    */
    private DefaultTreeModel replaceWildcardInEsqlPath(List<String> path, String domainName, boolean isBodyCorrelationMRMDomain, Map<String, String> localNamespaces, boolean isBodyCorrelation) {
        // Builds a tree whose levels hold the schema elements that can match each segment from
        // index 2 on, then prunes it. Returns null for short paths, WMBMessageHeaders paths,
        // wildcard paths it cannot resolve and paths with no matching root rows. It also returns
        // null for a body-correlation path whose pruned tree is empty.
        int size = path.size();
        if(size <= 2){
            return null;
        }

        if(path.get(0).equals("WMBMessageHeaders")){
            return null;
        }
        
        //Paths with a wildcard that cannot be resolved are skipped.
        boolean hasWildcard = false;
        for(int i=2;i<size;i++){
        	String segString = path.get(i);
            // For domains in domainsSkipRootElement, only a bare "*" after the root segment stops
            // resolution, so "*" at index 2 is allowed. For other domains, any segment starting
            // with "*" or equal to ":*" stops it.
            if(EsqlPathHelper.domainsSkipRootElement.contains(domainName)){
            	
            	//for MRM, the first element under path root element (such as InputBody.TestMessage) can be a wildcard.
            	if("*".equals(segString) && i>2){
                	hasWildcard = true;
                	break;
            	}
            	
            }else{
            	
            	if(segString.startsWith("*") || segString.equals(":*")){
            		hasWildcard = true;
            		break;
            	}
            }
        }
        
        if(hasWildcard){
        	return null;
        }
        
        String namespace = "";
        String prefix = "";
        // Index 2 is the root element; its prefix has already been replaced by a namespace, so
        // prefix below holds a namespace.
        String localName = path.get(2); //Instead of 0 and 1, since the prefix has been replaced with namespace
        int index = localName.lastIndexOf(':');
        if(index>-1){
            prefix = localName.substring(0, index);
            localName = localName.substring(index+1);
        }
        
        boolean anyNamespace = "*".equals(prefix);
        boolean anyLocalName = "*".equals(localName);

        IRow[] roots = null;
        
        // The root query depends on the segment. With a wildcard and no prefix it fetches all
        // global elements; with a wildcard and a prefix it fetches by that namespace. Without a
        // wildcard it fetches by name, or by namespace and name.
        if(anyNamespace || anyLocalName){
        	
            if(prefix.isEmpty()){
	            //Root element under XMLNSC domain does not need to match parser type.
                roots = MessageDefinitionUtils.selectGlobalElementRows(MessageDefinitionUtils.ALL_FEATURE_TABLE, esqlFile.getProject());    
            }else{
            	//If prefix is removed, then "*" represents a prefix. Then for wildcard namespace, we need to search BY Local Name and parser Type,
            	//since we can not exactly confirm the actual namespace.	
                roots = MessageDefinitionUtils.selectGlobalElementRowsByNamespace(MessageDefinitionUtils.ALL_FEATURE_TABLE, prefix,  esqlFile.getProject());    	
            }
            
        }else{
            if(prefix.isEmpty()){
	            //Root element under XMLNSC domain does not need to match parser type.
                roots = MessageDefinitionUtils.selectGlobalElementRowsByName(MessageDefinitionUtils.ALL_FEATURE_TABLE, localName,  esqlFile.getProject());    
            }else{
                roots = MessageDefinitionUtils.selectGlobalElementRowsByNamespaceName(MessageDefinitionUtils.ALL_FEATURE_TABLE, prefix, localName,  esqlFile.getProject());
            }
        }

        // No candidate root row means no tree.
        if (roots.length == 0){
            return null;
        }

        ArrayList<ElementObjectURIPair> rootStack = new ArrayList<ElementObjectURIPair>();
        ArrayList<ElementObjectURIPair> previousStack = new ArrayList<ElementObjectURIPair>();
        ArrayList<ElementObjectURIPair> currentStack = new ArrayList<ElementObjectURIPair>();
        ArrayList<ElementObjectURIPair> children = new ArrayList<ElementObjectURIPair>();

        ArrayList<MutableTreeNode> previousNodes = new ArrayList<MutableTreeNode>();
        
		ArrayList<MutableTreeNode> currentNodes = new ArrayList<MutableTreeNode>();
		
		// Synthetic tree root named root with an empty URI; each later level of matches hangs
		// beneath it, one level per segment from index 2.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new ElementObjectURIPair(new QName("", "root"), ""));
		DefaultTreeModel possSegsTreeModel = new DefaultTreeModel(root);
		// Set from each message-domain row examined for a non-MRM-like reference, before the DFDL
		// and SOAP filters run, so it ends up holding the message name of the last such row. The
		// child filter compares DFDL rows with it.
		String possMsgNameFromMessageDomain = "";
        //Store all roots which meet parser type keyword of message domain.
        for(int i=0;i<roots.length;i++){

            String uri = (String) roots[i].getColumnValue(MessageDefinitionUtils.URI_COLUMN);
            String namespaceValue = (String) roots[i].getColumnValue(MessageDefinitionUtils.NAMESPACE_COLUMN);
            String localNameValue = (String) roots[i].getColumnValue(MessageDefinitionUtils.NAME_COLUMN);
            String messageSet = (String) roots[i].getColumnValue(MessageDefinitionUtils.MESSAGESET_COLUMN);

            // Root filter for rows outside any message set when a domain is given. MRM-like
            // references skip the row. DFDL keeps only global rows whose name is non-empty and not
            // SOAP_Domain_Msg, SOAP keeps only global SOAP_Domain_Msg rows, and other domains keep
            // every row. Rows inside a message set take the parser-type test instead.
            if(!domainName.isEmpty()){
                if(messageSet.isEmpty()){	
                	if(!isBodyCorrelationMRMDomain){
                		String messageName = (String) roots[i].getColumnValue(MessageDefinitionUtils.MESSAGE_NAME_COLUMN);
                		//Get the message name from message domain.
                		possMsgNameFromMessageDomain = messageName;
                		
        	            //Filter message based on IsGlobal attribute and message name.
        	            //Root element under DFDL/SOAP domain does not need to match parser type.
                		boolean isGlobal = (Boolean) roots[i].getColumnValue(MessageDefinitionUtils.IS_GLOBAL_COLUMN);
                		if("DFDL".equals(domainName)){
                			if(!isGlobal || messageName.equals("") || "SOAP_Domain_Msg".equals(messageName)){
                				continue;
                			}
                		}else if("SOAP".equals(domainName)){
                			if(!isGlobal || !"SOAP_Domain_Msg".equals(messageName)){
                				continue;
                			}
                		}	
                	}else{
                		continue;
                	}
                        
                }else{
                	//Filter message set with parser type.
                	List<String> parserTypeList = MessageDefinitionHelper.getInstance().getParserNamesFromTable(messageSet);
                	// Outside body correlation, the domain must be one of the message set's parser
                	// names. For body correlation, MRM also accepts a set with any MRM-like
                	// parser, and XMLNSC accepts a set with any XMLNSC-like parser.
                	if(!isBodyCorrelation){
                    	if(!parserTypeList.contains(domainName)){
	                		continue;
	                	}	
                	}else{
                		if("MRM".equals(domainName) && doesSupportedDomainHasMRMLike(parserTypeList)){                			
                			//Always apply MRM for MRM-like type.
                			//No operation.
                		}else if("XMLNSC".equals(domainName) && doesSupportedDomainHasXMLNSCLike(parserTypeList)){
                			//Always apply XMLNSC for XMLNSC-like type.
                			//No operation.
                		}else if(!parserTypeList.contains(domainName)){
                			continue;
                		}
                	}
                }                    
            }else{
	        	//Filter message set with parser type.
            	List<String> parserTypeList = MessageDefinitionHelper.getInstance().getParserNamesFromTable(messageSet);
            	// The same parser-type test, applied when domainName is empty.
            	if(!isBodyCorrelation){
                	if(!parserTypeList.contains(domainName)){
                		continue;
                	}	
            	}else{
            		if("MRM".equals(domainName) && doesSupportedDomainHasMRMLike(parserTypeList)){                			
            			//Always apply MRM for MRM-like type.
            			//No operation.
            		}else if("XMLNSC".equals(domainName) && doesSupportedDomainHasXMLNSCLike(parserTypeList)){
            			//Always apply XMLNSC for XMLNSC-like type.
            			//No operation.
            		}else if(!parserTypeList.contains(domainName)){
            			continue;
            		}
            	}
            }

            rootStack.add(new ElementObjectURIPair(new QName(namespaceValue, localNameValue), uri));

        }

        //Fetch the visible child (not abstract or substitutable and not deep down through substitution group) for root element.
        
        currentStack.addAll(findVisibleChildrenOnly(rootStack));

        // currentNodes is kept parallel to currentStack: the node at position j wraps the element
        // at position j, and the next level relies on this to find each parent's tree node.
        for (int j = 0; j < currentStack.size(); j++) {
        	DefaultMutableTreeNode currentNode = new DefaultMutableTreeNode(currentStack.get(j));
        	currentNodes.add(currentNode);
            possSegsTreeModel.insertNodeInto(currentNode, root, j);
        }
  
        
        //Start from index 3, since index 2 holds the root element.
        for (int i = 3; i < size; i++) {

        	// Each pass makes the previous level's elements and nodes the parents and gathers the
        	// next level. Once a level finds nothing, every later level stays empty too.
        	previousStack = new ArrayList<ElementObjectURIPair>();
        	previousStack.addAll(currentStack);
        	previousNodes = new ArrayList<MutableTreeNode>();
        	previousNodes.addAll(currentNodes);
        	
            children = new ArrayList<ElementObjectURIPair>();
			currentStack = new ArrayList<ElementObjectURIPair>();
			currentNodes = new ArrayList<MutableTreeNode>();
			
            int size_previous = previousStack.size();

            if( size_previous>0 ){
                String segString = path.get(i);
                prefix = "";

                localName = segString;
                index = segString.lastIndexOf(':');
                if(index>-1) {
                	prefix = segString.substring(0, index);
                	localName = segString.substring(index+1);
                }   
                
                anyNamespace = "*".equals(prefix);
                anyLocalName = "*".equals(localName);
                
                // An unprefixed segment matches only elements with an empty namespace, unless it
                // is "*", which then matches any namespace and name. For example, "Item" matches
                // Item only when Item has no namespace.
                if(prefix.isEmpty()){
                	anyNamespace = anyLocalName;
                }

                
                // The local name of the following segment, or null at the last segment; it is
                // passed to every child query.
                String nextNodeLocalName = null;
                if(i+1 < size){
	                String nextSegString = path.get(i+1);
		  			nextNodeLocalName = nextSegString;			  			
			        index = nextSegString.lastIndexOf(':');
			        if(index>-1) {
			          nextNodeLocalName = nextSegString.substring(index+1);
			        }          
                }
                
                //Try to find the attribute or child in the content of previous element.
                for (int k = 0; k < size_previous; k++) {
                	    
                        QName qName = previousStack.get(k).getElementQName();
                        String objectUri = previousStack.get(k).getObjectURI();
                        children = new ArrayList<ElementObjectURIPair>();

                        namespace = qName.getNamespace() == null ? "" : qName.getNamespace();
                        // Children are queried by the parent's local name and namespace, narrowed
                        // by whichever of the segment's namespace and name are not wildcards.
                        if(anyNamespace && anyLocalName){
                        	if(prefix.isEmpty()){
                        		roots = MessageDefinitionUtils.selectRowByParent(MessageDefinitionUtils.ALL_FEATURE_TABLE, qName.getLocalName(), nextNodeLocalName, esqlFile.getProject());
                        	}
                        }else if(anyNamespace){
                          //If namespace is removed, then "*" represents a wildcard. Then for wildcard namespace, we need to search BY Local Name (and extra)
                          //since we can not exactly confirm the actual namespace.
                          roots = MessageDefinitionUtils.selectRowByName_withParent(MessageDefinitionUtils.ALL_FEATURE_TABLE, qName.getLocalName(), namespace, localName, nextNodeLocalName, esqlFile.getProject());
                        }else if (anyLocalName){
                    	  //If prefix is removed, then "*" represents a prefix. Then for wildcard namespace, we need to search BY Local Name (and extra)
                          //since we can not exactly confirm the actual namespace.	
                          roots = MessageDefinitionUtils.selectRowByNamespace_withParent(MessageDefinitionUtils.ALL_FEATURE_TABLE, qName.getLocalName(), namespace, prefix, nextNodeLocalName, esqlFile.getProject());
                        }else{
                          roots = MessageDefinitionUtils.selectRowByNameNamespace_withParent(MessageDefinitionUtils.ALL_FEATURE_TABLE, qName.getLocalName(), namespace, localName, prefix, nextNodeLocalName, esqlFile.getProject());
                        }
                        
                        for(int j=0;j<roots.length;j++){
                           boolean belongToPath = false;
                           String namespaceValue = (String) roots[j].getColumnValue(MessageDefinitionUtils.NAMESPACE_COLUMN);
                           String localNameValue = (String) roots[j].getColumnValue(MessageDefinitionUtils.NAME_COLUMN);
                           String messageSet = (String) roots[j].getColumnValue(MessageDefinitionUtils.MESSAGESET_COLUMN);
                           
                           //When the parent node is included in message domain or message set, then the child node 
                           //retrieved from message domain must be match matchset or message from message domain.(no matter whether it is  for ESQL-to-schema)
                           if(messageSet.isEmpty()){
                        	   String messageNameFromSchema = (String) roots[j].getColumnValue(MessageDefinitionUtils.MESSAGE_NAME_COLUMN);        	   
                        	   boolean isSchemaForSOAPDomainMsg = "SOAP_Domain_Msg".equals(messageNameFromSchema);
                        	   
                        	   if("DFDL".equals(domainName) && !messageNameFromSchema.equals(possMsgNameFromMessageDomain)){
                        		   continue; 
                        	   }else if(!"SOAP".equals(domainName) && isSchemaForSOAPDomainMsg){
                        		   continue; 
                        	   }else if("SOAP".equals(domainName) && !isSchemaForSOAPDomainMsg){
                        		   continue;
                        	   }
                            }else{
                            	List<String> parserTypeList = MessageDefinitionHelper.getInstance().getParserNamesFromTable(messageSet);
                            	if(!isBodyCorrelation){
                                	if(!parserTypeList.contains(domainName)){
                                		continue;
                                	}	
                            	}else{
                            		if("MRM".equals(domainName) && doesSupportedDomainHasMRMLike(parserTypeList)){                			
                            			//Always apply MRM for MRM-like type.
                            			//No operation.
                            		}else if("XMLNSC".equals(domainName) && doesSupportedDomainHasXMLNSCLike(parserTypeList)){
                            			//Always apply XMLNSC for XMLNSC-like type.
                            			//No operation.
                            		}else if(!parserTypeList.contains(domainName)){
                            			continue;
                            		}
                            	}                              
                            }

                           // The row joins this level when its namespace and local name fit the
                           // segment, with a wildcard part fitting anything. prefix is compared
                           // with the namespace value because prefixes were already replaced by
                           // namespaces.
                           if(anyNamespace){
                              if(anyLocalName){
                            	  belongToPath = true;
                              }else if(localName.equals(localNameValue)){
                                  belongToPath = true;
                              }
                           }else if(prefix.equals(namespaceValue)){
                               if(anyLocalName){
                            	   belongToPath = true;
                               }else if(localName.equals(localNameValue)){
                                   belongToPath = true;
                               }
                           }
                           
                          //If there are multiple same entries for education (different definition), check the level and uri, then select the correct one.
                          if(roots.length > 1 && !objectUri.equals((String) roots[j].getColumnValue(MessageDefinitionUtils.URI_COLUMN))){
                        	  continue;
                          }
            	   
            			  if(belongToPath){
  		            	     String uri = (String) roots[j].getColumnValue(MessageDefinitionUtils.URI_COLUMN);
  		            	     children.add(new ElementObjectURIPair(new QName(namespaceValue, localNameValue), uri));
  			              }
                         }

                        //Look forward to see whether there is visible child under substitution group.
                        if(children.size() > 0){
                        	ArrayList<ElementObjectURIPair> visibleChildren = findVisibleChildrenOnly(children);
                        	children = visibleChildren;
                        	currentStack.addAll(visibleChildren);
                        }
                      	
                        for (int l = 0; l < children.size(); l++) {
                        	// The node is added to currentNodes before insertion, so if an insert
                        	// fails it is logged and currentNodes still stays aligned with
                        	// currentStack.
                        	DefaultMutableTreeNode currentNode = new DefaultMutableTreeNode(children.get(l));
                        	currentNodes.add(currentNode);
                            try {
                                // previousNodes.get(k) is the tree node of the parent at position
                                // k in previousStack, and l orders the children under that parent.
                                possSegsTreeModel.insertNodeInto(currentNode, (MutableTreeNode) previousNodes.get(k), l);
                            } catch (Exception e) {
                                e.printStackTrace();
                                EsqlUtil.logError(e, "Esql File:"+ esqlFile.getFullPath());
                            }
                        }                     
                    
                }
            }
        }
        
        // Pruning keeps only branches that reach the last segment.
        DefaultTreeModel finalPossSegsTreeModel =  finalizePossiblePathSegsTreeModel(possSegsTreeModel, size);      
		// For body-correlation paths an empty pruned tree becomes null, so
		// getSchemaReferencesForPath handles the path the same way as one whose tree could not be
		// built.
		if(EsqlPathHelper.bodyCorrelationNames.contains(path.get(0))){
			if(finalPossSegsTreeModel != null){
	        	if(((DefaultMutableTreeNode)finalPossSegsTreeModel.getRoot()).getChildCount() == 0){
	        		finalPossSegsTreeModel = null;
	        	}				
			}
		}
        
        return finalPossSegsTreeModel;
    }
    
    /**
     * True when any parser name is in domainsSkipRootElement, which is the test behind the
     * MRM-like exception above; false for an empty list.
     */
    private boolean doesSupportedDomainHasMRMLike(List<String> parserTypeList) {
		boolean result = false;
		for(String parserType : parserTypeList){
			if(EsqlPathHelper.domainsSkipRootElement.contains(parserType)){
				result = true;
				break;
			}
		}
		return result;
    }
    
    /**
     * True when any parser name is in domainsRetainRootElement, the XMLNSC-like counterpart; false
     * for an empty list.
     */
    private boolean doesSupportedDomainHasXMLNSCLike(List<String> parserTypeList) {
		boolean result = false;
		for(String parserType : parserTypeList){
			if(EsqlPathHelper.domainsRetainRootElement.contains(parserType)){
				result = true;
				break;
			}
		}
		return result;
    }
   
    /**
     * Converts the path length into the depth of the last segment below the tree root. A
     * five-segment path gives depth 3, since segments 0 and 1 have no tree level and index 2 sits
     * at depth 1. Prunes in place and returns the same model.
     */
    private DefaultTreeModel finalizePossiblePathSegsTreeModel(DefaultTreeModel possibleSegsTreeModel, int pathSize) {
    	DefaultMutableTreeNode root = (DefaultMutableTreeNode) possibleSegsTreeModel.getRoot();
        if(pathSize > 2){
        	pathSize=pathSize-2;
        }
        traverseAndRemoveUnqualifiedNodes(root, 0, pathSize);
        return possibleSegsTreeModel;
    }
    
    /**
     * Walks children depth first and returns a depth that the caller compares with pathSize. A
     * leaf returns the depth it was called with, so it is removed unless it sits at pathSize. A
     * node whose children were all removed returns a depth that differs from pathSize. Having
     * become a leaf, it is then removed by its own caller.
     */
    private int traverseAndRemoveUnqualifiedNodes(DefaultMutableTreeNode root, int depth, int pathSize) {
     
        DefaultMutableTreeNode node = null;
        DefaultMutableTreeNode nextSibling = null;
        
        if(root.getChildCount() > 0){
        	node = (DefaultMutableTreeNode) root.getFirstChild();
        }
        
        // depth rises by one only when moving to a first child. A sibling reached through
        // nextSibling keeps the same depth, and depth drops by one before returning after the last
        // child.
        while(node != null || nextSibling != null) {
        	if(nextSibling != null){
        		node = nextSibling;
        		nextSibling = null;
        	}else{
            	depth++;
        	}
  
            int result  = traverseAndRemoveUnqualifiedNodes(node, depth, pathSize);
            // Example with pathSize 3: an Item node at depth 2 with no Price children returns 2
            // and is removed. If that leaves its Order parent empty, the call for Order returns 2
            // as well, so Order is removed too.
            if(result != pathSize && node.getChildCount() == 0){
            	// The sibling is read before remove, because remove detaches the node and
            	// getNextSibling would then return null.
            	nextSibling = node.getNextSibling();
            	root.remove(node);
            	// When the last child is removed, depth is returned without the decrement.
            	if(root.getChildCount() == 0){
            		return depth;
            	}else{
            		if(nextSibling == null){
            			depth--;
            			return depth;
            		}else{
            			continue;
            		}
            	}
            }
            
        	nextSibling = node.getNextSibling();
        	if(nextSibling == null){
        		depth--;
        		return depth;
            }
        
        }        
        
    	return depth;
    	
    }

}
