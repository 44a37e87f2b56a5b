/*
 * Builds and syncs the Parameters tab for the prefixed WTable tag. The layout puts a subfile
 * checkbox at the top left, a service-program library/object form with three write-mode radio
 * buttons beneath it, and a parameter table in the second column of the page grid. Edits flow out
 * through the shared modify, focus, selection and radio listeners, which write element attributes.
 * updateControl flows the other way, reading isSubfile, srvpgmLib, srvpgmObj, readAllRecords,
 * clearSpace and the child TableParm elements back into the widgets. create must run before any
 * update, because the update methods touch every widget it builds.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPropertyPageFocusListener;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPropertyPageModifyListener;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.TableParametersPageTableEditor;
import com.ibm.etools.iseries.webtools.iwcl.VisualizerSelectionListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Table Parameters attribute page
 */
public class TableParametersPage extends SpecialAttributesPage
{
    public static final String Copyright = "(C) Copyright Example Co. 2004  All Rights Reserved.";

    /**
     * Two-column page grid, set by create before createSrvpgmParmsComposite uses it as the parent
     * of the parameter table.
     */
    private Composite container; // Parent Container
    protected Button isSubfile;
    protected Text srvpgmLibText;
    protected Text srvpgmObjText;
    protected Label srvpgmLabel;
    protected Label srvpgmLibLabel;
    protected Label srvpgmObjLabel;
    protected Label srvpgmParmsLabel;
    protected Button writeAllButton;
    protected Button writeaPageAtaTimeButton;
    protected Button writeaPageAsRequestedButton;
    protected TableParametersPageTableEditor parmsTable = null;
    protected VisualizerSelectionListener selectionListener = null;
    protected IWCLPropertyPageModifyListener modifyListener = null;
    protected IWCLPropertyPageFocusListener focusListener = null;
    private Iterator initialData = null;
    private ButtonListener buttonListener = null;
    /**
     * ButtonListener clears this while it writes attributes. updatePage rewrites the radio
     * selections only while it is true, so a refresh triggered by a click cannot undo that click.
     */
    private boolean updateView;

    public TableParametersPage()
    {
        super(IWCLResources.iwcl_parametersTab);
        tagName = new StringBuffer(String.valueOf(PREFIX)).append("WTable")
                .toString();

        // All listeners are built once here and shared by the widgets that create makes later.
        // Each one gets this page so it can write attributes back through it.
        selectionListener = new VisualizerSelectionListener(this);
        modifyListener = new IWCLPropertyPageModifyListener(this);
        focusListener = new IWCLPropertyPageFocusListener(this);
        buttonListener = new ButtonListener(this);
        // Starts true so the first updatePage loads the radio buttons from the element.
        updateView = true;
    }

