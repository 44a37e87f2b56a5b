/*
 * Builds the Links menu afresh each time the workbench asks for its items. getContributionItems
 * checks the active part and an existing reference manager, and yields nothing when either is
 * missing or the manager is suspended. Otherwise it returns one root menu with three submenus. The
 * incoming and outgoing submenus each hold workspace and project items plus one radio item per
 * recent working set, and all of them run the same show-references command with "direction" and
 * "scope" parameters. The convert submenu runs a second command whose "style" parameter is
 * absolute or relative.
 */
package com.ibm.etools.references.web.ui.internal.contributions;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.web.ui.internal.nls.Messages;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CompoundContributionItem;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.menus.CommandContributionItemParameter;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Dynamically contributes the Links menu.
 */
public class LinkContributionItem extends CompoundContributionItem {

	/**
	 * The CompoundContributionItem base calls this whenever the menu is filled, so the items
	 * always reflect the current active part and the current list of recent working sets. Every
	 * item is built on the active part's site, so its command runs in that part's context.
	 */
	protected IContributionItem[] getContributionItems() {

		IWorkbenchPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();

		// With false the lookup only returns a manager that already exists, so a null here means
		// none has been started and the menu stays empty rather than starting one.
		ReferenceManager mer = ReferenceManager.getReferenceManager(false); // Don't create it
		if (part == null || mer == null || mer.isSuspended()) {
			// An empty array makes this compound item contribute nothing, so the whole Links menu
			// is left out.
			return new IContributionItem[0];
		}

		IWorkbenchPartSite partSite = part.getSite();

		// Four separate maps, one for each direction and scope pair. The show-references command
		// receives each entry as a named parameter.
		Map<String, String> incomingWorkspace = new HashMap<String, String>();
		incomingWorkspace.put("direction", "incoming"); //$NON-NLS-1$ //$NON-NLS-2$
		incomingWorkspace.put("scope", "workspace"); //$NON-NLS-1$ //$NON-NLS-2$

		Map<String, String> incomingProject = new HashMap<String, String>();
		incomingProject.put("direction", "incoming"); //$NON-NLS-1$ //$NON-NLS-2$
		incomingProject.put("scope", "project"); //$NON-NLS-1$ //$NON-NLS-2$

		Map<String, String> outgoingWorkspace = new HashMap<String, String>();
		outgoingWorkspace.put("direction", "outgoing"); //$NON-NLS-1$ //$NON-NLS-2$
		outgoingWorkspace.put("scope", "workspace"); //$NON-NLS-1$ //$NON-NLS-2$

		Map<String, String> outgoingProject = new HashMap<String, String>();
		outgoingProject.put("direction", "outgoing"); //$NON-NLS-1$ //$NON-NLS-2$
		outgoingProject.put("scope", "project"); //$NON-NLS-1$ //$NON-NLS-2$

		// All show-references items share the same id and command and differ only by their
		// parameters, label and icon.
		CommandContributionItemParameter incWork = new CommandContributionItemParameter(partSite, "someId", //$NON-NLS-1$
				"com.ibm.etools.references.showResourceReferences", 0); //$NON-NLS-1$
		incWork.parameters = incomingWorkspace;
		incWork.label = Messages.Workspace;
		// Workspace-scope items use the shared generic element image and project-scope items the
		// shared project image.
		incWork.icon = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_ELEMENT);

