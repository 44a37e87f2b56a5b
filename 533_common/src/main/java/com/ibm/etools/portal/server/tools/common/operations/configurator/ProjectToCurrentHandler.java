/*
 * Turns comparison callbacks into portal deletions. Objects reported as added, and parameter
 * values found only on the test side, become delete nodes in the supplied PortalEditXml. Added
 * containers instead go to a separate RemoveDeletedComponentsXmlRequest, paired with their page's
 * OID. The absent callbacks collect OIDs in movesList. isSaveRequired, run after the comparison
 * finishes, strips those OIDs from the delete nodes before reporting whether any remain. Added
 * elements, pages, containers and windows that have no OID are skipped.
 */
package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.portal.internal.edit.support.PortalEditXml;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.server.tools.common.compare.Comparator;
import com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.impl.ApplicationElementListWorker;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RemoveDeletedComponentsXmlRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

public class ProjectToCurrentHandler extends NoOpDifferenceHandler {
	
	/**
	 * Accumulates the delete nodes; the caller reads it back through getPortalEditXml.
	 */
	private PortalEditXml portalEditXml;
	/**
	 * Receives entries only from addedContainer. isSaveRequired neither filters it nor counts it.
	 */
	private RemoveDeletedComponentsXmlRequest request;
	/**
	 * OIDs reported by the absent callbacks. It is filled during the comparison and read only by
	 * isSaveRequired.
	 */
	private LinkedList movesList = new LinkedList();
	
	public ProjectToCurrentHandler(PortalEditXml pexml)
	{
		portalEditXml = pexml;
		request = new RemoveDeletedComponentsXmlRequest();
	}	
	
	/**
	 * Collects every LayoutElement below the topology's layout tree in traversal order;
	 * eAllContents does not include the tree object itself. A null topology gives null rather than
	 * an empty list.
	 */
	private List getLayoutElements(IbmPortalTopology topology)
	{
		List list = null;
		
		if (topology != null) {
			list = new ArrayList();
			for (TreeIterator iter = topology.getLayoutTree().eAllContents(); iter.hasNext();) {
				Object obj = iter.next();
				
				if (obj instanceof LayoutElement) {
					LayoutElement element = (LayoutElement)obj;
					
					list.add(element);
				}
			}

			return list;
		}
		
		return list;		
	}
	
