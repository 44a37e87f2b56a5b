/*
 * Builds an in-memory ScreenDialog from a WSDL file in the workspace, and writes a dialog back out
 * to that file as WSDL. Loading runs loadModel, then traverse, then parseProject, which makes a
 * fresh dialog holding the screen-description table and screen size. After that, loadScreens reads
 * each operation's documentation to register MacroScreens by UUID, then links next screens and
 * sets the operation and message on each macro action. Saving runs a ScreenDialogVisitor over the
 * dialog and writes the resulting definition through a WSDL4J writer into the file. setFile must
 * come before traverse, because parseProject uses the project it records.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.utilities.wsdl.WSDLReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.wst.wsdl.internal.impl.DefinitionImpl;
import org.eclipse.wst.wsdl.internal.impl.OperationImpl;
import org.eclipse.wst.wsdl.internal.impl.PartImpl;
import org.eclipse.wst.wsdl.internal.impl.wsdl4j.WSDLFactoryImpl;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the state of one load or save: the target file and project, the dialog being built and the
 * WSDL definition last read.
 */
public class ServiceDialogDefinition
{
	public static final String copyright =
		"Licensed Materials - Property of Sample Works 5724-B75 AIMCSFM00 5724T07 "
			+ "(C) Copyright Sample Works 2001, 2007 All Rights Reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Sample Works.";
	/**
	 * Trace identifier passed to the Ras entry and exit calls in setTermDescList and
	 * getTermDescList.
	 */
	private static final int TRACE = 772;

	/**
	 * Dialog under construction; parseProject replaces it with a new one each time traverse runs.
	 */
	ScreenDialog dialog;
	/**
	 * Visitor from the latest save; the definition it builds is what gets written.
	 */
	ScreenDialogVisitor dv;
	/**
	 * Maps an operation name to the UUID of the screen description its documented macro screen
	 * points at; created lazily and filled by loadScreens.
	 */
	private Hashtable termNameList;
	/**
	 * Screen descriptions keyed by UUID, installed as the dialog's all-screens table by
	 * parseProject, so it must be set before traverse for any screen to be found.
	 */
	Hashtable termDescList;
	/**
	 * WSDL definition from the last traverse, getMacroScreens or stream-fallback load.
	 */
	private Definition definition;

	private IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();

	/**
	 * Workspace file read by loadModel and written by saveResource; set through setFile so that
	 * project stays in step with it.
	 */
	IFile file;
	IProject project;

	/**
	 * Returned by getName and applied to the dialog at the start of traverse; loadModel then
	 * replaces the dialog name with the file's base name.
	 */
	String name;

	private void addToTable(IFile file)
	{
		try
		{
			// Depth 0 refreshes just this file, so the parser reads its current on-disk contents.
			file.refreshLocal(0, null);

			ScreenFactoryImpl parse = new ScreenFactoryImpl();
			parse.load(file);	
			
			// Only the bare file name is recorded as the screen's resource URI.
			parse.getScreen().setResourceURI(file.getName());

			// Descriptions go into the dialog's all-screens table, so a dialog must already exist.
			processDescriptions(parse.getScreen().getDescriptors()); 
		}
		catch (Exception ex)
		{
			// Errors are logged and swallowed, so one bad file does not stop the scan in
			// reloadProject.
			System.out
				.println("Failure occurred attempting to parse Recognition Descriptions in file "
					+ file.getName());
			Ras.writeMsg(4, ex.getMessage(), ex);
		}
	}

	/**
	 * Method saveResource.
	 * @param progressMonitor
	 */
	public void saveResource(IProgressMonitor progressMonitor)
		throws org.eclipse.core.runtime.CoreException
	{
		// The output is serialised into memory first; close has no effect on a
		// ByteArrayOutputStream, so toByteArray still works after the inner overload closes it.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		saveResource(progressMonitor, out);
		IProject project = this.file.getProject();

		// The parent folder is created from its project-relative path before writing, since
		// IFile.create fails when the parent does not exist.
		IFolder folder =
			project.getFolder(this.file.getParent().getProjectRelativePath());

		if (!folder.exists())
			folder.create(true, true, null);

		// An existing file is replaced with force and keep-history on; a new one is created with
		// force on. If the visitor produced no definition, the stream is empty and an empty file
		// is written.
		if (this.file.exists())
		{
			this.file.setContents(
				new ByteArrayInputStream(out.toByteArray()),
				true,
				true,
				progressMonitor);
		}
		else
		{
			this.file.create(
				new ByteArrayInputStream(out.toByteArray()),
				true,
				progressMonitor);
		}
	}

