package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.internal.FileUtilImpl;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class InsertImageDialog
	extends InsertDialog
	implements DropdownButtonEventListener {

	private String LABEL_TITLE = ResourceHandler.UI_INSDLG_InsertImage_Insert_Image_1;
	private String LABEL_URL = ResourceHandler.UI_INSDLG_InsertImage_Location;
	private String LABEL_FILE = ResourceHandler.UI_INSDLG_InsertLink_F_ile_4;
	private String LABEL_HTTP = ResourceHandler.UI_INSDLG_InsertLink__HTTP_5;
	private String LABEL_BROWSE = ResourceHandler.UI_INSDLG_InsertLink__Browse_10;
	private String LABEL_BMENU_SELECT = ResourceHandler.UI_INSDLG_InsertEmbed__Select_1;
	private String LABEL_BMENU_IMPORT = ResourceHandler.UI_INSDLG_InsertEmbed__Import_2;

	private static final int HREFTYPE_FILE = 1;
	private static final int HREFTYPE_HTTP = 2;

	private static final String PROTOCOL_FILE = "file";
	private static final String PROTOCOL_HTTP = "http";

	private static final String DSKEY_IMAGEURL_HISTORY = "DlgSetting.ImageURLHistory";
	/**
	 * The cap applies only when a new entry is added; reusing an existing entry keeps the array
	 * length.
	 */
	private static final int MAX_HISTORY = 10;

	// Controls
	private Combo urlCombo;
	private Combo targetCombo;
	private Button fileButton;
	private Button httpButton;
	private DropdownButton browseButton;

	// Stored Values
	private String src;

	private String[] history = null;

	private IDialogSettings dialogSettings = null;
	/**
	 * Holds the prefixes for one link type: addString is put in front of the text for that type,
	 * and removeString is stripped from it. createTypeGroup fills in button.
	 */
	class HrefType {
		// protocol: use in getAttribute
		String protocol;
		// addString : add to url in control
		String addString;
		// removeString : remove from url in control
		String removeString;
		Button button;
		HrefType(String protocol, String addString, String removeString) {
			this.protocol = protocol;
			this.addString = addString;
			this.removeString = removeString;
			button = null;
		}
	};
	/**
	 * Maps the boxed HREFTYPE_FILE and HREFTYPE_HTTP keys to their HrefType entries, and
	 * removeProtocol walks this map.
	 */
	private Hashtable typeMap = new Hashtable();

	private FileUtil fileUtil = null;
	private int hrefType = HREFTYPE_FILE;
	/**
	 * storedUrl is the full URL from the last select or import, and fileName is the last path
	 * segment shown in its place. Both are cleared on switching to HTTP, or on OK when the text no
	 * longer matches fileName.
	 */
	private String storedUrl = null;
	private String fileName = null;

	public InsertImageDialog(Shell parentShell) {
		super(parentShell);
		typeMap.put(new Integer(HREFTYPE_FILE), new HrefType(PROTOCOL_FILE, "", PROTOCOL_FILE + ":"));
		typeMap.put(new Integer(HREFTYPE_HTTP), new HrefType(PROTOCOL_HTTP, "http://", PROTOCOL_HTTP + ":"));
		title = LABEL_TITLE;
		dialogSettings = WebToolsWebEditCommonPlugin.getDefault().getDialogSettings();
	}

	public InsertImageDialog(Shell parentShell, DocumentUtil docUtil) {
		this(parentShell);
		// Without a DocumentUtil, fileUtil stays null, and both Browse menu actions call it.
		if (docUtil != null) {
			fileUtil = docUtil.getFileUtil();
			if (fileUtil instanceof FileUtilImpl)
				((FileUtilImpl) fileUtil).shouldFix = false;
		}
	}

	protected Control createDialogArea(Composite parent) {

		int numBaseCols = 3;

		Composite composite = createBaseComposite(parent, numBaseCols, false);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.ins0020");

		// createTypeGroup creates fileButton and httpButton, so it must run before the listeners
		// below are attached.
		Composite namesGroup = createTypeGroup(composite);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = numBaseCols;
		namesGroup.setLayoutData(gridData);

		Label label = new Label(composite, SWT.NONE);
		label.setText(LABEL_URL);

		urlCombo = new Combo(composite, SWT.DROP_DOWN | SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = convertHorizontalDLUsToPixels(200);
		urlCombo.setLayoutData(gridData);

		// Entries are added in stored order, which okPressed writes most recent first.
		if (dialogSettings != null) {
			history = dialogSettings.getArray(DSKEY_IMAGEURL_HISTORY);

			if (history != null) {
				for (int i = 0; i < history.length; i++) {
					urlCombo.add(history[i]);
				}
			}
		}

		browseButton = new DropdownButton(composite, SWT.NONE);
		browseButton.setText(LABEL_BROWSE);
		browseButton.addDropdownButtonEventListener(this);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		gridData.grabExcessHorizontalSpace = false;
		browseButton.setLayoutData(gridData);

		// Radio buttons also fire widgetSelected when they lose selection, so the getSelection
		// check makes the handler act only on the button that became selected.
		fileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (fileButton.getSelection()) {
					hrefTypeSelected(HREFTYPE_FILE);
				}
			}
		});

		httpButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (httpButton.getSelection()) {
					// Switching to HTTP drops any picked file, so OK uses the typed text.
					storedUrl = null;
					fileName = null;
					hrefTypeSelected(HREFTYPE_HTTP);
				}
			}
		});

		return composite;
	}
	private Composite createTypeGroup(Composite parent) {

		int numBaseCols = 3;

		Group composite = new Group(parent, SWT.NONE);
		composite.setText(ResourceHandler.UI_INSDLG_InsertLink_Type_29);

		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.numColumns = numBaseCols;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);

		fileButton = new Button(composite, SWT.RADIO);
		fileButton.setText(LABEL_FILE);
		HrefType o = (HrefType)typeMap.get(new Integer(HREFTYPE_FILE));
		o.button = fileButton;
		httpButton = new Button(composite, SWT.RADIO);
		httpButton.setText(LABEL_HTTP);
		o = (HrefType)typeMap.get(new Integer(HREFTYPE_HTTP));
		o.button = httpButton;

		return composite;
	}

	/**
	 * Get specified attribute from InsertDialogAdapter
	 */
	public String getAttribute(String attr) {
		if (attr.equalsIgnoreCase("src"))
			return src;

		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.dialogs.insert.InsertDialog#okPressed()
	 */
	protected void okPressed() {
		// The comparison ignores case. For example, picking "img/logo.gif" shows "logo.gif";
		// editing that to "logo2.gif" drops the stored URL, and src becomes "logo2.gif".
		if (fileName != null && !(urlCombo.getText().equalsIgnoreCase(fileName))){
			// reset the stored url and file name
			// the user has typed in a different name
			storedUrl = null;
			fileName = null;
		}
		if (storedUrl != null)
			src = fileUtil.doLinkFixup(storedUrl, "IMG", "src", getShell());
		else
			src = urlCombo.getText();

		// An empty src shows a message and returns without closing, so the history is left
		// unchanged.
		if (src.length() == 0) {
			Message.open(getShell(), 32, title, "SHOULD_SPECIFY_URL");
			return;
		}

		if (src.length() != 0) {
			String[] newHistory = null;
			if (history != null) {
				int index = -1;
				for (int i = 0; i < history.length; i++) {
					if (src.equals(history[i])) {
						index = i;
						break;
					}
				}

				// An existing entry moves to the front, the others keep their order, and the
				// length stays the same; for example, [a, b, c] with src b gives [b, a, c].
				if (index != -1) {
					// new is already included
					int n = history.length;
					newHistory = new String[n];
					newHistory[0] = src;
					int j = 1;
					for (int i = 0; i < n; i++) {
						if (i != index) {
							newHistory[j] = history[i];
							j++;
						}
					}
				}
				else {
					// A new entry is put first. Once 10 entries exist, the oldest is dropped: 10
					// old entries plus the new one make n = 10, so history[9] is not copied.
					int n = Math.min(history.length + 1, MAX_HISTORY);
					newHistory = new String[n];
					newHistory[0] = src;
					for (int i = 0; i < n - 1; i++) {
						newHistory[i + 1] = history[i];
					}
				}
			}
			else {
				newHistory = new String[] { src } ;
			}

			if (dialogSettings != null)
				dialogSettings.put(DSKEY_IMAGEURL_HISTORY, newHistory);
		}

		super.okPressed();
	}

	public void dropdownButtonSelected(EventObject event) {
		browseSelected();
	}

	private void browseSelected() {

		// A new menu is built on each click.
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

		// getLocation is relative to the parent, so the button height is added first to reach its
		// bottom edge, and the point is then converted to display coordinates.
		Point ptBrowse = browseButton.getLocation();
		Rectangle rcBrowse = browseButton.getBounds();
		ptBrowse.y += rcBrowse.height;

		ptBrowse = browseButton.getParent().toDisplay(ptBrowse);
		menu.setLocation(ptBrowse.x, ptBrowse.y);

		menu.setVisible(true);
	}

	private void selectFileSelected() {
		String url = fileUtil.selectFile(getShell(), "IMG", "src", 0, false);
		// A null result clears storedUrl and leaves the combo text as it was.
		storedUrl = url;
		if (url != null) {
			// just add a file name to the combo
			int fileNamePos = url.lastIndexOf("/");
			if (fileNamePos != -1){
				fileName = url.substring(fileNamePos + 1);
				urlCombo.setText(fileName);
			} else
				urlCombo.setText(url);
		}
	}

	private void importFileSelected() {
		// Follows the same steps as selectFileSelected, using importFile to get the URL.
		String url = fileUtil.importFile(getShell(), "IMG", "src", 2);
		storedUrl = url;
		if (url != null) {
			int fileNamePos = url.lastIndexOf("/");
			if (fileNamePos != -1) {
				fileName = url.substring(fileNamePos + 1);
				urlCombo.setText(fileName);
			} else
				urlCombo.setText(url);
		}
	}

	private void hrefTypeSelected(int slectedHrefType) {

		hrefType = slectedHrefType;
		String newhref;
		if (urlCombo.getText().length() == 0) {
			newhref = getProtocolForAdd(hrefType);
			if (newhref.length() != 0) {
				urlCombo.clearSelection();
				urlCombo.setText(newhref);
			}
		}
		else {
			String href = urlCombo.getText();
			newhref = removeProtocol(href);
			String protocol = getProtocolForAdd(hrefType);
			if (protocol != null)
				newhref = protocol + newhref;
			if (!href.equals(newhref)) {
				urlCombo.setText(newhref);
			}
		}
		if (docUtil != null && !docUtil.isAttributeAvailable("A", "target")) {
			targetCombo.setEnabled(false);
		}
	}
	/**
	 * Besides returning the prefix, this enables Browse only for the file type; an unknown type
	 * leaves the button as it was.
	 */
	private String getProtocolForAdd(int hrefType) {

		switch (hrefType) {
			case HREFTYPE_FILE :
				browseButton.setEnabled(true);
				return "";
			case HREFTYPE_HTTP :
				browseButton.setEnabled(false);
				return "http://";
			default :
				return "";
		}
	}

	private String removeProtocol(String strHref) {

		String newHref = strHref;
		Enumeration keys = typeMap.keys();
		while (keys.hasMoreElements()) {
			Integer key = (Integer) keys.nextElement();
			HrefType o = (HrefType) typeMap.get(key);
			if (o.addString.length() != 0) {
				if (newHref.startsWith(o.addString)) {
					newHref = newHref.substring(o.addString.length());
					return newHref;
				}
			}
			if (o.removeString.length() != 0) {
				if (newHref.startsWith(o.removeString)) {
					newHref = newHref.substring(o.removeString.length());
					return newHref;
				}
			}
		}
		return strHref;
	}
}
