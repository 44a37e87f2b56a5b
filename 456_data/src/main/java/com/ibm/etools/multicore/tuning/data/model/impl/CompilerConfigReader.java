package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.api.OptimizationType;
import com.ibm.etools.multicore.tuning.data.nl.Messages;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for reading Xml file with compiler
 * configuration data and loading it to appropriate data model structure:
 * CompilerFamily, CompilerModel, CompilerVersionModel.
 * 
 */
public class CompilerConfigReader {

	public final static String copyright = "(c) Copyright Sample Vendor 2011."; //$NON-NLS-1$

	// Tags used in XML structure constant
	private final static String Id_tag = "id"; //$NON-NLS-1$
	private final static String CompilerFamily_tag = "CompilerFamily"; //$NON-NLS-1$
	private final static String LowerName_tag = "name"; //$NON-NLS-1$
	private final static String OptionCategories_tag = "OptionCategories"; //$NON-NLS-1$
	private final static String Category_tag = "Category"; //$NON-NLS-1$
	private final static String Name_tag = "Name"; //$NON-NLS-1$
	private final static String InvocationCommands_tag = "InvocationCommands"; //$NON-NLS-1$
	private final static String InvocationCommand_tag = "InvocationCommand"; //$NON-NLS-1$
	private final static String OptionNegationPattern_tag = "OptionNegationPattern"; //$NON-NLS-1$
	private final static String MatchPattern_tag = "MatchPattern"; //$NON-NLS-1$
	private final static String Value_tag = "Value"; //$NON-NLS-1$
	private final static String SubstitutionPattern_tag = "SubstitutionPattern"; //$NON-NLS-1$
	private final static String CompilerModel_tag = "CompilerModel"; //$NON-NLS-1$
	private final static String CompilerVersions_tag = "CompilerVersions"; //$NON-NLS-1$
	private final static String CompilerVersion_tag = "CompilerVersion"; //$NON-NLS-1$
	private final static String Pattern_tag = "pattern"; //$NON-NLS-1$
	private final static String CompilerOptions_tag = "CompilerOptions"; //$NON-NLS-1$
	private final static String CompilerOption_tag = "CompilerOption"; //$NON-NLS-1$
	private final static String CategoryID_tag = "CategoryID"; //$NON-NLS-1$
	private final static String Levels_tag = "Levels"; //$NON-NLS-1$
	private final static String InfoLevel_tag = "InfoLevel"; //$NON-NLS-1$
	private final static String Aliases_tag = "Aliases"; //$NON-NLS-1$
	private final static String Alias_tag = "Alias"; //$NON-NLS-1$
	private final static String CommandOptionRef_tag = "CommandOptionRef"; //$NON-NLS-1$
	private final static String Ref_Id_tag = "ref_id"; //$NON-NLS-1$
	private final static String OptimizationLevel_tag = "OptimizationLevel"; //$NON-NLS-1$
	private final static String Type_tag = "Type"; //$NON-NLS-1$
	private final static String ImpliedOptions_tag = "ImpliedOptions"; //$NON-NLS-1$
	private final static String CommonlyUsedOptionCombinations_tag = "CommonlyUsedOptionCombinations"; //$NON-NLS-1$
	private final static String CommonlyUsedOptionCombination_tag = "CommonlyUsedOptionCombination"; //$NON-NLS-1$
	private final static String Order_tag = "order"; //$NON-NLS-1$
	private final static String CompilerModelReference_tag = "CompilerModelReference"; //$NON-NLS-1$
	private final static String Inherit_tag = "inherit"; //$NON-NLS-1$

	// Node from Model built for single compiler
	private static HashMap<String, Node> compilersNodes = new HashMap<String, Node>();

	// Options which were loaded according to compiler
	private static HashMap<String, CompilerOption> compilerOptions = new HashMap<String, CompilerOption>();

	// Incomplete options which were loaded according to compiler -
	// their implied options were not loaded
	private static HashMap<String, Node> incompleteOptions = new HashMap<String, Node>();

	// Incomplete commonly used options combinations which were loaded according
	// compiler
	// - combinations containing options which were not loaded
	private static HashMap<String, Node> incompleteCombinations = new HashMap<String, Node>();

