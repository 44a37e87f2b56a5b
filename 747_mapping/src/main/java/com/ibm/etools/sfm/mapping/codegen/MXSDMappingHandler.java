/*
 * Collects the source and target schema packages from a mapping root's input and output
 * designators, then assigns XML namespace prefixes for later code generation. init must run first:
 * it stores the root and resource, gathers the EPackages, creates path resolvers from the domain,
 * builds namespace-to-EPackage maps and then derives namespace-to-prefix maps from them. Qualified
 * source namespaces get prefixes "in", "in2", and so on, and qualified target namespaces get
 * "out", "out2", and so on; getMappingNamespaceDefinitions turns the non-empty ones into
 * definitions. Static helpers walk nested mappings depth-first and pick the first refinement of a
 * given kind from a mapping.
 */
package com.ibm.etools.sfm.mapping.codegen;

import com.ibm.ccl.mapping.ConditionRefinement;
import com.ibm.ccl.mapping.CustomFunctionRefinement;
import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.MoveRefinement;
import com.ibm.ccl.mapping.RefinableComponent;
import com.ibm.ccl.mapping.SemanticRefinement;
import com.ibm.ccl.mapping.domain.IDomain;
import com.ibm.ccl.mapping.resolvers.IPathResolver;
import com.ibm.ccl.mapping.xsd.util.XSDEcoreNamespaceVisitor;
import com.ibm.ccl.mapping.xsd.util.XSDEcoreUtils;
import com.ibm.etools.sfm.mapping.MappingFunctionToLanguageUtil;
import com.ibm.etools.sfm.mapping.MappingUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Utility for handling the mappings in an mxsd file.
 */
public class MXSDMappingHandler 
{
    public static final String copyright =
        "Licensed Materials - Property of IBM "+
        "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2008 " +
        "All Rights Reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";

    /**
     * @return the mapping resource.
     */
    public IResource getMappingResource() {
        return mappingResource;
    }

    protected MappingFunctionToLanguageUtil mapFuncUtil;
    protected MappingRoot mappingRoot;
    protected IResource mappingResource;
    
    protected IPathResolver sourcePathResolver;
    protected IPathResolver targetPathResolver;

    protected List sourcePackages;
    protected List targetPackages;
    
    protected IDomain domain;
    
    /**
     * Keyed by namespace string; filled only by init, and never cleared, so a second init call
     * adds to the entries already present.
     */
    private Map namespaceToEPackageSourceMap = new HashMap();
    private Map namespaceToEPackageTargetMap = new HashMap();
    /**
     * A null value means the namespace's package is unqualified; the key is kept, but
     * getMappingNamespaceDefinitions skips it.
     */
    private Map namespaceToPrefixSourceMap = new HashMap();
    private Map namespaceToPrefixTargetMap = new HashMap();
    
    public static final String VARIABLE_PREFIX = "$";

    
    public static String paramBaseName = "p";

    public MXSDMappingHandler() {
        // Until init runs with a non-null root, both package getters return this shared immutable
        // empty list, so callers must not add to it.
        this.sourcePackages = Collections.EMPTY_LIST;
        this.targetPackages = Collections.EMPTY_LIST;
        
        this.mapFuncUtil = new MappingFunctionToLanguageUtil();
    }
    
    /**
     * These are public and not final, so changing them alters the prefixes that later init calls
     * generate.
     */
    public static String SOURCE_PREFIX_BASE = "in";
    public static String TARGET_PREFIX_BASE = "out";
    
    public void init(MappingRoot mappingRoot, IResource mappingResource) {
       
        this.mappingRoot = mappingRoot;
        this.mappingResource = mappingResource;
        
        // With a null root the packages stay empty, the resolvers stay null and no maps are built;
        // most getters below then fail, because they dereference mappingRoot.
        if (mappingRoot != null) {
            this.sourcePackages = getPackages(mappingRoot.getInputs());
            this.targetPackages = getPackages(mappingRoot.getOutputs());
            
            MappingUtils.getDomain();
            // If the domain throws CoreException, only the stack trace is printed; one or both
            // resolvers can remain null, and map building still goes ahead.
            try {
                this.sourcePathResolver = MappingUtils.getDomain().createSourceResolver();
                this.targetPathResolver = MappingUtils.getDomain().createTargetResolver();
                
            } catch (CoreException e) {
                e.printStackTrace();
            }
    
            
            
            // Order matters: prefix generation iterates the EPackage maps, so those must be filled
            // first.
            generateNamespaceToEPackageMaps();
            generateNamespaceToPrefixMaps();
           
            
        }
    }

        
    /**
     * 
     * @return mapping function util
     */
    public MappingFunctionToLanguageUtil getMappingFunctionToLanguageUtil() {
        return mapFuncUtil;
    }

