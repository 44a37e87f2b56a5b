/*
 * Stand-in for the model service layer of the GMF 1.0 runtime (org.eclipse.gmf.runtime.emf.core),
 * see MEditingDomain. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EcoreFactory;

/** Helpers over model objects. */
public final class EObjectUtil
{
    private EObjectUtil()
    {
    }

    /** A new annotation of the source, added to the element's annotations. */
    public static EAnnotation createEAnnotation(EModelElement element, String source)
    {
        EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
        annotation.setSource(source);
        element.getEAnnotations().add(annotation);
        return annotation;
    }
}