	// Commonly used combinations which were loaded according to compiler
	private static HashMap<String, CommonlyUsedOptionCombination> commonlyUsedOptionCombinations = new HashMap<String, CommonlyUsedOptionCombination>();

	/**
	 * This method loads compiler configuration xml file into appropriate data
	 * model structures
	 * 
	 * @param inputStream input stream corresponding to configuration xml file to
	 *        be used for data
	 * @return CompilerModelCollection corresponding to configuration file
	 * @throws CompilerConfigException if the configuration cannot be read
	 */
	public static synchronized CompilerModelCollection loadCompilers(
		InputStream inputStream) throws CompilerConfigException {

		// A null stream is reported before any parsing so the caller gets a configuration error
		// rather than a parser exception.
		if (inputStream == null) {
			Activator.logError(Messages.NL_Error_Locate_Compiler_Config);
			throw new CompilerConfigException(
				Messages.NL_Error_Locate_Compiler_Config);
		}

		// Returned empty, not null, when the root element has no children or the file holds no
		// CompilerFamily elements.
		CompilerModelCollection compilerModelCollection = new CompilerModelCollection();

		// Instantiating the documentbuilderfactory
		DocumentBuilderFactory documentBuilderFactory;

		try {
			// getting the document builder
			documentBuilderFactory = DocumentBuilderFactory.newInstance();

			// Just ignoring the comments
			documentBuilderFactory.setIgnoringComments(true);

			// External entities are not resolved
			documentBuilderFactory.setFeature(
				"http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			documentBuilderFactory.setFeature(
				"http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$

			DocumentBuilder documentBuilder;
			documentBuilder = documentBuilderFactory.newDocumentBuilder();

			// parse input stream and returns Document instance

			Document document = documentBuilder.parse(inputStream);

			// document's root element node
			Element root = document.getDocumentElement();

			// if root element has children nodes, continue processing
			if (root.hasChildNodes()) {

				// getElementsByTagName searches the whole document, so CompilerFamily elements are
				// found at any depth, not only directly under the root.
				NodeList nodesList = document
					.getElementsByTagName(CompilerFamily_tag);

				for (int i = 0; i < nodesList.getLength(); i++) {
					Node node = nodesList.item(i);
					if (node.getNodeName().equals(CompilerFamily_tag)) {

						String compilerFamilyName = null;

						if (node.getAttributes().getNamedItem(LowerName_tag) != null)
							compilerFamilyName = node.getAttributes()
								.getNamedItem(LowerName_tag).getNodeValue();
						else
							throw new CompilerConfigException(
								getExceptionString(CompilerFamily_tag));

						CompilerFamily compilerFamily = new CompilerFamily(
							compilerFamilyName);

						loadCompilerFamily(compilerFamily, node);

						compilerModelCollection
							.addCompilerModel(compilerFamily);
					}
				}
			}
		} catch (CompilerConfigException cce) {
			Activator.logError(cce.getMessage(), cce);
			throw cce;
		} catch (Exception e) {
			Activator.logError(e.getMessage(), e);
			throw new CompilerConfigException(e.getMessage());
		} finally {
			// The stream is closed here on both success and failure. A failure to close is only
			// logged, so it never hides the result or the original exception.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
				Activator.logError(Messages.NL_Error_Unexpected_Exception, e);
			}
		}

		return compilerModelCollection;
	}

