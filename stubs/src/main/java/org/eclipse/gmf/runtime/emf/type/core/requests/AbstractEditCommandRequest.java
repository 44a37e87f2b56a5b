// Stand-in for GMF's AbstractEditCommandRequest (GMF runtime is not served): label, editing domain
// (given, or found from the edited element) and named parameters of an edit request.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public abstract class AbstractEditCommandRequest implements IEditCommandRequest
{
    private String label;
    private TransactionalEditingDomain editingDomain;
    private final Map parameters = new HashMap();

    protected AbstractEditCommandRequest(TransactionalEditingDomain editingDomain)
    {
        this.editingDomain = editingDomain;
    }

    /** The element that the domain is found from when none was given. */
    protected abstract Object getDomainElement();

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public TransactionalEditingDomain getEditingDomain()
    {
        if (editingDomain == null)
            editingDomain = TransactionUtil.getEditingDomain(getDomainElement());
        return editingDomain;
    }

    public Object getParameter(String name)
    {
        return parameters.get(name);
    }

    public void setParameter(String name, Object value)
    {
        parameters.put(name, value);
    }

    public Map getParameters()
    {
        return parameters;
    }

    public void addParameters(Map more)
    {
        if (more != null)
            parameters.putAll(more);
    }
}
