/*
 * Table data for the attributes view that lists the content areas of a Tiles template with their
 * type and value. update finds the template behind the single selected node, or else behind the
 * active editor, reads its put values through TilesConfigureOnePutMap, and hands one three-column
 * row per put to the table before the superclass update runs. getItem builds the rows, and
 * TilesValueItem marks the row whose file matches the file being edited.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.TableData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.editor.internal.tiles.TilesConfigureOnePutMap;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.tiles.ITilesConfigContentAreaConstants;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;
import com.ibm.etools.webpage.template.wizards.tiles.areas.TilesConfigContentAreaLabelProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TilesContentAreaTableData extends TableData implements ITilesConfigContentAreaConstants {

	/**
	 * @param page
	 * @param tagNames
	 * @param attrName
	 * @param items
	 */
	public TilesContentAreaTableData(AVPage page, String[] tagNames, String attrName, Object[] items) {
		super(page, tagNames, attrName, items);
	}

	/**
	 * Additionally populate the items.
	 */
	protected void update(AVSelection csel) {
		// Items are filled only for a single-node NodeSelection on an HTMLPage; in every other
		// case, only the superclass update runs.
		if (csel != null && csel instanceof NodeSelection && page != null && page instanceof HTMLPage) {
			NodeSelection selection = (NodeSelection) csel;
			NodeList list = selection.getNodeList();
			Object[] objs = null;
			if (list != null && list.getLength() == 1) {
				ITilesUtil util = TilesUtilRegistry.getInstance().getIClass();
				IDOMModel model;
				// first check if selection belongs to the template file
				Node targetNode = util.getTemplateNode(((IDOMNode) list.item(0)).getModel());
				if (targetNode == null) {
					// if it is not, update the model with model of active editor
					IWorkbenchPart part = page.getFolder().getAttributesView().getActivePart();
					if (part instanceof HTMLEditDomain) {
						targetNode = util.getTemplateNode(TilesEditTargetUtil.getTargetModel((HTMLEditDomain) part));
					}
				}
				if (targetNode != null) {
					// configure put map with template and get values
					model = ((IDOMNode) targetNode).getModel();
					// The base file comes from the template model's base location, and the put map
					// and web-file lookups are relative to it.
					IFile baseFile = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(model)));
					TilesConfigureOnePutMap configMap = new TilesConfigureOnePutMap(model, baseFile);
					Map putValues = configMap.getPutValues(null);
					// The selected file is the file of the selected node's own model, so it can
					// differ from baseFile when the template comes from the active editor.
					IFile selectedFile = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(((IDOMNode) list.item(0)).getModel())));
					objs = getItem(putValues, baseFile, selectedFile);
					setItems(objs);
					// setValue should NOT be null to display empty table 
					setValue(objs != null ? "" : null);
					setValueSpecified(objs != null);
					setValueUnique(true);
				}
			}
		}
		// Runs in all cases, after the items and value have been set, so the table refresh sees
		// the new rows.
		super.update(csel);
	}

	/**
	 * 
	 * @param putMap
	 * @param targetFile
	 * @param selectedFile
	 * @return items to be given to the Table part
	 */
	protected Object[] getItem(Map putMap, IFile targetFile, IFile selectedFile) {
		// Each row is an array of three items: area name, type and value. A put whose value is
		// null keeps only the name cell, and the type and value cells stay null.
		List dataList = new ArrayList(putMap.size());
		for (Iterator i = putMap.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			Object value = putMap.get(key);
			AVValueItem item[] = new AVValueItem[3];
			item[0] = new TilesValueItem(key.toString(), false);
			if (value != null) {
				int originalType = TilesConfigContentAreaUtil.getType(value.toString());
				int actualType = originalType;
				// type 1 wraps nested content; resolve the type of its default content
				if (originalType == 1) {
					actualType = TilesConfigContentAreaUtil.getType(TilesConfigContentAreaUtil.getPutDefaultContent(value.toString()));
				}
				String label = null;
				label = TilesConfigContentAreaLabelProvider.getTypeLabel(value.toString());
				// The type cell shows the type label and stores the resolved type number. For
				// example, a type 1 put whose default content has type 2 stores "2", and a type 3
				// put stores "3".
				item[1] = new ValueItem(label, Integer.toString(originalType != 1 ? originalType : actualType));
				// Type 2, either directly or as resolved from type 1, is handled as a file
				// reference, so its value label is resolved to a workspace file.
				boolean isFile = originalType == 2 || (originalType == 1 && actualType == 2);
				label = TilesConfigContentAreaLabelProvider.getValueLabel(value.toString());
				ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
				IFile fileObject = isFile ? util.getWebFile(targetFile, new Path(label)) : null; 
				// For a file that resolves, the stored value is its full workspace path and the
				// shown text stays the label; otherwise both are the label.
				item[2] = new ValueItem(label, (!isFile || fileObject == null ? label : fileObject.getFullPath().toString()));
				// Marks the name cell as selected when the put's file is the file that holds the
				// selection.
				if (isFile && selectedFile.equals(fileObject)) {
					item[0] = new TilesValueItem(key.toString(), true);
				}
			}
			dataList.add(item);
		}
		return dataList.toArray();
	}

	/**
	 * Cell whose shown text and stored value are the same string, plus a fixed selected flag that
	 * is set at construction.
	 */
	public class TilesValueItem extends ValueItem {
		private final boolean selected;

		public TilesValueItem(String value, boolean selected) {
			super(value, value);
			this.selected = selected;
		}

		public boolean isSelected() {
			return selected;
		}
	}
}
