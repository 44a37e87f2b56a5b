/*
 * Reads SCA import and export definitions stored as EMF resources, loaded from the workspace, the
 * file system or an entry in a zip archive, and answers questions about them. Most queries go from
 * a Resource through getModel to its document root, prefer the Export over the Import, and return
 * null or an empty string when a piece is missing. Data binding lookups join SCDL and WSDL: the
 * interface's port type is resolved and loaded to list its operations, each operation name is
 * matched to an MQ method binding, and a binding reference may be resolved to a configuration XML
 * file that is read with a SAX handler. Every method is static and no state is shared between
 * calls.
 */
package com.ibm.etools.msg.msgmodel.utilities.scdlhelpers;

import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.wbit.al.WIDArchiveArtifactLoaderAdapter;
import com.ibm.wsspi.sca.scdl.Binding;
import com.ibm.wsspi.sca.scdl.DocumentRoot;
import com.ibm.wsspi.sca.scdl.Export;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.SCDLPackage;
import com.ibm.wsspi.sca.scdl.jaxws.JaxWsExportBinding;
import com.ibm.wsspi.sca.scdl.jaxws.JaxWsImportBinding;
import com.ibm.wsspi.sca.scdl.mq.MQExportBinding;
import com.ibm.wsspi.sca.scdl.mq.MQExportMethodBinding;
import com.ibm.wsspi.sca.scdl.mq.MQImportBinding;
import com.ibm.wsspi.sca.scdl.mq.MQImportMethodBinding;
import com.ibm.wsspi.sca.scdl.util.SCDLResourceFactoryImpl;
import com.ibm.wsspi.sca.scdl.util.SCDLResourceImpl;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceExportBinding;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceImportBinding;
import com.ibm.wsspi.sca.scdl.wsdl.impl.WSDLPortTypeImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xml.type.internal.QName;

/**
 * <p>
 * Helps find information from SCDL models.
 * </p>
 */
