package com.ibm.etools.mft.esql.msg;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MQHeadersCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * ESQL/MSG integration - 
 * 
 * This singleton collates and manages a registry of global elements and attributes
 * available to ESQL programs. These items are retrieved from the message sets 
 * available in a workspace, as well as from the plug-in space.
 */
public class EsqlMsgGlobalItemRegistry {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Created lazily by getInstance with no locking, so two threads calling it together could each
	 * build an instance.
	 */
	private static EsqlMsgGlobalItemRegistry fInstance = null;
	/**
	 * Filled per project on demand and emptied per file or per project by clear and update;
	 * fMSetProjectsProcessed must change in step with it.
	 */
	private Set fElementsAndAttributes = new HashSet(); // containing WorkspaceElementAttributeRecord objects
	/**
	 * A project in this set is assumed to have its records in fElementsAndAttributes already;
	 * removing records without removing the project here would hide that project's items until
	 * restart.
	 */
	private Set fMSetProjectsProcessed = new HashSet(); // containing IProjects
	private Set fPluginItems = new HashSet(); // containing PluginSpaceRecord objects
	
	/**
	 * Private construction to thwart unwanted 'new' operations. 
	 */
	private EsqlMsgGlobalItemRegistry() {
		// Plug-in space items are read once here and never refreshed for the life of the
		// singleton.
		populatePluginSpaceGlobalItems();
	}

	/**
	 * Get the singleton
	 */
	public static EsqlMsgGlobalItemRegistry getInstance() {
		if (fInstance == null) {
			fInstance = new EsqlMsgGlobalItemRegistry();
		}
		return fInstance;
	}

	/**
	 * clear all information associated with this resource:
	 * if the resource is an mxsd file, remove the records for that file,
	 * otherwise remove the records for its project.
	 */
	public void clear(IFile resource) {
		String extension = resource.getFileExtension();
		// An mxsd change drops only that file's records and leaves the project marked processed,
		// so those records are not rebuilt by a later query.
		if ("mxsd".equals(extension)) {
			removeWorkspaceElementAttributeRecords(resource);
		} else {
			IProject project = resource.getProject();
			// Records and the processed mark are dropped together, so the next query that sees
			// this project in its search path reloads all of its message sets.
			if (fMSetProjectsProcessed.contains(project)) {
				removeWorkspaceElementAttributeRecords(project);
				fMSetProjectsProcessed.remove(project);
			}
		}
	}

	/**
	 * update all information associated with this resource
	 * by removing the records for its project.
	 */
	public void update(IFile resource) {
		IProject project = resource.getProject();
		if (fMSetProjectsProcessed.contains(project)) {
			removeWorkspaceElementAttributeRecords(project);
			fMSetProjectsProcessed.remove(project);
		}
	}

	/**
	 * Returns a collection of global element MSGNamedComponent objects for elements in: 
	 *    - MRM elements and attributes from message sets in the search path or within the given 
	 *      project
	 *    - elements and attributes from the plug-in space for the given parserName
	 * 
	 * iterator through available items, add for parser if the item WSP's are in the search path for the project
	 * 
	 * @param project - defines the search path
	 * @param parserName - defines parser headers and projects to include (null is none, * is all)
	 * @return Collection of MSGNamedComponent objects
	 */
	public Collection getGlobalElements(IProject project, String parserName) {

		// A null parser means no parser, so nothing is returned, not even plug-in items.
		if (parserName == null) { 
			return Collections.EMPTY_SET; 
		}
		
		boolean parsersWild = parserName.equals("*");
		
		Set matches = new HashSet();
		
		// add plug-in space global items for the desired parser(s)
		if (parsersWild) {
			matches.addAll(getAllPluginSpaceGlobalItems());
		} else {
			matches.addAll(getPluginSpaceGlobalItemsForParser(parserName));
		}
		
		// add items from the message sets in the workspace (if reqd)
		Set searchPathSets = getMsgSetProjectsInSearchPath(project);
		// This must run before the loop so that search-path projects not yet seen have their
		// records loaded.
		populateElementAttributeRecordIfNeeded(searchPathSets);
		Iterator records = fElementsAndAttributes.iterator();
		WorkspaceElementAttributeRecord nextRecord = null;
		while (records.hasNext()) {
			nextRecord = (WorkspaceElementAttributeRecord)records.next();
			// Records from projects outside this project's search path stay cached but are
			// filtered out here.
			if (searchPathSets.contains(nextRecord.getMSetProject())) {
				if (parsersWild) {
					matches.add(nextRecord.getGlobalItem());
				} else {
					// Parser names compare without case, so "mrm" and "MRM" select the same
					// records.
					if (parserName.equalsIgnoreCase(nextRecord.getParserName())) {
						matches.add(nextRecord.getGlobalItem());
					}
				}
			}
		}
		
		return matches;
	}

