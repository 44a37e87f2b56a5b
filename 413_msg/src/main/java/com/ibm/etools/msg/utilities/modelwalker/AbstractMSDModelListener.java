package com.ibm.etools.msg.utilities.modelwalker;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Implementation of an MSD listener, suitable for subclassing. All methods are implemented with "empty" bodies so that subclasses can choose to handle MRM constructs of interest.
 * <p>
 * Instances may be constructed over MSD root objects or XSD schema. An MSDModelWalker is created by walkModel() to drive the listener.
 * </p>
 */
public class AbstractMSDModelListener implements IMSDModelListener {

  /**
   * The copyright notice.
   */
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * The protected root of the MSD hierarchy to walk.
   */
  protected MRMsgCollection fRootMsgCollection;
  /**
   * The progress monitor; never null after construction.
   */
  protected IProgressMonitor fProgressMonitor;
  /**
   * Never read or assigned in the code shown; any meaning it has must come from subclasses of this
   * listener or from the walker.
   */
  private boolean fIsInDeepWalk;

  /**
   * Construct using the specified root of the model to walked.
   * 
   * @param rootMsgCollection
   *          - the root of the MRM message structure.
   */
  public AbstractMSDModelListener(MRMsgCollection rootMsgCollection) {
    // Delegates with a null monitor; the two-argument constructor turns that into a
    // NullProgressMonitor.
    this(rootMsgCollection, null);
  }

  /**
   * Construct using the specified root of the model to walked along with an optional progress monitor for reporting progress.
   * 
   * @param rootMsgCollection
   *          - the root of the MRM message structure.
   * @param progressMonitor
   *          - may be null. If null, then no progress reports are logged.
   */
  public AbstractMSDModelListener(MRMsgCollection rootMsgCollection, IProgressMonitor progressMonitor) {
    // A null monitor is replaced by a NullProgressMonitor, so subclasses may report progress
    // without checking for null.
    fProgressMonitor = progressMonitor;
    if (fProgressMonitor == null)
      fProgressMonitor = new NullProgressMonitor();
    // Stored as given, with no null check; walkModel hands this value straight to the walker.
    fRootMsgCollection = rootMsgCollection;
  }

  /**
   * Construct using the specified root of the model (XSDSchema), with no progress reporting.
   * 
   * @param rootXSDSchema
   *          - the root XSDSchema.
   */
  public AbstractMSDModelListener(XSDSchema rootXSDSchema) {
    // Delegates with a null monitor, so progress reporting is off unless a monitor is passed.
    this(rootXSDSchema, null);
  }

  /**
   * Construct using the specified root of the model (XSDSchema), with the specified progress monitor for optional progress reporting.
   * 
   * @param rootXSDSchema
   *          - the root XSDSchema.
   * @param progressMonitor
   *          - may be null. If null, then no progress reports are logged.
   */
  public AbstractMSDModelListener(XSDSchema rootXSDSchema, IProgressMonitor progressMonitor) {
    // The progress monitor is resolved before the root is built, so a failure in the plugin
    // factory below still leaves fProgressMonitor non-null.
    fProgressMonitor = progressMonitor;
    if (fProgressMonitor == null)
      fProgressMonitor = new NullProgressMonitor();
    // A schema on its own is wrapped in a fresh message collection from the plugin's model
    // factory, so the walker always starts from an MRMsgCollection whichever constructor was used.
    fRootMsgCollection = MSGUtilitiesPlugin.getPlugin().getMSGModelFactory().createMRMsgCollection();
    // The wrapping collection has only its schema set; it is not added to any resource, so the
    // walker sees a collection holding the schema and nothing else.
    fRootMsgCollection.setXSDSchema(rootXSDSchema);
  }

  /**
   * Walk the MRM hierarchy and drive the listener over it.
   */
  public void walkModel() {
    // A new walker is built on every call, so walkModel can run more than once; each run walks the
    // whole collection again and fires every callback again.
    MSDModelWalker walker = new MSDModelWalker(fRootMsgCollection);
    // Registration must come before walk(), otherwise the walk would run with this listener not
    // attached.
    walker.register(this);
    // Every handleXxx callback on this listener is invoked from inside this call, on the caller's
    // thread, before walkModel returns.
    walker.walk();
  }

