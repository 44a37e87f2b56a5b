/*
 * Loads an application-extension XMI file from a directory into an ApplicationExtension model,
 * edits it and writes it to another directory. load must succeed before the edit methods do
 * anything: until appExt is set, adding, removing, setting or clearing absolute paths returns
 * without effect. The edits can add EJB or web module extensions, remove one by ref id, and set or
 * clear module absolute paths. initializeMOFFactories runs at the start of both load and save so
 * the model factories are ready before any file is read or written.
 */
package com.ibm.etools.websphere.tools.util;

import com.ibm.ejs.models.base.config.init.ConfigInit;
import com.ibm.ejs.models.base.extensions.applicationext.ApplicationExtension;
import com.ibm.ejs.models.base.extensions.applicationext.ModuleExtension;
import com.ibm.ejs.models.base.extensions.applicationext.gen.ApplicationExtensionGen;
import com.ibm.ejs.models.base.extensions.applicationext.gen.ApplicationextFactoryGen;
import com.ibm.ejs.models.base.extensions.applicationext.gen.ModuleExtensionGen;
import com.ibm.ejs.models.base.extensions.applicationext.impl.ApplicationextFactoryImpl;
import com.ibm.etools.application.EjbModule;
import com.ibm.etools.application.WebModule;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.Context;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactory;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.emf.resource.URIConverter;
import com.ibm.etools.emf.resource.impl.ContextImpl;
import com.ibm.etools.emf.resource.impl.ResourceSetImpl;
import com.ibm.etools.emf.resource.impl.URIConverterImpl;
import com.ibm.xmi.base.XMIFactory;
import com.ibm.xmi.base.XMIResource;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * This class is used to load, modify, and save an xmi file containing
 * application extension information.  
 * It has limited functionality of removing and adding modules, and the
 * absolute path information for the modules
 */
public class ApplicationExtModifier {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	
	private static final String APP_EXT_FILE = "ibm-application-ext.xmi";
	/**
	 * Root object of the loaded file; null until a load succeeds.
	 */
	private ApplicationExtension appExt = null;
	
	/**
	 * Builds an EJB module extension with the given path and module and appends it to the model's
	 * list; refID is not stored on the extension.
	 */
	public void addEJBModule(String refID, String absolutePath, EjbModule ejbModuleObj){
		if (appExt == null)
			return;
			
		List modList = ((ApplicationExtensionGen)appExt).getModuleExtensions();
				
		ApplicationextFactoryImpl factory = new ApplicationextFactoryImpl();
		ModuleExtension extension = ((ApplicationextFactoryGen)factory).createEjbModuleExtension();
		((ModuleExtensionGen)extension).setAbsolutePath(absolutePath);
		((ModuleExtensionGen)extension).setModule(ejbModuleObj);
		modList.add(extension);		
	}
	
	public void addWebModule(String refID, String absolutePath, WebModule webModuleObj){
		if (appExt == null)
			return;
			
		List modList = ((ApplicationExtensionGen)appExt).getModuleExtensions();
		modList.get(0);
		
		ApplicationextFactoryImpl factory = new ApplicationextFactoryImpl();
		ModuleExtension extension = ((ApplicationextFactoryGen)factory).createWebModuleExtension();
		((ModuleExtensionGen)extension).setAbsolutePath(absolutePath);
		((ModuleExtensionGen)extension).setModule(webModuleObj);
		modList.add(extension);		
	}
	
	/**
	 * Unsets the absolute path on each module extension, leaving the modules themselves in place.
	 */
	public void clearAbsolutePaths(){
		if (appExt != null) {
			List modules = ((ApplicationExtensionGen)appExt).getModuleExtensions();
			Iterator iterator = modules.iterator();
			ModuleExtension extension = null;
			while (iterator.hasNext()) {
				extension = (ModuleExtension)iterator.next();
				extension.unsetAbsolutePath();
			}
		}
	}
	
	public static void initializeMOFFactories() {
		ConfigInit.init();
		ApplicationextFactoryImpl.getActiveFactory();
	}
	