	/**
	 * This method loads single compiler family
	 * @param compilerFamily new CompilerFamily to be set up from Xml data 
	 * @param node a CompilerFamily node form Xml structure describing current compiler family model
	 */
	private static void loadCompilerFamily(CompilerFamily compilerFamily,
		Node node) throws CompilerConfigException {
		// One negation pattern object is shared by every model in the family and is filled in
		// place. Models read before the OptionNegationPattern element still hold the same object,
		// so they see its later values.
		CompilerOptionNegationPatternModel negationPattern = new CompilerOptionNegationPatternModel();

		// These maps are static and shared across calls. Clearing them per family means model
		// references and option lookups never cross family boundaries. loadCompilers is
		// synchronized because of this shared state.
		compilersNodes.clear();
		compilerOptions.clear();
		commonlyUsedOptionCombinations.clear();

		NodeList compilerFamilyList = node.getChildNodes();
		for (int j = 0; j < compilerFamilyList.getLength(); j++) {

			// Reading each of node's attributes

			if (compilerFamilyList.item(j).getNodeType() == Node.ELEMENT_NODE) {

				// Children are handled in document order. A CompilerModel can only inherit from a
				// model that appears earlier in the same family, because compilersNodes holds only
				// the models read so far.
				Node compilerFamilyNode = compilerFamilyList.item(j);

				if (compilerFamilyNode.getNodeName().equals(
					OptionCategories_tag)) {
					NodeList categoryList = compilerFamilyNode.getChildNodes();
					for (int k = 0; k < categoryList.getLength(); k++) {
						Node categoryNode = categoryList.item(k);
						if (categoryNode.getNodeName().equals(Category_tag)) {
							// Every Category needs an id attribute. The category name is the
							// element's first text child, or null if the element is empty.
							CompilerOptionCategory category = new CompilerOptionCategory(
								categoryNode.getAttributes()
									.getNamedItem(Id_tag).getNodeValue(),
								getValue(categoryNode));
							compilerFamily.addOptionCategory(category);
						}
					}
				} else if (compilerFamilyNode.getNodeName().equals(
					OptionNegationPattern_tag)) {
					NodeList optNegList = compilerFamilyNode.getChildNodes();
					for (int k = 0; k < optNegList.getLength(); k++) {
						Node optNegNode = optNegList.item(k);
						if (optNegNode.getNodeName().equals(MatchPattern_tag)) {
							NodeList optNegValList = optNegNode.getChildNodes();
							for (int m = 0; m < optNegValList.getLength(); m++) {
								if (optNegValList.item(m).getNodeName()
									.equals(Value_tag)) {
									negationPattern
										.setMatchPattern(getValue(optNegValList
											.item(m)));
								}
							}
						} else if (optNegNode.getNodeName().equals(
							SubstitutionPattern_tag)) {
							NodeList optNegValList = optNegNode.getChildNodes();
							for (int m = 0; m < optNegValList.getLength(); m++) {
								if (optNegValList.item(m).getNodeName()
									.equals(Value_tag)) {
									negationPattern
										.setSubstitutionPattern(getValue(optNegValList
											.item(m)));
								}
							}
						}
					}
				} else if (compilerFamilyNode.getNodeName().equals(
					InvocationCommands_tag)) {
					NodeList invCommList = compilerFamilyNode.getChildNodes();
					for (int k = 0; k < invCommList.getLength(); k++) {
						Node invCommNode = invCommList.item(k);
						if (invCommNode.getNodeName().equals(
							InvocationCommand_tag)) {

							boolean pattern = false;
							// The pattern attribute is optional and defaults to false.
							// Boolean.parseBoolean treats any value other than "true", in any
							// case, as false.
							if (invCommNode.getAttributes().getNamedItem(Pattern_tag) != null) {
								pattern = Boolean.parseBoolean(invCommNode
									.getAttributes().getNamedItem(Pattern_tag)
									.getNodeValue());
							}

							CompilerInvocationCommand invocationCommand = new CompilerInvocationCommand();
							invocationCommand.setCommand(getValue(invCommNode),
								pattern);
							compilerFamily
								.addInvocationCommand(invocationCommand);
						}
					}
				} else if (compilerFamilyNode.getNodeName().equals(
							CompilerModel_tag)) {
						String id = compilerFamilyNode.getAttributes()
						.getNamedItem(Id_tag).getNodeValue();
					// The node is registered before the model is loaded, so later models can name
					// this id in a CompilerModelReference.
					compilersNodes.put(id, compilerFamilyNode);
					CompilerModel compiler = new CompilerModel(compilerFamily,
						id);
					// Pending options and combinations are tracked per model. Anything still
					// pending after the model and its bases are loaded means an unresolved
					// reference, and the whole load fails.
					incompleteOptions.clear();
					incompleteCombinations.clear();

					try {
						loadCompilerNode(compilerFamilyNode, compiler, id,
							negationPattern, false, false, false);
					} catch (CompilerConfigException cce) {
						throw cce;
					}

					compiler.setNegationPattern(negationPattern);

					if (!incompleteOptions.isEmpty())
						throw new CompilerConfigException(
							getExceptionString(compiler.getName(), CompilerOptions_tag));

					if (!incompleteCombinations.isEmpty())
						throw new CompilerConfigException(
							getExceptionString(compiler.getName(),
								CommonlyUsedOptionCombinations_tag));

					compilerFamily.addCompilerModel(compiler);
				}
			}
		}
	}

