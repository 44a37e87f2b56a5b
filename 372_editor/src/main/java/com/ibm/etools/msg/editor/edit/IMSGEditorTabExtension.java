package com.ibm.etools.msg.editor.edit;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import com.ibm.etools.msg.editor.actions.AbstractAction;
import com.ibm.etools.msg.editor.model.IDomainModel;

/** A tab (page) of a multi-page message set editor. */
public interface IMSGEditorTabExtension {
    String getEditorName();

    void initialize(IDomainModel domainModel);

    Control createControl(Composite parent);

    Control getControl();

    /** The tab's own action for a global action id (copy, delete ...), or null. */
    AbstractAction getActionDelegate(String globalActionId);

    /** What the editor's actions take the selection from while this tab shows. */
    ISelectionProvider getSelectionProvider();

    void dispose();
}
