/*
 * Builds one cascading "Links" menu whose leaves all run workbench commands with parameter maps.
 * getContributionItems reads the active part's site and the recent working sets. It fills an
 * incoming submenu and an outgoing submenu, each offering workspace and project scope followed by
 * one radio item per recent working set, and adds a convert submenu for absolute or relative
 * links. Every command item is bound to the active part's site. Nothing is cached, so each call
 * creates new managers and items.
 */
package com.ibm.etools.references.ui.internal.contributions;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.ui.internal.nls.Messages;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CompoundContributionItem;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.menus.CommandContributionItemParameter;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Supplies a dynamic menu as a CompoundContributionItem, which asks for its items when the menu is
 * filled.
 */
public class LinkContributionItem extends CompoundContributionItem {

    @Override
    protected IContributionItem[] getContributionItems() {
        // Every command item below shares this site, which is reached through the active window,
        // page and part, so each of those must be present when the menu is filled.
        IWorkbenchPartSite site = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .getActivePart().getSite();
        
        // Four fixed maps pair the two directions with the two built-in scopes, and the command
        // receives them as its "direction" and "scope" parameters.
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

        // The four scope items use the same command id and differ only in parameters; e.g. incWork
        // sends direction=incoming, scope=workspace.
        CommandContributionItemParameter incWork = new CommandContributionItemParameter(
                site,
                "someId", "com.ibm.etools.references.showResourceReferences", //$NON-NLS-1$ //$NON-NLS-2$
                0);
        incWork.parameters = incomingWorkspace;
        incWork.label = Messages.Workspace;
        // In both submenus, workspace items use the shared elements image and project items use
        // the shared project image.
        incWork.icon = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_OBJ_ELEMENTS"); //$NON-NLS-1$
        CommandContributionItemParameter incProj = new CommandContributionItemParameter(site, "someId", //$NON-NLS-1$
        		"com.ibm.etools.references.showResourceReferences", 0); //$NON-NLS-1$
        incProj.parameters = incomingProject;
        incProj.label = Messages.Project;
        incProj.icon = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_OBJ_PROJECT"); //$NON-NLS-1$
        
        CommandContributionItemParameter outWork = new CommandContributionItemParameter(site,
                "someId", "com.ibm.etools.references.showResourceReferences", //$NON-NLS-1$ //$NON-NLS-2$
                0);
        outWork.parameters = outgoingWorkspace;
        outWork.label = Messages.Workspace;
        outWork.icon = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_OBJ_ELEMENTS"); //$NON-NLS-1$
        CommandContributionItemParameter outProj = new CommandContributionItemParameter(site, "someId", //$NON-NLS-1$
        		"com.ibm.etools.references.showResourceReferences", 0); //$NON-NLS-1$
        outProj.parameters = outgoingProject;
        outProj.label = Messages.Project;
        outProj.icon = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_OBJ_PROJECT"); //$NON-NLS-1$
        
        IWorkingSetManager ws = PlatformUI.getWorkbench().getWorkingSetManager();
        // The array is read once and used by both loops, so the incoming and outgoing submenus
        // list the same working sets in the same order.
        IWorkingSet[] recent = ws.getRecentWorkingSets();
        
        // The bundle's symbolic name resolves the icon paths below inside this plugin.
        String symbolicName = InternalAPI.Compatibility.getBundle(getClass()).getSymbolicName();
        MenuManager root = new MenuManager(Messages.Links, AbstractUIPlugin.imageDescriptorFromPlugin(symbolicName, 
                "/icons/obj16/link_result.gif"), ""); //$NON-NLS-1$ //$NON-NLS-2$
        MenuManager incoming = new MenuManager(Messages.IncomingLinks, AbstractUIPlugin.imageDescriptorFromPlugin(symbolicName, 
                "/icons/obj16/link_incoming.gif"), ""); //$NON-NLS-1$ //$NON-NLS-2$
        incoming.add(new CommandContributionItem(incWork));
        incoming.add(new CommandContributionItem(incProj));
        // The separator is added even when no working sets are recent, and in that case it is the
        // last entry in the submenu.
        incoming.add(new Separator());
        for (int i = 0; i < recent.length; i++) {
            Map<String, String> workingSetParams = new HashMap<String, String>();
            workingSetParams.put("direction", "incoming"); //$NON-NLS-1$ //$NON-NLS-2$
            // A working set is passed by name under the same "scope" key that carries "workspace"
            // and "project"; e.g. a set named Web gives direction=incoming, scope=Web.
            workingSetParams.put("scope", recent[i].getName()); //$NON-NLS-1$
            CommandContributionItemParameter params = new CommandContributionItemParameter(site,
                    "someId", "com.ibm.etools.references.showResourceReferences", //$NON-NLS-1$ //$NON-NLS-2$
                    0);
            params.parameters = workingSetParams;
            params.label = recent[i].getName();
            params.icon = recent[i].getImageDescriptor();
            // Only the working-set items get radio style, and the scope items above keep the style
            // passed to the constructor.
            params.style = CommandContributionItem.STYLE_RADIO;
            incoming.add(new CommandContributionItem(params));
        }
        MenuManager outgoing = new MenuManager(Messages.OutgoingLinks, AbstractUIPlugin.imageDescriptorFromPlugin(symbolicName, 
                "/icons/obj16/link_outgoing.gif"), ""); //$NON-NLS-1$ //$NON-NLS-2$
        outgoing.add(new CommandContributionItem(outWork));
        outgoing.add(new CommandContributionItem(outProj));
        outgoing.add(new Separator());
        // Mirrors the incoming loop with direction=outgoing, and builds a new map for each item so
        // that items do not share parameters.
        for (int i = 0; i < recent.length; i++) {
            Map<String, String> workingSetParams = new HashMap<String, String>();
            workingSetParams.put("direction", "outgoing"); //$NON-NLS-1$ //$NON-NLS-2$
            workingSetParams.put("scope", recent[i].getName()); //$NON-NLS-1$
            CommandContributionItemParameter params = new CommandContributionItemParameter(site,
                    "someId", "com.ibm.etools.references.showResourceReferences", //$NON-NLS-1$ //$NON-NLS-2$
                    0);
            params.parameters = workingSetParams;
            params.label = recent[i].getName();
            params.icon = recent[i].getImageDescriptor();
            params.style = CommandContributionItem.STYLE_RADIO;
            outgoing.add(new CommandContributionItem(params));
        }
        // The submenus appear in root in this order: incoming, outgoing, then convert.
        root.add(incoming);
        root.add(outgoing);
        
        CommandContributionItemParameter toAbsolute = new CommandContributionItemParameter(site, "someId", //$NON-NLS-1$
        		"com.ibm.etools.references.convertLinks", 0); //$NON-NLS-1$
        // Both convert items call the same command and differ only in the single "style"
        // parameter, absolute or relative.
        toAbsolute.parameters = Collections.singletonMap("style", "absolute"); //$NON-NLS-1$ //$NON-NLS-2$
        toAbsolute.label = Messages.Absolute;
        toAbsolute.icon = AbstractUIPlugin.imageDescriptorFromPlugin(symbolicName, "/icons/obj16/to_absolute.gif"); //$NON-NLS-1$
        CommandContributionItemParameter toRelative = new CommandContributionItemParameter(site, "someId", //$NON-NLS-1$
        		"com.ibm.etools.references.convertLinks", 0); //$NON-NLS-1$
        toRelative.parameters = Collections.singletonMap("style", "relative"); //$NON-NLS-1$ //$NON-NLS-2$
        toRelative.label = Messages.Relative;
        toRelative.icon = AbstractUIPlugin.imageDescriptorFromPlugin(symbolicName, "/icons/obj16/to_relative.gif"); //$NON-NLS-1$
        MenuManager convert = new MenuManager(Messages.ConvertLinksToMenu, AbstractUIPlugin.imageDescriptorFromPlugin(symbolicName, 
                "/icons/obj16/convert_links.gif"), ""); //$NON-NLS-1$ //$NON-NLS-2$
        convert.add(new CommandContributionItem(toAbsolute));
        convert.add(new CommandContributionItem(toRelative));
        root.add(convert);
        
        // Returns a single item, the root menu, so every entry appears nested under Links.
        return new IContributionItem[] { root };
    }
}
