/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSequentialDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

/** A sequential data set holding one text. */
public class ZOSSequentialDataSet extends ZOSDataSet implements IZOSSequentialDataSet {
	private String text = ""; //$NON-NLS-1$

	public ZOSSequentialDataSet(IZOSSystemImage system, String name, ZOSCatalog catalog) {
		super(system, name, catalog);
	}

	public void setContents(String hostCodePage, InputStream contents, boolean append, String encoding, IProgressMonitor monitor)
			throws OperationFailedException {
		if (!exists())
			throw new OperationFailedException("Data set " + getName() + " is not allocated on " + system.getName()); //$NON-NLS-1$ //$NON-NLS-2$
		String read = read(contents, encoding);
		text = append ? text + read : read;
	}

	public String getText() {
		return text;
	}

	static String read(InputStream in, String encoding) throws OperationFailedException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return new String(out.toByteArray(), encoding == null ? "UTF-8" : encoding); //$NON-NLS-1$
		} catch (IOException e) {
			throw new OperationFailedException(e.getMessage());
		}
	}
}
