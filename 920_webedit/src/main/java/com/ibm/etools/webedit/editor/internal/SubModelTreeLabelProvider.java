/*
 * Supplies the text, icon, grey foreground and bold font for tree entries that are design pages,
 * graphical viewers or document edit parts. getText unwraps an element down to its
 * DocumentEditPart and finds the model's base location, from the page designer's model container
 * or else from the model manager. idToLabel then turns that location and the model's dirty flag
 * into "name - (path)" text. The icon and the bold font are built lazily, shared by all elements
 * and released in dispose. setPageDesigner must be called before getFont reaches an active
 * element, because the bold font is derived from the designer's shell font.
 */
package com.ibm.etools.webedit.editor.internal;

import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.utils.internal.ImageDescriptorUtil;
import com.ibm.etools.webedit.utils.internal.SubModelDesignUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class SubModelTreeLabelProvider implements ILabelProvider, IColorProvider, IFontProvider {

	/**
	 * Gives the model container used to map models to base locations, and the shell whose font is
	 * bolded; getFileName returns null while this is null.
	 */
	private IPageDesigner pageDesigner;
	public void setPageDesigner(IPageDesigner pageDesigner) {
		this.pageDesigner = pageDesigner;
	}
	
	private Image img;
	/**
	 * Every element gets the same image; it is created on the first call from the icon path and
	 * reused until dispose releases it.
	 */
	public Image getImage(Object element) {
		if (img == null) {
			ImageDescriptor imgDesc = ImageDescriptorUtil.createImageDescriptor(new Path("icons/jpd_view.gif"));
			img = imgDesc.createImage();
		}
		return img;
	}

	/**
	 * Yields null when no base location is found, since idToLabel returns null for a null file
	 * name.
	 */
	public String getText(Object element) {
		return idToLabel(getFileName(element), getDirty(element));
	}

	/**
	 * The element is unwrapped step by step, so a page, its viewer or the edit part itself all
	 * reach the same DocumentEditPart; any other element type gives null.
	 */
	String getFileName(Object element) {
		if(element instanceof HTMLDesignPage) {
			element = ((HTMLDesignPage) element).getViewer();
		}
		if(element instanceof HTMLGraphicalViewer) {
			element = ((HTMLGraphicalViewer) element).getRootEditPart().getContents();
		}
		if(element instanceof DocumentEditPart) {
			// The cast assumes the edit part's node is an IDOMNode; any other node type throws
			// ClassCastException here.
			IDOMNode node = ((IDOMNode) ((DocumentEditPart) element).getNode());
			IDOMModel model = node.getModel();
			if (model != null && pageDesigner != null && pageDesigner.getModelContainer() != null) {
				// Models the container knows get the container's base location; models it doesn't
				// know fall back to the model manager's location.
				Object modelId = pageDesigner.getModelContainer().getCorrespondingModelId(model);
				if (modelId != null) {
					return pageDesigner.getModelContainer().getBaseLocation(modelId);
				}
				else {
					return ModelManagerUtil.getBaseLocation(model);
				}
			}
		}
		return null;
	}
	/**
	 * Uses the same unwrapping as getFileName; an element that doesn't lead to a model counts as
	 * not dirty.
	 */
	boolean getDirty(Object element) {
		if(element instanceof HTMLDesignPage) {
			element = ((HTMLDesignPage) element).getViewer();
		}
		if(element instanceof HTMLGraphicalViewer) {
			element = ((HTMLGraphicalViewer) element).getRootEditPart().getContents();
		}
		if(element instanceof DocumentEditPart) {
			IDOMNode node = ((IDOMNode) ((DocumentEditPart) element).getNode());
			IDOMModel model = node.getModel();
			if (model != null && model.isDirty()) return true;
		}

		return false;
	}
	
	/**
	 * Example: "/ws/proj/WebContent/a.html" with isDirty true. The text after the last slash,
	 * "a.html", is the default name. If the workspace maps the location to a file, that file's
	 * name and workspace full path are used, giving "*a.html - (/proj/WebContent/a.html)";
	 * otherwise the raw location appears inside the parentheses.
	 */
	public static String idToLabel(String fileName, boolean isDirty) {
		if (fileName == null) {
			return null;
		}

		String sep = "/"; //$NON-NLS-1$
		int index = fileName.lastIndexOf(sep);
		String fName = (index >= 0) ? fileName.substring(index + 1) : fileName;

		IFile file = null;
		IPath path = new Path(fileName);
		// getFileForLocation returns null for a location outside the workspace, which keeps the
		// slash-split name and the raw path.
		file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
		if (file != null) {
			fName = file.getName();
		}

		String label = MessageFormat.format("{0} - ({1})", fName, file != null ? file.getFullPath().toString() : fileName); //$NON-NLS-1$

		if (isDirty) {
			label = "*" + label; //$NON-NLS-1$
		}

		return label;
	}
	

	/**
	 * Listeners are not kept, and isLabelProperty always answers false, so no label refresh is
	 * ever signalled from here.
	 */
	public void addListener(ILabelProviderListener listener) {
	}
	/**
	 * Nulling the fields lets getImage and getFont build fresh resources if the provider is used
	 * again after dispose.
	 */
	public void dispose() {
		if(img != null) {
			img.dispose();
			img  = null;
		}
		if(font != null) {
			font.dispose();
			font  = null;
		}
	}
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}
	public void removeListener(ILabelProviderListener listener) {
	}

	public Color getBackground(Object element) {
		return null;
	}

	/**
	 * Off-render or read-only elements are drawn in the inactive title colour; null keeps the
	 * viewer's default. Display.getCurrent is null off the UI thread, so this must run on it.
	 */
	public Color getForeground(Object element) {
		if(SubModelDesignUtil.isOffRender(element) ||
				SubModelDesignUtil.isReadOnly(element)) {
			Display display = Display.getCurrent();
			return display.getSystemColor(SWT.COLOR_TITLE_INACTIVE_FOREGROUND);
		}
		
		return null;
	}
	private Font font;
	/**
	 * Only active elements get the bold font. It is built once by OR-ing SWT.BOLD into each
	 * FontData of the shell font, so the existing style bits are kept and an italic font becomes
	 * bold italic.
	 */
	public Font getFont(Object element) {
		if(SubModelDesignUtil.isActive(element)) {
			if(font == null) {
				Font orgFont = pageDesigner.getSite().getShell().getFont();
				FontData[] data = orgFont.getFontData();
				for(int i=0; i<data.length; i++) {
					data[i].setStyle(data[i].getStyle() | SWT.BOLD);
				}
				font = new Font(Display.getCurrent(), data);
				
			}
			return font;
		}

		return null;
	}

}
