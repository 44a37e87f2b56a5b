/*
 * Static helpers for the portlet event tooling. They decide from a selection or a project whether
 * event portlet actions are enabled, build unique event names, and pick navigator icons from event
 * info. They also check whether a portlet already declares a publishing or processing event, and
 * test a page node or the project facets for JSF and portal versions. getEnableStateForSelection
 * maps each selected object to a virtual component and passes it to canEnableEventPortlet. That
 * method reads the portlet model, looks at the active HTML editor, and combines the JSF and portal
 * facet checks. The lazily cached portlet 2.0 package is kept in a static field.
 */
package com.ibm.etools.portlet.event.util;

import com.ibm.etools.j2ee.common.ui.ResourceShortcutNode;
import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.event.EventPlugin;
import com.ibm.etools.portlet.event.EventPortletInfo;
import com.ibm.etools.portlet.event.EventStdPortletEnabler;
import com.ibm.etools.portlet.event.navigator.EventNameNode;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.navigator.PortletItem;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class EventUtil {
	
	
	/**
	 * Cached JSR 286 model package, filled on the first call to getPortletapplication20Package;
	 * protected, so subclasses can also read it directly.
	 */
	protected static JSRPortlet20Package portletapplication20Package;
	/**
	 * Prefix that checkIfEventExists strips, together with everything up to the first colon,
	 * before comparing event names.
	 */
	private static String CUSTOM_NAMESPACE = "customns";
	public static final int DATA_TYPE = 0;

	/**
	 * 
	 * @param module
	 * @return true if we are in portal 6.x/7.x/8.x
	 */
	public static boolean isTargetWP(IVirtualComponent module) {
		// If given invalid data, handle quietly
		if (module == null)
			return false;
		// A module without a project returns false, the same as a null module, rather than
		// throwing.
		IProject project = module.getProject();
		if (project == null)
			return false;
		try {
			// Creating the faceted project can throw CoreException, which is caught below and
			// turned into false.
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			// True when any one of the listed jsr.portal facet versions is installed; each version
			// is looked up and tested separately.
			if (
				fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion("6.1")) 
				|| fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion("6.1.7"))
				|| fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion("7.0"))
				|| fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion("8.0"))
				|| fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion("8.5"))
				|| fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion("8.5.2"))
				
			){
				return true;
			} else {
				return false;
			}
		} catch (CoreException ce) {
			return false;
		}
	}
	
	/**
	 * 
	 * @param name
	 * @param strings
	 *            the existing string in the context
	 * @return the unique string that is appended based on the name.
	 */
	public static String getUniqueString(String name, List strings) {
		// Starts with the name itself, and a counter is appended with no separator only on a
		// clash, e.g. "Event" against existing "Event" and "Event1" yields "Event2".
		String id = name;
		try {
			int nextAppend = 1;
			boolean unique = false;
			// The whole list is rescanned after each new candidate, because a suffixed name can
			// itself be taken; the loop ends only after a full pass finds no match.
			for (; !unique;) {
				unique = true;
				for (Iterator ite = strings.iterator(); ite.hasNext();) {
					String tmp = (String) ite.next();
					// Trim down brackets as it should be (Event Name) and (Event Name 1) instead of (Event Name (1))
					if (tmp.contains("(") || tmp.contains(")")) {
						tmp = tmp.replace("(", " ");
						tmp = tmp.replace(")", " ");
						tmp = tmp.trim();
					}
					// The comparison is exact and case sensitive.
					if (tmp.compareTo(id) == 0) {
						unique = false;
						break;
					}
				}
				if (!unique) {
					id =name +  nextAppend++;
				}
			}			
		} catch (Exception e) {
			// Any exception, such as from a null list or a null or non-String element, is logged,
			// and the last candidate built so far is returned.
			Logger.getLogger().logError(e);
		}
		
		return id;
	}

	/**
	 * 
	 * @param selectedObjects
	 *            list of passed objects
	 * @return if a project is supported a EventPortlet true will be returned
	 *         otherwise false
	 */
	public static boolean getEnableStateForSelection(List selectedObjects) {
		// Every selected object must pass: an empty list gives true, and the first failing object
		// returns false at once.
		for (Iterator ite = selectedObjects.iterator(); ite.hasNext();) {
			if (!getEnableStateForSelection(ite.next())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 
	 * @param selectedObject
	 *            the passed object
	 * @return if a project is supported a EventPortlet true will be returned
	 *         otherwise false
	 */
	public static boolean getEnableStateForSelection(Object selectedObject) {

		// Stays null for unrecognized selection types and for shortcut nodes not named
		// portlet.xml, so canEnableEventPortlet then returns false.
		IVirtualComponent module = null;

		if (selectedObject instanceof PortletItem) {
			// Portlet items, portlets and application model objects all resolve to the project
			// that holds their EMF object.
			module = ComponentCore.createComponent(ProjectUtilities.getProject((EObject) ((PortletItem) selectedObject).getObject()));
		} else if (selectedObject instanceof PortletType) {
			module = ComponentCore.createComponent(ProjectUtilities.getProject((EObject) selectedObject));
		} else if (selectedObject instanceof PortletAppType || selectedObject instanceof PortletAppDef) {
			module = ComponentCore.createComponent(ProjectUtilities.getProject(((EObject) selectedObject)));
		} else if (selectedObject instanceof ResourceShortcutNode) {
			ResourceShortcutNode shortcut = (ResourceShortcutNode) selectedObject;
			IResource resource = shortcut.getResource();
			if ("portlet.xml".equals(resource
					.getName())) {
				module = ComponentCore.createComponent(resource.getProject());
			}
		}else if(selectedObject instanceof  EventNameNode){
			// Event name nodes are always enabled, with no project checks.
			return true;
		}

		return canEnableEventPortlet(module);
	}

	/**
	 * 
	 * @param module
	 *            passed project
	 * @return if a project is supported a EventPortlet true will be returned
	 *         otherwise false
	 */
	public static boolean canEnableEventPortlet(IVirtualComponent module) {
		// A null or non-existent module is rejected before any model is opened.
		if (module == null || !module.exists()) {
			return false;
		}

		PortletArtifactEdit editModel = null;

		try {
			// Opened read-only and disposed in the finally block on every path, including the
			// early return.
			editModel = PortletArtifactEdit
					.getPortletArtifactEditForRead(module);

			// The active editor matters: an open .html page disables events even in a JSR 286
			// project.
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			String portlet = null;

			if (domain != null) {
				IFile targetFile = getTargetIFile(domain);
				if (targetFile != null) {
					portlet = targetFile.getName();
				}
			}

			// Disabled when there is no portlet model, when its type is not JSR286, when the
			// project has the JSF 2.0 and portal 7.0 facets without JSF 2.2, or when the open page
			// ends in .html.
			if (editModel == null || !"JSR286".equals(editModel.getPortletType()) || (isJSF20(module) &&  isWP7(module) && !isJSF22(module))
					|| (portlet != null && portlet.endsWith(".html"))) {
				return false;
			}
		} finally {

			if (editModel != null) {
				editModel.dispose();
			}
		}

		return true;
	}

	public static IFile getTargetIFile(HTMLCommandTarget target) {
		if (target == null)
			return null;
		// The active model's base location is resolved as a workspace path; null is returned when
		// no member matches.
		final String currentFileLoc = target.getActiveModel().getBaseLocation();
		final IResource file = ResourcesPlugin.getWorkspace().getRoot()
				.findMember(currentFileLoc);
		return (IFile) file;
	}

	public static Image getImage(PortletType portlet, String defaultValue) {

		// The default stays when the portlet, its name or its event info is missing, or when the
		// event type is not 1, 2 or 3.
		String imageName = defaultValue;

		if (portlet != null) {

			PortletNameType portletNameType = portlet.getPortletName();

			if (portletNameType != null) {

				String id = portletNameType.getValue();

				EventPortletInfo info = EventStdPortletEnabler.getPortletInfo(ComponentCore.createComponent(ProjectUtilities.getProject(portlet)), id);

				if (info != null) {
					// Types 1, 2 and 3 select the publish, process and combined
					// publish-and-process icons.
					int type = info.getEventType();
					switch (type) {
					case 1:
						imageName = "obj16/event_publish";
						break;
					case 2:
						imageName = "obj16/event_process";
						break;
					case 3:
						imageName = "obj16/event_publish_process";
						break;
					default:
						break;
					}

				}

			}
		}

		return EventPlugin.getPlugin().getImage(imageName);
	}

	/**
	 * Returns the image for a supported publishing or processing event node
	 * 
	 * @param element
	 *            the EventNameNode
	 * @return
	 */
	public static Image getImage(EventNameNode element) {
		String imageName = null;

		// Publishing nodes get the publishing icon, and every other node gets the processing icon.
		if (element.getisPublish()) {
			imageName = "obj16/supported_publishing";
		} else {
			imageName = "obj16/supported_processing";
		}
		return EventPlugin.getPlugin().getImage(imageName);
	}

	public static boolean isJSRFacesPortlet(IVirtualComponent module, String portletId) {
		// Projects that DesignTimeUtil reports as WP portlet projects are never treated as JSF
		// portlets here, and no model is opened for them.
		if (DesignTimeUtil.isWPPortletProject(module)) {
			return false;
		} else {

			PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
			try {
				if (portletModel == null) {
					return false;
				}

				PortletAppType appType = (PortletAppType) portletModel.getPortletAppModel();
				EList portlets = appType.getPortlet();

				// An application with no portlets returns false before the type lookup.
				if (portlets == null || portlets.isEmpty()) {
					return false;
				}

				// The result depends only on whether the portlet type id from Portlet20Util equals
				// the JSF design-time id.
				String portletType = Portlet20Util.getPortletType(portletModel, module, portletId);

				return ("com.ibm.etools.portal.designtime.portlet.jsf").equals(portletType);

			} finally {
				// The model is released on every path, including the early returns.
				if (portletModel != null) {
					portletModel.dispose();
				}
			}
		}

	}

	public static boolean checkIfEventExists(String supName, PortletType portlet,
			boolean isPublish) {
		boolean found = false;
		Iterator eventItr = null;
		EList supportedEvents = null;
		EventDefinitionReferenceType eventRef = null;

		// Names with the customns prefix are cut after the first colon, e.g.
		// "customns:OrderPlaced" becomes "OrderPlaced"; with no colon, indexOf gives -1 and the
		// name is unchanged.
		if (supName.startsWith(CUSTOM_NAMESPACE)) {
			int index = supName.indexOf(":");
			supName = supName.substring(index + 1);
		}

		// isPublish chooses which list of supported events is searched.
		if (isPublish) {
			supportedEvents = portlet.getSupportedPublishingEvent();
		} else {
			supportedEvents = portlet.getSupportedProcessingEvent();
		}
		eventItr = supportedEvents.iterator();
		if (eventItr != null) {
			while (eventItr.hasNext()) {
				eventRef = (EventDefinitionReferenceType) eventItr.next();
				if (eventRef != null) {
					String supEvent = null;
					// References with a QName match on its local part only, ignoring the
					// namespace; the others match on their plain name.
					if (eventRef.getQname() != null) {
						supEvent = eventRef.getQname().getLocalPart();
						if (supName.equals(supEvent)) {
							found = true;
							break;
						}

					} else {
						supEvent = eventRef.getName();
						if (supName.equals(supEvent)) {
							found = true;
							break;
						}

					}
				}

			}
		}

		return found;
	}

	/**
	 * Lazy initialized portletapp20 package
	 * 
	 * @return
	 */
	public static JSRPortlet20Package getPortletapplication20Package() {
		// Set from the package singleton on the first call and reused after that.
		if (portletapplication20Package == null) {
			portletapplication20Package = JSRPortlet20Package.eINSTANCE;
		}
		return portletapplication20Package;
	}

	/**
	 * Maps null to an empty string; any other value is returned unchanged.
	 */
	public static String convertNull(String text) {
		if (text == null)
			return ""; //$NON-NLS-1$
		else
			return text;
	}

	/**
	 * Returns true if the target is a JSF tag that can be bound to
	 * 
	 * @param target
	 * @return
	 */
	public static boolean isJSFBindableTarget(Node target) {
		// The target must be an IDOMNode, and a page whose model is not JSF returns false at once.
		if (!DesignTimeUtil.isJSF(((IDOMNode) target).getModel()))
			return false;
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(NodeUtil.getDocument(target));
		// The tag is identified by the taglib URI behind its prefix, so a page that uses another
		// prefix for the same library still matches.
		String uri = mapper.getUriForPrefix(target.getPrefix());
		String tagName = target.getLocalName();
		// Container tags are excluded: f:view, h:form, h:panelGrid, and the listed extended
		// panels, browser framework panel and script collector.
		if (("http://java.sun.com/jsf/core".equals(uri) && "view".equals(tagName)) || ("http://java.sun.com/jsf/html".equals(uri) && "form".equals(tagName)) || ("http://java.sun.com/jsf/html".equals(uri) && "panelGrid".equals(tagName))
				|| ("http://www.ibm.com/jsf/html_extended".equals(uri) && "panelBox".equals(tagName)) || ("http://www.ibm.com/jsf/BrowserFramework".equals(uri) && "bfPanel".equals(tagName)) || ("http://www.ibm.com/jsf/html_extended".equals(uri) && "jspPanel".equals(tagName))
				|| ("http://www.ibm.com/jsf/html_extended".equals(uri) && "scriptCollector".equals(tagName))) {
			return false;
		}
		// dataTable and column are excluded by local name alone, whatever library they come from.
		if ("dataTable".equals(target.getLocalName()) || "column".equals(target.getLocalName())) {
			return false;
		}
		// Any other node counts only if it is a JSF tag.
		if (JsfComponentUtil.isJsfTag(target)) {
			return true;
		}
		return false;
	}
	
	public static boolean isJSF20(IVirtualComponent module) {
		// If given invalid data, handle quietly
		if (module == null)
			return false;
		IProject project = module.getProject();
		if (project == null)
			return false;
		try {
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			// True only when the exact jst.jsf 2.0 facet version is installed.
			if (
				!fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.jsf").getVersion("2.0")) 
			){
				return false;
			} else {
				return true;
			}
		} catch (CoreException ce) {
			return false;
		}
	}
	
	public static boolean isJSF22(IVirtualComponent module) {
		// If given invalid data, handle quietly
		if (module == null)
			return false;
		IProject project = module.getProject();
		if (project == null)
			return false;
		try {
			IFacetedProject fProject = 
				ProjectFacetsManager.create(project);
			if (
				!fProject.hasProjectFacet(
						ProjectFacetsManager.getProjectFacet("jst.jsf").getVersion("2.2")) 
			){
				return false;
			} else {
				return true;
			}
		} catch (CoreException ce) {
			// Unlike isJSF20, a facet failure here is logged before false is returned.
			PortletDesignTimePlugin.getLogger().log(ce);
		}
		return false;
	}

	public static boolean isWP7(IVirtualComponent module) {
		// If given invalid data, handle quietly
		if (module == null)
			return false;
		IProject project = module.getProject();
		if (project == null)
			return false;
		try {
			IFacetedProject fProject = 
				ProjectFacetsManager.create(project);
			if (
				!fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion("7.0")) 
			){
				return false;
			} else {
				return true;
			}
		} catch (CoreException ce) {
		}
		return false;
	}
}
