/*
 * Shows and edits one logical page of an MFS message in a tabbed property sheet. The controls are
 * the device page name (read-only), the next message, a condition built from message field,
 * offset, operator and value, and a prompt with its prompt value. refresh copies the model into
 * the widgets while both helper listeners are in non-user-change mode. User edits go the other
 * way: the helpers collect values into a map keyed "lPageCond", "prompt", "promptVal" or "nextMsg"
 * and run a PropertyUpdateCommand on the active ITuiEditor's command stack. verifyText filters
 * keystrokes for the next-message and offset fields. The condition and prompt controls are
 * disabled when the parent message's type equals the bundle's input-type string.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.emf.mfs.MFSConditionOperator;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSLogicalPageCondition;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.mfseditor.adapters.message.MfsLogicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Registers itself as the VerifyListener of nextMsg and offset, so verifyText runs before their
 * text changes.
 */
public class LogicalPagePropertySection extends AbstractSection implements VerifyListener {


	/**
	 * Sent only together with the prompt combo's text; either both are written or both are
	 * cleared.
	 */
	Text promptVal;
	Text value;
	Text offset;
	CCombo mfld;
	CCombo operator;
	CCombo prompt;
	/**
	 * Read-only; shows the first device page name of the element, or empty when there is none.
	 */
	Text sor;
	/**
	 * Limited to 8 characters, and verifyText counts a DBCS character as two.
	 */
	Text nextMsg;

	/**
	 * Shared by all instances; supplies the labels, the accessible names and the string that marks
	 * an input message.
	 */
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

	/*
	 * Pushes combo selection changes to the model. Changes made between
	 * startNonUserChange and finishNonUserChange are ignored.
	 */
	private ButtonSelectionHelper buttonListener = new ButtonSelectionHelper() {

		// Rebuilds the whole condition from all four condition widgets whenever the field or
		// operator combo changes, not only the part that changed. Prompt changes produce prompt
		// properties. For any other control the map stays empty, but the command is still built
		// and run.
		public void selectionChanged(Control control) {

			// With no selected element there is no adapter to hand the properties to.
			if (getElement() == null) {
				return;
			}

			Map properties = new Hashtable();

			if (control == mfld || control == operator) {
				// A new condition is built each time. Its message field is a new MFSMessageField
				// whose only set attribute is the label taken from the combo text.
				MFSLogicalPageCondition con = MFSFactory.eINSTANCE.createMFSLogicalPageCondition();
				String mfldName = mfld.getText();
				if (!mfldName.equals("")) {
					MFSMessageField fld = MFSFactory.eINSTANCE.createMFSMessageField();
					fld.setLabel(mfldName);
					con.setMessageField(fld);
				} else {
					con.unsetMessageField();
				}

				// The name is resolved with MFSConditionOperator.getByName. The blank first entry,
				// or a name it does not know, leaves the operator unset.
				String op = operator.getItem(operator.getSelectionIndex());
				if (op != null && !op.equals("")) {
					MFSConditionOperator operator = MFSConditionOperator.getByName(op);
					if (operator != null) {
						con.setOperator(operator);
					}
				}

				// Parsed as a decimal int; verifyText lets only digits be typed into this field.
				String off = offset.getText();
				if (off != null && !off.equals("")) {
					int offsetVal = Integer.valueOf(off).intValue();
					con.setOffset(offsetVal);
				}

				String val = value.getText();
				if (value != null && !val.equals("")) {
					con.setValue(val);
				}

				// Here the condition is sent even when only some parts are set, unlike
				// textChanged, which also requires the message field, operator and value to be
				// set.
				properties.put("lPageCond", con);
			}

			// A chosen prompt is sent only with a non-empty prompt value, and nothing is sent
			// otherwise. Selecting the blank entry clears both prompt and prompt value.
			if (control == prompt) {
				String pmt = prompt.getItem(prompt.getSelectionIndex());
				if (pmt != null && !pmt.equals("")) {
					String prmptVal = promptVal.getText();
					if (prmptVal != null && !prmptVal.equals("")) {
						properties.put("promptVal", prmptVal);
						properties.put("prompt", pmt);
					}
				} else {
					properties.put("prompt", "");
					properties.put("promptVal", "");
				}
			}

			// Going through the editor's command stack makes the change undoable; if the active
			// editor is not an ITuiEditor the command is never executed.
			PropertyUpdateCommand cmd = new PropertyUpdateCommand();
			cmd.setSupplier((MfsLogicalPageAdapter) getElement(), properties);
			if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof ITuiEditor) {
				ITuiEditor editor = (ITuiEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
				editor.getCommandStack().execute(cmd);
			}
		}
	};

