/*
 * Records resources in a static map from flow type to a set of resources, and for a flow type
 * returns those whose project name is in the project list of that flow's launch configuration.
 * getDefault creates the single instance lazily.
 */
package com.ibm.etools.vfd.engine;

import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.ui.FlowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class VFDResourceManager {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Static, yet the constructor assigns a new map each time it runs.
	 */
	private static HashMap fProjectTable;
	
	private static VFDResourceManager uniqueInstance;
	
	protected VFDResourceManager() {
		super();
		fProjectTable = new HashMap();
	}
	
	public static VFDResourceManager getDefault() {
		if (uniqueInstance == null) {
			uniqueInstance = new VFDResourceManager();
		}
		return uniqueInstance;
	}

	/**
	 * add a resource of the given flow type for later lookup.
	 */
	public void addFlowResource(FlowType flowType, IResource res){
		// The first resource of a flow type creates its set; a resource added twice is held once.
		if(!fProjectTable.containsKey(flowType)){
			HashSet resourceList = new HashSet();
			resourceList.add(res);
			fProjectTable.put(flowType, resourceList);
		}else{
			((HashSet)fProjectTable.get(flowType)).add(res);
		}
	}
	
	/**
	 * get the resources of the flow type whose projects are referenced by its launch configuration.
	 */
	public IResource[] getFlowResources(FlowType flowType) {
		List list = new ArrayList();
		String propName = "";
		try {
			// The launch is found through the flow type's engine; if reading the attribute throws
			// CoreException, the list stays the empty default.
			list = VFDDirector.getDefault().getLaunch(flowType.getFlowEngine()).getLaunchConfiguration().getAttribute("com.ibm.etools.mft.vfd.attr_projectname", list);
		} catch (CoreException e) {
		}
		List list2 = new ArrayList();
		// A flow type that was never added gives an empty array, not null.
		if (fProjectTable.containsKey(flowType)) {
			Object[] res = ((HashSet) fProjectTable.get(flowType)).toArray();
			for (int i = 0; i < res.length; i++) {
				if (res[i] instanceof IResource) {
					propName = ((IResource) (res[i])).getProject().getName();
					if (FlowUtils.existInReferencePrj(list, propName))
						list2.add(res[i]);
				}
			}
		}
		
		return (IResource[]) (list2.toArray(new IResource[list2.size()]));
	}
}
