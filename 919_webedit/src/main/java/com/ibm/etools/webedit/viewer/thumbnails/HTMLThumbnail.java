/*
 * Renders an HTML or WML page offscreen by hosting the viewer control in a hidden shell, painting
 * the document figure into a cached page image, and scaling that image to a target size on
 * request. Setting a model, file or URL hands the source to the view factory, and setupViewPart
 * then installs the resulting edit part as the viewer contents. Every draw or image-data call
 * first runs refreshThumbnailImage, which lays out the figure, gets a freshly cleared GC from
 * getImageGC and getImage, and paints into it. The page image and its GC are shared state: they
 * are rebuilt when the computed size differs from clipWidth and clipHeight, and setPageSize
 * discards them. UI work goes through syncExec so it runs on the default display's thread.
 */
package com.ibm.etools.webedit.viewer.thumbnails;

import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.design.DesignTimeTagManager;
import com.ibm.etools.webedit.imagetool.internal.filter.ResizeOp;
import com.ibm.etools.webedit.imagetool.internal.filter.TransformOp;
import com.ibm.etools.webedit.imagetool.internal.image.HandyImage;
import com.ibm.etools.webedit.imagetool.internal.image.RasterImage;
import com.ibm.etools.webedit.render.internal.style.extended.HTMLStyleFactoryImpl;
import com.ibm.etools.webedit.render.internal.style.extended.WMLStyleFactoryImpl;
import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.webedit.viewer.DefaultViewOption;
import com.ibm.etools.webedit.viewer.internal.HTMLViewPartFactory;
import com.ibm.etools.webedit.viewer.internal.ThumbnailUpdateManager;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.xve.renderer.style.ImageObjectFactory;
import com.ibm.etools.xve.renderer.style.XMLStyleFactory;

import java.net.URL;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.gef.EditPart;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Renders a thumbnail image of an HTML page.
 *
 */
public class HTMLThumbnail extends HTMLGraphicalViewerImpl {

    /**
     * Holds the current model and builds the view part from it; released in handleDispose together
     * with the images.
     */
    private HTMLViewPartFactory viewFactory = new HTMLViewPartFactory();

    /**
     * Fallback size that getImage uses when creating an image at the requested size fails for lack
     * of handles.
     */
    private int DEFAULT_WIDTH = 500, DEFAULT_HEIGHT = 500;
    private Image image;
    private GC imageGC;
    private int width = 500;
    private int height = 500;
    private int targetWidth = 100;
    private int targetHeight = 100;
    /**
     * clipWidth and clipHeight record the size of the current page image; getImage compares
     * against them to decide on recreation, and all scale factors divide by them.
     */
    private int clipWidth = width;
    private int clipHeight = height;
    /**
     * When true the page size is used as the image size; when false refreshThumbnailImage derives
     * the size from the figure bounds.
     */
    private boolean clip = true;
    
    private DefaultViewOption option = new DefaultViewOption(); 
    
    /**
     * Hidden shell and canvas, created once in setupViewPart; dispose releases the shell.
     */
    private Shell dummyShell;
    private Canvas dummyCanvas;

    public HTMLThumbnail() {
        super("PageDesigner");
    }
    
    /**
     * Disposes the page image and its GC.
     * 
     */
    protected void disposeImages() {
        if(imageGC != null) {
            imageGC.dispose();
            imageGC = null;
        }
        if(image != null) {
            image.dispose();
            image = null;
        }
    }
    /**
     * Disposes the hidden shell that hosts the viewer control.
     */
    public void dispose() {

        // Only the shell is disposed here; the view factory and images are released in
        // handleDispose.
        Runnable runnable = new Runnable() {
            public void run() {
                if(dummyShell != null && !dummyShell.isDisposed()) {
        
                    dummyShell.dispose();
                }
            }
        };
        // Shell disposal must happen on the UI thread, so it is routed through syncExec.
        syncExec(runnable);
	}

    protected void handleDispose(DisposeEvent e) {
        viewFactory.dispose();
        disposeImages();
        super.handleDispose(e);
    }

    /**
     * Size of the target image; falls back to the page image size.
     * 
     */
    private int getTargetWidth() {
        // A target dimension of zero or less falls back to the page image size, so that axis is
        // not scaled: targetWidth 0 with a 500-wide image yields 500.
        return this.targetWidth > 0 ? this.targetWidth : this.clipWidth;
    }
    private int getTargetHeight() {
        return this.targetHeight > 0 ? this.targetHeight : this.clipHeight;
    }
    
