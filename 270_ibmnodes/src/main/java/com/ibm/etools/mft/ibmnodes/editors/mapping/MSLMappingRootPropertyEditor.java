package com.ibm.etools.mft.ibmnodes.editors.mapping;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.fcb.dialogs.ExternalResourceObject;
import com.ibm.etools.fcb.dialogs.InternalResourceObject;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryContentsHelper;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.ibmnodes.editors.ExternalResourcePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.actions.MSLMapEditorOpenAction;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.logicalmodelhelpers.FileTypeHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.msl.protocol.MSLMapProtocolComposer;
import com.ibm.etools.mft.msl.protocol.MSLMapURI;
import com.ibm.etools.mft.navigator.dialog.ExternalResourceSelectionDialog;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

/**
 * Property editor for the MSL mapping root. The model holds a map protocol string, while the text
 * field holds its display form.
 */
public class MSLMappingRootPropertyEditor extends ExternalResourcePropertyEditor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Image IMG_MAP = IBMNodesPlugin.getInstance().getImage("full/obj16/mapping_msl.gif"); //$NON-NLS-1$

	private SymbolTable symbolTable;
	
	private MSLMapProtocolComposer mslMapProtocolComposer;
	
	public MSLMappingRootPropertyEditor() {
		super();
		// The symbol table supplies the column keys used in getMaps to read the dependency graph
		// rows.
		symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
		mslMapProtocolComposer = new MSLMapProtocolComposer();
	}
	
	public String createInitialValue(String namespace, String prefix, String nodeName) {
		// check if nodeName is a valid name.
		if (!FCBUtils.isValidIdentifier(nodeName, new char[] {'.'})) {
			String newNodeName = FCBUtils.replaceInvalidCharactersWithUnderscoe(nodeName);
			nodeName = newNodeName;
		}
		
		// For example, prefix "Flow" and node "a-b" give the map name "Flow_a_b".
		String mapName = prefix + "_" + nodeName; //$NON-NLS-1$
		// A blank namespace becomes "default", so the composed symbol always has a namespace.
		if (namespace == null || namespace.trim().length() == 0) {
			namespace = "default"; //$NON-NLS-1$
		}
		
		String initialValue = mslMapProtocolComposer.composeMapProtocolSymbol(namespace, mapName);
		return initialValue;
	}
	
	
	/**
	 * A blank field yields null. Otherwise the display text is parsed against the flow project and
	 * converted back to its model string.
	 */
	public Object getValue() {
		Object modelValue = null;
		if (text.getText() != null && text.getText().trim().length() > 0) {
			MSLMapURI mapURI = MSLMapURI.parseDisplayFormat(
					text.getText().trim(), getFlowProject());
			modelValue = mapURI.getModelStringBasedOnProxyLocation();
		}
		return modelValue;
	}

	public void modifyText(ModifyEvent e) {
		// An empty and a non-empty field both notify observers, so the early return changes
		// nothing.
		if (text != null && text.getText().trim().length() == 0) {
			setChanged();
			notifyObservers();
			return;
		}

		if (text != null) {
			setChanged();
			notifyObservers();
		}
	}

	/**
	 * The inverse of getValue: a model string is shown in display form, and null passes through as
	 * null.
	 */
	public void setCurrentValue(Object value) {
		// Convert the model string into its display form.
		String displayString = null;
		if (value != null) {
			MSLMapURI mapURI = MSLMapURI.parseModelString(value.toString());
			displayString = mapURI.getDisplayString();
		}
		
		super.setCurrentValue(displayString);
	}

	public String isValid() {
		String invalidString = super.isValid();
		if (invalidString != null) {
			return invalidString;
		}

		// getValue has already converted the text to a model string, so the parse below uses
		// parseModelString.
		String mappingName = (String) getValue();
		if (mappingName == null || mappingName.isEmpty()) {
			return IBMNodesResources.AbstractComoTextPropertyEditor_errorOnRequired;
		}
		
		MSLMapURI mapURI = MSLMapURI.parseModelString(mappingName);
		String name = mapURI.name;
		if (name != null && !name.isEmpty()) {
			// if the property is empty, then NavigatorFlowUtils.validateMappingName fails.
			invalidString = NavigatorFlowUtils.validateMappingName(name, false);	
			if (invalidString != null) {
				return invalidString;
			}
		}

		String namespace = mapURI.namespace;
		if (namespace != null && !namespace.isEmpty()) {
			// invalidString is null at this point, so a non-empty namespace means the value is
			// valid.
			return invalidString;
		}
		else {
			// A missing or empty namespace is always an error, even when the name is valid.
			return IBMNodesResources.MappingRootPropertyEditor_emptyNamespace;
		}
		

	}

	public IAction getPropertyAction(EMFGraphicalEditorPart editor,
			FCMBlock node, EAttribute attr, IEditorInput ei) {
		return new MSLMapEditorOpenAction(editor, node, attr, ei);
	}

	/**
	 * Composite nodes get no open-map action.
	 */
	public IAction getPropertyAction(EMFGraphicalEditorPart editor,
			FCMComposite node, EAttribute eAttr, IEditorInput ei) {

		return null;
	}

	/**
	 * Collects the main maps visible to the flow project, using the dependency
	 * graph's public symbol rows.
	 * 
	 * @return de-duplicated InternalResourceObject entries for the maps
	 */
	private Object[] getMaps() {

		List mapFilesList = new ArrayList();

		// get the enclosing application or library
		if (ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(getFlowProject())) {
			mapFilesList.addAll(ApplicationLibraryContentsHelper.getAllVisibleFiles("map", getFlowProject(), true)); //$NON-NLS-1$
		} else {
			mapFilesList.addAll(FileTypeHelper.getAllFilesOfTypeWithinProject("map", getFlowProject(), true,  //$NON-NLS-1$
					new HashSet()));
		}

		// intersection of 2 sets. Using a hashset so that duplicates are removed.
		Set objNames = new HashSet();
		Object[] multiNames = null;
		// Every main map row is compared against every map file, so the cost is files times rows.
		IRow[] mainMapRows =  mslMapProtocolComposer.getAllMainMapPublicSymbolRows();

		Iterator mapFilesListItr = mapFilesList.iterator();

		while (mapFilesListItr.hasNext()) {
			IResource mapROInFCB = (IResource) mapFilesListItr.next();
			// get the uri
			String mapROInFCBURI = PlatformProtocol.createResourceUri(mapROInFCB.getFullPath()).toString();
			// get the name

			for (int index = 0, multiNamesCount = mainMapRows.length; index < multiNamesCount; index++) {
				String mapURI = (String) mainMapRows[index].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN);
				if (mapURI.equals(mapROInFCBURI)) {
					String mapPublicSymbol = (String) mainMapRows[index].getColumnValue(symbolTable.PUBLIC_SYMBOL_COLUMN);
					// get the project name from the URI
					String projectName = "";
					// Skips the protocol prefix and its slash, leaving the project name as the
					// first path segment. For example, ".../resource/P/x.map" gives "P".
					if (mapURI.startsWith("platform:/resource/")) { //$NON-NLS-1$
						projectName = mapURI.substring(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH + 1);
					} else if (mapURI.startsWith("platform:/plugin/")) { //$NON-NLS-1$
						projectName = mapURI.substring(PlatformProtocol.PROTOCOL_PLUGIN_LENGTH + 1);
					}
					int endIndex = projectName.indexOf("/");
					// If the URI matches neither prefix, projectName stays empty and is passed on
					// as empty.
					if (endIndex > 0) {
						projectName = projectName.substring(0, endIndex);
					}

					MSLMapURI mapURIObject = MSLMapURI.parseModelString(mapPublicSymbol);
					// Only the display string is adjusted; the stored symbol stays the raw public
					// symbol.
					mapURIObject.removeSharedLibIfNeeded(getFlowProject());
					objNames.add(new InternalResourceObject(mapPublicSymbol, projectName, mapURIObject.getDisplayString()));
					// Each file matches at most one row.
					break;
				}
			}

		}

		// convert to de-duped array
		multiNames = objNames.toArray(new Object[objNames.size()]);

		return multiNames;		
	}

	/**
	 * Returns the 'displayable' name for a map protocol symbol. In all other
	 * cases the input parameter is returned. The displayable name is of the
	 * form {namespace}:mapName when a namespace is present.
	 * 
	 * @param mapProtocolSymbol
	 * @return the displayable name
	 */
	private String convertToDisplayableName(String mapProtocolSymbol) {
		if (mslMapProtocolComposer.isMapProtocol(mapProtocolSymbol)) {
			String mapName = mslMapProtocolComposer.getMapName(mapProtocolSymbol);
			String libShortSyntax = mslMapProtocolComposer.getNamespace(mapProtocolSymbol);
			if (libShortSyntax != null) {
				mapName = "{" + libShortSyntax + "}:" + mapName;
			}
			return mapName;
		}
		return mapProtocolSymbol;
		
	}
	
	
	private IProject getFlowProject() {
		IEditorInput ei = getEditorInput();
		if (ei instanceof IFileEditorInput) {
			return ((IFileEditorInput) ei).getFile().getProject();
		}
		// With non-file editor input this returns null, and the map lookups then run with a null
		// project.
		return null;
	}

	protected Image getResourceImage() {
		return IMG_MAP;
	}

	protected String getSelectMessage() {
		return IBMNodesResources.MappingRootPropertyEditor_selectMessage;
	}

	protected String getSelectTitle() {
		return IBMNodesResources.MappingRootPropertyEditor_selectTitle;
	}

	public Object[] getFiles() {
		return getMaps();
	}

	protected boolean supportsNamespaceDetails() {
		return true;
	}

	/**
	 * Opens a selection dialog listing the available maps. If a file is
	 * selected, the result is converted to a property relative path and the
	 * file's project is added as a referenced project when needed.
	 * 
	 * @return the selection, or null if the dialog was cancelled
	 */
	public Object selectFile() {

		ExternalResourceSelectionDialog dialog = new ExternalResourceSelectionDialog(
				getFiles(), this, getResourceImage(),
				supportsNamespaceDetails(), hasAssociatedImportWizard());
		dialog
		.setHelpContextId(MappingNodePropertyEditorContextIDs.BROWSE_MAPPING_ROUTINE);
		dialog.setTitle(getSelectTitle());
		dialog.setMessage(getSelectMessage());
		if (dialog.open() == Window.CANCEL) {
			return null;
		}

		// Internal map selections are passed through unchanged; only external file picks are
		// rewritten below.
		Object result = dialog.getFirstResult();
		// check if the selection is from a local file.
		if (result != null
				&& result instanceof ExternalResourceObject) {
			ExternalResourceObject extResObj = (ExternalResourceObject) result;

			// get the IFile corresponding to the string and get a flow relative
			// path.
			Path selectedFilePath = new Path(((extResObj).getFileName()));
			IFile selectedFile = ResourcesPlugin.getWorkspace().getRoot().getFile(selectedFilePath);
			// overwrite the result with the property relative path of the file.
			result = getPropertyRelativePathFor(selectedFile);

			try {
				// make sure the flow project references the selected file's project.
				if (selectedFile != null && selectedFile.exists()
						&& !WorkspaceHelper.hasReference(ivMsgFlowProject,selectedFile.getProject())) {
					addReferencedProject(selectedFile.getProject());
				}
			} catch (CoreException e) {
				// A failure to add the project reference is logged and does not stop the
				// selection.
				IBMNodesPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
			}
		}

		if (result != null) {
			setFile(result.toString());
		}

		return result;
	}

}
