/*
 * Lets the user pick a new target for the reference behind this action and adds it to that
 * reference's target URI list. run builds a selection dialog tree from the root composites,
 * narrowed by a child-presence filter, a component filter and an item filter. On OK, getTargetList
 * turns the chosen entry into a path string and combines it with the current targets. The
 * resulting list is set through an EditTargetCommand. That command shares one CompositeCommand
 * with wire-update commands, so the list change and the matching diagram wires are executed
 * together.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.EditTargetCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.SelectionDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.actions.AddRemoveTableAction;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.HasChildrenFilter;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedComponent;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedComposite;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedItem;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedUtils;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.DialogPromoteLabelProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.DialogTargetContentProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.target.TargetAlreadyInListFilter;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.core.model.ISCAFilter;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class AddTargetAction extends AddRemoveTableAction {

	public AddTargetAction(IWorkbenchPart part, EObject element) {
		super(part, element);
		setText(CustomActionsMessages.SCA);
	}

	@Override
	public void run() {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		SelectionDialog diag = new SelectionDialog(shell, CustomActionsMessages.AddServiceAction_0, true);

		// The item filter depends on the parent kind: a component reference uses MixedUtils'
		// multi-item filter, and any other parent gets a TargetAlreadyInListFilter built from it.
		boolean isComponentRef = parent instanceof ComponentReference;

		HasChildrenFilter<MixedComposite> compositeFilter = new HasChildrenFilter<MixedComposite>(true);
		ISCAFilter<MixedComponent> componentFilter = MixedUtils.getComponentMultiFilter(parent);
		ISCAFilter<MixedItem> itemFilter = isComponentRef ? MixedUtils.getItemMultiFilter(parent)
				: new TargetAlreadyInListFilter(parent);
		diag.setLabelProvider(new DialogPromoteLabelProvider(true));
		diag.setContentProvider(new DialogTargetContentProvider(true));
		Object root = MixedUtils.getRootComposites(parent, compositeFilter, componentFilter, itemFilter);
		diag.setRoot(root);

		// The selection is read once open returns and is acted on only when the code is OK and
		// something was chosen, so Cancel or an empty pick leaves the model unchanged.
		int code = diag.open();
		Object selection = diag.getSelection();

		if (code == Window.OK && selection != null) {

			// The request names no feature; the whole new target list is the value
			// EditTargetCommand applies to parent.
			SetRequest request = new SetRequest(parent, null, getTargetList(selection));
			EditTargetCommand command = new EditTargetCommand(request);
			// Wrapping the edit in a CompositeCommand lets the wire commands added below run in
			// the same execute call as the target change.
			CompositeCommand topCompositeCommand = new CompositeCommand(""); //$NON-NLS-1$
			topCompositeCommand.add(command);

			try {
				boolean addWires = true;
				// edgesToAdd reads back the same list just placed in the request, so the computed
				// wires match the targets being written; addWires is true for both utility calls.
				List<String> addEdges = ScaUtil.edgesToAdd((List<String>) request.getValue(), addWires);
				ScaUtil.addUpdateWiresCommand(addEdges, topCompositeCommand, addWires);
				topCompositeCommand.execute(null, null);
			} catch (Exception e) {
				if (Trace.SHEET) {
					AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing AddTargetAction", e); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Builds the full list to store from the parent's current target URIs plus one path taken from
	 * the selection. A String selection is used as is, a MixedItem gives its relative path and a
	 * MixedComponent gives its name. For example, picking a component named Foo for a reference
	 * that targets [Bar] hands Foo and [Bar] to MixedUtils.addStrings.
	 */
	private List<String> getTargetList(Object selection) {
		List<String> values = null;
		String newPath = null;

		// Existing targets are read only from Reference or ComponentReference parents, each
		// through its own getTargetURIs.
		if (parent instanceof Reference) {
			values = ((Reference) parent).getTargetURIs();
		} else if (parent instanceof ComponentReference) {

			values = ((ComponentReference) parent).getTargetURIs();
		}
		if (selection instanceof String) {
			newPath = (String) selection;
		} else if (selection instanceof MixedItem) {
			newPath = ((MixedItem) selection).getRelativePath();
		} else if (selection instanceof MixedComponent) {
			newPath = ((MixedComponent) selection).getName();
		}
		return MixedUtils.addStrings(newPath, values);
	}

}
