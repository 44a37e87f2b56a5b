/*
 * Lets the user choose an integration container project and then a Java project linked to it. When
 * the control is built, the first combo is filled with the page's project followed by the projects
 * of the libraries it references, and the first entry is selected. Each selection in that combo
 * refills the second combo with referenced Java projects that are in scope of the container. If
 * none is found, a Java project named after the container is created and referenced. Both combos
 * share this page as listener, and the page is complete only while a Java project is selected.
 */
package com.ibm.etools.mft.jcn.wizards;

import com.ibm.etools.mft.applib.intf.IMBLibrary;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.jcn.JCNToolingStrings;
import com.ibm.etools.mft.jcn.util.JCNUtil;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.DecoratingTreeLabelProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A wizard page to identify the Java project and container for the Java source
 * code.
 * 
 */
public class ContainerWizardPage extends WizardPage implements
		ISelectionChangedListener {

	/**
	 * Holds the container candidates; its selection decides what javaProjectViewer offers.
	 */
	private ComboViewer mbProjectViewer;
	/**
	 * May be null, in which case no containers are listed and the page stays incomplete.
	 */
	private IProject project;
	private ComboViewer javaProjectViewer;

	public ContainerWizardPage(IProject project) {
		super(""); //$NON-NLS-1$
		this.project = project;
		setTitle(JCNToolingStrings.ContainerWizardPage_Title);
		setDescription(JCNToolingStrings.ContainerWizardPage_Description);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		//Setup composite
		Composite composite = new Composite(parent, SWT.NONE);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.heightHint = 200;
		composite.setLayoutData(layoutData);
		composite.setLayout(new GridLayout(2, false));
		
		// Empty wrapping label spanning both grid columns, giving a spacer row above the
		// label/combo pairs.
		Label sp = new Label(composite, SWT.WRAP);
		layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 2;
		sp.setLayoutData(layoutData);

		// IC container
		Label label = new Label(composite, SWT.NONE);
		label.setText(JCNToolingStrings.ContainerWizardPage_IntegrationContainer); 
		mbProjectViewer = new ComboViewer(composite, SWT.READ_ONLY);
		mbProjectViewer.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mbProjectViewer.setContentProvider(new ArrayContentProvider());
		mbProjectViewer.setLabelProvider(new DecoratingTreeLabelProvider());
		mbProjectViewer.addSelectionChangedListener(this);

		// Java container
		label = new Label(composite, SWT.NONE);
		label.setText(JCNToolingStrings.ContainerWizardPage_JavaProject); 
		javaProjectViewer = new ComboViewer(composite, SWT.READ_ONLY);
		javaProjectViewer.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		javaProjectViewer.setContentProvider(new ArrayContentProvider());
		javaProjectViewer.setLabelProvider(new DecoratingTreeLabelProvider());
		javaProjectViewer.addSelectionChangedListener(this);

		List<IProject> mbProjects = getAvailableContainers();
		mbProjectViewer.setInput(getAvailableContainers());
		if (mbProjects.size()>0){
			// Setting the selection fires selectionChanged, so the Java combo is already populated
			// when validate runs below.
			mbProjectViewer.setSelection(new StructuredSelection(mbProjects.get(0)));
		}

		setControl(composite);
		// Covers the case where no container was selected, leaving the Java combo empty and the
		// page incomplete.
		validate();
	}
	
	private void validate() {
		// Completeness depends only on the Java combo; a container selection alone is not enough.
		setPageComplete(!(javaProjectViewer.getSelection().isEmpty()));
	}
	
	/**
	 * Get the list of Message Brokers projects in the same Integration Container
	 * @return - list of Message Broker projects
	 */
	protected List<IProject> getAvailableContainers() {
		List<IProject> containers = new ArrayList<IProject>();

		// With no starting project there is nothing to offer, so an empty list is returned.
		if(project == null){
			return containers;
		}
		//First, add the default project
		containers.add(project);

		// Add all the containers
		for(IMBLibrary library : ApplicationLibraryHelper.getAllLibrariesReferencedByProject(project) ) {
			// Library projects are appended in the helper's order after the default project, with
			// no duplicate filtering.
			containers.add(library.getProject());
		}
		return containers;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		// Events from javaProjectViewer skip this block and only reach validate.
		if (event.getSource() == mbProjectViewer) {
			if(event.getSelection().isEmpty()){
				// An empty container selection leaves no Java candidates, so the Java combo is
				// cleared.
				javaProjectViewer.setInput(Collections.emptyList());
				return;
			}

			// Update the list of available java projects
			IProject container = (IProject) ((IStructuredSelection) event.getSelection()).getFirstElement();
			List<IProject> javaContainers = getAvailableJavaContainers(container);
			// When the container has no usable Java project, one is created and the lookup is
			// repeated. If creation fails, the error is logged and the combo stays empty, which
			// keeps the page incomplete.
			if(javaContainers.size() == 0){
				//try to create a new java project
				try{
					createJavaProject(container);
					javaContainers = getAvailableJavaContainers(container);
				}catch(Exception ex){
					// FFDC exception
					JCNUtil.logThrowable(ex);
				}
			}
			javaProjectViewer.setInput(javaContainers);
			if (javaContainers.size()>0){
				// Selecting the first entry fires an event from javaProjectViewer, which only
				// revalidates the page.
				javaProjectViewer.setSelection(new StructuredSelection(javaContainers.get(0)));
			}
		}
		validate();
	}

	/**
	 * create a Java project for storing the source code.
	 * @param javaProject the selected Message Broker project
	 * @throws Exception
	 */
	private void createJavaProject(IProject javaProject) throws Exception{
		// The name is the container name plus "Java", so container "Flows" yields "FlowsJava". The
		// guards below let a repeated call reuse an existing, open, Java-natured project.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(javaProject.getName() + "Java"); //$NON-NLS-1$

		IProgressMonitor monitor = new NullProgressMonitor();

		// Create project resource
		if (!project.exists()) {
			project.create(monitor);
		}
		if (!project.isOpen()) {
			project.open(monitor);
		}

		if (!WorkspaceHelper.isJavaProject(project)) {
			WorkspaceHelper.addProjectNature(monitor,
					"org.eclipse.jdt.core.javanature", project);//$NON-NLS-1$
		}
		// The container must reference the new project, because getAvailableJavaContainers only
		// searches the container's referenced projects.
		WorkspaceHelper.addProjectReference(javaProject, project);

		// The project root itself becomes the source folder. The path is passed to newSourceEntry,
		// not used as an output location.
		IPath outputPath = project.getFullPath();

		List<IClasspathEntry> cl = new ArrayList<IClasspathEntry>();
		cl.add(JavaCore.newSourceEntry(outputPath));
		// Classpath order is the source root, then the default JRE library, then the JCN entries.
		cl.addAll(Arrays.asList(PreferenceConstants.getDefaultJRELibrary()));

		try {
			cl.addAll(Arrays.asList(JCNUtil.getJCNClasspathEntries()));
		} catch (IOException e) {
			// FFDC - throwing error
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.jcn", //$NON-NLS-1$
					0, e.getMessage(), e));
		}

		IClasspathEntry[] cpe = cl.toArray(new IClasspathEntry[cl.size()]);

		// Create the Java project
		IJavaProject jProject = JavaCore.create(project);
		// Replaces the whole raw classpath, so any entries already on an existing project are
		// overwritten.
		jProject.setRawClasspath(cpe, monitor);

	}
	
	protected List<IProject> getAvailableJavaContainers(IProject container){
		List<IProject> containers = new ArrayList<IProject>();
		// Keeps only referenced non-library projects that have the Java nature and pass the JCN
		// scope check for the container.
		for (IProject project : WorkspaceHelper.getAllReferencedProjects_But_Not_Libraries(container)) {
			if (WorkspaceHelper.isJavaProject(project)) {
				if (JCNUtil.isInTheScopeOf(container, project)){
					containers.add(project);
				}
			}
		}
		return containers;
		
	}
	
	/**
	 * @return IProject - return the Java project selected by user.
	 */
	public IProject getSelectedJavaProject(){
		// Returns null when nothing is selected, which cannot happen once the page is complete.
		if(javaProjectViewer.getSelection().isEmpty())
		{
			return null;
		}
		else
		{
			return (IProject)((IStructuredSelection)javaProjectViewer.getSelection()).getFirstElement();
		}
	}
}
