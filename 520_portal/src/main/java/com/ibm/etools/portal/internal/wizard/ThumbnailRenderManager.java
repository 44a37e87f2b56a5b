package com.ibm.etools.portal.internal.wizard;

import com.ibm.iwt.thumbnail.FileInfo;
import com.ibm.iwt.thumbnail.IRenderData;
import com.ibm.iwt.thumbnail.IRenderer;
import com.ibm.iwt.thumbnail.ImageThreadManager;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Control;

/**
 * Gives the theme and skin wizards the renderers of their preview images (by file extension) and
 * the image manager that loads them.
 */
public class ThumbnailRenderManager {

	private final ImageThreadManager manager = new ImageThreadManager();

	private final Map renderers = new HashMap();

	/** The renderer for files with the given extension (gif, jpg, png, bmp; others: none). */
	public IRenderer getConcreteRenderer(String extension) {
		String key = extension == null ? "" : extension.toLowerCase(); //$NON-NLS-1$
		if (!"gif".equals(key) && !"jpg".equals(key) && !"jpeg".equals(key) && !"png".equals(key) && !"bmp".equals(key)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			return null;
		}
		IRenderer renderer = (IRenderer) renderers.get(key);
		if (renderer == null) {
			renderer = new ScaledImageRenderer();
			renderers.put(key, renderer);
		}
		return renderer;
	}

	public ImageThreadManager getManager() {
		return manager;
	}

	/** Reads an image file and scales it down, keeping its proportions, to fit the thumbnail. */
	static class ScaledImageRenderer implements IRenderer {

		public IRenderData getRenderData(FileInfo file, int width, int height, Window window) {
			return render(file, width, height);
		}

		public IRenderData getRenderData(FileInfo file, int width, int height, Control control) {
			return render(file, width, height);
		}

		public String getLabel(FileInfo file) {
			return file.getLocation() == null ? null : file.getLocation().lastSegment();
		}

		public boolean isDisposeable() {
			return true;
		}

		private IRenderData render(FileInfo file, int width, int height) {
			if (file == null || file.getLocation() == null || !file.getLocation().toFile().isFile()) {
				return null;
			}
			ImageData data;
			try {
				data = new ImageData(file.getLocation().toOSString());
			} catch (SWTException e) {
				return null;
			}
			if (width > 0 && height > 0 && (data.width > width || data.height > height)) {
				double scale = Math.min((double) width / data.width, (double) height / data.height);
				data = data.scaledTo(Math.max(1, (int) (data.width * scale)), Math.max(1, (int) (data.height * scale)));
			}
			final ImageData image = data;
			final String tooltip = file.getLocation().toOSString();
			return new IRenderData() {
				public ImageData getImageData() {
					return image;
				}

				public int getWidth() {
					return image.width;
				}

				public int getHeight() {
					return image.height;
				}

				public String getTooltipText() {
					return tooltip;
				}
			};
		}
	}
}