	/**
	 * This method loads compiler model (a compiler) definition, together
	 * with it's inherited content.
	 * @param compilerFamilyNode Xml node describing a compiler model
	 * @param compiler to be added to corresponding compiler family 
	 * @param id of compiler model
	 * @param negationPattern describing option negation for current
	 * compiler family
	 * @param inheritance indicates if method loads model or parent model
	 * @param inhOptions true if child model compiler options should inherit
	 * parent compiler model options, false otherwise
	 * @param inhCombinations true if child model commonly used option combinations
	 * should inherit parent compiler model commonly used option combinations,
	 * false otherwise
	 */

	private static void loadCompilerNode(Node compilerFamilyNode,
		CompilerModel compiler, String id,
		CompilerOptionNegationPatternModel negationPattern,
		boolean inheritance, boolean inhOptions, boolean inhCombinations)
		throws CompilerConfigException {

		String baseModel = null;
		// These come from the inherit attributes on this node's CompilerOptions and
		// CommonlyUsedOptionCombinations elements. They decide whether the next base up the chain
		// contributes its options and combinations.
		boolean inhOptionsChild = false;
		boolean inhCombinationsChild = false;

		NodeList componentList = compilerFamilyNode.getChildNodes();
		for (int k = 0; k < componentList.getLength(); k++) {
			Node componentNode = componentList.item(k);
			if ((!inheritance)
				&& componentList.item(k).getNodeName().equals(Name_tag)) {
				compiler.setName(getValue(componentNode));
			} else if (componentList.item(k).getNodeName()
				.equals(CompilerModelReference_tag)) {
					// Only the last CompilerModelReference in the node takes effect. Its ref_id
					// attribute is required.
					baseModel = componentList.item(k).getAttributes()
						.getNamedItem(Ref_Id_tag).getNodeValue();
			} else if ((!inheritance)
				&& componentList.item(k).getNodeName().equals(
						CompilerVersions_tag)) {
				
				CompilerVersionModelCollection compilerVersions = compiler.getCompilerVersions();
				if (compilerVersions == null)
					compilerVersions = new CompilerVersionModelCollection();
				
				loadCompilerVersions(componentList.item(k),
						compilerVersions);
			} else if ((inheritance && !(inheritance && inhOptions))
				|| !componentList.item(k).getNodeName().equals(
						CompilerOptions_tag)) {
				if ((!inheritance || (inheritance && inhCombinations))
					&& componentList
						.item(k)
						.getNodeName()
						.equals(CommonlyUsedOptionCombinations_tag)) {
					if (componentList.item(k).getAttributes().getNamedItem(
						Inherit_tag) != null)
						inhCombinationsChild = Boolean.parseBoolean(componentList
							.item(k).getAttributes().getNamedItem(Inherit_tag)
							.getNodeValue());

					loadCommonlyUsedOptionCombinations(componentList.item(k),
						compiler, id);
				}
			} else {

				if(componentList.item(k).getAttributes().getNamedItem(Inherit_tag) != null)
					inhOptionsChild = Boolean.parseBoolean(componentList
						.item(k).getAttributes().getNamedItem(Inherit_tag)
						.getNodeValue());

				try {
					// The model's own options are loaded before its base's. Base options with the
					// same id are then skipped by the key check. For example, if model "m1" and
					// its base both define "O2", the key "m1O2" already exists when the base is
					// read.
					loadCompilerOptions(componentList.item(k), compiler,
						negationPattern, id, baseModel);
				} catch (CompilerConfigException cce) {
					throw cce;
				}
			}
		}

		// An unknown or later-defined ref_id is silently ignored here. The recursion follows the
		// chain one level at a time. A model that ends up referring back to itself is not guarded
		// against.
		if (baseModel != null && compilersNodes.get(baseModel) != null) {
			loadCompilerNode(compilersNodes.get(baseModel), compiler, id,
				negationPattern, true, inhOptionsChild, inhCombinationsChild);
			// After the base's options are added, combinations that referred to those options can
			// now be resolved.
			loadIncompleteCombinations(compiler, id);
		}
	}