	/**
	 * Returns a collection of global element MSGNamedComponent objects for elements in: 
	 *    - MRM elements and attributes from message sets in the search path or within the given 
	 *      project
	 *    - elements and attributes from the plug-in space for the given parser
	 * 
	 * iterator through available items, add for parser if the item WSP's are in the search path for the project
	 * 
	 * @param project - defines the search path
	 * @param namespace - defines namespace(s) to include (null is none, * is all)
	 * @param parserName - defines parser headers and projects to include (null is none, * is all)
	 * @return Collection of MSGNamedComponent objects
	 */
	public Collection getGlobalElements(IProject project, String namespace, String parserName) {
		
		return getGlobalElements(project, namespace, "*", parserName);
		
	}

	/**
	 * Returns a collection of global element MSGNamedComponent objects for elements in: 
	 *    - MRM elements and attributes from message sets in the search path or within the given 
	 *      project
	 *    - elements and attributes from the plug-in space for the given parser
	 * 
	 * iterator through available items, add for parser if the item WSP's are in the search path for the project
	 * 
	 * @param project - defines the search path
	 * @param namespace - defines namespace(s) to include (null is none, * is all)
	 * @param name - defines name(s) to include (null is none, * is all)
	 * @param parserName - defines parser headers and projects to include (null is none, * is all)
	 * @return Collection of MSGNamedComponent objects
	 */
	public Collection getGlobalElements(IProject project, String namespace, String name, String parserName) {

		// A null or empty name gives an empty result, while "*" means all names.
		if (namespace == null || name == null || name.length() == 0 || parserName == null) { 
			return Collections.EMPTY_SET; 
		}
		
		boolean namespacesWild = namespace.equals("*");
		// A blank namespace such as "  " counts as none; plug-in items are only added for a
		// wildcard or an empty namespace.
		boolean namespacesNone = (namespace.trim().length() == 0 || namespace.equals(""));
		boolean namesWild = name.equals("*");
		boolean parsersWild = parserName.equals("*");

		Set matches = new HashSet();

		
		// add plug-in space global items for the desired parser(s)
		if (namespacesWild || namespacesNone) {
			if (parsersWild) {
				if (namesWild) {
					matches.addAll(getAllPluginSpaceGlobalItems());
				} else {
					// Only the first plug-in item with this name is added, even if several parsers
					// define it.
					MSGNamedComponent p = getPluginSpaceGlobalItemsForName(name);
					if (p != null) matches.add(p);
				}
			} else {
				// single parser
				if (namesWild) {
					matches.addAll(getPluginSpaceGlobalItemsForParser(parserName));
				} else {
					MSGNamedComponent p = getPluginSpaceGlobalItemsForParserAndName(parserName, name);
					if (p != null) matches.add(p);
				}
			}
		}
		
		
		// add items from the message sets in the workspace (if reqd)
		Set searchPathSets = getMsgSetProjectsInSearchPath(project);
		populateElementAttributeRecordIfNeeded(searchPathSets);
		Iterator records = fElementsAndAttributes.iterator();
		WorkspaceElementAttributeRecord nextRecord = null;
		while (records.hasNext()) {
			nextRecord = (WorkspaceElementAttributeRecord)records.next();
			if (searchPathSets.contains(nextRecord.getMSetProject())) {
				if (parsersWild || parserName.equalsIgnoreCase(nextRecord.getParserName())) {
					// An exact namespace match is needed; an empty namespace matches records with
					// no target namespace, since getNamespace maps null to "".
					if (namespacesWild || namespace.equals(nextRecord.getNamespace())) {
						if (namesWild || name.equals(nextRecord.getName())) {
							matches.add(nextRecord.getGlobalItem());
						}
					}
				}
			}
		}

		return matches;
	}

	
	//////////////////////////////////////////////////
	//  PRIVATE
	//////////////////////////////////////////////////
	
	private void removeWorkspaceElementAttributeRecords(IProject project) {
		// Matches are collected first and removed afterwards, because removing from the set while
		// iterating it would throw ConcurrentModificationException.
		Set recordsForProject = new HashSet();
		Iterator records = fElementsAndAttributes.iterator();
		WorkspaceElementAttributeRecord nextRecord = null;
		while (records.hasNext()) {
			nextRecord = (WorkspaceElementAttributeRecord)records.next();
			if (project.equals(nextRecord.getMSetProject())) {
				recordsForProject.add(nextRecord);
			}
		}
		fElementsAndAttributes.removeAll(recordsForProject);
	}
	
