/*
 * Combines a single-line text field and one browse button into a single editor cell for an
 * attribute page. Typing in the field asks the owning AllAttributesPage to validate the text
 * against the active attribute. Picking a value in the button's page-data dialog writes it into
 * the field and commits it through applyEditorValue. Traverse and focus listeners added to the
 * composite are not attached to it directly: shared internal listeners on both children filter the
 * events and then pass them on. As a result the parent sees one control, and each add call
 * replaces the single stored parent listener.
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
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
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
 * A Text widget with an adjacent Browse.... button.
 */

public class BindBrowseWidget extends Composite 
{
	Text text;
	private Button button;
	AllAttributesPage allPage = null;
	private IPageDataModel model = null;
	
	/**
	 * The page is stored before createContents runs because the field's modify listener calls it
	 * on every edit. The layout is set first but only runs later, once both children exist.
	 */
	public BindBrowseWidget(AllAttributesPage allPage, Composite parent, int style) 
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
		      	// A null result leaves both the field and the model unchanged; only a returned
		      	// string is shown and committed.
		      	String dlgVal = BindBrowseWidget.this.allPage.openSelectPageDataDialog(getParent().getShell());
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
	
	protected void createButton(Composite parent) {
			button = new Button(parent, 1024);
			button.setText(ResourceHandler.getString("UI_PROPPAGE_PARTS_Browse..._3")); //$NON-NLS-1$
			Image im = JsfPlugin.getDefault().getImage1("compute");
			button.setImage(im);
	}
	
	protected void createContents(Composite parent) 
	{
			text = new Text(parent, SWT.SINGLE);
			
			text.setFont(parent.getFont());
		    text.setBackground(parent.getBackground());
			
	      // Validation runs on each keystroke and also when setText or the browse button changes
	      // the text, because SWT fires modify events for changes made in code too.
	      text.addModifyListener(new ModifyListener(){
	      public void modifyText(ModifyEvent e) {
	      	Text t = (Text)e.widget;
	      	allPage.validateAttrValue(allPage.getActiveAttrName(), t.getText());
	      }
	    });
	}
	void widgetDisposed(DisposeEvent disposeEvent) {
		text.dispose();
		button.dispose();
	}
	
	/**
	 * Pins the button to the right edge at its preferred width and gives the field the rest, both
	 * at full client height. For example, a 200-pixel cell with a 60-pixel button puts the field
	 * at x 0 to 140 and the button at x 140 to 200.
	 */
	private class DialogCellLayout extends Layout {
        public void layout(Composite editor, boolean force) {
            Rectangle bounds= editor.getClientArea();
            Point size= button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
            if (text != null)
                text.setBounds(0, 0, bounds.width - size.x, bounds.height);
            button.setBounds(bounds.width - size.x, 0, size.x, bounds.height);
        }

        /**
         * Explicit width and height hints are returned as given. Otherwise the height is the
         * taller of field and button, e.g. 21 and 25 give 25.
         */
        public Point computeSize(Composite editor, int wHint, int hHint, boolean force) {
            if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
                return new Point(wHint, hHint);
            Point contentsSize= text.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
            Point buttonSize= button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
            // Just return the buttons width as the editor is unlikely to need more space.
            int height= Math.max(contentsSize.y, buttonSize.y);
            return new Point(buttonSize.x, height);
        }
	}

	
	/**
	 * Sends the current field text to the page with the flag true, where the two-button editor
	 * passes false.
	 */
	public void fireApplyEditorValue() {
		allPage.applyEditorValue(text.getText(), true);
	}
	
	TraverseListener m_parentTraverseListener = null;
	/**
	 * Only one parent listener is kept, so a second call replaces the first and adds the shared
	 * internal listener to the children again.
	 */
	public void addTraverseListener(TraverseListener listener) {

		m_parentTraverseListener = listener;

		text.addTraverseListener(traverseListener);
		button.addTraverseListener(traverseListener);

	}
	/**
	 * Clears the stored parent listener whatever argument is passed.
	 */
	public void removeTraverseListener(TraverseListener listener) {
		m_parentTraverseListener = null;
		text.removeTraverseListener(traverseListener);
		button.removeTraverseListener(traverseListener);

	}
	private TraverseListener traverseListener = new TraverseListener() {
		public void keyTraversed(TraverseEvent e) {
			handleKeyTraversed(e);
		}
	};

	/**
	 * Escape is cancelled, and Return commits the text and cancels the traversal. Both are then
	 * still forwarded, as is any other traversal, with the composite set as the source so the
	 * parent sees the editor and not its children. The two arrow moves between field and button
	 * change focus and stop there.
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
	 * Focus always goes to the field, so focusing the editor starts text entry.
	 */
	public boolean setFocus() {
		return text.setFocus();
	}
	public void addFocusListener(FocusListener listener) {
		m_parentFocusListener = listener;
		text.addFocusListener(focusListener);
		button.addFocusListener(focusListener);
	}
	public void removeFocusListener(FocusListener listener) {
		m_parentFocusListener = null;
		text.removeFocusListener(focusListener);
		button.removeFocusListener(focusListener);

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
	 * Focus moving from the field to the button stays inside the editor and is not reported, and
	 * losses on the button are never forwarded. The internal listener is only attached by
	 * addFocusListener, which stores the parent listener at the same time.
	 */
	private void handleFocusLost(FocusEvent e) {
		if(e.widget == text && button.isFocusControl()) {
			return;
		}
		if(e.widget == button) {
			return;
		}
		m_parentFocusListener.focusLost(e);
	}

}
