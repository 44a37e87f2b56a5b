/*
 * Shows a dialog that collects a source location for a track element and returns it through
 * getAttribute once OK is pressed. The constructor registers the two link types. createDialogArea
 * builds the type radios, the URL combo and the browse dropdown, and fills the combo from stored
 * history. Choosing a radio rewrites the URL prefix through hrefTypeSelected, and the dropdown
 * menu fills the combo from a file selection or import helper. okPressed rejects an empty URL,
 * moves or inserts the URL at the top of the stored history, then closes the dialog.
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

/**
 * Dialog for inserting a track element with a source URL.
 */
public class InsertTrackDialog extends InsertDialog implements DropdownButtonEventListener {

	private String LABEL_TITLE = Messages.InsertTrackDialog_Insert_Track;
	private String LABEL_URL = Messages.InsertTrackDialog_Location;
	private String LABEL_FILE = Messages.InsertTrackDialog_File;
	private String LABEL_HTTP = Messages.InsertTrackDialog_HTTP;
	private String LABEL_BROWSE = Messages.InsertTrackDialog_Browse;
	private String LABEL_BMENU_SELECT = Messages.InsertTrackDialog_Select;
	private String LABEL_BMENU_IMPORT = Messages.InsertTrackDialog_Import;

	/**
	 * Keys into typeMap and values of hrefType; each one stands for a radio button and its URL
	 * prefix.
	 */
	private static final int HREFTYPE_FILE = 1;
	private static final int HREFTYPE_HTTP = 2;

	private static final String PROTOCOL_FILE 		= "file"; //$NON-NLS-1$
	private static final String PROTOCOL_HTTP 		= "http"; //$NON-NLS-1$

	/**
	 * Dialog settings key under which recent URLs are stored newest first, capped at MAX_HISTORY
	 * entries by okPressed.
	 */
	private static final String DSKEY_TRACKURL_HISTORY = "DlgSetting.TrackURLHistory"; //$NON-NLS-1$
	private static final int MAX_HISTORY = 10;
	private Combo urlCombo;
	private Button fileButton;
	private Button httpButton;
	private DropdownButton browseButton;

	private String src;

	// dialog setting (history)
	private String[] 		history 		= null;
	private IDialogSettings dialogSettings 	= null;

	/**
	 * Maps each link type key to its prefixes; the button of each entry stays null until
	 * createTypeGroup runs.
	 */
	private Hashtable<Integer, HrefType> 	    typeMap = new Hashtable<Integer, HrefType>();

	private FileUtil		fileUtil = null;
	// model for file dialog and import
	private IDOMModel model;
	private IProject project;

	/**
	 * Last chosen link type; it starts as file, but this field alone does not select any radio.
	 */
	private int hrefType= HREFTYPE_FILE;

	// hrefTypes
	class HrefType {
		/**
		 * protocol names the type, addString is the prefix placed in front of a URL when the type
		 * is chosen, and removeString is a further prefix that removeProtocol strips.
		 */
		String protocol;
		String addString;
		String removeString;
		Button button;

		HrefType(String protocol, String addString, String removeString) {
			this.protocol= protocol;
			this.addString= addString;
			this.removeString= removeString;
			button= null;
		}
	}

	/**
	 * Registers the file and HTTP link types before any widget exists; the plugin's dialog
	 * settings may be null, which later code checks.
	 */
	public InsertTrackDialog(Shell parentShell,IDOMModel model, IProject project) {
		super(parentShell);
		this.model =  model;
		this.project = project;
		typeMap.put(new Integer(HREFTYPE_FILE), new HrefType(PROTOCOL_FILE, "", "file:")); //$NON-NLS-1$ //$NON-NLS-2$
		typeMap.put(new Integer(HREFTYPE_HTTP), new HrefType(PROTOCOL_HTTP, "http://", "http:")); //$NON-NLS-1$ //$NON-NLS-2$

		title= LABEL_TITLE;
		dialogSettings = RPEPlugin.getDefault().getDialogSettings();
		
	}

