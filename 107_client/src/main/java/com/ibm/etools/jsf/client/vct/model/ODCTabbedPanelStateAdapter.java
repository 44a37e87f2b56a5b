/*
 * Holds editing state for a tabbed panel and is attached as an adapter to its DOM node. The state
 * is the focused child, the shown attribute page, the start panel index and the child panel count,
 * each starting at 0. getCorrespondedStateAdapter finds or creates the single instance for a
 * tabbedPanel node and sends bfPanel nodes to their parent's instance, so a panel and its tabbed
 * panel share state. notifyChanged ignores DOM events, so the values change only through the
 * setters.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class ODCTabbedPanelStateAdapter implements INodeAdapter
{
  int showAttributePage = 0;
  int focusChild = 0;
  int startPanelIndex = 0;
  int numOfChildPanel = 0;
 
  /**
   * Package-private, so code outside the package gets instances only through
   * getCorrespondedStateAdapter.
   */
  ODCTabbedPanelStateAdapter()
  {
    
  }
  
  /**
   * @see INodeAdapter#isAdapterForType(Object)
   */
  public boolean isAdapterForType(Object type)
  {
    return ODCTabbedPanelStateAdapter.class.equals(type);
  }

  /**
   * @see INodeAdapter#notifyChanged(INodeNotifier, int, Object, Object,
   *      Object, int)
   */
  public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos)
  {
  }
 
	public static ODCTabbedPanelStateAdapter getCorrespondedStateAdapter(ODCControl model) {
    return getCorrespondedStateAdapter(model.getNode());
	}
  
	public static ODCTabbedPanelStateAdapter getCorrespondedStateAdapter(Node node) {
	  // Nodes that are not IDOMNode instances or not ODC tags get null before any adapter lookup.
	  if(!(node instanceof IDOMNode)  || !ODCTagUtil.isODCTag(node)) return null;
	  IDOMNode actualNode = (IDOMNode) node;                                     
	  INodeAdapter adapter = actualNode.getExistingAdapter(ODCTabbedPanelStateAdapter.class);
	  // An existing adapter is reused, so each tabbedPanel node gets at most one. For a bfPanel
	  // the call climbs to the parent node and yields null if that parent is not an ODC DOM node.
	  // Any other tag gets null.
	  if(adapter==null) {
		  String tagName = node.getLocalName();
		  // a panel inside a tabbed panel shares the state of its parent
		  if(tagName.equals("bfPanel")) //$NON-NLS-1$
      {
        return getCorrespondedStateAdapter(node.getParentNode());
      }
		  if(!tagName.equals("tabbedPanel")) return null; //$NON-NLS-1$
      adapter = new ODCTabbedPanelStateAdapter();
      actualNode.addAdapter(adapter);
	  }
	  // Returns null if the adapter stored for this type is not an ODCTabbedPanelStateAdapter.
	  if(!(adapter instanceof ODCTabbedPanelStateAdapter )) return null;
		return (ODCTabbedPanelStateAdapter)adapter;
  }
  
  public int getFocusChild()
  {
    return focusChild;
  }
  
  public void setFocusChild(int index)
  {
    focusChild = index;
  }
  
  public int getShowAttributePage()
  {
    return showAttributePage;
  }

  public void setShowAttributePage(int showAttributePage)
  {
    this.showAttributePage = showAttributePage;
  }
  
  public int getStartPanelIndex()
  {
    return startPanelIndex;
  }

  public void setStartPanelIndex(int startIndex)
  {
    this.startPanelIndex = startIndex;
  }
  
  public int getNumOfChildPanel()
  {
    return numOfChildPanel;
  }
  
  public void setNumOfChildPanel(int childCount)
  {
    numOfChildPanel = childCount;
  }
   
}
