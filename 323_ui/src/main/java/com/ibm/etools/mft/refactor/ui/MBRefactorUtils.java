package com.ibm.etools.mft.refactor.ui;

import com.ibm.bpm.index.extension.IIndexSearch;
import com.ibm.bpm.index.extension.IIndexSearcherDelegate;
import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.index.search.MBIndexSearcherDelegate;
import com.ibm.etools.mft.index.search.MBProjectSearchFilter;
import com.ibm.etools.mft.refactor.ui.extension.RefactorHandlerEntry;
import com.ibm.etools.mft.refactor.ui.internal.MBLocalNameUtils;
import com.ibm.etools.mft.refactor.ui.validation.INameValidate;
import com.ibm.etools.mft.refactor.ui.validation.MBValidateArtifactName;
import com.ibm.etools.mft.refactor.ui.validation.MBValidateModuleName;
import com.ibm.etools.mft.refactor.ui.validation.MBValidateNamespace;
import com.ibm.wbit.model.utils.NameUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.xml.type.internal.DataValue;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.wst.common.internal.emf.resource.XMLEncoderDecoder;

/**
 * Utility methods for MB refactoring.
 */
public class MBRefactorUtils {

	// Refactoring utilities
	private static final INameValidate ARTIFACT_VALIDATOR = new MBValidateArtifactName();
	private static final INameValidate MODULE_VALIDATOR = new MBValidateModuleName();
	private static final INameValidate NAMESPACE_VALIDATOR = new MBValidateNamespace();
	private static final ILocalNameUtils LOCALNAME_UTILS = new MBLocalNameUtils();
	/**
	 * Filled lazily by init() on the first lookup from the registered extensions and then kept for
	 * the life of the class; nothing here resets it.
	 */
	protected static List<RefactorHandlerEntry> fRefactorEntries = null;

