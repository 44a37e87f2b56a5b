/*
 * Maps one tag element of a tag library to its tag object. Scalar children such as label, name,
 * icons and palette visibility are mapped directly, and the nested sections go through dedicated
 * translators.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class TagTranslator extends Translator {
    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public TagTranslator() {
        super("tag", LIB_PKG.getTagLibraryType_Tag());
    }

    protected Translator[] getChildren() {
        // Label, name, small and large icon, and palette visibility use style flag 1; description
        // uses the default style. Drop info, visualization, attributes, data binding and child
        // tags are each delegated to their own translator, so changes to those sections belong in
        // those classes.
        return new Translator[] {
                new Translator("label", LIB_PKG.getTagType_Label(), 1),
                new Translator("name", LIB_PKG.getTagType_Name(), 1),
                new Translator("small-icon", LIB_PKG.getTagType_SmallIcon(), 1),
                new Translator("large-icon", LIB_PKG.getTagType_LargeIcon(), 1),
                new Translator("palette-visibility", LIB_PKG.getTagType_PaletteVisibility(), 1),
                new Translator("description", LIB_PKG.getTagType_Description()),
                new DropInfoTranslator(),
                new VisualizationTranslator(),
                new TagAttributesTranslator(),
                new DataBindingTranslator(),
                new ChildTagsTranslator()
                };
    }
}
