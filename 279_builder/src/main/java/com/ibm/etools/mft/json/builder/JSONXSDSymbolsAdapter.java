/*
 * Listener that the builder registers on the XSD walker for a converted JSON schema. Its
 * constructor swaps in the JSON reference and public adapters, and each global complex type it is
 * told about is handed to the public adapter.
 */
package com.ibm.etools.mft.json.builder;

import com.ibm.etools.msg.dfdlmodel.utilities.protocol.XSDSymbolsAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSchema;

public class JSONXSDSymbolsAdapter extends XSDSymbolsAdapter {
	public static final String copyright = "Licensed Material - Property of Example Corp "+
			"5724-E11, 5724-E26 " + 
			"(c)Copyright Example Corporation 2016, 2016 - All Rights Reserved. " + 
			"US Government Users Restricted Rights - Use," + 
			"duplication or disclosure restricted by GSA ADP Schedule " + 
			"Contract with Example Corp.";

	public JSONXSDSymbolsAdapter(XSDSchema rxsdSchema, IFile fxsdFile, String outputSchemaName)
	{
		super(rxsdSchema);
		// The file must be set before the replacement adapters are built, because both of them
		// take it, along with fRootSchema set by the superclass constructor.
		this.fXSDFile = fxsdFile;
		// replace adapters with JSON specific implementation
		fReferenceSymbolsAdapter = new JSONXSDReferenceSymbolsAdapter(fXSDFile, fRootSchema);
		fPublicSymbolsAdapter = new JSONXSDPublicSymbolsAdapter(fXSDFile, fRootSchema, outputSchemaName);
		// The public adapter's project name is the project that holds the JSON file.
		fPublicSymbolsAdapter.setProjectName(fXSDFile.getProject().getName());
	}
	
	public Object handleGlobalComplexType(XSDComplexTypeDefinition type)
	{
		// The symbol is requested for its effect on the adapter, and the returned value is
		// discarded. The method always returns null.
		fPublicSymbolsAdapter.getGlobalComplexTypeSymbol(type, true);
		return null;
	}
}
