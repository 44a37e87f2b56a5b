/*
 * Validates the CDI @Typed annotation on classes. process() first inspects the first type in the
 * environment's AST through JDT bindings, and hands over to the inherited processing only when a
 * Typed annotation's member values resolve to type bindings. processAnnotation then checks a class
 * in a project with the CDI facet that is among the AST's managed beans: every type listed in
 * @Typed must appear among the bean's unrestricted types, otherwise an error is reported at that
 * value's position.
 */
package com.ibm.etools.javaee.internal.cdi.annotations.processor.jcdi;

import com.ibm.etools.javaee.annotations.jcdi.utils.JCDIUtils;
import com.ibm.etools.javaee.internal.cdi.annotations.processor.utils.AnnotationCache;
import com.ibm.etools.javaee.internal.cdi.annotations.processor.utils.JcdiAPUtils;
import com.ibm.etools.javaee.internal.cdi.ui.CDIUIExtPlugin;
import com.ibm.etools.javaee.internal.cdi.ui.Messages;
import com.ibm.ws.ast.facets.core.FacetUtilities;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.AnnotationValue;
import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.Declaration;

import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.dom.IAnnotationBinding;
import org.eclipse.jdt.core.dom.IMemberValuePairBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;

public class TypedAP extends AbstractAP {

    public static final String annotationName = "javax.enterprise.inject.Typed";

    public TypedAP(Set<AnnotationTypeDeclaration> atds, AnnotationProcessorEnvironment env) {
        super(atds, env);
    }

    @Override
    public void process() {

        //Only run the annotation processing when the @Typed values on the first
        //type of the AST resolve to type bindings.

        org.eclipse.jdt.core.dom.TypeDeclaration domType = (org.eclipse.jdt.core.dom.TypeDeclaration) _env.getAST().types().get(0);
        ITypeBinding binding = domType.resolveBinding();

        IAnnotationBinding[] annos = binding.getAnnotations();

        boolean hasTypeBinding = false;

        for (int i = 0; i < annos.length; i++) {

            // Matches on the annotation's simple name, so any annotation type named Typed
            // qualifies.
            if (annos[i].getName().equals("Typed")) {

                IMemberValuePairBinding[] mvp = annos[i].getAllMemberValuePairs();

                for (int k = 0; k < mvp.length; k++) {

                    Object value = mvp[k].getValue();

                    // An array value holds the listed classes, and each element overwrites the
                    // flag, so the result follows the last element; for example {A.class, x},
                    // where x is not a type binding, leaves it false, and an empty array leaves it
                    // unchanged.
                    if (value instanceof Object[]) {

                        Object[] objs = (Object[]) mvp[k].getValue();

                        for (int j = 0; j < objs.length; j++) {
                            if (objs[j] instanceof ITypeBinding) {
                                hasTypeBinding = true;
                            } else {
                                hasTypeBinding = false;
                            }
                        }
                    } else if (value instanceof ITypeBinding) {
                        hasTypeBinding = true;
                    }
                    // The flag is not reset between member-value pairs and is tested after each
                    // one, so the inherited processing can run once for each pair that sees it
                    // set.
                    if (hasTypeBinding) {
                        super.process();
                    }
                }
            }
        }
    }

    @Override
    protected void processAnnotation(AnnotationCache annotation) {

        Declaration decl = annotation.getDeclaration();
        AnnotationValue aVal = annotation.getElementAnnotationValue("value");

        // A missing value element means there is nothing to check.
        if (aVal != null) {

            // The value element of @Typed is an array, so the mirror value is a list of
            // AnnotationValue entries.
            @SuppressWarnings("unchecked")
            List<AnnotationValue> values = (List<AnnotationValue>) aVal.getValue();

            if (decl instanceof ClassDeclaration) {

                IProject proj = _env.getJavaProject().getProject();

                try {
                    // Checks apply only when the project has the CDI facet; a CoreException from
                    // the facet lookup is logged below instead of propagating.
                    if (FacetUtilities.hasFacet(proj, "com.ibm.etools.javaee.cdi")) {

                        List<org.eclipse.jdt.core.dom.TypeDeclaration> managedBeans = JCDIUtils.getManagedBeans(_env.getAST());
                        boolean isManagedBean = false;

                        String qName = ((ClassDeclaration) decl).getQualifiedName();

                        // Compares by qualified name because the mirror ClassDeclaration and the
                        // JDT TypeDeclarations are separate models of the same source.
                        for (int i = 0; i < managedBeans.size(); i++) {
                            if (qName.equals(managedBeans.get(i).resolveBinding().getQualifiedName())) {
                                isManagedBean = true;
                                break;
                            }
                        }

                        if (isManagedBean) {
                            org.eclipse.jdt.core.dom.TypeDeclaration domType = (org.eclipse.jdt.core.dom.TypeDeclaration) _env.getAST().types().get(0);

                            // An empty list, as in @Typed({}), skips the check entirely.
                            if (values.size() > 0) {
                                // The unrestricted types are computed from the first AST type's
                                // binding, not from decl.
                                List<String> unrestrictedTypes = JcdiAPUtils.getValidUnRestrictedTypes(domType.resolveBinding());

                                for (int i = 0; i < values.size(); i++) {
                                    AnnotationValue val = values.get(i);
                                    // Each entry's value is a mirror type. For example,
                                    // @Typed(Foo.class) yields Foo's qualified name, which must
                                    // appear in the unrestricted list, or else an error naming the
                                    // value and the list is reported at that entry.
                                    String restrictedQName = ((com.sun.mirror.declaration.TypeDeclaration) val.getValue()).getQualifiedName();
                                    if (!unrestrictedTypes.contains(restrictedQName)) {
                                        getMessager().printError(val.getPosition(), Messages.bind(Messages.INVALID_RESTRICTED_TYPE, new Object[] {val.getValue(), unrestrictedTypes}));
                                    }
                                }
                            }
                        }
                    }
                } catch (CoreException e) {
                    CDIUIExtPlugin.logError(e.getMessage());
                }
            }
        }
    }

    @Override
    protected boolean isValidTarget(Declaration declaration) {
        return (declaration instanceof ClassDeclaration);
    }

    @Override
    protected String getAnnotationName() {
        return annotationName;
    }

}
