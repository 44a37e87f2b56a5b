/*
 * Reads a file and splits its lines into one group per six-character graph id. Each group is
 * tagged with the library named by the latest ASSIGN line before the group's first line. For each
 * group longer than ten lines, it reads the version from the first recognized G block, picks the
 * matching builder, and collects the graphs that come back with an id. The static helpers read
 * fixed column offsets of a line and are shared with GraphePacDBuilder.
 */
package com.ibm.etools.pacdesign.common.filereader;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.filereader.version100.GraphePacDBuilderV100;
import com.ibm.etools.pacdesign.common.filereader.version250.GraphePacDBuilderV250;
import com.ibm.etools.pacdesign.common.filereader.version800.GraphePacDBuilderV800;
import com.ibm.etools.pacdesign.common.filereader.version801.GraphePacDBuilderV801;
import com.ibm.etools.pacdesign.common.filereader.version802.GraphePacDBuilderV802;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class PacdesignFileReader {
	public static final String copyright = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
	"5725-H03\n" + //$NON-NLS-1$ 
	"(C) Copyright IBM Corp. 2015.  " + //$NON-NLS-1$
	" All rights reserved.\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * A cancelled monitor, checked before each line and each group, gives an empty list rather
	 * than partial results. An IOException is logged and the groups read so far are still built.
	 */
	public static List<GraphePacD> extractGraphesPacD(String cheminFichier, IProgressMonitor monitor) {
		List<List<String>> listListGraphes = new ArrayList<List<String>>();
		List<GraphePacD> listGraphes = new ArrayList<GraphePacD>();

		try {

			FileReader nomFichier = new FileReader(cheminFichier);
			BufferedReader tampon = new BufferedReader(nomFichier);
			String currentLib = null;
			String ligne;
			while ((ligne = tampon.readLine()) != null) {
				if (monitor != null && monitor.isCanceled()) {
					return new ArrayList<GraphePacD>();
				}

				String lib = extractLibGraphe(ligne);
				if (lib != null)
					currentLib = lib;

				String idGraphe = extractIdGraphe(ligne);
				boolean listGrapheExist = false;

				for (int i = 0; i < listListGraphes.size(); i++) {
					// Lines join a group when their id equals the id of the group's first line.
					// Ids that are not six characters, including the empty id of short lines, drop
					// the line.
					if (idGraphe.equals(extractIdGraphe(listListGraphes.get(i).get(0))) && (idGraphe.length() == 6)) {
						listListGraphes.get(i).add(ligne);
						listGrapheExist = true;
					}
				}
				if (!listGrapheExist && (idGraphe.length() == 6)) {
					List<String> listLignesGraphe = new ArrayList<String>();
					listLignesGraphe.add(ligne);
					// The library marker always sits second in a group. It reads "#LIB#null" when
					// no ASSIGN line came first, and exploreGraphePacD strips it.
					listLignesGraphe.add("#LIB#" + currentLib); //$NON-NLS-1$
					listListGraphes.add(listLignesGraphe);
				}
			}
			tampon.close();
		} catch (IOException exception) {
			ViewPacdConsole.getInstance().printErrorDuringTransition("NONE", exception.getMessage(), exception); //$NON-NLS-1$
		}
		for (int i = 0; i < listListGraphes.size(); i++) {
			// The count includes the library marker, so a group needs at least ten lines of its
			// own.
			if (listListGraphes.get(i).size() > 10) {

				if (monitor != null && monitor.isCanceled()) {
					return new ArrayList<GraphePacD>();
				}

				String version = extractVersion(listListGraphes.get(i));
				GraphePacDBuilder grapheBuilder = null;

				if (version.equals("100")) { //$NON-NLS-1$
					grapheBuilder = new GraphePacDBuilderV100();
				} else if (version.equals("800")) { //$NON-NLS-1$
					grapheBuilder = new GraphePacDBuilderV800();
				} else if (version.equals("801")) { //$NON-NLS-1$
					grapheBuilder = new GraphePacDBuilderV801();
				} else if (version.equals("802")) { //$NON-NLS-1$
					grapheBuilder = new GraphePacDBuilderV802();
				}else if (version.equals("250")) { //$NON-NLS-1$
					grapheBuilder = new GraphePacDBuilderV250();
				} else {
					grapheBuilder = new GraphePacDBuilder();
				}

				GraphePacD graphe = grapheBuilder.exploreGraphePacD(listListGraphes.get(i));
				if (graphe != null) {
					graphe.setVersionPacD(version); //version de pacdesign
					if (graphe.getIdGraphe() != null)
						listGraphes.add(graphe);
				}
			}
		}

		return listGraphes;
	}

	/**
	 * Only lines that begin with " ASSIGN" qualify. The first word after it is skipped and the
	 * second is returned. For example, " ASSIGN A LIBX REST" gives "LIBX". If nothing follows the
	 * second word, the result is null.
	 */
	private static String extractLibGraphe(String ligne) {
		int idx = ligne.indexOf(" ASSIGN"); //$NON-NLS-1$
		if (idx == 0) {
			String temp = ligne.substring(idx + 7).trim();
			idx = temp.indexOf(' ');
			if (idx > 0)
				temp = temp.substring(idx).trim();
			idx = temp.indexOf(' ');
			if (idx > 0) {
				temp = temp.substring(0, idx).trim();
				return temp;
			}
		}

		return null;
	}

	/**
	 * Any failure, such as running past the end without finding a G block, gives "000", which
	 * selects the base builder.
	 */
	private static String extractVersion(List<String> listLignes) {
		try {
			for (int i = 0; i < listLignes.size() - 1; i++) {

				while (!getTypeBlock(listLignes.get(i + 1)).equals("G")) { //$NON-NLS-1$
					i += 1;
				}

				List<String> block = new ArrayList<String>();

				for (int j = 0; j < 5; j++) {
					String blockLine = listLignes.get(i + j);
					block.add(blockLine);
				}

				BlockG blockG = new BlockG(block);

				if (blockG.versionPacD.equals("100") || blockG.versionPacD.equals("800") //$NON-NLS-1$ //$NON-NLS-2$
						|| blockG.versionPacD.equals("801") || blockG.versionPacD.equals("802") || blockG.versionPacD.equals("250")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					return blockG.versionPacD;

			}
		} catch (Exception e) {
			return "000"; //$NON-NLS-1$
		}
		return "000"; //$NON-NLS-1$
	}

	/**
	 * Returns the character at offset 57. A G, N or L counts only if the text from offset 58 up to
	 * the last ten characters is blank, otherwise it is reported as a blank. Lines shorter than 58
	 * also give a blank.
	 */
	public static String getTypeBlock(String ligne) {
		String typeDeLaLigne;
		try {
			typeDeLaLigne = ligne.substring(57, 58);
		} catch (Exception e) {
			typeDeLaLigne = " "; //$NON-NLS-1$
		}

		if (typeDeLaLigne.equals("G") || typeDeLaLigne.equals("N") || typeDeLaLigne.equals("L")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (!"".equals(ligne.substring(58, ligne.length() - 10).trim())) //$NON-NLS-1$
				typeDeLaLigne = " "; //$NON-NLS-1$
		}
		return typeDeLaLigne;
	}

	/**
	 * Reads the three characters at offsets 4 to 6, such as "D01" or "D08". It throws on lines
	 * shorter than seven characters.
	 */
	protected static String codeDescription(String ligne) {
		String codeDesc = ligne.substring(4, 7);

		return codeDesc;
	}

	/**
	 * retourne vrai si on se trouve en debut de Block. pour les L permet de
	 * compter 10 lignes
	 */
	protected static boolean isDebutBlock(String ligne) {
		String subStringAA = null;
		try {
			subStringAA = ligne.substring(55, 57);
		} catch (Exception e) {
			subStringAA = " "; //$NON-NLS-1$
		}
		if (subStringAA.equals("AA")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * Reads offsets 43 to 48, and falls back to offsets 68 to 73 when those six are all blanks.
	 * Too short a line gives "".
	 */
	public static String extractIdGraphe(String ligne) {
		try {
			String idGraphe = ligne.substring(43, 49);
			if (idGraphe.equals("      ")) //$NON-NLS-1$
				idGraphe = ligne.substring(68, 74);
			return idGraphe;
		} catch (Exception e) {
			return ""; //$NON-NLS-1$
		}

	}

	/**
	 * Reads offsets 76 to 125, trimmed, so the line must be at least 126 characters long.
	 */
	protected static String extractNomGraphe(String ligne) {
		String nomGraphe = ligne.substring(76, 126);
		nomGraphe = nomGraphe.trim();
		return nomGraphe;
	}

	protected BlockG createBlockG(List<String> block) {
		return new BlockG(block);
	}
}
