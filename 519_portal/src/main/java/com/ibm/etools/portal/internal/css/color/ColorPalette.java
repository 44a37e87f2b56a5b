/*
 * Holds the color values of one palette properties file in the workspace and maps color
 * placeholders to them. The constructor loads the file once. A path with fewer than two segments,
 * a missing file or an unreadable one leaves properties null, which makes isValid false. The dummy
 * palette uses a one-segment path, so it is never valid. isPaletteFor and isDummyPalette let
 * ColorPaletteManager tell palettes apart by path.
 */
package com.ibm.etools.portal.internal.css.color;

import com.ibm.etools.portal.PortalPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ColorPalette {

	private final String ATTR_NAME = "colors.";
	private final String PREFIX = "${";
	private final String SUFFIX = "}";
	private static final IPath DUMMY_PALETTE = new Path("dummy");	
	private Properties properties;
	private IPath fileName;

	ColorPalette(IPath fileName) {
		this.fileName = fileName;
		properties = loadProperties(fileName);
	}
	
	/**
	 * Example: "${colors.bg}" gives the property key "bg". If the file maps bg to "#ffffff", that
	 * value is returned; an empty mapping returns null and an absent one returns the key
	 * unchanged. Keys not in placeholder form are returned as given, while a placeholder with no
	 * loaded file returns null.
	 */
	public String getStyleValue(String key) {
		String colorKey = getKeyForColor(key);
		if (colorKey != null) {
			if (properties == null)
				return null;
			String value = (String) properties.get(colorKey);
			if (value != null) {
				if (value.length() == 0)
					return null;
				return value; 
			} else {
				return key;
			}
		}
		return key;
	}

	static ColorPalette createDummyPalette() {
		return new ColorPalette(DUMMY_PALETTE);
	}
	
	boolean isValid() {
		if (properties != null) {
			return true;
		}
		return false;
	}

	boolean isPaletteFor(IPath fileName) {
		return this.fileName.equals(fileName);
	}
	
	boolean isDummyPalette() {
		return DUMMY_PALETTE.equals(fileName);
	}
	
	// extracts "name" from "${colors.name}", or null if the key has another form
	private String getKeyForColor(String key) {
		String colorKey = key.trim();
		if (colorKey.startsWith(PREFIX)) {
			colorKey = colorKey.substring(PREFIX.length());
			if (colorKey.startsWith(ATTR_NAME)) {
				colorKey = colorKey.substring(ATTR_NAME.length());
				if (colorKey.endsWith(SUFFIX)) {
					colorKey = colorKey.substring(0,
							colorKey.length() - SUFFIX.length());
					if (colorKey.length() > 0)
						return colorKey;
				}
			}
		}
		return null;
	}
	private Properties loadProperties(IPath fileName) {
		Properties p = null;
	    InputStream is = getInputStream(fileName);
	    if(is != null)	{
			p = new Properties();
			try {
				p.load(is);
				is.close();
			} catch (IOException e) {
				PortalPlugin.getDefault().log(e);
			}
	    }
		return p;
	}

	private InputStream getInputStream(IPath fileName) {
		InputStream is =  null;
	    
		if(fileName.segmentCount() < 2)
			return is;

	    IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(fileName);
	    if(file.exists())
			try {
				is=  file.getContents();
			} catch (CoreException e) {
				PortalPlugin.getDefault().log(e);
			}
	    return is;
	}

	
}
