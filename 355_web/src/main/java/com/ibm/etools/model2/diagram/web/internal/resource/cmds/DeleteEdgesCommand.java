package com.ibm.etools.model2.diagram.web.internal.resource.cmds;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.EdgeAdapter;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

/**
 * Removes from the diagram model the edges an earlier command queued in the edge adapter (the edges a
 * retargeted link replaces). Each edge's place in its container is remembered so undo puts it back.
 */
public class DeleteEdgesCommand extends AbstractCommand {
	private final EdgeAdapter edgeAdapter;
	private final List<Object[]> removed = new ArrayList<Object[]>();

	public DeleteEdgesCommand(EdgeAdapter edgeAdapter) {
		super(Messages.DeleteEdges);
		this.edgeAdapter = edgeAdapter;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		removed.clear();
		for (MEdge edge : edgeAdapter.getEdges()) {
			EObject container = edge.eContainer();
			if (container == null)
				continue;
			EStructuralFeature feature = edge.eContainingFeature();
			if (feature.isMany()) {
				List list = (List) container.eGet(feature);
				int index = list.indexOf(edge);
				list.remove(index);
				removed.add(new Object[] { edge, container, feature, Integer.valueOf(index) });
			} else {
				container.eUnset(feature);
				removed.add(new Object[] { edge, container, feature, null });
			}
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return doExecuteWithResult(progressMonitor, info);
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Put back in reverse order, so the remembered indexes are valid again.
		for (int i = removed.size() - 1; i >= 0; i--) {
			Object[] r = removed.get(i);
			EObject container = (EObject) r[1];
			EStructuralFeature feature = (EStructuralFeature) r[2];
			if (r[3] != null)
				((List) container.eGet(feature)).add(((Integer) r[3]).intValue(), r[0]);
			else
				container.eSet(feature, r[0]);
		}
		removed.clear();
		return CommandResult.newOKCommandResult();
	}
}
