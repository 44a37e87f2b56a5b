package com.ibm.etools.systems.application.visual.editor.providers;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.emf.workspace.AbstractEMFOperation;

/**
 * Makes the transient views of a diagram persistent (the child views of every view, and the
 * diagram's edges), so that saving the diagram writes all that it shows.
 */
public class PersistViewOperation extends AbstractEMFOperation {

	private final View view;

	public PersistViewOperation(TransactionalEditingDomain domain, View view, Map options) {
		super(domain, "Persist views", options); //$NON-NLS-1$
		this.view = view;
	}

	protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (view != null)
			persist(view);
		if (view instanceof Diagram && !((Diagram)view).getTransientEdges().isEmpty())
			((Diagram)view).persistEdges();
		return Status.OK_STATUS;
	}

	private static void persist(View v) {
		if (!v.getTransientChildren().isEmpty())
			v.persistChildren();
		for (Iterator i = v.getChildren().iterator(); i.hasNext();)
			persist((View)i.next());
	}
}
