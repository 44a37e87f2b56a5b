/*
 * Own gap (the service flow projects view, com.ibm.etools.sfm.views.NeoView, held by no part; the perspective
 * places it by this id): written from its callers — the view's actions (viewer, needRefresh), the hover tips
 * and EclipseViewUtil (TreeObject.getData/getProject). A tree of the workspace's service flow projects; its menu
 * holds the view's built actions (new project, new host connection, host connection and BMS map set import, message definitions).
 */
package com.ibm.etools.sfm.views;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import com.ibm.etools.sfm.neoPlugin;

public class NeoView extends ViewPart {
	public static final String ID = "com.ibm.etools.sfm.views.NeoView"; //$NON-NLS-1$

	TreeViewer viewer;
	/** Set by the actions after a wizard ran: the tree is refreshed when the view next gets focus. */
	boolean needRefresh;

	/** A node of the tree: a workspace resource (its data) and the project it is in. */
	public class TreeObject {
		private final Object data;
		private final IProject project;

		public TreeObject(Object data, IProject project) {
			this.data = data;
			this.project = project;
		}

		public Object getData() {
			return data;
		}

		public IProject getProject() {
			return project;
		}

		public String toString() {
			return data instanceof IResource ? ((IResource) data).getName() : String.valueOf(data);
		}
	}

	/** The open service flow projects (neoPlugin's lookup by the service flow nature). */
	Object[] getRoots() {
		IProject[] projects = neoPlugin.getServiceFlowModelerProjects();
		Object[] roots = new Object[projects.length];
		for (int i = 0; i < projects.length; i++)
			roots[i] = new TreeObject(projects[i], projects[i]);
		return roots;
	}

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return getRoots();
			}

			public Object[] getChildren(Object element) {
				Object data = ((TreeObject) element).getData();
				if (!(data instanceof IContainer))
					return new Object[0];
				try {
					IResource[] members = ((IContainer) data).members();
					Object[] children = new Object[members.length];
					for (int i = 0; i < members.length; i++)
						children[i] = new TreeObject(members[i], members[i].getProject());
					return children;
				} catch (CoreException e) {
					return new Object[0];
				}
			}

			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				return ((TreeObject) element).getData() instanceof IContainer;
			}

			public void dispose() {
			}

			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(new LabelProvider());
		viewer.setInput(ResourcesPlugin.getWorkspace());
		MenuManager menu = new MenuManager();
		NewNeoProjectAction newProject = new NewNeoProjectAction(this);
		newProject.setText("New Service Flow Project..."); //$NON-NLS-1$
		menu.add(newProject);
		NewNeoHostAction newHost = new NewNeoHostAction(this);
		newHost.setText("New Host Connection..."); //$NON-NLS-1$
		menu.add(newHost);
		HCOImportAction importHosts = new HCOImportAction(this);
		importHosts.setText("Import Host Connections..."); //$NON-NLS-1$
		menu.add(importHosts);
		SFMBMSImportAction importBMS = new SFMBMSImportAction(this);
		importBMS.setText("Import BMS Map Sets..."); //$NON-NLS-1$
		menu.add(importBMS);
		GenMsgDefinitionAction genMsg = new GenMsgDefinitionAction(this);
		genMsg.setText("Generate Message Definitions..."); //$NON-NLS-1$
		menu.add(genMsg);
		NeoRuntimeGeneratorAction runGen = new NeoRuntimeGeneratorAction(this);
		runGen.setText("Generate Runtime Code..."); //$NON-NLS-1$
		menu.add(runGen);
		NewNeoDeployAction deploy = new NewNeoDeployAction(this);
		deploy.setText("New Generation Information File..."); //$NON-NLS-1$
		menu.add(deploy);
		NeoNewMsgCategoryAction newOps = new NeoNewMsgCategoryAction(this);
		newOps.setText("New Operations File..."); //$NON-NLS-1$
		menu.add(newOps);
		viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
		getSite().setSelectionProvider(viewer);
	}

	public void setFocus() {
		if (needRefresh) {
			needRefresh = false;
			viewer.refresh();
		}
		viewer.getControl().setFocus();
	}
}
