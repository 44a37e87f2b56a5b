/*
 * Static helpers that load, create and save sequence flow models held in EMF resources backed by
 * Eclipse workspace files, and that look up WSDL messages for terminal screens. Resource sets come
 * from MOF, with the wsdl and mxsd extensions mapped to the WSDL resource factory, both in
 * createResourceSet and in load. Saving serializes the resource into memory first and then
 * replaces the file's contents. The message lookups take a flow node, find the description of each
 * following screen in the node's dialog, and ask ServiceDialogDefinition for the matching message
 * of the node's operation. No state is kept between calls.
 */
package com.ibm.etools.terminal;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.ctc.resources.ServiceResourceException;
import com.ibm.etools.eflow.emf.SeqMOF;
import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.esb.classgen.ClassProtocolResolver;
import com.ibm.etools.seqflow.resource.OperationResource;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.util.AssertUtil;
import com.ibm.etools.terminal.flowgen.EmptyMediationFlowNonEditorGenerator;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.parse.ScreenDialog;
import com.ibm.etools.terminal.parse.ServiceDialogDefinition;
import com.ibm.etools.wsdl.impl.OperationImpl;
import com.ibm.etools.wsdl.util.WSDLResourceFactoryImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.wsdl.Message;
import javax.wsdl.Operation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class SeqFlowUtil {
	public static final String copyright = "Licensed Materials - Property of Example Vendor "
		+ "AIMCSFM00 "
		+ "(C) Copyright Example Vendor 2005 "
		+ "All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the composition of the resource's FCMComposite, or null when the resource is null or
	 * holds no composite.
	 */
	public static EObject getModel( Resource resource ) {
		
		if( resource != null ) {
			FCMComposite fcmComposite = MOF.getFCMComposite( resource );
			if( fcmComposite != null )
				return fcmComposite.getComposition();
		}
		return null;
	}

	/**
	 * Writes the resource to the file in two stages: the model is serialized into a byte array,
	 * then those bytes replace the file's contents. The monitor gets 1000 units after
	 * serialization, 2000 through the sub-monitor during setContents and 1000 after it, 4000 in
	 * all. IO and core failures are printed, not thrown, so callers cannot tell whether the file
	 * changed.
	 */
	private static void saveInternal( 
		IFile file, 
		Resource resource, 
		IProgressMonitor monitor ) {

		// The package is fixed up for this file before saving, so the serialized form reflects the
		// fixed-up package.
		EPackage ePackage = MOF.getEPackage( resource );
		MOF.fixUpEPackage( file, ePackage );

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		EObject sequence = null;
		try {
			sequence = getModel( resource );
			resource.save( out, null );
		}
		catch( IOException e ) {
			e.printStackTrace();
		}
		monitor.worked(1000);
		ByteArrayInputStream inputStream = 
			new ByteArrayInputStream( out.toByteArray() );
			
		try {
			// force is false, so the workspace rejects the write when the file is out of sync with
			// the file system; keepHistory is true, so the previous contents go to local history.
			file.setContents( 
				inputStream, 
				false, 
				true, 
				new SubProgressMonitor(monitor, 2000) );
			monitor.worked(1000);
		}
		catch( CoreException e ) {
			e.printStackTrace();
			// 274: resource is out of sync with the file system
			if( e.getStatus().getCode() == 274 ) {
				String title = "Update Conflict";
				String message = "Update Conflict";
			}
		}
	}

	/**
	 * Saves without progress reporting; the NullProgressMonitor absorbs the work units that
	 * saveInternal reports.
	 */
	public static void save( IFile file, Resource resource ) {
		if( Ras.debug ) Ras.entry( 769, "SeqFlowUtil", "save", file.getFullPath().toOSString() );
		IProgressMonitor monitor = new NullProgressMonitor();
		saveInternal( file, resource, monitor );
	}

	/**
	 * Each call builds a fresh resource set for the file, so resources loaded through different
	 * sets are separate objects.
	 */
	public static ResourceSet createResourceSet(IFile file) {
		SeqFlowPackage seqFlowPackage = SeqMOF.seqFlowPackage;
		ResourceSet rSet = MOF.createResourceSet( file );
		// Files ending in wsdl or mxsd are parsed with the WSDL factory, so interface files
		// referenced by the flow resolve as WSDL models; each extension gets its own factory
		// instance.
		rSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
		rSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("mxsd", new WSDLResourceFactoryImpl());
		return rSet;
	}
	/**
	 * The generator is only built here, for an empty flow named sequenceName in file;
	 * generateResource is what runs it.
	 */
	public static EmptyMediationFlowNonEditorGenerator createNewSequence(IFile file, String sequenceName) {
		if( Ras.debug ) Ras.entry( 769, "SeqFlowUtil", "createNewSequence", file.getFullPath().toOSString() );
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ResourceSet rs = createResourceSet( file );

		return new EmptyMediationFlowNonEditorGenerator(sequenceName, file);
	}

	/**
	 * Runs the generator against a fresh resource set for the file; the generated bytes go to an
	 * in-memory stream that is closed and then dropped, and only the returned resource is kept.
	 */
	public static Resource generateResource(EmptyMediationFlowNonEditorGenerator generator, IFile file) throws ServiceResourceException {
		if( Ras.debug ) Ras.entry( 769, "SeqFlowUtil", "generateResource" );
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ResourceSet rs = createResourceSet( file );
		Resource rsc = generator.generate( rs, out );
		
		try {
			out.close();
		} catch (IOException e) {
			// The close failure is wrapped so callers deal with a single checked exception type.
			throw new ServiceResourceException("SequFlowUtil.generateResource", e);
		}
		
		return( rsc );
	}
	
	/**
	 * Makes sure the file exists as an empty file, creating its parent folder first when that
	 * folder is missing. With force false an existing file is left alone; with force true creation
	 * is attempted anyway and the flag is passed on to file.create.
	 */
	protected static void createFile( 
		IFile file, boolean force, IProgressMonitor monitor ) 
		throws ServiceResourceException {
		
		try {
			if( file.exists() && !force ) {
				return;
			}

			// The parent is resolved through its project-relative path; only that one folder is
			// created, with force and local both true.
			IFolder parent = file.getProject().getFolder( file.getParent().getProjectRelativePath() );
			if ( !parent.exists() )
				parent.create( true, true, null );

			// The new file starts with no content.
			file.create( 
				new ByteArrayInputStream( new byte[0] ), force, monitor );

			
		}
		catch( CoreException e ) {
			// 374: the path is already occupied, so refresh it instead
			if( e.getStatus().getCode() != 374 ) {
				// Any other core failure is wrapped and thrown, so the caller sees creation
				// problems as ServiceResourceException.
				throw new 
					ServiceResourceException("SeqFlowUtil.createFile-create exception ", e);
			}
			else {
				try {
					// Depth 0 refreshes only the file itself, bringing the workspace in line with
					// what is already on disk.
					file.refreshLocal(0, null);
				}
				catch( CoreException e2 ) {
					throw new 
						ServiceResourceException("SeqFlowUtil.createFile-create exception(2) ", e2 );
				}
				
			}
		}

		// Cancellation is checked only after creation or refresh; the early return for an existing
		// file skips this check.
		if( monitor.isCanceled() ) {
			throw new OperationCanceledException();
		}
	}
	
	/**
	 * Finds the WSDL message named after a screen: its description is looked up in the dialog by
	 * the macro screen's UUID, and the name is the screen's namespace, an underscore and the
	 * description's name, so namespace ns and name Logon give ns_Logon. The messages of the
	 * operation's enclosing definition are scanned in order and the first with that local name is
	 * returned, or null if none matches. The operation must be an OperationImpl.
	 */
	public static Message getWSDLMessage( 
		ScreenDialog dialog, 
		Operation operation, 
		MacroScreen macroScreen ) {
		
		Message message = null;
		TerminalScreenDesc desc = 
			(TerminalScreenDesc)dialog.getAllscreens().get(
				macroScreen.getUuid() );

		String msgName = null;

		xmlScreen screen = desc.getScreen();

		msgName = 
			screen.getNamespace() + 
				"_" + desc.GetName();
		
		EList eList = 
			( (OperationImpl)operation ).getEnclosingDefinition().getEMessages();
		
		for( int messageCount = 0; messageCount < eList.size(); messageCount++ ) {
			Message tmpMessage = null;
			try {
				// A non-message entry is reported here; the cast below then throws, and the catch
				// prints the entry's class before rethrowing.
				if( eList.get( messageCount ) instanceof Message == false ) {
					System.out.println("NOT MESSAGE TYPE ?!!");
				}
				tmpMessage = (Message)eList.get( messageCount );
			}
			catch( ClassCastException e ) {
				System.out.println( "Expecting javax.wsdl.Message found " + eList.get( messageCount ).getClass().getName() );				
				throw e;
			}
			if( tmpMessage != null  ) {
				// Only the local part is compared, so messages of different namespaces with the
				// same local name match alike and the first one wins.
				if( tmpMessage.getQName().getLocalPart().equals( msgName ) ) {
					message = tmpMessage;
					break;
				}
			}
		}

		return message;
	}

	public static OperationResource getOperationResource( IProject project,Operation operation ) {
		// The workspace file is found by taking the path of the operation's EMF resource URI as a
		// path inside the given project.
		URI uri = ( (OperationImpl) operation ).eResource().getURI();
		IFile file = project.getFile( new Path( uri.path() ) );
		return( new OperationResource( file, operation ) );
	}

	/**
	 * Collects the WSDL messages of the screens that follow the given node.
	 * 
	 * @param node the node whose actions lead to the next screens
	 * @param messageList the following flow nodes; when empty, the next screen of the node's actions is used
	 * @return the messages found, or null if there are none
	 */
	public static Vector getMessages(FlowNode node, Hashtable messageList) {
		// Build up the list of messages
		TerminalScreenDesc nextScreenDesc = null;
		MacroScreen nextScreen = null;
		Vector retMessages = null;
		FlowNode nextNode = null;
		
		// A node without actions or without a screen description yields null; such a node is
		// expected to be an end screen, which is the condition handed to the assertion.
		if( node.actions != null && node.screenDesc != null ) {
			Operation operation = null;
			operation = node.actions.getOperation();
			// With no operation no list is built, and the method falls through to return null.
			if( operation == null ) {
				AssertUtil.Assert( node.endScreen, "SeqFlowUtil.getMessages-operation not found in node " + node.getName() + " for actions " + node.actions.getName() + " in dialog " + node.dialog.getName() );
			}
			else {
				retMessages = new Vector();
				if( Ras.debug ) Ras.trace( 769, "SeqFlowUtil", "getMessages", 
					(node.actions == null? "actions null for " + node.getName() : 
					((node.actions.getNextScreen() == null? "next screen null for " + node.getName() + "," + node.actions.getName() : "OK: actions and next screen not null" ) +
					(node.dialog == null? "dialog null for " + node.getName() : ", OK: dialog not null" ) ) ) );

				// When following nodes are given, one message is added per node whose screen
				// description can be found; Hashtable enumeration order is not defined, so the
				// messages need not follow insertion order.
				if( messageList.size() > 0 ) {
					Enumeration en = messageList.elements();
					while( en.hasMoreElements() ) {
						nextNode = (FlowNode)en.nextElement();
						nextScreen = null;
						
						nextScreen = nextNode.screen;
						// With a dialog whose definition is loaded, the description is looked up
						// there by the next screen's UUID; otherwise the next node's own
						// description is used.
						if( node.dialog != null  && node.dialog.getDialog() != null ) {
							nextScreenDesc = (TerminalScreenDesc)node.dialog.getDialog().getAllscreens().get(nextScreen.getUuid());
							if( Ras.debug ) Ras.trace( 769, "SeqFlowUtil", "getMessages", 
								"next screen description " + nextScreen.getName() + (nextScreenDesc == null? " not found in dialog " : " found in dialog ") + node.dialog.getName() );
						}
						else {
							nextScreenDesc = nextNode.screenDesc;
							if( Ras.debug ) Ras.trace( 769, "SeqFlowUtil", "getMessages", 
								"next screen description " + nextScreen.getName() + (nextScreenDesc == null? " not found in dialog " : " found in dialog " ) );
						}
						if( nextScreenDesc != null && operation != null ) {
							retMessages.addElement( ServiceDialogDefinition.getWSDLMessage(operation, nextScreenDesc) );	
						}
					}
				}
				else {
					// With no following nodes, the single next screen of the node's actions is
					// used, and its description is found only through the dialog; without a dialog
					// nothing is added.
					nextScreen = node.actions.getNextScreen();
					if( node.dialog != null  && node.dialog.getDialog() != null ) {
						nextScreenDesc = (TerminalScreenDesc)node.dialog.getDialog().getAllscreens().get(nextScreen.getUuid());
					}
					if( nextScreenDesc != null && operation != null ) {
						retMessages.addElement( ServiceDialogDefinition.getWSDLMessage(operation, nextScreenDesc) );	
					}	
					else {
						if( Ras.debug ) Ras.trace( 769, "SeqFlowUtil", "getMessages", "next screen description not found" );
					}
					
				}
				// An empty result becomes null, so callers get null both for incomplete data and
				// for no matches.
				if( retMessages.size() > 0 ) {
					return( retMessages );
				}
			}
		}
		else {
			AssertUtil.Assert( node.endScreen, "SeqFlowUtil.getMessages-incomplete node " + node.getName() + " actions=" + node.actions + ", screenDesc=" + node.screenDesc );
			return( null );
		}
		
		return( null );
	}

	/**
	 * Collects the WSDL messages of the screens that follow the given node.
	 * 
	 * @param node the node whose actions lead to the next screens
	 * @param messageList the following flow nodes; when empty, the next screen of the node's actions is used
	 * @return the messages found, or null if there are none
	 */
	public static Vector getMessages(FlowNode node, Vector messageList) {
		// Build up the list of messages
		TerminalScreenDesc nextScreenDesc = null;
		MacroScreen nextScreen = null;
		Vector retMessages = null;
		FlowNode nextNode = null;
		
		if( node.actions != null && node.screenDesc != null ) {
			Operation operation = null;
			operation = node.actions.getOperation();
			if( operation == null ) {
				AssertUtil.Assert( node.endScreen, "SeqFlowUtil.getMessages-operation not found in node " + node.getName() + " for actions " + node.actions.getName() + " in dialog " + node.dialog.getName() );
			}
			else {
				retMessages = new Vector();
				if( Ras.debug ) Ras.trace( 769, "SeqFlowUtil", "getMessages", 
					(node.actions == null? "actions null for " + node.getName() : 
					((node.actions.getNextScreen() == null? "next screen null for " + node.getName() + "," + node.actions.getName() : "OK: actions and next screen not null" ) +
					(node.dialog == null? "dialog null for " + node.getName() : ", OK: dialog not null" ) ) ) );

				if( messageList.size() > 0 ) {
					// Same lookup as the Hashtable overload, but the following nodes are read by
					// index, so the messages come back in list order.
					for( int ii = 0; ii < messageList.size(); ii++ ) {
						nextNode = (FlowNode)messageList.elementAt(ii);
						nextScreen = null;
						
						nextScreen = nextNode.screen;
						if( node.dialog != null  && node.dialog.getDialog() != null ) {
							nextScreenDesc = (TerminalScreenDesc)node.dialog.getDialog().getAllscreens().get(nextScreen.getUuid());
							if( Ras.debug ) Ras.trace( 769, "SeqFlowUtil", "getMessages", 
								"next screen description " + nextScreen.getName() + (nextScreenDesc == null? " not found in dialog " : " found in dialog ") + node.dialog.getName() );
						}
						else {
							nextScreenDesc = nextNode.screenDesc;
							if( Ras.debug ) Ras.trace( 769, "SeqFlowUtil", "getMessages", 
								"next screen description " + nextScreen.getName() + (nextScreenDesc == null? " not found in dialog " : " found in dialog " ) );
						}
						if( nextScreenDesc != null && operation != null ) {
							retMessages.addElement( ServiceDialogDefinition.getWSDLMessage(operation, nextScreenDesc) );	
						}
					}
				}
				else {
					nextScreen = node.actions.getNextScreen();
					if( node.dialog != null  && node.dialog.getDialog() != null ) {
						nextScreenDesc = (TerminalScreenDesc)node.dialog.getDialog().getAllscreens().get(nextScreen.getUuid());
					}
					if( nextScreenDesc != null && operation != null ) {
						retMessages.addElement( ServiceDialogDefinition.getWSDLMessage(operation, nextScreenDesc) );	
					}	
					else {
						if( Ras.debug ) Ras.trace( 769, "SeqFlowUtil", "getMessages", "next screen description not found" );
					}
					
				}
				if( retMessages.size() > 0 ) {
					return( retMessages );
				}
			}
		}
		else {
			AssertUtil.Assert( node.endScreen, "SeqFlowUtil.getMessages-incomplete node " + node.getName() + " actions=" + node.actions + ", screenDesc=" + node.screenDesc );
			return( null );
		}
		
		return( null );
	}

	/**
	 * Loads the file into a new resource: the URI is composed from the file in class-protocol
	 * form, the set gets the same wsdl and mxsd mapping as createResourceSet, and the contents are
	 * read from the workspace file. Any exception is printed and swallowed; the result is null if
	 * the failure came before the resource was created, and otherwise the resource as far as
	 * loading got.
	 */
	public static Resource load( IFile file ) {
		if( Ras.debug ) Ras.entry( 769, "SeqFlowUtil", "load", file.getFullPath().toOSString() );
		Resource rsc = null;
		try {
			URI uri = ClassProtocolResolver.composeClassUriFromFile( file );
			SeqFlowPackage seqFlowPackage = SeqMOF.seqFlowPackage;
			ResourceSet rs = MOF.createResourceSet( file );
			rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
			rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("mxsd", new WSDLResourceFactoryImpl());
			rsc = rs.createResource( uri );
			rsc.load( file.getContents(), null );
		}
		catch( Exception e1 ) {
			System.err.println( "SeqFlowUtil.load - Exception caught while attempting to load " + file.getFullPath().toString() );
			e1.printStackTrace();
		}
		return( rsc );
	}
	
	/**
	 * Returns the resource's composite only when it is a Sequence, and null otherwise.
	 */
	public static Sequence getSequenceFromFlowResource( Resource resource ) {
		if( Ras.debug ) Ras.entry( 769, "SeqFlowUtil", "getSequenceFromFlowResource", resource.toString() );
		Sequence sequence = null;
		FCMComposite comp = MOF.getFCMComposite( resource );
		if( comp instanceof Sequence ) {
			sequence = (Sequence)comp;
		}
		return( sequence );
	}

	public static EPackage getEPackageFromFlowResource( Resource resource ) {
		// The trace call dereferences resource, so a null resource fails here when tracing is on.
		if( Ras.debug ) Ras.entry( 769, "SeqFlowUtil", "getEPackageFromFlowResource", resource.toString() );
		return( MOF.getEPackage(resource) );
	}

}
