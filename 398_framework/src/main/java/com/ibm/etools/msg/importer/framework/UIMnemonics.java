/*
 * Assigns keyboard mnemonics (an '&' before one character) to the labels of SWT controls and menu
 * items, so that labels handled by one instance don't share a letter. Each instance keeps a buffer
 * of the upper-case characters already taken. setUniqueMnemonic picks the first character of a
 * label that is in the candidate set, not reserved by wizard or preference-page buttons, and not
 * yet taken; if there is none, it inserts "(&X)" with a free candidate before any trailing ending.
 * setMnemonics(Composite) walks the widget tree, sorts the collected labels by length and relabels
 * them, while the menu methods relabel menu items. Page flags must be set before the first letter
 * is chosen, because the reserved letters are cached on first use.
 */
package com.ibm.etools.msg.importer.framework;

import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ArmListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.ExpandableComposite;

/**
 * Capabilities for applying & assigning unique mnemonics.
 *
 */
public class UIMnemonics
{
    public static final String copyright = "Licensed Material - Property of Acme  " + //$NON-NLS-1$
            "5724-I66 " + //$NON-NLS-1$
            "(C) Copyright Acme 2005, 2012 - All Rights Reserved." + //$NON-NLS-1$
            "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
            "restricted by GSA ADP Schedule Contract with Acme.".intern(); //$NON-NLS-1$

    // Trailing endings that a "(&X)" style mnemonic is inserted in front of.
    private static final String[] TransparentEndings = { "...", ">>", "<<", ">", "<", ":", "\uFF0E\uFF0E\uFF0E", "\uFF1E\uFF1E", "\uFF1C\uFF1C", "\uFF1E", "\uFF1C", "\uFF1A" }; //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$  //$NON-NLS-10$  //$NON-NLS-11$  //$NON-NLS-12$ ,

    /**
     * Upper-case characters already given out by this instance. Callers append here only after a
     * uniqueness check, except getMnemonics, which records existing mnemonics as found, so
     * duplicates can appear.
     */
    private StringBuffer mnemonics;
    /**
     * When true (the default), setUniqueMnemonic strips a label's existing mnemonic and chooses a
     * new one. When false, existing mnemonics are recorded as taken first, and labels that already
     * carry one are kept.
     */
    private boolean replaceExisting = true;
    /**
     * When set, every change to the used list and every uniqueness test is printed to standard
     * output.
     */
    private boolean trace = false;

    /**
     * Only characters in the active candidate set can become mnemonics. Any other character of a
     * label is skipped.
     */
    private static final String candidateEnglishChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"; //$NON-NLS-1$
    /**
     * The locale set lists locale-specific capitals first, then the same Latin letters and digits
     * as the English set, so locale letters are preferred in the fallback "(&X)" choice.
     */
    @SuppressWarnings("nls")
    private static final String candidateRussianChars = 
        "\u0410" //NLS-1$
      + "\u0411" //NLS-1$
      + "\u0412" //NLS-1$
      + "\u0413" //NLS-1$
      + "\u0414" //NLS-1$
      + "\u0415" //NLS-1$
      + "\u0401" //NLS-1$
      + "\u0416" //NLS-1$
      + "\u0417" //NLS-1$
      + "\u0418" //NLS-1$
      + "\u0419" //NLS-1$
      + "\u041A" //NLS-1$
      + "\u041B" //NLS-1$
      + "\u041C" //NLS-1$
      + "\u041D" //NLS-1$
      + "\u041E" //NLS-1$
      + "\u041F" //NLS-1$
      + "\u0420" //NLS-1$
      + "\u0421" //NLS-1$
      + "\u0422" //NLS-1$
      + "\u0423" //NLS-1$
      + "\u0424" //NLS-1$
      + "\u0425" //NLS-1$
      + "\u0426" //NLS-1$
      + "\u0427" //NLS-1$
      + "\u0428" //NLS-1$
      + "\u0429" //NLS-1$
      + "\u042A" //NLS-1$
      + "\u042B" //NLS-1$
      + "\u042C" //NLS-1$
      + "\u042D" //NLS-1$
      + "\u042E" //NLS-1$
      + "\u042F" //NLS-1$
      + "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Plain 'I' comes right after the first entry, and the Latin tail leaves out I, Q, W and X.
     */
    @SuppressWarnings("nls")
	private static final String candidateTurkishChars =
       "\u0130" // I with dot above
     + "I"
     + "\u00C7" // C-cedilla
     + "\u011E" // G-breve
     + "\u00D6" // O-diaeresis
     + "\u015E" // S-cedilla
     + "\u00DC" // U-diaeresis
     + "ABCDEFGHJKLMNOPRSTUVYZ0123456789";
    /**
     * Static, so each constructor overwrites it for every instance in the JVM, based on the
     * osgi.nl property read at that moment.
     */
    private static String candidateChars = candidateEnglishChars;

