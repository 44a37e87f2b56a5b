/*
 * Public-symbols adapter for a schema converted from JSON. It reports the fixed output schema name
 * given at construction as the symbol of any schema, and builds the message definition project
 * name from the JSON file's path.
 */
package com.ibm.etools.mft.json.builder;

import com.ibm.etools.msg.dfdlmodel.utilities.protocol.XSDPublicSymbolsAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.xml.type.internal.DataValue;
import org.eclipse.xsd.XSDSchema;

public class JSONXSDPublicSymbolsAdapter extends XSDPublicSymbolsAdapter
{
	public static final String copyright = "Licensed Material - Property of Example Corp "+
			"5724-E11, 5724-E26 " + 
			"(c)Copyright Example Corporation 2016, 2016 - All Rights Reserved. " + 
			"US Government Users Restricted Rights - Use," + 
			"duplication or disclosure restricted by GSA ADP Schedule " + 
			"Contract with Example Corp.";

	private String schemaSymbol = null;
    private IFile schemaFile = null;
        
    public JSONXSDPublicSymbolsAdapter(IFile file, XSDSchema rootXSDSchema, String outputSchemaName) 
    {
        super(file, rootXSDSchema);
        schemaSymbol = outputSchemaName;
        schemaFile = file;
    }

    
    @Override
    public String getSchemaSymbol(XSDSchema xsdSchema, boolean isSkipDefaultNS)
    {
        // Both arguments are ignored, so every schema in the walk gets the same symbol.
        return schemaSymbol;
    }
    
    @Override
    public String getMessageDefinitionProjectName()
    {
		// For example, "/schemas/order.json" in project P loses its leading slash and ".json"
		// suffix, giving "schemas/order". That string is URI-encoded and prefixed to give
		// "P/schemas/order". A path of just "/" keeps its slash.
		String uri = schemaFile.getProjectRelativePath().toString();
		if (uri.length() > 1 && uri.startsWith("/")) //$NON-NLS-1$
			uri = uri.substring(1);
		
		if (uri.endsWith(".json")) //$NON-NLS-1$
			uri = uri.substring(0, uri.length()-".json".length()); //$NON-NLS-1$
		
	    String encodedProjPath = DataValue.URI.encode(uri);
	    String projectName =  schemaFile.getProject().getName();
	    
	    return (projectName + '/' + encodedProjPath);    	        
	}

}
