package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.folders.CheckBoxFolder;
import com.ibm.etools.iseries.webtools.iwcl.attrview.folders.ComboBoxFolder;
import com.ibm.etools.iseries.webtools.iwcl.attrview.folders.LabelFolder;
import com.ibm.etools.iseries.webtools.iwcl.attrview.folders.RadioButtonGroupFolder;
import com.ibm.etools.iseries.webtools.iwcl.attrview.folders.SelectionBoxFolder;
import com.ibm.etools.iseries.webtools.iwcl.attrview.folders.TableFolder;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.webedit.css.dialogs.properties.CSSFieldGroup;
import com.ibm.etools.webedit.css.dialogs.properties.NumberFieldGroup;
import com.ibm.etools.webedit.css.dialogs.properties.ToolFieldGroup;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.w3c.dom.Node;

/**
 * A dialog for defining the text layout sub-style associated with a tag.
 * 
 */
public class TextLayoutDialog extends StylesDialog {
	public static final String Copyright = "(C) Copyright Northwind Tools 2002, 2006  All Rights Reserved."; //$NON-NLS-1$

	private NumberFieldGroup lineHeightGroup;
	private NumberFieldGroup letterSpacingGroup;
	private NumberFieldGroup wordSpacingGroup;
	private NumberFieldGroup textIndentGroup;
	private NumberFieldGroup verticalGroup;
	private ToolFieldGroup alignGroup = null;
	/**
	 * Used only to test for "TableField", which hides line spacing when the page is a TableFolder.
	 */
	private String nodeName;  // will determine whether or not
	                          // this node is a table field
	private StylesDialog parentStylesDialog;  /* Parent StylesDialog launched
		                                     from in case we need to set the
											 dirty bit. */
	/**
	 * TextLayoutDialog constructor.
	 * Creates a Dialog of Text Layout.
	 *
	 * @param parentShell The parent shell of the dialog.
	 * @param page The attribute page that called for this styles dialog.
	 * @param node The node whose style is edited.
	 */
	public TextLayoutDialog(Shell parentShell, IWCLPage page, Node node) {
		super(parentShell, page, node);
		nodeName = node.getNodeName(); // determine this node type
		dialogTitle = IWCLResources.iwcl_textLayout;
		parentStylesDialog = null;  // There is no parent dialog
	}

	/**
	 * TextLayoutDialog constructor.
	 * Creates a Dialog of Text Layout with a given styleInfoType.
	 *
	 * @param parentShell The parent shell of the dialog.
	 * @param page The attribute page that called for this styles dialog.
	 * @param node The node whose style is edited.
  	 * @param styleInfoType The style type being created or updated.
	 */
	public TextLayoutDialog(Shell parentShell, IWCLPage page, Node node, String styleInfoType)
	{
		super(parentShell, page, node, styleInfoType);
		nodeName = node.getNodeName(); // determine this node type
		dialogTitle = IWCLResources.iwcl_textLayout;
		parentStylesDialog = null; // There is no parent dialog
	}

	/**
	 * TextLayoutDialog constructor.
	 * Creates a Dialog of Text Layout with a given styleInfoType.
	 *
	 * @param parentShell The parent shell of the dialog.
	 * @param page The attribute page that called for this styles dialog.
	 * @param node The node whose style is edited.
  	 * @param styleInfoType The style type being created or updated.
	 * @param parentDialog The styles dialog this dialog was launched from.
	 */
	public TextLayoutDialog(Shell parentShell, IWCLPage page, Node node, String styleInfoType,
		StylesDialog parentDialog)
	{
		// Delegating sets nodeName and the title and clears the parent first; the parent is
		// assigned only after that.
		this(parentShell, page, node, styleInfoType);
		parentStylesDialog = parentDialog;
	}

