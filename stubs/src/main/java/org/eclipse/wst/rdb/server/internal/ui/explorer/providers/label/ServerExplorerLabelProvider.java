// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.server.internal.ui.explorer.providers.label;

import org.eclipse.datatools.modelbase.sql.schema.SQLObject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.rdb.core.internal.ui.explorer.virtual.IConnectionNode;
import org.eclipse.wst.rdb.core.internal.ui.services.IDataToolsUIServiceManager;

/** The server explorer's labels: database objects by name, with their icons. */
public class ServerExplorerLabelProvider extends LabelProvider
{
    public Image getImage(Object element)
    {
        return element instanceof EObject ? IDataToolsUIServiceManager.INSTANCE.getLabelService((EObject) element).getIcon() : null;
    }

    public String getText(Object element)
    {
        if (element instanceof SQLObject)
        {
            return ((SQLObject) element).getName();
        }
        if (element instanceof IConnectionNode)
        {
            return ((IConnectionNode) element).getName();
        }
        return super.getText(element);
    }
}
