/*
 * Style for an image element. doUpdateAttr caches the src, alt, border and map attributes and
 * classifies the source as JSP, remote or local. getImageFromElement lazily loads the picture and
 * hands out overlay icons keyed by property number. The loaded object and each icon stay
 * referenced until the source changes or dispose runs. Border queries combine the border attribute
 * with the isDottedBorder case, which depends on transparency detected while loading.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;
import com.ibm.sed.model.xml.XMLAttr;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

final class HTMLStyleIMG extends HTMLStyleAbstractOBJECT {

  private static final Length
    dotted_border_width = new Length(1, 0);
  private String url;
  private HTMLObject image;
  private HTMLObject default_image_icon;
  private HTMLObject anim_icon;
  private HTMLObject map_icon;
  private HTMLObject jsp_icon;
  private HTMLObject remote_icon;
  private boolean needEncoding;
  private boolean isJSP;
  private boolean isRemote;
  private boolean isMap;
  private boolean isTransparent;
  private String alt_text;
  protected Length border;

  HTMLStyleIMG() {
    super();
    url             = null;
    image           = null;
    default_image_icon  = null;
    anim_icon       = null;
    map_icon        = null;
    jsp_icon        = null;
    remote_icon     = null;
    isJSP           = false;
    isRemote        = false;
    isMap           = false;
    isTransparent   = false;
    alt_text        = null;
    border          = null;
  }

  /**
   * Returns each icon to IconFactory and drops the reference on the loaded image, resetting
   * isTransparent with it, before the superclass is disposed.
   */
  public void
  dispose() {
    if (default_image_icon != null) {
      IconFactory.getInstance().releaseObject(default_image_icon);
      default_image_icon = null;
    }
    if (jsp_icon != null) {
      IconFactory.getInstance().releaseObject(jsp_icon);
      jsp_icon = null;
    }
    if (remote_icon != null) {
      IconFactory.getInstance().releaseObject(remote_icon);
      remote_icon = null;
    }
    if (anim_icon != null) {
      IconFactory.getInstance().releaseObject(anim_icon);
      anim_icon = null;
    }
    if (map_icon != null) {
      IconFactory.getInstance().releaseObject(map_icon);
      map_icon = null;
    }
    if (image != null) {
      image.releaseRef();
      image = null;
      isTransparent = false;
    }
    super.dispose();
  }

  /**
   * @see HTMLStyle#doUpdateAttr(boolean)
   */
  protected int
  doUpdateAttr(boolean changedByChildren) {

    // handles common attributes
    int flags = super.doUpdateAttr(changedByChildren);
    Element element = getDomElement();

    // The mere presence of ismap or usemap, even with an empty value, marks the image as mapped.
    boolean oldIsMap = isMap;
    if ((element.getAttributeNode("ismap") !=null) ||
        (element.getAttributeNode("usemap")!=null))
      isMap = true;
    else
      isMap = false;
    if(oldIsMap != isMap) {
      flags |= 1;
    }

    String oldAltText = alt_text;
    this.alt_text = 
      element.getAttribute("alt");
    if (oldAltText==null) {
      if (this.alt_text != null) {
        flags |= 1;
      }
    }
    else if (!oldAltText.equals(alt_text)) {
      flags |= 1;
    }

    String oldurl = this.url;
    Attr urlAttr = element.getAttributeNode("src");
    String url = 
      (urlAttr != null ? urlAttr.getValue() : null);

    isJSP = isRemote = needEncoding = false;
    if (url!=null && url.length()>0) {
      this.url = url;
      if (urlAttr instanceof XMLAttr && ((XMLAttr)urlAttr).hasJSPValue()) {
        isJSP = true;
        ViewOption vopt = getViewOption();
        needEncoding = (vopt != null ? vopt.needsEncoding() : false);
      }
      else if (this.url.length() > 5) {
        if (this.url.substring(0,5).equalsIgnoreCase("http:")) {
          isRemote = true;
        }
        else if ((this.url.length() > 6) && 
          this.url.substring(0,6).equalsIgnoreCase("https:")) {
          isRemote = true;
        }
      }
    }
    else {
      this.url = null;
    }

    // A changed src, or any update triggered by children, releases the loaded image so that
    // getImageFromElement reloads it. The first src after none only sets the flag.
    if (oldurl == null) {
      if (this.url != null) {
        flags |= 1;
      }
    }
    else if (changedByChildren || !oldurl.equals(this.url)) {
      if (image != null) {
        image.releaseRef();
        image = null;
        isTransparent = false;
      }
      flags |= 1;
    }

    Length b = this.border;
    String border = element.getAttribute("border");
    // An empty or absent border attribute leaves border null.
    if (border != null && border.length() > 0) {
      this.border = new Length(border, 0);
    }
    else {
      this.border = null;
    }
    if (b == null) {
      if (this.border != null) {
        flags |= 1;
      }
    }
    else if (!b.equals(this.border)) {
      flags |= 1;
    }

    return flags;
  }

  protected int
  getDisplayTypeFromElement() {
    return (28);
  }

  protected Image
  getImageFromElement(int property) {
    Image img = null;
    boolean newLoad = false;
    switch (property) {

// Property 0 returns the actual picture. JSP sources without encoding, and all remote sources, are
// never loaded, so it returns null for them.
case 0 :
		//don't load image if not locally (on JSP cases)
		if ((isJSP && !needEncoding) || isRemote) {
			break;
		}
			// load the static image, and return it.
		if (image == null) {
			String tag = getDomElement().getTagName();
			image = Utils.getObject(getObjectFactory(), url, tag, "src");
			// note: the object can be null, if the image cannot be created
			// or if one cannot be found on disk
			if (image == null) {
				return null;
			}
			image.addRef();
			newLoad = true;
		}

		if (image != null) {
			img = image.getStaticImage();
			if (newLoad && null != img) {
				ImageData imgData = img.getImageData();
				if (null != imgData) {
					if (imgData.getTransparencyType() != SWT.TRANSPARENCY_NONE)
						isTransparent = true;
				}
			}
		}

        break;

      // Forces a load through property 0, then returns the animation icon only when that picture
      // is animated.
      case 170 :
        if (getImageFromElement(0) == null) {
          return null;
        }

        // check for animation
        if ((image != null) && (image.isAnimation())) {
          if (anim_icon == null) {
            anim_icon = IconFactory.getInstance().getObject("anim_gif.gif");
            if (anim_icon == null) {
              return null;
            }
          }
          img = anim_icon.getStaticImage();
        }
        break;

      // The map icon is created on first need and reused.
      case 171:
        if (isMap) {
          if (map_icon == null) {
            map_icon = IconFactory.getInstance().getObject("image_map.gif");
            if (map_icon == null) {
              return null;
            }
          }
          img = map_icon.getStaticImage();
        }
        break;

      // JSP sources with no image from getImage(0) get the JSP icon. Otherwise remote sources get
      // the remote icon, and local ones get null.
      case 173 :
        // jsp or remote?
        if ((isJSP) && (getImage(0) == null)) {
          // first time
          if (jsp_icon == null) {
            jsp_icon = IconFactory.getInstance().getObject("jsp_element.gif");
            if (jsp_icon == null){
              return null;
            }
          }
          img = jsp_icon.getStaticImage();
          break;
        }
        if (isRemote) {
          if (remote_icon == null) {
            remote_icon = IconFactory.getInstance().getObject("http_type.gif");
            if (remote_icon == null) {
              return null;
            }
          }
          img = remote_icon.getStaticImage();
        }
        break;

      // The generic image icon is created once; this returns null only if IconFactory cannot
      // supply it.
      case 174 :
        if (default_image_icon == null) {
          default_image_icon = IconFactory.getInstance().getObject("image32.gif");
          if (default_image_icon == null) {
            return null;
          }
        }

        img = default_image_icon.getStaticImage();
        break;
      default :
        break;
    } // end case
    return img;
  }

  protected Length
  getLengthFromElement(int property) {

    Length l = null;
    switch (property) {
      case 31 :
        l = this.fWidth;
        break;
      case 32:
        l = this.fHeight;
        break;
			// top, right, bottom and left border
			case 50 :
			case 51 :
			case 52 :
			case 53 :
      l = border;
      if (l == null || l.value == 0.0f) {
        if (isDottedBorder()) {
          l = dotted_border_width;
        }
      }
        break;
      default :
        l = super.getLengthFromElement(property);
      break;
    }

    return l;
  }

  protected int
  getPositionTypeFromElement() {

    int posType = 12345678;
    // Reads the inherited fAlign: 1 maps to 5, 2 maps to 6, and anything else to 12345678.
    switch (fAlign) {
      case 1:
        posType = 5;
        break;
      case 2:
        posType = 6;
        break;
      default :
        break;
    }
    return posType;
  }

  protected String
  getTextFromElement(int property) {

    String s = null;

    switch (property) {
      case 110 :

        // Text is given only when no picture loaded. It uses the alt text when non-empty,
        // otherwise the src, but only if property 31 yields a length.
        if ((getImageFromElement(0) == null)) {
          // use alt; if there is no alt, use url
          if (alt_text != null && alt_text.length() > 0) {
            s = alt_text;
          } else if (url != null && url.length() > 0) {
            Length l = getLength(31);
            if (l != null) {
              s = url;
            }
          }
        }
        break;
      default :
        break;
    }
    return s;
  }

	/**
	 * Style 8 replaces the inherited border style whenever isDottedBorder holds.
	 */
	protected int getBorderStyleFromElement(int property) {
		if (isDottedBorder()) {
			return 8;
		}
		return super.getBorderStyleFromElement(property);
	}

	/**
	 * Calling getImageFromElement(0) here may load the picture as a side effect. The result needs
	 * a loaded, transparent image that is also remote, mapped or animated.
	 */
	private boolean isDottedBorder() {
		if (getImageFromElement(0) != null) {

			if (isTransparent && (isRemote || isMap || (image != null && image.isAnimation()))) {
				return true;
			}
		}
		return false;
	}

}
