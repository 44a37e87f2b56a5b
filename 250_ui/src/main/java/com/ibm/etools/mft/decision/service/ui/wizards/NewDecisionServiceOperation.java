/*
 * Builds a new decision service model in memory and writes it to the chosen workspace file as one
 * workspace-modifying step. The wizard supplies the target file, the service name and the selected
 * message or type objects. execute calls createDecisionServiceRuleFile, which builds one rule set
 * holding parameters derived from those objects and a single empty starter rule, then serializes
 * the model through JAXBUtils. Parameter names are kept distinct through the shared
 * uniqueParameterNames list, which getParameters clears before each pass. A serialization failure
 * is logged rather than thrown.
 */
package com.ibm.etools.mft.decision.service.ui.wizards;

import com.ibm.etools.mft.decision.service.model.JAXBUtils;
import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.DecisionServiceKind;
import com.ibm.wmb.rulesmodel.Parameter;
import com.ibm.wmb.rulesmodel.ParameterKind;
import com.ibm.wmb.rulesmodel.Parameters;
import com.ibm.wmb.rulesmodel.Rule;
import com.ibm.wmb.rulesmodel.RuleSet;
import com.ibm.wmb.rulesmodel.RuleSets;
import com.ibm.wmb.rulesmodel.Rules;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class NewDecisionServiceOperation extends
		WorkspaceModifyOperation {

	IFile decisionServiceFile = null;
	String decisionServiceName = null;
	List<Object> selectedObjects = null;
	Locale locale = null;
	List<String> uniqueParameterNames = null;

	public NewDecisionServiceOperation(IFile decisionServiceFile,
			String decisionServiceName, List<Object> selectedObjects) {
		super();
		this.decisionServiceFile = decisionServiceFile;
		this.decisionServiceName = decisionServiceName;
		this.selectedObjects = selectedObjects;
		// Fixed once at construction; every parameter and, by default, the starter rule take this
		// locale.
		this.locale = ILOGHelper.getSupportedLocaleForRulesSDK();
		this.uniqueParameterNames = new ArrayList();
	}
	
	/**
	 * Returns baseName if it is not yet recorded, otherwise appends 2, 3, and so on until the name
	 * is free, then records it. For example, with "Order" and "Order2" taken, "Order" yields
	 * "Order3". A null baseName returns null and records nothing.
	 */
	private String getUniqueParameterName(String baseName) {
		String ret = null;
		if (baseName != null) {
			ret = baseName;
			int suffix = 2;
			while (uniqueParameterNames.contains(ret)) {
				ret = baseName + suffix ;
				suffix++;
			}
			uniqueParameterNames.add(ret);
		}
		return ret;
	}

	/**
	 * Each selected item of a known kind becomes one INOUT parameter whose type is a QName of
	 * namespace and type name. A MessageHandle backed by an element declaration names the
	 * parameter after the message and types it by the element's type. Other message handles keep
	 * the localized base name. A simple type definition supplies its own name and namespace.
	 */
	private List<Parameter> getParameters(List<Object> selectedObjects) {
		List<Parameter> parameters = new ArrayList<Parameter>();

		if (selectedObjects != null && selectedObjects.size() > 0) {
			uniqueParameterNames.clear();
			// Type name and namespace carry over to items of neither known kind
			String paraName = null;
			String paraTypeNsName = null;
			for (Iterator<Object> iterator = selectedObjects.iterator(); iterator
					.hasNext();) {
				Parameter para = null;
				String baseParaName = Messages.DSW_ParametersPage_ParameterBaseName;
				Object obj = iterator.next();
				if (obj instanceof MessageHandle) {
					MessageHandle mh = (MessageHandle) obj;
					paraName = mh.getSimpleName();
					paraTypeNsName = mh.getNamespaceName();
					
					XSDNamedComponent xsdNamedComponent = (XSDNamedComponent) mh.getXsdComponent();
					if (xsdNamedComponent != null && xsdNamedComponent instanceof XSDElementDeclaration) {
						baseParaName = paraName;
						XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) xsdNamedComponent;
						XSDTypeDefinition xsdTypeDefinition = xsdElementDeclaration.getType();
						if (xsdTypeDefinition != null) {
							String xsdTypeDefinitionName = xsdTypeDefinition.getName();
							// An anonymous or blank type name leaves the message's simple name as
							// the type's local part.
							if (xsdTypeDefinitionName != null && !xsdTypeDefinitionName.trim().equals(ILOGHelper.EMPTY_STRING)) {
								paraName = xsdTypeDefinitionName;									
							}
							// The namespace comes from the type definition even when its local
							// name was not used.
							paraTypeNsName = xsdTypeDefinition.getTargetNamespace();
						}
					}
				} else if (obj instanceof XSDSimpleTypeDefinition) {
					XSDSimpleTypeDefinition xsdSimpleTypeDefinition = (XSDSimpleTypeDefinition) obj;
					paraName = xsdSimpleTypeDefinition.getName();
					paraTypeNsName = xsdSimpleTypeDefinition.getTargetNamespace();
				}
				
				// Mapping a null namespace to the empty string lets the QName be built, so only a
				// null type name skips an item.
				if (paraTypeNsName == null) {
					paraTypeNsName = ILOGHelper.EMPTY_STRING;
				}
				
				if (paraName != null  && paraTypeNsName != null) {
					// The parameter name comes from the base name, while paraName only feeds the
					// type QName.
					String uniqueParaName = getUniqueParameterName(baseParaName);
					para = new Parameter();
					para.setName(uniqueParaName);
					para.setVerbalization(uniqueParaName);
					para.setLocale(locale.toString());
					para.setKind(ParameterKind.INOUT);
					para.setType(new QName(paraTypeNsName, paraName));

					parameters.add(para);
				}
			}
		}
		return parameters;
	}

	private void createDecisionServiceRuleFile(String decisionServiceName,
			IFile decisionServiceFile, List<Object> selectedObjects) {

		DecisionService decisionService = new DecisionService();

		decisionService.setName(decisionServiceName);
		decisionService.setType(DecisionServiceKind.ODM_EMBEDDED);
		decisionService.setVersion("1.0");
		decisionService.setDescription(ILOGHelper.EMPTY_STRING);
		decisionService.setLastModified(ILOGHelper.getCurrentTimeDate());

		// Add RuleSets
		RuleSets ruleSets = new RuleSets();

		// Add RuleSet
		RuleSet ruleSet = new RuleSet();
		ruleSet.setName(decisionServiceName);
		ruleSet.setPackage(ILOGHelper.EMPTY_STRING);

		// Add RuleSet to RuleSets
		List<RuleSet> ruleSetList = new ArrayList<RuleSet>();
		ruleSetList.add(ruleSet);
		ruleSets.getRuleSet().addAll(ruleSetList);
		// Add RuleSets to DecisionService
		decisionService.setRuleSets(ruleSets);

		String ruleLocale = locale.toString();

		List<Parameter> parameters = getParameters(selectedObjects);
		if (parameters != null && parameters.size() > 0) {
			// Every parameter carries the constructor's locale, so this gives the same value as
			// the line above whenever there are parameters.
			ruleLocale = parameters.get(0).getLocale();
			// Add Parameters
			Parameters params = new Parameters();
			params.getParameter().addAll(parameters);
			// Add Parameters to RuleSet
			ruleSet.setParameters(params);
		}
		// Add Rules
		Rules rules = new Rules();

		// Add Rule
		Rule rule = new Rule();
		rule.setSequenceNumber(0);
		// Sequence number 0 is shown to users as 1, which matches the name the wizard later uses
		// to build its preference key.
		rule.setName(NLS.bind(Messages.DSW_RuleNameWithSequenceNumber, Integer
				.valueOf(rule.getSequenceNumber() + 1)));
		rule.setLocale(ruleLocale);
		rule.setDefinition(ILOGHelper.EMPTY_STRING);

		rules.getRule().add(rule);
		// Add Rules to RuleSet
		ruleSet.setRules(rules);

		try {
			JAXBUtils.serialize_DecisionService(decisionServiceFile,
					decisionService, true);
		} catch (Exception ex) {
			// Because the failure is only logged, execute returns normally and the wizard goes on
			// to open the file.
			DecisionServiceUI.getLogger().log(Level.SEVERE,
					ex.getLocalizedMessage(), ex);
		}
	}

	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		createDecisionServiceRuleFile(decisionServiceName, decisionServiceFile,
				selectedObjects);

	}

}
