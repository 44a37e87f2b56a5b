/*
 * Builds a single shared, fixed catalogue of built-in XSD components, each keyed by its file name.
 * The private constructor fills the map once, and instance() creates that object on first use and
 * returns it on every later call. Callers list the keys or components in insertion order, or look
 * one component up by its exact key. Most entries point into a headers jar folder, two into an
 * assembly folder, and the BLOB and SOAP entries into the predefined folder.
 */
package com.ibm.etools.mft.map.predefined;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * This class is a collection of the built in components provided by MB.<br>
 * It is implemented using the singleton pattern.
 */
public class PredefinedComponentsCollection {
	
	/**
	 * Stays null until the first instance() call and is never reset afterwards.
	 */
	private static PredefinedComponentsCollection instance = null;
	
	/**
	 * Keyed by file name; a LinkedHashMap, so both the key set and the values come back in the
	 * order the constructor adds them.
	 */
	private LinkedHashMap<String, PredefinedComponent> collection;

	private PredefinedComponentsCollection()
	{
		// The constructor adds 24 entries in total.
		collection = new LinkedHashMap<String, PredefinedComponent>(24);
		
		// Passed to every component below, so all of them report this same namespace.
		String NAMESPACE = ""; //$NON-NLS-1$
		
		String fileName = ""; //$NON-NLS-1$
		String simpleName = ""; //$NON-NLS-1$
		String fileUri = ""; //$NON-NLS-1$
		PredefinedComponent comp;
		
		// Neither folder ends in a slash, so the header and assembly keys below start with "/" to
		// supply the separator.
		String jarPathHeaders = "jar:file://!com/ibm/etools/mft/map/xsds/headers"; //$NON-NLS-1$
		String jarPathComponents = "jar:file://!com/ibm/etools/mft/map/xsds/assembly"; //$NON-NLS-1$

		fileName = "BlobMessage.xsd";		 //$NON-NLS-1$
		simpleName = "BLOB";
		fileUri = "jar:file://!com/ibm/etools/mft/map/xsds/predefined/" + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);
		
		// The key keeps its slash, so lookups must use "/EmailInputHeader.xsd"; the URI is
		// jarPathHeaders + "/EmailInputHeader.xsd".
		fileName = "/EmailInputHeader.xsd";		 //$NON-NLS-1$
		simpleName = "EmailInputHeader";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/EmailOutputHeader.xsd";		 //$NON-NLS-1$
		simpleName = "EmailOutputHeader";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);
		
		fileName = "/HTTPInputHeader.xsd";		 //$NON-NLS-1$
		simpleName = "HTTPInputHeader";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/HTTPReplyHeader.xsd";		 //$NON-NLS-1$
		simpleName = "HTTPReplyHeader";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/HTTPRequestHeader.xsd";		 //$NON-NLS-1$
		simpleName = "HTTPRequestHeader";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/HTTPResponseHeader.xsd";		 //$NON-NLS-1$
		simpleName = "HTTPResponseHeader";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/JMSTransport.xsd";		 //$NON-NLS-1$
		simpleName = "JMSTransport";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		// LocalEnvironment and Properties are the only entries that resolve against the assembly
		// folder rather than the headers folder.
		fileName = "/LocalEnvironment.xsd";		 //$NON-NLS-1$
		simpleName = "LocalEnvironment";
		fileUri = jarPathComponents + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/mqcih.xsd";		 //$NON-NLS-1$
		simpleName = "MQCIH";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/mqdlh.xsd";		 //$NON-NLS-1$
		simpleName = "MQDLH";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/mqiih.xsd";		 //$NON-NLS-1$
		simpleName = "MQIIH";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/mqmd.xsd";		 //$NON-NLS-1$
		simpleName = "MQMD";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/mqmde.xsd";		 //$NON-NLS-1$
		simpleName = "MQMDE";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		// The simple name does not follow the file stem here: file mqcfh.xsd maps to MQPCF.
		fileName = "/mqcfh.xsd";		 //$NON-NLS-1$
		simpleName = "MQPCF";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/mqrfh.xsd";		 //$NON-NLS-1$
		simpleName = "MQRFH";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/mqrfh2.xsd";		 //$NON-NLS-1$
		simpleName = "MQRFH2";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/mqrfh2c.xsd";		 //$NON-NLS-1$
		simpleName = "MQRFH2C";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/mqrmh.xsd";		 //$NON-NLS-1$
		simpleName = "MQRMH";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/mqsaph.xsd";		 //$NON-NLS-1$
		simpleName = "MQSAPH";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/mqwih.xsd";		 //$NON-NLS-1$
		simpleName = "MQWIH";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/Properties.xsd";		 //$NON-NLS-1$
		simpleName = "Properties";
		fileUri = jarPathComponents + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		fileName = "/smq_bmh.xsd";		 //$NON-NLS-1$
		simpleName = "SMQ_BMH";
		fileUri = jarPathHeaders + fileName;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		// The SOAP entry reuses the shared constants, so its key is "SOAPDomainMsg.xsd" without a
		// slash, and its URI is the predefined-folder path.
		fileName = IPredefinedMessageConstants.SOAP_MESSAGE_FILE_NAME;
		simpleName = IPredefinedMessageConstants.SOAP_MESSAGE_NAME;
		fileUri = IPredefinedMessageConstants.SOAP_MESSAGE_FULL_PATH;
		comp = new PredefinedComponent(fileUri, NAMESPACE, simpleName );
		collection.put(fileName, comp);

		
	}
	
	/**
	 * Creates the collection on the first call and returns that same object on every later call;
	 * there is no locking around the null check.
	 */
	public static PredefinedComponentsCollection instance()
	{
		if( instance == null )
		{
			instance = new PredefinedComponentsCollection();
		}
		
		return instance;
	}
	
	/**
	 * Returns the map's live key view, in insertion order; removing a key through it also removes
	 * that entry from the collection.
	 */
	public Set<String> getFileNames()
	{
		return collection.keySet();
	}
	
	/**
	 * Returns the map's live values view, in the same insertion order as the keys.
	 */
	public Collection<PredefinedComponent> getPredefinedComponents()
	{
		return collection.values();
	}
	
	/**
	 * Needs the exact key, leading slash included: "/mqmd.xsd" finds MQMD, while "mqmd.xsd"
	 * returns null, as does any unknown name.
	 */
	public PredefinedComponent getMessageByFileName( String fileName )
	{
		return collection.get(fileName);
	}
}
