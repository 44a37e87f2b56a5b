/*
 * Builds message flow files in a workspace project: for each added or changed file it clears the
 * file's problem markers, records the file as a symbol and a reference, decides whether it may be
 * loaded, loads it into a shared resource set and then validates the flow's connections, nodes,
 * flow attributes and promoted attributes, adding a marker for each problem found. The resource
 * set is created in buildStart and emptied in buildEnd, so files loaded during one build share
 * their referenced resources. Node property values are handed to property compilers loaded through
 * the owning plugin's class loader; each compiler may record a referenced symbol and returns a
 * status that becomes a property marker. A private throwable signals a property that cannot be
 * traced to a compiler, and getCompiler turns it into a marker.
 */
package com.ibm.etools.mft.flow.builder;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MFTResourceImpl;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.builder.AbstractPackageBuilder;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.compiler.IInternalPropertyCompiler;
import com.ibm.etools.mft.flow.promotion.PromotionPolicy;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.mft.util.WMQIConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.xml.sax.SAXParseException;

/**
 * fSearchPath, SYMBOL_TABLE and REFERENCED_TABLE are not declared here and come from the
 * supertypes.
 */
public class MessageFlowBuilder extends AbstractPackageBuilder implements WMQIConstants {
	
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
	// The identifier of the builder.
	private static final String builderId = "com.ibm.etools.mft.flow.msgflowbuilder";

	/**
	 * Public list holding the one extension handled; isBuildable compares against the same literal
	 * rather than reading this array.
	 */
	public static final String[] FLOW_EXTENSIONS = {"msgflow"};
	
	/**
	 * Shared for one build: created in buildStart with a URI converter over the builder's search
	 * path and emptied in buildEnd; loadMOFResource reads every flow through it, so it is null
	 * until the first buildStart.
	 */
	private ResourceSet rSet;
	
	/**
	 * Thrown by getInternalPropertyCompiler as a signal rather than a failure when a property
	 * cannot be traced to a plugin; getCompiler catches it and adds a marker. It extends Throwable
	 * directly, so it lies outside the Exception hierarchy caught in processChangedFile.
	 */
	private static class MissingProperty extends Throwable {
		public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
		final MessageFlowBuilder builder;
		
		public MissingProperty(MessageFlowBuilder builder) {
			this.builder = builder;
		}		
	}
	
	/**
	 * Creates a fresh resource set after the base start, with a converter over fSearchPath, so
	 * every URI loaded during this build resolves against the same search roots.
	 */
	public void buildStart(IProgressMonitor monitor) throws CoreException {
		super.buildStart(monitor);
		//Cache a resourceSet for referenced Resources and others
		rSet = new ResourceSetImpl();
		rSet.setURIConverter(new PluggableURIConverter(fSearchPath));
	}
	
	/**
	 * The clear runs in a finally block so that loaded resources are dropped even when the base
	 * end throws; the set itself is kept until the next buildStart replaces it.
	 */
	protected void buildEnd(IProgressMonitor monitor) throws CoreException {
		try {			
			super.buildEnd(monitor);
		} finally {
			//Resources loaded into the resource set will stay in memory unless unloaded or removed
			rSet.getResources().clear();
		}
	}
	
	/**
	 * Find the property compiler. The owning plugin is taken from the node's
	 * composite for an original attribute, or from the first original overridden
	 * attribute otherwise; the compiler class named by the descriptor is then
	 * loaded through that plugin's class loader.
	 * @return A property compiler, or null if there is none
	 */
	private IInternalPropertyCompiler getInternalPropertyCompiler(
			FCMBlock node, final PropertyDescriptor pd) throws MissingProperty {
		// The node's EClass is cast to the composite describing its node type; that composite
		// supplies the plugin id for attributes the type defines itself.
		FCMComposite fcmc = (FCMComposite) node.eClass();
		EAttribute ea = pd.getDescribedAttribute();
		String symbolicName = null;
		// An original attribute belongs to this node type, so its plugin id comes from the
		// composite; an attribute that overrides others has to be traced to the plugin of the
		// attribute it overrides.
		if (MOF.isAttributeOriginal(ea)) {
			symbolicName = MOF.getPluginId(fcmc);
		} else {
			boolean isProxy = pd.isProxy();
			boolean hasNoCompiler = MOF.getImmediateOverriddenAttributes(ea).isEmpty();
			// A proxy descriptor, or an attribute that overrides nothing, cannot be traced to a
			// plugin, so the caller is told through MissingProperty; a null return means only that
			// no compiler is available.
			if (isProxy || hasNoCompiler) { 
				throw new MissingProperty(this);
			}
			List originalOverriddenAttributes = MOF.getOriginalOverriddenAttributes(ea);
			// With several original overridden attributes only the first decides the plugin; with
			// none, symbolicName stays null and the method returns null further down.
			if (!originalOverriddenAttributes.isEmpty()) {
				symbolicName = MOF.getPluginId((EAttribute) originalOverriddenAttributes.get(0));
			}
		}
		// This check runs after the plugin lookup, so an unresolvable overriding property is
		// reported through MissingProperty even when its descriptor names no compiler.
		boolean hasPropertyCompiler = pd.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Compiler());
		if (!hasPropertyCompiler) {
			return null;
		}
		
