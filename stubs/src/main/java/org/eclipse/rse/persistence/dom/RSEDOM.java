/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.persistence.dom;

/** The persisted form of one profile: the root node, named after the profile. */
public class RSEDOM extends RSEDOMNode
{
    public RSEDOM(String profileName)
    {
        super(null, "Profile", profileName); //$NON-NLS-1$
    }
}
