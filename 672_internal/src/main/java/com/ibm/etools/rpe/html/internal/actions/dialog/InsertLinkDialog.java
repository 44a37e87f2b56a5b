/*
 * Prompts for a link target and returns it as the href attribute. A caller may prefill the field
 * with setAttribute before the dialog area is built, and reads the result with getAttribute after
 * OK, which gives null when the field was left empty. The Browse dropdown offers a single file
 * item that fills the field from the file utility. The link text passed to setLinkText is only
 * stored and handed back by getLinkText; the dialog never shows it.
 */
package com.ibm.etools.rpe.html.internal.actions.dialog;
import com.ibm.etools.linksfixup.ui.DropdownButtonEventListener;
import com.ibm.etools.webedit.dialogs.insert.InsertDialog;

import com.ibm.etools.rpe.html.internal.nls.Messages;

import java.util.EventObject;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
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
 * Link Dialog impl.
 */
public class InsertLinkDialog 
		  extends InsertDialog 
		  implements DropdownButtonEventListener {
			  	
	private String LABEL_TITLE = Messages.InsertLinkDialog_Insert_Link;
	private String LABEL_HREF = Messages.InsertLinkDialog_URL; 

	private String LABEL_BROWSE = Messages.InsertLinkDialog_Browse; 
	private String LABEL_BMENU_FILE  = Messages.InsertLinkDialog_File;
	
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
	
	private Text hrefText;
	private DropdownButton browseButton;
	
	/**
	 * Holds the prefill value before the dialog opens and the entered value after OK; null means
	 * no href.
	 */
	private String href = null;
	private String initial = null;

	private IDOMModel model;
	private IProject project;
	
	/**
	 * Constructor
	 */
	public InsertLinkDialog( Shell parentShell, 
							IDOMModel model, IProject project) {
		super(parentShell);

		this.model = model;
		this.project = project;

		title = LABEL_TITLE;	
	}

	/**
	 * A one-item menu is built on each press and opened just below the Browse button, with its
	 * position mapped from parent to display coordinates.
	 */
	private void browseSelected()
	{
		Menu menu = new Menu(browseButton);
		MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
		
		menuItem.setText(LABEL_BMENU_FILE);
		menuItem.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				mfileSelected();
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
		Composite composite = createBaseComposite( parent, numBaseCols, false);		
		PlatformUI.getWorkbench().getHelpSystem().setHelp( composite, "com.ibm.etools.webedit.editor.ins0000"); //$NON-NLS-1$

		// URL
		Label label = new Label( composite, SWT.NONE);
		label.setText( LABEL_HREF);
		
		hrefText = new Text( composite, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.widthHint = convertHorizontalDLUsToPixels( 200);
		hrefText.setLayoutData( gridData);
		
		// browse button (dropdown menu)
		browseButton = new DropdownButton( composite, SWT.PUSH);
		browseButton.setText( LABEL_BROWSE);
		browseButton.addDropdownButtonEventListener( this);

		// Puts the caret after a prefilled value, with nothing selected.
		if ( href != null) {
			hrefText.setText( href);
			hrefText.setSelection( href.length(), href.length());
		}
		hrefText.setFocus();
	
		return composite;		
	}

	public String getAttribute(String attr) {
		if ( attr.equalsIgnoreCase( "href")) { //$NON-NLS-1$
			return href;
		}
		return null;
	}

		
	protected void okPressed() {
		href = hrefText.getText();
		// An empty field is turned into null, so getAttribute("href") reports no link rather than
		// an empty one.
		if ( href.length() == 0) {
			href = null;
		}
		super.okPressed();
	}	

	public void dropdownButtonSelected(EventObject event) {
		browseSelected();
	}
	
	private void mfileSelected() {
		FileUtilImpl fileUtil = new FileUtilImpl( model, project, new MyURLContext( model));
		// Passes element A and attribute href to the file utility; a null result leaves the field
		// unchanged.
		String url = fileUtil.selectFile( getShell(), "A", "href"); //$NON-NLS-1$ //$NON-NLS-2$
		if ( url != null) {
			hrefText.setText( url);
		}
	}

	/**
	 * Only href is recognised, matched without regard to case; other names are ignored.
	 */
	public void setAttribute(String attr, String value) {
		if ( attr.equalsIgnoreCase( "href")) { //$NON-NLS-1$
			href = value;
		}
	}

	
	public String getLinkText() {
		return initial;
	}
	
	public void setLinkText(String initial) {
		this.initial = initial;
	}

}
