package com.ibm.etools.webpage.template.wizards.tiles;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * The document a Tiles edit acts on: while a content area's page (a sub model) is active in the page designer of a
 * Tiles instance page, the target is the instance page (the edit domain's top model); otherwise the active model.
 */
public class TilesEditTargetUtil {
	public static IDOMModel getTargetModel(HTMLCommandTarget target) {
		if (target == null)
			return null;
		IDOMModel active = target.getActiveModel();
		if (target instanceof HTMLEditDomain) {
			IDOMModel top = ((HTMLEditDomain) target).getModel();
			if (top != null && top != active && isInstance(top))
				return top;
		}
		return active;
	}

	public static boolean isTargetInstance(HTMLCommandTarget target) {
		return isInstance(getTargetModel(target));
	}

	private static boolean isInstance(IDOMModel model) {
		ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
		return model != null && tilesUtil != null && tilesUtil.TILES_TYPE_INSTANCE().equals(tilesUtil.getTilesType(model));
	}
}
