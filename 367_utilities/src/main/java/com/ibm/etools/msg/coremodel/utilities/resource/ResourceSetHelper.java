package com.ibm.etools.msg.coremodel.utilities.resource;

import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.URIConverter.WriteableOutputStream;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPlugin;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.osgi.framework.Bundle;

/**
 * Provides helper functions for loading, creating and saving model resources
 * held in a ResourceSet.
 */
public abstract class ResourceSetHelper {
	public final static String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Examplesoft Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(ResourceSetHelper.class, "WBIMessageModel"); //$NON-NLS-1$

	protected ResourceSet fResourceSet = null;

	protected XSDFactory fXSDFactory;

	protected ResourceSetHelper(ResourceSet rs) {
		fResourceSet = rs;

		String baseURL = XSDPlugin.INSTANCE.getBaseURL().toString();
		// Maps the public schema location of xml.xsd to the copy cached inside the XSD plug-in, so
		// schemas importing the XML namespace resolve locally instead of fetching from the
		// network.
		fResourceSet.getURIConverter().getURIMap().put(URI.createURI("http://www.w3.org/2001/xml.xsd"), //$NON-NLS-1$
				URI.createURI(baseURL + "cache/www.w3.org/2001/xml.xsd")); //$NON-NLS-1$
		fXSDFactory = EMFUtilBase.getXSDFactory();
		registerXSD();

	}

	protected ResourceSetHelper(IResource uriBase) {
		fResourceSet = new ResourceSetImpl();
		// getURIConverter falls back to the resource set's current converter, so fResourceSet must
		// already be assigned on the line above.
		fResourceSet.setURIConverter(getURIConverter(uriBase));

		String baseURL = XSDPlugin.INSTANCE.getBaseURL().toString();
		fResourceSet.getURIConverter().getURIMap().put(URI.createURI("http://www.w3.org/2001/xml.xsd"), //$NON-NLS-1$
				URI.createURI(baseURL + "cache/www.w3.org/2001/xml.xsd")); //$NON-NLS-1$
		fXSDFactory = EMFUtilBase.getXSDFactory();
		registerXSD();
	}

	/**
	 * Leaves fResourceSet null and fXSDFactory unset, with no xml.xsd mapping or xsd factory
	 * registered; a subclass using this constructor must set them up before calling any method
	 * here.
	 */
	protected ResourceSetHelper() {
		super();
	}

