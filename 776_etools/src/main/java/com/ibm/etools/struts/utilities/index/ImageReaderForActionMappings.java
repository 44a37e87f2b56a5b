/*
 * Collects every action mapping handle defined in the config files of one module of a web
 * component. getHandles resolves the module's config file handles and stores them as the image
 * context. It then calls image.accept(this), which leads to performRead querying the image with
 * that context and an action mapping type filter and storing the result in handles. The context
 * has to be set before accept, because performRead reads it.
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
import com.ibm.etools.struts.index.filter.impl.ActionMappingTypeFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ImageReaderForActionMappings implements IImageReader{
	
	IImageContext imageContext = null;
	List handles = null;
	
	List strutsConfigNames = null;
	public ImageReaderForActionMappings(){
		
	}
	public void performRead(IImage image) {
		setHandles(image.getHandles(getImageContext(), new ActionMappingTypeFilter()));
	}
	
	public List getHandles(IImage image, WebComponentHandle componentHandle, String moduleName){
		if (componentHandle == null)
			return Collections.EMPTY_LIST;
		// The default-module constant is mapped to the empty string, which is the module name
		// passed to ConfigFileCache here.
		if (moduleName.equals(IStrutsConstants.DEFAULTMODULE)) { moduleName = ""; }
		IVirtualComponent component = componentHandle.getComponent();
		List list = ConfigFileCache.getConfigFileCacheForComponent(component).getConfigFileHandlesForModule(moduleName);
		IHandle[] handles = (IHandle[])list.toArray(new IHandle[list.size()]);
		// Returning early means the image is never visited when there is no config file to use as
		// a context.
		if (handles.length == 0) return Collections.EMPTY_LIST;
		setImageContext(new ImageContext(handles));
		image.accept(this);
		return getHandles(); 
	}
	
	private void setImageContext(IImageContext imageContext){ this.imageContext = imageContext; }
	private IImageContext getImageContext(){ return imageContext; }
	private List getHandles() { if (handles == null) return Collections.EMPTY_LIST; return handles; }
	private void setHandles(List handles){ this.handles = handles; } 
	private void setHandles(IHandle[] handles){ setHandles(Arrays.asList(handles));}
	
}
