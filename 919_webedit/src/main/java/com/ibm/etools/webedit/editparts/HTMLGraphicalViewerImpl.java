/*
 * Renders HTML documents in a GEF graphical viewer, adding an image cache, a caret, element
 * highlighters and tracking of the active, possibly embedded, document to the XML viewer base.
 * createImageObject resolves an image URL through scheme checks or a path resolver, then caches
 * the result under the URL plus its URL-context bases. Each cache entry holds one reference, and
 * clearObjectCache releases it on updateView and unhookControl. setContents builds the container
 * style for the new contents and makes them the active document part, whose node lookups drive
 * getActiveEditPartFor and getNodeRects. Highlighters come from a prototype that is either reused
 * as one figure or copied per edit part onto the feedback layer, and handleDispose tears these
 * resources down around the base disposal.
 */
package com.ibm.etools.webedit.editparts;

import com.ibm.etools.webedit.editparts.adapter.SubModelOwner;
import com.ibm.etools.webedit.editparts.design.DesignTimeTagManager;
import com.ibm.etools.webedit.editparts.design.PartTypeManager;
import com.ibm.etools.webedit.editparts.style.GraphicalDocumentCSS;
import com.ibm.etools.webedit.imagetool.ImageAgent;
import com.ibm.etools.webedit.imagetool.ImageException;
import com.ibm.etools.webedit.render.internal.figures.HTMLFigureFactory;
import com.ibm.etools.webedit.render.internal.layout.HTMLLayoutManagerFactory;
import com.ibm.etools.webedit.render.internal.painter.HTMLPainterFactory;
import com.ibm.etools.webedit.render.internal.style.HTMLContainerStyle;
import com.ibm.etools.webedit.render.internal.style.HTMLStyleOwner;
import com.ibm.etools.webedit.render.internal.style.extended.AbstractHTMLStyleFactory;
import com.ibm.etools.webedit.render.internal.style.extended.HTMLStyleFactoryImpl;
import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.webedit.viewer.internal.utils.Logger;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;
import com.ibm.etools.webedit.viewer.vct.OptionSet;
import com.ibm.etools.webedit.viewer.vct.OptionSetImpl;
import com.ibm.etools.xve.renderer.figures.FigureFactory;
import com.ibm.etools.xve.renderer.figures.IFlowContainer;
import com.ibm.etools.xve.renderer.figures.IFlowFigure;
import com.ibm.etools.xve.renderer.internal.BidiCaretUpdater;
import com.ibm.etools.xve.renderer.internal.bidi.BidiTool;
import com.ibm.etools.xve.renderer.internal.figures.LengthUtil;
import com.ibm.etools.xve.renderer.internal.style.ImageObjectImpl;
import com.ibm.etools.xve.renderer.layout.LayoutManagerFactory;
import com.ibm.etools.xve.renderer.painter.PainterFactory;
import com.ibm.etools.xve.renderer.style.CSSFont;
import com.ibm.etools.xve.renderer.style.ContainerStyle;
import com.ibm.etools.xve.renderer.style.ImageObject;
import com.ibm.etools.xve.renderer.style.ImageObjectFactory;
import com.ibm.etools.xve.renderer.style.ImageUpdater;
import com.ibm.etools.xve.renderer.style.Length;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.Style;
import com.ibm.etools.xve.renderer.style.XMLStyleFactory;
import com.ibm.etools.xve.renderer.utils.URLContext;
import com.ibm.etools.xve.viewer.AbstractXMLGraphicalViewer;
import com.ibm.etools.xve.viewer.EditPolicyFactoryRegistry;
import com.ibm.etools.xve.viewer.ViewNode;
import com.ibm.etools.xve.viewer.internal.ViewNodeImpl;
import com.ibm.etools.xve.viewer.link.AbstractPathContextFactory;
import com.ibm.etools.xve.viewer.link.AbstractPathResolver;
import com.ibm.etools.xve.viewer.link.AbstractPathResolverFactory;
import com.ibm.etools.xve.viewer.link.PathContext;
import com.ibm.etools.xve.viewer.link.PathContextFactory;
import com.ibm.etools.xve.viewer.link.PathResolver;
import com.ibm.etools.xve.viewer.link.PathResolverFactory;
import com.ibm.etools.xve.viewer.submodel.SubModelContribution;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.RangeModel;
import org.eclipse.draw2d.ScrollBar;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.UpdateManager;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Caret;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSStyleDeclaration;

