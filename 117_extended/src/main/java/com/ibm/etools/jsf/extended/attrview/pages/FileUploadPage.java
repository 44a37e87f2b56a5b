/*
 * Builds and drives the property page for the extended fileupload tag. The left column edits the
 * tag's own id, binding, style, class and size attributes. The right column edits the value
 * attributes of two fileProp child tags, named fileName and contentType. create must run before
 * the other methods, since fireValueChange, updateData and dispose all use the pair fields it
 * fills. updateData points the two fileProp pairs at the matching children and loads their values;
 * fireValueChange writes edits back by creating, editing or clearing those children, and sends
 * every other edit to the tag itself.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FileUploadPage extends JsfPage {

	protected Composite container = null;
	protected IdPair idPair = null;
	protected BindToPair bindTo = null;
	/**
	 * Both fileProp pairs edit a "value" attribute, so which node they act on is set by
	 * setTargetNode in updateData, not by the attribute name.
	 */
	protected BindToPair fileTypePair = null;
	protected BindToPair fileNamePair = null;	
	protected ClassPair classPair = null;
	protected StylePair stylePair = null;
	protected NumberSuffixPair widthPair = null;

	public FileUploadPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "fileupload"; //$NON-NLS-1$
	}

	/**
	 * The id column is created before the properties column, so it is added to the page container
	 * first.
	 */
	protected void create() {
		container = createPageContainer(3);
		createIdColumn(createAreaComposite(container, 7));
		createPropertiesColumn(createAreaComposite(container, 7));	
	}

	/**
	 * A null parent returns before any pair exists, which leaves every pair field null for the
	 * later methods.
	 */
	protected void createIdColumn(Composite parent) {
		if (parent == null)
			return;

		idPair = new IdPair(this, new String[] { tagName }, parent);
		bindTo = new BindToPair(this, new String[] { tagName }, parent);

		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		
		// The nested two-column grid puts each caption or placeholder in the first cell and a pair
		// in the second.
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(),twoCols,Messages.FileUploadValidationPage_5);
		
		stylePair = new StylePair(this, new String[] { tagName }, twoCols);
		// This empty label fills the first cell of the next row, so classPair lines up under
		// stylePair.
		new Label(twoCols,SWT.NONE);
		classPair = new ClassPair(this, new String [] { tagName }, twoCols);
		
		// The separator's GridData gets horizontalSpan 2, so the rule crosses both columns instead
		// of taking one cell.
		Label sep = WidgetUtil.createSeparator(getWidgetFactory(),twoCols);
		GridData gd = (GridData)sep.getLayoutData();
		gd.horizontalSpan=2;
		sep.setLayoutData(gd);
		WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.FileUploadValidationPage_6);
		// The width field edits the tag's "size" attribute, and the JsfNumberValidator set on it
		// checks that the entry is a number.
		widthPair = new NumberSuffixPair(this, new String[] { tagName }, "size", twoCols,Messages.FileUploadValidationPage_7,Messages.FileUploadValidationPage_8); //$NON-NLS-1$
		widthPair.getData().setValidator(new JsfNumberValidator());	
		
		addPairComponent(idPair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(stylePair);
		addPairComponent(widthPair);

		resetPairContainer(idPair, 1, 3);
		resetPairContainer(bindTo,0, 1);
		resetPairContainer(stylePair,0, 1);
		resetPairContainer(classPair,0, 1);
		resetPairContainer(widthPair,0,3);

		alignWidth(new HTMLPair[] { idPair, bindTo });
		alignWidth(new HTMLPair[] { classPair, stylePair, widthPair });
	}

	protected void createPropertiesColumn(Composite parent) {
		// The heading reuses any layout data it already has and creates a GridData only when it
		// has none, then fixes the height hint at 16.
		Label l = WidgetUtil.createLabel(getWidgetFactory(),parent,Messages.FileUploadPage_1);
		if(l.getLayoutData() == null)
				l.setLayoutData(new GridData());
			((GridData)(l.getLayoutData())).heightHint = 16;
		fileTypePair = new BindToPair(this, new String [] {tagName},"value", parent, Messages.FileUploadPage_2);//contentType //$NON-NLS-1$
		fileNamePair = new BindToPair(this, new String [] {tagName},"value", parent, Messages.FileUploadPage_3);//fileName //$NON-NLS-1$
		
		// Indent labels 
		Label l1 = fileTypePair.getLabel();
		Label l2 = fileNamePair.getLabel();
		setHorizontalIndent(new Control[] {l1, l2}, 6);
		
		// With the validators removed, both fields accept any text, such as a value-binding
		// expression.
		fileTypePair.removeValidators();
		fileNamePair.removeValidators();
		
		resetPairContainer(fileTypePair, 0, 1);
		resetPairContainer(fileNamePair, 0, 1);
		alignWidth(new HTMLPair[] { fileTypePair, fileNamePair });

		addPairComponent(fileTypePair);
		addPairComponent(fileNamePair);
	
	}

	/**
	 * Edits from the two fileProp pairs are turned into child-tag changes; any other data is
	 * applied to the fileupload tag by launchCommand.
	 */
	public void fireValueChange(AVData data) {
		if (data == fileNamePair.getData() || data == fileTypePair.getData()) {
			Node targetNode = getSelectedNode();
			String [] ancestors = new String[] { "fileupload" }; //$NON-NLS-1$
			String [] notAncestors = new String[] { "scriptCollector" };	    //$NON-NLS-1$	
			// The search looks for a "fileupload" ancestor and passes "scriptCollector" as the
			// name not to accept; with no match, the edit is dropped.
			targetNode = FindNodeUtil.findAncestor(targetNode, ancestors, notAncestors);
			if (targetNode == null)
				return;

			// Only the first two fileProp children are examined, and a child is classified by its
			// name attribute, compared ignoring case. If both are named fileName, the second one
			// wins.
			NodeList filePropList = FindNodeUtil.findNodeList(targetNode, "fileProp");//$NON-NLS-1$
			Node namePropNode = null;
			Node typePropNode = null;
			Node tmpNode = null;

			if ((filePropList != null) && (filePropList.getLength() > 0) ){
				if (filePropList.item(0) != null) {
					tmpNode = filePropList.item(0);
					NamedNodeMap nnm = tmpNode.getAttributes();
					if (nnm != null) {
						Node attr = nnm.getNamedItem("name"); //$NON-NLS-1$
						if (attr != null) {
							if (attr.getNodeValue().equalsIgnoreCase("fileName")) //$NON-NLS-1$
								namePropNode = filePropList.item(0);
							else if (attr.getNodeValue().equalsIgnoreCase("contentType")) //$NON-NLS-1$
								typePropNode = filePropList.item(0);
						}
					}
				}
			}

			// tmpNode is cleared between the two checks, so a node found at index 0 is never
			// mistaken for a match at index 1.
			tmpNode = null;
			if ((filePropList != null) && (filePropList.getLength() > 1) ){
				if (filePropList.item(1) != null) {
					tmpNode = filePropList.item(1);
					NamedNodeMap nnm = tmpNode.getAttributes();
					if (nnm != null) {
						Node attr = nnm.getNamedItem("name"); //$NON-NLS-1$
						if (attr != null) {
							if (attr.getNodeValue().equalsIgnoreCase("fileName")) //$NON-NLS-1$
								namePropNode = filePropList.item(1);
							else if (attr.getNodeValue().equalsIgnoreCase("contentType")) //$NON-NLS-1$
								typePropNode = filePropList.item(1);
						}
					}
				}
			}

			String attrValue = null;
			// The map carries the name and value attributes, so a new fileProp is created already
			// identified as fileName or contentType.
			HashMap map = new HashMap();
			if (data == fileNamePair.getData()) {
				attrValue = fileNamePair.getPart().getValue();
				map.put("name", "fileName"); //$NON-NLS-1$ //$NON-NLS-2$
				tmpNode = namePropNode;
			}
			else if (data == fileTypePair.getData()) {
				attrValue = fileTypePair.getPart().getValue();
				map.put("name", "contentType"); //$NON-NLS-1$ //$NON-NLS-2$
				tmpNode = typePropNode;
			}

			// A non-null value either edits the existing matching child or, if there is none, adds
			// a new fileProp under the fileupload node.
			if (attrValue != null) {
				map.put("value", attrValue); //$NON-NLS-1$
				if (tmpNode == null)
					addSubTag(EXTENDED_PREFIX + "fileProp", map, targetNode); //$NON-NLS-1$
				else
					editTag(tmpNode, map);
			}
			else {
				// A null value removes only the value attribute; the fileProp child itself is
				// kept, and nothing happens if no child exists.
				if (tmpNode != null)
					launchCommand(new EditNodeAttributesCommand(tmpNode, "value", null)); //$NON-NLS-1$
			}
		} else {
			launchCommand(tagName, data);
		}
	}

	/**
	 * updateData loads the fileProp children from the selected node directly, whereas
	 * fireValueChange first looks up the fileupload ancestor.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		ArrayList dataList = getDataList();

		Node targetNode = getSelectedNode();
		if (targetNode == null)
			return;

		// bindTo is pointed at the fileupload node itself, while the two fileProp pairs are
		// pointed at children below.
		bindTo.setTargetNode(targetNode);

		NodeList filePropList = FindNodeUtil.findNodeList(targetNode, "fileProp"); //$NON-NLS-1$
		Node namePropNode = null;
		Node typePropNode = null;
		Node tmpNode = null;
		if ((filePropList != null) && (filePropList.getLength() > 0) ){
			if (filePropList.item(0) != null) {
				tmpNode = filePropList.item(0);
				NamedNodeMap nnm = tmpNode.getAttributes();
				if (nnm != null) {
					Node attr = nnm.getNamedItem("name"); //$NON-NLS-1$
					if (attr != null) {
						if (attr.getNodeValue().equalsIgnoreCase("fileName")) //$NON-NLS-1$
							namePropNode = filePropList.item(0);
						else if (attr.getNodeValue().equalsIgnoreCase("contentType")) //$NON-NLS-1$
							typePropNode = filePropList.item(0);
					}
				}
			}
		}

		tmpNode = null;
		if ((filePropList != null) && (filePropList.getLength() > 1) ){
			if (filePropList.item(1) != null) {
				tmpNode = filePropList.item(1);
				NamedNodeMap nnm = tmpNode.getAttributes();
				if (nnm != null) {
					Node attr = nnm.getNamedItem("name"); //$NON-NLS-1$
					if (attr != null) {
						if (attr.getNodeValue().equalsIgnoreCase("fileName")) //$NON-NLS-1$
							namePropNode = filePropList.item(1);
						else if (attr.getNodeValue().equalsIgnoreCase("contentType")) //$NON-NLS-1$
							typePropNode = filePropList.item(1);
					}
				}
			}
		}

		// A pair is only retargeted when a matching child exists, so a missing child leaves the
		// pair on its previous target.
		if (typePropNode != null)
			fileTypePair.setTargetNode(typePropNode);
		if (namePropNode != null)
			fileNamePair.setTargetNode(namePropNode);

		for (int i=0; i<dataList.size(); i++) {
			AVData data = (AVData)dataList.get(i);
			if (data == fileNamePair.getData()) {
				data.reset();
				if (namePropNode != null) {
					NamedNodeMap nnm = namePropNode.getAttributes();
					if (nnm != null) {
						Node attr = nnm.getNamedItem("value"); //$NON-NLS-1$
						// An absent or empty value attribute leaves the data reset and
						// unspecified; for example, value="" shows as blank, not as a set value.
						if ((attr != null) && (attr.getNodeValue().length() > 0)) {
							data.setValue(attr.getNodeValue());
							data.setValueSpecified(true);
						}
					}
				}
			}
			else if (data == fileTypePair.getData()) {
				data.reset();
				if (typePropNode != null) {
					NamedNodeMap nnm = typePropNode.getAttributes();
					if (nnm != null) {
						Node attr = nnm.getNamedItem("value"); //$NON-NLS-1$
						if ((attr != null) && (attr.getNodeValue().length() > 0)) {
							data.setValue(attr.getNodeValue());
							data.setValueSpecified(true);
						}
					}
				}
			}
		}
	}

	/**
	 * Each pair is disposed and its field set to null, so the page cannot be used again after this
	 * call.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(bindTo);
		bindTo = null;
		dispose(classPair);
		classPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(widthPair);
		widthPair = null;
		dispose(fileTypePair);
		fileTypePair = null;
		dispose(fileNamePair);
		fileNamePair = null;
	}
	public String getHelpId() {
		return "fileUpload";//$NON-NLS-1$
	}

}