	/**
	 * Reads each CompilerVersion's text and its optional pattern flag, which defaults to false.
	 */
	private static void loadCompilerVersions(Node component,
		CompilerVersionModelCollection compilerVersions) {
		NodeList versionsList = component.getChildNodes();
		for (int j = 0; j < versionsList.getLength(); j++) {
			if (versionsList.item(j).getNodeName().equals(CompilerVersion_tag)) {
				CompilerVersionModel cvm = new CompilerVersionModel();
				cvm.setCompilerVersionString(getValue(versionsList.item(j)));
				boolean pattern = false;
				if (versionsList.item(j).getAttributes().getNamedItem(Pattern_tag) != null) {
					pattern = Boolean.parseBoolean(versionsList.item(j)
						.getAttributes().getNamedItem(Pattern_tag)
						.getNodeValue());
				}
				cvm.setIsPattern(pattern);
				compilerVersions.addMember(cvm);
			}
		}
	}

	/**
	 * This method loads compiler options for each model from configuration xml
	 * file
	 * @param component compiler options node from single compiler model or compiler family
	 * @param compiler corresponding to compiler options
	 * @param negationPattern CompilerOptionNegationPatternModel describing single-value option
	 * which negates other options in single instance of multi-value option could only follow its parent 
	 * @param id of current compiler
	 * @param baseModel id of the referenced base compiler model, or null
	 */
	public static void loadCompilerOptions(Node component,
		CompilerModel compiler,
		CompilerOptionNegationPatternModel negationPattern, String id,
		String baseModel) throws CompilerConfigException {
		NodeList optionList = component.getChildNodes();

		CompilerOptionFactory optionFactory = new CompilerOptionFactory();

		for (int j = 0; j < optionList.getLength(); j++) {
			if (optionList.item(j).getNodeName().equals(CompilerOption_tag)) {
				if (optionList.item(j).getAttributes().getNamedItem(Id_tag) == null) {
					throw new CompilerConfigException(getExceptionString(
						compiler.getName(), CompilerOption_tag));
				}
				String idOption = optionList.item(j).getAttributes()
					.getNamedItem(Id_tag).getNodeValue();
				// Options already loaded for this model, including ones from the model itself when
				// reading a base, are skipped. Options already waiting on implied options are also
				// skipped.
				if (compilerOptions.get(id.trim() + idOption.trim()) == null
					&& incompleteOptions.get(idOption) == null) {
					CompilerOption option = loadSingleCompilerOption(optionList
						.item(j), id, idOption, optionFactory);
					if (option != null) {
						if (negationPattern != null)
							option.setNegationPattern(negationPattern);
						compiler.addCompilerOption(option);
						compilerOptions.put(id.trim() + idOption.trim(), option);
					}
				}
			}
		}
		if (!incompleteOptions.isEmpty()) {
			// Retries until a pass makes no progress. An option implying another that appears
			// later is resolved on a later pass. Options that are still pending, such as ones with
			// a missing target or a cycle, are left for loadCompilerFamily to report.
			while (true) {
				boolean changeInOptions = false;

				Set<String> optSet = incompleteOptions.keySet();
				// The keys are copied to an array because entries are removed while iterating.
				String[] options = optSet
					.toArray(new String[optSet.size()]);

				for (int i = 0; i < options.length; i++) {
					String idOption = options[i];
					Node node = incompleteOptions.get(idOption);
					if (compilerOptions.get(id.trim() + idOption.trim()) != null) {
						incompleteOptions.remove(idOption);
					} else {
						try {
							CompilerOption option = loadSingleCompilerOption(
								node, id, idOption, optionFactory);
							if (option != null) {
								if (negationPattern != null)
									option.setNegationPattern(negationPattern);
								compiler.addCompilerOption(option);
								compilerOptions.put(id.trim() + idOption.trim(),
									option);
								incompleteOptions.remove(idOption);
								changeInOptions = true;
							}
						} catch (CompilerConfigException cce) {
							throw cce;
						}
					}
				}
				if (!changeInOptions || incompleteOptions.isEmpty())
					break;
			}
		}
	}

