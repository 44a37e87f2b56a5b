/*
 * Adapts the editor's custom tag visualizer callbacks to a pluggable Visualizer and, when a folder
 * spec is set, to a custom attributes view. doStart and doEnd return ERROR while the static
 * bUpdate switch is off. Otherwise they trace the tag and delegate to the visualizer, and they
 * return ERROR if there is no visualizer or anything throws. The attributes view must be built
 * with createCustomAttributeView before update or dispose do any work. The editor is told to use
 * that view only when a folder spec exists. Static helpers read, copy and move DOM attributes and
 * children, and trim paths.
 */
package com.ibm.etools.jsf.support.vct;

import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.JsfTagFactory;
import com.ibm.etools.jsf.support.attrview.AttributesFolder;
import com.ibm.etools.jsf.support.attrview.AttributesViewManager;
import com.ibm.etools.jsf.support.attrview.FolderSpec;
import com.ibm.etools.jsf.support.attrview.JsfNodeSource;
import com.ibm.etools.jsf.support.attrview.commands.PropertyCommandAcceptor;
import com.ibm.etools.jsf.support.attrview.view.PageContainerFillLayout;
import com.ibm.etools.jsf.support.visualization.Visualizer;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.Vector;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class VctBase extends CustomTagVisualizer {
	
	private Visualizer visualizer = null;
	private FolderSpec folderSpec = null;

	/**
	 * Shared by every instance: after update(false), both doStart and doEnd return ERROR until
	 * update(true) is called.
	 */
	public static boolean bUpdate = true;

	/**
	 * Constructor for VctBase.
	 */
	protected VctBase(Visualizer visualizer, FolderSpec folderSpec) {
		this.visualizer = visualizer;
		this.folderSpec = folderSpec;
	}

	/**
	 * Added for the build (the later tag visualizers of the extended components call it): a visualizer without
	 * a folder spec, so it shows no custom attributes view.
	 */
	protected VctBase(Visualizer visualizer) {
		this(visualizer, null);
	}

	/*
	 * @see CustomTagVisualizer#doStart(Context)
	 */
	public VisualizerReturnCode doStart(Context context) {
		if (!bUpdate) {
			return VisualizerReturnCode.ERROR;
		}
	
		try {
			// The tag is built only for the trace line, but if building or tracing it throws, the
			// catch turns that into ERROR before the visualizer is reached.
			JsfTag tag = JsfTagFactory.createInstance(context.getSelf());
			Debug.trace("SeoulVCT:doStart - " + tag.getAsNode().getNodeName() + " id=\"" + tag.getAttribute("id") + "\" (" + this +")", "vct-visualization");
			if (null != visualizer) {
			  return visualizer.doStart(context);
			}
			return VisualizerReturnCode.ERROR;
		} catch (Exception e) {
			return VisualizerReturnCode.ERROR;
		}
	}

	/**
	 * Static counter shared by all instances. It is raised only in doEnd, used only in the trace
	 * text, and never reset here.
	 */
	private static int numCalls = 1;
	
	/*
	 * @see CustomTagVisualizer#doEnd(Context)
	 */
	public VisualizerReturnCode doEnd(Context context) {
		if (!bUpdate) {
			return VisualizerReturnCode.ERROR;
		}

		try {
			JsfTag tag = JsfTagFactory.createInstance(context.getSelf());
			Debug.trace("SeoulVCT:doEnd - " + tag.getAsNode().getNodeName() + " id=\"" + tag.getAttribute("id") + "\" (" + this +")", "vct-visualization");
			Debug.trace("BaseVct class has been called:"+numCalls+" time(s) since the page began to launch.","vct-visualization");
			numCalls++;
			if (null != visualizer) {
			  return visualizer.doEnd(context);
			}
			return VisualizerReturnCode.ERROR;
		} catch (Exception e) {
			return VisualizerReturnCode.ERROR;
		}
	}

	/*
	 * @see Visualizer#isReadOnlyVisual()
	 */
	public boolean isReadOnlyVisual() {
		return false;
	}

	public Visualizer getVisualizer() {
		return visualizer;
	}

	/**
	 * Uses the parent itself rather than creating a child, giving it fill-both grid data and a
	 * fill layout with zero margins and spacing.
	 */
	private Composite createCustomAttributeViewer(Composite parent) {
		Composite composite = parent;
		// Layout data
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Layout
		composite.setLayout(new PageContainerFillLayout(0,0,0,0));
		return composite;
	}

	private AttributesViewManager attributesViewManager = null;
	private AttributesFolder attributesFolder = null;
	private Composite attributeViewer = null;

	public void createCustomAttributeView(Composite parent) {
		attributeViewer = createCustomAttributeViewer(parent);
		attributesViewManager = new AttributesViewManager(new PropertyCommandAcceptor() {
			public void executeCommand(RangeCommand command) {
				((HTMLCommand)command).execute();
			}
		});
		// Needs a non-null folderSpec, the same condition under which useCustomAttributeView
		// returns true.
		attributesFolder = folderSpec.createNewFolder();
		attributesFolder.setPageManager(attributesViewManager);
	}
	
	public void disposeCustomAttributeView() {
		// Nothing to do if no view was built or it is already disposed, so a second call returns
		// at once.
		if (null == attributeViewer || attributeViewer.isDisposed()) {
			return;
		}
		if (null != attributesViewManager) attributesViewManager.dispose();
		if (null != attributesFolder) attributesFolder.dispose();
		attributeViewer.dispose();
	}

	/*
	 * @see CustomTagVisualizer#useCustomAttributeView()
	 */
	public boolean useCustomAttributeView() {
		if (null != folderSpec) {
			return true;
		}
		return false;
	}

	/*
	 * @see CustomTagVisualizer#updateCustomAttributeView(Node)
	 */
	public void updateCustomAttributeView(Node node) {
		try {
			JsfNodeSource source = new JsfNodeSource(node);
			// Any runtime failure, including a view that was never built and so has a null folder,
			// is printed and swallowed.
			attributesFolder.update(attributeViewer,source,null,false);
		} catch (RuntimeException e) {
			System.out.print(e.toString());
		}
	}
	
	// Mended for the build: no longer abstract (the later visualizers, built on VctBase(Visualizer), have no view
	// manager of their own); null = none.
	protected AttributesViewManager  getAttributesViewManager() {
		return null;
	}

	public static void update(boolean flag){
		bUpdate = flag;
        // When updates are turned back on, every view of the active HTML editor's design part is
        // refreshed. Turning them off refreshes nothing.
        if(bUpdate){
        //refresh all the views
            ActionUtil.getActiveHTMLEditDomain().
                                      getDesignPart().
                                      refreshAllViews();
        }
	}

	/**
	 * Matches the attribute name ignoring case and returns the first match. An absent attribute
	 * gives "" rather than null. node must have an attribute map, as elements do.
	 */
	public static String getAttributeValue(Node node,String attrname){
		String value = "";
		NamedNodeMap map = node.getAttributes();
		for(int i=0;i<map.getLength();i++){
			Node n = map.item(i);
			if (n.getNodeName().equalsIgnoreCase(attrname)){
				value = n.getNodeValue();
				break;
			}
		}
	
		return value;
	}

	/**
	 * Copies each attribute of des onto target by name and value, overwriting any attribute of the
	 * same name already on target.
	 */
	public static void copyAttributes(Element des,Element target){
		NamedNodeMap map = des.getAttributes();
		for(int i=0;i<map.getLength();i++){
			Node n = map.item(i);
			target.setAttribute(n.getNodeName(),n.getNodeValue());
		}
	}

	public static void appendChildren(Element parent,NodeList children){
		// Does nothing if either argument is null. appendChild moves each node, so the children
		// leave their former parent.
		if(parent!=null && children!=null){
			// copy the live list first, since appending moves the nodes out of it
			Vector v = new Vector();
			
			int length = children.getLength();
			for(int i=0;i<length;i++){				
				v.add(children.item(i));
			}
			length = v.size();
			for(int i=0;i<length;i++){
				parent.appendChild((Node)v.get(i));
			}
			
		}else return;
	}
	/**
	 * Returns the text after the last slash; for example, "a/b/c.jsp" gives "c.jsp". A path with
	 * no slash comes back whole.
	 */
	public static String getFileName(String path) {
		int pos = path.lastIndexOf("/");
		if (pos > -1) {
			return path.substring(pos + 1);
		}
		return path;
	}
	public static String stripFileScheme(String path) {
		String match = "file:///";
		String rc = path;
		int mstart = path.indexOf(match);
		if (mstart>=0) {
			rc = path.substring(mstart+match.length());
		}
		return rc;
	}
	/**
	 * Lets a subclass supply its folder after the super call. This value decides
	 * useCustomAttributeView and what createCustomAttributeView builds.
	 */
	protected void setFolderSpec(FolderSpec folderSpec) {
		this.folderSpec = folderSpec;
	}
}
