/*
 * Shows the workspace tree as usual, and also lets JAR and ZIP files expand into their own
 * entries, keeping only entries whose names end with one of the given extensions. getChildren
 * sends archive files to getZipEntry, which opens the archive through its file-system path and
 * wraps each matching entry in a ZipEntryWrapper. The result is cached per archive in childrenMap.
 * Any other element is handled by the workbench superclass. hasChildren marks every archive as
 * expandable so the viewer will call getChildren on it.
 */
package com.ibm.etools.portlet.pagedataview.bp.wizard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * A workbench content provider that additionally provides, for JAR and ZIP files, the zip entries
 * whose names end with one of the given extensions.
 * 
 */
public class FileAndZipEntriesContentProvider extends WorkbenchContentProvider {

	/**
	 * Suffixes are matched with endsWith against the full entry name, so ".xsd" matches
	 * "schemas/a.xsd"; an empty array yields no entries.
	 */
	private String[] extensions;
	/**
	 * Keyed by the archive's full workspace path, holding either the entry array or Boolean.FALSE;
	 * nothing removes entries, so each archive is read at most once per provider.
	 */
	private Map childrenMap = new HashMap();
	
	public FileAndZipEntriesContentProvider(String[] extensions) {
		super();
		this.extensions = extensions;
	}

	/**
	 * Archives report children even when no entry matches, so an archive can expand to nothing.
	 */
	public boolean hasChildren(Object element) {
		boolean has = super.hasChildren(element);
		if(!has){
			has = isArchive(element);
		}
		return has;
	}

	private boolean isArchive(Object element){
		if(!(element instanceof IFile)){
			return false;
		}
		IFile file = (IFile)element;
		// The comparison is case-sensitive, so "JAR" is not treated as an archive; a file with no
		// extension gives null, which matches neither.
		if(!"jar".equals(file.getFileExtension()) && !"zip".equals(file.getFileExtension())){//$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		return true;
	}

	public Object[] getChildren(Object element) {
		if(isArchive(element)){
			IFile file = (IFile)element;
			// Boolean.FALSE marks archives that could not be read
			Object obj = childrenMap.get(file.getFullPath());
			if(obj==null){
				Object[] children = getZipEntry(file);
				if(children!=null) {
					childrenMap.put(file.getFullPath(), children);
					obj = children;
				} else {
					childrenMap.put(file.getFullPath(), Boolean.FALSE);
				}
			}
			// Reached with null only when the read just failed; both that call and later cached
			// failures return null.
			if(obj==null){
				return null;
			} else {
				if(obj.equals(Boolean.FALSE)){
					return null;
				} else {
					return (Object[])obj;
				}
			}
		}
		else {
			return super.getChildren(element);
		}
	}

	private ZipEntryWrapper[] getZipEntry(IFile file){	    
		ZipEntryWrapper[] ret = null;
		ZipFile zip = null;
        try { 
        	// ZipFile needs an operating-system path, not a workspace path.
        	String name 	= file.getRawLocation().makeAbsolute().toOSString();
        	zip  			= new ZipFile(name);
        	Enumeration e 	= zip.entries();
        	List list 		= new ArrayList();
            while(e.hasMoreElements()) {
            		ZipEntry zipentry = (ZipEntry) e.nextElement();
            		for(int i=0;i<extensions.length;i++){
            			if(zipentry.getName().endsWith(extensions[i])){
                    		ZipEntryWrapper entry = new ZipEntryWrapper(zipentry, file);
            				list.add(entry);
            			}
            		}
            }
            // An archive with no matching entries gives an empty array, which is cached as
            // success; null is returned only after an IOException.
            ret = (ZipEntryWrapper[])list.toArray(new ZipEntryWrapper[list.size()]);
        }
        catch (IOException e) {
            e.printStackTrace();
        } finally {
        	// An error from close is ignored, so the array already built is still returned.
        	try {
	        	if(zip!=null){
	        		zip.close();
	        	}
        	} catch(IOException e){}
        }
	    return ret;
	}

}
