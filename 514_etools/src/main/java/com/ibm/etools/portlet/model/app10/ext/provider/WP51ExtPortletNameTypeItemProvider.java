/*
 * Builds the set command for a portlet name and, when the WP extension applies, chains an href
 * update onto the matching extension portlet. Each guard below returns the inherited command
 * unchanged. The extra step therefore happens only for a PortletNameType owner, in a project that
 * supports the extension, inside a core PortletType that has an extension counterpart.
 */
package com.ibm.etools.portlet.model.app10.ext.provider;

import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portlet.appedit.util.RuntimeExtensionUtil;
import com.ibm.etools.portlet.appedit.util.WP51PortletApplicationUtil;
import com.ibm.etools.portlet.model.app10.provider.ext.ExtPortletNameTypeItemProvider;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;

/**
 * This propagates a value set on a PortletType's portlet name to the
 * extension PortletType's href value.
 */
public class WP51ExtPortletNameTypeItemProvider extends
    ExtPortletNameTypeItemProvider {
  public WP51ExtPortletNameTypeItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  protected Command createSetCommand(EditingDomain domain, EObject owner,
      EStructuralFeature feature, Object value) {

    Command cmd = super.createSetCommand(domain, owner, feature, value);
    if (!(owner instanceof PortletNameType)) {
      return cmd;
    }
    if (!RuntimeExtensionUtil.isWPExtensionSupported(ProjectUtilities
        .getProject(owner))) {
      return cmd;
    }
    EObject container = owner.eContainer();
    // The name must sit inside a core PortletType, because that container is what the extension
    // lookup matches against.
    if (!(container instanceof PortletType)) {
      return cmd;
    }

    com.ibm.etools.portal.model.app10.ext.PortletType extPortlet = WP51PortletApplicationUtil
        .getPortletTypeExt((PortletType) container, domain);

    if (extPortlet == null) {
      return cmd;
    }

    // Both sets run as one compound, so setting the name to "MyPortlet" also sets the extension
    // href to "MyPortlet", and one undo reverts both.
    CompoundCommand compound = new CompoundCommand();
    compound.append(cmd);

    compound.append(SetCommand.create(domain, extPortlet,
        JSRPortletExtPackage.eINSTANCE.getPortletType_Href(), value));

    return compound;
  }

}
