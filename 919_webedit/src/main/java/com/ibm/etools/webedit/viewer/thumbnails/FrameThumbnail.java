package com.ibm.etools.webedit.viewer.thumbnails;

import com.ibm.etools.webedit.frame.FrameLayouter;
import com.ibm.etools.webedit.frame.FrameLayouterImpl;
import com.ibm.etools.webedit.frame.FrameManager;
import com.ibm.etools.webedit.imagetool.internal.filter.ResizeOp;
import com.ibm.etools.webedit.imagetool.internal.filter.TransformOp;
import com.ibm.etools.webedit.imagetool.internal.image.HandyImage;
import com.ibm.etools.webedit.imagetool.internal.image.RasterImage;
import com.ibm.etools.webedit.viewer.internal.HTMLViewPartFactory;
import com.ibm.etools.webedit.viewer.internal.thumbnails.FrameViewFactory;
import com.ibm.etools.webedit.viewer.internal.thumbnails.FrameViewImpl;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Renders a thumbnail image of a frameset page.
 *
 */
public class FrameThumbnail {
    private Image image;
    private GC imageGC;
    private int width = 500;
    private int height = 500;
    private int targetWidth = 100;
    private int targetHeight = 100;
    /**
     * Starts equal to the initial page size; getImage overwrites it with the size of the image
     * actually allocated, and the scale factors divide by it.
     */
    private int clipWidth = this.width;
    private int clipHeight = this.height;
    private FrameLayouter frameLayouter;
    private FrameViewInitializer initializer;
    private HTMLViewPartFactory viewFactory = new HTMLViewPartFactory();
    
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
     * Disposes the frame layouter, the view factory and the images.
     */
    public void dispose() {
        if(frameLayouter != null) {
            frameLayouter.dispose();
        }
        viewFactory.dispose();
        disposeImages();
    }
    
    public void setModel(IDOMModel newModel) {
        viewFactory.setModel(newModel);
        setupFrame();
    }
    public void setFile(String filename) {
        viewFactory.setFile(filename);
        setupFrame();
    }

    /**
     * Returns whether the model that was set is a frameset document.
     * 
     */
    public boolean isValid() {
        if(frameLayouter != null && frameLayouter.getTopLayoutNode() != null) {
            FrameManager fm = frameLayouter.getFrameManager();
            if(fm != null) {
                return fm.isFrame();
            }
        }
        return false;
    }
    
    /**
     * Creates a new FrameLayouter for the current model and page size.
     * 
     */
    private void setupFrame() {
        if(frameLayouter != null) {
            frameLayouter.dispose();
        }
        frameLayouter = new FrameLayouterImpl();
        // The view factory draws through the page image GC, so this call allocates the page image
        // at the current page size before any model is laid out.
        frameLayouter.setViewFactory(new FrameViewFactory(getImageGC(this.width, this.height), initializer));
        frameLayouter.setModel(viewFactory.getModel());
        frameLayouter.setBounds(new Rectangle(0, 0, this.width, this.height));
    }
    
    /**
     * Sets the width and height of the page.
     * 
     */
    public void setPageSize(int width, int height) {
        // Only stored; the layouter keeps its old bounds and image until setModel or setFile runs
        // setupFrame again.
        this.width = width; this.height = height;
    }
    
    /**
     * Sets the width and height of the target image.
     * 
     */
    public void setTargetSize(int width, int height) {
        this.targetWidth = width; this.targetHeight = height;
    }

    /**
     * Size of the target image; falls back to the page image size.
     * 
     */
    private int getTargetWidth() {
        // A width of zero or less means no scaling: the target takes the page image width.
        return this.targetWidth > 0 ? this.targetWidth : this.clipWidth;
    }
    private int getTargetHeight() {
        return this.targetHeight > 0 ? this.targetHeight : this.clipHeight;
    }
    
    /**
     * Returns the image data of the rendered page.
     *
     */
    public ImageData getPageImageData() {
        this.refreshThumbnailImage();
        if(image == null) return null;
        return image.getImageData();
    }
    /**
     * Returns the image data of the rendered page scaled to the target size.
     *
     */
    public ImageData getTargetImageData() {
        this.refreshThumbnailImage();
        // Target size must be positive, or the Image constructor fails.
        Image target = new Image(Display.getCurrent(), this.getTargetWidth(), this.getTargetHeight());
        GC gc = new GC(target);
        draw(gc, 0, 0, false); // already refreshed above
        ImageData data = target.getImageData();
        gc.dispose(); target.dispose();
        return data;
    }
    private Image resizeImage(Image pageimage) {
        // Example: page image 500x500 and target 100x100 give zx = zy = 0.2.
        double zx = (double) this.getTargetWidth() / (double) clipWidth, zy = (double) this.getTargetHeight() / (double) clipHeight;
        RasterImage frameimage = new RasterImage(image.getImageData());
        ResizeOp resizeop = TransformOp.createResizeOp(zx, zy, 2);
        HandyImage handyimage = frameimage.create(resizeop);
        ImageData imagedata = handyimage.getFrame().createImageData();
        Image targetimage = new Image(null, imagedata);
        return targetimage;
    }
    
    /**
     * Draws the page image scaled to the target size.
     *
     */
    private void draw(GC gc, int x, int y, boolean refresh) {
        if(refresh) this.refreshThumbnailImage();
        if(image != null) {
            Image targetimage = image;
            // Resizing is skipped when the target already equals the page image size, so the page
            // image is drawn unchanged.
            if(this.getTargetWidth() != clipWidth || this.getTargetHeight() != clipHeight) {
                targetimage = resizeImage(image);
            }
            Rectangle imageRect = targetimage.getBounds();
            gc.drawImage(targetimage, 0, 0, imageRect.width, imageRect.height, x, y, this.getTargetWidth(), this.getTargetHeight());
            // Only the temporary resized copy is disposed; the cached page image stays owned by
            // this object.
            if(targetimage != image) targetimage.dispose();
        }
    }
    
    /**
     * Draws the top frame view into the page image.
     * 
     */
    private void refreshThumbnailImage() {
        GC imgGC = getImageGC(this.width, this.height);
        // Throws NullPointerException if no layouter or no top layout node exists; check isValid
        // first.
        if(imgGC == null) return;
        ((FrameViewImpl)frameLayouter.getTopLayoutNode().getView()).draw(imgGC);
    }
    
    /**
     * Returns the page image, recreating it when the size changes.
     * 
     */
    private Image getImage(int imageWidth, int imageHeight) {
        // A size change allocates a new image and drops the old GC, so callers must take the GC
        // from getImageGC rather than keep one.
        if(image == null || imageWidth != this.clipWidth || imageHeight != this.clipHeight) {
            image = new Image(Display.getCurrent(), imageWidth, imageHeight);
            this.clipWidth = imageWidth; this.clipHeight = imageHeight;
            if(imageGC != null) {
                imageGC.dispose(); imageGC = null;
            }
        }
        return image;
    }
    
    /**
     * Returns the GC of the page image.
     * 
     */
    private GC getImageGC(int imageWidth, int imageHeight) {
        // Recreates the GC when the size differs, since getImage has then disposed the GC bound to
        // the old image.
        if(imageGC == null || imageWidth != this.clipWidth || imageHeight != this.clipHeight) {
            Image img = getImage(imageWidth, imageHeight);
            if(img != null) {
                this.imageGC = new GC(img);
            }
        }
        return imageGC;
    }

    public void setInitializer(FrameViewInitializer initializer) {
        this.initializer = initializer;
    }
}
