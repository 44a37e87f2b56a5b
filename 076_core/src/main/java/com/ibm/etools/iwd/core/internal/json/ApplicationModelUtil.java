package com.ibm.etools.iwd.core.internal.json;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * The application model files of the workspace. An application model X.json (in the application
 * model folder of a project with the iwd.app facet) has two companions beside it: its metadata,
 * X.metadata (the tools' notes: where the model is, the signature it was made for), and its
 * layout, X.layout (the diagram's positions).
 */
public class ApplicationModelUtil {

	public static final String APP_MODEL_EXTENSION = "json"; //$NON-NLS-1$
	public static final String METADATA_EXTENSION = "metadata"; //$NON-NLS-1$
	public static final String LAYOUT_EXTENSION = "layout"; //$NON-NLS-1$

	private ApplicationModelUtil() {
	}

	public static boolean isAppModelFile(IFile file) {
		return file != null && APP_MODEL_EXTENSION.equals(file.getFileExtension()) && isInApplicationModelFolder(file);
	}

	public static boolean isMetadataFile(IFile file) {
		return file != null && METADATA_EXTENSION.equals(file.getFileExtension());
	}

	public static boolean isLayoutFile(IFile file) {
		return file != null && LAYOUT_EXTENSION.equals(file.getFileExtension());
	}

	/** A layout file by its name (an entry of an archive, a file outside the workspace). */
	public static boolean isLayoutFile(IPath path) {
		return path != null && LAYOUT_EXTENSION.equals(path.getFileExtension());
	}

	/** The contents of a file outside the workspace, as UTF-8; null when it cannot be read. */
	public static String getFileContents(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				return out.toString("UTF-8"); //$NON-NLS-1$
			} finally {
				in.close();
			}
		} catch (IOException e) {
			CoreLogger.getDefault().logException(e);
			return null;
		}
	}

	/** The model folder of a project holds the models; a model anywhere else is not one. */
	private static boolean isInApplicationModelFolder(IFile file) {
		IProject project = file.getProject();
		if (project == null || !project.isAccessible()) {
			return false;
		}
		IPath folder = project.getFullPath().append(IWDPreferenceStore.getApplicationModelFolder(project, false));
		return folder.isPrefixOf(file.getFullPath());
	}

	public static IPath getCorrespondingAppModelFileName(IPath path) {
		return path.removeFileExtension().addFileExtension(APP_MODEL_EXTENSION);
	}

	public static IPath getCorrespondingMetadataFileName(IPath path) {
		return path.removeFileExtension().addFileExtension(METADATA_EXTENSION);
	}

	public static IPath getCorrespondingLayoutFileName(IPath path) {
		return path.removeFileExtension().addFileExtension(LAYOUT_EXTENSION);
	}

	/** The text of a workspace file (in its charset), or null when it can't be read. */
	public static String getFileContents(IFile file) {
		if (file == null || !file.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = file.getContents(true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			return out.toString(file.getCharset());
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					// nothing more to do
				}
			}
		}
	}

	/** A new, empty application model named applicationName. */
	public static String getApplicationModelSkeleton(String applicationName) {
		JSONModelProperties properties = new JSONModelProperties();
		JSONObject model = new JSONObject();
		model.put(lastSegment(properties, "paths/modelName"), applicationName); //$NON-NLS-1$
		model.put(lastSegment(properties, "paths/modelVersion"), "1.0"); //$NON-NLS-1$ //$NON-NLS-2$
		model.put(lastSegment(properties, "paths/modelApp_type"), properties.getProperty("values/applicationType")); //$NON-NLS-1$ //$NON-NLS-2$
		model.put(lastSegment(properties, "paths/modelNodes"), new JSONArray()); //$NON-NLS-1$
		model.put("links", new JSONArray()); //$NON-NLS-1$
		JSONObject root = new JSONObject();
		root.put(lastSegment(properties, "paths/model"), model); //$NON-NLS-1$
		return serialize(root);
	}

	/** New metadata for the model at appModelPath (a workspace path). */
	public static String getApplicationModelMetadataSkeleton(IPath appModelPath, String applicationName) {
		JSONModelProperties properties = new JSONModelProperties();
		JSONObject model = new JSONObject();
		model.put(lastSegment(properties, "paths/modelName"), applicationName); //$NON-NLS-1$
		model.put("jsonFileLocation", appModelPath.toString()); //$NON-NLS-1$
		JSONObject root = new JSONObject();
		root.put(lastSegment(properties, "paths/model"), model); //$NON-NLS-1$
		return serialize(root);
	}

	private static String serialize(JSONObject root) {
		try {
			return root.serialize(true);
		} catch (java.io.IOException e) {
			CoreLogger.getDefault().logException(e);
			return null;
		}
	}

	private static String lastSegment(JSONModelProperties properties, String name) {
		return properties.getPropertyLastSegment(name);
	}

	/** The model of the application model file at the workspace path, or null when there is none. */
	public static ApplicationModel getApplicationModelForApplicationFile(IPath appModelPath) {
		if (appModelPath == null) {
			return null;
		}
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(appModelPath);
		if (!file.exists()) {
			return null;
		}
		return new ApplicationModel(null, file);
	}

	/** The model as its metadata file at the workspace path describes it, or null when there is none. */
	public static ApplicationModel getMetadataModelForMetadataFile(IPath metadataPath) {
		if (metadataPath == null) {
			return null;
		}
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(metadataPath);
		if (!file.exists()) {
			return null;
		}
		return new ApplicationModel(file, null);
	}

	/** The workspace paths of the application models of all projects with the iwd.app facet. */
	public static List<IPath> getWorkspaceApplicationModels() {
		List<IPath> models = new ArrayList<IPath>();
		for (IProject project : IWDCoreUtil.getIWDFacetedProjects()) {
			if (!project.isAccessible()) {
				continue;
			}
			IFolder folder = project.getFolder(IWDPreferenceStore.getApplicationModelFolder(project, false));
			if (folder.exists()) {
				collectModels(folder, models);
			}
		}
		return models;
	}

	/** The project-relative name of the project's application model folder. */
	public static String getApplicationModelFolder(IProject project) {
		return IWDPreferenceStore.getApplicationModelFolder(project, false);
	}

	/** The workspace paths of the project's application models (none when it has no model folder). */
	public static List<IPath> getProjectApplicationModels(IProject project) {
		List<IPath> models = new ArrayList<IPath>();
		if (project != null && project.isAccessible()) {
			IFolder folder = project.getFolder(getApplicationModelFolder(project));
			if (folder.exists()) {
				collectModels(folder, models);
			}
		}
		return models;
	}

	/** Whether the project holds at least one application model. */
	public static boolean applicationModelsExists(IProject project) {
		return !getProjectApplicationModels(project).isEmpty();
	}

	/**
	 * Gives the project the iwd.app facet (whose install makes the model folder), when it has it
	 * not yet; failures are logged.
	 */
	public static void addIWDProjectFacet(IProject project) {
		if (project == null || !project.isAccessible() || IWDCoreUtil.hasIWDProjectFacet(project)) {
			return;
		}
		try {
			IFacetedProject faceted = ProjectFacetsManager.create(project, true, null);
			IProjectFacet facet = ProjectFacetsManager.getProjectFacet("iwd.app"); //$NON-NLS-1$
			faceted.installProjectFacet(facet.getDefaultVersion(), null, null);
		} catch (CoreException e) {
			CoreLogger.getDefault().logException(e);
		}
	}

	private static void collectModels(IContainer container, List<IPath> models) {
		try {
			for (IResource member : container.members()) {
				if (member instanceof IContainer) {
					collectModels((IContainer) member, models);
				} else if (member instanceof IFile && isAppModelFile((IFile) member)) {
					models.add(member.getFullPath());
				}
			}
		} catch (CoreException e) {
			CoreLogger.getDefault().logException(e);
		}
	}

	/**
	 * For each resource (in order), the component of the model associated with it: {component
	 * id, component type, artifact name}; a resource no component is associated with gets a row of
	 * nulls.
	 */
	public static String[][] getIWDApplicationModelComponentArtifactInfo(ApplicationModel model, List<IResource> resources) {
		String[][] info = new String[resources.size()][3];
		List<String> components = model.getAssociatedComponents();
		for (int i = 0; i < resources.size(); i++) {
			IResource resource = resources.get(i);
			for (String id : components) {
				IResource associated = model.getAssociationForComponent(id);
				if (associated != null && associated.equals(resource)) {
					info[i][0] = id;
					info[i][1] = model.getType(id);
					info[i][2] = model.getComponentArtifactName(id);
					break;
				}
			}
		}
		return info;
	}
}
