/*
 * Builds the GEF command that inserts one HTML form control into the page open in the editor, with
 * the kind of control fixed by the short code given at construction. When the action runs,
 * getCommandForExec opens the matching insert dialog and copies each attribute the dialog returns
 * as non-null into an element factory. It then wraps that factory in an InsertSolidCommand or
 * InsertContainerCommand, and a cancelled dialog yields null. In free layout mode it also
 * estimates the new element's size and stores it as the default cell dimension of the shared
 * insertion configuration. getCommandForUpdate builds a dialog-free command of the same kind once
 * and caches it.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.factories.ExtendedButtonFactory;
import com.ibm.etools.webedit.commands.factories.FieldsetFactory;
import com.ibm.etools.webedit.commands.factories.InputFactory;
import com.ibm.etools.webedit.commands.factories.OptionFactory;
import com.ibm.etools.webedit.commands.factories.SelectFactory;
import com.ibm.etools.webedit.commands.factories.TextAreaFactory;
import com.ibm.etools.webedit.commands.utils.ImageUtil;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.dialogs.insert.InsertCheckboxDialog;
import com.ibm.etools.webedit.dialogs.insert.InsertExtendedButtonDialog;
import com.ibm.etools.webedit.dialogs.insert.InsertGroupboxDialog;
import com.ibm.etools.webedit.dialogs.insert.InsertPushButtonDialog;
import com.ibm.etools.webedit.dialogs.insert.InsertRadioButtonDialog;
import com.ibm.etools.webedit.dialogs.insert.InsertSelectDialog;
import com.ibm.etools.webedit.dialogs.insert.InsertTextAreaDialog;
import com.ibm.etools.webedit.dialogs.insert.InsertTextFieldDialog;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.utils.CollectionUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webedit.utils.MobileModelUtil;
import com.ibm.etools.webedit.utils.ModelUtil;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.FlmUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;

import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * The code stored in dialogType fixes this action's behaviour, so each kind of form control uses
 * its own instance of this one class.
 */
public class InsertInputFieldAction extends HTMLEditorAction
{

	/**
	 * Codes that select which dialog and factory the action uses. The values are distinct but do
	 * not follow declaration order: file selection is 13 and password is 14, while the extended
	 * button is 8.
	 */
	public static final short BY_SUBMIT_DIALOG = 1;
	public static final short BY_RESET_DIALOG = 2;
	public static final short BY_IMAGE_DIALOG = 3;
	public static final short BY_GENERAL_DIALOG = 4;
	public static final short BY_RADIO_DIALOG = 5;
	public static final short BY_CHECK_DIALOG = 6;
	public static final short BY_TEXT_DIALOG = 7;
	public static final short BY_FILESELECTION_DIALOG = 13;
	public static final short BY_EXTENDED_DIALOG = 8;
	public static final short BY_TEXTAREA_DIALOG = 9;
	public static final short BY_LISTBOX_DIALOG = 10;
	public static final short BY_OPTIONMENU_DIALOG = 11;
	public static final short BY_GROUPBOX_DIALOG = 12;
	public static final short BY_PASSWORD_DIALOG = 14;

	/**
	 * Cached result of getCommandForUpdate, built on the first call and reused afterwards.
	 * dialogType is only set in the constructors, so the cached command stays consistent with it.
	 */
	private Command commandForUpdate = null;
	/**
	 * Chooses the switch branch in both command methods. Every constructor overwrites this default
	 * with its type argument.
	 */
	private short dialogType = InsertInputFieldAction.BY_GENERAL_DIALOG;

	/**
	 * The constructors differ only in whether an image and a tooltip are passed on. Each one
	 * stores the type code, and a code that matches no case makes both command methods return
	 * null.
	 */
	public InsertInputFieldAction(String id, String text, String image, short type)
	{
		super(id, text, image);
		dialogType = type;
	}

