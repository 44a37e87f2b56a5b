/*
 * Reads a scorecard template XML file packaged in this plug-in's bundle and fills a
 * caller-supplied ScoreCardTemplate with its contents. load finds the file through FileLocator,
 * parses it into a DOM tree and stores the root version. It then walks the top-level children,
 * sending the hardware element to loadCurrentHW and the OS list to loadOSs. loadOSs passes each
 * OS's version list and category list to loadOSVersions and loadCategories. loadCategories chooses
 * a builder by tag name for each option or translation element. Every helper writes through the
 * _template field that load sets first, so the helpers only work when called from load.
 */
package com.ibm.etools.multicore.tuning.data.scorecard.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.nl.Messages;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ScoreCardTemplateLoader {
	
	public static final String copyright =
		    "(c) Copyright Example Vendor 2012."; //$NON-NLS-1$
		

	//static values
	public static final String scorecard_tag = "scorecard";
	/**
	 * Element names include the tns: prefix because they are compared with getNodeName(), which
	 * returns the qualified name as written in the document; the attribute names further down
	 * carry no prefix.
	 */
	public static final String hardware_tag = "tns:currentHW";
	public static final String oss_tag = "tns:OSs";
	public static final String os_tag = "tns:OS";
	public static final String osVersions_tag = "tns:osVersions";
	public static final String osVersion_tag = "tns:osVersion";
	public static final String opCategories_tag = "tns:opCategories";
	public static final String opCategory_tag = "tns:opCategory";
	public static final String options_tag = "tns:options";
	public static final String devEnv_tag = "tns:devEnv";
	public static final String compilerVersion_tag = "tns:compilerVersion";
	public static final String compilerOPLevel_tag = "tns:compilerOpLevel";
	public static final String fdpr_tag = "tns:fdpr";
	public static final String testBed_tag = "tns:testBed";
	public static final String javaLevel_tag = "tns:javaLevel";
	public static final String condition_tag = "tns:condition";
	public static final String tranlsations_tag = "tns:translations";
	public static final String java_translation_tag = "tns:javaTranslation";
	public static final String id_attr_tag = "id";
	public static final String name_attr_tag = "name";
	public static final String vendor_attr_tag = "vendor";
	public static final String max_score_attr_tag = "maxscore";
	public static final String osRefID_attr_tag = "osRefID";
	public static final String comparison_attr_tag = "comparison";
	public static final String compiler_attr_tag = "compiler";
	public static final String version_attr_tag = "version";
	public static final String tl_attr_tag = "tl";
	public static final String fixpack_attr_tag = "fixpack";
	public static final String opOption_attr_tag = "opOption";
	public static final String toolchain_attr_tag = "toolChain";
	public static final String toolchainVersion_attr_tag = "toolChainVersion";
	public static final String symbol_attr_tag = "symbol";
	public static final String pattern_attr_tag = "pattern";
	public static final String score_attr_tag = "score";
	public static final String value_attr_tag = "value";
	public static final String property_attr_tag = "property";
	public static final String AIX = "AIX";
	public static final String POWERLINUX = "POWER_LINUX";
	
	public static final String java_version_attr_tag = "version";
	public static final String java_virtualMachine_attr_tag = "virtualMachine";
	public static final String java_serviceRefresh_attr_tag = "serviceRefresh";
	/**
	 * Attribute read from condition elements to give each condition a group number; both
	 * loadJavaLevelOption and loadJavaTranslation read it.
	 */
	public static final String java_groupNumber_attr_tag = "group";

	/**
	 * Comparison used for a Java level condition that has no comparison attribute of its own.
	 */
	public static final String comparison_equal = "EQUAL";
	
	/**
	 * Target of every helper below. It is set at the start of each load call and not cleared
	 * afterwards, so a reused loader writes into whichever template was passed last.
	 */
	private ScoreCardTemplate _template;
	/**
	 * Any exception while locating, opening or parsing the file is caught and logged rather than
	 * thrown. This includes one raised by a helper for a missing required attribute or a
	 * non-numeric maxscore. The template then keeps whatever was added before the failure. The
	 * file name is a path inside this bundle, not a file system path.
	 */
	public void load(String scoreCardXMLFileName, ScoreCardTemplate template){
		_template = template;
		
		InputStream stream = null;
		try{
			
			Activator a = Activator.getDefault();
			Bundle thisBundle = a.getBundle();
			// Wraps the file name as a path relative to the bundle root, which is what findEntries
			// searches.
			Path path = new Path(scoreCardXMLFileName);
			// findEntries can return several matching URLs; only the first is used.
			URL[] urls = FileLocator.findEntries(thisBundle, path);
			URL fileURL = null;
			if(urls.length>0){
				fileURL = urls[0];
			}
			// resolve turns the bundle-internal URL into a form that openStream can read, such as
			// a file or jar URL.
			fileURL = FileLocator.resolve(fileURL);

			// The stream is closed in the finally block whether or not parsing succeeds.
			stream = fileURL.openStream();
			
			DocumentBuilderFactory factory =
			    DocumentBuilderFactory.newInstance();
			// no external entities are resolved while parsing the template
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The whole file is parsed into memory before any value is written to the template.
			Document doc = builder.parse(stream);
			Element rootElement = doc.getDocumentElement();
			// The root version is read only when the root has children, so an empty root element
			// leaves the template's version unset.
			if(rootElement.hasChildNodes()){
				// Child lists also hold whitespace text and comment nodes; their names (#text,
				// #comment) match no tag and are passed over.
				NodeList topList = rootElement.getChildNodes();
				

				String version = rootElement.getAttributes().getNamedItem(ScoreCardTemplateLoader.version_attr_tag).getNodeValue();
				_template.setVersion(version);
				
				for(int i=0;i<topList.getLength();i++){
					Node topNode = topList.item(i);
					// Top-level tags are matched ignoring case; children with any other name are
					// ignored.
					if(topNode.getNodeName().equalsIgnoreCase(ScoreCardTemplateLoader.hardware_tag)){
						//hardware
						loadCurrentHW(topNode);
						
					}else if(topNode.getNodeName().equalsIgnoreCase(ScoreCardTemplateLoader.oss_tag)){
						loadOSs(topNode);
					}
				}
			}
			
		}catch(Exception e){
			Activator.logError(Messages.NL_Error_Unexpected_Exception, e);
		}finally{
			if(stream!=null){
				try {
					stream.close();
				} catch (IOException e) {
					Activator.logError(Messages.NL_Error_Unexpected_Exception, e);
				}
			}
		}

	}
	
	/**
	 * Both id and name are required. A missing one makes getNamedItem return null, so getNodeValue
	 * throws and load stops with a logged error.
	 */
	private void loadCurrentHW(Node hwNode){
			String id = hwNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.id_attr_tag).getNodeValue();
			String name = hwNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.name_attr_tag).getNodeValue();
			
			ScoreCardTemplate.HWEntry hwEntry = _template.new HWEntry(id, name);
			_template.setCurrentHW(hwEntry);
	}
	
	/**
	 * Reads each OS element's required name and passes it with each child list, so that version
	 * and category entries are stored under that OS name.
	 */
	private void loadOSs(Node ossNode){
		NodeList ossList = ossNode.getChildNodes();
		for(int i=0;i<ossList.getLength();i++){
			Node osNode = ossList.item(i);
			if(osNode.getNodeName().equalsIgnoreCase(ScoreCardTemplateLoader.os_tag)){
				//get osname
				String osName = osNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.name_attr_tag).getNodeValue();
				NodeList osChildrenList = osNode.getChildNodes();
				for(int j=0;j<osChildrenList.getLength();j++){
					Node osChildNode = osChildrenList.item(j);
					// Unlike the OS tag above, these child tags are compared with equals, so their
					// case must match exactly.
					if(osChildNode.getNodeName().equals(ScoreCardTemplateLoader.osVersions_tag)){
						loadOSVersions(osName,osChildNode);
					}else if(osChildNode.getNodeName().equals(ScoreCardTemplateLoader.opCategories_tag)){
						// Categories are keyed by the same OS name as the versions, in document
						// order.
						loadCategories(osName,osChildNode);
					}
				}
				
			}
		}

	}
	
	/**
	 * Adds one OSVersion for each osVersion child; its id, vendor and version attributes are
	 * required.
	 */
	private void loadOSVersions(String osName, Node osVersionsNode){
		NodeList osVersionsList = osVersionsNode.getChildNodes();
		for(int i=0;i<osVersionsList.getLength();i++){
			Node osVersionNode = osVersionsList.item(i);
			if(osVersionNode.getNodeName().equalsIgnoreCase(ScoreCardTemplateLoader.osVersion_tag)){
				//get attributes
				String id = osVersionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.id_attr_tag).getNodeValue();
				String vendor = osVersionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.vendor_attr_tag).getNodeValue();
				String version = osVersionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.version_attr_tag).getNodeValue();
				// tl and fixpack default to "0" when absent. An element with only version "7.1" is
				// therefore stored with tl "0" and fixpack "0".
				String tl = "0";
				String fixpack = "0";
				Node tlNode = osVersionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.tl_attr_tag);
				if(tlNode!=null){
					tl = tlNode.getNodeValue();
				}
				Node fixpackNode = osVersionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.fixpack_attr_tag);
				if(fixpackNode!=null){
					fixpack = fixpackNode.getNodeValue();
				}
				_template.addOSVersion(osName,_template.new OSVersion(id, vendor, version, tl, fixpack));
			}
		}
	}
	
	/**
	 * For each category element, builds the category from id, name and maxscore and registers it
	 * under the OS. It then attaches the entries parsed from the category's options and
	 * translations children.
	 */
	private void loadCategories(String osName, Node categoriesNode){
		NodeList categoryList = categoriesNode.getChildNodes();
		for(int i=0;i<categoryList.getLength();i++){
			Node categoryNode = categoryList.item(i);
			if(categoryNode.getNodeName().equalsIgnoreCase(ScoreCardTemplateLoader.opCategory_tag)){
				//get values
				String id = categoryNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.id_attr_tag).getNodeValue();
				String name = categoryNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.name_attr_tag).getNodeValue();
				String score = categoryNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.max_score_attr_tag).getNodeValue();
				// maxscore is trimmed before parsing, so " 25 " gives 25. A non-numeric value
				// throws NumberFormatException, which ends the whole load.
				int scoreNumber = Integer.parseInt(score.trim());
				
				ScoreCardTemplate.ScoreCardTemplateCategory categoryEntry = _template.new ScoreCardTemplateCategory(id, name, scoreNumber);
				// The category is registered before its children are read; the later addChild
				// calls act on this same categoryEntry object.
				_template.addCategory(osName, categoryEntry);
				
				NodeList optionsList = categoryNode.getChildNodes();
				if(optionsList!=null){
					for(int j=0;j<optionsList.getLength();j++){
						Node optionsNode = optionsList.item(j);
						// The options and translations wrappers are matched case-sensitively with
						// equals, while the tags inside them are matched ignoring case.
						if(optionsNode.getNodeName().equals(ScoreCardTemplateLoader.options_tag)){
							NodeList optionList = optionsNode.getChildNodes();
							//get all options
							for(int k=0;k<optionList.getLength();k++){
								Node optionNode = optionList.item(k);
								String optionName = optionNode.getNodeName();
								// Stays null for any child whose tag matches none of the cases
								// below, such as whitespace text, so nothing is added for that
								// child.
								ScoreCardTemplate.ScoreCardTemplateEntry optionEntry = null;
								if(optionName.equalsIgnoreCase(ScoreCardTemplateLoader.devEnv_tag)){
									optionEntry = loadDevEnvOption(optionNode);
								}else if(optionName.equalsIgnoreCase(ScoreCardTemplateLoader.compilerVersion_tag)){
									optionEntry = loadCompilerVersionOption(optionNode);
								}else if(optionName.equalsIgnoreCase(ScoreCardTemplateLoader.compilerOPLevel_tag)){
									optionEntry = loadCompilerOPLevelOption(optionNode);
								}else if(optionName.equalsIgnoreCase(ScoreCardTemplateLoader.fdpr_tag)){
									optionEntry = loadFpdrOption(optionNode);
								}else if(optionName.equalsIgnoreCase(ScoreCardTemplateLoader.testBed_tag)){
									optionEntry = loadTestBedOption(optionNode);
								}else if(optionName.equalsIgnoreCase(ScoreCardTemplateLoader.javaLevel_tag)){
									optionEntry = loadJavaLevelOption(optionNode);
								}
								
								//add to category
								if(optionEntry!=null){
									// Each option is stored under the id attribute its builder
									// read.
									categoryEntry.addChild(optionEntry.getID(),optionEntry);
								}
							}
						}else if(optionsNode.getNodeName().equals(ScoreCardTemplateLoader.tranlsations_tag)){
							NodeList tranlsationList = optionsNode.getChildNodes();
							//get all translation
							for(int k=0;k<tranlsationList.getLength();k++){
								Node translationNode = tranlsationList.item(k);
								String translationName = translationNode.getNodeName();
								ScoreCardTemplate.ScoreCardTemplateEntry translationEntry = null;
								// Only javaTranslation children produce an entry; other children
								// inside translations are skipped.
								if(translationName.equalsIgnoreCase(ScoreCardTemplateLoader.java_translation_tag)){
									translationEntry = loadJavaTranslation(translationNode);
								}
							
								
								//add to category
								if(translationEntry!=null){
									// Translations are added to the category separately from
									// options, again keyed by their id.
									categoryEntry.addTranlsationChild(translationEntry.getID(),translationEntry);
								}
							}
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * id, osRefID, comparison and score are all required; score is passed on as an unparsed
	 * string.
	 */
	private ScoreCardTemplate.ScoreCardTemplateEntry loadDevEnvOption(Node optionNode){
		String id = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.id_attr_tag).getNodeValue();

		String osRefID = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.osRefID_attr_tag).getNodeValue();
		String comparison = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.comparison_attr_tag).getNodeValue();
		String score = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.score_attr_tag).getNodeValue();
		return _template.new DevEntry(id, osRefID, comparison, score);
	}
	
	/**
	 * Only id, compiler, comparison and score are required; version, osRefID, toolChain and
	 * toolChainVersion default to an empty string.
	 */
	private ScoreCardTemplate.ScoreCardTemplateEntry loadCompilerVersionOption(Node optionNode){
		String id = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.id_attr_tag).getNodeValue();
		String compiler = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.compiler_attr_tag).getNodeValue();
		
		String version = "";
		Node versionNode = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.version_attr_tag);
		if(versionNode!=null){
			version = versionNode.getNodeValue();
		}
		String osRefID = "";
		Node osRefIDNode = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.osRefID_attr_tag);
		if(osRefIDNode!=null){
			osRefID = osRefIDNode.getNodeValue();
		}
		String toolChain = "";
		String toolChainVersion = "";
		
		Node toolChainNode = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.toolchain_attr_tag);
		if(toolChainNode!=null){
			toolChain = toolChainNode.getNodeValue();
		}
		Node toolChainVersionNode = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.toolchainVersion_attr_tag);
		if(toolChainVersionNode!=null){
			toolChainVersion = toolChainVersionNode.getNodeValue();
		}
		
		String comparison = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.comparison_attr_tag).getNodeValue();
		String score = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.score_attr_tag).getNodeValue();
		// Argument order differs from the read order: osRefID is passed before version.
		return _template.new CompilerVersionOption(id, compiler, osRefID, version, toolChain, toolChainVersion, comparison, score);
	}

	/**
	 * id, compiler and score are required. pattern defaults to the string "false", and opOption,
	 * toolChain, toolChainVersion and comparison default to an empty string.
	 */
	private ScoreCardTemplate.ScoreCardTemplateEntry loadCompilerOPLevelOption(Node optionNode){
		String id = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.id_attr_tag).getNodeValue();
		String compiler = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.compiler_attr_tag).getNodeValue();
		String pattern = "false";
		Node patternNode = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.pattern_attr_tag);
		if(patternNode!=null){
			pattern = patternNode.getNodeValue();
		}
		String opOption = "";
		Node opOptionNode = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.opOption_attr_tag);
		if(opOptionNode!=null){
			opOption = opOptionNode.getNodeValue();
		}
		String toolChain = "";
		String toolChainVersion = "";
		
		Node toolChainNode = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.toolchain_attr_tag);
		if(toolChainNode!=null){
			toolChain = toolChainNode.getNodeValue();
		}
		Node toolChainVersionNode = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.toolchainVersion_attr_tag);
		if(toolChainVersionNode!=null){
			toolChainVersion = toolChainVersionNode.getNodeValue();
		}
		
		String comparison = "";
		Node comparisonNode = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.comparison_attr_tag);
		if(comparisonNode!=null){
			comparison = comparisonNode.getNodeValue();
		}
		String score = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.score_attr_tag).getNodeValue();
		// Argument order is id, compiler, toolChain, toolChainVersion, comparison, score,
		// opOption, pattern, which differs from the order the attributes are read.
		return _template.new CompilerOPLevel(id, compiler, toolChain, toolChainVersion, comparison, score, opOption, pattern);
	}
	
	/**
	 * id, symbol and score are required; pattern defaults to the string "false".
	 */
	private ScoreCardTemplate.ScoreCardTemplateEntry loadFpdrOption(Node optionNode){
		String id = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.id_attr_tag).getNodeValue();
		String symbol = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.symbol_attr_tag).getNodeValue();
		String pattern = "false";
		Node patternNode = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.pattern_attr_tag);
		if(patternNode!=null){
			pattern = patternNode.getNodeValue();
		}
		String score = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.score_attr_tag).getNodeValue();
		return _template.new FDPR(id, symbol, pattern, score);
	}
	
	/**
	 * All four attributes (id, name, comparison and score) are required.
	 */
	private ScoreCardTemplate.ScoreCardTemplateEntry loadTestBedOption(Node optionNode){
		String id = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.id_attr_tag).getNodeValue();
		String name = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.name_attr_tag).getNodeValue();
		String comparison = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.comparison_attr_tag).getNodeValue();

		String score = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.score_attr_tag).getNodeValue();
		return _template.new TestBed(id, name, comparison, score);
	}
	
	/**
	 * Builds a Java level entry from a required id and name, an optional score, and one
	 * ScoreCondition for each condition child in document order.
	 */
	private ScoreCardTemplate.ScoreCardTemplateEntry loadJavaLevelOption(Node optionNode){
		ScoreCardTemplate.ScoreCardTemplateEntry entry = null;
		NodeList childNodes = optionNode.getChildNodes();
		String id = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.id_attr_tag).getNodeValue();
		String name = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.name_attr_tag).getNodeValue();
		String score;
		Node scoreNode = optionNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.score_attr_tag);
		// Score stays a string; an absent score attribute becomes "0".
		score = (scoreNode == null)?"0":scoreNode.getNodeValue();
		ArrayList<ScoreCondition> conditions = new ArrayList<ScoreCondition>();
		for(int i=0;i<childNodes.getLength();i++){
			Node node = childNodes.item(i);
			String nodeName = node.getNodeName();
			if(nodeName.equalsIgnoreCase(ScoreCardTemplateLoader.condition_tag)){
				String condition_property = "";
				String condition_pattern = "";
				String condition_name = "";
				String condition_value = "";
				// A condition without a comparison attribute is treated as EQUAL; its other
				// missing attributes become empty strings.
				String condition_comparison = ScoreCardTemplateLoader.comparison_equal;
				// An absent group stays an empty string here, and ScoreCondition turns it into -1.
				String condition_groupNumber = "";
				
				Node propertyNode = node.getAttributes().getNamedItem(ScoreCardTemplateLoader.property_attr_tag);
				if(propertyNode!=null){
					condition_property = propertyNode.getNodeValue();
				}
				Node patternNode = node.getAttributes().getNamedItem(ScoreCardTemplateLoader.pattern_attr_tag);
				if(patternNode!=null){
					condition_pattern = patternNode.getNodeValue();
				}
				
				Node nameAttrNode = node.getAttributes().getNamedItem(ScoreCardTemplateLoader.name_attr_tag);
				if(nameAttrNode!=null){
					condition_name = nameAttrNode.getNodeValue();
				}
				Node valueAttrNode = node.getAttributes().getNamedItem(ScoreCardTemplateLoader.value_attr_tag);
				if(valueAttrNode!=null){
					condition_value = valueAttrNode.getNodeValue();
				}
				Node comparisonAttrNode = node.getAttributes().getNamedItem(ScoreCardTemplateLoader.comparison_attr_tag);
				if(comparisonAttrNode!=null){
					condition_comparison = comparisonAttrNode.getNodeValue();
				}
				Node groupNumberAttrNode = node.getAttributes().getNamedItem(ScoreCardTemplateLoader.java_groupNumber_attr_tag);
				if(groupNumberAttrNode!=null){
					condition_groupNumber = groupNumberAttrNode.getNodeValue();
				}
				conditions.add(new ScoreCondition(condition_property,condition_pattern,condition_name, condition_value, condition_comparison,condition_groupNumber));
			}
		}
		
		// A level with no condition children gets an empty list, not null.
		entry = _template.new JavaLevel(id, name, conditions, score);
		
		return entry;
	}
	
	/**
	 * Same pattern as loadJavaLevelOption, but with no score, value or comparison; each condition
	 * carries only property, pattern, name and an int group.
	 */
	private ScoreCardTemplate.ScoreCardTemplateEntry loadJavaTranslation(Node translationNode){
		ScoreCardTemplate.ScoreCardTemplateEntry entry = null;
		NodeList childNodes = translationNode.getChildNodes();
		String id = translationNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.id_attr_tag).getNodeValue();
		String name = translationNode.getAttributes().getNamedItem(ScoreCardTemplateLoader.name_attr_tag).getNodeValue();
		ArrayList<TranslationCondition> conditions = new ArrayList<TranslationCondition>();
		for(int i=0;i<childNodes.getLength();i++){
			Node node = childNodes.item(i);
			String nodeName = node.getNodeName();
			if(nodeName.equalsIgnoreCase(ScoreCardTemplateLoader.condition_tag)){
				String condition_property = "";
				String condition_pattern = "";
				String condition_name = "";
				// The group is parsed here rather than in TranslationCondition; an absent or
				// non-numeric value gives 0.
				int condition_groupNumber = 0;
				
				Node propertyNode = node.getAttributes().getNamedItem(ScoreCardTemplateLoader.property_attr_tag);
				if(propertyNode!=null){
					condition_property = propertyNode.getNodeValue();
				}
				Node patternNode = node.getAttributes().getNamedItem(ScoreCardTemplateLoader.pattern_attr_tag);
				if(patternNode!=null){
					condition_pattern = patternNode.getNodeValue();
				}
				
				Node nameNode = node.getAttributes().getNamedItem(ScoreCardTemplateLoader.name_attr_tag);
				if(nameNode!=null){
					condition_name = nameNode.getNodeValue();
				}
				Node groupNumberNode = node.getAttributes().getNamedItem(ScoreCardTemplateLoader.java_groupNumber_attr_tag);
				if(groupNumberNode!=null){
					try{
						// Integer.valueOf does not trim, so " 2" is rejected and falls back to 0
						// like any other malformed group.
						condition_groupNumber = Integer.valueOf(groupNumberNode.getNodeValue());
					}catch(NumberFormatException e){
						condition_groupNumber = 0;
					}
				}
				conditions.add(new TranslationCondition(condition_property,condition_pattern,condition_name, condition_groupNumber));
			}
		}
		
		entry = _template.new JavaTranslation(id, name, conditions);
		
		return entry;
	}

}
