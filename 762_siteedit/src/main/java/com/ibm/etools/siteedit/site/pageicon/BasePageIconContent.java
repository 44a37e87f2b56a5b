/*
 * Holds the fixed settings of one page icon content kind and creates its figure provider by
 * reflection from a stored class.
 */
package com.ibm.etools.siteedit.site.pageicon;

import com.ibm.etools.siteedit.util.Logger;

import org.eclipse.core.runtime.Assert;

/*package*/ class BasePageIconContent implements IPageIconContent {
    
    private final String id;
    private String preferenceKey;
    private String preferenceLabel;
    private boolean defaultPreference;
    private String displayMenuLabel;
    private int priority;
    
    /**
     * May be null, in which case createFigureProvider returns null.
     */
    protected Class pageIconFigureProviderClass;

    
    public BasePageIconContent(String id, String preferenceKey,
            String preferenceLabel, boolean defaultPreference,
            String displayMenuLabel, int priority, Class figureProvider) {
        super();
        // Only the id is required; Assert throws when it is null, while the other arguments may be
        // null.
        Assert.isNotNull(id);
        this.id = id;
        this.preferenceKey = preferenceKey;
        this.preferenceLabel = preferenceLabel;
        this.defaultPreference = defaultPreference;
        this.displayMenuLabel = displayMenuLabel;
        this.priority = priority;
        this.pageIconFigureProviderClass = figureProvider;
    }

    
    public String getPreferenceKey() {
        return preferenceKey;
    }
    public String getId() {
        return this.id;
    }
    
    public String getPreferencePageLabel() {
        return preferenceLabel;
    }
    public boolean getPreferenceDefault() {
        return defaultPreference;
    }
    public String getDisplayMenuLabel() {
        return displayMenuLabel;
    }
    public int getPriority() {
        return priority;
    }
    /**
     * Each call builds a new instance through the no-argument constructor. Any failure, including
     * a class that does not implement the provider interface, is logged and yields null.
     */
    public IPageIconContentFigureProvider createFigureProvider() {
        if (pageIconFigureProviderClass != null) {
            try {
                return (IPageIconContentFigureProvider) pageIconFigureProviderClass.newInstance();
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        return null;
    }
}