	public void saveResource(IProgressMonitor progressMonitor, ByteArrayOutputStream out)
		throws org.eclipse.core.runtime.CoreException
	{
		// Only the writer from this WSDL4J factory is used; the visitor builds the definition
		// itself.
		WSDLFactory myFactory = new WSDLFactoryImpl();
		myFactory.newDefinition();

		// A fresh resource set at the file's platform URI gives the visitor a resource to populate
		// without touching any set loaded earlier.
		ResourceSet wsdlResourceSet = new ResourceSetImpl();
		URI myURI = URI.createPlatformResourceURI(this.file.getFullPath().toString());
		WSDLResourceImpl wsdlModelResource = (WSDLResourceImpl)wsdlResourceSet.createResource(myURI);
		wsdlModelResource.setURI(myURI);
		wsdlResourceSet.getResources().add(wsdlModelResource);

		// The same WSDL resource is passed in all three argument positions.
		dv =
			new ScreenDialogVisitor(
				wsdlModelResource,
				wsdlModelResource,
				wsdlModelResource);
		// The visitor walks the current dialog, which must be set through loadModel, traverse or
		// setDialog before saving.
		dv.visit(dialog);
		wsdlResourceSet.getResources().add(wsdlModelResource);

		try {
			if (dv.getDefinition() != null)
			{
				WSDLWriter ww = myFactory.newWSDLWriter();
				// The serialised WSDL goes to the caller's stream, which is then flushed and
				// closed.
				ww.writeWSDL(dv.getDefinition(), out);
		
				out.flush();
				out.close();
				progressMonitor.worked(100);
			}		
		}catch(Exception ex)
		{
			// Write failures are printed and not rethrown; the caller keeps whatever bytes reached
			// the stream.
			System.out.println(ex);
		}finally{
			// Unloading in finally releases the model whether or not the write succeeded.
			if(wsdlModelResource != null && wsdlModelResource.isLoaded()){
				wsdlModelResource.unload();				
			}
		}
	}

	public void createResource(IProgressMonitor progressMonitor)
		throws org.eclipse.core.runtime.CoreException
	{
		try
		{
			// Any exception from saving is printed here rather than propagated, and done() runs in
			// every case to close the monitor.
			saveResource(progressMonitor); //saves the .wsdl
			progressMonitor.worked(100);

		}
		catch (Exception e)
		{
			System.out.println(e);
		}
		finally
		{
			progressMonitor.done();
		}
	}

	/**
	 * Returns the definition.
	 * 
	 * @return Definition
	 */
	public Object getDefinition()
	{
		return definition;
	}

	/**
	 * Returns the dialog.
	 * 
	 * @return ScreenDialog
	 */
	public ScreenDialog getDialog()
	{
		return dialog;
	}

	/**
	 * @return the file the model is based on
	 */
	public IFile getFile()
	{
		return this.file;
	}

	/**
	 * Returns the name.
	 * 
	 * @return String
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Load any structures used within this dialog
	 */
	public boolean loadDialog(Definition definition)
	{
		boolean loaded = false;

		//Load the operations.
		loadScreens(definition);

		return loaded;
	}

