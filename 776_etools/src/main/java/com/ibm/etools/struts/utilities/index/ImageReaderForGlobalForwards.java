/*
 * Finds forward handles flagged as global, either across one module's config files or under a
 * single action mapping handle. Each public lookup sets the context field and calls
 * image.accept(this), which leads to performRead storing the forward handles the image returns in
 * the handles array; the lookup then reads that array. getHandle(key) binary-searches that array,
 * so an earlier read must have filled it, sorted in the order Handle defines.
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
import com.ibm.etools.struts.index.filter.impl.ActionMappingForwardTypeFilter;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ImageReaderForGlobalForwards implements IImageReader{
	private IHandle[] handles;
	private IImageContext context;
	
	public ImageReaderForGlobalForwards(){
		super();
	}
	
	public void performRead(IImage image) {
		setHandles(image.getHandles(getContext(), new ActionMappingForwardTypeFilter()));	
	}

	/**
	 * The context holds only the given action mapping handle, so the key is looked up among the
	 * forwards read for that mapping alone.
	 */
	public ForwardHandle getHandle(String key, ActionMappingHandle source, IImage image) {
		setContext(image.createImageContext(new IHandle[]{source}));
		image.accept(this);
		return  getHandle(key);
	}

	public ForwardHandle getHandle(String key, WebComponentHandle componentHandle, IImage image, String moduleName) {
		getAllForwardsForComponent(componentHandle,  image, moduleName);
		return  getHandle(key);
	}
	
	public ForwardHandle getHandle(String key) {
		ArrayList targetForwards = new ArrayList();
		// The probe Handle is built from the key and the forward type only. Starting at the index
		// binarySearch finds, the loop collects each following entry whose name still equals key.
		int i = Arrays.binarySearch(handles, new Handle(key, ForwardHandle.TYPE_FORWARD_HANDLE));
		if(i >= 0){
			while(i < getHandles().length && getHandles()[i].getName().equals(key))
				targetForwards.add(handles[i++]);
		}	
	
		IHandle[] globalForwards = filterForGlobals((IHandle[]) targetForwards.toArray(new IHandle[targetForwards.size()]));
		// The last global match collected wins. For example, if two collected forwards named key
		// are both global, the second is returned.
		if (globalForwards.length == 0)
			return null;
		return (ForwardHandle)globalForwards[globalForwards.length - 1];
	}

	/**
	 * A null array yields an empty array. Each element is cast to ForwardHandle, so a handle of
	 * any other type in the array would throw ClassCastException.
	 */
	private ForwardHandle[] filterForGlobals( IHandle[] handles) {
		ArrayList globalForwards = new ArrayList();
		if(handles != null){
			for(int i = 0; i < handles.length; i++){
				if( ((ForwardHandle) handles[i]).isGlobalForward() )
					globalForwards.add(handles[i]);
			}
		}
		return (ForwardHandle[]) globalForwards.toArray(new ForwardHandle[globalForwards.size()]);
	}
	
	private void getAllForwardsForComponent(WebComponentHandle componentHandle, IImage image, String moduleName) {
		IVirtualComponent component =  componentHandle.getComponent();
		if(component != null){
			if (moduleName.equals(IStrutsConstants.DEFAULTMODULE)) { moduleName = ""; }
			List list = ConfigFileCache.getConfigFileCacheForComponent(component).getConfigFileHandlesForModule(moduleName);
			IHandle[] handles = (IHandle[])list.toArray(new IHandle[list.size()]);
			// Skipping the read when the module has no config files, or when the component is
			// null, leaves handles with its prior contents.
			if(handles.length >0){	
				setContext(new ImageContext(handles));
				image.accept(this);
			}
		}
	}

	public ForwardHandle[] getAllGlobalForwardHandles(WebComponentHandle componentHandle, IImage image, String moduleName) {
		getAllForwardsForComponent(componentHandle,  image, moduleName);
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
