/*
 * Edits the fill setting of an MFS device page, message or message field from a tabbed property
 * sheet. A combo picks the fill kind and a text box of at most two characters holds the literal
 * for the X (hex pair) and C (single character) kinds. The two change helpers join them into a
 * stored string such as C'Q' and run it as a PropertyUpdateCommand on the active editor's command
 * stack. aboutToBeShown and refresh do the reverse: they split the stored string back into the two
 * widgets. They wrap that work in startNonUserChange/finishNonUserChange so those programmatic
 * setText calls neither fire commands nor go through verifyText.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDevicePageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageFieldAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.etools.tui.ui.commands.PropertyUpdateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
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
 * Registered as the verify listener of fillValue only, so verifyText sees just keystrokes aimed at
 * the literal box.
 */
public class FillSection extends AbstractSection implements VerifyListener {

	/**
	 * Shared by every instance; besides labels and error texts it supplies the message-type string
	 * that marks an input message in aboutToBeShown and refresh.
	 */
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

	/**
	 * Fill kind chooser; its text is compared literally against "X" and "C" everywhere, so those
	 * two items must stay untranslated.
	 */
	private CCombo fillCombo;
	/**
	 * Literal part of the fill, meaningful only when the combo shows X or C; limited to two
	 * characters in createControls.
	 */
	private Text fillValue;

	/**
	 * Runs when the combo changes. For device pages it first checks the literal, and a bad one
	 * shows an error (X only), clears the box and returns without any command. Message and
	 * message-field elements skip the checks and are formatted directly.
	 */
	protected ButtonSelectionHelper listener = new ButtonSelectionHelper() {
		public void selectionChanged(Control control) {
			if (getElement() == null) {
				return;
			}
			if (control instanceof CCombo) {
				PropertyUpdateCommand cmd = new PropertyUpdateCommand();
				Map properties = new Hashtable();
				if (getElement() instanceof MfsDevicePageAdapter) {
					MfsDevicePageAdapter field = (MfsDevicePageAdapter) getElement();
					String mfsFill = "";

					// X needs exactly two hex digits: "4" fails the length test and "G1" fails
					// because hexval('G') is -1. An empty literal skips the check entirely.
					if (fillCombo.getText().equals("X") && !fillValue.getText().equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
						if (fillValue.getText().length() != 2) {
							MessageDialog.openError(
								PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
								bundle.getString("MFS_ERROR_VALIDATION"),
								bundle.getString("MFS_Properties_Fill_HEX_Value_Invalid"));

							fillValue.setText("");
							return;
						}
						for (int i = 0; i < fillValue.getText().length(); i++) {
							if (MfsCharacterFunctions.hexval(fillValue.getText().charAt(i)) == -1) {
								MessageDialog.openError(
									PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
									bundle.getString("MFS_ERROR_VALIDATION"),
									bundle.getString("MFS_Properties_Fill_HEX_Value_Invalid"));

								fillValue.setText("");
								return;
							}
						}
					} else if (
						fillCombo.getText().equals("C") //$NON-NLS-1$
							&& !fillValue.getText().equals("") //$NON-NLS-1$
							&& fillValue.getText().length() > 1) {
						fillValue.setText("");
						return;
					}

					// Kinds X and C wrap the literal in apostrophes, so combo C with text Q gives
					// "C'Q'". With an empty literal mfsFill stays "", so the property is written
					// as empty. Any other combo text (NONE, NULL, PT or blank) is stored as it is.
					if (fillCombo.getText().equals("X") || fillCombo.getText().equals("C")) { //$NON-NLS-1$ //$NON-NLS-2$
						if (fillValue.getText() == null || fillValue.getText().equals("")) { //$NON-NLS-1$
						} else {
							mfsFill = fillCombo.getText() + "'" + fillValue.getText() + "'"; //$NON-NLS-1$ //$NON-NLS-2$
						}
					} else {
						mfsFill = fillCombo.getText();
					}

					properties.put(MfsDevicePageAdapter.MFS_DEVICE_PAGE_FILL, mfsFill);
					cmd.setSupplier(field, properties);
				} else if (getElement() instanceof MfsMessageAdapter) {
					MfsMessageAdapter msg = (MfsMessageAdapter) getElement();
					String mfsFill = "";

					if (fillCombo.getText().equals("X") || fillCombo.getText().equals("C")) { //$NON-NLS-1$ //$NON-NLS-2$
						if (fillValue.getText() == null || fillValue.getText().equals("")) { //$NON-NLS-1$
						} else {
							mfsFill = fillCombo.getText() + "'" + fillValue.getText() + "'"; //$NON-NLS-1$ //$NON-NLS-2$

						}
					} else {
						mfsFill = fillCombo.getText();
					}

					properties.put(MfsMessageAdapter.MFS_MESSAGE_FILL, mfsFill);
					cmd.setSupplier(msg, properties);
				} else if (getElement() instanceof MfsMessageFieldAdapter) {
					MfsMessageFieldAdapter field = (MfsMessageFieldAdapter) getElement();
					String mfsFill = "";

					if (fillCombo.getText().equals("X") || fillCombo.getText().equals("C")) { //$NON-NLS-1$ //$NON-NLS-2$
						if (fillValue.getText() == null || fillValue.getText().equals("")) { //$NON-NLS-1$
						} else {
							mfsFill = fillCombo.getText() + "'" + fillValue.getText() + "'"; //$NON-NLS-1$ //$NON-NLS-2$
						}
					} else {
						mfsFill = fillCombo.getText();
					}

					properties.put(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_FILL, mfsFill);
					cmd.setSupplier(field, properties);
				}
				// The command is only executed when the active editor is an ITuiEditor; otherwise
				// the properties built above are discarded.
				if (PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.getActiveEditor() instanceof ITuiEditor) {
					ITuiEditor editor =
						(ITuiEditor) PlatformUI
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.getActiveEditor();

					editor.getCommandStack().execute(cmd);
				}
			}
		}
	};

