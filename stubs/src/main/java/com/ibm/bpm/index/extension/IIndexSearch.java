// Stand-in: for the BPM index search interface (com.ibm.bpm.index.extension.IIndexSearch, the
// maker's library, not served): the namespace value the index gives names that have no
// namespace, which is the empty string the stand-in QName keeps for a missing namespace, and the
// wildcards a search takes for "any file" and "any qualified name". ANY_FILE is matched by
// identity, so it is one dedicated file handle that answers nothing but identity; ANY_QNAME is
// matched by equality and is "{*}*", a name no XML element or type can have.
package com.ibm.bpm.index.extension;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;

import com.ibm.bpm.index.util.QName;

public interface IIndexSearch {

	String NO_NAMESPACE = "";

	IFile ANY_FILE = (IFile) Proxy.newProxyInstance(IIndexSearch.class.getClassLoader(), new Class<?>[] { IFile.class },
			(proxy, method, args) -> {
				switch (method.getName()) {
				case "equals":
					return proxy == args[0];
				case "hashCode":
					return System.identityHashCode(proxy);
				case "toString":
					return "ANY_FILE"; //$NON-NLS-1$
				default:
					throw new UnsupportedOperationException(method.getName());
				}
			});

	QName ANY_QNAME = new QName("*", "*"); //$NON-NLS-1$ //$NON-NLS-2$
}
