/*
 * Wraps one DOM model and its document, and hands out helpers for them (bean, file, taglib,
 * XML-generation and document-collecting utilities), each built on first request and kept in a
 * field. The project and virtual component are resolved the same lazy way from the model's base
 * location. Building the file helper also resolves the project and link context. A null model
 * leaves the document null, so all five helper getters then return null.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.common.JavaEEConstantsFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.links.util.ModuleUtil;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.utils.BeanUtil;
import com.ibm.etools.webedit.utils.DocumentCollector;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.TaglibUtil;
import com.ibm.etools.webedit.utils.XMLGeneratorUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponentFactory;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

public class DocumentUtilImpl implements DocumentUtil {

	Document doc;
	IDOMModel model;
	IProject project;
	XMLGeneratorUtil xmlGeneratorUtil;
	BeanUtil beanUtil;
	FileUtil fileUtil;
	DocumentCollector documentCollector;
	TaglibUtil taglibUtil;
	HTMLURLContext context;
	IVirtualComponent component;
	
	/**
	 * Link context used when the caller supplies none. It reads the model on every call, so it
	 * follows later changes of base location. File base and page base share one source, while the
	 * link base is resolved separately.
	 */
	class MyURLContext implements HTMLURLContext {
		
		public IPath getFileBase() {
			return new Path(ModelManagerUtil.getBaseLocation(model));
		}

		public IPath getLinkBase() {
			return new Path(LinkUtilBase.resolveBaseLocation(model)); 
		}

		public IPath getPageBase() {
			return new Path(ModelManagerUtil.getBaseLocation(model));
		}
		
	}
	
	/**
	 * The context may be null; getLinkContext then creates the inner one on demand. The document
	 * is read once here and kept.
	 */
	public DocumentUtilImpl(IDOMModel model, HTMLURLContext context) {
		this.model = model;
		if (model != null) {
			doc = (model == null) ? null : model.getDocument();	
		}
		this.context = context;
	}
	
	private BeanUtil createBeanUtil() {
		if (model == null) return null;
		return new BeanUtilImpl(doc,getProject());
	}
	
	private DocumentCollector createDocumentCollector() {
		if (doc == null) return null;
		return new DocumentCollectorImpl(doc, model);
	}

	private FileUtil createFileUtil() {
		if (model == null) return null;
		return new FileUtilImpl(model,getProject(),getLinkContext());
	}
	
	/**
	 * Maps the model's base location to the workspace project that holds it; getProject caches the
	 * result for the bean and file helpers.
	 */
	private IProject createProject() {
		String baseLocation = ModelManagerUtil.getBaseLocation(model);
		return ProjectUtil.getProjectForIPath(new Path(baseLocation));
	}

	/**
	 * Finds the workspace file at the base location, then the virtual component that owns it.
	 */
	private IVirtualComponent createComponent() {
		String baseLocation = ModelManagerUtil.getBaseLocation(model);
		IFile file = WebComponent.getFileForLocation(new Path(baseLocation));
		return WebComponent.getComponent(file);
	}
	
	private TaglibUtil createTaglibUtil() {
		if (model == null) return null;
		return new TaglibUtilImpl(model);
	}
	
	private XMLGeneratorUtil createXMLGeneratorUtil() {
		if (doc == null) return null;
		return new XMLGeneratorUtilImpl(doc);
	}
	
	/**
	 * A null result is not cached, so with no model the create method runs again on each call; the
	 * other getters behave the same way.
	 */
	public BeanUtil getBeanUtil() {
		if (beanUtil == null) beanUtil = createBeanUtil();
		return beanUtil;
	}
	
	public DocumentCollector getDocumentCollector() {
		if (documentCollector == null) documentCollector = createDocumentCollector();
		return documentCollector;
	}
	
	public FileUtil getFileUtil() {
		if (fileUtil == null) fileUtil = createFileUtil();
		return fileUtil;
	}
	
	public IProject getProject() {
		if (project == null) project = createProject();
		return project;				
	}

	public IVirtualComponent getComponent() {
		if (component == null) component = createComponent();
		return component;
	}
	
	public TaglibUtil getTaglibUtil() {
		if (taglibUtil == null) taglibUtil = createTaglibUtil();
		return taglibUtil;
	}
	
	public XMLGeneratorUtil getXMLGeneratorUtil() {
		if (xmlGeneratorUtil == null) xmlGeneratorUtil = createXMLGeneratorUtil();
		return xmlGeneratorUtil;
	}
	
	public IDOMModel getModel() {
		return model;
	}
	
	/**
	 * True only when the project is a dynamic web module.
	 */
	public boolean isJ2EEProject() {
		if( ModuleUtil.isDynamicWeb(getProject()) ) return true;
		return false;
	}
	
	/**
	 * The JSP level comes from a factory initialized with the model's file, and any level other
	 * than 1.1 counts, so 2.0 and later also return true.
	 */
	public boolean isJSP12Project() {
		JavaEEConstantsFactory javaEEConstantsFactory = new JavaEEConstantsFactory();
		WebComponent webComp = null;
		WebComponentFactory webComponentFactory = new WebComponentFactory();
		try {
			org.eclipse.core.resources.IResource resource = WebComponent.getFileForModel(model);
			webComponentFactory.init(resource);
			int level = webComponentFactory.getJSPVersion();
			if( level != javaEEConstantsFactory.JSP_1_1_ID() ) return true;
		} finally {
			if (webComp != null) webComp.dispose();
		}
		
		return false;
	}
	
	public boolean isWMLDocument() {
		return false;
	}
	/**
	 * The query is looked up from the document stored at construction, but the document passed to
	 * it is read from the model again; with no query the answer is false.
	 */
	public boolean isAttributeAvailable(String tagName, String attrName) {
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		Document doc = (model != null) ? model.getDocument() : null;
		return (query != null) ? query.isAttributeAvailable(tagName, attrName, doc) : false;
	}

	/**
	 * Created once and kept, and a context given to the constructor is never replaced.
	 */
	public HTMLURLContext getLinkContext() {
		if (context == null) {
			context = new MyURLContext();
		}
		return context;
	}
}
