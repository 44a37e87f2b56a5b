package com.ibm.etools.mfseditor.ui.properties;

import org.eclipse.gef.EditPart;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

/**
 * Own gap: the base of the MFS editor's property sections (tabbed properties). The element a section
 * shows is the selected element's model: an edit part's model, or the selected object itself.
 */
public abstract class AbstractSection extends AbstractPropertySection implements VerifyListener, FocusListener {

	private MfsAdapter element;

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		element = null;
		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			Object first = ((IStructuredSelection) selection).getFirstElement();
			Object model = first instanceof EditPart ? ((EditPart) first).getModel() : first;
			element = model instanceof MfsAdapter ? (MfsAdapter) model : null;
		}
	}

	/** The MFS element (adapter) the section shows, or null. */
	public MfsAdapter getElement() {
		return element;
	}

	/** Text typed into a section: MFS source holds no tab, so a tab is refused. */
	public void verifyText(VerifyEvent e) {
		if (e.text != null && e.text.indexOf('\t') >= 0)
			e.doit = false;
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
	}

	/** Whether a typed character may go into MFS source text: no control character (a paste gives 0). */
	protected boolean isCharacterValid(char c) {
		return c == 0 || c == '\b' || c == 0x7f || !Character.isISOControl(c);
	}
}
