/*
 * All-attributes page for composite component instances, which takes attribute data from the
 * composite's definition. Each lookup maps the element's prefix to its taglib URI and uses the
 * text after the last slash as the library name. It then queries FaceletsUtil by project, library,
 * local tag name and, where needed, attribute. Boolean-typed attributes get a true/false choice,
 * missing facets are offered as f:facet menu items, and help text and behavior type come from the
 * same source. update is empty, so selection changes do not refresh the page through it.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework.instance;

import com.ibm.etools.jsf.attrview.pages.GenericJsfAllPage;
import com.ibm.etools.jsf.attrview.pairs.JsfAllPair;
import com.ibm.etools.jsf.facelet.internal.contentmodel.CompositeAttributeInfo;
import com.ibm.etools.jsf.facelet.internal.nls.HelpTextResourceHandler;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.facelet.internal.util.FaceletsUtil;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;

import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents an All Attributes page in the all-attributes folder 
 * on the Facelets Attributes Views. For facelet composite instances.
 * 
 * @see com.ibm.etools.jsf.attrview.pages.GenericJsfAllPage
 */

public class CompositeInstanceAllPage extends GenericJsfAllPage {

  /**
   * Creates the pair used by the page.
   * 
   * @return the pair used by the page.
   */
  protected JsfAllPair createAllPair() {
    return new JsfAllPair(this, getPageContainer());
  }

  
  /**
   * For example, prefix "cc" maps to ".../composite/mylib", so the library name is "mylib". If
   * that composite declares the attribute as a Boolean, the attribute is shown as an ENUM of
   * boolean choices and the base class is skipped.
   */
  protected void fillAttributeDataMap(Node node, String attrName) {
    IDOMDocument doc = (IDOMDocument) node.getOwnerDocument();
    IProject project = JsfProjectUtil.getProjectForPage(doc);
    TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
    if(mapper != null) {
      String uri = mapper.getUriForPrefix(node.getPrefix());
      int index = uri.lastIndexOf('/');
      if(index != -1) {
        String libraryName = uri.substring(index + 1);
        CompositeAttributeInfo attrInfo = FaceletsUtil.getAttributeOfComposite(
          project, libraryName, node.getLocalName(), attrName);
        // Only the exact strings "Boolean" and "java.lang.Boolean" match, so any other type text
        // falls through to the base behavior.
        if(attrInfo != null && (attrInfo.getType().equals("Boolean") || attrInfo.getType().equals("java.lang.Boolean"))) {
          attrDataMap.put("Type", "ENUM");
          attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
          attrDataMap.put("DispValues", BOOLEAN_CHOICES);
          return;
        }
      }
    }
    // Reached when there is no mapper, the URI has no slash, the attribute is unknown, or its type
    // is not Boolean.
    super.fillAttributeDataMap(node, attrName);
  }


  /**
   * Does nothing on selection change.
   * 
   * @param nl an updated node list.
   */
  protected void update(NodeList nl) {    
  }
  
  // Adds a menu item for each facet of the composite that the instance does not have yet
  protected void addFacetAndChildTagMenuItems(Node node){
    IDOMDocument doc = (IDOMDocument) node.getOwnerDocument();
    IProject project = JsfProjectUtil.getProjectForPage(doc);
    TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
    if(mapper != null) {
      String uri = mapper.getUriForPrefix(node.getPrefix());
      int index = uri.lastIndexOf('/');
      if(index != -1) {
        String libraryName = uri.substring(index + 1);
        List<String> facetList = FaceletsUtil.getFacetsOfComposite(project, libraryName, node.getLocalName());
        for(String currFacet : facetList) {
          // Only facets not already present get a menu item. For example, if the composite
          // declares "header" and "footer" and a header facet exists, only "footer" is offered.
          if(FindNodeUtil.getFacetNode(node, currFacet) == null){
            MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
            // Final copy captured by the listener, so each menu item adds its own facet.
            final String facetName = currFacet;
            menuItem.setText(NLS.bind(Messages.CompositeInstanceAllPage_facet, currFacet));
            menuItem.addSelectionListener(new SelectionAdapter() {
              public void widgetSelected(SelectionEvent e) {
                String currSelectionText = facetName;  
                HashMap<String, String> attrs = new HashMap<String, String>();
                attrs.put("name", currSelectionText); //$NON-NLS-1$
                // The facet is inserted under the instance element with the literal "f:" prefix
                // and a name attribute.
                addSubTag("f:facet", attrs, node); //$NON-NLS-1$
              }
            });
          }
        }
        return;
      }      
    }     
  }
  
  /**
   * For id, binding and rendered, the resource bundle text is tried first, for example under the
   * key "ATTRHELP_id". Other attributes, or those with no bundle entry, use the composite's short
   * description. Returns an empty string when nothing is found.
   */
  public String getAttributeHelp(String attrName) {
    if(attrName != null && (attrName.equals("id") || attrName.equals("binding") || attrName.equals("rendered"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      String key0 = "ATTRHELP_" + attrName; //$NON-NLS-1$
      String helpText0 = HelpTextResourceHandler.getString(key0);
      // A result of the form "!key!" is treated as a missing entry, so the lookup falls through to
      // the composite metadata.
      if(helpText0 != null && !helpText0.equals("!" + key0 + "!")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return helpText0;
      }
    }
    // Help is looked up against the first node of the page's current node list.
    Node node = (Node)getNodeList().item(0);
    IDOMDocument doc = (IDOMDocument) node.getOwnerDocument();
    IProject project = JsfProjectUtil.getProjectForPage(doc);
    TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
    if(mapper != null) {
      String uri = mapper.getUriForPrefix(node.getPrefix());
      int index = uri.lastIndexOf('/');
      if(index != -1) {
        String libraryName = uri.substring(index + 1);
        CompositeAttributeInfo attrInfo = FaceletsUtil.getAttributeOfComposite(
          project, libraryName, node.getLocalName(), attrName);
        if(attrInfo != null) {
          return attrInfo.getShortDescription();
        }
      }
    }
    return "";
  }
  
  /**
   * Returns the value FaceletsUtil reports for the composite, or 0 when there is no prefix mapper
   * or the URI contains no slash.
   */
  protected int getComponentBehaviorType(Node node) {
    IDOMDocument doc = (IDOMDocument)node.getOwnerDocument();
    IProject project = JsfProjectUtil.getProjectForPage(doc);
    TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
    if(mapper != null) {
      String uri = mapper.getUriForPrefix(node.getPrefix());
      int index = uri.lastIndexOf('/');
      if(index != -1) {
        String libraryName = uri.substring(index + 1);
        return FaceletsUtil.getComponentBehaviorType(project, libraryName, node.getLocalName());
      }
    }
    return 0;
  }

  
}  // end class
