/*
 * Shows and edits the alias QNames of the public render parameter that is selected in a main
 * section. createCollapsableClient builds a two-column area, with a one-column table that lists
 * each alias as its namespace URI, a separator and its local part, and a column holding Add, Edit
 * and Remove buttons. Each button handler reads the selected render parameter, opens an
 * AliasDialog where a value is needed, and runs EMF Add or Remove commands through the editing
 * domain's command stack. refresh sets the button states and then rebuilds the table from the
 * model. fAdapter is created in setupTextListeners and is detached again in removeListeners.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
import com.ibm.etools.portlet.appedit.dialogs.AliasDialog;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionWithLang;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.common.QName;
import org.eclipse.jst.j2ee.common.internal.impl.CommonFactoryImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class PublicRenderParam_AliasSection extends PortletSectionWithLang  {

	/**
	 * Created in setupTextListeners, passed to adaptTextAdapter for the objects shown here, and
	 * set to null by removeListeners.
	 */
	private SimpleTextAdapter fAdapter;
	/**
	 * Rows follow the order of the render parameter's alias list, and handleEditAlias depends on
	 * that to map a row index to a QName.
	 */
	private Table aliasTable;
	private Button addAlias;
	private Button removeAlias;
	private Button editAlias;

	/**
	 * @param parent
	 * @param style
	 * @param aTitle
	 * @param formInfo
	 * @param initializer
	 */
	public PublicRenderParam_AliasSection(Composite parent, int style, String aTitle, String formInfo, SectionControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);
	}

	/**
	 * Builds the widgets and wires each button's selection to its handler. The table is not filled
	 * here; refresh fills it.
	 */
	protected Composite createCollapsableClient(Composite parent) {
		
		Composite container = getWf().createComposite(parent);
		
        GridLayout mainGL = new GridLayout();
        mainGL.numColumns =2;
        mainGL.verticalSpacing = 7;
        mainGL.horizontalSpacing = 6;
        container.setLayout(mainGL);

        GridData mainGD = new GridData(GridData.FILL_BOTH);
        container.setLayoutData(mainGD);
		
		aliasTable = getWf().createTable(container,SWT.FULL_SELECTION | SWT.MULTI);
		aliasTable.setHeaderVisible(false);
		aliasTable.setLinesVisible(false);
		mainGD = new GridData(GridData.FILL_BOTH);
		aliasTable.setLayoutData(mainGD);
		
		aliasTable.addSelectionListener( new SelectionListener () {
			public void widgetDefaultSelected(SelectionEvent event) {}
			public void widgetSelected(SelectionEvent event) {
				tableSelectionChanged(event);
			}
		});
		
		Composite cc = getWf().createComposite(container);	
        GridLayout ccgl = new GridLayout();
        ccgl.numColumns = 1;
        cc.setLayout(ccgl);
		
		addAlias = getWf().createButton(cc, PortletAppEditUI._UI_Add___, SWT.PUSH );
		addAlias.addSelectionListener( new SelectionListener () {
			public void widgetDefaultSelected(SelectionEvent event) {}
			public void widgetSelected(SelectionEvent event) {
				handleAddAlias(event);
			}
		});
		
		editAlias = getWf().createButton(cc, PortletAppEditUI._UI_Edit___, SWT.PUSH );
		editAlias.addSelectionListener( new SelectionListener () {
			public void widgetDefaultSelected(SelectionEvent event) {}
			public void widgetSelected(SelectionEvent event) {
				handleEditAlias(event);
			}
		});
		
		removeAlias = getWf().createButton(cc, PortletAppEditUI._UI_Remove, SWT.PUSH );
		removeAlias.addSelectionListener( new SelectionListener () {
			public void widgetDefaultSelected(SelectionEvent event) {}
			public void widgetSelected(SelectionEvent event) {
				handleRemoveAlias(event);
			}
		});
		getWf().paintBordersFor(cc);
		getWf().paintBordersFor(container);
		return container;
	}
	
	/**
	 * The indices are taken before refresh because refresh rebuilds the table through
	 * updateAliasTable, whose removeAll clears the selection. Setting them again afterwards keeps
	 * what the user selected.
	 */
	public void tableSelectionChanged(SelectionEvent event) {
		int[] counts = aliasTable.getSelectionIndices();
		// enableWidgets runs before the table is cleared, so the button states still reflect the
		// current selection count.
		refresh(); //enables/disables the buttons
		aliasTable.setSelection( counts);
	}
	
	/**
	 * Does nothing when there is no selected render parameter, so Add only acts while a parameter
	 * is chosen.
	 */
	protected void handleAddAlias(SelectionEvent event) {
		if (!validateState() || aliasTable == null || aliasTable.isDisposed()) {
			return;
		}
		
		PublicRenderParameterType renderParam = (PublicRenderParameterType) getSelectedOjectFromMainSection();
		if (renderParam == null) {
			return;
		}
		String aliasName;
		String namespaceURI;
		
		AliasDialog ad;

		// Prefill the dialog with the application's default namespace
		ad = new AliasDialog(addAlias.getShell(), PortletAppEditUI._UI_AddAliasDialog_Title, getPortletApp20Model().getDefaultNamespace());
		
		// The new QName gets a fixed prefix constant, the namespace URI and alias name from the
		// dialog, and is appended to the alias feature as one undoable command.
		if (ad.open() == Window.OK) {
			aliasName = ad.getAliasName();
			namespaceURI = ad.getNamespaceURI();
			CommonFactoryImpl fact = new CommonFactoryImpl();
			QName qq = fact.createQName();
			qq.setValues(PortletAppEditUI._UI_Default_Namespace_prefix, namespaceURI, aliasName);
			AddCommand addCommand = (AddCommand) AddCommand.create(getEditingDomain(), renderParam,
					PortletSectionUtil.getPortletapplication20Package().getPublicRenderParameterType_Alias(), qq);
			addCommand.setLabel(PortletAppEditUI._UI_Add_or_Remove_Aliases);
			getEditingDomain().getCommandStack().execute(addCommand);
		}
	}

	/**
	 * The Edit button is enabled only when exactly one row is selected, so the single selection
	 * index read here names the row being edited.
	 */
	protected void handleEditAlias(SelectionEvent event) {
		if (!validateState() || aliasTable == null || aliasTable.isDisposed()) {
			return;
		}
		
		PublicRenderParameterType renderParam = (PublicRenderParameterType) getSelectedOjectFromMainSection();
		if (renderParam == null) {
			return;
		}
		
		aliasTable.getSelection();
		int index = aliasTable.getSelectionIndex();
		EList aliasQNames = renderParam.getAlias();
		// Row order matches the model list because updateAliasTable adds rows in iteration order.
		// With no selection the index would be -1.
		QName rowToEditQname = (QName) aliasQNames.get(index);
		PortletapplicationUtil20.adaptTextAdapter(rowToEditQname, fAdapter);
		// Now get alias and namespace values
		String currentAliasName = rowToEditQname.getLocalPart();
		String currentNamespaceURI = rowToEditQname.getNamespaceURI();

		// Retrieve the defaultNamespace to compare against the alias namespace
		String defaultNamespaceURI = getPortletApp20Model().getDefaultNamespace();
		// Just in case it's null, set it to be the empty string
		if (defaultNamespaceURI == null) {
			defaultNamespaceURI = "";
		}

		AliasDialog ad = new AliasDialog(addAlias.getShell(), PortletAppEditUI._UI_EditAliasDialog_Title, defaultNamespaceURI);
		ad.setAliasName(currentAliasName);
		
		// If the alias uses the default namespace, compared without case, the dialog keeps the
		// default it was given. Any other namespace is shown as it is stored.
		if (!defaultNamespaceURI.equalsIgnoreCase(currentNamespaceURI)) {
			ad.setNamespaceURI(currentNamespaceURI);
		}
		
		if (ad.open() == Window.OK) {
			String newAliasName = ad.getAliasName();
			String newNamespaceURI = ad.getNamespaceURI();
			
			EStructuralFeature feature = PortletSectionUtil.getPortletapplication20Package().getPublicRenderParameterType_Alias();
			CompoundCommand cc = new CompoundCommand(PortletAppEditUI._UI_Alias_change);
			
			// The comparison ignores case, so changing only letter case, such as "Foo" to "foo",
			// adds no command to cc.
			if (!newNamespaceURI.equalsIgnoreCase(currentNamespaceURI) || 
				!newAliasName.equalsIgnoreCase(currentAliasName)) {

				// Have changed the qname since it contains different values
				CommonFactoryImpl impl = new CommonFactoryImpl();
				QName newQname = impl.createQName();
				newQname.setValues(PortletAppEditUI._UI_Default_Namespace_prefix, newNamespaceURI, newAliasName);
				
				// Remove the old alias qname and add the new one
				cc.append(RemoveCommand.create(getEditingDomain(), renderParam, feature, rowToEditQname));
				cc.append(AddCommand.create(getEditingDomain(), renderParam, feature, newQname));
			}
			
			if (feature != null)
				getEditingDomain().getCommandStack().execute(cc);
		}
	}
	
	
	/**
	 * This method just takes the selected rows (in the aliasTable) and returns an ArrayList of QNames
	 * for each of these selected rows of objects.
	 * 
	 * @param renderParam
	 * @param rowsToRemove
	 * @return the matching alias QNames, empty if there is no render parameter
	 */
	private ArrayList getSelectedRowsAsQnamesList(PublicRenderParameterType renderParam, TableItem[] rowsToRemove) {
		ArrayList selectedRowsAsQNameList = new ArrayList();
		String fullyQualifiedAliasName;
		int size = rowsToRemove.length;
		if (renderParam != null) {
			QName aliasAsQName;
			Iterator it = renderParam.getAlias().iterator();
			while (it.hasNext()) {
				aliasAsQName = (QName) it.next();
				if (aliasAsQName != null) {
					fullyQualifiedAliasName = new StringBuilder()
							.append(aliasAsQName.getNamespaceURI())
							.append(PortletAppEditUI._UI_Separator_2)
							.append(aliasAsQName.getLocalPart())
							.toString();
					
					if (fullyQualifiedAliasName != null && fullyQualifiedAliasName.length() != 0) {
						for (int count=0; count<size; count++) {
							if (rowsToRemove[count].getText().equalsIgnoreCase(fullyQualifiedAliasName)) {
								selectedRowsAsQNameList.add(aliasAsQName);
							}
						}
					}
				}
			}
		}
		return selectedRowsAsQNameList;
	}
	
	/**
	 * With no render parameter the lookup returns an empty list, so the early return below also
	 * covers a null renderParam.
	 */
	protected void handleRemoveAlias(SelectionEvent event) {
		if (!validateState() || aliasTable == null || aliasTable.isDisposed()) {
			return;
		}
		
		PublicRenderParameterType renderParam = (PublicRenderParameterType) getSelectedOjectFromMainSection();
		TableItem[] rowsToRemove = aliasTable.getSelection();
		ArrayList qnamesToRemoveList = getSelectedRowsAsQnamesList(renderParam, rowsToRemove);
		
		if (qnamesToRemoveList == null || qnamesToRemoveList.size() == 0) {
			// No elements found so return
			return;
		}
		
		// This counts matched QNames, not selected rows, and is used below to place the highlight.
		int rowsToRemoveSize = qnamesToRemoveList.size();
		
		if (rowsToRemoveSize < 1)
			return;

		if (renderParam != null) {
			PortletapplicationUtil20.adaptTextAdapter(renderParam, fAdapter);

			CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Aliases);
			
			Iterator itr = qnamesToRemoveList.iterator();
			while (itr.hasNext()) {
				cmd.append(
						RemoveCommand.create(getEditingDomain(), renderParam,
								PortletSectionUtil.getPortletapplication20Package().getPublicRenderParameterType_Alias(),
								(QName) itr.next()));
			}
			// Just retrieve the last selected row prior to removing the selected ones
			int[] removedRowIndices = aliasTable.getSelectionIndices();
			// This index is read before the command runs, because the refresh that follows
			// rebuilds the table and drops the selection.
			int lastRowRemovedIndex = removedRowIndices[removedRowIndices.length - 1];
			getEditingDomain().getCommandStack().execute(cmd);
			
			// Rebuilds the table so that getItems below counts only the rows that remain.
			refresh();
			
			// Now select row to highlight from the remaining when we removed the selected ones
			int remainingRows = aliasTable.getItems().length;
			// Every removed row lies at or before the last removed index, so the row that followed
			// it moves up by rowsToRemoveSize. With 6 rows and rows 2 and 3 removed: 3-2+1=2, the
			// former row 4. With rows 4 and 5 removed: 4 is clamped to 3. If all rows are removed
			// the value becomes -1, and SWT's select ignores it.
			int highlightRow = lastRowRemovedIndex - rowsToRemoveSize + 1;
			highlightRow = (highlightRow > remainingRows -1 ) ? remainingRows -1 : highlightRow;
			aliasTable.select(highlightRow);
		}
	}
	
	protected void handleFocusLost(FocusEvent e) {
	}

	/**
	 * Clears the table whenever a render parameter is available, whether or not it has any
	 * aliases, and then adds one single-column row per alias in list order. String.valueOf keeps a
	 * null namespace from throwing.
	 */
	private void updateAliasTable() {
		if (aliasTable != null && !aliasTable.isDisposed()) {
			PublicRenderParameterType renderParam = (PublicRenderParameterType) getSelectedOjectFromMainSection();
			if (renderParam != null) {
				PortletapplicationUtil20.adaptTextAdapter(renderParam, fAdapter);

				EList aliases = renderParam.getAlias();
				// Remove all entries from the current table first
				aliasTable.removeAll();
				if (aliases == null || aliases.size() == 0 ) {
					return;
				}
					
				Iterator itr = aliases.iterator();
				
				while (itr.hasNext()) {
					QName currentAlias = (QName) itr.next();
					
					String aliasString = new StringBuilder(String.valueOf(currentAlias.getNamespaceURI()))
							.append(PortletAppEditUI._UI_Separator_2)
							.append(currentAlias.getLocalPart())
							.toString();
					
					TableItem tableItem = new TableItem(aliasTable, SWT.NONE);
					tableItem.setText(new String[] {aliasString}); // only one column
				}
			} else {
				aliasTable.removeAll();
			}
		}
	}

	/**
	 * Returns early while the table is missing or disposed, or while canRefresh is false.
	 */
	public void refresh() {
		if (aliasTable == null || aliasTable.isDisposed())
			return;
		if (!canRefresh())
			return;

		PublicRenderParameterType renderParam = (PublicRenderParameterType) getSelectedOjectFromMainSection();

		// The boolean is not used by enableWidgets, which reads the selected parameter and the
		// table selection on its own.
		enableWidgets(renderParam != null);
		
		updateAliasTable();
	}

	/**
	 * Creates a new SimpleTextAdapter on each call and adds it to the portlet application model's
	 * adapter list if that list does not already contain it.
	 */
	protected void setupTextListeners() {
		super.setupTextListeners();
		fAdapter = new SimpleTextAdapter(this);
		EList adapters = null;
		adapters = getPortletApp20Model().eAdapters();
		if (!adapters.contains(fAdapter)) 
			adapters.add(fAdapter);
	}

	/**
	 * In read-only mode the buttons keep whatever state they had. Remove needs at least one
	 * selected row and Edit needs exactly one, because handleEditAlias reads only a single
	 * selection index.
	 */
	protected void enableWidgets(boolean enabled) {
		if (isReadOnly()) return;
		
		PublicRenderParameterType renderParam = (PublicRenderParameterType) getSelectedOjectFromMainSection();
		addAlias.setEnabled(renderParam != null);
		removeAlias.setEnabled(aliasTable.getSelectionCount() != 0);
		
		if (editAlias != null) {
			editAlias.setEnabled(aliasTable.getSelectionCount() == 1);
		}
	}

	/**
	 * A language change only redraws the table, because alias QNames are shown the same way for
	 * every language.
	 */
	protected void handleLangSelected(SelectionEvent event) {
		refresh();	
	}

	/**
	 * Stores the provider in the field inherited from PortletSectionWithLang.
	 */
	public void setLangProvider(LanguageProvider langProvider) {
		fLangProvider = langProvider;
	}

	/**
	 * Removes fAdapter from the application model, from every non-null render parameter and,
	 * through removeAdapters, from each parameter's alias list. It then sets fAdapter to null, so
	 * a second call returns at once.
	 */
	public void removeListeners() {
		if (fAdapter == null)
			return;
		PortletAppType portletApp = getPortletApp20Model();
		if (portletApp != null) {
			portletApp.eAdapters().remove(fAdapter);
			EList renderParams = portletApp.getPublicRenderParameter();
			if (renderParams != null) {
				Iterator it = renderParams.iterator();
				while (it.hasNext()) {
					PublicRenderParameterType renderParam = (PublicRenderParameterType) it.next();
					// Skip over null elements in the list of render parameters
					if (renderParam == null)
						continue;
					renderParam.eAdapters().remove(fAdapter);
					
					EList aliases = renderParam.getAlias();
					if (aliases != null) {
						PortletapplicationUtil20.removeAdapters(aliases, fAdapter);
					}
				}
			}
		}
		fAdapter = null;
	}

}
