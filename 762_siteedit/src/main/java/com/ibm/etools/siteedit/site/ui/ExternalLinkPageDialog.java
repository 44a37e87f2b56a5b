/*
 * Dialog that asks for a URL and, except in rename mode, a navigation label for an external link.
 * The constructor chooses the shell title from dialogType. Calling setLinkText and
 * setNavigationLavel before the dialog opens lets createDialogArea pre-fill the fields. okPressed
 * copies the field text into href and navigation, rejects empty values with an information box,
 * and closes only when the required fields are filled. Callers then read the results through
 * getLinkText and getNavigationLabel, and getProtocolType classifies any string by its scheme
 * prefix.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.editor.ResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ExternalLinkPageDialog extends Dialog
{	
	/**
	 * Protocol codes returned by getProtocolType; HREFTYPE_OTHERS means no recognised prefix.
	 */
	public final static int HREFTYPE_OTHERS			= 0x0;
	public final static int HREFTYPE_FILE			= 0x1;
	public final static int HREFTYPE_HTTP			= 0x2;
	public final static int HREFTYPE_FTP			= 0x3;
	public final static int HREFTYPE_MAILTO			= 0x4;

	/**
	 * Returned when the href is null.
	 */
	public final static int HREFTYPE_DEFAULT		= HREFTYPE_HTTP;

	/**
	 * Scheme prefixes; the HTTP one pre-fills the URL field for a new link.
	 */
	private static final String INITIAL_TEXT_FOR_HTTP_TYPE 	= "http://";
	private static final String INITIAL_TEXT_FOR_FTP_TYPE 	= "ftp://";
	private static final String INITIAL_TEXT_FOR_FILE_TYPE 	= "file:";
	private static final String INITIAL_TEXT_FOR_MAIL_TYPE 	= "mailto:";
	
    private static final String newTitle =
			ResourceHandler._UI_SITE_UI_Add_External_Page_1; 
    private static final String editTitle =
			ResourceHandler._UI_SITE_UI_Edit_External_Page_2;
    private static final String renameTitle =
			ResourceHandler._UI_SITE_UI_Rename_URL_3;
   
    private static final String LABEL_HREF =
    		ResourceHandler._UI_SITE_UI__URL__10;
    private static final String LABEL_NAVIGATION =
    		ResourceHandler._UI_SITE_UI__Navigation_Label__12;

	class HrefType
	{
		String protocol;
		String addString;
		String removeString;
		Button button;
		HrefType(String protocol, String addString, String removeString)
		{
			this.protocol = protocol;
			this.addString = addString;
			this.removeString = removeString;
			button = null;
		}
	}

	private Text hrefText;
	private Text navigationText;

	/**
	 * Stays null until setLinkText or okPressed sets it; okPressed sets it back to null when the
	 * field is empty.
	 */
	private String href = null;
	private String navigation = null;
	
	/**
	 * Dialog modes passed to the constructor; they choose the shell title and whether the
	 * navigation field exists.
	 */
	public static int NEW_EXTERNAL_LINK = 0;
	public static int EDIT_EXTERNAL_LINK = 1;
	public static int RENAME_URL = 2;
	private int dialogType = NEW_EXTERNAL_LINK;
	
	/**
	 * Stays null for any other dialogType value, and configureShell then leaves the shell title
	 * unset.
	 */
	protected String title = null;	
	IVirtualComponent component = null;	

	public ExternalLinkPageDialog(Shell parentShell, IVirtualComponent component, int dialogType)
	{
		super(parentShell);
		this.component = component;
		this.dialogType = dialogType;
		if (dialogType == NEW_EXTERNAL_LINK){
			title = newTitle;	
		}else if (dialogType == EDIT_EXTERNAL_LINK){
			title = editTitle;
		}else if (dialogType == RENAME_URL){
			title = renameTitle;
		}	
	}

	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}

	protected Control createDialogArea(Composite parent) {
		
		Label label;

		
		// Two columns: each row holds a label and its text field.
		int numBaseCols = 2;
		Composite composite = createBaseComposite(parent, numBaseCols, false);
		
		
		// base URL
		
		label = new Label(composite, 0);
		label.setText(LABEL_HREF);
	    
		hrefText = new Text(composite, SWT.BORDER);
		GridData gridData = new GridData();
		// 200 dialog units, converted so the width scales with the dialog font.
		gridData.widthHint = convertHorizontalDLUsToPixels(200);
		hrefText.setLayoutData(gridData);
		
		// Rename mode shows only the URL field, so navigationText stays null; the pre-fill below
		// and okPressed both check for that.
		if (dialogType != RENAME_URL){
			label = new Label(composite, 0);
			label.setText(LABEL_NAVIGATION);
	    
			navigationText = new Text(composite, SWT.BORDER);
			gridData = new GridData();
			gridData.widthHint = convertHorizontalDLUsToPixels(200);
			navigationText.setLayoutData(gridData);
		}
		
		// An existing href is shown with the caret placed after its last character.
		if (href != null && href.length() > 0)
		{
			hrefText.setText(href);
			hrefText.setSelection(href.length());
			hrefText.setFocus();
		}
		else
		{
			if (dialogType == NEW_EXTERNAL_LINK) 
			{
				String initialText = INITIAL_TEXT_FOR_HTTP_TYPE; 
				hrefText.setText(initialText);
				hrefText.setSelection(initialText.length());
				hrefText.setFocus();
			}
		}
		// The null check on navigationText covers rename mode, where the field is never created.
		if (navigation != null && navigation.length() > 0 && navigationText != null)
		{
			navigationText.setText(navigation);
		}

		return composite;
	}

	/**
	 * Create dialog base composite of given columns(cells in row) size.
	 * @param parent parent composite
	 * @param numColumns number of columns(cells in row)
	 * @param makeColumnsEqualWidth
	 * @return created composite
	 */
	private Composite createBaseComposite(Composite parent, int numColumns,
			boolean makeColumnsEqualWidth) {
		// Margins and spacing come from the standard dialog constants in dialog units, converted
		// to pixels with the dialog font; FILL_BOTH lets the area stretch with the shell.
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 
			convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = 
			convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = 
			convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = 
			convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		return composite;
	}

	private static int typeByHref(String strHref) {
		if (strHref == null)
		{
			return HREFTYPE_DEFAULT;
		}
		if (strHref.startsWith("http://"))
		{
			return HREFTYPE_HTTP;
		}
		if (strHref.startsWith("ftp://"))
		{
			return HREFTYPE_FTP;
		}
		if (strHref.startsWith("mailto:"))
		{
			return HREFTYPE_MAILTO;
		}		
		if (strHref.startsWith("file:"))
		{
			return HREFTYPE_FILE;
		}		
		return HREFTYPE_OTHERS;
	}


	protected void okPressed()
	{
		href = hrefText.getText();
		// Empty text resets href to null and shows a message; returning without calling super
		// keeps the dialog open.
		if (href == null || href.length() <= 0) {
			href = null;
			MessageDialog.openInformation(getShell(), title, ResourceHandler._UI_SITE_UI_Input_URL_14);
			return;
		}
		// In rename mode, or when no navigation field exists, the URL alone is enough to close.
		if (dialogType == RENAME_URL || navigationText == null){
			super.okPressed();
			return;			
		}
		
		navigation = navigationText.getText();
		// Follows the same pattern for an empty label: the dialog stays open, though href already
		// holds the new text.
		if (navigation == null || navigation.length() <= 0) {
			navigation = null;
			MessageDialog.openInformation(getShell(), title, ResourceHandler._UI_SITE_UI_Input_Navigation_Label_15);
			return;
		}		
		
		super.okPressed();
	}

	/**
	 * @return Returns the linkText.
	 */
	public String getLinkText() {
		return href;
	}
	/**
	 * @param linkText The linkText to set.
	 */
	public void setLinkText(String linkText) {
		this.href = linkText;
	}
	
	/**
	 * @return Returns the navigation label.
	 */
	public String getNavigationLabel() {
		return navigation;
	}
	/**
	 * @param navigation The navigation label to set.
	 */
	public void setNavigationLavel(String navigation) {
		this.navigation = navigation;
	}
	
	/**
	 * Public entry point to typeByHref.
	 */
	public static int getProtocolType(String src) {
		return typeByHref(src);
	}
}
