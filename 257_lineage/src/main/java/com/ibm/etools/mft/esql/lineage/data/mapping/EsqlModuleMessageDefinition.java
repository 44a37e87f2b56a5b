package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.QName;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.index.MBIndexConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * <p>Find the message definitions used by local references and external references.
 * 
 */

public class EsqlModuleMessageDefinition {

	public static final String copyright = "(c) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$
    
	private static final String RESOURCE_PROTOCOL_PREFIX = "platform:/resource";//$NON-NLS-1$

	private static final String APPLICATION_MSG_MODEL_SUFFIX = "Application";//$NON-NLS-1$

	private static final String LIBRARY_MSG_MODEL_SUFFIX = "Library";//$NON-NLS-1$

	private static final String MSET_MSG_MODEL_SUFFIX = "MessageSet";//$NON-NLS-1$
	
	/**
	 * Keys are index elements; values are mixed candidate objects, of which only
	 * SchemaReferenceInfo entries are read.
	 */
	private Map<ElementInfo, ArrayList<Object>> potentialSchemaRef;

	private IFile esqlFile;
		
	private String brokerSchemaName;
	
	private String moduleSymbol = null;
	
	private HashMap<String, String> msgDefinitionList;
	
	/**
	 * Constructor
	 * @param potentialSchemaRef
	 * @param esqlFile
	 * @param brokerSchemaName
	 * @param moduleSymbol
	 * @param msgDefinitionList
	 */
	public EsqlModuleMessageDefinition(Map<ElementInfo, ArrayList<Object>> potentialSchemaRef, 
			IFile esqlFile, String brokerSchemaName, String moduleSymbol, HashMap<String, String> msgDefinitionList) {
		this.moduleSymbol = moduleSymbol;
		this.potentialSchemaRef = potentialSchemaRef;
		this.esqlFile = esqlFile;
		this.brokerSchemaName = brokerSchemaName;
		this.msgDefinitionList = msgDefinitionList;
	}
	
	/**
	 * Find the message definitions used by platform resource references and external references.
	 * @return HashMap<EsqlPathSeg, MessageDefinition>, 
	 * it is the hashmap containing the ESQL path segment reference and the corresponding
	 * referenced message definition.
	 */
    protected HashMap<String, String> findMessageDefinition() {  		
    	// Walks every element's candidate list; entries that are not SchemaReferenceInfo are
    	// skipped.
    	Iterator<ElementInfo> paraItor = potentialSchemaRef.keySet().iterator();
    	while ( paraItor.hasNext()) {
    		ElementInfo element = paraItor.next();
    		@SuppressWarnings("unused")
			QNamePair pendingName = element.getElement();
    		for (Iterator<Object> schemaItor = potentialSchemaRef.get(element).iterator(); 
    				schemaItor.hasNext();) {
    			Object obj = schemaItor.next();
    			if (obj instanceof SchemaReferenceInfo) {
    				
    				for (String pathSeg : ((SchemaReferenceInfo)obj).getEsqlPathSegs()) {
    					//get namespace and localname from pathSeg
    					String namespace = "";//$NON-NLS-1$
    					String localName = pathSeg;
    					// Only a colon after the first character splits the segment; a leading
    					// colon (index 0) or none keeps the whole segment as the local name with
    					// an empty namespace.
    					int sepIndex = pathSeg.indexOf(':');
    					if ( sepIndex > 0) {
    						namespace = pathSeg.substring(0, sepIndex);
    						localName = pathSeg.substring(sepIndex+1);
    					}
						IRow[] rows = MessageDefinitionUtils.selectRowByNamespaceName(
								MessageDefinitionUtils.ALL_FEATURE_TABLE, namespace, localName, esqlFile.getProject());
						// Only the first matching row is used; with several matches the others are
						// ignored, and with no match the segment gets no entry at all.
						if ( rows.length > 0 ) {
							//find the message model
							//an empty message set column means the message model is not in a message set
							String msgDef = (String) rows[0].getColumnValue(MessageDefinitionUtils.MESSAGESET_COLUMN);
							if ( msgDef.isEmpty() ) {
								//maybe message model is defined in application or library
								//Now the pending references to be found are referenced to the global element, 
								//so the file extension should be xsd
								String uri = (String) rows[0].getColumnValue(MessageDefinitionUtils.URI_COLUMN);
								// Only workspace-resource schema files are resolved here; any
								// other URI leaves msgDef as the empty string from the table, and
								// that empty value is still stored for the path segment.
								if (uri.endsWith(".xsd") && uri.startsWith(RESOURCE_PROTOCOL_PREFIX)) { //$NON-NLS-1$
									// The extra 1 skips the slash after the prefix, so
									// "platform:/resource/Proj/a/b.xsd" yields "Proj/a/b.xsd", and
									// cutting at the next slash leaves the project name "Proj".
									String locationUri = uri.substring(RESOURCE_PROTOCOL_PREFIX.length()+1);
									int nIdx = locationUri.indexOf('/');
									if ( nIdx > 0 )
										locationUri = locationUri.substring(0,nIdx);
									IProject prj = ResourcesPlugin.getWorkspace().getRoot().getProject(locationUri);
									// A project that is neither an application nor a library
									// leaves msgDef empty rather than naming the project.
									if (ApplicationLibraryHelper.isApplicationOrLibraryProject(prj)) {
										if (ApplicationLibraryHelper.isApplicationProject(prj)) {
											//application message definition
											msgDef = locationUri + APPLICATION_MSG_MODEL_SUFFIX;
										} else {
											//Library message definition
											msgDef = locationUri + LIBRARY_MSG_MODEL_SUFFIX;
										}
									}
								}
							} else {
				    			// A non-empty message set column names the set, so the model name
				    			// is the set name plus the suffix.
				    			msgDef = msgDef + MSET_MSG_MODEL_SUFFIX;
							}
							// The map passed to the constructor is filled in place and returned; a
							// segment seen again overwrites its earlier value.
							msgDefinitionList.put(pathSeg, msgDef);
						}
    				}
    			}
    		}
    	}
    	
       	return msgDefinitionList;	
    }
    /**
     * Convert ESQLDiagramModule QName to the public symbol name used in customer in ESQL file.
     *
     * @param annoType the type qname of the routine; MBIndexConstants.INDEX_QNAME_ESQL_MODULE
     * 					 selects the module's Main function
     * @param routineName the QName of the routine
     * @return the public symbol name, or null if routineName is null
     */
    public static String convertModuleQNameToPublicSymbol ( QName annoType, QName routineName) {
    	if (routineName == null) {
    		return null;
    	}
    	// even a private routine can be referenced by a fully qualified name
		String  namespace = routineName.getNamespace();
		// A missing namespace is treated as empty so the composed symbol never contains "null".
		if (namespace == null) {
			namespace = ""; //$NON-NLS-1$
		}
		
		String symbolName = routineName.getLocalName();
		// A module type maps to the symbol of the module's Main routine; every other type builds a
		// plain routine symbol of the form prefix, namespace, '#', local name.
		if ( MBIndexConstants.INDEX_QNAME_ESQL_MODULE.equals(annoType) ) {
			return EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(namespace, symbolName, "Main"); //$NON-NLS-1$
		}
		return new StringBuilder(String.valueOf(EsqlProtocolComposer.ESQL_PROTOCOL_ROUTINE)).append(namespace).append('#').append(symbolName).toString();

    }

}
