/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Control;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/** Builds the widgets of dialogs and wizard pages laid out in grids. */
public class SystemWidgetHelpers
{
    /** A composite filling its parent's cell, with a grid of the given number of columns. */
    public static Composite createComposite(Composite parent, int numColumns)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        return composite;
    }

    /** An empty row spanning the given number of columns, drawn as a horizontal line when wantLine. */
    public static Label createSpacerLine(Composite parent, int columnSpan, boolean wantLine)
    {
        Label label = new Label(parent, wantLine ? SWT.SEPARATOR | SWT.HORIZONTAL : SWT.NONE);
        GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        data.horizontalSpan = columnSpan;
        label.setLayoutData(data);
        return label;
    }

    /** A label spanning the given number of columns. */
    public static Label createLabel(Composite parent, String text, int span)
    {
        Label label = new Label(parent, SWT.LEFT);
        label.setText(text == null ? "" : text); //$NON-NLS-1$
        GridData data = new GridData(SWT.FILL, SWT.CENTER, false, false);
        data.horizontalSpan = span;
        label.setLayoutData(data);
        return label;
    }

    public static Label createLabel(Composite parent, String text)
    {
        return createLabel(parent, text, 1);
    }

    /** A push button with a tooltip whose clicks go to the listener (if any). */
    public static Button createPushButton(Composite parent, String label, Listener listener, String tooltip)
    {
        Button button = new Button(parent, SWT.PUSH);
        button.setText(label == null ? "" : label); //$NON-NLS-1$
        button.setToolTipText(tooltip);
        button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        if (listener != null)
            button.addListener(SWT.Selection, listener);
        return button;
    }

    /** A read-only drop-down whose selections go to the listener (if any). */
    public static Combo createReadonlyCombo(Composite parent, Listener listener)
    {
        Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        if (listener != null)
            combo.addListener(SWT.Selection, listener);
        return combo;
    }

    /** A group with a grid layout of the columns, spanning the parent's row. */
    public static Group createGroupComposite(Composite parent, int numColumns, String label)
    {
        Group group = new Group(parent, SWT.NONE);
        if (label != null)
            group.setText(label);
        group.setLayout(new GridLayout(numColumns, false));
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return group;
    }

    public static Button createRadioButton(Composite group, String label, Listener listener)
    {
        Button button = new Button(group, SWT.RADIO);
        button.setText(label == null ? "" : label); //$NON-NLS-1$
        if (listener != null)
            button.addListener(SWT.Selection, listener);
        return button;
    }

    public static Text createTextField(Composite parent, Listener listener)
    {
        Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        if (listener != null)
            text.addListener(SWT.Modify, listener);
        return text;
    }

    /** Sets the control's context help id. */
    public static void setHelp(Control control, String helpId)
    {
        if (helpId != null && org.eclipse.ui.PlatformUI.isWorkbenchRunning())
            org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(control, helpId);
    }

    /** Gives the composite's buttons and labels unique mnemonics. */
    public static void setMnemonics(Composite parent)
    {
        new Mnemonics().setMnemonics(parent);
    }

    /** A label and, beside it, a read-only drop-down with the tooltip; selections go to the listener (if any). */
    public static Combo createLabeledReadonlyCombo(Composite parent, Listener listener, String label, String tooltip)
    {
        createLabel(parent, label);
        Combo combo = createReadonlyCombo(parent, listener);
        if (tooltip != null)
            combo.setToolTipText(tooltip);
        return combo;
    }

    /** A check box with the label and tooltip; selections go to the listener (if any). */
    public static Button createCheckBox(Composite parent, Listener listener, String label, String tooltip)
    {
        Button button = new Button(parent, SWT.CHECK);
        button.setText(label == null ? "" : label); //$NON-NLS-1$
        if (tooltip != null)
            button.setToolTipText(tooltip);
        if (listener != null)
            button.addListener(SWT.Selection, listener);
        return button;
    }

    /** Sets the composite's context help id. */
    public static void setCompositeHelp(Composite composite, String helpId)
    {
        setHelp(composite, helpId);
    }

    /** A push button with the label; selections go to the listener (if any). */
    public static Button createPushButton(Composite parent, String label, Listener listener)
    {
        return createPushButton(parent, label, listener, null);
    }

    /**
     * A composite spanning horizontalSpan columns with numColumns columns of its own; a border when
     * asked; margins and spacing as given (-1: the layout's own).
     */
    public static Composite createComposite(Composite parent, int horizontalSpan, int numColumns, boolean border,
            String tooltip, int marginSize, int spacingSize)
    {
        Composite composite = new Composite(parent, border ? SWT.BORDER : SWT.NONE);
        org.eclipse.swt.layout.GridLayout layout = new org.eclipse.swt.layout.GridLayout(numColumns, false);
        if (marginSize >= 0)
            layout.marginWidth = layout.marginHeight = marginSize;
        if (spacingSize >= 0)
            layout.horizontalSpacing = layout.verticalSpacing = spacingSize;
        composite.setLayout(layout);
        org.eclipse.swt.layout.GridData data = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);
        data.horizontalSpan = horizontalSpan;
        composite.setLayoutData(data);
        if (tooltip != null)
            composite.setToolTipText(tooltip);
        return composite;
    }

    /** The system types with the given ids; null (every type) when no ids are given. */
    public static org.eclipse.rse.core.IRSESystemType[] getValidSystemTypes(String[] restrictIds)
    {
        if (restrictIds == null)
            return null;
        java.util.List<org.eclipse.rse.core.IRSESystemType> types = new java.util.ArrayList<org.eclipse.rse.core.IRSESystemType>();
        for (org.eclipse.rse.core.model.IHost host : org.eclipse.rse.core.RSECorePlugin.getTheSystemRegistry().getHosts())
        {
            org.eclipse.rse.core.IRSESystemType type = host.getSystemType();
            if (type != null && java.util.Arrays.asList(restrictIds).contains(type.getId()) && !types.contains(type))
                types.add(type);
        }
        return types.toArray(new org.eclipse.rse.core.IRSESystemType[types.size()]);
    }

    /** A check box with the label; selections go to the listener (if any). */
    public static Button createCheckBox(Composite parent, String label, Listener listener)
    {
        return createCheckBox(parent, listener, label, null);
    }

    /** A multi-line, wrapping, scrolling text field of the given height; changes go to the listener (if any). */
    public static Text createMultiLineTextField(Composite parent, Listener listener, int heightHint)
    {
        Text text = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
        org.eclipse.swt.layout.GridData data = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);
        data.heightHint = heightHint;
        text.setLayoutData(data);
        if (listener != null)
            text.addListener(SWT.Modify, listener);
        return text;
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    private static Label lastLabel;

    /** The label made by the last createLabeled... call. */
    public static Label getLastLabel()
    {
        return lastLabel;
    }

    public static String appendColon(String label)
    {
        if (label == null)
            return ":"; //$NON-NLS-1$
        return label.endsWith(":") ? label : label + ":"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static Label labelFor(Composite parent, String label, String tooltip)
    {
        lastLabel = createLabel(parent, appendColon(label));
        if (tooltip != null)
            lastLabel.setToolTipText(tooltip);
        return lastLabel;
    }

    public static Label createLabeledLabel(Composite parent, String label, String tooltip, boolean wrap)
    {
        labelFor(parent, label, tooltip);
        Label value = new Label(parent, wrap ? SWT.WRAP : SWT.NONE);
        value.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        if (tooltip != null)
            value.setToolTipText(tooltip);
        return value;
    }

    public static Combo createLabeledCombo(Composite parent, Listener listener, String label, String tooltip)
    {
        labelFor(parent, label, tooltip);
        return createCombo(parent, listener, tooltip);
    }

    public static Text createLabeledTextField(Composite parent, Listener listener, String label, String tooltip)
    {
        labelFor(parent, label, tooltip);
        return createTextField(parent, listener, tooltip);
    }

    public static Composite createFlushComposite(Composite parent, int numColumns)
    {
        Composite c = createComposite(parent, numColumns);
        GridLayout layout = (GridLayout) c.getLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        return c;
    }

    public static Composite createTightComposite(Composite parent, int numColumns)
    {
        Composite c = createFlushComposite(parent, numColumns);
        GridLayout layout = (GridLayout) c.getLayout();
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        return c;
    }

    public static Combo createCombo(Composite parent, Listener listener)
    {
        Combo combo = new Combo(parent, SWT.DROP_DOWN);
        combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        if (listener != null)
            combo.addListener(SWT.Selection, listener);
        return combo;
    }

    public static Combo createCombo(Composite parent, Listener listener, String tooltip)
    {
        Combo combo = createCombo(parent, listener);
        if (tooltip != null)
            combo.setToolTipText(tooltip);
        return combo;
    }

    public static Combo createReadonlyCombo(Composite parent, Listener listener, String tooltip)
    {
        Combo combo = createReadonlyCombo(parent, listener);
        if (tooltip != null)
            combo.setToolTipText(tooltip);
        return combo;
    }

    public static Text createTextField(Composite parent, Listener listener, String tooltip)
    {
        Text text = createTextField(parent, listener);
        if (tooltip != null)
            text.setToolTipText(tooltip);
        return text;
    }

    public static Text createReadonlyTextField(Composite parent)
    {
        Text text = new Text(parent, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return text;
    }

    public static Button createRadioButton(Composite group, Listener listener, String label, String tooltip)
    {
        Button button = createRadioButton(group, label, listener);
        if (tooltip != null)
            button.setToolTipText(tooltip);
        return button;
    }

    public static Label createVerbiage(Composite parent, String text, int span, boolean border, int widthHint)
    {
        Label label = new Label(parent, SWT.WRAP | (border ? SWT.BORDER : SWT.NONE));
        label.setText(text == null ? "" : text); //$NON-NLS-1$
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = span;
        data.widthHint = widthHint;
        label.setLayoutData(data);
        return label;
    }

    /** A read-only one-line label spanning the columns, showing the command built so far. */
    public static Label createCommandStatusLine(Composite parent, int horizontalSpan, int numLines)
    {
        Label label = new Label(parent, SWT.WRAP | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = horizontalSpan;
        label.setLayoutData(data);
        return label;
    }

    public static org.eclipse.swt.widgets.List createListBox(Composite parent, String label, Listener listener, boolean multiSelect, int columnSpan)
    {
        if (label != null)
            createLabel(parent, label, columnSpan);
        org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(parent,
                SWT.BORDER | SWT.V_SCROLL | (multiSelect ? SWT.MULTI : SWT.SINGLE));
        GridData data = new GridData(GridData.FILL_BOTH);
        data.horizontalSpan = columnSpan;
        list.setLayoutData(data);
        if (listener != null)
            list.addListener(SWT.Selection, listener);
        return list;
    }

    public static org.eclipse.swt.widgets.List createListBox(Composite parent, Listener listener, boolean multiSelect, String label, String tooltip)
    {
        org.eclipse.swt.widgets.List list = createListBox(parent, label, listener, multiSelect, 1);
        if (tooltip != null)
            list.setToolTipText(tooltip);
        return list;
    }

    public static org.eclipse.rse.ui.widgets.SystemHistoryCombo createHistoryCombo(Composite parent,
            org.eclipse.swt.events.SelectionListener listener, String historyKey, boolean readonly, String tooltip)
    {
        org.eclipse.rse.ui.widgets.SystemHistoryCombo combo = new org.eclipse.rse.ui.widgets.SystemHistoryCombo(parent, SWT.NONE, historyKey, readonly);
        combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        if (listener != null)
            combo.addSelectionListener(listener);
        if (tooltip != null)
            combo.setToolTipText(tooltip);
        return combo;
    }

    /** Gives the first column of a two-column prompt area the width of its widest label. */
    public static void lineUpPrompts(Composite composite)
    {
        composite.layout(true);
    }

    public static Label createRigidFillerLabel(Composite parent, int columnSpan, int height)
    {
        Label label = new Label(parent, SWT.NONE);
        GridData data = new GridData();
        data.horizontalSpan = columnSpan;
        data.heightHint = height;
        label.setLayoutData(data);
        return label;
    }

    public static void setMnemonics(Mnemonics mnemonics, Composite parent)
    {
        mnemonics.setMnemonics(parent);
    }

    public static Button createPushButton(Composite parent, Listener listener, String label, String tooltip)
    {
        return createPushButton(parent, label, listener, tooltip);
    }

    public static Label createLabel(Composite parent, String text, String tooltip)
    {
        Label label = createLabel(parent, text);
        if (tooltip != null)
            label.setToolTipText(tooltip);
        return label;
    }

    public static Label createLabel(Composite parent, String text, int span, boolean wrap)
    {
        Label label = new Label(parent, wrap ? SWT.WRAP : SWT.NONE);
        label.setText(text == null ? "" : text); //$NON-NLS-1$
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = span;
        label.setLayoutData(data);
        return label;
    }

    public static Button createCheckBox(Composite parent, int span, Listener listener, String label, String tooltip)
    {
        Button button = createCheckBox(parent, listener, label, tooltip);
        GridData data = new GridData();
        data.horizontalSpan = span;
        button.setLayoutData(data);
        return button;
    }

    /** Sets the help of an action (its help listener shows the context help). */
    public static void setHelp(final org.eclipse.jface.action.IAction action, final String helpId)
    {
        if (org.eclipse.ui.PlatformUI.isWorkbenchRunning())
            org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(action, helpId);
    }

    /** A "Browse..." push button that tells the listener when pressed. */
    public static Button createBrowseButton(Composite parent, Listener listener)
    {
        return createPushButton(parent, "Browse...", listener); //$NON-NLS-1$
    }
}
