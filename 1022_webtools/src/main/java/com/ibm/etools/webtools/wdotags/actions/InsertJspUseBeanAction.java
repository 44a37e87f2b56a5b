/*
 * An editor action whose command inserts a jsp:useBean tag. If JSP is not enabled for the edited
 * model, it gives no command. Otherwise it scans this plugin's JSFDropUtil extensions of type
 * ManagedBean. Each matching drop utility copies this action's state and, on a JSF page, supplies
 * a command built with the palette flag. If no command results, a head-element filter for
 * jsp:useBean on the current document is wrapped in an InsertJspUseBeanCommand.
 */
package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.sdo.actions.JSFDropUtil;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;
import com.ibm.etools.webtools.wdotags.WdoTagsPlugin;
import com.ibm.etools.webtools.wdotags.util.internal.SourceEditorUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.gef.commands.Command;

/**
 * The InsertJspUseBeanAction class is used to insert a
 * &lt;jsp:useBean ...&gt; tag into a JSP file that is opened in the 
 * web editor.
 * 
 */
public class InsertJspUseBeanAction extends AbstractDataTagAction {

	private static final String JSP_USE_BEAN_TAGNAME = "jsp:useBean";

	/**
	 * Set only by the three-argument constructor, false otherwise; passed to the drop utility's
	 * getCommand.
	 */
	private boolean calledFromPalette;

	/**
	 * InsertJspUseBeanAction constructor 
	 */
	public InsertJspUseBeanAction() {
		// The no-argument form fixes the id and label and adds the icon and tooltip, which the
		// other constructors leave unset.
		super("WDO.jsp.bean", "JavaBean"); //$NON-NLS-1$ //$NON-NLS-2$
		setImageDescriptor( WdoTagsPlugin.getDefault().getImageDescriptor("clcl16/jsp_bean")); //$NON-NLS-1$
		setToolTipText(ResourceHandler.getString("UIConstants.Insert_Java_Bean")); //$NON-NLS-1$
	}

	/**
	 * InsertJspUseBeanAction constructor 
	 */
	public InsertJspUseBeanAction(String id, String label) {
		super(id, label);
	}

	/**
	 * InsertJspUseBeanAction constructor 
	 */
	public InsertJspUseBeanAction(String id, String label, boolean fromPalette) {
		super(id, label);
		calledFromPalette = fromPalette;
	}


	/** 
	 * @see com.ibm.etools.webtools.wdotags.actions.AbstractDataTagAction#getCommand()
	 */
	public Command getCommand(){ 
		HTMLEditDomain domain = getTarget();		

		/* JSP is not enabled, so do not create command */
		if( !SourceEditorUtil.isJSPEnabled( domain.getModel() ) )
	       return null;
		
		Command command = null;
		IConfigurationElement jsfDropUtilElements[] = (org.eclipse.core.runtime.Platform.getExtensionRegistry().getExtensionPoint(WdoTagsPlugin.getPluginID(), "JSFDropUtil")).getConfigurationElements(); //$NON-NLS-1$
		// The loop does not stop at the first result, so a later matching contribution on a JSF
		// page replaces the command from an earlier one, even with null.
		for (int i = 0; i < jsfDropUtilElements.length; i++) {
			IConfigurationElement element = jsfDropUtilElements[i];
			// Only contributions whose type is ManagedBean are considered.
			if (!element.getAttribute("type").equals("ManagedBean")) //$NON-NLS-1$ //$NON-NLS-2$
				continue; 
			try {
				Object jsfDropUtil = element.createExecutableExtension("class"); //$NON-NLS-1$

				if(jsfDropUtil instanceof JSFDropUtil){
					JSFDropUtil util = (JSFDropUtil)jsfDropUtil;
					// The utility copies this action's state before deciding whether the page is a
					// JSF page.
					util.clone(this);
					if(util.isJSFPage()){
						command = util.getCommand(calledFromPalette);
					}
				}
			} catch (CoreException e) {
				// A contribution that fails to instantiate is printed and the scan goes on with
				// the next one.
				e.printStackTrace();
			}
		}
		// The fallback runs when no extension applied or every applicable one returned null.
		if( command == null ) {
			HeadElementFilter filter = new JspUseBeanHeadElementFilter(JSP_USE_BEAN_TAGNAME); 
			// The filter gets the model's document here; without it addElement would return null.
			filter.setDocument(domain.getModel().getDocument());
			command = new InsertJspUseBeanCommand("Compound Command", domain, filter); //$NON-NLS-1$
		}

		return command;
	}
	

	
}
