/*
 * Caches, per struts config file, a map from each validation marker to a StrutsMarkerInfo
 * describing the config element that marker points at. The first lookup for a file builds that
 * file's whole map: it fetches the file's validation markers, opens an edit model, resolves each
 * marker to a DOM node, and records the node's name, type, line and parent hierarchies. Storing a
 * map registers a workspace resource listener and a config file cache listener. A change delta for
 * a cached file, or a module change event for its project, evicts the entry, and the workspace
 * listener is dropped once the cache is empty.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.config.file.identifiers.IConfigFileCacheListener;
import com.ibm.etools.struts.graphical.config.managers.ModuleChangeEvent;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.struts.util.StrutsConfigFileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Lazily computes and caches, per struts config file, the additional
 * struts info for that file's validation markers. A file's cached entry
 * is dropped when the file changes or its module configuration changes.
 */

public class StrutsMarkerInfoManager {
  
  /**
   * Keys are struts config IFiles and values are HashMaps from IMarker to StrutsMarkerInfo; a null
   * map is never stored, so files with no markers or no model never get an entry.
   */
  private HashMap scfileToMarkersMap = null;
  
  private StrutsMarkerInfoManager() {
    scfileToMarkersMap = new HashMap();
  }
  
  /**
   * Created eagerly, and the constructor is private, so every caller shares this one cache.
   */
  private static StrutsMarkerInfoManager infoManager = new StrutsMarkerInfoManager();
  

  /**
   * Retrieves the singleton instance of the struts validation info manager
   */
  public static StrutsMarkerInfoManager getStrutsMarkerInfoManager(){
    return infoManager;
  }
  
  /**
   * Reads the cache only and never computes, so it returns false for a file whose map has not been
   * built yet.
   */
  public boolean hasStrutsMarkerInfo(IMarker marker){
    IResource resource = marker.getResource();
    if(resource == null) return false;
    HashMap markerToValuesMap = (HashMap) scfileToMarkersMap.get(resource);
    if(markerToValuesMap == null) return false;
    return markerToValuesMap.get(marker) != null;
  }
  
  
  /**
   * Returns the additional struts info for this IMarker, calculating
   * the info for the marker's file if it has not been created yet.
   * Returns null if the marker does not exist or no info is available.
   */
  public StrutsMarkerInfo getStrutsValueForMarker(IMarker marker) {
    // A deleted marker yields null before any cache work is done.
    if (!marker.exists() ) { return null; }
    IResource resource = marker.getResource();
    if(resource == null) return null;
    // Because create is true, a miss computes and stores the map for every marker in the file, not
    // just this one.
    HashMap markerToValuesMap = (HashMap) getMarkerToStrutsInfoMap(resource, true);
    if(markerToValuesMap == null) return null;
    // The result can be an empty StrutsMarkerInfo, with name "" and type and line -1, when no node
    // was found for the marker.
    return (StrutsMarkerInfo)markerToValuesMap.get(marker);
  }
  
  
  protected HashMap getMarkerToStrutsInfoMap(IResource resource, boolean create){
    HashMap markerToValuesMap = (HashMap) scfileToMarkersMap.get(resource);
    // With create false, a miss returns null without computing anything.
    if(markerToValuesMap == null && create){
      markerToValuesMap =  calculateMarkerToValuesMap(resource);
    }   
    return markerToValuesMap;
  }
  
  
  private HashMap calculateMarkerToValuesMap(IResource resource){
    // Folders, projects and files that are not struts config files are never cached, so each
    // lookup for them repeats these checks.
    if(resource.getType() != IResource.FILE) return null;
    IFile file = (IFile)resource;
    if(!StrutsConfigFileUtil.isStrutsConfigFile(file, 2) ){
      return null;
    }
        
    IMarker[] markers = StrutsMarkerUtil.getValidationMarkersForFile(file);
    // This is null when the file has no markers or the model cannot be obtained;
    // addToFileToMarkersMap ignores null, so such a file is recomputed on every lookup.
    HashMap markerToValuesMap = caluculateMarkerToStrutsValuesMap(file, markers);
    addToFileToMarkersMap(file, markerToValuesMap);
    return markerToValuesMap;
  }

  
  private void addToFileToMarkersMap(IFile file, HashMap markerToValuesMap){
    if(file == null || markerToValuesMap == null) return;
    scfileToMarkersMap.put(file, markerToValuesMap);
    addResourceChangeListeningIfNeeded(file);    
  }
  
