/*
 * Caches parsed build specification documents of other projects, keyed by project name, and
 * answers questions about the tasks they define so proxy task references in a BuildSpec can be
 * resolved. Public lookups first turn a project reference ID into a project name through
 * BuildSpecUtil. They then go through loadDocument(String), which returns a cached document or
 * parses the project's build spec file and caches it. Tasks resolved from a document are stored in
 * that project's ExternalReference, so refresh discards the document and its resolved tasks
 * together. The cache is a plain HashMap with no synchronization.
 */
package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreActivator;
import com.ibm.etools.iseries.projects.ibuild.core.parser.IBuildSpecDocument;
import com.ibm.etools.iseries.projects.ibuild.core.util.BuildSpecUtil;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpec;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Task;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IStorage;
import org.w3c.dom.Document;
import org.xml.sax.SAXParseException;

/**
 * Caches the tasks that are defined in external BuildSpec's. These will be
 * used to resolve proxy task references. 
 */

public class ProxyBuildElementManager {
	
	public static String copyright = "(C) Copyright Example Vendor 2009."; //$NON-NLS-1$

	/**
	 * Pairs one parsed document with the tasks already resolved from it, keyed by task ID; the
	 * task map starts empty and is filled by resolveProxyTaskByName.
	 */
	public class ExternalReference {
		
		private Document doc = null;
		private HashMap<String, Task> proxyTaskMap = null;
		
		public ExternalReference(Document doc){
			this.doc = doc;
			this.proxyTaskMap =new HashMap<String, Task>();
		}
		
		public Document getDoc() {
			return doc;
		}
		
		public Task getResolvedTask(String taskRefID) {
			return proxyTaskMap.get(taskRefID);
		}
		
		public void addMapEntry(String taskRefID, Task resolvedTask){
			proxyTaskMap.put(taskRefID, resolvedTask);
		}
		
		public void removeMapEntry(String taskRefID) {
			proxyTaskMap.remove(taskRefID);
		}
		
	}
	
	/**
	 * Maps project name to cached reference. Entries are added only by loadDocument(String) when
	 * the project's file exists, and removed only by refresh, so a project without a build spec
	 * file is never cached and is looked up again on every call.
	 */
	private HashMap<String, ExternalReference> referenceMap = new HashMap<String, ExternalReference>();
		
    public Collection<String> getTaskIDs(BuildSpec buildSpec, String projectRefID) {
    	
    	String projectName = BuildSpecUtil.getProjectName(buildSpec, projectRefID);
    	return getTaskIDsByName(projectName);
    }
    
    /**
     * Reads task IDs from the cached document if there is one, otherwise loads and caches the
     * document as a side effect; when no document can be obtained it returns the shared empty
     * list.
     */
    public Collection<String> getTaskIDsByName(String projectName) {
    	
    	ExternalReference reference = getExternalReference(projectName);
    	
    	if(reference == null) {
        	Document doc = loadDocument(projectName);
        	if (doc != null) {
        		return IBuildSpecDocument.parseTaskIDs(doc);
        	}
    	} else {
    		return IBuildSpecDocument.parseTaskIDs(reference.getDoc());
    	}
    	
    	return Collections.EMPTY_LIST;
    }
    
    /**
     * Starts from every task ID of the referenced project and removes each ID already used by a
     * proxy task of this BuildSpec whose location equals projectRefID. Example: the project
     * defines T1, T2 and T3, and one proxy task with this location has ID T2, so T1 and T3 are
     * returned.
     */
    public Collection<String> getNonReferencedTaskIDs(BuildSpec buildSpec, String projectRefID) {
    	String projectName = BuildSpecUtil.getProjectName(buildSpec, projectRefID);
    	Collection<String> allTaskIDs = getTaskIDsByName(projectName);
    	
    	Collection<Task> proxyTasks = BuildSpecUtil.findProxyTasks(buildSpec);
    	Iterator proxyTaskIter = proxyTasks.iterator();
    	while(proxyTaskIter.hasNext()) {
    		Task proxyTask = (Task)proxyTaskIter.next();
    		if(proxyTask.getLocation().equals(projectRefID)) {
    			allTaskIDs.remove(proxyTask.getId());
    		}
    	}
    	
        return allTaskIDs;
    }
    
    /**
     * Checks the referenced project's full list of task IDs, so this is true for any task defined
     * there, whether or not a proxy already uses it.
     */
    public boolean containsReferencedTaskID(BuildSpec buildSpec, String projectRefID, 
    										String taskID){
    	String projectName = BuildSpecUtil.getProjectName(buildSpec, projectRefID);
    	Collection<String> allTaskIDs = getTaskIDsByName(projectName);
    	
    	return allTaskIDs.contains(taskID);
    }
    
