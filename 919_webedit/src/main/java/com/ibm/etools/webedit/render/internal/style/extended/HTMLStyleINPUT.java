/*
 * Turns an HTML input element into the default rendering properties of an editor view.
 * doUpdateAttr reads the element's type, value, src, align, size, checked, disabled and readonly
 * attributes into cached fields and returns change bits. The getter overrides then answer property
 * requests from those fields, mostly by switching on fType, so doUpdateAttr must run before they
 * give type-specific answers. Images for image inputs are created lazily through ImageObjectUtil
 * or IconFactory, held with reference counts, and released in dispose.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.internal.style.IconFactory;
import com.ibm.etools.webedit.viewer.internal.ResourceHandler;
import com.ibm.etools.xve.renderer.style.CSSFont;
import com.ibm.etools.xve.renderer.style.ColorPool;
import com.ibm.etools.xve.renderer.style.DefaultImageUpdater;
import com.ibm.etools.xve.renderer.style.ImageObject;
import com.ibm.etools.xve.renderer.style.ImageObjectUtil;
import com.ibm.etools.xve.renderer.style.Length;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.html.HTMLStyleImpl;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * HTMLStyleINPUT
 * 
 */
public class HTMLStyleINPUT extends HTMLStyleImpl {

	/**
	 * Labels used when a submit or reset input has no value attribute; file inputs always show
	 * defaultFile.
	 */
	private static final String defaultSubmit = new String(ResourceHandler._UI_RENDERER_HTML_INPUT_LABEL_Submit_Query_1); 
	private static final String defaultReset  = new String(ResourceHandler._UI_RENDERER_HTML_INPUT_LABEL_Reset_2); 
	private static final String defaultFile   = new String(ResourceHandler._UI_RENDERER_HTML_INPUT_LABEL_Browse_3);
	/**
	 * Text drawn in the control, rebuilt on every doUpdateAttr: the value, asterisks for
	 * passwords, alt text for images, or a default label.
	 */
	private String fText = null;
	
	private static final String keywordText     = new String("text");
	private static final String keywordPassword = new String("password");
	private static final String keywordCheckbox = new String("checkbox");
	private static final String keywordRadio    = new String("radio");
	private static final String keywordSubmit   = new String("submit");
	private static final String keywordReset    = new String("reset");
	private static final String keywordFile     = new String("file");
	private static final String keywordHidden   = new String("hidden");
	private static final String keywordImage    = new String("image");
	private static final String keywordButton   = new String("button");
	private static final String null_string     = new String("");

	/**
	 * Codes stored in fType. A missing or unrecognised type attribute maps to TEXT, so TYPE_NONE
	 * remains only until doUpdateAttr finds an element.
	 */
	private static final int TYPE_NONE  = 0;
	private static final int TEXT       = 1;
	private static final int PASSWORD   = 2;
	private static final int CEHCKBOX   = 3;
	private static final int RADIO      = 4;
	private static final int SUBMIT     = 5;
	private static final int RESET      = 6;
	private static final int FILE       = 7;
	private static final int HIDDEN     = 8;
	private static final int IMAGE      = 9;
	private static final int BUTTON     = 10;

	/**
	 * Shared default lengths. Checkboxes and radios get 20 by 20 and no border; text and password
	 * fields also get 1 of padding.
	 */
	private static final Length border_width   = new Length(2f, 0);
	private static final Length checkbox_width  = new Length(20f, 0);
	private static final Length checkbox_height = new Length(20f, 0);
	private static final Length radio_width    = new Length(20f, 0);
	private static final Length radio_height   = new Length(20f, 0);
	private static final int   default_size = 20;
	private static final Length padding        = new Length(1f, 0);

	private int fType = TYPE_NONE;

