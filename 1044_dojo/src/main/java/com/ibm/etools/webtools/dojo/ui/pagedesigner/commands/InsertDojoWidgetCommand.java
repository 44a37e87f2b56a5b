/*
 * Inserts a Dojo widget into the page model and pulls in what the widget needs. It builds nodes
 * from the widget's markup, or makes a bare div or li when there is none. It places them relative
 * to a target element, or at the command range when there is no target, and then applies the
 * queued attributes. It then runs follow-up commands for dojo requires, bootstrap CSS, the mobile
 * header and any queued child inserts. beforeEdit switches on a formatter that doExecute uses at
 * the end to format the changed range and then drops.
 */
package com.ibm.etools.webtools.dojo.ui.pagedesigner.commands;

import com.ibm.etools.webedit.commands.utils.FragmentCorrector;
import com.ibm.etools.webedit.commands.utils.PasteValidator;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.internal.commands.utils.UpdatedNodeFormatter;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils.Attribute;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils.IDOMNodeProcessor;
import com.ibm.etools.webtools.dojo.core.DojoCorePlugin;
import com.ibm.etools.webtools.dojo.core.DojoModelUtils;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;
import com.ibm.etools.webtools.dojo.ui.internal.Logger;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.util.PageUtil;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

@SuppressWarnings("nls")
public class InsertDojoWidgetCommand extends RangeCommand {
	private static final String ELEM_UL = "ul"; //$NON-NLS-1$
	private static final String ELEM_OL = "ol"; //$NON-NLS-1$
	private static final String ELEM_LI = "li"; //$NON-NLS-1$
	private static final String ELEM_DIV = "div"; //$NON-NLS-1$

	private static final String DOJOX_MOBILE = "dojox.mobile";
	
	private static final String DOJO = "dojo"; //$NON-NLS-1$
	private static final String DOJO_READY = "dojo.ready"; //$NON-NLS-1$

	private IWidgetDescription fWidget;
	private List<Attribute> fAttrs;
	/**
	 * Stays null unless the constructor got an element, in which case insertion is relative to it
	 * rather than at the range.
	 */
	private Element fTargetNode;
	/**
	 * Set only together with fTargetNode; a null or LAST_CHILD value makes doExecute append the
	 * nodes as last children.
	 */
	private Position fPosition;
	/**
	 * Set only by the two monitor-taking constructors and otherwise passed on as null.
	 */
	private IProgressMonitor fMonitor;
	/**
	 * Run after this command, each one appended as last child of the first inserted node.
	 */
	private List<InsertDojoWidgetCommand> fChildInsertCommands;
	private boolean fShouldInsertDojoBootstrap;
	
	public enum Position { BEFORE, AFTER, FIRST_CHILD, LAST_CHILD };
	
	/**
	 * Controls control readability format.
	 */
	private UpdatedNodeFormatter fFormatter = null;
	
	/**
	 * Affects only the markup path: when true, dojo attributes in the widget markup are rewritten
	 * for the parent before parsing.
	 */
	private boolean fShouldTransformAttributesBeforeInsert;

	/**
	 * With no target node, this widget is inserted at the command range.
	 */
	public InsertDojoWidgetCommand(IProject project, String widgetName) {
		this(DojoCorePlugin.getWidgetModel().getWidget(project, widgetName, new NullProgressMonitor()), null, null);
	}

	public InsertDojoWidgetCommand(IWidgetDescription widget) {
		this(widget, null, null);
	}
	
	/**
	 * The widget is looked up in the project that owns the target node.
	 */
	public InsertDojoWidgetCommand(String widgetName, Node targetNode, Position position) {
		this(DojoCorePlugin.getWidgetModel().getWidget(DojoAttributeUtils.getProject(targetNode), widgetName, new NullProgressMonitor()), targetNode, position);
	}

	public InsertDojoWidgetCommand(String widgetName, Node targetNode, Position position, IProgressMonitor monitor) {
		this(DojoCorePlugin.getWidgetModel().getWidget(DojoAttributeUtils.getProject(targetNode), widgetName, monitor), targetNode, position);
		fMonitor = monitor;
	}

	public InsertDojoWidgetCommand(IProject project, String widgetName, Node targetNode, Position position, IProgressMonitor monitor) {
		this(DojoCorePlugin.getWidgetModel().getWidget(project, widgetName, monitor), targetNode, position);
		fMonitor = monitor;
	}

