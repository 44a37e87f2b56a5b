/*
 * Provides a table cell editor for a JavaBean property value: a single-line text field followed by
 * two buttons, laid out by a private layout class. The second button opens a page-data selection
 * dialog, and the first opens a list/map editing dialog; it is shown only when the cell is flagged
 * as a list or map. Both dialogs write their result into the text field, and the editor's value is
 * always read back from that text. Between lookups, the list/map data and its key and value class
 * names are held in fields, so the dialog reopens with the last accepted state.
 */
package com.ibm.etools.jsf.support.dialogs;

import java.text.MessageFormat;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;
import com.ibm.sed.model.Notifier;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Node;

/**
 * Keyboard handling keeps Tab inside the cell: Tab moves from the text to the first button, Tab
 * from either button leaves the cell, and Shift+Tab from either button returns to the text.
 */
public class JSFJavaBeanPropertyValueCellEditor extends DialogCellEditor {
	private Node node;
	private Text text;
	private Button button, button2;
	private Composite parent;
	private boolean m_bIsManagedBeanProperty, m_bIsList, m_bIsMap;
	/**
	 * Last data accepted in the list/map dialog; it is fed back into the dialog on the next
	 * opening and exposed through getData.
	 */
	private Object m_data;
	private String m_keyClass, m_valueClass;
	public JSFJavaBeanPropertyValueCellEditor(Composite parent) {
		// The first button stays hidden by default, because activate shows it only when setList or
		// setMap has set a flag before activation.
		this(parent, true, false, false);
	}
	public JSFJavaBeanPropertyValueCellEditor(Composite parent, boolean bIsManagedBeanProperty, boolean bIsList, boolean bIsMap) {
		super(parent);
		this.parent = parent;
		this.m_bIsManagedBeanProperty = bIsManagedBeanProperty;
		this.m_bIsList = bIsList;
		this.m_bIsMap = bIsMap;
	}
	protected Button createButton(Composite parent) {
		// The first button is kept in a field and also returned, so createControl gets the same
		// instance back; the second button is only reachable through the button2 field.
		button = new Button(parent, SWT.DOWN);
		button.setText(ResourceHandler.getString("UI_PROPPAGE_PARTS_Browse..._3"));
		Image buttonImage = JsfPlugin.getDefault().getImage1("lookup");
		button.setImage(buttonImage);
		button.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_ESCAPE) {
					handleCancelEditor();
					e.doit = false;
				}
				if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
					// to traverse cell editors forward
					Event g = new Event();
					g.detail = e.detail;
					// Notifying the editor composite instead of moving focus lets the surrounding
					// viewer move on to the next cell editor.
					getControl().notifyListeners(SWT.Traverse, g);
					e.doit = false;
				}
				if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
					// back to the text field
					text.setFocus();
					e.doit = false;
				}
			}
		});
		button2 = new Button(parent, SWT.DOWN);
		button2.setText(ResourceHandler.getString("UI_PROPPAGE_PARTS_Browse..._3"));
		Image buttonImage2 = JsfPlugin.getDefault().getImage1("compute");
		button2.setImage(buttonImage2);
		button2.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_ESCAPE) {
					handleCancelEditor();
					e.doit = false;
				}
				if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
					// to traverse cell editors forward
					Event g = new Event();
					g.detail = e.detail;
					getControl().notifyListeners(SWT.Traverse, g);
					e.doit = false;
				}
				if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
					// back to the text field
					text.setFocus();
					e.doit = false;
				}
			}
		});
		return button;
	}
	protected Control createContents(Composite parent) {
		text = new Text(parent, SWT.SINGLE);
		text.setFont(parent.getFont());
		text.setBackground(parent.getBackground());
		text.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_ESCAPE) {
					handleCancelEditor();
					e.doit = false;
				}
				if (e.detail == SWT.TRAVERSE_RETURN) {
					handleApplyEditorValue();
					e.doit = false;
				}
				if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
					// to traverse cell editors forward
					button.setFocus();
					e.doit = false;
				}
				if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
					// to traverse cell editors backward
					Event g = new Event();
					g.detail = e.detail;
					JSFJavaBeanPropertyValueCellEditor.this.getControl().notifyListeners(SWT.Traverse, g);
					e.doit = false;
				}
			}
		});
		return text;
	}
	protected Object doGetValue() {
		// The text field is the single source of the value, so anything a dialog writes into it
		// becomes the editor's value.
		return text.getText();
	}
	protected void doSetFocus() {
		if (text != null) {
			// Selecting all first means typing replaces the old value instead of appending to it.
			text.selectAll();
			text.setFocus();
		}
	}
	public Text getTextControl() {
		return text;
	}
	private void handleApplyEditorValue() {
		this.fireApplyEditorValue();
	}
	private void handleCancelEditor() {
		this.fireCancelEditor();
	}
	protected Object openDialogBox(Control cellEditorWindow) {
		// The value is captured before the dialog opens, but openBeanPropertyDialog returns true
		// even on Cancel, so apply listeners always fire and the current text is returned.
		Object value = getValue();
		boolean success = openBeanPropertyDialog();
		if (success) {
			this.fireApplyEditorValue();	
			value = getValue();
		}
		return value;
	}
	protected void updateContents(Object value) {
		if (text == null)
			return;
		if (value != null) {
			text.setText(value.toString());
		} else {
			text.setText("");
		}
	}
	boolean openBeanPropertyDialog() {
		HTMLCommandTarget t = (HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain();
		// The page data model is taken from the adapter attached to the active HTML editor's
		// document, which is cast to Notifier to look it up.
		PageDataModelAdapter adp = (PageDataModelAdapter) ((Notifier) t.getActiveModel().getDocument()).getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
		String[] nodes = new String[] { "Client Side", "Server Side" };
		SelectPageDataDialog dialog = new SelectPageDataDialog(((Composite) parent).getShell(), adp.getPageDataModel(), nodes);
		int ret = dialog.open();
		if (ret == Window.OK) {
			String refByString = dialog.getReferenceString();
			text.setText(refByString);
		}
		// Returns true whether the user pressed OK or cancelled.
		return true;
	}
	public void setNode(Node node) {
		this.node = node;
	}
	Composite editor;
	protected Control createControl(Composite parent) {
		Font font = parent.getFont();
		Color bg = parent.getBackground();
		// The composite uses the editor's own style bits and copies the parent's font and
		// background, so the cell blends into the table.
		editor = new Composite(parent, getStyle());
		editor.setFont(font);
		editor.setBackground(bg);
		editor.setLayout(new PropertyValueCellLayout(this));
		// The text must exist before the buttons, because updateContents and the layout both read
		// the text field.
		createContents(editor);
		updateContents(doGetValue());
		// create Button with listeners
		button = createButton(editor);
		button.setFont(font);
		button.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.character == '\u001b') { // Escape character
					handleCancelEditor();
				}
			}
		});
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The first button routes to the list/map dialog, while the second button below
				// uses the page-data dialog.
				Object newValue = openDialogBox0(editor);
				if (newValue != null) {
					// A non-null result is validated; a valid value marks the editor dirty and is
					// stored through doSetValue, which refreshes the text.
					boolean newValidState = isCorrect(newValue);
					if (newValidState) {
						markDirty();
						doSetValue(newValue);
					} else {
						// try to insert the current value into the error
						// message.
						setErrorMessage(MessageFormat.format(getErrorMessage(), new Object[] { newValue.toString() }));
					}
					// Apply listeners were already notified inside the dialog call, so they are
					// notified a second time here.
					fireApplyEditorValue();
				}
			}
		});
		button2.setFont(font);
		button2.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.character == '\u001b') { // Escape character
					handleCancelEditor();
				}
			}
		});
		button2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				Object newValue = openDialogBox(editor);
				if (newValue != null) {
					boolean newValidState = isCorrect(newValue);
					if (newValidState) {
						markDirty();
						doSetValue(newValue);
					} else {
						// try to insert the current value into the error
						// message.
						setErrorMessage(MessageFormat.format(getErrorMessage(), new Object[] { newValue.toString() }));
					}
					fireApplyEditorValue();
				}
			}
		});
		// The editor starts out valid, so an unchanged value can be applied without any
		// validation.
		setValueValid(true);
		return editor;
	}
	public void activate() {
		// This must run before super.activate so the button's visibility is settled when the cell
		// appears.
		button.setVisible(m_bIsList || m_bIsMap);
		super.activate();
	}
	/**
	 * Opens the list/map lookup dialog and returns the new value of the cell
	 * editor.
	 * 
	 * @param cellEditorWindow
	 *            the window to use for parenting the dialog
	 * @return the new value of the cell editor
	 */
	final Object openDialogBox0(Control cellEditorWindow) {
		// Same flow as openDialogBox: openLookupDialog always returns true, so apply fires and the
		// text, changed or not, is returned.
		Object value = getValue();
		boolean success = openLookupDialog();
		if (success) {
			this.fireApplyEditorValue();
			value = getValue();
		}
		return value;
	}
	boolean openLookupDialog() {
		// The map flag selects the dialog's key/value mode; otherwise the dialog works as a plain
		// list.
		JSFJavaBeanMapListDialog dialog = new JSFJavaBeanMapListDialog(((Composite) parent).getShell(), m_bIsMap);
		dialog.setKeyClass(m_keyClass);
		dialog.setValueClass(m_valueClass);
		dialog.setData(m_data);
		int ret = dialog.open();
		if (ret == Window.OK) {
			String refByString = dialog.getValue();
			// On OK, the data and class names are copied back so the next opening starts from
			// them; on Cancel, every field stays unchanged.
			m_data = dialog.getData();
			m_keyClass = dialog.getKeyClass();
			m_valueClass = dialog.getValueClass();
			text.setText(refByString);
		}
		return true;
	}
	/**
	 * Positions the text and the two buttons in one row across the full height of the cell.
	 */
	private static class PropertyValueCellLayout extends Layout {
		private final JSFJavaBeanPropertyValueCellEditor owner;
		private PropertyValueCellLayout(JSFJavaBeanPropertyValueCellEditor owner) {
			this.owner = owner;
		}
		public void layout(Composite editor, boolean force) {
			Rectangle bounds = editor.getClientArea();
			// Both button sizes are measured even when the first button is hidden, so its space is
			// still reserved.
			Point buttonSize = owner.button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			Point buttonSize2 = owner.button2.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			if (owner.text != null)
				owner.text.setBounds(0, 0, bounds.width - buttonSize.x - buttonSize2.x, bounds.height); // text
																							// fills
																							// the area
																							// left of
																							// the buttons
			owner.button.setBounds(bounds.width - buttonSize.x - buttonSize2.x, 0, buttonSize.x, bounds.height);
			owner.button2.setBounds(bounds.width - buttonSize2.x, 0, buttonSize2.x, bounds.height);
		}
		public Point computeSize(Composite editor, int wHint, int hHint, boolean force) {
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
				return new Point(wHint, hHint);
			Point contentsSize;
			Point buttonSize;
			contentsSize = owner.text.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			buttonSize = owner.button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			//width of both buttons, height of the higher of text and first button
			Point buttonSize2 = owner.button2.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			// Example: buttons 30 and 40 wide, text 18 high and the first button 24 high give a
			// size of 70 by 24, because the text width is not included.
			return new Point(buttonSize.x + buttonSize2.x, Math.max(contentsSize.y, buttonSize.y));
		}
	}
	public void setList(boolean isList) {
		// Takes effect at the next activate, where it decides whether the lookup button is shown.
		m_bIsList = isList;
	}
	public void setMap(boolean isMap) {
		m_bIsMap = isMap;
	}
	public Object getData() {
		return m_data;
	}
	public String getKeyClass() {
		return m_keyClass;
	}
	public String getValueClass() {
		return m_valueClass;
	}
	public void setData(Object data) {
		// Seeds the data that the next list/map dialog will edit.
		m_data = data;
	}
	public void setKeyClass(String value) {
		m_keyClass = value;
	}
	public void setValueClass(String value) {
		m_valueClass = value;

	}
}
