/*
 * Builds the children of one project's message set node in the mappable-selection dialog, choosing
 * messages or components from the mappableKinds mask. Both paths read the workspace-wide tables of
 * the message set cache schema and keep only rows whose absolute URI is one of this project's mxsd
 * files. Each kept row becomes a MessageHandle wrapped in a leaf node. The components path also
 * adds chameleon complex and simple types taken from the dependency graph's symbol table.
 * internalGetChildren then sorts the combined leaves by simple name, ignoring case.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;
import com.ibm.etools.mft.logicalmodelhelpers.FileTypeHelper;
import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.msg.SOAPDomainMsgUtil;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MSetProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Tree node representing MessageSet container project.
 * Children are assembly messages or leaf message constructs of the project's message set.
 */
public class MessageSetFolderNode extends AbstractMappableDialogFolderNode {

  /**
   * Simple type rows whose absolute URI ends with this suffix are removed before they are listed
   * as components.
   */
  private static final String WMQI21_MXSD_URI_ENDING = "/.wmqi21.mxsd"; //$NON-NLS-1$
  /**
   * A symbol table DATA value that starts with this prefix marks the row as a chameleon public
   * symbol.
   */
  private static final String CHAMELEON_PREFIX = "_CHAMELEON_"; //$NON-NLS-1$

  /**
   * The project whose mxsd files define which cache rows are visible; getMxsdComponents returns no
   * children when it is null.
   */
  private IProject project;
  /**
   * Bit mask that internalGetChildren tests to choose between the message and the component
   * listings.
   */
  private int mappableKinds;

  /**
   * Orders table rows by the String value of one column, using case-sensitive natural order, so
   * "B" sorts before "a".
   */
  private class FeatureTableRowCollator implements Comparator<IRow> {
    private IColumn comparedColumn;

    public FeatureTableRowCollator(IColumn comparedColumn) {
      this.comparedColumn = comparedColumn;
    }

    @Override
    public int compare(IRow row, IRow otherRow) {
      // Both column values are cast to String, so the chosen column must hold strings in every
      // row.
      return ((String) row.getColumnValue(comparedColumn)).compareTo(((String) otherRow.getColumnValue(comparedColumn)));
    }
  }

  /**
   * Orders leaf nodes by their handle's simple name, ignoring case.
   */
  private class MappableDialogLeafNodeCollator implements Comparator<AbstractMappableDialogXSDLeafNode> {
    public MappableDialogLeafNodeCollator() {
    }

    @Override
    public int compare(AbstractMappableDialogXSDLeafNode node, AbstractMappableDialogXSDLeafNode otherNode) {
      // USE mappable handle to get the appropriate name to sort with
      String leftName = node.getMappableHandle().getSimpleName();
      String rightName = otherNode.getMappableHandle().getSimpleName();
      // Both names are upper-cased before comparing, so "abc" and "ABC" compare equal and "abc"
      // sorts before "Abd".
      return leftName.toUpperCase().compareTo(rightName.toUpperCase());
    }
  }

  public MessageSetFolderNode(AbstractMappableDialogTreeNode parent, IProject project, int mappableKinds) {
    super(parent);
    this.project = project;
    this.mappableKinds = mappableKinds;
  }

  protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
    // Bit 1 selects messages; otherwise bit 8 selects message components.
    List children = new ArrayList();
    // The message test comes first, so a mask that selects both kinds yields messages only; a mask
    // that selects neither leaves the list empty.
    if (bitset(mappableKinds, 1)) {
      children = getMxsdMessage();
    } else if (bitcount((mappableKinds & 8)) >= 1) {
      children = getMxsdComponents();
    }

    // Now sort
    // we need to use our own comparator. see comparator implementation for more details.
    Collections.sort(children, new MappableDialogLeafNodeCollator());

    List result = new ArrayList(children.size());
    result.addAll(children);

