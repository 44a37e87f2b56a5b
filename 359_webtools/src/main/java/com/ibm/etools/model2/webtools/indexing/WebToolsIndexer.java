/*
 * Keeps a per-project index of the links found in web source files current as workspace resources
 * change. Resource deltas arrive through visit, which sends file changes to updateIndex, clears
 * files that were removed, and drops the whole index when a project is removed or closed. Each
 * file gets a container entry keyed by its full path. That entry holds one LINK entry per
 * collected link, and each LINK entry carries location, count, taglib, context-root, form and
 * module properties. getLink reads those properties back to rebuild an ILinkTag. While a file is
 * being indexed, the shared INDEXER instance gathers bean references in fields, which updateEntry
 * then writes under the same container entry.
 */
package com.ibm.etools.model2.webtools.indexing;

import com.ibm.etools.image.IWorkItem;
import com.ibm.etools.image.ImageBuildListener;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.index.EntryType;
import com.ibm.etools.index.IIndexWriter;
import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;
import com.ibm.etools.index.IndexEntryPropertyList;
import com.ibm.etools.index.actions.ClearEntryAndProperties;
import com.ibm.etools.index.resource.ResourceIndex;
import com.ibm.etools.index.search.EntrySearch;
import com.ibm.etools.index.search.PropertySearch;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorListener;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.etools.model2.base.DelegatingSafeRunnable;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.webtools.BeanReferenceData;
import com.ibm.etools.model2.webtools.Messages;
import com.ibm.etools.model2.webtools.WebToolsPlugin;
import com.ibm.etools.model2.webtools.collection.FormCollector;
import com.ibm.etools.model2.webtools.handles.FormType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This class encapsulates the builder methods for indexing files for links ({@link ILinkTag}s).
 */
public class WebToolsIndexer extends ImageBuildListener implements IResourceDeltaVisitor{


    public static final String WEBTOOLS_INDEXER_BUILD_KEY = "WebToolsIndexer"; //$NON-NLS-1$
	/**
	 * The single shared instance, created with the build key above; the constructor is private, so
	 * getIndexer and this field are the only ways to reach it.
	 */
	public static final WebToolsIndexer INDEXER = new WebToolsIndexer(WEBTOOLS_INDEXER_BUILD_KEY);
	/**
	 * The type of an index entry to hold information about the file in an IndexEntry.
	 * Not all IFiles create this, only {@link #EXTENSIONS} affect these items.
	 */
	public static final EntryType LINKS_CONTAINER_ENTRY = createType("LINKS_CONTAINER_ENTRY"); //$NON-NLS-1$
	/**
	 * The type of an index entry holding information about a link (a {@link ILinkTag}) in an IndexEntry
	 */
	public static final EntryType LINK = createType("LINK"); //$NON-NLS-1$
	
	/**
	 * Property type naming a link's taglib; createLinkEntry reuses one TAGLIB entry per taglib
	 * name when the index already has one.
	 */
	public static final EntryType TAGLIB = createType("TAGLIB");
	
	public static final EntryType BEAN_REFERENCE = createType("BEAN_REFERENCE");
	
	/**
	 * BEAN_REFERENCE names the property list that indexUseBeanEntries hangs on a file's container
	 * entry; these two further types are only declared in this class.
	 */
	public static final EntryType BEAN_REFERENCE_ATTRIBUTE = createType("BEAN_REFERENCE_ATTRIBUTE");
	
