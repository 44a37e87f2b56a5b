/*
 * Reads and writes converter pattern definitions in a project's JSF faces-config models and
 * generates the Java classes behind them. Instance methods lazily fill number, date-time,
 * date-only and mask pattern maps from managed beans whose names end in "_converter_patterns", and
 * fill a map of editable mask converters from the config under the "other" scheme. The two save
 * methods edit a config through a FacesConfigArtifactEdit, then, inside one
 * WorkspaceModifyOperation, generate the backing Java type from a classpath template and save the
 * model, and finally call a load method again. Static helpers classify converters by superclass,
 * gather converter and validator ids and attribute names from workspace and JAR configs, and fill
 * a shared static map from converter id to class name.
 */
package com.ibm.etools.jsf.support;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.facesconfig.internal.annotations.AnnotatedFacesConfigModel;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.support.dialogs.IPatternBuilderConstants;
import com.ibm.etools.jsf.util.IFacesConfigResourceCollection;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfFacesConfigUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.pagedatamodel.wizards.Util;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.AttributeType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterType;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.KeyType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanScopeType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedPropertyType;
import org.eclipse.jst.jsf.facesconfig.emf.MapEntriesType;
import org.eclipse.jst.jsf.facesconfig.emf.MapEntryType;
import org.eclipse.jst.jsf.facesconfig.emf.PropertyNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.jst.jsf.facesconfig.emf.ValueType;
import org.eclipse.jst.jsf.facesconfig.emf.impl.DefaultValidatorsTypeImpl;
import org.eclipse.jst.jsf.facesconfig.emf.impl.ValidatorIdTypeImpl;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class PatternBeanManager implements IPatternBuilderConstants{

	/**
	 * Anchors every instance operation: its project selects the Java project and the configs. Each
	 * load and save method returns at once when it is null.
	 */
	private final IResource resource;
	/**
	 * Set to true at the start of loadFacesConfig, before any reading, so the getters do not retry
	 * a load even when no resource collection was found.
	 */
	private boolean loaded;
	/**
	 * Set only after the null-resource check, so with a null resource every call to
	 * getEditableCustomConverters tries again and returns null.
	 */
	private boolean customConvertersLoaded = false;
	
    /**
     * Codes returned by the getConverterType* methods. The string code is the fallback when no
     * superclass check matches or no project can be found.
     */
    public static final int CUSTOM_STRING_CONVERTER   = 0;
    public static final int CUSTOM_NUMBER_CONVERTER   = 1;
    public static final int CUSTOM_DATETIME_CONVERTER = 2;
    public static final int CUSTOM_MASK_CONVERTER     = 3;
    
    
	
	/**
	 * Each value is a two-element array: index 0 holds the pattern text and index 1 the name of
	 * the managed bean that defined it. generateAttrValue reads index 1 to build its EL
	 * expression.
	 */
	private HashMap<String, String[]> numberPatterns = new HashMap<String, String[]>();
	private HashMap<String, String[]> dateTimePatterns = new HashMap<String, String[]>();
	/**
	 * Subset of dateTimePatterns: holds only those patterns in which findTimePatternChar finds no
	 * time letter outside quoted text.
	 */
	private HashMap<String, String[]> dateOnlyPatterns = new HashMap<String, String[]>();
	private HashMap<String, String[]> maskPatterns = new HashMap<String, String[]>();
	
	/**
	 * Raw map from converter id to MaskConverterProperties. It stays null until
	 * loadCustomConverters finds a faces config, and it is then replaced whole, never merged.
	 */
	private HashMap editableCustomConverters;
	
	/**
	 * Public, static and mutable. Keys are standard JSF validator ids and values are their
	 * attribute names. getValidatorAttributes answers from this map before it reads any config, so
	 * the Required entry, with its empty array, yields an empty list.
	 */
	public static HashMap<String, String[]> preDefinedValidatorsAttributeMap = new HashMap<String, String[]>(6);
	static {
		preDefinedValidatorsAttributeMap.put("javax.faces.DoubleRange", new String[] {"maximum", "minimum"});
		preDefinedValidatorsAttributeMap.put("javax.faces.Length", new String[] {"maximum", "minimum"});
		preDefinedValidatorsAttributeMap.put("javax.faces.LongRange", new String[] {"maximum", "minimum"});
		preDefinedValidatorsAttributeMap.put("javax.faces.RegularExpression", new String[] {"pattern"});
		preDefinedValidatorsAttributeMap.put("javax.faces.Bean", new String[] {"validationGroups"});
		preDefinedValidatorsAttributeMap.put("javax.faces.Required", new String[] {});
	}

	/**
	 * Shared by all instances and projects. getConfigFileConverterNames and getJarConverterNames
	 * fill it as a side effect, entries are never removed, and a later scan overwrites the class
	 * name stored under an id that is already present.
	 */
	private static HashMap<String, String> customConvertersClassesMap = new HashMap<String, String>();
	
	/**
	 * Construct the manager for interacting with the bean that manages
	 * patterns for the given resource.
	 */
	public PatternBeanManager(IResource resource)
	{
		this.resource = resource;
	}
	
	/**
	 * Get all the datetime patterns managed in this bean
	 */
    public Map<String, String[]> getDateTimePatterns() {
    	// Loads at most once per instance. The getter returns the field itself, not a copy, so a
    	// later reload after a save adds to the map the caller already holds.
    	if (!loaded) loadFacesConfig();
		return dateTimePatterns;
    }
	/**
	 * Get all the datetime patterns without any time pattern character
	 */
    public Map<String, String[]> getDateOnlyPatterns() {
    	if (!loaded) loadFacesConfig();
		return dateOnlyPatterns;
    }
	
    public Map<String, String[]> getMaskPatterns() {
    	if (!loaded) loadFacesConfig();
		return maskPatterns;
    }
    public Map<String, String[]> getNumberPatterns() {
    	if (!loaded) loadFacesConfig();
		return numberPatterns;
    }
    
    /**
     * Returns null when the resource is null or the "other" config has no faces-config root.
     */
    public HashMap getEditableCustomConverters() {
		if (!customConvertersLoaded) loadCustomConverters();
    	return editableCustomConverters;
    }
    
    
    private void loadCustomConverters() {
    	if (resource == null) return;
    	customConvertersLoaded = true;
    	HashMap<String, MaskConverterProperties> tempMap = new HashMap<String, MaskConverterProperties>();
    	
		IProject project = resource.getProject();
		// get conf file \pagecode\other
		String otherFacesXmlPath = FacesConfigSchemeUtil.getFacesConfigPathByScheme("other", resource); //$NON-NLS-1$
		FacesConfigArtifactEdit edit = null;
		edit = (FacesConfigArtifactEdit) FacesConfigArtifactEdit
				.getFacesConfigArtifactEditForRead(project, otherFacesXmlPath);
		
		// Wraps the project as a Java project so that converter classes can be looked up by their
		// fully qualified names.
		IJavaProject javaProj = JavaCore.create(project);
		
		try {
			if (edit.getFacesConfig() != null) {
				EList converters = edit.getFacesConfig().getConverter();
				for (int i = 0; i < converters.size(); i++) {
					MaskConverterProperties prop = null;
					if (converters.get(i) != null) {
						ConverterType conv = (ConverterType) converters.get(i);
						String classString = conv.getConverterClass() != null ? conv
								.getConverterClass().getTextContent()
								: null;
						IType type = javaProj.findType(classString);

						// Only source types are read. Types loaded from class files are skipped,
						// so converters that come only from libraries never appear among the
						// editable converters.
						if (type != null && !(type instanceof BinaryType)) {
							ICompilationUnit cu = type.getCompilationUnit();

							// Get the various values from the type
							IType[] types;
						
								types = cu.getAllTypes();

								// Only the first type in the compilation unit is read. Each
								// existing field name maps to its constant value cast to String,
								// which mirrors the mask and charNRegEx constants that
								// createConverterType writes.
								IField[] fields = types[0].getFields();
								
								HashMap<String, String> map = new HashMap<String, String>();
								// Go through the java files and grab the fields and values
								for (int j = 0; j < fields.length; j++) {
									if (fields[j].exists()) {
										String key = fields[j]
										.getElementName();
										String value = (String) fields[j]
										.getConstant();
								map.put(key, value);
									}
								}

								 // The properties object is built from the field map, then given
								 // the converter id as its mask name.
								 prop = new MaskConverterProperties(map);
								prop.setMaskName(conv.getConverterId() != null ? conv
										.getConverterId()
										.getTextContent()
										: null);

								// Only the first description element is used. If that element is
								// null, the description is set to null.
								if (conv.getDescription() != null
										&& conv.getDescription()
												.size() > 0) {
									prop
											.setDescription((DescriptionType) conv
													.getDescription()
													.get(0) != null ? ((DescriptionType) conv
													.getDescription()
													.get(0))
													.getTextContent()
													: null);
								}
								// A converter without an id element is still parsed, but it is not
								// stored, because the id is the map key.
								if (conv.getConverterId() != null)
									tempMap.put(conv.getConverterId()
											.getTextContent(), prop);
						}
					}
				}
				// The map is assigned only after the whole loop completes. An exception is logged
				// in the catch block below and leaves the previous map in place.
				editableCustomConverters = tempMap;
			}
		}
		catch (Exception e) {
			JsfPlugin.log(e);
		}
		finally {
			if (edit != null) {
				edit.dispose();
				edit = null;
			}
		}

	}
    
	/**
	 * Appends every pattern bean's entries to the three pattern maps and to the derived date-only
	 * map. It never clears those maps, so entries from earlier loads stay in them and the same key
	 * is overwritten by the last config scanned.
	 */
	private void loadFacesConfig() {
		if (resource == null) return;
		loaded = true;

		final IFacesConfigResourceCollection collection = JsfFacesConfigUtil
				.getResourceCollection(resource.getProject());
		if (collection == null)
			return;
		// Takes the collection's models selected by argument 3. These are the configs searched
		// before the managed-bean config.
		FacesConfigType[] staticConfigs = collection
				.getModels(3);
		FacesConfigArtifactEdit edit = null;
		try {
			// The config that holds managed beans is opened for read and placed after the static
			// models, so its entries overwrite any earlier ones with the same key. For example,
			// two static models plus this one give an array of length 3.
			edit = (FacesConfigArtifactEdit) FacesConfigSchemeUtil
					.getFacesConfigArtifactEditManagedBeanForRead(resource);
			FacesConfigType[] allConfigs;
			if (edit != null) {
				allConfigs = new FacesConfigType[staticConfigs.length + 1];
				System.arraycopy(staticConfigs, 0, allConfigs, 0, staticConfigs.length);
				allConfigs[staticConfigs.length] = edit.getFacesConfig();
			}
			else allConfigs = staticConfigs;
			for (int configIndex = 0; configIndex < allConfigs.length; configIndex++) {
				// A missing model is skipped, and the remaining configs are still searched.
				if (allConfigs[configIndex] == null) continue;
				// looping through all managed beans
				EList beans = allConfigs[configIndex].getManagedBean();
				for (int i = 0; i<beans.size(); i++) {
					ManagedBeanType managedBean = (ManagedBeanType)beans.get(i);
					
					String sName = managedBean.getManagedBeanName() != null 
							? ((ManagedBeanNameType)managedBean.getManagedBeanName()).getTextContent()
							: null;
		
					if (sName == null) continue;
					// check if it is converter pattern bean
					if (sName.equals("") || !sName.endsWith("_converter_patterns")) continue;
					// found it. Now loop through its properties
					EList properties = (EList)managedBean.getManagedProperty();
					String name = null;
					for (int j = 0; j<properties.size(); j++) {
					    ManagedPropertyType property = (ManagedPropertyType)properties.get(j);
					    name = property.getPropertyName() != null
					        ? ((PropertyNameType)property.getPropertyName()).getTextContent()
					        : null;
					    // The managed property name selects the target map. Properties with any
					    // other name are ignored.
					    if ("numberPatterns".equals(name)) {
							MapEntriesType map = (MapEntriesType)property.getMapEntries();
							EList entries = map.getMapEntry();
							for (int entryIndex = 0; entryIndex < entries.size(); entryIndex++) {
						        MapEntryType mapEntry = (MapEntryType)entries.get(entryIndex);
						        String key = mapEntry.getKey() != null
						            ? ((KeyType)mapEntry.getKey()).getTextContent()
						            : null;
						        String value = mapEntry.getValue() != null
						            ? ((ValueType)mapEntry.getValue()).getTextContent()
						            : null;
						        // An entry with an empty or missing key, or with a missing value,
						        // is dropped. The bean name is stored with each pattern so that
						        // generateAttrValue can point back to that bean.
						        if ((key != null) && (key.length() > 0) && (value != null)) {
							        String[] strings = {value, sName};
						            numberPatterns.put(key, strings);
						        }
							}
					    } else if ("dateTimePatterns".equals(name)) {
							MapEntriesType map = (MapEntriesType)property.getMapEntries();
							EList entries = map.getMapEntry();
							for (int entryIndex = 0; entryIndex < entries.size(); entryIndex++) {
						        MapEntryType mapEntry = (MapEntryType)entries.get(entryIndex);
						        String key = mapEntry.getKey() != null
						            ? ((KeyType)mapEntry.getKey()).getTextContent()
						            : null;
						        String value = mapEntry.getValue() != null
						            ? ((ValueType)mapEntry.getValue()).getTextContent()
						            : null;
						        if ((key != null) && (key.length() > 0) && (value != null)) {
							        String[] strings = {value, sName};
						            dateTimePatterns.put(key, strings);
						            // A pattern such as "yyyy-MM-dd" has no time letter and also
						            // goes into dateOnlyPatterns. "dd HH:mm" contains H, so it
						            // stays only in dateTimePatterns.
						            if (findTimePatternChar(value) == null) {		//dateOnlyPatterns
						                dateOnlyPatterns.put(key, new String[] {value, sName});
						            }
						        }
							}
					    } else if ("maskPatterns".equals(name)) {
							MapEntriesType map = (MapEntriesType)property.getMapEntries();
							EList entries = map.getMapEntry();
							for (int entryIndex = 0; entryIndex < entries.size(); entryIndex++) {
						        MapEntryType mapEntry = (MapEntryType)entries.get(entryIndex);
						        String key = mapEntry.getKey() != null
						            ? ((KeyType)mapEntry.getKey()).getTextContent()
						            : null;
						        String value = mapEntry.getValue() != null
						            ? ((ValueType)mapEntry.getValue()).getTextContent()
						            : null;
						        if ((key != null) && (key.length() > 0) && (value != null)) {
							        String[] strings = {value, sName};
						            maskPatterns.put(key, strings);
						        }
							}
					    }
				     }
					// Leaves the bean loop after the first pattern bean in each config. The outer
					// loop still moves on to the remaining configs.
					break; // there should be only one pattern managed bean
				}
			}
		} finally {
			if (edit != null) {
				edit.dispose();
				edit = null;
			}
		}
    }
    
	/**
	 * Letters that findTimePatternChar treats as time fields. Uppercase M and lowercase d and y
	 * are absent, so month, day and year letters do not count.
	 */
	private static char[] TIME_PTRN_CHARS = { 'a', 'A', 'h', 'H', 'k', 'K', 'm', 's', 'S', 'z', 'Z', 'v'};
	
	/**
	 * Registers or updates a mask converter in the "other" config, writes its Java class in
	 * package "pagecode", then reloads editableCustomConverters.
	 */
	public void saveToFacesConfig(final int callerType, MaskConverterProperties prop) {
		if (resource == null) return;
		
		final IProject project = resource.getProject();
		MaskConverterProperties properties=prop;
		String maskName=properties.getMaskName();
		// Simple class name derived from the mask name with "Converter" appended.
		// createConverterType derives the same name, so the class that is registered and the class
		// that is generated match.
		final String fileName = createConverterFileName(maskName);
		
		final FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
        final FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
        
		FacesConfigArtifactEdit edit = null;
		
		String otherFacesXmlPath = FacesConfigSchemeUtil.getFacesConfigPathByScheme("other", resource); //$NON-NLS-1$
		// Opened for write here. The save itself happens later, inside the workspace operation,
		// and the edit is disposed in the finally block.
		edit = (FacesConfigArtifactEdit) FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(project,otherFacesXmlPath);
		try {
			if (edit.getFacesConfig() != null) {

				EList converters = edit.getFacesConfig().getConverter();
				
				boolean alreadyThere = false;
				for (int i = 0; i < converters.size(); i++) {
				
					if (converters.get(i) != null) {
						ConverterType conv = (ConverterType) converters
								.get(i);
						// Ids are matched exactly through compareTo. On a match only the
						// description is replaced. The class and id stay as they were, and every
						// converter with that id is updated.
						if (conv.getConverterId() != null
								&& conv.getConverterId().getTextContent() != null
								&& conv.getConverterId().getTextContent()
										.compareTo(properties.getMaskName()) == 0) {
							DescriptionType desc =  facesConfigFactory
									.createDescriptionType();
							desc.setTextContent(prop.getDescription());
							conv.getDescription().clear();
							conv.getDescription().add(desc);
							alreadyThere = true;
						}
					}
					
				}
				// A new converter's class is always "pagecode." plus the derived name. This is the
				// same package that the workspace operation below passes to createConverterType.
				if (!alreadyThere) {
					ConverterType converter = facesConfigFactory
							.createConverterType();
					
					DescriptionType desc =  facesConfigFactory
							.createDescriptionType();
					desc.setTextContent(prop.getDescription());
					converter.getDescription().clear();
					converter.getDescription().add(desc);
					
					ConverterClassType clazz = facesConfigFactory
							.createConverterClassType();
					clazz.setTextContent("pagecode."
							+ fileName);
					converter.setConverterClass(clazz);
					
				    ConverterIdType id = facesConfigFactory
							.createConverterIdType();
					id.setTextContent(properties.getMaskName());
					converter.setConverterId(id);
					
					converters.add(converter);
				}
				
				final FacesConfigArtifactEdit finalEdit = edit;
				final IProject proj = project;
				// Generates or updates the converter class before saving the config, both under a
				// single workspace modification.
				WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
					protected void execute(IProgressMonitor monitor) {

						createConverterType(proj,"pagecode", properties, monitor); //$NON-NLS-1$ 
						finalEdit.save(monitor);

					}
				};
				// An interruption or a failure inside the operation is logged and not rethrown, so
				// the method continues to dispose the edit and reload.
				try {
					op.run(new NullProgressMonitor());
					Util.ensureBuildComplete(project, true);
				} catch (InterruptedException ie) {
					JsfPlugin.log(ie);
					
				} catch (InvocationTargetException ite) {
					JsfPlugin.log(ite);
				}
			}
		} catch (Exception e) {
			JsfPlugin.log(e);
		} finally {
			if (edit != null) {
				edit.dispose();
				edit = null;
			}
		}
		// Runs after the edit is disposed and even when the save failed, so the map reflects
		// whatever is now on disk.
		loadCustomConverters();
	}
	
	/**
	 * Adds or updates a single pattern entry in the pattern bean of the managed-bean config.
	 * callerType selects the property: 1 or 3 select dateTimePatterns, 2 selects maskPatterns and
	 * any other value selects numberPatterns, which is the same mapping that generateAttrValue
	 * uses.
	 */
	public void saveToFacesConfig(int callerType, String patternName, final String patternValue) {
		if (patternName == null || resource == null) return;
		
		FacesConfigArtifactEdit edit = null;
		try {
			edit = (FacesConfigArtifactEdit)FacesConfigSchemeUtil.getFacesConfigArtifactEditManagedBeanForWrite(resource);
			if (edit.getFacesConfig() != null) {
				// A null value returns here, inside the try, so the finally block still disposes
				// the edit.
				if ((patternValue == null) || (patternName == null)) return; 
				EList beans = edit.getFacesConfig().getManagedBean();
				String type = null;
				if ((callerType == 1) || (callerType == 3)) {
					type = "dateTimePatterns";
				} else {
                    if (callerType == 2) {
                        type = "maskPatterns";
                    } else {
                        type = "numberPatterns";
                    }
                }
				boolean foundPatterns = false;
				
				final FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
		        final FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
		        
		        // These defaults are used only when no pattern bean exists. Otherwise they are
		        // replaced by the package and type of the existing bean's class.
		        String packageName = "pagecode";
		        String typeName = "ProjectConstants";
		        
				for (int i = 0; i<beans.size(); i++) {
					ManagedBeanType managedBean = (ManagedBeanType)beans.get(i);
		
					String sName = managedBean.getManagedBeanName() != null ? managedBean.getManagedBeanName().getTextContent() : null;
					if ( (sName == null) || (sName.equals("") || (!sName.endsWith("_converter_patterns")))) continue;
					foundPatterns = true;
					
					String beanClass = managedBean.getManagedBeanClass() != null ? managedBean.getManagedBeanClass().getTextContent() : null;
					
					// Splits the class name at its last dot. For example,
					// "pagecode.ProjectConstants" gives package "pagecode" and type
					// "ProjectConstants", and a name without a dot gives an empty package with the
					// whole name as the type.
					int typeSep = beanClass.lastIndexOf(".");
					if (typeSep > 0) {
						packageName = beanClass.substring(0, typeSep);
						typeName = beanClass.substring(typeSep + 1, beanClass.length());
					} else {
						packageName = "";
						typeName = beanClass;
					}
					EList properties = (EList)managedBean.getManagedProperty();
					boolean foundType = false;
					for (int j = 0; j<properties.size(); j++) {
					    ManagedPropertyType property = (ManagedPropertyType)properties.get(j);
					    String name = property.getPropertyName() != null ? property.getPropertyName().getTextContent() : null;
					    // When the property exists, addMapEntries updates the entry with the
					    // matching key or appends a new one, and the inner loop stops.
					    if ((name != null) && (type.equals(name))) {
					    	foundType = true;
					    	MapEntriesType map = (MapEntriesType)property.getMapEntries();
							addMapEntries(property, map, facesConfigFactory, patternName, patternValue);
							break;
					    }
					}
					if (!foundType) {
						ManagedPropertyType newProperty = facesConfigFactory
				        	.createManagedPropertyType();
				        PropertyNameType name = facesConfigFactory.createPropertyNameType();
						name.setTextContent(type);
						newProperty.setPropertyName(name);
					    MapEntriesType map = facesConfigFactory.createMapEntriesType();
						addMapEntries(newProperty, map, facesConfigFactory, patternName, patternValue);
						if (properties != null)
							properties.add(newProperty);
						// The bean loop is left only on this branch. When the property already
						// existed, scanning goes on to any further beans that end with the suffix.
						break;
					}
				}
				
				final IProject project = resource.getProject();
		
				// When no pattern bean exists, one named "custom_converter_patterns" is created in
				// request scope, with a single property that holds the new entry.
				if (!foundPatterns) {
					ManagedBeanType bean = facesConfigFactory.createManagedBeanType();

					ManagedBeanNameType name = facesConfigFactory.createManagedBeanNameType();
					name.setTextContent("custom_converter_patterns"); //$NON-NLS-1$
		            bean.setManagedBeanName(name);
					
		            ManagedBeanScopeType scope = facesConfigFactory.createManagedBeanScopeType();
					scope.setTextContent("request"); //$NON-NLS-1$
		            bean.setManagedBeanScope(scope);

			        // Avoids reusing an existing class. If pagecode.ProjectConstants exists,
			        // ProjectConstants_1, ProjectConstants_2 and so on are tried until a name is
			        // free.
			        if (findType(project, packageName, typeName) != null) {
			        	String newTypeName;
			        	int i = 1;
			        	while (true) {
			        		newTypeName = typeName + "_" + i;
			        		if (findType(project, packageName, newTypeName) == null) {
			        			typeName = newTypeName;
			        			break;
			        		}
			        		i++;
			        	}
			        }
					
		            ManagedBeanClassType clazz = facesConfigFactory.createManagedBeanClassType();
		            clazz.setTextContent(packageName + "." + typeName); //$NON-NLS-1$
		            bean.setManagedBeanClass(clazz);

					if (beans != null)
						beans.add(bean);

					ManagedPropertyType newProperty = facesConfigFactory
			        	.createManagedPropertyType();
			        PropertyNameType name2 = facesConfigFactory.createPropertyNameType();
					name2.setTextContent(type);
					newProperty.setPropertyName(name2);
					EList properties = bean.getManagedProperty();

					if (properties != null)
						properties.add(newProperty);

					// This fresh map has no entries, so addMapEntries replaces it with another new
					// map that it attaches to the property itself.
					MapEntriesType map = facesConfigFactory.createMapEntriesType();
					addMapEntries(newProperty, map, facesConfigFactory, patternName, patternValue);

				}
				
			    final FacesConfigArtifactEdit facesToSave = edit;
			    final String packageNameF = packageName;
			    final String typenameF = typeName;
			    // createType does nothing when the type already exists, so an existing constants
			    // class is kept as it is while the config is saved.
			    WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			      protected void execute(IProgressMonitor monitor) {
			          createType(project, packageNameF, typenameF, monitor);
			          facesToSave.save(monitor);
			      }
			    };
			    
		        try {
		          op.run(new NullProgressMonitor());
		          Util.ensureBuildComplete(project, true);
		        } catch (InterruptedException ie) {
		          JsfPlugin.log(ie);
		        } catch (InvocationTargetException ite) {
		          JsfPlugin.log(ite);
		        }
		        
		        // Reloads while the write edit is still open. Because the maps are not cleared,
		        // the new or changed entry overwrites the old value under the same key.
		        loadFacesConfig();
			}
		} finally {
		    if (edit != null) {
				edit.dispose();
				edit = null;
			}
		}
	}
	
	/**
	 * Returns null both when the type is absent and when the lookup throws a JavaModelException.
	 */
	private static IType findType(IProject project, String packageName, String typeName) {
	    IJavaProject javaProj = JavaCore.create(project);
	    IType type;
		try {
			 type = javaProj.findType(packageName, typeName);
			 return type;
		} catch (JavaModelException e) {
		}
		return null;
	}
	
	/**
	 * Writes a constants class from a template into the given package of each source folder that
	 * is neither an archive nor external. The Java 5 template is chosen when isJava5Project says
	 * so.
	 */
	private static void createType(final IProject project, final String packageName, final String typeName, IProgressMonitor monitor) {
		
		IJavaProject javaProj = JavaCore.create(project);
	    try {
		    IType type = javaProj.findType(packageName, typeName);
		    if (type == null) {
		    	IPackageFragmentRoot[] roots = javaProj.getPackageFragmentRoots();
		    	for (int i = 0; i < roots.length; i++) {
					// filter out read only package roots
					if (!roots[i].isArchive()
							&& !roots[i].isExternal()) {
						IPackageFragment fragment = roots[i]
								.getPackageFragment(packageName);
						if (fragment != null) {
							// create the constants type from the template
							String contents = JsfProjectUtil.isJava5Project(project) ? 
									  readTemplateFile("com/ibm/etools/jsf/support/dialogs/ProjectConstants_java5.template") //$NON-NLS-1$
									: readTemplateFile("com/ibm/etools/jsf/support/dialogs/ProjectConstants.template"); //$NON-NLS-1$
							// Fills the template placeholders with the package and type names
							// through replace.
							contents = replace(contents, "${ProjectConstantsPackage}", packageName);
							contents = replace(contents, "${ProjectConstantsType}", typeName);
							// With force set to false, JDT refuses to overwrite an existing file.
							// That failure surfaces as a JavaModelException, which is logged
							// below.
							ICompilationUnit cu = fragment.createCompilationUnit(typeName + ".java", contents, false, monitor); //$NON-NLS-1$
							cu.save(monitor, true);
						}
					}
				}
		    }
	    }
	    catch (JavaModelException jme) {
	    	JsfPlugin.log(jme);
	    }
	}
	
	/**
	 * Replaces every non-overlapping occurrence, scanning from left to right. Example:
	 * replace("a${X}b${X}", "${X}", "Y") copies "a", appends "Y", jumps to index 5, copies "b",
	 * appends "Y" and returns "aYbY". StringBuffer appends a null replacement as the text "null".
	 */
	private static final String replace(String input, String replace, String replaceWith) {
		char[] working = input.toCharArray();
		StringBuffer sb = new StringBuffer();
		
		int startindex, currindex;
		
		startindex = input.indexOf(replace);
		// When there is no occurrence, the input itself is returned unchanged.
		if (startindex < 0) return input;
		
		currindex = 0;
		for (;;) {
			for (int i = currindex; i < startindex; i++) {
				sb.append(working[i]);
			}
			currindex = startindex;
			sb.append(replaceWith);
			currindex = currindex + replace.length();
			startindex = input.indexOf(replace, currindex);
			if (startindex <= -1) break;
		}
		
		for (int i = currindex; i < working.length; i++) sb.append(working[i]);
		return sb.toString();
	}
	
	/**
	 * Reads a template from the classpath through this class's loader. Each chunk of up to 1024
	 * bytes is decoded with the platform default charset. A missing resource gives an empty
	 * string, and an IOException is ignored, which returns whatever was read before it.
	 */
	private static String readTemplateFile(String file) {
    	
    	StringBuffer typeTemplate = new StringBuffer();
    	
        InputStream is =PatternBeanManager.class.getClassLoader().getResourceAsStream(file);
        
        if (is != null) {
          byte[] buffer = new byte[1024];
          int read = 0;
          try {
            while ((read = is.read(buffer, 0, 1024)) >= 0) {
              typeTemplate.append(new String(buffer, 0, read));
            }
          }
          catch (IOException ioe) {
          }
          
        }
		return typeTemplate.toString();
    }
	
	/**
	 * Attaches a new MapEntriesType to the property when the given map has no entries. Otherwise
	 * it changes the value of every entry whose key equals patternName and whose value differs,
	 * and appends a new key/value entry when no entry was changed.
	 */
	private static void addMapEntries(ManagedPropertyType property, MapEntriesType map, FacesConfigFactory facesConfigFactory, String patternName, String patternValue) {
		EList entries = map.getMapEntry();
		if ((entries == null) || (entries.size() == 0)) {
    		map = facesConfigFactory.createMapEntriesType();
			property.setMapEntries(map);
			entries = map.getMapEntry();
    	}
		// add to the map		
		boolean found = false;
		for (int i = 0; i < entries.size(); i++) {
			MapEntryType currElement = (MapEntryType) entries.get(i);
			String currKey = currElement.getKey() != null ? currElement.getKey().getTextContent() : null;
			String currValue = currElement.getValue() != null ? currElement.getValue().getTextContent() : null;

			if ((currKey.equals(patternName)) && (!currValue.equals(patternValue))) {
	            ValueType pattern = facesConfigFactory.createValueType();
	            pattern.setTextContent(patternValue);
				currElement.setValue(pattern);
				found = true;
			}
		}
		if (!found) {
			MapEntryType newElement = facesConfigFactory.createMapEntryType();
            KeyType key = facesConfigFactory.createKeyType();
            key.setTextContent(patternName);
            newElement.setKey(key);
            ValueType value = facesConfigFactory.createValueType();
            value.setTextContent(patternValue);
            newElement.setValue(value);
			entries.add(newElement);
		}
	}
	
	/**
	 * Builds an EL reference to a stored pattern. For example, callerType 0 and name "price",
	 * stored under bean "custom_converter_patterns", give
	 * "#{custom_converter_patterns.numberPatterns.price}". patternName must already be present in
	 * the map selected by callerType.
	 */
	public String generateAttrValue(int callerType, String patternName)
	{
		String[] value = null;
		String pattern = null;
		if ((callerType == 1) || 
			  (callerType == 3) ) {
			value = (String[])getDateTimePatterns().get(patternName);
			pattern = "dateTimePatterns";
		}
        else
        {
            if (callerType == 2)
            {
                value = (String[])getMaskPatterns().get(patternName);
                pattern = "maskPatterns";
            }
            else
            {
            	value = (String[])getNumberPatterns().get(patternName);
            	pattern = "numberPatterns";
            }
        }
		
	
        StringBuffer attrVal = new StringBuffer("#{"); //$NON-NLS-1$
        attrVal.append(value[1]);
        attrVal.append("."); //$NON-NLS-1$
        attrVal.append(pattern);
        attrVal.append("."); //$NON-NLS-1$
        attrVal.append(patternName);
        attrVal.append("}"); //$NON-NLS-1$
        
        return attrVal.toString();
    }
	/**
	 * Finds a time pattern character in the pattern, skipping quoted text.
	 * 
	 * @param pattern 
	 * Pattern to search.
	 * 
	 * @return 
	 * <code>null</code> if no time pattern character exists
	 *         otherwise a <code>Character</code> from <code>TIME_PTRN_CHARS</code>
	 *         
	 * @see #TIME_PTRN_CHARS
	 */
	public static Character findTimePatternChar(String pattern) {
		
		// Scans the pattern from left to right and returns the first time letter found outside
		// single-quoted text.
		int len = pattern.length();
		for (int i=0 ; i < len ; i++) {
			char patternChar = pattern.charAt(i);
			switch (patternChar) {
			// Text between single quotes is skipped. For example, in "yyyy 'at' HH" the loop jumps
			// past 'at', so its a is ignored, and H is returned. An unmatched quote makes the rest
			// of the pattern literal, so the method returns null.
			case '\'':
				// escaping it so we don't find
				// time pattern inside the protected region
				int nextQuote = pattern.indexOf('\'', i+1);
				if (nextQuote < 0)
					return null;
				i = nextQuote;
				break;
			default:
				for (int j=0; j<TIME_PTRN_CHARS.length; j++) {
					if (patternChar == TIME_PTRN_CHARS[j]) {
						return new Character(patternChar);
					}
				}
				break;
			}
		}
		return null;
	}

    /**
     * Creates or updates the converter class in the given package of each writable source folder.
     * The class holds the mask pattern and four character regexes as constants.
     */
    private static void createConverterType(final IProject project, final String packageName,MaskConverterProperties properties, IProgressMonitor monitor) {
		
    	String maskName = properties.getMaskName();
    	final String fileName = createConverterFileName(maskName);
    	String contents = null;
 
    	HashMap<String, String> map = new HashMap<String, String>();
		IJavaProject javaProj = JavaCore.create(project);
	
    	String mask=properties.getMaskPattern();
    	
    	// Keys match the field names in the generated class, and only fields with these names are
    	// ever rewritten.
    	map.put("mask", properties.getMaskPattern());
		map.put("char1RegEx", properties.getChar1RegEx());
		map.put("char2RegEx", properties.getChar2RegEx());
		map.put("char3RegEx", properties.getChar3RegEx());
		map.put("char4RegEx", properties.getChar4RegEx());

	    try {
			IType type = javaProj.findType(packageName, fileName);

	    	IPackageFragmentRoot[] roots = javaProj.getPackageFragmentRoots();
	    	
	    	ICompilationUnit unit;
		    
	    	for (int i = 0; i < roots.length; i++) {
			// filter out read only package roots
					if (!roots[i].isArchive()
							&& !roots[i].isExternal()) {
						IPackageFragment fragment = roots[i]
								.getPackageFragment(packageName);
						if (fragment != null) {
						
							// An existing class is updated field by field instead of being
							// regenerated, so any other code in it is kept.
							if (type != null) {
							ICompilationUnit cu = type.getCompilationUnit();
							IType[] types = cu.getAllTypes();
								
							// Replace the fields whose values have changed
							
									IField[] fields = types[0].getFields();

									for (int j = 0; j < fields.length; j++) {
										if (fields[j].exists()) {
											String fieldName = fields[j]
													.getElementName();
											String constant = fields[j]
													.getConstant().toString();

											Object obj = map.get(fieldName);
											// A field is rewritten when the map holds a value for
											// its name and that value differs from the constant
											// text wrapped in double quotes. The new declaration
											// is appended with force set to true, then the old
											// field is deleted.
											if(obj!=null&&!map.get(fieldName).equals("\""+constant+"\"")){
											String newField="private static final String "+ fieldName +" = \""+map.get(fieldName) +"\" ;";
											types[0].createField(newField, null, true, monitor);
											fields[j].delete(true, monitor);
										}
										}
									}
							cu.save(monitor, true);

						} else {
						
							// Without an existing class, the mask template is filled in, and it is
							// written with force set to true, which overwrites any file that has
							// the same name.
							contents = readTemplateFile("com/ibm/etools/jsf/support/dialogs/ProjectMaskConverter.template");
					    	
					    	contents = replace(contents, "${char1RegEx}", properties
					    			.getChar1RegEx());
					    	contents = replace(contents, "${char2RegEx}", properties
					    			.getChar2RegEx());
					    	contents = replace(contents, "${char3RegEx}", properties
					    			.getChar3RegEx());
					    	contents = replace(contents, "${char4RegEx}", properties
					    			.getChar4RegEx());
					    	contents = replace(contents, "${mask}", mask);
					    	contents = replace(contents, "${ConverterName}", fileName);
						
						unit = fragment.createCompilationUnit(fileName + ".java", contents, true, monitor);
						unit.save( monitor, true);
					}
				}
			}

		}
	    }
	    catch (JavaModelException jme) {
	    	JsfPlugin.log(jme);
	    }
	    catch (Exception e) {
	    	JsfPlugin.log(e);
	    }
	}
    
    /**
     * Shared by saveToFacesConfig and createConverterType so that the registered class name and
     * the generated file name stay identical.
     */
    protected static String createConverterFileName(String maskName) {
    	String fileName = JavaCodeUtil
				.capitalizeFirst(maskName);
		fileName = JavaCodeUtil.legalizeJavaIdentifier(fileName);
		fileName += "Converter";
		return fileName;
    }
    
    
    
    /**
     * Classifies by superclass in a fixed order: the mask base class first, then the two number
     * bases, then the two date-time bases. The project comes from the current page resource, and
     * the string code is returned when there is no page or no match.
     */
    public static int getConverterTypeFromConverterClass(String converterClass)
    {
    	IResource resource = JsfProjectUtil
		.getCurrentPageResource();

		if (resource == null)
			return PatternBeanManager.CUSTOM_STRING_CONVERTER;
		
		IProject proj = resource.getProject();
    	
		if (JsfComponentUtil.isSuperclass(converterClass, "com.ibm.faces.converter.MaskConverter", proj))
    		return PatternBeanManager.CUSTOM_MASK_CONVERTER;
    	if (JsfComponentUtil.isSuperclass(converterClass, "com.ibm.faces.converter.NumberConverterEx", proj))
    		return PatternBeanManager.CUSTOM_NUMBER_CONVERTER;
    	if (JsfComponentUtil.isSuperclass(converterClass, "com.ibm.faces.converter.NumberConverterExICU", proj))
    		return PatternBeanManager.CUSTOM_NUMBER_CONVERTER;
    	if (JsfComponentUtil.isSuperclass(converterClass, "com.ibm.faces.converter.DateTimeConverterEx", proj))
    		return PatternBeanManager.CUSTOM_DATETIME_CONVERTER;
    	if (JsfComponentUtil.isSuperclass(converterClass, "com.ibm.faces.converter.DateTimeConverterExICU", proj))
    		return PatternBeanManager.CUSTOM_DATETIME_CONVERTER;
    	
    	return PatternBeanManager.CUSTOM_STRING_CONVERTER;
    }
    
    /**
     * Each call rescans all configs to refresh the shared id-to-class map. An unknown id gives the
     * string code. The classification itself then uses the current page's project, not proj.
     */
    public static int getConverterTypeFromConverterId(String converterId, IProject proj)
    {
		HashMap<String, String> map = getCustomConvertersClassesMap(proj);
		Object obj = map.get(converterId);
		if(obj == null)
			return PatternBeanManager.CUSTOM_STRING_CONVERTER;
		String converterClass = obj.toString();

		
		return getConverterTypeFromConverterClass(converterClass);
    }
    
    /**
     * Performs the same checks as getConverterTypeFromConverterClass, but it uses the given
     * project and falls back to the current page's project only when proj is null.
     */
    public static int getConverterTypeFromClassName(String converterClass, IProject proj)
    {
    	if (proj == null) {
        	IResource resource = JsfProjectUtil
    		.getCurrentPageResource();

    		if (resource == null)
    			return PatternBeanManager.CUSTOM_STRING_CONVERTER;
    		
    		proj = resource.getProject();
    	}
    	
		if (JsfComponentUtil.isSuperclass(converterClass, "com.ibm.faces.converter.MaskConverter", proj))
    		return PatternBeanManager.CUSTOM_MASK_CONVERTER;
    	if (JsfComponentUtil.isSuperclass(converterClass, "com.ibm.faces.converter.NumberConverterEx", proj))
    		return PatternBeanManager.CUSTOM_NUMBER_CONVERTER;
    	if (JsfComponentUtil.isSuperclass(converterClass, "com.ibm.faces.converter.NumberConverterExICU", proj))
    		return PatternBeanManager.CUSTOM_NUMBER_CONVERTER;
    	if (JsfComponentUtil.isSuperclass(converterClass, "com.ibm.faces.converter.DateTimeConverterEx", proj))
    		return PatternBeanManager.CUSTOM_DATETIME_CONVERTER;
    	if (JsfComponentUtil.isSuperclass(converterClass, "com.ibm.faces.converter.DateTimeConverterExICU", proj))
    		return PatternBeanManager.CUSTOM_DATETIME_CONVERTER;
    	
    	return PatternBeanManager.CUSTOM_STRING_CONVERTER;
    }
    
    /**
     * Finds the converter with exactly this id in the "other" config of the current page and
     * returns the mask constant of its class. It returns "" when there is no page, no root or no
     * match.
     */
    public static String getCustomConverterPatternFromConverterId(String converterId) {
	    	IResource resource = JsfProjectUtil
			.getCurrentPageResource();
	
	    	if (resource != null) {
			IProject project = resource.getProject();
			// get conf file \pagecode\other
			String otherFacesXmlPath = FacesConfigSchemeUtil.getFacesConfigPathByScheme("other", resource); //$NON-NLS-1$
			FacesConfigArtifactEdit edit = null;
			edit = (FacesConfigArtifactEdit) FacesConfigArtifactEdit
					.getFacesConfigArtifactEditForRead(project, otherFacesXmlPath);

				if (edit.getFacesConfig() != null) {
					EList converters = edit.getFacesConfig().getConverter();
					for (int i = 0; i < converters.size(); i++) {
					
						if (converters.get(i) != null) {
							ConverterType conv = (ConverterType) converters
									.get(i);
							if (conv.getConverterId() != null
									&& conv.getConverterId().getTextContent() != null
									&& conv.getConverterId().getTextContent()
											.compareTo(converterId) == 0) {
								String classString = conv.getConverterClass() != null ? conv
										.getConverterClass().getTextContent()
										: null;
								
								return getConverterPatternFromClassName(classString);
							}
						}
						
				}
				}
			
		}
	    	return "";
    }	
    
    /**
     * Returns the text of the first field named "mask" in the first type of the class's
     * compilation unit. It returns "" when there is no page or no such field, and when an error
     * occurs, which is logged.
     */
    public static String getConverterPatternFromClassName(String classString) {
		IResource resource = JsfProjectUtil
		.getCurrentPageResource();
		if (resource != null) {
		IProject project = resource.getProject();
		
		IJavaProject javaProj = JavaCore.create(project);
		
			try {
					IType type = javaProj.findType(classString);
	
					if (type != null) {
						
						ICompilationUnit cu = type.getCompilationUnit();
	
						// Get the various values from the type
						IType[] types;
					
							types = cu.getAllTypes();
	
							IField[] fields = types[0].getFields();
							
							for (int j = 0; j < fields.length; j++) {
								String key = fields[j]
												.getElementName();
								if (key.equals("mask")) {
									String value = fields[j]
												.getConstant().toString();
									return value;
								}
							}
					}
				
			} catch (Exception e) {
				JsfPlugin.log(e);
			}
		}
			
		return "";
    }
    
    /**
     * 
     * @param project
     * @return All converters registered for this project, includes both converters
     * that exist in configuration files and converters that come from JARs
     */
    public static List<String> getAllConverterNames(IProject project) {
    	// Workspace ids come first, then JAR ids. The lists are not merged, so an id found in both
    	// appears twice. Both calls also refresh customConvertersClassesMap.
    	LinkedList<String> list = new LinkedList<String>();
    	list.addAll(getConfigFileConverterNames(project));
    	list.addAll(getJarConverterNames(project));
    	return list;
    }

    /**
     * 
     * @param project
     * @return The registered converter names from configuration files in the workspace
     */
    public static List<String> getConfigFileConverterNames(IProject project) {
    	LinkedList<String> list = new LinkedList<String>();

    	// These ids are dropped only from the workspace list. getJarConverterNames applies no such
    	// filter.
    	LinkedList<String> convertersToIgnore = new LinkedList<String>();
    	convertersToIgnore.add("Mask");
    	convertersToIgnore.add("javax.faces.Number");
    	convertersToIgnore.add("javax.faces.DateTime");
    	convertersToIgnore.add("com.ibm.faces.DateTime");
    	convertersToIgnore.add("com.ibm.faces.Number");

    	IFacesConfigResourceCollection collection = JsfFacesConfigUtil
				.getResourceCollection(project);
		// Scans the models that the collection returns for argument 2, skipping converters without
		// an id.
		FacesConfigType[] models = collection
				.getModels(2);

		for (int i = 0; i < models.length; i++) {
			EObjectContainmentEList converters = (EObjectContainmentEList) models[i]
					.getConverter();
			if (converters != null) {
				for (int j = 0; j < converters.size(); j++) {
					ConverterType conv = (ConverterType) converters.get(j);
					String convId = conv.getConverterId() != null ? conv
							.getConverterId().getTextContent() : null;
					if (convId != null && !convertersToIgnore.contains(convId)) {
						list.add(convId);
						customConvertersClassesMap.put(convId, conv.getConverterClass().getTextContent());
					}
				}
			}
		}
		
    	return list;
    }

    /**
     * 
     * @param project
     * @return All registered converters that come from JAR files
     */
    public static List<String> getJarConverterNames(IProject project) {
    	LinkedList<String> list = new LinkedList<String>();
    	// Opens every faces-config path of the project read-only, one at a time. Any exception
    	// from a single file is ignored, so the remaining files are still scanned, and each edit
    	// is disposed before the next one is opened.
    	String[] configFiles = JSFFacesConfigUtil.getFacesConfigPaths(project);

		for (int i = 0; i < configFiles.length; i++) {
			FacesConfigArtifactEdit edit = FacesConfigArtifactEdit
					.getFacesConfigArtifactEditForRead(project, configFiles[i]);
			try {
				if (edit != null && edit.getFacesConfig() != null) {
					EList converters = edit.getFacesConfig().getConverter();
		
					for (int j = 0; j < converters.size(); j++) {
						ConverterType conv = (ConverterType) converters.get(j);
						if (conv != null) {
							String convId = conv.getConverterId() != null ? conv
									.getConverterId().getTextContent() : null;
									if (convId != null) {
										list.add(convId);
										customConvertersClassesMap.put(convId, conv.getConverterClass().getTextContent());
									}
						}
					}
				}
		
			} catch (Exception e) {
			} finally {
				if (edit != null) {
					edit.dispose();
					edit = null;
				}
			}
		}
		
    	return list;
    }
    
    /**
     * Given a converter, find all of the node names for the attributes related to it
     * @param project
     * @param converterId
     * @return A list of attribute names for the attributes of this converter
     */
    @SuppressWarnings("unchecked")
	public static LinkedList<String> getConverterAttributes(IProject project, String converterId) {
    	// Ids are compared case-insensitively. The first workspace converter that matches and has
    	// a non-empty attribute list returns at once. Otherwise the JAR configs are scanned, and
    	// attributes from every match are appended.
    	LinkedList<String> ret = new LinkedList<String>();
    	
    	//Get user config
    	IFacesConfigResourceCollection collection = JsfFacesConfigUtil
		.getResourceCollection(project);
    	FacesConfigType[] models = collection
		.getModels(3);
    	for (int i = 0; i < models.length; i++) {
	    	EObjectContainmentEList converters = (EObjectContainmentEList) models[i]
			.getConverter();
	    	
	    	if (converters != null) {
	    		for (int j = 0; j < converters.size(); j++) {
	    			ConverterType conv = (ConverterType) converters.get(j);
	    			String currConvId = conv.getConverterId() != null ? conv
					.getConverterId().getTextContent() : null;
					
					if (currConvId != null && currConvId.equalsIgnoreCase(converterId)) 
						if (conv.getAttribute() != null && conv.getAttribute().size() > 0 ){
							EList<AttributeType> attributeList = conv.getAttribute();
							for (Iterator<AttributeType> currIter = attributeList.iterator();  currIter.hasNext(); ) {
								AttributeType currType = currIter.next();
								if (currType.getAttributeName() != null)
									ret.add(currType.getAttributeName().getTextContent());
									
							}
						return ret;
						}
				}
			}
    	}
		
    	//Get JARs
    	String[] configFiles = JSFFacesConfigUtil.getFacesConfigPaths(project);

		for (int i = 0; i < configFiles.length; i++) {
			FacesConfigArtifactEdit edit = FacesConfigArtifactEdit
					.getFacesConfigArtifactEditForRead(project, configFiles[i]);
			try {
				if (edit != null && edit.getFacesConfig() != null) {
					EList converters = edit.getFacesConfig().getConverter();
		
					for (int j = 0; j < converters.size(); j++) {
						ConverterType conv = (ConverterType) converters.get(j);
						
						if (conv != null) {
							String convId = conv.getConverterId() != null ? conv
									.getConverterId().getTextContent() : null;
									
							if (convId != null && convId.equalsIgnoreCase(converterId)) {
								EList<AttributeType> attributeList = conv.getAttribute();
								for (Iterator<AttributeType> currIter = attributeList.iterator();  currIter.hasNext(); ) {
									AttributeType currType = currIter.next();
									if (currType.getAttributeName() != null)
										ret.add(currType.getAttributeName().getTextContent());
								}
									
							}
								
						}
					}
				}
		
			} finally {
				if (edit != null) {
					edit.dispose();
					edit = null;
				}
			}
		}
    	
    	return ret;
    }
    
    /**
     * Given a validator, find all of the node names for the attributes related to it
     * @param project
     * @param validatorId
     * @return A list of attribute names for the attributes of this validator
     */
    @SuppressWarnings("unchecked")
	public static LinkedList<String> getValidatorAttributes(IProject project, String validatorId) {
    	LinkedList<String> ret = new LinkedList<String>();
    	
    	// The predefined lookup is case-sensitive, unlike the case-insensitive config matching
    	// below. A hit returns without reading any config.
    	if (preDefinedValidatorsAttributeMap.containsKey(validatorId)) {
    		for (String attributeName : preDefinedValidatorsAttributeMap.get(validatorId))
    			ret.add(attributeName);
    		return ret;
    	}
    	
    	//Get user config
    	IFacesConfigResourceCollection collection = JsfFacesConfigUtil.getResourceCollection(project);
    	FacesConfigType[] models = collection.getModels(3);
    	for (int i = 0; i < models.length; i++) {
	    	EObjectContainmentEList validatorsList = (EObjectContainmentEList) models[i].getValidator();
	    	
	    	if (validatorsList != null) {
	    		for (int j = 0; j < validatorsList.size(); j++) {
	    			ValidatorType currValidator = (ValidatorType) validatorsList.get(j);
	    			String currValidatorId = currValidator.getValidatorId() != null ? currValidator.getValidatorId().getTextContent() : null;
					
					if (currValidatorId != null && currValidatorId.equalsIgnoreCase(validatorId)) 
						if (currValidator.getAttribute() != null && currValidator.getAttribute().size() > 0 ){
							EList<AttributeType> attributeList = currValidator.getAttribute();
							for (Iterator<AttributeType> currIter = attributeList.iterator();  currIter.hasNext(); ) {
								AttributeType currType = currIter.next();
								if (currType.getAttributeName() != null)
									ret.add(currType.getAttributeName().getTextContent());
							}
							return ret;
						}
	    		}
	    	}
    	}
		
    	//Get JARs
    	String[] configFiles = JSFFacesConfigUtil.getFacesConfigPaths(project);

		for (int i = 0; i < configFiles.length; i++) {
			FacesConfigArtifactEdit edit = FacesConfigArtifactEdit
					.getFacesConfigArtifactEditForRead(project, configFiles[i]);
			try {
				if (edit != null && edit.getFacesConfig() != null) {
					EList validatorsList = edit.getFacesConfig().getValidator();
		
					for (int j = 0; j < validatorsList.size(); j++) {
						ValidatorType conv = (ValidatorType) validatorsList.get(j);
						
						if (conv != null) {
							String convId = conv.getValidatorId() != null ? conv
									.getValidatorId().getTextContent() : null;
									
							if (convId != null && convId.equalsIgnoreCase(validatorId)) {
								EList<AttributeType> attributeList = conv.getAttribute();
								for (Iterator<AttributeType> currIter = attributeList.iterator();  currIter.hasNext(); ) {
									AttributeType currType = currIter.next();
									if (currType.getAttributeName() != null)
										ret.add(currType.getAttributeName().getTextContent());
								}
									
							}
								
						}
					}
				}
			} finally {
				if (edit != null) {
					edit.dispose();
					edit = null;
				}
			}
		}
    	
    	return ret;
    }
    
		
	/**
	 * Runs the full converter scan only for its side effect and discards the list. It returns the
	 * shared static map itself, not a copy.
	 */
	public static HashMap<String, String> getCustomConvertersClassesMap(IProject proj)
    {
    	
		getAllConverterNames(proj);
		return customConvertersClassesMap;
	}
	
	/**
	 * Gathers default validator ids from the application elements of every faces-config path of
	 * the current project, then appends the default validators found through annotations.
	 * Duplicates are kept.
	 */
	public static ArrayList<String> getDefaultValidatorList() {
		IProject project = JsfProjectUtil
					.getProject();
				
				ArrayList<String> currIds = new ArrayList<String>();
				
				FacesConfigArtifactEdit edit = null;
				
				String[] configFilePaths = JSFFacesConfigUtil.getFacesConfigPaths(project);
			
				try {
					for (String confFile : configFilePaths) {
							edit = (FacesConfigArtifactEdit) FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(project, confFile);
							

							if (edit.getFacesConfig() != null) {
								EList<ApplicationType> applicationsList = edit.getFacesConfig().getApplication();
								
								for (Iterator<ApplicationType> currIter = applicationsList.iterator(); currIter.hasNext(); ) {
									ApplicationType currAppType = (ApplicationType) currIter.next();
									
									EList<DefaultValidatorsTypeImpl> defaultValidators = currAppType.getDefaultValidators();
									
									for (Iterator<DefaultValidatorsTypeImpl> defValIter = defaultValidators.iterator(); defValIter.hasNext(); ) {
										DefaultValidatorsTypeImpl currValidator = (DefaultValidatorsTypeImpl) defValIter.next();
										if (currValidator.getValidatorId().size() > 0 && currValidator.getValidatorId() != null) {
											for (int idIndex = 0; idIndex < currValidator.getValidatorId().size(); idIndex++) 
												currIds.add(((ValidatorIdTypeImpl)currValidator.getValidatorId().get(idIndex)).getTextContent());
										}
									}
								}
								
							}
						
					}
				}

				finally {
					if (edit != null) {
						edit.dispose();
						edit = null;
					}
				}
				
				
				List<ValidatorType> defaultValidators = AnnotatedFacesConfigModel.getDefaultValidators(project);
				for(ValidatorType validator: defaultValidators)
					currIds.add(validator.getValidatorId().getTextContent());
				
				return currIds;
	}
	
	/**
	 * Returns a live view of the keys of the static map, not a copy.
	 */
	public static Set<String> getPredefinedValidatorsId() {
		return preDefinedValidatorsAttributeMap.keySet();
	}

	/**
	 * Flattens every predefined attribute array into one list, in the map's unspecified iteration
	 * order, keeping duplicates. With the six entries above this gives 8 names: maximum and
	 * minimum three times each, plus pattern and validationGroups.
	 */
	public static List<String> getPredefinedValidatorAttributes() {
		List<String> attributeNameList = new ArrayList<String>();
		Object[] validatorAttribute=preDefinedValidatorsAttributeMap.values().toArray();
		for(int i=0;i<validatorAttribute.length;i++){
			String[] attributeNames=(String[]) validatorAttribute[i];
			for(String attribute: attributeNames){
				attributeNameList.add(attribute);
			}
		}
		return attributeNameList;
	}
}