    /**
     * 
     * @return MappingRoot of mapping
     */
    public MappingRoot getMappingRoot() {
        return mappingRoot;
    }


   
    /**
     * Keeps only designators whose object is an EPackage; a null list gives an empty result, never
     * null.
     */
    private List getPackages(List designators) {
        
        List result = new ArrayList();
        
        if (designators != null) {
            Iterator i = designators.iterator();
            while (i.hasNext()) {
                MappingDesignator designator = (MappingDesignator)i.next();
                Object obj = designator.getObject();
                if (obj instanceof EPackage) {
                    result.add((EPackage)obj);
                }
            }
            return result;
        }
        
        return result;
    }

    /**
     * The result is in depth-first pre-order: each top-level mapping is followed by all of its
     * descendants before the next top-level mapping.
     */
    public List getAllMappings() {
        
        List result = new ArrayList();
        
        List mappings = getTopLevelMappings();
        if (mappings != null) {
            Iterator i = mappings.iterator();
            while (i.hasNext()) {
                Mapping mapping = (Mapping) i.next();
                
                result.add(mapping);
                
                List nestedMappings = getNestedMappings(mapping);
                if (nestedMappings != null) {
                    result.addAll(nestedMappings);
                }
            }
            return result;
        }
        
        return result;
        
    }

    /**
     * Only Mapping instances among the root's nested children are kept; declarations and other
     * children are skipped.
     */
    public List getTopLevelMappings() {

        List list = new ArrayList();
        List childMappings = mappingRoot.getNested();
        
        Iterator i = childMappings.iterator();
        while (i.hasNext()) {
            Object o = i.next();
            
            if (o instanceof Mapping) {
                list.add((Mapping) o);
            }
        }
        return list;
    }
    
    public String getMappingFile() {
        MappingRoot mappingRoot = getMappingRoot();
        // Requires the root to be attached to an EMF resource; the result is the last URI segment,
        // typically the file name.
        return mappingRoot.eResource().getURI().lastSegment().toString();
    }
    
    /**
     * The result holds each declaration's name, not the MappingDeclaration objects themselves.
     */
    public List getMappingDeclarations(){
        MappingRoot mappingRoot = getMappingRoot();
        List mappingDeclarationList = new LinkedList();
        Iterator i = mappingRoot.getNested().iterator();
        while(i.hasNext()){
            Object object = i.next();
            if(object instanceof MappingDeclaration){
                mappingDeclarationList.add(((MappingDeclaration)object).getName());
            }
        }
        return mappingDeclarationList;
    }

    public List getInputFiles(){
        MappingRoot mappingRoot = getMappingRoot();
        List inputFileList = new LinkedList();
         // Each input designator's path is resolved through the resolver that the root chooses for
         // that designator.
         Iterator i = mappingRoot.getInputs().iterator();
        while(i.hasNext()){
            MappingDesignator mappingDesignator = (MappingDesignator)i.next();
            // A designator whose resolution throws is silently left out, so the list can be
            // shorter than the inputs.
            try{
                inputFileList.add(mappingRoot.getPathResolver(mappingDesignator).getPath(mappingDesignator, null));
            } catch (Exception e){
                
            }
        }
        return inputFileList;
    }
    
    public List getOutputFiles(){
        MappingRoot mappingRoot = getMappingRoot();
        List inputFileList = new LinkedList();
         // Same as getInputFiles, but for the outputs; the local list name is kept from that
         // method.
         Iterator i = mappingRoot.getOutputs().iterator();
        while(i.hasNext()){
            MappingDesignator mappingDesignator = (MappingDesignator)i.next();
            try{
                inputFileList.add(mappingRoot.getPathResolver(mappingDesignator).getPath(mappingDesignator, null));
            } catch (Exception e){
                
            }
        }
        return inputFileList;
    }
    
    
    /**
     * 
     * @return the source packages of this mapping
     */
    public List getSourcePackages() {
        return this.sourcePackages;
    }
    
