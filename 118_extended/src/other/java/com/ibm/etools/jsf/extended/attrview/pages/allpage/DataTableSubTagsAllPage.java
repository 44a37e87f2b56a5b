/*
 * Edits the sub-tags of a data table. Boolean attributes become ENUM choices, image attributes
 * open an image file chooser, and tabindexStartAt is checked as a length. All other names, dialogs
 * and checks go to ExtendedAllPage.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.webedit.utils.DocumentUtil;

public class DataTableSubTagsAllPage extends ExtendedAllPage {

    /**
     * Marker stored as DialogType for image attributes and matched in openDialogBox.
     */
    protected static final String DIALOG_URL = "Url";

    /**
     * Created lazily by openSelectUrlDialog on first use and kept for later calls.
     */
    private DocumentUtil docUtil;

    /**
     * Constructor for DataTableSubTagsAllPage.
     */
    public DataTableSubTagsAllPage() {
        super();
    }

    public void fillAttributeDataMap(String attrName) {
        if (attrName.equals("collapsed") || attrName.equals("renderButton") || attrName.equals("noscript") || attrName.equals("selectOne") || attrName.equals("useButtons")) {
            attrDataMap.put("Type", "ENUM");
            attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
            attrDataMap.put("DispValues", BOOLEAN_CHOICES);
        }
        else if (attrName.equals("collapsedImage") || attrName.equals("expandedImage") || attrName.equals("srcAll") || attrName.equals("srcNone") || attrName.equals("srcInverse") || attrName.equals("srcSelected") || attrName.equals("srcUnselected")) {
            // All seven image attributes share the same URL dialog.
            attrDataMap.put("Type", "Dialog");
            attrDataMap.put("DialogType", DIALOG_URL);
        }
        else {
            super.fillAttributeDataMap(attrName);
        }
    }

    public boolean validateAttrValue(String name, String value) {
        if (name.equals("tabindexStartAt"))
            return validateValueChangeLength(name, value);
        else
            return super.validateAttrValue(name, value);
    }

    public String openDialogBox() {
        // Any other dialog type is left to the parent page.
        if (getAllPart().getDialogType().equals(DIALOG_URL)) {
            return openSelectUrlDialog();
        }
        return super.openDialogBox();
    }

    private String openSelectUrlDialog() {
        // Fetched on the first button press rather than in the constructor, then reused.
        if (docUtil == null) {
            docUtil = getDocumentUtil();
        }
        return  docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2);
    }

}