	/**
	 * object is the src image of an image input and is released with releaseRef; remote_image is
	 * loaded separately for a remote src and becomes object once present. The icon fields come
	 * from IconFactory and are handed back to it in dispose.
	 */
	private ImageObject object               = null;
	private ImageObject default_image_object = null;
	private ImageObject icon_anim_object     = null;
	private ImageObject icon_map_object      = null;
	private ImageObject jsp_icon             = null;
	private ImageObject remote_icon          = null;
	private ImageObject remote_image         = null;
	/**
	 * Reset and recomputed from src on each update; they decide whether getImageFromElement loads
	 * the src and which marker icon getImageByDefault shows.
	 */
	private boolean needEncoding;
	private boolean isJSP    = false;
	private boolean isRemote = false;

	private String fUrl = null;
	/**
	 * Start at 12345678, the same value the getters here return when no case applies.
	 */
	private int    fSize          = 12345678;
	private int    align          = 12345678;
	private Length imgWidth       = null;
	private Length imgHeight      = null;
	private boolean fChecked      = false;
	private boolean fDisabled     = false;
	private boolean fReadonly     = false;
	private boolean isMap         = false;

	/**
	 * Colours borrowed from ColorPool; each is released before it is replaced and again in
	 * dispose, so each field holds at most one pooled reference.
	 */
	private Color systemFg     = null;
	private Color systemBg     = null;
	private Color systemButton = null;
	private Color systemBorder = null;

	/**
	 * Matter only for image inputs; they follow the render option and are forced back to true when
	 * there is none or it is in mode 0.
	 */
	protected boolean showDefaultIcon = true;
	protected boolean showText        = true;

	/**
	 * Constructor
	 */
	public HTMLStyleINPUT() {
		super();
	}

	/**
	 * Dispose
	 */
	public void dispose() {
		// Pooled colours go back to ColorPool and the fields are nulled before the superclass
		// disposes.
		ColorPool.getInstance().releaseColor(systemFg);
		ColorPool.getInstance().releaseColor(systemBg);
		ColorPool.getInstance().releaseColor(systemButton);
		ColorPool.getInstance().releaseColor(systemBorder);
		systemFg     = null;
		systemBg     = null;
		systemButton = null;
		systemBorder = null;

		// object and remote_image were addRef'd by this class, so they drop a reference; the icons
		// came from IconFactory.getObject and are returned to it.
		if (object != null) {
			object.releaseRef();
			object = null;
		}
		if (default_image_object != null) {
			IconFactory.getInstance().releaseObject(default_image_object);
			default_image_object = null;
		}
		if (icon_anim_object != null) {
			IconFactory.getInstance().releaseObject(icon_anim_object);
			icon_anim_object = null;
		}
		if (icon_map_object != null) {
			IconFactory.getInstance().releaseObject(icon_map_object);
			icon_map_object = null;
		}
		if (jsp_icon != null) {
			IconFactory.getInstance().releaseObject(jsp_icon);
			jsp_icon = null;
		}
		if (remote_icon != null) {
			IconFactory.getInstance().releaseObject(remote_icon);
			remote_icon = null;
		}
		if (remote_image != null) {
			remote_image.releaseRef();
			remote_image = null;
		}
		super.dispose();
	}

