/*
 * Validates decision service ".rules" files in message broker projects as they are added or
 * changed, and records each one in the builder's symbol and reference tables. processChangedFile
 * reads the file into a DecisionService through JAXB and clears its old markers. For the embedded
 * kind it turns parameter types into an object model, registers a vocabulary and parses every
 * rule, marking problems on the file; for the rule application archive kind it only checks that
 * rule sets and their parameters exist. The fields carry per-file state (ruleFile, msgCompList,
 * parameters, rules, locale, bomNameHash, ilogHelper), so the helpers depend on processChangedFile
 * and validateRuleDocument filling them first.
 */
package com.ibm.etools.mft.decision.service.ui.builder;

import com.ibm.dfdl.model.xsdhelpers.internal.SimpleTypeDefinitionHelper;
import com.ibm.etools.mft.builder.AbstractPackageBuilder;
import com.ibm.etools.mft.decision.service.model.JAXBUtils;
import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.editor.ParameterTypeNotFound;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.msg.dfdlmodel.utilities.protocol.XSDPublicGlobalSymbolsAdapter;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DFDLSchemaHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.MessageComponentInfo;
import com.ibm.rules.sdk.builder.ObjectModelBuilder;
import com.ibm.rules.sdk.builder.XmlSchema;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.DecisionServiceKind;
import com.ibm.wmb.rulesmodel.Parameter;
import com.ibm.wmb.rulesmodel.Rule;
import com.ibm.wmb.rulesmodel.RuleSet;

import ilog.rules.brl.IlrBRLMarker;
import ilog.rules.brl.parsing.IlrBRLDefaultParserConfiguration;
import ilog.rules.brl.parsing.IlrBRLDefaultParserInput;
import ilog.rules.brl.parsing.IlrBRLParserManager;
import ilog.rules.vocabulary.model.bom.IlrBOMVocabulary;

import java.io.FileInputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.xml.sax.SAXParseException;

/**
 * The unchecked warnings come from the raw Map of simple types and the casts from raw Iterators.
 */
@SuppressWarnings("unchecked")
public class DecisionServiceRuleBuilder extends AbstractPackageBuilder {

	/**
	 * Returned by getBuilderId.
	 */
	private static final String builderId = "com.ibm.etools.mft.decision.service.ui.decisionservicerulebuilder"; //$NON-NLS-1$

	/**
	 * When true, processChangedFile, buildStart and buildCanceled print elapsed milliseconds to
	 * standard output.
	 */
	private static boolean _DEBUG_TIMING_ = false;
	/**
	 * Set by buildStart while timing is on; buildCanceled subtracts it to report how long the
	 * build ran.
	 */
	private long _buildStartTime = -1;

	/**
	 * Reloaded from the project at the start of every processChangedFile; getParameterType passes
	 * it to the workspace search for parameter types.
	 */
	List<MessageComponentInfo> msgCompList = null;
	// map of String (simple type name) to XSDSimpleTypeDefinition
	Map simpleTypes = null;

	/**
	 * Both lists come from the first rule set of the current decision service and are replaced in
	 * validateRuleDocument before init_locale reads them.
	 */
	List<com.ibm.wmb.rulesmodel.Parameter> parameters = null;
	List<com.ibm.wmb.rulesmodel.Rule> rules = null;
	/**
	 * Maps a parameter name to the BOM class found for its type; cleared per validated file, and
	 * the first mapping for a name is kept.
	 */
	Hashtable<String, String> bomNameHash = new Hashtable<String, String>();
	/**
	 * A new helper is created per file only when the file loaded and has a type, and getILOGHelper
	 * returns this instance.
	 */
	ILOGHelper ilogHelper = null;
	/**
	 * Reset to null in validateRuleDocument so that init_locale works it out again for each file.
	 */
	Locale locale = null;
	/**
	 * The file being built; addReferenceToXSD records schema references against it.
	 */
	IFile ruleFile = null;

