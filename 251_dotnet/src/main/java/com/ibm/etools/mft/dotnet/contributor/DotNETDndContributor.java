/*
 * Turns a .NET assembly dropped on a message flow editor into either a new node or an update of an
 * existing node. getAddCommand inspects the assembly to see which node kinds it can back: a .NET
 * compute node, a .NET input node, or a compute node whose ESQL module is generated from chosen
 * methods. When more than one kind fits, it asks the user to pick one. getUpdateCommand chooses
 * its branch from the type of the node dropped on. The static SINGLETON point holds the drop
 * location, and every dialog opens relative to it, so both commands set it before any dialog
 * appears. Failures are shown in an error dialog or logged, and a null command means the drop does
 * nothing.
 */
package com.ibm.etools.mft.dotnet.contributor;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.contributors.IDNDContributor;
import com.ibm.etools.fcb.contributors.commands.FCBDndAddNodeCommand;
import com.ibm.etools.fcb.contributors.commands.FCBUpdateNodePropertyCommand;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;
import com.ibm.etools.fcb.dialogs.HyperLinkSelectValueDialog;
import com.ibm.etools.fcb.dialogs.SimplePromptDialog;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.dotnet.Activator;
import com.ibm.etools.mft.dotnet.DotNETAssembly;
import com.ibm.etools.mft.dotnet.Messages;
import com.ibm.etools.mft.dotnet.dialog.DotNETClassesSelectionDialog;
import com.ibm.etools.mft.dotnet.dialog.DotNETMethodSelectionDialog;
import com.ibm.etools.mft.dotnet.utility.AssemblyIntrospectionException;
import com.ibm.etools.mft.dotnet.utility.DotNetEsqlUtil;
import com.ibm.etools.mft.dotnet.utility.EsqlFileHelper;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.patterns.dotnet.Assembly;
import com.ibm.patterns.dotnet.AssemblyInfo;
import com.ibm.patterns.dotnet.ClassType;
import com.ibm.patterns.dotnet.MethodType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

public class DotNETDndContributor implements IDNDContributor {
	private final String DOTNET_INPUT_NODE_URI  = "ComIbmDotNetInput.msgnode"; //$NON-NLS-1$
	/**
	 * Display names come from MOF for each node URI. They serve as dialog labels and as the values
	 * compared against the user's choice in getAddCommand, so the two uses must stay the same
	 * strings.
	 */
	private final String DOTNET_INPUT_NODE_DISPLAY_NAME = MOF.getPluginNodeDisplayName(DOTNET_INPUT_NODE_URI);
	/**
	 * Used as the property key for the chosen input class, and by getUpdateCommand to decide
	 * whether an existing .NET input node needs an overwrite confirmation.
	 */
	private final String ATTR_CONNECTOR_CLASS_NAME = "connectorClassName"; //$NON-NLS-1$
	
	private final String DOTNET_COMPUTE_NODE_URI  = "ComIbmDotNetCompute.msgnode"; //$NON-NLS-1$
	/**
	 * Receives the assembly's location. On an existing .NET compute node, an empty or null value
	 * here skips the overwrite confirmation.
	 */
	private final String ATTR_ASSEMBLY_NAME = "assemblyName"; //$NON-NLS-1$
	private final String ATTR_CLASS_NAME = "nodeClassName"; //$NON-NLS-1$
    /**
     * These three keys are written only for assemblies with a non-empty public key token; see the
     * property builders below.
     */
    private final String ATTR_ASSEMBLY_VERSION = "assemblyVersion"; //$NON-NLS-1$
    private final String ATTR_ASSEMBLY_CULTURE = "assemblyCulture"; //$NON-NLS-1$
    private final String ATTR_ASSEMBLY_PUBLICKEYTOKEN = "assemblyPublicKeyToken"; //$NON-NLS-1$
    private final String DOTNET_COMPUTE_NODE_DISPLAY_NAME = MOF.getPluginNodeDisplayName(DOTNET_COMPUTE_NODE_URI);;

	private final String COMPUTE_NODE_URI  = "ComIbmCompute.msgnode"; //$NON-NLS-1$
	/**
	 * Holds the ESQL module-scoped symbol that links a compute node to its generated ESQL module.
	 */
	private final String ATTR_COMPUTE_EXPRESSION = "computeExpression"; //$NON-NLS-1$
	private final String COMPUTE_NODE_DISPLAY_NAME = MOF.getPluginNodeDisplayName(COMPUTE_NODE_URI);;

