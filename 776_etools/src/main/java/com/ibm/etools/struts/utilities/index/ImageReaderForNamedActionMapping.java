/*
 * Resolves one action mapping handle by path within a module's config files. getHandle records the
 * module's config file handles both as the image context and as an ordered list, then calls
 * image.accept(this) so that performRead stores the action mapping handles, and finally scans
 * those handles for the key. The nested comparator orders action mapping handles by the position
 * of their config file in the ordered list, then by their position in the stored handle list. Both
 * lists must therefore be set before the comparator is used.
 */
package com.ibm.etools.struts.utilities.index;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IImage;
import com.ibm.etools.image.IImageContext;
import com.ibm.etools.image.IImageReader;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.image.impl.ImageContext;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.IStrutsConstants;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.index.filter.impl.ActionMappingTypeFilter;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.StrutsConfigFileHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsProjectUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ImageReaderForNamedActionMapping implements IImageReader{
	
	IImageContext imageContext = null;
	List handles = null;
	
	List strutsConfigHandles = null;
	public ImageReaderForNamedActionMapping(){
		
	}
	public void performRead(IImage image) {
		setHandles(image.getHandles(getImageContext(), new ActionMappingTypeFilter()));
	}
	
	public ActionMappingHandle getHandle(String key, IImage image, WebComponentHandle componentHandle, String moduleName){
		// Null is returned for a null component handle and, further down, when the module has no
		// config files.
		if (componentHandle == null) return null;
		if (moduleName.equals(IStrutsConstants.DEFAULTMODULE)) { moduleName = ""; }
		IVirtualComponent component = componentHandle.getComponent();
		List list = ConfigFileCache.getConfigFileCacheForComponent(component).getConfigFileHandlesForModule(moduleName);
		IHandle[] handles = (IHandle[])list.toArray(new IHandle[list.size()]);
		if (handles.length == 0) return null;
	
		// this list must be maintained in the same
		// order as the image context, while the
		// action mapping list is not necessarily in
		// quite the same order.
		setStrutsConfigHandles(list);
		
		setImageContext(new ImageContext(handles));
		image.accept(this);
				
		ActionMappingHandle result = null;
		Iterator iter = getHandles().iterator();
		while ( iter.hasNext() ) {
			IHandle handle = (IHandle)iter.next();
			// An exact name match ends the scan at once. Otherwise, only for projects on Struts
			// 1.2 or higher, a name ending with key also ends the scan, and a wildcard match is
			// remembered while the scan goes on. If no exact or suffix match follows, the last
			// wildcard match is returned. For example, with key save and handles named /a/save
			// then /save, the first one is returned as a suffix match.
			if ( handle.getName().equals( key ) ) {
				result = (ActionMappingHandle)handle;
				break;
			} else {
				if ( !StrutsProjectUtil.isStruts1_2OrHigher( component.getProject() ) ) {
					continue;
				} else {
					if ( handle.getName().endsWith( key ) ) {
						result = (ActionMappingHandle)handle;
						break;
					}
					// wildcard matches are kept but the search goes on for an exact match
					ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil( handle.getName() );
					if ( wcUtil.actionPathMatchesPattern( key ) ) {
						result = (ActionMappingHandle)handle;
					}
				}
			}
		}	
		return result;
	}
	
	private void setImageContext(IImageContext imageContext){ this.imageContext = imageContext; }
	private IImageContext getImageContext(){ return imageContext; }
	private List getHandles() { if (handles == null) return Collections.EMPTY_LIST; return handles; }
	private void setHandles(List handles){ this.handles = handles; } 
	private void setHandles(IHandle[] handles){ setHandles(Arrays.asList(handles));}
	
	private void setStrutsConfigHandles(List strutsConfigHandles) {
		this.strutsConfigHandles = strutsConfigHandles;
	}
	private List getStrutsConfigHandles() {
		if (strutsConfigHandles == null) return Collections.EMPTY_LIST;
		return strutsConfigHandles;
	}
	
	private static class ActionMappingHandleComparator implements Comparator {
		
		private ImageReaderForNamedActionMapping reader;

		public ActionMappingHandleComparator( ImageReaderForNamedActionMapping reader ) {
			this.reader = reader;
		}
		
		/**
		 * The result is negative when o1 comes first, comparing config file indexes first and then
		 * indexes in the stored handle list. For example, handles from files at positions 0 and 1
		 * compare as 0-1 = -1, whatever their own positions are.
		 */
		public int compare(Object o1, Object o2) {
			ActionMappingHandle h1 = (ActionMappingHandle)o1;
			ActionMappingHandle h2 = (ActionMappingHandle)o2;
			
			StrutsConfigFileHandle sch1 = (StrutsConfigFileHandle)h1.getParent();
			StrutsConfigFileHandle sch2 = (StrutsConfigFileHandle)h2.getParent();
			
			IFile scf1 = sch1.getFile();
			IFile scf2 = sch2.getFile();
			
			int scp1 = getStrutsConfigFilePosition( scf1 );
			int scp2 = getStrutsConfigFilePosition( scf2 );
			
			if ( scp1 != scp2 ) {
				return scp1-scp2;
			}
			
			int p1 = getActionMappingPosition( h1 );
			int p2 = getActionMappingPosition( h2 );
			
			return p1-p2;
		}
		
		private int getStrutsConfigFilePosition( IFile file ) {
			// Paths are compared relative to the document root with any leading slash removed, so
			// /a.xml and a.xml count as the same file.
			String name = Model2Util.getDocRootRelativePath(file).toString();
			if ( name.startsWith("/") ) {
				name = name.substring(1);
			}
			Iterator iter = reader.getStrutsConfigHandles().iterator();
			int i = 0;
			while ( iter.hasNext() ) {
				StrutsConfigFileHandle h = (StrutsConfigFileHandle)iter.next();
				String sn = Model2Util.getDocRootRelativePath(h.getFile()).toString();
				if ( sn.startsWith( "/" ) ) {
					sn = sn.substring( 1 );
				}
				if ( name.equals( sn ) ) {
					return i;
				}
				i++;
			}
			// This line is reached only for a file that is not in the recorded config list. With
			// assertions off the position is -1, which sorts before every listed file.
			assert false;
			return -1;
		}
		
		private int getActionMappingPosition( ActionMappingHandle handle ) {
			Iterator iter = reader.getHandles().iterator();
			int i = 0;
			while ( iter.hasNext() ) {
				Object o = iter.next();
				// Identity is used here, not equals, so the handle must be the very object stored
				// in the handle list.
				if ( o == handle ) {
					return i;
				}
				i++;
			}
			assert false;
			return -1;
		}
	}
}
