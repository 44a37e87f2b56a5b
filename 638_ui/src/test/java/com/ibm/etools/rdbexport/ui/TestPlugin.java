package com.ibm.etools.rdbexport.ui;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * The export UI plug-in as the platform would make it, outside the platform: its texts from the
 * module's plugin.properties, each image key a small image of its own.
 */
public class TestPlugin extends RDBExportUIPlugin {

	private final ResourceBundle bundle;
	private final Map<String, Image> images = new HashMap<String, Image>();

	private TestPlugin() throws IOException {
		InputStream in = new FileInputStream("plugin.properties");
		try {
			bundle = new PropertyResourceBundle(in);
		} finally {
			in.close();
		}
	}

	/** Makes the plug-in instance the classes ask for. */
	public static TestPlugin install() throws IOException {
		TestPlugin p = new TestPlugin();
		instance = p;
		return p;
	}

	public ResourceBundle getResourceBundle() {
		return bundle;
	}

	public Image getImage(String key) {
		Image image = images.get(key);
		if (image == null) {
			image = new Image(Display.getDefault(), 1, 1);
			images.put(key, image);
		}
		return image;
	}
}