public class SCDLModelHelper
		implements ISCDLConstants {

	/**
	 * Creates and loads an SCDL resource for the given URI.
	 * 
	 * @param uri
	 * @return the loaded resource, or null if the URI is null or loading fails
	 */
	protected static Resource loadSCDL(URI uri) {

		// A null URI short-circuits here so that callers can pass the result of a failed path
		// conversion straight through.
		if (uri == null)
			return null;

		try {
			// The resource is created by the SCDL factory directly rather than through a resource
			// set, so it is a standalone resource whose contents are what getModel later inspects.
			Resource scdlResource = SCDLResourceFactoryImpl.INSTANCE.createResource(uri);
			HashMap<String, String> restrictOptions = new HashMap<String, String>();
			// Loads with an empty options map; only IOException is turned into a null result, and
			// runtime exceptions from loading reach the caller.
			scdlResource.load(restrictOptions);
			return scdlResource;
		} catch (IOException e) {
			return null;
		}

	}

	public static Resource loadWorkspaceSCDL(IPath pathToSCDL) {

		// Workspace paths become platform resource URIs, so the path is expected to be relative to
		// the workspace root.
		return loadSCDL(URI.createPlatformResourceURI(pathToSCDL.toString()));
	}

	public static Resource loadFileSystemSCDL(IPath pathToSCDL) {
		try {
			// If the path is not accepted as a file path, the catch below retries with a generic
			// URI built from the same string.
			return loadSCDL(URI.createFileURI(pathToSCDL.toString()));
		} catch (IllegalArgumentException e) {
			return loadSCDL(URI.createURI(pathToSCDL.toString()));
		}

	}

	public static Resource loadSCDLFromZip(IPath pathToZip, ZipEntry scdlZipEntry) {
		if (pathToZip == null)
			return null;

		// The artifact loader logger is limited to SEVERE so that routine messages from loading
		// archive entries are not logged.
		Logger l = Logger.getLogger("ArtifactLoader", "com.ibm.wsspi.al.ArtifactLoaderImplPIIMessages");
		if (l != null)
			l.setLevel(Level.SEVERE);

		// The resource is first created against the archive file itself; its URI is replaced once
		// loading has finished.
		URI archiveURI = URI.createFileURI(pathToZip.toString());
		ZipFile zf = null;
		try {
			zf = SCDLHelper.getArchiveHandle(pathToZip);

			Resource scdlResource = SCDLResourceFactoryImpl.INSTANCE.createResource(archiveURI);
			HashMap<String, String> restrictOptions = new HashMap<String, String>();
			// Content is read from the entry's stream, not from the URI, so the archive does not
			// have to be unpacked.
			scdlResource.load(zf.getInputStream(scdlZipEntry), restrictOptions);
			// After loading, the URI is changed to the archive authority for this file path
			// followed by the entry name, so the resource identifies the entry inside the archive
			// rather than the archive file.
			scdlResource.setURI(URI.createURI(WIDArchiveArtifactLoaderAdapter
					.getArchiveURIAuthorityForFilePath(pathToZip.toFile().getPath()) + scdlZipEntry.getName()));
			// On success the archive handle is closed here; on IOException the catch block below
			// closes it instead, ignoring a second failure on close.
			zf.close();
			return scdlResource;
		} catch (IOException e) {
			if (zf != null)
				try {
					zf.close();
				} catch (IOException e1) {
					// Nothing to do here, give up
				}
			return null;
		}
	}

	/**
	 * Get the model from the SCDL Resource.
	 * 
	 * @param scdlResource
	 * @return the document root of the given SCDL resource
	 */
	public static DocumentRoot getModel(Resource scdlResource) {

		// A null resource, missing contents or an empty content list all give null rather than an
		// exception.
		if (scdlResource == null || scdlResource.getContents() == null || scdlResource.getContents().size() == 0) {
			return null;
		}

		// Make sure it's our model
		if (!(scdlResource instanceof SCDLResourceImpl)) {
			return null;
		}
		SCDLResourceImpl scdlResImpl = (SCDLResourceImpl) scdlResource;
		// The first content object is taken as the document root; any further root objects are
		// ignored.
		return (DocumentRoot) scdlResImpl.getContents().get(0);
	}

	public static Import getImport(Resource scdlResource) {
		DocumentRoot docRoot = getModel(scdlResource);
		if (docRoot == null) {
			return null;
		}
		// May still be null when the document defines an export instead of an import.
		return docRoot.getImport();
	}

	public static Export getExport(Resource scdlResource) {
		DocumentRoot docRoot = getModel(scdlResource);
		if (docRoot == null) {
			return null;
		}
		return docRoot.getExport();
	}

	/**
	 * @param scdlResource
	 * @return the SCA component. This will be instance of the Import or export SCA Component
	 */
	public static Object getSCAComponent(Resource scdlResource) {
		// The export is checked first, so a document holding both yields the export; the import is
		// returned only when no export is found, and it may be null too.
		Export export = getExport(scdlResource);
		if (export == null) {
			return getImport(scdlResource);
		}
		return export;
	}

	public static WSDLPortTypeImpl getInterface(Resource scdlResource) {
		Export export = getExport(scdlResource);
		if (export != null) {
			// Only the first interface in the set is returned, and only when the validation helper
			// reports at least one interface and a supported interface type; otherwise the import
			// is tried next.
			if (SCDLValidationHelper.doesSCDLHaveOneOrMoreInterface(export) && SCDLValidationHelper.isSCDLInterfaceSupported(export)) {
				return (WSDLPortTypeImpl) export.getInterfaceSet().getInterfaces().get(0);
			}
		}
		// Reached both when there is no export and when the export's interface fails validation.
		Import importY = getImport(scdlResource);
		if (importY != null) {
			if (SCDLValidationHelper.doesSCDLHaveOneOrMoreInterface(importY) && SCDLValidationHelper.isSCDLInterfaceSupported(importY)) {
				return (WSDLPortTypeImpl) importY.getInterfaceSet().getInterfaces().get(0);
			}
		}
		return null;
	}

	public static String getTargetNamespace(Resource scdlResource) {
		// TODO: not implemented yet
		return "TODO";
	}

	/**
	 * Searches the {@link Resource} to find the first Export or Import object, chosen by the resource's file extension.
	 * 
	 * @param scdlResource
	 *            The {@link Resource} to be searched.
	 * @return A {@link EObject} that is of the root type, or null if there is no file extension or no match.
	 */
	public static EObject getSCARoot(Resource scdlResource) {
		SCDLPackage scdlPackage = SCDLPackage.eINSTANCE;
		EClass rootTag = null;

		// The root class is picked from the file extension: "outsca" selects Export and "insca"
		// selects Import.
		String ext = scdlResource.getURI().fileExtension();

		if (ext == null)
			return null;

		if (ext.equals("outsca") ) {
			rootTag = scdlPackage.getExport();
		} else if (ext.equals("insca")) {
			rootTag = scdlPackage.getImport();
		}

		// For any other extension rootTag stays null; no element's class equals null, so the
		// search finds nothing and returns null.
		return getFirstInstanceOfEObjectFromResource(rootTag, scdlResource);
	}

	private static EObject getFirstInstanceOfEObjectFromResource(EClass rootTag, Resource scdlResource) {

		if (scdlResource == null) {
			return null;
		}

		// Walks the whole containment tree depth first and returns the first element whose class
		// matches exactly; subclasses of rootTag do not match.
		TreeIterator allContents = scdlResource.getAllContents();
		while (allContents.hasNext()) {
			EObject element = (EObject) allContents.next();
			if (element.eClass().equals(rootTag)) {
				return element;
			}
		}
		return null;
	}

	public static Binding getSCDLBinding(Resource scdlResource) {
		// Uses the same export-before-import order as getSCAComponent, so a document with both
		// gives the export's binding.
		Object scaComp = getSCAComponent(scdlResource);
		if (scaComp instanceof Import) {
			return ((Import) scaComp).getBinding();
		} else if (scaComp instanceof Export) {
			return ((Export) scaComp).getBinding();
		} else {
			return null;
		}
	}

	public static QName getInterfaceQName(Resource scdlResource) {
		WSDLPortTypeImpl interfaceX = getInterface(scdlResource);
		if (interfaceX != null) {
			// The port type is held as a plain Object, so it is returned only when it is the EMF
			// QName type used throughout this class; any other form gives null.
			Object portTypeAsObj = interfaceX.getPortType();
			if (portTypeAsObj instanceof QName) {
				return (QName) portTypeAsObj;
			}
		}
		return null;
	}

	/**
	 * Only web service and JAX-WS bindings, import or export, carry a port; every other binding
	 * type, and a port that is not a QName, gives null.
	 */
	public static QName getPort(Binding bindingX) {
		Object portAsObj = null;
		if (bindingX != null) {
			if (bindingX instanceof WebServiceImportBinding) {
				WebServiceImportBinding bindingY = (WebServiceImportBinding) bindingX;
				portAsObj = bindingY.getPort();
			} else if (bindingX instanceof WebServiceExportBinding) {
				WebServiceExportBinding bindingY = (WebServiceExportBinding) bindingX;
				portAsObj = bindingY.getPort();
			} else if (bindingX instanceof JaxWsImportBinding) {
				JaxWsImportBinding bindingY = (JaxWsImportBinding) bindingX;
				portAsObj = bindingY.getPort();
			} else if (bindingX instanceof JaxWsExportBinding) {
				JaxWsExportBinding bindingY = (JaxWsExportBinding) bindingX;
				portAsObj = bindingY.getPort();
			}
		}
		if (portAsObj != null && portAsObj instanceof QName) {
			return (QName) portAsObj;
		} else {
			return null;
		}
	}

	/**
	 * Covers the same four binding types as getPort, reading the service name instead of the port.
	 */
	public static QName getService(Binding bindingX) {
		Object serviceAsObj = null;
		if (bindingX != null) {
			if (bindingX instanceof WebServiceImportBinding) {
				WebServiceImportBinding bindingY = (WebServiceImportBinding) bindingX;
				serviceAsObj = bindingY.getService();
			} else if (bindingX instanceof WebServiceExportBinding) {
				WebServiceExportBinding bindingY = (WebServiceExportBinding) bindingX;
				serviceAsObj = bindingY.getService();
			} else if (bindingX instanceof JaxWsImportBinding) {
				JaxWsImportBinding bindingY = (JaxWsImportBinding) bindingX;
				serviceAsObj = bindingY.getService();
			} else if (bindingX instanceof JaxWsExportBinding) {
				JaxWsExportBinding bindingY = (JaxWsExportBinding) bindingX;
				serviceAsObj = bindingY.getService();
			}
		}
		if (serviceAsObj != null && serviceAsObj instanceof QName) {
			return (QName) serviceAsObj;
		} else {
			return null;
		}
	}

	/**
	 * Only MQ import and export bindings have a request queue; other binding types and null give
	 * an empty string.
	 */
	public static String getRequestQueueName(Binding bindingX) {
		if (bindingX != null) {
			if (bindingX instanceof MQImportBinding) {
				return getImportRequestQueueName((MQImportBinding) bindingX);
			} else if (bindingX instanceof MQExportBinding) {
				return getExportRequestQueueName((MQExportBinding) bindingX);
			}
		}
		return "";
	}

	/**
	 * Walks request, then destination, then queue, returning an empty string as soon as one level
	 * is missing.
	 */
	private static String getExportRequestQueueName(MQExportBinding bindingY) {
		if (bindingY != null) {
			if (bindingY.getRequest() != null) {
				if (bindingY.getRequest().getDestination() != null) {
					return bindingY.getRequest().getDestination().getQueue();
				}
			}
		}
		return "";
	}

	private static String getImportRequestQueueName(MQImportBinding bindingY) {
		if (bindingY != null) {
			if (bindingY.getRequest() != null) {
				if (bindingY.getRequest().getDestination() != null) {
					return bindingY.getRequest().getDestination().getQueue();
				}
			}
		}
		return "";// Default to no name
	}

	/**
	 * Same dispatch as getRequestQueueName, but reads the response side of the MQ binding.
	 */
	public static String getResponseQueueName(Binding bindingX) {
		if (bindingX != null) {
			if (bindingX instanceof MQImportBinding) {
				return getImportResponseQueueName((MQImportBinding) bindingX);
			} else if (bindingX instanceof MQExportBinding) {
				return getExportResponseQueueName((MQExportBinding) bindingX);
			}
		}
		return "";// Default to no name
	}

	private static String getExportResponseQueueName(MQExportBinding bindingY) {
		if (bindingY != null) {
			if (bindingY.getResponse() != null) {
				if (bindingY.getResponse().getDestination() != null) {
					return bindingY.getResponse().getDestination().getQueue();
				}
			}
		}
		return "";// Default to no name

	}

	private static String getImportResponseQueueName(MQImportBinding bindingY) {
		if (bindingY != null) {
			if (bindingY.getResponse() != null) {
				if (bindingY.getResponse().getDestination() != null) {
					return bindingY.getResponse().getDestination().getQueue();
				}
			}
		}
		return "";// Default to no name
	}

	/**
	 * The two binding kinds keep the correlation scheme in different places: an import has it on
	 * the binding itself, an export has it as the response's correlation id.
	 */
	public static String getMQResponseMessageCorrelationScheme(Binding bindingX) {
		if (bindingX instanceof MQImportBinding) {
			MQImportBinding bindingY = (MQImportBinding) bindingX;
			if (bindingY.getResponseCorrelationScheme() == null)
				return "";
			else
				return bindingY.getResponseCorrelationScheme().getName();
		} else if (bindingX instanceof MQExportBinding) {
			MQExportBinding bindingY = (MQExportBinding) bindingX;
			if (bindingY.getResponse() != null) {
				if (bindingY.getResponse().getCorrelId() != null) {
					return bindingY.getResponse().getCorrelId().getName();
				}
			}
			return "";
		}
		return "";
	}

	/**
	 * The binding must not be null, as it is dereferenced without a check; a missing response or
	 * reply-to gives an empty string.
	 */
	public static String getMQResponseReplyTo(MQExportBinding bindingY) {
		if (bindingY.getResponse() != null) {
			if (bindingY.getResponse().getReplyTo() != null) {
				return bindingY.getResponse().getReplyTo().getName();
			}
		}
		return "";
	}

	/**
	 * Reads the queue manager from the connection's MQ configuration, so it names the queue
	 * manager used for the request side; each missing level gives an empty string.
	 */
	public static String getRequestQueueManagerName(MQExportBinding bindingY) {
		if (bindingY.getConnection() != null) {
			if (bindingY.getConnection().getMqConfiguration() != null) {
				if (bindingY.getConnection().getMqConfiguration().getQueueManager() != null) {
					return bindingY.getConnection().getMqConfiguration().getQueueManager();
				}
			}
		}
		return "";
	}

	/**
	 * Unlike the request side, the response queue manager comes from the response destination
	 * rather than from the connection.
	 */
	public static String getResponseQueueManagerName(MQExportBinding bindingY) {
		if (bindingY.getResponse() != null) {
			if (bindingY.getResponse().getDestination() != null) {
				if (bindingY.getResponse().getDestination().getQmgr() != null) {
					return bindingY.getResponse().getDestination().getQmgr();
				}
			}
		}
		return "";
	}

	/**
	 * Determines the data binding type from the SCDL and the WSDL.
	 * 
	 * @param binding
	 * @param scdlResource
	 * @return The data binding type
	 */
	public static String getDataBindingType(MQImportBinding binding, Resource scdlResource) {
		// With a single operation its binding type is returned as is; with several, every
		// operation must agree.
		List operations = getAllOperationsInInterface(scdlResource);

		/*
		 * Don't assume that there is only one method. If there is more than one method then all methods must have the
		 * same data binding type, otherwise no data binding type is returned.
		 */
		if (operations.size() == 1) {

			return getDataBindingType(binding, ((Operation) operations.get(0)).getName(), scdlResource);

		} else {
			// find first operation that is binding to binding type
			// check that all other operations map to the same binding type
			// else we fail on data binding type check
			String previousDataBindingType = null;

			// The first operation's type becomes the reference value; the first later one that
			// differs makes the result an empty string. For operations A, B and C giving X, X and
			// Y, the loop returns "" at C. With no operations the loop never runs and null is
			// returned.
			for (Iterator iterator = operations.iterator(); iterator.hasNext();) {
				Operation oneOfTheOperations = (Operation) iterator.next();
				String dataBinding = getDataBindingType(binding, oneOfTheOperations.getName(), scdlResource);

				// if the previous data binding type is different from
				// the current one
				if (previousDataBindingType != null && !dataBinding.equals(previousDataBindingType)) {
					return "";

				}

				// Update the previousDataBindingType with the binding type
				if (previousDataBindingType == null) {
					previousDataBindingType = dataBinding;
				}
			}
			return previousDataBindingType;
		}

	}

	/**
	 * Determines the data binding type from the SCDL and the WSDL.
	 * 
	 * @param binding
	 * @param scdlResource
	 * @return The data binding type
	 */
	public static String getDataBindingType(MQExportBinding binding, Resource scdlResource) {
		// Mirrors the import version, but each operation is resolved through the export's output
		// and response data bindings.
		List operations = getAllOperationsInInterface(scdlResource);

		/*
		 * Don't assume that there is only one method. If there is more than one method then all methods must have the
		 * same data binding type, otherwise no data binding type is returned.
		 */
		if (operations.size() == 1) {

			return getDataBindingType(binding, ((Operation) operations.get(0)).getName(), scdlResource);

		} else {
			// find first operation that is binding to binding type
			// check that all other operations map to the same binding type
			// else we fail on data binding type check
			String previousDataBindingType = null;

			for (Iterator iterator = operations.iterator(); iterator.hasNext();) {
				Operation oneOfTheOperations = (Operation) iterator.next();
				String dataBinding = getDataBindingType(binding, oneOfTheOperations.getName(), scdlResource);

				// if the previous data binding type is different from
				// the current one
				if (previousDataBindingType != null && !dataBinding.equals(previousDataBindingType)) {
					return "";

				}

				// Update the previousDataBindingType with the binding type
				if (previousDataBindingType == null) {
					previousDataBindingType = dataBinding;
				}
			}
			return previousDataBindingType;
		}

	}

	public static boolean areAllDataBindingsXMLType(MQImportBinding binding, Resource scdlResource) {
		// An empty operation list leaves allXml true, so an interface without operations counts as
		// all XML.
		List operations = getAllOperationsInInterface(scdlResource);		
		boolean allXml = true;		
		for (Iterator iterator = operations.iterator(); iterator.hasNext();) {
			Operation oneOfTheOperations = (Operation) iterator.next();		
			String dataBindingType = getDataBindingType(binding, oneOfTheOperations.getName(), scdlResource);
			// The compound assignment does not short-circuit, so every operation is still resolved
			// after the first non-XML one; only the two listed class names count as XML.
			allXml&=("com.ibm.websphere.sca.mq.data.impl.MQDataBindingImplXML".equals(dataBindingType)||"com.ibm.wbiserver.datahandler.xml.XMLDataHandler".equals(dataBindingType));
		}
		return allXml;
	}

	public static boolean areAllDataBindingsXMLType(MQExportBinding binding, Resource scdlResource) {
		List operations = getAllOperationsInInterface(scdlResource);		
		boolean allXml = true;		
		for (Iterator iterator = operations.iterator(); iterator.hasNext();) {
			Operation oneOfTheOperations = (Operation) iterator.next();		
			String dataBindingType = getDataBindingType(binding, oneOfTheOperations.getName(), scdlResource);
			// Same test as the import version, applied to data binding types taken from the
			// export's output side.
			allXml&=("com.ibm.websphere.sca.mq.data.impl.MQDataBindingImplXML".equals(dataBindingType)||"com.ibm.wbiserver.datahandler.xml.XMLDataHandler".equals(dataBindingType));
		}
		return allXml;
	}
	/**
	 * Dispatches on the binding's runtime type; non-MQ bindings and null give an empty string.
	 */
	public static String getDataBindingType(Binding binding, Resource scdlResource) {

		if (binding instanceof MQExportBinding) {
			return getDataBindingType((MQExportBinding) binding, scdlResource);
		} else if (binding instanceof MQImportBinding) {
			return getDataBindingType((MQImportBinding) binding, scdlResource);
		} else {
			return "";
		}

	}

	/**
	 * Non-MQ bindings and null give false, while an MQ binding with no operations gives true.
	 */
	public static boolean areAllDataBindingsOfXMLType(Binding binding, Resource scdlResource) {

		if (binding instanceof MQExportBinding) {
			return areAllDataBindingsXMLType((MQExportBinding) binding, scdlResource);
		} else if (binding instanceof MQImportBinding) {
			return areAllDataBindingsXMLType((MQImportBinding) binding, scdlResource);
		} else {
			return false;
		}

	}
	
	
	/**
	 * Looks in four places in order and stops at the first non-empty answer: the method binding's
	 * input data binding type name, its input data binding reference resolved through a
	 * configuration file, the request body data binding, then the request body data binding
	 * reference resolved the same way.
	 */
	public static String getDataBindingType(MQImportBinding binding, String methodLocalPart, Resource scdlResource) {

		String dataBindingToLookFor = "";

		MQImportMethodBinding methodBinding = getMethodBindingFor(methodLocalPart, binding);
		if (methodBinding != null && methodBinding.getInputDataBindingType() != null) {
			dataBindingToLookFor = methodBinding.getInputDataBindingType();
		}

		// A data binding type given directly on the method binding wins over any referenced
		// configuration.
		if (!dataBindingToLookFor.equals(""))
			return dataBindingToLookFor;
		// look at input binding type

		if (methodBinding != null) {

			Object inputDataBinding = methodBinding.getInputDataBinding();
			if (inputDataBinding instanceof QName) {

				dataBindingToLookFor = getDataBindingTypeFromConfigFile((QName) inputDataBinding, scdlResource);
			}
		}

		if (!dataBindingToLookFor.equals(""))
			return dataBindingToLookFor;

		// look at request
		if (binding.getRequest() != null && binding.getRequest().getBodyDataBinding() != null) {
			return binding.getRequest().getBodyDataBinding();
		}

		if (binding.getRequest() != null && binding.getRequest().getBodyDataBindingReferenceName() != null) {
			Object bodyDataBindingObject = binding.getRequest().getBodyDataBindingReferenceName();
			if (bodyDataBindingObject instanceof QName) {
				dataBindingToLookFor = getDataBindingTypeFromConfigFile((QName) bodyDataBindingObject, scdlResource);
			}
		}

		// Empty when none of the four sources gave a value, or when the final configuration lookup
		// found nothing.
		return dataBindingToLookFor;

	}
	

	/**
	 * The export counterpart reads the output side of the method binding and then the response, in
	 * the same four-step order as the import version.
	 */
	public static String getDataBindingType(MQExportBinding binding, String methodLocalPart, Resource scdlResource) {

		String dataBindingToLookFor = "";

		MQExportMethodBinding methodBinding = getMethodBindingFor(methodLocalPart, binding);
		if (methodBinding != null && methodBinding.getOutputDataBindingType() != null) {
			dataBindingToLookFor = methodBinding.getOutputDataBindingType();
		}

		if (!dataBindingToLookFor.equals(""))
			return dataBindingToLookFor;
		// look at output binding type

		if (methodBinding != null) {

			Object outputDataBinding = methodBinding.getOutputDataBinding();
			if (outputDataBinding instanceof QName) {

				dataBindingToLookFor = getDataBindingTypeFromConfigFile((QName) outputDataBinding, scdlResource);
			}
		}

		if (!dataBindingToLookFor.equals(""))
			return dataBindingToLookFor;

		// look at response
		if (binding.getResponse() != null && binding.getResponse().getBodyDataBinding() != null) {
			return binding.getResponse().getBodyDataBinding();
		}

		if (binding.getResponse() != null && binding.getResponse().getBodyDataBindingReferenceName() != null) {
			Object bodyDataBindingObject = binding.getResponse().getBodyDataBindingReferenceName();
			if (bodyDataBindingObject instanceof QName) {
				dataBindingToLookFor = getDataBindingTypeFromConfigFile((QName) bodyDataBindingObject, scdlResource);
			}
		}

		return dataBindingToLookFor;

	}

	protected static MQExportMethodBinding getMethodBindingFor(String methodLocalPart, MQExportBinding binding) {
		// Returns the first method binding whose method name matches exactly; later duplicates
		// with the same name are never reached, and no match gives null.
		Iterator iter = binding.getMethodBinding().iterator();
		while (iter.hasNext()) {
			MQExportMethodBinding methodBinding = (MQExportMethodBinding) iter.next();
			if (methodBinding.getMethod().equals(methodLocalPart)) {
				return methodBinding;
			}
		}
		return null;
	}

	protected static MQImportMethodBinding getMethodBindingFor(String methodLocalPart, MQImportBinding binding) {
		Iterator iter = binding.getMethodBinding().iterator();
		while (iter.hasNext()) {
			MQImportMethodBinding methodBinding = (MQImportMethodBinding) iter.next();
			if (methodBinding.getMethod().equals(methodLocalPart)) {
				return methodBinding;
			}
		}
		return null;
	}

	
	/**
	 * Collects the configuration file path of every method's output data binding reference plus
	 * the response body reference; the set drops duplicate paths.
	 */
	public static HashSet<IPath> getDataBindingTypeConfigFiles(MQExportBinding binding, Resource scdlResource) {
		HashSet<IPath> scaDataBindings = new HashSet<IPath>();
		List bindings = binding.getMethodBinding();
		for (Iterator iterator = bindings.iterator(); iterator.hasNext();) {
			MQExportMethodBinding methodBinding = (MQExportMethodBinding) iterator.next();
			Object outputDataBinding = methodBinding.getOutputDataBinding();
			if (outputDataBinding != null) {
				if (outputDataBinding instanceof QName) {
					scaDataBindings.add(SCDLResolutionHelper.resolveDataBindingType((QName) outputDataBinding, scdlResource));
				}
			}
		}
	
		
		// look at response
		if (binding.getResponse() == null || binding.getResponse().getBodyDataBindingReferenceName() == null)
			return scaDataBindings;

		Object bodyDataBindingObject = binding.getResponse().getBodyDataBindingReferenceName();
		if (bodyDataBindingObject != null && bodyDataBindingObject instanceof QName) {
			scaDataBindings.add(SCDLResolutionHelper.resolveDataBindingType((QName) bodyDataBindingObject, scdlResource));
		}

		return scaDataBindings;

	}

	/**
	 * Import counterpart: method input data binding references plus the request body reference.
	 */
	public static HashSet<IPath> getDataBindingTypeConfigFiles(MQImportBinding binding, Resource scdlResource) {
		HashSet<IPath> scaDataBindings = new HashSet<IPath>();
		List bindings = binding.getMethodBinding();
		for (Iterator iterator = bindings.iterator(); iterator.hasNext();) {
			MQImportMethodBinding methodBinding = (MQImportMethodBinding) iterator.next();
			Object inputDataBinding = methodBinding.getInputDataBinding();
			if (inputDataBinding != null) {
				if (inputDataBinding instanceof QName) {
					scaDataBindings.add(SCDLResolutionHelper.resolveDataBindingType((QName) inputDataBinding, scdlResource));
				}
			}
		}
	
		
		// look at request
		if (binding.getRequest() == null || binding.getRequest().getBodyDataBindingReferenceName() == null)
			return scaDataBindings;

		Object bodyDataBindingObject = binding.getRequest().getBodyDataBindingReferenceName();
		if (bodyDataBindingObject != null && bodyDataBindingObject instanceof QName) {
			scaDataBindings.add(SCDLResolutionHelper.resolveDataBindingType((QName) bodyDataBindingObject, scdlResource));
		}

		return scaDataBindings;

	}
	protected static String getDataBindingTypeFromConfigFile(QName configRef, Resource scdlResource) {
		
		// A reference that cannot be resolved to a file path yields an empty string without any
		// parsing.
		IPath dataBindingConfigXMLPath = SCDLResolutionHelper.resolveDataBindingType(configRef, scdlResource);
		if (dataBindingConfigXMLPath == null)
			return "";
	
		DataBindingTypeHandler handler = new DataBindingTypeHandler();
		
		try {
			
			InputStream is = null;
			ZipFile zip = null;
			// Paths that point inside an archive are read from the entry of the parent zip; plain
			// paths are read from disk only when the file exists.
			if(SCDLHelper.isAnArchive(dataBindingConfigXMLPath)) {
				IPath parentZip = SCDLHelper.getParentZip(dataBindingConfigXMLPath);
				zip = SCDLHelper.getArchiveHandle(parentZip);
				String entry = SCDLHelper.extractEntryFromPath(dataBindingConfigXMLPath);
				ZipEntry scdlEntry = zip.getEntry(entry);

				is = zip.getInputStream(scdlEntry);
			} else {
				File f = dataBindingConfigXMLPath.toFile();
				if(f.exists()) {
					is = new FileInputStream(f);
				}
			}
			
			// No stream means nothing is parsed, and the result is whatever the handler holds
			// without having seen any input.
			if(is!=null){
				SAXParserFactory factory = SAXParserFactory.newInstance();
				// do not resolve external entities
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				SAXParser parser = factory.newSAXParser();
				// The handler records the data binding type while the document is parsed; the
				// result is read from it after the try block.
				parser.parse(is, handler);
				is.close();
			}
			
			// The archive is closed only on the normal path; if parsing throws, control jumps to
			// the catch block without closing the stream or the archive.
			if(zip!=null){
					zip.close();
			}
			
		} catch (Exception e) {
			/*
			 * Some of the data binding files may be missing, so catch any exception and continue.
			 */
			e.printStackTrace();
		}

		// Returned whether or not parsing succeeded, since every exception above is printed and
		// swallowed.
		return handler.dataBindingType;
	}

	// gets all the operations in the interface that the SCDL imports
	public static List getAllOperationsInInterface(Resource scdlResource) {
		// Chains interface lookup, WSDL path resolution and WSDL loading, and each step depends on
		// the one before it returning a value.
		WSDLPortTypeImpl interfaceX = getInterface(scdlResource);
		IPath interfaceWSDL = SCDLResolutionHelper.resolveWSDLForInterface(interfaceX, scdlResource);
		Definition definition = (Definition) DeployableWSDLHelper.loadWSDL(interfaceWSDL);

		//To get the interface qname check for the wsdl namespace to avoid the prefix comparison.
		QName interfaceQName =SCDLHelper.getQNameForWSDLComparison((QName) interfaceX.getPortType()) ;

		// The port type is looked up by the normalized QName, so it must be defined in the loaded
		// WSDL definition for its operations to be listed.
		PortType portType = definition.getPortType(interfaceQName);
		List operations = portType.getOperations();
		return operations;

	}
	
	/**
	 * Each operation is inspected through its input message, or through its output message when
	 * there is no input.
	 */
	public static String getImportedBindingStyleForMQBinding(PortType portType) {
		if (portType == null)
			return null;
		for (Iterator opsIter = portType.getOperations().iterator(); opsIter.hasNext();) {
			Operation operation = (Operation) opsIter.next();
			Map parts;
			if (operation.getInput() != null)
				parts = operation.getInput().getMessage().getParts();
			else
				parts = operation.getOutput().getMessage().getParts();

			// The first part seen settles the answer: a part declared with an element name means
			// document style, any other means rpc. An operation whose message has no parts is
			// skipped and the next one is tried.
			for (Iterator partsIter = parts.values().iterator(); partsIter.hasNext();) {
				Part part = (Part) partsIter.next();
				if (part.getElementName() != null)
					return "document";
				else
					return "rpc";
			}
		}
		// Reached only when no operation has a part to inspect.
		return null;
	}
}
