package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.commentelement.CommentElementInfo;
import com.ibm.etools.webedit.render.commentelement.CommentElementInfoRegistry;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.html.HTMLStyleICONINLINE;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xml.core.internal.commentelement.CommentElementAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * <p>Class to represent elements which need to have two small icons
 * displayed either side of some content to identify the content type.
 * </p>
 * 
 */
public class HTMLStyleDoubleIconInline extends HTMLStyleICONINLINE {

	/**
	 * Icons are owned here: they are rebuilt on every attribute update and disposed of in
	 * dispose().
	 */
	private Image iconStart;
	private Image iconEnd;
	
	public void dispose() {
		if (iconStart != null) {
			iconStart.dispose();
			iconStart = null;
		}
		if (iconEnd != null) {
			iconEnd.dispose();
			iconEnd = null;
		}
		// Own images are disposed of first and the fields nulled, so a second dispose does not
		// free them twice.
		super.dispose();
	}

	/**
	 * Returns whether or not icons should be displayed for this tag type.
	 */
	protected boolean showIcon() {
		RenderOption option = getRenderOption();
		if (option != null && option.showIcon(7))
			return true;
		return false;
	}
	
	/**
	 * Returns whether a border marks the opening/closing of the display tag.
	 */
	protected boolean showBorder(){
		return false; 
	}

	/**
	 * This method returns a default value which is returned if the value isn't set in a CSS style.
	 * @see com.ibm.etools.xve.renderer.style.html.HTMLStyleICONINLINE#getDisplayTypeByDefault
	 */
	protected int getDisplayTypeByDefault() {
		return 33;
	}
	
	/**
	 * This method returns a default value which is returned if the value isn't set in a CSS style.
	 * @see com.ibm.etools.xve.renderer.style.html.HTMLStyleICONINLINE#getImageByDefault
	 */
	protected Image getImageByDefault(int prop) {
		Image image = null;
		switch (prop) {
			// Prop 250 is the start icon and 251 the end icon; both are null when the option hides
			// icon kind 7.
			case 250 :
				image = getIconImage(true);
				break;
	
			case 251 :
				image = getIconImage(false);
				break;
			default :
				image = super.getImageByDefault(prop);
				break;
		}
		return image;
	}
	
	private Image getIconImage(boolean start) {
		Image image = null;
		if (showIcon()) {
			if (start) {
				image = iconStart;
			} else {
				image = iconEnd;
			}
		}
		return image;
	}

	/**
	 * Returns a map containing all the attributes and their values that
	 * are associated with the DOM element passed into this method.
	 * 
	 * @param elem The DOM element to create a map for
	 */
	private Map getAttributesMap(Element elem) {
		Map map = new HashMap();

		if (elem != null) {
			NamedNodeMap attrs = elem.getAttributes();

			if (attrs != null) {
				int nAttrs = attrs.getLength();
				for (int i = 0; i < nAttrs; i++) {
					Attr attr;

					// Attribute nodes that are not Attr are skipped instead of aborting the whole
					// map.
					try {
						attr = (Attr) attrs.item(i);
					} catch (ClassCastException e) {
						attr = null;
					}

					if (attr != null) {
						map.put(attr.getName(), attr.getValue());
					}
				}
			}
		}
		// The map is read-only, so handlers cannot alter it.
		return Collections.unmodifiableMap(map);
	}
	
	/**
	 * Creates an icon (opening/starting or closing/ending depending on the value
	 * of the params) for this element.
	 * 
	 * @param start true means open tag, false mean close tag.
	 */
	private Image createIcon(boolean start) {
		Image icon = null;
		try {

			// A non-IDOM element, a missing adapter or unknown handler info throws, and the
			// catches below turn that into no icon.
			CommentElementAdapter cea = (CommentElementAdapter) ((IDOMElement)getDomElement()).getAdapterFor(CommentElementAdapter.class);
			String id = cea.getHandlerID();

			if (id != null) {
				CommentElementInfoRegistry registry = CommentElementInfoRegistry.getInstance();
				CommentElementInfo info = registry.getInfo(id);
				ImageDescriptor desc = (start) ? info.getStartIcon(getAttributesMap(getDomElement())) : info.getEndIcon(getAttributesMap(getDomElement()));
				if (desc != null) {
					icon = desc.createImage();
				}
			}
		} catch (ClassCastException cce) {
			icon = null;
		} catch (NullPointerException npe) {
			icon = null;
		}
		return icon;
	}

	/**
	 * @see AbstractXMLStyle#doUpdateAttr(boolean)
	 */
	protected int doUpdateAttr(boolean force) {
		int ret = super.doUpdateAttr(force);
		
		// Old images are disposed of before being replaced, so repeated updates do not leak SWT
		// resources.
		if (iconStart != null) {
			iconStart.dispose();
		}
		iconStart = createIcon(true);
		
		if (iconEnd != null) {
			iconEnd.dispose();
		}
		iconEnd = createIcon(false);
		
		// Always flags a change, since the icons may differ after any attribute update.
		return ret | 1;
	}

}
