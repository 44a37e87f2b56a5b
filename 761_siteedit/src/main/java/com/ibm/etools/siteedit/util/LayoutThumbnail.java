/*
 * Builds a thumbnail model from a layout file. It reads the file into a read-only XML model,
 * converts it with a layout parser and hands the result to the inherited thumbnail viewer.
 */
package com.ibm.etools.siteedit.util;

import com.ibm.etools.siteedit.site.util.LayoutParser;
import com.ibm.etools.webedit.viewer.HTMLThumbnail;
import com.ibm.sed.model.ModelManager;
import com.ibm.sed.model.ModelManagerPlugin;
import com.ibm.sed.model.xml.XMLModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.eclipse.core.runtime.Platform;

public class LayoutThumbnail extends HTMLThumbnail {

	public void setFile(String file) {
		// Earlier images are disposed before the load is attempted, so this runs even when the
		// load below fails.
		disposeImages();
		ModelManager manager = ((ModelManagerPlugin) Platform.getPlugin("com.ibm.sed.model")).getModelManager(); //$NON-NLS-1$
		XMLModel model = null;
		try {
			InputStream inputStream = null;
			File inputFile = new File(file);
			inputStream = new FileInputStream(inputFile);
			model = (XMLModel) manager.getModelForRead(file, inputStream, null);
		} catch (Exception e) {
			// Any failure to open or read the file ends the call without setting a model.
			return;
		}
		if (model == null)
			return;
		
		LayoutParser converter = new LayoutParser(model);
		converter.setUrl(""); //$NON-NLS-1$
		setModel(converter.convert());
		// The read model is released only after conversion, because the parser works from it.
		model.releaseFromRead();
	}

}