	/**
	 * doUpdateAttr
	 */
	protected int doUpdateAttr(boolean force) {
		// Collects change bits: 1 when any cached attribute changes, plus 2 when checked toggles.
		// 0 means nothing changed or there is no element.
		int result = 0;

		// Element
		Element element = getDomElement();
		if (element == null) {
			return result;
		}
		// Bidi attributes are handled by the superclass; its bits are merged in.
		result |= doUpdateBidi(element);
		// type
		int oldValue = fType;
		String oldString = fText;
		String attr;
		// Cleared first so checkbox, radio and hidden inputs end with no text.
		fText = null;
		attr = element.getAttribute("type");
		if (attr != null) {
			if (attr.equalsIgnoreCase(keywordText)) {
				fType = TEXT;
				fText = element.getAttribute("value");
			}
			else if (attr.equalsIgnoreCase(keywordPassword)) {
				fType = PASSWORD;
				// The password is masked by length: value "abc" gives "***". An empty value leaves
				// fText null.
				String val = element.getAttribute("value");		//$NON-NLS-1$
				if (val != null) {
					int len = val.length();
					if (len > 0) {
						StringBuffer sb = new StringBuffer();
						if (sb != null) {
							for (int i = 0; i < len; i++) {
								sb.append('*');
							}
							fText = sb.toString();
						}
					}
				}
			}
			else if (attr.equalsIgnoreCase(keywordCheckbox)) {
				fType = CEHCKBOX;
			}
			else if (attr.equalsIgnoreCase(keywordRadio)) {
				fType = RADIO;
			}
			else if (attr.equalsIgnoreCase(keywordSubmit)) {
				fType = SUBMIT;
				fText = element.getAttribute("value");	//$NON-NLS-1$
				// DOM getAttribute gives an empty string for an absent attribute. hasAttribute
				// therefore separates value="" (an empty button) from no value (the default
				// label).
				if(fText==null){
					fText = defaultSubmit;
				}else if(!element.hasAttribute("value")){
					fText = defaultSubmit;
				}
			}
			else if (attr.equalsIgnoreCase(keywordReset)) {
				fType = RESET;
				fText = element.getAttribute("value");	//$NON-NLS-1$
				if(fText==null){
					fText = defaultReset;
				}else if(!element.hasAttribute("value")){
					fText = defaultReset;
				}
			}
			else if (attr.equalsIgnoreCase(keywordFile)) {
				fType = FILE;
				fText = defaultFile;
			}
			else if (attr.equalsIgnoreCase(keywordHidden)){
				fType = HIDDEN;
			}
			else if (attr.equalsIgnoreCase(keywordImage)) {
				fType = IMAGE;
				// For images the text is the alt attribute. Width and height are read only when
				// getRenderingOption() returns 0; otherwise they are cleared, so
				// getLengthFromElement yields null.
				fText = element.getAttribute("alt");	//$NON-NLS-1$
				RenderOption renderOption = getRenderOption();
				if (renderOption != null && renderOption.getRenderingOption() == 0) {
					attr = element.getAttribute("width");	//$NON-NLS-1$
					if (attr != null && attr.length() > 0) {
						imgWidth = new Length(attr, 0);
					} else {
						imgWidth = null;
					}
					attr = element.getAttribute("height");	//$NON-NLS-1$
					if (attr != null && attr.length() > 0) {
						imgHeight = new Length(attr, 0);
					} else {
						imgHeight = null;
					}
				} else {
					imgWidth  = null;
					imgHeight = null;
				}

				// With no render option or mode 0, both icon and text are forced on. Otherwise
				// they are taken from showIcon(10) and showText(3), and each flip sets bit 1.
				if (renderOption == null || renderOption.isMode(0)) {
					if (!showDefaultIcon || !showText) {
						showText        = true;
						showDefaultIcon = true;
						result |= 1;
					}
				} else {
					boolean show = renderOption.showIcon(10);
					if (show != showDefaultIcon) {
						showDefaultIcon = show;
						result |= 1;
					}
					show = renderOption.showText(3);
					if (show != showText) {
						showText = show;
						result |= 1;
					}
				}
			}else if (attr.equalsIgnoreCase(keywordButton)) {
				fType = BUTTON;
				fText = element.getAttribute("value");
			}else {
				fType = TEXT;
				fText = element.getAttribute("value");	//$NON-NLS-1$
			}
		} else {
			fType = TEXT;
			fText = element.getAttribute("value");
		}
		if (oldValue != fType) {
			result |= 1;
		}
		// A null on either side counts as a change: old null and new "x" sets bit 1, and so does
		// old "x" and new null, since equals(null) is false.
		if (oldString == null) {
			if (fText != null) {
				result |= 1;
			}
		} else if (!oldString.equals(fText)) {
			result |= 1;
		}

		// Border Width
		switch (fType) {
		case TEXT:
		case PASSWORD:
		case SUBMIT:
		case RESET:
		case FILE:
		case BUTTON:
			if (defaultCssBorderWidth == null) {
				defaultCssBorderWidth = new BorderWidthSet(this);
			}
			defaultCssBorderWidth.top    = border_width;
			defaultCssBorderWidth.bottom = border_width;
			defaultCssBorderWidth.left   = border_width;
			defaultCssBorderWidth.right  = border_width;
			break;
		default:
			defaultCssBorderWidth = null;
			break;
		}

		// src
		oldString = fUrl;
		// Read through the attribute node so it can be checked for JSP content as an IDOMAttr.
		Attr srcAttr = element.getAttributeNode("src");
		attr = (srcAttr != null) ? srcAttr.getValue() : null;
		
		//overwrite.
		isJSP    = false;
		isRemote = false;
		needEncoding = false;
		// A new src drops the remote image loaded for the old one, so the remote check below can
		// run again.
		if (oldString != null && !oldString.equals(attr)) {
			if (remote_image != null) {
				remote_image.releaseRef();
				remote_image = null;
			}
		}
		if (attr != null && attr.length() > 0) {
			fUrl = attr;
			// A JSP-valued src sets isJSP; needEncoding from the view options then decides whether
			// it is still loaded as a local image.
			if ((srcAttr instanceof IDOMAttr) &&
					JSPUtil.hasJSPValue((IDOMAttr)srcAttr)) {
				isJSP = true;
				RenderOption option = getRenderOption();
				needEncoding = ViewOptionUtil.needsEncoding(option);
			}
			else if (remote_image == null) {
				if (fUrl.length() > 5) {
					isRemote = ImageObjectUtil.isRemoteLink(fUrl);
				}
			}
		} else {
			fUrl = null;
		}
		// When src changes, the cached object is released so the next getImageFromElement reloads
		// it from the new URL.
		if (oldString == null) {
			if (fUrl != null) {
				result |= 1;
			}
		} else if (!oldString.equals(fUrl)) {
			if (object != null) {
				object.releaseRef();
				object = null;
			}
			result |= 1;
		}

		// align
		oldValue = align;
		attr     = element.getAttribute("align");	//$NON-NLS-1$
		// Maps left to 1, right to 2 and center to 3; any other or empty value resets to 12345678.
		if (attr != null && attr.length() > 0) {
			if (attr.equalsIgnoreCase("center")) {	//$NON-NLS-1$
				align = 3;
			} else if (attr.equalsIgnoreCase("right")) {	//$NON-NLS-1$
				align = 2;
			} else if (attr.equalsIgnoreCase("left")) {	//$NON-NLS-1$
				align = 1;
			} else {
				align = 12345678;
			}
		} else {
			align = 12345678;
		}
		if (oldValue != align) {
			result |= 1;
		}

		// size
		oldValue = fSize;
		attr     = element.getAttribute("size");	//$NON-NLS-1$
		// size must parse as a positive int. "0", "-3", "abc" and an empty value all fall back to
		// getDefaultSize(), 20 here.
		if (attr != null && attr.length() > 0) {
			try {
				fSize = Integer.parseInt(attr);
				if (fSize <= 0) {
					fSize = getDefaultSize();
				}
			} catch (NumberFormatException ex) {
				fSize = getDefaultSize();
			}
		} else {
			fSize = getDefaultSize();
		}
		if (oldValue != fSize) {
			result |= 1;
		}

		// checked
		boolean oldState = fChecked;
		// Boolean attributes count by presence alone, so checked="false" still checks. A toggle
		// sets bits 1 and 2.
		fChecked         = (element.getAttributeNode("checked") != null);	//$NON-NLS-1$
		if (oldState != fChecked) {
			result |= (1|2);
		}

		// disabled
		oldState  = fDisabled;
		fDisabled = (element.getAttributeNode("disabled") != null);	//$NON-NLS-1$
		if (oldState != fDisabled) {
			result |= 1;
		}

		// readonly
		oldState  = fReadonly;
		fReadonly = (element.getAttributeNode("readonly") != null);	//$NON-NLS-1$
		if (oldState != fReadonly) {
			result |= 1;
		}

		return result;
	}

