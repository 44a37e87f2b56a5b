/*
 * Supplies a JFace tree or table viewer with the batch artifacts a job file can reference, and
 * with their labels. For a workspace root it lists one BatchArtifactRepo per batch-faceted project
 * that has something to show. For a repo it lists checkpoints, steps, results and props, and adds
 * runs and listeners only when the job does not already name one. Other elements go to EMF
 * adapter-factory delegates built from one xJCL item provider factory. Labels follow the same
 * split: a repo shows its project's name and the shared project icon, and every other element gets
 * its label from the EMF label delegate.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.BatchArtifactRepo;
import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.gen.j2ee.BatchGenException;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.ui.model.xjcl.provider.xJCLItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class JobArtifactContentProvider implements ITreeContentProvider, ITableLabelProvider, ILabelProvider, IContentProvider {

	// EObject delegates
	private AdapterFactoryContentProvider delegate;
	/**
	 * Both delegates are built in the constructor and are never replaced, so they are non-null for
	 * the life of the provider.
	 */
	private AdapterFactoryLabelProvider delegateLabel;
	
	
	/**
	 * The job file whose type sets the artifact filter and whose run and listener references hide
	 * repo entries. It is passed to BatchProjectUtilities on every getChildren call instead of
	 * being cached.
	 */
	private IFile batchFile;

	public JobArtifactContentProvider(IFile aFile) {
		
		batchFile = aFile;
		
		// One factory feeds both delegates, so the content and the label of an EMF object come
		// from the same item providers.
		xJCLItemProviderAdapterFactory xJCLFactory = new xJCLItemProviderAdapterFactory();
		
		// Use the adapter factories to deliver the EMF-based label and content
		// providers.
		//
		delegate = new AdapterFactoryContentProvider(xJCLFactory);
		delegateLabel = new AdapterFactoryLabelProvider(xJCLFactory);
	}
	
	private static final Object[] NO_CHILDREN = new Object[0];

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

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object parent) {
		// Top-level elements follow the same rules as children, so an IWorkspaceRoot input yields
		// the list of repos.
		return getChildren(parent);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		// Parents are not tracked, so this is always null.
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		// Every EObject is a leaf. Any other element, including a repo or the root, reports
		// children even when getChildren would later return none.
		if (element instanceof EObject)
			return false;
		else
			return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		List childrenList = new ArrayList();
		// The filter is worked out again on each call and is passed to loadRepoForProject for
		// every project under the root.
		int artifactFilter = 0;
		
		// filter rules: 0 when no job type is set, 2 for CI jobs, 1 otherwise
		try {
			if(BatchProjectUtilities.isJobTypeSet(batchFile)){
				if(BatchProjectUtilities.isCIType(batchFile)){
					artifactFilter = 2;
				}
				else{
					artifactFilter = 1;
				}
			}
			else{
				artifactFilter = 0;
			}
		} catch (BatchGenException e) {
			// When a type check fails, the error is logged and the filter stays 0, the same as an
			// unset job type.
			WCGCorePlugin.logError(e);
		}
		
		
		if (parentElement instanceof IWorkspaceRoot){
			IWorkspaceRoot root = (IWorkspaceRoot)parentElement;
			for(int i=0; i<root.getProjects().length;i++){
				IProject proj = root.getProjects()[i];
				if(BatchProjectUtilities.usesBatchFacet(proj)){
					BatchArtifactRepo repo = BatchProjectUtilities.loadRepoForProject(proj, artifactFilter);
					// A repo is kept only if the repo branch below yields at least one entry. For
					// example, a project whose lists are all empty, and whose runs and listeners
					// are hidden because the job already has both, is dropped from the root.
					if(getChildren(repo).length > 0){
						childrenList.add(repo);
					}
				}
			}
			return childrenList.toArray(new Object[childrenList.size()]);
		}
		else if (parentElement instanceof BatchArtifactRepo){
			BatchArtifactRepo repo = (BatchArtifactRepo)parentElement;
			
			childrenList.addAll(repo.getCheckpoints());
			childrenList.addAll(repo.getSteps());
			childrenList.addAll(repo.getResults());
			childrenList.addAll(repo.getProps());
			
			// make sure we only add a run/listener if there's not already one referenced
			JobType job = BatchProjectUtilities.getJob(this.batchFile);
			if(job.getRun() == null)
				childrenList.addAll(repo.getRuns());
			
			if(job.getListener() == null)
				childrenList.addAll(repo.getListeners());
			
			// The viewer gets children in this order: checkpoints, steps, results, props, then
			// runs and listeners when they were added.
			return childrenList.toArray(new Object[childrenList.size()]);			
		}
		else
			return delegate.getChildren(parentElement);
	}

	
			
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
		delegateLabel.addListener(listener);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		return delegateLabel.isLabelProperty(element, property);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
		delegateLabel.removeListener(listener);

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		// Repos are not EMF objects, so the EMF label delegate can't label them. They get the
		// workbench's shared project image and, below, the project name.
		if(element instanceof BatchArtifactRepo)
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_PROJECT);
		return delegateLabel.getImage(element);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if(element instanceof BatchArtifactRepo)
			return ((BatchArtifactRepo)element).getProject().getName();
		return delegateLabel.getText(element);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Column labels always come from the EMF delegate, even for repos.
		return delegateLabel.getColumnImage(element, columnIndex);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		return delegateLabel.getColumnText(element, columnIndex);
	}

}
