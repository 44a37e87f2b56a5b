// Stand-in for org.eclipse.wst.css.ui.internal.image.CSSImageHelper (Web Tools CSS UI, not served): shared icons
// of the CSS node kinds. The real one loads the CSS UI plug-in's gifs; this one gives each kind its own shared
// blank 16x16 image. Callers must not dispose them.
package org.eclipse.wst.css.ui.internal.image;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class CSSImageHelper {
	private static CSSImageHelper instance;
	private final Map<CSSImageType, Image> images = new HashMap<CSSImageType, Image>();

	public static synchronized CSSImageHelper getInstance() {
		if (instance == null)
			instance = new CSSImageHelper();
		return instance;
	}

	public synchronized Image getImage(CSSImageType type) {
		if (type == null)
			return null;
		Image image = images.get(type);
		if (image == null || image.isDisposed()) {
			image = new Image(Display.getDefault(), 16, 16);
			images.put(type, image);
		}
		return image;
	}
}
