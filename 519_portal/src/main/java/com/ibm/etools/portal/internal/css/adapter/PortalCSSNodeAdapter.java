/*
 * Resolves property names and values written with JSP expressions inside CSS for the portal
 * editor. Both lookups first consult the locale-sensitive style chosen by the plug-in's current UI
 * locale. Values that style leaves unresolved fall back to the color palette that
 * ColorPaletteManager returns for the owning model's id.
 */
package com.ibm.etools.portal.internal.css.adapter;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.css.color.ColorPalette;
import com.ibm.etools.portal.internal.css.color.ColorPaletteManager;
import com.ibm.etools.portal.internal.css.rules.LocaleSensitiveStyle;
import com.ibm.etools.portal.internal.css.rules.LocaleSensitiveStyleRuleRegistryImpl;
import com.ibm.etools.portal.internal.css.rules.StyleRulesRegistry;
import com.ibm.etools.webedit.viewer.internal.utils.AbstractJSPedCSSResolver;
import com.ibm.etools.webedit.viewer.internal.utils.JSPedCSSResolver;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSPrimitiveValue;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.w3c.dom.DOMException;

@SuppressWarnings("restriction")
public class PortalCSSNodeAdapter extends AbstractJSPedCSSResolver {
	/**
	 * Answers for its own class and for JSPedCSSResolver, so callers asking for either adapter
	 * type find this instance.
	 */
	public boolean isAdapterForType(Object type) {
		if ((type == this.getClass()) || (type == JSPedCSSResolver.class))
			return true;
		return false;
	}
	/**
	 * The style depends only on the UI locale; the node and value arguments do not affect which
	 * style is returned.
	 */
	private LocaleSensitiveStyle getStyle(ICSSNode cssNode, String jspedCssValue) {
		StyleRulesRegistry reg = LocaleSensitiveStyleRuleRegistryImpl.getInstance();
		return reg.getStyleFor(PortalPlugin.getDefault().getUILocale());
	}
	public String getResolvedPropertyName(ICSSStyleDeclItem declItem, String jspedCssValue) {
		LocaleSensitiveStyle style = getStyle(declItem, jspedCssValue);
		return style.getStyleValue(jspedCssValue);
	}

	public String getResolvedPropertyValue(ICSSPrimitiveValue cssValue, String jspedCssValue) {
		LocaleSensitiveStyle style = getStyle(cssValue, jspedCssValue);
        String resolvedValue = null;
		try {
            resolvedValue = style.getStyleValue(jspedCssValue);
		} catch (DOMException e) {
			return null;
		}

		// not a locale-sensitive value: try the color palette of the model's theme
		if(resolvedValue == null) {
			ColorPalette colorPalette = ColorPaletteManager.getDefault().getColorPalette(cssValue.getOwnerDocument().getModel().getId());
			resolvedValue = colorPalette.getStyleValue(jspedCssValue);
		}
		return resolvedValue;
	}
}
