package com.ibm.etools.mft.decision.service.ui.builder;

import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.BuilderReferentialErrorMarker;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.msg.dfdlmodel.utilities.protocol.MessageLibraryProtocol;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * Turns unresolved and duplicate reference rows from the builder tables into decision service
 * referential markers on the file.
 */
public class DecisionServiceReferentialValidator extends AbstractReferentialValidator {
	
	private String xsdPrefix = null;

	// Must override the processfileintegrity
	public void processFileIntegrity(IFile file, IRow[] tableRows, IRow[] idos, IRow[] dupes, IProgressMonitor monitor) throws Exception 
	{
		// Old referential markers are cleared first so each run reports only the current
		// unresolved and duplicate rows.
		BuilderReferentialErrorMarker.removeAllBuildReferentialErrorMarkers(file);
		// The prefix is rebuilt on every call, before the loops that compare against it.
		xsdPrefix = new MessageLibraryProtocol().getProtocolName() + "://";
		
		for (int i = 0; i < tableRows.length; i++)
		{
			String referencedURI = tableRows[i].getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN).toString();
		}
		
		for (int i = 0; i < idos.length; i++){
			String referencedURI = idos[i].getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN).toString();
			// Check if the referenced uri is a parameter
			if (referencedURI.startsWith(xsdPrefix))
			{
				String data = idos[i].getColumnValue(REFERENCE_TABLE.DATA_COLUMN).toString();
				createReferentialErrorMarkerForParameter(file, idos[i], referencedURI, data);
			} else {
				createReferentialErrorMarker(file, idos[i], false);
			}
		}
		
		// Create error markers for duplicates
		for (int i = 0; i < dupes.length; i++){
			 String referencedURI = dupes[i].getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN).toString();
			 createReferentialErrorMarker(file, dupes[i], true);
		}
		}
	
	/**
	 * Creates a referential error marker on a rule artifact 
	 * @param abstractDecisionServiceDiagram the rule artifact
	 * @param row
	 * The IRow that represents the unresolved symbol
	 * @param createMarkerForDuplicate
	 * Whether creating a marker for a duplicate reference
	 */
	private void createReferentialErrorMarker(IFile abstractDecisionServiceDiagram,IRow row, boolean createMarkerForDuplicate)
	{
		// The URI is also stored as the marker's unresolvedSymbol attribute so the missing symbol
		// can be read back later.
		String uri_name = (String) row.getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN);
		boolean isRuleset = uri_name.endsWith(".rules");
		int severity = -1;
		if(createMarkerForDuplicate)
			severity = IMarker.SEVERITY_WARNING;
		else
			severity = IMarker.SEVERITY_ERROR;
		String message = null;
		// A duplicate ".rules" reference is raised to an error, while other duplicates stay
		// warnings.
		if(isRuleset && createMarkerForDuplicate){
			message = Messages.DecisionServiceMarkers_duplicateDecisionService;
			severity = IMarker.SEVERITY_ERROR;
		} else {
			message = createMarkerForDuplicate?Messages.DecisionServiceMarkers_duplicateSymbol:Messages.DecisionServiceMarkers_unresolvedSymbol;
		}
		DecisionServiceProblemMarker.createDecisionServiceReferentialMarker(abstractDecisionServiceDiagram, MessageFormat.format(message, uri_name),severity,getMarkerLocation(row), uri_name);
	
	}
	
	/**
	 * Creates a referential error marker on a rule artifact for a parameter
	 * @param abstractDecisionServiceDiagram the rule artifact
	 * @param row
	 * The IRow that represents the parameter
	 * @param referencedURI
	 * The referenced uri of the parameter type
	 * @param data
	 * The string representing the parameter
	 */
	private void createReferentialErrorMarkerForParameter(IFile abstractDecisionServiceDiagram, IRow row, String referencedURI, String data)
	{
		String type = null;
		// Look for a '{' character in the referencedURI
		int openIndex = referencedURI.indexOf("{");
		if (-1 != openIndex) {
			String left = referencedURI.substring(openIndex + 1);
			int closeIndex = left.indexOf("}");
			if (-1 != closeIndex) {
				String formalParmType = left.substring(closeIndex + 1);
				String qName = left.substring(0, closeIndex);
				StringBuilder fullyQualifiedType = new StringBuilder(formalParmType);
				type = fullyQualifiedType.append(" {").append(qName).append("}").toString();
			}
		}
		// With no '{' or no '}' after it, the raw referenced URI is shown as the type.
		if(type == null){
			type = referencedURI;
		}
		
		DecisionServiceProblemMarker.createDecisionServiceReferentialMarker(abstractDecisionServiceDiagram, NLS.bind(Messages.DSE_ParameterType_Not_Found, type, data),IMarker.SEVERITY_ERROR,getMarkerLocation(row), referencedURI);
	}

	/**
	 * Returns the marker location stored in the row
	 */
	private String getMarkerLocation(IRow row)
	{
		// Throws NullPointerException if the row has no location value.
		String markerLocation = row.getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN).toString();
		
		return markerLocation;
	}
}
