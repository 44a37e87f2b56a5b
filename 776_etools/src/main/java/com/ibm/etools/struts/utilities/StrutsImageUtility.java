/*
 * Static entry points that look up Struts configuration entries for one web component and module:
 * form beans, action mappings, global forwards and global exceptions. Each method creates a new
 * reader, passes it the index taken from the plugin's default instance, and returns what that
 * reader produces. No reader state is shared between calls.
 */
package com.ibm.etools.struts.utilities;

import com.ibm.etools.image.IImage;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.index.strutsconfig.FormBeanHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.utilities.index.ImageReaderForActionMappings;
import com.ibm.etools.struts.utilities.index.ImageReaderForFormBean;
import com.ibm.etools.struts.utilities.index.ImageReaderForGlobalExceptions;
import com.ibm.etools.struts.utilities.index.ImageReaderForGlobalForwards;
import com.ibm.etools.struts.utilities.index.ImageReaderForNamedActionMapping;
import com.ibm.etools.struts.utilities.index.ImageReaderForNamedFormBean;

import java.util.List;

public class StrutsImageUtility {
	/**
	 * The index is fetched again on every call rather than kept in a field, so each lookup runs
	 * against whatever index the plugin holds at that moment.
	 */
	private static IImage getImage(){
		return StrutsPlugin.getDefault().getUberIndex();
	}
	public static FormBeanHandle getFormBeanHandle(String key, WebComponentHandle componentHandle, String moduleName){
		ImageReaderForNamedFormBean namedFormBean = new ImageReaderForNamedFormBean();
		return namedFormBean.getHandle(key, getImage(), componentHandle, moduleName);
	}
	/**
	 * The result comes from ImageReaderForFormBean.getHandle. It is an unmodifiable list holding
	 * only FormBeanHandle entries, and it is empty when the module has no config files.
	 */
	public static List getAllFormBeans(WebComponentHandle componentHandle, String moduleName ){
		ImageReaderForFormBean namedFormBean = new ImageReaderForFormBean();
		return namedFormBean.getHandle(getImage(), componentHandle, moduleName);
	}
	
	/**
	 * The result is null for a null component handle or a module without config files. On Struts
	 * 1.2 or higher the returned mapping may be a suffix or wildcard match rather than an exact
	 * name match.
	 */
	public static ActionMappingHandle getActionMappingHandle(String key, WebComponentHandle componentHandle, String moduleName){
		ImageReaderForNamedActionMapping namedActionMapping = new ImageReaderForNamedActionMapping();
		return namedActionMapping.getHandle(key, getImage(), componentHandle, moduleName);
	}
	
	/**
	 * Only forwards whose isGlobalForward() is true are returned, so the array can be empty even
	 * when the module defines forwards.
	 */
	public static ForwardHandle[] getAllGlobalForwardHandles(WebComponentHandle componentHandle, String moduleName){
		ImageReaderForGlobalForwards allGlobalForward = new ImageReaderForGlobalForwards();
		return allGlobalForward.getAllGlobalForwardHandles(componentHandle, getImage(), moduleName);		
	}

	/**
	 * Only exceptions whose isGlobalException() is true are returned, so the array can be empty
	 * even when the module defines exceptions.
	 */
	public static ExceptionHandle[] getAllGlobalExceptionHandles(WebComponentHandle componentHandle, String moduleName){
		ImageReaderForGlobalExceptions allGlobalException = new ImageReaderForGlobalExceptions();
		return allGlobalException.getAllGlobalExceptionHandles(componentHandle, getImage(), moduleName);		
	}
	
	/**
	 * An empty list is returned for a null component handle or for a module with no config files.
	 */
	public static List getAllActionMappings(WebComponentHandle componentHandle, String moduleName){
		ImageReaderForActionMappings namedModule = new ImageReaderForActionMappings();
		return namedModule.getHandles(getImage(), componentHandle, moduleName);				
	}
		

}
