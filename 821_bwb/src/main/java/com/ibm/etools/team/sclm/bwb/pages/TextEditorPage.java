package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class TextEditorPage extends SCLMPage {
    public static final String copyright = "Licensed Materials - Property of IBM "
            + "5724-T07"
            + "(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final int RETRIEVE_BUTTON_ID = 0;
    private static final int CLEAR_BUTTON_ID = 1;
    private static final String TEXT_VALUE = "text value"; //$NON-NLS-1$
    public static final String SUFFIX_DEPLOYSCRIPT = "DEPLOYSCRIPT"; //$NON-NLS-1$
    public static final String SUFFIX_EARSCRIPT = "EARSCRIPT"; //$NON-NLS-1$
    public static final String SUFFIX_BUILDSCRIPT = "BUILDSCRIPT"; //$NON-NLS-1$
    protected static final String SUFFIX_BUILDJCL = "BLDJCL"; //$NON-NLS-1$
    protected static final String SUFFIX_INFOJCL = "INFOJCL"; //$NON-NLS-1$
    public static final String SUFFIX_ARCHSCRIPT = "ARCHSCRIPT"; //$NON-NLS-1$
    protected static final String SUFFIX_PROMJCL = "PROMJCL"; //$NON-NLS-1$

    private Text textArea;
    private String text = ""; //$NON-NLS-1$
    private ITextEntryValidator validator;
    private int height;
    private String initialValue;
    private boolean toUppercase = false;
    private String savedSettingsId = ""; 
    private String userid = "USERID"; //$NON-NLS-1$
    private String systemName = "SYSTEM"; //$NON-NLS-1$
    private String groupName = "GROUP"; //$NON-NLS-1$
    private String[] hostDefaultJobcard = null;

    /**
     * Constructor for a TextEditorPage. Parameters are:<ul>
     * 
     * <li><b><code>validator</code></b> - validates the entered text in the text area of
     * this page. The responsibility for defining the messages associated with this page are
     * handled by the <code>ITextEntryValidator</code>.</li>
     * 
     * <li><b><code>height</code></b> - the height of the text area. </li>
     * 
     * <li><b><code>initialValue</code></b> - transforms the text area to display this value
     * if the length of the string is not zero.</li>
     * 
     * <li><b><code>toUppercase</code></b> - the text is transformed to uppercase. The text is
     * retrieved from the text area after leading and trailing whitespace is trimmed.</li>
     * 
     * <li><b><code>savedSettingsId</code></b> - identifies the previously stored text for this page.</li>
     * 
     * </ul>
     * 
     * @param validator - the validator to perform validation on the button text area
     * @param height - defines the height of the text area in characters
     * @param savedSettingsId - a previously defined settings for this page
     */
    public TextEditorPage(ITextEntryValidator validator, int height, String initialValue, boolean toUppercase, String savedSettingsId) {
        super(TextEditorPage.class.getName(),null,null);

        this.validator = validator;
        this.height = height;
        this.initialValue = initialValue;
        this.toUppercase = toUppercase;
        this.savedSettingsId = savedSettingsId;
        this.hostDefaultJobcard = null;

        this.setTitle(this.validator.getTitle()); 
        this.setDescription(this.validator.getMessage());
    }

    /**
     * Constructor for a TextEditorPage. Parameters are:<ul>
     * 
     * <li><b><code>validator</code></b> - validates the entered text in the text area of
     * this page. The responsibility for defining the messages associated with this page are
     * handled by the <code>ITextEntryValidator</code>.</li>
     * 
     * <li><b><code>height</code></b> - the height of the text area. </li>
     * 
     * <li><b><code>initialValue</code></b> - transforms the text area to display this value
     * if the length of the string is not zero.</li>
     * 
     * <li><b><code>toUppercase</code></b> - the text is transformed to uppercase. The text is
     * retrieved from the text area after leading and trailing whitespace is trimmed.</li>
     * 
     * <li><b><code>savedSettingsId</code></b> - identifies the previously stored text for this page.</li>
     * 
     * <li><b><code>hostDefaultJobcard</code></b> - a String array containing the default jobcard stored on the host.
     *     The text before the first blank is replaced by "//" followed by the userid and "A".
     *     If the last card is "//*", the system name and group name may be appended to it.
     * </li>
     * 
     * </ul>
     * 
     * @param validator - the validator to perform validation on the button text area
     * @param height - defines the height of the text area in characters
     * @param savedSettingsId - a previously defined settings for this page
     */
    public TextEditorPage(ITextEntryValidator validator, int height, String initialValue, boolean toUppercase, String savedSettingsId, String[] hostDefaultJobcard) {
        super(TextEditorPage.class.getName(),null,null);

        this.validator = validator;
        this.height = height;
        this.initialValue = initialValue;
        this.toUppercase = toUppercase;
        this.savedSettingsId = savedSettingsId;
        this.hostDefaultJobcard = hostDefaultJobcard;

        this.setTitle(this.validator.getTitle()); 
        this.setDescription(this.validator.getMessage());
    }

    /** 
     * @overrides
     */
    public ArrayList getButtons() {
        ArrayList buttons = new ArrayList();
        buttons.add(NLS.getString("SCLM.Retrieve")); //$NON-NLS-1$
        buttons.add(NLS.getString("SCLM.Clear")); //$NON-NLS-1$
        return buttons;
    }

    /**
     * @overrides
     */
    public void buttonPressed(int id) {
        // Ids follow the order of the labels in getButtons: Retrieve is 0 and Clear is 1.
        switch(id) {
            case RETRIEVE_BUTTON_ID:
                doRetrieve();
                break;
            case CLEAR_BUTTON_ID:
                this.textArea.setText(""); //$NON-NLS-1$
                this.text = ""; //$NON-NLS-1$
                this.textArea.setFocus();
                break;
        }
    }

    /**
     * Fills the text area from the host default jobcard, or else from the stored values.
     */
    private void doRetrieve() {	
		String cards = ""; //$NON-NLS-1$
		if (this.hostDefaultJobcard != null) {
			for (String card: this.hostDefaultJobcard) {
				cards += card + "\n"; //$NON-NLS-1$
			}
			if (cards.trim().length() != 0) {
				int sp = cards.indexOf(" "); //$NON-NLS-1$
				if (sp > -1 && this.isNonEmptyString(userid)) {	
					// Everything before the first blank of the joined cards is replaced, so the
					// first card's job name becomes "//" + userid + "A". For example, userid "ABC"
					// gives "//ABCA JOB ...", keeping the text from the blank onward.
					cards = "//"+userid+"A " + cards.substring(sp); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (this.hostDefaultJobcard[this.hostDefaultJobcard.length-1].trim().equals("//*")) { //$NON-NLS-1$
					cards = cards.trim() + "  "; //$NON-NLS-1$
					if (SCLMTeamPlugin.getSCLMData().getBoolean("jobcardbyconnection")) { //$NON-NLS-1$
						cards += systemName + " "; //$NON-NLS-1$
					}
					if (SCLMTeamPlugin.getSCLMData().getBoolean("jobcardbygroup")) { //$NON-NLS-1$
						cards += groupName;
					}
					cards = cards.trim(); 
				}
				this.textArea.setText(cards);
			} else {
				cards = ""; //$NON-NLS-1$
			}
		}
		
		// The stored values are used only when the host jobcard gave nothing: either it was null
		// or it was all blank.
		if (cards.length() == 0) {
	        String[] newText = getStoredValues(this.getStoredValueKey());
	            
			// A single empty entry counts as "nothing stored", and the text area is then left as
			// it is.
			if (!(newText.length == 1 && newText[0].length() == 0)) {
				this.textArea.setText(""); //$NON-NLS-1$
				setTextFieldValues(this.textArea, newText);
	
				String current = this.textArea.getText();
				// For the build, info and promote JCL settings, an all-blank stored value is
				// replaced by the generated default JCL.
				if (current.trim().length() == 0 && (this.savedSettingsId.equals(SUFFIX_BUILDJCL)|| this.savedSettingsId.equals(SUFFIX_INFOJCL) || this.savedSettingsId.equals(SUFFIX_PROMJCL))) {
					this.textArea.setText(this.getDefaultJCL());
				}
			}
		} 
        this.textArea.setFocus();
    }
    private String getStoredValueKey() {
        // The key grows with the group and system names when the matching preferences are on, so
        // the jobcard is stored separately per group and per connection. For example, "text
        // value_BLDJCL_GRP_SYS" results when both are on. Changing either name or preference reads
        // a different stored entry.
        String storedValueKey = TEXT_VALUE +"_"+this.savedSettingsId; //$NON-NLS-1$
        if (SCLMTeamPlugin.getSCLMData().getBoolean("jobcardbygroup")) { //$NON-NLS-1$
        	storedValueKey += "_"+this.groupName;
        }
        if (SCLMTeamPlugin.getSCLMData().getBoolean("jobcardbyconnection")) { //$NON-NLS-1$
        	storedValueKey += "_"+this.systemName;
        }
        return storedValueKey;
    }
    
    public void createControl(Composite parent) {
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp" + ".Text_Edit");
        this.textArea = this.createTextArea(parent,this.height,false,true);
        this.textArea.setFont(JFaceResources.getFont(TextDialogPage.BROWSER_FONT));
        // The initial value must not be null; only a non-empty initial value takes priority over
        // the stored text.
        if (!this.initialValue.equals("")) {
        	setTextFieldValue(this.textArea, this.initialValue);	
        } else {
	        setTextFieldValues(this.textArea, getStoredValues(getStoredValueKey()));
        }
        this.textArea.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Any edit resets the message to the description, which clears an error shown by a
                // failed finish.
                setMessage(getDescription());
            }
        });
        this.textArea.setFocus();
        // This runs after the initial fill, so a non-empty host jobcard or stored value overwrites
        // the initial value shown just above.
        doRetrieve();
    }

    public boolean finish() {
        boolean status = true;
        // On failure, the entered text is reset to empty and the validator's error is shown;
        // nothing is saved, and false keeps the page open.
        if (validator.validEntry(this.textArea)) {
            if (this.toUppercase) {
                text = textArea.getText().trim().toUpperCase();
            } else {
                text = textArea.getText().trim();
            }
            String[] textArray = toArray(text);
            // The stored text is already trimmed and, if requested, uppercased, so Retrieve later
            // returns that normalized form.
            getSettings().put(getStoredValueKey(), textArray);
            this.saveDialogSettings();
        } else {
            status = false;
            this.setMessage(validator.getErrorMessage(), IMessageProvider.ERROR);
            text = "";
            textArea.setFocus();
        }
        return status;
    }

    public String getEnteredText() {
        return this.text;
    }
    
    public String getSavedText() {
        String[] val = getStoredValues(getStoredValueKey());
        // Each stored line is trimmed and ends with a newline, so the result always ends in "\n"
        // unless nothing is stored.
        if (val == null) {
        	return ""; //$NON-NLS-1$
        }
        String ret = ""; //$NON-NLS-1$
        for (int i = 0; i < val.length; i++) {
        	ret += val[i].trim() + "\n"; //$NON-NLS-1$
        }
        return ret;
    }

    /**
     * Lines are rejoined with "\n" and no newline is added after the last one, so the text is not
     * given an extra trailing line. CR/LF endings in the value become "\n".
     */
    private void setTextFieldValue(Text text, String value) {
        try {
            BufferedReader reader = new BufferedReader(new CharArrayReader(value.toCharArray()));
            String line = reader.readLine();
            while (line != null) {
        		String nextLine = reader.readLine();
            	if (nextLine != null) {
            		text.append(line + "\n"); //$NON-NLS-1$            		
        		} else {
        			text.append(line);
        		}
            	line = nextLine;
            }
        } catch (Exception e) {
            SCLMTeamPlugin.log(IStatus.ERROR, e.getLocalizedMessage(), e);
            text.setText(NLS.getString("BrowseDialogPage.SetTextErr")); //$NON-NLS-1$
        }
    }
    
    /**
     * The last line gets no newline, matching the way toArray splits the text.
     */
    private void setTextFieldValues(Text text, String[] lines) {
        for(int i = 0; i < lines.length; i++) {
        	if (i == (lines.length - 1)) {
        		text.append(lines[i]);
        	} else {
        		text.append(lines[i] + "\n"); //$NON-NLS-1$
        	}
        }
    }

    /**
     * A failed read gives an empty array rather than null.
     */
    private String[] toArray(String value) {
        ArrayList list = new ArrayList();
        try {
            BufferedReader reader = new BufferedReader(new CharArrayReader(value.toCharArray()));
            String line = reader.readLine();
            while (line != null) {
                list.add(line);
                line = reader.readLine();
            }
            String[] lines = new String[list.size()];
            for(int i = 0; i < list.size(); i++) {
                lines[i] = (String)list.get(i);
            }
            return lines;
        } catch (IOException e) {
            SCLMTeamPlugin.log(IStatus.WARNING, e.getLocalizedMessage(), e);
        }
        return new String[]{};
    }

    public String getDefaultJCL() {
    	// An empty userid falls back to the placeholder so the job name stays well formed; the
    	// placeholder also replaces the field itself.
    	if (isEmptyString(userid)) {
    		userid = "USERID"; //$NON-NLS-1$
    	}
    	String jcl = "//"+userid+"A JOB (ACCT),'"+userid+"',NOTIFY=&SYSUID.,\n"; //$NON-NLS-1$ //$NON-NLS-2$
    	jcl += "//            MSGLEVEL=(0,0),MSGCLASS=A\n//* "+ systemName + " " + groupName; //$NON-NLS-1$ //$NON-NLS-2$
    	return jcl;     
    }
    
	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
	
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
