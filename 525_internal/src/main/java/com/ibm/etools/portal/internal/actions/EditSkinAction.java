/*
 * Defines an editor action that opens the skin JSP belonging to the current selection in the
 * active portal designer. validateSelection resolves a skin from the selected element, reads its
 * "resourceroot" parameter, finds the skin JSP through a ResourceFinder on the project's virtual
 * component, and records that file's absolute path with setEditFilePath before handing over to the
 * inherited validation.
 */
package com.ibm.etools.portal.internal.actions;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.editor.PortalDesigner;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.project.ResourceFinder;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class EditSkinAction extends EditFileAction {



	/**
	 * Constructor for EditSkinAction.
	 */
	protected EditSkinAction() {
		setId("editskin"); //$NON-NLS-1$
		setActionDefinitionId(this.getClass().getName());
		setDescription(Messages._UI_EditSkinAction_0); 
		setText(Messages._UI_EditSkinAction_1);
		setToolTipText(Messages._UI_EditSkinAction_2); 
		setImageDescriptor(PortalEditorPlugin.getDefault().getImageDescriptor("elcl16/editskin_menu")); //$NON-NLS-1$
	}

	protected boolean validateSelection() {		
		PortalDesigner pd = ActionUtil.getActivePortalDesigner();
		if(pd == null)
			return false;
		ApplicationElement skin = null;
		EObject eSelection = getSelection();
		// A selected Window yields the skin assigned to it in the portal topology; any other
		// selection counts only if it is an application element of skin type.
		if(eSelection instanceof Window){
			skin = TopologyModelUtil.getSkinForWindow(TopologyModelUtil.getIbmPortalTopology(eSelection),  (Window) eSelection);
		}else if((eSelection instanceof ApplicationElement) && ApplicationElementType.SKIN_LITERAL.equals(((ApplicationElement)eSelection).getType())){
			skin = (ApplicationElement) eSelection;
		}
		if(skin!=null){
			// Without a virtual component no resource search is possible, so the action is
			// disabled.
			IVirtualComponent activeComponent = ComponentCore.createComponent(ProjectUtilities.getProject(eSelection));
			if(activeComponent==null)
				return false;
			ResourceFinder finder = new ResourceFinder(activeComponent);
			String skinRoot = ModelUtil.getParameter(skin, "resourceroot"); //$NON-NLS-1$
			if(skinRoot!=null){
				Iterator itr = finder.getSearchPathListInSkin(skinRoot).iterator();	
				while(itr.hasNext()){
					IFolder folder = (IFolder) itr.next();
					if(!folder.exists())
						break;
				}
				
				IFile skinFile = finder.findSkinJSP(skinRoot);
				if(skinFile!=null){
					// The absolute path joins the project location with the file's
					// project-relative path, e.g. /ws/p plus skins/a/Default.jsp gives
					// /ws/p/skins/a/Default.jsp.
					IPath path =skinFile.getProject().getLocation();
					path = path.append(skinFile.getProjectRelativePath());
					setEditFilePath(path.toString());
					return super.validateSelection();
				}		
			}
		}
		// Reached when no skin, no resource root or no skin JSP is found.
		return false;
	}
	

}
