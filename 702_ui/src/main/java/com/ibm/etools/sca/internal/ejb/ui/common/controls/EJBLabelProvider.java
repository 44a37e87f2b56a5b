/*
 * Gives the text and icon of each node in the EJB selection tree. Projects show their name, bean
 * lists a localized kind label, and any other element is treated as a bean whose name comes from
 * EJBUtil, falling back to its string form; icons follow the same three cases from the workbench's
 * shared images.
 */
package com.ibm.etools.sca.internal.ejb.ui.common.controls;

import com.ibm.etools.sca.internal.ejb.core.model.BeanList;
import com.ibm.etools.sca.internal.ejb.core.model.EJBProject;
import com.ibm.etools.sca.internal.ejb.core.util.EJBUtil;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/** Names of the EJB selection tree: projects, kinds of beans, and beans by their EJB names. */
public class EJBLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof EJBProject) {
			return ((EJBProject) element).getName();
		}
		if (element instanceof BeanList) {
			// Both session kinds share one label, as do both entity kinds; any other kind value,
			// an unknown one included, is labelled as message-driven beans.
			switch (((BeanList<?>) element).beanKind) {
			case BeanList.SESSION:
			case BeanList.J2EESESSION:
				return CommonMessages.EJBLabelProvider_SessionBeans;
			case BeanList.ENTITY:
			case BeanList.J2EEENTITY:
				return CommonMessages.EJBLabelProvider_EntityBeans;
			default:
				return CommonMessages.EJBLabelProvider_MessageDrivenBeans;
			}
		}
		String name = EJBUtil.getBeanName(element);
		// String.valueOf never returns null, so a null element is shown as the text "null".
		return name != null ? name : String.valueOf(element);
	}

	public Image getImage(Object element) {
		if (element instanceof EJBProject) {
			// Shared workbench images belong to the workbench, so this provider does not dispose
			// them.
			return PlatformUI.getWorkbench().getSharedImages().getImage(org.eclipse.ui.ide.IDE.SharedImages.IMG_OBJ_PROJECT);
		}
		if (element instanceof BeanList) {
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
		}
		return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
	}
}
