// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), an image read from a stream
package com.ibm.etools.xve.renderer.internal.style;

import java.io.InputStream;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import com.ibm.etools.xve.renderer.style.ImageObject;
/** An image read from a stream; the SWT image is made on first use and disposed with the last reference. */
public class ImageObjectImpl implements ImageObject {
	private ImageData data;
	private Image image;
	private Object tag;
	private int refs;
	public ImageObjectImpl(InputStream is) {
		try {
			data = is != null ? new ImageData(is) : null;
		} catch (SWTException e) {
			data = null;
		}
	}
	public synchronized Image getStaticImage() {
		if ((image == null || image.isDisposed()) && data != null) image = new Image(Display.getDefault(), data);
		return image;
	}
	public Object getData() { return tag; }
	public void setData(Object data) { tag = data; }
	public synchronized int addRef() { return ++refs; }
	public synchronized int releaseRef() {
		if (refs > 0) refs--;
		if (refs == 0 && image != null) {
			if (!image.isDisposed()) image.dispose();
			image = null;
		}
		return refs;
	}
}
