// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.server.internal.ui.explorer.providers.content.layout.hierar;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.wst.rdb.core.internal.ui.explorer.virtual.IConnectionNode;

/** The server explorer's tree: connections, databases, schemas, tables, columns. */
public class ServerExplorerHierarContentProviderNav implements ITreeContentProvider
{
    public Object[] getElements(Object inputElement)
    {
        return getChildren(inputElement);
    }

    public Object[] getChildren(Object parentElement)
    {
        if (parentElement instanceof IConnectionNode)
        {
            return ((IConnectionNode) parentElement).getChildrenArray();
        }
        if (parentElement instanceof Database)
        {
            return displayDatabaseChildren((Database) parentElement);
        }
        if (parentElement instanceof Schema)
        {
            return displaySchemaChildren((Schema) parentElement);
        }
        if (parentElement instanceof Table)
        {
            return ((Table) parentElement).getColumns().toArray();
        }
        return new Object[0];
    }

    /** A database's schemas. */
    protected Object[] displayDatabaseChildren(Database database)
    {
        return database.getSchemas().toArray();
    }

    /** A schema's tables. */
    protected Object[] displaySchemaChildren(Schema schema)
    {
        return schema.getTables().toArray();
    }

    public Object getParent(Object element)
    {
        return element instanceof EObject ? ((EObject) element).eContainer() : null;
    }

    public boolean hasChildren(Object element)
    {
        return getChildren(element).length > 0;
    }

    public void dispose()
    {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }
}
