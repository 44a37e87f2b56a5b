package com.ibm.etools.unix.shdt.basheditor.preferences;

import com.ibm.etools.unix.shdt.basheditor.Activator;

import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.ComboFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page
 * that is contributed to the Preferences dialog. By 
 * subclassing <samp>FieldEditorPreferencePage</samp>, we
 * can use the field support built into JFace that allows
 * us to create a page that is small and knows how to 
 * save, restore and apply itself.
 * <p>
 * This page is used to modify preferences only. They
 * are stored in the preference store that belongs to
 * the main plug-in class. That way, preferences can
 * be accessed directly via the preference store.
 */

public class BashEditorPreferencePage
	extends FieldEditorPreferencePage
	implements IWorkbenchPreferencePage {

	/**
	 * These labels appear both in the OS combo and, with URLSuffix appended, as the URL field
	 * captions, so renaming one changes both.
	 */
	private static final String posixLabel = "POSIX 2008";
	private static final String aix71Label = "AIX 7.1";
	private static final String aix61Label = "AIX 6.1";
	private static final String rh6Label = "Red Hat Enterprise Linux 6";
	private static final String sles11Label = "SUSE Linux Enterprise Server 11";
	private static final String ubuntu12Label = "Ubuntu 12.04";
	private static final String genericLinuxLabel = "Linux";
	private static final String URLSuffix = " URL";

	/**
	 * Standard constructor.
	 */
	public BashEditorPreferencePage() {
		super(GRID);
		// Values are stored in the plug-in's own store, where BashEditorPreferences reads them
		// back.
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setDescription(NLS.bind(Messages.BashEditorPreferencePage_0, null));
	}

	/**
	 * Creates the field editors. Field editors are abstractions of
	 * the common GUI blocks needed to manipulate various types
	 * of preferences. Each field editor knows how to save and
	 * restore itself.
	 */
	public void createFieldEditors() {
		
		Composite parent = getFieldEditorParent();
		
		// The key "choiceOS" must match the key read by BashEditorPreferences.getPreferredOS; each
		// row pairs a visible label with the stored value.
		ComboFieldEditor contextEditor = new ComboFieldEditor("choiceOS", 
			NLS.bind(Messages.BashEditorPreferencePageTitle, null),
			new String[][] {
				{ NLS.bind(Messages.CurrentContext, null), PreferenceConstants.P_OS_CURRENT }, 
				{ posixLabel, PreferenceConstants.P_OS_POSIX2008 },
				{ aix71Label, PreferenceConstants.P_OS_AIX71 }, 
				{ aix61Label, PreferenceConstants.P_OS_AIX61 }, 
				{ rh6Label, PreferenceConstants.P_OS_RHELAS6 },
				{ sles11Label, PreferenceConstants.P_OS_SLES11 },
				{ ubuntu12Label, PreferenceConstants.P_OS_Ubuntu1204 },
				{ genericLinuxLabel, PreferenceConstants.P_OS_GenericLinux }
			}, parent);
		
		addField(contextEditor);

		// Each URL field stores its value under the PreferenceConstants key passed first;
		// BashEditorPreferences.getURL reads these keys.
		StringFieldEditor[] urlEditor = new StringFieldEditor[] { 
			new StringFieldEditor(PreferenceConstants.P_OS_POSIX2008_URL, posixLabel + URLSuffix, parent), 
			new StringFieldEditor(PreferenceConstants.P_OS_AIX71_URL, aix71Label + URLSuffix, parent),
			new StringFieldEditor(PreferenceConstants.P_OS_AIX61_URL, aix61Label + URLSuffix, parent),
			new StringFieldEditor(PreferenceConstants.P_OS_RHELAS6_URL, rh6Label + URLSuffix, parent),
			new StringFieldEditor(PreferenceConstants.P_OS_SLES11_URL, sles11Label + URLSuffix, parent),
			new StringFieldEditor(PreferenceConstants.P_OS_Ubuntu1204_URL, ubuntu12Label + URLSuffix, parent),
			new StringFieldEditor(PreferenceConstants.P_OS_GenericLinux_URL, genericLinuxLabel + URLSuffix, parent)
		};
			
		for (StringFieldEditor sf : urlEditor) {
			addField(sf);
		}
		
		// The first argument is the preference key and the second the field label; colours are
		// read back by key through BashEditorPreferences.getColour.
		ColorFieldEditor[] colorEditor = new ColorFieldEditor[] {
			new ColorFieldEditor("choiceCommentColour", PreferenceConstants.P_COMMENT_COLOUR_TEXT, parent), 
			new ColorFieldEditor("choiceHereDocColour", PreferenceConstants.P_HEREDOC_COLOUR_TEXT, parent), 
			new ColorFieldEditor("choiceIdentifierColour", PreferenceConstants.P_IDENTIFIER_COLOUR_TEXT, parent), 
			new ColorFieldEditor("choiceKeywordColour", PreferenceConstants.P_KEYWORD_COLOUR_TEXT, parent), 
			new ColorFieldEditor("choiceStringColour", PreferenceConstants.P_STRING_COLOUR_TEXT, parent), 
			new ColorFieldEditor("choiceLiteralColour", PreferenceConstants.P_LITERAL_COLOUR_TEXT, parent), 
			new ColorFieldEditor("choiceNumberColour", PreferenceConstants.P_NUMBER_COLOUR_TEXT, parent)
		};
			
		for (ColorFieldEditor ce : colorEditor) {
			addField(ce);
		}

		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	@Override
	public boolean performOk() {
		return super.performOk();
	}
}
