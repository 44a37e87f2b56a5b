/*
 * Builds the set command for a portlet name so that, in projects with WP extension support, the
 * matching extension portlet's href receives the same value. The base set command is always built
 * first. The href step is added only when the owner is a portlet name held directly by a portlet
 * that has an extension counterpart. Both steps then run in one compound command, so a single undo
 * reverts the name and the href together.
 */
package com.ibm.etools.portlet.model.app20.ext.provider;

import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.appedit.util.RuntimeExtensionUtil;
import com.ibm.etools.portlet.appedit20.util.WP51PortletApplication20Util;
import com.ibm.etools.portlet.model.app20.provider.ext.ExtPortletNameTypeItemProvider;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;

public class WP51ExtPortletNameTypeItemProvider20 extends ExtPortletNameTypeItemProvider{

	public WP51ExtPortletNameTypeItemProvider20(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	/*
	 * Also updates the href of the matching extension portlet when the portlet name is set.
	 */
	protected Command createSetCommand(EditingDomain domain, 
									   EObject owner,
									   EStructuralFeature feature,
									   Object value) {
		Command cmd = super.createSetCommand(domain, owner, feature, value);
		if(!(owner instanceof PortletNameType)){
			return cmd;
		}
		if(!RuntimeExtensionUtil.isWPExtensionSupported(ProjectUtilities.getProject(owner))){
			return cmd;
		}
		EObject container = owner.eContainer();
		// The extension lookup needs the enclosing portlet, so a name not held by a portlet gets
		// only the base command.
		if(!(container instanceof PortletType)){
			return cmd;
		}
		com.ibm.etools.portal.model.app10.ext.PortletType extPortlet = 
						WP51PortletApplication20Util.getPortletTypeExt((PortletType)container, domain);
		if(extPortlet == null){
			return cmd;
		}
		CompoundCommand compound = new CompoundCommand();
		compound.append(cmd);
		// The new value is passed to the href unchanged: setting the name to "Hello" also sets the
		// href to "Hello".
		compound.append(SetCommand.create(domain, extPortlet, JSRPortletExtPackage.eINSTANCE.getPortletType_Href(), value));
		return compound;
	}
}