	protected Control createDialogArea(Composite parent) {

		int numBaseCols= 3;

		// base composite
		Composite composite= createBaseComposite(parent,numBaseCols, false );

		// Built first because it creates fileButton and httpButton, which the listeners added
		// below need; moving it later would leave those buttons null.
		Composite namesGroup= createTypeGroup(composite);
		GridData gridData= new GridData();
		gridData.horizontalAlignment= GridData.FILL;
		gridData.horizontalSpan= numBaseCols;
		namesGroup.setLayoutData(gridData);

		Label label= new Label(composite, SWT.NULL);
		label.setText(LABEL_URL);

		urlCombo= new Combo(composite, SWT.DROP_DOWN | SWT.BORDER);
		gridData= new GridData();
		gridData.widthHint= convertHorizontalDLUsToPixels(200);
		urlCombo.setLayoutData(gridData);

		// Past URLs are added in stored order, so the most recent is first in the dropdown;
		// history stays null when nothing is stored, and okPressed relies on that.
		if (dialogSettings != null) {
			// set url history
			history= dialogSettings.getArray(DSKEY_TRACKURL_HISTORY);
			if (history != null) {
				for (int i=0; i< history.length; i++) {
				 	urlCombo.add(history[i]);
				}
			}
		}

		// buttons
		browseButton= new DropdownButton(composite, SWT.NULL);
		browseButton.setText(LABEL_BROWSE);
		browseButton.addDropdownButtonEventListener(this);
		gridData= new GridData();
		gridData.horizontalAlignment= GridData.END;
		gridData.grabExcessHorizontalSpace=false;
		browseButton.setLayoutData(gridData);

		// SWT radio buttons also fire a selection event when they lose selection, so only the
		// newly selected button acts.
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
					hrefTypeSelected(HREFTYPE_HTTP);
			}
			}
		});

		return composite;
	}

	private Composite createTypeGroup(Composite parent) {

		int numBaseCols= 3;

		Group composite= new Group(parent, SWT.NULL);
		composite.setText(Messages.InsertTrackDialog_Type);

		GridLayout layout= new GridLayout();
		layout.marginHeight= convertVerticalDLUsToPixels(7);
		layout.marginWidth= convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing= convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing= convertHorizontalDLUsToPixels(4);
		layout.numColumns = numBaseCols;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);

		fileButton= new Button(composite, SWT.RADIO);
		fileButton.setText(LABEL_FILE);
		HrefType href= ((HrefType)typeMap.get(new Integer(HREFTYPE_FILE)));
		href.button= fileButton;

		httpButton= new Button(composite, SWT.RADIO);
		httpButton.setText(LABEL_HTTP);
		href= ((HrefType)typeMap.get(new Integer(HREFTYPE_HTTP)));
		href.button= httpButton;

		return composite;
	}

	/**
	 * Only src is answered, case-insensitively; it stays null until okPressed accepts a non-empty
	 * URL.
	 */
	public String getAttribute(String attr)
	{
		if (attr.equalsIgnoreCase("src")) //$NON-NLS-1$
			return src;
		return null;
	}

	protected void okPressed() {

		src = urlCombo.getText();

		// An empty URL shows a message and returns without calling super.okPressed, so the dialog
		// stays open.
		if (src.length()== 0) {
			Message.open(getShell(), SWT.OK, title, "SHOULD_SPECIFY_URL"); //$NON-NLS-1$
			return;
		}

		// update history
		if (src.length() != 0) {

			String[] newHistory= null;

			if (history != null) {

				// check it's included in history or not
				int index= -1;
				// Exact, case-sensitive match; the first match wins.
				for (int i=0; i< history.length; i++) {
					if (src.equals(history[i])) {
						index = i;
						break;
					}
				}

				// Known URL: the length stays the same and the match moves to the front, e.g. [a,
				// b, c] with src b becomes [b, a, c].
				if (index != -1) {
					// move previous to top
					int n= history.length;
					newHistory= new String[n];
					newHistory[0]= src;
					for (int i=0, j=1; i<n; i++) {
						if (i != index) {
							newHistory[j]= history[i];
							j++;
						}
					}
				// add a new entry at the top
				} else {
					// New URL: the list grows by one up to MAX_HISTORY, dropping the oldest, e.g.
					// [a, b, c] with d gives [d, a, b, c], and with 10 stored the tenth entry is
					// lost.
					int n= Math.min(history.length + 1, MAX_HISTORY);
					newHistory= new String[n];
					newHistory[0]= src;
					for (int i= 0; i < n - 1; i++) {
						newHistory[i+1]= history[i];
					}
				}

			// history == null
			} else {
				newHistory= new String[] {src};
			}
			// append history to dialogSettings
			if (dialogSettings != null) {
				// Without settings the new history is not kept, and the combo starts empty next
				// time.
				dialogSettings.put(DSKEY_TRACKURL_HISTORY, newHistory);
			}
		}

		super.okPressed();
	}

	public void dropdownButtonSelected(EventObject e) {
		browseSelected();
	}

	/**
	 * A new menu is built on every click, offering the select and import actions.
	 */
	private void browseSelected() {

		// create popup menu
		final Menu menu= new Menu(browseButton);
		// add menu items
		MenuItem menuItem;
		menuItem= new MenuItem(menu, SWT.PUSH);
		menuItem.setText(LABEL_BMENU_SELECT);
		menuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectFileSelected();
			}
		});

		menuItem = new MenuItem(menu, SWT.PUSH);
		menuItem.setText(LABEL_BMENU_IMPORT);
		menuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				importFileSelected();
			}
		});

		// set its position
		Point ptBrowse= browseButton.getLocation();
		Rectangle rcBrowse= browseButton.getBounds();
		// The button location is relative to its parent, so adding the height and converting with
		// the parent's toDisplay places the menu just under the button.
		ptBrowse.y+= rcBrowse.height;
		ptBrowse= browseButton.getParent().toDisplay(ptBrowse);
		menu.setLocation(ptBrowse.x, ptBrowse.y);

		// open menu
		menu.setVisible(true);
	}

	/**
	 * Asks the helper for a URL for the src attribute of a track element; a null result leaves the
	 * combo unchanged.
	 */
	private void selectFileSelected() {
		FileUtilImpl fileUtilImpl = new FileUtilImpl(model,project,new MyURLContext(model));
		String url = fileUtilImpl.selectFile(getShell(), "track", "src"); //$NON-NLS-1$ //$NON-NLS-2$
		if (url != null)
			urlCombo.setText(url);
	}

	/**
	 * Works like selectFileSelected but imports the file, and keeps the helper in the fileUtil
	 * field.
	 */
	private void importFileSelected() {
		// create fileUtil
		fileUtil = new FileUtilImpl(model,project,new MyURLContext(model));

		String url = fileUtil.importFile(getShell(), "track", "src", 0); //$NON-NLS-1$ //$NON-NLS-2$

		if (url != null)
			urlCombo.setText(url);
	}

	private void hrefTypeSelected(int slectedHrefType) {
		hrefType= slectedHrefType;

		if (urlCombo.getText().length() == 0) {
			String newhref= getProtocolForAdd(hrefType);

			if (newhref.length() != 0) {
				urlCombo.clearSelection();
				urlCombo.setText(newhref);
			}
		} else {
			String href= urlCombo.getText();
			String newhref= removeProtocol(href);
			String protocol= getProtocolForAdd(hrefType);
			if (protocol != null)
				newhref= protocol + newhref;
			if (!href.equals(newhref)) {
				urlCombo.setText(newhref);
			}
		}
	}

	/**
	 * Also enables the browse button for file links and disables it for HTTP, because it is called
	 * on each radio change; any other type gives an empty prefix and leaves the button as it is.
	 */
	private String getProtocolForAdd(int hrefType) {
		switch(hrefType) {
			case HREFTYPE_FILE:
				browseButton.setEnabled(true);
				return ""; //$NON-NLS-1$
			case HREFTYPE_HTTP:
				browseButton.setEnabled(false);
				return "http://"; //$NON-NLS-1$
			default:
				return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Strips the first registered prefix found and returns the rest, e.g. file:a.vtt gives a.vtt
	 * and http:x gives x; an empty addString is skipped so the file type cannot match every URL,
	 * and a URL with no known prefix comes back unchanged.
	 */
	private String removeProtocol(String strHref) {
		 String newHref= strHref;
		 Enumeration<Integer> keys= typeMap.keys();
		 while(keys.hasMoreElements()) {
			Integer key= keys.nextElement();
			HrefType type= typeMap.get(key);
			if (type.addString.length() != 0 && newHref.startsWith(type.addString)) {
				newHref= newHref.substring(type.addString.length());
				return newHref;
			} else if (type.removeString.length() != 0 && newHref.startsWith(type.removeString)) {
				newHref= newHref.substring(type.removeString.length());
				return newHref;
			}
		 }
		 return strHref;
	}

}