	public InsertDojoWidgetCommand(IWidgetDescription widget, Node targetNode, Position position) {
		super(Messages.InsertDojoWidgetCommand_Name);
		fWidget = widget;
		fChildInsertCommands = null;
		// A non-element target, such as a text node, is ignored, so the command falls back to the
		// range and position is dropped.
		if(targetNode != null && targetNode.getNodeType() == Node.ELEMENT_NODE) {
			fTargetNode = (Element)targetNode;
			fPosition = position;
		}
		fShouldInsertDojoBootstrap = true;
		fShouldTransformAttributesBeforeInsert = true;
	}

	/**
	 * A null widget only logs, and the model is left untouched.
	 */
	protected void doExecute() {
		if (fWidget == null) {
			Logger.log(2, "Attempted to insert a dojo widget when no widget was specified");
		} else {
			try {
				getModel().aboutToChangeModel();
				Range range = getRange();
				// Get the target node and, if required, the parent node of the target
				Node parent;
				// The parent decides the document used for parsing, the attribute transform
				// context, and the choice between li and div; for BEFORE or AFTER it is the
				// target's own parent.
				if (fTargetNode != null) {
					if (fPosition == Position.AFTER || fPosition == Position.BEFORE) {
						parent = fTargetNode.getParentNode();
					} else {
						parent = fTargetNode;
					}
				} else {
					parent = range.getStartContainer();
				}

				String markup = fWidget.getContent();
				Element targetNode;
				final Node start;
				final Node end;
				if (markup != null && markup.length() > 0) {
					if (fShouldTransformAttributesBeforeInsert) {
						// Transform the widget's dojo attributes before parsing the markup
						markup = DojoAttributeUtils.transformDojoAttributes(getModel(), markup, parent, fMonitor);
					}
					
					Document doc = getDocument(parent);
					ImportSource imp = new ImportSource(doc, getCommandTarget().getActiveSubModelContext());
					DocumentFragment frag = imp.getFragment(markup);
					FragmentCorrector corrector = new FragmentCorrector(frag);
					corrector.correct();
					PasteValidator.doValidate(doc, frag); 
					
					final String widgetName = fWidget.getName();
					// The walk starts at the fragment's first child and stops at the first node
					// whose dojo type equals the widget name; that node gets the attributes later.
					targetNode = (Element)DojoAttributeUtils.processElementNodes(frag.getFirstChild(), new IDOMNodeProcessor() {
						private Node fWidgetNode = null;
						public boolean processNode(Node node) {
							String widgetType = DojoAttributeUtils.getDojoType(node);
							if (widgetType != null) {
								if (widgetType.equals(widgetName)) {
									fWidgetNode = node;
								}
							}
							if (fWidgetNode == null) {
								return true;
							} else {
								return false;
							}
						}
						
						public Object getResult() {
							return fWidgetNode;
						}
					});
					
					// If there is no dojoType attribute specified on the root node, use the root node as the widget
					if (targetNode == null && frag.getFirstChild().getNodeType() == Node.ELEMENT_NODE) {
						targetNode = (Element)frag.getFirstChild();
					}
					// start and end bound the run of fragment children that the insertion loops
					// walk.
					start = frag.getFirstChild();
					end = frag.getLastChild();
				} else {
					// There is no markup, create a simple, empty div or list item
					if (parent.getNodeType() == Node.TEXT_NODE && parent.getParentNode() != null) {
						parent = parent.getParentNode();
					}
					final String newElemName;
					if (parent.getNodeName().equalsIgnoreCase(ELEM_UL) || parent.getNodeName().equalsIgnoreCase(ELEM_OL)) {
						newElemName = ELEM_LI;
					} else {
						newElemName = ELEM_DIV;
					}
					targetNode = getModel().getDocument().createElement(newElemName);
					DojoAttributeUtils.setDojoType(getModel(), targetNode, fWidget.getName());
					DojoAttributeUtils.setAttributes(getModel(), targetNode, fAttrs, fMonitor);
					start = targetNode;
					end = targetNode;
				}

				// Each loop saves the next sibling before moving a node, because moving it out of
				// the fragment changes its siblings; a loop stops when it reaches end or runs out
				// of siblings.
				if (fTargetNode != null) {
					Node nodeToInsert = start;
					if (fPosition == Position.BEFORE) {
						do {
							Node next = nodeToInsert.getNextSibling();
							fTargetNode.getParentNode().insertBefore(nodeToInsert, fTargetNode);
							nodeToInsert = next;
						} while (nodeToInsert != end && nodeToInsert != null);
					} else if (fPosition == Position.AFTER) {
						// The anchor is taken once, so the moved nodes keep their order right
						// after the target; with no following sibling they are appended.
						Node insertBeforeThisNode = fTargetNode.getNextSibling();
						do {
							Node next = nodeToInsert.getNextSibling();
							if (insertBeforeThisNode != null) {
								fTargetNode.getParentNode().insertBefore(nodeToInsert, insertBeforeThisNode);
							} else {
								fTargetNode.getParentNode().appendChild(nodeToInsert);
							}
							nodeToInsert = next;
						} while (nodeToInsert != end && nodeToInsert != null);
					} else if (fPosition == Position.FIRST_CHILD) {
						// Taking the original first child once keeps the inserted nodes in order
						// ahead of the existing children.
						Node insertBeforeThisNode = fTargetNode.getFirstChild();
						do {
							Node next = nodeToInsert.getNextSibling();
							if (insertBeforeThisNode != null) {
								fTargetNode.insertBefore(nodeToInsert, insertBeforeThisNode);
							} else {
								fTargetNode.appendChild(nodeToInsert);
							}
							nodeToInsert = next;
						} while (nodeToInsert != end && nodeToInsert != null);
					} else {
						do {
							Node next = nodeToInsert.getNextSibling();
							fTargetNode.appendChild(nodeToInsert);
							nodeToInsert = next;
						} while (nodeToInsert != end && nodeToInsert != null);
					}
				} else {
					// With no target, the nodes go in at the end point of the range.
					CommandTreeManipulator treeManip = new CommandTreeManipulator(range);
					treeManip.insertNodes(start, end, range.getEndContainer(), range.getEndOffset());
				}

				// Set up the destination node attributes
				if (targetNode != null) {
					// Attributes are applied only after the nodes are in the document.
					DojoAttributeUtils.setAttributes(getModel(), targetNode, fAttrs, fMonitor);
				}
				
				// Decided by name prefix; for example "dojox.mobile.View" counts as mobile.
				final boolean isMobile = fWidget.getName().startsWith(DOJOX_MOBILE);

				InsertDojoRequiresCommand dojoReqsCmd = new InsertDojoRequiresCommand(Messages.InsertDojoWidgetCommand_Name);
				List<String> existingRequires = DojoModelUtils.getExistingDojoRequires(getModel());
				// Should we add the require for the base Dojo module?
				final boolean addBaseRequires = existingRequires.isEmpty();
				if (addBaseRequires) {
					try {
						IProject project = DojoAttributeUtils.getProject(targetNode);
						DojoVersion dojoVersion = DojoSettings.getDojoVersion(project);
						
						if((dojoVersion != null) && (dojoVersion.compareTo("1.7.0.0") >= 0)) {
							// If we are NOT a WL project - just add dojo
							if(!isWLProject()) {
								dojoReqsCmd.addRequiredClass(DOJO, DOJO);
							}
							else {
								// we are a WL project	
								dojoReqsCmd.addRequiredClass(DOJO_READY, "ready");
								dojoReqsCmd.addRequiredClass("dojo.dom"); //$NON-NLS-1$
								dojoReqsCmd.addRequiredClass("dijit.registry"); //$NON-NLS-1$
							}
						}
					} catch (MalformedURLException e) {
						// A version lookup error is logged, and the insert goes on without base
						// requires.
						Logger.logException("Error getting the Dojo version.", e);
					} catch (CoreException e) {
						Logger.logException("Error getting the Dojo version.", e);
					}
				}
				// The widget's own requires are added whether or not base requires were.
				List<String> dojoRequires = fWidget.getDojoRequires();
				if (dojoRequires != null && dojoRequires.size() > 0) {
					for (String require : dojoRequires) {
						dojoReqsCmd.addRequiredClass(require);
					}
				}
				
				dojoReqsCmd.setTreatAsMobileDojoWidget(isMobile);
				dojoReqsCmd.setAddParserModule(addBaseRequires);
				dojoReqsCmd.setCommandTarget(getCommandTarget());
				dojoReqsCmd.execute();

				if (fShouldInsertDojoBootstrap) {
					List<String> requiredCSS = fWidget.getRequiredCSS();
					List<String> cssRequires;
					if(requiredCSS != null) { 
						 // A copy is passed, so the bootstrap command gets its own list.
						 cssRequires = new ArrayList<String>(requiredCSS);
					}
					else { cssRequires = new ArrayList<String>(); }

					IFile pageFile = PageUtil.getFile(getDomain());
					// Without a page file the bootstrap step is skipped, but the mobile header is
					// still inserted.
					if (pageFile != null) {
						InsertDojoBootstrapCommand dojoBootstrapCmd = new InsertDojoBootstrapCommand(cssRequires, pageFile.getFullPath());
						dojoBootstrapCmd.setCommandTarget(getCommandTarget());
						dojoBootstrapCmd.setShouldImportDojoTheme(!isMobile);
						dojoBootstrapCmd.execute();
					}

					// Mobile widgets get a header instead of the standard theme import.
					if (isMobile) {
						InsertDojoMobileHeaderCommand dojoMobileHeader = new InsertDojoMobileHeaderCommand("insert dojo mobile header");
						dojoMobileHeader.setCommandTarget(getCommandTarget());
						dojoMobileHeader.setShouldAddRequires(addBaseRequires);
						dojoMobileHeader.execute();
					}
				}
				
				// Children run after this widget is in place, because each one targets start,
				// which must be an element.
				if (fChildInsertCommands != null) {
					for (InsertDojoWidgetCommand childCmd : fChildInsertCommands) {
						childCmd.setCommandTarget(getDomain());
						childCmd.fTargetNode = (Element)start;
						childCmd.fPosition = Position.LAST_CHILD;
						childCmd.execute();
					}
				}

				// The formatter from beforeEdit is switched off, used on the current range if
				// formatting is needed, then cleared and dropped, so the next beforeEdit makes a
				// new one.
				if (fFormatter != null) {
					range = getRange();
					fFormatter.deactivate();
					if ((range != null) && needFormatting())
						fFormatter.format(range);
					fFormatter.clear();
					fFormatter = null;
				}
			} finally {
				// Runs even when insertion throws, closing the aboutToChangeModel call made above.
				getModel().changedModel();
			}
		}
	}
	