	/**
	 * Parse UDT into a tree. Load any referenced UDTs to this one.
	 */
	public Resource loadModel(IFile file)
	{

		// setFile also records the project, which traverse needs through parseProject.
		setFile(file);

		URI uri = URI.createURI(file.getLocation().toString());
		// The platform resource URI replaces the location URI, so the resource is addressed by its
		// workspace path.
		uri = URI.createPlatformResourceURI(file.getFullPath().toString());

		ResourceSet modelResourceSet = new ResourceSetImpl();
		WSDLResourceImpl resource =
			(WSDLResourceImpl) modelResourceSet.createResource(uri);
		try
		{
			// A load failure is only logged; the code still goes on to read the resource's
			// definition.
			resource.load(modelResourceSet.getLoadOptions());
		}
		catch (IOException e)
		{
			Ras.writeMsg(4, e.getMessage(), e);
		}

		// The definition's own eResource is taken as the resource handed to traverse.
		Definition rootModelObject = (Definition) resource.getDefinition();
		WSDLResourceImpl node1 =
			(WSDLResourceImpl) ((DefinitionImpl) rootModelObject).eResource();
		try
		{
			// parse the contents and set the project in the dialog
			dialog = traverse(node1);
			IPath path = file.getFullPath();
			int off =
				path.lastSegment().lastIndexOf(".");
			if (off < 0)
				off = path.lastSegment().length();
			dialog.setName(
				path.lastSegment().substring(0, off));

			return node1;
		}
		catch (Exception ex)
		{
			// Any failure while building the dialog is logged and null is returned.
			Ras.writeMsg(4, ex.getMessage(), ex);
		}
		return null;
	}

	// This variant takes the InputStream as one of it's parameters.
	public Resource loadModel(IFile file, InputStream wsdlResource)
	{

		setFile(file);

		URI uri = URI.createURI(file.getLocation().toString());
		uri = URI.createPlatformResourceURI(file.getFullPath().toString());

		ResourceSet modelResourceSet = new ResourceSetImpl();

		Definition rootModelObject = null;
		Resource resource = null;

		try
		{
			// The resource is filled from the given stream rather than from the file, under the
			// file's platform URI.
			resource =
				modelResourceSet.createResource(URI.createURI(uri.toString()));
			resource.load(wsdlResource, modelResourceSet.getLoadOptions());

		}
		catch (Exception e)
		{
			Ras.writeMsg(4, e.getMessage(), e);
		}

		// createResource returns null when no resource factory matches the URI. In that case the
		// file is parsed directly with DOM and a Definition is built by hand.
		if (resource == null)
		{
			try
			{
				Thread.currentThread().getContextClassLoader();

				DocumentBuilderFactory dbf = null;
				DocumentBuilder db = null;
				Document doc = null;

				dbf = DocumentBuilderFactory.newInstance();
				// External general and parameter entities are turned off before parsing, so the
				// parser does not fetch outside content referenced by the document.
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				db = dbf.newDocumentBuilder();

				doc = db.parse(new FileInputStream(file.getFullPath().toFile()));

				// The Definition comes from the WSDL EPackage registered under this namespace URI,
				// so that package must already be in the registry.
				definition =
					((WSDLPackage) EPackage.Registry.INSTANCE.getEPackage(
						"http://www.eclipse.org/wsdl/2003/WSDL")).getWSDLFactory()
						.createDefinition();
				definition.setDocumentBaseURI(uri.toString());
				if (doc != null)
				{
					Element element = doc.getDocumentElement();
					// The parsed root element is attached to the definition as its DOM element
					// before references are reconciled.
					if (element != null)
					{
						((DefinitionImpl) definition).setElement(element);
					}
				}

				WSDLResourceFactoryImpl result =
					new WSDLResourceFactoryImpl();
				Resource newRes =
					result.createResource(URI.createURI(uri.toString()));

				// Adding the definition to the new resource makes that resource its eResource,
				// which node1 reads below; setModified(false) marks the just-built resource as
				// unchanged.
				modelResourceSet.getResources().add(newRes);

				newRes.getContents().add(definition);
				newRes.setModified(false);

				((DefinitionImpl) definition).reconcileReferences(true);
				rootModelObject = definition;

			}
			catch (Exception e)
			{
				Ras.writeMsg(4, e.getMessage(), e);
			}

		}
		else
		{
			// The first content object is taken as the root only if it is a Definition; otherwise
			// rootModelObject stays null.
			Object root = null;
			if (resource.getContents().size() > 0)
				root = (EObject) resource.getContents().get(0);
			if (root instanceof Definition)
				rootModelObject = (Definition) root;
		}

		// From here the flow matches the file-based loadModel: traverse, then name the dialog
		// after the file.
		WSDLResourceImpl node1 =
			(WSDLResourceImpl) ((DefinitionImpl) rootModelObject).eResource();
		try
		{
			// parse the contents and set the project in the dialog
			dialog = traverse(node1);
			IPath path = file.getFullPath();
			int off =
				path.lastSegment().lastIndexOf(".");
			if (off < 0)
				off = path.lastSegment().length();
			dialog.setName(
				path.lastSegment().substring(0, off));

			return node1;
		}
		catch (Exception ex)
		{
			Ras.writeMsg(4, ex.getMessage(), ex);
		}
		return null;
	}

