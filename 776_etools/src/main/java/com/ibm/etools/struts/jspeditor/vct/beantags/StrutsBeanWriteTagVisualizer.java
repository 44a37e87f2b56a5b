/*
 * Renders a write tag as a DOM text node. The node holds the bean name, or the value supplied by a
 * page-scope ITERATE structure, followed by the property. Each part appears only when its display
 * setting is on.
 */
package com.ibm.etools.struts.jspeditor.vct.beantags;

import com.ibm.etools.struts.jspeditor.vct.IterateStructure;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizer;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class StrutsBeanWriteTagVisualizer extends StrutsVisualizer {
	public VisualizerReturnCode doStart(Context context) {
		Document doc = context.getDocument();
		Node self = context.getSelf();
		String property = ((Element) self).getAttribute("property"); //$NON-NLS-1$
		String name = ((Element) self).getAttribute("name"); //$NON-NLS-1$
		String value = null;
		IterateStructure structure = (IterateStructure) StrutsVisualizerUtil
				.getPageScopeVariable(context, "ITERATE"); //$NON-NLS-1$
		if (structure != null) {
			value = structure.getDataStringForChild(this, context);
		}
		String stringToWrite = ""; //$NON-NLS-1$
		// The iteration value overrides the name. With both displays on, name "user", property
		// "email" and no iteration give "user.email", and an iteration value "row" gives
		// "row.email".
		if (StrutsVisualizerUtil.getBeanWriteNameDisplay()) {
			if (name != null)
				stringToWrite = name;
			if (value != null)
				stringToWrite = value;
		}
		if (StrutsVisualizerUtil.getBeanWritePropertyDisplay()
				&& property != null) {
			if (!stringToWrite.equals("")) //$NON-NLS-1$
				stringToWrite += "."; //$NON-NLS-1$
			stringToWrite += property;
		}
		Text text = doc.createTextNode(stringToWrite);
		context.putVisual(text);

		return VisualizerReturnCode.OK;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}
}
