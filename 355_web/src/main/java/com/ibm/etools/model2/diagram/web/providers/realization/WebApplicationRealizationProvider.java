/*
 * Reports whether a web application node still has a project behind it. Both the node's existing
 * ProjectHandle adapter and a freshly created one from getNewAdapter must be non-null for the
 * result to be true.
 */
package com.ibm.etools.model2.diagram.web.providers.realization;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.image.extensible.ProjectHandle;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;

public class WebApplicationRealizationProvider extends WebProvider implements IRealizationProvider {

	/**
	 * The ProjectHandle class is looked up by name once and then reused by every instance.
	 */
	static Class projectHandleClass;
	public boolean isRealized(CommonElement element) {
		MNode resourceNode = (MNode)element;
		Class cls = projectHandleClass;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.etools.image.extensible.ProjectHandle"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			projectHandleClass = cls;
		}
		// With no cached adapter, the method returns false without calling getNewAdapter.
		ProjectHandle webPageHandle = (ProjectHandle)resourceNode.getAdapter(cls);
		if (webPageHandle == null) { // Project does not exist
			return false;
		} else {
			Class cls2 = projectHandleClass;
			if (cls2 == null) {
				try {
					cls2 = Class.forName("com.ibm.etools.image.extensible.ProjectHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				projectHandleClass = cls2;
			}
			// A non-null fresh adapter yields true whether or not it equals the cached one.
			Object  newProject = resourceNode.getNewAdapter(cls2);
			if (newProject == null) { // Project does not exist
				return false;
			} else if (webPageHandle.equals(newProject) == false) {
				webPageHandle = (ProjectHandle) newProject;
			}
		}		
		return true;
	}
}
