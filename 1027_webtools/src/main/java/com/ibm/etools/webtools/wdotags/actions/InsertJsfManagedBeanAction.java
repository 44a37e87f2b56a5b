package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.customtag.support.common.SourceEditorUtil;
import com.ibm.etools.webtools.model.util.ActionUtilProxy;
import com.ibm.etools.webtools.pagedataview.javabean.actions.AbstractDataTagAction;
import com.ibm.etools.webtools.pagedataview.javabean.actions.InsertJspUseBeanAction;
import com.ibm.etools.webtools.pagedataview.javabean.actions.util.JSFDropUtil;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.JavaBeanCodebehindPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;

import org.eclipse.gef.commands.Command;
import org.w3c.dom.Document;

/**
 * 
 * JSF UseBean Action
 *  
 */
public class InsertJsfManagedBeanAction extends InsertJspUseBeanAction
		implements JSFDropUtil {

	private boolean fGenerateUI = false;

	/**
	 * Constructor
	 *  
	 */
	public InsertJsfManagedBeanAction() {
		super(
				"WDO.jsp.bean", ResourceHandler.JavaBean); //$NON-NLS-1$  
		setImageDescriptor(JavaBeanCodebehindPlugin.getDefault()
				.getImageDescriptor("full/obj16/jsp_bean"));
	}

	public InsertJsfManagedBeanAction(boolean generateUI) {
		this();
		fGenerateUI = generateUI;
	}

	public InsertJsfManagedBeanAction(String id, String text) {
		super(id, text);
	}

	public Command getCommand() {
		return getCommand(false);
	}

	public Command getCommand(boolean calledFromPalette) {
		// Assumes the target is an HTMLEditDomain; a null target throws on getModel() below.
		HTMLEditDomain actionTarget = (HTMLEditDomain) getTarget();

		// if Java not enabled, this function should return null so that the
		// Action
		// would be disabled
		if (!SourceEditorUtil.isJSPEnabled(actionTarget.getModel()))
			return null;

		JSFJavaBeanDropCommand cmd = new JSFJavaBeanDropCommand(actionTarget,
				"JSFJavaBeanWizard");//$NON-NLS-1$ 
		setGenerateUI(calledFromPalette);
		// The flag is stored before it is read, so the last call always wins and getCommand()
		// without arguments resets it to false.
		cmd.setDisplayUI(isGenerateUI());
		return cmd;

	}

	/**
	 * If an action from another session is passed in, clone the Properties of
	 * that action.
	 */
	public void clone(AbstractDataTagAction parent) {
		// Copies the parent's UI state onto this action so it behaves identically in the new
		// session.
		setAccelerator(parent.getAccelerator());
		setActionDefinitionId(parent.getActionDefinitionId());
		setActiveExtendedEditor(parent.getActiveExtendedEditor());
		setChecked(parent.isChecked());
		setDescription(parent.getDescription());
		setDisabledImageDescriptor(parent.getDisabledImageDescriptor());
		setEnabled(parent.isEnabled());
		setHelpListener(parent.getHelpListener());
		setHoverImageDescriptor(parent.getHoverImageDescriptor());
		setId(parent.getId());
		setImageDescriptor(parent.getImageDescriptor());
		setMenuCreator(parent.getMenuCreator());
		// The target is taken from this action, not the parent, so the current session's edit
		// domain is kept.
		setTarget(getTarget());
		setText(parent.getText());
		setToolTipText(parent.getToolTipText());
	}

	/**
	 * Checks whether the document of the action target's active model is a
	 * JSF page.
	 */
	public boolean isJSFPage() {
		// Returns false when neither this target nor the active edit domain has an active model.
		HTMLEditDomain actionTarget = (HTMLEditDomain) getTarget();
		if (actionTarget != null) {
			// The first check should be done as this check is also used by
			// Right click actions on the palette
			if (actionTarget.getActiveModel() != null) {
				Document document = actionTarget.getActiveModel()
						.getDocument();
				return JsfComponentUtil.isJsfPage(document);
			} else
			// The action target has no active model, so fall back to the
			// active HTML edit domain.
			{
				// Only reached when the target exists but has no active model, as happens for
				// palette right-click actions.
				actionTarget = ActionUtilProxy.getActiveHTMLEditDomain();
				if (actionTarget != null
						&& actionTarget.getActiveModel() != null) {
					Document document = actionTarget.getActiveModel()
							.getDocument();
					return JsfComponentUtil.isJsfPage(document);
				}
			}

		}
		return false;
	}

	public String getELValuePrefix() {
		// JSF deferred-evaluation expressions open with this prefix, unlike the JSP "${" form.
		return "#{"; //$NON-NLS-1$
	}

	public boolean isGenerateUI() {
		return fGenerateUI;
	}

	public void setGenerateUI(boolean b) {
		fGenerateUI = b;
	}

}
