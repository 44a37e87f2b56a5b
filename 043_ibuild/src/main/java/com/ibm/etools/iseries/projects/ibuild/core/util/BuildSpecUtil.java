package com.ibm.etools.iseries.projects.ibuild.core.util;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreActivator;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpec;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpecElement;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.IInputResource;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Input;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.ProjectReference;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Target;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.TargetReferenceRelation;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Task;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.TaskReferenceRelation;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility methods for querying the BuildSpec model.
 */
public class BuildSpecUtil {

	public static final String IBMI_METADATA_FOLDER_NAME = ".ibmi"; //$NON-NLS-1$ Folder names.

	/**
	 * Query the corresponding object in the build spec model from it ID.
	 */
	public static BuildSpecElement findBuildSpecElement(BuildSpec buildSpec, String id, Class classType) {
		Iterator iter;
		Collection<?> collection;
		if (classType.equals(Target.class)) {
			collection = buildSpec.getTargets();
		} else if (classType.equals(Task.class)) {
			collection = buildSpec.getTasks();
		} else {
			// Types other than Target and Task have no list to search, so the result is null.
			collection = Collections.EMPTY_LIST;
		}
		for (iter = collection.iterator(); iter.hasNext();) {
			BuildSpecElement element = (BuildSpecElement) iter.next();
			// getId() is called on every element, so an element with a null ID throws. The first
			// match wins when IDs repeat.
			if (element.getId().equals(id)) {
				return element;
			}
		}
		return null;
	}

