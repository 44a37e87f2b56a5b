/*
 * Decides how the page designer reacts when page data nodes are dragged onto a tag.
 * getDropTargetConfig chooses a target configuration or returns null. getDropHint supplies the
 * icon and message shown while hovering. getDropActionConfig shows an error dialog when the drop
 * is rejected. All three sort the dragged nodes by data category, testing "Server Side" before
 * "Client Side", and test the target DOM node with the ODC and JSF tag helpers. No state is kept
 * between calls beyond the static icons and the dialog title.
 */
package com.ibm.etools.jsf.client.pagedata.dnd;

import com.ibm.etools.jsf.client.ODCBFToolsPlugin;
import com.ibm.etools.jsf.client.ODCToolsPlugin;
import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.ODCPDErrHandler;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropActionConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropHint;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetDescription;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropActionMediator;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropColleague;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Node;

public class ODCDropActionMediator implements IDropActionMediator {

	public static final Image WARNING_IMAGE = ODCToolsPlugin.getDefault().getImage("warning"); //$NON-NLS-1$
	/**
	 * Icons are loaded once, when the class initializes; NOOP_IMAGE is the icon on every hint this
	 * class returns.
	 */
	public static final Image NOOP_IMAGE = ODCBFToolsPlugin.getDefault().getImage("obj16/noop"); //$NON-NLS-1$
	
	private static final String TITLE_ERR_DIALOG = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebRegionCodeGenContrib.Error_2"); //$NON-NLS-1$

	
	/**
	 * Returns one of three results. It gives null when the drop needs no special handling. It
	 * gives config code 3 when client data targets a non-JSF tag or a JSF container. It gives
	 * config code 2, wrapping the target range, when the drop is denied. Server data is denied
	 * only on an ODC tag that is not a JSF container. Nodes with neither category yield null.
	 */
	public DropTargetConfig getDropTargetConfig(IDropColleague colleague, IPageDataNode[] objects, DropTargetDescription targetInfo) {
		boolean deny = false;
		
		Node targetNode = targetInfo.getTargetNode();
		
		if ( containsServerData (objects)) {
			if (ODCTagUtil.isODCTag(targetNode) && !ODCTagUtil.isJSFContainer(targetNode) ) {
				deny = true;
			}
		} else if (containsClientData(objects)) {
			if (!JsfComponentUtil.isJsfTag(targetNode) || ODCTagUtil.isJSFContainer(targetNode)) {
				return new DropTargetConfig((short) 3, null);					
			} 
			// check binding tag
			if (ODCTagUtil.isODCListBindingTag(targetNode) ) {
				// objects is non-empty here because containsClientData found a client node; only
				// the first node is inspected, and one without children is denied on a list
				// binding tag.
				if ( !objects[0].hasChildren() ) {	//it could be string array
																		
					deny = true;
				} else { // check it is array type or not
					Class key = IBindingAttribute.ADAPTER_KEY;
					IBindingAttribute ba = (IBindingAttribute) (objects[0]).getAdapter(key);
					// With no binding attribute adapter, the array check is skipped and the drop
					// is not denied by this step.
					if (ba != null) {
						if (!ba.isArrayType(objects[0]) ) {
							deny = true;
						}
					} 
					
				}	
			}
			
			// check for valid binding
			if ( !ODCTagUtil.isODCTag(targetNode) && !ODCTagUtil.canClientBinding(targetNode)) {
				deny = true;
			}
		}
		
		if (deny) {
			DropTargetObject dd = new DropTargetObject(targetInfo.getRange() );
			return new DropTargetConfig((short) 2, dd);
		}
		return null;
	}