	/**
	 * Same formatting as the combo helper, fired by edits in fillValue. For device pages it is
	 * gentler: a wrong-length X literal returns silently, so a half-typed pair like "A" waits for
	 * its second digit. A non-hex character shows the error but leaves the text in place.
	 */
	private TextChangeHelper textlistener = new TextChangeHelper() {
		public void textChanged(Control control) {
			if (getElement() == null) {
				return;
			}
			Map properties = new Hashtable();
			PropertyUpdateCommand cmd = new PropertyUpdateCommand();
			if (getElement() instanceof MfsDevicePageAdapter) {
				MfsDevicePageAdapter field = (MfsDevicePageAdapter) getElement();
				String mfsFill = "";

				if (fillCombo.getText().equals("X") && !fillValue.getText().equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
					if (fillValue.getText().length() != 2) {
						return;
					}
					for (int i = 0; i < fillValue.getText().length(); i++) {
						if (MfsCharacterFunctions.hexval(fillValue.getText().charAt(i)) == -1) {
							MessageDialog.openError(
								PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
								bundle.getString("MFS_ERROR_VALIDATION"),
								bundle.getString("MFS_Properties_Fill_HEX_Value_Invalid"));
							return;
						}
					}
				} else if (
					fillCombo.getText().equals("C") //$NON-NLS-1$
						&& !fillValue.getText().equals("") //$NON-NLS-1$
						&& fillValue.getText().length() > 1) {
					fillValue.setText("");
					return;
				}

				if (fillCombo.getText().equals("X") || fillCombo.getText().equals("C")) { //$NON-NLS-1$ //$NON-NLS-2$
					if (fillValue.getText() == null || fillValue.getText().equals("")) { //$NON-NLS-1$
					} else {
						mfsFill = fillCombo.getText() + "'" + fillValue.getText() + "'"; //$NON-NLS-1$ //$NON-NLS-2$
					}
				} else {
					mfsFill = fillCombo.getText();
				}

				properties.put(MfsDevicePageAdapter.MFS_DEVICE_PAGE_FILL, mfsFill);
				cmd.setSupplier(field, properties);
			} else if (getElement() instanceof MfsMessageAdapter) {
				MfsMessageAdapter msg = (MfsMessageAdapter) getElement();
				String mfsFill = "";

				if (fillCombo.getText().equals("X") || fillCombo.getText().equals("C")) { //$NON-NLS-1$ //$NON-NLS-2$
					if (fillValue.getText() == null || fillValue.getText().equals("")) { //$NON-NLS-1$
					} else {
						mfsFill = fillCombo.getText() + "'" + fillValue.getText() + "'"; //$NON-NLS-1$ //$NON-NLS-2$
					}
				} else {
					mfsFill = fillCombo.getText();
				}

				properties.put(MfsMessageAdapter.MFS_MESSAGE_FILL, mfsFill);
				cmd.setSupplier(msg, properties);
			} else if (getElement() instanceof MfsMessageFieldAdapter) {
				MfsMessageFieldAdapter field = (MfsMessageFieldAdapter) getElement();
				String mfsFill = "";

				if (fillCombo.getText().equals("X") || fillCombo.getText().equals("C")) { //$NON-NLS-1$ //$NON-NLS-2$
					if (fillValue.getText() == null || fillValue.getText().equals("")) { //$NON-NLS-1$
					} else {
						mfsFill = fillCombo.getText() + "'" + fillValue.getText() + "'"; //$NON-NLS-1$ //$NON-NLS-2$
					}
				} else {
					mfsFill = fillCombo.getText();
				}

				properties.put(MfsMessageFieldAdapter.MFS_MESSAGE_FIELD_FILL, mfsFill);
				cmd.setSupplier(field, properties);
			}
			if (PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage()
				.getActiveEditor() instanceof ITuiEditor) {
				ITuiEditor editor =
					(ITuiEditor) PlatformUI
						.getWorkbench()
						.getActiveWorkbenchWindow()
						.getActivePage()
						.getActiveEditor();

				editor.getCommandStack().execute(cmd);
			}
		}
	};