    /**
     * Each source setter replaces the factory's source and then rebuilds the viewer contents.
     */
    public void setModel(IDOMModel newModel) {
        viewFactory.setModel(newModel);
        setupViewPart();
    }
    public void setFile(String filename) {
        viewFactory.setFile(filename);
        setupViewPart();
    }
    public void setURL(URL url) {
        viewFactory.setURL(url);
        setupViewPart();
    }
    protected void replaceModel(IDOMModel newModel) {
        viewFactory.replaceModel(newModel);
        setupViewPart();
    }
    
    /**
     * Creates the hidden control if needed and sets the view part as contents.
     *
     */
    private void setupViewPart() {
    	
        final EditPart editPart = viewFactory.getViewPart();
        // Without a view part nothing is installed and the hidden control is not created.
        if(editPart != null) {

        	Runnable runnable = new Runnable() {
                public void run() {   	                
	                // The hidden canvas is created only on the first call; later calls reuse it
	                // and only swap the contents.
	                if (dummyCanvas == null) {
	                    dummyShell = new Shell(Display.getDefault());
	                    dummyCanvas = (Canvas) createControl(dummyShell);
	                }
	                // The encoding flag is recomputed for each model before the contents are set.
	                option.setNeedsEncoding(calculateNeedsEncoding(viewFactory.getModel()));
                    HTMLThumbnail.this.setContents(editPart);
                }
            };
            syncExec(runnable);
        }
    }
    
    /**
     * Returns the DOM model of the view factory.
     * 
     * @return the model
     */
    public IDOMModel getModel(){
        return viewFactory.getModel();
    }
    /**
     * Returns the view part if it is a DocumentEditPart.
     *
     */
    protected DocumentEditPart getDocumentEditPart() {
        EditPart editPart = viewFactory.getViewPart();
        // Returns null for any view part that is not a DocumentEditPart.
        if(editPart != null && editPart instanceof DocumentEditPart) return (DocumentEditPart) editPart;
        return null; 
    }
    
    /**
     * Draws the thumbnail scaled to the target size.
     *
     */
    public void draw(Graphics graphics, int x, int y) {
        this.refreshThumbnailImage();
        if(image != null) {
            Image targetimage = image;
            // Resizes only when the target size differs from the page image size; for a 500x500
            // image and a 100x100 target the factors are 0.2 each.
            if(this.getTargetWidth() != clipWidth || this.getTargetHeight() != clipHeight) {
                targetimage = resizeImage(image);
            }
            Rectangle imageRect = targetimage.getBounds();
            graphics.drawImage(targetimage, 0, 0, imageRect.width, imageRect.height, x, y, this.getTargetWidth(), this.getTargetHeight());
            // The resized copy is temporary and disposed here, while the cached page image is
            // kept.
            if(targetimage != image) targetimage.dispose();
        }
    }
    public void draw(GC gc, int x, int y) {
    	this.draw(gc, x, y, true);
    }
    /**
     * refresh is false only from getTargetImageData, which has already repainted the page image.
     */
    private void draw(GC gc, int x, int y, boolean refresh) {
        if(refresh) this.refreshThumbnailImage();
        if(image != null) {
            Image targetimage = image;
            if(this.getTargetWidth() != clipWidth || this.getTargetHeight() != clipHeight) {
                targetimage = resizeImage(image);
            }
            Rectangle imageRect = targetimage.getBounds();
            gc.drawImage(targetimage, 0, 0, imageRect.width, imageRect.height, x, y, this.getTargetWidth(), this.getTargetHeight());
            if(targetimage != image) targetimage.dispose();
        }
    }
    /**
     * Returns the page image, recreating it when the size changes.
     * Falls back to the default size when no handles are left.
     * 
     */
    private Image getImage(int imageWidth, int imageHeight) {
        // Recreates the image only when none exists or the requested size differs from the
        // recorded one.
        if(image == null || imageWidth != this.clipWidth || imageHeight != this.clipHeight) {
            try {
                image = new Image(Display.getCurrent(), imageWidth, imageHeight);
            } catch (SWTError e) {
                // On handle exhaustion the image is created again at the 500x500 default size, and
                // that size, not the requested one, is recorded below.
                if (e.code == org.eclipse.swt.SWT.ERROR_NO_HANDLES) {
                    imageWidth = DEFAULT_WIDTH;
                    imageHeight = DEFAULT_HEIGHT;
                    image = new Image(Display.getCurrent(), imageWidth, imageHeight);
                }
            }
            // Records the actual image size so later comparisons and scale factors match the
            // image.
            this.clipWidth = imageWidth; this.clipHeight = imageHeight;
            // A GC bound to the previous image is released so getImageGC builds a new one for this
            // image.
            if(imageGC != null) {
                imageGC.dispose(); imageGC = null;
            }
        }
        return image;
    }
    
