package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.IInsertElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Shell;

/**
 * Insert dialog of an OBJECT element: the object page (classid, data, type, layout...) and its
 * PARAM children on a second tab. On OK the OBJECT element is built, with the parameters as its
 * children.
 */
public class InsertObjectDialog extends InsertMultipageDialog {
	private IInsertElement objectElement;

	private final VerifyListener digitVerifyListener = new VerifyListener() {
		public void verifyText(VerifyEvent e) {
			for (int i = 0; i < e.text.length(); i++) {
				if (!Character.isDigit(e.text.charAt(i))) {
					e.doit = false;
					return;
				}
			}
		}
	};

	public InsertObjectDialog(Shell shell, DocumentUtil docUtil) {
		super(shell, docUtil);
		title = ResourceHandler.UI_INSDLG_InsertEmbed__Object__2;
		fDescriptors = new InsertPageDescriptorBase[] { new Descriptor(0), new Descriptor(1) };
	}

	/** Lets only digits be typed (the border width field). */
	public VerifyListener getDigitVerifyListener() {
		return digitVerifyListener;
	}

	/** The OBJECT element built on OK; null before or when cancelled. */
	public IInsertElement getInsertElement() {
		return objectElement;
	}

	protected void okPressed() {
		Iterator it = fDescriptors[0].getList();
		IInsertElement object = it != null && it.hasNext() ? (IInsertElement) it.next() : null;
		if (object instanceof InsertElementImpl) {
			List params = new ArrayList();
			for (Iterator p = fDescriptors[1].getList(); p != null && p.hasNext();)
				params.add(p.next());
			((InsertElementImpl) object).setChildList(params.iterator());
		}
		objectElement = object;
		super.okPressed();
	}

	private static class Descriptor extends InsertPageDescriptorBase {
		Descriptor(int id) {
			super(id);
		}

		public IInsertPage createObject(InsertMultipageDialog container) {
			page = id == 0 ? (IInsertPage) new ObjectPage(container) : new ParamPage(container, ParamPage.TYPE_OBJECT);
			return page;
		}

		public String getLabel() {
			return id == 0 ? ObjectPage.tabLabel : ParamPage.tabLabel;
		}

		public String getInfopopID() {
			return null;
		}
	}
}
