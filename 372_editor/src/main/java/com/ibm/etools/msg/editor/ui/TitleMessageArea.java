package com.ibm.etools.msg.editor.ui;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

/** The heading line of an editor tab: a title, or an error or warning message with its icon. */
public class TitleMessageArea {

    private CLabel fLabel;
    private String fMessage = ""; //$NON-NLS-1$

    public void createTitleArea(EditorWidgetFactory factory, Composite parent) {
        fLabel = factory.createHeadingLabel(parent, ""); //$NON-NLS-1$
        fLabel.setFont(JFaceResources.getBannerFont());
        fLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    public CLabel getTitleArea() {
        return fLabel;
    }

    /** Shows the title; an error or warning shown is cleared. */
    public void setMessage(String message) {
        fMessage = message == null ? "" : message; //$NON-NLS-1$
        show(fMessage, null);
    }

    public void setErrorMessage(String message) {
        show(message, ISharedImages.IMG_OBJS_ERROR_TSK);
    }

    public void setWarningMessage(String message) {
        show(message, ISharedImages.IMG_OBJS_WARN_TSK);
    }

    /** Goes back to showing the title. */
    public void clearMessage() {
        show(fMessage, null);
    }

    public String getMessage() {
        return fMessage;
    }

    private void show(String text, String imageKey) {
        if (fLabel == null || fLabel.isDisposed()) {
            return;
        }
        fLabel.setText(text == null ? "" : text); //$NON-NLS-1$
        fLabel.setImage(imageKey == null ? null : PlatformUI.getWorkbench().getSharedImages().getImage(imageKey));
        fLabel.getParent().layout(true);
    }
}