  private void removeFileFromFileToMarkersMap(IFile file){
    if(file == null) return;
    Object obj = scfileToMarkersMap.remove(file);
    if(obj != null){
      HashMap map = (HashMap)obj;
      // Clearing the evicted map also empties it for any caller that still holds a reference from
      // getMarkerToStrutsInfoMap.
      map.clear();
      map = null;
    }
    // One listener instance serves all files, so the workspace listener is only removed once no
    // cached file remains.
    removeResourceChangedListeningIfNeeded(file);
    
  }
  
  
  private void removeWebXMLRelatedFilesFromFileToMakersMap(IProject project){ 
    if(project == null) return;
    // Matches are gathered into a separate list first, because removing entries while iterating
    // the map's key set would break the iteration.
    ArrayList matchedFiles = getSCFilesWithMatchingProject(project);
    if(matchedFiles == null) return;
    Iterator matchIter =  matchedFiles.iterator();
    while(matchIter .hasNext()){
      removeFileFromFileToMarkersMap((IFile)matchIter.next());
    }
  }
  
  private ArrayList getSCFilesWithMatchingProject(IProject project){
    if(scfileToMarkersMap == null || scfileToMarkersMap.isEmpty()) return null;
    IFile file = null;
    ArrayList matchedList = null;
    Iterator iter = scfileToMarkersMap.keySet().iterator();
    while(iter.hasNext()){
      file = (IFile) iter.next();
      if(project.equals(file.getProject())){
        if(matchedList == null) matchedList = new ArrayList();
        matchedList.add(file);
      }
    }
    return matchedList;
  }
  
  private void addResourceChangeListeningIfNeeded(IFile file){
    // The same changeListener instance is added for each cached file; the workspace ignores a
    // listener that is already registered.
    file.getWorkspace().addResourceChangeListener(changeListener);
    IVirtualComponent vc = ComponentUtilities.findComponent(file);
    ConfigFileCache.getConfigFileCacheForComponent(vc).addListener(configListener);
  }
  
  private void removeResourceChangedListeningIfNeeded(IFile file){
    IVirtualComponent vc = ComponentUtilities.findComponent(file);
    ConfigFileCache.getConfigFileCacheForComponent(vc).removeListener(configListener);
    if(scfileToMarkersMap.isEmpty())
        file.getWorkspace().removeResourceChangeListener(changeListener);
  }
  
  /**
   * A module change evicts every cached file in the affected project; a source that is neither a
   * project nor a component leaves proj null, which the removal method ignores.
   */
  private IConfigFileCacheListener configListener = new IConfigFileCacheListener(){
    public void handleChange(ModuleChangeEvent event){
      IProject proj = null;
      Object source = event.getSource();
      if(source instanceof IProject) proj = (IProject)source;
      else if(source instanceof IVirtualComponent) proj = ((IVirtualComponent)source).getProject();
      removeWebXMLRelatedFilesFromFileToMakersMap(proj);
   }
  };
  
  private LocalResourceChangeListener changeListener = new LocalResourceChangeListener();

  private class LocalResourceChangeListener implements IResourceChangeListener, IResourceDeltaVisitor {

    public void resourceChanged(IResourceChangeEvent event) {
      IResourceDelta delta = event.getDelta();
      try {
        // accept walks the delta tree and calls visit for each node.
        if (delta != null) { delta.accept(this); }
      } catch (CoreException ce) {
        StrutsPlugin.getLogger().log(ce);
      }
    }

