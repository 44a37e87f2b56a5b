/*
 * Supplies images for faces diagram elements. getElementIdToIconURL maps element type ids to icon
 * URLs in this plug-in's bundle: a default set first, then overrides for 10x10 requests or, at
 * 24x24, for the action node depending on whether it is realized. getIcon handles connection
 * adapters itself by choosing an image from the edge type id and item type id, and defers every
 * other case to the superclass. getIconForResourceDescriptor picks images for faces configuration
 * resources through a lazily created WorkbenchLabelProvider, and for sub items and node items that
 * adapt to ILink.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.providers;

import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.ui.internal.adapters.EdgeItemConnectionAdapter;
import com.ibm.etools.diagram.ui.internal.providers.AbstractIconProvider;
import com.ibm.etools.jsf.facesconfig.util.IFacesConfigResource;
import com.ibm.etools.model2.diagram.faces.ui.internal.FacesUIPlugin;
import com.ibm.etools.references.management.ILink;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class FacesIconProvider extends AbstractIconProvider {

    /**
     * Created on first use by getProvider and reused for later lookups.
     */
    private WorkbenchLabelProvider provider;

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.diagram.ui.internal.providers.AbstractIconProvider#getElementIdToIconURL(int)
     */
    protected Map<Object, URL> getElementIdToIconURL(int flag) {

        // A new map is built on each call. Later put calls with the same key replace earlier ones,
        // which is how the size-specific icons override the defaults below.
        Map<Object, URL> imageMap = new HashMap<Object, URL>();
        imageMap.put("com.ibm.etools.model2.diagram.faces.FacesActionNode", FileLocator.find(
            FacesUIPlugin.getDefault().getBundle(),
            new Path("icons/obj16/jsfgear_obj.gif"), null)); //$NON-NLS-1$
        imageMap.put("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem", FileLocator.find(
            FacesUIPlugin.getDefault().getBundle(),
             new Path("icons/elcl16/facescmdbutt_obj.gif"), null)); //$NON-NLS-1$
        imageMap.put("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem", FileLocator.find(FacesUIPlugin.getDefault()
            .getBundle(), new Path("icons/elcl16/facesoutcome_co.gif"), null)); //$NON-NLS-1$
        imageMap.put("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem", FileLocator.find(
            FacesUIPlugin.getDefault().getBundle(),
            new Path("icons/obj16/jsflink_obj.gif"), null)); //$NON-NLS-1$
        imageMap.put("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem", FileLocator.find(FacesUIPlugin.getDefault()
            .getBundle(), new Path("icons/elcl16/facesoutcome_co.gif"), null)); //$NON-NLS-1$
        imageMap.put("com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem", FileLocator.find(FacesUIPlugin.getDefault()
            .getBundle(), new Path("icons/obj16/fromsource_obj.gif"), null)); //$NON-NLS-1$
        imageMap.put("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem", FileLocator.find(FacesUIPlugin.getDefault()
            .getBundle(), new Path("icons/dgm/avloutcome_obj16.gif"), null)); //$NON-NLS-1$
        imageMap.put("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeEdge", FileLocator.find(
            FacesUIPlugin.getDefault().getBundle(),
            new Path("icons/obj16/jsfgear_obj.gif"), null)); //$NON-NLS-1$
        imageMap.put("com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge", FileLocator.find(
            FacesUIPlugin.getDefault().getBundle(),
             new Path("icons/elcl16/facescmdbutt_obj.gif"), null)); //$NON-NLS-1$

        // For 10x10 requests, six item ids switch to icons under icons/dgm. Other ids keep their
        // defaults; for example, FacesActionNode stays on obj16/jsfgear_obj.gif.
        if (is10x10(flag)) {
	        imageMap.put("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem", FileLocator.find(
	            FacesUIPlugin.getDefault().getBundle(),
	             new Path("icons/dgm/facescmdbutt_obj.gif"), null)); //$NON-NLS-1$
	        imageMap.put("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem", FileLocator.find(FacesUIPlugin.getDefault()
	            .getBundle(), new Path("icons/dgm/facesoutcome_obj.gif"), null)); //$NON-NLS-1$
	        imageMap.put("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem", FileLocator.find(FacesUIPlugin.getDefault()
	            .getBundle(), new Path("icons/dgm/facesoutcome_obj.gif"), null)); //$NON-NLS-1$
	        imageMap.put("com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem", FileLocator.find(FacesUIPlugin.getDefault()
	            .getBundle(), new Path("icons/dgm/fromsource_obj.gif"), null)); //$NON-NLS-1$
	        imageMap.put("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem", FileLocator.find(FacesUIPlugin.getDefault()
	            .getBundle(), new Path("icons/dgm/avloutcome_obj10.gif"), null)); //$NON-NLS-1$
	        imageMap.put("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem", FileLocator.find(
	            FacesUIPlugin.getDefault().getBundle(),
	            new Path("icons/dgm/jsflink_obj10.gif"), null)); //$NON-NLS-1$
        } else if (is24x24(flag)) {
	        // At 24x24 only FacesActionNode changes, to a normal or an unrealized gear depending
	        // on the realized flag.
	        if (isRealized(flag)) {
	            imageMap.put("com.ibm.etools.model2.diagram.faces.FacesActionNode", FileLocator.find(FacesUIPlugin.getDefault()
	                .getBundle(), new Path("icons/dgm/jsfgear_obj.gif"), null)); //$NON-NLS-1$
	        } else {
	            imageMap.put("com.ibm.etools.model2.diagram.faces.FacesActionNode", FileLocator.find(FacesUIPlugin.getDefault()
	                .getBundle(), new Path("icons/dgm/jsfgear_unreal.gif"), null)); //$NON-NLS-1$
	        }
        }

        
        return imageMap;
    }

    public Image getIcon(IAdaptable elementAdapter, int flags)
    {
        // A grabby request skips the edge-specific choices entirely and goes straight to the
        // superclass.
        if (isGrabby(flags))
        { return super.getIcon(elementAdapter, flags); }

        // elementAdapter is dereferenced directly, so callers must pass a non-null adapter.
        EdgeItemConnectionAdapter edgeAdapter = (EdgeItemConnectionAdapter) elementAdapter.getAdapter(EdgeItemConnectionAdapter.class);

        if (edgeAdapter != null)
        {
            IElementType edgeType = edgeAdapter.getEdgeType();
            IElementType itemType = edgeAdapter.getItemType();

            // Both edge and item types are read directly, so an edge adapter must carry both.
            // Under page navigation edges, FacesRowActionItem shares the blue link navigation icon
            // with FacesRequestLinkItem.
            if ("com.ibm.etools.model2.diagram.faces.PageNavigationEdge".equals(edgeType.getId())) {
                if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(itemType.getId())) {
                    return getImage(FileLocator.find(FacesUIPlugin.getDefault()
                        .getBundle(), new Path("icons/dgm/buttonnav_obj.gif"), null)); //$NON-NLS-1$
                } else if ("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem".equals(itemType.getId())) {
                	return getImage(FileLocator.find(FacesUIPlugin.getDefault()
                			.getBundle(), new Path("icons/elcl16/facesoutcome_co.gif"), null)); //$NON-NLS-1$
                } else if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(itemType.getId())) {
                	return getImage(FileLocator.find(FacesUIPlugin.getDefault()
                			.getBundle(), new Path("icons/obj16/blue_link_nav.gif"), null)); //$NON-NLS-1$
                } else if ("com.ibm.etools.model2.diagram.faces.FacesRowActionItem".equals(itemType.getId())) {
                	return getImage(FileLocator.find(FacesUIPlugin.getDefault()
                			.getBundle(), new Path("icons/obj16/blue_link_nav.gif"), null)); //$NON-NLS-1$
                }
            } 
            else if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge".equals(edgeType.getId())) {
                // Invocation edges reuse item-style icons: the command button for action
                // invocation items, and the faces link icon for both request link and row action
                // items.
                if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(itemType.getId())) {
                    return getImage(FileLocator.find(FacesUIPlugin.getDefault()
                        .getBundle(), new Path("icons/elcl16/facescmdbutt_obj.gif"), null)); //$NON-NLS-1$
                }
                else if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(itemType.getId())) {
                    return getImage(FileLocator.find(FacesUIPlugin.getDefault()
                        .getBundle(), new Path("icons/obj16/jsflink_obj.gif"), null)); //$NON-NLS-1$
                }
                else if ("com.ibm.etools.model2.diagram.faces.FacesRowActionItem".equals(itemType.getId())) {
                	return getImage(FileLocator.find(FacesUIPlugin.getDefault()
                			.getBundle(), new Path("icons/obj16/jsflink_obj.gif"), null)); //$NON-NLS-1$
                }
            }
        }

        // Unmatched edge and item combinations, and non-edge elements, fall back to the superclass
        // icon.
        return super.getIcon(elementAdapter, flags);

    }

    /**
     * Returns null when the resource matches none of the cases below or offers no ILink adapter.
     */
    public Image getIconForResourceDescriptor(ResourceDescriptor desc) {
    	
    	Object o = desc.getResource();
    	
    	// A faces configuration resource gets the workbench icon of its workspace file; when
    	// getFile finds no file, no image is returned.
    	if (o instanceof IFacesConfigResource) {
    		IFile fc = WorkspaceSynchronizer.getFile(((Resource)o));
    		if (fc != null)
    			return getProvider().getImage(fc);
    	}
    	else if (o instanceof SubItem) {
    		SubItem s = (SubItem)o;
    		ILink link = (ILink)s.getAdapter(ILink.class);
    		if (link != null)
    			return getImage(FileLocator.find(FacesUIPlugin.getDefault()
    				.getBundle(), new Path("icons/elcl16/facesoutcome_co.gif"), null));
    	}
    	else if (o instanceof NodeItem) {
    		NodeItem n = (NodeItem)o;
    		
    		// Request link items with a link get the faces link icon. Every other node item with
    		// an ILink gets the command button icon, whatever its type.
    		if (n.getType().equals("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem")) {
        		ILink link = (ILink)n.getAdapter(ILink.class);
        		if (link!=null)
        			return getImage(FileLocator.find(FacesUIPlugin.getDefault()
        					.getBundle(), new Path("icons/obj16/jsflink_obj.gif"), null));
    		}
    		else {
    			ILink link = (ILink)n.getAdapter(ILink.class);
        		if (link!=null)
        			return getImage(FileLocator.find(FacesUIPlugin.getDefault()
        					.getBundle(), new Path("icons/elcl16/facescmdbutt_obj.gif"), null));
    		}
    	}
    	return null;
    }

    public WorkbenchLabelProvider getProvider() {
        // The label provider is created only once and then shared by all faces configuration
        // resource lookups.
        if (provider == null) {
            provider = new WorkbenchLabelProvider();
        }
        return provider;
    }
}