	/**
	 * Load the specified meta-data file.
	 */
	public void load (String loc) {
		try {
			if (!loc.endsWith(File.separator))
				loc = loc + File.separator;
			initializeMOFFactories();
			Context ctx = new ContextImpl();
			URIConverter uriConverter = new URIConverterImpl();
			uriConverter.setInputFilepath(loc);
			uriConverter.setOutputFilepath(loc);			
			ctx.setURIConverter(uriConverter);
			ctx.setResourceSet(new ResourceSetImpl());
			Resource res = ctx.getResourceSet().load(loc+ApplicationExtModifier.APP_EXT_FILE);
			// The first object in the loaded extent is taken as the application extension; an
			// empty extent, missing file or null loc throws and lands in the empty catch, leaving
			// appExt as it was.
			List list = (List) ((XMIResource) res).getExtent();
			appExt = (ApplicationExtension) list.iterator().next();
		}
		catch (Exception e) {
		}				
	}
	
	public static void main(String [] args){
		ApplicationExtModifier mod = new ApplicationExtModifier();
		mod.load("e:\\delete\\");
		mod.save(new File("e:\\delete\\delete\\"));
	}
	
	/**
	 * Removes only the first module extension whose ref id equals refID, and does nothing for a
	 * null refID or when nothing matches.
	 */
	public void removeModule(String refID){
		if (appExt == null || refID == null)
			return;
		
		List modList = ((ApplicationExtensionGen)appExt).getModuleExtensions();
		
		Iterator iterator = modList.iterator();
		boolean bAbsRefFound = false;
		ModuleExtension absRefModExt = null;
		while (!bAbsRefFound && iterator.hasNext()) {
			absRefModExt = (ModuleExtension)iterator.next();
			String refIDString = absRefModExt.getRefId();
			if (refIDString.equals(refID)) {
				// The flag ends the loop right after the removal, so the iterator is not advanced
				// over a list that has just changed.
				bAbsRefFound = true;				
				modList.remove(absRefModExt);
			}
		}
	}
	/**
	 * Save the deployment descriptor to the specified directory.
	 */
	public void save (File file) {
		initializeMOFFactories();
		if (!file.exists()) {
			file.mkdirs();
		}
		String filePath = file.getAbsolutePath();
		if (!filePath.endsWith(File.separator)) {
			filePath = filePath + File.separator;
		}
		
		// The resource factory is chosen from the registry by the target file name.
		ResourceFactory factory = (XMIFactory) ResourceFactoryRegister.getFactory(filePath + ApplicationExtModifier.APP_EXT_FILE);
		ExtentImpl extent = new ExtentImpl();

		Resource resource = (XMIResource) factory.makeResource(filePath + ApplicationExtModifier.APP_EXT_FILE, extent);
		((XMIResource)resource).setXMIVersion("2.0");
		((List) extent).add(appExt);
		String uri = filePath + ApplicationExtModifier.APP_EXT_FILE;		
		try {
			resource.save();
		}
		catch (Exception e) {
			// A failed write is only logged; callers get no exception and no return value to tell
			// them.
			Logger.println(0, this, "save()", "Cannot save the application extent file: " + file, e);
		}
	}
	/**
	 * Sets the absolute path on module extensions whose ref id equals refID; a null refID or an
	 * unloaded model leaves everything unchanged.
	 */
	public void setAbsolutePath(String refID, String absolutePath){
		if (appExt == null || refID == null)
			return;
			
		List modList = ((ApplicationExtensionGen)appExt).getModuleExtensions();
		
		ModuleExtensionGen modExt = null;
		
		Iterator iterator = modList.iterator();
		boolean bAbsRefFound = false;
		while (!bAbsRefFound && iterator.hasNext()) {
			modExt = (ModuleExtension)iterator.next();
			String refIDString = modExt.getRefId();
			if (refIDString.equals(refID)) {
				modExt.setAbsolutePath(absolutePath);
			}
		}	
	}
	
}