    public boolean visit(IResourceDelta delta) throws CoreException{
      if (delta == null) { return false; }
     
      //TODO: see about refreshing the list
      //when new files with struts-config get added
      if (delta.getKind() == IResourceDelta.ADDED) { return false; }

      IResource resource = delta.getResource();
      // Any other kind of delta on a cached file, such as a content change or a removal, evicts
      // it; for folders and projects the method returns true so the walk reaches their files.
      if ( resource.getType() == IResource.FILE ) {
        IFile file = (IFile)resource;
        if(scfileToMarkersMap.containsKey(file))
          removeFileFromFileToMarkersMap(file);
        return false; // no sense in visiting children -- resource is a file
      }
      return true;
    }
 };
  
  
  private HashMap caluculateMarkerToStrutsValuesMap(IFile scFile, IMarker[] markers) {
    if(markers == null || markers.length == 0 )return null;
    StrutsValidationEditModelHolder modelHolder = new StrutsValidationEditModelHolder(scFile);
    HashMap additionalStrutsInfoMap = null;
    IMarker marker = null;
    StrutsArtifactEdit model = null;
    StrutsMarkerInfo info = null;
    try { 
      model = modelHolder.getStrutsArtifactEdit();
      // Returning here still runs the finally block, so the model is released.
      if (model == null) { return null; } 
      additionalStrutsInfoMap = new HashMap();
      for (int i = 0; i < markers.length; i++) {
        marker = markers[i];
        info = getAdditionalStrutsInfo(model, marker);
        // If one marker throws, the exception is logged and the partial map is still returned and
        // cached, so markers after it get no info.
        additionalStrutsInfoMap.put(marker, info);
      }
    } catch (Exception e) {
      StrutsPlugin.getLogger().log(e);     
    } finally {
      // Releasing in finally frees the model on a normal finish, an early return or an exception.
      modelHolder.releaseModel();
      modelHolder = null;     
    } 
    return additionalStrutsInfoMap;    
  }
  

  private StrutsMarkerInfo getAdditionalStrutsInfo(StrutsArtifactEdit model, IMarker marker) {
    IDOMNode node = getNodeForMarker(model, marker);
    if (node != null) {
      int part_lineNumber = StrutsConfigPartsUtil.getLineNumber(node, -1);
      return new StrutsMarkerInfo(StrutsConfigPartsUtil.getUniqueNameForElement_MOF(node),
                                             StrutsConfigPartsUtil.getPartType(node),
                                             part_lineNumber,
                                             StrutsMarkerInfo.getParentNameHierarchyForNode(node),
                                             StrutsMarkerInfo.getParentTypeHierarchyForNode(node),
                                             StrutsMarkerInfo.getParentLineNumberHierarchyForNode(node, -1));
      
    } else {
      // An empty info is still stored, so hasStrutsMarkerInfo reports true for this marker even
      // though nothing was resolved.
      return new StrutsMarkerInfo();
    } 
  }
  
  
  private IDOMNode getNodeForMarker(StrutsArtifactEdit model, IMarker marker){
    IDOMNode node = null;
    // The character offset is preferred, and the marker's line is used only when the offset is
    // negative.
    int charStart = StrutsMarkerUtil.getCharStart(marker);
    if(charStart >= 0){
      node = (IDOMNode)StrutsConfigPartsUtil.getNode(model.getIDOMModel(), charStart);     
      // When the offset lands inside text, the lookup moves back one character so that it resolves
      // to the node ending just before that text.
      if (node != null && node.getNodeType() == Node.TEXT_NODE) {
          node = (IDOMNode)StrutsConfigPartsUtil.getNode(model.getIDOMModel(), (charStart - 1)); // go back a char 
      }
    }else{
      int line = StrutsMarkerUtil.getLineNumber(marker);
      if(line >= 0){
        node = (IDOMNode) StrutsConfigPartsUtil.getNodeFromMarkerLine(model.getIDOMModel(), line);
      }      
    }
    return node;
  }
  
  

  
}
