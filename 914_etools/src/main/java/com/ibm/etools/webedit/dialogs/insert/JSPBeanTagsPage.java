/*
 * Provides the Tags page of the jsp:useBean insert dialog, where the user lists the jsp:include
 * and jsp:directive.include tags placed inside the bean tag. Each table row shows a tag-type label
 * and generated source text, and keeps the IInsertElement itself as item data, so the table is
 * where this page holds its edited tags. Rows come from the container's tagsList when the page is
 * built or refreshed, and from the include dialogs opened by Add and Edit. getList hands the row
 * elements back in table order. Button state follows the table selection through enableButtons,
 * which needs the table and buttons that createControl builds first.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webedit.utils.UIStrings;
import com.ibm.etools.webedit.utils.XMLGeneratorUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Registers itself as the type combo's modify listener, so any change to the combo text refreshes
 * the button state.
 */
public class JSPBeanTagsPage extends InsertPage implements ModifyListener {
	static final String tabLabel = ResourceHandler.UI_INSDLG_JSPBeanTagsPage_Tags_1;//"Tags";
	
	/**
	 * Display labels for the two tag types; TagType pairs each label with the tag name it stands
	 * for.
	 */
	private static final String LABEL_TAGNAME_INCLUDE = UIStrings.getDisplayString("usebean.tagspage.tagtype.jsp.include");
	private static final String LABEL_TAGNAME_DIRECTIVE_INCLUDE = UIStrings.getDisplayString("usebean.tagspage.tagtype.jsp.directive.include");

	private String LABEL_TAGLIST = ResourceHandler.UI_INSDLG_JSPBeanTagsPage_JSP_Tag_List_in_jsp_useBean_4;//"JSP Tag List in <jsp:usebean>:";

	private String LABEL_TAGTYPE = UIStrings.getDisplayString("usebean.tagspage.header.tagtype");//"Tag Type";
	private String LABEL_SOURCE = UIStrings.getDisplayString("usebean.tagspage.header.source");//"Source";

	private String LABEL_TYPE = ResourceHandler.UI_INSDLG_JSPBeanTagsPage__Tag_type__7;//"Tag type:";
	private String LABEL_ADD = ResourceHandler.UI_INSDLG_JSPBeanTagsPage__Add_8;//"&Add";
	private String LABEL_EDIT = ResourceHandler.UI_INSDLG_JSPBeanTagsPage__Edit_9;//"E&dit";
	private String LABEL_DELETE = ResourceHandler.UI_INSDLG_JSPBeanTagsPage__Remove_10;//"&Remove";

	protected Table dataTable;
	protected Combo typeCombo;
	protected Button addButton;
	protected Button editButton;
	protected Button deleteButton;

	/**
	 * Two-way table between combo labels and tag names: it fills the combo, turns the combo text
	 * into a tag name in addSelected, and turns a tag name back into a row label in addData.
	 */
	private TagType types = new TagType();

	/**
	 * Same object as the constructor's container, kept with its concrete type so the page can
	 * reach tagsList and the document utility.
	 */
	private InsertJSPBeanDialog jspBeanContainer = null;

	class TagType extends ComboDataType {
		protected void initData() {
			initTable(2);
			add(LABEL_TAGNAME_INCLUDE,"jsp:include");
			add(LABEL_TAGNAME_DIRECTIVE_INCLUDE,"jsp:directive.include");
		}
	}

	protected JSPBeanTagsPage(InsertMultipageDialog container) {
		super(container);
		// The cast makes an InsertJSPBeanDialog container a precondition; any other
		// InsertMultipageDialog throws ClassCastException here.
		jspBeanContainer = (InsertJSPBeanDialog)container;
	}

