/*
 * Validates a node's stylesheetName property by resolving it as a symbol within the resource's
 * project. A resolved name is recorded in the inherited reference table, while an unresolved or
 * ambiguous one is marked on the resource and its message returned.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.editors.EditorUtilities;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class XSLTPropertiesValidator extends ExternalFilesPropertiesValidator
{


	public XSLTPropertiesValidator()
	{
		super();
	}

	public String validateNodeProperties(FCMNode node, List<EStructuralFeature> hotspots, IResource file, String fileName)
	{

		String propertyValue = null;
		String errorString = null;
		// With no hotspot features nothing can be checked, so a warning is marked and its text
		// returned.
		if (hotspots.size() == 0)
		{
			String errorMessage = IBMNodesResources.PropertyNotFoundOnNode;
			MessageFlowMarkers.addNodeMarker(file, IMarker.SEVERITY_WARNING, errorMessage, fileName);
			return errorMessage;
		}

		// Assumes the node is an FCMBlock so that eGet can read the feature values.
		FCMBlock fcmBlock = (FCMBlock)node;
		for (int i = 0; i < hotspots.size(); i++)
		{
			EStructuralFeature feature = hotspots.get(i);
			if (feature.getName().equals("stylesheetName"))
			{
				propertyValue = (String)fcmBlock.eGet(feature);
				if (propertyValue == null || propertyValue.trim().length() == 0)
				{
					// A blank stylesheet name is left unvalidated and reports nothing.
					return null;
				}
			}
		}
		
		try {
			IFile required = EditorUtilities.getFileFromSymbol(propertyValue,file.getProject());
			if (required != null) {
				if (file instanceof IFile) {
					// Both the stylesheet and the validated file are registered under the same
					// symbol.
					referenceTable.addReference(required,propertyValue,"");
					referenceTable.addReference((IFile)file,propertyValue,"");
			    }
			} else {
				errorString = NLS.bind(IBMNodesResources.XSLTNamePropertyCompiler_unlocatable, propertyValue);
	            MessageFlowMarkers.addNodeMarker(file, IMarker.SEVERITY_WARNING, errorString, fileName);
			}
		} catch (PropertyCompilerException e) {
			// Only the multiple-match message becomes an error; any other
			// PropertyCompilerException leaves errorString null.
			if (e.getMessage().equals(IBMNodesResources.MultipleSymbolTableFiles)) {
				errorString = NLS.bind(IBMNodesResources.XSLTNamePropertyCompiler_duplicate, propertyValue);
				MessageFlowMarkers.addNodeMarker(file, IMarker.SEVERITY_ERROR, errorString, fileName);
			}
		}
		// Null here means nothing was reported.
		return errorString;

	}
}