	private void removeWorkspaceElementAttributeRecords(IFile mxsd) {
		Set recordsForFile = new HashSet();
		Iterator records = fElementsAndAttributes.iterator();
		WorkspaceElementAttributeRecord nextRecord = null;
		while (records.hasNext()) {
			nextRecord = (WorkspaceElementAttributeRecord)records.next();
			if (mxsd.equals(nextRecord.getMXSDFile())) {
				recordsForFile.add(nextRecord);
			}
		}
		fElementsAndAttributes.removeAll(recordsForFile);
	}
	
	/**
	 * Builds one record for every global element and attribute in every message set of the
	 * project, each tagged with its set's parser domain.
	 */
	private Set createWorkspaceElementAttributeRecords(IProject project) {
		Set globalElements = new HashSet();
		List messageSets = MessageSetUtils.getAllMessageSets(project);
		Iterator msgSetIterator = messageSets.iterator();
		IFolder msgSet = null;
		IMessageSetCache cache = null;
		String parserName = null;
		List items = null;
		Iterator itemsIterator = null;
		MSGNamedComponent item = null;
		IFile mxsdFile = null;
		while (msgSetIterator.hasNext()) {
			msgSet = (IFolder)msgSetIterator.next();
			cache = MessageSetCacheManager.getInstance().getMessageSetCache(msgSet);
			parserName = cache.getMessageSetParserDomain();
			items = new ArrayList();
			items.addAll(cache.getGlobalElementDeclarations("*"));
			items.addAll(cache.getGlobalAttributeDeclarations("*"));
			itemsIterator = items.iterator();
			while (itemsIterator.hasNext()) {
				item = (MSGNamedComponent)itemsIterator.next();
				// The mxsd file is resolved from the item's cache URI, and its project is later
				// used to check the search path.
				mxsdFile = MSGResourceHelper.getIFileFromURI(item.getMXSDCache().getMXSDUri(), project);
				globalElements.add(new WorkspaceElementAttributeRecord(
						mxsdFile,
						parserName, 
						item
				));
			}
		}
		return globalElements;
	}

	/**
	 * Builds records for a single mxsd file.
	 */
	private Set createWorkspaceElementAttributeRecords(IFile mxsdFile) {
		Set globalElements = new HashSet();
		IFolder msgSet = MessageSetUtils.getMessageSetFolder(mxsdFile);
		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(msgSet);
		String parserName = cache.getMessageSetParserDomain();
		List items = new ArrayList();
		IMXSDCache mxsdCache = cache.getMXSDCache(com.ibm.etools.mft.uri.protocol.PlatformProtocol.createForResource(mxsdFile));
		items.addAll(mxsdCache.getGlobalElementDeclarations());
		items.addAll(mxsdCache.getGlobalAttributeDeclarations());
		Iterator itemsIterator = items.iterator();
		MSGNamedComponent item = null;
		while (itemsIterator.hasNext()) {
			item = (MSGNamedComponent)itemsIterator.next();
			globalElements.add(new WorkspaceElementAttributeRecord(
					mxsdFile,
					parserName, 
					item
			));
		}
		return globalElements;
	}

	private Set getMsgSetProjectsInSearchPath(IProject project) {
		HashSet ids = new HashSet();

		// Only search roots that are projects with the message set nature are returned; folders
		// and other projects are skipped.
		ISearchPath sp = new WorkspaceSearchPath(project);
		WorkspaceSearchRoot sr;
		IContainer c;
		
		while (sp.hasNextSearchRoot()) {
			sr = (WorkspaceSearchRoot)sp.nextSearchRoot();
			
			c = sr.getContainer();
			if (c instanceof IProject) {
				IProject searchProject = (IProject)c;
				try {
					if (searchProject.getNature("com.ibm.etools.msg.validation.msetnature") != null) {
						ids.add(searchProject);
					}
				} catch (Exception e) {
					// do nothing
				}
			}
		}
		return ids;
	}

