/*
 * Edits name/value parameter rows in a two-column table and turns them back into param elements
 * whose tag depends on the kind given to the constructor. The three JSP kinds yield jsp:param and
 * the applet and object kinds yield PARAM, and in both cases the attributes are named name and
 * value. setList stores the starting rows' iterator in initialData.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.utils.UIStrings;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * Table editor for PARAM and jsp:param elements
 */
public class ParamListEditor extends AbstractTableEditor {
	static final int TYPE_APPLET = 1;
	static final int TYPE_OBJECT = 2;
	static final int TYPE_JSPFORWARD = 3;
	static final int TYPE_JSPPLUGIN = 4;
	static final int TYPE_JSPINCLUDE = 5;

	static final int TYPE_DEFAULT = TYPE_APPLET;	
	/**
	 * Chooses the element name in getList; it defaults to the applet kind.
	 */
	int type = TYPE_DEFAULT;
		
	public ParamListEditor(IPartContainer olc,int type){
		super(olc);
		this.type = type;
	}

	public Composite createArea(Composite parent) {
		int[] cWidths = {convertHorizontalDLUsToPixels(100),
				convertVerticalDLUsToPixels(100)};
		String[] cTitles = {UIStrings.getDisplayString("param.header.name"),
					UIStrings.getDisplayString("param.header.value")};
		columnWidths = cWidths;
		columnTitles = cTitles;
		
		Composite ret = super.createArea(parent);
		return ret;
	}

	/**
	 * Example: for TYPE_JSPINCLUDE a row ("id", "42") becomes jsp:param with name="id" and
	 * value="42", and a row with an empty Value cell gets only the name attribute.
	 */
	public Iterator getList(){
		TableItem[] ti = dataTable.getItems();
		
		//Set IElement property according to the editor type
		String elementName = "";
		String attrNameName = "";
		String attrValueName = "";
		// A type outside the five constants matches no case and leaves all three names empty.
		switch(type){
			case TYPE_JSPFORWARD:
			case TYPE_JSPPLUGIN:
			case TYPE_JSPINCLUDE:
				elementName = "jsp:param";
				attrNameName = "name";
				attrValueName = "value";				
				
				break;
			case TYPE_APPLET:
			case TYPE_OBJECT:
				elementName = "PARAM";
				attrNameName = "name";
				attrValueName = "value";				
				break;
		}

		Vector ol = new Vector(ti.length);
		for(int i=0;i<ti.length;i++){
			InsertElementImpl ie = new InsertElementImpl(elementName);
			
			String value = ti[i].getText(0);
			if(value.length() > 0) ie.pushAttribute(attrNameName,value);
						
			value = ti[i].getText(1);
			if(value.length() > 0) ie.pushAttribute(attrValueName,value);
			
			// Data stored on the row under "InsertElementData" is copied onto the new element.
			ie.setData(ti[i].getData("InsertElementData"));
			ol.add(ie);
		}
		return ol.iterator();
	}

	public void setList(Iterator iter) {
		initialData = iter;
	}

}
