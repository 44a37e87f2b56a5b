/*
 * Builds the HTML OBJECT page of the insert dialog and collects its attributes. createControl lays
 * out a three-column grid of labelled fields: two combos filled from the same MIME type list, a
 * border-width field restricted by the dialog's digit verify listener with a trailing "pixels"
 * label, and a layout area from an EmbeddedLayoutPart. getList reads every widget, skips empty
 * text values and null layout values, and returns a single "OBJECT" InsertElementImpl through an
 * iterator. It has to run after createControl, because the widget fields are null until then.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.common.utils.MimeTypeProvider;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.utils.IInsertElement;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/*
 * @see WizardPage
 */

public class ObjectPage extends InsertPage {
	
    static final String tabLabel = ResourceHandler.UI_INSDLG_ObjectPage_Object_1; 
    
	private String LABEL_CLASSID = ResourceHandler.UI_INSDLG_ObjectPage_Ob_ject__2; 
	private String LABEL_CODEBASE = ResourceHandler.UI_INSDLG_ObjectPage_Code__base__3; 
	private String LABEL_CODETYPE = ResourceHandler.UI_INSDLG_ObjectPage_Code_t_ype__4; 
	private String LABEL_DATA = ResourceHandler.UI_INSDLG_ObjectPage__Data__5; 
	private String LABEL_TYPE = ResourceHandler.UI_INSDLG_ObjectPage_Data_ty_pe__6; 
	private String LABEL_ARCHIVE = ResourceHandler.UI_INSDLG_ObjectPage_Ar_chives__7; 
	private String LABEL_STANDBY = ResourceHandler.UI_INSDLG_ObjectPage_Sta_ndby__8; 
	private String LABEL_BORDERWIDTH = ResourceHandler.UI_INSDLG_ObjectPage_Border_w_idth__9; 
	private String LABEL_LAY_LAYOUT = ResourceHandler.UI_INSDLG_ObjectPage_Layout_1; 
	private String LABEL_LAY_ALIGNMENT = ResourceHandler.UI_INSDLG_ObjectPage__Alignment__2; 
	private String LABEL_LAY_TEXTFLOW = ResourceHandler.UI_INSDLG_ObjectPage_Text_flow__3; 
	private String LABEL_LAY_LEFT = ResourceHandler.UI_INSDLG_ObjectPage_Le_ft_10; 
	private String LABEL_LAY_RIGHT = ResourceHandler.UI_INSDLG_ObjectPage__Right_4; 
	private String LABEL_LAY_SIZE = ResourceHandler.UI_INSDLG_ObjectPage_Size_5; 
	private String LABEL_LAY_WIDTH = ResourceHandler.UI_INSDLG_ObjectPage__Width__6; 
	private String LABEL_LAY_HEIGHT = ResourceHandler.UI_INSDLG_ObjectPage__Height__7; 
	private String LABEL_LAY_SPACING = ResourceHandler.UI_INSDLG_ObjectPage_Spacing_8; 
	private String LABEL_LAY_HORIZONTAL = ResourceHandler.UI_INSDLG_ObjectPage_Hori_zontal__11; 
	private String LABEL_LAY_VERTICAL = ResourceHandler.UI_INSDLG_ObjectPage__Vertical__9; 
	private Text classidText;
	private Text codebaseText;
	private Combo codetypeCombo;
	private Text dataText;
	private Combo typeCombo;
	private Text archiveText;
	private Text standbyText;
	private Text borderWidthText;
	private EmbeddedLayoutPart layoutPart = new EmbeddedLayoutPart();
	private InsertObjectDialog objectContainer = null;

protected ObjectPage(InsertMultipageDialog container) {
	super(container);
	// The cast requires the container to actually be an InsertObjectDialog; any other
	// InsertMultipageDialog makes construction fail with a ClassCastException. The stored
	// reference supplies the verify listener in createControl.
	this.objectContainer = (InsertObjectDialog)container;
}

/**
 * @see IDialogPage#createControl(Composite)
 */
public void createControl(Composite parent) {
	initializeDialogUnits(parent);
	// Three columns, so the border-width row can hold a label, a narrow field and a "pixels"
	// label. Every other field spans numBaseCols - 1 = 2 columns to fill its row.
	int numBaseCols = 3;

	Composite composite= new Composite(parent, SWT.NONE);
	GridLayout gridLayout = new GridLayout();
	gridLayout.numColumns =  numBaseCols;
	composite.setLayout(gridLayout);

	Label label = new Label(composite, SWT.NONE);
	label.setText(LABEL_CLASSID);
	classidText = new Text(composite, SWT.BORDER);
	GridData gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	classidText.setLayoutData(gridData);
	// end row

	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_CODEBASE);
	codebaseText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	codebaseText.setLayoutData(gridData);
	// end row
	
	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_CODETYPE);
	// A Combo without SWT.READ_ONLY, so the user can pick a listed MIME type or type any other
	// value.
	codetypeCombo = new Combo(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	codetypeCombo.setLayoutData(gridData);
	// The list is fetched once and walked twice, so both combos offer the same entries in the same
	// order.
	List list = MimeTypeProvider.getMimeTypeList();
	for (Iterator iter = list.iterator(); iter.hasNext();) {
		codetypeCombo.add((String)iter.next());
	}
	// end row

	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_DATA);
	dataText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	dataText.setLayoutData(gridData);
	// end row
	
	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_TYPE);
	typeCombo = new Combo(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	typeCombo.setLayoutData(gridData);
	for (Iterator iter = list.iterator(); iter.hasNext();) {
		typeCombo.add((String)iter.next());
	}
	// end row

	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_ARCHIVE);
	archiveText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	archiveText.setLayoutData(gridData);
	// end row

	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_STANDBY);
	standbyText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	standbyText.setLayoutData(gridData);
	// end row

	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_BORDERWIDTH);
	borderWidthText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	// A fixed 40-DLU width hint with no horizontal span, so the field takes only one column and
	// leaves the third for the units label.
	gridData.widthHint = convertHorizontalDLUsToPixels(40);
	borderWidthText.setLayoutData(gridData);
	label = new Label(composite, SWT.NONE);
	label.setText(ResourceHandler.UI_INSDLG_ObjectPage_pixels_12); 
	// end row
	borderWidthText.addVerifyListener(objectContainer.getDigitVerifyListener());
	
	// Localized layout labels are handed to the layout part before createArea builds it with this
	// page as owner.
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
	Composite layoutGroup = layoutPart.createArea(composite, this);
	gridData = new GridData();
	// The layout group spans all 3 columns so it gets a row of its own below the fields.
	gridData.horizontalSpan = numBaseCols;
	layoutGroup.setLayoutData(gridData);
	// end row

	setControl(composite);
}


