/*
 * Finds the form bean handle with a given name among the struts-config files of one module of a
 * web component. getHandle puts that module's config file handles into an image context and passes
 * this reader to image.accept. It then scans the form bean handles that performRead stored and
 * keeps those whose name equals the key. When more than one matches, a nested comparator orders
 * them by config file position and then by read order, and the first one is returned.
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
import com.ibm.etools.struts.index.filter.impl.FormBeanTypeFilter;
import com.ibm.etools.struts.index.strutsconfig.FormBeanHandle;
import com.ibm.etools.struts.index.strutsconfig.StrutsConfigFileHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ImageReaderForNamedFormBean implements IImageReader {

	/**
	 * Scope for the next read; getHandle sets it just before calling image.accept.
	 */
	IImageContext imageContext = null;
	
	/**
	 * Form bean handles from the last performRead, in the order the image returned them; the
	 * comparator uses that order to break ties.
	 */
	List handles = null;
	List strutsConfigNames = null;
	
	public void performRead(IImage image){
		// Reads with the context that getHandle last set, so the context must be set before this
		// runs.
		IHandle[] _handles = image.getHandles(getImageContext(), new FormBeanTypeFilter());
		setHandles(_handles);
	}
	
	
	private static class FormBeanHandleComparator implements Comparator {
		
		private ImageReaderForNamedFormBean reader;
		
		public FormBeanHandleComparator(ImageReaderForNamedFormBean reader){
			super();
			this.reader = reader;
		}
		
		
		/* (non-Javadoc)
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(Object o1, Object o2) {
			FormBeanHandle h1 = (FormBeanHandle)o1;
			FormBeanHandle h2 = (FormBeanHandle)o2;
			StrutsConfigFileHandle sch1 = (StrutsConfigFileHandle)h1.getParent();
			StrutsConfigFileHandle sch2 = (StrutsConfigFileHandle)h2.getParent();
			IFile scf1 = sch1.getFile();
			IFile scf2 = sch2.getFile();
			int scp1 = getStrutsConfigFilePosition(scf1);
			int scp2 = getStrutsConfigFilePosition(scf2);
			// Handles from different config files are ordered by file position alone; subtracting
			// two small non-negative indexes cannot overflow.
			if (scp1 != scp2) {
				return scp1 - scp2;
			}
			// Within the same file, the handle read earlier wins, so two distinct handles never
			// compare equal and the TreeSet drops none of them.
			int p1 = getFormBeanPosition(h1);
			int p2 = getFormBeanPosition(h2);
			return p1 - p2;
		}
		
		private int getStrutsConfigFilePosition(IFile file){
			String name = Model2Util.getDocRootRelativePath(file).toString();
			int i=0;
			Iterator iterator = reader.getStrutsConfigNames().iterator();
			while (iterator.hasNext()){
				String scName = (String)iterator.next();
				if (name.equals(scName)){
					return i;
				}
				// A config name without a leading slash is tried again with one, so the entry
				// WEB-INF/struts-config.xml matches the path /WEB-INF/struts-config.xml.
				if (scName.charAt(0) != '/') {
					scName = new StringBuffer("/").append(scName).toString(); //$NON-NLS-1$
					if (name.equals(scName)) {
						return i;
					}
				}
				i++;
			}
			assert false;
			return -1;
		}
		
		private int getFormBeanPosition(FormBeanHandle handle) {
			int i=0;
			Iterator iterator = reader.getHandles().iterator();
			while (iterator.hasNext()){
				// Compares by identity rather than by name, because all the handles being sorted
				// share the same name.
				if (iterator.next() == handle) {
					return i;
				}
				i++;
			}
			assert false;
			return -1;
		}
	}
	

	/**
	 * 
	 * @param key the name of the FormBean
	 * @param image the image containing the struts-config files
	 * @return the FormBeanHandle upon which the ActionMapping acts.  Null if none
	 * found.
	 */
	public FormBeanHandle getHandle(String key, IImage image, WebComponentHandle componentHandle, String moduleName) {
		// The default module's config files are looked up under the empty module name.
		if (moduleName.equals(IStrutsConstants.DEFAULTMODULE)) {
			moduleName = "";
		}
		IVirtualComponent component = componentHandle.getComponent();
		List configFileHandles = ConfigFileCache.getConfigFileCacheForComponent(component).getConfigFileHandlesForModule(moduleName);
		// With no config files, no read happens and the handles from any earlier read are searched
		// instead.
		if (!configFileHandles.isEmpty()) {
			IHandle[] h = (IHandle[])configFileHandles.toArray(new IHandle[configFileHandles.size()]);
			setImageContext(new ImageContext(h));
			image.accept(this);
		}
		List l = new ArrayList();
		Iterator iterator = getHandles().iterator();
		while (iterator.hasNext()){
			IHandle handle = (IHandle)iterator.next();
			if (handle instanceof FormBeanHandle){
				if (handle.getName().equals(key)){
					l.add((FormBeanHandle)handle);
				}
			}
		}
		// Sorting is needed only when several config entries define the same name.
		if (l.isEmpty()){
			return null;
		} else if (l.size()==1){
			return (FormBeanHandle)l.get(0);
		} else {
			SortedSet set = new TreeSet(new FormBeanHandleComparator(this));
			set.addAll(l);
			return (FormBeanHandle)set.first();
		}
		
	}

	private void setImageContext(IImageContext context){
		imageContext = context;
	}
	
	private IImageContext getImageContext(){
		return imageContext;
	}
	
	/**
	 * Returns an empty list before any read, so callers can iterate without checking for null.
	 */
	private List getHandles(){
		if (handles==null){
			return Collections.EMPTY_LIST;
		}
		return handles;
	}
	
	private void setHandles(List handles){
		this.handles = handles;
	}

	/**
	 * Arrays.asList gives a fixed-size list view backed by the array.
	 */
	private void setHandles(IHandle[] handles){
		setHandles(Arrays.asList(handles));
	}
	
	private List getStrutsConfigNames(){
		if (strutsConfigNames==null){
			return Collections.EMPTY_LIST;
		}
		return strutsConfigNames;
	}
}
