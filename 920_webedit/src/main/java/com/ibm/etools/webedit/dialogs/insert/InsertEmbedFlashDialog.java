/*
 * Collects the settings for an embedded Flash object: its source location, quality, plug-ins page
 * URL, FlashVars and layout options. createDialogArea builds the controls, and createURLComposite
 * supplies the File/HTTP radio buttons, the source field and a dropdown Browse button. The Browse
 * button's popup menu sends file selection or import through FileUtil, and the chosen path goes
 * back into the source field. Nothing is read from the widgets until okPressed copies each field
 * into a member, turning empty text into null, and stores the layout part's result. getAttribute
 * then answers the four Flash attributes from those members and passes any other name on to the
 * stored layout.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.linksfixup.ui.DropdownButton;
import com.ibm.etools.linksfixup.ui.DropdownButtonEventListener;
import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.IInsertElement;

import java.util.EventObject;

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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The dialog registers itself as the Browse button's dropdown listener, so a click on the arrow
 * reaches dropdownButtonSelected and opens the Select/Import popup menu.
 */
public class InsertEmbedFlashDialog extends InsertDialog		implements DropdownButtonEventListener
{
	// Labels
	private String LABEL_TITLE   = ResourceHandler.InsertEmbedFlashDialog_0;

	private String LABEL_FILE    = ResourceHandler.UI_INSDLG_InsertLink_F_ile_4;
	private String LABEL_HTTP    = ResourceHandler.UI_INSDLG_InsertLink__HTTP_5;

	/**
	 * urlFileSelected writes this prefix into the source field when the HTTP radio is chosen.
	 */
	private static final String URL_INIT = "http://"; //$NON-NLS-1$
	
	private String LABEL_OBJECT = ResourceHandler.UI_INSDLG_InsertEmbed__Object__2;
	private String LABEL_BROWSE = ResourceHandler.UI_INSDLG_InsertEmbed__Browse_3;
	private String LABEL_BMENU_SELECT = ResourceHandler.UI_INSDLG_InsertEmbed__Select_1;
	private String LABEL_BMENU_IMPORT = ResourceHandler.UI_INSDLG_InsertEmbed__Import_2;

	private String LABEL_LAY_LAYOUT     = ResourceHandler.UI_INSDLG_InsertEmbed_Layout_1;	
	private String LABEL_LAY_ALIGNMENT  = ResourceHandler.UI_INSDLG_InsertEmbed__Alignment__2;
	private String LABEL_LAY_TEXTFLOW   = ResourceHandler.UI_INSDLG_InsertEmbed_Text_flow__3;
	private String LABEL_LAY_LEFT       = ResourceHandler.UI_INSDLG_InsertEmbed_Le_ft_4;	
	private String LABEL_LAY_RIGHT      = ResourceHandler.UI_INSDLG_InsertEmbed__Right_4;	
	private String LABEL_LAY_SIZE       = ResourceHandler.UI_INSDLG_InsertEmbed_Size_5;	
	private String LABEL_LAY_WIDTH      = ResourceHandler.UI_INSDLG_InsertEmbed__Width__6;	
	private String LABEL_LAY_HEIGHT     = ResourceHandler.UI_INSDLG_InsertEmbed__Height__7;	
	private String LABEL_LAY_SPACING    = ResourceHandler.UI_INSDLG_InsertEmbed_Spacing_8;	
	private String LABEL_LAY_HORIZONTAL = ResourceHandler.UI_INSDLG_InsertEmbed_Hori_zontal__5;	
	private String LABEL_LAY_VERTICAL   = ResourceHandler.UI_INSDLG_InsertEmbed__Vertical__9;	

	private String LABEL_QUALITY = ResourceHandler.InsertEmbedFlashDialog_1;	
	private String LABEL_QUALITY_LOW = ResourceHandler.InsertEmbedFlashDialog_2;	
	private String LABEL_QUALITY_HIGH = ResourceHandler.InsertEmbedFlashDialog_3;	
	private String LABEL_QUALITY_MEDIUM = ResourceHandler.InsertEmbedFlashDialog_4;	
	private String LABEL_QUALITY_AUTOLOW = ResourceHandler.InsertEmbedFlashDialog_5;	
	private String LABEL_QUALITY_AUTOHIGH = ResourceHandler.InsertEmbedFlashDialog_6;	
	private String LABEL_QUALITY_BEST = ResourceHandler.InsertEmbedFlashDialog_7;	