	public InsertInputFieldAction(String id, String text, String image, short type, String toolTip)
	{
		super(id, text, image);
		dialogType = type;
		this.setToolTipText(toolTip);
	}

	public InsertInputFieldAction(String id, String text, short type)
	{
		super(id, text);
		dialogType = type;
	}

	public InsertInputFieldAction(String id, String text, short type, String toolTip)
	{
		super(id, text);
		dialogType = type;
		this.setToolTipText(toolTip);
	}

	/**
	 * Opens the dialog for dialogType and returns the insert command built from the user's input.
	 * It returns null when there is no edit domain, when the dialog is not confirmed with OK, or
	 * when the code matches no case. value is a scratch variable reused for each attribute, and
	 * every branch reads it right after assigning it.
	 */
	protected Command getCommandForExec()
	{
		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;

		String value = null;
		Command cmd = null;
		InputFactory factory = null;
		Rectangle rect = null;
		Dimension dim = null;		// for free layout
		String label = null;			// for free layout
		// Set from ModelUtil.isAttrAvailable for the active document's SELECT element. It decides
		// whether size and disabled are read from the select dialogs.
		boolean isAvailable = false;	// for size, disabled attr


		switch (dialogType) {
			case BY_IMAGE_DIALOG :

				// The third argument tells the shared push button dialog which variant to show.
				// The same dialog class serves the image, general, reset and submit cases.
				InsertPushButtonDialog inputDlg = new InsertPushButtonDialog(target.getDialogParent(), false, BY_IMAGE_DIALOG, DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));
				if (inputDlg.open() == IDialogConstants.OK_ID)
				{
					// The input type is fixed as image. Only attributes the dialog returns as
					// non-null become attributes of the new element, so absent ones are left out
					// instead of being written empty.
					factory = new InputFactory("image");
					value = inputDlg.getAttribute("name");
					if (value != null)
						factory.pushAttribute("name", value);
					value = inputDlg.getAttribute("src");
					if (value != null)
						factory.pushAttribute("src", value);
					value = inputDlg.getAttribute("alt");
					if (value != null)
						factory.pushAttribute("alt", value);
					value = inputDlg.getAttribute("disabled");
					if (value != null)
						factory.pushAttribute("disabled", value);
					value = inputDlg.getAttribute("readonly");
					if (value != null)
						factory.pushAttribute("readonly", value);
					// cmd is assigned only after OK, so cancelling leaves it null and the method
					// returns null.
					cmd = new InsertSolidCommand(factory);

					// for free layout
					if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
						InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
						// src is read again for sizing, and the cell takes the image's natural
						// width and height. When src is absent or there is no configuration, the
						// default cell size is left as it was.
						value = inputDlg.getAttribute("src");
						if (value != null && config != null) {
							IPath path = new Path(value);
							// A relative src is resolved to a file path through LinkUtil against
							// the active sub-model context. An absolute src is used as typed.
							if (!path.isAbsolute()) {
								path = LinkUtil.getFilePath(new URLContextMediator(getTarget().getActiveSubModelContext()), value, "INPUT", "src", false);
							}
							ImageUtil util = new ImageUtil();
							if (path != null) {
								int filetype = FileTypeUtil.whatKindOfFile(path);
								// Bounds are read only when FileTypeUtil reports kind 2 for the
								// path and getImageBounds returns a rectangle. For example, a 120
								// by 40 image sets a 120 by 40 cell.
								if (path.toFile() != null && filetype == 2) {
									rect = util.getImageBounds(path.toFile().getAbsolutePath());
									if (rect != null) {
										dim = new Dimension(rect.width, rect.height);
										config.setDefaultCellDim(dim);
									}
								}
							}
						}
					}
				}
				break;

