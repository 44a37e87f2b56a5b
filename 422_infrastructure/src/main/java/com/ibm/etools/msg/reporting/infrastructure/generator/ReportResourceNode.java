/*
 * Builds a tree of report resources in which each node's children are the artefacts its
 * responsible report unit reports as referenced. When the include flag is set, the constructor
 * calls findChildren, which asks the extension point for the report unit, turns the unit's
 * referenced file beans into new resources and wraps each one in a new node with the same flag, so
 * the tree grows recursively until no unit or no reference is found. The flat list and lookup
 * methods then walk this tree.
 */
package com.ibm.etools.msg.reporting.infrastructure.generator;

import com.ibm.etools.msg.reporting.infrastructure.IReportUnit;
import com.ibm.etools.msg.reporting.infrastructure.beans.FileDataBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.utils.AvailableReportUnit;
import com.ibm.etools.msg.reporting.infrastructure.utils.ReportUnitExtensionPoint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Node used for handling resource chains
 */
public class ReportResourceNode {

	ReportResource nodeResource = null;	
	/**
	 * Null when the flag is off or when no usable child was found; it is never an empty set.
	 */
	HashSet<ReportResourceNode> children;
	boolean isIncludeReferencedArtefacts = false; 
	
	public ReportResourceNode(ReportResource resource,
			boolean includeReferencedArtefacts) {

	this.nodeResource = resource;
		this.isIncludeReferencedArtefacts=includeReferencedArtefacts;
		if (includeReferencedArtefacts) {
	this.children = findChildren(resource,includeReferencedArtefacts);
		} else {
			this.children = null;
		}
	}
	
	
	public ReportResource getReportResource() {
		return this.nodeResource;
	}
	
	public HashSet<ReportResourceNode> getChildren() {
		return this.children;
	}
	
	/**
	 * Pre-order walk: this node's resource comes first, then each child's subtree in the set's
	 * iteration order, which is unspecified.
	 */
	public ArrayList<ReportResource> getAllReportResources() {
		ArrayList<ReportResource> resources = new ArrayList<ReportResource>();
		resources.add(this.nodeResource);
		if (this.children != null) {
			for (ReportResourceNode reportResourceNode : this.children) {
				resources.addAll(reportResourceNode.getAllReportResources());
			}
		}
		return resources;
	}
	
	/**
	 * True if this node's resource equals the argument or any descendant's does; every child is
	 * searched even after a match.
	 */
	public boolean contains(ReportResource resource) {
		boolean found = false;
		if (!this.nodeResource.equals(resource)) {
			if (this.children != null) {
				for (ReportResourceNode child : this.children) {
					if (child.contains(resource)) {
						found=true;
					}
				}
			}
		} else {
			found = true;
		}
		return found;
	}
	
	/**
	 * Finds children for the given resource and inludes recursevily referenced artefacts if the flag is on 
	 * @param resource
	 * @param includeRecursevily
	 * @return
	 */
	
	HashSet<ReportResourceNode> findChildren(ReportResource resource, boolean includeRecursevily)
	{
		// Stays null unless at least one converted resource exists, so callers get null rather
		// than an empty set.
		HashSet<ReportResourceNode> chldnsLst = null;
		List<FileDataBean> referencedArtefacts = null;
		IReportUnit responsibleReportUnit = findReportUnit(resource);
		if (null != responsibleReportUnit) {
		 // The report unit comes from findReportUnit, so getChapterReferencedFiles runs only after
		 // setMainSource accepted this resource's file and logical name.
		 referencedArtefacts = createReferencedArtefactsList(resource, responsibleReportUnit,
				includeRecursevily,responsibleReportUnit.getChapterReferencedFiles());
	}
	// A null list, which happens when no report unit is found, converts to an empty list, so the
	// loop does nothing.
	ArrayList<ReportResource> resources = convertDataBeanList2ReportResourceList (referencedArtefacts);

	for (Iterator<ReportResource> iterator = resources.iterator(); iterator
			.hasNext();) {
		ReportResource reportResource =  iterator.next();
		if (null == chldnsLst) {
			chldnsLst = new HashSet<ReportResourceNode>();
		}

		// The child node is built with the same flag, so its constructor repeats findChildren for
		// it.
		chldnsLst.add(new ReportResourceNode(reportResource,includeRecursevily));
	}

	return chldnsLst;
	
	}
	