	/**
	 * This method loads single compiler option defined in single option node
	 * @param node a Xml node describing single compiler option
	 * @param id of parent compiler model
	 * @param idOption of loaded option
	 * @param optionFactory factory creating the option
	 * @return CompilerOption
	 */
	public static CompilerOption loadSingleCompilerOption(Node node, String id,
			String idOption, CompilerOptionFactory optionFactory) throws CompilerConfigException {
		
		CompilerOption option = null;
		
		String categoryOption = null;
		String nameOption = null;
		
		NodeList optionInfoList = node.getChildNodes();
		
		for (int k = 0; k < optionInfoList.getLength(); k++) {
			Node optionInfo = optionInfoList.item(k);
			if (optionInfo.getNodeName().equals(CategoryID_tag)) {
				categoryOption = getValue(optionInfo);
			} else if (optionInfo.getNodeName().equals(Name_tag)) {
				nameOption = getValue(optionInfo);
				
				if (categoryOption == null)
					throw new CompilerConfigException(
						getExceptionString(id, idOption, CompilerOption_tag));
				
				option = (CompilerOption) optionFactory.createCompilerOption(nameOption, 
						categoryOption, idOption);
			} else if (optionInfo.getNodeName().equals(Value_tag)) {
				
				if (option == null)
					throw new CompilerConfigException(
							getExceptionString(id, idOption, CompilerOption_tag));
				
				boolean valuePattern = false;
				if (optionInfo.getAttributes().getNamedItem(Pattern_tag) != null) {
					valuePattern = Boolean.parseBoolean(optionInfo
						.getAttributes().getNamedItem(Pattern_tag)
						.getNodeValue());
				}
				option.setValue(getValue(optionInfo), valuePattern);
			} else if (optionInfo.getNodeName().equals(Aliases_tag)) {
				if (option == null)
					throw new CompilerConfigException(
							getExceptionString(id, idOption, CompilerOption_tag));
				
				NodeList optAliasList = optionInfo.getChildNodes();
				for (int m = 0; m < optAliasList.getLength(); m++) {
					if (optAliasList.item(m).getNodeName().equals(Alias_tag)) {
						String nameAlias = null;
						String valueAlias = null;
						boolean valuePatternAlias = false;
						NodeList optAliasInfoList = optAliasList.item(m)
								.getChildNodes();
						for (int n = 0; n < optAliasInfoList.getLength(); n++) {
							Node optAliasInfo = optAliasInfoList.item(n);
							// A missing Name or Value in an alias leaves that field null. The
							// alias is still added.
							if (optAliasInfo.getNodeName().equals(Name_tag))
								nameAlias = getValue(optAliasInfo);
							else if (optAliasInfo.getNodeName().equals(Value_tag)) {
								valueAlias = getValue(optAliasInfo);
								if (optAliasInfo.getAttributes()
									.getNamedItem(Pattern_tag) != null) {
									valuePatternAlias = Boolean
										.parseBoolean(optAliasInfo
											.getAttributes().getNamedItem(
												Pattern_tag).getNodeValue());
								}
							}
						}
						
						CompilerOptionAlias optAlias = new CompilerOptionAlias(
								nameAlias, valueAlias, valuePatternAlias);
						option.addAlias(optAlias);
					}
				}
			} else if (optionInfo.getNodeName().equals(Levels_tag)) {
				if (option == null)
					throw new CompilerConfigException(
							getExceptionString(id, idOption, CompilerOption_tag));
				
				NodeList optLevelList = optionInfo.getChildNodes();
				for (int m = 0; m < optLevelList.getLength(); m++) {
					if (optLevelList.item(m).getNodeName().equals(
							OptimizationLevel_tag)) {
						loadOptimizationLevels(optLevelList.item(m), option);
					} else if (optLevelList.item(m).getNodeName().equals(
							InfoLevel_tag)) {
						loadInformationLevels(optLevelList.item(m), option);
					}
				}
			} else if (optionInfo.getNodeName().equals(ImpliedOptions_tag)) {
				if (option == null)
					throw new CompilerConfigException(
							getExceptionString(id, idOption, CompilerOption_tag));
				
				NodeList impliedList = optionInfo.getChildNodes();
				for (int m = 0; m < impliedList.getLength(); m++) {
					Node impliedNode = impliedList.item(m);
					if (impliedNode.getNodeName().equals(CommandOptionRef_tag)) {
						// Implied options must already exist under this model's id. The node is
						// recorded once, keyed only by the option id, so that loadCompilerOptions
						// can retry it later.
						if (compilerOptions.get(id.trim()
								+ impliedNode.getAttributes()
										.getNamedItem(Ref_Id_tag)
										.getNodeValue()) == null) {
							if(incompleteOptions.get(idOption) == null) {
								incompleteOptions.put(idOption, node);
							}
							return null;
						}						
						CompilerOption implied = compilerOptions.get(id.trim()
								+ impliedNode.getAttributes().getNamedItem(
										com.ibm.etools.multicore.tuning.data.model.impl.CompilerConfigReader.Ref_Id_tag)
										.getNodeValue());
						option.addImpliedOption(implied);
					}
				}
			}
		}
		return option;
	}
	