	/**
	 * Check if the input belongs to the target.
	 */
	protected static boolean belongToTarget(Target target, Artifact input) {
		// Only handle the Input type.
		if (!(input instanceof Input)) {
			return false;
		}

		EList<?> inputs = target.getInputs();
		Iterator<?> iter = inputs.iterator();
		// Compare the Input object.
		for (; iter.hasNext();) {
			// Every entry of the target's inputs is cast to Input. The match is by identity, not
			// equals, so an equal copy of an Input does not count.
			Input tmpInput = (Input) iter.next();
			if (tmpInput == input) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Find matched taskrefid and projectrefid.
	 */
	public static TaskReferenceRelation findTaskReferenceRelation(ApplicationModel appModel, Target target, String taskRefID) {
		return findTaskReferenceRelation(appModel, target, taskRefID, null);
	}

	/**
	 * Find matched taskrefid and projectrefid.
	 */
	public static TaskReferenceRelation findTaskReferenceRelation(ApplicationModel appModel, Target target, String taskRefID,
			String projectRefID) {
		Vector<TaskReferenceRelation> objList = BuildSpecUtil.findTaskReferenceRelations(appModel, target);
		for (int i = 0; i < objList.size(); i++) {
			TaskReferenceRelation tr = objList.get(i);
			if (tr.getRefid().equals(taskRefID)) {
				// Project Ref ID will be null or empty. Therefore,
				// we must consider them first.
				boolean projectRefIDEmpty = ((projectRefID == null) || (projectRefID.trim().length() == 0));
				boolean trProjectRefIDEmpty = ((tr.getProjectRefID() == null) || (tr.getProjectRefID().trim().length() == 0));
				if (!projectRefIDEmpty && !trProjectRefIDEmpty) {
					// At this time, the projectRefID won't be null.
					if (projectRefID.trim().equals(tr.getProjectRefID().trim())) {
						// refid and project ref are both equal
						return tr;
					}

				} else if (projectRefIDEmpty && trProjectRefIDEmpty) {
					// refid and projectref are both equal.
					return tr;
				}
			}
		}
		return null;
	}

	/**
	 * Find all TaskReferenceRelation object through the target.
	 */
	public static Vector<TaskReferenceRelation> findTaskReferenceRelations(ApplicationModel appModel, Target target) {
		EList list = appModel.getRelationships();

		Vector<TaskReferenceRelation> result = new Vector<TaskReferenceRelation>();
		// Scan the application model to find the TaskReferenceRelation object
		//
		for (int i = 0; i < list.size(); i++) {
			Object obj = list.get(i);
			if (obj instanceof TaskReferenceRelation) {
				TaskReferenceRelation tr = (TaskReferenceRelation) obj;
				// Both the class and the type string must match. The source must be this same
				// target object, not just an equal one.
				if (tr.getSource() == target && tr.getType().equals("TASKREF")) { //$NON-NLS-1$
					result.add(tr);
				}
			}
		}
		return result;
	}

	/**
	 * Find matched targetrefid
	 */
	public static TargetReferenceRelation findTargetReferenceRelation(ApplicationModel appModel, Target target, String targetRefID) {

		Vector<TargetReferenceRelation> objList = BuildSpecUtil.findTargetReferenceRelations(appModel, target);
		for (int i = 0; i < objList.size(); i++) {
			TargetReferenceRelation tr = objList.get(i);
			if (tr.getRefid().equals(targetRefID)) {
				return tr;
			}
		}
		return null;
	}

	/**
	 * Find all TargetReferenceRelation object through the target.
	 */
	public static Vector<TargetReferenceRelation> findTargetReferenceRelations(ApplicationModel appModel, Target target) {
		EList list = appModel.getRelationships();

		Vector<TargetReferenceRelation> result = new Vector<TargetReferenceRelation>();

		for (int i = 0; i < list.size(); i++) {
			Object obj = list.get(i);
			if (obj instanceof TargetReferenceRelation) {
				TargetReferenceRelation tr = (TargetReferenceRelation) obj;
				if (tr.getSource() == target && tr.getType().equals("TARGETREF")) { //$NON-NLS-1$
					result.add(tr);
				}
			}
		}
		return result;
	}

	/**
	 * Find the task with the specified task ID. This method will not consider the
	 * "Project Reference ID" for the task.
	 */
	public static Task findTask(BuildSpec buildSpec, String taskID) {
		List<?> tasks = buildSpec.getTasks();
		Iterator<?> iter = tasks.iterator();
		Task task = null;
		for (; iter.hasNext();) {
			task = (Task) iter.next();
			if (task.getId().equals(taskID)) {
				return task;
			}
		}
		return null;
	}

	/**
	 * Find the task with the specified task ID and the project reference ID. The
	 * project reference ID is embedded into the "location" attribute. Therefore,
	 * this method will consider this attribute.
	 *
	 * @param projectRefID
	 *            It is a string which stands the project reference.
	 */
	public static Task findTask(BuildSpec buildSpec, String taskID, String projectRefID) {

		List<?> tasks = buildSpec.getTasks();
		Iterator<?> iter = tasks.iterator();
		Task task = null;
		for (; iter.hasNext();) {
			task = (Task) iter.next();
			if (task.getId().equals(taskID)) {
				// With a blank projectRefID, only tasks with a blank location match. Otherwise the
				// trimmed location must equal projectRefID exactly. projectRefID itself is not
				// trimmed here, unlike in findTaskReferenceRelation.
				if ((projectRefID == null) || projectRefID.trim().equals("")) {
					// Found the task that doesn't associate with other project.
					if ((task.getLocation() == null) || task.getLocation().trim().equals("")) {
						return task;
					}

				} else {
					// Try to find the task that associates with another project
					if (task.getLocation() != null) {
						if (task.getLocation().trim().equals(projectRefID)) {
							return task;
						}
					}
				}

			}
		}
		return null;
	}

	/**
	 * Find the target with the specified target ID.
	 */
	public static Target findTarget(BuildSpec buildSpec, String targetID) {
		List<?> targets = buildSpec.getTargets();
		Iterator<?> iter = targets.iterator();
		Target target = null;
		for (; iter.hasNext();) {
			target = (Target) iter.next();
			if (target.getId().equals(targetID)) {
				return target;
			}
		}
		return null;
	}

	/**
	 * Find the input with the specified input name.
	 */
	public static Input findInput(Target target, String inputName) {
		List<?> inputs = target.getInputs();
		Iterator<?> iter = inputs.iterator();
		Input input = null;
		for (; iter.hasNext();) {
			input = (Input) iter.next();
			if (input.getId().equals(inputName)) {
				return input;
			}
		}
		return null;
	}

	/**
	 * Find the included input with the specified input name.
	 */
	public static Object[] findIncludedInput(Target target, String inputName) {
		Input input = findInput(target, inputName);
		return (input == null) ? new Object[0] : input.getInclude().toArray();
	}

	/**
	 * Find the excluded input with the specified input name.
	 */
	public static Object[] findExcludedInput(Target target, String inputName) {
		Input input = findInput(target, inputName);
		return (input == null) ? new Object[0] : input.getExclude().toArray();
	}

	/**
	 * Find the targets that the specified Target references.
	 */
	public static Target[] findDependedTargets(Target target) {
		// The target must sit inside an ApplicationModel. If none is found, appModel is null and
		// the lookup throws.
		ApplicationModel appModel = findApplicationModel(target);
		Vector<TargetReferenceRelation> targetRels = BuildSpecUtil.findTargetReferenceRelations(appModel, target);

		if (targetRels.size() == 0) {
			return new Target[0];
		} else {
			Target[] dependedTargets = new Target[targetRels.size()];
			for (int i = 0; i < targetRels.size(); i++) {
				TargetReferenceRelation tr = targetRels.get(i);
				// Each relation's other end is cast to Target, so that end must be a Target.
				dependedTargets[i] = (Target) tr.getTarget();
			}
			return dependedTargets;
		}
	}

	/**
	 * Find the tasks that be referenced by the specified Target.
	 */
	public static Task[] findReferencedTasks(Target target) {
		ApplicationModel appModel = findApplicationModel(target);
		Vector<TaskReferenceRelation> taskRels = BuildSpecUtil.findTaskReferenceRelations(appModel, target);

		if (taskRels.size() == 0) {
			return new Task[0];
		} else {
			Task[] referTasks = new Task[taskRels.size()];
			for (int i = 0; i < taskRels.size(); i++) {
				TaskReferenceRelation tr = taskRels.get(i);
				// Each relation's other end is cast to Task. The array keeps the order of the
				// relationships in the model.
				referTasks[i] = (Task) tr.getTarget();
			}
			return referTasks;
		}
	}

	/**
	 * Walk up the containers of the element to find its application model.
	 */
	private static ApplicationModel findApplicationModel(BuildSpecElement buildSpecElement) {
		EObject container = buildSpecElement.eContainer();
		// Returns null when no ancestor is an ApplicationModel.
		while (container != null) {
			if (container instanceof ApplicationModel) {
				break;
			} else {
				container = container.eContainer();
			}
		}
		return (ApplicationModel) container;
	}

	private static Object[] getRelatedArtifacts(Vector relations) {
		if (relations.size() > 0) {
			Vector<Object> artifacts = new Vector<Object>(relations.size());
			for (Iterator iter = relations.iterator(); iter.hasNext();) {
				Relationship rel = (Relationship) iter.next();
				Artifact artifact = rel.getTarget();
				// Relations without a target end are skipped, so the array can be shorter than
				// relations.
				if (artifact != null) {
					artifacts.add(artifact);
				}
			}
			return artifacts.toArray();
		}
		return new Object[0];
	}

	/**
	 * Find the reference resources from the dependency inputs of the target.
	 */
	public static ArrayList<IInputResource> findResourceReference(Target target) {
		List inputs = target.getInputs();
		// Collect the included resources of every dependency input.
		Iterator iter = inputs.iterator();
		Input input = null;
		ArrayList<IInputResource> resources = new ArrayList<IInputResource>();
		for (; iter.hasNext();) {
			input = (Input) iter.next();
			// The type must match exactly and is case sensitive; an input with a null type throws.
			if (input.getType().equals("*DEPENDENCY")) {
				// The included entries of all matching inputs go into one list, in input order,
				// and repeats are kept.
				resources.addAll(input.getInclude());
			}
		}
		return resources;
	}

	@SuppressWarnings("unused")
	private void printModel(ApplicationModel model) {
	}

	private void printNode(Node root, int nestLevel) {
		String nestStr = "";
		for (int i = 0; i < nestLevel; i++) {
			nestStr += "    ";
		}
		System.out.println(nestStr + root.getNodeName());
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			System.out.println(nestStr + "    " + node.getNodeName());
			if (node.hasChildNodes()) {
				printNode(node, nestLevel + 1);
			}
		}
	}

	/**
	 * Return the iBuild description file reference.
	 */
	public static IFile getBuildSpecXMLFile(String projectName) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		IProject project = root.getProject(projectName);

		// Get the location of the description file.
		if (!project.exists()) {
			return null;
		}

		// Returns null if the project or the metadata folder is missing. The file handle itself is
		// returned even if the file does not exist yet.
		IFolder folder = project.getFolder(IBMI_METADATA_FOLDER_NAME);
		if (!folder.exists()) {
			return null;
		}

		IFile file = folder.getFile(".ibuild"); //$NON-NLS-1$

		return file;
	}

