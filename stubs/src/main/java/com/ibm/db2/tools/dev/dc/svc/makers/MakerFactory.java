/*
 * Stand-in: the development center's maker factory (com.ibm.db2.tools.dev.dc.svc.makers), outside code that is not
 * fetched. It makes the runner of a routine over a connection. Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.svc.makers;

import org.eclipse.emf.ecore.EObject;

public class MakerFactory
{
    /** A runner of the routine over the routine model's connection. */
    public static Runner createRunner(EObject connection, EObject routine)
    {
        return new Runner(connection, routine);
    }
}
