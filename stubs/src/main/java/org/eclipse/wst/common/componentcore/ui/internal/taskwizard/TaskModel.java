/*
 * Stand-in for Eclipse Web Tools' deployment assembly UI (org.eclipse.wst.common.componentcore.ui,
 * Web Tools 3.2 and later), which no registry serves: Maven Central has Web Tools 2.0 only.
 * Only the members the project calls are present; references are read and written through
 * the Web Tools 2.0 component core (org.eclipse.wst.common.modulecore).
 */
package org.eclipse.wst.common.componentcore.ui.internal.taskwizard;

import java.util.HashMap;
import java.util.Map;

/** The values the fragments of a task wizard share, by key. */
public class TaskModel
{
    private final Map<String, Object> map = new HashMap<String, Object>();

    public Object getObject(String id)
    {
        return map.get(id);
    }

    public void putObject(String id, Object obj)
    {
        map.put(id, obj);
    }
}
