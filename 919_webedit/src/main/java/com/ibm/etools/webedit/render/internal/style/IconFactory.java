package com.ibm.etools.webedit.render.internal.style;

import com.ibm.etools.webedit.viewer.WebEditViewerPlugin;
import com.ibm.etools.webedit.viewer.internal.utils.Logger;
import com.ibm.etools.xve.renderer.internal.style.ImageObjectImpl;
import com.ibm.etools.xve.renderer.style.ImageObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

/**
 * <code>IconFactory</code> is a factory class for <code>ImageObject</code>.<br />
 *
 */
public final class IconFactory {

    private static final String ICON_PATH = "icons/full/obj16/"; //$NON-NLS-1$
	/**
	 * Single shared instance; icons loaded from files are cached in it across callers.
	 */
	static IconFactory instance = new IconFactory();

	/**
	 * Caches icons by file name, and an entry is removed only when its reference count drops to
	 * zero.
	 */
	private Map map = new Hashtable();

	/**
	 * A constructor.
	 */
	protected IconFactory() {
		super();
	}
	
	/**
	 * Returns an instance of <code>IconFactory</code>.
	 * @return the instance of <code>IconFactory</code>.
	 */
	public static IconFactory getInstance() {
		return instance;
	}

	/**
	 * Creates an icon with the given relative file name.
	 * @param iconFileName filename of the icon image.
	 * @return an <code>ImageObject</code> of the icon.
	 */
	public ImageObject getObject(String iconFileName) {
		ImageObject obj = (ImageObject) map.get(iconFileName);

		if (obj == null) {
			try {
				// Any URL or I/O failure is logged and returns null, and nothing is cached, so a
				// later call retries the load.
				URL url = WebEditViewerPlugin.getDefault().getBundle().getEntry(ICON_PATH + iconFileName);
				obj = new ImageObjectImpl(url.openStream());
				// The file name is stored as data so releaseObject can find the cache key again.
				obj.setData(iconFileName);
				map.put(iconFileName, obj);
			} catch (MalformedURLException e) {
				Logger.log(e);
				return null;
			} catch (IOException e) {
				Logger.log(e);
				return null;
			}
		}
		// Each successful get adds a reference, and callers must pair it with releaseObject.
		obj.addRef();
		return obj;
	}

	/**
	 * Creates an icon with the given <code>InputStream</code>.
	 * @param is an <code>InputStream</code> for the icon data.
	 * @return an <code>ImageObject</code> of the icon.
	 */
	public ImageObject getObject(InputStream is) {
		ImageObject obj = new ImageObjectImpl(is);

		if (obj != null) {
			// Null data marks a stream icon as uncached, so releasing it never touches the map.
			obj.setData(null);
		}
		return obj;
	}

	/**
	 * Releases an <code>ImageObject</code>. 
	 * @param object an <code>ImageObject</code> to release.
	 */
	public void releaseObject(ImageObject object) {
		if (object == null) return;
		// The icon leaves the cache once its count reaches zero or below; a later get reloads it.
		if (object.releaseRef() <= 0) {
			Object data = object.getData();
			if (data != null) {
				map.remove(data);
			}
		}
	}


}
