/*
 * Finds exception handles flagged as global, either across one module's config files or under a
 * single action mapping handle. Each public lookup first sets the context field and calls
 * image.accept(this), which leads to performRead storing the returned exception handles in the
 * handles array; the lookup then reads that array. getHandle(key) binary-searches the array, so it
 * needs an earlier read to have filled it, sorted in the order Handle defines.
 */
package com.ibm.etools.struts.utilities.index;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IImage;
import com.ibm.etools.image.IImageContext;
import com.ibm.etools.image.IImageReader;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.image.impl.Handle;
import com.ibm.etools.image.impl.ImageContext;
import com.ibm.etools.struts.IStrutsConstants;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.index.filter.impl.ActionMappingExceptionTypeFilter;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ImageReaderForGlobalExceptions implements IImageReader{
	private IHandle[] handles;
	private IImageContext context;
	
	public ImageReaderForGlobalExceptions(){
		super();
	}
	
	public void performRead(IImage image) {
		setHandles(image.getHandles(getContext(), new ActionMappingExceptionTypeFilter()));	
	}

	/**
	 * Narrows the read to the one action mapping given as source, then looks up key among the
	 * handles that read returned.
	 */
	public ExceptionHandle getHandle(String key, ActionMappingHandle source, IImage image) {
		setContext(image.createImageContext(new IHandle[]{source}));
		image.accept(this);
		return  getHandle(key);
	}

	public ExceptionHandle getHandle(String key, WebComponentHandle componentHandle, IImage image, String moduleName) {
		getAllExceptionsForComponent(componentHandle,  image, moduleName);
		return  getHandle(key);
	}
	
	public ExceptionHandle getHandle(String key) {
		ArrayList targetExceptions = new ArrayList();
		// The probe Handle carries only the key and the exception type. From the index
		// binarySearch returns, the loop walks forward and collects consecutive entries with the
		// same name.
		int i = Arrays.binarySearch(handles, new Handle(key, ExceptionHandle.TYPE_EXCEPTION_HANDLE));
		if(i >= 0){
			while(i < getHandles().length && getHandles()[i].getName().equals(key))
				targetExceptions.add(handles[i++]);
		}	
	
		IHandle[] globalExceptions = filterForGlobals((IHandle[]) targetExceptions.toArray(new IHandle[targetExceptions.size()]));
		// When several global matches exist, the last one collected is returned. For example, with
		// three same-named entries where the first and third are global, the third is returned.
		if (globalExceptions.length == 0)
			return null;
		return (ExceptionHandle)globalExceptions[globalExceptions.length - 1];
	}

	/**
	 * A null array gives an empty result. Every element is cast to ExceptionHandle, so the array
	 * must hold only that type.
	 */
	private ExceptionHandle[] filterForGlobals( IHandle[] handles) {
		ArrayList globalExceptions = new ArrayList();
		if(handles != null){
			for(int i = 0; i < handles.length; i++){
				if( ((ExceptionHandle) handles[i]).isGlobalException() )
					globalExceptions.add(handles[i]);
			}
		}
		return (ExceptionHandle[]) globalExceptions.toArray(new ExceptionHandle[globalExceptions.size()]);
	}
	
	private void getAllExceptionsForComponent(WebComponentHandle componentHandle, IImage image, String moduleName) {
		IVirtualComponent component =  componentHandle.getComponent();
		if(component != null){
			if (moduleName.equals(IStrutsConstants.DEFAULTMODULE)) { moduleName = ""; }
			List list = ConfigFileCache.getConfigFileCacheForComponent(component).getConfigFileHandlesForModule(moduleName);
			IHandle[] handles = (IHandle[])list.toArray(new IHandle[list.size()]);
			// With a null component or no config files no read happens, and handles keeps whatever
			// it held before.
			if(handles.length >0){	
				setContext(new ImageContext(handles));
				image.accept(this);
			}
		}
	}

	public ExceptionHandle[] getAllGlobalExceptionHandles(WebComponentHandle componentHandle, IImage image, String moduleName) {
		getAllExceptionsForComponent(componentHandle,  image, moduleName);
		return filterForGlobals(getHandles());
	}

	/**
	 * @return Returns the handles.
	 */
	public IHandle[] getHandles() {
		return handles;
	}
	/**
	 * @param handles The handles to set.
	 */
	public void setHandles(IHandle[] handles) {
		this.handles = handles;
	}
	/**
	 * @return Returns the context.
	 */
	public IImageContext getContext() {
		return context;
	}
	/**
	 * @param context The context to set.
	 */
	public void setContext(IImageContext context) {
		this.context = context;
	}
}