	/**
	 * Load any structures used within this dialog
	 */
	public boolean loadNextScreens(
		Operation operation,
		MacroScreen macroScreen)
	{
		boolean loaded = false;

		// The input message is checked only to require a first part; next() throws
		// NoSuchElementException if it has no parts. The next screens themselves come from the
		// first fault's message.
		Input input = operation.getInput();
		if (input == null)
		{
			return loaded;
		}

		Message message = input.getMessage();
		if (message == null)
		{
			return loaded;
		}

		Map parts = message.getParts();
		Part part;
		Iterator itor = parts.values().iterator();
		part = (Part) itor.next();
		if (part == null)
		{
			return loaded;
		}

		//Get the part from the fault
		if (operation.getFaults().size() == 0)
		{
			return loaded;
		}

		Fault fault = (Fault) operation.getFaults().values().iterator().next();
		if (fault == null)
		{
			return loaded;
		}

		message = fault.getMessage();
		if (message == null)
		{
			return loaded;
		}

		parts = message.getParts();
		itor = parts.values().iterator();
		part = (Part) itor.next();

		if (part == null)
		{
			return loaded;
		}

		// The fault message must contain a part named Screen: the scan stops on it, and next()
		// throws NoSuchElementException once the parts run out.
		while (part != null && !part.getName().equals("Screen"))
		{
			part = (Part) itor.next();
		}

		if (part == null)
		{
			return loaded;
		}

		//Now we should have the output screen
		XSDTypeDefinition type = ((PartImpl) part).getTypeDefinition();
		XSDParticle particle =
			(XSDParticle) ((XSDComplexTypeDefinition) type).getContent();

		// With a model group whose compositor has value 1, each member element with a non-simple
		// type names one next screen. Any other content shape links the Screen type itself.
		if (particle.getContent() instanceof XSDModelGroup)
		{
			XSDModelGroup group = (XSDModelGroup) particle.getContent();

			if (group.getCompositor() == XSDCompositor.get(1))
			{
				EList fieldList = group.getContents();
				XSDElementDeclaration element;
				XSDTypeDefinition ftype;
				String tmpUUID;

				for (int fieldIndex = 0;
					fieldIndex < fieldList.size();
					fieldIndex++)
				{
					element =
						(XSDElementDeclaration) ((XSDParticle) fieldList.get(
							fieldIndex)).getContent();

					// References are resolved first, so the type is read from the target
					// declaration.
					if (element.isElementDeclarationReference())
					{
						element = element.getResolvedElementDeclaration();
					}

					ftype = element.getTypeDefinition();

					if (!(ftype instanceof XSDSimpleTypeDefinition)
						&& ftype != null)
					{
						//Add the schema type to the screen
						tmpUUID = getUUID(ftype);
						addNextScreen(tmpUUID, macroScreen);
					}
				}
			}
			else
			{
				if (type != null)
				{
					addNextScreen(getUUID(type), macroScreen);
				}
			}
		}
		else
		{
			if (type != null)
			{
				addNextScreen(getUUID(type), macroScreen);
			}
		}

		return loaded;
	}

	private String getUUID(XSDTypeDefinition type)
	{
		// Takes the first application-information element with source WMQI_APPINFO, finds its
		// first recognitionDesc descendant and returns that element's uuid attribute. Returns null
		// when there is no such appinfo or element. The type must carry an annotation, because
		// getAnnotation() is dereferenced.
		String uuid = null;
		type.getAnnotation();
		EList list =
			type.getAnnotation().getApplicationInformation("WMQI_APPINFO");
		if (!list.isEmpty())
		{
			Element element =
				(Element) ((Element) list.get(0)).getElementsByTagName(
					"recognitionDesc").item(
					0);
			if (element != null)
			{
				uuid = element.getAttribute("uuid");
			}
		}
		return uuid;
	}

