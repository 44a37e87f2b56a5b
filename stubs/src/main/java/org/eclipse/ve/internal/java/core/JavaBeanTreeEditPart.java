package org.eclipse.ve.internal.java.core;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * Stand-in for the visual editor's Java bean tree edit part (not served): only its decorated image descriptor.
 */
public class JavaBeanTreeEditPart {

	/** A base image with the error (flag 3 or any non-zero) overlay drawn at its bottom left. */
	public static class JavaBeansImageDescriptor extends CompositeImageDescriptor {
		private final Image base;
		private final int flags;

		public JavaBeansImageDescriptor(Image base, int flags) {
			this.base = base;
			this.flags = flags;
		}

		protected void drawCompositeImage(int width, int height) {
			drawImage(base.getImageData(), 0, 0);
			if (flags != 0) {
				ImageData error = ImageDescriptor.createFromImage(org.eclipse.ui.PlatformUI.getWorkbench().getSharedImages()
						.getImage(org.eclipse.ui.ISharedImages.IMG_DEC_FIELD_ERROR)).getImageData();
				drawImage(error, 0, height - error.height);
			}
		}

		protected Point getSize() {
			return new Point(base.getBounds().width, base.getBounds().height);
		}
	}
}