	public static final ImageDescriptor DOTNET_INPUT_NODE_IMAGE_DESC = 
		Activator.imageDescriptorFromPlugin("com.ibm.etools.mft.dotnet", "icons/full/obj16/dotnetinput.gif"); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Each image is built once, when the class loads, from its plugin icon descriptor, and all
	 * instances share it.
	 */
	public static final Image DOTNET_INPUT_NODE_IMAGE = Activator.getDefault().getImage(DOTNET_INPUT_NODE_IMAGE_DESC);
	
    public static final ImageDescriptor DOTNET_COMPUTE_NODE_IMAGE_DESC = 
        Activator.imageDescriptorFromPlugin("com.ibm.etools.mft.dotnet", "icons/full/obj16/dotnetcompute.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    public static final Image DOTNET_COMPUTE_NODE_IMAGE = Activator.getDefault().getImage(DOTNET_COMPUTE_NODE_IMAGE_DESC);

	public static final ImageDescriptor COMPUTE_NODE_IMAGE_DESC = 
        Activator.imageDescriptorFromPlugin("com.ibm.etools.mft.dotnet", "icons/full/obj16/compute.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    public static final Image COMPUTE_NODE_IMAG = Activator.getDefault().getImage(COMPUTE_NODE_IMAGE_DESC);
    
	public static final ImageDescriptor DOTNET_CLASS_IMAGE_DESC = 
        Activator.imageDescriptorFromPlugin("com.ibm.etools.mft.dotnet", "icons/full/obj16/class.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    public static final Image DOTNET_CLASS_IMAGE = Activator.getDefault().getImage(DOTNET_CLASS_IMAGE_DESC);
    
    public static final ImageDescriptor DOTNET_METHOD_IMAGE_DESC = 
        Activator.imageDescriptorFromPlugin("com.ibm.etools.mft.dotnet", "icons/full/obj16/method.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    public static final Image DOTNET_METHOD_IMAGE = Activator.getDefault().getImage(DOTNET_METHOD_IMAGE_DESC);

	/**
	 * Each choices array pairs index for index with its images array, and element 0 is the
	 * dialog's initial selection, so the two orders must change together.
	 */
	private final String nodeChoices[] = new String[]{DOTNET_COMPUTE_NODE_DISPLAY_NAME, COMPUTE_NODE_DISPLAY_NAME};
	private final Image[] nodeImages = new Image[]{DOTNET_COMPUTE_NODE_IMAGE, COMPUTE_NODE_IMAG};

    private final String nodeChoicesForDotNets[] = new String[]{DOTNET_COMPUTE_NODE_DISPLAY_NAME, DOTNET_INPUT_NODE_DISPLAY_NAME};
    private final Image[] nodeImagesForDotNets = new Image[]{DOTNET_COMPUTE_NODE_IMAGE, DOTNET_INPUT_NODE_IMAGE};

    private final String nodeChoicesForInputAndCompute[] = new String[]{DOTNET_INPUT_NODE_DISPLAY_NAME, COMPUTE_NODE_DISPLAY_NAME};
    private final Image[] nodeImagesForInputAndCompute = new Image[]{DOTNET_INPUT_NODE_IMAGE, COMPUTE_NODE_IMAG};

    private final String nodeChoicesForAll[] = new String[]{DOTNET_COMPUTE_NODE_DISPLAY_NAME,DOTNET_INPUT_NODE_DISPLAY_NAME, COMPUTE_NODE_DISPLAY_NAME};
    private final Image[] nodeImagesForAll = new Image[]{DOTNET_COMPUTE_NODE_IMAGE, DOTNET_INPUT_NODE_IMAGE, COMPUTE_NODE_IMAG};

    
	/**
	 * Mutable and static, so every instance shares it. It starts at the origin and is overwritten
	 * with the request location before any dialog opens.
	 */
	public static Point SINGLETON = new Point(0,0);

	public Command getAddCommand(Object target, DndCreateRequest request) {
		// isEditorActive shows its own error dialog, so returning null here needs no further
		// message.
		if (!isEditorActive()) return null;
		
		String fileURI = request.getExternalResourceName();
		// With no external file name, the path comes from the workspace resource that was dragged.
		if (fileURI == null || fileURI.length() == 0) {
			fileURI = request.getResource().getLocation().toString();
		}
		
		try {
            // Stored before the assembly is read so that every selection dialog below opens at the
            // drop point.
            SINGLETON= request.getLocation();
			DotNETAssembly assembly = new DotNETAssembly(fileURI);
			// Each flag marks one node kind the assembly can back. The chain below asks the user
			// to choose when two or three are set, and clears the flags that were not chosen.
			boolean isCompute = assembly.isDotNETComputeValid();
			boolean isJavaCompute = assembly.isComputeValid();
            boolean isDotNETInputValid= assembly.isDotNETInputValid();


			// Example: if all three kinds are valid and the user picks the .NET input name, only
			// isDotNETInputValid stays true. Cancelling any selection dialog returns null and adds
			// no node.
			if(isCompute && isJavaCompute && isDotNETInputValid){
			    String value = openNodeSelectionDialog(Messages.nodeSelection, nodeChoicesForAll, nodeImagesForAll,""); //$NON-NLS-1$
                if (value == null) return null;
                
                if(DOTNET_COMPUTE_NODE_DISPLAY_NAME.equals(value)){
                    isJavaCompute = false;
                    isDotNETInputValid = false;
                }
                else if(COMPUTE_NODE_DISPLAY_NAME.equals(value)){
                    isCompute = false;
                    isDotNETInputValid = false;
                }
                else if(DOTNET_INPUT_NODE_DISPLAY_NAME.equals(value) ){
                    isCompute = false;
                    isJavaCompute = false;                    
                }
			}
			else if (isCompute && isJavaCompute) {
				String value = openNodeSelectionDialog(Messages.nodeSelection, nodeChoices, nodeImages,""); //$NON-NLS-1$
				if (value == null) return null;
				if (DOTNET_COMPUTE_NODE_DISPLAY_NAME.equals(value)) {	
                    isJavaCompute = false;
                    isDotNETInputValid = false;
				} else if (COMPUTE_NODE_DISPLAY_NAME.equals(value)) {
                    isCompute = false;
                    isDotNETInputValid = false;
                }
			}
			
			else if (isCompute && isDotNETInputValid) {
                String value = openNodeSelectionDialog(Messages.nodeSelection, nodeChoicesForDotNets, nodeImagesForDotNets,""); //$NON-NLS-1$
                if (value == null) return null;
                if (DOTNET_COMPUTE_NODE_DISPLAY_NAME.equals(value)) {    
                    isJavaCompute = false;
                    isDotNETInputValid = false;
                } else if (DOTNET_INPUT_NODE_DISPLAY_NAME.equals(value)) {
                    isCompute = false;
                    isJavaCompute = false;
                }
            }
			
            else if (isJavaCompute && isDotNETInputValid) {
                String value = openNodeSelectionDialog(Messages.nodeSelection, nodeChoicesForInputAndCompute, nodeImagesForInputAndCompute,""); //$NON-NLS-1$
                if (value == null) return null;
                if (COMPUTE_NODE_DISPLAY_NAME.equals(value)) {    
                    isCompute = false;
                    isDotNETInputValid = false;
                } else if (DOTNET_INPUT_NODE_DISPLAY_NAME.equals(value)) {
                    isCompute = false;
                    isJavaCompute = false;
                }
            }
            
			// The order of these checks (input, then .NET compute, then compute) decides which
			// node is built if more than one flag is still set.
			if (isDotNETInputValid) {
                // A null result means the user cancelled class selection.
                Map dotnetProperties = getDotNETInputNodeProperties(assembly);
                if (dotnetProperties == null)
                    return null;
                
                Object newCompute = createNewBlock(DOTNET_INPUT_NODE_URI);
                return new FCBDndAddNodeCommand(target, newCompute, request.getLocation(), dotnetProperties);
            }
            else if (isCompute) {
				Map dotnetProperties = getDotNETComputeNodeProperties(assembly);
				if (dotnetProperties == null)
					return null;
				
				Object newCompute = createNewBlock(DOTNET_COMPUTE_NODE_URI);
				return new FCBDndAddNodeCommand(target, newCompute, request.getLocation(), dotnetProperties);
			}
			else if (isJavaCompute) {
				//prompt for method Selections
				String methods = getComputeNodeMethodDeclarations(assembly, Collections.EMPTY_LIST);
				if (methods == null){
					return null;
				}
				Object newCompute = createNewBlock(COMPUTE_NODE_URI);
				
				FCMComposite eCon = ((Composition)target).getComposite();
				// The unique node name is built from "Compute", so the generated module name does
				// not clash with other nodes in this flow.
				String nodeName = FCBUtils.getUniqueNodeName((Composition)target, "Compute"); //$NON-NLS-1$
				
				String flowSchema = MOF.getFlowSchema(eCon);
				IProject project = MOF.getProject(eCon);
				String flowName = MOF.getFlowName(eCon);
	            
	            // Example: flow "Flow1" with node "Compute1" gives the module name
	            // "Flow1_Compute1".
	            flowName += "_"+ nodeName; //$NON-NLS-1$
				   
				// The same symbol is stored on the node as computeExpression, which keeps the node
				// and the module written below in step.
				String expression = EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(flowSchema, flowName, "Main"); //$NON-NLS-1$
				IFile esqlTF = DotNetEsqlUtil.getReferencedEsqlFile(project, expression);
				   
				EsqlFileHelper esqlFileHelper = new EsqlFileHelper(esqlTF);
				// The ESQL file is written here, while the command is being built, not when the
				// returned command executes.
				esqlFileHelper.create(flowName, methods);

				return new FCBDndAddNodeCommand(target, newCompute, request.getLocation(), expression, ATTR_COMPUTE_EXPRESSION);
			}
			else {
				// No kind is valid, so the error text covers the reasons for all three kinds.
				String error = assembly.getInvalidAssemblyError(true, true, true);
				MessageDialog.openError(FCBUtils.getWorkBenchWindowShell(),
						Messages.dotNETAssemblyError_title,
						error);
			}
		} catch (AssemblyIntrospectionException e) {
			MessageDialog.openError(FCBUtils.getWorkBenchWindowShell(),
					Messages.dotNETAssemblyError_title,
					e.getMessage());
		} catch (Exception e) {
			FCBPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
		}
		return null;
	}

	public Command getUpdateCommand(DndUpdateRequest request) {
		if (!isEditorActive()) return null;
		Shell shell = FCBUtils.getWorkBenchWindowShell();
		// Unlike getAddCommand, there is no fallback to a workspace resource path here.
		String fileURI = request.getExternalResourceName();
		
		Map dotNetProperties;
		try {
			Object nodeToUpdate = request.getNodeToUpdate();
			// Only flow blocks can be updated; any other drop target gives no command.
			if (!(nodeToUpdate instanceof FCMBlock))
				return null;
	
			DotNETAssembly assembly = new DotNETAssembly(fileURI);
			// The node's type URI selects one of the three branches. An unrecognised type falls
			// through to null.
			String nodeURI = MOF.getNodeType((FCMBlock)nodeToUpdate);
            SINGLETON = request.getLocation();
			if (DOTNET_COMPUTE_NODE_URI.equals(nodeURI)) {
				if (assembly.isDotNETComputeValid()) {
					FCMBlock eBlock = (FCMBlock)nodeToUpdate;
                    dotNetProperties = getDotNETComputeNodeProperties(assembly);
                    if (dotNetProperties == null)
						return null;

                    EStructuralFeature feature = MOF.getEStructuralFeature((FCMBlock)nodeToUpdate, ATTR_ASSEMBLY_NAME);	
					if (feature == null)
						return null;	
					// The current assembly name decides whether replacing the properties needs the
					// user's consent.
					String attrValue = (String) eBlock.eGet(feature);
					
					// Short-circuit evaluation means the Yes/No prompt appears only when the node
					// already names an assembly. Answering No returns null.
					if (attrValue == null || attrValue.isEmpty() ||  openConfirmationDialog(Messages.dnd_overwrite_dotNETCompute_confirmation, "")) { //$NON-NLS-1$
						// overwrite the old values with the new properties
						return new FCBUpdateNodePropertyCommand(nodeToUpdate, dotNetProperties);
					}
                    return null;
				}
				else {
			        // The arguments ask only for the .NET compute reason, the first position,
			        // matching the order used in getAddCommand.
			        String error = assembly.getInvalidAssemblyError(true, false, false);
					MessageDialog.openError(shell,
							Messages.dotNETAssemblyError_title,
							error);
					return null;
				}
			}
            
            if (DOTNET_INPUT_NODE_URI.equals(nodeURI)) {
                if (assembly.isDotNETInputValid()) {
                    FCMBlock eBlock = (FCMBlock)nodeToUpdate;
                    dotNetProperties = getDotNETInputNodeProperties(assembly);
                    if (dotNetProperties == null)
                        return null;

                    // For input nodes, the check for existing configuration uses the connector
                    // class name, not the assembly name.
                    EStructuralFeature feature = MOF.getEStructuralFeature((FCMBlock)nodeToUpdate, ATTR_CONNECTOR_CLASS_NAME); 
                    if (feature == null)
                        return null;    
                    String attrValue = (String) eBlock.eGet(feature);
                    
                    // Reuses the compute overwrite confirmation text.
                    if (attrValue == null || attrValue.isEmpty() ||  openConfirmationDialog(Messages.dnd_overwrite_dotNETCompute_confirmation, "")) { //$NON-NLS-1$
                        // overwrite the old values with the new properties
                        return new FCBUpdateNodePropertyCommand(nodeToUpdate, dotNetProperties);
                    }
                    return null;
                }
                else {
                    // Only the third position, the input reason, is requested.
                    String error = assembly.getInvalidAssemblyError(false, false, true);
                    MessageDialog.openError(shell,
                            Messages.dotNETAssemblyError_title,
                            error);
                    return null;
                }
            }
            
			if (COMPUTE_NODE_URI.equals(nodeURI)) {
				if (assembly.isComputeValid()) {
					FCMBlock eBlock = (FCMBlock)nodeToUpdate;
					EStructuralFeature feature = MOF.getEStructuralFeature((FCMBlock)nodeToUpdate, ATTR_COMPUTE_EXPRESSION);	
					if (feature == null)
						return null;	
					String expression = (String) eBlock.eGet(feature);

						// The project comes from the composite two containers above the block, and
						// the file is the one the node's existing expression refers to.
						IFile file = DotNetEsqlUtil.getReferencedEsqlFile(MOF.getProject((FCMComposite) eBlock.eContainer().eContainer()), expression);
						if (file == null)
							return null;
										
						// refuse to change the ESQL file while it is open with unsaved changes
						if (file.exists()) {
							IEditorPart editor = DotNetEsqlUtil.getOpenedEditorForFile(file);
							if(editor != null && editor.isDirty()){
								// Example: schema "s" and module "M" produce "s.M" in the message;
								// a null or blank schema leaves just "M".
								String unqualifiedName = EsqlProtocolComposer.getModuleName(expression);
								String schema = EsqlProtocolComposer.getSchemaName(expression);
								if (null != schema && schema.trim().length() > 0)
								{
									unqualifiedName = schema +"." + unqualifiedName; //$NON-NLS-1$
								}
								MessageDialog.openError(shell,
										Messages.dotNETAssemblyError_title,
										NLS.bind(Messages.dnd_Compute_ESQL_dirty, unqualifiedName));
								return null;
							}
						}

						EsqlFileHelper esqlFileHelper = new EsqlFileHelper(file);
						String moduleName = EsqlProtocolComposer.getModuleName(expression);
						ArrayList methods = new ArrayList();
						// The list returned from the module's current procedures becomes the
						// exclusion list, so the dialog does not offer those methods again. The
						// filled methods list is passed to replace below.
						List methodList = esqlFileHelper.getDotNetProcedures(moduleName, assembly, methods);
						String declarations = getComputeNodeMethodDeclarations(assembly, methodList);
						
						if (declarations == null)					
							return null;
						
						// The ESQL file is rewritten before the command is returned. The command
						// then only sets computeExpression to its current value.
						esqlFileHelper.replace(moduleName, declarations, methods);
						return new FCBUpdateNodePropertyCommand(nodeToUpdate, expression, ATTR_COMPUTE_EXPRESSION);
				}
				else {
			        String error = assembly.getInvalidAssemblyError(false, true, false);
					MessageDialog.openError(shell,
							Messages.dotNETAssemblyError_title,
							error);
					return null;
				}
			}

		} catch (AssemblyIntrospectionException e) {
			MessageDialog.openError(shell,
					Messages.dotNETAssemblyError_title,
					e.getMessage());
			return null;
		} catch (Exception e) {
			FCBPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
		}
		return null;
	}

	/**
	 * Returns null only when the user cancels class selection. With zero or one class, no dialog
	 * appears and nodeClassName is left out of the map.
	 */
	private Map<String, String> getDotNETComputeNodeProperties(DotNETAssembly assembly) {

		List classlist = assembly.getDotNETComputeClassesAsStrings();
		String className = null;
		int classlistSize = classlist.size();
		if (classlistSize > 1) {
			className = openSelectionDialog(Messages.dotNETClassSelection, (String[])classlist.toArray(new String[classlistSize]),""); //$NON-NLS-1$
			if (className == null)
				return null;
		}
		// The initial capacity is 2, but up to five entries can be added; HashMap grows as needed.
		Map properties = new HashMap(2);
		Assembly assemblyObject = assembly.getAssembly();
		properties.put(ATTR_ASSEMBLY_NAME, assemblyObject.getLocation());
		if (className != null)
			properties.put(ATTR_CLASS_NAME, className);

        AssemblyInfo assemblyInfo = assemblyObject.getAssemblyInfo();
        String publicKeyToken = assemblyInfo.getPublicKeyToken();
        // Version, culture and token are recorded only when the token is non-empty, so assemblies
        // without a token get just location and class.
        if (publicKeyToken != null && !publicKeyToken.isEmpty()) {
            properties.put(ATTR_ASSEMBLY_VERSION, assemblyInfo.getVersion());
            properties.put(ATTR_ASSEMBLY_CULTURE, assemblyInfo.getCulture());
            properties.put(ATTR_ASSEMBLY_PUBLICKEYTOKEN, publicKeyToken);
        }   
        
		return properties;
	}

    /**
     * Works like the compute builder, but uses the input class list and stores the chosen class
     * under connectorClassName.
     */
    private Map<String, String> getDotNETInputNodeProperties(DotNETAssembly assembly) {

        List classlist = assembly.getDotNETInputClassesAsStrings();
        String className = null;
        int classlistSize = classlist.size();
        if (classlistSize > 1) {
            className = openSelectionDialog(Messages.dotNETInputClassSelection, (String[])classlist.toArray(new String[classlistSize]),""); //$NON-NLS-1$
            if (className == null)
                return null;
        }
        Map properties = new HashMap(2);
        Assembly assemblyObject = assembly.getAssembly();
        properties.put(ATTR_ASSEMBLY_NAME, assemblyObject.getLocation());
        if (className != null)
            properties.put(ATTR_CONNECTOR_CLASS_NAME, className);

        AssemblyInfo assemblyInfo = assemblyObject.getAssemblyInfo();
        String publicKeyToken = assemblyInfo.getPublicKeyToken();
        if (publicKeyToken != null && !publicKeyToken.isEmpty()) {
            properties.put(ATTR_ASSEMBLY_VERSION, assemblyInfo.getVersion());
            properties.put(ATTR_ASSEMBLY_CULTURE, assemblyInfo.getCulture());
            properties.put(ATTR_ASSEMBLY_PUBLICKEYTOKEN, publicKeyToken);
        }   
        
        return properties;
    }
	
	private List<MethodType> getComputeNodeMethods(DotNETAssembly assembly, List<String> excludedMethods) {
		// Delegates to the assembly-based dialog overload. Null means cancelled.
		return openSelectionDialog(assembly,excludedMethods);
	}
	
	/**
	 * Concatenates the ESQL generated for each selected method. Each method's class is its
	 * container's container, and methods that generate nothing are skipped. An empty selection
	 * gives "" rather than null, so callers still go on.
	 */
	private String getComputeNodeMethodDeclarations(DotNETAssembly assembly, List<String> excludedMethods) {
		List<MethodType> methods = getComputeNodeMethods(assembly, excludedMethods);
		if (methods == null)
			return null;
		StringBuilder methodBuffer = new StringBuilder();
		for (MethodType method : methods) {
			String methodBody =  DotNetEsqlUtil.generateMethod(assembly.getAssembly(), null, (ClassType)method.eContainer().eContainer(), method);
			if (methodBody != null)
				methodBuffer.append(methodBody);
		}
		return methodBuffer.toString();
	}
	
	/**
	 * Loads the node definition by URI into the active editor's resource set, loading on demand,
	 * then instantiates its composite type through the metamodel's factory. It relies on an active
	 * editor, which both callers check first.
	 */
	private Object createNewBlock(String uri)
	{
		Resource mbResource = FCBUtils.getActiveFCBGraphicalEditorPart().getCompositionModel().eResource();
		ResourceSet mbResourceSet = mbResource.getResourceSet();
		Resource extensionResource = mbResourceSet.getResource(URI.createURI(uri), true);
		EPackage extensionMetamodel = MOF.getEPackage(extensionResource);
		
		FCMComposite newFCBlock = MOF.getFCMComposite(extensionMetamodel);
		return extensionMetamodel.getEFactoryInstance().create(newFCBlock);          

	}
	
	private String openNodeSelectionDialog(String dialogTitle, String[] choices, Image[] images, String associatedHelpID) {
		Point p = FCBUtils.getRelativePoint(SINGLETON);
		// choices[0] is the initial selection, so choices must not be empty.
		HyperLinkSelectValueDialog dialog = new HyperLinkSelectValueDialog(dialogTitle, choices, images, choices[0], associatedHelpID);
		dialog.open(p.x, p.y);
		if (dialog.getReturnCode() == Window.OK) {
			return dialog.getValue();
		}
		return null;
	}
	
	/**
	 * Used for class-name lists. The dialog receives the drop-relative position both in its
	 * constructor and in open.
	 */
	private String openSelectionDialog(String dialogTitle, String[] choices, String associatedHelpID){
		Point p = FCBUtils.getRelativePoint(SINGLETON);
		DotNETMethodSelectionDialog dialog = new DotNETMethodSelectionDialog(dialogTitle, choices, p.x, p.y,associatedHelpID);
		dialog.open(p.x, p.y);
		if (dialog.getReturnCode() == Window.OK) {
			return dialog.getValue();
		}
		return null;
	}


	/**
	 * Returns the methods chosen across the assembly's classes, with excludedMethods passed to the
	 * dialog, or null if the dialog is not confirmed with OK.
	 */
	private List<MethodType>  openSelectionDialog(DotNETAssembly assembly, List<String> excludedMethods){
		Point p = FCBUtils.getRelativePoint(SINGLETON);
		DotNETClassesSelectionDialog dialog = new DotNETClassesSelectionDialog(assembly, excludedMethods);
		dialog.open(p.x, p.y);
		if (dialog.getReturnCode() == Window.OK) {
			return (List<MethodType>) dialog.getValue();
		}
		return null;
	}
	
	private boolean openConfirmationDialog(String message, String associatedHelpID){
		Point p = FCBUtils.getRelativePoint(SINGLETON);
		SimplePromptDialog dialog = new SimplePromptDialog(message, p.x, p.y,associatedHelpID){
			// Yes is created with the OK id, so it alone yields Window.OK. No uses NO_ID, so No
			// and closing the dialog both return false.
			protected void createButtonsForButtonBar(Composite parent) {
				okButton = createButton(parent, OK, IDialogConstants.YES_LABEL, true);
				cancelButton = createButton(parent, IDialogConstants.NO_ID, IDialogConstants.NO_LABEL, false);				
			}
		};
		dialog.open();
		if (dialog.getReturnCode() == Window.OK) {
			return true;
		}
		return false;
	}	
	
	/**
	 * Guards both commands: the node factory and dialogs need an active flow editor, and the user
	 * is told when there is none.
	 */
	private boolean isEditorActive() {
        IEditorPart part = FCBUtils.getActiveFCBGraphicalEditorPart();
		if (part == null) {
			MessageDialog.openError(FCBUtils.getWorkBenchWindowShell(),
					Messages.dotNETAssemblyError_title,
					Messages.dndError_editorNotActive);
			return false;
		}
		return true;
	}

}
