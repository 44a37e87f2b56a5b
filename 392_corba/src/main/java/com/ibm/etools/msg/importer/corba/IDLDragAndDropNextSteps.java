package com.ibm.etools.msg.importer.corba;

import com.ibm.etools.mft.util.ui.tooltip.TooltipUtils;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * <p>
 * Shows the IDL Drag And Drop next steps tooltip when applicable, honouring the user preference setting.
 * </p>
 */
public class IDLDragAndDropNextSteps {

  /**
   * The constant's name says WSDL, but the key it stores is the IDL one, and that key is what gets
   * read from the preference store.
   */
  public final static String PREF_STORE_DO_NOT_SHOW_WSDL_TIP = "PREF_STORE_DO_NOT_SHOW_IDL_TIP"; //$NON-NLS-1$
  public final static String ImportString = "PREF_STORE_Import"; //$NON-NLS-1$
  public final static String ImportDefnString = "PREF_STORE_ImportDefn"; //$NON-NLS-1$

  /**
   * <p>
   * Shows the IDL Drag And Drop next steps tooltip in the Eclipse display thread
   * </p>
   * 
   * @param location
   *          location to put the widget, relative to the entire display.
   */
  public static void showIDLDragAndDropTipIfNecessary(final Point location, final boolean newDefn, final String fileName) {
    // Deferred to the UI thread with asyncExec, so the caller returns before the tooltip appears
    // and may be on any thread.
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        // The tooltip is suppressed only when the stored value is exactly "always"; an unset or
        // empty preference still shows it.
        if (!"always".equals(CORBAPlugin.getDefault().getPreferenceStore().getString(PREF_STORE_DO_NOT_SHOW_WSDL_TIP))) { //$NON-NLS-1$

          String key = ImportString;
          if (newDefn) {
            key = ImportDefnString;
          }
          // The result of this check does not decide whether the tooltip is shown.
          if (!TooltipUtils.checkTooltipPreference(key)) {
          }
          TooltipUtils.showTooltipAtLocation(
              NLS.bind(CORBAPluginMessages.GenMsgDefinition_IDL_Operation_DND_tooltip, fileName),
              "com.ibm.etools.msg.importer.corba.DND001", location); //$NON-NLS-1$
        }
      }
    });
  }

}
