/*
 * Provides a JFace cell editor made of a single-line text field with a push button on its right
 * that opens a dialog supplied by a subclass. createControl builds a composite holding a label,
 * the text and the button, laid out by the inner layout, and wires the button to openDialogBox; a
 * non-null dialog result is written into the text and applied at once. Values pass through the
 * text: doSetValue writes a string into it and doGetValue reads it back. Tab, Escape and focus
 * handling on both widgets keep editing alive while focus moves between them or into the dialog,
 * and report focus lost only once it has left all of them.
 */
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

public abstract class TextButtonCellEditor extends CellEditor {
	
	/**
	 * Gives the button its preferred width and the full client height, and gives the text the
	 * remaining width to its left.
	 */
	private class TextButtonCellLayout extends Layout {
    protected void layout(Composite editor, boolean force) {
      Rectangle bounds = editor.getClientArea();	
			// For a 200x20 client area and a button preferred 24 wide, the text gets x 0 to 176
			// and the button x=176 with width 24, both 20 high.
			Point size = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			text.setBounds(0, 0, bounds.width - size.x, bounds.height);
			button.setBounds(bounds.width - size.x, 0, size.x, bounds.height);
		}
    protected Point computeSize(Composite editor, int wHint, int hHint, boolean force) {
      // When both hints are given they are returned as they are; otherwise the widths are summed
      // and the taller height is used, so text 100x18 and button 24x22 give 124x22.
      if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) return new Point(wHint, hHint);
			Point textSize = text.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			Point buttonSize = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			Point result = new Point((textSize.x + buttonSize.x), Math.max(textSize.y, buttonSize.y));
			
