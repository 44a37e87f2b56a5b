/*
 * Builds the "set implementation" popup submenu for the component selected on the assembly
 * diagram. For its own menu id it finds the selected edit part and follows its notation view to
 * the underlying Component. It then asks each registered implementation UI provider for an action
 * bound to that component. Any other menu id goes to the superclass.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IImplementationUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.reader.SCAImplementationUIExtensibilityElementDescriptor;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.reader.SCAImplementationUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class SetImplementationContributionItemProvider extends
		AbstractContributionItemProvider {

	/**
	 * Only requests carrying this id get the implementation submenu.
	 */
	private static final String POPUP_MENU_ID = "setImplementationPopupMenu";

	/**
	 * This method is responsible for contributing additional actions to the
	 * context menu of a model element
	 */
	protected IMenuManager createMenuManager(String menuID,
			IWorkbenchPartDescriptor descriptor) {
		// If this isn't our menu ID, defer to the super class
		if (!POPUP_MENU_ID.equals(menuID)) {
			return super.createMenuManager(menuID, descriptor);
		}

		// We're interested in the menu ID, create a menu manager
		MenuManager menuManager = new MenuManager(Messages.SET_IMPLEMENTATION_LABEL);

		// Resolve the component behind the current selection
		Object part = ScaUtil.getSelectedNodeEditPart();
		if (part == null) {
			// Fallback used when no node edit part is selected.
			part = ScaUtil.getSelectedEditPart();
		}
		// The casts here and below expect the edit part's model to be a View whose semantic
		// element is a Component.
		Object editPartModel = ((EditPart) part).getModel();
		Object model = ((View) editPartModel).getElement();
		Component mModel = (Component) model;
		
		AssemblyDiagramEditorPlugin plugin = AssemblyDiagramEditorPlugin.getInstance();
		
		final SCAImplementationUIExtensibilityElementFactoryRegistry registry = plugin.getSCAImplementationUIExtensibilityElementProviderRegistry();
		List<SCAImplementationUIExtensibilityElementDescriptor> descriptorList = registry.getExtensibilityElementUIProviders();
		
		// Actions appear in the registry's list order. For example, three descriptors where one
		// has no UI provider and another returns a null action yield a single menu entry.
		for (SCAImplementationUIExtensibilityElementDescriptor implementationDescriptor : descriptorList) {
			IImplementationUIProvider uiProvider = implementationDescriptor.getUIProvider();
			if (uiProvider == null) {
				continue;
			}
			Action action = uiProvider.getAddAndSetImplementationAction(mModel);
			if (action != null) {
				menuManager.add(action);
			} 
		}

		// The submenu has no actions when no provider contributes one.
		return menuManager;
	}
}
