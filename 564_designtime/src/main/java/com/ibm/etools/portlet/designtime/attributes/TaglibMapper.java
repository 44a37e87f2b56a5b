/*
 * Caches, for each X-DOM document, the mapping between taglib prefixes and URIs declared by its
 * taglib directives. getTaglibMapper attaches one mapper to a document through a marker node
 * adapter and registers it with the document's HTMLModelChangeAdapter. Each taglibDirectiveChanged
 * call increments a change counter. getPrefixes and getURI call takeSnapshot, which rebuilds both
 * maps from the model only when the counter has moved since the last build. Callers such as
 * TaglibFullNames compare getChangeCount against a saved value to tell whether results they
 * derived earlier are stale.
 */
package com.ibm.etools.portlet.designtime.attributes;

import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;
import com.ibm.etools.webedit.viewer.utils.HTMLModelChangeAdapter;
import com.ibm.etools.webedit.viewer.utils.ITagLibChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TaglibMapper implements ITagLibChangeListener {
    
  IDOMModel fModel;
  
  /**
   * Marks a document as already having a mapper; it ignores node change events and exists only to
   * hold the mapper for later lookups.
   */
  private static class MarkNodeAdapter implements INodeAdapter {
    
    private TaglibMapper fTaglibMapper;
    
    public MarkNodeAdapter(TaglibMapper mapper) {
      
      fTaglibMapper = mapper;
    }
    
    public TaglibMapper getTaglibMapper() {
      
      return fTaglibMapper;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#isAdapterForType(java.lang.Object)
     */
    public boolean isAdapterForType(Object type) {
      
      // Matches only its own class, so document.getAdapterFor(MarkNodeAdapter.class) finds this
      // adapter and no other.
      return MarkNodeAdapter.class.equals(type);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#notifyChanged(org.eclipse.wst.sse.core.internal.provisional.INodeNotifier, int, java.lang.Object, java.lang.Object, java.lang.Object, int)
     */
    public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
      
      /* do nothing at this moment */
    }
  }
  
  /**
   * Returns the mapper for the document that owns the given node.
   * @param node node whose owner document is used
   */
  public static TaglibMapper getTaglibMapper(Node node) {
    
    if (node == null)
      return null;
    return getTaglibMapper(node.getOwnerDocument());
  }
  
  /**
   * Returns the mapper for the given document, or null if it is not an X-DOM document.
   * @param document document for which the mapper is obtained
   */
  public static TaglibMapper getTaglibMapper(Document document) {
    
    if (! (document instanceof IDOMDocument)) {
      return null;
    }
    return getTaglibMapper((IDOMDocument)document);
  }

  /**
   * Returns the mapper attached to the given X-DOM document, creating and registering one if needed.
   * @param document X-DOM document for which the mapper is obtained
   */
  public static TaglibMapper getTaglibMapper(IDOMDocument document) {
    
    if (document == null)
      return null;
    HTMLModelChangeAdapter modelChangeAdapter = (HTMLModelChangeAdapter)document.getAdapterFor(HTMLModelChangeAdapter.class);
		// Without an HTMLModelChangeAdapter the mapper could not be told about directive changes,
		// so no mapper is made.
		if (modelChangeAdapter == null) 
      return null;
    MarkNodeAdapter adapter = (MarkNodeAdapter) document.getAdapterFor(MarkNodeAdapter.class);
    // The first call creates the mapper, registers it as a listener and attaches the marker; later
    // calls reuse it, so each document has one mapper and one listener.
    if (adapter == null) {
      TaglibMapper mapper = new TaglibMapper(document.getModel());
      modelChangeAdapter.addListener(mapper);
      adapter = new MarkNodeAdapter(mapper);
      document.addAdapter(adapter);
    }
    return adapter.getTaglibMapper();
  }
  
  int fChangeCount = 0;
  /**
   * Starts below fChangeCount (0), so the first lookup always builds the maps; both maps stay null
   * until then.
   */
  int fSnapshotCount = -1;
  Map fPrefixToURI = null;
  Map fURIToPrefixes = null;
  
  protected TaglibMapper(IDOMModel model) {
    
    fModel = model;
  }
  
  public int getChangeCount () {
  
    return fChangeCount;
  }

  public String[] getPrefixes(String taglibURI) {
  
    takeSnapshot();
    // Gives null for an undeclared URI. Values are String arrays only because afterBuildMapping
    // converted the lists.
    return (String[])fURIToPrefixes.get(taglibURI);
  }

  public String getURI(String prefix) {
  
    takeSnapshot();
    return (String)fPrefixToURI.get(prefix);
  }

  protected void addPrefixToURI(String prefix, String uri) {
  
    // If two directives use the same prefix, the later one overwrites the earlier one.
    fPrefixToURI.put(prefix, uri);
  }

  /**
   * Prefixes pile up per URI: directives p1 to uriA and p2 to uriA give uriA mapped to [p1, p2].
   */
  protected void addURIToPrefix(String uri, String prefix) {
  
    List uriList = (List)fURIToPrefixes.get(uri);
    if (uriList == null) {
      uriList = new ArrayList();
      fURIToPrefixes.put(uri, uriList);
    }
    uriList.add(prefix);
  }

  protected void takeSnapshot() {
  
    // Example: after two directive changes fChangeCount is 2 and the snapshot is, say, 0, so the
    // maps are rebuilt and fSnapshotCount becomes 2.
    if (fSnapshotCount == fChangeCount) {
      return;
    }
    beforeBuildMapping();
    buildMapping();
    afterBuildMapping();
    fSnapshotCount = fChangeCount;
  }
  
  /**
   * The existing maps are cleared and reused rather than replaced.
   */
  protected void beforeBuildMapping() {
  
    if (fPrefixToURI != null) {
      fPrefixToURI.clear();
    }
    else {
      fPrefixToURI = new HashMap();
    }
    if (fURIToPrefixes != null) {
      fURIToPrefixes.clear();
    }
    else {
      fURIToPrefixes = new HashMap();
    }
  }
  
  /**
   * Must run after buildMapping, because addURIToPrefix expects List values. Each List is swapped
   * in place for a String array through entry.setValue.
   */
  protected void afterBuildMapping() {
  
    Set entrySet = fURIToPrefixes.entrySet();
    Iterator it = entrySet.iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      List list = (List)entry.getValue();
      String[] uris = new String[list.size()];
      list.toArray(uris);
      entry.setValue(uris);
    }
  }

  protected void buildMapping() {
  
    // The result is typed Object[] but each element is treated as an ITaglibDirective.
    Object[] /* ITaglibDirective[] */ taglibDirectives = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(fModel);
    for (int i = 0; i < taglibDirectives.length; ++i) {
      ITaglibDirective taglibDirective = (ITaglibDirective)taglibDirectives[i];
      String prefix = taglibDirective.getPrefix();
      String uri = taglibDirective.getURI();
      addPrefixToURI(prefix, uri);
      addURIToPrefix(uri, prefix);
    }
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.webedit.viewer.utils.ITagLibChangeListener#taglibDirectiveChanged()
   */
  public void taglibDirectiveChanged() {
    // Only marks the maps as stale; they are rebuilt on the next lookup.
    fChangeCount++;
  }
}
