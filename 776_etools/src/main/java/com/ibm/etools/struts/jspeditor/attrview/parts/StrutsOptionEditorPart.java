package com.ibm.etools.struts.jspeditor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.parts.WMLOptionEditorPart;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

/**
 * Table of the html:option tags of a Struts html:select (text and value columns); a new row inserts an
 * html:option after the last one, editing and moving rows work as for the other option tables.
 */
public class StrutsOptionEditorPart extends WMLOptionEditorPart {

	public StrutsOptionEditorPart(AVData dataComponent, Composite parent, boolean multiple) {
		super(dataComponent, parent, multiple);
	}

	protected void addEntry(String[] strings) {
		if (strings == null)
			return;
		Vector attributes = new Vector();
		String[] names = ((TableFindAttributesData) getDataComponent()).getAttributeNames();
		if (names != null && names.length > 0 && strings.length > 1 && strings[1] != null && strings[1].length() > 0)
			attributes.add(new AttributeValue(names[0], strings[1], false));
		HTMLPage page = (HTMLPage) getPage();
		page.launchCommand(new InsertNodeCommand(getDataComponent(), page.getNodeListPicker(getDataComponent()), getLastNode(), getParentNode(),
				new TagValue("html:option", strings[0], attributes), true)); //$NON-NLS-1$
	}
}
