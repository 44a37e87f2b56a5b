/*
 * Turns objects selected in the editor into parameters of the current rule set, as an undoable
 * command. The constructor snapshots the model's existing parameters and records their names.
 * execute makes one INOUT parameter per usable selection, each with a name no other parameter has,
 * then installs a new Parameters holding the existing parameters followed by the new ones, and
 * asks the editor to refresh its vocabulary. undo and redo rebuild Parameters from the two saved
 * lists, so redo needs execute to have filled newParameters.
 */
package com.ibm.etools.mft.decision.service.ui.commands;

import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.editor.EditorModel;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.Parameter;
import com.ibm.wmb.rulesmodel.ParameterKind;
import com.ibm.wmb.rulesmodel.Parameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class AddParametersCommand extends AbstractCommand {

	DecisionService ds = null;

	Parameter parameter = null;

	ILOGHelper ilogHelper = null;

	String locale = null;

	EditorModel model = null;

	IFile theFile = null;

	/**
	 * Names already taken. It is seeded from the existing parameters and grows with every name
	 * handed out, so names stay distinct within one batch as well.
	 */
	List<String> uniqueParameterNames = null;

	List<Object> selectedObjects = null;

	List<Parameter> existingParameters = null;

	List<Parameter> newParameters = null;

	public AddParametersCommand(String label, EditorModel model, String locale, List<Object> selectedObjects) {
		super(label);
		this.model = model;
		this.ds = this.model.getDecisionService();
		this.ilogHelper = this.model.getILOGHelper();
		this.locale = locale;
		this.theFile = this.model.getFile();
		this.selectedObjects = selectedObjects;
		this.uniqueParameterNames = new ArrayList<String>();
		this.existingParameters = model.getParameters();
		// Substituting an empty list keeps the addAll calls in execute, undo and redo from meeting
		// null.
		if (existingParameters == null){
			existingParameters = new ArrayList<Parameter>();
		}
		scanExistingParameterNames();
	}

	private void scanExistingParameterNames(){
		if (existingParameters != null && existingParameters.size() > 0 ){
			Parameter p;
			String s;
			for (Iterator iterator = existingParameters.iterator(); iterator.hasNext();) {
				p = (Parameter) iterator.next();
				s = p.getName();
				if (!uniqueParameterNames.contains(s)){
					uniqueParameterNames.add(s);
				}
			}
		}
	}
	
	/*
	 * Creates a parameter for each selected MessageHandle or XSDSimpleTypeDefinition,
	 * giving each one a name that is unique among the parameters.
	 */
	private List<Parameter> getParameters(List<Object> selectedObjectsList){
		List<Parameter> parametersList = new ArrayList<Parameter>();
		if (selectedObjectsList != null && selectedObjectsList.size() > 0){

			String mName = null;
			String ns = null;
			Object selectedObject;
			MessageHandle m;
			XSDNamedComponent xsdC;
			XSDTypeDefinition t;
			XSDSimpleTypeDefinition std;
			Parameter p;
			String uniqueParameterName;
			String paramName;

			for (Iterator iterator = selectedObjectsList.iterator(); iterator.hasNext();) {
				// The base name is used unless the selection is an element declaration.
				paramName = Messages.DSW_ParametersPage_ParameterBaseName; 

				selectedObject = (Object) iterator.next();
				// For a message handle, the type starts as the handle's simple name and namespace.
				// If its component is an element declaration, the parameter is named after the
				// element, and the type becomes the element type's namespace and, when non-blank,
				// its name.
				if (selectedObject instanceof MessageHandle) {
					m = (MessageHandle) selectedObject;
					mName = m.getSimpleName();
					ns = m.getNamespaceName();
					xsdC = (XSDNamedComponent) m.getXsdComponent();
					if (xsdC != null && xsdC instanceof XSDElementDeclaration) {
						paramName = mName;
						t = ((XSDElementDeclaration)xsdC).getType();
						if (t != null){
						    String xsdTypename = t.getName();
						    if (xsdTypename != null && !xsdTypename.trim().equals(ILOGHelper.EMPTY_STRING)){
						    	mName = xsdTypename;
						    }
							ns = t.getTargetNamespace();
						}
					}
				} else if (selectedObject instanceof XSDSimpleTypeDefinition) {
					std = (XSDSimpleTypeDefinition) selectedObject;
					mName = std.getName();
					ns = std.getTargetNamespace();
				}
				
				// A missing namespace becomes the empty string so the QName can still be built. ns
				// is therefore never null at the check below, and only a null type name skips the
				// object.
				if (ns == null){
					ns = ILOGHelper.EMPTY_STRING;
				}

				if (mName != null && ns != null) {
					uniqueParameterName = getUniqueParameterName(paramName);

					p = new Parameter();

					p.setName(uniqueParameterName);
					p.setVerbalization(uniqueParameterName);
                    p.setLocale(locale);

                    p.setKind(ParameterKind.INOUT);
                    p.setType(new QName(ns, mName));
                    parametersList.add(p);
				}
			}
		}
		
		return parametersList;
	}

	/**
	 * Tries the base name first, then appends 2, 3 and so on until a name is unused. For example,
	 * with "p" and "p2" taken, it returns "p3". The chosen name is recorded so later calls avoid
	 * it. A null base name gives null.
	 */
	private String getUniqueParameterName(String baseName){
		String result = null;
		if (baseName != null){
		    String paramName = baseName;
		    int i = 2;
		    while (uniqueParameterNames.contains(paramName)){
		    	paramName = new StringBuffer().append(baseName).append(i).toString();
		    	i++;
		    }
		    result = paramName;
		    uniqueParameterNames.add(result);
		}
		return result;
	}

    private void updateVocabularyInEditor(){
    	model.getEditor().updateVocabulary();
    }

	public void execute() {
		newParameters = this.getParameters(selectedObjects);
 
		// The rule set is replaced only when something was created. An empty or unusable selection
		// leaves the model and the vocabulary untouched.
		if (newParameters != null && newParameters.size() > 0){
			// A fresh Parameters object is built instead of appending to the current one. Existing
			// parameters come first and new ones after, keeping the list order.
			Parameters parms = new Parameters();
			parms.getParameter().addAll(existingParameters);
			parms.getParameter().addAll(newParameters);
			model.getCurrentRuleSet().setParameters(parms);
			updateVocabularyInEditor();
		}
	}

	protected boolean prepare() {
		return true;
	}

	/**
	 * Reinstalls only the parameters captured in the constructor, which drops those this command
	 * added.
	 */
	public void undo() {
		Parameters parms = new Parameters();
		parms.getParameter().addAll(existingParameters);
		model.getCurrentRuleSet().setParameters(parms);
		updateVocabularyInEditor();
	}

	public void redo() {
		Parameters parms = new Parameters();
		parms.getParameter().addAll(existingParameters);
		parms.getParameter().addAll(newParameters);
		model.getCurrentRuleSet().setParameters(parms);
		updateVocabularyInEditor();
	}
}
