package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.WSDLUiPlugin;
import com.ibm.etools.msg.wsdl.ui.commom.QName;
import com.ibm.etools.msg.wsdl.ui.internal.constants.IEConstants;
import com.ibm.etools.msg.wsdl.ui.wizard.NewXSDTypeDialog;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.draw2d.Cursors;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.Definition;

/**
 * Base class for fields that let the user pick an element of a selectable type
 * from a display widget, with optional Browse and New buttons.
 */
abstract public class BaseSelectionField implements ISelectionField {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	public static final String EDIT_BUTTON_LABEL = IEMessages.FIELD_BUTTON_EDIT; //$NON-NLS-1$

	public static final String NEW_BUTTON_LABEL = IEMessages.FIELD_BUTTON_NEW; //$NON-NLS-1$

	protected static final String NO_WIZARD_TITLE = IEMessages.ERROR_NO_WIZARD_TITLE; //$NON-NLS-1$

	public static final String BROWSE_BUTTON_LABEL = IEMessages.FIELD_BUTTON_BROWSE; //$NON-NLS-1$

	public static final String EMPTY_SELECTION = IEMessages.FIELD_EMPTY_SELECTION; //$NON-NLS-1$

	protected boolean fEnabled = true;

	protected static String fNoWizardMessage;

	protected int fSelectionMode;

	protected boolean fAllowEmptySelection;

	protected boolean fSearchAllSharedArtifactModules;
	/** flag to determine if file path validation should be performed */
	protected boolean fPerformFilePathValidation = false;
	protected int fQualifier;

	protected boolean fCreateBrowse;

	protected boolean fCreateEdit = false;

	protected boolean fCreateClear;

	protected Control fEdit;

	protected Control fNew;

	protected Control fBrowse;

	protected IDisplayWidgetHandler fDisplay;

	protected Control fLabel;

	protected String fLabelText;

	protected MenuItem fShowNamespaceItem;

	protected MenuItem fShowResourceItem;

	protected MenuItem fShowAdvancedItem;

	protected Shell fShell;

	protected QName fSelectableType;

	protected Object fSelectionScope;

	protected Object fSelection;

	protected String fHelpContextId;

	protected IStructuredSelection fNewWizardSelection;

	protected boolean fUseContentAssist;

	/** list of selection filters */
	protected ArrayList selectionFilters;

	@Override
	public void dispose() {
		if (isOkToUse(fLabel)) {
			fLabel.dispose();
		}
		if (fDisplay != null) {
			fDisplay.dispose();
		}
		if (isOkToUse(fBrowse)) {
			fBrowse.dispose();
		}
		if (isOkToUse(fNew)) {
			fNew.dispose();
		}
	}

	public BaseSelectionField() {
		super();

		// fQualifier is a bit mask. Bit value 1 shows the namespace and bit value 2 shows the
		// resource, so the default of 2 shows the resource only.
		fQualifier = 0;
		// show the resource qualifier by default
		fQualifier |= 2;
	}

	abstract protected Control getBrowseControl(Composite composite);

	abstract protected Control getEditControl(Composite composite);

