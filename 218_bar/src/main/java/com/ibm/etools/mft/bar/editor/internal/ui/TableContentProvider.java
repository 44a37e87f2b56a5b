package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * A content provider for a table.
 *
 **/
public class TableContentProvider implements IStructuredContentProvider {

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
			
	private boolean showSrc = false;

	/*
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {					  
		// Any other input, including null, yields an empty table.
		if (inputElement != null && inputElement instanceof BrokerArchiveFile) {
			BrokerArchiveFile barf = (BrokerArchiveFile) inputElement;

			Iterator entries = barf.filenames();				
			ArrayList list = new ArrayList();
	
			while (entries.hasNext()) {
				String fileName = (String) entries.next();					
					BrokerArchiveEntry barfe = barf.getEntry(fileName);
					// The entry's attributes are read here, but the values are not used
					barfe.getDate();
					barfe.getComments();
					barfe.getSize();
					
				// Archive metadata under META-INF is never listed.
				if (!fileName.startsWith("META-INF")) { //$NON-NLS-1$
					
					// Source entries are only shown when the archive is set to show source.
					if ((barf.isSourceRes(fileName)) && (barf.getShowSrc()) || (!barf.isSourceRes(fileName)) ) {					
					list.add(barfe);
					}					
				}
			} // while there are entries...
		return list.toArray();
		}
		return new Object[0];
	}

	/*
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		// No op.
	}

	/*
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// No op.
	}
}
