/*
 * Builds handles for web files and for the link and bean-reference index entries found inside
 * them. A static block reflects one two-argument constructor (IFile, WebToolsHandleFactory) per
 * extension into fileTypeConstructors, and createHandle(IFile) looks that constructor up by the
 * file's extension and registers each new handle with webToolsManager. setParent must run before
 * createHandle(IFile), because it creates that manager. For index entries,
 * createHandle(IndexEntry, Object) dispatches on entry type; a link entry gets its Link filled
 * with source, doc root and project, a type-specific LinkHandle, and form-control children for
 * form tags.
 */
package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.ImageBuildListener;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.extensible.core.AbstractObjectTypeHandleFactory;
import com.ibm.etools.image.extensible.core.IExtensionBasedFileTypeHandleFactory;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;
import com.ibm.etools.index.IndexEntryPropertyList;
import com.ibm.etools.index.search.PropertySearch;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.model2.webtools.WebToolsPlugin;
import com.ibm.etools.model2.webtools.indexing.FormControlIndexer;
import com.ibm.etools.model2.webtools.indexing.LinkCollectionLock;
import com.ibm.etools.model2.webtools.indexing.WebToolsIndexer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This is a IHandle factory for web file types.
 * 
 */
public class WebToolsHandleFactory extends AbstractObjectTypeHandleFactory implements IExtensionBasedFileTypeHandleFactory {
    /*
     * Cache variables to reduce the amount of Class.forName() calls being made
     */
    static Class jspHandleClassCache;
    static Class iFileClassCache;
    static Class factoryClassCache; 
    static Class htmlHandleClassCache; 
    static Class xmlHandleClassCache;
    /**
     * Like the caches above, this is filled on first use and then reused; getClassesHandled sets
     * it.
     */
    static Class linkClassCache;

