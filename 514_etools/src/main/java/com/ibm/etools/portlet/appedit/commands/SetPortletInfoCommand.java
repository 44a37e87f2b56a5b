/*
 * An undoable command that writes one portlet info string, chosen by type, into the resource
 * bundle of one locale of the portlet held by the PortletInfoManager. prepare records the old
 * value, execute writes the new one unless override is off and a value exists, and undo and redo
 * write the old or new value back. The bundle handler is looked up anew on every call, and a
 * missing portlet or bundle turns the call into a no-op.
 */
package com.ibm.etools.portlet.appedit.commands;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleHandler;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.BundleCommandInvokerImpl;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoManager;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AbstractOverrideableCommand;

public class SetPortletInfoCommand extends AbstractOverrideableCommand {

	
	private final int type;
	private String oldValue;
	private final String fLocale;
	private final String newValue;

	private PortletInfoManager fPIManager;
	private boolean override = true;
	
	public SetPortletInfoCommand(BundleCommandInvoker invoker, String locale, int type, String newValue, PortletInfoManager resourceBundleTypeProvider, boolean override) {
		// The invoker must be a BundleCommandInvokerImpl, whose command target becomes this
		// command's owner.
		super(((BundleCommandInvokerImpl)invoker).getCommandTarget());
		this.fLocale = locale;
		this.type = type;
		this.newValue = newValue;
		this.fPIManager = resourceBundleTypeProvider;
		this.override = override;
	}
	
	public static Command create(BundleCommandInvoker invoker, String locale, int type, String newValue, PortletInfoManager resourceBundleTypeProvider, boolean override)
	{
		if (invoker != null) {
			// Leaves construction to the invoker, passing type as the int value and the manager as
			// the opt argument.
			return invoker.createCommand(SetPortletInfoCommand.class, locale, type, newValue, resourceBundleTypeProvider, override);
		}
		return null;
	}

	@Override
	public void doExecute() {
		ResourceBundleHandler handler = getResourceBundleHandler();
		if(handler == null) {
			return;
		}
		
		// With override off, an existing string is kept and nothing is written.
		if(override == false) {
			String str = handler.getPortletInfoString(type);
			if(str != null) {
				/* return if value already exists */
				return;
			}
		}
		handler.setPortletInfoString(type, newValue != null ? newValue : "" );		
	}

	@Override
	public void doUndo() {
		ResourceBundleHandler handler = getResourceBundleHandler();
		if(handler == null) {
			return;
		}
		// An entry that was absent before execute comes back as an empty string rather than being
		// removed.
		String value =  oldValue != null ? oldValue : "";
		handler.setPortletInfoString(type, value );		
	}

	@Override
	public void doRedo() {
		ResourceBundleHandler handler = getResourceBundleHandler();
		if(handler == null) {
			return;
		}
		String value =  newValue != null ? newValue : "";
		handler.setPortletInfoString(type, value );		
	}

	@Override
	protected boolean prepare() {
		ResourceBundleHandler handler = getResourceBundleHandler();
		if(handler != null) {
			oldValue = handler.getPortletInfoString(type);
			// Returns true whether or not a handler exists, so preparation never blocks execution.
			return true;
		} else {
			oldValue = null;
			return true;
		}
	}
	
	private ResourceBundleHandler getResourceBundleHandler() {
		EObject portlet = fPIManager.getPortlet();
		if(null == portlet) {
			return null;
		}
		
		final JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
		ResourceBundleType bundleType = (ResourceBundleType)portlet.eGet(pap.getPortletType_ResourceBundle());
		if(null == bundleType) {
			return null;
		}
		
		ResourceBundleHandler handler = bundleType.getResourceBundleManager().getResourceBundleHandler(fLocale);
		
		return handler;
	}
	
	@Override
	public void doDispose() {
		fPIManager = null;
		super.doDispose();
	}
}
