/*
 * Draws one style-element node in a draw2d style diagram: a dotted rounded frame, a thumbnail
 * image, a caption for some model kinds, and a dashed focus frame when selected. The thumbnail
 * source depends on the model's runtime type and on the files set on the figure: logo image paths
 * resolved beside the style file, a cached GIF under the workspace, or a CSSPreview rendering of
 * the HTML file with the CSS file applied, sized per model type. setInitThumbnail finds or builds
 * the cached GIF and writes it through saveThumbnail, while setThumbnail re-renders when the HTML,
 * CSS or style file is set with bCreate true. Colors are held as RGB and exchanged as strings
 * through StylePlatformUtility. The figure owns thumbImg and label_font, and dispose releases
 * both.
 */
package com.ibm.etools.siteedit.style.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.siteedit.site.util.UrlUtil;
import com.ibm.etools.siteedit.style.editor.StylePreferenceManager;
import com.ibm.etools.siteedit.style.model.BackgroundModel;
import com.ibm.etools.siteedit.style.model.ButtonModel;
import com.ibm.etools.siteedit.style.model.FillerModel;
import com.ibm.etools.siteedit.style.model.H1Model;
import com.ibm.etools.siteedit.style.model.H2Model;
import com.ibm.etools.siteedit.style.model.H3Model;
import com.ibm.etools.siteedit.style.model.H4Model;
import com.ibm.etools.siteedit.style.model.H5Model;
import com.ibm.etools.siteedit.style.model.H6Model;
import com.ibm.etools.siteedit.style.model.HorizontalRuleModel;
import com.ibm.etools.siteedit.style.model.HoverModel;
import com.ibm.etools.siteedit.style.model.LinkModel;
import com.ibm.etools.siteedit.style.model.ListModel;
import com.ibm.etools.siteedit.style.model.LogoModel;
import com.ibm.etools.siteedit.style.model.NavigationModel;
import com.ibm.etools.siteedit.style.model.SitemapModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.siteedit.style.model.TableModel;
import com.ibm.etools.siteedit.style.model.TextModel;
import com.ibm.etools.siteedit.style.model.VisitedLinkModel;
import com.ibm.etools.siteedit.style.util.CommonConstants;
import com.ibm.etools.siteedit.style.util.StylePlatformUtility;
import com.ibm.etools.webedit.viewer.CSSPreview;
import com.ibm.etools.webtools.image.HandyImage;
import com.ibm.etools.webtools.image.ImageAgent;
import com.ibm.etools.webtools.image.RasterImage;
import com.ibm.etools.webtools.image.color.IndexErrorDiffused;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class PropFigure extends NodeFigure{

	/**
	 * Image path read by getSrc, by the size probe in the constructor and as the copy target in
	 * setInitThumbnail.
	 */
	private String src;
	/**
	 * Style model whose runtime type picks the thumbnail source, the preview size, and whether the
	 * caption box and dotted frame are drawn.
	 */
	private Object model;
	/**
	 * Thumbnail owned by this figure; each method that replaces it disposes the previous image
	 * first, and dispose releases the last one.
	 */
	private Image thumbImg = null;
	private StylePreferenceManager prefMgr;
	protected Dimension titleSize = new Dimension();
	Dimension imgSize;
	private Image image;
	/**
	 * Pixel size of the image at src, read in the constructor; createThumbnails uses it as page
	 * and target size for model types without a fixed size.
	 */
	private int height = 0;
	private int width = 0;
	private String tagName;
	private String displayName;
	/**
	 * Caption metrics stored by paintFigure for getLabelHeight and getLabelWidth; both stay 0
	 * until the first paint.
	 */
	private int labelheight = 0;
	private int labelwidth = 0;
	/**
	 * Null means unset, and the getter then returns an empty string instead of a color string.
	 */
	private RGB bgcolor = null;
	private PropFigureUtilities figUtil = new PropFigureUtilities();
	
	/**
	 * Default 60 by 30 until setFit replaces it.
	 */
	private Dimension fit = new Dimension(60,30);
	private RGB link = null;
	private RGB visited = null;
	private RGB active = null;
	private Composite setting = null;
	
	/**
	 * Inputs to CSSPreview: the HTML page rendered as a thumbnail and the stylesheet applied to
	 * it.
	 */
	private String htmlFilename;
	private String cssFilename;
	/**
	 * Logo sources are resolved against this file's folder, and its base name becomes a folder in
	 * the cached GIF path.
	 */
	private IPath  styleFilename;
	private IProject project;
	/**
	 * Cache file for the thumbnail, computed by setInitThumbnail and written by saveThumbnail;
	 * gifPath is the source GIF until setInitThumbnail sets it to this same path.
	 */
	private IPath newgifPath;
	private IPath gifPath;
	public String getCssFilename() { return cssFilename;}
	public IPath getStyleFilename() { return styleFilename;}
	public IPath getGifPath() { return newgifPath; }
	public void setGifPath(IPath p) {newgifPath = p;}
	/**
	 * 0 selects the logo's small source, 1 the medium source, and any other value, such as the
	 * default 2, the full source attribute.
	 */
	private int logotype=2;
	public void setLogoType(int bSmall) {logotype = bSmall;}

	/**
	 * Caption font created in the constructor and released only by dispose.
	 */
	private Font label_font=null;

	public PropFigure(){
		prefMgr = StylePreferenceManager.getInstance();
		bShowText = true;

		bSelected = false;
			
		imgSize = new Dimension(10,10);
		// get informatin about image
		image=null;
		if ((src!=null) && (src.length()!=0)) {
			image = new Image(null,src);
			width = image.getImageData().width;
			height = image.getImageData().height;
			image.dispose();
		}
		tagName = null;
		
		// The caption font is the default display's system font face two points larger in plain
		// style, built from the first FontData entry.
		Font fsrc = Display.getDefault().getSystemFont();
		FontData[] fd = fsrc.getFontData(); 
		label_font = new Font(Display.getDefault(), fd[0].getName(),fd[0].getHeight()+2,SWT.NONE);
		
	}
	public Dimension getImgSize(){
		return imgSize;
	}
	
	/**
	 * Calculates the size of this figures children
	 */
	public void calcChildrenSize(){
		// childrenSize starts at this figure's own height, plus 40 when it has any children at
		// all, grips and hidden ones included.
		childrenSize.width=0;
		childrenSize.height=this.getSize().height;

		int iSize = getChildren().size();
		if (iSize > 0) childrenSize.height += 40;

		int x=0;
		int y=0;
		int w=0;
		int h=0;
		childrenBounds.setSize(w,h);
		childrenBounds.setLocation(x,y);

		// get the properties of descendants
		int descendantChildrenHeight = 0;

		for (int i=0; i<iSize; i++) {
			IFigure sibling = (IFigure)getChildren().get(i);
			if (sibling instanceof GripFigure){
				continue;
			}
			if (!sibling.isVisible())
				continue;

			// childrenBounds becomes the union of visible, non-grip child bounds; a copy replaces
			// the empty start only when the child at index 0 qualifies.
			Rectangle nextChildBounds = sibling.getBounds();
			if (i == 0)
				childrenBounds = nextChildBounds.getCopy();			
			else
				childrenBounds.union(nextChildBounds.getCopy());
	
			// Only PropFigure children add to the size: widths are summed and the tallest
			// childrenSize height is kept. Example: own size 100x50 and two such children of 80x30
			// and 90x60 give width max(170, 110) = 170 and height 50 + 40 + 60 = 150.
			if (sibling instanceof PropFigure){
				NodeFigure descFigure = (PropFigure)sibling;
				childrenSize.width += descFigure.getChildrenSize().width;
				descendantChildrenHeight = Math.max(descendantChildrenHeight, descFigure.getChildrenSize().height);
			}
		
		}
		// we need to calc width or descandants, to get full width of children
		childrenSize.width = Math.max(childrenSize.width, this.getSize().width + 10);
		childrenSize.height += descendantChildrenHeight;
	
	
	}
	/** Answers whether the receiving figure contains the
	  specified point. */
	public boolean containsPoint(int x, int y) {
		
		// Hit testing uses the descendant bounds, so a point inside a child that lies outside this
		// figure's own frame still counts.
		return getDescendantBounds().contains(x, y);
	}
	
	/**
	 * Returns null when the point misses the descendant bounds or this figure is in the exclusion
	 * set; otherwise a matching descendant wins and this figure is the fallback.
	 */
	public IFigure findFigureAtExcluding(int x, int y, Collection c) {
		
		if (!containsPoint(x,y)) {
			return null;
		}
		
		if (c.contains(this)) {
			return null;
		}

		if (!getDescendantBounds().contains(x, y)) {
			return this;
		}

		IFigure f = findDescendantAtExcluding(x,y,c);
		if (f!=null) {
			return f;
		}
		
		return this;
	}

	public void paint(Graphics g) 
	{ 
			super.paint(g); 
	} 
	
	/**
	 * paint children on top of parent
	 */
	protected void paintChildren(Graphics g){
		// Every child paints with the same Graphics in list order, so later children draw over
		// earlier ones; the state push and pop keep changes made by children from reaching the
		// caller.
		g.pushState();

		List children = getChildren();
		for (int i=0; i<children.size(); i++) {
			IFigure figure = (IFigure)children.get(i);
			figure.paint(g);
		}
		
		g.popState();

	}


	protected void paintFigure(Graphics g) 
	{ 
		// The caller's colors and font are saved here and put back before the focus frame is
		// drawn.
		Color fore = g.getForegroundColor();
		Color back = g.getBackgroundColor();
		Font prev_font = getFont();

		FontData[] fd = label_font.getFontData();
		fd[0].setStyle(SWT.BOLD);
		fd[0].setStyle(SWT.ITALIC);
		g.setFont(label_font);
		// The height is measured with the caption font, and the figure's own font is restored
		// right after.
		labelheight = g.getFontMetrics().getHeight();
		g.setFont(prev_font);

		if (this instanceof PropFigure){

			// A new layout is requested on every paint.
			revalidate();
			PropFigure thisfigure = (PropFigure)this;
						
			// A figure whose bShown flag is false stops here: no thumbnail, caption or focus
			// frame.
			if (!thisfigure.bShown){
				return;
			}

			Rectangle bounds = (Rectangle)thisfigure.getBounds().getCopy();
			g.setForegroundColor(ColorConstants.lightGray);

			g.setLineWidth(1);
			g.setLineStyle(Graphics.LINE_DOT);
			// Navigation models get no dotted frame.
			if (!(model instanceof NavigationModel))
				g.drawRoundRectangle(bounds,3,3);

			g.setLineStyle(Graphics.LINE_SOLID);
			g.setBackgroundColor(back);

		}
		g.setFont(label_font);
		// Caption extent in the caption font; its width and height size the box drawn around
		// filler, logo, background and sitemap captions.
		final Dimension charDim = g.getStringExtent(displayName);
		g.setFont(prev_font);

		// Draw thumbnail only when there is an image handle.
		if ((thumbImg != null) && thumbImg.isDisposed()) return;		

		// Drawn one pixel inside the top-left corner so the frame line stays visible around it.
		if(thumbImg != null){
			g.drawImage(thumbImg, this.getBounds().x+1, this.getBounds().y+1);
		}

		// These four model kinds get a caption in widget colors at the top-left corner, boxed by a
		// border one pixel larger than the text; labelwidth is updated only on this path.
		if (model instanceof FillerModel || model instanceof LogoModel || model instanceof BackgroundModel || model instanceof SitemapModel) {
  			labelwidth = charDim.width;
   			g.setBackgroundColor(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
   			g.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND));

   			g.setFont(label_font);
   			g.fillText(displayName, this.getBounds().getLocation().x+1, this.getBounds().getLocation().y+1 );
   			g.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BORDER));
   			g.drawRectangle(this.getBounds().x, this.getBounds().y, labelwidth+1, charDim.height+1);

		}
		g.setBackgroundColor(back);
		g.setForegroundColor(fore);
		g.setFont(prev_font);

		// Draw the selection frame
		if (bSelected) {
			// Drawn last so the dashed frame sits above the thumbnail and caption.
			paintFocusFrame(g);
		}
	} 
		

	public void repaint(){
		// Repaints the descendant bounds, matching containsPoint, so children drawn outside this
		// frame are refreshed too.
		super.repaint(this.getDescendantBounds());
	}	

	public void setBounds(Rectangle r){
		super.setBounds(r);
	}	

	public void setModel(Object model){
		this.model = model;
	}	
	public void dispose(){
		// The null and disposed checks let this run more than once without error.
		if( thumbImg != null ){
			thumbImg.dispose();
			thumbImg = null;
		}
		if(label_font != null && !label_font.isDisposed()){
			label_font.dispose();
			label_font = null;
		}
		
	}
	
	
	public void setThumbnail() {
		// Needs a tag label; logo models load a file directly, and every other model type goes
		// through createThumbnails.
		if ((tagName==null) || (tagName.length()==0)) {
			return;
		}
		if (model instanceof LogoModel) {
			LogoModel logomodel = (LogoModel)model;
			if (logomodel != null) {
				String s = logomodel.getSrcAttribute();
				if (logotype == 0) {
					s = logomodel.getSmallSrcAttribute();
				} else { 
					if (logotype == 1) {
						s = logomodel.getMediumSrcAttribute();
					}
				}

				// An empty chosen source shows the transparent GIF from the plugin's data folder.
				if ((s == null) || (s.length() == 0)) {
					// use the transparent template gif file
					IPath path = StylePlatformUtility.getResourceFolder().append("data").append("transp.gif");
					if( thumbImg != null && !thumbImg.isDisposed() ){
						thumbImg.dispose();
					}
					thumbImg = new Image(null,path.toString());
					return;
				}
				// Logo paths are relative to the style file's folder, so styleFilename must be set
				// before a logo thumbnail is built.
				IPath path2 = styleFilename.removeLastSegments(1).append(s);
				if( thumbImg != null && !thumbImg.isDisposed() ){
					thumbImg.dispose();
				}
				thumbImg = new Image(null,path2.toString());
			}
			return;
		}
		createThumbnails();

	}
	private void createThumbnails() {
		// Does nothing without an HTML name or when that file is missing; once it exists the old
		// thumbnail is disposed even if no CSS file follows, and paintFigure then stops at the
		// disposed image.
		if ((htmlFilename==null) || (htmlFilename.length()==0))
			return;
		File css = null;
		File html = new File(htmlFilename);
		if ((cssFilename!=null) && (cssFilename.length()!=0)) {
			css = new File(cssFilename);
		}
		if (html.exists()) {

			if( thumbImg != null ){
				thumbImg.dispose();
			}
			if ((css!=null) && (css.exists())) {
				// Page size is the area the HTML is laid out in and target size the image
				// produced; most types use their CommonConstants dimension minus 5 for both.
				CSSPreview cv = new CSSPreview();
				cv.applyCSS(cssFilename);
				cv.applyHTML(htmlFilename);
				if (model instanceof SitemapModel) {				
					cv.setPageSize(190,190);
					cv.setTargetSize(CommonConstants.dSitemap.width-5, CommonConstants.dSitemap.height-5);
				} else if (model instanceof TableModel) {
					cv.setPageSize(190,150);
					cv.setTargetSize(CommonConstants.dTable.width-5, CommonConstants.dTable.height-5);
				} else if (model instanceof HorizontalRuleModel) {
					cv.setPageSize(CommonConstants.dHR.width-5, CommonConstants.dHR.height-2);
					cv.setTargetSize(CommonConstants.dHR.width-5, CommonConstants.dHR.height-2);
				} else if (model instanceof NavigationModel) {
					NavigationModel nav = (NavigationModel)model;
					Dimension nd = CommonConstants.dNavigation;
					// Id attribute "1" picks the left navigation size, "2" the bottom one, and any
					// other value the default navigation size.
					String nvGuide = nav.getIdAttribute();
					if (nvGuide.equals("1")) nd = CommonConstants.dLNavigation;
					else if (nvGuide.equals("2")) nd = CommonConstants.dBNavigation;
					cv.setPageSize(nd.width-5, nd.height-5);
					cv.setTargetSize(nd.width-5, nd.height-5);
				} else if (model instanceof ButtonModel) {
					// Buttons are sized only under a NavigationModel parent, and the page is wider
					// and taller than the target. Example: a "highlighted" button under navigation
					// "0" gets page dHButton.width + 55 by dHButton.height + 10 and target
					// dHButton minus 5 each way.
					ButtonModel bt = (ButtonModel)model;
					String state= bt.getStateAttribute();
					StyleComponent sc = bt.getParent();
					if (sc!=null) {
						if (sc instanceof NavigationModel) {
							NavigationModel nav = (NavigationModel)sc;
							String nvGuide = nav.getIdAttribute();
							if ((state!=null) && (state.equals("highlighted"))) {
								if ((nvGuide.equals("0")) || (nvGuide.equals("2"))) {
									cv.setPageSize(CommonConstants.dHButton.width+60-5, CommonConstants.dHButton.height+15-5);
									cv.setTargetSize(CommonConstants.dHButton.width-5, CommonConstants.dHButton.height-5);
								} else if (nvGuide.equals("1")) {
									cv.setPageSize(CommonConstants.dLHButton.width+100-5, CommonConstants.dLHButton.height+30-5);
									cv.setTargetSize(CommonConstants.dLHButton.width-5, CommonConstants.dLHButton.height-5);
								}
							} else { 
								if ((nvGuide.equals("0")) || (nvGuide.equals("2"))) {
									cv.setPageSize(CommonConstants.dNButton.width+200-5, CommonConstants.dNButton.height+15-5);
									cv.setTargetSize(CommonConstants.dNButton.width-5, CommonConstants.dNButton.height-5);
								} else if (nvGuide.equals("1")) {
									cv.setPageSize(CommonConstants.dLNButton.width+100-5, CommonConstants.dLNButton.height+80-5);
									cv.setTargetSize(CommonConstants.dLNButton.width-5, CommonConstants.dLNButton.height-5);
								}
							}

						}
								
					}
				} else if (model instanceof H1Model) {
					cv.setPageSize(CommonConstants.dH1.width-5, CommonConstants.dH1.height-5);
					cv.setTargetSize(CommonConstants.dH1.width-5, CommonConstants.dH1.height-5);
				} else if (model instanceof H2Model) {
					cv.setPageSize(CommonConstants.dH2.width-5, CommonConstants.dH2.height-5);
					cv.setTargetSize(CommonConstants.dH2.width-5, CommonConstants.dH2.height-5);
				} else if (model instanceof H3Model) {
					cv.setPageSize(CommonConstants.dH3.width-5, CommonConstants.dH3.height-5);
					cv.setTargetSize(CommonConstants.dH3.width-5, CommonConstants.dH3.height-5);
				} else if (model instanceof H4Model) {
					cv.setPageSize(CommonConstants.dH4.width-5, CommonConstants.dH4.height-5);
					cv.setTargetSize(CommonConstants.dH4.width-5, CommonConstants.dH4.height-5);
				} else if (model instanceof H5Model) {
					cv.setPageSize(CommonConstants.dH5.width-5, CommonConstants.dH5.height-5);
					cv.setTargetSize(CommonConstants.dH5.width-5, CommonConstants.dH5.height-5);			
				} else if (model instanceof H6Model) {
					cv.setPageSize(CommonConstants.dH6.width-5, CommonConstants.dH6.height-5);
					cv.setTargetSize(CommonConstants.dH6.width-5, CommonConstants.dH6.height-5);
				} else if ((model instanceof LinkModel) || (model instanceof VisitedLinkModel) || (model instanceof HoverModel)) {
					cv.setPageSize(CommonConstants.dLink.width-5, CommonConstants.dLink.height-5);
					cv.setTargetSize(CommonConstants.dLink.width-5, CommonConstants.dLink.height-5);		
				} else if (model instanceof TextModel) {
					cv.setPageSize(CommonConstants.dText.width-5, CommonConstants.dText.height-5);
					cv.setTargetSize(CommonConstants.dText.width-5, CommonConstants.dText.height-5);							
				} else if (model instanceof FillerModel) {
					FillerModel fl = (FillerModel)model;
					// Filler ids "0", "1" and "2" pick the filler sizes with no width margin; any
					// other id sets no size.
					if ((fl!=null) && (fl.getIdAttribute().equals("0"))) {
						cv.setPageSize(CommonConstants.dFiller.width, CommonConstants.dFiller.height);
						cv.setTargetSize(CommonConstants.dFiller.width, CommonConstants.dFiller.height);
					} else if ((fl!=null) && (fl.getIdAttribute().equals("1"))) {
						cv.setPageSize(CommonConstants.dLFiller.width, CommonConstants.dLFiller.height);
						cv.setTargetSize(CommonConstants.dLFiller.width, CommonConstants.dLFiller.height);					
					} else if ((fl!=null) && (fl.getIdAttribute().equals("2"))) {
						cv.setPageSize(CommonConstants.dBFiller.width, CommonConstants.dBFiller.height-5);
						cv.setTargetSize(CommonConstants.dBFiller.width, CommonConstants.dBFiller.height-5);						
					}								
				} else if (model instanceof ListModel) {
					cv.setPageSize(CommonConstants.dList.width-5, CommonConstants.dList.height-5);
					cv.setTargetSize(CommonConstants.dList.width-5, CommonConstants.dList.height-5);				
				} else if (model instanceof BackgroundModel) { 
					cv.setPageSize(CommonConstants.dBg.width, CommonConstants.dBg.height-5);
					cv.setTargetSize(CommonConstants.dBg.width, CommonConstants.dBg.height-5);
				} else {
					// Model types not listed above fall back to the image size read in the
					// constructor.
					cv.setPageSize(width, height);
					cv.setTargetSize(width, height);
				}
				// The rendered image is taken before the preview is disposed.
				thumbImg = cv.getTargetImage();
				cv.dispose();				
			}
		}
	}
	public void setInitThumbnail() {
		if ((tagName==null) || (tagName.length()==0)) {
			return;
		}
		// Unlike setThumbnail, an empty logo source leaves the current thumbnail as it is.
		if (model instanceof LogoModel) {
			LogoModel logomodel = (LogoModel)model;
			if (logomodel != null) {
				String s = logomodel.getSrcAttribute();
				if (logotype == 0) {
					s = logomodel.getSmallSrcAttribute();
				} else { 
					if (logotype == 1) {
						s = logomodel.getMediumSrcAttribute();
					}
				}

				if ((s == null) || (s.length() == 0)) {
					return;
				}
				IPath path2 = styleFilename.removeLastSegments(1).append(s);
				if( thumbImg != null && !thumbImg.isDisposed() ){
					thumbImg.dispose();
				}
				thumbImg = new Image(null,path2.toString());
			}
			return;
		}

		if( thumbImg != null ){
			thumbImg.dispose();
		}
		// Base name of the style file with its extension cut off; "name.ext" has length 8, minus 3
		// + 1 for the extension and dot, giving "name".
		String strFilename = styleFilename.lastSegment();
		String strName = strFilename.substring(0,strFilename.length()-(styleFilename.getFileExtension().length()+1));
		gifPath = StylePlatformUtility.getGifFilename(model,strName);

		UrlUtil urlUtil = new UrlUtil(project);
		String filename = project.getName();
		String deploystub = urlUtil.getContextRootPath();
		String newFilename = styleFilename.lastSegment();
		String strstylename = newFilename.substring(0,newFilename.length()-(styleFilename.getFileExtension().length()+1));
		String name = urlUtil.getRootRelativePath(styleFilename.removeLastSegments(1));
		// The cache path is workspace, project name, context root, the style folder's
		// root-relative path, the style base name, then the source GIF's file name.
		newgifPath = StylePlatformUtility.getWorkspacePath().append(filename).append(deploystub).append(name).append(strstylename).append(gifPath.lastSegment());

		IPath parenttmp = newgifPath.removeLastSegments(1);
		// The cache folder is created first so the existence check below and the later save can
		// use it.
		if (!parenttmp.toFile().exists()) {
			parenttmp.toFile().mkdirs();
		}
		// A cached GIF is loaded directly and nothing is written back.
		if ((parenttmp.toFile().exists()) && (newgifPath.toFile().exists())) {
			if( thumbImg != null && !thumbImg.isDisposed()){
				thumbImg.dispose();
			}
			thumbImg = new Image(null,newgifPath.toString());
		} else {
			// Otherwise an existing source GIF is copied to src under a busy cursor, with any
			// failure ignored, and then loaded; without one the preview is rendered from HTML and
			// CSS.
			if ((gifPath!=null) && (gifPath.toFile().exists())) {
				BusyIndicator.showWhile(Display.getCurrent(),
					new Runnable() {
						public void run(){
							try{
								StylePlatformUtility.copyFileToOutsideofProj(gifPath.toString(), src);
							} catch(Exception e){}
						}
					}
				);
				if( thumbImg != null && !thumbImg.isDisposed()){
					thumbImg.dispose();
				}
				thumbImg = new Image(null,gifPath.toString());
			} else {
				createThumbnails();
			}
			// Writes whichever thumbnail was just built to the cache path, so the next call finds
			// it there.
			saveThumbnail();
		}
		// From here on gifPath and getGifPath both name the cache file.
		gifPath = newgifPath;

	}	
	
	public void setSelected(boolean b){

		bSelected = b;
	
		// The parent is repainted and laid out when present, otherwise this figure, so the focus
		// frame appears or disappears.
		IFigure ifig = this.getParent();
		if( ifig!=null ){
			ifig.repaint();
			ifig.revalidate();
		}
		else {
			this.repaint();
			this.revalidate();
		}
	}


	public boolean showText(){
		return bShowText;
	}

	public String toString(){
		return "PageFigure";
	}
	
	public String getSrc(){
		return src;
	}
	public void setTitleSize(Dimension d){
		// Keeps the passed object itself, so the int overload later writes into that same
		// Dimension.
		titleSize = d;
	}
	
	public void setTitleSize(int x, int y){
		titleSize.width = x;
		titleSize.height = y;
	}
	
	public int getImageHeight(){
		return height;
	}
	public int getImageWidth(){
		return width;
	}
	public void setTagLabel(String s){
		tagName = s;
	}
	
	public String getTagLabel(){
		return tagName;
	}
	public void setDisplayname(String s){
		displayName = s;
	}
	public String getDisplayname(){
		return displayName;
	}
	public int getLabelHeight(){
		return labelheight;
	}
	public int getLabelWidth(){
		return labelwidth;
	}
	public void setBgcolor(String c){
		// Null or empty clears the color; any other text is parsed by stringToRGB, and getBgcolor
		// turns it back with rgbToString.
		if (c==null || c.length()==0){
			bgcolor = null;
		}
		else{
			bgcolor = StylePlatformUtility.stringToRGB(c);
		}
	}
	public String getBgcolor(){
		if (bgcolor==null){
			return "";
		}
		else{
			return StylePlatformUtility.rgbToString(bgcolor);
		}
	}
	
	public void setFit(Dimension d){
		fit = d;
	}
	public Dimension getFit(){
		return fit;
	}

	public void setLink(String c){
		// Same null-or-empty convention as setBgcolor.
		if (c==null || c.length()==0){
			link = null;
		}
		else{
			link = StylePlatformUtility.stringToRGB(c);
		}
	}
	
	public String getLink(){
		if (link==null){
			return "";
		}
		else{
			return StylePlatformUtility.rgbToString(link);
		}
	}

	public void setVisited(String c){
		// Same null-or-empty convention as setBgcolor.
		if (c==null || c.length()==0){
			visited = null;
		}
		else{
			visited = StylePlatformUtility.stringToRGB(c);
		}
	}
	
	public String getVisited(){
		if (visited==null){
			return "";
		}
		else{
			return StylePlatformUtility.rgbToString(visited);
		}
	}
	
	public void setActive(String c){
		// Same null-or-empty convention as setBgcolor.
		if (c==null || c.length()==0){
			active = null;
		}
		else{
			active = StylePlatformUtility.stringToRGB(c);
		}
	}
	
	public String getActive(){
		if (active==null){
			return "";
		}
		else{
			return StylePlatformUtility.rgbToString(active);
		}
	}
	
	public void setHtmlFilename(String s, boolean bCreate) {
		// With bCreate true the thumbnail is rebuilt at once, so the model, tag label and other
		// file names should already be set.
		htmlFilename = s;
		if (bCreate)
			setThumbnail();
	}
	public void setCssFilename(String s, boolean bCreate) {
		cssFilename = s;
		if (bCreate)
			setThumbnail();
	}
	public void setSetting(Composite s) {
		setting = s;
	}
	public void setStyleFilename(IPath s, boolean bCreate) {
		styleFilename = s;
		if (bCreate)
			setThumbnail();
	}

	public String getTagname() {
		return tagName;
	}
	public void setProject(IProject p) {
		project = p;
	}
	// we apply the navigation, logo when we set the tag value color
	// as a special case
	public void repaintFiller() {
		// Only a filler inside a StyleFigure refreshes siblings: its own thumbnail, a logo
		// sibling's repaint when this filler is "Top Bar", and the paired navigation plus its
		// button children, each rebuilt and repainted.
		if (model instanceof FillerModel) {
			IFigure parent = this.getParent();
			if ((parent!=null) && (parent instanceof StyleFigure)) {
				List children = parent.getChildren();
				setThumbnail();
				this.repaint();
				for (int i=0; i<children.size(); i++) {
					IFigure	figure = (IFigure)children.get(i);
					if (figure instanceof PropFigure) {
						PropFigure pf = (PropFigure)figure;
						String tn = pf.getTagname();
						if (tn.equals("logo")) {
							if (displayName.equals("Top Bar"))
								pf.repaint();
						}
						if (isMyNavigation(pf)) {
							pf.setThumbnail();
							pf.repaint();
							List childrenOfNavigation = pf.getChildren();
							for (int j=0; j<childrenOfNavigation.size(); j++) {
								IFigure tmp = (IFigure)childrenOfNavigation.get(j);
								if (tmp instanceof PropFigure) {
									PropFigure pb = (PropFigure)tmp;
									if (pb.getTagname().equals("button")) {
										pb.setThumbnail();
										pb.repaint();
									}
								}
							}								
						}

					}
				}
			}
		}
		
		// Runs for every model type, so a non-filler figure just repaints its descendant bounds.
		super.repaint(this.getDescendantBounds());
	}
	private boolean isMyNavigation(PropFigure pf) {
		// Pairs exact, case-sensitive names: "Top Bar" with "Navigation", "Side Bar" with
		// "Navigation (left)", and "Bottom Bar" with "Navigation (bottom)".
		if (pf.getTagname().equals("navigation")) {
			if (pf.getDisplayname().equals("Navigation") && displayName.equals("Top Bar"))
				return true;
			else if (pf.getDisplayname().equals("Navigation (left)") && displayName.equals("Side Bar"))
				return true;
			else if (pf.getDisplayname().equals("Navigation (bottom)") && displayName.equals("Bottom Bar"))
				return true;
		}
		
		return false;
	}
	public void paintFocusFrame(Graphics g) {
		// Draws the dashed border as diagonal lines from p1, stepping right along the top, to p2,
		// stepping down the left, each clipped to a 3-pixel strip on one side; alternate lines use
		// the saved foreground and background colors, giving alternating dashes.
		Rectangle bounds = (Rectangle)this.getBounds().getCopy();
		g.setLineWidth(1);
		Point p1 = new Point(0,0);
		Point p2 = new Point(0,0);
		Rectangle r = new Rectangle(0,0,0,0);
		int focusLineLen = 3;
		int focusLineInc = focusLineLen;

		// Setup initial parameters
		Rectangle prevClip = g.getClip(this.getBounds().getCopy());

		// Calculate draw pattern
		p1.x = bounds.x;
		p1.y = bounds.y;
		p2.x = bounds.x;
		p2.y = bounds.y;

		// top line
		r.x = bounds.x;
		r.y = bounds.y;
		r.width = bounds.width;
		r.height = focusLineLen;

		// Top strip: the sweep ends once p1 passes the right edge.
		g.clipRect(r);
		int cnt = 1;
		Color fore = g.getForegroundColor();
		Color back = g.getBackgroundColor();

		while (p1.x < bounds.right()){
			if (cnt%2 == 0)
				g.setForegroundColor(fore);
			else
				g.setForegroundColor(back);
				// The line is drawn on every pass; only the color choice depends on cnt.
				g.drawLine(p1,p2);
			p1.translate(focusLineInc, 0);
			p2.translate(0, focusLineInc);
			cnt++;
		}	
		
		// right line
		g.setClip(prevClip);

		// The right strip continues from where the top sweep stopped and runs until p1 is a full
		// height past the right edge, so the diagonals reach the strip's bottom.
		r.x = bounds.right() - focusLineLen;
		r.y = bounds.y;
		r.width = focusLineLen;
		r.height = bounds.height;
		
		g.clipRect(r);
		cnt =1;
		while (p1.x < bounds.right() + bounds.height){
			if (cnt%2 == 0)
				g.setForegroundColor(fore);
			else
				g.setForegroundColor(back);
			g.drawLine(p1,p2);
			p1.translate(focusLineInc, 0);
			p2.translate(0, focusLineInc);
			cnt++;
		}	
		
		// left line
		g.setClip(prevClip);
		// The left strip restarts the sweep at the top-left corner and stops when p2 reaches the
		// bottom.
		p1.x = bounds.x;
		p1.y = bounds.y;
		p2.x = bounds.x;
		p2.y = bounds.y;
		r.x = bounds.x;
		r.y = bounds.y;
		r.width = focusLineLen;
		r.height = bounds.height;
		
		g.clipRect(r);
		cnt =1;

		while (p2.y < bounds.bottom()){
			if (cnt%2 == 0)
				g.setForegroundColor(fore);
			else
				g.setForegroundColor(back);
			g.drawLine(p1,p2);
			p1.translate(focusLineInc, 0);
			p2.translate(0, focusLineInc);
			cnt++;
		}	
		
	
		// bottom line
		g.setClip(prevClip);


		// The bottom strip continues from the left sweep until p2 is a full width below the
		// bottom, so the diagonals cross the whole strip.
		r.x = bounds.x;
		r.y = bounds.bottom() - focusLineLen;
		r.width = bounds.width;
		r.height = focusLineLen;

		g.clipRect(r);
		cnt =1;

		while (p2.y < bounds.bottom() + bounds.width){
			if (cnt%2 == 0)
				g.setForegroundColor(fore);
			else
				g.setForegroundColor(back);
			g.drawLine(p1,p2);
			p1.translate(focusLineInc, 0);
			p2.translate(0, focusLineInc);
			cnt++;
		}	


		// Clip and foreground are restored so later painting is not confined to the last strip.
		g.setClip(prevClip);
		g.setForegroundColor(fore);

	}
	public void saveThumbnail() {
		// Writes only when both a thumbnail and a cache path exist.
		if (thumbImg != null) {
			try {
				if (newgifPath != null) {
					ImageData id = thumbImg.getImageData();
					String filename = newgifPath.toString();
					if ((id!=null) && (filename!=null)) {
						ImageAgent agent = new ImageAgent(new RasterImage(id));
						// Images that are not index-colored are first reduced to 256 indexed
						// colors with error diffusion, then saved with format code 2.
						if(!((HandyImage)agent.getFrame()).isIndexColor()) {
							IndexErrorDiffused reducer = new IndexErrorDiffused(1,256,false);
							agent.filter(reducer);        // Color Quantization
						}				
						agent.saveImage(filename, 2);
					}
				}
			} catch (IOException ioe) {
				
			}
		}
	}
}
