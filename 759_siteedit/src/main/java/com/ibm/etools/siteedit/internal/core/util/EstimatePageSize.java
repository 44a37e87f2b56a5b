/*
 * Reports the on-disk size of a workspace file in kilobytes with one decimal place, as a string.
 * It gives "0.0" when there is no file or no local location.
 */
package com.ibm.etools.siteedit.internal.core.util;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

public class EstimatePageSize {
	private IFile orgDocFile;
	public EstimatePageSize(IFile file) {
		this.orgDocFile = file;
	}

	/**
	 * This method calculates the pagesize of file for Site
	 *
	 * @return the page size
	 */
	public String getPageSize() {
		
		if (this.orgDocFile == null) {
			return Double.toString(0.0d);
		}

		double tsizedouble = 0.0d;
		IPath path = this.orgDocFile.getLocation();
		if (path != null) {
			File file = path.toFile();
			if (file != null) {
				long totalBytes = file.length();
				// Rounds to tenths of a KB using 1000 bytes per KB, e.g. 1536 bytes gives 15.36,
				// rounds to 15, then 1.5. A missing file has length 0, giving "0.0".
				tsizedouble = (double) Math.round(totalBytes / 100.0) / 10.0; // in
				// KB,
				return Double.toString(tsizedouble);
					} else {
				return Double.toString(tsizedouble);
			}
				} else {
			return Double.toString(tsizedouble);
				}
	}
}
