package com.ibm.etools.jsf.internal.vis.databind;

import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.internal.databind.BindingCompoundCommand;
import com.ibm.etools.jsf.internal.databind.commands.InsertChildrenCommand;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.TemplateProvider;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Node;

/**
 * Utility class to generate a child template command for a given container
 * Used primarily to generate command for givent target for drop operations  
 */
public class DataTemplateUtil {
	
	/**
	 * Get an Insert Child Template command for the given target and bindingContext
	 * 
	 * The Insert Child Template command inserts an auto generated layout strucutre into an
	 * existing container.
	 * 
	 * @param targetNode	The target container for the InsertChildrenCommand
	 * @param context		The binding context used for generating this command
	 * @return An HTMLCommand that will generate the required layout structure.
	 */
	public static HTMLCommand getChildTemplateCommand( Node targetNode, BindingContext context){
		// Returns null unless the target has both a prefix and a local name.
		if( targetNode == null )
			return null;
		String uri = targetNode.getPrefix();
		String tagName = targetNode.getLocalName();
		if( uri == null || tagName == null )
			return null;


		DataTemplate childTemplate = null;

		BindingCompoundCommand compoundCommand = new BindingCompoundCommand(""); //$NON-NLS-1$

		// See if this is an "additive" child template
		if( "hx".equals(uri) && "panelFormBox".equals(tagName)){ //$NON-NLS-1$ //$NON-NLS-2$
			IProject project = JsfProjectUtil.getProjectForPage(EditDomainUtil.getEditDomain().getModel().getDocument());
			childTemplate = (DataTemplate)TemplateProvider.getActiveIterativeTemplates( project).get("jsf.additive.formItem"); //$NON-NLS-1$
			if( childTemplate == null ) {
				childTemplate = (DataTemplate)TemplateProvider.getActiveIterativeTemplates(project).get("jsf.default.child"); //$NON-NLS-1$
			}
		}
		//  check for insert child template
		// currently only implemented for additive templates
		if( childTemplate != null ){

			// The insert command is appended into the compound it was given, so running the
			// returned compound runs the insertion.
			InsertChildrenCommand cmd = new InsertChildrenCommand( targetNode, compoundCommand, childTemplate, null, null, null );
			cmd.setBindingContext(context);
			compoundCommand.append(cmd);
			return compoundCommand;
		}
		
		return null;
	}
}