	private String LABEL_PLUGINSPAGE = ResourceHandler.InsertEmbedFlashDialog_12;	
	/**
	 * Fills the plug-ins page field when it is created; if the user clears the field, okPressed
	 * stores null for pluginspage instead.
	 */
	public static final String PLUGINSPAGE_DEFAULT_VALUE = "http://get.adobe.com/flashplayer/"; //$NON-NLS-1$
	
	private String LABEL_FLASHVARS = ResourceHandler.InsertEmbedFlashDialog_10;	

	// Controls
	private Text         srcText;
	private DropdownButton  browseButton;

	private Button  fileButton;
	private Button   httpButton;

	/**
	 * The two radio listeners pass these codes to fileTypeSelected to choose between browsing for
	 * a file and typing a URL.
	 */
	private static final int HREFTYPE_FILE = 1;
	private static final int HREFTYPE_HTTP = 2;

	private Combo qualityList;
	private Text pluginsPageText;
	private Text flashVarsText;
	
	/**
	 * src, quality, pluginsPage and flashVars stay null until okPressed, and hold null again
	 * whenever their field was left empty.
	 */
	private String src = null;

	/**
	 * Builds the alignment, text flow, size and spacing controls; okPressed stores its getLayout
	 * result in ieLayout.
	 */
	private EmbeddedLayoutPart layoutPart = new EmbeddedLayoutPart();

	/**
	 * Set only in okPressed, so getAttribute can answer layout attributes only after OK has been
	 * pressed.
	 */
	private IInsertElement ieLayout = null;
	
	/**
	 * Stays null when the dialog is built without a DocumentUtil, yet the Select, Import and HTTP
	 * paths all call it.
	 */
	private FileUtil fileUtil = null;

	private String quality = null;

	private String pluginsPage = null;

	private String flashVars = null;

/**
 * InsertEmbedFlashDialog constructor.
 * @param parentShell org.eclipse.swt.widgets.Shell
 */
public InsertEmbedFlashDialog(Shell parentShell) {
	// Passes no DocumentUtil, so fileUtil stays null for dialogs built this way.
	this(parentShell, null);
}
/**
 * InsertEmbedFlashDialog constructor.
 * @param parentShell org.eclipse.swt.widgets.Shell
 */
public InsertEmbedFlashDialog(Shell parentShell, DocumentUtil docUtil) {
	super(parentShell,docUtil);
	title = LABEL_TITLE;
	
	if(docUtil != null)
		fileUtil = docUtil.getFileUtil();	
}
/**
 * Builds a new popup menu on every dropdown click. Both entries write the chosen path into
 * srcText, and the menu opens just below the Browse button.
 */
private void browseSelected() {
	// Create popup menu.
	Menu menu = new Menu(browseButton);

	// Add Select File
	MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
	menuItem.setText(LABEL_BMENU_SELECT);
	menuItem.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			selectFileSelected();
		}
	});

	// Add Import File
	menuItem = new MenuItem(menu, SWT.PUSH);
	menuItem.setText(LABEL_BMENU_IMPORT);
	menuItem.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			importFileSelected();
		}
	});

	// Get dropdown button location and bounds
	Point ptBrowse = browseButton.getLocation();
	Rectangle rcBrowse = browseButton.getBounds();

	// convert menu location from parent to display coordinates.
	ptBrowse.y += rcBrowse.height;
	ptBrowse = browseButton.getParent().toDisplay(ptBrowse);

	// Move the menu under the browse button
	menu.setLocation(ptBrowse.x, ptBrowse.y);

	// Show popup menu.
	menu.setVisible(true);
}
/**
 * Creates the dialog area and sets help on it.
 *
 * @param parent the parent composite
 */