	protected IDisplayWidgetHandler getDisplayControl(Composite parent, int style) {
		// Creating the display also sets fCreateBrowse, so any field that has a display widget is
		// marked as having a Browse button.
		if (fDisplay == null) {
			fCreateBrowse = true;
			fDisplay = new TableDisplayWidgetHandler(parent,
					style | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
			if (fHelpContextId != null && fHelpContextId.length() > 0) {
				PlatformUI.getWorkbench().getHelpSystem().setHelp(fDisplay.getControl(), fHelpContextId);
			}
			fShell = fDisplay.getControl().getShell();
		}
		return fDisplay;
	}

	abstract protected Control getLabelControl(Composite parent);

	public String getLabelText() {
		return fLabelText;
	}

	abstract protected Control getNewControl(Composite parent);

	/**
	 * Return the project if the selection is a project.
	 * 
	 * @return project, or null if the selectionscope is not a project.
	 */
	protected IProject getProjectScope() {
		IProject project = null;
		if (fSelectionScope instanceof IProject) {
			project = (IProject) fSelectionScope;
		}
		return project;
	}

	/**
	 * Return the resource if the selection is a resource.
	 * 
	 * @return resource, or null if the selectionscope is not a resource.
	 */
	protected IResource getResourceScope() {
		if (fSelectionScope instanceof IResource) {
			return (IResource) fSelectionScope;
		}
		return null;
	}

	protected void handleBrowsePushed() {
		// Data-type selectable types use the data-type dialog, scoped by resource and honouring
		// file path validation. All other types use the generic dialog, scoped by project.
		if (isDataTypeQName(fSelectableType)) {

			DataTypeSelectionDialog dialog = new DataTypeSelectionDialog(fBrowse.getShell(), fSelectableType,
					getResourceScope());

			dialog.setIncludeAllSharedArtifactModules(isSearchAllSharedArtifactModules());
			dialog.setPerformFilePathValidation(getPerformFilePathValidation());

			if (selectionFilters != null && !selectionFilters.isEmpty()) {
				for (int i = 0; i < selectionFilters.size(); i++) {
					dialog.addSelectionFilter((ISelectionFilter) selectionFilters.get(i));
				}
			}

			if (dialog.open() == Window.OK) {

				Object obj = dialog.getFirstResult();

				// Only INamedElement results are accepted; anything else leaves the selection
				// unchanged.
				if ((obj instanceof INamedElement)) {
					setSelection(obj);

					// Notify any listeners of this selection
					Event fakeEvent = new Event();
					fakeEvent.widget = fDisplay.getControl();
					fakeEvent.type = SWT.Selection;

					fDisplay.getControl().notifyListeners(SWT.Selection, fakeEvent);
				}
			}
		} else {
			SelectionDialog dialog = new SelectionDialog(fBrowse.getShell(), fSelectableType, getProjectScope());

			dialog.setIncludeAllSharedArtifactModules(isSearchAllSharedArtifactModules());

			if (selectionFilters != null && !selectionFilters.isEmpty()) {
				for (int i = 0; i < selectionFilters.size(); i++) {
					dialog.addSelectionFilter((ISelectionFilter) selectionFilters.get(i));
				}
			}

			if (dialog.open() == Window.OK) {

				Object obj = dialog.getFirstResult();

				if ((obj instanceof INamedElement)) {
					setSelection(obj);

					// Notify any listeners of this selection
					Event fakeEvent = new Event();
					fakeEvent.widget = fDisplay.getControl();
					fakeEvent.type = SWT.Selection;

					fDisplay.getControl().notifyListeners(SWT.Selection, fakeEvent);
				}
			}
		}
	}

	/**
	 * Called upon Edit button being selected.
	 */
	abstract protected void handleEditPushed();

	/**
	 * @return Returns the performFilePathValidation.
	 */
	public boolean getPerformFilePathValidation() {
		return fPerformFilePathValidation;
	}

	/**
	 * Called upon New button being selected.
	 */
	protected void handleNewPushed() {
		// fSelectionScope is cast to IResource, so the scope must be an IResource or null when New
		// is pressed.
		NewXSDTypeDialog dgNewBO = new NewXSDTypeDialog(fShell, (IResource) fSelectionScope, null);
		dgNewBO.setBlockOnOpen(true);
		dgNewBO.create();
		if (dgNewBO.open() == Window.OK) {
			ArtifactElement newArtElement = dgNewBO.getCreatedArtifact();
			if (newArtElement != null) {
				// The created artifact is added to the display before it is selected, because
				// selecting an entry the display does not contain would not take effect.
				fDisplay.addToDisplay(new Object[] { newArtElement });
				setSelection(newArtElement);

				// Notify any listeners of this selection
				Event event = new Event();
				// The event's data carries the display control, alongside widget, for listeners
				// that read it from there.
				event.data = event.widget = fDisplay.getControl();
				event.type = SWT.Selection;

				// Place the new selection into the Event so that it
				// may be retrieved.
				fDisplay.getControl().notifyListeners(SWT.Selection, event);
			} else {
				IndexSystemUtils.getElements(fSelectableType, definition, true);
			}
		}
	}

	protected boolean isDataTypeQName(QName qname) {

		if (qname == null)
			return false;

		// if it's a QNameComposite, then verify that the contained qnames are
		// all data type
		if (qname.getLocalName().equals(QNameComposite.class.toString())) {
			// A composite is recognised by its local name, which holds the QNameComposite class
			// string, not by instanceof. It counts as a data type only if every contained qname
			// does, checked recursively. An empty composite returns true.
			QNameComposite compositeQName = (QNameComposite) qname;
			QName[] qnames = compositeQName.getQNames();
			for (int i = 0; i < qnames.length; i++) {
				if (!isDataTypeQName(qnames[i]))
					return false;
			}

			return true;
		}

		// else, if this QName is data type related, return true
		return (IEConstants.INDEX_QNAME_DATA_TYPE.equals(qname)
				|| IEConstants.SELECTION_QNAME_BUSINESS_OBJECTS.equals(qname)
				|| IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES.equals(qname)
				|| IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES.equals(qname)
				|| IEConstants.SELECTION_QNAME_SIMPLE_TYPES.equals(qname)
				|| IEConstants.SELECTION_QNAME_ELEMENTS_NAMED_TYPE.equals(qname));
	}

	/**
	 * The display is filled before the selection is applied, because selecting needs the entries
	 * to be present already.
	 */
	protected void initializeDisplayControl() {
		if (fDisplay == null) {
			return;
		}
		propagateDisplayControl();
		recalculateDisplaySize();
		if (fSelection != null) {
			setSelection(fSelection);
		} else if (isAllowEmptySelection()) {
			fDisplay.setSelection(EMPTY_SELECTION);
		}
	}

	protected void recalculateDisplaySize() {
	}

	public boolean isAllowEmptySelection() {
		return this.fAllowEmptySelection;
	}

	public boolean isEnabled() {
		return fEnabled;
	}

	/**
	 * Tests bit value 2 of the mode. A mode of 3 is multi-select; a mode of 1 is not.
	 */
	protected boolean isMultiSelect() {
		// bit 2 of the selection mode marks multi-selection
		if ((fSelectionMode & 2) == 2) {
			return true;
		}
		return false;
	}

	/**
	 * Check if the platform is in a state to support the access to the specified widget.
	 * <p>
	 * This prevents the following kinds of exceptions...
	 * <p>
	 * <li><code>SWTException - Invalid thread access</code>
	 * <li><code>SWTException - Graphic is disposed</code>
	 * <p>
	 * 
	 * @param aWidget
	 *            The widget
	 * @return TRUE if ok to access the widget, else FALSE
	 */
	final protected boolean isOkToUse(Widget aWidget) {
		boolean ok = false;
		// Display.getCurrent() is non-null only on a UI thread, so this also rejects calls from
		// background threads, not just disposed widgets.
		if (aWidget != null && Display.getCurrent() != null) {
			if (!aWidget.isDisposed()) {
				ok = true;
			}
		}
		return ok;
	}

	protected void propagateDisplayControl() {
		if (fDisplay == null)
			return;

		// A disabled field shows only the empty-selection entry and skips the element lookup
		// entirely.
		if (!fEnabled) {
			fDisplay.fillDisplay(new Object[] { EMPTY_SELECTION });
			return;
		}

		// If the display control has been created and the selectable type has
		// been specified, propagate the types to the display.
		if (!isOkToUse(fDisplay.getControl())) {
			return; // Not ready to continue
		}

		if (fSelectableType == null) {
			return;
		}

		// Filters run in list order, each taking the previous filter's output. A filter that
		// returns null passes null on to the next one. The filtered result replaces the unfiltered
		// one only when the final result is not null.
		Object[] selectionElements = null;
		try {
			fDisplay.getControl().getShell().setCursor(Cursors.WAIT);
			selectionElements = getSelectionElements();
			// apply each selection filter in turn
			if (selectionFilters != null) {
				Object[] intermediate = selectionElements;
				for (int i = 0; i < selectionFilters.size(); i++) {
					intermediate = ((ISelectionFilter) selectionFilters.get(i)).filter(intermediate);
				}
				if (intermediate != null) {
					selectionElements = intermediate;
				}
			}

		} catch (Exception e) {
			WSDLUiPlugin.logError(e, IEMessages.FIELD_ERROR_DURING_FILTERING);
		} finally {
			// Runs even on failure, so the wait cursor set above never stays on the shell.
			fDisplay.getControl().getShell().setCursor(null);
		}

		// The empty-selection entry is placed first, and the real elements are appended after it.
		// The selection read before refilling is put back afterwards, so the user's choice
		// survives a reload.
		if (isAllowEmptySelection()) {
			Object before = fDisplay.getSelection();
			fDisplay.setQualifier(getQualifier());
			fDisplay.fillDisplay(new Object[] { EMPTY_SELECTION });
			fDisplay.addToDisplay(selectionElements);

			if (before != null) {
				setSelection(before);
			}
		} else {
			fDisplay.setQualifier(getQualifier());
			fDisplay.fillDisplay(selectionElements);
		}
	}

	/**
	 * Return the selection elements that are part of this SelectionField.
	 * 
	 * @return
	 */
	protected Object[] getSelectionElements() {
		// This requires fSelectableType to be a QNameComposite; a plain QName fails the cast. The
		// composite is rebuilt from its own qnames before the index lookup.
		QName[] qnames = ((QNameComposite) fSelectableType).getQNames();
		fSelectableType = new QNameComposite(qnames);
		return IndexSystemUtils.getElements(fSelectableType, definition, isSearchAllSharedArtifactModules());
	}

	public void setAllowEmptySelection(boolean allow) {
		fAllowEmptySelection = allow;
	}

	public void setEnabled(boolean state) {
		fEnabled = state;
		if (fDisplay != null) {
			fDisplay.setEnabled(state);
		}
		if (isOkToUse(fBrowse)) {
			fBrowse.setEnabled(state);
		}
		if (isOkToUse(fNew)) {
			fNew.setEnabled(state);
		}
	}

	public void setFocus() {
		if (fDisplay != null && isOkToUse(fDisplay.getControl())) {
			fDisplay.getControl().forceFocus();
		}
	}

	/**
	 * An IStructuredSelection with two or more items is stored as a List. With zero or one item it
	 * becomes its first element, which is null when the selection is empty.
	 */
	public boolean setSelection(Object newSelection) {
		// convert possible IStructuredSelection into a primitive object
		if (newSelection instanceof IStructuredSelection) {
			if (((IStructuredSelection) newSelection).size() > 1) {
				newSelection = ((IStructuredSelection) newSelection).toList();
			} else {
				newSelection = ((IStructuredSelection) newSelection).getFirstElement();
			}
		}
		fSelection = newSelection;
		// Returns the display's result, or false when there is no display, or when the selection
		// is null and empty selection is not allowed. fSelection is stored in every case, so
		// initializeDisplayControl can apply it later.
		if (fDisplay != null) {
			if (fSelection != null) {
				return fDisplay.setSelection(fSelection);
			} else if (isAllowEmptySelection()) {
				return fDisplay.setSelection(EMPTY_SELECTION);
			}
		}
		return false;
	}

	public void setLabelText(String text) {
		fLabelText = text;
	}

	/**
	 * Each of these setters refills the display at once, so it is a no-op until the display widget
	 * exists and is usable.
	 */
	public void setSelectableType(QName type) {
		fSelectableType = type;
		propagateDisplayControl();
	}

	public void setSelectionMode(int mode) {
		fSelectionMode = mode;
	}

	public void setSelectionScope(Object scope) {
		fSelectionScope = scope;
		if (fSelectionScope instanceof IResource) {
			IResource res = (IResource) fSelectionScope;
		}
		propagateDisplayControl();
	}

	public void setHelp(String helpContextId) {

		if (fDisplay != null && isOkToUse(fDisplay.getControl())) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fDisplay.getControl(), helpContextId);
		}
		if (isOkToUse(fNew)) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fNew, helpContextId);
		}
		if (isOkToUse(fBrowse)) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fBrowse, helpContextId);
		}
	}

	public boolean isSearchAllSharedArtifactModules() {
		return this.fSearchAllSharedArtifactModules;
	}

	/**
	 * Called to specify whether the selection dialog should return artifact from all managed Shared Artifact Modules on
	 * the local disk.
	 */
	public void searchAllSharedArtifactModules(boolean flag) {
		this.fSearchAllSharedArtifactModules = flag;
		propagateDisplayControl();
	}

	/**
	 * @see ISelectionField#addEventListener(Listener)
	 * 
	 */
	public void addEventListener(Listener listener) {
		if (fDisplay != null) {
			fDisplay.addEventListener(listener);
		}
	}

	/**
	 * @see ISelectionField#getAllSelections()
	 * 
	 */
	public Object[] getAllSelections() {
		if (fDisplay != null) {
			return fDisplay.getAllSelections();
		} else {
			return null;
		}
	}

	public Object getSelection() {
		if (fDisplay != null) {
			// The display's current selection wins. The stored fSelection is only a fallback while
			// a display exists; without a display this always returns null.
			Object selection = fDisplay.getSelection();
			if (selection != null) {
				return selection;
			} else {
				if (fSelection != null) {
					return fSelection;
				}
			}
		}
		return null;
	}

	/**
	 * @see ISelectionField#removeEventListener(Listener)
	 * 
	 */
	public void removeEventListener(Listener listener) {
		if (fDisplay != null) {
			fDisplay.removeEventListener(listener);
		}
	}

	protected int calculateHeightInPixels(Control control, int numLines) {

		// gc of the control for the calculation
		GC gc = new GC(control);
		gc.setFont(control.getFont());
		// Get the height of the lines
		int heightInPixels = Dialog.convertHeightInCharsToPixels(gc.getFontMetrics(), numLines);

		// Add 2 pixels per line
		heightInPixels += 2 * numLines;
		gc.dispose();
		return heightInPixels;
	}

	protected int convertHorizontalDLUsToPixels(Control control, int dlus) {
		// gc of the control for the calculation
		GC gc = new GC(control);
		gc.setFont(control.getFont());
		int pixels = Dialog.convertHorizontalDLUsToPixels(gc.getFontMetrics(), dlus);
		gc.dispose();
		return pixels;
	}

	protected int convertVerticalDLUsToPixels(Control control, int dlus) {
		// gc of the control for the calculation
		GC gc = new GC(control);
		gc.setFont(control.getFont());
		int pixels = Dialog.convertVerticalDLUsToPixels(gc.getFontMetrics(), dlus);
		gc.dispose();
		return pixels;
	}

	protected int calculateWidthInPixels(Control control, int numChars) {

		// gc of the control for the calculation
		GC gc = new GC(control);
		gc.setFont(control.getFont());
		// Get the width of the characters
		int widthInPixels = Dialog.convertWidthInCharsToPixels(gc.getFontMetrics(), numChars);
		gc.dispose();
		return widthInPixels;
	}

	/**
	 * 
	 * @see ISelectionField#getQualifier()
	 * 
	 */
	public int getQualifier() {
		return fQualifier;
	}

	/**
	 * 
	 * @see ISelectionField#setQualifier(int)
	 * 
	 */
	public void setQualifier(int flag) {
		// Does nothing when the value is unchanged. Otherwise the display is refilled, and both
		// menu checkmarks are updated together only if both items are usable. For example, a flag
		// of 3 checks both items; a flag of 1 checks only the namespace item.
		if (fQualifier != flag) {
			fQualifier = flag;
			propagateDisplayControl();

			// bit 1 shows the namespace, bit 2 shows the resource
			if (isOkToUse(fShowNamespaceItem) && isOkToUse(fShowResourceItem)) {
				fShowNamespaceItem.setSelection((fQualifier & 1) != 0);
				fShowResourceItem.setSelection((fQualifier & 2) != 0);
			}
		}
	}

	public QName getSelectableType() {
		return null;
	}

	/**
	 * @param qname
	 * @return
	 */
	protected boolean hasPrimitiveDataTypeQName(QName qname) {

		if (qname == null)
			return false;

		if (QNameComposite.class.toString().equals(qname.getLocalName())) {

			QNameComposite compositeQName = (QNameComposite) qname;

			// For a composite, only direct membership of the two primitive selection qnames
			// counts; nested composites are not searched.
			if (compositeQName.containsQName(IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES)
					|| compositeQName.containsQName(IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES))

				return true;

		} else {

			// if it's primitive data type related, return true
			return (IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES.equals(qname)
					|| IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES.equals(qname));
		}

		return false;

	}

	/**
	 * Whether this field is interested in all primitives.
	 * 
	 * @return
	 */
	protected boolean isShowAllPrimitives() {
		if (this.fSelectableType == null)
			return false;

		if (QNameComposite.class.toString().equals(this.fSelectableType.getLocalName())) {
			QNameComposite compositeQName = (QNameComposite) this.fSelectableType;

			if (compositeQName.containsQName(IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES))
				return true;
			else if (compositeQName.containsQName(IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES))
				return true;

		} else {
			if (IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES.equals(this.fSelectableType))
				return true;
			if (IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES.equals(this.fSelectableType))
				return true;
		}

		return false;
	}

	/**
	 * @see ISelectionField#addEventListener(int, Listener)
	 * 
	 */
	public void addEventListener(int listener, Listener pEvent) {
		if (fDisplay != null) {
			fDisplay.addEventListener(listener, pEvent);
		}
	}

	/**
	 * @see ISelectionField#removeEventListener(int, Listener)
	 * 
	 */
	public void removeEventListener(int listener, Listener pEvent) {
		if (fDisplay != null) {
			fDisplay.removeEventListener(listener, pEvent);
		}
	}

	/**
	 * @see ISelectionField#setPerformFilePathValidation(boolean)
	 * 
	 */
	public void setPerformFilePathValidation(boolean performFilePathValidation) {
		fPerformFilePathValidation = performFilePathValidation;

	}

	public void addSelectionFilter(ISelectionFilter filter) {
		// Created on first use. Duplicates are ignored, and insertion order is the order in which
		// filters are applied.
		if (this.selectionFilters == null) {
			selectionFilters = new ArrayList();
		}
		if (!selectionFilters.contains(filter)) {
			selectionFilters.add(filter);
		}
	}

	public void removeSelectionFilter(ISelectionFilter filter) {
		if (selectionFilters != null) {
			// A null filter is ignored.
			if (filter != null) {
				selectionFilters.remove(filter);
			}
		}
	}

	public void setUseContentAssist(boolean useContentAssist) {
		fUseContentAssist = useContentAssist;
	}

	public boolean isUseContentAssist() {
		return fUseContentAssist;
	}

	public Control getNew() {
		return fNew;
	}

	public Control getBrowse() {
		return fBrowse;
	}

	public Control getEdit() {
		return fEdit;
	}

	public IDisplayWidgetHandler getDisplay() {
		return fDisplay;
	}

	public Control getLabel() {
		return fLabel;
	}

	public void clearSelectionFilters() {
		if (selectionFilters != null) {
			selectionFilters.clear();
		}
	}

	protected Definition definition;

	public void setWSDLDefinition(Definition anyDef) {
		definition = anyDef;
	}
}
