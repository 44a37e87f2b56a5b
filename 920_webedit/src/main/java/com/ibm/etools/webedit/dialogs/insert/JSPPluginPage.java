/*
 * Builds the "jsp:plugin" page of a multipage insert dialog and turns what the user entered into
 * one element description. createControl lays out a two-column grid: a radio group for applet or
 * bean, seven labelled text fields, and a layout area supplied by an EmbeddedLayoutPart. getList
 * later reads those widgets and the layout part's attributes into a single InsertElementImpl and
 * returns it through an iterator. The widget fields stay null until createControl has run, so
 * getList depends on createControl having been called first.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.utils.IInsertElement;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/*
 * @see WizardPage
 */

public class JSPPluginPage extends InsertPage {
	
    /**
     * Static and shared by every instance, unlike the per-instance label strings below, so it can
     * be read without building a page.
     */
    static final String tabLabel = ResourceHandler.UI_INSDLG_JSPPluginPage_Plugin_1; 
	private String LABEL_APPLET = ResourceHandler.UI_INSDLG_JSPPluginPage_A_pplet_2; 
	private String LABEL_BEAN = ResourceHandler.UI_INSDLG_JSPPluginPage__Bean_3; 
	private String LABEL_CODE = ResourceHandler.UI_INSDLG_JSPPluginPage_Co_de__4; 
	private String LABEL_CODEBASE = ResourceHandler.UI_INSDLG_JSPPluginPage_Code_ba_se__5; 
	private String LABEL_ARICHIVE = ResourceHandler.UI_INSDLG_JSPPluginPage_Ar_chives__6; 
	private String LABEL_JREVERSION = ResourceHandler.UI_INSDLG_JSPPluginPage__JRE_version__7; 
	private String LABEL_NAME = ResourceHandler.UI_INSDLG_JSPPluginPage__Name__8; 
	private String LABEL_NSPLUGINURL = ResourceHandler.UI_INSDLG_JSPPluginPage_NS_plugin__URL__9; 
	private String LABEL_IEPLUGINURL = ResourceHandler.UI_INSDLG_JSPPluginPage__IE_plugin_URL__10; 
	private String LABEL_LAY_LAYOUT = ResourceHandler.UI_INSDLG_JSPPluginPage_Layout_1; 
	private String LABEL_LAY_ALIGNMENT = ResourceHandler.UI_INSDLG_JSPPluginPage__Alignment__2; 
	private String LABEL_LAY_TEXTFLOW = ResourceHandler.UI_INSDLG_JSPPluginPage_Text_flow__3; 
	private String LABEL_LAY_LEFT = ResourceHandler.UI_INSDLG_JSPPluginPage_Le_ft_11; 
	private String LABEL_LAY_RIGHT = ResourceHandler.UI_INSDLG_JSPPluginPage__Right_4; 
	private String LABEL_LAY_SIZE = ResourceHandler.UI_INSDLG_JSPPluginPage_Size_5; 
	private String LABEL_LAY_WIDTH = ResourceHandler.UI_INSDLG_JSPPluginPage__Width__6; 
	private String LABEL_LAY_HEIGHT = ResourceHandler.UI_INSDLG_JSPPluginPage__Height__7; 
	private String LABEL_LAY_SPACING = ResourceHandler.UI_INSDLG_JSPPluginPage_Spacing_8; 
	private String LABEL_LAY_HORIZONTAL = ResourceHandler.UI_INSDLG_JSPPluginPage_Hori_zontal__12; 
	private String LABEL_LAY_VERTICAL = ResourceHandler.UI_INSDLG_JSPPluginPage__Vertical__9; 
	private Button appletButton;
	private Button beanButton;
	private Text codeText;
	private Text codebaseText;
	private Text archiveText;
	private Text jreversionText;
	private Text nameText;
	private Text nspluginurlText;
	private Text iepluginurlText;
	/**
	 * Created with the page, but it gets its labels and its widgets only in createControl; getList
	 * reads its current attribute values through getLayout.
	 */
	private EmbeddedLayoutPart layoutPart = new EmbeddedLayoutPart();
	
/**
 * @param container
 */
protected JSPPluginPage(InsertMultipageDialog container) {
	super(container);
}

/**
 * @see IDialogPage#createControl(Composite)
 */
public void createControl(Composite parent) {
	initializeDialogUnits(parent);
	// Two columns: a label column and a field column. Each text field spans numBaseCols - 1 = 1
	// column, while the type group and the layout group span all 2.
	int numBaseCols = 2;

	Composite composite= new Composite(parent, SWT.NONE);
	GridLayout gridLayout = new GridLayout();
	gridLayout.numColumns =  numBaseCols;
	composite.setLayout(gridLayout);
	
	// The type group spans the full width, so the label/field pairs that follow start on a fresh
	// row.
	Composite typeGroup = createTypeGroup(composite);
	GridData gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols;
	typeGroup.setLayoutData(gridData);


	// Each label followed by its Text fills exactly the two columns of one row, which keeps labels
	// and fields aligned from row to row.
	Label label = new Label(composite, SWT.NONE);
	label.setText(LABEL_CODE);
	codeText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	codeText.setLayoutData(gridData);

	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_CODEBASE);
	codebaseText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	codebaseText.setLayoutData(gridData);
	
	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_ARICHIVE);
	archiveText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	archiveText.setLayoutData(gridData);

	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_JREVERSION);
	jreversionText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	jreversionText.setLayoutData(gridData);

	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_NAME);
	nameText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	nameText.setLayoutData(gridData);
	
	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_NSPLUGINURL);
	nspluginurlText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	nspluginurlText.setLayoutData(gridData);
	
	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_IEPLUGINURL);
	iepluginurlText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	iepluginurlText.setLayoutData(gridData);
	
	// The page's localized layout labels are copied into the shared layout part before createArea
	// is called with this page as its owner.
	layoutPart.labelLayout = LABEL_LAY_LAYOUT;
	layoutPart.labelAlignment = LABEL_LAY_ALIGNMENT;
	layoutPart.labelTextflow = LABEL_LAY_TEXTFLOW;
	layoutPart.labelLeft = LABEL_LAY_LEFT;
	layoutPart.labelRight = LABEL_LAY_RIGHT;
	layoutPart.labelSize = LABEL_LAY_SIZE;
	layoutPart.labelWidth = LABEL_LAY_WIDTH;
	layoutPart.labelHeight = LABEL_LAY_HEIGHT;
	layoutPart.labelSpacing = LABEL_LAY_SPACING;
	layoutPart.labelHorizontal = LABEL_LAY_HORIZONTAL;
	layoutPart.labelVertical = LABEL_LAY_VERTICAL;
	layoutPart.sizeLength = true;
	// The returned group spans both columns and uses no FILL alignment, unlike the text fields.
	Composite layoutGroup = layoutPart.createArea(composite, this);
	gridData = new GridData();
	gridData.horizontalSpan = numBaseCols;
	layoutGroup.setLayoutData(gridData);

	// Registers the composite as this page's control, which the dialog page needs before it can be
	// shown.
	setControl(composite);
}