    public Task resolveProxyTask(BuildSpec buildSpec, String projectRefID, String taskID) {
    	String projectName = BuildSpecUtil.getProjectName(buildSpec, projectRefID);
        return resolveProxyTaskByName(projectName, taskID);
    }
    
    /**
     * Takes the document from the cache or loads it, parses the named task, marks it external and
     * records it in the project's ExternalReference so getResolvedTask can return it later.
     */
    public Task resolveProxyTaskByName(String projectName, String taskID) {
    	if (projectName == null)
    		return null;
    	
    	Document document = null;
    	
    	ExternalReference reference = getExternalReference(projectName);
    	
    	if(reference != null){
    		document = reference.getDoc();
    	} else {
    		document = loadDocument(projectName);
    	}
    	
    	Task resolvedTask = null;
    	
    	// Any exception from parsing, marking or caching is swallowed; if it happens after
    	// parseTask returned, that task is still returned, otherwise the result is null.
    	try {
			resolvedTask = IBuildSpecDocument.parseTask(document, taskID, false);
            resolvedTask.setExternal(true);
            
            //Save the resolved task 
            reference = getExternalReference(projectName);
            reference.addMapEntry(taskID, resolvedTask);
    	} catch (Exception e){
    		
    	}
    	
    	return resolvedTask;
    }
    
    /**
     * Removing the entry first makes loadDocument reread the file instead of returning the cached
     * document, and drops the tasks resolved from the old document.
     */
    public void refresh(String projectName){
    	//Remove map of external reference
    	referenceMap.remove(projectName);
    	
    	//Reload external document
    	loadDocument(projectName);
    }
    
    public ExternalReference getExternalReference(String projectName){
    	return referenceMap.get(projectName);
    }
    
    /**
     * Returns the cached document when a reference exists; otherwise parses the project's file
     * only if it exists, caches the result and returns it, or returns null.
     */
    public Document loadDocument(String projectName){
    	
    	//Find external reference
    	ExternalReference reference = getExternalReference(projectName);
    	if(reference != null){
    		return reference.getDoc();
    	}
    	
    	IFile externalBuildSpecFile = BuildSpecUtil.getBuildSpecXMLFile(projectName);
    	if (externalBuildSpecFile != null && externalBuildSpecFile.exists()) {
        	//Load the document
        	Document document = loadDocument(externalBuildSpecFile);
        	
        	//Store the document as external reference
        	reference = new ExternalReference(document);
        	// The reference is stored even when parsing returned null, so later lookups for this
        	// project see a null document until refresh is called.
        	referenceMap.put(projectName, reference);
        	
        	return document;
    	} 
    	
    	return null;
    }
    
    /**
     * Builds a namespace-aware parser with the schema from BuildSpecUtil attached, external
     * general and parameter entities turned off and entity references left unexpanded, then parses
     * the storage contents. A null storage yields null without parsing.
     */
    protected Document loadDocument(IStorage buildSpecFile) {
		Document document = null;
    	
		try {
		    SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		    DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		    Schema schema = schemaFactory.newSchema(BuildSpecUtil.getSchemaURL());
		    docFactory.setSchema(schema);
		    docFactory.setNamespaceAware(true);
		    // Do not resolve external entities from the parsed file
		    docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		    docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		    docFactory.setExpandEntityReferences(false);
		    DocumentBuilder parser = docFactory.newDocumentBuilder();
		    if (buildSpecFile != null) {
			    document = parser.parse(buildSpecFile.getContents());
		    }
		} 
		catch (SAXParseException ex) {
			document = null;
		    if (buildSpecFile != null) {
				int errorLine = ex.getLineNumber();
				int errorColumn = ex.getColumnNumber();
		    	IBuildCoreActivator.logError("Error parsing build specification " //$NON-NLS-1$
		    			+ buildSpecFile.getName() + " [" + errorLine + "," + errorColumn + "]" + ": " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		    			, ex);			
		   }
		} 
		catch (Exception ex) {
			document = null;
		    if (buildSpecFile != null) {
		    	IBuildCoreActivator.logError("Error parsing build specification " //$NON-NLS-1$
		    			+ buildSpecFile.getName(), ex); 	
		   }
		}

		if (document != null) {
		    // Merges adjacent text nodes so later readers see one text node for each run of text.
		    document.normalize(); 
		}
		
		return document;
	}	
}
