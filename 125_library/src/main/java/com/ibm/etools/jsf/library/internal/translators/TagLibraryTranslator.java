/*
 * Maps the tag-library element onto the library feature of a base library definition. Label, the
 * initially opened and pinned flags, visibility and icon are read as attributes. Description,
 * palette items and the stylesheet and script path lists are child elements, with palette items
 * going through PaletteItemTranslator and both path lists through PathTranslator.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.webtools.library.core.translators.PathTranslator;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class TagLibraryTranslator  extends Translator {
    /**
     * Every feature used here belongs to the shared library package, so the element fills the
     * shared base library type rather than a JSF-specific one.
     */
    private static com.ibm.etools.webtools.library.core.model.LibraryPackage COMMON_PKG =  com.ibm.etools.webtools.library.core.model.LibraryPackage.eINSTANCE;
    
    public TagLibraryTranslator() {
        super("tag-library", COMMON_PKG.getBaseLibraryDefinitionType_Library()); //$NON-NLS-1$
    }  

    protected Translator[] getChildren()  {
        return new Translator[]  {
            new Translator("label", COMMON_PKG.getBaseLibraryType_Label(), DOM_ATTRIBUTE),                              //$NON-NLS-1$
            new Translator("initially-opened", COMMON_PKG.getBaseLibraryType_InitiallyOpened(), DOM_ATTRIBUTE),        //$NON-NLS-1$          
            new Translator("initially-pinned", COMMON_PKG.getBaseLibraryType_InitiallyPinned(), DOM_ATTRIBUTE),         //$NON-NLS-1$
            new Translator("visible", COMMON_PKG.getBaseLibraryType_Visible(), DOM_ATTRIBUTE),                            //$NON-NLS-1$
            new Translator("icon", COMMON_PKG.getBaseLibraryType_Icon(), DOM_ATTRIBUTE),                                  //$NON-NLS-1$
            new Translator("description", COMMON_PKG.getBaseLibraryType_Description()),                                    //$NON-NLS-1$
            new PaletteItemTranslator(),        
            new PathTranslator("stylesheet-links", COMMON_PKG.getBaseLibraryType_StylesheetLinks()), //$NON-NLS-1$
            new PathTranslator("js-includes", COMMON_PKG.getBaseLibraryType_JsIncludes()), //$NON-NLS-1$            
        };        
    }
}
