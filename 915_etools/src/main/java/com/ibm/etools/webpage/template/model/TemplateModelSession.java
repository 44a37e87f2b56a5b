/*
 * Caches template models per file location so that each file is parsed into a TemplateModel once
 * and shared. Models can come from a workspace file, a filesystem path outside the workspace, an
 * already loaded structured model, or a structured document. Each path builds its model through
 * TplModelFactory and stores it under a location string in a lazily created concurrent map.
 * clearModel and cleanup release the read reference on each cached model's structured model before
 * dropping its entry.
 */
package com.ibm.etools.webpage.template.model;

import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.internal.model.TplModelFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.util.ProjectResolver;
import org.eclipse.wst.sse.core.internal.util.URIResolver;

public class TemplateModelSession {
	/**
	 * Stays null until the first model is cached, so every reader checks for null first.
	 */
	private Map templateModels;

	public TemplateModel getTemplateModel(IFile file) {
		if(file == null)
			return null;
		// The key is null when the file has no local location; getModel then misses and putModel
		// skips storing, so each call builds a fresh, uncached model.
		Object fileName = getFileKey(file);
		TemplateModel model = getModel(fileName);
		if(model != null)
			return model;
		if(!file.exists()) {
			return null;
		}
		try {
			// Load failures are swallowed, so the method returns null when this line or model
			// creation throws.
			IStructuredModel flatModel = getModelManager().getModelForRead(file);
			model = TplModelFactory.createTemplateModel(flatModel, fileName.toString(), this);
			putModel(fileName, model);
		} catch (IOException e) {
			//do nothing
		} catch (CoreException e) {
			//do nothing.
		}
		return model;	
	}

	public TemplateModel getTemplateModel(IPath location) {
		if(location == null)
			return null;
		Object fileName = location.toString();
		TemplateModel model = getModel(fileName);
		if(model != null)
			return model;
		// A path inside the workspace is delegated to the IFile overload, so it is cached under
		// that file's location key.
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(location);
		// Location is inside the workspace
		if(file != null) {
			return getTemplateModel(file);
		}
		// Location is outside the workspace
		InputStream input = null;
		try {
			URIResolver resolver = new ProjectResolver(null);
			resolver.setFileBaseLocation(location.toString());
			File realFile = location.toFile();
			try{
				input = new FileInputStream(realFile);
			}catch(FileNotFoundException e){
				return null;
			}
			input = new BufferedInputStream(input, 8192);
			input.mark(0);
			// The document is built straight from the stream, with a resolver whose base is the
			// file's location.
			IStructuredDocument flatModel = getModelManager().createStructuredDocumentFor(location.toString(), input, resolver);
			model = TplModelFactory.createTemplateModel(flatModel, fileName.toString(), this);
			putModel(fileName, model);
		} catch (IOException e) {
			//do nothing
		} finally {
			// The stream is closed whether or not model creation succeeded, and close failures are
			// ignored.
			if(input != null) {
				try {
					input.close();
				}
				catch(IOException e){
				
				}
			}
		}
		
		return model;
	}

	public TemplateModel getTemplateModel(IStructuredModel flatModel) {
		if(flatModel == null)
			return null;
		// Keying by the model's base location lets this overload share entries with the other
		// overloads when the location strings match.
		String location = ModelManagerUtil.getBaseLocation(flatModel);
		TemplateModel model = getModel(location);
		if(model != null)
			return model;
		model = TplModelFactory.createTemplateModel(flatModel, location, this);
		putModel(location, model);
		return model;
	}
	
	public TemplateModel getTemplateModel(IStructuredDocument flatNode, String location) {
		
		// A null location is not rejected here; the lookup then misses and putModel skips storing,
		// so the model is built but not cached.
		TemplateModel model = getModel(location);
		if(model != null)
			return model;
		model = TplModelFactory.createTemplateModel(flatNode, location, this);
		putModel(location, model);
		return model;
	}
	
	public TemplateModel getExistingTemplateModel(String location){
		return getModel(location);
	}
	private static Object getFileKey(IFile file) {
		String key = null;
		if (file != null) {
			IPath location = file.getLocation();
			if(location != null) {
				key = location.toString();
			}
		}
		return key;
	}

	private void putModel(Object fileName, TemplateModel model) {
		if (fileName == null)
			return;
		if(templateModels == null)
			templateModels = new ConcurrentHashMap();
		templateModels.put(fileName, model);
	}

	private TemplateModel getModel(Object fileName) {
		if(templateModels == null || fileName == null)
			return null;
		Object result = templateModels.get(fileName);
		if(result instanceof TemplateModel) {
			return (TemplateModel)result;
		}
		else
			return null;
	}

	public void clearModel(IFile file) {
		if(templateModels == null || file == null)
			return;
		Object fileName = getFileKey(file);
		if(fileName != null) {
			TemplateModel templateModel = (TemplateModel)templateModels.get(fileName);
			if (templateModel != null) {
				IStructuredModel tplStructuredModel = templateModel.getStructuredModel();
				if (tplStructuredModel != null) {
					// Releases one read reference on the structured model before its entry is
					// removed.
					tplStructuredModel.releaseFromRead();
				}
			}
			templateModels.remove(fileName);
		}
	}
	private void clearModel(TemplateModel tplModel) {
		
		// The base location is turned into a workspace path so clearModel(IFile) can look the
		// entry up by that file's location.
		IPath tplPath = new Path(tplModel.getStructuredModel().getBaseLocation());
		IFile  file = null;
		if (tplPath != null){
			file = ResourcesPlugin.getWorkspace().getRoot().getFile(tplPath);
		}
		if(file != null){
			clearModel(file);
		}

	}
	
	public IModelManager getModelManager(){
		return StructuredModelManager.getModelManager();
	}

	public void clear() {
		if(templateModels != null)
			templateModels.clear();
	}

	public void cleanup() {
		if(templateModels != null){
			Iterator it = templateModels.entrySet().iterator(); 
			// clearModel removes entries while this loop walks them; the ConcurrentHashMap
			// iterator tolerates this, and clear() drops any entry whose key did not match.
			while (it.hasNext()) { 
				Map.Entry pairs = (Map.Entry)it.next(); 
				TemplateModel tplModel = (TemplateModel)pairs.getValue(); 
				clearModel(tplModel);
			}
			templateModels.clear();
		}
	}


	public Map getTemplateModels() {		
		// Returns the live map, or null if nothing has been cached yet.
		return templateModels ;
	}
}