	/**
	 * Returns false when the facet is not defined or the check throws.
	 */
	private boolean isWLProject()
	{
		IProject p = getTargetProject();
		boolean is = false;
		try {
			is = ProjectFacetsManager.isProjectFacetDefined("worklight.base") && 
					FacetedProjectFramework.hasProjectFacet(p, "worklight.base");
		} catch (CoreException e) {
			Logger.logException(e);
		}
		return is;
	}
	
	private IProject getTargetProject() {
		return DojoAttributeUtils.getProject(getDocument());
	}

	/**
	 * Attributes are only queued here and applied during execute.
	 */
	public void setAttribute(String name, String value) {
		setAttribute(new Attribute(name, value));
	}
	
	public void setAttribute(Attribute attr) {
		if (fAttrs == null) {
			fAttrs = new ArrayList<Attribute>();
		}
		fAttrs.add(attr);
	}
	
	/**
	 * Null and self are ignored; the same command added twice runs twice.
	 */
	public void addChildInsertCommand(InsertDojoWidgetCommand childCmd) {
		if (childCmd == null || childCmd == this) {
			return;
		}
		if (fChildInsertCommands == null) {
			fChildInsertCommands = new ArrayList<InsertDojoWidgetCommand>();
		}
		fChildInsertCommands.add(childCmd);
	}
	
