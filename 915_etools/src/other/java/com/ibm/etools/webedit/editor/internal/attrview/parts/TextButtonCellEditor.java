package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.utils.WidgetUtil;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A text-button table cell editor comprise of a text field and a
 * button. A selection event occurs when the button is pressed.
 *
 */
public abstract class TextButtonCellEditor extends CellEditor {

	/**
	 * Never given text here; only setAccessibleName fills it. It is a child of the editor
	 * composite, but TextButtonCellLayout never positions it.
	 */
	private Label label;

	/**
	 * The text control; initially <code>null</code>.
	 */
	private Text text;

	/**
	 * The button control; initially <code>null</code>.
	 */
	private Button button;

	/**
	 * True only while openDialogBox runs, so a focus loss caused by the dialog taking focus does
	 * not end editing.
	 */
	private boolean isDialogOpening = false;

	/**
	 * The layout of the text+button widget: the text fills the space
	 * left of the button.
	 */
	private class TextButtonCellLayout extends Layout {
		protected void layout(Composite editor, boolean force) {
			Rectangle bounds = editor.getClientArea();
			// The button keeps its preferred width and the text gets the rest; if the cell is
			// narrower than the button, the text width goes negative.
			Point size = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			text.setBounds(0, 0, bounds.width - size.x, bounds.height);
			button.setBounds(bounds.width - size.x, 0, size.x, bounds.height);
		}
		
		protected Point computeSize(Composite editor, int wHint, int hHint, boolean force) {
			// Both hints given: honour them as is. Otherwise the size is text width plus button
			// width, by the taller of the two heights.
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
				return new Point(wHint, hHint);
			Point contents = text.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			Point buttonSize = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			Point result = new Point(contents.x + buttonSize.x, Math.max(contents.y, buttonSize.y));
			return result;
		}
	}

	/**
	 * Creates a new text-button cell editor parented under the given control.
	 *
	 * @see org.eclipse.jface.viewers.CellEditor#create
	 */
	public TextButtonCellEditor(Composite parent) {
		// Style 0 goes to CellEditor, which builds the control through createControl during
		// construction, so text and button already exist once the constructor returns.
		super(parent, 0);
	}