	/**
	 * Convert a list of file data beans into a list of report resources
	 * @param resources
	 * @return
	 */
	private ArrayList<ReportResource> convertDataBeanList2ReportResourceList(List<FileDataBean> resources) {
		ArrayList<ReportResource> results = new ArrayList<ReportResource>();
		if (resources == null) {
			return results;
		}
		for (Iterator<FileDataBean> iterator = resources.iterator(); iterator
				.hasNext();) {
			FileDataBean bean = (FileDataBean) iterator.next();
			ReportResource resource = new ReportResource();
			resource.setResource(bean.getFile());
			resource.setLogicalArtifactName(bean.getLogicalArtifactName());
			resource.setArtifactType(bean.getArtifactType());
			// Report type stays null; the report unit name is replaced below once a responsible
			// unit is known.
			resource.setReportUnitName(null);
			resource.setReportType(null);
			// A bean is kept only if its file is set, exists and has a responsible report unit;
			// the others are dropped.
			if (null != resource.getResource() && resource.getResource().exists() && null != this.getResponsibleRU(resource)) {
			resource.setReportUnitName(this.getResponsibleRUDisplayName(resource));
				results.add(resource);
			}
			
		}
		return results;
	}
	
	/**
	 * Creates the list of artefacts referenced by the given resource
	 * @param resource
	 * @param reportUnit
	 * @param withHierarchy
	 * @param resourceArtefacts
	 * @return
	 */
	private List<FileDataBean> createReferencedArtefactsList(
			ReportResource resource, IReportUnit reportUnit,
			boolean withHierarchy,
			List<FileDataBean> resourceArtefacts) {

		List<FileDataBean> referencedArtefacts = null;
		List<FileDataBean> inlineArtifacts = getInlineArtefacts(reportUnit,
				resource);
		if (inlineArtifacts != null) {
			// For a whole-file resource with 2 inline and 3 chapter-referenced beans, the result
			// holds 5 beans, appended into the list object the report unit returned.
			referencedArtefacts = inlineArtifacts;
			if (withHierarchy) {
				if (resourceArtefacts != null) {
					for (int i = 0; i < resourceArtefacts.size(); i++) {
						((List<FileDataBean>) referencedArtefacts)
								.add(resourceArtefacts.get(i));
					}
				}
			}
		} else {
			// Named artefacts get no inline list, so only the chapter-referenced files are used,
			// or null.
			referencedArtefacts = resourceArtefacts;
		}

		return referencedArtefacts;
	}	
	
	private List<FileDataBean> getInlineArtefacts(
			IReportUnit reportUnit, ReportResource resource) {
		List<FileDataBean> inlineArtifacts = null;
		// Inline artefacts belong to the whole file only, so a null or empty logical name is
		// required.
		if ((resource.getLogicalArtifactName() == null || "".equals(resource
				.getLogicalArtifactName()))) {
			inlineArtifacts = reportUnit.getInlineArtifacts();
		}
		return inlineArtifacts;
	}

	private IReportUnit findReportUnit(ReportResource resource) {
		IReportUnit reportUnit = this.getResponsibleRU(resource);
		if (reportUnit != null) {
			// A unit that refuses this file and logical name as its main source counts as not
			// found.
			if (!reportUnit.setMainSource(resource.getResource(),
					resource.getLogicalArtifactName())) {
				reportUnit = null;
			}
		}
		return reportUnit;
	}	
	
	private AvailableReportUnit getAvailableRU(ReportResource resource) {
		ReportUnitExtensionPoint ruEP = new ReportUnitExtensionPoint();
		return ruEP.getResponsibleReportUnit(resource, true);
	}

	private IReportUnit getResponsibleRU(ReportResource resource) {
		IReportUnit ru = null;
		// Each call of getAvailableRU runs a new extension point lookup, so the lookup happens
		// twice when a unit exists.
		if (getAvailableRU(resource) != null) {
			ru = getAvailableRU(resource).getReportUnit();
		}
		return ru;
	}
	
	private String getResponsibleRUDisplayName(ReportResource resource) {
		String name = "";
		if (getAvailableRU(resource) != null) {
			name = getAvailableRU(resource).getDisplayName();
		}
		return name;
	}	
	
	
	
}
