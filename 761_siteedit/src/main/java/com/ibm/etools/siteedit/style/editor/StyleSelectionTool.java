/*
 * Customises selection in the style editor: dragging is ignored, arrow keys step the selection
 * through a fixed cyclic order of style component names, and mouse clicks run the preferences
 * action. A single click runs the action only while the active StyleEditorPart already has its
 * attributes dialog open. A double click runs it only while no dialog is open, so the two never
 * act in the same state. Key navigation finds the enclosing theme edit part, gathers its children
 * plus those of navigation parts, and selects the one whose display name is the neighbour in the
 * layout array.
 */
package com.ibm.etools.siteedit.style.editor;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.tools.SelectionTool;
import com.ibm.etools.gef.ui.actions.ActionRegistry;
import com.ibm.etools.siteedit.style.commands.PreferencesCommand;
import com.ibm.etools.siteedit.style.edit.PropEditPart;
import com.ibm.etools.siteedit.style.figures.PropFigure;
import com.ibm.etools.siteedit.style.model.NavigationModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.siteedit.style.model.ThemeModel;
import com.ibm.etools.siteedit.style.util.StyleAttributesDialog;
import com.ibm.etools.siteedit.style.util.StyleUtility;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class StyleSelectionTool extends SelectionTool {
			
	private PreferencesCommand cmd = null;
		
				// order in which the arrow keys move between style components
				private static final String[] layout = {
					"Top Bar", "Logo", "Button (highlighted)", "Button (normal)", "Side Bar", "Button (highlighted left)", "Button (normal left)", "Content Area",
					"H1", "H2", "H3", "H4", "H5", "H6", "Text", "Link", "Visited Link", "Hover", "List", "Sitemap", "Table", "Horizontal rule", 
					"Bottom Bar", "Button (highlighted bottom)", "Button (normal bottom)"
				};
	
		private StyleAttributesDialog dlg;
	
		/**
		 * Set in mouseUp from the clicked part when it is a PropEditPart.
		 */
		private IProject project;
		
	   	/**
	   	 * This empty override replaces the base tool's drag handling.
	   	 */
	   	public void mouseDrag(MouseEvent me, EditPartViewer viewer){}
        
	   	/**
	   	 * The base implementation is not called, and true is returned for every key. Backspace and
	   	 * all non-arrow keys are handled as no-ops.
	   	 */
	   	protected boolean handleKeyDown(KeyEvent e) {
	   			switch (e.keyCode) {
	   				case SWT.ARROW_UP: case SWT.ARROW_DOWN:
	   				case SWT.ARROW_LEFT: case SWT.ARROW_RIGHT:
	   					processMoveKey(e.keyCode);
	   					break;
	   				case '\b':
	   					break;
	   			}
	   		return true;
			}
	
		public void mouseUp(MouseEvent me, EditPartViewer viewer){
			// Base selection handling runs first, so the clicked part is already selected when it
			// is read below.
			super.mouseUp(me, viewer);
			IWorkbench workbench = PlatformUI.getWorkbench();
			IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
			IWorkbenchPage workBenchPage = workbenchWindow.getActivePage();
			IEditorPart activeEditor = workBenchPage.getActiveEditor();
			if(activeEditor instanceof StyleEditorPart){
				// only react while the attributes dialog is open
				StyleAttributesDialog dialog = ((StyleEditorPart) activeEditor).getDialog();
				// With no dialog open a single click does nothing, and a double click opens the
				// action instead.
				if(dialog==null)return;
				
				Display display = Display.getCurrent();
				if(display == null)display = Display.getDefault();
				
				List li = viewer.getSelectedEditParts();
				EditPart ep=null;
				// Only the first selected part is considered.
				Object selected = li.get(0);
				if(selected == null){
					return;
				}else if(selected instanceof EditPart){
					ep = (EditPart)selected;
				}else{
					return;
				}
				
				Object obj = ep.getModel();
				// Clicking a part whose model is the theme itself does nothing.
				if(obj instanceof ThemeModel){
					return;
				}
				
				if(ep instanceof PropEditPart)project = ((PropEditPart)ep).getProject();
				
				if(activeEditor instanceof StyleEditorPart){
					ActionRegistry registry = ((StyleEditorPart)activeEditor).getActionRegistry();
					IAction action = registry.getAction("edit.preferences"); //$NON-NLS-1$
			 		boolean enabled = action.isEnabled();
			 		// The action runs only while it is enabled.
			 		if(enabled){
			 			action.run();
			 			return ;
					}
			 	}				 			
			}
			 	
		}

	   	/**
	   	 * Acts only when exactly one edit part is selected and its model is a StyleComponent. Up
	   	 * and Left select the previous name in layout, and Down and Right select the next,
	   	 * wrapping at both ends. For example, Down on "Hover" selects "List", and Up on "Top Bar"
	   	 * wraps to "Button (normal bottom)".
	   	 */
	   	protected void processMoveKey(int keycode) {
	       	EditPartViewer viewer = (EditPartViewer) getCurrentViewer();
	       	if(viewer == null)return;
	       	
	       	List li = viewer.getSelectedEditParts();
	       	if(li.size()!=1)return;
	       	
	       	EditPart ep=null;
	       	Object selected = li.get(0);
			if(selected == null){
				return;
			}else if(selected instanceof EditPart){
				ep = (EditPart)selected;
			}else{
				return;
			}
	       	
	       	EditPart targetEP=null;
	       	
	       	Object obj = ep.getModel();
	       	if(obj instanceof StyleComponent){
	       		String dname = StyleUtility.getDisplayname(obj);
	       		String targetDname = null;
	   			// This first lookup only checks that the name appears in layout, so a component
	   			// with an unlisted name ends navigation here. The actual target is recomputed for
	   			// each direction below.
	   			for(int i = 0;i < layout.length; i++){
	   				if(layout[i].equals(dname)){
	   					if(i==0){
	   						targetDname = layout[layout.length-1];
	   					}else{
		   					targetDname = layout[i-1];
	   					}
		       		}
		       	}
		       	if(targetDname == null)return;
		       	
	       		switch (keycode) {
		   			case SWT.ARROW_UP: case SWT.ARROW_LEFT:
		   				EditPart parent = ep.getParent();
		   				if(parent == null)return;

		   				// walk up to the theme edit part
		   				EditPart parentparent = parent;
			   			// Climbs until it reaches a part whose model is a ThemeModel. If no such
			   			// ancestor exists, nothing is selected.
			   			while(!(parentparent.getModel() instanceof ThemeModel)){
			   				parentparent = parentparent.getParent();
			   				if(parentparent == null)return;
			   			}
		   				
			   			List allChildren = parentparent.getChildren();
			   			
			   			// for navigation
			   			for(int j = 0;j < allChildren.size();j++){
			   				EditPart edit = (EditPart)allChildren.get(j);
			       			if(edit.getModel() instanceof NavigationModel){
				       			List children = edit.getChildren();
				       			for(int k = 0;k < children.size();k++){
				       				allChildren.add(children.get(k));
				       			}
			       			}
			       		}

		   				String epdname = StyleUtility.getDisplayname((StyleComponent)obj);
		       	    	String targetepdname = null;
		       			// Takes the previous name, wrapping from the first entry to the last.
		       			for(int i = 0;i < layout.length; i++){
		       				if(epdname.equals(layout[i])){
		       					if(i==0){
				   					targetepdname = layout[layout.length-1];
		       					}else{
			       					targetepdname = layout[i-1];
		       					}
		       				}
		       			}
		       	       	if(targetepdname == null)return;
			   			
			   			// The first part whose display name matches is selected. If none matches,
			   			// the current selection is left as it is.
			   			for(int i = 0;i < allChildren.size(); i++){
			       			EditPart temp = (EditPart)allChildren.get(i);
							Object attrs = temp.getModel();
							
		       				if(targetepdname.equals(StyleUtility.getDisplayname((StyleComponent)attrs))){
		       					// found
		       					targetEP = temp;
								break;
							}
		       			}
		       			
	   					if(targetEP!=null)viewer.select(targetEP);

		       			return;
		   			case SWT.ARROW_DOWN: case SWT.ARROW_RIGHT:
						parent = ep.getParent();
		   				if(parent == null)return;

		   				// walk up to the theme edit part
		   				parentparent = parent;
			   			while(!(parentparent.getModel() instanceof ThemeModel)){
			   				parentparent = parentparent.getParent();
			   				if(parentparent == null)return;
			   			}
		   				
			   			allChildren = parentparent.getChildren();
			   			
			   			// for navigation
			   			for(int j = 0;j < allChildren.size();j++){
			   				EditPart edit = (EditPart)allChildren.get(j);
			       			if(edit.getModel() instanceof NavigationModel){
				       			List children = edit.getChildren();
				       			for(int k = 0;k < children.size();k++){
				       				allChildren.add(children.get(k));
				       			}
			       			}
			       		}

		   				epdname = StyleUtility.getDisplayname((StyleComponent)ep.getModel());
		       	    	targetepdname = null;
		       			// Takes the next name, wrapping from the last entry to the first.
		       			for(int i = 0;i < layout.length; i++){
		       				if(epdname.equals(layout[i])){
		       					if(i==layout.length-1){
				   					targetepdname = layout[0];
		       					}else{
			       					targetepdname = layout[i+1];
		       					}
		       				}
		       			}
		       	       	if(targetepdname == null)return;
			   			
			   			for(int i = 0;i < allChildren.size(); i++){
			       			EditPart temp = (EditPart)allChildren.get(i);
							Object attrs = temp.getModel();

		       				if(targetepdname.equals(StyleUtility.getDisplayname((StyleComponent)attrs))){
		       					// found
		       					targetEP = temp;
								break;
							}
		       			}
		       			
	   					if(targetEP!=null)viewer.select(targetEP);

						return;
		   			default:
		   				return;
	   			}
	       	}
	   	}
	
		/**
		 * Appends every descendant of the given part in depth-first pre-order. A null child list
		 * ends that branch.
		 */
		protected void getAllChildren(EditPart edit, List allChildren){
			List children = (List)edit.getChildren();
			if(children==null)return;
			
	   		for (int i = 0; i < children.size(); i++) {
	   			EditPart temp = (EditPart)children.get(i);
				allChildren.add(temp);
	   			getAllChildren(temp,allChildren);
	    	} 
		}

		/**
		 * Unlike mouseUp, this does not call the base class first, and it acts only when the
		 * attributes dialog is closed.
		 */
		public void mouseDoubleClick(MouseEvent me, EditPartViewer viewer) {
			IWorkbench workbench = PlatformUI.getWorkbench();
			IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
			IWorkbenchPage workBenchPage = workbenchWindow.getActivePage();
			IEditorPart activeEditor = workBenchPage.getActiveEditor();
			if(activeEditor instanceof StyleEditorPart){
				StyleAttributesDialog dialog = ((StyleEditorPart) activeEditor).getDialog();
				if(dialog!=null)return;
				ActionRegistry registry = ((StyleEditorPart)activeEditor).getActionRegistry();
				IAction action = registry.getAction("edit.preferences"); //$NON-NLS-1$
				
			 	boolean enabled = action.isEnabled();
			 	if(enabled){
			 		action.run();
			 		return;
				}
		 	}				 			

		}
	   	/**
	   	 * Returns the selected figure reported by the active StyleEditorPart, or null when a
	   	 * different kind of editor is active.
	   	 */
	   	public PropFigure getFigure(){
			IWorkbench workbench = PlatformUI.getWorkbench();
			IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
			IWorkbenchPage workBenchPage = workbenchWindow.getActivePage();
			IEditorPart activeEditor = workBenchPage.getActiveEditor();

			if(activeEditor instanceof StyleEditorPart){
				return ((StyleEditorPart)activeEditor).findSelectedFigure();
			}
	   		return null;
	   	}
}
