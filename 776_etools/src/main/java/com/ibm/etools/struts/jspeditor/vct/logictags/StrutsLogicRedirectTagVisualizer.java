package com.ibm.etools.struts.jspeditor.vct.logictags;

import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizer;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Design view of logic:redirect, which has no visible form: its palette icon. It also keeps, per
 * node, whether the redirect's parameters come from a map bean (name/property) or from a single
 * parameter (paramName/paramProperty), as chosen on its page.
 */
public class StrutsLogicRedirectTagVisualizer extends StrutsVisualizer {

	private static final String SpecifyMapKey = "redirect.specify.map"; //$NON-NLS-1$

	private Context myContext;
	private Node myNode;

	public VisualizerReturnCode doStart(Context cxt) {
		myContext = cxt;
		myNode = cxt.getSelf();
		cxt.putVisual(StrutsVisualizerUtil.createHiddenTagIcon(cxt, "logic/redirect_pal")); //$NON-NLS-1$
		return VisualizerReturnCode.OK;
	}

	/** The per-node choice; without one, a map when the tag has a name attribute. */
	public boolean getSpecifyMapOption() {
		String pref = null;
		if (myContext != null) {
			try {
				pref = StrutsVisualizerUtil.getResourcePreference(myContext.getMyPath(), myNode, SpecifyMapKey);
			} catch (CoreException e) {
				StrutsPlugin.getLogger().log(e);
			}
		}
		if (pref != null)
			return Boolean.valueOf(pref).booleanValue();
		return myNode instanceof Element && ((Element) myNode).hasAttribute("name"); //$NON-NLS-1$
	}

	public void setSpecifyMapOption(boolean map) {
		if (myContext == null)
			return;
		try {
			StrutsVisualizerUtil.setResourcePreference(myContext.getMyPath(), myNode, SpecifyMapKey, String.valueOf(map));
		} catch (CoreException e) {
			StrutsPlugin.getLogger().log(e);
		}
	}

	public boolean isReadOnlyVisual() {
		return true;
	}
}
