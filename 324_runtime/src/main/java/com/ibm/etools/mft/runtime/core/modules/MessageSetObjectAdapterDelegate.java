/*
 * Adapts workspace resources to message set module objects for the server tools. Anything that is
 * not a resource, or is not a message set file, yields null, so callers must check the result.
 */
package com.ibm.etools.mft.runtime.core.modules;

import com.ibm.etools.mft.bar.util.BAMessageSetUtil;
import com.ibm.etools.mft.runtime.plugin.IMBRuntimeConstants;
import com.ibm.wtp.server.core.model.IModuleObject;
import com.ibm.wtp.server.core.model.IModuleObjectAdapterDelegate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class MessageSetObjectAdapterDelegate implements IModuleObjectAdapterDelegate, IMBRuntimeConstants {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$ 
			+ "Contract with Examplesoft Ltd."; //$NON-NLS-1$

	/**
	 * A non-resource object, including null, fails the instanceof test and returns null.
	 */
	public IModuleObject getModuleObject(Object obj) {
		IModuleObject rval = null;
		if (obj instanceof IResource)
			rval = getModuleObjectFromFile((IResource) obj);
		return rval;
	}

	public IModuleObject getModuleObjectFromFile(IResource file) {
		IModuleObject rval = null;
		// A resource that passes the message set check must be an IFile, or the cast throws a
		// ClassCastException.
		if (file != null) {
			if (BAMessageSetUtil.isMsetFile(file))
				rval = new MessageSetModuleObject((IFile) file);
		}
		return rval;
	}
}
