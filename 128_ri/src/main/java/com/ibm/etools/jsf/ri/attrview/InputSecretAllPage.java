package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.attrview.AllAttributesPage;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.support.attrview.commands.DeleteNodeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.support.dialogs.SelectConverterDialog;
import com.ibm.etools.jsf.util.AttributeValue;

import java.util.Vector;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All-attributes page for a secret input tag; adds an enum editor for redisplay and a converter
 * dialog on top of the generic attribute table.
 */
public class InputSecretAllPage extends AllAttributesPage {

	//new dialog type is added to support the follow customization dialog
	private static final String DIALOG_CONVERTER = "converter"; //$NON-NLS-1$

	/**
	 * This method is used to populate some default value before the user click the
	 * browse button.
	 * 
	 * @param ti
	 * @param attrName
	 */
	protected boolean fillAttributeData(TableTreeItem ti, String attrName) {
		// Each recognised attribute tags the row with an editor type; unrecognised names fall
		// through to the base page, whose result is returned unchanged.
		if (attrName.equals("redisplay")) {
			ti.setData("Type", "ENUM");
			ti.setData("ENUMValues", new String[]{"true", "false"});
		} else if (attrName.equals("converter")) {
			ti.setData("Type", "DIALOG");
			ti.setData("DialogType", DIALOG_CONVERTER);
		} else {
			return super.fillAttributeData(ti,attrName);
		}
		return true;

	}

	/**
	 * Overwrite for converter
	 * @see com.ibm.etools.jsf.support.attrview.AttributesPage#openDialogBox()
	 */
	public String openDialogBox() {
		// The dialog type was set on the row by fillAttributeData, so only the converter attribute
		// reaches the custom dialog here.
		if (super.dialogType.equals(DIALOG_CONVERTER)){
			//open the select converter dialog
			return openConverterDialog();
		}else{
			return super.openDialogBox();
		}
	}


	/**
	 * This method is used to open the Select Converter Dialog when the user click
	 * the "..." button
	 */
	private String openConverterDialog() {
		//get the name of the attribute from the cell editor where the browse button is within;
		//so that we know which attribute we need to do the cusomization work
		String attrName = super.bindbrowse2.getText();
		//get the selected node
		Node node = super.nodeList.item(0);

		//get the children
		NodeList children = FindNodeUtil.findChildren(node, "attribute");

		//hold all the attribute name/value pair for this converter tag.
		//these pair is needed to initialize the dialog
		String[] attrNames;
		// Both arrays stay index-aligned: entry i of each comes from the same attribute child, so
		// the dialog can pair them.
		String[] attrValues;

		//build the array
		if (children != null) {
			attrNames = new String[children.getLength()];
			attrValues = new String[children.getLength()];
			for (int i = 0; i < children.getLength(); i++) {
				NamedNodeMap attrMap = children.item(i).getAttributes();
				Node attrNode = attrMap.getNamedItem("name");
				// A child with no name or value attribute still takes a slot, filled with an empty
				// string, so the two arrays never shift out of step.
				if (null != attrNode)
					attrNames[i] = attrNode.getNodeValue();
				else
					attrNames[i] = "";
				attrNode = attrMap.getNamedItem("value");
				if (null != attrNode)
					attrValues[i] = attrNode.getNodeValue();
				else
					attrValues[i] = "";
			}
		} else {
			// With no children found the dialog still gets empty, non-null arrays.
			attrNames = new String[0];
			attrValues = new String[0];
		}

		// Launch the Select Converter Dialog
		SelectConverterDialog dlg = new SelectConverterDialog((
			(Control) (Control) super.bindbrowse2).getParent().getShell(),
				attrName,
				attrNames,
				attrValues);
		// Cancelling leaves the existing attribute children untouched and returns null, so no
		// value is written.
		if (dlg.open() == Window.OK) {
			//delete the child first; note: we are not delete the 'converter' tag
			//we are just remove all of its children
			Vector vector = new Vector();
			// The children are copied out before deletion because the list comes from the document
			// and deleting could change it while it is read.
			for (int i = 0; children != null && i < children.getLength(); i++) {
				vector.add(children.item(i));
			}
			// The delete command is skipped when there is nothing to remove.
			if (vector.size() > 0) {
				Node[] deleteNodes = new Node[vector.size()];
				for (int i = 0; i < vector.size(); i++) {
					deleteNodes[i] = (Node) vector.get(i);
				}
				//delete the nodes
				executeCommand(
					new DeleteNodeCommand(
						super.getSpec(),
						deleteNodes));
			}

			//insert again
			String[] chosenAttrNames = dlg.getAttrNames();
			String[] chosenAttrValues = dlg.getAttrValues();
			// The tag prefix is taken from the page's own core prefix, so inserted children match
			// however the core library is prefixed there.
			String prefix = JsfTag.getCoreTagPrefix(node);
			// Old children are removed before the dialog's pairs are inserted; inserting first
			// would leave the old and new pairs side by side. The two result arrays are assumed
			// equal in length.
			for (int i = 0; i < chosenAttrNames.length; i++) {
				//add the selected attribute
				Vector attrs = new Vector();
				attrs.add(new AttributeValue("name", chosenAttrNames[i], false));
				attrs.add(new AttributeValue("value", chosenAttrValues[i], false));
				TagValue tv = new TagValue(prefix + "attribute", null, attrs);
				executeCommand(
					new InsertNodeCommand(
						super.getSpec(),
						null,
						tv,
						true));
			}
			
			// The chosen converter becomes the attribute value; its attribute children were
			// already rewritten above.
			return dlg.getConverter();
		} else
			return null;
	}

}
