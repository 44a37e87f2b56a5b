/*
 * Shows the aliases of the event definition selected in the main section as a one-column table and
 * lets the user add, edit and remove them. Each row is built from an alias QName's namespace URI
 * and local part joined by a separator, and Remove matches rows back to QNames by rebuilding that
 * same string. Every model change is an EMF command executed on the editing domain's command
 * stack. The table is never edited directly; refresh and updateAliasTable clear it and rebuild it
 * from the model, and enableWidgets sets button states from the current table selection. A
 * SimpleTextAdapter is created in setupTextListeners, attached to the application model and to the
 * aliases being shown, and detached in removeListeners.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.PortletAppType;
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

public class EventDef_AliasSection extends PortletSectionWithLang {
	/**
	 * Created in setupTextListeners and added to the application model's adapters, then also
	 * passed to adaptTextAdapter for the shown event definition or the edited QName;
	 * removeListeners nulls it, which makes a second call do nothing.
	 */
	private SimpleTextAdapter fAdapter;

	private Table aliasTable;

	private Button addAlias;

	private Button removeAlias;

	private Button editAlias;

	public EventDef_AliasSection(Composite parent, int style, String aTitle, String formInfo, SectionControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);
	}

	/**
	 * Builds a two-column grid with the alias table filling the left cell and a one-column stack
	 * of Add, Edit and Remove buttons on the right.
	 */
	protected Composite createCollapsableClient(Composite c) {

		Composite container = getWf().createComposite(c);
		GridLayout mainGL = new GridLayout();
		mainGL.numColumns = 2;
		mainGL.verticalSpacing = 7;
		mainGL.horizontalSpacing = 6;
		container.setLayout(mainGL);
		GridData mainGD = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(mainGD);

		// MULTI lets several rows be selected: Remove deletes every selected alias, while
		// enableWidgets allows Edit only when exactly one row is selected.
		aliasTable = getWf().createTable(container, SWT.FULL_SELECTION | SWT.MULTI);
		aliasTable.setHeaderVisible(false);
		aliasTable.setLinesVisible(false);
		mainGD = new GridData(GridData.FILL_BOTH);
		aliasTable.setLayoutData(mainGD);
		aliasTable.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				tableSelectionChanged(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		Composite cc = getWf().createComposite(container);
		GridLayout ccgl = new GridLayout();
		ccgl.numColumns = 1;
		cc.setLayout(ccgl);

		addAlias = getWf().createButton(cc, PortletAppEditUI._UI_Add___, SWT.PUSH);
		addAlias.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				handleAddAlias(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		// Edit button
		editAlias = getWf().createButton(cc, PortletAppEditUI._UI_Edit___, SWT.PUSH);
		editAlias.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				handleEditAlias(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		removeAlias = getWf().createButton(cc, PortletAppEditUI._UI_Remove, SWT.PUSH);
		removeAlias.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				handleRemoveAlias(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		getWf().paintBordersFor(cc);
		getWf().paintBordersFor(container);
		return container;
	}

	/**
	 * Saves the selected indices first because refresh rebuilds the table with removeAll, which
	 * drops the selection. refresh runs enableWidgets before that rebuild, so the button states
	 * match the new selection before it is restored here.
	 */
	public void tableSelectionChanged(SelectionEvent event) {
		int[] counts = aliasTable.getSelectionIndices();
		refresh();
		aliasTable.setSelection(counts);
	}

	/**
	 * Returns the alias QNames whose display string equals, ignoring case, the text of any given
	 * row, in the order of the alias list. It returns an empty list for a null event definition. A
	 * QName matching two given rows is added twice.
	 */
	private ArrayList getSelectedRowsAsQnamesList(EventDefinitionType eventDefinition, TableItem[] rowsToRemove) {
		ArrayList selectedRowsAsQNameList = new ArrayList();
		int size = rowsToRemove.length;
		if (eventDefinition != null) {
			Iterator it = eventDefinition.getAlias().iterator();
			while (it.hasNext()) {
				QName aliasAsQName = (QName) it.next();
				if (aliasAsQName != null) {
					String fullyQualifiedAliasName = null;
					// Adds the separator only when the namespace does not already end with it,
					// mirroring updateAliasTable so that each string equals its row text.
					if (aliasAsQName.getNamespaceURI().endsWith(PortletAppEditUI._UI_Separator_2))
						fullyQualifiedAliasName = aliasAsQName.getNamespaceURI() + aliasAsQName.getLocalPart();
					else
						fullyQualifiedAliasName = aliasAsQName.getNamespaceURI() + PortletAppEditUI._UI_Separator_2 + aliasAsQName.getLocalPart();

					if (fullyQualifiedAliasName != null && fullyQualifiedAliasName.length() != 0) {
						for (int count = 0; count < size; count++) {
							if (rowsToRemove[count].getText().equalsIgnoreCase(fullyQualifiedAliasName))
								selectedRowsAsQNameList.add(aliasAsQName);
						}
					}
				}
			}
			return selectedRowsAsQNameList;
		}
		return selectedRowsAsQNameList;
	}

	/**
	 * Opens the alias dialog with the application's default namespace, and on OK adds a new QName
	 * with the default prefix to the event definition's alias list. Cancel leaves the model
	 * unchanged.
	 */
	protected void handleAddAlias(org.eclipse.swt.events.SelectionEvent event) {
		if (!validateState() || aliasTable == null || aliasTable.isDisposed()) {
			return;
		}

		EventDefinitionType eventDefinition = (EventDefinitionType) getSelectedOjectFromMainSection();
		if (eventDefinition == null)
			return;

		// Bring up dialog for user to enter alias name and namespace
		AliasDialog ad = new AliasDialog(addAlias.getShell(), PortletAppEditUI._UI_AddAliasDialog_Title, getPortletApp20Model().getDefaultNamespace());
		if (ad.open() == Window.OK) {
			// User pressed Ok
			String aliasName = ad.getAliasName();
			String namespaceURI = ad.getNamespaceURI();
			CommonFactoryImpl fact = new CommonFactoryImpl();
			QName qq = fact.createQName();
			qq.setValues(PortletAppEditUI._UI_Default_Namespace_prefix, namespaceURI, aliasName);
			AddCommand addCommand = (AddCommand) AddCommand.create(getEditingDomain(), eventDefinition, PortletSectionUtil.getPortletapplication20Package().getEventDefinitionType_Alias(), qq);
			addCommand.setLabel(PortletAppEditUI._UI_Add_or_Remove_Aliases);
			getEditingDomain().getCommandStack().execute(addCommand);
		}
	}

	// Here we handle what happens when the Edit button is pressed
	protected void handleEditAlias(org.eclipse.swt.events.SelectionEvent event) {
		if (!validateState() || aliasTable == null || aliasTable.isDisposed()) {
			return;
		}

		EventDefinitionType eventDefinition = (EventDefinitionType) getSelectedOjectFromMainSection();
		if (eventDefinition == null)
			return;

		// Get the selected row index
		int index = aliasTable.getSelectionIndex();
		// Get the list of the eventDefinition's Alias Qname objects
		EList aliasQNames = eventDefinition.getAlias();
		// What happens if there is more than one row selected?
		QName rowToEditQname = (QName) aliasQNames.get(index);
		PortletapplicationUtil20.adaptTextAdapter(rowToEditQname, fAdapter);

		String currentAliasName = rowToEditQname.getLocalPart();
		String currentNamespaceURI = rowToEditQname.getNamespaceURI();
		String defaultNamespaceURI = getPortletApp20Model().getDefaultNamespace();
		// Replaced with an empty string because equalsIgnoreCase is called on this value below.
		if (defaultNamespaceURI == null) {
			defaultNamespaceURI = "";
		}

		// Bring up dialog for user to edit alias name and namespace
		AliasDialog ad = new AliasDialog(addAlias.getShell(), PortletAppEditUI._UI_EditAliasDialog_Title, defaultNamespaceURI);
		ad.setAliasName(currentAliasName);
		// The current namespace is set on the dialog only when it differs from the default,
		// ignoring case.
		if (!defaultNamespaceURI.equalsIgnoreCase(currentNamespaceURI)) {
			ad.setNamespaceURI(currentNamespaceURI);
		}

		if (ad.open() == Window.OK) {
			// User pressed Ok
			String newAliasName = ad.getAliasName();
			String newNamespaceURI = ad.getNamespaceURI();
			EStructuralFeature feature = PortletSectionUtil.getPortletapplication20Package().getEventDefinitionType_Alias();
			CompoundCommand cc = new CompoundCommand(PortletAppEditUI._UI_Alias_change);
			// An edit is a remove of the old QName plus an add of a new one in a single compound
			// command, so the new alias goes to the end of the list. Both comparisons ignore case,
			// so a change only in letter case adds no commands.
			if (!newNamespaceURI.equalsIgnoreCase(currentNamespaceURI) || !newAliasName.equalsIgnoreCase(currentAliasName)) {
				CommonFactoryImpl impl = new CommonFactoryImpl();
				QName newQname = impl.createQName();
				newQname.setValues(PortletAppEditUI._UI_Default_Namespace_prefix, newNamespaceURI, newAliasName);
				cc.append(RemoveCommand.create(getEditingDomain(), eventDefinition, feature, rowToEditQname));
				cc.append(AddCommand.create(getEditingDomain(), eventDefinition, feature, newQname));
			}
			if (feature != null) {
				getEditingDomain().getCommandStack().execute(cc);
			}
		}
	}

	protected void handleRemoveAlias(org.eclipse.swt.events.SelectionEvent event) {
		if (!validateState() || aliasTable == null || aliasTable.isDisposed()) {
			return;
		}
		// A null event definition yields an empty match list, so the method returns at the next
		// check.
		EventDefinitionType eventDefinition = (EventDefinitionType) getSelectedOjectFromMainSection();
		TableItem[] rowsToRemove = aliasTable.getSelection();
		ArrayList qnamesToRemoveList = getSelectedRowsAsQnamesList(eventDefinition, rowsToRemove);
		if (qnamesToRemoveList == null || qnamesToRemoveList.size() == 0)
			return;

		int rowsToRemoveSize = qnamesToRemoveList.size();
		if (rowsToRemoveSize < 1)
			return;

		if (eventDefinition != null) {
			PortletapplicationUtil20.adaptTextAdapter(eventDefinition, fAdapter);
			CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Aliases);
			Iterator itr = qnamesToRemoveList.iterator();
			while (itr.hasNext()) {
				cmd.append(RemoveCommand.create(getEditingDomain(), eventDefinition, PortletSectionUtil.getPortletapplication20Package().getEventDefinitionType_Alias(), (QName) itr.next()));
			}

			// get the index of the last row which is removed
			int[] removedRowIndices = aliasTable.getSelectionIndices();
			int lastRowRemovedIndex = removedRowIndices[removedRowIndices.length - 1];
			getEditingDomain().getCommandStack().execute(cmd);

			refresh();

			// Select the row following the removed ones, or the last remaining row.
			int remainingRows = aliasTable.getItems().length;
			// Picks the row that followed the last removed one. With five rows and rows 1 and 2
			// removed: 2 - 2 + 1 = 1, the old row 3. With rows 0 and 2 removed, the result is 1
			// again, now the old row 3 of the remaining rows 1, 3 and 4.
			int highlightRow = lastRowRemovedIndex - rowsToRemoveSize + 1;

			// Clamps to the last remaining row. Removing rows 3 and 4 of five gives 3, clamped to
			// 2; removing every row gives -1, an out-of-range index that Table.select ignores.
			highlightRow = highlightRow > remainingRows - 1 ? remainingRows - 1 : highlightRow;

			aliasTable.select(highlightRow);
		}
	}
	/**
	 * The section has no text fields, so there is nothing to commit on focus loss.
	 */
	protected void handleFocusLost(FocusEvent e) {
	}

	/**
	 * Does nothing until the table exists and canRefresh allows it. enableWidgets runs before the
	 * table is rebuilt, while the old selection is still present.
	 */
	public void refresh() {
		if (aliasTable == null || aliasTable.isDisposed()) {
			return;
		}

		if (!canRefresh()) {
			return;
		}
		EventDefinitionType eventDefinition = (EventDefinitionType) getSelectedOjectFromMainSection();
		enableWidgets(eventDefinition != null);
		updateAliasTable();
	}

	/**
	 * This method updates the Alias table based on the alias information in the
	 * Event Definition object.
	 */
	private void updateAliasTable() {
		if (aliasTable == null || aliasTable.isDisposed()) {
			return;
		}

		// With no event definition the table is simply emptied.
		EventDefinitionType eventDefinition = (EventDefinitionType) getSelectedOjectFromMainSection();
		if (eventDefinition != null) {

			PortletapplicationUtil20.adaptTextAdapter(eventDefinition, fAdapter);
			EList aliases = eventDefinition.getAlias();
			aliasTable.removeAll();
			if (aliases == null || aliases.size() == 0)
				return;
			String aliasString = null;
			Iterator itr = aliases.iterator();
			while (itr.hasNext()) {
				QName currentAlias = (QName) itr.next();
				// This formatting must stay identical to getSelectedRowsAsQnamesList, or Remove
				// will not find the selected rows' QNames.
				if (currentAlias.getNamespaceURI().endsWith(PortletAppEditUI._UI_Separator_2))
					aliasString = currentAlias.getNamespaceURI() + currentAlias.getLocalPart();
				else
					aliasString = currentAlias.getNamespaceURI() + PortletAppEditUI._UI_Separator_2 + currentAlias.getLocalPart();
				TableItem tableItem = new TableItem(aliasTable, SWT.NONE);
				tableItem.setText(new String[] { aliasString });
			}
		} else {
			aliasTable.removeAll();
		}
	}

	/**
	 * Attaches a new adapter to the application model after the superclass listeners are set up;
	 * the contains check keeps this one instance from being added twice.
	 */
	protected void setupTextListeners() {
		super.setupTextListeners();
		fAdapter = new SimpleTextAdapter(this);
		EList adapters = null;

		adapters = getPortletApp20Model().eAdapters();

		if (!adapters.contains(fAdapter)) {
			adapters.add(fAdapter);
		}
	}

	/**
	 * In read-only mode the buttons keep their current states. Otherwise Add needs a selected
	 * event definition, Remove needs at least one selected row, and Edit needs exactly one.
	 */
	protected void enableWidgets(boolean enabled) {
		if (!isReadOnly()){
			EventDefinitionType eventDefinition = (EventDefinitionType) getSelectedOjectFromMainSection();
			addAlias.setEnabled(eventDefinition != null);
			removeAlias.setEnabled(aliasTable.getSelectionCount() != 0);
			if (editAlias != null) {
				editAlias.setEnabled((aliasTable.getSelectionCount() == 1));
			}
		}
	}

	/**
	 * Alias rows do not depend on language, so a language change only rebuilds the table.
	 */
	protected void handleLangSelected(SelectionEvent event) {
		refresh();
	}

	/**
	 * <p>
	 * Allows the section to get to the lang provider which is used to faciliate
	 * NL features
	 * </p>
	 * 
	 */
	public void setLangProvider(LanguageProvider provider) {
		fLangProvider = provider;
	}

	/**
	 * Detaches the adapter from the application model and from each filter. A filter's description
	 * adapters are removed only when that filter has a name.
	 */
	public void removeListeners() {
		if (fAdapter != null) {
			PortletAppType portletApp = getPortletApp20Model();
			if (portletApp != null) {
				portletApp.eAdapters().remove(fAdapter);
				Iterator it = portletApp.getFilter().iterator();
				while (it.hasNext()) {
					FilterType filter = (FilterType) it.next();
					filter.eAdapters().remove(fAdapter);
					String name = filter.getFilterName();
					if (name != null) {
						PortletapplicationUtil20.removeAdapters(filter.getDescription(), fAdapter);
					}
				}
			}
			fAdapter = null;
		}
	}
}
