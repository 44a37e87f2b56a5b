package com.ibm.etools.j2ee.forward.migration;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.ClasspathEntry;
import org.eclipse.jst.j2ee.classpathdep.UpdateClasspathAttributeUtil;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.wst.common.componentcore.internal.DependencyType;
import org.eclipse.wst.common.componentcore.internal.ReferencedComponent;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;

/**
 * Migrates classpath-container references stored in the component file into classpath entries,
 * then removes those references from the component file. State is per run and reset by init, so
 * one instance handles one project at a time.
 */
public class ClasspathDependencyMigrator extends AbstractMigration {

	/** The project that we are working on */
	protected IProject currentProject;
	
	/** The error message for the current run */
	protected IStatus currentErrorStatus;
	
	/** Store classpath container entries keyed by the container path parsed from their ReferencedComponent handles */
	protected Map<IPath, IClasspathEntry> pathToClasspathEntry;
	
	/** Store the ReferencedComponents for later removal from the component file */
	protected List<ReferencedComponent> componentReferences;
		
	/**
	 * Never throws; any exception becomes an error status, and the first error of the run is the
	 * one returned.
	 */
	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		try {
			init(project);
			doMigration(monitor);
		} catch (Exception e) {
			reportError(e);
		}
		return new MigrationStatus(getStatus());
	}
	
	/**
	 * Defaults the state of the migrator instance
	 * 
	 * @param project The project that is being examined
	 */
	protected void init(IProject project) {
		currentProject = project;
		currentErrorStatus = null;
		pathToClasspathEntry = new HashMap<IPath, IClasspathEntry>();
		componentReferences = new ArrayList<ReferencedComponent>();		
	}
	
	/**
	 * Read the structural content related to ClasspathDependencies and commit
	 * it to the classpath and component files
	 * 
	 * @param monitor The progress monitor
	 * @throws Exception
	 */
	protected void doMigration(IProgressMonitor monitor) throws Exception {
		StructureEdit core = null;
		try {
			core = StructureEdit.getStructureEditForRead(currentProject);		
			if (core != null && core.getComponent() != null) {
				WorkbenchComponent wbcomponent = core.getComponent(); 
				if (wbcomponent != null) {
					List referencedComponents = wbcomponent.getReferencedComponents();
					Iterator iter = referencedComponents.iterator();
					while (iter.hasNext()) {
						ReferencedComponent referencedComponent = (ReferencedComponent) iter.next();
						if (referencedComponent != null) {
							// Only CONSUMES references are examined; other dependency types stay
							// in the component file untouched.
							if (referencedComponent.getDependencyType().getValue() == DependencyType.CONSUMES) {
								URI uri = referencedComponent.getHandle();
								// A handle such as classpath/con/A/B gives the container path A/B;
								// at least three segments are needed so the path is not empty.
								if (uri.segmentCount() > 2 && uri.segment(0).equals("classpath") && uri.segment(1).equals("con")) {

									// EAR projects keep their classpath/con references; they are
									// neither turned into entries nor removed.
									if (!JavaEEProjectUtilities.isEARProject(currentProject)) {
										IPath containerPath = parseContainerPath(uri);
										IClasspathEntry cpEntry = createClasspathEntry(referencedComponent.getRuntimePath(), containerPath);
										if (cpEntry != null) {
											pathToClasspathEntry.put(containerPath, cpEntry);
										}
										// The reference is queued for removal even when no entry
										// was created for it.
										componentReferences.add(referencedComponent);
									}								
								} else if (uri.segmentCount() > 0 && uri.segment(0).equals("org.eclipse.jst.j2ee.componentcore.util.ClasspathDependencies")) {
									componentReferences.add(referencedComponent);
								}
							}
						}
					}
				}
			}
		} finally {
			if (core != null) {
				core.dispose();		
			}
		}
		// Classpath entries are added before references are removed, so if adding throws, the
		// component file keeps its references.
		if (!pathToClasspathEntry.isEmpty()) {
			addClasspathDependencies();
		}
		if (!componentReferences.isEmpty()) {
			removeComponentReferences();
		}
	}

	
	/**
	 * Update the classpath file by committing the classpath dependencies
	 */
	private void addClasspathDependencies() throws JavaModelException {
		IJavaProject javaProject = JavaCore.create(currentProject);		
		if (javaProject != null && javaProject.getProject().isAccessible()) { 
			List<IClasspathEntry> updatedClasspath = new ArrayList<IClasspathEntry>();							
			Set<IPath> entryPaths = pathToClasspathEntry.keySet();
			
			IClasspathEntry[] rawClasspath = javaProject.getRawClasspath();			
			for (int i = 0; i < rawClasspath.length; i++) {
				IClasspathEntry curr = rawClasspath[i];				
				// Containers already on the raw classpath are dropped from the map, so an existing
				// entry keeps its own attributes and is not duplicated.
				if (curr.getEntryKind() == IClasspathEntry.CPE_CONTAINER && entryPaths.contains(curr.getPath())) {
					pathToClasspathEntry.remove(curr.getPath()); //remove the entry if it exists already
				}
				updatedClasspath.add(curr);
			} 	
				
			// New entries go after all existing ones; their relative order follows HashMap
			// iteration and is not defined.
			updatedClasspath.addAll(pathToClasspathEntry.values());
																							
			IClasspathEntry[] updatedCPArray = (IClasspathEntry[]) updatedClasspath.toArray(new IClasspathEntry[updatedClasspath.size()]);
			javaProject.setRawClasspath(updatedCPArray, null);
		}		
	}
		
	/**
	 * Update the component file by committing the changes to the referenced components
	 */
	private void removeComponentReferences() {		
		StructureEdit core = null;
		try {
			core = StructureEdit.getStructureEditForWrite(currentProject);
			if (core != null && core.getComponent() != null) {
				WorkbenchComponent wbcomponent = core.getComponent();
				if (wbcomponent != null) {
					List referencedComponents = wbcomponent.getReferencedComponents();
					Iterator iterator = componentReferences.iterator();
					while(iterator.hasNext()) {
						// Removal matches the objects collected during the read pass; anything
						// that does not match leaves the list unchanged.
						referencedComponents.remove(iterator.next());
					}
				}							
			} 
		} finally {
			if (core != null) {
				// Save happens in finally, so any removals already made are kept even if a later
				// step fails.
				core.saveIfNecessary(null);
				core.dispose();
			}
		}
	}		
	
	/**
	 * Create the classpath entry
	 * 
	 * @param runtimePath The path to be visible at runtime
	 * @param containerPath The container path
	 * @return An IClasspathEntry 
	 * @throws CoreException
	 */
	private IClasspathEntry createClasspathEntry(IPath runtimePath, IPath containerPath) throws CoreException {
		IClasspathAttribute attrib = UpdateClasspathAttributeUtil.createDependencyAttribute(runtimePath);
		// The container entry is not exported, and its attribute carries the runtime path the
		// reference had.
		return JavaCore.newContainerEntry(containerPath, ClasspathEntry.NO_ACCESS_RULES, new IClasspathAttribute[] {attrib}, false);
	}
			
	/**
	 * Builds the container path from the URI segments following "classpath/con"
	 */
	private IPath parseContainerPath(URI uri) {
		StringBuffer containerPath = new StringBuffer();		
		// Segments from index 2 are joined with "/", so con/X/Y/Z becomes X/Y/Z with no leading
		// slash.
		for(int i = 2; i < uri.segments().length; i++) {
			if (i == 2) {
				containerPath.append(uri.segments()[i]);
			} else {
				containerPath.append(new StringBuilder(String.valueOf('/')).append(uri.segments()[i]).toString());	
			}			
		}
		return new Path(containerPath.toString());
	}
	
			
	protected void reportError(Exception e) {
		J2EEMigrationPlugin.logError(e);
		String message = e.getMessage();
		if (message == null) {
			message = e.toString();
		}
		// Keeps only the first error of a run; later errors are logged but do not replace it.
		if (currentErrorStatus == null) {
			currentErrorStatus = J2EEMigrationPlugin.createStatus(IStatus.ERROR, message, e);	
		}		
	}
	
	/**
	 * Return an error status if we encountered an error; otherwise return a OK_Status
	 */
	protected IStatus getStatus() {
		if (currentErrorStatus != null) {
			return currentErrorStatus;
		}
		return Status.OK_STATUS;
	}

	/**
	 * Reports the two files a run can write: .classpath and the component metadata file.
	 */
	public List<IFile> getResourcesToChange(IProject project,
			IProgressMonitor monitor) {
		List<IFile> files = new ArrayList<IFile>();
		files.add(project.getFile(".classpath"));
		files.add(project.getFile(StructureEdit.MODULE_META_FILE_NAME));
		return files;
	}
}
