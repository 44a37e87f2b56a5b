/*
 * Supplies icon URLs and images for web diagram elements. getElementIdToIconURL maps element type
 * ids to icon files in this bundle and picks sizes and realized or unrealized variants from the
 * flags. getIcon asks the page data model for the icon of each page data item. provides also
 * accepts icon requests whose hint adapts to a Compartment, and every other lookup falls back to
 * AbstractIconProvider.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.providers;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.ui.internal.providers.AbstractIconProvider;
import com.ibm.etools.webtools.model.api.DataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class WebIconProvider extends AbstractIconProvider {
		
	/**
	 * Default constructor for WebIconProvider.
	 */	
	public WebIconProvider() {
	}
	
	protected Map<Object, URL> getElementIdToIconURL(int flags) {
		// A new map is built on each call; FileLocator.find yields null for a path it cannot find
		// in the bundle, and such null values are stored as they are.
		HashMap<Object, URL> map = new HashMap<Object, URL>();
		Bundle bundle = FrameworkUtil.getBundle(getClass());
		map.put("com.ibm.etools.model2.diagram.web.WebDiagram", FileLocator.find(bundle, new Path("icons/obj16/diagram_obj.gif"), null)); //$NON-NLS-1$ //$NON-NLS-2$
		map.put("com.ibm.etools.model2.diagram.web.WebApplicationNode", FileLocator.find(bundle, new Path("icons/obj16/webapp_obj.gif"), null)); //$NON-NLS-1$ //$NON-NLS-2$
		map.put("com.ibm.etools.model2.diagram.web.WebPageNode", FileLocator.find(bundle, new Path("icons/obj16/webpage_obj.gif"), null)); //$NON-NLS-1$ //$NON-NLS-2$
		map.put("com.ibm.etools.model2.diagram.web.HREFEdgeType", FileLocator.find(bundle, new Path("icons/elcl16/link_obj.gif"), null)); //$NON-NLS-1$ //$NON-NLS-2$
		map.put("com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem", FileLocator.find(bundle, new Path("icons/elcl16/link_obj.gif"), null)); //$NON-NLS-1$ //$NON-NLS-2$
		map.put("com.ibm.etools.model2.diagram.web.PageDataNodeItem", FileLocator.find(bundle, new Path("icons/elcl16/addata_co.gif"), null)); //$NON-NLS-1$ //$NON-NLS-2$
		// Later put calls replace the 16x16 defaults under the same keys, so with the 10x10 flag
		// the HREF edge and the link item use htmlink_obj.gif and page data items use
		// addata_obj.gif.
		if (is10x10(flags)) {
			map.put("com.ibm.etools.model2.diagram.web.HREFEdgeType", FileLocator.find(bundle, new Path("icons/dgm/htmlink_obj.gif"), null)); //$NON-NLS-1$ //$NON-NLS-2$
			map.put("com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem", FileLocator.find(bundle, new Path("icons/dgm/htmlink_obj.gif"), null)); //$NON-NLS-1$ //$NON-NLS-2$
			map.put("com.ibm.etools.model2.diagram.web.PageDataNodeItem", FileLocator.find(bundle, new Path("icons/dgm/addata_obj.gif"), null)); //$NON-NLS-1$ //$NON-NLS-2$
		}		
		// WebPageNode and WebApplicationNode change only for 24x24: realized nodes get
		// webpage_obj.gif and webapp_obj.gif from icons/dgm, unrealized ones get
		// webpage_unrealize.gif and webapp_unreal.gif. Without the 24x24 flag both keep their
		// obj16 icons either way.
		if( isRealized(flags) ){
			if (is24x24(flags)) {
				map.put("com.ibm.etools.model2.diagram.web.WebPageNode", FileLocator.find(bundle, new Path("icons/dgm/webpage_obj.gif"), null)); //$NON-NLS-1$ //$NON-NLS-2$
				map.put("com.ibm.etools.model2.diagram.web.WebApplicationNode", FileLocator.find(bundle, new Path("icons/dgm/webapp_obj.gif"), null)); //$NON-NLS-1$ //$NON-NLS-2$
			} 
		}else if(is24x24(flags)){
			map.put("com.ibm.etools.model2.diagram.web.WebPageNode", FileLocator.find(bundle, new Path("icons/dgm/webpage_unrealize.gif"), null)); //$NON-NLS-1$ //$NON-NLS-2$
			map.put("com.ibm.etools.model2.diagram.web.WebApplicationNode", FileLocator.find(bundle, new Path("icons/dgm/webapp_unreal.gif"), null)); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return map;
	}
	
	/**
	 * The hint is not used; the same grabby.gif URL is returned each time.
	 */
	protected URL getGrabbyURL(IAdaptable hint) {
		Bundle bundle = FrameworkUtil.getBundle(getClass());
		return FileLocator.find(bundle, new Path("icons/misc/grabby.gif"), null); //$NON-NLS-1$
	}
	
	/**
	 * Returns a corresponding 'icon' for a given 16x16 'item', or any other 
	 * per-resource granularity icon. 
	 */
	public Image getIcon(IAdaptable hint, int flags) {
		// Grabby requests skip the page data lookup entirely.
		if( isGrabby(flags))
			return super.getIcon(hint, flags);
		

		// get model object from hint
		NodeItem type = (NodeItem) hint.getAdapter(NodeItem.class);
		
		if( type != null ){
			// Only page data node items get a per-item icon. It comes from the UI attribute
			// adapter of the underlying IPageDataNode, so two page data items can show different
			// icons.
			if ( "com.ibm.etools.model2.diagram.web.PageDataNodeItem".equals(type.getType()) ){//$NON-NLS-1$
				DataNode datanode = (DataNode) type.getAdapter(DataNode.class);
				// Without a DataNode adapter the method falls through to the superclass icon.
				if( datanode != null ){
					IPageDataNode pageData = (IPageDataNode) datanode.getUnderlying();
					IPageDataNodeUIAttribute attribute = (IPageDataNodeUIAttribute)pageData.getAdapter(IPageDataNodeUIAttribute.ADAPTER_KEY);
					return attribute.getIcon(pageData);
				}
			}
		}					
		return super.getIcon(hint, flags);	
	}
	
	public boolean provides(IOperation operation) { 
		// When the superclass declines, icon requests for compartments are still claimed, so this
		// provider also answers icon requests for them.
		boolean parent = super.provides(operation);
		if( !parent )
			if( operation instanceof GetIconOperation ) {
				Compartment compartment = (Compartment)((GetIconOperation)operation).getHint().getAdapter(Compartment.class);
				if (compartment != null) 
					return true;
			}
		
		return parent;
	}
}
