/*
 * Supplies outline icons and text for HTML element nodes that are jQuery widgets or jQuery Mobile
 * grid containers and blocks. For each element, getImage and getText first ask JQueryWidgetUtil
 * for a widget matching the node. If there is none, they fall back to scanning the class attribute
 * for ui-grid- or ui-block- tokens. Icons are created from a widget's small-icon URL and cached by
 * widget id in one map, which a workbench listener registered in the constructor disposes after
 * shutdown. Null and non-element nodes get null from both methods.
 */
package com.ibm.etools.rpe.jquery.internal.outline;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.jquery.internal.nls.Messages;
import com.ibm.etools.rpe.outline.IOutlineLabelProvider;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidget;
import com.ibm.webtools.jquery.ui.internal.util.JQueryWidgetUtil;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchListener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JQueryOutlineLabelProvider implements IOutlineLabelProvider {

	/**
	 * SWT images are operating-system resources that must be disposed. Entries are never removed,
	 * so each image lives until workbench shutdown and is shared by every node whose widget has
	 * the same id.
	 */
	private Map<String, Image> jQueryWidgetImageMap = new HashMap<String, Image>();

	/**
	 * PlatformUI.getWorkbench is called here, so the provider must be constructed while the
	 * workbench is running.
	 */
	public JQueryOutlineLabelProvider() {
		PlatformUI.getWorkbench().addWorkbenchListener(new IWorkbenchListener() {

			// Always returns true, so this provider never vetoes a shutdown.
			public boolean preShutdown(IWorkbench workbench, boolean forced) {
				return true;
			}

			// Disposal waits until after shutdown, when no outline can still be drawing these
			// images. The isDisposed check keeps an image from being disposed twice.
			public void postShutdown(IWorkbench workbench) {
				Set<String> keys = jQueryWidgetImageMap.keySet();
				for (String id : keys) {
					Image image = jQueryWidgetImageMap.get(id);
					if (image != null && !image.isDisposed()) {
						image.dispose();
					}
				}
			}
		});
	}

	/**
	 * A widget match takes precedence over a grid class, and a grid class over a block class. For
	 * example, a div with class "ui-grid-a" that is not a widget gets the icon of the
	 * "mobile.grid" widget, looked up against the file open in the editor.
	 */
	public Image getImage(Node node, IEditorContext context) {
		if (node == null) {
			return null;
		} else if (node.getNodeType() == Node.ELEMENT_NODE) {

			IJQueryWidget widget = JQueryWidgetUtil.getJQueryWidget(node);
			if (widget != null) {
				return getAndCacheWidgetIcon(widget);
			} else if (getGridType(node) != 'N') {
				IFile r = getEditorFile(context);
				IJQueryWidget gridWidget = JQueryWidgetUtil.getJQueryWidget(r, "mobile.grid"); //$NON-NLS-1$
				return getAndCacheWidgetIcon(gridWidget);
			} else if (getGridBlockType(node) != 'N') {
				IFile r = getEditorFile(context);
				IJQueryWidget gridBlockWidget = JQueryWidgetUtil.getJQueryWidget(r, "mobile.gridblock"); //$NON-NLS-1$
				return getAndCacheWidgetIcon(gridBlockWidget);
			}
		}
		return null;
	}

	/**
	 * Returns the cached image when one exists, and otherwise creates and caches a new one. A
	 * widget with a null id gets null and nothing is cached. An icon that fails to load is not
	 * cached either, so it is tried again on the next call.
	 */
	private Image getAndCacheWidgetIcon(IJQueryWidget widget) {

		String id = widget.getId();
		if (id != null) {
			Image image = jQueryWidgetImageMap.get(id);
			if (image != null) {
				return image;
			}
			image = getWidgetIcon(widget);
			if (image != null) {
				jQueryWidgetImageMap.put(widget.getId(), image);
				return image;
			}
		}
		return null;
	}

	/**
	 * Creates a new image on every call; getAndCacheWidgetIcon owns the result and disposes it
	 * later through the cache.
	 */
	private Image getWidgetIcon(IJQueryWidget widget) {
		URL iconURL = widget.getSmallIcon();
		if (iconURL != null){
			ImageDescriptor id = ImageDescriptor.createFromURL(iconURL);
			if (id != null) {
				return id.createImage();
			}
		}
		return null;
	}

	/**
	 * Only labelStyle 0 decorates the widget label; any other style returns the plain label. For
	 * example, label Button with id " ok " gives Button "ok". With no id and a first non-blank
	 * text child "  Save ", the same widget gives Button "Save".
	 */
	public String getText(Node node, IEditorContext context, int labelStyle) {
		if (node == null) {
			return null;
		}

		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element ele = (Element) node;

			IJQueryWidget tagView = JQueryWidgetUtil.getJQueryWidget(node);
			if (tagView != null) {
				String displayText = tagView.getLabel();
				if (labelStyle == 0) {
					String idAttr = ele.getAttribute("id"); //$NON-NLS-1$
					if (idAttr != null && (idAttr.length() > 0)) {
						displayText += " \"" + idAttr.trim() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
					} else {
						Node firstNonEmptyChildNode = getFirstNoneEmptyChildTextNode(node);
						if (firstNonEmptyChildNode != null) {
							String nodeValue = firstNonEmptyChildNode.getNodeValue();
							if (nodeValue != null && !"".equals(nodeValue)) { //$NON-NLS-1$
								displayText += " \"" + nodeValue.trim() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
							}
						}
					}
				}
				return displayText;
			} else {
				// Elements that are not widgets fall back to grid labels, which yields null when
				// the element is neither a grid nor a block.
				return getGridOrGridBlockLabel(node);
			}
		}
		return null;
	}

	/**
	 * Grid tokens are checked before block tokens. An element with class "ui-grid-b ui-block-a" is
	 * therefore labelled as a grid, not as a block.
	 */
	public static String getGridOrGridBlockLabel(Node node) {
		char gridType = getGridType(node);

		switch (gridType) {
		case 'a':
			return Messages.GRID_A_OUTLINE_LABEL;
		case 'b':
			return Messages.GRID_B_OUTLINE_LABEL;
		case 'c':
			return Messages.GRID_C_OUTLINE_LABEL;
		case 'd':
			return Messages.GRID_D_OUTLINE_LABEL;
		case 's':
			return Messages.GRID_SOLO_OUTLINE_LABEL;
		}
		char gridBlockType = getGridBlockType(node);
		switch (gridBlockType) {
		case 'a':
			return Messages.GRID_BLOCK_A_OUTLINE_LABEL;
		case 'b':
			return Messages.GRID_BLOCK_B_OUTLINE_LABEL;
		case 'c':
			return Messages.GRID_BLOCK_C_OUTLINE_LABEL;
		case 'd':
			return Messages.GRID_BLOCK_D_OUTLINE_LABEL;
		case 'e':
			return Messages.GRID_BLOCK_E_OUTLINE_LABEL;
		}
		return null;
	}

	/**
	 * Looks only at direct children and only at text nodes, skipping whitespace-only text, so text
	 * inside nested elements is never used.
	 */
	private Node getFirstNoneEmptyChildTextNode(Node node) {
		Node child = node.getFirstChild();
		while (child != null) {
			if (child.getNodeType() == Node.TEXT_NODE) {
				String nodeValue = child.getNodeValue();
				if (nodeValue != null && nodeValue.trim().length() > 0) {
					return child;
				}
			}
			child = child.getNextSibling();
		}
		return null;
	}

	/**
	 * Returns 'a' to 'd', 's' for solo, or 'N' for none. The indexOf test rejects most elements
	 * before tokenizing, and tokens are split on the space character only. For example, "x
	 * ui-grid-b" yields the 9-character token ui-grid-b, whose char at index 8 is 'b'. By
	 * contrast, ui-grid-e is skipped because 'e' is not in "abcd".
	 */
	private static char getGridType(Node node) {
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return 'N';
		}
		Element ele = (Element) node;
		String classAttr = ele.getAttribute("class"); //$NON-NLS-1$
		if (classAttr == null || classAttr.indexOf("ui-grid-") == -1) { //$NON-NLS-1$
			return 'N';
		}

		StringTokenizer st = new StringTokenizer(classAttr, " "); //$NON-NLS-1$
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if ("ui-grid-solo".equals(token)) { //$NON-NLS-1$
				return 's';
			}
			if (token.length() == 9 && token.startsWith("ui-grid-")) { //$NON-NLS-1$
				String gridTypes = "abcd"; //$NON-NLS-1$
				if (gridTypes.indexOf(token.charAt(8)) != -1) {
					return token.charAt(8);
				}
			}
		}
		return 'N';
	}

	/**
	 * The first matching token wins. A match is "ui-block-" (9 characters) plus one letter from a
	 * to e, so "ui-block-e" has length 10 and returns 'e', the char at index 9.
	 */
	private static char getGridBlockType(Node node) {
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return 'N';
		}
		Element ele = (Element) node;
		String classAttr = ele.getAttribute("class"); //$NON-NLS-1$
		if (classAttr == null || classAttr.indexOf("ui-block-") == -1) { //$NON-NLS-1$
			return 'N';
		}
		StringTokenizer st = new StringTokenizer(classAttr, " "); //$NON-NLS-1$
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.length() == 10 && token.startsWith("ui-block-")) { //$NON-NLS-1$
				String gridTypes = "abcde"; //$NON-NLS-1$
				if (gridTypes.indexOf(token.charAt(9)) != -1) {
					return token.charAt(9);
				}
			}
		}
		return 'N';
	}

	/**
	 * Returns null when the editor input is not a workspace file input.
	 */
	private IFile getEditorFile(IEditorContext context) {
		IEditorInput input = context.getEditorInput();
		if (input instanceof FileEditorInput) {
			FileEditorInput fei = (FileEditorInput) input;
			IFile file = fei.getFile();
			return file;
		}
		return null;
	}
}
