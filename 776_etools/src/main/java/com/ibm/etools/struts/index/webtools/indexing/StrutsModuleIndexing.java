/*
 * Answers Struts module questions from a project's resource index, in which a component entry
 * holds module entries and a module entry holds configuration file entries, which may in turn hold
 * link-target entries. The public queries cover a file's module memberships, the known
 * configuration names for a component or a single module, the known module names, and whether a
 * file is a configured configuration file. Reads run as IIndexReader objects passed to
 * Index.accept, and searches made inside performRead use runNested. The membership query may
 * trigger reindexing before it reads, and it adds a location-based module name for files that are
 * not configuration files.
 */
package com.ibm.etools.struts.index.webtools.indexing;

import com.ibm.etools.index.EntryType;
import com.ibm.etools.index.IIndexReader;
import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;
import com.ibm.etools.index.IndexEntryPropertyList;
import com.ibm.etools.index.resource.ResourceIndex;
import com.ibm.etools.index.search.EntrySearch;
import com.ibm.etools.index.search.PropertySearch;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.index.webtools.Finder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsModuleIndexing {

  public static final EntryType PROJECT = createType("PROJECT");
  public static final EntryType COMPONENT = createType("WEB_COMPONENT");
  public static final EntryType STRUTS_MODULE = createType("STRUTS_MODULE");
  public static final EntryType MODULE_CONFIG = createType("MODULE_CONFIG");
  public static final EntryType CONFIG_TARGET = createType("CONFIG_TARGET");
  
  public static final String DEFAULT_MODULE_NAME = "";
  
  /**
   * Qualifies each type name with this class's full name, so each entry type string is specific to
   * this class.
   */
  private final static EntryType createType(String name) {
    return new EntryType(StrutsModuleIndexing.class.getName() + "." + name);
  }
  
  /**
   * A configuration entry maps directly to the modules that hold it, and a link target maps
   * through every configuration that holds it. Any other entry type gives the immutable empty set.
   */
  private final static Set getModuleMemberships(Index index, IndexEntry entry) {
    if (entry.getType().equals(MODULE_CONFIG)) {
      return getConfigModuleMemberships(index, entry);
    } else if (entry.getType().equals(CONFIG_TARGET)) {
      return getFileModuleMemberships(index, entry);
    }
    
    return Collections.EMPTY_SET;
  }

  private final static Set getConfigModuleMemberships(Index index, IndexEntry entry) {
    
    Set ret = new HashSet();
    getConfigModuleMemberships(index, entry, ret);
    
    return ret;
  }
  
  /**
   * Adds to the caller's set so that modules reached through several configurations merge without
   * duplicates; a null holder list adds nothing.
   */
  private final static void getConfigModuleMemberships(Index index, IndexEntry entry, Set memberships) {
    IndexEntry strutsModule;
    
    List strutsModules = index.getPropertyHolders(entry, STRUTS_MODULE);
    
    if (strutsModules != null) {
      for (Iterator modulesIterator = strutsModules.iterator(); modulesIterator.hasNext();) {
        strutsModule = (IndexEntry) modulesIterator.next();
       
        memberships.add(strutsModule);
      }
    }    
  }

  /**
   * Both branches return the same set, which is empty when no configuration holds the target.
   */
  private final static Set getFileModuleMemberships(Index index, IndexEntry linkTarget) {
    Set ret = new HashSet();
    
    List moduleConfigs = index.getPropertyHolders(linkTarget, MODULE_CONFIG);
    
    if (moduleConfigs != null) {
      for (Iterator i = moduleConfigs.iterator(); i.hasNext();) {
        IndexEntry moduleConfig = (IndexEntry) i.next();
        
        getConfigModuleMemberships(index, moduleConfig, ret);
      }
    
      return ret;
    }
    else {
      return ret;
    }
  }

  /**
   * @param file
   * @return Set of String
   */
  public final static Set getModuleMemberships(IFile file) {
    // first check if the component is indexed,
    // if all else fails and the project is a dynamic
    // web project and the component is not indexed,
    // initiate reindexing
    IVirtualComponent component = Model2Util.findComponent(file);
    
    // A file outside any virtual component has no memberships and gets the immutable empty set.
    if (component != null) {
      // Runs before the index is read so that a dynamic web component with no index entry gets
      // reindexed first.
      checkIndexingStatus(component);
      
      ModuleMembershipsReader moduleMembershipsReader = new ModuleMembershipsReader();
      
      // Must be set before accept, because performRead leaves memberships unset when file is null.
      moduleMembershipsReader.file = file;
      
      Index index = ResourceIndex.INSTANCE.getIndexFor(component.getProject());
      
      index.accept(moduleMembershipsReader);
      // Converts module entries to their values, which are module names; the extra slot leaves
      // room for the location-based name.
      Set ret = new HashSet(moduleMembershipsReader.getMemberships().size() + 1);
      for (Iterator iter = moduleMembershipsReader.getMemberships().iterator(); iter.hasNext();) {
        IndexEntry indexEntry = (IndexEntry) iter.next();
        ret.add(indexEntry.getValue());
      }
      
      String membershipByLocation = null;
      
      // we don't want to consider a struts-config.xml file member
      // of a Struts module by wildcard matching if the file is
      // not part of the Struts configuration within the web.xml
      if (!isConfiguredStrutsConfig(file)) {
        // getModuleMembershipByLocation never returns null, so any file that is not a configured
        // configuration file ends up with at least one module name.
        membershipByLocation = getModuleMembershipByLocation(file);
      }
      
      if (membershipByLocation != null && !ret.contains(membershipByLocation)) {
        ret.add(membershipByLocation);
      }
      return ret;
    }
    else
      return Collections.EMPTY_SET;
  }
  
  /**
   * Looks up the component's entry by component name. Only when that entry is missing and the
   * project is a dynamic web project does it ask the shared indexer to update the component.
   * Unlike the searches inside readers, this uses run() rather than runNested().
   */
  private static final void checkIndexingStatus(IVirtualComponent component) {
    IProject project = component.getProject();
    
    Index index = ResourceIndex.INSTANCE.getIndexFor(project);
    EntrySearch entrySearch = new EntrySearch(component.getName(), COMPONENT, index);
    entrySearch.run();
    
    if (entrySearch.getResult() == null && J2EEProjectUtilities.isDynamicWebProject(project)) {
      StrutsModuleIndexer.getStrutsModuleIndexer().updateIndex(component);
    }
    
    return;
  }
  
  /**
   * Returns DEFAULT_MODULE_NAME when there is no component, no document-root-relative path, a file
   * at the document root, or no module matched by Finder; otherwise it returns the matched module
   * name.
   */
  private final static String getModuleMembershipByLocation(IFile file) {
    IVirtualComponent component = Model2Util.findComponent(file);
    
    if (component == null)
      return DEFAULT_MODULE_NAME;
    
    // get the path relative to the document root
    IPath filePath = Model2Util.getDocRootRelativePath(file);
    
    if (filePath == null)
      return DEFAULT_MODULE_NAME;
    
    String filePathStr = filePath.toString();
    
    // if the file is located in the root, assume it's a member of the default module
    if (filePathStr.equals(""))
      return DEFAULT_MODULE_NAME;
    
    String ret = Finder.findMatchingModule(filePathStr, component);
    if (ret == null) {
      // no matching module, fall back to the default module name
      return DEFAULT_MODULE_NAME;
    }
    else {
      return ret;
    }
  }
  
  /**
   * Takes the web-module-relative configuration names the cache holds for the component and
   * collapses duplicates into a set.
   */
  public final static Set getAllConfiguredStrutsConfigFromWebXml(IVirtualComponent component) {
    List list = ConfigFileCache.getConfigFileCacheForComponent(component).getWebModuleRelativeConfigFileNames(false);
      
    return new HashSet(list);
  }
  
  
  /**
   * 
   * Reader to snoop out module memberships
   */
  static class ModuleMembershipsReader implements IIndexReader {
    /**
     * memberships stays null until performRead runs with a file set; getMemberships replaces null
     * with an empty set.
     */
    Collection memberships;
    IFile file;
    
    public ModuleMembershipsReader() {
    }
    
    public void performRead(Index index) {
      if (file == null)
        return;
      
      memberships = getModuleMemberships(index, file);
    }
    
    public Collection getMemberships() {
      return memberships == null ? Collections.EMPTY_SET : memberships;
    }
    
  }
  
  /**
   * A file that is itself a configured configuration file is looked up as a MODULE_CONFIG entry;
   * any other file is looked up as a CONFIG_TARGET. Both use the file's full workspace path as the
   * key, and an empty list comes back when nothing matches.
   */
  private final static Collection getModuleMemberships(Index index, IFile file) {
    
    EntrySearch search;
    
    // if the file is a configured Struts configuration file,
    // get the module it's memberships directly, otherwise
    // get the members from the link target
    if (isConfiguredStrutsConfig(file)) {
      search = new EntrySearch(file.getFullPath().toString(), MODULE_CONFIG, index);
    }
    else {
      search = new EntrySearch(file.getFullPath().toString(), CONFIG_TARGET, index);
    }
    search.runNested();
    
    IndexEntry targetEntry = search.getResult();
    
    if (targetEntry != null) {
      return getModuleMemberships(index, targetEntry);
    }
    return Collections.EMPTY_LIST;
  }

  /**
   * Collects the values of every configuration entry under every module of the component into a
   * set.
   */
  public final static Collection getKnownStrutsConfigNames(IVirtualComponent component) {
    Index index = ResourceIndex.INSTANCE.getIndexFor(component.getProject());
    StrutsConfigNamesFinder finder = new StrutsConfigNamesFinder(component, index);
    finder.run();
    
    return finder.getResult();
  }

  
  public final static Collection getKnownStrutsConfigNames(IVirtualComponent component, boolean mustExist) {
    Collection ret = getKnownStrutsConfigNames(component);
    
    // With mustExist the result becomes a List holding only names whose files exist; otherwise the
    // unfiltered collection is returned.
    return mustExist ? filterExisting(component, ret) : ret;
  }
  
  protected static Collection filterExisting(IVirtualComponent component, Collection ret) {
    List existing = new ArrayList();
    
    for (Iterator i = ret.iterator(); i.hasNext();) {
      String name = (String) i.next();
      
    	// The project's parent is the workspace root, so each name is resolved as a
    	// workspace-relative path.
    	IFile file = component.getProject().getParent().getFile(new Path(name));
    	
      if (file != null && file.exists()) {
        existing.add(name);
      }
    }
    
    return existing;
  }
  
  /**
   * Restricts the search to one module, then turns each stored workspace path into a
   * document-root-relative path. The substring assumes each value starts with the root container's
   * full path. Example: prefix "/Proj/WebContent" has length 16, so
   * "/Proj/WebContent/WEB-INF/struts-config.xml" becomes "/WEB-INF/struts-config.xml". Paths that
   * become equal are kept once.
   */
  public final static Collection getKnownStrutsConfigNamesForModule(IVirtualComponent component, String moduleName) {
    Index index = ResourceIndex.INSTANCE.getIndexFor(component.getProject());
    StrutsConfigNamesFinder finder = new StrutsConfigNamesFinder(component, index, moduleName);
    
    finder.run();
    
    Collection result = finder.getResult();

    if (result.size() > 0) {
      List ret = new ArrayList();
      
      for (Iterator i = result.iterator(); i.hasNext();) {
        String path = (String) i.next();
        IContainer container = Model2Util.getDocumentRootContainer(component);
        // Without a document root there is no prefix to strip, so the list collected so far is
        // returned.
        if (container == null)
          return ret;
      
        String webModuleFolderPath = container.getFullPath().toString();
        path = path.substring(webModuleFolderPath.length());
        if (!ret.contains(path))
          ret.add(path);
      }
      
      return ret;
    }
    else {
      // An empty result is returned as the finder built it, which may be the immutable empty list.
      return result;
    }
  }

  /**
   * A null moduleName means configurations of all modules are collected. result stays null until
   * the reader has run.
   */
  private static class StrutsConfigNamesFinder implements IIndexReader {
    
    IVirtualComponent component;
    Collection result;
    Index index;
    String moduleName;
    
    public StrutsConfigNamesFinder(IVirtualComponent component, Index index) {
      this(component, index, null);
    }
    
    public StrutsConfigNamesFinder(IVirtualComponent component, Index index, String moduleName) {
      this.component = component;
      this.index = index;
      this.moduleName = moduleName;
    }

    public void performRead(Index index) {
      EntrySearch entrySearch = new EntrySearch(component.getName(), COMPONENT, index);
      entrySearch.runNested();
      IndexEntry projectEntry = entrySearch.getResult();
      
      // No component entry or no module entries gives the immutable empty list. Otherwise the
      // result is a HashSet of configuration values.
      if (projectEntry == null) {
        result = Collections.EMPTY_LIST;
        return;
      }
      
      PropertySearch propertySearch = new PropertySearch(projectEntry, STRUTS_MODULE, index);
      propertySearch.runNested();
      IndexEntryPropertyList moduleEntries = propertySearch.getResult();
      
      if (moduleEntries.size() == 0) {
        result = Collections.EMPTY_LIST;
        return;
      }
      
      IndexEntry moduleEntry;
      HashSet resultSet = new HashSet();
      
      for (Iterator iterator = moduleEntries.iterator(); iterator.hasNext();) {
        moduleEntry = (IndexEntry) iterator.next();
        
        // when a module name is given, only collect that module's configs
        if (moduleName != null && !moduleEntry.getValue().equals(moduleName)) {
          continue;
        }
        
        propertySearch = new PropertySearch(moduleEntry, MODULE_CONFIG, index);
        propertySearch.runNested();
        IndexEntryPropertyList list = propertySearch.getResult();					
				
        if (list != null) {
          for (Iterator listIterator = list.iterator(); listIterator.hasNext();) {
            
            IndexEntry configEntry = (IndexEntry) listIterator.next();
            
            resultSet.add(configEntry.getValue());
          }
        }
      }
      
      result = resultSet;
    }
  
    public Collection getResult() {
      return result;
    }
    
    
    public void run() {
      index.accept(this);
    }

  }
  
  public final static Collection getKnownStrutsModuleNames(IVirtualComponent component) {
    Index index = ResourceIndex.INSTANCE.getIndexFor(component.getProject());
    StrutsModuleNamesFinder finder = new StrutsModuleNamesFinder(component, index);
    finder.run();
        
    return finder.getResult();
  }
  
  /**
   * Gathers the values of the component's module entries, which are module names, into a list in
   * property-list order. result is null until the reader has run.
   */
  private static class StrutsModuleNamesFinder implements IIndexReader {
    
    IVirtualComponent component;
    Collection result;
    Index index;
    
    public StrutsModuleNamesFinder(IVirtualComponent component, Index index) {
      this.component = component;
      this.index = index;
    }

    public void performRead(Index index) {
      EntrySearch entrySearch = new EntrySearch(component.getName(), COMPONENT, index);
      entrySearch.runNested();
      IndexEntry projectEntry = entrySearch.getResult();
      
      if (projectEntry == null) {
        result = Collections.EMPTY_LIST;
        return;
      }
      
      PropertySearch propertySearch = new PropertySearch(projectEntry, STRUTS_MODULE, index);
      propertySearch.runNested();
      IndexEntryPropertyList moduleEntries = propertySearch.getResult();
      
      if (moduleEntries.size() == 0) {
        result = Collections.EMPTY_LIST;
        return;
      }
      
      IndexEntry moduleEntry;
      
      result = new ArrayList();
      
      for (Iterator iterator = moduleEntries.iterator(); iterator.hasNext();) {
        moduleEntry = (IndexEntry) iterator.next();
        
        result.add(moduleEntry.getValue());
      }
    }
    
    public Collection getResult() {
      return result;
    }

    public void run() {
      index.accept(this);
    }
    
    /**
     * Calls performRead directly with the stored index instead of going through Index.accept.
     */
    public void runNested() {
      performRead(index);
    }

  }
  
  /**
   * Returns true only when the index has a MODULE_CONFIG entry keyed by the file's full path; a
   * null file or a project without an index gives false.
   */
  public final static boolean isConfiguredStrutsConfig(IFile file) {
    if (file == null)
      return false;
    
    String path = file.getFullPath().toString();
      
    Index index = ResourceIndex.INSTANCE.getIndexFor(file.getProject());
    
    if (index == null)
      return false;
    
    // see if the file is a Struts config file
    EntrySearch entrySearch =  new EntrySearch(path, MODULE_CONFIG, index);
    entrySearch.run();
    
    if (entrySearch.getResult() != null) {
      return true;
    }
    else {
      return false;
    }
  }
}
