/*
 * Edits the path of one tab image of a navigation tag. On update, plain StringData is wrapped in
 * NavTagImgPathAVData for this part's image id, and the shown text becomes that wrapper's image
 * attribute value. Typing in the text field validates the entry with a TabImageValidator and
 * reports the status. Choosing a menu item maps the item to an index and runs browse(index), which
 * validates the chosen name and applies it through setString, setModified and fireValueChange.
 * update creates the validator, so it must run before any validation.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagImgPathAVData;
import com.ibm.etools.siteedit.sitetags.attrview.util.NavTagPropPartsUtil;
import com.ibm.etools.siteedit.sitetags.attrview.validator.TabImageValidator;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Composite;

public class NavTagImageBrowseButtonPart extends AbstractNavTagBrowseImportButtonPart {
	/**
	 * Image id passed to NavTagImgPathAVData to pick which image attribute this part edits.
	 */
	int id;
	private TabImageValidator imgValidator;
	private IFile targetFile;

	public NavTagImageBrowseButtonPart(AVData data, Composite parent, String title, int id) {
		super(data, parent, title, 2);
		this.id = id;
	}

	protected void enableMenuItems(){
		
	}
	/**
	 * Replaces the validator on every update. The validating methods below use whatever instance
	 * the last update left.
	 */
	protected void update() {
		AVData data = getDataComponent();

		if (data == null || !data.isValueSpecified()) {
			reset();
		} else {
			data = setToSpecificDataType(data);
			setAmbiguous(data.isAmbiguous());
		}
		imgValidator = new TabImageValidator();
	}

	private AVData setToSpecificDataType(AVData data) {

		if (data instanceof StringData) {
			data = new NavTagImgPathAVData((StringData) data, id, targetFile);
		}

		if (data instanceof NavTagImgPathAVData) {
			String selection = ((NavTagImgPathAVData) data).getImgAttrValue();
			setString(selection);
			setAmbiguous(data.isAmbiguous());

		}
		return data;
	}
	protected void browse(int index) {
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null) {
			return;
		}
		String tagName = getTagName();
		String attrName = getAttributeName();
		String fileName = null;
		fileName = openBrowseDialog(index, docUtil, tagName, attrName);

		if (fileName != null && fileName.length() > 0) {
			setValidator(fileName);
			if (isNewValue(fileName)) {
				updateValue(fileName);
			}
		}
	}

	private void updateValue(String fileName) {
		setString(fileName);
		setModified(true);
		fireValueChange();
	}

	/**
	 * Only error level 3 opens an error dialog. browse(index) goes on to the value check either
	 * way.
	 */
	private void setValidator(String fileName) {
		imgValidator.setDocUtil(getSiteDocumentUtil());
		imgValidator.setValue(fileName);
		if (imgValidator.getErrorLevel() == 3) {
			MessageDialog.openError(getContainer().getShell(), InsertNavString.ERROR_MESSAGE_NAVSPEC_DIALOG, imgValidator.getErrorMessage());
		}
	}

	private String openBrowseDialog(int index, DocumentUtil docUtil, String tagName, String attrName) {
		String fileName = "";
		return fileName;
	}

	/**
	 * A text-field event validates and then also reaches the final else. There no menu item
	 * matches, so nothing more happens.
	 */
	protected void browse(TypedEvent e) {
		if (e.widget == text ) {
			validateTextField();
		} 
		if (e.widget == getBrowseButton( )) {
			browse();
		} else {
			openBrowseDialog(e);
		}


	}

	/**
	 * Searches only the first getSubMenuNum() menu items. With no match the index stays -1 and
	 * browse is not called.
	 */
	private void openBrowseDialog(TypedEvent e) {
		int index = -1;
		int subMenuNum = getSubMenuNum();
		for (int i = 0; i < subMenuNum; i++) {
			if (e.widget == menuItems[i]) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			browse(index);
		}
	}

	private void validateTextField() {
		String data = text.getText();
		imgValidator.setDocUtil(getSiteDocumentUtil());
		imgValidator.setValue(data);
		NavTagPropPartsUtil.reportStatus(getDataComponent(), imgValidator);
	}

	/**
	 * Reads the entry at the data's index in its image attribute value set and compares it with
	 * fileName, ignoring case. The cast requires the data component to be a NavTagImgPathAVData.
	 */
	private boolean isNewValue(String fileName) {
		boolean ret = false;
		NavTagImgPathAVData data = (NavTagImgPathAVData) getDataComponent();
		String attrName = data.getImgAttrValueSet()[data.getIndex()];
		if (fileName.equalsIgnoreCase(attrName)) {
			ret = true;
		}
		return ret;
	}
}