    /**
     * 
     * @return the target packages of this mapping
     */
    public List getTargetPackages() {
        return this.targetPackages;
    }
    
    
    /**
     * 
     * @param mapping
     * @return list of nested mappings
     */
    public static List getNestedMappings(Mapping mapping) {
        
        List result = new ArrayList();
        
        if (mapping != null) {
            
            List childMappings = mapping.getNested();
            
            Iterator i = childMappings.iterator();
            while (i.hasNext()) {
                // Every nested element is cast to RefinableComponent, so any other kind of child
                // throws ClassCastException.
                RefinableComponent refinableComponent = (RefinableComponent) i.next();
                if (refinableComponent instanceof Mapping) {
                    Mapping childMapping = (Mapping) refinableComponent;
                    result.add(childMapping);
                    
                    List nestedMappings = getNestedMappings(childMapping);
                    if (nestedMappings != null && !nestedMappings.isEmpty()) {
                        result.addAll(nestedMappings);
                    }
                }
            }
            return result;
        }
        
        return result;
    }

    
    
    protected void generateNamespaceToEPackageMaps() {

        // The visitor collects the namespace-to-EPackage pairs reachable from the given packages.
        XSDEcoreNamespaceVisitor nv = new XSDEcoreNamespaceVisitor();
        nv.visitSchemas(getSourcePackages());
        namespaceToEPackageSourceMap.putAll(nv.getNamespaceToEPackageMap());
        
        // A fresh visitor keeps source namespaces out of the target map.
        nv = new XSDEcoreNamespaceVisitor();
        nv.visitSchemas(getTargetPackages());
        namespaceToEPackageTargetMap.putAll(nv.getNamespaceToEPackageMap());
        
    }

    
    protected void generateNamespaceToPrefixMaps() {
        
        // Targets are processed first, then sources, and each side has its own prefix map. The
        // order within a side follows HashMap iteration order, so which namespace gets "out"
        // rather than "out2" is not fixed.
        Iterator i = namespaceToEPackageTargetMap.keySet().iterator();
        
        while(i.hasNext()) {
            String namespace = (String)i.next();
            
            // Reserved namespaces get no entry at all, not even a null one.
            if (!XSDEcoreUtils.isReservedNamespace(namespace)) { 
                
                EPackage ePackage = (EPackage)namespaceToEPackageTargetMap.get(namespace);
                
                if ( ePackage != null ) {
                
                    // Only packages whose elements are namespace-qualified in the XML schema get a
                    // real prefix.
                    if (ExtendedMetaData.INSTANCE.isQualified(ePackage)) {
                        String prefix = generateTargetPrefix();
                        namespaceToPrefixTargetMap.put(namespace, prefix); 
                    }
                
                    else {
                        namespaceToPrefixTargetMap.put(namespace, null);
                    }
                }
            }
            
        }
        
        i = namespaceToEPackageSourceMap.keySet().iterator();
        while(i.hasNext()) {
            String namespace = (String)i.next();
            
            if (!XSDEcoreUtils.isReservedNamespace(namespace)) {
                
                EPackage ePackage = (EPackage)namespaceToEPackageSourceMap.get(namespace);
                if ( ePackage != null) { 
                
                    if (ExtendedMetaData.INSTANCE.isQualified(ePackage)) {
                        String prefix = generateSourcePrefix();
                        namespaceToPrefixSourceMap.put(namespace, prefix); 
                    }
                
                    else {
                        namespaceToPrefixSourceMap.put(namespace, null);
                    }
                }
            }
            
        }
        
    }

    
    /**
     * Returns the first candidate not already used as a value in the source prefix map. For
     * example, with "in" and "in2" taken, it tries "in" and then "in2", and returns "in3". Null
     * values never match a candidate.
     */
    private String generateSourcePrefix() {

        String basePrefix = SOURCE_PREFIX_BASE;
        String prefix = basePrefix;
        int index = 2;
        
        while(namespaceToPrefixSourceMap.containsValue(prefix)) {
            prefix = basePrefix + index++;
        }

        return prefix;
    }