	/**
	 * Server data always gets the "only client data" hint. An eligible client-binding target gets
	 * null unless it is a list binding tag whose first node has no children or is not an array
	 * type. Any other target gets the "can't bind" hint.
	 */
	public DropHint getDropHint(IDropColleague colleague, IPageDataNode[] objects, DropTargetDescription targetInfo, short location) {
		String message = null;
		Node targetNode = targetInfo.getTargetNode();
		if(containsServerData(objects)) {
			message = ResourceHandler.getString("_UI_ODC_TOOLS_ODCDropActionMediator.Only_client_data_can_bind_to_Faces_Client_components._1");    //$NON-NLS-1$
			return new DropHint(NOOP_IMAGE, message);
		}
		else if(JsfComponentUtil.isJsfTag(targetNode) && !ODCTagUtil.isJSFContainer(targetNode)
				&& (ODCTagUtil.isODCTag(targetNode) || ODCTagUtil.canClientBinding(targetNode))) {
			// With no colleague, or an empty node array, an eligible target gets no hint.
			if(colleague != null) {
				if(objects.length < 1) 
					return null;
				
				Image image = NOOP_IMAGE;
				message = null;
				if (ODCTagUtil.isODCListBindingTag(targetNode)) {
					if (!objects[0].hasChildren()) {	//it could be string array
						//show error					
						message = ResourceHandler.getString("_UI_ODC_TOOLS_PAGEDATA_DROPACTION_DATA_SHOULD_HAVE_CHILDREN._3");					     //$NON-NLS-1$
						return new DropHint(image, message);	
					} else { // Check it is array type or not
						Class key = IBindingAttribute.ADAPTER_KEY;
						IBindingAttribute ba = (IBindingAttribute) (objects[0]).getAdapter(key);
						if (ba != null) {
							if (!ba.isArrayType(objects[0])) {
								message = ResourceHandler.getString("_UI_ODC_TOOLS_ODCDROPACTIONMEDIATOR_Select_an_array_node._1");					     //$NON-NLS-1$
								return new DropHint(image, message);
							}
						} 
					}
				}
				return null;
			}
			return null;
		}
		message = ResourceHandler.getString("_UI_ODC_TOOLS_ODCDropActionMediator.Can__t_bind_client_data_to_this_Faces_component._2");    //$NON-NLS-1$
		return new DropHint(NOOP_IMAGE, message);
	}

	public DropActionConfig getDropActionConfig(IDropColleague colleague, IPageDataNode[] objects, DropTargetDescription targetInfo, short dragOperation) {

		Node targetNode = targetInfo.getTargetNode();

		String tagname = targetNode.getLocalName();

		DropActionConfig ret = new DropActionConfig();
		
		// The shell is fetched first because each rejection path opens a modal error dialog over
		// the active workbench window.
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

		
		// Unlike the other two methods, the target check comes before the category check, so a
		// server node dropped on a non-binding tag reports the can't-bind error.
		if (!ODCTagUtil.canClientBinding(targetNode) && !ODCTagUtil.isODCTag(targetNode)) {
			String errorMsg = ResourceHandler.getString("_UI_ODC_TOOLS_ODCDropActionMediator.Can__t_bind_client_data_to_this_Faces_component._2");
			IStatus errorStatus = new Status(IStatus.ERROR, ODCBFToolsPlugin.getPluginID(), 0, errorMsg, null);
			ErrorDialog.openError(shell, TITLE_ERR_DIALOG, null, errorStatus);
			return ret;			
		}


		if(containsServerData(objects)) {
			String errorMsg = ResourceHandler.getString("_UI_ODC_TOOLS_ODCDropActionMediator.Only_client_data_can_bind_to_Faces_Client_components._1");
			IStatus errorStatus = new Status(IStatus.ERROR, ODCBFToolsPlugin.getPluginID(), 0, errorMsg, null);
			ErrorDialog.openError(shell, TITLE_ERR_DIALOG, null, errorStatus);			
			return ret;
		}


		// check mismatch of binding tag
		if(ODCTagUtil.isODCListBindingTag(targetNode) && !objects[0].hasChildren()) {
			ODCPDErrHandler.showError(shell, tagname, IStatus.ERROR, null);
			return ret;
		}
	
		// Every path returns the same empty DropActionConfig; only the dialog shown differs.
		return ret;
	}

	/**
	 * Returns true as soon as any node's category equals "Server Side", and false for an empty
	 * array. Putting the literal first keeps a null category from throwing.
	 */
	private boolean containsServerData(IPageDataNode[] objects) {
		for(int i=0; i<objects.length; i++) {
			if("Server Side".equals(objects[i].getDataCategory()) )
				return true;
		}
		
		return false;
	}
	
	/**
	 * Same scan for "Client Side". Because callers test server data first, a mixed selection is
	 * treated as server data.
	 */
	private boolean containsClientData(IPageDataNode[] objects) {
		for(int i=0; i<objects.length; i++) {
			if("Client Side".equals(objects[i].getDataCategory()) )
				return true;				
		}
		
		return false;
	
	
	}
}
