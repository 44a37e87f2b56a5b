/*
 * Supplies the page data items shown in a web page node's compartment. Expanding a compartment
 * finds the page's JSP through the WebModel adapter on the page node's parent, caches it for that
 * compartment, and refreshes the items. Collapsing drops the cache entry, removes the page node's
 * WebModelDataListener adapter and releases the JSP data. refreshNodeItems reconciles existing
 * items with the JSP's data nodes after every registered data filter has run. Items whose data
 * node is gone are removed, and new ones are created by command. Without a prior expand,
 * getChildren is empty, so a refresh removes every page data item.
 */
package com.ibm.etools.model2.diagram.web.internal.providers.item;

import com.ibm.etools.diagram.model.internal.commands.CreateNodeItemCommand;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.INodeItemProvider;
import com.ibm.etools.model2.diagram.web.internal.data.filter.DataFilterManager;
import com.ibm.etools.model2.diagram.web.internal.data.filter.IDataFilter;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.config.WebModelDataListener;
import com.ibm.etools.webtools.model.api.DataNode;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class PageDataNodeItemProvider extends WebProvider implements INodeItemProvider {
	/**
	 * Holds the JSP for each expanded compartment between compartmentExpanded and
	 * compartmentCollapsed. getChildren finds data only through these entries.
	 */
	private final HashMap<Compartment, JSP> compartmentToJSP = new HashMap<Compartment, JSP>();
	
	public void compartmentCollapsed(Compartment node) {
		JSP jsp = compartmentToJSP.remove(node);
		MNode parentNode = node.getParent();
		parentNode.removeAdapter(WebModelDataListener.class);
		// The JSP can be absent if the compartment was never expanded, or if the page file or web
		// model was missing when it was expanded.
		if(jsp != null) jsp.releaseData();
	}

	public void compartmentExpanded(Compartment node) {
		IFile webPageFile = getFileForNode(node.getParent());
		if (webPageFile != null && webPageFile.exists()) {
			MNode parent = node.getParent();
			// The web model comes from the parent of the page node. If it is missing, nothing is
			// cached and the items are not refreshed.
			WebModel webModel = (WebModel)parent.getParent().getAdapter(WebModel.class);
			if(webModel != null) {
				JSP jsp = webModel.getJSP(webPageFile);
				compartmentToJSP.put(node, jsp);
				node.refreshItems();
			}							
		}
	}
	
	/**
	 * Runs each filter from DataFilterManager in order, passing each one the previous filter's
	 * output. A later filter therefore sees only what the earlier ones kept.
	 */
	private List filterData(List data, MNode node) {
		List filters = DataFilterManager.getFilters();
		Iterator iter = filters.iterator();
		while(iter.hasNext()) {
			IDataFilter filter = (IDataFilter)iter.next();
			data = filter.filterData(data, node);
		}	
		return data;
	}
	
	public List getChildren(Compartment node) {
		IFile webPageFile = getFileForNode(node.getParent());
		if (webPageFile != null && webPageFile.exists()) {
			final JSP jsp = compartmentToJSP.get(node);
			if(jsp != null) {				
				// The page node's listener is told to ignore that node while the JSP data is read
				// and filtered. The finally block restores it even if getData or a filter throws.
				WebModelDataListener listener = (WebModelDataListener)node.getParent().getAdapter(WebModelDataListener.class);
				if(listener != null) {
					listener.ignoreNode(node.getParent());
				}
				// A fresh list is filled so that in-place changes by the filters do not reach the
				// collection getData returned.
				List dataList = new ArrayList();
				try {
					dataList.addAll(jsp.getData());
					dataList = filterData(dataList, node.getParent());
					return dataList;
				} finally {
					if(listener != null) {
						listener.unIgnoreNode(node.getParent());						
					}
				}
			} 		
			return Collections.EMPTY_LIST;				
		} 
		return Collections.EMPTY_LIST;
	}
	
	 /**
	  * Only items of the page data item type are counted. Other items in the same compartment are
	  * left untouched by refresh.
	  */
	 public List<NodeItem> getModelChildren(Compartment node) {
		 final List<NodeItem> results = new ArrayList<NodeItem>();
		 final List item = ((Compartment) node).getItems();
		 Iterator iter = item.iterator();
		 while (iter.hasNext()) {
			 NodeItem nodeItem = (NodeItem)iter.next();	 
			 if ("com.ibm.etools.model2.diagram.web.PageDataNodeItem".equals(nodeItem.getType())) {
				 results.add(nodeItem);
			 }
		 }
		 return results;
	}
	
	public void refreshNodeItems(final Compartment node) {
		final List<NodeItem> modelChildren = getModelChildren(node);
		List children = getChildren(node);
		List<NodeItem> orphaned = new ArrayList<NodeItem>();
		// Each existing item is matched by its DataNode adapter, and a successful remove marks
		// that data node as already shown. Afterwards children holds only data nodes that still
		// need an item. For example, with items for A and B and data A and C, B is orphaned, A is
		// kept and C is created.
		for(NodeItem item : modelChildren) {
			DataNode handle = (DataNode)item.getAdapter(DataNode.class);
			if (handle == null) {
				orphaned.add(item);
			} else {
				if (!children.remove(handle)) {
					// the data node is no longer on the page
					orphaned.add(item);
				}
			}
		}
	
		
		for(final NodeItem item : orphaned) {
			node.getItems().remove(item);
		}
		for(Iterator iter = children.iterator(); iter.hasNext();) {
			final DataNode datanode  = (DataNode)iter.next();
			CreateElementRequest req = new CreateElementRequest(node, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.web.PageDataNodeItem"));
			  // Each new item gets the data node as an adapter so a later refresh can match it.
			  // Its title is a displayable, read-only transient property labelled by the page data
			  // node's UI attribute.
			  final CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
				  protected EObject doDefaultElementCreation() {
					  NodeItem item = (NodeItem)super.doDefaultElementCreation();
					  item.addAdapter(datanode, DataNode.class);
					  Property property = DiagramModelFactory.eINSTANCE.createProperty();
					  property.setDisplayable(true);
					  property.setEditable(false);
					  property.setName("data name");
					  IPageDataNode pageData = (IPageDataNode) datanode.getUnderlying();
					  IPageDataNodeUIAttribute attribute = (IPageDataNodeUIAttribute)pageData.getAdapter(IPageDataNodeUIAttribute.ADAPTER_KEY);
					  property.setValue(attribute.getLabel(pageData));
					  item.getTransientProperties().add(property);
					  item.setTitleProperty(property);
					  return item;
				}
			};
			
			try {
				// An execution failure is printed, and the loop goes on with the next data node.
				cmd.execute(null, null);
				
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	
	}
}
