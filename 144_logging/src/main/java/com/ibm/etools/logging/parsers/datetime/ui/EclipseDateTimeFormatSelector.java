/*
 * Shows a modal SWT dialog that lets the user pick or type a date-time format for a log file, and
 * returns the chosen format string. openValueSelectorDialog first checks that the workbench is
 * running. It then runs synchronously on the display thread, where it finds or creates a parent
 * shell and checks the prompt mode and the static "don't show again" set. Only after those checks
 * does it open the dialog through internalOpenDialog. The dialog fills a combo with the candidate
 * formats, re-renders a sample of the current time on every edit, and disables OK when the format
 * is empty or rejected. OK stores the combo text as the result; cancel, a suppressed prompt or an
 * exception falls back to initialSelection.
 */
package com.ibm.etools.logging.parsers.datetime.ui;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;
import com.ibm.etools.logging.parsers.datetime.DateTimeFormatterConfig;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class EclipseDateTimeFormatSelector implements IDateTimeFormatSelectorUI {

    /**
     * Holds the caller's arguments as fields, builds the widgets from them, and after OK or cancel
     * exposes the result through getSelection.
     */
    static class DateTimeFormatSelectorDialog extends TrayDialog {

        private final String _date;
        Label _lblFilePathPrefix;
		String _filePath;
        Label _lblFilePath;
        private Combo _cmbData;
        private Label _sampleDate;
        private final boolean _readOnly;
        private final String[] _values;
        private final String _initalSelection;
        /**
         * Stays null unless OK is pressed; cancelPressed resets it to null.
         */
        private String _selection;
        private final String _title;
        final String _contextId;
        /**
         * Starting shell size in pixels (480 by 220), applied in configureShell; both constructors
         * set the same values.
         */
        private int _initialWidth;
        private int _initialHeight;
        final EclipseDateTimeFormatSelector selector;

        /**
         * Takes the parent as a Shell; the other constructor takes an IShellProvider and sets the
         * same fields. RESIZE lets the user widen the window, which the file path label's resize
         * listener reacts to. APPLICATION_MODAL blocks input to the other windows while the dialog
         * is open.
         */
        private DateTimeFormatSelectorDialog(
            EclipseDateTimeFormatSelector selector,
            String contextId,
            String title,
            Shell parentShell,
            String filePath,
            String date,
            String[] values,
            String initialSelection,
            boolean readOnly) {

            super(parentShell);
            this.selector = selector;
            _initialWidth = 480;
            _initialHeight = 220;
            _contextId = contextId;
            _title = title;
			_filePath = filePath;
            _date = date;
            _initalSelection = initialSelection;
            _values = values;
            _readOnly = readOnly;
            setShellStyle(getShellStyle() | SWT.RESIZE | SWT.APPLICATION_MODAL);
        }

        private DateTimeFormatSelectorDialog(
            EclipseDateTimeFormatSelector selector,
            String contextId,
            String title,
            IShellProvider parentShell,
            String filePath,
            String date,
            String[] values,
            String initialSelection,
            boolean readOnly) {

            super(parentShell);
            this.selector = selector;
            _initialWidth = 480;
            _initialHeight = 220;
            _contextId = contextId;
            _title = title;
			_filePath = filePath;
            _date = date;
            _initalSelection = initialSelection;
            _values = values;
            _readOnly = readOnly;
            setShellStyle(getShellStyle() | SWT.RESIZE | SWT.APPLICATION_MODAL);
        }

        /**
         * Sets the fixed initial size and attaches a help context id to the shell.
         */
        protected void configureShell(Shell newShell) {
            super.configureShell(newShell);
            newShell.setSize(_initialWidth, _initialHeight);
            PlatformUI.getWorkbench().getHelpSystem().setHelp(
                newShell,
                "com.ibm.etools.logging.parsers.dateTimeFormatHelp");
        }

        /**
         * Builds a two-column grid. The prompt spans both columns, then the path prefix and the
         * truncated path sit side by side. The date line, combo, sample line and checkbox each
         * span both columns.
         */
        protected Control createDialogArea(Composite parent) {
            Composite superComposite = (Composite) super.createDialogArea(parent);

            Composite composite = new Composite(superComposite, SWT.NONE);
            composite.setLayoutData(
                new GridData(
                    GridData.FILL,
                    GridData.FILL,
                    true,
                    true,
                    1,
                    1));
            composite.setLayout(new GridLayout(2, false));

            Label lblPrompt = new Label(composite, SWT.NONE);
            lblPrompt.setLayoutData(
                new GridData(
                    GridData.BEGINNING,
                    GridData.BEGINNING,
                    false,
                    false,
                    2,
                    1));
            lblPrompt.setText(Messages.DATE_FORMAT_PICKER_PROMPT);

            _lblFilePathPrefix = new Label(composite, SWT.NONE);
            _lblFilePathPrefix.setText(Messages.FILE_PATH_LBL_PREFIX);
            _lblFilePathPrefix.setLayoutData(
                new GridData(
                    GridData.BEGINNING,
                    GridData.BEGINNING,
                    false,
                    false,
                    1,
                    1));
            _lblFilePath = new Label(composite, SWT.NONE);
            // The tooltip keeps the full path available while the label text itself may be
            // shortened.
            _lblFilePath.setToolTipText(_filePath);
            _lblFilePath.setLayoutData(
                new GridData(
                    GridData.FILL,
                    GridData.BEGINNING,
                    true,
                    false,
                    1,
                    1));
            // The GC measures text widths for truncation and must be disposed, which the finally
            // block guarantees. The label may not have its final size yet, so the resize listener
            // below repeats this work.
            GC gc = new GC(_lblFilePath);
            try {
                int availablePixels = getAvailablePixelsForLogPathLbl();
                _lblFilePath.setText(
                    DateTimeUIUtil.truncateFilePath(gc, _filePath, File.separator, availablePixels));
            } finally {
                gc.dispose();
            }

            Label lblMsg = new Label(composite, SWT.NONE);
            lblMsg.setText(Messages.DATE_LBL_PREFIX + _date);
            lblMsg.setLayoutData(
                new GridData(
                    GridData.FILL,
                    GridData.BEGINNING,
                    true,
                    false,
                    2,
                    1));

            // SWT.NONE is 0, so the style is plain DROP_DOWN. READ_ONLY is added when the caller
            // does not allow typing a custom format.
            int comboStyle = SWT.NONE | SWT.DROP_DOWN;

            if (_readOnly) {
                comboStyle = comboStyle | SWT.READ_ONLY;
            }

            //choice combo
            _cmbData = new Combo(composite, comboStyle);
            _cmbData.setLayoutData(
                new GridData(
                    GridData.FILL,
                    GridData.BEGINNING,
                    true,
                    false,
                    2,
                    1));
            // Every text change, typed or selected, re-renders the sample and enables or disables
            // OK to match.
            _cmbData.addModifyListener(new ModifyListener(){
                public void modifyText(ModifyEvent e) {
                    boolean isValidFormat = updateExampleDate();
                    setFormatValidity(isValidFormat);
                }
            });

            //example of date and current date
            _sampleDate = new Label(composite, SWT.WRAP);
            _sampleDate.setLayoutData(
                new GridData(
                    GridData.FILL,
                    GridData.BEGINNING,
                    true,
                    false,
                    2,
                    1));
            // Placeholder text shown until a modify event renders a real sample.
            _sampleDate.setText(Messages.EXAMPLE_DATE_PREFIX + Messages.UNABLE_TO_FORMAT_DATE);

            // Defaults to index 0 when initialSelection is null or not among the values. With
            // duplicates the last match wins: for values {"a","b","a"} and initialSelection "a",
            // index 2 is selected.
            int selIndex = 0;
            for (int i = 0; i < _values.length; i++) {
                _cmbData.add(_values[i]);
                if (_initalSelection != null && _initalSelection.equals(_values[i]))
                    selIndex = i;
            }

            _cmbData.select(selIndex);

            // Recomputes the truncated path whenever the label changes size, for example when the
            // resizable dialog is widened.
            _lblFilePath.addControlListener(new ControlAdapter(){
                public void controlResized(ControlEvent e) {
                    //update the file path truncated
                    GC gc = new GC(_lblFilePath);
                    try {
                        int availablePixels = getAvailablePixelsForLogPathLbl();
                        _lblFilePath.setText(
                            DateTimeUIUtil.truncateFilePath(gc, _filePath, File.separator, availablePixels));
                    } finally {
                        gc.dispose();
                    }
                }
            });

            final Button btnDontShowAgain = new Button(composite, SWT.CHECK);
            btnDontShowAgain.setText(Messages.DONT_PROMPT_AGAIN_FOR_THIS_LOG_FILE);
            btnDontShowAgain.setFont(JFaceResources.getDialogFont());
            // Adds or removes this contextId in the class-wide static set. The change takes effect
            // at once, even if the dialog is then cancelled, and it applies to every later call
            // that uses the same contextId.
            btnDontShowAgain.addSelectionListener(new SelectionAdapter(){

                public void widgetSelected(SelectionEvent event) {
                    if (btnDontShowAgain.getSelection()) {
                        _dontShowAgainList.add(_contextId);
                    } else {
                        _dontShowAgainList.remove(_contextId);
                    }
                }
            });
            btnDontShowAgain.setLayoutData(
                new GridData(
                    GridData.FILL,
                    GridData.CENTER,
                    true,
                    false,
                    2,
                    1));

            getShell().setText(_title);

            return composite;
        }

        /**
         * Width left for the path text is the label width minus its border width once. For
         * example, a 300-pixel label with a 2-pixel border leaves 298.
         */
        final int getAvailablePixelsForLogPathLbl() {
            int availablePixels = _lblFilePath.getSize().x - _lblFilePath.getBorderWidth();
            return availablePixels;
        }

        /**
         *  update the example date using the user-provided format
         */
        protected boolean updateExampleDate() {
            boolean isFormatValid = true;
            String exampleDateString = Messages.UNABLE_TO_FORMAT_DATE;
            try {
                String format = _cmbData.getText();
                if ("".equals(format)) {
                    isFormatValid = false;
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat(format);
                    exampleDateString =
                        Messages.EXAMPLE_DATE_PREFIX + sdf.format(new Date());
                }
            } catch (Exception e) {
                // wrong date time format 
                isFormatValid = false;
            }
            _sampleDate.setText(exampleDateString);
            return isFormatValid;
        }

        /**
         * disable or enable the OK button depending on user-entered format validity
         */
        final void setFormatValidity(boolean valid) {
            Button okButton = getButton(IDialogConstants.OK_ID);
            if (okButton != null)
                okButton.setEnabled(valid);
        }

        public String getSelection() {
            return _selection;
        }

        /**
         * The combo text is read before super.okPressed closes the dialog and disposes its
         * widgets.
         */
        protected void okPressed() {
            _selection = _cmbData.getText();
            super.okPressed();
        }

        protected void cancelPressed() {
            _selection = null;
            super.cancelPressed();
        }

    }

    ;

    /**
     * Context ids the user opted out of, stored as raw types. Created lazily on the UI thread in
     * openValueSelectorDialog and shared by every instance and dialog.
     */
    static Set _dontShowAgainList;

    public void init() {
    }

    /**
     * Returns false if either class cannot be loaded or the workbench is not running.
     */
    public boolean isUIAvailable() {
        // available if eclipse platform is active.
        boolean isUIAvailable = true;
        try {
            if (isUIAvailable) {
                Class.forName("org.eclipse.swt.widgets.Display");
                Class.forName("org.eclipse.ui.PlatformUI");
                isUIAvailable = PlatformUI.isWorkbenchRunning();
            }
        } catch (Exception e) {
            isUIAvailable = false;
        }
        return isUIAvailable;
    }

    /**
     * Returns initialSelection unchanged when no UI is available, when the prompt is suppressed,
     * or when the dialog is cancelled or fails. The final StringBuffer carries the result out of
     * the anonymous Runnable, which can only capture final locals.
     */
    public String openValueSelectorDialog(
        final String contextId,
        final String filePath,
        final String date,
        final String[] values,
        final String initialSelection,
        final boolean readOnly,
        final String title) {
        final StringBuffer selection = new StringBuffer(initialSelection);
        if (isUIAvailable()) {
            // syncExec blocks the calling thread until run finishes on the UI thread, so the
            // buffer holds the result by the time it is read at the return.
            PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
                public void run() {
                	// The buffer is cleared because it was seeded with initialSelection and one of
                	// the two appends below always adds the result.
                	selection.setLength(0);//reset buffer
                    //Use current active shell so the dialog is at least in the correct window manager layer.  
                    Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
                    boolean isNewShellCreated = false;
                    if (shell == null) {
                    	//no active shell, so create one to parent the dialog
                    	
                        shell = new Shell(PlatformUI.getWorkbench().getDisplay());
                        isNewShellCreated  = true;
                    }
                    
                    // Mode 2 always prompts and mode 1 prompts only when more than one format
                    // exists; any other value never opens the dialog. For example, mode 1 with a
                    // single value skips the dialog and returns initialSelection.
                    int promptMode = DateTimeFormatterConfig.getInstance().getPromptMode();

                    if (_dontShowAgainList == null) {
                        _dontShowAgainList = new HashSet();
                    }

                    boolean dontPopupAgain = _dontShowAgainList.contains(contextId);
                    String sel = null;
                    // prompt mode 2: always prompt, 1: prompt only when there are several formats
                    if (!dontPopupAgain
                        && (2 == promptMode
                            || (1 == promptMode && values.length > 1))) {
                        sel =
                            internalOpenDialog(
                                contextId,
                                title,
                                shell,
                                filePath,
                                date,
                                values,
                                initialSelection,
                                readOnly);
                    }
                    if (sel != null) {
                        selection.append(sel);
                    } else {
                        selection.append(initialSelection);
                    }

                    //dispose the shell created here if it is still alive.
                    if (isNewShellCreated && shell != null && !shell.isDisposed()) {
                        try {    				
                            shell.dispose();
                        } catch (Exception e) {
                        }
                    }

                }
            });
        }
        return selection.toString();
    }

    /**
     * setBlockOnOpen makes open() return only after the dialog closes. Any exception is printed
     * and null is returned, so the caller falls back to initialSelection.
     */
    private String internalOpenDialog(
        final String contextId,
        final String title,
        final Shell parentShell,
        String filePath,
        String date,
        String[] values,
        String initialSelection,
        boolean readOnly) {

        String selection = null;

        DateTimeFormatSelectorDialog dlg = null;
        try {
            dlg =
                new DateTimeFormatSelectorDialog(
                    this,
                    contextId,
                    title,
                    parentShell,
                    filePath,
                    date,
                    values,
                    initialSelection,
                    readOnly);
            dlg.setBlockOnOpen(true);
            dlg.open();
            selection = dlg.getSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selection;
    }

    public void destroy() {
        //no op
    }

}
