/*
 * Stand-in for Eclipse TPTP's database store of trace and log models
 * (org.eclipse.hyades.resources.database), which no registry serves. Only the members the project
 * calls are present.
 */
package org.eclipse.hyades.resources.database.internal.extensions;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.impl.DBCommand;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

/**
 * Adds model objects of a resource to the store: each is kept in the cache under its id in the
 * resource, and the work is committed when the connection does not commit by itself.
 */
public abstract class AddCommand extends DBCommand {
    protected List objects;
    protected WeakObjectCache cache;
    protected Resource resource;

    public AddCommand(JDBCHelper helper, DBMap map, List objects, WeakObjectCache cache, Resource resource) {
        super(helper, map);
        this.objects = objects;
        this.cache = cache;
        this.resource = resource;
    }

    protected abstract DatabaseType getType();

    public Object execute() throws Exception {
        for (Iterator it = objects.iterator(); it.hasNext();) {
            Object object = it.next();
            Object id = resource != null && object instanceof EObject ? resource.getURIFragment((EObject) object) : object;
            cache.put(id, object);
        }
        if (!helper.getConnection().getAutoCommit())
            helper.getConnection().commit();
        return null;
    }
}
