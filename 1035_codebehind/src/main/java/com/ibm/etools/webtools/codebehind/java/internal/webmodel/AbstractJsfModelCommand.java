/*
 * Decides once, when initCanExecute runs, whether a command may execute, allowing it only when the
 * JSP's DOM is a JSF page and the parent's own check passes. Callers must call initCanExecute
 * before canExecute, because until then the answer is false.
 */
package com.ibm.etools.webtools.codebehind.java.internal.webmodel;

import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.util.AbstractModelCommand;
import com.ibm.etools.webtools.server.internal.JsfPageUtil;

import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Contains a helper method for cancelling the command
 * if the target JSP document is not a JSF page.
 *  
 */
public abstract class AbstractJsfModelCommand extends AbstractModelCommand {

	/**
	 * Starts false, so a command whose initCanExecute was never called never executes.
	 */
	private boolean fCanExecute = false;

	protected AbstractJsfModelCommand(String label) {
		super(label);
	}

	protected AbstractJsfModelCommand(String label, List affectedFiles) {
		super(label, affectedFiles);
	}

	public boolean canExecute() {
		return fCanExecute;
	}

	public void initCanExecute(JSP jsp) {
		boolean isJSF = false;
		IDOMModel dom = null;
		try {
			dom = jsp.getModel();
			IDOMDocument doc = dom.getDocument();
			isJSF = JsfPageUtil.isJsfPage(doc);
		} catch (Throwable t) {
		}
		// Runs whether or not JSF detection threw, so a model returned by getModel is always
		// released.
		if (dom != null) {
			dom.releaseFromEdit();
		}
		// Any throwable during detection leaves isJSF false and disables the command; a JSF page
		// still depends on the parent's canExecute result.
		this.fCanExecute = isJSF ? super.canExecute() : false;
	}
}
