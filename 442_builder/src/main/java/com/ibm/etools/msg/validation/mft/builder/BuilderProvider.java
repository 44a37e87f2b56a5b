/*
 * Supplies the message set builder's settings through IBuilderProvider: the marker type IDs for
 * model problems and unresolved objects, no cache marker, symbol registration passed to
 * SymbolTableHelper, and nature handling where only removal does any work.
 */
package com.ibm.etools.msg.validation.mft.builder;

import com.ibm.etools.mft.builder.NatureConfiguration;
import com.ibm.etools.msg.builder.IBuilderProvider;
import com.ibm.etools.msg.msgmodel.utilities.protocol.SymbolTableHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class BuilderProvider implements IBuilderProvider {

	public static final String MSG_MODEL_PROBLEM_MARKER =
		"com.ibm.etools.sfm.msg.validation.mft.builder.msgmodelproblemmarker"; //$NON-NLS-1$
	public static final String MSET_UNRESOLVED_PROBLEM_MARKER =
		"com.ibm.etools.sfm.msg.validation.mft.builder.unresolvedobjectmarker"; //$NON-NLS-1$

	/* 
	 * @see com.ibm.etools.msg.builder.IBuilderProvider#getMSGModelProblemMarkerURI()
	 */
	public String getMSGModelProblemMarkerURI() {
		return MSG_MODEL_PROBLEM_MARKER;
	}

	/* 
	 * @see com.ibm.etools.msg.builder.IBuilderProvider#getUnresolvedObjectMarkerURI()
	 */
	public String getUnresolvedObjectMarkerURI() {
		return MSET_UNRESOLVED_PROBLEM_MARKER;
	}

	/** @see com.ibm.etools.msg.builder.IBuilderProvider#getMSetCacheProblemMarker() */
	public String getMSetCacheProblemMarker() {
		// No marker ID is given for message set cache problems, so callers receive null.
		return null;
	}

	public void addPublicSymbol(final IFile file, final String key, final String uriValue) {
		// Passes file, key and uriValue unchanged to the shared SymbolTableHelper instance.
		SymbolTableHelper.getInstance().addPublicSymbol(file, key, uriValue);
	}

	/**
	 * Do not do anything here 
	 */
	public void configureNature(IProject project, String natureId) throws CoreException {
	}

	public void deconfigureNature(IProject project, String natureId) throws CoreException {
		// The natureId argument is ignored; the whole project is deconfigured through
		// NatureConfiguration whichever nature is being removed.
		NatureConfiguration.deconfigureProject(project);
	}

}
