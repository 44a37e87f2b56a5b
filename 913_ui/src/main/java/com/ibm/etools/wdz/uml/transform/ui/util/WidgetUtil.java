/*
 * Creates SWT widgets styled for FormToolkit-based form pages: single-line VisualText fields, flat
 * combos, tab items and a Bidi attribute page that fills its parent. updateVisualTextAttributes
 * turns a codepage name and a BidiAttributes object into the widget's codepage and either its
 * visual or its SWT orientation. When attributes are absent or conversion is disabled, it hands
 * off to resetVisualTextWidget instead. The public ComboEnumChoice arrays pair ZapgMessages labels
 * with the values 0 and 1. They are built when this class initializes, and reading ZapgMessages
 * fields first triggers that class's own message loading.
 */
package com.ibm.etools.wdz.uml.transform.ui.util;

import com.ibm.editors.swt.VisualText;
import com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata.BidiAttributeComposite;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiTextOrientation;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiTextType;
import com.ibm.etools.wdz.uml.util.BidiUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class WidgetUtil {

    /**
     * Creates a new VisualText
     * 
     * @param parent
     * @param value
     * @param toolkit
     * @return new VisualText widget
     */
    public static VisualText createVisualText(Composite parent, String value, FormToolkit toolkit) {
        // The toolkit supplies the border and orientation bits so the field matches the other form
        // controls. A null value skips setText and leaves the widget's initial text.
        VisualText text = new VisualText(parent, SWT.SINGLE | toolkit.getBorderStyle() | toolkit.getOrientation());
        if (value != null) {
            text.setText(value);
        }
        text.setForeground(toolkit.getColors().getForeground());
        return text;
    }

    /**
     * Applies the codepage and Bidi attributes to the widget, keeping its current text.
     */
    public static void updateVisualTextAttributes(VisualText text, BidiAttributes bidiAttrs, String codepage) {
        // The text is read before any codepage or orientation change and written back on the last
        // line, so the widget shows the same string afterward.
        String originalText = text.getText();
        // A name starting with "IBM" loses its first four characters, e.g. "IBM-420" becomes
        // "420". The result must parse as an integer or the next line throws
        // NumberFormatException, and a null codepage fails here.
        String adjCodepage = codepage.startsWith("IBM") ? codepage.substring(4) : codepage; //$NON-NLS-1$
        text.setCodePage(new Integer(adjCodepage));
        // Leave widget with default BSF/VFA codepage if there are no Bidi attributes or if we are not doing Bidi
        // conversion
        if (bidiAttrs == null || !bidiAttrs.isEnableConversions()) {
            resetVisualTextWidget(text);
        } else {
            // Only a Bidi codepage with the visual text type uses the widget's visual orientation.
            // LTR_LITERAL maps to left-to-right and any other orientation value maps to
            // right-to-left.
            if (BidiUtil.isBidiCodepage(codepage) && bidiAttrs.getTextType() == BidiTextType.VISUAL_LITERAL) {
                text.setVisualOrientation(bidiAttrs.getTextOrientation() == BidiTextOrientation.LTR_LITERAL ? SWT.LEFT_TO_RIGHT : SWT.RIGHT_TO_LEFT);
            } else {
                // Visual orientation is cleared to 0 here, so only the SWT orientation set below
                // decides the direction.
                text.setVisualOrientation(0);
                //Set SWT-managed orientation on top of VFA orientation
                text.setOrientation(bidiAttrs.getTextOrientation() == BidiTextOrientation.LTR_LITERAL ? SWT.LEFT_TO_RIGHT : SWT.RIGHT_TO_LEFT);
            }
        }
        text.setText(originalText);
    }

    /**
     * Restores the default codepage and left-to-right orientation.
     */
    public static void resetVisualTextWidget(VisualText text) {
        // Codepage 31 is set unconditionally, together with zero visual orientation and
        // left-to-right SWT orientation. This is the same state used whenever Bidi conversion is
        // off or no attributes are given.
        text.setCodePage(31);
        text.setVisualOrientation(0);
        text.setOrientation(SWT.LEFT_TO_RIGHT);
    }

    /**
     * Delegates with readonly true, so a combo created this way rejects typed text.
     */
    public static Combo createFlatCombo(Composite parent, FormToolkit toolkit) {
        return createFlatCombo(parent, toolkit, true);
    }

    public static Combo createFlatCombo(Composite parent, FormToolkit toolkit, boolean readonly) {
        return createFlatCombo(parent, toolkit, readonly ? SWT.READ_ONLY : SWT.NONE);
    }

    public static Combo createFlatCombo(Composite parent, FormToolkit toolkit, int style) {
        // FLAT and DROP_DOWN are always ORed into the style the caller passes.
        Combo combo = new Combo(parent, style | SWT.FLAT | SWT.DROP_DOWN);
        return combo;
    }

    /**
     * Each null argument is skipped, leaving the tab with its default text, no image or no
     * control.
     */
    public static CTabItem createTabItem(CTabFolder parent, int style, String text, Image icon, Control ctl) {
        CTabItem ti = new CTabItem(parent, style);
        if (text != null) {
            ti.setText(text);
        }
        if (icon != null) {
            ti.setImage(icon);
        }
        if (ctl != null) {
            ti.setControl(ctl);
        }
        return ti;
    }

    public static CTabItem createTabItem(CTabFolder parent, String text, Image icon, Control ctl) {
        // A style of 0 adds no extra style bits to the tab item.
        return createTabItem(parent, 0, text, icon, ctl);
    }

    public static BidiAttributeComposite createBidiPage(Composite parent,
                                                        FormToolkit toolkit,
                                                        boolean enabledInheritance,
                                                        boolean showEnabledCheckbox) {
        BidiAttributeComposite page = new BidiAttributeComposite(parent, toolkit, SWT.NONE, enabledInheritance, showEnabledCheckbox);
        // The layout data grabs excess space and fills in both directions. GridData only takes
        // effect when the parent uses a GridLayout.
        GridData gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        gd.horizontalAlignment = SWT.FILL;
        gd.verticalAlignment = SWT.FILL;
        page.setLayoutData(gd);
        return page;
    }


    /**
     * The choices are Logical with value 0 and Visual with value 1.
     */
    public static ComboEnumChoice[] textTypes = { new ComboEnumChoice(ZapgMessages.Logical, 0),
            new ComboEnumChoice(ZapgMessages.Visual, 1) };

    public static ComboEnumChoice[] textOrientations = { new ComboEnumChoice(ZapgMessages.LTR, 0),
            new ComboEnumChoice(ZapgMessages.RTL, 1) };

    /**
     * On is 0 and Off is 1, the same order as symSwappingTypes below.
     */
    public static ComboEnumChoice[] numSwappingTypes = { new ComboEnumChoice(ZapgMessages.On, 0),
            new ComboEnumChoice(ZapgMessages.Off, 1) };

    public static ComboEnumChoice[] symSwappingTypes = { new ComboEnumChoice(ZapgMessages.On, 0),
            new ComboEnumChoice(ZapgMessages.Off, 1) };
}