	/**
	 * getAlignFromElement
	 */
	protected int getAlignFromElement(int prop) {
		// Only image inputs supply an element alignment, and only for prop 71.
		int i = 12345678;
		switch (prop) {
		case 71:
			if (fType == IMAGE) {
				i = align;
			}
			break;
		default:
			break;
		}
		return i;
	}

	/**
	 * getAlignByDefault
	 */
	protected int getAlignByDefault(int prop) {
		// Prop 70 gives 11 only when emulating IE; prop 71 takes the type-based value from
		// getHAlign.
		int i = 12345678;
		switch (prop) {
		case 70:
			// MatchMarkup
			if (emulateIE()) {
				i = 11;
			}
			break;
		case 71:
			i = getHAlign();
			break;
		default:
			break;
		}
		return i;
	}

	/**
	 * getBackground
	 */
	private Color getBackground() {
		// Each call takes a fresh pooled colour and releases the one previously held for the same
		// slot. Text, password and file inputs use default colour 1, submit, reset and button use
		// 12, and other types get null.
		Color c = null;
		switch (fType) {
		case TEXT:
		case PASSWORD:
			c = ColorPool.getInstance().getDefaultColor(1);
			ColorPool.getInstance().releaseColor(systemBg);
			systemBg = c;
			break;
		case SUBMIT:
		case RESET:
			c = ColorPool.getInstance().getDefaultColor(12);
			ColorPool.getInstance().releaseColor(systemButton);
			systemButton = c;
			break;
		case FILE:
			c = ColorPool.getInstance().getDefaultColor(1);
			ColorPool.getInstance().releaseColor(systemBg);
			systemBg = c;
			break;
		case BUTTON:
			c = ColorPool.getInstance().getDefaultColor(12);
			ColorPool.getInstance().releaseColor(systemButton);
			systemButton = c;
			break;
		default:
			break;
		}
		return c;
	}

