/*
 * Turns the lines of one graph into a GraphePacD model: it walks the list, finds block starts,
 * cuts fixed-size blocks (G, N, L and three-line D08 description blocks) and hands each to a block
 * parser. N blocks become entities stored by local id in the graph's entity map, or responsibility
 * columns in a separate list. L blocks become links whose two ends are looked up in that map, so
 * the entities must be read first. The graph being built is held in the graphe field, which the
 * entity factory also writes to. Version-specific builders replace the protected factory and hook
 * methods to read other layouts.
 */
package com.ibm.etools.pacdesign.common.filereader;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.modelpacd.AgentExternePacD;
import com.ibm.etools.pacdesign.common.modelpacd.ColonneRespPacD;
import com.ibm.etools.pacdesign.common.modelpacd.ConstraintPacD;
import com.ibm.etools.pacdesign.common.modelpacd.DomainePacD;
import com.ibm.etools.pacdesign.common.modelpacd.EcranPacD;
import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.EntreeSortiePacD;
import com.ibm.etools.pacdesign.common.modelpacd.EtatPacD;
import com.ibm.etools.pacdesign.common.modelpacd.Evenement_ResultatPacD;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.LienPacD;
import com.ibm.etools.pacdesign.common.modelpacd.ObjetPacD;
import com.ibm.etools.pacdesign.common.modelpacd.OperationPacD;
import com.ibm.etools.pacdesign.common.modelpacd.OrgUnitPacD;
import com.ibm.etools.pacdesign.common.modelpacd.PhasePacD;
import com.ibm.etools.pacdesign.common.modelpacd.ProcessusPacD;
import com.ibm.etools.pacdesign.common.modelpacd.ProgrammePacD;
import com.ibm.etools.pacdesign.common.modelpacd.RelationPacD;
import com.ibm.etools.pacdesign.common.modelpacd.SegmentPacD;
import com.ibm.etools.pacdesign.common.modelpacd.StructureStockPacD;
import com.ibm.etools.pacdesign.common.modelpacd.SynchroPacD;
import com.ibm.etools.pacdesign.common.modelpacd.TextePacD;

import java.util.ArrayList;
import java.util.List;

public class GraphePacDBuilder {

	public static final String copyright = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
	"5725-H03\n" + //$NON-NLS-1$ 
	"(C) Copyright IBM Corp. 2015.  " + //$NON-NLS-1$
	" All rights reserved.\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
	/**
	 * Graph under construction; exploreGraphePacD replaces it on each call, so one builder should
	 * parse one graph at a time.
	 */
	protected GraphePacD graphe;

	public GraphePacDBuilder() {
		super();
	}

