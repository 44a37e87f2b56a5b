package com.ibm.etools.sca.internal.composite.editor.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

/**
 * @generated
 */
public class AssemblyIconProvider extends AbstractProvider
		implements IIconProvider {

	/**
	 * @generated
	 */
	public Image getIcon(IAdaptable hintObject, int iconStyle) {
		return AssemblyElementTypes.getImage(hintObject);
	}
	
	/**
	 * @generated
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof GetIconOperation) {
			return ((GetIconOperation) operation).execute(this) != null;
		}
		return false;
	}
}
