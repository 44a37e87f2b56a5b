/*
 * Renders thumbnail images of Tiles definitions. For a definition, getDefinitionModel finds its
 * template JSP and picks an unused file name beside it. It then loads or creates a structured
 * model for that name, wipes the model's content and replaces it with a taglib directive plus an
 * insert-definition tag for the definition. Content areas that the definition leaves unset get a
 * put that shows the area's own name. getRenderData draws that model with a frame thumbnail, or a
 * plain HTML thumbnail when the frame one is not valid. It then disposes the thumbnail and
 * releases the model's read hold.
 */
package com.ibm.etools.webpage.template.tiles;

import com.ibm.etools.webedit.editor.viewer.HTMLOption;
import com.ibm.etools.webedit.editparts.vct.DesignTimeTagManagerImpl;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.thumbnails.FrameThumbnail;
import com.ibm.etools.webedit.viewer.thumbnails.FrameViewInitializer;
import com.ibm.etools.webedit.viewer.thumbnails.HTMLThumbnail;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.iwt.thumbnail.FileInfo;
import com.ibm.iwt.thumbnail.IRenderData;
import com.ibm.iwt.thumbnail.IRenderer;

import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A renderer that draws thumbnail images of Tiles definitions.
 */
public class TilesDefinitionThumbnailRenderer implements IRenderer {
	/**
	 * Shared option singleton consulted on every render to choose between the icon and a real
	 * rendering.
	 */
	HTMLOption option = HTMLOption.getInstance();
	
	/**
	 * Width and height reported for every image this renderer produces, whatever size was asked
	 * for.
	 */
	static final int DEFAULT_SIZE = 320;
	
	/**
	 * Prepended repeatedly to a file name until an unused name is found.
	 */
	private static final String PREFIX = "K"; //$NON-NLS-1$
	
	/**
	 * Plain holder filled in by getRenderData; image stays null and both sizes stay 0 when no
	 * image could be obtained.
	 */
	public class HTMLThumbnailRenderData implements IRenderData{
		ImageData image;
		int width, height;
		String tooltipText;
		public ImageData getImageData() {
			return image;
		}
		public int getWidth() {
			return width;
		}
		public int getHeight() {
			return height;
		}
		public String getTooltipText() {
			return tooltipText;
		}
	}

	/**
	 * Requires a TilesDefinitionFileInfo whenever the rendering branch runs, because of the cast
	 * below.
	 */
	private IRenderData getRenderData(FileInfo fileInfo, int preferWidth, int preferHeight){
		HTMLThumbnailRenderData trd = new HTMLThumbnailRenderData();
		trd.tooltipText =getLabel(fileInfo);
		// The icon branch is taken only when HTML rendering is off and both preferred sizes are
		// positive; every other case renders the page.
		if( !option.isHTMLRendering() && preferWidth > 0 && preferHeight > 0 ){
			IEditorRegistry registry = PlatformUI.getWorkbench().getEditorRegistry(); 
		    // Looks up the editor icon by the file info's string form; if none is found only the
		    // tooltip is set.
		    ImageDescriptor desc = registry.getImageDescriptor(fileInfo.toString());
		    if(desc!=null){
		    	trd.image = desc.getImageData();
		    	// adjust width, height to be square
		    	trd.height = TilesDefinitionThumbnailRenderer.DEFAULT_SIZE;
			    trd.width = TilesDefinitionThumbnailRenderer.DEFAULT_SIZE;
		    }
		}else{
			//If preferHeight and preferWidth is not set, just use default value.
			if(preferWidth<=0 && preferHeight<=0){
				// Missing sizes are filled in before rendering, for example (0, 0) becomes 320 by
				// 320 and (0, 200) becomes 200 by 200.
				preferWidth = preferHeight = TilesDefinitionThumbnailRenderer.DEFAULT_SIZE;
			}else if(preferWidth<=0){
				preferWidth = preferHeight;
			}else if(preferHeight<=0){
				preferHeight = preferWidth;
			}
			//Try the frame thumbnail first; fall back to HTMLThumbnail when it is not valid.
			FrameThumbnail t = new FrameThumbnail();
			// The model comes back held for read, or null, and must be released in the finally
			// block below.
			IDOMModel model = getDefinitionModel((TilesDefinitionFileInfo)fileInfo);
			try{
				t.setTargetSize(preferWidth, preferHeight);
				t.setInitializer(new FrameViewInitializer() {
					public void initialize(HTMLThumbnail thumbnail) {
						thumbnail.getViewOption().setVisualizingTagMode(true);
						thumbnail.getViewOption().setShowEmbeddedDocument(true);
						thumbnail.setDesignTimeTagManager(new DesignTimeTagManagerImpl(thumbnail));
					}
				});
				// The initializer set above applies the same tag-visualizing options as the
				// fallback HTML thumbnail below.
				t.setModel(model);
				if (t.isValid()) {
	                try {
	                    Thread.sleep(1);
	                } catch (InterruptedException ex){}
					trd.image = t.getTargetImageData();
					trd.height = TilesDefinitionThumbnailRenderer.DEFAULT_SIZE;
					trd.width = TilesDefinitionThumbnailRenderer.DEFAULT_SIZE;
				}else{
					// Fallback when the frame thumbnail is not valid, configured with the same
					// view options and the same model.
					HTMLThumbnail ht = new HTMLThumbnail();
					try{
						ht.setTargetSize(preferWidth, preferHeight);
						ht.getViewOption().setVisualizingTagMode(true);
						ht.getViewOption().setShowEmbeddedDocument(true);
						ht.setDesignTimeTagManager(new DesignTimeTagManagerImpl(ht));
						ht.setModel(model);
						trd.image = ht.getTargetImageData();
						trd.height = TilesDefinitionThumbnailRenderer.DEFAULT_SIZE;
						trd.width = TilesDefinitionThumbnailRenderer.DEFAULT_SIZE;
					}finally{
						ht.dispose();
					}
				}
			}finally{
				// Runs whether or not rendering throws, so the frame thumbnail is disposed and the
				// model's read hold is released on every path.
				t.dispose();
				if(model != null){
					model.releaseFromRead();
				}
			}
		}
	    return trd;
	}
	