	/**
	 * Files with the "xsd" extension are then loaded and created as XSD resources by this resource
	 * set.
	 */
	protected void registerXSD() {
		fResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", //$NON-NLS-1$
				new XSDResourceFactoryImpl());
	}

	// *******************************************************************************************************************************************
	// *** MRMsgCollection methods
	// *******************************************************************************************************************************************

	public abstract MRMsgCollection createMRMsgCollection(IFile file);
	public abstract MRMsgCollection createMRMsgCollection(IFile file, String namespace, String prefix);
	
	public abstract MRMsgCollection loadMRMsgCollection(IFile file) throws Exception;

	public abstract MRMsgCollection createMRMsgCollectionFromXSDSchema(XSDSchema xsdSchema, IFile msgFile) throws Exception;

	// *******************************************************************************************************************************************
	// *** Basic EMF access methods
	// *******************************************************************************************************************************************

	/**
	 * Loads the message set whose model file lies in the given folder, returns
	 * null if the folder is missing.
	 */
	public MRMessageSet loadMessageSet(IFolder fld) throws Exception {
		// Null or a folder that does not exist gives null rather than an exception.
		MRMessageSet msgSet = null;
		if (fld == null || !fld.exists())
			return msgSet;
		// The message set file inside the folder is located by MessageSetUtils.
		IFile fl = MessageSetUtils.getMessageSetIFile(fld);
		msgSet = loadMessageSet(fl);
		return msgSet;
	}

	/**
	 * removes all messageSets contained in the resource set.
	 *  
	 */
	public void removeMessageSets() {
		// Iterates over a copy because resources are removed from the live list inside the loop,
		// which would otherwise break the iterator.
		List cloneList = new ArrayList(fResourceSet.getResources());
		Iterator iter = cloneList.iterator();
		while (iter.hasNext()) {
			Resource resource = (Resource) iter.next();
			// Only the first root object decides whether a resource is a message set; empty
			// resources are kept.
			if (resource.getContents().isEmpty())
				continue;
			EObject obj = (EObject) resource.getContents().iterator().next();
			if (obj instanceof MRMessageSet) {
				fResourceSet.getResources().remove(resource);
			}
		}

	}

	/**
	 *  
	 * Return MessageCategory object from its file, returns null if file is not a
	 * MessageCategory.
	 *  
	 */
	public MRMessageCategory loadMRMessageCategory(IFile fl) throws Exception {
		MRMessageCategory msgCategory = null;
		if (fl == null || !fl.exists())
			return msgCategory;
		// Loading goes through the shared resource set, so a file already loaded there is handled
		// by CoreModelResourceHelper against that set.
		Object obj = loadResource(fl);
		if (obj != null) {
			// Any other root type yields null, not an error.
			if (obj instanceof MRMessageCategory)
				msgCategory = (MRMessageCategory) obj;
		}
		return msgCategory;
	}

	/**
	 * Return MessageSet object from its file, returns null if file is not a
	 * MessageSet.
	 *  
	 */
	public MRMessageSet loadMessageSet(IFile fl) throws Exception {
		MRMessageSet msgSet = null;
		if (fl == null || !fl.exists())
			return msgSet;
		Object obj = loadResource(fl);
		if (obj != null) {
			if (obj instanceof MRMessageSet)
				msgSet = (MRMessageSet) obj;
		}
		return msgSet;
	}

	/*
	 * create a messageSet and its file
	 */
	public MRMessageSet createMessageSet(IFolder fld) {
		// The message set file always has this fixed name, and the message set takes the folder's
		// name.
		IFile fl = fld.getFile("messageSet.mset"); //$NON-NLS-1$
		MRMessageSet msgSet = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory()
				.createMRMessageSet();
		msgSet.setName(fld.getName());
		// Only builds the in-memory resource; nothing is written until one of the save methods is
		// called.
		createResource(fl, msgSet);
		return msgSet;
	}
	/*
	 * create a messageCategory and its file
	 */
	public MRMessageCategory createMRMessageCategory(IFile fl) {
		MRMessageCategory msgCategory = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory()
				.createMRMessageCategory();
		// The category name is the file name without its extension, e.g. "/P/S/Orders.cat" gives
		// "Orders".
		msgCategory.setName(fl.getFullPath().removeFileExtension().lastSegment());
		// New categories always start with kind OTHER.
		msgCategory.setMessageCategory(MRMessageCategoryKind.OTHER_LITERAL);
		createResource(fl, msgCategory);
		return msgCategory;
	}

	public XSDSchema loadXSDFile(IFile xsdFile) throws Exception {
		XSDSchema xsdSchema = CoreModelResourceHelper.loadXSDFile(getResourceSet(), xsdFile);
		return xsdSchema;
	}

	/**
	 *  
	 * create a resource for a particular IFile, holding the given object if any
	 */
	public Resource createResource(IFile fl,EObject obj) {
		// The resource is only created in the set, not loaded from disk; an existing file's
		// contents are not read.
		URI uri = URI.createURI(CoreModelResourceHelper.getURIForResource(fl));
		Resource resource = fResourceSet.createResource(uri);
		// A null object gives an empty resource.
		if (obj != null) {
			resource.getContents().add(obj);
		}
		return resource;
	}

	/**
	 * create a resource for a file outside the workspace, holding the given object if any
	 */
	public Resource createResource(java.io.File fl, EObject obj) {
		URI uri = URI.createFileURI(fl.getAbsolutePath());
		Resource resource = fResourceSet.createResource(uri);
		if (obj != null) {
			resource.getContents().add(obj);
		}
		return resource;
	}

	/**
	 * Return the actual ResourceSet
	 *  
	 */
	public ResourceSet getResourceSet() {
		return fResourceSet;
	}

	/**
	 * Load Resource from an IFile into the resource set.
	 *  
	 */

	public final Object loadResource(IFile ifile) throws Exception {
		return CoreModelResourceHelper.loadResource(getResourceSet(), ifile);
	}

	/**
	 * Saves an EMF resource object to the file provided.
	 * 
	 * @param pm
	 *            Progresss monitor
	 * @param fileResource
	 *            Object whose resource is saved
	 * @param fl
	 *            File where the contents of the resource will be stored.
	 * @param stepsRequired
	 *            Number of work steps expected for the progress monitor. Used together with the
	 *            monitor parameter.
	 * @throws CoreException
	 * @throws Exception
	 */
	public void saveEMFFile(IProgressMonitor pm, EObject fileResource, IFile fl, int stepsRequired)
			throws CoreException, Exception {
		try {
			Resource rs = fileResource.eResource();

			if (rs == null) {
				// The object must already belong to a resource, because the whole resource is what
				// gets written. This exception is caught below, traced and rethrown.
				throw new IllegalArgumentException();
			}

			if (pm == null) {
				pm = new NullProgressMonitor();
			}

			if (!fl.exists()) {
				// setContents needs an existing file, so a missing one is created empty first.
				CoreModelResourceHelper.createEmptyNewFile(pm, fl);
			}
			
			// Write the resource to an output stream
			String strUTF8 = "UTF-8"; //$NON-NLS-1$
			
			Map optionsMap = new HashMap();
			// Declares UTF-8 inside the serialized XSD so the declared encoding matches the bytes
			// produced below.
			optionsMap.put(XSDResourceImpl.XSD_ENCODING , strUTF8);
			WriteableOutputStream out = new WriteableOutputStream(new CharArrayWriter(), strUTF8);
			
			rs.save(out, optionsMap);

			// Use the specified encoding rather than the default for the platform we're
			// running on
			// Convert the output stream to an input stream for the next step...
			InputStream io = new ByteArrayInputStream(out.asWriter().toString().getBytes(strUTF8)); 
			
			// Use a sub-monitor of the progress monitor that was given to us
			IProgressMonitor iProgMon = new SubProgressMonitor(pm, stepsRequired);
			// The sub-monitor consumes stepsRequired units of the caller's monitor; the file path
			// is shown as the sub-task.
			iProgMon.subTask(fl.getFullPath().toString());

			// Write the data to the file physcially.
			fl.setContents(io, false, true, iProgMon);
			
		} catch (CoreException exe) {
			// Put this exception in the trace file...
			tc.error("saveEMFFile(), Exception encountered when attempting to save file: " //$NON-NLS-1$
					+ fl.getFullPath().toOSString() + ".", new Object[] { exe }); //$NON-NLS-1$
			throw exe;
		} catch (Exception exe) {
			// Put this exception in the trace file...
			tc.error("saveEMFFile(), Exception encountered when attempting to save file: " //$NON-NLS-1$
					+ fl.getFullPath().toOSString() + ".", new Object[] { exe }); //$NON-NLS-1$
			throw exe;
		}
	}

	/**
	 * Appends an EMFResource to an existing source file...
	 * 
	 * @param pm
	 * @param fileResource
	 * @param fl
	 * @param stepsRequired
	 * @throws CoreException
	 * @throws Exception
	 */
	public void appendToEMFFile(IProgressMonitor pm, EObject fileResource, IFile fl, int stepsRequired)
			throws CoreException, Exception {
		try {
			Resource rs = fileResource.eResource();

			if (rs == null) {
				throw new IllegalArgumentException();
			}

			if (pm == null) {
				pm = new NullProgressMonitor();
			}

			// If the file to be appended to doesn't exist, simply leave now...
			if (!fl.exists()) {
				// Unlike saveEMFFile, a missing target file is not created; the call silently does
				// nothing.
				return;
			}
			
			// Write the resource to an output stream
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Saved with default options, so no encoding option is passed to the resource.
			rs.save(out, new HashMap());

			// Convert the output stream to an input stream for the next step...
			InputStream io = new ByteArrayInputStream(out.toString().getBytes("UTF-8")); //$NON-NLS-1$

			// Use a sub-monitor of the progress monitor that was given to us
			IProgressMonitor iProgMon = new SubProgressMonitor(pm, stepsRequired);
			iProgMon.subTask(fl.getFullPath().toString());

			// Write the data to the file physcially.
			fl.appendContents(io, false, true, iProgMon);
		} catch (CoreException exe) {
			// Put this exception in the trace file...
			tc.error("saveEMFFile(), Exception encountered when attempting to save file: " //$NON-NLS-1$
					+ fl.getFullPath().toOSString() + ".", new Object[] { exe }); //$NON-NLS-1$
			throw exe;
		} catch (Exception exe) {
			// Put this exception in the trace file...
			tc.error("saveEMFFile(), Exception encountered when attempting to save file: " //$NON-NLS-1$
					+ fl.getFullPath().toOSString() + ".", new Object[] { exe }); //$NON-NLS-1$
			throw exe;
		}
	}

	/**
	 * Saves an EMF resource object to a file outside the workspace (as saveEMFFile does to an IFile), creating the
	 * file and its missing parent directories.
	 */
	public void exportEMFFile(IProgressMonitor pm, EObject fileResource, java.io.File fl, int stepsRequired)
			throws CoreException, Exception {
		try {
			Resource rs = fileResource.eResource();
			if (rs == null) {
				throw new IllegalArgumentException();
			}
			if (pm == null) {
				pm = new NullProgressMonitor();
			}
			String strUTF8 = "UTF-8"; //$NON-NLS-1$
			Map optionsMap = new HashMap();
			optionsMap.put(XSDResourceImpl.XSD_ENCODING, strUTF8);
			WriteableOutputStream out = new WriteableOutputStream(new CharArrayWriter(), strUTF8);
			rs.save(out, optionsMap);
			IProgressMonitor iProgMon = new SubProgressMonitor(pm, stepsRequired);
			iProgMon.subTask(fl.getPath());
			if (fl.getParentFile() != null) {
				fl.getParentFile().mkdirs();
			}
			java.io.OutputStream fileOut = new java.io.FileOutputStream(fl);
			try {
				fileOut.write(out.asWriter().toString().getBytes(strUTF8));
			} finally {
				fileOut.close();
			}
			iProgMon.done();
		} catch (Exception exe) {
			tc.error("exportEMFFile(), Exception encountered when attempting to save file: " //$NON-NLS-1$
					+ fl.getPath() + ".", new Object[] { exe }); //$NON-NLS-1$
			throw exe;
		}
	}

	public void saveEMFFile(EObject ob, IFile f) throws CoreException, Exception {
		// Reports a single unit of work to a monitor that ignores progress.
		saveEMFFile(new NullProgressMonitor(), ob, f, 1);
	}
	
	private URIConverter getURIConverter(IResource uriBase){
		URIConverter ret = fResourceSet.getURIConverter();
		
		try{
			// Scans contributions to the URIConverterProvider extension point. The first extension
			// that names both a PluginID and a URIConverter class and yields a converter wins;
			// later ones are ignored.
			IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.sfm.msg.coremodel.utilities", //$NON-NLS-1$
					"URIConverterProvider"); //$NON-NLS-1$
			IExtension[] exts = point.getExtensions();
			for (int i = 0; i < exts.length; i++) {
				IConfigurationElement[] elements = exts[i].getConfigurationElements();
				String pluginID = null;
				String uriConverter = null;
				for (int j = 0; j < elements.length; j++) {
					if("PluginID".equals(elements[j].getName())){ //$NON-NLS-1$
						pluginID = elements[j].getValue();
					}
					else if("URIConverter".equals(elements[j].getName())){ //$NON-NLS-1$
						uriConverter = elements[j].getValue();
					}
				}
				// Extensions lacking either element are skipped.
				if(pluginID != null && uriConverter != null){
					URIConverter conv = createURIConverter(pluginID,uriConverter, uriBase);
					if(conv != null){
						ret =conv;
						break;
					}
				}
			}
			
			
		}
		catch(Exception e){
			// fall back to the resource set's own converter
		}
		
		return ret;
	}
	/**
	 * Loads the named class from the given bundle and builds it with the IResource as argument.
	 * Any failure is printed and null is returned, which makes the caller keep looking or keep the
	 * default converter.
	 */
	@SuppressWarnings("unchecked")
	private URIConverter createURIConverter(String pluginID, String uriConverter,
			IResource resource) {
		
		URIConverter ret = null;
		try{
		Bundle bundle = Platform.getBundle(pluginID);
		Class cls = bundle.loadClass(uriConverter);
		Constructor constructor = cls.getConstructor(
		        new Class[] { IResource.class });
		    
		    if (constructor != null) {
		       	Object o = constructor.newInstance(new Object[]{resource});
		       	// The class must implement URIConverter; otherwise the cast throws and null is
		       	// returned.
		       	ret =  (URIConverter)o;
		    }
		    else{
		    	constructor = cls.getConstructor();
		    	if(constructor != null){
		        	Object o = constructor.newInstance(new Object[]{});
		        	ret =  (URIConverter)o;
		    	}
		    }
	
		
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return ret;
	}
}