		// load the compiler class through the class loader of the owning plugin

		if ((symbolicName != null) && (symbolicName.length() > 0)) {
			String compilerName = pd.getCompiler();
			if (compilerName == null) {
				// no compiler
				return null;
			}
			
			// A null class loader makes the method return null without logging anything.
			ClassLoader cl = MFTAbstractUIPlugin.getClassLoader(symbolicName);
			if (cl != null) {
				Class compilerClass = null;
				try {
					// A class that cannot be found is logged and leaves compilerClass null, so the
					// method returns null instead of failing the build.
					compilerClass = cl.loadClass(compilerName);
				} catch (ClassNotFoundException e) {
					Object[] labelParms = {compilerName};
					Object[] debugParms = {e.getClass().getName(), e.getMessage()};
					UtilityPlugin.getInstance().logError(
								828,
								labelParms, debugParms, e);
				}
				
				if (compilerClass != null) {
					IPropertyCompiler result = null;
					try {
						// newInstance needs an accessible no-argument constructor; each failure,
						// including a class that does not implement IPropertyCompiler and so fails
						// the cast, is logged and leaves result null.
						result = (IPropertyCompiler) compilerClass.newInstance();
					} catch (ClassCastException e) {
						Object[] labelParms = {compilerClass.getName()};
						Object[] debugParms = {e.getClass().getName(), e.getMessage()};
						UtilityPlugin.getInstance().logError(
									828,
									labelParms, debugParms, e);
					} catch(IllegalAccessException e) {
						Object[] labelParms = {compilerClass.getName()};
						Object[] debugParms = {e.getClass().getName(), e.getMessage()};
						UtilityPlugin.getInstance().logError(
									828,
									labelParms, debugParms, e);
					} catch(InstantiationException e) {
						Object[] labelParms = {compilerClass.getName()};
						Object[] debugParms = {e.getClass().getName(), e.getMessage()};
						UtilityPlugin.getInstance().logError(
									828,
									labelParms, debugParms, e);
					}
					// Only compilers that also implement the internal interface are returned; an
					// instance that implements only IPropertyCompiler is created and then dropped,
					// giving null.
					if (result instanceof IInternalPropertyCompiler) {						
						return (IInternalPropertyCompiler) result;
					} 
				} 
			}			
			return null;
		} 
		return null;
	}	

	/**
	 * Returns true if the file is empty.
	 */
	private boolean isEmptyFile(IFile file) throws CoreException, IOException {
		// A missing file counts as empty, so shouldFileBeLoaded skips it without adding a marker.
		if (!file.exists()) { //return TRUE that the file is empty if it doesn't exist
			return true;
		}
		InputStream is = null;
		try {			
			is = file.getContents();
			// available() is the emptiness test: a value of 0 is treated as empty. The stream is
			// closed in the finally block on both paths.
			if (is.available() != 0) {
				return false;
			}
		} finally {
			if (is != null) {
				is.close();
			}
		}
		return true;
	}
	
	/**
	 * Loads the mof resource, and returns the resource, or null if there is a 
	 * parsing error.
	 * 	The parsing errors are handled internally, and markers are created.
	 * @param file
	 * @return The mof resource for this file
	 * @throws Exception
	 */
	private Resource loadMOFResource(IFile file) throws Exception {
		// The relative path serves as the resource URI and, below, as the namespace the flow's
		// package is expected to declare.
		String fileRelativePath = FileProtocolResolver.composeRelativeFromResource(file);
		Resource resource = null;
		try {
			URI uriFlow = URI.createURI(fileRelativePath);
			// Loading through the shared set with demand load true parses the file now; a later
			// request for the same URI within this build returns the already loaded resource.
			resource = rSet.getResource(uriFlow, true);
		} catch (Exception e) {
			/*
			 * A parsing error is reported as a problem on the file.
			 * Where the parse fails the exception is an org.eclipse.emf.common.util.WrappedException which has an 
			 * org.xml.sax.SAXParseException; any other exception is rethrown.
			 */
			if (e instanceof WrappedException) {
				// Only XML parse failures become a marker at the parser's reported line; resource
				// then stays null and the caller stops. Any other wrapped cause is rethrown
				// unwrapped, and processChangedFile reports it as a general error.
				Exception wrappedE = ((WrappedException) e).exception();
				if (wrappedE instanceof SAXParseException) {
					SAXParseException spEx = (SAXParseException) ((WrappedException) e).exception();
					MessageFlowMarkerHelper.addFlowErrorMarker(file,
							"MessageFlowMarkers.error17", null,
							spEx.getLineNumber());
				} else {
					throw wrappedE;
				}
			} else {
				throw e;
			}			
		}
		if (resource != null) {
			// the package of the loaded resource must be named after the file
			EPackage fcmp = MOF.getEPackage(resource);
			// A relative path that differs from the package namespace, for example x/A.msgflow
			// against x/B.msgflow, gets a marker, but the resource is still returned and
			// validated.
			if ((fcmp != null) && (!fileRelativePath.equals(fcmp.getNsURI()))) {
				MessageFlowMarkerHelper.addFlowErrorMarker(file,
						"MessageFlowMarkers.error22", null);
			}
		}
		return resource;
	}
	
	/**
	 * @param file
	 * @return true if the message flow should be loaded or false if not loadable.
	 * @throws IOException
	 * @throws CoreException
	 */
	private boolean shouldFileBeLoaded(IFile file) throws IOException, CoreException {
		// The file's relative path is matched against each root of the project's messaging search
		// path, in order, to find the same path in other roots.
		String relativePath = FileProtocolResolver.composeRelativeFromResource(file);
		Path searchPath = new Path(relativePath);
		MessagingSearchPath sp = new MessagingSearchPath(file.getProject());
		while (sp.hasNextSearchRoot()) {
			ISearchMatch sm = sp.nextSearchRoot().match(searchPath);
			if (sm != null) {
				// A type 1 match whose container is a project other than the file's own gives
				// error13, and a type 2 match gives error14; either way the file is not loaded.
				// Matches in the same project, or of any other type, let the loop go on.
				if (sm.getType() == 1) {
					IProject project = (IProject) sm.getWorkspaceContainer();
					if (!project.equals(file.getProject())) {
						MessageFlowMarkerHelper.addFlowErrorMarker(file,
								"MessageFlowMarkers.error13", null);
						return false; // Don't load the flow				
					}
				} else if (sm.getType() == 2) {
					MessageFlowMarkerHelper.addFlowErrorMarker(file, "MessageFlowMarkers.error14", null);
					return false; // Don't load the flow										
				}
			}
		}
		// A non-null message from the name validator means the file name is rejected; that message
		// becomes the marker text.
		String validationMessage = NavigatorFlowUtils.validateMessageFlowName(file.getName());
		if (validationMessage != null) {
			// Only the first && loses one character, so the message "A && B" becomes "A & B".
			int atPos = validationMessage.indexOf("&&");
			if (atPos != -1) {
				StringBuffer stringBuffer = new StringBuffer(validationMessage);
				stringBuffer.deleteCharAt(atPos);
				validationMessage = stringBuffer.toString();
			}
			MessageFlowMarkerHelper.addFlowErrorMarker(file, validationMessage); 
			return false; // Don't load the flow
		}
		// Empty files are skipped without a marker, and only after the path and name checks have
		// passed.
		if (isEmptyFile(file)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Validates a Connection. There are no side effects
	 * @param resource - The file to add the marker to
	 * @param connection - The connection to validate
	 * @param monitor
	 */
	private void validateConnection(
			IResource resource, 
			FCMConnection connection, 
			IProgressMonitor monitor
			) {
		// Terminals and nodes are read before any check; the terminal names are kept so that a
		// missing terminal can still be reported by name.
		InTerminal targetTerminal = connection.getTargetTerminal();
		OutTerminal sourceTerminal = connection.getSourceTerminal();

		String targetTerminalName = connection.getTargetTerminalName();
		String sourceTerminalName = connection.getSourceTerminalName();

		FCMNode targetNode = (FCMNode) connection.getTargetNode();
		FCMNode sourceNode = (FCMNode) connection.getSourceNode();
		
		String connectionUri = EcoreUtil.getURI(connection).toString();
		
		// No sense going any further.
		if (targetNode == null) {
			// With no node at one end there is nothing to attach terminal findings to, so one
			// marker is added and the rest is skipped; the target is tested first, so a connection
			// missing both ends gets only the target marker.
			MessageFlowMarkerHelper.flagNullTargetNode(
					resource, 
					connectionUri);
			return;
		}
		if (sourceNode == null) {
			MessageFlowMarkerHelper.flagNullSourceNode(
					resource, 
					connectionUri);
			return;
		}

		// Missing terminals do not end the checks, so one connection can get markers for both
		// terminals and a pass-through marker as well.
		if (targetTerminal == null) {
			MessageFlowMarkerHelper.flagNullTerminal(
					resource, 
					targetNode, 
					targetTerminalName, 
					connectionUri);
		}
		if (sourceTerminal == null) {
			MessageFlowMarkerHelper.flagNullTerminal(
					resource, 
					sourceNode, 
					sourceTerminalName, 
					connectionUri);
		}

		// A connection running straight from a flow source to a flow sink, with no node between
		// them, is flagged.
		if (sourceNode instanceof FCMSource &&
			targetNode instanceof FCMSink) {
			MessageFlowMarkerHelper.flagPassThroughConnection(
					resource, 
					connectionUri);
		}
	}

	/**
	 * @param resource
	 * @param connList
	 * @param monitor
	 */
	private void validateConnections(IResource resource, EList connList, IProgressMonitor monitor) {
		// Each element is cast to a connection; validateConnection never ends the loop early, so
		// every connection in the list is checked.
		for (Iterator it = connList.iterator(); it.hasNext(); ) {
			FCMConnection connection = (FCMConnection) it.next();
			validateConnection(resource, connection, monitor);
		}
	}

	/**
	 * @param resource
	 * @param node
	 * @param monitor
	 */
	private void validateInputNode(IResource resource, FCMNode node, IProgressMonitor monitor) {
		// A node that has out terminals but no outbound connection is flagged as dangling; a node
		// with no out terminals never is.
		String nodeUri = EcoreUtil.getURI(node).toString();
		String displayName = node.getDisplayName();
		EList outbound = node.getOutbound();
		if (node.getOutTerminals().size() > 0 && outbound.size() == 0) {
			MessageFlowMarkerHelper.flagDanglingNode(
				resource,
				displayName,
				nodeUri);
		}

		// For the input node, flag the problem if the "catch" terminal does not connect.
		if ((node instanceof FCMBlock) && "ComIbmMQInput".equals(MOF.getFlowName((FCMBlock) node)) ) {
			// For blocks with the one flow name tested above, the outbound connections are scanned
			// for one whose source is the catch terminal, stopping at the first match; finding
			// none gives an unconnected-catch marker.
			boolean hasConnection = false;
			OutTerminal ot = node.getOutTerminal(FCBUtils.makeOutTerminalID("catch"));
			if (ot != null) {
				for (Iterator it = outbound.iterator(); it.hasNext(); ) {
					FCMConnection connection = (FCMConnection) it.next();
					if (ot.equals(connection.getSourceTerminal())){
						hasConnection = true;
						break;
					}
				}						
			}
			if (!hasConnection) {
				MessageFlowMarkerHelper.flagUnconnectedCatch(
					resource,	
					displayName,
					MOF.getNodeDisplayName((FCMNode) ot.getTerminalNode()),
					nodeUri);
			}
		} 
	}
	
	/**
	 * Run through the elements (nodes, connections, properties, promotions) of a flow. 
	 * @param resource
	 * @param messageFlowResource
	 * @param monitor
	 */
	public void validateMessageFlow(IResource resource, Resource messageFlowResource, IProgressMonitor monitor) {
		// A missing composite and a missing composition both give the same error23 marker;
		// otherwise all four checks run, none depending on what the others find.
		FCMComposite fcmc = MOF.getFCMComposite(messageFlowResource);
		if (fcmc != null) {
			Composition composition = fcmc.getComposition();
			if (composition != null) {
				EList nodeList = composition.getNodes();
				validateConnections(resource, composition.getConnections(), monitor);
				validateNodes(resource, nodeList, monitor);
				validateFlowAttributes(resource, fcmc);				
				validatePromotedAttributes(resource, fcmc, monitor);
			} else {
				MessageFlowMarkerHelper.addFlowErrorMarker(resource, "MessageFlowMarkers.error23", null);
			}
		} else {
			MessageFlowMarkerHelper.addFlowErrorMarker(resource, "MessageFlowMarkers.error23", null);
		}
	}

	/**
	 * Validate a node. Run the validation on its elements ( mainly the properties ).
	 * @param resource - resource flow
	 * @param node - node to validate
	 * @param monitor - provided by the build framework.
	 */
	private void validateNode(IResource resource, FCMNode node, IProgressMonitor monitor) {
		// Only blocks get the deprecation, property and reference checks; flow sources get only
		// the input node check, and any other node kind is not checked here.
		if (node instanceof FCMBlock) {
			FCMBlock block = (FCMBlock) node;
			FCMComposite fcmc = (FCMComposite) (block).eClass();
			String nspace = fcmc.getEPackage().getNsURI();
			String uri = EcoreUtil.getURI(node).toString();
			// Four flow names are treated as deprecated; each gets a marker naming the node type
			// to use instead, whose display name is looked up from its node file.
			if ("ComIbmCheck".equals(MOF.getFlowName(fcmc))) {
				MessageFlowMarkerHelper.flagDeprecatedNode(resource, 
						MOF.getFlowDisplayName(fcmc), 
						MOF.getPluginNodeDisplayName("ComIbmValidate.msgnode"),	
						6,
						uri);
			}
			if ("ComIbmMQeInput".equals(MOF.getFlowName(fcmc))) {
				MessageFlowMarkerHelper.flagDeprecatedNode(resource,
						MOF.getFlowDisplayName(fcmc),
						MOF.getPluginNodeDisplayName("ComIbmMQInput.msgnode"), 
						6,
						uri);
			}
			if ("ComIbmMQeOutput".equals(MOF.getFlowName(fcmc))) {
				MessageFlowMarkerHelper.flagDeprecatedNode(resource,
						MOF.getFlowDisplayName(fcmc),
						MOF.getPluginNodeDisplayName("ComIbmMQOutput.msgnode"), 
						6,
						uri);
			}
			if ("ComIbmExtract".equals(MOF.getFlowName(fcmc))) {
				MessageFlowMarkerHelper.flagDeprecatedNode(resource,
						MOF.getFlowDisplayName(fcmc),
						MOF.getPluginNodeDisplayName("ComIbmMapping.msgnode"), 
						6,
						uri);
			}
			// Properties promoted to the flow are passed on so that validateProperty skips the
			// unset check for them and runs no value check on them.
			Vector promotedProperties = MFTResourceImpl.getPromotedProperties(block);
			validateProperties(resource, block, promotedProperties, monitor);

			// A block whose type is not opaque in this project, or a proxy node, records a
			// reference from this flow to the namespace of its type, linking the flow to the
			// node's definition.
			if (!FCBUtils.isOpaque(block, resource.getProject()) || MOF.isProxyNode(block)) {
				REFERENCED_TABLE.addReference(
						PlatformProtocol.createForResource(resource),
						nspace,
						uri,
						"",
						"",
						"",
						-1
						);
			}
			// Input blocks get the same dangling-node and catch checks as flow sources.
			if (MOF.isInputNode(block)) {
				validateInputNode(resource, block, monitor);
			}
		} else if (node instanceof FCMSource) {
			validateInputNode(resource, node, monitor);
		}
	}

	/**
	 * @param resource
	 * @param nodeList
	 * @param monitor
	 */
	private void validateNodes(IResource resource, EList nodeList, IProgressMonitor monitor) {
		for (Iterator it = nodeList.iterator(); it.hasNext(); ) {
			FCMNode node = (FCMNode) it.next();
			validateNode(resource, node, monitor);
		}
	}

	/**
	 * @param resource
	 * @param fcmc
	 * @param attributeLink
	 * @param monitor
	 */

	private void validatePromotedAttribute(IResource resource, FCMComposite fcmc, FCMPromotedAttributeLink attributeLink, IProgressMonitor monitor) {
		EAttribute promotedAttribute = attributeLink.getPromotedAttribute();
		EAttribute overriddenAttribute = attributeLink.getOverriddenAttribute();
		
		// A link with no promoted attribute is skipped; an unresolved overridden attribute is
		// flagged and ends the check, and a link that overrides no node ends it without a marker.
		if (promotedAttribute == null) {
			return;
		}

		if (overriddenAttribute.eIsProxy()){
			MessageFlowMarkerHelper.flagPromotionUnresolvable(resource, attributeLink,
					promotedAttribute.getName());
			return;
		}

		if(attributeLink.getOverriddenNodes().size() == 0) {
		    return;
		}

		// The two descriptors are compared for editor, compiler, type, enum literals and a
		// forbidden type; every mismatch found is flagged, not just the first.
		PropertyDescriptor overriddenPD = MOF.getPropertyDescriptor(overriddenAttribute);
		PropertyDescriptor pd = MOF.getPropertyDescriptor(promotedAttribute);

		if (overriddenPD == null || pd == null) {
			MessageFlowMarkerHelper.flagPromotionUnresolvable(resource, attributeLink, promotedAttribute.getName());
		} else {

			String editor1 = overriddenPD.getPropertyEditor();
			String editor2 = pd.getPropertyEditor();
			// Editors are compared only when both are set, but compilers are compared even when
			// one or both are null, so a compiler present on one side only is flagged.
			if (editor1 != null && editor2 != null) {
				if (!PromotionPolicy.areStringsEqual(editor1, editor2)) {
					MessageFlowMarkerHelper.flagPromotionEditors(resource, attributeLink, promotedAttribute.getName());
				}
			}

			String compiler1 = overriddenPD.getCompiler();
			String compiler2 = pd.getCompiler();
			if (!PromotionPolicy.areStringsEqual(compiler1, compiler2)) {
				MessageFlowMarkerHelper.flagPromotionCompilers(resource, attributeLink, promotedAttribute.getName());
			}

			EClassifier etype1 = overriddenAttribute.getEType();
			EClassifier etype2 = promotedAttribute.getEType();
			if (!PromotionPolicy.doPropertyTypesMatch(etype1, etype2)) {
				MessageFlowMarkerHelper.flagPromotionTypes(resource, attributeLink, promotedAttribute.getName());
			}

			// The literal comparison takes the promoted enum first and the overridden enum second.
			if (etype1.eClass() == MOF.ecorePackage.getEEnum()) {
				EEnum eenum1 = (EEnum) etype1;
				EEnum eenum2 = (EEnum) etype2;
				if (!PromotionPolicy.doEnumLiteralsMatch(eenum2, eenum1)) {
					MessageFlowMarkerHelper.flagPromotionEnumLiterals(resource, attributeLink, promotedAttribute.getName());
				}
			}
			// The mapping root type is never accepted as the type of a promoted property.
			if (etype1 == MOF.eflowPackage.getMappingRoot()) {
				MessageFlowMarkerHelper.flagPromotionIllegalType(resource, attributeLink, promotedAttribute.getName());
			}
		}

		String attributeDisplayName = MOF.getAttributeDisplayName(promotedAttribute, pd);
		String flowUri = EcoreUtil.getURI(fcmc.getComposition()).path();
		
		// A promoted attribute with no default is flagged when it is required (lower bound above
		// zero) and neither hidden nor read-only; unlike validateProperty, this reads the
		// descriptor's flag values rather than whether the flags are set.
		if (!promotedAttribute.eIsSet(EcorePackage.eINSTANCE.getEStructuralFeature_DefaultValue())) {
			boolean isHidden = pd.isHidden();
			boolean isReadOnly = pd.isReadOnly();
			int lowerBound = promotedAttribute.getLowerBound();

			if (!isHidden && !isReadOnly && lowerBound > 0) {
				MessageFlowMarkerHelper.flagPromotionUnset(resource, attributeDisplayName, flowUri);
			}

		}
		
		// The value check runs even after an unresolvable-promotion marker above.
		validateDanglingPromotedAttribute(resource, attributeLink, pd, monitor, flowUri);
	}

	/**
	 * @param resource
	 * @param fcmc
	 * @param monitor
	 */
	private void validatePromotedAttributes(IResource resource, FCMComposite fcmc, IProgressMonitor monitor) {
		EList attributeLinkList = fcmc.getAttributeLinks();
		for (Iterator it = attributeLinkList.iterator(); it.hasNext(); ) {
			FCMPromotedAttributeLink link = (FCMPromotedAttributeLink) it.next();
			validatePromotedAttribute(resource, fcmc, link, monitor);
		}
	}
	
	/**
	 * getEAllAttributes includes inherited attributes, so a repeated name is flagged once for each
	 * extra occurrence: three attributes named x give two markers.
	 */
	private void validateFlowAttributes(IResource resource, FCMComposite flow) {
		String name;
		String flowUri = EcoreUtil.getURI(flow.getComposition()).toString();
		
		Set knownNames = new HashSet();
		
		EList attributes = flow.getEAllAttributes();
		for (Iterator it = attributes.iterator(); it.hasNext(); ) {
			EAttribute ea = (EAttribute) it.next();
			name = ea.getName();
			
			if(knownNames.contains(name)) {
				MessageFlowMarkerHelper.flagDuplicateProperty(resource,name, flowUri);
			} else {
				knownNames.add(name);
			}
		}
	}

	/**
	 * Flags each required property that is not set.
	 * @param block - Node to validate
	 * @param promotedProperties - Promoted properties
	 * @param monitor - The progress monitor
	 */
	private void validateProperties(IResource resource, FCMBlock block, Vector promotedProperties, IProgressMonitor monitor) {
		PropertyOrganizer po = ((FCMComposite) block.eClass()).getPropertyOrganizer();

		// A node type with no organizer has no descriptors, so nothing is checked.
		if (po == null) {
			return;
		}

		// Descriptors form a singly linked chain that starts at the organizer; each descriptor's
		// getPropertyDescriptor gives the next, and null ends the chain.
		PropertyDescriptor pd = po.getPropertyDescriptor();
		while (pd != null) {
			validateProperty(resource, block, pd, promotedProperties, monitor);
			pd = pd.getPropertyDescriptor();
		}
	}
	
	private void validateProperty(IResource resource, FCMBlock node, PropertyDescriptor pd, Vector promotedProperties, IProgressMonitor monitor) {
		String nodeUri = EcoreUtil.getURI(node).toString();
		EAttribute ea = pd.getDescribedAttribute();
		// The unset check covers only attributes with no default that are not promoted; a promoted
		// attribute gets its value from the flow, which validatePromotedAttribute checks instead.
		Object defaultValue = ea.getDefaultValue();
		if ((defaultValue == null) && (!promotedProperties.contains(ea))) {
			// Here hidden and read-only mean that the flag is explicitly set on the descriptor, so
			// a flag set to false also counts.
			boolean isHidden = pd.eIsSet(EflowPackage.eINSTANCE.getPropertyDescriptor_Hidden());
			boolean isReadOnly = pd.eIsSet(EflowPackage.eINSTANCE.getPropertyDescriptor_ReadOnly());
			int lowerBound = ea.getLowerBound();
	
			// Required means a lower bound above zero, and unset means the node holds no explicit
			// value: lower bound 1, no default, not promoted and not set gives a marker.
			if (!isHidden && !isReadOnly && lowerBound > 0 && !node.eIsSet(ea)) {
				MessageFlowMarkerHelper.flagPropertyUnset(
						resource,
						node.getDisplayName(),
						MOF.getAttributeDisplayName(ea, pd),
						nodeUri);
			}
		}
		
		// The value check runs for every property, whether or not the unset marker was added.
		validateDanglingAttribute(resource, node, pd, promotedProperties, monitor, nodeUri, ea);
		
	}
	
	private void validateDanglingPromotedAttribute(IResource resource, FCMPromotedAttributeLink attributeLink,
			PropertyDescriptor pd, IProgressMonitor monitor, String flowUri ) {

		// The first overridden node whose descriptor yields a compiler supplies it, and each node
		// that cannot be resolved may add its own marker through getCompiler. If none yields one,
		// node is the last one tried and compiler stays null, so the value check below does
		// nothing.
		IInternalPropertyCompiler compiler = null;
		EList overriddenNodes = attributeLink.getOverriddenNodes();
		FCMBlock node = null;
		for(int i =0; i<overriddenNodes.size(); i++) {
			node = (FCMBlock) attributeLink.getOverriddenNodes().get(i);
			 compiler = getCompiler(resource,node,pd, flowUri, attributeLink.getPromotedAttribute());
			if(compiler != null) {
				break;
			}
		}
		
		// For a promoted property the value checked is the promoted attribute's default, with the
		// check flag always true, and markers use the flow path instead of a node URI.
		validateDanglingAttribute(resource, node, pd, monitor, flowUri, compiler , true, attributeLink.getPromotedAttribute().getDefaultValue());
		
	}
		
		private void validateDanglingAttribute(IResource resource, FCMBlock node,
				PropertyDescriptor pd, Vector promotedProperties, IProgressMonitor monitor, String nodeUri, EAttribute ea) {
			
			// For a node property the value is the node's own and is checked only when the
			// property is not promoted; the compiler is looked up first, so an unresolvable marker
			// is added even when no check follows.
			validateDanglingAttribute(resource, node, pd, monitor, nodeUri
					,getCompiler(resource, node, pd, nodeUri, ea), !promotedProperties.contains(ea), node.eGet(ea)
					);
	}
		
	/**
	 * Returns the property compiler of the node, flagging the property if it cannot be resolved.
	 */
	private IInternalPropertyCompiler getCompiler(IResource resource, FCMBlock node,
			PropertyDescriptor pd, String nodeUri, EAttribute ea) {

		
		// A MissingProperty becomes an unresolvable-property marker and a null result, so callers
		// treat it like a property with no compiler.
		IInternalPropertyCompiler compiler = null;
		try {
			compiler = getInternalPropertyCompiler(node, pd);
		} catch (MissingProperty e) {
			String attributeDisplayName = MOF.getAttributeDisplayName(ea, pd);
			MessageFlowMarkerHelper.flagPropertyUnresolvable(
					resource, 
					MOF.getFlowDisplayName(node),
					attributeDisplayName,
					nodeUri);
		}
		return compiler;
	}		
	/**
	 * Validating dangling properties
	 * @param resource the flow file
	 * @param node the FCMBlock
	 * @param pd the property descriptor
	 * @param monitor the progress monitor
	 * @param nodeUri the node URI
	 * @param compiler the property compiler
	 * @param b whether the value is to be checked
	 * @param o the value to be checked */

private void validateDanglingAttribute(IResource resource, FCMBlock node,
			PropertyDescriptor pd, IProgressMonitor monitor, String nodeUri,IInternalPropertyCompiler compiler, boolean b, Object o) {

	// Nothing happens without a compiler, with the check flag false, or with a null value.
	if ((compiler != null) && b && (o != null)) { 																									
	    // The compiler is configured before use with the project, the folder of the flow within
	    // the project as its schema, the node and the flow file; the resource is cast to a file.
	    String projectRelativePath = resource.getProjectRelativePath().removeLastSegments(1).toString();
	    compiler.setProject(resource.getProject());
	    compiler.setSchema(projectRelativePath);
	    compiler.setNode(node);
	    compiler.setContainingFile((IFile) resource);
	    // A symbol the value refers to is recorded against the node URI, so the reference table
	    // links the flow to it.
	    String referencedSymbol = compiler.getReferencedSymbol(o);
	    if (referencedSymbol != null) {
				REFERENCED_TABLE.addReference((IFile) resource, referencedSymbol, nodeUri);
	    }
		// b is already true here, so only a hidden or read-only descriptor suppresses the status
		// marker.
		IStatus status = compiler.build(o, monitor);
		if (status != null && b && !pd.isHidden() && !pd.isReadOnly()) {
		    String msg = status.getMessage();
			// put the severity in the marker (1 = warning, 2 = error)
		    int severity = 0;
		    // Any status other than error or warning keeps severity 0 but still adds a marker
		    // carrying its message.
		    switch (status.getSeverity()) {
			    case IStatus.ERROR: 
			        severity = 2;
			        break;
			    case IStatus.WARNING: 
			        severity = 1;
			        break;			    
		    }
		    MessageFlowMarkers.addPropertyMarker(resource,
			        severity,
				msg,
				null,
				nodeUri);

		}    
	}
}     	    	    

	/**
	 * The extension is matched ignoring case, so a file ending in .MSGFLOW is built as well.
	 */
	public boolean isBuildable(IFile file) {
		return "msgflow".equalsIgnoreCase(file.getFileExtension());
	}	

	/**
	 * An added file is handled the same way as a changed one.
	 */
	protected void processAddedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		isValidPath(file);
		processChangedFile(file, monitor);
	}	
	
	protected void processChangedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(MsgFlowToolingPlugin
				.getString("Progress.flow.file", new Object[]{file.getName()}), 1); //$NON-NLS-1$
		isValidPath(file);
		
		// Old content markers are removed, and the file is recorded as a symbol and as a reference
		// to itself, before any check, so even a file that is never loaded stays in both tables.
		MessageFlowMarkers.deleteContentProblemMarkers(file);
		String flowPath = file.getProjectRelativePath().toString();
		SYMBOL_TABLE.addSymbol(file, flowPath, ""); //$NON-NLS-1$
		REFERENCED_TABLE.addReference(file, flowPath, ""); //$NON-NLS-1$
		
		try {
			// Skipped files and parse failures already carry their markers, so the method simply
			// returns.
			if (!shouldFileBeLoaded(file)) {
				return;
			}
			Resource messageFlowResource = loadMOFResource(file);
			if (messageFlowResource == null) {
				return;
			}
			validateMessageFlow(file, messageFlowResource, monitor);
			
		} catch (Exception e) {			
			MessageFlowMarkerHelper.addFlowErrorMarker(
					file,
					"MessageFlowMarkers.error0",
					null
					);
			Object[] labelParms = {e.getClass().getName()};
			Object[] debugParms = {e.getClass().getName(), file.getFullPath().toString()};
			UtilityPlugin.getInstance().logError(
						854, 
						labelParms, 
						debugParms,
						e);
			
			return;
		} 
		monitor.worked(1);
		monitor.done();
	}
	
	/**
	 * Removing a file only advances the monitor; no markers or table entries are changed here.
	 */
	protected void processRemovedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(MsgFlowToolingPlugin
				.getString("Progress.flow.file", new Object[]{file.getName()}), 1); //$NON-NLS-1$
		monitor.worked(1);
		monitor.done();
	}	
	
	public String getBuilderId() {
		return builderId;
	}
	public boolean isPassive() {
		return false;
	}
		
}
