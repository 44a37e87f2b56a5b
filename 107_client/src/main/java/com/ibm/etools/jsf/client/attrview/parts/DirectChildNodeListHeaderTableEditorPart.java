/*
 * A child-node table editor whose column headers come from a caller-supplied array and whose rows
 * map to attributes of a ChildNodeListAttributesTableData. The header array has to be captured
 * inside the super constructor call, before any instance field can be assigned, so it passes
 * through a static field. getHeaderTitles then copies it into the instance on first use.
 * createTagValue and createNamedValue supply the hooks that the parent's add and edit commands
 * call.
 */
package com.ibm.etools.jsf.client.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.client.attrview.datas.ChildNodeListAttributesTableData;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

public class DirectChildNodeListHeaderTableEditorPart extends
		DirectChildNodeListTableEditorPart {

	/**
	 * Shared by every instance, so building another part before this one first reads its headers
	 * replaces the array this one will see.
	 */
	private static String fTempHeaderTitle[] = null;
    
	/**
	 * Evaluated as an argument to super so the headers are stored before the parent constructor
	 * runs; the title is returned unchanged.
	 */
	private static String setTitles(String title, String headerTitle[]) {
		fTempHeaderTitle = headerTitle; 
		return title;
	}
	private static String [] getTitles() {
		return fTempHeaderTitle;
	}
	public DirectChildNodeListHeaderTableEditorPart(AVData data, Composite parent, String title, String headerTitles[], boolean multiple) {
		this(data, parent, title, headerTitles, false, multiple, true);
	}
	public DirectChildNodeListHeaderTableEditorPart(AVData data, Composite parent, String title, String headerTitles[], boolean multiple, boolean up_down) {
		this(data, parent, title, headerTitles, false, multiple, up_down);
	}
	public DirectChildNodeListHeaderTableEditorPart(AVData data, Composite parent, String title, String headerTitles[], boolean durty, boolean multiple, boolean up_down) {
		super(data, parent, setTitles(title, headerTitles), durty, multiple, up_down);
	}

	protected String[] fHeaderTitles;
	
	protected String [] getHeaderTitles() {
		if(fHeaderTitles == null)
			fHeaderTitles = getTitles();
		return fHeaderTitles;
	}
	
	protected String[] getMenuColumnNames() {
		return getHeaderTitles();
	}

	protected String[] getColumnNames() {
		return getHeaderTitles();
	}
	
	/**
	 * Values map by position to the data's attribute names over the shorter length, and null or
	 * empty values are skipped. For example, values {"a",""} with names {"x","y"} give only x="a".
	 * The new tag always uses the first child tag name. The method returns null for another data
	 * type or when there are no child tag names.
	 */
	TagValue createTagValue(String[] values) {
		AVData data = getDataComponent();
		if (!(data instanceof ChildNodeListAttributesTableData))
			return null;
    
		ChildNodeListAttributesTableData childListData = (ChildNodeListAttributesTableData) data;
		String[] childTagNames = childListData.getChildTagNames();
		if (childTagNames == null || childTagNames.length <= 0)
			return null;

		String[] attrNames = childListData.getAttributeNames();
		Vector attributes = new Vector();
		if (attrNames != null) {
			int length = values.length < attrNames.length
						? values.length : attrNames.length;
			for (int i = 0; i < length; i++) {
				String attrValue = values[i];
				if (attrValue == null || attrValue.length() == 0)
					continue;
				String attrName = attrNames[i];
				AttributeValue attr = new AttributeValue(attrName, attrValue, false);
				attributes.add(attr);
			}
		}
       
		String tagName = childTagNames[0];
		TagValue tagValue = new TagValue(tagName, null, attributes);
		return tagValue;
	}

	protected NamedValue createNamedValue(int selected, int column, String newValue) {
		AVData data = getDataComponent();
		if(!(data instanceof ChildNodeListAttributesTableData))
			return null;
     
		ChildNodeListAttributesTableData childListData = (ChildNodeListAttributesTableData) data;
		Vector nodes = new Vector();
		Node node = getNode(selected);
		nodes.add(node);
		Vector attributes = new Vector();
		String[] attrNames = childListData.getAttributeNames();
		// A column past the attribute names, or one with a null name, yields null, which makes the
		// edit command builder return no command.
		if(attrNames.length <= column)
			return null;
		String attrName = attrNames[column];
		if(attrName == null)
			return null;

		// The third argument is false only when newValue is null.
		NamedValue dispValue = new NamedValue(attrName, newValue, newValue != null);
		attributes.add(dispValue);
		return dispValue;
	}

}