			return result;
    }
	};
	
	private Label label;
	
	private Text text;
	
	private Button button;
	
  /**
   * True only while openDialogBox runs, so focus checks made while the dialog is up do not end
   * editing.
   */
  private boolean isDialogOpening;
	
	public TextButtonCellEditor(Composite parent) {
		super(parent, SWT.NONE);
	}

  /**
   * Shows the dialog for the button and returns the chosen value, or null to leave the editor
   * unchanged.
   */
  protected abstract Object openDialogBox(Shell shell);	

  /**
   * Stores the button in the field that the layout and focus checks read; without an image the
   * button shows the text, and with one the text becomes its tooltip and accessible name.
   */
  protected Button createButton(Composite parent) {
    button = new Button(parent, SWT.PUSH);
    
    String buttonText = getButtonText();
    Image image = getButtonImage();
    if (image == null) {
      button.setText(buttonText);
    }
    else {
      WidgetUtil.addAccessibleListener(button, buttonText);
      button.setToolTipText(buttonText);
      button.setImage(image);
			// The image from getButtonImage is disposed together with the button, so it must be
			// one this editor may own and not a shared image.
			button.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
          if (e.widget instanceof Button) {
            Image img = ((Button)e.widget).getImage();
						if (img != null && !img.isDisposed()) img.dispose();
					}
				}
			});
    }
    
    button.addTraverseListener(new TraverseListener() {
      public void keyTraversed(TraverseEvent e) {
        // Escape cancels the edit, and doit=false stops SWT's default traversal.
        if (e.detail == SWT.TRAVERSE_ESCAPE) {
          handleCancelEditor();
          e.doit = false;
        }
        if (e.detail == SWT.TRAVERSE_RETURN) {
        }
        // Tab forward leaves the editor: a Traverse event is forwarded to the composite from
        // getControl so listeners on the editor control can move on.
        if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
          Event event = new Event();
          event.detail = e.detail;
          getControl().notifyListeners(SWT.Traverse, event);
          e.doit = false;
        }
        // Shift+Tab goes back into the text instead of leaving the editor.
        if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
          text.setFocus();
          e.doit = false;
        }
      }
    });
    button.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        internalFocusLost(e);
      }
    });
    return button;
  }
  
  /**
   * Creates the text field with the cell's font and background; Return applies, Escape cancels,
   * Tab moves to the button and Shift+Tab is forwarded to the editor control to leave it.
   */
  protected Control createContents(Composite cell) {
    
    text = new Text(cell, SWT.SINGLE);
    text.setFont(cell.getFont());
    text.setBackground(cell.getBackground());
    text.addTraverseListener(new TraverseListener() {
      public void keyTraversed(TraverseEvent e) {
        if (e.detail == SWT.TRAVERSE_ESCAPE) {
          handleCancelEditor();
          e.doit = false;
        }
        // Return applies the current text as the value.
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
      public void focusLost(FocusEvent e) {
        internalFocusLost(e);
      }
    });
    
    return text;
  }

  /**
   * Order matters: createContents and createButton fill the text and button fields that the layout
   * and the selection listener read.
   */
  protected Control createControl(final Composite parent) {
    Font font = parent.getFont();
    Color bg = parent.getBackground();
    final Composite editor = new Composite(parent, getStyle());
    editor.setFont(font);
    editor.setBackground(bg);
    editor.setLayout(new TextButtonCellLayout());
    createLabel(editor); // Label for accessibility
    createContents(editor);
    createButton(editor);
    
    button.setFont(font);
    button.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        // The flag brackets the dialog call so that focus moving into the dialog does not
        // deactivate the editor.
        isDialogOpening = true;
        Object value = openDialogBox(editor.getShell());
        isDialogOpening = false;
        // A null result leaves the text as it was; otherwise the value is stored through its
        // toString and applied at once.
        if (value != null) {
					markDirty();
          doSetValue(value);          
          handleApplyEditorValue();
        }
      }
    });
    // Starts with an empty text.
    doSetValue(null);
    return editor;
  }
  
  /**
   * Creates the label.
   * 
   * @param parent the parenting editor
   */
  protected Label createLabel(Composite parent) {
    label = new Label(parent, SWT.NONE);
    label.setText(""); //$NON-NLS-1$
    return label;
  }
  
  public void dispose() {
    // The superclass disposes the editor composite and with it these children, so each is checked
    // before disposing and the fields are cleared.
    super.dispose();
		if (label != null && !label.isDisposed()) {
			label.dispose();
			label = null;
		}
    if (text != null && !text.isDisposed()) {
      text.dispose();
      text = null;
    }
		if (button != null && !button.isDisposed()) {
			button.dispose();
			button = null;
		}
  }

  protected abstract String getButtonText();
  protected abstract Image getButtonImage();
  
  /**
   * The <code>Text</code> Dialog peforms <code>text.getText(<code>
   * on the control.
   * 
   * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
   */
  protected Object doGetValue() {
    // Always a String, even after a dialog returned another type, because doSetValue stores its
    // toString.
    return text.getText();
  }

  /**
   * The <code>Text</code> Dialog peforms <code>text.setFocus()</code> and 
   * <code>text.selectAll()</code> on the control.
   * 
   * @see org.eclipse.jface.viewers.CellEditor#doSetFocus()
   */
  protected void doSetFocus() {
    // Guarded because the text field is null before the control is created and after dispose.
    if (text != null) {
      text.selectAll();
      text.setFocus();
    }
  }
  
  /**
   * The <code>Text</code> Dialog peforms <code>text.setText(<code>
   *  on the control.
	 * 
	 * @see org.eclipse.jface.viewers.CellEditor#doSetValue(java.lang.Object)
   */
  protected void doSetValue(Object value) {
    // null shows as an empty string, and any other value as its toString.
    if (text != null) {
      if (value != null)
        text.setText(value.toString());
      else
        text.setText(""); //$NON-NLS-1$
    }
  }
  
  /**
   * Applies the currently selected value and deactiavates the cell editor
   */
	private void handleApplyEditorValue() {
		fireApplyEditorValue();
	}
	
	private void handleCancelEditor() {
		fireCancelEditor();
	}
	
  /**
   * Process a focus lost event that occurred in this editor.
   * Once the event has been handled, this method reports focus lost
   * if neither the text nor the button has focus and no dialog is opening.
   * @param e the focus event
   */
  private void internalFocusLost(final FocusEvent e) {
  	// The check runs later on the UI thread, once focus has reached its new owner; tabbing from
  	// text to button thus finds the button focused and keeps editing, and a disposed widget
  	// reports nothing.
  	e.display.asyncExec(new Runnable() {
      public void run() {
        if (!e.widget.isDisposed()
        &&  !text.isFocusControl()
        &&  !button.isFocusControl()
        &&  !isDialogOpening) {
          focusLost();
        }
      }
    });
  }
  
  public void setAccessibleName(String name) {
    // Needs createControl to have run, since the label field is null before it.
    label.setText(name);
  }
	
}
