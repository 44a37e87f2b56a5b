package com.ibm.etools.webedit.css.dialogs.properties;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.TreeSet;

import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * Field group of font-family: a comma-separated list of family names. The combo offers the
 * property's generic families, then the display's scalable fonts.
 */
public class FontMultiGroup extends SelectFieldGroup {

	public FontMultiGroup(PropCMProperty cm) {
		super(cm);
	}

	public Control createField(Composite parent) {
		Control control = super.createField(parent);
		TreeSet names = new TreeSet();
		FontData[] fonts = parent.getDisplay().getFontList(null, true);
		for (int i = 0; i < fonts.length; i++)
			names.add(fonts[i].getName());
		for (Iterator it = names.iterator(); it.hasNext();)
			combo.add((String) it.next());
		return control;
	}

	/** Any list whose names are all non-empty. */
	public boolean isValidValue() {
		fProblemMessage = ""; //$NON-NLS-1$
		String value = getValue();
		if (value.length() == 0)
			return true;
		String[] names = (value + " ").split(","); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < names.length; i++) {
			if (names[i].trim().length() == 0) {
				fProblemMessage = MessageFormat.format(ResourceHandler.PropertyError_UnknownValue, new Object[] { value });
				return false;
			}
		}
		return true;
	}
}
