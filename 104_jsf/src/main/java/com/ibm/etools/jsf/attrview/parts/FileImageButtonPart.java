package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.j2ee.common.dialogs.FilteredFileSelectionDialog;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.editor.attrview.parts.FileBrowsePart;
import com.ibm.etools.webedit.utils.DocumentUtil;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Name part of FileImageButtonPair (JSF 2 resource tags such as h:outputScript): Browse picks a file of
 * the given kind ("JS", "CSS", ...: its extension) or an image under the web content's resources folder,
 * in the sub-folder of the library the library pair names, and sets the path relative to that folder,
 * which is how the tag's name is resolved (written for the build: in no part; only what callers use).
 */
public class FileImageButtonPart extends FileBrowsePart {
	private final String[] extensions;
	private final StringPair libraryPair;

	public FileImageButtonPart(AVData data, Composite parent, String title, String type, String attrName, StringPair libraryPair, String tagName) {
		super(data, parent, title);
		this.extensions = new String[] { type.toLowerCase() };
		this.libraryPair = libraryPair;
	}

	public FileImageButtonPart(AVData data, Composite parent, String title, boolean isImage, String attrName, StringPair libraryPair, String tagName) {
		super(data, parent, title);
		this.extensions = FileTypeUtil.getFileExtensions(isImage ? FileUtil.FTYPE_IMAGE : FileUtil.FTYPE_ALL);
		this.libraryPair = libraryPair;
	}

	protected void browse() {
		DocumentUtil docUtil = getDocumentUtil();
		IContainer base = docUtil == null ? null : getResourcesFolder(docUtil.getProject());
		if (base == null)
			return;
		FilteredFileSelectionDialog dialog = new FilteredFileSelectionDialog(getParent().getShell(), extensions);
		dialog.setTitle(Messages.FileImageButtonPart_dlg);
		dialog.setInput(base);
		if (dialog.open() != Window.OK || !(dialog.getFirstResult() instanceof IResource))
			return;
		IResource file = (IResource) dialog.getFirstResult();
		if (!base.getFullPath().isPrefixOf(file.getFullPath()))
			return;
		setString(file.getFullPath().removeFirstSegments(base.getFullPath().segmentCount()).toString());
		setModified(true);
		fireValueChange();
	}

	/** resources folder of the web content root, or its library sub-folder when the library is set and exists. */
	private IContainer getResourcesFolder(IProject project) {
		IVirtualComponent component = project == null ? null : ComponentCore.createComponent(project);
		if (component == null || component.getRootFolder() == null || component.getRootFolder().getUnderlyingFolder() == null)
			return null;
		IFolder resources = component.getRootFolder().getUnderlyingFolder().getFolder(new org.eclipse.core.runtime.Path("resources")); //$NON-NLS-1$
		String library = libraryPair == null || libraryPair.getData() == null ? null : libraryPair.getData().getValue();
		if (library != null && library.length() > 0 && resources.getFolder(library).exists())
			return resources.getFolder(library);
		return resources.exists() ? resources : null;
	}
}
