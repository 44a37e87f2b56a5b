package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class BarTableContentProvider implements IStructuredContentProvider {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Returns an empty array for null or non-archive input, so the table is cleared rather than
	 * failing.
	 */
	public Object[] getElements(Object obj) {
		if ((obj != null) && (obj instanceof BrokerArchiveFile)) {
			BrokerArchiveFile baf = (BrokerArchiveFile)obj;
			
			// Get all the file names in the broker archive table of contents
			Iterator fileNames = baf.filenames();
			
			// Get the entry associated with a file name and add it to the list
			// This list will then be used to set the contents of the table
			ArrayList entries = new ArrayList();
			while (fileNames.hasNext()) {
				String fileName = (String)fileNames.next();
				BrokerArchiveEntry entry = baf.getEntry(fileName);
				// Entries under META-INF are never listed.
				if (!fileName.startsWith("META-INF")) { //$NON-NLS-1$
					// Source resources appear only while the archive's show-source flag is set;
					// every other entry is always added.
					if ((baf.isSourceRes(fileName) && baf.getShowSrc()) || (!baf.isSourceRes(fileName))) entries.add(entry);
				}
			}
			return entries.toArray();
		} else return new Object[0];
	}

	public void dispose() {
		/* noop */
	}

	public void inputChanged(Viewer v, Object arg1, Object arg2) {
		/* noop */
	}

}
