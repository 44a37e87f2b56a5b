package com.ibm.etools.mft.pattern.capture.editor.utility;

import com.ibm.patterns.capture.BuildOptions;
import com.ibm.patterns.capture.Categories;
import com.ibm.patterns.capture.DocumentRoot;
import com.ibm.patterns.capture.FileType;
import com.ibm.patterns.capture.Files;
import com.ibm.patterns.capture.FolderType;
import com.ibm.patterns.capture.Folders;
import com.ibm.patterns.capture.PatternType;
import com.ibm.patterns.capture.Patterns;
import com.ibm.patterns.capture.PluginType;
import com.ibm.patterns.capture.Plugins;
import com.ibm.patterns.capture.Specification;
import com.ibm.patterns.capture.TargetType;
import com.ibm.patterns.capture.Targets;

import org.eclipse.emf.ecore.EObject;

/**
 * Creates new pattern model objects with their child containers in place, and derives names from
 * the model.
 */
public final class ModelUtility {

	private ModelUtility() {
	}

	/**
	 * The model of a new pattern file: one plugin holding one pattern, with the children the
	 * editor reads straight away (categories, build options, the pattern list). The pattern page
	 * copies the plugin package, pattern name and description into text fields, so these start
	 * as text: the package and description empty (the user enters the plugin ID on the pattern
	 * page), the pattern name taken from the file name without its extension. The editor fills
	 * groups, referenced projects and the specification when it opens the file.
	 *
	 * @param projectName the pattern authoring project the file is created in
	 * @param fileName the new pattern file's name
	 */
	public static DocumentRoot createDefaultModel(String projectName, String fileName) {
		int dot = fileName.lastIndexOf('.');
		String patternName = dot < 0 ? fileName : fileName.substring(0, dot);

		PatternType pattern = new PatternType();
		set(pattern, "displayName", patternName); //$NON-NLS-1$
		Patterns patterns = new Patterns();
		patterns.getPattern().add(pattern);

		PluginType plugin = new PluginType();
		set(plugin, "package", ""); //$NON-NLS-1$ //$NON-NLS-2$
		set(plugin, "description", ""); //$NON-NLS-1$ //$NON-NLS-2$
		set(plugin, "patterns", patterns); //$NON-NLS-1$
		set(plugin, "categories", new Categories()); //$NON-NLS-1$
		set(plugin, "buildOptions", new BuildOptions()); //$NON-NLS-1$
		Plugins plugins = new Plugins();
		plugins.getPlugin().add(plugin);

		DocumentRoot root = new DocumentRoot();
		set(root, "plugins", plugins); //$NON-NLS-1$
		return root;
	}

	/**
	 * Sets a feature of a model object by its name (the model's types offer getters only).
	 */
	private static void set(EObject object, String feature, Object value) {
		object.eSet(object.eClass().getEStructuralFeature(feature), value);
	}

	/**
	 * @return a new specification with an empty folder list
	 */
	public static Specification createDefaultSpecification() {
		Specification specification = new Specification();
		specification.setFolders(new Folders());
		return specification;
	}

	/**
	 * @return a new folder with an empty relative path and empty file and folder lists
	 */
	public static FolderType createDefaultFolder() {
		FolderType folder = new FolderType();
		folder.setRelativePath(""); //$NON-NLS-1$
		folder.setFiles(new Files());
		folder.setFolders(new Folders());
		return folder;
	}

	/**
	 * @return a new file with an empty target list
	 */
	public static FileType createDefaultFile() {
		FileType file = new FileType();
		file.setTargets(new Targets());
		return file;
	}

	/**
	 * Target ids end with the property name (project.folders.schema.kind.property); that last
	 * segment is the display name of a parameter made for the target.
	 */
	public static String getParameterDisplayNameFromTargetId(TargetType target) {
		String targetId = target.getTargetId();
		return targetId.substring(targetId.lastIndexOf('.') + 1);
	}
}
