package com.ibm.etools.mft.unittest.core.utils;

import com.ibm.etools.mft.unittest.core.models.client.EclipseClient;
import com.ibm.etools.mft.unittest.core.models.client.impl.ClientPackageImpl;
import com.ibm.wbit.comptest.common.models.client.Client;
import com.ibm.wbit.comptest.common.models.scope.Stub;
import com.ibm.wbit.comptest.common.utils.TestException;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class CoreClientUtils {

	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern();

	protected static void initPackage() {
		
		// Registers the client model package so that eINSTANCE and its factory are ready before
		// any client object is created.
		ClientPackageImpl.init();
		
	}

	public static EclipseClient createEclipseClient() {
		
		// The package must be initialized before eINSTANCE is read, or the factory lookup below
		// may find no registered package.
		initPackage();

		EclipseClient client = ClientPackageImpl.eINSTANCE.getClientFactory()
				.createEclipseClient();

		return client;
	}
	
	/**
	 * The monitor is ignored and no TestException is thrown here; the signature only leaves room
	 * for callers that expect both.
	 */
	public static Client createEclipseClientForMsgFlowTest(IProgressMonitor monitor) throws TestException {

		return createEclipseClient();
	}

	/**
	 * @param stub
	 * @param stubs
	 * @return true if a stub with the same name already exists in the stubs list, even
	 *         if this is not the same stub instance.
	 */
	public static boolean isStubRegistered(Stub stub, List stubs) {
		// Matching is by name, not by identity, so a different Stub object with an equal name
		// counts as registered.
		for (Iterator it = stubs.iterator(); it.hasNext();) {
			Stub aStub = (Stub) it.next();
			// Stubs in the list with a null name never match, even when the stub being checked
			// also has a null name.
			if (aStub.getName() != null && aStub.getName().equals(stub.getName()))
				return true;
		}
		return false;
	}
	
    /**
     * Helper method to get an IFile resource from a file path relative to the
     * workspace root. For example: /project/folder/ + module name/filename.msgflow
     * 
     * @param path
     *            The fully qualified URI path without the "platform:/resource"
     *            prefix.
     * @return IFile The file.
     */
    public static IFile getFile(String path) {
        // The path is taken as workspace-relative; the returned handle is not checked for
        // existence, so callers must check exists() themselves.
        return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path));
    }
    
}
