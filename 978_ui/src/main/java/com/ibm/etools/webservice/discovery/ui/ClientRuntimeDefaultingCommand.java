/*
 * Picks the default client runtime for a project and type by asking the inherited defaulting logic
 * for the runtime that fits the preferred server type kept in the consumption UI plug-in's
 * persistent server runtime context.
 */
package com.ibm.etools.webservice.discovery.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.ws.internal.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import org.eclipse.jst.ws.internal.consumption.ui.preferences.PersistentServerRuntimeContext;
import org.eclipse.jst.ws.internal.consumption.ui.widgets.runtime.ClientRuntimeSelectionWidgetDefaultingCommand;

/**
 * Defaults the choice of a client runtime using the preferred server type.
 */
public class ClientRuntimeDefaultingCommand extends ClientRuntimeSelectionWidgetDefaultingCommand {

  public String getDefaultClientRuntimeId(IProject project, String typeId) {
    PersistentServerRuntimeContext context = WebServiceConsumptionUIPlugin.getInstance().getServerRuntimeContext();
    String preferredServerTypeId = context.getDefaultServerFactoryId();
    // The preferred server factory id is read fresh on each call, so a change to that preference
    // takes effect on the next lookup; only the runtime id is taken from the returned triplet.
    DefaultRuntimeTriplet rtTriplet = super.getDefaultRuntime(project, typeId, true, preferredServerTypeId);
	return rtTriplet.getRuntimeId();
  }
  
}