    /**
     * Returns a fresh GC of the page image with the image cleared.
     * 
     */
    private GC getImageGC(int imageWidth, int imageHeight) {
    	// The GC is released on every call, so the condition below always holds and each call gets
    	// a new GC.
    	if(imageGC != null) {
    		imageGC.dispose();
    		imageGC = null;
    	}
        if(imageGC == null || imageWidth != this.clipWidth || imageHeight != this.clipHeight) {
            Image img = getImage(imageWidth, imageHeight);
            if(img != null) {
                this.imageGC = new GC(img);
            }
        }
        // Clears the whole image with a system color, then restores the previous background so
        // later painting is unaffected.
        if(imageGC != null) {
            Color org1 = imageGC.getBackground();
            imageGC.setBackground(Display.getCurrent().getSystemColor(25));
            imageGC.setClipping(0, 0, imageWidth, imageHeight);
            imageGC.fillRectangle(0, 0, imageWidth, imageHeight);
            imageGC.setBackground(org1);
        }
        return imageGC;
    }
    
    /**
     * Returns the ImageObjectFactory; this viewer serves as its own.
     * 
     */
    public ImageObjectFactory getImageObjectFactory() {
        return this;
    }

    /**
     * Returns the image data of the rendered page.
     *
     */
    public ImageData getPageImageData() {
        // Repaints before reading pixels; returns null when nothing has ever been painted because
        // there is no document edit part.
        this.refreshThumbnailImage();
        if(image == null) return null;
        return image.getImageData();
    }

    /**
     * Wraps getTargetImageData in a new Image.
     * 
     * @return the target image, or null
     */
    public Image getTargetImage() {
        ImageData imagedata = getTargetImageData();
        if(imagedata == null) return null;
        // The caller owns the returned Image and must dispose it.
        Image img = new Image(null, imagedata);
        return img;
    }

    /**
     * Returns the image data of the rendered page scaled to the target size.
     *
     */
    public ImageData getTargetImageData() {
        this.refreshThumbnailImage();
        // Temporary target-sized image, drawn without a second refresh; both it and its GC are
        // disposed after copying the data, so only ImageData leaves.
        Image target = new Image(Display.getCurrent(), this.getTargetWidth(), this.getTargetHeight());
        GC gc = new GC(target);

        this.draw(gc, 0, 0, false); // already refreshed above

        ImageData data = target.getImageData();
        gc.dispose(); target.dispose();
        
        return data;
    }
    
    public ViewOption getViewOption() {
        return option;
    }
   
    /*
     * Paints the document figure into the page image.
     * 
     */
    private void refreshThumbnailImage() {
        EditPart ep = viewFactory.getViewPart();
        // Without a document edit part the method returns and any earlier page image stays as it
        // was.
        if(ep == null || !(ep instanceof DocumentEditPart)) return;
        DocumentEditPart viewPart = (DocumentEditPart) ep;
        
        // The figure is sized and revalidated here, then validated on the UI thread before its
        // bounds are read.
        viewPart.setFigureSize(this.width, this.height);
        final IFigure fig = (IFigure) viewPart.getFigure();
        fig.revalidate();
        
        Runnable runnable = new Runnable() {
            public void run() {

                fig.validate();
                org.eclipse.draw2d.geometry.Rectangle bounds = fig.getBounds();

                int w, h;
                // A page dimension of zero or less falls back to the figure bounds: width 800 and
                // height 0 give w 800 and h equal to the figure height.
                if(clip) {
                    w = width > 0 ? width : bounds.width;
                    h = height > 0 ? height : bounds.height;
                } else {
                    // keep the page aspect ratio, extending the shorter side
                    w = bounds.width; h = bounds.height;
                    // Landscape example: bounds 1000x600 with page 500x400 give h = 1000*400/500 =
                    // 800, an image of 1000x800; with no page size h becomes 1000.
                    if(w >= h) {
                        if(width > 0 && height > 0) {
                            h = (w * height) / width;
                        } else {
                            h = w;
                        }
                    } else {
                        // Portrait example: bounds 600x1000 with page 500x400 give w =
                        // 1000*500/400 = 1250; with no page size w becomes 1000.
                        if(width > 0 && height > 0) {
                            w = (h * width) / height;
                        } else {
                            w = h;
                        }
                    }
                }
                GC imgGC = getImageGC(w, h);
                if(imgGC == null) return;
                
                Graphics g = new SWTGraphics(imgGC);
                // Clips to the recorded image size, which can differ from w and h when getImage
                // fell back to the default size.
                g.setClip(new org.eclipse.draw2d.geometry.Rectangle(0, 0, clipWidth, clipHeight));
                fig.paint(g);
            }
        };
        // Layout and painting run on the UI thread.
        syncExec(runnable);
    }

