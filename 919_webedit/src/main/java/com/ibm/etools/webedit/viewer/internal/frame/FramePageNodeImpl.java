/*
 * Represents one FRAME element: it caches its frameborder and margin attributes and loads the
 * document named by src into a model, which it hands to its own inner manager. When that document
 * is itself a frameset, the inner manager's root becomes this page's nested frame set, and this
 * page listens to it, passing its structure, bounds and margin events up to the outer manager. A
 * model obtained for src is released when it is replaced or on dispose, and error records why no
 * document could be shown.
 */
package com.ibm.etools.webedit.viewer.internal.frame;

import com.ibm.etools.webedit.frame.FrameManagerListener;
import com.ibm.etools.webedit.frame.FrameNode;
import com.ibm.etools.webedit.frame.FramePageNode;
import com.ibm.etools.webedit.frame.FrameSetNode;
import com.ibm.etools.webedit.viewer.internal.utils.Logger;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class FramePageNodeImpl extends FrameNodeImpl implements FramePageNode, FrameManagerListener {
	private IDOMModel model;
	/**
	 * Manager for the loaded document, created with this node as its parent.
	 */
	private FrameManagerImpl containingManager;
	private FrameSetNode nestFrame;
	// 0: no error, 1: file not found, 2: loop
  private int error = 0;

	/**
	 * The specified flags tell an absent attribute from one that is given; the value stays 0 when
	 * the attribute is absent or not an integer.
	 */
	private boolean specified_hmargin = false;
	private boolean specified_vmargin = false;
	private int hmargin = 0;
	private int vmargin = 0;

FramePageNodeImpl(FrameNodeImpl parent, FrameManagerImpl manager) {
  super(parent, manager);
	containingManager = new FrameManagerImpl(this);
}

/**
 * Removing src unloads the nested document; the other attributes are reset as if absent.
 */
int attrRemoved(String name) {
	if (name == null) return UPDATE_NONE;
	if (name.equalsIgnoreCase("src")) {
		  updateSrc(null, false);
		  return UPDATE_STRUCTURE;
	}
	if (name.equalsIgnoreCase("frameborder")) {
		  updateFrameBorder(null);
		  return UPDATE_BOUNDS;
	}
	if (name.equalsIgnoreCase("marginwidth")) {
		updateMarginWidth(null);
		return UPDATE_MARGIN;
	}
	if (name.equalsIgnoreCase("marginheight")) {
		updateMarginHeight(null);
		return UPDATE_MARGIN;
	}
	return UPDATE_NONE;
}

/**
 * Relays events from the nested manager to the outer manager as deferred updates.
 */
public void boundsChanged() {
		if (manager != null) manager.boundsChanged(false);
}

public void marginsChanged() {
		if (manager != null) manager.marginsChanged(false);
}

public void dispose() {
  if (containingManager != null) containingManager.dispose();
	if (model != null) {
		LinkUtil.releaseModel(model, false);
		model = null;
	}
}

public int getError() {
	return error;
}

public boolean getFrameBorder() {
	// An absent frameborder means a border is shown.
	if (frameBorder == null) return true;
	return frameBorder.booleanValue();
}

public int getHorizontalMargin() {
	return hmargin;
}

public int getVerticalMargin() {
	return vmargin;
}

public boolean isHorizontalMargin() {
	return specified_hmargin;
}

public boolean isVerticalMargin() {
	return specified_vmargin;
}

public IDOMModel getModel() {
	return model;
}

public FrameSetNode getNestedFrameSet() {
	return nestFrame;
}

// 2: frame page
public int getType() {
	return 2;
}

public boolean hasChildren() {
	if (getNestedFrameSet() != null) return true;
	else return false;
}

/**
 * Walks up the ancestors and reports a loop when any enclosing frame set belongs to the given
 * document, for example a page whose src points back at the frameset that holds it.
 */
private boolean isLoop(Document doc) {
	FrameNode p = getParentFrameNode();
	while (p != null) {
		// 1: frame set
		if(p.getType() == 1) {
			Element elm = p.getElement();
			if (elm.getOwnerDocument() == doc) return true;
		}
		p = p.getParentFrameNode();
	}
	return false;
}

/**
 * Reloads src with create-if-missing set, then queues a rebuild in the outer manager.
 */
public void newModel() {
	String a = element.getAttribute("src");
	updateSrc(a, true);
	manager.structureChanged(false);
}

void setElement(Element element) {
	this.element = element;
	updateAttrs();
}

public void structureChanged() {
		if (manager != null) manager.structureChanged(false);
}

/**
 * Any of these four attributes makes every cached value be read again, so a frameborder edit also
 * reloads the src document.
 */
int updateAttr(String name) {
	if (name.equalsIgnoreCase("src")) {
		updateAttrs();
		return UPDATE_STRUCTURE;
	}
	if (name.equalsIgnoreCase("frameborder")) {
		updateAttrs();
		return UPDATE_BOUNDS;
	}
	if (name.equalsIgnoreCase("marginwidth")) {
		updateAttrs();
		return UPDATE_MARGIN;
	}
	if (name.equalsIgnoreCase("marginheight")) {
		updateAttrs();
		return UPDATE_MARGIN;
	}
	return UPDATE_NONE;
}

private void updateAttrs() {
	if (element != null) {
		String a = element.getAttribute("frameborder");
		updateFrameBorder(a);
		a = element.getAttribute("src");
		updateSrc(a, false);
		a = element.getAttribute("marginwidth");
		updateMarginWidth(a);
		a = element.getAttribute("marginheight");
		updateMarginHeight(a);
	}
}

private void updateFrameBorder(String v) {
	frameBorder = parseFrameBorder(v);
}

private void updateMarginWidth(String v) {
	if (v == null) {
		specified_hmargin = false;
		hmargin = 0;
	} else {
		specified_hmargin = true;
		try {
			hmargin = Integer.parseInt(v);
		} catch (NumberFormatException e) {
			hmargin = 0;
		}
	}
}

private void updateMarginHeight(String v) {
	if (v == null) {
		specified_vmargin = false;
		vmargin = 0;
	} else {
		specified_vmargin = true;
		try {
			vmargin = Integer.parseInt(v);
		} catch (NumberFormatException e) {
			vmargin = 0;
		}
	}
}

/**
 * Replaces the loaded document: it clears the old nested tree, then tries LinkUtil.getModel and,
 * if that fails, reads the resolved file path through ModelManagerUtil. A model for a workspace
 * location whose file does not exist is released. A null or image src, or no model found, sets
 * error 1; a loop sets error 2 and releases the model; a document without frames keeps its model
 * but has no nested frame set.
 */
private void updateSrc(String src, boolean newModelIfNoExisting) {
    IDOMModel newModel = null;
	// An old model that is not new is released here; a model still marked new is handled by the
	// release at the end.
	if (model != null && !model.isNew()) {
		LinkUtil.releaseModel(model, false);
		model = null;
	}
	// Stops listening before the inner manager is cleared, so its events do not come back during
	// the reload.
	containingManager.removeListener(this);
	containingManager.setModel(null);
    error = 0;
    nestFrame = null;
	if (element != null && element instanceof IDOMNode) {
		IStructuredModel sm = null;
		if (src != null && !hasImageExtension(new Path(src))) {
			sm = LinkUtil.getModel(LinkUtil.createURLContextFor(((IDOMNode)element).getModel()), element, src, false, newModelIfNoExisting, "FRAME", "src");
			if (sm == null) {
				IPath p = LinkUtil.getFilePath(LinkUtil.createURLContextFor(((IDOMNode)element).getModel()), src, "FRAME", "src", true);
				if (p != null) {
					ModelManagerUtil mm = new ModelManagerUtil(null, null);
					if (mm != null) {
						sm = mm.getModelForRead(p);
					}
				}
			}
			if (sm != null && !sm.isNew()) {
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(sm)));
				if (file != null && !file.exists()) {
					sm.releaseFromEdit();
					sm = null;
				}
			}
		}
		if (sm == null) {
		    error = 1;
		} else if (sm instanceof IDOMModel) {
			newModel = (IDOMModel)sm;
			if (!isLoop(newModel.getDocument())) {
				containingManager.setModel(newModel);
				// For a document without frames the inner manager drops the model again, while
				// this page still keeps it as its own model.
				if (containingManager.isFrame()) {
					nestFrame = containingManager.getTop();
					containingManager.addListener(this);
				} else containingManager.setModel(null);
			} else {
				LinkUtil.releaseModel(sm, false);
				newModel = null;
				error = 2;
			}
		} else {
			Logger.log("Not IDOMModel in Frame");
			LinkUtil.releaseModel(sm, false);
		}
	}
    if (model != null) {
    	LinkUtil.releaseModel(model, false);
    }
    model = newModel;
}