	/**
	 * Opens the dialog box and returns the selected value, or <code>null</code>
	 * if the dialog was canceled.  This framework method
	 * must be implemented by concrete subclasses.
	 * It is called when the button cell editor's button is pressed.
	 *
	 * @param cellEditorWindow the parent control cell editor's window
	 * @return the selected value, or <code>null</code> if the dialog
	 *   was canceled
	 */
	protected abstract Object openDialogBox(Shell cellEditorWindow);
/**
	 * Creates the button for invoking the dialog box to edit the
	 * value of this cell editor.
	 * Override to provide a different button.
	 *
	 * @param parent the parent control
	 * @return the new button control
	 */
	protected Button createButton(Composite parent) {
		// Assigned to the field before anything else, because the layout and the traverse
		// listeners read the button field, not the return value.
		button = new Button(parent, SWT.PUSH);
		String buttonText = getButtonText();
		Image image = getButtonImage();
		if (image==null) {
			button.setText(buttonText);
		} else {
			// With an image the button shows no text, so the text is given as accessible name and
			// tooltip instead.
			WidgetUtil.addAccessibleListener(button, buttonText);
			button.setToolTipText(buttonText);
			button.setImage(image);
			// The image from getButtonImage is disposed together with the button, so subclasses
			// must return a new image on each call and never a shared one.
			button.addDisposeListener(new DisposeListener(){
				/**
				 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(DisposeEvent event)
				 */
				public void widgetDisposed(DisposeEvent e) {
					if( e.widget instanceof Button ) {
						Image img = ((Button)e.widget).getImage();
						if( img!=null && !img.isDisposed() ) {
							img.dispose();
						}
					}
				}
			});
		}
		button.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				// The checks are not exclusive branches, but one event carries one detail, so at
				// most one of them takes effect.
				if (e.detail == SWT.TRAVERSE_ESCAPE) {
					handleCancelEditor();
					e.doit = false;
				}
				int detail = e.detail;
				// TAB from the button leaves the editor: the traverse is sent again from the
				// editor composite. Shift-TAB goes back to the text.
				if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
					Event event = new Event();
					event.detail = e.detail;
					getControl().notifyListeners(SWT.Traverse, event);
					e.doit = false;
				}
				if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
					text.setFocus();
					e.doit = false;
				}
			}
		});
		
		button.addFocusListener(new FocusAdapter() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.FocusListener#focusLost(FocusEvent e)
			 */
			public void focusLost(FocusEvent e) {
				internalFocusLost(e);
			}
		});
		return button;
	}

	/**
	 * Creates the inner text control of this cell editor.
	 * <p>
	 * ESC cancels and RETURN applies the editor value. TAB moves the
	 * focus to the button, and shift-TAB is passed on to the editor control.
	 * </p>
	 *
	 * @param cell the parent control
	 * @return the inner control
	 */
	protected Control createContents(Composite cell) {
		// Assigned to the field because the layout, the value methods and the focus checks all use
		// it.
		text = new Text(cell, SWT.SINGLE);
		text.setFont(cell.getFont());
		text.setBackground(cell.getBackground());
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
					button.setFocus();
					e.doit = false;
				}
				if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
					Event event = new Event();
					event.detail = e.detail;
					getControl().notifyListeners(SWT.Traverse, event);
					e.doit = false;
				}
			}
		});
		text.addFocusListener(new FocusAdapter() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.FocusListener#focusLost(FocusEvent e)
			 */
			public void focusLost(FocusEvent e) {
				internalFocusLost(e);
			}
		});
		return text;
	}


	/**
	 * @see org.eclipse.jface.viewers.CellEditor#createControl
	 */
	protected Control createControl(Composite parent) {
		Font font = parent.getFont();
		Color bg = parent.getBackground();

		// editor is final because the selection listener below uses it to find the dialog's parent
		// shell.
		final Composite editor = new Composite(parent, getStyle());
		editor.setFont(font);
		editor.setBackground(bg);
		editor.setLayout(new TextButtonCellLayout());

		// Order matters: the button listeners refer to text, and the layout needs both text and
		// button.
		createLabel( editor );
		createContents(editor);
		createButton(editor);
		
		button.setFont(font);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				isDialogOpening = true;
				// The flag is reset only on normal return; if openDialogBox throws it stays true
				// and focus loss never closes the editor again.
				Object newValue = openDialogBox(editor.getShell());
				isDialogOpening = false;
				// A null result means the dialog was cancelled, and the value stays unchanged.
				if (newValue != null) {
					markDirty();
					doSetValue(newValue);
					handleApplyEditorValue();
				}
			}
		});
		// Starts the text field empty.
		doSetValue(null);
		return editor;
	}
	
	protected Label createLabel(Composite parent) {
		label = new Label(parent, SWT.NONE );
		label.setText("");
		return label;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.CellEditor#dispose()
	 */
	public void dispose() {
		// The children are disposed after super.dispose and the fields set to null, so a second
		// dispose does nothing.
		super.dispose();
		if( label!=null && !label.isDisposed() ) {
			label.dispose();
			label=null;
		}
		if( text!=null && !text.isDisposed() ) {
			text.dispose();
			text=null;
		}
		if( button!=null && !button.isDisposed() ) {
			button.dispose();
			button=null;
		}
	}

	/**
	 * Returns the text for the button.
	 *
	 * @return the text for the button
	 */
	protected abstract String getButtonText();
	protected abstract Image getButtonImage();
	/**
	 * @see CellEditor#doGetValue
	 */
	protected Object doGetValue() {
		// Always returns the text as a String, whatever type was given to doSetValue.
		return text.getText();
	}


	/**
	 * @see CellEditor#doSetFocus
	 */
	protected void doSetFocus() {
		if (text != null) {
			text.selectAll();
			text.setFocus();
		}
	}


	/**
	 * @see CellEditor#doSetValue
	 */
	protected void doSetValue(Object value) {
		// null clears the field; any other value is shown through toString.
		if (text != null)
			if( value!=null ) text.setText(value.toString());
			else text.setText("");
	}

	/**
	 * Reports the current value via <code>fireApplyEditorValue</code>.
	 *
	 * @see #fireApplyEditorValue
	 */
	private void handleApplyEditorValue() {
		fireApplyEditorValue();
	}

	private void handleCancelEditor() {
		fireCancelEditor();
	}
	
	private void internalFocusLost(final FocusEvent e) {
		// Runs later because during focusLost the new focus control is not yet set; moving focus
		// between text and button must not end editing.
		e.display.asyncExec( new Runnable(){
			public void run() {
				if( !e.widget.isDisposed() &&
					!text.isFocusControl() &&
					!button.isFocusControl() &&
					!isDialogOpening ) {
					focusLost();
				}
			}
		});
	}

	public void setAccessibleName(String name) {
		// Fails if called before the label exists or after dispose.
		label.setText(name);
	}
}
