/*
 * Works out which template a site page uses and whether the page is itself a template.
 * getRawTemplate first tries the static route, which reads a template reference through the
 * template model. Only if that finds nothing, and only for dynamic pages whose first 1024
 * characters contain "tiles", does it open a DOM model and resolve the page's Tiles definition to
 * its template JSP. Results travel in TemplateData, whose template is an IFile, a
 * TilesDefinitionElement or null. encodeTemplateString and decodeTemplateString turn that object
 * into a stored string and back. getContentAreaRegions maps a template model's put nodes onto the
 * document regions they cover.
 */
package com.ibm.etools.siteedit.internal.core.util;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.internal.builder.util.BuildUtil;
import com.ibm.etools.tiles.util.TilesDefinitionUtil;
import com.ibm.etools.tiles.util.TilesUtil;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplPut;
import com.ibm.etools.webpage.template.model.TplRefNode;
import com.ibm.etools.webpage.template.model.TplReference;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class SiteTemplateUtil {
	
	/**
	 * Holds a result pair. The no-argument constructor leaves isTemplate false and template null,
	 * which is what getRawTemplate returns when nothing is found.
	 */
	public static class TemplateData{
		private boolean isTemplate;
		private Object template;
		
		TemplateData(boolean isTemplate, Object template){
			this.isTemplate = isTemplate;
			this.template = template;
		} 
		
		TemplateData(){
		}
		
		public boolean isTemplate(){
			return isTemplate;
		}
		void setIsTemplate(boolean isTemplate){
			this.isTemplate = isTemplate;
		}
		public Object getTemplate(){
			return template;
		}
		void setTemplate(Object template){
			this.template = template;
		}
		/**
		 * Gives "" when the template is null or of an unrecognised type, because it delegates to
		 * encodeTemplateString.
		 */
		public String getTemplateString(){
			return encodeTemplateString(template);
		}
	}

	/**
	 * A static result wins, and the dynamic parse runs only when the static lookup returned null.
	 * The method never returns null: with no match it returns an empty TemplateData.
	 */
	public static TemplateData getRawTemplate(IStructuredDocument document, IPath location){
		TemplateData data = getTemplateOfStaticPageTemplate(document,location);
		if(data == null && needToParseDynamicTemplate(document, location)) data = getTemplateOfDynamicPageTemplate(document, location);
		if(data == null){
			data = new TemplateData();
		}
		return data; 
	}
	
	/**
	 * Reads the stored template flag and template string through BuildUtil instead of parsing the
	 * page. The template is null when the stored string is missing or has no known prefix.
	 */
	public static TemplateData getRawTemplate(IFile file){
		boolean isTemplate = BuildUtil.isTemplate(file);
		Object template = decodeTemplateString(BuildUtil.getPageTemplate(file), WebComponentUtil.findComponent(file));
		return new TemplateData(isTemplate, template);
		
	}

	/**
	 * Re-parses the document on every call.
	 */
	public static boolean isTemplate(IStructuredDocument document, IPath location){
		return getRawTemplate(document, location).isTemplate(); 
	}

	public static boolean isTemplate(IFile file){
		return BuildUtil.isTemplate(file); 
	}

	public static boolean isDynamicTemplate(IFile file){
		// file kind 2: dynamic page
		if(SiteFileTypeUtil.whatKindOfFile(file.getFullPath()) == 2 && 
			isTemplate(file))
			return true;
		return false;
	}

	/**
	 * Takes a flag the caller already has, so no BuildUtil lookup is made. The flag is tested
	 * first, so the file-kind lookup is skipped when it is false.
	 */
	public static boolean isDynamicTemplate(boolean isTemplate, IFile file){
		if((isTemplate &&
			SiteFileTypeUtil.whatKindOfFile(file.getFullPath()) == 2))
			return true;
		return false;
	}

	public static boolean isDynamicTemplateObject(Object template){
		return template instanceof TilesDefinitionElement;
	}

	public static boolean isFragment(IFile file) {
		if ( file == null )
			return false;
		// True only when tracing is on and the file name contains "fragment".
		if(_isTracing && file.getName().indexOf("fragment") != -1) return true; 
		return false;
	}
	
	/**
	 * Returns the IFile itself, the file of a Tiles definition, or null for any other object.
	 */
	static IFile getTemplateFile(Object template) {
		if(template instanceof IFile) return (IFile) template;
		if(template instanceof TilesDefinitionElement){
			return ((TilesDefinitionElement)template).getFile();
		}
		return null;
	}

	/**
	 * Returns an array parallel to the document's regions, where slot i holds region i if it lies
	 * inside a content area and null otherwise. Example: for regions r0 to r4 and one put
	 * referencing r1 to r2, the result is [null, r1, r2, null, null].
	 */
	static IStructuredDocumentRegion[] getContentAreaRegions(IStructuredDocument flatModel,IFile file) {
		List tplRefNodes = new ArrayList(3);
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel tplModel = session.getTemplateModel(flatModel, file.getLocation().toString());
		List putNodes = TemplateModelUtil.collectPutNode(tplModel);
		if(putNodes!=null){
			for (Iterator it = putNodes.iterator(); it.hasNext();) {
				TplPut putNode = (TplPut)it.next();
				TplRefNode ref = putNode.getRefNode();
				if(ref != null) tplRefNodes.add(ref);
			}
		}
		// without content areas, the whole document is one region
		if(tplRefNodes.isEmpty()){
			// With no put references, one synthetic reference spans from the first region to the
			// last, so every slot is filled.
			tplRefNodes.add(new TplRefNode(flatModel.getFirstStructuredDocumentRegion(), flatModel.getLastStructuredDocumentRegion(), tplModel));
		}
		
		IStructuredDocumentRegion[] nodeArray = flatModel.getStructuredDocumentRegions();
		IStructuredDocumentRegion[] result = new IStructuredDocumentRegion[nodeArray.length]; 
		for (Iterator iter = tplRefNodes.iterator(); iter.hasNext();) {
			TplRefNode ref = (TplRefNode)iter.next();
			IStructuredDocumentRegion start = ref.getStartNode();
			IStructuredDocumentRegion end = ref.getEndNode();
			int i = 0;
			int length = nodeArray.length; 
			boolean flag = false;
			// Copying starts at the start region and stops after the end region, which is
			// included. If the start region is never seen, nothing is copied. If the end region
			// comes before the start, the loop breaks before anything is copied.
			for (; i < length; ++i) {
				if(nodeArray[i] == start) flag = true;
				if(flag){
					result[i] = nodeArray[i];
				}
				if(nodeArray[i] == end) break;
			}
		}
		
		return result;
	}
	
	
	/**
	 * Returns a model opened for read, which the caller must release. It prefers a model already
	 * open for the document and otherwise loads one from the file; load errors leave it null. A
	 * model that is not a DOM model is released here and null is returned.
	 */
	private static IDOMModel getDOMModel(IStructuredDocument document, IFile file) {
		IModelManager mm = StructuredModelManager.getModelManager();
		IStructuredModel doc = mm.getExistingModelForRead(document);
		
		if (doc == null) {
			if (_isTracing) {
				_trace("StructuredModel has been initiated to resolve tiles template for: "+file);
			}
			try {
				doc = mm.getModelForRead(file);
			} catch (CoreException e) {
			} catch (IOException e) {
			}
		}
		if(doc instanceof IDOMModel) return (IDOMModel)doc; 
		if(doc != null) doc.releaseFromRead();
		return null;
	}
	
	
	/**
	 * Returns null unless the page is a Tiles page. A "TilesTemplate" page gets isTemplate true
	 * and no template. A "TilesInstance" page gets its definition and template JSP.
	 */
	private static TemplateData getTemplateOfDynamicPageTemplate(IStructuredDocument instanceModel, IPath location){
		TemplateData result = new TemplateData();
		IFile file = SiteResourceUtil.fileForLocation(location);
		if(file == null) return null;
		IDOMModel model = getDOMModel(instanceModel, file);
		if (model == null) {
			return null;
		}
		try {
			IVirtualComponent component = WebComponentUtil.findComponent(file);
			TilesDefinitionUtil util = null;
			try{
				String tilesType = TilesUtil.getTilesType(model);
				if("TilesTemplate".equals(tilesType)){
					result.setIsTemplate(true);
					return result;
				}
				
				if(!"TilesInstance".equals(TilesUtil.getTilesType(model))){
					return null;
				}
				String def = TilesUtil.getTemplateDefinitionValue(model);
				
				
				// The definition util is disposed by the inner finally and the model is released
				// by the outer finally, and both run on every early return.
				util = new TilesDefinitionUtil(component);
				IPath tplPath = util.lookupTemplateJspFor(def);
				IFile tplFile = TilesDefinitionUtil.getWebFile(component, tplPath);
				
				
				// Any unresolved piece gives null, so getRawTemplate falls back to an empty
				// TemplateData.
				if(def == null || tplFile == null || !tplFile.exists()){
					return null;
				}
				
				result.setTemplate(new TilesDefinitionElement(def, tplFile));
				return result;
			}
			finally{
				if(util != null){
					util.dispose();
				}
			}
		} finally {
			model.releaseFromRead();
		}
	}
	
	/**
	 * File kind 7 sets isTemplate. Separately, a template reference found in the template model
	 * supplies the template file. Null is returned only when neither applies.
	 */
	private static TemplateData getTemplateOfStaticPageTemplate (IStructuredDocument instanceModel, IPath location){
		TemplateData result = new TemplateData();
		int ftype = SiteFileTypeUtil.whatKindOfFile(location);
		// file kind 7: page template
		if (ftype == 7) {
			result.setIsTemplate(true);
		}
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel tplModel = session.getTemplateModel(instanceModel, location.toString());
		if (tplModel != null) {
			TplReference tplRef = (TplReference) TemplateModelUtil.findTemplateNodeOf(tplModel, true);
			IFile tplFile = tplRef != null ? tplRef.getReferedFile() : null;
			result.setTemplate(tplFile);
		}
		if(!result.isTemplate() && result.getTemplate() == null) return null;
		return result;
	}
	
	/**
	 * A cheap prefilter run before the DOM model is built. It is true only for file kind 2 whose
	 * text, within the first 1024 characters or the whole document if shorter, contains "tiles". A
	 * read failure counts as false.
	 */
	private static boolean needToParseDynamicTemplate(IStructuredDocument instanceModel, IPath location){
		if(SiteFileTypeUtil.whatKindOfFile(location) != 2) return false;
		
		final String TILES_KEY = "tiles";
		try {
			// only the head of the document is searched for a tiles reference
			int len = Math.min(1024, instanceModel.getLength());
			int pos = instanceModel.get(0, len).indexOf(TILES_KEY);
			if(pos == -1){
				return false;
			}
		} catch (BadLocationException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * The inverse of encodeTemplateString. A leading "/" means a project-relative file.
	 * "tiles:<path>#<name>" becomes a TilesDefinitionElement; for example,
	 * "tiles:/WEB-INF/a.jsp#main" gives the file "/WEB-INF/a.jsp" and the name "main". Anything
	 * else gives null.
	 */
	public static Object decodeTemplateString(String templateString,IVirtualComponent component){
		if(templateString == null) return null;
		if(templateString.startsWith("/")){
			return SiteResourceUtil.fileForProjectRelative(component, templateString);
		} else if(templateString.startsWith("tiles:")){
			
			// 6 is the length of the "tiles:" prefix.
			int indexFile = 6;
			int indexSharp = templateString.indexOf('#');
			String fileString = templateString.substring(indexFile, indexSharp);
			IFile file = SiteResourceUtil.fileForProjectRelative(component, fileString);
			String nameString = templateString.substring(indexSharp + 1);
			return new TilesDefinitionElement(nameString, file);
		}
		return null;
	}
	
	/**
	 * An IPath is first mapped to a workspace file. A file becomes its project-relative path, a
	 * Tiles definition becomes "tiles:" + path + "#" + name, and anything else, including null,
	 * becomes "".
	 */
	public static String encodeTemplateString(Object template){
		// accept IPath, IFile all.
		if(template instanceof IPath) template =SiteResourceUtil.fileForLocation((IPath)template);
		if(template instanceof IFile){
			IFile file = ((IFile)template);
			return SiteResourceUtil.getProjectRelativePathString(file.getProject(), file);
		}
		if(template instanceof TilesDefinitionElement){
			TilesDefinitionElement definision = (TilesDefinitionElement)template;
			IFile file = definision.getFile();
			String result = "tiles:" + SiteResourceUtil.getProjectRelativePathString(file.getProject(), file) + "#" +
					definision.getDefinitionName();
			return result;
		}
		return "";
	}
	
 	private static final String TRACE_KEY = "templateutil";
	
	static void _trace(String msg){
		Logger.trace(TRACE_KEY, msg);
	}
	
	/**
	 * Read once, when the class is initialised.
	 */
	static boolean _isTracing = Logger.isTracing(TRACE_KEY);

}
