package com.ibm.etools.portlet.designtime.utils;

import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.utils.WidgetUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;

/**
 * Generic UI parts utility
 * 
 */
public class UIPartsUtil {

    /**
     * Horizontal indent in pixels, meant for nested content such as a group or composite set one
     * level in.
     */
    public static final int INDENT_SIZE = 15;

    /**
     * Only static factory methods are offered, so no instances are created.
     */
    private UIPartsUtil() {

        super();
    }

    public static ScrolledComposite createScrolledComposite(Composite parent) {

        int style = 776;
        // The style constant is passed through unchanged to the ScrolledComposite constructor.
        ScrolledComposite sparent = new ScrolledComposite(parent, style);
        // With both expand flags on, the content is stretched to fill the visible area. Scrollbars
        // appear only once the caller sets a minimum size on the content with setMinSize.
        sparent.setExpandHorizontal(true);
        sparent.setExpandVertical(true);

        FillLayout axisContentPaneLayout = new FillLayout();
        sparent.setLayout(axisContentPaneLayout);
        // Every method here sets GridData as layout data, so the parent must use a GridLayout. SWT
        // fails at layout time if a parent with another layout gets GridData.
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        sparent.setLayoutData(gridData);

        return sparent;
    }

    /**
     * Create GridLayout composite
     * @param parent
     * @param column
     * @param horizontalSpan
     * @param indentation
     * @return composite
     */
    public static Composite createComposite(Composite parent, int column, int horizontalSpan, boolean indentation) {
        Composite composite = new Composite(parent, SWT.NONE);
        // The layout and the fill data are both applied here, so callers need not set them again.
        setFillLayout(composite, column, horizontalSpan, indentation);
        return composite;
    }

    /**
     * Create flat GridLayout composite
     * @param factory
     * @param parent
     * @param column
     * @param horizontalSpan
     * @param indentation
     * @return composite
     */
    public static Composite createFlatComposite(AVWidgetFactory factory, Composite parent, int column, int horizontalSpan, boolean indentation) {
        // The layout and data are built here and handed over; WidgetUtil creates the widget and
        // attaches them in one call.
        GridLayout layout = new GridLayout();
        layout.numColumns = column;
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        // A span of 2 makes the composite cover two cells of its parent's grid row.
        gridData.horizontalSpan = horizontalSpan;
        return WidgetUtil.createComposite(factory, parent, SWT.NONE, layout, gridData);
    }

    /**
     * Apply a GridLayout and fill layout data to the composite
     * @param composite
     * @param column
     * @param horizontalSpan
     * @param indentation
     */
    private static void setFillLayout(Composite composite, int column, int horizontalSpan, boolean indentation) {
        GridLayout layout = new GridLayout();
        layout.numColumns = column;
        composite.setLayout(layout);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalSpan = horizontalSpan;
        // Indentation adds 15 pixels on the left and leaves the fill behaviour unchanged.
        if (indentation) {
            gridData.horizontalIndent = 15;
        }
        composite.setLayoutData(gridData);
    }

