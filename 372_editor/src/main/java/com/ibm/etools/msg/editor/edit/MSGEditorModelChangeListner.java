package com.ibm.etools.msg.editor.edit;

import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.IMSGModelChangeListener;
import com.ibm.etools.msg.editor.model.MSGModelChangeEvent;

/**
 * Keeps an editor's overview and simpler tabs in step with its model: when the model is reloaded
 * they are rebuilt from it.
 */
public class MSGEditorModelChangeListner implements IMSGModelChangeListener {

    private MSGEditorTabExtension fOverviewEditor;
    private MSGEditorTabExtension fSimplerEditor;
    private MSGEditorTabExtension fPropertiesEditor;
    private DomainModel fDomainModel;

    public void setOverviewEditor(MSGEditorTabExtension overviewEditor) {
        fOverviewEditor = overviewEditor;
    }

    public void setPropertiesEditor(MSGEditorTabExtension propertiesEditor) {
        fPropertiesEditor = propertiesEditor;
    }

    public void setSimplerEditor(MSGEditorTabExtension simplerEditor) {
        fSimplerEditor = simplerEditor;
    }

    public void modelChanged(MSGModelChangeEvent event) {
        fDomainModel = event.getDomainModel();
        if (event.isModelReloadEvent()) {
            refreshAll();
        }
    }

    /** Rebuilds the tabs it knows of from the model. */
    public void refreshAll() {
        if (fOverviewEditor != null) {
            fOverviewEditor.refresh();
        }
        if (fPropertiesEditor != null) {
            fPropertiesEditor.refresh();
        }
        if (fSimplerEditor != null && fDomainModel != null) {
            fSimplerEditor.reload(fDomainModel);
        }
    }
}
