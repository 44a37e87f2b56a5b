// Stand-in for GMF's edit command request (org.eclipse.gmf.runtime.emf.type.core.requests; GMF runtime
// is not served): what an edit command is asked to do, with its label, domain and named parameters.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.Map;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public interface IEditCommandRequest
{
    String getLabel();

    void setLabel(String label);

    TransactionalEditingDomain getEditingDomain();

    Object getParameter(String name);

    void setParameter(String name, Object value);

    Map getParameters();

    void addParameters(Map parameters);
}