    /**
     * Letters reserved by the preference page's Defaults and Apply buttons. It stays null until
     * findUniqueMnemonic first runs with onPrefPage set, and is then cached for this instance.
     */
    private String preferencePageMnemonics = null;
    /**
     * Letters reserved by the wizard's Back, Next and Finish buttons, loaded lazily and cached in
     * the same way as preferencePageMnemonics.
     */
    private String wizardPageMnemonics = null;

    public static final char MNEMONIC_CHAR = '&';

    private boolean onPrefPage = false;
    private boolean onWizardPage = false;
    /**
     * When true, Combo, Table and Tree are not searched for children. The Label just before a
     * Text, Combo, Table, Tree or Spinner gets the mnemonic instead.
     */
    private boolean applyMnemonicsToPrecedingLabels = true;
    
    /**
     * Pairs a control with the label text read when the tree was walked. Equality and hash use
     * only that text. Ordering uses only its length, so sorting gives shorter labels the first
     * pick of letters.
     */
    private class MnemonicCapableWidget implements Comparable
    {
        private Control widget = null;
        private String  label = "";
        
        MnemonicCapableWidget(Control widget, String label)
        {
            this.widget = widget;
            this.label  = label;
        }
        
        protected Control getWidget()
        {
            return widget;
        }

        protected String getLabel()
        {
            return label;
        }

        /**
         * Writes text back only to Group, Button and Label controls, the only kinds the tree walk
         * collects. Other control types are left untouched.
         */
        protected void setLabel(String label)
        {
            if (this.widget instanceof Group)
            {
                ((Group)this.widget).setText(label);
                updateWidthHintInLayoutDataOfWidget();
            }
            else if (this.widget instanceof Button)
            {
                ((Button)this.widget).setText(label);
                updateWidthHintInLayoutDataOfWidget();
            }
            else if (this.widget instanceof Label)
            {
                ((Label)this.widget).setText(label);
                updateWidthHintInLayoutDataOfWidget();
            }
        }

        /**
         * Adding "&" or "(&X)" can make a control wider than a fixed GridData width hint. Only an
         * explicit hint is raised to the control's preferred width, never lowered; for example, a
         * hint of 80 with a preferred width of 95 becomes 95. A hint of SWT.DEFAULT is left alone.
         */
        private void updateWidthHintInLayoutDataOfWidget()
        {
            if ((this.widget != null)&&(this.widget.getLayoutData() instanceof GridData))
            {
                GridData gd = (GridData)this.widget.getLayoutData();
                
                if (gd.widthHint != SWT.DEFAULT)
                {
                    Point size = this.widget.computeSize(SWT.DEFAULT, SWT.DEFAULT);
                    
                    if (gd.widthHint < size.x)
                    {
                        gd.widthHint = size.x;
                    }
                }
            }
        }
        

        /**
         * Hashes the label so that hashCode stays consistent with equals, which compares labels.
         */
        public int hashCode()
        {
            return this.label.hashCode();
        }

        public boolean equals(Object o)
        {
            if (o instanceof MnemonicCapableWidget)
            {
                return ((MnemonicCapableWidget)o).getLabel().equals(this.label);
            }
            return super.equals(o);
        }

        /**
         * Compares label lengths only, so "OK" (2) sorts before "Cancel" (6), and labels of equal
         * length compare as 0. Because Collections.sort is stable, equal-length labels keep their
         * tree-walk order.
         */
        public int compareTo(Object o)
        {
            if (o instanceof MnemonicCapableWidget)
            {
                String oLabel = ((MnemonicCapableWidget)o).getLabel();
                int thisLen = this.label.length();
                int testLen = oLabel.length();
                if (thisLen < testLen)
                {
                    return -1;
                }
                else if (thisLen > testLen)
                {
                    return 1;
                }
                else
                {
                    return 0;
                }   
            }
            return 0;
        }

    }


    public UIMnemonics()
    {
        this(null);
    }

    /**
     * A non-null argument seeds the used list verbatim, without upper-casing. Lookups compare
     * against the upper-cased letters of labels, so only upper-case seed characters block a
     * letter.
     */
    public UIMnemonics(String usedMnemonics)
    {
        if (usedMnemonics != null)
        {
            mnemonics = new StringBuffer(usedMnemonics);
        }
        else
        {
            clear();
        }
        // Runs on every construction, so the latest instance decides the shared candidate set.
        setCandidateCharacters();
    }