	/*
	 * Pushes text field changes to the model. Changes made between
	 * startNonUserChange and finishNonUserChange are ignored.
	 */
	private TextChangeHelper listener = new TextChangeHelper() {

		// Handles edits of the text fields and sends at most one property group per call, chosen
		// by which control changed.
		public void textChanged(Control control) {

			if (getElement() == null) {
				return;
			}

			Map properties = new Hashtable();
			// Example: typing into the prompt value while the prompt combo is blank sends empty
			// strings for both, which clears them in the model.
			if (control == promptVal) {
				if (!prompt.getText().equals("") && !promptVal.getText().equals("")) {
					properties.put("prompt", prompt.getText());
					properties.put("promptVal", promptVal.getText());
				} else {
					properties.put("prompt", "");
					properties.put("promptVal", "");
				}
			} else if (control == nextMsg) {
				// The raw text is sent, including an empty string.
				properties.put("nextMsg", nextMsg.getText());
			} else if (control == value || control == offset ) {
					// As in selectionChanged, the condition is rebuilt from every condition
					// widget, not just the edited one.
					MFSLogicalPageCondition con = MFSFactory.eINSTANCE.createMFSLogicalPageCondition();
					String mfldName = mfld.getText();
					if (!mfldName.equals("")) {
						MFSMessageField fld = MFSFactory.eINSTANCE.createMFSMessageField();
						fld.setLabel(mfldName);
						con.setMessageField(fld);
					} else {
						con.unsetMessageField();
					}
	
					String op = operator.getItem(operator.getSelectionIndex());
					if (op != null && !op.equals("")) {
						MFSConditionOperator operator = MFSConditionOperator.getByName(op);
						if (operator != null) {
							con.setOperator(operator);
						}
					}
	
					// Unlike selectionChanged, an empty offset field explicitly unsets the offset.
					String off = offset.getText();
					if (off != null && !off.equals("")) {
						int offsetVal = Integer.valueOf(off).intValue();
						con.setOffset(offsetVal);
					} else {
						con.unsetOffset();
					}
	
					String val = value.getText();
					// The value is set even when the text is empty, so an empty value field still
					// counts as set in the check below.
					if (value != null) {
						con.setValue(val);
					}
					
					// Example: an operator is chosen and a value typed, but the message field
					// combo is empty. The message field is then unset, no "lPageCond" is put, and
					// the command runs with an empty map.
					if (con.isSetMessageField() && con.isSetOperator() && con.isSetValue()) {
						properties.put("lPageCond", con);
					}
				
			}

			PropertyUpdateCommand cmd = new PropertyUpdateCommand();
			cmd.setSupplier((MfsLogicalPageAdapter) getElement(), properties);
			if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof ITuiEditor) {
				ITuiEditor editor = (ITuiEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
				editor.getCommandStack().execute(cmd);
			}
		}
	};

