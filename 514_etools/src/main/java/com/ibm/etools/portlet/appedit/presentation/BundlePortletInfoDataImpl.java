/*
 * Reads and writes a portlet's info strings in its resource bundle for one locale, using type
 * indexes 0 for title, 1 for short title and 2 for keywords. Reads locate the
 * ResourceBundleHandler through the portlet's resource-bundle feature. Writes create
 * SetPortletInfoCommand instances and run them through the manager's BundleCommandInvoker.
 * setManager must be called first, because with no manager every getter returns null and every
 * setter does nothing. save fills in missing strings before it writes the bundles, and dispose
 * detaches the listener and drops the manager.
 */
package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleHandler;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleListener;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleManager;
import com.ibm.etools.portlet.appedit.commands.BundleCommandInvoker;
import com.ibm.etools.portlet.appedit.commands.SetPortletInfoCommand;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;

public class BundlePortletInfoDataImpl implements PortletInfoData {

	private PortletInfoManager portletInfoManager;
	private String fLocale;
	private String fBundleName;
	private ResourceBundleListener fResourceBundleListener;
	
	public BundlePortletInfoDataImpl( String bundle, String locale){
		fBundleName = bundle;
		fLocale = locale;		
	}

	public String getTitle(EObject portlet) {
		return getString(portlet,0);
	}

	public String getShortTitle(EObject portlet) {
		return getString(portlet,1);
	}

	public String getKeywords(EObject portlet) {
		return getString(portlet,2);
	}

	/**
	 * Reads from the portlet passed in, while the listener and save paths resolve the bundle
	 * through the manager's portlet; any missing link (manager, bundle name, bundle or locale
	 * handler) gives null.
	 */
	public String getString( EObject portlet, int type ){
		if( portlet==null || portletInfoManager==null || fBundleName==null) return null;	
		JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();		
		ResourceBundleType bundleType = (ResourceBundleType) portlet.eGet( pap.getPortletType_ResourceBundle());
		if( bundleType==null ) return null;
		
		ResourceBundleManager rbm = bundleType.getResourceBundleManager();
		ResourceBundleHandler handler = rbm.getResourceBundleHandler(fLocale);
		if( handler==null ) return null;
		
		// Each successful read re-registers the current listener on the manager's handler for this
		// locale, removing it first and then adding it again.
		setListener( fResourceBundleListener );
		return handler.getPortletInfoString(type);		
	}

	public void setManager(Object object) {
		portletInfoManager = (PortletInfoManager) object;		
	}

	public void setTitle(EObject portlet, String newText) {
		setString(0,newText);
	}

	public void setShortTitle(EObject portlet, String newText) {
		setString(1,newText);
	}

	public void setKeywords(EObject portlet, String newText) {
		setString(2,newText);
	}

	public void setString( int type, String newText ) {
		if( portletInfoManager==null || fBundleName==null ) return ;
		try {
			BundleCommandInvoker invoker = (BundleCommandInvoker)portletInfoManager.getCommandInvokers(BundlePortletInfoDataImpl.class);
			// setString runs the command at once with the flag set to true, while
			// createSetTitleCommand builds an unexecuted command with false.
			AbstractCommand cmd = (AbstractCommand) SetPortletInfoCommand.create( invoker, fLocale, type, newText, portletInfoManager, true  );
			cmd.setLabel(PortletAppEditUI._UI_Edit_resource_bundle_file);
			invoker.execute("", cmd );
		} catch (ClassCastException e) {
			PortletApplicationPlugin.getLogger().log(e);
		}
	}

	public Command createSetTitleCommand(EObject portlet, String newText) {
		if( portletInfoManager==null || fBundleName==null ) return null ;
		try {
			BundleCommandInvoker invoker = (BundleCommandInvoker)portletInfoManager.getCommandInvokers(BundlePortletInfoDataImpl.class);
			AbstractCommand cmd = (AbstractCommand) SetPortletInfoCommand.create( invoker, fLocale, 0, newText, portletInfoManager, false  );
			cmd.setLabel(PortletAppEditUI._UI_Edit_resource_bundle_file);
			return cmd;
		} catch (ClassCastException e) {
			PortletApplicationPlugin.getLogger().log(e);
		}
		return null;
	}

	public void save() {
		ResourceBundleManager rbm = getResourceBundleManager();
		if( rbm==null ){
			return;
		}
		try{
			// This runs before the isModified check because filling missing strings can itself
			// mark the bundle modified.
			optimizePortletInfo();
			if( rbm.isModified() )
				rbm.saveResourceBundles();	
		} catch (CoreException ex) {
			PortletApplicationPlugin.getLogger().log(ex);
		} catch (IOException ex) {
			PortletApplicationPlugin.getLogger().log(ex);
		}
	}
	
	private void optimizePortletInfo (){
		ResourceBundleHandler res = getResourceBundleHander();
		if( res ==null )
			return;
		String t ;
		// Covers indexes 0 to 2, so a title, short title or keywords value that is null is
		// replaced with an empty string.
		for (int i = 0; i < 3; i++ ){
			t = res.getPortletInfoString(i);
			if( t == null ){
				res.setPortletInfoString(i,"");
			}
		}

	}

	public void dispose() {
		// Passing null removes the current listener from this locale's handler and clears the
		// field.
		setListener( null );
		if( fResourceBundleListener!=null ){
			ResourceBundleHandler handler = getResourceBundleHander();
			if( handler !=null )
				handler.removeResourceBundleListener(fResourceBundleListener);
			fResourceBundleListener = null;
		}		
		portletInfoManager = null;
	}

	/**
	 * Checks only this locale's handler, while save checks the whole bundle manager.
	 */
	public boolean isDirty() {
		boolean isDirty = false;
		ResourceBundleHandler handler = getResourceBundleHander();
		if( handler !=null ){
			isDirty = handler.isModified();
		}
		return isDirty;
	}

	protected ResourceBundleManager getResourceBundleManager(){
		if( portletInfoManager == null ) return null;
		EObject portlet = portletInfoManager.getPortlet();
		if( portlet == null ) return null;
		JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();		
		ResourceBundleType bundle = (ResourceBundleType) portlet.eGet( pap.getPortletType_ResourceBundle());
		if( bundle==null ) return null;	
		return bundle.getResourceBundleManager();
	}

	protected ResourceBundleHandler getResourceBundleHander(){
		ResourceBundleManager rbm = getResourceBundleManager();
		return rbm!=null? rbm.getResourceBundleHandler(fLocale):null;
	}
	/**
	 * When no handler can be resolved, the field is still replaced but nothing is registered or
	 * removed.
	 */
	public void setListener(ResourceBundleListener listener){
		ResourceBundleHandler handler = getResourceBundleHander();
		if( fResourceBundleListener!=null && handler!=null )
			handler.removeResourceBundleListener(fResourceBundleListener);		
		fResourceBundleListener = listener;
		if( fResourceBundleListener!=null && handler!=null )
			handler.addResourceBundleListener(fResourceBundleListener);
	}
}