	/**
	 * Appends one row at the end of the table, built from the element's tag name and its generated
	 * source, and stores the element as item data for getList and for editing.
	 */
	private void addData(IInsertElement ie){
		String source = createSourceString(ie);

		// Column 0 holds the Tag Type label and column 1 the Source, matching the column order
		// built in createTaglistGroup.
		String[] stringLine = new String[2];
		stringLine[0] = types.getDisplayString(ie.getName());
		stringLine[1] = source;
		
		TableItem item = new TableItem(dataTable, SWT.NONE);
		item.setText(stringLine);
		item.setData(ie);
	}
	/**
	 * Builds a new element for the combo's current type through the matching include dialog;
	 * cancelling the dialog adds nothing.
	 */
	private void addSelected() {
		String tagName = types.getValueString(typeCombo.getText());
		if(tagName.equalsIgnoreCase("jsp:include")){
			InsertJSPIncludeDialog dlg = new InsertJSPIncludeDialog(getShell(),docUtil());
			if(dlg.open() == IDialogConstants.OK_ID){
				InsertElementImpl ie = new InsertElementImpl("jsp:include");
				String value = dlg.getAttribute("page");
				// An attribute the dialog returns as null is left off the element, so an empty
				// field produces no attribute at all.
				if(value != null) ie.pushAttribute("page",value);
				value = dlg.getAttribute("flush");
				if(value != null)ie.pushAttribute("flush",value);
				
				// The dialog's param rows become the element's children, which editSelected later
				// hands back to the dialog through getChildList.
				Iterator childList = dlg.getParamList();
				ie.setChildList(childList);
				addData(ie);
			}
		}else if(tagName.equalsIgnoreCase("jsp:directive.include")){
			InsertJSPIncludeDirectiveDialog dlg = new InsertJSPIncludeDirectiveDialog(getShell(),docUtil());
			if(dlg.open() == IDialogConstants.OK_ID){
				InsertElementImpl ie = new InsertElementImpl("jsp:directive.include");
				String value = dlg.getAttribute("file");
				if(value != null)ie.pushAttribute("file",value);
				addData(ie);
			}
		}
	}

	public void createControl(Composite parent) {

		initializeDialogUnits(parent);
		int numColumns = 1;

		// Create control
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numColumns;
		composite.setLayout(gridLayout);

		// Main group
		Composite taglistGroup = createTaglistGroup(composite);
		GridData gridData = new GridData();
		gridData.horizontalSpan = numColumns;
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		taglistGroup.setLayoutData(gridData);
		// Must follow createTaglistGroup, because it reads dataTable, editButton and deleteButton,
		// which are created there; the freshly loaded table has no selection, so Edit and Remove
		// start disabled.
		enableButtons();

		setControl(composite);
	}

	/**
	 * Returns the empty string when the container gives no generator, or when the tag name is
	 * neither include form, so the Source cell is left blank in those cases.
	 */
	private String createSourceString(IInsertElement ie) {
		XMLGeneratorUtil xmlGeneratorUtil = getXMLGeneratorUtil();
		String source = "";
		if(xmlGeneratorUtil != null){
			String name = ie.getName();
			if(name.equals("jsp:include")){
				source = xmlGeneratorUtil.generateSource(xmlGeneratorUtil.createJSPIncludeElement(ie));
			}else if(name.equals("jsp:directive.include")){
				source = xmlGeneratorUtil.generateSource(xmlGeneratorUtil.createJSPIncludeDirectiveElement(ie));
			}		
		}
		return source;
	}
	
	/**
	 * Lays out four equal columns: the table spans all four, the Edit/Remove row spans all four,
	 * and the last row is the Tag type label (1) plus the combo (numColumns-2 = 2) plus the Add
	 * button (1), which adds up to 4.
	 */
	private Composite createTaglistGroup(Composite parent) {

		// Tagslist definition group
		int numColumns = 4;
		Group composite = new Group(parent, SWT.NONE);
		composite.setText(LABEL_TAGLIST);

		GridLayout layout = new GridLayout();
		layout.marginHeight = verticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = horizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = verticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = horizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);

		// Table
		int style = SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.BORDER;
		dataTable = new Table(composite, style);
		dataTable.setHeaderVisible(true);
		dataTable.setLinesVisible(true);

		// Both columns start at 100 horizontal dialog units, converted to pixels for the current
		// font.
		int[] columnWidths = {horizontalDLUsToPixels(100),horizontalDLUsToPixels(100) };
		String[] columnTitles = { LABEL_TAGTYPE,LABEL_SOURCE };
		for (int i = 0; i < columnTitles.length; i++) {
			TableColumn tableColumn = new TableColumn(dataTable, SWT.NONE);
			tableColumn.setWidth(columnWidths[i]);
			tableColumn.setText(columnTitles[i]);
		}

		GridData gridData = new GridData();
		gridData.horizontalSpan = numColumns;
		gridData.grabExcessHorizontalSpace = true;
		// Preferred table height is 48 vertical dialog units, converted to pixels.
		gridData.heightHint = verticalDLUsToPixels(48);
		gridData.horizontalAlignment = GridData.FILL;
		dataTable.setLayoutData(gridData);
		