	/**
	 * This method loads information about single optimization level related to compiler option
	 * @param node a Xml node describing single optimization level available for certain compiler option
	 * @param option CompilerOption for which information is loaded
	 */
	public static void loadOptimizationLevels(Node node, CompilerOption option) {

		OptimizationLevelModel optLevel = new OptimizationLevelModel();
		NodeList optLevelInfoList = node.getChildNodes();
		for (int n = 0; n < optLevelInfoList.getLength(); n++) {
			Node optLevelInfo = optLevelInfoList.item(n);
			if (optLevelInfo.getNodeName().equals(Type_tag)) {
				// Type and Value are both optional here. A non-numeric Value makes Double.valueOf
				// throw, which surfaces as a CompilerConfigException.
				optLevel.setOptimizationType(OptimizationType
					.getEntry(getValue(optLevelInfo)));
			} else if (optLevelInfo.getNodeName().equals(Value_tag)) {
				optLevel.setOptimizationLevel(Double
					.valueOf(getValue(optLevelInfo)));
			}
		}
		option.addLevel(optLevel);
	}
	
	/**
	 * This method loads information about single information level related to compiler option
	 * @param node a Xml node describing single information level available for certain compiler option
	 * @param option CompilerOption for which information is loaded
	 */
	public static void loadInformationLevels(Node node, CompilerOption option) {
		// The level is the element's text parsed as a double. An empty element gives a null text,
		// which Double.valueOf rejects.
		InfoLevel infLevel = new InfoLevel(Double.valueOf(getValue(node)));
		option.addLevel(infLevel);
	}
	
	/**
	 * This method loads commonly used option combinations
	 * @param node to be loaded as option combination
	 * @param compiler CompilerModel corresponding to given option combination
	 * @param id of parent compiler model
	 */
	public static void loadCommonlyUsedOptionCombinations(Node node, CompilerModel compiler, String id) {

		

		loadIncompleteCombinations(compiler, id);
		NodeList combinationList = node.getChildNodes();
		for (int i = 0; i < combinationList.getLength(); i++) {
			if (combinationList.item(i).getNodeName().equals(
					CommonlyUsedOptionCombination_tag)) {
				String idCombination = combinationList.item(i).getAttributes()
						.getNamedItem(Id_tag).getNodeValue();
				// Combinations use the same key scheme as options: trimmed model id plus trimmed
				// combination id. A combination already loaded or already pending is not read
				// twice.
				if (commonlyUsedOptionCombinations.get(id.trim()
						+ idCombination.trim()) == null
						&& incompleteCombinations.get(idCombination) == null) {
					CommonlyUsedOptionCombination optionsCombination = loadSingleCombination(
							combinationList.item(i), id, idCombination);
					if (optionsCombination != null) {
						compiler.addCommmonlyUsedOptionCombinations(optionsCombination);
						commonlyUsedOptionCombinations.put(id.trim()
								+ idCombination.trim(), optionsCombination);
					}
				}
			}
		}
	}
	