	/**
	 * True only for a "rules" extension (any case) in a project that has the message broker
	 * nature; a CoreException from getNature gives false.
	 */
	public boolean isBuildable(IFile resource) {
		boolean b = false;
		if ("rules".equalsIgnoreCase(resource.getFileExtension())) { //$NON-NLS-1$
			try {
				IProjectNature n =
					resource.getProject().getNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"); //$NON-NLS-1$
				if (n != null) {
					b = true;
				}
			} catch (CoreException e) {
				b = false;
			}
		}
		return b;
	}

	/**
	 * Added files are validated exactly like changed ones.
	 */
	protected void processAddedFile(IFile resource, IProgressMonitor monitor) throws CoreException {
		processChangedFile(resource, monitor);
	}

	protected void processChangedFile(IFile fileChanged, IProgressMonitor monitor) throws CoreException {
		long timebefore = 0;
		if (_DEBUG_TIMING_) {
			timebefore = Calendar.getInstance().getTime().getTime();
		}
		/*
		 * *.rules file processing
		 */
		ruleFile = fileChanged;
		// Loaded before validation because getParameterType searches this list for parameter types
		// that are not built-in.
		msgCompList = DFDLSchemaHelper.getAllMessageComponentsVisibleToMessageBrokerProject_FilterOut_IBMDefinedFolder(ruleFile.getProject(), true, 273);
		monitor.beginTask(MessageFormat.format(Messages.DSB_BuildingFile, fileChanged.getName()), 1);

		isValidPath(fileChanged);
		// Brings the workspace copy in line with the file system so the load below reads current
		// content; a failed refresh is only logged and the build goes on.
		if (!fileChanged.isSynchronized(IResource.DEPTH_ZERO)) {
			try {
				fileChanged.refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (CoreException e) {
				UtilityPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
			}
		}
		// remove any error markers.
		DecisionServiceProblemMarker.removeErrorMarkers(fileChanged);
		// check the xml in the file
		Object[] objectArray = null;
		// Element 0 is the load error message or null, element 1 is the loaded DecisionService or
		// null.
		objectArray = checkDecisionServiceRuleFile(fileChanged);
		String errmsg = (String)objectArray[0];
		DecisionService theDecSvc = (DecisionService)objectArray[1];

		// A load failure gives one error marker at offset 0 and skips the deeper checks.
		if (errmsg != null) {
			// create error marker
			DecisionServiceProblemMarker.createDecisionServiceMarker(fileChanged, errmsg, IMarker.SEVERITY_ERROR, 0);
		} else {
			// do a more complete DecisionService check now
			if (theDecSvc != null && theDecSvc.getType() != null) {
				// Kinds other than the two below get no further checks but are still recorded in
				// the tables below.
				ilogHelper = new ILOGHelper();
				DecisionServiceKind dsKind = theDecSvc.getType();
				if (dsKind.equals(DecisionServiceKind.ODM_EMBEDDED)) {
					validateDecisionServiceName(fileChanged, theDecSvc); 
					validateRuleDocument(fileChanged, theDecSvc); 
				} else if (dsKind.equals(DecisionServiceKind.ODM_RULE_APPLICATION_JAR)) {
					validateDecisionServiceName(fileChanged, theDecSvc); 
					validateRuleDocument_odm_ruleapp_archive(fileChanged, theDecSvc); 
				}
			}
		}

		// Stays UNDETERMINED when the file did not load or declares no kind.
		String decServKind = ILOGHelper.UNDETERMINED;
		if (theDecSvc != null) {
			DecisionServiceKind dsKind = theDecSvc.getType();
			if (dsKind != null) {
				decServKind = dsKind.value();
			}
		}
		IPath iPath = fileChanged.getFullPath();
		List<RuleSet> ruleSets = ilogHelper.getRuleSets(theDecSvc);
		// Drops the project segment, so "/Proj/rules/a.rules" becomes "rules/a.rules" with forward
		// slashes.
		String relPath = iPath.removeFirstSegments(1).toPortableString();
		String symbolTableSignature = ilogHelper.generateSymbolTableSignature(ruleSets);
		// The file is registered under its project-relative path with its kind and a signature
		// built from its rule sets.
		SYMBOL_TABLE.addSymbol(fileChanged, relPath, ILOGHelper.EMPTY_STRING, decServKind, symbolTableSignature);
		REFERENCED_TABLE.addReference(fileChanged, relPath, ILOGHelper.EMPTY_STRING);

		// One unit of work, matching the total of 1 given to beginTask.
		monitor.worked(1);
		monitor.done();

		if (_DEBUG_TIMING_) {
			long timeafter = Calendar.getInstance().getTime().getTime();
			System.out.println("RuleBuilder, processChangedFile(" //$NON-NLS-1$
				+ fileChanged.getName()
				+ ")=" //$NON-NLS-1$
				+ String.valueOf(timeafter - timebefore));
		}
	}

	/**
	 * Comparison is case-sensitive: "Pricing.rules" declaring the name "pricing" gets an error
	 * marker, but validation of the file still continues in the caller.
	 */
	private void validateDecisionServiceName(IFile fileChanged, DecisionService theDecSvc) {
		// the DecisionService name in the file must match the file name, including
		// case:
		String fileNameCorrect = fileChanged.getFullPath().removeFileExtension().lastSegment();
		String fileNameCheck = theDecSvc.getName();
		if (!fileNameCorrect.equals(fileNameCheck)) {
			DecisionServiceProblemMarker.createDecisionServiceMarker(fileChanged, NLS.bind(
				Messages.Error_DecisionServiceNameMismatch,
				new Object[] { fileNameCheck, fileNameCorrect }), IMarker.SEVERITY_ERROR, 0);
			return;
		}
	}

	/**
	 * Precedence is the first parameter's locale, then the first rule's, then the SDK's supported
	 * locale; a later source is used whenever the earlier one yields null.
	 */
	private void init_locale() {
		com.ibm.wmb.rulesmodel.Parameter aParameter = null;
		if (locale == null && parameters != null && parameters.size() > 0) {
			// hanging on to the locale defined in the first parm declaration.
			aParameter = (com.ibm.wmb.rulesmodel.Parameter)parameters.get(0);
			locale = ILOGHelper.getLocale(aParameter.getLocale());
		}
		if (locale == null && rules != null && rules.size() > 0) {
			// hanging on to the locale defined in the first rules declaration.
			com.ibm.wmb.rulesmodel.Rule rule = (com.ibm.wmb.rulesmodel.Rule)rules.get(0);
			locale = ILOGHelper.getLocale(rule.getLocale());
		}
		// cannot determine the locale from the parameters or rules, use the supported locale
		if (locale == null) {
			locale = ILOGHelper.getSupportedLocaleForRulesSDK();
		}
	}

	// generates and registers the BOM from the Parameters
	private void processParameters(List<com.ibm.wmb.rulesmodel.Parameter> parameters, ObjectModelBuilder omb, IFile resource) throws Exception {
		// Parameters are handled in list order; an exception from any of them reaches
		// validateRuleDocument's catch, which logs it and skips the remaining rule checks.
		if (omb == null || parameters == null || parameters.size() <= 0)
			return;

		com.ibm.wmb.rulesmodel.Parameter parameter = null;
		Iterator it = parameters.iterator();
		while (it.hasNext()) {
			// process the parameter
			parameter = (Parameter)it.next();
			processOneParameter(parameter, omb, resource);
		} // while
	}

	/**
	 * Sorts the resolved type into one of three cases (built-in simple type, workspace component,
	 * not found) and, when a BOM class name results, maps the parameter name to it.
	 */
	private void processOneParameter(Parameter parameter, ObjectModelBuilder omb, IFile resource) throws Exception {
		String className = null;
		Object result = getParameterType(resource.getProject(), parameter, simpleTypes);
		MessageComponentInfo mci = null;
		XSDNamedComponent typeDefn = null;
		ParameterTypeNotFound ptnf = null;
		if (result instanceof XSDNamedComponent) {
			typeDefn = (XSDNamedComponent)result;
		} else if (result instanceof MessageComponentInfo) {
			mci = (MessageComponentInfo)result;
		} else if (result instanceof ParameterTypeNotFound) {
			ptnf = (ParameterTypeNotFound)result;
		}
		String path = null;

		// The XSD reference is recorded before any switch to a built-in type below, so it names
		// the component the workspace search found.
		if (mci != null) {
			addReferenceToXSD(mci, parameter);
			IFile f = mci.getResource();
			if (f != null) {
				path = f.getLocation().toOSString();
				XSDNamedComponent namedComp = (XSDNamedComponent)mci.getComponent();
				if (namedComp instanceof XSDElementDeclaration) {
					/*
					 * if type == simple type, then process one way.
					 * If the type is a complex type, then process another way.
					 */
					XSDTypeDefinition elementType = ((XSDElementDeclaration)namedComp).getType();
					if (elementType != null) {
						// An element whose simple type matches a built-in type by name and
						// namespace is handled as that built-in type: clearing mci and path sends
						// it to the simple-type branch below.
						if (elementType instanceof XSDSimpleTypeDefinition) {
							XSDSimpleTypeDefinition elementSimpleType = (XSDSimpleTypeDefinition)elementType;
							String name = elementSimpleType.getName();
							String ns = elementSimpleType.getTargetNamespace();
							XSDNamedComponent namedComp2 = (XSDNamedComponent)simpleTypes.get(name);
							if (namedComp2 != null) {
								String typeDefnNS = namedComp2.getTargetNamespace();
								if (typeDefnNS != null) {
									if (typeDefnNS.equals(ns)) {
										typeDefn = namedComp2;
										mci = null;
										path = null;
									}
								}
							}
						} else {
							// A named complex type replaces the element as the component, so the
							// BOM class is looked up by the type's QName; an anonymous type keeps
							// the element.
							if (elementType.getName() != null) {
								mci = new MessageComponentInfo(mci.getResource(), elementType, mci.getOwningLibraryOrApplication());
							}
						}
					}
				}
			}
		}
		// if path == null, then handle built-in simple type
		if (mci != null) {
			if (mci != null && path != null && path.length() > 0) {
				// The whole schema file is added to the object model builder, read as UTF-8 from
				// its file-system location.
				XmlSchema xsdSource = new XmlSchema(path, "UTF-8", new FileInputStream(path)); //$NON-NLS-1$
				xsdSource.setImportMode(false);
				omb.addXmlSchema(xsdSource);
				String namespace = null;
				String localName = null;
				if (mci != null) {
					XSDNamedComponent namedComp = (XSDNamedComponent)mci.getComponent();
					namespace = namedComp.getTargetNamespace();
					localName = namedComp.getName();
					QName eqn = new QName(namespace, localName); 
					// The class name is looked up by the target namespace and name of the element
					// or type chosen above.
					className = getILOGHelper().getBOMClassName(eqn, omb);
				}
			}
		} else if (typeDefn != null) {
			String namespace = null;
			String localName = null;
			namespace = typeDefn.getTargetNamespace();
			localName = typeDefn.getName();
			QName eqn = new QName(namespace, localName); 
			className = getILOGHelper().getBOMClassName_for_simple_XSD(eqn);
		} else if (ptnf != null) {
			// type not found; nothing is added to the BOM
			Parameter p = ptnf.getParameter();
			QName pn = p.getType();
		}

		// if we found a class name then map this parameter to the class
		if (parameter.getName() != null && className != null) {
			// For duplicate parameter names the first class name found is kept.
			if (!bomNameHash.containsKey(parameter.getName())) {
				bomNameHash.put(parameter.getName(), className);
			}
		}
	} // processOneParameter

	/**
	 * Builds the symbol URI for the component by its kind (global element, simple type or complex
	 * type) and records it against ruleFile with the parameter name; any other component kind
	 * records nothing.
	 */
	private void addReferenceToXSD(MessageComponentInfo mci, Parameter parm) {
		if (mci != null) {
			IFile resource = mci.getResource();
			if (resource != null) {
				IProject iProject = resource.getProject();
				String symbolIndexPath = null;
				String projName = iProject.getName();

				XSDNamedComponent mc = null;

				mc = (XSDNamedComponent)mci.getComponent();

				if (mc != null) {
					String mcName = mc.getName();
					String mcNS = mc.getTargetNamespace();
					if (mc instanceof XSDElementDeclaration) {
						symbolIndexPath = new XSDPublicGlobalSymbolsAdapter().composeUriForGlobalElement(projName, mcNS, mcName);
					} else if (mc instanceof XSDTypeDefinition) {
						if (mc instanceof XSDSimpleTypeDefinition) {
							symbolIndexPath = new XSDPublicGlobalSymbolsAdapter().composeUriForGlobalSimpleType(projName, mcNS, mcName);
						} else {
							symbolIndexPath = new XSDPublicGlobalSymbolsAdapter().composeUriForGlobalComplexType(projName, mcNS, mcName);
						}
					}
					if (symbolIndexPath != null) {
						String tooltip = ILOGHelper.EMPTY_STRING;
						REFERENCED_TABLE.addReference(ruleFile, symbolIndexPath, tooltip, parm.getName());
					}
				}
			}
		}
		return;

	}

	private ILOGHelper getILOGHelper() {
		return ilogHelper;
	}

	/**
	 * Only the first rule set is checked; the order is reset, read parameters and rules, pick the
	 * locale, build the object model from parameter types, register the vocabulary and parameters,
	 * then parse the rules.
	 */
	private void validateRuleDocument(IFile resource, DecisionService theDecSvc) {
		if (theDecSvc == null) {
			// no decision service, nothing to validate
			return;
		}
		locale = null;
		bomNameHash.clear();
		// don't parse anything here. Do it later. Just reset here.
		RuleSet ruleSet = getILOGHelper().getFirstRuleSet(theDecSvc);
		if (ruleSet == null) {
			DecisionServiceProblemMarker.createDecisionServiceMarker(resource, Messages.DSE_Error_No_RuleSets, IMarker.SEVERITY_ERROR, 0);
			return;
		}
		parameters = getILOGHelper().getParameters(ruleSet);
		rules = getILOGHelper().getRules(ruleSet);
		init_locale();

		// The built-in simple types, keyed by local name, are loaded on first use and kept on this
		// builder instance.
		if (this.simpleTypes == null) {
			// the built-in simple types are loaded once and reused
			this.simpleTypes = SimpleTypeDefinitionHelper.getInstance().getBuiltInSimpleTypes(null);
		}
		// create initial BOM (firstpass, does not contain anything in it yet)
		ObjectModelBuilder omb = getILOGHelper().getObjectModelBuilder();
		// Cleared before this file's parameter schemas are added.
		omb.reset();
		try {
			processParameters(this.parameters, omb, resource);

			// create the vocabulary from the BOM and register it with the rule
			// language service
			IlrBOMVocabulary vocabulary = omb.createVocabulary(locale);
			getILOGHelper().getRuleLanguageService().registerVocabulary(vocabulary);

			// Only parameters that got a class name in bomNameHash are registered, looked up by
			// parameter name.
			if (this.parameters != null && this.parameters.size() > 0 && this.bomNameHash != null && this.bomNameHash.size() > 0) {
				// add the parameters to the rules svc so it can properly verify
				// the rules
				Iterator it = parameters.iterator();
				com.ibm.wmb.rulesmodel.Parameter aParameter = null;
				String nameAlias = null;
				String classname = null;
				String ruleFamilyName = null;
				String localVerb = null;
				while (it.hasNext()) {
					aParameter = (Parameter)it.next();
					if (aParameter != null) {
						nameAlias = aParameter.getName();
						classname = (String)this.bomNameHash.get(nameAlias);
						if (classname != null) {
							ruleFamilyName = aParameter.getName();
							localVerb = aParameter.getVerbalization();
							getILOGHelper().getRuleLanguageService().addParameter(classname, ruleFamilyName, localVerb, locale);
						}
					} // if
				} // while
			} // if

			// A missing parameter list gives a marker, but the rules are still checked.
			if (this.parameters == null || this.parameters.size() == 0) {
				DecisionServiceProblemMarker.createDecisionServiceMarker(resource, Messages.DSE_Error_No_Parameters, IMarker.SEVERITY_ERROR, 0);
			}
			if (this.rules != null && this.rules.size() > 0) {
				List<String> errorMessageSet = new ArrayList<String>();
				// this call does the verification
				Hashtable<com.ibm.wmb.rulesmodel.Rule, Collection<IlrBRLMarker>> problemTable = getProblems(rules, getILOGHelper(), locale);
				String actualMessageText = null;
				com.ibm.wmb.rulesmodel.Rule aRule = null;
				Collection<IlrBRLMarker> problems = null;
				IlrBRLMarker anError = null;
				Iterator<Rule> it = rules.iterator();
				String trimmedRule = null;
				while (it.hasNext()) {
					// parse and process the rule
					aRule = (com.ibm.wmb.rulesmodel.Rule)it.next();
					String ruleContent = aRule.getDefinition();
					if (ruleContent == null) {
						trimmedRule = ILOGHelper.EMPTY_STRING;
					} else {
						trimmedRule = ruleContent.trim();
					}
					// A null or whitespace-only definition gets an "is empty" marker instead of
					// parser problems.
					if (ILOGHelper.EMPTY_STRING.equals(trimmedRule)) {
						problems = null;
						DecisionServiceProblemMarker.createDecisionServiceMarker(resource, NLS.bind(
							Messages.DSE_Rule_Problem_Message,
							aRule.getName(),
							Messages.DSE_Error_Is_Empty), IMarker.SEVERITY_ERROR, 0);
					} else {
						problems = (Collection<IlrBRLMarker>)problemTable.get(aRule);
					}
					if (problems != null && problems.size() > 0) {
						// add the marker
						Iterator<IlrBRLMarker> rit = problems.iterator();
						while (rit.hasNext()) {
							anError = rit.next();
							// strip out full path names
							actualMessageText = massageMessageForAnyFullPathsToWorkspace(anError.getMessage());
							String combinedRuleName = NLS.bind(Messages.DSE_Rule_Problem_Message, aRule.getName(), actualMessageText);
							// Identical messages are written once per file, across all rules; a
							// repeat keeps the first marker's offset.
							if (!errorMessageSet.contains(combinedRuleName)) {
								// The marker uses the parser's own severity and offset.
								DecisionServiceProblemMarker.createDecisionServiceMarker(resource, combinedRuleName, anError.getSeverity(), anError.getOffset());
								errorMessageSet.add(combinedRuleName);
							}
						}
					}
				} // end-while
			} else {
				DecisionServiceProblemMarker.createDecisionServiceMarker(resource, Messages.DSE_Error_No_Rules, IMarker.SEVERITY_ERROR, 0);
			}
		} catch (Exception e) {
			DecisionServiceUI.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
		}
	} // validateRuleDocument

	/**
	 * Checks only that rule sets exist and that each one has parameters; no object model is built
	 * and no rule is parsed here.
	 */
	private void validateRuleDocument_odm_ruleapp_archive(IFile resource, DecisionService theDecSvc) {
		if (theDecSvc == null) {
			// no decision service, nothing to validate
			return;
		}
		List<RuleSet> ruleSets = getILOGHelper().getRuleSets(theDecSvc);
		if (ruleSets == null || ruleSets.size() == 0) {
			DecisionServiceProblemMarker.createDecisionServiceMarker(resource, Messages.DSE_Error_No_RuleSets, IMarker.SEVERITY_ERROR, 0);
			return;
		} else {
			// check to make sure that each RuleSet has one or more Parameters.
			RuleSet aRuleSet = null;
			List<Parameter> setParms = null;
			Iterator<RuleSet> iRuleSets = ruleSets.iterator();
			while (iRuleSets.hasNext()) {
				aRuleSet = iRuleSets.next();
				setParms = ilogHelper.getParameters(aRuleSet);
				if (setParms == null || setParms.size() == 0) {
					DecisionServiceProblemMarker.createDecisionServiceMarker(resource,
						NLS.bind(Messages.DSE_RuleSet_Name_Has_No_Parms, aRuleSet.getName()),
						IMarker.SEVERITY_ERROR,
						0);
				}
			} // while
		}
	} // validateRuleDocument_odm_ruleapp_archive

	/**
	 * Each non-null rule is parsed on its own with the "bal60" grammar for the given locale, with
	 * error reporting on and the helper's variable provider, which supplies the registered
	 * parameters; rules parsed without errors are left out of the result.
	 */
	public Hashtable<com.ibm.wmb.rulesmodel.Rule, Collection<IlrBRLMarker>> getProblems(List<Rule> rules, ILOGHelper ilogHelper2, Locale loc) {
		Hashtable<com.ibm.wmb.rulesmodel.Rule, Collection<IlrBRLMarker>> result = new Hashtable<com.ibm.wmb.rulesmodel.Rule, Collection<IlrBRLMarker>>();
		Collection<IlrBRLMarker> errors = null;
		if (rules != null && rules.size() > 0) {
			Rule rule = null;
			Iterator<Rule> it = rules.iterator();
			while (it.hasNext()) {
				rule = it.next();
				if (rule != null) {
					String ruleStrDef = rule.getDefinition();
					IlrBRLParserManager parserService = ilogHelper2.getRuleLanguageService().getParserManager();
					IlrBRLDefaultParserInput input = new IlrBRLDefaultParserInput(ruleStrDef, loc, parserService.getDefinition("ilog/rules/brl/bal60/bal", loc)); //$NON-NLS-1$
					Vector<String> warningFormat = new Vector<String>();
					IlrBRLDefaultParserConfiguration cfg = new IlrBRLDefaultParserConfiguration(warningFormat);
					cfg.setReportingErrors(true);
					cfg.setVariableProvider(ilogHelper2.getRuleLanguageService().getVariableProvider(loc));
					parserService.parse(input, cfg, null);
					errors = cfg.getErrors();
					if (errors != null && errors.size() > 0) {
						result.put(rule, errors);
					}
				}
			}
		}
		return result;
	}

	/*
	 * Parser messages may contain the full path leading back to the workspace.
	 * The workspace location is replaced so that only the path relative to the
	 * workspace remains.
	 */
	public String massageMessageForAnyFullPathsToWorkspace(String inString) {
		String result = inString;
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IPath wsloc = workspace.getRoot().getLocation();
		wsloc = wsloc.addTrailingSeparator();
		String targ = wsloc.toString();
		if (-1 != result.indexOf(targ)) {
			result = result.replace(targ, " ");
		}
		return result;
	}

	// returns a built-in simple type (XSDNamedComponent), a MessageComponentInfo
	// found in the workspace, or a ParameterTypeNotFound; null only if the
	// parameter is null
	private Object getParameterType(IProject project, Parameter parameter, Map simpleTypes) {
		Object element = null;
		if (parameter != null) {
			QName pt = parameter.getType();
			String namespace = pt.getNamespaceURI();
			// try to find it in the built-in simple types, matching the namespace
			XSDNamedComponent namedComponent = (XSDNamedComponent)simpleTypes.get(pt.getLocalPart());
			if (namedComponent != null) {
				String namedComponentNS = namedComponent.getTargetNamespace();
				if (namedComponentNS != null && namedComponentNS.equals(namespace)) {
					element = namedComponent;
				}
			}
			// try to find it in the project
			if (element == null) {
				MessageComponentInfo mci = getILOGHelper().searchForParameterTypeInWorkspace(project, parameter.getType(), msgCompList);
				if (mci != null) {
					element = mci;
				}
			}
			if (element == null) {
				element = new ParameterTypeNotFound(parameter);
			}
		}
		return element;
	}

	/**
	 * Removed files get no processing; the monitor is just completed.
	 */
	protected void processRemovedFile(IFile resource, IProgressMonitor monitor) throws CoreException {
		monitor.done();
	}

	public String getBuilderId() {
		return builderId;
	}

	public boolean isPassive() {
		return false;
	}

	/**
	 * Reports time since buildStart when timing is on.
	 */
	@Override
	protected void buildCanceled(IProgressMonitor monitor) throws CoreException {
		super.buildCanceled(monitor);
		if (_DEBUG_TIMING_) {
			long timeafter = Calendar.getInstance().getTime().getTime();
			System.out.println("RuleBuilder, from buildStart to buildCanceled -- project=" //$NON-NLS-1$
				+ getProject().getName()
				+ " : " //$NON-NLS-1$
				+ String.valueOf(timeafter - _buildStartTime) + " ms.");
		}
	}

	protected void buildEnd(IProgressMonitor monitor) throws CoreException {
		if (_DEBUG_TIMING_) {
			System.out.println("RuleBuilder, buildStart -- project=" + getProject().getName()); //$NON-NLS-1$
			_buildStartTime = Calendar.getInstance().getTime().getTime();
		}
		super.buildStart(monitor);
	}

	@Override
	protected void buildStart(IProgressMonitor monitor) throws CoreException {
		if (_DEBUG_TIMING_) {
			System.out.println("RuleBuilder, buildStart -- project=" + getProject().getName()); //$NON-NLS-1$
			_buildStartTime = Calendar.getInstance().getTime().getTime();
		}
		super.buildStart(monitor);
	}

	/**
	 * For a JAXBException the detail text is taken only from a linked SAXParseException, otherwise
	 * it stays null; any other exception contributes its own message, and both go into the
	 * formatted error with the file's path.
	 */
	private Object[] checkDecisionServiceRuleFile(IFile fileChanged) {
		String msg = null;
		DecisionService theDecSvc = null;
		Object[] returnObjects = new Object[2];
		// loading a file with a JAXB member var does not inherently check the
		// schema and/or totally confirm the content.
		Exception e = null;
		try {
			theDecSvc = JAXBUtils.deserialize_DecisionService(fileChanged);
		} catch (Exception exc) {
			e = exc;
		}
		if (e != null) {
			String ss = null;
			if (e instanceof JAXBException) {
				Throwable t = ((JAXBException)e).getLinkedException();
				if (t != null && t instanceof SAXParseException) {
					SAXParseException se = (SAXParseException)t;
					ss = se.getMessage();
				}
			} else {
				ss = e.getMessage();
			}
			msg = NLS.bind(Messages.Error_loading_DecisionService_file, new Object[] {
				fileChanged.getFullPath().toOSString(), ss });
		}
		returnObjects[0] = msg;
		returnObjects[1] = theDecSvc;
		return returnObjects;
	} // checkDecisionServiceRuleFile 

}
