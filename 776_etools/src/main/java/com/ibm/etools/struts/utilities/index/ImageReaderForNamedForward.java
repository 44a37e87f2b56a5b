package com.ibm.etools.struts.utilities.index;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IImage;
import com.ibm.etools.image.IImageContext;
import com.ibm.etools.image.IImageReader;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.image.extensible.core.Image;
import com.ibm.etools.image.impl.Handle;
import com.ibm.etools.image.impl.ImageContext;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.index.filter.impl.ActionMappingForwardTypeFilter;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This class can be used to find ForwardHandles with a given name
 *
 */
public class ImageReaderForNamedForward implements IImageReader {

	/**
	 * The image returns these sorted, and getHandle(String) depends on that order for its binary
	 * search.
	 */
	IHandle[] handles;
	IImageContext context;
	
	/**
	 * @see com.ibm.etools.image.IImageReader#performRead(com.ibm.etools.image.IImage)
	 */
	public void performRead(IImage image) {
		handles = image.getHandles(context, new ActionMappingForwardTypeFilter());
	}

	/**
	 * Return the ForwardHandle with the given name and the given ActionMappingHandle
	 * @param key the name of the forward
	 * @param image the image containing the struts-config file
	 * @param source the ActionMappingHandle
	 * @return the ForwardHandle with the given name and the given ActionMappingHandle
	 */
	public ForwardHandle getHandle(String key, ActionMappingHandle source, IImage image) {
		// Limits the read to forwards found under this single action mapping.
		context = image.createImageContext(new IHandle[]{source});
		image.accept(this);
		
		return getHandle(key);
	}

	/**
	 * Return the ForwardHandle with the given name.
	 * @param key the name of the forward
	 * @param image the image containing the struts-config files
	 * @return the ForwardHandle with the given name
	 *
	 */
	public ForwardHandle getHandle(String key, WebComponentHandle componentHandle, IImage image) {
		IVirtualComponent component = componentHandle.getComponent();
		List strutsConfigNames = ConfigFileCache.getConfigFileCacheForComponent(component).getWebModuleRelativeConfigFileNames(true);
		// With no config files the image is not read and null is returned.
		if (strutsConfigNames.isEmpty()) {
			return null;
		}
		
		List configHandles = new ArrayList(strutsConfigNames.size());
		Iterator iterator = strutsConfigNames.iterator();
		int i=0;
		while (iterator.hasNext()) {
			String name = (String)iterator.next();
			IFile file = Model2Util.fileFor(component, name);
			// The cast assumes the image is the extensible core Image.
			configHandles.add(((Image)image).getHandle(file));
			i++;
		}
		context = new ImageContext((IHandle[])configHandles.toArray(new IHandle[configHandles.size()]));
		image.accept(this);
		
		return getHandle(key);
	}

	/**
	 * Return the ForwardHandle with the given name.
	 * @param key the name of the forward
	 * @return the ForwardHandle with the given name
	 */
	public ForwardHandle getHandle(String key) {
		// A probe handle that only carries the name and type needed for the binary search.
		IHandle handle = new Handle(key, ForwardHandle.TYPE_FORWARD_HANDLE);
		// Throws NullPointerException if no read has set handles yet.
		int i = java.util.Arrays.binarySearch(handles, handle);
		
		if (i >= 0) {
			IHandle found = handles[i];
			// binarySearch may land on any one of several equal handles, so the name is checked
			// and the scan moves forward.
			if (found.getName().equals(key)) {
				// take the last of the consecutive handles with this name
				for (int stop=i + 1; stop < handles.length && handles[stop].getName().equals(key); stop++) {
					i = stop;
				}
				return (ForwardHandle) handles[i];
			}
		}
	
		return null;
	}

	/**
	 * Returns the handles.
	 * @return IHandle[]
	 */
	public IHandle[] getHandles() {
		return handles;
	}

	/**
	 * Sets the handles.
	 * @param handles The handles to set
	 */
	public void setHandles(IHandle[] handles) {
		this.handles = handles;
	}

}