	/**
	 * getBorderStyle
	 */
	private int getBorderStyle() {
		// Checkbox, radio, hidden, image and TYPE_NONE fall through to 12345678.
		int i = 12345678;
		switch (fType) {
		case TEXT:
			i = 12;
			break;
		case PASSWORD:
			i = 12;
			break;
		case SUBMIT:
			i = 11;
			break;
		case RESET:
			i = 11;
			break;
		case FILE:
			i = 17;
			break;
		case BUTTON:
			i = 11;
			break;
		default:
			break;
		}
		return i;
	}

	/**
	 * getBorderStyleByDefault
	 */
	protected int getBorderStyleByDefault(int prop) {
		return getBorderStyle();
	}

	/**
	 * getColorByDefault
	 */
	protected Color getColorByDefault(int prop) {
		// Prop 10 fills systemFg and prop 12 goes through getBackground. Props 50 to 53 share one
		// pooled colour held in systemBorder.
		Color c = null;
		switch (prop) {
		case 10:
			c = ColorPool.getInstance().getDefaultColor(0);
			ColorPool.getInstance().releaseColor(systemFg);
			systemFg = c;
			break;
		case 12:
			c = getBackground();
			break;
		case 50:
		case 51:
		case 52:
		case 53:
			c = ColorPool.getInstance().getDefaultColor(5);
			ColorPool.getInstance().releaseColor(systemBorder);
			systemBorder = c;
			break;
		default:
			break;
		}
		return c;
	}

