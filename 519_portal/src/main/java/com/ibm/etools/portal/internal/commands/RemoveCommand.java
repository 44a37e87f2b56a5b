/*
 * Extends the model-level remove command so that removing navigation elements also removes what
 * they reference: application-tree labels and URL links, layout-tree pages with their static
 * layout folders, wires, derived pages and transformations. removeReferencedElement and
 * removeDerivedPage append the extra removals to this compound command or to
 * commandForDerivedPage, using the removedPages and removedNavigations fields so no page or
 * navigation element is queued twice. URL links found along the way go into urlLinks. execute and
 * redo then record edit-XML delete entries for those links, and undo takes the entries back out.
 */
package com.ibm.etools.portal.internal.commands;

import com.ibm.etools.portal.internal.edit.support.PortalEditXml;
import com.ibm.etools.portal.internal.edit.support.PortalEditXmlManager;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.pagelayout.StaticPageUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class RemoveCommand extends com.ibm.etools.portal.internal.model.commands.RemoveCommand {
	/**
	 * Without a component, addDeleteNode and removeDeleteNode skip all edit-XML work, since both
	 * test component for null first.
	 */
	public static Command create(EditingDomain domain, EObject owner, Object value) {
		return create(domain, owner, value, null);
	}

	public static Command create(EditingDomain domain, EObject owner, Object value, IVirtualComponent component) {
		// The component travels in the feature slot of CommandParameter, and the editing domain's
		// createCommand builds the actual command.
		return domain.createCommand(RemoveCommand.class, new CommandParameter(owner, component, value));
	}

	/**
	 * Chains to the full constructor with a null component and a null transUniqueName.
	 */
	public RemoveCommand(EditingDomain domain, EObject owner, Object collection) {
		this(domain, owner, collection, null);
	}

	public RemoveCommand(EditingDomain domain, EObject owner, Object collection, IVirtualComponent component) {
		this(domain, owner, collection, component, null);
	}

	public RemoveCommand(EditingDomain domain, EObject owner, Object collection, IVirtualComponent component, String transUniqueName) {
		super(domain, owner, collection, component, transUniqueName);
	}

	/**
	 * The edit-XML entries are written after the model removal. Redo repeats the same pair of
	 * steps, so a redone removal records its entries again.
	 */
	public void execute() {
		super.execute();
		addDeleteNode();
	}

	/**
	 * Reverses the model removal, then removes the delete entries matching each collected link's
	 * object id.
	 */
	public void undo() {
		super.undo();
		removeDeleteNode();
	}

	public void redo() {
		super.redo();
		addDeleteNode();
	}

	/**
	 * For each collected link whose "type" parameter is "internal", it loads the component's edit
	 * XML, adds a "url-mapping" delete node keyed by the link's "url-mapping-objectid" and saves.
	 * Each link does its own load and save, and a link without an object id is skipped.
	 */
	private void addDeleteNode() {
		if (component != null) {
			for (Iterator iter = urlLinks.iterator(); iter.hasNext();) {
				ApplicationElement ae = (ApplicationElement) iter.next();

				if (ModelUtil.getParameter(ae.getParameter(), "type").equals("internal")) {
					PortalEditXml pex = PortalEditXmlManager.getInstance().load(component);
					String oid = (String) ModelUtil.getParameter(ae.getParameter(), "url-mapping-objectid");

					if (oid != null) {
						pex.addDeleteNode("url-mapping", oid);
						PortalEditXmlManager.getInstance().save(component, pex);
					}
				}
			}
		}
	}

	/**
	 * Mirrors addDeleteNode, but removes the delete node by object id alone, without giving the
	 * "url-mapping" kind.
	 */
	private void removeDeleteNode() {
		if (component != null) {
			for (Iterator iter = urlLinks.iterator(); iter.hasNext();) {
				ApplicationElement ae = (ApplicationElement) iter.next();

				if (ModelUtil.getParameter(ae.getParameter(), "type").equals("internal")) {
					PortalEditXml pex = PortalEditXmlManager.getInstance().load(component);
					String oid = (String) ModelUtil.getParameter(ae.getParameter(), "url-mapping-objectid");

					if (oid != null) {
						pex.removeDeleteNode(oid);
						PortalEditXmlManager.getInstance().save(component, pex);
					}
				}
			}
		}
	}

	/**
	 * Resolves what navigation element o points to and queues its removal. Then it recurses into
	 * o's children so the whole subtree's references go too. The recursion sits inside the null
	 * check, so the children of an element with no reference are not visited.
	 */
	protected void removeReferencedElement(EditingDomain domain, EObject owner, Object o, String transUniqueName) {
		Object ref = super.getElementReference(o);
		if (ref != null) {
			if (ref instanceof ApplicationElement) {
				EStructuralFeature feature = TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement();
				ApplicationTree at = null;
				ApplicationElement ae = (ApplicationElement) ref;
				// A label goes from the label application tree, and a URL link from the URL tree.
				// The URL link is also kept so execute can write its edit-XML entry.
				if (ae.getType().equals(ApplicationElementType.LABEL_LITERAL)) {
					at = ModelUtil.getLabelApplicationTree(owner);
				} else if (ae.getType().equals(ApplicationElementType.URL_LINK_LITERAL)) {
					at = ModelUtil.getUrlApplicationTree(owner);
					urlLinks.add(ae);
				}
				// With a null domain the EMF remove command is built directly instead of through
				// the domain's createCommand.
				if (domain != null) {
					append(org.eclipse.emf.edit.command.RemoveCommand.create(domain, at, feature, ref));
				} else {
					append(new org.eclipse.emf.edit.command.RemoveCommand(domain, at, feature, ref));
				}
			} else if (ref instanceof LayoutElement && !removedPages.contains(ref)) {
				EStructuralFeature feature = TopologyPackage.eINSTANCE.getLayoutTree_LayoutElement();
				LayoutTree lt = ModelUtil.getRoot(owner).getLayoutTree();
				if (domain != null) {
					append(org.eclipse.emf.edit.command.RemoveCommand.create(domain, lt, feature, ref));
					if (StaticPageUtil.isStaticPage((LayoutElement) ref))
						append(new DeleteStaticPageLayoutCommand(component, ((LayoutElement) ref).getUniqueName()));
				} else {
					append(new org.eclipse.emf.edit.command.RemoveCommand(domain, lt, feature, ref));
					if (StaticPageUtil.isStaticPage((LayoutElement) ref))
						append(new DeleteStaticPageLayoutCommand(component, ((LayoutElement) ref).getUniqueName()));
				}
				// Wires are appended to this command, while derived-page removals are appended to
				// commandForDerivedPage.
				removeWires(domain, (LayoutElement) ref, this);
				removeDerivedPage(domain, (LayoutElement) ref, transUniqueName);
				removeTransformation(domain, (LayoutElement) ref, transUniqueName);
				removedPages.add(ref);
			}
			// The cast assumes o is itself a navigation element.
			for (Iterator iter = ((NavigationElement) o).getNavigationElement().iterator(); iter.hasNext();) {
				NavigationElement child = (NavigationElement) iter.next();

				removeReferencedElement(domain, (NavigationElement) o, child, transUniqueName);
			}
		}
	}

	/*
	 * eliminate not only derived pages, but also navigation element of derived pages
	 */
	protected void removeDerivedPage(EditingDomain domain, LayoutElement o, String transUniqueName) {
		// For each page derived from o that is not yet removed, it queues removal of the page, its
		// static layout folder, its navigation element, its wires and its children's references.
		// It then recurses into that page's own derived pages, so a chain A→B→C removes both B and
		// C.
		EStructuralFeature feature = TopologyPackage.eINSTANCE.getLayoutTree_LayoutElement();
		LayoutTree lt = ModelUtil.getRoot(o).getLayoutTree();

		List derivedPage = getDerivedPage(o);
		if (derivedPage == null || derivedPage.isEmpty())
			return;

		for (Iterator iter = derivedPage.iterator(); iter.hasNext();) {
			LayoutElement page = (LayoutElement) iter.next();
			if (!removedPages.contains(page)) {
				// layout page
				NavigationElement ne = ModelUtil.getNavigationElementFor(page);

				// A top-level navigation element is held in the topology root's list, and a nested
				// one in its parent's list, so the containment feature must match the container.
				EStructuralFeature feature2 = 
						(ne.eContainer() instanceof IbmPortalTopology) ? 
						TopologyPackage.eINSTANCE.getIbmPortalTopology_NavigationElement() :
						TopologyPackage.eINSTANCE.getNavigationElement_NavigationElement();
				
				if (domain != null) {
					commandForDerivedPage.append(org.eclipse.emf.edit.command.RemoveCommand.create(domain, lt, feature, page));
					if (StaticPageUtil.isStaticPage(page))
						commandForDerivedPage.append(new DeleteStaticPageLayoutCommand(component, page.getUniqueName()));
					// If an ancestor was already queued, removing it takes this element along.
					// Otherwise this element is removed explicitly and recorded so that later
					// checks see it.
					if (!isAncestorRemoved(ne)) {
						commandForDerivedPage.append(org.eclipse.emf.edit.command.RemoveCommand.create(domain, ne.eContainer(), feature2, ne));
						removedNavigations.add(ne);
					}
				} else {
					commandForDerivedPage.append(new org.eclipse.emf.edit.command.RemoveCommand(domain, lt, feature, page));
					if (StaticPageUtil.isStaticPage(page))
						commandForDerivedPage.append(new DeleteStaticPageLayoutCommand(component, page.getUniqueName()));
					if (!isAncestorRemoved(ne)) {
						commandForDerivedPage.append(new org.eclipse.emf.edit.command.RemoveCommand(domain, ne.eContainer(), feature2, ne));
						removedNavigations.add(ne);
					}
				}
				// TODO reference, do I remove the derived page only?
				removeWires(domain, page, commandForDerivedPage);
				removedPages.add(page);

				// NavigationElement to reference should also be removed
				for (Iterator iter2 = ne.getNavigationElement().iterator(); iter2.hasNext();) {
					NavigationElement child = (NavigationElement) iter2.next();
					removeReferencedElement(domain, ne, child, transUniqueName);
				}
			}
			// process the derived page of the page
			removeDerivedPage(domain, page, transUniqueName);
		}
	}
}