	public static final EntryType BEAN_REFERENCE_ATTRIBUTE_VALUE = createType("BEAN_REFERENCE_ATTRIBUTE_VALUE");
	/**
	 * This value, {@value #SEPARATOR}, is used in as a place holder in an IndexEntry to separate
	 * pieces of link information
	 */
	public static final String SEPARATOR = ",";
	private boolean visitDeltaInternalTriggered = false;
	static{findTaglibs();}
	/**
	 * The static block above runs before these declarations, but neither has an initializer, so
	 * the values findTaglibs assigns are kept; adding "= null" here would wipe them.
	 */
	private static HashSet forceSuffixSet;
	/**
	 * Maps a registered tag name to its taglib attribute, which may be a comma-separated list or
	 * null; getLink uses it to choose the kind code passed to createNewLink.
	 */
	private static HashMap linkIsBodyTextAndAttributeType;
	private static void findTaglibs(){
		// Builds the tables only once; later calls return at once.
		if(linkIsBodyTextAndAttributeType != null)return;
		linkIsBodyTextAndAttributeType = new HashMap();
		forceSuffixSet = new HashSet();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry.getExtensionPoint(WebToolsPlugin.getPluginId(), "linkisbody");
		IExtension[] extensions = extensionPoint.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement[] element = extensions[i].getConfigurationElements();
			for (int j = 0; j < element.length; j++) {
				String tagname = element[j].getAttribute("tagname");
				String forceSuffix = element[j].getAttribute("forcesuffix");
				String taglib = element[j].getAttribute("taglib");
				// A tag registered more than once keeps the taglib from the last configuration
				// element read, because put replaces the earlier value.
				linkIsBodyTextAndAttributeType.put(tagname,taglib);
				// Only the exact text "true" turns on the suffix, so "TRUE" or a missing attribute
				// leaves the tag out of forceSuffixSet.
				if(forceSuffix != null && forceSuffix.equals("true")){
					forceSuffixSet.add(tagname);
				}
			}
		}
	}
	
	/**
	 * This value, {@value #FORCE_LINK_ATTRIBUTE_SUFFIX}, is appended to the attribute name
	 * of links whose tag is registered with a force suffix.
	 */
	public final static String FORCE_LINK_ATTRIBUTE_SUFFIX = ":FORCE";
	/**
	 * The file extensions handled by this builder.
	 */
	public static final HashSet EXTENSIONS = new HashSet();
	static{
		// Matching in extensionHandled is exact and case-sensitive, so a file named "index.JSP" is
		// not indexed.
		EXTENSIONS.add("jsp");//$NON-NLS-1$
		EXTENSIONS.add("html");//$NON-NLS-1$
		EXTENSIONS.add("htm");//$NON-NLS-1$
		EXTENSIONS.add("xml");//$NON-NLS-1$
		EXTENSIONS.add("jspf");//$NON-NLS-1$
	}
	/**
	 * Entry type for link properties detailing the location of the link in the file
	 */
	public static final EntryType LINK_LOCATION = createType("LINK_LOCATION");
	/**
	 * Entry type for link properties detailing the line offset of the link
	 */
	public static final EntryType LOCATION_LINE_OFFSET = createType("LOCATION_LINE_OFFSET");
	/**
	 * Entry type for link properties detailing the column at which the link starts on this row
	 */
	public static final EntryType LOCATION_COLUMN_START = createType("LOCATION_COLUMN_START");
	/**
	 * Entry type for link properties detailing the column at which the link ends on this row.
	 */
	public static final EntryType LOCATION_COLUMN_END = createType("LOCATION_COLUMN_END");
	/**
	 * Entry type for link properties holding the link count.
	 */
	public static final EntryType LINK_COUNT = createType("LINK_COUNT");
	/**
	 * Entry type for link properties telling the name of the link's parent tag
	 */
	public static final EntryType LINK_TAG_NAME = createType("LINK_TAG_NAME");
	/**
	 * Entry type for link properties telling the name of the link's attribute
	 */
	public static final EntryType LINK_ATTRIBUTE_NAME = createType("LINK_ATTRIBUTE_NAME");
	/**
	 * Entry type for link properties telling the outermost textual value of the link
	 */
	public static final EntryType LINK_RAW_LINK = createType("LINK_RAW_LINK");
	/**
	 * Entry type for link properties telling if a link is server context root sensitive
	 */
	public static final EntryType LINK_CONTEXT_ROOT_SENSITIVE = createType("LINK_CONTEXT_ROOT_SENSITIVE");
	/**
	 * Entry type for link properties telling if a link represents a form
	 */
	public static final EntryType LINK_IS_FORM = createType("LINK_IS_FORM_LINK");
	
	/**
	 * Holds the module attribute of a WebLink, or the text "null" when it has none, which getLink
	 * turns back into a Java null.
	 */
	public static final EntryType LINK_ADDITIONAL_ATTRIBUTES = createType("LINK_ADDITIONAL_ATTRIBUTES");
	/**
	 * Convenience method to get the {@link EntryType}s detailed herein.
	 * These entry types are namespaced under this builder so they will not clobber each other.
	 * @param name
	 * @return
	 */
	private static final EntryType createType(String name){
		// For example, createType("LINK") yields the type name
		// "com.ibm.etools.model2.webtools.indexing.WebToolsIndexer.LINK".
		return new EntryType(WebToolsIndexer.class.getName()+"."+name); //$NON-NLS-1$
	}
	
	/**
	 * Constructor for WebToolsIndexer
	 * @param key
	 */
	private WebToolsIndexer(String key){
		super(key);
	}
	public void resourceChanged(IResourceChangeEvent e) {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
	 */
	public boolean visit(IResourceDelta aDelta) throws CoreException {
		
		// Returning false from any branch stops the traversal below this resource; returning true
		// lets the children be visited.
		IResource changedResource = aDelta.getResource();
		
		switch (aDelta.getKind()) {
			case IResourceDelta.ADDED :
				handleAdd(changedResource);
				// handleChanged only acts on files, so an added project is a no-op here, and its
				// children are not visited.
				if (changedResource.getType() == IResource.PROJECT)
					return false;
				break;
			case IResourceDelta.REMOVED :
				// A removed project loses its whole index at once, with no per-file clearing.
				if (changedResource.getType() == IResource.PROJECT) {
					ResourceIndex.INSTANCE.removeIndexFor((IProject) changedResource);
					return false;
				}
				handleRemoved(changedResource);
				break;
			case IResourceDelta.CHANGED :
				// The OPEN flag marks an open-state change; when the project was just opened, the
				// branch falls through to return true so its children are visited.
				if (changedResource.getType() == IResource.PROJECT && (aDelta.getFlags() & IResourceDelta.OPEN) != 0) {
					if (!((IProject) changedResource).isOpen()) {
						ResourceIndex.INSTANCE.removeIndexFor((IProject) changedResource);
						return false;
					}
				} else {
					// A content change reindexes the file and returns true, which has no further
					// effect because files have no children.
					if (changedResource.getType() == IResource.FILE && (aDelta.getFlags() & IResourceDelta.CONTENT) != 0) {
						handleChanged(changedResource);
						return true;
					} else if (changedResource.getType() == IResource.FILE && (aDelta.getFlags() == IResourceDelta.MARKERS)){
						return false;
					} else {
						// Covers other changes, such as a file whose only change is not content or
						// markers, and folders; handleChanged ignores anything that is not a file.
						handleChanged(changedResource);
					}
				}
		
				
		}
		return true;
	}
	private void handleAdd(IResource resource) {
		handleChanged(resource);
	}
	/**
	 * isRequest is false, so a file with no container entry yet is not added here; only existing
	 * entries are refreshed.
	 */
	private void handleChanged(IResource resource){
		switch(resource.getType()){
			case IResource.FILE:
				updateIndex((IFile)resource,false,false);
				break;
		}
	}

	/**
	 * Folders are not cleared here; files removed with a folder are reached through their own
	 * deltas, since visit returns true for folders.
	 */
	private void handleRemoved(IResource resource) {
		switch(resource.getType()){
			case IResource.FILE:
				clearEntries((IFile) resource);
				break;
		}
	}
	/**
	 * Convenience method to clear the entries for a given file synchronously.
	 */
	public static final void clearEntries(IFile file){
		final IFile main = file;
		// Files with other extensions never got entries, so there is nothing to clear.
		if(!extensionHandled(main))
			return;
		final IIndexWriter writer = new IIndexWriter(){
			/* (non-Javadoc)
			 * @see com.ibm.etools.index.IIndexWriter#performWrite(com.ibm.etools.index.Index)
			 */
			public void performWrite(Index index) {
				WebToolsIndexer.clearEntries(index,main);
			}
			
		};
		// With no virtual component for the project, nothing is cleared. Unlike updateIndex, this
		// path does not save the index afterwards.
		IVirtualComponent structureEdit = Model2Util.findComponent(file.getProject());
		if(structureEdit != null){
			Index index = getIndex(Model2Util.findComponent(file.getProject()));
			if(index != null)
				index.accept(writer);
		}

	}
	
	
	public static final Index getIndex(IVirtualComponent resource) {
		return ResourceIndex.INSTANCE.getIndexFor(resource.getProject());
	}
	
	public static final Index getIndex(IFile resource) {
		return ResourceIndex.INSTANCE.getIndexFor(resource.getProject());
	}
	public static final void updateIndex(final IFile file,final boolean isRequest,boolean block) {
		// isRequest decides whether a file with no container entry is added (true) or skipped
		// (false). block decides whether the work runs now or is queued.
		if(file == null)return;
		final IWorkItem workItem = new IWorkItem(){
			/* (non-Javadoc)
			 * @see com.ibm.etools.image.IWorkItem#run(org.eclipse.core.runtime.IProgressMonitor)
			 */
			public void run(IProgressMonitor monitor) {

				// The task has no known size, so the monitor only shows the file name as a
				// sub-task.
				monitor.beginTask(getName(), IProgressMonitor.UNKNOWN);
				monitor.subTask(NLS.bind(Messages.WebToolsIndexer_0, file.getFullPath().toString())); 
				// The extension is checked inside the work item, so a queued item for an unhandled
				// file still runs but returns right away.
				if(!extensionHandled(file)){
				
					monitor.done();
					return;
				}
				// Unlike clearEntries, this looks up the component from the file itself rather
				// than from its project.
				IVirtualComponent faceComponent = Model2Util.findComponent(file);
				if(faceComponent != null){
					Index index = getIndex(faceComponent);
					
					if(index != null){
						IIndexWriter writer = new IIndexWriter(){
							public void performWrite(Index index) {
								updateIndex(file,index,isRequest);
							}
						};
						index.accept(writer);
						// Saved only after accept returns, so the write has finished before the
						// index is persisted for the component's project.
						saveIndex(index, faceComponent);
					}
				}
				monitor.done();
				return;
			}
			/* (non-Javadoc)
			 * @see com.ibm.etools.image.IWorkItem#getName()
			 */
			public String getName() {
				return Messages.WebToolsIndexer_1; 
			}
		};
		// By default the work is queued on the image plugin's resource change manager and runs
		// later. With block set, it runs on the calling thread before this method returns.
		if(!block){
			ImagePlugin.getResourceChangeManager().addWorkItem(workItem);
		}else{
			
			// SafeRunner contains exceptions thrown by the work item, so a failing index update
			// does not propagate to the caller.
			SafeRunner.run(new DelegatingSafeRunnable(workItem){
		
				public void doRun() throws Exception {
					workItem.run(new NullProgressMonitor());
				}
			
			});
			
		}
	}
	static void saveIndex(Index index, IVirtualComponent faceComponent) {
		ResourceIndex.INSTANCE.saveIndex(index,faceComponent.getProject());
	}
	/**
	 * This method is called to index all files contained in a given face component.
	 * If the progress monitor is null, the progress monitor will default to a new NullProgressMonitor()
	 */
	public static final void updateIndex(final IVirtualComponent component,final IProgressMonitor progressMonitor){
		// A null monitor becomes a NullProgressMonitor, so the calls below never need null checks.
		final IProgressMonitor monitor = progressMonitor == null ? new NullProgressMonitor() : progressMonitor;
		if(component != null){
			Index index = getIndex(component);
			if(index != null){
				index.accept(new IIndexWriter(){
					public void performWrite(Index index) {
						AllFilesVisitor visitor = new AllFilesVisitor();
						try {
							// Walks the whole project, not just the component's folders. Files
							// with other extensions are dropped later by the per-file updateIndex.
							component.getProject().accept(visitor);
						} catch (CoreException e) {
							WebToolsPlugin.getDefault().getLog().log(e.getStatus());
						}
						List files = visitor.getFiles();
						// The total is the number of collected files, and each file reports one
						// unit of work, e.g. 40 files give 40 worked(1) calls.
						monitor.beginTask("", files.size()); //$NON-NLS-1$
						Iterator iter = files.iterator();
						while(iter.hasNext()){
							IFile file = (IFile)iter.next();
							monitor.subTask(file.getFullPath().toString());
							// isRequest is false, so a full pass only refreshes files that already
							// have a container entry and adds none.
							updateIndex(file,index,false);
							monitor.worked(1);
							// Cancelling stops mid-list, skipping monitor.done; entries already
							// rewritten stay, and the index is still saved after accept returns.
							if(monitor.isCanceled())
								return;
							
						}
						monitor.done();
					}
				});
				saveIndex(index, component);
			}
		}
		
	}
	/**
	 * This method performs the update of the entries for a given file in the given index.
	 * @param file
	 * @param index
	 * @param isRequest
	 */
	private static final void updateIndex(IFile file,Index index,boolean isRequest){
		// Runs inside an index writer, so every search it triggers uses runNested.
		if(!extensionHandled(file))
			return;
		IndexEntry entry = getEntry(index,file,false);
		// A missing container entry is created only on explicit request; otherwise the file stays
		// unindexed.
		if(entry == null){
			if(isRequest)
				addEntry(index,file);
		}else{
			updateEntry(index,file,entry);
		}
	}
	
	/**
	 * Unlike the three-argument form, this runs the search outside a writer (run rather than
	 * runNested) and never creates an entry. It returns null for unhandled extensions or when no
	 * entry exists.
	 */
	public static final IndexEntry getEntry(IFile file){
		if(extensionHandled(file)){
			Index index = getIndex(Model2Util.findComponent(file));
			EntrySearch search = new EntrySearch(file.getFullPath().toString(),LINKS_CONTAINER_ENTRY,index);
			search.run();
			return (IndexEntry)search.getResult();
		}
		return null;
	}
	/**
	 * Convenience method to get an {@link IndexEntry} given a {@link IFile} and an {@link Index} and a flag to
	 * create the entry when one does not exist.
	 * @param index
	 * @param file
	 * @param create
	 * @return
	 */
	public static final IndexEntry getEntry(Index index,IFile file, boolean create){
		IndexEntry ret = null;
		if(extensionHandled(file)){
			EntrySearch search = new EntrySearch(file.getFullPath().toString(),LINKS_CONTAINER_ENTRY,index);
			// getEntry with an index is called from within performWrite callbacks, hence runNested
			// instead of run.
			search.runNested();
			ret = (IndexEntry)search.getResult();
			// With create set, an empty container entry keyed by the file's full path is added,
			// and is filled later by updateEntry.
			if(ret == null && create){
				ret =new IndexEntry(file.getFullPath().toString(),LINKS_CONTAINER_ENTRY);
				index.add(ret);
			}
		}
		return ret;
	}
	
	/**
	 * Returns whatever collector the links manager registers for the file, which getLink then uses
	 * to rebuild links.
	 */
	public static final ILinkCollector getLinkCollector(IFile file){
		ILinkCollectorManager manager = LinksBuilderPlugin.getDefault().getLinkCollectorManager();
		ILinkCollector linkCollector = manager.getCollector(file);
		return linkCollector;
	}
	
	public static final LinkObject getLink(IndexEntry entry, ILinkCollector collector, IFile sourceFile){
		// The entry must be a LINK entry as made by createLinkEntry, whose value is tag name,
		// attribute name and raw link joined by SEPARATOR.
		assert(entry.getType().equals(WebToolsIndexer.LINK));
		String value = entry.getValue();
		//extract out the tag name and attribute location and raw link
		
		int lineOffset =0, colStart=0,colEnd =0,linkCount =0;
		String taglibName = null;
		String additionalAttributes = null;
		// Property lookups use the index of the source file's component. Each missing property
		// keeps its default of 0 or null.
		Index index = getIndex(Model2Util.findComponent(sourceFile));
		//the properties
		PropertySearch search = new PropertySearch(entry,WebToolsIndexer.LOCATION_LINE_OFFSET,index);
		search.run();
		IndexEntryPropertyList propertyList = (IndexEntryPropertyList)search.getResult();
		// Each property list holds one entry whose value is a decimal string written by
		// Integer.toString in createLinkEntry.
		if(propertyList != null)
			lineOffset = Integer.parseInt(((IndexEntry)propertyList.get(0)).getValue());
		
		search = new PropertySearch(entry,WebToolsIndexer.LINK_ADDITIONAL_ATTRIBUTES,index);
		search.run();
		propertyList = (IndexEntryPropertyList)search.getResult();
		if(propertyList != null){
			additionalAttributes = ((IndexEntry)propertyList.get(0)).getValue();
			// createLinkEntry stores the text "null" for a WebLink with no module, so that text
			// maps back to no extra attribute.
			if("null".equals(additionalAttributes))additionalAttributes = null;
		}
		
		search = new PropertySearch(entry,WebToolsIndexer.LOCATION_COLUMN_START,index);
		search.run();
		propertyList = (IndexEntryPropertyList)search.getResult();
		if(propertyList != null)
			colStart = Integer.parseInt(((IndexEntry)propertyList.get(0)).getValue());
		
		search = new PropertySearch(entry,WebToolsIndexer.LOCATION_COLUMN_END,index);
		search.run();
		propertyList = (IndexEntryPropertyList)search.getResult();
		if(propertyList != null)
			colEnd = Integer.parseInt(((IndexEntry)propertyList.get(0)).getValue());
		
		search = new PropertySearch(entry,WebToolsIndexer.LINK_COUNT,index);
		search.run();
		propertyList = (IndexEntryPropertyList)search.getResult();
		if(propertyList != null)
			linkCount = Integer.parseInt(((IndexEntry)propertyList.get(0)).getValue());
		
		
		search = new PropertySearch(entry,WebToolsIndexer.LINK_CONTEXT_ROOT_SENSITIVE,index);
		search.run();
		
		// Read from a stored TAGLIB property; links written without a taglib have no such
		// property, so taglibName stays null.
		search = new PropertySearch(entry,WebToolsIndexer.TAGLIB,index);
		search.run();
		if(search.getResult() != null)
			taglibName = ((IndexEntry)search.getResult().get(0)).getValue();
		// An empty taglib string is treated the same as no taglib.
		if("".equals(taglibName)) //$NON-NLS-1$
			taglibName = null;
		//extract the tagname and location from the list of comma seperated tokens, ",".join({tagname,attribute_location,raw_link})
		
		int fromIndex = 0;
		// The first two separators split off the tag and attribute names, and the raw link is the
		// remainder. For "a,href,page.jsp?x=1,2" this gives tag "a", attribute "href" and raw link
		// "page.jsp?x=1,2". Tag and attribute names must not contain a comma.
		int toIndex = value.indexOf(WebToolsIndexer.SEPARATOR,fromIndex);
		String tagName = value.substring(fromIndex,toIndex);
		
		//the attribute name
		fromIndex = toIndex +1;
		toIndex = value.indexOf(WebToolsIndexer.SEPARATOR,fromIndex);
		String attributeName = value.substring(fromIndex,toIndex);
		
		// Tags registered with forcesuffix get ":FORCE" added, e.g. "href" becomes "href:FORCE".
		if(forceSuffixSet.contains(tagName)){
			attributeName += FORCE_LINK_ATTRIBUTE_SUFFIX;
		}
		//the raw link
		fromIndex = toIndex+1;
		//No toIndex since it is the rest of the string
		String rawLink = value.substring(fromIndex);
		LinkTagAttribute[] attribs = null;
		// The stored location goes on the main attribute. A second "module" attribute without a
		// location is added only when a module value was stored.
		if(additionalAttributes == null)
			attribs = new LinkTagAttribute[]{new LinkTagAttribute(attributeName,rawLink,false,new LinkLocation(lineOffset,colStart,colEnd))};
		else{
			attribs = new LinkTagAttribute[]{new LinkTagAttribute(attributeName,rawLink,false,new LinkLocation(lineOffset,colStart,colEnd)),
			                                 new LinkTagAttribute("module",additionalAttributes,false,null)};
		}
		ILinkTag[] result = null;
		// Kind 2 is passed when the tag is registered with no taglib, or when the stored taglib is
		// one of its registered comma-separated taglibs. Any other case, including unregistered
		// tags, passes 0.
		if(linkIsBodyTextAndAttributeType.containsKey(tagName)){
			String tempTaglib = (String)linkIsBodyTextAndAttributeType.get(tagName);
			if(tempTaglib != null){
				//this varies, and now we have to ensure taglib
				String[] taglibs = null;
				if(tempTaglib != null)
					taglibs = tempTaglib.split(",");
				else
					taglibs = new String[0];
				// A null taglibName never equals a split token, so a registered tag with taglibs
				// and a link without one gets 0.
				String match = null;
				for(int i=0; i<taglibs.length; i++){
					String t = taglibs[i];
					if(t.equals(taglibName)){
						match = taglibName;
						break;
					}
				}
				if(match == null){
					result = collector.createNewLink(tagName,taglibName,attribs,null,null,0,sourceFile.getFullPath().toString(),sourceFile.getProject());
				}else{
					result = collector.createNewLink(tagName,taglibName,attribs,null,null,2,sourceFile.getFullPath().toString(),sourceFile.getProject());
				}
			}else{
				result = collector.createNewLink(tagName,taglibName,attribs,null,null,2,sourceFile.getFullPath().toString(),sourceFile.getProject());
			}
		}else{
			result = collector.createNewLink(tagName,taglibName,attribs,null,null,0,sourceFile.getFullPath().toString(),sourceFile.getProject());
		}
		// Anything other than exactly one rebuilt tag is logged as a trace warning, and null is
		// returned.
		if(result !=null && result.length == 1 ) {
			return new LinkObject(result[0],linkCount);
		}else{
			WebToolsPlugin.getLogger().trace("WARNING","Failed to reconstitute a link for this entry!!"); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
	
	}
	
	/**
	 * This method checks if a given IFile can be handled by this set of collectors.
	 * @param file
	 * @return
	 */
	public static final boolean extensionHandled(IFile file){
		boolean ret = false;
		// getFileExtension returns null for a file with no extension, which matches no entry, so
		// such files are not handled.
		String extension = file.getFileExtension();
		Iterator extensions = EXTENSIONS.iterator();
		while(extensions.hasNext()){
			String current = (String)extensions.next();
			if(current.equals(extension)){
				ret = true;
				break;
			}
		}
		return ret;
	}
	public static final WebToolsIndexer getIndexer(){
		return INDEXER;
	}
	/**
	 * The container entry is added to the index before updateEntry attaches its link and
	 * bean-reference properties.
	 */
	private static final void addEntry(Index index,IFile file){
		IndexEntry linkContainerEntry =new IndexEntry(file.getFullPath().toString(),LINKS_CONTAINER_ENTRY);
		index.add(linkContainerEntry);
		updateEntry(index,file,linkContainerEntry);
	}
	
	/**
	 * Used inside the writer built by the public clearEntries, so the search runs nested. A file
	 * with no container entry leaves the index unchanged.
	 */
	private static final void clearEntries(Index index,IFile file){
		String key = file.getFullPath().toString();
		EntrySearch search = new EntrySearch(key,LINKS_CONTAINER_ENTRY,index);
		search.runNested();
		IndexEntry entry = (IndexEntry)search.getResult();
		if(entry == null)return;
		ClearEntryAndProperties.perform(entry,index);
	}
	
	private static final void updateEntry(Index index, IFile file,IndexEntry entry){
		// Sets the shared indexingFile flag so that addBeanReference calls made while links are
		// collected are kept. endIndexingFile clears them after they are written. This state sits
		// on the single INDEXER, so the begin, collect and end steps for two files must not
		// overlap.
		getIndexer().beginIndexingFile();
		processChildren(index,file,entry);
		// Runs after processChildren, because the bean references it writes are gathered during
		// link collection.
		getIndexer().indexUseBeanEntries(entry, index);
		getIndexer().endIndexingFile();
	}
	
	private static final void processChildren(Index index, IFile file,IndexEntry entry){
		// Collector listeners register on this notifier while links are gathered. The finally
		// block tells them collection has ended even when it fails.
		LinkCollectorNotifier notifier = new LinkCollectorNotifier();
		
		try {
			ILinkTag[] links = getLinks(file, notifier);
			//no links matched this filter
			if(links == null)
				links = new ILinkTag[0];
			IndexEntryPropertyList linkEntries = addLinksProperties(index,entry,links);
			processFormEntries(index, linkEntries, file);
		} finally{
			notifier.end();
		}
		
	}
	
	public static final ILinkTag[] getLinks(IFile file, LinkCollectorNotifier notifier) {
		ILinkTag[] links = null;
		try {
			// Link collection is serialized on a shared lock, which is released in the finally
			// block even after an exception.
			LinkCollectionLock.LOCK.acquire();
			ILinkCollectorManager manager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
			ILinkCollector collector = manager.getCollector(file);
			links = collector.getLinks(file,notifier);
		} catch (Exception e) {
			WebToolsPlugin.getLogger().log(e);
		}finally{
			LinkCollectionLock.LOCK.release();
		}
		
		return links;
	}
	
	
	private static final void processFormEntries(Index index,IndexEntryPropertyList linkEntries, IFile file){
		//determine which links are forms
		ArrayList formEntries = new ArrayList();
		Iterator links = linkEntries.iterator();
		while(links.hasNext()){
			IndexEntry linkEntry = (IndexEntry) links.next();
			// A link counts as a form when createLinkEntry gave it a LINK_IS_FORM property.
			if(index.getPropertyList(linkEntry,LINK_IS_FORM) != null)
				formEntries.add(linkEntry);
		}
		// FormControlIndexer is called only when at least one form link exists.
		if(formEntries.size()>0)
			FormControlIndexer.updateIndex(index,file,(IndexEntry[]) formEntries.toArray(new IndexEntry[formEntries.size()]));
	}
	
	private static final IndexEntryPropertyList addLinksProperties(Index index,IndexEntry entry,ILinkTag[] links){
		// The old list is read first, then replaced by the new one, and only then are the old
		// entries and their properties cleared.
		IndexEntryPropertyList oldLinkEntries = index.getPropertyList(entry,WebToolsIndexer.LINK);
		IndexEntryPropertyList linkEntries = new IndexEntryPropertyList(WebToolsIndexer.LINK);
		for(int i =0;i<links.length;i++){
			// The position in the collected array becomes the stored LINK_COUNT, e.g. the third
			// link gets 2.
			IndexEntry linkEntry = createLinkEntry(index, (Link) links[i],i);
			index.add(linkEntry);
			linkEntries.add(linkEntry);
		}
		index.setPropertyList(entry,linkEntries);
		if(oldLinkEntries != null){
			Iterator iterator = oldLinkEntries.iterator();
			while(iterator.hasNext()){
				IndexEntry linkEntry = (IndexEntry)iterator.next();
				ClearEntryAndProperties.perform(linkEntry,index);
			}
		}
		return linkEntries;
	}
	
	private static final IndexEntry createLinkEntry(Index index,Link link, int linkCount){
		LinkLocation location = link.getLocation();
		
		// A null tag or attribute name is stored as an empty string, so the value always has two
		// separators.
		String attributeName = link.getAttributeName()==null?"":link.getAttributeName(); //$NON-NLS-1$
		String tagName = link.getTagName()==null?"":link.getTagName(); //$NON-NLS-1$
		// Builds the value getLink later splits, e.g. "a,href,page.jsp".
		String value = tagName+WebToolsIndexer.SEPARATOR+attributeName+WebToolsIndexer.SEPARATOR+link.getFullRawLink();
		IndexEntry linkEntry = new IndexEntry(value,WebToolsIndexer.LINK);
		index.add(linkEntry);
		
		
		IndexEntryPropertyList additional = new IndexEntryPropertyList(WebToolsIndexer.LINK_ADDITIONAL_ATTRIBUTES);
		// Only WebLink instances get the additional-attributes property, so other links read back
		// with no module attribute.
		if(link instanceof WebLink){
			WebLink wl = (WebLink)link;
			String module = wl.getModuleAttribute();
			// A null module is stored as the text "null" because an entry value is a string, and
			// getLink maps it back.
			if(module == null)module = "null";
			IndexEntry propertyEntry = new IndexEntry(module,WebToolsIndexer.LINK_ADDITIONAL_ATTRIBUTES);
			additional.add(propertyEntry);
			index.setPropertyList(linkEntry,additional);
		}
		
		IndexEntryPropertyList property = new IndexEntryPropertyList(WebToolsIndexer.LOCATION_LINE_OFFSET);
		IndexEntry propertyEntry = new IndexEntry(Integer.toString(location.getLineOffset()),WebToolsIndexer.LOCATION_LINE_OFFSET);
		property.add(propertyEntry);
		index.setPropertyList(linkEntry,property);
		
		property = new IndexEntryPropertyList(WebToolsIndexer.LOCATION_COLUMN_START);
		propertyEntry = new IndexEntry(Integer.toString(location.getColumnStart()),WebToolsIndexer.LOCATION_COLUMN_START);
		property.add(propertyEntry);
		index.setPropertyList(linkEntry,property);
		
		property = new IndexEntryPropertyList(WebToolsIndexer.LOCATION_COLUMN_END);
		propertyEntry = new IndexEntry(Integer.toString(location.getColumnEnd()),WebToolsIndexer.LOCATION_COLUMN_END);
		property.add(propertyEntry);
		index.setPropertyList(linkEntry,property);
		
		property = new IndexEntryPropertyList(WebToolsIndexer.LINK_COUNT);
		propertyEntry = new IndexEntry(Integer.toString(linkCount),WebToolsIndexer.LINK_COUNT);
		property.add(propertyEntry);
		index.setPropertyList(linkEntry,property);
		
		if(link.getTaglibName() != null){
			property = new IndexEntryPropertyList(WebToolsIndexer.TAGLIB);
			EntrySearch search = new EntrySearch(link.getTaglibName(),WebToolsIndexer.TAGLIB,index);
			search.run();
			// An existing TAGLIB entry with the same name is reused, so links that share a taglib
			// point at one entry.
			propertyEntry = search.getResult()==null?new IndexEntry(link.getTaglibName(),WebToolsIndexer.TAGLIB):(IndexEntry)search.getResult();
			property.add(propertyEntry);
			index.setPropertyList(linkEntry,property);
		}
		
		// The property is written only when true, so a missing property means false.
		if(link.isServerContextRootSensitive()){
			property = new IndexEntryPropertyList(WebToolsIndexer.LINK_CONTEXT_ROOT_SENSITIVE);
			EntrySearch search = new EntrySearch("true",WebToolsIndexer.LINK_CONTEXT_ROOT_SENSITIVE,index);
			search.run();
			propertyEntry = search.getResult()==null?new IndexEntry("true",WebToolsIndexer.LINK_CONTEXT_ROOT_SENSITIVE):(IndexEntry)search.getResult();
			property.add(propertyEntry);
			index.setPropertyList(linkEntry,property);
		}
		
		// Form links are marked here; processFormEntries relies on this mark to pick them out.
		if(WebToolsIndexer.isFormTag(link)){
			property = new IndexEntryPropertyList(WebToolsIndexer.LINK_IS_FORM);
			EntrySearch search = new EntrySearch("true",WebToolsIndexer.LINK_IS_FORM,index);
			search.run();
			propertyEntry = search.getResult()==null?new IndexEntry("true",WebToolsIndexer.LINK_IS_FORM):(IndexEntry)search.getResult();
			property.add(propertyEntry);
			index.setPropertyList(linkEntry,property);
		}
		
		return linkEntry;
	}

	/**
	 * Kept only between beginIndexingFile and endIndexingFile; calls made at other times are
	 * dropped.
	 */
	public void addBeanReference(BeanReferenceData data){
		if(indexingFile){
			if(beanReferenceEntries==null){
				beanReferenceEntries=new HashSet();
			}
			beanReferenceEntries.add(data);
		}
	}
	
	private void indexUseBeanEntries(IndexEntry fileEntry, Index index){
		// Read before the new list is set, so the previous references can be cleared afterwards.
		IndexEntryPropertyList oldBeanReferenceProperties = index.getPropertyList(fileEntry,WebToolsIndexer.BEAN_REFERENCE);
		// When no references were gathered, no new list is set, but the old entries are still
		// cleared below.
		if(beanReferenceEntries!=null && beanReferenceEntries.size()>0){
			IndexEntryPropertyList beanReferenceProperties = new IndexEntryPropertyList(WebToolsIndexer.BEAN_REFERENCE);
			Iterator iterator = beanReferenceEntries.iterator();
			while(iterator.hasNext()){
				BeanReferenceData data = (BeanReferenceData)iterator.next();
				beanReferenceProperties.add(data.getBeanReference());
				data.addToIndex(index);
			}
			index.setPropertyList(fileEntry,beanReferenceProperties);		
		}
		
		if(oldBeanReferenceProperties != null){
			
			Iterator iterator = oldBeanReferenceProperties.iterator();
			while(iterator.hasNext()){
				IndexEntry beanReferenceEntry = (IndexEntry)iterator.next();
				ClearEntryAndProperties.perform(beanReferenceEntry,index);
			}
		}
	}
	/**
	 * Paired with endIndexingFile in updateEntry; while the flag is set, addBeanReference gathers
	 * data.
	 */
	private void beginIndexingFile(){
		indexingFile=true;
	}
	
	/**
	 * Dropping the set means each file starts with no references carried over from the last one.
	 */
	private void endIndexingFile(){
		beanReferenceEntries=null;
		indexingFile=false;
	}
	
	/**
	 * Package-visible flag on the shared instance, read by addBeanReference.
	 */
	boolean indexingFile = false;
	private HashSet beanReferenceEntries = null;
	
	/**
	 * Pairs a rebuilt link tag with the position stored for it as LINK_COUNT.
	 */
	public static class LinkObject {
		private int linkCount;
		private ILinkTag linkTag;
		
		public LinkObject(ILinkTag linkTag, int linkCount) {
			this.linkTag = linkTag;
			this.linkCount = linkCount;
		}
		
		public int getLinkCount() {
			return linkCount;
		}
		
		public ILinkTag getLinkTag() {
			return linkTag;
		}
	}
	
	
	/**
	 * Collects the listeners a link collector registers during one getLinks call, so they can be
	 * told when collection ends.
	 */
	public static class LinkCollectorNotifier implements ILinkCollectorNotifier{
		/**
		 * A set, so adding the same listener twice registers it once.
		 */
		private HashSet listeners = new HashSet();
		public void addListener(ILinkCollectorListener listener){
			this.listeners.add(listener);
		}

		public void removeListener(ILinkCollectorListener listener){
			this.listeners.remove(listener);
		}

		public void end(){
			// Copies the listeners to an array first, so a listener that removes itself during end
			// does not disturb the iteration.
			ILinkCollectorListener[] listeners = (ILinkCollectorListener[])this.listeners.toArray(new ILinkCollectorListener[this.listeners.size()]);
			for(int i=0;i<listeners.length;i++){
				listeners[i].end();
			}
		}
	}

	/**
	 * A link is a form when a registered form type matches both its taglib and tag name ignoring
	 * case, or its tag name is "FORM" in any case. A null link is never a form.
	 */
	public static boolean isFormTag(Link link) {
		if (link != null) {
			ArrayList formList = FormCollector.getFormList();
			for (Iterator iterator = formList.iterator(); iterator.hasNext();) {
				FormType form = (FormType) iterator.next();
				// equalsIgnoreCase returns false for a null argument, so a link with no taglib
				// cannot match by taglib.
				if (form.getTaglib().equalsIgnoreCase(link.getTaglibName()) && form.getTagname().equalsIgnoreCase(link.getTagName())) {
					return true;
				}
				if ("FORM".equalsIgnoreCase(link.getTagName())) {
					return true;
				}
			}
		}
		return false;
	}

	//collects all files in a project
	private static class AllFilesVisitor implements IResourceVisitor{
		/**
		 * Filled in visit order as the project is walked, and returned as is by getFiles.
		 */
		private List list;
		public AllFilesVisitor(){
			list = new ArrayList();
		}
		public List getFiles(){
			return list;
		}
		/**
		 * Files are collected and not descended into. Folders and projects return true so their
		 * members are visited. Any other resource type is skipped.
		 */
		public boolean visit(IResource resource) {
			switch(resource.getType()){
				case IResource.FILE:
					list.add(resource);
					return false;
				case IResource.FOLDER:
				case IResource.PROJECT:
					return true;
			}
			return false;
		}
	}
	
}