    /**
     * Same scheme as generateSourcePrefix, using the target base and the target prefix map; source
     * and target prefixes are never checked against each other.
     */
    private String generateTargetPrefix() {

        String basePrefix = TARGET_PREFIX_BASE;
        String prefix = basePrefix;
        int index = 2;
        
        while(namespaceToPrefixTargetMap.containsValue(prefix)) {
            prefix = basePrefix + index++;
        }

        return prefix;
    }
    
    /**
     * Based on the EPackages (and their namespace) that this Mapping handles, return a list of
     * MappingNamespaceDefinitions.
     * 
     * @return a List of MappingNamespaceDefinitions. If there are none, this will return an empty list.
     */
    public List<MappingNamespaceDefinition> getMappingNamespaceDefinitions(){
        List<MappingNamespaceDefinition> result = new ArrayList<MappingNamespaceDefinition>();
        
        // Get all the prefixes from the sources & targets.
        
        String ns;      // The namespace for the loop
        String prefix; // The prefix for the loop
        
        // Process the sources first.
        Iterator i = namespaceToPrefixSourceMap.keySet().iterator();
        // Source definitions come before target ones. A namespace that appears on both sides
        // yields two definitions with different prefixes, for example "in" and "out".
        while (i.hasNext()) {
            ns = (String) i.next();
            prefix = (String) namespaceToPrefixSourceMap.get(ns);
            
            // This skips unqualified namespaces, which have null values, and any empty prefix.
            if (prefix != null && prefix.length() > 0) {
                result.add(new MappingNamespaceDefinition(ns, prefix));
            }
        }
        
        // Process the targets.
        i = namespaceToPrefixTargetMap.keySet().iterator();
        while (i.hasNext()) {
            ns = (String) i.next();
            prefix = (String) namespaceToPrefixTargetMap.get(ns);
            if (prefix != null && prefix.length() > 0) {
                result.add(new MappingNamespaceDefinition(ns, prefix));
            }
        }
        
        return result;
    }
    

    
    /**
     * 
     * @param mapping
     * @return condition refinement of mapping, if there is one.
     */
    public static ConditionRefinement getConditionRefinement(Mapping mapping) {

        ConditionRefinement result = null;
        
        if (mapping != null) {
            
            // Refinements are scanned in list order.
            Iterator i = mapping.getRefinements().iterator();
            while (i.hasNext()) {
                Object refinement = i.next();
                
                if (refinement instanceof ConditionRefinement) {
                    ConditionRefinement condition = (ConditionRefinement) refinement;
                    
                    //this returns only the first Condition Refinement with code
                    if (condition.getCode() != null) {
                        result = condition;
                        return result;
                    }
                }
            }
            return result;
        }
        return result;
    }
    
    /**
     * 
     * @param mapping
     * @return function refinement of mapping, if there is one.
     */
    public static FunctionRefinement getFunctionRefinement(Mapping mapping) {
        // Returns the first FunctionRefinement in list order whatever its contents, or null for a
        // null mapping or when there is none.
        FunctionRefinement result = null;
        
        if (mapping != null) {
            Iterator i = mapping.getRefinements().iterator();
            while (i.hasNext()) {
                Object refinement = i.next();
                
                if (refinement instanceof FunctionRefinement) {
                    result = (FunctionRefinement) refinement;
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * Return the first Custom Refinement found in the Mapping.
     * 
     * @return The first CustomFunctionRefinement it finds, null otherwise.
     */
    public static CustomFunctionRefinement getCustomRefinement(Mapping mapping) {
        CustomFunctionRefinement result = null;
        
        if (mapping != null) {
            Iterator i = mapping.getRefinements().iterator();
            while (i.hasNext()) {
                Object refinement = i.next();
                
                if (refinement instanceof CustomFunctionRefinement) {
                    result = (CustomFunctionRefinement) refinement;
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * Return the first Copy/Move Refinement found in the Mapping.
     * 
     * @return The first MoveRefinement it finds, null otherwise.
     */
    public static SemanticRefinement getMoveRefinement(Mapping mapping) {
        // Matches only MoveRefinement instances, but the result is typed as SemanticRefinement, so
        // callers must cast to use MoveRefinement members.
        SemanticRefinement result = null;
        
        if (mapping != null) {
            Iterator i = mapping.getRefinements().iterator();
            while (i.hasNext()) {
                Object refinement = i.next();
                
                if (refinement instanceof MoveRefinement) {
                    result = (SemanticRefinement) refinement;
                    break;
                }
            }
        }
        return result;
    }
    
}
