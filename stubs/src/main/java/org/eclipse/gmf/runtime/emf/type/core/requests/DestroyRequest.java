// Stand-in for GMF's DestroyRequest (GMF runtime is not served): a request to destroy, with its
// confirmation setting.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public abstract class DestroyRequest extends AbstractEditCommandRequest
{
    private boolean confirmationRequired;

    protected DestroyRequest(TransactionalEditingDomain editingDomain, boolean confirmationRequired)
    {
        super(editingDomain);
        this.confirmationRequired = confirmationRequired;
    }

    public boolean isConfirmationRequired()
    {
        return confirmationRequired;
    }

    public void setConfirmationRequired(boolean confirmationRequired)
    {
        this.confirmationRequired = confirmationRequired;
    }
}