	/**
	 * this is a static - what extensions will be accepted...
	 */
	public static final HashSet EXTENSIONS = new HashSet();
	static {
		// Matched exactly against IFile.getFileExtension() in accept, so "JSP" in upper case is
		// not accepted, and a file without an extension gives null, which HashSet.contains reports
		// as absent.
		EXTENSIONS.add("jsp"); //$NON-NLS-1$
		EXTENSIONS.add("html"); //$NON-NLS-1$
		EXTENSIONS.add("htm"); //$NON-NLS-1$
		EXTENSIONS.add("xml"); //$NON-NLS-1$
		EXTENSIONS.add("jspf"); //$NON-NLS-1$
	}
	/**
	 * Maps extension to handle constructor; jsp and jspf share JSPHandle's constructor, html and
	 * htm share HTMLHandle's.
	 */
	static private HashMap fileTypeConstructors = new HashMap();
	/*
	 * Static init - try to reflect the constructors
	 */
	static {
		// If one getConstructor call throws NoSuchMethodException, the entries put before it stay
		// and the later ones are skipped, so createHandle returns null for those extensions. A
		// missing class instead raises NoClassDefFoundError from classForName, which this catch
		// does not handle.
		try {
			// Each ternary loads a class only while its cache is null; this first put fills the
			// JSPHandle, IFile and factory caches, and the later puts reuse them.
			fileTypeConstructors.put("jsp", (jspHandleClassCache != null ? jspHandleClassCache : (jspHandleClassCache = classForName("com.ibm.etools.model2.webtools.handles.JSPHandle"))).getConstructor(new Class[] { iFileClassCache != null ? iFileClassCache : (iFileClassCache = classForName("org.eclipse.core.resources.IFile")), factoryClassCache != null ? factoryClassCache : (factoryClassCache = classForName("com.ibm.etools.model2.webtools.handles.WebToolsHandleFactory")) })); //$NON-NLS-1$ //$NON-NLS-2$
			fileTypeConstructors.put("jspf", (jspHandleClassCache != null ? jspHandleClassCache : (jspHandleClassCache = classForName("com.ibm.etools.model2.webtools.handles.JSPHandle"))).getConstructor(new Class[] { iFileClassCache != null ? iFileClassCache : (iFileClassCache = classForName("org.eclipse.core.resources.IFile")), factoryClassCache != null ? factoryClassCache : (factoryClassCache = classForName("com.ibm.etools.model2.webtools.handles.WebToolsHandleFactory")) })); //$NON-NLS-1$ //$NON-NLS-2$
			fileTypeConstructors.put("html", (htmlHandleClassCache != null ? htmlHandleClassCache : (htmlHandleClassCache = classForName("com.ibm.etools.model2.webtools.handles.HTMLHandle"))).getConstructor(new Class[] { iFileClassCache != null ? iFileClassCache : (iFileClassCache = classForName("org.eclipse.core.resources.IFile")), factoryClassCache != null ? factoryClassCache : (factoryClassCache = classForName("com.ibm.etools.model2.webtools.handles.WebToolsHandleFactory")) })); //$NON-NLS-1$ //$NON-NLS-2$
			fileTypeConstructors.put("htm", (htmlHandleClassCache != null ? htmlHandleClassCache : (htmlHandleClassCache = classForName("com.ibm.etools.model2.webtools.handles.HTMLHandle"))).getConstructor(new Class[] { iFileClassCache != null ? iFileClassCache : (iFileClassCache = classForName("org.eclipse.core.resources.IFile")), factoryClassCache != null ? factoryClassCache : (factoryClassCache = classForName("com.ibm.etools.model2.webtools.handles.WebToolsHandleFactory")) })); //$NON-NLS-1$ //$NON-NLS-2$
			fileTypeConstructors.put("xml", (xmlHandleClassCache != null ? xmlHandleClassCache : (xmlHandleClassCache = classForName("com.ibm.etools.model2.webtools.handles.XMLHandle"))).getConstructor(new Class[] { iFileClassCache != null ? iFileClassCache : (iFileClassCache = classForName("org.eclipse.core.resources.IFile")), factoryClassCache != null ? factoryClassCache : (factoryClassCache = classForName("com.ibm.etools.model2.webtools.handles.WebToolsHandleFactory")) })); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (NoSuchMethodException e) {
			// We can't reasonably recover if this happens. The whole idea here
			// is to attempt to get the constructors when we might be missing a
			// few pieces. Since it is a static block, we can't throw the
			// exceptions
		}
	}
	/**
	 * whether the one-time link collection for the first created link handle
	 * has already been run
	 */
	private static boolean collectorsInitialized = false;


	/**
	 * Created in setParent; it stays null until the parent factory is set.
	 */
	private WebToolsHandleManager webToolsManager;



	public WebToolsHandleFactory() { 
		
	}


	@Override
	public ImageBuildListener getResourceChangeListener() {
		return WebToolsIndexer.getIndexer();
	}

	@Override
	public boolean accept(IFile f) {
		return EXTENSIONS.contains(f.getFileExtension());
	}

	@Override
	public Class overrides() {
		return null;
	}

	@Override
	public void setParent(IHandleFactory parent) {
		super.setParent(parent);
		// Calling setParent again replaces the manager with a new one bound to the new parent's
		// change manager.
		webToolsManager = new WebToolsHandleManager(parent.getChangeManager(), this);
	}
	
	@Override
	public IHandle createHandle(IFile f) {
		String extension = f.getFileExtension();
		// An unknown extension, or one whose constructor could not be reflected, yields null here
		// and so a null handle.
		Constructor handleClassConstructor = (Constructor) fileTypeConstructors.get(extension);
		IHandle ret = null;
		
		if (handleClassConstructor != null) {
			try {
				// Exceptions from the handle constructor are swallowed and leave ret null.
				ret =  (IHandle) handleClassConstructor.newInstance(new Object[]{f, this});
			} catch (InvocationTargetException e) {
				// Return null
			} catch (InstantiationException e) {
				// Return null
			} catch (IllegalAccessException e) {
				// Return null
			}
		}

		if (ret != null) {
			// The cast requires every handle class in fileTypeConstructors to be an XMLHandle;
			// otherwise this throws ClassCastException.
			webToolsManager.addXMLHandle((XMLHandle)ret);
		}
		return ret;
	}


	/**
	 * @param varray
	 */
	void removeLinkHandles(LinkHandle[] varray) {
		// For each link handle, the index entries of its children are removed first, then the link
		// itself; a null array does nothing.
		if (varray != null) {
			for (int i = 0; i < varray.length; i++) {
				IHandle[] t = varray[i].getChildren(null);
				if (t != null) {
					for (int j = 0; j < t.length; j++) {
						// Children of a link handle are taken to be form-control handles; any
						// other child type throws ClassCastException here.
						FormControlHandle innerChild = (FormControlHandle) t[j];
						removeHandle(innerChild.getIndexEntry());
					}
				}
				removeHandle(varray[i].getLink());
			}
		}
	}
	/**
	 * @return Class[]
	 */

	@Override
	public Class[] getClassesHandled() {
		return new Class[] { linkClassCache != null ? linkClassCache : (linkClassCache = classForName("com.ibm.etools.linkscollection.linksmodel.Link")) }; //$NON-NLS-1$
	}
	
	private IHandle createLinkHandle(IndexEntry e, IHandle h) {
		FileHandle fileHandle = (FileHandle) h;
		
		ILinkCollector collect = WebToolsIndexer.getLinkCollector(fileHandle.getFile());
		// The flag is static, so the collection runs once across all factory instances, and it is
		// set before the work so a failure, which is only logged, is not retried.
		if (!collectorsInitialized) {
			collectorsInitialized = true;
			WebToolsIndexer.LinkCollectorNotifier lcn = null;
			try {
				LinkCollectionLock.LOCK.acquire();
				lcn = new WebToolsIndexer.LinkCollectorNotifier();
				ILinkCollectorManager manager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
				ILinkCollector collector = manager.getCollector(fileHandle.getFile()); 
				collector.getLinks(fileHandle.getFile(), lcn);
			} catch (Exception e1) {
			    WebToolsPlugin.getLogger().log(e1);
			} finally {
				if (lcn != null) {
					// The notifier is ended before the lock is released, including when collection
					// failed after the notifier was created.
					lcn.end();
				}
				LinkCollectionLock.LOCK.release();
			}
		}
		
		// Returns null when the entry has no matching link object or that object carries no Link
		// tag.
		WebToolsIndexer.LinkObject lo = WebToolsIndexer.getLink(e, collect, fileHandle.getFile());
		if (lo == null) return null;
		Link l = (Link)lo.getLinkTag();
		int linkCount = lo.getLinkCount();
		if (l == null)
			return null;
		IVirtualComponent c = Util.getComponent(h);
		String sourceLocation = fileHandle.getFile().getLocation().toString();
		String docRootLocation = Util.getDocRootLocation(c, sourceLocation).toString();
		
		
		// The source location, doc root and project are stored on the Link itself, so later
		// resolution of this link sees them.
		l.setSourceLocation(sourceLocation);
		l.setDocRootLocation(docRootLocation);
		l.setContainerProject(c.getProject());
		
		// The taglib, tag and attribute names form the key for a registered LinkHandleFactory;
		// when none exists or it returns null, a plain LinkHandle is used.
		LinkType type = new LinkType(l.getTaglibName(), l.getTagName(), l.getAttributeName());
		LinkHandle ha = null;
		LinkHandleFactory factory = LinkManager.getFactory(type);
		if (factory != null) {
			ha = factory.getLink(l, h, webToolsManager, linkCount);
		}
		
		if (ha == null)
			ha = new LinkHandle(l, h, linkCount);
		
		if (isFormLink(l))
			addControls(ha, e);
		
		return ha;
	}
	
	
	private Index getIndex(IHandle handle) {
		IVirtualComponent c = Util.getComponent(handle);
		return WebToolsIndexer.getIndex(c);
	}
	
	private IHandle createBeanReferenceHandle(IndexEntry e, IHandle h) {
		return new BeanReferenceHandle(getIndex(h), e, h);
	}
	
	@Override
	public IHandle createHandle(IndexEntry e, Object parent) {
		IHandle h = (IHandle)parent;
		// Only LINK and BEAN_REFERENCE entries produce handles; any other type returns null.
		if (e.getType().equals(WebToolsIndexer.LINK)) {
			return createLinkHandle(e, h);
		} else if (e.getType().equals(WebToolsIndexer.BEAN_REFERENCE)) {
			return createBeanReferenceHandle(e, h);
		}
		return null;
	}
	
	private IHandle createFormControlHandle(IndexEntry e, IHandle h) {
		return new FormControlHandle(getIndex(h), e, h);
	}
	
	private void addControls(LinkHandle h, IndexEntry ie) {
		Index index = getIndex(h);
		// Finds the index entries that hold the FORM_CONTROL property for this link's entry,
		// looked up in the index of the link's component.
		PropertySearch search = new PropertySearch(ie, FormControlIndexer.FORM_CONTROL, index);
		search.run();
		IndexEntryPropertyList entries = search.getResult();
		ArrayList children = new ArrayList();
		if (entries != null)
		for (int i=0;i<entries.size();i++) {
			children.add(createFormControlHandle(entries.get(i), h));
			// children.get(i) matches entries.get(i) because exactly one child is added per
			// iteration; each control is also registered with the factory under its entry.
			addHandle((IHandle)children.get(i), entries.get(i));
		}
		// With no matching entries, an empty array is still passed to the link handle.
		h.addLinkChildren((IHandle[])children.toArray(new IHandle[children.size()]));
	}
	
	private boolean isFormLink(Link l) {
		// Links without a tag name can never be form links, so WebToolsIndexer is not consulted.
		if (l.getTagName() == null)
			return false;
		return WebToolsIndexer.isFormTag(l);
	}
	@Override
	protected IHandle performCreateHandle(Method m, Object i, Object parent) {
		IHandle ret = null;
		if (m != null) {
			try {
				// The reflected method is called on this factory with (item, parent); a null
				// method or either reflection exception gives null.
				ret = (IHandle) m.invoke(this, new Object[] { i, parent });
			} catch (IllegalAccessException e) {
				ret = null;
			} catch (InvocationTargetException e) {
				ret = null;
			}
		}
		return ret;
	}

    
    /**
     * Private utility method for generating cached classes.
     * @param fqcn
     * @return Class reference to fqcn
     */
    private static Class classForName(String fqcn) {
        try {
            // The checked exception becomes NoClassDefFoundError, an Error, so in the static block
            // it escapes the NoSuchMethodException catch and fails class initialization.
            return Class.forName(fqcn);
        } catch (ClassNotFoundException e) {
            // If we can't find the class, we can't reasonably recover
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
