package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.j2ee.common.dialogs.FilteredFileSelectionDialog;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.editor.attrview.parts.FileMultiBrowsePart;
import com.ibm.etools.webedit.utils.DocumentUtil;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

/**
 * File part of BindBrowseImportPair: its menu offers Browse, Import and Bind to page data. With a
 * file extension set, Browse lists only the files of that extension (written for the build: in
 * no part; only the members callers use).
 */
public class BindBrowseImportPart extends FileMultiBrowsePart {
	private int fileType;
	private Node targetNode = null;
	private String fileExtension = null;

	public BindBrowseImportPart(AVData data, Composite parent, String title, String[] menuItems, int fileType) {
		super(data, parent, title, menuItems);
		this.fileType = fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	/** The node Bind binds; when none is set, the page's selected node. */
	public void setTargetNode(Node node) {
		this.targetNode = node;
	}

	/** Extension, with or without its leading dot (".xhtml"), of the files Browse offers; null for all. */
	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	protected void browse(int index) {
		if (index == 2) {
			BindToPart.bind(this, null, targetNode);
			return;
		}
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null)
			return;
		String file;
		if (index == 0 && fileExtension != null && fileExtension.length() > 0)
			file = selectFileOfExtension(docUtil);
		else
			file = index == 0
					? docUtil.getFileUtil().selectFile(getParent().getShell(), getTagName(), getAttributeName(), fileType)
					: docUtil.getFileUtil().importFile(getParent().getShell(), getTagName(), getAttributeName(), fileType);
		if (file != null && file.length() > 0) {
			setString(file);
			setModified(true);
			fireValueChange();
		}
	}

	/** Picks a file of the extension in the page's project; the link is fixed up as Browse does. */
	private String selectFileOfExtension(DocumentUtil docUtil) {
		String ext = fileExtension.startsWith(".") ? fileExtension.substring(1) : fileExtension; //$NON-NLS-1$
		FilteredFileSelectionDialog dialog = new FilteredFileSelectionDialog(getParent().getShell(), new String[] { ext });
		dialog.setInput(docUtil.getProject() != null ? (Object) docUtil.getProject() : ResourcesPlugin.getWorkspace().getRoot());
		if (dialog.open() != Window.OK || !(dialog.getFirstResult() instanceof IResource))
			return null;
		String url = FileURL.getURL(((IResource) dialog.getFirstResult()).getLocation());
		return url == null ? null : docUtil.getFileUtil().doLinkFixup(url, getTagName(), getAttributeName(), getParent().getShell());
	}
}