	public static URL getSchemaURL() {
		// The schema is read from the bundle of this plug-in. The result is null if the entry is
		// missing.
		URL path = IBuildCoreActivator.getDefault().getBundle().getEntry("/data/ibuild.xsd"); //$NON-NLS-1$
		return path;
	}

	/**
	 * Returns the proxy tasks in the buildspec.
	 */
	public static Collection<Task> findProxyTasks(BuildSpec buildSpec) {
		EList tasks = buildSpec.getTasks();
		if (tasks == null) {
			return Collections.emptyList();
		}
		ArrayList<Task> proxyTasks = new ArrayList<Task>();
		Iterator iter = tasks.iterator();
		for (; iter.hasNext();) {
			Task task = (Task) iter.next();
			if (isProxyTask(task)) {
				proxyTasks.add(task);
			}
		}
		return proxyTasks;
	}

	/**
	 * Returns true if the task is a proxy task.
	 */
	public static boolean isProxyTask(Task task) {
		if (task == null) {
			return false;
		}
		// A proxy task is marked external and has the type *IMPORT in any letter case.
		if (task.isExternal() && task.getType().equalsIgnoreCase("*IMPORT")) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the project name referred by a project ref id
	 */
	public static String getProjectName(BuildSpec buildSpec, String projectRefId) {
		EList projectRefs = buildSpec.getProjectreferences();
		if (projectRefs == null) {
			return null;
		}
		Iterator iter = projectRefs.iterator();
		for (; iter.hasNext();) {
			ProjectReference ref = (ProjectReference) iter.next();
			// Project ref IDs are matched without regard to case, and the first match wins.
			if (ref.getId().equalsIgnoreCase(projectRefId)) {
				return ref.getProject();
			}
		}
		return null;
	}

	/**
	 * Returns the project ref ID referred by the project name
	 */
	public static String getProjectRefID(BuildSpec buildSpec, String projectName) {
		EList projectRefs = buildSpec.getProjectreferences();
		if (projectRefs == null) {
			return null;
		}
		Iterator iter = projectRefs.iterator();
		for (; iter.hasNext();) {
			ProjectReference ref = (ProjectReference) iter.next();
			// Project names are matched without regard to case. A reference with a null project
			// throws.
			if (ref.getProject().equalsIgnoreCase(projectName)) {
				return ref.getId();
			}
		}
		return null;
	}
}