	/**
	 * Lays out one label and widget per row with FormAttachments. Each widget sits below the
	 * previous one and shares its left and right edges, and each label spans from the left edge to
	 * 5 pixels before its widget. Afterwards it registers the widgets with the two helpers.
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
		FormData data;

		// Anchors the column: its left edge is fixed 230 pixels in and its right edge at half the
		// composite width; every later widget copies these edges.
		sor = getWidgetFactory().createText(composite, "", SWT.READ_ONLY);
		data = new FormData();
		data.left = new FormAttachment(0, 230);
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(0, 0);
		sor.setLayoutData(data);

		Label sorLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Sor")); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(sor, -5);
		data.top = new FormAttachment(sor, 0, SWT.CENTER);
		sorLabel.setLayoutData(data);

		nextMsg = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(sor, 0, SWT.LEFT);
		data.right = new FormAttachment(sor, 0, SWT.RIGHT);
		data.top = new FormAttachment(sor, 4);
		nextMsg.setLayoutData(data);
		// Together with verifyText, this caps the next message at 8 characters, with DBCS
		// characters counting double.
		nextMsg.setTextLimit(8);
		nextMsg.addVerifyListener(this);
		Accessible accessible = nextMsg.getAccessible();
		// Gives screen readers a name for the text field, taken from the same bundle key as its
		// visible label.
		accessible.addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
			    super.getName(e);
			    e.result = bundle.getString("_UI_MFSControlFunction_nextMessage_literal"); //$NON-NLS-1$
			}
		});

		Label nxtMsgLabel = getWidgetFactory().createLabel(composite, bundle.getString("_UI_MFSControlFunction_nextMessage_literal")); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(nextMsg, -5);
		data.top = new FormAttachment(nextMsg, 0, SWT.CENTER);
		nxtMsgLabel.setLayoutData(data);

		mfld = getWidgetFactory().createCCombo(composite, SWT.READ_ONLY);
		data = new FormData();
		data.left = new FormAttachment(nextMsg, 0, SWT.LEFT);
		data.right = new FormAttachment(nextMsg, 0, SWT.RIGHT);
		data.top = new FormAttachment(nextMsg, 4);
		mfld.setLayoutData(data);

		Label mfldLabel = getWidgetFactory().createLabel(composite, bundle.getString("_UI_MFSLogicalPageCondition_messageField_feature")); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(mfld, -5);
		data.top = new FormAttachment(mfld, 0, SWT.CENTER);
		mfldLabel.setLayoutData(data);

		// offset field
		offset = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(mfld, 0, SWT.LEFT);
		data.right = new FormAttachment(mfld, 0, SWT.RIGHT);
		data.top = new FormAttachment(mfld, 4);
		offset.setLayoutData(data);
		offset.addVerifyListener(this);
		accessible = offset.getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
			    super.getName(e);
			    e.result = bundle.getString("MFS_Editor_Offset"); //$NON-NLS-1$
			}
		});

		Label segLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Offset")); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(offset, -5);
		data.top = new FormAttachment(offset, 0, SWT.CENTER);
		segLabel.setLayoutData(data);

		operator = getWidgetFactory().createCCombo(composite, SWT.READ_ONLY);
		data = new FormData();
		data.left = new FormAttachment(offset, 0, SWT.LEFT);
		data.right = new FormAttachment(offset, 0, SWT.RIGHT);
		data.top = new FormAttachment(offset, 4, SWT.BOTTOM);
		operator.setLayoutData(data);
		// Initializes ops with a blank first slot.
		Object[] val = MFSConditionOperator.VALUES.toArray();
		String[] ops = new String[val.length + 1];
		ops[0] = ""; //$NON-NLS-1$

		// The combo gets a blank entry first, which the listeners read as "no operator", followed
		// by six operator names.
		ops = new String[] { "", MFSConditionOperator.EQUAL_LITERAL.getName(), MFSConditionOperator.GREATER_THAN_LITERAL.getName(), MFSConditionOperator.GREATER_THAN_OR_EQUAL_LITERAL.getName(), MFSConditionOperator.LESS_THAN_LITERAL.getName(), MFSConditionOperator.LESS_THAN_OR_EQUAL_LITERAL.getName(), MFSConditionOperator.NOT_EQUAL_LITERAL.getName() }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		operator.setItems(ops);

		Label opLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Operator")); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(operator, -5);
		data.top = new FormAttachment(operator, 0, SWT.CENTER);
		opLabel.setLayoutData(data);

		// value field
		value = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(operator, 0, SWT.LEFT);
		data.right = new FormAttachment(operator, 0, SWT.RIGHT);
		data.top = new FormAttachment(operator, 4, SWT.BOTTOM);
		value.setLayoutData(data);
		accessible = value.getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
			    super.getName(e);
			    e.result = bundle.getString("MFS_Editor_Value"); //$NON-NLS-1$
			}
		});

		Label valueLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Value")); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(value, -5);
		data.top = new FormAttachment(value, 0, SWT.CENTER);
		valueLabel.setLayoutData(data);

		// prompt field
		prompt = getWidgetFactory().createCCombo(composite, SWT.READ_ONLY);
		data = new FormData();
		data.left = new FormAttachment(value, 0, SWT.LEFT);
		data.right = new FormAttachment(value, 0, SWT.RIGHT);
		data.top = new FormAttachment(value, 4, SWT.BOTTOM);
		prompt.setLayoutData(data);

		Label pmtLabel = getWidgetFactory().createLabel(composite, bundle.getString("_UI_MFSLogicalPage_prompt_feature")); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(prompt, -5);
		data.top = new FormAttachment(prompt, 0, SWT.CENTER);
		pmtLabel.setLayoutData(data);

		Label promptLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Prompt_Value")); //$NON-NLS-1$
		data = new FormData();
		// Places the prompt value label on the same row as the prompt combo, just past it and
		// centred on it vertically.
		data.left = new FormAttachment(prompt, -5);
		data.top = new FormAttachment(prompt, 0, SWT.CENTER);
		promptLabel.setLayoutData(data);

		// prompt value field
		promptVal = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
		data = new FormData();
		// The prompt value field follows its label on the same row instead of getting a row of its
		// own.
		data.left = new FormAttachment(promptLabel, -5);
		data.top = new FormAttachment(prompt, 0, SWT.CENTER);
		promptVal.setLayoutData(data);
		accessible = promptVal.getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
			    super.getName(e);
			    e.result = bundle.getString("MFS_Editor_Prompt_Value"); //$NON-NLS-1$
			}
		});

		// Text fields report edits to textChanged through the text helper, both as changes and on
		// Enter.
		listener.startListeningForEnter(promptVal);
		listener.startListeningTo(promptVal);

		listener.startListeningForEnter(value);
		listener.startListeningTo(value);

		listener.startListeningTo(offset);
		listener.startListeningForEnter(offset);

		listener.startListeningTo(nextMsg);
		listener.startListeningForEnter(nextMsg);

		// Combos report to selectionChanged through the selection helper.
		buttonListener.startListeningTo(operator);
		buttonListener.startListeningTo(sor);
		buttonListener.startListeningTo(prompt);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
	 */
	public void verifyText(VerifyEvent e) {

		// Text set by refresh also fires verify events and must not be filtered.
		if (listener.isNonUserChange()) {
			return;
		}

		// Deletions only shorten the text, so the length and digit checks are not needed for them.
		if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL) {
			// allow all deletions to occur
			return;
		} else if (getElement() == null) {
			return;
		}

