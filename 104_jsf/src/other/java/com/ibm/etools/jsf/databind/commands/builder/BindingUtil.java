/*
 * Static facade of binding helpers for customizers; each method forwards its arguments unchanged
 * to BindingHelper or CommandUtil and returns that result. It covers var-attribute computation,
 * list, map, collection and array type tests, and building binding commands. It also covers
 * editing reference strings and value-binding expressions, reaching the page document, finding
 * common roots and resetting the model. Because every call goes straight through, results, null
 * handling and exceptions are those of the delegate.
 */
package com.ibm.etools.jsf.databind.commands.builder;

import com.ibm.etools.jsf.internal.databind.CommandUtil;
import com.ibm.etools.jsf.internal.vis.databind.BindingHelper;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.util.Stack;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Utility class with binding methods made available for customizers.
 */
public class BindingUtil {
    
    /**
     * Private constructor, because the class holds only static methods.
     */
    private BindingUtil(){};
     
    /*
     * var attribute computation.
     */
    public static String computeVarAttribute(Node n, String beanName) {
        // One overload works from a DOM node and the other from an explicit stack of var names;
        // both delegate to BindingHelper.
        return BindingHelper.computeVarAttribute(n, beanName);
    }

    public static String computeVarAttribute(String beanName, Stack<String> varStack) {
        return BindingHelper.computeVarAttribute( beanName, varStack);
    }

    /*
     * List-like types
     */
    @SuppressWarnings("rawtypes")
    public static boolean isListType(IPageDataNode pdNode){
        return BindingHelper.isListType(pdNode);
    }

    @SuppressWarnings("rawtypes")
    public static boolean isMapType(IPageDataNode pdNode){
        return BindingHelper.isMapType(pdNode);
    }

    @SuppressWarnings("rawtypes")
    public static boolean isCollectionType(IPageDataNode pdNode){
        return BindingHelper.isCollectionType(pdNode);
    }

    @SuppressWarnings("rawtypes")
    public static boolean isArrayType(IPageDataNode pdNode){
        return BindingHelper.isArrayType(pdNode);
    }
    
    @SuppressWarnings("rawtypes")
    public static boolean isListNode(IPageDataNode pdNode){
        return BindingHelper.isListNode(pdNode);
    }
    
    /*
     * Command generation.
     */
    public static HTMLCommand generateBindingCommand(Node targetNode, String targetAttribute, IPageDataNode dropObject, boolean simpleBinding) {
        // targetAttribute names the attribute to bind; the overload below fixes it to value.
        return BindingHelper.generateBindingCommand(targetNode,
                targetAttribute, dropObject, simpleBinding);
    }

    public static HTMLCommand generateBindingCommand(Node targetNode, IPageDataNode dropObject, boolean simpleBinding) {
        // Shorthand that always binds the value attribute.
        return BindingHelper.generateBindingCommand(targetNode, "value", dropObject, simpleBinding); //$NON-NLS-1$
    }
    
    /*
     * Refence manipulation.
     */
    
    @SuppressWarnings("rawtypes")
    public static String removeLastIndexReference(String beanName){
        // Removes only the final index; SetValueCommand calls the same helper so that a
        // multi-valued binding names the whole collection rather than one element.
        return BindingHelper.removeLastIndexReference(beanName);
    }
    
    @SuppressWarnings("rawtypes")
    public static String removeAllIndexReferences(String beanName){
        // Unlike removeLastIndexReference, this strips every index in the reference.
        return BindingHelper.removeAllIndexReferences(beanName);
    }
    
    /**
     * SetValueCommand writes the result of this same helper into the bound attribute; removeVbl is
     * the reverse step and isVblExpression tests for the wrapped form.
     */
    public static String makeVbl(String reference) {
        return BindingHelper.makeVbl(reference);
    }

    public static boolean isVblExpression(String reference) {
        return BindingHelper.isVblExpression(reference);
    }

    public static String removeVbl(String reference) {
        return BindingHelper.removeVbl(reference);
    }

    public static boolean hasChildren(IPageDataNode node) {
        return CommandUtil.hasChildren(node);
    }

    /**
     * BindingContext.getPropertyTypes and getBeanType get their type strings through this method.
     */
    public static String getType(IPageDataNode node) {
        return BindingHelper.getType(node);
    }

    public static IDOMDocument getDocument(IPageDataNode pdNode) {
        return CommandUtil.getDocument(pdNode);
    }

    public static IPageDataNode findCommonRootNode(IPageDataNode [] nodes) {
        return CommandUtil.findCommonRootNode(nodes);
    }

    /**
     * Calculate the effective value of the specified node and return it.
     * 
     * @param startNode
     * @return the value of the node as a string
     */
    public static String calculateEquivalentValue(Node startNode) {
        return BindingHelper.calculateEquivalentValue(startNode);
    }

    /**
     * SetValueCommand calls the same BindingHelper reset before choosing its reference whenever
     * its resetModel flag is set.
     */
    public static void resetModel(Node targetNode, BindingContext context){
        BindingHelper.resetModel(targetNode, context);
    }
    
    public static void resetModelForVarTag(Node targetNode, BindingContext context){
        BindingHelper.resetModelForVarTag(targetNode, context);
    }
    
    /**
     * Delegates to CommandUtil to decide whether attributeName may be bound on tag.
     */
    public static boolean allowsAttribute(Element tag, String attributeName) {
        return CommandUtil.allowsAttribute(tag, attributeName);
    }
    
} // class BindingUtil