			case BY_GENERAL_DIALOG :
				InsertPushButtonDialog generalDlg = new InsertPushButtonDialog(target.getDialogParent(), true, BY_GENERAL_DIALOG, DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));
				if (generalDlg.open() == IDialogConstants.OK_ID)
				{
					// The element type comes from the dialog. It is both passed to InputFactory
					// and pushed as the type attribute, and when the dialog returns no type the
					// factory receives null and no type attribute is written.
					value = generalDlg.getAttribute("type");
					factory = new InputFactory(value);
					if (value != null)
						factory.pushAttribute("type", value);
					value = generalDlg.getAttribute("name");
					if (value != null)
						factory.pushAttribute("name", value);
					value = generalDlg.getAttribute("value");
					if (value != null)
						factory.pushAttribute("value", value);
					value = generalDlg.getAttribute("src");
					if (value != null)
						factory.pushAttribute("src", value);
					value = generalDlg.getAttribute("alt");
					if (value != null)
						factory.pushAttribute("alt", value);
					value = generalDlg.getAttribute("disabled");
					if (value != null)
						factory.pushAttribute("disabled", value);
					value = generalDlg.getAttribute("readonly");
					if (value != null)
						factory.pushAttribute("readonly", value);
					cmd = new InsertSolidCommand(factory);

					// for free layout
					if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
						InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
						if (config != null) {
							// value now holds the chosen type, and the else branch below relies on
							// it when picking a default label.
							value = generalDlg.getAttribute("type");	// get by type
							if ("image".equals(value)) {		// for image
								value = generalDlg.getAttribute("src");
								if (value != null) {
									IPath path = new Path(value);
									if (!path.isAbsolute()) {
										path = LinkUtil.getFilePath(new URLContextMediator(getTarget().getActiveSubModelContext()), value, "INPUT", "src", false);
									}
									ImageUtil util = new ImageUtil();
									if (path != null) {
										int filetype = FileTypeUtil.whatKindOfFile(path);
										if (path.toFile() != null && filetype == 2) {
											rect = util.getImageBounds(path.toFile().getAbsolutePath());
											if (rect != null) {
												dim = new Dimension(rect.width, rect.height);
												config.setDefaultCellDim(dim);
											}
										}
									}
								}
							} else {
								// Non-image buttons are sized from their visible text. An empty or
								// missing value falls back to the default submit or reset label,
								// or to an empty string for button, while any other type passes
								// its null or empty label to getRoughSize unchanged.
								label = generalDlg.getAttribute("value");
								if (label == null || label.length() == 0) {
									if ("submit".equals(value)) {
										label = FlmUtil.LABEL_SUBMIT;
									}
									if ("reset".equals(value)) {
										label = FlmUtil.LABEL_RESET;
									}
									if ("button".equals(value)) {
										label = "";
									}
								}
								config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(label));
							}
						}
					}
				}
				break;
			case BY_RADIO_DIALOG :
				InsertSolidCommand cmdRange = new InsertSolidCommand(null);
				cmdRange.setSelectionMediator(target.getSelectionMediator());
				String[] names = null;
				// Radio names already used around the end of the selection are collected so the
				// dialog can offer them as group names. With no range, or with no names found,
				// setGroupNames is not called.
				Range range = target.getSelectionMediator().getRange();
				if (range != null) {
					Node node = range.getEndContainer();
					names = CollectionUtil.collectRadioNames(node);
				}
				InsertRadioButtonDialog radioDlg = new InsertRadioButtonDialog(target.getDialogParent());
				if (names != null && names.length > 0)
					radioDlg.setGroupNames(names);
				if (radioDlg.open() == IDialogConstants.OK_ID)
				{
					factory = new InputFactory("radio");
					value = radioDlg.getAttribute("name");
					if (value != null)
						factory.pushAttribute("name", value);
					value = radioDlg.getAttribute("value");
					if (value != null)
						factory.pushAttribute("value", value);
					value = radioDlg.getAttribute("checked");
					if (value != null)
						factory.pushAttribute("checked", value);
					value = radioDlg.getAttribute("disabled");
					if (value != null)
						factory.pushAttribute("disabled", value);
					value = radioDlg.getAttribute("readonly");
					if (value != null)
						factory.pushAttribute("readonly", value);
					cmd = new InsertSolidCommand(factory);

					// for free layout
					if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
						InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
						if (config != null) {
							// Radio buttons get a fixed 20 by 20 cell, whatever their attributes
							// are.
							config.setDefaultCellDim(new Dimension(20, 20));
						}
					}
				}
				break;
			case BY_CHECK_DIALOG :
				InsertCheckboxDialog checkDlg = new InsertCheckboxDialog(target.getDialogParent());
				if (checkDlg.open() == IDialogConstants.OK_ID)
				{
					factory = new InputFactory("checkbox");
					value = checkDlg.getAttribute("name");
					if (value != null)
						factory.pushAttribute("name", value);
					value = checkDlg.getAttribute("value");
					if (value != null)
						factory.pushAttribute("value", value);
					value = checkDlg.getAttribute("checked");
					if (value != null)
						factory.pushAttribute("checked", value);
					value = checkDlg.getAttribute("disabled");
					if (value != null)
						factory.pushAttribute("disabled", value);
					value = checkDlg.getAttribute("readonly");
					if (value != null)
						factory.pushAttribute("readonly", value);
					cmd = new InsertSolidCommand(factory);

					// for free layout
					if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
						InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
						if (config != null) {
							// Check boxes get the same fixed 20 by 20 cell as radio buttons.
							config.setDefaultCellDim(new Dimension(20, 20));
						}
					}
				}
				break;
			case BY_FILESELECTION_DIALOG :
				{
				// The text field dialog is reused for the file input and is created with the
				// variant code 2.
				InsertTextFieldDialog fileDlg = new InsertTextFieldDialog(target.getDialogParent(), 2);
				if (fileDlg.open() == IDialogConstants.OK_ID)
				{
					factory = new InputFactory("file");
					value = fileDlg.getAttribute("name");
					if (value != null)
						factory.pushAttribute("name", value);
					value = fileDlg.getAttribute("size");
					if (value != null)
						factory.pushAttribute("size", value);
					value = fileDlg.getAttribute("maxlength");
					if (value != null)
						factory.pushAttribute("maxlength", value);
					value = fileDlg.getAttribute("value");
					if (value != null)
						factory.pushAttribute("value", value);
					value = fileDlg.getAttribute("disabled");
					if (value != null)
						factory.pushAttribute("disabled", value);
					value = fileDlg.getAttribute("readonly");
					if (value != null)
						factory.pushAttribute("readonly", value);
					cmd = new InsertSolidCommand(factory);

					// for free layout
					if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
						InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
						if (config != null) {
							// cols stays 0 when size is absent. A non-numeric size makes the
							// Integer constructor throw NumberFormatException.
							int cols = 0;
							value = fileDlg.getAttribute("size");
							if (value != null) {
								cols = new Integer(value).intValue();
							}
							Dimension dim1 = FreeLayoutSupportUtil.getRoughSize(FlmUtil.LABEL_BROWSE);
							Dimension dim2 = FreeLayoutSupportUtil.getRoughSize(cols, false);

							// The cell adds the rough sizes of the browse label and of the field
							// in both width and height. For example, 60 by 20 plus 100 by 20 gives
							// 160 by 40.
							config.setDefaultCellDim(new Dimension(dim1.width + dim2.width, dim1.height + dim2.height));
						}
					}
				}
				break;
				}
			case BY_EXTENDED_DIALOG :
				InsertExtendedButtonDialog extDlg = new InsertExtendedButtonDialog(target.getDialogParent());
				if (extDlg.open() == IDialogConstants.OK_ID)
				{
					// Extended buttons use their own factory and a container command, and this
					// branch does not size them for free layout.
					ExtendedButtonFactory exfactory = new ExtendedButtonFactory();
					value = extDlg.getAttribute("name");
					if (value != null)
						exfactory.pushAttribute("name", value);
					value = extDlg.getAttribute("value");
					if (value != null)
						exfactory.pushAttribute("value", value);
					value = extDlg.getAttribute("type");
					if (value != null)
						exfactory.pushAttribute("type", value);
					value = extDlg.getAttribute("disabled");
					if (value != null)
						exfactory.pushAttribute("disabled", value);
					cmd = new InsertContainerCommand(exfactory);
				}
				break;
			case BY_RESET_DIALOG :
				// The reset and submit branches mirror each other: a fixed input type, the same
				// five attributes, and a label that falls back to a default when value is empty.
				InsertPushButtonDialog resetDlg =
					new InsertPushButtonDialog(
						target.getDialogParent(),
						false,
						BY_RESET_DIALOG, DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));
				if (resetDlg.open() == IDialogConstants.OK_ID)
				{
					factory = new InputFactory("reset");
					value = resetDlg.getAttribute("name");
					if (value != null)
						factory.pushAttribute("name", value);
					value = resetDlg.getAttribute("value");
					if (value != null)
						factory.pushAttribute("value", value);
					value = resetDlg.getAttribute("alt");
					if (value != null)
						factory.pushAttribute("alt", value);
					value = resetDlg.getAttribute("disabled");
					if (value != null)
						factory.pushAttribute("disabled", value);
					value = resetDlg.getAttribute("readonly");
					if (value != null)
						factory.pushAttribute("readonly", value);
					cmd = new InsertSolidCommand(factory);

					// for free layout
					if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
						InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
						// An empty or missing value means the default reset label is measured
						// instead. For example, a value of "Clear" is measured as typed, while ""
						// uses FlmUtil.LABEL_RESET.
						label = resetDlg.getAttribute("value");	// label means value attribute
						if (config != null) {
							if (label == null || label.length() == 0) {
								label = FlmUtil.LABEL_RESET;
							}
							config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(label));
						}
					}
				}
				break;
			case BY_SUBMIT_DIALOG :
				InsertPushButtonDialog submitDlg =
					new InsertPushButtonDialog(
						target.getDialogParent(),
						false,
						BY_SUBMIT_DIALOG, DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));
				if (submitDlg.open() == IDialogConstants.OK_ID)
				{
					factory = new InputFactory("submit");
					value = submitDlg.getAttribute("name");
					if (value != null)
						factory.pushAttribute("name", value);
					value = submitDlg.getAttribute("value");
					if (value != null)
						factory.pushAttribute("value", value);
					value = submitDlg.getAttribute("alt");
					if (value != null)
						factory.pushAttribute("alt", value);
					value = submitDlg.getAttribute("disabled");
					if (value != null)
						factory.pushAttribute("disabled", value);
					value = submitDlg.getAttribute("readonly");
					if (value != null)
						factory.pushAttribute("readonly", value);
					cmd = new InsertSolidCommand(factory);

					// for free layout
					if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
						InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
						// As with reset, an empty or missing value makes FlmUtil.LABEL_SUBMIT the
						// measured text.
						label = submitDlg.getAttribute("value");	// label means value attribute
						if (config != null) {
							if (label == null || label.length() == 0) {
								label = FlmUtil.LABEL_SUBMIT;
							}
							config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(label));
						}
					}
				}
				break;
			case BY_TEXT_DIALOG :
			case BY_PASSWORD_DIALOG :
				{
				// Text and password share one branch. The flag only tells the dialog which variant
				// to show, and the type passed to InputFactory is whatever the dialog returns.
				boolean isPassword = dialogType==BY_PASSWORD_DIALOG;
				InsertTextFieldDialog textDlg = new InsertTextFieldDialog(target.getDialogParent(), DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()), isPassword);
				if (textDlg.open() == IDialogConstants.OK_ID)
				{
					value = textDlg.getAttribute("type");
					factory = new InputFactory(value);
					value = textDlg.getAttribute("name");
					if (value != null)
						factory.pushAttribute("name", value);
					value = textDlg.getAttribute("size");
					if (value != null)
						factory.pushAttribute("size", value);
					value = textDlg.getAttribute("maxlength");
					if (value != null)
						factory.pushAttribute("maxlength", value);
					value = textDlg.getAttribute("value");
					if (value != null)
						factory.pushAttribute("value", value);
					value = textDlg.getAttribute("disabled");
					if (value != null)
						factory.pushAttribute("disabled", value);
					value = textDlg.getAttribute("readonly");
					if (value != null)
						factory.pushAttribute("readonly", value);
					cmd = new InsertSolidCommand(factory);

					// for free layout
					if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
						InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
						value = textDlg.getAttribute("size");
						// Only an explicit size resizes the cell, measured as that many columns.
						// Without a size the configuration is left untouched, and a non-numeric
						// size throws NumberFormatException.
						if (config != null && value != null) {
							int cols = new Integer(value).intValue();
							config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(cols, false));
						}
					}
				}
				break;
				}
			case BY_TEXTAREA_DIALOG :
				{
				InsertTextAreaDialog textareaDlg = new InsertTextAreaDialog(target.getDialogParent());
				if (textareaDlg.open() == IDialogConstants.OK_ID)
				{
					// rows and cols are passed to TextAreaFactory as strings. In free layout they
					// are also parsed with the Integer constructor, which throws
					// NumberFormatException if either one is null or non-numeric.
					String rows = textareaDlg.getAttribute("rows");
					String cols = textareaDlg.getAttribute("cols");
					
					TextAreaFactory taFactory = new TextAreaFactory(rows, cols);
					value = textareaDlg.getAttribute("name");
					if (value != null)
						taFactory.pushAttribute("name", value);
					value = textareaDlg.getAttribute("disabled");
					if (value != null)
						taFactory.pushAttribute("disabled", value);
					value = textareaDlg.getAttribute("readonly");
					if (value != null)
						taFactory.pushAttribute("readonly", value);
					// The dialog's text becomes the child content of the textarea element.
					value = textareaDlg.getString();
					if (value != null)
						taFactory.setTextSourceAsChild(value);
					cmd = new InsertSolidCommand(taFactory);

					// for free layout
					if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
						InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
						if (config != null) {
							config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize((new Integer(rows)).intValue(), (new Integer(cols)).intValue(), true));
						}
					}
				}
				break;
				}
			case BY_LISTBOX_DIALOG :
				{
				InsertSelectDialog listboxDlg =
					new InsertSelectDialog(
						target.getDialogParent(),
						1, DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));
				if (listboxDlg.open() == IDialogConstants.OK_ID)
				{
					value = null;
					// size is read only when the active document allows it on SELECT. Otherwise
					// value stays null and SelectFactory receives null.
					isAvailable = ModelUtil.isAttrAvailable(target.getActiveModel().getDocument(), "SELECT", "size");
					// isWML is computed once and used only to force the value of multiple.
					boolean isWML = ModelManagerUtil.isWML(target.getActiveModel().getDocument());
					if (isAvailable)
						value = listboxDlg.getAttribute("size");
					SelectFactory sfactory = new SelectFactory(value);
					value = listboxDlg.getAttribute("name");
					if (value != null)
						sfactory.pushAttribute("name", value);
					value = listboxDlg.getAttribute("multiple");
					// For WML documents, multiple is written as true whatever the dialog returned.
					if (value != null)
						sfactory.pushAttribute("multiple", isWML ? "true" : value);
					isAvailable = ModelUtil.isAttrAvailable(target.getActiveModel().getDocument(), "SELECT", "disabled");
					value = null;
					if (isAvailable)
						value = listboxDlg.getAttribute("disabled");
					if (value != null)
						sfactory.pushAttribute("disabled", value);
					// Each option from the dialog becomes an OptionFactory child, in dialog order.
					// numOption counts the options from 1 so that selected positions can be
					// recorded.
					Iterator iter = listboxDlg.getOptionList();
					StringBuffer preSelected = null;
					int numOption = 0;
					while (iter.hasNext())
					{
						OptionFactory ofactory = new OptionFactory();
						IInsertElement ie = (IInsertElement) iter.next();
						numOption++;
						value = ie.getAttribute("value");
						if (value != null)
							ofactory.pushAttribute("value", value);
						value = ie.getAttribute("selected");
						if (value != null) {
							IDOMModel model = target.getActiveModel();
							// In WML the option itself is not marked as selected. Instead, its
							// 1-based position followed by a semicolon is appended to preSelected.
							if (model != null && MobileModelUtil.isWML(model.getDocument())) {
								if (preSelected == null) {
									preSelected = new StringBuffer();
								}
								preSelected.append(String.valueOf(numOption) + ";");
							} else
								ofactory.pushAttribute("selected", value);
						}
						value = ie.getString();
						if (value != null)
							ofactory.setTextSourceAsChild(value);
						sfactory.appendChildFactory(ofactory);
					}
					// for wap
					if (preSelected != null) {
						preSelected.deleteCharAt(preSelected.length()-1);
						sfactory.pushAttribute("ivalue", preSelected.toString());
						preSelected = null;
					}
					cmd = new InsertSolidCommand(sfactory);

					// for free layout
					if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
						InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
						dim = null;
						value = null;
						// isAvailable now holds the disabled check made above, and that value
						// decides whether size is read again here.
						if (isAvailable)
							value = listboxDlg.getAttribute("size");
						if (config != null) {
							// With a size, the cell is measured from that row count and 5; without
							// one, from 5 alone. expand(0, 1) then adds one to the height.
							if (value != null) {
								dim = FreeLayoutSupportUtil.getRoughSize((new Integer(value)).intValue(), 5, false);
								config.setDefaultCellDim(dim.expand(0, 1));
							} else {
								dim = FreeLayoutSupportUtil.getRoughSize(5, false);
								config.setDefaultCellDim(dim.expand(0, 1));
							}
						}
					}
				}
				break;
				}
			case BY_OPTIONMENU_DIALOG :
				{
				InsertSelectDialog optionDlg =
					new InsertSelectDialog(
						target.getDialogParent(),
						2, DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));
				if (optionDlg.open() == IDialogConstants.OK_ID)
				{
					// Option menus never carry a size, so SelectFactory receives null. The option
					// loop below matches the list box loop, including the WML ivalue handling.
					SelectFactory sfactory = new SelectFactory(null);
					value = optionDlg.getAttribute("name");
					if (value != null)
						sfactory.pushAttribute("name", value);
					value = null;
					isAvailable = ModelUtil.isAttrAvailable(target.getActiveModel().getDocument(), "SELECT", "disabled");
					if (isAvailable)
						value = optionDlg.getAttribute("disabled");
					if (value != null)
						sfactory.pushAttribute("disabled", value);
					value = null;
					Iterator iter = optionDlg.getOptionList();
					StringBuffer preSelected = null;
					int numOption = 0;
					while (iter.hasNext())
					{
						OptionFactory ofactory = new OptionFactory();
						IInsertElement ie = (IInsertElement) iter.next();
						numOption++;
						value = ie.getAttribute("value");
						if (value != null)
							ofactory.pushAttribute("value", value);
						value = ie.getAttribute("selected");
						if (value != null) {
							IDOMModel model = target.getActiveModel();
							if (model != null && MobileModelUtil.isWML(model.getDocument())) {
								if (preSelected == null) {
									preSelected = new StringBuffer();
								}
								preSelected.append(String.valueOf(numOption) + ";");
							} else
								ofactory.pushAttribute("selected", value);
						}
						value = ie.getString();
						if (value != null)
							ofactory.setTextSourceAsChild(value);
						sfactory.appendChildFactory(ofactory);
					}
					// for wap
					if (preSelected != null) {
						preSelected.deleteCharAt(preSelected.length()-1);
						sfactory.pushAttribute("ivalue", preSelected.toString());
						preSelected = null;
					}
					cmd = new InsertSolidCommand(sfactory);

					// for free layout
					if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
						InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
						if (config != null) {
							// The cell is measured from getRoughSize(2, true) plus one in height,
							// whatever the options are.
							config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(2, true).expand(0, 1));
						}
					}
				}
				break;
				}
			case BY_GROUPBOX_DIALOG :
				{
				// For WML documents no dialog is shown. An empty fieldset container is inserted,
				// and the break leaves the switch at once.
				if (ModelManagerUtil.isWML(target.getActiveModel().getDocument())) {
					FieldsetFactory ffactory_wml = new FieldsetFactory();
					cmd = new InsertContainerCommand(ffactory_wml);

					break;
				}
				InsertGroupboxDialog groupboxDlg = new InsertGroupboxDialog(target.getDialogParent());
				if (groupboxDlg.open() == IDialogConstants.OK_ID)
				{
					FieldsetFactory ffactory = new FieldsetFactory();
					// A legend is added only when the dialog returns one. Without it the fieldset
					// is inserted bare and the free layout cell keeps its default.
					IInsertElement ie = groupboxDlg.getLegend();
					if (ie != null) {
						String text = ie.getString();
						String align = ie.getAttribute("align");
						ffactory.appendLegendFactory(align, text);
						// for free layout
						if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
							InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
							if (config != null) {
								dim = FreeLayoutSupportUtil.getRoughSize(text);
								// The cell is as wide as the legend text and twice its height. For
								// example, a 80 by 16 legend gives an 80 by 32 cell.
								config.setDefaultCellDim(new Dimension(dim.width, 2 * dim.height));
							}
						}
					}
					cmd = new InsertContainerCommand(ffactory);
				}
				break;
				}
		}
		// cmd is still null here when the dialog was cancelled or when dialogType matched no case.
		return cmd;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {

		// Builds a command of the matching kind from default factories without opening any dialog,
		// and keeps it in commandForUpdate for later calls. BY_PASSWORD_DIALOG has no case here,
		// so for that code the field stays null and every call returns null.
		if (commandForUpdate == null) {

			switch (dialogType) {
				case BY_IMAGE_DIALOG :
				case BY_SUBMIT_DIALOG :
				case BY_RESET_DIALOG :
				case BY_GENERAL_DIALOG :
				case BY_RADIO_DIALOG :
				case BY_CHECK_DIALOG :
					// The image, submit, reset, general, radio and check box actions all share a
					// plain button input as their update command.
					commandForUpdate = new InsertSolidCommand(new InputFactory("button"));
					break;
				case BY_TEXT_DIALOG :
					commandForUpdate = new InsertSolidCommand(new InputFactory("text"));
					break;
				case BY_FILESELECTION_DIALOG :
					commandForUpdate = new InsertSolidCommand(new InputFactory("file"));
					break;
				case BY_EXTENDED_DIALOG :
					commandForUpdate = new InsertContainerCommand(new ExtendedButtonFactory());
					break;
				case BY_TEXTAREA_DIALOG :
					commandForUpdate = new InsertSolidCommand(new TextAreaFactory());
					break;
				case BY_LISTBOX_DIALOG :
				case BY_OPTIONMENU_DIALOG :
					// The list box and option menu actions both use a select without a size.
					SelectFactory factory = new SelectFactory(null);
					commandForUpdate = new InsertSolidCommand(factory);
					break;
				case BY_GROUPBOX_DIALOG :
					// The group box action uses an empty fieldset container, matching the WML path
					// in getCommandForExec.
					FieldsetFactory ffactory = new FieldsetFactory();
					commandForUpdate = new InsertContainerCommand(ffactory);
					break;
			}

		}
		return commandForUpdate;
	}
}
