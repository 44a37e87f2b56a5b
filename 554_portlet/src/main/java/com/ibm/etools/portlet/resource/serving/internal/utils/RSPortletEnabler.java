/*
 * Reads portlet descriptor data from a web module through a read-only portlet artifact edit, which
 * each reader disposes in a finally block. getPortletInfo fills a ResourceServingPortletInfo with
 * the portlet type, and getPortlets maps each portlet id to a name chosen for the default locale.
 * The executeCommand overloads run a validate-edit check against the active shell and run the
 * command only if that check passes. When a DOM model is given, they also record the change under
 * the label. The module field must be set before the instance methods use it.
 */
package com.ibm.etools.portlet.resource.serving.internal.utils;

import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.resource.serving.ResourceServingPortletInfo;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class RSPortletEnabler {

	/**
	 * Shared target for getFile, getPortlets and getPortletInfo(String); only getPortlets checks
	 * it for null.
	 */
	protected IVirtualComponent module;

	public void setModule(IVirtualComponent module) {
		this.module=module;
	}
	
	protected IFile getFile(final String filename) {
		// Returns null for a null or empty name; any other name is resolved relative to the folder
		// under the module root.
		if (isEmptyString(filename)) return null;
		IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
		return moduleRoot.getFile(new Path(filename));
	}

	public ResourceServingPortletInfo getPortletInfo(String portletId) {
		return getPortletInfo(module, portletId);
	}
	
	/**
	 * Always returns a non-null info object, which carries only the id unless the module, model,
	 * portlet and web-module checks all pass.
	 */
	public static ResourceServingPortletInfo getPortletInfo(IVirtualComponent aModule, String portletId) {
		ResourceServingPortletInfo info = new ResourceServingPortletInfo(portletId);
		
		if(!PortletArtifactEdit.isValidPortletModule(aModule)) {
			return info;
		}

		PortletArtifactEdit portletModel = null;
		try {
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(aModule);
			if(portletModel == null) {
				return info;
			}
			info = getStandardPortletInfo(info, portletModel, aModule, portletId);
		} finally {
			// Disposing in finally releases the read edit even when the lookup throws.
			if(portletModel != null) portletModel.dispose();
		}
		return info;
	}
	
	private static ResourceServingPortletInfo getStandardPortletInfo(ResourceServingPortletInfo info, PortletArtifactEdit portletModel, IVirtualComponent aModule, String portletId) {
		PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
		PortletType portlet = Portlet20Util.getPortlet(portletId, appType);
		if(portlet == null) {
			return info;
		}
		try {
			if(!WebArtifactEdit.isValidWebModule(aModule)) {
				return info;
			}
		} catch(RuntimeException urie) {
			return info;
		}
		
		// Get the portlet type
		info.setPortletType(Portlet20Util.getPortletType(portlet));
		return info;
	}

	public Map<String, String> getPortlets() {

		// Returns null rather than an empty map when there is no module or the model cannot be
		// opened, so callers must handle both results.
		if (module == null || !module.exists()) {
			return null;
		}
		Map<String, String> map = null;
		
		PortletArtifactEdit model = 
			PortletArtifactEdit.getPortletArtifactEditForRead(module);
		if (model == null) return null;
		
		try {
			map = getPortlets(model);		
		} finally {
			if (model != null) model.dispose();
		}

		return map;
	}	


	protected void executeCommand(Command command, Resource resource, String label) {
		if (resource != null) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			// The workspace file is found from the path of the EMF resource URI; a null resource
			// skips validation and runs the command directly.
			IFile file = workspace.getRoot().getFile(new Path(resource.getURI().path()));
			IStatus status = ValidateEditUtil.validateEdit(file, getShell(), true);
			if (!status.isOK())
				return;
		}
		command.execute();
	}
	/**
	 * Recording is ended in finally, so a command that throws still closes the recording on the
	 * model.
	 */
	protected void executeCommand(Command command, IDOMModel model, String label) {
		try{
			if(model != null){
				IStatus status = ValidateEditUtil.validateEdit(model, getShell(), true);
				if (!status.isOK())
					return ;
				model.beginRecording(this, label);
			}			
			command.execute();
		} finally {
			if(model != null) model.endRecording(this);
		}
	}
	protected static boolean isEmptyString(String str) {
		if (str == null || str.length() == 0) return true;
		return false;
	}

	/**
	 * @return the shell
	 */
	protected Shell getShell() {
		IWorkbenchWindow ww = PlatformUI.getWorkbench()
		.getActiveWorkbenchWindow();
		Shell shell = null;
		// With no active workbench window the shell stays null, and that null is what the
		// validate-edit calls receive.
		if (ww != null)
			shell = ww.getShell();
		return shell;

	}


	public RSPortletEnabler(IVirtualComponent module) {
		setModule(module);
	}

	protected Map<String, String> getPortlets(PortletArtifactEdit model) {
		// The map has no defined order, a duplicate id replaces the earlier entry, and a missing
		// name is stored as an empty string.
		Map<String, String> map = new HashMap<String, String>();
				
		PortletAppType appType = (PortletAppType)model.getPortletAppModel();
		if(appType == null) return map;
		
		EList portlets = appType.getPortlet();
		if (portlets == null) return map;
		Iterator ite = portlets.iterator();
		while (ite.hasNext()) {
			PortletType portlet = (PortletType)ite.next();
			String id = Portlet20Util.getPortletId(portlet);
			
			String name = getPortletName(portlet);
			name = (name!=null)? name : ""; //$NON-NLS-1$
			map.put(id, name);
		}
		return map;
	}

	/**
	 * Returns the display name of the portlet for the default language,
	 * falling back to a display name without language and then to the
	 * portlet name
	 *
	 * @param portlet
	 * @return the name, or null if none is found
	 */
	public String getPortletName(EObject portlet) {
		if (!(portlet instanceof PortletType))
			return null;
		EList dispList = ((PortletType) portlet).getDisplayName();
		String defaultLang = getDefaultLang();
		DisplayNameType display = null;
		Iterator ite = dispList.iterator();
		while (ite.hasNext()) {
			DisplayNameType disp = (DisplayNameType) ite.next();
			String lang = disp.getLang();
			// A display name whose language equals the default tag wins at once; with no default
			// tag, the first one without a language wins. Example: default "en-US" and entries [no
			// lang "A", "de" "B", "en-US" "C"] gives C, while without the "en-US" entry it gives
			// A.
			if (lang != null ? lang.equals(defaultLang) : defaultLang == null) {
				display = disp;
				break;
			}
			// Keeps the latest display name without a language as the fallback when no exact match
			// follows.
			if (lang == null)
				display = disp;
		}
		// A blank chosen display name is skipped, so the portlet name is used instead.
		if (display != null && display.getValue().trim().length() > 0)
			return display.getValue();

		PortletNameType portletName = ((PortletType) portlet).getPortletName();
		return portletName != null ? portletName.getValue() : null;
	}

	private String getDefaultLang() {
		Locale defaultLocale = Locale.getDefault();
		if (defaultLocale == null) {
			return null;
		}
		// Builds the language tag, e.g. a locale with language en and country US gives "en-US",
		// while a locale with no country gives just "en".
		StringBuffer buf = new StringBuffer(defaultLocale.getLanguage());
		String c = defaultLocale.getCountry();
		if ((c != null) && (c.length() != 0)) {
			buf.append('-');
			buf.append(c);
		}
		return buf.toString();
	}
	
	protected EObject getPortlet(PortletArtifactEdit portletModel, String portletId) {		
		PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
		return Portlet20Util.getPortlet(portletId, appType);
	}
	

	
}
