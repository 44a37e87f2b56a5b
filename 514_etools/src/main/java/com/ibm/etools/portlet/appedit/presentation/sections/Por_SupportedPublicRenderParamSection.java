/*
 * Lists the public render parameter identifiers that the selected portlet supports. The user can
 * add one chosen from the identifiers declared at application level, or remove the selected rows.
 * Each change runs as an EMF command on the editing domain's command stack. After it runs, refresh
 * rebuilds the table from the model, and the new selection is computed against that rebuilt table.
 * The SimpleTextAdapter made in setupTextListeners is attached to the application and to each
 * portlet shown, and removeListeners detaches it from them.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
import com.ibm.etools.portlet.appedit.dialogs.DropDownListProviderDialog;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditMsg;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.common.PortletCommonFormSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * 
 * Displays the public render parameters supported by this Portlet
 */
public class Por_SupportedPublicRenderParamSection extends
		PortletCommonFormSection {
	/**
	 * Holds one row per supported identifier, in model-list order; updateTable clears and refills
	 * it wholesale.
	 */
	private Table crTable;
	/**
	 * Created in setupTextListeners and attached to the application and to each displayed portlet;
	 * detached and set to null in removeListeners.
	 */
	private SimpleTextAdapter fAdapter;

	/**
	 * Enabled by refreshButtons only while a portlet is selected in the main section.
	 */
	private Button selectRenderParam;
	/**
	 * Enabled by refreshButtons only while the table has at least one row.
	 */
	private Button removeRenderParam;

	public Por_SupportedPublicRenderParamSection(Composite parent, int style,
			String aTitle, String formInfo,
			SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
	}

	/**
	 * Lays out two columns: the table on the left fills the space with a 200-pixel width hint, and
	 * a one-column button strip on the right is aligned to the top.
	 */
	protected Composite createCollapsableClient(Composite parent) {
		Composite container = getWf().createComposite(parent);
		GridLayout mainGL = new GridLayout();
		mainGL.numColumns = 2;
		mainGL.verticalSpacing = 7;
		mainGL.horizontalSpacing = 6;
		container.setLayout(mainGL);
		GridData mainGD = new GridData();
		container.setLayoutData(mainGD);

		// Create the table
		crTable = getWf().createTable(container,
				SWT.MULTI | SWT.FULL_SELECTION);
		// The table was created with SWT.MULTI, so handleRemoveParam can remove several selected
		// rows in one step.
		crTable.setHeaderVisible(false);
		crTable.setLinesVisible(false);
		mainGD = new GridData(GridData.FILL_BOTH);
		mainGD.widthHint = 200;
		crTable.setLayoutData(mainGD);

		// Table buttons
		Composite cc = getWf().createComposite(container);
		GridLayout ccgl = new GridLayout();
		ccgl.numColumns = 1;
		cc.setLayout(ccgl);
		GridData gd = new GridData();
		gd.verticalAlignment = SWT.TOP;
		cc.setLayoutData(gd);
		selectRenderParam = getWf().createButton(cc,
				PortletAppEditUI._UI_Select___,SWT.PUSH);
		selectRenderParam.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				handleSelectParam(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		removeRenderParam = getWf().createButton(cc,
				PortletAppEditUI._UI_Remove, SWT.PUSH);
		removeRenderParam.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				handleRemoveParam(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getWf().paintBordersFor(cc);
		getWf().paintBordersFor(container);
		return container;
	}

	/**
	 * 
	 * return a list of existing public render parameters that are enabled by
	 * this portlet
	 */
	private List getExistingParams() {
		// Reads the row text rather than the model, so it is only as current as the last refresh.
		// The dialog receives it as the list of names already present.
		TableItem[] items = crTable.getItems();
		List result = new ArrayList(1);
		for (int i = 0; i < items.length; i++) {
			String item = items[i].getText();
			result.add(item);
		}
		return result;
	}

	/**
	 * 
	 * return a list of all of the PRP's defined in this portlet application
	 */
	private ArrayList getAllPublicRenderParams() {
		// Collects identifiers of the application-level public render parameters, skipping null
		// identifiers. With no application model, both branches return the same empty list.
		ArrayList result = new ArrayList();
		PortletAppType portletApp = getPortletApp20Model();
		if (portletApp != null) {
			Iterator it = portletApp.getPublicRenderParameter().iterator();
			while (it.hasNext()) {
				PublicRenderParameterType renderParam = (PublicRenderParameterType) it
						.next();
				String name = renderParam.getIdentifier();
				if (name != null)
					result.add(name);
			}
			return result;
		} else {
			return result;
		}

	}

	/**
	 * Called when select button is clicked.
	 * 
	 * @param event
	 *            Event
	 */
	protected void handleSelectParam(SelectionEvent event) {
		// Does nothing when validateState refuses the edit.
		if (!validateState())
			return;

		PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
		if (portletType != null) {
			// Show dialog of all public render parameters
			DropDownListProviderDialog dialog = new DropDownListProviderDialog(
					selectRenderParam.getShell(),
					PortletAppEditUI._UI_SupportedParamsDialog_Title,
					PortletAppEditUI._UI_SupportedParamsDialog_Text,
					PortletAppEditMsg._UI_SupportedParamsDialog_param_already_exist_title,
					PortletAppEditMsg._UI_SupportedParamsDialog_param_already_exist);
			// The dialog is given every declared identifier plus the current rows, together with
			// the already-exists title and text passed in above.
			dialog.setAllParamsList(getAllPublicRenderParams());
			dialog.setExistingParams(getExistingParams());
			if (dialog.open() == Window.OK) {
				String supportedPublicRenderParam = dialog.getParam();

				// Adds the chosen identifier string to the portlet's supported list; running it on
				// the command stack records it under the add/remove label.
				AddCommand addCommand = (AddCommand) AddCommand
						.create(
								getEditingDomain(),
								portletType,
								PortletSectionUtil
										.getPortletapplication20Package()
										.getPortletType_SupportedPublicRenderParameter(),
								supportedPublicRenderParam);
				addCommand
						.setLabel(PortletAppEditUI._UI_Add_or_Remove_Supported_Public_Render_Parameters);
				getEditingDomain().getCommandStack().execute(addCommand);

				// refresh rebuilds the table from the model, so selecting itemCount - 1 highlights
				// the last row, which is the new entry whenever the add appended it.
				refresh();
				// Select the last added item in the table List
				crTable.select(crTable.getItemCount() - 1);
			}
		}
	}

	/**
	 * Called when Remove button is clicked.
	 * 
	 * @param e
	 *            Event
	 */
	protected void handleRemoveParam(SelectionEvent e) {
		// Returns early when the edit is refused or the table is gone; an empty selection also
		// returns below without building a command.
		if (!validateState() || crTable == null || crTable.isDisposed())
			return;

		PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
		// The selected rows are captured before the command runs, because refresh clears the table
		// and disposes these items.
		TableItem[] rowsToRemove = crTable.getSelection();
		int rowsToRemoveSize = rowsToRemove.length;

		if (rowsToRemoveSize < 1)
			return;

		if (portletType != null) {
			// Passes the adapter to adaptTextAdapter for this portlet before its list is changed.
			PortletapplicationUtil20.adaptTextAdapter(portletType, fAdapter);

			// Remove all the needed rows from the table and the model
			CompoundCommand cmd = new CompoundCommand(
					PortletAppEditUI._UI_Add_or_Remove_Supported_Public_Render_Parameters);
			// Builds one RemoveCommand per selected row, each removing the value equal to that
			// row's text. All of them sit in a single compound command, so the whole removal is
			// one stack entry.
			for (int i = 0; i < rowsToRemoveSize; i++) {
				cmd
						.append(RemoveCommand
								.create(
										getEditingDomain(),
										portletType,
										PortletSectionUtil
												.getPortletapplication20Package()
												.getPortletType_SupportedPublicRenderParameter(),
										rowsToRemove[i].getText()));
			}

			// Find the last row in the selection
			int[] removedRowIndices = crTable.getSelectionIndices();
			// Reads the indices before execute and refresh, because those replace the table
			// contents. The last entry of getSelectionIndices is used as the last selected row.
			int lastRowRemovedIndex = removedRowIndices[removedRowIndices.length - 1];

			// refresh from model
			getEditingDomain().getCommandStack().execute(cmd);
			refresh();

			// Highlight the row next to the last one that was removed
			int remainingRows = crTable.getItems().length;
			// Traced example: rows a,b,c,d,e with b and d selected (indices 1 and 3) give 3-2+1 =
			// 2. Row 2 after removal is e, the row that followed d.
			int highlightRow = lastRowRemovedIndex - rowsToRemoveSize + 1;
			// Clamps past the end. Removing c from a,b,c gives 2, which is clamped to 1 (b).
			// Removing every row gives -1, an index SWT Table.select ignores.
			highlightRow = (highlightRow > remainingRows - 1) ? remainingRows - 1
					: highlightRow;
			crTable.select(highlightRow);
		}
	}

	/**
	 * Creates a new adapter and passes it to adaptTextAdapter for the application model;
	 * updateTable and handleRemoveParam later pass the same instance for each portlet.
	 */
	protected void setupTextListeners() {
		super.setupTextListeners();
		fAdapter = new SimpleTextAdapter(this);
		PortletapplicationUtil20.adaptTextAdapter(getPortletApp20Model(),
				fAdapter);
	}

	protected void handleFocusLost(FocusEvent e) {
		doHandleFocusLost(e, false);

	}

	protected void doHandleFocusLost(FocusEvent e, boolean updateButtons) {

	}

	/**
	 * Updates only on this section's own display thread. Called from any other thread, or after
	 * disposal, it returns without touching the table.
	 */
	public void refresh() {
		if (crTable == null || crTable.isDisposed())
			return;
		if (!canRefresh())
			return;
		PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
		updateTable();
		refreshButtons(portletType != null); 
	}

	/**
	 * Always clears the table first. With no selected portlet, or an empty or null supported list,
	 * the table is left empty.
	 */
	private void updateTable() {
		if (crTable == null || crTable.isDisposed())
			return;
		PortletType portletType = (PortletType) getSelectedOjectFromMainSection();

		if (portletType != null) {
			PortletapplicationUtil20.adaptTextAdapter(portletType, fAdapter);
			EList supportedRenderParams = portletType
					.getSupportedPublicRenderParameter();

			// Clear previous entries
			crTable.removeAll();

			// If the portlet does not support any public render parameters
			// then dont add anything to the table
			if (supportedRenderParams == null
					|| supportedRenderParams.size() == 0)
				return;

			// Add each supported public render parameter to the table
			Iterator itr = supportedRenderParams.iterator();
			while (itr.hasNext()) {
				// The cast expects each supported entry to be a plain identifier String.
				String supportedRenderParam = (String) itr.next();
				TableItem tableItem = new TableItem(crTable, SWT.NONE);
				tableItem.setText(new String[] { supportedRenderParam });
			}

		} else
			// Clear previous entries
			crTable.removeAll();
	}

	/**
	 * In read-only mode neither button changes. Otherwise Select follows the enabled flag, and
	 * Remove is on exactly when there is at least one row.
	 */
	public void refreshButtons(boolean enabled) {
		if (!isReadOnly()) {
			if (!selectRenderParam.isDisposed())
				selectRenderParam.setEnabled(enabled);

			// Remove button should be enabled if any item is present in
			// table
			int size = crTable.getItemCount();
			if (size > 0)
				removeRenderParam.setEnabled(true);
			else
				removeRenderParam.setEnabled(false);
		}
	}

	/**
	 * Detaches the adapter from the application and from each portlet, then nulls it so repeated
	 * calls do nothing.
	 */
	public void removeListeners() {
		if (fAdapter != null) {
			PortletAppType portletApp = getPortletApp20Model();
			if (portletApp != null) {
				portletApp.eAdapters().remove(fAdapter);
				Iterator it = portletApp.getPortlet().iterator();
				
				// Remove the adapter from every portlet
				while (it.hasNext()) {
					PortletType portlet = (PortletType) it.next();
					portlet.eAdapters().remove(fAdapter);
				}
			}
			fAdapter = null;
		}
	}
	
	protected boolean canRefresh() {
		// Display.getCurrent returns null off a UI thread, so any non-UI caller fails this
		// comparison along with any other display's thread.
		if (isDisposed() || Display.getCurrent() != getDisplay())
			return false;
		return true;
	}
}
