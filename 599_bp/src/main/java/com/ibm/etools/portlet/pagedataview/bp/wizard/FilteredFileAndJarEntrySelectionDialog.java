/*
 * Builds a resizable, modal, single-selection tree dialog over workspace files in which JAR and
 * ZIP files expand into their entries, passing the same extensions to
 * FileAndZipEntriesContentProvider and to a TypedFileAndZipEntryFilter, with
 * FileAndZipEntriesLabelProvider for labels.
 */
package com.ibm.etools.portlet.pagedataview.bp.wizard;

import com.ibm.etools.portlet.pagedataview.bp.nls.WBITasksUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

/**
 * A JAR/ZIP file and file selection dialog which filters specified file types in a project.
 *
 */
public class FilteredFileAndJarEntrySelectionDialog extends
        ElementTreeSelectionDialog {

    /**
     * @param parent
     */
    public FilteredFileAndJarEntrySelectionDialog(Shell parent, String[] extensions) {
        super(parent, new FileAndZipEntriesLabelProvider(), new FileAndZipEntriesContentProvider(extensions));
        setShellStyle(SWT.DIALOG_TRIM
                | SWT.APPLICATION_MODAL | SWT.RESIZE);
        setTitle(WBITasksUI.FilteredFileAndJarEntrySelectionDialog_title);
        setMessage(WBITasksUI.FilteredFileAndJarEntrySelectionDialog_0);
        setAllowMultiple(false);
        addFilter(new TypedFileAndZipEntryFilter(extensions));
    }

}
