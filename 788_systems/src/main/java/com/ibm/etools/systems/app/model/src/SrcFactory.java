package com.ibm.etools.systems.app.model.src;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.src.impl.SrcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 */
public interface SrcFactory extends EFactory {

	/**
	 * Interface constants are implicitly public static final, so this string is visible on every
	 * implementing class.
	 */
	String copyright = "© Copyright IBM Corporation 2003, 2006.";

	/**
	 * The singleton instance of the factory.
	*/
	SrcFactory eINSTANCE = SrcFactoryImpl.init();

	/**
	 * Create object.
	 */
	IncludesRelationship createIncludesRelationship();
		
	/**
	 * Create object when we know the source entity and the target entity.
	 * 
	 * @param model model
	 * @param sourceArtifact source entity 
	 * @param targetArtifact target entity
	 * @param sourcePosition the source position
	 */
	IncludesRelationship createIncludesRelationship(ApplicationModel model, SourceContainer sourceArtifact, SourceContainer targetArtifact, int sourcePosition);

	/**
	 * Create object.
	 */
	MainEntryPoint createMainEntryPoint();
		
	/**
	 * Create object.
	 */
	CallableBlock createCallableBlock();
		
	/**
	 * Create object.
	 */
	SourceContainer createSourceContainer();
		
	/**
	 * Create object.
	 */
	SourceContainer createSourceContainer(ApplicationModel model, String name, String type, String subtype, String location);
		
	/**
	 * Create object.
	 */
	SourceContainer createSourceContainer(ApplicationModel model, String name, String type, String subtype, String location, boolean isExternal);
		
	/**
	 * Create object.
	 */
	InvokesRelationship createInvokesRelationship();
		
	/**
	 * Create object when we know the source entity and the target entity.
	 * 
	 * @param model model
	 * @param sourceArtifact source entity 
	 * @param targetArtifact target entity
	 * @param sourcePosition the source position
	 */
	InvokesRelationship createInvokesRelationship(ApplicationModel model, Artifact sourceArtifact, Artifact targetArtifact, int sourcePosition, String type, String subtype);

	/**
	 * Create object.
	 */
	CallableBlockWithSignature createCallableBlockWithSignature();

	CallsRelationship createCallsRelationship();
		
	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	SrcPackage getSrcPackage();

}