	/**
	 * Finds the page that owns a wire. It scans each layout element in the wire's topology and
	 * compares the OIDs of that page's wires with this wire's OID. The first page with a match
	 * wins and its own OID is returned; if no page matches, the result is null.
	 */
	private String getParentLayoutElement(ApplicationElement ae)
	{
		String oid = Comparator.getOIDParameterValue(ae.getParameter());
		List list = getLayoutElements(ModelUtil.getRoot(ae));

		for(ListIterator iter = list.listIterator();iter.hasNext();)
		{
			LayoutElement page = (LayoutElement)iter.next();
			List wire_list = ModelUtil.getWires(page);

			for(ListIterator wire_iter = wire_list.listIterator(); wire_iter.hasNext();)
			{
				ApplicationElement wire = (ApplicationElement)wire_iter.next();
				String wire_oid = Comparator.getOIDParameterValue(wire.getParameter());

				if(wire_oid.equals(oid))
				{
					return Comparator.getOIDParameterValue(page.getParameter());
				}
			}
		}

		/* if we get this far then there is no parent page */
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#addedApplicationElement(com.ibm.etools.portal.internal.model.topology.ApplicationElement)
	 */
	public void addedApplicationElement(ApplicationElement ae) {
		String oid = Comparator.getOIDParameterValue(ae.getParameter());
		if(oid != null){
			String tagStr = null;
			// The numeric type picks the delete tag: 5 skin, 6 theme, 7 label, 8 url-link, 4
			// wsrp-producer, and 2 one of the two wire tags. Any other value leaves tagStr null,
			// and nothing is recorded.
			int type = ae.getType().getValue();
			
			if(type == 5)
				tagStr = "skin";
			else if(type == 6)
				tagStr = "theme";
			else if(type == 7)
				tagStr = "label";
			else if(type == 8)
				tagStr = "url-link";
			else if(type == 2)
			{
				// A wire counts as a cross-page wire when its ApplicationTree's unique name is
				// wps.cross-page-wire. The cast requires each wire to sit directly in an
				// ApplicationTree.
				if(((ApplicationTree)ae.eContainer()).getUniqueName().equals("wps.cross-page-wire"))
					tagStr = "cross-page-wire";
				else
					tagStr = "wire";
			}
			else if(type == 4)
				tagStr = "wsrp-producer";
			
			// Wires are recorded together with the OID of the page holding them, which is null
			// when no page lists the wire. Every other type needs only its own OID.
			if(type == 2)
			{
				/*
				 * For wires we need to supply the parent page OID.
				 */
				String pid = getParentLayoutElement(ae);
				portalEditXml.addDeleteNode(tagStr, oid, pid, null);
			}
			else
			{
				if (tagStr != null)
					portalEditXml.addDeleteNode(tagStr, oid);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#addedApplicationTree(com.ibm.etools.portal.internal.model.topology.ApplicationTree)
	 */
	public void addedApplicationTree(ApplicationTree at) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#addedLayoutTree(com.ibm.etools.portal.internal.model.topology.LayoutTree)
	 */
	public void addedLayoutTree(LayoutTree tree) {
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#addedLayoutElement(com.ibm.etools.portal.internal.model.topology.LayoutElement)
	 */
	public void addedLayoutElement(LayoutElement le) {
		// An added page becomes a page delete keyed by its OID.
		String oid = Comparator.getOIDParameterValue(le.getParameter());
		if(oid != null)
			portalEditXml.addDeleteNode("page", oid);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#addedContainer(com.ibm.etools.portal.internal.model.topology.Container)
	 */
	public void addedContainer(Container c) {
		/*
		<deleteComponentsRequest>
	    	<deleteComponent id="applicationtree/portal/Browse" parentid="layouttree/portal/Browse" />
	    	<deleteComponent id="applicationtree/portal/Browse2" parentid="layouttree/portal/Browse" />
	  	</deleteComponentsRequest>
		 */
		
		String oid = Comparator.getOIDParameterValue(c.getParameter());
		// The container is recorded in request as an id/parentid pair shaped like the XML above.
		// The parent is the nearest enclosing LayoutElement, so the container must sit somewhere
		// under one.
		if(oid != null)
		{
			LayoutElement parent = null;

			// Climbs eContainer links past any nested containers. For example, a container inside
			// a container on page P gets P's OID as pid.
			for (EObject p = c.eContainer(); p != null; p = p.eContainer()) {
				if (p instanceof LayoutElement) {
					parent = (LayoutElement)p;
					break;
				}
			}

			String pid = Comparator.getOIDParameterValue(parent.getParameter());
			if (pid != null)
			{
				request.addComponent(oid, pid);
			}
		}
			
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#addedWindow(com.ibm.etools.portal.internal.model.topology.Window)
	 */
	public void addedWindow(Window w) {
		/*
		<delete type="portlet" id="applicationtree/portal/CategoryListByLetter_afda_window" param="windowref" pageid="layouttree/portal/Browse" >
		</delete>
		 */
		
		String oid = Comparator.getOIDParameterValue(w.getParameter());
		// A window is deleted as a portlet, along with the OID of its nearest enclosing page. A
		// window with no enclosing page, or whose page has no OID, is skipped.
		if(oid != null)
		{
			String typeStr = "portlet";
			LayoutElement le = null;
			
			for(EObject p = w.eContainer(); p != null; p = p.eContainer()){
				if(p instanceof LayoutElement){
					le = (LayoutElement)p;
					break;
				}
			}
			
			if(le != null){
				String pid = Comparator.getOIDParameterValue(le.getParameter());
				EObject p = w.eContainer();
				String parentContainerOID = null;
				// Only the window's immediate parent is checked; if it is not a Container, the
				// container OID passed on stays null.
				if(p instanceof Container)
					parentContainerOID = Comparator.getOIDParameterValue(((Container)p).getParameter());
				
				if (pid != null){
					portalEditXml.addDeleteNode(typeStr, oid, pid, parentContainerOID, null);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#addedParameter(com.ibm.etools.portal.internal.model.base.Parameter)
	 */
	public void addedParameter(Parameter param) {
		/*
		<delete type="..." id="xxxx" param="">
		</delete>
		 */
		
		String typeStr = null;
		
		// Only these four list parameters produce deletes, and the parameter name doubles as the
		// delete type.
		if("allowed-skin".equals(param.getName()))
			typeStr = "allowed-skin";
		else if("allowed-portlet".equals(param.getName()))
			typeStr = "allowed-portlet";
		else if("supported-markup".equals(param.getName()))
			typeStr = "supported-markup";
		else if("wireref".equals(param.getName()))
			typeStr = "wireref";
		
		if(typeStr != null){					
			EObject parent = param.eContainer();
			
			if(parent != null)
			{
				String pid = null;
				String uniqueName = null;
				
				// The owner's OID and unique name say where the values are removed from. An owner
				// of any other type leaves both null, and nothing is recorded.
				if(parent instanceof ApplicationElement)
				{
					pid = Comparator.getOIDParameterValue(((ApplicationElement)param.eContainer()).getParameter());
					uniqueName = Comparator.getUniqueNameParameterValue(((ApplicationElement)param.eContainer()).getParameter());
				}
				else if(parent instanceof LayoutElement)
				{
					pid = Comparator.getOIDParameterValue(((LayoutElement)param.eContainer()).getParameter());
					uniqueName = Comparator.getUniqueNameParameterValue(((LayoutElement)param.eContainer()).getParameter());
				}
				
				if(pid != null || uniqueName != null)
				{
					EList values = param.getValue();
					
					for(Iterator iterator = values.iterator();iterator.hasNext();)
					{
						String removed = (String)iterator.next();
						
						String oid = null;
						
						// Skin, portlet and wire values are references. Each is resolved through
						// ModelUtil to an application element, and that element's OID is used; an
						// unresolved value gives a null OID. supported-markup values are used as
						// they are.
						if("allowed-skin".equals(param.getName()) || "allowed-portlet".equals(param.getName()) || "wireref".equals(param.getName()))
						{
							ApplicationElement ae = ModelUtil.getApplicationElement((EObject)param,removed);
							if(ae != null)
								oid = Comparator.getOIDParameterValue(ae.getParameter());
						}
						else
							oid = removed;
						
						// A delete is still recorded with a null OID when the owner has a unique
						// name. For example, an unresolved allowed-skin value on a page with
						// unique name U gives addDeleteNode(type, null, pid, U).
						if(oid != null || uniqueName != null)
						{
							portalEditXml.addDeleteNode(typeStr, oid, pid, uniqueName);
						}
					}					
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#changedParameter(com.ibm.etools.portal.internal.model.base.Parameter, com.ibm.etools.portal.internal.model.base.Parameter)
	 */
	public void changedParameter(Parameter ref, Parameter test) {
		/*
		<delete type="..." id="xxxx" param="">
		</delete>
		 */
		
		String typeStr = null;
		
		// Uses the same four names and the same owner lookup as addedParameter, but reads the
		// owner of ref. Deletes are produced only for values in test that have no match in ref.
		if("allowed-skin".equals(ref.getName()))
			typeStr = "allowed-skin";
		else if("allowed-portlet".equals(ref.getName()))
			typeStr = "allowed-portlet";
		else if("supported-markup".equals(ref.getName()))
			typeStr = "supported-markup";
		else if("wireref".equals(ref.getName()))
			typeStr = "wireref";
		
		if(typeStr != null){					
			EObject parent = ref.eContainer();
			
			if(parent != null)
			{
				String pid = null;
				String uniqueName = null;
				
				if(parent instanceof ApplicationElement)
				{
					pid = Comparator.getOIDParameterValue(((ApplicationElement)ref.eContainer()).getParameter());
					uniqueName = Comparator.getUniqueNameParameterValue(((ApplicationElement)ref.eContainer()).getParameter());					
				}
				else if(parent instanceof LayoutElement)
				{
					pid = Comparator.getOIDParameterValue(((LayoutElement)ref.eContainer()).getParameter());
					uniqueName = Comparator.getUniqueNameParameterValue(((LayoutElement)ref.eContainer()).getParameter());					
				}
				
				if(pid != null || uniqueName != null)
				{
					boolean bFound;
					EList refValues = ref.getValue();
					EList testValues = test.getValue();
					
					// Each test value is searched for in ref. For example, ref [a, b] and test [b,
					// c] give one delete, for c. Repeated unmatched values in test each produce
					// their own delete.
					ListIterator liTest = testValues.listIterator();
					
					while(liTest.hasNext())
					{
						String testStr = (String)liTest.next();
						ListIterator liRef = refValues.listIterator();
						bFound = false;
						
						while(liRef.hasNext() && !bFound)
						{
							String refStr = (String)liRef.next();
							
							// A null on either side never matches, so a null test value always
							// counts as unmatched.
							if(refStr != null && testStr != null)
							{
								// Reference values match when both resolve to elements that
								// ApplicationElementListWorker treats as the same object. Other
								// values are compared as plain strings.
								if("allowed-skin".equals(ref.getName()) || "allowed-portlet".equals(ref.getName()) || "wireref".equals(ref.getName()))
									bFound = matchApplicationElementRef(ref, refStr, test, testStr);
								else
									bFound = refStr.equals(testStr);
							}
						}
						
						if(!bFound)
						{
							String oid;
							
							if("allowed-skin".equals(ref.getName()) || "allowed-portlet".equals(ref.getName()) || "wireref".equals(ref.getName()))
							{
								// The unmatched value is resolved against test, not ref, because
								// it was taken from test's list.
								ApplicationElement removed = ModelUtil.getApplicationElement((EObject)test,(String)testStr);
								if(removed != null)
									oid = Comparator.getOIDParameterValue(removed.getParameter());
								else
									oid = null;
							}
							else
								oid = (String)testStr;
							
							if(oid != null || uniqueName != null)
							{
								portalEditXml.addDeleteNode(typeStr, oid, pid, uniqueName);
							}
						}
					}
					
				}
			}
		}
	}
	
	/**
	 * Resolves each string relative to its own object, so ref and comp may come from different
	 * models. The pair is then handed to a new ApplicationElementListWorker, built with null, for
	 * the comparison.
	 */
	protected boolean matchApplicationElementRef(EObject ref, String refStr, EObject comp, String compStr)
	{
		// convert unique name refs to application elements
		ApplicationElement refAppEl = ModelUtil.getApplicationElement(ref, refStr);
		ApplicationElement compAppEl = ModelUtil.getApplicationElement(comp, compStr);
		
		/*
		 * If either unique name does not have an element then return false.
		 */
		if(refAppEl == null || compAppEl == null)
			return false;
		
	    return new ApplicationElementListWorker(null).matchObjects(refAppEl, compAppEl);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#continueProcessing()
	 */
	public boolean continueProcessing() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#isVerbose()
	 */
	public boolean isVerbose() {
		return true;
	}
	
	public PortalEditXml getPortalEditXml()
	{
		return portalEditXml;
	}
	
	/**
	 * Must run after the comparison, because the absent callbacks fill movesList. Each absent OID
	 * is removed from the delete nodes, so an object reported both added and absent is not
	 * deleted. movesList is not cleared, so a second call repeats the removal. The result is true
	 * whenever getDeleteNodes returns non-null.
	 */
	public boolean isSaveRequired()
	{
		/* need to remove deleted components from the list */
		
		if(movesList.size() > 0)
		{
			Iterator it = movesList.iterator();
			
			while(it.hasNext())
				portalEditXml.removeDeleteNode((String)it.next());
		}
		
		if(portalEditXml.getDeleteNodes() != null)
			return true;
		else
			return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#absentApplicationElement(com.ibm.etools.portal.internal.model.topology.ApplicationElement)
	 */
	public void absentApplicationElement(ApplicationElement ae) {
		// Absent objects only record their OID here; nothing is deleted for them.
		String oid = Comparator.getOIDParameterValue(ae.getParameter());
		if(oid != null)
			movesList.add(oid);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#absentContainer(com.ibm.etools.portal.internal.model.topology.Container)
	 */
	public void absentContainer(Container c) {
		// An absent container shields its whole subtree: its own OID, plus those of every nested
		// container and their windows.
		String oid = Comparator.getOIDParameterValue(c.getParameter());
		if(oid != null)
			movesList.add(oid);
		
		/* now handle all the children */
		addChildOIDsToMovesList(c);
	}
	
	/**
	 * Walks depth-first, adding each child container's OID before that child's contents, then this
	 * container's own windows. For example, container A holding container B (with window w1) and
	 * window w2 adds B, w1, w2; A itself is added by the caller.
	 */
	private void addChildOIDsToMovesList(Container c)
	{
		/* deal with any child containers */
		EList containerList = c.getContainer();
		Iterator containerListLI = containerList.iterator();

		while(containerListLI.hasNext())
		{
			Container subc = (Container)containerListLI.next();

			String oid = Comparator.getOIDParameterValue(subc.getParameter());
			if(oid != null)
				movesList.add(oid);

			addChildOIDsToMovesList(subc);
		}

		/* deal with any child windows */
		EList windowList = c.getWindow();
		Iterator windowListLI = windowList.iterator();

		while(windowListLI.hasNext())
		{
			Window w = (Window)windowListLI.next();

			String oid = Comparator.getOIDParameterValue(w.getParameter());
			if(oid != null)
				movesList.add(oid);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#absentLayoutElement(com.ibm.etools.portal.internal.model.topology.LayoutElement)
	 */
	public void absentLayoutElement(LayoutElement le) {
		String oid = Comparator.getOIDParameterValue(le.getParameter());
		if(oid != null)
			movesList.add(oid);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler#absentWindow(com.ibm.etools.portal.internal.model.topology.Window)
	 */
	public void absentWindow(Window w) {
		String oid = Comparator.getOIDParameterValue(w.getParameter());
		if(oid != null)
			movesList.add(oid);
	}

	/**
	 * Holds the container deletes gathered by addedContainer, so it is complete only after the
	 * comparison.
	 */
	public RemoveDeletedComponentsXmlRequest getRequest() {
		return request;
	}
}
