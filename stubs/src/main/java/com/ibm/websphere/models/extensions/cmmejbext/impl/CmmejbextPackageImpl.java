/*
 * Stand-in for the application server's programming model extensions deployment model
 * (com.ibm.websphere.models.extensions, the maker's, not served): the CMM extension of an EJB
 * module (ibm-ejb-jar-ext-pme.xmi) as a dynamic EMF model built in code.
 */
package com.ibm.websphere.models.extensions.cmmejbext.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.ibm.ejs.models.base.extensions.ejbext.EjbextPackage;
import com.ibm.websphere.models.extensions.cmmejbext.CmmejbextFactory;
import com.ibm.websphere.models.extensions.cmmejbext.CmmejbextPackage;

public class CmmejbextPackageImpl extends EPackageImpl implements CmmejbextPackage {

	private static CmmejbextPackageImpl instance;
	private EClass jarExtension, methodPolicy;

	private CmmejbextPackageImpl() {
		super(eNS_URI, new CmmejbextFactoryImpl());
	}

	public static synchronized CmmejbextPackage init() {
		if (instance != null)
			return instance;
		CmmejbextPackageImpl p = new CmmejbextPackageImpl();
		instance = p;
		p.setName(eNAME);
		p.setNsURI(eNS_URI);
		p.setNsPrefix(eNS_PREFIX);
		EcoreFactory f = EcoreFactory.eINSTANCE;
		EcorePackage e = EcorePackage.eINSTANCE;
		p.methodPolicy = DynamicModel.eClass(p, "CMMEJBMethodPolicy"); //$NON-NLS-1$
		DynamicModel.attribute(p.methodPolicy, "name", e.getEString()); //$NON-NLS-1$
		DynamicModel.attribute(p.methodPolicy, "description", e.getEString()); //$NON-NLS-1$
		DynamicModel.attribute(p.methodPolicy, "handleLateReplies", e.getEBoolean()); //$NON-NLS-1$
		DynamicModel.attribute(p.methodPolicy, "lateReplyHandlerListenerPortName", e.getEString()); //$NON-NLS-1$
		DynamicModel.attribute(p.methodPolicy, "replyTimeout", e.getEInt()); //$NON-NLS-1$
		DynamicModel.attribute(p.methodPolicy, "messageSelector", e.getEString()); //$NON-NLS-1$
		DynamicModel.reference(p.methodPolicy, "methodElements", e.getEObject(), true, false, true); //$NON-NLS-1$
		p.jarExtension = DynamicModel.eClass(p, "CMMEJBJarExtension"); //$NON-NLS-1$
		DynamicModel.reference(p.jarExtension, "cmmEJBMethodPolicies", p.methodPolicy, true, true, false); //$NON-NLS-1$
		DynamicModel.reference(p.jarExtension, "ejbJarExtension", EjbextPackage.eINSTANCE.getEJBJarExtension(), false, false, true); //$NON-NLS-1$
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	public CmmejbextFactory getCmmejbextFactory() { return (CmmejbextFactory) getEFactoryInstance(); }
	public EClass getCMMEJBJarExtension() { return jarExtension; }
	public EReference getCMMEJBJarExtension_CmmEJBMethodPolicies() { return (EReference) jarExtension.getEStructuralFeature("cmmEJBMethodPolicies"); } //$NON-NLS-1$
	public EReference getCMMEJBJarExtension_EjbJarExtension() { return (EReference) jarExtension.getEStructuralFeature("ejbJarExtension"); } //$NON-NLS-1$
	public EClass getCMMEJBMethodPolicy() { return methodPolicy; }
	public EAttribute getCMMEJBMethodPolicy_Name() { return (EAttribute) methodPolicy.getEStructuralFeature("name"); } //$NON-NLS-1$
	public EAttribute getCMMEJBMethodPolicy_Description() { return (EAttribute) methodPolicy.getEStructuralFeature("description"); } //$NON-NLS-1$
	public EAttribute getCMMEJBMethodPolicy_HandleLateReplies() { return (EAttribute) methodPolicy.getEStructuralFeature("handleLateReplies"); } //$NON-NLS-1$
	public EAttribute getCMMEJBMethodPolicy_LateReplyHandlerListenerPortName() { return (EAttribute) methodPolicy.getEStructuralFeature("lateReplyHandlerListenerPortName"); } //$NON-NLS-1$
	public EAttribute getCMMEJBMethodPolicy_ReplyTimeout() { return (EAttribute) methodPolicy.getEStructuralFeature("replyTimeout"); } //$NON-NLS-1$
	public EAttribute getCMMEJBMethodPolicy_MessageSelector() { return (EAttribute) methodPolicy.getEStructuralFeature("messageSelector"); } //$NON-NLS-1$
	public EReference getCMMEJBMethodPolicy_MethodElements() { return (EReference) methodPolicy.getEStructuralFeature("methodElements"); } //$NON-NLS-1$
}
