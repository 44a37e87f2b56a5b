/*
 * Decides whether the server editor gets a V5ServerEditorPage. That happens only when a server is
 * given and its server type id starts with the attached-portal v5 prefix; the configuration
 * argument is ignored.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor.attach;

import com.ibm.etools.serverattach.v5.internal.editor.V5ServerEditorPage;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class PortalServerEditorFactory implements IServerEditorPartFactoryDelegate {

    public boolean shouldCreatePage(IServer server,
                                    IServerConfiguration serverConfiguration) {
        // A null server is refused first because its type is read next.
        if (server==null)
            return false;
        if (server.getServerType().getId().startsWith("com.ibm.websphere.portal.v5.server.attach"))
            return true;
        return false;
    }

    public IEditorPart createPage() {
        V5ServerEditorPage editor = new V5ServerEditorPage();
        return editor;
    }

}