/**
 * @see InsertPage#getList()
 */
public Iterator getList() {
	// The element name is upper-case "OBJECT", and each attribute is added in the order the fields
	// appear on the page.
	InsertElementImpl ie = new InsertElementImpl("OBJECT");
	String value = classidText.getText();
	if (value.length() != 0)
		ie.pushAttribute("classid", value);
	value = codebaseText.getText();
	if (value.length() != 0)
		ie.pushAttribute("codebase", value);
	// Combo text is whatever is shown, a chosen entry or free text. An empty combo adds no
	// codetype attribute.
	value = codetypeCombo.getText();
	if (value.length() != 0)
		ie.pushAttribute("codetype", value);
	value = dataText.getText();
	if (value.length() != 0)
		ie.pushAttribute("data", value);
	value = typeCombo.getText();
	if (value.length() != 0)
		ie.pushAttribute("type", value);
	value = archiveText.getText();
	if (value.length() != 0)
		ie.pushAttribute("archive", value);
	value = standbyText.getText();
	if (value.length() != 0)
		ie.pushAttribute("standby", value);
	// The border width field is written under the attribute name "border". Because of the verify
	// listener its text is expected to be digits, for example "2" gives border="2".
	value = borderWidthText.getText();
	if (value.length() != 0)
		ie.pushAttribute("border", value);
	IInsertElement ieLayout = layoutPart.getLayout();
	// Layout values are checked for null only, so an empty string from the layout part would still
	// be written.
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

	Vector ol = new Vector(1);
	ol.add(ie);
	return ol.iterator();
}

}
