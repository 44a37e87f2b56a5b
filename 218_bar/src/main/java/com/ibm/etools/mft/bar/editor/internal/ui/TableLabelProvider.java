/*
 * Turns each broker archive entry into the text of six table columns, by index 0 to 5: file name,
 * file type, date, description, size and directory. The entry's name is split as a path once per
 * call, and the column index then picks which piece or entry attribute to format. Type names for
 * known extensions come from the editor plugin's resource bundle. Elements that are not entries,
 * and indices past 5, yield an empty string, and no images are supplied.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.DateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class TableLabelProvider implements ITableLabelProvider {
	/**
	 * Warning - do not remove this constant, even if it appears unused
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor Inc. 2002, 2003" //$NON-NLS-1$
			+ " - All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA " //$NON-NLS-1$
			+ "ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

	/**
	 * Read once when the provider is constructed, so the editor plugin instance must already exist
	 * and be an MFTAbstractUIPlugin at that point.
	 */
	private ResourceBundle bundle = ((MFTAbstractUIPlugin)BAREditorPlugin.getInstance()).getResourceBundle();
		
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Returning null makes the viewer draw no icon in any column.
		return null; // No images.
	}

	/*
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {		
		String columnText = ""; //$NON-NLS-1$
		
		if (element instanceof BrokerArchiveEntry) {
			BrokerArchiveEntry entry = (BrokerArchiveEntry) element;												
			String fileExtension = null;				
			String fileDirectory = ""; //$NON-NLS-1$
			String fileName = ""; //$NON-NLS-1$
			
			String entryName = entry.getName();
			if (entryName != null) {
				// Path splits the name on its separators. Example: "flows/a/Main.msgflow" gives
				// directory "flows/a" (with the platform's separator), extension "msgflow" and
				// name "Main.msgflow"; a name with no dot yields a null extension.
				IPath path = new Path(entryName);
				fileDirectory = path.removeLastSegments(1).toOSString();
				fileExtension = path.getFileExtension();
				fileName = path.lastSegment();
			}			
						
			switch (columnIndex) {
				case 1 : // file type 					
					// No extension leaves the type cell blank.
					if (fileExtension == null) {
						columnText = ""; //$NON-NLS-1$
					} else if (fileExtension.equals("cmf")) { //$NON-NLS-1$
							columnText = bundle.getString("TableLabelProvider.extension1"); //$NON-NLS-1$
					} else if (fileExtension.equals("msgflow")) { //$NON-NLS-1$
						columnText = bundle.getString("TableLabelProvider.extension2"); //$NON-NLS-1$
					} else if (fileExtension.equals("esql")) { //$NON-NLS-1$
						columnText = bundle.getString("TableLabelProvider.extension3"); //$NON-NLS-1$
					} else if (fileExtension.equals("mset")) { //$NON-NLS-1$
						columnText = bundle.getString("TableLabelProvider.extension4"); //$NON-NLS-1$
					} else if (fileExtension.equals("dictionary")) { //$NON-NLS-1$
						columnText = bundle.getString("TableLabelProvider.extension8"); //$NON-NLS-1$
					}else {
						// Unlisted extensions are shown upper-cased before a generic bundle word,
						// e.g. "xsd" becomes "XSD " followed by the text of
						// TableLabelProvider.extension6.
						columnText = fileExtension.toUpperCase() + " " + bundle.getString("TableLabelProvider.extension6"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					break;						
				case 2 : // date												
					long checkDate = entry.getDate();
					// A date of 0 is shown as a blank cell rather than as the epoch.
					if (checkDate != 0) {
						// Both formats use the default locale's medium style, and the date and
						// time parts are joined by two spaces.
						DateFormat df1 = DateFormat.getDateInstance(DateFormat.MEDIUM);
						DateFormat df2 = DateFormat.getTimeInstance(DateFormat.MEDIUM);
						Date date = new Date(checkDate);
						StringBuffer buffer = new StringBuffer(df1.format(date));
						columnText = buffer.append("  ").append(df2.format(date)).toString(); //$NON-NLS-1$
					} else {
						columnText = ""; //$NON-NLS-1$
					}
					break;					
				case 3 : // Description												
					String checkDescription = entry.getComments();
					if (checkDescription != null) {
						columnText = checkDescription;
					} else {
						columnText = ""; //$NON-NLS-1$
					}
					break;						
				case 4 : // Size
					long size = entry.getSize();
					// Negative sizes show as blank, while zero and up are written as plain decimal
					// digits, the form TableColumnListener parses when column 4 is sorted.
					if (size >= 0) {
						columnText = (new Long(size)).toString();						
					} else {
						columnText = ""; //$NON-NLS-1$
					}
					break;					
				case 5 : // directory
					if (fileDirectory == null) {
						columnText = ""; //$NON-NLS-1$
					} else {
						columnText = fileDirectory;
					}					
					break;					
				case 0 : // file name, inc extension						
					// lastSegment returns null when the path has no segments, e.g. an empty name,
					// so "???" marks an entry with no usable file name.
					if (fileName == null) {
						columnText = "???"; //$NON-NLS-1$					
					} else {
						columnText = fileName;												
					}
					break;
				default : 
					columnText = ""; //$NON-NLS-1$
					break;
			}
		}
		return columnText;
	}
	
	/*
	 * @see org.eclipse.jface.viewers.ILabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning false means property updates never force a relabel; text changes only when the
		// viewer refreshes the element.
		return false; // No property changes cause side effects in this label provider
	}
	
	/*
	 * @see org.eclipse.jface.viewers.ILabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
		// We have no listeners
	}

	/*
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
		// We do not care about listeners
	}

	/*
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
		// We have no images to dispose of
	}
}
