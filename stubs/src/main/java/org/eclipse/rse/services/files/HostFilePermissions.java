/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.files;

/** Permission bits held in an int, as in RSE. */
public class HostFilePermissions implements IHostFilePermissions
{
    private int permissions;

    public HostFilePermissions(int permissions)
    {
        this.permissions = permissions;
    }

    public boolean getPermission(int permission)
    {
        return (permissions & permission) == permission;
    }

    public void setPermission(int permission, boolean value)
    {
        if (value)
            permissions |= permission;
        else
            permissions &= ~permission;
    }

    public int getPermissionBits()
    {
        return permissions;
    }

    public void setPermissionBits(int bits)
    {
        permissions = bits;
    }

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
