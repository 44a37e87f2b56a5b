/*
 * Combines a single-line text field with two browse buttons into one editor cell for an attribute
 * page. The first button takes its value from the page's openDialogBox, and the second from the
 * page-data selection dialog. Either result is written into the field and committed through
 * applyEditorValue. A private layout lines both buttons up on the right edge and gives the field
 * the remaining width. Traverse and focus listeners added to the composite are spread over all
 * three children through shared internal listeners, which keep arrow moves and focus changes
 * inside the editor and forward the rest to one stored parent listener.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;

/**
 * A Text widget with two adjacent browse buttons.
 */

public class BindBrowseWidget2 extends Composite 
{
	Text text;
	private Button button;
	private Button button2;
	AllAttributesPage allPage = null;
	private IPageDataModel model = null;
	
	/**
	 * The page must be stored before the dialogs can open, since both button handlers call it at
	 * click time. The layout is set before the children exist but only runs once they do.
	 */
	public BindBrowseWidget2(AllAttributesPage allPage, Composite parent, int style) 
	{
		super(parent, style);
		this.allPage = allPage;
		setFont(parent.getFont());
	    setBackground(parent.getBackground());
		setLayout(new DialogCellLayout());
		
		createContents(this);
		createButton(this);
		button.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent event) {
				if (event.character == SWT.ESC) {
				}
			}
		});
		button.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		      	// Null from the dialog means no value, so the field and model are left as they
		      	// are.
		      	String dlgVal = BindBrowseWidget2.this.allPage.openDialogBox();
		      	if (dlgVal != null) {
					text.setText(dlgVal);
					
					// commit the change to the model
					fireApplyEditorValue();
				}
		      }
		    });
		    
		button2.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent event) {
				if (event.character == SWT.ESC) {
				}
			}
		});
		button2.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		      	// Same commit path as the first button; only the dialog that supplies the value
		      	// differs.
		      	String dlgVal = BindBrowseWidget2.this.allPage.openSelectPageDataDialog(getParent().getShell());
		      	if (dlgVal != null) {
					text.setText(dlgVal);
					
					// commit the change to the model
					fireApplyEditorValue();
				}
		      }
		    });

			addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent disposeevent) {
				}
			});

	}
	
	public void setModel(IPageDataModel aModel) {
		model = aModel;
	}
	
	public void setText(String str) {
		text.setText(str);
	}
	public String getText() {
		return text.getText();
	}
	
	/**
	 * Both buttons get the same label and differ only in their image keys. They are created in
	 * this order, and the layout and traversal order follow it: first button, then second.
	 */
	protected void createButton(Composite parent) {
			button = new Button(parent, 1024);
			button.setText(ResourceHandler.getString("UI_PROPPAGE_PARTS_Browse..._3")); //$NON-NLS-1$
			Image im = JsfPlugin.getDefault().getImage1("lookup");
			button.setImage(im);
		button2= new Button(parent, 1024);
		button2.setText(ResourceHandler.getString("UI_PROPPAGE_PARTS_Browse..._3")); //$NON-NLS-1$
		Image im2 = JsfPlugin.getDefault().getImage1("compute");
		button2.setImage(im2);
	}
	
	/**
	 * Unlike the single-button editor, no modify listener is added here. In this class, typed text
	 * reaches the page only through Return or a dialog choice.
	 */
	protected void createContents(Composite parent) 
	{
			text = new Text(parent, SWT.SINGLE);
			
			text.setFont(parent.getFont());
		    text.setBackground(parent.getBackground());
	}
	void widgetDisposed(DisposeEvent disposeEvent) {
		text.dispose();
		button.dispose();
		button2.dispose();
	}
	
	/**
	 * Places the second button flush right, the first button just left of it, and the field in the
	 * rest. For example, a 200-pixel cell with buttons 60 and 50 wide gives the field x 0 to 90,
	 * the first button x 90 to 150 and the second x 150 to 200.
	 */
	private class DialogCellLayout extends Layout {
        public void layout(Composite editor, boolean force) {
            Rectangle bounds= editor.getClientArea();
            Point size= button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
            Point size2= button2.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
            if (text != null)
                text.setBounds(0, 0, bounds.width - size.x - size2.x, bounds.height);
            button.setBounds(bounds.width - size.x - size2.x, 0, size.x, bounds.height);
            button2.setBounds(bounds.width - size2.x, 0, size2.x, bounds.height);
        }

        /**
         * Explicit hints are returned unchanged. Otherwise the width is the sum of both buttons'
         * preferred widths, e.g. 60 + 50 = 110, and the height is the taller of the field and the
         * first button.
         */
        public Point computeSize(Composite editor, int wHint, int hHint, boolean force) {
            if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
                return new Point(wHint, hHint);
            Point contentsSize= text.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
            Point buttonSize= button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
            Point buttonSize2= button2.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
            // Just return the buttons width as the editor is unlikely to need more space.
            int height= Math.max(contentsSize.y, buttonSize.y);
            return new Point(buttonSize.x + buttonSize2.x, height);
        }
	}

	
	/**
	 * Commits the field text with the flag false, where the single-button editor passes true.
	 */
	public void fireApplyEditorValue() {
		allPage.applyEditorValue(text.getText(), false);
	}
	
	TraverseListener m_parentTraverseListener = null;
	/**
	 * One parent listener is stored; a repeat call replaces it and adds the shared listener to all
	 * three children again.
	 */
	public void addTraverseListener(TraverseListener listener) {

		m_parentTraverseListener = listener;

		text.addTraverseListener(traverseListener);
		button.addTraverseListener(traverseListener);
		button2.addTraverseListener(traverseListener);

	}
	/**
	 * Drops the stored parent listener regardless of the argument.
	 */
	public void removeTraverseListener(TraverseListener listener) {
		m_parentTraverseListener = null;
		text.removeTraverseListener(traverseListener);
		button.removeTraverseListener(traverseListener);
		button2.removeTraverseListener(traverseListener);

	}
	private TraverseListener traverseListener = new TraverseListener() {
		public void keyTraversed(TraverseEvent e) {
			handleKeyTraversed(e);
		}
	};

	/**
	 * Arrow-next walks from the field to the first button to the second, and arrow-previous walks
	 * back. Each of these moves stops without reaching the parent. Arrow-next on the second button
	 * and arrow-previous on the field match none of the moves, so they are forwarded like other
	 * traversals. Escape is cancelled, and Return commits and is cancelled, but both are still
	 * forwarded with the composite set as the source.
	 */
	private void handleKeyTraversed(TraverseEvent e) {
		if (e.detail == SWT.TRAVERSE_ESCAPE) {
			e.doit = false;
		} else if (e.detail == SWT.TRAVERSE_RETURN) {
			fireApplyEditorValue();
			e.doit = false;
		} else if (e.detail  == SWT.TRAVERSE_ARROW_NEXT && e.widget == text) {
			button.setFocus();
			return;
		} else if (e.detail  == SWT.TRAVERSE_ARROW_NEXT && e.widget == button) {
			button2.setFocus();
			return;
		} else if (e.detail  == SWT.TRAVERSE_ARROW_PREVIOUS && e.widget == button2) {
			button.setFocus();
			return;
		} else if (e.detail  == SWT.TRAVERSE_ARROW_PREVIOUS && e.widget == button) {
			text.setFocus();
			return;
		}
		if (m_parentTraverseListener != null) {
			e.widget = this;
			m_parentTraverseListener.keyTraversed(e);
		}
	}
	/**
	 * Focusing the editor always puts the cursor in the field.
	 */
	public boolean setFocus() {
		return text.setFocus();
	}
	public void addFocusListener(FocusListener listener) {
		m_parentFocusListener = listener;
		text.addFocusListener(focusListener);
		button.addFocusListener(focusListener);
		button2.addFocusListener(focusListener);
	}
	public void removeFocusListener(FocusListener listener) {
		m_parentFocusListener = null;
		text.removeFocusListener(focusListener);
		button.removeFocusListener(focusListener);
		button2.removeFocusListener(focusListener);
	}
	private FocusListener focusListener = new FocusListener(){

		public void focusLost(FocusEvent e) {
			handleFocusLost(e);
		}

		public void focusGained(FocusEvent e) {
		}

	};

	FocusListener m_parentFocusListener = null;
	/**
	 * The field losing focus to either button is kept inside the editor, and focus losses on
	 * either button are never forwarded. Only the field losing focus elsewhere reaches the parent
	 * listener, which addFocusListener stores when it attaches this handler.
	 */
	private void handleFocusLost(FocusEvent e) {
		if(e.widget == text && (button.isFocusControl() || button2.isFocusControl())) {
			return;
		}
		if(e.widget == button) {
			return;
		}
		if(e.widget == button2) {
			return;
		}
		m_parentFocusListener.focusLost(e);
	}

}
