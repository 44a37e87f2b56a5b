package com.ibm.etools.wdz.devtools.preferences;

import com.ibm.editors.swt.VisualText;
import com.ibm.editors.utils.BidiFlag;
import com.ibm.editors.utils.BidiFlagSet;
import com.ibm.editors.utils.BidiText;
import com.ibm.editors.utils.BidiTransform;
import com.ibm.etools.wdz.devtools.template.Template;
import com.ibm.etools.wdz.devtools.template.TemplateResource;
import com.ibm.etools.wdz.devtools.ui.Messages;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Editor for templates. A field containing the description of the <code>com.ibm.etools.wdz.devtools.template.Template</code>, along
 * with a text editor for the template itself, is displayed. This is supported by a "content assist"-like feature which pops up a list of available Template Value symbol names
 * that can be inserted into the template text.
 */
public class TemplateEditorDialog extends StatusDialog implements ModifyListener, SelectionListener
{
    // //////////////////////////
    // ////////////////////////// VARIABLES
    // //////////////////////////

    /** the template that this dialog is editing */
    private Template template;
    /** names and values may be based on current preference, or project properties */
    private IProject project;
    /**
     * holder for value in text editor but if Cancel button is pressed, then value is not put back into <code>template</code>
     */
    private String templateValue;
    /** the text editor for the template value */
    private Text templateText;
    /**
     * to be used instead of the actual template value e.g. during import where contents are not yet written to preference store
     */
    private String overrideValue;
    private boolean isBiDiVisualEditing;
    private static final char LRM = (char)8206;

    // //////////////////////////
    // ////////////////////////// CONSTRUCTORS
    // //////////////////////////

    /**
     * Template value editor constructor
     * 
     * @param parent parent dialog shell
     * @param template <code>Template</code> being edited
     * @param project current project to work with
     * @param overrideValue override initial display of value, e.g. during import, for validation
     * @param isBiDiVisualEditing whether the template is edited in BiDi visual order
     */
    public TemplateEditorDialog(Shell parent, Template template, IProject project, String overrideValue, boolean isBiDiVisualEditing)
    {
        super(parent);
        this.template = template;
        this.project = project;
        this.overrideValue = overrideValue;
        this.isBiDiVisualEditing = isBiDiVisualEditing;

        // make the dialog resizable
        setShellStyle(SWT.RESIZE | getShellStyle());

        setTitle(MessageFormat.format(Messages.TemplateEditorDialog_TITLE, new Object[] { template.getLabel() }));
    }

    // //////////////////////////
    // ////////////////////////// METHODS
    // //////////////////////////

