package com.ibm.etools.msg.importer.scdl;

import com.ibm.etools.mft.util.ui.tooltip.TooltipUtils;
import com.ibm.etools.msg.importer.wsdl.WsdlPlugin;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class SCDLDragAndDropNextSteps {

	/**
	 * Present a next steps tip for the imported file if not suppressed
	 * 
	 * @param location
	 * @param newDefn
	 * @param fileName
	 */
	public static void showSCDLDragAndDropTipIfNecessary(final Point location, final boolean newDefn,
			final String fileName) {
		// The tip is shown later on the UI thread, so this may be called from any thread and
		// returns before the tooltip appears.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				String showWSDLTipString = "always"; //$NON-NLS-1$
				String s = WsdlPlugin.getInstance().getPreferenceStore().getString(PREF_STORE_DO_NOT_SHOW_WSDL_TIP);
				// The tip is suppressed only when the stored preference is exactly "always"; an
				// empty or unset value still shows it.
				if (!showWSDLTipString.equals(s)) {
					// This branch is empty, so a new and an existing definition get the same tip.
					if (newDefn) {
					}
					String text = NLS.bind(SCDLPluginMessages.GenMsgDefinition_SCADialog_NextSteps, fileName);

					// Show the tooltip.
					TooltipUtils.showTooltipAtLocation(text,
							"com.ibm.etools.mft.fcb.SCDLImport", location); //$NON-NLS-1$
				}
			}

		});
	}

	/**
	 * This key is read from the WSDL plugin's preference store, so the WSDL and SCDL tips are
	 * suppressed together.
	 */
	public static final String PREF_STORE_DO_NOT_SHOW_WSDL_TIP = "PREF_STORE_DO_NOT_SHOW_WSDL_TIP"; //$NON-NLS-1$

	public static final String ImportString = "PREF_STORE_Import"; //$NON-NLS-1$

	public static final String ImportDefnString = "PREF_STORE_ImportDefn"; //$NON-NLS-1$

}
