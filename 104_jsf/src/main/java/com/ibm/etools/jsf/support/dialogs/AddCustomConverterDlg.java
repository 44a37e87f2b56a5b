/*
 * Dialog that inserts a custom converter tag, built from a prefix, a tag name and free-text
 * attr="value" pairs, as a child at the current selection of an HTML edit domain. setDomain must
 * be called before OK is pressed, because okPressed reads the selection from that domain. On OK
 * the input is checked first. Any matching tag found from the focused node is removed, the new tag
 * is inserted and the caret range is restored, all queued in one compound command that the domain
 * executes.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class AddCustomConverterDlg extends Dialog {

	private Text prefixText = null;
	private Text tagNameText = null;
	private Text tagAttrsText = null;
	/**
	 * Package-visible; set through setDomain and read by okPressed.
	 */
	HTMLEditDomain domain = null;

	public AddCustomConverterDlg(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Builds the prefix, tag name and tag attributes fields.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite comp = (Composite) super.createDialogArea(parent);

		GridLayout layout = new GridLayout();
		layout.marginHeight = 7;
		layout.marginWidth = 7;
		// Two columns, labels on the left and fields on the right; the attribute label and text
		// box span both columns.
		layout.numColumns = 2;
		comp.setLayout(layout);

		Label prefixLabel = new Label(comp, SWT.NONE);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		prefixLabel.setLayoutData(data);
		prefixLabel.setText(Messages.AddCustomConverterDlg__Prefix); 

		prefixText = new Text(comp, SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		prefixText.setLayoutData(data);

		Label tagNameLabel = new Label(comp, SWT.NONE);
		tagNameLabel.setText(Messages.AddCustomConverterDlg__Tag_Name); 

		tagNameText = new Text(comp, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		tagNameText.setLayoutData(data);

		Label attrNameLabel = new Label(comp, SWT.WRAP);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		String lbl =
			Messages.AddCustomConverterDlg_Tag_Attributes__attribute_value_pairs_;
		data.horizontalSpan = 2;
		// The width hint is the label's text width in pixels plus 5, so the wrapping label is laid
		// out wide enough for its whole text.
		data.widthHint = DialogUtil.getTextLenInPix(parent, lbl) + 5;
		data.heightHint = 15;
		attrNameLabel.setLayoutData(data);
		attrNameLabel.setText(lbl); 

		tagAttrsText = new Text(comp, SWT.BORDER);
		data = new GridData(GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL);
		data.heightHint = 45;
		data.horizontalSpan = 2;
		data.verticalSpan = 2;
		tagAttrsText.setLayoutData(data);

		return comp;
	}

	/**
	 * Replaces any existing converter of the same tag name with the new custom converter tag.
	 */
	protected void okPressed() {
		
		if (!validateRequiiredFields()) return;

		/* Determine whether or not the focused node is a converter.
		 * If the focused node is a converter, then it needs to be removed
		 * in order to insert a new one.
		 */
		Node node = domain.getSelectionMediator().getRange().getEndContainer();
		// With no range end container, it returns without closing the dialog.
		if (node == null)
			return;

		Node focusedNode = domain.getSelectionMediator().getFocusedNode();
		/* Save off the caret position so that can restore the range after the delete &
		 * creation of the new converter node.
		 */
		Range savedRange = domain.getSelectionMediator().getRange();
		/* Create a compound command for the delete and inserting the new
		 * converter tag.
		 */
		JsfCompoundCommand ccmd =
			new JsfCompoundCommand(
				Messages.AddCustomConverterDlg_insert_converter_1); 

		String tagName = tagNameText.getText().trim();
		// Searches from the focused node using the bare tag name, without the prefix; a match is
		// removed first, so the new tag replaces it instead of sitting beside it.
		Node converterNode =
			FindNodeUtil.findValidatorNode(focusedNode, tagName);

		String prefix = prefixText.getText().trim();
		// The qualified name is prefix:tagName, e.g. prefix "my" and tag name "conv" give
		// "my:conv".
		StringBuilder validatorTagName = new StringBuilder(prefix);
		validatorTagName.append(":");
		validatorTagName.append(tagName);
		
		RemoveNodeCommand removeCmd = null;
		if (converterNode != null) {
			removeCmd =
				new RemoveNodeCommand(
					Messages.AddCustomConverterDlg_Remove_Node_5,
					converterNode);
			ccmd.append(removeCmd);
		}

		CustomTagFactory customFact =
			new CustomTagFactory(validatorTagName.toString());

		/* First, parse the tag attributes of the form attr="value" into
		 * a list of attributes.  Then insert the attributes into the factory.
		 */
		String tagAttributes = tagAttrsText.getText().trim();
		// Each pass takes the text before the next '=' as the name and the text between the next
		// two double quotes as the value, then continues after the closing quote. It stops at the
		// first pair lacking '=' or a quote; e.g. a="1" b = "2" c yields (a,1) and (b,2), and the
		// trailing c is dropped.
		boolean exitLoop = true;
		Vector saveVect = new Vector();

		do {
			String tagAttr = null;
			String tagValue = null;
			int firstPos = -1;
			firstPos = tagAttributes.indexOf("=");
			int tmpFirstPos = 0;

			if (firstPos != -1) {
				tagAttr = tagAttributes.substring(0, firstPos).trim();
				tagAttributes = tagAttributes.substring(firstPos + 1);
				tmpFirstPos = tagAttributes.indexOf("\"");
				if (tmpFirstPos != -1) {
					tagAttributes = tagAttributes.substring(tmpFirstPos + 1);
					tmpFirstPos = tagAttributes.indexOf("\"");
					if (tmpFirstPos != -1) {
						tagValue = tagAttributes.substring(0, tmpFirstPos);
						tagAttributes = tagAttributes.substring(tmpFirstPos + 1);
						AttributeValue tAV =
							new AttributeValue(tagAttr, tagValue, false);
						saveVect.add(tAV);
					}
				}
			}

			if (firstPos == -1 || tmpFirstPos == -1) {
				exitLoop = true;
			} else
				exitLoop = false;

		} while (!exitLoop);

		/* Now insert the attributes, skipping those whose value is null or empty.
		 */
		for (int loop = 0; loop < saveVect.size(); loop++) {
			// Empty values such as x="" are parsed but never pushed, so the tag gets no such
			// attribute.
			if (saveVect.get(loop) != null) {
				AttributeValue tAV = (AttributeValue) saveVect.get(loop);
				if (tAV.getValue() != null && tAV.getValue().length() > 0)
					customFact.pushAttribute(
						tAV.getAttribute(),
						tAV.getValue());
			}
		}

		InsertAsChildCommand insertAsChildCmd =
			new InsertAsChildCommand(customFact);
		if (insertAsChildCmd != null) {
			ccmd.append(insertAsChildCmd);
			// Range restoration is appended last, so the caret returns to the saved range after
			// the removal and insertion.
			ccmd.append(new RestoreRangeCommand(savedRange, focusedNode));
			domain.execCommand(ccmd);		}

		// The dialog closes only here; each early return above leaves it open for correction.
		super.okPressed();
	}

	/**
	 * Checks that prefix and tag name are given and that the attribute quotes are balanced.
	 */
	private boolean validateRequiiredFields() {
		// iWarning counts the double quotes in the attribute text; an odd count means an unclosed
		// value, e.g. a="1" b="2 has three and is rejected.
		int iWarning = 0;
		String warningMsg1 =
			Messages.AddCustomConverterDlg_The_Prefix_and_Tag_Name_fields_are_required_fields__They_must_be_non_null_values_in_order_to_proceed__10; 
		String warningMsg2 =
			Messages.AddCustomConverterDlg_Required_Fields_Missing_9; 


		if (prefixText.getText() == null || tagNameText.getText() == null) {
			popupError(warningMsg2, warningMsg1);
			return false;
		}
		// Prefix and tag name are both required; if either is empty the same error is shown.
		if (prefixText.getText().length() < 1
			|| tagNameText.getText().length() < 1) {
			popupError(warningMsg2, warningMsg1);
			return false;
		}

		int quotePos = -1;
		String tagAttributes = tagAttrsText.getText().trim();

		do {
			quotePos = tagAttributes.indexOf("\"");
			if (quotePos != -1) {
				++iWarning;
				tagAttributes = tagAttributes.substring(quotePos + 1);
			}

		} while (quotePos != -1);

		if (iWarning % 2 != 0) {
			popupError(
				Messages.AddCustomConverterDlg_Syntax_Error_14, 
				Messages.AddCustomConverterDlg_A_syntax_error_has_been_detected__Please_ensure_that_the_attribute_value_pairs_are_of_the_form__attr1___value1___attr2___value2__15); 
			return false;
		}

		return true;
	}

	/**
	 * Shows an error box with s1 as the title and s2 as the message, parented on the dialog's
	 * parent shell.
	 */
	private void popupError(String s1, String s2) {
		MessageDialog.openError(getParentShell(), s1, s2);
	}

	public void setDomain(HTMLEditDomain domain) {
		this.domain = domain;
	}

	/**
	 * Sets the window title after the base shell setup.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		String titleText =
			Messages.AddCustomConverterDlg_Add_Custom_Converter_16; 
		newShell.setText(titleText);
	}
}
