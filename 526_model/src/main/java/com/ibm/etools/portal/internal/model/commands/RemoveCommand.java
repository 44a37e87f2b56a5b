/*
 * Builds one undoable removal of a portal topology object as an EMF compound command, and adds
 * follow-up removals and edits for everything that refers to that object. The constructor picks a
 * containment feature from the owner's type. It then branches on the removed value's type: a
 * navigation element pulls in the page or application element it references and the pages derived
 * from it; an application element gets its referrers rewritten according to its type value; a
 * container or window takes its shadows in derived pages and its wires with it. Removals touching
 * derived pages go into a separate compound, commandForDerivedPage, which execute, undo and redo
 * run alongside the main list. The lists removedPages, removedNavigations and removedWires are
 * shared by all helpers during construction, so the helpers skip pages and wires already queued
 * and navigation elements under one already queued.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.model.topology.Window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Remove command for the Portal topology model. The command removes the
 * specified object from the specified owner.
 */
public class RemoveCommand extends CompoundCommand {
    /**
     * Stored by the constructor; none of the methods shown read it.
     */
    protected IVirtualComponent component;

    /**
     * Only removeReferencedElement adds to it, and only for referenced elements of the URL link
     * type; nothing shown here reads it back.
     */
    protected List urlLinks; // list referenced application elements

    /**
     * Layout elements already queued for removal. removeReferencedElement and removeDerivedPage
     * both check it, so a page reached both directly and through a derivation chain is queued
     * once.
     */
    protected List removedPages;

    /**
     * Navigation elements queued for removal. isAncestorRemoved consults it so that a derived
     * page's navigation element is skipped when it, or one of its ancestors, is already going
     * away.
     */
    protected List removedNavigations;

    /**
     * Wires already queued by removeWires, counted across both compounds, so a wire touching two
     * removed windows or pages gets a single remove command.
     */
    protected List removedWires;

    /**
     * Second compound for removals in and of derived pages. It is not part of this command's own
     * list and runs only through the execute, undo and redo overrides.
     */
    protected CompoundCommand commandForDerivedPage;

    /**
     * Overload that passes no virtual component.
     */
    public static Command create(EditingDomain domain, EObject owner,
            Object value) {

        return create(domain, owner, value, null);
    }

    public static Command create(EditingDomain domain, EObject owner,
            Object value, IVirtualComponent component) {

        // Asks the editing domain to build the command. The component travels in
        // CommandParameter's feature slot, so the domain's command factory for RemoveCommand.class
        // decides what is returned and how the component is used.
        return domain.createCommand(RemoveCommand.class, new CommandParameter(
                owner, component, value));
    }

    public RemoveCommand(EditingDomain domain, EObject owner, Object value) {
        this(domain, owner, value, null, null);
    }

    public RemoveCommand(EditingDomain domain, EObject owner, Object value,
            IVirtualComponent component) {
        this(domain, owner, value, component, null);
    }

