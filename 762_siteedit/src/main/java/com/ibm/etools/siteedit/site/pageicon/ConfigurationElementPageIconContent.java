/*
 * Builds page icon content from a plugin extension element. The id attribute serves as both the id
 * and the preference key, priority is parsed with a fallback of 100, and the figure provider is a
 * label provider built from the same element. A static helper turns a comma or whitespace
 * separated attribute into SiteComponentType values.
 */
package com.ibm.etools.siteedit.site.pageicon;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.site.model.SiteComponentType;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.osgi.util.NLS;

/*package*/ class ConfigurationElementPageIconContent extends BasePageIconContent {
    
    /**
     * Kept so that createFigureProvider can hand the element to each new provider.
     */
    protected IConfigurationElement element;

    ConfigurationElementPageIconContent(IConfigurationElement element) {
        // preferenceDefault is true only for the text "true" in any case; null or other text gives
        // false. No provider class is passed because createFigureProvider is overridden.
        super(element.getAttribute("id"),
                element.getAttribute("id"),
                element.getAttribute("preferenceLabel"),
                Boolean.TRUE.toString().equalsIgnoreCase(element.getAttribute("preferenceDefault")),
                element.getAttribute("menuLabel"),
                getInteger(element, "priority"),
                null);
        this.element = element;
    }

    
    /**
     * A missing attribute yields all four types. Tokens are split on commas and whitespace and
     * matched case-insensitively, and unknown names are logged and skipped. For example, "page,
     * link" gives [PAGE, LINK] in token order, duplicates are kept, and a value of only separators
     * gives an empty array.
     */
    protected static SiteComponentType[] getSiteComponentTypes(IConfigurationElement element, String att) {
        SiteComponentType[] all = new SiteComponentType[] {
               SiteComponentType.GROUP, SiteComponentType.LINK, SiteComponentType.PAGE, SiteComponentType.SHAREDPAGE
        };
        String value = element.getAttribute(att);
        if (value == null) {
            return all;
        }
        ArrayList result = new ArrayList(4);
        StringTokenizer tokenizer = new StringTokenizer(value, ", \t\n\r\f", false);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            token = token.trim();
            for (int i = 0; i < all.length; ++i) {
                if (token.equalsIgnoreCase(all[i].toString())){
                    result.add(all[i]);
                    break;
                }
                // Reached only when even the last candidate failed to match, because a match
                // breaks out of the loop first.
                if (i == all.length - 1) {
                    String message = "Not supported SiteComponentType {0} siepcified at {1} extension element.";
                    Logger.log(2, NLS.bind(message, token, element.getName()));
                }
            }
        }
        return (SiteComponentType[]) result.toArray(new SiteComponentType[result.size()]);
    }
    
    /**
     * Each call returns a new provider built from the stored element.
     */
    public IPageIconContentFigureProvider createFigureProvider() {
        return new PageIconContentFigureProviderForLabel(element);
    }

    /**
     * A missing attribute gives 100, and a non-integer value is logged and also gives 100. For
     * example, "5" gives 5 and "abc" gives 100.
     */
    protected static int getInteger(IConfigurationElement element, String att) {
        try {
            String value = element.getAttribute(att);
            if (value == null) {
                return 100;
            } else {
                return Integer.parseInt(element.getAttribute(att));
            }
        } catch (NumberFormatException e) {
            String message = "Value must be integer for {0} attribute of {1} extension element.";
            Logger.log(2, NLS.bind(message, att, element.getName()));
        }
        
        return 100;
    }
}
