/*
 * Builds an attribute view whose tab folder comes from an ODCAllAttrPageManager, created on the
 * first update call instead of using the inherited folder. Later updates pass the control to that
 * same manager, and each update ends with the superclass update. Subclasses can put pages before
 * the All page through the two hook methods, which the selection listener uses to map tab indexes
 * to pages.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.vct.model.ODCControl;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.PlatformUI;

public class ODCFSAttrView extends ODCAttrView {
	protected ODCAttrPage fMainPage;
	protected ODCAllAttrPageManager fAllPageManager;

	// class name of a custom All page; empty for the default one
	protected String customAllAttrPageClassName = "";

	public ODCFSAttrView(Composite parent) {
		super(parent);
		// The inherited folder is discarded so that a null fFolder marks that the manager has not
		// been built yet.
		fFolder.dispose();
		fFolder = null;
	}

	protected void createAdditionalPages() {
	}

	protected int getNumOfAdditionalPages() {
		return 0;
	}

	public void update(ODCControl control) {
		if (fFolder == null) {
			if (customAllAttrPageClassName.equals("")) {
				fAllPageManager = new ODCAllAttrPageManager(fParent);
			} else {
				fAllPageManager =
					new ODCAllAttrPageManager(
						fParent,
						customAllAttrPageClassName);
			}
			fAllPageManager.update(control);
			fFolder = fAllPageManager.getTabFolder();
			createAdditionalPages();
			fFolder.setSelection(0);

			fFolder.addSelectionListener(new SelectionListener() {
				// Counted once, when the listener is made; with the default of zero, index 0 is
				// the All page.
				final int npages = getNumOfAdditionalPages();
				public void widgetSelected(SelectionEvent e) {
					int j =
						((TabFolder) (e.widget)).getSelectionIndex();
					if (fPageList != null) {
						if (j >= 0 && j < npages) {
							ODCAttrPage pg =
								(ODCAttrPage) fPageList.get(j);
							setFolderHelp(pg);

							pg.pageSelected();
						} else if (j == npages) { //ALL page
							PlatformUI.getWorkbench().getHelpSystem().setHelp(
								fFolder,
								"com.ibm.etools.jsf.client.odct0311"); //$NON-NLS-1$
						}
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
		} else {
			fAllPageManager.update(control);
		}

		super.update(control);
	}

}
