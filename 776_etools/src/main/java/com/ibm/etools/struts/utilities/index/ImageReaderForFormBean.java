/*
 * Lists the form bean handles defined in one module's config files. getHandle turns the module's
 * config file handles into an image context and calls image.accept(this). Through that call,
 * performRead queries the image with a form bean type filter and stores the matches. The stored
 * list is then narrowed again to FormBeanHandle instances and returned in an unmodifiable wrapper.
 */
package com.ibm.etools.struts.utilities.index;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IImage;
import com.ibm.etools.image.IImageContext;
import com.ibm.etools.image.IImageReader;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.image.impl.ImageContext;
import com.ibm.etools.struts.IStrutsConstants;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.index.filter.impl.FormBeanTypeFilter;
import com.ibm.etools.struts.index.strutsconfig.FormBeanHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ImageReaderForFormBean  implements IImageReader{
	
	IImageContext imageContext = null;
	List handles = null;
	
	List strutsConfigNames = null;
	public ImageReaderForFormBean(){
		
	}
	public void performRead(IImage image) {
		setHandles(image.getHandles(getImageContext(), new FormBeanTypeFilter()));
	}
	
	public List getHandle(IImage image, WebComponentHandle componentHandle, String moduleName){
		if (moduleName.equals(IStrutsConstants.DEFAULTMODULE)) { moduleName = ""; }
		IVirtualComponent component = componentHandle.getComponent();
		List list = ConfigFileCache.getConfigFileCacheForComponent(component).getConfigFileHandlesForModule(moduleName);
		// With no config files the image is not visited, so handles keeps its previous value. On a
		// new instance that value is null, which getHandles reads as an empty list, so the result
		// is empty.
		if (!list.isEmpty()){
			IHandle[] handles = (IHandle[])list.toArray(new IHandle[list.size()]);
			setImageContext(new ImageContext(handles));
			image.accept(this);
		}
		// Only FormBeanHandle instances are kept, so any other handle type the filter lets through
		// is dropped here.
		List matches = new ArrayList();
		Iterator iter = getHandles().iterator();
		while (iter.hasNext()){
			IHandle handle = (IHandle)iter.next();
			if (handle instanceof FormBeanHandle) 
				matches.add((FormBeanHandle)handle);
		}
		return Collections.unmodifiableList(matches);
	}
	
	private void setImageContext(IImageContext imageContext){ this.imageContext = imageContext; }
	private IImageContext getImageContext(){ return imageContext; }
	private List getHandles() { if (handles == null) return Collections.EMPTY_LIST; return handles; }
	private void setHandles(List handles){ this.handles = handles; } 
	private void setHandles(IHandle[] handles){ setHandles(Arrays.asList(handles));}
	
}
