package com.ibm.etools.struts.jspeditor.vct.logictags;

import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizer;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Design view of a Struts conditional tag (logic:present, nested:greaterEqual ...): the tag's
 * condition can't be evaluated at design time, so it is taken as true or false, per node as chosen
 * on its render page, else as the Struts preference "evaluate logic tags to true" says. True shows
 * the body, false shows nothing.
 */
public class StrutsLogicConditionalTagVisualizer extends StrutsVisualizer {

	private static final String ComparisonKey = "logic.comparison"; //$NON-NLS-1$

	private Context myContext;
	private Node myNode;

	public VisualizerReturnCode doStart(Context cxt) {
		myContext = cxt;
		myNode = cxt.getSelf();
		if (!getComparisonValue()) {
			cxt.putVisual(cxt.getDocument().createTextNode("")); //$NON-NLS-1$
			return VisualizerReturnCode.OK;
		}
		List body = new ArrayList();
		NodeList children = myNode.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
			body.add(children.item(i));
		cxt.putVisual(body);
		return VisualizerReturnCode.OK;
	}

	/** Whether the condition is taken as true for this node. */
	public boolean getComparisonValue() {
		String pref = null;
		if (myContext != null) {
			try {
				pref = StrutsVisualizerUtil.getResourcePreference(myContext.getMyPath(), myNode, ComparisonKey);
			} catch (CoreException e) {
				StrutsPlugin.getLogger().log(e);
			}
		}
		return pref == null ? StrutsVisualizerUtil.getPreferences().getEvaluateLogicToTrue() : Boolean.valueOf(pref).booleanValue();
	}

	/** Takes the condition of this node as true (shows the body) or false, and redraws it. */
	public void displayTrue(boolean display) {
		if (myContext == null)
			return;
		try {
			StrutsVisualizerUtil.setResourcePreference(myContext.getMyPath(), myNode, ComparisonKey, String.valueOf(display));
		} catch (CoreException e) {
			StrutsPlugin.getLogger().log(e);
		}
		myContext.refresh();
	}
}
