package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.EditPromoteCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.actions.AddRemoveTableAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.PromoteLabelProvider;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * The Add button of a composite service's or reference's Promotes table: offers the component
 * services (or references) of the composite, as component/contract URIs, that it does not promote
 * yet, and promotes the chosen one (a service promotes one, a reference any number).
 */
public class AddPromoteAction extends AddRemoveTableAction {

	private final boolean isService;

	public AddPromoteAction(IWorkbenchPart part, EObject element, boolean isService) {
		super(part, element);
		this.isService = isService;
		setText(CustomActionsMessages.AddPromoteAction_0);
	}

	/** The URIs of the composite's component services (or references) that are not promoted yet. */
	public List<String> getCandidates() {
		List<String> candidates = new ArrayList<String>();
		if (!(parent.eContainer() instanceof Composite)) {
			return candidates;
		}
		List<String> promoted = getPromoted();
		for (Component component : ((Composite) parent.eContainer()).getComponents()) {
			if (isService) {
				for (ComponentService service : component.getServices()) {
					add(candidates, promoted, component.getName() + "/" + service.getName()); //$NON-NLS-1$
				}
			} else {
				for (ComponentReference reference : component.getReferences()) {
					add(candidates, promoted, component.getName() + "/" + reference.getName()); //$NON-NLS-1$
				}
			}
		}
		return candidates;
	}

	private static void add(List<String> candidates, List<String> promoted, String uri) {
		if (!promoted.contains(uri)) {
			candidates.add(uri);
		}
	}

	private List<String> getPromoted() {
		List<String> promoted = new ArrayList<String>();
		if (parent instanceof Service && ((Service) parent).getPromoteURI() != null) {
			promoted.add(((Service) parent).getPromoteURI());
		} else if (parent instanceof Reference && ((Reference) parent).getPromoteURIs() != null) {
			promoted.addAll(((Reference) parent).getPromoteURIs());
		}
		return promoted;
	}

	@Override
	public void run() {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(shell, new PromoteLabelProvider(isService));
		dialog.setTitle(CustomActionsMessages.AddPromoteAction_0);
		dialog.setElements(getCandidates().toArray());
		if (dialog.open() == Window.OK && dialog.getFirstResult() != null) {
			promote((String) dialog.getFirstResult());
		}
	}

	/** Promotes the component contract of the URI: a service's promotion is replaced, a reference's added to. */
	protected void promote(String uri) {
		List<String> uris = isService ? new ArrayList<String>() : getPromoted();
		uris.add(uri);
		EditPromoteCommand command = new EditPromoteCommand(new SetRequest(parent, null, uris), isService);
		try {
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.SHEET) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing AddPromoteAction", e); //$NON-NLS-1$
			}
		}
	}
}
