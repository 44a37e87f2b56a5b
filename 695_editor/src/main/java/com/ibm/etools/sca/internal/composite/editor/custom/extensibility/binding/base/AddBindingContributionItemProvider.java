package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.IBindingUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.reader.SCABindingUIExtensibilityElementDescriptor;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.reader.SCABindingUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.sheet.SCABaseBindingPropertySection;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ISection;

/**
 * Contributes Bindings items to the pop-up menu
 * 
 */
public class AddBindingContributionItemProvider extends
		AbstractContributionItemProvider {

	/**
	 * Only requests for this menu id are served. Every other id returns null.
	 */
	private static final String POPUP_MENU_ID = "addBindingPopupMenu"; //$NON-NLS-1$

	protected IMenuManager createMenuManager(String menuId,
			IWorkbenchPartDescriptor partDescriptor) {
		if (POPUP_MENU_ID.equals(menuId)) {

			MenuManager manager = new MenuManager(Messages.ADD_BINDING);

			// to determine which bindings are allowed, we need to determine the
			// selected component
			EditPart selectedEditPart = ScaUtil.getSelectedEditPart();
			// get the EMF component model object
			EObject eObject = ScaUtil.getSCAEMFObject(selectedEditPart);

			// need active part for part descriptor:
			IWorkbenchPage partPage = partDescriptor.getPartPage();
			// The active part is handed to each binding action as its workbench context.
			IWorkbenchPart activePart = partPage.getActivePart();

			// use the registry to find all supported bindings
			AssemblyDiagramEditorPlugin instance = AssemblyDiagramEditorPlugin
					.getInstance();

			SCABindingUIExtensibilityElementFactoryRegistry bindingsRegistry = instance
					.getSCABindingUIExtensibilityElementProviderRegistry();
			List<SCABindingUIExtensibilityElementDescriptor> descriptors = bindingsRegistry.getExtensibilityElementUIProviders();
			
			// get the bindings (PORTS in GMF land) already on the component
			List<?> bindings = ScaUtil.getBindings(eObject);
			
			// determine allowed bindings relative to the model object context
			List<SCABindingUIExtensibilityElementDescriptor> filteredBindingDescriptors =
				ScaUtil.getFilteredBindingProviders(descriptors, bindings, eObject);

			// create a menu action for each binding
			List<SCABaseAction> disabledActions = new ArrayList<SCABaseAction>();
			// Every registered binding gets a menu entry. Those not in the filtered list stay
			// visible but are disabled.
			for (SCABindingUIExtensibilityElementDescriptor descriptor : descriptors) {

				IBindingUIProvider provider = descriptor.getUIProvider();

				SCABaseAction bindingAction = provider.getBindingAction(activePart,
						eObject);
				// Once the action has run, the property view is switched to the Bindings tab for
				// this provider.
				bindingAction.setExecuteAfterRun(new BindingRunnable(provider));

				// enable or disable the action
				if (!filteredBindingDescriptors.contains(descriptor)) {
					// Disabled actions are held back so that all enabled entries come first in the
					// menu.
					bindingAction.setEnablementState(false);
					disabledActions.add(bindingAction);
				} else {
					manager.add(bindingAction);
				}
			}
			
			// disabled actions come after the enabled ones
			for (SCABaseAction bindingAction : disabledActions) {
				manager.add(bindingAction);
			}

			return manager;

		}
		return null;
	}

	// Use a runnable to set the property sheet tab to the Bindings tab and
	// select the
	// object before the property view updates...
	private class BindingRunnable implements Runnable {
		
		private IBindingUIProvider provider;
		
		public BindingRunnable(IBindingUIProvider provider) {
			this.provider = provider;
		}

		/**
		 * Runs after the binding action, so the section selects the matching binding once the tab
		 * has changed.
		 */
		public void run() {
			// constant convention for property tab
			ISection[] sections = ScaUtil
					.setPropertyTab("property.tab.binding");

			// refresh this section:
			for (ISection section : sections) {
				// Only binding sections are told which provider to select, and other sections are
				// left untouched.
				if (section instanceof SCABaseBindingPropertySection) {
					SCABaseBindingPropertySection bindingSection = (SCABaseBindingPropertySection) section;
					bindingSection.setSelectionForBindingProvider(provider);
				}
			}
		}
	}
}
