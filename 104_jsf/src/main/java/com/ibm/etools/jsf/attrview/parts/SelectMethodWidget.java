/*
 * A composite cell editor that holds a text field for a JSF method binding and a flat image button
 * beside it. The button opens SelectFacesActionDialog for the current project and the page's
 * managed bean. The dialog is filtered by the return type, parameters and exceptions given earlier
 * through the setters. The chosen action is written into the text as "#{...}" and sent at once to
 * the owning part's applyEditorValue. Key-traverse and focus events from both children pass
 * through private listeners. Each is either handled inside the widget (Escape, Return, arrows
 * between the children) or forwarded to one stored parent listener with the composite as its
 * source. DialogCellLayout places the text on the left and the button on the right.
 */
package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.support.JsfAccessibleAdapter;
import com.ibm.etools.jsf.support.dialogs.SelectFacesActionDialog;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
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
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class SelectMethodWidget extends Composite {
	private Button button;
	private Text text;
	private String methodReturn;
	private String methodParams;
	private String methodExceptions;
	/**
	 * The part that receives applied values; createContents reads its active attribute name for
	 * accessibility.
	 */
	private JsfAllTableTreeEditorPart allPart = null;
	
	public SelectMethodWidget(final JsfAllTableTreeEditorPart part, Composite parent, int style) {
		super(parent, style);
		// Assigned before createContents, which calls allPart.getActiveAttrName().
		allPart=part;
		this.setFont(parent.getFont());
		setBackground(parent.getBackground());
		
		setLayout(new DialogCellLayout());
		createContents(this);
		createButton(this);		
		button.addKeyListener(new KeyAdapter() { 
			public void keyReleased(KeyEvent e) {
				char ch = e.character;
		 	}
		});
		button.addSelectionListener(new SelectionAdapter() { 
			public void widgetSelected(SelectionEvent event) {
				// Stays null when there is no edit domain, and the dialog then gets no page bean
				// link.
				ILink pageEb = null;
				IProject project = JsfProjectUtil.getProject();
		        HTMLEditDomain domain = EditDomainUtil.getEditDomain();
				if(domain != null){
					IDOMDocument doc = (IDOMDocument)domain.getActiveModel().getDocument();
					String pageEBName = CodeBehindUtil.getManagedBeanName(doc);
					pageEb = FacesLinkUtil.getManagedBeanLink(pageEBName,project);
				}
				SelectFacesActionDialog dlg = new SelectFacesActionDialog(getParent().getShell(), project, pageEb, methodReturn, methodParams, methodExceptions);
				// Only the first selected result is used; a cancelled dialog or an empty result
				// leaves the text unchanged.
				if (dlg.open() == Window.OK) {
					Object[] result = dlg.getResult();
					if (result != null && result.length > 0) {
						FacesAction selectedAction = (FacesAction) result[0];
						// A bean action name of bean.go becomes "#{bean.go}".
						String actionStr = "#{" + selectedAction.getBeanActionName() + "}"; //$NON-NLS-1$ //$NON-NLS-2$
						text.setText(actionStr);	
						// The new value is applied right away, without waiting for Return or a
						// focus change.
						fireApplyEditorValue();
					}
				}
			}
		});	
		addDisposeListener(new DisposeListener(){
				public void widgetDisposed(DisposeEvent e) {
				}
			});
	}

	public void setText(String string) {
		text.setText(string);
	}

	public String getText(){
		return text.getText();
	}

	protected void createButton(Composite parent) {
		button = new Button(parent, SWT.FLAT | SWT.DOWN);
		button.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(Messages.UI_PROPPAGE_PARTS_Browse____3));
		Image img = JsfPlugin.getDefault().getImage1("compute");
		button.setImage(img);
	}
	
	protected void createContents(Composite parent) {
		text = new Text(parent, SWT.SINGLE);
		text.setFont(parent.getFont());
		text.setBackground(parent.getBackground());
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				
			}
		});
		// The text field's accessible name is the attribute that allPart is editing at creation
		// time.
		text.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(allPart.getActiveAttrName()));
	}

	void widgetDisposed(DisposeEvent e) {
		text.dispose();
		button.dispose();

	}

	private class DialogCellLayout extends Layout {
		/**
		 * The button keeps its preferred width against the right edge and the text takes the rest.
		 * With a client width of 200 and a button 24 wide, the text covers 0 to 176 and the button
		 * starts at 176.
		 */
		public void layout(Composite editor, boolean force) {
			Rectangle bounds = editor.getClientArea();
			Point size = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			if (text != null)
				text.setBounds(0, 0, bounds.width - size.x, bounds.height);
			button.setBounds(bounds.width - size.x, 0, size.x, bounds.height);
		}

		/**
		 * The hints are returned as given only when both are set. Otherwise the width is just the
		 * button width and the height is the taller of the text and the button.
		 */
		public Point computeSize(Composite editor, int wHint, int hHint, boolean force) {
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
				return new Point(wHint, hHint);
			Point contentsSize = text.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			Point buttonSize = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			// Just return the button width to ensure the button is not clipped
			// if the label is long.
			// The label will just use whatever extra width there is
			Point result = new Point(buttonSize.x, Math.max(contentsSize.y, buttonSize.y));
			return result;
		}
	}	

	public void fireApplyEditorValue() {
		allPart.applyEditorValue(text.getText(), true);
	}

	public void handleCancelEditor() {
	}
	
	/**
	 * A single slot: only one parent traverse listener is kept at a time.
	 */
	TraverseListener m_parentTraverseListener = null;
	
	/**
	 * Stores the parent listener and attaches the shared internal listener to both children. Their
	 * events reach the parent only through handleKeyTraversed.
	 */
	public void addTraverseListener(TraverseListener traverseListener) {
		if (m_parentTraverseListener != traverseListener) {
			m_parentTraverseListener = traverseListener;
			text.addTraverseListener(this.traverseListener);
			button.addTraverseListener(this.traverseListener);
		}
	}
	/**
	 * Ignores its argument and clears whatever parent listener is stored.
	 */
	public void removeTraverseListener(TraverseListener traverseListener) {
		if (m_parentTraverseListener != null) {
			m_parentTraverseListener = null;
			text.removeTraverseListener(this.traverseListener);
			button.removeTraverseListener(this.traverseListener);
		}
	}

	private TraverseListener traverseListener = new TraverseListener() {
		public void keyTraversed(TraverseEvent e) {
			handleKeyTraversed(e);
		}
	};

	/**
	 * Escape and Return are consumed here by setting doit to false, and are not forwarded to the
	 * parent. The two arrow cases move focus between the children and return early. Every other
	 * traversal goes to the parent listener with the event's widget replaced by this composite.
	 */
	private void handleKeyTraversed(TraverseEvent e) {
		if (e.detail == SWT.TRAVERSE_ESCAPE) {
			handleCancelEditor();
			e.doit = false;
		}
		else if (e.detail == SWT.TRAVERSE_RETURN) {
			fireApplyEditorValue();
			e.doit = false;
		}
		else if (e.detail == SWT.TRAVERSE_ARROW_NEXT && e.widget == text) {
			// Focus moves on only when the caret is at the end. For text "abc" with the caret at
			// 3, the button takes focus; at caret 1 the arrow stays in the text.
			if (text.getText() == null || text.getCaretPosition() >= text.getText().length()) {
				button.setFocus();
			}
			return;
		}
		else if (e.detail == SWT.TRAVERSE_ARROW_PREVIOUS && e.widget == button) {
			text.setFocus();
			return;
		}

		if (m_parentTraverseListener != null) {
			e.widget = this;
			m_parentTraverseListener.keyTraversed(e);
		}
		
	}
	
	public boolean setFocus() {
		return text.setFocus();
	}
	
	/**
	 * Holds the one parent focus listener; each add replaces the one stored before.
	 */
	FocusListener m_parentFocusListener = null;
	public void addFocusListener(FocusListener focusListener) {
		m_parentFocusListener = focusListener;
		text.addFocusListener(this.focusListener);
		button.addFocusListener(this.focusListener);
	}

	public void addModifyListener(ModifyListener modifyListener) {
		text.addModifyListener(modifyListener);
	}

	public void removeFocusListener(FocusListener focusListener) {
		m_parentFocusListener = null;
		text.removeFocusListener(this.focusListener);
		button.removeFocusListener(this.focusListener);
	}

	private FocusListener focusListener = new FocusListener() {
		public void focusLost(FocusEvent e) {
			handleFocusLost(e);
		}
		public void focusGained(FocusEvent e) {
		    // On the win32 platform, focus-gained events are not forwarded to the parent.
		    if (!(SWT.getPlatform().equalsIgnoreCase("win32"))){ //$NON-NLS-1$
				handleFocusGained(e);
		    }
		}
	};
	
	/**
	 * A move from the text to the button, or any focus loss by the button, is not reported, so the
	 * parent sees focus loss only when the text loses it to something outside. A parent listener
	 * has to be added first, because it is called without a null check.
	 */
	private void handleFocusLost(FocusEvent e) {
		if ((e.widget == text && button.isFocusControl()) || e.widget == button) {
			return;
		}
		m_parentFocusListener.focusLost(e);
	}
	private void handleFocusGained(FocusEvent e) {
		// The source is rewritten so the parent sees the composite, not the inner text or button.
		e.widget = this; 
		m_parentFocusListener.focusGained(e);
	}
	
    /**
     * These three values are read only when the button is pressed, so they must be set before then
     * to filter the dialog.
     */
    public void setMethodReturn(String returnValue)
    {
    	this.methodReturn = returnValue;
    }
    
    public void setMethodParams(String params)
    {
    	this.methodParams = params;
    }

    public void setMethodExceptions(String exceptions)
    {
    	this.methodExceptions = exceptions;
    }
    
}
