/*
 * Shows a dialog that collects the src URL for a source element of an HTML5 audio or video tag,
 * chosen by tagType. The user types a location, picks one from a per-tag history list in the
 * combo, or uses a dropdown Browse button whose popup menu offers select and import actions that
 * fill the combo. Two radio buttons switch between the file and http forms, rewriting the protocol
 * prefix of the current text. On OK the text becomes src, read back through getAttribute, and is
 * moved to the front of the history kept in the plugin's dialog settings.
 */
package com.ibm.etools.rpe.html.internal.actions.dialog;
import com.ibm.etools.linksfixup.ui.DropdownButtonEventListener;
import com.ibm.etools.webedit.dialogs.insert.InsertDialog;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.html.internal.nls.Messages;
import com.ibm.etools.webedit.common.utils.FileUtil;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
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
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class InsertSourceDialog extends InsertDialog implements DropdownButtonEventListener {
	private String LABEL_TITLE = Messages.InsertSourceDialog_Insert_Source; 
	private String LABEL_URL = Messages.InsertSourceDialog_Location;
	
	private String LABEL_FILE = Messages.InsertSourceDialog_File;
	private String LABEL_HTTP = Messages.InsertSourceDialog_HTTP;
	private String LABEL_BROWSE = Messages.InsertSourceDialog_Browse;
	private String LABEL_BMENU_SELECT = Messages.InsertSourceDialog_Select;

	private String LABEL_BMENU_IMPORT = Messages.InsertSourceDialog_Import;
	
	private static final int HREFTYPE_FILE = 1;

	private static final int HREFTYPE_HTTP = 2;

	private static final String PROTOCOL_FILE = "file"; //$NON-NLS-1$

	private static final String PROTOCOL_HTTP = "http"; //$NON-NLS-1$

	private static final String DSKEY_AUDIOURL_HISTORY = "DlgSetting.AudioURLHistory"; //$NON-NLS-1$

	private static final String DSKEY_VIDEOURL_HISTORY = "DlgSetting.VideoURLHistory"; //$NON-NLS-1$

	/**
	 * Caps the history only when a new URL is added; re-using a stored URL keeps the list length
	 * unchanged.
	 */
	private static final int MAX_HISTORY = 10;

	// Fields
	private Combo urlCombo;

	private Button fileButton;

	private Button httpButton;

	private DropdownButton browseButton;

	// Attributes
	private String src;

	/**
	 * Loaded in createDialogArea and used by okPressed to build the next list; stays null when
	 * there are no dialog settings, no stored array, or tagType is neither audio nor video.
	 */
	private String[] history = null;

	private IDialogSettings dialogSettings = null;

	/**
	 * These tag-type values pick the history key in createDialogArea and okPressed and the import
	 * argument in importFileSelected; any other value loads and saves no history and imports
	 * nothing.
	 */
	static private final int HTML5_AUDIO = 1;

	static private final int HTML5_VIDEO = 2;

	// HrefType list
	class HrefType {
		/**
		 * addString is the prefix hrefTypeSelected puts in front for this type, and removeProtocol
		 * strips either addString or removeString when the type changes.
		 */
		String protocol;

		String addString;

		String removeString;

		Button button;

		HrefType(String protocol, String addString, String removeString) {
			this.protocol = protocol;
			this.addString = addString;
			this.removeString = removeString;
			this.button = null;
		}
	}
	/**
	 * Maps an Integer type key to its HrefType; filled in the constructor, with each entry's
	 * button set later in createTypeGroup.
	 */
	private Hashtable typeMap = new Hashtable();

	private FileUtil fileUtil = null;

	private int hrefType = HREFTYPE_FILE;

	private IDOMModel model;

	private IProject project;

	private int tagType;

	/**
	 * typeMap must be filled here, before the dialog area is built, because createTypeGroup looks
	 * up these entries and stores its radio buttons in them.
	 */
	public InsertSourceDialog(Shell parentShell, IDOMModel model, IProject project, int tagType) {
		super(parentShell);
		this.model = model;
		this.project = project;
		this.tagType = tagType;

		// Create HREF types
		typeMap.put(new Integer(HREFTYPE_FILE), new HrefType(PROTOCOL_FILE, "", "file:")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		typeMap.put(new Integer(HREFTYPE_HTTP), new HrefType(PROTOCOL_HTTP, "http://", "http:")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		title = LABEL_TITLE;

		// read dialog Settings
		dialogSettings = RPEPlugin.getDefault().getDialogSettings();

	}

	protected Control createDialogArea(Composite parent) { 

		int numBaseCols = 3;
		// createTypeGroup must run before the listeners below are added, since it creates
		// fileButton and httpButton.
		Composite composite = createBaseComposite(parent, numBaseCols, false);

		Composite namesGroup = createTypeGroup(composite);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = numBaseCols;
		namesGroup.setLayoutData(gridData);

		// URL
		Label label = new Label(composite, SWT.NONE);
		label.setText(LABEL_URL);
		urlCombo = new Combo(composite, SWT.DROP_DOWN | SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = convertHorizontalDLUsToPixels(200);
		urlCombo.setLayoutData(gridData);
//	History
		if (dialogSettings != null) {
			// Each tag type has its own settings key, so audio and video locations keep separate
			// histories.
			switch (tagType) {
			case HTML5_AUDIO:
				history = dialogSettings.getArray(DSKEY_AUDIOURL_HISTORY);
				break;
			case HTML5_VIDEO:
				history = dialogSettings.getArray(DSKEY_VIDEOURL_HISTORY);
				break;
			}
			if (history != null) {
				for (int i = 0; i < history.length; i++) {
					urlCombo.add(history[i]);
				}
			}
		}

		// Created before the radio listeners can fire, because getProtocolForAdd enables or
		// disables this button on every type change.
		browseButton = new DropdownButton(composite, SWT.NONE);
		browseButton.setText(LABEL_BROWSE);
		browseButton.addDropdownButtonEventListener(this);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		gridData.grabExcessHorizontalSpace = false;
		browseButton.setLayoutData(gridData);
		fileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Radio buttons also send a selection event when they are cleared, so only the
				// newly selected button acts.
				if (fileButton.getSelection()) {
					hrefTypeSelected(HREFTYPE_FILE);
				}
			}
		});
		httpButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (httpButton.getSelection()) {
					hrefTypeSelected(HREFTYPE_HTTP);
				}
			}
		});
		return composite;
	}

	private Composite createTypeGroup(Composite parent) {

		int numBaseCols = 3;
//	Create Type Group
		Group composite = new Group(parent, SWT.NONE);
		composite.setText(Messages.InsertSourceDialog_Type); 
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = numBaseCols;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);

		// File button
		fileButton = new Button(composite, SWT.RADIO);
		fileButton.setText(LABEL_FILE);
		// Links each HrefType entry to its radio button; the entry must already exist, or the cast
		// result is null and this assignment fails.
		HrefType o = (HrefType) typeMap.get(new Integer(HREFTYPE_FILE));
		o.button = fileButton;

		// http button
		httpButton = new Button(composite, SWT.RADIO);
		httpButton.setText(LABEL_HTTP);
		o = (HrefType) typeMap.get(new Integer(HREFTYPE_HTTP));
		o.button = httpButton;

		return composite;
	}

	/**
	 * Matches "src" ignoring case; the value is null until okPressed has accepted a non-empty
	 * location.
	 */
	public String getAttribute(String attr) {
		if (attr.equalsIgnoreCase("src")) { //$NON-NLS-1$
			return src;
		}
		return null;
	}

	@Override
	protected void okPressed() {
		src = urlCombo.getText();
		// An empty location shows a message box and returns without calling super.okPressed, so
		// the dialog stays open.
		if (src.length() == 0) {
			Message.open(getShell(), SWT.OK, title, "SHOULD_SPECIFY_URL"); //$NON-NLS-1$
			return;
		}
		if (src.length() != 0) {
			String[] newHistory = null;
			if (history != null) {
				// check the same one is in history
				int index = -1;
				for (int i = 0; i < history.length; i++) {
					if (src.equals(history[i])) {
						index = i;
						break;
					}
				}
				// Moves a known URL to the front without changing the length, e.g. history [a, b,
				// c] with src b becomes [b, a, c].
				if (index != -1) { // same one is in history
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
				} else { // no same one
					// Pushes a new URL to the front and drops the oldest when full, e.g. [a, b, c]
					// with src d gives [d, a, b, c], while a list of 10 keeps 10 and loses its
					// last entry.
					int n = Math.min(history.length + 1, MAX_HISTORY);
					newHistory = new String[n];
					newHistory[0] = src;
					for (int i = 0; i < n - 1; i++) {
						newHistory[i + 1] = history[i];
					}
				}
			} else { // no history
				newHistory = new String[]{src};
			}
			if (dialogSettings != null) {
				switch (tagType) {
				case HTML5_AUDIO:
					dialogSettings.put(DSKEY_AUDIOURL_HISTORY, newHistory);
					break;
				case HTML5_VIDEO:
					dialogSettings.put(DSKEY_VIDEOURL_HISTORY, newHistory);
					break;
				}
			}
		}
		// Closes the dialog only after the history is saved, so the accepted URL appears first the
		// next time the dialog opens.
		super.okPressed();
	}

	@Override
	public void dropdownButtonSelected(EventObject event) {
		browseSelected();
	}

	private void browseSelected() {
		// A new popup menu is built on each click, offering select and import, and is shown just
		// below the Browse button.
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
		// getLocation is relative to the parent, so the point below the button is converted
		// through the parent into display coordinates for the menu.
		ptBrowse = browseButton.getParent().toDisplay(ptBrowse);
		menu.setLocation(ptBrowse.x, ptBrowse.y);
		menu.setVisible(true);
	}

	private void selectFileSelected() {
		//get html context
		FileUtilImpl fileUtilImpl = new FileUtilImpl(model, project, new MyURLContext(model));
		// get url info
		String url = fileUtilImpl.selectFile(getShell(), "source", "src"); //$NON-NLS-1$ //$NON-NLS-2$
		if (url != null) {
			urlCombo.setText(url);
		}
	}

	private void importFileSelected() {
		//get html context
		fileUtil = new FileUtilImpl(model, project, new MyURLContext(model));
		String url = null;
		// Any tagType other than audio or video leaves url null, so the combo is not touched.
		switch (tagType) {
		case HTML5_AUDIO:
			url = fileUtil.importFile(getShell(), "source", "src", 14); //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case HTML5_VIDEO:
			url = fileUtil.importFile(getShell(), "source", "src", 15); //$NON-NLS-1$ //$NON-NLS-2$
			break;
		}
		if (url != null) {
			urlCombo.setText(url);
		}
	}

	private void hrefTypeSelected(int slectedHrefType) {
		hrefType = slectedHrefType;
		if (urlCombo.getText().length() == 0) { // new HREF creattion
			String newhref = getProtocolForAdd(hrefType);
			if (newhref.length() != 0) { // prepend protocol
				urlCombo.clearSelection();
				urlCombo.setText(newhref);
			}
		} else {
			String href = urlCombo.getText();
			String newhref = removeProtocol(href);
			String protocol = getProtocolForAdd(hrefType);
			if (protocol != null) { // change protocol
				newhref = protocol + newhref;
			}
			if (!href.equals(newhref)) {
				urlCombo.setText(newhref);
			}
		}
	}

	/**
	 * Besides returning the prefix, this also sets the Browse button state: enabled for file and
	 * disabled for http.
	 */
	private String getProtocolForAdd(int hrefType) {
		switch (hrefType) {
		case HREFTYPE_FILE:
			browseButton.setEnabled(true);
			return ""; //$NON-NLS-1$
		case HREFTYPE_HTTP:
			browseButton.setEnabled(false);
			return "http://"; //$NON-NLS-1$
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Strips at most one known prefix, trying each type's addString and then its removeString; the
	 * prefixes do not overlap, so the unordered Hashtable enumeration gives the same result.
	 */
	private String removeProtocol(String strHref) {
		String newHref = strHref;
		Enumeration keys = typeMap.keys();
		while (keys.hasMoreElements()) {
			Integer key = (Integer) keys.nextElement();
			HrefType o = (HrefType) typeMap.get(key);
			// The file type's addString is empty, so for it only "file:" is checked.
			if (o.addString.length() != 0 && newHref.startsWith(o.addString)) {
				newHref = newHref.substring(o.addString.length());
				break;
			}
			if (o.removeString.length() != 0 && newHref.startsWith(o.removeString)) {
				newHref = newHref.substring(o.removeString.length());
				break;
			}
		}
		return newHref;
	}

}
