/*
 * Collects the name, image file and alternative text for an image input button and exposes them by
 * attribute name after OK. createDialogArea lays the fields out in three columns and registers the
 * dialog as listener of the browse DropdownButton. A click there reaches dropdownButtonSelected,
 * which pops up a two-item menu whose entries let fileUtil select or import a file and write the
 * returned URL into the source field. okPressed copies the three fields into plain string fields,
 * and getAttribute serves those copies, so it reflects the widgets only after OK.
 */
package com.ibm.etools.rpe.html.internal.actions.dialog;
import com.ibm.etools.linksfixup.ui.DropdownButtonEventListener;
import com.ibm.etools.webedit.dialogs.insert.InsertDialog;

import com.ibm.etools.rpe.html.internal.nls.Messages;
import com.ibm.etools.webedit.common.utils.FileUtil;

import java.util.EventObject;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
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
 * {@link InsertDialog} for image buttons.
 */
public class InsertImageButtonDialog extends InsertDialog implements
		DropdownButtonEventListener {
	public static final int DTYPE_SUBMIT = 1;

	public static final int DTYPE_RESET = 2;

	public static final int DTYPE_IMAGE = 3;

	public static final int DTYPE_BUTTON = 4;

	static final int COMBO_STANDARD_WIDTH = 200;

	private String LABEL_TITLE_IMAGE = Messages.InsertImageButtonDialog_Insert_Image_Button;

	private String LABEL_NAME = Messages.InsertImageButtonDialog_Name;

	private String LABEL_SRC = Messages.InsertImageButtonDialog_Image_File;

	private String LABEL_ALT = Messages.InsertImageButtonDialog_Alternative_Text;

	private String LABEL_BROWSE = Messages.InsertImageButtonDialog_Browse;

	private String LABEL_BMENU_SELECT = Messages.InsertImageButtonDialog_Select;

	private String LABEL_BMENU_IMPORT = Messages.InsertImageButtonDialog_Import;

	private Text nameText;

	private Text srcText;

	private Label srcLabel;

	private Text altText;

	private Label altLabel;

	private DropdownButton browseButton;

	/**
	 * Reported by getAttribute as the type attribute; nothing in this class reassigns it.
	 */
	private String type = "button"; //$NON-NLS-1$

	private String name = null;

	private String value = null;

	/**
	 * src of the image
	 */
	private String src = null;

	/**
	 * alt of the image
	 */
	private String alt = null;

	private FileUtil fileUtil = null;

	private String infopopid;

	public InsertImageButtonDialog(Shell parentShell, IDOMModel model,
			IProject project) {
		super(parentShell);
		title = LABEL_TITLE_IMAGE;
		infopopid = "com.ibm.etools.webedit.editor.ins0070"; //$NON-NLS-1$
		// fileUtil is built once per dialog from the model and project passed in, and both browse
		// menu actions go through it.
		this.fileUtil = new FileUtilImpl(model, project, new MyURLContext(model));
	}

	private void browseSelected() {
		// A fresh menu is built on every browse click. Its two push items call back into
		// selectFileSelected and importFileSelected.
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

		// show the menu just below the browse button
		Point ptBrowse = browseButton.getLocation();
		Rectangle rcBrowse = browseButton.getBounds();
		// getLocation is in the parent's coordinates, so adding the button height gives its
		// bottom-left corner. toDisplay converts that to the screen coordinates Menu.setLocation
		// expects. Example: a button at (10, 40) with height 25 in a parent whose origin is at
		// screen (300, 200) puts the menu at (310, 265).
		ptBrowse.y += rcBrowse.height;
		ptBrowse = browseButton.getParent().toDisplay(ptBrowse);
		menu.setLocation(ptBrowse.x, ptBrowse.y);
		menu.setVisible(true);

	}

	/**
	 * Returns an empty grid composite with no margins and 4-DLU spacing in both directions.
	 */
	protected Composite createInputInitialStatusGroup(Composite parent,
			List status) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		composite.setLayout(layout);

		return composite;
	}

	/**
	 *  Creates the GUI components of the dialog
	 */
	protected Control createDialogArea(Composite parent) {
		// Three columns: label, field and browse button. The name and alt fields span the two
		// columns after their label, since those rows have no button.
		int numBaseCols = 3;
		Composite composite = createBaseComposite(parent, numBaseCols, false);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				this.infopopid);

		Label label = new Label(composite, SWT.NONE);
		label.setText(LABEL_NAME);
		nameText = new Text(composite, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalSpan = numBaseCols - 1;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.widthHint = convertHorizontalDLUsToPixels(200);
		nameText.setLayoutData(gridData);

		srcLabel = new Label(composite, SWT.NONE);
		srcLabel.setText(LABEL_SRC);
		srcText = new Text(composite, SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		// Only the source field grabs spare width, so the browse button keeps its natural size at
		// the end of the row.
		gridData.grabExcessHorizontalSpace = true;
		srcText.setLayoutData(gridData);

		browseButton = new DropdownButton(composite, SWT.NULL);
		browseButton.setText(LABEL_BROWSE);
		browseButton.addDropdownButtonEventListener(this);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;

		browseButton.setLayoutData(gridData);

		altLabel = new Label(composite, SWT.NONE);
		altLabel.setText(LABEL_ALT);
		altText = new Text(composite, SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = numBaseCols - 1;
		altText.setLayoutData(gridData);

		enableImageWidgets();

		nameText.setFocus();
		return composite;
	}

	/**
	 * Callback from the DropdownButton registered in createDialogArea. Every selection rebuilds
	 * and shows the browse menu.
	 */
	public void dropdownButtonSelected(EventObject event) {
		browseSelected();
	}

	/**
	 * Enables every image-related widget. It must run after all five widgets exist, which is why
	 * createDialogArea calls it last.
	 */
	private void enableImageWidgets() {
		srcText.setEnabled(true);
		srcLabel.setEnabled(true);
		altText.setEnabled(true);
		altLabel.setEnabled(true);
		browseButton.setEnabled(true);
	}

	/**
	 * return attribute value
	 */
	public String getAttribute(String attr) {
		// Names match case-insensitively. Values stay null until OK, fields left empty stay null,
		// and unknown names also return null rather than an empty string.
		if (attr.equalsIgnoreCase("type")) //$NON-NLS-1$
			return type;
		if (attr.equalsIgnoreCase("name")) //$NON-NLS-1$
			return name;
		if (attr.equalsIgnoreCase("value")) //$NON-NLS-1$
			return value;
		if (attr.equalsIgnoreCase("src")) //$NON-NLS-1$
			return src;
		if (attr.equalsIgnoreCase("alt")) //$NON-NLS-1$
			return alt;
		return null;
	}

	private void importFileSelected() {
		String url = fileUtil.importFile(getShell(), "INPUT", "src", 2);//$NON-NLS-1$//$NON-NLS-2$
		// A null result from fileUtil leaves the source field unchanged.
		if (url != null) {
			srcText.setText(url);
		}
	}

	protected void okPressed() {
		// Each empty field becomes null, so getAttribute reports an absent attribute as null
		// rather than as an empty string.
		name = nameText.getText();
		if (name.length() == 0)
			name = null;

		src = srcText.getText();
		if (src.length() == 0)
			src = null;

		alt = altText.getText();
		if (alt.length() == 0)
			alt = null;

		super.okPressed();
	}

	private void selectFileSelected() {
		// Uses the same arguments as importFileSelected; only the fileUtil operation differs. A
		// null result again keeps the current text.
		String url = fileUtil.selectFile(getShell(), "INPUT", "src", 2);//$NON-NLS-1$//$NON-NLS-2$
		if (url != null) {
			srcText.setText(url);
		}
	}
}