	/**
	 * getContent
	 */
	private int getContent() {
		// Checkboxes and radios pick one of four codes from checked and disabled. For example, a
		// checked, disabled checkbox gives 30 and an unchecked, enabled one gives 28.
		int i = 12345678;
		switch (fType) {
		case TYPE_NONE:
			i = 1;
			break;
		case TEXT:
			i = 40;
			break;
		case PASSWORD:
			i = 40;
			break;
		case CEHCKBOX:
			if (fChecked) {
				i = (fDisabled) ? 30 : 27;
			} else {
				i = (fDisabled) ? 31 : 28;
			}
			break;
		case RADIO:
			if (fChecked) {
				if (fDisabled) {
					i = 14;
				} else {
					i = 11;
				}
			} else {
				if (fDisabled) {
					i = 15;
				} else {
					i = 12;
				}
			}
			break;
		case SUBMIT:
			i = 39;
			break;
		case RESET:
			i = 39;
			break;
		case FILE:
			i = 41;
			break;
		case HIDDEN:
			i = 1;
			break;
		case IMAGE:
			i = 2;
			break;
		case BUTTON:
			i = 39;
			break;
		default:
			i = 1;
			break;
		}
		return i;
	}

	/**
	 * getDisplayTypeByDefault
	 */
	protected int getDisplayTypeByDefault() {
		// Hidden inputs and TYPE_NONE give 14, images 28, and every other type 23.
		switch (fType) {
		case TYPE_NONE:
			return 14;
		case TEXT:
			return 23;
		case PASSWORD:
			return 23;
		case CEHCKBOX:
			return 23;
		case RADIO:
			return 23;
		case SUBMIT:
			return 23;
		case RESET:
			return 23;
		case FILE:
			return 23;
		case HIDDEN:
			return 14;
		case BUTTON:
			return 23;
		case IMAGE:
			return 28;
		}
		return 23;
	}

	/**
	 * getHAlign
	 */
	private int getHAlign() {
		// Text and password give 1, image and TYPE_NONE give 12345678, and all other types give 3.
		int i = 12345678;
		switch (fType) {
		case TYPE_NONE:
		case IMAGE:
			break;
		case TEXT:
			i = 1;
			break;
		case PASSWORD:
			i = 1;
			break;
		default:
			i = 3;
			break;
		}
		return i;
	}
	
	/**
	 * getHeight
	 */
	private Length getHeight() {
		Length len = null;
		switch (fType) {
		case CEHCKBOX:
			len = checkbox_height;
			break;
		case RADIO:
			len = radio_height;
			break;
		default:
			break;
		}
		return len;
	}

	/**
	 * getImageFromElement
	 */
	protected Image getImageFromElement(int prop) {
		Image image = null;
		if (fType == IMAGE) {
			switch (prop) {
			case 0:
				// The src is loaded only when it is not remote and either is not JSP or needs
				// encoding: isJSP true with needEncoding false gives no image. A held remote_image
				// is adopted with its own addRef. A failed creation returns null, and the load is
				// retried on the next call.
				boolean isLocal = (!isJSP || needEncoding) && !isRemote;
				if (isLocal) {
					if (object == null) {
						if (remote_image != null) {
							object = remote_image;
							object.addRef();
						} else {
							object = createImageObject(false);
							if (object == null) {
								return null;
							}
							object.addRef();
						}
					}
					if (object != null) {
						image = object.getStaticImage();
					}
				}
				break;
			default:
				break;
			}
		}
		return image;
	}

