/*
 * Supplies design-time adapters for tag nodes of a structured DOM model. adapt first reuses an
 * adapter already attached to the node. Failing that, it asks the document's
 * VisualizerManagerAdapter whether it can handle the node. Otherwise it resolves the tag prefix to
 * a taglib URI through the document's VTDManager and asks the plug-in registry or a
 * VisualizerFactoryLoader how to visualize the tag. A new adapter is attached to the node, and on
 * the prefix path it is also registered with the VTDManager under its prefix, which enables
 * visualization.
 */
package com.ibm.etools.webedit.taglib.design;

import com.ibm.etools.webedit.attributes.view.IAttributeViewProvider;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapter;
import com.ibm.etools.webedit.extension.DesignTimeTagProperty;
import com.ibm.etools.webedit.internal.visualizer.impl.VisualizerManagerAdapter;
import com.ibm.etools.webedit.taglib.vct.VTDManager;
import com.ibm.etools.webedit.taglib.vct.VisualizerFactoryLoader;
import com.ibm.etools.webedit.taglib.vct.plugin.ICustomTagVisualizerProvider;
import com.ibm.etools.webedit.taglib.vct.plugin.VCTPluginRegistry;

import java.util.Vector;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DesignTimeTagAdapterFactory implements INodeAdapterFactory {
	/**
	 * Returns the existing DesignTimeTagAdapter of the node, or creates one
	 * if the node can be visualized at design time.
	 */
	public INodeAdapter adapt(INodeNotifier object) {
		if(object == null)
			 return null;
		
		// Returning the attached adapter keeps one DesignTimeTagAdapter per node, so repeated
		// calls do not add duplicates.
		INodeAdapter adapter = (INodeAdapter) object.getExistingAdapter(DesignTimeTagAdapter.class);
		if (adapter != null)
		 	return adapter;


		if (object instanceof IDOMNode) {
			IDOMNode node = (IDOMNode) object;
			IDOMDocument doc = (IDOMDocument) node.getOwnerDocument();
			if (doc != null) {
				VisualizerManagerAdapter managerAdapter = (VisualizerManagerAdapter) doc.getAdapterFor(VisualizerManagerAdapter.class);
				// This path builds the adapter without a URI or tag name and does not register it
				// with the VTDManager.
				if (managerAdapter != null && managerAdapter.canHandleNode(node)) {
					adapter = new DesignTimeTagAdapter(node);
					object.addAdapter(adapter);
					return adapter;
				}
			}
		}

		if (!(object instanceof Node))
			return adapter;
		Node node = (Node) object;
		String prefix = null;
		String nodename = node.getNodeName();
		// Because index must be above zero, the prefix cannot be empty: "h:form" gives prefix "h"
		// and name "form", while "form" or ":form" give no prefix and return null.
		int index = nodename.indexOf(":");
		if (index > 0)
			prefix = nodename.substring(0, index);

		if (prefix == null)
			return null;

		Document doc = node.getOwnerDocument();
		if (doc == null)
			doc = (Document) node;
		VTDManager manager = (VTDManager) ((INodeNotifier) doc).getAdapterFor(VTDManager.class);
		String uri = null;
		Vector uris = manager.getURIsByPrefix(prefix);
		if (uris != null) {
			// Only the first URI bound to the prefix is used.
			uri = (String) uris.get(0);
		}
		if (uri == null)
			return null;

		String name = nodename.substring(index + 1);

		// Tags the registry marks as not visualized still get an adapter, flagged so, and are
		// registered under their prefix.
		boolean noVisualization = VCTPluginRegistry.getInstance().isNoVisualization(uri, name);
		if (noVisualization) {
			adapter = new DesignTimeTagAdapter(node, uri, name);
			if (adapter != null) {
				manager.setVisualizeEnable(true);
				manager.setAdapter(prefix, adapter);
				((DesignTimeTagAdapter) adapter).setNoVisualization(true);
				object.addAdapter(adapter);
			}
			return adapter;
		}
		Object vctClass = VCTPluginRegistry.getInstance().loadVCTClass(uri, name);
		// A provider counts only if it offers a default visualizer; otherwise the loader is tried
		// instead.
		if (vctClass instanceof ICustomTagVisualizerProvider  && ((ICustomTagVisualizerProvider)vctClass).getDefaultCustomTagVisualizer() != null) {
			adapter = new DesignTimeTagAdapter(node, uri, name);
			if (adapter != null) {
				manager.setVisualizeEnable(true);
				manager.setAdapter(prefix, adapter);
				((DesignTimeTagAdapter) adapter).setCustomTagVisualizer((ICustomTagVisualizerProvider) vctClass);
				object.addAdapter(adapter);
			}
		} else {
			VisualizerFactoryLoader loader  = new VisualizerFactoryLoader();
			if(loader.loadVisualizer(uri, node)){
				adapter = new DesignTimeTagAdapter(node, uri, name);
				manager.setVisualizeEnable(true);
				manager.setAdapter(prefix, adapter);
				((DesignTimeTagAdapter)adapter).setFactory(loader.getFactory());
				// If the loader supplies a factory but no visualizer, the adapter is flagged as
				// not visualized.
				if(loader.getVisualizer() !=null ){
					((DesignTimeTagAdapter)adapter).setCustomTagVisualizer(loader.getVisualizer());
				} else {
					((DesignTimeTagAdapter)adapter).setNoVisualization(true);
				}
				object.addAdapter(adapter);
			} 
		
		}

		if (adapter != null)
			 return adapter;

		return adapter;
		
	}

	/**
	 * Returns true for the four adapter types this factory can serve and false for any other type.
	 */
	public boolean isFactoryForType(Object type) {
		if (type.equals(DesignTimeTagAdapter.class) || type.equals(IDesignTimeTagAdapter.class) ||  type.equals(IAttributeViewProvider.class) ||   type.equals(DesignTimeTagProperty.class))
			return true;
		return false;
	}

	public void release() {
	}
	
	public INodeAdapterFactory copy() {
		return new DesignTimeTagAdapterFactory();
	}
	
}
