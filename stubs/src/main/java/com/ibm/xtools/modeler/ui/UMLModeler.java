/*
 * Stand-in for IBM's UML modeler (com.ibm.xtools.modeler.ui), the maker's library, which is
 * never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.modeler.ui;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** Entry point of the UML modeler: its models and diagrams change through one editing domain. */
public class UMLModeler
{
    private static TransactionalEditingDomain domain;

    public static synchronized TransactionalEditingDomain getEditingDomain()
    {
        if (domain == null)
            domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
        return domain;
    }
}
