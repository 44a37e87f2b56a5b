package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.builder.BARDeployValidatorHelper;
import com.ibm.etools.mft.bar.deploy.builder.BrokerArchiveDependencyManager;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.utils.OverlayImageDescriptor;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Column indexes here match the constants in BarTableColumnSorter; the sorter calls getColumnText,
 * so text changes alter sort order.
 */
public class BarTableLabelProvider extends LabelProvider implements ITableLabelProvider {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private Map fImageTable;

	/**
	 * Returns the image associated with the specified table cell.
	 * 
	 * @param element the model object
	 * @param columnIndex the zero-based index of the column in which
	 * 						the label appears
	 * @return Image or null if there is no image for the given object at columnIndex
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		
		if (element instanceof BrokerArchiveEntry) {
			BrokerArchiveEntry entry = (BrokerArchiveEntry)element;
			switch (columnIndex) {
				case 0: // name column
					return getFirstColumnImage(entry);
				// default (for all other case values) is to not set the image.
			}
		}
		return null;
	}
	
	/**
	 * Returns the text for the specified table cell.
	 * 
	 * @param element the model object
	 * @param columnIndex the zero-based index of the column in which
	 * 	the label appears
	 * @return String to be displayed in the given cell of the table
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof BrokerArchiveEntry) {
			BrokerArchiveEntry entry = (BrokerArchiveEntry)element;
			String name = entry.getName();
			String filename = ""; //$NON-NLS-1$
			String extension = null;
			String path = ""; //$NON-NLS-1$
			// With a null name, name and path cells show "" and the type cell is empty because
			// extension stays null.
			if (name != null) {
				IPath p = new Path(name);
				// Path is the name minus its last segment, e.g. "a/b/flow.msgflow" gives "a/b" (OS
				// separators).
				p = p.removeLastSegments(1);
				path = p.toOSString();
				p = new Path(name);
				extension = p.getFileExtension();
				filename = p.lastSegment();
			}
 			switch (columnIndex) {
 				case 0: // name column
 					// lastSegment is null for a name with no segments, such as "".
 					if (filename == null) return "???"; //$NON-NLS-1$
 					return filename;
 				case 1: // type column
 					if (extension == null) return ""; //$NON-NLS-1$
 					if  (extension.equals("cmf")) //$NON-NLS-1$
 						return BAREditorPlugin.getInstance().getString("BarTableLabelProvider.extension1"); //$NON-NLS-1$
 					if  (extension.equals("msgflow")) //$NON-NLS-1$
 						return BAREditorPlugin.getInstance().getString("BarTableLabelProvider.extension2"); //$NON-NLS-1$
 					if (extension.equals("esql")) //$NON-NLS-1$
 						return BAREditorPlugin.getInstance().getString("BarTableLabelProvider.extension3"); //$NON-NLS-1$
 					if (extension.equals("mset")) //$NON-NLS-1$
 						return BAREditorPlugin.getInstance().getString("BarTableLabelProvider.extension4"); //$NON-NLS-1$
 					if (extension.equals("dictionary")) 
 						return BAREditorPlugin.getInstance().getString("BarTableLabelProvider.extension8"); //$NON-NLS-1$
 					// Unknown extensions are upper-cased before the suffix, e.g. "xsd" gives "XSD"
 					// followed by the localized text.
 					return extension.toUpperCase() + " " + BAREditorPlugin.getInstance().getString("BarTableLabelProvider.extension6"); //$NON-NLS-1$ //$NON-NLS-2$
 				case 2: // modified column
 					return entry.getFormattedDate();
 				case 3: // version column
					String version = entry.getVersion();
 					if (version != null) return version;
 					return ""; //$NON-NLS-1$
 				case 4: // comments column
 					String comment = entry.getComments();
 					if (comment != null) return comment;
 					return ""; //$NON-NLS-1$
 				case 5: // size column
 					long size = entry.getSize();
 					// A negative size leaves the cell blank.
 					if (size >= 0) return (new Long(size)).toString();
 					return ""; //$NON-NLS-1$
 				case 6: // path column
 					if (path == null) return ""; //$NON-NLS-1$
 					return path;
 			}
			
		}
		return ""; //$NON-NLS-1$
	}
	
	public void dispose() {
		super.dispose();
		// Disposes every cached image once; later getColumnImage calls start a fresh cache.
		if (fImageTable != null) {
			Iterator iter = fImageTable.values().iterator();
			while (iter.hasNext()) {
				Image image = (Image)iter.next();
				image.dispose();
			}
			fImageTable = null;
		}
	}

	/**
	 * Returns the image for the label of the first column of the given entry.
	 * Created images are cached and disposed together with this provider.
	 * 
	 * @param entry the object representing the entry in the first column of the viewer
	 * @return the image for entry, or <code>null</code> if entry is <code>null</code>
	 */
	 private Image getFirstColumnImage(BrokerArchiveEntry entry) {
		Object element = null;
		ImageDescriptor descriptor= null;
		Image ret = null;

		if (entry != null) {
			element = entry;

			// The base icon comes from the workspace resource name when one is known, otherwise
			// from the entry name.
			descriptor = this.getImageDescriptor((BrokerArchiveEntry)element);
			if (descriptor != null) {
				descriptor = decorateImage(descriptor, (BrokerArchiveEntry)element);
			} else {
				// Entries with no base icon get the error status icon.
				descriptor = WorkbenchUtil.getStatusImageDescriptor(IStatus.ERROR);
			}

			// Images are keyed by descriptor, so equal descriptors share one Image and each is
			// created only once per cache.
			if (fImageTable == null) fImageTable= new Hashtable(40);
			ret = (Image)fImageTable.get(descriptor);
			if (ret == null) {
				ret = descriptor.createImage();
				fImageTable.put(descriptor, ret);
			}
		}
		
		return ret;
	}
	
