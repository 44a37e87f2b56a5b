/*
 * Gives a JFace viewer the text and icon for each parsed SQL command: getText shows the command's
 * render string, and getImage picks an icon from its type code. Both methods cast the element to
 * DobSQLCommand, so any other element type throws ClassCastException.
 */
package com.ibm.etools.rsc.core.ui.extensions.util;

import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.etools.sqlparse.DobSQLCommand;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class DOBStatementLabelProvider extends LabelProvider {

	public String getText(Object o) {

		return ((DobSQLCommand) o).getRenderString();

	}
	public Image getImage(Object o) {
		// Every case below either sets this ID or returns early, so the empty value never reaches
		// the final lookup.
		String imageID = ""; //$NON-NLS-1$
		int type = ((DobSQLCommand) o).getType();
		// statement type codes as reported by DobSQLCommand.getType()
		switch (type) {

			case -1 :
				imageID = "unknownstmt"; //$NON-NLS-1$
				break;
			case 201 :
				imageID = "create"; //$NON-NLS-1$
				break;
			case 202 :
				imageID = "alter"; //$NON-NLS-1$
				break;
			case 203 :
				// These codes take their icon from the providers plugin's sqlquery images and
				// return at once, skipping this plugin's lookup at the end.
				return ProvidersPlugin.instance().getImage("sqlquery/SQLDeleteStatement"); //$NON-NLS-1$
			case 204 :
				return ProvidersPlugin.instance().getImage("sqlquery/SQLUpdateStatement"); //$NON-NLS-1$
			case 207 :
				return ProvidersPlugin.instance().getImage("sqlquery/SQLInsertStatement"); //$NON-NLS-1$
			case 208 :
				imageID = "grant"; //$NON-NLS-1$
				break;
			case 209 :
				imageID = "comment"; //$NON-NLS-1$
				break;
			case 210 :
				imageID = "drop"; //$NON-NLS-1$
				break;
			case 211 :
				return ProvidersPlugin.instance().getImage("sqlquery/SQLWithStatement"); //$NON-NLS-1$
			case 212 :
				return ProvidersPlugin.instance().getImage("sqlquery/SQLSelectStatement"); //$NON-NLS-1$
			case 269 :
				imageID = "commit"; //$NON-NLS-1$
				break;
			case 270 :
				imageID = "revoke"; //$NON-NLS-1$
				break;
			case 271 :
				imageID = "rollback"; //$NON-NLS-1$
				break;
			case 257 :
				imageID = "catalog"; //$NON-NLS-1$
				break;
			case 259 :
				imageID = "uncatalog"; //$NON-NLS-1$
				break;
			case 254 :
				imageID = "connect"; //$NON-NLS-1$
				break;
			case 268 :
				imageID = "disconnect"; //$NON-NLS-1$
				break;
			// Any code not listed, including gaps between the listed codes, falls back to the
			// error_tsk image.
			default :
				imageID = "error_tsk"; //$NON-NLS-1$
				break;
		}
		return RSCCoreUIExtensionsPlugin.getRSCCoreUIPlugin().getImage(imageID);
	}

}
