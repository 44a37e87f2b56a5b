package com.ibm.etools.sca.internal.composite.editor.custom.util;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.Wire;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Keeps a composite consistent when a component, a component service or a component reference
 * is renamed: the URIs that name it (services' promote URIs, references' promote URIs, component
 * references' targets and wires' sources and targets, all "component" or "component/contract")
 * are rewritten by commands added to the rename's composite command, so they run and undo with it.
 */
public class RefactorUtils {

	/** Adds the commands that rewrite the URIs naming the component (and its contracts). */
	public static void refactorComponentName(Component component, String oldName, String newName, CompositeCommand command) {
		if (oldName == null || newName == null || oldName.equals(newName))
			return;
		Composite composite = component.eContainer() instanceof Composite ? (Composite) component.eContainer() : null;
		if (composite != null)
			command.add(new RenameURICommand(composite, oldName, newName, true));
	}

	/** Adds the commands that rewrite the URIs naming the component service. */
	public static void refactorComponentServiceName(ComponentService service, String oldName, String newName, CompositeCommand command) {
		refactorContract(service, oldName, newName, command);
	}

	/** Adds the commands that rewrite the URIs naming the component reference. */
	public static void refactorComponentRefName(ComponentReference reference, String oldName, String newName, CompositeCommand command) {
		refactorContract(reference, oldName, newName, command);
	}

	private static void refactorContract(EObject contract, String oldName, String newName, CompositeCommand command) {
		if (oldName == null || newName == null || oldName.equals(newName))
			return;
		if (!(contract.eContainer() instanceof Component))
			return;
		Component component = (Component) contract.eContainer();
		if (!(component.eContainer() instanceof Composite))
			return;
		String prefix = component.getName() + "/"; //$NON-NLS-1$
		command.add(new RenameURICommand((Composite) component.eContainer(), prefix + oldName, prefix + newName, false));
	}

	/**
	 * The URI after the rename, or null when the rename does not touch it: a URI equal to the old
	 * name, or (for a component) one that starts with the old name and a slash.
	 */
	static String rename(String uri, String oldName, String newName, boolean prefixToo) {
		if (uri == null)
			return null;
		if (uri.equals(oldName))
			return newName;
		if (prefixToo && uri.startsWith(oldName + "/")) //$NON-NLS-1$
			return newName + uri.substring(oldName.length());
		return null;
	}

	/** Rewrites the URIs of a composite that name the renamed element. */
	static class RenameURICommand extends AbstractTransactionalCommand {

		private final Composite composite;
		private final String oldName;
		private final String newName;
		private final boolean prefixToo;

		RenameURICommand(Composite composite, String oldName, String newName, boolean prefixToo) {
			super(TransactionUtil.getEditingDomain(composite), "", null); //$NON-NLS-1$
			this.composite = composite;
			this.oldName = oldName;
			this.newName = newName;
			this.prefixToo = prefixToo;
		}

		protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			for (Service service : composite.getServices()) {
				String renamed = rename(service.getPromoteURI(), oldName, newName, prefixToo);
				if (renamed != null)
					service.setPromoteURI(renamed);
			}
			for (Reference reference : composite.getReferences()) {
				List<String> uris = renameAll(reference.getPromoteURIs());
				if (uris != null)
					reference.setPromoteURIs(uris);
			}
			for (Component component : composite.getComponents()) {
				for (ComponentReference reference : component.getReferences()) {
					List<String> uris = renameAll(reference.getTargetURIs());
					if (uris != null)
						reference.setTargetURIs(uris);
				}
			}
			for (Wire wire : composite.getWires()) {
				String source = rename(wire.getSource(), oldName, newName, prefixToo);
				if (source != null)
					wire.setSource(source);
				String target = rename(wire.getTarget(), oldName, newName, prefixToo);
				if (target != null)
					wire.setTarget(target);
			}
			return CommandResult.newOKCommandResult();
		}

		/** The list with the renamed URIs, or null when none is renamed. */
		private List<String> renameAll(List<String> uris) {
			if (uris == null)
				return null;
			List<String> result = new ArrayList<String>(uris.size());
			boolean changed = false;
			for (String uri : uris) {
				String renamed = rename(uri, oldName, newName, prefixToo);
				changed |= renamed != null;
				result.add(renamed != null ? renamed : uri);
			}
			return changed ? result : null;
		}
	}
}
