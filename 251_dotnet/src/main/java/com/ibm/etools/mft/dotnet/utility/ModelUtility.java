package com.ibm.etools.mft.dotnet.utility;

import com.ibm.patterns.dotnet.Assembly;
import com.ibm.patterns.dotnet.ClassType;
import com.ibm.patterns.dotnet.DocumentRoot;
import com.ibm.patterns.dotnet.DotnetFactory;
import com.ibm.patterns.dotnet.util.DotnetResourceFactoryImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

/**
 * Utility class for dealing with various .NET assembly model tasks.
 */
public final class ModelUtility {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Default field value
	 */
	public static final String DEFAULT_FIELD_VALUE = ""; //$NON-NLS-1$

	private static final String DOTNET_RESOURCE = "http://www.ibm.com/patterns/dotnet";
	private static final String DECLARATION =  "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\" ?>"; //$NON-NLS-1$

	private ModelUtility () {
		// Prevent Default Constructor
	}
	
	public static boolean isWatermark( String name )
	{
		// Names starting with "<" are treated as placeholder text such as "<input file>"; a null
		// name throws.
		return name.startsWith( "<" ); //<input file> //$NON-NLS-1$
	}

	/**
	 * Creates a default model with an empty assembly location and an empty class list.
	 * 
	 * @return a new default document root instance
	 */
	public static DocumentRoot createDefaultModel() {

		DocumentRoot root = DotnetFactory.eINSTANCE.createDocumentRoot();

			Assembly assembly = DotnetFactory.eINSTANCE.createAssembly();
		  assembly.setLocation(DEFAULT_FIELD_VALUE);

			root.setAssembly(assembly);

				assembly.setClasses( DotnetFactory.eINSTANCE.createClasses() );

		return root;
	}

	
	/**
	 * Loads the specified model and returns the document root.
	 * A default model is returned when the input is missing or too short.
	 */
	public static DocumentRoot loadAssemblyModel( String input ) {

		// Anything shorter than the XML declaration cannot hold a serialized model, so null, empty
		// and very short input all fall back to a fresh default model instead of being parsed.
		if (input == null || input.length() < DECLARATION.length() ) {
			return createDefaultModel();
		}

		DocumentRoot root = null;
		try {
			
			Resource resource = new DotnetResourceFactoryImpl().createResource( URI.createURI(DOTNET_RESOURCE) );
			
			final InputStream is = new URIConverter.ReadableInputStream( input );

			resource.load( is, Collections.EMPTY_MAP );

			// Only the first root object is used; an empty resource throws here and is caught
			// below.
			root = (DocumentRoot) resource.getContents().get( 0 );

		} catch (Exception e) {
			// if a loading problem occurs, report it and return null
			final String message = e.getMessage();
			// Any parse or cast failure is printed and swallowed, so callers receive null rather
			// than a default model.
			System.err.println( message );
		}
		return root;
	}

	public static String getDisplayName( ClassType classType )
	{
		String ns = classType.getNamespace();
		// An empty namespace adds no dot, so a class "Foo" with namespace "A.B" shows as "A.B.Foo"
		// and with namespace "" as "Foo".
		if( ns.length() > 0 )
		{
			ns = ns + "." ;
		}
		return ns + classType.getName();
	}
	
	public static String getDisplayName( DocumentRoot root )
	{

		EList classTypeList = root.getAssembly().getClasses().getClass_();
		for( int i = 0; i < classTypeList.size(); ++i )
		{
			ClassType classType = (ClassType)classTypeList.get( i );
			// Only the first enabled class is shown; with no enabled class the empty default value
			// is returned.
			if( classType.isEnabled() )
			{
				return getDisplayName( classType );
			}
		}

		return DEFAULT_FIELD_VALUE;
	}

	/**
	 * Saves the specified model and returns it as a string.
	 *
	 @param root   the DocumentRoot instance to save
	 @return       the saved model as a string.
	 */
	public static String saveAssemblyModel(DocumentRoot root) {

		// Use a temporary byte array to hold the serialized model.
		//
		ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();
		try {
			// Serialize the model using the EMF XML resource.
			//
			XMLResourceFactoryImpl impl = new XMLResourceFactoryImpl();
			
			Map<String, Object> options = new HashMap<String, Object>();

			options.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
			options.put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
      
			Resource resource = impl.createResource( URI.createURI(DOTNET_RESOURCE) );
			
			// Adding the root to a new resource moves it out of any resource it already belonged
			// to.
			resource.getContents().add(root);

			resource.save(outputBuffer, options);

		} catch (IOException e) {
			final String message = e.getMessage();
			// A failed save is only printed, and whatever bytes were written so far are still
			// returned.
			System.err.println( message );
		}

		// Return the byte array as a string.
		//
		return outputBuffer.toString();
	}
}
