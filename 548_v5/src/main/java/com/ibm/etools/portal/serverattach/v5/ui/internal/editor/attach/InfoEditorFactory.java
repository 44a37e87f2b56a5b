/*
 * Tells the server editor framework to add an InfoEditor page only for server configurations whose
 * type id begins with the attach-configuration prefix.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor.attach;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class InfoEditorFactory implements IServerEditorPartFactoryDelegate {

    public boolean shouldCreatePage(IServer server, IServerConfiguration serverConfiguration) {
        // A null configuration returns false before its type is read; the server argument is not
        // used.
        if ( serverConfiguration != null && (serverConfiguration.getServerConfigurationType().getId().startsWith("com.ibm.websphere.portal.v5.configuration.attach"))) 
            return true;
        return false;
    }

    public IEditorPart createPage() {
        InfoEditor editor = new InfoEditor();
        return editor;
    }

}