	/**
	 * getImageByDefault
	 */
	protected Image getImageByDefault(int prop) {
		Image image = null;
		if (fType == IMAGE) {
			switch (prop) {
			// Prop 170 overlays an animation icon only when the src image loaded and is animated.
			// Each icon is fetched from IconFactory once and kept until dispose; a failed fetch
			// returns null.
			case 170:
				if (getImageFromElement(0) == null) {
					return null;
				}
				if (object != null && object.isAnimation()) {
					if (icon_anim_object == null) {
						icon_anim_object = IconFactory.getInstance().getObject("anim_gif.gif");	//$NON-NLS-1$
						if (icon_anim_object == null) {
							return null;
						}
					}
					image = icon_anim_object.getStaticImage();
				}
				break;
			case 171:
				// just show
				if (isMap) {
					if (icon_map_object == null) {
						icon_map_object = IconFactory.getInstance().getObject("image_map.gif");	//$NON-NLS-1$
						if (icon_map_object == null) {
							return null;
						}
					}
					image = icon_map_object.getStaticImage();
				}
				break;
			case 173:
				// An unloaded JSP src shows the JSP icon. A remote src shows the remote icon and
				// starts the remote load once; its updater then clears isRemote, so a later
				// getImageFromElement uses that image.
				if (isJSP && getImage(0) == null && !needEncoding) {
					if (jsp_icon == null) {
						jsp_icon = IconFactory.getInstance().getObject("jsp_element.gif");	//$NON-NLS-1$
						if (jsp_icon == null) {
							return null;
						}
					}
					image = jsp_icon.getStaticImage();
				} else if (isRemote) {
					if (remote_icon == null) {
						remote_icon = IconFactory.getInstance().getObject("http_type.gif");	//$NON-NLS-1$
						if (remote_icon == null) {
							return null;
						}
					}
					image = remote_icon.getStaticImage();
					if (remote_image == null) {
						remote_image = createImageObject(true);
						if (remote_image != null ) {
							remote_image.addRef();
						}
					}
				}
				break;
			case 174:
				// Prop 174 shows the placeholder image icon whenever showDefaultIcon is on.
				if (showDefaultIcon) {
					if (default_image_object == null) {
						default_image_object = IconFactory.getInstance().getObject("image32.gif");	//$NON-NLS-1$
						if (default_image_object == null) {
							return null;
						}
					}
					image = default_image_object.getStaticImage();
				}
				break;
			default:
				break;
			}
		}
		return image;
	}

	/**
	 * getLengthFromElement
	 */
	protected Length getLengthFromElement(int prop) {
		// Only image inputs supply width and height, as read in doUpdateAttr under rendering
		// option 0.
		Length len = null;
		switch (prop) {
		case 31:
			if (fType == IMAGE) {
				len = imgWidth;
			}
			break;
		case 32:
			if (fType == IMAGE) {
				len = imgHeight;
			}
			break;
		default:
			break;
		}
		return len;
	}

	/**
	 * getLengthByDefault
	 */
	protected Length getLengthByDefault(int prop) {
		// Props 27 to 30 take padding, 31 and 32 take the checkbox or radio size, and 50 to 53
		// take the border width.
		Length len = null;
		switch (prop) {
		case 27:
		case 28:
		case 29:
		case 30:
			len = getPadding();
			break;
		case 31:
			len = getWidth();
			break;
		case 32:
			len = getHeight();
			break;
		case 50:
		case 51:
		case 52:
		case 53:
			len = getBorderWidth();
			break;
		default:
			break;
		}
		return len;
	}

	/**
	 * getPositionTypeFromElement
	 */
	protected int getPositionTypeFromElement() {
		// An image aligned left gives 5 and one aligned right gives 6; center and unaligned images
		// give 12345678.
		int pos = 12345678;
		if (fType == IMAGE) {
			switch (align) {
			case 1:
				pos = 5;
				break;
			case 2:
				pos = 6;
				break;
			default:
				break;
			}
		}
		return pos;
	}

	/**
	 * getTextFromElement
	 */
	protected String getTextFromElement(int prop) {
		String s = null;
		switch (prop) {
		// For images, text appears only when showText is on and the image did not load. Alt text
		// comes first; otherwise the URL is used, but only if getLength(31) is non-null.
		case 110:
			if (fType == IMAGE) {
				if (showText) {
					if (getImageFromElement(0) == null) {
						if (fText != null && fText.length()>0) {
							s = fText;
						} else if (fUrl !=null && fUrl.length()>0) {
							if (getLength(31) != null) {
								s = fUrl;
							}
						}
					}
				}
			} else {
				// Non-image types return fText, or the empty string when it is null.
				s = fText;
				if (s == null)
					s = null_string;
			}
			break;
		default:
			break;
		}
		return s;
	}

