/*
 * Wraps an ODCIconFileImportPart in its own borderless canvas and exposes the part's text field,
 * browse button, value and listeners to callers. create must run before any other method, since
 * every other method goes through fImageFilePart. setText writes a key/value through a StringData
 * bound to the node given to setNode, then refreshes the part from it.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.webedit.editor.internal.proppage.NodeListImpl;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Node;

public class ODCImageFileSelection {

	/**
	 * Null until create runs.
	 */
	ODCIconFileImportPart fImageFilePart;
	private Node node = null;
	private String title;

	/**
	 * The part starts out marked valid; title is stored and passed to the part.
	 */
	public void create(Composite parent, String title) {
		// Create a parent container for this control
		Canvas mainComposite = new Canvas(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 3;
		mainComposite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		// The canvas fills horizontally and spans three columns of the parent's grid layout.
		gridData.horizontalSpan = 3;
		mainComposite.setLayoutData(gridData);
		
		fImageFilePart = new ODCIconFileImportPart(mainComposite, title);
		fImageFilePart.setInvalid(false);
		fImageFilePart.setValid(true);
		this.title = title;
	}

	/*
	 * publics
	 */
	public void addSelectionListener(SelectionListener listener) {
		// Listeners attach to the part's browse button, not to this wrapper.
		fImageFilePart.getBrowseButton().addSelectionListener(listener);
	}

	public void addKeyListener(KeyListener listener) {
		fImageFilePart.getText().addKeyListener(listener);
	}

	public void addFocusListener(FocusListener listener) {
		fImageFilePart.getText().addFocusListener(listener);
	}
	
	public String getText() {
		if(fImageFilePart.getString() != null) {
			return fImageFilePart.getString();
		}
		// When the part holds no string, a single space is returned rather than null or "".
		return " ";
	}

	/**
	 * Builds a StringData for key with value and updates it against a node list wrapping the
	 * current node, then pushes it into the part. Any exception is printed and not rethrown.
	 */
	public void setText(String key, String value) {
		try {
			StringData s = new StringData(key);
			s.setValue(value);
			s.update(new NodeListImpl(node));
			fImageFilePart.update(s);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setNode(Node node) {
		this.node = node;
	}
	
	/*
	 * publics [Start]
	 * 	they are pass-through to text control.
	 */
	public void setData(String key, Object value) {
		fImageFilePart.getText().setData(key, value);
	}
	public void setData(Object value) {
		fImageFilePart.getText().setData(value);
	}
	public Object getData(String key) {
		return fImageFilePart.getText().getData(key);
	}
	public Object getData() {
		return fImageFilePart.getText().getData();
	}
	/*
	 * publics [End]
	 */
	
	public PropertyValueListener setValueListener(PropertyValueListener listener) {
		// Delegates to the part and returns whatever the part's setValueListener returns.
		return fImageFilePart.setValueListener(listener);
	}
	
	public void setEnabled(boolean flag) {
		fImageFilePart.setEnabled(flag);
	}
	
	public Text getTextControl() {
		return fImageFilePart.getText();
	}
	
	public Button getButtonControl() {
		return fImageFilePart.getBrowseButton();
	}
	
}
