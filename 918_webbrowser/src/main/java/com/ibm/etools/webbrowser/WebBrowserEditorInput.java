package com.ibm.etools.webbrowser;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;

/**
 * A page to show in the web browser: its URL (null for the home page) and style bits saying whether
 * the browser shows its tool bar and status bar and whether the page must open a new browser page
 * instead of replacing the one showing (the actions pass 14: all three).
 */
public class WebBrowserEditorInput implements IWebBrowserEditorInput {
	public static final int SHOW_TOOLBAR = 1 << 1;
	public static final int SHOW_STATUSBAR = 1 << 2;
	public static final int FORCE_NEW_PAGE = 1 << 3;

	private final URL url;
	private final int style;

	/** A page shown with the browser's tool bar and status bar, taking the place of the page showing. */
	public WebBrowserEditorInput(URL url) {
		this(url, SHOW_TOOLBAR | SHOW_STATUSBAR);
	}

	public WebBrowserEditorInput(URL url, int style) {
		this.url = url;
		this.style = style;
	}

	/** A page may take the place of this one unless it asks for a new page of its own. */
	public boolean canReplaceInput(IWebBrowserEditorInput movingInput) {
		if (movingInput instanceof WebBrowserEditorInput)
			return (((WebBrowserEditorInput) movingInput).style & FORCE_NEW_PAGE) == 0;
		return movingInput != null;
	}

	public URL getURL() {
		return url;
	}

	public boolean isStatusbarVisible() {
		return (style & SHOW_STATUSBAR) != 0;
	}

	public boolean isToolbarVisible() {
		return (style & SHOW_TOOLBAR) != 0;
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return url == null ? "Web Browser" : url.toExternalForm(); //$NON-NLS-1$
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return getName();
	}

	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}
}