    /**
     * Create Group
     * @param parent
     * @param column
     * @param horizontalSpan
     * @param indentation
     * @param title
     * @return group
     */
    public static Group createGroup(Composite parent, int column, int horizontalSpan, boolean indentation, String title) {
        Group group = new Group(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = column;
        group.setLayout(layout);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalSpan = horizontalSpan;
        if (indentation) {
            gridData.horizontalIndent = 15;
        }
        group.setLayoutData(gridData);
        group.setText(title);
        return group;
    }

    /**
     * Create Group
     * @param parent
     * @param column
     * @param horizontalSpan
     * @param indentation
     * @param title
     * @param fillvalue
     * @return group
     */
    public static Group createGroup(Composite parent, int column, int horizontalSpan, boolean indentation, String title, boolean fillvalue) {
        Group group = new Group(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = column;
        group.setLayout(layout);
        GridData gridData;
        // With fillvalue false the group spans the cell's width but stays at its preferred height
        // and is pinned to the top. Because grabExcessVerticalSpace is still set below, the row
        // grows and the extra space stays empty under the group.
        if(fillvalue){
           	gridData = new GridData(GridData.FILL_BOTH);
        }
        else{
            gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        }
        // Both grab flags are set in either branch, so fillvalue only decides how the group sits
        // inside its cell.
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalSpan = horizontalSpan;
        if (indentation) {
            gridData.horizontalIndent = 15;
        }
        group.setLayoutData(gridData);
        group.setText(title);
        return group;
    }
    
    /**
     * Create Label
     * @param parent
     * @param label
     * @param horizontalSpan
     * @return label
     */
    public static Label createLabel(Composite parent, String label, int horizontalSpan) {
        Label l = new Label(parent, SWT.LEFT);
        l.setText(label);
        // The label fills its cell's width but does not grab extra space, so columns that grab get
        // the spare width.
        GridData gridData2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData2.horizontalSpan = horizontalSpan;
        l.setLayoutData(gridData2);
        return l;
    }

    /**
     * Create Link
     * @param parent
     * @param label
     * @param style
     * @param horizontalSpan
     * @return link
     */
    public static Link createLink(Composite parent, String label, int style, int horizontalSpan) {
        Link link = new Link(parent, style);
        link.setText(label);
        GridData gridData2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData2.horizontalSpan = horizontalSpan;
        link.setLayoutData(gridData2);
        return link;
    }

    /**
     * Create flat Label
     * @param factory
     * @param parent
     * @param label
     * @param horizontalSpan
     * @return label
     */
    public static CLabel createFlatLabel(AVWidgetFactory factory, Composite parent, String label, int horizontalSpan) {
        CLabel clabel = WidgetUtil.createCLabel(factory, parent, label);
        GridData gridData2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData2.horizontalSpan = horizontalSpan;
        clabel.setLayoutData(gridData2);
        return clabel;
    }

    /**
     * Create Separator
     * @param parent
     * @param style
     * @param horizontalSpan
     * @return separator
     */
    public static Label createSeparator(Composite parent, int style, int horizontalSpan) {
        // SWT.SEPARATOR is always added, so callers pass only an orientation such as
        // SWT.HORIZONTAL or SWT.VERTICAL. A horizontal separator over a whole row needs
        // horizontalSpan equal to the parent's column count.
        Label sep = new Label(parent, style|SWT.SEPARATOR);
        GridData gridData2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData2.horizontalSpan = horizontalSpan;
        sep.setLayoutData(gridData2);
        return sep;
    }

    /**
     * Create flat Separator
     * @param factory
     * @param parent
     * @param horizontalSpan
     * @return separator
     */
    public static Label createFlatSeparator(AVWidgetFactory factory, Composite parent, int horizontalSpan) {
        Label sep = factory.createLabel(parent, null, SWT.SEPARATOR | SWT.HORIZONTAL); // 837 WidgetUtil lacks createSeparator
        GridData gridData2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData2.horizontalSpan = horizontalSpan;
        sep.setLayoutData(gridData2);
        return sep;
    }

    /**
     * Create Text Field
     * @param parent
     * @param horizontalSpan
     * @return Text
     */
    public static Text createTextField(Composite parent, int horizontalSpan) {
        Text textField = new Text(parent, SWT.SINGLE | SWT.BORDER);
        // The field grabs horizontally only, so its row stays one text line high while the field
        // widens with the parent.
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.horizontalSpan = horizontalSpan;
        textField.setLayoutData(gridData);
        return textField;
    }

    /**
     * Create scrollable multi-line Text Field
     * @param parent
     * @param horizontalSpan
     * @return Text
     */
    public static Text createScrollableTextField(Composite parent, int horizontalSpan) {
        Text textField = new Text(parent, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
        // The field grabs space in both directions. Several such fields in one parent share the
        // extra space.
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.horizontalSpan = horizontalSpan;
        textField.setLayoutData(gridData);
        return textField;
    }

    /**
     * Create flat Text Field
     * @param factory
     * @param parent
     * @param horizontalSpan
     * @return Text
     */
    public static Text createFlatTextField(AVWidgetFactory factory, Composite parent, int horizontalSpan) {
        Text textField = WidgetUtil.createTextField(factory, parent, true, false);
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.horizontalSpan = horizontalSpan;
        textField.setLayoutData(gridData);
        return textField;
    }


    /**
     * Create CheckBox
     * @param group
     * @param label
     * @param slistener
     * @param horizontalSpan
     * @return check box
     */
    public static Button createCheckBox(Composite group, String label, SelectionListener slistener, int horizontalSpan) {
        Button update = new Button(group, SWT.CHECK | SWT.LEFT);
        update.setText(label);
        // Default GridData keeps the check box at its preferred size, aligned to the start of its
        // cell.
        GridData gridData = new GridData();
        gridData.horizontalSpan = horizontalSpan;
        update.setLayoutData(gridData);
        return update;
    }

    /**
     * Create flat CheckBox
     * @param factory
     * @param group
     * @param label
     * @param horizontalSpan
     * @return check box
     */
    public static Button createFlatCheckBox(AVWidgetFactory factory, Composite group, String label, int horizontalSpan) {
        Button update = WidgetUtil.createCheckButton(factory, group, label);
        GridData gridData = new GridData();
        gridData.horizontalSpan = horizontalSpan;
        update.setLayoutData(gridData);
        return update;
    }

    /**
     * Create Combo
     * @param parent
     * @param style
     * @param horizontalSpan
     * @return combo
     */
    public static Combo createCombo(Composite parent, int style, int horizontalSpan) {
        // The style is passed as given, for example SWT.DROP_DOWN | SWT.READ_ONLY for a
        // non-editable list.
        Combo combo = new Combo(parent, style);
        GridData gridData2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData2.grabExcessHorizontalSpace = true;
        gridData2.horizontalSpan = horizontalSpan;
        combo.setLayoutData(gridData2);
        return combo;
    }

    /**
     * Create Button
     * @param parent
     * @param label
     * @param horizontalSpan
     * @param horizontalAlignment
     * @return button
     */
    public static Button createPushButton(Composite parent, String label, int horizontalSpan, boolean horizontalAlignment) {
        Button button = new Button(parent, SWT.PUSH);
        button.setText(label);
        GridData gridData = new GridData();
        gridData.horizontalSpan = horizontalSpan;
        // When false the button keeps its preferred width. When true it stretches across its cell
        // and takes part of the spare width.
        if (horizontalAlignment) {
        	gridData.grabExcessHorizontalSpace = true;
        	gridData.horizontalAlignment = GridData.FILL;
        }
        button.setLayoutData(gridData);
        return button;
    }
    
    /**
     * Create Radio Button
     * @param parent
     * @param label
     * @param horizontalSpan
     * @param selected
     * @return button
     */
    public static Button createRadioButton(Composite parent, String label, int horizontalSpan, boolean selected) {
        // SWT treats radio buttons that share a parent as one exclusive set. Buttons meant as
        // separate choices need separate parents.
        Button button = new Button(parent, SWT.RADIO);
        button.setText(label);
        button.setSelection(selected);
        GridData gridData = new GridData();
        gridData.horizontalSpan = horizontalSpan;
        button.setLayoutData(gridData);
        return button;
    }
    
    /**
     * Create Browse Button
     * @param factory
     * @param parent
     * @param label
     * @param horizontalSpan
     * @param horizontalAlignment
     * @return button
     */
    public static Button createFlatBrowseButton(AVWidgetFactory factory, Composite parent, String label, int horizontalSpan, boolean horizontalAlignment) {
        Button button = WidgetUtil.createButton(factory, parent, label, SWT.PUSH, label); // 837 WidgetUtil lacks the 4-argument createBrowseButton
        GridData gridData = new GridData();
        gridData.horizontalSpan = horizontalSpan;
        if (horizontalAlignment) {
            gridData.grabExcessHorizontalSpace = true;
            gridData.horizontalAlignment = GridData.FILL;
        }
        button.setLayoutData(gridData);
        return button;
    }
}