	/**
	 * Returns null when the lines run out while looking for a block start. Any other exception
	 * stops the walk and is logged, and the partly built graph is still finished and returned.
	 */
	public GraphePacD exploreGraphePacD(List<String> lignesGraphe) {
		int indexLigne = 0;
		List<String> blockDesc = new ArrayList<String>();
		String currentLine = null;
		int cptIdCol = 0;
		graphe = new GraphePacD();
		// The caller puts a "#LIB#" marker as the second line. It is read here and removed from
		// the caller's list so the block walk never sees it.
		if (lignesGraphe.size() > 1) {
			String line = (String) lignesGraphe.get(1);
			if (line.startsWith("#LIB#")) { //$NON-NLS-1$
				String lib = line.substring(5, line.length());
				graphe.setLibrary(lib);
				lignesGraphe.remove(1);
			}
		}

		int i = 0;
		try {
			while (i < lignesGraphe.size()) {
				indexLigne = i;
				currentLine = lignesGraphe.get(i);

				// Skips to the next line with "AA" at offsets 55-56. A line starting with "F$" met
				// on the way gives the graph's name.
				while (!PacdesignFileReader.isDebutBlock(currentLine)) {
					if (lignesGraphe.get(i).startsWith("F$")) { //Le nom du graphe est en BlockD donc enregistrer le nom du graphe lors du découpage en F$ //$NON-NLS-1$
						graphe.setNomGraphe(PacdesignFileReader.extractNomGraphe(currentLine));
					}
					i = i + 1;
					if (i < lignesGraphe.size())
						currentLine = lignesGraphe.get(i);
					else
						return null;
				}
				// The first block start met fixes the graph id and type code, and later blocks do
				// not change them.
				if (graphe.getIdGraphe() == null) {
					graphe.setIdGraphe(PacdesignFileReader.extractIdGraphe(currentLine));
				}
				if (graphe.getTypeGraphe() == null) {
					graphe.setTypeGraphe(extractCodeGraphe(currentLine));
				}
				// D01 starts a graphic block whose kind comes from the type letter on the
				// following line. A list ending right after a D01 line throws, and the outer catch
				// ends the walk.
				if (PacdesignFileReader.codeDescription(currentLine).equals("D01")) { //$NON-NLS-1$
					String nextLine = lignesGraphe.get(i + 1);
					String typeBlock = PacdesignFileReader.getTypeBlock(nextLine);

					if (typeBlock.equals("G")) { //$NON-NLS-1$
						List<String> block = new ArrayList<String>();
						// G blocks are always five lines long, and the base hook reads nothing
						// from them.
						for (int j = 0; j < 5; j++) {
							String blockLine = lignesGraphe.get(i + j);
							block.add(blockLine);
						}
						BlockG blockG = new BlockG(block);
						extractInfosBlockG(blockG);
						i = i + 5;

					} else if (typeBlock.equals("N")) { //$NON-NLS-1$
						List<String> block = new ArrayList<String>();

						for (int j = 0; j < 10; j++) {
							String blockLine = lignesGraphe.get(i + j);
							block.add(blockLine);
						}
						// An N block is ten lines plus any number of five-line continuations. Each
						// continuation is spotted by "*" as the type of the line after the current
						// position.
						i = i + 10;
						try {
							while (PacdesignFileReader.getTypeBlock(lignesGraphe.get(i+1)).equals("*")) { //$NON-NLS-1$
								for (int k = 0; k < 5; k++) {
									String blockLine = lignesGraphe.get(i + k);
									block.add(blockLine);
								}
								i = i + 5;
							}
						} catch (Exception e) {
						}
						BlockN blockN = createBlockN(block, graphe);
						cptIdCol = createEntFromBlockN(blockN, cptIdCol);
					} else if (typeBlock.equals("L")) { //$NON-NLS-1$
						List<String> block = new ArrayList<String>();

						for (int j = 0; j < 10; j++) {
							String blockLine = lignesGraphe.get(i + j);
							block.add(blockLine);
						}
						i = i + 10;
						BlockL blockL = createBlockL(block, graphe);

						// Link ends are looked up by the local ids in the L block. Each routing
						// value must parse as an integer, or the whole walk stops.
						LienPacD L = new LienPacD();
						L.setId(blockL.id);
						L.setEntpacdesign((EntPacDesign) graphe.getEntpacdesign().get(blockL.occLiees1));
						L.setEntpacdesign2((EntPacDesign) graphe.getEntpacdesign().get(blockL.occLiees2));
						L.setTypeLien(blockL.typeLien);
						L.setLabel(blockL.label);
						L.setPoints(blockL.lstCoud);
						L.setArrow(blockL.arrow);
						L.setRouting(Integer.parseInt(blockL.routing));
						graphe.getLien().add(L);

					} else {
						// Unknown block types move forward one line so the loop always progresses.
						i = i + 1;
					}
				} else if (PacdesignFileReader.codeDescription(lignesGraphe.get(i)).equals("D08")) { //$NON-NLS-1$
					// D08 lines are gathered in threes across the whole graph and turned into the
					// description text after the loop.
					for (int j = 0; j < 3; j++) {
						blockDesc.add(lignesGraphe.get(i + j));
					}
					i = i + 3;
				} else {
					// If the skip loop already moved i, the block-start line at i is examined
					// again on the next pass. This step only advances past a start line that
					// matched neither D01 nor D08.
					if (i == indexLigne)
						i = i + 1;
				}
			}
		} catch (Exception ex) {
			ViewPacdConsole.getInstance().printErrorDuringTransition(graphe.getIdGraphe(), currentLine, ex);
		}
		// Runs even when the walk failed, so the description holds whatever D08 lines were
		// gathered. The two calls after it run only once every entity and link is in place.
		BlockDescGraphe blockDescGraphe = createBlockDesc(blockDesc);
		graphe.setDescTxt(blockDescGraphe.getTexte());

		graphe.setEntPacDInColonne();
		graphe.creerChainages();
		return graphe;
	}