/**
 * Checks if the path has an image extension
 */
public static boolean hasImageExtension(IPath file) {
	if (file != null) {
		String ext = file.getFileExtension();
		if ((ext != null) &&
		    (
		     ext.compareToIgnoreCase("BMP") == 0 ||
		     ext.compareToIgnoreCase("TIF") == 0 ||
		     ext.compareToIgnoreCase("TIFF") == 0 ||
		     ext.compareToIgnoreCase("GIF") == 0 ||
		     ext.compareToIgnoreCase("JPG") == 0 ||
		     ext.compareToIgnoreCase("JPEG") == 0 ||
		     ext.compareToIgnoreCase("JPE") == 0 ||
		     ext.compareToIgnoreCase("PNG") == 0 ||
		     ext.compareToIgnoreCase("XBM") == 0 ||
		     ext.compareToIgnoreCase("FPX") == 0 ||
		     ext.compareToIgnoreCase("PCD") == 0 ||
		     ext.compareToIgnoreCase("MIF") == 0 ||
		     ext.compareToIgnoreCase("DCM") == 0 ||
		     ext.compareToIgnoreCase("WMF") == 0 ||
		     ext.compareToIgnoreCase("EMF") == 0 ||
		     ext.compareToIgnoreCase("WBMP") == 0
		     )
		   ) {
			return true;
		}
	}
	return false;
}
}