/**
 * Creates the group with the applet/bean radio buttons.
 */
public Composite createTypeGroup(Composite parent) {
	Group composite = new Group(parent,SWT.NULL);
	composite.setText(ResourceHandler.UI_INSDLG_JSPPluginPage_Type_13); 
	
	GridLayout layout = new GridLayout();
	// Dialog-unit conversion depends on font metrics that initializeDialogUnits sets up;
	// createControl calls that first, so calling createTypeGroup from elsewhere without it would
	// produce wrong spacing.
	layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
	layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
	layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
	layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
	// Two equal-width columns put the two radio buttons side by side in one row.
	layout.numColumns = 2;
	layout.makeColumnsEqualWidth = true;
	composite.setLayout(layout);
	
	appletButton = new Button(composite, SWT.RADIO);
	appletButton.setText(LABEL_APPLET);
	// Applet starts selected. SWT radio buttons in the same group exclude each other, so getList
	// always sees exactly one of them chosen.
	appletButton.setSelection(true);
	beanButton = new Button(composite, SWT.RADIO);
	beanButton.setText(LABEL_BEAN);
	
	return composite;
}

/**
 * @see InsertPage#getList()
 */
public Iterator getList() {
	// Capacity 1, because the page always produces exactly one element.
	Vector ol = new Vector(1);
	InsertElementImpl ie = new InsertElementImpl("jsp:plugin");
	// The type attribute is always written: "applet" when that button is selected, otherwise
	// "bean".
	String value = "bean";
	if (appletButton.getSelection())
		value = "applet";
	ie.pushAttribute("type", value);
	// Text fields are written only when non-empty, and the text is passed as typed with no
	// trimming. An empty code field adds no attribute, but a field holding " " adds code=" ".
	value = codeText.getText();
	if (value.length() != 0)
		ie.pushAttribute("code", value);
	value = codebaseText.getText();
	if (value.length() != 0)
		ie.pushAttribute("codebase", value);
	value = archiveText.getText();
	if (value.length() != 0)
		ie.pushAttribute("archive", value);
	value = jreversionText.getText();
	if (value.length() != 0)
		ie.pushAttribute("jreversion", value);
	value = nameText.getText();
	if(value.length() != 0)
		ie.pushAttribute("name", value);
	value = nspluginurlText.getText();
	if(value.length() != 0)
		ie.pushAttribute("nspluginurl", value);
	value = iepluginurlText.getText();
	if(value.length() != 0)
		ie.pushAttribute("iepluginurl", value);
	// Layout values are filtered on null only, not on length, so an empty string returned by the
	// layout part would still be written.
	IInsertElement ieLayout = layoutPart.getLayout();
	value = ieLayout.getAttribute("align");
	if(null != value)
		ie.pushAttribute("align", value);
	value = ieLayout.getAttribute("width");
	if(null != value)
		ie.pushAttribute("width", value);
	value = ieLayout.getAttribute("height");
	if(null != value)
		ie.pushAttribute("height", value);
	value = ieLayout.getAttribute("hspace");
	if(null != value)
		ie.pushAttribute("hspace", value);
	value = ieLayout.getAttribute("vspace");
	if(null != value)
		ie.pushAttribute("vspace", value);

	ol.add(ie);
	return ol.iterator();
}

/**
 * @see WizardPage#setVisible
 */
public void setVisible(boolean visible) {
	// Only delegates to the superclass; no page-specific work happens when visibility changes.
	super.setVisible(visible);
}

}