	 public String getText(Object element) {
		return getColumnText(element, 0);
	 }
	 
	protected ImageDescriptor decorateImage(ImageDescriptor descriptor, BrokerArchiveEntry element) {
		if (element instanceof BrokerArchiveDeployableEntry) {
			Deployable deployable = ((BrokerArchiveDeployableEntry)element).getDeployable();
			if (deployable == null) return descriptor;
			// Both checks run for every deployable entry, although the severity is only used when
			// the entry is not stale.
			boolean themPropsChanged = BrokerArchiveDependencyManager.getInstance().isBrokerArchiveEntryStaleUsingTimeStamps(element);
			int severity = BARDeployValidatorHelper.isValidWorkspaceResource(deployable).getSeverity();
			// Staleness takes precedence over validation errors and warnings.
			if (themPropsChanged) {
				ImageData data = descriptor.getImageData();	
				// The overlay keeps the base icon's size.
				Point size = new Point (data.width, data.height);
				return new OverlayImageDescriptor(descriptor,22,size);
			}	
			else if (severity == IStatus.ERROR) {
				ImageData data = descriptor.getImageData();	
				Point size = new Point (data.width, data.height);
				return new OverlayImageDescriptor(descriptor,32,size);
			}
			else if (severity == IStatus.WARNING) {
				ImageData data = descriptor.getImageData();	
				Point size = new Point (data.width, data.height);
				return new OverlayImageDescriptor(descriptor,32,size);
			}
			else {
				ImageData data = descriptor.getImageData();	
				Point size = new Point (data.width, data.height);
				return new OverlayImageDescriptor(descriptor,128,size);
			}
		}
		else {
			return descriptor;
		}
	}

	/**
	 * Returns the default <code>ImageDescriptor</code> for the given element,
	 * or <code>null</code> if no image should be rendered.
	 * 
	 * @param element the model object
	 * 
	 * @return an {@link ImageDescriptor} for the icon or <code>null</code>
	 */
	private ImageDescriptor getImageDescriptor(BrokerArchiveEntry element) {
		ImageDescriptor descriptor = null;
		String name = element.getName();
		if (element instanceof BrokerArchiveDeployableEntry) {
			Deployable deployable = ((BrokerArchiveDeployableEntry)element).getDeployable();
			if (deployable != null) {
				String wsResource = deployable.getWorkspaceResource();
				if (wsResource != null) name = wsResource;
			}
		}

		if (name != null) {
			// Icons follow the editor registered for the file name; unmatched names fall back to
			// the generic file icon, so null is returned only when the name is null.
			descriptor = PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(name);
			if (descriptor == null) {
				descriptor = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_FILE);
			}
		}
		return descriptor;
	}
}
