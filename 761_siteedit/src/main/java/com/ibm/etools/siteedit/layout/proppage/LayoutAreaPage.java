/*
 * Property page that edits a layout area element's content, width, height, align and valign
 * attributes. create builds the parts in order: common page file part, size parts, then alignment
 * drop-downs, each with its own data object and all wired to one shared listener. update stores
 * the node, refreshes every data object from the node's attributes, then pushes each data object
 * into its part. When a part reports a value change or loses focus, the listener writes the value
 * straight back to the stored node as an attribute, or removes the attribute if the value is
 * empty.
 */
package com.ibm.etools.siteedit.layout.proppage;

import com.ibm.etools.webedit.proppage.core.AttributeData;
import com.ibm.etools.webedit.proppage.core.DimensionData;
import com.ibm.etools.webedit.proppage.core.NodeListImpl;
import com.ibm.etools.webedit.proppage.core.SelectionData;
import com.ibm.etools.webedit.proppage.core.StringData;
import com.ibm.etools.webedit.proppage.events.PropertyEvent;
import com.ibm.etools.webedit.proppage.events.PropertyTextSelectionEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueListener;
import com.ibm.etools.webedit.proppage.parts.DimensionPart;
import com.ibm.etools.webedit.proppage.parts.DropdownListPart;
import com.ibm.etools.webedit.proppage.parts.FileBrowsePart;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LayoutAreaPage extends LayoutPropertyPage {
	private final static String ALIGNMENT_GROUP = "Alignment";
	private final static String ALIGN = "Horizontal";
	private final static String VALIGN = "Vertical";
	private final static String WIDTH = "Width";
	private final static String HEIGHT = "Height";
	private final static String AUTO = "(Auto)";
	private final static String LEFT = "Left";
	private final static String CENTER = "Center";
	private final static String RIGHT = "Right";
	private final static String TOP = "Top";
	private final static String MIDDLE = "Middle";
	private final static String BOTTOM = "Bottom";
	public final static String PERCENT = "%";
	public final static String PIXELS = "pixels";

	/**
	 * Set by setFolder; while it is null, setFocus does nothing.
	 */
	private LayoutAttributeViewFolder folder;
	/**
	 * Last node passed to update; valueChange writes to it and does nothing while it is null or
	 * not an Element.
	 */
	private Node node;
	/** "content"  */
	private StringData pageData;
	/** "width" */
	private DimensionData widthData;
	/** "height" */
	private DimensionData heightData;
	/** "align"  */
	private SelectionData alignData;
	/** "valign" */
	private SelectionData valignData; 

	/**
	 * Each part is built by create and set to null by dispose.
	 */
	private SharedFilePart pagePart;
	private DimensionPart widthPart;
	private DimensionPart heightPart;
	private DropdownListPart alignPart;
	private DropdownListPart valignPart;

public LayoutAreaPage() {
	super();
}

/**
 * Matches the part that fired by identity to its data object's attribute name, so each part edits
 * exactly one attribute.
 */
private class LayoutPropertyValueListener implements PropertyValueListener {
	private void doValueChanged(PropertyPart part) {
		if (part == pagePart) {
			valueChange(((AttributeData)pageData).getAttributeName(),((FileBrowsePart)pagePart).getValue());		
		} 
		else if (part == widthPart) {
			valueChange(((AttributeData)widthData).getAttributeName(),widthPart.getValue());		
		} 
		else if (part == heightPart) {
			valueChange(((AttributeData)heightData).getAttributeName(),heightPart.getValue());
		} 
		else if (part == alignPart) {
			valueChange(((AttributeData)alignData).getAttributeName(),alignPart.getValue());
		} 
		else if (part == valignPart) {
			valueChange(((AttributeData)valignData).getAttributeName(),valignPart.getValue());
		} 
	}
	public void focusGained(PropertyEvent event) {
	}
	/**
	 * Losing focus commits the part's current value by the same path as a value change.
	 */
	public void focusLost(PropertyEvent event) {
		doValueChanged(event.part);
	}
	public void textSelected(PropertyTextSelectionEvent event) {
	}
	public void valueChanged(PropertyValueEvent event) {
		doValueChanged(event.part);
	}
}
	
private LayoutPropertyValueListener valueListener = new LayoutPropertyValueListener();

/**
 * Indents both alignment drop-downs, then gives all five parts a common title width so their
 * labels line up.
 */
private void align() {
	((PropertyPart)alignPart).setIndent(1);
	((PropertyPart)valignPart).setIndent(1);

	alignTitleWidth(new PropertyPart [] {
		pagePart,alignPart,valignPart,
		widthPart,heightPart
	});
}
/**
 * align must run last because it reads all five parts, which are null until their create methods
 * run.
 */
public void create() {
	createPagePart();
	createSeparator("");
	createSizePart();
	createSeparator(ALIGNMENT_GROUP);
	createAlignPart();
	align();
}
private void createAlignPart() {
	// Value and label arrays pair up by position; the first, null value is shown as (Auto).
	alignData = new SelectionData("align",new String [] {null,"left","center","right"},new String [] {AUTO,LEFT,CENTER,RIGHT});
	valignData = new SelectionData("valign",new String [] {null,"top","middle","bottom"},new String [] {AUTO,TOP,MIDDLE,BOTTOM});

	Composite parent = createArea(1,1);
	alignPart = new DropdownListPart(parent,ALIGN,alignData.getSelectionTable());
	valignPart = new DropdownListPart(parent,VALIGN,valignData.getSelectionTable());
	// Both combo boxes get matching widths.
	PartsUtil.alignWidth(alignPart.getComboControl(),valignPart.getComboControl());
	alignPart.setValueListener(valueListener);
	valignPart.setValueListener(valueListener);
}
private void createPagePart() {
	pageData = new StringData("content");

	Composite parent = createArea(1,4);
	pagePart = new SharedFilePart(parent, "Common page");
	pagePart.setValueListener(valueListener);
}
private void createSizePart() {
	// Width offers a pixel suffix (null) or a percent suffix ("%"); height is fixed to pixels.
	widthData = new DimensionData("width",new String [] {null,"%"}, new String [] {PIXELS,PERCENT});
	heightData = new DimensionData("height");

	Composite parent = createArea(1,1);
	widthPart = new DimensionPart(parent,WIDTH,widthData.getSuffixTable());
	heightPart = new DimensionPart(parent,HEIGHT,PIXELS);
	widthPart.setValueListener(valueListener);
	heightPart.setValueListener(valueListener);
}
/**
 * Each part is disposed once and set to null, so a repeated dispose or a later update skips it.
 */
public void dispose() {
	super.dispose();
	if (pagePart != null) {
	 	pagePart.dispose();
		pagePart = null;
	}
	if (widthPart != null) {
	 	widthPart.dispose();
		widthPart = null;
	}
	if (heightPart != null) {
	 	heightPart.dispose();
		heightPart = null;
	}
	if (alignPart != null) {
	 	alignPart.dispose();
		alignPart = null;
	}
	if (valignPart != null) {
	 	valignPart.dispose();
		valignPart = null;
	}
}
public void setFocus() {
	if (folder == null) return;
	folder.getTabFolder().forceFocus();
}
public void setFolder(LayoutAttributeViewFolder folder) {
	this.folder = folder;
}

public void update(Node node) {
	this.node = node;
	// Data objects are refreshed before the parts so each part shows the node's current values;
	// the null checks let update run before create, or after dispose, when parts are null.
	NodeList localAttrs = new NodeListImpl(node);

	if (pageData != null) pageData.update(localAttrs);
	if (widthData != null) widthData.update(localAttrs);
	if (heightData != null) heightData.update(localAttrs);
	if (alignData != null) alignData.update(localAttrs);
	if (valignData != null) valignData.update(localAttrs);

	if (pagePart != null) pagePart.update(pageData);
	if (widthPart != null) widthPart.update(widthData);
	if (heightPart != null) heightPart.update(heightData);
	if (alignPart != null) alignPart.update(alignData);
	if (valignPart != null) valignPart.update(valignData);
}
protected void validate(NodeList nodes) {
}
protected void valueChange(String name, String value) {
	if (node == null) return;
	if(!(node instanceof Element)){
		return;
	}
	// A non-empty value sets the attribute; null or "" removes it, so clearing the width field to
	// "" deletes the width attribute.
	if (value != null && value.length() > 0) {
		((Element)node).setAttribute(name,value);
	}
	else if (value == null || value.length() <= 0) {
		((Element)node).removeAttribute(name);		
	}
}
}
