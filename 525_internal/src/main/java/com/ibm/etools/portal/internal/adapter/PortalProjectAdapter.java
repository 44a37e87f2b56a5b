/*
 * Supplies style-sheet and theme information for one portal component. It can find the style sheet
 * a theme uses and the theme applied to the page selected in the active editor. It can also check
 * whether any portlet declared in a file's project appears on that page. The active page comes
 * from the active portal selection manager. Its theme is found by walking up the navigation tree
 * through themeref parameters, with the topology's default theme as the fallback. The topology is
 * read through an edit model opened for read and disposed before the method returns.
 */
package com.ibm.etools.portal.internal.adapter;

import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.css.CSSUtil;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.portlet.PortletUtil;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.project.ResourceFinder;
import com.ibm.etools.portal.internal.selection.PortalSelectionManager;
import com.ibm.etools.portlet.designtime.internal.css.CSSAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PortalProjectAdapter implements CSSAdapter {

	/**
	 * The component this adapter serves; style sheets are searched in its themes, its topology is
	 * read, and isEditorActive compares the active editor's component against it.
	 */
	private IVirtualComponent component;

	public PortalProjectAdapter(IVirtualComponent component) {
		this.component = component;
	}

	/**
	 * Returns the file-system location of the theme's style sheet, or null. The current portlet
	 * style sheet is returned outright when the active theme's resource root equals theme.
	 * Otherwise that sheet's name is looked up in theme, then a fixed default name. theme must not
	 * be null, because equals is called on it.
	 */
	public IPath getDefaultStyleSheet(String theme) {
		String cssFileName = null;
		IFile cssFile = CSSUtil.getPortletStyleSheet();
		if (cssFile != null) {
			String resourceRoot = CSSUtil.getActiveThemeResourceRoot();
			if (theme.equals(resourceRoot))
				return cssFile.getLocation();
			cssFileName = cssFile.getName();
		}
		ResourceFinder finder = new ResourceFinder(component);
		if (cssFileName != null) {
			IFile file = finder.findInTheme(theme, cssFileName);
			if (file != null)
				return file.getLocation();
		}
		final String cssName;
		// The fallback file name depends on portal version: Styles.css below version 6,
		// styles_portlet.jspf from 6 on.
		if (ProjectUtil.isPortalVersionLessThan6(component)) {
			cssName = "Styles.css";//$NON-NLS-1$
		} else {
			cssName = "styles_portlet.jspf"; //$NON-NLS-1$
		}
		IFile file = finder.findInTheme(theme, cssName);
		if (file != null) {
			return file.getLocation();
		}
		return null;
	}

	/**
	 * Reads the resourceroot parameter of the theme for the page selected in the active editor;
	 * null when there is no selection manager, no current layout element or no theme.
	 */
	public String getActiveTheme() {
		LayoutElement le = getActiveLayoutElement();
		if (le != null) {
			ApplicationElement ae = getTheme(le);
			if (ae != null)
				return (String) ModelUtil.getParameter(ae.getParameter(),
						"resourceroot");//$NON-NLS-1$
		}
		return null;
	}

	/**
	 * True only when the component behind the active editor equals this adapter's component.
	 */
	public boolean isEditorActive() {
		IVirtualComponent portalComponent = ActionUtil
				.getComponentForActiveEditor();
		if (portalComponent != null
				&& ((Object) portalComponent).equals(component))
			return true;
		return false;
	}

	public boolean isFileUsedInActivePage(IFile targetFile) {
		LayoutElement le = getActiveLayoutElement();
		if (le != null && isUsed(le, targetFile))
			return true;
		return false;
	}

	/**
	 * Null when the topology cannot be read, for example when no edit model can be opened for
	 * read.
	 */
	public List getThemes() {
		IbmPortalTopology topology = getTopologyModel();
		if (topology == null)
			return null;
		return ModelUtil.getThemes(topology);
	}

	private LayoutElement getActiveLayoutElement() {
		PortalSelectionManager selectionManager = ActionUtil
				.getActivePortalSelectionManager();
		if (selectionManager != null)
			return selectionManager.getCurrentLayoutElement();
		return null;
	}

	/**
	 * Walks every descendant of the page. For each Window with an application element reference,
	 * it compares the referenced element's portlet-name parameter with each portlet name declared
	 * in the file's project. It returns true at the first match; windows without a reference are
	 * skipped.
	 */
	private boolean isUsed(LayoutElement page, IFile file) {
		Set portletNames = PortletUtil.getPortletNames(file.getProject()
				.getName());
		TreeIterator iter = page.eAllContents();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof Window) {
				Window window = (Window) obj;
				String ref = window.getApplicationElementRef();
				if (ref == null)
					continue;
				ApplicationElement portlet = ModelUtil.getApplicationElement(
						page, ref);
				String portletNameInPortal = (String) ModelUtil.getParameter(
						portlet.getParameter(), "portlet-name");
				for (Iterator iter2 = portletNames.iterator(); iter2.hasNext();) {
					String portletName = (String) iter2.next();
					if (portletName.equals(portletNameInPortal))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * A node's own themeref wins unless it is missing or the literal "undefined"; otherwise the
	 * search recurses to the navigation parent. At the top of the tree it falls back to the
	 * topology's default theme. Example: a page with themeref "undefined" under a parent page
	 * whose themeref names theme T resolves to T's application element.
	 */
	private ApplicationElement getTheme(EObject node) {
		String themeref = null;
		if (node instanceof LayoutElement)
			themeref = (String) ModelUtil.getParameter(
					((LayoutElement) node).getParameter(), "themeref");
		else if (node instanceof ApplicationElement)
			themeref = (String) ModelUtil.getParameter(
					((ApplicationElement) node).getParameter(), "themeref");
		if (themeref != null && !themeref.equals("undefined"))
			return ModelUtil.getApplicationElement(node, themeref);
		EObject parent = getParent(ModelUtil.getRoot(node), node);
		if (parent == null)
			return ModelUtil.getDefaultThemeElement(ModelUtil.getRoot(node));
		else
			return getTheme(parent);
	}

	/**
	 * Finds the first navigation element that refers to child by unique name. For a layout child
	 * its layout reference is compared; for an application child, its first navigation content's
	 * reference. That element's container is taken as the parent navigation node. Returns null
	 * when nothing matches or the container is the topology root.
	 */
	private EObject getParent(IbmPortalTopology model, EObject child) {
		EObject parent = null;
		TreeIterator iter = model.eAllContents();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (!(obj instanceof NavigationElement))
				continue;
			NavigationElement ne = (NavigationElement) obj;
			String ref;
			if (child instanceof LayoutElement) {
				LayoutElement le = (LayoutElement) child;
				ref = ne.getLayoutElementRef();
				if (ref == null)
					continue;
				if (ref.equals(le.getUniqueName())) {
					parent = (EObject) ne.eContainer();
					break;
				}
			} else if (child instanceof ApplicationElement) {
				ApplicationElement ae = (ApplicationElement) child;
				EList ncs = ne.getNavigationContent();
				if (ncs == null || ncs.isEmpty())
					continue;
				// Only the first navigation content entry is compared; later entries never match.
				NavigationContent nc = (NavigationContent) ncs.get(0);
				ref = nc.getApplicationElementRef();
				if (ref == null)
					continue;
				if (ref.equals(ae.getUniqueName())) {
					parent = (EObject) ne.eContainer();
					break;
				}
			}
		}
		// A container that is the topology root means child is at the top level, which makes
		// getTheme use the default theme.
		if (parent == null || parent instanceof IbmPortalTopology)
			return null;
		// The parent node's layout element is preferred; if its layout reference does not resolve,
		// the application element of its first navigation content is used.
		NavigationElement ne = (NavigationElement) parent;
		LayoutElement le = ModelUtil.getLayoutElement(ne, ne
				.getLayoutElementRef());
		if (le != null)
			return le;
		EList ncs = ne.getNavigationContent();
		if (ncs == null || ncs.isEmpty())
			return null;
		NavigationContent nc = (NavigationContent) ncs.get(0);
		ApplicationElement ae = ModelUtil.getApplicationElement(ne, nc
				.getApplicationElementRef());
		if (ae != null)
			return ae;
		return null;
	}

	/**
	 * The finally block disposes the edit model even when reading the topology throws.
	 */
	private IbmPortalTopology getTopologyModel() {
		PortalArtifactEdit editModel = PortalArtifactEdit
				.getPortalArtifactEditForRead(component);
		if (editModel == null)
			return null;
		try {
			IbmPortalTopology modelObject = editModel.getIbmPortalTopology();
			return modelObject;
		} finally {
			editModel.dispose();
		}
	}
}
