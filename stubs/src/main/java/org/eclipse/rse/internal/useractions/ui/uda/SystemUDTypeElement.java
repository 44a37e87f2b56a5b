/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.uda;

/** A named type: the blank-separated types (e.g. *FILE:PF-SRC) it stands for, in one domain; supplied (IBM) or the user's. */
public class SystemUDTypeElement
{
    private String name;
    private String types = ""; //$NON-NLS-1$
    private final int domain;
    private boolean ibm, userChanged;

    public SystemUDTypeElement(String name, int domain)
    {
        this.name = name;
        this.domain = domain;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTypes() { return types; }
    public void setTypes(String types) { this.types = types == null ? "" : types; } //$NON-NLS-1$
    public int getDomain() { return domain; }
    public boolean isIBM() { return ibm; }
    public void setIBM(boolean ibm) { this.ibm = ibm; }
    public void setUserChanged(boolean changed) { userChanged = changed; }
    public String toString() { return name; }
}
