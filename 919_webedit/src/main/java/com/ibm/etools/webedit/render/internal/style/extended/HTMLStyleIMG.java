/*
 * Renders an HTML IMG element in the editor's design view. doUpdateAttr reads the ismap/usemap,
 * alt, src and border attributes and the render options into cached fields, and sets bit 1 of its
 * result when any of them changed. It also sorts the src into a JSP value, a remote link or a
 * plain path. getImageFromElement then loads a reference-counted ImageObject, or renders an SVG
 * when there is no static image. getImageByDefault hands out marker icons that are fetched lazily
 * from IconFactory. Every reference held in the fields is released in dispose, and the
 * dotted-border decision is cached in two flags after its first computation.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.internal.style.IconFactory;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;
import com.ibm.etools.xve.renderer.internal.style.ImageObjectUtil;
import com.ibm.etools.xve.renderer.style.DefaultImageUpdater;
import com.ibm.etools.xve.renderer.style.ImageObject;
import com.ibm.etools.xve.renderer.style.ImageUpdater;
import com.ibm.etools.xve.renderer.style.Length;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.html.HTMLStyleAbstractOBJECT;
import com.ibm.etools.xve.viewer.link.PathContext;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.gmf.runtime.draw2d.ui.render.factory.RenderedImageFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public final class HTMLStyleIMG extends HTMLStyleAbstractOBJECT {

	/** Length for dotted border 1px */
	private final static Length dotted_border_width = new Length(1f, 0);
	
	/** information whether it has dotted border or not */
	boolean isDottedBorderSet = false;
	/**
	 * Once isDottedBorderSet is true, isDottedBorder() returns this value without looking at the
	 * image again.
	 */
	boolean isDottedBorder = false;

	/** image url */
	private String url = null;
	/** Image object obtained from IMG element */
	private ImageObject image;

	/**
	 * Marker icons are fetched from IconFactory on first use and handed back to it in dispose.
	 */
	private ImageObject default_image_icon = null;
	private ImageObject anim_icon = null;
	private ImageObject map_icon = null;
	private ImageObject jsp_icon = null;
	private ImageObject remote_icon = null;

	/** Image object obtained for remote image for caching purpose */
	private ImageObject remote_image = null;
	
	/** jsp using encoding or not */
	private boolean needEncoding;

	/** Information whether IMG has JSP or not */
	private boolean isJSP = false;
	/** Information whether IMG has remote url or not */
	private boolean isRemote = false;
	/** Information whether IMG has usemap or not */
	private boolean isMap = false;

	/** information whether image has transparet color or not */
	private boolean isTransparent = false;

	/** attribute "alt" */
	private String alt_text = null;

	/**
	 * Parsed from the border attribute; null when the attribute is absent or empty.
	 */
	protected Length border = null;

	/** properties showDefaultIcon and showText */
	protected boolean showDefaultIcon = true;
	protected boolean showText = true;


	/**
	 * Icons go back to IconFactory through releaseObject, while image and remote_image drop their
	 * own references through releaseRef. Each field is nulled, so a second dispose skips them.
	 */
	public void dispose() {
		if ((default_image_icon != null)) {
			IconFactory.getInstance().releaseObject(default_image_icon);
			default_image_icon = null;
		}
		if ((jsp_icon != null)) {
			IconFactory.getInstance().releaseObject(jsp_icon);
			jsp_icon = null;
		}
		if ((remote_image != null)) {
			remote_image.releaseRef();
			remote_image = null;
		}	
		if ((remote_icon != null)) {
			IconFactory.getInstance().releaseObject(remote_icon);
			remote_icon = null;
		}
		if ((anim_icon != null)) {
			IconFactory.getInstance().releaseObject(anim_icon);
			anim_icon = null;
		}
		if ((map_icon != null)) {
			IconFactory.getInstance().releaseObject(map_icon);
			map_icon = null;
		}
		if ((image != null)) {
			image.releaseRef();
			image = null;
			// isTransparent describes the released image, so it is cleared with it.
			isTransparent = false;
		}
		super.dispose();
	}

	/**
	 * Starts from the superclass flags and ORs in bit 1 for each tracked attribute or option that
	 * changed since the last call.
	 */
	protected int doUpdateAttr(boolean resourceChanged) {
		int ret = super.doUpdateAttr(resourceChanged);
		Element element = getDomElement();

		/* check if this node has an ismap or usemap attr or not */
		boolean oldMap = isMap;
		if (element.getAttributeNode("ismap") != null || element.getAttributeNode("usemap") != null) {
			isMap = true;
		} else {
			isMap = false;
		}
		// Bit 1 is set only when the map state toggles, not on every call.
		if (oldMap != isMap) ret |= 1;
			
		String oldText = alt_text;
		alt_text = element.getAttribute("alt");
		// DOM getAttribute gives an empty string for a missing attribute, so a first update with
		// no alt reports no change.
		if (oldText == null) {
			if (alt_text != null && !alt_text.isEmpty())
				ret |= 1;
		} else if (!oldText.equals(alt_text))
			ret |= 1;

		oldText = url;
		Attr srcAttr = element.getAttributeNode("src");
		String url_tmp = srcAttr != null ? srcAttr.getValue() : null;
		// The source classification is recomputed from scratch on every update.
		isJSP = false;
		isRemote = false;
		needEncoding = false;

		// remote_image belongs to the old URL; keeping it would show the wrong picture for the new
		// src.
		if (oldText != null && !oldText.equals(url_tmp) && remote_image != null) {
			// URL is not up to date. Should release the remote image
			remote_image.releaseRef();
			remote_image = null;
		}

		boolean valueChanged = false;
		if (url_tmp != null && url_tmp.length() > 0) {
			url = url_tmp;
			// A JSP value takes precedence. The remote check is skipped while remote_image is
			// cached, so isRemote stays false and getImageFromElement reuses that image.
			if (srcAttr instanceof IDOMAttr && JSPUtil.hasJSPValue((IDOMAttr)srcAttr)) {
				isJSP = true;
				// check if needs to encode
				RenderOption option = getRenderOption();
				needEncoding = ViewOptionUtil.needsEncoding(option);
			} else if (remote_image == null && url.length() > 5) {
				isRemote = ImageObjectUtil.isRemoteLink(url);
			}
		} else {
			url = null;
		}
		// Example: src changes from "a.png" to "b.png", so bit 1 is set, valueChanged is true and
		// image is released so the next getImageFromElement reloads it. resourceChanged forces
		// this only when an old URL existed.
		if (oldText == null) {
			if (url != null) {
				ret |= 1;
			}
		} else if (resourceChanged || !oldText.equals(url)) {
			ret |= 1;
			valueChanged = true;
		}
		if (valueChanged && image != null) {
			image.releaseRef();
			image = null;
			isTransparent = false;
		}

		Length oldBorder = border;
		String val = element.getAttribute("border");
		if (val != null && val.length() > 0) {
			border = new Length(val, 0);
		} else {
			border = null;
		}
		if (oldBorder == null) {
			// Mirrors the alt rule: a border appearing for the first time counts as a change only
			// when it is non-empty.
			if (border != null && !val.isEmpty())
				ret |= 1;
		} else if (!oldBorder.equals(border))
			ret |= 1;
			
		RenderOption option = getRenderOption();
		// Outside mode 0 both flags follow the option; otherwise both are forced back to true.
		// Each flip sets bit 1.
		if (option != null && !option.isMode(0)) {
			boolean flag = option.showIcon(10);
			if (flag != showDefaultIcon) {
				showDefaultIcon = flag;
				ret |= 1;
			}
			flag = option.showText(3);
			if (flag != showText) {
				showText = flag;
				ret |= 1;
			}
		} else {
			if (!showDefaultIcon || !showText) {
				showText = true;
				showDefaultIcon = true;
				ret |= 1;
			}
		}

		return ret;
	}

	protected int getDisplayTypeByDefault() {
		return 28;
	}

	/**
	 * Only index 0 yields an image, and it is null for an unencoded JSP src or a remote src. When
	 * image is empty it is loaded, preferring the cached remote_image with an extra addRef so each
	 * field releases its own reference. check marks that this call did the load, so transparency
	 * is read once per load.
	 */
	protected Image getImageFromElement(int index) {
		Image image_fromElement = null;
		switch (index) {
			case 0 :
			if ((isJSP && !needEncoding) || isRemote) {
				break;
			}
			boolean check = false;
			if (image == null) {
				if (remote_image != null) {
					image = remote_image;
					image.addRef();
				} else {
					image = createImageObject(false);
					// No ImageObject is cached on failure, so the next call tries again.
					if (image == null)
						return null;
					image.addRef();
				}
				check = true;
			}
			if (image != null) {
				image_fromElement = image.getStaticImage();
				// An ImageObject without a static image is treated as SVG and rendered from a file
				// URL through RenderedImageFactory.
				if ((image_fromElement == null)) {
					// SVG
					PathContext context = ImageObjectUtil.getPathContext(getStyleOwner());
					String absurl;
					// A src starting with "#{" has no resolvable path, so no SVG is attempted.
					if(url.startsWith("#{") && url.length() > 2){
				    	absurl = null;
				    }else{
				    	absurl = LinkUtil.getAbsURL(context.getFileBase(), context.getFileBase(), url, true); 
				    }
					if (absurl == null) {
						// maybe a broken link
						return null;		
					}
					String fileSeperator = "";
					if (absurl.startsWith("/")) { //$NON-NLS-1$
						fileSeperator = "file://";
					 } else {
					 	fileSeperator = "file:///";
					}
					URL svgUrl;
					try {
						svgUrl = new URL(fileSeperator + absurl);
						RenderedImage rndImg = RenderedImageFactory.getInstance(svgUrl);
						if(rndImg != null)
							image_fromElement = rndImg.getSWTImage();
					} catch (MalformedURLException e) {
					}

				}
				// Transparency feeds isDottedBorder().
				if (check && (image_fromElement != null)) {
					ImageData imageData = image_fromElement.getImageData();
					if (imageData != null && imageData.getTransparencyType() != SWT.TRANSPARENCY_NONE) {
						isTransparent = true;
					}
				}
			}
			break;
		}
		return image_fromElement;
	}
	
	/**
	 * Index 173 gives the JSP or remote icon, 171 the map icon, 174 the default icon and 170 the
	 * animation icon; other indexes give null. A missing icon from the factory returns null at
	 * once.
	 */
	protected Image getImageByDefault(int index) {
		Image image_byDefault_ = null;
		switch (index) {
			case 173 :
			// The JSP icon stands in only when no element image is available and no encoding
			// applies.
			if (isJSP && getImage(0) == null && !needEncoding) {
				if (jsp_icon == null) {
					jsp_icon = IconFactory.getInstance().getObject("jsp_element.gif"); //$NON-NLS-1$
					if (jsp_icon == null)
						return null;
				}
				image_byDefault_ = jsp_icon.getStaticImage();
			} else if (isRemote) {
				if (remote_icon == null) {		
					remote_icon = IconFactory.getInstance().getObject("http_type.gif");			 //$NON-NLS-1$
					if (remote_icon == null)
						return null;
				}
				image_byDefault_ = remote_icon.getStaticImage();
				// try to get image for remote resources
				if (remote_image == null) {
					remote_image = createImageObject(true);
					if (remote_image != null) {
						remote_image.addRef();
					}
				}
			}
			break;
			case 171 :
			/* if element has usemap attribute */
			if (isMap) {
				if (map_icon == null) {
					map_icon = IconFactory.getInstance().getObject("image_map.gif"); //$NON-NLS-1$
					if (map_icon == null)
						return null;
				}
				image_byDefault_ = map_icon.getStaticImage();
			}
			break;
			case 174 :
			/* default icon for the element */
			if (showDefaultIcon) {
				if (default_image_icon == null) {	
					default_image_icon = IconFactory.getInstance().getObject("image32.gif");			 //$NON-NLS-1$
					if (default_image_icon == null)
						return null;
				}
				image_byDefault_ = default_image_icon.getStaticImage();
			}
			break;
			case 170 :
			/* if element does not have image */
			if (getImageFromElement(0) == null)
				return null;
			if (image != null && image.isAnimation()) {
					if (anim_icon == null) {
						anim_icon = IconFactory.getInstance().getObject("anim_gif.gif");//$NON-NLS-1$
						if (anim_icon == null)
							return null;
					}
					image_byDefault_ = anim_icon.getStaticImage();
			}
			break;
		}
		// Only the default icon is scaled. Example: a 32x32 icon with width 20 and no height
		// anywhere gives scaledTo(20, 32), returned as a new Image instead of the shared icon.
		if (image_byDefault_ != null && 174 == index) {
			// scale the default icon down to the element's height (32) and width (31)
			Length img_height = this.getLengthFromElement(32);
			if (img_height == null)
				img_height = this.getStyleOwner().getStyle().getLength(32);

			Length img_width = this.getLengthFromElement(31);
			if (img_width == null)
				img_width = this.getStyleOwner().getStyle().getLength(31);

			if ((img_height != null && (int)img_height.value < image_byDefault_.getBounds().height)|| (img_width != null && (int)img_width.value < image_byDefault_.getBounds().width)) {
				if (img_width == null)
					img_width = new Length(image_byDefault_.getBounds().width, 0);

				if (img_height == null)
					img_height = new Length(image_byDefault_.getBounds().height, 0);
					
				ImageData resizedData = image_byDefault_.getImageData().scaledTo((int)img_width.value, (int)img_height.value);
				Image copy = new Image(image_byDefault_.getDevice(), resizedData);
				if (copy != null) {
					return copy;
				}
			}
		}
		return image_byDefault_;
	}
	
	/**
	 * Indexes 31 and 32 read the inherited width and height fields. Indexes 50 to 53 share the
	 * single border attribute, and border="0" becomes null so getLengthByDefault supplies the
	 * value.
	 */
	protected Length getLengthFromElement(int LengthType) {
		Length res = null;
		switch(LengthType) {
			case 31 :
				res = width;
				break;
			case 32 :
				res = height;
				break;
			case 50 :
			case 51 :
			case 52 :
			case 53 :
				res = border;
				if ((res != null) && (res.value == 0.0f)) {
					res = null;
				}
				break;
			default :
				res = super.getLengthFromElement(LengthType);
				break;
		}
		return res;
	}
	
	/**
	 * When the border is dotted, all four border indexes get the shared 1-unit length.
	 */
	protected Length getLengthByDefault(int LengthType) {
		Length res = null;
		switch(LengthType) {
			case 50 :
			case 51 :
			case 52 :
			case 53 :
			if (isDottedBorder()) {
				res = dotted_border_width;
			}
			break;
			default :
			res = super.getLengthByDefault(LengthType);
			break;
		}
		return res;
	}

	/**
	 * Align 1 maps to 5 and align 2 to 6; any other align value returns 12345678.
	 */
	protected int getPositionTypeFromElement() {
		int pos = 12345678;
		switch (align) {
			case 1 :
				pos = 5;
				break;
			case 2 :
				pos = 6;
				break;
			default :
				break;
		}
		return pos;
	}

	/**
	 * Index 110 yields text only when showText is set and no image is available. The alt text
	 * comes first; the URL is the fallback, and only when getLength(31) is non-null.
	 */
	protected String getTextFromElement(int type) {
		String res = null;
		switch (type) {
			case 110 :
			/* showing alt", if ALT is specified */
			if (showText && getImageFromElement(0) == null) {
				if (alt_text != null && alt_text.length() > 0) {
					res = alt_text;
				} else if (url != null && url.length() > 0 && getLength(31) != null ) {
					/* showing url, if ALT is not specified */
					res = url;
				}
			}
			break;
		}
		return res;
	}
	
	/**
	 * Style 8 is used for every border side while the dotted rule holds.
	 */
	protected int getBorderStyleByDefault(int BorderType) {
		if (isDottedBorder()) {
			return 8;
		} else {
			return super.getBorderStyleByDefault(BorderType);
		}
	}

	/**
	 * Checks once whether a transparent remote, map or animated image gets a dotted border.
	 * 
	 * @return true if the border is dotted
	 */
	private boolean isDottedBorder() {
		// The first call may load the image as a side effect, which sets isTransparent. The answer
		// is cached even when computed before a remote image arrives.
		if (isDottedBorderSet)
			return isDottedBorder;
		Image img = getImageFromElement(0);
		if ((img != null) && isTransparent) {
			if (isRemote || isMap || (image != null && image.isAnimation())) {
				isDottedBorderSet = true;
				isDottedBorder = true;
				return true;
			}
		}
		isDottedBorderSet = true;
		isDottedBorder = false;
		return false;
	}

	/*******************************************************************************
	 * Creates an ImageObject for the node in the file pointed to by the file name specified.
	 * 
	 * @param forRemote boolean
	 ******************************************************************************/
	private ImageObject createImageObject(boolean forRemote) {
		Element  element = getDomElement();
		String name = element.getTagName();
		if (forRemote) {
			ImageUpdater updater = null;
			// Without showExternalImages the updater stays null and no refresh callback is
			// registered; both branches make the same getImageObject call.
			if (getRenderOption().showExternalImages()) {
				updater = new DefaultImageUpdater(getStyleOwner(), 3) {
					// The callback does nothing after dispose has nulled remote_icon. Otherwise it
					// marks the src as changed and clears isRemote so the loaded remote image is
					// used.
					public void run() {
						if (remote_icon == null)
							return;
						setSrcChange(true);
						HTMLStyleIMG.this.isRemote = false;
						super.run();
					}
				};
			}
			return ImageObjectUtil.getImageObject(getObjectFactory(), getStyleOwner(), url, name, "src", updater); //$NON-NLS-1$
		}
		
		ImageUpdater updater = null;
		if (getRenderOption().showExternalImages()) {
			updater = new DefaultImageUpdater(getStyleOwner(), 3); 
		}
		return ImageObjectUtil.getImageObject(getObjectFactory(), getStyleOwner(), url, name, "src", updater); //$NON-NLS-1$
	}

}