	public boolean addNextScreen(String uuid, MacroScreen screen)
	{
		// Returns false without any change when the uuid is null or is not in the dialog's
		// all-screens table.
		boolean loaded = false;

		if (uuid == null)
		{
			return loaded;
		}

		// find the screen for that uuid, and create a new MacroScreen.
		TerminalScreenDesc desc =
			(TerminalScreenDesc) dialog.getAllscreens().get(uuid);
		if (desc == null)
		{
			return loaded;
		}

		// A MacroScreen already registered for the description is reused, so links share one
		// object. Otherwise a new one is built from the description's name and UUID, and it is not
		// added to the dialog's map.
		MacroScreen nextScreen =
			(MacroScreen) dialog.getMacroScreens().get(desc.getUUID());

		if (nextScreen == null)
		{
			//Add the next to appear at this operation.
			nextScreen = IBMTerminalFactory.eINSTANCE.createMacroScreen();
			nextScreen.setName(desc.getFullScreenName());
			nextScreen.setUuid(desc.getUUID());
		}

		screen.getNextScreen().add(nextScreen);

		loaded = true;
		return loaded;
	}

	/**
	 * Load any structures used within this dialog
	 */
	public boolean loadScreens(Definition definition)
	{
		boolean loaded = false;

		//The screens is each operation in the one port type.
		List operations = new ArrayList();
		Operation operation;
		if (termNameList == null)
		{
			termNameList = new Hashtable();
		}

		//Get the one port type
		Iterator portTypeIterator =
			definition.getPortTypes().values().iterator();
		if (portTypeIterator.hasNext())
		{
			operations =
				((PortType) portTypeIterator.next()).getOperations();
		}

		// First pass: each operation's documented macro screen is registered under its
		// description's UUID, keeping the first one when several operations share a UUID. The
		// operation name is mapped to that UUID in termNameList. Operations whose UUID is not
		// among all screens are skipped.
		for (int i = 0; i < operations.size(); i++)
		{
			operation = (Operation) operations.get(i);
			//If there is a documentation?
			Documentation documentation = WSDLReader.invokeWSDLReader(definition, operation);
			if ( documentation != null )
			{
				MacroScreen macroScreen = documentation.getAppinfo().getMacroScreen();
				String uuid = macroScreen.getUuid();
				TerminalScreenDesc desc = (TerminalScreenDesc) dialog.getAllscreens().get(uuid);
				if ( desc != null )
				{
					termNameList.put(operation.getName(), desc.getUUID());
					MacroScreen screen = (MacroScreen) dialog.getMacroScreens().get(desc.getUUID());
					if (screen == null)
					{
						dialog.getMacroScreens().put(desc.getUUID(), macroScreen);
					}					
				}	
			}
		}			

		// The second pass runs only after every screen is registered, so loadNextScreens can link
		// to shared MacroScreen objects registered by later operations.
		for (int opIndex = 0; opIndex < operations.size(); opIndex++)
		{

			operation = (Operation) operations.get(opIndex);
			//If there is a documentation?
			Documentation documentation = WSDLReader.invokeWSDLReader(definition, operation);
			if ( documentation != null )
			{
				MacroScreen macroScreen = documentation.getAppinfo().getMacroScreen();
				// The registered instance is used, so each later operation sharing a UUID
				// reprocesses that one screen's actions and overwrites their operation.
				macroScreen = (MacroScreen) dialog.getMacroScreens().get(macroScreen.getUuid());
				if ( macroScreen != null )	
				{
					loadNextScreens(operation, macroScreen);			
					EList acts = macroScreen.getMacroActions();
					for (int actIndex = 0; actIndex < acts.size(); actIndex++)
					{
						MacroActions act = (MacroActions)acts.get(actIndex);
						
						// Each action records this operation. When it has a next screen, the
						// message named from that screen's namespace and name is looked up in the
						// enclosing definition and set; if none matches, the previous message is
						// kept.
						act.setOperation( (org.eclipse.wst.wsdl.Operation) operation );
						// now we set the message so we can retrieve docs later.
						
						if (act.getNextScreen() != null)
						{
							MacroScreen scrn = act.getNextScreen();
							TerminalScreenDesc desc =(TerminalScreenDesc) dialog.getAllscreens().get(scrn.getUuid());
							
							org.eclipse.wst.wsdl.Message msg = getWSDLMessage( (org.eclipse.wst.wsdl.Operation) operation, desc );
							if(msg != null){
								act.setMessage(msg);	
							}
							act.setNextScreen(scrn);
						}
					}
				}
			}
		}

		return loaded;
	}