    private void setCandidateCharacters()
    {
    	// "ru" or any "ru_..." value selects the Russian set, and "tr" or "tr_..." selects the
    	// Turkish set, ignoring case. For example, "RU_ru" gives Russian. Anything else, including
    	// an unset property, gives English.
    	String nl = System.getProperty("osgi.nl"); 
    	
    	if ( (nl != null) && (nl.toLowerCase().equals("ru") || nl.toLowerCase().startsWith("ru_")) )
    		candidateChars = candidateRussianChars;
    	else
            if ( (nl != null) && (nl.toLowerCase().equals("tr") || nl.toLowerCase().startsWith("tr_")) )
        		candidateChars = candidateTurkishChars;
            else
            	candidateChars = candidateEnglishChars;
    		
    }
    
    
    public void setReplaceExistingMnemonics(boolean replaceExisting)
    {
        this.replaceExisting = replaceExisting;
    }

    public void clear()
    {
        mnemonics = new StringBuffer();
        if (trace) System.out.println("cleared"); //$NON-NLS-1$
    }

    /**
     * Stores the upper-case form, because isUniqueMnemonic is called with characters from an
     * upper-cased label.
     */
    private void appendToUsedList(char ch)
    {
        mnemonics.append(Character.toUpperCase(ch));
        if (trace) System.out.println("Appended '" + Character.toUpperCase(ch) + "' : '" + mnemonics + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    /**
     * Deletes only the first match, since the loop stops once removed is set. The character is
     * compared as given, without upper-casing.
     */
    private void removeFromUsedList(char ch)
    {
        boolean removed = false;
        for (int i = 0; !removed && i < mnemonics.length(); i++)
        {
            if (mnemonics.charAt(i) == ch)
            {
                removed = true;
                mnemonics.deleteCharAt(i);
            }
        }
        if (trace) System.out.println("Removed '" + ch + "' : '" + mnemonics + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    /**
     * Puts s before trailing spaces and before at most one trailing ending from
     * TransparentEndings. The first match in array order wins, so ">>" is tested before ">" and
     * both characters stay after the insert. Trace "Browse... " (10 chars): the trailing space
     * gives nEnd 9, "..." matches at 6, and the result is "Browse(&X)... ".
     */
    private static void insertMnemonic(StringBuffer sb, String s)
    {
        int nLen   = sb.length();
        int nEnd   = nLen;

        while ( (nEnd > 0) && (sb.charAt(nEnd - 1) == ' ') )
        {
            nEnd -= 1;
        }
        
        for (int k = 0; k < TransparentEndings.length; k += 1)
        {
            String trans_end = TransparentEndings[k];
            int    trans_len = trans_end.length();
            
            int ofs = nEnd - trans_len;

            if  (  (ofs >= 0)
                && (sb.substring(ofs, ofs + trans_len).equals(trans_end))
                )
            {
                nEnd = ofs;
                break;
            }
        }
        
        // Spaces between the text and the ending are skipped too, so "Next >>" becomes "Next(&X)
        // >>" rather than "Next (&X)>>".
        while ( (nEnd > 0) && (sb.charAt(nEnd - 1) == ' ') )
        {
            nEnd -= 1;
        }

        // A label made only of spaces and an ending leaves nEnd at 0, and then nothing is
        // inserted.
        if (nEnd > 0)
        {
            sb.insert(nEnd, s);
        }
    }

    /**
     * Returns the label with a mnemonic added and records the chosen letter. With performRemoval
     * true and replaceExisting false, a label that already has '&' comes back unchanged. Callers
     * that pass false check for '&' themselves or strip it first.
     */
    public String setUniqueMnemonic(String text, boolean performRemoval)
    {
        String newLabel = text;

        if (this.replaceExisting)
        {
            // The stripped letter is not removed from the used list by this call. Callers that
            // need it freed use removeAndFreeMnemonic or removeMnemonic(Button) first.
            newLabel = removeMnemonic(text);
        }
        else if  (  performRemoval
                 && getMnemonic(newLabel) != ' '
                 )
        {
            return newLabel;
        }

        int textLen = newLabel.length();
        if (textLen == 0)
        {
            return newLabel;
        }
        else if (textLen == 1)
        {
            // A lone "?" is returned without any mnemonic.
            if (newLabel.equals("?")) //$NON-NLS-1$
            {
                return newLabel;
            }
        }
        StringBuffer label = new StringBuffer(newLabel);

        // First try a character inside the label. The returned index points at the chosen
        // character, and '&' is inserted just before it.
        int mnemonic = findUniqueMnemonic(newLabel);

        if (mnemonic != -1)
        {
            label.insert(mnemonic, MNEMONIC_CHAR);
        }
        else
        {
            // Fallback: pick the first unused candidate and append it in brackets. For example,
            // with A, B and C taken, the label "Cab" has no free letter, so it becomes "Cab(&D)".
            mnemonic = findUniqueMnemonic(candidateChars);

            if (mnemonic != -1)
            {
                String mnemonic_text =   "("  //$NON-NLS-1$
                                       + MNEMONIC_CHAR
                                       + candidateChars.charAt(mnemonic)
                                       + ")"  //$NON-NLS-1$
                                       ;

                insertMnemonic(label, mnemonic_text);
            }
        }

        return label.toString();
    }

    /**
     * Static and outside any used list, so the caller guarantees uniqueness. It matches the first
     * occurrence by exact case, so applyMnemonic("Save", 'a') gives "S&ave" and
     * applyMnemonic("Save", 'x') gives "Save(&x)".
     */
    public static String applyMnemonic(String text, char mnemonic)
    {
        int textLen = text.length();
        if (textLen == 0)
        {
            return text;
        }
        StringBuffer label = new StringBuffer(text);

        int mnemonic_ofs = findCharPos(text, mnemonic);

        if (mnemonic_ofs != -1)
        {
            label.insert(mnemonic_ofs, MNEMONIC_CHAR);
        }
        else
        {
            String mnemonic_text =   "("             //$NON-NLS-1$
                                   + MNEMONIC_CHAR
                                   + mnemonic
                                   + ")"             //$NON-NLS-1$
                                   ;

            insertMnemonic(label, new String(mnemonic_text));
        }

        return label.toString();
    }

    /**
     * Returns the index of the first exact-case match, or -1 when the character is absent or the
     * text is empty.
     */
    private static int findCharPos(String text, char mnemonicChar)
    {
        int mnemonic = -1;
        for (int i = 0; mnemonic == -1 && i < text.length(); i++)
        {
            if (text.charAt(i) == mnemonicChar)
            {
                mnemonic = i;
            }
        }
        return mnemonic;
    }

    /**
     * A linear scan with exact character comparison. It is true for an empty used list.
     */
    protected boolean isUniqueMnemonic(char letterSpecified)
    {
        boolean uniqueMnemonic = true;
        for (int i = 0; uniqueMnemonic && i < mnemonics.length(); i++)
        {
            if (mnemonics.charAt(i) == letterSpecified)
            {
                uniqueMnemonic = false;
            }
        }
        if (trace) System.out.println("Testing '" + letterSpecified + "' for uniqueness: " + uniqueMnemonic); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        return uniqueMnemonic;
    }

    /**
     * Returns an index into the upper-cased str, or -1 when no character qualifies, and it records
     * the chosen character as used as a side effect. For example, if the wizard buttons reserve N,
     * the label "Name" skips N and returns 1 for A.
     */
    protected int findUniqueMnemonic(String str)
    {
        int strLen = str.length();
        if (strLen == 0)
        {
            return -1;
        }

        int mnemonic = -1;
        // Upper-casing lets the check against the upper-case candidate sets and used list ignore
        // the label's case.
        str = str.toUpperCase();

        char firstLetter = str.charAt(0);

        int i = 0;

        // Reserved letters are loaded on the first call that sees the flag set. Setting the flag
        // after a first call still loads them, because the cache is still null.
        if (this.onPrefPage && (this.preferencePageMnemonics == null))
        {
            this.preferencePageMnemonics = getPreferencePageMnemonics();
        }
        if (this.onWizardPage && (this.wizardPageMnemonics == null))
        {
            this.wizardPageMnemonics = getWizardPageMnemonics();
        }

        // Take the first candidate letter that is neither reserved by the page's buttons nor already used.
        for ( ; i < strLen && mnemonic == -1; i += 1)
        {
            char letter = str.charAt(i);

            if  (  this.onPrefPage
                && (this.preferencePageMnemonics.indexOf(letter) != -1)
                )
            {
                continue;
            }
            if  (  this.onWizardPage
                && (this.wizardPageMnemonics.indexOf(letter) != -1)
                )
            {
                continue;
            }

            if ( candidateChars.indexOf(letter) != -1 )
            {
                if (isUniqueMnemonic(letter))
                {
                    appendToUsedList(letter);
                    mnemonic = i;
                }
            }
        }

        return mnemonic;
    }

    protected boolean hasMnemonic(String text)
    {
        if (text.indexOf(MNEMONIC_CHAR) >= 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Reads the Defaults and Apply labels from the JFace resource bundle and keeps their mnemonic
     * letters in upper case.
     */
    private String getPreferencePageMnemonics()
    {
        String[] strings = JFaceResources.getStrings(new String[] { "defaults", "apply" });       //$NON-NLS-1$ //$NON-NLS-2$
        return getMnemonicsFromStrings(strings).toUpperCase();
    }
    
    /**
     * Takes the mnemonics from the standard Back, Next and Finish labels, so wizard page controls
     * avoid the wizard's own buttons.
     */
    private String getWizardPageMnemonics()
    {
        String[] strings = new String[] { IDialogConstants.BACK_LABEL, IDialogConstants.NEXT_LABEL, IDialogConstants.FINISH_LABEL };
        return getMnemonicsFromStrings(strings).toUpperCase();
    }

    /**
     * Collects the character after the first '&' of each string. Strings without '&' add nothing.
     */
    private String getMnemonicsFromStrings(String[] strings)
    {
        StringBuffer mnemonicBuffer = new StringBuffer();
        for (int i = 0; i < strings.length; i++)
        {
            int mnemonicIndex = strings[i].indexOf(MNEMONIC_CHAR);
            if (mnemonicIndex != -1)
            {
                mnemonicBuffer.append(strings[i].charAt(mnemonicIndex + 1));
            }
        }
        return mnemonicBuffer.toString();

    }

    /**
     * Frees the button's current letter first, so it can be chosen again, then assigns a unique
     * one. Buttons with blank text are left without a mnemonic.
     */
    protected void setMnemonic(Button button)
    {
        removeMnemonic(button);

        String text = button.getText();
        if ((text != null) && (text.trim().length() > 0))
        {
            button.setText(setUniqueMnemonic(text, false));
        }
    }

    /**
     * Deletes the first '&' from the button text and frees the character that followed it,
     * compared as it appears in the text.
     */
    protected void removeMnemonic(Button button)
    {
        String text = button.getText();
        if (text == null)
        {
            return;
        }

        int mnemonicIndex = text.indexOf(MNEMONIC_CHAR);
        if (mnemonicIndex >= 0)
        {
            StringBuffer label = new StringBuffer(text);

            char ch = label.charAt(mnemonicIndex + 1);

            label.deleteCharAt(mnemonicIndex);

            removeFromUsedList(ch);

            button.setText(label.toString());
        }
    }

    /**
     * Removes the first '&'. If it was written as "(&X)" with at least two characters before the
     * '&', the whole bracketed group goes too. Trace "Open(&O)...": deleting '&' gives
     * "Open(O)...", and ')' at 6 with '(' at 4 removes indices 4 to 6, giving "Open...".
     */
    protected static String removeMnemonic(String text)
    {
        int mnemonicIndex = text.indexOf(MNEMONIC_CHAR);
        if (mnemonicIndex >= 0)
        {
            StringBuffer newText = new StringBuffer(text);
            newText.deleteCharAt(mnemonicIndex);

            if (  newText.length() > 1 + mnemonicIndex
               && mnemonicIndex > 1
               && newText.charAt(mnemonicIndex + 1) == ')'
               && newText.charAt(mnemonicIndex - 1) == '('
               )
            {
                newText.delete(mnemonicIndex - 1, mnemonicIndex + 2);
            }
            return newText.toString();
        }
        return text;
    }

    /**
     * Unlike removeMnemonic(String), this keeps any brackets and only deletes '&'. It releases the
     * letter so a later setUniqueMnemonic may reuse it.
     */
    protected String removeAndFreeMnemonic(String text)
    {
        int mnemonicIndex = text.indexOf(MNEMONIC_CHAR);
        if (mnemonicIndex >= 0)
        {
            StringBuffer newText = new StringBuffer(text);
            char ch = newText.charAt(mnemonicIndex + 1);
            newText.deleteCharAt(mnemonicIndex);
            removeFromUsedList(ch);
            return newText.toString();
        }
        return text;
    }

    /**
     * A space means "no mnemonic", both for null text and for text without '&'. Callers test for '
     * ' rather than for a null value.
     */
    protected static char getMnemonic(String text)
    {
        if (text == null)
        {
            return ' ';
        }

        int mnemonicIndex = text.indexOf(MNEMONIC_CHAR);
        if (mnemonicIndex >= 0)
        {
            return text.charAt(mnemonicIndex + 1);
        }
        return ' ';
    }

    /**
     * Seeds the used list from labels that already carry '&', so that newly chosen letters avoid
     * them when existing mnemonics are kept.
     */
    protected void getMnemonics(ArrayList mcWidgets)
    {
        for (int i = 0; i < mcWidgets.size(); i++)
        {
            MnemonicCapableWidget mcWidget = (MnemonicCapableWidget)mcWidgets.get(i);

            char mnemonic = getMnemonic(mcWidget.getLabel());
            if (mnemonic != ' ')
            {
                appendToUsedList(mnemonic);
            }
        }
    }

    /**
     * Collects non-blank Group titles, Button texts, Labels directly inside an
     * ExpandableComposite, and Labels preceding an input control. It recurses through child
     * composites and shares one list. A Group is both added and searched, since it is also a
     * Composite.
     */
    private ArrayList getAllMnemonicCapableWidgets(Composite composite, ArrayList allMnemonicCapableWidgets)
    {

        if (allMnemonicCapableWidgets == null)
        {
            allMnemonicCapableWidgets = new ArrayList();
        }

        Control[] children = composite.getChildren();

        for (int i = 0; children != null && i < children.length; i++)
        {
        	Control childControl = (Control)children[i];
	        if (childControl instanceof Group)
	        {
	            String groupName = ((Group)childControl).getText();
	            if ((groupName != null) && (groupName.trim().length() > 0))
	            {
	                allMnemonicCapableWidgets.add(new MnemonicCapableWidget(childControl, groupName));
	            }
	        }
            // Spinner is never searched. With preceding labels enabled, Combo, Table and Tree are
            // not searched either, so they fall through to the preceding-label branch below.
            if  (   (childControl instanceof Composite)
                 && (!(childControl instanceof Spinner)          )
                 && (!applyMnemonicsToPrecedingLabels   || 
                   (applyMnemonicsToPrecedingLabels && (  !(childControl instanceof Combo)    &&
                                                        !(childControl instanceof Table) &&
                                                        !(childControl instanceof Tree)
                                                    )   
                   )                                      )         
                )
            {
            	getAllMnemonicCapableWidgets((Composite)childControl, allMnemonicCapableWidgets);
            }
            else if (childControl instanceof Button)
            {
            	String buttonText = ((Button)childControl).getText();
                if ((buttonText != null) && (buttonText.trim().length() > 0))
                {
                    allMnemonicCapableWidgets.add(new MnemonicCapableWidget(childControl, buttonText));
                }
            }
            else if  (  (childControl instanceof Label)
                      && (childControl.getParent() instanceof ExpandableComposite)
                     )
            {
            	String labelText = ((Label)childControl).getText();
                if ((labelText != null) && (labelText.trim().length() > 0))
                {
                    allMnemonicCapableWidgets.add(new MnemonicCapableWidget(childControl, labelText));
                }
            }
            else if (  applyMnemonicsToPrecedingLabels
            		&& i > 0
            	    && (  (childControl instanceof Text  )  ||  
            		   (childControl instanceof Combo  )  ||  
            		   (childControl instanceof Table  )  ||  
            		   (childControl instanceof Tree   )  ||
            		   (childControl instanceof Spinner)
            		 )
                    && (children[i-1] instanceof Label) 
            	    )
            {
                String labelText = ((Label)children[i-1]).getText();
                if ((labelText != null) && (labelText.trim().length() > 0))
                {
                    allMnemonicCapableWidgets.add(new MnemonicCapableWidget(children[i-1], labelText));
                }
            	
            }
        }

        // Sorting happens at every recursion level, but the outermost call's sort sets the final
        // order: shortest labels first.
        Collections.sort(allMnemonicCapableWidgets);

        if (trace)
        {
            System.out.println("_____________"); //$NON-NLS-1$
            for(int i=0; i<allMnemonicCapableWidgets.size(); i++)
            {
                MnemonicCapableWidget mcw = (MnemonicCapableWidget)allMnemonicCapableWidgets.get(i);
                System.out.println("  widget_label: " + mcw.getLabel()); //$NON-NLS-1$
            }
            System.out.println();
        }
        return allMnemonicCapableWidgets;
    }

    /**
     * Order matters: collect, then record existing letters when keeping them, then relabel
     * shortest-first. The layout runs only when something was relabelled, so new widths and hints
     * take effect.
     */
    public void setMnemonics(Composite composite)
    {
        ArrayList allComposites = getAllMnemonicCapableWidgets(composite, null);
        if (!replaceExisting)
        {
            getMnemonics(allComposites);
        }
        for (int i = 0; i < allComposites.size(); i++)
        {
            MnemonicCapableWidget mcWidget = (MnemonicCapableWidget)allComposites.get(i);
            // In keep-existing mode, labels that already carry '&' are returned unchanged rather
            // than given a second mnemonic.
            boolean performRemoval = true;
            mcWidget.setLabel(setUniqueMnemonic(mcWidget.getLabel(), performRemoval));
        }
        if(allComposites.size() > 0)
        {
            composite.layout(true);
        }
    }

    /**
     * Records only the direct items of this menu, not those of submenus.
     */
    protected void getMnemonics(Menu menu)
    {
        MenuItem[] itemChildren = menu.getItems();
        if ((itemChildren != null) && (itemChildren.length > 0))
        {
            for (int j = 0; j < itemChildren.length; j++)
            {
                char mnemonic = getMnemonic(itemChildren[j].getText());
                if (mnemonic != ' ')
                {
                    appendToUsedList(mnemonic);
                }
            }
            return;
        }
    }

    /**
     * Items without '&' always get one. Items with '&' are reassigned only when replaceExisting is
     * set, after their old letter has been freed for reuse.
     */
    public void setMnemonics(Menu menu)
    {
        if (!replaceExisting)
        {
            getMnemonics(menu);
        }
        MenuItem[] itemChildren = menu.getItems();
        if ((itemChildren != null) && (itemChildren.length > 0))
        {
            MenuItem item    = null;

            for (int j = 0; j < itemChildren.length; j++)
            {
                item    = itemChildren[j];
                String children_text = item.getText();

                if (children_text != null && children_text.length() > 0)
                {
                    if (children_text.indexOf(MNEMONIC_CHAR) < 0)
                    {
                        // The image is read before setText and set again afterwards, so the item
                        // keeps it after the text change.
                        Image image = item.getImage();
                        item.setText(setUniqueMnemonic(children_text, false));
                        if (image != null)
                        {
                            item.setImage(image);
                        }
                    }
                    else
                    {
                        if (replaceExisting)
                        {
                            Image image = item.getImage();
                            item.setText(setUniqueMnemonic(removeAndFreeMnemonic(children_text), false));
                            if (image != null)
                            {
                                item.setImage(image);
                            }
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Works like setMnemonics(Menu) and also registers armListener on every item with text.
     */
    public void setMnemonicsAndArmListener(Menu menu, ArmListener armListener)
    {
        if (!replaceExisting)
        {
            getMnemonics(menu);
        }
        MenuItem[] itemChildren = menu.getItems();
        if ((itemChildren != null) && (itemChildren.length > 0))
        {
            MenuItem item    = null;

            for (int j = 0; j < itemChildren.length; j++)
            {
                item    = itemChildren[j];
                String children_text  = item.getText();

                if (children_text != null && children_text.length() > 0)
                {
                    int mnemonicIndex = children_text.indexOf(MNEMONIC_CHAR);
                    if (mnemonicIndex < 0)
                    {
                        Image image = item.getImage();
                        item.setText(setUniqueMnemonic(children_text, false));
                        if (image != null)
                        {
                            item.setImage(image);
                        }
                        item.addArmListener(armListener);
                    }
                    else
                    {
                        if (replaceExisting)
                        {
                            Image image = item.getImage();
                            char managed_mnemonic = children_text.charAt(mnemonicIndex + 1);

                            // In replace mode the used list starts empty, so a taken letter means
                            // an earlier item in this pass chose it. Each earlier item holding
                            // that letter is given a new one, so this item can keep its original
                            // letter where possible.
                            if (!isUniqueMnemonic(managed_mnemonic))
                            {
                                for (int k = 0; k < j; k++)
                                {
                                    MenuItem item_k          = itemChildren[k];
                                    String managed_children_text_k = item_k.getText();

                                    if (getMnemonic(managed_children_text_k) == managed_mnemonic)
                                    {
                                        item_k.setText(setUniqueMnemonic(removeMnemonic(managed_children_text_k), false));
                                    }
                                }
                            }
                            item.setText(setUniqueMnemonic(removeAndFreeMnemonic(children_text), false));
                            if (image != null)
                            {
                                item.setImage(image);
                            }
                        }
                        // Removing before adding keeps the listener registered once, even when
                        // this method runs again on the same menu.
                        item.removeArmListener(armListener);
                        item.addArmListener(armListener);
                    }
                }
            }
            return;
        }
    }


    /**
     * @param onPrefPage The onPrefPage to set.
     */
    public UIMnemonics setOnPreferencePage(boolean onPrefPage)
    {
        this.onPrefPage = onPrefPage;
        return this;
    }
    
    /**
     * @param onWizardPage The onWizardPage to set.
     */
    public UIMnemonics setOnWizardPage(boolean onWizardPage)
    {
        this.onWizardPage = onWizardPage;
        return this;
    }

    /**
     * Returns this for chaining, and it changes which controls the next tree walk collects.
     */
    public UIMnemonics setApplyMnemonicsToPrecedingLabels(boolean applyMnemonicsToPrecedingLabels)
    {
        this.applyMnemonicsToPrecedingLabels = applyMnemonicsToPrecedingLabels;
        return this;
    }
    
    
    /**
     * Uses a fresh instance with default settings. The returned instance holds the used letters,
     * so it can be passed to setCompositeMnemonics(UIMnemonics, Composite) to keep other
     * composites distinct.
     */
    public static UIMnemonics setCompositeMnemonics(Composite composite)
    {
        UIMnemonics uiMnemonic = new UIMnemonics();
        uiMnemonic.setMnemonics(composite);
        
        return uiMnemonic;
    }
    
    /**
     * showMnemonics is passed on as the preceding-label setting.
     */
    public static UIMnemonics setCompositeMnemonics(Composite composite, boolean showMnemonics)
    {
        UIMnemonics uiMnemonic = new UIMnemonics();
        uiMnemonic.setApplyMnemonicsToPrecedingLabels(showMnemonics);
        uiMnemonic.setMnemonics(composite);
        
        return uiMnemonic;
    }
    
    /**
     * Reuses the given instance, so letters already used by it stay unavailable for this
     * composite.
     */
    public static UIMnemonics setCompositeMnemonics(UIMnemonics mnemonics, Composite composite)
    {
        mnemonics.setMnemonics(composite);
        return mnemonics;
    }
    
    /**
     * Sets the wizard flag before setMnemonics, so the Back, Next and Finish letters are skipped.
     */
    public static UIMnemonics setWizardPageMnemonics(Composite composite)
    {
        UIMnemonics uiMnemonic = new UIMnemonics();
        uiMnemonic.setOnWizardPage(true);
        uiMnemonic.setMnemonics(composite);
        
        return uiMnemonic;
    }

    public static UIMnemonics setWizardPageMnemonics(Composite composite, boolean showMnemonics)
    {
        UIMnemonics uiMnemonic = new UIMnemonics();
        uiMnemonic.setOnWizardPage(true);
        uiMnemonic.setApplyMnemonicsToPrecedingLabels(showMnemonics);
        uiMnemonic.setMnemonics(composite);
        
        return uiMnemonic;
    }
    
    /**
     * Sets the preference-page flag before setMnemonics, so the Defaults and Apply letters are
     * skipped.
     */
    public static UIMnemonics setPreferencePageMnemonics(Composite composite)
    {
        UIMnemonics uiMnemonic = new UIMnemonics();
        uiMnemonic.setOnPreferencePage(true);
        uiMnemonic.setMnemonics(composite);
        
        return uiMnemonic;
    }
    
    public static UIMnemonics setPreferencePageMnemonics(Composite composite, boolean showMnemonics)
    {
        UIMnemonics uiMnemonic = new UIMnemonics();
        uiMnemonic.setOnPreferencePage(true);
        uiMnemonic.setApplyMnemonicsToPrecedingLabels(showMnemonics);
        uiMnemonic.setMnemonics(composite);
        
        return uiMnemonic;
    }
    
    /**
     * Handles this menu's items first, then recurses into each submenu with a new instance.
     * Letters are therefore unique only among the items of one menu level, and a null menu is
     * ignored.
     */
    public static void setMenuMnemonics(Menu menu, boolean replaceExisting)
    {
        if (menu == null) return;
        UIMnemonics mnemonic = new UIMnemonics();
        mnemonic.setReplaceExistingMnemonics(replaceExisting);
        mnemonic.setMnemonics(menu);
        MenuItem[] menuItems = menu.getItems();
        for (int i = 0; i < menuItems.length; i++)
        {
            Menu subMenu = menuItems[i].getMenu();
            
            if (subMenu != null)
            {
                setMenuMnemonics(subMenu, replaceExisting);
            }
        }
    }

}
