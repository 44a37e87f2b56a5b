/*
 * Wraps a file for the Eclipse compare framework, supplying its bytes as a stream, its name, and a
 * type taken from the file name.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.compare.IStreamContentAccessor;
import org.eclipse.compare.ITypedElement;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.graphics.Image;

/**
 * An IStreamContentAccessor and ITypedElement used by the
 * compare editor to hold the contents of a file
 * 
 *
 */
public class FileCompareItem implements IStreamContentAccessor, ITypedElement {
	private final File _file;

	public FileCompareItem(File file) {
		_file = file;
	}

	@Override
	public InputStream getContents() throws CoreException {
		try {
			// Each call opens a new stream that the caller must close; a file that cannot be
			// opened yields null instead of an exception.
			return new FileInputStream(_file);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	@Override
	public Image getImage() {
		return null;
	}

	@Override
	public String getName() {
		return _file.getName();
	}

	@Override
	public String getType() {
		String fileName = _file.getName();
		// Uses the first dot, so "data.tar.gz" gives type "tar.gz" and a name without a dot gives
		// an empty type.
		int indexExtension = fileName.indexOf('.');
		return (indexExtension == -1) ? "" : fileName.substring(indexExtension + 1); //$NON-NLS-1$
	}

}
