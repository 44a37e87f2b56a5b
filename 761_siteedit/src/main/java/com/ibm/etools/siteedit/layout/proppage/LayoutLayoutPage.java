/*
 * Edits the width, height, cellspacing and cellpadding attributes of one DOM node through four
 * dimension fields. Each attribute has a DimensionData that holds the value read from the node and
 * a DimensionPart that displays it. create builds these pairs. update(node) remembers the node,
 * refreshes every data object and pushes each one into its part. Edits travel back through a
 * shared listener, which maps the changed part to its attribute name; valueChange then writes or
 * removes that attribute on the node.
 */
package com.ibm.etools.siteedit.layout.proppage;

import com.ibm.etools.webedit.proppage.core.DimensionData;
import com.ibm.etools.webedit.proppage.core.NodeListImpl;
import com.ibm.etools.webedit.proppage.events.PropertyEvent;
import com.ibm.etools.webedit.proppage.events.PropertyTextSelectionEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueListener;
import com.ibm.etools.webedit.proppage.parts.DimensionPart;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LayoutLayoutPage extends LayoutPropertyPage {
	private static final String WIDTH = "Width"; //$NON-NLS-1$
	private static final String HEIGHT = "Height"; //$NON-NLS-1$
	private static final String CELLSPACING = "Area spacing"; //$NON-NLS-1$
	private static final String CELLPADDING = "Area padding"; //$NON-NLS-1$

	private static final String AUTO = "(Auto)"; //$NON-NLS-1$
	private static final String LEFT = "Left"; //$NON-NLS-1$
	private static final String CENTER = "Center"; //$NON-NLS-1$
	private static final String RIGHT = "Right"; //$NON-NLS-1$
	private static final String TOP = "Top"; //$NON-NLS-1$
	private static final String MIDDLE = "Middle"; //$NON-NLS-1$
	private static final String BOTTOM = "Bottom"; //$NON-NLS-1$

	public static final String ASTERISK = "*"; //$NON-NLS-1$
	public static final String PERCENT = "%"; //$NON-NLS-1$
	public static final String PIXELS = "pixels"; //$NON-NLS-1$
	public static final String[] TAGS_LAYOUT = {"layout"}; //$NON-NLS-1$

	/**
	 * Set through setFolder; setFocus does nothing while it is null.
	 */
	private LayoutAttributeViewFolder folder;
	
	/**
	 * The node last passed to update; valueChange writes edits into it, so any edit made before
	 * the first update is dropped.
	 */
	private Node node;
	private DimensionData widthData;
	private DimensionData heightData;
	private DimensionData cellspacingData;
	private DimensionData cellpaddingData;
	private DimensionPart widthPart;
	private DimensionPart heightPart;
	private DimensionPart cellspacingPart;
	private DimensionPart cellpaddingPart;

	private class LayoutPropertyValueListener implements PropertyValueListener {
		/**
		 * Matches by identity against the four part fields, so an event from a part not built by
		 * create, or from one already disposed and nulled, is ignored.
		 */
		private void doValueChanged(PropertyPart part) {
	  		if (part == widthPart) {
	  			valueChange(widthData.getAttributeName(), widthPart.getValue());
	  		}
	  		else if (part == heightPart) {
	  			valueChange(heightData.getAttributeName(), heightPart.getValue());
	  		}
	  		else if (part == cellspacingPart) {
	  			valueChange(cellspacingData.getAttributeName(), cellspacingPart.getValue());
	  		}
	  		else if (part == cellpaddingPart) {
	  			valueChange(cellpaddingData.getAttributeName(), cellpaddingPart.getValue());
	  		}
		}
		public void focusGained(PropertyEvent event) {
	  	}
		/**
		 * Losing focus commits the field's current value just as a value change does, so the
		 * attribute is written again when the user leaves the field.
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
	 * Gives the four titles one common width, taken from the widest, so the input fields line up
	 * in a column.
	 */
	private void align() {
		PropertyPart[] part = new PropertyPart[] {
			widthPart, heightPart, cellspacingPart, cellpaddingPart
		};
		alignTitleWidth(part);
	}
	public void create() {
		// Width and height take a two-entry suffix table shown as pixels or percent, while
		// cellspacing and cellpadding below use pixels only.
		widthData = new DimensionData("width", new String[] {null, PERCENT}, new String[] {PIXELS, PERCENT}); //$NON-NLS-1$
		heightData = new DimensionData("height", new String[] {null, PERCENT}, new String[] {PIXELS, PERCENT}); //$NON-NLS-1$
		cellspacingData = new DimensionData("cellspacing"); //$NON-NLS-1$
		cellpaddingData = new DimensionData("cellpadding"); //$NON-NLS-1$

		Composite composite = createArea(1, 1);
		widthPart = new DimensionPart(composite, WIDTH, widthData.getSuffixTable());
		heightPart = new DimensionPart(composite, HEIGHT, heightData.getSuffixTable());
		cellspacingPart = new DimensionPart(composite, CELLSPACING, PIXELS);
		cellpaddingPart = new DimensionPart(composite, CELLPADDING, PIXELS);

		// One listener instance serves all four parts; doValueChanged tells them apart.
		widthPart.setValueListener(valueListener);
		heightPart.setValueListener(valueListener);
		cellspacingPart.setValueListener(valueListener);
		cellpaddingPart.setValueListener(valueListener);

		align();
	}
	/**
	 * Superclass disposal runs first and releases the pane and root; the parts are then disposed
	 * and nulled so later update calls skip them.
	 */
	public void dispose() {
		super.dispose();
		if (widthPart != null) {
			widthPart.dispose();
			widthPart = null;
		}
		if (heightPart != null) {
			heightPart.dispose();
			heightPart = null;
		}
		if (cellspacingPart != null) {
			cellspacingPart.dispose();
			cellspacingPart = null;
		}
		if (cellpaddingPart != null) {
			cellpaddingPart.dispose();
			cellpaddingPart = null;
		}
	}
	public void setFocus() {
		if (folder == null) {
			return;
		}
		((Control) folder.getTabFolder()).forceFocus();
	}
	public void setFolder(LayoutAttributeViewFolder f) {
		folder = f;
	}
	public void update(Node node) {
		this.node = node;

		NodeListImpl nodelist = new NodeListImpl(node);
		if (widthData != null) {
			widthData.update(nodelist);
		}
		if (heightData != null) {
			heightData.update(nodelist);
		}
		if (cellspacingData != null) {
			cellspacingData.update(nodelist);
		}
		if (cellpaddingData != null) {
			cellpaddingData.update(nodelist);
		}

		// Parts are refreshed only after all data has been read; each null check skips parts that
		// are not yet created or already disposed.
		if (widthPart != null) {
			widthPart.update(widthData);
		}
		if (heightPart != null) {
			heightPart.update(heightData);
		}
		if (cellspacingPart != null) {
			cellspacingPart.update(cellspacingData);
		}
		if (cellpaddingPart != null) {
			cellpaddingPart.update(cellpaddingData);
		}
	}
	protected void validate(NodeList list) {
	}
	protected void valueChange(String attr, String value) {
		// Without an element to edit, the change is dropped.
		if (node == null || !(node instanceof Element)) {
			return;
		}
		// A non-empty value sets the attribute, while null or empty removes it, so clearing the
		// width field to "" deletes the width attribute rather than writing an empty one.
		if (value != null && value.length() > 0) {
			((Element) node).setAttribute(attr, value);
		}
		else if (value == null || value.length() <= 0) {
			((Element) node).removeAttribute(attr);
		}
	}
}
