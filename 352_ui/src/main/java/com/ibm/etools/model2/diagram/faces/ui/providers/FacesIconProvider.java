/*
 * Supplies icons for Faces diagram elements along three routes. Resource descriptors get an icon
 * chosen by the runtime type of the wrapped resource. Edge-item connections get one chosen by
 * their edge and item type ids. A map from element type id to icon URL, varied by size and
 * realized flags, serves the inherited lookup. Bundled icons are located in this plugin with
 * FileLocator.find and turned into images by the inherited getImage. Workspace files get their
 * workbench icon from a shared WorkbenchLabelProvider.
 */
package com.ibm.etools.model2.diagram.faces.ui.providers;

import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.ui.internal.adapters.EdgeItemConnectionAdapter;
import com.ibm.etools.diagram.ui.internal.providers.AbstractIconProvider;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.jsf.facesconfig.util.IFacesConfigResource;
import com.ibm.etools.model2.diagram.faces.ui.FacesUIPlugin;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;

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
	 * One label provider kept for the provider's lifetime, used to get workspace file icons for
	 * config files and link parents.
	 */
	private WorkbenchLabelProvider provider = new WorkbenchLabelProvider();

	/**
	 * Checks the resource's type in a fixed order, and the first matching branch wins. A resource
	 * matching several of these types therefore gets the icon of the earliest branch.
	 */
	public Image getIconForResourceDescriptor(ResourceDescriptor resourceDescriptor) {
		Object resource = resourceDescriptor.getResource();
		// Faces config resources show the icon of their backing workspace file; a resource with no
		// file falls through to null.
		if (resource instanceof IFacesConfigResource) {
			IFile file = WorkspaceSynchronizer.getFile((Resource)resource);
			if (file != null) {
				return provider.getImage(file);			
			}
		} else if (resource instanceof NavigationCaseHandle) {
			return getImage(FileLocator.find(FacesUIPlugin.getDefault().getBundle(),
				new Path(ICON_FACES_OUTCOME ), null));
		} else if (resource instanceof LinkToFacesActionHandle) {
			LinkToFacesActionHandle typed = (LinkToFacesActionHandle)resource;
			// A link shows the icon of the file that contains it, and only when its parent is a
			// FileHandle with a file.
			if (typed.getParent() instanceof FileHandle) {
				IFile file = ((FileHandle)typed.getParent()).getFile();
				if (file != null) {
					return provider.getImage(file);			
				}
			}			
		} else if (resource instanceof FacesActionHandle) {
			return getImage(FileLocator.find(FacesUIPlugin.getDefault().getBundle(),
				new Path( ICON_FACES_GEAR), null));
		} else if (resource instanceof SubItem) {
			SubItem typed = (SubItem)resource;
			// A sub-item gets the outcome icon only if it adapts to a navigation case; other
			// sub-items get no icon.
			NavigationCaseHandle navigationCaseHandle = (NavigationCaseHandle)typed.getAdapter(NavigationCaseHandle.class);
			if (navigationCaseHandle != null) {
				return getImage(FileLocator.find(FacesUIPlugin.getDefault().getBundle(),
					new Path(ICON_FACES_OUTCOME ), null));
			}
		} else if (resource instanceof NodeItem) {
			NodeItem typed = (NodeItem)resource;
			// Node items adapting to a link handle get the blue link icon when their type is the
			// request-link item, and the command-button icon for any other type.
			if (typed.getType().equals("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem")) {
				LinkToFacesActionHandle linkToFacesActionHandle = (LinkToFacesActionHandle)typed.getAdapter(LinkToFacesActionHandle.class);
				if (linkToFacesActionHandle != null) {
					return getImage(FileLocator.find(FacesUIPlugin.getDefault().getBundle(),
						new Path(ICON_JSPBLUE_LINK_OBJ ), null));
				}
			} else {
				LinkToFacesActionHandle linkToFacesActionHandle = (LinkToFacesActionHandle)typed.getAdapter(LinkToFacesActionHandle.class);
				if (linkToFacesActionHandle != null) {
					return getImage(FileLocator.find(FacesUIPlugin.getDefault().getBundle(),
						new Path(ICON_JSPCMD_OBJ ), null));
				}				
			}
		} 		
		// Null when no branch yields an image, for example an unknown resource type or a config
		// resource without a file.
		return null;
	}
	
	/**
	 * For the flags that isGrabby accepts, the superclass decides alone. Otherwise, edge-item
	 * connections whose edge and item type pair is listed below get a specific bundled icon. Every
	 * other case, including an unmatched pair, falls back to the superclass.
	 */
	public Image getIcon(IAdaptable hint, int flags) {
		if (isGrabby(flags)) {
			return super.getIcon(hint, flags);
		}
		
		EdgeItemConnectionAdapter edgeItemConnection = (EdgeItemConnectionAdapter)hint.getAdapter(EdgeItemConnectionAdapter.class);
		if (edgeItemConnection != null) {
			
			IElementType edgeType = edgeItemConnection.getEdgeType();
			IElementType itemType = edgeItemConnection.getItemType();
			
			// For example, a page navigation edge from an action invocation item draws the
			// button-navigation icon, while an action invocation edge from the same item draws the
			// command-button icon.
			if ("com.ibm.etools.model2.diagram.faces.PageNavigationEdge".equals(edgeType.getId())) {
				if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(itemType.getId())) {
					return getImage(FileLocator.find(FacesUIPlugin.getDefault().getBundle(),
						new Path(ICON_JSP_NAVIGATION ), null));
				} else if ("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem".equals(itemType.getId())) {
					return getImage(FileLocator.find(FacesUIPlugin.getDefault().getBundle(),
						new Path(ICON_FACES_OUTCOME ), null));
				} else if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(itemType.getId())) {
					return getImage(FileLocator.find(FacesUIPlugin.getDefault().getBundle(),
						new Path(ICON_JSP_LINK_NAVIGATION ), null));
	            }
			} else if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge".equals(edgeType.getId())) {
				if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(itemType.getId())) {
					return getImage(FileLocator.find(FacesUIPlugin.getDefault().getBundle(),
						new Path(ICON_JSPCMD_OBJ ), null));
				} else if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(itemType.getId())) {
					return getImage(FileLocator.find(FacesUIPlugin.getDefault().getBundle(),
						new Path(ICON_JSPBLUE_LINK_OBJ ), null));
				}
			}
		}
		return super.getIcon(hint, flags);
	}
	
	/**
	 * Icon paths are relative to this plugin bundle's root and are resolved with FileLocator.find
	 * each time they are used.
	 */
	private static final String ICON_FACES_GEAR = "icons/obj16/jsfgear_obj.gif";
	private static final String ICON_JSPCMD_OBJ = "icons/elcl16/facescmdbutt_obj.gif";
	private static final String ICON_FACES_OUTCOME = "icons/elcl16/facesoutcome_co.gif";
	private static final String ICON_JSPBLUE_LINK_OBJ = "icons/obj16/jsflink_obj.gif";
	private static final String ICON_JSP_NAVIGATION = "icons/dgm/buttonnav_obj.gif";
	private static final String ICON_JSP_LINK_NAVIGATION = "icons/obj16/blue_link_nav.gif";
	private static final String ICON_FACES_FROM_SOURCE = "icons/obj16/fromsource_obj.gif";
	private static final String ICON_FACES_AVIALABLE_OUTCOMES = "icons/dgm/avloutcome_obj16.gif";

	
	/**
	 * Builds a new map on each call. The default entries come first, then size-specific puts
	 * replace some of them, so a later put for the same id wins. FileLocator.find returns null for
	 * a path it cannot find, which leaves a null URL under that id.
	 */
	protected Map getElementIdToIconURL(int flags) {
		
		Map elementIdToIconURL = new HashMap();
		elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesActionNode",
				FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path(ICON_FACES_GEAR), null));
		elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem", 
				FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path(ICON_JSPCMD_OBJ), null));
		elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem", 
				FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path(ICON_FACES_OUTCOME), null));
		elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem", 
				FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path(ICON_JSPBLUE_LINK_OBJ ), null));
    	elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem", 
    			FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path(ICON_FACES_OUTCOME), null));
    	elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem", 
    			FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path(ICON_FACES_FROM_SOURCE), null));
    	elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem", 
    			FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path(ICON_FACES_AVIALABLE_OUTCOMES), null));		
		// The action outcome edge reuses the gear icon of the action node, and the invocation edge
		// reuses the command-button icon of the invocation item.
		elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeEdge",
				FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path(ICON_FACES_GEAR), null));	
		elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge",
				FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path(ICON_JSPCMD_OBJ), null));		
		
		
		// At 10x10 the six item entries switch to the icons/dgm variants. For example,
		// FacesActionInvocationItem maps to icons/dgm/facescmdbutt_obj.gif instead of the elcl16
		// button icon, while node and edge entries keep their defaults.
		if (is10x10(flags)) {		
			elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem", 
					FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path("icons/dgm/facescmdbutt_obj.gif"), null));
			elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem", 
					FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path("icons/dgm/facesoutcome_obj.gif"), null));
	    	elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem", 
	    			FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path("icons/dgm/facesoutcome_obj.gif"), null));
	    	elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem", 
	    			FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path("icons/dgm/fromsource_obj.gif"), null));
	    	elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem", 
	    			FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path("icons/dgm/avloutcome_obj10.gif"), null));		
			elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem", 
					FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path("icons/dgm/jsflink_obj10.gif"), null));
			
		} else if (is24x24(flags)) {
			if (isRealized(flags)) {
				elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesActionNode",
						FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path("icons/dgm/jsfgear_obj.gif"), null));				
			} else {
				elementIdToIconURL.put("com.ibm.etools.model2.diagram.faces.FacesActionNode",
						FileLocator.find(FacesUIPlugin.getDefault().getBundle(), new Path("icons/dgm/jsfgear_unreal.gif"), null));					
			}
		}
			
		return elementIdToIconURL;
	}

}
