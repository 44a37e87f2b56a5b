/*
 * Reference-symbols adapter for schemas converted from JSON. Its import, include and schema hooks
 * are empty, so a walk records no import, include or root-schema references through it. Any other
 * behaviour is inherited unchanged.
 */
package com.ibm.etools.mft.json.builder;

import com.ibm.etools.msg.dfdlmodel.utilities.protocol.XSDReferenceSymbolsAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;

public class JSONXSDReferenceSymbolsAdapter extends XSDReferenceSymbolsAdapter
{
	public static final String copyright = "Licensed Material - Property of Example Corp "+
			"5724-E11, 5724-E26 " + 
			"(c)Copyright Example Corporation 2016, 2016 - All Rights Reserved. " + 
			"US Government Users Restricted Rights - Use," + 
			"duplication or disclosure restricted by GSA ADP Schedule " + 
			"Contract with Example Corp.";

	/**
	 * The file and root schema are only passed to the superclass.
	 */
	public JSONXSDReferenceSymbolsAdapter(IFile mfile, XSDSchema rootSchema)
	{
		super(mfile, rootSchema);
	}

	@Override
	public void addImportSymbol(XSDImport impt)
	{
		// intentionally records nothing

	}

	@Override
	public void addIncludeSymbol(XSDInclude inc)
	{
		// intentionally records nothing

	}

	@Override
	public void addSchemaSymbol(XSDSchema rootSchema)
	{
		// intentionally records nothing

	}

}
