/*
 * Shows the portlet names of the security constraint selected in the main section as a table, with
 * a text field below it for editing the selected name. Each operation branches on portletAPIType,
 * which is either "JSR168" or "JSR286", to pick the 1.0 or 2.0 model classes. Add, remove and
 * rename are run as EMF commands on the editing domain's command stack. The content providers call
 * updatePortletName on every model notification, so the text field follows the model.
 * portletAPIType is assigned in createCollapsableClient, and that method must have run before the
 * constructor body reads it.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletCollectionType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.AbstractViewerFocusListener;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationFilter;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryContentProvider;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.provider.PortletCommonAdapterFactoryContentProvider20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.internal.operations.IHeadlessRunnableWithProgress;

/**
 * This tree table used under portlet collection.
 */
public class SecC_PortletSection extends PortletAbstractTableSection {
	/**
	 * Holds the model flavour read from the artifact edit in createCollapsableClient; every branch
	 * below compares it against "JSR168" and "JSR286", and a value matching neither makes those
	 * branches do nothing.
	 */
	private String portletAPIType;
	/**
	 * Created on the first addFocusListener call and then shared by every text field passed to
	 * that method.
	 */
	private PAPFocusListener fFocusListener;
	/**
	 * Stays null until createCollapsableClient builds it; updatePortletName returns early while it
	 * is null or disposed.
	 */
	private Text fPortletNameText;
	/**
	 * Sends focus-lost events from the name field to handleFocusLost, where an edited name is
	 * committed to the model.
	 */
	class PAPFocusListener extends AbstractViewerFocusListener {
		public void focusLost(FocusEvent e) {
			handleFocusLost(e);
		}
	}
	/**
	 * Re-entrancy guard for handleFocusLost: while it is true, a nested call returns at once;
	 * every return path shown clears it again.
	 */
	protected boolean fInFocusLost = false;


	/**
	 * Content provider for the 1.0 model that also refreshes the name field after the superclass
	 * has handled each notification, so the field shows the current model value.
	 */
	class PCAFCP
		extends PortletCommonAdapterFactoryContentProvider
	{
		PCAFCP(
			AdapterFactory adapterFactory,
			EClass rootClassNameOfNotifiedObjects) {
			super(adapterFactory, rootClassNameOfNotifiedObjects);
		}
		public void notifyChanged(Notification notification) {
			super.notifyChanged(notification);
			updatePortletName();
		}
	}
	
	
	/**
	 * Same role as PCAFCP but built on the 2.0 provider, for the "JSR286" branch.
	 */
	class PCAFCP20
	extends PortletCommonAdapterFactoryContentProvider20
{
	PCAFCP20(
		AdapterFactory adapterFactory,
		EClass rootClassNameOfNotifiedObjects) {
		super(adapterFactory, rootClassNameOfNotifiedObjects);
	}
	public void notifyChanged(Notification notification) {
		super.notifyChanged(notification);
		updatePortletName();
	}
}	

	/**
	 * Builds the section with its widgets disabled, then installs the filter and content provider
	 * that match portletAPIType before loading the input from the artifact edit.
	 */
	public SecC_PortletSection(
		Composite parent,
		int style,
		String aTitle,
		String formInfo,
		SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
		enableWidgets(false);
		if (portletAPIType.equals("JSR168")) {
			viewer.addFilter(new PortletApplicationFilter(8));
			AdapterFactory af = getEditingDomain().getAdapterFactory();
			JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
			setContentProvider(new PCAFCP(af, pap.getPortletCollectionType()));
		}
		else if (portletAPIType.equals("JSR286")) {
			viewer.addFilter(new PortletApplicationFilter20(8));
			AdapterFactory af = getEditingDomain().getAdapterFactory();
			JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
			setContentProvider(new PCAFCP20(af, pap.getPortletCollectionType()));
		}
		// Runs after the content provider is set, so the initial input is shown through the
		// provider chosen above.
		setInputFromModel(getArtifactEdit());
	}



