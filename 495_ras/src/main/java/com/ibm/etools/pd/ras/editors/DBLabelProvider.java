package com.ibm.etools.pd.ras.editors;

import com.ibm.etools.pd.ras.RASPluginImages;
import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSolution;
import com.ibm.etools.symptomdb.TRCSymptom;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels of the details page tree: the runtime by its name, the other objects by the first line
 * of their description.
 */
public class DBLabelProvider extends LabelProvider {

	public String getText(Object element) {
		String text = null;
		if (element instanceof TRCRuntime)
			text = ((TRCRuntime) element).getName();
		else if (element instanceof TRCSymptom)
			text = ((TRCSymptom) element).getDescription();
		else if (element instanceof TRCSolution)
			text = ((TRCSolution) element).getDescription();
		else if (element instanceof TRCDirective)
			text = ((TRCDirective) element).getDescription();
		if (text == null)
			return ""; //$NON-NLS-1$
		int end = text.indexOf('\n');
		if (end < 0)
			return text;
		return text.substring(0, end > 0 && text.charAt(end - 1) == '\r' ? end - 1 : end);
	}

	public Image getImage(Object element) {
		if (element instanceof TRCRuntime)
			return RASPluginImages.getImage("symptomdb_obj.gif"); //$NON-NLS-1$
		return null;
	}
}
