package com.ibm.etools.portal.internal.utils;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

/**
 * The task list support: the task portlet is the portlet entity that carries the
 * taskpage-container-uniquename parameter (as AddTaskPortletEntityCommand makes it); the page it
 * names is the task page container.
 */
public class TaskListUtil {
	private static final String TASK_CONTAINER_PARAM = "taskpage-container-uniquename"; //$NON-NLS-1$

	/** the task portlet of the topology the object belongs to, or null */
	public static ApplicationElement findTaskPortlet(EObject object) {
		IbmPortalTopology root = object != null ? ModelUtil.getRoot(object) : null;
		if (root == null)
			return null;
		for (TreeIterator iter = root.eAllContents(); iter.hasNext();) {
			Object o = iter.next();
			if (o instanceof ApplicationElement && ModelUtil.getParameter(((ApplicationElement) o).getParameter(), TASK_CONTAINER_PARAM) != null)
				return (ApplicationElement) o;
		}
		return null;
	}

	/** whether the page is the one the task portlet names as its task page container */
	public static boolean isTaskContainerPage(LayoutElement page) {
		ApplicationElement ae = findTaskPortlet(page);
		if (ae == null)
			return false;
		Object uniqueName = ModelUtil.getParameter(ae.getParameter(), TASK_CONTAINER_PARAM);
		return uniqueName != null && uniqueName.equals(ModelUtil.getUniqueName(page));
	}
}