    /**
     * Override parent's area creation method with one that handles the description, editor, content assist, etc.
     * 
     * @param parent parent control
     */
    protected Control createDialogArea(Composite parent)
    {
        // Two columns: labels on the left, and on the right the description, the editor, then the
        // insert button.
        Composite composite = new Composite(parent, SWT.NONE);
        GridData gdComposite = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(gdComposite);
        composite.setLayout(new GridLayout(2, false));

        // description is non-editable
        Label label = new Label(composite, SWT.NONE);
        label.setText(Messages.TemplateEditorDialog_LABEL_DESC);
        label.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
        Text desc = new Text(composite, SWT.WRAP | SWT.BORDER);
        desc.setText(template.getLabel());
        desc.setEditable(false);
        desc.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));

        // template value is editable but contains validation logic
        label = new Label(composite, SWT.NONE);
        label.setText(Messages.TemplateEditorDialog_LABEL_TEMPLATE);
        label.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, true));

        // A non-null override wins even when it is empty, so an import can show and validate
        // content that is not yet in the preference store.
        if (overrideValue == null)
        {
            this.templateValue = template.getTemplate(project);
        }
        else
        {
            this.templateValue = overrideValue;
        }
        // The stored value is always kept in logical order. It is turned into visual order only
        // for display, and okPressed turns it back.
        if (isBiDiVisualEditing)
        {
            templateValue = bidiReorder(templateValue, false);
            // VisualText is forced to left-to-right because bidiReorder already laid the text out
            // visually with LTR orientation.
            templateText = new VisualText(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.LEFT_TO_RIGHT);
            ((VisualText)templateText).setCodePage(420);
        }
        else
        {
            templateText = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        }
        // This does not trigger validation yet, because the modify listener is added only further
        // down.
        templateText.setText(templateValue);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);

        // These minimums keep a multi-line editor usable when the dialog is resized smaller.
        gd.minimumHeight = 200;
        gd.minimumWidth = 300;

        templateText.setLayoutData(gd);
        templateText.setFont(JFaceResources.getTextFont());
        templateText.addModifyListener(this);

        // An empty label fills the left cell so the insert button lines up under the editor in the
        // second column.
        label = new Label(composite, SWT.NONE);
        Button button = new Button(composite, SWT.PUSH);
        button.setLayoutData(new GridData(SWT.BEGINNING, SWT.TOP, true, false));
        button.setText(Messages.TemplateEditorDialog_BUTTON_INSERT_VAR);
        button.addSelectionListener(this);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.wdz.devtools.cshelp.template_pref_editor"); //$NON-NLS-1$

        // The editor gets focus so the user can type straight away.
        templateText.setFocus();

        return composite;
    }

    /**
     * dlg's OK button pressed: copies the text field to the local variable Note: the Cobol content length is not checked here
     */
    @Override
    protected void okPressed()
    {
        // The text is read before super.okPressed() closes the dialog and disposes the widget.
        // Cancel leaves templateValue at the value loaded in createDialogArea.
        this.templateValue = templateText.getText();
        if (isBiDiVisualEditing)
        {
            // Reverses the logical-to-visual conversion done at load time, so callers always get
            // logical-order text.
            templateValue = bidiReorder(templateValue, true);
        }
        super.okPressed();
    }

    /**
     * returns the value the user has entered for this template value
     */
    public String getTemplateText()
    {
        // Holds the initial value until OK is pressed, and null before createDialogArea has run.
        return this.templateValue;
    }

    // //////////////////////////
    // ////////////////////////// OVERRIDE METHODS (for listeners)
    // //////////////////////////

    /**
     * Called any time the value gets changed, for validation
     * 
     * @param e text modification event for some text editing action
     */
    public void modifyText(ModifyEvent e)
    {
        // Runs on every keystroke. The template's own validation result drives the dialog status
        // and the OK button.
        updateStatus(template.validate(templateText.getText()));
    }

    /**
     * since there is only one button we just manually call widgetSelected
     * 
     * @param e selection event for the "Insert Var" button
     */
    public void widgetDefaultSelected(SelectionEvent e)
    {
        widgetSelected(e);
    }

    /**
     * Pops up a list of available values, that can be inserted into the text
     * 
     * @param e selection event for the "Insert Var" button
     */
    public void widgetSelected(SelectionEvent e)
    {
        // a "content assist"-like window will pop up showing a list of insertable symbols
        ContentAssistEmulator window = new ContentAssistEmulator(getShell());
        // A new popup is built on each press, so the list always reflects the template's current
        // allowable and required symbols.
        window.open();
    }

    /**
     * Simple window for implementing a "content assist"-like facility in the editor.
     */
    private class ContentAssistEmulator extends Window
    {
        /** the content assist list */
        List list = null;
        /**
         * map keys are the string name/value pairs displayed in "content assist" and values are the TemplateResources
         */
        private Map map = new HashMap();

        /**
         * popup/"content assist" of editor
         * 
         * @param shell
         */
        public ContentAssistEmulator(Shell shell)
        {
            super(shell);
        }

        /**
         * This method gets overridden so that the "content assist" window stays on top of other windows.
         */
        protected int getShellStyle()
        {
            // Only ON_TOP is set, with no title or border, so the popup looks like a
            // content-assist list.
            return SWT.ON_TOP;
        }

        /**
         * Does what it says: inserts the currently selected value name into the editor and closes this window.
         */
        private void doInsert()
        {
            // only allow insert if single selection
            if (list.getSelectionCount() == 1)
            {
                // put the symbolic name into the text editor (need to look it up so that
                // the correct case is used -- the displayed name also contains the full
                // value which may be in any case)
                String selString = list.getSelection()[0];
                // The id comes from the mapped resource, not parsed from the display string,
                // because the display text also holds the label.
                templateText.insert("${" + ((TemplateResource) map.get(selString)).getId() + "}"); //$NON-NLS-1$ //$NON-NLS-2$
                // The map belongs to this popup only. Clearing it before close drops the
                // display-string keys.
                map.clear();
                close();
                templateText.setFocus();
            }
        }

        /** Creates the contents of this window. */
        protected Control createContents(Composite parent)
        {
            list = new List(parent, SWT.SINGLE);
            list.setLayoutData(new GridData(GridData.FILL_BOTH));

            // add all values that could be in the template into list

            // Any symbol that matches allowable or required symbols could be used in
            // the template text (therefore valid)

            // add allowable and required into a Set to prevent duplicates
            HashSet set = new HashSet();
            // Adding both collections to one set shows a symbol that is both allowable and
            // required only once.
            set.addAll(template.getAllowableTemplates());
            set.addAll(template.getRequiredTemplates());

            // add all valid templates to the list
            Iterator it = set.iterator();

            while (it.hasNext())
            {
                TemplateResource temp = (TemplateResource) it.next();
                // Null entries from either collection are skipped instead of being formatted.
                if (temp != null)
                {
                    // display both symbolic name and label
                    String disp = MessageFormat.format(Messages.TemplateEditorDialog_VALUE_NAME_DISPLAY, new Object[] { temp.getId(), temp.getLabel() });

                    // map stores display strings with actual TemplateResource object
                    list.add(disp);
                    // Two resources with the same display string would share one key, and the
                    // later one wins.
                    map.put(disp, temp);
                }
            }

            // default is first in list
            list.setSelection(0);

            // hitting RETURN in the list inserts the symbol name and closes this window
            list.addTraverseListener(new TraverseListener()
            {
                public void keyTraversed(TraverseEvent e)
                {
                    // Only Return inserts. Other traversals keep their default handling.
                    if (e.detail == SWT.TRAVERSE_RETURN)
                    {
                        doInsert();
                    }
                }
            });

            // double-clicking on an entry is like hitting Insert
            list.addMouseListener(new MouseListener()
            {
                public void mouseDoubleClick(MouseEvent e)
                {
                    doInsert();
                }

                public void mouseDown(MouseEvent e)
                {
                }

                public void mouseUp(MouseEvent e)
                {
                }
            });

            // when focus is switched to anything else (even the template editor) we want
            // to close this window
            list.addFocusListener(new FocusListener()
            {
                public void focusGained(FocusEvent e)
                {
                }

                public void focusLost(FocusEvent e)
                {
                    // Any focus loss closes the popup, including a click back into the editor, so
                    // at most one popup stays open.
                    close();
                }
            });

            return list;
        }
    }

    /**
     * Reorders the text between visual and logical (implicit) order
     * 
     * @param text the text to reorder
     * @param isVisualToLogical true to convert from visual to logical order, false for logical to visual
     * @return the reordered text, or the input if it is empty or the flags cannot be created
     */
    private static String bidiReorder(String text, boolean isVisualToLogical)
    {
        // nothing to reorder in an empty string
        if ("".equals(text)) //$NON-NLS-1$
        {
            // An empty string is returned as is, without creating any flag sets.
            return text;
        }
        BidiFlagSet flagsIn = null;
        BidiFlagSet flagsOut = null;
        try
        {
            // Input and output flag sets mirror each other: visual with no swap against implicit
            // with swap, depending on direction. Both are LTR and shaped.
            flagsIn = new BidiFlagSet(isVisualToLogical ? BidiFlag.TYPE_VISUAL : BidiFlag.TYPE_IMPLICIT, BidiFlag.ORIENTATION_LTR, isVisualToLogical ? BidiFlag.SWAP_NO
                    : BidiFlag.SWAP_YES, BidiFlag.TEXT_SHAPED);
            flagsOut = new BidiFlagSet(isVisualToLogical ? BidiFlag.TYPE_IMPLICIT : BidiFlag.TYPE_VISUAL, BidiFlag.ORIENTATION_LTR, isVisualToLogical ? BidiFlag.SWAP_YES
                    : BidiFlag.SWAP_NO, BidiFlag.TEXT_SHAPED);
        }
        catch (Exception e)
        {
            // If the flags cannot be built, the text passes through unchanged instead of failing
            // the dialog.
            return text;
        }
        BidiTransform bdx = new BidiTransform();
        bdx.flags = flagsOut;
        if (isVisualToLogical)
        {
            // Markers are inserted when going to logical order, after the LRMs are placed by hand,
            // and removed when going to visual order for display.
            bdx.insertMarkers = true;
            // before converting the string to logical,
            // put in the LRM chars after any windows-compartible number
            text = insertMarkersForWinCompart(text);
        }
        else
        {
            bdx.removeMarkers = true;
        }
        BidiText textIn = new BidiText(flagsIn, text);
        // This runs on the already marker-adjusted text, so LRM positions must be settled before
        // this call.
        BidiText textOut = textIn.transform(bdx, true);
        String strOut = textOut.toString();

        return strOut;
    }

    /**
     * Windows-compatible numbers can be in logical order when viewied on Windows with Hebrew/Arabic locales but need to be in visual order once in other Windows code page or the
     * host.
     * 
     * @param text containes the BIDI string which may or may win-compatible numbers
     * @return the string with LRM chars in proper position
     */
    private static String insertMarkersForWinCompart(String text)
    {
        // Holds the insert offsets in ascending order, since index always equals the list size.
        ArrayList list = new ArrayList();
        int index = 0;
        boolean isDigit = false;
        int i;
        // find the end position of all numbers that are directly followed by a right to left character
        for (i = 0; i < text.length(); i++)
        {
            byte dir = Character.getDirectionality(text.charAt(i));
            // A run of European digits is tracked. The run ends at the first non-digit.
            if (dir == Character.DIRECTIONALITY_EUROPEAN_NUMBER)
            {
                isDigit = true;
            }
            else if (isDigit)
            {
                // insert LRM if the end of number
                if (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC)
                {
                    // Example: for "12" followed by a Hebrew letter, the offset is 2, so the LRM
                    // goes between the digit and the letter.
                    list.add(index, new Integer(i));
                    index++;
                }
                // Any other character ends the run without a marker, so a number followed by space
                // or Latin text is left alone.
                isDigit = false;
            }
        }
        if (index > 0)
        {
            StringBuffer buf = new StringBuffer(text);
            // insert in decreasing position order so earlier positions stay valid
            for (i = index - 1; i >= 0; i--)
            {
                // Inserting from the highest offset down keeps the lower offsets valid. Offsets 2
                // and 5 become an LRM at 5, then one at 2.
                buf.insert(((Integer) list.get(i)).intValue(), LRM);
            }
            text = buf.toString();
        }
        return text;
    }
}