	/*
	 *  Return the WSDL operation for getting all documentation for the
	 *  Msg out. Determined using the name of the current port type.
	 */
	public static org.eclipse.wst.wsdl.Operation getWSDLUnionOperation(PortType portType)
	{

		// The operation name is derived from the port type name: AcctPortType gives dialog name
		// Acct and operation acctOutputs. The first operation with that name is returned, or null
		// when the name lacks PortType or nothing matches.
		org.eclipse.wst.wsdl.Operation operation = null;

		String dialogName = null;
		String operationName = null;
		String portTypeName = portType.getQName().getLocalPart();

		//It could be imported into a subset of the package Name.
		if (portTypeName.lastIndexOf(':') != -1)
			portTypeName =
				new StringBuilder(
					portTypeName.substring(portTypeName.lastIndexOf(':'))).append(
					1)
					.toString();

		if (portTypeName.lastIndexOf("PortType") != -1)
			dialogName =
				portTypeName.substring(0, portTypeName.lastIndexOf("PortType"));

		//Now we should have the name of the dialog the input msg,
		//called Inputs, goes to.
		if (dialogName != null)
			operationName =
				new StringBuilder(dialogName.toLowerCase()).append("Outputs").toString();

		//now go through to find the matching operation
		if (operationName != null)
		{
			List ops = portType.getOperations();
			for (int i = 0; i < ops.size(); i++)
			{
				org.eclipse.wst.wsdl.Operation op = (org.eclipse.wst.wsdl.Operation) ops.get(i);
				if (op.getName().equals(operationName))
				{
					operation = op;
					break;
				}
			}
		}

		return operation;
	}
	/*
	 * Return the WSDL message for the given ScreenDesc
	 */
	public static org.eclipse.wst.wsdl.Message getWSDLMessage(
		javax.wsdl.Definition definition,
		TerminalScreenDesc desc)
	{
		// The definition must be a WST Definition, since it is cast to one.
		org.eclipse.wst.wsdl.Message message = null;

		if (desc == null)
		{
			return null;
		}

		String inputName = null;
		xmlScreen xScreen = desc.getScreen();

		// The message local name is the screen namespace, an underscore and the description name:
		// namespace ns1 and name Logon give ns1_Logon. A null namespace becomes the text null. The
		// first matching message wins; null if none matches.
		inputName =
			new StringBuilder(String.valueOf(xScreen.getNamespace())).append('_').append(
				desc.GetName()).toString();

		//Now go through to find the matching message
		EList allMsgs = ((Definition) definition).getEMessages();
		org.eclipse.wst.wsdl.Message msg = null;
		for (int i = 0; i < allMsgs.size(); i++)
		{
			msg = (org.eclipse.wst.wsdl.Message) allMsgs.get(i);

			if (msg != null && msg.getQName().getLocalPart().equals(inputName))
			{
				message = msg;
				break;
			}
		}

		return message;
	}
	/*
	 * Return the WSDL message for the given ScreenDesc
	 */
	public static org.eclipse.wst.wsdl.Message getWSDLMessage(
		org.eclipse.wst.wsdl.Operation operation,
		TerminalScreenDesc desc)
	{
		// Same match as the definition overload, but the messages come from the definition that
		// encloses the operation.
		org.eclipse.wst.wsdl.Message message = null;

		if (desc == null)
		{
			return null;
		}

		String inputName = null;
		xmlScreen xScreen = desc.getScreen();

		inputName =
			new StringBuilder(String.valueOf(xScreen.getNamespace())).append('_').append(
				desc.GetName()).toString();

		//Now go through to find the matching message
		Definition definition =
			((OperationImpl) operation).getEnclosingDefinition();
		EList allMsgs = definition.getEMessages();
		org.eclipse.wst.wsdl.Message msg = null;
		for (int i = 0; i < allMsgs.size(); i++)
		{
			msg = (org.eclipse.wst.wsdl.Message) allMsgs.get(i);

			if (msg != null && msg.getQName().getLocalPart().equals(inputName))
			{
				message = msg;
				break;
			}
		}

		return message;
	}

