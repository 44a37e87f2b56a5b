/*
 * Keeps an ordered list of pages for one page set of a web interaction region, plus the subfile
 * fields found on them and one "current" field. addInputPage and addOutputPage parse a workspace
 * file with WebUIParser and add a WTPage to the list. They build one WTForm per parsed form and
 * one WTField per named component, and table components (type 11) are expanded into nested
 * subfields by addSubfields. addInputPage also builds a URL template from the first form's fields
 * and stores it on the region data. removePage drops a page by display id and releases the
 * region's parser entry when the other page set lacks it. findField and findMsgCtrlField hand off
 * to the page whose name matches once leading slashes are ignored.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.util.PluginUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class WTPagesData {

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2004  All Rights Reserved.";

	/**
	 * Fields
	 */
	private Vector wtPageFields = new Vector();
	/**
	 * Field selected as current; removePage clears it when the page it belongs to is removed.
	 */
	protected WTPageFieldData wtCurrentPageField =null;
	/**
	 * Subfile fields collected by both add methods across all pages; removePageFields and
	 * removePage leave this list untouched.
	 */
	private Vector wtSubfiles = new Vector();
	/**
	 * Methods
	 */

	public WTPagesData() {
		super();
	}
	

	/**
	 * Add field to ordered set
	 * @param index
	 * @param field
	 * 
	 * @return void.
	 */
	public void addPageField(int index, WTPageFieldData field) {
		// add to the indexed vector
		wtPageFields.add(index, field);
	}
	
	/**
	 * Add this field to the set
	 * @param field
	 * 
	 * @return void.
	 */
	public void addPageField(WTPageFieldData field) {
		// add to the indexed vector
		wtPageFields.add(field);
	}

	/**
	 * Returns the live vector, so callers' changes affect this object.
	 */
	public Vector getSubFiles(){
		return (wtSubfiles);
	}
	/**
	 * Get the current field
	 * 
	 * @return WTPageFieldData
	 */
	public WTPageFieldData getCurrentPageField() {
		return wtCurrentPageField;
	}

	/**
	 * Set the current field
	 * @param newCurrentField
	 * 
	 * @return void.
	 */
	public void setCurrentPageField(WTPageFieldData newCurrentField) {

			this.wtCurrentPageField = newCurrentField;

	}

	/**
	 * Get the overall field count.
	 * @return int
	 */
	public int getPageFieldCount() {

		return wtPageFields.size();
	}

	/**
	 * Get all the page fields.
	 * @return Iterator
	 */
	public Iterator getPageFields() {

		return wtPageFields.iterator();
	}

	public void removePageFields(){
		
		// Clears only the pages; the subfile list and current field stay as they are.
		wtPageFields.removeAllElements();
	}
	
	/**
	 * Remove a page from the data model.  Only removing
	 * it from the set of selected pages.
	 */
	public void removePage(String pageName, WTWebIntRegionData wdata){
		
		// This object is expected to be one of the region's two page sets; anything not identical
		// to the input set is treated as the output set.
		WTPagesData outpages = wdata.getOutputPagesData();
		WTPagesData inpages  = wdata.getInputPagesData();
		boolean bFound = false;
		
		// release page from the vct parser when it's no longer needed
		if( this == inpages ){
			// The page is still needed if the other set holds it; findPage matches names exactly,
			// so "/a.jsp" and "a.jsp" count as different here.
			bFound = (outpages.findPage(pageName) != null) ? true : false;
		}else{
			bFound = (inpages.findPage(pageName) != null) ? true : false;
		}
		
		// if it's in neither of the pages selected, release the vct parser 
		if( !bFound){
			wdata.releaseVCTParser(pageName);
		}
		
		
		// now remove it
		Iterator it = getPageFields();
		while( it.hasNext() ){
			// Each entry is cast to WTPage; a name with a leading slash also matches a display id
			// without it, e.g. "/a.jsp" matches "a.jsp".
			String n = ((WTPage)it.next()).getDisplayId(); 
			if (n.equals(pageName)||
					n.equals(WebIntUtils.stripLeadingSlash(pageName))){
				it.remove();
				
				if(	getCurrentPageField() != null &&
						getCurrentPageField().getPageName().equals(pageName) || 
						getCurrentPageField() != null &&
						getCurrentPageField().getPageName().equals(WebIntUtils.stripLeadingSlash(pageName))){
					setCurrentPageField (null);
				}							

				// Only the first matching page is removed.
				break;
			}
		}
		return;
	}
	

	/**
	 * Find a page in this set of pages.
	 * 
	 * @param inPageName
	 * 
	 * @return WTPage
	 */
	public WTPage findPage(String inPageName) {

		Iterator it = getPageFields();
		WTPage page = null;
		while (it.hasNext()) {
			page = (WTPage) it.next();
			// Exact, case-sensitive comparison with no slash stripping, unlike findField.
			if (0 == page.getPageName().compareTo(inPageName)) {
				return page;
			}
		}
		return null;
	}
	/**
	 * 
	 * @param parser
	 * @param fullPathPage
	 * @param pageName
	 * @param ifPage
	 * @param wdata
	 * 
	 * @return void.
	 */
	public void addInputPage(WebUIParser parser, String fullPathPage,
					String pageName,IFile ifPage,
					WTWebIntRegionData  wdata) throws CoreException,
							IOException {

		WTPage page = null;
		String formName;
		Vector vecForms = null;
		// Template starts as prefix plus ".do", e.g. prefix "wit1" gives "wit1.do".
		String strUrlTemplate = new StringBuffer(String.valueOf(wdata.getWitPrefix())).append(".do").toString();
		// For a missing file no page is added and vecForms stays null, so the block after the loop
		// sets the template to "wit1.do?_witreq=1".
		if (ifPage.exists()){
			page = new WTPage(pageName, pageName);
			page.setFullPathPageName(fullPathPage);
			
			// The page is listed before parsing, so if parseFile throws, the page stays in the
			// list with no forms.
			addPageField(page);
	
		        parser.parseFile(ifPage,wdata);
						
			
			vecForms = parser.forms();
			formName = "FORM:";
			String strTemp=null;
			WTForm pageForm = null;
			FormsWithVCT form = null;
			for (int j = 0; j < vecForms.size(); j++) {
				form = (FormsWithVCT) vecForms.elementAt(j);

				strTemp = form.getName();
				if (strTemp == null){
					// do nothing here
					formName = new StringBuffer(formName).toString();
				}
				formName =  new StringBuffer(formName).append (strTemp).toString();
	
				pageForm = new WTForm(formName, pageName);
				// Sets the parsed form's action to the region's ".do" path under the project's
				// context root.
				updateFormWithAction(form, wdata);
	
				int subIndex = 1;
				boolean bFirstElem = true;
				strUrlTemplate = new StringBuffer(strUrlTemplate).append("?").toString();

				page.addForm(pageForm);
	
	
				Vector vecVCTs = form.getVCTs();
				for (int k = 0; k < vecVCTs.size(); k++) {
					WebUIComponent vct = (WebUIComponent) vecVCTs.elementAt(k);
	
					if (vct == null)
						continue;
					
					// 11 is the table type
					if (vct.getVCTtype() == 11 &&
							isEmptyTable((WebUIComponentTable)vct, true))
						continue;

					// Components without a name produce no field and take no URL index.
					String strName = vct.getName();
					if (strName == null || strName.length() == 0)
						continue;
					
					WTField field = new WTField(strName, pageName);
					
					if (vct.elementIsVCT()) {
						// Class 0 for VCT elements, 1 for all other components.
						field.setFieldClass(0);
					} else {
						field.setFieldClass(1);
					}
	
					field.setFieldType(vct.getVCTtype());
					field.setDelimiter(vct.getDelimiter());	
					
					// if subfile add into the list
					if (vct instanceof WebUIComponentImplSubFile){
						wtSubfiles.add(field);
					}
				
					// Only input-mappable components join the form's field list, but
					// message-control registration and subfield expansion below happen for every
					// named component.
					if (vct.canMapToInput())
						pageForm.addField(field);
					
					checkAndAddMsgCtrlField(pageForm, field);
	
					if (vct.getVCTtype() == 11){
						addSubfields(field, (WebUIComponentTable) vct, pageName, pageForm, true);
					}
	
					// Only the first form feeds the URL template. With fields "a" and "b" the
					// result is "wit1.do?a=#1&b=#2", and the step after the loop appends
					// "&_witreq=1".
					if (j == 0) {
						if (bFirstElem == false)
							strUrlTemplate = new StringBuffer(strUrlTemplate).append("&").toString();
	
						if (vct.getVCTtype() == 11) {
							// A table contributes one "name=#n" entry per subfield built by
							// addSubfields, numbered on from subIndex.
							WTField [] flds = field.getSubfields();
							for (int ii = 0; ii < flds.length; ii++) {
								strUrlTemplate = new StringBuffer(strUrlTemplate).append(flds[ii].getFieldName())
										.append("=#").append(Integer.toString(subIndex)).toString();
								bFirstElem = false;
								subIndex++;
							}
						} else {
							strUrlTemplate = new StringBuffer(strUrlTemplate).append(vct.getName()).append("=#")
									.append(Integer.toString(subIndex)).toString();
							bFirstElem = false;
							subIndex++;
						}
					}	
				}
	
				if (j == 0) {
					strUrlTemplate = new StringBuffer(strUrlTemplate).append("&_witreq=1").toString();
					wdata.setURLTemplate(strUrlTemplate);
				}
		
			}
		}
		// Also covers an existing file whose parse yields no forms.
		if ((vecForms == null) || (vecForms.size() == 0)) {
			strUrlTemplate = new StringBuffer(strUrlTemplate).append("?_witreq=1").toString();
			wdata.setURLTemplate(strUrlTemplate);
		}
	}

	/**
	 * A table counts as empty unless some typed column is mappable or holds a non-empty nested
	 * plain HTML table; columns with null or empty type are skipped, and a table with no columns
	 * is empty.
	 */
	private boolean isEmptyTable(WebUIComponentTable table, boolean bInput) {
		int count = table.getFieldCount();
		boolean isEmpty = true;
		for (int i = 0; i < count; i++) {
			String type = table.getFieldType(i);
			if (type == null || type.length() == 0)
				continue;
			else if (isNestedPlainHTMLTableTableField(table, i)) {
				// Recurses into the nested table held at this column position.
				isEmpty = isEmptyTable((WebUIComponentTable)((PlainHtmlInputElemTable)table).getVContainedWebUI().get(i), bInput);
				if (isEmpty == false)
					return false;
			}
			else if (isTableElementMappable(table, i, bInput)) {
				return false;
			}
		}
		return isEmpty;
	}
	
	
	/**
	 * Add pages to this model.
	 * 
	 * @param parser
	 * @param fullPathPage
	 * @param pageName
	 * @param ifPage
	 * @param regionData
	 * 
	 * @return void.
	 */
	public void addOutputPage(WebUIParser parser, String fullPathPage,
					String pageName, IFile ifPage, WTWebIntRegionData regionData) throws CoreException,
			IOException {

		WTPage page = null;
		FormsWithVCT form = null;
		WTForm pageForm = null;
		String formName;
		

		// Same walk as addInputPage, but it sets no URL template or form action. Message control
		// and subfields are only handled for output-mappable components.
		if (ifPage.exists()) {
			page = new WTPage(pageName, pageName);
			page.setFullPathPageName(fullPathPage);
			addPageField(page);
	
			parser.parseFile(ifPage, regionData);
			Vector vecForms = parser.forms();
			for (int j = 0; j < vecForms.size(); j++) {

				// Reset for each form, so every form is named "FORM:" plus its own name.
				formName = "FORM:";
	
				form = (FormsWithVCT) vecForms.elementAt(j);
	
				formName = new StringBuffer(formName).append(form.getName()).toString();
	
				pageForm = new WTForm(formName, pageName);
	
				page.addForm(pageForm);
	
				Vector vecVCTs = form.getVCTs();
				for (int k = 0; k< vecVCTs.size(); k++) {
					
					WebUIComponent vct = (WebUIComponent) vecVCTs.elementAt(k);
	
					if (vct == null)
						continue;
					
					if (vct.getVCTtype() == 11 && isEmptyTable((WebUIComponentTable) vct, false))
						continue;

					String strName = vct.getName();
					if (strName == null || strName.length() == 0)
						continue;

					WTField field = new WTField(strName, pageName);

					if (vct.elementIsVCT()) {
						field.setFieldClass(0);
					} else {
						field.setFieldClass(1);
					}
	
					field.setFieldType(vct.getVCTtype());
					field.setDelimiter(vct.getDelimiter());	
					// if subfile add into the list
					if (vct instanceof WebUIComponentImplSubFile){
						wtSubfiles.add(field);
					}
				
					if (vct.canMapToOutput()) {
						pageForm.addField(field);
						checkAndAddMsgCtrlField(pageForm, field);
	
						if (vct.getVCTtype() == 11){
							addSubfields(field, (WebUIComponentTable) vct, pageName, pageForm, false);
						}
					}
				}
			}
		}
		return;
	}

	// - - Private methods - -
	private boolean isTableElementMappable(WebUIComponentTable vct, int element, boolean bInput) {
		// Plain HTML tables ask the contained component at that position; for other tables every
		// column maps to output.
		if (vct instanceof PlainHtmlInputElemTable) {
			if (bInput == false) {
				return ((WebUIComponent) ((PlainHtmlInputElemTable)vct).getVContainedWebUI().get(element)).canMapToOutput();
			} else {
				return ((WebUIComponent) ((PlainHtmlInputElemTable)vct).getVContainedWebUI().get(element)).canMapToInput();
			}
		} else {
			if (bInput == false) {
				return true;
			} else {
				if (((WebUIComponentImplTable)vct).getFieldType(element) != "label")
					return true;
				else
					return false;
			}
		}
	}

	
	private boolean isNestedPlainHTMLTableTableField(WebUIComponentTable vct, int element) {
		if (!(vct instanceof PlainHtmlInputElemTable))	
			return false;
		
		// True only when the component held at that position is itself a table (type 11).
		if (((WebUIComponent) ((PlainHtmlInputElemTable)vct).getVContainedWebUI().get(element)).getVCTtype() == 11) 
			return true;
		else
			return false;
	}
	
	
	private void addSubfields(WTField f, WebUIComponentTable vct, String pageName, WTForm pageForm, boolean bInput) {
		
		String type;
		WTField subf;
		int fieldClass;
		int count = vct.getFieldCount();
		// Stops at the first column with null or empty type, whereas isEmptyTable skips such
		// columns and goes on.
		for (int i = 0; i < count; i++) {
			type = vct.getFieldType(i);
			
			if (type == null || type.length() == 0)
				break;
			// A column is dropped only when the table is not a VCT element, the column is not a
			// nested table, it does not map in this direction, and it is not a label.
			if (!vct.elementIsVCT() && !isNestedPlainHTMLTableTableField(vct, i) && 
					!isTableElementMappable(vct, i, bInput) && 
					type.compareTo("label") != 0)
				continue;
			subf = new WTField(vct.getSubfieldName(i), pageName);
			// Class defaults to 0; only plain HTML tables can set class 1 and a delimiter from the
			// column's own component.
			fieldClass = 0;
			if (vct instanceof PlainHtmlInputElemTable) {
				PlainHtmlInputElemTable tempTable = (PlainHtmlInputElemTable) vct;
				if (!tempTable.getSubfield(i).elementIsVCT())
					fieldClass = 1;
				subf.setDelimiter(tempTable.getSubfield(i).getDelimiter());
			}
			subf.setFieldClass(fieldClass);
			// Maps the column type name to the same numeric codes used for component types, e.g.
			// "table" to 11 as checked in addInputPage.
			if (type.compareTo("label") == 0) {
				subf.setFieldType(1);
			} else if (type.compareTo("textEntry") == 0) {
				subf.setFieldType(2);
			} else if (type.compareTo("comboBox") == 0) {
				subf.setFieldType(5);
			} else if (type.compareTo("textArea") == 0) {
				subf.setFieldType(10);
			} else if (type.compareTo("checkBox") == 0) {
				subf.setFieldType(6);
			} else if (type.compareTo("hyperlink") == 0) {
				subf.setFieldType(14);
			} else if (type.compareTo("image") == 0) {
				subf.setFieldType(12);
			} else if (type.compareTo("listBox") == 0) {
				subf.setFieldType(4);
    		} else if (type.compareTo("imageButton") == 0) {
				subf.setFieldType(13);
			} else if (type.compareTo("RBGroup") == 0) {
				subf.setFieldType(9);
    		} else if (type.compareTo("button") == 0) {
				subf.setFieldType(7);	
    		} else if  (type.compareTo("table")==0){
    			subf.setFieldType(11);
    			String strName= vct.getName();
    			WTField field1 = new WTField(strName,
						pageName);
    			field1.setFieldType(vct.getVCTtype());
    			// Nested table columns become subfields of subf, not of f.
    			addSubfields(subf,(WebUIComponentTable)((PlainHtmlInputElemTable)vct).getVContainedWebUI().get(i), pageName, pageForm, bInput);
			}
			
			// Runs before the label filter, so input labels are still registered as
			// message-control fields although they are not added as subfields.
			checkAndAddMsgCtrlField(pageForm, subf);
			if (bInput && type.compareTo("label") == 0) {
				// Do not add labels for INPUT
				continue;
			}
			// The index is the column position, so columns skipped earlier leave gaps, e.g.
			// subfields at 0 and 2.
			subf.setTableIndex(i);
			f.addSubfield(subf);
		}

	}

	/**
	 * Find field 
	 * @param in
	 * @param bIn
	 * 
	 * @return the matching field, or null.
	 */
	public WTField findField(WTField in, boolean bIn) {

		Iterator it = getPageFields();
		WTPage page = null;
		while (it.hasNext()) {
			page = (WTPage) it.next();
			// Leading slashes are stripped on both sides; the first page with a matching name
			// answers, even with null, and later pages are not searched.
			if ( WebIntUtils.stripLeadingSlash( page.getPageName() ) .compareTo(WebIntUtils.stripLeadingSlash( in.getPageName())) != 0 )
				continue;

			return page.findField(in,bIn);
		}
		return null;
	}

	public WTField findMsgCtrlField(WTField in) {
		Iterator it = getPageFields();
		WTPage page = null;
		while (it.hasNext()) {
			page = (WTPage) it.next();
			if ( WebIntUtils.stripLeadingSlash( page.getPageName() ) .compareTo(WebIntUtils.stripLeadingSlash( in.getPageName())) != 0 )
				continue;

			return page.findMsgCtrlField(in);
		}
		return null;
	}
	
	private void checkAndAddMsgCtrlField(WTForm form, WTField field) {
		// Per the mapping in addSubfields, these codes are listBox, comboBox, textArea and label.
		if (field.getFieldType() == 4 ||
			field.getFieldType() == 5 ||
			field.getFieldType() == 10 || 
			field.getFieldType() == 1)
			form.addMsgCtrlField(field);
	}
	
	private void updateFormWithAction(FormsWithVCT form, WTWebIntRegionData wdata) {
		// With context root "app" and prefix "wit1" the action becomes "/app/wit1.do".
		StringBuffer action = new StringBuffer("/"); //add a slash
		action.append(PluginUtil.getWebProjectContextRootName(wdata.getProject()));
		action.append("/").append(wdata.getWitPrefix()).append(".do");
		form.setAction(action.toString());
	}
}
