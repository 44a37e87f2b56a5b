/*
 * Records, for each set of related web components, the modification stamp of each component's
 * active site configuration file, so a builder can tell whether any of them changed since the last
 * recorded build. Each entry in status maps every component of one related set to its stamp, with
 * -1 when the component has no such file. isUpdated compares current stamps against the entry with
 * the same component set, update records fresh stamps, and removeRelated drops stale entries. The
 * static saveAll and loadAll persist a component-to-manager map as multisite-config, project-data,
 * data and item elements in the plugin state location.
 */
package com.ibm.etools.siteedit.internal.builder.util;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.core.SiteCorePlugin;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteXmlDocumentUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BuildSiteStructureManager {
	// holds site.xml modification stamps of related components.

	private ArrayList status;
	private static final String ELM_ROOT = "multisite-config"; //$NON-NLS-1$
	private static final String ELM_PROJECT = "project-data"; //$NON-NLS-1$
	private static final String ATTR_NAME = "name"; //$NON-NLS-1$
	private static final String ELM_DATA = "data"; //$NON-NLS-1$
	private static final String ELM_ITEM = "item"; //$NON-NLS-1$
	private static final String ATTR_STAMP = "stamp"; //$NON-NLS-1$

	public BuildSiteStructureManager() {
		status = new ArrayList();
	}
	/**
	 * Returns false only when an entry's key set equals relatedProject and every recorded stamp
	 * still matches; a missing entry or any mismatch removes the related entries and returns true,
	 * so the caller rebuilds and then calls update. Example: stored {A:100, B:-1}; B now has a
	 * config file with stamp 5, so -1 != 5 and the result is true.
	 */
	public boolean isUpdated(Collection relatedProject) {
		VirtualComponentMap[] curStatus = (VirtualComponentMap[]) status.toArray(new VirtualComponentMap[status.size()]);
		for (int i = 0; i < curStatus.length; i++) {
			if (relatedProject.equals(curStatus[i].keySet())) {
				Iterator it = relatedProject.iterator();
				while (it.hasNext()) {
					IVirtualComponent comp = (IVirtualComponent) it.next();
					Long stamp = (Long) curStatus[i].get(comp);
					IFile siteXml = WebComponentUtil.getActiveWebSiteConfigFile(comp);
					// -1 marks a missing config file, so a component that had none and still has
					// none compares as unchanged.
					long newStamp = -1;
					if (siteXml != null) newStamp = siteXml.getModificationStamp();
					if (stamp == null || stamp.longValue() != newStamp) {
						removeRelated(relatedProject);
						return true;
					}
				}
				return false;
			}
		}
		removeRelated(relatedProject);
		return true;
	}

	/**
	 * Drops every entry sharing a component with relatedComponent before adding one new entry, so
	 * a component appears in at most the latest set recorded for it.
	 */
	public void update(Collection relatedComponent) {
		removeRelated(relatedComponent);
		VirtualComponentMap newData = new VirtualComponentMap();
		Iterator it = relatedComponent.iterator();
		while (it.hasNext()) {
			IVirtualComponent comp = (IVirtualComponent) it.next();
			IFile siteXml = WebComponentUtil.getActiveWebSiteConfigFile(comp);
			long newStamp = -1;
			if (siteXml != null) newStamp = siteXml.getModificationStamp();
			newData.put(comp, new Long(newStamp));
		}
		status.add(newData);
	}
	public void removeRelated(Collection projects) {
		// Iterates a snapshot because status.remove is called inside the loop; removing from the
		// live list while iterating it would break the iteration.
		VirtualComponentMap[] curStatus = (VirtualComponentMap[]) status.toArray(new VirtualComponentMap[status.size()]);
		for (int i = 0; i < curStatus.length; i++) {
			Iterator it = projects.iterator();
			while (it.hasNext()) {
				IVirtualComponent e = (IVirtualComponent) it.next();
				if (curStatus[i].containsKey(e)) {
					// the whole entry is dropped, not only the matching component
					status.remove(curStatus[i]);
				}
			}
		}
	}

	/**
	 * Only entries whose recorded stamp equals prevStamp are advanced, so the builder's own write
	 * is not seen as a user change. Example: recorded 10, builder moves the file from 10 to 12,
	 * and the entry becomes 12. If 8 was recorded, the file had already changed, the entry stays
	 * at 8, and isUpdated still reports it.
	 */
	void notifyUpdatedBySiteUpdateBuilder(IVirtualComponent component, long prevStamp, long newStamp) {
		// site.xml had been updated by SiteUpdateBuilder
				
		Iterator it = status.iterator();
		while (it.hasNext()) {
			VirtualComponentMap curStatus = (VirtualComponentMap) it.next();
			Long prev = (Long) curStatus.get(component);
			if (prev != null && prev.longValue() == prevStamp) {
				curStatus.put(component, new Long(newStamp));
			}
		}
	}
	
	
	/**
	 * Writes one project-data element named by the encoded component, then one data element per
	 * status entry, each holding one item per component with its stamp. A component that no longer
	 * exists writes nothing.
	 */
	public void appendDataToElement(Element parent, IVirtualComponent component) {
		if (!component.exists()) {
			return;
		}
		Document doc = parent.getOwnerDocument();
		Element projectElm = doc.createElement(ELM_PROJECT);
		parent.appendChild(projectElm);
		projectElm.setAttribute(ATTR_NAME, WebComponentUtil.encodeComponentToText(component));
		int count = status.size();
		for (int i = 0; i < count; i++) {
			Element dataElm = doc.createElement(ELM_DATA);
			projectElm.appendChild(dataElm);

			VirtualComponentMap map = (VirtualComponentMap) status.get(i);
			Iterator it = map.keySet().iterator();
			while (it.hasNext()) {
				IVirtualComponent comp = (IVirtualComponent) it.next();
				Element itemElm = doc.createElement(ELM_ITEM);
				dataElm.appendChild(itemElm);
				itemElm.setAttribute(ATTR_NAME, WebComponentUtil.encodeComponentToText(comp));
				itemElm.setAttribute(ATTR_STAMP, map.get(comp).toString());
			}
		}
	}

	/**
	 * Inverse of appendDataToElement. The resolved owner component is returned through rproject[0]
	 * next to the manager. Any missing component or unparsable stamp makes new Long throw or the
	 * existence check fail, and null is returned, discarding the whole project-data element.
	 * Non-element children and other tag names are skipped.
	 */
	public static BuildSiteStructureManager loadDataFromNode(Element e, IVirtualComponent[] rproject) {
		String pname = e.getAttribute(ATTR_NAME);
		IVirtualComponent component = WebComponentUtil.getFirstComponent(SiteResourceUtil.getProject(pname));
		if (component != null && component.exists()) {
			rproject[0] = component;
		} else {
			return null;
		}

		BuildSiteStructureManager ssm = new BuildSiteStructureManager();

		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				Element dataElm = (Element) n;
				if (dataElm.getTagName().equals(ELM_DATA)) {
					VirtualComponentMap map = new VirtualComponentMap();
					for (Node itemNode = dataElm.getFirstChild(); itemNode != null; itemNode = itemNode.getNextSibling()) {
						if (itemNode.getNodeType() == Node.ELEMENT_NODE) {
							Element itemElm = (Element) itemNode;
							if (itemElm.getTagName().equals(ELM_ITEM)) {
								String name = itemElm.getAttribute(ATTR_NAME);
								String val = itemElm.getAttribute(ATTR_STAMP);
								try {
									IVirtualComponent comp = WebComponentUtil.getFirstComponent(SiteResourceUtil.getProject(name));
									if (comp != null && comp.exists()) {
										Long value = new Long(val);
										map.put(comp, value);
									} else {
										return null;
									}
								} catch (Exception ex) {
									return null;
								}
							}
						}
					}
					ssm.status.add(map);
				}
			}
		}
		return ssm;
	}

	/**
	 * Returns null when the plugin instance is not available; saveAll then writes nothing.
	 */
	private static String getStateFilename() {
		SiteCorePlugin plugin = SiteCorePlugin.getDefault();
		if (plugin != null) {
			return plugin.getStateLocation().toString() + "/.multisiteinfo"; //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Rebuilds the whole state file from the map, whose values must be BuildSiteStructureManager
	 * instances. Failures are logged and not rethrown.
	 */
	public static void saveAll(VirtualComponentMap map) {
		try {
			String filename = getStateFilename();
			if (filename == null) return;

			SiteXmlDocumentUtil docUtil = new SiteXmlDocumentUtil();
			docUtil.setRootElementName(ELM_ROOT);
			docUtil.loadBlank();
			Element root = docUtil.getRootElement();
			
			Iterator it = map.keySet().iterator();
			while (it.hasNext()) {
				IVirtualComponent comp = (IVirtualComponent) it.next();
	
				BuildSiteStructureManager ssm = (BuildSiteStructureManager) map.get(comp);
				ssm.appendDataToElement(root, comp);
			}
			docUtil.save(filename);
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	/**
	 * Clears the map first, so an exception part way leaves only the entries read so far. Project
	 * elements that fail to load are skipped, not reported.
	 */
	public static void loadAll(VirtualComponentMap map) {
		try {
			map.clear();
	
			SiteXmlDocumentUtil docUtil = new SiteXmlDocumentUtil();
			docUtil.setRootElementName(ELM_ROOT);
			docUtil.load(getStateFilename());
			Element root = docUtil.getRootElement();
			if (root == null) {
				return;
			}
	
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					Element projectElm = (Element) n;
					// One-slot array used as an out parameter for the component resolved by
					// loadDataFromNode.
					IVirtualComponent[] holder = new IVirtualComponent[1];
					BuildSiteStructureManager ssm = loadDataFromNode(projectElm, holder);
					if (ssm != null) {
						map.put(holder[0], ssm);
					}
				}
			}
		} catch (Exception e) {
			Logger.log(e);
		}
	}
}
