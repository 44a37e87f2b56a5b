/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Gives the buttons and labels of a composite unique mnemonics (an ampersand before the first
 * letter of the text not yet taken).
 */
public class Mnemonics
{
    private final Set<Character> used = new HashSet<Character>();
    private boolean onPreferencePage;

    /** The text without its mnemonic ampersand. */
    public static String removeMnemonic(String text)
    {
        if (text == null)
            return null;
        int i = text.indexOf('&');
        return i < 0 ? text : text.substring(0, i) + text.substring(i + 1);
    }

    /** On a preference page the letters of the page's Restore Defaults and Apply buttons are taken. */
    public Mnemonics setOnPreferencePage(boolean page)
    {
        onPreferencePage = page;
        if (page)
        {
            used.add(Character.valueOf('d'));
            used.add(Character.valueOf('a'));
        }
        return this;
    }

    public boolean isOnPreferencePage()
    {
        return onPreferencePage;
    }

    /** On a wizard page the letters of the wizard's Back, Next and Finish buttons are taken. */
    public Mnemonics setOnWizardPage(boolean page)
    {
        if (page)
        {
            used.add(Character.valueOf('b'));
            used.add(Character.valueOf('n'));
            used.add(Character.valueOf('f'));
        }
        return this;
    }

    /** Sets a mnemonic on each button and label of the composite and its children. */
    public void setMnemonics(Composite parent)
    {
        Control[] children = parent.getChildren();
        for (int i = 0; i < children.length; i++)
        {
            Control c = children[i];
            if (c instanceof Button)
                ((Button) c).setText(setUniqueMnemonic(((Button) c).getText()));
            else if (c instanceof Label)
                ((Label) c).setText(setUniqueMnemonic(((Label) c).getText()));
            else if (c instanceof Composite)
                setMnemonics((Composite) c);
        }
    }

    /** The text with a mnemonic on its first letter not taken yet; as it was when none is left. */
    public String setUniqueMnemonic(String text)
    {
        if (text == null || text.indexOf('&') >= 0)
            return text;
        for (int i = 0; i < text.length(); i++)
        {
            char c = Character.toLowerCase(text.charAt(i));
            if (Character.isLetterOrDigit(c) && used.add(Character.valueOf(c)))
                return text.substring(0, i) + '&' + text.substring(i);
        }
        return text;
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    private boolean applyToPrecedingLabels = true;

    /** Whether a control's mnemonic goes on the label in front of it (the setting is kept). */
    public Mnemonics setApplyMnemonicsToPrecedingLabels(boolean apply)
    {
        applyToPrecedingLabels = apply;
        return this;
    }

    public boolean getApplyMnemonicsToPrecedingLabels()
    {
        return applyToPrecedingLabels;
    }
}