    private Image resizeImage(Image pageimage) {
        // Resizes the cached page image's pixel data through the imagetool resize op; the caller
        // must dispose the returned Image.
        double zx = (double) this.getTargetWidth() / (double) clipWidth, zy = (double) this.getTargetHeight() / (double) clipHeight;
        RasterImage frameimage = new RasterImage(image.getImageData());
        ResizeOp resizeop = TransformOp.createResizeOp(zx, zy, 2);
        HandyImage handyimage = frameimage.create(resizeop);
        ImageData imagedata = handyimage.getFrame().createImageData();
        Image targetimage = new Image(null, imagedata);
        return targetimage;
    }
    
	/**
	 * Discards the image and GC so the next refresh recreates them at the new size.
	 */
	public void setPageSize(int width, int height, boolean clip) {
        this.clip = clip;
        this.width = width; this.height = height;
        if(imageGC != null) {
            imageGC.dispose(); imageGC = null;
        }
        if(image != null) {
            image.dispose(); image = null;
        }
    }
    /**
     * Defaults to clipping to the page size.
     */
    public void setPageSize(int width, int height) {
        setPageSize(width, height, true);
    }
    
	// sets the width and height of the target image
    public void setTargetSize(int width, int height) {
        // Values of zero or less mean the page image size is used for that axis.
        this.targetWidth = width; this.targetHeight = height;
    }

    /**
     * Left empty, so no edit domain is set up for the thumbnail viewer.
     */
    protected void initEditDomain() {
        
    }
    
    private void syncExec(Runnable runnable) {
        // On the default display's thread the runnable runs directly; from any other thread it
        // blocks until the default display has run it.
        if (Display.getCurrent() != Display.getDefault()) {
            Display.getDefault().syncExec(runnable);
        } else {
            runnable.run();  
        }
    }
    
    static {
        // Runs once when the class loads, on the UI thread.
        Display.getDefault().syncExec(
            new Runnable() {
                public void run() {
                    ColorConstants.buttonLightest.getBlue(); // forces ColorConstants to initialize on the UI thread
                }
            });
    }
    
    protected LightweightSystem createLightweightSystem() {
    	// Installs a ThumbnailUpdateManager before the base initialization runs.
    	return new LightweightSystem() {
            protected void init() {
                setUpdateManager(new ThumbnailUpdateManager());
                super.init();
            }};
    }
    
    protected XMLStyleFactory createStyleFactory(org.eclipse.swt.widgets.Canvas canvas) {
		// Chooses WML or HTML styles by the current model's document, so a model must be set
		// before the control is created.
		if (ModelManagerUtil.isWML(viewFactory.getModel().getDocument())) { 
			return new WMLStyleFactoryImpl(canvas);
		} else {
			return new HTMLStyleFactoryImpl(canvas);
		}
    }
	
    
    public java.util.List getTargetNodeRects(Object node) {
    	
    	// Activates the document edit part of the first edit part mapped to the node before its
    	// rectangles are read.
    	java.util.List targets = getEditPartsFor(node);
    	if(targets != null && targets.size() > 0){
    		EditPart part = (EditPart) targets.get(0);
    		this.setActiveDocumentEditPart(PartAnalyzer.getDocumentEditPart(part));
    	}
        java.util.List orgList = super.getNodeRects(node);
        if(orgList == null) return null;
        
        // Same scale factors as resizeImage; at 1:1 the original list is returned unchanged, and
        // at 0.2 a rectangle (50,100,200,40) becomes (10,20,40,8).
        double zx = (double) this.getTargetWidth() / (double) clipWidth, zy = (double) this.getTargetHeight() / (double) clipHeight;
        if(zx == 1 && zy == 1) return orgList;
        
        java.util.List newList = new java.util.Vector(orgList.size());
        // Iterates from last to first, so the scaled rectangles come out in reverse order of the
        // original list.
        for(int i = orgList.size() - 1; i >= 0; i--) {
            org.eclipse.draw2d.geometry.Rectangle r = (org.eclipse.draw2d.geometry.Rectangle) orgList.get(i);
            newList.add(new org.eclipse.draw2d.geometry.Rectangle((int) (r.x * zx), (int) (r.y * zy), (int) (r.width * zx), (int) (r.height * zy)));
        }
        return newList;
    }
    
    

    public void setDesignTimeTagManager(DesignTimeTagManager designTimeTagManager) {
    	super.setDesignTimeTagManager(designTimeTagManager);
    	// Passes the manager to both the viewer and the view factory so the view parts it builds
    	// use it too.
    	viewFactory.setDesignTimeTagManager(designTimeTagManager);
	}


}
