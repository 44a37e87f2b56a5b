/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** A request to set a feature of a model element to a value, in an editing domain. */
public class SetRequest implements IEditCommandRequest
{
    private TransactionalEditingDomain editingDomain;
    private String label;
    private final java.util.Map parameters = new java.util.HashMap();
    private final EObject elementToEdit;
    private final EStructuralFeature feature;
    private final Object value;

    public SetRequest(TransactionalEditingDomain editingDomain, EObject elementToEdit, EStructuralFeature feature, Object value)
    {
        this.editingDomain = editingDomain;
        this.elementToEdit = elementToEdit;
        this.feature = feature;
        this.value = value;
    }

    /** A request whose editing domain is the one that manages the element. */
    public SetRequest(EObject elementToEdit, EStructuralFeature feature, Object value)
    {
        this(null, elementToEdit, feature, value);
    }

    public TransactionalEditingDomain getEditingDomain()
    {
        if (editingDomain == null)
            editingDomain = org.eclipse.emf.transaction.util.TransactionUtil.getEditingDomain(elementToEdit);
        return editingDomain;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public Object getParameter(String name)
    {
        return parameters.get(name);
    }

    public void setParameter(String name, Object value)
    {
        parameters.put(name, value);
    }

    public java.util.Map getParameters()
    {
        return parameters;
    }

    public void addParameters(java.util.Map more)
    {
        if (more != null)
            parameters.putAll(more);
    }

    public EObject getElementToEdit()
    {
        return elementToEdit;
    }

    public EStructuralFeature getFeature()
    {
        return feature;
    }

    public Object getValue()
    {
        return value;
    }
}
