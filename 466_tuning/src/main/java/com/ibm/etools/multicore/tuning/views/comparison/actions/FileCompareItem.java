package com.ibm.etools.multicore.tuning.views.comparison.actions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.compare.IStreamContentAccessor;
import org.eclipse.compare.ITypedElement;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.graphics.Image;

/**
 * Wraps a file into something usable by the compare viewer
 */
public class FileCompareItem implements IStreamContentAccessor, ITypedElement {

	private final File _file;
	
	public FileCompareItem(File file) {
		_file = file;
	}
	
	/**
	 * Open a stream to the file and return the stream
	 * @return The file content stream for the file, or null if the file can't be found
	 */
	@Override
	public InputStream getContents() throws CoreException {
		
		try {
			// The caller owns the returned stream and must close it.
			return new FileInputStream(_file);
		} catch (FileNotFoundException e) {
			// A missing file gives an empty result instead of an exception
		}
		
		return null;
	}

	/**
	 * No image is provided
	 */
	@Override
	public Image getImage() {
		return null;
	}

	@Override
	public String getName() {
		return _file.getName();
	}

	/**
	 * Return the file extension as the type for the file.
	 */
	@Override
	public String getType() {
		String fileName = _file.getName();
		int indexExtension = fileName.indexOf('.');
		
		// The type is everything after the first dot, so "a.tar.gz" gives "tar.gz" and "Makefile"
		// gives "".
		return (indexExtension == -1) ? "" : fileName.substring(indexExtension+1); //$NON-NLS-1$
	}
}
