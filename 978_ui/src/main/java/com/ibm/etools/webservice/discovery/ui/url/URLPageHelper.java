/*
 * Contract a URL page uses to get a helper's control and viewer, resize its columns and release
 * it.
 */
package com.ibm.etools.webservice.discovery.ui.url;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Control;

public interface URLPageHelper 
{
	public Control          getControl();
	public StructuredViewer getViewer();
	public void             resizeTableColumns();
	public void             dispose();
}