	/**
	 * Both overloads ignore the window or control argument and render the same way.
	 */
	public IRenderData getRenderData(FileInfo fileInfo,
			int preferWidth, int preferHeight, Window window) {
		return getRenderData(fileInfo, preferWidth, preferHeight);
	}

	public IRenderData getRenderData(FileInfo fileInfo,
			int preferWidth, int preferHeight, Control window) {
		return getRenderData(fileInfo, preferWidth, preferHeight);
	}

	public String getLabel(FileInfo fileInfo) {
		return fileInfo.getLabel();
	}

	/**
	 * Reports that images from this renderer may be disposed.
	 */
	public boolean isDisposeable() {
		return true;
	}
	
	/**
	 * The accessor to the model manager
	 * 
	 * @return ModelManager
	 */
	protected final static IModelManager getModelManager() {
		return StructuredModelManager.getModelManager();
	}

	/**
	 * Builds a throw-away page whose only content inserts the named definition, and returns its
	 * model held for read, or null if no model could be obtained; the caller must release it.
	 */
	protected IDOMModel getDefinitionModel(TilesDefinitionFileInfo info) {
		IFile file = null;
		IDOMModel model = null;
		ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
		util.initComponent(info.getComponent());
		String[] contentAreas = null;
		Map putMapInDef = null;
		
		// All three lookups use the definition name; the utility is disposed even if one of them
		// throws.
		try{
			IPath jspFilePath = util.lookupTemplateJspFor(info.getDefinitionName());
			// Keeps only the last path segment as an absolute path, e.g. /WEB-INF/layouts/main.jsp
			// becomes /main.jsp, and then picks a free name beside the resolved web file.
			file = assignNewFile(info.getComponent(), jspFilePath.removeFirstSegments(jspFilePath.segmentCount()-1).makeAbsolute());
			contentAreas = util.collectGetAreaNames(info.getDefinitionName());
			putMapInDef = util.lookupPutAreaMap(info.getDefinitionName());
		}
		finally{
			if(util != null){
				util.dispose();
				util = null;
			}
		}
		// An already loaded model for the chosen file is reused; otherwise a new one is created
		// for read.
		ModelManagerUtil mmu = new ModelManagerUtil(null, null);
		IModelManager mgr = StructuredModelManager.getModelManager();
		String sseId = ModelManagerUtil.calculateSSEModelId(file);
		model = (IDOMModel)mgr.getExistingModelForRead(sseId);
		if(model == null){
			model = (IDOMModel)mmu.getNewModelForRead(file);
		}
		
		if(model == null) return model;
		
		Document doc = model.getDocument();
		
		ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
		String tilesFacetVersion = tilesUtil.getTilesFacetVersionFromModel(model);
		String insertDefinitionTag = tilesUtil.getTilesInsertDefinitionTag(tilesFacetVersion);
		String insertAttribTag = tilesUtil.getInsertDefAttributeName(tilesFacetVersion);
		String insertPutTag = tilesUtil.getTilesInsertPutAttribTag(tilesFacetVersion);
		
//		 Remove all the content first.
		Node child = doc.getFirstChild();
		// The model's current content is removed node by node, taking each next sibling before
		// removing the current node so the walk continues.
		while(child != null){
			Node toBeRemoved = child;
			child = toBeRemoved.getNextSibling();
			toBeRemoved.getParentNode().removeChild(toBeRemoved);
		}
		// The taglib directive comes first so the insert tag after it uses the declared prefix.
		Element ele = doc.createElement("jsp:directive.taglib");  	//$NON-NLS-1$
		((IDOMElement)ele).setJSPTag(true);
		IJavaEETilesConstants tilesConstants = TilesConstantsRegistry.getInstance().getIClass();
	
		// Tiles 1.1 models get the Tiles 1.1 taglib URI; any other facet version gets the 2.0
		// absolute URI.
		if ( tilesFacetVersion.equals(tilesConstants.TILES_11()) )
			ele.setAttribute("uri", tilesConstants.TILES_TLD_URI() ); //$NON-NLS-1$
		else
			ele.setAttribute("uri", tilesConstants.TILES_TLD_ABS_URI_2_0() ); //$NON-NLS-1$
		ele.setAttribute("prefix", tilesConstants.TILES_DEFAULT_PREFIX() ); //$NON-NLS-1$
		doc.appendChild(ele);
		// Tag name is prefix, separator and the version-specific insert-definition tag name.
		ele = doc.createElement( tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON() + insertDefinitionTag);
		ele.setAttribute( insertAttribTag, info.getDefinitionName());

		doc.appendChild(ele);
		if(contentAreas != null){
			for(int i=0;i<contentAreas.length;i++){
				// Only areas the definition does not already fill get a put, so existing content
				// is not overridden.
				if(putMapInDef.get(contentAreas[i]) == null){
					Element putEle = doc.createElement(tilesConstants.TILES_DEFAULT_PREFIX()+tilesConstants.TAG_SEP_COLON() 
																+insertPutTag);
					putEle.setAttribute(tilesConstants.TILES_ATTR_NAME(), contentAreas[i]);
					putEle.setAttribute(tilesConstants.TILES_ATTR_TYPE(),tilesConstants.TILES_CONTENT_TYPE_VALUE_STRING());
					// The value is the area name itself, so each unfilled area renders as its own
					// name in the thumbnail.
					putEle.setAttribute(tilesConstants.TILES_ATTR_VALUE(), contentAreas[i]);
					ele.appendChild(putEle);
				}
			}
		}
		return model;
	}
	
	
	/*
	 * Find a file handle beside the given web file that neither exists nor has a loaded model,
	 * prefixing the name until one is free.  Return null if the web file can't be resolved.
	 */
	public static IFile assignNewFile(IVirtualComponent component, IPath jspFilePath){
		// Loop check order: a name is returned only when no model is loaded for it and no file
		// exists there, so the later content wipe works on neither an existing file nor an already
		// loaded model.
		ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
		IFile file = util.getWebFile(component, jspFilePath);
		// Null when the definition utility cannot map the path to a web file.
		if(file == null) return null;
		IContainer container = file.getParent();
		String name = file.getName();
		// Ends only when a free name is found; each pass prefixes one more K, e.g. main.jsp, then
		// Kmain.jsp, then KKmain.jsp.
		while(true){
			String sseId = ModelManagerUtil.calculateSSEModelId(file);
			IStructuredModel model = getModelManager().getExistingModelForRead(sseId);
			if(model == null){
				if(!file.exists()){
					return file;
				}
			}else{
				// The check above took a read hold, which is released here before the next name is
				// tried.
				model.releaseFromRead();
			}
			name = PREFIX+name;
			file = container.getFile(new Path(name));
		}
		
	}
	
	
}
