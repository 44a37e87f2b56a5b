package com.ibm.etools.systems.app.model.src.impl;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.CallableBlockWithSignature;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.IncludesRelationship;
import com.ibm.etools.systems.app.model.src.InvokesRelationship;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.app.model.src.SrcPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class SrcFactoryImpl extends EFactoryImpl implements SrcFactory {
    /**
     * The copyright statement.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    public static final String copyright =
        "\u00a9 Copyright IBM Corporation 2003, 2006."; //$NON-NLS-1$

    /**
     * Creates the default factory implementation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public static SrcFactory init() {
        try {
            SrcFactory theSrcFactory = (SrcFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/etools/systems/app/model/SourceModel"); //$NON-NLS-1$
            if (theSrcFactory != null) {
                return theSrcFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new SrcFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SrcFactoryImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case 0: return createIncludesRelationship();
            case 1: return createMainEntryPoint();
            case 2: return createSourceContainer();
            case 3: return createCallableBlock();
            case 4: return createInvokesRelationship();
            case 5: return createCallableBlockWithSignature();
            case 6: return createCallsRelationship();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public IncludesRelationship createIncludesRelationship() {
        IncludesRelationshipImpl includesRelationship = new IncludesRelationshipImpl();
        return includesRelationship;
    }

    /**
     * @see com.ibm.etools.systems.app.model.src.SrcFactory#createIncludesRelationship(com.ibm.etools.systems.app.model.ApplicationModel, com.ibm.etools.systems.app.model.src.SourceContainer, com.ibm.etools.systems.app.model.src.SourceContainer, int)
     */
    public IncludesRelationship createIncludesRelationship(ApplicationModel model, SourceContainer source, SourceContainer target, int position) {
        List relationships = model.getRelationships();
        for(int index=0; index<relationships.size(); ++index) {
            Object obj = relationships.get(index);
            if (obj instanceof IncludesRelationship) {
                IncludesRelationship r = (IncludesRelationship)obj;
                if (r.getSource().equals(source) &&
                    r.getTarget().equals(target) &&
                    r.getSourcePosition() == position) {
                    return r;
                }
            }
        }
        IncludesRelationship relationship = createIncludesRelationship();
        relationship.setSource(source);
        relationship.setTarget(target);
        relationship.setSourcePosition(position);
        model.getRelationships().add(relationship);
        return relationship;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public MainEntryPoint createMainEntryPoint() {
        MainEntryPointImpl mainEntryPoint = new MainEntryPointImpl();
        return mainEntryPoint;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public CallableBlock createCallableBlock() {
        CallableBlockImpl callableBlock = new CallableBlockImpl();
        return callableBlock;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SourceContainer createSourceContainer() {
        SourceContainerImpl sourceContainer = new SourceContainerImpl();
        return sourceContainer;
    }

    /**
     * @see com.ibm.etools.systems.app.model.src.SrcFactory#createSourceContainer(com.ibm.etools.systems.app.model.ApplicationModel, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public SourceContainer createSourceContainer(ApplicationModel model, String name, String type, String subtype, String location) {
        return createSourceContainer(model, name, type, subtype, location, false);
    }

    /**
     * @see com.ibm.etools.systems.app.model.src.SrcFactory#createSourceContainer(com.ibm.etools.systems.app.model.ApplicationModel, java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean)
     */
    public SourceContainer createSourceContainer(ApplicationModel model, String name, String type, String subtype, String location, boolean caseSensitive) {
        List artifacts = model.getArtifacts();
        for(int index=0; index<artifacts.size(); ++index) {
            Artifact artifact = (Artifact)artifacts.get(index);
            if (artifact instanceof SourceContainer) {
                SourceContainer sc = (SourceContainer)artifact;
                if (compare(sc.getName(), name, caseSensitive) &&
                    compare(sc.getType(), type, caseSensitive) &&
                    compare(sc.getSubtype(), subtype, caseSensitive) &&
                    compare(sc.getLocation(), location, caseSensitive)) {
                    return sc;
                }
            }
        }
        SourceContainer sc = createSourceContainer();
        sc.setName(name);
        sc.setType(type);
        sc.setSubtype(subtype);
        sc.setLocation(location);
        model.getArtifacts().add(sc);
        return sc;
    }

    private boolean compare(String value1, String value2, boolean caseSensitive) {
        if (value1 == null) {
            if (value2 == null) {
                return true;
            }
            return false;
        }
        if (value2 == null) {
            return false;
        }
        if (caseSensitive) {
            return value1.equals(value2);
        }
        return value1.equalsIgnoreCase(value2);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public InvokesRelationship createInvokesRelationship() {
        InvokesRelationshipImpl invokesRelationship = new InvokesRelationshipImpl();
        return invokesRelationship;
    }

    /**
     * @see com.ibm.etools.systems.app.model.src.SrcFactory#createInvokesRelationship(com.ibm.etools.systems.app.model.ApplicationModel, com.ibm.etools.systems.app.model.Artifact, com.ibm.etools.systems.app.model.Artifact, int, java.lang.String, java.lang.String)
     */
    public InvokesRelationship createInvokesRelationship(
    		ApplicationModel model, Artifact source, Artifact target, int sourcePosition, String type, String subType) {
        List relationships = model.getRelationships();
        for (int i = 0; i < relationships.size(); i++) {
            Object r = relationships.get(i);
            if (r instanceof InvokesRelationship) {
                InvokesRelationship ir = (InvokesRelationship)r;
                if ((ir.getSource().equals(source)) && (ir.getTarget().equals(target)) &&
                		(ir.getSourcePosition() == sourcePosition) &&
                		(compare(ir.getType(), type, true)) &&
                		(compare(ir.getSubtype(), subType, true))) {
                    return ir;
                }
            }
        }
    	InvokesRelationship invokes = createInvokesRelationship();
        invokes.setSource(source);
        invokes.setTarget(target);
        invokes.setSourcePosition(sourcePosition);
        invokes.setType(type);
        invokes.setSubtype(subType);
        model.getRelationships().add(invokes);
        return invokes;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public CallableBlockWithSignature createCallableBlockWithSignature() {
        CallableBlockWithSignatureImpl callableBlockWithSignature = new CallableBlockWithSignatureImpl();
        return callableBlockWithSignature;
    }

    public CallsRelationship createCallsRelationship() {
        CallsRelationshipImpl callsRelationship = new CallsRelationshipImpl();
        return callsRelationship;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SrcPackage getSrcPackage() {
        return (SrcPackage)getEPackage();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static SrcPackage getPackage() {
        return SrcPackage.eINSTANCE;
    }

} //SrcFactoryImpl
