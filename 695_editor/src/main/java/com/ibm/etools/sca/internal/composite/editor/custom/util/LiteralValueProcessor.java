/*
 * Reads and writes the literal values of SCA properties, which are held as EMF mixed feature maps.
 * Simple values are the stripped text entries. Complex values join text, CDATA and comments around
 * XML elements, and traverseAnyType turns those elements back into tag text using namespace
 * prefixes found on the enclosing Composite's container. Changes are made by building and running
 * editor actions (duplicate, edit, remove, create complex literal) against the active workbench
 * part. A multi-valued property is kept as a list of property objects inside a
 * BasePropertyWrapper, and the first object is the template for new ones; isComplex tells which
 * kind of reading fits a given feature map.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.util;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Property;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.EditSimpleLiteralAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.CreateComplexLiteralActionTest;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.DuplicatePropertiesAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.RemovePropertiesAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EStructuralFeatureImpl;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.impl.AnyTypeImpl;
import org.eclipse.ui.IWorkbenchPart;

public class LiteralValueProcessor {
    
    /**
     * Groups the mixed content into strings, one per XML element. Text, CDATA and comment entries
     * seen before an element go into the same buffer and end up in front of that element's markup,
     * and anything left after the last element is appended to the last item. Example: text "a",
     * then element b with no content, then comment "c" give one item: "a<b/>" followed by "c"
     * wrapped in the comment tags. With no elements the whole content becomes a single item, and
     * an empty map gives an empty list.
     */
    private List getComplexValues(BasicFeatureMap map) {
        List list = new ArrayList();
        StringBuffer sb = new StringBuffer();
        
        // iterate through entries looking for xmldata, cdata sections and comments
        for (int index = 0; index < map.size(); index++) {
            EStructuralFeatureImpl.BasicFeatureMapEntry entry = (EStructuralFeatureImpl.BasicFeatureMapEntry) map.get(index);
            EStructuralFeature feature = entry.getEStructuralFeature();
            String featureName = feature.getName();
            Object entryValue = entry.getValue();
            // Only AnyTypeImpl values are serialized; any other value that is not a String is
            // skipped.
            if (entryValue instanceof AnyTypeImpl) {
                AnyTypeImpl any = (AnyTypeImpl)entryValue;
                traverseAnyType(sb, any);
                list.add(sb.toString());
                // A fresh buffer starts the next item so the markup just added is not repeated in
                // it.
                sb = new StringBuffer();
            } else if (entryValue instanceof String) {
                String value = (String)entryValue;
                // The feature name decides the wrapping; plain text entries are appended
                // unchanged, so whitespace between elements is kept.
                if (featureName.equals("cDATA")) {
                    value = CreateComplexLiteralActionTest.CDATA_START_TAG + value + CreateComplexLiteralActionTest.CDATA_END_TAG;
                } else if (featureName.equals("comment")) {
                    value = CreateComplexLiteralActionTest.COMMENT_START_TAG + value + CreateComplexLiteralActionTest.COMMENT_END_TAG;
                }
                sb.append(value);
            } 
        }
        
        // Trailing content is joined to the last item when one exists instead of becoming its own
        // item. The number of items therefore equals the number of element entries, or is one when
        // there are no elements but some text.
        if (!sb.toString().equals("")) {
            int size = list.size();
            if (size > 0) {
                String lastItem = (String) list.get(size - 1);
                StringBuffer buffer = new StringBuffer(lastItem);
                buffer.append(sb.toString());
                list.remove(size - 1);
                list.add(buffer.toString());
            } else {
                list.add(sb.toString());
            }
        }
        
        return list;
    }
    
    /**
     * Only a BasePropertyWrapper is read, through its mixed map; any other input gives an empty
     * list rather than null.
     */
    public List getComplexValues(final Object input) {
        
        if (input instanceof BasePropertyWrapper) {
            BasicFeatureMap map = ((BasePropertyWrapper)input).getMixed();
            return getComplexValues(map);
            
        }
        
        return new ArrayList();
    }
    
    
    
    /**
     * Replace newline and tab with empty strings and trim the string
     * 
     * @param src
     * @return the stripped string
     */
    private String stripEscapeCharsAndSpacing(final String src) {
        
        // A lone newline or tab character matches itself as a regular expression. Inner line
        // breaks and tabs are deleted rather than turned into spaces, then trim drops leading and
        // trailing characters up to space. Example: " x\r\n" becomes " x\r" and then "x", and
        // "a\n\tb" becomes "ab".
        String newString = src.replaceAll("\n", ""); //$NON-NLS-1$ //$NON-NLS-2$
        newString = newString.replaceAll("\t", ""); //$NON-NLS-1$ //$NON-NLS-2$
        newString = newString.trim();
        return newString;
    }
    
    
    /**
     * Each String entry becomes one stripped value, in map order, and element values are skipped.
     * An entry that is only whitespace still yields an empty string, so the list may contain
     * blanks.
     */
    private List getSimpleValues(BasicFeatureMap map) {
        
        List list = new ArrayList();
        
        // iterate through entries looking for string values
        for (int index = 0; index < map.size(); index++) {
            EStructuralFeatureImpl.BasicFeatureMapEntry entry = (EStructuralFeatureImpl.BasicFeatureMapEntry) map.get(index);
            
            Object entryValue = entry.getValue();
            if (entryValue instanceof String) {
                list.add(stripEscapeCharsAndSpacing((String) entryValue));
            }
        }
        
        return list;
    }
    
    /**
     * Linear search over all attributes of the object's class, inherited ones included; returns
     * the first one with an exactly matching name, or null when none matches.
     */
    protected EAttribute getEAttribute(final EObject eObject, final String attr) {
        
        EAttribute attribute = null;
        EList<EAttribute> list = eObject.eClass().getEAllAttributes();
        for (int i = 0; i < list.size(); i++) {
            EAttribute att = (EAttribute) list.get(i);
            if (att.getName().equals(attr)) {
                attribute = (EAttribute) list.get(i);
                break;
            }
        }
        
        return attribute;
        
    }
    
    /**
     * Dispatches on the model type; each of the two handled types returns at least one value,
     * while anything else yields an empty list.
     */
    public List getSimpleValues(EObject eObject) {
        
        if (eObject instanceof Property) {
            return getSimpleValues((Property) eObject);
        } else if (eObject instanceof PropertyValue) {
            return getSimpleValue((PropertyValue) eObject);
        } else {
            return new ArrayList();
        }
    }
    
    public List getSimpleValues(Property property) {
        
        BasicFeatureMap map = (BasicFeatureMap) property.getMixed();
        
        List simpleValues = getSimpleValues(map);
        
        // An empty result is padded with one empty string, so the returned list has at least one
        // entry even for a property with no text.
        if (simpleValues.size() <= 0) {
            simpleValues.add("");
        }
        return simpleValues;
    }
    
    /**
     * Same padding rule as the Property overload, applied to a property value's mixed content.
     */
    public List getSimpleValue(PropertyValue propertyValue) {
        
        BasicFeatureMap map = (BasicFeatureMap) propertyValue.getMixed();
        
        List simpleValues = getSimpleValues(map);
        
        if (simpleValues.size() <= 0) {
            simpleValues.add("");
        }
        return simpleValues;
    }
    
    /**
     * With more than one property object, values are collected per object through the EObject
     * overload, so each Property or PropertyValue contributes at least one entry and other objects
     * contribute none. With one or no objects the wrapper's own mixed map is read instead, with no
     * empty-string padding, so the list can be empty.
     */
    public List getSimpleValues(final Object input) {
        
        if (input instanceof BasePropertyWrapper) {
            BasePropertyWrapper wrapper = (BasePropertyWrapper)input;
            List propertyObjects = wrapper.getPropertyObjects();
            
            if (propertyObjects.size() > 1) {
                Iterator it = propertyObjects.iterator();
                List values = new ArrayList();
                while (it.hasNext()) {
                    Object item = it.next();
                    if (item instanceof EObject) {
                        values.addAll(getSimpleValues((EObject)item));
                    }
                }
                return values;
            } else {
                BasicFeatureMap map = wrapper.getMixed();
                List simpleValues = getSimpleValues(map);
                return simpleValues;
            }
            
        }
        
        return new ArrayList();
    }
    
    /**
     * Builds the complex-literal action for the active editor and runs it at once; the model
     * change is whatever that action does with the given strings.
     */
    public void createComplexValues(EObject eObject, List<String> values) {
        CreateComplexLiteralActionTest action = new CreateComplexLiteralActionTest(getWorkbenchPart(), eObject, values);
        action.run();
    }
    
    /**
     * Adds one more value slot by running DuplicatePropertiesAction on the first property object
     * and registering the copy with the wrapper. The wrapper must already hold at least one
     * property object, since index 0 is read.
     */
    public void addSimpleValue(BasePropertyWrapper wrapper, final String value) {
        List<?> propertyObjects = wrapper.getPropertyObjects();
        
        DuplicatePropertiesAction action = new DuplicatePropertiesAction(getWorkbenchPart(), (EObject)propertyObjects.get(0));
        action.run();
        EObject propertyObject = action.getNewProperty();
        wrapper.addPropertyObject(propertyObject);
        
    }
    
    /**
     * Makes the wrapper's property objects match the values one to one: the i-th value is written
     * into the i-th existing object, extra values get copies of the first object, and surplus
     * objects are then handled. The first object is the template, so the wrapper needs at least
     * one object whenever values outnumber the objects it holds.
     */
    public void createSimpleValues(BasePropertyWrapper wrapper, final List<String> values) {
        
        List<?> propertyObjects = wrapper.getPropertyObjects();
        
        
        for (int valuesIndex = 0; valuesIndex < values.size(); valuesIndex++) {
            String value = (String) values.get(valuesIndex);
            EObject propertyObject = null;
            
            // Indices below the current object count reuse an object in place, which keeps the
            // leading objects and their order stable.
            if (valuesIndex < propertyObjects.size()) {
                // update existing property
                propertyObject = (EObject) wrapper.getPropertyObjects().get(valuesIndex);
            } else {
                // create new property
                DuplicatePropertiesAction action = new DuplicatePropertiesAction(getWorkbenchPart(), (EObject)propertyObjects.get(0));
                action.run();
                propertyObject = action.getNewProperty();
                wrapper.addPropertyObject(propertyObject);
            }
            
            // set value
            EditSimpleLiteralAction action = new EditSimpleLiteralAction(getWorkbenchPart(), propertyObject, value);
            action.run();
            
        }
        
        // The surplus count is fixed when the loop starts, while the size checks below read the
        // list again on each pass. A single remaining object is never removed, only cleared with a
        // null value, so the property stays in the model; with more objects the last one is
        // removed from the model and from the wrapper. Example: no values and one object give a
        // surplus of one, and that object's value is set to null.
        for (int extraPropertyObjects = propertyObjects.size() - values.size(); extraPropertyObjects > 0; extraPropertyObjects--) {
            if (propertyObjects.size() == 1) {
                EditSimpleLiteralAction action = new EditSimpleLiteralAction(getWorkbenchPart(), (EObject)propertyObjects.get(0), null);
                action.run();
                
            } else if (propertyObjects.size() > 1) {
                // Removal takes the last object, so the objects already updated above stay at the
                // front.
                int removeIndex = propertyObjects.size() - 1;
                EObject removeObject = (EObject) propertyObjects.get(removeIndex);
                RemovePropertiesAction action = new RemovePropertiesAction(getWorkbenchPart(), removeObject);
                action.run();
                wrapper.removePropertyObject(removeIndex);
            }
            
        }
        
    }
    
    
    /**
     * A null property object means a new value slot: the first object is duplicated and registered
     * before the edit action writes the value into it.
     */
    public void editSimpleLiteralValue(BasePropertyWrapper wrapper, EObject propertyObject, final String newValue) {
        
        if (propertyObject == null) {
            DuplicatePropertiesAction action = new DuplicatePropertiesAction(getWorkbenchPart(), (EObject)wrapper.getPropertyObjects().get(0));
            action.run();
            propertyObject = action.getNewProperty();
            wrapper.addPropertyObject(propertyObject);
        }
        EditSimpleLiteralAction action = new EditSimpleLiteralAction(getWorkbenchPart(), propertyObject, newValue);
        action.run();
    }
    
    /**
     * Writes the element as XML text. Its namespace and local name come from the feature that
     * contains anyType, read through extended metadata built on the resource set's package
     * registry, so anyType must belong to a resource within a resource set. An element with mixed
     * content gets a start tag, its children in order, and an end tag; one without gets a single
     * self-closing tag that still carries its attributes. Example: element a holding text 1 and an
     * empty child b, with no prefixes, gives <a>1<b/></a>.
     */
    public void traverseAnyType(StringBuffer sb, AnyType anyType) {
        // Appends the content of the anyType and all of its children to sb
        
        // Extract elements from anyType
        FeatureMap attributesMap = anyType.getAnyAttribute();
        FeatureMap mixedMap = anyType.getMixed();
        
        // Metadata for namespace, name and prefix extraction
        ResourceSet resourceSet = anyType.eResource().getResourceSet();
        ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(resourceSet.getPackageRegistry());
        String ns = extendedMetaData.getNamespace(anyType.eContainmentFeature());
        String elementName = extendedMetaData.getName(anyType.eContainmentFeature());
        
        
        if (mixedMap.size() != 0) {
            // Open startelement tag
            createStartElementTag(anyType, sb, ns, elementName, attributesMap, ">", extendedMetaData);
            
            // Iterate over mixedMap values
            int size = mixedMap.size();
            
            for (int i = 0; i < size; i++) {
                EStructuralFeature feature = mixedMap.getEStructuralFeature(i);
                // Text is appended as stored; comment and CDATA nodes are rebuilt with their
                // delimiters and a leading space, child elements recurse, and any other feature in
                // the mixed map is ignored.
                if (FeatureMapUtil.isText(feature)) {
                    // Handling text nodes
                    sb.append(mixedMap.getValue(i));
                } else if (FeatureMapUtil.isComment(feature)) {
                    // Handling comment nodes
                    sb.append(" <!--" + mixedMap.getValue(i) + "-->");
                } else if (FeatureMapUtil.isCDATA(feature)) {
                    // Handling cdata nodes
                    sb.append(" <![CDATA[" + mixedMap.getValue(i) + "]]>");
                } else if (feature instanceof EReference) {
                    // Recursive call here
                    traverseAnyType(sb, (AnyType) mixedMap.getValue(i));
                }
            }
            
            // Closing element tag
            createEndElementTag(anyType, sb, ns, elementName);
        } else {
            createStartElementTag(anyType, sb, ns, elementName, attributesMap, "/>", extendedMetaData);
        }
    }
    
    /**
     * Only EAttribute entries of the any-attribute map are written, each as a leading space and
     * name="value". A namespaced attribute gets the prefix that the enclosing composite's
     * container maps to that namespace, and keeps its bare name when no prefix is found.
     */
    private void appendAttributes(StringBuffer sb, FeatureMap attributesMap, ExtendedMetaData metadata, Object input) {
        //Append attributes to sb
        int size = attributesMap.size();
        for (int i = 0; i < size; i++) {
            EStructuralFeature feature = attributesMap.getEStructuralFeature(i);
            if (feature instanceof EAttribute) {
                EAttribute attr = (EAttribute)feature;
                String namespace = metadata.getNamespace(attr);
                String prefix = namespace == null ? null : getNamespacePrefix(getComposite(input), namespace);
                String name = prefix == null ? attr.getName() : prefix + ":" + attr.getName();
                Object value = attributesMap.getValue(i);
                sb.append(" " + name + "=\"" + value + "\"");
            }
        }
    }
    
    /**
     * Writes "<", an optional prefix, the name and the attributes, then endTag, which callers pass
     * as ">" to open an element or "/>" for a self-closing one. The prefix is added only when one
     * is found and it is not empty, so a namespace mapped to an empty prefix yields an unprefixed
     * tag.
     */
    private void createStartElementTag(Object input, StringBuffer sb, String namespace, String elementName, FeatureMap attributesMap, String endTag, ExtendedMetaData metadata) {
        sb.append("<");
        if (namespace != null) {
            String prefix = getNamespacePrefix(getComposite(input), namespace);
            if (prefix != null && !prefix.equals("")) {
                sb.append(prefix + ":");
            }
        }
        
        sb.append(elementName);
        appendAttributes(sb, attributesMap, metadata, input);
        sb.append(endTag);
    }
    
    /**
     * Repeats the start tag's prefix lookup so the closing tag uses the same qualified name.
     */
    private void createEndElementTag(Object input, StringBuffer sb, String namespace, String elementName) {
        sb.append("</");
        if (namespace != null) {
            String prefix = getNamespacePrefix(getComposite(input), namespace);
            if (prefix != null && !prefix.equals("")) {
                sb.append(prefix + ":");
            }
        }
        
        sb.append(elementName + ">");
    }
    
    /**
     * Walks up the containment chain until a Composite is found. Reaching an object with no
     * container, or an input that is not an EObject, gives null, which later makes prefix lookups
     * return null.
     */
    private Composite getComposite(Object child) {
        
        if (!(child instanceof EObject)) {
            return null;
        } else if (child instanceof Composite) {
            return (Composite)child;
        } else if (child instanceof EObject) {
            return getComposite(((EObject)child).eContainer());
        }
        
        return null;
    }
    
    /**
     * Reverse lookup in the prefix-to-namespace map: returns the first prefix, in the map's key
     * order, whose namespace equals the given one. It returns null when there is no map or no
     * match.
     */
    private String getNamespacePrefix(Composite composite, String namespace){
        EcoreEMap xmlnsMap = getPrefixNamespaceMap(composite);
        if (xmlnsMap != null){
            Iterator keys = xmlnsMap.keySet().iterator();
            while(keys.hasNext()){
                Object key = keys.next();
                Object value = xmlnsMap.get(key);
                if (value.equals(namespace)){
                    return (String)key;
                }
            }
        }
        
        return null;
    }
    
    
    /**
     * The prefix map is read from the composite's container, found by scanning that object's
     * structural features for a reference named xMLNSPrefixMap. Returns null when there is no
     * composite or no such reference; the composite must have a container, since it is
     * dereferenced directly.
     */
    private EcoreEMap getPrefixNamespaceMap(Composite composite){
        if (composite == null) {
            return null;
        }
        
        EObject parent = composite.eContainer();
        Iterator<EStructuralFeature> it = parent.eClass().getEAllStructuralFeatures().iterator();
        EStructuralFeature eStructFeature;
        while(it.hasNext()) {
            eStructFeature =  it.next();
            if (eStructFeature instanceof EReference) {
                if (((EReference)eStructFeature).getName().equals("xMLNSPrefixMap")) {
                    EcoreEMap xmlnsMap = (EcoreEMap)parent.eGet(eStructFeature);
                    return xmlnsMap;
                }
            }
        }
        return null;
    }
    
    /**
     * True at the first element value or the first CDATA or comment string, false for plain text
     * only or an empty map. Example: text plus a comment is complex, text alone is not.
     */
    public static boolean isComplex(BasicFeatureMap featureMap) {
        
        // iterate through entries looking for xmldata, cdata sections and comments
        for (int index = 0; index < featureMap.size(); index++) {
            EStructuralFeatureImpl.BasicFeatureMapEntry entry = (EStructuralFeatureImpl.BasicFeatureMapEntry) featureMap.get(index);
            EStructuralFeature feature = entry.getEStructuralFeature();
            String featureName = feature.getName();
            Object entryValue = entry.getValue();
            if (entryValue instanceof AnyType) {
                return true;
            } else if (entryValue instanceof String && featureName.equals("cDATA")) {
                return true;
            } else if (entryValue instanceof String && featureName.equals("comment")) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Every action built in this class is given the editor that ScaUtil reports as active at the
     * moment of the call.
     */
    protected IWorkbenchPart getWorkbenchPart() {
        return ScaUtil.getActiveEditor();
    }
    
}
