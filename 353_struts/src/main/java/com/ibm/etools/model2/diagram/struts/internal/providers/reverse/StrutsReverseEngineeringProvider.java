/*
 * Supplies Struts data for reverse engineering a diagram: which project files the diagram's module
 * must not show, and which action mappings to offer as new nodes. Both methods take the diagram
 * from the options under DIAGRAM_NODE and derive its module name from it, an empty name marking
 * the default module. filterNodeAdapters returns the files to drop, not the files to keep.
 * getNodeAdapters returns action elements not yet on the diagram, plus a StrutsGlobalMarker when
 * no global action mapping node exists.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.reverse;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IReverseEngineeringProvider;
import com.ibm.etools.diagram.model.internal.services.ReverseEngineerConstants;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.jspeditor.vct.dialog.ActionDialogElement;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsReverseEngineeringProvider extends StrutsProvider implements
		IReverseEngineeringProvider {

	public StrutsReverseEngineeringProvider() {
		super();

	}

	@Override
	public Collection filterNodeAdapters(IProject project, Map options,
			Collection nodeAdapters) {
		MDiagram diagram = (MDiagram) options
				.get(ReverseEngineerConstants.DIAGRAM_NODE);

		String moduleName = getModuleName(diagram);

		// The default module must exclude files inside every other module's folder, while a named
		// module keeps only files inside its own folder.
		boolean isDefaultModule = "".equals(moduleName); //$NON-NLS-1$

		IVirtualComponent component = WebProvider.getVirtualComponent(diagram);

		List removals = new ArrayList();

		if (isDefaultModule) {
			Set<String> modules;
			try {
				modules = StrutsReferencesUtil.getModulesForProject(
						getProjectForElement(diagram), null);
			} catch (ReferenceException e) {
				e.printStackTrace();
				// After a lookup failure no module folder is prohibited, so the default branch
				// removes nothing.
				modules = Collections.emptySet();
			}

			List<IFolder> prohibited = new ArrayList<IFolder>();

			for (String mod : modules) {
				IFolder handle = Model2Util.folderFor(component, mod);
				if (handle != null) {
					prohibited.add(handle);
				}
			}

			IFolder defaultFolder = Model2Util.folderFor(component, moduleName);

			// The default module's own folder is taken out of the list so its files stay; a null
			// folder leaves the list unchanged.
			prohibited.remove(defaultFolder);

			// Only web-type IFile adapters can be removed; for example, a web file under another
			// module's folder is added to removals, while one outside every prohibited folder is
			// kept.
			for (Object o : nodeAdapters) {
				if (o instanceof IFile) {
					IFile f = (IFile) o;
					if (WebProvider.isWebType(f)) {
						// If any prohibited module folder isPrefixOf this file
						// exclude it.
						boolean isPrefix = false;
						for (IFolder folder : prohibited) {
							if (folder.getFullPath().isPrefixOf(f.getFullPath())) {
								isPrefix = true;
							}
						}
						if (isPrefix) {
							removals.add(o);
						}
					}
				}
			}

			return removals;
		} else {
			// For a named module this is the one allowed folder: web files outside it are removed,
			// and if the module has no folder every web file is removed.
			IFolder prohibited = Model2Util.folderFor(component, moduleName);
			for (Object o : nodeAdapters) {
				if (o instanceof IFile) {
					IFile f = (IFile) o;
				
					if (WebProvider.isWebType(f)) {
						if (prohibited != null) {
							if (!prohibited.getFullPath().isPrefixOf(f.getFullPath())) {
								removals.add(o);
							}
						} else {
							removals.add(o);
						}
					}
				}
			}

			return removals;
		}

	}

	public Collection<IAdaptable> getNodeAdapters(IProject project,
			Map options, Collection currentNodes) {

		MDiagram diagram = (MDiagram) options
				.get(ReverseEngineerConstants.DIAGRAM_NODE);

		String moduleName = getModuleName(diagram);

		Set<IAdaptable> links = new HashSet<IAdaptable>();
		// links.addAll runs only after the loop, so a ReferenceException at any point leaves the
		// result without action elements.
		try {
			Set<ILink> amLinks = StrutsSearchUtil.getAllActionsForModule(
					project, moduleName, null);

			Set<ActionDialogElement> amElements = new HashSet<ActionDialogElement>();
			for (ILink link : amLinks) {
				ActionDialogElement parent = new ActionDialogElement(link);
				// A non-concrete action is not offered itself; each incoming struts.action.ref
				// reference yields its own element instead.
				if (parent.isConcrete()) {
					amElements.add(parent);
				} else {
					Collection<IResolvedReference> incomingRefs = link
							.resolveIncomingReference(
									"struts.action.ref", null); //$NON-NLS-1$

					for (IResolvedReference r : incomingRefs) {
						ActionDialogElement child = new ActionDialogElement(r);
						amElements.add(child);
					}
				}
			}

			links.addAll(amElements);
		} catch (ReferenceException e) {
			e.printStackTrace();
		}

		boolean containsGlobal = false;

		for (Iterator iterator = currentNodes.iterator(); iterator.hasNext();) {
			MNode node = (MNode) iterator.next();

			if (isGlobalActionMapping(node)) {
				containsGlobal = true;
				break;
			}
		}

		// Drops each element whose path and module equal the name and module of an existing node;
		// the labeled continue moves on after the first removal.
		outer: for (Iterator<IAdaptable> itr = links.iterator(); itr.hasNext();) {

			IAdaptable a = itr.next();

			if (a instanceof ActionDialogElement) {
				ActionDialogElement actionDialogElement = (ActionDialogElement) a;

				for (Iterator iterator = currentNodes.iterator(); iterator
						.hasNext();) {
					MNode node = (MNode) iterator.next();
					String nodePath = getName(node);
					String nodeModule = getModuleName(node);

					if (actionDialogElement.getPath().equals(nodePath) &&
							actionDialogElement.getModule().equals(nodeModule)) {
						itr.remove();
						continue outer;
					}
				}
			}
		}

		if (!containsGlobal) {
			links.add(new StrutsGlobalMarker());
		}

		return links;
	}

}
