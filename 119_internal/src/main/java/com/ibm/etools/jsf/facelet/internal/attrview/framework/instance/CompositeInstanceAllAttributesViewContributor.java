/*
 * Decides whether the attributes view shows the composite-instance all-attributes contents for the
 * current selection. If so, it hands the building of those contents to a view manager. Only the
 * first node of a NodeSelection is tested. It qualifies when its prefix maps, through the
 * document's taglib mapping, to a URI under the composite namespace followed by a slash. The
 * manager is stored on the view under a class-name key, so each view creates one manager and
 * reuses it. getContentsFor simply forwards to getAllContentsFor.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework.instance;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAllAttributesViewContributor;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CompositeInstanceAllAttributesViewContributor 
  extends JsfAllAttributesViewContributor {

  /**
   * Key under which the manager is cached in the view's data.
   */
  private static final String VIEWMANAGER = 
    "com.ibm.etools.jsf.facelet.internal.attrview.framework.instance.CompositeInstanceAllAttributesViewManager"; //$NON-NLS-1$
   
  public CompositeInstanceAllAttributesViewContributor() {
    super();
  }
  
  public AVContents getAllContentsFor(AttributesView view, AVEditorContextProvider editorContext) {
    AVSelection selection = editorContext.getSelection();
    
    // See if the selection is something that this view supports...
    if ((selection == null) || !(selection instanceof NodeSelection))
        return null;
        
    NodeSelection domselection = (NodeSelection) selection;
    NodeList nodeList = domselection.getNodeList();
    
    if(nodeList == null || nodeList.getLength() == 0) {
      return null;
    }
    
    // With several nodes selected, only the first one decides whether this contributor applies.
    Node node = nodeList.item(0);
    if(isCompositeInstanceTag(node)) {
      CompositeInstanceAllAttributesViewManager manager = getGenericManager(view);
      AVContents contents = manager.getContentsFor(editorContext);
      return contents;      
    }
    return null;
  }

  public AVContents getContentsFor(AttributesView view, AVEditorContextProvider provider) {
    return getAllContentsFor(view,provider);
  }
  
  /**
   * Creates the manager on the first call for a view and returns the same instance on later calls.
   */
  private CompositeInstanceAllAttributesViewManager getGenericManager(AttributesView view)
  {
      if (view.getData(VIEWMANAGER) == null) {
        view.setData(VIEWMANAGER, new CompositeInstanceAllAttributesViewManager(view));
      }
  	
      return (CompositeInstanceAllAttributesViewManager) view.getData(VIEWMANAGER);	
  }
  
  private static boolean isCompositeInstanceTag(Node node) {
    if(node != null && node.getNodeType() == Node.ELEMENT_NODE) {
      String prefix = node.getPrefix();
      if(prefix == null) {
        return false;
      }
      IDOMDocument doc = (IDOMDocument)node.getOwnerDocument();
      if(doc == null) {
        return false;
      }
      TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(doc);
      if(uriMapper == null) {
        return false;
      }
      String taglibUri = uriMapper.getUriForPrefix(prefix);
      if(taglibUri == null) {
        return false;
      }
      return taglibUri.startsWith("http://java.sun.com/jsf/composite/"); //$NON-NLS-1$
    }
    return false;
  }


}