	/**
	 * getUITypeFromElement
	 */
	protected int getUITypeFromElement(int prop) {
		// Prop 103 always gives 5, prop 110 gives the type-dependent code from getContent, and
		// prop 191 gives 1 only when disabled.
		int i = 12345678;
		switch (prop) {
		case 103:
			i = 5;
			break;
		case 110:
			i = getContent();
			break;
		case 191:
			if (fDisabled) {
				i = 1;
			}
			break;
		default:
			break;
		}
		return i;
	}
	
	/**
	 * getWidth
	 */
	private Length getWidth() {
		Length len = null;
		switch (fType) {
		case CEHCKBOX:
			len = checkbox_width;
			break;
		case RADIO:
			len = radio_width;
			break;
		default:
			break;
		}
		return len;
	}

	/**
	 * getBorderWidth
	 */
	private Length getBorderWidth() {
		// Every type except checkbox and radio gets border_width, including hidden and image.
		Length len = null;
		switch (fType) {
		case CEHCKBOX:
			break;
		case RADIO:
			break;
		default:
			len = border_width;
			break;
		}
		return len;
	}

	/**
	 * getPadding
	 */
	private Length getPadding() {
		Length len = null;
		switch (fType) {
		case TEXT:
			len = padding;
			break;
		case PASSWORD:
			len = padding;
			break;
		default:
			break;
		}
		return len;
	}

	/**
	 * createFont
	 */
	public CSSFont createFont(CSSFont feed, boolean ignore_size, int mode) {
		// The system CSS font, when there is one, replaces the inherited feed font.
		CSSFont f = getSystemCSSFont();
		if (f != null) {
			return super.createFont(f, ignore_size, mode);
		}
		return super.createFont(feed, ignore_size, mode);
	}

	/**
	 * getIntegerFromElement
	 */
	protected int getIntegerFromElement(int prop) {
		// Prop 121 is answered only for text, password and file inputs. An fSize of 12345678 from
		// before the first update is replaced by the default size.
		int ret = 12345678;
		switch (fType) {
		case TEXT:
		case PASSWORD:
		case FILE:
			switch (prop) {
			case 121:
				ret = fSize == 12345678 ? getDefaultSize() : fSize;
				return ret;
			default:
				return ret;
			}
		default:
			return ret;
		}
	}

	/**
	 * getDefaultSize
	 */
	protected int getDefaultSize() {
		// Protected, so a subclass can supply another fallback for a missing or invalid size
		// attribute.
		return default_size;
	}
	
	/**
	 * Creates the image object for the src URL; a remote one clears the
	 * remote state once its image has been loaded.
	 */
	private ImageObject createImageObject(boolean remote) {
		// Reached only for image inputs, after doUpdateAttr found an element.
		Element element = getDomElement();
		String tagName = element.getTagName();
		ImageObject obj = null;

		if (remote) {
			// An updater is attached only when external images are shown. The remote updater
			// returns without doing anything if remote_icon is null; otherwise it marks the src
			// changed before running the default update.
			obj = ImageObjectUtil.getImageObject(getObjectFactory(), getStyleOwner(), fUrl, tagName, "src", 
					(getRenderOption().showExternalImages()) ? new DefaultImageUpdater(getStyleOwner(), 3) {
				public void run() {
					if (remote_icon == null)
						return;
					setSrcChange(true);
					isRemote = false;
					super.run();
				}
			} : null);
		}
		else {
			// A local src gets a plain updater under the same external-image condition.
			obj = ImageObjectUtil.getImageObject(getObjectFactory(), getStyleOwner(), fUrl, tagName, "src", 
					(getRenderOption().showExternalImages()) ? new DefaultImageUpdater(getStyleOwner(), 3) : null);
		}
		
		return obj;
	}
}
