package com.ibm.etools.msg.validation.mft.builder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.ide.IDE;

/**
 * This class successively sets the MXSD editor as the default editor on sfmxsd files
 */
class SetDefaultEditorVisitor implements IResourceVisitor {
	
	

	/**
	 * Only files with the sfmxsd extension are touched, and the property is written only when it
	 * differs, to avoid needless writes. Failures are silently ignored.
	 */
	static void setDefaultMXSDEditor(IResource resource) {
		if ("sfmxsd".equals(resource.getFileExtension())) {
			IFile file = (IFile) resource;
			try {
				// Make the MXSD editor the default editor of this file if it is not already
				String editorId = file.getPersistentProperty(IDE.EDITOR_KEY);
				if (editorId == null || !editorId.equals("com.ibm.etools.sfm.msg.editor.ui.edit.MXSDEditor.id")) {

					file.setPersistentProperty(IDE.EDITOR_KEY,"com.ibm.etools.sfm.msg.editor.ui.edit.MXSDEditor.id");

				}
			} catch (Exception exc) {
			}

		}
	}

	/**
	 * Visiting stops at files; containers return true so the visitor reaches every file below
	 * them. Other resource types are neither handled nor descended into.
	 */
	public boolean visit(IResource resource) throws CoreException {
		switch (resource.getType()) {
			case IResource.FILE :
				setDefaultMXSDEditor(resource);
				return false;
			case IResource.FOLDER :
				return true;
			case IResource.PROJECT :
				return true;
			case IResource.ROOT :
				return true;
		}
		return false;
	}
}
