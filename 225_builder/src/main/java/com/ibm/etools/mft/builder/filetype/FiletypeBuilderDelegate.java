package com.ibm.etools.mft.builder.filetype;

import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.impl.URIImpl;
import com.ibm.etools.mft.builder.BuilderPlugin;
import com.ibm.etools.mft.builder.IBuilderDelegate;
import com.ibm.etools.mft.builder.Trace;
import com.ibm.etools.mft.builder.emf.BuilderResourceSet;
import com.ibm.etools.mft.uri.URIPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;

/**
 *	This builder delegate has the responsibility of building (validating) files.
 *	It does so by dispatching files to validator classes.  The validator classes are
 *	registered with this builder via an extension point.
 *
 *	This class implements its methods by calling the
 *	corresponding method on the proper validator, as specified by its file extension.
 */
public class FiletypeBuilderDelegate implements IBuilderDelegate {
	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	// This map contains all registered validators.
	// It is keyed by file extension (a String)
	// Its values are ValidatorData instances.
	private static Map validators = null;	// mapKey:String, mapValue:ValidatorData
	private static BuilderPlugin plugin = null;
	private static URIPlugin uriPlugin = null;
	
	// Static initializer. Performed First.
	static {
		plugin = BuilderPlugin.getInstance();
		uriPlugin = (URIPlugin)Platform.getPlugin("com.ibm.etools.mft.uri");
		// Any failure in this call aborts class loading, leaving the class unusable.
		compute_filetypeToValidatorMap();
	}
	
	public void buildEnd() {
		// Invoke all buildEnd() methods for all FiletypeValidators
		Iterator vIter = validators.keySet().iterator();
		// Each validator's failure is traced and swallowed, so one bad validator never stops the
		// others receiving buildEnd.
		while (vIter.hasNext()) {
			ValidatorData data = (ValidatorData) validators.get(vIter.next());
			FiletypeValidator fv = data.validator;
			try {
				fv.buildEnd();
			} catch (Throwable th) {
				StringBuffer buff = new StringBuffer (fv.getClass().getName());
				buff.append(".buildEnd()");
				Trace.trace(buff.toString(), th);
			}
		}
	}

	public void buildStart(BuilderResourceSet resourceSet) {
	// Invoke buildStart(resourceSet) method for all FiletypeValidators
		Iterator vIter = validators.keySet().iterator();
		// Same isolation as buildEnd: a throwing validator is traced and the loop continues.
		while (vIter.hasNext()) {
			ValidatorData data = (ValidatorData) validators.get(vIter.next());
			FiletypeValidator fv = data.validator;
			try {
				fv.buildStart(resourceSet);
			} catch (Throwable th) {
				StringBuffer buff = new StringBuffer (fv.getClass().getName());
				buff.append(".buildStart()");
				Trace.trace(buff.toString(), th);
			}
		}
	}

	/**
	 * Return true if this object wishes to accept the specified
	 * resource for processing, i.e. a validator is registered
	 * for its file extension.
	 */
	public boolean nominate(IFile file) {
		// A file with no extension gives null, which is accepted only if null was stored as a key,
		// which the registry never does.
		String ext = file.getFileExtension();
		return validators.containsKey(ext);
	}


	/**
	 * Responsible for validating "file". If any problems are found during
	 * validation a problem marker should be created on "file" describing
	 * each problem.
	 *
	 *	@param file			The IFile that has just been created.  Note that both the
	 *						resource delta and the resource exist.
	 *
	 *	@param dependencies	The set of paths of files that this file depends on.
	 *						This set is empty on calling this method.  [optional]
	 *	@param exports		The set of exported symbols in this file.
	 *						This set is empty on calling this method.  [optional]
	 *	@throws				An exception if an error occurs during building.
	 */
	public void fileAdded (IFile file, Set dependencies, Set exports) throws Exception {
		String ext = file.getFileExtension();
		ValidatorData data = (ValidatorData) validators.get(ext);
		// A file with no registered validator is only traced; no exception reaches the caller.
		if (data == null) {
			Trace.trace("FiletypeBuilderDelegate.fileChanged: Unable to locate ValidatorData");
		}else {
			data.validator.fileAdded(file, dependencies, exports);
		}
	}


	/**
	 * Responsible for validating "file". If any problems are found during
	 * validation a problem marker should be created on "file" describing
	 * each problem.
	 *
	 *	@param file			The IFile that has been changed.
	 *
	 *	@param dependencies	The set of paths of files that this file depends on.
	 *						This set is empty on calling this method.  [optional]
	 *	@param exports		The set of exported symbols in this file.
	 *						This set is empty on calling this method.  [optional]
	 *	@throws				An exception if an error occurs during building.
	 */
	public void fileContentChanged (IFile file, Set dependencies, Set exports) throws Exception {
		String ext = file.getFileExtension();
		ValidatorData data = (ValidatorData) validators.get(ext);
		if (data == null) {
			// The trace text names fileChanged even though this is fileContentChanged.
			Trace.trace("FiletypeBuilderDelegate.fileChanged: Unable to locate ValidatorData");
		}else {
			data.validator.fileChanged(file, dependencies, exports);
		}
	}


