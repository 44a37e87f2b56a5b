package com.ibm.etools.mft.pattern.capture.editor.utility;

import com.ibm.patterns.capture.FileType;
import com.ibm.patterns.capture.Files;
import com.ibm.patterns.capture.FolderType;
import com.ibm.patterns.capture.Folders;
import com.ibm.patterns.capture.Specification;
import com.ibm.patterns.capture.TargetType;
import com.ibm.patterns.capture.Targets;

/**
 * Creates new pattern model objects with their child containers in place, and derives names from
 * the model.
 */
public final class ModelUtility {

	private ModelUtility() {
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