    protected void create()
    {
        super.create();

        (new String[1])[0] = tagName;

        // Set up master composite.
        container = createComposite(getPageContainer(), 2);

        // Create a composite for the top half of the parameter window
        Composite area = createComposite(container, 1, false);
        // The top-left area gets an explicit one-column layout so the checkbox sits above the
        // service-program form.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        area.setLayout(gridLayout);
        area.setBackground(container.getDisplay()
                .getSystemColor(SWT.COLOR_WHITE));

        GridData gridData0 = new GridData();
        gridData0.horizontalAlignment = 4;
        // Create the subfile checkbox
        isSubfile = WidgetUtil.createCheckButton(getWidgetFactory(), area,
                null);
        isSubfile.setBackground(container.getDisplay().getSystemColor(
                SWT.COLOR_WHITE));
        isSubfile.setText(IWCLResources.iwcl_parameter1);
        // The data key is the attribute name that the listeners read from the widget.
        isSubfile.setData("isSubfile");
        isSubfile.addSelectionListener(selectionListener);
        // Registered after selectionListener, so it runs after it. It only repaints, sets
        // enablement and sets the error message.
        isSubfile.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent event)
            {
                srvpgmLibText.getParent().redraw();

                setEnabledSrvpgmParms(isSubfile.getSelection());
                if (isSubfile.getSelection())
                {
                    // With the box checked, empty library and object give the combined message.
                    // For example, library MYLIB with an empty object gives the object message,
                    // and filling both clears the message.
                    if (srvpgmLibText.getText().equals("")
                            && srvpgmObjText.getText().equals(""))
                    {
                        IWCLPluginUtil
                                .setErrorMessage(IWCLResources.iwcl_invalid_library_object);
                    }
                    else if (srvpgmLibText.getText().equals(""))
                    {
                        IWCLPluginUtil
                                .setErrorMessage(IWCLResources.iwcl_invalid_library);
                    }
                    else if (srvpgmObjText.getText().equals(""))
                    {
                        IWCLPluginUtil
                                .setErrorMessage(IWCLResources.iwcl_invalid_object);
                    }
                    else
                    {
                        IWCLPluginUtil.setErrorMessage(null);
                    }
                }
            }
        });

        // Builds the form and, through it, the parameter table. This must come before
        // setEnabledSrvpgmParms, which touches the table and every form widget.
        createSrvpgmParmsComposite(area);
        // New pages start with the form disabled until updatePage reads isSubfile.
        setEnabledSrvpgmParms(false);
    }

    /**
     * Lays out a two-column form: library and object rows, a spanning caption, and three spanning
     * write-mode radio buttons. It then adds the parameter table to the page grid. Because it
     * reads the container field, create must set that field first.
     */
    protected void createSrvpgmParmsComposite(Composite parent)
    {
        Composite composite = createComposite(parent, 2);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.verticalSpacing = 10;
        composite.setLayout(gridLayout);

        srvpgmLibLabel = new Label(composite, SWT.NULL);
        srvpgmLibLabel.setBackground(parent.getDisplay().getSystemColor(
                SWT.COLOR_WHITE));
        srvpgmLibLabel.setText(IWCLResources.iwcl_parameter_srvpgm_lib);
        GridData gridData = new GridData();
        // The text fields get a fixed 100-pixel width hint instead of stretching.
        gridData.widthHint = 100;

        srvpgmLibText = WidgetUtil.createTextField(getWidgetFactory(),
                composite, true, false);
        srvpgmLibText.setLayoutData(gridData);
        // The data keys srvpgmLib and srvpgmObj name the attributes the shared modify listener
        // writes, and updatePage reads the same names back.
        srvpgmLibText.setData("srvpgmLib");
        srvpgmLibText.addModifyListener(modifyListener);
        srvpgmLibText.addFocusListener(focusListener);

        srvpgmObjLabel = new Label(composite, SWT.NULL);
        srvpgmObjLabel.setBackground(parent.getDisplay().getSystemColor(
                SWT.COLOR_WHITE));
        srvpgmObjLabel.setText(IWCLResources.iwcl_parameter_srvpgm_obj);
        gridData = new GridData();
        gridData.widthHint = 100;
        srvpgmObjText = WidgetUtil.createTextField(getWidgetFactory(),
                composite, true, false);
        srvpgmObjText.setLayoutData(gridData);
        srvpgmObjText.setData("srvpgmObj");
        srvpgmObjText.addModifyListener(modifyListener);
        srvpgmObjText.addFocusListener(focusListener);

        gridData = new GridData();
        // 4 is the value of GridData.FILL, so the caption and each radio button stretch across
        // both columns.
        gridData.horizontalAlignment = 4;
        gridData.horizontalSpan = 2;
        srvpgmLabel = new Label(composite, SWT.NULL);
        srvpgmLabel.setBackground(parent.getDisplay().getSystemColor(
                SWT.COLOR_WHITE));
        srvpgmLabel.setText(IWCLResources.iwcl_parameter2);
        srvpgmLabel.setLayoutData(gridData);

        gridData = new GridData();
        gridData.horizontalAlignment = 4;
        gridData.horizontalSpan = 2;
        writeaPageAtaTimeButton = WidgetUtil.createRadioButton(
                getWidgetFactory(), composite, null);
        writeaPageAtaTimeButton.setBackground(parent.getDisplay()
                .getSystemColor(SWT.COLOR_WHITE));
        writeaPageAtaTimeButton.setLayoutData(gridData);
        writeaPageAtaTimeButton
                .setText(IWCLResources.iwcl_parameter_writesPageAtTime);
        // default value
        writeaPageAtaTimeButton.setData("clearSpace");
        // Only this button and writeAllButton carry data keys and the radio listener. SWT sends a
        // selection event to the radio being deselected, so choosing as-requested after
        // page-at-a-time writes clearSpace false.
        writeaPageAtaTimeButton.addSelectionListener(buttonListener);
        // Selected by default, matching what updatePage chooses when neither readAllRecords nor
        // clearSpace is set.
        writeaPageAtaTimeButton.setSelection(true);

        gridData = new GridData();
        gridData.horizontalAlignment = 4;
        gridData.horizontalSpan = 2;
        writeaPageAsRequestedButton = WidgetUtil.createRadioButton(
                getWidgetFactory(), composite, null);
        writeaPageAsRequestedButton.setBackground(parent.getDisplay()
                .getSystemColor(SWT.COLOR_WHITE));
        writeaPageAsRequestedButton.setLayoutData(gridData);
        writeaPageAsRequestedButton
                .setText(IWCLResources.iwcl_parameter_writesPageAsRequested);
        writeaPageAsRequestedButton.setSelection(false);

        gridData = new GridData();
        gridData.horizontalAlignment = 4;
        gridData.horizontalSpan = 2;
        writeAllButton = WidgetUtil.createRadioButton(getWidgetFactory(),
                composite, null);
        writeAllButton.setBackground(parent.getDisplay().getSystemColor(
                SWT.COLOR_WHITE));
        writeAllButton.setLayoutData(gridData);
        writeAllButton.setText(IWCLResources.iwcl_parameter_writesEntireSubfile);
        writeAllButton.setData("readAllRecords");
        writeAllButton.addSelectionListener(buttonListener);
        writeAllButton.setSelection(false);

        // Uses the container field rather than parent, so the table lands in the page grid's
        // second column beside the top-left area.
        createSrvpgmParmsTable(container);
    }

    /**
     * Adds a caption and the parameter table editor. The editor's area spans both columns, fills
     * its cell and grabs extra vertical space.
     */
    public void createSrvpgmParmsTable(Composite parent)
    {
        Composite area = createComposite(parent, 2, false);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        area.setLayout(gridLayout);
        area.setBackground(parent.getDisplay().getSystemColor(
                SWT.COLOR_WHITE));

        // Create the parameters label
        srvpgmParmsLabel = new Label(area, SWT.NULL);
        srvpgmParmsLabel.setBackground(parent.getDisplay().getSystemColor(
                SWT.COLOR_WHITE));
        srvpgmParmsLabel.setText(IWCLResources.iwcl_parameter3);
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        srvpgmParmsLabel.setLayoutData(gridData);

        // The editor receives this page and initialData. Its rows are replaced later, when
        // updateControl passes it the result of getTableParms.
        parmsTable = new TableParametersPageTableEditor(this, initialData);
        Composite composite = parmsTable.createArea(area);

        gridData = new GridData();
        gridData.horizontalSpan = 2;
        gridData.horizontalAlignment = 4;
        gridData.verticalAlignment = 4;
        gridData.grabExcessVerticalSpace = true;
        composite.setLayoutData(gridData);
        composite.setBackground(parent.getDisplay().getSystemColor(
                SWT.COLOR_WHITE));
    }

    /**
     * Toggles every control of the service-program form and the table together, leaving the
     * isSubfile checkbox itself always usable. All of these controls must already exist, so this
     * can run only after create.
     */
    public void setEnabledSrvpgmParms(boolean value)
    {
        srvpgmLabel.setEnabled(value);
        srvpgmLibLabel.setEnabled(value);
        srvpgmLibText.setEnabled(value);
        srvpgmObjLabel.setEnabled(value);
        srvpgmObjText.setEnabled(value);
        writeAllButton.setEnabled(value);
        writeaPageAtaTimeButton.setEnabled(value);
        writeaPageAsRequestedButton.setEnabled(value);
        srvpgmParmsLabel.setEnabled(value);
        parmsTable.setEnabled(value);
    }

    /**
     * Collects every descendant element named with the prefix value plus TableParm, in document
     * order. Each becomes a String[4] row of name, dataType, dataLength and decimalPlaces. DOM
     * getAttribute returns an empty string for a missing attribute, so every row is filled. Two
     * TableParm children give an iterator over two rows, while no matches return null rather than
     * an empty iterator.
     */
    public Iterator getTableParms()
    {
        // Casts node without a check; updateControl calls this only after confirming node is an
        // Element.
        NodeList childNodes = ((Element) node)
                .getElementsByTagName(new StringBuffer(String.valueOf(
                        getPrefixValue())).append("TableParm").toString());
        int numChild = childNodes.getLength();
        Element childElem = null;

        // Return list iterator containing the table parameters
        List nodes = new ArrayList(10);
        for (int i = 0; i < numChild; i++)
        {
            childElem = (Element) childNodes.item(i);
            String[] stringLine = new String[4];
            stringLine[0] = childElem.getAttribute("name");
            stringLine[1] = childElem.getAttribute("dataType");
            stringLine[2] = childElem.getAttribute("dataLength");
            stringLine[3] = childElem.getAttribute("decimalPlaces");
            nodes.add(stringLine);
        }
        return (nodes.isEmpty()) ? null : nodes.iterator();
    }

    /**
     * ButtonListener - general class to handle radio buttonclick events for
     * this class.
     */
    public class ButtonListener extends SelectionAdapter
    {
        /**
         * The page whose setAttribute receives the value, set by the one-argument constructor that
         * this page uses.
         */
        private IWCLPage avPage;

        public static final String Copyright = "(C) Copyright Example Co. 2002  All Rights Reserved.";

        /**
         * Constructor
         */
        public ButtonListener()
        {
            super();

        }

        /**
         * Constructor
         * 
         * @param page
         */
        public ButtonListener(IWCLPage page)
        {
            super();
            avPage = page;
        }

        /**
         * Method widgetSelected
         * 
         * @param e
         */
        public void widgetSelected(SelectionEvent e)
        {
            // Stops updatePage from resetting the radio buttons while setAttribute runs; the flag
            // is restored at the end.
            updateView = false;

            Object source = e.getSource();
            // The data key names the attribute to write, such as clearSpace or readAllRecords from
            // this page's radio buttons.
            Object obj = e.widget.getData();

            if (source instanceof Button)
            {
                String attr = (String) obj;
                // For example, a checked button keyed isVisible writes isVisible false.
                if (attr.equals("isEnabled") || attr.equals("isVisible"))
                {
                    // these attributes are stored inverted
                    if (((Button) source).getSelection())
                    {
                        avPage.setAttribute(attr, "false");
                    }
                    else
                    {
                        avPage.setAttribute(attr, "true");
                    }
                }
                else
                {
                    // Other keys store the selection directly: selecting writeAllButton writes
                    // readAllRecords true, and deselecting it writes false.
                    if (((Button) source).getSelection())
                    {
                        avPage.setAttribute(attr, "true");
                    }
                    else
                    {
                        avPage.setAttribute(attr, "false");
                    }
                }
            }
            updateView = true;
        }
    }

    public void dispose()
    {
        super.dispose();
    }

    /**
     * Refreshes from the element in three steps: base pairs first, then the checkbox, form and
     * radios through updatePage, then the table rows. The table may receive null when there are no
     * TableParm children.
     */
    public void updateControl()
    {
        srvpgmLibText.getParent().redraw();

        // Non-Element nodes, including null, leave the widgets as they are; the redraw above still
        // happens.
        if (!(node instanceof Element))
            return;

        super.updateControl();
        updatePage();

        Iterator tableParms = getTableParms();
        parmsTable.updateTable(tableParms);
    }

    /**
     * Copies element attributes into the widgets. It assumes node is an Element, which
     * updateControl checks first.
     */
    public void updatePage()
    {
        Element element = (Element) node;

        Attr attr = element.getAttributeNode("isSubfile");
        if (attr != null)
        {
            // The comparison ignores case, so TRUE or True check the box. Any other value, or a
            // missing attribute, unchecks it and disables the form.
            boolean value = attr.getValue().equalsIgnoreCase("true");
            isSubfile.setSelection(value);
            setEnabledSrvpgmParms(value);
        }
        else
        {
            isSubfile.setSelection(false);
            setEnabledSrvpgmParms(false);
        }

        attr = element.getAttributeNode("srvpgmLib");
        if (attr != null)
        {
            // Setting the text only when it differs avoids firing the modify listener, which SWT
            // triggers on setText, for an unchanged value. A missing attribute leaves the field
            // untouched.
            if (!srvpgmLibText.getText().equals(attr.getValue()))
            {
                srvpgmLibText.setText(attr.getValue());
            }
        }

        attr = element.getAttributeNode("srvpgmObj");
        if (attr != null)
        {
            if (!srvpgmObjText.getText().equals(attr.getValue()))
            {
                srvpgmObjText.setText(attr.getValue());
            }
        }

        // Skipped while ButtonListener is writing, so the radios keep the user's click.
        if (updateView)
        {
            attr = element.getAttributeNode("readAllRecords");
            // readAllRecords true wins. Otherwise, clearSpace true or absent selects
            // page-at-a-time, and any other clearSpace value selects as-requested. For example,
            // readAllRecords false with clearSpace false selects as-requested.
            if (attr != null && attr.getValue().equalsIgnoreCase("true"))
            {
                writeAllButton.setSelection(true);
                writeaPageAtaTimeButton.setSelection(false);
                writeaPageAsRequestedButton.setSelection(false);
            }
            else
            {
                writeAllButton.setSelection(false);

                attr = element.getAttributeNode("clearSpace");
                if (attr != null)
                {
                    if (attr.getValue().equalsIgnoreCase("true"))
                    {
                        writeaPageAtaTimeButton.setSelection(true);
                        writeaPageAsRequestedButton.setSelection(false);
                    }
                    else
                    {
                        writeaPageAtaTimeButton.setSelection(false);
                        writeaPageAsRequestedButton.setSelection(true);
                    }
                }
                else
                {
                    writeaPageAtaTimeButton.setSelection(true);
                    writeaPageAsRequestedButton.setSelection(false);
                }
            }
        }
    }
}