    /**
     * Builds the whole list of sub-commands up front, reading the model as it stands now; model
     * changes made between construction and execute are not reflected in the queued commands.
     */
    public RemoveCommand(EditingDomain domain, EObject owner, Object value,
            IVirtualComponent component, String transUniqueName) {
        super(Messages._UI_RemoveCommand_0);
        this.component = component;
        urlLinks = new ArrayList();
        removedPages = new ArrayList();
        removedNavigations = new ArrayList();
        removedWires = new ArrayList();
        commandForDerivedPage = new CompoundCommand();
        // With no known feature nothing is appended, and EMF's CompoundCommand treats an empty
        // list as not executable, so the command cannot run.
        EStructuralFeature feature = getFeature(owner, value);
        if (feature == null) {
            return; // unable to remove
        }
        // when removing a navigation element, also remove the dependent portlet
        // configuration for the referenced page or url link
        if (value instanceof NavigationElement) {
            // The static create factory asks the domain for the command, so with a null domain the
            // EMF remove command is constructed directly instead; the same pattern repeats
            // throughout this class.
            if (domain != null) {
                append(org.eclipse.emf.edit.command.RemoveCommand.create(domain,
                        owner, feature, value));
            } else {
                append(new org.eclipse.emf.edit.command.RemoveCommand(domain,
                        owner, feature, value));
            }
            // Recorded before the referenced-element walk, so derived pages found later whose
            // navigation element lies under this one are not given a second remove command (see
            // isAncestorRemoved).
            removedNavigations.add(value);
            // remove referenced object when child is removed
            removeReferencedElement(domain, owner, value, transUniqueName);
        } else if (value instanceof ApplicationElement) {

            // The type value selects extra work. Values 1, 5 and 6 rewrite elements that refer to
            // this one by unique name. Value 4 first removes each portlet-tree entry whose
            // wsrp-producer-ref names this element. Other values add nothing before the plain
            // removal.
            int type = ((ApplicationElement) value).getType().getValue();
            switch (type) {
                case 1:
                case 5:
                case 6:
                    changeReferencingElement(domain, owner, value);
                    break;
                case 4:
                    // remove the remote portlets of the producer
                    Iterator portlets = getRemotePortlets(
                            (ApplicationElement) value).iterator();
                    while (portlets.hasNext()) {
                        ApplicationElement portlet = (ApplicationElement) portlets
                                .next();
                        // Each matching entry is removed from its own container using the feature
                        // computed for the owner. References to it are then handled by
                        // changeReferencingElement according to that entry's own type value.
                        append(new org.eclipse.emf.edit.command.RemoveCommand(
                                domain, portlet.eContainer(), feature, portlet));
                        changeReferencingElement(domain, owner, portlet);
                    }
                    break;
            }

            // The element itself is appended last, after the commands that adjust its dependents,
            // so those commands run first on execute.
            if (domain != null) {
                append(org.eclipse.emf.edit.command.RemoveCommand.create(domain,
                        owner, feature, value));
            } else {
                append(new org.eclipse.emf.edit.command.RemoveCommand(domain,
                        owner, feature, value));
            }
        } else if ((value instanceof Container) || (value instanceof Window)) {
            // Shadow removals and their wires go into commandForDerivedPage. The value's own wires
            // are appended to this command ahead of the value's removal.
            removeShadowInDerivedPage(domain, (EObject) value);
            removeWires(domain, (EObject) value, this);
            if (domain != null) {
                append(org.eclipse.emf.edit.command.RemoveCommand.create(domain,
                        owner, feature, value));
            } else {
                append(new org.eclipse.emf.edit.command.RemoveCommand(domain,
                        owner, feature, value));
            }
        } else {
            // Any other value type is removed with no follow-up work.
            if (domain != null) {
                append(org.eclipse.emf.edit.command.RemoveCommand.create(domain,
                        owner, feature, value));
            } else {
                append(new org.eclipse.emf.edit.command.RemoveCommand(domain,
                        owner, feature, value));
            }
        }

    }

    /**
     * Runs this command's own list first, then the derived-page removals, so the latter act on a
     * model already stripped of the main objects.
     */
    public void execute() {
        super.execute();
        commandForDerivedPage.execute();
    }

    /**
     * Reverses the execute order: derived-page removals are undone first and the main list last,
     * restoring the model last-in-first-out.
     */
    public void undo() {
        commandForDerivedPage.undo();
        super.undo();

    }

    /**
     * Redoes the derived-page removals before the main list, which is the reverse of execute's
     * order.
     */
    public void redo() {
        commandForDerivedPage.redo();
        super.redo();
    }

    /**
     * Maps the owner's type to the containment feature that holds value. A Container owner needs
     * value's type to choose between nested containers and windows. Any other owner, or a
     * Container owner with any other value, yields null.
     */
    private EStructuralFeature getFeature(EObject o, Object value) {
        EStructuralFeature sf = null;
        if (o instanceof IbmPortalTopology) {
            sf = TopologyPackage.eINSTANCE
                    .getIbmPortalTopology_NavigationElement();
        } else if (o instanceof NavigationElement) {
            sf = TopologyPackage.eINSTANCE
                    .getNavigationElement_NavigationElement();
        } else if (o instanceof LayoutElement) {
            sf = TopologyPackage.eINSTANCE.getLayoutElement_Container();
        } else if (o instanceof Container) {
            // test if value is container or window
            if (value instanceof Container) {
                sf = TopologyPackage.eINSTANCE.getContainer_Container();
            } else if (value instanceof Window) {
                sf = TopologyPackage.eINSTANCE.getContainer_Window();
            }
        } else if (o instanceof ApplicationTree) {
            sf = TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement();
        }

        return sf;
    }

