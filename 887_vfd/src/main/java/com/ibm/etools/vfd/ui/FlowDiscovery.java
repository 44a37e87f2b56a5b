/*
 * Searches the whole workspace for files named after a flow type's ID with a given extension, then
 * keeps only those whose project passes a check against the project list in the flow engine's
 * launch configuration. discoverFlows stores the search name, extension and result list in static
 * fields that the Visitor reads and fills during the workspace walk, so those fields must be set
 * before accept runs.
 */
package com.ibm.etools.vfd.ui;

import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.engine.VFDDirector;
import com.ibm.etools.vfd.plugin.VFDUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Finds matching flow resources
 */
public class FlowDiscovery {
	

	public static final String	copyright =
		"Licensed Material - Property of Sample Vendor "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Sample Vendor.";
	
	private static String name;
	private static String extension;
	
	private static List flows;

	
	/**
	 * Returns the workspace files whose project relative path is the flow
	 * type ID followed by the given extension, limited to the projects
	 * referenced by the flow engine's launch configuration.
	 */
	public static IResource[] discoverFlows(FlowType flowType, String attachedFileExtension) {
		flows = new ArrayList();
		String flowName = flowType.getFlowTypeID();
		// With a null ID or null extension it returns an empty array without scanning the
		// workspace.
		if (flowName == null || attachedFileExtension == null) {
			
			return (IResource[])flows.toArray(new IResource[flows.size()]);
		}
		name = flowName;
		extension = attachedFileExtension;
		try {
			ResourcesPlugin.getWorkspace().getRoot().accept(new Visitor());
		} catch (CoreException e) {
			VFDUtils.displayError(11, e);
		}
		
		//filter the flows further by the project reference list
		List prjRefList = new ArrayList();
	
		try {
			// If the attribute is absent the empty default list comes back, and on a CoreException
			// the list also stays empty.
			prjRefList = VFDDirector.getDefault().getLaunch(flowType.getFlowEngine()).getLaunchConfiguration()
					.getAttribute("com.ibm.etools.mft.vfd.attr_projectname", prjRefList );
					
		}
		catch (CoreException ex) {
			VFDUtils.logError(0, "Cannot get project reference from launch configuration.", ex);
		}
	
		List filterList = new ArrayList();
				
		for (int i=0;i<flows.size();i++) {
			if ( FlowUtils.existInReferencePrj(prjRefList,((IResource)flows.get(i)).getProject().getName())) {
				filterList.add((IResource) flows.get(i));
			}
		}	
		
		return (IResource[])filterList.toArray(new IResource[filterList.size()]);
	}

	
	private static class Visitor implements IResourceVisitor {
		public boolean visit(IResource resource) {
			if (resource instanceof IFile) {
				// The extension match is case-sensitive but the full path match is not: ID
				// orders/Main with extension flow matches orders/Main.flow or ORDERS/main.flow,
				// but not orders/Main.FLOW.
				if (resource.getFileExtension() != null
					&& resource.getFileExtension().equals(extension)
					&& resource.getProjectRelativePath()
						.toString()
						.equalsIgnoreCase(name + "." + extension)) {
					flows.add(resource);
				}
			}

			// Returning true lets the walk descend into every project and folder.
			return true;
		}
	}


	
}
