/*
 * Checks each edit to an SWT Text or Combo as it is typed and vetoes edits that would leave a
 * malformed dataset name. The inserted text is uppercased, then checked on its own. If it passes,
 * the whole resulting value is checked for qualifier length, qualifiers that start with a digit,
 * and total length.
 */
package com.ibm.etools.team.sclm.bwb.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

public class DataSetNameVerifier implements VerifyListener {
	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
    private static final String ValidEntryCharacterRegEx = "[A-Z0-9$@#\\.]*"; //$NON-NLS-1$
    private static final String LongQualifierRegEx = "[A-Z0-9$@#]{9}"; //$NON-NLS-1$
    private static final String QualifierStartRegEx = "\\.[0-9]"; //$NON-NLS-1$
    private static final String ValidFirstCharacterRegEx = "^[A-Z$@#].*"; //$NON-NLS-1$

    public void verifyText(VerifyEvent e) {        
        // Changing e.text changes what gets inserted, so lowercase typing lands uppercase in the
        // field.
        e.text = e.text.toUpperCase();        

        String fieldText;
        
        if      ( e.getSource() instanceof Text)  
        	fieldText = ((Text) e.getSource()).getText();
        else if ( e.getSource() instanceof Combo)
        	fieldText = ((Combo)e.getSource()).getText();
        else {
        	// Edits from any other widget pass unchecked.
        	e.doit = true;
        	return ;
        }       
        // Rejects, in order: characters outside A-Z, 0-9, $, @, # and dot; a first character that
        // is a digit or a dot; and a dot inserted next to an existing dot on either side.
        if (!e.text.matches(ValidEntryCharacterRegEx))
            e.doit = false;
        else if (e.start == 0 && e.text.length() > 0 && !e.text.matches(ValidFirstCharacterRegEx))
        	e.doit = false;
        else if (e.text.startsWith(".") && e.start > 0 && '.' == fieldText.charAt(e.start-1)) //$NON-NLS-1$
        	e.doit = false;
        else if (e.text.endsWith(".") && e.start < fieldText.length() && '.' == fieldText.charAt(e.start)) //$NON-NLS-1$
        	e.doit = false;
        else {            
            String oldval = fieldText;
            // Builds the field as it would look after the edit, replacing the range from start to
            // end. Example: in "AB.C", replacing 1..2 with "X" gives "A" + "X" + ".C" = "AX.C".
            String newval = oldval.substring(0, e.start) + e.text + oldval.substring(e.end);
            newval = newval.toUpperCase();

            // Nine letters, digits or national characters in a row mean a qualifier longer than
            // eight.
            Pattern p = Pattern.compile(LongQualifierRegEx);
            Matcher m = p.matcher(newval);

            if (m.find())
                e.doit = false;

            // A dot followed by a digit means a qualifier that starts with a digit, as in "ABC.1".
            p = Pattern.compile(QualifierStartRegEx);
            m = p.matcher(newval);

            if (m.find())
                e.doit = false;

            // 44 is the limit for the whole name, dots included.
            if (newval.length() > 44)
                e.doit = false;
               
        }
    }    
}