	/**
	 * The combo is anchored 130 pixels from the left edge with the "Fill" label stretched up to it
	 * and centred on it vertically. The literal label and text box are chained to its right. The
	 * item list set here is replaced by getComboValues when refresh runs for messages and fields.
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		Composite composite = getWidgetFactory().createFlatFormComposite(parent);

		fillCombo = getWidgetFactory().createCCombo(composite, SWT.NONE);
		FormData data = new FormData();
		data.left = new FormAttachment(0, 130);
		data.top = new FormAttachment(0, 0);
		fillCombo.setItems(new String[] { "", "NONE", "NULL", "PT", "X", "C"});
		fillCombo.setLayoutData(data);

		Accessible accessible = fillCombo.getAccessible();
		// Screen readers get the same "Fill" label text as the visible label, since the combo
		// itself has no caption.
		accessible.addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				super.getName(e);
				e.result = getLabelString();
			}
		});

		Label nameLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Fill"));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(fillCombo, 0);
		data.top = new FormAttachment(fillCombo, 0, SWT.CENTER);
		nameLabel.setLayoutData(data);

		Label literalLabel =
			getWidgetFactory().createLabel(
				composite,
				bundle.getString("MFS_Properties_Programmed_Symbol_Value"));
		data = new FormData();
		data.left = new FormAttachment(fillCombo, 5);
		literalLabel.setLayoutData(data);
		fillValue = getWidgetFactory().createText(composite, "");
		data = new FormData();
		data.left = new FormAttachment(literalLabel, 5);
		fillValue.setLayoutData(data);
		// Two characters is the longest literal the format allows: a hex pair for X, one character
		// for C.
		fillValue.setTextLimit(2);
		fillValue.addVerifyListener(this);

		// Each helper is bound to its own widget; Enter as well as ordinary change events trigger
		// the update.
		listener.startListeningForEnter(fillCombo);
		listener.startListeningTo(fillCombo);
		textlistener.startListeningForEnter(fillValue);
		textlistener.startListeningTo(fillValue);
	}

	/**
	 * Fills the widgets before the section appears, muting both helpers for the duration.
	 * Input-type messages get a disabled combo. The message branch is the only path that calls
	 * super.aboutToBeShown.
	 */
	public void aboutToBeShown() {
		listener.startNonUserChange();
		textlistener.startNonUserChange();

		if (getElement() != null && getElement() instanceof MfsMessageAdapter) {
			if (((MfsMessageAdapter) getElement())
				.getMessageType()
				.equals(bundle.getString("MFS_PROPERTIES_INPUT"))) {
				fillCombo.setEnabled(false);
			} else {
				if (((MfsMessageAdapter) getElement()).getFill() != null) {
					String fill = ((MfsMessageAdapter) getElement()).getFill();
					// The stored form is kind letter, apostrophe, literal, apostrophe. "X'AB'"
					// gives combo X and substring(2,4) "AB", and "C'Q'" gives combo C and
					// charAt(2) 'Q'. Anything else, such as "NULL", is copied to the combo
					// unchanged.
					if (fill != null && fill.startsWith("X")) {
						fillCombo.setText("X");
						fillValue.setText(fill.substring(2, 4));
					} else if (fill != null && fill.startsWith("C")) {
						fillCombo.setText("C");
						fillValue.setText(String.valueOf(fill.charAt(2)));
					} else if (fill != null) {
						fillCombo.setText(fill);
					}
				}
				fillCombo.setEnabled(true);
			}
			super.aboutToBeShown();
		} else
			fillCombo.setEnabled(true);

		// Runs for every element after the block above, so a message element never matches here
		// and only fields and device pages are parsed.
		if (getElement() instanceof MfsMessageFieldAdapter) {
			if (((MfsMessageFieldAdapter) getElement()).getFill() != null) {
				String fill = ((MfsMessageFieldAdapter) getElement()).getFill();
				if (fill != null && fill.startsWith("X")) {
					fillCombo.setText("X");
					fillValue.setText(fill.substring(2, 4));
				} else if (fill != null && fill.startsWith("C")) {
					fillCombo.setText("C");
					fillValue.setText(String.valueOf(fill.charAt(2)));
				} else if (fill != null) {
					fillCombo.setText(fill);
				}
			}
		} else if (getElement() instanceof MfsDevicePageAdapter) {
			if (((MfsDevicePageAdapter) getElement()).getFill() != null) {
				String fill = ((MfsDevicePageAdapter) getElement()).getFill();
				if (fill.startsWith("X")) {
					fillCombo.setText("X");
					fillValue.setText(fill.substring(2, 4));
				} else if (fill.startsWith("C")) {
					fillCombo.setText("C");
					fillValue.setText(String.valueOf(fill.charAt(2)));
				} else if (fill != null) {
					fillCombo.setText(fill);
				}
			}
		}

		listener.finishNonUserChange();
		textlistener.finishNonUserChange();
	}

