/*
 * Lets the user pick a message definition and then one of that message's scratchpad variables.
 * Selection events from the inherited definition viewer and from the variable table both arrive at
 * selectionChanged. It loads the chosen message into fMRMessage, fills the table with its
 * variables and records the chosen variable in element, which the getters then return to the
 * caller. When bidi support is on, the chosen variable's bidi attributes are shown as a short
 * format string in the inherited bidi labels. Events from any other source go to the superclass
 * handler.
 */
package com.ibm.etools.sfm.flow.dialogs;

import com.ibm.etools.mft.esql.mapping.editor.TransformMappingDomain;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.sfm.dialogs.SFMAddMessageRootDialog;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.terminal.macro.DataTreeObject;
import com.ibm.etools.terminal.macro.DataTreeObjectContentProvider;
import com.ibm.etools.terminal.macro.DataTreeObjectLabelProvider;
import com.ibm.etools.terminal.scratchpad.Scratchpad;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * A dialog for selecting a scratchpad variable of a message.
 */
public class SelectMessageVariableDialog extends SFMAddMessageRootDialog {
	public static final String copyright = "Licensed Materials - Property of IBM" 
	    + " AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008" 
	    + " All Rights Reserved. US Government Users Restricted Rights -" 
	    + " Use, duplication or disclosure restricted by GSA ADP Schedule" 
	    + " Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Table listing the scratchpad variables of the loaded message; this dialog listens to its
	 * selection, so row choices come back to selectionChanged.
	 */
	protected TableViewer variableTable;
	
	/**
	 * Message loaded for the last definition picked; it is also the data of the variable table's
	 * root node.
	 */
	protected MRMessage fMRMessage;

	/**
	 * Variable chosen in the variable table; it keeps its last value until another row is chosen.
	 */
	protected XSDElementDeclaration element;

	
	/**
	 * 
	 * @see com.ibm.etools.sfm.dialogs.SFMAddMessageRootDialog#createAdditionalUI(org.eclipse.swt.widgets.Composite)
	 */
	protected void createAdditionalUI(Composite main) {
		variableTable = new TableViewer(main);
		// The table fills the remaining space and shows DataTreeObject items through the matching
		// content and label providers.
		variableTable.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		variableTable.setContentProvider(new DataTreeObjectContentProvider());
		variableTable.setLabelProvider(new DataTreeObjectLabelProvider());
		variableTable.addSelectionChangedListener(this);
	}
	
	/**
	 * 
	 * @param parentShell
	 * @param currentProj
	 */
	public SelectMessageVariableDialog(Shell parentShell, IProject currentProj) {
		super(parentShell, currentProj);
		// Set after the superclass constructor, so it overrides whatever column count that
		// constructor left.
		this.numColumns = 3;
	}

	
	/**
	 * 
	 * @param event
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if (event.getSource() == definitionViewer) {
			// Only the first element of the selection is used.
			DataTreeObject o = (DataTreeObject)((IStructuredSelection)event.getSelection()).getFirstElement();
			if (o != null) {
				final MSGNamedComponent addedMsg = (MSGNamedComponent) o.getData();
				// The picked definition is appended to addedMessages, which is replaced by a new
				// empty vector when the selection is cleared.
				addedMessages.add(addedMsg);
				// showWhile runs the runnable on the calling thread before returning and shows a
				// busy cursor meanwhile, so fMRMessage is set before the scratchpad lookup below
				// reads it.
				BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {
					public void run() {
						TransformMappingRoot root = MfmapPackage.eINSTANCE.getMfmapFactory().createTransformMappingRoot();
						TransformMappingDomain domain = new TransformMappingDomain();
						domain.setMappingRoot(root);
						// The resource set resolves URIs through a converter that searches from
						// currentProj, so the definition's EMF object is loaded relative to the
						// current project.
						URIConverter converter = new PluggableURIConverter(new WorkspaceSearchPath(currentProj));
						ResourceSet resourceSet = domain.getResourceSet();
						resourceSet.setURIConverter(converter);
						fMRMessage = (MRMessage) addedMsg.getEMFObject(resourceSet);
					}
				});
				// Names of the message's scratchpad variables; each name is looked up again below
				// to get the variable object.
				List l =Scratchpad.getScratchpadVariables(fMRMessage);
		
				// The root node wraps the message, and each child wraps one variable, has this
				// root as its parent and is labelled with its name; for example, two names give a
				// two-element children array.
				DataTreeObject dto = new DataTreeObject(fMRMessage,null);
				Object children[] = new Object [l.size()];
				for (int i=0;i<l.size();i++){
					children[i] = new DataTreeObject(Scratchpad.getScratchpadVariable(fMRMessage, (String)l.get(i)),dto);
					((DataTreeObject)children[i]).setName((String)l.get(i));
				}
				dto.setChildren(children);
				// Setting a new input replaces the variables shown for the previous message.
				variableTable.setInput(dto);
			
				variableTable.refresh();
			} else {
				addedMessages = new Vector<MSGNamedComponent>();
				variableTable.setInput(null);
				variableTable.refresh();
			}
			
		} else if (event.getSource() == variableTable) {
			DataTreeObject o = (DataTreeObject)((IStructuredSelection)event.getSelection()).getFirstElement();
			// The bidi flag is read on every variable selection, so the bidi labels are filled in
			// or cleared to match.
			boolean isBiDi = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"); //$NON-NLS-1$
			if (o != null) {
				// Row data is cast to XSDElementDeclaration, so scratchpad variable objects are
				// expected to be element declarations.
				XSDElementDeclaration elem = (XSDElementDeclaration)o.getData();
				element = elem;
				setErrorMessage(null);
				if (isBiDi){
					displayBiDiFormat();
				}
				// OK is enabled only while a variable row is selected; an empty selection shows an
				// error and disables it.
				getButton(Dialog.OK).setEnabled(true);
			} else {
				setErrorMessage(MsgsPlugin.getString("SelectMessageVariableDialog.ERROR_NO_VAR_SELECTED")); //$NON-NLS-1$ 
				if (isBiDi){
					bidiMessage.setText(""); //$NON-NLS-1$
					bidiFormat.setText(""); //$NON-NLS-1$
				}
				getButton(Dialog.OK).setEnabled(false);
			}
		} else {
			super.selectionChanged(event);
		}
	}
			
	/**
	 * Returns the selected variable (if any).
	 * @return the selected variable, or null if none has been selected.
	 */
	public XSDElementDeclaration getSelectedVariable() {
		return element;
	}
	
