/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework.messages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.ibm.mb.common.model.TranslatableText;

/** Resolves the translatable texts of a connector's discovery definition against its message bundle. */
public class ModelPropertyNameResolver
{
    private final ResourceBundle bundle;

    public ModelPropertyNameResolver(ResourceBundle bundle)
    {
        this.bundle = bundle;
    }

    /** @return the bundle's text for the text's key; the key itself when the bundle lacks it; null for no text */
    public String getDisplayValue(TranslatableText text)
    {
        if (text == null || text.getNlKey() == null) {
            return null;
        }
        if (bundle != null) {
            try {
                return bundle.getString(text.getNlKey());
            } catch (MissingResourceException e) {
                // not in the bundle: the key is shown
            }
        }
        return text.getNlKey();
    }
}
