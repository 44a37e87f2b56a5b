package com.ibm.etools.msg.builder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * What a builder provider contributed to the message set builder offers (written for the build:
 * BuilderExtensionHelper implements it and hands each call to the provider registered under
 * com.ibm.etools.msg.validation.builderProviderExtension; 442's BuilderProvider implements it).
 */
public interface IBuilderProvider {

	String getMSGModelProblemMarkerURI();

	String getUnresolvedObjectMarkerURI();

	String getMSetCacheProblemMarker();

	void addPublicSymbol(IFile theFile, String aName, String aDesc);

	void configureNature(IProject project, String id) throws CoreException;

	void deconfigureNature(IProject project, String id) throws CoreException;
}
