package com.ibm.etools.portlet.resource.serving;

import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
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

public class ResourceServingStdPortletEnabler{
	protected IVirtualComponent module;
	
	public void setModule(IVirtualComponent aModule) {
		module = aModule;
	}	
	
	protected IFile getFile(String filename) {
		// Null and "" both give null instead of a file at the module root.
		if (isEmptyString(filename)) {
			return null;
		}
		
		// Filenames resolve against the module's root folder, so a relative path such as
		// "WEB-INF/portlet.xml" is taken from there.
		IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
		return (moduleRoot.getFile(new Path(filename)));
	}	
	

	/**
	 * returns the ResourceServingportletInfo object that contains information
	 * about the given portlet.
	 * @param portletId The target portlet ID.
	 * @return ResourceServingPortletInfo object 
	 */
	public ResourceServingPortletInfo getPortletInfo(String portletId) {
		return getPortletInfo(module, portletId);
	}

	/**
	 * returns the ResourceServingportletInfo object that contains information
	 * about the given portlet.
	 * @param aModule The target module.
	 * @param portletId The target portlet ID.
	 * @return ResourceServingportletInfo object 
	 */
	public static ResourceServingPortletInfo getPortletInfo(IVirtualComponent aModule, String portletId) {
		// default info, returned as is when the portlet cannot be resolved.
		ResourceServingPortletInfo info = new ResourceServingPortletInfo(portletId);
		
		// Every early return hands back the default info, so callers always get an object with at
		// least the id and the simple type.
		if (!PortletArtifactEdit.isValidPortletModule(aModule)) {
			return info;
		}
		
		PortletArtifactEdit portletModel = null;
		try {
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(aModule);
			if (portletModel == null) {
				return info;
			}
			info = getStandardPortletInfo(info, portletModel, aModule, portletId);
		} finally {
			// The edit is released on every path, including the early return after a successful
			// open.
			if (portletModel != null) {
				portletModel.dispose();
			}
		}
		return info;
	}
	
    private static ResourceServingPortletInfo getStandardPortletInfo(ResourceServingPortletInfo info, PortletArtifactEdit portletModel, IVirtualComponent aModule, String portletId) {
		PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
		PortletType portlet = Portlet20Util.getPortlet(portletId, appType);
		if (portlet == null) {
			return info;
		}

		try {
			// A portlet model in a module that is not a valid web module keeps the default type,
			// and a module URI that cannot be resolved counts the same way.
			if (!WebArtifactEdit.isValidWebModule(aModule)) {
				return info;
			}
		} catch (RuntimeException e) {
			return info;
		}
		
		// set portlet type.
		info.setPortletType(Portlet20Util.getPortletType(portlet));
    	
    	return info;
    }
	
	/**
	 * Returns the portlet list, containing its ID and name
	 * @return the portlet list, containing its ID and name
	 */
	public Map<String, String> getPortlets() {
		// Returns null, not an empty map, when there is no module or no model; an app without
		// portlets returns an empty map instead.
		if (module != null && module.exists()) {
			PortletArtifactEdit model = PortletArtifactEdit.getPortletArtifactEditForRead(module);
			if (model == null) {
				return null;
			}
			try {
				return getPortlets(model);
			} finally {
				if (model != null) {
					model.dispose();
				}
			}
		}
		return null;
	}	

	/**
	 * validates the resource's file for editing, then executes the command.
	 * @param command
	 * @param resource
	 */
	protected void executeCommand(Command command, Resource resource, String label) {
		// The write goes through the edit check first; if the user or team provider refuses, the
		// command is dropped without any message.
		if(resource != null) {
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(resource.getURI().path()));	
			IStatus status = ValidateEditUtil.validateEdit(file, getShell(), true);
			if (!status.isOK()) {
				return;
			}	
		}
	    
