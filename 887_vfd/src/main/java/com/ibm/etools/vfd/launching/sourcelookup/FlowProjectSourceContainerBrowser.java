/*
 * Lets the user add flow projects to a debug source lookup path. addSourceContainers asks
 * getPossibleFlowProjects for the workspace projects that have the flow nature and are not already
 * on the director's path. It shows them in a multi-select dialog and wraps each chosen project in
 * a FlowProjectSourceContainer that also searches referenced projects. The inner ContentProvider
 * simply hands that precomputed list to the dialog.
 */
package com.ibm.etools.vfd.launching.sourcelookup;

import com.ibm.etools.mft.navigator.TreeLabelProvider;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;
import org.eclipse.debug.core.sourcelookup.ISourceLookupDirector;
import org.eclipse.debug.ui.sourcelookup.AbstractSourceContainerBrowser;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

public class FlowProjectSourceContainerBrowser extends AbstractSourceContainerBrowser {

	/**
	 * Nature ID a project must have enabled before getPossibleFlowProjects offers it.
	 */
	public static String FLOW_PROJECT_NATURE = "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$
	

	public ISourceContainer[] addSourceContainers(Shell shell, ISourceLookupDirector director) {
		// Computed before the dialog opens, so projects already on the lookup path never appear as
		// choices.
		List flowProjects = getPossibleFlowProjects(director);
			ILabelProvider fLabelProvider = new TreeLabelProvider();
			IStructuredContentProvider fContentProvider = new ContentProvider(flowProjects);
			String message = VFDPlugin.getDefault().getResourceString("LaunchConfig.ConnectTab.projectSelectDialog.message"); //$NON-NLS-1$
			// The list is passed as the dialog input, but ContentProvider ignores that input and
			// returns the same list it was built with.
			ListSelectionDialog dialog = new ListSelectionDialog(shell, flowProjects, fContentProvider, fLabelProvider, message);
			
			dialog.setTitle(VFDPlugin.getDefault().getResourceString("LaunchConfig.ConnectTab.projectSelectDialog.title")); //$NON-NLS-1$
			List containers = new ArrayList();
			// On cancel the loop is skipped and an empty array is returned, so nothing is added.
			if (dialog.open() == Window.OK) {
				Object[] result = dialog.getResult();
				List chosenFlowProjects = new ArrayList(result.length);
				for (int i = 0; i < result.length; i++) {
					// The cast holds because every dialog element comes from
					// getPossibleFlowProjects, which only collects IProject objects.
					IProject project = (IProject) result[i];
					chosenFlowProjects.add(project);
				}
				
				Iterator itrNewFlowProjectContainers = chosenFlowProjects.iterator();
				while(itrNewFlowProjectContainers.hasNext()) {
					IProject nextProject = (IProject)itrNewFlowProjectContainers.next();
					// Passing true makes the wrapped ProjectSourceContainer also search the
					// projects referenced by the chosen one.
					containers.add(new FlowProjectSourceContainer(nextProject, true));
				}
			}
			// Both providers are created per call and are disposed whether the dialog was
			// confirmed or cancelled.
			fContentProvider.dispose();
			fLabelProvider.dispose();
			return (ISourceContainer[]) containers.toArray(new ISourceContainer[containers.size()]);
	}
	
	/**
	 * Return a list of potential Flow project that the user may add to the source lookup path.
	 */
	protected List getPossibleFlowProjects(ISourceLookupDirector director) {
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		IProject[] allFlowProjects = root.getProjects();
		List possibleFlowProjects = new ArrayList();
		
		for(int i = 0; i < allFlowProjects.length; i++) {
			try {
				// isNatureEnabled throws CoreException for a project that is closed or does not
				// exist. Such a project is logged and left out instead of aborting the whole list.
				if(allFlowProjects[i].isNatureEnabled(FLOW_PROJECT_NATURE))
					possibleFlowProjects.add(allFlowProjects[i]);
			}
			catch(CoreException ce) {
				VFDUtils.logError(0, "FlowProjectSourceContainerBrowser::getPossibleAdditions, can not check project nature. ", ce);
			}
		}
		// next recompute possible additions by taking out already existing projects
		List existingProjects = new ArrayList();
		ISourceContainer[] waterCooler = director.getSourceContainers();
		for (int i = 0; i < waterCooler.length; i++) {
			ISourceContainer watercoolerContainer = waterCooler[i];
			ISourceContainerType type = watercoolerContainer.getType();
			// Matching on the type ID is what lets the cast below treat the container as a
			// FlowProjectSourceContainer.
			if (type.getId().equals(FlowProjectSourceContainer.TYPE_ID)) {
				FlowProjectSourceContainer flowProjectCont = (FlowProjectSourceContainer) watercoolerContainer;
				existingProjects.add(flowProjectCont.getProject()); 
			}
		}
		
		// removeAll relies on IProject equality, so a project is dropped even though a different
		// container object refers to it.
		possibleFlowProjects.removeAll(existingProjects);
		return possibleFlowProjects;
	}
	
	/**
	 * Provides the tree contents; a simple list of flow projects.
	 */
	class ContentProvider implements IStructuredContentProvider {
		/**
		 * Holds the caller's list itself, not a copy.
		 */
		private List fProjects;

		public ContentProvider(List projects) {
			fProjects = projects;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object input) {
			return fProjects.toArray();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

	}
}
