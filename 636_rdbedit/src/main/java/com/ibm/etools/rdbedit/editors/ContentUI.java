/*
 * Builds and drives the detail panel that edits one table column: name, type, default, optional
 * comments, nullable and primary-key check boxes, and a type-detail renderer. displayItem loads a
 * column into the widgets with every listener detached, so filling them issues no edits.
 * handleEvent turns each user change into an editing-domain command on the current column once
 * validate passes; if validation fails, it restores that widget from the model instead.
 * Nullability and type changes are bundled with removal of the column's CHECK constraints, and
 * primary-key toggles are handed to the primary-key tab page.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.RDBEditorEditingDomain;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBNamedGroup;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCompoundCommand;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBSetCommand;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.extensions.ui.util.TypeRenderer;
import com.ibm.etools.rsc.extensions.ui.util.TypeRendererFactory;
import com.ibm.etools.sqlmodel.SQLModelPlugin;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Registered as the Modify or Selection listener on every editable widget, and as a focus listener
 * only on the name field.
 */
public class ContentUI implements Listener, FocusListener {
	
	/**
	 * Source of the editor, database, table and vendor domain used by every command and validation
	 * below.
	 */
	private RDBTableColumnsTab tab;
	/**
	 * Target of every command this panel issues; taken from the tab at construction and replaced
	 * by displayItem or setColumn.
	 */
	private RDBColumn currentColumn;
	