	protected void extractInfosBlockG(BlockG blockG) {
		// Nothing to read from block G in the base format; version builders may override.
	}

	/**
	 * Builds one entity from an N block and stores it under its local id, so a repeated local id
	 * replaces the earlier entity. It returns the column counter, advanced by one only for a "001"
	 * block, so column ids keep counting across calls. Coordinates that are not integers throw
	 * NumberFormatException, and the caller's catch then ends the parse. Codes not listed produce
	 * nothing.
	 */
	protected int createEntFromBlockN(BlockN blockN, int _cptIdCol) {
		int cptIdCol = _cptIdCol;
		EntPacDesign ent = new EntPacDesign();
		ent.setIdLocal(blockN.getIdLocalOcc());
		ent.setId(blockN.getIdOcc());
		ent.setNom(blockN.getNomOcc());

		// Fields are trimmed before parsing, so padded numbers are accepted here.
		ent.setX(Integer.parseInt(blockN.getX().trim()));
		ent.setY(Integer.parseInt(blockN.getY().trim()));
		ent.setLargeur(Integer.parseInt(blockN.getLargeur().trim()));
		ent.setHauteur(Integer.parseInt(blockN.getHauteur().trim()));

		if (blockN.getCodeEntLigne().equals("PGM")) { //$NON-NLS-1$
			ProgrammePacD occEnt = new ProgrammePacD(ent);
			// With an empty id, the occurrence name becomes the id. REL, EVR, OPE and SYN below
			// use the same fallback.
			if (blockN.getIdOcc().equals("")) { //$NON-NLS-1$
				occEnt.setId(blockN.getNomOcc());
			}
			// Attribute codes become localized labels through Messages keys. An unlisted code
			// leaves the type unset.
			if (blockN.getAttOcc().equals("00")) { //$NON-NLS-1$
				occEnt.setTypeProg(""); //$NON-NLS-1$
			} else if (blockN.getAttOcc().equals("01")) { //$NON-NLS-1$
				occEnt.setTypeProg(Messages.getString("GraphePacDBuilder.INTERNAL_SORT")); //$NON-NLS-1$
			} else if (blockN.getAttOcc().equals("02")) { //$NON-NLS-1$
				occEnt.setTypeProg(Messages.getString("GraphePacDBuilder.EXTERNAL_SORT")); //$NON-NLS-1$
			}
			if (graphe.getEntpacdesign().get(blockN.getIdLocalOcc()) != null) {
				graphe.toString();
			}
			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("SDS")) { //$NON-NLS-1$
			StructureStockPacD occEnt = new StructureStockPacD(ent);
			if (blockN.getAttOcc().equals("00")) { //$NON-NLS-1$
				occEnt.setTypeStock(Messages.getString("GraphePacDBuilder.TAPE")); //$NON-NLS-1$
			} else if (blockN.getAttOcc().equals("01")) { //$NON-NLS-1$
				occEnt.setTypeStock(Messages.getString("GraphePacDBuilder.DISK")); //$NON-NLS-1$
			} else if (blockN.getAttOcc().equals("02")) { //$NON-NLS-1$
				occEnt.setTypeStock(Messages.getString("GraphePacDBuilder.CARD")); //$NON-NLS-1$
			} else if (blockN.getAttOcc().equals("03")) { //$NON-NLS-1$
				occEnt.setTypeStock(Messages.getString("GraphePacDBuilder.FLOPPY")); //$NON-NLS-1$
			} else if (blockN.getAttOcc().equals("08")) { //$NON-NLS-1$
				occEnt.setTypeStock(Messages.getString("GraphePacDBuilder.CD")); //$NON-NLS-1$
			}
			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("ETA")) { //$NON-NLS-1$
			EtatPacD occEnt = new EtatPacD(ent);

			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("OBJ")) { //$NON-NLS-1$
			// An OBJ whose name is exactly "X" or "I" becomes a constraint, not an object.
			if (blockN.getNomOcc().equals("X") || blockN.getNomOcc().equals("I")) { //$NON-NLS-1$ //$NON-NLS-2$
				ConstraintPacD occEnt = new ConstraintPacD(ent);

				graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
			} else {
				ObjetPacD occEnt = new ObjetPacD(ent);

				graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
			}
		} else if (blockN.getCodeEntLigne().equals("REL")) { //$NON-NLS-1$
			RelationPacD occEnt = new RelationPacD(ent);
			if (blockN.getIdOcc().equals("")) { //$NON-NLS-1$
				occEnt.setId(blockN.getNomOcc());
			}
			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("EVR")) { //$NON-NLS-1$
			Evenement_ResultatPacD occEnt = new Evenement_ResultatPacD(ent);
			if (blockN.getIdOcc().equals("")) { //$NON-NLS-1$
				occEnt.setId(blockN.getNomOcc());
			}
			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("OPE")) { //$NON-NLS-1$
			OperationPacD occEnt = new OperationPacD(ent);
			if (blockN.getIdOcc().equals("")) { //$NON-NLS-1$
				occEnt.setId(blockN.getNomOcc());
			}
			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("AGE")) { //$NON-NLS-1$
			AgentExternePacD occEnt = new AgentExternePacD(ent);

			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("SYN")) { //$NON-NLS-1$
			SynchroPacD occEnt = new SynchroPacD(ent);
			if (blockN.getIdOcc().equals("")) { //$NON-NLS-1$
				occEnt.setId(blockN.getNomOcc());
			}
			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("PHA")) { //$NON-NLS-1$
			PhasePacD occEnt = new PhasePacD(ent);
			// Two attribute codes map to each phase type: "00"/"03", "01"/"04" and "02"/"05".
			if (blockN.getAttOcc().equals("00") || blockN.getAttOcc().equals("03")) { //$NON-NLS-1$ //$NON-NLS-2$
				occEnt.setTypePhase(Messages.getString("GraphePacDBuilder.ONLINE")); //$NON-NLS-1$
			} else if (blockN.getAttOcc().equals("01") || blockN.getAttOcc().equals("04")) { //$NON-NLS-1$ //$NON-NLS-2$
				occEnt.setTypePhase(Messages.getString("GraphePacDBuilder.MANUELLE")); //$NON-NLS-1$
			} else if (blockN.getAttOcc().equals("02") || blockN.getAttOcc().equals("05")) { //$NON-NLS-1$ //$NON-NLS-2$
				occEnt.setTypePhase(Messages.getString("GraphePacDBuilder.BATCH")); //$NON-NLS-1$
			}

			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("001")) { //$NON-NLS-1$
			// Columns go into a separate list, not the entity map. For example, with a counter of
			// 2 the id is "COL2" and the returned counter is 3.
			ColonneRespPacD occEnt = new ColonneRespPacD();
			occEnt.setId("COL" + cptIdCol); //$NON-NLS-1$
			// Unlike the entity fields above, these values are not trimmed, so padded numbers
			// throw here.
			occEnt.setDimension(Integer.parseInt(blockN.getX()), Integer.parseInt(blockN.getY()), Integer.parseInt(blockN.getLargeur()),
					Integer.parseInt(blockN.getHauteur()));
			cptIdCol++;
			graphe.getListeCols().add(occEnt);
		} else if (blockN.getCodeEntLigne().equals("STR")) { //$NON-NLS-1$
			OrgUnitPacD occEnt = new OrgUnitPacD(ent);

			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("SEG")) { //$NON-NLS-1$
			// Missing segment ids and names are filled from each other. If both are empty, the
			// local id is used for both.
			if (blockN.getIdOcc().equals("")) { //$NON-NLS-1$
				ent.setId(blockN.getNomOcc());
				if (blockN.getNomOcc().equals("")) { //$NON-NLS-1$
					ent.setNom(blockN.getIdLocalOcc());
					ent.setId(blockN.getIdLocalOcc());
				}
			} else if (blockN.getNomOcc().equals("")) { //$NON-NLS-1$
				ent.setNom(blockN.getIdOcc());
			}
			SegmentPacD occEnt = new SegmentPacD(ent);

			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("ECR")) { //$NON-NLS-1$
			EcranPacD occEnt = new EcranPacD(ent);

			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("DOM")) { //$NON-NLS-1$
			DomainePacD occEnt = new DomainePacD(ent);

			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("PRC")) { //$NON-NLS-1$
			ProcessusPacD occEnt = new ProcessusPacD(ent);

			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("ENS")) { //$NON-NLS-1$
			EntreeSortiePacD occEnt = new EntreeSortiePacD(ent);
			if (blockN.getAttOcc().equals("03")) { //$NON-NLS-1$
				occEnt.setTypeEns(Messages.getString("GraphePacDBuilder.DIRECTORY")); //$NON-NLS-1$
			} else if (blockN.getAttOcc().equals("05")) { //$NON-NLS-1$
				occEnt.setTypeEns(Messages.getString("GraphePacDBuilder.PERSON")); //$NON-NLS-1$
			} else if (blockN.getAttOcc().equals("08")) { //$NON-NLS-1$
				occEnt.setTypeEns(Messages.getString("GraphePacDBuilder.DOCUMENT")); //$NON-NLS-1$
			}

			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		} else if (blockN.getCodeEntLigne().equals("   ")) { //$NON-NLS-1$
			TextePacD occEnt = new TextePacD(ent);
			occEnt.setHauteur(Integer.parseInt(blockN.getHautEntTexte()));
			occEnt.setLargeur(Integer.parseInt(blockN.getLargEntTexte()));
			occEnt.setAlignementTexte(blockN.getAlignementTexte());

			graphe.getEntpacdesign().put(blockN.getIdLocalOcc(),occEnt);
		}

		return cptIdCol;
	}

	/**
	 * Returns the two characters at offsets 2 and 3 of the block-start line, stored as the graph
	 * type. It throws on lines shorter than four characters.
	 */
	public static String extractCodeGraphe(String ligne) {
		String s = ligne.substring(2, 4);

		return s;
	}

	/**
	 * Entity keys are prefixed with library, '_' and graph id. Subclasses override this to parse
	 * other N-block layouts.
	 */
	protected BlockN createBlockN(List<String> block, GraphePacD graphe) {
		return new BlockN(block, graphe.getLibrary() + '_' + graphe.getIdGraphe());
	}

	protected BlockDescGraphe createBlockDesc(List<String> blockDesc) {
		return new BlockDescGraphe(blockDesc);
	}

	/**
	 * Same key prefix as createBlockN, so link ends match the local ids stored for entities.
	 */
	protected BlockL createBlockL(List<String> block, GraphePacD graphe) {
		return new BlockL(block, graphe.getLibrary() + '_' + graphe.getIdGraphe());
	}
}