	/**
	 * Subclasses must override when necessary. Typcially, this will occur when the table associated with this section
	 * can forward delete responsibliity to the jface viewer's delete action.
	 */
	protected void handleRemoveButtonSelected(SelectionEvent event) {
		handleDeleteKeyPressed();
	}
	/**
	 * Removes every selected portlet name from the constraint's collection as one compound
	 * command, so a single undo restores them all. It does nothing unless the remove button is
	 * enabled, which refreshButtons allows only while at least one name would remain.
	 */
	public void handleDeleteKeyPressed() {
		if (removeButton.isEnabled()) {
			ISelection s = getTableViewer().getSelection();
			if (!s.isEmpty()) {
				if (portletAPIType.equals("JSR168")) {
					SecurityConstraintType securityConstraint = (SecurityConstraintType) getSelectedOjectFromMainSection();
					Iterator selObjects = ((IStructuredSelection) s).iterator();
					CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Portlet_Collection);
					final PortletCollectionType collection = securityConstraint.getPortletCollection();
					while (selObjects.hasNext()) {
						cmd.append(
							RemoveCommand.create(
								getEditingDomain(),
								collection,
								PortletSectionUtil.getPortletapplicationPackage().getPortletCollectionType_PortletName(),
								selObjects.next()));
					}
					// The next selection index is computed before the command runs, because the
					// removed rows are no longer in the viewer once it has run.
					final int newSelectionIndexAfterRemove =
						PortletapplicationUtil.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection) s);
					getEditingDomain().getCommandStack().execute(cmd);
					select(newSelectionIndexAfterRemove, true, true);
				}
				else if (portletAPIType.equals("JSR286")) {
					// Mirrors the branch above with the 2.0 model types and package.
					com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType) getSelectedOjectFromMainSection();
					Iterator selObjects = ((IStructuredSelection) s).iterator();
					CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Portlet_Collection);
					final com.ibm.etools.portal.model.app20.PortletCollectionType collection = securityConstraint.getPortletCollection();
					while (selObjects.hasNext()) {
						cmd.append(
							RemoveCommand.create(
								getEditingDomain(),
								collection,
								PortletSectionUtil.getPortletapplication20Package().getPortletCollectionType_PortletName(),
								selObjects.next()));
					}
					final int newSelectionIndexAfterRemove =
						PortletapplicationUtil20.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection) s);
					getEditingDomain().getCommandStack().execute(cmd);
					select(newSelectionIndexAfterRemove, true, true);
				}
			}
			// Refreshes the table even when the selection was empty, so the view matches the model
			// after the command stack has run.
			getTableViewer().refresh();
		}
	}

	/**
	 * Subclasses must override when necessary. Typcially, this will occur when the table associated with this section
	 * can forward add responsibliity to the jface viewer's add action.
	 */

	protected void handleAddButtonSelected(SelectionEvent event) {
		// Appends a new portlet name holding a placeholder label to the selected constraint's
		// collection, then selects the new row so its name appears in the text field.
		if (portletAPIType.equals("JSR168")) {
			SecurityConstraintType securityConstraint = (SecurityConstraintType) getSelectedOjectFromMainSection();
			if (securityConstraint == null) { //shouldn't happen
				return;
			}
			PortletNameType pnt = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory().createPortletNameType();
			pnt.setValue(PortletAppEditUI._UI__New_portlet_collection_);
			if (pnt != null) {
				PortletCollectionType collection = securityConstraint.getPortletCollection();
				// If the constraint has no collection yet, one is created and set directly on the
				// model, outside the command that follows.
				if (collection == null) {
					collection = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory().createPortletCollectionType();
					securityConstraint.setPortletCollection(collection);
				}
				EList addList = new BasicEList();
				addList.add(pnt);
				AbstractCommand addCommand =
					(AbstractCommand) AddCommand.create(
						getEditingDomain(),
						collection,
						PortletSectionUtil.getPortletapplicationPackage().getPortletCollectionType_PortletName(),
						addList);
				addCommand.setLabel(PortletAppEditUI._UI_Add_or_Remove_Portlet_Collection);
				getEditingDomain().getCommandStack().execute(addCommand);
				getTableViewer().refresh();
				// AddCommand without an index appends at the end of the list, so the new name is
				// the last table row. For example, with 2 rows before the add, index 2 is
				// selected.
				select(getTableViewer().getTable().getItemCount() - 1, true, true);
			}
		}
		else if (portletAPIType.equals("JSR286")) {
			// Mirrors the branch above with the 2.0 factory and package.
			com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType) getSelectedOjectFromMainSection();
			if (securityConstraint == null) { //shouldn't happen
				return;
			}
			com.ibm.etools.portal.model.app20.PortletNameType pnt = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory().createPortletNameType();
			pnt.setValue(PortletAppEditUI._UI__New_portlet_collection_);
			if (pnt != null) {
				com.ibm.etools.portal.model.app20.PortletCollectionType collection = securityConstraint.getPortletCollection();
				if (collection == null) {
					collection = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory().createPortletCollectionType();
					securityConstraint.setPortletCollection(collection);
				}
				EList addList = new BasicEList();
				addList.add(pnt);
				AbstractCommand addCommand =
					(AbstractCommand) AddCommand.create(
						getEditingDomain(),
						collection,
						PortletSectionUtil.getPortletapplication20Package().getPortletCollectionType_PortletName(),
						addList);
				addCommand.setLabel(PortletAppEditUI._UI_Add_or_Remove_Portlet_Collection);
				getEditingDomain().getCommandStack().execute(addCommand);
				getTableViewer().refresh();
				select(getTableViewer().getTable().getItemCount() - 1, true, true);
			}
		}

	}
	/**
	 * <code>setupTextListeners</code> is used to
	 * set any kind of listeners on the base text fields.
	 *
	 */
	protected void setupTextListeners() {
		super.setupTextListeners();
	}



	/**
	 * Order matters: the table input is set first, then the name field is filled from the new
	 * selection, then the buttons are enabled from the selection count.
	 */
	public void refresh() {
		if (getTableViewer().getTable() != null) {
			updateThisTable();
			updatePortletName();
			refreshButtons();
		}
	}
	/**
	 * With no constraint selected, both buttons are disabled. When the section is read-only, the
	 * buttons keep their current state.
	 */
	protected void refreshButtons() {
		if (portletAPIType.equals("JSR168")) {
			SecurityConstraintType securityConstraint = (SecurityConstraintType) getSelectedOjectFromMainSection();
			//1. securityConstraint is not selected
			if (securityConstraint == null) {
				addButton.setEnabled(false);
				removeButton.setEnabled(false);
			}
			//2.security-constraint is selected
			else {
				if (!isReadOnly()) {
					addButton.setEnabled(true);
					int selectionCount = getTableViewer().getTable().getSelectionCount();
					// Remove is allowed only if at least one name would remain. For example, with
					// 3 names, selecting 2 gives 3 - 2 = 1 > 0, so remove is enabled; selecting
					// all 3 gives 0, so it is disabled.
					removeButton.setEnabled(
						selectionCount > 0 && securityConstraint.getPortletCollection().getPortletName().size() - selectionCount > 0);
				}
			}
		}
		else if (portletAPIType.equals("JSR286")) {
			com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType) getSelectedOjectFromMainSection();
			//1. SecurityConstraintType is not selected
			if (securityConstraint == null) {
				addButton.setEnabled(false);
				removeButton.setEnabled(false);
			}
			//2.security-constraint is selected
			else {
				if (!isReadOnly()) {
					addButton.setEnabled(true);
					int selectionCount = getTableViewer().getTable().getSelectionCount();
					removeButton.setEnabled(
						selectionCount > 0 && securityConstraint.getPortletCollection().getPortletName().size() - selectionCount > 0);
				}
			}
		}
	}
	/**
	 * Points the table at the selected constraint's portlet collection, or clears it when no
	 * constraint is selected. The input is reset only when it is a different object, so the
	 * current table selection is kept across refreshes.
	 */
	private void updateThisTable() {
		if ((getTableViewer().getContentProvider() != null) && (getTableViewer() != null))
			if (!getTableViewer().getTable().isDisposed()) {
				if (portletAPIType.equals("JSR168")) {
					SecurityConstraintType securityConstraint = (SecurityConstraintType) getSelectedOjectFromMainSection();
					if (securityConstraint != null) {
						PortletCollectionType collection = securityConstraint.getPortletCollection();

						collection.getPortletName();
						if (getTableViewer().getInput() != collection) {
							getTableViewer().setInput(collection);
						}
					}
					else {
						getTableViewer().setInput(null);
					}
				}
				else if (portletAPIType.equals("JSR286")) {
					// Same handling as the 1.0 branch, using the 2.0 security constraint and
					// collection types.
					com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType) getSelectedOjectFromMainSection();
					if (securityConstraint != null) {
						com.ibm.etools.portal.model.app20.PortletCollectionType collection = securityConstraint.getPortletCollection();

						collection.getPortletName();
						if (getTableViewer().getInput() != collection) {
							getTableViewer().setInput(collection);
						}
					}
					else {
						getTableViewer().setInput(null);
					}
				}
			}
	}
	/**
	 * Removal goes through handleDeleteKeyPressed instead, so this section supplies no remove
	 * operation.
	 */
	protected IHeadlessRunnableWithProgress getRemoveOperation(List list) {
		return null;
	}
	/**
	 * The add button builds the new name directly in handleAddButtonSelected, so this section
	 * supplies no wizard.
	 */
	protected IWizard getWizard() {
		return null;
	}


	/**
	 * portletAPIType is read first because the superclass call and everything after it may depend
	 * on it. The name field is placed in a two-column grid that spans both columns of the base
	 * composite, under the table.
	 */
	public Composite createCollapsableClient(Composite parent) {
		// Create the composite that will contain the container and the table side by side.
		portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
		Composite base = super.createCollapsableClient(parent);

		// Create the panel that will contain the portlet name field.
		Composite container = getWf().createComposite(base);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container.setLayout(gl);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		container.setLayoutData(data);

		// Create the portlet name field
		this.fPortletNameText = createText(SWT.SINGLE, container, PortletAppEditUI._UI_Portlet_name);

		// Listen for selection changes to update the portlet name field.
		getTableViewer().addSelectionChangedListener(new ISelectionChangedListener() {
				
			// A new table selection replaces the text in the name field with the selected name, or
			// with blank if the selection is not a portlet name.
			public void selectionChanged(SelectionChangedEvent event) {
				updatePortletName();
			}
		});

		// Init portlet name
		refresh();

		// Establish focus listeners
		addFocusListener(this.fPortletNameText);
		// Runs after refresh has filled the field and the focus listener has been attached, so
		// borders are painted around the completed container.
		getWf().paintBordersFor(container);
		return base;
	}
	
	/**
	 * Adds a label and then a text field to the parent, which fills one row of the two-column
	 * grid; the field stretches horizontally.
	 */
	protected Text createText(int style, Composite parent, String label) {
		getWf().createLabel(parent, label);
		Text text = getWf().createText(parent, "", style);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		text.setLayoutData(gd);
		return text;
	}
	// Update the portlet name field. If the security constraint is not selected (and no
	// selection is made in the table), then show blank.
	private void updatePortletName() {
		// The field cannot be filled before createCollapsableClient builds it or after it is
		// disposed, and canRefresh can also suppress the update.
		if (this.fPortletNameText == null || (this.fPortletNameText.isDisposed())) return;
		if (!canRefresh()) return;

		Object selection = getSelectedObject();
		if (portletAPIType.equals("JSR168")) {
			if (selection instanceof PortletNameType) {
				PortletNameType name = (PortletNameType) selection;
				String nameValue = PortletSectionUtil.convertNull(name.getValue());
				// setText is skipped when the value already matches, so a notification caused by
				// committing the field's own edit does not rewrite the text the user typed.
				if (!nameValue.equals(this.fPortletNameText.getText())) {
					this.fPortletNameText.setText(nameValue);
				}
			}
			else {
				this.fPortletNameText.setText("");
			}
		}
		else if (portletAPIType.equals("JSR286")) {
			// Same logic for the 2.0 PortletNameType; any other selection, including null, blanks
			// the field.
			if (selection instanceof com.ibm.etools.portal.model.app20.PortletNameType) {
				com.ibm.etools.portal.model.app20.PortletNameType name = (com.ibm.etools.portal.model.app20.PortletNameType) selection;
				String nameValue = PortletSectionUtil.convertNull(name.getValue());
				if (!nameValue.equals(this.fPortletNameText.getText())) {
					this.fPortletNameText.setText(nameValue);
				}
			}
			else {
				this.fPortletNameText.setText("");
			}
		}
	}
	
	
	/**
	 * All fields share one listener, created on the first call; the listener dispatches on
	 * e.widget in handleFocusLost.
	 */
	protected void addFocusListener(Text textField) {
		if (this.fFocusListener == null) {
			this.fFocusListener = new PAPFocusListener();
		}
		textField.addFocusListener(this.fFocusListener);
	}

	// Handle focus lost
	protected void handleFocusLost(FocusEvent e) {
		// Commits the name field to the selected PortletNameType when focus leaves it. A
		// SetCommand is issued only if the text differs from the model value and validateState
		// succeeds.
		if (this.fInFocusLost) return;

		this.fInFocusLost = true;
		if (portletAPIType.equals("JSR168")) {
			PortletNameType portletType = (PortletNameType) getSelectedObject();
			if (portletType == null) {
				this.fInFocusLost = false;
				return;
			}
			EStructuralFeature feature = null;
			String value = null;
			String newText = null;
			String label = "";
			JSRPortletPackage pap = PortletSectionUtil.getPortletapplicationPackage();
			// Only the name field is handled; focus-lost events from other widgets change nothing.
			if (e.widget == this.fPortletNameText) {
				// Text is trimmed only when the field no longer has focus. For example, " a " is
				// kept as typed while focused, and becomes "a" once focus has moved.
				newText =
					this.fPortletNameText.isFocusControl()
						? this.fPortletNameText.getText()
						: this.fPortletNameText.getText().trim();
				String existingClass = portletType.getValue();
				// The model value goes through the same convertNull that updatePortletName uses to
				// show it, so leaving an unedited field issues no command.
				if (!newText.equals(PortletSectionUtil.convertNull(existingClass))) {
					if (validateState()) {
						feature = pap.getPortletNameType_Value();
						value = newText;
						label = PortletAppEditUI._UI_Portlet_collection_change;
					}
					else {
						// When validateState fails, the field is reset from the model and feature
						// stays null, so no command is created.
						updatePortletName();
					}
					if (feature != null) {
						// The SetCommand is labelled with the collection-change label so the undo
						// entry names the change.
						Command cmd = SetCommand.create(getEditingDomain(), portletType, feature, value);
						if (cmd != null) {
							((AbstractCommand) cmd).setLabel(label);
							getEditingDomain().getCommandStack().execute(cmd);
						}
					}
				}
			}
		}
		else if (portletAPIType.equals("JSR286")) {
			// Mirrors the 1.0 branch with the 2.0 PortletNameType and package.
			com.ibm.etools.portal.model.app20.PortletNameType portletType = (com.ibm.etools.portal.model.app20.PortletNameType) getSelectedObject();
			if (portletType == null) {
				this.fInFocusLost = false;
				return;
			}
			EStructuralFeature feature = null;
			String value = null;
			String newText = null;
			String label = "";
			JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
			if (e.widget == this.fPortletNameText) {
				newText =
					this.fPortletNameText.isFocusControl()
						? this.fPortletNameText.getText()
						: this.fPortletNameText.getText().trim();
				String existingClass = portletType.getValue();
				if (!newText.equals(PortletSectionUtil.convertNull(existingClass))) {
					if (validateState()) {
						feature = pap.getPortletNameType_Value();
						value = newText;
						label = PortletAppEditUI._UI_Portlet_collection_change;
					}
					else {
						updatePortletName();
					}
					if (feature != null) {
						Command cmd = SetCommand.create(getEditingDomain(), portletType, feature, value);
						if (cmd != null) {
							((AbstractCommand) cmd).setLabel(label);
							getEditingDomain().getCommandStack().execute(cmd);
						}
					}
				}
			}
		}
		// Cleared after either branch, so later focus-lost events are processed again.
		this.fInFocusLost = false;
	}
	

}
