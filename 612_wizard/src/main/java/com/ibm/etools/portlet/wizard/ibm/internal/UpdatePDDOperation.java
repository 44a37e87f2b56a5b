/*
 * Adjusts the deployment descriptors of a project after portlet creation. For projects with either
 * portal facet, it rewrites the named portlet's wps.markup init param so that it ends with the
 * markups chosen in the wizard, and it keeps earlier tokens that are not among them. It then
 * declares the config and edit_defaults custom portlet modes at application level when they were
 * chosen and are not yet declared. For Portal 6.0 projects it also adds the standard portlet tag
 * library reference to the web descriptor. Each descriptor edit is opened for write, then saved if
 * needed and disposed in a finally block.
 */
package com.ibm.etools.portlet.wizard.ibm.internal;

import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.wizard.ibm.nls.WizardMsg;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.SupportedMimeTypes;
import com.ibm.etools.portlet.wizard.internal.newportlet.CommonPortletModeSupport;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.jsp.JSPConfig;
import org.eclipse.jst.j2ee.jsp.JspFactory;
import org.eclipse.jst.j2ee.jsp.TagLibRefType;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.TagLibRef;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class UpdatePDDOperation extends AbstractDataModelOperation {

	final String V51_RUNTIME_TYPE_ID = "com.ibm.etools.websphere.runtime.v51.portal"; //$NON-NLS-1$
	/**
	 * Name of the init param whose value is a comma-separated list of markup names.
	 */
	final String WPS_MARKUP = "wps.markup"; //$NON-NLS-1$

	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		IDataModel model = getDataModel();		
		PortletArtifactEdit portletModel = null;
		PortletAppType portletApp = null;				
		IProject project = PortletDataModelUtil.getTargetProject(model);
		IVirtualComponent module = ComponentCore.createComponent(project);
		IFacetedProject facetedProject = null;
		try {
			// If the faceted project cannot be obtained, an ERROR status is returned before any
			// descriptor is opened.
			facetedProject = ProjectFacetsManager.create(project);
		} catch (CoreException e) {
			return new Status(IStatus.ERROR, "com.ibm.etools.portlet.wizard.ibm", 0, WizardMsg.UpdatePDDOperation_2, e); //$NON-NLS-1$
		}
		Set facets = facetedProject.getProjectFacets();
		
		// Only projects with the ibmportlet.base or jsr.portal facet get the markup update.
		if (isWPSServer(facets)) {
			try {
				portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
				portletApp = (PortletAppType) portletModel.getPortletAppModel();
				EList portlets = portletApp.getPortlet();
				String paramValue = ""; //$NON-NLS-1$
				CommonPortletModeSupport modeSupport = (CommonPortletModeSupport)
					model.getProperty("IPortletAPIExtensionDataModelProperties.MODES"); //$NON-NLS-1$
				String[] markupTypes = modeSupport.getSupportedMarkupTypes();
				
				for (int i=0; i<portlets.size(); i++) {
					PortletType portlet = (PortletType) portlets.get(i);
					// Portlets are matched by name, and only the first match is updated, because
					// of the break after the new param is added.
					if (portlet.getPortletName().getValue().equals(model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"))) { //$NON-NLS-1$
						List initParams = portlet.getInitParam();
						Iterator iter = initParams.iterator();
						while (iter.hasNext()) {
							InitParamType param = (InitParamType) iter.next();
							if (param.getName().getValue().equals(WPS_MARKUP)) {
								String value = ""; //$NON-NLS-1$
								if (param.getValue().getValue() != null) { 
									value = param.getValue().getValue();
								}
								// Tokens from the old value are kept when no selected markup maps
								// to them. For example, old value "html, wml" with selections
								// mapping to html and chtml keeps "wml, ", and the loop below then
								// appends "html, chtml, ".
								StringTokenizer tokenizer = new StringTokenizer(value, ","); //$NON-NLS-1$
								while (tokenizer.hasMoreTokens()) {
									boolean found = false;
									String token = tokenizer.nextToken().trim();
									for (int j=0; j<markupTypes.length && !found; j++) {
										String type = SupportedMimeTypes.getPrimaryMarkupForContentType(markupTypes[j]);
										if (type.equals(token)) {
											found = true;
										}
									}
									if (!found) {
										paramValue = paramValue + token + ", "; //$NON-NLS-1$
									}
								}
								// The param is removed and the loop breaks at once, so the
								// iterator is not advanced after the list changed. Only the first
								// wps.markup param is merged.
								initParams.remove(param);
								break;
							}
						}
						
						for (int j=0; j<markupTypes.length; j++) {
							String type = SupportedMimeTypes.getPrimaryMarkupForContentType(markupTypes[j]);
							paramValue = paramValue + type + ", "; //$NON-NLS-1$
						}
						// Cuts the trailing ", ", so the example above becomes "wml, html, chtml".
						// At least one token must have been collected, because an empty string
						// would make substring throw.
						paramValue = paramValue.substring(0, paramValue.length()-2);
						
						// The replacement param is built through the EMF factory and added last,
						// so wps.markup moves to the end of the init param list.
						JSRPortletFactory factory = JSRPortletFactory.eINSTANCE;
						InitParamType oneParam = factory.createInitParamType();
						NameType oneParamName = factory.createNameType();
						oneParamName.setValue(WPS_MARKUP);
						oneParam.setName(oneParamName);
						ValueType oneParamValue = factory.createValueType();
						oneParamValue.setValue(paramValue);
						oneParam.setValue(oneParamValue);
						
						initParams.add(oneParam);		
						
						break;
					}
				}
				
			} finally {
				if (portletModel != null) {
					portletModel.saveIfNecessary(monitor);
					portletModel.dispose();
				}
			}
		}

		CommonPortletModeSupport modeSupport = (CommonPortletModeSupport)
			PortletDataModelUtil.getProperty(model, "IPortletAPIExtensionDataModelProperties.MODES"); //$NON-NLS-1$
		// neededModes holds at most the two custom modes config and edit_defaults, and only those
		// the wizard selected.
		String[] modes = modeSupport.getAllSupportedModes();
		List modeList = Arrays.asList(modes);
		List neededModes = new ArrayList(2);
		if (modeList.contains("config")) neededModes.add("config"); //$NON-NLS-1$ //$NON-NLS-2$
		if (modeList.contains("edit_defaults")) neededModes.add("edit_defaults"); //$NON-NLS-1$ //$NON-NLS-2$

		if (!neededModes.isEmpty()) {
			try {
				portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
				portletApp = (PortletAppType) portletModel.getPortletAppModel();
				List customModes = portletApp.getCustomPortletMode();
				CustomPortletModeType existingMode = null;
				// Drops any needed mode that is already declared, comparing by value. The break
				// right after removal keeps the shifted indexes from being skipped.
				for (int i=0; i<customModes.size(); i++) {
					existingMode = (CustomPortletModeType) customModes.get(i);
					for (int j=0; j<neededModes.size(); j++) {
						if (existingMode.getPortletMode().getValue().equals(neededModes.get(j))) {
							neededModes.remove(j);
							break;
						}
					}
				}
				if (!neededModes.isEmpty()) {
					PortletModeType mode = null;
					CustomPortletModeType custMode = null;
					for (int i=0; i<neededModes.size(); i++) {
						mode = JSRPortletFactory.eINSTANCE.createPortletModeType();
						mode.setValue((String)neededModes.get(i));
						custMode = JSRPortletFactory.eINSTANCE.createCustomPortletModeType();
						custMode.setPortletMode(mode);
						customModes.add(custMode);
					}
					
					// The tag library update is done here because the return below skips the same
					// call at the end of execute.
					if (PortalversionUtil.isPortal60Project(project)) {
						updatePortletTLD(facets, module, monitor);
					}
					
					return new Status(IStatus.OK, "com.ibm.etools.portlet.wizard.ibm", -1, WizardMsg.UpdatePDDOperation_8, null); //$NON-NLS-1$
				}
			} finally {
				if (portletModel != null) {
					portletModel.saveIfNecessary(monitor);
					portletModel.dispose();
				}
			}
		}
		
		if (PortalversionUtil.isPortal60Project(project)) {
			updatePortletTLD(facets, module, monitor);
		}
		
		return new Status(IStatus.OK, "com.ibm.etools.portlet.wizard.ibm", -1, WizardMsg.UpdatePDDOperation_9, null); //$NON-NLS-1$
	}

	/**
	 * Edits web.xml only for portal-faceted projects. The web model is disposed in finally whether
	 * or not the save succeeds.
	 */
	private void updatePortletTLD(Set facets, IVirtualComponent module, IProgressMonitor monitor) {
		if (isWPSServer(facets)) {
			// Portlet tld needs to be added explicitly to the project
			WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForWrite(module);
			try {
				WebApp webApp = webModel.getWebApp();
				addPortletTLD(webApp);
				webModel.saveIfNecessary(monitor);
			} finally {
				if (webModel != null) {
					webModel.dispose();
				}					
			}
		}
	}

	/**
	 * Given a web app, add a tag lib reference, with tag lib URI:
	 * http://java.sun.com/portlet to the location /WEB-INF/tld/std-portlet.tld
	 * @param webApp
	 */
	private void addPortletTLD(WebApp webApp) {
		// A version ID of 24 takes the taglib list from jsp-config, and any other version uses the
		// taglib list of the web app itself. In both cases a reference is added only when no
		// existing one has the portlet URI.
		boolean found = false;
		List taglibs = null;
		switch (webApp.getVersionID()) {
			case 24:
				JSPConfig jspConfig = webApp.getJspConfig();
				if (jspConfig == null) {
					// A newly created JSPConfig is attached to the web app by setJspConfig after
					// the search.
					jspConfig = JspFactory.eINSTANCE.createJSPConfig();
				}
				taglibs = jspConfig.getTagLibs();
				// The labeled block lets the search leave as soon as a match is found.
				l2:{
					if (taglibs != null && taglibs.size() > 0) {
						TagLibRefType ref = null;
						for (Iterator iter= taglibs.iterator(); iter.hasNext();) {
							ref = (TagLibRefType) iter.next();
							if (ref.getTaglibURI().equals("http://java.sun.com/portlet")) { //$NON-NLS-1$
								found = true;
								break l2;
							}
						}
					}
				}
				if (!found) {
					TagLibRefType newTaglib = JspFactory.eINSTANCE.createTagLibRefType();
					newTaglib.setTaglibURI("http://java.sun.com/portlet"); //$NON-NLS-1$
					newTaglib.setTaglibLocation("/WEB-INF/tld/std-portlet.tld"); //$NON-NLS-1$
					taglibs.add(newTaglib);
				}
				webApp.setJspConfig(jspConfig);
				break;
			default:
				taglibs = webApp.getTagLibs();
				if (taglibs != null && taglibs.size() > 0) {
					TagLibRef taglib;
					for (int i=0; i<taglibs.size(); i++) {
						taglib = (TagLibRef) taglibs.get(i);
						if (taglib.getTaglibURI().equals("http://java.sun.com/portlet")) { //$NON-NLS-1$
							found = true;
							break;
						}
					}
				}
				if (!found) {
					TagLibRef one = WebapplicationFactory.eINSTANCE.createTagLibRef();
					one.setTaglibURI("http://java.sun.com/portlet"); //$NON-NLS-1$
					one.setTaglibLocation("/WEB-INF/tld/std-portlet.tld"); //$NON-NLS-1$
					// Links the new reference to its owning web app before it is added to the
					// list.
					one.setWebApp(webApp);
					taglibs.add(one);
				}
				break;			
		}

	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {

		return null;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {

		return null;
	}

	/**
	 * Looks up the two portal facets by id and returns true as soon as any installed facet version
	 * belongs to either of them. An empty set gives false.
	 */
	protected boolean isWPSServer(Set facets) {
		
		boolean doInsert = false;
		IProjectFacet legacy = ProjectFacetsManager.getProjectFacet("ibmportlet.base");  //$NON-NLS-1$
		IProjectFacet jsrPortal = ProjectFacetsManager.getProjectFacet("jsr.portal");	 //$NON-NLS-1$
		Iterator iter = facets.iterator();	        
		IProjectFacetVersion version = null;
	    while (iter.hasNext()) {
	        version = (IProjectFacetVersion) iter.next();
	        if(( version.getProjectFacet().equals(legacy))
	        		|| ( version.getProjectFacet().equals(jsrPortal))
	        ) {                   
	        	doInsert = true;
	            break;
	        }
	    }
	    return doInsert;
	}
}
