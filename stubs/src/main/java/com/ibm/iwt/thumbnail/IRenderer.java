// Stand-in for com.ibm.iwt.thumbnail.IRenderer, a renderer of the maker's thumbnail library (IBM web
// tooling library, not served): turns a file into a thumbnail of at most width x height, and names it.
package com.ibm.iwt.thumbnail;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Control;

public interface IRenderer {

	IRenderData getRenderData(FileInfo file, int width, int height, Window window);

	IRenderData getRenderData(FileInfo file, int width, int height, Control control);

	String getLabel(FileInfo file);

	/** Whether the images this renderer makes belong to the caller, which disposes them. */
	boolean isDisposeable();
}