    /**
     * Find referenced element for removal, e.g. removing a navigation element
     * removes the portlet configuration for the navigation item.
     */
    protected void removeReferencedElement(EditingDomain domain,
            EObject owner, Object value, String transUniqueName) {
        // Only a NavigationElement yields a non-null reference, so the cast further down always
        // holds when this branch runs. A navigation element with no reference also ends the walk
        // here, and its children are not visited.
        Object reference = getElementReference(value);
        if (reference != null) {
            if (reference instanceof ApplicationElement) {
                EStructuralFeature feature = TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement();

                ApplicationTree at = null;
                ApplicationElement ae = (ApplicationElement) reference;
                // remove referenced element
                if (ae.getType().equals(ApplicationElementType.LABEL_LITERAL)) {
                    at = ModelUtil.getLabelApplicationTree(owner);
                } else if (ae.getType().equals(
                        ApplicationElementType.URL_LINK_LITERAL)) {
                    at = ModelUtil.getUrlApplicationTree(owner);
                    urlLinks.add(ae);
                }

                if (domain != null) {
                    append(org.eclipse.emf.edit.command.RemoveCommand.create(domain,
                            at, feature, reference));
                } else {
                    append(new org.eclipse.emf.edit.command.RemoveCommand(domain,
                            at, feature, reference));
                }

            } else if ((reference instanceof LayoutElement)
                    && !removedPages.contains(reference)) {
                EStructuralFeature feature = TopologyPackage.eINSTANCE.getLayoutTree_LayoutElement();

                // The page lives in the layout tree of the model root, not under the navigation
                // owner.
                LayoutTree lt = ModelUtil.getRoot(owner).getLayoutTree();
                if (domain != null) {
                    append(org.eclipse.emf.edit.command.RemoveCommand.create(domain,
                            lt, feature, reference));
                } else {
                    append(new org.eclipse.emf.edit.command.RemoveCommand(domain,
                            lt, feature, reference));
                }
                // The page also takes its wires, the pages derived from it and its transformation.
                // All of these go through this same instance, so the shared lists filter out
                // duplicates.
                removeWires(domain, (LayoutElement) reference, this);
                removeDerivedPage(domain, (LayoutElement) reference, transUniqueName);
                removeTransformation(domain, (LayoutElement) reference, transUniqueName);
                // Marked only after its derived pages are handled. removeDerivedPage checks this
                // list before queueing each derived page.
                removedPages.add(reference);
            }

            // Children are visited with value as their owner, so each child's page or element is
            // removed too. For example, removing nav N with child C whose page is P queues N's
            // reference first, then P and P's derived pages.
            Iterator iter = ((NavigationElement) value).getNavigationElement()
                    .iterator();
            while (iter.hasNext()) {
                NavigationElement child = (NavigationElement) iter.next();
                removeReferencedElement(domain, (NavigationElement) value,
                        child, transUniqueName);
            }
        }
    }

    /**
     * Returns the referenced element.
     * 
     * @param obj The navigation element to remove.
     * @return ApplicationElement for label or layout element for page.
     */
    protected Object getElementReference(Object obj) {
        // Prefers the page named by layoutElementRef; the application element of the first
        // NavigationContent is used only when no page resolves. Input that is not a navigation
        // element returns null.
        Object ref = null;
        if (obj instanceof NavigationElement) {
            NavigationElement ne = (NavigationElement) obj;
            LayoutElement le = ModelUtil.getLayoutElement(ne,
                    ne.getLayoutElementRef());
            if (le != null) {
                ref = le;
            } else {
                EList ncs = ne.getNavigationContent();
                if (ncs != null && !ncs.isEmpty()) {
                    // Only the first content entry is consulted; later entries are ignored.
                    NavigationContent nc = (NavigationContent) ncs.get(0);
                    ApplicationElement ae = ModelUtil.getApplicationElement(nc,
                            nc.getApplicationElementRef());
                    if (ae != null) {
                        ref = ae;
                    }
                }
            }
        }
        return ref;
    }