	/**
	 * Get all global items for all plug-in parsers up front
	 */
	private void populatePluginSpaceGlobalItems() {
		
		// One cache per MQ header parser; each item is tagged with the parser key it came from.
		Iterator parserIter = MQHeadersCacheManager.getInstance().getMQHeaderParsers().keySet().iterator();
		String parser = null;
		IMessageSetCache cache = null;
		List items = null;
		Iterator itemsIterator = null;
		MSGNamedComponent item = null;
		while (parserIter.hasNext()) {
			parser = (String)parserIter.next();
			items = new ArrayList();
			cache = MQHeadersCacheManager.getInstance().getMessageSetCache(parser);
			items.addAll(cache.getGlobalElementDeclarations("*"));
			items.addAll(cache.getGlobalAttributeDeclarations("*"));
			itemsIterator = items.iterator();
			while (itemsIterator.hasNext()) {
				item = (MSGNamedComponent)itemsIterator.next();
				fPluginItems.add(new PluginSpaceRecord(parser, item));
			}
		}
	}

	private Set getAllPluginSpaceGlobalItems() {
		// Sized to the record count, which is an upper bound on the number of distinct items.
		Set pluginItems = new HashSet(fPluginItems.size());
		Iterator i = fPluginItems.iterator();
		PluginSpaceRecord r = null;
		while (i.hasNext()) {
			r = (PluginSpaceRecord)i.next();
			pluginItems.add(r.getGlobalItem());
		}
		return pluginItems;
	}
	
	private Set getPluginSpaceGlobalItemsForParser(String parserName) {
		Set pluginItems = new HashSet(fPluginItems.size());
		Iterator i = fPluginItems.iterator();
		PluginSpaceRecord r = null;
		while (i.hasNext()) {
			r = (PluginSpaceRecord)i.next();
			if (parserName.equalsIgnoreCase(r.getParserName())) {
				pluginItems.add(r.getGlobalItem());
			}
		}
		return pluginItems;
	}

	private MSGNamedComponent getPluginSpaceGlobalItemsForName(String name) {
		Iterator i = fPluginItems.iterator();
		PluginSpaceRecord r = null;
		while (i.hasNext()) {
			r = (PluginSpaceRecord)i.next();
			if (name.equals(r.getName())) {
				return r.getGlobalItem();
			}
		}
		return null;
	}
	
	private MSGNamedComponent getPluginSpaceGlobalItemsForParserAndName(String parserName, String name) {
		Iterator i = fPluginItems.iterator();
		PluginSpaceRecord r = null;
		while (i.hasNext()) {
			r = (PluginSpaceRecord)i.next();
			if (parserName.equalsIgnoreCase(r.getParserName()) && name.equals(r.getName())) {
				return r.getGlobalItem();
			}
		}
		return null;
	}

	
	private void populateElementAttributeRecordIfNeeded(Set possibleProjects) {
		Iterator iterator = possibleProjects.iterator();
		IProject possibleProject = null;
		while (iterator.hasNext()) {
			possibleProject = (IProject)iterator.next();
			// Each project is loaded only once until clear or update removes its processed mark.
			if (!fMSetProjectsProcessed.contains(possibleProject)) {
				fElementsAndAttributes.addAll(createWorkspaceElementAttributeRecords(possibleProject));
				fMSetProjectsProcessed.add(possibleProject);
			}
		}
	}
						
	private class WorkspaceElementAttributeRecord {

		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

		private IFile fMXSD = null;
		private String fParserName = null;
		private MSGNamedComponent fElementOrAttribute = null;
		
		WorkspaceElementAttributeRecord(IFile mxsdFile, String parserName, MSGNamedComponent item) {
			fMXSD = mxsdFile;
			fParserName = parserName;
			fElementOrAttribute = item;
		}
		
		IProject getMSetProject() {
			// A record's project comes from its mxsd file, so a record with a null file would
			// throw here.
			return fMXSD.getProject();
		}
		
		IFile getMXSDFile() {
			return fMXSD;
		}
		
		String getParserName() {
			return fParserName;
		}
		
		MSGNamedComponent getGlobalItem() {
			return fElementOrAttribute;
		}
		
		String getName() {
			return fElementOrAttribute.getName();
		}
		
		String getNamespace() {
			String ns = fElementOrAttribute.getTargetNamespace();
			// Null and empty namespaces are both returned as "", so a filter on "" matches both.
			if (ns == null || ns.length() == 0) {
				ns = "";
			} 
			return ns;
		}
		
	}

	
	private class PluginSpaceRecord {

		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

		private String fParserName = null;
		private MSGNamedComponent fPluginItem = null;
		
		PluginSpaceRecord(String parserName, MSGNamedComponent item) {
			fParserName = parserName;
			fPluginItem = item;
		}
		
		String getParserName() {
			return fParserName;
		}
		
		MSGNamedComponent getGlobalItem() {
			return fPluginItem;
		}
		
		String getName() {
			return fPluginItem.getName();
		}

	}

}
