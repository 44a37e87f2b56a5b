/*
 * Icon style for comment-like elements. For image property 0, getImageByDefault shows ssi_tag.gif
 * when the tag name starts with "ssi:" and comment.gif otherwise. Each icon is gated by its own
 * showIcon option. The ImageObject comes from IconFactory, is cached in icon, and is released by
 * dispose.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.internal.style.IconFactory;
import com.ibm.etools.xve.renderer.style.ImageObject;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.html.HTMLStyleICON;

import java.util.Locale;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

/**
 * class HTMLStyleComment<br>
 * html comment style element.
 *
 */
public final class HTMLStyleComment extends HTMLStyleICON{
	private static final String ssiPrefix = "ssi:";
	private ImageObject icon;
	/**
	 * Constructor of Comment style
	 */
	public HTMLStyleComment() {
		super();
	}

	/**
	 * Disposing this resource
	 */
	public void dispose() {
		if( icon!=null){
			IconFactory.getInstance().releaseObject(icon);
			// Cleared after release so that a second dispose does not release the object again.
			icon = null;
		}
		super.dispose();
	}

	/**
	 * Return default icon image.
	 */
	protected Image getImageByDefault(int prop) {
		Image image = null;
		switch (prop) {
			case 0 :
				if(isSsiElement())
				{
					RenderOption hro = getRenderOption();
					if (hro != null && hro.showIcon(3)) {
						// The first icon loaded is reused until dispose, without checking the SSI
						// test again.
						if (icon == null) {
							icon = IconFactory.getInstance().getObject("ssi_tag.gif");
							if (icon == null) {
								// A missing icon resource gives no image rather than failing.
								return null;
							}
						}
						image = icon.getStaticImage();
					}
				}
				else
				{
					RenderOption hro = getRenderOption();
					if (hro != null && hro.showIcon(2)) {
						if (icon == null) {
							icon = IconFactory.getInstance().getObject("comment.gif");
							if (icon == null) {
								return null;
							}
						}
						image = icon.getStaticImage();
					}
				}
			break; 
		}
		return image;
	}

	/**
	 * check if the element is a ssi element
	 * @return true if the tag name starts with the ssi prefix
	 */
	private boolean isSsiElement(){
		Element element = getDomElement();
		if(element!=null)
		{
			// Lowercased first, so "SSI:include" also counts as an SSI element.
			String elementName = element.getTagName().toLowerCase(Locale.US);
			if(elementName!=null && elementName.startsWith(ssiPrefix))
				return true;
		}
		return false;
	}

}
