/*
 * Composite holding a pair of Select All and Deselect All push buttons made by an
 * EditorWidgetFactory. When built with a checkbox tree viewer and page, one shared listener checks
 * or unchecks the tree's items and then revalidates the page. When built with only a factory, no
 * viewer is attached and callers supply behaviour through the addListenerTo methods.
 */
package com.ibm.etools.msg.coremodel.utilities.ui.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.coremodel.utilities.ui.ICoreModelUINLConstants;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Composite which provides select/deselect all button functionality
 */
public class SelectDeselectButtons extends Composite {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$ 

	/**
	 * Stays null with the factory-only constructor; init tests it before wiring any tree
	 * behaviour.
	 */
	private CheckboxTreeViewer fViewer;
	private Button fSelectAllButton;
	private Button fDeselectAllButton;
	private BaseWizardPage fPage;

	private EditorWidgetFactory fWidgetFactory;

	/**
	 * @param parent
	 * @param style
	 */
	public SelectDeselectButtons(Composite parent, int style, CheckboxTreeViewer viewer, BaseWizardPage page) {
		super(parent, style);
		fViewer = viewer;
		fPage = page;
		// The factory must be taken from the page before init runs, because init creates the
		// buttons with it; page therefore must not be null.
		fWidgetFactory = fPage.getWidgetFactory();
		init();
	}

	public SelectDeselectButtons(Composite parent, EditorWidgetFactory widgetFactory, int style) {
		super(parent, style);
		fWidgetFactory = widgetFactory;
		init();
	}

	private void init() {
		fSelectAllButton = fWidgetFactory.createPushButton(this, NLS.bind(ICoreModelUINLConstants.UI_SELECT_ALL_LABEL,
			null));
		fDeselectAllButton = fWidgetFactory.createPushButton(this, NLS.bind(
			ICoreModelUINLConstants.UI_DESELECT_ALL_LABEL, null));
		if (fViewer != null) {
			SelectionAdapter selectionListener = new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// One listener serves both buttons and tells them apart by the event's widget:
					// the Select All button gives true, anything else gives false.
					boolean select = (e.widget == fSelectAllButton);
					Tree tree = fViewer.getTree();
					// Tree.getItems returns only top-level items, so nested items keep their
					// existing check state.
					TreeItem[] items = tree.getItems();
					for (int i = 0; i < items.length; i++) {
						items[i].setChecked(select);
					}
					if (fPage != null) {
						// Revalidating after the loop lets the page's completion reflect the new
						// check states.
						fPage.setPageComplete(fPage.validatePage());
					}
				}
			};
			fSelectAllButton.addSelectionListener(selectionListener);
			fDeselectAllButton.addSelectionListener(selectionListener);

			TreeItem[] items = fViewer.getTree().getItems();
			setButtonsEnabled((items == null || items.length == 0));
		}
	}

	/**
	 * Both buttons are always enabled or disabled together.
	 */
	public void setButtonsEnabled(boolean enabled) {
		fSelectAllButton.setEnabled(enabled);
		fDeselectAllButton.setEnabled(enabled);
	}

	/**
	 * @return Returns the select all button.
	 */
	public final Button getSelectAll() {
		return fSelectAllButton;
	}

	/**
	 * @return Returns the deselect all button.
	 */
	public final Button getDeselectAll() {
		return fDeselectAllButton;
	}

	/**
	 * @param listener
	 */
	public void addListenerToSelectAllButton(SelectionListener listener) {
		// Added listeners run alongside any installed by init; with the factory-only constructor
		// they are the buttons' only behaviour.
		fSelectAllButton.addSelectionListener(listener);
	}

	/**
	 * @param listener
	 */
	public void addListenerToDeselectAllButton(SelectionListener listener) {
		fDeselectAllButton.addSelectionListener(listener);
	}
}