		//------add content
		Iterator iter = tagsList();
		// A null iterator, meaning the container has no tagsList, leaves the table empty.
		if(iter != null){
			while(iter.hasNext()){
				IInsertElement ie = (IInsertElement)iter.next();
				addData(ie);
			}
		}

		// Clicking a row copies its type label into the combo and updates the buttons.
		dataTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				listItemSelected(e);
			}
		});
		
		// Edit buttons
		Composite dummy = createEditButtons(composite);
		// The button row spans all four columns, which places it directly under the table.
		gridData = new GridData();
		gridData.horizontalSpan = 4;
		gridData.horizontalAlignment = GridData.FILL;
		dummy.setLayoutData(gridData);
		

		Label label;

		// Type
		label = new Label(composite, SWT.NONE);
		label.setText(LABEL_TYPE);

		// READ_ONLY limits the combo text to the TagType labels, which addSelected converts back
		// to a tag name.
		typeCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		gridData = new GridData();
		gridData.horizontalSpan = numColumns-2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		typeCombo.setLayoutData(gridData);

		Object[] o = types.getDisplayStringList().toArray();
		for(int i=0;i<o.length;i++){
			typeCombo.add((String)o[i]);
		}
		// Selecting the first entry gives Add a type before the user touches the combo; with no
		// entries the combo stays empty.
		if(o.length > 0){
			typeCombo.select(0);
		}
		//Add listener to update the edit and remove button state.
		typeCombo.addModifyListener(this);

		// Like the modify listener, this selection listener ends in enableButtons.
		typeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				nameItemSelected(); // change Type Combo
			}
		});

		// Add button
		dummy = ButtonContainerUtil.create(composite,LABEL_ADD,SWT.PUSH);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		dummy.setLayoutData(gridData);
		// The Add button sits inside a container made by ButtonContainerUtil; the button itself is
		// fetched so it can get its own fill layout and listener.
		addButton = ButtonContainerUtil.getButton(dummy);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		addButton.setLayoutData(gridData);
		// Add always uses the combo's current type, not the type of the selected row.
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addSelected();
			}
		});
		return composite;
	}

	/**
	 * Builds a nested four-column row for Edit and Remove, in which a blank label spanning the
	 * first two columns pushes the two buttons into the right half.
	 */
	private Composite createEditButtons(Composite parent) {
		// This cast requires the parent to already use a GridLayout; the parent's spacing is
		// copied so that this row lines up with the group.
		GridLayout layoutParent = (GridLayout) parent.getLayout();

		// Create main content & explicit layout
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		// Zero margins keep the row flush with the group's own columns.
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = layoutParent.verticalSpacing;
		layout.horizontalSpacing = layoutParent.horizontalSpacing;
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		// Dummy label control
		Label dummy = new Label(composite, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		dummy.setLayoutData(gridData);

		// Create Edit button
		editButton = new Button(composite, SWT.PUSH);
		editButton.setText(LABEL_EDIT);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		editButton.setLayoutData(gridData);
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editSelected();
			}
		});

		// Create Remove button
		deleteButton = new Button(composite, SWT.PUSH);
		deleteButton.setText(LABEL_DELETE);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		deleteButton.setLayoutData(gridData);

		deleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deleteSelected();
			}
		});
		return composite;
	}
	
	/**
	 * Removes every selected row at once; with nothing selected the table is unchanged. Buttons
	 * are refreshed afterwards because the removed rows take the selection with them.
	 */
	private void deleteSelected() {
		int[] sels = dataTable.getSelectionIndices();
		if(sels.length > 0){
			dataTable.remove(sels);
		}
		enableButtons();
	}

	/**
	 * Acts only when exactly one row is selected, the same rule that enables Edit; otherwise it
	 * returns without doing anything.
	 */
	private void editSelected(){
		int[] sels = dataTable.getSelectionIndices();
		if(sels.length != 1) return;
		
		TableItem ti = dataTable.getItem(sels[0]);
		// The row's item data is the element stored by addData or replaceData, and it supplies the
		// dialog's starting values.
		IInsertElement ieOld = (IInsertElement)ti.getData();
		String name = ieOld.getName();
		if(name.equals("jsp:include")){
			InsertJSPIncludeDialog dlg = new InsertJSPIncludeDialog(getShell(),docUtil());
			String value = ieOld.getAttribute("page");
			// Only attributes the old element has are preset in the dialog; its param children are
			// passed too when present.
			if(value != null) dlg.setAttribute("page",value);
			value = ieOld.getAttribute("flush");
			if(value != null) dlg.setAttribute("flush",value);
			
			Iterator childList = ieOld.getChildList();
			if(childList != null)dlg.setParamList(childList);
			
			if(dlg.open() == IDialogConstants.OK_ID){
				InsertElementImpl ieNew = new InsertElementImpl("jsp:include");
				value = dlg.getAttribute("page");
				if(value != null) ieNew.pushAttribute("page",value);
				value = dlg.getAttribute("flush");
				if(value != null)ieNew.pushAttribute("flush",value);
								
				childList = dlg.getParamList();
				ieNew.setChildList(childList);
				
				// The old element's attached data is carried over to the replacement element.
				ieNew.setData(ieOld.getData());
				
				// isChanged always returns true, so every OK rewrites the row.
				if(isChanged(ieOld,ieNew)){
					replaceData(sels[0], ieNew);
				}
			}
			
		}else if(name.equals("jsp:directive.include")){
			// The dialog is prefilled with the old file attribute, and on OK that attribute alone
			// defines the new element.
			InsertJSPIncludeDirectiveDialog dlg = new InsertJSPIncludeDirectiveDialog(getShell());
			String value = ieOld.getAttribute("file");
			if(value != null) dlg.setAttribute("file",value);
			
			if(dlg.open() == IDialogConstants.OK_ID){
				InsertElementImpl ieNew = new InsertElementImpl("jsp:directive.include");
				value = dlg.getAttribute("file");
				if(value != null)ieNew.pushAttribute("file",value);
				ieNew.setData(ieOld.getData());
				if(isChanged(ieOld,ieNew)){
					replaceData(sels[0], ieNew);
				}
			}
		}
	}
	/**
	 * Remove needs at least one selected row and Edit needs exactly one; for example, 0 selected
	 * rows disables both, and 2 rows enables only Remove.
	 */
	protected void enableButtons() {
		int[] sels = dataTable.getSelectionIndices();
		if(sels.length > 0) 
			deleteButton.setEnabled(true);
		else
			deleteButton.setEnabled(false);

		if(sels.length > 1) editButton.setEnabled(false);
		else if(sels.length == 1) editButton.setEnabled(true);
		else editButton.setEnabled(false);
	}

	/**
	 * Returns each row's element in table order, collected in a new Vector, so removing rows
	 * afterwards doesn't change the returned sequence.
	 */
	public Iterator getList(){
		TableItem[] ti = dataTable.getItems();
		Vector ol = new Vector(ti.length);
		for(int i=0;i<ti.length;i++){
			ol.add(ti[i].getData());
		}
		return ol.iterator();
	}

	/**
	 * Asks the container for the generator on every call; createSourceString treats a null result
	 * as having no generator.
	 */
	private XMLGeneratorUtil getXMLGeneratorUtil(){
		return jspBeanContainer.getDocumentUtil().getXMLGeneratorUtil();
	}
	
	private boolean isChanged(IInsertElement ieOld, IInsertElement ieNew) {
		// Always treated as changed
		return true;
	}

	protected void listItemSelected(SelectionEvent e) {
		// getSelectionIndex gives -1 when no row is selected; otherwise the combo is set to that
		// row's type label, so a following Add uses the same type.
		int selId = dataTable.getSelectionIndex();
		if(selId != -1){
			TableItem ti = dataTable.getItem(selId);
			typeCombo.setText(ti.getText(0));
		}
		enableButtons();
	}

	public void modifyText(ModifyEvent e){
		enableButtons();
	}

	protected void nameItemSelected(){
		enableButtons();
	}

	/**
	 * Rewrites only the Source cell and the item data of row n, which must be a valid index; the
	 * Tag Type cell stays as it is because editing keeps the tag name.
	 */
	private void replaceData(int n, IInsertElement ie) {
		TableItem ti = dataTable.getItem(n);
		
		String src = createSourceString(ie);
		
		ti.setText(1,src);
		ti.setData(ie);
	}
	/**
	 * Null when the container has no tagsList, which both callers treat as having no rows.
	 */
	private Iterator tagsList(){
		Iterator retVal = null;
		retVal = (jspBeanContainer.tagsList != null) ?
				jspBeanContainer.tagsList.iterator() : null;
		return retVal;
	}
	/**
	 * Clears the table and reloads it from the container's tagsList alone, so rows that exist only
	 * in the table are dropped.
	 */
	public void refresh(){
		dataTable.removeAll();
		//------add content
		Iterator iter = tagsList();
		if(iter != null){
			while(iter.hasNext()){
				IInsertElement ie = (IInsertElement)iter.next();
				addData(ie);
			}
		}
	}
}
