/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.files;

/** The UNIX-style permission bits of a file on a host. */
public interface IHostFilePermissions extends Cloneable
{
    int PERM_OTHER_EXECUTE = 1;
    int PERM_OTHER_WRITE = 2;
    int PERM_OTHER_READ = 4;
    int PERM_GROUP_EXECUTE = 8;
    int PERM_GROUP_WRITE = 16;
    int PERM_GROUP_READ = 32;
    int PERM_USER_EXECUTE = 64;
    int PERM_USER_WRITE = 128;
    int PERM_USER_READ = 256;

    /** Whether all of the given permission bits are set. */
    boolean getPermission(int permission);

    void setPermission(int permission, boolean value);

    int getPermissionBits();

    void setPermissionBits(int bits);

    Object clone() throws CloneNotSupportedException;
}