  /**
   * Handles a message; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleMessage(MRMessage msg) {
    // The walker gets null back from every default handler, so nothing it does may depend on a
    // non-null return from this class.
    return null;
  }

  /**
   * Handles a message collection and its schema; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleSchema(MRMsgCollection msgRoot, XSDSchema xsdSchema) {
    return null;
  }

  /**
   * Handles a schema directive; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleSchemaDirective(XSDSchemaDirective xsdSchemaDirective) {
    return null;
  }

  /**
   * Handles a global element; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleGlobalElement(XSDElementDeclaration msgElementDecl, MRGlobalElement globalElement) {
    return null;
  }

  /**
   * Handles a local element; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleLocalElement(XSDElementDeclaration msgElementDecl, MRLocalElement localElement) {
    return null;
  }

  /**
   * Handles an element reference; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleElementRef(XSDElementDeclaration msgElementDecl, MRElementRef elementRef) {
    return null;
  }

  /**
   * Handles a global attribute; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleGlobalAttribute(XSDAttributeDeclaration attrDecl, MRGlobalAttribute globalAttribute) {
    return null;
  }

  /**
   * Handles a local attribute; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleLocalAttribute(XSDAttributeDeclaration attrDecl, MRLocalAttribute localAttribute) {
    return null;
  }

  /**
   * Handles an attribute reference; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleAttributeRef(XSDAttributeDeclaration attrDecl, MRAttributeRef attrRef) {
    return null;
  }

  /**
   * Handles a global simple type; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleGlobalSimpleType(XSDSimpleTypeDefinition type, MRSimpleType mrType) {
    return null;
  }

  /**
   * Handles an anonymous simple type; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition type, MRSimpleType mrType) {
    return null;
  }

  /**
   * Handles a global complex type; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleGlobalComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType) {
    return null;
  }

  /**
   * Handles an anonymous complex type; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleAnonymousComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType) {
    return null;
  }

  /**
   * Handles a global attribute group; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition xsdAttributeGroup, MRAttributeGroup mrAttributeGroup) {
    return null;
  }

  /**
   * Handles an attribute group reference; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleAttributeGroupRef(XSDAttributeGroupDefinition xsdAttributeGroup, MRAttributeGroupRef mrAttributeRef) {
    return null;
  }

  /**
   * Handles a global group; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleGlobalGroup(XSDModelGroupDefinition xsdGroup, MRGlobalGroup mrGlobalGroup) {
    return null;
  }

  /**
   * Handles a group reference; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleGroupRef(XSDModelGroupDefinition xsdGroup, MRGroupRef mrGroupRef) {
    return null;
  }

  /**
   * Handles a local group; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleLocalGroup(XSDModelGroup xsdGroup, MRLocalGroup mrLocalGroup) {
    return null;
  }

  /**
   * Handles a recursive reference; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleRecursion(RecursionAnalysis recursionResults) {
    // Subclasses that follow recursive references on their own should override this so the cycle
    // is caught here instead of being walked forever.
    return null;
  }

  /**
   * Handles a local element with an MRM base type; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration msgElementDecl, MRLocalElement localElement) {
    // Kept apart from handleLocalElement so that a subclass handling only plain local elements
    // leaves these ones ignored.
    return null;
  }

  /**
   * Handles a wild card attribute; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleWildCardAttribute(XSDWildcard wildcard) {
    // Wildcards come with no MRM object, unlike the other callbacks, so a subclass has only the
    // XSD wildcard to work from.
    return null;
  }

  /**
   * Handles a wild card element; does nothing by default.
   * 
   * @return - null; the receiver is not required to return a meaningful value.
   */
  public Object handleWildCardElement(XSDWildcard wildcard) {
    return null;
  }

}
