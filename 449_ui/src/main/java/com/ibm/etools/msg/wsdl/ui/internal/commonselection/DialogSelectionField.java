/*
 * Builds the SWT controls of a selection field inside a parent with a GridLayout: a label, a
 * display widget from the base class, and optional Edit, Browse and New push buttons, with a
 * spacer label padding out the last grid row. In light-weight mode only the display control is
 * built, and the button labels are instead put in front of the selection elements; getSelection
 * turns a chosen label into the matching dialog or editor action. A static map shared by all
 * instances counts the fields with a selectable type created per shell, and only fields on the
 * shell recorded in fCurrentShell get a New button. dispose decrements that count and resets the
 * shared state once no shell has fields left.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.etools.msg.wsdl.ui.wizard.NewXSDTypeDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Uses the inherited fields fLabel, fDisplay, fEdit, fBrowse, fNew, fCreateEdit and fCreateBrowse,
 * filling the control fields lazily and reading the flags while laying out.
 */
public class DialogSelectionField extends BaseSelectionField {

    public static final String   copyright                         =
                                                                            "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users " + "Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

    /**
     * Number of grid columns the display control spans, in both the full and the light-weight
     * layout.
     */
    protected int                fHorizontalSpan                   = 1;

    /**
     * Evaluated once at class load; SWT.VIRTUAL is added to the light-weight display only when the
     * platform is neither motif nor gtk.
     */
    private static final boolean USE_VIRTUAL                       = !SWT.getPlatform().equals("motif") && !SWT.getPlatform().equals("gtk");

    /** A flag indicating if only the display control is created for the field */
    protected boolean            fIsLightWeight                    = false;

    /**
     * When true, createControls adds a spacer label that takes up the unused columns of the last
     * grid row.
     */
    protected boolean            fFillLeftOverColumns              = true;

    /**
     * Shared by every instance: the first shell seen, or the next one after it is disposed, is the
     * only shell whose fields get a New button.
     */
    protected static Shell       fCurrentShell                     = null;
    /**
     * Per shell, the number of fields with a selectable type created there and not yet disposed.
     */
    protected static HashMap<Shell, Integer> fShellMap             = new HashMap<Shell, Integer>();

    public static final int      DEFAULT_NUM_LINES_VISIBLE_LIST    = 10;
    /**
     * Character counts that recalculateDisplaySize converts to pixels to cap the display width: 30
     * for single-line widgets, 60 when the display is a Table or List.
     */
    protected int                MAX_CHAR_WIDTH_SINGLE_LINE_WIDGET = 30;
    protected int                MAX_CHAR_WIDTH_MULTI_LINE_WIDGET  = 60;
    /**
     * Pixel bounds used by recalculateDisplaySize: height is capped at 125 and width at 400, and a
     * preferred width under 200 is raised to 200.
     */
    protected int                MAX_PIXEL_WIDGET_HEIGHT           = 125;
    protected int                MAX_PIXEL_WIDGET_WIDTH            = 400;
    protected int                MIN_PIXEL_WIDGET_WIDTH            = 200;
    protected int                fNumLinesVisible                  = DEFAULT_NUM_LINES_VISIBLE_LIST;
    protected boolean            fCreateNewButton                  = true;

    // Type definition opened by the edit action
    private Object               editableObject;

    /**
     * Method createLightWeightControls.
     * @param parent
     * @return Control[]
     */
    protected Control[] createLightWeightControls(Composite parent) {

        // The light-weight display always has a border, plus the virtual style where USE_VIRTUAL
        // allows it.
        int style = SWT.BORDER;
        if (USE_VIRTUAL)
            style |= SWT.VIRTUAL;
        IDisplayWidgetHandler display = getDisplayControl(parent, style);

        // Grabs space in both directions so the single display control fills its cell.
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.FILL_VERTICAL | GridData.GRAB_VERTICAL);
        data.horizontalSpan = getHorizontalSpan();
        display.setLayoutData(data);

