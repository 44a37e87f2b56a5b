/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** The core registry with the standard system types. */
class RSECoreRegistry implements IRSECoreRegistry
{
    private final Map<String, IRSESystemType> types = new LinkedHashMap<String, IRSESystemType>();

    RSECoreRegistry()
    {
        add(IRSESystemType.SYSTEMTYPE_LOCAL_ID, "Local"); //$NON-NLS-1$
        add(IRSESystemType.SYSTEMTYPE_LINUX_ID, "Linux"); //$NON-NLS-1$
        add(IRSESystemType.SYSTEMTYPE_UNIX_ID, "Unix"); //$NON-NLS-1$
        add(IRSESystemType.SYSTEMTYPE_AIX_ID, "AIX"); //$NON-NLS-1$
        add(IRSESystemType.SYSTEMTYPE_WINDOWS_ID, "Windows"); //$NON-NLS-1$
        add(IRSESystemType.SYSTEMTYPE_ISERIES_ID, "IBM i"); //$NON-NLS-1$
        add(IRSESystemType.SYSTEMTYPE_ZSERIES_ID, "z/OS"); //$NON-NLS-1$
    }

    private void add(final String id, final String label)
    {
        types.put(id, new IRSESystemType()
        {
            public String getId()
            {
                return id;
            }

            public String getLabel()
            {
                return label;
            }

            public boolean isLocal()
            {
                return IRSESystemType.SYSTEMTYPE_LOCAL_ID.equals(id);
            }

            public String toString()
            {
                return label;
            }
        });
    }

    public IRSESystemType[] getSystemTypes()
    {
        return types.values().toArray(new IRSESystemType[types.size()]);
    }

    public IRSESystemType getSystemTypeById(String systemTypeId)
    {
        return types.get(systemTypeId);
    }
}
