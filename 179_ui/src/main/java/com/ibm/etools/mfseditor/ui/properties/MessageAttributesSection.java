/*
 * Provides the property-sheet section for an MFS message: it builds a form of text fields, an
 * option combo and two check boxes, fills them from the selected MfsMessageAdapter, and turns user
 * edits back into model changes. createControls must run first, because it creates the widgets and
 * hooks the two listener helpers. refresh and aboutToBeShown copy the adapter into the widgets
 * inside a non-user-change bracket. The helpers' callbacks send each edit as a
 * PropertyUpdateCommand through the active editor's command stack. verifyText filters typed
 * characters and checks the same non-user-change flag.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.ui.commands.PropertyUpdateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * This class is the container for the Attributes pane on the msg node property page.
 */
public class MessageAttributesSection extends AbstractSection implements VerifyListener {

	/**
	 * Message format field; it is created read-only with a six-character limit, so it only shows
	 * the value loaded from the adapter.
	 */
	Text format;
	Text nextMsg;
	/**
	 * Read-only combo whose items are an empty entry and the digits 1 to 3; the text of the
	 * selected item is stored as the option property.
	 */
	CCombo option;
	Button paging, ignore;

	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	
	/**
	 * Turns a finished edit of format or nextMsg into a one-entry property map keyed by the
	 * adapter's constants. For any other control the map stays empty, but a command is still
	 * built.
	 */
	private TextChangeHelper listener = new TextChangeHelper() {
		public void textChanged(Control control) {
			// With no selected element there is no adapter to update, so the edit is dropped.
			if (getElement() == null)
				return;
			Map properties = new Hashtable();

			if (control == format) {
				properties.put(MfsMessageAdapter.MFS_MESSAGE_FORMAT, format.getText());
			} else if (control == nextMsg) {
				properties.put(MfsMessageAdapter.MFS_MESSAGE_NEXT_MESSAGE, nextMsg.getText());
			}

			PropertyUpdateCommand cmd = new PropertyUpdateCommand();

			// The cast assumes the selected element is an MfsMessageAdapter, which aboutToBeShown
			// and refresh also check for.
			cmd.setSupplier((MfsMessageAdapter) getElement(), properties);

			// The command runs only when the active editor is an ITuiEditor; otherwise the edit is
			// not applied and nothing is reported.
			if (PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage()
				.getActiveEditor()
				instanceof ITuiEditor) {
				ITuiEditor editor =
					(
						ITuiEditor)PlatformUI
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.getActiveEditor();
				editor.getCommandStack().execute(cmd);
			}
		}
	};
	/**
	 * Follows the same flow as the text helper, but for the check boxes and the option combo;
	 * check box states are stored as Boolean values.
	 */
	private ButtonSelectionHelper buttonListener = new ButtonSelectionHelper() {
		public void selectionChanged(Control control) {
			if (getElement() == null)
				return;
			Map properties = new Hashtable();

			if (control == paging) {
				properties.put(MfsMessageAdapter.MFS_MESSAGE_ISPAGING, Boolean.valueOf(paging.getSelection()));
			} else if (control == ignore) {
				properties.put(MfsMessageAdapter.MFS_MESSAGE_IGNORE, Boolean.valueOf(ignore.getSelection()));
			} else if (control == option) {
				// Stores the item text: selecting the third item stores "2", and choosing the
				// first item stores the empty string.
				properties.put(MfsMessageAdapter.MFS_MESSAGE_OPTION, option.getItem(option.getSelectionIndex()));
			}

			PropertyUpdateCommand cmd = new PropertyUpdateCommand();

			cmd.setSupplier((MfsMessageAdapter) getElement(), properties);

			if (PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage()
				.getActiveEditor()
				instanceof ITuiEditor) {
				ITuiEditor editor =
					(
						ITuiEditor)PlatformUI
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.getActiveEditor();
				editor.getCommandStack().execute(cmd);
			}
		}
	};

	 /**
	  * Builds the widgets in one column. The first field runs from 230 pixels to the middle of the
	  * section, and each later control copies the left and right edges of the one above it, 4
	  * pixels lower. Each label spans from the left edge to 5 pixels before its control and is
	  * centred on it.
	  */
	 public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
	 	super.createControls(parent, tabbedPropertySheetPage);
	 
	 	Composite composite = getWidgetFactory().createFlatFormComposite(parent);

		format = getWidgetFactory().createText(composite, "");//$NON-NLS-1$
		FormData data = new FormData();
		data.left = new FormAttachment(0, 230);
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(0, 0);
		format.setLayoutData(data);
		format.addVerifyListener(this);
		format.setTextLimit(6);
		format.setEditable(false);
		// format is hooked only for Enter, not for ordinary text changes, which matches it being
		// read-only.
		listener.startListeningForEnter(format);
		
