package com.ibm.etools.sca.internal.ejb.ui.common.controls;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.sca.internal.ejb.core.model.BeanList;
import com.ibm.etools.sca.internal.ejb.core.model.EJBProject;
import com.ibm.etools.sca.internal.ejb.core.model.EJBRoot;

import com.ibm.etools.sca.internal.ejb.core.util.EJBUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.jface.viewers.Viewer;

/**
 * The trees of the EJB selection dialogs. Of an EJB root (one project's EJBs): its EJB projects
 * (with beans), their kinds of beans (session, entity, message-driven; the non-empty ones) and the
 * beans. Of the workspace (the dialog with server information): a root per EJB project, its EJB
 * projects and their session beans' interfaces (business remote and local, home and local home).
 */
public class EJBContentProvider implements ITreeContentProvider {

	/** Whether the tree shows interfaces under the projects (the input is the workspace). */
	private boolean interfaceMode;

	private final List<EJBProject> shownProjects = new ArrayList<EJBProject>();

	public Object[] getElements(Object input) {
		if (input instanceof IWorkspace) {
			List<EJBRoot> roots = new ArrayList<EJBRoot>();
			for (IProject project : EJBUtil.getJEE_EJBsInWorkspace()) {
				roots.add(new EJBRoot(project));
			}
			return roots.toArray();
		}
		if (input instanceof EJBRoot) {
			List<EJBProject> projects = new ArrayList<EJBProject>();
			for (EJBProject project : ((EJBRoot) input).getProjects()) {
				if (project.hasBeans()) {
					projects.add(project);
				}
			}
			return projects.toArray();
		}
		return getChildren(input);
	}

	public Object[] getChildren(Object parent) {
		if (interfaceMode && parent instanceof EJBRoot) {
			List<EJBProject> projects = ((EJBRoot) parent).getProjects();
			shownProjects.addAll(projects);
			return projects.toArray();
		}
		if (interfaceMode && parent instanceof EJBProject) {
			return getInterfaces((EJBProject) parent).toArray();
		}
		if (parent instanceof EJBProject) {
			List<BeanList<?>> lists = new ArrayList<BeanList<?>>();
			BeanList<?>[] beanLists = ((EJBProject) parent).getBeanList();
			if (beanLists != null) {
				for (BeanList<?> list : beanLists) {
					if (list != null && list.beanList != null && !list.beanList.isEmpty()) {
						lists.add(list);
					}
				}
			}
			return lists.toArray();
		}
		if (parent instanceof BeanList) {
			List<?> beans = ((BeanList<?>) parent).beanList;
			return beans == null ? new Object[0] : beans.toArray();
		}
		return new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return element instanceof EJBRoot || element instanceof EJBProject || element instanceof BeanList;
	}

	/** The interfaces of the project's session beans: business remotes and locals, homes and local homes. */
	private static List<String> getInterfaces(EJBProject project) {
		List<String> interfaces = new ArrayList<String>();
		for (SessionBean bean : project.getSessionBeans()) {
			addAll(interfaces, bean.getBusinessRemotes());
			addAll(interfaces, bean.getBusinessLocals());
			add(interfaces, bean.getHome());
			add(interfaces, bean.getLocalHome());
		}
		return interfaces;
	}

	private static void addAll(List<String> interfaces, List<String> names) {
		if (names != null) {
			for (String name : names) {
				add(interfaces, name);
			}
		}
	}

	private static void add(List<String> interfaces, String name) {
		if (name != null && name.length() > 0 && !interfaces.contains(name)) {
			interfaces.add(name);
		}
	}

	/** Whether the interface is a remote one (business remote or home) of a bean of the projects shown. */
	public boolean isRemoteInterface(String name) {
		if (name == null) {
			return false;
		}
		for (EJBProject project : shownProjects) {
			for (SessionBean bean : project.getSessionBeans()) {
				if ((bean.getBusinessRemotes() != null && bean.getBusinessRemotes().contains(name)) || name.equals(bean.getHome())) {
					return true;
				}
			}
		}
		return false;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		interfaceMode = newInput instanceof IWorkspace;
		shownProjects.clear();
	}
}
