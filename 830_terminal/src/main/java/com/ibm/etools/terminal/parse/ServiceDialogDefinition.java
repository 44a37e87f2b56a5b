/*
 * Builds a ScreenDialog from a WSDL definition of terminal screen operations and writes a dialog
 * back out as WSDL. A load call sets the file and project, loads the WSDL into an EMF resource
 * set, and traverse creates a fresh dialog whose screen table is the termDescList given to
 * setTermDescList, so that must be set before loading for screen lookups to work. loadScreens then
 * walks the operations of one port type twice: first to register each operation's macro screen
 * under its screen UUID, then to link next screens found in fault schemas and in action targets.
 * saveResource runs a ScreenDialogVisitor over the dialog and writes the definition it yields to
 * the file.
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
import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.impl.DefinitionImpl;
import com.ibm.etools.wsdl.impl.OperationImpl;
import com.ibm.etools.wsdl.impl.wsdl4j.WSDLFactoryImpl;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;
import com.ibm.etools.wsdleditor.util.WSDLResourceUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.factory.WSDLFactory;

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
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

public class ServiceDialogDefinition {

	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-B75 AIMCSFM00 (C) Copyright Example Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private  static final int TRACE = 772;

	/**
	 * The dialog being loaded or saved; traverse replaces it on every load, and the lookup methods
	 * dereference it, so it must be set before they run.
	 */
	ScreenDialog dialog;
	ScreenDialogVisitor dv;
	/**
	 * Maps operation name to screen UUID; loadScreens fills it and creates it on first use.
	 */
	private Hashtable termNameList;
	/**
	 * Screen descriptions keyed by UUID; parseProject hands this table to each new dialog as its
	 * screen table.
	 */
	Hashtable termDescList;
	/**
	 * The definition most recently read by traverse or getMacroScreens, or parsed by the stream
	 * loadModel when its resource cannot be created.
	 */
	private Definition definition;
 	private IBMTerminalFactory fMSGModelFactory;
 	{
 	 		fMSGModelFactory = new IBMTerminalFactoryImpl();
 	}

	IFile file;
	IProject project;
	String name;

	/**
	 * Loads one screen file and merges its descriptors into the dialog's screen table; any failure
	 * is printed and swallowed so the caller can go on to other files.
	 */
	private void addToTable(IFile r) {
		try {
			// Refreshes the file before loading so the workspace sees changes made on disk.
			r.refreshLocal(IResource.DEPTH_ZERO, null);

			ScreenFactoryImpl factory = new ScreenFactoryImpl();
			factory.load(r);
			// Only the file name, not its path, is recorded as the screen's resource URI.
			factory.getScreen().setResourceURI(r.getName());
			
			processDescriptions(factory.getScreen().getDescriptors());
		} catch (Exception ex) {
			System.out.println("Failure occurred attempting to parse Recognition Descriptions in file " + r.getName());
			ex.printStackTrace();
		}
	}	

	

    /**
     * Attempts to save changes to the definition.
     */
    public void saveResource(IProgressMonitor pm)throws CoreException{
    
        // The WSDL is written to memory first so the file can be replaced or created with a single
        // call; if the visitor yields no definition the stream stays empty and the file gets no
        // content.
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        saveResource(pm,bStream);
        
            
        // Create folders
        IFolder dest = file.getProject().getFolder(file.getParent().getProjectRelativePath());                 
        
        // The parent folder is created if missing, with force and local both true, since
        // file.create needs an existing parent.
        if(!dest.exists()){                
            dest.create(true, true, null);
        }
        
        //write exported file
        if(file.exists()){                
            // Existing files are overwritten with force true and keepHistory true, so the previous
            // contents stay in local history.
            file.setContents(new ByteArrayInputStream(bStream.toByteArray()),true,true,pm);
        }
        else{
          file.create(new ByteArrayInputStream(bStream.toByteArray()),true,pm);
        }    
        
    }
    
    /**
     * Attempts to save changes to the definition.
     */
    public void saveResource(IProgressMonitor pm, ByteArrayOutputStream bStream)throws CoreException{
    

		WSDLFactory wsdlFactory = new WSDLFactoryImpl();
		wsdlFactory.newDefinition();		
		
		ResourceSet resourceSet;                                           
		WSDLResourceImpl wsdlRes = null;
		URI uri = null;
		    
		resourceSet = new ResourceSetImpl();           
		
	
		// The resource is created for the file's platform URI but never loaded, so it starts empty
		// and the visitor fills it.
		uri = URI.createPlatformResourceURI(file.getFullPath().toString());  
		wsdlRes = (WSDLResourceImpl) resourceSet.createResource(uri); 
		wsdlRes.setURI(uri);
    
        
		resourceSet.getResources().add(wsdlRes);                
        
       

	    // The same resource is passed to the visitor for all three of its resource arguments.
	    dv = new ScreenDialogVisitor(wsdlRes,wsdlRes,wsdlRes);    
	    dv.visit(dialog);

	    resourceSet.getResources().add(wsdlRes);
     
		// Write errors are printed and not rethrown, so the caller sees only a shorter or empty
		// stream.
		try {
		     if(dv.getDefinition()!=null) {           
			    wsdlFactory.newWSDLWriter().writeWSDL(dv.getDefinition(),bStream);                   
			    bStream.flush();                    
			    bStream.close();                    
			    pm.worked(100);
            
		    }
          } catch(Exception e){System.out.println(e);} 
		  finally{
		  
			// The resource is unloaded in finally whether or not writing succeeded, so the model
			// is not held after the save.
			if(wsdlRes!=null){
				if(wsdlRes.isLoaded())wsdlRes.unload();
			}
		 }

    }
    
    
    /**
     * Saves changes to the definition.
     */
    public void createResource(IProgressMonitor pm)throws CoreException{
    
        // Wraps saveResource, adding 100 more units of work; exceptions, including CoreException,
        // are printed rather than thrown, and pm.done runs in every case.
        try{
            saveResource(pm);
            pm.worked(100);
        } catch(Exception e){System.out.println(e);
        } finally{
            pm.done();
        }     
    }
            

	/**
	 * Returns the stored EMF Definition typed as Object.
	 */
	public Object getDefinition() {
		return definition;
	}

	public ScreenDialog getDialog() {
		return dialog;
	}

	public IFile getFile() {
		return file;
	}

	public String getName() {
		return name;
	}

	/**
	 * Always returns false; whatever loadScreens reports is not passed on.
	 */
	public boolean loadDialog(javax.wsdl.Definition definition) {
		boolean result = false;
		loadScreens(definition);
		return result;
	}

	/**
	 * Records the file, loads its WSDL via lookupAndLoadDefinition and builds the dialog from the
	 * definition's own EMF resource. The dialog is named after the file without its last
	 * extension, e.g. "Logon.wsdl" gives lastIndexOf(".") = 5 and name "Logon"; a name with no dot
	 * is used whole. Only failures inside the try return null; errors while loading or casting
	 * before it propagate.
	 */
	public Resource loadModel(IFile  muml) {

		this.setFile(muml);
		
		WSDLResourceImpl wsdlRes = null;		
		Definition definition = null;
		URI original = null;
		original = URI.createURI(muml.getLocation().toString());		
		URI uri = null;
		ResourceSet resourceSet;
		uri = URI.createPlatformResourceURI(muml.getFullPath().toString());		
		resourceSet = new ResourceSetImpl();

		definition = WSDLResourceUtil.lookupAndLoadDefinition(resourceSet,uri.toString());		
		wsdlRes = (WSDLResourceImpl)((DefinitionImpl) definition).eResource();
		
		try {
			
			// traverse rebuilds the dialog from scratch, so the name must be set after it returns.
			dialog = traverse(wsdlRes);
			
			//set dialog name
			IPath path = this.file.getFullPath();
			int extIndex = path.lastSegment().lastIndexOf(".");
          
			// No dot means the whole last segment becomes the name.
			if (extIndex < 0){
				extIndex = path.lastSegment().length();
			}
            
			dialog.setName  (path.lastSegment().substring(0,extIndex));

			return wsdlRes;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Like the single-argument loadModel, but reads the WSDL from the given stream into a resource
	 * registered under the file's platform URI rather than reading the file itself.
	 */
	public Resource loadModel(IFile  muml, InputStream inputStream) {
		
		this.setFile(muml);
		
	    org.eclipse.emf.ecore.resource.Resource emfResource=null;
        javax.wsdl.Definition defnObject=null;
		WSDLResourceImpl wsdlRes = null;		
		URI original = null;
		original = URI.createURI(muml.getLocation().toString());		
		URI uri = null;
		ResourceSet rSet;
		uri = URI.createPlatformResourceURI(muml.getFullPath().toString());		
		rSet = new ResourceSetImpl();

	       try {
	            emfResource = rSet.createResource(org.eclipse.emf.common.util.URI.createURI(uri.toString()));
	            // Load errors are printed; the resource then stays in place, possibly with no
	            // contents.
	            emfResource.load(inputStream, rSet.getLoadOptions());            
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	         
	        if (emfResource == null) {
	            try {
	            	this.definition = WSDLResourceUtil.parse(rSet, uri.toString());
	            }
	            catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	        else {	        	
	        	// Only a first content object that is a javax.wsdl.Definition is taken; an empty
	        	// resource or another type leaves defnObject null.
	        	Object resCont = emfResource.getContents().size() > 0 ? emfResource.getContents().get(0) : null;
	            if (resCont instanceof javax.wsdl.Definition) {
	                defnObject = (javax.wsdl.Definition) resCont;                                
	            }            
	        }
	        
	        wsdlRes = (WSDLResourceImpl)((DefinitionImpl) defnObject).eResource();
		
		try {
			
			dialog = traverse(wsdlRes);
			
			//set dialog name
			IPath path = this.file.getFullPath();
		        
			int extIndex = path.lastSegment().lastIndexOf(".");
          
			if (extIndex < 0){
				extIndex = path.lastSegment().length();
			}
            
			dialog.setName  (path.lastSegment().substring(0,extIndex));

			return wsdlRes;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
	
	/**
	 * Looks in the first fault message of the operation for a part named "Screen" and adds the
	 * screens its XSD type refers to as next screens of nextStartScreen. The operation must have
	 * an input message with at least one part and at least one fault, else nothing is added.
	 * Always returns false, even when screens were added.
	 */
	public boolean loadNextScreens(Operation operation, MacroScreen nextStartScreen) {	    
        boolean ok = false;
        String nextUuid = null;
        Input input = operation.getInput();        
        if (input == null)
            return ok;

        Message inputMessage = input.getMessage();        
        if (inputMessage == null)
            return ok;

        Iterator itr = inputMessage.getParts().values().iterator();
        Part tempPart = null;
        if (itr.hasNext()) {
            tempPart = (Part) itr.next();
        }        
        if (tempPart == null)
            return ok;

        // Without a fault there is no schema describing the following screens.
        if (operation.getFaults().size() == 0)
        	return ok;
        
        // Only the first fault in the operation's fault map is examined.
        Fault fault = (Fault) operation.getFaults().values().iterator().next();
        if (fault == null)
            return ok;

        Message faultMessage = fault.getMessage();
        if (faultMessage == null)
            return ok;

        // look in the fault message of the operation to get info about the screen
        itr = faultMessage.getParts().values().iterator();
        tempPart = null;
        if (itr.hasNext()) {
            tempPart = (Part) itr.next();
        }

        //XMLQName/wsdl name for part should be Screen
        while (tempPart != null && !tempPart.getName().equals("Screen")) {            
            tempPart = itr.hasNext() ? (Part) itr.next() : null;
        }
        if (tempPart == null)
            return ok;

        //get the XSD info for the typeDescriptor. If this section fails, output xsd 
        //was not set, and the user probably needs to wsdl to xsd.
        XSDTypeDefinition xsd = ((com.ibm.etools.wsdl.Part) tempPart).getTypeDefinition();

        XSDComplexTypeDefinition complexXsd = null;
        XSDParticle particle = null;
        
        // The part's type is treated as a complex type whose content is a particle.
        complexXsd = (XSDComplexTypeDefinition) xsd;
        particle = ((XSDParticle) complexXsd.getContent());
            
        if (particle.getContent() instanceof XSDModelGroup) {                
            XSDModelGroup xsdModelGroup = (XSDModelGroup) particle.getContent();
            // A choice lists alternative screens: each alternative element, resolved if it is a
            // reference, contributes its own UUID. Any other content contributes the UUID of the
            // whole type.
            if (xsdModelGroup.getCompositor() == (XSDCompositor.get(XSDCompositor.CHOICE))) {
                // jump into the xsd.
                EList parts = xsdModelGroup.getContents();
                for (int i = 0; i < parts.size(); i++) {
                    XSDElementDeclaration choicecElement = (XSDElementDeclaration) ((XSDParticle) parts.get(i)).getContent();
                    XSDElementDeclaration resolved = choicecElement;
                    if (choicecElement.isElementDeclarationReference()) {
                        resolved = choicecElement.getResolvedElementDeclaration();
                    }

                    XSDTypeDefinition childXsd = resolved.getTypeDefinition();
                    //if its an annotated simple type thats not in the order dropdown,
                    //it will be the optional start flag
                    if (childXsd instanceof XSDSimpleTypeDefinition || childXsd == null) {
                        //do nothing
                    }
                    else {
                        nextUuid = getUUID(childXsd);                                
                        addNextScreen(nextUuid, nextStartScreen);
                    }
                }
            }
            else {                    

                //get all next screens
                if (xsd != null) {
                    nextUuid = getUUID(xsd);                        
                    addNextScreen(nextUuid, nextStartScreen);
                }                    
            }
        }   // if model group
        else {
            //get all next screens
            if (xsd != null) {
                nextUuid = getUUID(xsd);                        
                addNextScreen(nextUuid, nextStartScreen);
            }                    
        }    
        
        return ok;
        
	}
    
    
    /**
     * Reads the uuid attribute of the first recognitionDesc element under the first WMQI_APPINFO
     * application information entry of the type's annotation; returns null when there is no such
     * entry or element. Per DOM, a present element lacking the attribute yields an empty string.
     */
    private String getUUID(XSDTypeDefinition  childXsd) {
    
        String found = null;
   
        childXsd.getAnnotation();
        EList appInfo = childXsd.getAnnotation().getApplicationInformation("WMQI_APPINFO");
            
        if (!appInfo.isEmpty()) {
            Element descElement =(Element)((Element)appInfo.get(0)).getElementsByTagName("recognitionDesc").item(0);
            if (descElement != null) {
                found = descElement.getAttribute("uuid");
            }
        }
            
        return found;
    
    }

    /**
     * Adds the screen with the given UUID to nextStartScreen's next screens, returning true only
     * when it was added. A null UUID or one not in the dialog's screen table adds nothing.
     */
    public boolean addNextScreen (String nextUuid, MacroScreen nextStartScreen) {

        boolean ok = false;

        if (nextUuid == null)
            return ok;

        TerminalScreenDesc nextScreenDesc = (TerminalScreenDesc)dialog.getAllscreens().get(nextUuid);

        if (nextScreenDesc == null) return ok;                

        // The registered macro screen is reused so links point at the shared instance.
        MacroScreen nextScreen = (MacroScreen) dialog.getMacroScreens().get(nextScreenDesc.getUUID());
        
        // A screen not yet registered gets a new MacroScreen that is not put into the dialog's
        // macro screen table, so separate calls for the same UUID create separate objects.
        if (nextScreen == null) {
            nextScreen = IBMTerminalFactory.eINSTANCE.createMacroScreen();                        
            nextScreen.setName  (nextScreenDesc.getFullScreenName());                                
            nextScreen.setUuid  (nextScreenDesc.getUUID());                                
        }                        
        
        nextStartScreen.getNextScreen().add(nextScreen);             
                
        return ok = true;        
    }

     
	
	/**
	 * Uses only the first port type the definition's map iterator returns, and only when the
	 * dialog's screen table knows the screen UUID. The first pass records operation name to UUID
	 * and registers each macro screen, keeping the first one seen per UUID; the second pass runs
	 * only after all are registered so next-screen links resolve to shared instances. Always
	 * returns false.
	 */
	public boolean loadScreens(javax.wsdl.Definition definition) {
   
		boolean result = false;
		List operations = new ArrayList();

		if (termNameList == null) {
			termNameList = new Hashtable();
		}

		Operation op = null;
		Iterator itr = definition.getPortTypes().values().iterator();
		// With no port type the operation list stays empty and both passes do nothing.
		if (itr.hasNext()) {
			operations = ((PortType) itr.next()).getOperations();
		}

		for (int i = 0; i < operations.size(); i++) {
			op = (Operation) operations.get(i);
			Documentation documentation = WSDLReader.invokeWSDLReader(definition,op);
			if (documentation != null) {
				MacroScreen macroScreen = documentation.getAppinfo().getMacroScreen();
				String uuid = macroScreen.getUuid();
				TerminalScreenDesc screenDesc = (TerminalScreenDesc)dialog.getAllscreens().get(uuid);                
				if (screenDesc != null) {                        					
					termNameList.put(op.getName(), screenDesc.getUUID());
					
					MacroScreen macroScr = (MacroScreen) dialog.getMacroScreens().get(screenDesc.getUUID());
					if (macroScr == null) {
                        dialog.getMacroScreens().put(screenDesc.getUUID(), macroScreen);
					}
				}
			}
		}	


		for (int i = 0; i < operations.size(); i++) {
			op = (Operation) operations.get(i);

			Documentation documentation = WSDLReader.invokeWSDLReader(definition, op);
			if (documentation != null) {
				MacroScreen macroScreen = documentation.getAppinfo().getMacroScreen();				
				// Looks up the registered instance, which may differ from this operation's own
				// macro screen if an earlier operation registered the same UUID.
				MacroScreen macroScr = (MacroScreen) dialog.getMacroScreens().get(macroScreen.getUuid());
                if (macroScr != null) {                    
					loadNextScreens(op, macroScr);
					EList macroActions = macroScr.getMacroActions();
					for (int j = 0; j < macroActions.size(); j++) {
						MacroActions action = (MacroActions) macroActions.get(j);
						// Every action of the screen is tied to the operation being processed.
						action.setOperation((com.ibm.etools.wsdl.Operation) op);
						if (action.getNextScreen()!= null) {

							MacroScreen nextScreen = (MacroScreen)action.getNextScreen();							
							
							// The message is chosen by the next screen's description, e.g.
							// namespace "ns1" and name "Logon" select the message "ns1_Logon"; if
							// none matches the action's message is left as is.
							com.ibm.etools.wsdl.Message wsdlMessage = (com.ibm.etools.wsdl.Message)getWSDLMessage(op,(TerminalScreenDesc)dialog.getAllscreens().get(nextScreen.getUuid()));														
							if (wsdlMessage !=null) action.setMessage(wsdlMessage);
							action.setNextScreen(nextScreen);														
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Finds the operation whose name is the port type's local name cut before its last "PortType",
	 * followed by "Outputs"; e.g. "AcctPortType" gives "Acct" and so "AcctOutputs". Returns null
	 * if the name holds no "PortType" or no operation matches.
	 */
	public static Operation getWSDLUnionOperation(PortType wsdlUnionPortType) {
		Operation wsdlUnionOp = null;
		String wsdlUnionMessStart = null;
		String wsdlUnionMessageName = null;

		String wsdlUnionMessageStart = wsdlUnionPortType.getQName().getLocalPart();
		if (wsdlUnionMessageStart.lastIndexOf(':') != -1) {
			wsdlUnionMessageStart = wsdlUnionMessageStart.substring(wsdlUnionMessageStart.lastIndexOf(':'));
			wsdlUnionMessageStart = wsdlUnionMessageStart + 1;
		}

		// get the operation name from this portType that has the unioned
		// signature
		if (wsdlUnionMessageStart.lastIndexOf("PortType") != -1) {
			wsdlUnionMessStart = wsdlUnionMessageStart.substring(0, wsdlUnionMessageStart.lastIndexOf("PortType"));
		}
		if (wsdlUnionMessStart != null) {
			wsdlUnionMessageName = wsdlUnionMessStart + "Outputs";
		}

		// find the operation with that name
		if (wsdlUnionMessageName != null) {
			List wsdlUnionOps = wsdlUnionPortType.getOperations();
			for (int y = 0; y < wsdlUnionOps.size(); y++) {
				wsdlUnionOp = (Operation) wsdlUnionOps.get(y);
				if (wsdlUnionOp.getName().equals(wsdlUnionMessageName)) {
					break;
				}
				// Cleared on each miss so that a search with no match returns null rather than the
				// last operation tried.
				wsdlUnionOp = null;
			}
		}

		return wsdlUnionOp;
	}
	

	/**
	 * Finds, in the operation's enclosing definition, the first message whose local name is the
	 * screen namespace, "_" and the screen name. Returns null for a null description or when no
	 * message matches.
	 */
	public static Message getWSDLMessage(Operation operation, TerminalScreenDesc td) {
		Message wsdlInputMessage = null;
		Message wsdlOutputMessage = null;

		if (td == null)
			return wsdlInputMessage;

		xmlScreen xmlScreen = td.getScreen();

		String screenNamespace = xmlScreen.getNamespace();
		String screenName = td.GetName();

		String messageName = screenNamespace + "_" + screenName;

		EList wsdlMessages = ((OperationImpl)operation).getEnclosingDefinition().getEMessages();
		
		for (int z = 0; z < wsdlMessages.size(); z++) {
			wsdlOutputMessage = (Message) wsdlMessages.get(z);
			if (wsdlOutputMessage != null && wsdlOutputMessage.getQName().getLocalPart().equals(messageName)) {
				wsdlInputMessage = wsdlOutputMessage;
				break;
			}
		}

		return wsdlInputMessage;

	}

	/**
	 * Starts a new dialog whose screen table is termDescList and whose screen dimension is taken
	 * from the project.
	 */
	public void parseProject(IProject project) {
		dialog = new ScreenDialog();
		dialog.setAllscreens(termDescList);
		ScreenDimension dim = new ScreenDimension();
		dim.setScreenSize(project);
		dialog.setScreenDimension(dim);
	}

	/**
	 * Copies each description into the dialog's screen table keyed by its own UUID; the keys of
	 * allDescs are not used, and an existing UUID is overwritten.
	 */
	private void processDescriptions (Hashtable allDescs ) {
		
		for (Enumeration elements = allDescs.elements(); elements.hasMoreElements();) {
			TerminalScreenDesc xmlScreenDesc = (TerminalScreenDesc) elements.nextElement();		

			dialog.getAllscreens().put(xmlScreenDesc.getUUID(), xmlScreenDesc);
		}
		
	}

	
	/**
	 * Gives the dialog a new, empty screen table and scans only the project's top-level members,
	 * since members() does not recurse, for .mxsd files.
	 */
	public void reloadProject(IProject project) {
		dialog.setAllscreens(new Hashtable());
		IResource[] resList = null;
		try {
			resList = project.members();
		} catch (CoreException grr) {
			System.out.println("couldnt get project members");
		}
		;
		if (resList != null) {
			IResource res = null;
			for (int i = 0; i < resList.length; i++) {
				res = resList[i];
				if (res.getType() == IResource.FILE && res.getName().endsWith(".mxsd")) {
					String contentTest = "";
					if (contentTest != null && (contentTest.equals("screen") || contentTest.equals("mxsd"))) {
                        addToTable((IFile) res);
					}
				}
			}
		}
	}

	public void setDialog(ScreenDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * The file must be non-null; its project is recorded for traverse to use when building the
	 * dialog.
	 */
	public void setFile(IFile file) {
		this.file = file;
		this.project = file.getProject();
	}

	/**
	 * Replaces the current dialog before reading, so screens loaded earlier are dropped. Content
	 * is read only when the resource's first object is a Definition; an empty resource throws on
	 * get(0).
	 */
	public ScreenDialog traverse(Resource res) {
		parseProject(this.project);
		getDialog().setName(getName());
		Object ob = res.getContents().get(0);
		if ((ob instanceof Definition)) {
			definition = (Definition) res.getContents().get(0);
			loadDialog(definition);
		}
		return getDialog();
	}

    /**
     * @param table
     * Sets the termDescList.
     */
    public void setTermDescList(Hashtable table) {
        // Trace entry is logged only when Ras.debug is set.
        if (Ras.debug) Ras.entry(TRACE, "ServiceDialogDefinition", "setTermDescList", table);
        termDescList = table;
    }

    /**
     * Gets the termDescList.
     */
    public Hashtable getTermDescList() {
        // Returns the dialog's screen table rather than the field, so a dialog must already exist.
        if (Ras.debug) Ras.exit(TRACE, "ServiceDialogDefinition", "getTermDescList", dialog.getAllscreens().toString());
        return dialog.getAllscreens();
    }
    /**
     * Validates the given path as the full path for a resource.
     *
     * @param filePath The full path for the resource. The full path is absolute.
     * @return <code>false</code> - if the path is invalid or if a file or directory resource with that path already exists.<code>true</code> - if the path is valid.
     */

    protected boolean validateFullResourcePath(IPath filePath) {            
        // Validates the path as a folder path, then returns false if a folder or file already
        // exists there; true only for a valid, unused path.
        IWorkspace ws = ResourcesPlugin.getWorkspace();
        IStatus status = null;
        boolean exists = false;
        String path = filePath.toString();
    
        status = ws.validatePath(path, IResource.FOLDER);
        if (!status.isOK()) {
            status.getMessage();;
            return false;
        }
        else {
           
            if (!exists && (ws.getRoot().getFolder(filePath).exists() || ws.getRoot().getFile(filePath).exists())) {
                return false;
            }
            else {
                return true;
            }
        }
    }

    /**
     * Loads the file's WSDL as loadModel does but builds no dialog; returns the macro screens
     * keyed by UUID, or null on failure inside the try. The dialog from an earlier load must
     * exist, because next-screen linking looks up its screen table.
     */
    public Hashtable getMacroScreens(IFile  muml) {
        this.setFile(muml);
    	
    	WSDLResourceImpl wsdlRes = null;		
    	Definition definition = null;
    	URI original = null;
    	original = URI.createURI(muml.getLocation().toString());		
    	URI uri = null;
    	ResourceSet resourceSet;
    	uri = URI.createPlatformResourceURI(muml.getFullPath().toString());		
    	resourceSet = new ResourceSetImpl();

    	definition = WSDLResourceUtil.lookupAndLoadDefinition(resourceSet,uri.toString());			
    	wsdlRes = (WSDLResourceImpl)((DefinitionImpl) definition).eResource();

    	try {
			return getMacroScreens(wsdlRes);

        } catch (Exception e) {
        	e.printStackTrace();
			return null;
		}
    }    
    
    
    /**
     * Unlike loadScreens, each operation's own macro screen is used and keyed by its UUID without
     * consulting the dialog's screen table, so a later operation with the same UUID replaces an
     * earlier entry. Returns null if the first content is not a Definition.
     */
    private Hashtable getMacroScreens(Resource res) {

        Object ob = res.getContents().get(0);

        if ((ob instanceof Definition)) {
            definition = (Definition) res.getContents().get(0);

            boolean result = false;
            List operations = new ArrayList();

            if (termNameList == null) {
                termNameList = new Hashtable();
            }

            Operation op = null;
            Iterator itr = definition.getPortTypes().values().iterator();
            if (itr.hasNext()) {
                operations = ((PortType) itr.next()).getOperations();
            }

            Hashtable macroScreens = new Hashtable();
            for (int i = 0; i < operations.size(); i++) {
                op = (Operation) operations.get(i);
                Documentation documentation = WSDLReader.invokeWSDLReader(definition,op);
                if (documentation != null) {
                    MacroScreen macroScreen = documentation.getAppinfo().getMacroScreen();
                }
            }	


            for (int i = 0; i < operations.size(); i++) {
                op = (Operation) operations.get(i);

                Documentation documentation = WSDLReader.invokeWSDLReader(definition, op);
                if (documentation != null) {
                    MacroScreen macroScreen = documentation.getAppinfo().getMacroScreen();				

                    // Next-screen links are added to this operation's own macro screen, not a
                    // shared registered instance.
                    loadNextScreens(op, macroScreen);

                    EList macroActions = macroScreen.getMacroActions();
                    for (int j = 0; j < macroActions.size(); j++) {
                        MacroActions action = (MacroActions) macroActions.get(j);
                        action.setOperation((com.ibm.etools.wsdl.Operation) op);
                        if (action.getNextScreen()!= null) {

                            MacroScreen nextScreen = (MacroScreen)action.getNextScreen();							
                            
                            TerminalScreenDesc screenDesc = (TerminalScreenDesc)dialog.getAllscreens().get(nextScreen.getUuid());                

                            action.setNextScreen(nextScreen);																								
                        }
                    }

                    // Only operations whose documentation was read get an entry in the result.
                    macroScreens.put(macroScreen.getUuid(), macroScreen);
                }
            }


            return macroScreens;
        }

        return null;
    }

}
