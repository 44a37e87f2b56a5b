/*
 * Builds the editor's context menu from one entry, the preferences action. That action is looked
 * up in the action registry, which the editor part supplies as an adapter, and it is added only
 * while it is enabled. The registry's class object is loaded by name on first use and cached in a
 * static field for later calls.
 */
package com.ibm.etools.siteedit.style.editor;

import com.ibm.etools.gef.EditDomain;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.ui.actions.ActionRegistry;
import com.ibm.etools.gef.ui.parts.ContextMenuProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IEditorPart;

public class StyleContextMenuProvider implements ContextMenuProvider{
		
	private IEditorPart editorPart;
	
	/**
	 * Creates a new StyleContextMenuProvider associated with the given editor part.
	 * @param part The editor part supplying the action registry
	 */
	public StyleContextMenuProvider(IEditorPart part){
		this.editorPart = part;
	}
	
	/**
	 * Left empty, and buildContextMenu does not call it or addEditorPartContributions.
	 */
	protected void addEditDomainContributions(IMenuManager menu, EditDomain domain, ActionRegistry registry){
	}
		
	protected void addEditorPartContributions(IMenuManager menu, IEditorPart editorPart, ActionRegistry registry){
	}
	
	/**
	 * Adds the registry's edit.preferences action only if it reports itself enabled, so a disabled
	 * action is left out of the menu entirely.
	 */
	protected void addEditPartViewerContributions(IMenuManager menu, EditPartViewer viewer, ActionRegistry registry){
		IAction action = registry.getAction("edit.preferences"); //$NON-NLS-1$
		boolean enabled = action.isEnabled();
		if(enabled){
			menu.add(action);
		}				
	}
	
	public void buildContextMenu(IMenuManager menu, EditPartViewer viewer){
		// The editor part is cast to IAdaptable and asked for its ActionRegistry adapter, which is
		// then passed to the viewer contributions.
		addEditPartViewerContributions(menu, viewer, 
			(ActionRegistry) ((IAdaptable) getEditorPart()).getAdapter(actionRegistryClass != null ? actionRegistryClass : (actionRegistryClass = loadClass("com.ibm.etools.gef.ui.actions.ActionRegistry"))));
	}
	
	/**
	 * Returns the editor part.
	 * @return The editor part
	 */
	public IEditorPart getEditorPart() {
		return editorPart;
	}
	private static Class actionRegistryClass;
	
 /**
  * A missing class is rethrown as NoClassDefFoundError, so callers see an error rather than a
  * checked exception.
  */
 static Class loadClass(String classname) {
  try {
   return Class.forName(classname);
  } catch (ClassNotFoundException exc) {
   throw new NoClassDefFoundError(exc.getMessage());
  }
 }	
}