	private Composite container;
	private Label name_lbl;
	private Text name_txt;
	private Label types_lbl;
	private CCombo types_cmb;
	private Label default_lbl;
	private Text default_txt;
	private Button nullable_btn;
	private Button isinkey_btn;
	private Label selfref_lbl;
	private Button selfref_btn;
	private TypeRenderer typerenderer_cmp;
	private Text comments_txt;
	private Label comments_lbl;
	/**
	 * True only when the vendor domain allows schema object comments; otherwise comments_lbl and
	 * comments_txt stay null, so each use of comments_txt is guarded by this flag or a null check.
	 */
	private boolean enableComments = false;
	
	
	public ContentUI(RDBTableColumnsTab tab) {
		this.tab = tab;
		currentColumn = tab.currentItem();

		RDBEditWidgetFactory factory = RDBEditPlugin.getWidgetFactory();

		container = factory.createComposite(tab.getComposite(), SWT.NULL);
		GridLayout layout = new GridLayout();
		// Two columns so each label sits beside its input field.
		layout.numColumns = 2;
		container.setLayout(layout);
		container.setLayoutData(GridUtil.createFill());	

		name_lbl = factory.createLabel(container, RSCCoreUIPlugin.getString("CUI_WIZUTILS_COLNAME_LBL_UI_"), 8); //$NON-NLS-1$
		name_txt = factory.createText(container, "", SWT.NONE); //$NON-NLS-1$
		name_txt.setLayoutData(GridUtil.createHorizontalFill());
		WorkbenchHelp.setHelp(name_txt, "com.ibm.etools.rsc.tabl0021"); //$NON-NLS-1$
		
		types_lbl = factory.createLabel(container, RSCCoreUIPlugin.getString("CUI_WIZUTILS_COLTYPE_LBL_UI_"), 8); //$NON-NLS-1$
		
		types_cmb = factory.createCombo(container, SWT.DROP_DOWN | SWT.READ_ONLY);
		types_cmb.setLayoutData(GridUtil.createHorizontalFill());
		WorkbenchHelp.setHelp(types_cmb, "com.ibm.etools.rsc.tabl0022"); //$NON-NLS-1$
		
		default_lbl = factory.createLabel(container, RSCCoreUIPlugin.getString("CUI_WIZUTILS_DEFAULT_LBL_UI_"), 8); //$NON-NLS-1$
		default_txt = factory.createText(container, "", SWT.NONE); //$NON-NLS-1$
		default_txt.setLayoutData(GridUtil.createHorizontalFill());
		WorkbenchHelp.setHelp(default_txt, "com.ibm.etools.rsc.tabl0023"); //$NON-NLS-1$
		
		// The comment widgets exist only for vendors that support schema object comments.
		if (tab.getDatabase().getDomain().allowSchemaObjectComments()) { 
			comments_lbl = factory.createLabel(container, RSCPlugin.getString("RSC_NEWDBWIZARD_COMMENTS_LBL_UI_"), 8); //$NON-NLS-1$
			comments_txt = factory.createText(container, "", SWT.NONE);
			comments_txt.setLayoutData(GridUtil.createHorizontalFill());
			WorkbenchHelp.setHelp(comments_txt, "com.ibm.etools.rsc.tabl0026"); //$NON-NLS-1$
			enableComments = true;
		}
		
		Composite nullable_cmp = factory.createComposite(container, SWT.NULL);
		GridLayout tmp_layout = new GridLayout();
		tmp_layout.numColumns = 2;		
		nullable_cmp.setLayout(tmp_layout);
		nullable_btn = factory.createButton(nullable_cmp, null , SWT.CHECK);
		nullable_btn.setText(RSCCoreUIPlugin.getString("CUI_WIZUTILS_NULLABLE_LBL_UI_")); //$NON-NLS-1$		
		WorkbenchHelp.setHelp(nullable_btn, "com.ibm.etools.rsc.tabl0024"); //$NON-NLS-1$
		
		Composite isinkey_cmp = factory.createComposite(container, SWT.NULL);
		tmp_layout = new GridLayout();
		tmp_layout.numColumns = 2;		
		isinkey_cmp.setLayout(tmp_layout);		
		isinkey_btn = factory.createButton(isinkey_cmp, null , SWT.CHECK);
		isinkey_btn.setText(RSCCoreUIPlugin.getString("CUI_WIZUTILS_ISINKEY_LBL_UI_")); //$NON-NLS-1$
		WorkbenchHelp.setHelp(isinkey_btn, "com.ibm.etools.rsc.tabl0027"); //$NON-NLS-1$
		
		Composite selfref_cmp = factory.createComposite(container, SWT.NULL);
		tmp_layout = new GridLayout();
		tmp_layout.numColumns = 2;		
		selfref_cmp.setLayout(tmp_layout);		
		selfref_lbl = factory.createLabel(selfref_cmp, RSCCoreUIPlugin.getString("CUI_WIZUTILS_SELFREF_LBL_UI_"), 8); //$NON-NLS-1$
		selfref_btn = factory.createButton(selfref_cmp, null , SWT.CHECK);
		
		// The self-reference label and check box are built but hidden and get no listener; only
		// updateFieldsReadOnly touches the button.
		selfref_lbl.setVisible(false);
		selfref_btn.setVisible(false);

		// Dummy label for horizontal line
		Label l = factory.createLabel(container, null, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		l.setLayoutData(gd);
		
		// Spans both columns and grabs spare space both ways, so the type renderer fills the area
		// below the separator.
		gd = new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalSpan = 2;
		// The renderer is chosen for the data-type set's domain and supplies the combo's type
		// list, so it must exist before populateTypes runs.
		typerenderer_cmp = TypeRendererFactory.instanceOf().getFormatterFor(container, container.getStyle()
				,tab.getDatabase().getDataTypeSet().getDomain()); 
		typerenderer_cmp.setLayout(new GridLayout());
		typerenderer_cmp.setLayoutData(gd);
		Composite tTypeComposite = typerenderer_cmp.createContents();
		tTypeComposite.setLayoutData(GridUtil.createFill());
		populateTypes();
		
		// Stays hidden until displayItem shows a column.
		container.setVisible(false);

		factory.paintBordersFor(tTypeComposite);
		factory.paintBordersFor(typerenderer_cmp);
		factory.paintBordersFor(container);
		factory.paintBordersFor(nullable_cmp);
		factory.paintBordersFor(selfref_cmp);
		
		factory.paintChildControlsFor(typerenderer_cmp);

		// Listeners are attached only after all widgets are built and filled, so setup fires no
		// events into handleEvent.
		typerenderer_cmp.addListener(SWT.Modify, this);
		types_cmb.addListener(SWT.Modify, this);
		name_txt.addListener(SWT.Modify, this);
		name_txt.addFocusListener(this);
		default_txt.addListener(SWT.Modify, this);

		if (enableComments) {
			comments_txt.addListener(SWT.Modify, this);
		}
		nullable_btn.addListener(SWT.Selection, this);
		isinkey_btn.addListener(SWT.Selection, this);
	}

	/**
	 * Appends the renderer's type names in the order given; a second call would add them again as
	 * duplicates.
	 */
	public void populateTypes(){
		
		String[] values = typerenderer_cmp.getTypes();
		
		for (int i = 0; i < values.length; i++) {
			types_cmb.add(values[i]);
		}
	}

	/**
	 * @param column
	 */
	public void displayItem(RDBColumn column) {
		currentColumn = column;

		// The cast requires the column's type to be an RDBPredefinedType; any other type throws
		// ClassCastException here.
		RDBPredefinedType tType = (RDBPredefinedType) column.getType();
		
		// Every listener is detached so the setText, select and setSelection calls below don't
		// reach handleEvent and issue commands; the same set is reattached afterwards.
		typerenderer_cmp.removeListener(SWT.Modify, this);
		types_cmb.removeListener(SWT.Modify, this);
		name_txt.removeListener(SWT.Modify, this);
		default_txt.removeListener(SWT.Modify, this);

		if (enableComments) {
			comments_txt.removeListener(SWT.Modify, this);
		}

		nullable_btn.removeListener(SWT.Selection, this);
		isinkey_btn.removeListener(SWT.Selection, this);
		
		String typestring = tType.getRenderedString();
		
		// insert an unknown type string in sorted position
		if (types_cmb.indexOf(typestring) < 0) {
			// Inserts before the first item that sorts at or after it under case-sensitive
			// String.compareTo, otherwise appends. Example: items CHAR, INTEGER and "DECIMAL(5,2)"
			// give index 1, yielding CHAR, DECIMAL(5,2), INTEGER.
			String[] items = types_cmb.getItems();
			int index = -1;
			for(int i = 0; i < items.length; i++) {
				if(typestring.compareTo(items[i]) <= 0) {
					index = i;
					break;
				}
			}
			if(index > -1) {
				types_cmb.add(typestring, index);
			}
			else {
				types_cmb.add(typestring);
			}
		}
		
		
		typerenderer_cmp.renderType(tType);
				
		// Selecting after the insertion guarantees indexOf finds the string.
		types_cmb.select(types_cmb.indexOf(typestring));

		name_txt.setText(column.getName());
		if (column.hasDefaultValue())
			default_txt.setText(column.getDefaultValue());
		else
			default_txt.setText(""); //$NON-NLS-1$

		if (enableComments) {
			if (column.hasComments())
				comments_txt.setText(column.getComments());
			else
				comments_txt.setText("");
		}

		nullable_btn.setSelection(column.isAllowNull());
		// The key box is enabled only for non-nullable columns, and is cleared before the
		// primary-key scan below decides its state.
		isinkey_btn.setEnabled(!nullable_btn.getSelection());
		isinkey_btn.setSelection(false);
		
		if (tab.getTable().hasPrimaryKey()) {
			SQLVendor validator = tab.getDatabase().getDomain();
			// Names are compared with the vendor's isEqualIdentifiers rather than String.equals,
			// so matching follows that vendor's identifier rules; the first match checks the box.
			for (Iterator it = tab.getTable().getPrimaryKey().getMembers().iterator(); it.hasNext(); ) {
				if (validator.isEqualIdentifiers(currentColumn.getName(), ((RDBColumn)it.next()).getName())) {
					isinkey_btn.setSelection(true);
					break;
				}
			}
		}
		
		// A primary-key member can't be made nullable, so the two boxes disable each other.
		nullable_btn.setEnabled(!isinkey_btn.getSelection());

		typerenderer_cmp.addListener(SWT.Modify, this);
		types_cmb.addListener(SWT.Modify, this);		
		name_txt.addListener(SWT.Modify, this);
		default_txt.addListener(SWT.Modify, this);

		if (enableComments) {
			comments_txt.addListener(SWT.Modify, this);
		}

		nullable_btn.addListener(SWT.Selection, this);
		isinkey_btn.addListener(SWT.Selection, this);
		
		// Runs after the values are set because it reads both check boxes' selection.
		updateFieldsReadOnly();
		setVisible(true);
	}


	/**
	 * In editable mode each check box is enabled only while the other is unchecked; in read-only
	 * mode every input, including the renderer, is disabled.
	 */
	void updateFieldsReadOnly() {
		boolean enabled = !tab.getEditor().isReadOnlyMode();

		name_txt.setEnabled(enabled);
		types_cmb.setEnabled(enabled);
		default_txt.setEnabled(enabled);
		if(enabled){
			nullable_btn.setEnabled(!isinkey_btn.getSelection());
		}else{
			nullable_btn.setEnabled(enabled);
		}				
		if(enabled){
			isinkey_btn.setEnabled(!nullable_btn.getSelection());		
		}else{
			isinkey_btn.setEnabled(enabled);
		}
		selfref_btn.setEnabled(enabled);
		typerenderer_cmp.setEnabled(enabled);
		if (comments_txt != null) {
			comments_txt.setEnabled(enabled);
		}
	}

	void updateReadOnly() {
		updateFieldsReadOnly();
	}

	public void setVisible(boolean flag) {
		container.setVisible(flag);
	}

	/**
	 * Redraw is suspended during the relayout so the container isn't painted mid-layout;
	 * layout(true) discards cached child sizes.
	 */
	void refreshReadOnly() {
		container.setRedraw(false);
		container.layout(true);
		container.setRedraw(true);
	}

	/**
	 * Fails when the editor's validate-edit state is an error or that check set the reload flag.
	 * Otherwise it fails, with an error dialog, if the nullable box is checked and the column
	 * belongs to any SQLReference group. It runs for every source widget, so that rule also blocks
	 * name, type and other edits.
	 */
	private boolean validate() {
		// Cleared first so getReloadFlag afterwards reflects only this validation.
		tab.getEditor().setReloadFlag(false);
		if (tab.getEditor().getValidateEditListener().validateState().getSeverity() != IStatus.ERROR && !tab.getEditor().getReloadFlag()){
		
		for(Iterator it = currentColumn.getGroup().iterator(); it.hasNext(); )
		{		
			RDBNamedGroup aGroup = (RDBNamedGroup) it.next();				
			if(aGroup instanceof SQLReference && nullable_btn.getSelection())
			{
				//display error
				String errMsg = RDBEditPlugin.getString("RDBEDIT_INVALIDCOLSPEC_MSG_UI_"); //$NON-NLS-1$
				// The message's %1 and %2 placeholders become the column and reference names.
				errMsg = TString.change(errMsg,"%1", currentColumn.getName()); //$NON-NLS-1$
				errMsg = TString.change(errMsg,"%2", aGroup.getName()); //$NON-NLS-1$
		
				MessageDialog.openError(Display.getCurrent().getActiveShell(), RDBEditPlugin.getString("RDBEDIT_INVALIDCOLSPEC_UI_"), errMsg); //$NON-NLS-1$
				return false;	
			}
		}
		
		return true;
		}
		else return false;
	}

	/**
	 * Each branch matches one widget. On failed validation, it rewrites that widget from the model
	 * with its listener detached, so the restore doesn't re-enter this method, and then returns.
	 */
	public void handleEvent(Event event) {

		Widget source = event.widget;

		if (source == name_txt) {
			if (!validate()) {
				name_txt.removeListener(SWT.Modify, this);
				name_txt.setText(currentColumn.getName());
				name_txt.addListener(SWT.Modify, this);
				return;
			}

			// The typed name goes through the vendor's generateIdentifier before being stored, so
			// the stored name can differ from the text; focusLost later shows the stored form.
			EAttribute attr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBField_Name();
			tab.getEditor().executeCommand(
			"", currentColumn, attr, tab //$NON-NLS-1$
				.getDatabase()
				.getDomain()
				.generateIdentifier(name_txt.getText()),
					0);
			tab.updateDirtyStatus();
			tab.getEditor().setUpdateFlag(1);
		}

		if (source == default_txt) {
			if (!validate()) {
				default_txt.removeListener(SWT.Modify, this);
				if (currentColumn.hasDefaultValue() && currentColumn.getDefaultValue() != null)
					default_txt.setText(currentColumn.getDefaultValue());
				else
					default_txt.setText("");
				default_txt.addListener(SWT.Modify, this);
				return;
			}

			// Blank or whitespace-only text stores null rather than an empty string; non-blank
			// text is stored untrimmed.
			if (default_txt.getText().trim().length() > 0)
			{
				EAttribute attr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBMember_DefaultValue();
				tab.getEditor().executeCommand(
				"",currentColumn, attr, default_txt.getText(), 0); //$NON-NLS-1$
			}
			else {
				EAttribute attr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBMember_DefaultValue();
				tab.getEditor().executeCommand(
				"",currentColumn, attr,  null, 0); //$NON-NLS-1$
			}
			tab.updateDirtyStatus();
		}

		// comments_txt is null when comments are disabled, so this branch only matches events from
		// a real comments field.
		if (source == comments_txt) {
			if (!validate()) {
				comments_txt.removeListener(SWT.Modify, this);
				if (currentColumn.hasComments() && currentColumn.getComments() != null)
					comments_txt.setText(currentColumn.getComments());
				else
					comments_txt.setText("");
				comments_txt.addListener(SWT.Modify, this);
				return;
			}

			// Same blank-to-null rule as the default value.
			if (comments_txt.getText().trim().length() > 0) {
				EAttribute attr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBAbstractColumn_Comments();
				tab.getEditor().executeCommand(
				"", currentColumn, attr, comments_txt.getText(), 0); //$NON-NLS-1$
			} else {
				EAttribute attr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBAbstractColumn_Comments();
				tab.getEditor().executeCommand(
				"", currentColumn, attr,  null, 0); //$NON-NLS-1$
			}
			tab.updateDirtyStatus();
		}
		
		if (source == nullable_btn) {
			// Key-box enablement follows the new nullable state before validation; if validation
			// fails, both boxes are reset from the model.
			isinkey_btn.setEnabled(!nullable_btn.getSelection());
			if (!validate()) {
				nullable_btn.removeListener(SWT.Selection, this);
				nullable_btn.setSelection(currentColumn.isAllowNull());
				nullable_btn.addListener(SWT.Selection, this);
				isinkey_btn.removeListener(SWT.Selection, this);
				isinkey_btn.setEnabled(!nullable_btn.getSelection());
				isinkey_btn.addListener(SWT.Selection, this);
				return;
			}
			
			//drop Column check constraints before changing the allow null
			RDBCompoundCommand cc = dropCheckConstraint();
			EAttribute attr = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBMember_AllowNull();
			Object newValue = new Boolean(nullable_btn.getSelection());
			// The set command follows the constraint removals in one compound, so a single execute
			// applies them together and a single undo reverts them together.
			cc.append(RDBSetCommand.RDBcreate(tab.getEditor().getEditingDomain(),  currentColumn, attr, newValue));
			((RDBEditorEditingDomain) tab.getEditor().getEditingDomain()).execute(cc);			
			tab.updateDirtyStatus();
		}
		
		if(source == isinkey_btn){
			if (!validate()) {
				isinkey_btn.removeListener(SWT.Selection, this);
				// The key box is recomputed from the table's primary-key members, using the same
				// scan as displayItem.
				isinkey_btn.setSelection(false);
				if (tab.getTable().hasPrimaryKey()) {
					SQLVendor validator = tab.getDatabase().getDomain();
					for (Iterator it = tab.getTable().getPrimaryKey().getMembers().iterator(); it.hasNext(); ) {
						if (validator.isEqualIdentifiers(currentColumn.getName(), ((RDBColumn)it.next()).getName())) {
							isinkey_btn.setSelection(true);
							break;
						}
					}
				}
				nullable_btn.removeListener(SWT.Selection, this);
				nullable_btn.setEnabled(!isinkey_btn.getSelection());
				nullable_btn.addListener(SWT.Selection, this);
				isinkey_btn.addListener(SWT.Selection, this);
				return;
			}
			
			EList list = new BasicEList();
			list.add(currentColumn);
			boolean addFlag = isinkey_btn.getSelection();	
			
			// The primary-key page gets a one-element list and an add or remove flag. If it
			// reports failure, the box is flipped back silently; otherwise the nullable box's
			// enablement follows the key box.
			if(!((RDBTablePKTab) tab.getEditor().getPKTabPage()).updateTablePK(list, addFlag)){				
				isinkey_btn.removeListener(SWT.Selection, this);
				isinkey_btn.setSelection(!isinkey_btn.getSelection());
				isinkey_btn.addListener(SWT.Selection, this);	
			}else{
				nullable_btn.setEnabled(!isinkey_btn.getSelection());
			}
			
		}
		
		// column type has changed
		if (source == types_cmb) {
			if (!validate()) {
				types_cmb.removeListener(SWT.Modify, this);
				// Reselects the type the renderer currently shows, which is the last one accepted.
				int idx = types_cmb.indexOf(typerenderer_cmp.getRenderedType().getRenderedString());
				types_cmb.select(idx);
				types_cmb.addListener(SWT.Modify, this);
				return;
			}

			String type = types_cmb.getText();
			// An empty combo text ends handling with no command.
			if (type.length() < 1)
				return;
			
			// The renderer switches to the chosen type first, so getRenderedType below returns it;
			// the result of getClone is what gets set on the column.
			typerenderer_cmp.renderType(type);

			//when changing the column type drop Column check constraints
			RDBCompoundCommand cc = dropCheckConstraint();
			EReference ref = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBField_Type();
			cc.append(RDBSetCommand.RDBcreate(tab.getEditor().getEditingDomain(), currentColumn, ref, typerenderer_cmp.getRenderedType().getClone()));
			((RDBEditorEditingDomain) tab.getEditor().getEditingDomain()).execute(cc);			
			tab.updateDirtyStatus();
		}
		
		// type details have changed
		if (source == typerenderer_cmp) {
			if (!validate()) {
				typerenderer_cmp.removeListener(SWT.Modify, this);
				// Resets the renderer to the column's stored type without firing Modify.
				typerenderer_cmp.renderType((RDBPredefinedType) currentColumn.getType());
				typerenderer_cmp.addListener(SWT.Modify, this);
				return;
			}
			// Detail edits go through executeCommand on their own and, unlike a type change, keep
			// the CHECK constraints.
			EReference ref = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBField_Type();
			tab.getEditor().executeCommand("", currentColumn, ref, //$NON-NLS-1$
					typerenderer_cmp.getRenderedType().getClone(), 0);
			tab.updateDirtyStatus();
		}		

	}

	Text getNameText() {
		return name_txt;
	}

	/**
	 * Neither setter refreshes the widgets; displayItem must be called to show a new column.
	 */
	public void setTabPage(RDBTableColumnsTab page) {
		tab = page;
	}

	public void setColumn(RDBColumn column) {
		currentColumn = column;
	}

	public RDBColumn getColumn() {
		return currentColumn;
	}

	public Composite getContainter() {
		return container;
	}
	
	/**
	 * Builds but does not execute a compound command; callers append their own set command and
	 * execute it. With no current column it returns the compound empty.
	 */
	public RDBCompoundCommand dropCheckConstraint(){
		RDBCompoundCommand cc =  new RDBCompoundCommand(tab.getEditor().getEditingDomain(), ""); //$NON-NLS-1$
		if (currentColumn == null)
			return cc;
		EList list = currentColumn.getConstraints();
		for(int i= 0; i < list.size(); i++)
		{ 
			SQLConstraint constraint = (SQLConstraint)list.get(i);
			// The match is a case-sensitive equals on "CHECK". Example: a column with one CHECK
			// and one other constraint gets two removes, one from the column's list and one from
			// its owning table's list.
			if(constraint.getType().equals("CHECK"))
			{
				EReference ref = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBColumn_Constraints();
				cc.append((OverrideableCommand) RemoveCommand.create(tab.getEditor().getEditingDomain(), currentColumn, ref, constraint));
				ref = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBTable_Constraints();
				cc.append((OverrideableCommand) RemoveCommand.create(tab.getEditor().getEditingDomain(),currentColumn.getOwningTable(), ref, constraint));				
			}			
		}
		return cc;  	
		
	}
	
	public void focusGained(FocusEvent e) {}

	/**
	 * On leaving the name field, the text is reset to the model's name with the listener detached,
	 * so the field shows the identifier as stored.
	 */
	public void focusLost(FocusEvent e) {
		if (e.widget == name_txt) { // called when tab out of name_txt
			name_txt.removeListener(SWT.Modify, this);
			if (currentColumn != null)
				name_txt.setText(currentColumn.getName());
			name_txt.addListener(SWT.Modify, this);
		}
	}
}
