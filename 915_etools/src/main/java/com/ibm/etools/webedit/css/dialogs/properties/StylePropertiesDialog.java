/*
 * Shows a tree of CSS property pages for editing one shared ICSS2Properties context, with Apply,
 * OK and Cancel buttons. The constructor builds the page tree. create() sizes and titles the
 * dialog, marks with "*" each page that already holds values, and can focus the page holding a
 * named property. OK and Apply run every page's performOk and then each validation adapter, and
 * notify save listeners only if all of these pass. Property-change events from pages keep the
 * Apply button and the "*" markers current. The parent shell is disabled in open() and re-enabled
 * in close() while controlShellState is true.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

public class StylePropertiesDialog extends PreferenceDialog implements IPropertyChangeListener {
	/**
	 * New apply id.
	 */
	static final int APPLY_ID = 30;
	/**
	 * This is the "Apply" button.
	 */
	protected Button fApplyButton;

	/**
	 * This is the "Help" button.
	 */
	protected Button fHelpButton;
	
	/**
	 * Every page gets this same context, and its modified flag decides whether Apply is enabled.
	 */
	ICSS2Properties propertiesContext;

	/**
	 * When true, handleSave returns before building or firing any event.
	 */
	boolean fReadOnly;

	/**
	 * Read only in createButtonsForButtonBar, so setHelpAvailable must be called before the dialog
	 * creates its buttons.
	 */
	protected boolean isHelpAvailableHack;
	
	/**
	 * Read only when buttons are created; setReadOnly also sets it to the opposite of the
	 * read-only flag.
	 */
	protected boolean isApplyAvailable;

	/**
	 * Created on the first addSaveListener call and kept free of duplicates.
	 */
	protected Collection fListeners;
	
	/**
	 * Lower-cased and looked up as a PropCMProperty in create(); a name with no match leaves focus
	 * on the tree.
	 */
	protected String fPropertyToFocus;

	/**
	 * Appended after " --- " in the shell title, which is set only in create().
	 */
	protected String subTitle = ""; //$NON-NLS-1$
	
	/**
	 * Given to BackgroundPage and ListPage at construction; later setBasePath calls change only
	 * what getBasePath returns to validators and callers.
	 */
	protected IPath basePath;

	/**
	 * Validators
	 */
	private ArrayList validators;
	/**
	 * Whether the parent shell is disabled while this dialog is open
	 */
	private boolean controlShellState = true;

	/**
	 * Becomes true only after listeners ran and none of them canceled the event; it stays false if
	 * handleSave returned early.
	 */
	private boolean isDone = false;

	/**
	 * canceling flag
	 */
	private boolean isCancelling = false;

	public StylePropertiesDialog(Shell parent, ICSS2Properties properties, IPath contentPath) {
		super(parent, new PreferenceManager());
		propertiesContext = properties;
		basePath = contentPath;
		// The bit is cleared with XOR only after testing that it is set, because XOR on an unset
		// bit would add RESIZE.
		if ((getShellStyle() & SWT.RESIZE) != 0)
			setShellStyle(getShellStyle() ^ SWT.RESIZE);

		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {

				PreferenceManager mgr = getPreferenceManager();
				
				// A parent category must be added to the root before addTo names its id as the
				// parent, so these lines must keep this order.
				mgr.addToRoot(new PreferenceNode(ResourceHandler.Category_Fonts, new FontPage(propertiesContext)));
				mgr.addTo(ResourceHandler.Category_Fonts, new PreferenceNode(ResourceHandler.Category_FontsDetail, new FontDetailPage(propertiesContext)));
				mgr.addToRoot(new PreferenceNode(ResourceHandler.Category_Background, new BackgroundPage(propertiesContext, basePath)));
				mgr.addToRoot(new PreferenceNode(ResourceHandler.Category_TextLayout, new TextLayoutPage(propertiesContext)));
				mgr.addToRoot(new PreferenceNode(ResourceHandler.Category_Layout, new LayoutPage(propertiesContext)));
				mgr.addTo(ResourceHandler.Category_Layout, new PreferenceNode(ResourceHandler.Category_Margin, new MarginPage(propertiesContext)));
				mgr.addTo(ResourceHandler.Category_Layout, new PreferenceNode(ResourceHandler.Category_BorderColor, new BorderColorPage(propertiesContext)));
				mgr.addTo(ResourceHandler.Category_Layout, new PreferenceNode(ResourceHandler.Category_BorderStyle, new BorderStylePage(propertiesContext)));
				mgr.addTo(ResourceHandler.Category_Layout, new PreferenceNode(ResourceHandler.Category_BorderWidth, new BorderWidthPage(propertiesContext)));
				mgr.addTo(ResourceHandler.Category_Layout, new PreferenceNode(ResourceHandler.Category_Padding, new PaddingPage(propertiesContext)));
				mgr.addToRoot(new PreferenceNode(ResourceHandler.Category_Position, new PositionPage(propertiesContext)));
				mgr.addTo(ResourceHandler.Category_Position, new PreferenceNode(ResourceHandler.Category_Floating, new FloatPage(propertiesContext)));
				mgr.addTo(ResourceHandler.Category_Position, new PreferenceNode(ResourceHandler.Category_Clipping, new ClippingPage(propertiesContext)));
				mgr.addToRoot(new PreferenceNode(ResourceHandler.Category_List, new ListPage(propertiesContext, basePath)));
				mgr.addToRoot(new PreferenceNode(ResourceHandler.Category_Others, new OthersPage(propertiesContext)));
			}			
		});
	}

	/**
	 * Add Save Listener
	 */
	public void addSaveListener(SavePropertiesListener listener) {
		// A null listener is ignored without error.
		if (listener == null)
			return;
		if (this.fListeners == null)
			this.fListeners = new ArrayList();
		if (!this.fListeners.contains(listener))
			this.fListeners.add(listener);
	}

	/**
	 * Add Validation Listener
	 */
	public void addValidationAdapter(IPropertiesValidationAdapter adapter) {
		if (validators == null)
			validators = new ArrayList();
		if (!validators.contains(adapter))
			validators.add(adapter);
	}

	/**
	 * Adjust button status
	 */
	void adjustButton() {
		// The button exists only if Apply was made available before the buttons were created, and
		// it may already be disposed after close.
		if (fApplyButton != null && !fApplyButton.isDisposed()) {
			fApplyButton.setEnabled(propertiesContext.isModified());
		}
	}

	protected void applyPressed() {
		// If validation fails, the dialog stays open and the modified flag is left as it was.
		if (!validatePages())
			return;		
		handleSave();
		// Resetting after the save means the next adjustButton call disables Apply until another
		// edit makes the context modified again.
		propertiesContext.resetModified();
		adjustButton();
	}

	/*
	 * @see Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int buttonId) {
		if (buttonId == APPLY_ID)
			applyPressed();
		else
			super.buttonPressed(buttonId);
	}

	/**
	 * Puts "*" before a tree item's node id when any field group on its page has a non-empty value
	 * in the context, and otherwise shows the plain id. For example, groups [color, font-size]
	 * with font-size "12px" give "*" plus the id. With deep set, it also expands the item and
	 * recurses into the children.
	 */
	private void checkDirty(TreeItem item, boolean deep) {
		Object data = item.getData();
		if (data instanceof IPreferenceNode) {
			CSSPropertiesPage page = (CSSPropertiesPage) ((IPreferenceNode) data).getPage();

			CSSFieldGroup[] groups = page.getGroups();
			int index = 0;
			for (; index < groups.length; index++) {
				String text = propertiesContext.get(groups[index].getPropCM());
				if (text != null && text.length() > 0) {
					item.setText("*" + ((IPreferenceNode) data).getId());
					break;
				}
			}
			// The index reaches the array length only when the loop ended without a break, meaning
			// no group had a value.
			if (index == groups.length) {
				item.setText(((IPreferenceNode) data).getId());
			}
		}

		if (!deep)
			return;

		TreeItem[] children = item.getItems();
		if (children != null && children.length > 0) {
			item.setExpanded(true);
			for (int i = 0; i < children.length; i++) {
				checkDirty(children[i], true);
			}
			return;
		}
	}

	/*
	 * @see Window#close()
	 */
	public boolean close() {
		// Re-enable the parent shell before closing
		Shell shell = getParentShell();
		boolean oldEnable = true;
		// Records whether the parent was disabled, for example by open(), and enables it before
		// the superclass closes.
		if (controlShellState && shell != null && !shell.isDisposed()) {
			oldEnable = shell.isEnabled();
			if (!oldEnable)
				shell.setEnabled(true);
		}

		boolean ret = super.close();

		// If the close was refused, the parent goes back to disabled. The shell cannot be null
		// here, because oldEnable is false only when a live shell was found.
		if (controlShellState && !ret && !oldEnable)
			shell.setEnabled(false);
		return ret;
	}

	/*
	 * @see Window#create()
	 */
	public void create() {
		// Both minimum sizes fall back to 100 if their resource string does not parse as an
		// integer.
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				int width = 100;
				int height = 100;
				try {
					width = Integer.parseInt(ResourceHandler.StyleDialog_MinimumWidth);
					height = Integer.parseInt(ResourceHandler.StyleDialog_MinimumHeight);
				} catch (NumberFormatException ignored) {
				}
				setMinimumPageSize(width, height);
				// A helper is used because "super" inside this anonymous Runnable would not refer
				// to the dialog's superclass.
				internalCreate();
				// The title is StyleDialog_Title when the context already has any property, and
				// StyleDialog_TitleNew when it is empty.
				getShell().setText(
					(propertiesContext.properties().hasMoreElements()
						? ResourceHandler.StyleDialog_Title
						: ResourceHandler.StyleDialog_TitleNew)
						+ " --- "
						+ subTitle); //$NON-NLS-1$
				// Everything is expanded first so that the tree items of child pages exist before
				// checkDirty and findAndShow walk them.
				getTreeViewer().expandAll();
				TreeItem[] items = getTreeViewer().getTree().getItems();
				for (int i = 0; i < items.length; i++) {
					checkDirty(items[i], true);
				}
				boolean setFocus = false;
				if (fPropertyToFocus != null) {
					PropCMProperty prop = PropCMProperty.getInstanceOf(fPropertyToFocus.toLowerCase());
					for (int i = 0; i < items.length && prop != null; i++) {
						if (findAndShow(items[i], prop)) {
							setFocus = true;
							break;
						}
					}
				}
				if (!setFocus) {
					getTreeViewer().getTree().setFocus();
				}
				adjustButton();
			}
		});
	}

	
	/**
	 * Returns false only while cancelPressed is running, so a save triggered during cancel is
	 * skipped.
	 */
	private boolean needsSaving() {
		return isCancelling == false;
	}


	/*
	 * @see Dialog#cancelPressed()
	 */
	protected void cancelPressed() {
		try {
			isCancelling = true;
			super.cancelPressed();
		} finally {
			// The finally block clears the flag even if the superclass cancel throws, so later OK
			// and Apply saves are not suppressed.
			isCancelling = false;
		}
	}
	
	/**
	 * Create buttons for the button bar
	 */
	protected void createButtonsForButtonBar(Composite parent) {

		super.createButtonsForButtonBar(parent);

		// Buttons are built during create(), so setApplyAvailable, setReadOnly and
		// setHelpAvailable take effect only if called before create or open.
		if (isApplyAvailable) {
			fApplyButton = createButton(parent, APPLY_ID, JFaceResources.getString("apply"), false); //$NON-NLS-1$
		}
		if (isHelpAvailableHack) {
			// Help Button
			fHelpButton = createButton(parent, IDialogConstants.HELP_ID, IDialogConstants.HELP_LABEL, false);
		}
	}

	/**
	 * Creates the dialog's contents
	 */
	protected Control createDialogArea(Composite parent) {
		Control prop = super.createDialogArea(parent);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(prop, "com.ibm.etools.webedit.core.cssu3000"); //$NON-NLS-1$

		return prop;
	}
	
	
	/**
	 * Walks depth-first from the item. The first page whose findField returns non-null is selected
	 * in the tree, its field gets focus, and the search stops with true.
	 */
	private boolean findAndShow(TreeItem item, PropCMProperty prop) {
		Object data = item.getData();
		if (data instanceof IPreferenceNode) {
			CSSPropertiesPage page = (CSSPropertiesPage) ((IPreferenceNode) data).getPage();
			Object obj = page.findField(prop);
			if (obj != null) {
				getTreeViewer().setSelection(new StructuredSelection(data), true);
				// findField can return either a CSSFieldGroup, which has its own setFocus, or a
				// plain SWT Control.
				if (obj instanceof CSSFieldGroup) {
					((CSSFieldGroup) obj).setFocus();
				} else {
					((Control) obj).setFocus();
				}
				return true;
			}
		}

		TreeItem[] children = item.getItems();
		if (children != null && children.length > 0) {
			for (int i = 0; i < children.length; i++) {
				if (findAndShow(children[i], prop)) {
					return true;
				}
			}
			return false;
		}

		return false;
	}

	/**
	 * Compares pages by identity across every top-level item and its descendants, returning null
	 * if none holds the page.
	 */
	TreeItem findTreeItem(IPreferencePage page) {
		TreeItem[] items = getTreeViewer().getTree().getItems();
		for (int i = 0; i < items.length; i++) {
			TreeItem ret = findTreeItem(items[i], page);
			if (ret != null)
				return ret;
		}
		return null;
	}
	private TreeItem findTreeItem(TreeItem item, IPreferencePage page) {
		Object data = item.getData();
		if (data instanceof IPreferenceNode) {
			if (page == ((IPreferenceNode) data).getPage()) {
				return item;
			}
		}

		TreeItem[] children = item.getItems();
		if (children != null && children.length > 0) {
			for (int i = 0; i < children.length; i++) {
				TreeItem ret = findTreeItem(children[i], page);
				if (ret != null)
					return ret;
			}
			return null;
		}

		return null;
	}

	public IPath getBasePath() {
		return basePath;
	}

	public ICSS2Properties getPropertiesContext() {
		return propertiesContext;
	}

	public String getPropertyToFocus() {
		return fPropertyToFocus;
	}

	public String getSubTitle() {
		return subTitle;
	}

	/**
	 * Notifies the save listeners with the current properties.
	 */
	protected void handleSave() {
		// Each guard returns silently, leaving isDone unchanged: cancelling in progress, no
		// listeners, read-only, or no context.
		if(needsSaving() == false) return;
		if (fListeners == null)
			return;

		if (fReadOnly)
			return;

		SavePropertiesEvent event = new SavePropertiesEvent(this);
		event.properties = getPropertiesContext();
		if (event.properties == null)
			return;
		// firing event
		Iterator it = fListeners.iterator();
		while (it.hasNext())
			((SavePropertiesListener) it.next()).handleSave(event);

		// Listeners can cancel the event, and that sets isDone to false.
		this.isDone = !event.isCanceled();
	}

	private void internalCreate() {
		super.create();
	}

	public boolean isDone() {
		return isDone;
	}

	public boolean isReadOnly() {
		return fReadOnly;
	}

	/*
	 * @see Dialog#okPressed()
	 */
	protected void okPressed() {
		if (!validatePages())
			return;		

			// The dialog closes after listeners are notified whatever the event's canceled state;
			// callers can read isDone to find the outcome.
			handleSave();
			close();
	}

	/*
	 * @see Window#open()
	 */
	public int open() {
		// Disable the parent shell while the dialog is open
		if (controlShellState) {
			// The parent is disabled before the superclass opens the window and is re-enabled in
			// close().
			Shell pShell = getParentShell();
			if (pShell != null && !pShell.isDisposed())
				pShell.setEnabled(false);
		}

		return super.open();
	}

	/* (non-JavaDoc)
	 * Method declared on IPropertyChangeListener
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Apply is refreshed on every change. The "*" marker is rechecked only when a value goes
		// to or from empty, such as "" to "red", and not for "red" to "blue", since only then can
		// it change.
		adjustButton();

		if (event.getSource() instanceof CSSPropertiesPage) {
			Object objOld = event.getOldValue();
			Object objNew = event.getNewValue();
			if (objOld == null || objOld.toString().length() == 0 || objNew == null || objNew.toString().length() == 0) {
				// Only the page that sent the event is rechecked, without recursing into its
				// children.
				checkDirty(findTreeItem((IPreferencePage) event.getSource()), false);
			}
		}
	}

	/**
	 * Remove Save Listener
	 */
	public void removeSaveListener(SavePropertiesListener listener) {
		if (listener == null || this.fListeners == null)
			return;
		this.fListeners.remove(listener);
	}

	/**
	 * Remove Validation Listener
	 */
	public void removeValidationAdapter(IPropertiesValidationAdapter adapter) {
		if (validators == null)
			return;
		validators.remove(adapter);
	}

	public void setApplyAvailable(boolean b) {
		isApplyAvailable = b;
	}

	/**
	 * Sets the basepath
	 */
	public void setBasePath(IPath newBasePath) {
		this.basePath = newBasePath;
	}

	/**
	 * Sets whether the parent shell is disabled while this dialog is open
	 */
	public void setControlParentShellState(boolean control) {
		controlShellState = control;
	}

	public void setHelpAvailable(boolean b) {
		isHelpAvailableHack = b;
	}

	public void setPropertyToFocus(String newPropertyToFocus) {
		fPropertyToFocus = newPropertyToFocus;
	}

	public void setReadOnly(boolean newReadOnly) {
		fReadOnly = newReadOnly;
		isApplyAvailable = !newReadOnly;
		// Walks every node in pre-order and casts each page, which the constructor created for
		// every node.
		Iterator nodes = getPreferenceManager().getElements(PreferenceManager.PRE_ORDER).iterator();
		while (nodes.hasNext()) {
			IPreferenceNode node = (IPreferenceNode) nodes.next();
			CSSPropertiesPage page = (CSSPropertiesPage) node.getPage();
			page.setReadOnly(newReadOnly);
		}
	}

	public void setSubTitle(String newSubTitle) {
		subTitle = newSubTitle;
	}

	/**
	 * Validate pages to close the properties' dialog
	 */
	protected boolean validatePages() {
		// Pages are checked first in pre-order, stopping at the first whose performOk returns
		// false. Adapters then run in the order they were registered, also stopping at the first
		// false. Nodes with no page are skipped.
		boolean valid = true;
		Iterator nodes = getPreferenceManager().getElements(PreferenceManager.PRE_ORDER).iterator();
		while (nodes.hasNext()) {
			IPreferenceNode node = (IPreferenceNode) nodes.next();
			if (node.getPage() != null) {
				valid = node.getPage().performOk();
				if (valid == false) break;
			}
		}

		if (valid == false) return false;
		if (validators != null) {
			for (int i = 0; i < validators.size(); i++) {
				valid = ((IPropertiesValidationAdapter) validators.get(i)).performOK(getShell(), getPropertiesContext(), getBasePath());
				if (valid == false) break;
			}
		}
		return valid;
	}

	
}