		CommandContributionItemParameter incProj = new CommandContributionItemParameter(partSite, "someId", //$NON-NLS-1$
				"com.ibm.etools.references.showResourceReferences", 0); //$NON-NLS-1$
		incProj.parameters = incomingProject;
		incProj.label = Messages.Project;
		incProj.icon = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_PROJECT);

		CommandContributionItemParameter outWork = new CommandContributionItemParameter(partSite, "someId", //$NON-NLS-1$
				"com.ibm.etools.references.showResourceReferences", 0); //$NON-NLS-1$
		outWork.parameters = outgoingWorkspace;
		outWork.label = Messages.Workspace;
		outWork.icon = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_ELEMENT);

		CommandContributionItemParameter outProj = new CommandContributionItemParameter(partSite, "someId", //$NON-NLS-1$
				"com.ibm.etools.references.showResourceReferences", 0); //$NON-NLS-1$
		outProj.parameters = outgoingProject;
		outProj.label = Messages.Project;
		outProj.icon = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_PROJECT);

		IWorkingSetManager ws = PlatformUI.getWorkbench().getWorkingSetManager();
		// The two loops below add one radio item per recent set to each direction submenu. With an
		// empty array, each submenu holds only the workspace and project items and the separator.
		IWorkingSet[] recent = ws.getRecentWorkingSets();

		// Assemble the Links menu

		String symbolicName = InternalAPI.Compatibility.getBundle(getClass()).getSymbolicName();
		// The empty third argument is the menu id. Icons are loaded from this bundle's own icons
		// folder, found through the symbolic name of the bundle that holds this class.
		MenuManager root = new MenuManager(Messages.Links,
				AbstractUIPlugin.imageDescriptorFromPlugin(symbolicName, "/icons/obj16/link_result.gif"), ""); //$NON-NLS-1$ //$NON-NLS-2$
		MenuManager incoming = new MenuManager(Messages.IncomingLinks,
				AbstractUIPlugin.imageDescriptorFromPlugin(symbolicName, "/icons/obj16/link_incoming.gif"), ""); //$NON-NLS-1$ //$NON-NLS-2$
		incoming.add(new CommandContributionItem(incWork));
		incoming.add(new CommandContributionItem(incProj));
		// Keeps the two fixed scopes apart from the working-set entries that follow.
		incoming.add(new Separator());
		for (int i = 0; i < recent.length; i++) {
			Map<String, String> workingSetParams = new HashMap<String, String>();
			workingSetParams.put("direction", "incoming"); //$NON-NLS-1$ //$NON-NLS-2$
			// For a working set the scope value is the set's name instead of "workspace" or
			// "project". For example, a set named "project" sends exactly the same parameters as
			// the project item.
			workingSetParams.put("scope", recent[i].getName()); //$NON-NLS-1$
			CommandContributionItemParameter params = new CommandContributionItemParameter(partSite, "someId", //$NON-NLS-1$
					"com.ibm.etools.references.showResourceReferences", 0); //$NON-NLS-1$
			params.parameters = workingSetParams;
			params.label = recent[i].getName();
			params.icon = recent[i].getImageDescriptor();
			// Radio style shows the working-set entries as a choice group, unlike the plain
			// workspace and project items.
			params.style = CommandContributionItem.STYLE_RADIO;
			CommandContributionItem item = new CommandContributionItem(params);
			incoming.add(item);
		}

		MenuManager outgoing = new MenuManager(Messages.OutgoingLinks,
				AbstractUIPlugin.imageDescriptorFromPlugin(symbolicName, "/icons/obj16/link_outgoing.gif"), ""); //$NON-NLS-1$ //$NON-NLS-2$
		outgoing.add(new CommandContributionItem(outWork));
		outgoing.add(new CommandContributionItem(outProj));
		outgoing.add(new Separator());
		// Mirrors the incoming loop with direction "outgoing". Both loops walk the same recent
		// array, so the two submenus list the same sets in the same order.
		for (int i = 0; i < recent.length; i++) {
			Map<String, String> workingSetParams = new HashMap<String, String>();
			workingSetParams.put("direction", "outgoing"); //$NON-NLS-1$ //$NON-NLS-2$
			workingSetParams.put("scope", recent[i].getName()); //$NON-NLS-1$
			CommandContributionItemParameter params = new CommandContributionItemParameter(partSite, "someId", //$NON-NLS-1$
					"com.ibm.etools.references.showResourceReferences", 0); //$NON-NLS-1$
			params.parameters = workingSetParams;
			params.label = recent[i].getName();
			params.icon = recent[i].getImageDescriptor();
			params.style = CommandContributionItem.STYLE_RADIO;
			CommandContributionItem item = new CommandContributionItem(params);
			outgoing.add(item);
		}

		// The order of adds sets the menu order: incoming, outgoing, then convert.
		root.add(incoming);
		root.add(outgoing);

		// Add the "Convert" menu
		CommandContributionItemParameter toAbsolute = new CommandContributionItemParameter(partSite, "someId", //$NON-NLS-1$
				"com.ibm.etools.references.convertLinks", 0); //$NON-NLS-1$
		// singletonMap gives a fixed one-entry map, style=absolute, as the convert command's only
		// parameter.
		toAbsolute.parameters = Collections.singletonMap("style", "absolute"); //$NON-NLS-1$ //$NON-NLS-2$
		toAbsolute.label = Messages.Absolute;
		toAbsolute.icon = AbstractUIPlugin.imageDescriptorFromPlugin(symbolicName, "/icons/obj16/to_absolute.gif"); //$NON-NLS-1$

		CommandContributionItemParameter toRelative = new CommandContributionItemParameter(partSite, "someId", //$NON-NLS-1$
				"com.ibm.etools.references.convertLinks", 0); //$NON-NLS-1$
		toRelative.parameters = Collections.singletonMap("style", "relative"); //$NON-NLS-1$ //$NON-NLS-2$
		toRelative.label = Messages.Relative;
		toRelative.icon = AbstractUIPlugin.imageDescriptorFromPlugin(symbolicName, "/icons/obj16/to_relative.gif"); //$NON-NLS-1$

		MenuManager convert = new MenuManager(Messages.ConvertLinksToMenu,
				AbstractUIPlugin.imageDescriptorFromPlugin(symbolicName, "/icons/obj16/convert_links.gif"), ""); //$NON-NLS-1$ //$NON-NLS-2$
		convert.add(new CommandContributionItem(toAbsolute));
		convert.add(new CommandContributionItem(toRelative));

		root.add(convert);
		// A single root item is returned, and every command is reached through its submenus.
		return new IContributionItem[] { root };
	}
}
