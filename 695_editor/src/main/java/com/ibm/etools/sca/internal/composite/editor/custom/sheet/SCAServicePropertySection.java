package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAEditServicePromoteAction;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.EditPromoteCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.SelectionDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.HasChildrenFilter;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.HasSamePromoteFilter;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedComponent;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedComposite;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedItem;
import com.ibm.etools.sca.internal.composite.editor.custom.mixed.MixedUtils;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.DialogPromoteContentProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.DialogPromoteLabelProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.core.model.ISCAFilter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;

/**
 * Property section page for Service
 *
 */
public class SCAServicePropertySection extends SCAComponentServicePropertySection {
	/**
	 * Created in createExtendedArea; refresh and the listener methods assume that has already run.
	 */
	private Text promoteText;
	/**
	 * One shared instance so removeListeners detaches exactly the listener that addListeners
	 * attached, and re-adding never stacks duplicates.
	 */
	private ComponentTextListener textListener = new ComponentTextListener();

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.sca.internal.composite.editor.custom.sheet.SCAComponentPropertySection
	 * #refresh()
	 */
	@Override
	public void refresh() {
		// Parent widgets are refreshed first; only the promote field is handled here.
		super.refresh();

		// Insert code to set the state of whatever widgets you are using here.
		// Remove them first since we don't want the ui change to result
		// in a notifyChanged event.
		removeListeners();
		// Cleared first so a service with no promote URI shows an empty field instead of the
		// previous selection's value.
		promoteText.setText(""); //$NON-NLS-1$

		// A null promote URI leaves the field empty.
		String promoteString = getService().getPromoteURI();
		if (promoteString != null) {
			promoteText.setText(promoteString);
		}
		// Always add listeners at last
		addListeners();
	}

	@Override
	public void createExtendedArea(Composite parent) {

		// Insert code to create widgets you want to put into the section here.
		// Leave the remaining code intact since it takes care of
		// the layout of the widgets
		toolkit.createLabel(parent, CustomSheetMessages.SCAServicePropertySection_2);

		// Add in a composite and a layout. promoteComposite has a simple grid
		// layout (2 columns) with no top, bottom or right margins.
		Composite promoteComposite = toolkit.createComposite(parent);
		// Zero width and height margins keep the text and button aligned with the other fields in
		// the section.
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginWidth = 0;
		// layout has increased left margin to leave a one-pixel border along
		// left edge
		// of the composite
		// TODO: Do we need this for windows too?
		gl.marginLeft = 1;
		gl.marginHeight = 0;
		promoteComposite.setLayout(gl);

		// So the composite fills out the remaining width of the cell
		promoteComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Read-only, so the promote value changes only through the browse dialog or the delayed
		// listener, not by free typing.
		promoteText = createTextField(promoteComposite, SWT.READ_ONLY);
		promoteText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The button sits in the second grid column beside the text field.
		Button browseButton = toolkit.createButton(promoteComposite, CustomSheetMessages.SCAServicePropertySection_1, SWT.READ_ONLY);
		browseButton.addSelectionListener(new SelectionAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				handlePromoteBrowse();
			}
		});

		// Borders are painted only for children of promoteComposite, which is why the layout keeps
		// a one-pixel left margin.
		toolkit.paintBordersFor(promoteComposite);
	}

	/**
	 * Opens a dialog to choose what the service promotes, then in one composite command sets the
	 * new promote value, removes the wires for the old value and adds wires for the new one.
	 */
	private void handlePromoteBrowse() {
		SelectionDialog diag = new SelectionDialog(null, CustomSheetMessages.AddServiceAction_0, true);

		Service service = getService();
		// Both filters are built with true, as the promote label and content providers are.
		ISCAFilter<MixedComposite> compositeFilter = new HasChildrenFilter<MixedComposite>(true);
		ISCAFilter<MixedComponent> componentFilter = new HasChildrenFilter<MixedComponent>(true);

		// Filters items against the service's current promote target.
		ISCAFilter<MixedItem> itemFilter = new HasSamePromoteFilter(service);

		diag.setLabelProvider(new DialogPromoteLabelProvider(true));
		diag.setContentProvider(new DialogPromoteContentProvider(true));
		diag.setRoot(MixedUtils.getRootComposites(service, compositeFilter, componentFilter, itemFilter));
		int code = diag.open();
		Object selection = diag.getSelection();
		// Cancel, an empty selection or any other selection type leaves the model untouched.
		if (code == Window.OK && selection != null && (selection instanceof MixedItem || selection instanceof String)) {
			// The new value is always a one-element list built from the selection.
			SetRequest request = new SetRequest(service, null, getPromoteList(selection));

			// The set command is added first, ahead of the wire removal and wire addition that
			// follow.
			EditPromoteCommand command = new EditPromoteCommand(request, true);
			// Read before execution, so old wires can still be found by their previous URI.
			String oldPromoteValue = service.getPromoteURI();

			CompositeCommand compositeCommand = new CompositeCommand(""); //$NON-NLS-1$
			compositeCommand.add(command);

			// With no previous promote value there are no old wires to remove.
			if (oldPromoteValue != null) {
				ScaUtil.addRemoveWiresCommand(oldPromoteValue, compositeCommand, true, true);
			}

			// The cast holds because the request value is the list from getPromoteList.
			List<String> addEdges = ScaUtil.edgesToAdd((List<String>) request.getValue(), true);

			ScaUtil.addUpdateWiresCommand(addEdges, compositeCommand, true);

			// If execution throws, refresh is skipped and the error is only traced, and only when
			// Trace.SHEET is on.
			try {
				compositeCommand.execute(null, null);
				refresh();
			} catch (Exception e) {
				if (Trace.SHEET) {
					AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while updating promoted wires in a service", e);
				}
			}
		}
	}

	/**
	 * Wraps the chosen target in a one-element list. A MixedItem contributes its relative path and
	 * a String is used as is. The caller passes only those two types.
	 */
	private List<String> getPromoteList(Object selection) {
		List<String> newList = new ArrayList<String>();

		String newName = null;
		if (selection instanceof MixedItem) {
			newName = ((MixedItem) selection).getRelativePath();
		} else if (selection instanceof String) {
			newName = (String) selection;
		}
		newList.add(newName);

		return newList;
	}

	/**
	 * Focus loss and key release both trigger the delayed handler.
	 */
	private void addListeners() {
		promoteText.addListener(SWT.FocusOut, textListener);
		promoteText.addListener(SWT.KeyUp, textListener);
	}

	private void removeListeners() {
		promoteText.removeListener(SWT.FocusOut, textListener);
		promoteText.removeListener(SWT.KeyUp, textListener);
	}

	/**
	 * Runs the promote edit action from the current field text. Events from other widgets, a
	 * disposed field or empty text are ignored.
	 */
	private class ComponentTextListener extends DelayedTextModifyListener {

		@Override
		protected void executeHandleEvent(Event event) {
			if (event.widget == promoteText && !promoteText.isDisposed() && !promoteText.getText().isEmpty()) {
				String text = promoteText.getText();
				SCAEditServicePromoteAction action = new SCAEditServicePromoteAction(getPart(), getService(), text);
				action.run();
			}
		}

	}

	/**
	 * Assumes the first input object is a Service; the section filter selects only Service
	 * elements.
	 */
	private Service getService() {
		return (Service) inputObjects.get(0);
	}
}