		if (e.getSource() == nextMsg) {
			int length = nextMsg.getText().length();
			// Example: with 8 characters present, typing a DBCS character gives 9, which is over
			// the limit of 8, so it is rejected. A single-byte character gives 8 and passes this
			// check.
			if (MfsCharacterFunctions.isDBCSChar(e.character, (getElement()).getEncoding())) {
				++length;
			}
			if (length > nextMsg.getTextLimit()) {
				e.doit = false;
				return;
			}
		}
		if (e.getSource() == offset) {
			// Each typed character must be a digit, which keeps the Integer.valueOf calls in the
			// listeners to digit-only strings.
			if (!Character.isDigit(e.character)) {
				e.doit = false;
			}
			return;
		}
	}

	/**
	 * Sets which controls are enabled and fills the device page name before the section appears.
	 * It returns without calling super when the element is not a logical page adapter.
	 */
	public void aboutToBeShown() {
		if (getElement() == null || !(getElement() instanceof MfsLogicalPageAdapter)) {
			return;
		}
		super.aboutToBeShown();
		MfsLogicalPageAdapter lpage = (MfsLogicalPageAdapter) getElement();
		// Compares the parent message's type with the bundle's input-type string; this cast
		// expects the parent to be an MfsMessageAdapter.
		boolean inputType = ((MfsMessageAdapter) lpage.getParent()).getMessageType().equals(bundle.getString("MFS_PROPERTIES_INPUT"));
		if (inputType) {
			mfld.setEnabled(false);
			offset.setEnabled(false);
			operator.setEnabled(false);
			value.setEnabled(false);
			prompt.setEnabled(false);
			promptVal.setEnabled(false);
		} else {
			mfld.setEnabled(true);
			offset.setEnabled(true);
			operator.setEnabled(true);
			value.setEnabled(true);
			prompt.setEnabled(true);
			promptVal.setEnabled(true);
		}
		String[] sorNameArray = ((MfsLogicalPageAdapter) getElement()).getDevicePageNames();
		String sorName = sorNameArray.length > 0 ? sorNameArray[0] : "";
		sor.setText(sorName);
	}

	/**
	 * Copies the model's logical page into the widgets. Condition parts, next message, prompt and
	 * prompt value are each either shown or blanked depending on whether the model has them set.
	 */
	public void refresh() {
		if (!(getElement() instanceof MfsLogicalPageAdapter))
			return;

		// Both helpers are put in non-user-change mode so that the setText and select calls below
		// are not sent back as commands. The finally block ends that mode even if a step throws.
		buttonListener.startNonUserChange();
		listener.startNonUserChange();
		try {
			MfsLogicalPageAdapter lpage = (MfsLogicalPageAdapter) getElement();
			MFSLogicalPage lPage = (MFSLogicalPage) lpage.getModel();
			// Without a parent, the enabled state of the controls is left as it was.
			if (lpage.getParent() != null) {
				boolean inputType = ((MfsMessageAdapter) lpage.getParent()).getMessageType().equals(bundle.getString("MFS_PROPERTIES_INPUT"));
				if (inputType) {
					mfld.setEnabled(false);
					offset.setEnabled(false);
					operator.setEnabled(false);
					value.setEnabled(false);
					prompt.setEnabled(false);
					promptVal.setEnabled(false);
				} else {
					mfld.setEnabled(true);
					offset.setEnabled(true);
					operator.setEnabled(true);
					value.setEnabled(true);
					prompt.setEnabled(true);
					promptVal.setEnabled(true);
				}
			}
			String[] sorNameArray = ((MfsLogicalPageAdapter) getElement()).getDevicePageNames();
			String sorName = sorNameArray.length > 0 ? sorNameArray[0] : "";
			sor.setText(sorName);

			if (lPage.isSetCondition()) {
				if (lPage.getCondition().isSetMessageField()) {
					// Selects the combo entry whose text matches the adapter's message field name.
					mfld.select(mfld.indexOf(((MfsLogicalPageAdapter) getElement()).getMessageField()));
				} else {
					mfld.setText("");
				}
				if (lPage.getCondition().isSetValue()) {
					value.setText(((MfsLogicalPageAdapter) getElement()).getValue());
				} else {
					value.setText("");
				}
				if (lPage.getCondition().isSetOffset()) {
					offset.setText(Integer.toString(((MfsLogicalPageAdapter) getElement()).getOffset()));
				} else {
					offset.setText("");
				}
				if (lPage.getCondition().isSetOperator()) {
					// The operator combo is selected by the name of the operator, matching the
					// names installed in createControls.
					operator.select(operator.indexOf((lPage.getCondition().getOperator().getName())));
				} else {
					operator.setText("");
				}
			} else {
				// No condition in the model, so every condition widget is blanked.
				mfld.setText("");
				value.setText("");
				offset.setText("");
				operator.setText("");
				offset.setText("");
			}

			if (lPage.getNextMessage() != null) {
				// Shows the label of the next message, or blank when there is none.
				nextMsg.setText(lPage.getNextMessage().getLabel());
			} else {
				nextMsg.setText("");
			}
			if (lPage.isSetPrompt()) {
				// Selects the combo entry matching the adapter's prompt.
				prompt.select(prompt.indexOf(((MfsLogicalPageAdapter) getElement()).getPrompt()));
			} else {
				prompt.setText("");
			}
			if (lPage.isSetPromptValue()) {
				promptVal.setText(((MfsLogicalPageAdapter) getElement()).getPromptValue());
			} else {
				promptVal.setText("");
			}
		} finally {
			buttonListener.finishNonUserChange();
			listener.finishNonUserChange();
		}

	}
}
