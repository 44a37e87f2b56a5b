/*
 * Runs as a wizard step that updates the portlet deployment descriptor of the target project after
 * a portlet has been created. When the project carries one of the portal facets, execute opens the
 * descriptor for write and rewrites the wps.markup init parameter of the portlet whose name
 * matches the model's PORTLET_NAME. It then reopens the descriptor to declare the config and
 * edit_defaults custom portlet modes if they were selected and are not yet declared. Each write
 * session is saved and disposed in a finally block, so edits made before an exception are still
 * saved. A private helper adds the standard portlet tag library reference to the web deployment
 * descriptor.
 */
package com.ibm.etools.portlet.wizard.ibm.internal.jsr286;

import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletModeType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ibm.nls.WizardMsg;
import com.ibm.etools.portlet.wizard.internal.SupportedMimeTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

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

	final String V51_RUNTIME_TYPE_ID = "com.ibm.etools.websphere.runtime.v51.portal";
	/**
	 * Name of the init parameter holding the comma-separated markup list that is merged and
	 * rewritten for the matching portlet.
	 */
	final String WPS_MARKUP = "wps.markup";

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IDataModel model = this.getDataModel();
		
		PortletArtifactEdit portletModel = null;
		PortletAppType portletApp = null;
		IProject project = PortletDataModelUtil.getTargetProject(model);
		IVirtualComponent module = ComponentCore.createComponent(project);
		
		IFacetedProject fProject = null;
		try {
			// The faceted view of the project is needed to decide whether the markup init
			// parameter applies; if it cannot be created, an error status is returned before
			// anything is written.
			fProject = ProjectFacetsManager.create(project);
		} catch (CoreException e1) {
			return new Status (Status.ERROR, "com.ibm.etools.portlet.wizard.ibm", 0, WizardMsg.UpdatePDDOperation_2, e1);
		}
		
		Set facets = fProject.getProjectFacets();
		
		// The markup rewrite only happens on projects with the legacy or JSR portal facet; mode
		// declaration below runs either way.
		if(isWPSServer(facets)){
			try {
				portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
				portletApp = (PortletAppType) portletModel.getPortletAppModel();
				
				EList portlets = portletApp.getPortlet();
				CommonPortletModeSupport pModeSupport = (CommonPortletModeSupport)model.getProperty("IPortletAPIExtensionDataModelProperties.MODES");
				// These are the content types the user selected; each is mapped to its primary
				// markup name before being compared or written.
				String []markupTypes = pModeSupport.getSupportedMarkupTypes();
	
				for(int i=0; i < portlets.size(); i++){
					PortletType pTypes = (PortletType)portlets.get(i);
					// Only the first portlet whose name matches is updated, since the loop breaks
					// after rewriting it.
					if(pTypes.getPortletName().getValue().equals(model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"))){
						List initParams = pTypes.getInitParam();
						String existingMarkups = "";
						Iterator it = initParams.iterator();
						// keep the existing markups that are not selected, then drop the old init param
						while(it.hasNext()){
							InitParamType initParam = (InitParamType)it.next();
							if(initParam.getName().getValue().equals(WPS_MARKUP)){
								String eMarkups = "";
								if(initParam.getValue().getValue()!=null)
									eMarkups = initParam.getValue().getValue();
								
								// Existing markups whose primary markup matches a selected content
								// type are dropped here and re-added below, so no markup appears
								// twice; for example, existing "html, wml" with selected types
								// mapping to "html" and "chtml" keeps only "wml".
								StringTokenizer st = new StringTokenizer(eMarkups, ",");
								while(st.hasMoreTokens()){
									boolean found = false;
									String eMarkup = st.nextToken().trim();
									//loop through each mime selected
									for(int k=0; k<markupTypes.length&&!found; k++){
										String tempMark = SupportedMimeTypes.getPrimaryMarkupForContentType(markupTypes[k]);
										if(tempMark.equals(eMarkup)){
											found = true;
										}
									}
									if(!found){
										existingMarkups += eMarkup + ", ";
									}
								}
								// The loop breaks right after this removal, so the iterator is
								// never advanced over the modified list.
								initParams.remove(initParam);
								break;
							}
							
						}
						
						//add the selected markup types
						for(int j=0; j<markupTypes.length; j++){
							String markup = SupportedMimeTypes.getPrimaryMarkupForContentType(markupTypes[j]);
							existingMarkups += markup + ", ";
						}
						
						// Every entry was appended with a trailing ", ", so cutting the last two
						// characters leaves a clean list; continuing the example, "wml, html,
						// chtml, " becomes "wml, html, chtml".
						existingMarkups = existingMarkups.substring(0, existingMarkups.length()-2);
						
						JSRPortlet20Factory jsrPortlet20Fact = JSRPortlet20Factory.eINSTANCE;
						InitParamType initParam = jsrPortlet20Fact.createInitParamType();
						NameType initParamName = jsrPortlet20Fact.createNameType();
						initParamName.setValue(WPS_MARKUP);
						initParam.setName(initParamName);
						ValueType value = jsrPortlet20Fact.createValueType();
						value.setValue(existingMarkups);
						initParam.setValue(value);
		
						// A fresh parameter replaces the removed one, so the portlet always ends
						// up with a single wps.markup entry.
						initParams.add(initParam);
						break;
					}
				}
			} finally {
				if (portletModel!=null){
					portletModel.saveIfNecessary(monitor);
					portletModel.dispose();
				}
			}
		}
		
		// Modes are read again through the utility class so this part works whether or not the
		// portal facet branch ran.
		CommonPortletModeSupport modeSupport = (CommonPortletModeSupport)PortletDataModelUtil.getProperty(model, "IPortletAPIExtensionDataModelProperties.MODES");
		String []allSelectedModes = modeSupport.getAllSupportedModes();
		List modesList = Arrays.asList(allSelectedModes);
		List addDefaultModes = new ArrayList(2);
		
		// Only these two modes need a custom-portlet-mode declaration at application level; the
		// list holds at most two entries.
		if(modesList.contains("config")){
			addDefaultModes.add("config");
		}
		
		if(modesList.contains("edit_defaults")){
			addDefaultModes.add("edit_defaults");
		}
		
		if(!addDefaultModes.isEmpty()){
			//need to edit the pdd for the new mode
			try{
				// The descriptor is opened a second time because the first write session was
				// already saved and disposed.
				portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
				portletApp = (PortletAppType) portletModel.getPortletAppModel();
				List customModesList = portletApp.getCustomPortletMode();
				for(int i=0; i < customModesList.size(); i++){
					CustomPortletModeType customPortletMode = (CustomPortletModeType)customModesList.get(i);
					for(int j=0; j<addDefaultModes.size(); j++){
						// A mode already declared by the application is removed from the pending
						// list so it is not declared again.
						if(customPortletMode.getPortletMode().getValue().equals(addDefaultModes.get(j))){
							addDefaultModes.remove(j);
							break;
						}
					}
				}
				
				// If every pending mode was already declared, nothing is added and the final OK
				// status at the end is returned instead.
				if(!addDefaultModes.isEmpty()){
					for(int i =0; i<addDefaultModes.size(); i++){
						PortletModeType portletModeType = JSRPortlet20Factory.eINSTANCE.createPortletModeType();
						portletModeType.setValue((String)addDefaultModes.get(i));
						CustomPortletModeType customPortletModeType = JSRPortlet20Factory.eINSTANCE.createCustomPortletModeType();
						customPortletModeType.setPortletMode(portletModeType);
						customModesList.add(customPortletModeType);
					}
					// This status, with its own message, is returned only when at least one custom
					// mode was added; the finally block still saves before returning.
					return new Status(Status.OK, "com.ibm.etools.portlet.wizard.ibm", -1, WizardMsg.UpdatePDDOperation_8, null);
				}
				
			}finally{
				if(portletModel!=null){
					portletModel.saveIfNecessary(monitor);
					portletModel.dispose();
				}
			}
		}
		
		return new Status(Status.OK, "com.ibm.etools.portlet.wizard.ibm", -1, WizardMsg.UpdatePDDOperation_9, null);
	}
	
	/**
	 * Opens the web deployment descriptor for write only on portal-faceted projects, adds the
	 * portlet taglib reference and saves; the edit is disposed even if adding fails.
	 */
	private void updatePortletTLD(Set facets, IVirtualComponent module, IProgressMonitor monitor){
		
		if(isWPSServer(facets)){
			WebArtifactEdit webArtifact = WebArtifactEdit.getWebArtifactEditForWrite(module);
			try{
				WebApp webApp = webArtifact.getWebApp();
				addPortletTLD(webApp);
				webArtifact.saveIfNecessary(monitor);
			}finally{
				if(webArtifact!=null)
					webArtifact.dispose();
			}
		}
	}
	
	/**
	 * Looks for an existing reference with the portlet taglib URI and adds one pointing at the
	 * std-portlet.tld location only when none is found, so repeated calls do not create
	 * duplicates.
	 */
	private void addPortletTLD(WebApp webApp){
		boolean found = false;
		List taglibs = null;
		switch (webApp.getVersionID()) {
		case 24: // Servlet 2.4: taglibs live in the jsp-config
			JSPConfig jspConfig = webApp.getJspConfig();
			if (jspConfig == null)
				jspConfig = JspFactory.eINSTANCE.createJSPConfig();
			taglibs = jspConfig.getTagLibs();
			if((taglibs != null && taglibs.size() > 0)){
				Iterator itr = taglibs.iterator(); 
				TagLibRefType ref;
				while (itr.hasNext()) {
					ref = (TagLibRefType)itr.next();
					if (ref.getTaglibURI().equals("http://java.sun.com/portlet")){
						found = true;
						break;
					}
				}
			}
			if (!found) {
				TagLibRefType newTaglib = JspFactory.eINSTANCE.createTagLibRefType();
				newTaglib.setTaglibURI("http://java.sun.com/portlet");
				newTaglib.setTaglibLocation("/WEB-INF/tld/std-portlet.tld");
				taglibs.add(newTaglib);
			}
			webApp.setJspConfig(jspConfig);
			break;
		default:
				taglibs = webApp.getTagLibs();
				if((taglibs != null && taglibs.size() > 0)){
					for (int i = 0; i < taglibs.size(); i++) {
						TagLibRef taglib = (TagLibRef) taglibs.get(i);
						if (taglib.getTaglibURI().equals("http://java.sun.com/portlet")) {
							found = true;
							break;
						}
					}
				}
				if (!found) {
					TagLibRef one = WebapplicationFactory.eINSTANCE.createTagLibRef();
					one.setTaglibURI("http://java.sun.com/portlet");
					one.setTaglibLocation("/WEB-INF/tld/std-portlet.tld");
					// In this older layout each taglib reference also links back to its owning web
					// app.
					one.setWebApp(webApp);
					taglibs.add(one);
				}
				break;
		}
	}


	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}
	
	// true if the project has the legacy IBM portlet facet or the JSR portal facet
	protected boolean isWPSServer(Set facets){
		IProjectFacet legacyFacet = ProjectFacetsManager.getProjectFacet("ibmportlet.base");
		IProjectFacet jsrPortal = ProjectFacetsManager.getProjectFacet("jsr.portal");
		Iterator itr = facets.iterator();
		while(itr.hasNext()){
			IProjectFacetVersion facetVersion = (IProjectFacetVersion)itr.next();
			if(facetVersion.getProjectFacet().equals(legacyFacet) || facetVersion.getProjectFacet().equals(jsrPortal))
				return true;
		}
		
		return false;
	}

}