        // Runs after the layout data is set; setEnabled(isEnabled()) pushes the current enabled
        // state to the new control.
        initializeDisplayControl();
        setEnabled(isEnabled());

        // Only the display control is returned; no label, buttons or spacer exist in this mode.
        return new Control[] { display.getControl() };

    }

    /*
     * 
     * @see com.ibm.etools.msg.wsdl.ui.internal.commonselection.ISelectionField#createControls(org.eclipse.swt.widgets.Composite)
     */
    public Control[] createControls(Composite parent) {
        // A null parent gives null rather than an empty array.
        if (parent == null) {
            return null;
        }

        Layout layout = parent.getLayout();

        // All layout data created here is GridData and the column count is read from the layout,
        // so any other layout is rejected.
        if (!(layout instanceof GridLayout)) {
            throw new IllegalArgumentException("Parent composite must have a GridLayout."); //$NON-NLS-1$
        }

        // local copy of the number of columns
        int columns = ((GridLayout) layout).numColumns;
        GridData data = null;
        ArrayList controls = new ArrayList(5);

        // Checked after the layout test, so light-weight mode also requires a GridLayout.
        if (isLightWeight()) {
            return createLightWeightControls(parent);
        }

        // Label
        Control labelControl = getLabelControl(parent);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        // In multi-select mode the label takes the whole row, so the display and buttons start on
        // the next row.
        if (isMultiSelect()) {
            data.horizontalSpan = columns;
        }
        labelControl.setLayoutData(data);
        controls.add(labelControl);

        // Display
        IDisplayWidgetHandler display = getDisplayControl(parent, SWT.BORDER);
        // The display's layout data is set further down, after the buttons are added.
        controls.add(display.getControl());

        // Without a selectable type the row holds only the label and display, and the shell count
        // is not incremented.
        if (fSelectableType != null) {
            // Edit Button
            //
            if (fCreateEdit) {
                Control editControl = getEditControl(parent);
                int style = 0;
                // Top-aligns the button beside a taller multi-line display.
                if (isMultiSelect()) {
                    style = style | GridData.VERTICAL_ALIGN_BEGINNING;
                }
                data = new GridData(style);
                // Width is 61 dialog units in pixels, or the button's preferred width if that is
                // wider.
                data.widthHint = Math.max(convertHorizontalDLUsToPixels(editControl, 61), editControl.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
                editControl.setLayoutData(data);
                controls.add(editControl);
            }

            // Browse Button
            //
            if (fCreateBrowse) {
                Control browseControl = getBrowseControl(parent);
                int style = 0;
                if (isMultiSelect()) {
                    style = style | GridData.VERTICAL_ALIGN_BEGINNING;
                }
                data = new GridData(style);
                data.widthHint = Math.max(convertHorizontalDLUsToPixels(browseControl, 61), browseControl.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
                browseControl.setLayoutData(data);
                controls.add(browseControl);
            }

            Shell shell = parent.getShell();
            // The first shell claims fCurrentShell; once that shell is disposed, the next caller's
            // shell takes over.
            if (fCurrentShell == null || fCurrentShell.isDisposed()) {
                fCurrentShell = shell;
            }

            // Counts this field on its shell, e.g. a second field on the same shell moves the
            // count from 1 to 2.
            Object objShell = fShellMap.get(shell);
            if (objShell == null) {
                fShellMap.put(shell, new Integer(1));
            } else {
                int intShell = ((Integer) objShell).intValue();
                intShell++;
                fShellMap.put(shell, new Integer(intShell));
            }

            // Fields built in a shell other than fCurrentShell, or with the New button turned off,
            // get no New button.
            if ((fCurrentShell == shell) && isCreateNewButton()) {
                // New Button
                Control newControl = getNewControl(parent);
                int style = 0;
                if (isMultiSelect()) {
                    style = style | GridData.VERTICAL_ALIGN_BEGINNING;
                }
                data = new GridData(style);
                data.widthHint = Math.max(convertHorizontalDLUsToPixels(newControl, 61), newControl.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
                newControl.setLayoutData(data);
                controls.add(newControl);
            }
        }

        int horizontalSpan = getHorizontalSpan();
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = horizontalSpan;
        // Only a Table or List gets a height hint, sized to fNumLinesVisible rows.
        if ((display.getControl() instanceof Table) || (display.getControl() instanceof List)) {
            data.heightHint = calculateHeightInPixels(display.getControl(), fNumLinesVisible);
        }
        display.setLayoutData(data);

        // Fill in extra columns to 'fills out' the grid
        Control children[] = parent.getChildren();

        int columnsInGrid = calculatedNumColumnsUsed(children);

        int whatsLeft = 0;
        // E.g. with 4 columns and 6 used, whatsLeft is 2 and remaining is 2; with exactly 4 or 8
        // used, remaining is 0 and no spacer is added.
        if (columnsInGrid == columns) {
            whatsLeft = columns;
        } else {
            whatsLeft = columnsInGrid % columns;
        }

        int remaining = whatsLeft == 0 ? 0 : columns - whatsLeft;

        if ((remaining > 0) && isFillLeftOverColumns()) {
            // If we have empty columns, make them up with a label encapsulated
            // into the necessary
            // size
            Label spacer = new Label(parent, SWT.NONE);
            // The spacer is not added to the returned array.
            GridData spacerData = new GridData();
            spacerData.horizontalSpan = remaining;
            spacer.setLayoutData(spacerData);
        }

        initializeDisplayControl();
        setEnabled(isEnabled());

        return (Control[]) controls.toArray(new Control[controls.size()]);
    }

    /**
     * Sums the cells used by all children: each child's horizontalSpan, or 1 when it has no layout
     * data; any other layout data type throws a ClassCastException from the cast.
     */
    protected int calculatedNumColumnsUsed(Control children[]) {
        GridData data = null;
        int columnsUsed = 0;
        int i;
        for (i = 0; i < children.length; i++) {
            data = (GridData) children[i].getLayoutData();
            if (data == null) {
                columnsUsed++;
            } else {
                columnsUsed = columnsUsed + data.horizontalSpan;
            }
        }
        return columnsUsed;
    }

    /**
     * Method getBrowseControl.
     * @param parent
     * @return Control
     */
    protected Control getBrowseControl(Composite parent) {

        // Created once and cached in fBrowse, so later calls return the same button and ignore the
        // parent; both selection and default selection run handleBrowsePushed.
        if (fBrowse == null) {
            Button browseButton = new Button(parent, SWT.PUSH);
            browseButton.setFont(parent.getFont());
            browseButton.setText(BROWSE_BUTTON_LABEL);
            browseButton.addSelectionListener(new SelectionListener() {
                public void widgetDefaultSelected(SelectionEvent event) {
                    handleBrowsePushed();
                }

                public void widgetSelected(SelectionEvent event) {
                    handleBrowsePushed();
                }
            });
            fBrowse = browseButton;
        }
        return fBrowse;
    }

    /**
     * Method getEditControl.
     * @param parent
     * @return Control
     */
    protected Control getEditControl(Composite parent) {
        // Cached in fEdit like the Browse button; both selection events run handleEditPushed.
        if (fEdit == null) {
            Button editButton = new Button(parent, SWT.PUSH);
            editButton.setFont(parent.getFont());
            editButton.setText(EDIT_BUTTON_LABEL);
            editButton.addSelectionListener(new SelectionListener() {
                public void widgetDefaultSelected(SelectionEvent event) {
                    handleEditPushed();
                }

                public void widgetSelected(SelectionEvent event) {
                    handleEditPushed();
                }
            });
            fEdit = editButton;
        }
        return fEdit;
    }

    /**
     * Method getHorizontalSpan.
     * @return int
     */
    public int getHorizontalSpan() {
        return fHorizontalSpan;
    }

    /**
     * Method getLabelControl.
     * @param parent
     * @return Control
     */
    protected Control getLabelControl(Composite parent) {

        // Created once and cached in fLabel; a null or empty label text leaves the label blank.
        if (fLabel == null) {
            Label label = new Label(parent, SWT.LEFT | SWT.WRAP);
            label.setFont(parent.getFont());

            String labelText = getLabelText();
            if (labelText != null && !"".equals(labelText)) //$NON-NLS-1$
                label.setText(labelText);
            fLabel = label;
        }
        return fLabel;
    }

    /**
     * Method getNewControl.
     * @param parent
     * @return Control
     */
    protected Control getNewControl(Composite parent) {
        // Cached in fNew; both selection events run handleNewPushed.
        if (fNew == null) {
            Button newButton = new Button(parent, SWT.PUSH | SWT.TOP);
            newButton.setFont(parent.getFont());
            newButton.setText(NEW_BUTTON_LABEL);
            newButton.addSelectionListener(new SelectionListener() {
                public void widgetDefaultSelected(SelectionEvent event) {
                    handleNewPushed();
                }

                public void widgetSelected(SelectionEvent event) {
                    handleNewPushed();
                }
            });
            fNew = newButton;
        }
        return fNew;
    }

    /**
     * Method setHorizontalSpan.
     * @param horizontalSpan
     */
    public void setHorizontalSpan(int horizontalSpan) {
        fHorizontalSpan = horizontalSpan;
    }

    /*
     * @see com.ibm.etools.msg.wsdl.ui.internal.commonselection.ISelectionField#dispose()
     */
    public void dispose() {

        // The shell comes from the label, so the count is only decremented while the label is
        // still usable, e.g. 2 becomes 1 and keeps the entry, 1 becomes 0 and removes it.
        if (isOkToUse(fLabel)) {
            Shell shell = fLabel.getShell();
            Object objShell = fShellMap.get(shell);
            if (objShell != null) {
                int intShell = ((Integer) objShell).intValue();
                intShell--;
                if (intShell == 0) {
                    fShellMap.remove(shell);
                } else {
                    fShellMap.put(shell, new Integer(intShell));
                }
            }

            // With no shell left in the map, fCurrentShell is cleared so the next field created
            // claims the New button.
            if (fShellMap.isEmpty()) {
                fCurrentShell = null;
                fShellMap = new HashMap<Shell, Integer>();
            }
        } else if (!isLightWeight()) {
            fCurrentShell = null;
            fShellMap = new HashMap<Shell, Integer>();
        }
        super.dispose();
    }

    /**
     * Recurses through each shell's parent up to the topmost shell, the one with no parent; null
     * gives null.
     */
    protected Shell getShell(Shell s) {
        if (s == null)
            return null;
        if (s.getParent() == null) {
            return s;
        } else {
            return getShell(s.getParent().getShell());
        }
    }

    /**
     * Before the label exists, getLabelControl picks up the stored text when it creates it.
     */
    public void setLabelText(String text) {
        super.setLabelText(text);
        // update the label text, if it has already been created
        if (isOkToUse(fLabel)) {
            ((Label) fLabel).setText(getLabelText());
        }
    }

    /**
     * Method setNumLinesVisible.
     * @param numLinesVisible
     */
    public void setNumLinesVisible(int numLinesVisible) {
        fNumLinesVisible = numLinesVisible;
    }

    /**
     * Does nothing until a display exists; the display's own preferred size is compared with the
     * pixel bounds below.
     */
    protected void recalculateDisplaySize() {

        if (fDisplay == null)
            return;

        Point prefSize = fDisplay.recalculateDisplaySize();
        Control control = fDisplay.getControl();

        // Set the preferred maximum size for the text area
        int numChars = MAX_CHAR_WIDTH_SINGLE_LINE_WIDGET;
        if ((control instanceof Table) || (control instanceof List)) {
            numChars = MAX_CHAR_WIDTH_MULTI_LINE_WIDGET;
        }

        // E.g. a Table whose 60-character width is 420 pixels is capped at 400; a preferred width
        // of 500 then gets widthHint 400, and one of 150 gets 200.
        int maxSizeInPixelsWidth = calculateWidthInPixels(control, numChars);
        maxSizeInPixelsWidth = Math.min(maxSizeInPixelsWidth, MAX_PIXEL_WIDGET_WIDTH);

        int maxSizeInPixelsHeight = calculateHeightInPixels(control, fNumLinesVisible);
        maxSizeInPixelsHeight = Math.min(maxSizeInPixelsHeight, MAX_PIXEL_WIDGET_HEIGHT);

        GridData data = (GridData) fDisplay.getLayoutData();
        // A width between the bounds and a height under the cap leave the hints untouched; height
        // is only ever reduced.
        if (data != null) {
            if (prefSize.x > maxSizeInPixelsWidth) {
                data.widthHint = maxSizeInPixelsWidth;
            } else if (prefSize.x < MIN_PIXEL_WIDGET_WIDTH) {
                data.widthHint = MIN_PIXEL_WIDGET_WIDTH;
            }

            if (prefSize.y > maxSizeInPixelsHeight) {
                data.heightHint = maxSizeInPixelsHeight;
            }
        }

    }

    /**
     * Method isLightWeight.
     * @return boolean
     */
    public boolean isLightWeight() {
        return fIsLightWeight;
    }

    /**
     * Method setLightWeight.
     * @param isLightWeight
     */
    public void setLightWeight(boolean isLightWeight) {
        fIsLightWeight = isLightWeight;
    }

    /**
     * In light weight mode the edit, browse and new entries are put in front of the elements.
     */
    protected Object[] getSelectionElements() {
        Object[] elements = super.getSelectionElements();
        if (!isLightWeight()) {
            return elements;
        }
        // With Edit, the labels fill slots 0 to 2 and the elements start at 3; without Edit, index
        // is -1, Browse and New take slots 0 and 1 and the elements start at 2.
        int index = 0;
        if (!fCreateEdit) {
            index = -1;
        }
        final int BROWSE_INDEX = index + 1;
        final int NEW_INDEX = BROWSE_INDEX + 1;
        int NUM_ELEMENTS_PLUS = 1;

        // Length is the element count plus 3 with Edit or plus 2 without; the New label is added
        // whatever fCreateNewButton says.
        Object[] selectAll = new Object[elements.length + NEW_INDEX + NUM_ELEMENTS_PLUS];
        if (elements.length > 0) {
            System.arraycopy(elements, 0, selectAll, NEW_INDEX + NUM_ELEMENTS_PLUS, elements.length);
        }
        if (index != -1) {
            selectAll[index] = EDIT_BUTTON_LABEL;
        }
        selectAll[BROWSE_INDEX] = BROWSE_BUTTON_LABEL;
        selectAll[NEW_INDEX] = NEW_BUTTON_LABEL;
        return selectAll;
    }

    /**
     * @see com.ibm.etools.msg.wsdl.ui.internal.commonselection.ISelectionField#getSelection()
     */
    public Object getSelection() {
        Object selection = super.getSelection();
        if (!isLightWeight()) {
            return selection;
        }

        // Only a String selection equal to one of the button labels is turned into an action;
        // anything else is returned unchanged.
        if (!(selection instanceof String)) {
            return selection;
        }
        String selectionStr = (String) selection;

        if (BROWSE_BUTTON_LABEL.equals(selectionStr))
            return handleLightWeightBrowseSelection();
        else if (NEW_BUTTON_LABEL.equals(selectionStr)) {
            return handleLightWeightNewSelection();
        }
        // OPEN TYPE, call handleLightWeightEditSelection()
        else if (EDIT_BUTTON_LABEL.equals(selectionStr)) {
            // Always returns null after opening the editor.
            return handleLightWeightEditSelection();
        }
        return selection;
    }

    /**
     * Method handleLightWeightNewSelection.
     * @return Object
     */
    protected Object handleLightWeightNewSelection() {
        // Modal dialog; the selection scope must be an IResource for the cast.
        NewXSDTypeDialog dialog = new NewXSDTypeDialog(fShell, (IResource) fSelectionScope, this.definition);
        dialog.setBlockOnOpen(true);
        dialog.create();

        Object selection = null;
        // On OK the created artifact is opened in the XSD editor and returned; cancel gives null.
        if (dialog.open() == Window.OK) {
            ArtifactElement artifactElement = dialog.getCreatedArtifact();
            selection = artifactElement;
            IEUtil.openNewTypeInXSDEditor(this.definition, artifactElement);
        }
        return selection;
    }

    /**
     * Method handleLightWeightBrowseSelection.
     * @return Object
     */
    protected Object handleLightWeightBrowseSelection() {
        // The topmost shell is the dialog parent.
        Shell shell = getShell(fDisplay.getControl().getShell());

        DataTypeSelectionDialog dialog = new DataTypeSelectionDialog(shell, fSelectableType, getResourceScope());
        dialog.setIncludeAllSharedArtifactModules(isSearchAllSharedArtifactModules());

        // Only One Filter is expected in case of Light Weight DND
        dialog.setAllowCreateNewArtifact(true);
        dialog.setWSDLDefinition(this.definition);

        // Only the first selection filter is passed to the dialog.
        if ((selectionFilters != null) && !selectionFilters.isEmpty())
            dialog.addSelectionFilter((ISelectionFilter) selectionFilters.get(0));

        Object selection = null;
        if (dialog.open() == Window.OK) {
            // Null when the dialog is cancelled.
            selection = dialog.getFirstResult();
        }

        return selection;
    }

    /**
     * Method handleLightWeightEditSelection.
     * @return Object
     */
    protected Object handleLightWeightEditSelection() {
        if (editableObject != null) {
            IEUtil.openInXSDEditor((XSDTypeDefinition) editableObject);
        }
        return null;
    }

    /**
     * Method isFillLeftOverColumns.
     * @return boolean
     */
    public boolean isFillLeftOverColumns() {
        return fFillLeftOverColumns;
    }

    /**
     * Method setFillLeftOverColumns.
     * @param fillLeftOverColumns
     */
    public void setFillLeftOverColumns(boolean fillLeftOverColumns) {
        fFillLeftOverColumns = fillLeftOverColumns;
    }

    /**
     * Method isCreateNewButton.
     * @return boolean
     */
    public boolean isCreateNewButton() {
        return fCreateNewButton;
    }

    /**
     * Method setCreateNewButton.
     * @param createNewButton
     */
    public void setCreateNewButton(boolean createNewButton) {
        fCreateNewButton = createNewButton;
    }

    protected void handleEditPushed() {
        // Same action as the light-weight Edit entry, run from the Edit button.
        if (editableObject != null) {
            IEUtil.openInXSDEditor((XSDTypeDefinition) editableObject);
        }

    }

    /**
     * Provide the model to be edited. It can be complexType or simpleTtype. If its any other then the button is made disabled by
     * not creating it. Also it is not required to create it for XSD non editable types.
     * @param editableObject
     */
    public void setEditableObject(Object editableObject) {
        // Must be called before createControls or getSelectionElements, which read fCreateEdit;
        // only complex or simple types outside the XML Schema namespace turn Edit on, and a
        // rejected object clears fCreateEdit but keeps any object stored earlier.
        if (editableObject instanceof XSDTypeDefinition) {
            XSDTypeDefinition xsdTypeDef = (XSDTypeDefinition) editableObject;
            if ((xsdTypeDef instanceof XSDComplexTypeDefinition || xsdTypeDef instanceof XSDSimpleTypeDefinition)
                            && !XSDConstants.isSchemaForSchemaNamespace(xsdTypeDef.getTargetNamespace())) {
                this.editableObject = xsdTypeDef;
                // this is an editable model.
                this.fCreateEdit = true;
            } else {
                this.fCreateEdit = false;
            }
            
        } else {
            this.fCreateEdit = false;
        }
    }

}
