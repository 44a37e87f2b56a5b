/*
 * Prompts for an image location and returns it as the src attribute after OK. createDialogArea
 * builds two type radio buttons through createTypeGroup, a URL combo filled from the stored
 * history, and a Browse dropdown; createTypeGroup must run first because the radio listeners are
 * attached to the buttons it creates. Choosing a type rewrites the prefix of the combo text
 * through typeMap and toggles the Browse button, and the browse menu fills the combo from a file
 * chooser or importer. okPressed copies the combo text into src, moves it to the front of the
 * history kept in the plugin dialog settings, and then lets the base dialog finish.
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
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * IMG(Image) Dialog impl.
 */
public class InsertImageDialog 
		  extends InsertDialog 
		  implements DropdownButtonEventListener {
	
	/**
	 * Display strings are read from the Messages bundle once for each dialog instance.
	 */
	private String LABEL_TITLE = Messages.InsertImageDialog_Insert_Image;
	private String LABEL_URL = Messages.InsertImageDialog_Location; 

	private String LABEL_FILE = Messages.InsertImageDialog_File; 
	private String LABEL_HTTP = Messages.InsertImageDialog_HTTP; 

	private String LABEL_BROWSE = Messages.InsertImageDialog_Browse; 
	private String LABEL_BMENU_SELECT = Messages.InsertImageDialog_Select; 
	private String LABEL_BMENU_IMPORT = Messages.InsertImageDialog_Import; 
	
	/**
	 * Describes one URL type: addString is the prefix put in front of the location when that type
	 * is chosen, removeString is a shorter prefix also recognised when stripping, and button is
	 * the radio that createTypeGroup links to it.
	 */
	class HrefType {
		String protocol;
		String addString;
		String removeString;
		Button button;
		
		HrefType( String protocol, String addString, String removeString) {
			this.protocol = protocol;
			this.addString = addString;
			this.removeString = removeString;
			this.button = null;
		}
	}
	
	/**
	 * Keys of typeMap and values of hrefType; getProtocolForAdd switches on them, so a new type
	 * needs a case there as well as an entry in the constructor.
	 */
	private static final int HREFTYPE_FILE = 1;
	private static final int HREFTYPE_HTTP = 2;	

	private static final String PROTOCOL_FILE = "file"; //$NON-NLS-1$
	private static final String PROTOCOL_HTTP = "http"; //$NON-NLS-1$
	
	/**
	 * Key under which the URL history array is stored in the plugin dialog settings; at most
	 * MAX_HISTORY entries are kept when a new URL is added.
	 */
	private static final String DSKEY_IMAGEURL_HISTORY = "DlgSetting.ImageURLHistory"; //$NON-NLS-1$
	private static final int MAX_HISTORY = 10;

	private Combo urlCombo;
	private Button fileButton; 
	private Button httpButton; 
	private DropdownButton browseButton;
	private String src;

	/**
	 * Most recent first; loaded in createDialogArea and stays null when no settings exist or none
	 * were saved, in which case okPressed starts a fresh one-entry list.
	 */
	private String[] history = null;
	private IDialogSettings dialogSettings = null;

	/**
	 * Maps an Integer type code to its HrefType; filled in the constructor and read by
	 * createTypeGroup and removeProtocol.
	 */
	private Hashtable typeMap = new Hashtable();
	
	private FileUtil fileUtil = null;

	private IDOMModel model;
	private IProject project;
	private int hrefType = HREFTYPE_FILE;
	
	/**
	 * Constructor
	 */
	public InsertImageDialog( Shell parentShell, 
							 IDOMModel model, IProject project) {
		super(parentShell);

		this.model = model;
		this.project = project;

		typeMap.put( new Integer(HREFTYPE_FILE), new HrefType( PROTOCOL_FILE, "", "file:")); //$NON-NLS-1$ //$NON-NLS-2$
		typeMap.put( new Integer(HREFTYPE_HTTP), new HrefType( PROTOCOL_HTTP, "http://", "http:")); //$NON-NLS-1$ //$NON-NLS-2$
		
		title = LABEL_TITLE;	
		// May be null; every use of dialogSettings checks for that, and then the history is
		// neither loaded nor saved.
		dialogSettings = RPEPlugin.getDefault().getDialogSettings(); 
	}

	
	protected Control createDialogArea(Composite parent) {
		
		final int numBaseCols = 3;
		Composite composite = createBaseComposite( parent, numBaseCols, false);		
		PlatformUI.getWorkbench().getHelpSystem().setHelp( composite, "com.ibm.etools.webedit.editor.ins0020"); //$NON-NLS-1$

		// Must come before the listeners below, which use fileButton and httpButton created in
		// createTypeGroup.
		Composite namesGroup = createTypeGroup( composite);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = numBaseCols;
		namesGroup.setLayoutData( gridData);
		
		 //URL
		Label label = new Label( composite, SWT.NONE);
		label.setText( LABEL_URL);
				
		urlCombo = new Combo( composite, SWT.BORDER | SWT.DROP_DOWN );
		gridData = new GridData( );
		gridData.widthHint = convertHorizontalDLUsToPixels( 200);
		urlCombo.setLayoutData( gridData );

		// load history
		if ( dialogSettings != null) {
			history = dialogSettings.getArray( DSKEY_IMAGEURL_HISTORY);
			if ( history != null) {
				for ( int i = 0; i < history.length; i++) {
					urlCombo.add( history[i]);
				}
			}
		}
	
		//browse button(dropdown menu)
		browseButton = new DropdownButton( composite, SWT.NULL);
		browseButton.setText( LABEL_BROWSE );
   		browseButton.addDropdownButtonEventListener( this);
 		gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;	
		gridData.grabExcessHorizontalSpace = false;
		browseButton.setLayoutData( gridData );

		// SWT fires a selection event on a radio both when it is turned on and when it is turned
		// off, so the getSelection check limits the handler to the newly chosen type.
		fileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if ( fileButton.getSelection()) {
					hrefTypeSelected( HREFTYPE_FILE);
				}
			}
		});			

		httpButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if ( httpButton.getSelection()) {
					hrefTypeSelected( HREFTYPE_HTTP);
				}
			}
		});

		return composite;		
	}

	
	/*
	 * Creates the group where the URL type is selected.
	 */
	private Composite createTypeGroup( Composite parent) {
		final int numBaseCols = 3;
		Group composite = new Group( parent, SWT.NONE);
		composite.setText( Messages.InsertImageDialog_Type); 

		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels( 7);
		layout.marginWidth = convertHorizontalDLUsToPixels( 7);
		layout.verticalSpacing = convertVerticalDLUsToPixels( 4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels( 4);
		layout.numColumns = numBaseCols;
		layout.makeColumnsEqualWidth = true;

		composite.setLayout( layout);		
	
		fileButton = new Button( composite, SWT.RADIO );
		fileButton.setText( LABEL_FILE);
		HrefType o = (HrefType) typeMap.get( new Integer( HREFTYPE_FILE));
		o.button = fileButton;

		httpButton = new Button( composite, SWT.RADIO);
		httpButton.setText( LABEL_HTTP);
		o = (HrefType) typeMap.get( new Integer( HREFTYPE_HTTP));
		o.button = httpButton;
				
		return composite;
	}	

	public String getAttribute(String attr) {
		if (attr.equalsIgnoreCase("src")) { //$NON-NLS-1$
			return src;
		}
		return null;
	}

		
	protected void okPressed() {
		// An empty location shows a message and returns before super.okPressed, leaving src
		// holding the empty string.
		src = urlCombo.getText();
		if ( src.length() == 0) {
			Message.open( getShell(), SWT.OK, title, "SHOULD_SPECIFY_URL"); //$NON-NLS-1$
			return;
		}
		if ( src.length() != 0) {
			String newHistory[] = null;
			if ( history != null) {
				// Looks for src among the stored entries so that a repeated URL is moved rather
				// than duplicated.
				int index = -1;
				for ( int i = 0; i < history.length; i++) {
					if ( src.equals( history[i])) {
						index = i;
						break;
					}
				}

				// Found: the length stays the same, src goes first, and the others keep their
				// order; with history [a, b, c] and src b the result is [b, a, c].
				if ( index != -1) {
					int n = history.length;
					newHistory = new String[ n];
					newHistory[0] = src;
					int j = 1;
					for ( int i = 0; i < n; i++) {
						if ( i != index) {
							newHistory[j] = history[i];
							j++;
						}
					}
				} else {
					// New: the list grows by one up to MAX_HISTORY, dropping the oldest; ten
					// stored entries plus a new URL give [src, h0 ... h8], losing h9.
					int n = Math.min( history.length + 1, MAX_HISTORY);
					newHistory = new String[ n];
					newHistory[0] = src;
					for ( int i = 0; i < n - 1; i++) {
						newHistory[i + 1] = history[ i];
					}
				}
			} else {
				newHistory = new String[] { src };
			}
			if ( dialogSettings != null) {
				dialogSettings.put( DSKEY_IMAGEURL_HISTORY, newHistory);
			}
		}
		
		super.okPressed();
	}	

	public void dropdownButtonSelected(EventObject event) {
		browseSelected();
	}
	
	private void browseSelected() {
		// The menu is built afresh on each press, with one item that selects a file and one that
		// imports a file.
		Menu menu = new Menu(browseButton);
		
		MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
		menuItem.setText(LABEL_BMENU_SELECT);
		menuItem.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				selectFileSelected();
			}
		});

		menuItem = new MenuItem(menu, SWT.PUSH);
		menuItem.setText(LABEL_BMENU_IMPORT);
		menuItem.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				importFileSelected();
			}
		});
		
		// getLocation is relative to the parent, so the bottom-left corner is computed in parent
		// coordinates and then mapped to the display; a button at (10, 40) with height 25 opens
		// the menu at parent point (10, 65).
		Point ptBrowse = browseButton.getLocation();
		Rectangle rcBrowse = browseButton.getBounds();
		ptBrowse.y += rcBrowse.height;
		ptBrowse = browseButton.getParent().toDisplay(ptBrowse);
		menu.setLocation(ptBrowse.x, ptBrowse.y);
		menu.setVisible(true);
	}

	private void selectFileSelected() {
		// Passes element IMG and attribute src to the file utility; a null result leaves the combo
		// text unchanged.
		FileUtilImpl fileUtilImpl = new FileUtilImpl( model, project, new MyURLContext( model));
		String url = fileUtilImpl.selectFile( getShell(), "IMG", "src"); //$NON-NLS-1$ //$NON-NLS-2$
		if (url != null) {
			urlCombo.setText( url);
		}
	}
	
	private void importFileSelected() {
		// Unlike selection, import keeps its FileUtilImpl in the fileUtil field; a null result
		// leaves the combo unchanged.
		fileUtil = new FileUtilImpl( model, project, new MyURLContext( model));
		String url = fileUtil.importFile( getShell(), "IMG", "src", 2); //$NON-NLS-1$ //$NON-NLS-2$
		if (url != null) {
			urlCombo.setText( url);
		}
	}

	private void hrefTypeSelected( int slectedHrefType) {
		hrefType = slectedHrefType;

		if ( urlCombo.getText().length() == 0) {
			String newhref = getProtocolForAdd( hrefType);
			if ( newhref.length() != 0) {
				urlCombo.clearSelection();		
				urlCombo.setText( newhref);
			}
		} else {
			String href = urlCombo.getText();
			String newhref = removeProtocol( href);	
			String protocol = getProtocolForAdd( hrefType);
			if ( protocol != null) {
				newhref = protocol + newhref;
			}
			if ( !href.equals(newhref)) {
				urlCombo.setText( newhref);
			}
		}
	}

	/**
	 * Besides returning the prefix, this enables Browse for the file type and disables it for
	 * http, so hrefTypeSelected relies on it for the button state; an unknown code returns an
	 * empty prefix and leaves the button alone.
	 */
	private String getProtocolForAdd( int hrefType) {
		switch ( hrefType) {
			case HREFTYPE_FILE : {
				browseButton.setEnabled( true);
				return ""; //$NON-NLS-1$
			}
			
			case HREFTYPE_HTTP : {
				browseButton.setEnabled( false);
				return "http://"; //$NON-NLS-1$
			}
		}
		
		return ""; //$NON-NLS-1$
	}
	
	private String removeProtocol( String strHref) {

		String newHref = strHref;
		Enumeration keys = typeMap.keys();
		
		while ( keys.hasMoreElements()) {
			Integer key = (Integer) keys.nextElement();
			HrefType o = (HrefType) typeMap.get( key);
			if ( o.addString.length() != 0 && newHref.startsWith( o.addString)) {
				newHref = newHref.substring( o.addString.length());
				return newHref;
			} else if ( o.removeString.length() != 0 && newHref.startsWith( o.removeString)) {
				newHref = newHref.substring( o.removeString.length());
				return newHref;
			}
		}
		
		return strHref;
	}
	
}
