/*
 * Static helpers and a lazily created singleton support a graphical application-model editor.
 * Relationship lists are filtered by identity against one artifact, giving either the artifacts at
 * the other end (deduplicated) or the matching relationships themselves. Other helpers resolve a
 * notation view to its semantic element, reach the editor from an edit part, and pad SWT grid
 * layouts with blank labels. The singleton keeps highlight colours and builds diagrams: the model
 * and a new diagram go into file resources under the plug-in state location, diagram creation runs
 * as a transactional command through the operation history, and the saved result is wrapped as
 * editor input. checkForLargeModel counts the contents and relationships of selected containers
 * and asks the user before an expansion reaching 500 objects.
 */
package com.ibm.etools.systems.application.visual.editor.utils;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.util.RelationshipsHelper;
import com.ibm.etools.systems.application.visual.editor.AppDiagramActivator;
import com.ibm.etools.systems.application.visual.editor.AppModelEditorInput;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditor;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.editparts.ISystemRootEditPart;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SystemGraphicalEditorUtils {
	
	public static final String copyright =
	"(c) Copyright Acme Widgets Ltd. 2006, 2008."; //$NON-NLS-1$

	/**
	 * getExtensions
	 * @param pluginID
	 * @param extensionPointID
	 * @return IExtension[]
	 */
	public static IExtension[] getExtensions(String pluginID, String extensionPointID) {
		// Stays null when the extension point is not registered, so callers get null rather than
		// an empty array and must check for it.
		IExtension[] extensions = null;
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(pluginID, extensionPointID);
		if (extensionPoint != null) {
			extensions = extensionPoint.getExtensions();
		}
		return extensions;
	}


	/**
	 * getSourceArtifacts
	 * @param relationShips
	 * @param artifact
	 * @return List
	 */
	public static List getSourceArtifacts(List relationShips, Artifact artifact) {
		// Null or empty input yields the shared immutable empty list, while other input yields a
		// new ArrayList, so callers cannot count on being able to modify the result.
		if (relationShips == null || relationShips.size() == 0 ){
			return Collections.emptyList();
		}
		ArrayList sourceArtifacts = new ArrayList();		
		Relationship relationShip = null;
		Artifact sourceArtifact = null;
		for(int i = 0 ; i < relationShips.size(); i++){
			relationShip = (Relationship) relationShips.get(i);
			// Matching uses identity (==), not equals; for every relationship whose source is the
			// artifact, the relationship's target is collected.
			if(relationShip.getSource() == artifact){
				sourceArtifact = (Artifact) relationShip.getTarget();
				// The contains check keeps first-seen order and drops repeats. For relationships
				// A->B, A->C, A->B with artifact A the result is [B, C].
				if(sourceArtifacts.contains(sourceArtifact) == false){				
					sourceArtifacts.add(sourceArtifact);
				}
			}
		}
		return sourceArtifacts;
	}

	/**
	 * getTargetArtifacts
	 * @param relationShips
	 * @param artifact
	 * @return List
	 */
	public static List getTargetArtifacts(List relationShips, Artifact artifact) {
		if (relationShips == null || relationShips.size() == 0 ){
			return Collections.emptyList();
		}
		ArrayList targetArtifacts = new ArrayList();		
		Relationship relationShip = null;
		Artifact targetArtifact = null;
		for(int i = 0 ; i < relationShips.size(); i++){
			relationShip = (Relationship) relationShips.get(i);
			// Mirror of getSourceArtifacts: for every relationship whose target is the artifact
			// (by identity), its source is collected without repeats.
			if(relationShip.getTarget() == artifact){
				targetArtifact = (Artifact) relationShip.getSource();
				if(targetArtifacts.contains(targetArtifact) == false){				
					targetArtifacts.add(targetArtifact);
				}
			}
		}
		return targetArtifacts;
	}
	
	/**
	 * findMainEntryPoint
	 * @param sourceContainer
	 * @return MainEntryPoint 
	 */
	public static MainEntryPoint findMainEntryPoint (SourceContainer sourceContainer){
		// Returns the first MainEntryPoint in callable-block order, or null when there is none.
		List blocks = sourceContainer.getCallableblocks();
		for(int i = 0; i< blocks.size(); i++){
			if(blocks.get(i) instanceof MainEntryPoint){
				return (MainEntryPoint)blocks.get(i);
			}
		}
		return null;
	}

	/**
	 * getEditor
	 * @param editPart
	 * @return SystemGraphicalEditor
	 */
	public static SystemGraphicalEditor getEditor(EditPart editPart){
		// Casts the root edit part to ISystemRootEditPart and its editor to SystemGraphicalEditor;
		// a root or editor of another type throws ClassCastException.
		SystemGraphicalEditor editor =  (SystemGraphicalEditor)((ISystemRootEditPart)editPart.getRoot()).getEditor();
		return editor;
	}

	/**
	 * installSeparator
	 * @param parent
	 * @param verticalSpacing
	 */
	public static void installSeparator(Composite parent, int verticalSpacing){
		// Defaults to a single column, i.e. one spacer label.
		installSeparator(parent, verticalSpacing, 1);
	}

	/**
	 * installSeparator
	 * @param parent
	 * @param verticalSpacing
	 * @param columns
	 */
	public static void installSeparator(Composite parent, int verticalSpacing, int columns) {

		// One blank label is added per column so that a whole row of a GridLayout with that many
		// columns is filled. With columns 3 and spacing 10, three labels are added, each given a
		// height hint of 10.
		for (int i = 0; i < columns; i++) {	
			Label separator = new Label(parent, SWT.NONE);
			GridData gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL;
			gridData.verticalAlignment = SWT.BEGINNING;
			gridData.heightHint = verticalSpacing;
			separator.setLayoutData(gridData);
		}
	}

	/**
	 * getSemantic
	 * @param object
	 * @return EObject
	 */
	public static EObject getSemantic(EObject object){
		EObject semantic = null;
		// Views are resolved to their semantic element; any other EObject is checked as given.
		if(object instanceof View){
			semantic = ViewUtil.resolveSemanticElement((View)object);
		}else{
			semantic = object;
		}
		// Only artifacts, relationships and application models pass. Anything else, including a
		// view whose element does not resolve to one of these, gives null.
		if(semantic instanceof Artifact || semantic instanceof Relationship || semantic instanceof ApplicationModel){
			return semantic;
		}
		return null;
	}
	/**
	 * getSourceModelConnections based on the given connections set relationShips, find all the model
	 * connection having source of the given artifact.
	 * @param relationShips
	 * @param artifact
	 * @return List
	 */
	public static List getSourceModelConnections(List relationShips, Artifact artifact) {
		// Unlike getSourceArtifacts, this returns a new mutable list even for empty input, and the
		// relationships themselves are returned without deduplication.
		List sourceModelConnections = new ArrayList();
		if (relationShips == null || relationShips.size() == 0 ){
			return sourceModelConnections;
		}

		Relationship relationShip = null;

		for(int i = 0 ; i < relationShips.size(); i++){
			relationShip = (Relationship) relationShips.get(i);
			if(relationShip.getSource() == artifact){
				sourceModelConnections.add(relationShip);
			}
		}

		return sourceModelConnections;
	}

	/**
	 * getTargetModelConnections based on the given connections set relationShips, find all the model
	 * connection having target of the given artifact.
	 * @param relationShips
	 * @param artifact
	 * @return List
	 */
	public static List getTargetModelConnections(List relationShips, Artifact artifact) {
		List targetModelConnections = new ArrayList();
		if (relationShips == null || relationShips.size() == 0 ){
			return targetModelConnections;
		}

		Relationship relationShip = null;

		for(int i = 0 ; i < relationShips.size(); i++){
			relationShip = (Relationship) relationShips.get(i);
			if(relationShip.getTarget() == artifact){
				targetModelConnections.add(relationShip);
			}
		}

		return targetModelConnections;
	}
	
	
	/**
	 * Title and tooltip are passed as null.
	 */
	public  AppModelEditorInput createAppModelInput(final ApplicationModel appModel) {
	    return createAppModelInput(appModel, null,  null);
	}
	
	public  AppModelEditorInput createAppModelInput(final ApplicationModel appModel, String title,
			String tooltip) {

		// Both resources share one resource set, which is then handed to the editor input together
		// with the model.
		final ResourceSet resourceSet = new ResourceSetImpl();

		// The path is fixed and cached, so every call targets the same diagram file and saving
		// replaces what an earlier call wrote.
		final String temporaryDiagramPath = getTemporaryDiagramFilePath() ;
		final Resource diagramResource = resourceSet.createResource(URI.createFileURI(temporaryDiagramPath));

		final Resource semanticResource = resourceSet.createResource(URI.createFileURI(getTemporaryDiagramModelFilePath()));
		// The model is put into the semantic resource before the command runs, so the diagram
		// built from it refers to the model held there.
		semanticResource.getContents().add(appModel);

		List affectedFiles = new LinkedList();
		// A fresh editing domain is created for this single command and disposed after the save.
		final TransactionalEditingDomain myEditingDomain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(myEditingDomain, SystemGraphicalEditorMessages.Initialize_diagram_contents, affectedFiles) {
			@SuppressWarnings("restriction") // use of
												// ViewService.createDiagram
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				// "ApplicationModel" is the semantic hint passed to the view service along with
				// the plug-in's preferences hint when building the diagram for the model.
				Diagram diagram = ViewService.createDiagram(appModel, "ApplicationModel", AppDiagramActivator.DIAGRAM_PREFERENCES_HINT); //$NON-NLS-1$
				diagramResource.getContents().add(diagram);
				return CommandResult.newOKCommandResult();
			}
		};

		try {
			// Runs doExecuteWithResult, which adds the diagram to its resource; the save must come
			// after this so the file holds the new diagram.
			OperationHistoryFactory.getOperationHistory().execute(command, new NullProgressMonitor(), null);
			diagramResource.save(Collections.emptyMap());
			myEditingDomain.dispose();

			// Input is returned only when both execution and save succeed; either exception is
			// logged and null is returned instead.
			return new AppModelEditorInput(appModel, resourceSet, title, tooltip);

		} catch (ExecutionException e) {
			AppDiagramActivator.logError(getClass().getName()+ ".createAppModelInput: Unable to create model and diagram", e); //$NON-NLS-1$
		} catch (IOException ioe) {
			AppDiagramActivator.logError(getClass().getName()+ ".createAppModelInput: Unable to create model and diagram", ioe); //$NON-NLS-1$
		}

		return null;

	}
	/**
	 * Repeats the diagram step of createAppModelInput for a caller-supplied resource. The model is
	 * not placed in any resource here, and failures are only logged, with nothing returned to
	 * signal them.
	 */
	public void createDiagram(final ApplicationModel appModel, final Resource diagramResource) 
	{
		List affectedFiles = new LinkedList();
		final TransactionalEditingDomain myEditingDomain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(myEditingDomain, SystemGraphicalEditorMessages.Initialize_diagram_contents, affectedFiles) {
			@SuppressWarnings("restriction") // use of
												// ViewService.createDiagram
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				Diagram diagram = ViewService.createDiagram(appModel, "ApplicationModel", AppDiagramActivator.DIAGRAM_PREFERENCES_HINT); //$NON-NLS-1$
				diagramResource.getContents().add(diagram);
				return CommandResult.newOKCommandResult();
			}
		};

		try {
			OperationHistoryFactory.getOperationHistory().execute(command, new NullProgressMonitor(), null);
			diagramResource.save(Collections.emptyMap());
			myEditingDomain.dispose();

		} catch (ExecutionException e) {
			AppDiagramActivator.logError(getClass().getName()+ ".createAppModelInput: Unable to create model and diagram", e); //$NON-NLS-1$
		} catch (IOException ioe) {
			AppDiagramActivator.logError(getClass().getName()+ ".createAppModelInput: Unable to create model and diagram", ioe); //$NON-NLS-1$
		}

	}
	
	private SystemGraphicalEditorUtils() {
		//Hide constructor
	}
	
	/**
	 * Created on the first getInstance call and reused afterwards; the private constructor leaves
	 * getInstance as the only way to obtain it.
	 */
	private static SystemGraphicalEditorUtils instance = null;
	
	public static SystemGraphicalEditorUtils getInstance() {
		if (instance == null) {
			instance = new SystemGraphicalEditorUtils();
		}
		return instance;
	}
	
	/**
	 * 
	 * @return the color for the incoming connection and nodes upon node selection
	 */
	public Color getInComingHighLightColor() {
		// Stays null until setInComingHighLightColor is called; callers must handle that case.
		return incomingcolor;
	}
	/**
	 * Set the color for the incoming connection and nodes upon node selection
	 */
	public void setInComingHighLightColor(Color inColor) {
		this.incomingcolor = inColor;

	}
	/**
	 * 
	 * @return the color for the outgoing connection and nodes upon node selection
	 */
	public  Color getOutgoingHighLightColor() {
		// Stays null until setOutgoingHighLightColor is called.
		return this.outgoingColor;
	}
	/**
	 * Set the color for the outgoing connection and nodes upon node selection
	 */
	public void setOutgoingHighLightColor(Color outColor) {
		this.outgoingColor = outColor;
	}
	
	/**
	 * 
	 * @return the path of the diagram file, which used by AppModel Editor
	 */
	public String getTemporaryDiagramFilePath() {
		// Computed once from the plug-in state location and kept in a static field, giving <state
		// location>/ApplicationModel/ApplicationModel.appmdl_diagram on every later call.
		if (tempDiagramFilePath == null) {
			IPath path = AppDiagramActivator.getDefault().getStateLocation();
			String metaPath = path.toOSString();
			tempDiagramFilePath = metaPath + "/ApplicationModel/" //$NON-NLS-1$
			+ "ApplicationModel.appmdl_diagram"; //$NON-NLS-1$
		}

		return tempDiagramFilePath;
	}

	/**
	 * 
	 * @return the path of the diagram model file, which used by AppModel Editor
	 */
	public String getTemporaryDiagramModelFilePath() {
		// Same folder as the diagram file but with the .appmdl extension, so the model and the
		// diagram sit side by side.
		if (tempDiagramModelFilePath == null) {
			IPath path = AppDiagramActivator.getDefault().getStateLocation();
			String metaPath = path.toOSString();
			tempDiagramModelFilePath = metaPath + "/ApplicationModel/" //$NON-NLS-1$
			+ "ApplicationModel.appmdl"; //$NON-NLS-1$
		}

		return tempDiagramModelFilePath;
	}

	/**
	 * Static, so the cached paths are shared however they are reached, even though the getters are
	 * instance methods.
	 */
	private static String tempDiagramFilePath = null;
	private static String tempDiagramModelFilePath = null;
	
	/**
	 * Held per instance, but since getInstance hands out one object these colours act as
	 * editor-wide settings.
	 */
	private Color incomingcolor = null;
	private Color outgoingColor = null;

	/**
	 * Prerequisite check; currently always succeeds.
	 * @return boolean
	 */
	public static boolean checkPreReq() {
		boolean result = true;

		return result;
	}

    public static boolean checkForLargeModel(Shell shell, List<EditPart> operationSet) {
     
        // Every edit part's model must be a View with a non-null element, or the casts and calls
        // below fail.
        Iterator iter = operationSet.iterator();
        View view = null;
        int artifactCount = 0;
        int relationCount = 0;
        int containerNum = 0;
        while (iter.hasNext()) {
            view = (View) ((EditPart) iter.next()).getModel();
            EObject container = view.getElement();
            // The container count decides which warning text is shown.
            containerNum++;
            List<EObject> containerArtifacts = container.eContents();
            // eContents counts only the direct contents of each container, not deeper descendants.
            artifactCount += containerArtifacts.size();
            if (container instanceof Artifact) {
                // The container artifact is passed as both arguments, and the size of the returned
                // list is added to the relationship total.
                List<Relationship> subrelationShips = RelationshipsHelper.getPrimaryRelationships((Artifact)container, (Artifact) container);
                relationCount += subrelationShips.size();
            } else if (container instanceof ApplicationModel) {
                List<Relationship> subrelationShips = ((ApplicationModel)container).getRelationships();
                relationCount += subrelationShips.size();
            }
            
       }
          // Warn the user if we reach 500 units of objects .
          if ((artifactCount+ relationCount) >= 500) {             
              // Artifacts and relationships are summed against the threshold. For example, 450
              // artifacts and 60 relationships give 510 and raise the prompt, while a sum of 499
              // returns true without asking.
              SystemMessage msg = null;
              // With more than one container, message SNAVA2001 is used, otherwise SNAVA2002; both
              // bind the artifact and relationship counts into their text.
              if (containerNum > 1) {
              String msgText = NLS.bind(SystemGraphicalEditorMessages.LARGE_EXPENSION_WARNING, artifactCount, relationCount);
              String msgDetails = SystemGraphicalEditorMessages.LARGE_EXPENSION_WARNING_DETAILS;              
              msg = new SimpleSystemMessage("com.ibm.etools.systems.application.visual.editor", "SNAVA2001", 
                            IStatus.WARNING, msgText, msgDetails);
              } else {
                  String msgText = NLS.bind(SystemGraphicalEditorMessages.SINGLE_LARGE_EXPENSION_WARNING, artifactCount, relationCount);
                  String msgDetails = SystemGraphicalEditorMessages.SINGLE_LARGE_EXPENSION_WARNING_DETAILS;
                  msg = new SimpleSystemMessage("com.ibm.etools.systems.application.visual.editor", "SNAVA2002", 
                          IStatus.WARNING, msgText, msgDetails);
              }
              SystemMessageDialog dialog = new SystemMessageDialog(shell, msg);
              // The user's answer to the question dialog is returned as the result. An empty
              // operation set gives zero counts and never reaches this point.
              boolean result = dialog.openQuestionNoException();
              return result;
            }
          else
            return true;
    
    }
}
