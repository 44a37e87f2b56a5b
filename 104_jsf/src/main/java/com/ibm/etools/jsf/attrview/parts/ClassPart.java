package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.internal.attrview.SelectClassDialogBase;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;

/**
 * Written for the build (in no part; only what the JSF pages use): the page editor's class part,
 * for one class or for several. An attribute that takes a list of classes (dataTable columnClasses,
 * rowClasses) is not single: its browse item opens the class dialog in multiple selection, which
 * joins the chosen classes with commas. The part's other menu items act as in the page editor.
 */
public class ClassPart extends com.ibm.etools.webedit.editor.attrview.parts.ClassPart {
	/** The browse item: the first item of the page editor part's menu. */
	private static final int BROWSE_CLASS = 0;
	private boolean single = true;

	public ClassPart(AVData data, Composite parent, String labelString) {
		super(data, parent, labelString);
	}

	public void setSingle(boolean single) {
		this.single = single;
	}

	protected void browse(int id) {
		if (single || id != BROWSE_CLASS) {
			super.browse(id);
			return;
		}
		HTMLEditDomain domain = SubModelContextUtil.getHTMLEditDomain(getDataComponent());
		SelectClassDialogBase dialog = new SelectClassDialogBase(getParent().getShell(), getString() != null ? getString() : "", false, domain); //$NON-NLS-1$
		if (dialog.open() == Window.OK) {
			setString(dialog.getClassName());
			setModified(true);
			fireValueChange();
		}
	}
}
