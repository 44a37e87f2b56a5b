/*
 * Base for preference pages that build their controls through a widget factory. The factory is
 * created on first request and disposed with the page; init ignores the workbench.
 */
package com.ibm.etools.msg.editor;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

/** Base of the message editors' preference pages: builds their controls with the editors' widget factory. */
public abstract class AbstractMSGEditorPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

    /**
     * Null until a subclass first asks for it and again after dispose, so a later request builds a
     * fresh factory.
     */
    private EditorWidgetFactory fWidgetFactory;

    public void init(IWorkbench workbench) {
    }

    protected EditorWidgetFactory getWidgetFactory() {
        if (fWidgetFactory == null) {
            fWidgetFactory = new EditorWidgetFactory(false);
        }
        return fWidgetFactory;
    }

    /**
     * The factory is released before the page's own disposal runs.
     */
    public void dispose() {
        if (fWidgetFactory != null) {
            fWidgetFactory.dispose();
            fWidgetFactory = null;
        }
        super.dispose();
    }
}