	public void setShouldInsertDojoBootstrap(boolean shouldInsertDojoBootstrap) {
		fShouldInsertDojoBootstrap = shouldInsertDojoBootstrap;
	}
	
	public void setShouldTransformAttributesBeforeInsert(boolean shouldTransformAttributesBeforeInsert) {
		fShouldTransformAttributesBeforeInsert = shouldTransformAttributesBeforeInsert;
	}
	

	/**
	 * A Document has no owner document, so a Document node is returned as itself; null input gives
	 * null.
	 */
	private final static Document getDocument(Node node) {
		Document doc = null;
		if (node != null) {
			doc = node.getOwnerDocument();
			if (doc == null && node.getNodeType() == Node.DOCUMENT_NODE) {
				doc = (Document) node;
			}
		}
		return doc;
	}

	
	/**
	 * The formatter is made once per command on the current document, and cleared before
	 * activation so it formats correctly.
	 */
	protected void beforeEdit() {
		super.beforeEdit();
		if (fFormatter == null)
			fFormatter = new UpdatedNodeFormatter(getDocument());
		// Formatter formats correctly only if it is clear.
		fFormatter.clear();

		fFormatter.activate();
	}
	
	/**
	 * Tries each node of the node list in order, then the range start, then the range end, and
	 * returns the first document found, or null.
	 */
	private Document getDocument() {
		Document doc = null;
		NodeList c = getNodeList();
		if (c != null) {
			for (int i = 0; i < c.getLength(); i++) {
				Node node = c.item(i);
				if (node != null) {
					doc = getDocument(node);
					if (doc != null) {
						return doc;
					}
				}
			}
		}
		Range range = getRange();
		if (range != null) {
			Node start = range.getStartContainer();
			if (start != null) {
				doc = getDocument(start);
				if (doc != null) {
					return doc;
				}
			}
			Node end = range.getEndContainer();
			if (end != null) {
				doc = getDocument(end);
				if (doc != null) {
					return doc;
				}
			}
		}
		return null;
	}

}
