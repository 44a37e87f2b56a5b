package com.ibm.etools.msg.editor.ui;

import com.ibm.etools.msg.editor.edit.PropertiesEditor;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;

/**
 * The heading of the message definition editor's properties tab: the name of the node shown, and
 * a warning when the node cannot be edited (it comes from another schema or the file is read-only).
 */
public class MXSDEditorTitleArea extends TitleMessageArea {

    private final MXSDDomainModel fDomainModel;

    public MXSDEditorTitleArea(MXSDDomainModel domainModel) {
        fDomainModel = domainModel;
    }

    public MXSDDomainModel getDomainModel() {
        return fDomainModel;
    }

    public void refreshTitleArea(PropertiesEditor editor) {
        Object input = editor.getInput();
        if (input instanceof MSGElementImpl) {
            MSGElementImpl element = (MSGElementImpl) input;
            setMessage(element.getText());
            if (!element.isEditable()) {
                setWarningMessage(element.getText() + " (" + fDomainModel.getModelFile().getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } else {
            setMessage(""); //$NON-NLS-1$
        }
    }
}
