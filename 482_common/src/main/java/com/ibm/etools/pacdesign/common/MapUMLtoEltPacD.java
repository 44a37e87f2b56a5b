package com.ibm.etools.pacdesign.common;

import com.ibm.etools.pacdesign.common.modelpacd.EltPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.uml2.uml.Element;

/**
 * Two-way index between UML elements and PacDesign elements (each key maps to a list), plus a
 * one-way index from diagram nodes to entities.
 */
public class MapUMLtoEltPacD {

	public final static String copyright = 
			"Licensed Materials - Property of IBM\n"
					+ "5725-H03\n"
					+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * transformation d'un element uml en un element PacD
	 */
	private HashMap<Element,List<EltPacD>> umlToPacD;
	/**
	 * transformation d'un element PacD en un element uml
	 */
	private HashMap<EltPacD, List<Element>> PacDToUml;
	/**
	 * transformation d'un element Node vers un element PacD
	 */
	private HashMap<Node,EntPacDesign> NodeToPacD;

	/**
	 * Constructeur
	 */
	public MapUMLtoEltPacD(){
		this.umlToPacD = new HashMap<Element,List<EltPacD>>();
		this.PacDToUml = new HashMap<EltPacD,List<Element>>();
		this.NodeToPacD = new HashMap<Node,EntPacDesign>();
	}

	/**
	 * verifie si l'on a une liaison pour element PacD
	 * @param eltPacD
	 * @return boolean
	 */
	public boolean eltVisited(EltPacD eltPacD) {
		if(this.PacDToUml.containsKey(eltPacD))
			return true;
		return false;
	}
	/**
	 * return a list of UML element linked to the EltPacD
	 * @param eltPacD
	 * @return list of Elements
	 */
	public List<Element> getUMLFromEltPacDesign(EltPacD eltPacD) {
		return this.PacDToUml.get(eltPacD);
	}
	/**
	 * return a list of PacD element linked to the UML element
	 * @param elt
	 * @return List of EltPacD
	 */
	public List<EltPacD> getEltPacDesignFromUML(Element elt) {
		return this.umlToPacD.get(elt);
	}

	public EntPacDesign getEltPacDesignFromNode(Node node) {
		return this.NodeToPacD.get(node);
	}

	/**
	 * Linear scan over all nodes; returns the first node whose entity equals ent, or null if none
	 * does. The ent argument must not be null.
	 */
	public Node getNodeFromEntPacD(EntPacDesign ent) {
		Set<Node> keySet = this.NodeToPacD.keySet();
		Node node;
		for (Iterator<Node> iter = keySet.iterator(); iter.hasNext();) {
			node = iter.next();
			if(ent.equals(this.NodeToPacD.get(node)))
				return node;
		}
		return null;
	}

	/**
	 * Returns the live key set, not a copy, so it reflects later additions.
	 */
	public Set<EltPacD> getAllEltPacD(){
		return this.PacDToUml.keySet();
	}


	public Set<Element> getAllEltUML(){
		return this.umlToPacD.keySet();
	}
	/**
	 * getter sur l'ensemble des noeuds
	 * @return the list of nodes
	 */
	public Set<Node> getAllNodes() {
		return this.NodeToPacD.keySet();	
	}
	/**
	 * fonction qui rajoute un element PacD qui est lié à un element UML
	 * @param eltPacD
	 * @param elt
	 */
	public void addLinkedElement(EltPacD eltPacD,Element elt) {
		if(this.umlToPacD.containsKey(elt)){
			List<EltPacD> lst =this.umlToPacD.get(elt);
			lst.add(eltPacD);
		}
		else{
			List<EltPacD> lst = new ArrayList<EltPacD>();
			lst.add(eltPacD);
			this.umlToPacD.put(elt, lst);
		}


		if(this.PacDToUml.containsKey(eltPacD)){
			List<Element> lst =this.PacDToUml.get(eltPacD);
			lst.add(elt);
		}
		else{
			List<Element> lst = new ArrayList<Element>();
			lst.add(elt);
			this.PacDToUml.put(eltPacD, lst);
		}
	}
	/**
	 * links a Node to a PacDesign entity, unless the node is already linked
	 * @param entPacD
	 * @param node
	 */
	public void addLinkedElement(EntPacDesign entPacD,Node node) {
		// The first entity linked to a node is kept; later calls for the same node are ignored.
		if(!this.NodeToPacD.containsKey(node)) this.NodeToPacD.put(node, entPacD);	
	}
	/**
	 * if the PacD element is already linked to an UML element
	 * @param eltPacD
	 * @return boolean
	 */
	public boolean contains(EltPacD eltPacD) {
		return eltVisited(eltPacD);
	}
}