		/**
		 * Offers different choices per element kind: messages allow PT but not X, and fields allow
		 * X but not PT. Any other element, including device pages, gets the localized "none" entry
		 * plus NULL, C and X. Only refresh installs these lists, and only when the combo is
		 * enabled.
		 */
		protected String[] getComboValues() {
			if (getElement() != null && getElement() instanceof MfsMessageAdapter)
				return new String[] { "", "NULL", "PT", "C" };
			else if (getElement() != null && getElement() instanceof MfsMessageFieldAdapter)
				return new String[] { "", "NULL", "C", "X" };
			else
				return new String[] { "",
					bundle.getString("MFS_Fill_None"),
					"NULL",
					"C",
					"X" };
		}

		protected String getLabelString() {
			return bundle.getString("MFS_Editor_Fill");
		}
    
		/**
		 * Reads the fill straight from the EMF model object behind the adapter rather than the
		 * adapter getter. It returns "" when the feature is unset, is null, or the element is none
		 * of the three kinds.
		 */
		protected String getValue() {
			if (getElement() instanceof MfsDevicePageAdapter) {
				if (((MFSDevicePage) ((MfsDevicePageAdapter)getElement()).getModel()).isSetFill() && ((MFSDevicePage)((MfsDevicePageAdapter) getElement()).getModel()).getFill() != null)
					return ((MFSDevicePage)((MfsDevicePageAdapter)getElement()).getModel()).getFill();
				return "";
			}
			else if (getElement() instanceof MfsMessageAdapter) {
				if (((MFSMessage) ((MfsMessageAdapter)getElement()).getModel()).isSetFill() && ((MFSMessage)((MfsMessageAdapter) getElement()).getModel()).getFill() != null)
					return ((MFSMessage)((MfsMessageAdapter)getElement()).getModel()).getFill();
				return "";
			}
			else if (getElement() instanceof MfsMessageFieldAdapter) {
				if (((MFSMessageField) ((MfsMessageFieldAdapter)getElement()).getModel()).isSetFill() && ((MFSMessageField)((MfsMessageFieldAdapter) getElement()).getModel()).getFill() != null)
					return ((MFSMessageField)((MfsMessageFieldAdapter)getElement()).getModel()).getFill();
				return "";
			}
		return "";
		}

