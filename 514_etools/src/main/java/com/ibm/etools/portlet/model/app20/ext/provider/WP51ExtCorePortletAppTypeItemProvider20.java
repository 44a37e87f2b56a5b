/*
 * Builds the remove command for a portlet application so that removing portlets also removes their
 * matching extension portlets in the same undoable step, when the project supports the WP
 * extension. The inherited remove command is built first. The collection is then scanned twice:
 * once to see whether it holds any portlet, and once to look up each portlet's extension
 * counterpart through the editing domain. Those removals are appended after the base command in a
 * compound command, so executing or undoing acts on both models together.
 */
package com.ibm.etools.portlet.model.app20.ext.provider;

import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.provider.PortletAppTypeItemProvider;
import com.ibm.etools.portlet.appedit.util.RuntimeExtensionUtil;
import com.ibm.etools.portlet.appedit20.util.WP51PortletApplication20Util;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;

public class WP51ExtCorePortletAppTypeItemProvider20 extends PortletAppTypeItemProvider{

	public WP51ExtCorePortletAppTypeItemProvider20(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/*
	 * Also removes the matching extension portlets when portlets are removed.
	 */
	protected Command createRemoveCommand(EditingDomain domain, 
										  EObject owner,
										  EStructuralFeature feature,
										  Collection collection) {
		Command cmd = super.createRemoveCommand(domain, owner, feature, collection);
		// Projects without WP extension support get the base command unchanged.
		if(!RuntimeExtensionUtil.isWPExtensionSupported(ProjectUtilities.getProject(owner))){
			return cmd;
		}
		boolean hasPortlet = false;
		Iterator ite = collection.iterator();
		while(ite.hasNext()){
			Object obj = ite.next();
			if(obj instanceof PortletType){
				hasPortlet = true;
				break;
			}
		}
		// If the collection holds no portlet, for example when only other child elements are
		// removed, the base command is returned and no compound is built.
		if(!hasPortlet){
			return cmd;
		}
		CompoundCommand compound = new CompoundCommand();
		compound.append(cmd);
		EList removedExtPortlet = new BasicEList();
		EObject parent = null;
		ite = collection.iterator();
		while(ite.hasNext()){
			Object obj = ite.next();
			if(obj instanceof PortletType){
				com.ibm.etools.portal.model.app10.ext.PortletType extPortlet = 
						WP51PortletApplication20Util.getPortletTypeExt((PortletType)obj, domain);
				// A portlet with no extension counterpart is skipped, and the scan goes on with
				// the rest.
				if(extPortlet == null){
					continue;
				}
				removedExtPortlet.add(extPortlet);
				// The container of the first extension portlet found becomes the owner of one
				// RemoveCommand for every gathered extension portlet.
				if(parent == null){
					parent = extPortlet.eContainer();
				}
			}
		}
		// If no portlet had an extension counterpart, parent stays null and the compound holds
		// only the base command.
		if (parent != null){
			compound.append
			(RemoveCommand.create(domain, parent, 
								  JSRPortletExtPackage.eINSTANCE.getPortletAppType_Portlet(), 
								  removedExtPortlet));
		}
		return compound;
	}
}
