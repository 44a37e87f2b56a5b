/*
 * Abstract attribute editor that pairs a text field with a browse button and implements
 * IStringData, so the part itself supplies its value. The part registers itself as a focus, key,
 * modify, mouse and selection listener on its own controls. Enter in the text calls
 * fireValueChange, which sends the validation listener an event before the value listener gets the
 * string. update() finds the page data model, tag and attribute names for the edited node and
 * falls back to the parent folder's document node. Subclasses provide browse() and
 * createBrowseButton().
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.AttributesFolder;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.data.AttributeData;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IStringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyTextSelectionEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueStringEvent;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.EventObject;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class BindBrowsePart extends PropertyPart implements IStringData{
	
	protected Text text;
	protected Button button;
	
	protected String tagName;
	protected String attrName;
	/**
	 * Optional folder whose document node supplies context when the attribute data carries no DOM
	 * node; null unless the folder constructor is used.
	 */
	protected AttributesFolder parentFolder = null;
	/**
	 * Page data model of the current node's document; reset to null at the start of each update
	 * and set only when a node is found.
	 */
	protected IPageDataModel model;

	/**
	 * Reachable only through getCategories and setCategories.
	 */
	private String categories[] = new String[]{"Server Side"};

	public BindBrowsePart(Composite parent, String label){
		super(parent);
		// The first createRoot argument is one larger when a title label takes a slot ahead of the
		// text and button.
		if (label != null) {
			createRoot(3, 4, 1);
			createTitleLabel(label);
		} else {
			createRoot(2, 4, 1);
		}
		
		text = PartsUtil.createTextField(getRoot(), true);
		// createBrowseButton runs inside this constructor, before any subclass field initializers,
		// so an override must not rely on subclass fields.
		button = createBrowseButton(getRoot());

		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);
		
		button.addFocusListener(this);
		button.addSelectionListener(this);
		// Only the text field is passed to setControls; the button is enabled and disposed
		// separately in this class.
		setControls(new Control[]{text});
	}
	
	/**
	 * Same layout as the two-argument constructor, plus the folder used as fallback context in
	 * update().
	 */
	public BindBrowsePart(Composite parent, String label, AttributesFolder folder){
		this(parent, label);
		parentFolder = folder;
	}
	
	protected abstract void browse(TypedEvent event);
	public boolean compare(IAttributeData data) {
		return PropertyDataUtil.compare(this, data);			
	}
	protected abstract Button createBrowseButton(Composite parent);
	public void dispose() {
		super.dispose();
		dispose(text);
		text = null;
		dispose(button);
		button = null;
	}
	/**
	 * A user-driven change first clears the ambiguous state; listeners then get, in order, a
	 * validation event and a string event with getString(), which is null when the field is empty.
	 */
	public void fireValueChange(EventObject event) {
		if(isAmbiguous())
			setAmbiguous(false); 
		if(validationListener != null)
			validationListener.valueChanged(new PropertyValidationEvent(event, this));
		if(valueListener != null)
			valueListener.valueChanged(new PropertyValueStringEvent(event, this, getString()));
	}
	public Button getBrowseButton() {
		return button;
	}
	/**
	 * Reports which of this part's own controls holds focus and defers to the superclass when
	 * neither does.
	 */
	public Control getFocusControl() {
		if (text.isFocusControl())
			return text;
		if (button.isFocusControl())
			return button;
		return super.getFocusControl();
	}
	/**
	 * Empty text becomes null, e.g. "" gives null and "a" gives "a"; isSpecified and the value
	 * events depend on this.
	 */
	public String getString(){
		String str = text.getText();
		return (str == null || str.length() <= 0)? null : str;
	}
	public Text getText() {
		return text;
	}
	public String getValue() {
		return getString();
	}
	public boolean isSpecified() {
		return getString() != null;
	}
	/**
	 * Enter commits the value; every key press, Enter included, also reports the current text
	 * selection to the value listener.
	 */
	public void keyPressed(KeyEvent event) {
		if (event.character == SWT.CR)
			fireValueChange(event);
		if (valueListener != null)
			valueListener.textSelected(new PropertyTextSelectionEvent(event, this, text.getSelection()));
	}
	
	/**
	 * A double click can select a word, so the new selection is reported.
	 */
	public void mouseDoubleClick(MouseEvent event) {
		if (valueListener != null)
			valueListener.textSelected(new PropertyTextSelectionEvent(event, this, text.getSelection()));
	}
	/**
	 * Reading on mouse up sees the selection once a click or drag has finished.
	 */
	public void mouseUp(MouseEvent event) {
		if (valueListener != null)
			valueListener.textSelected(new PropertyTextSelectionEvent(event, this, text.getSelection()));
	}
	/**
	 * Empty text makes getString return null, so the part reads as unspecified.
	 */
	public void reset() {
		setString("");
	}
	/**
	 * The text and button follow the argument directly, so both are enabled or disabled together.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
		button.setEnabled(enabled);
	}
	public void setString(String value) {
		// Null becomes empty text because SWT Text.setText rejects null.
		text.setText(value != null ? value : "");
	}
	public void setValue(String value) {
		setString(value);
	}
	public void update(IStringData data) {
		// Context is cleared first so stale values never outlive data that has no node.
		model     = null;
		tagName   = null;
		attrName  = null;
		Node node = null;
		if (data instanceof AttributeData) {
			AttributeData ad = (AttributeData)data;
			NodeList l = ad.getNodeList();
			if (l != null) {
				// Only the first IDOMNode in the list is used.
				for (int i=0; i<l.getLength(); i++)
					if (l.item(i) instanceof IDOMNode) {
						node = (IDOMNode)l.item(i);
						break;
					}
			}
			// A node found in the attribute data takes precedence; the folder's document node is
			// only a fallback.
			if (node != null) { // Select attribute context
				PageDataModelAdapter adp =  (PageDataModelAdapter)((INodeNotifier)((IDOMNode)node).
						getModel().getDocument()).getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
				model = adp.getPageDataModel();
				tagName = node.getNodeName();
				if (data instanceof AttributeData)
					attrName = ((AttributeData)data).getAttributeName();
			} else if(parentFolder != null){ // Select parent node
				// The fallback runs only for AttributeData whose list held no IDOMNode; any other
				// data type gets no context at all.
				node = parentFolder.getDocumentNode();
				// A folder node that is not an IDOMNode leaves model, tagName and attrName null.
				if (node != null && node instanceof IDOMNode) {
					PageDataModelAdapter adp =  (PageDataModelAdapter)((INodeNotifier)((IDOMNode)node).
							getModel().getDocument()).getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
					model = adp.getPageDataModel();
					tagName = node.getNodeName();
					if (data instanceof AttributeData)
						attrName = ((AttributeData)data).getAttributeName();
				}
			}
		}
		// The value is applied after the context lookup, whether or not a node was found.
		setValue(data);
		super.update();
	}
	/**
	 * Only the browse button's selection triggers browse(); selection events from other widgets
	 * are ignored.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.widget == button) {
			browse(event);
		}
	}
	public String[] getCategories() {
		return categories;
	}

	public void setCategories(String categories[]) {
		this.categories = categories;
	}
}
