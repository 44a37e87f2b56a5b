// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, org.eclipse.jst.ws.consumption,
// not served by any registry): only the members the project calls.
package org.eclipse.jst.ws.internal.common;

import org.eclipse.core.runtime.Path;
import org.eclipse.wst.command.internal.env.core.data.Transformer;

/** Turns a project name (or a workspace path whose first segment names it) into the project. */
public class StringToIProjectTransformer implements Transformer
{
    public Object transform(Object value)
    {
        if (!(value instanceof String) || ((String)value).length() == 0)
            return null;
        return ResourceUtils.getProjectOf(new Path((String)value).makeAbsolute());
    }
}
