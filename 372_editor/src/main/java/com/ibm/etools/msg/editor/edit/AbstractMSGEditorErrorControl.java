/*
 * Lays out a one-column error page: a wrapping title with the editor name, a wrapping message, and
 * a read-only scrolling text holding the trace data followed by the exception's stack trace.
 */
package com.ibm.etools.msg.editor.edit;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** The page a message set editor shows instead of its tabs when its file cannot be opened. */
public class AbstractMSGEditorErrorControl extends Composite {

    public AbstractMSGEditorErrorControl(Composite parent, String editorName, String message, String traceData, Throwable exception) {
        super(parent, SWT.NONE);
        setLayout(new GridLayout(1, false));
        Label title = new Label(this, SWT.WRAP);
        // A null name or message is shown as empty text, because SWT's setText rejects null.
        title.setText(editorName == null ? "" : editorName); //$NON-NLS-1$
        Label label = new Label(this, SWT.WRAP);
        label.setText(message == null ? "" : message); //$NON-NLS-1$
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The stack trace is appended after any trace data, so both show when given. With neither,
        // the text box is empty.
        StringBuffer details = new StringBuffer(traceData == null ? "" : traceData); //$NON-NLS-1$
        if (exception != null) {
            StringWriter writer = new StringWriter();
            exception.printStackTrace(new PrintWriter(writer));
            details.append(writer.toString());
        }
        Text text = new Text(this, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        text.setText(details.toString());
        // Only the details text takes extra space in both directions; the message fills the width
        // alone.
        text.setLayoutData(new GridData(GridData.FILL_BOTH));
    }
}