    /**
     * Remove the shadows of the given container or window in derived pages,
     * and also remove their wires.
     */
    private void removeShadowInDerivedPage(EditingDomain domain, EObject value) {
        // Anything other than a Container or Window returns without queueing anything.
        String uniqueName = null;
        if (value instanceof Container) {
            uniqueName = ((Container) value).getUniqueName();
        } else if (value instanceof Window) {
            uniqueName = ((Window) value).getUniqueName();
        } else {
            return;
        }

        LayoutTree lt = ModelUtil.getRoot(value).getLayoutTree();
        Iterator iter = lt.getLayoutElement().iterator();
        // search all derived pages for shadows of this resource
        while (iter.hasNext()) {
            LayoutElement page = (LayoutElement) iter.next();
            // A page counts as derived when it has any derivation-parentref parameter. Every such
            // page is scanned, not only pages derived from the one holding the value.
            String derivationParentref = (String) ModelUtil.getParameter(
                    page.getParameter(), "derivation-parentref");
            if (derivationParentref != null) { // this page is derived from
                // other page
                TreeIterator iter2 = page.eAllContents();
                while (iter2.hasNext()) {
                    Object obj = iter2.next();
                    if (obj instanceof Container) {
                        Container container = (Container) obj;
                        String shadowParentref = (String) ModelUtil.getParameter(
                                container.getParameter(), "shadow-parentref");
                        String shadowref = (String) ModelUtil.getParameter(
                                container.getParameter(), "shadowref");
                        // A shadow matches when either shadow-parentref or shadowref equals the
                        // removed object's unique name; a missing parameter never matches.
                        if ((shadowParentref != null && shadowParentref.equals(uniqueName))
                                || (shadowref != null && shadowref.equals(uniqueName))) {
                            EStructuralFeature feature = null;
                            // A container sits either directly on a page or inside another
                            // container, and the remove command must name the feature that
                            // actually holds it.
                            if (container.eContainer() instanceof LayoutElement) {
                                feature = TopologyPackage.eINSTANCE.getLayoutElement_Container();
                            } else {
                                feature = TopologyPackage.eINSTANCE.getContainer_Container();
                            }
                            if (domain != null) {
                                commandForDerivedPage.append(org.eclipse.emf.edit.command.RemoveCommand.create(domain, container.eContainer(), feature, container));
                            } else {
                                commandForDerivedPage.append(new org.eclipse.emf.edit.command.RemoveCommand(domain, container.eContainer(), feature, container));
                            }
                            // Wires of the removed shadow also go into commandForDerivedPage, so
                            // they execute and undo together with the shadow.
                            removeWires(domain, container,
                                    commandForDerivedPage);
                        }
                    } else if (obj instanceof Window) {
                        Window window = (Window) obj;
                        String shadowParentref = (String) ModelUtil.getParameter(
                                window.getParameter(), "shadow-parentref");
                        String shadowref = (String) ModelUtil.getParameter(
                                window.getParameter(), "shadowref");
                        if ((shadowParentref != null && shadowParentref.equals(uniqueName))
                                || (shadowref != null && shadowref.equals(uniqueName))) {
                            // Windows are only ever held by containers, so one feature covers
                            // every case.
                            EStructuralFeature feature = TopologyPackage.eINSTANCE.getContainer_Window();
                            if (domain != null) {
                                commandForDerivedPage.append(org.eclipse.emf.edit.command.RemoveCommand.create(domain, window.eContainer(), feature, window));
                            } else {
                                commandForDerivedPage.append(new org.eclipse.emf.edit.command.RemoveCommand(domain, window.eContainer(), feature, window));
                            }
                            removeWires(domain, window, commandForDerivedPage);
                        }

                    }
                }
            }
        }
    }

    /**
     * Queues removal of every page whose derivation-parentref equals derivationParent's unique
     * name, together with its navigation element, its wires and the references of that navigation
     * element's children. It then repeats the process for pages derived from each of those.
     * Example: removing page A named "a", where B derives from A and C derives from B, queues B
     * and then C.
     */
    protected void removeDerivedPage(EditingDomain domain,
            LayoutElement derivationParent, String transUniqueName) {
        EStructuralFeature feature = TopologyPackage.eINSTANCE.getLayoutTree_LayoutElement();
        LayoutTree lt = ModelUtil.getRoot(derivationParent).getLayoutTree();
        List derivedPage = getDerivedPage(derivationParent);
        // getDerivedPage never returns null, so in practice only the empty check stops the work
        // here.
        if (derivedPage == null || derivedPage.isEmpty()) {
            return;
        }
        Iterator iter = derivedPage.iterator();
        while (iter.hasNext()) {
            LayoutElement page = (LayoutElement) iter.next();
            // An already-removed page is not queued again, but the recursion below still runs so
            // its own derived pages are reached.
            if (!removedPages.contains(page)) {
                // The navigation element's feature depends on whether it is a top-level entry
                // under the topology root or nested under another navigation element.
                NavigationElement ne = ModelUtil.getNavigationElementFor(page);
                EStructuralFeature feature2 = null;
                if (ne.eContainer() instanceof IbmPortalTopology) {
                    feature2 = TopologyPackage.eINSTANCE
                            .getIbmPortalTopology_NavigationElement();
                } else {
                    feature2 = TopologyPackage.eINSTANCE
                            .getNavigationElement_NavigationElement();
                }
                if (domain != null) {
                    commandForDerivedPage.append(org.eclipse.emf.edit.command.RemoveCommand.create(
                            domain, lt, feature, page));
                    // If the navigation element or one of its ancestors is already queued,
                    // removing that ancestor removes this element too, so no separate command is
                    // added.
                    if (!isAncestorRemoved(ne)) {
                        commandForDerivedPage.append(org.eclipse.emf.edit.command.RemoveCommand.create(
                                domain, ne.eContainer(), feature2, ne));
                        removedNavigations.add(ne);
                    }
                } else {
                    commandForDerivedPage.append(new org.eclipse.emf.edit.command.RemoveCommand(
                            domain, lt, feature, page));
                    if (!isAncestorRemoved(ne)) {
                        commandForDerivedPage.append(new org.eclipse.emf.edit.command.RemoveCommand(
                                domain, ne.eContainer(), feature2, ne));
                        removedNavigations.add(ne);
                    }
                }
                removeWires(domain, page, commandForDerivedPage);
                removedPages.add(page);
                // Children of the derived page's navigation element are handled like those of a
                // removed navigation element; removeReferencedElement appends their commands to
                // this command's own list.
                Iterator iter2 = ne.getNavigationElement().iterator();
                while (iter2.hasNext()) {
                    NavigationElement child = (NavigationElement) iter2.next();
                    removeReferencedElement(domain, (NavigationElement) ne,
                            child, transUniqueName);
                }
            }
            // Recurses through derivation chains of any length; pages derived from this page are
            // found by its unique name.
            removeDerivedPage(domain, page, transUniqueName);
        }
    }

