package com.ibm.etools.model2.diagram.struts.providers.reverse;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IReverseEngineeringProvider;
import com.ibm.etools.diagram.model.internal.services.ReverseEngineerConstants;
import com.ibm.etools.image.extensible.FolderHandle;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.jspeditor.vct.dialog.ActionDialogElement;
import com.ibm.etools.struts.util.StrutsUtil;

import java.util.ArrayList;
import java.util.Collection;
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

/**
 * Implements the ReverseEngineeringProvider extension point.
 */
public class StrutsReverseEngineeringProvider extends StrutsProvider implements
		IReverseEngineeringProvider {

	public Collection filterNodeAdapters(IProject project, Map options,
			Collection nodeAdapters) {
		// The diagram under options' DIAGRAM_NODE decides the module; an empty module name means
		// the default module.
		MDiagram diagram = (MDiagram) options
				.get(ReverseEngineerConstants.DIAGRAM_NODE);
		String moduleName = getModuleName(diagram);
		boolean isDefaultModule = "".equals(moduleName);
		IVirtualComponent component = WebProvider.getVirtualComponent(diagram);

		List removals = new ArrayList();

		// =======================================
		// Case 1: Default module is selected for reverse engineer
		// =======================================
		if (isDefaultModule) {

			// compute list of all modules and their folders
			// (folderHandles)
			List moduleNames = ConfigFileCache.getConfigFileCacheForComponent(
					component).getModuleNames();
			List folderHandles = new ArrayList();
			for (Iterator iterator = moduleNames.iterator(); iterator.hasNext();) {
				String modName = (String) iterator.next();
				FolderHandle handle = StrutsUtil.getFolderHandleForModule(
						component, modName);
				if (handle != null) {
					folderHandles.add(handle.getFolder());
				}
			}
			
			// remove the default module folder handle
			FolderHandle handle = StrutsUtil.getFolderHandleForModule(
					component, moduleName);
			// The default module's own folder is dropped so that only pages under other module
			// folders are filtered out below.
			folderHandles.remove(handle.getFolder());

			// Consider all node adapters
			for (Iterator iterator1 = nodeAdapters.iterator(); iterator1.hasNext();) {
				Object o = iterator1.next();
				if (o instanceof IFile) {
					IFile f = (IFile) o;

					// If it is a web page
					if (WebProvider.isWebType(f)) {
						boolean isPrefix = false;
						
						// For each folder handle
						for (Iterator iterator2 = folderHandles.iterator(); iterator2.hasNext();) {
							IFolder folder = (IFolder) iterator2.next();
							
							// Check if the file we are considering
							// is a child of one of the non-default module folders
							if (folder.getFullPath().isPrefixOf(f.getFullPath())) {
								isPrefix = true;
								break;
								
							}
						}
						
						// If the file we are considering is a child
						// some folder handle which is bound to a non-default module
						// then the file is to be removed from the concrete nodes
						// which are going to be reverse-engineered
						if (isPrefix) {
							removals.add(o);
						}
					}
				}
			}
			// The result lists the adapters to remove, not the ones to keep; non-file adapters and
			// non-web files are never listed.
			return removals;
		}
		//===================================================
		// Case 2: non-default module is selected for reverse engineer
		//===================================================
		else { // not specified or named module
			
			// get the folder handle for the selected module
			FolderHandle handle = StrutsUtil.getFolderHandleForModule(
					component, moduleName);
			
			// For every web page that is concrete
			for (Iterator iterator = nodeAdapters.iterator(); iterator.hasNext();) {
				Object o = iterator.next();
				if (o instanceof IFile) {
					IFile f = (IFile) o;
					if (WebProvider.isWebType(f)) {
						// With no folder for the selected module, every web page is removed
						// because none can belong to it.
						if (handle == null) {
							removals.add(o);
						} else {
							
							//If this page is not present within the 
							//selected module, then this page needs to be removed
							//from concrete nodes to be reverse-engineered
							IFolder folder = handle.getFolder();
							if (!folder.getFullPath().isPrefixOf(
									f.getFullPath())) {
								removals.add(o);
							}
						}
					}
				}
			}
			return removals;
		}
	}

	/**
	 * Returns action mappings from all Struts config files of the project's component that are not
	 * yet on the diagram, plus a global marker when no global node exists.
	 */
	public Collection getNodeAdapters(IProject project, Map options,
			Collection currentNodes) {

		IVirtualComponent component = Model2Util.findComponent(project);

		IFile[] files = ConfigFileIdentifierQuizMaster
				.getAllStrutsConfigFilesForComponent(component);
		List handles = new ArrayList();

		for (int i = 0; i < files.length; i++) {
			IFile file = files[i];
			handles.addAll(StrutsUtil.getActionMappingHandles(file));
		}

		// These concrete elements are collected but never read below, so the returned list is not
		// limited to concrete mappings.
		Set amElements = new HashSet();
		for (Iterator i = handles.iterator(); i.hasNext();) {
			ActionDialogElement parent = new ActionDialogElement(
					(ActionMappingHandle) i.next());
			if (parent.isConcrete())
				amElements.add(parent);
		}

		boolean containsGlobal = false;

		for (Iterator iter = currentNodes.iterator(); iter.hasNext();) {
			MNode node = (MNode) iter.next();
			if (isGlobalActionMapping(node)) {
				containsGlobal = true;
				break;
			}
		}

		for (Iterator itr = handles.iterator(); itr.hasNext();) {

			IAdaptable element = (IAdaptable) itr.next();

			if (element instanceof ActionMappingHandle) {
				ActionDialogElement actionDialogElement = new ActionDialogElement(
						(ActionMappingHandle) element);

				// A mapping already on the diagram, matched by both path and module, is removed
				// from the result so it is not added twice.
				for (Iterator iter = currentNodes.iterator(); iter.hasNext();) {
					MNode node = (MNode) iter.next();
					String nodePath = getName(node);
					String nodeModule = getModuleName(node);
					if (actionDialogElement.getPath().equals(nodePath)
							&& actionDialogElement.getModule().equals(
									nodeModule)) {
						// Removing through the iterator is needed; removing from the list directly
						// would throw a ConcurrentModificationException.
						itr.remove();
						break;
					}
				}
			}
		}

		// Add a StrutsGlobalMarker to denote that we have checked for
		// global forwards.
		// Only add if there is not already a global node on the diagram
		if (!containsGlobal) {
			handles.add(new StrutsGlobalMarker());
		}
		return handles;
	}

}
