package com.ibm.etools.mft.esql.ui;

import com.ibm.etools.mft.esql.EsqlImages;
import com.ibm.etools.mft.esql.parser.RoutineInfo;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * This is a label provider for RoutineInfo objects
 */
public class RoutineInfoLabelProvider extends LabelProvider {
	public static final String copyright = "Licensed Material - Property of Acme Software " //$NON-NLS-1$
		+ "5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright Acme Software 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	private boolean showSchemaName;
	private static final Image ICON_FUNCTION = EsqlImages.get("com.ibm.etools.mft.esql.esql_function_global_obj.gif"); //$NON-NLS-1$
	private static final Image ICON_PROCEDURE = EsqlImages.get("com.ibm.etools.mft.esql.esql_procedure_global_obj.gif"); //$NON-NLS-1$
		
	/**
	 * Creates the label provider
	 * @param showSchemaName true if the schema name is to be displayed
	 */
	public RoutineInfoLabelProvider(boolean showSchemaName) {
		super();
		this.showSchemaName = showSchemaName;
	}

	public String getText(Object element) {
		// Elements of any other type fall back to the default LabelProvider text and image.
		if (! (element instanceof RoutineInfo)) return super.getText(element);
		// The schema name is added to the signature only when the provider was built with
		// showSchemaName true.
		return ((RoutineInfo) element).getSignature(showSchemaName);
	}
	
	public Image getImage(Object element) {
		if (! (element instanceof RoutineInfo)) return super.getImage(element);
		// Routines that are not functions are shown as procedures; there is no third icon.
		return ((RoutineInfo) element).isFunction() ? ICON_FUNCTION : ICON_PROCEDURE;
	}
}