	/**
	 * This method loads single commonly used option combination
	 * @param node to be loaded
	 * @param id of compiler model
	 * @param idCombination to be loaded
	 * @return loaded CommonlyUsedOptionCombination
	 */
	public static CommonlyUsedOptionCombination loadSingleCombination(Node node, String id, String idCombination) {
		String categoryCombination = node.getAttributes().getNamedItem(
		CategoryID_tag).getNodeValue();

		// With no order attribute, the combination is treated as ordered, which is the same as
		// order="true".
		String orderCombination = Boolean.TRUE.toString();

		if (node.getAttributes().getNamedItem(Order_tag) != null) {
			orderCombination = node.getAttributes().getNamedItem(Order_tag)
					.getNodeValue();
		}

		CommonlyUsedOptionCombination optionsCombination = new CommonlyUsedOptionCombination(
				categoryCombination, idCombination, Boolean
						.parseBoolean(orderCombination));


		NodeList combInfoList = node.getChildNodes();

		for (int j = 0; j < combInfoList.getLength(); j++) {
			Node combInfo = combInfoList.item(j);
			if (combInfo.getNodeName().equals(
					CommandOptionRef_tag)) {
				if (compilerOptions
						.get(id.trim()
								+ combInfo
										.getAttributes()
										.getNamedItem(
												Ref_Id_tag)
										.getNodeValue()) == null) {
					if(incompleteCombinations.get(idCombination) == null) {
						incompleteCombinations.put(idCombination, node);
					}
					return null;
				}
				CompilerOption opt = compilerOptions
						.get(id.trim()
								+ combInfo
										.getAttributes()
										.getNamedItem(Ref_Id_tag)
										.getNodeValue());
				optionsCombination.addOption(opt);
			}
		}		
		return optionsCombination;
	}
	
	/**
	 * This method loads commonly used options which were not loaded so far
	 * @param compiler corresponding to given incomplete combination
	 * @param id of compiler model
	 */
	public static void loadIncompleteCombinations(CompilerModel compiler, String id) {
		Set<String> combSet = incompleteCombinations.keySet();
		// The keys are copied to an array because entries are removed while iterating.
		String[] combinations = combSet
				.toArray(new String[combSet.size()]);
		for (int i = 0; i < combinations.length; i++) {
			Node node = incompleteCombinations.get(combinations[i]);
			if (node.getNodeName().equals(CommonlyUsedOptionCombination_tag)) {
				String idCombination = node.getAttributes()
						.getNamedItem(Id_tag).getNodeValue();
				if (commonlyUsedOptionCombinations.get(id.trim()
						+ idCombination.trim()) != null) {
					incompleteCombinations.remove(idCombination);
				} else {
					CommonlyUsedOptionCombination optionsCombination = loadSingleCombination(node, id, idCombination);
					if(optionsCombination != null) {
						compiler.addCommmonlyUsedOptionCombinations(optionsCombination);
						commonlyUsedOptionCombinations.put(id.trim()
								+ idCombination.trim(), optionsCombination);
						incompleteCombinations.remove(idCombination);
					}
				}
			}
		}
	}
	
	/**
	 * Gets xml node content
	 * @param node xml node
	 * @return xml node content 
	 */
	private static String getValue(Node node) {
		// Returns only the first child's value. Text split by a child element or a CDATA section
		// is cut off, and an empty element gives null.
		NodeList nodeList = node.getChildNodes();
		if (nodeList.getLength() > 0) {
			return nodeList.item(0).getNodeValue();
		}
		return null;
	}

	/**
	 * Gets localized, formatted exception string
	 * @param elementName of element which related with exception
	 * @return localized exception string
	 */
	private static String getExceptionString(String elementName) {
		Object[] params = new Object[] { elementName };
		String result = Messages.bind(Messages.NL_Error_Parse_Compiler_Config_Attr,
			params);
		return result;
	}
	
	/**
	 * Gets localized, formatted exception string 
	 * @param compilerName with which exception connected
	 * @param elementName of element which related with exception
	 * @return localized exception string
	 */
	private static String getExceptionString(String compilerName, String elementName) {
		Object[] params = new Object[] { compilerName, elementName };
		String result = Messages.bind(Messages.NL_Error_Parse_Compiler_Config_Comp,
			params);
		return result;
	}

	/**
	 * Gets localized, formatted exception string
	 * @param compilerId with which exception connected
	 * @param optionId with which exception connected
	 * @param elementName of element which related with exception
	 * @return localized exception string
	 */
	private static String getExceptionString(String compilerId, String optionId, String elementName) {
		Object[] params = new Object[] { compilerId, optionId, elementName };
		String result = Messages.bind(Messages.NL_Error_Parse_Compiler_Config_Opt,
			params);
		return result;
	}
}