    /**
     * Does a linear scan of the layout tree's top-level pages and returns an empty list, never
     * null, when no page names derivationParent as its derivation parent.
     */
    protected List getDerivedPage(LayoutElement derivationParent) {
        List derivedPage = new ArrayList();
        String uniqueName = derivationParent.getUniqueName();
        LayoutTree lt = ModelUtil.getRoot(derivationParent).getLayoutTree();
        Iterator iter2 = lt.getLayoutElement().iterator();
        while (iter2.hasNext()) {
            LayoutElement page = (LayoutElement) iter2.next();
            String derivationParentref = (String) ModelUtil.getParameter(
                    page.getParameter(), "derivation-parentref");
            if (derivationParentref != null
                    && derivationParentref.equals(uniqueName)) {
                derivedPage.add(page);
            }
        }
        return derivedPage;

    }

    /**
     * True when any queued navigation element is navigation itself or contains it at any depth;
     * EcoreUtil.isAncestor counts an object as its own ancestor.
     */
    protected boolean isAncestorRemoved(EObject navigation) {
        Iterator iter = removedNavigations.iterator();
        while (iter.hasNext()) {
            NavigationElement nav = (NavigationElement) iter.next();
            if (EcoreUtil.isAncestor(nav, navigation)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends wire removals to the given compound, so callers can route them into either this
     * command or commandForDerivedPage. removedWires is checked and updated in every branch.
     */
    protected void removeWires(EditingDomain domain, EObject value,
            CompoundCommand command) {
        EStructuralFeature wireFeature = TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement();
        // For a page, two sets of wires are removed: those returned by ModelUtil.getWires, and
        // cross-page wires whose source or target content-node ref names the page.
        if (value instanceof LayoutElement) {
            Iterator wires = ModelUtil.getWires((LayoutElement) value)
                    .iterator();
            while (wires.hasNext()) {
                ApplicationElement wire = (ApplicationElement) wires.next();
                if (!removedWires.contains(wire)) {
                    command.append(new org.eclipse.emf.edit.command.RemoveCommand(domain,
                            wire.eContainer(), wireFeature, wire));
                    removedWires.add(wire);
                }
            }
            wires = getCrossPageWires((LayoutElement) value).iterator();
            while (wires.hasNext()) {
                ApplicationElement wire = (ApplicationElement) wires.next();
                if (!removedWires.contains(wire)) {
                    command.append(new org.eclipse.emf.edit.command.RemoveCommand(domain,
                            wire.eContainer(), wireFeature, wire));
                    removedWires.add(wire);
                }
            }
        } else if (value instanceof Container) {
            // A container has no wires of its own. The walk recurses into nested containers and
            // windows, so a window several levels deep still has its wires collected.
            List list = new ArrayList();
            list.addAll(((Container) value).getContainer());
            list.addAll(((Container) value).getWindow());
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                removeWires(domain, (EObject) iter.next(), command);
            }
        } else if (value instanceof Window) {
            // A window's ordinary wires are removed through RemoveWireCommand on the page that
            // lists the wire in a wireref parameter. If no page lists it, no command is added, but
            // the wire is still recorded in removedWires.
            Iterator iter = getWires((Window) value).iterator();
            while (iter.hasNext()) {
                ApplicationElement wire = (ApplicationElement) iter.next();
                if (!removedWires.contains(wire)) {
                    LayoutElement page = getPageFromWire(wire);
                    if (page != null) {
                        command.append(new RemoveWireCommand(domain, page,
                                wire.getUniqueName()));
                    }
                    removedWires.add(wire);
                }
            }
            // Cross-page wires are removed straight from their containing tree, without the
            // page-level command.
            iter = getCrossPageWires((Window) value).iterator();
            while (iter.hasNext()) {
                ApplicationElement wire = (ApplicationElement) iter.next();
                if (!removedWires.contains(wire)) {
                    command.append(new org.eclipse.emf.edit.command.RemoveCommand(domain,
                            wire.eContainer(), wireFeature, wire));
                    removedWires.add(wire);
                }
            }
        }
    }

    /**
     * Collects the entries of the wire application tree whose source or target portlet-instance
     * ref equals the window's unique name. A missing tree gives an empty list.
     */
    private List getWires(Window window) {
        List list = new ArrayList();
        String uniqueName = window.getUniqueName();
        ApplicationTree wireTree = ModelUtil.getWireApplicationTree(window);
        if (wireTree != null) {
            Iterator iter = wireTree.getApplicationElement().iterator();
            while (iter.hasNext()) {
                ApplicationElement wire = (ApplicationElement) iter.next();
                String srcPortlet = (String) ModelUtil.getParameter(
                        wire.getParameter(), "source-portletinstanceref");
                String tgtPortlet = (String) ModelUtil.getParameter(
                        wire.getParameter(), "target-portletinstanceref");
                if (uniqueName.equals(srcPortlet)
                        || uniqueName.equals(tgtPortlet)) {
                    list.add(wire);
                }
            }
            return list;
        }
        return list;
    }

    /**
     * Same match as getWires, but over the cross-page wire tree.
     */
    private List getCrossPageWires(Window window) {
        List list = new ArrayList();
        String uniqueName = window.getUniqueName();
        ApplicationTree wireTree = ModelUtil.getCrossPageWireApplicationTree(window);
        if (wireTree != null) {
            Iterator iter = wireTree.getApplicationElement().iterator();
            while (iter.hasNext()) {
                ApplicationElement wire = (ApplicationElement) iter.next();
                String srcPortlet = (String) ModelUtil.getParameter(
                        wire.getParameter(), "source-portletinstanceref");
                String tgtPortlet = (String) ModelUtil.getParameter(
                        wire.getParameter(), "target-portletinstanceref");
                if (uniqueName.equals(srcPortlet)
                        || uniqueName.equals(tgtPortlet)) {
                    list.add(wire);
                }
            }
            return list;
        }
        return list;
    }

    /**
     * Matches cross-page wires by their source or target content-node ref against the page's
     * unique name. A missing tree gives an empty list.
     */
    private List getCrossPageWires(LayoutElement page) {
        List list = new ArrayList();
        String uniqueName = page.getUniqueName();
        ApplicationTree wireTree = ModelUtil.getCrossPageWireApplicationTree(page);
        if (wireTree != null) {
            Iterator iter = wireTree.getApplicationElement().iterator();
            while (iter.hasNext()) {
                ApplicationElement wire = (ApplicationElement) iter.next();
                String srcPage = (String) ModelUtil.getParameter(wire
                        .getParameter(), "source-content-node-ref");
                String tgtPage = (String) ModelUtil.getParameter(wire
                        .getParameter(), "target-content-node-ref");
                if (uniqueName.equals(srcPage) || uniqueName.equals(tgtPage)) {
                    list.add(wire);
                }
            }
            return list;
        }
        return list;
    }

    /**
     * Returns the first top-level page whose wireref parameters include the wire's unique name, or
     * null when none does.
     */
    private LayoutElement getPageFromWire(ApplicationElement wire) {
        Iterator iter = ModelUtil.getRoot(wire).getLayoutTree()
                .getLayoutElement().iterator();
        while (iter.hasNext()) {
            LayoutElement page = (LayoutElement) iter.next();
            Iterator iter2 = ModelUtil.getParameters(page.getParameter(),
                    "wireref").iterator();
            while (iter2.hasNext()) {
                String wireRef = (String) iter2.next();
                if (wire.getUniqueName().equals(wireRef))
                    return page;
            }
        }

        return null;
    }

    /**
     * Queues edits to elements that refer to obj by unique name, choosing the work by obj's type
     * value. Other values, or an object that is not an ApplicationElement, queue nothing.
     */
    private void changeReferencingElement(EditingDomain domain, EObject model,
            Object obj) {
        IbmPortalTopology root = ModelUtil.getRoot(model);
        if (obj instanceof ApplicationElement) {
            ApplicationElement removedObject = (ApplicationElement) obj;
            switch (removedObject.getType().getValue()) {
                case 1: {
                    // For value 1: windows whose application-element ref equals the removed name
                    // are removed along with their shadows and wires, and pages listing that name
                    // under allowed-portlet lose that entry.
                    TreeIterator iterator = root.getLayoutTree().eAllContents();
                    while (iterator.hasNext()) {
                        Object o = iterator.next();
                        if (o instanceof Window) {
                            Window window = (Window) o;
                            if (window.getApplicationElementRef().equals(
                                    removedObject.getUniqueName())) {
                                // need to remove shadow references
                                removeShadowInDerivedPage(domain, window);
                                // need to recursively remove wires
                                removeWires(domain, window, this);
                                // The window removal is appended after its wire removals, so the
                                // wires are gone before the window on execute.
                                append(new org.eclipse.emf.edit.command.RemoveCommand(domain,
                                        window.eContainer(),
                                        TopologyPackage.eINSTANCE.getContainer_Window(),
                                        window));
                            }
                        } else if (o instanceof LayoutElement) {
                            LayoutElement page = (LayoutElement) o;
                            List allowedPortlet = ModelUtil.getParameters(
                                    page.getParameter(), "allowed-portlet");
                            if (allowedPortlet != null
                                    && allowedPortlet.contains(removedObject.getUniqueName())) {
                                append(new RemoveParameterCommand(domain, page,
                                        "allowed-portlet", removedObject.getUniqueName()));
                            }
                        }
                    }
                    break;
                }
                case 5: {
                    // if this is the default skin then we need to define
                    // another as the default
                    String skinDefault = (String) ModelUtil.getParameter(
                            removedObject.getParameter(), "default");
                    if (skinDefault != null && skinDefault.equals("true")) {
                        Iterator iter = ModelUtil.getSkinApplicationTree(root)
                                .getApplicationElement().iterator();
                        while (iter.hasNext()) {
                            ApplicationElement skin = (ApplicationElement) iter
                                    .next();
                            skinDefault = (String) ModelUtil.getParameter(
                                    skin.getParameter(), "default");
                            if (skinDefault == null
                                    || skinDefault.equals("false")) {
                                append(new SetParameterCommand(domain, skin,
                                        "default", "true"));
                                // Stops at the first candidate, so only one entry becomes the
                                // default.
                                break;
                            }
                        }
                    }

                    // Every window, container and page anywhere in the layout tree whose skinref
                    // names the removed element gets skinref "undefined" rather than losing the
                    // parameter.
                    TreeIterator iterator = root.getLayoutTree().eAllContents();
                    while (iterator.hasNext()) {
                        Object o = iterator.next();
                        if (o instanceof Window) {
                            Window window = (Window) o;
                            String skinref = (String) ModelUtil.getParameter(
                                    window.getParameter(), "skinref");
                            if (skinref != null
                                    && skinref.equals(removedObject.getUniqueName())) {
                                append(new SetParameterCommand(domain, window,
                                        "skinref", "undefined"));
                            }
                        } else if (o instanceof Container) {
                            Container container = (Container) o;
                            String skinref = (String) ModelUtil.getParameter(
                                    container.getParameter(), "skinref");
                            if (skinref != null
                                    && skinref.equals(removedObject.getUniqueName())) {
                                append(new SetParameterCommand(domain, container,
                                        "skinref", "undefined"));
                            }
                        } else if (o instanceof LayoutElement) {
                            LayoutElement page = (LayoutElement) o;
                            String skinref = (String) ModelUtil.getParameter(
                                    page.getParameter(), "skinref");
                            if (skinref != null
                                    && skinref.equals(removedObject.getUniqueName())) {
                                append(new SetParameterCommand(domain, page,
                                        "skinref", "undefined"));
                            }
                        }
                    }

                    // Labels can carry a skinref too and are reset in the same way.
                    Iterator iter = ModelUtil.getLabelApplicationTree(root)
                            .getApplicationElement().iterator();
                    while (iter.hasNext()) {
                        ApplicationElement lbl = (ApplicationElement) iter
                                .next();
                        String skinref = (String) ModelUtil.getParameter(
                                lbl.getParameter(), "skinref");
                        if (skinref != null
                                && skinref.equals(removedObject.getUniqueName())) {
                            append(new SetParameterCommand(domain, lbl,
                                    "skinref", "undefined"));
                        }
                    }

                    // Themes lose the removed name in two places: defaultskinref becomes
                    // "undefined", and the matching allowed-skin entry is dropped.
                    iter = ModelUtil.getThemeApplicationTree(root)
                            .getApplicationElement().iterator();
                    while (iter.hasNext()) {
                        ApplicationElement theme = (ApplicationElement) iter
                                .next();
                        String defaultSkinref = (String) ModelUtil
                                .getParameter(theme.getParameter(),
                                        "defaultskinref");
                        if (defaultSkinref != null
                                && defaultSkinref.equals(removedObject.getUniqueName())) {
                            append(new SetParameterCommand(domain, theme,
                                    "defaultskinref", "undefined"));
                        }
                        List allowedSkin = ModelUtil.getParameters(theme
                                .getParameter(), "allowed-skin");
                        if (allowedSkin != null
                                && allowedSkin.contains(removedObject.getUniqueName())) {
                            append(new RemoveParameterCommand(domain, theme,
                                    "allowed-skin", removedObject.getUniqueName()));
                        }
                    }
                    break;
                }
                case 6: {
                    // if this is the default theme then we need to define
                    // another as the default
                    String themeDefault = (String) ModelUtil.getParameter(
                            removedObject.getParameter(), "default");
                    if (themeDefault != null && themeDefault.equals("true")) {
                        Iterator iter = ModelUtil.getThemeApplicationTree(root)
                                .getApplicationElement().iterator();
                        while (iter.hasNext()) {
                            ApplicationElement theme = (ApplicationElement) iter
                                    .next();
                            themeDefault = (String) ModelUtil.getParameter(
                                    theme.getParameter(), "default");
                            if (themeDefault == null
                                    || themeDefault.equals("false")) {
                                append(new SetParameterCommand(domain, theme,
                                        "default", "true"));
                                break;
                            }
                        }
                    }

                    // Only the top-level pages of the layout tree are checked for themeref; nested
                    // containers and windows are not scanned.
                    Iterator iter = root.getLayoutTree().getLayoutElement()
                            .iterator();
                    while (iter.hasNext()) {
                        LayoutElement page = (LayoutElement) iter.next();
                        String themeref = (String) ModelUtil.getParameter(page
                                .getParameter(), "themeref");
                        if (themeref != null
                                && themeref.equals(removedObject.getUniqueName())) {
                            append(new SetParameterCommand(domain, page,
                                    "themeref", "undefined"));
                        }
                    }

                    // Labels carrying a matching themeref are reset to "undefined" as well.
                    iter = ModelUtil.getLabelApplicationTree(root)
                            .getApplicationElement().iterator();
                    while (iter.hasNext()) {
                        ApplicationElement lbl = (ApplicationElement) iter
                                .next();
                        String themeref = (String) ModelUtil.getParameter(lbl
                                .getParameter(), "themeref");
                        if (themeref != null
                                && themeref.equals(removedObject.getUniqueName())) {
                            append(new SetParameterCommand(domain, lbl,
                                    "themeref", "undefined"));
                        }
                    }
                }
                    break;
            }
        }
    }

    /**
     * Returns the portlet-tree entries whose wsrp-producer-ref equals producer's unique name;
     * empty when the tree is missing.
     */
    private List getRemotePortlets(ApplicationElement producer) {
        List list = new ArrayList();
        String uniqueName = producer.getUniqueName();
        ApplicationTree portletTree = ModelUtil.getPortletApplicationTree(producer);
        if (portletTree != null) {
            Iterator iter = portletTree.getApplicationElement().iterator();
            while (iter.hasNext()) {
                ApplicationElement portlet = (ApplicationElement) iter.next();
                String producerRef = (String) ModelUtil
                        .getParameter(portlet.getParameter(),
                                "wsrp-producer-ref");
                if (uniqueName.equals(producerRef)) {
                    list.add(portlet);
                }
            }
            return list;
        }
        return list;
    }

    /*
     * When removing a page, we need to remove the corresponding
     * transformation element also
     */
    protected void removeTransformation(EditingDomain domain,
            LayoutElement page, String transUniqueName) {
        // Only a page with a transformationref parameter is considered. The element to remove is
        // looked up by page and transUniqueName, and nothing is queued when that lookup returns
        // null.
        EStructuralFeature feature = TopologyPackage.eINSTANCE
                .getApplicationTree_ApplicationElement();

        ApplicationTree at = ModelUtil.getTransformationApplicationTree(page);
        String transformationref = (String) ModelUtil.getParameter(page
                .getParameter(), "transformationref");
        if (transformationref != null) {
            ApplicationElement transformation = ModelUtil
                    .getTPLTransformationElement(page, transUniqueName);
            if (transformation != null) {
                append(new org.eclipse.emf.edit.command.RemoveCommand(domain, at, feature,
                        transformation));
            }
        }
    }
}