protected Control createDialogArea(Composite parent) {
	// The main composite has three columns, and the URL group and the layout group each span all
	// three.
	int numBaseCols = 3;
	Composite composite = createBaseComposite(parent,numBaseCols,false);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,"com.ibm.etools.webedit.editor.ins0244");//$NON-NLS-1$

	Composite urlComposite = createURLComposite(composite);
	GridData gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols;
	urlComposite.setLayoutData(gridData);
	
	// Quality, plug-ins page and FlashVars get their own two-column composite on parent, so each
	// label sits beside its field.
	Composite flashSpecificComposite = createBaseComposite(parent, 2, false);
	Label label;
	
	label = new Label(flashSpecificComposite, SWT.NONE);
	label.setText(LABEL_QUALITY);

	// The style has no READ_ONLY, so the combo stays editable and okPressed may read a typed value
	// that is not one of the six entries.
	qualityList = new Combo(flashSpecificComposite, SWT.BORDER);
	qualityList.add(LABEL_QUALITY_AUTOHIGH, 0);
	qualityList.add(LABEL_QUALITY_AUTOLOW, 1);
	qualityList.add(LABEL_QUALITY_BEST, 2);
	qualityList.add(LABEL_QUALITY_HIGH, 3);
	qualityList.add(LABEL_QUALITY_MEDIUM, 4);
	qualityList.add(LABEL_QUALITY_LOW, 5);
	// Starts on the medium entry at index 4, so quality has a value on OK unless the user erases
	// it.
	qualityList.setText(LABEL_QUALITY_MEDIUM);

	gridData = new GridData();
	gridData.horizontalAlignment = GridData.BEGINNING;
	gridData.grabExcessHorizontalSpace = false;
	qualityList.setLayoutData(gridData);

	gridData = new GridData();
	gridData.horizontalAlignment = GridData.BEGINNING;
	gridData.grabExcessHorizontalSpace = false;
	
	label = new Label(flashSpecificComposite, SWT.NONE);
	label.setText(LABEL_PLUGINSPAGE);
	label.setLayoutData(gridData);
	
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.grabExcessHorizontalSpace = true;
	pluginsPageText = new Text(flashSpecificComposite, SWT.BORDER);
	pluginsPageText.setText(PLUGINSPAGE_DEFAULT_VALUE);
	pluginsPageText.setLayoutData(gridData);	

	gridData = new GridData();
	gridData.horizontalAlignment = GridData.BEGINNING;
	gridData.grabExcessHorizontalSpace = false;
	
	label = new Label(flashSpecificComposite, SWT.NONE);
	label.setText(LABEL_FLASHVARS);
	label.setLayoutData(gridData);
	
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.grabExcessHorizontalSpace = true;
	flashVarsText = new Text(flashSpecificComposite, SWT.BORDER);	
	flashVarsText.setLayoutData(gridData);	
	
	layoutPart.labelLayout     = LABEL_LAY_LAYOUT;
	layoutPart.labelAlignment  = LABEL_LAY_ALIGNMENT;
	layoutPart.labelTextflow   = LABEL_LAY_TEXTFLOW;
	layoutPart.labelLeft       = LABEL_LAY_LEFT;
	layoutPart.labelRight      = LABEL_LAY_RIGHT;
	layoutPart.labelSize       = LABEL_LAY_SIZE;
	layoutPart.labelWidth      = LABEL_LAY_WIDTH;
	layoutPart.labelHeight     = LABEL_LAY_HEIGHT;
	layoutPart.labelSpacing    = LABEL_LAY_SPACING;
	layoutPart.labelHorizontal = LABEL_LAY_HORIZONTAL;
	layoutPart.labelVertical   = LABEL_LAY_VERTICAL;	
	layoutPart.sizeLength      = true;
	Composite layoutGroup = layoutPart.createArea(composite,this);
	gridData = new GridData();
	gridData.horizontalSpan = numBaseCols;
	layoutGroup.setLayoutData(gridData);
	
	return composite;
}
/**
 * A four-column group. Row one holds the File and HTTP radios plus two empty labels that fill the
 * row's last cells. Row two holds the Object label, the source field, which takes the spare width,
 * and the Browse button.
 */
