/*
 * Supplies the RFT connection page to the server editor under the same test as the portal server
 * page: a non-null server whose type id starts with the attached-portal v5 prefix.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor.attach;

import com.ibm.etools.portal.serverattach.v5.ui.internal.editor.RFTEditorGeneralPage;
import com.ibm.etools.websphere.tools.v5.common.internal.WebSpherePluginV5Common;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class RFTGeneralEditorFactory implements IServerEditorPartFactoryDelegate {

    public boolean shouldCreatePage(IServer server,
                                    IServerConfiguration serverConfiguration) {
        
        if (server==null)
            return false;
        // Unlike the other factories, this returns the prefix test directly; a server of another
        // type gives false.
        return server.getServerType().getId().startsWith("com.ibm.websphere.portal.v5.server.attach");
    }

    public IEditorPart createPage() {
        // The title comes from the shared common resources and the section description from this
        // package's bundle; both are read each time a page is created.
        RFTEditorGeneralPage editor = new RFTEditorGeneralPage(WebSpherePluginV5Common.getResourceStr("UI_wiz_rftPageTitle"),
                                                               Messages.getString("RFTGeneralEditorFactory.0"));
        return editor;
    }

}
