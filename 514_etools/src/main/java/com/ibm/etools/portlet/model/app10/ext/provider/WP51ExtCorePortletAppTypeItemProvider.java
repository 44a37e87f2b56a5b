/*
 * Extends the core portlet application provider so that deleting core portlets also deletes their
 * extension counterparts in one undoable step. The extra work happens only when the owner's
 * project supports the WP extension and the removed collection holds at least one core
 * PortletType. Otherwise the inherited remove command is returned unchanged.
 */
package com.ibm.etools.portlet.model.app10.ext.provider;

import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portlet.appedit.util.RuntimeExtensionUtil;
import com.ibm.etools.portlet.appedit.util.WP51PortletApplicationUtil;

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

public class WP51ExtCorePortletAppTypeItemProvider extends com.ibm.etools.portlet.model.app10.provider.PortletAppTypeItemProvider {
  
  public WP51ExtCorePortletAppTypeItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }
  
 
  protected Command createRemoveCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Collection collection) {
    Command cmd = super.createRemoveCommand(domain,owner,feature,collection);
    boolean removePortlet = false;
   
    if (RuntimeExtensionUtil.isWPExtensionSupported(ProjectUtilities.getProject(owner))) {
      // Check selected objects
      Iterator ite = collection.iterator();
      // This first pass only decides whether any core PortletType is being removed, and it stops
      // at the first one found.
      while (ite.hasNext()) {
        Object obj = ite.next();
        if (obj instanceof PortletType) {
          removePortlet = true;
          break;
        }
      }
      if (removePortlet) {
        // Also remove the extension portlets that belong to the removed portlets
        CompoundCommand compound = new CompoundCommand();
        // The core removal is appended first, so it executes before the extension removal and is
        // undone after it.
        compound.append(cmd);
        EList removedExtPortlet = new BasicEList();
        EObject parent = null; 
        ite = collection.iterator();
        while (ite.hasNext()) {
          Object obj = ite.next();
          if (obj instanceof PortletType) {
            // Portlets with no extension counterpart are skipped instead of blocking the removal.
            com.ibm.etools.portal.model.app10.ext.PortletType extPortlet = WP51PortletApplicationUtil.getPortletTypeExt((PortletType)obj, domain);
            if (extPortlet == null) {
              continue;          
            }
            removedExtPortlet.add(extPortlet);
            if (null == parent) {
              // Only the first container found is kept. The single RemoveCommand below removes
              // every gathered extension portlet from that container's Portlet list.
              parent = extPortlet.eContainer();
            }
          }
        }
        // If no counterpart was found, the compound holds only the core command and is returned
        // that way.
        if (parent != null) { 
          compound.append(
              RemoveCommand.create(domain, parent, JSRPortletExtPackage.eINSTANCE.getPortletAppType_Portlet(), removedExtPortlet));
        }
        return compound;
      }
    }
    return cmd; 
  }
}