	/**
	 * Called when this class's file or one of its dependencies has changed.
	 * If any problems are found during validation a problem marker should
	 * be created on "file" describing each problem.
	 *
	 *	@param file			The file whose dependency is to be re-validated.
	 *
	 *	@throws	Any exception if an error occurs while processing "file".
	 */
	public void referencedSymbolChanged (IFile file) throws Exception {
		String ext = file.getFileExtension();
		ValidatorData data = (ValidatorData) validators.get(ext);
		if (data == null) {
			Trace.trace("FiletypeBuilderDelegate.dependencyChanged: Unable to locate ValidatorData");
		}else {
			// Validator failures here are not caught and propagate to the builder.
			data.validator.dependencyChanged(file);
		}
	}


	/**
	 * Called this file has been removed.
	 *
	 *	@param file	The file will not exist on disk, but its resource delta will exist.
	 *	@throws	An exception if an error occurs during processing.
	 */
	public void fileRemoved (IFile file) throws Exception {
		String ext = file.getFileExtension();
		ValidatorData data = (ValidatorData) validators.get(ext);
		if (data == null) {
			Trace.trace("FiletypeBuilderDelegate.fileRemoved: Unable to locate ValidatorData");
			// Unlike the other handlers, returns early instead of using an else branch; the
			// outcome is the same trace-only behaviour.
			return;
		}
		data.validator.fileRemoved(file);
	}



	private static void compute_filetypeToValidatorMap() {

		// if the map has already been constructed, don't do it again.
		if (validators != null) return;

		validators = new HashMap();

		IExtensionPoint ep = plugin.getDescriptor().getExtensionPoint("validator");
		IExtension[] extensions = ep.getExtensions();

		for (int i = 0; i < extensions.length; i++) {

			IExtension ext            = extensions[i];
			IPluginDescriptor descriptor = ext.getDeclaringPluginDescriptor();
			ClassLoader loader = descriptor.getPluginClassLoader();

			IConfigurationElement[] collection = ext.getConfigurationElements();

			// One extension may register several file types, each as its own configuration
			// element.
			for (int j = 0; j < collection.length; j++) {
				IConfigurationElement configElem = collection[j];
				String filetype = configElem.getAttribute("file-ext");

				// Make sure the "file-ext" attribute is provided.
				if (filetype == null) {
					StringBuffer buff = new StringBuffer();
					buff.append("FiletypeBuilderDelegate.compute_filetypeToValidatorMap\n");
					buff.append("\tmissing \"file-ext\" attribute in Validator Element for plugin ").append(descriptor.getUniqueIdentifier()).append(".");
					Trace.trace(buff.toString());
					// An element without a file extension is skipped and traced; others from the
					// same plugin still register.
					continue;
				}

				// Notify user and continue if this file type has already been registered.
				ValidatorData vd = (ValidatorData) validators.get(filetype);
				// First registration wins; later ones for the same extension are logged and
				// ignored, so the winner depends on extension order.
				if (vd != null) {
					logDuplicateFiletypeError(filetype, descriptor.getUniqueIdentifier(), vd.pluginid);
					continue;
				}

				//	Create the validator...
				String className = configElem.getAttribute("class");
				FiletypeValidator fv = null;
				try {
					// Loaded with the declaring plugin's class loader so classes from that plugin
					// resolve.
					Class clas = loader.loadClass(className);
					// Needs a public no-argument constructor; a load, instantiate or cast failure
					// skips only this element.
					fv = (FiletypeValidator) clas.newInstance();
				} catch (Throwable th) {
					StringBuffer buff = new StringBuffer();
					buff.append("Builder.buildFiletypeToValidatorMap: ").append(th.getMessage());
					Trace.trace(buff.toString(), th);
					continue;
				}

				vd = new ValidatorData(fv, descriptor.getUniqueIdentifier());
				validators.put(filetype, vd);
			}
		}
	}

	/**
	 * p1 is the plugin whose duplicate was dropped, p2 the one already registered and kept.
	 */
	private static void logDuplicateFiletypeError(String filetype, String p1, String p2) {
		StringBuffer buff = new StringBuffer();
		buff.append("Builder.compute_filetypeToValidatorMap:\n");
		buff.append("\tPlugin ").append(p1).append(" has defined a duplicate").append("\n");
		buff.append("\tValidator for files of type ").append(filetype).append(".\n");
		buff.append("A validator defined in plugin ").append(p2).append(" will be used instead.");
		Trace.trace(buff.toString());
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.IBuilderDelegate#projectDescriptionChanged(org.eclipse.core.resources.IProject)
	 */
	public void projectDescriptionChanged(IProject arg0) {
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.IBuilderDelegate#getProjectNatureId()
	 */
	public String getProjectNatureId() {
		return "com.ibm.etools.mft.flow.messageflownature";
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.IBuilderDelegate#createMissingEPackage()
	 */
	public Resource createMissingEPackage(String uri) {
		
		// The lookup key is the extension of the URI, matching the map's file-extension keys.
		String ext = new URIImpl(uri).getExtension();
		ValidatorData data = (ValidatorData) validators.get(ext);
		if (data != null) {
			FiletypeValidator validator = data.validator;
			if (validator != null)
				return validator.createMissingEPackage(uri);
		}
		// Null when no validator is registered for the extension.
		return null;
	}
}
