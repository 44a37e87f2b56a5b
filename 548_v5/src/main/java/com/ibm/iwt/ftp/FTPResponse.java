package com.ibm.iwt.ftp;

import java.io.File;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;

/**
 * The answer to an {@link FTPRequest} of the site crawler: the workspace file the fetched file goes
 * to, the temporary file it is first downloaded into, its contents, and whether the transfer was
 * aborted (the file is skipped).
 */
public class FTPResponse {

	private boolean abortFlag;

	private File osTempDest;

	private IFile osFinalDest;

	private InputStream body;

	public boolean isAbortFlag() {
		return abortFlag;
	}

	public void setAbortFlag(boolean abortFlag) {
		this.abortFlag = abortFlag;
	}

	public File getOSTempDest() {
		return osTempDest;
	}

	public void setOSTempDest(File osTempDest) {
		this.osTempDest = osTempDest;
	}

	public IFile getOSFinalDest() {
		return osFinalDest;
	}

	public void setOSFinalDest(IFile osFinalDest) {
		this.osFinalDest = osFinalDest;
	}

	/**
	 * @return the contents of the fetched file, <code>null</code> before the transfer
	 */
	public InputStream getBody() {
		return body;
	}

	public void setBody(InputStream body) {
		this.body = body;
	}
}