	/**
	 * Check if the element selected is support for move.
	 * 
	 * @param selection
	 *            selected element
	 * @return true if selected element is support for move
	 */
	public static boolean isMoveSupported(IStructuredSelection selection) {
		// Every selected element must map to a QName, and each distinct QName must allow move; an
		// empty selection is not movable.
		Iterator i = selection.iterator();
		// Duplicate QNames collapse in the set, so each type is checked once however many of its
		// elements are selected.
		HashSet typeQNames = new HashSet();
		while (i.hasNext()) {
			QName typeQName = getTypeQName(i.next());
			// the selections must be mapped to QNames
			if (typeQName == null) {
				return false;
			}
			typeQNames.add(typeQName);
		}
		// An empty selection adds nothing to the set, and "all of none support move" would
		// otherwise be true.
		if (typeQNames.isEmpty()) {
			return false;
		}
		i = typeQNames.iterator();
		while (i.hasNext()) {
			if (!isMoveSupported((QName) i.next())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Check if element is supported for move.
	 * 
	 * @param qName
	 *            the element qualified name
	 * @return true if element is support for move
	 */
	public static boolean isMoveSupported(QName qName) {
		RefactorHandlerEntry entry = getRefactorHandlerEntry(qName);
		if (entry != null && entry.moveSupported) {
			return true;
		}
		return false;
	}

	/**
	 * Check if the selected element is supported for rename.
	 * 
	 * @param selection
	 *            selected element
	 * @return true if the selection is a single element that supports rename
	 */
	public static boolean isRenameSupported(IStructuredSelection selection) {
		// Rename takes exactly one element; a multi-element or empty selection is rejected before
		// any lookup.
		if (selection.size() != 1) {
			return false;
		}
		QName qName = getTypeQName(selection.getFirstElement());
		// A null QName gives a null entry here, so an unmappable element falls into the false
		// branch below.
		RefactorHandlerEntry entry = getRefactorHandlerEntry(qName);
		if (entry == null) {
			return false;
		}
		return entry.renameSupported;
	}

	/**
	 * Check if selected elements is supported for changing namespace.
	 * 
	 * @param selection
	 *            selected elements
	 * @return true if selected elements are supported for changing namespace
	 */
	public static boolean isChangeNamespaceSupported(IStructuredSelection selection) {

		// Same rules as move: every element must map to a QName, the set must be non-empty, and
		// every distinct type needs a registered entry with changeNamespaceSupported set.
		Iterator i = selection.iterator();
		HashSet typeQNames = new HashSet();
		while (i.hasNext()) {
			QName typeQName = getTypeQName(i.next());
			// the selections must be mapped to QNames
			if (typeQName == null) {
				return false;
			}
			typeQNames.add(typeQName);
		}

		if (typeQNames.isEmpty()) {
			return false;
		}

		i = typeQNames.iterator();
		RefactorHandlerEntry entry;
		while (i.hasNext()) {
			entry = getRefactorHandlerEntry((QName) i.next());
			if (entry == null) {
				return false;
			}
			if (!entry.changeNamespaceSupported) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Check if the element has display name property.
	 * 
	 * @param qName
	 *            the element qualified name
	 * @return true if the element has display name property
	 */
	public static boolean isUpdateDisplayName(QName qName) {
		RefactorHandlerEntry entry = getRefactorHandlerEntry(qName);
		if (entry == null) {
			return false;
		}
		return entry.updateDisplayName;
	}

	/**
	 * Check if the sync file checkbox is shown for the element.
	 * 
	 * @param qName
	 *            the element qualified name
	 * @return true if the sync file checkbox is shown
	 */
	public static boolean isShowSyncFileCheckbox(QName qName) {
		RefactorHandlerEntry entry = getRefactorHandlerEntry(qName);
		if (entry == null) {
			return false;
		}
		return entry.showSyncFileCheckbox;
	}

	/**
	 * Get real name validator.
	 * 
	 * @param qName
	 *            the element qualified name
	 * @return a name validator
	 */
	public static INameValidate getElementValidator(QName qName) {
		RefactorHandlerEntry entry = getRefactorHandlerEntry(qName);
		if (entry == null) {
			// Types with no registered entry fall back to the default artifact validator, but a
			// registered entry without rename returns its null validator.
			return ARTIFACT_VALIDATOR;
		}
		return entry.elementValidator;
	}

	/**
	 * Unlike the element validator, this falls back to the default namespace validator both when
	 * no entry exists and when the entry has none.
	 */
	public static INameValidate getNamespaceValidator(QName qName) {
		RefactorHandlerEntry entry = getRefactorHandlerEntry(qName);
		INameValidate result = null;

		if (entry != null && entry.namespaceValidator != null) {
			// get provider from element
			result = entry.namespaceValidator;
		} else {
			// get default provider
			result = NAMESPACE_VALIDATOR;
		}

		return result;
	}

	/**
	 * Unregistered types get the default utilities; a registered entry without a rename child
	 * returns null here.
	 */
	public static ILocalNameUtils getLocalNameUtils(QName qName) {

		RefactorHandlerEntry entry = getRefactorHandlerEntry(qName);
		if (entry == null) {
			return LOCALNAME_UTILS;
		}
		return entry.localNameUtils;
	}

	/**
	 * Get QName from selection object.
	 * 
	 * @param o
	 *            the selection object
	 * @return the qualified name
	 */
	private static QName getTypeQName(Object o) {
		// Every selection object currently maps to null, so all the selection-based support checks
		// above return false.
		System.out.println("I need a type QName."); //$NON-NLS-1$
		return null;
	}

	/**
	 * Get RefactorHandlerEntry by QName.
	 * 
	 * @param qName
	 *            the element qualified name
	 * @return RefactorHandlerEntry
	 */
	private static RefactorHandlerEntry getRefactorHandlerEntry(QName qName) {
		// A null QName never matches, and returning early also avoids building the registry for
		// it.
		if (qName == null)
			return null;

		// The first lookup builds the registry; later calls only scan it linearly, returning the
		// first entry whose type matches.
		if (fRefactorEntries == null)
			init();

		for (int i = 0; i < fRefactorEntries.size(); i++) {
			RefactorHandlerEntry entry = (RefactorHandlerEntry) fRefactorEntries.get(i);
			if (entry.typeQName.equals(qName)) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Initialization.
	 */
	private static void init() {

		// The list is assigned before the loop, so if registry loading throws partway, later calls
		// see a partial list and do not retry.
		fRefactorEntries = new ArrayList();
		IConfigurationElement[] configs = Platform.getExtensionRegistry().getConfigurationElementsFor(
				getExtensionPointId());

		// Each extension is processed on its own; a bad QName or a class that fails to load is
		// logged and that extension is skipped without stopping the rest.
		for (int i = 0; i < configs.length; i++) {
			try {
				RefactorHandlerEntry entry = new RefactorHandlerEntry();

				// create QName
				String namespace = configs[i].getAttribute("typeQName"); //$NON-NLS-1$
				// An unparsable value throws IllegalArgumentException, which drops this extension
				// with a warning.
				entry.typeQName = QName.qnameFromString(namespace);

				// create Type
				entry.handlerType = getHandlerType(entry.typeQName);

				entry.elementValidator = null;
				entry.localNameUtils = null;

				// create Validator
				IConfigurationElement[] renames = configs[i].getChildren("rename"); //$NON-NLS-1$
				// Only the first rename child is read; any extra ones are ignored.
				if (renames.length == 0) {
					entry.renameSupported = false;
				} else {
					entry.renameSupported = true;

					// Without a validator class, modules (handler type 2) get the module-name
					// validator and all other types get the artifact validator.
					if (renames[0].getAttribute("nameValidationClass") == null) { //$NON-NLS-1$
						// handler type 2 is a module
						if (entry.handlerType == 2) {
							entry.elementValidator = MODULE_VALIDATOR;
						} else {
							entry.elementValidator = ARTIFACT_VALIDATOR;
						}
					} else {
						entry.elementValidator = (INameValidate) renames[0].createExecutableExtension("nameValidationClass"); //$NON-NLS-1$
					}

					// create LocalNameUtils
					if (renames[0].getAttribute("localNameUtilsClass") == null) { //$NON-NLS-1$
						entry.localNameUtils = LOCALNAME_UTILS;
					} else {
						entry.localNameUtils = (ILocalNameUtils) renames[0].createExecutableExtension("localNameUtilsClass"); //$NON-NLS-1$
					}

					// create updateDisplayName
					String updateDisplayName = renames[0].getAttribute("updateDisplayName"); //$NON-NLS-1$
					// updateDisplayName is on only for a non-module with any value other than
					// "false"; a missing attribute means off.
					if (updateDisplayName == null || "false".equals(updateDisplayName) || entry.handlerType == 2) { //$NON-NLS-1$
						entry.updateDisplayName = false;
					} else {
						entry.updateDisplayName = true;
					}

					// create showSyncFileCheckbox
					String showSyncFileCheckbox = renames[0].getAttribute("showSyncFileCheckbox"); //$NON-NLS-1$
					// The checkbox defaults to shown: only an explicit value other than "true"
					// hides it.
					if (showSyncFileCheckbox == null || "true".equals(showSyncFileCheckbox)) { //$NON-NLS-1$
						entry.showSyncFileCheckbox = true;
					} else {
						entry.showSyncFileCheckbox = false;
					}
				}

				// try move in it 
				IConfigurationElement[] moves = configs[i].getChildren("move"); //$NON-NLS-1$
				// Modules never support move or namespace change, even when the extension declares
				// them.
				if (moves.length == 0 || entry.handlerType == 2) {
					entry.moveSupported = false;
				} else {
					entry.moveSupported = true;
				}

				// rename namespace
				entry.namespaceValidator = null;

				IConfigurationElement[] namespaces = configs[i].getChildren("changeNamespace"); //$NON-NLS-1$

				if (namespaces.length == 0 || entry.handlerType == 2) {
					entry.changeNamespaceSupported = false;
				} else {
					entry.changeNamespaceSupported = true;
					// Only the first changeNamespace child is read; without a class it uses the
					// default namespace validator.
					if (namespaces[0].getAttribute("nameValidationClass") == null) { //$NON-NLS-1$
						entry.namespaceValidator = NAMESPACE_VALIDATOR;
					} else {
						entry.namespaceValidator = (INameValidate) namespaces[0].createExecutableExtension("nameValidationClass"); //$NON-NLS-1$
					}
				}

				fRefactorEntries.add(entry);
			} catch (IllegalArgumentException e) {
				RefactorUIPlugin.getDefault().getLog().log(
                        new Status(IStatus.WARNING, RefactorUIPlugin.PLUGIN_ID, 0, 
                            "Invalid typeQName", e)); //$NON-NLS-1$
			} catch (CoreException e) {
				RefactorUIPlugin.getDefault().getLog().log(
                        new Status(IStatus.WARNING, RefactorUIPlugin.PLUGIN_ID, 0, 
                            "Problem create Validator", e)); //$NON-NLS-1$
			}
		}
	}

	private static int getHandlerType(QName qName) {
		// Always 1, so the module branches above that test for 2 are never taken.
		return 1;
	}

	public static String getExtensionPointId() {
		return RefactorUIPlugin.PLUGIN_ID + ".artifactRefactorHandler"; //$NON-NLS-1$
	}

	/**
	 * Validate artifact name.
	 * 
	 * @param newName
	 * @return RefactoringStatus
	 */
	public static RefactoringStatus validateArtifactName(String newName) {
		// A null or empty name is a fatal error before the shared name rules run.
		if (newName == null || newName.length() == 0) {
			return RefactoringStatus.createFatalErrorStatus(RefactorUIPluginMessages.RenameInputWizardPage_error_no_name);
		}

		IStatus status = NameUtils.validateArtifactName(newName);
		if (!status.isOK()) {
			return RefactoringStatus.create(status);
		}
		return new RefactoringStatus();
	}

	/**
	 * Validate namespace.
	 * 
	 * @param newName
	 * @return RefactoringStatus
	 */
	public static RefactoringStatus validateNamespace(String newName) {
		if (newName == null || newName.length() == 0) {
			return RefactoringStatus.createFatalErrorStatus(RefactorUIPluginMessages.RenameInputWizardPage_error_no_namespace);
		}

		IStatus status = NameUtils.validateNamespace(newName);
		if (!status.isOK()) {
			return RefactoringStatus.create(status);
		}
		return new RefactoringStatus();
	}

	/**
	 * Validate project name. Current project name should be a NCName.
	 * 
	 * @param newName
	 * @return RefactoringStatus
	 */
	public static RefactoringStatus validateModuleName(String newName) {
		// Checks run in order: non-empty, valid workspace project name, XML NCName, then not
		// already an existing project; the first failure is returned.
		if (newName == null || newName.length() == 0) {
			return RefactoringStatus.createFatalErrorStatus(RefactorUIPluginMessages.RenameInputWizardPage_error_no_project);
		}

		IWorkspace workSpace = ResourcesPlugin.getWorkspace();
	    IStatus status = workSpace.validateName(newName, IResource.PROJECT);
	      if (!status.isOK()) {
	      	return RefactoringStatus.create(status);
	      }
		if (!DataValue.XMLChar.isValidNCName(newName)) {
			return RefactoringStatus.createFatalErrorStatus(RefactorUIPluginMessages.WIZARD_NEW_ERROR_MESSAGE_INVALID_NAME);
		}
		
		if (workSpace.getRoot().getProject(newName).exists()) {
			return RefactoringStatus.createFatalErrorStatus(RefactorUIPluginMessages.RenameInputWizardPage_error_project_exist);
		}
		return new RefactoringStatus();
	}

	public static boolean checkDuplicateName(QName newQName, QName oldQName, IProject project) {
		IIndexSearcherDelegate del = new MBIndexSearcherDelegate();
		MBProjectSearchFilter filter = new MBProjectSearchFilter(project, false);
		try {
			// True when any definition of newQName other than oldQName is found in the project
			// scope; an interrupted search counts as no duplicate.
			if (del.findElementDefinitions(IIndexSearch.ANY_FILE, newQName, oldQName, filter,
					new NullProgressMonitor()).length > 0) {
				return true;
			}
		} catch (InterruptedException e) {
		}
		return false;
	}

	public static String encodeString(final String s) {
		// use this internal class to get the encoder
		XMLEncoderDecoder xmlEncoderDecoder = new XMLEncoderDecoder();

		return xmlEncoderDecoder.encode(s);
	}

	/**
	 * Passing no old name means the target project is appended as a new reference rather than
	 * replacing one.
	 */
	public static void updateProjectDependency(IProject sourceProject, IContainer moveTarget) {
		updateProjectDependency(sourceProject, moveTarget, null);
	}

	public static void updateStaticProjectDependency(IProject sourceProject, IContainer moveTarget,
			String oldProjectName) {
		try {

			IProjectDescription projectDescription = sourceProject.getDescription();

			ArrayList projectList = new ArrayList();
			IProject[] projects = projectDescription.getReferencedProjects();
			for (int i = 0; i < projects.length; i++) {
				// With an old name, a reference to that project is swapped in place for the
				// target's project, keeping its order; otherwise all references are kept and the
				// target is appended at the end.
				if (oldProjectName != null) {
					if (oldProjectName.equals(projects[i].getName())) {
						projectList.add(moveTarget.getProject());
						continue;
					}
				}
				projectList.add(projects[i]);
			}
			// without an old project name, add a reference to the target project

			if (oldProjectName == null) {
				projectList.add(moveTarget.getProject());
			}

			IProject[] newProjects = new IProject[projectList.size()];
			projectList.toArray(newProjects);
			projectDescription.setReferencedProjects(newProjects);
			// Now set the new project description
			sourceProject.setDescription(projectDescription, new NullProgressMonitor());
		} catch (JavaModelException e) {
	      RefactorUIPlugin.getDefault().getLog().log(
          		new Status(IStatus.ERROR,
          		    RefactorUIPlugin.PLUGIN_ID, 4,
                    "Error updating dependency", e)); //$NON-NLS-1$
		} catch (CoreException e) {
	      RefactorUIPlugin.getDefault().getLog().log(
	      		new Status(IStatus.ERROR, 
	      		    RefactorUIPlugin.PLUGIN_ID, 4, 
                	"Error updating dependency", e)); //$NON-NLS-1$
		}
	}

	/**
	 * Updates both the raw Java classpath and the project references in the same way. The
	 * classpath is written first, so if the description update fails the two can disagree.
	 */
	public static void updateProjectDependency(IProject sourceProject, IContainer moveTarget, String oldProjectName) {
		try {
			ArrayList cpList = new ArrayList();

			IJavaProject javaProj = JavaCore.create(sourceProject);
			IClasspathEntry[] cpes = javaProj.getRawClasspath();
			for (int j = 0; j < cpes.length; j++) {
				if (oldProjectName != null) {
					// Matches a classpath entry by the last segment of its path, so any entry kind
					// whose path ends in the old name is replaced by an exported project entry for
					// the target.
					if (oldProjectName.equals(cpes[j].getPath().lastSegment())) {
						IClasspathEntry newPathEntry = JavaCore.newProjectEntry(moveTarget.getFullPath(), true);
						cpList.add(newPathEntry);
						continue;
					}
				}
				cpList.add(cpes[j]);
			}

			IProjectDescription projectDescription = sourceProject.getDescription();

			ArrayList projectList = new ArrayList();
			IProject[] projects = projectDescription.getReferencedProjects();
			for (int i = 0; i < projects.length; i++) {
				if (oldProjectName != null) {
					if (oldProjectName.equals(projects[i].getName())) {
						projectList.add(moveTarget.getProject());
						continue;
					}
				}
				projectList.add(projects[i]);
			}
			// without an old project name, add a classpath entry and a reference to the target project

			if (oldProjectName == null) {
				// The target is appended without checking whether it is already present, so
				// repeated calls can add duplicate entries.
				IClasspathEntry newPathEntry = JavaCore.newProjectEntry(moveTarget.getFullPath(), true);
				cpList.add(newPathEntry);
				projectList.add(moveTarget.getProject());
			}

			IClasspathEntry[] newCpes = new IClasspathEntry[cpList.size()];
			cpList.toArray(newCpes);
			// set the classpathentry
			javaProj.setRawClasspath(newCpes, new NullProgressMonitor());

			IProject[] newProjects = new IProject[projectList.size()];
			projectList.toArray(newProjects);
			projectDescription.setReferencedProjects(newProjects);
			// Now set the new project description
			sourceProject.setDescription(projectDescription, new NullProgressMonitor());
		} catch (JavaModelException e) {
	      RefactorUIPlugin.getDefault().getLog().log(
          		new Status(IStatus.ERROR,
          		    RefactorUIPlugin.PLUGIN_ID, 4,
                    "Error updating dependency", e)); //$NON-NLS-1$
		} catch (CoreException e) {
	      RefactorUIPlugin.getDefault().getLog().log(
	      		new Status(IStatus.ERROR, 
	      		    RefactorUIPlugin.PLUGIN_ID, 4, 
                	"Error updating dependency", e)); //$NON-NLS-1$
		}
	}

}