	/**
	 * Create the top level dialog area
	 *
	 * @param parent The parent composite to contain the dialog area.
	 * @return The dialog area control.
	 */
	protected Control createDialogArea(Composite parent) {
		// A three-column grid of name, field and unit. The align group spans two columns and the
		// error box spans all three, so the rows line up.
		Composite area = createBaseComposite(parent, 3);
		//Set the help for this dialog
		WorkbenchHelp.setHelp(area, "com.ibm.etools.iseries.webtools.iwcl.iwcl3012"); //$NON-NLS-1$
		Control c = null; // temp variable for calculating layout info
		boolean isTableFieldNode = (nodeName.indexOf("TableField") >= 0); //$NON-NLS-1$
		// For Line Spacing 
		if (!(avPage.getFolder() instanceof ComboBoxFolder) &&
			!(avPage.getFolder() instanceof SelectionBoxFolder) &&
			!(avPage.getFolder() instanceof RadioButtonGroupFolder) &&
			!(avPage.getFolder() instanceof CheckBoxFolder) &&
			!((avPage.getFolder() instanceof TableFolder) && isTableFieldNode)) {
			lineHeightGroup = new NumberFieldGroup(PropCMProperty.getInstanceOf("line-height")); //$NON-NLS-1$
			lineHeightGroup.createFieldName(area);
			c = lineHeightGroup.createFieldArea(area);
			lineHeightGroup.createFieldDim(area);
			lineHeightGroup.addStyleValueListener(styleValueListener);
		}

		// For Letter Spacing
		if (!(avPage.getFolder() instanceof ComboBoxFolder) && !(avPage.getFolder() instanceof SelectionBoxFolder)) {
			letterSpacingGroup = new NumberFieldGroup(PropCMProperty.getInstanceOf("letter-spacing")); //$NON-NLS-1$
			letterSpacingGroup.createFieldName(area);
			c = letterSpacingGroup.createFieldArea(area);
			letterSpacingGroup.createFieldDim(area);
			letterSpacingGroup.addStyleValueListener(styleValueListener);
		}

		// For Word Spacing
		if (!(avPage.getFolder() instanceof ComboBoxFolder) && !(avPage.getFolder() instanceof SelectionBoxFolder)) {
			wordSpacingGroup = new NumberFieldGroup(PropCMProperty.getInstanceOf("word-spacing")); //$NON-NLS-1$
			wordSpacingGroup.createFieldName(area);
			c = wordSpacingGroup.createFieldArea(area);
			wordSpacingGroup.createFieldDim(area);
			wordSpacingGroup.addStyleValueListener(styleValueListener);
		}

		// For Text Indent
		if (!(avPage.getFolder() instanceof ComboBoxFolder) &&
			!(avPage.getFolder() instanceof SelectionBoxFolder) &&
			!(avPage.getFolder() instanceof RadioButtonGroupFolder) &&
			!(avPage.getFolder() instanceof CheckBoxFolder)) {
			textIndentGroup = new NumberFieldGroup(PropCMProperty.getInstanceOf("text-indent")); //$NON-NLS-1$
			textIndentGroup.createFieldName(area);
			c = textIndentGroup.createFieldArea(area);
			textIndentGroup.createFieldDim(area);
			textIndentGroup.addStyleValueListener(styleValueListener);
		}

		// For vertical alignment
		verticalGroup = new NumberFieldGroup(PropCMProperty.getInstanceOf("vertical-align")); //$NON-NLS-1$
		verticalGroup.createFieldName(area);
		c = verticalGroup.createFieldArea(area);
		verticalGroup.createFieldDim(area);
		verticalGroup.addStyleValueListener(styleValueListener);

		// For text horizontal alignment
		if (!(avPage.getFolder() instanceof LabelFolder) &&
			!(avPage.getFolder() instanceof ComboBoxFolder) &&
			!(avPage.getFolder() instanceof SelectionBoxFolder) &&
			!(avPage.getFolder() instanceof RadioButtonGroupFolder)) {
			alignGroup = new ToolFieldGroup(PropCMProperty.getInstanceOf("text-align")); //$NON-NLS-1$
			alignGroup.createFieldName(area);
			c = alignGroup.createField(area);
			GridData data = new GridData();
			data.horizontalSpan = 2;
			c.setLayoutData(data);
		}
		// Initialize the controls from the existing styles
		initializeDialogControls();
		// Create the error message area
		errorBox = new Label(area, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3; // span all columns
		errorBox.setLayoutData(gridData);
		errorBox.setForeground(area.getDisplay().getSystemColor(SWT.COLOR_RED));
		// Add the helpers to the dialog
		fGroups = new CSSFieldGroup[5];
		fGroups[0] = lineHeightGroup;
		fGroups[1] = letterSpacingGroup;
		fGroups[2] = wordSpacingGroup;
		fGroups[3] = textIndentGroup;
		fGroups[4] = verticalGroup;
		return area;
	}

	/**
	 * Initialize the control settings from existing property styles
	 */
	public void initializeDialogControls() {
		String value = null;
		if (lineHeightGroup != null) {
			value = getStyleValueNodeValue(lineHeightGroup.getPropCM().getName());
			if (value != null) {
				lineHeightGroup.setValue(value);
			}
		}
		if (letterSpacingGroup != null) {
			value = getStyleValueNodeValue(letterSpacingGroup.getPropCM().getName());
			if (value != null) {
				letterSpacingGroup.setValue(value);
			}
		}
		if (wordSpacingGroup != null) {
			value = getStyleValueNodeValue(wordSpacingGroup.getPropCM().getName());
			if (value != null) {
				wordSpacingGroup.setValue(value);
			}
		}
		if (textIndentGroup != null) {
			value = getStyleValueNodeValue(textIndentGroup.getPropCM().getName());
			if (value != null) {
				textIndentGroup.setValue(value);
			}
		}
		if (verticalGroup != null) {
			value = getStyleValueNodeValue(verticalGroup.getPropCM().getName());
			if (value != null) {
				verticalGroup.setValue(value);
			}
		}
		if (alignGroup != null) {
			value = getStyleValueNodeValue(alignGroup.getPropCM().getName());
			if (value != null) {
				alignGroup.setValue(value);
			}
		}
	}

	/**
	 * Finally, update all values in the tag that have been changed
	 */
	public void updateTagValues() {
		// Writes every existing group, including unchanged ones, and then tidies the style info
		// node last so the cleanup sees the final values.
		String value = null;
		if (lineHeightGroup != null) {
			value = lineHeightGroup.getValue();
			updateStyleAttribute(lineHeightGroup.getPropCM().getName(), value);
		}
		if (letterSpacingGroup != null) {
			value = letterSpacingGroup.getValue();
			updateStyleAttribute(letterSpacingGroup.getPropCM().getName(), value);
		}
		if (wordSpacingGroup != null) {
			value = wordSpacingGroup.getValue();
			updateStyleAttribute(wordSpacingGroup.getPropCM().getName(), value);
		}
		if (textIndentGroup != null) {
			value = textIndentGroup.getValue();
			updateStyleAttribute(textIndentGroup.getPropCM().getName(), value);
		}
		if (verticalGroup != null) {
			value = verticalGroup.getValue();
			updateStyleAttribute(verticalGroup.getPropCM().getName(), value);
		}
		if (alignGroup != null) {
			value = alignGroup.getValue();
			updateStyleAttribute(alignGroup.getPropCM().getName(), value);
		}

	    // One last clean up of the style info node.
		cleanUpStyleInfoNode();
	}

	/**
	 * Update user interface components after the ok button has been pressed.
	 * This is a HOOK method.
	 */
	protected void okPressed() {
		// The parent is marked dirty only after the base class has handled OK, and only when the
		// parent is a TableStylesDialog.
		super.okPressed(); /* 1. Call the super() */
		/* 2. Set Dirty Bit in calling Dialog, if needed */
		if (parentStylesDialog != null)
		{
			if (parentStylesDialog instanceof TableStylesDialog)
			{
				/* The parent dialog is a TableStylesDialog, so set its
				dirty bit to on. */
				((TableStylesDialog)parentStylesDialog).setDirtyState(true);
			}
		}
	}
}
