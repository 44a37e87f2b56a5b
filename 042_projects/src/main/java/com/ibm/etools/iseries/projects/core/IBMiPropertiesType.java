package com.ibm.etools.iseries.projects.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;

/**
 * The kinds of resource of an i Project (the project, its source physical file folders, their
 * members, save files and object archives) with what each kind keeps about its properties: the
 * team-shared properties file, the predefined properties and their defaults.
 * <p>
 * Team properties live in the project's {@code .ibmi} folder, which mirrors the project's tree:
 * a resource {@code QRPGLESRC/PGM1.rpgle} keeps them in {@code .ibmi/QRPGLESRC/PGM1.rpgle.properties},
 * a container in the file {@code .properties} of its mirror folder (the project's is
 * {@code .ibmi/.properties}).
 */
public abstract class IBMiPropertiesType {

	public static final String METADATA_FOLDER = ".ibmi"; //$NON-NLS-1$
	public static final String PROPERTIES_EXTENSION = "properties"; //$NON-NLS-1$
	public static final String CONTAINER_PROPERTIES_FILE = "." + PROPERTIES_EXTENSION; //$NON-NLS-1$

	public static final IBMiPropertiesType PROJECT = new ContainerType("project", true); //$NON-NLS-1$
	public static final IBMiPropertiesType SRC_PF = new ContainerType("srcpf", false); //$NON-NLS-1$
	public static final IBMiPropertiesType MEMBER = new FileType("member"); //$NON-NLS-1$
	public static final IBMiPropertiesType SAVF = new FileType("savf"); //$NON-NLS-1$
	public static final IBMiPropertiesType BINARY_OBJ = new IBMiBinaryObjectPropertiesType();

	static {
		// The library a project builds into and checks out of; other parts read it with this name.
		PROJECT.definePropertyDefinition(new PropertyDefinition(new QualifiedName(Activator.PLUGIN_ID, "associatedLibrary"), "", true)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private final Map<QualifiedName, PropertyDefinition> definitions = new HashMap<QualifiedName, PropertyDefinition>();

	protected IBMiPropertiesType() {
	}

	/** A short name for the kind of resource, e.g. "member". */
	protected abstract String getResourceType();

	/** The team properties file of the resource, as a full workspace path starting with the project. */
	public IPath getTeamPropertiesLocationFor(IResource resource) {
		IPath relative = getTeamPropertiesLocationFor(resource.getProjectRelativePath());
		return relative == null ? null : resource.getProject().getFullPath().append(relative);
	}

	/** The team properties file of the resource at the given project-relative path, relative to the project. */
	public IPath getTeamPropertiesLocationFor(IPath resourceRelativePath) {
		return new Path(METADATA_FOLDER).append(resourceRelativePath.addFileExtension(PROPERTIES_EXTENSION));
	}

	/**
	 * The project resource whose team properties the given file holds, or null when the file is
	 * not one of this kind's properties files.
	 */
	public IResource getProjectResourceFromPropertiesLocation(IResource ibmiPropertiesFile) {
		IPath path = ibmiPropertiesFile.getProjectRelativePath();
		if (path.segmentCount() < 2 || !path.segment(0).equals(METADATA_FOLDER) || !PROPERTIES_EXTENSION.equals(path.getFileExtension()))
			return null;
		IPath resourcePath = path.removeFirstSegments(1);
		IProject project = ibmiPropertiesFile.getProject();
		if (resourcePath.lastSegment().equals(CONTAINER_PROPERTIES_FILE))
			return null;
		return project.getFile(resourcePath.removeFileExtension());
	}

	/** The value a property has when none is stored: the predefined default, or an empty string. */
	public String getDefaultValue(QualifiedName key) {
		PropertyDefinition definition = getPropertyDefinition(key);
		return definition == null ? "" : definition.getDefaultValue(); //$NON-NLS-1$
	}

	/** The definition of a predefined property, or null for any other property. */
	public PropertyDefinition getPropertyDefinition(QualifiedName key) {
		return definitions.get(key);
	}

	/** Whether saving must create the team properties file even when it would hold no property. */
	public boolean ensureMetadataFile() {
		return false;
	}

	protected void definePropertyDefinition(PropertyDefinition definition) {
		definitions.put(definition.getName(), definition);
	}

	public String toString() {
		return getResourceType();
	}

	/** The project and its source physical file folders: properties in their mirror folder's ".properties". */
	private static class ContainerType extends IBMiPropertiesType {
		private final String type;
		private final boolean ensureMetadataFile;

		ContainerType(String type, boolean ensureMetadataFile) {
			this.type = type;
			this.ensureMetadataFile = ensureMetadataFile;
		}

		protected String getResourceType() {
			return type;
		}

		public IPath getTeamPropertiesLocationFor(IPath resourceRelativePath) {
			return new Path(METADATA_FOLDER).append(resourceRelativePath).append(CONTAINER_PROPERTIES_FILE);
		}

		public IResource getProjectResourceFromPropertiesLocation(IResource ibmiPropertiesFile) {
			IPath path = ibmiPropertiesFile.getProjectRelativePath();
			if (path.segmentCount() < 2 || !path.segment(0).equals(METADATA_FOLDER) || !path.lastSegment().equals(CONTAINER_PROPERTIES_FILE))
				return null;
			IPath containerPath = path.removeFirstSegments(1).removeLastSegments(1);
			IProject project = ibmiPropertiesFile.getProject();
			IContainer container = containerPath.segmentCount() == 0 ? (IContainer) project : project.getFolder(containerPath);
			return container;
		}

		public boolean ensureMetadataFile() {
			return ensureMetadataFile;
		}
	}

	/** Members and save files: properties in a file named after them in their mirror folder. */
	private static class FileType extends IBMiPropertiesType {
		private final String type;

		FileType(String type) {
			this.type = type;
		}

		protected String getResourceType() {
			return type;
		}
	}
}