	    command.execute();		
	}
	

	protected void executeCommand(Command command, IDOMModel model, String label) {
		try{
			if (model != null){
				IStatus status = ValidateEditUtil.validateEdit(model, getShell(), true);
				if (!status.isOK()) {
					return;
				}	
				// Recording is begun only after the edit check passes, yet endRecording in the
				// finally also runs on the refused path.
				model.beginRecording(this, label);
			}
			command.execute();
		}finally{
			if (model != null){
				model.endRecording(this);
			}
		}	
	}	
	

	/**
	 * returns true if the given string is empty, false if not.
	 * @param str
	 * @return true if the given string is empty, false if not.
	 */
	protected static boolean isEmptyString(String str){
		if (str == null || str.length() == 0)
			return true;
		return false;
	}

	/**
	 * returns shell.
	 * @return shell
	 */
	protected Shell getShell() {
		// Without an active workbench window, such as outside the UI thread, the shell is null and
		// the edit check runs without a parent.
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		Shell shell = null;
		if (workbenchWindow != null) {
			shell = workbenchWindow.getShell();
		}
		return shell;
	}

	/**
	 * creates the portlet enabler
	 */
	public ResourceServingStdPortletEnabler(IVirtualComponent aModule) {
		super();
		setModule(aModule);
	}
	
	/**
	 * returns portlet lists
	 * @param model
	 * @return portlet list as Map<portlet id, portlet name> 
	 */
	protected Map<String, String> getPortlets(PortletArtifactEdit model) {
		Map<String, String> map = new HashMap<String, String>();
		
		// check arguments
		PortletAppType portletApp = (PortletAppType)model.getPortletAppModel();
		if (portletApp == null) {
			return map;
		}
		EList portlets = portletApp.getPortlet();
		if (portlets == null) {
			return map;
		}
		
		Iterator ite = portlets.iterator();
		while (ite.hasNext()) {
			PortletType portlet = (PortletType)ite.next();

			// get portlet ID
			String id = Portlet20Util.getPortletId(portlet);
			
			// get portlet name.
			String portletName = getPortletName(portlet);
			portletName = (portletName != null)? portletName : ""; //$NON-NLS-1$
			// A duplicate id overwrites the earlier entry, so the last portlet with that id wins;
			// a missing name is stored as "".
			map.put(id, portletName);
		}
		
		return map;
	}
		
	/**
	 * returns default portlet name
	 * @param portlet
	 * @return default portlet name
	 */
	public String getPortletName(EObject portlet) {
		if (!(portlet instanceof PortletType)) {
			return null;
		}

		// prefer the display name in the default language, else one without a language.
		EList dispList = ((PortletType)portlet).getDisplayName();
		String defaultLang = getDefaultLang();
		DisplayNameType display = null;
		Iterator ite = dispList.iterator();
		while (ite.hasNext()) {
			DisplayNameType disp = (DisplayNameType)ite.next();
			String lang = disp.getLang();
			// An exact language match ends the search; a display name with no language is kept
			// only as a fallback. For example, with defaultLang "en-US" an entry marked "en" does
			// not match.
			if (lang != null ? lang.equals(defaultLang) : defaultLang == null) {
				display = disp;
				break;
			}
			else if (lang == null) {
				display = disp;
			}
		}
		// A blank display name falls through to the portlet name.
		if (display != null && display.getValue().trim().length() > 0) {
			return display.getValue();
		}

		PortletNameType portletName = ((PortletType)portlet).getPortletName();
		return (portletName != null)? portletName.getValue() : null;
	}

	/**
	 * returns the default language
	 * @return "lang" or "lang-country"
	 * if country is null, "lang" else "lang-country"
	 * lang and country are derived from default locale in local machine
	 */
	private String getDefaultLang() {
		Locale defaultLocale = Locale.getDefault();
		if (defaultLocale == null) {
			return null;
		}
		
		// The locale is turned into "language-country", such as "en-US", or only "en" when there
		// is no country.
		StringBuffer buf = new StringBuffer(defaultLocale.getLanguage());
		String c = defaultLocale.getCountry();
		if (c == null || c.length() == 0) {
			return buf.toString();
		}
		
		buf.append('-');
		buf.append(c);
		return buf.toString();
	}
	
	/**
	 * returns portlet EObject
	 * @param portletModel
	 * @param portletId
	 * @return portlet EObject
	 */
	protected EObject getPortlet(PortletArtifactEdit portletModel, String portletId) {
		PortletAppType portletApp = (PortletAppType)portletModel.getPortletAppModel();
		return Portlet20Util.getPortlet(portletId, portletApp);
	}
	
}
