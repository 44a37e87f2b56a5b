/*
 * Edits one shared set of CSS properties through a tree of pages in a JFace preference dialog. The
 * constructor fills the preference manager with pages that all edit the same ICSS2Properties
 * context. create builds the shell, marks with "*" each tree label whose page already holds
 * values, and moves focus to a requested property's field. OK and Apply first validate every page
 * and then each registered validation adapter, and only then pass the context to the save
 * listeners. open disables the parent shell and close enables it again, unless
 * setControlParentShellState(false) was called.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.sse.model.css.internal.contentmodel.PropCMProperty;
import com.ibm.sse.model.css.util.declaration.ICSS2Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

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

public class StylePropertiesDialog extends PreferenceDialog implements IPropertyChangeListener {

	// dialog parameters
	static final String DIALOG_TITLE = "StyleDialog.Title"; //$NON-NLS-1$
	static final String DIALOG_TITLE_NEW = "StyleDialog.TitleNew"; //$NON-NLS-1$
	static final String DLG_MIN_WIDTH = "StyleDialog.MinimumWidth"; //$NON-NLS-1$
	static final String DLG_MIN_HEIGHT = "StyleDialog.MinimumHeight"; //$NON-NLS-1$
	/**
	 * Button id for Apply; buttonPressed sends it to applyPressed, and every other id goes to the
	 * superclass.
	 */
	static final int APPLY_ID = 30;

	// widgets
	protected Button fApplyButton = null;
	protected Button fHelpButton = null;

	/**
	 * Shared by every page; its isModified flag decides whether the Apply button is enabled.
	 */
	ICSS2Properties propertiesContext;
	// others properties
	boolean fReadOnly;

	/**
	 * Created on first addValidationAdapter; validatePages runs these adapters only after every
	 * page's performOk passes.
	 */
	private ArrayList validators;

	/**
	 * Set by setHelpAvailable; createButtonsForButtonBar adds a Help button only when this is
	 * true.
	 */
	protected boolean isHelpAvailableHack;
	protected boolean isApplyAvailable;
	/**
	 * Created on first addSaveListener; while it is null, handleSave does nothing.
	 */
	protected Collection fListeners;
	/**
	 * Shown after " --- " in the shell title.
	 */
	protected String subTitle = ""; //$NON-NLS-1$
	/**
	 * A property name that PropCMProperty.getInstanceOf resolves; if it resolves to null, no page
	 * is searched.
	 */
	protected String fPropertyToFocus;
	protected IPath basePath;
	/**
	 * When true, open disables the parent shell and close enables it again.
	 */
	private boolean controlShellState = true;
	/**
	 * Becomes true only after the save listeners have been notified.
	 */
	private boolean isDone = false;

	public StylePropertiesDialog(Shell parentShell, ICSS2Properties context, IPath basePath) {
		super(parentShell, new PreferenceManager());
		this.propertiesContext = context;
		this.basePath = basePath;

		// XOR clears the bit only because the check guarantees it is set; without the check, XOR
		// would turn resizing on.
		if ((getShellStyle() & SWT.RESIZE) != 0)
			setShellStyle(getShellStyle() ^ SWT.RESIZE);

		// addTo finds a parent node by its id, which here is the localized category string, so
		// each parent (Fonts, Layout, Position) must be added to the root before its children.
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				PreferenceManager manager = getPreferenceManager();
				manager.addToRoot(new PreferenceNode(ResourceHandler.getString("Category.Fonts"), new FontPage(propertiesContext))); //$NON-NLS-1$
				manager.addTo(ResourceHandler.getString("Category.Fonts"), new PreferenceNode(ResourceHandler.getString("Category.FontsDetail"), new FontDetailPage(propertiesContext))); //$NON-NLS-1$ //$NON-NLS-2$

				manager.addToRoot(new PreferenceNode(ResourceHandler.getString("Category.Background"), new BackgroundPage(propertiesContext, basePath))); //$NON-NLS-1$

				manager.addToRoot(new PreferenceNode(ResourceHandler.getString("Category.TextLayout"), new TextLayoutPage(propertiesContext))); //$NON-NLS-1$
				manager.addToRoot(new PreferenceNode(ResourceHandler.getString("Category.Layout"), new LayoutPage(propertiesContext))); //$NON-NLS-1$
				manager.addTo(ResourceHandler.getString("Category.Layout"), new PreferenceNode(ResourceHandler.getString("Category.Margin"), new MarginPage(propertiesContext))); //$NON-NLS-1$ //$NON-NLS-2$
				manager.addTo(ResourceHandler.getString("Category.Layout"), new PreferenceNode(ResourceHandler.getString("Category.BorderColor"), new BorderColorPage(propertiesContext))); //$NON-NLS-1$ //$NON-NLS-2$
				manager.addTo(ResourceHandler.getString("Category.Layout"), new PreferenceNode(ResourceHandler.getString("Category.BorderStyle"), new BorderStylePage(propertiesContext))); //$NON-NLS-1$ //$NON-NLS-2$
				manager.addTo(ResourceHandler.getString("Category.Layout"), new PreferenceNode(ResourceHandler.getString("Category.BorderWidth"), new BorderWidthPage(propertiesContext))); //$NON-NLS-1$ //$NON-NLS-2$
				manager.addTo(ResourceHandler.getString("Category.Layout"), new PreferenceNode(ResourceHandler.getString("Category.Padding"), new PaddingPage(propertiesContext))); //$NON-NLS-1$ //$NON-NLS-2$

				manager.addToRoot(new PreferenceNode(ResourceHandler.getString("Category.Position"), new PositionPage(propertiesContext))); //$NON-NLS-1$
				manager.addTo(ResourceHandler.getString("Category.Position"), new PreferenceNode(ResourceHandler.getString("Category.Floating"), new FloatPage(propertiesContext))); //$NON-NLS-1$ //$NON-NLS-2$
				manager.addTo(ResourceHandler.getString("Category.Position"), new PreferenceNode(ResourceHandler.getString("Category.Clipping"), new ClippingPage(propertiesContext))); //$NON-NLS-1$ //$NON-NLS-2$

				manager.addToRoot(new PreferenceNode(ResourceHandler.getString("Category.List"), new ListPage(propertiesContext, basePath))); //$NON-NLS-1$
				manager.addToRoot(new PreferenceNode(ResourceHandler.getString("Category.Others"), new OthersPage(propertiesContext))); //$NON-NLS-1$
			}
		});
	}

	public void addSaveListener(SavePropertiesListener listener) {
		// Null listeners and duplicates are ignored, so each listener is notified once per save.
		if (listener == null)
			return;

		if (fListeners == null)
			fListeners = new ArrayList();

		if (!fListeners.contains(listener))
			fListeners.add(listener);
	}

	public void addValidationAdapter(IPropertiesValidationAdapter validator) {
		if (validators == null)
			validators = new ArrayList();

		// Duplicates are ignored, so an adapter runs once per validation.
		if (!validators.contains(validator))
			validators.add(validator);
	}

	/**********************************************
	 * Enable/Disable Apply button
	 */
	void adjustButton() {
		// The button exists only if isApplyAvailable was true when the buttons were created, and
		// it may already be disposed after the dialog closes.
		if (fApplyButton != null && !fApplyButton.isDisposed())
			fApplyButton.setEnabled(propertiesContext.isModified());
	}

	protected void applyPressed() {
		// save only when valid
		if (!validatePages())
			return;

		handleSave();
		// Reset after saving so that adjustButton disables Apply until the next edit.
		propertiesContext.resetModified();
		adjustButton();
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == APPLY_ID)
			applyPressed();
		else
			super.buttonPressed(buttonId);
	}

	/**
	 * Labels an item "*id" if any field group on its page has a non-empty value in the context,
	 * and the plain id otherwise; with childExists true it also expands the item and recurses into
	 * its children.
	 */
	private void checkDirty(TreeItem item, boolean childExists) {
		Object data = item.getData();
		if (data instanceof IPreferenceNode) {
			// Assumes every node's page is a CSSPropertiesPage.
			CSSFieldGroup[] groups = ((CSSPropertiesPage) ((IPreferenceNode) data).getPage()).getGroups();
			int i = 0;
			for (i = 0; i < groups.length; i++) {
				String prop = propertiesContext.get(groups[i].getPropCM());
				if (prop != null && prop.length() > 0) {
					item.setText("*" + ((IPreferenceNode) data).getId()); //$NON-NLS-1$
					break;
				}
			}
			// i reaches groups.length only if no group matched, since a match breaks out early; a
			// page with no groups also gets the plain label.
			if (i == groups.length)
				item.setText(((IPreferenceNode) data).getId());
		}
		if (!childExists)
			return;

		TreeItem[] items = item.getItems();
		if (items != null && items.length > 0) {
			item.setExpanded(true);
			for (int i = 0; i < items.length; i++)
				checkDirty(items[i], true);
		}
	}

	/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.dialogs.Dialog#close()
		 */
	public boolean close() {
		Shell parentShell = getParentShell();
		boolean enable = true;
		// Records whether the parent was disabled so the state can be restored if the superclass
		// refuses to close.
		if (controlShellState && (parentShell != null) && !parentShell.isDisposed()) {
			enable = parentShell.isEnabled();
			if (!enable)
				parentShell.setEnabled(true);
		}

		boolean closed = super.close();

		// Closing was vetoed, so the parent is disabled again; parentShell is not null here
		// because enable becomes false only inside the guarded branch above.
		if (controlShellState && !closed && !enable) {
			parentShell.setEnabled(false);
		}

		return closed;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#create()
	 */
	public void create() {
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				// Falls back to 100 when a resource is not an integer; if only the height fails to
				// parse, the parsed width is kept.
				int width = 100, height = 100;
				try {
					width = Integer.parseInt(ResourceHandler.getString(DLG_MIN_WIDTH));
					height = Integer.parseInt(ResourceHandler.getString(DLG_MIN_HEIGHT));
				} catch (NumberFormatException e) {
				}
				setMinimumPageSize(width, height);
				// The helper calls super.create, because calling create here would re-enter this
				// override.
				internalCreate();

				// Uses the normal title when the context already holds properties, and the "new"
				// title when it is empty.
				String title = propertiesContext.properties().hasMoreElements() ? ResourceHandler.getString(DIALOG_TITLE) : ResourceHandler.getString(DIALOG_TITLE_NEW);
				getShell().setText(title + " --- " + subTitle); //$NON-NLS-1$
				// Expanding first makes the viewer create child items, so checkDirty and
				// findAndShow can reach nested pages.
				getTreeViewer().expandAll();
				TreeItem[] items = getTreeViewer().getTree().getItems();
				for (int j = 0; j < items.length; j++) {
					checkDirty(items[j], true);
				}
				boolean done = false;
				if (fPropertyToFocus != null) {
					PropCMProperty prop = PropCMProperty.getInstanceOf(fPropertyToFocus);
					// Stops at the first top-level subtree containing a page that owns the
					// property; if none does, the tree gets focus.
					for (int j = 0; j < items.length && prop != null; j++) {
						if (findAndShow(items[j], prop)) {
							done = true;
							break;
						}
					}
				}
				if (!done) {
					getTreeViewer().getTree().setFocus();
				}
				// Sets Apply's initial state from the context's modified flag.
				adjustButton();
			}
		});
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);

		// Added after the superclass's buttons, so Apply and Help come after the standard buttons.
		if (isApplyAvailable)
			fApplyButton = createButton(parent, APPLY_ID, JFaceResources.getString("apply"), false); //$NON-NLS-1$ 
		if (isHelpAvailableHack) {
			fHelpButton = createButton(parent, IDialogConstants.HELP_ID, IDialogConstants.HELP_LABEL, false);
		}

	}

	protected Control createDialogArea(Composite parent) {
		Control result = super.createDialogArea(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(result, "com.ibm.etools.webedit.core.cssu3000"); //$NON-NLS-1$
		return result;
	}

	/**
	 * Depth-first search: the node itself is checked before its children. On a hit it selects the
	 * node so its page is shown, then focuses the field, which is either a CSSFieldGroup or a
	 * plain Control.
	 */
	private boolean findAndShow(TreeItem item, PropCMProperty prop) {
		Object data = item.getData();
		if (data instanceof IPreferenceNode) {
			CSSPropertiesPage page = (CSSPropertiesPage) ((IPreferenceNode) data).getPage();
			Object focus = page.findField(prop);
			if (focus != null) {
				getTreeViewer().setSelection(new StructuredSelection(data), true);
				if (focus instanceof CSSFieldGroup)
					((CSSFieldGroup) focus).setFocus();
				else
					((Control) focus).setFocus();
				return true;
			}
		}
		TreeItem[] items = item.getItems();
		if (items != null && items.length > 0) {
			for (int i = 0; i < items.length; i++) {
				if (findAndShow(items[i], prop))
					return true;
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Pages are matched by identity, not equals; returns null if no tree item holds the page.
	 */
	TreeItem findTreeItem(IPreferencePage page) {
		TreeItem[] items = getTreeViewer().getTree().getItems();
		for (int i = 0; i < items.length; i++) {
			TreeItem item = findTreeItem(items[i], page);
			if (item != null)
				return item;
		}
		return null;
	}

	private TreeItem findTreeItem(TreeItem item, IPreferencePage page) {
		Object data = item.getData();
		if (data instanceof IPreferenceNode && page == ((IPreferenceNode) data).getPage())
			return item;
		TreeItem[] items = item.getItems();
		if (items != null && items.length > 0) {
			for (int i = 0; i < items.length; i++) {
				TreeItem result = findTreeItem(items[i], page);
				if (result != null)
					return result;
			}
			return null;
		} else {
			return null;
		}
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

	protected void handleSave() {
		// Nothing is saved when there are no listeners, the dialog is read-only, or the context is
		// null; isDone stays false in those cases.
		if (fListeners == null)
			return;
		if (fReadOnly)
			return;

		SavePropertiesEvent event = new SavePropertiesEvent(this);
		event.properties = getPropertiesContext();
		if (event.properties == null)
			return;

		// Every listener receives the same event object, in the order it was registered.
		Iterator iter = fListeners.iterator();
		while (iter.hasNext()) {
			SavePropertiesListener listener = (SavePropertiesListener) iter.next();
			listener.handleSave(event);
		}
		isDone = true;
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

	protected void okPressed() {
		if (!validatePages())
			return;

		handleSave();
		// Goes through the overridden close, so the parent shell is enabled again.
		close();
	}

	public int open() {

		if (controlShellState) {
			Shell parentShell = getParentShell();
			// Disabled before super.open, because open may block until the dialog closes.
			if ((parentShell != null) && !parentShell.isDisposed()) {
				parentShell.setEnabled(false);
			}
		}
		return super.open();
	}

	public void propertyChange(PropertyChangeEvent event) {
		adjustButton();
		// Only a change to or from an empty value can change a label's "*" mark. For example, ""
		// to "bold" rechecks the page, but "bold" to "italic" does not.
		if (event.getSource() instanceof CSSPropertiesPage) {
			Object oldProp = event.getOldValue();
			Object newProp = event.getNewValue();
			if (oldProp == null || oldProp.toString().length() == 0 || newProp == null || newProp.toString().length() == 0) {
				TreeItem treeItem = findTreeItem((IPreferencePage) event.getSource());
				// With false, only this page's own item is relabelled and its children are left
				// alone.
				checkDirty(treeItem, false);
			}
		}
	}

	public void removeSaveListener(SavePropertiesListener listener) {
		if (listener == null || fListeners == null)
			return;

		fListeners.remove(listener);
	}

	public void removeValidationAdapter(IPropertiesValidationAdapter validator) {
		if (validators == null)
			return;

		validators.remove(validator);
	}

	public void setApplyAvailable(boolean flag) {
		isApplyAvailable = flag;
	}

	public void setBasePath(IPath basePath) {
		this.basePath = basePath;
	}

	public void setControlParentShellState(boolean enabled) {
		// Must be set before open to affect whether the parent gets disabled.
		controlShellState = enabled;
	}

	public void setHelpAvailable(boolean helpAvailable) {
		isHelpAvailableHack = helpAvailable;
	}

	public void setPropertyToFocus(String fPropertyToFocus) {
		this.fPropertyToFocus = fPropertyToFocus;
	}

	public void setReadOnly(boolean readonly) {
		fReadOnly = readonly;
		// Hiding Apply this way only matters if it happens before the buttons are created.
		setApplyAvailable(!readonly);
		// Pushes the read-only flag to every page in pre-order; each page is assumed to be a
		// CSSPropertiesPage.
		List pages = getPreferenceManager().getElements(PreferenceManager.PRE_ORDER);
		Iterator iter = pages.iterator();
		while (iter.hasNext()) {
			IPreferenceNode node = (IPreferenceNode) iter.next();
			CSSPropertiesPage page = (CSSPropertiesPage) node.getPage();
			page.setReadOnly(readonly);
		}
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	/**********************************************
	 * Validate each page
	 * Return true if everything is ok
	 */
	protected boolean validatePages() {
		// Pages are checked in pre-order and the first performOk that fails stops everything, so
		// later pages and all adapters are skipped.
		List pages = getPreferenceManager().getElements(PreferenceManager.PRE_ORDER);
		Iterator iter = pages.iterator();
		while (iter.hasNext()) {
			IPreferenceNode node = (IPreferenceNode) iter.next();
			if (node.getPage() != null && !node.getPage().performOk())
				return false;
		}

		if (validators != null) {
			for (int i = 0; i < validators.size(); i++) {
				// Each adapter receives the shell, the context and the base path; the first one
				// that rejects stops the save.
				if (!((IPropertiesValidationAdapter) validators.get(i)).performOK(getShell(), getPropertiesContext(), getBasePath()))
					return false;
			}
		}
		return true;
	}
}
