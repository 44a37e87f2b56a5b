/*
 * Maps a tag's visualization element to the tag's visualization feature, holding a single markup
 * value.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class VisualizationTranslator extends Translator {
    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public VisualizationTranslator() {
        super("visualization", LIB_PKG.getTagType_Visualization());
    }

    /**
     * @see Translator#getChildren()
     */
    protected Translator[] getChildren() {
        // Markup uses the default style flag.
        return new Translator[] {
                new Translator("markup", LIB_PKG.getVisualizationType_Markup())
                };
    }
}
