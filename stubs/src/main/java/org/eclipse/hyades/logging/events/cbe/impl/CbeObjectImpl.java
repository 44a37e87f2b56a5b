/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: the common base of the model's objects. Each object's
 * EClass comes from one package built at first use, its classes in the model's alphabetical order,
 * so eClass().getClassifierID() numbers the types as the model does.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public abstract class CbeObjectImpl extends MinimalEObjectImpl {
    static final String[] CLASSES = {"AssociatedEvent", "AssociationEngine", "AvailableSituation", "CommonBaseEvent",
        "ComponentIdentification", "ConfigureSituation", "ConnectSituation", "ContextDataElement", "CreateSituation",
        "DependencySituation", "DestroySituation", "ExtendedDataElement", "FeatureSituation", "MsgCatalogToken",
        "MsgDataElement", "OtherSituation", "ReportSituation", "RequestSituation", "Situation", "SituationType",
        "StartSituation", "StopSituation"};
    public static final String NS_URI = "http://www.ibm.com/AC/commonbaseevent1_0_1";
    private static EPackage ePackage;

    private EObject container;

    static synchronized EPackage cbePackage() {
        if (ePackage == null) {
            EPackage p = EcoreFactory.eINSTANCE.createEPackage();
            p.setName("cbe");
            p.setNsPrefix("cbe");
            p.setNsURI(NS_URI);
            for (int i = 0; i < CLASSES.length; i++) {
                EClass c = EcoreFactory.eINSTANCE.createEClass();
                c.setName(CLASSES[i]);
                p.getEClassifiers().add(c);
            }
            ePackage = p;
        }
        return ePackage;
    }

    protected abstract int classifierId();

    protected EClass eStaticClass() {
        return (EClass) cbePackage().getEClassifiers().get(classifierId());
    }

    public EObject eContainer() {
        return container;
    }

    void setContainer(EObject owner) {
        container = owner;
    }

    /** A single contained object (sub-element) names its owner as container. */
    protected void adopt(Object child) {
        if (child instanceof CbeObjectImpl) ((CbeObjectImpl) child).setContainer(this);
    }

    public void init() {
    }
}
