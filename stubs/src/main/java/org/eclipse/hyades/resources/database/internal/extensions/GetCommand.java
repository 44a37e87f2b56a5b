/*
 * Stand-in for Eclipse TPTP's database store of trace and log models
 * (org.eclipse.hyades.resources.database), which no registry serves. Only the members the project
 * calls are present.
 */
package org.eclipse.hyades.resources.database.internal.extensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.impl.DBCommand;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

/**
 * Reads model objects of the store by their ids: the ones the cache holds are returned, in the
 * order of the ids.
 */
public abstract class GetCommand extends DBCommand {
    protected List ids;
    protected boolean detailed;
    protected WeakObjectCache cache;
    protected Collection classes;
    protected String uri;
    protected Resource targetResource;

    public GetCommand(JDBCHelper helper, DBMap dbMap, List ids, boolean detailed, WeakObjectCache cache, Collection classes, String uri, Resource targetResource) {
        super(helper, dbMap);
        this.ids = ids;
        this.detailed = detailed;
        this.cache = cache;
        this.classes = classes;
        this.uri = uri;
        this.targetResource = targetResource;
    }

    public GetCommand(JDBCHelper helper, DBMap dbMap, IdsTypes idsTypes, boolean detailed, WeakObjectCache cache, Collection classes, String uri, Resource targetResource) {
        this(helper, dbMap, idsTypes.getIds(), detailed, cache, classes, uri, targetResource);
    }

    public abstract DatabaseType getType();

    public Object execute() throws Exception {
        List result = new ArrayList();
        for (Iterator it = ids.iterator(); it.hasNext();) {
            Object object = cache.get(it.next());
            if (object != null)
                result.add(object);
        }
        return result;
    }
}
