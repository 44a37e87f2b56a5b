/*
 * Shows a dialog with layout parts listed by name beside a thumbnail preview of an HTML model, and
 * highlights the chosen part in that preview. Choosing a list entry calls selectPart. selectPart
 * rewrites the first style element under the model's head so that the .default class gets a gray
 * border and the element whose id equals the part name gets a red border. It then hands the model
 * to the thumbnail again, and the canvas repaints from it. getLastindex reports the last index
 * that selectPart accepted.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.util.LayoutPart;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.webedit.viewer.HTMLThumbnail;
import com.ibm.sed.model.xml.XMLModel;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class LayoutPartSelectionDialog extends Dialog {

	protected Canvas canvas;
	private Label textLabelList;
	private Label textLabelPreview;
	protected List list;
	protected HTMLThumbnail thumb;
	protected XMLModel model;

	protected java.util.List partArray;
	/**
	 * Stays -1 until selectPart accepts an index; the constructor's selectPart(0) sets it to 0
	 * whenever partArray is non-empty.
	 */
	protected int lastIndex = -1;
	protected String strTitle;
	protected String STYLE_ID_CHAR = "#";
	/**
	 * Appended after the "#" id prefix and the part name, so a part named header gives
	 * "#header{border-color : red red red red;}".
	 */
	protected String SELECTED_STYLE = "{border-color : red red red red;}";
	protected String DEFAULT_STYLE = ".default{border-width:8px 8px 8px 8px;border-top-color:darkgray;border-left-color:darkgray;border-right-color:darkgray;border-bottom-color:darkgray;border-top-style:solid;border-left-style:solid;border-right-style:solid;border-bottom-style:solid;}";

	public LayoutPartSelectionDialog(Shell parentShell, String strTitle, XMLModel model, java.util.List partArray) {
		super(parentShell);
		this.model = model;
		this.partArray = partArray;
		this.strTitle = strTitle;
		
		// Writes the highlight for the first part into the model before any widget exists, so the
		// first preview matches the list, which also starts with entry 0 selected.
		selectPart(0);
		
		thumb = new HTMLThumbnail();
		thumb.setModel(model);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(strTitle);
	}


	protected Control createDialogArea(Composite parent) {
		Composite parent2 = DialogUtil.createComposite(parent, 2);
		
		this.textLabelList = DialogUtil.createLabel(parent2, MessageUtil.getString("Select.layoutarea.list.label"));
		this.textLabelPreview = DialogUtil.createLabel(parent2, MessageUtil.getString("Select.layoutarea.preview.label"));
		this.list = DialogUtil.createListBox(parent2);
		list.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				int index = list.getSelectionIndex();
				selectPart(index);
				// The redraw triggers the paint listener, which draws the thumbnail that
				// selectPart has just updated.
				canvas.redraw();
			}
		});

		for(int i = 0; i < partArray.size(); i++){
			LayoutPart part = (LayoutPart)partArray.get(i);
			this.list.add(part.getName());
			if(i == 0){
				this.list.select(0);
			}
		}

		GridData data = new GridData();
		data.widthHint = convertHorizontalDLUsToPixels(100);
		data.verticalAlignment = 16;
		this.list.setLayoutData(data);

		this.canvas = DialogUtil.createCanvas(parent2);
		data = new GridData();
		data.widthHint = convertHorizontalDLUsToPixels(150);
		data.heightHint = convertVerticalDLUsToPixels(150);
		// The thumbnail is rendered at the canvas's hinted pixel size, so drawing it at 0,0 fills
		// the preview area.
		thumb.setTargetSize(data.widthHint, data.heightHint);
		this.canvas.setLayoutData(data);

		this.canvas.addPaintListener(new PaintListener(){
			public void paintControl(PaintEvent e) {
				GC gc=e.gc;
				thumb.draw(gc,0,0);
			}
		});
		
		return parent2;
	}

	protected void okPressed() {
		super.okPressed();
	}
	public int getLastindex(){
		return this.lastIndex;
	}

	protected void selectPart(int index){
		// An index past the end is ignored, and lastIndex keeps its previous value.
		if (index >= this.partArray.size())
			return;
			
		String partName = ((LayoutPart)partArray.get(index)).getName();
		
		lastIndex = index;
		
		Node head = findNode(this.model.getDocument(), "head");
		Node style = findNode(head, "style");
		if(style != null){
			// The child list is live and shrinks after each removal, so removing item 0 repeatedly
			// empties the style element.
			while(style.getChildNodes().getLength() > 0){
				style.removeChild(style.getChildNodes().item(0));
			}
		}else{
			// No style element under head yet, so one is created and appended to head.
			style = ((Document)this.model.getDocument()).createElement("style");
			head.appendChild(style);
		}
		String selectedPart = this.STYLE_ID_CHAR + partName + this.SELECTED_STYLE;
		// The whole rule set is one text node, the gray default rule followed by the red rule for
		// the selected id, which replaces whatever the style held before.
		Text styleText = ((Document)this.model.getDocument()).createTextNode(this.DEFAULT_STYLE + selectedPart);
		if (style != null && styleText != null)
			style.appendChild(styleText);

		// During the constructor's call thumb has not been created yet, so this guard skips it;
		// the constructor sets the model right afterwards.
		if(thumb !=null){
			thumb.setModel(model);
		}
	}

	/**
	 * Depth-first search in document order that only visits element nodes, matching the tag name
	 * case-insensitively. It returns the first match or null, and it never descends into text or
	 * comment nodes.
	 */
	private Node findNode( Node node, String name ) {
		Node child = node.getFirstChild();
		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (child.getNodeName().equalsIgnoreCase(name)) {
					return child;
				}
				else if (child.hasChildNodes()) {
					Node result = findNode(child, name);
					if (result != null) {
						return result;
					}
				}
			}
			child = child.getNextSibling();
		}
		return null;
	}
}
