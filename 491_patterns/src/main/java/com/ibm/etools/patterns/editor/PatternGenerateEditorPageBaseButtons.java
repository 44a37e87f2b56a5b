package com.ibm.etools.patterns.editor;

import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.utils.ui.FormPalette;
import com.ibm.etools.patterns.utils.ui.FormToolkit;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;

/**
 * A page of the pattern configuration editor: a form with a title, the page's content and a row
 * of buttons below it. Subclasses build the page by calling layout(title, header, message) once
 * their own fields are set.
 */
public abstract class PatternGenerateEditorPageBaseButtons extends Composite {

	private final PatternGenerateEditor parentEditor;

	public PatternGenerateEditorPageBaseButtons(Composite parent, int style, PatternGenerateEditor parentEditor) {
		super(parent, style);
		this.parentEditor = parentEditor;
	}

	public PatternGenerateEditor getParentEditor() {
		return parentEditor;
	}

	protected FormToolkit getToolkit() {
		return PatternsUIPlugin.getInstance().getToolkit();
	}

	protected FormPalette getPalette() {
		return getToolkit().getFormPalette(FormToolkit.PALETTE_DEFAULT);
	}

	/**
	 * Creates the page's content.
	 */
	protected abstract void createControl(Composite parent);

	/**
	 * Creates the page's buttons.
	 */
	protected abstract void createButtonToolbar(Composite parent);

	/**
	 * @return the image of the page's title, or <code>null</code>
	 */
	protected Image getFormImage() {
		return null;
	}

	/**
	 * Builds the page: the titled form, its content and its buttons.
	 * @return the form's body
	 */
	protected Composite layout(String titleText, String headerText, String messageText) {
		FormToolkit toolkit = getToolkit();
		setLayout(new GridLayout(1, false));
		setLayoutData(new GridData(GridData.FILL_BOTH));
		Form form = toolkit.createTitleComposite(this, getFormImage());
		form.setText(titleText);
		if (messageText != null && messageText.length() > 0) {
			form.setMessage(messageText);
		}
		createControl(form.getBody());
		createButtonToolbar(toolkit.createButtonArea(form.getBody()));
		return form.getBody();
	}
}