	/**
	 * Returns the selected message (if any).
	 * @return the selected message, or null if none has been selected.
	 */
	public MRMessage getSelectedMessage() {
		return fMRMessage;
	}
	
	/**
	 * Shows the BiDi format of the selected variable.
	 */
	void displayBiDiFormat(){
		// The string is built as ordering, then direction, then any swaps; for example, flags
		// [true,false,true,true] give "LogicalRTLNumSwap".
		boolean [] bidiFormatArr = getBiDiFormat(element);
		String str = ""; //$NON-NLS-1$
		if (bidiFormatArr[3]) {
			str += "Logical"; //$NON-NLS-1$
		}else {
			str += "Visual"; //$NON-NLS-1$
		}
		if (bidiFormatArr[0]) {
			str += "RTL"; //$NON-NLS-1$
		}else {
			str += "LTR"; //$NON-NLS-1$
		}
		if (bidiFormatArr[1]) {
			str += "SymSwap"; //$NON-NLS-1$
		}
		if (bidiFormatArr[2]) {
			str +="NumSwap"; //$NON-NLS-1$
		}
		bidiMessage.setText(fBundle.getString("SFMAddMessageRootDialog.BIDI_MESSAGE")); //$NON-NLS-1$
		bidiFormat.setText(str); 
	}
	
	/**
	 * 
	 * @param element
	 * @return flags for RTL, symmetric swap, numeric swap and logical order
	 */
	private boolean [] getBiDiFormat (XSDElementDeclaration element){
		// Index 0 holds RTL, 1 holds symmetric swap, 2 holds numeric swap and 3 holds logical
		// order, matching the checks in displayBiDiFormat.
		boolean [] result = new boolean [4];
		int bidiAttrs = BidiTools.fillBidiAttributes(element);
		// When neither bit of 0x180 is set, the flags come straight from
		// BidiTools.getBidiAttributes; otherwise each one is read from bidiAttrs below.
		boolean isRedefined = (bidiAttrs & 0x180) != 0;
		
		if (!isRedefined) {
			return BidiTools.getBidiAttributes(element);
		}
		
		//Logical or Visual
		if ((bidiAttrs & 0x20000) != 0){
			result[3] = true;
		}
		else{
			result[3] = false;
		}
			
		//LTR or RTL
		if ((bidiAttrs & 0x100) != 0){
			result[0] = true;
		}
		else{
			result[0] = false;
		}
		
		//Swap Symmetrics
		if ((bidiAttrs & 0x40000) == 0){	
			result[1] = false;
		}
		else{
			result[1] = true;
		}
		
		//Swap Numerics
		if ((bidiAttrs & 0x80000) == 0){
			result[2] = false;
		}
		else{
			result[2] = true;
		}	
		return result;
	}
}