    return result;
  }

  protected ImageDescriptor getImageDescriptor() {
    return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/msgsetcontainer_obj.gif"); //$NON-NLS-1$
  }

  public String getText() {
    return MessageSetUtils.getFirstMessageSetFolder(project).getName();
  }

  private List<AbstractMappableDialogXSDLeafNode> getMxsdComponents() {
    // melt the data, chuck in the nodes
    List children = new ArrayList();

    // These tables cover every message set in the cache, not just this project, so the visibleUris
    // filter below is what scopes the rows.
    XsdFeatureTable mxsdFeatureTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
    XsdTypeTable mxsdTypeTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();

    // filter mxsd's to only those visible on desktop.
    Set visibleUris = new HashSet();
    if (project != null) {
      List /* <IFile> */ mxsds = new ArrayList();
      mxsds = FileTypeHelper.getAllFilesOfTypeWithinProject("mxsd", project, false, new HashSet());
      for (Iterator it = mxsds.iterator(); it.hasNext();) {
        IResource mxsd = (IResource) it.next();
        // Each URI is built from the file's full workspace path, and the table's absolute URI
        // strings are parsed with URI.createURI so that the contains checks below compare URI to
        // URI.
        visibleUris.add(PlatformProtocol.createResourceUri(mxsd.getFullPath()));
      }
    }
    // Returns early when the project is null or has no mxsd files, so none of the table queries
    // run.
    if (visibleUris.size() == 0) {
      return children;
    }

    // Handle element features
    IRow[] elementRowArray = mxsdFeatureTable.selectRows(
      new String[] { "XsiTables.IsElementColumn" }, new Object[] { Boolean.TRUE });

    List elementRows = new ArrayList(elementRowArray.length);
    for (int i=0; i<elementRowArray.length; i++) {
      elementRows.add(elementRowArray[i]);
    }
    // This per-category sort fixes the order of equal names, because the later sort in
    // internalGetChildren is stable and keeps ties in the order they are added here.
    Collections.sort(elementRows, new FeatureTableRowCollator(mxsdFeatureTable.FEATURE_NAME_COLUMN));

    for (Iterator iterator = elementRows.iterator(); iterator.hasNext();) {
      IRow row = (IRow) iterator.next();
      String absoluteUri = (String) row.getColumnValue(mxsdFeatureTable.OBJ_ABSOLUTE_URI_COLUMN);
      URI uri = URI.createURI(absoluteUri);

      if (visibleUris.contains(uri)) {
        // DO NOT ADD IF ABSTRACT
        Boolean isAbstract = (Boolean) row.getColumnValue(mxsdFeatureTable.IS_ABSTRACT_COLUMN);
        // Abstract elements are skipped; the attribute loop below has no such check.
        if (!isAbstract.booleanValue()) {
          MessageHandle handle = new MessageHandle(MessageKind.ELEMENT_LITERAL,
                                           absoluteUri,
                                           row.getColumnValue(mxsdFeatureTable.MESSAGE_SET_NAME_COLUMN).toString(),
                                           row.getColumnValue(mxsdFeatureTable.FEATURE_NAMESPACE_COLUMN).toString(),
                                           row.getColumnValue(mxsdFeatureTable.FEATURE_NAME_COLUMN).toString(),
                                           null);
          // This local shadows the project field and is taken from the workspace file that the
          // row's URI resolves to.
          IProject project = PlatformProtocol.getWorkspaceFile(uri).getProject();

          Boolean isMessage = (Boolean) row.getColumnValue(mxsdFeatureTable.IS_MESSAGE_COLUMN);
          // The row's IsMessage value tells the element node whether the element is also a
          // message.
          XSDElementNode node = new XSDElementNode(this, handle, project, isMessage.booleanValue());
          children.add(node);
        }
      }
    }

    // Handle attribute features
    IRow[] attributeRowArray = mxsdFeatureTable.selectRows(new String[] {
      "XsiTables.IsElementColumn" }, new Object[] { Boolean.FALSE });
    List attributeRows = new ArrayList(attributeRowArray.length);
    for (int i=0; i<attributeRowArray.length; i++) {
      attributeRows.add(attributeRowArray[i]);
    }

    // Attributes are appended after all elements, so within the list kinds stay grouped until the
    // final name sort.
    Collections.sort(attributeRows, new FeatureTableRowCollator(mxsdFeatureTable.FEATURE_NAME_COLUMN));

    for (Iterator iterator = attributeRows.iterator(); iterator.hasNext();) {
      IRow row = (IRow) iterator.next();
      String absoluteUri = (String) row.getColumnValue(mxsdFeatureTable.OBJ_ABSOLUTE_URI_COLUMN);
      URI uri = URI.createURI(absoluteUri);

      if (visibleUris.contains(uri)) {
        MessageHandle handle = new MessageHandle(MessageKind.ATTRIBUTE_LITERAL,
                                         absoluteUri,
                                         row.getColumnValue(mxsdFeatureTable.MESSAGE_SET_NAME_COLUMN).toString(),
                                         row.getColumnValue(mxsdFeatureTable.FEATURE_NAMESPACE_COLUMN).toString(),
                                         row.getColumnValue(mxsdFeatureTable.FEATURE_NAME_COLUMN).toString(),
                                         null);
        IProject project = PlatformProtocol.getWorkspaceFile(uri).getProject();
        XSDAttributeNode node = new XSDAttributeNode(this, handle, project);
        children.add(node);
      }
    }

    // Handle complex type features
    IRow[] complexTypeRowArray = mxsdTypeTable.selectRows(new String[] {
      "XsiTables.IsAbstractColumn", "XsiTables.IsComplexColumn" }, new Object[] {
      Boolean.FALSE, Boolean.TRUE });
    List complexTypeRows = new ArrayList(complexTypeRowArray.length);
    for (int i=0; i<complexTypeRowArray.length; i++) {
      complexTypeRows.add(complexTypeRowArray[i]);
    }

    // The query at the start of this block keeps only rows that are both non-abstract and complex.
    Collections.sort(complexTypeRows, new FeatureTableRowCollator(mxsdTypeTable.TYPE_NAME_COLUMN));

    for (Iterator iterator = complexTypeRows.iterator(); iterator.hasNext();) {
      IRow row = (IRow) iterator.next();

      String absoluteUri = (String) row.getColumnValue(mxsdTypeTable.OBJ_ABSOLUTE_URI_COLUMN);
      URI uri = URI.createURI(absoluteUri);

      if (visibleUris.contains(uri)) {
        MessageHandle handle = new MessageHandle(MessageKind.COMPLEX_TYPE_LITERAL,
                                         absoluteUri,
                                         row.getColumnValue(mxsdTypeTable.MESSAGE_SET_NAME_COLUMN).toString(),
                                         row.getColumnValue(mxsdTypeTable.TYPE_NAMESPACE_COLUMN).toString(),
                                         row.getColumnValue(mxsdTypeTable.TYPE_NAME_COLUMN).toString(),
                                         null);
        IProject project = PlatformProtocol.getWorkspaceFile(uri).getProject();
        XSDComplexTypeNode node = new XSDComplexTypeNode(this, handle, project);
        children.add(node);
      }
    }

    // Handle simple type features
    IRow[] simpleTypeRowArray = mxsdTypeTable.selectRows(new String[] {
      "XsiTables.IsAbstractColumn", "XsiTables.IsComplexColumn" }, new Object[] {
      Boolean.FALSE, Boolean.FALSE });
    List simpleTypeRowsPreScreening = new ArrayList(simpleTypeRowArray.length);
    for (int i=0; i<simpleTypeRowArray.length; i++) {
      simpleTypeRowsPreScreening.add(simpleTypeRowArray[i]);
    }
    // perform pre-screen on simpleTypeRows
    List simpleTypeRows = new ArrayList(simpleTypeRowsPreScreening.size());
    // The suffix filter is applied before sorting and before the visibility check, so such simple
    // types are dropped even when their file is visible.
    for (Iterator iterator = simpleTypeRowsPreScreening.iterator(); iterator.hasNext();) {
      IRow row = (IRow) iterator.next();

      String absoluteUri = (String) row.getColumnValue(mxsdTypeTable.OBJ_ABSOLUTE_URI_COLUMN);
      if (!absoluteUri.endsWith(WMQI21_MXSD_URI_ENDING)) {
        simpleTypeRows.add(row);
      }
    }

    Collections.sort(simpleTypeRows, new FeatureTableRowCollator(mxsdTypeTable.TYPE_NAME_COLUMN));

    for (Iterator iterator = simpleTypeRows.iterator(); iterator.hasNext();) {
      IRow row = (IRow) iterator.next();

      String absoluteUri = (String) row.getColumnValue(mxsdTypeTable.OBJ_ABSOLUTE_URI_COLUMN);
      URI uri = URI.createURI(absoluteUri);

      if (visibleUris.contains(uri)) {
        MessageHandle handle = new MessageHandle(MessageKind.SIMPLE_TYPE_LITERAL,
                                         absoluteUri,
                                         row.getColumnValue(mxsdTypeTable.MESSAGE_SET_NAME_COLUMN).toString(),
                                         row.getColumnValue(mxsdTypeTable.TYPE_NAMESPACE_COLUMN).toString(),
                                         row.getColumnValue(mxsdTypeTable.TYPE_NAME_COLUMN).toString(),
                                         null);
        IProject project = PlatformProtocol.getWorkspaceFile(uri).getProject();
        XSDSimpleTypeNode node = new XSDSimpleTypeNode(this, handle, project);
        children.add(node);
      }
    }

    // Handle chameleon features
    SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
    // These rows are already limited to visible files and chameleon-prefixed data, so the loop
    // below does no further URI filtering.
    IRow[] chameleonPublicSymbolRows = getChameleonPublicSymbolRows(visibleUris);

    // need to coalesce while maintaing ordering of rows
    Set seenSymbols = new HashSet();

    // One MSetProtocol instance parses every symbol's message set name, namespace and construct
    // name.
    MSetProtocol protocol = new MSetProtocol();
    // iterate over each public symbol entry
    // and add a node for each chameleon complex or simple type not seen before.
    for (int i = 0; i < chameleonPublicSymbolRows.length; i++) {
      String uriAsString = (String) chameleonPublicSymbolRows[i].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN);
      URI uri = URI.createURI(uriAsString);

      // The public symbol column holds the message set URI that is used for kind detection, dedup
      // and name parsing, while uriAsString stays the file URI that goes into the handle.
      String msetUri = chameleonPublicSymbolRows[i].getColumnValue(symbolTable.PUBLIC_SYMBOL_COLUMN).toString();

      // special case - incoming uri is valid for elements but .../-/complexType or simpleType for
      // plain types.
      // strip everything from the second "/-/" onwards
      String coalescedMsetUri = msetUri;
      // Example: for "p/-/q/-/r", firstHit is 1, secondHit is 5, and the key becomes "p/-/q". A
      // symbol with no second "/-/", or one whose only "/-/" sits at index 0, keeps its full text.
      int firstHit = msetUri.indexOf("/-/"); //$NON-NLS-1$
      if (firstHit > 0) {
        int secondHit = msetUri.indexOf("/-/", firstHit + "/-/".length()); //$NON-NLS-1$ //$NON-NLS-2$
        if (secondHit > 0) {
          coalescedMsetUri = msetUri.substring(0, secondHit);
        }
      }

      // Only symbols that were added as complex or simple types are recorded, so the first
      // matching row in table order wins and later duplicates are skipped.
      if (seenSymbols.contains(coalescedMsetUri))
        continue;

      // if complex type
      if (msetUri.indexOf("/-/complexType") > 0) {
        // store this symbol so we can ignore dups
        seenSymbols.add(coalescedMsetUri);

        // The handle's URI is the file URI, but its set name, namespace and name are parsed from
        // the public symbol instead of table columns.
        MessageHandle handle = new MessageHandle(MessageKind.COMPLEX_TYPE_LITERAL,
                                         uriAsString,
                                         protocol.getMSetNameFromURI(msetUri),
                                         protocol.getGlobalConstructTargetNamespaceFromURI(msetUri),
                                         protocol.getGlobalConstructNameFromURI(msetUri),
                                         null);
        IProject project = PlatformProtocol.getWorkspaceFile(uri).getProject();
        XSDComplexTypeNode node = new XSDComplexTypeNode(this, handle, project);
        children.add(node);
      }
      // else if simple type
      else if (msetUri.indexOf("/-/simpleType") > 0) {
        // store this symbol so we can ignore dups
        seenSymbols.add(coalescedMsetUri);

        MessageHandle handle = new MessageHandle(MessageKind.SIMPLE_TYPE_LITERAL,
                                         uriAsString,
                                         protocol.getMSetNameFromURI(msetUri),
                                         protocol.getGlobalConstructTargetNamespaceFromURI(msetUri),
                                         protocol.getGlobalConstructNameFromURI(msetUri),
                                         null);
        IProject project = PlatformProtocol.getWorkspaceFile(uri).getProject();
        XSDSimpleTypeNode node = new XSDSimpleTypeNode(this, handle, project);
        children.add(node);
      }
    }
    return children;
  }

  private List<AbstractMappableDialogXSDLeafNode> getMxsdMessage() {
    // melt the data, chuck in the nodes

    // have a set of criteria
    String[] columnNames = new String[] { "XsiTables.IsAbstractColumn",
      "XsiTables.IsElementColumn",
      "XsiTables.IsMessageColumn" };
    // Matches rows that are not abstract, are elements, and are flagged as messages.
    Object[] columnValues = new Object[] { Boolean.FALSE, Boolean.TRUE, Boolean.TRUE };

    // apply criteria and filter on columns
    XsdFeatureTable mxsdFeatureTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
    IRow[] rows = mxsdFeatureTable.selectRows(columnNames, columnValues);
    List rowList = new ArrayList(rows.length);
    for (int i=0; i<rows.length; i++) {
      rowList.add(rows[i]);
    }

    // filter mxsd's to only those visible on desktop.
    Set visibleUris = new HashSet();
    List /* <IFile> */ mxsds = new ArrayList();
    // Unlike getMxsdComponents, this path calls the helper without first checking whether project
    // is null.
    mxsds = FileTypeHelper.getAllFilesOfTypeWithinProject("mxsd", project, false, new HashSet());
    for (Iterator it = mxsds.iterator(); it.hasNext();) {
      IResource mxsd = (IResource) it.next();
      visibleUris.add(PlatformProtocol.createResourceUri(mxsd.getFullPath()));
    }

    if (visibleUris.size() == 0) {
      // The returned empty list is immutable, so callers must not add to it.
      return Collections.emptyList(); // throw away the rows our filter has picked up.
    }

    // need to perform explicit sort as columns not comparable.
    Collections.sort(rowList, new FeatureTableRowCollator(mxsdFeatureTable.FEATURE_NAME_COLUMN));

    // all nodes.
    List messageNodes = new ArrayList(rows.length + 1);
    for (Iterator iterator = rowList.iterator(); iterator.hasNext();) {
      IRow row = (IRow) iterator.next();

      //必须将列转换成字符串
      String absoluteUri = (String) row.getColumnValue(mxsdFeatureTable.OBJ_ABSOLUTE_URI_COLUMN);
      URI uri = URI.createURI(absoluteUri);

      // Rows from other projects' files, or from files outside the helper's result, fail this
      // check and are skipped.
      if (visibleUris.contains(uri)) {
        String messageSetName = (String) row.getColumnValue(mxsdFeatureTable.MESSAGE_SET_NAME_COLUMN);
        String elementNamespace = (String) row.getColumnValue(mxsdFeatureTable.FEATURE_NAMESPACE_COLUMN);
        String elementName = (String) row.getColumnValue(mxsdFeatureTable.FEATURE_NAME_COLUMN);
        IFile file = PlatformProtocol.getWorkspaceFile(uri);
        IProject project = file.getProject();

        // Messages that the SOAP domain utility recognises in this message set are left out of the
        // listing.
        if (!SOAPDomainMsgUtil.isSOAPDomainMessageInMessageSet(messageSetName, elementNamespace, elementName, file)) {

          // we can have two constructs with the same element name if they are of a different
          // namespace.
          // We consider filenames to be unique within a workspace.
          MessageHandle handle = new MessageHandle(MessageKind.ASSEMBLY_LITERAL,
                                           absoluteUri,
                                           messageSetName,
                                           elementNamespace,
                                           elementName,
                                           null);

          MXSDDocRootMessageNode leaf = new MXSDDocRootMessageNode(this, handle, project);
          messageNodes.add(leaf);
        }
      }
    }

    return messageNodes;
  }

  /**
   * @return All public symbol rows which are chameleons within the visible mxsd files.
   */
  private IRow[] getChameleonPublicSymbolRows(final Set<URI> visibleXsdURI) {
    // selectRows calls equals on non-primitive criteria objects,
    // so these matchers test containment in the visible set and the chameleon prefix.
    Object uriMatcher = new Object() {

      public boolean equals(Object other) {
        // Each row value is turned into a String and parsed as a URI before the membership test,
        // which matches the form of the entries in visibleUris.
        return visibleXsdURI.contains(URI.createURI(other.toString()));
      }
    };

    Object startsWithOurPrefixMatcher = new Object() {

      public boolean equals(Object other) {
        return other.toString().startsWith(CHAMELEON_PREFIX);
      }
    };

    SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
    // The column names pair by position with the matchers: OBJ_ABSOLUTE_URI is checked against
    // visible files and DATA against the chameleon prefix.
    IRow[] rows = symbolTable.selectRows(new String[] { "OBJ_ABSOLUTE_URI",
      "DATA" }, new Object[] { uriMatcher, startsWithOurPrefixMatcher });

    return rows;
  }
}
