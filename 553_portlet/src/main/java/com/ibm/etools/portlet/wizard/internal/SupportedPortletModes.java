/*
 * Works out which portlet modes a wizard should offer for a facet version on a target runtime,
 * starting from the facet description's mode list. The data-model overload first decides whether
 * the default JSF bridge is in use. For an existing project it checks the project's WEB-INF/lib
 * folder, and for a new one it checks the bridge property. For non-legacy facets with JSF
 * targeting 7.0, it drops config and edit_defaults when that bridge is absent. getWebInfLibFolder
 * resolves the library folder through the project's virtual component.
 */
package com.ibm.etools.portlet.wizard.internal;

import com.ibm.etools.portlet.facets.description.FacetsDescriptionRegistryReader;
import com.ibm.etools.portlet.facets.description.PortletFacetDescription;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.ext.IPortletTypeExtensionDataModelProperties;
import com.ibm.etools.portlet.wizard.internal.util.PortletBridgeGroupUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class SupportedPortletModes {
	public static final String VIEW     = "view"; //$NON-NLS-1$
	public static final String EDIT     = "edit"; //$NON-NLS-1$
	public static final String HELP     = "help"; //$NON-NLS-1$
	public static final String CONFIG   = "config"; //$NON-NLS-1$
	public static final String EDIT_DEFAULTS = "edit_defaults"; //$NON-NLS-1$
	/**
	 * File name of the default bridge: it is looked up in WEB-INF/lib for existing projects and
	 * matched as a suffix of the bridge property for new ones.
	 */
	public static final String DEFAULT_IBM_BRIDGE = "jsf-portletbridge.jar"; //$NON-NLS-1$
	
	/**
	 * Returns an unmodifiable list of the modes supported by the Portlet facet
	 * on the given runtime.
	 */
	public static List getPortletModeList( IProjectFacetVersion facetVersion, IRuntime targetRuntime ) {
		PortletFacetDescription desc = FacetsDescriptionRegistryReader.getInstance().getPortletFacetDescription( facetVersion );
		return Collections.unmodifiableList(Arrays.asList(desc.getSupportedModesForRuntime( targetRuntime )));
	}
	/**
	 * Returns an unmodifiable list of the modes supported by the Portlet facet
	 * on the given runtime. For JSF portlets targeting 7.0 that do not use the
	 * default bridge, the config and edit_defaults modes are left out.
	 */

	public static List getPortletModeList( IProjectFacetVersion facetVersion, IRuntime targetRuntime, IDataModel dataModel  ) {
		String customPortletBridge = PortletDataModelUtil.getStringProperty( dataModel,
				IPortletTypeExtensionDataModelProperties.PORTLET_BRIDGE );
		// Stays true for a new component when the bridge property is unset or empty.
		boolean isDefaultPortletBridge = true;
		PortletFacetDescription desc = FacetsDescriptionRegistryReader.getInstance().getPortletFacetDescription( facetVersion );
			
		if(!PortletDataModelUtil.isCreatingNewComponent( dataModel ))
		{
			IContainer libFolder = getWebInfLibFolder(PortletDataModelUtil.getTargetProject(dataModel));		
			IResource bridge = libFolder.findMember( DEFAULT_IBM_BRIDGE );
			
			// The default bridge is assumed when the project already contains
			// the bridge jar or the facet is the JSR faces facet.
			if(bridge == null && !desc.getFacetId().equals("jsr.faces")) { //$NON-NLS-1$
				isDefaultPortletBridge = false;
			}else {
				isDefaultPortletBridge = true;
			}
		}else {
			if(customPortletBridge != null && customPortletBridge.length() > 0) {
				// Suffix match, so a value such as lib/jsf-portletbridge.jar counts as the default
				// bridge while myfaces-bridge.jar does not.
				isDefaultPortletBridge = customPortletBridge.endsWith(DEFAULT_IBM_BRIDGE);
			}
		}
	
		IProjectFacet legacy = ProjectFacetsManager.getProjectFacet( "ibmportlet.base" ); //$NON-NLS-1$
		// Versions of the ibmportlet.base facet get the full mode list whatever the bridge,
		// because they fall through to the final return.
		if(!facetVersion.getProjectFacet().equals(legacy) && PortletBridgeGroupUtil.isJSFTargetting70( dataModel )) {
			String modeList[] = desc.getSupportedModesForRuntime( targetRuntime );
			if(modeList != null) {
				// Two passes over the array: the first counts the modes to keep so the result
				// array can be sized exactly, and the second copies them in order. For example,
				// view, edit, config, edit_defaults, help gives a count of 3 and the list view,
				// edit, help.
				int count = 0;
				String mode = null;
				
				if(!isDefaultPortletBridge) {
					for(int i = 0; i < modeList.length; i++) {
						mode = modeList[i];
						if(!mode.equals( CONFIG ) && !mode.equals( EDIT_DEFAULTS )) {
							count++;
						}
					}
					
					String[] newList = new String[count];
					int j = 0;
					
					for(int i = 0; i < modeList.length; i++) {
						mode = modeList[i];
						if(!mode.equals( CONFIG ) && !mode.equals( EDIT_DEFAULTS )) {
							newList[j] = mode;
							j++;
						}
					}
					
					return Collections.unmodifiableList(Arrays.asList(newList));
				}
			}
		}

		// Reached when the default bridge is in use, the facet is the legacy one, JSF is not
		// targeting 7.0, or the description lists no modes.
		return Collections.unmodifiableList(Arrays.asList(desc.getSupportedModesForRuntime( targetRuntime )));
	}
	
	public static IContainer getWebInfLibFolder( IProject project )
	{
		// If the component, its root folder or the WEB-INF/lib folder comes back null, the method
		// returns null instead of a folder.
		IVirtualComponent component = ComponentCore.createComponent( project );
		
		if (component != null) {
			IVirtualFolder root = component.getRootFolder();
			if (root != null) {
				IVirtualFolder metaInf = root.getFolder( "/WEB-INF/lib" ); //$NON-NLS-1$
				if(metaInf != null) {
					return metaInf.getUnderlyingFolder();
				}
			}
		}
		
		return null;
	}
	
	public static String getDefaultPortletMode()
	{
		return VIEW;
	}
}