public class HTMLGraphicalViewerImpl extends AbstractXMLGraphicalViewer
		implements HTMLGraphicalViewer {

	/**
	 * Created lazily by getCaret, handed to the RangeUpdateManager, and detached and disposed in
	 * handleDispose.
	 */
	private Caret caret = null;
	/**
	 * Built on the first getStyleFactory call from the viewer's canvas; subclasses choose the type
	 * through createStyleFactory.
	 */
	private XMLStyleFactory styleFactory = null;
	/**
	 * Maps an edit part to its own copy of the prototype highlighter; entries are added only when
	 * the prototype is not single.
	 */
	private Map highlighterMap = null;
	/**
	 * Prototype highlighter; when it reports isSingle, this same figure is retargeted for every
	 * part instead of being copied.
	 */
	private ElementHighlighter highlighterProto = null;

	/**
	 * Assigned by setContainerStyle whenever contents change; read by updateView and
	 * updateMargins, and disposed in handleDispose when it is an HTMLContainerStyle.
	 */
	private ContainerStyle containerStyle = null;

	/**
	 * This flag and the next are only stored and returned here, through their setters and getters.
	 */
	private boolean isNeededRefresh = false;
	private boolean isStructureChanged = false;

	private EditPolicyFactoryRegistry policyFactoryReg = null;
	private DragTrackerProvider trackerProvider = null;

	private DesignTimeTagManager ddanager = null;

	/**
	 * Created on the first addFocusTargetListener call, so it stays null until a listener
	 * registers.
	 */
	private List focusTargetListeners = null;

	private PartTypeManager partTypeManager = null;

	private String clientName;

	/**
	 * Document part whose node lookups getActiveEditPartFor uses; changed through
	 * setActiveDocumentEditPart.
	 */
	private DocumentEditPart activeDocumentEditPart;

	private SubModelDecoratorFactory decoratorFactory;

	/**
	 * Returned by getAdapter when OptionSet is requested, the same instance each time.
	 */
	private OptionSet optionSet = new OptionSetImpl();

	/**
	 * Image cache keyed by createObjectCacheKey; each stored object carries one addRef taken in
	 * createImageObject and released in clearObjectCache.
	 */
	private HashMap mapObjectCache = new HashMap();

	/**
	 * Set by updateView(int); updateView treats 2 as hiding the document display and any other
	 * value as showing it.
	 */
	private int visibility = 1;

	/**
	 * Clear the cache map.
	 */
	private void clearObjectCache() {
		if(mapObjectCache == null){
			return;
		}
		
		Iterator iter = mapObjectCache.values().iterator();
		while(iter.hasNext()){
			ImageObject obj = (ImageObject) iter.next();
			if(obj != null){
				// Releases the reference the cache took on insertion, so counts stay balanced
				// before the map is emptied.
				obj.releaseRef();
			}
		}
		mapObjectCache.clear();
	}
	
	/**
	 * Creates a key of the cache map. 
	 */
	private String createObjectCacheKey(final String url, URLContext context) {
		// The key is the URL with the file, link and page bases appended without separators; the
		// same URL under two page bases yields two entries, and a null context keys by the URL
		// alone.
		StringBuffer sb = new StringBuffer(url);
		if(context != null){
			sb.append(context.getFileBase());
			sb.append(context.getLinkBase());
			sb.append(context.getPageBase());
		}
		return sb.toString();
	}

	/**
	 * Constructor
	 */
	public HTMLGraphicalViewerImpl(final String clientName) {
		super();
		this.clientName = clientName;
	}
	
	/**
	 * Constructor
	 * <p>
	 * for subclasses
	 */
	protected HTMLGraphicalViewerImpl() {
	}
	
	/**
	 * @see com.ibm.etools.webedit.editparts.HTMLGraphicalViewer#getVisibility()
	 */
	public int getVisibility() {
		return visibility;
	}
	
	/**
	 * Creates an image object for the url, reusing a cached one when available.
	 */
	public ImageObject createImageObject(PathResolver pathResolver,PathContext pathContext,String url,String tagName,String attrName,ImageUpdater updater){
		// A null URL returns null without touching the cache.
		if(url == null){ 
			return null;
		}
		URLContext context = null;
		if(pathContext instanceof URLContext){
			context = (URLContext)pathContext;
		}

		// On a cache hit the existing object is returned with the updater attached, so it is
		// notified as well; no extra reference is taken for the hit.
		String objKey = createObjectCacheKey(url, context);
		ImageObject obj = mapObjectCache != null ?  (ImageObject)mapObjectCache.get(objKey) : null;
		if(obj != null){
			if (updater != null) {
				obj.addUpdater(updater);
			}
			return obj;
		}

		// Without a NodeEditPart root nothing is created or cached and null is returned.
		EditPart root = getContents();
		if (!(root instanceof NodeEditPart)){ 
			return null;
		}

		try{
			// check URL
			URI uri = new URI(url);
			if(uri.getScheme() == null && uri.getHost() != null){
				uri = new URI("http:" + url);
			}
			// Relative URIs skip this block and are resolved through the path resolver further
			// down.
			if(uri.isAbsolute()){
				String scheme = uri.getScheme().toLowerCase();
				// A file URI leaves obj null here, so it too is resolved through the path resolver
				// below.
				boolean fileScheme = scheme.equals("file");
				if(!fileScheme){
					boolean bundleEntryScheme = scheme.equals("bundleentry");
					// For a non-bundleentry scheme this calls renderExternalImage on
					// getViewOption(), which this class returns as null, so reaching it needs a
					// subclass that supplies an option.
					if (fileScheme || bundleEntryScheme || getViewOption().renderExternalImage()){
						// An http-like URL with no updater leaves obj null and falls through to
						// path resolution; a bundleentry URL drops its updater and is loaded
						// directly.
						if(bundleEntryScheme || updater != null){
							if(bundleEntryScheme){
								updater = null;
							}
							
							obj = new HTMLImageObjectImpl(uri.toURL(), updater);
						}
					}else{
						// With external rendering off, the image object is built from a null
						// stream instead of fetching the URL.
						obj = new HTMLImageObjectImpl((InputStream)null);
					}
				}
			}
		}catch(MalformedURLException e){
		}catch(URISyntaxException e){
		}

		// Reached for relative, file and malformed URLs, and for external URLs that had no updater
		// while external rendering was on.
		if (obj == null){
			List<DocumentEditPart> documentEditParts = getAllDocumentEditParts();
			boolean setIsIncludedFile = false;
			// Stops at the first document part named "jsp:include"; the flag is passed only to
			// this viewer's own resolver type.
			for (int i = 0; i < documentEditParts.size(); i++ ) {
				DocumentEditPart editPart = (DocumentEditPart)documentEditParts.get(i);
				if (editPart.getNodeName() != null && editPart.getNodeName().equals("jsp:include")) {
					setIsIncludedFile = true;
					break;
				}
			}
			
			IPath path = null;
			if (pathResolver != null){
				// PathResolverImpl gets the include flag through its five-argument overload; other
				// resolvers use the four-argument form.
				if (pathResolver instanceof PathResolverImpl) {
					path = ((PathResolverImpl)pathResolver).getPath(context, url, tagName, attrName, setIsIncludedFile);
				} else {
					path = pathResolver.getPath(context, url, tagName, attrName);
				}
			}

			// Check Windows UNC path
			String absPath = null;
			if(path != null){ // It includes null check.
				absPath = path.toFile().getAbsolutePath();
				// A UNC-style resolved path for a URL that itself starts with "//" is discarded,
				// so "//server/share/a.png" resolving to "\\server\share\a.png" yields a null
				// location.
				if(absPath != null && (absPath.startsWith("//") || absPath.startsWith("\\\\")) &&
						url.startsWith("//") ){
					absPath = null;
				}
			}

			// absPath may be null here; the object is still created and cached.
			obj = new HTMLImageObjectImpl(absPath);
		}
		if(mapObjectCache != null){
			// The cache owns one reference to the object until clearObjectCache releases it.
			obj.addRef();
			mapObjectCache.put(objKey, obj);
		}
		return obj;
	}
	
	/**
	 * Viewer-owned caret and highlighters are released before super.handleDispose, while container
	 * style, policy registry and decorator factory are released after it.
	 */
	protected void handleDispose(final DisposeEvent e) {
		if (caret != null) {
			// The update manager's caret is cleared before disposal so it no longer holds the
			// disposed widget.
			UpdateManager um = getLightweightSystem().getUpdateManager();
			if (um != null && um instanceof RangeUpdateManager) {
				((RangeUpdateManager)um).setCaret(null);
			}
			caret.dispose();
			caret = null;
		}

		if (highlighterMap != null) {
			IFigure layer = getLayerManager().getLayer("Feedback Layer");
			Set keys = highlighterMap.keySet();
			Iterator itr = keys.iterator();
			while (itr.hasNext()) {
				// Each mapped highlighter is removed from the feedback layer, detached from its
				// part and disposed before the map is cleared.
				ElementHighlighter highlighter = (ElementHighlighter)highlighterMap.get(itr.next());
				layer.remove(highlighter);
				highlighter.setEditPart(null);
				highlighter.dispose();
			}
			highlighterMap.clear();
		}
		highlighterMap = null;
		highlighterProto = null;

		super.handleDispose(e);
		
		if (containerStyle != null && containerStyle instanceof HTMLContainerStyle) {
			((HTMLContainerStyle)containerStyle).dispose();
			containerStyle = null;
		}
		
		if (policyFactoryReg != null) {
			policyFactoryReg.unregisterAllFactories();
			policyFactoryReg = null;
		}
		
		if (decoratorFactory != null) {
			decoratorFactory.dispose();
		}
	}

	/**
	 * Empty override, so asking this viewer to expose a part does nothing.
	 */
	protected void expose(final EditPart part) {
	}
	
	protected LightweightSystem createLightweightSystem() {
		// Installs a RangeUpdateManager, the type getCaret and handleDispose look for when wiring
		// the caret.
		return new LightweightSystem() {
			protected void init() {
				setUpdateManager(new RangeUpdateManager());
				super.init();
			}
		};
	}

	/**
	 * Creates the caret on first call and returns null while the control is missing or disposed.
	 */
	public Caret getCaret() {
		if (caret == null) {
			Canvas canvas = (Canvas)getControl();
			if (canvas == null || canvas.isDisposed()) {
				return null;
			}
			// On bidi platforms the caret calls updateBidiCaretDirection when its direction
			// changes; otherwise a plain caret is created.
			caret = BidiTool.getInstance().isBidiPlatform() ? BidiTool.getInstance().createBidiCaret(canvas, new BidiCaretUpdater() {
				public void directionChanged() {
					HTMLGraphicalViewerImpl.this.updateBidiCaretDirection();
				}
			}) : new Caret(canvas, 0);

			UpdateManager um = getLightweightSystem().getUpdateManager();
			if (um != null && um instanceof RangeUpdateManager) {
				((RangeUpdateManager)um).setCaret(caret);
			}
			Viewport viewport = getViewport();
			if(viewport != null){
				// Scrolling or resizing the viewport changes a range model's value or extent, and
				// each such change calls updateCaret so the caret follows the content.
				viewport.getHorizontalRangeModel().addPropertyChangeListener(
							new PropertyChangeListener() {
								public void propertyChange(PropertyChangeEvent event){
									Object objSource = event.getSource();
									if(objSource instanceof RangeModel &&
										(event.getPropertyName().equals("value")
											|| event.getPropertyName().equals("extent"))){
										HTMLGraphicalViewerImpl.this.updateCaret();
									}
								}
							});
				viewport.getVerticalRangeModel().addPropertyChangeListener(
							new PropertyChangeListener() {
								public void propertyChange(PropertyChangeEvent event){
									Object objSource = event.getSource();
									if(objSource instanceof RangeModel &&
										(event.getPropertyName().equals("value")
											|| event.getPropertyName().equals("extent"))){
										HTMLGraphicalViewerImpl.this.updateCaret();
									}
								}
							});
			}
		}
		return caret;
	}
	
	/**
	 * Looks the node up in the active document only, returning null when it has no visible part or
	 * the part has no figure.
	 */
	public List getNodeRects(final Object node) {
		Object target = getActiveEditPartFor(node);
		
		if(target != null && target instanceof VisibleNodeEditPart){
			IFigure fig = ((VisibleNodeEditPart)target).getFigure();
			if (fig == null) return null; // Unexpected
			if (fig instanceof IFlowFigure){
				// A flow figure reports one rectangle per fragment, exposed as a read-only view of
				// the figure's list.
				List fragments = ((IFlowFigure)fig).getFragments();
				return Collections.unmodifiableList(fragments);
			}else{
				// Other figures report their bounds in a new one-element list.
				Rectangle rect = fig.getBounds();
				List l = new Vector(1);
				l.add(rect);
				return l;
			}
		}
		return null;
	}

	public ImageObjectFactory getImageObjectFactory() {
		// The viewer is its own image factory through createImageObject.
		return this;
	}

	/**
	 * Final so the lazy creation stays here; subclasses vary the factory through
	 * createStyleFactory.
	 */
	public final XMLStyleFactory getStyleFactory() {
		if (styleFactory == null) {
			styleFactory = createStyleFactory((Canvas)getControl());
		}
		return styleFactory;
	}
	
	protected XMLStyleFactory createStyleFactory(final Canvas canvas) {
		return new HTMLStyleFactoryImpl(canvas);
	}

	public final RenderOption getRenderOption() {
		// The render option is the view option, which is null in this class.
		return getViewOption();
	}
	
	/**
	 * Returns null here; createImageObject calls renderExternalImage on this result for absolute
	 * URLs other than file and bundleentry.
	 */
	public ViewOption getViewOption() {
		return null;
	}

	/**
	 *  Returns the selection handler factory associated with this viewer.
	 */
	public SelectionHandlerFactory getSelectionHandlerFactory() {
		return null;
	}

	/**
	 * Returns how far the view actually moved, and returns (0, 0) without a caret or with a
	 * disabled, hidden or empty viewport.
	 */
	public Point scrollBy(final int deltaX, final int deltaY) {
		Point point = new Point(0, 0);

		if (caret == null)
			return point;

		Viewport viewport = getViewport();
		if(viewport == null || !viewport.isEnabled() || !viewport.isVisible()){
			return point;
		}
		Rectangle bounds = viewport.getBounds();
		if (bounds.width <= 0 || bounds.height <= 0)
			return point;

		if (deltaX != 0) {
			// The caret's right edge is used in the clamp checks below.
			int caretX = caret.getBounds().x + caret.getBounds().width;
			int curX = viewport.getViewLocation().x;
			int newX = curX;
			newX += deltaX;
			final int minX = 0;
			final int maxX = viewport.getHorizontalRangeModel().getMaximum();
			
			// For curX 0, deltaX -40 and caretX 10, newX is -40 and -30 is below 0, so newX
			// becomes 0; the value is already 0, so point.x stays 0.
			if(newX + caretX < minX){
				newX = minX;
			}else if(newX + caretX > maxX){
				newX = maxX;
			}
			// For curX 100, deltaX 50, caretX 30 and a maximum of 1000, newX 150 passes both
			// checks and is set.
			if(viewport.getHorizontalRangeModel().getValue() != newX){
				viewport.getHorizontalRangeModel().setValue(newX);
				// Measured after setValue, so any clamping by the range model shows in the
				// returned delta.
				point.x = viewport.getHorizontalRangeModel().getValue() - curX;
			}
		}

		if (deltaY != 0) {
			// The vertical pass mirrors the horizontal one, using the caret's bottom edge.
			int caretY = caret.getBounds().y + caret.getBounds().height;
			int curY = viewport.getViewLocation().y;
			int newY = curY;
			newY += deltaY;
			final int minY = 0;
			final int maxY = viewport.getVerticalRangeModel().getMaximum();
			if(newY + caretY < minY){
				newY = minY;
			}else if(newY + caretY > maxY){
				newY = maxY;
			}
			if(viewport.getVerticalRangeModel().getValue() != newY){
				viewport.getVerticalRangeModel().setValue(newY);
				point.y = viewport.getVerticalRangeModel().getValue() - curY;
			}
		}
		// Forces an immediate update only when something scrolled, so the moved content is painted
		// before returning.
		if(point.x != 0 || point.y != 0){
			UpdateManager um = getLightweightSystem().getUpdateManager();
			if (um != null) {
				um.performUpdate();
			}
		}
		return point;
	}

    /**
	 *  Updates the caret. Subclasses override this.
	 */
	protected void updateCaret() {
	}

	/**
	 * Empty hook, called from the bidi caret when its direction changes.
	 */
	protected void updateBidiCaretDirection() {
		/* template */
	}

	public void updateSelection() {
	}
	
	public void updateView(final int newVisibility){
		// The new visibility is stored before the full structural update reads it.
		this.visibility = newVisibility;
		updateView(true);	
	}

	public void updateView(){
		updateView(true);
	}
	
	public void updateView(boolean update_structure){
		// Clears the image cache first so images are recreated and re-resolved on the next
		// request.
		clearObjectCache();
		EditPart root = getContents();
		if(root != null){
			DocumentEditPart part;
			try{
				part = (DocumentEditPart)root;
				boolean display = true;
				// Visibility 2 hides the document display; every other value shows it.
				if(visibility == 2){
					display = false;
				}
				part.setDisplay(display);
			}catch(ClassCastException e){
				part = null;
			}

			if(part != null){
				ContainerStyle cs = getContainerStyle();
				// Container style is refreshed with true before the visual update so the update
				// sees current values.
				if(cs != null && cs instanceof HTMLContainerStyle){
					((HTMLContainerStyle)cs).update(true);
				}
				updateVisual(update_structure);
			}
		}
	}
	
	/**
	 * Non-null while a visual update is pending or running; updateVisual returns at once while it
	 * is set.
	 */
	private Runnable runnable;

	public void updateVisual(){
		updateVisual(true);
	}
	
	protected void updateVisual(final boolean update_structure) {
        // A second request during a pending update is dropped, even when it asks for a different
        // update_structure value.
        if (runnable != null)
			return;
		runnable = new Runnable() {
			public void run() {
				// Cleared at the start of run so a request made during the part's update is not
				// dropped.
				runnable = null;
				EditPart part = getContents();
				if(part == null || !(part instanceof DocumentEditPart)){
					return;
				}
				((DocumentEditPart)part).updateVisual(true, true, update_structure, true);
			}
		};
		// Off the UI thread the update is run synchronously on the default display, blocking the
		// caller; on the UI thread it runs inline.
		if (Display.getCurrent() != Display.getDefault()) {
			Display.getDefault().syncExec(runnable);
		} else {
			runnable.run();
		}
	}

	public CSSStyleDeclaration getDefaultStyle(final Element element) {
		// No default style is supplied by this class.
		return null;
	}
	
	protected void createDefaultRoot() {
		// The root part set here is the one getDocumentCSS casts to GraphicalDocumentCSS.
		setRootEditPart(new HTMLGraphicalRootEditPart());
	}

	/**
	 * Computes the pixel size of a box width characters wide and height lines tall in the first
	 * child element's default font, returning null when any step of the context lookup fails.
	 */
	public org.eclipse.swt.graphics.Point getExt(final int width, final int height) {
		// Check context
		EditPart editPart = getContents();
		if (editPart == null)
			return null;
		List children = editPart.getChildren();
		if (children == null || children.isEmpty())
			return null;
		editPart = (EditPart)children.get(0);
		if (!(editPart instanceof ElementEditPart))
			return null;
		Style style = ((ElementEditPart)editPart).getStyle();
		if (style == null)
			return null;
		CSSFont cssFont = style.getCSSFont();
		if (cssFont == null)
				return null;
		Font font = cssFont.getDefaultSwtFont();
		if (font == null) 
			return null;

		// Calculate
		char[] chars = new char[Math.max(width, 0)];
		for (int i = 0; i < width; i++)
			chars[i] = 'm';
		String str = new String(chars);

		// The GC is disposed as soon as the text is measured.
		GC gc = new GC(getControl());
		gc.setFont(font);
		org.eclipse.swt.graphics.Point ext = gc.textExtent(str);
		gc.dispose();
		// Height is the one-line extent multiplied by the line count, so height 2 doubles it.
		ext.y *= height;

		// Extra horizontal and vertical lengths from the style
		Length l =  style.getLength(25);
		// Style lengths 25 and 26 widen the result and 23 and 24 heighten it, each converted to
		// pixels against the font.
		if (l != null)
			ext.x += LengthUtil.getLengthByPixel(25, 0, 0, l, cssFont);
		l =  style.getLength(26);
		if (l != null)
			ext.x += LengthUtil.getLengthByPixel(26, 0, 0, l, cssFont);
		l = style.getLength(23);
		if (l != null)
			ext.y += LengthUtil.getLengthByPixel(23, 0, 0, l, cssFont);
		l =  style.getLength(24);
		if (l != null)
			ext.y += LengthUtil.getLengthByPixel(24, 0, 0, l, cssFont);

		// Scrollbar
		Viewport viewport = getViewport();
		if (viewport != null) {
			IFigure parentFigure = viewport.getParent();
			if (parentFigure != null && parentFigure instanceof ScrollPane) {
				// The vertical scroll bar's width is added to x and its height to y.
				ScrollBar scrollBar = ((ScrollPane)parentFigure).getVerticalScrollBar();
				if (scrollBar != null) {
					Dimension size = scrollBar.getSize();
					ext.x += size.width;
					ext.y += size.height;
				}
			}
		}

		// Exceptional values
		if (width < 0) ext.x = -1;
		if (height < 0) ext.y = -1;

		return ext;
	}

	public void setIMCaretHeight(final int height) {
	}
	
	/**
	 * Null until setContainerStyle has built a style for the current contents.
	 */
	protected final ContainerStyle getContainerStyle() {
		return containerStyle;
	}

	/**
	 * Applies pixel margins only when the contents are a DocumentEditPart with an
	 * HTMLContainerStyle, updating the style with false before pushing it to the part.
	 */
	public void updateMargins(final int hMargin, final boolean hSet, final int vMargin, final boolean vSet) {
		EditPart root = getContents();
		if(root != null){
			DocumentEditPart part;
			try{
				part = (DocumentEditPart)root;
			}catch(ClassCastException e){
				part = null;
			}
			if(part != null){
				ContainerStyle cs = getContainerStyle();
				if(cs == null || !(cs instanceof HTMLContainerStyle)){
					return;
				}
	
				HTMLContainerStyle container_style = (HTMLContainerStyle)cs;
				container_style.setHorizontalMarginPixel(hMargin, hSet);
				container_style.setVerticalMarginPixel(vMargin, vSet);
				container_style.update(false);
				part.updateContainer(container_style);
			}
		}
	}

	/**
	 * Created lazily; handleDispose unregisters and nulls it, so a later call builds a new
	 * registry.
	 */
	public EditPolicyFactoryRegistry getPolicyFactoryRegistry() {
		if (policyFactoryReg == null) {
			policyFactoryReg = new EditPolicyFactoryRegistry();
		}
		return policyFactoryReg;
	}

	public DragTrackerProvider getDragTrackerProvider() {
		return trackerProvider;
	}
	
	public void setDragTrackerProvider(final DragTrackerProvider trackerProvider) {
		this.trackerProvider = trackerProvider;
	}

	public DesignTimeTagManager getDesignTimeTagManager() {
		return ddanager;
	}
	
	public void setDesignTimeTagManager(final DesignTimeTagManager dtm) {
		ddanager = dtm;
	}

	public boolean isNeededRereshChildren() {
		return isNeededRefresh;
	}
	
	public void setRefreshChildrenFlag(final boolean isNeededRefresh) {
		this.isNeededRefresh = isNeededRefresh;
	}

	public boolean isStructureChanged() {
		return isStructureChanged;
	}
    
	public void setStructureChangedFlag(final boolean isStructureChanged) {
		this.isStructureChanged = isStructureChanged;
	}

	/**
	 * Returns null when the control is disposed or no prototype is set, and returns the prototype
	 * itself for a null part.
	 */
	public ElementHighlighter getElementHighligher(final EditPart part) {
		// can not use the ElementHighlighter
		if (getControl().isDisposed() || highlighterProto == null)
			return null;

		if (part == null)
			return highlighterProto;

		if (highlighterMap == null) {
			highlighterMap = new HashMap();
		} else
			if (highlighterMap.containsKey(part)) {
				return (ElementHighlighter)highlighterMap.get(part);
			}

		boolean isSingle = highlighterProto.isSingle();
		ElementHighlighter highlighter = isSingle ? highlighterProto : highlighterProto.getCopy();
		if (highlighter != null) {
			IFigure layer = getLayerManager().getLayer("Feedback Layer");
			highlighter.setupEditPart(part);
			boolean isNew = true;
			if (isSingle) {
				// A single highlighter already on the feedback layer is not added again, only made
				// visible and retargeted.
				List children = layer.getChildren();
				if (children.contains(highlighter))
					isNew = false;
				highlighter.setVisible(true);
			}
			if (isNew)
				layer.add(highlighter);
			// Single highlighters are not mapped, so the map stays empty in single mode.
			if (!isSingle)
				highlighterMap.put(part, highlighter);
			// The highlighter's clip is applied to both the feedback and handle layers whenever
			// they are ClippableLayers.
			if(layer instanceof ClippableLayer)
				((ClippableLayer)layer).setClip(highlighter.getClip());

			layer = getLayerManager().getLayer("Handle Layer");
			if(layer instanceof ClippableLayer)
				((ClippableLayer)layer).setClip(highlighter.getClip());
		}
		return highlighter;
	}

	/**
	 * In single mode this only hides the prototype and returns null; otherwise it removes, hides,
	 * detaches, unlayers and disposes the part's copy and returns it.
	 */
	public ElementHighlighter removeElementHighligher(final EditPart part) {
		if (highlighterProto != null && highlighterProto.isSingle()) {
			highlighterProto.setVisible(false);
		} else
			if (part != null && highlighterMap != null && highlighterMap.containsKey(part)) {
				ElementHighlighter highlighter = (ElementHighlighter)highlighterMap.remove(part);
				highlighter.setVisible(false);
				highlighter.setEditPart(null);
				IFigure layer = getLayerManager().getLayer("Feedback Layer");
				layer.remove(highlighter);
				highlighter.dispose();
				return highlighter;
			}
		return null;
	}

	public void setElementHighligher(final ElementHighlighter hl) {
		// Setting the same prototype changes nothing; a new one clears the map so later requests
		// copy the new prototype.
		if (highlighterProto == hl) { // nothing to change
			return;
		}
		highlighterProto = hl;
		if (highlighterMap != null) {
			highlighterMap.clear();
		}
	}

	/**
	 * Pushes the prototype's settings into each mapped copy; in single mode the map is empty, so
	 * nothing is updated.
	 */
	public void updateElementHighlighter() {
		if (highlighterProto == null) {
			return;
		}
		if (highlighterMap != null && !highlighterMap.isEmpty()) {
			Collection highlighters = highlighterMap.values();
			Iterator it = highlighters.iterator();
			while(it.hasNext()){
				ElementHighlighter hl = (ElementHighlighter)it.next();
				if(hl == null){
					continue;
				}
				hl.update(highlighterProto);
			}
		}
	}

	/**
	 * Duplicates are kept, so a listener added twice is notified twice.
	 */
	public void addFocusTargetListener(final FocusChangeListener listener) {
		if (focusTargetListeners == null) {
			focusTargetListeners = new ArrayList(1);
		}
		focusTargetListeners.add(listener);
	}

	public void removeFocusTargetListener(final FocusChangeListener listener) {
		if (focusTargetListeners != null && focusTargetListeners.contains(listener)) {
			// Removes one occurrence of the listener.
			focusTargetListeners.remove(listener);
		}
	}
	
	/**
	 * Notifies in registration order over the live list, so a listener must not add or remove
	 * listeners from inside focusChanged.
	 */
	void focusTargetChanged(final EditPart part, final boolean enable) {
		if (focusTargetListeners != null) {
			Iterator itr = focusTargetListeners.iterator();
			while (itr.hasNext()) {
				FocusChangeListener listener = (FocusChangeListener)itr.next();
				listener.focusChanged(part, enable);
			}
		}
	}

	public PartTypeManager getPartTypeManager() {
		return partTypeManager;
	}

	public void setPartTypeManager(final PartTypeManager flm) {
		partTypeManager = flm;
	}

	protected void unhookControl() {
		super.unhookControl();
		// Releases the cached image references once the control is unhooked.
		clearObjectCache();
	}

	protected final boolean calculateNeedsEncoding(final IDOMModel model) {
		// A null model needs no encoding.
		return model != null ? LinkUtil.needsEncoding(model): false;
	}

	public String getClientName() {
		return clientName;
	}

	public SubModelOwner getSubModelOwner() {
		// Null here, which makes setActiveDocumentEditPart skip the sub-model notification.
		return null;
	}

	public DocumentEditPart getActiveDocumentEditPart() {
		return activeDocumentEditPart;
	}

	/**
	 * The old part's highlighter leaves editing state before the switch and the new part's enters
	 * it; null is accepted for either.
	 */
	public void setActiveDocumentEditPart(final DocumentEditPart newPart) {
		changeSubModelHighlighterState(activeDocumentEditPart, false);
		activeDocumentEditPart = newPart;
		changeSubModelHighlighterState(activeDocumentEditPart, true);
		SubModelOwner subModelOwner = getSubModelOwner();
		if (subModelOwner != null) {
			Node node = activeDocumentEditPart != null ? activeDocumentEditPart.getNode() : null;
			if (node instanceof IDOMNode) {
				// The owner is told of the new part's DOM model only when its node is an IDOMNode.
				subModelOwner.subModelActivated(((IDOMNode)node).getModel(), this);
			}
		}
	}

	private void changeSubModelHighlighterState(final DocumentEditPart activePart, final boolean editingState) {
		// Only embedded documents have a highlighter, looked up on their parent part.
		if (activePart != null && activePart.isEmbeddedDocument()) {
			EditPart parentPart = activePart.getParent();
			SubModelHighlighter subModelHighlighter = getExistingSubModelHighlighter(parentPart);
			if (subModelHighlighter != null)
				subModelHighlighter.setEditingState(editingState);
		}
	}
	
	/**
	 * Only looks up an existing highlighter, and only for parts PartAnalyzer reports as sub-model
	 * containers.
	 */
	public SubModelHighlighter getExistingSubModelHighlighter(final EditPart editPart) {
		if (editPart == null) {
			return null;
		}
		
		SubModelDecoratorFactory factory = getSubModelDecoratorFactory();
		if (factory != null && PartAnalyzer.isSubModelContainer(editPart)) {
			return factory.getExistingSubModelHighlighter(editPart);
		}
		
		return null;
	}

	public EditPart getEditPartFor(final DocumentEditPart doc, final Object node) {
		if (node == null || doc == null)
			return null;
		
		try{
			// The root document's nodes are keys in the edit part registry directly; an embedded
			// document first maps the node to its wrapper.
			if (doc == getContents()) {
				return (EditPart)getEditPartRegistry().get(node);
			} else {
				Object model = doc.getNodeWrapperRegistry().get(node);
				return (EditPart)getEditPartRegistry().get(model);
			}
		}catch(NullPointerException e){
			// Lookup failures are logged and end in null.
			Logger.log(e);
		}catch(ClassCastException e){
			Logger.log(e);
		}
		return null;
	}

	public EditPart getActiveEditPartFor(final Object node) {
		return getEditPartFor(activeDocumentEditPart, node);
	}

	/**
	 * Collects at most one part per document edit part that has one for the node; after a logged
	 * failure it returns the parts found so far.
	 */
	public List getEditPartsFor(final Object node) {
		if (node == null){
			return Collections.EMPTY_LIST;
		}
		List parts = getAllDocumentEditParts();
		ArrayList list = new ArrayList();

		try{
			Iterator it = parts.iterator();
			while(it.hasNext()){
				DocumentEditPart documentEditPart = (DocumentEditPart)it.next();
				EditPart editPart;
				if (documentEditPart == getContents()) {
					editPart = (EditPart)getEditPartRegistry().get(node);
				} else {
					Object model = documentEditPart.getNodeWrapperRegistry().get(node);
					editPart = (EditPart)getEditPartRegistry().get(model);
				}
				if(editPart != null){
					list.add(editPart);
				}
			}
			return list;
		}catch(NullPointerException e){
			Logger.log(e);
		}catch(ClassCastException e){
			Logger.log(e);
		}
		return list;
	}
	
	public void setContents(EditPart editpart) {
		// The container style is built after the base call so it targets the new contents;
		// non-document contents leave the active part unchanged.
		super.setContents(editpart);
		setContainerStyle();
		if (editpart instanceof DocumentEditPart) {
			setActiveDocumentEditPart((DocumentEditPart) editpart);
		}
	}
	
	protected void setContainerStyle() {
		EditPart contents = getContents();
		if (contents == null) {
			return;
		}
		
		IFlowContainer flowContainer = null;
		try {
			// Contents or figures of the wrong type are logged and leave containerStyle unchanged;
			// a null figure also leaves it unchanged.
			flowContainer = (IFlowContainer)((DocumentEditPart)contents).getFigure();
			if (flowContainer != null) {
				containerStyle = createContainerStyle();
				flowContainer.setContainerStyle(containerStyle);
			}
		} catch (ClassCastException e) {
			Logger.log(e);
		}
	}

	protected ContainerStyle createContainerStyle() {
		// Null when the style factory is not an AbstractHTMLStyleFactory.
		if (getStyleFactory() instanceof AbstractHTMLStyleFactory) {
			return ((AbstractHTMLStyleFactory)getStyleFactory()).createDefaultContainerStyle();
		}
		return null;
	}
	
	public List getAllDocumentEditParts() {
		EditPart rootDocumentEditPart = getContents();
		// Non-document contents give the shared immutable empty list; otherwise a fresh list is
		// filled by the root part.
		if(!(rootDocumentEditPart instanceof DocumentEditPart)){
			return Collections.EMPTY_LIST;
		}
    	List editParts = new ArrayList();
    	((DocumentEditPart)rootDocumentEditPart).getAllDocumentEditParts(editParts);
    	return editParts;
	}

	public GraphicalDocumentCSS getDocumentCSS() {
		// Null when the root edit part is not a GraphicalDocumentCSS.
		GraphicalDocumentCSS docCss = null;
		try {
			docCss = (GraphicalDocumentCSS)getRootEditPart();
		}
		catch (ClassCastException e) {
		}
		return docCss;
	}
	
	public SubModelDecoratorFactory getSubModelDecoratorFactory() {
		// Created on first use and disposed in handleDispose.
		if (decoratorFactory == null) {
			decoratorFactory = new SubModelDecoratorFactory(this);
		}
		return decoratorFactory;
	}

	/**
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		// Only OptionSet is adapted; every other class gives null.
		if (OptionSet.class.equals(adapter)) {
			return optionSet;
		}
		return null;
	}
	
	public EditPartFactory getEditPartFactory(){
		EditPartFactory factory = super.getEditPartFactory();
		// Installs a NodeEditPartFactory the first time no factory has been set.
		if(factory==null){
			factory = new NodeEditPartFactory();
			setEditPartFactory(factory);
		}
		return factory;
	}
	
	/**
	 * Returns whether an image of the cache map points to the location of the resource.
	 */
	protected boolean showsThisImage(IResource resource) {
		if(mapObjectCache == null) {
			return false;
		}
		if(resource == null) {
			return false;
		}
		IPath targetImagePath = resource.getLocation();
		if(targetImagePath == null) {
			return false;
		}
		Iterator iter = mapObjectCache.values().iterator();
		while(iter.hasNext()) {
			// Each cached value is taken as an ImageObjectImpl, which every object created by
			// createImageObject is.
			ImageObjectImpl imageObj = (ImageObjectImpl)iter.next();
			if(imageObj == null) {
				continue;
			}
			if(imageObj.getUrl() == null) {
				continue;
			}
			IPath innerImagePath = new Path(imageObj.getUrl());
			if(targetImagePath.equals(innerImagePath)) {
				return true;
			}
		}
		return false;
	}
	
	public LayoutManagerFactory getLayoutManagerFactory() {
		// This factory getter and the next two return shared singletons.
		return HTMLLayoutManagerFactory.getInstance();
	}
	
	public FigureFactory getFigureFactory() {
		return HTMLFigureFactory.getInstance();
	}

	public PainterFactory getPainterFactory() {
		return HTMLPainterFactory.getInstance();
	}	
	
	/**
	 * Adds an extra image loader that decodes through ImageAgent, yielding an image only for image
	 * format code 17.
	 */
	class HTMLImageObjectImpl extends ImageObjectImpl {

		/**
		 * Stays null after a failed load, so the next call tries again.
		 */
		private ImageAgent agent;
		
		/**
		 * Constructor
		 */
		public HTMLImageObjectImpl(URL url, ImageUpdater updater){
			super(url, updater);
		}

		/**
		 * Constructor
		 */
		public HTMLImageObjectImpl(InputStream is){
			super(is);
		}

		/**
		 * Constructor
		 */
		public HTMLImageObjectImpl(String url){
			super(url);
		}
		
		/**
		 * The URL is preferred over the inherited stream; SWT, IO and image errors leave the agent
		 * null.
		 */
		private void initImageAgent(){
			if(agent == null){
				try{
					if(getUrl() != null){
						agent = new ImageAgent(getUrl(), true);
					}else if(this.is != null){
						agent = new ImageAgent(is, true);
					}
				}catch(SWTException e){
					agent = null;
				}catch(IOException e){
					agent = null;
				}catch(ImageException e){
					// no image data
					agent = null;
				}
				
			}
		}

		private ImageData getWBMPImageData(){
			initImageAgent();
			// Other formats and a missing agent yield null.
			if(agent != null && agent.getImageFormat() == 17){
				return agent.createImageData();
			}
			return null;
		}
		
		protected Image getStaticImageFromExtraLoader() {
			ImageData id = getWBMPImageData();
			if(id != null){
				Display disp = Display.getDefault();
				// A new Image is created on the default display on each call.
				return new Image(disp, id);
			}
			return null;
		}
	}

	/**
	 * Maps a view node to its edit part, directly or through a ViewNodeImpl, then takes the URL
	 * context from it; null when no edit part is found.
	 */
	private class PathContextFactoryImpl extends AbstractPathContextFactory{
		public PathContextFactoryImpl(){
		}
		public PathContext createPathContext(Node node, ViewNode viewNode){
			EditPart editPart = null;
			if(viewNode instanceof EditPart){
				editPart = (EditPart)viewNode;
			}else if((Object)viewNode instanceof ViewNodeImpl){
				editPart = ((ViewNodeImpl)(Object)viewNode).getCorrespondingEditPart();
			}
			if(editPart instanceof HTMLStyleOwner){
				// HTMLStyleOwner parts supply their own URL context; other parts go through
				// ContextUtil.
				return ((HTMLStyleOwner)editPart).getURLContext();
			}else{
				return (editPart != null) ? ContextUtil.getURLContext(editPart) : null;
			}
		}
		public PathContext createPathContext(String namespace,Document document, ViewNode viewDoc) {
			// The namespace is ignored and the document handled as an ordinary node.
			return createPathContext(document, viewDoc);
		}
		
	}
	
	private PathContextFactory pathContextFactory;

	public PathContextFactory getPathContextFactory() {
		if(pathContextFactory == null){
			// Created on first request and reused afterwards.
			pathContextFactory = new PathContextFactoryImpl();
		}
		return pathContextFactory;
	}
	
	private class PathResolverFactoryImpl extends AbstractPathResolverFactory{
		private PathResolver resolver;
		public PathResolverFactoryImpl(){
			// One resolver is created per factory and returned for every node.
			resolver = new PathResolverImpl();
		}
		public PathResolver createPathResolver(Node node, ViewNode viewNode){
			return resolver;
		}
	}

	private class PathResolverImpl extends AbstractPathResolver{
		public PathResolverImpl(){
		}
		public IPath getPath(PathContext context, String url, String tagName, String attrName) {
			// Contexts that are not URLContexts are passed on as null, and the fifth argument is
			// always false.
			return LinkUtil.getFilePath((context instanceof URLContext ? (URLContext)context : null), url, tagName,attrName, false);
		}

		public IPath getPath(PathContext context, String url, String tagName, String attrName, boolean setIncludedFile) {
			// Same as the four-argument form but also forwards the jsp:include flag computed in
			// createImageObject.
			return LinkUtil.getFilePath((context instanceof URLContext ? (URLContext)context : null), url, tagName,attrName, false, setIncludedFile);
		}
	}

	private PathResolverFactory pathResolverFactory;

	public PathResolverFactory getPathResolverFactory() {
		// Created on first request; its resolver is the PathResolverImpl that createImageObject
		// calls with the include flag.
		if(pathResolverFactory == null){
			pathResolverFactory = new PathResolverFactoryImpl();
		}
		return pathResolverFactory;
	}

	public SubModelContribution getSubModelContribution() {
		// No sub-model contribution is supplied by this class.
		return null;
	}
}
