/*
 * Loads scalable images from paths inside the editor plugin's bundle and caches them in a static
 * map keyed by the resolved URL. As a result, each image is created once and then shared.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.util;

import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.net.URL;
import java.util.HashMap;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.gmf.runtime.draw2d.ui.render.factory.RenderedImageFactory;

public class CustomCompositeElementTypes {
	
	public static HashMap svgMap = new HashMap();
	
	public static RenderedImage getScalableImage(String iconPath)
	{
		URL url = getSVGURL(iconPath);
		RenderedImage renderedImage = (RenderedImage)svgMap.get(url);
		// A miss, including an earlier null result stored for the same URL, triggers a fresh load
		// through the factory before the result is cached.
		if (renderedImage==null)
		{
			renderedImage = (RenderedImage)RenderedImageFactory.getInstance(url);
			svgMap.put(url, renderedImage);
			return renderedImage;
		}
		return renderedImage;
	}
	
	private static URL getSVGURL(String path)
	{
		return FileLocator.find(
				AssemblyDiagramEditorPlugin.getInstance().getBundle(),
				new Path(path), 
				null);
	}  
}