private Composite createURLComposite(Composite parent) {
	int numBaseCols = 4;

	Group composite = new Group(parent, SWT.NONE);
	composite.setText(ResourceHandler.UI_INSDLG_InsertLink_Type_29);
	GridLayout layout = new GridLayout();
	layout.marginHeight = convertVerticalDLUsToPixels(7);
	layout.marginWidth = convertHorizontalDLUsToPixels(7);
	layout.verticalSpacing = convertVerticalDLUsToPixels(4);
	layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
	layout.numColumns = numBaseCols;
	layout.makeColumnsEqualWidth = false;
	composite.setLayout(layout);
	
	// Type Group
	fileButton = new Button(composite, SWT.RADIO);
	fileButton.setText(LABEL_FILE);
	httpButton = new Button(composite, SWT.RADIO);
	httpButton.setText(LABEL_HTTP);
	Label label = new Label(composite, SWT.NONE);
	label = new Label(composite, SWT.NONE);

	// Object source area	
	GridData gridData = new GridData();
	gridData.horizontalAlignment = GridData.BEGINNING;
	gridData.grabExcessHorizontalSpace = false;
	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_OBJECT);
	label.setLayoutData(gridData);
	
	srcText = new Text(composite, SWT.BORDER);	
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.grabExcessHorizontalSpace = true;
	srcText.setLayoutData(gridData);
	
	browseButton = new DropdownButton(composite, SWT.NONE);	
	browseButton.setText(LABEL_BROWSE);
	// Routes dropdown clicks to dropdownButtonSelected.
	browseButton.addDropdownButtonEventListener(this);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.END;
	gridData.grabExcessHorizontalSpace = false;
	browseButton.setLayoutData(gridData);

	fileButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			// SWT fires selection for the radio being switched off as well as for the one switched
			// on, so each listener acts only when its own button is now selected.
			if (fileButton.getSelection())
				fileTypeSelected(HREFTYPE_FILE);
		}
	});
	httpButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			if (httpButton.getSelection())
				fileTypeSelected(HREFTYPE_HTTP);
		}
	});
	return composite;
}
/**
 * Returns the entered value of the given attribute, falling back to the layout part.
 */
public String getAttribute(String attr) {
	if(attr.equalsIgnoreCase("src")) //$NON-NLS-1$
		return src;
	if(attr.equalsIgnoreCase("quality")) //$NON-NLS-1$
		return quality;
	if(attr.equalsIgnoreCase("pluginspage")) //$NON-NLS-1$
		return pluginsPage;
	if(attr.equalsIgnoreCase("flashvars")) //$NON-NLS-1$
		return flashVars;
	// Names are matched case-insensitively; ieLayout is null until okPressed has run.
	return ieLayout.getAttribute(attr);
}
/**
 * File enables Browse and clears the source field for a workspace path. HTTP disables Browse and
 * puts the URL prefix into the source field through urlFileSelected.
 */
private String fileTypeSelected(int hrefType) {
	switch (hrefType) {
		case HREFTYPE_FILE :
			browseButton.setEnabled(true);
			srcText.setText(""); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		case HREFTYPE_HTTP :
			browseButton.setEnabled(false);
			urlFileSelected();
			return URL_INIT+"://"; //$NON-NLS-1$
	}
	return ""; //$NON-NLS-1$
}
@Override
protected void okPressed() {
	
	// Values are copied out before super.okPressed, so getAttribute answers from these fields
	// rather than from the widgets.
	this.src = srcText.getText();
	// An empty field becomes null, so for example a blank Object field gives getAttribute("src") a
	// null result and not "".
	if(this.src.length() == 0)
		this.src = null;
	
	this.quality = qualityList.getText();
	if(this.quality.length() == 0)
		this.quality = null;
	
	this.pluginsPage = pluginsPageText.getText();
	if(this.pluginsPage.length() == 0)
		this.pluginsPage = null;
	
	this.flashVars = flashVarsText.getText();
	if(this.flashVars.length() == 0)
		this.flashVars = null;
	
	this.ieLayout = layoutPart.getLayout();

	super.okPressed();
}
public void dropdownButtonSelected(EventObject event) {
	browseSelected();
}

private void selectFileSelected()
{
	// fileUtil must be non-null here; a null result leaves srcText as it was.
	String url = fileUtil.selectFile(getShell(), "EMBED", "src"); //$NON-NLS-1$ //$NON-NLS-2$
	if(url != null)
	{
		srcText.setText(url);
	}
}

private void importFileSelected()
{
	// Same contract as selectFileSelected, but goes through FileUtil's import path with the same
	// EMBED/src context.
	String url = fileUtil.importFile(getShell(), "EMBED", "src"); //$NON-NLS-1$ //$NON-NLS-2$
	if(url != null)
	{
		srcText.setText(url);
	}
}

/**
 * Puts the URL prefix into the source field and passes that text to FileUtil link fixup with the
 * EMBED/src context and this dialog's shell.
 */
private void urlFileSelected() {
	srcText.setText(URL_INIT);

	// Run the link fixup on the initial URL.
	String urlpass = fileUtil.doLinkFixup(srcText.getText(), "EMBED", "src", this.getShell()); //$NON-NLS-1$ //$NON-NLS-2$
	if(urlpass != null)	{
		srcText.setText(srcText.getText());
	}
}
}
