package com.ibm.etools.systems.app.model.impl;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.ModelFactory;
import com.ibm.etools.systems.app.model.ModelPackage;
import com.ibm.etools.systems.app.model.Relationship;

import java.io.File;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ModelFactoryImpl extends EFactoryImpl implements ModelFactory {
	/**
	 * @generated-not
	 */
	public static final String copyright = "© Copyright Example Vendor 2003, 2006."; //$NON-NLS-1$

/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static ModelFactory init() {
		try {
			ModelFactory theModelFactory = (ModelFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/etools/systems/app/model/CoreModel"); 
			if (theModelFactory != null) {
				return theModelFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ModelFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ModelFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createRelationship();
			case 1: return createArtifact();
			case 2: return createApplicationModel();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Relationship createRelationship() {
		RelationshipImpl relationship = new RelationshipImpl();
		return relationship;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Artifact createArtifact() {
		ArtifactImpl artifact = new ArtifactImpl();
		return artifact;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ApplicationModel createApplicationModel() {
		ApplicationModelImpl applicationModel = new ApplicationModelImpl();
		return applicationModel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ModelPackage getModelPackage() {
		return (ModelPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static ModelPackage getPackage() {
		return ModelPackage.eINSTANCE;
	}
	
	/**
	 * Saves the application model to a file.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated-not
	 */
	public void save(ApplicationModel model, String filename) {
		ResourceSet resourceSet = new ResourceSetImpl();

		URI file = URI.createFileURI(new File(filename).getAbsolutePath());

		Resource resource = resourceSet.createResource( file );
		if(resource instanceof XMLResource) 
		{
			((XMLResource)resource).setEncoding("UTF-8"); //$NON-NLS-1$
		}
		List saveList = resource.getContents();
		saveList.add(model);
		try {
			resource.save( null );
		} catch (Exception  e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Loads the application model from a file.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated-not
	 */
	public ApplicationModel load(String filename) {
		ResourceSet resourceSet = new ResourceSetImpl();
		URI file = URI.createFileURI(new File(filename).getAbsolutePath());

		Resource resource = resourceSet.getResource( file, true );
		
		return (ApplicationModel)resource.getContents().get(0);
	}

} //ModelFactoryImpl
