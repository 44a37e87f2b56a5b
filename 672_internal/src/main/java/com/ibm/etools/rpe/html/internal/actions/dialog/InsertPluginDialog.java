/*
 * Prompts for the location of an embedded object and returns it as the src attribute. The title
 * comes from the caller. A single FileUtilImpl made in the constructor serves both Browse menu
 * items, select and import, and each copies a chosen location into the text field. okPressed
 * stores the field as src, or null when empty, before the base dialog finishes.
 */
package com.ibm.etools.rpe.html.internal.actions.dialog;
import com.ibm.etools.linksfixup.ui.DropdownButtonEventListener;
import com.ibm.etools.webedit.dialogs.insert.InsertDialog;

import com.ibm.etools.rpe.html.internal.nls.Messages;
import com.ibm.etools.webedit.common.utils.FileUtil;

import java.util.EventObject;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Plugin Dialog impl.
 */
public class InsertPluginDialog extends InsertDialog implements
		DropdownButtonEventListener {

	private String LABEL_OBJECT = Messages.InsertPluginDialog_Flash_Location;

	private String LABEL_BROWSE = Messages.InsertPluginDialog_Browse;

	private String LABEL_BMENU_SELECT = Messages.InsertPluginDialog_Select;

	private String LABEL_BMENU_IMPORT = Messages.InsertPluginDialog_Import;

	private Text srcText;

	private DropdownButton browseButton;

	private String src = null;

	private FileUtil fileUtil = null;

	/**
	 * Constructor
	 */
	public InsertPluginDialog(Shell parentShell, String labelTitle,
			IDOMModel model, IProject project) {
		super(parentShell);

		title = labelTitle;
		// Created once here, so every browse action of this dialog uses the same model, project
		// and URL context.
		fileUtil = new FileUtilImpl(model, project, new MyURLContext(model));
	}

	/**
	 * Two items, select and import, are built on each press, and the menu opens under the Browse
	 * button; getLocation is parent-relative, so the point is mapped to the display.
	 */
	private void browseSelected() {
		Menu menu = new Menu(browseButton);

		MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
		menuItem.setText(LABEL_BMENU_SELECT);
		menuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectFileSelected();
			}
		});

		menuItem = new MenuItem(menu, SWT.PUSH);
		menuItem.setText(LABEL_BMENU_IMPORT);
		menuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				importFileSelected();
			}
		});

		Point ptBrowse = browseButton.getLocation();
		Rectangle rcBrowse = browseButton.getBounds();
		ptBrowse.y += rcBrowse.height;
		ptBrowse = browseButton.getParent().toDisplay(ptBrowse);
		menu.setLocation(ptBrowse.x, ptBrowse.y);
		menu.setVisible(true);
	}

	protected Control createDialogArea(Composite parent) {

		final int numBaseCols = 3;
		Composite composite = createBaseComposite(parent, numBaseCols, false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.ins0244"); //$NON-NLS-1$

		// OBJECT
		Label label = new Label(composite, SWT.NONE);
		label.setText(LABEL_OBJECT);

		srcText = new Text(composite, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.widthHint = convertHorizontalDLUsToPixels(200);
		srcText.setLayoutData(gridData);

		// browse button(dropdown menu)
		browseButton = new DropdownButton(composite, SWT.NULL);
		browseButton.setText(LABEL_BROWSE);
		browseButton.addDropdownButtonEventListener(this);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		browseButton.setLayoutData(gridData);

		return composite;
	}

	/**
	 * Unlike the image and link dialogs, an unknown attribute name yields an empty string rather
	 * than null; src itself is null when the field was empty.
	 */
	public String getAttribute(String attr) {
		if (attr.equalsIgnoreCase("src")) { //$NON-NLS-1$
			return src;
		}
		return ""; //$NON-NLS-1$
	}

	protected void okPressed() {

		src = srcText.getText();
		// An empty field becomes null, so getAttribute("src") returns null rather than an empty
		// string.
		if (src.length() == 0) {
			src = null;
		}

		super.okPressed();
	}

	public void dropdownButtonSelected(EventObject event) {
		browseSelected();
	}

	private void selectFileSelected() {

		// Passes element EMBED and attribute src; a null result leaves the field unchanged.
		String url = fileUtil.selectFile(getShell(), "EMBED", "src"); //$NON-NLS-1$ //$NON-NLS-2$
		if (url != null) {
			srcText.setText(url);
		}
	}

	private void importFileSelected() {

		// Import here takes no extra argument, unlike the image dialog's call; a null result
		// leaves the text unchanged.
		String url = fileUtil.importFile(getShell(), "EMBED", "src"); //$NON-NLS-1$ //$NON-NLS-2$
		if (url != null) {
			srcText.setText(url);
		}
	}
}
