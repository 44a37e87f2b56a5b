package com.ibm.etools.wdz.uml.transform;

import com.ibm.etools.wdz.uml.rules.RuleTreeRootWrapper;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.RootTransform;
import com.ibm.xtools.uml.transform.core.UMLTransform;

/** Represents a transformation whose main structure is derived
 * from a tree of Rules.
 */
public abstract class AbstractRuleTreeTransformation
   extends RootTransform
{
   /** The root of the UML RuleTree. */
   private RuleTreeRootWrapper umlRuleTreeRoot;
   
   /** Constructor for AbstractRuleTreeTransformation, which includes
    * the basic UML Rule Tree framework of the transform.
    * 
    * This sets up the UML infrastruction and also chains to
    * the populateUmlTree method which must be provided in the
    * subclass.
    * 
    * @param transformationDescriptor
    */
   public AbstractRuleTreeTransformation(
      ITransformationDescriptor transformationDescriptor)
   {
      // The superclass must be built first; the UML child transform below is created from the same
      // descriptor.
      super(transformationDescriptor);
      
      UMLTransform umlTransform = new UMLTransform(transformationDescriptor);
      // Installs umlTransform as the transform this root delegates to; the rule tree root is
      // attached to it afterwards.
      initialize(umlTransform, false);

      // Setup the UML Rule Tree
      umlRuleTreeRoot = new RuleTreeRootWrapper("UmlRuleTreeRoot");
      // The wrapper's underlying transform, not the wrapper itself, is what joins the UML
      // transform's children.
      umlTransform.add(umlRuleTreeRoot.getWrappedTransform());
      
      // Called from the constructor, so subclass fields are not yet initialized when
      // populateUmlTree runs.
      populateUmlTree(umlRuleTreeRoot);
   }

   /** In this method, the transform subclass must populate the
    * UML Tree with the rules (and possibly other transforms)
    * necessary to perform the transformation.
    * 
    * The parameter umlRuleTreeRoot provides a starting
    * point to build the tree. */
   protected abstract void populateUmlTree(RuleTreeRootWrapper umlRuleTreeRoot);
   
}
