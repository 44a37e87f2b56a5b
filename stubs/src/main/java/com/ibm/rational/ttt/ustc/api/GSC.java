/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.ustc.api;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The Generic Service Client's API: imports WSDL files into the workspace, loads them and opens its editor. Its
 * editor is the tester's and is not present here: opening only marks the client open.
 */
public class GSC {
	private static final GSC INSTANCE = new GSC();
	private final List<IFile> loaded = new ArrayList<IFile>();

	public static GSC getInstance() {
		return INSTANCE;
	}

	/** Forgets the loaded WSDL files. */
	public synchronized void reset() {
		loaded.clear();
	}

	/** Copies the WSDL at the location (a URL or a file path) into the folder; the new file. */
	public IFile importWSDL(String location, IFolder into) throws CoreException {
		String name = location.substring(location.replace('\\', '/').lastIndexOf('/') + 1);
		if (name.indexOf('?') >= 0)
			name = name.substring(0, name.indexOf('?'));
		if (name.length() == 0)
			name = "service.wsdl"; //$NON-NLS-1$
		IFile file = into.getFile(name);
		try (InputStream in = location.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*") && !location.matches("[a-zA-Z]:[\\\\/].*") //$NON-NLS-1$ //$NON-NLS-2$
				? new URL(location).openStream() : new java.io.FileInputStream(location)) {
			file.create(in, true, null);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.rational.ttt.ustc", "Cannot read " + location, e)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return file;
	}

	/** Loads the WSDL file into the client's model. */
	public synchronized void loadWSDL(IFile wsdl) {
		if (wsdl != null)
			loaded.add(wsdl);
	}

	public synchronized List<IFile> getLoadedWSDLs() {
		return new ArrayList<IFile>(loaded);
	}

	private boolean open;

	/** Opens the client's editor (not present here: the client is only marked open). */
	public void open() {
		open = true;
	}

	public boolean isOpen() {
		return open;
	}
}