		Accessible accessible = format.getAccessible();
		// Gives screen readers the same localized name as the visible label.
		accessible.addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				super.getName(e);
				e.result = bundle.getString("MFS_Editor_Format");////$NON-NLS-1$
			}
		});

		Label fmtLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Format"));//$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(format, -5);
		data.top = new FormAttachment(format, 0, SWT.CENTER);
		fmtLabel.setLayoutData(data);

		option = getWidgetFactory().createCCombo(composite, SWT.READ_ONLY);
		data = new FormData();
		data.left = new FormAttachment(format, 0, SWT.LEFT);
		data.right = new FormAttachment(format, 0, SWT.RIGHT);
		data.top = new FormAttachment(format, 4, SWT.BOTTOM);
		option.setLayoutData(data);
		buttonListener.startListeningTo(option);
		option.setItems(new String[] {"","1","2","3"});					

		Label optLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Option"));//$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(option, -5);
		data.top = new FormAttachment(option, 0, SWT.CENTER);
		optLabel.setLayoutData(data);


		nextMsg = getWidgetFactory().createText(composite, "");//$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(option, 0, SWT.LEFT);
		data.right = new FormAttachment(option, 0, SWT.RIGHT);
		data.top = new FormAttachment(option, 4, SWT.BOTTOM);
		nextMsg.addVerifyListener(this);
		nextMsg.setTextLimit(8);
		nextMsg.setLayoutData(data);
		
		accessible = nextMsg.getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				super.getName(e);
				e.result = bundle.getString("_UI_MFSControlFunction_nextMessage_literal");////$NON-NLS-1$
			}
		});


		Label msgLabel = getWidgetFactory().createLabel(composite, bundle.getString("_UI_MFSControlFunction_nextMessage_literal"));//$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(nextMsg, -5);
		data.top = new FormAttachment(nextMsg, 0, SWT.CENTER);
		msgLabel.setLayoutData(data);
		// Next message edits are sent both when the text changes and when Enter is pressed.
		listener.startListeningTo(nextMsg);
		listener.startListeningForEnter(nextMsg);

		paging = getWidgetFactory().createButton(composite, bundle.getString("_UI_MFSMessage_paging_feature"), SWT.CHECK);//$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(nextMsg, 0, SWT.LEFT);
		data.right = new FormAttachment(nextMsg, 0, SWT.RIGHT);
		data.top = new FormAttachment(nextMsg, 4, SWT.BOTTOM);
		paging.setLayoutData(data);
		buttonListener.startListeningTo(paging);

		ignore = getWidgetFactory().createButton(composite, bundle.getString("MFS_Editor_Ignore"), SWT.CHECK);//$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(paging, 0, SWT.LEFT);
		data.right = new FormAttachment(paging, 0, SWT.RIGHT);
		data.top = new FormAttachment(paging, 4, SWT.BOTTOM);
		ignore.setLayoutData(data);
		buttonListener.startListeningTo(ignore);

	}
	
	public void aboutToBeShown() {
		// Leaves the widgets untouched, and skips the superclass call, when the selection is not a
		// message adapter.
		if (getElement() == null || !(getElement() instanceof MfsMessageAdapter))
			return;
		super.aboutToBeShown();
		
		MfsMessageAdapter msg = (MfsMessageAdapter) getElement(); 

		String fmt = msg.getFormat();
		// A null format leaves whatever text the field already shows.
		if (fmt != null) {
			format.setText(fmt);
		}
		// Paging is offered only for messages whose type is not the localized input type string.
		if (msg.getMessageType().equals(bundle.getString("MFS_PROPERTIES_INPUT"))) {
			paging.setEnabled(false);
		} else {
			paging.setEnabled(true);
		}
	}
	
	public void refresh() {

		if (getElement() instanceof MfsMessageAdapter) {
			// Marks the widget updates that follow as programmatic, so the text helper and
			// verifyText ignore them instead of sending them back as commands. The finally block
			// clears the mark even if reading the model throws.
			listener.startNonUserChange();
			try {
				MfsMessageAdapter adapter = (MfsMessageAdapter) getElement();
				
			if (adapter.getMessageType().equals(bundle.getString("MFS_PROPERTIES_INPUT"))) {
				paging.setEnabled(false);
			} else {
				paging.setEnabled(true);
			}
			
			paging.setSelection(((MFSMessage) adapter.getModel()).isPaging());

				ignore.setSelection(((MFSMessage) adapter.getModel()).isIgnore());

				format.setText(adapter.getFormat());
				// Moves the caret to the end of the loaded text; for example, a five-character
				// format leaves the caret at position 5.
				format.setSelection(format.getText().length());

				nextMsg.setText(adapter.getNextMessage());
				nextMsg.setSelection(nextMsg.getText().length());
				
				// An unset option shows as empty rather than as a number, so an unset option and 0
				// are not confused.
				if (((MFSMessage) adapter.getModel()).isSetOption()) {
					option.setText(Integer.toString(adapter.getOption()));
				} else {
					option.setText("");
				}

			} finally {
				listener.finishNonUserChange();
			}
		}
	}

	public void verifyText(VerifyEvent e) {
		// Programmatic updates from refresh pass through unchecked.
		if (listener.isNonUserChange())
			return;
		
		// Delete and Backspace are always let through so that existing text can be removed.
		if((e.keyCode== SWT.DEL) || (e.keyCode == SWT.BS)) {
			return;
		} else {

			if (getElement() == null)
				return;
			
			if (e.getSource() == option) {
				// The option combo accepts digits only; events from other sources are handed to
				// the superclass check.
				if(! Character.isDigit(e.character)) {
					e.doit = false;
				}
			} else {
				super.verifyText(e);
			}
		}
	}
}