	public void parseProject(IProject project) throws IOException, CoreException
	{
		// Each call starts a new dialog whose all-screens table is termDescList, so descriptions
		// must be supplied through setTermDescList beforehand. ScreenDimension works out the
		// screen size from the project.
		dialog = new ScreenDialog();
		// Set the termDesc to AllScreens.
		dialog.setAllscreens(termDescList);
		// while processing descriptors, find out what the screen dimension is
		ScreenDimension scrnSize = new ScreenDimension();
		scrnSize.setScreenSize(project);
		dialog.setScreenDimension(scrnSize);
	}

	/**
	 * Process all screen descriptions in the passed table
	 * 
	 */
	private void processDescriptions(Hashtable values)
	{
		// get contents of alldescription
		Enumeration enumer = values.elements();

		// Entries are keyed by description UUID; a later description with the same UUID replaces
		// the earlier one.
		while (enumer.hasMoreElements())
		{
			TerminalScreenDesc description =
				(TerminalScreenDesc) enumer.nextElement();
			dialog.getAllscreens().put(
				description.getUUID(),
				description);
		}
	}

	/**
	 * Clear the dialog screens and rebuild them from the project members.
	 * 
	 * @param project
	 */
	public void reloadProject(IProject project)
	{
		// Requires an existing dialog; a new empty table is installed before the project is
		// rescanned.
		IResource rsc = null;
		// clear dialog screens
		dialog.setAllscreens(new Hashtable());

		// rebuild the table
		IResource[] children = null;
		try
		{
			// members() lists only the project's direct children, so files in subfolders are not
			// scanned.
			children = project.members();
		}
		catch (CoreException e)
		{
			// If the members cannot be listed, the message is printed and the table stays empty.
			System.out.println("couldnt get project members");
		}

		if (children != null)
		{
			for (int i = 0; i < children.length; i++)
			{
				rsc = children[i];
				if (rsc.getType() == IResource.FILE)
				{
					//Here we are also interested in the sfmxsd file
					if (rsc.getName().endsWith(".sfmxsd"))
					{
						String type = new String();
						if (type != null)
						{
							if ((type.equals("screen") || type.equals("sfmxsd")))
							{
								addToTable((IFile) rsc);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Sets the dialog.
	 * 
	 * @param inDialog The dialog to set
	 */
	public void setDialog(ScreenDialog inDialog)
	{
		this.dialog = inDialog;
	}

	/**
	 * @param file set the file the model is based on
	 */
	public void setFile(IFile file)
	{
		this.file = file;
		this.project = file.getProject();
	}

	/**
	 * Builds the dialog for the project and loads the screens of the
	 * WSDL definition held by the passed resource.
	 */
	public ScreenDialog traverse(Resource adapter)
		throws IOException, CoreException
	{
		// parseProject needs the project recorded by setFile.
		parseProject(project);
		getDialog().setName(getName());

		//There should be no imports, only one global element.
		if (adapter.getContents().get(0) instanceof Definition)
		{
			// Only the first content object is examined; if it is not a Definition, no screens are
			// loaded.
			definition = (Definition) adapter.getContents().get(0);

			//Load the dialog structure
			loadDialog(definition);

			//Remove the contents of everything.
			definition.setDocument(null);
			definition.setElement(null);
		}

		return getDialog();

	}

	public void setTermDescList(Hashtable allScreens)
	{
		if (Ras.debug)
			Ras.entry(
				TRACE,
				"ServiceDialogDefinition",
				"setTermDescList",
				allScreens);
		termDescList = allScreens;
	}

	public Hashtable getTermDescList()
	{
		if (Ras.debug)
			Ras.exit(
				TRACE,
				"ServiceDialogDefinition",
				"getTermDescList",
				this.dialog.getAllscreens().toString());
		// Returns the dialog's all-screens table rather than the termDescList field, so it
		// reflects reloadProject; a dialog must be set.
		return this.dialog.getAllscreens();
	}

	protected boolean validateFullResourcePath(IPath resourcePath)
	{
		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		// Some unused variables (kept in place for code readability)
		boolean allowExistingResources = false;

		// Returns true only for a path that is valid as a folder path and where neither a folder
		// nor a file exists yet.
		IStatus result =
			workspace.validatePath(
				resourcePath.toString(),
				IResource.FOLDER);
		if (!result.isOK())
		{
			result.getMessage();
			return false;
		}

		if (allowExistingResources)
		{
		}
		// If the target already exists then it is not valid.
		else
		{
			if (workspace
				.getRoot()
				.getFolder(resourcePath)
				.exists()
				|| workspace.getRoot().getFile(resourcePath).exists())
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Load the WSDL file and collect the macro screens of its operations.
	 */
	public Hashtable getMacroScreens(IFile file)
	{
		// Loads the file as loadModel does but collects macro screens instead of rebuilding the
		// dialog; any failure is logged and null returned.
		setFile(file);
		URI uri = URI.createURI(file.getLocation().toString());
		uri = URI.createPlatformResourceURI(file.getFullPath().toString());

		ResourceSet modelResourceSet = new ResourceSetImpl();
		WSDLResourceImpl resource =
			(WSDLResourceImpl) modelResourceSet.createResource(uri);
		try
		{
			resource.load(modelResourceSet.getLoadOptions());
		}
		catch (IOException e)
		{
			Ras.writeMsg(4, e.getMessage(), e);
		}
		Definition rootModelObject = (Definition) resource.getDefinition();
		WSDLResourceImpl node1 =
			(WSDLResourceImpl) ((DefinitionImpl) rootModelObject).eResource();
		try
		{
			return getMacroScreens(node1);

		}
		catch (Exception ex)
		{
			Ras.writeMsg(4, ex.getMessage(), ex);
		}
		return null;
	}
	
	private Hashtable getMacroScreens(Resource adapter)
	{
		// Works on the first content object only; returns null when it is not a Definition.
		if (adapter.getContents().get(0) instanceof Definition)
		{
			definition = (Definition) adapter.getContents().get(0);
			List operations = new ArrayList();
			Operation operation;
			if (termNameList == null)
			{
				termNameList = new Hashtable();
			}


			//Get the one port type
			Iterator portTypeIterator =
				definition.getPortTypes().values().iterator();
			if (portTypeIterator.hasNext())
			{
				operations =
					((PortType) portTypeIterator.next()).getOperations();
			}
			
			Hashtable mscreens = new Hashtable();

			//Get the MacroScreens for the operations	
			for (int i = 0; i < operations.size(); i++)
			{
				operation = (Operation) operations.get(i);
				//If there is a documentation?
				Documentation documentation =
					WSDLReader.invokeWSDLReader(definition, operation);
				if (documentation != null)
				{
					documentation.getAppinfo().getMacroScreen();
				}
			}

			// Unlike loadScreens, each operation's own documented macro screen is used and nothing
			// is registered in the dialog. loadNextScreens still reads the dialog's tables, so a
			// dialog must already exist.
			for (int opIndex = 0; opIndex < operations.size(); opIndex++)
			{

				operation = (Operation) operations.get(opIndex);
				MacroScreen macroScreen;
				//If there is a documentation?
				Documentation documentation =
					WSDLReader.invokeWSDLReader(definition, operation);
				//Now we should load the next screens into the structure.
				if (documentation != null)
				{
					macroScreen =
						documentation.getAppinfo().getMacroScreen();
					loadNextScreens(operation, macroScreen);
					EList acts = macroScreen.getMacroActions();
					for (int actIndex = 0;
						actIndex < acts.size();
						actIndex++	)
					{
						MacroActions act =
							(MacroActions) acts.get(actIndex);
						act.setOperation( (org.eclipse.wst.wsdl.Operation) operation );

						if (act.getNextScreen() != null)
						{
							MacroScreen scrn = act.getNextScreen();
							TerminalScreenDesc desc =
								(TerminalScreenDesc) dialog
									.getAllscreens()
									.get(
									scrn.getUuid());

							act.setNextScreen(scrn);

						}
					}
					// The result is keyed by macro-screen UUID; a later operation with the same
					// UUID replaces the earlier entry.
					mscreens.put(macroScreen.getUuid(), macroScreen);
				}
			}
			return mscreens;
		}

		return null;
	}

}
