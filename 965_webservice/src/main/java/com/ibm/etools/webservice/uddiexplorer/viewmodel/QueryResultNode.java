/*
 * The tree node of one query. Its children are the query's results, one node per found element,
 * typed by the relationship they hang under. The constructor fills the children from the current
 * rels. A listener on the query element then adds a node when a result rel appears and removes one
 * when it goes. Uniqueness checks keep a result that arrives both ways from showing twice.
 */
package com.ibm.etools.webservice.uddiexplorer.viewmodel;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.actions.ActionGroup;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.ElementListener;
import com.ibm.etools.webservice.datamodel.PropertyAddEvent;
import com.ibm.etools.webservice.datamodel.PropertyChangeEvent;
import com.ibm.etools.webservice.datamodel.PropertyRemoveEvent;
import com.ibm.etools.webservice.datamodel.RelAddEvent;
import com.ibm.etools.webservice.datamodel.RelRemoveEvent;
import com.ibm.etools.webservice.uddiexplorer.actions.ClearAction;
import com.ibm.etools.webservice.uddiexplorer.actions.RefreshResultAction;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.etools.webservice.viewmodel.Node;
import com.ibm.etools.webservice.viewmodel.NodeManager;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * The node of a query (type 7): its children are the found business entities (2), services (3)
 * and service interfaces (4), following the query element's result relationships.
 */
public class QueryResultNode extends UniqueChildrenNode {
  private static final HtmlImage htmlImage;
  static {
    ResourceBundle rb = ViewModel.getResourceBundle();
    htmlImage = new HtmlImage(rb.getString("IMAGE_PATH_QUERY"), rb.getString("ALT_QUERY"));
  }
  /**
   * The order fixes the node types: the index plus 2 gives 2 for entities, 3 for services and 4
   * for interfaces.
   */
  private static final String[] RELS = { QueryElement.REL_BUSINESS_ENTITIES, QueryElement.REL_BUSINESS_SERVICES,
      QueryElement.REL_SERVICE_INTERFACES };

  protected void createActionGroup() {
    fActionGroup = new ActionGroup(new Action[] { new RefreshResultAction(fElement), new ClearAction(fElement) }, 0);
  }

  /**
   * For example, REL_BUSINESS_SERVICES is at index 1, so it maps to type 3.
   */
  private static byte typeOf(String rel) {
    for (int i = 0; i < RELS.length; i++)
      if (RELS[i].equals(rel))
        return (byte) (i + 2);
    // 0 marks a rel that is not a result rel, and the callers ignore it.
    return 0;
  }

  private void addResult(byte type, Element e) {
    // An unknown rel, or an element already shown with that type, adds nothing.
    if (type == 0 || !isElementUnique(type, e))
      return;
    // Type 4 is the only other value typeOf yields, so it falls to the interface node; children
    // sit one level deeper.
    Node n = type == 2 ? new BusEntityNode(fNodeManager, e, fNodeDepth + 1)
        : type == 3 ? new BusServiceNode(fNodeManager, e, fNodeDepth + 1)
        : (Node) new BusServiceIntNode(fNodeManager, e, fNodeDepth + 1);
    addChild(n);
  }

  public QueryResultNode(NodeManager nodeManager, Element element, int nodeDepth) {
    super(nodeManager, nodeDepth, element, htmlImage);
    fType = 7;
    // getElements may return null for a rel with no elements, hence the null check.
    for (int i = 0; i < RELS.length; i++)
      for (Enumeration en = element.getElements(RELS[i]); en != null && en.hasMoreElements();)
        addResult((byte) (i + 2), (Element) en.nextElement());
    // The listener is added after the initial fill, so only later changes go through it.
    element.addListener(new ElementListener() {
      public void propertyAdded(PropertyAddEvent e) {}
      public void propertyChanged(PropertyChangeEvent e) {}
      public void propertyRemoved(PropertyRemoveEvent e) {}
      public void relAdded(RelAddEvent e) {
        // As the data model test shows, getParentElement is the element that was connected.
        addResult(typeOf(e.getOutBoundRelName()), e.getParentElement());
      }
      public void relRemoved(RelRemoveEvent e) {
        // The inbound side is tried first, then the outbound one, because a removal may name the
        // result rel on either side.
        byte type = typeOf(e.getInBoundRelName());
        if (type != 0)
          removeChildNode(type, e.getInboundElement());
        else if ((type = typeOf(e.getOutBoundRelName())) != 0)
          removeChildNode(type, e.getOutBoundElement());
      }
    });
  }
}
