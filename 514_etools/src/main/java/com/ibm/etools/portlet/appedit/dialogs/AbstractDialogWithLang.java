package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.common.LangPart;
import com.ibm.etools.portlet.appedit.util.UIPartsUtil;
import com.ibm.etools.portlet.appedit20.presentation.common.LangPart20;
import com.ibm.etools.portlet.appedit20.util.UIPartsUtil20;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This is an abstract dialog with a language selection and a per-language description.
 */
public abstract class AbstractDialogWithLang extends Dialog {
	/** The UI part for display and select language */
	protected LangPart fLangPart;
	protected LangPart20 fLangPart20;
	/** The artifact edit model */
	private PortletArtifactEdit editModel;

	private Text fDescriptionText;
	private Map fDescriptions;
	private String initLangSelection;

	/** the max label width, used for alignment */
	protected int max;

	/**
	 * Constructor.
	 */
	public AbstractDialogWithLang(Shell parentShell, PortletArtifactEdit editModel) {
		super(parentShell);
		this.editModel = editModel;
	}

	/**
	 * Override the base class method. Add descrition to the basic UI.
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		//init UI and layout
		Composite group = (Composite) super.createDialogArea(parent);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		group.setLayout(gl);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 300;
		group.setLayoutData(gd);

		createPreArea(group, gl.numColumns);
		//splitter line
		Label sep = new Label(group, SWT.SEPARATOR | SWT.HORIZONTAL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = gl.numColumns;
		sep.setLayoutData(gd);

		// Exactly one of fLangPart and fLangPart20 is created, chosen by portlet type; for any
		// other type neither exists and no language control is shown.
		if (editModel.getPortletType().equals("JSR168")) {
			//language UI
			fLangPart = UIPartsUtil.createLangPart(editModel);
			fLangPart.createPart(group, gl.numColumns);
			fLangPart.addLangSelectionListener(this);
			//get language label width, used for alignment
			max = Math.max(max, fLangPart.getLabelWidth());
		} else if (editModel.getPortletType().equals("JSR286")) {
			//language UI
			fLangPart20 = UIPartsUtil20.createLangPart(editModel);
			fLangPart20.createPart(group, gl.numColumns);
			fLangPart20.addLangSelectionListener(this);
			//get language label width, used for alignment
			max = Math.max(max, fLangPart20.getLabelWidth());
		}

		//description UI
		Composite group2 = new Composite(group, SWT.NONE);
		GridLayout gl2 = new GridLayout();
		gl2.numColumns = 2;
		group2.setLayout(gl2);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = gl.numColumns;
		group2.setLayoutData(gd);

		Label descriptionLabel = new Label(group2, SWT.NONE);
		descriptionLabel.setText(PortletAppEditUI._UI_InitParamDialog_Description);
		max = Math.max(max, descriptionLabel.computeSize(-1, -1).x);

		fDescriptionText = new Text(group2, SWT.MULTI | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 60;
		fDescriptionText.setLayoutData(gd);
		fDescriptionText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				//do nothing
			}

			public void focusLost(FocusEvent e) {
				handleFocusLost(e);
			}
		});

		// This runs after the language part registers this dialog as listener, so selecting the
		// initial language can call handleLangChanged; that call returns early while
		// fDescriptionText is still null.
		if (editModel.getPortletType().equals("JSR168"))
			fLangPart.selectLang(initLangSelection);
		else if (editModel.getPortletType().equals("JSR286"))
			fLangPart20.selectLang(initLangSelection);

		//set the description
		if (fDescriptions != null) {
			// The map is keyed by language label with StringBuffer values; a language with no
			// entry shows an empty description.
			StringBuffer initText = (StringBuffer) fDescriptions.get(initLangSelection);
			fDescriptionText.setText(initText != null ? initText.toString() : "");
		}

		// Post-area controls may widen max, so label widths are applied only after createPostArea.
		createPostArea(group, gl.numColumns);

		//align the labels
		if (editModel.getPortletType().equals("JSR168"))
			fLangPart.setLabelWidth(max);
		else if (editModel.getPortletType().equals("JSR286"))
			fLangPart20.setLabelWidth(max);

		gd = new GridData();
		gd.verticalAlignment = SWT.BEGINNING;
		gd.widthHint = max;
		descriptionLabel.setLayoutData(gd);

		// Subclasses fill their controls here, after every control, including the post area,
		// exists.
		initialize();
		group.layout();

		return group;
	}

	/**
	 * Saves the text under the selected language, or the default language label when none is
	 * selected, creating the map on first use.
	 */
	protected void handleFocusLost(FocusEvent e) {
		String lang = null;
		if (editModel.getPortletType().equals("JSR168"))
			lang = fLangPart.getSelectedLang();
		else if (editModel.getPortletType().equals("JSR286"))
			lang = fLangPart20.getSelectedLang();
		if (lang == null)
			lang = LanguageProvider.defaultLangLabel;
		if (fDescriptions == null)
			fDescriptions = new HashMap(3);
		StringBuffer oldText = (StringBuffer) fDescriptions.get(lang);
		String newText = fDescriptionText.getText();
		// The trimmed new text is compared with the stored text, but the untrimmed text is what
		// gets stored.
		if (!newText.trim().equals(oldText != null ? oldText.toString() : "")) {
			if (oldText == null)
				oldText = new StringBuffer();
			// The stored StringBuffer is changed in place, so any caller holding the map sees the
			// edit without a new put.
			fDescriptions.put(lang, oldText.replace(0, oldText.length(), newText));
		}
	}

	/**
	 * This method should be implemented by subclass to set initial values for controls in UI.
	 */
	protected abstract void initialize();

	/**
	 * This method should be implemented by subclass to create some UI before the description UI.
	 */
	protected abstract void createPreArea(Composite parent, int numColumns);

	/**
	 * This method sohuld be implemented by subclass to create some UI after the description UI.
	 */
	protected abstract void createPostArea(Composite parent, int numColumns);

	/**
	 * Set the language you want selected initially.
	 */
	public void setInitLangSelection(String lang) {
		// A null language falls back to the default language label, which matches the key
		// handleFocusLost uses when nothing is selected.
		if (lang == null)
			lang = LanguageProvider.defaultLangLabel;
		this.initLangSelection = lang;
	}

	/**
	 * Get description map.
	 */
	public Map getDescriptions() {
		return fDescriptions;
	}

	/**
	 * Set description map.
	 */
	public void setDescriptions(Map map) {
		fDescriptions = map;
	}

	/**
	 * This method is invoked when language is changed.
	 */
	public void handleLangChanged() {
		// Language changes can fire before the description field exists or before any description
		// has been stored; in both cases nothing is shown.
		if (fDescriptions == null || fDescriptionText == null)
			return;
		String lang = null;
		if (editModel.getPortletType().equals("JSR168"))
			lang = fLangPart.getSelectedLang();
		else if (editModel.getPortletType().equals("JSR286"))
			lang = fLangPart20.getSelectedLang();
		//if not selected, use the default language label
		if (lang == null)
			lang = LanguageProvider.defaultLangLabel;

		StringBuffer text = (StringBuffer) fDescriptions.get(lang);
		fDescriptionText.setText(text != null ? text.toString() : "");
	}
}