		/**
		 * Only MfsAdapter elements are handled; the try/finally ensures both helpers are unmuted
		 * even if parsing a stored fill throws.
		 */
		public void refresh() {
			if (getElement() instanceof MfsAdapter) {
				listener.startNonUserChange();
				textlistener.startNonUserChange();
				try {
		
					if (getElement() instanceof MfsMessageAdapter) {
						MfsMessageAdapter adapter = (MfsMessageAdapter) getElement();
						// An input message cannot carry a message-level fill, so its widgets are
						// cleared and disabled; otherwise the combo is re-enabled with the
						// message-specific items.
						if (adapter.getMessageType().equals(bundle.getString("MFS_PROPERTIES_INPUT"))) {
							fillCombo.setEnabled(false);
							fillCombo.setText("");
							fillValue.setText("");
						} else {
							fillCombo.setEnabled(true);
							fillCombo.setItems(getComboValues());
						}
						if (((MfsMessageAdapter) getElement()).getFill() != null) {
							String fill = ((MfsMessageAdapter) getElement()).getFill();
							if (fill != null && fill.startsWith("X")) {
								fillCombo.setText("X");
								fillValue.setText(fill.substring(2, 4));
							} else if (fill != null && fill.startsWith("C")) {
								fillCombo.setText("C");
								fillValue.setText(String.valueOf(fill.charAt(2)));
							} else if (fill != null) {
								fillCombo.setText(fill);
							}
						}
					} else if (getElement() instanceof MfsMessageFieldAdapter) {
						// The owning message sits three parent levels above the field, or four
						// when the field's direct parent is an MfsDoAdapter. It is looked up only
						// when the field has at least two ancestors.
						MfsMessageFieldAdapter field = (MfsMessageFieldAdapter) getElement();
						if (field.getParent() != null && field.getParent().getParent() != null) {
							MfsMessageAdapter msg = null;
							if (field.getParent() instanceof MfsDoAdapter) {
								msg =
									((MfsMessageAdapter) field
										.getParent()
										.getParent()
										.getParent()
										.getParent());
							} else {
								msg = ((MfsMessageAdapter) field.getParent().getParent().getParent());
							}
							if (msg != null) {
								boolean input =
									((msg
										.getMessageType()
										.equals(bundle.getString("MFS_PROPERTIES_INPUT"))));
		
								// Field-level fill is the reverse of the message rule: editable
								// only when the owning message is an input message, otherwise
								// cleared and disabled.
								if (input) {
									fillCombo.setEnabled(true);
									fillCombo.setItems(getComboValues());
								} else {
									fillCombo.setText("");
									fillValue.setText("");
									fillCombo.setEnabled(false);
								}
							}
						}
						if (((MfsMessageFieldAdapter) getElement()).getFill() != null) {
							String fill = ((MfsMessageFieldAdapter) getElement()).getFill();
							if (fill != null && fill.startsWith("X")) {
								fillCombo.setText("X");
								fillValue.setText(fill.substring(2, 4));
							} else if (fill != null && fill.startsWith("C")) {
								fillCombo.setText("C");
								fillValue.setText(String.valueOf(fill.charAt(2)));
							} else if (fill != null) {
								fillCombo.setText(fill);
							}
						}
					} else if (getElement() instanceof MfsDevicePageAdapter) {
						if (((MfsDevicePageAdapter) getElement()).getFill() != null) {
							String fill = ((MfsDevicePageAdapter) getElement()).getFill();
							if (fill.startsWith("X")) {
								fillCombo.setText("X");
								fillValue.setText(fill.substring(2, 4));
							} else if (fill.startsWith("C")) {
								fillCombo.setText("C");
								fillValue.setText(String.valueOf(fill.charAt(2)));
							} else if (fill != null) {
								fillCombo.setText(fill);
							}
						}
					}
					// Called after the widgets are set and still inside the muted window, so
					// anything the superclass does to them fires no commands either.
					super.refresh();
				} finally {
					listener.finishNonUserChange();
					textlistener.finishNonUserChange();
				}
			}
		}

	/**
	 * Returns early for programmatic changes (both helpers are always muted together, so checking
	 * one suffices), for backspace (8) and delete (127), or when no element is selected.
	 */
	public void verifyText(VerifyEvent e) {
		if (listener.isNonUserChange()) {
			return;
		}
		if (listener.isNonUserChange()) {
			return;
		}
		if (e.keyCode == 8 || e.keyCode == 127) {
			return;
		}
		if (getElement() == null) {
			return;
		}
		if (e.getSource() == fillValue) {
			// Hex literals are forced to upper case with a fixed locale, so typed "ab" becomes
			// "AB" whatever the user's locale.
			if (fillCombo.getText().equals("X")) {
				e.text = e.text.toUpperCase(Locale.US);
			} else if (fillCombo.getText().equals("C")) {
				// The C literal is stored between apostrophes, so typing one is blocked to keep
				// the stored form parseable by charAt(2).
				if (e.keyCode == 39) // Apostroph
					{
					e.doit = false;
				}
				e.text = e.text.toUpperCase(Locale.US);
			}
			return;
		}
	}

}
