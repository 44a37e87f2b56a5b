package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDotNETAppDomain;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveFlowReferenceEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.internal.model.BrokerFlowNameString;
import com.ibm.etools.mft.bar.internal.model.BrokerFlowNodeElement;
import com.ibm.etools.mft.bar.internal.model.BrokerServiceOperationNameString;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.deploy.Deployable;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Element;

/**
 * Labels of the manage page's tree. The columns are those of BarEditorManagePage (name, type,
 * modified, size, path, version, comment); the archive's entries fill every column, the other
 * tree nodes (folders, flows, nodes, properties, service operations) only the name.
 */
public class BarEditorManagePageLabelProvider extends LabelProvider implements ITableLabelProvider {

	private BrokerArchiveFile fBrokerArchive;
	private final Map<ImageDescriptor, Image> fImageTable = new HashMap<ImageDescriptor, Image>();

	public void setBrokerArchive(BrokerArchiveFile brokerArchive) {
		fBrokerArchive = brokerArchive;
	}

	public BrokerArchiveFile getBrokerArchive() {
		return fBrokerArchive;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		if (columnIndex != BarEditorManagePage.COLUMN_0_NAME) {
			return null;
		}
		ImageDescriptor descriptor = null;
		if (element instanceof BrokerArchiveEntry) {
			descriptor = getImageForBarEntry((BrokerArchiveEntry) element);
		} else if (element instanceof Element) {
			descriptor = getImageForNode((Element) element, null);
		} else if (element instanceof BrokerFlowNodeElement) {
			BrokerFlowNodeElement node = (BrokerFlowNodeElement) element;
			descriptor = getImageForNode(node.getFlowNodeElement(), node.getArchiveFile());
		} else if (element instanceof File) {
			descriptor = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_FOLDER);
		}
		if (descriptor == null) {
			return null;
		}
		Image image = fImageTable.get(descriptor);
		if (image == null) {
			image = descriptor.createImage(false);
			if (image != null) {
				fImageTable.put(descriptor, image);
			}
		}
		return image;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof BrokerArchiveEntry) {
			return getEntryColumnText((BrokerArchiveEntry) element, columnIndex);
		}
		if (columnIndex != BarEditorManagePage.COLUMN_0_NAME) {
			return ""; //$NON-NLS-1$
		}
		if (element instanceof File) {
			return ((File) element).getName();
		}
		if (element instanceof BrokerFlowNameString) {
			return ((BrokerFlowNameString) element).getFlowName();
		}
		if (element instanceof BrokerServiceOperationNameString) {
			return ((BrokerServiceOperationNameString) element).getName();
		}
		if (element instanceof BrokerArchiveFlowReferenceEntry) {
			return ((BrokerArchiveFlowReferenceEntry) element).getName();
		}
		if (element instanceof BrokerArchiveDotNETAppDomain.Entry) {
			return ((BrokerArchiveDotNETAppDomain.Entry) element).getName();
		}
		if (element instanceof BrokerFlowNodeElement) {
			return getNodeName(((BrokerFlowNodeElement) element).getFlowNodeElement());
		}
		if (element instanceof Element) {
			return getPropertyName((Element) element);
		}
		if (element instanceof String) {
			// a "flow#property" tree element shows the property part
			String pair = (String) element;
			return pair.substring(pair.indexOf('#') + 1);
		}
		return ""; //$NON-NLS-1$
	}

	public String getText(Object element) {
		return getColumnText(element, BarEditorManagePage.COLUMN_0_NAME);
	}

	private String getEntryColumnText(BrokerArchiveEntry entry, int columnIndex) {
		String name = entry.getName();
		String filename = ""; //$NON-NLS-1$
		String extension = null;
		String path = ""; //$NON-NLS-1$
		if (name != null) {
			IPath p = new Path(name);
			path = p.removeLastSegments(1).toOSString();
			extension = p.getFileExtension();
			filename = p.lastSegment() != null ? p.lastSegment() : name;
		}
		switch (columnIndex) {
		case BarEditorManagePage.COLUMN_0_NAME:
			return filename;
		case BarEditorManagePage.COLUMN_1_TYPE:
			return extension != null ? extension.toUpperCase() : ""; //$NON-NLS-1$
		case BarEditorManagePage.COLUMN_2_MODIFIED:
			String date = entry.getFormattedDate();
			return date != null ? date : ""; //$NON-NLS-1$
		case BarEditorManagePage.COLUMN_3_SIZE:
			long size = entry.getSize();
			return size >= 0 ? Long.toString(size) : ""; //$NON-NLS-1$
		case BarEditorManagePage.COLUMN_4_PATH:
			return path;
		case BarEditorManagePage.COLUMN_5_VERSION:
			String version = entry.getVersion();
			return version != null ? version : ""; //$NON-NLS-1$
		case BarEditorManagePage.COLUMN_6_COMMENT:
			String comment = entry.getComments();
			return comment != null ? comment : ""; //$NON-NLS-1$
		}
		return ""; //$NON-NLS-1$
	}

	/** For a property uri "flow#node.property" the node name "node". */
	private String getNodeName(Element property) {
		String uri = property.getAttribute("uri"); //$NON-NLS-1$
		uri = uri.substring(uri.lastIndexOf('#') + 1);
		int index = uri.lastIndexOf('.');
		return index >= 0 ? uri.substring(0, index) : uri;
	}

	/** For a property uri "flow#node.property" the property name "property". */
	private String getPropertyName(Element property) {
		String uri = property.getAttribute("uri"); //$NON-NLS-1$
		uri = uri.substring(uri.lastIndexOf('#') + 1);
		return uri.substring(uri.lastIndexOf('.') + 1);
	}

	/** The icon of a property or node element of the broker descriptor; none by default. */
	protected ImageDescriptor getImageForNode(Element node, BrokerArchiveIOFile file) {
		return null;
	}

	/** The icon of an archive entry; by default the one its file type has in the workbench. */
	protected ImageDescriptor getImageForBarEntry(BrokerArchiveEntry entry) {
		return getImageDescriptor(entry);
	}

	/**
	 * The icon the workbench's editor registry gives the entry's workspace resource (or, without
	 * one, the entry's name), or the plain file icon.
	 */
	protected ImageDescriptor getImageDescriptor(BrokerArchiveEntry entry) {
		String name = entry.getName();
		if (entry instanceof BrokerArchiveDeployableEntry) {
			Deployable deployable = ((BrokerArchiveDeployableEntry) entry).getDeployable();
			if (deployable != null && deployable.getWorkspaceResource() != null) {
				name = deployable.getWorkspaceResource();
			}
		}
		ImageDescriptor descriptor = null;
		if (name != null) {
			descriptor = PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(name);
		}
		if (descriptor == null) {
			descriptor = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_FILE);
		}
		return descriptor;
	}

	public void dispose() {
		super.dispose();
		Iterator<Image> images = fImageTable.values().iterator();
		while (images.hasNext()) {
			images.next().dispose();
		}
		fImageTable.clear();
	}
}
