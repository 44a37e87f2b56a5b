package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.IPropertyInFieldHelp;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Base of the node property editors that show an in-field help text (a prompt) in their text or
 * combo control while it is empty and not focused. Subclasses build their controls, name the control
 * that carries the prompt in setControlWithHelpText, then call createControls here. Every edit that is
 * not the prompt being shown or removed notifies the editor's observers.
 */
public abstract class AbstractInFieldHelpTextPropertyEditor extends AbstractPropertyEditor
		implements IPropertyInFieldHelp, ModifyListener {

	/** The text or combo control that shows the prompt (set by setControlWithHelpText). */
	protected Control controlWithHelpText;

	private String inFieldHelpText;

	private boolean performingInFieldHelpTextWork;

	/** Names the control that shows the prompt in controlWithHelpText. */
	public abstract void setControlWithHelpText();

	/** Hooks the prompt to the control the subclass names; the subclass has built its controls. */
	public void createControls(org.eclipse.swt.widgets.Composite parent) {
		setControlWithHelpText();
		if (controlWithHelpText != null && !controlWithHelpText.isDisposed()) {
			controlWithHelpText.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					if (inFieldHelpText != null && inFieldHelpText.equals(getControlText())) {
						setControlTextQuietly(""); //$NON-NLS-1$
					}
				}

				public void focusLost(FocusEvent e) {
					updateHelponEmptyText();
				}
			});
		}
		updateHelponEmptyText();
	}

	/** Shows the prompt when the control is empty and has no focus. */
	protected void updateHelponEmptyText() {
		if (inFieldHelpText == null || controlWithHelpText == null || controlWithHelpText.isDisposed()
				|| controlWithHelpText.isFocusControl()) {
			return;
		}
		String current = getControlText();
		if (current == null || current.length() == 0) {
			setControlTextQuietly(inFieldHelpText);
		}
	}

	/** Observers hear of every edit except the prompt being put in or taken out. */
	public void modifyText(ModifyEvent e) {
		if (performingInFieldHelpTextWork) {
			return;
		}
		setChanged();
		notifyObservers();
	}

	private String getControlText() {
		if (controlWithHelpText instanceof Text) return ((Text) controlWithHelpText).getText();
		if (controlWithHelpText instanceof Combo) return ((Combo) controlWithHelpText).getText();
		if (controlWithHelpText instanceof CCombo) return ((CCombo) controlWithHelpText).getText();
		return null;
	}

	private void setControlTextQuietly(String value) {
		performingInFieldHelpTextWork = true;
		try {
			if (controlWithHelpText instanceof Text) ((Text) controlWithHelpText).setText(value);
			else if (controlWithHelpText instanceof Combo) ((Combo) controlWithHelpText).setText(value);
			else if (controlWithHelpText instanceof CCombo) ((CCombo) controlWithHelpText).setText(value);
		} finally {
			performingInFieldHelpTextWork = false;
		}
	}

	public void setInFieldHelpText(String inFieldHelpText) {
		this.inFieldHelpText = inFieldHelpText;
	}

	public String getInFieldHelpText() {
		return inFieldHelpText;
	}

	public void setPerformingInFieldHelpTextWork(boolean performing) {
		performingInFieldHelpTextWork = performing;
	}

	public boolean getPerformingInFieldHelpTextWork() {
		return performingInFieldHelpTextWork;
	}
}
