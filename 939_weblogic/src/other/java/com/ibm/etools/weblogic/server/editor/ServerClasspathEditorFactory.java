/*
 * Decides when the classpath editor page appears in the server editor and builds it, showing it
 * only for a WeblogicServer that reports itself as local and returning a new page on each
 * createPage call.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.editor.IServerEditorPartFactoryDelegate;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.ui.IEditorPart;

public class ServerClasspathEditorFactory implements
		IServerEditorPartFactoryDelegate {
	/*
	 * @see IServerEditorPartFactoryDelegate#shouldDisplay(IServer, IServerConfiguration)
	 */
	public boolean shouldDisplay(IServer server,            
								 IServerConfiguration config) {
		// A non-local WebLogic server, or any other server type, gets no classpath page.
		return server instanceof WeblogicServer && server.isLocal();
	}

	/*
	 * @see IServerEditorPartFactoryDelegate#createPage()
	 */
	public IEditorPart createPage() {
		return new ServerClasspathEditorPage();
	}
}
